/*
 * Opens the image previewer for the viewed user's avatar when tapped. It passes a one-item list of
 * image ids under the imagesID extra and starts the previewer through the moments screen's
 * context.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class AvatarPreviewClickListener implements android.view.View.OnClickListener {
    final TXMyMomentsActivity activity;

    AvatarPreviewClickListener(TXMyMomentsActivity mymomentsactivity) {
        activity = mymomentsactivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intent intent = new Intent();
        ArrayList<String> arraylist = new ArrayList<String>();
        arraylist.add(activity.user.getAvatarId());
        intent.putStringArrayListExtra("imagesID", arraylist);
        intent.setClass(activity.context, com.cyvitec.library.TXImagesPreviewerActivity.class);
        activity.context.startActivity(intent);
    }
}
