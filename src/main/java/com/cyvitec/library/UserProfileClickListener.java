/*
 * Shared click handler for the user profile screen. It compares the clicked view with the
 * activity's fields and opens chat, image preview, moments, groups or activities, or shows the
 * add-friend or delete-friend dialog. A view that matches none of them is ignored.
 */
package com.cyvitec.library;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.app.resources.ResourceIds2;
import com.cyvitec.util.SessionUtils;

import java.util.ArrayList;

class UserProfileClickListener implements OnClickListener {

    final TXUserProfileActivity activity;

    UserProfileClickListener(TXUserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Views are compared by identity, so this listener must be set on the same view objects
        // the activity keeps in these fields.
        if (v == activity.sendMessageButton) {
            Intent intent = new Intent();
            intent.setClass(activity, TXGroupsChatRoomActivity.class);
            intent.putExtra("session", SessionUtils
                    .getUserSession(activity.user, activity.scopeType));
            activity.startActivity(intent);
            // The profile is finished after opening the chat, so going back from the chat does not
            // return here.
            activity.finish();
        } else if (v == activity.leftButton) {
            activity.finish();
        } else if (v == activity.avatarView) {
            ArrayList<String> images = new ArrayList<String>();
            // Only the avatar is previewed, as a one-image list, together with its original size.
            images.add(activity.user.getAvatarId());
            Intent intent = new Intent();
            intent.putExtra("imagesID", images);
            intent.putExtra("imageSize", activity.user.getAvatarOriginSize());
            // The user id is added as message_model only outside scope type 1.
            if (activity.scopeType != 1) {
                intent.putExtra("message_model", activity.user.getId());
            }
            intent.setClass(activity, TXImagesPreviewerActivity.class);
            activity.startActivity(intent);

        } else if (v == activity.addFriendButton) {
            // Outside scope type 1, a user who is not yet a friend gets an offline notice with an
            // OK button and no request is sent. In every other case the activity's add-friend
            // dialog is shown.
            if (activity.scopeType != 1 && !activity.isFriend()) {
                AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                // The notice cannot be closed with back or an outside touch, only with its button.
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setMessage(activity.getString(ResourceIds2.nearby_offline));
                alertDialog.setButton(activity.getString(ResourceIds2.ok), new NoOpDialogListener(this));
                alertDialog.show();
            } else {
                activity.showAlertDialog(activity, ResourceIds2.user_profile_add_friend_title, 0, true);
            }
        } else if (v == activity.deleteFriendButton) {

            // Deletion runs only from the positive button; the negative button has no listener and
            // just closes the dialog.
            new AlertDialog.Builder(activity)
                    .setMessage(ResourceIds2.user_delete_firend)
                    .setPositiveButton(ResourceIds2.ok,
                            new DeleteFriendConfirmListener(this))
                    .setNegativeButton(ResourceIds2.cancel, null).create().show();

        } else if (v == activity.momentRelayout) {
            Intent intent = new Intent();
            intent.setClass(activity, TXMyMomentsActivity.class);
            intent.putExtra("personal", activity.user);
            activity.startActivity(intent);
        } else if (v == activity.groupRelayout) {
            Intent intent = new Intent();
            intent.setClass(activity, TXMySocialGroupsActivity.class);
            intent.putExtra("PERSONAL_OTHER_USER_ID", activity.user.getId());
            activity.startActivity(intent);
        } else if (v == activity.activityRelayout) {
            Intent intent = new Intent();
            intent.setClass(activity, TXMyActivitiesActivity.class);
            // The activities screen gets intent_type 2 and the whole user object.
            intent.putExtra("intent_type", 2);
            intent.putExtra("personal", activity.user);
            activity.startActivity(intent);
        }
    }
}
