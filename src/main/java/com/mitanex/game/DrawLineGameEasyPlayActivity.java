/*
 * Runs a dots-and-boxes match between the user and a computer opponent on a grid of dots laid out
 * from the screen size and the application's row and column settings. A drag on the board snaps
 * its start and end to the nearest dots. If those dots are adjacent and the edge is still free,
 * the line is committed, the dots' side flags are set, and isBoxFormed records any square it
 * closes. When the user's line closes nothing, the bot replies in a loop that prefers a
 * box-closing edge, otherwise takes a random free one, and keeps moving while it closes boxes. The
 * dot grid with its side flags, the free-edge matrix pathMatrix and the recorded box list are the
 * state all these steps share; once every cell is owned, a result dialog offers replay or quit.
 */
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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

/**
 * Registered as the touch listener of the board view, so every drag on the board arrives in
 * onTouch below.
 */
public class DrawLineGameEasyPlayActivity extends Activity implements OnTouchListener
{
	private Paint paint;
	private Path mPath;
	/**
	 * Latest drag position during ACTION_MOVE; it becomes the next segment's start through x and
	 * y.
	 */
	float newx = 100 ; 
	float newy = 100;
	private static final boolean GESTURE_RENDERING_ANTIALIAS = true;
	private static final boolean DITHER_FLAG = true;

	/**
	 * Default stroke width; onCreate overwrites it from the grid size before the paint is
	 * configured.
	 */
	private float mSignatureWidth = 8;
	
	private int mSignatureColor = Color.BLACK;

    /**
     * Straight segments of every committed line, the user's and the bot's, redrawn in full on each
     * onDraw.
     */
    private ArrayList<Path> mPaths =new ArrayList<Path>(); 
    
	/**
	 * x,y is the previous touch point of the current drag. xInterDist is derived from the height
	 * and spaces the rows vertically, and yInterDist is derived from the width and spaces the
	 * columns horizontally.
	 */
	float x,y, xInterDist,yInterDist;
	/**
	 * Dot grid indexed [row][column]. Each entry holds its screen position and four side flags: 1
	 * means a line is drawn on that side, 0 means free, -1 means a board edge.
	 */
	PointContains points[][];
	/**
	 * Free-edge matrix indexed by dot number (row*MAXROW+column): an entry is true while the edge
	 * between those two dots can still be drawn, and both symmetric entries are cleared together.
	 */
	boolean pathMatrix[][];
	/**
	 * Twenty percent of each screen dimension kept as margin, half on each side of the grid.
	 */
	int width, height, reminderW, reminderH;
	int MAXROW = 5;
	int MAXCOLUMN = 5;
	/**
	 * The parity of lineCounter decides whose line is being recorded. totalCounter counts recorded
	 * boxes and ends the game at totalBoxes, and putInDB makes the score save happen at most once.
	 */
	int start = -1, end = -1,player=0,lineCounter = 0,cupPlayer=0,totalCounter=0,playerOneCount=0,playerTwoCount=0,totalBoxes=0,putInDB=0;
	String player1,player2;
	/**
	 * Holds the application's sound-on setting; it only gates the pulsing animation of the owner
	 * labels.
	 */
	boolean animation;
	boolean drawnAtleastOnce = false;
	
	/**
	 * Chosen at random for each bot fallback pick: false scans free edges from the first dot
	 * upward, true scans from the last dot downward.
	 */
	boolean startFromBottom = false;
	DrawView drawView;
	ImageView iview;
	Animation fadeInOut;
	/**
	 * One label per cell, sized to cover the square between its two diagonal dots and showing the
	 * owner's name.
	 */
	TextView textViews[][];
	/**
	 * Grid-index record of committed lines (row and column of both ends), used to reject a line
	 * drawn twice in either direction.
	 */
	ArrayList<Path1> mPaths1 =new ArrayList<Path1>();
	ArrayList<Box> boxes =new ArrayList<Box>();
	/**
	 * Boxes already scored, each with pixel corners and owner; comparing corners against this list
	 * prevents counting the same square twice.
	 */
	ArrayList<Box1> box1=new ArrayList<Box1>();
	DataBaseHandler dbh ;
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
    	
        super.onCreate(savedInstanceState);
        Intent intent=getIntent();
        Bundle extra=intent.getExtras();
        // A missing extra reads as 0 and shows the intro image; the replay button of the result
        // dialog passes 1 to skip it.
        int replay = extra.getInt("Replay",0);
        dbh = new DataBaseHandler(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);        
        WindowManager mWinMgr = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        width=mWinMgr.getDefaultDisplay().getWidth();
        height=mWinMgr.getDefaultDisplay().getHeight();
        // For a 1280x720 display the margins are 144 px vertically and 256 px horizontally.
        reminderH  = (int) (height * 0.2); 
        reminderW = (int)( width * 0.2);
        animation = ((DrawLineGameApplication) getApplication()).getSoundOn();
        player1 = ((DrawLineGameApplication) getApplication()).getUserName();
        player2 = ((DrawLineGameApplication) getApplication()).getBotName();
        // Blank names fall back to fixed labels so the cell labels and the saved score always have
        // a name.
        if(player1.equals(""))
        	player1 ="User";
        if(player2.equals(""))
        	player2 ="Bot";
        MAXROW = ((DrawLineGameApplication) getApplication()).getRow();
        MAXCOLUMN = ((DrawLineGameApplication) getApplication()).getColumn();
        // A stored size of 0 falls back to a 5x5 grid, so the divisions by MAXROW-1 and
        // MAXCOLUMN-1 below never see a stored zero.
        if(MAXROW==0)
        MAXROW=5;
        if(MAXCOLUMN==0)
        MAXCOLUMN=5;
        // Cells are one fewer than dots in each direction, e.g. 5x5 dots give 4*4 = 16 boxes; the
        // game ends when totalCounter reaches this.
        if(MAXROW != 0 && MAXCOLUMN != 0)
         totalBoxes = (MAXROW-1)*(MAXCOLUMN-1);
        else totalBoxes = 16;
        // Bigger grids get thinner strokes; checking 8 first means a 5x8 grid uses width 5.
        if(MAXROW ==8 || MAXCOLUMN == 8)
        	mSignatureWidth = 5; 
        else if(MAXROW ==7 || MAXCOLUMN == 7)
        	mSignatureWidth = 6; 
        else if(MAXROW ==6 || MAXCOLUMN == 6)
        	mSignatureWidth = 7; 
        else mSignatureWidth =8; 
        // The division is done in int arithmetic before the result is stored as float, so gaps are
        // whole pixels. With 1280x720 and 5x5: (720-144)/4 = 144 and (1280-256)/4 = 256.
        xInterDist = (height-reminderH)/(MAXCOLUMN-1) ;
        yInterDist = (width-reminderW)/(MAXROW-1) ;
        points = new PointContains[MAXROW][MAXCOLUMN];
		
