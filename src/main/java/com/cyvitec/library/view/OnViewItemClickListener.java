/*
 * Callback reporting a clicked view together with its item position.
 */
package com.cyvitec.library.view;

import android.view.View;

public interface OnViewItemClickListener{
	public void onItemClick(View v, int position);
}
