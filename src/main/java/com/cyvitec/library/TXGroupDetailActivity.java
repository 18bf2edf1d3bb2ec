/*
 * Shows a group's details and the actions the current user may take: creator, member or outsider.
 * onCreate reads the group, the "intent_from_chat" and "EnterByMain" flags and the user id, then
 * bindEvents builds the header, hides some rows, sets up the title button and menu and binds the
 * data it has. After that, loadData starts LoadGroupTask. Leaving, dismissing and notification
 * changes run on AsyncTasks or threads while a loading dialog shows. A message listener is
 * registered in onCreate and removed in onDestroy. onActivityResult reloads the group from
 * DataManager and binds it again.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.resources.R;
import com.cyvitec.application.TXApplication;
import com.cyvitec.common.DataManager;
import com.cyvitec.library.messaging.MessageListener;
import com.cyvitec.library.view.OnItemPickListener;
import com.cyvitec.library.view.OnPopupItemSelectListener;
import com.cyvitec.library.view.PopupItem;
import com.cyvitec.library.view.TitlePopupWindow;
import com.cyvitec.library.view.TXDragGridView;
import com.cyvitec.library.view.TXSwitchButton;
import com.cyvitec.model.TXDetail;
import com.cyvitec.model.TXDetailPhoto;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXSession;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 群组详情Activity
 */
public class TXGroupDetailActivity extends TXBaseActivity {

	private static final int MESSAGE_SUCCESS = 1;
	private static final int MESSAGE_FAILURE = 2;
	final private static int MESSAGE_UPDATE = 8;

	Context context;
	TXGroup group;
	/**
	 * While true, bindData does nothing.
	 */
	boolean dismissed;
	/**
	 * Handled in onActivityResult along with request codes 0 and 1.
	 */
	public static final int REQUEST_CODE_UPDATE = 4;
	private boolean isCreator;
	boolean contentHidden = false;
	boolean enterByMain = false;
	/**
	 * Thumbnail ids for the photo grid; photoIds holds the full-size ids at the same indexes, and
	 * both are rebuilt in bindData.
	 */
	private List<String> photoThumbnailIds = new ArrayList<String>();
	List<String> photoIds = new ArrayList<String>();
	private TXDragGridView photoGrid;

	private LinearLayout headerView;
	int userId;
	private TXDetail detail;

	LinearLayout momentsLayout;

	private RelativeLayout appliedTypeLayout;
	TextView momentsText;

	/**
	 * 按行数计算高度，不超过屏幕高度
	 */
	public int calculateHeight(final int n) {
		// Row count times the item minimum height, capped at the screen height. Example: 3 rows at
		// 48 px give 144 px; on a 100 px screen this returns 100. The float result is truncated.
		final int n2 = (int) (n * this.getResources().getDimension(
				R.dimen.detail_item_min_height));
		if (n2 > AppUtils.getScreenSize().y) {
			return AppUtils.getScreenSize().y;
		}
		return n2;
	}

	RelativeLayout creatorLayout;
	RelativeLayout membersLayout;

	RelativeLayout nicknameLayout;
	RelativeLayout activitiesLayout;
	private RelativeLayout notifyLayout;
	TextView schoolText;
	private TextView nameText;
	private TextView creatorNameText;
	private TextView appliedText;
	private TextView membersText;
	private TextView nicknameText;
	private EditText descriptionEdit;
	private TXSwitchButton notifySwitch;

	private void initTitleBar() {
		this.setTitleRes(R.string.group_detail_chat);
		this.leftButton.setText(R.string.back);
		final Drawable drawable = this.getResources().getDrawable(
				R.drawable.back);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		this.leftButton.setCompoundDrawables(drawable, null, null, null);
		// The title's back button shares clickListener with the header rows.
		this.leftButton.setOnClickListener(this.clickListener);
	}