        RelativeLayout relativeLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(rlp);
     	RelativeLayout.LayoutParams lpp [][] = new RelativeLayout.LayoutParams[MAXROW-1][MAXCOLUMN-1];
		textViews = new TextView[MAXROW-1][MAXCOLUMN-1] ;
		points = new PointContains[MAXROW][MAXCOLUMN];
		for(int i = 0; i < MAXROW;i++)
			for(int j = 0; j < MAXCOLUMN; j++){
				points[i][j] = new PointContains();
				// The column index j scales the horizontal gap and the row index i the vertical
				// one; with the numbers above, points[1][2] sits at (2*256+128, 144+72) = (640,
				// 216).
				points[i][j].setXY(yInterDist * j+reminderW/2 , i*xInterDist +reminderH/2 );
			}
		
		for(int i = 0; i < MAXROW-1;i++)
			for(int j = 0; j < MAXCOLUMN-1; j++){
				textViews[i][j] = new TextView(this);
				// The label spans from a cell's top-left dot to its bottom-right dot, 256x144 px
				// in the example, placed by margins inside the RelativeLayout.
				lpp[i][j] = new RelativeLayout.LayoutParams((int)(points[i+1][j+1].getX()-points[i][j].getX()), (int)(points[i+1][j+1].getY()-points[i][j].getY()));
				lpp[i][j].leftMargin = (int)points[i][j].getX();
				lpp[i][j].topMargin =  (int)points[i][j].getY();
				textViews[i][j].setLayoutParams(lpp[i][j]);
				textViews[i][j].setGravity(Gravity.CENTER);
				// Text size scales linearly with width: 25 at 1280 px, 15 at 768 px.
				textViews[i][j].setTextSize((float)(25*(1.0*width/1280)));
				textViews[i][j].setTextColor(Color.RED);
				relativeLayout.addView(textViews[i][j]);
			}
		
