/*
 * Negative button of the leave-group confirmation; it only dismisses the dialog and leaves the
 * group membership unchanged.
 */
package com.cyvitec.library;

import android.content.DialogInterface;

class LeaveGroupCancelListener implements DialogInterface.OnClickListener {
	final GroupMenuListener parent;
	
	LeaveGroupCancelListener(GroupMenuListener parent){
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.dismiss();
	}
}
