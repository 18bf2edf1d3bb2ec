/*
 * Shows the members and join requests of either a group or an activity, chosen by the
 * "intent_type" extra. onCreate sets up the title bar, configures a two-item segment view, shows
 * page 0 by calling segmentListener directly, and shows the add button only when the session user
 * is the creator. Contacts picked elsewhere come back in onActivityResult as a TXUser list. They
 * are converted to TXGroupAddMemberUserInfo with id and nickname and sent to the activity or group
 * add task on the AsyncTask thread pool. getChangeResult returns -1 when a member was removed or
 * the requests changed, and 0 otherwise.
 */
package com.cyvitec.library;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ViewFlipper;

import com.app.resources.ColorResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.library.view.GroupMembersView;
import com.cyvitec.library.view.GroupRequestView;
import com.cyvitec.library.view.OnViewItemClickListener;
import com.cyvitec.library.view.RequestorRemovedListener;
import com.cyvitec.library.view.TXSegmentView;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXGroupAddMemberUserInfo;
import com.cyvitec.model.TXUser;
import com.cyvitec.util.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class TXGroupRelatedActivity extends TXBaseActivity implements RequestorRemovedListener {

	public final static int TYPE_GROUP = 0;
	public final static int TYPE_ACTIVITY = 1;

	Context context;
	GroupMembersView memberList;
	GroupRequestView applyList;
	private TXSegmentView segmentView;
	/**
	 * Both switch cases overwrite this. For any other intent type it stays true, so the add button
	 * is still shown.
	 */
	Boolean canAddMembers = true;
	TXGroup group = null;
	/**
	 * Stays -1 until onCreate reads the extra. Bundle.getInt returns 0 when the key is absent,
	 * which selects TYPE_GROUP.
	 */
	int intentType = -1;
	TXActivity activity = null;
	OnViewItemClickListener segmentListener = new RelatedPageChangeListener(this);
	private View.OnClickListener addMemberClickListener = new AddMembersClickListener(this);
	ViewFlipper activityContainer;

	/**
	 * Rebuilds the title bar, refreshes the member list, then drops each newly added id from the
	 * request list. applyList may be null, in which case only the refresh happens.
	 */
	void onMembersSelected(List<TXGroupAddMemberUserInfo> memberInfos) {

		setupTitleBar();
		memberList.onRefresh();

		if (applyList != null) {
			for (TXGroupAddMemberUserInfo info : memberInfos) {

				applyList.removeRequestor(info.getId());

			}
		}

	}

	private void setupTitleBar() {

		setTitleText("");
		activityContainer = (ViewFlipper) findViewById( ResourceIds.grouprelated_activity_container );
		Drawable drawable = getResources().getDrawable( DrawableIds.back ) ;
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		leftButton.setCompoundDrawables(drawable, null, null, null);

		leftButton.setText(ResourceIds2.back);
		leftButton.setOnClickListener(new RelatedConfirmClickListener(this));
	}

	private void addMembersToActivity(List<TXGroupAddMemberUserInfo> memberInfos) {

		LoadingDialog.show(this , ResourceIds2.progress_loading);
		// Running on THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
		// waiting behind them in the serial default executor.
		new AddMembersTask(this, memberInfos).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
	}
	private void addMembersToGroup(List<TXGroupAddMemberUserInfo> memberInfos) {
		// A group id of -1 skips both the dialog and the task.
		if (group.getId() != -1) {
			LoadingDialog.show(this , ResourceIds2.progress_loading);
			new AddMembersWithFriendCheckTask(
					TXGroupRelatedActivity.this, memberInfos).executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
		}
	}

	/**
	 * For example, if no member was removed and applyList is null, the result is 0; a removed
	 * member gives -1 whatever the requests did.
	 */
	public int getChangeResult() {

		int result;

		if ( memberList.isMemberRemoved() ) {
			result = -1;
		} else {

			if (applyList != null ) {
				if ( applyList.isChanged() ) {
					result = -1;
				} else {
					result = 0;
				}
			} else {
				result = 0;
			}
		}
		return result;

	}

	@Override
	public void onRequestorRemoved(TXUser user) {


		// Changes the passed user: an accepted requestor with a count of 2 is added to the members
		// list with 3.
		user.setJoinedGroupCount( user.getJoinedGroupCount() + 1 );
		memberList.addMember(user);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK
				) {
			// A missing contact list does nothing, even when the result is RESULT_OK.
			List<TXUser> contacts = (List<TXUser>) data.getSerializableExtra("select_contact_personal");
			if( contacts != null ) {
				List<TXGroupAddMemberUserInfo> members = new ArrayList<TXGroupAddMemberUserInfo>() ;
				for (int i=0;i<contacts.size();i++) {
					TXUser user = contacts.get( i ) ;
					TXGroupAddMemberUserInfo appendedMember = new TXGroupAddMemberUserInfo();
					appendedMember.setId(user.getId());
					appendedMember.setNickName(user.getNickName());
					members.add( appendedMember );

				}

				// Any intentType other than the two constants sends nothing.
				if( intentType == TXGroupRelatedActivity.TYPE_ACTIVITY ){
					addMembersToActivity( members);
				}else if( intentType == TXGroupRelatedActivity.TYPE_GROUP ) {
					addMembersToGroup( members );
				}

			}

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layout_group_related_activity);
		this.context = this;
		intentType = getIntent().getExtras().getInt( "intent_type" ) ;
		setupTitleBar();
		segmentView = (TXSegmentView) findViewById( ResourceIds.segment ) ;
		segmentView.setTextColors( ColorResources.white, ColorResources.neaby_titlebar_color) ;
		segmentView.setLeftBackgrounds(DrawableIds.segment_left_normal ,  DrawableIds.segment_left_select) ;
		segmentView.setRightBackgrounds( DrawableIds.segment_right_normal , DrawableIds.segment_right_select );
		segmentView.setSelectionListener( segmentListener );
		ArrayList<String> items = new ArrayList<String>() ;

		switch (intentType) {
		case TYPE_GROUP:
			// group is set only in this case, and addMembersToGroup, which reads it, is reached
			// only for TYPE_GROUP.
			group = (TXGroup)getIntent().getSerializableExtra("social_group");
			canAddMembers = group.getCreatorId() == UserSession.getInstance().user.getId() ? true :false;//add operation just can creator-user create
			items.add(getString( ResourceIds2.group_related_members) ) ;
			items.add(getString( ResourceIds2.group_related_applys) ) ;
			break;
		// This case has no break and falls into default, which only breaks, so the outcome is the
		// same.
		case TYPE_ACTIVITY:
			items.add(getString( ResourceIds2.activity_related_members) ) ;
			items.add(getString( ResourceIds2.group_related_applys) ) ;
			activity = (TXActivity) getIntent().getSerializableExtra("activity");
			canAddMembers = activity.getCreatorId() == UserSession.getInstance().user.getId() ? true :false;//add operation just in creator-user activity.
		default:
			break;
		}

		segmentView.addItems(items) ;
		// Calling the listener directly with index 0 shows the first page at start without waiting
		// for a tap.
		segmentListener.onItemClick( segmentView, 0 );

		if (canAddMembers) {//Add member to exists group or activity
			Drawable drawable = getResources().getDrawable( DrawableIds.add ) ;
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			rightButton.setCompoundDrawables(drawable, null, null, null);
			rightButton.setOnClickListener(addMemberClickListener);
		} else {
			rightButton.setVisibility(View.GONE);
		}


	}

}