		// One row and one column per dot number; with equal rows and columns both sides are
		// MAXROW*MAXROW, e.g. 25x25 for a 5x5 grid.
		pathMatrix = new boolean[MAXROW*MAXROW][MAXCOLUMN*MAXCOLUMN];
        paint = new Paint();  
	    mPath = new Path();
        // The DrawView constructor writes to paint, so paint has to be created before this line.
        drawView = new DrawView(this);
        if(height<800)
        	drawView.setBackgroundResource(R.drawable.smallgamepage);	
        else 
        	drawView.setBackgroundResource(R.drawable.largegamepage);
        RelativeLayout rlayout =new RelativeLayout(this);
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(width, height);
        rlayout.setLayoutParams(rllp);
        // The intro image and its overlay exist only on a first launch; on replay iview stays
        // null.
        if(replay == 0){
        iview=new ImageView(this);
        iview.setBackgroundResource(R.drawable.mobilesignfinallast);
        RelativeLayout.LayoutParams ivlp ;
        if(width<=800){
         ivlp = new RelativeLayout.LayoutParams(200, 100);
        ivlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        iview.setLayoutParams(ivlp);}
        else {ivlp = new RelativeLayout.LayoutParams(300, 150);
        ivlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        iview.setLayoutParams(ivlp);
        }
        ivlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        iview.setLayoutParams(ivlp);
        fadeInOut = AnimationUtils.loadAnimation(this, R.anim.fadeinout);
        // The fade animation plays six times in all (the first run plus five repeats) and then
        // hides itself in onAnimationEnd.
        fadeInOut.setRepeatCount(5);
        iview.setAnimation(fadeInOut);
        iview.startAnimation(fadeInOut);
        rlayout.addView(iview);
	    fadeInOut.setAnimationListener(new Animation.AnimationListener(){
		    @Override
		    public void onAnimationStart(Animation arg0) {
		    }
		    @Override
		    public void onAnimationRepeat(Animation arg0) {
		    }
		    @Override
		    public void onAnimationEnd(Animation arg0) {
		    	iview.setVisibility(View.INVISIBLE);
		    }
	    });
        // The overlay sits above the board, so the first touch anywhere dismisses the intro image
        // early.
        rlayout.setOnTouchListener(new OnTouchListener(){
		    @Override
		    public boolean onTouch(View arg0, MotionEvent arg1) {
		    	iview.clearAnimation();
		    	iview.setVisibility(View.INVISIBLE);
				// Returning false leaves the touch unconsumed, so it can still reach the board
				// view underneath and start a line.
				return false;
		    }
	    		
        });
        }
        // Needs pathMatrix allocated above; it marks every adjacent dot pair as a free edge.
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
		// Stacking order: the board at the bottom, the cell labels above it, and the intro overlay
		// on top.
		RelativeLayout rl = new RelativeLayout(this);
		rl.addView(drawView);
		rl.addView(relativeLayout);
		rl.addView(rlayout);
        setContentView(rl);
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		switch (event.getAction()){
		case MotionEvent.ACTION_DOWN:
				x = event.getX();
				y = event.getY();
				// The snap radius is 0.6 of the smaller gap, e.g. 0.6*144 = 86.4 px. Because this
				// is more than half a gap, circles overlap, and the nearest dot within range is
				// taken.
				start = isLinePointNearToPointsArray(x,y,(xInterDist<yInterDist?xInterDist:yInterDist)*0.6f);
				mPath.moveTo(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
				newx = event.getX();
				newy = event.getY();
				// Curving through the midpoint of the last two touch points smooths the freehand
				// preview compared with straight segments.
				float xx = (newx + x)/2.0f;
                float yy = (newy + y)/2.0f;
				mPath.quadTo(x, y, xx, yy);
				// The freehand preview in mPath is drawn on each invalidate; only its snapped
				// straight replacement is kept after release.
				drawView.setNewParams(x, y, newx, newy);
				drawView.invalidate();
                x=newx;
                y=newy;
			break;
		case MotionEvent.ACTION_UP:
			float lastX = event.getX();
			float lastY = event.getY();
			// The release point is snapped with the same radius as the start point.
			end = isLinePointNearToPointsArray(lastX,lastY,(xInterDist<yInterDist?xInterDist:yInterDist)*0.6f);
			
			
			// A line is accepted only when both ends snapped to distinct dots one step apart
			// horizontally or vertically.
			if(isValidLine(start,end)){
				mPath.reset();
                

				// Dot numbers decode back to grid cells, e.g. in a 5x5 grid dot 7 is row 1, column
				// 2.
				int i1 = start/MAXROW,j1 = start%MAXCOLUMN,i2 = end/MAXROW,j2 = end%MAXCOLUMN;
				float xx1 = points[i1][j1].getX();
				float yy1 = points[i1][j1].getY();
				float xx2 = points[i2][j2].getX();
				float yy2 = points[i2][j2].getY();	
				
				Path path = new Path();
		        path.moveTo(xx1, yy1);
		        path.lineTo(xx2, yy2);
		       

				Path1 path1 = new Path1(i1,j1,i2,j2);
				
				int direction = direction(i1,j1,i2,j2);
				
				// Marks the matching sides of both dots with 1 so isBoxFormed can see the new
				// edge.
				setDirection(i1,j1,i2,j2,direction);
				boolean isNotPresentAlready = true;
				// A repeat of an existing line in either direction is not a move: no counter
				// changes and only a redraw follows.
				for(Path1 p: mPaths1){
					if((p.x1 ==path1.x1 && p.y1 ==path1.y1 && p.x2 ==path1.x2 && p.y2 ==path1.y2) || 
							(p.x1 ==path1.x2 && p.y1 ==path1.y2 && p.x2 ==path1.x1 && p.y2 ==path1.y1))
					 {isNotPresentAlready= false; break;}
				}
				if(isNotPresentAlready){
					// lineCounter is even whenever the user draws (both turns restore parity), so
					// the user's line is always recorded as player 1.
					player = (lineCounter%2==0)?1:2;
					lineCounter++;
					// Clearing both symmetric entries removes the edge from the bot's candidate
					// scan.
					pathMatrix[i1*MAXROW+j1][i2*MAXROW+j2] = false;
					pathMatrix[i2*MAXROW+j2][i1*MAXROW+j1] = false;
					
					// Passing suggest=false records and scores any square this line closes.
					boolean boxFormed=isBoxFormed(i1,j1,i2,j2,player,false);
					
					if(boxFormed){
						// Undoing the increment keeps lineCounter even, giving the user another
						// turn instead of the bot.
						lineCounter--;
						mPaths1.add(path1);
						mPaths.add(path);
						drawView.invalidate();
					}
					else{
					mPaths1.add(path1);
					mPaths.add(path);
					drawView.invalidate();
					// All four indices stay -1 when the bot finds no free edge, and that skips the
					// bot move below.
					int newi1 = -1, newi2 = -1, newj1 = -1, newj2 = -1;
					
					drawnAtleastOnce = false;
					Random rdm = new Random();
					boolean repeatFor = false,forFlag = false;
					
					// The bot first looks for a line that completes a box, otherwise picks a random free line
					do{
						forFlag = false;
						newi1 = -1; newi2 = -1; newj1 = -1; newj2 = -1;
					// First pass: each free edge is tried by marking it, asking isBoxFormed in
					// suggest mode, and taking the first edge that would close a square.
					for(int m = 0; m < MAXROW*MAXROW; m++){
						for(int n = 0; n < MAXCOLUMN*MAXCOLUMN; n++){
							if(pathMatrix[m][n]){
								 
								// Dot numbers decode with MAXROW for both parts, matching the
								// initializePathMatrix layout when rows and columns are equal.
								newi1 = m/MAXROW; newj1 = m%MAXROW; newi2 = n/MAXROW; newj2 = n%MAXROW;
								int newdirection = direction(newi1,newj1,newi2,newj2);
								setDirection(newi1,newj1,newi2,newj2,newdirection);
								if(isBoxFormed(newi1,newj1,newi2,newj2,2,true)){
									pathMatrix[m][n] = false;
									pathMatrix[n][m] = false;
									Path1 newpath1 = new Path1(newi1,newj1,newi2,newj2);
									mPaths1.add(newpath1);
									forFlag = true;
									repeatFor = false;
									break;
								}else{
									repeatFor = true;
									// Unmarks the tentative edge so a rejected candidate leaves no
									// trace in the side flags.
									resetDirection(newi1,newj1,newi2,newj2,newdirection);
								}
							}
						}
						if(forFlag) break;
					}
					if(repeatFor){
						int random;
						// Of the 77 possible values 39 are even, so a top-down scan is chosen
						// slightly more often than a bottom-up one.
						startFromBottom = ((rdm.nextInt(77))%2 == 0)?false:true; 
						if(!startFromBottom){
						for(int m = 0; m < MAXROW*MAXROW; m++){
							for(int n = 0; n < MAXCOLUMN*MAXCOLUMN; n++){
								random = rdm.nextInt(100);
								// Six of the hundred values (0, 17, 34, 51, 68, 85) pass, so each
								// free edge met in the scan is taken with a 6% chance.
								if(pathMatrix[m][n] && (random %17 == 0)){
									newi1 = m/MAXROW; newj1 = m%MAXROW; newi2 = n/MAXROW; newj2 = n%MAXROW;
									pathMatrix[m][n] = false;
									pathMatrix[n][m] = false;
									Path1 newpath1 = new Path1(newi1,newj1,newi2,newj2);
									mPaths1.add(newpath1);
									forFlag = true;
									repeatFor = false;
									drawnAtleastOnce = true;
									break;
								}
							}
							if(forFlag) break;
						}
						// When the random scan passes over every free edge, the first free edge in
						// scan order is taken so the bot still moves.
						if(!drawnAtleastOnce){forFlag = false;
							for(int m = 0; m < MAXROW*MAXROW; m++){
								for(int n = 0; n < MAXCOLUMN*MAXCOLUMN; n++){
									if(pathMatrix[m][n]){
									newi1 = m/MAXROW; newj1 = m%MAXROW; newi2 = n/MAXROW; newj2 = n%MAXROW;
									pathMatrix[m][n] = false;
									pathMatrix[n][m] = false;
									Path1 newpath1 = new Path1(newi1,newj1,newi2,newj2);
									mPaths1.add(newpath1);
									forFlag = true;
									repeatFor = false;
									break;
								}
							}
								if(forFlag) break;
							}
						}
					}else if(startFromBottom){
						// Same two-step pick as above, scanning from the highest dot number down,
						// so the fallback becomes the last free edge.
						for(int m = MAXROW*MAXROW-1; m >=0; m--){
							for(int n = MAXCOLUMN*MAXCOLUMN-1; n >=0; n--){
								random = rdm.nextInt(100);
								if(pathMatrix[m][n] && random %17 == 0){
									newi1 = m/MAXROW; newj1 = m%MAXROW; newi2 = n/MAXROW; newj2 = n%MAXROW;
									pathMatrix[m][n] = false;
									pathMatrix[n][m] = false;
									Path1 newpath1 = new Path1(newi1,newj1,newi2,newj2);
									mPaths1.add(newpath1);
									forFlag = true;
									repeatFor = false;
									drawnAtleastOnce = true;
									break;
								}
							}
							if(forFlag) break;
						}
						if(!drawnAtleastOnce){forFlag = false;
							for(int m = MAXROW*MAXROW-1; m >=0; m--){
								for(int n = MAXCOLUMN*MAXCOLUMN-1; n >=0; n--){
									if(pathMatrix[m][n]){
									newi1 = m/MAXROW; newj1 = m%MAXROW; newi2 = n/MAXROW; newj2 = n%MAXROW;
									pathMatrix[m][n] = false;
									pathMatrix[n][m] = false;
									Path1 newpath1 = new Path1(newi1,newj1,newi2,newj2);
									mPaths1.add(newpath1);
									forFlag = true;
									repeatFor = false;
									break;
								}
							}
							if(forFlag) break;
						}
						}
					}
					}
					if(newi1 != -1 && newj1 != -1 && newi2 != -1 && newj2 != -1){
					float newxx1 = points[newi1][newj1].getX();
					float newyy1 = points[newi1][newj1].getY();
					float newxx2 = points[newi2][newj2].getX();
					float newyy2 = points[newi2][newj2].getY();	
					
					int newdirection = direction(newi1,newj1,newi2,newj2);
					// Marks the chosen edge's sides; for a box-closing pick they are already set,
					// and setting them again leaves them unchanged.
					setDirection(newi1,newj1,newi2,newj2,newdirection);
					
					Path newpath = new Path();
					newpath.moveTo(newxx1, newyy1);
					newpath.lineTo(newxx2, newyy2);
					mPaths.add(newpath);
					lineCounter++;
					
					player = (lineCounter%2==0)?1:2;
					// The bot's box is recorded with player 2; on a box the decrement makes the
					// next loop pass also end odd->even.
					boolean formedbox=isBoxFormed(newi1,newj1,newi2,newj2,2,false);
					if(formedbox)lineCounter--;
					drawView.invalidate();
					}}while(isBoxFormed(newi1,newj1,newi2,newj2,player,true));
					}
					
					 
					mPaths1.add(path1);
					mPaths.add(path);
					drawView.invalidate();	
					// Every recorded box is relabelled after each move, which also restarts its
					// pulse animation.
					for(Box1 b: box1){
						int ii=(int) (b.topUpY/xInterDist -reminderH/2);
						int jj=(int) (b.topUpX/yInterDist -reminderW/2);
						int brk = 0;
						for(int k=0;k<MAXROW;k++){
							for(int l=0;l<MAXCOLUMN;l++){
								// Exact float equality works because each Box1 corner was copied
								// from the same PointContains coordinates.
								if(points[k][l].getX() == b.topUpX && points[k][l].getY() == b.topUpY){
									brk =1;
									ii=k;
									jj=l;
									break;
								}
							}
							if(brk ==1) break;
						}
						// The user's boxes show player1's name in blue, the bot's show player2's
						// name in red.
						if(b.player ==1){
						textViews[ii][jj].setTextColor(Color.BLUE);
						textViews[ii][jj].setText(player1);
						}
						else{
						textViews[ii][jj].setTextColor(Color.RED);
						textViews[ii][jj].setText(player2);
						}
						if(animation){
						// Alpha pulses from 0.2 to 1 over 2 s, starting after 300 ms, with no
						// repeat limit.
						AnimationSet set = new AnimationSet(true);
						Animation animations = new AlphaAnimation(0.2f, 1.0f);
						animations.setDuration(2000);
						animations.setStartOffset(300);
						animations.setRepeatCount(Animation.INFINITE);
						set.addAnimation(animations);
						textViews[ii][jj].startAnimation(set);
						}
					}
					// All cells owned: the game is over.
					if(totalCounter == totalBoxes){
						for(int cntri=0; cntri < MAXROW-1; cntri++){
							for(int cntrj=0; cntrj < MAXCOLUMN-1; cntrj++){
								try{
									// Any exception while clearing a label's animation is caught
									// and ignored.
									textViews[cntri][cntrj].clearAnimation();
							}
							catch(Exception e){
								
							}}}
						// Only a user win is saved, with a score of ten points per box, and
						// putInDB stops a second save from later touches.
						if(putInDB == 0 && playerOneCount > playerTwoCount){
							Foundation fd1 = new Foundation(0, player1, null, 0, 0, null, 0, playerOneCount*10);
							dbh.addFoundation(fd1);}
						putInDB = 1;
						final Dialog dialog = new Dialog(this,R.style.ThemeDialogCustom);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						
						//Inflate the custom dialog layout
						
						if(width>800)
							dialog.setContentView(R.layout.customdialog2);
						else dialog.setContentView(R.layout.customdialog1);
						
						//Get the different parts from the custom layout
						
						 TextView text = (TextView) dialog.findViewById(R.id.text);
						 ImageButton b1 = (ImageButton) dialog.findViewById(R.id.b1);
						 ImageButton b2 = (ImageButton) dialog.findViewById(R.id.b2);
						 
						 if(width>800){
							 b1.setImageResource(R.drawable.replaybigt);
								b2.setImageResource(R.drawable.quitbigt);
						 }
						 
						 else{
							 b1.setImageResource(R.drawable.replaysmallt);
								b2.setImageResource(R.drawable.quitsmallt);
						 }
						
						 // Replay restarts this activity with Replay=1, so the intro image is
						 // skipped, and finishes the current one.
						 b1.setOnClickListener(new OnClickListener(){
						 @Override
						 public void onClick(View v) {
								
							 dialog.dismiss();
							 Intent i = new Intent(DrawLineGameEasyPlayActivity.this,DrawLineGameEasyPlayActivity.class);
							 i.putExtra("Replay", 1);
							 startActivity(i);
							 finish();
						 }});
						 // Quit returns to DrawLineGameActivity and finishes this screen.
						 b2.setOnClickListener(new OnClickListener(){
							 @Override
							 public void onClick(View v) {
									
								 dialog.dismiss();
								 Intent i = new Intent(DrawLineGameEasyPlayActivity.this,DrawLineGameActivity.class);
								 startActivity(i);
								 finish();
							 }});
						 // Only a win reports a non-zero score; a loss and a draw show fixed text.
						 if(playerOneCount > playerTwoCount){
							 if(width>800)
								 text.setText("You Won!!!\nScore: "+(10*playerOneCount));
							 else
								text.setText("You Won!!!\nScore: "+(10*playerOneCount));
						 }
						 else if(playerOneCount < playerTwoCount)
						 {if(width>800)
							 text.setText("You Lost!!!\nScore: 0");
						 else
							 text.setText("You Lost!!!\nScore: 0");
						 }
						 else{
							 if(width>800)
							 text.setText("Match Drawn!!!\nScore: 000");
							 else
							 text.setText("Match Drawn!!!\nScore: 000");
						 }
						 // The dialog cannot be dismissed by Back; the user must pick replay or
						 // quit.
						 dialog.setCancelable(false);
				         dialog.show();
					}
				}
				else {
					drawView.invalidate();
				}
			}
			else {
				// Rejected drags leave no trace: the freehand preview is cleared and the board
				// redrawn.
				mPath.reset();
				drawView.invalidate();
			}
			break;
		default:
			break;
		}
		
			return true;
	}
	
