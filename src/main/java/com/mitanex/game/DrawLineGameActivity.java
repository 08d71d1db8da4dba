/*
 * Runs the portrait main menu. onCreate reads the screen size in pixels, picks a cover image by
 * height, starts two ad views and sends the four menu buttons to onClick. onClick opens the play,
 * settings, scores or help screen and finishes the menu. The play screen is chosen from the level
 * kept in DrawLineGameApplication. Resizing the buttons waits for the first onWindowFocusChanged,
 * because measured sizes exist only after layout. Back opens a confirm dialog, and onDestroy
 * detaches drawables and empties the view tree.
 */
package com.mitanex.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.tapfortap.AdView;
import com.tapfortap.TapForTap;

public final class DrawLineGameActivity extends Activity implements OnClickListener
{
	private AlertDialog alertDialog;
	protected AdView adView2;
	protected com.google.ads.AdView adView3;
	Button startButton;
	Button settingsButton;
	Button scoresButton;
	Button helpButton;
	RelativeLayout layout;
	Button spareButton5;
	ImageButton imageButton1;
	ImageButton imageButton2;
	/**
	 * Set to 1 on the first focus change so the buttons are scaled once. Scaling again on a later
	 * focus gain would multiply sizes that were already scaled.
	 */
	int windowFocusFlag=0;
	ImageButton imageButton3;
	ImageButton imageButton4;
	Button spareButton6;
	/**
	 * Display size in pixels, taken in onCreate and read later by the resize code and the exit
	 * dialog.
	 */
	int height;
	int width;
	double ratio;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);		
		// Orientation is locked first so the width and height read below are the portrait sizes.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		WindowManager mWinMgr = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		height = mWinMgr.getDefaultDisplay().getHeight();
		width = mWinMgr.getDefaultDisplay().getWidth();
		ratio = height / 480.0;
		
		setContentView(R.layout.buttons1);
		
		TapForTap.initialize(this, "YOUR_TAPFORTAP_APP_ID");
        adView2 = (AdView) findViewById(R.id.ad_view);
        adView2.loadAds();
        
        adView3 = (com.google.ads.AdView) findViewById(R.id.ad2);
        adView3.loadAd(new AdRequest());

		startButton = (Button)findViewById(R.id.startSelector);
		settingsButton = (Button)findViewById(R.id.settingsSelector);
		scoresButton = (Button)findViewById(R.id.scoresSelector);
		helpButton = (Button)findViewById(R.id.helpSelector);
		// The root layout is reached by going up two parents from startButton, so buttons1 must
		// keep the buttons inside a LinearLayout inside a RelativeLayout or these casts fail.
		layout = (RelativeLayout) ((LinearLayout) startButton.getParent()).getParent();
		layout.setGravity(Gravity.CENTER);
		
		// A height of exactly 800 gets the large cover here, but onKeyDown uses height > 800, so
		// the same screen gets the small dialog layout.
		if(height >= 800)
		{
		    layout.setBackgroundResource(R.drawable.largecoverpage);
		}
		else
		{
			layout.setBackgroundResource(R.drawable.smallcoverpage);
		}
		
		startButton.setOnClickListener(this);
		settingsButton.setOnClickListener(this);
		scoresButton.setOnClickListener(this);
		helpButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v)
	{
		Intent i;
		if (v == startButton)
		{
			// The level lives in the application object, so it outlasts this activity for as long
			// as the process runs.
			int sharedLevel = ((DrawLineGameApplication)this.getApplication()).getLevel();			
			// Level 1 is easy, 2 medium and 3 hard. Any other value opens medium and stores 2 so
			// the next start agrees.
			if (sharedLevel == 1)
			{  
				i = new Intent(this, DrawLineGameEasyPlayActivity.class);
			}
			else if (sharedLevel == 2)
			{
				i = new Intent(this, DrawLineGameMediumPlayActivity.class);				
			}
			else if (sharedLevel == 3)
			{  
				i = new Intent(this, DrawLineGameHardPlayActivity.class);
			}
			else
			{  
				i = new Intent(this, DrawLineGameMediumPlayActivity.class);
				((DrawLineGameApplication) this.getApplication()).setLevel(2);
			}
			// Every play screen opened from the menu gets the Replay extra set to 0.
			i.putExtra("Replay", 0);
			startActivity(i);
			// The menu finishes after each choice. The help screen's Back handler starts a new
			// menu for this reason.
			this.finish();
		}
		else if (v == settingsButton)
		{
			i = new Intent(this, DrawLineGameSettingsActivity.class);
			startActivity(i);
			this.finish();
		}

		else if (v == scoresButton)
		{
			i = new Intent(this, DrawLineGameScoresActivity.class);
			startActivity(i);
			this.finish();
		}
		else if (v == helpButton)
		{
			i = new Intent(this, DrawLineGameHelpActivity.class);
			startActivity(i);
			this.finish();
		}
	}

	public boolean yesPressed(View v)
	{
		  finish();
		  return true;
	}

	public boolean noPressed(View v)
	{
		  alertDialog.dismiss();
		  return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		{
			// Back builds a custom dialog on each press instead of leaving at once.
			if (keyCode == KeyEvent.KEYCODE_BACK) 
			{
				// ask for confirmation before exiting
				final Dialog dialog = new Dialog(this,R.style.ThemeDialogCustom);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				if(height>800)
					dialog.setContentView(R.layout.customdialog2);
				else
					dialog.setContentView(R.layout.customdialog1);
 
				//set up text
				TextView text = (TextView) dialog.findViewById(R.id.text);
 
				//set up button
				ImageButton b1 = (ImageButton) dialog.findViewById(R.id.b1);
				ImageButton b2 = (ImageButton) dialog.findViewById(R.id.b2);

				// b1 finishes the menu. b2 only closes the dialog and leaves the menu running.
				b1.setOnClickListener(new OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						finish();
					}	
				});
				b2.setOnClickListener(new OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						dialog.dismiss();
					}	
				});
				
				if(height<=800)
					text.setText("Are you sure you want to exit!");
				else
					text.setText("Are you sure you want to exit!");
				
				// With the dialog not cancelable, neither Back nor a touch outside closes it, so
				// one of the two buttons must be pressed.
				dialog.setCancelable(false);
				//now that the dialog is set up, it's time to show it
				dialog.show();			
				return true; // the dialog decides, so the default handling doesn't finish
			} 
		    return super.onKeyDown(keyCode, event); // standard event.
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		if (windowFocusFlag == 0)
		{
			windowFocusFlag = 1;
	        // Both factors are measured against a 320 by 480 pixel baseline.
	        double widthFactor = width / 320.0;
	        double heightFactor = height / 480.0;
			
			LinearLayout.LayoutParams params;
			LinearLayout.LayoutParams params2;
			LinearLayout.LayoutParams params3;
			LinearLayout.LayoutParams params4;
			
			// Screens smaller in either dimension scale by the fractional factor, as a factor under
			// 1 would truncate to 0. In the other branch the factor is cast to int before
			// multiplying. For example, 480x800 gives 1.5 and 1.667, which truncate to 1 and leave
			// the buttons at their measured size. 720x1280 gives 2.25 and 2.667, which truncate to 2.
			if(width < 320 || height < 480)
			{
				// Example: 240 by 400 gives factors 0.75 and 0.833, so a measured 200 by 60 button
				// becomes 150 by 50.
				int startWidth = (int) (startButton.getMeasuredWidth() * widthFactor);
				int startHeight = (int) (startButton.getMeasuredHeight() * heightFactor);
				//Init the params variable
				params = new LinearLayout.LayoutParams(startWidth, startHeight);
				
				int settingsWidth = (int) (settingsButton.getMeasuredWidth() * widthFactor);
				int settingsHeight = (int) (settingsButton.getMeasuredHeight() * heightFactor);
				//Init the params2 variable
				params2 = new LinearLayout.LayoutParams(settingsWidth, settingsHeight);
				
				int scoresWidth = (int) (scoresButton.getMeasuredWidth() * widthFactor);
				int scoresHeight = (int) (scoresButton.getMeasuredHeight() * heightFactor);
				//Init the params3 variable
				params3 = new LinearLayout.LayoutParams(scoresWidth, scoresHeight);
				
				int helpWidth = (int) (helpButton.getMeasuredWidth() * widthFactor);
				int helpHeight = (int) (helpButton.getMeasuredHeight() * heightFactor);
				//Init the params4 variable
				params4 = new LinearLayout.LayoutParams(helpWidth, helpHeight);
			}
			else
			{
				//Init the params variable
				params = new LinearLayout.LayoutParams((int) widthFactor * startButton.getMeasuredWidth(), (int) heightFactor * startButton.getMeasuredHeight());
				//Init the params2 variable
				params2 = new LinearLayout.LayoutParams((int) widthFactor * settingsButton.getMeasuredWidth(), (int) heightFactor * settingsButton.getMeasuredHeight());
				//Init the params3 variable
				params3 = new LinearLayout.LayoutParams((int) widthFactor * scoresButton.getMeasuredWidth(), (int) heightFactor * scoresButton.getMeasuredHeight());
				//Init the params4 variable
				params4 = new LinearLayout.LayoutParams((int) widthFactor * helpButton.getMeasuredWidth(), (int) heightFactor * helpButton.getMeasuredHeight());
			}			
			//Set the gravity
			params.gravity = Gravity.CENTER;
			//Set the gravity
			params2.gravity = Gravity.CENTER;
			//Set the gravity
			params3.gravity = Gravity.CENTER;
			//Set the gravity
			params4.gravity = Gravity.CENTER;
			//Set the new parameters 
			startButton.setLayoutParams(params);
			//Set the new parameters 
			settingsButton.setLayoutParams(params2);
			//Set the new parameters 
			scoresButton.setLayoutParams(params3);
			//Set the new parameters 
			helpButton.setLayoutParams(params4);
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// layout is the root found in onCreate. Clearing it releases its drawables' references
		// back to the views. System.gc only asks for a collection.
		unbindDrawables(layout);
		System.gc();
	}
	
	private void unbindDrawables(View view)
	{
	    if (view.getBackground() != null)
	    {
	    	// Removing the callback unlinks the drawable from its view so the view is not kept
	    	// alive through it.
	    	view.getBackground().setCallback(null); 	
	    }
	    if (view instanceof ViewGroup)
	    {
	    	// Children are handled first, and removeAllViews runs only after the loop. Removing
	    	// inside the loop would shift the indexes and skip children.
	    	for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
	    	{
	        	unbindDrawables(((ViewGroup) view).getChildAt(i));
	    	}
	    	((ViewGroup) view).removeAllViews(); 
	    }
	}
}
