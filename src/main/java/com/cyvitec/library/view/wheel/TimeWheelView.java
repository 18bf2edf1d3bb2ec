package com.cyvitec.library.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.app.resources.DrawableIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间滚轮: a vertical wheel of text items from a WheelAdapter, the current item in the middle
 * band and the label after it. Dragging moves the items, a fling runs on scroller and the wheel
 * always comes to rest on an item (justify).
 */
public class TimeWheelView extends View
{
    /** 可见的项数 */
    private static final int VISIBLE_ITEMS = 5;
    /** 对齐动画时长 */
    private static final int JUSTIFY_DURATION = 400;
    /** 文字大小(dp) */
    private static final int TEXT_SIZE = 20;
    /** 标签与数值之间的间距(dp) */
    private static final int LABEL_SPACE = 4;

    WheelAdapter adapter;
    /** 当前项 */
    int currentIndex = 0;
    /** 从当前项向后(下一项的方向)滚过的像素 */
    int offset;
    boolean cyclic = false;
    boolean scrolling;
    int scrollStart;
    int lastScrollY;
    Scroller scroller;
    Handler animationHandler = new TimeWheelScrollHandler(this);

    private String label;
    private GestureDetector gestureDetector;
    private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private Paint textPaint;
    private Paint valuePaint;
    private Drawable backgroundDrawable;
    private Drawable valueDrawable;

    public TimeWheelView(Context context)
    {
        super(context);
        init(context);
    }