	private void initializePathMatrix(){
		// row and column walk dot numbers row-major, so row = i*MAXCOLUMN + j and column =
		// m*MAXCOLUMN + n.
		int row=0,column=0;
		for(int i = 0; i < MAXROW;i++)
			for(int j = 0; j < MAXCOLUMN;j++){
				for(int m = 0; m < MAXROW;m++)
					for(int n = 0; n < MAXCOLUMN;n++){
						// True only for orthogonal neighbours, e.g. in a 5x5 grid dot 7 (row 1,
						// column 2) connects to dots 2, 6, 8 and 12.
						if(((i == m) && ((j==n+1) || (j==n-1))) || (j==n && (i==m+1 || i==m-1)))
						{
							pathMatrix[row][column] = true;
						}
						else{pathMatrix[row][column] = false;}
						column++;
					}
				column = 0;
				row++;
			}
	}
	
	/**
	 * Returns the row-major index i*MAXCOLUMN + j of the nearest dot within radius, or -1 if none
	 * is.
	 */
	private int isLinePointNearToPointsArray(float x,float y,float radius){
		// count runs in step with the loops, so it equals i*MAXCOLUMN + j for the current dot.
		int count = 0, nearest = -1;
		 	for(int i = 0; i < MAXROW; i++)
                for(int j = 0; j < MAXCOLUMN; j++){
                        float rad = (points[i][j].getX()-x)*(points[i][j].getX()-x)+(points[i][j].getY()-y)*(points[i][j].getY()-y);
                        // The radius shrinks to each closer hit, so later dots must be strictly
                        // nearer; on a tie the earlier dot in scan order wins.
                        if(FloatMath.sqrt(rad) < radius){
                                radius = FloatMath.sqrt(rad); nearest = count;}
                        count++;
        	}
		return nearest;				
	}
	
		
	/**
	 * With 5x5 dots, 7 and 8 (row 1, columns 2 and 3) are valid, while 7 and 13 (row 2, column 3)
	 * are diagonal and rejected.
	 */
	private boolean isValidLine(int start,int end){
		/*
		 * The start and the end of line should not be same
		 */
		boolean flag = true;
		if(start==end || start == -1 || end == -1)	return false;
		int i1 = start/MAXROW,j1 = start%MAXCOLUMN,i2 = end/MAXROW,j2 = end%MAXCOLUMN;
		if ((i1 == i2) && ((j1 == j2+1) || (j1==j2-1))) {
			flag = true;
		}
		else if ((j1 == j2) && ((i1 == i2+1) || (i1 == i2-1))) {
			flag = true;
		}else 			flag = false;
		
		return flag;
	}
	