	/**
	 * 初始化页面结构并绑定点击事件
	 */
	private void bindEvents() {
		this.initTitleBar();

		this.headerView = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.layout_chat_group_detail_header, null);
		this.momentsLayout = (LinearLayout) this.headerView
				.findViewById(R.id.social_group_detail_moments_LL);
		appliedTypeLayout = (RelativeLayout) this.headerView
				.findViewById(R.id.social_group_detail_applied_type_layout);
		this.creatorLayout = (RelativeLayout) this.headerView
				.findViewById(R.id.social_group_detail_creator_name_RL);
		this.nicknameLayout = (RelativeLayout) this.headerView
				.findViewById(R.id.social_group_detail_nickname_RL);
		notifyLayout = (RelativeLayout) this.headerView
				.findViewById(R.id.social_group_detail_notify_layout);
		this.schoolText = (TextView) this.headerView
				.findViewById(R.id.social_group_detail_school);
		this.nameText = (TextView) this.headerView
				.findViewById(R.id.social_group_detail_name);
		this.creatorNameText = (TextView) this.headerView
				.findViewById(R.id.social_group_detail_creator_name);
		this.appliedText = (TextView) this.headerView
				.findViewById(R.id.social_group_applied);
		this.membersLayout = (RelativeLayout) this.headerView
				.findViewById(R.id.social_group_detail_members_RL);
		this.membersText = (TextView) this.headerView
				.findViewById(R.id.social_group_detail_members);
		this.momentsText = (TextView) this.headerView
				.findViewById(R.id.social_group_detail_moments_txt);
		activitiesLayout = (RelativeLayout) this.headerView
				.findViewById(R.id.social_group_detail_activities_RL);
		this.nicknameText = (TextView) this.headerView
				.findViewById(R.id.social_group_detail_nickname);
		this.descriptionEdit = (EditText) this.headerView
				.findViewById(R.id.social_group_detail_description_textview);
		this.nicknameLayout.setOnClickListener(this.clickListener);
		this.photoGrid = (TXDragGridView) this.headerView
				.findViewById(R.id.social_group_photos);
		this.descriptionEdit.setMovementMethod(ScrollingMovementMethod.getInstance());
		this.nicknameLayout.setOnClickListener(this.clickListener);
		this.nicknameLayout.setOnClickListener(this.clickListener);
		this.nicknameLayout.setOnClickListener(this.clickListener);
		this.notifySwitch = (TXSwitchButton) this.headerView
				.findViewById(R.id.social_group_detail_notify_switch);
		this.notifySwitch.init();

		this.momentsText.setOnClickListener(this.clickListener);
		this.photoGrid.setDragListener(this.photoPickListener);
		this.membersLayout.setOnClickListener(this.clickListener);
		activitiesLayout
				.setOnClickListener(this.clickListener);
		this.momentsText.setOnClickListener(this.clickListener);
		this.creatorLayout.setOnClickListener(this.clickListener);
		((LinearLayout) this.findViewById(R.id.groupDetailConent))
				.addView(this.headerView);
		// Hidden before bindData runs. This also calls setupActionButton, which reads
		// group.getCreatorId, so group must be non-null here, although bindData checks for null.
		this.hideContentLayouts();

