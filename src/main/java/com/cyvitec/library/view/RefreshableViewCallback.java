/*
 * Callbacks for reset completion, refresh start and touch start of the refreshable view.
 */
package com.cyvitec.library.view;

public abstract interface RefreshableViewCallback
{
  public abstract void onResetComplete();

  public abstract void onRefresh();

  public abstract void onTouchStart();
}
