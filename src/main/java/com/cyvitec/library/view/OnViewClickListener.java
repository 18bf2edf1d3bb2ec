/*
 * Callback that receives the view that was clicked.
 */
package com.cyvitec.library.view;

import android.view.View;

public interface OnViewClickListener {
	public void onViewClicked(View v);
}
