/*
 * Button that draws its background resource as a bitmap at natural size, centred beneath the text,
 * instead of stretching it. setBackgroundResource decodes the bitmap and clears the side padding
 * that initPadding applied; onDraw paints the bitmap before the normal button drawing.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.Button;

import com.app.resources.DimenResources;

/**
 * 将背景图居中绘制、不拉伸的按钮
 */
public class TXButton extends Button{

    private Bitmap background;
    
    public TXButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPadding();
    }

    public TXButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPadding();
    }

    public TXButton(Context context) {
        super(context);
        initPadding();
    }
    
    private void initPadding(){
      //设置左右内边距
        int padding = (int) getResources().getDimension(
        		DimenResources.txactionsheet_margin_top);
        setPadding(padding, 0, padding, 0);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        if(background != null){
            // Centring offset, e.g. a 100 px bitmap in a 160 px width gives x = 30; a bitmap
            // larger than the view is pinned to 0 rather than going negative.
            int x = (getMeasuredWidth() - background.getWidth()) / 2;
            int y = (getMeasuredHeight() - background.getHeight()) / 2;
            x = x < 0 ? 0 : x;
            y = y < 0 ? 0 : y;
            canvas.drawBitmap(background, x, y, null);
        }
        super.onDraw(canvas);
    }
    
    @Override
    public void setBackgroundResource(int resid) {
        // An id of 0 keeps the previous bitmap and only redraws; the standard background is never
        // set by this override.
        if(resid != 0){
            setPadding(0, 0, 0, 0);
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), resid);
            
            background = bmp;
        }
        invalidate();
    }
}
