/*
 * Positive button of the leave-group confirmation; it calls leaveGroup on the detail activity,
 * reached through the menu listener.
 */
package com.cyvitec.library;

import android.content.DialogInterface;

class LeaveGroupConfirmListener implements DialogInterface.OnClickListener {
	final GroupMenuListener parent;
	
	LeaveGroupConfirmListener(GroupMenuListener parent){
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		//提交离开群组
		parent.parent.leaveGroup();
	}
}
