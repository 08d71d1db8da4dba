/*
 * Runs a dots-and-boxes round between the user and a computer opponent on a landscape grid of
 * MAXROW by MAXCOLUMN vertices. A touch stroke is snapped to a straight segment when it starts and
 * ends on two vertices that sit next to each other in a row or column. Each accepted segment
 * clears its entries in pathMatrix, sets edge flags on both PointContains endpoints, and is stored
 * in mPaths for drawing and in mPaths1 for duplicate checks. isBoxFormed reads those flags to
 * credit completed cells into box1, and the cell labels are then refreshed from that list. A user
 * line that completes nothing hands the turn to the bot loop inside onTouch, which keeps moving
 * while its lines complete boxes. When every cell is credited, a result dialog appears and a win
 * is saved through DataBaseHandler.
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
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Registered as the touch listener of drawView, so onTouch below receives every stroke drawn on
 * the board.
 */
public class DrawLineGameMediumPlayActivity extends Activity implements OnTouchListener {
	DrawView drawView;
	private Paint paint;
	private Path mPath;
	DataBaseHandler dbh;
	
	/**
	 * x/y hold the previous touch position and newx/newy the latest one; together they shape the
	 * freehand stroke.
	 */
	float newx = 100, newy = 100;
	float x, y;
	/**
	 * Default stroke width; onCreate replaces it with a value chosen from the grid size.
	 */
	private float mSignatureWidth = 8.0f;
	private int mSignatureColor = Color.BLACK;
	private static final boolean DITHER_FLAG = true;
	private static final boolean GESTURE_RENDERING_ANTIALIAS = true;
	
	private ArrayList<Path> mPaths = new ArrayList<Path>();
	
	int height;
	int width;
	/**
	 * xInterDist is the vertical gap between grid rows and yInterDist the horizontal gap between
	 * columns, as the setXY calls show.
	 */
	float xInterDist;
	float yInterDist;
	/**
	 * 20% of the screen height and width; half of each is left as margin on either side of the
	 * grid.
	 */
	int reminderH;
	int reminderW;
	/**
	 * Grid size defaults; onCreate overwrites them with the application settings.
	 */
	int MAXROW = 5;
	int MAXCOLUMN = 5;
	float xyPoints[][];
	/**
	 * Vertex adjacency matrix: true means the two vertices are neighbours and the edge between
	 * them is still undrawn. A drawn edge is cleared in both index orders.
	 */
	boolean pathMatrix[][];
	/**
	 * Vertex indices snapped at touch down and touch up, or -1 when no vertex was in reach.
	 */
	int start = -1, end=-1;
	PointContains points[][];
	TextView textViews[][];
	/**
	 * 1 means the user and 2 means the bot; it is derived from the parity of lineCounter.
	 */
	int player=0;
	/**
	 * Counts drawn lines. It is decremented when a line completes a box, so the same side moves
	 * again.
	 */
	int lineCounter = 0;
	int cupPlayer = 0;
	ImageView iview;
	/**
	 * Number of cells on the board; the game ends when totalCounter, the count of credited cells,
	 * reaches it.
	 */
	int totalBoxes;
	int totalCounter = 0;
	int playerOneCount = 0;
	int playerTwoCount = 0;
	String player1;
	String player2;
	/**
	 * Set to 1 after the end-of-game handling, so the score record is written once.
	 */
	int putInDB = 0;
	/**
	 * Records whether the bot's random pass picked an edge; if it did not, the fallback pass takes
	 * the first free edge.
	 */
	boolean drawnAtleastOnce = false;
	Animation fadeInOut;
	/**
	 * Copied from the sound setting; it decides whether cell labels pulse.
	 */
	boolean animation = true;
	boolean startFromBottom = false;
	LinearLayout item;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle extra = intent.getExtras();
        // The launching intent must carry an extras bundle. "Replay" is 1 when started from the
        // result dialog, which skips the intro image.
        int replay = extra.getInt("Replay", 0);
        dbh = new DataBaseHandler(this);
        
        //Lock landscape
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		//Screen Width and Height
		WindowManager mWinMgr = (WindowManager)getSystemService(WINDOW_SERVICE);
		// The display size in pixels drives every coordinate computed below.
		width = mWinMgr.getDefaultDisplay().getWidth();
		height = mWinMgr.getDefaultDisplay().getHeight();
		
		//Padding
		reminderH = (int) (height * 0.2); 
		// Example: on a 1280x720 display reminderW is 256 and reminderH is 144, giving margins of
		// 128 and 72.
		reminderW = (int) (width * 0.2);
		
		animation = ((DrawLineGameApplication)getApplication()).getSoundOn();
		player1 = ((DrawLineGameApplication)getApplication()).getUserName();
		player2 = ((DrawLineGameApplication)getApplication()).getBotName();
		
		// Empty names from the settings fall back to fixed labels.
		if(player1.equals(""))
			player1 = "User";
		if(player2.equals(""))
			player2 = "Bot";
		
		MAXROW = ((DrawLineGameApplication)getApplication()).getRow();
		MAXCOLUMN = ((DrawLineGameApplication)getApplication()).getColumn();
		// A setting of 0 is treated as unset, and the 5x5 default is used.
		if(MAXROW == 0)
			MAXROW = 5;
		if(MAXCOLUMN == 0)
			MAXCOLUMN = 5;
		// One box per cell; for example, a 5x5 vertex grid has 4*4 = 16 boxes.
		if(MAXROW != 0 && MAXCOLUMN != 0)
			totalBoxes = (MAXCOLUMN-1)*(MAXROW-1);
		else
			totalBoxes = 4*4;
		
