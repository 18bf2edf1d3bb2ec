/*
 * Caches the six views of one crowd-funding row so CrowdFoundingAdapter.getView can skip
 * findViewById when a row is recycled.
 */
package com.cyvitec.library.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CrowdFoundingViewHolder {
	final CrowdFoundingAdapter adapter;
	
	public TextView name;
	public TextView time;
	public TextView amount;
	public ImageView photo;
	public TextView plus;
	public TextView mark;
	
	CrowdFoundingViewHolder(CrowdFoundingAdapter adapter) {
		this.adapter = adapter;
	}
}
