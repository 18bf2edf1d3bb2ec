/*
 * Routes taps on the user info screen by view id. The avatar image opens a previewer, text fields
 * go through openChangeInfo with a field key, the birthday row shows the date picker, and the
 * school, gender and password rows open their own screens.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;

import com.app.resources.ResourceIds;

import java.util.ArrayList;

class UserInfoClickListener implements View.OnClickListener {
	final TXMeUserInfoActivity activity;

	UserInfoClickListener(TXMeUserInfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// The previewer gets a one-element list holding the current avatar id under imagesID; a
		// view id matching none of these branches is ignored.
		if (view.getId() == ResourceIds.me_user_info_avatar_imageview) {
			ArrayList imageList = new ArrayList();
			imageList.add(UserSession.getInstance().user.getAvatarId());
			Intent intent = new Intent();
			intent.putExtra("imagesID", imageList);
			intent.setClass(activity, TXImagesPreviewerActivity.class);
			activity.startActivity(intent);
		} else if (view.getId() == ResourceIds.me_user_info_avatar_linearlayout) {
			activity.showAvatarChooser();
		} else if (view.getId() == ResourceIds.me_user_info_nickname_linearlayout) {
			activity.openChangeInfo("nickname");
		} else if (view.getId() == ResourceIds.me_user_info_school_linearlayout) {
			// Unlike SchoolListHandler, this opens the school list without a schools extra.
			Intent intent = new Intent();
			intent.setClass(activity, TXListSchoolActivity.class);
			activity.startActivity(intent);
		} else if (view.getId() == ResourceIds.me_user_info_class_linearlayout) {
			activity.openChangeInfo("class");
		} else if (view.getId() == ResourceIds.me_user_info_gender_linearlayout) {
			Intent intent = new Intent();
			intent.setClass(activity, TXMeModifyGenderActivity.class);
			activity.startActivity(intent);
		} else if (view.getId() == ResourceIds.me_user_info_age_linearlayout) {
			activity.showBirthdayPicker(activity);
		} else if (view.getId() == ResourceIds.me_user_info_sign_linearlayout) {
			activity.openChangeInfo("sign");
		} else if (view.getId() == ResourceIds.me_user_info_hobby_linearlayout) {
			activity.openChangeInfo("hobby");
		} else if (view.getId() == ResourceIds.me_user_info_email_linearlayout) {
			activity.openChangeInfo("email");
		} else if (view.getId() == ResourceIds.me_user_info_modify_password_linearlayout) {
			Intent intent = new Intent();
			intent.setClass(activity, TXMeChangePasswordActivity.class);
			activity.startActivity(intent);
		}
	}
}
