package com.cyvitec.library.ui;

/**
 * Callbacks for index removal, index selection and submitted search text.
 */
public abstract interface SearchListener
{
  public abstract void onIndexRemoved(int paramInt);

  public abstract void onIndexSelected(int paramInt);

  public abstract void onQuerySubmitted(String paramString);
}
