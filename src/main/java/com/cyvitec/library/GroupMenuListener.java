/*
 * Handles the group detail popup menu. It always closes the menu first; position 0 then opens the
 * group chat room, and position 1 asks for confirmation before leaving the group. Other positions
 * only close the menu.
 */
package com.cyvitec.library;

import android.app.AlertDialog;

import com.app.resources.ResourceIds2;
import com.cyvitec.library.view.OnPopupItemSelectListener;
import com.cyvitec.library.view.PopupItem;

class GroupMenuListener implements OnPopupItemSelectListener {
	final TXSocialGroupDetailActivity parent;
	
	GroupMenuListener(TXSocialGroupDetailActivity parent){
		this.parent = parent;
	}
	
	@Override
	public void onPopupItemSelected(PopupItem item, int position) {
		parent.popupMenu.dismiss();
		switch(position){
		case 0://群内聊天室
			parent.openChatRoom();
			break;
		case 1://离开本群
			new AlertDialog.Builder(parent.context)
			.setMessage(ResourceIds2.social_group_leave_alert)
			.setPositiveButton(ResourceIds2.confirm, new LeaveGroupConfirmListener(this))
			.setNegativeButton(ResourceIds2.cancel, new LeaveGroupCancelListener(this))
			.create().show();
			break;
		}
	}
}
