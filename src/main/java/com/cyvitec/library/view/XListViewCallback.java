/*
 * Callbacks the list view uses to request a refresh or more items.
 */
package com.cyvitec.library.view;

public abstract interface XListViewCallback
{
  public abstract void onRefresh();

  public abstract void onLoadMore();
}
