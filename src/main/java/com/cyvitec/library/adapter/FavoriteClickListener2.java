/*
 * Toggles a moment's favorite on tap by showing a loading dialog and starting an async call that
 * reports to the adapter's refreshHandler.
 */
package com.cyvitec.library.adapter;

import android.view.View;

import com.cyvitec.model.TXMoment;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;

class FavoriteClickListener2 implements View.OnClickListener {
	private final TXMoment moment;
	final MomentListAdapter adapter;

	FavoriteClickListener2(MomentListAdapter adapter, TXMoment moment) {
		this.adapter = adapter;
		this.moment = moment;
	}

	public void onClick(View v) {
		boolean liked = moment.isFavoritedByMe();
		// A moment already favorited is removed using its getFavoritedByMe value; otherwise it is
		// added by its moment id text.
		if (liked) {
			LoadingDialog.show(adapter.context, 0);
			AppUtils.removeFavoriteAsync(moment, adapter.refreshHandler, moment.getFavoritedByMe());
		} else {
			LoadingDialog.show(adapter.context, 0);
			AppUtils.addFavoriteAsync(moment, adapter.refreshHandler, 1, moment.getMomentIdText());
		}

	}
}
