/*
 * Callback reporting a clicked tab view along with its position index.
 */
package com.cyvitec.library.view;

import android.view.View;

public abstract interface OnTabClickListener
{
  public abstract void onTabClick(View view, int position);
}