		this.bindData();
	}

	/**
	 * 绑定数据
	 */
	final void bindData() {
		if (this.group != null && !this.dismissed) {
			// Details are Base64-encoded JSON parsed into a TXDetail, which can be null; the code
			// below checks for that.
			final String decodeJson = AppUtils.decodeBase64String(this.group
					.getDetailJson());
			this.detail = (TXDetail) AppUtils.parseJson(decodeJson, TXDetail.class);
			this.schoolText.setText(this.group.getSchool() == null ? ""
					: this.group.getSchool());
			// The nickname row is hidden either way. Only the notification row depends on
			// membership.
			if (!this.isJoined()) {
				this.nicknameLayout.setVisibility(TextView.GONE);
				notifyLayout.setVisibility(View.GONE);
			} else {
				this.nicknameLayout.setVisibility(TextView.GONE);
				notifyLayout.setVisibility(View.VISIBLE);
			}
			this.nameText.setText(this.group.getName());
			this.nicknameText.setText(this.group.getNickName());
			this.creatorNameText.setText(this.group.getCreatorName());
			this.membersText.setText(new StringBuilder().append(
					this.group.getMemberCount()).toString());
			this.photoGrid.setDragEnabled(false);
			this.descriptionEdit
					.setMinHeight((int) this
							.getResources()
							.getDimension(
									R.dimen.detail_description_min_height));
			// Both lists are cleared first, so a later bindData call from onActivityResult does
			// not add photos twice.
			this.photoThumbnailIds.clear();
			this.photoIds.clear();
			if (this.detail != null) {
				// Audit type 1 shows "applied yes"; any other value shows "no". The same result is
				// set again on the next line.
				switch (this.detail.getAuditType()) {
				case 1:
					this.appliedText.setText(R.string.social_group_aplied_yes);
					break;
				default:
					this.appliedText.setText(R.string.social_group_aplied_no);
					break;
				}
				this.appliedText.setText(this.detail.getAuditType() == 1 ? R.string.social_group_aplied_yes
						: R.string.social_group_aplied_no);
				if (this.detail.getPhotos() != null) {
					final Iterator<TXDetailPhoto> iterator = this.detail
							.getPhotos().iterator();
					while (iterator.hasNext()) {
						final TXDetailPhoto detailPhoto = iterator.next();
						this.photoThumbnailIds.add(detailPhoto.getAvatarThumbnailId());
						this.photoIds.add(detailPhoto.getAvatarId());
					}
				}
			}
			this.photoGrid.setDragEnabled(false);
			this.descriptionEdit.setText(AppUtils.normalizeLineBreaks(this.group
					.getDescription()));
			// Any non-zero permission turns the switch on; a new listener is attached on each
			// bind.
			this.notifySwitch.setChecked(this.group.getNotificationPermission() != 0);
			this.notifySwitch.setListener(new NotificationSwitchListener(this));
			// Called after the photo lists are filled, so the grid height matches the photo count.
			this.updatePhotoGrid();
			this.noop();
		}
	}

	Handler handler = new GroupDetailHandler(this);

	/**
	 * 隐藏内容布局
	 */
	final void hideContentLayouts() {
		contentHidden = true;
		this.setupActionButton();
		activitiesLayout.setVisibility(View.GONE);
		appliedTypeLayout.setVisibility(View.GONE);
		momentsLayout.setVisibility(View.GONE);
		appliedTypeLayout.setVisibility(View.GONE);
		momentsLayout.setVisibility(View.GONE);
	}

	/**
	 * 设置顶部按钮
	 */
	private void setupActionButton() {
		// 设置右边按钮
		rightButton.setPadding(0, 0, 0, 0);
		rightButton.setText("");
		rightButton.setBackgroundResource(R.drawable.transparent_bg);
		// userId must already be set, which onCreate does before calling bindEvents.
		this.isCreator = this.group.getCreatorId() == this.userId;
		// The creator and members get the "more" icon; others get the join text with 5 px of right
		// padding. setupMenu, called next, then hides the button for these others.
		if (this.isCreator) {
			rightButton.setBackgroundResource(R.drawable.hotspot_more);
		} else if (this.isJoined()) {
			rightButton.setBackgroundResource(R.drawable.hotspot_more);
		} else {
			rightButton.setPadding(0, 0, 5, 0);
			rightButton.setText(R.string.social_group_join);
		}
		this.setupMenu();
	}

	View.OnClickListener clickListener = new GroupDetailClickListener(this);

	final void openChat() {
		final Intent intent = new Intent();
		// Looks up a saved group session (type 1) for this user and school. If none exists, a new
		// one is built and saved. It takes the first photo's thumbnail only when groupType is "1"
		// and detail has at least one photo.
		TXSession session = DataManager.getInstance().getSession(
				this.group.getId(), userId, 1,
				UserSession.getInstance().schoolId);
		if (session == null) {
			session = new TXSession();
			session.setSessionType(1);
			session.setName(this.group.getName());
			session.setId(this.group.getId());
			session.setScopeType(1);
			if (this.group.getGroupType().equals("1")) {
				if (this.detail != null) {
					if (this.detail.getPhotos() != null) {
						if (this.detail.getPhotos().size() > 0) {
							session.setSessionThumbnailId(this.detail.getPhotos()
									.get(0).getAvatarThumbnailId());
						}
					}
				}
			}
			DataManager.getInstance().insertSessionRecord(session, userId,
					UserSession.getInstance().schoolId);
		}
		intent.putExtra("session", session);
		intent.setClass(this.context, TXGroupsChatRoomActivity.class);
		this.startActivity(intent);
	}

	private void updatePhotoGrid() {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.photoGrid
				.getLayoutParams();
		if (layoutParams == null) {
			// -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
			layoutParams = new LinearLayout.LayoutParams(-1, -2);
		}

		// Up to 4 photos fit in one row; 5 or more get the two-row height.
		if (this.photoThumbnailIds.size() <= 4) {
			layoutParams.height = (int) this.getResources().getDimension(
					R.dimen.social_group_single_row);
		} else {
			layoutParams.height = (int) this.getResources().getDimension(
					R.dimen.social_group_two_rows);
		}

		this.photoGrid.setLayoutParams(layoutParams);
		this.photoGrid.setItems(this.photoThumbnailIds);
	}

	final void leaveGroup() {
		LoadingDialog.show(this, 0);
		// Runs on the thread pool, so it does not wait behind other AsyncTasks.
		new LeaveGroupTask(this)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	OnPopupItemSelectListener creatorMenuListener = new GroupDetailMenuListener(this);
	TitlePopupWindow titlePopup;

	final void dismissGroup() {
		LoadingDialog.show(this, 0);
		new DismissGroupTask(this)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void loadData() {
		this.showLoading();
		final AsyncTask<Void, Void, Integer> task = new LoadGroupTask(this);
		this.showLoading();
		// Runs on the thread pool; the loading view is shown before the task starts.
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	boolean fromChat;

	@Override
	protected void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		this
				.setContentView(R.layout.layout_chat_group_detail);
		this.context = this;
		this.group = (TXGroup) this.getIntent().getSerializableExtra(
				"social_group");
		// getExtras must be non-null here; "intent_from_chat" defaults to false.
		this.fromChat = this.getIntent().getExtras()
				.getBoolean("intent_from_chat", false);
		this.enterByMain = this.getIntent().getBooleanExtra("EnterByMain", false);
		// Must be set before bindEvents, because isCreator compares it with the creator id.
		this.userId = UserSession.getInstance().user.getId();
		this.bindEvents();
		this.loadData();
		((TXApplication) this.getApplication()).getMessageSender()
				.addListener(messageListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		((TXApplication) this.getApplication()).getMessageSender()
				.removeListener(messageListener);
	}

	public static final int REQUEST_CODE_INFO = 3;

	MessageListener messageListener = new GroupMessageReceiver(this);

	final void showDismissDialog() {
		new AlertDialog.Builder(this.context)
				.setMessage(R.string.social_group_dismiss_alert)
				.setPositiveButton(R.string.confirm,
						new DismissConfirmListener(this))
				.setNegativeButton(R.string.cancel,
						new GroupDetailDialogDismissListener(this)).create()
				.show();
	}

	private void noop() {
	}

	OnItemPickListener photoPickListener = new ImagePreviewClickListener(this);
	OnPopupItemSelectListener memberMenuListener = new GroupOptionClickListener(this);

	/**
	 * 下拉选项菜单初始化
	 */
	private void setupMenu() {
		// The creator's menu is chat (unless opened from chat), edit and dismiss, handled by
		// creatorMenuListener. A member's menu is chat (unless opened from chat) and quit, handled
		// by memberMenuListener. So the item order changes when fromChat is true. Anyone else has
		// no menu, and the button is hidden.
		this.isCreator = this.group.getCreatorId() == this.userId;

		this.rightButton.setOnClickListener(new PopupClickListener(this));
		if (this.isCreator) {
			this.titlePopup = new TitlePopupWindow(this, -2, -2);
			this.titlePopup.setYOffset(15);
			this.titlePopup.setListener(this.creatorMenuListener);
			if (!this.fromChat) {
				this.titlePopup.addItem(new PopupItem(this,
						R.string.social_group_join_chat, 0));
			}
			this.titlePopup.addItem(new PopupItem(this,
					R.string.social_group_edit, 0));
			this.titlePopup.addItem(new PopupItem(this,
					R.string.social_group_dismiss, 0));
		} else if (this.isJoined()) {
			this.titlePopup = new TitlePopupWindow(this, -2, -2);
			this.titlePopup.setYOffset(15);
			this.titlePopup.setListener(this.memberMenuListener);
			if (!this.fromChat) {
				this.titlePopup.addItem(new PopupItem(this,
						R.string.social_group_join_chat, 0));
			}
			this.titlePopup.addItem(new PopupItem(this,
					R.string.social_group_quit, 0));
		} else {
			this.rightButton.setVisibility(View.GONE);
		}
	}

	private boolean isJoined() {
		return this.group.isJoined();
	}

	public void updateNotificationSetting() {
		this.showLoading();
		new Thread(new NotificationSettingRunnable(this)).start();
	}

	@Override
	protected void onActivityResult(final int n, final int n2,
			final Intent intent) {
		super.onActivityResult(n, n2, intent);
		// For request codes 0, 1 and REQUEST_CODE_UPDATE with RESULT_OK, the stored group is
		// reloaded by id. The current one is kept if none is found, then the data is bound again;
		// other codes are ignored.
		switch (n) {
		case 0:
		case 1:
		case REQUEST_CODE_UPDATE:
			if (n2 == RESULT_OK) {
				final TXGroup groupFromMemory = DataManager.getInstance()
						.findGroup(this.group.getId(),
								this.userId,
								UserSession.getInstance().schoolId);
				if (groupFromMemory != null) {
					this.group = groupFromMemory;
				}
				this.bindData();
			}
			break;
		}
	}
}
