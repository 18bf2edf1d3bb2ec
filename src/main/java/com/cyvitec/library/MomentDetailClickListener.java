/*
 * Routes clicks on the moment detail screen by comparing the clicked view with the activity's own
 * view fields. The avatar opens an image preview, and the nickname opens the author's profile. The
 * comment area opens comment input, the favorite area toggles a like, and the forward area opens
 * contact selection. A view matching none of these is ignored.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.app.resources.ResourceIds2;
import com.cyvitec.model.TXMessageMoment;
import com.cyvitec.web.service.TXNetWorkManager;

import java.util.ArrayList;

class MomentDetailClickListener implements View.OnClickListener {
    final TXMomentDetailActivity activity;

    MomentDetailClickListener(TXMomentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == this.activity.headerImage) {
            Intent intent = new Intent(v.getContext(), TXImagesPreviewerActivity.class);
            ArrayList<String> bitmapInfos = new ArrayList<>();
            // The previewer takes a list of image ids; here it holds only the author's avatar id.
            bitmapInfos.add(this.activity.moment.getAvatarId());
            intent.putStringArrayListExtra("imagesID", bitmapInfos);
            v.getContext().startActivity(intent);
        } else if (v == this.activity.nicknameText) {
            Intent intent2 = new Intent();
            intent2.putExtra("PERSONAL_USER_ID", this.activity.moment.getUserId());
            intent2.putExtra("PERSONAL_USER_NICKNAME", this.activity.moment.getNickName());
            intent2.setClass(v.getContext(), TXUserProfileActivity.class);
            v.getContext().startActivity(intent2);
        } else if (v == this.activity.commentLayout) {
            // Scrolls to the first row after the headers before showing the comment box.
            this.activity.listView.setSelection(this.activity.listView.getHeaderCount());
            this.activity.showCommentInput();
        } else if (v == this.activity.favoriteLayout) {
            // Without an active network a toast is shown, and the list is neither scrolled nor the
            // like toggled.
            if (TXNetWorkManager.getActiveNetwork(this.activity) == null) {
                Toast.makeText(this.activity, ResourceIds2.tip_not_network, Toast.LENGTH_SHORT).show();
                return;
            }
            this.activity.listView.setSelection(1);
            this.activity.toggleLike();
        } else if (v == this.activity.transmitLayout) {
            TXMessageMoment txMessageMoment = new TXMessageMoment();
            txMessageMoment.moment = this.activity.moment;
            Intent intent3 = new Intent();
            intent3.setClass(this.activity, TXContactSelectActivity.class);
            intent3.putExtra("forward_message", txMessageMoment);
            intent3.putExtra("contact_use_type", 2);
            // Starts contact selection in forward mode (contact_use_type 2) with request code 101;
            // MomentForwardListener starts the same screen with request code 2.
            this.activity.startActivityForResult(intent3, 101);
        }
    }
}
