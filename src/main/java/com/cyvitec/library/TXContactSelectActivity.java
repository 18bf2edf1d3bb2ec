/*
 * Contact picker that loads the current user's contacts for a school, sorts them by initial letter
 * and lets the user build a selection held by selectItemView. onCreate reads the intent extras
 * into fields, then setupViews builds the list, header, side bar and listeners and applies any
 * preselected users. The adapter and header mirror the selection through applySelection, and the
 * confirm button follows its count. confirmSelection and onActivityResult branch on useType to
 * start a chat, open another screen, or return the selection to the caller and finish.
 */
package com.cyvitec.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds2;
import com.app.resources.ResourceIds;
import com.cyvitec.common.DataManager;
import com.cyvitec.library.ui.contact.ContactSelectAdapter;
import com.cyvitec.library.ui.contact.PinyinUtil;
import com.cyvitec.library.ui.contact.SideBar;
import com.cyvitec.library.ui.contact.SortLetterComparator;
import com.cyvitec.library.ui.contact.StringCallback;
import com.cyvitec.library.ui.contact.TXContactSelectHeaderView;
import com.cyvitec.library.ui.contact.TXSelectItemView;
import com.cyvitec.listener.UserCallback;
import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXSchool;
import com.cyvitec.model.TXUser;
import com.cyvitec.util.SessionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TXContactSelectActivity extends TXBaseActivity {

	/**
	 * Values of the "contact_use_type" extra; they decide whether the group row is shown, the
	 * confirm label, and what confirmSelection does.
	 */
	public static final int USE_TYPE_PERSONAL = 1;
	public static final int USE_TYPE_FORWARD = 2;
	public static final int USE_TYPE_GROUP_AND_PERSONAL = 3;
	public static final int USE_TYPE_PERSONAL_ONLY = 4;
	public static final int USE_TYPE_SPONSOR = 5;
	public static final int USE_TYPE_ASSIGN_COIN = 6;

	/**
	 * Request codes matched in onActivityResult: personal results are merged into the selection,
	 * group results are passed back to the caller.
	 */
	private static final int REQUEST_SELECT_PERSONAL = 1;
	private static final int REQUEST_SELECT_GROUP = 2;

	ListView contactListView;
	Button filterEditButton;
	TXContactSelectHeaderView headerView;
	TXSelectItemView selectItemView;
	RelativeLayout groupLayout;

	ContactSelectAdapter adapter;

	/**
	 * Listeners are built during field initialization, before onCreate, and each keeps a reference
	 * to this activity.
	 */
	View.OnClickListener clickListener = new ContactSelectClickListener(this);
	UserCallback selectionListener = new ContactSelectSelectionListener(this);
	UserCallback itemListener = new ContactSelectRemoveListener(this);
	StringCallback sideBarListener = new ContactIndexListener(this);

	/**
	 * Stays -1 when the extra is absent; setupGroupRow overrides it with 1 for USE_TYPE_SPONSOR
	 * before it is handed to selectItemView.
	 */
	int maxSelect = -1;
	public int useType;
	private TXMessage forwardMessage;

	private TextView groupItemText;
	/**
	 * These defaults are replaced in onCreate by intent extras, which are null when the caller did
	 * not send them, hence the null checks below.
	 */
	private List<TXUser> noneditableUsers = new ArrayList<TXUser>();
	private List<TXUser> preselectedUsers = new ArrayList<TXUser>();
	/**
	 * Sorted contact list that feeds the adapter and is searched by id in applySelection.
	 */
	private List<TXUser> users;

	TXSchool school;

	private SideBar sideBar;
	private TextView dialogText;
	private SortLetterComparator userComparator;
	private PinyinUtil pinyinUtil;

	private void setupViews() {
		setTitleRes(ResourceIds2.contact_select_title);
		leftButton.setText(ResourceIds2.cancel);
		pinyinUtil = PinyinUtil.getInstance();
		userComparator = new SortLetterComparator();
		sideBar = (SideBar) findViewById(ResourceIds.sidrbar);
		dialogText = (TextView) findViewById(ResourceIds.dialog);
		sideBar.setDialogView(dialogText);
		sideBar.setListener(sideBarListener);
		groupItemText=(TextView) findViewById(ResourceIds.contact_group_item_tv);
		groupLayout=(RelativeLayout) findViewById(ResourceIds.contact_select_group_layout);
		selectItemView = (TXSelectItemView) findViewById(ResourceIds.contact_select_list);
		contactListView = (ListView) findViewById(ResourceIds.country_lvcountry);
		// Needs contactListView assigned above, since the header is added to it before the adapter
		// is set.
		initHeader();
		// loadContacts uses pinyinUtil, so pinyinUtil must be assigned first.
		users = loadContacts();
		Collections.sort(users, userComparator);
		adapter = new ContactSelectAdapter(this, true);
		adapter.setListener(selectionListener);
		adapter.setUsers(users);
		contactListView.setAdapter(adapter);
		selectItemView.setListener(itemListener);
		filterEditButton = (Button) findViewById(ResourceIds.filter_edit);
		filterEditButton.setOnClickListener(clickListener);
		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		groupLayout.setOnClickListener(clickListener);
		updateConfirmButton();
		setupGroupRow();
		// Runs after setupGroupRow so the sponsor limit of 1 reaches the selection view.
		selectItemView.setMaxSelect(maxSelect);

		if (noneditableUsers != null) {
			adapter.setDisabledUsers(noneditableUsers);
		}

		if (preselectedUsers != null) {
			applySelection(preselectedUsers);
		}
	}

	/**
	 * Adds the users to the selection view, then splits its whole selection: users matched by id
	 * in the contact list are replaced by the list's own objects for the adapter, the rest go to
	 * the header. Example: selection holds ids 3 and 8, contacts contain only 3, so the adapter
	 * gets contact 3 and the header gets user 8.
	 */
	private void applySelection(List<TXUser> preselectedUsers) {

		// A personal result without the extra arrives here as null; only the button is refreshed.
		if (preselectedUsers == null) {
			updateConfirmButton();
			return;
		}

		List<TXUser> selectedUsers = new ArrayList<TXUser>();
		List<TXUser> unknownUsers = new ArrayList<TXUser>();

		selectItemView.addUsers(preselectedUsers);

		List<TXUser> currentSelected = selectItemView.getSelectedUsers();
		for (TXUser user : currentSelected) {
			boolean contained = false;

			for (TXUser userInAdapter : users) {
				if (user.getId() == userInAdapter.getId()) {
					selectedUsers.add(userInAdapter);
					contained = true;
					break;
				}
			}

			// users not in the contact list are shown in the header
			if (!contained) {
				unknownUsers.add(user);
			}
		}
		adapter.setSelectedUsers(selectedUsers);
		headerView.setUsers(unknownUsers);

		updateConfirmButton();
	}

	/**
	 * USE_TYPE_PERSONAL leaves the group row as the layout defines it; any unlisted type,
	 * including -1 from a missing extra, hides it.
	 */
	private void setupGroupRow() {
		if (useType == TXContactSelectActivity.USE_TYPE_FORWARD) {
			groupItemText.setText(ResourceIds2.contact_select_group1);
		} else if (useType == TXContactSelectActivity.USE_TYPE_PERSONAL) {

		} else if (useType == TXContactSelectActivity.USE_TYPE_GROUP_AND_PERSONAL) {
			groupItemText.setText(ResourceIds2.contact_select_group1);
		} else if (useType == TXContactSelectActivity.USE_TYPE_PERSONAL_ONLY) {
			groupLayout.setVisibility(View.GONE);

		} else if (useType == TXContactSelectActivity.USE_TYPE_SPONSOR) {
			groupLayout.setVisibility(View.GONE);
			maxSelect = 1;

		} else if(useType == TXContactSelectActivity.USE_TYPE_ASSIGN_COIN){
			groupLayout.setVisibility(View.VISIBLE);

		}else{
			groupLayout.setVisibility(View.GONE);
		}
	}

	private void initHeader() {
		headerView = new TXContactSelectHeaderView(this);
		headerView.setListener(selectionListener);
		contactListView.addHeaderView(headerView);
	}

	/**
	 * Label text is the count, capped so 150 shows "99+". With nothing selected the button is
	 * disabled, except for the sponsor case, where confirming with no choice returns a null
	 * sponsor.
	 */
	final void updateConfirmButton() {
		int count = selectItemView.getSelectedUsers().size();

		String text;
		if (count == 0) {
			text = Integer.toString(count);
			rightButton.setEnabled(false);
			if (useType == USE_TYPE_SPONSOR) {
				rightButton.setEnabled(true);
			}
		} else if (count > 99) {
			text = "99+";
			rightButton.setEnabled(true);
		} else {
			text = Integer.toString(count);
			rightButton.setEnabled(true);
		}

		// The chosen format resource receives the count text as its argument.
		int textResId = ResourceIds2.confirm3;
		if(useType == TXContactSelectActivity.USE_TYPE_ASSIGN_COIN){
			textResId = ResourceIds2.confirm_next;
		}

		String confirmText = getString(textResId, text);
		rightButton.setText(confirmText);
	}

	/**
	 * Non-editable users come first, then the current selection; non-editable users are not part
	 * of selectItemView.
	 */
	final List<TXUser> getAllSelectedUsers() {
		List<TXUser> allSelectedUsers = new ArrayList<TXUser>();

		if (noneditableUsers != null) {
			allSelectedUsers.addAll(noneditableUsers);
		}

		allSelectedUsers.addAll(selectItemView.getSelectedUsers());
		return allSelectedUsers;
	}

	private List<TXUser> loadContacts() {
		// A school passed in the intent takes precedence over the session's school id.
		List<TXUser> users = DataManager.getInstance().getUsers(UserSession.getInstance().user.getId(), 1, school == null ? UserSession.getInstance().schoolId : school.schoolId);

		for (int i = 0; i < users.size(); i++) {
			TXUser user = users.get(i);
			// 汉字转换成拼音
			String pinyin = pinyinUtil.getPinyin(user.getNickName());
			// First pinyin letter, upper-cased; an empty pinyin gives "#". Example: "zhang" gives
			// "Z", while a pinyin starting with "3" fails the [A-Z] test below and also becomes
			// "#".
			String sortString = pinyin.length() > 0 ? pinyin.substring(0, 1).toUpperCase() : "#";

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				user.setSortLetter(sortString.toUpperCase());
			} else {
				user.setSortLetter("#");
			}

		}

		return users;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// All extras are read before setupViews, which depends on useType, maxSelect, school and
		// the user lists.
		forwardMessage = (TXMessage) getIntent().getSerializableExtra("forward_message");
		preselectedUsers = (List<TXUser>) getIntent().getSerializableExtra("select_contact_personal");
		noneditableUsers = (List<TXUser>) getIntent().getSerializableExtra("contact_noneditable_list");
		maxSelect = getIntent().getIntExtra("contact_max_select", -1);
		school = (TXSchool) getIntent().getSerializableExtra("school");
		useType = getIntent().getIntExtra("contact_use_type", -1);

		setContentView(LayoutIds.layout_contact_list);
		setupViews();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled sub-screens leave this screen open and unchanged.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		if (requestCode == REQUEST_SELECT_PERSONAL) {
			List<TXUser> users = (List<TXUser>) data.getSerializableExtra("select_contact_personal");
			applySelection(users);
		} else if (requestCode == REQUEST_SELECT_GROUP) {
			// After any group result the screen finishes; use types other than these two set no
			// result, so the caller receives the default cancelled result.
			if (useType == TXContactSelectActivity.USE_TYPE_FORWARD) {
				List<String> sessionIds = (List<String>) data.getSerializableExtra("select_contact_group");
				Intent intent = new Intent();
				intent.putExtra("select_contact_group", (Serializable) sessionIds);
				intent.putExtra("forward_message", forwardMessage);
				setResult(Activity.RESULT_OK, intent);
			} else if (useType == TXContactSelectActivity.USE_TYPE_GROUP_AND_PERSONAL) {
				List<String> sessionIds = (List<String>) data.getSerializableExtra("select_contact_group");
				Intent intent = new Intent();
				intent.putExtra("select_contact_group", (Serializable) sessionIds);
				// Personal picks are returned alongside the group session ids.
				intent.putExtra("select_contact_personal", (Serializable) selectItemView.getSelectedUsers());
				setResult(Activity.RESULT_OK, intent);
			}
			finish();
		}
	}

	/**
	 * USE_TYPE_PERSONAL starts a chat and, unlike every other branch, keeps this screen open.
	 */
	final void confirmSelection() {
		if (useType == TXContactSelectActivity.USE_TYPE_PERSONAL) {
			SessionUtils.startChatWithUsers(this, selectItemView.getSelectedUsers(), null);
		} else if (useType == TXContactSelectActivity.USE_TYPE_FORWARD) {
			Intent intent = new Intent();
			intent.putExtra("select_contact_personal", (Serializable) selectItemView.getSelectedUsers());
			intent.putExtra("forward_message", forwardMessage);
			setResult(Activity.RESULT_OK, intent);
			finish();
		} else if (useType == TXContactSelectActivity.USE_TYPE_GROUP_AND_PERSONAL || useType == TXContactSelectActivity.USE_TYPE_PERSONAL_ONLY) {
			Intent intent = new Intent();

			intent.putExtra("select_contact_personal", (Serializable) selectItemView.getSelectedUsers());
			setResult(Activity.RESULT_OK, intent);
			finish();
		} else if (useType == TXContactSelectActivity.USE_TYPE_SPONSOR) {
			// Takes the first selected user; it stays null when nothing is selected, which
			// updateConfirmButton allows for this type.
			TXUser user = null;
			if (selectItemView.getSelectedUsers().size() > 0) {
				user = selectItemView.getSelectedUsers().get(0);
			}
			Intent intent = new Intent();
			intent.putExtra("selected_sponsor", user);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}else if(useType == TXContactSelectActivity.USE_TYPE_ASSIGN_COIN){
			Intent intent = new Intent();
			intent.setClass(this, TXAssignCoinActivity.class);
			intent.putExtra("select_contact_personal", (Serializable) selectItemView.getSelectedUsers());
			intent.putExtra("school", school);
			startActivity(intent);
			// The assign-coin screen is started first, then the caller gets RESULT_OK with no
			// data.
			setResult(Activity.RESULT_OK);
			finish();
		}else {
			Intent intent = new Intent();

			intent.putExtra("select_contact_personal", (Serializable) selectItemView.getSelectedUsers());
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}

}
