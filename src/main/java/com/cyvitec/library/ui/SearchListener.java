package com.cyvitec.library.ui;

/**
 * Callbacks for the delete and comment swipe actions on a result row, and for submitted search
 * text.
 */
public abstract interface SearchListener
{
  public abstract void onCommentClicked(int position);

  public abstract void onDeleteClicked(int position);

  public abstract void onQuerySubmitted(String paramString);
}
