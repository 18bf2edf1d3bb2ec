/*
 * A rotary dial: each draw rotates the circle bitmap by angle degrees about its centre. Dragging
 * adds the change in touch bearing around that centre to angleRadians and derives angle from it;
 * on release snapToSection picks the nearer end of the current range among the stops 0, 60, 120,
 * 240, 300 and 360 and starts a Timer running ChannelTurnTask toward it. A new touch cancels that
 * timer and resynchronises the radians from angle. setSection jumps straight to a stop without a
 * spin.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.app.resources.DrawableIds;
import com.cyvitec.util.ChannelSelector;

import java.util.Timer;

public class TXChannelTurnView extends View{
	
	private static final int SECTION_0_DEG = 0;
	private static final int SECTION_60_DEG = 60;
	private static final int SECTION_120_DEG = 120;
	private static final int SECTION_240_DEG = 240;
	private static final int SECTION_300_DEG = 300;

	
	private Bitmap circleBitmap;
	private Paint paint;
	private Matrix matrix;
	private int bitmapWidth;
	private int bitmapHeight;
	/**
	 * angleRadians accumulates drag movement while angle, in whole degrees, drives drawing and
	 * snapping; onTouchMove, setSection and onTouchDown keep the two in step.
	 */
	private double angleRadians;
	int angle;
	private float centerX;
	private float centerY;
	private float touchX;
	private float touchY;
	/**
	 * The pivot is taken from the bitmap size on the first touch, so it is in bitmap coordinates,
	 * which onDraw also uses by drawing at the origin.
	 */
	private boolean centerInitialized = false;
	Timer timer;
	Handler handler = new ChannelTurnHandler(this);
	ChannelSelector listener;
	private static final long SNAP_DELAY_MS = 500;

	public TXChannelTurnView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TXChannelTurnView(Context context) {
		super(context);
		init(context);
	}

	public TXChannelTurnView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Wrap the angle around the period.
	 * 
	 * @param angle
	 *            to wrap.
	 * @param start
	 *            of the angle period.
	 * @param period
	 *            length of the angle period.
	 * @return wrapped angle.
	 */
	private double wrapAngle(double angle, double start, double period) {
		if (angle < start) {
			return period - (start - angle);
		} else if (angle > period) {
			return angle - period;
		}
		
		return angle;
	}

	private void snapToSection() {
		int deg;
		int section;
		boolean direction;
		
		// Boundary values take the first matching range, e.g. exactly 60 falls here and, being at
		// least 30, snaps to 60 as section 2; direction is true when snapping to the upper end.
		if(angle >= 0 && angle <= 60){
			if(angle < 30){
				//rotate SECTION_0_DEG, section =1, direction = false
				direction = false;
				deg = SECTION_0_DEG;
				section = 1;
			}else{
				//rotate SECTION_60_DEG, section =2, direction = true
				direction = true;
				deg = SECTION_60_DEG;
				section = 2;
			}
		}else if(angle >= 60 && angle <=120){
			if(angle < 90){
				//rotate SECTION_60_DEG, section =2, direction = false
				direction = false;
				deg = SECTION_60_DEG;
				section = 2;
			}else{
				//rotate SECTION_120_DEG, section =3, direction = true
				direction = true;
				deg = SECTION_120_DEG;
				section = 3;
			}
		}else if(angle >= 120 && angle <=240){
			if(angle < 180){
				//rotate SECTION_120_DEG, section =3, direction = false
				direction = false;
				deg = SECTION_120_DEG;
				section = 3;
			}else{
				//rotate SECTION_240_DEG, section =4, direction = true
				direction = true;
				deg = SECTION_240_DEG;
				section = 4;
			}
		}else if(angle >= 240 && angle <=300){
			if(angle < 270){
				//rotate SECTION_240_DEG, section =4, direction = false
				direction = false;
				deg = SECTION_240_DEG;
				section = 4;
			}else{
				//rotate SECTION_300_DEG, section =5, direction = true
				direction = true;
				deg = SECTION_300_DEG;
				section = 5;
			}
		}else if(angle >= 300 && angle <=360){
			if(angle < 330){
				//rotate SECTION_300_DEG, section =5, direction = false
				direction = false;
				deg = SECTION_300_DEG;
				section = 5;
			}else{
				//rotate 360 deg, section =1, direction = true
				direction = true;
				// Angles from 330 up snap to 360, which draws the same as 0 and is reported as
				// section 1.
				deg = 360;
				section = 1;
			}	
		}else{
			//error
			direction = false;
			deg = SECTION_0_DEG;
			// Angles outside 0–360 give section 0 at 0 degrees.
			section = 0;
		}
		
		double radians = 2d * Math.PI * deg / 360;
		
		// Set to the target immediately; if the spin is interrupted, onTouchDown recomputes it
		// from the current angle.
		angleRadians = radians;
		scheduleSpin(direction, deg, section);

	}

	private void onTouchDown(float x, float y) {
	    if(timer!=null)
	    {
	    	timer.cancel();
	    	timer = null;
	    	// The spin was stopped mid-way, so the radians follow the partly turned angle rather
	    	// than the snap target.
	    	angleRadians = 2d * Math.PI * angle / 360;
	    }
	    
		touchX = x;
		touchY = y;
		// Rotate around the centre of the bitmap.
		if (!centerInitialized) {
			// Integer halves of the bitmap size, stored as float.
			centerX = bitmapWidth / 2;
			centerY = bitmapHeight / 2;
			centerInitialized = true;
		}
	}

	private void init(Context context) {
		circleBitmap = BitmapFactory.decodeResource(context.getResources(),
				DrawableIds.channel_circle);

		paint = new Paint();
		paint.setAntiAlias(true);

		matrix = new Matrix();
		bitmapWidth = circleBitmap.getWidth();
		bitmapHeight = circleBitmap.getHeight();
	}
	
	private void scheduleSpin(final boolean direction, final int deg, final int section){
		// The tick period shrinks as the distance grows, e.g. from 100 to 120 degrees gives 250 /
		// 20 = 12 ms; when angle already equals deg the float division gives infinity, which the
		// cast turns into Long.MAX_VALUE.
		long delay = (long) (250.0f/Math.abs(angle-deg));
		if(timer == null)
		{
			timer = new Timer();
		}
		timer.schedule(new ChannelTurnTask(this, deg,section, direction), 0, delay);
	}

	private void onTouchMove(float x, float y) {
		// Get the angle from the pivot point to the touch position.
		double fromAngle = Math.atan2(touchY - centerY, touchX - centerX);
		double toAngle = Math.atan2(y - centerY, x - centerX);

		// Add the change in angle.
		angleRadians += (toAngle - fromAngle);

		// Make sure the angle is between 0 and 2PI.
		angleRadians = wrapAngle(angleRadians, 0, 2 * Math.PI);

		// Truncates to whole degrees, e.g. 1.0 rad gives 57.
		angle = (int) (360 * angleRadians / (2 * Math.PI));

		touchX = x;
		touchY = y;

	}
	
	/**
	 * Counts outside 1–5 leave angle unchanged but still re-derive the radians and redraw;
	 * postInvalidate allows calls from non-UI threads.
	 */
	public void setSection(int count){
		if(count == 1){
			angle = SECTION_0_DEG;
		}else if(count == 2){
			angle = SECTION_60_DEG;
		}else if(count == 3){
			angle = SECTION_120_DEG;
		}else if(count == 4){
			angle = SECTION_240_DEG;
		}else if(count == 5){
			angle = SECTION_300_DEG;
		}
		
		double radians = 2d * Math.PI * angle / 360;
		angleRadians = radians;
		postInvalidate();
	}
	
	public void setListener(ChannelSelector listener){
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Pivot is the bitmap centre, matching the centre used for touch bearings.
		matrix.setRotate(angle, bitmapWidth / 2, bitmapHeight / 2);
		canvas.drawBitmap(circleBitmap, matrix, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent evt) {
		float x = evt.getX();
		float y = evt.getY();

		switch (evt.getAction()) {
		case MotionEvent.ACTION_DOWN:
			onTouchDown(x, y);
			invalidate();
			break;

		case MotionEvent.ACTION_MOVE:
			onTouchMove(x, y);
			invalidate();
			break;

		case MotionEvent.ACTION_UP:
			snapToSection();
			break;
		}

		// Consuming every event, including ACTION_DOWN, keeps the following move and up events
		// coming to this view.
		return true;
	}

}
