/*
 * Callback interface that receives the TXExpandableTextView on expand.
 */
package com.cyvitec.library.view;

/**
 * 展开监听
 */
public interface OnExpandListener {
  void onExpand(TXExpandableTextView view);
}
