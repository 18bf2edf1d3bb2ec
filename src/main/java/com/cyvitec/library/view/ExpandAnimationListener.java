/*
 * Keeps the text view's animating flag true while an expand or collapse animation runs. At the end
 * it restores the line limit after a collapse and tells the view which transition finished.
 */
package com.cyvitec.library.view;

import android.view.animation.Animation;

/**
 * 展开/折叠动画监听
 */
class ExpandAnimationListener implements Animation.AnimationListener {
  final TXExpandableTextView textView;

  ExpandAnimationListener(TXExpandableTextView textView) {
	  this.textView = textView;
  }

  @Override public void onAnimationStart(Animation animation) {
    textView.animating = true;
  }

  @Override public void onAnimationEnd(Animation animation) {
    textView.animating = false;
    // expanded is read again at the end, so false here means the view has just finished
    // collapsing.
    if (!textView.expanded) {
      textView.setMaxLines(textView.maxLines);
      textView.notifyCollapseEnd();
    } else {
      textView.notifyExpandEnd();
    }
  }

  @Override public void onAnimationRepeat(Animation animation) {

  }
}
