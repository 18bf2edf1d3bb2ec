/*
 * Caches the views of one coin history row for CoinHistoryAdapter, which creates it and stores it
 * in the row's tag.
 */
package com.cyvitec.library.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class CoinHistoryViewHolder {
	
	public TextView assignorName;
	public TextView assigneeName;
	public TextView amount;
	public ImageView headerImage;
	public TextView comment;
	public TextView time;

	public CoinHistoryViewHolder(CoinHistoryAdapter adapter) {
		this.adapter = adapter;
	}

	final CoinHistoryAdapter adapter;
}
