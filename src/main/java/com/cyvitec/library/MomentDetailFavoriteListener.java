/*
 * Toggles whether the current moment is a favorite: it shows a loading dialog, then starts an
 * asynchronous add or remove that reports back through the activity's handler.
 */
package com.cyvitec.library;

import android.view.View;

import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;

class MomentDetailFavoriteListener implements View.OnClickListener {
    final TXMomentDetailActivity activity;

    MomentDetailFavoriteListener(TXMomentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoadingDialog.show(this.activity, 0);
        if (this.activity.moment.isFavoritedByMe()) {
            // Removal passes the moment's getFavoritedByMe value, while adding passes 1 and the
            // moment id text.
            AppUtils.removeFavoriteAsync(this.activity.moment,
                    this.activity.handler, this.activity.moment.getFavoritedByMe());
        } else {
            AppUtils.addFavoriteAsync(this.activity.moment,
                    this.activity.handler, 1, this.activity.moment.getMomentIdText());
        }
    }
}
