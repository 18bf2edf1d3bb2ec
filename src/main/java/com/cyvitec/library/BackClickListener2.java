/*
 * Click listener that finishes the TXListSchoolActivity it was built with, on any click.
 */
package com.cyvitec.library;

import android.view.View;

class BackClickListener2 implements View.OnClickListener
{
	final TXListSchoolActivity activity;

	BackClickListener2(TXListSchoolActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		this.activity.finish();
	}
}
