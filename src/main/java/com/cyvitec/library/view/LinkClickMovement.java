/*
 * Movement method that makes ClickableSpans in a TextView fire only on quick taps. A press over a
 * span selects it and records the time, and a release within 500 ms calls the span's onClick.
 * getInstance and getMovementMethod hand out one shared instance.
 */
package com.cyvitec.library.view;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 自定义click事件处理
 */
public class LinkClickMovement extends LinkMovementMethod
{
    /**
     * Longest gap in milliseconds between press and release that still counts as a click.
     */
    private static final long CLICK_TIMEOUT = 500;

    /**
     * Set on each press over a span. Because it is instance state, every view using the shared
     * instance shares it.
     */
    private long lastDownTime;
    private static LinkClickMovement instance;

    public static LinkClickMovement getInstance()
    {
        if (instance == null)
            instance = new LinkClickMovement();
        return instance;
    }

    public static MovementMethod getMovementMethod()
    {
        return getInstance();
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event)
    {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN)
        {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts the touch point to text layout coordinates by removing padding and adding
            // scroll, then maps it to a line and a character offset.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0)
            {
                if (action == MotionEvent.ACTION_UP)
                {
                    // A press at 1000 ms and release at 1300 ms clicks; a release at 1600 ms does
                    // not, though the event is still consumed.
                    if ((System.currentTimeMillis() - lastDownTime) < CLICK_TIMEOUT)
                    {
                        link[0].onClick(widget);
                    }
                }
                else if (action == MotionEvent.ACTION_DOWN)
                {
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                    lastDownTime = System.currentTimeMillis();
                }
                return true;
            }
            else
            {
                // Touches away from any span clear the selection and fall through to the default
                // handling.
                Selection.removeSelection(buffer);
            }
        }

        return super.onTouchEvent(widget, buffer, event);
    }
}