		// Denser grids get thinner strokes. Size 8 is tested first, so a grid with any side of 8
		// gets width 5.
		if(MAXROW == 8 || MAXCOLUMN == 8)
			mSignatureWidth = 5.0f;
		else if(MAXROW == 7 || MAXCOLUMN == 7)
			mSignatureWidth = 6.0f;
		else if(MAXROW == 6 || MAXCOLUMN == 6)
			mSignatureWidth = 7.0f;
		else
			mSignatureWidth = 8.0f;
		
		//Inter Distances
		xInterDist = ((height - reminderH)/(MAXCOLUMN-1));
		// Both gaps use integer division before conversion to float. With 1280x720 and a 5x5 grid,
		// xInterDist (rows) is (720-144)/4 = 144 and yInterDist (columns) is (1280-256)/4 = 256.
		yInterDist = ((width - reminderW)/(MAXROW-1));

		// Layer holding one label per cell, stacked above the board.
		RelativeLayout relativeLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(rlp);
		
        RelativeLayout.LayoutParams lpp[][] = new RelativeLayout.LayoutParams[(MAXROW-1)][(MAXCOLUMN-1)];
		textViews = new TextView[(MAXROW-1)][(MAXCOLUMN-1)];
		
		
		//X Y Points
		points = new PointContains[MAXROW][MAXCOLUMN];
		// Vertex (i,j) sits at x = j*yInterDist + reminderW/2, y = i*xInterDist + reminderH/2; in
		// the example, vertex (1,2) is at (640, 216).
		for(int i=0;i<MAXROW;i++)
			for(int j=0;j<MAXCOLUMN ; j++){
				points[i][j] = new PointContains();
				points[i][j].setXY(j*yInterDist + (reminderW/2), i*xInterDist + (reminderH/2));
			}
		for(int k = 0;k<MAXROW-1;k++){
			for(int l=0;l<MAXCOLUMN-1;l++){
				textViews[k][l] = new TextView(this);
				// Each label spans exactly one cell, from its top-left vertex to its bottom-right
				// one; cell (0,0) in the example is 256 by 144 at margin (128,72).
				lpp[k][l] = new RelativeLayout.LayoutParams((int)(points[k+1][l+1].getX() - points[k][l].getX()), (int)(points[k+1][l+1].getY() - points[k][l].getY()));
				lpp[k][l].leftMargin = (int)points[k][l].getX();
		        lpp[k][l].topMargin = (int)points[k][l].getY();
		        textViews[k][l].setLayoutParams(lpp[k][l]);
		        textViews[k][l].setGravity(Gravity.CENTER);
		        // Text size scales with screen width: 25 at 1280 px, 15 at 768 px.
		        textViews[k][l].setTextSize((float)(25*(width/1280.0)));
		        textViews[k][l].setTextColor(Color.RED);
		        relativeLayout.addView(textViews[k][l]);
			}
		}
		
		// Indexed by vertex number; filled by initializePathMatrix below.
		pathMatrix = new boolean[MAXROW*MAXROW][MAXCOLUMN*MAXCOLUMN];
		
		paint = new Paint();
        mPath = new Path();
        // Created after paint, because the DrawView constructor sets the paint colour; that colour
        // is set again further down.
        drawView = new DrawView(this);
        //Background
        if(width < 800)
        	drawView.setBackgroundResource(R.drawable.smallgamepage);
        else
        	drawView.setBackgroundResource(R.drawable.largegamepage);
        
