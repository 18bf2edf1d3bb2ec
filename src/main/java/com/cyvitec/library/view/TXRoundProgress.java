/*
 * Draws a round progress indicator: a ring from a wide stroked circle, then an arc or pie on a
 * smaller oval inside it covering the part not yet done. max and progress are guarded by the
 * object's lock, and setProgress repaints through postInvalidate, which can be called off the UI
 * thread; the color setters only take effect on the next draw.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class TXRoundProgress extends View
{
	// ==========
	// 类属性
	// ==========
	public static final int STYLE_STROKE = 0;
	public static final int STYLE_FILL = 1;

	// ==========
	// 成员变量
	// ==========

	private int max;
	private int progress;

	private int backgroundColor = 0x6F000000;
	private int progressColor = 0x6F000000;

	/**
	 * 1 is STYLE_FILL, so a pie wedge is drawn unless style is changed.
	 */
	private int style = 1;

	RectF bounds = new RectF();
	private Paint paint = new Paint();

	public TXRoundProgress(Context context)
	{
		this(context, null);
	}

	public TXRoundProgress(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public TXRoundProgress(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	// ==========
	// max
	// ==========
	public synchronized int getMax()
	{
		return max;
	}

	/**
	 * 
	 * @param max
	 * @throws IllegalArgumentException
	 *             if max less than 0
	 */
	public synchronized void setMax(int max)
	{
		if (max < 0)
		{
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}

	// ==========
	// progress
	// ==========
	public synchronized int getProgress()
	{
		return progress;
	}

	/**
	 * 
	 * @param progress
	 * @throws IllegalArgumentException
	 *             if progress less than 0
	 */
	public synchronized void setProgress(int progress)
	{
		if (progress < 0)
		{
			throw new IllegalArgumentException("progress not less than 0");
		}
		// Progress above max is clamped, e.g. 150 with max 100 becomes 100; setMax neither clamps
		// the stored progress nor triggers a redraw.
		if (progress > max)
		{
			progress = max;
		}
		if (progress <= max)
		{
			this.progress = progress;
			postInvalidate();
		}
	}

	// ==========
	// backgroundColor
	// ==========
	public int getCircleBackgroundColor()
	{
		return backgroundColor;
	}

	public void setCircleBackgroundColor(int backgroundColor)
	{
		this.backgroundColor = backgroundColor;
	}

	// ==========
	// progressColor
	// ==========
	public int getProgressColor()
	{
		return progressColor;
	}

	public void setProgressColor(int color)
	{
		progressColor = color;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		// Only the width is used, with the centre at (radius, radius), so the shapes are laid out
		// within a square of the view's width.
		int width = getWidth();
		int radius = width / 2;
		int progress = 0;
		
		//将边框与填充色分开
		int frameWidth = radius / 4; 
		
		//draw background
		progress = 0 + frameWidth;
		paint.setColor(backgroundColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(radius);
		// A stroke as wide as the radius, on a circle of radius plus a quarter radius, covers from
		// 3/4 to 5/4 of the radius, and the view edge cuts off the outer part; e.g. width 200
		// gives radius 100, a circle of 125 and a band from 75 to 175, visible from 75 to 100.
		canvas.drawCircle(radius, radius, progress+radius, paint);

		paint.setStrokeWidth(0);
		paint.setColor(progressColor);
		// Oval of radius frameWidth plus half the radius, e.g. 75 for width 200, giving bounds
		// from 25 to 175.
		bounds.left = bounds.top = radius - (progress + radius/2);
		bounds.right = bounds.bottom = radius + (progress + radius/2);
		switch (style)
		{
			case STYLE_STROKE:
			{
				paint.setStyle(Paint.Style.STROKE);
				// The sweep starts at 12 o'clock and is negative, so it runs counter-clockwise
				// over the remaining part: 25 of 100 gives 90 - 360 = -270, and max 0 gives a full
				// circle.
				canvas.drawArc(bounds, -90, max == 0 ? -360 : this.progress * 360 / max - 360, false,
						paint);
				break;
			}
			case STYLE_FILL:
			{
				paint.setStyle(Paint.Style.FILL);
				canvas.drawArc(bounds, -90, max == 0 ? -360 : this.progress * 360 / max - 360, true,
						paint);
				break;
			}
		}
	}

}
