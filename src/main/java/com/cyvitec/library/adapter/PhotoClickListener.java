/*
 * Opens the image previewer on a social group's first photo, passing that photo's full avatar id
 * in the "imagesID" extra while the row shows the thumbnail. SocialGroupAdapter attaches this
 * listener only when the parsed detail has at least one photo, so get(0) is in range.
 */
package com.cyvitec.library.adapter;

import android.content.Intent;
import android.view.View;

import com.cyvitec.library.TXImagesPreviewerActivity;
import com.cyvitec.model.TXDetail;

import java.util.ArrayList;

class PhotoClickListener implements View.OnClickListener {
    private final TXDetail detail;
    final SocialGroupAdapter adapter;
    
    PhotoClickListener(SocialGroupAdapter a, TXDetail detail){
        this.adapter = a;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        Intent bigAvatarIntent = new Intent();
        ArrayList<String> avatarApp = new ArrayList<String>();
        avatarApp.add(detail.getPhotos().get(0).getAvatarId());
        bigAvatarIntent.putStringArrayListExtra("imagesID", avatarApp);
        bigAvatarIntent.setClass(adapter.context, TXImagesPreviewerActivity.class);
        adapter.context.startActivity(bigAvatarIntent);
    }

}
