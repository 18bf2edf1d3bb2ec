/*
 * Dispatches clicks from the settings screen by comparing the clicked view against the fragment's
 * view fields. Most branches start an activity with an explicit Intent, some adding extras. The
 * cache branch clears the cache and recomputes the shown size, and the logout branch hands off to
 * fragment.logout. A view that matches none of the fields is ignored.
 */
package com.cyvitec.library.fragment;

import android.content.Intent;
import android.view.View;

import com.cyvitec.common.TXDataManager;
import com.cyvitec.library.TXFilesActivity;
import com.cyvitec.library.TXImagesPreviewerActivity;
import com.cyvitec.library.TXMeAboutActivity;
import com.cyvitec.library.TXMeUserInfoActivity;
import com.cyvitec.library.TXMyActivitiesActivity;
import com.cyvitec.library.TXMyCoinsActivity;
import com.cyvitec.library.TXMyFavoriteActivity;
import com.cyvitec.library.TXMyMomentsActivity;
import com.cyvitec.library.TXMySchoolListActivity;
import com.cyvitec.library.TXMySocialGroupsActivity;
import com.cyvitec.library.TXSchoolDetailActivity;
import com.cyvitec.library.UserSession;
import com.cyvitec.util.AppUtils;

import java.util.ArrayList;

class ConfigurationClickListener implements View.OnClickListener {
	
	final TXConfigurationFragment fragment;
	
	ConfigurationClickListener( TXConfigurationFragment fragment ) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick( View v ) {
		// Views are matched with ==, so this listener must be attached to the very view instances
		// stored on the fragment.
		if ( v == fragment.photoView ) { // 显示用户头像
			// The previewer takes a list of image ids under imagesID, so the single avatar id is
			// wrapped in a one-element list.
			ArrayList avatarIds = new ArrayList();
			avatarIds.add(fragment.user.getAvatarId());
			Intent i = new Intent();
			i.putExtra( "imagesID", avatarIds );
			i.setClass( fragment.getActivity(), TXImagesPreviewerActivity.class );
			fragment.startActivity( i );
		} else if ( v == fragment.infoLayout ) { // 个人信息
			Intent intent = new Intent();
			intent.setClass( fragment.getActivity(), TXMeUserInfoActivity.class );
			fragment.startActivity( intent );
		} else if ( v == fragment.clearCacheLayout ) { // 清空缓存
			AppUtils.clearCache();
			// Refreshing right after clearing makes the displayed cache size reflect the emptied
			// directory.
			fragment.refreshCacheSize();
		} else if ( v == fragment.aboutButton ) { // 关于
			Intent intent = new Intent();
			intent.setClass( fragment.getActivity(), TXMeAboutActivity.class );
			fragment.startActivity( intent );
		} else if ( v == fragment.logoutButton ) { // 登出
			// Logout is delegated entirely to the fragment; no activity is started here.
			fragment.logout();
		} else if ( v == fragment.momentButton ) { // 我的动态
			Intent intent = new Intent();
			intent.setClass( fragment.getActivity(), TXMyMomentsActivity.class );
			fragment.startActivity( intent );
		} else if ( v == fragment.groupButton ) { // 我的社团
			Intent intent = new Intent();
			intent.setClass( fragment.getActivity(), TXMySocialGroupsActivity.class );
			intent.putExtra( "PERSONAL_OTHER_USER_ID", -1 );
			fragment.startActivity( intent );
		} else if ( v == fragment.fileButton ) { // 文件
			Intent intent = new Intent();
			intent.setClass( fragment.getActivity(), TXFilesActivity.class );
			fragment.startActivity( intent );
		} else if ( v == fragment.activityButton ) { // 活动
			Intent intent = new Intent();
			intent.setClass( fragment.getActivity(), TXMyActivitiesActivity.class );
			intent.putExtra( "intent_type", 0 );
			fragment.startActivity( intent );
		} else if ( v == fragment.favoriteLayout ) { // 收藏
			Intent intent = new Intent();
			intent.setClass( fragment.getActivity(), TXMyFavoriteActivity.class );
			fragment.startActivity(intent);
		} else if ( v == fragment.coinsLayout ) { // 我的虚拟币
			Intent intent = new Intent();
			intent.setClass( fragment.getActivity(), TXMyCoinsActivity.class );
			fragment.startActivity( intent );
		} else if ( v == fragment.schoolLayout ) { // 学校信息
			Intent intent = new Intent();
			intent.setClass( fragment.getActivity(), TXMySchoolListActivity.class );
			fragment.startActivity( intent );
		} else if ( v == fragment.nowSchoolView ) { // 现在的学校信息
			Intent intent = new Intent(fragment.getActivity(), TXSchoolDetailActivity.class);
			// The school in the extra is looked up from TXDataManager by the current session's
			// school id and user id, so both must be set on UserSession before this view is
			// clicked.
			intent.putExtra("school", TXDataManager.getInstance().getSchool(UserSession.getInstance().schoolId, UserSession.getInstance().user.getId()));
			intent.putExtra("school_from_config", true);
			fragment.startActivity(intent);
		}
	}
}
