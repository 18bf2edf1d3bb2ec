/*
 * Draws an on/off switch from three bitmaps and toggles it by tap or drag. A wide track image is
 * viewed through a frame-sized window whose position follows checked and the current drag offset,
 * and the frame bitmap masks the result to its own shape. Touch handling turns horizontal drags
 * into an offset clamped to maxOffset and decides on release whether to flip, while plain taps
 * reach onClick. Each flip reports the new state to the listener; setChecked changes it without
 * notifying.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.app.resources.DrawableIds;

public class TXSwitchButton extends View implements View.OnClickListener {

	private int maxOffset;//最大滑动距离
	private Bitmap bottomBitmap;//底层图片
	private Bitmap pressedBitmap;//顶部图片
	private Bitmap frameBitmap;//边框
	private float currentX = 0;//当前手指所在位置
	private boolean checked = true;//开关是否打开
	private float downX = 0;//手指按下时的初始位置
	private Rect frameRect = null;
	private Rect clipRect = null;
	private int offset = 0;//滑动距离
	private Paint paint = null;
	private OnSwitchCheckedListener listener = null;//开关状态改变时监听
	private boolean dragging = false;//是否正在拖动
	
	public TXSwitchButton(Context context) {
		this(context, null);
	}
	
	public TXSwitchButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public TXSwitchButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public void init(){
		
		bottomBitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.switch_bottom);
		pressedBitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.switch_btn_pressed);
		frameBitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.switch_frame);
		setOnClickListener(this);
		setOnTouchListener(new SwitchButtonTouchListener(this));
		// The slide distance is how much wider the track is than the frame, for example 100 - 60 =
		// 40 px, so the track must be the wider bitmap.
		maxOffset = bottomBitmap.getWidth() - frameBitmap.getWidth();
		
		frameRect = new Rect(0, 0, frameBitmap.getWidth(), frameBitmap.getHeight());
		clipRect = new Rect();
		
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setAlpha(255);
		// DST_IN keeps the already drawn pixels only where the frame bitmap is opaque, which cuts
		// the track to the frame's outline.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
	}
	public void setListener(OnSwitchCheckedListener listener) {
		this.listener = listener;
	}
	public void setChecked(boolean checked){
		this.checked = checked;
		invalidate();
	}
	
	public boolean isChecked(){
		return checked;
	}
	
	@Override
	public void onClick(View v) {
		// invalidate only schedules a redraw, which runs after offset is reset to 0, so the drawn
		// window comes from the new checked value.
		offset = checked ? maxOffset : -maxOffset;
		checked = !checked;
		if(listener != null) listener.onCheckedChanged(this, checked);
		invalidate();
		offset = 0;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// With a 100 px track and a 60 px frame, checked at rest shows track x 40 to 100 and
		// unchecked shows 0 to 60; an offset of 40 while checked shifts the window to 0 to 60.
		if(offset > 0 || (offset == 0 && checked)){//拖动到右边，或是直接点击右边开关, 则剪切右边的图片
			if(clipRect != null){
				clipRect.set(maxOffset - offset, 0, bottomBitmap.getWidth() - offset, frameBitmap.getHeight());
			}
		}else if(offset < 0 || (offset == 0 && !checked)){//拖动到左边，或是直接点击左边开关, 则剪切左边的图片
			if(clipRect != null){
				clipRect.set(0 - offset, 0, frameBitmap.getWidth() - offset, frameBitmap.getHeight());
			}
		}
		
		// The separate layer keeps the masking pass from acting on content already drawn beneath
		// this view.
		int sc = canvas.saveLayer(new RectF(frameRect), null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		canvas.drawBitmap(bottomBitmap, clipRect, frameRect, null);
		canvas.drawBitmap(pressedBitmap, clipRect, frameRect, null);
		canvas.drawBitmap(frameBitmap, 0, 0, paint);
		canvas.restoreToCount(sc);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
		setMeasuredDimension(frameBitmap.getWidth(), frameBitmap.getHeight());
	} 
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean rt = true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			dragging = false;
			invalidate();
			rt = super.onTouchEvent(event);
			break;
		case MotionEvent.ACTION_MOVE:
			currentX = event.getX();
			offset = (int) (currentX - downX);
			// While checked a drag only counts to the right, and while unchecked only to the left;
			// a move the other way is held at 0 and flagged as dragging.
			if((checked && offset < 0) || (!checked && offset > 0)){
				dragging = true;
				offset = 0;
			}
			if(Math.abs(offset) > maxOffset){
				offset = offset > 0 ? maxOffset : -maxOffset;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			// A drag under half of maxOffset snaps back and one over half flips; with maxOffset
			// 40, a drag of 15 returns and 25 toggles, while exactly 20 matches neither range and
			// reaches the final branch.
			if(Math.abs(offset) > 0 && Math.abs(offset) < maxOffset / 2){//拖动距离太小，不足以改变开关状态
				offset = 0;
				invalidate();
				
			}else if(Math.abs(offset) > maxOffset/2 && Math.abs(offset) <= maxOffset){//改变开关状态
				offset = offset > 0 ? maxOffset : -maxOffset;
				checked = !checked;
				if(listener != null) listener.onCheckedChanged(this, checked);
				invalidate();
				offset = 0;
				
			}else if(offset == 0 && dragging){
				offset = 0;
				dragging = false;
				
			}else{
				// A touch with no offset is passed to View, which can report it as a click and so
				// run onClick.
				rt = super.onTouchEvent(event);
			}
			
			break;
		default:
			invalidate();
			rt = super.onTouchEvent(event);
		}
		return rt;
	}
}