    public TimeWheelView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public TimeWheelView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context)
    {
        gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context, new DecelerateInterpolator());
        float density = context.getResources().getDisplayMetrics().density;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(TEXT_SIZE * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.GRAY);
        valuePaint = new Paint(textPaint);
        valuePaint.setColor(Color.BLACK);
        backgroundDrawable = context.getResources().getDrawable(DrawableIds.wheel_bg);
        valueDrawable = context.getResources().getDrawable(DrawableIds.wheel_val);
    }

    public void setAdapter(WheelAdapter adapter)
    {
        this.adapter = adapter;
        // A shorter list (fewer days in the month) moves the current item onto its last item.
        if (adapter != null && currentIndex >= adapter.getCount())
        {
            currentIndex = Math.max(adapter.getCount() - 1, 0);
        }
        offset = 0;
        requestLayout();
        invalidate();
    }

    public void setLabel(String label)
    {
        this.label = label;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic)
    {
        this.cyclic = cyclic;
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener)
    {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem()
    {
        return currentIndex;
    }

    /**
     * An index out of range wraps on a cyclic wheel and is ignored otherwise.
     */
    public void setCurrentItem(int index)
    {
        if (adapter == null || adapter.getCount() == 0)
        {
            return;
        }
        int count = adapter.getCount();
        if (index < 0 || index >= count)
        {
            if (!cyclic)
            {
                return;
            }
            index = ((index % count) + count) % count;
        }
        currentIndex = index;
        offset = 0;
        invalidate();
    }

    public String getItemText(int index)
    {
        if (adapter == null || adapter.getCount() == 0)
        {
            return null;
        }
        if (cyclic)
        {
            int count = adapter.getCount();
            index = ((index % count) + count) % count;
        }
        return adapter.getItem(index);
    }

    int getItemHeight()
    {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (height > 0)
        {
            return height / VISIBLE_ITEMS;
        }
        return (int) (textPaint.getTextSize() * 2);
    }

    /**
     * Drag by delta pixels; a positive delta (finger moving down) brings earlier items in.
     */
    void doScroll(int delta)
    {
        if (!scrolling)
        {
            scrolling = true;
            for (OnWheelScrollListener listener : scrollingListeners)
            {
                listener.onScrollingStarted(this);
            }
        }
        scrollBy(delta);
    }

    /**
     * Moves the wheel by delta pixels and steps the current item for every whole item passed.
     */
    void scrollBy(int delta)
    {
        if (adapter == null || adapter.getCount() == 0)
        {
            return;
        }
        int count = adapter.getCount();
        int itemHeight = getItemHeight();
        offset -= delta;
        int steps = offset / itemHeight;
        int index = currentIndex + steps;
        offset -= steps * itemHeight;
        if (cyclic)
        {
            index = ((index % count) + count) % count;
        }
        else if (index <= 0 && (index < 0 || offset < 0))
        {
            index = 0;
            offset = 0;
        }
        else if (index >= count - 1 && (index > count - 1 || offset > 0))
        {
            index = count - 1;
            offset = 0;
        }
        currentIndex = index;
        invalidate();
    }

    /**
     * Rolls the wheel onto the nearest item, then finishes the scroll.
     */
    void justify()
    {
        int itemHeight = getItemHeight();
        int distance = -offset;
        if (offset > itemHeight / 2)
        {
            distance = itemHeight - offset;
        }
        else if (offset < -itemHeight / 2)
        {
            distance = -itemHeight - offset;
        }
        if (distance == 0)
        {
            finishScrolling();
            return;
        }
        scrollStart = currentIndex * itemHeight + offset;
        scroller.startScroll(0, scrollStart, 0, distance, JUSTIFY_DURATION);
        startScrolling(1);
    }

    /**
     * Starts the scroller loop; msgCode 0 (a fling) justifies afterwards, any other code finishes.
     */
    void startScrolling(int msgCode)
    {
        cancelMessages();
        lastScrollY = scrollStart;
        if (!scrolling)
        {
            scrolling = true;
            for (OnWheelScrollListener listener : scrollingListeners)
            {
                listener.onScrollingStarted(this);
            }
        }
        animationHandler.sendEmptyMessage(msgCode);
    }

    void finishScrolling()
    {
        if (scrolling)
        {
            scrolling = false;
            for (OnWheelScrollListener listener : scrollingListeners)
            {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    void cancelFling()
    {
        scroller.forceFinished(true);
        cancelMessages();
    }

    private void cancelMessages()
    {
        animationHandler.removeMessages(0);
        animationHandler.removeMessages(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (adapter == null)
        {
            return true;
        }
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP)
        {
            justify();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int maxLength = adapter != null ? adapter.getMaxIndex() : 2;
        float width = textPaint.measureText("0") * (maxLength + 1);
        if (label != null)
        {
            width += LABEL_SPACE * getResources().getDisplayMetrics().density
                    + textPaint.measureText(label) * 2;
        }
        int desiredWidth = (int) width + getPaddingLeft() + getPaddingRight();
        int desiredHeight = (int) (textPaint.getTextSize() * 2) * VISIBLE_ITEMS
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int itemHeight = getItemHeight();
        int centerY = getPaddingTop() + (height - getPaddingTop() - getPaddingBottom()) / 2;
        if (backgroundDrawable != null)
        {
            backgroundDrawable.setBounds(0, 0, width, height);
            backgroundDrawable.draw(canvas);
        }
        if (valueDrawable != null)
        {
            valueDrawable.setBounds(0, centerY - itemHeight / 2, width, centerY + itemHeight / 2);
            valueDrawable.draw(canvas);
        }
        if (adapter == null || adapter.getCount() == 0)
        {
            return;
        }
        float labelWidth = label != null ? textPaint.measureText(label) : 0;
        float textX = (width - labelWidth) / 2f;
        float baseline = -(textPaint.ascent() + textPaint.descent()) / 2f;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++)
        {
            int index = currentIndex + i;
            if (!cyclic && (index < 0 || index >= adapter.getCount()))
            {
                continue;
            }
            String text = getItemText(index);
            if (text == null)
            {
                continue;
            }
            float y = centerY + i * itemHeight - offset + baseline;
            canvas.drawText(text, textX, y, i == 0 ? valuePaint : textPaint);
        }
        if (label != null)
        {
            float valueWidth = valuePaint.measureText(getItemText(currentIndex) == null ? "" : getItemText(currentIndex));
            float labelX = textX + valueWidth / 2 + LABEL_SPACE * getResources().getDisplayMetrics().density
                    + labelWidth / 2;
            canvas.drawText(label, labelX, centerY + baseline, valuePaint);
        }
    }
}
