/*
 * Keeps the owning list's adapter rows in step with finished moment tasks. On success, state 4
 * removes the matching row and closes the loading dialog. State 2 copies the server id, image
 * lists and attachments onto the row matched by old or new id, and state 3 marks that row. On
 * failure, state 4 shows a delete-failed toast, state 5 removes the row and shows a
 * group-not-exist toast, and any other state marks the row as state 3.
 */
package com.cyvitec.library.ui;

import android.widget.Toast;

import com.app.resources.ResourceIds2;
import com.cyvitec.event.ActionHandler;
import com.cyvitec.event.MomentTask;
import com.cyvitec.model.TXMoment;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class MomentObserver extends ActionHandler<TXMoment> {
    final GroupMomentList owner;

    MomentObserver(GroupMomentList groupMomentList, Class<MomentTask> momentTaskClass) {
        super(momentTaskClass);
        this.owner = groupMomentList;
    }

    @Override
    public void onSuccess(TXMoment moment) {
        // Runs first, even when no row matches.
        owner.adapter.resetClickable();
        if (owner.adapter.getMoments() != null) {
            if (moment.getState() == 4) {
                for (int i = 0; i < owner.adapter.getMoments().size(); i++) {
                    TXMoment m = owner.adapter.getMoments().get(i);
                    if (m.getMomentIdText().equals(moment.getMomentIdText())) {
                        LoadingDialog.dismiss();
                        owner.adapter.getMoments().remove(m);
                        owner.adapter.notifyDataSetChanged();
                    }
                }
                // A delete result stops here and never reaches the state 2 and 3 handling below.
                return;
            }
            for (int i = 0; i < owner.adapter.getMoments().size(); i++) {
                TXMoment m = owner.adapter.getMoments().get(i);
                // Matching on getOldMomentId finds a row that still carries its earlier id; on
                // state 2 that row then takes the new id.
                if (m != null && (m.getMomentIdText().equals(moment.getOldMomentId()) || m.getMomentIdText().equals(moment.getMomentIdText()))) {
                    if (moment.getState() == 2) {
                        m.setMomentIdText(moment.getMomentIdText());
                        m.setState(2);
                        m.setSynced(true);
                        m.setOriginalImageUuidsList(moment.getOriginalImageUuidsList());
                        m.setThumbnailImageUuidsList(moment.getThumbnailImageUuidsList());
                        m.setAttachments(moment.getAttachments());

                    } else if (moment.getState() == 3) {
                        m.setState(3);
                    }
                    owner.adapter.notifyDataSetChanged();
                    // Only the first matching row is updated.
                    return;
                }
            }
        }
    }

    @Override
    public void onFailure(TXMoment moment) {
        if (moment.getState() == 4) {
            // The toast and dismiss happen once per matching row, and the row stays in the list.
            for (TXMoment m : owner.adapter.getMoments()) {
                if (m.getMomentIdText().equals(moment.getMomentIdText())) {
                    Toast.makeText(owner.context, owner.getResources().getString(ResourceIds2.tip_delete_moment_fail), Toast.LENGTH_SHORT).show();
                    LoadingDialog.dismiss();
                }
            }
        } else if (moment.getState() == 5) {//不在讨论组时，收到此消息，就把该moment从列表中剔除
            if (owner.adapter.getMoments() != null) {
                // findMoment returns null when no row matches, and removing null then removes
                // nothing from a list that holds no null.
                owner.adapter.getMoments().remove(owner.findMoment(moment.getMomentIdText()));
                owner.adapter.notifyDataSetChanged();
            }
            ToastUtil.showToast(owner.context, ResourceIds2.group_is_not_exist);
        } else {
            for (int i = 0; i < owner.adapter.getMoments().size(); i++) {
                TXMoment m = owner.adapter.getMoments().get(i);
                if (m.getMomentIdText().equals(moment.getMomentIdText())) {
                    // Every row with this id is set to state 3, which MomentItemClickListener
                    // treats as not openable.
                    m.setState(3);
                    owner.adapter.notifyDataSetChanged();
                }
            }
        }
    }

}
