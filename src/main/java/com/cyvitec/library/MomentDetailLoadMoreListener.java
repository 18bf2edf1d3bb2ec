package com.cyvitec.library;

import com.cyvitec.library.view.XListViewCallback;
import com.cyvitec.model.TXComment;

class MomentDetailLoadMoreListener implements XListViewCallback {
    final TXMomentDetailActivity activity;

    MomentDetailLoadMoreListener(TXMomentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Paging continues from the last loaded item's comment id. Type 0 is used on the comments
        // tab and type 1 otherwise. A null or empty list fetches nothing and stops the footer.
        if (TXMomentDetailActivity.TAB_COMMENT.equals(this.activity.tabType)) {
            if (this.activity.commentAdapter.getComments() !=
                    null && !this.activity.commentAdapter.getComments().isEmpty()) {
                this.activity.startFetchComments(0,
                        this.activity.commentAdapter.getComments().get(this.activity.commentAdapter.getComments().size() - 1).getCommentId());
                return;
            }
            this.activity.listView.stopLoadMore();
            return;
        }
        if (this.activity.favoriteAdapter.getComments() != null && !this.activity.favoriteAdapter.getComments().isEmpty()) {
            this.activity.startFetchComments(1,
                    this.activity.favoriteAdapter.getComments().get(this.activity.favoriteAdapter.getComments().size() - 1).getCommentId());
        } else {
            this.activity.listView.stopLoadMore();
        }
    }
}
