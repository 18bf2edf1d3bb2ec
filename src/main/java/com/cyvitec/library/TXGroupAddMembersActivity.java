/*
 * Lets the user pick contacts: the user's friends, plus users passed in as preselected, can be
 * searched and selected. onCreate reads the extras "type", "activityId", "users",
 * "social_group_type", "groupId" and "intent_type" before it calls setupViews. setupViews builds
 * the title bar and runs loadContacts, which merges the lists and binds GroupMemberAdapter2.
 * Adding members and searching run on new threads and show the loading dialog first.
 * onActivityResult either passes the child screen's chosen users back to the caller or moves on to
 * a search-result screen, depending on intentType, socialGroupType and selectType.
 */
package com.cyvitec.library;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.resources.R;
import com.cyvitec.library.adapter.GroupMemberAdapter2;
import com.cyvitec.library.ui.TXNavigationListView;
import com.cyvitec.model.TXBaseItem;
import com.cyvitec.model.TXGroupAddMemberUserInfo;
import com.cyvitec.model.TXUser;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;
import com.cyvitec.web.service.SyncManager;

import java.util.ArrayList;
import java.util.List;

public class TXGroupAddMembersActivity extends TXBaseActivity {
	public static final int MESSAGE_SUCCESS = 1;
	private static final int MESSAGE_FAILURE = 2;
	String socialGroupType;
	TXNavigationListView contactList;
	/**
	 * Only the TXUser entries of items, kept in the same order; this list is given to the adapter.
	 */
	ArrayList<TXUser> users;
	ArrayList<TXUser> foundUsers;

	GroupMemberAdapter2 adapter;
	private List<TXBaseItem> items;
	int sourceType = 0;
	int errorCode = 0;
	int missingFriendId;
	int intentType = 0;
	ArrayList<TXGroupAddMemberUserInfo> memberInfos;

	/**
	 * Boxed from getIntExtra with a default of -1, so it is never null after onCreate. A value of
	 * -1 makes addMembers do nothing.
	 */
	Integer groupId;
	String activityId;
	int selectType = -1;

	/**
	 * Taken from the "users" extra and can be null. With intentType 1, loadContacts iterates over
	 * it, so the caller must supply it.
	 */
	ArrayList<TXUser> selectedUsers;

	AdapterView.OnItemClickListener contactItemClickListener = new AddMembersItemClickListener(this);

	AdapterView.OnItemClickListener selectItemClickListener = new AddMembersCheckListener(this);

	Handler handler = new AddMembersHandler(this);

	TextView.OnEditorActionListener searchActionListener = new AddMembersSearchEditorListener(this);

	@SuppressLint("HandlerLeak")
	private void setupViews() {
		this.setTitleWithStyle(this.getResources().getString(
				R.string.title_select_contact), this.getIntent()
				.getIntExtra("scope_type", 0));
		final Drawable drawable = getResources().getDrawable(R.drawable.back);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		this.leftButton.setCompoundDrawables(drawable, null, null, null);
		this.leftButton.setText(R.string.back);
		this.leftButton.setOnClickListener(new AddMembersCloseListener(this));
		((TextView) findViewById(R.id.group_add_member_textview))
				.setOnClickListener(new AddMembersConfirmListener(this));
		this.loadContacts();
		// Must run after loadContacts, because contactList is assigned there. The search key
		// listener is attached only in multi mode, when selectType is 1, or when intentType is 1.
		if (AppConfig.getMode() == SelectionMode.MODE_MULTI || this.selectType == 1
				|| this.intentType == 1) {
			this.contactList.searchEdit
					.setOnEditorActionListener(searchActionListener);
		}
	}

	private void loadContacts() {
		this.items = new ArrayList<TXBaseItem>();
		// Friends come first; with intentType 1, preselected users may then be put in front of
		// them.
		this.items.addAll(SyncManager.getInstance().loadFriends(this));
		// 如果有选中的，标注出来
		if (intentType == 1) {
			final List<TXUser> list = new ArrayList<TXUser>();
			for (final TXUser userInfo : selectedUsers) {
				boolean contains = false;
				for (final TXBaseItem item : items) {
					if (item instanceof TXUser
							&& ((TXUser) item).getId() == userInfo.getId()) {
						contains = true;
						break;
					}
				}
				if (!contains) {
					list.add(userInfo);
				}
			}
			// Inserting at index 0 puts the missing selected users ahead of the friends, in their
			// original order.
			items.addAll(0, list);
		}
		this.contactList = (TXNavigationListView) findViewById(R.id.contactsList);
		contactList.setAddMembersActivity(this);
		this.contactList.init(items);
		this.adapter = new GroupMemberAdapter2(this);
		// With intentType 1 the adapter lets users who are already selected be chosen again.
		if (intentType == 1) {
			adapter.setAllowReselect(true);
		}
		users = new ArrayList<TXUser>();
		for (final TXBaseItem item : items) {
			if (item instanceof TXUser) {
				users.add((TXUser) item);
			}
		}
		adapter.setUsers(users);
		adapter.setSelectedUsers(selectedUsers);
		this.contactList.setAdapter(adapter);
		this.contactList.setContentItemClickListener(this.contactItemClickListener);
		this.contactList.setSecondaryItemClickListener(this.selectItemClickListener);
		switch (this.selectType) {
		// Case 0 has no break, so it falls through to case 1 and both set the members search hint.
		case 0:

		case 1:
			this.contactList.searchEdit
					.setHint(R.string.cyvitec_search_members_hint);
			break;
		}
		// intentType 1 sets the same hint, whatever selectType is.
		switch (this.intentType) {
		case 1:
			this.contactList.searchEdit
					.setHint(R.string.cyvitec_search_members_hint);
			break;
		}
	}

