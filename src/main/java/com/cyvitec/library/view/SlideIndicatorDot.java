/*
 * Draws one dot of a slide indicator: white when selected and gray otherwise. setDotSelected
 * stores the flag and invalidates the view to trigger a redraw.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class SlideIndicatorDot extends View 
{
	final TXSlideIndicator indicator;
	public int index;
	private Paint paint;
	private boolean selected = false;
	
	public SlideIndicatorDot(TXSlideIndicator indicator, Context context, int index)
	{
		super(context);
		this.indicator = indicator;
		this.index = index;
		this.paint = new Paint();
	}
	public int getIndex()
	{
		return this.index;
	}

	public void setDotSelected(boolean selected)
	{
		this.selected = selected;
		invalidate();
	}
	protected void onDraw(Canvas canvas)
	{
		if (this.selected)
			this.paint.setColor(Color.WHITE);
		else
			this.paint.setColor(Color.GRAY);
		// Alpha is set after the color because setColor also replaces the alpha.
		this.paint.setAlpha(200);
		this.paint.setAntiAlias(true);
		// The indicator's dotSpacing, truncated to int, serves as both center offset and radius;
		// for example, 4.7 gives a circle centered at (4,4) with radius 4.
		canvas.drawCircle((int)this.indicator.dotSpacing, (int)this.indicator.dotSpacing, (int)this.indicator.dotSpacing, this.paint);
	}
}
