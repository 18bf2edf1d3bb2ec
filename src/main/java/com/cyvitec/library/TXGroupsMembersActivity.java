/*
 * Shows the members of one group in a grid. onCreate reads groupId, which is -1 when the extra is
 * missing, builds the title bar and an empty grid adapter, and then starts MembersLoadRunnable2 on
 * a new thread while the loading dialog is shown. handler is created holding this screen.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.library.adapter.GroupMemberAdapter;
import com.cyvitec.model.TXUser;
import com.cyvitec.util.LoadingDialog;

import java.util.List;

/**
 * 群成员列表 
 *
 */
public class TXGroupsMembersActivity extends TXBaseActivity{

	int groupId;
	List<TXUser> members;
	GroupMemberAdapter membersAdapter;
	private GridView membersGrid;
	Handler handler = new MembersHandler(this);
	private void setupViews() {
		// The title style follows the static currentScopeType on TXGroupsChatRoomActivity, so it
		// reflects whatever value that field holds when this screen opens.
		setTitleAndStyle(ResourceIds2.groups_members_title
				,TXGroupsChatRoomActivity.currentScopeType);
		leftButton.setText(ResourceIds2.groups_back_btn_text);
		rightButton.setVisibility(View.GONE);
		leftButton.setOnClickListener(new MembersBackClickListener(this));
		membersGrid = (GridView)findViewById(ResourceIds.groups_members_list);
		// The adapter is created without data and is attached to the grid before loading starts.
		membersAdapter = new GroupMemberAdapter(this); 
		membersGrid.setAdapter(membersAdapter);
	}
	private void loadMembers() {
		LoadingDialog.show(this, ResourceIds2.progress_loading);
		Thread task = new Thread(new MembersLoadRunnable2(this));
		task.start();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layout_group_members);
		Intent intent = getIntent();
		groupId = intent.getIntExtra("groupId", -1);
		// setupViews runs first so the grid and adapter exist before the background load.
		setupViews();
		loadMembers();
	}
}
