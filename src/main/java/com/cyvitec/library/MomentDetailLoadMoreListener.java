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
        // tab and type 1 otherwise. A null list fetches nothing.
        if ("comm".equals(this.activity.tabType)) {
            if (this.activity.commentAdapter.getItems() !=
                    null) {
                this.activity.startFetchComments(0,
                        ((TXComment) this.activity.commentAdapter.getItems().get(this.activity.commentAdapter.getItems().size() - 1)).getCommentId());
                return;
            }
            return;
        }
        if (this.activity.favoriteAdapter.getItems() != null) {
            this.activity.startFetchComments(1,
                    ((TXComment) this.activity.favoriteAdapter.getItems().get(this.activity.favoriteAdapter.getItems().size() - 1)).getCommentId());
        }
    }
}
