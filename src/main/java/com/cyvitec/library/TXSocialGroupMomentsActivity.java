/*
 * Shows the moments of one group. onCreate reads the group from the "social_group" extra, and
 * initViews places one GroupMomentList in a ViewFlipper. The right button leads to
 * TXCreateMomentActivity under request 1, and result code 2 from it reloads the list. Each resume
 * refreshes group from TXDataManager, calls updateGroupState with 1 and then onShow; pause calls
 * onHide and destroy calls release.
 */
package com.cyvitec.library;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.library.ui.GroupMomentList;
import com.cyvitec.library.view.OnPopupItemSelectListener;
import com.cyvitec.library.view.OnViewClickListener;
import com.cyvitec.library.view.PopupItem;
import com.cyvitec.library.view.TitlePopupWindow;
import com.cyvitec.model.TXGroup;

import java.util.ArrayList;

public class TXSocialGroupMomentsActivity extends TXBaseActivity {
	TXGroup group;
	
	private ViewFlipper viewFlipper;

	private GroupMomentList momentList;
	
	TitlePopupWindow titlePopup;
	
	private Context context;
	
	OnViewClickListener viewClickListener = new GroupMomentsActivityListListener(this);
	
	OnPopupItemSelectListener popupSelectListener = new GroupMomentsMenuListener(this);
	
	private static final int PAGE_SIZE = 10;
	
	public void initViews() {
		
		this.setTitleRes(ResourceIds2.group_moment_sgm);
		// left button

		Drawable leftDrawable = getResources().getDrawable(
				DrawableIds.back);
		leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(),
				leftDrawable.getMinimumHeight());
		leftButton.setCompoundDrawables(leftDrawable, null, null, null);
		leftButton.setText(ResourceIds2.back);
		leftButton.setOnClickListener(new GroupMomentsFinishListener(this));

		// right button
		rightButton.setBackgroundResource(DrawableIds.add);
		rightButton.setOnClickListener(new GroupMomentsPostListener(this));
		
		viewFlipper = (ViewFlipper)this.findViewById(ResourceIds.container);

		ArrayList<String> items = new ArrayList<String>();
		items.add(getString(ResourceIds2.group_moment_sgm));
		items.add(getString(ResourceIds2.group_activity_sgm));

		initPopup();

		// The null check keeps a second list from being added if initViews runs again. The list is
		// built with context, which onCreate assigns before calling initViews.
		if(momentList == null) {
			momentList = new GroupMomentList(context, group, false);
			viewFlipper.addView(momentList);
		}
	}
	
	final void openCreateMoment() {
		Intent intent = new Intent(this, TXCreateMomentActivity.class);
		
		intent.putExtra("social_group", group);
		
		// Request code 1 is matched in onActivityResult, where result 2 triggers a reload.
		this.startActivityForResult(intent, 1);
	}
	
	private void initPopup() {
		titlePopup = new TitlePopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		titlePopup.setListener(popupSelectListener);
		// The popup holds one item, moment creation with id 0, reported to popupSelectListener.
		titlePopup.addItem(new PopupItem(this, ResourceIds2.moment_create, 0));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(requestCode == 1) {
			if(resultCode == 2) {
				if(momentList != null) {
					momentList.reloadMoments();
				}
			}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		
		group = (TXGroup)this.getIntent().getSerializableExtra("social_group");
		
		this.setContentView(LayoutIds.layout_socialgroup_moments_activity);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (momentList != null) {
			momentList.release();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		if (momentList != null) {
			momentList.onHide();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Lookup by user id, group id and school; a null result keeps the previous group, so the
		// copy from the intent stays in use until the store has one.
		TXGroup newGrup = TXDataManager.getInstance().getGroupByKey(
				UserSession.getInstance().user.getId(), group.getId(),
				UserSession.getInstance().schoolId);
		if (newGrup != null) {
			group = newGrup;
		}
		
		// Marks this group with state 1 for the current user and school on every resume, before
		// the list is shown.
		TXDataManager.getInstance().updateGroupState(
				1, group.getId(),
				UserSession.getInstance().user.getId(),
				UserSession.getInstance().schoolId);
		if (momentList != null) {
			momentList.onShow();
		}
	}
}
