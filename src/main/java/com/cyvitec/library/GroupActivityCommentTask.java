/*
 * Background fetch of one page of comments (type 0) or favorites (type 1) through the detail
 * screen's fetchComments. When it finishes, it refreshes the matching adapter. Any nonzero result
 * shows a connection error toast.
 */
package com.cyvitec.library;

import android.os.AsyncTask;
import android.widget.Toast;

import com.app.resources.ResourceIds2;

class GroupActivityCommentTask extends AsyncTask<Void, Void, Integer>
{

	final TXGroupActivityDetailActivity activity;
	private final int type;
	private final String content;
	private int lastType;

	GroupActivityCommentTask(TXGroupActivityDetailActivity activity, int type, String content) {
		this.activity = activity;
		this.type = type;
		this.content = content;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		lastType = type;
		int result = activity.fetchComments(type, content);
		return result;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		if (result == 0) {
			// The adapter is refreshed only if its tab is still showing. If the user switched tabs
			// during the fetch, no redraw happens.
			if (lastType == 0) {
				if ("comm".equals(activity.tabKey)) {
					activity.commentAdapter.notifyDataSetChanged();
				}
			} else if (1 == lastType) {
				if ("favo".equals(activity.tabKey)) {
					activity.favoriteAdapter.notifyDataSetChanged();
				}
			}
		} else {
			Toast.makeText(activity, activity.getString(ResourceIds2.connect_server_error), Toast.LENGTH_SHORT)
					.show();
		}
		// The list's refresh state is stopped for every result, success or not.
		activity.listView.stopRefresh();
	}

}
