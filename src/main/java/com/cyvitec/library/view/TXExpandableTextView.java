package com.cyvitec.library.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.app.resources.R;

/**
 * Text view that measures its full and its line-limited height once per text and reports one of
 * them depending on the expanded state.
 */
public class TXExpandableTextView extends TXEmojiTextView {

    /**
     * Same value as Integer.MAX_VALUE.
     */
    public static final int UNLIMITED_LINES = 2147483647;
    public static final int DEFAULT_MAX_LINES = 6;

    private static final long DEFAULT_DURATION = 400;

    boolean expanded = false;
    private boolean measured;

    int maxLines = DEFAULT_MAX_LINES;

    int collapsedHeight;
    int expandedHeight;

    long animationDuration = DEFAULT_DURATION;
    boolean animating;

    boolean overflowing;

    private int measuredWidth;
    private OnExpandStateListener overflowListener;

    private OnCollapseListener expandListener;
    private OnExpandListener collapseListener;
    private int textLines = 0;

    public TXExpandableTextView(final Context context)
    {
        super(context);
        readAttributes(context, null);
    }

    public TXExpandableTextView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public TXExpandableTextView(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    /**
     * Pins the width to the one taken at the first measure pass. Needs layout params, so the view
     * must already have a parent.
     */
    void setLayoutHeight(int height) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = measuredWidth;
        layoutParams.height = height;
        setLayoutParams(layoutParams);
    }

    private void readAttributes(final Context context, final AttributeSet attrs)
    {
        final TypedArray typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.TXExpandableTextView);

        // Styleable index 0 gives the initial expanded state and index 1 the collapsed line count.
        expanded =
            typedArray.getBoolean(0, false);

        maxLines =
            typedArray.getInteger(1, DEFAULT_MAX_LINES);

