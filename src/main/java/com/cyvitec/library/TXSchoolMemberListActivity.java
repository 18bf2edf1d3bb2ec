/*
 * Lists a school's members and lets admins and owners act on them. onCreate reads the school,
 * builds the title bar and two MemberListAdapters (one for the list, one for search results), then
 * starts RefreshMembersTask. The synchronous methods removeMember, transferOwnership, setAdminRole
 * and fetchMembers call ServiceApi on the calling thread. Each returns 0 on success and 1 on
 * failure, and fetchMembers can also return 10111. Each run*Task method shows the loading dialog
 * and starts an AsyncTask built with this activity. Adapter taps reach onMemberAction, which opens
 * a role-dependent action sheet whose buttons receive their listeners here.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.app.resources.StyleResources;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.library.adapter.MemberActionListener;
import com.cyvitec.library.adapter.MemberListAdapter;
import com.cyvitec.library.ui.SearchListener;
import com.cyvitec.library.ui.TXNavigationList;
import com.cyvitec.library.view.XListView;
import com.cyvitec.model.TXSchool;
import com.cyvitec.model.TXUser;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.BaseServiceResponse;
import com.cyvitec.service.responses.TXGetSchoolMembersResponse;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TXSchoolMemberListActivity extends TXBaseActivity implements
		MemberActionListener {
	TXSchool school;
	MemberListAdapter memberAdapter;
	MemberListAdapter searchAdapter;
	/**
	 * Read when the activity is constructed, so a session user must exist by then.
	 */
	int currentUserId = UserSession.getInstance().user.getId();
	SearchListener searchListener = new MemberSearchListener(this);
	private LinearLayout membersLayout;
	XListView membersListView;
	TXNavigationList searchList;
	Context context;
	/**
	 * Filled by fetchMembers from the server response and keyed by Integer; it stays null until
	 * the first successful fetch.
	 */
	Map<Integer, List<TXUser>> membersByRole;

	/**
	 * Sends a one-element id list. On success the member count drops by one (10 becomes 9) and the
	 * school row is rewritten locally. A null response, a non-OK result or a ServiceException all
	 * give 1.
	 */
	int removeMember(int memberId) {
		try {
			List<Integer> memberIds = new ArrayList<Integer>();
			memberIds.add(memberId);
			BaseServiceResponse response = ServiceApi.removeSchoolMembers(
					currentUserId, school.schoolId, memberIds);
			if (response != null && response.resultOK()) {
				school.membersCount = school.membersCount - 1;
				TXDataManager.getInstance().updateSchool(school, currentUserId);
				return 0;
			}
		} catch (ServiceException e) {
			e.printStackTrace();
		}
		return 1;
	}

	int transferOwnership(int owner, String ownerName) {
		try {
			// The request carries a school with only ownerId and schoolId set, so the edit names
			// just the new owner.
			TXSchool lSchool = new TXSchool();
			lSchool.ownerId = owner;
			lSchool.schoolId = school.schoolId;
			BaseServiceResponse response = ServiceApi.editSchool(currentUserId,
					lSchool);
			if (response != null && response.resultOK()) {
				// update owner id, the former owner becomes a member
				school.ownerId = owner;
				school.ownerName = ownerName;
				// Locally the current user drops to roleType 1 (member), and the local school row
				// is updated.
				school.roleType = 1;
				TXDataManager.getInstance().updateSchool(school, currentUserId);
				return 0;
			}
		} catch (ServiceException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * value is passed through unchanged for a single member. Unlike removeMember, nothing local is
	 * updated on success.
	 */
	int setAdminRole(int memberId, boolean value) {
		try {
			List<Integer> memberIds = new ArrayList<Integer>();
			memberIds.add(memberId);
			BaseServiceResponse response = ServiceApi.editSchoolMembersRole(
					currentUserId, memberIds, value, school.schoolId);
			if (response != null && response.resultOK()) {
				return 0;
			}
		} catch (ServiceException e) {
			e.printStackTrace();
		}
		return 1;
	}

	private void initTitleBar() {
		setTitleRes(ResourceIds2.school_list_title);
		leftButton.setText(ResourceIds2.back);
		Drawable rAllowance = getResources().getDrawable(DrawableIds.back);
		rAllowance.setBounds(0, 0,
				rAllowance.getMinimumWidth(), rAllowance.getMinimumHeight());
		leftButton.setCompoundDrawables(rAllowance, null, null, null);
		leftButton
				.setOnClickListener(new FinishActivityListener(this));
		leftButton.setText(ResourceIds2.back);
		// The add button appears only for roles 2 and 3, and only when customerName is empty.
		if (AppUtils.isEmpty(school.customerName)) {
			// role type: 2 admin, 3 owner
			switch (school.roleType) {
			case 2:
			case 3:
				rightButton.setPadding(0, 0, 0, 0);
				rightButton.setText("");
				rightButton
						.setBackgroundResource(DrawableIds.add);
				rightButton.setOnClickListener(new InviteCodeOpenListener(this));
				break;
			}
		}
	}

	private void setupViews() {
		membersLayout = (LinearLayout) findViewById(ResourceIds.my_school_members_layout);
		searchList = (TXNavigationList) findViewById(ResourceIds.search);
		membersListView = (XListView) findViewById(ResourceIds.school_members_listview);
		// Both adapters get the same school and listener. Only the search adapter gets
		// setManageRole, and the admin flag is set on both only when customerName is empty.
		memberAdapter = new MemberListAdapter(context);
		memberAdapter.setSchool(school);
		memberAdapter.setActionListener(this);
		searchAdapter = new MemberListAdapter(context);
		searchAdapter.setSchool(school);
		searchAdapter.setActionListener(this);
		searchAdapter.setManageRole(school.roleType);
		membersListView.setAdapter(memberAdapter);
		// Pull loading and pull refresh are off; the list is filled only by the load task.
		membersListView.setPullLoadEnabled(false);
		membersListView.setPullRefreshEnabled(false);
		searchList.setSearchHint(ResourceIds2.assign_coin_assign_search_text);
		searchList.setAnimatedView(membersLayout);
		searchList.setSearchAdapter(searchAdapter,
				new MemberItemClickListener(this));
		searchList.setResultListener(searchListener);
		if (AppUtils.isEmpty(school.customerName)) {
			memberAdapter.setAdmin(true);
			searchAdapter.setAdmin(true);
		}
	}

	/**
	 * The runTransferTask and runAdminTask methods use execute(); runRemoveTask and
	 * runLoadMembersTask use the thread-pool executor, so those can run alongside other tasks.
	 */
	void runTransferTask(int id, String nickname) {
		AsyncTask<Void, Integer, Integer> task = new RemoveSchoolMemberTask(this,
				id, nickname);
		LoadingDialog.show(this, 0);
		task.execute();
	}

	void runAdminTask(int id, boolean value) {
		AsyncTask<Void, Integer, Integer> task = new LoadMembersTask2(this, id,
				value);
		LoadingDialog.show(this, 0);
		task.execute();
	}

	void runRemoveTask(TXUser member) {
		AsyncTask<Void, Integer, Integer> task = new DeleteMemberTask(this, member);
		LoadingDialog.show(context, 0);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * The only caller in this class is onCreate, which loads the members once.
	 */
	private void reloadMembers() {
		runLoadMembersTask();
	}

	final int fetchMembers() {
		try {
			TXGetSchoolMembersResponse response = ServiceApi.getSchoolMembers(
					currentUserId, school.schoolId);
			if (response != null && response.resultOK()) {
				// clear() empties the old map object itself, so anything still holding that
				// reference sees it emptied before the new map replaces it.
				if (membersByRole != null) {
					membersByRole.clear();
				}
				membersByRole = response.getMembers();
				return 0;
			} else if (response != null && response.getErrorCode().equals("10111")) {
				return 10111;
			}
		} catch (ServiceException e) {
			e.printStackTrace();
		}
		return 1;
	}

	final void runLoadMembersTask() {
		AsyncTask<Void, Integer, Integer> task = new RefreshMembersTask(this);
		LoadingDialog.show(context, 0);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public void showMemberActionMenu(final TXUser member) {
		// Hides the keyboard first, since the sheet may be opened from search results.
		searchList.hideKeyboard();
		final Dialog dlg = new Dialog(this, StyleResources.ActionSheet);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = null;

		// role type: 1 member, 2 admin, 3 owner
		if (!AppUtils.isEmpty(school.customerName)) {
			if (school.roleType == 3
					&& member.getRoleType() == 1) {
				layout = (LinearLayout) inflater
						.inflate(
								LayoutIds.layout_school_members_mgmt_default,
								null);
			}
		} else {
			switch (school.roleType) {
			case 2:
				if (member.getRoleType() == 1) { // admin only
																// can change
																// member
					layout = (LinearLayout) inflater
							.inflate(
									LayoutIds.layout_school_members_mgmt_a2m,
									null);
				}
				break;
			case 3:
				if (member.getRoleType() == 2) {
					layout = (LinearLayout) inflater
							.inflate(
									LayoutIds.layout_school_members_mgmt_o2a,
									null);
				} else if (member.getRoleType() == 1) {
					layout = (LinearLayout) inflater
							.inflate(
									LayoutIds.layout_school_members_mgmt_o2m,
									null);
				}
				break;
			}
		}

		if (layout == null) {
			return;
		}

		Button b1 = (Button) layout.findViewById(ResourceIds.set_admin);
		Button b2 = (Button) layout.findViewById(ResourceIds.cancel_admin);
		Button b3 = (Button) layout.findViewById(ResourceIds.set_owner);
		Button b4 = (Button) layout.findViewById(ResourceIds.kick_out);
		Button b5 = (Button) layout.findViewById(ResourceIds.cancel);

		// Listeners are attached by the same role rules, so only the buttons meant for the chosen
		// layout are wired. With customerName set, an owner gets only set-owner and cancel.
		switch (school.roleType) {
		case 2:
			if (member.getRoleType() == 1) {
				// remove member
				b4.setOnClickListener(new RemoveMemberListener(this,
						member, dlg));

				// cancel:do nothing
				b5.setOnClickListener(new CloseDialogListener2(this, dlg));
			}

			break;
		case 3:
			if (!AppUtils.isEmpty(school.customerName)) {
				// set owner
				b3.setOnClickListener(new ConfirmRemoveMemberListener(this,
						member, dlg));
				// cancel:do nothing
				b5.setOnClickListener(new CancelBlockListener(this, dlg));
			} else {
				if (member.getRoleType() == 2) { // owner can
																	// change
																	// admin
					// cancel admin role
					b2.setOnClickListener(new UnblockMemberListener(this,
							member, dlg));
					// set owner
					b3.setOnClickListener(new ConfirmDeleteMemberListener(
							this, member, dlg));
					// kick out
					b4.setOnClickListener(new RemoveMemberDialogListener(this,
							member, dlg));
					// cancel:do nothing
					b5.setOnClickListener(new DismissDialogListener3(this,
							dlg));
				} else if (member.getRoleType() == 1) {
					// set admin role
					b1.setOnClickListener(new BlockMemberDialogListener(this,
							member, dlg));
					// set owner
					b3.setOnClickListener(new AssignSquareDialogListener(this,
							member, dlg));
					// kick out
					b4.setOnClickListener(new RemoveMemberConfirmListener(
							this, member, dlg));
					// cancel:do nothing
					b5.setOnClickListener(new CancelDialogListener(this, dlg));
				}
			}

			break;
		}
		// The minimum width is in pixels and widens the sheet; together with BOTTOM gravity it
		// sits at the foot of the screen.
		layout.setMinimumWidth(1000);

		Window dialogWindow = dlg.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0; // 新位置X坐标
		lp.y = -1000; // 新位置Y坐标

		lp.gravity = Gravity.BOTTOM;
		dlg.onWindowAttributesChanged(lp);
		dlg.setContentView(layout);
		dlg.show();

	}

	@Override
	public void onMemberAction(boolean on, TXUser member) {
		// Only on == true opens the sheet; false does nothing.
		if (on) {
			showMemberActionMenu(member);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layout_school_members_activity);
		context = this;
		// school must be set before initTitleBar and setupViews, which both read it. Member loading
		// starts only after the adapters exist.
		school = (TXSchool) getIntent().getSerializableExtra("school");
		initTitleBar();
		setupViews();
		reloadMembers();
	}
}