		/**
		 * Tests the one or two squares touching the edge between dots (i1,j1) and (i2,j2). With
		 * suggest=false it records each new square in box1 for player and updates the counters;
		 * with suggest=true it only reports whether a square is complete.
		 */
		public boolean isBoxFormed(int i1,int j1,int i2,int j2,int player,boolean suggest){
			
			// Note player 1 is USER and 2 is COMPUTER
		boolean boxFound = false;
		// Guards the bot loop's final test, which may pass -1 indices when no edge was found.
		if(i1<0 || j1<0 || i2<0 || j2<0)
			return false;
		// A horizontal edge borders the square above it (if the row is not the first) and the
		// square below it (if the row is not the last).
		if(i1==i2){//Horizontal 
			float bottomDownX,bottomDownY, topUpX, topUpY;
			Box1 b;
			boolean equalFlag = false;
			 if(i1-1 >= 0){
				 if(j1<j2){
					 	 // A square is complete when its top-left dot has down and right drawn and
					 	 // its bottom-right dot has left and up drawn, which covers all four
					 	 // sides; board-edge flags of -1 never pass.
					 	 if (points[i1-1][j1].getDown() == 1 && points[i1-1][j1].getRight() == 1 
							          && points[i1][j2].getLeft()== 1 && points[i1][j2].getUp() ==1) {
									//formed box
								  	 topUpX = points[i1-1][j1].getX();
									 topUpY = points[i1-1][j1].getY();
									 bottomDownX = points[i1][j2].getX();
									 bottomDownY = points[i1][j2].getY();
									 b=new Box1(topUpX,topUpY,bottomDownX,bottomDownY,player);
									 	boxFound=true;
									  // The duplicate check compares pixel corners, so calling
									  // this again for a square already scored adds nothing.
									  if(!suggest)
									  {
										  equalFlag = false;
										  for(Box1 b1:box1){
											if(b1.topUpX == b.topUpX && b1.topUpY == b.topUpY && b1.bottomDownX == b.bottomDownX && b1.bottomDownY == b.bottomDownY){
											equalFlag = true;
											break;
										  }
									   }
									  if(!equalFlag){box1.add(b); if(player==1)playerOneCount++; if(player==2)playerTwoCount++; totalCounter++;}
									  }
					     }
				 }
				 else{
					  // Same test for a line drawn right to left: the smaller column j2 gives the
					  // top-left corner.
					  if (points[i1-1][j2].getDown() == 1 && points[i1-1][j2].getRight() == 1 
					          && points[i1][j1].getLeft()== 1 && points[i1][j1].getUp() == 1) {
								//formed box
							  	 topUpX = points[i1-1][j2].getX();
								 topUpY = points[i1-1][j2].getY();
								 bottomDownX = points[i1][j1].getX();
								 bottomDownY = points[i1][j1].getY();
								 b=new Box1(topUpX,topUpY,bottomDownX,bottomDownY,player);
								 boxFound=true;
								 equalFlag = false;
								 if(!suggest)
								 {
								 
									 for(Box1 b1:box1){
										if(b1.topUpX == b.topUpX && b1.topUpY == b.topUpY && b1.bottomDownX == b.bottomDownX && b1.bottomDownY == b.bottomDownY){
										equalFlag = true;
										break;
									  }
								   }
									  if(!equalFlag){box1.add(b); if(player==1)playerOneCount++; if(player==2)playerTwoCount++; totalCounter++;}
								 }
					  }
				 }
			}
			 
			 // The square below uses the line's left dot as its top-left corner and the dot below
			 // the right end as its bottom-right corner.
			 if(i1+1 < MAXROW){
				 if(j1<j2){
					  if (points[i1][j1].getDown() == 1 && points[i1][j1].getRight() == 1 
					          && points[i1+1][j2].getLeft()== 1 && points[i1+1][j2].getUp() ==1) {
								//formed box
							  	 topUpX = points[i1][j1].getX();
								 topUpY = points[i1][j1].getY();
								 bottomDownX = points[i1+1][j2].getX();
								 bottomDownY = points[i1+1][j2].getY();
								 b=new Box1(topUpX,topUpY,bottomDownX,bottomDownY,player);
								  boxFound=true;
								  equalFlag = false;
								  
								  if(!suggest)
								 {
									  for(Box1 b1:box1){
								 			if(b1.topUpX == b.topUpX && b1.topUpY == b.topUpY && b1.bottomDownX == b.bottomDownX && b1.bottomDownY == b.bottomDownY){
								 			equalFlag = true;
								 			break;
								 		  }
									  	 }
									  if(!equalFlag){box1.add(b); if(player==1)playerOneCount++; if(player==2)playerTwoCount++; totalCounter++;}
							          // Returning here skips nothing, since the square below is
							          // the last one checked for a horizontal line.
							          return boxFound;
								 }
					  }
				 }
				  else{//if j1>j2
					  if (points[i1][j2].getDown() == 1 && points[i1][j2].getRight() == 1 
					          && points[i1+1][j1].getLeft()== 1 && points[i1+1][j1].getUp() ==1) {
								//formed box
							  	 topUpX = points[i1][j2].getX();
								 topUpY = points[i1][j2].getY();
								 bottomDownX = points[i1+1][j1].getX();
								 bottomDownY = points[i1+1][j1].getY();
								 b=new Box1(topUpX,topUpY,bottomDownX,bottomDownY,player);
								  boxFound=true;
								  equalFlag = false;
								  if(!suggest)
								 {
							  	 for(Box1 b1:box1){
							 			if(b1.topUpX == b.topUpX && b1.topUpY == b.topUpY && b1.bottomDownX == b.bottomDownX && b1.bottomDownY == b.bottomDownY){
							 			equalFlag = true;
							 			break;
							 		  }
							  	 }
							  	 if(!equalFlag){box1.add(b); if(player==1)playerOneCount++; if(player==2)playerTwoCount++; totalCounter++;}
							  	 return boxFound;
								 }
					  }
				  }
			 }	
		}else if(j1==j2){//Vertical
			float bottomDownX,bottomDownY, topUpX, topUpY;
			Box1 b;
			boolean equalFlag = false;
			// A vertical edge borders the square to its left (if not the first column) and the
			// square to its right (if not the last).
			if(j1-1 >= 0){
				if(i1<i2){
					if (points[i1][j1-1].getDown() == 1 && points[i1][j1-1].getRight() == 1 
						          && points[i2][j1].getLeft()== 1 && points[i2][j1].getUp() ==1) {
									//formed box
								  	 topUpX = points[i1][j1-1].getX();
									 topUpY = points[i1][j1-1].getY();
									 bottomDownX = points[i2][j1].getX();
									 bottomDownY = points[i2][j1].getY();
									 b=new Box1(topUpX,topUpY,bottomDownX,bottomDownY,player);
									  boxFound=true;
									  equalFlag = false;
									  if(!suggest)
								 {
								  	 for(Box1 b1:box1){
								 			if(b1.topUpX == b.topUpX && b1.topUpY == b.topUpY && b1.bottomDownX == b.bottomDownX && b1.bottomDownY == b.bottomDownY){
								 			equalFlag = true;
								 			break;
								 		  }
								  	 }
								  	 if(!equalFlag){box1.add(b); if(player==1)playerOneCount++; if(player==2)playerTwoCount++; totalCounter++;}
									 }
						 }
					}else if(points[i2][j1-1].getDown() == 1 && points[i2][j1-1].getRight() == 1 
					          && points[i1][j1].getLeft()== 1 && points[i1][j1].getUp() == 1) {
						  	 topUpX = points[i2][j1-1].getX();
							 topUpY = points[i2][j1-1].getY();
							 bottomDownX = points[i1][j1].getX();
							 bottomDownY = points[i1][j1].getY();
							 b=new Box1(topUpX,topUpY,bottomDownX,bottomDownY,player);
							 boxFound=true;
							 equalFlag = false;
							  if(!suggest)
								 {
							  	 for(Box1 b1:box1){
							 			if(b1.topUpX == b.topUpX && b1.topUpY == b.topUpY && b1.bottomDownX == b.bottomDownX && b1.bottomDownY == b.bottomDownY){
							 			equalFlag = true;
							 			break;
							 		  }
							  	 }
							  	 if(!equalFlag){box1.add(b); if(player==1)playerOneCount++; if(player==2)playerTwoCount++; totalCounter++;}
								 }
					  }
			}
			// The square to the right uses the upper end as top-left and the dot right of the
			// lower end as bottom-right.
			if(j1+1 < MAXCOLUMN){
				if(i1<i2){
					if (points[i1][j1].getDown() == 1 && points[i1][j1].getRight() == 1 
						          && points[i2][j1+1].getLeft()== 1 && points[i2][j1+1].getUp() ==1) {
									//formed box
								  	 topUpX = points[i1][j1].getX();
									 topUpY = points[i1][j1].getY();
									 bottomDownX = points[i2][j1+1].getX();
									 bottomDownY = points[i2][j1+1].getY();
									 b=new Box1(topUpX,topUpY,bottomDownX,bottomDownY,player);
									  boxFound=true;
									  equalFlag = false;
									  if(!suggest)
								 {
									  for(Box1 b1:box1){
								 			if(b1.topUpX == b.topUpX && b1.topUpY == b.topUpY && b1.bottomDownX == b.bottomDownX && b1.bottomDownY == b.bottomDownY){
								 			equalFlag = true;
								 			break;
								 		  }
									  }
									  if(!equalFlag){box1.add(b); if(player==1)playerOneCount++; if(player==2)playerTwoCount++; totalCounter++;}
									  return boxFound;
								 }
						 }
					}else if(points[i2][j1].getDown() == 1 && points[i2][j1].getRight() == 1 
					          && points[i1][j1+1].getLeft()== 1 && points[i1][j1+1].getUp() ==1) {
								//formed box
							  	 topUpX = points[i2][j1].getX();
								 topUpY = points[i2][j1].getY();
								 bottomDownX = points[i1][j1+1].getX();
								 bottomDownY = points[i1][j1+1].getY();
								 b=new Box1(topUpX,topUpY,bottomDownX,bottomDownY,player);
								 boxFound=true;
								 equalFlag = false;
								 if(!suggest)
								 {
									  for(Box1 b1:box1){
								 			if(b1.topUpX == b.topUpX && b1.topUpY == b.topUpY && b1.bottomDownX == b.bottomDownX && b1.bottomDownY == b.bottomDownY){
								 			equalFlag = true;
								 			break;
									  }
									  }
									  if(!equalFlag){box1.add(b); if(player==1)playerOneCount++; if(player==2)playerTwoCount++; totalCounter++;}
									  return boxFound;
								 }
					  }
			}
		}
		// Reached when no square is complete, or in suggest mode or after the above-or-left square
		// has been checked.
		return boxFound;
	}
	
	
	
	
	/**
	 * Codes follow the move from the first dot to the second: 0 up, 1 down, 2 left, 3 right, and
	 * -1 for dots that are not neighbours.
	 */
	private int direction(int i1,int j1,int i2,int j2){
		if (i1 == i2 && j1 == j2 + 1)	return 2;
		else if (i1 == i2 && j1 == j2 - 1) return 3;
		else if (j1 == j2 && i1 == i2 + 1)	return 0;
		else if (j1 == j2 && i1 == i2 - 1)	return 1;
		return -1;
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		// Requests a redraw of the board on pause; onResume below does the same.
		drawView.invalidate();
	}
	@Override
	public void onResume() {
		super.onResume();
		drawView.invalidate();
	}
	
	

