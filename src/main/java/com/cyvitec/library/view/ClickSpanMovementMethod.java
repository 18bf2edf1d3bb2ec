/*
 * Dispatches taps on clickable spans in a TextView. A tap counts only when the finger lifts within
 * 500 ms of touching down on a span. Touches that hit no span clear the selection and fall through
 * to the default link handling.
 */
package com.cyvitec.library.view;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class ClickSpanMovementMethod extends LinkMovementMethod {
	
	private long lastTouchTime;
    private static final long CLICK_TIMEOUT_MS = 500;
    /**
     * Index of the span to click when more than one span covers the touched character.
     */
    private int spanIndex;
    public ClickSpanMovementMethod(int index){
    	super();
    	this.spanIndex = index;
    }
	@Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
            MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_DOWN) {
            // Turn the screen point into layout coordinates by removing padding and adding scroll,
            // then map it to a line and a character offset.
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] link = buffer
                    .getSpans(off, off, ClickableSpan.class);
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // Example: a down at 1000 ms and an up at 1400 ms fires the click. An up at
                    // 1600 ms, or a down and up over different spans, fires nothing.
                    if (System.currentTimeMillis() - lastTouchTime < CLICK_TIMEOUT_MS) {
                        switch (link.length) {
                        case 1:
                            link[0].onClick(widget);
                            break;

                        default:
                            link[spanIndex].onClick(widget);
                        }
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    lastTouchTime = System.currentTimeMillis();
                }
                // Both down and up over a span are consumed, so the base class never sees them.
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }

        return super.onTouchEvent(widget, buffer, event);
    }

}
