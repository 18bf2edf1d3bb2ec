/*
 * Binds a mixed list of moments and activities into XListView rows, choosing a layout by model
 * type and reusing a recycled row only when its tagged view holder matches that type. Each bind
 * sets the row's views from the model and attaches new listeners built with this adapter and that
 * model. The item list is shared with a MomentDataObserver that the constructor registers on the
 * EventBus, and that observer edits the list as events arrive; release() unregisters it. refresh()
 * notifies the list, then sets its load-more result from the item count and the class passed to
 * setPageClass.
 */
package com.cyvitec.library.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.app.resources.StyleResources;
import com.cyvitec.event.CommentTask;
import com.cyvitec.event.MomentTask;
import com.cyvitec.image.ImageLoader;
import com.cyvitec.listener.EventBus;
import com.cyvitec.listener.EventObserver;
import com.cyvitec.library.TXContactSelectActivity;
import com.cyvitec.library.TXMomentGroupActivity;
import com.cyvitec.library.TXMyFavoriteActivity;
import com.cyvitec.library.TXMyMomentsActivity;
import com.cyvitec.library.FavoriteRemoveCallback;
import com.cyvitec.library.UserSession;
import com.cyvitec.library.view.MomentsFeedView;
import com.cyvitec.library.view.TXExpandableTextView;
import com.cyvitec.library.view.TXGridView;
import com.cyvitec.library.view.XListView;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXBaseModel;
import com.cyvitec.model.TXComment;
import com.cyvitec.model.TXMessageMoment;
import com.cyvitec.model.TXMoment;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.TimeFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MomentListAdapter extends BaseAdapter {

	/**
	 * Shared with MomentDataObserver, which edits it in place; setItems stores the caller's list
	 * itself, so the caller sees those edits too.
	 */
	List<TXBaseModel> items;
	Context context;

	/**
	 * When set, resetClickable makes this layout clickable again.
	 */
	LinearLayout clickedLayout = null;

	private LayoutInflater inflater;
	private ImageLoader imageLoader;

	/**
	 * Set through setListener; the row listeners can reach it because each one is constructed with
	 * this adapter.
	 */
	FavoriteRemoveCallback listener;

	/**
	 * Registered in the constructor; release() unregisters this same instance.
	 */
	EventObserver dataObserver = new MomentDataObserver(this);

	Handler refreshHandler = new FavoriteHandler(this);

	/**
	 * Every photo grid inflated for a moment row, kept so release() can clear their child views;
	 * entries are only ever added.
	 */
	private List<TXGridView> gridViews = new ArrayList<TXGridView>();

	private XListView listView;

	/**
	 * Compared by identity in bindMoment and updateEmptyView to decide whether group names show
	 * and which empty-list hint is used; it stays null until setPageClass is called.
	 */
	private Class pageClass;

	/**
	 * The observer is registered at once, so an event that arrives before setItems finds items
	 * null and the observer ignores it.
	 */
	public MomentListAdapter(Context context, XListView listView) {

		inflater = LayoutInflater.from(context);

		imageLoader = new ImageLoader(context);

		this.context = context;
		this.listView = listView;

		EventBus.getInstance().register(dataObserver);

	}

	/**
	 * Reuses convertView only when its tagged holder is for an activity; a recycled moment row is
	 * replaced by a newly inflated activity row. Any recycled view is expected to carry a
	 * ViewHolderBase tag, as both inflate methods set.
	 */
	private View bindActivity(TXActivity data, View view) {

		ActivityViewHolder holder = null;
		if (view != null) {
			ViewHolderBase vh = (ViewHolderBase) view.getTag();
			if (vh.type != MomentType.TYPE_ACTIVITY) {
				view = inflateActivityItem();
				holder = (ActivityViewHolder) view.getTag();
			} else {
				holder = (ActivityViewHolder) vh;
			}
		} else {
			view = inflateActivityItem();
			holder = (ActivityViewHolder) view.getTag();
		}

		// Shows the first attached file as the cover and falls back to the default cover when
		// there are no files.
		if (data.getFiles() != null && data.getFiles().size() > 0) {
			imageLoader.displayWithSize(holder.image,
					data.getFiles().get(0).uuid,
					DrawableIds.me_cover, holder.image.getWidth(),
					holder.image.getHeight());
		} else {
			holder.image.setImageResource(DrawableIds.me_cover);
		}

		holder.name.setText(data.getName());
		holder.group.setText(data.getGroupName());
		holder.creator.setText(data.getCreatorName());
		// The end time is appended only when present, giving "start--end".
		String time = AppUtils.formatDateTime(data.getStartTime());
		if (!TextUtils.isEmpty(data.getEndTime()))
			time = time + "--"
					+ AppUtils.formatDateTime(data.getEndTime());
		holder.time.setText(time);
		String costText = "";

		// Payment types 0 to 3 each pick a cost string; any other value leaves the cost text
		// empty.
		if (data.getPaymentType() == 1) {
			costText = context
					.getString(ResourceIds2.group_activity_detail_activity_cost_type2);
		} else if (data.getPaymentType() == 2) {

			String text = context
					.getString(ResourceIds2.group_activity_detail_activity_cost_type1);

			String typeCost = getCostText(data);
			// Type 2 fills three placeholders: the status phrase, the coins collected (0 once
			// canceled) and the target, which becomes the unlimited text when predictCoins is 0 or
			// less. Example: canceled, totalCoins 50, predictCoins 0 gives the canceled phrase, 0
			// and the unlimited text.
			long availableCoins = data.getStatus() == TXActivity.STATUS_CANCELED ? 0 : data
					.getTotalCoins();
			Object limitCoins = data.getPredictCoins() <= 0 ? context
					.getString(ResourceIds2.create_activity_cost_all_the_chips_target_unlimited)
					: Integer.valueOf(data.getPredictCoins());
			costText = String.format(text, typeCost, availableCoins,
					limitCoins);
		} else if (data.getPaymentType() == 0) {
			costText = context
					.getString(ResourceIds2.group_activity_detail_activity_cost_type3);
		} else if (data.getPaymentType() == 3) {
			String text = context
					.getString(ResourceIds2.group_activity_detail_activity_cost_type4);

			costText = String.format(text, data.getPredictCoins());
		}

		holder.cost.setText(costText);

		if (AppUtils.isEmpty(data.getLikedByMe())) {
			holder.favoritesIcon.setImageResource(DrawableIds.favorite_off);
		} else {
			holder.favoritesIcon.setImageResource(DrawableIds.favorite_on);
		}

		holder.favoritesText.setText(data.getLikeCount() + "");
		holder.commentsText.setText(data.getCommentCount() + "");

		// Negative member and request counts are shown as 0.
		String number = String
				.format(context.getResources().getString(
						ResourceIds2.social_group_member_text),
						data.getMemberCount() < 0 ? 0 : data.getMemberCount(),
						data.getMemberRequestCount() >= 0 ? data
								.getMemberRequestCount() : 0);
		holder.number.setText(number);

		// Listeners are recreated on every bind, so a recycled row acts on its current item rather
		// than the one it showed before.
		holder.forwardLayout.setOnClickListener(new ForwardActivityListener(
				this, data));

		holder.favoritesLayout.setOnClickListener(new LikeActivityListener(
				this, data));

		switch (data.getStatus()) {
		case 0:
			holder.state.setImageResource(DrawableIds.activity_state_progress);
			break;
		case 1:
			holder.state.setImageResource(DrawableIds.activity_state_stopped);
			break;
		case 2:
			holder.state.setImageResource(DrawableIds.activity_state_canceled);
			break;
		case 3:
			holder.state.setImageResource(DrawableIds.activity_state_stopping);
			break;
		}

		view.setOnClickListener(new ActivityDetailOpenListener(this, data));

		return view;
	}

	/**
	 * Derives the creation date from the moment id through AppUtils.uuidTime and stores it on the
	 * model; the same conversion produces the relative time shown further down.
	 */
	private View bindMoment(TXMoment data, View view) {

		data.setCreateMomentDate(new Date(AppUtils.uuidTime(data
				.getMomentIdText())));

		MomentViewHolder holder = null;
		// Same recycling rule as bindActivity: only a holder of the moment type is reused.
		if (view != null) {
			ViewHolderBase vh = (ViewHolderBase) view.getTag();
			if (vh.type != MomentType.TYPE_MOMENT) {
				view = inflateMomentItem();
				holder = (MomentViewHolder) view.getTag();
			} else {
				holder = (MomentViewHolder) vh;
			}
		} else {
			view = inflateMomentItem();
			holder = (MomentViewHolder) view.getTag();
		}

		// The row and the content text each get their own click and long-press handlers, and all
		// of them are replaced on each bind.
		view.setOnLongClickListener(new MomentLongPressConsumeListener(this,
				holder, data));

		view.setOnClickListener(new MomentOpenListener(this, data));

		holder.content.setOnClickListener(new MomentClickListener(this, holder,
				data));
		holder.content.setOnLongClickListener(new MomentLongPressListener(this,
				holder, data));

		// The group-name box is made visible only on the feed view and the my-moments page, and
		// clicking the name opens that group's detail screen.
		if (pageClass == MomentsFeedView.class
				|| pageClass == TXMyMomentsActivity.class) {

			holder.groupNameBox.setVisibility(View.VISIBLE);
			TextView groupNameText = (TextView) holder.groupNameBox
					.findViewById(ResourceIds.group_name);

			groupNameText.setText(data.getGroupName());

			groupNameText
					.setOnClickListener(new GroupNameClickListener(this, data));

		}

		// The grid starts hidden and is shown again only when the moment has original image uuids
		// or attachments.
		holder.photoGrid.setVisibility(View.GONE);
		holder.nickName.setText(data.getNickName());

		holder.nickName.setOnClickListener(new ProfileClickListener2(this, data));

		// images of a moment that is still being sent are not clickable
		if (data.getState() == TXMoment.STATE_SENDING) {
			holder.photoGrid.setItemsClickable(false);
		} else {
			holder.photoGrid.setItemsClickable(true);
		}

		// Original image uuids take precedence over attachments. With uuids the grid gets image
		// paths and a listener flag of true; without them it gets files with false. The unused
		// source is set to null.
		if (data.getOriginalImageUuidsList() == null
				|| data.getOriginalImageUuidsList().size() == 0) {
			if (!AppUtils.isEmpty(data.getAttachments())) {
				holder.photoGrid.setVisibility(View.VISIBLE);
				holder.photoGrid.setImagePaths(null);
				holder.photoGrid.setFiles(data.getFiles());
				holder.photoGrid.setOnItemListener(new AttachmentCallback(this,
						data), false);
			}
		} else {
			holder.photoGrid.setVisibility(View.VISIBLE);
			if (data.getOriginalImageUuidsList() != null) {
				holder.photoGrid.setFiles(null);
				holder.photoGrid.setImagePaths(data.getOriginalImageUuidsList());
				holder.photoGrid.setOnItemListener(
						new AttachmentCallback(this, data), true);
			}
		}

		// The text is stored base64-encoded; it is decoded and its line breaks are normalized
		// before display, and the content box is hidden when there is no text.
		if (AppUtils.isEmpty(data.getMomentTextBase64())) {
			holder.contentBox.setVisibility(View.GONE);
		} else {
			holder.contentBox.setVisibility(View.VISIBLE);
			String text = AppUtils.decodeBase64String(data
					.getMomentTextBase64());
			holder.content.setExpandableText(AppUtils.normalizeLineBreaks(text));
		}

		Date date = new Date(AppUtils.uuidTime(data.getMomentIdText()));

		holder.timeText.setText(TimeFormatter.formatRelativeTime(date));
		holder.likeCount.setText(data.getLikesNumber() + "");

		if (data.getLikedByMe() != null && data.getLikedByMe().length() != 0) {
			holder.likeIcon.setImageDrawable(context.getResources().getDrawable(
					DrawableIds.favorite_on));
		} else {
			holder.likeIcon.setImageDrawable(context.getResources().getDrawable(
					DrawableIds.favorite_off));
		}

		holder.commentCount
				.setText(data.getCommentsNumber() == null ? "0" : data
						.getCommentsNumber() + "");
		// The moment is set as the tag of the delete and like views so it can be read back from
		// the view.
		holder.deleteText.setTag(data);
		holder.likeIcon.setTag(data);

		holder.deleteText.setOnClickListener(new ShowMenuClickListener(this, data));

		if (data.isFavoritedByMe()) {
			holder.favoriteText
					.setBackgroundResource(DrawableIds.collection_on);
		} else {
			holder.favoriteText
					.setBackgroundResource(DrawableIds.collection_off);
		}

		holder.favoriteText.setOnClickListener(new FavoriteClickListener2(this,
				data));

		// The delete control appears only on the current user's own moments; the next block sets
		// its label and look from the send state.
		if (data.getUserId()
				.intValue() == UserSession.getInstance().user.getId()) {
			holder.deleteText.setVisibility(View.VISIBLE);
			holder.deleteText.setClickable(true);
		} else {
			holder.deleteText.setVisibility(View.GONE);
			holder.deleteText.setClickable(false);
		}

		// For the user's own moments, a failed one shows a text delete label and hides favoriting,
		// and a sent one shows the gray delete icon. One still sending shows the sending label,
		// cannot be clicked and hides favoriting. Other users' moments keep the favorite control
		// visible.
		if ((data.getState() != TXMoment.STATE_SENDING)
				&& (data.getUserId().intValue() == UserSession.getInstance().user.getId())) {
			holder.deleteText.setClickable(true);
			if (data.getState() == TXMoment.STATE_FAIL) {
				holder.deleteText.setText(context.getResources().getString(
						ResourceIds2.delete));
				holder.deleteText.setBackgroundDrawable(null);
				holder.favoriteText.setVisibility(View.GONE);
			} else {
				holder.deleteText.setText("");
				holder.deleteText.setBackgroundResource(DrawableIds.delete_icon_gray);
				holder.favoriteText.setVisibility(View.VISIBLE);
			}

		} else if (data.getState() == TXMoment.STATE_SENDING
				&& data.getUserId()
						.intValue() == UserSession.getInstance().user.getId()) {
			holder.deleteText.setText(context.getResources().getString(
					ResourceIds2.moment_sending));
			holder.deleteText.setBackgroundDrawable(null);
			holder.deleteText.setClickable(false);
			holder.favoriteText.setVisibility(View.GONE);
		} else {
			holder.favoriteText.setVisibility(View.VISIBLE);
		}

		holder.content
				.setOnOverflowListener(new ExpandStateListener(this, data, holder));


		holder.showAllText.setOnClickListener(new ShowAllClickListener2(this,
				holder, data));

		// The show state is kept on the model, so a recycled row restores it. DISEBLE hides the
		// toggle, SHOW and HIDE set the label and the expanded state, and INTI only sets the
		// show-all label without touching visibility.
		switch (data.getShowState()) {
		case TXMoment.SHOW_STATE_INTI:
			holder.showAllText.setText(ResourceIds2.moment_listitem_showall);
			break;
		case TXMoment.SHOW_STATE_DISEBLE:
			holder.showAllText.setVisibility(View.GONE);
			break;
		case TXMoment.SHOW_STATE_SHOW:
		case TXMoment.SHOW_STATE_HIDE:
			holder.showAllText.setText(data.getShowState() == TXMoment.SHOW_STATE_SHOW ? ResourceIds2.moment_listitem_hideall : ResourceIds2.moment_listitem_showall);
			holder.content.setExpandedState(data.getShowState() == TXMoment.SHOW_STATE_SHOW);
			holder.showAllText.setVisibility(View.VISIBLE);
			break;
		}

		holder.likeLayout.setOnClickListener(new LikeClickListener2(this,
				holder, data));

		// The avatar is requested at the view's current size, with the default contact icon as the
		// placeholder.
		imageLoader.displayWithSize(holder.avatar, data.getAvatarThumbnailId(),
				DrawableIds.contact_friend_default_icon,
				holder.avatar.getWidth(), holder.avatar.getHeight());
		holder.avatar.setOnClickListener(new AvatarClickListener3(this, data));

		holder.resendText.setTag(data);
		holder.resendText.setOnClickListener(new ResendClickListener2(this, data,
				holder));

		// Resend appears only on the current user's failed moments.
		if (data.getState() == TXMoment.STATE_FAIL
				&& data.getUserId()
						.equals(UserSession.getInstance().user.getId())) {
			holder.resendText.setVisibility(View.VISIBLE);
			holder.resendText.setClickable(true);
		} else {
			holder.resendText.setVisibility(View.GONE);
			holder.resendText.setClickable(false);
		}

		holder.forwardLayout.setOnClickListener(new DeleteClickListener(this, data));

		return view;

	}


	/**
	 * Normal status reads in progress while crowdfundingStatus is 0 and finished otherwise;
	 * canceled reads canceled, and any other status reads finished.
	 */
	private String getCostText(TXActivity data) {

		return data.getStatus() == TXActivity.STATUS_NORMAL ? (data.getCrowdfundingStatus() == 0 ? context
				.getString(ResourceIds2.create_activity_cost_all_the_chips_progress)
				: context
						.getString(ResourceIds2.create_activity_cost_all_the_chips_finished))
				: data.getStatus() == TXActivity.STATUS_CANCELED ? context
						.getString(ResourceIds2.create_activity_cost_all_the_chips_canceled)
						: context
								.getString(ResourceIds2.create_activity_cost_all_the_chips_finished);

	}

	/**
	 * Inflates an activity row without a parent and caches its child views in a holder set as the
	 * view's tag, which bindActivity reads back when it reuses the row.
	 */
	private View inflateActivityItem() {

		View view = LayoutInflater.from(context).inflate(
				LayoutIds.layout_group_activitylist_listitem, null);

		ActivityViewHolder holder = new ActivityViewHolder(this);

		holder.image = (ImageView) view.findViewById(ResourceIds.activityimage);
		holder.state = (ImageView) view.findViewById(ResourceIds.activitystate);

		holder.name = (TextView) view.findViewById(ResourceIds.activityname);
		holder.group = (TextView) view.findViewById(ResourceIds.activitygroup);
		holder.creator = (TextView) view
				.findViewById(ResourceIds.activitycreator);

		holder.time = (TextView) view.findViewById(ResourceIds.activitytime);
		holder.address = (TextView) view
				.findViewById(ResourceIds.activityaddress);
		holder.cost = (TextView) view.findViewById(ResourceIds.activitycost);
		holder.number = (TextView) view
				.findViewById(ResourceIds.activitynumber);
		holder.forwardLayout = (LinearLayout) view
				.findViewById(ResourceIds.activity_forward_layout);
		holder.favoritesLayout = (LinearLayout) view
				.findViewById(ResourceIds.activity_favorites_layout);
		holder.commentsLayout = (LinearLayout) view
				.findViewById(ResourceIds.activity_comments_layout);

		holder.favoritesText = (TextView) view
				.findViewById(ResourceIds.activity_favorites_text);
		holder.commentsText = (TextView) view
				.findViewById(ResourceIds.activity_comments_text);

		holder.favoritesIcon = (ImageView) view
				.findViewById(ResourceIds.activity_favorites_icon);

		view.setTag(holder);

		return view;

	}

	/**
	 * Same pattern for moment rows, and the photo grid is also recorded so release() can clear it.
	 */
	private View inflateMomentItem() {
		View view = inflater.inflate(LayoutIds.layout_moment_group_listitem,
				null);

		MomentViewHolder holder = new MomentViewHolder(this);

		holder.avatar = (ImageView) view
				.findViewById(ResourceIds.moment_group_pic);
		holder.nickName = (TextView) view
				.findViewById(ResourceIds.moment_group_name);
		holder.deleteText = (TextView) view.findViewById(ResourceIds.moment_group_del);
		holder.timeText = (TextView) view
				.findViewById(ResourceIds.moment_group_time);
		holder.content = (TXExpandableTextView) view
				.findViewById(ResourceIds.moment_group_content);
		holder.showAllText = (TextView) view
				.findViewById(ResourceIds.moment_group_showall);
		holder.contentBox = (RelativeLayout) view
				.findViewById(ResourceIds.moment_group_content_box);
		holder.likeIcon = (ImageView) view
				.findViewById(ResourceIds.moment_group_favorite);

		holder.likeCount = (TextView) view.findViewById(ResourceIds.moment_group_fnum);

		holder.forwardText = (TextView) view
				.findViewById(ResourceIds.moment_group_transmit);

		holder.favoriteText = (TextView) view
				.findViewById(ResourceIds.moment_group_collection);

		holder.commentIcon = (ImageView) view
				.findViewById(ResourceIds.moment_group_comment);
		holder.commentCount = (TextView) view.findViewById(ResourceIds.moment_group_cnum);
		holder.photoGrid = (TXGridView) view
				.findViewById(ResourceIds.moment_group_Imgs);
		holder.resendText = (TextView) view.findViewById(ResourceIds.moment_group_resend);
		holder.groupNameBox = (RelativeLayout) view
				.findViewById(ResourceIds.group_name_box);

		holder.likeLayout = (LinearLayout) view
				.findViewById(ResourceIds.moment_group_favorite_layout);
		holder.commentLayout = (LinearLayout) view
				.findViewById(ResourceIds.moment_group_comment_layout);
		holder.forwardLayout = (LinearLayout) view
				.findViewById(ResourceIds.moment_group_transmit_layout);

		gridViews.add(holder.photoGrid);

		view.setTag(holder);
		return view;

	}

	/**
	 * Picks the load-more result from the item count. 20 or more items give the load-more text and
	 * 1 to 19 give null. An empty list gets a hint chosen by pageClass, and a null list gives
	 * null. Example: 25 items give load_more, 7 give null, and 0 on the favorites page gives
	 * have_not_favorite.
	 */
	private void updateEmptyView() {
		if (getItems()!=null) {
			if (getItems().size() >= 20&&(getItems().size()>0)) {
				listView.setLoadMoreResult(ResourceIds2.load_more);
			} else {
				if (getItems().size() < 20&&(getItems().size()>0)) {
					listView.setLoadMoreResult(null);
				} else {
					if (pageClass == TXMomentGroupActivity.class) {
						listView.setLoadMoreResult(ResourceIds2.tip_have_not_moment);
					} else if (pageClass == TXMyMomentsActivity.class) {
						// no hint on the page of the user's own moments
					} else if (pageClass== TXMyFavoriteActivity.class) {
						listView.setLoadMoreResult(ResourceIds2.have_not_favorite);
					}else{
						listView.setLoadMoreResult(ResourceIds2.tip_have_not_moment1);
					}
				}
			}
		} else {
			listView.setLoadMoreResult(null);

		}

	}	


	/**
	 * Subtracts 2 from the position, so position 2 returns items[0] and positions below 2 give a
	 * negative index. getItem goes through this offset, whereas getView indexes items directly.
	 */
	public TXBaseModel getModel(int position) {

		return items.get(position - 2);
	}

	/**
	 * Undoes the constructor's registration so the bus no longer holds this adapter's observer,
	 * then empties every recorded photo grid.
	 */
	public void release() {
		EventBus.getInstance().unregister(dataObserver);

		for (TXGridView tile : gridViews) {
			tile.removeAllViews();
		}

	}

	public void setListener(FavoriteRemoveCallback listener) {

		this.listener = listener;
	}

	// 点赞/取消点赞

	void sendLikeRequest(TXMoment feed, int flag) {

		// Flag 0 builds a like with a fresh uuid as its comment id. Any other flag builds an
		// unlike that reuses the moment's likedByMe id and is marked deleted. The request runs
		// asynchronously, and the moment itself is not changed here.
		TXComment data = new TXComment();

		data.setMomentId(feed.getMomentIdText());
		data.setUserId(UserSession.getInstance().user.getId());
		data.setNickName(UserSession.getInstance().user.getNickName());
		data.setTarget(1);
		data.setType(1);

		if (flag == 0) {
			data.setCommentId(AppUtils.generateUuid().toString());
			data.setDeleted(false);
		} else {
			data.setCommentId(feed.getLikedByMe());
			data.setDeleted(true);
		}

		CommentTask task = new CommentTask(data);
		task.startAsync();
	}

	// copy / forward popup; forwarding is offered only for sent moments
	void showOptionDialog(Object item) {

		AlertDialog dialog = new AlertDialog.Builder(context).create();
		View view = LayoutInflater.from(context).inflate(
				LayoutIds.layout_moment_option_popup, null);

		((LinearLayout) view.findViewById(ResourceIds.copy))
				.setOnClickListener(new CopyTextListener(this, item, dialog));

		LinearLayout forwardLayout = (LinearLayout) view
				.findViewById(ResourceIds.forward);
		// Any non-moment item, or a moment not in STATE_SUCCESS, leaves the forward option at its
		// layout's default visibility with no listener.
		if (item instanceof TXMoment && ((TXMoment) item).getState() == TXMoment.STATE_SUCCESS) {
			forwardLayout.setVisibility(View.VISIBLE);
			forwardLayout.setOnClickListener(new MomentActionListener(this,
					item, dialog));
		}

		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.show();
		// The content is set after show() because AlertDialog installs its own layout when first
		// shown, which would replace a view set earlier.
		dialog.setContentView(view);
	}

	/**
	 * Context has to be an Activity, since it is cast to get the inflater service. The confirm
	 * button carries the moment and the dialog, and the cancel button, held in positiveButton,
	 * gets a DismissDialogListener.
	 */
	public void showDeleteDialog(final TXMoment moment) {

		final Dialog dialog = new Dialog(context, StyleResources.ActionSheet);
		LayoutInflater inflater = (LayoutInflater) ((Activity) context)
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		LinearLayout layout = (LinearLayout) inflater.inflate(
				LayoutIds.layout_alert_two_btn, null);
		// set the dialog text -- start
		Button contentText = (Button) layout.findViewById(ResourceIds.confirm);
		contentText.setText(context.getResources().getString(
				ResourceIds2.moment_detial_delete));
		// set the dialog text -- end

		Button positiveButton = (Button) layout
				.findViewById(ResourceIds.cancel);
		contentText.setOnClickListener(new ConfirmMomentDeleteListener(this,
				moment, dialog));
		positiveButton.setOnClickListener(new DismissDialogListener(this,
				dialog));

		layout.setMinimumWidth(1000);

		Window win = dialog.getWindow();
		WindowManager.LayoutParams lp = win.getAttributes();
		lp.x = 0;
		lp.y = -1000;
		// Bottom gravity anchors the action sheet to the lower edge of the screen.
		lp.gravity = Gravity.BOTTOM;
		dialog.onWindowAttributesChanged(lp);
		dialog.setContentView(layout);
		dialog.show();
	}


	/**
	 * Shows a loading dialog and marks the moment deleting before the async task starts; nothing
	 * here dismisses the dialog or refreshes the list.
	 */
	final void deleteMoment(TXMoment moment) {
		LoadingDialog.show(context, 0);

		moment.setState(TXMoment.STATE_DELETING);

		MomentTask task = new MomentTask(moment);
		task.startAsync();
	}

	private void onMomentUpdated(TXMoment moment) {
	}

	/**
	 * Wraps the moment in a forward message and opens contact selection with request code 101, so
	 * the result reaches the host Activity's onActivityResult; context has to be an Activity.
	 */
	final void forwardMoment(TXMoment selectedData) {

		TXMessageMoment forwardMessage = new TXMessageMoment();

		forwardMessage.moment = selectedData;

		Intent intent = new Intent();
		intent.setClass(context, TXContactSelectActivity.class);
		intent.putExtra("forward_message", forwardMessage);
		intent.putExtra("contact_use_type", 2);
		((Activity) context).startActivityForResult(intent, 101);

	}

	public void setPageClass(Class clazz) {
		this.pageClass = clazz;
	}

	/**
	 * Keeps the given list by reference and replaces null with a new empty list, so later calls
	 * have a list to work with.
	 */
	public void setItems(List<TXBaseModel> items) {
		this.items = items;
		if (this.items == null) {
			this.items = new ArrayList<TXBaseModel>();
		}
	}

	public List<TXBaseModel> getItems() {
		return this.items;
	}

	public void resetClickable() {
		if (this.clickedLayout != null) {
			this.clickedLayout.setClickable(true);
		}

	}

	@Override
	public int getCount() {
		// Counts every item with no offset, unlike getModel.
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return getModel(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Dispatches on the model type; an item that is neither a moment nor an activity returns
	 * convertView as passed. Items must already be set.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TXBaseModel model = this.items.get(position);
		View view = convertView;
		if (model instanceof TXMoment) {
			view = bindMoment((TXMoment) model, view);
		} else if (model instanceof TXActivity) {
			view = bindActivity((TXActivity) model, view);
		}
		return view;
	}

	/**
	 * Notifies first, then recomputes the load-more result from the new count. The observer edits
	 * the list without notifying, so this has to be called after such changes.
	 */
	public void refresh() {
		super.notifyDataSetChanged();

		updateEmptyView();
	}


}
