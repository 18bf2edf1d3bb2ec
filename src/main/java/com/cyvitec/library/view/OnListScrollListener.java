/*
 * Adds a single-view scroll callback on top of the standard list scroll listener contract.
 */
package com.cyvitec.library.view;

import android.view.View;
import android.widget.AbsListView;

public abstract interface OnListScrollListener extends AbsListView.OnScrollListener
{
  public abstract void onListScroll(View view);
}
