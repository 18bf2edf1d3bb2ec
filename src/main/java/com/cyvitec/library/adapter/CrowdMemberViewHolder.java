/*
 * Caches the name, time, coins, index and photo views of one row for CrowdMembersAdapter, so
 * recycled rows skip findViewById.
 */
package com.cyvitec.library.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CrowdMemberViewHolder {
	final CrowdMembersAdapter adapter;
	public TextView name;
	public TextView time;
	public TextView coins;
	public TextView index;
	public ImageView photo;

	CrowdMemberViewHolder(CrowdMembersAdapter adapter) {
		this.adapter = adapter;
	}
}
