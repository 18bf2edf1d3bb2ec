/*
 * Shows the registration success layout and does nothing else.
 */
package com.cyvitec.library;

import android.os.Bundle;

import com.app.resources.R;

public class TXRegisterSuccessActivity  extends TXBaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_register_success);
	}
}
