/*
 * Loads a page of comments or favorites for the moment detail screen off the main thread, then
 * refreshes the matching list if its tab is still shown. doInBackground and onPostExecute only
 * forward to runInBackground and onResult.
 */
package com.cyvitec.library;

import android.os.AsyncTask;
import android.widget.Toast;

import com.app.resources.ResourceIds2;

class MomentDetailCommentTask extends AsyncTask<Void, Void, Integer> {
    final TXMomentDetailActivity activity;
    /**
     * Copied from type on the background thread and read in onResult; AsyncTask makes that write
     * visible to onPostExecute.
     */
    private int lastType;
    private final int type;
    private final String lastCommentId;

    MomentDetailCommentTask(TXMomentDetailActivity activity, int type, String lastCommentId) {
        this.activity = activity;
        this.type = type;
        this.lastCommentId = lastCommentId;
    }

    protected Integer runInBackground(Void... params) {
        this.lastType = this.type;
        return this.activity.fetchComments(this.type, lastCommentId);
    }

    protected void onResult(Integer result) {
        super.onPostExecute(result);
        // A result of 0 counts as success; any other value shows a connection error toast.
        if (result.intValue() == 0) {
            if (this.lastType == 0) {
                if (TXMomentDetailActivity.TAB_COMMENT.equals(this.activity.tabType)) {
                    this.activity.commentAdapter.notifyDataSetChanged();
                }
            } else if (1 == this.lastType && TXMomentDetailActivity.TAB_FAVORITE.equals(this.activity.tabType)) {
                this.activity.favoriteAdapter.notifyDataSetChanged();
            }
        } else {
            Toast.makeText(this.activity, this.activity.getString(ResourceIds2.connect_server_error), Toast.LENGTH_SHORT).show();
        }
        // Runs on both paths, so the list's load-more footer stops after every fetch.
        this.activity.listView.stopLoadMore();
    }

    @Override
    protected void onPostExecute(Integer result) {
        onResult(result);
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return runInBackground(params);
    }
}
