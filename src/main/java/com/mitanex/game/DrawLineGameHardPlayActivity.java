package com.mitanex.game;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.FloatMath;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class DrawLineGameHardPlayActivity extends Activity implements View.OnTouchListener{
	
 
     Animation fadeInOut;
	
    // change this color if you want to change the drawing color
    private int 			mSignatureColor    		=  Color.BLACK;
    // determines if anti aliasing is generated at the edges of the drawing
    private static final boolean 		GESTURE_RENDERING_ANTIALIAS       = true;
    // determines if dithering is used for devices with an RGB_565 display
    // dithering when used smooths out hard edges and improves the image at the cost of
    // speed and memory needed.
    private static final boolean 		DITHER_FLAG 	        		  = true;
    private float    mSignatureWidth = 8; 
    float 								x,y,newx=100,newy=100;
    DrawView 							drawView;
    int 								width,height;
    private Paint 						paint;
    private Path 						mPath;
    private ArrayList<Path> 			mPaths=new ArrayList<Path>(); // array of objects of the class to store the drawn path
    int 								MAXROW    = 5; // number of rows in the grid( can be changed according to the row value specified in the settings activity)
    int 								MAXCOLUMN = 5; // number of columns in the grid( can be changed according to the column value specified in the settings activity)
    TextView 							textViews[][];
    float 								xInterDist; // distance between two adjacent points on the y-axis( this depends upon the height of the device and the MAXCOLUMN value)
    float 								yInterDist; // distance between two adjacent points on the x-axis(this depends upon the width of the device and the MAXROW value)
    
    DataBaseHandler dbh;

    class DrawView extends View{
        public DrawView(Context context) {
            super(context);
            paint.setColor(Color.BLUE); // sets the color of the component
        }
        float x1,y1,newx1,newy1;
        public void setNewParams(float x,float y,float newx,float newy){
        	x1 	 = x;
        	y1 	 = y;
        	newx1= newx;
        	newy1= newy;
        }
        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // code for displaying the points on the grid
            for(int i = 0; i<MAXROW;i++)
            	for(int j=0; j<MAXCOLUMN;j++){
            		// Edge sides are marked -1 on every draw. No segment can set them to 1, since
            		// no point lies beyond the edge, so the == 1 tests treat them as open.
            		if(i == 0){
            			points[i][j].setUp(-1); // upper row of points
            		}
            		if(j == 0){
            			points[i][j].setLeft(-1); // left most column of points
            		}
            		if(i == MAXROW - 1){
            			points[i][j].setDown(-1); // lower row of points
            		}
            		if(j == MAXCOLUMN - 1){
            			points[i][j].setRight(-1); // right most colum of points
            		}
            		// drawing the points themselves on the grid
            		canvas.drawCircle(j*yInterDist+reminderW/2,i*xInterDist+reminderH/2,5,paint);
            	}
            canvas.drawPath(mPath, paint); // draws the line being drawn
            for(Path path:mPaths)
            	canvas.drawPath(path, paint); // draws all the lines formed thus far
            // Restores the line color and width at the end of each draw, because paint is shared
            // with the whole activity.
            paint.setColor(mSignatureColor);
            paint.setStrokeWidth(mSignatureWidth);
        }
    }
    
    boolean [][]	pathMatrix; 						// true for every line between two adjacent points that has not been drawn yet
    PointContains [][]points; 

    int reminderH;
    int reminderW;
    String player1,player2; // to store the names of the players( player1 - the user vs player2 - the computer opponent)
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); // called when the activity is created
        
        Intent intent=getIntent(); // retrieves the intent sent by the activity which starts this activity
        Bundle extra=intent.getExtras(); 
        // The starting intent must carry extras, because the bundle is read without a null check.
        // Replay = 1 skips the intro image.
        int replay=extra.getInt("Replay",0); // 1 when the game is replayed from the result dialog
        dbh=new DataBaseHandler(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // to prevent the screen from changing its orientation
    	WindowManager mWinMgr = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
    	width=mWinMgr.getDefaultDisplay().getWidth(); // width of the device's screen
    	height=mWinMgr.getDefaultDisplay().getHeight(); // height of the device's screen
    	// A 720 px high screen gives reminderH = 144, so the grid starts 72 px from the top and
    	// leaves 72 px at the bottom.
    	reminderH = (int) (0.2*height); // used for extending the margin space available on the top and bottom of the grid
    	reminderW=(int) (0.2*width); // used for extending the margin space available on the left and right of the grid
        animation=((DrawLineGameApplication)getApplication()).getSoundOn(); // decides whether the boxes are animated
        player1=((DrawLineGameApplication)getApplication()).getUserName(); // this returns the name of the player set by the user to play with the CPU( computer opponent)
        player2=((DrawLineGameApplication)getApplication()).getBotName(); // this returns the name of the computer opponent ( "Bot" if none is set)
        if(player1.equals(""))
        	player1="User";
        if(player2.equals(""))
        	player2="Bot";
        // A stored 0 means unset and becomes 5 below. Rows and columns must both be at least 2,
        // since the spacing divides by MAXROW-1 and MAXCOLUMN-1.
        MAXROW=((DrawLineGameApplication)getApplication()).getRow(); // returns the number of rows chosen by the user
        MAXCOLUMN=((DrawLineGameApplication)getApplication()).getColumn(); // returns the number of columns chosen by the user
        if(MAXROW == 0){ // checking if the MAXROW value is set to 0( this denotes the default value)
        	MAXROW = 5;
        }
        if(MAXCOLUMN == 0){ // checking if the MAXCOLUMN value is set to 0( this denotes the default value)
        	MAXCOLUMN = 5;
        }
        // On a 5 x 5 grid, 16 boxes can be formed.
        if(MAXROW != 0 && MAXCOLUMN != 0)
        	totalBoxes = (MAXROW-1)*(MAXCOLUMN-1); // calculates the number of boxes that can be formed by connecting all the points of the grid
        else
        	totalBoxes = 16; // default value - number of boxes when MAXROW = 5; MAXCOLUMN = 5
        // Checked from 8 down, so a 6 x 8 grid gets width 5.
        if(MAXROW == 8 || MAXCOLUMN == 8){ // checking if the MAXROW or MAXCOLUMN value is set to 8
        	mSignatureWidth = 5; // reduce the width of the line to be drawn so that when the row/column value is high, the lines are distinguisable 
        	
        }
        else if(MAXROW ==7 || MAXCOLUMN == 7){ // checking if the MAXROW or MAXCOLUMN value is set to 7
        	mSignatureWidth = 6;
        	
        }
        else if(MAXROW == 6 || MAXCOLUMN == 6){// checking if the MAXROW or MAXCOLUMN value is set to 6
        	mSignatureWidth = 7;
        	
        }
        else{
        mSignatureWidth = 8;
        	
        }
        // Integer division: height 720 with 5 columns gives (720 - 144) / 4 = 144 px between rows,
        // and width 1280 with 5 rows gives (1280 - 256) / 4 = 256 px between columns.
        xInterDist=(height-reminderH)/(MAXCOLUMN-1); // xInterDist is set to (the height of the device - reminderH(this is the extra margin on the upper and bottom edges of the grid))/(no. of columns - 1)
        yInterDist=(width-reminderW)/(MAXROW-1);// yInterDist is set to (the width of the device - reminderW(this is the extra margin on the left/right edges of the grid))/(no. of rows - 1)
        points=new PointContains[MAXROW][MAXCOLUMN]; // array of all the points on the grid
        RelativeLayout rl=new RelativeLayout(this); // layout for the Grid(for writing text inside the boxes formed)
        RelativeLayout.LayoutParams rlp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
        		RelativeLayout.LayoutParams.WRAP_CONTENT); // parameters for setting the rl's width and height
        rl.setLayoutParams(rlp); // setting the layout and theparams for the relative layout
        // One label per box, sized and placed to fill the area between point (i,j) and point
        // (i+1,j+1).
        RelativeLayout.LayoutParams textViewParams[][]=new RelativeLayout.LayoutParams[MAXROW-1][MAXCOLUMN-1];
        textViews=new TextView[MAXROW-1][MAXCOLUMN-1];
        
        for(int i = 0; i<MAXROW;i++)
        	for(int j=0; j<MAXCOLUMN;j++){
        		points[i][j]=new PointContains();
        		points[i][j].setXY(j*yInterDist+reminderW/2,i*xInterDist+reminderH/2);
        	}
        
        for(int i = 0; i<MAXROW-1;i++)
        	for(int j=0; j<MAXCOLUMN-1;j++){
        		textViews[i][j]=new TextView(this);
        		textViewParams[i][j]=new RelativeLayout.LayoutParams(
        				(int)(points[i+1][j+1].getX()-points[i][j].getX()),(int)(points[i+1][j+1].getY()-points[i][j].getY()));
        		textViewParams[i][j].leftMargin = (int)points[i][j].getX();
        		textViewParams[i][j].topMargin = (int)points[i][j].getY();
        		textViews[i][j].setLayoutParams(textViewParams[i][j]);
        		
        		textViews[i][j].setGravity(Gravity.CENTER);
        		// Scaled to screen width: 25 at 1280 px, about 15.6 at 800 px.
        		textViews[i][j].setTextSize((float)(25*(width/1280.0)));
        		textViews[i][j].setTextColor(Color.RED);
        		rl.addView(textViews[i][j]);
        	}
        // One row and one column per point, so pathMatrix[a][b] stays true while the segment
        // between points a and b is open.
        pathMatrix=new boolean[MAXROW*MAXROW][MAXCOLUMN*MAXCOLUMN]; // this is for keeping track of the lines that can still be drawn
        // paint must exist before DrawView is built, because its constructor sets the paint color.
        paint = new Paint();
        mPath = new Path();
        drawView=new DrawView(this);
        if(height < 800) // for the case of the small screen
        	drawView.setBackgroundResource(R.drawable.smallgamepage);
        else
        	drawView.setBackgroundResource(R.drawable.largegamepage);
        
        RelativeLayout rlayout=new RelativeLayout(this);
        RelativeLayout.LayoutParams rllp=new RelativeLayout.LayoutParams(width,height);
        rlayout.setLayoutParams(rllp);
        if(replay == 0){
	        iview=new ImageView(this);
	        iview.setBackgroundResource(R.drawable.mobilesignfinallast);
	        RelativeLayout.LayoutParams ivlp;
	        if(width<=800){
	        	ivlp=new RelativeLayout.LayoutParams(200,100);
	        	ivlp.addRule(RelativeLayout.CENTER_IN_PARENT);
	        	iview.setLayoutParams(ivlp);
	        }
	        else{
	        	ivlp=new RelativeLayout.LayoutParams(300,150);
	        	ivlp.addRule(RelativeLayout.CENTER_IN_PARENT);
	        	iview.setLayoutParams(ivlp);
	        }
	        ivlp.addRule(RelativeLayout.CENTER_IN_PARENT);
	        iview.setLayoutParams(ivlp);

	                
	        fadeInOut=AnimationUtils.loadAnimation(this,R.anim.fadeinout);
	        // A repeat count of 5 plays the fade six times before the image is hidden.
	        fadeInOut.setRepeatCount(5);
	        iview.setAnimation(fadeInOut);
	        iview.startAnimation(fadeInOut);
	        rlayout.addView(iview);
	        fadeInOut.setAnimationListener(new Animation.AnimationListener(){

	    		@Override
	    		public void onAnimationStart(Animation animation) {
	    		}
	    		@Override
	    		public void onAnimationRepeat(Animation animation) {

	    		}
	    		@Override
	    		public void onAnimationEnd(Animation animation) {
	    			iview.setVisibility(View.INVISIBLE);
	    		}
	        	
	        });
	        // Returning false leaves the touch unconsumed, so it also reaches the grid and can
	        // start a line.
	        rlayout.setOnTouchListener(new View.OnTouchListener(){

	    		@Override
	    		public boolean onTouch(View v, MotionEvent event) {
	    			iview.clearAnimation();
	    			iview.setVisibility(View.INVISIBLE);
	    			return false;
	    		}
	        	
	        });
        }

        // set up the Paint tool
        initializePathMatrix();
        paint.setAntiAlias(GESTURE_RENDERING_ANTIALIAS);
        paint.setColor(mSignatureColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(mSignatureWidth);
        paint.setDither(DITHER_FLAG);
        
        drawView.setOnTouchListener(this);
        mPath.reset();
        // Child order sets the layering: the grid at the bottom, the box labels above it and the
        // intro image on top.
        RelativeLayout rl1=new RelativeLayout(this);
        rl1.addView(drawView);
        rl1.addView(rl);
        rl1.addView(rlayout);
        setContentView(rl1);
        
    }
    /**
     * Point indices from isLinePointNearToPointsArray, or -1 when the touch was not near a point.
     */
    int start=-1, end=-1; // used to check whether the user drew the line from beginning where there was a point and the end as well 
    // is there was a point there. if not then the line is not formed.
    int player=0; // for checking whether it is the turn of the user or the computer opponent.
    		// player =1 => your turn ; player = 2 => computers turn
    int lineCounter =0; // for counting the number of lines drawn
    int cupPlayer = 0;
    int totalCounter = 0; // for counting the number of boxes formed
    int totalBoxes; // for containing the total number of boxes enclosed between the grid
    int playerOneCount = 0; // for counting your score
    int playerTwoCount = 0; // for counting the cpu's score
    int putInDB = 0; // for preventing from having duplicate entries in the database
    boolean drawnAtleastOnce = false; // checks whether the computer's line has been drawn or not
    boolean startFromBottom = false; // whether the computer searches the grid from the last point backwards
    boolean animation;
    ImageView iview;
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {

    	switch( event.getAction() ){
    	case MotionEvent.ACTION_DOWN:
    		x = event.getX();
    		y = event.getY();
    		// get the value for the starting point
    		start = isLinePointNearToPointsArray(x,y,(xInterDist<yInterDist)?xInterDist*0.6f:yInterDist*0.6f);
    		mPath.moveTo( x, y );
    		break;

    	case MotionEvent.ACTION_MOVE:
    		newx=event.getX();
    		newy=event.getY();
    		// Smooths the stroke: the previous sample is the control point and the curve ends
    		// halfway to the new one. From (100,100) with a new sample at (120,110), the curve
    		// ends at (110,105).
    		float newnewx=(newx+x)/2;
    		float newnewy=(newy+y)/2;
    		mPath.quadTo(x,y,newnewx,newnewy);
    		drawView.setNewParams(x,y,newx,newy);
    		drawView.invalidate();
    		x=newx;
    		y=newy;
    		break;

    	case MotionEvent.ACTION_UP:
    		float newx2=event.getX();
    		float newy2=event.getY();
    		end = isLinePointNearToPointsArray(newx2,newy2,(xInterDist<yInterDist)?xInterDist*0.6f:yInterDist*0.6f);
    		if(isValidLine(start,end)){

    			mPath.reset();
    			// Turns the point index back into row and column; on a 5 x 5 grid index 12 is row
    			// 2, column 2.
    			int i1=start/MAXROW;
    			int j1=start%MAXCOLUMN;
    			int i2=end/MAXROW;
    			int j2=end%MAXCOLUMN;
    			float xx1=points[i1][j1].getX();
    			float yy1=points[i1][j1].getY();
    			float xx2=points[i2][j2].getX();
    			float yy2=points[i2][j2].getY();
    			Path path=new Path();
    			path.moveTo(xx1, yy1);
    			path.lineTo(xx2, yy2);
    			Path1 path1=new Path1(i1,j1,i2,j2);
    			int direction=direction(i1,j1,i2,j2);
    			setDirection(i1,j1,i2,j2,direction);
    			boolean isNotPresentAlready=true;
    			// A segment counts as drawn whichever end the stroke started from, so both orders
    			// are compared.
    			for(Path1 p:mPaths1){
    				if((p.x1==path1.x1 && p.y1 == path1.y1 && p.x2 == path1.x2 && p.y2 == path1.y2) || 
    						(p.x1==path1.x2 && p.y1 == path1.y2 && p.x2 == path1.x1 && p.y2 == path1.y1)){
    					isNotPresentAlready=false;
    					break;
    				}
    			}
    			if(isNotPresentAlready){
    				// Parity of lineCounter decides the owner: an even count gives player 1.
    				// Example: the user draws at 0 (player 1, count becomes 1), the computer draws
    				// (count 2), and the user's next line is player 1 again.
    				player = ((lineCounter%2 == 0)?1:2); // if current player = 1 then player 2's turn and vice versa
    				lineCounter++;
    				// pathMatrix is symmetric, so both orders of the pair are cleared, because the
    				// computer's scans may read either order. On a 5 x 5 grid point (1,2) has
    				// index 7.
    				pathMatrix[MAXROW*i1+j1][MAXROW*i2+j2]=false;
            		pathMatrix[MAXROW*i2+j2][MAXROW*i1+j1]=false;
            		
    				// suggest = false records any box this line closes in box1 and raises the
    				// player's score and totalCounter.
    				boolean boxFormed = isBoxFormed(i1,j1,i2,j2,player,false);
    				
    				if(!boxFormed){
    					mPaths1.add(path1);
    					mPaths.add(path);
    					drawView.invalidate();
    					
    					// code for computer's move.
    					drawnAtleastOnce = false;
    					Random rdm=new Random();
    					int repeatFor = 0; // 1 when no line completing a box was found
    					int newi1;
    					int newi2;
    					int newj1;
    					int newj2;
    					// The computer keeps moving while its last line closed a box. The loop
    					// test uses suggest = true, so it adds no box and no score. If no line was
    					// chosen the indices stay -1, isBoxFormed returns false and the turn ends.
    					do{
    						newi1=-1;
    						newi2=-1;
    						newj1=-1;
    						newj2=-1;
    						int forFlag = 0;
    						// first look for a line that completes a box
    						for(int m =0;m<MAXROW*MAXROW;m++){
    							for(int n=0;n<MAXCOLUMN*MAXCOLUMN;n++){
    								if(pathMatrix[m][n]){
    									newi1 = m/MAXROW;
    									newj1 = m%MAXROW;
    									newi2 = n/MAXROW;
    									newj2 = n%MAXROW;
    									int newdirection=direction(newi1,newj1,newi2,newj2);
    									setDirection(newi1,newj1,newi2,newj2,newdirection);
    									if(isBoxFormed(newi1,newj1,newi2,newj2,2,true)){
    										pathMatrix[m][n] = false;
    										pathMatrix[n][m] = false;
    										Path1 newpath1=new Path1(newi1,newj1,newi2,newj2);
    										mPaths1.add(newpath1);
    										forFlag = 1;
    										repeatFor = 0;
    										break;
    									}
    									repeatFor = 1;
    									// Only the trial flags of this open segment go back to 0,
    									// so lines already drawn keep their flags of 1.
    									resetDirection(newi1,newj1,newi2,newj2,newdirection);
    								}
    							}
    							if(forFlag == 1)
    								break;
    						}
    						if(repeatFor == 1){
    							// nextInt(77) gives 0..76, and 38 of those 77 values are odd, so
    							// the backward scan is chosen slightly less than half the time.
    							startFromBottom = rdm.nextInt(77)%2 != 0;
    							if(!startFromBottom){
    								// a random line that does not let the opponent complete a box
    								for(int m =0;m<MAXROW*MAXROW;m++){
    									for(int n=0;n<MAXCOLUMN*MAXCOLUMN;n++){
    										int random=rdm.nextInt(100);
    										if(pathMatrix[m][n] && random%7 == 0){
    											newi1 = m/MAXROW;
    											newj1 = m%MAXROW;
    											newi2 = n/MAXROW;
    											newj2 = n%MAXROW;
    											if(!canBoxBeFormed(newi1,newj1,newi2,newj2)){
    												pathMatrix[m][n] = false;
    												pathMatrix[n][m] = false;
    												Path1 newpath1=new Path1(newi1,newj1,newi2,newj2);
    												mPaths1.add(newpath1);
    												forFlag = 1;
    												repeatFor = 0;
    												drawnAtleastOnce = true;
    												break;
    											}
    										}
    									}
    									if(forFlag == 1)
    										break;
    								}
    								// any random line
    								if(!drawnAtleastOnce){
    									for(int m =0;m<MAXROW*MAXROW;m++){
    										for(int n=0;n<MAXCOLUMN*MAXCOLUMN;n++){
    											int random=rdm.nextInt(100);
    											if(pathMatrix[m][n] && random%9 == 0){
    												newi1 = m/MAXROW;
    												newj1 = m%MAXROW;
    												newi2 = n/MAXROW;
    												newj2 = n%MAXROW;
    												pathMatrix[m][n] = false;
    												pathMatrix[n][m] = false;
    												Path1 newpath1=new Path1(newi1,newj1,newi2,newj2);
    												mPaths1.add(newpath1);
    												forFlag = 1;
    												repeatFor = 0;
    												drawnAtleastOnce = true;
    												break;
    											}
    										}
    										if(forFlag == 1)
    											break;
    									}
    								}
    								// last resort: the first line still available
    								if(!drawnAtleastOnce){
    									forFlag = 0;
    									for(int m =0;m<MAXROW*MAXROW;m++){
    										for(int n=0;n<MAXCOLUMN*MAXCOLUMN;n++){
    											if(pathMatrix[m][n]){
    												newi1 = m/MAXROW;
    												newj1 = m%MAXROW;
    												newi2 = n/MAXROW;
    												newj2 = n%MAXROW;
    												pathMatrix[m][n] = false;
    												pathMatrix[n][m] = false;
    												Path1 newpath1=new Path1(newi1,newj1,newi2,newj2);
    												mPaths1.add(newpath1);
    												forFlag = 1;
    												repeatFor = 0;
    												break;
    											}
    										}
    										if(forFlag == 1)
    											break;
    									}
    								}
    							}
    							else{
    								// same search as above, starting from the last point of the grid
    								for(int m =(MAXROW*MAXROW)-1;m>=0;m--){
    									for(int n=(MAXCOLUMN*MAXCOLUMN)-1;n>=0;n--){
    										int random=rdm.nextInt(100);
    										if(pathMatrix[m][n] && random%7 == 0){
    											newi1 = m/MAXROW;
    											newj1 = m%MAXROW;
    											newi2 = n/MAXROW;
    											newj2 = n%MAXROW;
    											if(!canBoxBeFormed(newi1,newj1,newi2,newj2)){
    												pathMatrix[m][n] = false;
    												pathMatrix[n][m] = false;
    												Path1 newpath1=new Path1(newi1,newj1,newi2,newj2);
    												mPaths1.add(newpath1);
    												forFlag = 1;
    												repeatFor = 0;
    												drawnAtleastOnce = true;
    												break;
    											}
    										}
    									}
    									if(forFlag == 1)
    										break;
    								}
    								if(!drawnAtleastOnce){
    									for(int m =(MAXROW*MAXROW)-1;m>=0;m--){
    										for(int n=(MAXCOLUMN*MAXCOLUMN)-1;n>=0;n--){
    											int random=rdm.nextInt(100);
    											if(pathMatrix[m][n] && random%9 == 0){
    												newi1 = m/MAXROW;
    												newj1 = m%MAXROW;
    												newi2 = n/MAXROW;
    												newj2 = n%MAXROW;
    												pathMatrix[m][n] = false;
    												pathMatrix[n][m] = false;
    												Path1 newpath1=new Path1(newi1,newj1,newi2,newj2);
    												mPaths1.add(newpath1);
    												forFlag = 1;
    												repeatFor = 0;
    												drawnAtleastOnce = true;
    												break;
    											}
    										}
    										if(forFlag == 1)
    											break;
    									}
    								}
    								if(!drawnAtleastOnce){
    									forFlag = 0;
    									for(int m =(MAXROW*MAXROW)-1;m>=0;m--){
    										for(int n=(MAXCOLUMN*MAXCOLUMN)-1;n>=0;n--){
    											if(pathMatrix[m][n]){
    												newi1 = m/MAXROW;
    												newj1 = m%MAXROW;
    												newi2 = n/MAXROW;
    												newj2 = n%MAXROW;
    												pathMatrix[m][n] = false;
    												pathMatrix[n][m] = false;
    												Path1 newpath1=new Path1(newi1,newj1,newi2,newj2);
    												mPaths1.add(newpath1);
    												forFlag = 1;
    												repeatFor = 0;
    												break;
    											}
    										}
    										if(forFlag == 1)
    											break;
    									}
    								}
    							}
    						}
    						// draws the line chosen by the computer
    						if(newi1 != -1 && newj1 != -1 && newi2 != -1 && newj2 != -1){
    							float newxx1=points[newi1][newj1].getX();
    							float newyy1=points[newi1][newj1].getY();
    							float newxx2=points[newi2][newj2].getX();
    							float newyy2=points[newi2][newj2].getY();
    							int newdirection=direction(newi1,newj1,newi2,newj2);
    							setDirection(newi1,newj1,newi2,newj2,newdirection);
    							Path newpath=new Path();
    							newpath.moveTo(newxx1, newyy1);
    							newpath.lineTo(newxx2, newyy2);
    							mPaths.add(newpath);
    							// A box closed by this line is credited to player 2 explicitly.
    							// The decrement undoes the increment, so after the computer's
    							// moves the count is even again and the user's next line is player
    							// 1.
    							lineCounter++;
    							player = ((lineCounter%2 == 0)?1:2);
    							if(isBoxFormed(newi1,newj1,newi2,newj2,2,false))
    								lineCounter--;
    							drawView.invalidate();
    						}
    					}while(isBoxFormed(newi1,newj1,newi2,newj2,player,true));
    					
    				}
					else{
						// The user closed a box and moves again. Undoing the increment keeps the
						// count even, so the next line is again player 1, and the computer does
						// not move.
						lineCounter--;
						mPaths1.add(path1);
    					mPaths.add(path);
    					drawView.invalidate();
					}
					
					mPaths1.add(path1);
					mPaths.add(path);
					drawView.invalidate();
					
					// write the owner's name in every box formed so far
    				for(Box1 b: box1){
    					int ii = (int)((b.topUpY/xInterDist) - reminderH/2);
    					int jj = (int)((b.topUpX/yInterDist) - reminderW/2);
    					boolean brk=false;
    					for(int k=0;k<MAXROW;k++){
    						for(int l=0;l<MAXCOLUMN;l++){
    							if(points[k][l].getX() == b.topUpX && points[k][l].getY() == b.topUpY){
    								brk=true;
    								ii=k;
    								jj=l;
    								break;
    							}
    						}
    						if(brk==true)
    							break;
    					}
    					if(b.player == 1){
    						textViews[ii][jj].setTextColor(Color.BLUE);
    						textViews[ii][jj].setText(player1);
    					}
    					else{
    						textViews[ii][jj].setTextColor(Color.RED);
    						textViews[ii][jj].setText(player2);
    					}
    					// Each label fades from 20% to full opacity over 2 s, repeating until the
    					// game ends.
    					if(animation == true){
    						AnimationSet set = new AnimationSet(true);
        					Animation anim = new AlphaAnimation(0.2f, 1.0f);
        					anim.setDuration(2000);
        					anim.setStartOffset(300);
        					anim.setRepeatCount(Animation.INFINITE);
        					set.addAnimation(anim);
        					textViews[ii][jj].startAnimation(set);
    					}
    				}
    				
    			// The game ends once every box has an owner, e.g. 16 boxes on a 5 x 5 grid.
    			if(totalCounter == totalBoxes){
    				for(int cntri=0;cntri<MAXROW-1;cntri++)
    					for(int cntrj=0;cntrj<MAXCOLUMN-1;cntrj++)
    						try{
    							textViews[cntri][cntrj].clearAnimation();
    						}catch(Exception ex){
    							
    						}
    				// Only a user win is stored, and putInDB keeps it to one entry. The score is
    				// 10 per box, so 9 boxes give 90.
    				if(putInDB==0 && playerOneCount>playerTwoCount){
    					Foundation fd=new Foundation(0,player1,null,0,0,null,0,playerOneCount*10);
    					dbh.addFoundation(fd);
    					}
    					putInDB=1;
		 		    	final Dialog dialog=new Dialog(this, R.style.ThemeDialogCustom);
		    			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		    			if(width>800)
		    			dialog.setContentView(R.layout.customdialog2);
		    			else
		    				dialog.setContentView(R.layout.customdialog1);
		    			TextView text = (TextView) dialog.findViewById(R.id.text);
		    			final ImageButton b1 = (ImageButton) dialog.findViewById(R.id.b1);
		    			final ImageButton b2 = (ImageButton) dialog.findViewById(R.id.b2);
		    			if(width>800){
		    				b1.setImageResource(R.drawable.replaybigt);
		    				b2.setImageResource(R.drawable.quitbigt);
		    			}
		    			else{
		    				b1.setImageResource(R.drawable.replaysmallt);
		    				b2.setImageResource(R.drawable.quitsmallt);
		    			}
		    			b1.setOnClickListener(new View.OnClickListener() {
		    				
		    				@Override
		    				public void onClick(View v) {
		    					dialog.dismiss();
		    					Intent i=new Intent(DrawLineGameHardPlayActivity.this,DrawLineGameHardPlayActivity.class);
		    					i.putExtra("Replay", 1);
		    					startActivity(i);
		    					DrawLineGameHardPlayActivity.this.finish();
		    				}
		    			});
		    			
		    			b2.setOnClickListener(new View.OnClickListener() {
		    				
		    				@Override
		    				public void onClick(View v) {
		    					dialog.dismiss();
		    					Intent i=new Intent(DrawLineGameHardPlayActivity.this,DrawLineGameActivity.class);
		    					startActivity(i);
		    					DrawLineGameHardPlayActivity.this.finish();
		    				}
		    			});
		    			if(playerOneCount>playerTwoCount)
		    				text.setText("You Won!!!\nScore: "+playerOneCount*10);
		    			else if(playerOneCount<playerTwoCount)
		    				text.setText("You Lost!!!\nScore: "+0);
		    			else
		    				text.setText("Match Drawn!!!\nScore: "+"000");
		    			
		    			// The dialog cannot be dismissed without a choice. Replay restarts this
		    			// activity with Replay = 1, which skips the intro image; quit returns to
		    			// DrawLineGameActivity.
		    			dialog.setCancelable(false);
		    			dialog.show();
    			}
    			// Returning here means a new line skips the trailing invalidate.
    			return true;
    			}
    			// Reached only for a line that was already drawn. mPath was reset above, so this
    			// redraw just erases the stroke.
    			drawView.invalidate();
    		}
    		else{
    			// A stroke that does not join two neighbouring points is discarded.
    			mPath.reset();
    			drawView.invalidate();
    		}
    		break;

    	}
    	return true;
    }
    /**
     * row and column count points row by row, so point (i,j) gets index i*MAXCOLUMN+j. On 5 x 5,
     * (1,2) is 7, (1,3) is 8 and (2,3) is 13, so [7][8] and [8][7] start true while [7][13] is
     * false.
     */
    private void initializePathMatrix(){
    	int row=0, column=0;
    	for(int i=0;i<MAXROW;i++){ 
    		for(int j=0;j<MAXCOLUMN;j++){
    				for(int m=0;m<MAXROW;m++){
    					for(int n=0;n<MAXCOLUMN;n++){
    						// only horizontally or vertically adjacent points can be joined
    						if((i == m && (j == n+1 || j == n-1)) || (j == n && (i == m+1 || i == m-1))){
    							pathMatrix[row][column] = true;
    						}
    						else{
    							pathMatrix[row][column] = false;
    							}
    						column++;
    						
    					}
    				}
    				column=0;
    				row++;  				
    			}
    		}
    	}
    //This function returns the index of the nearest grid point lying within radius of (x,y), or -1 if there is none
    private int isLinePointNearToPointsArray(float x, float y, float radius) {
    	// Counts points row by row, so point (i,j) returns i*MAXCOLUMN+j. The distance test is
    	// strict, and -1 comes back when no point is inside the radius.
    	int count =0, nearest =-1;
    	float rad =0.0f;
    	for(int i =0;i<MAXROW;i++)
    		for(int j=0;j<MAXCOLUMN;j++){
    			rad = (points[i][j].getX() - x)*(points[i][j].getX() - x) + (points[i][j].getY() - y)*(points[i][j].getY() - y);
    			if(FloatMath.sqrt(rad) < radius){
    				radius = FloatMath.sqrt(rad); nearest = count;
    			}
    			count++;
    		}
    	return nearest;
    }
    
    //checks whether the drawn line is a valid line or not
    private boolean isValidLine(int start,int end){
    	// Only two different snapped points that are horizontal or vertical neighbours pass; -1,
    	// diagonals and longer jumps return false.
    	boolean toReturn = false;
    	if(start==end){
    		toReturn = false;
    	}
    	else if (start==-1 || end == -1){
    		toReturn = false;
    	}
    	else{
    	int i1=start/MAXROW;
			int j1=start%MAXCOLUMN;
			int i2=end/MAXROW;
			int j2=end%MAXCOLUMN;
    		if((i1 == i2 && (j1 == j2+1 || j1 == j2-1)) || 
        			(j1 == j2 && (i2 == i1+1 || i2 == i1-1)))
    				toReturn = true;
    	}
    	return toReturn;
    }
    
    /**
     * Gives the side of the first point the segment leaves from: 0 up, 1 down, 2 left, 3 right.
     * Points that are not neighbours give -1, which setDirection and resetDirection ignore.
     */
    private int direction(int i1,int j1,int i2,int j2){
    	if(i1==i2 && j1==j2+1)
    		return 2;
    	else if(i1==i2 && j1==j2-1)
    		return 3;
    	else if(j1==j2 && i1==i2+1)
    		return 0;
    	else if(j1==j2 && i1==i2-1)
    		return 1;
    	else
    		return -1;
    }
    
    
    
    @Override
    public void onPause() {
        super.onPause();
     }


    @Override
    public void onResume() {
        super.onResume(); // to resume the activity from the previous state
        drawView.invalidate();
        
    }

    @Override
    public void onStart() {
        super.onStart();
        drawView.invalidate();
    }

    @Override
    public void onStop() {
        super.onStop();
    
    }
    
  //member classes
    //This is for keeping track of the id of the boxes
    public class Box{
    	public int topUpX = 0;
    	public int topUpY = 0;
    	public int bottomDownX = 0;
    	public int bottomDownY = 0;
    	public Box(int topUpX, int topUpY, int bottomDownX, int bottomDownY){
    		this.topUpX = topUpX;
    		this.topUpY = topUpY;
    		this.bottomDownX = bottomDownX;
    		this.bottomDownY = bottomDownY;		
    	}
    }
    /**
     * A claimed box in screen coordinates. (topUpX, topUpY) is always its upper-left point and
     * (bottomDownX, bottomDownY) its lower-right point. player is 1 for the user and 2 for the
     * computer.
     */
    public class Box1{
    	public float topUpX = 0;
    	public float topUpY = 0;
    	public float bottomDownX = 0;
    	public float bottomDownY = 0;
    	public int player;
    	public Box1(float topUpX, float topUpY, float bottomDownX, float bottomDownY,int player){
    		this.topUpX = topUpX;
    		this.topUpY = topUpY;
    		this.bottomDownX = bottomDownX;
    		this.bottomDownY = bottomDownY;
    		this.player=player;
    	}
    }
    /**
     * A drawn segment by grid indices: (x1,y1) and (x2,y2) are the row and column of its two
     * points, in the order they were drawn.
     */
    public class Path1{
    	public int x1=0;
    	public int y1=0;
    	public int x2=0;
    	public int y2=0;
    	public Path1(int x1,int y1,int x2,int y2){
    		this.x1=x1;
    		this.y1=y1;
    		this.x2=x2;
    		this.y2=y2;
    	}
    }
    ArrayList <Path1> mPaths1=new ArrayList<Path1>(); //array for check whether the same path is repeated again.
	ArrayList <Box> boxes = new ArrayList<Box>(); // not used for the main game play code.
	ArrayList <Box1> box1 = new ArrayList<Box1>(); // array to keep track of all the formed boxes with the coordinates of the points on the grid along with the player's number 
            	
	public void didNewBoxForm(){
    	for(int i =0;i<MAXROW-1;i++)
    		for(int j=0;j<MAXCOLUMN-1;j++){
    			
    			if(points[i][j].getRight() == 1 && points[i][j].getDown() == 1 && 
    					points[i+1][j+1].getLeft() == 1 && points[i+1][j+1].getUp() == 1){
    					Box box = new Box(i,j,i+1,j+1);
    					if(boxes.contains(box) == false)
    						boxes.add(box);
    				}
    			}
    }
	/**
	 * Returns true when the segment from (i1,j1) to (i2,j2) completes a box on either side. It
	 * reads the side flags, so setDirection must already have run for this segment. With suggest
	 * true it only tests. With suggest false each new box goes into box1 with its owner, player 1
	 * or 2 gets a point, and totalCounter grows. A box already in box1 with the same corner
	 * coordinates is not counted again. A box is complete when its upper-left point has down and
	 * right set and its lower-right point has left and up set.
	 */
	public boolean isBoxFormed(int i1,int j1,int i2,int j2,int player,boolean suggest){
		boolean boxFound=false;
		boolean equalFlag;
		// Indices of -1 mean no segment was chosen, so nothing is tested.
		if(i1<0 || j1<0 || i2<0 || j2<0)
			return boxFound;
		if( i1 == i2){ // same row
			if(i1-1 >=0){ // boundary conditions
				if(j1<j2){	// checking for 2 sides of the box formed	
					if(points[i1-1][j1].getDown() == 1 && points[i1-1][j1].getRight()==1){
						if(points[i1][j2].getLeft()==1 && points[i1][j2].getUp()==1){ // if other 2 sides of the box are formed
							boxFound = true;
							float x1=points[i1-1][j1].getX();
							float y1=points[i1-1][j1].getY();
							float x2=points[i1][j2].getX();
							float y2=points[i1][j2].getY();
							Box1 b=new Box1(x1,y1,x2,y2,player);
							if(suggest==false){ // the box is really formed, not only tested
								equalFlag = false;
								for(Box1 b1:box1){
									if(b1.topUpX == b.topUpX && b1.topUpY == b.topUpY &&
											b1.bottomDownX == b.bottomDownX && b1.bottomDownY == b.bottomDownY){
										equalFlag = true;
										break;
									}
								}
								if(equalFlag == false){
									box1.add(b); // add it to the box array
									if(player==1)
										playerOneCount++;
									if(player == 2)
										playerTwoCount++;
									totalCounter++;
								}
							}
						}}}
				else{ // when j1 > j2
					if(points[i1-1][j2].getDown() == 1 && points[i1-1][j2].getRight()==1){
						if(points[i1][j1].getLeft()==1 && points[i1][j1].getUp()==1){
							boxFound = true;
							float x1=points[i1-1][j2].getX();
							float y1=points[i1-1][j2].getY();
							float x2=points[i1][j1].getX();
							float y2=points[i1][j1].getY();
							Box1 b=new Box1(x1,y1,x2,y2,player);
							if(suggest==false){
							equalFlag = false;
							for(Box1 b1:box1){
								if(b1.topUpX == b.topUpX && b1.topUpY == b.topUpY &&
										b1.bottomDownX == b.bottomDownX && b1.bottomDownY == b.bottomDownY){
									equalFlag = true;
									break;
								}
							}
							if(equalFlag == false){
							box1.add(b);
							if(player==1)
								playerOneCount++;
							if(player == 2)
								playerTwoCount++;
							totalCounter++;
							}}
						}}
					}
				}
			// The box above was checked first, so a line between two boxes records both before
			// this return.
			if(i1+1 <MAXROW){
				if(j1<j2){
					if(points[i1][j1].getDown() == 1 && points[i1][j1].getRight()==1){
						if(points[i1+1][j2].getLeft()==1 && points[i1+1][j2].getUp()==1){
							boxFound = true;
							float x1=points[i1][j1].getX();
							float y1=points[i1][j1].getY();
							float x2=points[i1+1][j2].getX();
							float y2=points[i1+1][j2].getY();
							Box1 b=new Box1(x1,y1,x2,y2,player);
							if(suggest==false){
								equalFlag = false;
								for(Box1 b1:box1){
									if(b1.topUpX == b.topUpX && b1.topUpY == b.topUpY &&
											b1.bottomDownX == b.bottomDownX && b1.bottomDownY == b.bottomDownY){
										equalFlag = true;
										break;
									}
								}
								if(equalFlag == false){
								box1.add(b);
								if(player==1)
									playerOneCount++;
								if(player == 2)
									playerTwoCount++;
								totalCounter++;
								}
							}
							return boxFound;
						}}}
				else{
					if(points[i1][j2].getDown() == 1 && points[i1][j2].getRight()==1){
						if(points[i1+1][j1].getLeft()==1 && points[i1+1][j1].getUp()==1){
							boxFound = true;
							float x1=points[i1][j2].getX();
							float y1=points[i1][j2].getY();
							float x2=points[i1+1][j1].getX();
							float y2=points[i1+1][j1].getY();
							Box1 b=new Box1(x1,y1,x2,y2,player);
							if(suggest==false){
								equalFlag = false;
								for(Box1 b1:box1){
									if(b1.topUpX == b.topUpX && b1.topUpY == b.topUpY &&
											b1.bottomDownX == b.bottomDownX && b1.bottomDownY == b.bottomDownY){
										equalFlag = true;
										break;
									}
								}
								if(equalFlag == false){
							box1.add(b);
							if(player==1)
								playerOneCount++;
							if(player == 2)
								playerTwoCount++;
							totalCounter++;
							}
								
							return boxFound;
							
								}}}
					
				}
			}
			
			}
		else if (j1 == j2){ // same column
			if(j1-1 >=0 ){
				if(i1<i2){
					if(points[i1][j1-1].getDown() == 1 && points[i1][j1-1].getRight()==1){
						if(points[i2][j1].getLeft()==1 && points[i2][j1].getUp()==1){
							boxFound = true;
							float x1=points[i1][j1-1].getX();
							float y1=points[i1][j1-1].getY();
							float x2=points[i2][j1].getX();
							float y2=points[i2][j1].getY();
							Box1 b=new Box1(x1,y1,x2,y2,player);
							if(suggest==false){
								equalFlag = false;
								for(Box1 b1:box1){
									if(b1.topUpX == b.topUpX && b1.topUpY == b.topUpY &&
											b1.bottomDownX == b.bottomDownX && b1.bottomDownY == b.bottomDownY){
										equalFlag = true;
										break;
									}
								}
								if(equalFlag == false){
								box1.add(b);
								if(player==1)
									playerOneCount++;
								if(player == 2)
									playerTwoCount++;
								totalCounter++;
								}}}}}
				else{
					if(points[i2][j1-1].getDown() == 1 && points[i2][j1-1].getRight()==1){
						if(points[i1][j1].getLeft()==1 && points[i1][j1].getUp()==1){
							boxFound = true;
							float x1=points[i2][j1-1].getX();
							float y1=points[i2][j1-1].getY();
							float x2=points[i1][j1].getX();
							float y2=points[i1][j1].getY();
							Box1 b=new Box1(x1,y1,x2,y2,player);
							if(suggest==false){
								equalFlag = false;
								for(Box1 b1:box1){
									if(b1.topUpX == b.topUpX && b1.topUpY == b.topUpY &&
											b1.bottomDownX == b.bottomDownX && b1.bottomDownY == b.bottomDownY){
										equalFlag = true;
										break;
									}
								}
								if(equalFlag == false){
								box1.add(b);
								if(player==1)
									playerOneCount++;
								if(player == 2)
									playerTwoCount++;
								totalCounter++;
								}}}}
				
				}
			}
			// The box to the left was checked first, so a line between two boxes records both
			// before this return.
			if(j1+1 <MAXCOLUMN){
				if(i1<i2){
					if(points[i1][j1].getDown() == 1 && points[i1][j1].getRight()==1){
						if(points[i2][j1+1].getLeft()==1 && points[i2][j1+1].getUp()==1){
							boxFound = true;
							float x1=points[i1][j1].getX();
							float y1=points[i1][j1].getY();
							float x2=points[i2][j1+1].getX();
							float y2=points[i2][j1+1].getY();
							Box1 b=new Box1(x1,y1,x2,y2,player);
							if(suggest==false){
								equalFlag = false;
								for(Box1 b1:box1){
									if(b1.topUpX == b.topUpX && b1.topUpY == b.topUpY &&
											b1.bottomDownX == b.bottomDownX && b1.bottomDownY == b.bottomDownY){
										equalFlag = true;
										break;
									}
								}
								if(equalFlag == false){
								box1.add(b);
								if(player==1)
									playerOneCount++;
								if(player == 2)
									playerTwoCount++;
								totalCounter++;
								}
							}
							return boxFound;
						}}}
				else{
					if(points[i2][j1].getDown() == 1 && points[i2][j1].getRight()==1){
						if(points[i1][j1+1].getLeft()==1 && points[i1][j1+1].getUp()==1){
							boxFound = true;
							float x1=points[i2][j1].getX();
							float y1=points[i2][j1].getY();
							float x2=points[i1][j1+1].getX();
							float y2=points[i1][j1+1].getY();
							Box1 b=new Box1(x1,y1,x2,y2,player);
							if(suggest==false){
								equalFlag = false;
								for(Box1 b1:box1){
									if(b1.topUpX == b.topUpX && b1.topUpY == b.topUpY &&
											b1.bottomDownX == b.bottomDownX && b1.bottomDownY == b.bottomDownY){
										equalFlag = true;
										break;
									}
								}
								if(equalFlag == false){
								box1.add(b);
								if(player==1)
									playerOneCount++;
								if(player == 2)
									playerTwoCount++;
								totalCounter++;
								}}
								
							return boxFound;}
						}
				}
			}
			
		}
		return boxFound;
	}
	/**
	 * Marks the segment on both ends with flag 1: the first point's side given by direction, and
	 * the opposite side of the second point. Side flags are 1 for drawn, 0 for open and -1 for the
	 * grid edge.
	 */
	private void setDirection(int i1,int j1,int i2,int j2,int direction){
		if(direction == 0){
			points[i1][j1].setUp(1);
			points[i2][j2].setDown(1);
		}
		if(direction == 1){
			points[i1][j1].setDown(1);
			points[i2][j2].setUp(1);
		}
		if(direction == 2){
			points[i1][j1].setLeft(1);
			points[i2][j2].setRight(1);
		}
		if(direction == 3){
			points[i1][j1].setRight(1);
			points[i2][j2].setLeft(1);
		}
	}
	/**
	 * Inverse of setDirection: sets the same two sides back to 0.
	 */
	private void resetDirection(int i1,int j1,int i2,int j2,int direction){
		if(direction == 0){
			points[i1][j1].setUp(0);
			points[i2][j2].setDown(0);
		}
		if(direction == 1){
			points[i1][j1].setDown(0);
			points[i2][j2].setUp(0);
		}
		if(direction == 2){
			points[i1][j1].setLeft(0);
			points[i2][j2].setRight(0);
		}
		if(direction == 3){
			points[i1][j1].setRight(0);
			points[i2][j2].setLeft(0);
		}
	}
	

    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if(keyCode == KeyEvent.KEYCODE_BACK)
    	{
    		try{
    			iview.clearAnimation();
    			iview.setVisibility(View.INVISIBLE);
    			}catch(Exception ex){ 
    		}
		    

    		final Dialog dialog=new Dialog(this, R.style.ThemeDialogCustom);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			if(width>800)
    			dialog.setContentView(R.layout.customdialog2);
			else
    			dialog.setContentView(R.layout.customdialog1);
			TextView text = (TextView) dialog.findViewById(R.id.text);
			ImageButton b1 = (ImageButton) dialog.findViewById(R.id.b1);
			ImageButton b2 = (ImageButton) dialog.findViewById(R.id.b2);
			// In this dialog b1 leaves the game and b2 only closes the dialog.
			b1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					Intent i=new Intent(DrawLineGameHardPlayActivity.this,DrawLineGameActivity.class);
					startActivity(i);
					DrawLineGameHardPlayActivity.this.finish();
				}

			});
			 
			b2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			if(width<=800)
				text.setText("Are you sure you want to exit!");
			else
				text.setText("Are you sure you want to exit!");
			
			dialog.setCancelable(false);
			dialog.show();
			return true;
    	}
        return super.onKeyDown(keyCode, event);

    }
    
    //This function will check whether formation of a box is possible in the next turn or not
	boolean canBoxBeFormed(int i1, int j1, int i2, int j2){
		// Returns true when drawing this segment would leave a box beside it with three sides,
		// which the other player could then close. The first checks look for two of the other
		// three sides at the far corners. The last checks catch the case where both sides running
		// off the segment's ends are already drawn.
		boolean boxCanBeFormed = false;
		if(i1<0 || j1<0 || i2<0 || j2<0)
			return false;
		if(j1 == j2){ // vertical segment
			
				if(i1>i2){ // when (i1,j1) is under (i2,j2) in the grid
					if(j1+1 <MAXCOLUMN){ 
						// checks the box on the right side of the segment
						if((points[i2][j2+1].getLeft() == 1 && points[i2][j2+1].getDown() ==1)
							|| (points[i1][j1+1].getLeft() == 1 && points[i1][j1+1].getUp() ==1))								
							boxCanBeFormed = true;
						}
					if(j1-1 >=0){ // checks the box on the left side of the segment
						if((points[i2][j2-1].getRight() == 1 && points[i2][j2-1].getDown() ==1)
							|| (points[i1][j1-1].getRight() == 1 && points[i1][j1-1].getUp() ==1))								
							boxCanBeFormed = true;
						}
					}
				if(i2>i1){ // when (i2,j2) is under (i1,j1) in the grid
					if( j1+1 <MAXCOLUMN){
						if((points[i1][j1+1].getLeft() == 1 && points[i1][j1+1].getDown() ==1)
							|| (points[i2][j2+1].getLeft() == 1 && points[i2][j2+1].getUp() ==1))								
							boxCanBeFormed = true;
						}
					
					if(j1-1 >=0){
						if((points[i1][j1-1].getRight() == 1 && points[i1][j1-1].getDown() ==1)
							|| (points[i2][j2-1].getRight() == 1 && points[i2][j2-1].getUp() ==1))								
							boxCanBeFormed = true;
						}
					}
			}
			
		if(i1 == i2){ // horizontal segment
			
				if(j2>j1){ // when (i2,j2) is right of (i1,j1)
					if(i1-1 >= 0){ 
						// checks the box above the segment
						if((points[i1-1][j1].getRight() == 1 && points[i1-1][j1].getDown() ==1)
							|| (points[i2-1][j2].getLeft() == 1 && points[i2-1][j2].getDown() ==1))								
							boxCanBeFormed = true;
						}
						if(i1+1 <MAXROW){ 
							// checks the box below the segment
							if((points[i1+1][j1].getRight() == 1 && points[i1+1][j1].getUp() ==1)
								|| (points[i2+1][j2].getLeft() == 1 && points[i2+1][j2].getUp() ==1))								
								boxCanBeFormed = true;
							}
					}
				if(j1>j2){ // when (i1,j1) is right of (i2,j2)
					if(i1-1 >=0){
						if((points[i2-1][j2].getRight() == 1 && points[i2-1][j2].getDown() ==1)
							|| (points[i1-1][j1].getLeft() == 1 && points[i1-1][j1].getDown() ==1))								
							boxCanBeFormed = true;
						}
					if(i1+1<MAXROW){
						if((points[i2+1][j2].getRight() == 1 && points[i2+1][j2].getUp() ==1)
							|| (points[i1+1][j1].getLeft() == 1 && points[i1+1][j1].getUp() ==1))								
							boxCanBeFormed = true;
						}
					}
			}
			
		if(!boxCanBeFormed){
			if(i1 == i2){
				if(points[i1][j1].getDown() == 1 && points[i2][j2].getDown() == 1)
					boxCanBeFormed = true;
				if(points[i1][j1].getUp() == 1 && points[i2][j2].getUp() == 1)
					boxCanBeFormed = true;
			}
			if(j1 == j2){
				if(points[i1][j1].getLeft() == 1 && points[i2][j2].getLeft() == 1)
					boxCanBeFormed = true;
				if(points[i1][j1].getRight() == 1 && points[i2][j2].getRight() == 1)
					boxCanBeFormed = true;
			}			
		}
		
		return boxCanBeFormed;
	}	
    @Override
    protected void onDestroy() {
    	super.onDestroy();
	   	 // Clearing the background callback drops the drawable's reference back to the view.
	   	 unbindDrawables(drawView);
	   	 System.gc();
    }
    private void unbindDrawables(View view) {
	 if (view.getBackground() != null) {
		 view.getBackground().setCallback(null);
			 }
	 if (view instanceof ViewGroup) {
		 for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
		 unbindDrawables(((ViewGroup) view).getChildAt(i));
		 			 }
		 ((ViewGroup) view).removeAllViews();
		 			 }
    }

}
