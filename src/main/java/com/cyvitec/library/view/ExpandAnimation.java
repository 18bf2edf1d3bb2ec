/*
 * Animation that resizes a TXExpandableTextView between its collapsed and expanded heights over
 * animationDuration, with ExpandAnimationListener handling start and end.
 */
package com.cyvitec.library.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 展开/折叠动画
 */
class ExpandAnimation extends Animation
{
    final TXExpandableTextView textView;
    private final int startHeight;
    private final int heightDelta;

    public ExpandAnimation(TXExpandableTextView textView)
    {
    	super();
    	this.textView = textView;
    	// The direction is fixed at construction: when expanded is true the view shrinks from
    	// expandedHeight. Otherwise it grows from collapsedHeight, after the line limit is lifted
    	// so the full text can show.
    	if (textView.expanded) {
	      startHeight = textView.expandedHeight;
	      heightDelta = textView.collapsedHeight - startHeight;
	    } else {
	      startHeight = textView.collapsedHeight;
	      heightDelta = textView.expandedHeight - startHeight;
	      textView.setMaxLines(Integer.MAX_VALUE);
	    }
	
	    setDuration(textView.animationDuration);
	    setAnimationListener(new ExpandAnimationListener(textView));
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t)
    {
    	// For example, going from 100 to 300 px, an interpolated time of 0.5 gives 100 + 100 =
    	// 200.
    	textView.setLayoutHeight(startHeight + Math.round(heightDelta * interpolatedTime));
    }

}
