/*
 * Builds rows for the fragment's contact list and picks a layout by position: -1 gives the
 * add-contact row, -2 gives the group entry row, and any other position binds the TXUser at that
 * index of the fragment's contactList. Rows read the fragment's mode, scopeType, selectedUsers and
 * imageLoader. Friend rows attach a ContactCheckListener, so checkbox clicks update the same
 * selectedUsers map that getView reads back when the row is bound again.
 */
package com.cyvitec.library.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.model.TXUser;

class ContactListAdapter extends BaseAdapter {
	final TXCyviTecFragment fragment;

	ContactListAdapter(TXCyviTecFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position == -1) {
			if (convertView == null) {
				convertView = LayoutInflater.from(
						this.fragment.getActivity()).inflate(
						LayoutIds.layout_add_contact_list_item,
						null);
			}

			// The row is hidden in select mode or when scopeType is 1. Otherwise its visibility is
			// left as it was.
			if (this.fragment.mode == TXCyviTecFragment.MODE_SELECT
					|| this.fragment.scopeType == 1) {
				convertView.setVisibility(View.GONE);
			}
		} else if (position == -2) {
			if (convertView == null) {
				convertView = LayoutInflater.from(
						this.fragment.getActivity()).inflate(
						LayoutIds.layout_mygroup_item, null);

				if (this.fragment.hasKeyword) {
					RelativeLayout nearby = (RelativeLayout) convertView
							.findViewById(ResourceIds.contacts_nearby);
				}

				// The group click listener is attached only when the row is first inflated, so a
				// recycled view keeps the listener it already has.
				RelativeLayout mygroups = (RelativeLayout) convertView
						.findViewById(ResourceIds.contacts_mygroups);
				mygroups.setOnClickListener(new OpenGroupListListener(
						this));// 我的群
			}
		} else {
			if (convertView == null) {
				convertView = LayoutInflater.from(
						this.fragment.getActivity()).inflate(
						LayoutIds.layout_friends_list_item, null);
			}
			CheckBox friend_checkbox = (CheckBox) convertView
					.findViewById(ResourceIds.friend_checkbox);
			ImageView st_icon_iv = (ImageView) convertView
					.findViewById(ResourceIds.friend_thumbnail);
			TextView st_name_iv = (TextView) convertView
					.findViewById(ResourceIds.friend_name);

			// Position indexes contactList directly, so it must be within bounds and the entry
			// must be a TXUser or the cast throws.
			TXUser user = (TXUser) this.fragment.contactList.get(position);

			st_name_iv.setText(user.getSchoolNickname());

			this.fragment.imageLoader.displayWithSize(st_icon_iv,
					user.getAvatarThumbnailId(),
					DrawableIds.contact_friend_default_icon,
					0, 0);

			// The checkbox is made visible only in select mode; other modes keep the layout's own
			// visibility.
			if (this.fragment.mode == TXCyviTecFragment.MODE_SELECT) {
				friend_checkbox.setVisibility(View.VISIBLE);
			}

			// Reset first because convertView may be recycled from another user's row, then
			// checked again only if selectedUsers holds this user's id.
			friend_checkbox.setChecked(false);
			if (this.fragment.selectedUsers.get(user.getId()) != null) {
				friend_checkbox.setChecked(true);
			}
			// A new listener on every bind ties the checkbox to the user now shown, replacing the
			// one left from the view's earlier use.
			friend_checkbox.setOnClickListener(new ContactCheckListener(this,
					friend_checkbox, user));
		}

		return convertView;
	}
}
