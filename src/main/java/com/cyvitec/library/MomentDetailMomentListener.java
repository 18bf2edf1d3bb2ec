package com.cyvitec.library;

import android.view.View;
import android.widget.Toast;

import com.app.resources.ResourceIds2;
import com.cyvitec.event.ActionHandler;
import com.cyvitec.model.TXMoment;
import com.cyvitec.util.LoadingDialog;

/**
 * Moment task results for the detail screen: a refresh shows the server copy, a finished delete
 * (state 4) closes the screen, a failed delete shows a tip and brings the delete button back.
 */
class MomentDetailMomentListener extends ActionHandler<TXMoment> {
    final TXMomentDetailActivity activity;

    MomentDetailMomentListener(TXMomentDetailActivity activity, Class type) {
        super(type);
        this.activity = activity;
    }

    private boolean isThisMoment(TXMoment m) {
        return m != null && activity.moment.getMomentIdText().equals(m.getMomentIdText());
    }

    @Override
    public void onSuccess(TXMoment m) {
        if (!isThisMoment(m)) {
            return;
        }
        if (m.getState() == 4) {
            LoadingDialog.dismiss();
            activity.finish();
        } else {
            activity.moment = m;
            activity.bindMomentData();
        }
    }

    @Override
    public void onFailure(TXMoment m) {
        if (isThisMoment(m) && m.getState() == 4) {
            LoadingDialog.dismiss();
            Toast.makeText(activity, activity.getResources().getString(ResourceIds2.tip_delete_moment_fail),
                    Toast.LENGTH_SHORT).show();
            activity.deleteButton.setVisibility(View.VISIBLE);
        }
    }
}
