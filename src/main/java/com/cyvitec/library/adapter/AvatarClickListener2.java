/*
 * Opens the image previewer on a member's avatar when the avatar in a member list row is clicked.
 * It puts the user's full avatar id into a one-element list, passes that list as the "imagesID"
 * extra, and starts the previewer from the adapter's context.
 */
package com.cyvitec.library.adapter;

import android.content.Intent;
import android.view.View;

import com.cyvitec.library.TXImagesPreviewerActivity;
import com.cyvitec.model.TXUser;

import java.util.ArrayList;

class AvatarClickListener2 implements View.OnClickListener {
    private final TXUser user;
    final MemberListAdapter adapter;
    
    AvatarClickListener2(MemberListAdapter a, TXUser user) {
        adapter = a;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        Intent bigAvatarIntent = new Intent();
        ArrayList<String> avatarApp = new ArrayList<String>();
        avatarApp.add(user.getAvatarId());
        bigAvatarIntent.putStringArrayListExtra("imagesID", avatarApp);
        bigAvatarIntent.setClass(adapter.context, TXImagesPreviewerActivity.class);
        adapter.context.startActivity(bigAvatarIntent);
    }

}
