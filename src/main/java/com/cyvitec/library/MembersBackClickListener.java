/*
 * Finishes TXGroupsMembersActivity on any click of the view it is attached to.
 */
package com.cyvitec.library;

import android.view.View;

class MembersBackClickListener implements View.OnClickListener
{
	final TXGroupsMembersActivity activity;

	MembersBackClickListener(TXGroupsMembersActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		this.activity.finish();
	}
}