	/**
	 * Board view: draws the dots, the freehand preview and every committed line using the
	 * activity's shared paint and grid.
	 */
	class DrawView extends View{ 
		public DrawView(Context context) {
			super(context);
	        // Writes to the activity's paint, so that object must exist before this view is built.
	        paint.setColor(Color.BLUE);
			}
		float x1, y1, newx1, newy1; 
		
		public void setNewParams(float x,float y,float newx,float newy){
			x1=x;
			y1=y;
			newx1=newx;
			newy1=newy;
		}
		
		@Override 
		public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
               
            for(int i = 0; i < MAXROW; i++)
            	for(int j = 0; j < MAXCOLUMN; j++){
            		// Board-edge sides are flagged -1 on every draw, so the outermost dots never
            		// report a line beyond the grid.
            		if(i == 0)
            			points[i][j].setUp(-1);
            		if(j==0)
            			points[i][j].setLeft(-1);
            		if(i == MAXROW-1)
            			points[i][j].setDown(-1);
            		if(j==MAXCOLUMN-1)
            			points[i][j].setRight(-1);
            		// Dots are drawn with a 5 px radius at the same positions computed for points
            		// in onCreate.
            		canvas.drawCircle(yInterDist * j+reminderW/2 , i*xInterDist +reminderH/2, 5, paint);
        	}
	            canvas.drawPath(mPath, paint);
	            
