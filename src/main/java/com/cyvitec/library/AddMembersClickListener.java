/*
 * Opens the contact picker for adding members, or shows a toast saying why adding is not allowed.
 * For intentType 0 the picker always opens. For intentType 1 the status of the held activity
 * object decides: 0 opens the picker, 2 shows one toast, and 1 or 3 show another. The picker's
 * result comes back to the related screen under request code 0.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;

import com.app.resources.ResourceIds2;
import com.cyvitec.util.ToastUtil;

import java.io.Serializable;

class AddMembersClickListener implements View.OnClickListener {
	
	final TXGroupRelatedActivity activity;
	
	AddMembersClickListener(final TXGroupRelatedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		
		Intent intent = new Intent();
		
		// An intentType other than 0 or 1 matches neither branch, so the click only builds an
		// unused Intent.
		if (this.activity.intentType == 0) {
			
			// Current members are passed as non-editable so they cannot be picked again. The use
			// type and request code 0 are shared by both branches.
			intent.putExtra("contact_noneditable_list", (Serializable) this.activity.memberList.getMembers());
			intent.putExtra("contact_use_type", TXContactSelectActivity.USE_TYPE_PERSONAL_ONLY);
			intent.setClass(this.activity, TXContactSelectActivity.class);
			this.activity.startActivityForResult(intent, 0);
			
		} else if (this.activity.intentType == 1) {
			
			// getStatus() is called again for each comparison. A status outside 0 to 3 falls
			// through every branch and the click does nothing.
			if (this.activity.activity.getStatus() == 0) {
				
				intent.putExtra("contact_noneditable_list", (Serializable) this.activity.memberList.getMembers());
				intent.putExtra("contact_use_type", TXContactSelectActivity.USE_TYPE_PERSONAL_ONLY);
				intent.setClass(this.activity, TXContactSelectActivity.class);
				this.activity.startActivityForResult(intent, 0);
				
			} else if (this.activity.activity.getStatus() == 2) {
				
				ToastUtil.showToast(this.activity, ResourceIds2.group_activity_has_canceled_add);
				
			} else if (this.activity.activity.getStatus() == 1 || 
					this.activity.activity.getStatus() == 3) {
				
				ToastUtil.showToast(this.activity, ResourceIds2.group_activity_has_stopped_add);
			}
		}
	}
}
