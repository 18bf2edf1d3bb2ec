package com.cyvitec.library.view;

/**
 * 展开状态监听
 */
public interface OnExpandStateListener {
  /**
   * overflowing is true when the full text is taller than the collapsed text.
   */
  void onExpandStateChanged(boolean overflowing);
}
