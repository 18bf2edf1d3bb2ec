package com.cyvitec.library.view;

/**
 * 展开状态监听
 */
public interface OnExpandStateListener {
  /**
   * isExpanded carries the state being reported.
   */
  void onExpandStateChanged(boolean isExpanded);
}
