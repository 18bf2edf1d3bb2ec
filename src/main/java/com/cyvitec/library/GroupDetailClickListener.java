/*
 * Single click handler for the group detail screen that picks its action by comparing the clicked
 * view's identity with fields of TXGroupDetailActivity, in a fixed order where the first match
 * wins. Most branches open another screen for the activity's current group. The back button and
 * the members and nickname rows also depend on activity flags or launch extras.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

class GroupDetailClickListener implements View.OnClickListener {
    private final TXGroupDetailActivity activity;

    GroupDetailClickListener(TXGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A click on the school text is matched and produces no action, and it stops the chain so
        // no later branch runs.
        if (v == this.activity.schoolText) {
        } else if (v == this.activity.activitiesLayout) {
            Intent intent = new Intent();
            intent.setClass(this.activity.context, TXMyActivitiesActivity.class);
            intent.putExtra("intent_type", 1);
            intent.putExtra("social_group", this.activity.group);
            this.activity.startActivity(intent);
        } else if (v == this.activity.leftButton) {
            // When the screen was entered from the main view, TXMainActivity is started with
            // back_to_start before finishing; otherwise the activity simply finishes.
            if (this.activity.enterByMain) {
                Intent mainIntent = new Intent();
                mainIntent.putExtra("back_to_start", true);
                mainIntent.setClass(this.activity.context, TXMainActivity.class);
                this.activity.startActivity(mainIntent);
            }
            this.activity.finish();
        } else if (v == this.activity.membersLayout && this.activity.contentHidden) {
            Intent i = new Intent();
            i.setClass(this.activity.context, TXListUserSearchResultActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("users", new ArrayList());
            mBundle.putSerializable("type", "list_member");
            mBundle.putSerializable("groupName", this.activity.group.getName());
            mBundle.putSerializable("groupId", this.activity.group.getId());
            i.putExtras(mBundle);
            i.putExtra("scope_type", 0);
            this.activity.startActivityForResult(i, 0);
        } else if (v == this.activity.momentsLayout) {
            Intent mintent = new Intent();
            mintent.setClass(this.activity.context, TXSocialGroupMomentsActivity.class);
            mintent.putExtra("social_group", this.activity.group);
            this.activity.startActivity(mintent);
        } else if (v == this.activity.creatorLayout) {
            Intent profileIntent = new Intent();
            profileIntent.putExtra("PERSONAL_USER_ID", this.activity.group.getCreatorId());
            profileIntent.putExtra("PERSONAL_USER_NICKNAME", this.activity.group.getCreatorName());
            profileIntent.setClass(this.activity.context, TXUserProfileActivity.class);
            this.activity.startActivity(profileIntent);
        } else if (v == this.activity.nicknameLayout) {
            Intent i2 = new Intent();
            // The nickname editor starts from this screen's own launch extras with groupinfo and
            // type replaced, and always uses scope_type 0.
            Bundle bundle = this.activity.getIntent().getExtras();
            bundle.putSerializable("groupinfo", this.activity.group);
            bundle.putSerializable("type", new String("nickname"));
            i2.putExtras(bundle);
            i2.putExtra("scope_type", 0);
            i2.setClass(this.activity.context, TXGroupChangeNameActivity.class);
            this.activity.startActivityForResult(i2, 0);
        }
    }
}
