/*
 * Callback interface receiving a single clicked view from its source.
 */
package com.cyvitec.library.view;

import android.view.View;

public interface OnViewClickListener2 {
	public void onViewClick(View view);
}
