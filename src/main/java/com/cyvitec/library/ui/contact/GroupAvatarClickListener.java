/*
 * Opens TXImagesPreviewerActivity for a group's avatar, passing a one-item list with the first
 * photo's avatar id under the "imagesID" extra. GroupListAdapter attaches it only when the group's
 * detail has at least one photo, so get(0) finds an element.
 */
package com.cyvitec.library.ui.contact;

import android.content.Intent;
import android.view.View;

import com.cyvitec.library.TXImagesPreviewerActivity;
import com.cyvitec.model.TXDetail;
import com.cyvitec.model.TXDetailPhoto;

import java.util.ArrayList;

class GroupAvatarClickListener implements View.OnClickListener {
    private final TXDetail detail;
    final GroupListAdapter adapter;

    GroupAvatarClickListener(GroupListAdapter adapter1, TXDetail detail1) {

        this.adapter = adapter1;
        this.detail = detail1;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        ArrayList<String> strings = new ArrayList<String>();
        strings.add(((TXDetailPhoto) detail.getPhotos().get(0)).getAvatarId());
        intent.putStringArrayListExtra("imagesID", strings);
        // The adapter's context starts the activity.
        intent.setClass(adapter.context, TXImagesPreviewerActivity.class);
        adapter.context.startActivity(intent);
    }
}
