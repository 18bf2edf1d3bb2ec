/*
 * Shows a social group's detail page. The group comes from the launching intent, the local store
 * or a placeholder, and groups of another type are sent to a different detail screen. For a social
 * group, the list's header holds the profile, photos and description, and two synchronized tab
 * headers switch the list body between members, praises and comments. refreshViews redraws the
 * header from the group field and its Base64-encoded JSON detail, and applyGroupMode then sets the
 * title bar and menu from creator and joined state. Background AsyncTasks, a plain thread and a
 * named task queue handle loading, joining, leaving, dismissing, praising and notification
 * changes, using package-visible fields shared with the listener classes built here.
 */
package com.cyvitec.library;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.resources.R;
import com.cyvitec.application.TXApplication;
import com.cyvitec.common.DataManager;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.event.ActionHandler;
import com.cyvitec.event.CommentTask;
import com.cyvitec.event.QueueRegistry;
import com.cyvitec.event.Task;
import com.cyvitec.library.adapter.CommentListAdapter;
import com.cyvitec.library.adapter.FavoriteListAdapter;
import com.cyvitec.library.adapter.FollowerListAdapter;
import com.cyvitec.library.messaging.MessageListener;
import com.cyvitec.library.view.CommentInputBox;
import com.cyvitec.library.view.InputBoxCallback;
import com.cyvitec.library.view.OnItemPickListener;
import com.cyvitec.library.view.OnPopupItemSelectListener;
import com.cyvitec.library.view.OnTabClickListener;
import com.cyvitec.library.view.PopupItem;
import com.cyvitec.library.view.TitlePopupWindow;
import com.cyvitec.library.view.TXDragGridView;
import com.cyvitec.library.view.TXSocialGroupOptionView;
import com.cyvitec.library.view.TXSwitchButton;
import com.cyvitec.library.view.TXTabHeaderView;
import com.cyvitec.library.view.XListView;
import com.cyvitec.listener.EventBus;
import com.cyvitec.listener.EventObserver;
import com.cyvitec.model.TXComment;
import com.cyvitec.model.TXDetail;
import com.cyvitec.model.TXDetailPhoto;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXSession;
import com.cyvitec.model.TXUser;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.GetMembersofSocialGroupServiceResponse;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TXSocialGroupDetailActivity extends TXBaseActivity {

	/**
	 * Request code that onActivityResult handles the same way as 0 and REQUEST_MEMBERS: on
	 * RESULT_OK it reloads the group and redraws.
	 */
	private static final int REQUEST_EDIT_GROUP = 1;
	private static final int FIELD_TWO = 2;
	private static final int FIELD_EIGHT = 8;
	public static final int FIELD_THREE = 3;
	public static final int REQUEST_MEMBERS = 4;
	Context context;
	/**
	 * Group being shown. onCreate always leaves it non-null, building a placeholder if needed, and
	 * onActivityResult replaces it only when a reloaded copy is found.
	 */
	TXGroup group;
	/**
	 * Recomputed in refreshViews from the creator id and userId. updateJoinButton and updateMenu
	 * read it, so refreshViews must run before applyGroupMode, which is the order onCreate uses.
	 */
	private boolean isCreator;

	// view for the dynamic ui section
	private LinearLayout headerLayout, momentsLayout;
	RelativeLayout creatorNameLayout;
	RelativeLayout membersLayout;
	private RelativeLayout appliedTypeLayout;
	RelativeLayout nicknameLayout;
	RelativeLayout activitiesLayout;
	private RelativeLayout notifyLayout;
	TextView schoolText;
	private TextView nameText;
	private TextView creatorNameText;
	private TextView appliedText;
	private TextView membersText;
	TextView momentsText;
	private TextView nicknameText;
	private EditText descriptionEdit;
	private TXDragGridView photoGrid;
	TXSocialGroupOptionView optionView;

	// global reference to this user
	int userId;
	/**
	 * Parsed from the group's detail JSON on each refreshViews. It may be null, so every reader
	 * checks it before use.
	 */
	TXDetail detail;

	// listview adapter with header and footer
	XListView listView;
	/**
	 * Each adapter keeps its own data, and switchTab attaches one at a time. Positions from the
	 * list include the header, so lookups subtract listView.getHeaderCount().
	 */
	CommentListAdapter commentAdapter; // tab 2 - comments
	FavoriteListAdapter praiseAdapter; // tab 1 - praises/likes
	FollowerListAdapter memberAdapter; // tab 0 - followers/members
	/**
	 * Scrolls inside the list, while floatTabHeader comes from the activity layout. Both get the
	 * same labels and selection in updateCounts and switchTab.
	 */
	private TXTabHeaderView topTabHeader;
	private TXTabHeaderView floatTabHeader;
	private TXSwitchButton notifySwitch;
	/**
	 * Empty footer whose height switchTab sets so that short lists still fill the screen below the
	 * header.
	 */
	private TextView footerView;

	// text label for mixed group type
	private TextView nameLabel;
	private TextView creatorLabel;
	private TextView membersLabel;
	private TextView activitiesLabel;

	// group popup menu
	TitlePopupWindow popupMenu;
	/**
	 * Set to true by applyGroupMode.
	 */
	boolean pendingFlag = false;
	// whether the page was opened from the main screen
	boolean enterByMain = false;
	/**
	 * Parallel to photoIds, so index i in both lists refers to the same detail photo. refreshViews
	 * clears and refills both; the thumbnails feed the photo grid.
	 */
	private List<String> photoThumbIds = new ArrayList<String>();
	List<String> photoIds = new ArrayList<String>();

	// currently opened tab
	String currentTab = TAB_COMMENT;
	/**
	 * The tab tags are matched with equals in switchTab and openUserProfile, so callers passing
	 * EXTRA_KEY_NAME must use these exact values, spelling included.
	 */
	public static String TAB_FOLLOW = "follow";
	public static String TAB_PRAISE = "parise";
	public static String TAB_COMMENT = "comment";
	public static String EXTRA_KEY_NAME = "KEY_NAME";

	/**
	 * Each listener below is constructed with this activity and reaches its fields and methods
	 * through it.
	 */
	private OnTabClickListener tabListener = new GroupTabSelectListener(this);

	OnPopupItemSelectListener menuListenerJoined = new GroupMenuItemListener(
			this);
	OnPopupItemSelectListener menuListenerQuit = new GroupMenuListener(this);

	OnItemPickListener switchListener = new GroupImageClickListener(this);

	View.OnClickListener clickListener = new GroupActionClickListener2(this);

	/**
	 * Registered with Task in onCreate and removed in onDestroy; it is given CommentTask.class.
	 */
	private ActionHandler<TXComment> commentListener = new CommentCallback(
			this, CommentTask.class);

	private InputBoxCallback optionListener = new SoftInputListener(this);

	EventObserver followListener = new GroupLoadCallback(this);

	Handler handler = new GroupHandler(this);

	MessageListener appListener = new GroupMessageListener(this);

	/**
	 * Request codes 0, REQUEST_EDIT_GROUP and REQUEST_MEMBERS reload the group from the local store after a
	 * successful result. Social groups are read from TXDataManager and other groups from
	 * DataManager, and then every view is redrawn.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent result) {
		super.onActivityResult(requestCode, resultCode, result);

		switch (requestCode) {
		case 0:
		case REQUEST_EDIT_GROUP:
		case REQUEST_MEMBERS:
			if (resultCode == RESULT_OK) {
				// reload group data
				TXGroup newVersion = isSocialGroup() ? TXDataManager
						.getInstance().getGroupByKey(userId, group.getId(),
								UserSession.getInstance().schoolId) : DataManager
						.getInstance().findGroup(group.getId(), userId,
								UserSession.getInstance().schoolId);
				// When the store has no copy, the current group is kept so the views are still
				// redrawn from non-null data.
				if (newVersion != null) {
					group = newVersion;
				}

				// render everything
				refreshViews();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Reuses a stored session of type 1 for this group. Otherwise it builds one with session and
	 * scope type 1 and the group's name and id, and stores it so that the next call finds it.
	 * Either way the chat room is opened with the session as the "session" extra.
	 */
	final void openChatRoom() {
		Intent intent = new Intent();
		TXSession session = DataManager.getInstance().getSession(group.getId(),
				userId, 1, UserSession.getInstance().schoolId);
		if (session == null) {
			session = new TXSession();
			session.setSessionType(1);
			session.setName(group.getName());
			session.setId(group.getId());
			session.setScopeType(1);
			// Checks detail, its photo list and its size before get(0), so groups without photos
			// get no thumbnail instead of an exception.
			if (group.getGroupType().equals("1") && detail != null && detail.getPhotos() != null && detail.getPhotos().size() > 0) {
				session.setSessionThumbnailId(detail.getPhotos().get(0).getAvatarThumbnailId());
			}
			DataManager.getInstance().insertSessionRecord(session, userId,
					UserSession.getInstance().schoolId);
		}
		intent.putExtra("session", session);
		intent.setClass(context, TXGroupsChatRoomActivity.class);
		startActivity(intent);
	}

	/**
	 * Sizes the grid by thumbnail count before handing it the ids. Up to 4 thumbnails use the
	 * single-row height, and 5 or more use the two-row height; for example, 4 photos get one row
	 * and 5 get two. Layout params are created if none are set.
	 */
	private void updatePhotoGrid() {
		LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) photoGrid
				.getLayoutParams();
		if (p == null) {
			p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		if (photoThumbIds.size() <= 4) {
			p.height = (int) getResources().getDimension(
					R.dimen.social_group_single_row);
		} else {
			p.height = (int) getResources().getDimension(
					R.dimen.social_group_two_rows);
		}
		photoGrid.setLayoutParams(p);
		photoGrid.setItems(photoThumbIds);
	}

	private boolean isJoined() {
		return group.isJoined();
	}

	/**
	 * These show a blocking dialog and run their tasks on the thread pool executor, so
	 * they can run in parallel rather than one at a time.
	 */
	final void joinGroup() {
		LoadingDialog.show(this, 0);
		new JoinGroupTask(this).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
	}

	final void leaveGroup() {
		LoadingDialog.show(this, 0);
		new LeaveGroupTask2(this).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
	}

	final void dismissGroup() {
		LoadingDialog.show(this, 0);
		new DismissGroupTask2(this).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
	}

	/**
	 * Toggles this user's like. A non-empty liked-by-me id becomes a deletion of that comment and
	 * shows the off icon; otherwise a new UUID comment is created and the on icon shown. The icon
	 * changes at once, before the queued task runs. Clicks on the favorites layout are turned off
	 * first, and this method does not turn them back on.
	 */
	final void praiseGroup() {
		// disable the favorites button
		optionView.favoritesLayout.setClickable(false);
		TXComment comment = new TXComment();
		if (!AppUtils.isEmpty(group.getLikedByMe())) {
			comment.setDeleted(true);
			comment.setCommentId(group.getLikedByMe());
			// change icon from on to off
			Drawable icon = getResources().getDrawable(R.drawable.favorite_off);
			icon.setBounds(0, 0, icon.getMinimumWidth(),
					icon.getMinimumHeight());
			optionView.favoritesIcon.setImageDrawable(icon);
		} else {
			comment.setCommentId(AppUtils.generateUuid().toString());
			comment.setDeleted(false);
			// change icon from off to on
			Drawable icon = getResources().getDrawable(R.drawable.favorite_on);
			icon.setBounds(0, 0, icon.getMinimumWidth(),
					icon.getMinimumHeight());
			optionView.favoritesIcon.setImageDrawable(icon);
		}
		// Fills the comment with the signed-in user's identity from UserSession, along with a
		// creation time and this group's id.
		comment.setAvatarId(Long.getLong(UserSession.getInstance().user
				.getAvatarId()));
		comment.setAvatarThumbnailId(UserSession.getInstance().user
				.getAvatarThumbnailId());
		comment.setUserId(userId);
		comment.setCreateDate(new Date());
		comment.setTarget(0);
		comment.setType(1);
		comment.setGroupId(group.getId());

		comment.setNickName(UserSession.getInstance().user.getNickName());

		CommentTask task = new CommentTask(comment);
		// The task is enqueued on the queue named GROUP_PRAISE_QUEUE rather than run here, so this
		// method returns before the server sees the change.
		QueueRegistry.getQueue("GROUP_PRAISE_QUEUE").enqueue(task);
	}

	/**
	 * Chooses the fans icon from the followed flag. The bounds come from the drawable's minimum
	 * size, as in the other icon swaps.
	 */
	final void updateFollowIcon() {
		if (group.isFollowedByMe()) {
			Drawable icon = getResources().getDrawable(R.drawable.fans_icon_on);
			icon.setBounds(0, 0, icon.getMinimumWidth(),
					icon.getMinimumHeight());
			optionView.fansIcon.setImageDrawable(icon);
		} else {
			Drawable icon = getResources()
					.getDrawable(R.drawable.fans_icon);
			icon.setBounds(0, 0, icon.getMinimumWidth(),
					icon.getMinimumHeight());
			optionView.fansIcon.setImageDrawable(icon);
		}
	}

	/**
	 * The option view shows bare counts, and both tab headers get the formatted labels. Both are
	 * created in setupViews, so this must run after it.
	 */
	final void updateCounts() {
		String s1 = String.format(getResources().getString(
				R.string.social_group_fans_formate), group.getFollowerCount());
		String s2 = String.format(getResources().getString(
				R.string.social_group_favorits_formate), group.getLikeCount());
		String s3 = String.format(getResources().getString(
				R.string.social_group_comments_formate), group
				.getCommentsCount());

		optionView.fansText.setText(group.getFollowerCount() + "");
		optionView.favoritesText.setText(group.getLikeCount() + "");
		optionView.commentsText.setText(group.getCommentsCount() + "");

		topTabHeader.setTabTexts(s1, s2, s3);
		floatTabHeader.setTabTexts(s1, s2, s3);
	}

	/**
	 * Shows the loading indicator and starts the profile fetch on the thread pool.
	 */
	private void loadGroupProfile() {
		showLoading();
		AsyncTask<Void, Void, Integer> task = new FetchGroupProfileTask(this);
		showLoading();
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
	}

	/**
	 * Returns 0 when the service call succeeds and 1 when the response is null, not OK, or a
	 * ServiceException is caught. The call runs on the calling thread. Results are appended to the
	 * member adapter, not swapped in.
	 */
	final int fetchMembers() {
		int status = 1;
		try {

			GetMembersofSocialGroupServiceResponse response = ServiceApi
					.getSocialGroupFollowers(group.getId(), userId);
			if (response != null && response.resultOK()) {
				memberAdapter.appendUsers(response.getUserList());
				status = 0;
			}

		} catch (ServiceException e) {
			e.printStackTrace();
		}

		return status;
	}

	/**
	 * Runs RefreshGroupTask on the thread pool after showing the loading indicator.
	 */
	private void loadMembers() {
		showLoading();
		new RefreshGroupTask(this).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
	}

	/**
	 * The tab number goes to FetchCommentsTask both as a constructor argument and as the execute
	 * parameter; reloadAll passes 0 and 1.
	 */
	private void loadTab(int tab, final String tag) {
		showLoading();
		new FetchCommentsTask(this, tab).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, new Integer[] { tab });
	}

	/**
	 * Shows a cancelable dialog whose copy row gets a listener holding the text and the dialog.
	 */
	void showCopyPopup(final Object text) {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();

		LayoutInflater inflater = LayoutInflater.from(this);
		final View popup = inflater.inflate(
				R.layout.layout_moment_option_popup, null);
		LinearLayout copyLayout = (LinearLayout) popup
				.findViewById(R.id.copy);
		copyLayout.setOnClickListener(new CopyTextClickListener(this, text,
				dialog));
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.show();
		// The content is set after show because showing an AlertDialog installs its own content,
		// which would replace a view set earlier.
		dialog.setContentView(popup);
	}

	/**
	 * Clears the title and turns the left button into a back button with an icon. Its clicks go to
	 * the shared clickListener.
	 */
	private void initTitleBar() {
		setTitleText("");
		leftButton.setText(R.string.back);
		Drawable drawable = getResources().getDrawable(R.drawable.back);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		leftButton.setCompoundDrawables(drawable, null, null, null);
		leftButton.setOnClickListener(clickListener);
	}

	/**
	 * Converts the list position to an adapter index, so with one header, position 3 selects
	 * comment 2. On another user's comment it opens a reply box carrying that user's id and
	 * nickname; on the user's own comment it opens a plain group comment box.
	 */
	void showCommentOptions(int index) {
		TXComment comment = commentAdapter.getComments().get(
				index - listView.getHeaderCount());
		TXUser user = commentAdapter.getUsers().get(
				index - listView.getHeaderCount());
		Map<Short, Object> values = new HashMap<Short, Object>();
		values.put(CommentInputBox.KEY_GROUP_ID, group.getId());
		if (userId != comment.getUserId()) {
			values.put(CommentInputBox.KEY_REPLY_USER_ID, comment.getUserId());
			values.put(CommentInputBox.KEY_REPLY_USER_NAME, user.getNickName());
			CommentInputBox inputBox = new CommentInputBox(context,
					CommentInputBox.TYPE_GROUP_REPLY, values);
			inputBox.show();
			inputBox.setCallback(optionListener);
		} else {
			CommentInputBox inputBox = new CommentInputBox(context,
					CommentInputBox.TYPE_GROUP, values);
			inputBox.show();
			inputBox.setCallback(optionListener);
		}
	}

	/**
	 * Only the follow and praise tags map to users. Any other tag, including the comment tag,
	 * leaves user null and opens nothing.
	 */
	final void openUserProfile(String tag, int position) {

		TXUser user = null;
		if (tag.equals(TAB_FOLLOW)) {
			user = memberAdapter.getUsers().get(
					position - listView.getHeaderCount());

		} else if (tag.equals(TAB_PRAISE)) {
			user = praiseAdapter.getUsers().get(
					position - listView.getHeaderCount());

		}
		if (user != null) {
			Intent intent = new Intent();

			intent.putExtra("PERSONAL_USER_ID", user.getId());
			intent.putExtra("PERSONAL_USER_NICKNAME", user.getNickName());

			intent.setClass(context, TXUserProfileActivity.class);
			startActivity(intent);
		}
	}

	// set current tab to selected tab and switch to related list.
	// available tabs: follow, praise, comment
	void switchTab(final String item) {

		// save list position
		int position = listView.getFirstVisiblePosition();
		// The first visible row and its pixel offset, minus top padding, are saved so the scroll
		// position can be restored after setAdapter.
		View v = listView.getChildAt(0);
		int top = (v == null) ? 0 : (v.getTop() - listView.getPaddingTop());

		// get header height
		int hh = (floatTabHeader.getVisibility() == View.GONE) ? topTabHeader
				.getBottom() : floatTabHeader.getBottom();

		// set current tab
		currentTab = item;

		// update list selection and get list height
		int size = 0;
		if (TAB_FOLLOW.equals(item)) {
			topTabHeader.selectTab(0);
			floatTabHeader.selectTab(0);
			listView.setAdapter(memberAdapter);
			memberAdapter.notifyDataSetChanged();
			// The list height comes from the item count via getListHeight, which caps it at the
			// screen height.
			size = getListHeight(memberAdapter.getCount());
		} else if (TAB_PRAISE.equals(item)) {
			topTabHeader.selectTab(1);
			floatTabHeader.selectTab(1);
			listView.setAdapter(praiseAdapter);
			praiseAdapter.notifyDataSetChanged();
			size = getListHeight(praiseAdapter.getCount());
		} else if (TAB_COMMENT.equals(item)) {
			topTabHeader.selectTab(2);
			floatTabHeader.selectTab(2);
			listView.setAdapter(commentAdapter);
			commentAdapter.notifyDataSetChanged();
			size = getListHeight(commentAdapter.getCount());
		}

		// reset footer height
		final int screenHeight = AppUtils.getScreenSize().y;

		// A header bottom of 0 means the header is not laid out yet. Using the screen height then
		// drives the footer height negative, and the clamp turns it into 0.
		hh = hh == 0 ? screenHeight : hh;

		// footer fills the remaining screen space
		int height = (int) (AppUtils.getScreenSize().y
				- TXMainActivity.statusBarHeight
				- getResources().getDimension(R.dimen.tabhost_bar_height) - hh
				- size - getResources().getDimension(
				R.dimen.social_group_detail_bottom));
		height = height >= 0 ? height : 0;
		setFooterHeight(height);

		// restore position
		listView.setSelectionFromTop(position, top);
	}

	/**
	 * The footer lives inside the list, so it needs AbsListView params; they are created when the
	 * view has none.
	 */
	private void setFooterHeight(int height) {
		AbsListView.LayoutParams params = (AbsListView.LayoutParams) footerView
				.getLayoutParams();
		if (params == null) {
			params = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT);
		}
		params.height = height;
		footerView.setLayoutParams(params);
	}

	/**
	 * Builds all views once. The header is inflated separately and added as a list header before
	 * any adapter is set. The option view and floating tab header come from the activity layout.
	 * It ends with refreshViews, so the header shows whatever group data onCreate found.
	 */
	private void setupViews() {

		// initialize title bar
		initTitleBar();

		// initialize header
		headerLayout = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.layout_social_group_detail_header, null);
		momentsLayout = (LinearLayout) headerLayout
				.findViewById(R.id.social_group_detail_moments_LL);
		appliedTypeLayout = (RelativeLayout) headerLayout
				.findViewById(R.id.social_group_detail_applied_type_layout);
		creatorNameLayout = (RelativeLayout) headerLayout
				.findViewById(R.id.social_group_detail_creator_name_RL);

		nicknameLayout = (RelativeLayout) headerLayout
				.findViewById(R.id.social_group_detail_nickname_RL);
		notifyLayout = (RelativeLayout) headerLayout
				.findViewById(R.id.social_group_detail_notify_layout);
		schoolText = (TextView) headerLayout
				.findViewById(R.id.social_group_detail_school);
		nameText = (TextView) headerLayout
				.findViewById(R.id.social_group_detail_name);
		creatorNameText = (TextView) headerLayout
				.findViewById(R.id.social_group_detail_creator_name);

		appliedText = (TextView) headerLayout
				.findViewById(R.id.social_group_applied);

		membersLayout = (RelativeLayout) headerLayout
				.findViewById(R.id.social_group_detail_members_RL);
		membersText = (TextView) headerLayout
				.findViewById(R.id.social_group_detail_members);
		momentsText = (TextView) headerLayout
				.findViewById(R.id.social_group_detail_moments_txt);
		activitiesLayout = (RelativeLayout) headerLayout
				.findViewById(R.id.social_group_detail_activities_RL);
		nicknameText = (TextView) headerLayout
				.findViewById(R.id.social_group_detail_nickname);
		descriptionEdit = (EditText) headerLayout
				.findViewById(R.id.social_group_detail_description_textview);
		nicknameLayout.setOnClickListener(clickListener);

		// The option view is in the activity layout, not the list header, so it is found on the
		// activity.
		optionView = (TXSocialGroupOptionView) findViewById(R.id.social_group_options_inactivity);
		optionView.setTargetClass(TXSocialGroupDetailActivity.class);
		optionView.favoritesLayout.setOnClickListener(clickListener);
		optionView.setCallback(optionListener);

		photoGrid = (TXDragGridView) headerLayout
				.findViewById(R.id.social_group_photos);
		descriptionEdit.setMovementMethod(ScrollingMovementMethod.getInstance());

		creatorLabel = (TextView) headerLayout
				.findViewById(R.id.social_group_detail_creator_name_txt);
		nicknameLayout.setOnClickListener(clickListener);
		nameLabel = (TextView) headerLayout
				.findViewById(R.id.social_group_detail_name_txt);
		membersLabel = (TextView) headerLayout
				.findViewById(R.id.social_group_detail_members_txt);
		nicknameLayout.setOnClickListener(clickListener);
		activitiesLabel = (TextView) headerLayout
				.findViewById(R.id.social_group_detail_activities_txt);
		nicknameLayout.setOnClickListener(clickListener);

		notifySwitch = (TXSwitchButton) headerLayout
				.findViewById(R.id.social_group_detail_notify_switch);
		notifySwitch.init();
		momentsText.setOnClickListener(clickListener);
		photoGrid.setDragListener(switchListener);
		membersLayout.setOnClickListener(clickListener);
		activitiesLayout.setOnClickListener(clickListener);
		momentsText.setOnClickListener(clickListener);
		creatorNameLayout.setOnClickListener(clickListener);

		// initialize list
		listView = (XListView) findViewById(R.id.groupCommentListView);
		listView.addHeaderView(headerLayout);

		// tab 2
		commentAdapter = new CommentListAdapter(this, listView);
		commentAdapter.setListener(optionListener);

		// tab 1
		praiseAdapter = new FavoriteListAdapter(this, listView);

		// tab 0
		memberAdapter = new FollowerListAdapter(this, listView);

		listView.setPullRefreshEnabled(false);
		listView.setPullLoadEnabled(false);

		footerView = new TextView(this);
		// Added as non-selectable, so taps on the filler footer do not reach the item click
		// listener.
		listView.addFooterView(footerView, null, false);
		listView.setAdapter(commentAdapter);
		listView.setOnItemClickListener(new GroupItemClickListener3(this));
		listView.setOnItemLongClickListener(new GroupItemLongClickListener(this));

		topTabHeader = new TXTabHeaderView(this);
		floatTabHeader = (TXTabHeaderView) findViewById(R.id.tXTabHeaderView);

		// Passes the in-list tab header and the floating one to the list together.
		listView.setExtraView(topTabHeader, floatTabHeader);

		topTabHeader.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, (int) getResources()
						.getDimension(R.dimen.moment_detail_list_header_favoritebtn_commentbtn_box_height)));

		floatTabHeader
				.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						(int) getResources()
								.getDimension(R.dimen.moment_detail_list_header_favoritebtn_commentbtn_box_height)));

		// The raw format strings serve as initial tab labels until updateCounts replaces them with
		// formatted counts.
		topTabHeader.setTabs(getResources().getString(
				R.string.social_group_fans_formate), getResources().getString(
				R.string.social_group_favorits_formate), getResources()
				.getString(R.string.social_group_comments_formate));
		floatTabHeader.setTabs(getResources().getString(
				R.string.social_group_fans_formate), getResources().getString(
				R.string.social_group_favorits_formate), getResources()
				.getString(R.string.social_group_comments_formate));

		topTabHeader.setOnTabSelectListener(tabListener);
		floatTabHeader.setOnTabSelectListener(tabListener);

		refreshViews();
	}

	/**
	 * Update views with the current group data.
	 */
	final void refreshViews() {
		// Does nothing when there is no group. Otherwise it redraws every header field, the option
		// view, the photo grid and the counts, then hides the loading indicator.
		if (group != null) {
			isCreator = group.getCreatorId() == userId;
			// The stored detail is Base64-decoded and then parsed as JSON into TXDetail; the null
			// checks below cover a missing result.
			detail = (TXDetail) AppUtils.parseJson(
					AppUtils.decodeBase64String(group.getDetailJson()),
					TXDetail.class);

			// show everything
			schoolText.setText(group.getSchool() == null ? "" : group
					.getSchool());

			// Only joined users see the notification row.
			if (!isJoined()) {
				nicknameLayout.setVisibility(View.GONE);
				notifyLayout.setVisibility(View.GONE);
			} else {
				nicknameLayout.setVisibility(View.GONE);
				notifyLayout.setVisibility(View.VISIBLE);
			}
			nameText.setText(group.getName());
			nicknameText.setText(group.getNickName());
			creatorNameText.setText(group.getCreatorName());
			photoGrid.setDragEnabled(false);
			descriptionEdit.setMinHeight((int) getResources().getDimension(
					R.dimen.detail_description_min_height));
			// Both photo lists are cleared even when detail is null, so a group without detail
			// shows an empty grid.
			photoThumbIds.clear();
			photoIds.clear();
			if (detail != null) {
				// An audit type of 1 shows the "yes" text, and any other value shows "no".
				switch (detail.getAuditType()) {
				case 1:
					appliedText.setText(R.string.social_group_aplied_yes);
					break;
				default:
					appliedText.setText(R.string.social_group_aplied_no);
					break;
				}
				appliedText.setText(detail.getAuditType() == 1 ? R.string.social_group_aplied_yes
						: R.string.social_group_aplied_no);
				if (detail.getPhotos() != null) {
					for (TXDetailPhoto p : detail.getPhotos()) {
						photoThumbIds.add(p.getAvatarThumbnailId());
						photoIds.add(p.getAvatarId());
					}
				}
			}
			optionView.setGroup(group);
			optionView.setListener(new GroupTabClickListener(this));

			photoGrid.setDragEnabled(false);

			descriptionEdit.setText(AppUtils.normalizeLineBreaks(group
					.getDescription()));

			// A notification permission of 0 leaves the switch off, and any other value turns it
			// on.
			notifySwitch
					.setChecked(group.getNotificationPermission() == 0 ? false
							: true);
			notifySwitch.setListener(new GroupNotificationSwitchListener(this));

			// update photo icons
			updatePhotoGrid();
			updateCounts();
			hideLoading();
		}
	}

	/**
	 * A group type of "1" marks a social group. The type must be non-null, because equals is
	 * called on it.
	 */
	final boolean isSocialGroup() {
		return group.getGroupType().equals("1");
	}

	/**
	 * Configure the page for a social group or a chat group.
	 */
	final void applyGroupMode() {
		// For social groups, this shows the activities row and members as "count/requests", for
		// example "12/3". For other groups, it hides the social sections, option view and tab
		// headers and disables adapter footers. Runs updateJoinButton first so the title bar
		// reflects the current state.
		pendingFlag = true;
		updateJoinButton();

		if (isSocialGroup()) {
			activitiesLayout.setVisibility(View.VISIBLE);
			membersText.setText(group.getMemberCount() + "" + "/"
					+ group.getMemberRequestCount());
			setTitleRes(R.string.group_detail_social);
			nameLabel.setText(R.string.group_name_info_sq);
			creatorLabel.setText(R.string.group_creator_name_sq);
			membersLabel.setText(R.string.social_group_members_sq);
			momentsText.setText(R.string.social_group_moments_sq);
			activitiesLabel.setText(R.string.social_group_activitis_sq);

		} else {
			setTitleRes(R.string.group_detail_chat);
			activitiesLayout.setVisibility(View.GONE);
			appliedTypeLayout.setVisibility(View.GONE);
			momentsLayout.setVisibility(View.GONE);
			membersText.setText(group.getMemberCount() + "");
			appliedTypeLayout.setVisibility(View.GONE);
			momentsLayout.setVisibility(View.GONE);
			optionView.setVisibility(View.GONE);
			listView.setPullLoadEnabled(false);
			commentAdapter.setFooterDisabled(!isSocialGroup());
			praiseAdapter.setFooterDisabled(!isSocialGroup());
			memberAdapter.setFooterDisabled(!isSocialGroup() ? true : false);

			topTabHeader.setVisibility(View.GONE);
			floatTabHeader.setVisibility(View.GONE);
		}
	}

	/**
	 * Starts the two tab loads and the member load as separate tasks on the thread pool, so they
	 * may finish in any order.
	 */
	final void reloadAll() {
		loadTab(0, null);
		loadTab(1, null);
		loadMembers();
		listView.setPullLoadEnabled(false);
		listView.setPullRefreshEnabled(false);
	}

	/**
	 * Reset button colors and text to reflect the current action that a user
	 * can take.
	 */
	private void updateJoinButton() {
		// Clears padding, text and background first so nothing from an earlier state remains.
		// Creators and joined users get the more icon; others get the join text.
		rightButton.setPadding(0, 0, 0, 0);
		rightButton.setText("");
		rightButton.setBackgroundResource(R.drawable.transparent_bg);

		if (isCreator) {
			rightButton.setBackgroundResource(R.drawable.hotspot_more);
		} else if (!isJoined()) {
			rightButton.setPadding(0, 0, 5, 0);
			rightButton.setText(R.string.social_group_join);
		} else {
			rightButton.setBackgroundResource(R.drawable.hotspot_more);
		}

		updateMenu();
	}

	/**
	 * Rebuilds the popup on each call. Creators get the join-chat, edit and dismiss items with
	 * menuListenerJoined, and joined members get join-chat and quit with menuListenerQuit. For
	 * users who have not joined, social groups replace the button's listener and other groups hide
	 * the button.
	 */
	private void updateMenu() {
		// set button click listener
		rightButton.setOnClickListener(new GroupMenuOpenListener(this));

		if (isCreator) {
			// set popup menu options
			popupMenu = new TitlePopupWindow(this,
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			popupMenu.setYOffset(15);
			popupMenu.setListener(menuListenerJoined);
			popupMenu.addItem(new PopupItem(this, R.string.social_group_join_chat,
					0));
			popupMenu.addItem(new PopupItem(this, R.string.social_group_edit, 0));
			popupMenu.addItem(new PopupItem(this, R.string.social_group_dismiss,
					0));
		} else if (isJoined()) {
			// set popup menu options
			popupMenu = new TitlePopupWindow(this,
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			popupMenu.setYOffset(15);
			popupMenu.setListener(menuListenerQuit);
			popupMenu.addItem(new PopupItem(this, R.string.social_group_join_chat,
					0));

			popupMenu.addItem(new PopupItem(this, R.string.social_group_quit, 0));
		} else {
			if (isSocialGroup()) {
				rightButton.setOnClickListener(new GroupActionClickListener(
						this));
			} else {
				rightButton.setVisibility(View.GONE);
			}
		}
	}

	// get list height
	public int getListHeight(int viewCount) {
		int size = (int) (viewCount * getResources().getDimension(
				R.dimen.detail_item_min_height));
		return size > AppUtils.getScreenSize().y ? AppUtils.getScreenSize().y
				: size;
	}

	/**
	 * Shows loading, then runs the update on a new plain Thread instead of an AsyncTask.
	 */
	public void updateNotification() {
		showLoading();
		new Thread(new UpdateNotificationRunnable(this)).start();
	}

	/**
	 * Order matters here. The group is resolved first, and non-social groups are redirected before
	 * any views exist. For social groups, views are built and drawn before applyGroupMode reads
	 * isCreator, then listeners are registered and the requested tab is shown.
	 */
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.layout_social_group_detail);
		context = this;
		// Falls back from the "social_group" extra to a stored group looked up by the "groupId"
		// extra, and then to a placeholder that defaults to type "1" and an empty name.
		group = (TXGroup) getIntent().getSerializableExtra("social_group");
		enterByMain = getIntent().getBooleanExtra("EnterByMain", false);
		userId = UserSession.getInstance().user.getId();
		if (group == null) {

			// This path assumes the intent carries extras.
			int groupId = getIntent().getExtras().getInt("groupId");
			group = TXDataManager.getInstance().getGroup(userId, groupId,
					UserSession.getInstance().schoolId);
			if (group == null) {
				group = new TXGroup();
				group.setId(groupId);
				group.setGroupType(getIntent().getExtras().getString(
						"social_group_type", "1"));
				group.setName(getIntent().getExtras().getString(
						"social_group_name", ""));
				group.setIsJoined(false);
			}
		}

		// redirect to group detail
		if (!isSocialGroup()) {
			Intent intent = new Intent(this, TXGroupDetailActivity.class);
			intent.putExtra("social_group", group);
			intent.putExtra("intent_from_chat",getIntent().getExtras().getBoolean("intent_from_chat",false));
			startActivity(intent);
			finish();
		} else {
			currentTab = getIntent().getStringExtra(EXTRA_KEY_NAME);
			if (currentTab == null) {
				currentTab = TAB_COMMENT;
			}
			setupViews();
			loadGroupProfile();
			refreshViews();
			applyGroupMode();
			((TXApplication) getApplication()).getMessageSender()
					.addListener(appListener);
			EventBus.getInstance().register(followListener);
			Task.addListener(commentListener);
			// An unrecognised tab tag leaves the comment adapter from setupViews attached and
			// sizes the footer for an empty list.
			switchTab(currentTab);
		}
	}

	/**
	 * Removes the three listeners that onCreate registers for social groups.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getInstance().unregister(followListener);
		Task.removeListener(commentListener);
		((TXApplication) getApplication()).getMessageSender()
				.removeListener(appListener);
	}
}
