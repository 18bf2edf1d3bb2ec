/*
 * Lays out visible children in rows of at most four, left to right. The first row is centred
 * horizontally, and every later row starts at that same left offset. onMeasure must run first: it
 * measures children unconstrained, sets startX from the first row's total width, and reports a
 * height that ends one topMargin below the last child. onLayout repeats the same arithmetic to
 * place each child, tracking its right edge in left and its bottom edge in top.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.app.resources.R;

public class TXFlowLayoutView extends ViewGroup {

    /**
     * A child whose column count is a non-zero multiple of this value starts a new row, so rows
     * hold children 0–3, 4–7 and so on.
     */
    private static final int MAX_PER_ROW = 4;

    private int horizontalSpacing;

    private int topMargin;

    /**
     * Left edge of every row. Only onMeasure writes it and onLayout reads it, so layout depends on
     * a measure pass having run before.
     */
    private int startX;

    public TXFlowLayoutView(Context context) {
        super(context);
        topMargin = (int) context.getResources().getDimension(R.dimen.message_option_top_margin);
        horizontalSpacing = (int) context.getResources().getDimension(R.dimen.message_option_space);
    }

    public TXFlowLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        topMargin = (int) context.getResources().getDimension(R.dimen.message_option_top_margin);
        horizontalSpacing = (int) context.getResources().getDimension(R.dimen.message_option_space);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int row = 0;
        int column = 0;
        int left = startX;
        int top = 0;
        for (int index = 0; index < count; index++) {
            View child = getChildAt(index);

            if (child.getVisibility() != View.GONE) {

                // A zero spec means UNSPECIFIED, so each child takes the size it asks for,
                // regardless of this view's bounds.
                child.measure(0, 0);

                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();

                if (column == 0) {

                    left += width;
                } else {

                    left += horizontalSpacing + width;
                }

                // top is the child's bottom edge. With height 50 and topMargin 10, row 0 ends at
                // 60 (spanning 10–60) and row 1 ends at 120. Each row's offset is computed from
                // the current child's own height.
                top = height * row + (row + 1) * topMargin + height;

                // Wrap example: with widths 200, spacing 20 and startX 70, children 0–3 end at
                // 270, 490, 710 and 930, and child 4 restarts at 70 + 200 = 270 on row 1.
                if (column != 0 && column % MAX_PER_ROW == 0) {
                    left = startX + width;
                    row++;
                    top = height * row + (row + 1) * topMargin + height;
                }

                child.layout(left - width, top - height, left, top);
                column++;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int row = 0;
        int column = 0;
        int left = 0;
        int top = 0;
        int maxWidth = 0;
        for (int index = 0; index < count; index++) {

            View child = getChildAt(index);

            if (child.getVisibility() != View.GONE) {

                child.measure(0, 0);

                int childWidth = child.getMeasuredWidth();

                if (column != 0) {
                    maxWidth += childWidth + horizontalSpacing;
                } else {
                    maxWidth += childWidth;
                }

                // Centres the first row. With width 1000, four children of 200 and spacing 20,
                // maxWidth is 860 and startX is 70. If no child is visible, startX keeps its
                // previous value.
                startX = (width - maxWidth) / 2;

                // Stops after the fourth visible child, so only the first row's width sets the
                // offset.
                if (column == 3) {
                    break;
                }

                column++;
            }
        }

        left = startX;
        column = 0;

        for (int index = 0; index < count; index++) {

            View child = getChildAt(index);

            if (child.getVisibility() != View.GONE) {

                child.measure(0, 0);

                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();

                if (column == 0) {
                    left += childWidth;
                } else {

                    left += horizontalSpacing + childWidth;
                }

                // Same bottom-edge arithmetic as onLayout. After the loop, top holds the last
                // visible child's bottom, or 0 if no child is visible.
                top = childHeight * row + (row + 1) * topMargin + childHeight;

                if (column != 0 && column % MAX_PER_ROW == 0) {

                    left = startX + childWidth;
                    row++;
                    top = childHeight * row + (row + 1) * topMargin + childHeight;
                }
                column++;
            }
        }

        // Adds one more topMargin below the last row; for example, two rows of height 50 with
        // margin 10 give 120 + 10 = 130.
        setMeasuredDimension(width, top + topMargin);
    }

}
