/*
 * Binds a list of moments to rows of a pull-to-load list and turns row taps into actions: like,
 * favorite, delete, resend, forward, copy and image preview. getView fills a recycled row holder
 * from one TXMoment and attaches fresh listeners that capture that moment. Those listeners start
 * async tasks, open dialogs or launch activities, and favorite results come back through the
 * handler, which shows a toast and redraws. An event-bus observer registered in the constructor
 * swaps in updated moments by id, and release unregisters it. Callers load data with setMoments
 * and then call refresh, which redraws and sets the list footer from the list size and the host
 * class.
 */
package com.cyvitec.library.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.cyvitec.event.QueueRegistry;
import com.cyvitec.image.ImageLoader;
import com.cyvitec.library.TXContactSelectActivity;
import com.cyvitec.library.TXImagesPreviewerActivity;
import com.cyvitec.library.TXMomentGroupActivity;
import com.cyvitec.library.TXMyFavoriteActivity;
import com.cyvitec.library.TXMyMomentsActivity;
import com.cyvitec.library.FavoriteRemoveCallback;
import com.cyvitec.library.UserSession;
import com.cyvitec.library.view.MomentsFeedView;
import com.cyvitec.library.view.OnExpandStateListener;
import com.cyvitec.library.view.TXExpandableTextView;
import com.cyvitec.library.view.TXGridView;
import com.cyvitec.library.view.XListView;
import com.cyvitec.listener.EventBus;
import com.cyvitec.listener.EventObserver;
import com.cyvitec.model.TXComment;
import com.cyvitec.model.TXMessageMoment;
import com.cyvitec.model.TXMoment;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.TimeFormatter;
import com.cyvitec.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MomentGroupAdapter extends BaseAdapter {
    /**
     * Backing data for the rows; setMoments fills it in place, so callers holding the list from
     * getMoments see later loads.
     */
    List<TXMoment> moments = new ArrayList<TXMoment>();
    /**
     * The like layout most recently disabled by LikeClickListener, kept so resetClickable can
     * enable it again once the like request is handled.
     */
    LinearLayout clickedLayout = null;
    Context context;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private XListView listView;
    /**
     * Screen or view hosting the list; getView and updateEmptyView compare it by identity to
     * choose the group-name row and the empty-list tip.
     */
    private Class hostClass;
    /**
     * Every photo grid inflated for a new row, added once per inflation, so release can clear
     * their child views.
     */
    private List<TXGridView> gridViews = new ArrayList<TXGridView>();
    /**
     * Replaces the moment whose id text matches the posted TXMoment, at the same index, so the row
     * keeps its place in the list. Other event types and ids not in the list are ignored, and only
     * a match triggers a redraw.
     */
    EventObserver momentListener = new EventObserver() {
        @Override
        public void onEvent(Object event) {
            if (event instanceof TXMoment) {
                if (moments != null) {
                    int index = -1;
                    for (int i = 0, size = moments.size(); i < size; i++) {
                        if (moments.get(i).getMomentIdText().equals(((TXMoment) event).getMomentIdText())) {
                            index = i;
                            break;
                        }
                    }
                    if (index != -1) {
                        // Remove then insert at the same index; with 3 moments and a match at 1,
                        // the new object ends up at index 1 and the size stays 3.
                        moments.remove(index);
                        moments.add(index, (TXMoment) event);
                        notifyDataSetChanged();
                    }

                }
            }
        }
    };

    public MomentGroupAdapter(Context context, XListView listView) {
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = new ImageLoader(context);
        this.context = context;
        this.listView = listView;
        // Registration lasts until release is called, so the owner of the adapter should call
        // release when the list is discarded.
        EventBus.getInstance().register(this.momentListener);
    }

    /**
     * Undoes the constructor's registration and clears the child views of every photo grid the
     * adapter has inflated.
     */
    public void release() {
        EventBus.getInstance().unregister(this.momentListener);
        for (TXGridView gridView : this.gridViews) {
            gridView.removeAllViews();
        }
    }

    /**
     * Notified from the handler when a favorite is removed, with the value carried in the message;
     * may stay null.
     */
    FavoriteRemoveCallback favoriteListener;

    public void setFavoriteListener(FavoriteRemoveCallback removeCallback) {
        this.favoriteListener = removeCallback;
    }

    /**
     * Shows a two-button sheet anchored to the bottom of the window; confirm starts the deletion
     * and closes the sheet, cancel only closes it. The context must be an Activity because of the
     * cast.
     */
    public void showDeleteDialog(final TXMoment moment) {
        final Dialog dialog = new Dialog(context, StyleResources.ActionSheet);
        LayoutInflater inflater = (LayoutInflater) ((Activity) context).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(LayoutIds.layout_alert_two_btn, null);

        final Button confirm = (Button) layout.findViewById(ResourceIds.confirm);
        confirm.setText(context.getResources().getString(ResourceIds2.moment_detial_delete));
        Button cancel = (Button) layout.findViewById(ResourceIds.cancel);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteMoment(moment);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Minimum width and the window position below are set before the content is attached and
        // the dialog shown.
        layout.setMinimumWidth(1000);
        WindowManager.LayoutParams window = dialog.getWindow().getAttributes();
        window.x = 0;
        window.y = -1000;
        window.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(window);
        dialog.setContentView(layout);
        dialog.show();
    }

    /**
     * Sends a like as a comment record for the current user. Action 0 creates a new record with a
     * fresh UUID; any other value reuses the id stored in getLikedByMe and marks it deleted, so
     * the existing like is withdrawn rather than a second one added.
     */
    void updateLike(TXMoment moment, int action) {
        TXComment comment = new TXComment();
        comment.setMomentId(moment.getMomentIdText());
        comment.setUserId(UserSession.getInstance().user.getId());
        comment.setNickName(UserSession.getInstance().user.getNickName());
        comment.setTarget(1);
        comment.setType(1);
        if (action == 0) {
            comment.setCommentId(AppUtils.generateUuid().toString());
            comment.setDeleted(false);
        } else {
            comment.setCommentId(moment.getLikedByMe());
            comment.setDeleted(true);
        }
        CommentTask commentTask = new CommentTask(comment);
        commentTask.startAsync();
    }


    public void setHostClass(Class c) {
        this.hostClass = c;
    }

    /**
     * Copies the given items into the adapter's own list; null leaves it empty. It does not
     * redraw, so callers follow it with refresh.
     */
    public void setMoments(List<TXMoment> moments) {
        this.moments.clear();
        if (moments != null) {
            this.moments.addAll(moments);
        }
    }

    public List<TXMoment> getMoments() {
        return this.moments;
    }

    @Override
    public int getCount() {
        // The null check only matters if the field is reassigned, since it starts as an empty
        // list.
        return moments == null ? 0 : this.moments.size();
    }

    /**
     * Subtracts 2 from the position before indexing, so position 2 returns moments.get(0) and
     * positions 0 and 1 throw from the list.
     */
    public TXMoment getMoment(int position) {
        return moments.get(position - 2);
    }

    @Override
    public Object getItem(int position) {
        return getMoment(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    /**
     * Re-enables the like layout that LikeClickListener disabled; does nothing if no like has been
     * tapped yet.
     */
    public void resetClickable() {
        if (clickedLayout != null) {
            clickedLayout.setClickable(true);
        }
    }

    /**
     * Fills one row from moments.get(position). A recycled row keeps its holder but all listeners
     * are replaced on each call, because the previous ones still capture the moment the row showed
     * before.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MomentHolder holder;
        final TXMoment moment = moments.get(position);
        // The creation date is derived from the time embedded in the moment's UUID id text, the
        // same source used for the displayed time below.
        moment.setCreateMomentDate(new Date(AppUtils.uuidTime(moment.getMomentIdText())));
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.layout_moment_group_listitem, null);
            // Views are looked up once per inflation and cached in the holder stored as the row
            // tag, so recycled rows skip findViewById.
            holder = new MomentHolder(this);
            holder.avatar = (ImageView) convertView.findViewById(ResourceIds.moment_group_pic);
            holder.name = (TextView) convertView.findViewById(ResourceIds.moment_group_name);
            holder.deleteText = (TextView) convertView.findViewById(ResourceIds.moment_group_del);
            holder.timeText = (TextView) convertView.findViewById(ResourceIds.moment_group_time);
            holder.content = (TXExpandableTextView) convertView.findViewById(ResourceIds.moment_group_content);
            holder.showAllText = (TextView) convertView.findViewById(ResourceIds.moment_group_showall);
            holder.contentBox = (RelativeLayout) convertView.findViewById(ResourceIds.moment_group_content_box);
            holder.likeIcon = (ImageView) convertView.findViewById(ResourceIds.moment_group_favorite);
            holder.likeCount = (TextView) convertView.findViewById(ResourceIds.moment_group_fnum);
            holder.forwardText = (TextView) convertView.findViewById(ResourceIds.moment_group_transmit);
            holder.favoriteText = (TextView) convertView.findViewById(ResourceIds.moment_group_collection);
            holder.commentIcon = (ImageView) convertView.findViewById(ResourceIds.moment_group_comment);
            holder.commentCount = (TextView) convertView.findViewById(ResourceIds.moment_group_cnum);
            holder.photoGrid = (TXGridView) convertView.findViewById(ResourceIds.moment_group_Imgs);
            holder.resendText = (TextView) convertView.findViewById(ResourceIds.moment_group_resend);
            holder.groupNameBox = (RelativeLayout) convertView.findViewById(ResourceIds.group_name_box);
            holder.likeLayout = (LinearLayout) convertView.findViewById(ResourceIds.moment_group_favorite_layout);
            holder.commentLayout = (LinearLayout) convertView.findViewById(ResourceIds.moment_group_comment_layout);
            holder.forwardLayout = (LinearLayout) convertView.findViewById(ResourceIds.moment_group_transmit_layout);
            gridViews.add(holder.photoGrid);
            convertView.setTag(holder);
        } else {
            holder = (MomentHolder) convertView.getTag();
        }
        convertView.setOnLongClickListener(new MomentLongClickListener(holder, moment));
        convertView.setOnClickListener(new MomentStateClickListener(this, moment));
        holder.content.setOnClickListener(new MomentItemClickListener(this, holder, moment));
        holder.content.setOnLongClickListener(new MomentLongClickListener2(this, holder, moment));
        // The group name row is shown only when the host is the feed view or the user's own
        // moments screen; its click opens the group details.
        if (hostClass == MomentsFeedView.class || hostClass == TXMyMomentsActivity.class) {
            holder.groupNameBox.setVisibility(View.VISIBLE);
            TextView name = (TextView) holder.groupNameBox.findViewById(ResourceIds.group_name);
            name.setText(moment.getGroupName());
            name.setOnClickListener(new GroupDetailClickListener(this, moment));
        }
        // Hidden first so that a recycled row that showed photos hides its grid when this moment
        // has none; the branches below show it again when needed.
        holder.photoGrid.setVisibility(View.GONE);
        holder.name.setText(moment.getNickName());
        holder.name.setOnClickListener(new UserProfileClickListener(this, moment));
        // Photos of a moment still being sent cannot be tapped.
        if (moment.getState() == TXMoment.STATE_SENDING) {
            holder.photoGrid.setItemsClickable(false);
        } else {
            holder.photoGrid.setItemsClickable(true);
        }
        // Two sources for the grid: when there are no original image ids, local attachment files
        // are shown if any exist; otherwise the image id list is shown. The other source is
        // cleared in each case so a recycled grid does not mix them, and the final argument to
        // setOnItemListener tells the two apart.
        if (moment.getOriginalImageUuidsList() == null || moment.getOriginalImageUuidsList().size() == 0) {
            if (!AppUtils.isEmpty(moment.getAttachments())) {
                holder.photoGrid.setVisibility(View.VISIBLE);
                holder.photoGrid.setImagePaths(null);
                holder.photoGrid.setFiles(moment.getFiles());
                holder.photoGrid.setOnItemListener(new MomentAttachmentListener(this, moment), false);
            }


        } else {
            holder.photoGrid.setVisibility(View.VISIBLE);
            if (moment.getOriginalImageUuidsList() != null) {
                holder.photoGrid.setFiles(null);
                holder.photoGrid.setImagePaths(moment.getOriginalImageUuidsList());
                holder.photoGrid.setOnItemListener(new MomentAttachmentListener(this, moment), true);
            }
        }
        // Text is stored Base64-encoded; it is decoded and its line breaks normalized before
        // display, and the text box is hidden when there is no text.
        if (AppUtils.isEmpty(moment.getMomentTextBase64())) {
            holder.contentBox.setVisibility(View.GONE);
        } else {
            holder.contentBox.setVisibility(View.VISIBLE);
            holder.content.setExpandableText(AppUtils.normalizeLineBreaks(AppUtils.decodeBase64String(moment.getMomentTextBase64())));
        }
        holder.timeText.setText(TimeFormatter.formatRelativeTime(new Date(AppUtils.uuidTime(moment.getMomentIdText()))));
        holder.likeCount.setText(moment.getLikesNumber() + "");
        // A non-empty getLikedByMe holds the id of the user's own like, which updateLike reuses
        // when the like is withdrawn.
        if (moment.getLikedByMe() == null || moment.getLikedByMe().length() == 0) {
            holder.likeIcon.setImageDrawable(context.getResources().getDrawable(DrawableIds.favorite_off));
        } else {
            holder.likeIcon.setImageDrawable(context.getResources().getDrawable(DrawableIds.favorite_on));
        }
        // A null comment count shows as 0.
        holder.commentCount.setText(moment.getCommentsNumber() == null ? "0" : (moment.getCommentsNumber() + ""));
        holder.deleteText.setTag(moment);
        holder.likeIcon.setTag(moment);
        holder.deleteText.setOnClickListener(new ShowMenuClickListener(this, moment));
        if (moment.isFavoritedByMe()) {
            holder.favoriteText.setBackgroundResource(DrawableIds.collection_on);
        } else {
            holder.favoriteText.setBackgroundResource(DrawableIds.collection_off);
        }
        holder.favoriteText.setOnClickListener(new FavoriteClickListener(moment));
        // Only the author's own moments show the delete control, comparing the moment's user id
        // with the signed-in user's id.
        if (moment.getUserId().intValue() == UserSession.getInstance().user.getId()) {
            holder.deleteText.setVisibility(View.VISIBLE);
            holder.deleteText.setClickable(true);
        } else {
            holder.deleteText.setVisibility(View.GONE);
            holder.deleteText.setClickable(false);
        }
        // State of the delete control and favorite button: the author's moment while sending shows
        // a non-clickable sending label and no favorite; anyone else's moment shows the favorite;
        // the author's failed moment shows a delete label and no favorite; the author's sent
        // moment shows the gray delete icon and the favorite.
        if (moment.getState() == TXMoment.STATE_SENDING || moment.getUserId().intValue() != UserSession.getInstance().user.getId()) {
            if (moment.getState() == TXMoment.STATE_SENDING && moment.getUserId().intValue() == UserSession.getInstance().user.getId()) {
                holder.deleteText.setText(context.getResources().getString(ResourceIds2.moment_sending));
                holder.deleteText.setBackgroundDrawable(null);
                holder.deleteText.setClickable(false);
                holder.favoriteText.setVisibility(View.GONE);
            } else {
                holder.favoriteText.setVisibility(View.VISIBLE);
            }
        } else {
            holder.deleteText.setClickable(true);
            if (moment.getState() == TXMoment.STATE_FAIL) {
                holder.deleteText.setText(context.getResources().getString(ResourceIds2.delete));
                holder.deleteText.setBackgroundDrawable(null);
                holder.favoriteText.setVisibility(View.GONE);
            } else {
                holder.deleteText.setText("");
                holder.deleteText.setBackgroundResource(DrawableIds.delete_icon_gray);
                holder.favoriteText.setVisibility(View.VISIBLE);

            }
        }
        // The overflow callback decides once, while the state is still initial, whether the
        // show-all link is needed; the switch below restores what earlier binds decided.
        holder.content.setOnOverflowListener(new ShowStateListener(moment, holder));
        holder.showAllText.setOnClickListener(new ShowAllClickListener(holder, moment));
        // The expand state is kept on the moment, not the view, so a recycled row reopens expanded
        // or collapsed as the user last left this moment.
        switch (moment.getShowState()) {
            case TXMoment.SHOW_STATE_INTI: {
                holder.showAllText.setText(ResourceIds2.moment_listitem_showall);
                break;
            }
            case TXMoment.SHOW_STATE_DISEBLE: {
                holder.showAllText.setVisibility(View.GONE);
                break;
            }
            case TXMoment.SHOW_STATE_SHOW: {
                holder.showAllText.setText(ResourceIds2.moment_listitem_hideall);
                holder.content.setExpandedState(true);
                holder.showAllText.setVisibility(View.VISIBLE);
                break;
            }
            case TXMoment.SHOW_STATE_HIDE: {
                holder.showAllText.setText(ResourceIds2.moment_listitem_showall);
                holder.showAllText.setVisibility(View.VISIBLE);
                break;
            }
        }
        holder.likeLayout.setOnClickListener(new LikeClickListener(holder, moment));
        // Loads the avatar thumbnail into the view at its current measured size, with the default
        // contact icon used as the fallback image.
        this.imageLoader.displayWithSize(holder.avatar, moment.getAvatarThumbnailId(), DrawableIds.contact_friend_default_icon, holder.avatar.getWidth(), holder.avatar.getHeight());
        holder.avatar.setOnClickListener(new AvatarClickListener(moment));
        holder.resendText.setTag(moment);
        holder.resendText.setOnClickListener(new ResendClickListener(moment, holder));
        // Resend is offered only for the signed-in user's own failed moments.
        if (moment.getState() == TXMoment.STATE_FAIL && moment.getUserId().equals(UserSession.getInstance().user.getId())) {

            holder.resendText.setVisibility(View.VISIBLE);
            holder.resendText.setClickable(true);
        } else {
            holder.resendText.setVisibility(View.GONE);
            holder.resendText.setClickable(false);
        }
        holder.forwardLayout.setOnClickListener(new ForwardClickListener(moment));
        return convertView;
    }


    /**
     * Builds the long-press menu. Copy is always present; forward is made visible only for a
     * TXMoment in the success state.
     */
    private void showItemOptions(final Object target) {
        AlertDialog menuDialog = new AlertDialog.Builder(context).create();
        View view = LayoutInflater.from(context).inflate(LayoutIds.layout_moment_option_popup, null);
        LinearLayout copyLayout = (LinearLayout) view.findViewById(ResourceIds.copy);
        copyLayout.setOnClickListener(new CopyClickListener(target, menuDialog));
        LinearLayout forwardLayout = (LinearLayout) view.findViewById(ResourceIds.forward);
        if (target instanceof TXMoment && ((TXMoment) target).getState() == TXMoment.STATE_SUCCESS) {
            forwardLayout.setVisibility(View.VISIBLE);
            forwardLayout.setOnClickListener(new ForwardOptionListener(target, menuDialog));
        }
        menuDialog.setCanceledOnTouchOutside(true);
        menuDialog.setCancelable(true);
        // The content view is set after show(), once the dialog has built its window, so the
        // dialog's default layout does not replace the custom one.
        menuDialog.show();
        menuDialog.setContentView(view);
    }

    /**
     * Shows a loading dialog, marks the moment as deleting and hands it to a MomentTask running in
     * the background.
     */
    void deleteMoment(TXMoment moment) {
        LoadingDialog.show(context, 0);
        moment.setState(TXMoment.STATE_DELETING);
        MomentTask momentTask = new MomentTask(moment);
        momentTask.startAsync();
    }

    /**
     * Wraps the moment in a message and opens the contact picker for a result with request code
     * 101; the context must be an Activity for the cast to succeed.
     */
    void forwardMoment(TXMoment moment) {
        TXMessageMoment messageMoment = new TXMessageMoment();
        messageMoment.moment = moment;
        Intent intent = new Intent();
        intent.setClass(context, TXContactSelectActivity.class);
        intent.putExtra("forward_message", messageMoment);
        intent.putExtra("contact_use_type", 2);
        ((Activity) context).startActivityForResult(intent, 101);
    }

    /**
     * Redraws the rows and then updates the footer, so the footer reflects the list that was just
     * drawn.
     */
    public void refresh() {
        super.notifyDataSetChanged();
        updateEmptyView();
    }

    /**
     * Footer rules by item count: 20 or more shows the load-more text, 1 to 19 shows nothing, and
     * 0 shows a tip chosen by host class. The user's own moments screen gets no tip and keeps its
     * previous footer; the favorites screen gets the no-favorites tip; other hosts get one of the
     * no-moment tips.
     */
    private void updateEmptyView() {
        if (getMoments() != null) {
            if (getMoments().size() >= 20 && getMoments().size() > 0) {
                listView.setLoadMoreResult(ResourceIds2.load_more);
            } else if (getMoments().size() < 20 && getMoments().size() > 0) {
                listView.setLoadMoreResult(null);
            } else {
                if (hostClass == TXMomentGroupActivity.class) {
                    listView.setLoadMoreResult(ResourceIds2.tip_have_not_moment);
                } else if (hostClass != TXMyMomentsActivity.class) {
                    if (hostClass == TXMyFavoriteActivity.class) {
                        listView.setLoadMoreResult(ResourceIds2.have_not_favorite);
                    } else {
                        listView.setLoadMoreResult(ResourceIds2.tip_have_not_moment1);
                    }
                }
            }
        } else {
            listView.setLoadMoreResult(null);
        }
    }

    /**
     * Opens the image previewer with a single-item list holding the moment author's full avatar
     * id.
     */
    private final class AvatarClickListener implements View.OnClickListener {
        private final TXMoment moment;

        AvatarClickListener(TXMoment moment) {
            this.moment = moment;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            ArrayList<String> imageIds = new ArrayList<String>();
            imageIds.add(moment.getAvatarId());
            intent.putStringArrayListExtra("imagesID", imageIds);
            intent.setClass(context, TXImagesPreviewerActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Toggles the expandable text and records the new state on the moment, switching the link text
     * between show-all and hide.
     */
    private final class ShowAllClickListener implements View.OnClickListener {
        private final MomentHolder holder;
        private final TXMoment moment;

        ShowAllClickListener(MomentHolder holder, TXMoment moment) {
            this.holder = holder;
            this.moment = moment;
        }

        @Override
        public void onClick(View v) {
            holder.content.toggle();
            if (holder.content.isExpanded()) {
                holder.showAllText.setText(ResourceIds2.moment_listitem_hideall);
                moment.setShowState(TXMoment.SHOW_STATE_SHOW);
            } else {
                holder.showAllText.setText(ResourceIds2.moment_listitem_showall);
                moment.setShowState(TXMoment.SHOW_STATE_HIDE);
            }
        }
    }

    /**
     * Acts only while the moment is in its initial show state: text that fits disables the link
     * for good, and text that overflows starts collapsed with the link visible. Later callbacks
     * leave the state alone.
     */
    private final class ShowStateListener implements OnExpandStateListener {
        private final TXMoment moment;
        private final MomentHolder holder;

        ShowStateListener(TXMoment moment, MomentHolder holder) {
            this.moment = moment;
            this.holder = holder;
        }

        @Override
        public void onExpandStateChanged(boolean overflowing) {
            if (moment.getShowState() == TXMoment.SHOW_STATE_INTI) {
                if (!overflowing) {
                    moment.setShowState(TXMoment.SHOW_STATE_DISEBLE);
                    holder.showAllText.setVisibility(View.GONE);
                } else {
                    moment.setShowState(TXMoment.SHOW_STATE_HIDE);
                    holder.showAllText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Adds or removes the favorite depending on the moment's current flag, with a loading dialog
     * shown until the handler receives the result.
     */
    private final class FavoriteClickListener implements View.OnClickListener {
        private final TXMoment moment;

        FavoriteClickListener(TXMoment moment) {
            this.moment = moment;
        }

        @Override
        public void onClick(View v) {
            if (moment.isFavoritedByMe()) {
                LoadingDialog.show(context, 0);
                // Removal passes the stored favorite value; adding passes the moment id text
                // instead.
                AppUtils.removeFavoriteAsync(moment, handler, moment.getFavoritedByMe());
            } else {
                LoadingDialog.show(context, 0);
                AppUtils.addFavoriteAsync(moment, handler, 1, moment.getMomentIdText());
            }
        }
    }


    /**
     * Marks the moment as sending and queues a new MomentTask on the moment-create queue. The
     * resend button is hidden and the sending label shown at once, before the row is redrawn.
     */
    private final class ResendClickListener implements View.OnClickListener {
        private final TXMoment moment;
        private final MomentHolder holder;

        ResendClickListener(TXMoment moment, MomentHolder holder) {
            this.moment = moment;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            if (moment != null) {
                moment.setState(TXMoment.STATE_SENDING);
                MomentTask momentTask = new MomentTask(moment);
                QueueRegistry.getQueue("MOMENT_CREATE_QUEUE").enqueue(momentTask);
                v.setVisibility(View.GONE);
                holder.deleteText.setText(context.getResources().getString(ResourceIds2.moment_sending));
            }
        }
    }

    /**
     * Blocks repeat taps by disabling the like layout until resetClickable runs, then sends a like
     * or an unlike. The icon is switched at once, before the request finishes.
     */
    private final class LikeClickListener implements View.OnClickListener {
        private final MomentHolder holder;
        private final TXMoment moment;

        LikeClickListener(MomentHolder holder, TXMoment moment) {
            this.holder = holder;
            this.moment = moment;
        }

        @Override
        public void onClick(View v) {
            holder.likeLayout.setClickable(false);
            clickedLayout = holder.likeLayout;
            TXMoment moment = this.moment;
            // An empty getLikedByMe means the user has not liked this moment, so action 0 adds a
            // like and action 1 withdraws it.
            if (AppUtils.isEmpty(moment.getLikedByMe())) {
                updateLike(moment, 0);
                holder.likeIcon.setImageDrawable(context.getResources().getDrawable(DrawableIds.favorite_on));
            } else {
                updateLike(moment, 1);
                holder.likeIcon.setImageDrawable(context.getResources().getDrawable(DrawableIds.favorite_off));
            }
        }
    }

    private final class ForwardClickListener implements View.OnClickListener {
        private final TXMoment moment;

        ForwardClickListener(TXMoment moment) {
            this.moment = moment;
        }

        @Override
        public void onClick(View v) {
            forwardMoment(moment);
        }
    }

    /**
     * Copies the decoded text of a moment or a comment to the clipboard; any other target copies
     * nothing, and the menu closes either way.
     */
    private final class CopyClickListener implements View.OnClickListener {
        private final Object target;
        private final AlertDialog dialog;

        CopyClickListener(Object target, AlertDialog dialog) {
            this.target = target;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            ClipboardManager clipboardManager = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            if (target instanceof TXMoment) {
                clipboardManager.setText(AppUtils.decodeBase64String((((TXMoment) target).getMomentTextBase64())));
            } else if (target instanceof TXComment) {
                clipboardManager.setText(AppUtils.decodeBase64String((((TXComment) target).getCommentTextBase64())));
            }
            dialog.dismiss();
        }

    }

    /**
     * Forward is only made visible for moments, so the cast holds for every target that reaches
     * this listener.
     */
    private final class ForwardOptionListener implements View.OnClickListener {
        private final Object target;
        private final AlertDialog dialog;

        ForwardOptionListener(Object target, AlertDialog dialog) {
            this.target = target;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            forwardMoment((TXMoment) target);
            dialog.dismiss();
        }

    }

    /**
     * Marks the content as having its menu shown and opens the options menu. Returning true
     * consumes the long press, so no click is also delivered.
     */
    private final class MomentLongClickListener implements View.OnLongClickListener {
        private final MomentHolder holder;
        private final TXMoment moment;

        MomentLongClickListener(MomentHolder holder, TXMoment moment) {
            this.holder = holder;
            this.moment = moment;
        }

        @Override
        public boolean onLongClick(View v) {
            holder.content.setMenuShown(true);
            showItemOptions(moment);
            return true;
        }
    }

    /**
     * Receives favorite results. Every message first dismisses the loading dialog; 32 and 34
     * report success and redraw, 33 and 35 report failure. For 34 the message object is read as a
     * String and passed on to favoriteListener when one is set. Other values only close the
     * dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LoadingDialog.dismiss();
            switch (msg.what) {
                case 32: {
                    ToastUtil.showToast(context, ResourceIds2.add_favorite_success);
                    MomentGroupAdapter.this.notifyDataSetChanged();
                    break;
                }
                case 33: {
                    ToastUtil.showToast(context, ResourceIds2.add_favorite_fail);
                    break;
                }
                case 34: {
                    ToastUtil.showToast(context, ResourceIds2.remove_favorite_success);
                    String remove = (String) msg.obj;
                    if (favoriteListener != null) {
                        favoriteListener.removeFavorite(remove);
                    }
                    MomentGroupAdapter.this.notifyDataSetChanged();
                    break;
                }
                case 35: {
                    ToastUtil.showToast(context, ResourceIds2.remove_favorite_fail);
                    break;
                }

            }
        }
    };
}
