/*
 * Opens the detail activity for a tapped moment, passing the moment as the "moment" extra, but
 * only when its state is 2. Any other state shows a sending-failed toast instead.
 */
package com.cyvitec.library.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.app.resources.ResourceIds2;
import com.cyvitec.library.TXMomentDetailActivity;
import com.cyvitec.model.TXMoment;

class MomentItemClickListener implements AdapterView.OnItemClickListener {
    final GroupMomentList owner;

    MomentItemClickListener(GroupMomentList groupMomentList) {
        this.owner = groupMomentList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TXMoment momentData = owner.adapter.getMoment(position);
        if (momentData.getState() == (byte) 2) { // 成功发送的就进详情
            Intent intent = new Intent(owner.context, TXMomentDetailActivity.class);
            // putExtra with a model object compiles only if TXMoment is Serializable or
            // Parcelable.
            intent.putExtra("moment", momentData);
            owner.context.startActivity(intent);
        }else {
            Toast.makeText(owner.context, owner.getResources().getString(ResourceIds2.tip_moment_sending_fail), Toast.LENGTH_SHORT).show();
        }

    }
}