        // Full-screen overlay holding the intro image, added last so it lies on top.
        RelativeLayout rlayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(width, height);
        rlayout.setLayoutParams(rllp);
		// The intro image is shown only on a first launch, not on a replay.
		if(replay == 0){
			iview = new ImageView(this);
	        iview.setBackgroundResource(R.drawable.mobilesignfinallast);
	        if(width <= 800){
	        	RelativeLayout.LayoutParams ivlp = new RelativeLayout.LayoutParams(200, 100);
		        ivlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		        iview.setLayoutParams(ivlp);
	        }
	        else{
	        	RelativeLayout.LayoutParams ivlp = new RelativeLayout.LayoutParams(300, 150);
		        ivlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		        iview.setLayoutParams(ivlp);
	        }
	        fadeInOut = AnimationUtils.loadAnimation ( this, R.anim.fadeinout );
	        // The fade plays once and then repeats five more times; the listener then hides the
	        // image.
	        fadeInOut.setRepeatCount(5);
	        iview.setAnimation(fadeInOut);
	        iview.startAnimation(fadeInOut);
	        rlayout.addView(iview);
	        fadeInOut.setAnimationListener(new AnimationListener() {
				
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
	        // Any touch on the overlay hides the intro image. Returning false leaves the event
	        // unconsumed.
	        rlayout.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					iview.clearAnimation();
					iview.setVisibility(View.INVISIBLE);
					return false;
				}
			});
		}
        
        //Path Matrix Initialization
		initializePathMatrix();
		
		// These paint settings (round stroke) serve for the vertex dots and every line.
		paint.setAntiAlias(GESTURE_RENDERING_ANTIALIAS);
		paint.setColor(mSignatureColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(mSignatureWidth);//stroke_width
		paint.setDither(DITHER_FLAG);
		
		drawView.setOnTouchListener(this);
		mPath.reset();
		// Stacking order: the board at the bottom, the cell labels over it, the intro overlay on
		// top.
		RelativeLayout rl = new RelativeLayout(this);
		rl.addView(drawView);
		rl.addView(relativeLayout);
		rl.addView(rlayout);
		setContentView(rl);
		
    }
	
	/**
	 * Handles one stroke. Down snaps the start vertex, move extends the freehand path, and up
	 * snaps the end vertex. If the stroke is valid, up then records the straight line, credits
	 * boxes, runs the bot, refreshes labels and checks for game end.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				x = event.getX();
				y = event.getY();
				// The snap radius is 0.6 of the smaller grid gap; in the example that is 0.6*144 =
				// 86.4 px.
				start = isLinePointNearToPointsArray(x, y, (xInterDist < yInterDist ? xInterDist : yInterDist)*0.6f);
				mPath.moveTo(x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				newx = event.getX();
				newy = event.getY();
				// Smooths the stroke: the previous point is the control point and the midpoint to
				// the new point is the end.
				float xx = (newx + x)/2;
				float yy = (newy + y)/2;
				mPath.quadTo(x, y, xx, yy);
				drawView.setNewParams(x, y, newx, newy);
				drawView.invalidate();
				x = newx;
				y = newy;
				break;
			case MotionEvent.ACTION_UP:
				float lastX = event.getX();
		        float lastY = event.getY();
				// The end vertex is snapped with the same radius as the start.
				end = isLinePointNearToPointsArray(lastX, lastY, (xInterDist < yInterDist ? xInterDist : yInterDist)*0.6f);
					
				// Strokes that miss a vertex, return to the same vertex, or join vertices that are
				// not neighbours are erased in the else branch.
				if(isValidLine(start, end)){
					mPath.reset();
					
					// Splits the vertex indices into grid indices; the segment runs between vertex
					// centres, not along the finger path.
					int i1 = start/MAXROW;
					int j1 = start%MAXCOLUMN;
					int i2 = end/MAXROW;
					int j2 = end%MAXCOLUMN;
					float xx1 = points[i1][j1].getX();
					float yy1 = points[i1][j1].getY();
					float xx2 = points[i2][j2].getX();
					float yy2 = points[i2][j2].getY();
					
					Path path = new Path();
					path.moveTo(xx1, yy1);
					path.lineTo(xx2, yy2);
					Path1 path1 = new Path1(i1,j1,i2,j2);
					// Edge flags are set before the duplicate check, so redrawing an existing line
					// just sets the same flags again.
					int direction = direction(i1,j1,i2,j2);
					setDirection(i1,j1,i2,j2,direction);
					boolean isNotPresentAlready = true;
					// A line already present in either orientation is not counted; control falls
					// through to the redraw after this block.
					for(Path1 p: mPaths1){
						if((p.x1 == path1.x1 && p.y1 == path1.y1 && p.x2 == path1.x2 && p.y2 == path1.y2)||(p.x1 == path1.x2 && p.y1 == path1.y2 && p.x2 == path1.x1 && p.y2 == path1.y1)){
							isNotPresentAlready = false;
							break;
						}
					}
					
					if(isNotPresentAlready){
						// Example: lineCounter 0 gives player 1, and the counter becomes 1.
						player = (lineCounter % 2) == 0?1:2;
						lineCounter++;
						
						// Cleared in both orders, so the bot's scans no longer offer this edge.
						pathMatrix[MAXROW * i1 + j1][MAXROW * i2 + j2] = false;
						pathMatrix[MAXROW * i2 + j2][MAXROW * i1 + j1] = false;
						
						// Credits the user with any cell this line completes.
						boolean boxFormed = isBoxFormed(i1,j1,i2,j2,player, false);
						
						if(!boxFormed){
							mPaths1.add(path1);
							mPaths.add(path);
							drawView.invalidate();
							drawnAtleastOnce = false;
							// The do-while below repeats while the bot's last edge completes a
							// box. That test uses suggest true, so nothing is credited twice. When
							// no free edge remains, i1..j2 stay -1 and the test returns false,
							// ending the loop.
							Random rdm = new Random();
							int repeatFor = 0;
							// Bot's turn: take a line that completes a box, otherwise a random free line; repeat while it keeps completing boxes
							do{
								i1 = -1;
								i2 = -1;
								j1 = -1;
								j2 = -1;
								int forFlag = 0;
								// First pass: each free edge is tried by setting its flags and
								// testing with suggest true, which credits nothing. The edge is
								// kept if a box would form; otherwise resetDirection undoes the
								// flags. repeatFor ends as 1 when edges were tried and none
								// completed a box.
								for(int m=0;m<MAXROW*MAXROW;m++){
									if(forFlag == 1)
										break;
									for(int n=0;n<MAXCOLUMN*MAXCOLUMN;n++){
										if(pathMatrix[m][n]){
											i1 = m/MAXROW;
											j1 = m%MAXROW;
											i2 = n/MAXROW;
											j2 = n%MAXROW;
											int newdirection = direction(i1,j1,i2,j2);
											setDirection(i1,j1,i2,j2,newdirection);
											boolean newboxFormed = isBoxFormed(i1,j1,i2,j2,2, true);
											if(newboxFormed){
												// The chosen edge's flags stay set from the trial
												// above.
												pathMatrix[m][n] = false;
												pathMatrix[n][m] = false;
												Path1 newpath1 = new Path1(i1,j1,i2,j2);
												mPaths1.add(newpath1);
												forFlag = 1;
												repeatFor = 0;
												break;
											}
											else{
												repeatFor = 1;
												resetDirection(i1,j1,i2,j2,newdirection);
											}
										}
									}
								}
								
								if(repeatFor == 1){
									// nextInt(77)%2 is a coin flip: an even value scans from the
									// top, an odd value from the bottom.
									startFromBottom = ((rdm.nextInt(77))%2) == 0?false:true;
									if(startFromBottom == false){
										for(int m=0;m<MAXROW*MAXROW;m++){
											if(forFlag == 1)
												break;
											for(int n=0;n<MAXCOLUMN*MAXCOLUMN;n++){
												// Each free entry draws a fresh number. random%9 ==
												// 0 holds for 12 of the 100 values (0, 9, ..., 99),
												// so each entry is taken with a 12% chance; the
												// first hit in scan order ends the pass.
												int random = rdm.nextInt(100);
												if(pathMatrix[m][n] && (random%9)==0){
													i1 = m/MAXROW;
													j1 = m%MAXROW;
													i2 = n/MAXROW;
													j2 = n%MAXROW;
													pathMatrix[m][n] = false;
													pathMatrix[n][m] = false;
													Path1 newpath1 = new Path1(i1,j1,i2,j2);
													mPaths1.add(newpath1);
													forFlag = 1;
													repeatFor = 0;
													drawnAtleastOnce = true;
													break;
												}
											}
										}
										// If the random pass took nothing, the first free edge in
										// the same scan order is taken.
										if(drawnAtleastOnce == false){
											forFlag = 0;
											for(int m=0;m<MAXROW*MAXROW;m++){
												if(forFlag == 1)
													break;
												for(int n=0;n<MAXCOLUMN*MAXCOLUMN;n++){
													if(pathMatrix[m][n]){
														i1 = m/MAXROW;
														j1 = m%MAXROW;
														i2 = n/MAXROW;
														j2 = n%MAXROW;
														pathMatrix[m][n] = false;
														pathMatrix[n][m] = false;
														Path1 newpath1 = new Path1(i1,j1,i2,j2);
														mPaths1.add(newpath1);
														forFlag = 1;
														repeatFor = 0;
														break;
													}
												}
											}
										}
									}
									else if(startFromBottom == true){
										// Mirrors the top-down pass, scanning from the highest
										// index.
										for(int m=(MAXROW*MAXROW)-1;m>=0;m--){
											if(forFlag == 1)
												break;
											for(int n=(MAXCOLUMN*MAXCOLUMN)-1;n>=0;n--){
												int random = rdm.nextInt(100);
												if(pathMatrix[m][n] && (random%9)==0){
													i1 = m/MAXROW;
													j1 = m%MAXROW;
													i2 = n/MAXROW;
													j2 = n%MAXROW;
													pathMatrix[m][n] = false;
													pathMatrix[n][m] = false;
													Path1 newpath1 = new Path1(i1,j1,i2,j2);
													mPaths1.add(newpath1);
													forFlag = 1;
													repeatFor = 0;
													drawnAtleastOnce = true;
													break;
												}
											}
										}
										if(drawnAtleastOnce == false){
											forFlag = 0;
											for(int m=(MAXROW*MAXROW)-1;m>=0;m--){
												if(forFlag == 1)
													break;
												for(int n=(MAXCOLUMN*MAXCOLUMN)-1;n>=0;n--){
													if(pathMatrix[m][n]){
														i1 = m/MAXROW;
														j1 = m%MAXROW;
														i2 = n/MAXROW;
														j2 = n%MAXROW;
														pathMatrix[m][n] = false;
														pathMatrix[n][m] = false;
														Path1 newpath1 = new Path1(i1,j1,i2,j2);
														mPaths1.add(newpath1);
														forFlag = 1;
														repeatFor = 0;
														break;
													}
												}
											}
										}
									}
								}
								
								// Draws the edge whose indices the passes above left in i1..j2;
								// they stay -1 only when the first pass found no free edge.
								if(i1!=-1 && j1!=-1 && i2!=-1 && j2!=-1){
									xx1 = points[i1][j1].getX();
									yy1 = points[i1][j1].getY();
									xx2 = points[i2][j2].getX();
									yy2 = points[i2][j2].getY();
									
									int newdirection = direction(i1,j1,i2,j2);
									setDirection(i1,j1,i2,j2,newdirection);
									Path newpath = new Path();
									newpath.moveTo(xx1, yy1);
									newpath.lineTo(xx2, yy2);
									mPaths.add(newpath);
									// Trace: the user's first line left lineCounter at 1. It
									// becomes 2 here, so player reads 1, ready for the user's next
									// line. isBoxFormed below is passed 2, so the bot is credited,
									// and a completed box drops the counter back to 1.
									lineCounter++;
									player = (lineCounter % 2) == 0?1:2;
									
									boolean newboxFormed = isBoxFormed(i1,j1,i2,j2,2, false);
									if(newboxFormed)
										lineCounter--;
									drawView.invalidate();
								}
								
							}while(isBoxFormed(i1,j1,i2,j2,player,true));
							
						}
						else{
							// The user completed a box, so the increment is undone (for example 1
							// back to 0); the user's next line again maps to player 1.
							lineCounter--;
							mPaths1.add(path1);
							mPaths.add(path);
							drawView.invalidate();
						}
						
						mPaths1.add(path1);
						mPaths.add(path);
						drawView.invalidate();
						
						// Every credited cell is relabelled after each accepted line. The rough
						// ii/jj estimate is replaced by the vertex whose coordinates exactly equal
						// the box's top-left corner, since Box1 copies those floats from points.
						for(Box1 b: box1){
							int ii = (int)((b.topUpY)/xInterDist - (reminderH/2));
							int jj = (int)((b.topUpX)/yInterDist - (reminderW/2));
			
							int brk = 0;
							for(int k=0;k<MAXROW;k++){
								for(int l=0;l<MAXCOLUMN;l++){
									if(points[k][l].getX() == b.topUpX && points[k][l].getY() == b.topUpY){
										brk = 1;
										ii = k;
										jj = l;
										break;
									}
								}
								if(brk == 1)
									break;
							}
			
							// User cells show the user name in blue; any other owner shows the bot
							// name in red.
							if(b.player == 1){
								textViews[ii][jj].setTextColor(Color.BLUE);
								textViews[ii][jj].setText(player1);
							}
							else{
								textViews[ii][jj].setTextColor(Color.RED);
								textViews[ii][jj].setText(player2);
							}
							// Labels pulse forever and are restarted on each accepted line. At game
							// end, the loop below stops them.
							if(animation){
								final AnimationSet set = new AnimationSet(true);
								Animation animations = new AlphaAnimation(0.2f, 1.0f);
								animations.setDuration(2000);
								animations.setStartOffset(300);
								animations.setRepeatCount(Animation.INFINITE);
								set.addAnimation(animations);
								textViews[ii][jj].startAnimation(set);
							}
						}
						
						// The game ends when every cell is credited, for example 16 on a 5x5 grid.
						if(totalCounter == totalBoxes){
							for(int cntri=0; cntri<MAXROW-1; cntri++){
								for(int cntrj=0; cntrj<MAXCOLUMN-1; cntrj++){
									try{
										textViews[cntri][cntrj].clearAnimation();
									}
									catch(Exception e){
										
									}
								}
							}
							// A record is stored only when the user owns strictly more cells, at
							// 10 points per cell; 9 cells give 90.
							if(putInDB == 0){
								if(playerOneCount > playerTwoCount){
									Foundation fd1 = new Foundation(0, player1, null, 0, 0, null, 0, playerOneCount*10);
									dbh.addFoundation(fd1);
								}
							}
							putInDB = 1;
							
							// The result dialog cannot be cancelled, so one of its buttons must be
							// chosen. Replay restarts this activity with Replay 1, and Quit opens
							// DrawLineGameActivity.
							final Dialog dialog = new Dialog(this, R.style.ThemeDialogCustom);
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							if(width > 800)
								dialog.setContentView(R.layout.customdialog2);
							else
								dialog.setContentView(R.layout.customdialog1);
							
							TextView text = (TextView) dialog.findViewById(R.id.text);
							ImageButton b1 = (ImageButton) dialog.findViewById(R.id.b1);
							ImageButton b2 = (ImageButton) dialog.findViewById(R.id.b2);
							if(width > 800){
								b1.setImageResource(R.drawable.replaybigt);
								b2.setImageResource(R.drawable.quitbigt);
							}
							else{
								b1.setImageResource(R.drawable.replaysmallt);
								b2.setImageResource(R.drawable.quitsmallt);
							}
							b1.setOnClickListener(new OnClickListener() {
								public void onClick(View v) {
									dialog.dismiss();
									Intent i = new Intent(DrawLineGameMediumPlayActivity.this, DrawLineGameMediumPlayActivity.class);
									i.putExtra("Replay", 1);
									startActivity(i);
									finish();
								}
							});
							b2.setOnClickListener(new OnClickListener() {
								public void onClick(View v) {
									dialog.dismiss();
									Intent i = new Intent(DrawLineGameMediumPlayActivity.this, DrawLineGameActivity.class);
									startActivity(i);
									finish();
								}
							});
							if(playerOneCount > playerTwoCount)
								text.setText("You Won!!!\nScore: "+(playerOneCount*10));
							else if(playerOneCount < playerTwoCount)
								text.setText("You Lost!!!\nScore: 0");
							else
								text.setText("Match Drawn!!!\nScore: 000");
						    dialog.setCancelable(false);
						    dialog.show();
						}
						// The event is consumed once a new line has been processed.
						return true;
					}
					drawView.invalidate();
				}
				else{
					mPath.reset();
					drawView.invalidate();
				}
				break;
		}
		return true;
	}
	
	/**
	 * Rows are numbered i*MAXCOLUMN+j and columns m*MAXCOLUMN+n; an entry is true when the
	 * vertices differ by one step in a row or column. On a 5x5 grid, vertex (1,2) is index 7, with
	 * neighbours 2, 6, 8 and 12.
	 */
	private void initializePathMatrix() {
		int row = 0;
		int column = 0;
		for(int i=0; i<MAXROW;i++){
			for(int j=0; j<MAXCOLUMN; j++){
				for(int m=0; m<MAXROW; m++){
					for(int n=0; n<MAXCOLUMN; n++){
						if(((i == m) && (j == (n+1) || j == (n-1))) || ((j == n) && (i == (m+1) || i == (m-1)))){
							pathMatrix[row][column] = true;
						}
						else{
							pathMatrix[row][column] = false;
						}
						column++;
					}
				}
				column = 0;
				row++;
			}
		}
	}
	
	/**
	 * Returns the row-major index (row * MAXCOLUMN + column) of the nearest vertex closer than
	 * radius, or -1. The caller uses 0.6 of the smaller spacing, so snap circles of neighbouring
	 * vertices overlap and the nearer vertex wins.
	 */
	private int isLinePointNearToPointsArray(float x, float y,float radius) {
		int count=0, nearest=-1;
		for(int i=0;i<MAXROW;i++)
			for(int j=0;j<MAXCOLUMN ; j++){
				// Squared distance; the radius then shrinks to each closer match, so a later
				// vertex must be strictly nearer to replace the earlier one.
				float rad = ((points[i][j].getX() - x) * (points[i][j].getX() - x)) + ((points[i][j].getY() - y) * (points[i][j].getY() - y));
				if(FloatMath.sqrt(rad) < radius){
					radius = FloatMath.sqrt(rad); nearest = count;}
				count++;
			}
		return nearest;
	}
	

	/**
	 * True only for two distinct snapped vertices one step apart horizontally or vertically;
	 * diagonal and longer spans are rejected.
	 */
	private boolean isValidLine(int start, int end) {
		if(start != end && start != -1 && end != -1){
			int i1 = start/MAXROW;
			int j1 = start%MAXCOLUMN;
			int i2 = end/MAXROW;
			int j2 = end%MAXCOLUMN;
			if ((i1 == i2 && (j1 == (j2 + 1) || j1 == (j2 - 1)))|| (j1 == j2 && (i1 == (i2 + 1) || i1 == (i2 - 1))))
				return true;
		}
		return false;
	}
	
	/**
	 * Codes are from the first endpoint's view: 0 means the second is in the row above, 1 below, 2
	 * to the left and 3 to the right. -1 means not adjacent, and setDirection ignores it.
	 */
	private int direction(int i1, int j1, int i2, int j2) {
		if (i1 == i2 && j1 == (j2 + 1))
			return 2;// left
		else if (i1 == i2 && j1 == (j2 - 1))
			return 3;// right
		else if (j1 == j2 && i1 == (i2 + 1))
			return 0;// up
		else if (j1 == j2 && i1 == (i2 - 1))
			return 1;// down
		return -1;
	}
	
	/**
	 * Both lifecycle hooks only request a redraw of the board.
	 */
	@Override
	public void onPause() {
		super.onPause();
		drawView.invalidate();
	}
	@Override
	public void onResume() {
		super.onResume();
		drawView.invalidate();
		
	}
	
	/**
	 * Holds the grid indices of a line's endpoints (x1/y1 are row and column of the first); the
	 * duplicate check compares it in both orientations.
	 */
	public class Path1{
		public int x1, y1, x2, y2;
		public Path1(int x1, int y1, int x2, int y2){
			this.x1 = x1;
			this.y1 = y1;
			this.x2 = x2;
			this.y2 = y2;
		}
	}
	
	ArrayList<Path1> mPaths1 = new ArrayList<Path1>();
	
	/**
	 * Draws the vertex dots, the current freehand stroke and all committed lines from the
	 * activity's shared fields.
	 */
	class DrawView extends View {
		float x1, y1, newx1, newy1;
		
		public DrawView(Context context) {
			super(context);
			paint.setColor(Color.BLUE);
		}
		
		/**
		 * Stores the latest stroke segment from onTouch.
		 */
		public void setNewParams(float x, float y, float newx, float newy){
			x1 = x;
			y1= y;
			newx1 = newx;
			newy1 = newy;
		}
		
		@Override
		public void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			for(int i=0;i<MAXROW;i++)
				for(int j=0;j<MAXCOLUMN ; j++){
					// Vertex positions are recomputed on each draw, and border vertices get -1 on
					// their outward side to mark that no neighbour exists there.
					points[i][j].setXY(j*yInterDist + (reminderW/2), i*xInterDist + (reminderH/2));
					
					if(i == 0){
						points[i][j].setUp(-1);
					}
					if(j == 0){
						points[i][j].setLeft(-1);
					}
					if(i == MAXROW-1){
						points[i][j].setDown(-1);
					}
					if(j == MAXCOLUMN-1){
						points[i][j].setRight(-1);
					}
		
					canvas.drawCircle(j*yInterDist + (reminderW/2), i*xInterDist + (reminderH/2), 5, paint);
				}
			
			// The freehand stroke is drawn first, then every committed straight line.
			canvas.drawPath(mPath, paint);
			for (Path path : mPaths) {
				canvas.drawPath(path, paint);
			}
			// The paint is restored to the configured colour and width after each draw.
			paint.setColor(mSignatureColor);
			paint.setStrokeWidth(mSignatureWidth);
		}
	}
	/**
	 * Grid indices of a cell's top-left and bottom-right vertices.
	 */
	public class Box{
		public int topUpX, topUpY, bottomDownX, bottomDownY;
		public Box(int x1, int y1, int x2, int y2){
			this.topUpX = x1;
			this.topUpY = y1;
			this.bottomDownX = x2;
			this.bottomDownY = y2;
		}
	}
	
	/**
	 * Pixel coordinates of a credited cell's top-left and bottom-right corners plus its owner. The
	 * corners identify the cell for duplicate checks and for locating its label.
	 */
	public class Box1{
		public float topUpX, topUpY, bottomDownX, bottomDownY;
		public int player;
		public Box1(float x1, float y1, float x2, float y2, int player){
			this.topUpX = x1;
			this.topUpY = y1;
			this.bottomDownX = x2;
			this.bottomDownY = y2;
			this.player = player;
		}
	}
	/**
	 * boxes is filled by didNewBoxForm; box1 holds the credited cells used for labels and scoring.
	 */
	ArrayList<Box> boxes = new ArrayList<Box>();
	ArrayList<Box1> box1 = new ArrayList<Box1>();
	
	/**
	 * Cell (i,j) counts as complete when its top-left vertex has right and down edges and its
	 * bottom-right vertex has left and up edges.
	 */
	public void didNewBoxForm(){
		for(int i=0;i<MAXROW-1;i++){
			for(int j = 0; j<MAXCOLUMN-1;j++){
				if(points[i][j].getRight() == 1 && points[i][j].getDown() == 1 && points[i+1][j+1].getLeft() == 1 && points[i+1][j+1].getUp() == 1){
					Box box = new Box(i,j,i+1,j+1);
					if(!boxes.contains(box))
						boxes.add(box);
				}
			}
		}
	}
	
	/**
	 * Checks the one or two cells that the edge between (i1,j1) and (i2,j2) borders. A cell is
	 * complete when its top-left vertex has down and right flags and its bottom-right vertex has
	 * left and up flags. With suggest true it only tests; otherwise each new cell is added to box1
	 * and credited to player.
	 */
	public boolean isBoxFormed(int i1, int j1, int i2, int j2, int player, boolean suggest) {
		boolean boxFound = false;
		Box1 b;
		// Negative indices return false; the bot loop relies on this to stop when no edge was
		// chosen.
		if(i1 < 0|| j1 < 0 ||i2 < 0 ||j2 < 0)
			return false;
		else if (i1 == i2) {
			if ((i1 - 1) >= 0) {
				// Endpoints are ordered by column so the corner vertices are found whichever end
				// was drawn first.
				if (j1 < j2) {
					if (points[i1 - 1][j1].getDown() == 1 && points[i1 - 1][j1].getRight() == 1 && points[i1][j2].getLeft() == 1 && points[i1][j2].getUp() == 1) {
						float x1 = points[i1 - 1][j1].getX();
						float y1 = points[i1 - 1][j1].getY();
						float x2 = points[i1][j2].getX();
						float y2 = points[i1][j2].getY();
						b = new Box1(x1,y1,x2,y2,player);
						boolean equalFlag = false;
						boxFound = true;
						// boxFound is already true here; the coordinate comparison only keeps a
						// cell from being credited twice.
						if(!suggest){
							for(Box1 b1: box1){
								if((b1.topUpX == b.topUpX) && (b1.topUpY == b.topUpY) && (b1.bottomDownX == b.bottomDownX) && (b1.bottomDownY == b.bottomDownY)){
									equalFlag = true;
									break;
								}
							}
							if(!equalFlag){
								box1.add(b);
								if(player == 1)
									playerOneCount++;
								if(player == 2)
									playerTwoCount++;
								totalCounter++;
							}
						}
					}
				} else {
					if (points[i1 - 1][j2].getDown() == 1 && points[i1 - 1][j2].getRight() == 1
							&& points[i1][j1].getLeft() == 1 && points[i1][j1].getUp() == 1) {
						float x1 = points[i1 - 1][j2].getX();
						float y1 = points[i1 - 1][j2].getY();
						float x2 = points[i1][j1].getX();
						float y2 = points[i1][j1].getY();
						b = new Box1(x1,y1,x2,y2,player);
						boolean equalFlag = false;
						boxFound = true;
						if(!suggest){
							for(Box1 b1: box1){
								if((b1.topUpX == b.topUpX) && (b1.topUpY == b.topUpY) && (b1.bottomDownX == b.bottomDownX) && (b1.bottomDownY == b.bottomDownY)){
									equalFlag = true;
									break;
								}
							}
							if(!equalFlag){
								box1.add(b);
								if(player == 1)
									playerOneCount++;
								if(player == 2)
									playerTwoCount++;
								totalCounter++;
							}
						}
					}
				}
			}
			// Cell below the horizontal edge, tested with the same rule.
			if ((i1 + 1) < MAXROW) {
				if (j1 < j2) {
					if (points[i1][j1].getDown() == 1 && points[i1][j1].getRight() == 1 && points[i1 + 1][j2].getLeft() == 1 && points[i1 + 1][j2].getUp() == 1) {
						float x1 = points[i1][j1].getX();
						float y1 = points[i1][j1].getY();
						float x2 = points[i1 + 1][j2].getX();
						float y2 = points[i1 + 1][j2].getY();
						b = new Box1(x1,y1,x2,y2,player);
						boolean equalFlag = false;
						boxFound = true;
						if(!suggest){
							for(Box1 b1: box1){
								if((b1.topUpX == b.topUpX) && (b1.topUpY == b.topUpY) && (b1.bottomDownX == b.bottomDownX) && (b1.bottomDownY == b.bottomDownY)){
									equalFlag = true;
									break;
								}
							}
							if(!equalFlag){
								box1.add(b);
								if(player == 1)
									playerOneCount++;
								if(player == 2)
									playerTwoCount++;
								totalCounter++;
							}
						}
					}
				} else {
					if (points[i1][j2].getDown() == 1 && points[i1][j2].getRight() == 1
							&& points[i1 + 1][j1].getLeft() == 1 && points[i1 + 1][j1].getUp() == 1) {
						float x1 = points[i1][j2].getX();
						float y1 = points[i1][j2].getY();
						float x2 = points[i1 + 1][j1].getX();
						float y2 = points[i1 + 1][j1].getY();
						b = new Box1(x1,y1,x2,y2,player);
						boolean equalFlag = false;
						boxFound = true;
						if(!suggest){
							for(Box1 b1: box1){
								if((b1.topUpX == b.topUpX) && (b1.topUpY == b.topUpY) && (b1.bottomDownX == b.bottomDownX) && (b1.bottomDownY == b.bottomDownY)){
									equalFlag = true;
									break;
								}
							}
							if(!equalFlag){
								box1.add(b);
								if(player == 1)
									playerOneCount++;
								if(player == 2)
									playerTwoCount++;
								totalCounter++;
							}
						}
					}
				}
			}
		} else if (j1 == j2) {
			// A vertical edge borders the cell to its left and the cell to its right.
			if ((j1 - 1) >= 0) {
				if (i1 < i2) {
					if (points[i1][j1 - 1].getDown() == 1 && points[i1][j1 - 1].getRight() == 1
							&& points[i2][j1].getLeft() == 1 && points[i2][j1].getUp() == 1) {
						float x1 = points[i1][j1 - 1].getX();
						float y1 = points[i1][j1 - 1].getY();
						float x2 = points[i2][j1].getX();
						float y2 = points[i2][j1].getY();
						b = new Box1(x1,y1,x2,y2,player);
						boolean equalFlag = false;
						boxFound = true;
						if(!suggest){
							for(Box1 b1: box1){
								if((b1.topUpX == b.topUpX) && (b1.topUpY == b.topUpY) && (b1.bottomDownX == b.bottomDownX) && (b1.bottomDownY == b.bottomDownY)){
									equalFlag = true;
									break;
								}
							}
							if(!equalFlag){
								box1.add(b);
								if(player == 1)
									playerOneCount++;
								if(player == 2)
									playerTwoCount++;
								totalCounter++;
							}
						}
					}
				} else {
					if (points[i2][j1 - 1].getDown() == 1 && points[i2][j1 - 1].getRight() == 1
							&& points[i1][j1].getLeft() == 1 && points[i1][j1].getUp() == 1) {
						float x1 = points[i2][j1 - 1].getX();
						float y1 = points[i2][j1 - 1].getY();
						float x2 = points[i1][j1].getX();
						float y2 = points[i1][j1].getY();
						b = new Box1(x1,y1,x2,y2,player);
						boolean equalFlag = false;
						boxFound = true;
						if(!suggest){
							for(Box1 b1: box1){
								if((b1.topUpX == b.topUpX) && (b1.topUpY == b.topUpY) && (b1.bottomDownX == b.bottomDownX) && (b1.bottomDownY == b.bottomDownY)){
									equalFlag = true;
									break;
								}
							}
							if(!equalFlag){
								box1.add(b);
								if(player == 1)
									playerOneCount++;
								if(player == 2)
									playerTwoCount++;
								totalCounter++;
							}
						}
					}
				}
			}
			// Cell to the right of the vertical edge.
			if ((j1 + 1) < MAXCOLUMN) {
				if (i1 < i2) {
					if (points[i1][j1].getDown() == 1 && points[i1][j1].getRight() == 1 && points[i2][j1 + 1].getLeft() == 1 && points[i2][j1 + 1].getUp() == 1) {
						float x1 = points[i1][j1].getX();
						float y1 = points[i1][j1].getY();
						float x2 = points[i2][j1 + 1].getX();
						float y2 = points[i2][j1 + 1].getY();
						b = new Box1(x1,y1,x2,y2,player);
						boolean equalFlag = false;
						boxFound = true;
						if(!suggest){
							for(Box1 b1: box1){
								if((b1.topUpX == b.topUpX) && (b1.topUpY == b.topUpY) && (b1.bottomDownX == b.bottomDownX) && (b1.bottomDownY == b.bottomDownY)){
									equalFlag = true;
									break;
								}
							}
							if(!equalFlag){
								box1.add(b);
								if(player == 1)
									playerOneCount++;
								if(player == 2)
									playerTwoCount++;
								totalCounter++;
							}
						}
					}
				} else {
					if (points[i2][j1].getDown() == 1 && points[i2][j1].getRight() == 1
							&& points[i1][j1 + 1].getLeft() == 1 && points[i1][j1 + 1].getUp() == 1) {
						float x1 = points[i2][j1].getX();
						float y1 = points[i2][j1].getY();
						float x2 = points[i1][j1 + 1].getX();
						float y2 = points[i1][j1 + 1].getY();
						b = new Box1(x1,y1,x2,y2,player);
						boolean equalFlag = false;
						boxFound = true;
						if(!suggest){
							for(Box1 b1: box1){
								if((b1.topUpX == b.topUpX) && (b1.topUpY == b.topUpY) && (b1.bottomDownX == b.bottomDownX) && (b1.bottomDownY == b.bottomDownY)){
									equalFlag = true;
									break;
								}
							}
							if(!equalFlag){
								box1.add(b);
								if(player == 1)
									playerOneCount++;
								if(player == 2)
									playerTwoCount++;
								totalCounter++;
							}
						}
					}
				}
			}
		}
		// True if either bordering cell is complete. A line that closes two cells credits both and
		// raises totalCounter by 2.
		return boxFound;
	}
	
	/**
	 * Marks the edge on both endpoints with mirrored flags; for example, direction 3 sets right on
	 * the first vertex and left on the second.
	 */
	private void setDirection(int i1, int j1, int i2, int j2, int direction) {
		if (direction == 0) {
			points[i1][j1].setUp(1);
			points[i2][j2].setDown(1);
		}

		if (direction == 1) {
			points[i1][j1].setDown(1);
			points[i2][j2].setUp(1);
		}

		if (direction == 2) {
			points[i1][j1].setLeft(1);
			points[i2][j2].setRight(1);
		}

		if (direction == 3) {
			points[i1][j1].setRight(1);
			points[i2][j2].setLeft(1);
		}
	}

	/**
	 * Clears the same mirrored flags; the bot uses it to undo a trial edge that completed nothing.
	 */
	private void resetDirection(int i1, int j1, int i2, int j2, int direction) {
		if (direction == 0) {
			points[i1][j1].setUp(0);
			points[i2][j2].setDown(0);
		}

		if (direction == 1) {
			points[i1][j1].setDown(0);
			points[i2][j2].setUp(0);
		}

		if (direction == 2) {
			points[i1][j1].setLeft(0);
			points[i2][j2].setRight(0);
		}

		if (direction == 3) {
			points[i1][j1].setRight(0);
			points[i2][j2].setLeft(0);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens a confirmation dialog instead of leaving directly.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// iview exists only when Replay was 0; on a replay it is null and the catch absorbs
			// the exception.
			try{
				iview.clearAnimation();
				iview.setVisibility(View.INVISIBLE);
			}
			catch(Exception e){
				
			}
			
			final Dialog dialog = new Dialog(this, R.style.ThemeDialogCustom);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			if(width > 800)
				dialog.setContentView(R.layout.customdialog2);
			else
				dialog.setContentView(R.layout.customdialog1);
			
			TextView text = (TextView) dialog.findViewById(R.id.text);
			ImageButton b1 = (ImageButton) dialog.findViewById(R.id.b1);
			ImageButton b2 = (ImageButton) dialog.findViewById(R.id.b2);
			// Here b1 leaves for DrawLineGameActivity and b2 only closes the dialog; no button
			// images are set, so the layout's own images stay.
			b1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
					Intent i = new Intent(DrawLineGameMediumPlayActivity.this, DrawLineGameActivity.class);
					startActivity(i);
					finish();
				}
			});
			b2.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			if(width <= 800)
				text.setText("Are you sure you want to exit!");
			else
				text.setText("Are you sure you want to exit!");
		    dialog.setCancelable(false);
		    dialog.show();
		    // The dialog decides, so back is not passed on to the default handling.
		    return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbindDrawables(drawView);
		System.gc();
	}
	/**
	 * Walks view groups depth first, detaching each background callback and then removing the
	 * group's children.
	 */
	private void unbindDrawables(View view) {
	    if (view.getBackground() != null) {
	    	view.getBackground().setCallback(null);
	    }
	    if (view instanceof ViewGroup) {
	    	int j = ((ViewGroup) view).getChildCount();
	        for (int i = 0; i < j; i++) {
	            unbindDrawables(((ViewGroup) view).getChildAt(i));
	        }
	        ((ViewGroup) view).removeAllViews();
	    }
	}
}
