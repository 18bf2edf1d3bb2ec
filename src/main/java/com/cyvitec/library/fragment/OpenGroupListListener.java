/*
 * When the group entry row is clicked, opens TXGroupListActivity for a result, with extras that
 * carry the fragment's mode and scope.
 */
package com.cyvitec.library.fragment;

import android.content.Intent;
import android.view.View;

import com.cyvitec.library.TXGroupListActivity;

class OpenGroupListListener implements View.OnClickListener {
	final ContactListAdapter adapter;

	OpenGroupListListener(ContactListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// 我的群
		{
			Intent intent = new Intent();
			intent.setClass(this.adapter.fragment.getActivity(),
					TXGroupListActivity.class);

			// Select mode sets select_contact_mode and session mode sets EnterByMain. Any other
			// mode sets neither, but scope_type is added in every case.
			if (this.adapter.fragment.mode == TXCyviTecFragment.MODE_SELECT) {
				intent.putExtra("select_contact_mode", true);
			} else if (this.adapter.fragment.mode == TXCyviTecFragment.MODE_SESSION) {
				intent.putExtra("EnterByMain", true);
			}

			intent.putExtra("scope_type", this.adapter.fragment.scopeType);
			// The request code identifies the group-list result to the host activity.
			this.adapter.fragment.getActivity()
					.startActivityForResult(intent, TXCyviTecFragment.REQUEST_GROUP_LIST);
		}
	}
}
