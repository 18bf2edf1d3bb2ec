/*
 * Reacts to finished moment actions on the moments screen by changing the adapter's list. Failures
 * go to handleDeleteState, which only shows a tip. Successes go to syncMomentState, which updates
 * or removes the matching moment and refreshes the adapter. Both paths treat state 4 apart from
 * the other states.
 */
package com.cyvitec.library;

import android.widget.Toast;

import com.app.resources.ResourceIds2;
import com.cyvitec.event.ActionHandler;
import com.cyvitec.model.TXMoment;
import com.cyvitec.util.LoadingDialog;

import java.util.Iterator;

class MomentStateListener extends ActionHandler {
    final TXMyMomentsActivity activity;

    MomentStateListener(TXMyMomentsActivity mymomentsactivity, Class class1) {
        super(class1);
        activity = mymomentsactivity;
    }

    public void handleDeleteState(TXMoment txmoment) {
        // State 4 on failure: for each listed moment with the same id, show the delete-failed tip
        // and close the loading dialog.
        if (txmoment.getState() == 4) {
            // The listed moment is not removed here, so it stays visible after a failure.
            for (Iterator iterator = activity.momentAdapter.getMoments().iterator(); iterator.hasNext(); ) {
                TXMoment txmoment1 = (TXMoment)iterator.next();
                if (txmoment1.getMomentIdText().equals(txmoment.getMomentIdText())) {
                    Toast.makeText(activity.context, activity.getResources().getString(ResourceIds2.tip_delete_moment_fail), Toast.LENGTH_SHORT).show();
                    LoadingDialog.dismiss();
                }
            }

        }
    }

    @Override // com.cyvitec.event.ActionHandler
    public void onFailure(Object obj) {
        handleDeleteState((TXMoment)obj);
    }

    @Override // com.cyvitec.event.ActionHandler
    public void onSuccess(Object obj) {
        syncMomentState((TXMoment)obj);
    }

    /**
     * resetClickable runs before the null check, so it is called even when the adapter holds no list.
     */
    public void syncMomentState(TXMoment txmoment) {
        activity.momentAdapter.resetClickable();
        if (activity.momentAdapter.getMoments() == null) {
            return;
        }
        // Other states match the listed moment by the event's old id, not its current one, and
        // update only the first match. State 2 sets state 2 and synced, state 3 sets state 3, and
        // other states change nothing but still refresh.
        if (txmoment.getState() != 4) {
            for (int i = 0; i < activity.momentAdapter.getMoments().size(); i++) {
                TXMoment txmoment1 = activity.momentAdapter.getMoments().get(i);
                if (txmoment1 != null && txmoment1.getMomentIdText().equals(txmoment.getOldMomentId())) {
                    if (txmoment.getState() == 2) {
                        txmoment1.setState(2);
                        txmoment1.setSynced(true);
                    } else if (txmoment.getState() == 3) {
                        txmoment1.setState(3);
                    }
                    activity.momentAdapter.refresh();
                    return;
                }
            }

            // When nothing matches, the method ends without a refresh.
            return;
        } else {
            // State 4 removes a listed moment whose id equals the event's id, and dismisses the
            // loading dialog and refreshes on each removal.
            int j = 0;
            while (j < activity.momentAdapter.getMoments().size())  {
                TXMoment txmoment2 = activity.momentAdapter.getMoments().get(j);
                if (txmoment2.getMomentIdText().equals(txmoment.getMomentIdText())) {
                    LoadingDialog.dismiss();
                    activity.momentAdapter.getMoments().remove(txmoment2);
                    activity.momentAdapter.refresh();
                }

                j++;
            }
            return;
        }
    }
}