	void addMembers(final String requestType) {
		// A "groupId" of -1, or one that is missing, skips the request: no dialog is shown and no
		// thread starts.
		if (groupId.intValue() != -1) {
			LoadingDialog.show(this, R.string.progress_loading);
			// The request runs off the main thread; the runnable gets this activity and the
			// request type.
			final Thread thread = new Thread(new AddMembersRequestRunnable(this,
					requestType));
			thread.start();
		}
	}

	@Override
	protected void onActivityResult(final int n, final int n2,
			final Intent intent) {
		super.onActivityResult(n, n2, intent);
		// Only the result code is checked; the request code is ignored, and any result other than
		// RESULT_OK does nothing beyond super.
		switch (n2) {
		// With intentType 1, the child's "users" are passed back as
		// "selected_sponsor". The returned intent must be non-null here.
		case RESULT_OK:
			if (this.intentType == 1) {
				final Intent intent2 = new Intent();
				intent2.putExtra("selected_sponsor",
						intent.getExtras().getSerializable("users"));
				this.setResult(RESULT_OK, intent2);
				this.finish();
				break;
			}
			// This branch applies when socialGroupType is not "1" and selectType is not 1. With
			// "0", the returned extras are forwarded to TXListUserSearchResultActivity and this
			// screen closes. With any other value it just breaks and the screen stays open.
			if (!this.socialGroupType.equals("1") && this.selectType != 1) {
				if (this.socialGroupType.equals("0")) {
					final Intent intent3 = new Intent(this,
							TXListUserSearchResultActivity.class);
					// This path needs a non-null returned intent and extras.
					final Bundle extras3 = intent.getExtras();
					intent3.putExtras(extras3);
					this.startActivity(intent3);
					this.finish();
				}
				break;
			}
			// A null intent or a missing "users" list keeps the selection that came in, which is
			// then returned unchanged.
			if (intent != null) {
				final ArrayList<TXUser> resultUsers = (ArrayList<TXUser>) intent
						.getSerializableExtra("users");
				if (resultUsers != null) {
					selectedUsers = resultUsers;
				}
			}
			returnSelectedUsers();
			break;
		}
	}

	/**
	 * Returns selectedUsers under "users", even when it is null, and closes the screen.
	 */
	public void returnSelectedUsers() {
		final Intent intent = new Intent();
		intent.putExtra("users", selectedUsers);
		this.setResult(RESULT_OK, intent);
		this.finish();
	}

	@Override
	protected void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		this
		.setContentView(R.layout.layout_group_add_member);
		this.selectType = this.getIntent().getIntExtra("type", -1);
		this.activityId = this.getIntent().getStringExtra("activityId");

		selectedUsers = (ArrayList<TXUser>) this.getIntent()
				.getSerializableExtra("users");
		final Bundle extras = this.getIntent().getExtras();
		// The two-argument getString returns "0" when the key is absent.
		this.socialGroupType = extras.getString("social_group_type", "0");
		this.groupId = getIntent().getIntExtra("groupId", -1);
		this.intentType = getIntent().getIntExtra("intent_type", -1);

		// Must come after all the extras are read, since loadContacts uses intentType and
		// selectedUsers.
		this.setupViews();
	}

	public void doSearch() {
		// The query is trimmed first, so "  " becomes "" and produces the empty-content toast
		// instead of a search.
		final String trim = this.contactList.searchEdit.getText().toString()
				.trim();
		if (AppUtils.isEmpty(trim)) {
			ToastUtil.showToast(this, R.string.search_content_empty);
		} else {
			LoadingDialog.show(this.contactList.searchEdit.getContext(), 0);
			// The search runs on its own thread, with the trimmed text.
			new Thread(new SearchUsersRunnable(this, trim)).start();
		}
	}

	/**
	 * 显示添加成员布局
	 */
	public void showSearchLayout() {
		final RelativeLayout relativeLayout = (RelativeLayout) this
				.findViewById(R.id.layout_add_member_relativelayout);
		// The layout may not contain this view, so a missing view is ignored.
		if (relativeLayout != null) {
			relativeLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 隐藏添加成员布局
	 */
	public void hideSearchLayout() {
		final RelativeLayout relativeLayout = (RelativeLayout) this
				.findViewById(R.id.layout_add_member_relativelayout);
		if (relativeLayout != null) {
			relativeLayout.setVisibility(View.GONE);
		}
	}

}
