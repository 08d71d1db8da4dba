/*
 * Shows a portrait help page with one ad. Text sizes and view sizes are scaled from a 320 by 480
 * pixel baseline, using ratio = height / 480 and ratio1 = width / 320. The background image is
 * chosen by screen height. Back starts a fresh main menu and finishes this screen. onDestroy
 * detaches drawable callbacks and empties the root layout tree.
 */
package com.mitanex.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class DrawLineGameHelpActivity extends Activity {  
    /**
     * Kept as a field so onDestroy can unbind the same tree that received the background.
     */
    RelativeLayout rootLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        WindowManager mWinMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        //Get the width of the screen
        int width = mWinMgr.getDefaultDisplay().getWidth();
        //Get the height of the screen
        int height= mWinMgr.getDefaultDisplay().getHeight();
        
        setContentView(R.layout.help);
        
        AdView adView3 = (AdView) findViewById(R.id.adh2);
        adView3.loadAd(new AdRequest());        
        
        double ratio = height / 480.0;
        double ratio1 = width / 320.0;
        
        // Example: a height of 800 gives ratio 1.667 and a body text size of (int) 23.3 = 23.
        // setTextSize with one argument takes sp units, so pixel ratios scale sp sizes.
        int textSize = (int) (ratio * 14);
        //The textViews initializations
		TextView thelp = (TextView)findViewById(R.id.toptexthelp);
        // Screens under 800 pixels high use the larger baseline of 22: a height of 480 gives 22,
        // and a height of 1280 gives (int)(2.667 * 16) = 42.
        if(height < 800)
        	thelp.setTextSize((int) (ratio * 22));
        else
        	thelp.setTextSize((int) (ratio * 16));
        	
        thelp.setTextColor(Color.BLACK);

        ImageView iv1 = (ImageView) this.findViewById(R.id.iv1);

        RelativeLayout rl1 = (RelativeLayout) findViewById(R.id.helpLayout1);
	    // The background goes on rl1's parent, the root of the help layout.
	    rootLayout = (RelativeLayout) rl1.getParent();    
	    if(height >= 800)
	    {
	        rootLayout.setBackgroundResource(R.drawable.largecoverpage);
	    }
	    else
	    {
		    rootLayout.setBackgroundResource(R.drawable.smallcoverpage);
	    }
	    
			// The image has a baseline size of 180 by 140. A 480 by 800 screen gives 270 by (int)
			// 233.3 = 233.
			LinearLayout.LayoutParams ilp1 = new LinearLayout.LayoutParams((int) (180 * ratio1),(int) (140 * ratio));
			iv1.setLayoutParams(ilp1);
			
			// TEXT SIZES FOR TEXT VIEWS
			TextView tv1 = (TextView) this.findViewById(R.id.thelp1);
			TextView tv2 = (TextView) this.findViewById(R.id.thelp2);
			TextView tv3 = (TextView) this.findViewById(R.id.thelp3);
			TextView tv4 = (TextView) this.findViewById(R.id.thelp4);
			TextView tv5 = (TextView) this.findViewById(R.id.thelp5);
			TextView tv6 = (TextView) this.findViewById(R.id.thelp6);
			
			tv1.setTextSize(textSize);
			tv2.setTextSize(textSize);
			tv3.setTextSize(textSize);
			tv4.setTextSize(textSize);
			tv5.setTextSize(textSize);
			tv6.setTextSize(textSize);
			
			// LAYOUTS FOR TEXT VIEWS
			TextView t2 = (TextView) this.findViewById(R.id.t2);
			TextView t3 = (TextView) this.findViewById(R.id.t3);
			TextView t4 = (TextView) this.findViewById(R.id.t4);
			TextView t5 = (TextView) this.findViewById(R.id.t5);
			TextView t6 = (TextView) this.findViewById(R.id.t6);
			TextView t7 = (TextView) this.findViewById(R.id.t7);
			
			// The width follows the text. The height is 20 baseline pixels.
			LinearLayout.LayoutParams ltp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (20 * ratio));
			LinearLayout.LayoutParams ltp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (20 * ratio));
			LinearLayout.LayoutParams ltp4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (20 * ratio));
			LinearLayout.LayoutParams ltp5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (20 * ratio));
			LinearLayout.LayoutParams ltp6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (20 * ratio));
			LinearLayout.LayoutParams ltp7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (20 * ratio));
			
			t2.setLayoutParams(ltp2);
			t3.setLayoutParams(ltp3);
			t4.setLayoutParams(ltp4);
			t5.setLayoutParams(ltp5);
			t6.setLayoutParams(ltp6);
			t7.setLayoutParams(ltp7);
			
			// The text block has a baseline size of 200 by 350 with 60-pixel left and top margins,
			// each scaled by its own axis factor and cast separately.
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams((int) (200 * ratio1),(int) (350 * ratio));
			rlp.setMargins((int) (60 * ratio1), (int) (60 * ratio),0,0);
			rl1.setLayoutParams(rlp);
		}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		{
			// The menu finished itself when it opened help, so a new one must be started. The key
			// event still goes to super below.
			if (keyCode == KeyEvent.KEYCODE_BACK) 
			{
				// go back to the main menu
				Intent i = new Intent(this, DrawLineGameActivity.class);
				startActivity(i);
				this.finish();
			} 
		    return super.onKeyDown(keyCode, event); // standard event.
		}
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		unbindDrawables(rootLayout);
		System.gc();
	}
	
	private void unbindDrawables(View view)
	{
	    // This matches the menu's unbinding: drawable callbacks are cleared depth first, and each
	    // group is emptied only after its children are processed.
	    if (view.getBackground() != null)
	    {
	    	view.getBackground().setCallback(null); 	
	    }
	    if (view instanceof ViewGroup)
	    {
	    	for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
	    	{
	        	unbindDrawables(((ViewGroup) view).getChildAt(i));
	    	}
	    	((ViewGroup) view).removeAllViews(); 
	    }
	}
}