	            for(Path path : mPaths){
					canvas.drawPath(path, paint);
				}
				// Restores the stroke colour and width after drawing, so every frame starts from
				// the same settings.
				paint.setColor(mSignatureColor);
				paint.setStrokeWidth(mSignatureWidth);
					
		}
	}
	
	/**
	 * Holds the row and column of both dots of a committed line, not pixel positions.
	 */
	public class Path1{
		public int x1,y1,x2,y2;
		public Path1(int x11,int y11,int x22,int y22){
			this.x1=x11;
			this.y1=y11;
			this.x2=x22;
			this.y2=y22;
		}
	}
	
	/**
	 * Grid indices of a cell's top-left and bottom-right dots, as built by didNewBoxForm.
	 */
	public class Box{
		public int topUpX,topUpY,bottomDownX,bottomDownY;
		public Box(int x1,int y1,int x2,int y2){
			this.topUpX = x1;
			this.topUpY = y1;
			this.bottomDownX = x2;
			this.bottomDownY = y2;
		}
	}
	/**
	 * Pixel positions of a scored square's top-left and bottom-right dots plus its owner (1 user,
	 * 2 bot); the labelling loop maps them back to a cell.
	 */
	public class Box1{
		public float topUpX,topUpY,bottomDownX,bottomDownY;
		public int player;
		public Box1(float x1,float y1,float x2,float y2,int player){
			this.topUpX = x1;
			this.topUpY = y1;
			this.bottomDownX = x2;
			this.bottomDownY = y2;
			this.player=player;
		}
	}
	  @Override
	protected void
	     onDestroy() {
	          super.onDestroy(); 
	          // The board view is not a ViewGroup, so only its background callback is detached.
	          unbindDrawables(drawView);
	          System.gc(); 
	     }
	   /**
	    * Recursively detaches background callbacks and, for containers, unbinds every child before
	    * removing them all.
	    */
	   private void unbindDrawables(View view) {
	          if (view.getBackground() != null) { 
	              view.getBackground().setCallback(null); 
	          }
	          if (view instanceof ViewGroup) {
	              for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {unbindDrawables(((ViewGroup) view).getChildAt(i));
	              }
	              ((ViewGroup) view).removeAllViews(); 
	          } 
	     }
	  
		/**
		 * Scans every cell with the same corner-flag test as isBoxFormed and adds complete ones to
		 * boxes.
		 */
		public void didNewBoxForm() {
			for (int i = 0; i < MAXROW-1; i++) {
				for (int j = 0; j < MAXCOLUMN-1; j++) {
					if(points[i][j].getRight() == 1 && points[i][j].getDown() == 1 && points[i+1][j+1].getLeft() == 1 && points[i+1][j+1].getUp() == 1){
						Box box = new Box(i,j,i+1,j+1);
						 if(!boxes.contains(box)){
							 //formed box
							 boxes.add(box);
						 }
					}
				}
			}
		}
		/**
		 * Sets to 1 the facing sides of the two dots for the given direction code, e.g. code 3
		 * marks the first dot's right and the second dot's left.
		 */
		private void setDirection(int i1,int j1,int i2,int j2,int direction){
			if(direction ==0){	points[i1][j1].setUp(1);points[i2][j2].setDown(1);}
			if(direction ==1){	points[i1][j1].setDown(1);points[i2][j2].setUp(1);}
			if(direction ==2){	points[i1][j1].setLeft(1);points[i2][j2].setRight(1);}
			if(direction ==3){	points[i1][j1].setRight(1);points[i2][j2].setLeft(1);}
		}
		/**
		 * Exact inverse of setDirection, setting the same two sides back to 0.
		 */
		private void resetDirection(int i1,int j1,int i2,int j2,int direction){
			if(direction ==0){	points[i1][j1].setUp(0);points[i2][j2].setDown(0);}
			if(direction ==1){	points[i1][j1].setDown(0);points[i2][j2].setUp(0);}
			if(direction ==2){	points[i1][j1].setLeft(0);points[i2][j2].setRight(0);}
			if(direction ==3){	points[i1][j1].setRight(0);points[i2][j2].setLeft(0);}
		}
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// On replay iview is null, so these calls throw and the catch ignores it.
				try{
		    	iview.clearAnimation();
		    	iview.setVisibility(View.INVISIBLE);
			}
			catch(Exception e){
			}
			
			final Dialog dialog = new Dialog(this,R.style.ThemeDialogCustom);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			
			//Inflate the custom dialog layout
			
			if(width>800)
				dialog.setContentView(R.layout.customdialog2);
			else dialog.setContentView(R.layout.customdialog1);
			
			//Get the different parts from the custom layout
			
			 TextView text = (TextView) dialog.findViewById(R.id.text);
			 ImageButton b1 = (ImageButton) dialog.findViewById(R.id.b1);
			 ImageButton b2 = (ImageButton) dialog.findViewById(R.id.b2);
			 // The first button confirms the exit: it returns to DrawLineGameActivity and finishes
			 // the game, and the second button only closes the dialog.
			 b1.setOnClickListener(new OnClickListener(){
				 @Override
				 public void onClick(View v) {
						dialog.dismiss();
						Intent i = new Intent(DrawLineGameEasyPlayActivity.this,DrawLineGameActivity.class);
						startActivity(i);
						finish();
				 }});
			 b2.setOnClickListener(new OnClickListener(){
				 @Override
				 public void onClick(View v) {
						dialog.dismiss();
				 }});
			 if(width>800)
				 text.setText("Are you sure you want to exit!");
			 else
				 text.setText("Are you sure you want to exit!");
			 dialog.setCancelable(false);
	         dialog.show();
	         // Back is always consumed here; other keys fall through to the default handling.
	         return true;
			}
			
			return super.onKeyDown(keyCode, event);
		}
}
