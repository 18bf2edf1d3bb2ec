/*
 * Shows one moment in detail, with its text, images, author, time and a list that switches between
 * likes and comments. onCreate builds the views, binds the moment and starts two parallel page
 * fetches, one for comments (type 0) and one for likes (type 1), plus a refresh task for the
 * moment itself. fetchComments runs the service call and posts the results into the two adapters
 * on the UI thread. Like, delete and comment actions update the shared moment object locally, then
 * hand it to CommentTask or MomentTask. Listeners registered on Task in initViews are removed
 * again in onDestroy.
 */
package com.cyvitec.library;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.resources.DimenResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.app.resources.StyleResources;
import com.cyvitec.application.TXApplication;
import com.cyvitec.event.ActionHandler;
import com.cyvitec.event.CommentTask;
import com.cyvitec.event.MomentTask;
import com.cyvitec.event.Task;
import com.cyvitec.library.adapter.CommentListAdapter;
import com.cyvitec.library.adapter.FavoriteListAdapter;
import com.cyvitec.library.view.AttachmentActionListener;
import com.cyvitec.library.view.CommentInputBox;
import com.cyvitec.library.view.InputBoxCallback;
import com.cyvitec.library.view.OnTabClickListener;
import com.cyvitec.library.view.TXEmojiTextView;
import com.cyvitec.library.view.TXGridView;
import com.cyvitec.library.view.TXTabHeaderView;
import com.cyvitec.library.view.XListView;
import com.cyvitec.model.TXComment;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXMoment;
import com.cyvitec.model.TXUser;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.requests.TXGetCommentsByMomentRequest;
import com.cyvitec.service.responses.TXGetCommentsServiceResponse;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.image.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TXMomentDetailActivity extends TXBaseActivity {

	/**
	 * initViews must run before bindMomentData, because binding writes into the views and adapters
	 * that initViews creates. The moment comes from the serializable "moment" extra, and a missing
	 * or empty tab key falls back to the comment tab. Both first pages are fetched with a null
	 * comment id. The moment refresh task runs alongside them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layout_moment_detail);
		moment = (TXMoment) getIntent().getSerializableExtra("moment"); // 接收动态消息对象
		tabType = getIntent().getStringExtra(EXTRA_TAB_KEY);
		if (AppUtils.isEmpty(tabType)) {
			tabType = TAB_COMMENT;
		}
		initViews(); // 初始化页面各个控件
		bindMomentData(); // 绑定动态消息数据

		startFetchComments(0, null);
		startFetchComments(1, null);

		MomentTask task = new MomentTask(moment, MomentTask.TYPE_REFRESH);
		task.startAsync();
	}

	/**
	 * Unregisters the two handlers that initViews added to the static Task listener set; they were
	 * constructed with this activity and would otherwise still get task events after it is gone.
	 */
	@Override
	protected void onDestroy() {
		imageGrid.removeAllViews();
		Task.removeListener(commentEventListener);
		Task.removeListener(momentEventListener);
		super.onDestroy();
	}

	/**
	 * 获取评论或赞列表
	 * 
	 * @param type
	 *            0：评论；1：赞
	 * @param commentId
	 */
	final void startFetchComments(int type, String commentId) {
		// Running on THREAD_POOL_EXECUTOR lets the comment and like fetches started together in
		// onCreate run at once, instead of one after the other on AsyncTask's default serial
		// executor.
		MomentDetailCommentTask task = new MomentDetailCommentTask(this, type,
				commentId);
		// execute this async task parallelly
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 初始化界面控件
	 */
	public void initViews() {
		// Every compound drawable below needs setBounds before use; setCompoundDrawables draws
		// nothing for a drawable with empty bounds.
		imageLoader = new ImageLoader(this);
		setTitleRes(ResourceIds2.moment_detial_title);
		Drawable drawable = getResources().getDrawable(DrawableIds.back);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		leftButton.setCompoundDrawables(drawable, null, null, null);
		leftButton.setText(ResourceIds2.back);
		leftButton.setOnClickListener(new MomentDetailCloseClickListener(this));
		favoriteButton = (Button) findViewById(ResourceIds.moment_detail_favorite_btn);
		commentButton = (Button) findViewById(ResourceIds.moment_detail_comment_btn);
		favoriteLayout = (LinearLayout) findViewById(ResourceIds.moment_detail_favorite_layout);
		commentLayout = (LinearLayout) findViewById(ResourceIds.moment_detail_comment_layout);
		this.tabBox = findViewById(ResourceIds.moment_detail_list_header_favoritebtn_commentbtn_box1);
		// The inflated header (avatar, name, text, image grid, delete and like buttons) becomes
		// the first row of this list, so it scrolls together with the comments.
		this.listView = (XListView) findViewById(ResourceIds.momentCommentListView);
		this.headerView = View.inflate(this,
				LayoutIds.layout_moment_detail_list_header, null);
		this.headerImage = (ImageView) headerView
				.findViewById(ResourceIds.headerImg);
		contentText = (TXEmojiTextView) headerView
				.findViewById(ResourceIds.momentContentTxt);
		nicknameText = (TextView) headerView
				.findViewById(ResourceIds.nicknameTxt);
		timeText = (TextView) headerView.findViewById(ResourceIds.timeTxt);
		groupNameText = (TextView) headerView
				.findViewById(ResourceIds.group_name);

		imageGrid = (TXGridView) headerView.findViewById(ResourceIds.imgGrid);
		deleteButton = (Button) headerView.findViewById(ResourceIds.deleteBtn);
		likeButton = (Button) headerView.findViewById(ResourceIds.favoriteBtn);

		Drawable d = getResources().getDrawable(DrawableIds.favorite_on);
		Drawable c = getResources().getDrawable(DrawableIds.comment_off);
		d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
		c.setBounds(0, 0, c.getMinimumWidth(), c.getMinimumHeight());
		favoriteButton.setCompoundDrawables(d, null, null, null);
		commentButton.setCompoundDrawables(c, null, null, null);
		favoriteLayout.setOnClickListener(clickListener);
		commentLayout.setOnClickListener(clickListener);
		headerImage.setOnClickListener(clickListener);
		nicknameText.setOnClickListener(clickListener);

		// 转发布局
		findViewById(ResourceIds.moment_detail_transmit_line).setVisibility(
				View.VISIBLE);
		findViewById(ResourceIds.moment_detail_transmit_layout).setVisibility(
				View.VISIBLE);

		transmitButton = (Button) findViewById(ResourceIds.moment_detail_transmit_btn);
		transmitLayout = (LinearLayout) findViewById(ResourceIds.moment_detail_transmit_layout);
		Drawable trans = getResources().getDrawable(DrawableIds.transmit);
		trans.setBounds(0, 0, trans.getMinimumWidth(), trans.getMinimumHeight());
		transmitButton.setCompoundDrawables(trans, null, null, null);
		transmitButton.setText(ResourceIds2.moment_listitem_transmit);
		transmitLayout.setOnClickListener(clickListener);

		// The plain TextView footer serves only as a spacer; setFooterHeight changes its height.
		this.footerView = new TextView(this);
		this.listView.addHeaderView(headerView);
		this.listView.addFooterView(footerView);
		// Pull-to-load drives paging through MomentDetailLoadMoreListener, while pull-to-refresh
		// stays off (it is disabled again further down).
		this.listView.setPullLoadEnabled(true);
		commentAdapter = new CommentListAdapter(this, listView);
		commentAdapter.setListener(actionCallback);
		favoriteAdapter = new FavoriteListAdapter(this, listView);
		this.listView.setPullRefreshEnabled(false);
		this.listView.setOnItemClickListener(new MomentDetailItemClickListener(
				this));

		// There are two tab headers with the same two tabs, index 0 for likes and 1 for comments:
		// listTabHeader scrolls inside the list, and tabHeader is the one fixed in the layout.
		// Every select and text update in this class is applied to both of them.
		listTabHeader = new TXTabHeaderView(this);
		tabHeader = (TXTabHeaderView) findViewById(ResourceIds.tXTabHeaderView);

		listTabHeader
				.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT,
						(int) getResources()
								.getDimension(
										DimenResources.moment_detail_list_header_favoritebtn_commentbtn_box_height)));

		listTabHeader.setTabs(new String[] {
				getResources()
						.getString(ResourceIds2.moment_group_favorits),
				getResources()
						.getString(ResourceIds2.moment_group_comments), });
		tabHeader.setTabs(new String[] {
				getResources()
						.getString(ResourceIds2.moment_group_favorits),
				getResources()
						.getString(ResourceIds2.moment_group_comments), });
		listTabHeader.setOnTabSelectListener(tabSwitchListener);
		tabHeader.setOnTabSelectListener(tabSwitchListener);
		this.listView.setExtraView(listTabHeader, tabHeader);

		this.listView.setPullRefreshEnabled(false);
		this.headerView
				.setOnLongClickListener(new MomentDetailLongClickListener(this));

		likeButton.setOnClickListener(new MomentDetailFavoriteListener(this));
		this.listView
				.setOnItemLongClickListener(new MomentDetailItemLongClickListener(
						this));
		this.deleteButton.setOnClickListener(new MomentDetailRefreshListener(
				this));
		this.listView.setRefreshListener(new MomentDetailLoadMoreListener(this));
		// These registrations are matched by the removals in onDestroy.
		Task.addListener(commentEventListener);
		Task.addListener(momentEventListener);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	/**
	 * The footer has no layout params until it has been laid out, so default params (full width)
	 * are created first and only the height is then replaced.
	 */
	void setFooterHeight(int height) {
		AbsListView.LayoutParams params = (AbsListView.LayoutParams) footerView
				.getLayoutParams();
		if (params == null) {
			params = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT);
		}
		params.height = height;
		this.footerView.setLayoutParams(params);
	}

	TXTabHeaderView listTabHeader;
	TXTabHeaderView tabHeader;
	private TextView footerView;
	Button favoriteButton;
	private Button commentButton;
	LinearLayout favoriteLayout;
	LinearLayout commentLayout;
	ImageView headerImage;
	TextView nicknameText;
	private TextView timeText;
	private TXEmojiTextView contentText;
	Button deleteButton;
	private Button likeButton;
	private View headerView;
	private TXGridView imageGrid;
	private TextView groupNameText;
	private Button transmitButton;
	LinearLayout transmitLayout;

	XListView listView;
	FavoriteListAdapter favoriteAdapter;
	CommentListAdapter commentAdapter;
	private ImageLoader imageLoader;
	TXMoment moment;
	View tabBox;
	String tabType;

	/**
	 * The intent extra that picks the starting tab. TAB_FAVORITE opens the likes tab, and any
	 * other value, including none, opens the comments tab.
	 */
	public static final String EXTRA_TAB_KEY = "KEY_NAME";
	public static final String TAB_FAVORITE = "favo";
	public static final String TAB_COMMENT = "comm";

	/**
	 * 更新赞信息
	 */
	final void updateFavoriteState() {
		// The like button's background follows isFavoritedByMe, while favoriteButton's icon
		// follows getLikedByMe; they are separate fields of the moment.
		if (moment.isFavoritedByMe()) {
			likeButton.setBackgroundResource(DrawableIds.collection_on);
		} else {
			likeButton.setBackgroundResource(DrawableIds.collection_off);
		}
	}

	/**
	 * 删除动态
	 */
	final void deleteMoment() {
		// The delete button is hidden before the task starts, so it cannot be pressed a second
		// time while the loading dialog is showing.
		LoadingDialog.show(TXMomentDetailActivity.this, 0);
		moment.setState(4);
		MomentTask task = new MomentTask(moment);
		deleteButton.setVisibility(View.GONE);
		task.startAsync();
	}

	/**
	 * 绑定动态消息对象
	 */
	final void bindMomentData() {
		// The text is stored in Base64; when it decodes to empty, the text view is hidden rather
		// than left blank.
		String content = AppUtils.decodeBase64String(moment.getMomentTextBase64());
		if (AppUtils.isEmpty(content)) {
			contentText.setVisibility(View.GONE);
		} else {
			contentText.setVisibility(View.VISIBLE);
			contentText.setEmojiText(AppUtils.normalizeLineBreaks(content));
		}
		// Original image ids take priority. Only when that list is null or empty does the grid
		// fall back to the moment's attachment files, and it is hidden when there are none. The
		// second argument of setOnItemListener is true for images and false for files.
		if (moment.getOriginalImageUuidsList() == null
				|| moment.getOriginalImageUuidsList().size() == 0) {
			if (AppUtils.isEmpty(moment.getAttachments())) {
				imageGrid.setVisibility(View.GONE);
			} else {
				imageGrid.setVisibility(View.VISIBLE);
				imageGrid.setOnItemListener(gridClickListener, false);
				imageGrid.setFiles(moment.getFiles());

			}
		} else {
			imageGrid.setVisibility(View.VISIBLE);
			if (moment.getOriginalImageUuidsList() != null) {
				imageGrid.setOnItemListener(gridClickListener, true);
				imageGrid.setImagePaths(moment.getOriginalImageUuidsList());
			}

		}
		groupNameText.setText(moment.getGroupName());
		groupNameText.setOnClickListener(new MomentDetailGroupClickListener(
				TXMomentDetailActivity.this));
		nicknameText.setText(moment.getNickName());
		Drawable d2;
		if (!AppUtils.isEmpty(moment.getLikedByMe())) {
			d2 = getResources().getDrawable(DrawableIds.favorite_on);
		} else {
			d2 = getResources().getDrawable(DrawableIds.favorite_off);
		}
		d2.setBounds(0, 0, d2.getMinimumWidth(), d2.getMinimumHeight());
		favoriteButton.setCompoundDrawables(d2, null, null, null);

		String time;
		// Without a stored create date, the time comes from the moment id read as a time-based
		// UUID, in the same pattern.
		if (moment.getCreateMomentDate() == null) {
			time = AppUtils.formatUuidTime(moment.getMomentIdText(),
					"yyyy-MM-dd HH:mm:ss");
		} else {
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			time = format.format(moment.getCreateMomentDate());
		}
		timeText.setText(time);
		// Only the moment's own author sees the delete button.
		if (moment.getUserId().equals(UserSession.getInstance().user.getId())) {
			deleteButton.setVisibility(View.VISIBLE);
		} else {
			deleteButton.setVisibility(View.GONE);
		}
		imageLoader.displayWithSize(headerImage, moment.getAvatarThumbnailId(),
				DrawableIds.contact_friend_default_icon, 30, 30);
		refreshCounts();
		// The adapter matches the starting tab chosen in onCreate; the list shows whichever
		// adapter was set last.
		if (TAB_FAVORITE.equals(tabType)) {
			listTabHeader.selectTab(0);
			tabHeader.selectTab(0);
			this.listView.setAdapter(favoriteAdapter);
		} else {
			listTabHeader.selectTab(1);
			tabHeader.selectTab(1);
			this.listView.setAdapter(commentAdapter);
			commentAdapter.notifyDataSetChanged();
		}
		updateFavoriteState();
	}

	/**
	 * 显示评论输入框
	 */
	final void showCommentInput() {
		// The reply goes to the moment's author. Its id and name go into the dialog under
		// CommentInputBox's keys, and actionCallback receives the result.
		final Map<Short, Object> replyInfo = new HashMap<Short, Object>();
		replyInfo.put(CommentInputBox.KEY_MOMENT_ID, moment.getMomentIdText());
		replyInfo.put(CommentInputBox.KEY_REPLY_USER_ID, moment.getUserId());
		replyInfo.put(CommentInputBox.KEY_REPLY_USER_NAME,
				moment.getNickName());
		CommentInputBox dialog = new CommentInputBox(this,
				CommentInputBox.TYPE_MOMENT, replyInfo);
		dialog.setCallback(this.actionCallback);
		dialog.show();
	}

	/**
	 * 切换当前用户的赞
	 */
	final void toggleLike() {
		// The favorite area stays unclickable from here on, which blocks a second toggle while
		// this one is still pending.
		this.favoriteLayout.setClickable(false);
		TXComment comment = new TXComment();
		comment.setUserId(UserSession.getInstance().user.getId());
		comment.setNickName(UserSession.getInstance().user.getNickName());
		// A like is sent as a comment record with target 1 and type 1, under a new UUID and with
		// synced false.
		comment.setTarget(1);
		comment.setType(1);
		comment.setCreateDate(new Date());
		comment.setCommentId(AppUtils.generateUuid().toString());
		comment.setMomentId(moment.getMomentIdText());
		comment.setSynced(false);
		comment.setDraft(false);
		// To unlike, the existing like's id is sent again with deleted true, and likedByMe becomes
		// "". To like, the new id is stored in likedByMe, and a later toggle then deletes it. The
		// icon changes right away, without waiting for the task.
		if (!AppUtils.isEmpty(moment.getLikedByMe())) {
			comment.setDeleted(true);
			comment.setCommentId(moment.getLikedByMe());
			moment.setLikedByMe("");

			Drawable d2 = getResources()
					.getDrawable(DrawableIds.favorite_off);
			d2.setBounds(0, 0, d2.getMinimumWidth(), d2.getMinimumHeight());
			favoriteButton.setCompoundDrawables(d2, null, null, null);
		} else { // like
			comment.setDeleted(false);
			moment.setLikedByMe(comment.getCommentId());

			Drawable d3 = getResources().getDrawable(DrawableIds.favorite_on);
			d3.setBounds(0, 0, d3.getMinimumWidth(), d3.getMinimumHeight());
			favoriteButton.setCompoundDrawables(d3, null, null, null);
		}
		CommentTask task = new CommentTask(comment);
		task.startAsync();
		// After a toggle the likes tab is always shown. The counts are not changed here, only by
		// refreshCounts.
		listTabHeader.selectTab(0);
		tabHeader.selectTab(0);
		this.listView.setAdapter(favoriteAdapter);
		this.favoriteAdapter.notifyDataSetChanged();
	}

	/**
	 * 更新评论和赞的数量
	 */
	final void refreshCounts() {
		// The localized format strings take each count. The two bottom buttons show the raw
		// numbers, for example "3" likes and "12" comments.
		String likes = String
				.format(getResources().getString(
						ResourceIds2.moment_group_favorits_formate),
						moment.getLikesNumber());
		String comments = String.format(getResources().getString(
				ResourceIds2.moment_group_comments_formate),
				moment.getCommentsNumber());
		listTabHeader.setTabTexts(likes, comments);
		tabHeader.setTabTexts(likes, comments);
		favoriteButton.setText(moment.getLikesNumber() + "");
		commentButton.setText(moment.getCommentsNumber() + "");
	}

	// item自适应高度
	public int calculateItemHeight(int rows) {
		// Row height is the count times the minimum item height, capped at the screen height. For
		// example, with a minimum of 60px and a 1920px screen, 3 rows give 180, and 40 rows give
		// 2400, which is capped to 1920.
		int result = (int) (rows * getResources().getDimension(
				DimenResources.detail_item_min_height));
		if (result > AppUtils.getScreenSize().y) {
			return AppUtils.getScreenSize().y;
		}
		return result;
	}

	private View.OnClickListener clickListener = new MomentDetailClickListener(
			this);

	private ActionHandler<TXComment> commentEventListener = new MomentDetailCommentListener(
			this, CommentTask.class);

	private ActionHandler<TXMoment> momentEventListener = new MomentDetailMomentListener(
			this, MomentTask.class);

	private OnTabClickListener tabSwitchListener = new MomentDetailTabSwitchListener(
			this);
	public InputBoxCallback actionCallback = new MomentDetailProgressListener(
			this);

	/**
	 * 获取评论
	 * 
	 * @param type
	 * @param lastCommentId
	 * @return
	 */
	protected Integer fetchComments(int type, String lastCommentId) {
		// Pages hold 20 entries. A null lastCommentId asks for the first page; otherwise the page
		// after that id. The type picks comments (0) or likes (1).
		TXGetCommentsByMomentRequest req = new TXGetCommentsByMomentRequest();
		req.setLimitation(20);
		req.setUserId(UserSession.getInstance().user.getId());
		req.setQueryType(type);
		req.setLastCommentId(lastCommentId);
		req.setMomentId(moment.getMomentIdText());
		try {
			TXGetCommentsServiceResponse res = ServiceApi
					.getCommentsByMoment(req);
			if (res != null && res.resultOK()) {
				if (res.getCommentList() != null) {
					// The server's list does not set these fields, so they are filled in here.
					// Each date comes from the time inside the comment's UUID id, and each entry
					// is marked as synced, not a draft, and part of this moment.
					for (TXComment c : res.getCommentList()) {
						c.setCreateDate(new Date(AppUtils.uuidTime(c
								.getCommentId())));
						c.setSynced(true);
						c.setDraft(false);
						c.setMomentId(moment.getMomentIdText());
					}
					// The adapters' lists are changed on the UI thread, where the list reads them.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (type == 0) {
								// A first page goes through appendComments. Later pages are added
								// straight to the adapter's comment and user lists, and a type
								// other than 0 or 1 changes nothing.
								if (lastCommentId == null) {
									commentAdapter.appendComments(
											res.getCommentList(), res.getUserList());
								} else {
									commentAdapter.getComments().addAll(
											res.getCommentList());
									commentAdapter.getUsers().addAll(
											res.getUserList());
								}
							} else if (1 == type) {
								if (lastCommentId == null) {
									favoriteAdapter.appendComments(
											res.getCommentList(), res.getUserList());
								} else {
									favoriteAdapter.getComments().addAll(
											res.getCommentList());
									favoriteAdapter.getUsers().addAll(
											res.getUserList());
								}
							}
						}
					});
				}
				// 0 means the service answered OK, even when the list was null. A null response, a
				// failed result or a ServiceException gives 1.
				return 0;
			}
		} catch (ServiceException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * Copy is always offered. Forward shows only when the option is a TXMoment in state 2, and any
	 * other object gets just the copy entry.
	 */
	void showMomentOptions(final Object option) {
		AlertDialog alertDialog = new AlertDialog.Builder(
				TXMomentDetailActivity.this).create();
		final View layout = LayoutInflater.from(
				TXMomentDetailActivity.this).inflate(
				LayoutIds.layout_moment_option_popup, null);
		((LinearLayout) layout.findViewById(ResourceIds.copy))
				.setOnClickListener(new MomentCopyListener(this,
						option, alertDialog));
		LinearLayout forward = (LinearLayout) layout
				.findViewById(ResourceIds.forward);
		if (option instanceof TXMoment) {
			if (((TXMoment) option).getState() == 2) {
				forward.setVisibility(View.VISIBLE);
				forward.setOnClickListener(new MomentForwardListener(this,
						option, alertDialog));
			}
		}
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.setCancelable(true);
		alertDialog.show();
		// The content view has to be set after show(); AlertDialog installs its own layout when it
		// is first shown, which would replace a view set earlier.
		alertDialog.setContentView(layout);
	}

	public void showDeleteActionSheet() {
		// Builds a bottom sheet as wide as the screen, whose delete and cancel buttons are handled
		// by the two listeners, each given the dialog.
		final Dialog noticeDialog = new Dialog(this, StyleResources.ActionSheet);
		LayoutInflater inflater = (LayoutInflater) TXMomentDetailActivity.this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final LinearLayout layout = (LinearLayout) inflater.inflate(
				LayoutIds.layout_notice_actionsheet, null);
		Button delete = (Button) layout.findViewById(ResourceIds.clear_msg_list);
		delete.setText(getResources().getString(
				ResourceIds2.moment_detial_delete));
		Button cancel = (Button) layout.findViewById(ResourceIds.cancel);
		delete.setOnClickListener(new MomentDetailDeleteConfirmListener(this, noticeDialog));
		cancel.setOnClickListener(new MomentDetailDeleteCancelListener(this, noticeDialog));

		layout.setMinimumWidth(1000);
		Window w = noticeDialog.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		int width = getWindowManager().getDefaultDisplay().getWidth();
		lp.width = width;// 定义宽度

		layout.setLayoutParams(new LinearLayout.LayoutParams(lp.width, 500));
		w.setAttributes(lp);
		lp.x = 0;
		lp.y = -1000;
		lp.gravity = Gravity.BOTTOM;
		noticeDialog.onWindowAttributesChanged(lp);
		noticeDialog.setContentView(layout);
		noticeDialog.show();

		// After show() the window's attributes are read again and set to the full display width,
		// with the height copied from the earlier params.
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = noticeDialog.getWindow()
				.getAttributes();
		params.height = lp.height;
		params.width = display.getWidth();
		noticeDialog.getWindow().setAttributes(params);
	}

	public void showDeleteConfirm() {
		// A two-button alert with the same bottom placement, whose confirm button also reads as
		// delete; its listeners get the dialog so they can close it.
		final Dialog noticeDialog = new Dialog(this, StyleResources.ActionSheet);
		LayoutInflater inflater = (LayoutInflater) TXMomentDetailActivity.this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final LinearLayout layout = (LinearLayout) inflater.inflate(
				LayoutIds.layout_alert_two_btn, null);
		Button delete = (Button) layout.findViewById(ResourceIds.confirm);
		delete.setText(getResources().getString(
				ResourceIds2.moment_detial_delete));
		Button cancel = (Button) layout.findViewById(ResourceIds.cancel);

		delete.setOnClickListener(new MomentDetailReportConfirmListener(this, noticeDialog));
		cancel.setOnClickListener(new MomentDetailReportCancelListener(this, noticeDialog));

		layout.setMinimumWidth(1000);
		WindowManager.LayoutParams lp = noticeDialog.getWindow()
				.getAttributes();
		lp.x = 0;
		lp.y = -1000;
		lp.gravity = Gravity.BOTTOM;
		noticeDialog.onWindowAttributesChanged(lp);
		noticeDialog.setContentView(layout);
		noticeDialog.show();
	}

	AttachmentActionListener gridClickListener = new MomentDetailAttachmentListener(
			this);

	Handler handler = new MomentDetailHandler(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 2 carries a forwarded message and the chosen receivers. Groups are added
		// with their id and users with their id negated, so a single integer list holds both
		// kinds; for example, group 7 and user 12 give [7, -12].
		if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
			TXMessage message = (TXMessage) data
					.getSerializableExtra("forward_message");
			if (message != null) {
				@SuppressWarnings("unchecked")
				List<TXGroup> selectGroups = (List<TXGroup>) data
						.getSerializableExtra("select_contact_group");
				@SuppressWarnings("unchecked")
				List<TXUser> selectUsers = (List<TXUser>) data
						.getSerializableExtra("select_contact_personal");
				List<Integer> receivers = new ArrayList<Integer>();
				if (selectGroups != null) {
					for (TXGroup g : selectGroups) {
						receivers.add(g.getId());
					}
				}
				if (selectUsers != null) {
					for (TXUser u : selectUsers) {
						receivers.add(-u.getId());
					}
				}
				((TXApplication) getApplication()).getMessageSender().sendToGroups(message, receivers);
			}
		}
	}
}
