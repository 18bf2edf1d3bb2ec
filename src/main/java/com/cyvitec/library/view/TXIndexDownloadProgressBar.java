/*
 * Draws a pie-style download indicator: a grey disc, then a red wedge growing clockwise from
 * twelve o'clock by sweepAngle, then a white disc inset by 5 px on top. Only a 5 px ring of wedge
 * and grey stays visible. setMax should be called before setProgress, which turns progress into
 * degrees; a new angle is drawn on the next onDraw.
 */
package com.cyvitec.library.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.app.resources.R;

public class TXIndexDownloadProgressBar extends View
{
    private float sweepAngle;
    private float maxProgress;
    /**
     * Multiplier on the resource diameter; it starts at 1 and is not changed within this class.
     */
    private float scale = 1;
    /**
     * Disc size in pixels, read from a dimension resource. Drawing starts at the view's top-left
     * corner regardless of the view's own size.
     */
    private float diameter;

    public TXIndexDownloadProgressBar(Context context)
    {
        super(context);

        diameter = context.getResources().getDimension(R.dimen.download_progress);
    }

    public TXIndexDownloadProgressBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        diameter = context.getResources().getDimension(R.dimen.download_progress);
    }

    public float getSweepAngle()
    {
        return this.sweepAngle;
    }

    public void setProgress(float progress)
    {
        // Converts progress to degrees: progress 50 of max 200 gives 90°. With max left at 0,
        // float division yields infinity or NaN rather than throwing.
        this.sweepAngle = progress / this.maxProgress * 360;
    }

    public float getMax()
    {
        return this.maxProgress;
    }

    public void setSweepAngle(float sweepAngle)
    {
        this.sweepAngle = sweepAngle;
    }

    public void setMax(float maxProgress)
    {
        this.maxProgress = maxProgress;
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        Paint paint = new Paint();
        // 底部灰色大圆形
        paint.setColor(Color.GRAY);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(diameter * this.scale / 2
            , diameter * this.scale / 2
            , diameter * this.scale / 2
            , paint);

        // 顶部红色扇形
        paint.setColor(Color.RED);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // A start angle of -90° is twelve o'clock, and useCenter true closes the arc into a wedge.
        canvas.drawArc(new RectF(0, 0, diameter * this.scale, diameter * this.scale), -90, this.sweepAngle, true, paint);

        // 白色小圆形
        paint.setColor(Color.WHITE);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // A radius 5 px smaller than the outer disc leaves a 5 px ring visible.
        canvas.drawCircle(diameter * this.scale / 2, diameter * this.scale / 2, (diameter * this.scale / 2) - 5, paint);
    }
}