        typedArray.recycle();
    }

    /**
     * Notifies the expand listener, if one is set.
     */
    final void notifyExpandEnd() {

        if (expandListener == null) {
            return;
        }

        expandListener.onCollapse(this);
    }

    /**
     * Notifies the collapse listener, if one is set.
     */
    final void notifyCollapseEnd()
    {
        if (collapseListener == null) {
            return;
        }

        collapseListener.onExpand(this);
    }

    /**
     * Stores the listener that notifyCollapseEnd calls. Returns this so calls can be chained.
     */
    public TXExpandableTextView setOnCollapseListener(final OnExpandListener collapseListener) {
        this.collapseListener = collapseListener;
        return this;
    }

    public TXExpandableTextView setOnExpandListener(final OnCollapseListener expandListener) {
        this.expandListener = expandListener;
        return this;
    }

    public void setAnimationDuration(final long animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void setOnOverflowListener(OnExpandStateListener listener) {
        this.overflowListener = listener;
    }

    /**
     * Load the provided text to be expanded or collapsed.
     * <p/>
     * The heights and the overflowing status are measured again afterwards.
     *
     * @param expandableText text to be expanded or collapsed.
     */
    public void setExpandableText(final String expandableText) {

        // Forces the next onMeasure to take both heights again for the new text.
        measured = false;

        // Lifts the line limit before the text is set, so the first measure pass sees the full
        // text height.
        setMaxLines(Integer.MAX_VALUE);

        setEmojiText(expandableText);
    }

    /**
     * Get the number of lines estimated from the measured height and the text size.
     * @return int
     */
    public int getTextLines() {
        return textLines;
    }

    /**
     * Toggle the expandable text view. This will trigger the expand or collapse action.
     * <p/>
     * For more explanation, check out {@link #expand(boolean)} and {@link #collapse(boolean)}
     *
     * @param animate whether to expand the text with animation or not.
     */
    public void switchState(boolean animate)
    {
        if (expanded) {
            collapse(animate);
        }
        else {
            expand(animate);
        }
    }

    public boolean isOverflowing()
    {
        return overflowing;
    }

    public void toggle()
    {
        // Always switches without animation.
        switchState(false);
    }

    /**
     * Expand the text. Without animation the expand listener is notified right away.
     *
     * @param animate Animate the expanding text if set to true.
     */
    public void expand(boolean animate)
    {
        // Calls are ignored while animating. Expand and collapse start the same animation class,
        // and the expanded flag changes right away, before the animation runs.
        if (!animating) {
            if (animate) {
                animating = true;
                startAnimation(new ExpandAnimation(this));
            }
            else {
                setMaxLines(Integer.MAX_VALUE);
                notifyExpandEnd();
            }
            expanded = true;
        }
    }

    public void expandAnimated()
    {
        expand(true);
    }

    /**
     * Collapse the text. Without animation the collapse listener is notified right away.
     *
     * @param animate Animate the collapsing text if set to true.
     */
    public void collapse(boolean animate)
    {
        if (!animating) {
            if (animate) {
                animating = true;
                startAnimation(new ExpandAnimation(this));
            }
            else {
                setMaxLines(maxLines);
                notifyCollapseEnd();
            }
            expanded = false;
        }
    }

    public void collapseAnimated()
    {
        collapse(true);
    }

    /**
     * Sets the expanded state directly, without animation or listener callbacks.
     *
     * @param newExpandedState new expanded state.
     */
    public void setExpandedState(final boolean newExpandedState)
    {
        // Lifts the line limit in either state and clears the animating flag, so later expand or
        // collapse calls are accepted again.
        expanded = newExpandedState;
        animating = false;
        setMaxLines(Integer.MAX_VALUE);
    }

    /**
     * Check if the textview is currently in expanded state or not.
     *
     * @return true if the textview is expanded.
     */
    public boolean isExpanded()
    {
        return expanded;
    }

    public boolean isAnimating()
    {
        return animating;
    }

    @Override
    @SuppressLint("NewApi")
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
    {
        // The first pass runs with the line limit still lifted, so its height is the full text
        // height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Allows expanding / collapsing.
        if (!measured)
        {
            measuredWidth = getMeasuredWidth();
            expandedHeight = getMeasuredHeight();

            // The limit is applied only after expandedHeight is read. Doing it earlier would make
            // both heights equal and overflowing always false.
            setMaxLines(maxLines);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            collapsedHeight = getMeasuredHeight();

            if (expanded) {
                setMaxLines(Integer.MAX_VALUE);
            }

            measured = true;

            // Reports the height of the current state, with the line limit matching that state.
            setMeasuredDimension(
                    measuredWidth,
                    expanded ? expandedHeight : collapsedHeight);

            if (expanded) {
                // Truncated estimate. Example: 130 px height over a 20 px text size gives 6 lines.
                textLines = (int)(this.expandedHeight / this.getResources().getDimension(R.dimen.TXExpandableTextView_textsize));
            } else {
                textLines = (int)(this.collapsedHeight / this.getResources().getDimension(R.dimen.TXExpandableTextView_textsize));
            }

            if (expandedHeight > collapsedHeight) {
                overflowing = true;
            } else {
                overflowing = false;
            }
            // Fires on every fresh measurement, not only when the value changes.
            if (null != overflowListener)
            {
                overflowListener.onExpandStateChanged(overflowing);
            }

            // Skips the reused-view branch in the same pass.
            return;
        }

        // A reused view is marked with a tag; its heights are recomputed from the line count.

        if (null != getTag(R.id.tag_expandable_text_view_reused) && !animating) {

            setTag(R.id.tag_expandable_text_view_reused, null);

            measuredWidth = getMeasuredWidth();

            int oneLineHeight = getLineHeight();
            // Example: line height 40 with 8 lines gives 321, and maxLines 6 gives 241. Each
            // height includes one extra pixel.
            expandedHeight = oneLineHeight * getLineCount() + 1;
            collapsedHeight = oneLineHeight * Math.min(getLineCount(), maxLines) + 1;

            setMeasuredDimension(
                    measuredWidth,
                    expanded ? expandedHeight : collapsedHeight
            );
        }

    }

}
