/*
 * Handles the outcome of a user search on the handler's thread. Every message first dismisses the
 * loading dialog. Message 0, in multi-selection mode, then opens TXListUserSearchResultActivity
 * with the fragment's searchResults and the current search text.
 */
package com.cyvitec.library.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cyvitec.library.AppConfig;
import com.cyvitec.library.SelectionMode;
import com.cyvitec.library.TXListUserSearchResultActivity;
import com.cyvitec.util.LoadingDialog;

class SearchResultHandler extends Handler {
	final TXCyviTecFragment fragment;

	SearchResultHandler(TXCyviTecFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Dismissed before the switch, so message 1 and any other value also clear the dialog.
		LoadingDialog.dismiss();

		switch (msg.what) {
		case 0:
			// Outside MODE_MULTI, a successful search only dismisses the dialog.
			if (AppConfig.getMode() == SelectionMode.MODE_MULTI) {
				Intent listIntent = new Intent(this.fragment.getActivity(),
						TXListUserSearchResultActivity.class);
				Bundle resultBundle = new Bundle();

				resultBundle.putSerializable("users",
						this.fragment.searchResults);// 将数据传递给TXListUserSearchResultActivity
				resultBundle.putSerializable("type", "search_adduser");
				resultBundle.putSerializable("social_group_type", "1");
				resultBundle.putSerializable("search_content",
						this.fragment.listView.searchEdit.getText().toString()
								.trim());
				listIntent.putExtras(resultBundle);

				// The request code identifies this result to the host activity. The search text is
				// passed trimmed.
				this.fragment.getActivity().startActivityForResult(listIntent,
						TXCyviTecFragment.REQUEST_CODE_DEFAULT);
			}
			break;

		default:
			break;
		}

	}
}
