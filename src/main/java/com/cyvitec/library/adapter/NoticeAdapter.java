/*
 * Turns a list of notification messages into rows for a list view. getView reuses a recycled row
 * or inflates a new one, and keeps its child views in a NoticeHolder stored as the row's tag. It
 * sets the background by read status, then dispatches on msg.type to one bind method that casts
 * the message and fills the row's time, nickname, avatar, message text and favorite icon. The
 * right-hand content slot is delegated to bindActivity, bindGroup, bindMoment or bindSchool, which
 * show either an image thumbnail or the content text. These helpers turn slots on but, apart from
 * bindGroup hiding the text, never turn them off, so each bind method resets visibility first.
 */
package com.cyvitec.library.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.resources.DimenResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.library.view.TXEmojiTextView;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXDetail;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXMessageActivityCanceled;
import com.cyvitec.model.TXMessageActivityCloseApproved;
import com.cyvitec.model.TXMessageActivityClosed;
import com.cyvitec.model.TXMessageActivityClosingRefused;
import com.cyvitec.model.TXMessageActivityClosingRequest;
import com.cyvitec.model.TXMessageActivityCrowdFunding;
import com.cyvitec.model.TXMessageActivityDistribute;
import com.cyvitec.model.TXMessageActivityEvent;
import com.cyvitec.model.TXMessageCoinsAssign;
import com.cyvitec.model.TXMessageCommentEvent;
import com.cyvitec.model.TXMessageMomentEvent;
import com.cyvitec.model.TXMessageSetSchoolAdmin;
import com.cyvitec.model.TXMessageSocialGroupEvent;
import com.cyvitec.model.TXMessageTransferSchool;
import com.cyvitec.model.TXMoment;
import com.cyvitec.model.TXSchool;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.FileUtils;
import com.cyvitec.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>消息通知的Adapter</p>
 * 
 */
public class NoticeAdapter extends BaseAdapter {

    /**
     * Used for formatting the string resources in every bind method and for reading the header
     * dimension in the constructor.
     */
    private Context context;
    /**
     * Obtained once from the context's system service; getView uses it only when no recycled row
     * is supplied.
     */
    private LayoutInflater inflater;

    /**
     * Pixel size read from the notification_header dimension and truncated to int. It is passed as
     * both width and height for every avatar and content thumbnail, so all images are requested at
     * the same square size.
     */
    private int headerSize;

    /**
     * Starts as an empty list so getCount returns 0 before any data arrives. setMessages stores
     * the caller's list object itself and swaps in an empty list for null, so this field is never
     * null.
     */
    private List<TXMessage> messages = new ArrayList<TXMessage>();

    /**
     * One loader shared by all rows; every avatar and thumbnail request in this adapter goes
     * through it.
     */
    private ImageLoader imageLoader;

    private View headerView;

    /**
     * The inflater, loader and headerSize are all set here, before any getView call can need them.
     */
    public NoticeAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoader(context);
        headerSize = (int) context.getResources().getDimension(
                DimenResources.notification_header);
    }

    /**
     * Resets the row for an activity-canceled notice, loads the sender avatar and fills the
     * content slot from the activity. It appends ":" plus the reason when one is given; for
     * example, reason "rain" gives the formatted canceled text followed by ":rain".
     */
    private void bindActivityCanceled(TXMessageActivityCanceled msg,
            NoticeHolder holder) {
        holder.timeText.setText(msg.getSystemTime());
        holder.nickNameText.setText(msg.getNickName());
        // The favorite icon and both content slots are hidden before bindActivity runs, because
        // bindActivity only ever makes one of them visible.
        holder.favoriteImage.setVisibility(View.INVISIBLE);
        holder.contentText.setVisibility(View.INVISIBLE);
        holder.contentImage.setVisibility(View.INVISIBLE);
        holder.messageText.setVisibility(View.VISIBLE);
        this.imageLoader.displayWithSize(holder.headerImage,
                msg.getAvatarThumbnailId(),
                DrawableIds.contact_friend_default_icon, headerSize,
                headerSize);
        // With no activity, both content slots stay hidden from the reset above.
        if (msg.getActivity() != null) {
            bindActivity(msg.getActivity(), holder);
        }
        String content = context.getString(ResourceIds2.activity_notification_canceld, msg.getNickName()) + (TextUtils.isEmpty(msg.getReason()) ? "" : ":" + msg.getReason());
        holder.messageText.setEmojiText(content);
    }

    /**
     * Same row layout as the canceled notice, but the message is only the formatted close-approved
     * text with the nickname and no reason suffix.
     */
    private void bindActivityCloseApproved(TXMessageActivityCloseApproved msg,
            NoticeHolder holder) {
        holder.timeText.setText(msg.getSystemTime());
        holder.nickNameText.setText(msg.getNickName());
        holder.favoriteImage.setVisibility(View.INVISIBLE);
        holder.contentText.setVisibility(View.INVISIBLE);
        holder.contentImage.setVisibility(View.INVISIBLE);
        holder.messageText.setVisibility(View.VISIBLE);
        this.imageLoader.displayWithSize(holder.headerImage,
                msg.getAvatarThumbnailId(),
                DrawableIds.contact_friend_default_icon, headerSize,
                headerSize);
        if (msg.getActivity() != null) {
            bindActivity(msg.getActivity(), holder);
        }
        String content = context.getString(ResourceIds2.activity_notification_close_approved_message, msg.getNickName());
        holder.messageText.setEmojiText(content);
    }

    /**
     * The message is set before the avatar and activity here. The order does not matter, because
     * each step writes to a different view.
     */
    private void bindActivityClosed(TXMessageActivityClosed msg,
            NoticeHolder holder) {
        holder.timeText.setText(msg.getSystemTime());
        holder.nickNameText.setText(msg.getNickName());
        holder.favoriteImage.setVisibility(View.INVISIBLE);
        holder.contentText.setVisibility(View.INVISIBLE);
        holder.contentImage.setVisibility(View.INVISIBLE);
        holder.messageText.setVisibility(View.VISIBLE);
        String content = context.getString(ResourceIds2.activity_notification_closed_message, msg.getNickName());
        holder.messageText.setEmojiText(content);
        this.imageLoader.displayWithSize(holder.headerImage,
                msg.getAvatarThumbnailId(),
                DrawableIds.contact_friend_default_icon, headerSize,
                headerSize);
        if (msg.getActivity() != null) {
            bindActivity(msg.getActivity(), holder);
        }
    }

    /**
     * Like the canceled notice, this appends ":" plus the reason only when the reason is
     * non-empty. An empty or null reason leaves just the formatted refusal text.
     */
    private void bindActivityClosingRefused(TXMessageActivityClosingRefused msg,
            NoticeHolder holder) {
        holder.timeText.setText(msg.getSystemTime());
        holder.nickNameText.setText(msg.getNickName());
        holder.favoriteImage.setVisibility(View.INVISIBLE);
        holder.contentText.setVisibility(View.INVISIBLE);
        holder.contentImage.setVisibility(View.INVISIBLE);
        holder.messageText.setVisibility(View.VISIBLE);
        String content = context.getString(ResourceIds2.activity_notification_close_refused_message, msg.getNickName()) + (TextUtils.isEmpty(msg.getReason()) ? "" : ":" + msg.getReason());
        holder.messageText.setEmojiText(content);
        this.imageLoader.displayWithSize(holder.headerImage,
                msg.getAvatarThumbnailId(),
                DrawableIds.contact_friend_default_icon, headerSize,
                headerSize);
        if (msg.getActivity() != null) {
            bindActivity(msg.getActivity(), holder);
        }
    }

    /**
     * Fills a closing-request notice with the nickname inserted into the close_responsor text. The
     * content slot comes from the activity when one is attached.
     */
    private void bindActivityClosingRequest(TXMessageActivityClosingRequest msg,
            NoticeHolder holder) {
        holder.timeText.setText(msg.getSystemTime());
        holder.nickNameText.setText(msg.getNickName());
        holder.favoriteImage.setVisibility(View.INVISIBLE);
        holder.contentText.setVisibility(View.INVISIBLE);
        holder.contentImage.setVisibility(View.INVISIBLE);
        holder.messageText.setVisibility(View.VISIBLE);
        String content = context.getString(ResourceIds2.activity_notification_close_responsor, msg.getNickName());
        holder.messageText.setEmojiText(content);
        this.imageLoader.displayWithSize(holder.headerImage,
                msg.getAvatarThumbnailId(),
                DrawableIds.contact_friend_default_icon, headerSize,
                headerSize);
        if (msg.getActivity() != null) {
            bindActivity(msg.getActivity(), holder);
        }
    }

    /**
     * The crowd-funding text receives two format arguments, the nickname and then the amount, in
     * the order the resource expects them.
     */
    private void bindActivityCrowdFunding(TXMessageActivityCrowdFunding msg,
            NoticeHolder holder) {
        holder.timeText.setText(msg.getSystemTime());
        holder.nickNameText.setText(msg.getNickName());
        holder.favoriteImage.setVisibility(View.INVISIBLE);
        holder.contentText.setVisibility(View.INVISIBLE);
        holder.contentImage.setVisibility(View.INVISIBLE);
        holder.messageText.setVisibility(View.VISIBLE);
        this.imageLoader.displayWithSize(holder.headerImage,
                msg.getAvatarThumbnailId(),
                DrawableIds.contact_friend_default_icon, headerSize,
                headerSize);
        if (msg.getActivity() != null) {
            bindActivity(msg.getActivity(), holder);
        }
        String content = context.getString(
                ResourceIds2.activity_notification_crowd_funding,
                msg.getNickName(), msg.getAmount());
        holder.messageText.setEmojiText(content);
    }

    /**
     * Like the crowd-funding row, but it appends the sender's comment after a ":" when one is
     * present.
     */
    private void bindActivityDistribute(TXMessageActivityDistribute msg,
            NoticeHolder holder) {
        holder.timeText.setText(msg.getSystemTime());
        holder.nickNameText.setText(msg.getNickName());
        holder.favoriteImage.setVisibility(View.INVISIBLE);
        holder.contentText.setVisibility(View.INVISIBLE);
        holder.contentImage.setVisibility(View.INVISIBLE);
        holder.messageText.setVisibility(View.VISIBLE);
        this.imageLoader.displayWithSize(holder.headerImage,
                msg.getAvatarThumbnailId(),
                DrawableIds.contact_friend_default_icon, headerSize,
                headerSize);
        if (msg.getActivity() != null) {
            bindActivity(msg.getActivity(), holder);
        }
        // For example, amount 5 and comment "thanks" give the formatted distribute text followed
        // by ":thanks"; an empty comment adds nothing.
        String content = context.getString(
                ResourceIds2.activity_notification_distribute,
                msg.getNickName(), msg.getAmount());
        if (!TextUtils.isEmpty(msg.getComment())) {
            content += ":" + msg.getComment();
        }
        holder.messageText.setEmojiText(content);
    }

    /**
     * For activity events, both the nickname and every message use the creator's nickname, not a
     * separate sender nickname.
     */
    private void bindActivityEvent(TXMessageActivityEvent msg,
            NoticeHolder holder) {
        holder.timeText.setText(msg.getSystemTime());
        holder.nickNameText.setText(msg.getCreatorNickName());
        holder.favoriteImage.setVisibility(View.INVISIBLE);
        holder.contentText.setVisibility(View.INVISIBLE);
        holder.contentImage.setVisibility(View.INVISIBLE);
        holder.messageText.setVisibility(View.VISIBLE);
        this.imageLoader.displayWithSize(holder.headerImage,
                msg.getAvatarThumbnailId(),
                DrawableIds.contact_friend_default_icon, headerSize,
                headerSize);

        if (msg.getActivity() != null) {
            bindActivity(msg.getActivity(), holder);
        }

        // content starts empty, so an event string matching none of the branches clears the
        // message text left over from a recycled row. getEvent must be non-null, because equals is
        // called on it directly.
        String content = "";
        if (msg.getEvent().equals("approve")) {
            content = context.getString(ResourceIds2.activity_notification_approve,
                    msg.getCreatorNickName());
        } else if (msg.getEvent().equals("invite")) {
            content = context.getString(ResourceIds2.activity_notification_invite,
                    msg.getCreatorNickName());
        } else if (msg.getEvent()
                .equals("invite-other")) {
            content = context.getString(
                    ResourceIds2.activity_notification_invite_ohter,
                    msg.getCreatorNickName());
        } else if (msg.getEvent()
                .equals("invite-sponsor")) {
            content = context.getString(
                    ResourceIds2.activity_notification_invite_sponsor,
                    msg.getCreatorNickName());
        } else if (msg.getEvent().equals("join")) {
            content = context.getString(ResourceIds2.activity_notification_join,
                    msg.getCreatorNickName());
        } else if (msg.getEvent().equals("kickout")) {
            content = context.getString(ResourceIds2.activity_notification_kickout,
                    msg.getCreatorNickName());
        } else if (msg.getEvent().equals("leave")) {
            // Only the leave and refuse events append ":" plus a non-empty reason; all other
            // events use the formatted text alone.
            content = context.getString(ResourceIds2.activity_notification_leave,
                    msg.getCreatorNickName())
                    + (TextUtils.isEmpty(msg.getReason()) ? ""
                            : ":" + msg.getReason());
        } else if (msg.getEvent()
                .equals("new")) {
            content = context.getString(ResourceIds2.activity_notification_new,
                    msg.getCreatorNickName());
        } else if (msg.getEvent().equals("refuse")) {
            content = context.getString(ResourceIds2.activity_notification_refuse,
                    msg.getCreatorNickName())
                    + (TextUtils.isEmpty(msg.getReason()) ? ""
                            : ":" + msg.getReason());
        } else if (msg.getEvent()
                .equals("request")) {
            content = context.getString(ResourceIds2.activity_notification_request,
                    msg.getCreatorNickName());
        }
        holder.messageText.setEmojiText(content);
    }

    /**
     * Unlike the activity rows, contentText is hidden and then filled with the school name.
     * bindSchool shows the school thumbnail when there is one, and otherwise makes that prefilled
     * text visible.
     */
    private void bindCoinsAssign(TXMessageCoinsAssign msg, NoticeHolder holder) {
        holder.timeText.setText(msg.getSystemTime());
        holder.nickNameText.setText(msg.getNickName());
        holder.favoriteImage.setVisibility(View.INVISIBLE);

        holder.contentImage.setVisibility(View.INVISIBLE);
        holder.messageText.setVisibility(View.VISIBLE);
        this.imageLoader.displayWithSize(holder.headerImage,
                msg.getAvatarThumbnailId(),
                DrawableIds.contact_friend_default_icon, headerSize,
                headerSize);
        holder.contentText.setVisibility(View.INVISIBLE);

        holder.contentText.setEmojiText(msg.getSchoolName());
        // Three format arguments are passed in order: nickname, school name and amount. The
        // comment suffix is then added the same way as in the distribute row.
        String content = context
                .getString(ResourceIds2.activity_notification_assign,
                        msg.getNickName(), msg.getSchoolName(), msg.getAmount());
        if (!TextUtils.isEmpty(msg.getComment())) {
            content += ":" + msg.getComment();
        }
        holder.messageText.setEmojiText(content);

        // getSchool must be non-null, because bindSchool reads its thumbnailId without a check.
        bindSchool(msg.getSchool(), holder);
    }

    /**
     * Chooses the content slot from the comment's target type and then chooses between the
     * favorite icon and the comment text from the comment type. Both content slots and the
     * favorite icon start hidden, so a target type with no match leaves them empty.
     */
    private void bindCommentEvent(TXMessageCommentEvent msg,
            NoticeHolder holder) {
        holder.timeText.setText(msg.getSystemTime());
        holder.nickNameText.setText(msg.getCreatorNickName());
        holder.contentText.setVisibility(View.INVISIBLE);
        holder.contentImage.setVisibility(View.INVISIBLE);
        holder.favoriteImage.setVisibility(View.INVISIBLE);
        this.imageLoader.displayWithSize(holder.headerImage,
                msg.getAvatarThumbnailId(),
                DrawableIds.contact_friend_default_icon, headerSize,
                headerSize);
        // target type: "1" moment, "0" group, "2" activity
        if (msg.getTargetType().equals("1")) {
            // The decoded moment text is the fallback only when bindMoment finds no image. A null
            // moment leaves both content slots hidden.
            if (msg.getMoment() != null && !bindMoment(msg.getMoment(), holder)) {
                holder.contentText.setVisibility(View.VISIBLE);
                holder.contentText.setEmojiText(AppUtils.decodeBase64String(msg
                        .getMoment().getMomentTextBase64()));
            }
        } else if (msg.getTargetType().equals("0")) {
            // getGroup must be non-null here, because getName is called before bindGroup's own
            // null check. The group name is shown first, and bindGroup then replaces it with the
            // first photo and hides the text when the group detail has one.
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setEmojiText(msg.getGroup().getName());
            bindGroup(msg.getGroup(), holder);
        } else if (msg.getTargetType().equals("2")) {
            // The name is shown first. If bindActivity shows a thumbnail it returns true, and the
            // text is hidden again so only the image remains.
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setEmojiText(msg.getActivity().getName());
            if (bindActivity(msg.getActivity(), holder)) {
                holder.contentText.setVisibility(View.INVISIBLE);
            }
        }

        // comment type "1" shows only the favorite icon, "2" and "0" show the text
        if (msg.getCommentType().equals("1")) {
            // GONE removes the message view from the layout instead of only hiding it, so a
            // like-style comment row shows just the icon and lets the other views take the space.
            holder.favoriteImage.setVisibility(View.VISIBLE);
            holder.messageText.setVisibility(View.GONE);
        } else if (msg.getCommentType().equals("2")) {
            holder.messageText.setVisibility(View.VISIBLE);
            holder.favoriteImage.setVisibility(View.INVISIBLE);
            holder.messageText.setEmojiText(msg.getContent());
        } else if (msg.getCommentType().equals("0")) {
            holder.messageText.setVisibility(View.VISIBLE);
            holder.favoriteImage.setVisibility(View.INVISIBLE);
            holder.messageText.setEmojiText(msg.getContent());
        }
    }

    /**
     * For moment events the content text is set but messageText is GONE, so it is not displayed.
     * The content slot shows only an image from bindMoment, and stays empty when the moment has
     * none.
     */
    private void bindMomentEvent(TXMessageMomentEvent msg, NoticeHolder holder) {
        holder.timeText.setText(msg.getSystemTime());
        holder.nickNameText.setText(msg.getCreatorNickName());
        holder.favoriteImage.setVisibility(View.INVISIBLE);
        holder.contentText.setVisibility(View.INVISIBLE);
        holder.contentImage.setVisibility(View.INVISIBLE);
        holder.messageText.setVisibility(View.GONE);
        holder.messageText.setEmojiText(msg.getContent());
        this.imageLoader.displayWithSize(holder.headerImage,
                msg.getAvatarThumbnailId(),
                DrawableIds.contact_friend_default_icon, headerSize,
                headerSize);
        if (msg.getMoment() != null)
            bindMoment(msg.getMoment(), holder);
    }

    /**
     * Reads the message's public fields directly instead of using getters. The school name is
     * written into the hidden contentText so that bindSchool can reveal it when the school has no
     * thumbnail.
     */
    private void bindSetSchoolAdmin(TXMessageSetSchoolAdmin msg,
            NoticeHolder holder) {
        holder.timeText.setText(msg.systemTime);
        holder.nickNameText.setText(msg.nickName);
        holder.favoriteImage.setVisibility(View.INVISIBLE);

        holder.contentImage.setVisibility(View.INVISIBLE);
        holder.messageText.setVisibility(View.VISIBLE);
        this.imageLoader.displayWithSize(holder.headerImage,
                msg.avatarThumbnailId,
                DrawableIds.contact_friend_default_icon, headerSize,
                headerSize);
        holder.contentText.setVisibility(View.INVISIBLE);

        holder.contentText.setEmojiText(msg.school.getName());
        // The text uses school.schoolName, while the content slot above uses school.getName();
        // both come from the same school object.
        String content = context.getString(
                ResourceIds2.school_notification_set_admin, msg.nickName,
                msg.school.schoolName);
        holder.messageText.setEmojiText(content);

        bindSchool(msg.school, holder);
    }

    private void bindSocialGroupEvent(TXMessageSocialGroupEvent msg,
            NoticeHolder holder) {
        String content = "";
        // Every view update on this row, including nickname and time, happens for every event, and
        // an empty event gives an empty message. Each message is the nickname followed by a fixed resource string, so
        // nickname "Li" with the follow event gives "Li" plus the follow text. An unknown event
        // still updates the row but with an empty message.
        if (!AppUtils.isEmpty(msg.getEvent())) {
            if (msg.getEvent().equals("request")) {
                content = msg.getNickName()
                        + context.getString(ResourceIds2.social_group_request);
            } else if (msg.getEvent().equals(
                    "approve")) {
                content = msg.getNickName()
                        + context.getString(ResourceIds2.social_group_approve);
            } else if (msg.getEvent()
                    .equals("follow")) {
                content = msg.getNickName()
                        + context.getString(ResourceIds2.social_group_follow);
            } else if (msg.getEvent().equals(
                    "unfollow")) {
                content = msg.getNickName()
                        + context.getString(ResourceIds2.social_group_unfollow);
            } else if (msg.getEvent().equals(
                    "kickout")) {
                content = msg.getNickName()
                        + context.getString(ResourceIds2.social_group_kickout);
            } else if (msg.getEvent()
                    .equals("refuse")) {
                content = msg.getNickName()
                        + context.getString(ResourceIds2.social_group_refuse);
                if (!AppUtils.isEmpty(msg.getReason())) {
                    content = content
                            + context.getString(ResourceIds2.social_group_refuse_reason)
                            + msg.getReason();
                }
            } else if (msg.getEvent()
                    .equals("invite")) {
                content = msg.getNickName()
                        + context.getString(ResourceIds2.social_group_invite);
            } else if (msg.getEvent().equals("join")) {
                content = msg.getNickName()
                        + context.getString(ResourceIds2.social_group_join);
            }
        }
        // The views are filled only after the message text is chosen. The content text shows the
        // message's name, and bindGroup may then replace it with the group's first photo; a null
        // group leaves the name visible.
        holder.contentImage.setVisibility(View.INVISIBLE);
        holder.favoriteImage.setVisibility(View.INVISIBLE);
        holder.contentText.setVisibility(View.VISIBLE);
        holder.contentText.setEmojiText(msg.getName());
        holder.messageText.setVisibility(View.VISIBLE);
        holder.messageText.setEmojiText(content);
        holder.nickNameText.setText(msg.getNickName());
        imageLoader.displayWithSize(holder.headerImage,
                msg.getAvatarThumbnailId(),
                DrawableIds.contact_friend_default_icon, headerSize,
                headerSize);
        bindGroup(msg.getGroup(), holder);
        // The time is written last here, unlike the other bind methods; the order has no effect
        // because each call targets a separate view.
        holder.timeText.setText(msg.getSystemTime());
    }

    /**
     * Same flow as bindSetSchoolAdmin, but with the transfer text. The formatted message gets the
     * nickname and school name, and bindSchool chooses between thumbnail and prefilled school
     * name.
     */
    private void bindTransferSchool(TXMessageTransferSchool msg,
            NoticeHolder holder) {
        holder.timeText.setText(msg.systemTime);
        holder.nickNameText.setText(msg.nickName);
        holder.favoriteImage.setVisibility(View.INVISIBLE);

        holder.contentImage.setVisibility(View.INVISIBLE);
        holder.messageText.setVisibility(View.VISIBLE);
        this.imageLoader.displayWithSize(holder.headerImage,
                msg.avatarThumbnailId,
                DrawableIds.contact_friend_default_icon, headerSize,
                headerSize);
        holder.contentText.setVisibility(View.INVISIBLE);

        holder.contentText.setEmojiText(msg.school.getName());
        String content = context.getString(
                ResourceIds2.school_notification_transfer, msg.nickName,
                msg.school.schoolName);
        holder.messageText.setEmojiText(content);

        bindSchool(msg.school, holder);
    }

    /**
     * Fills the content slot for an activity. It shows the name text when the activity has no
     * files, and otherwise shows the thumbnail of the first file. Returns true
     * only when an image is shown. It never hides a view, so callers must reset visibility
     * beforehand.
     */
    private boolean bindActivity(TXActivity activity, NoticeHolder holder) {
        // A null or empty file list both count as "no files". In that case the activity name is
        // shown and false is returned, so callers know no image was displayed.
        if (activity.getFiles() == null || activity.getFiles().size() <= 0) {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setEmojiText(activity.getName());
            return false;
        } else {
            holder.contentImage.setVisibility(View.VISIBLE);
            // Only the first file's thumbnail is used, drawn at the shared headerSize square with
            // image_icon as the placeholder.
            this.imageLoader.displayWithSize(
                    holder.contentImage,
                    activity.getFiles().get(0).thumbnailUUID,
                    DrawableIds.image_icon,
                    headerSize, headerSize);
            return true;
        }
    }

    /**
     * Decodes the group's Base64 detail JSON into a TXDetail and shows the first photo's avatar
     * thumbnail when there is one, returning true. With a null detail or no photos it shows the
     * group name as text. A null group changes no view and returns false.
     */
    private boolean bindGroup(TXGroup group, NoticeHolder holder) {
        if (group != null) {
            TXDetail detail = AppUtils.parseJson(
                    AppUtils.decodeBase64String(group.getDetailJson()),
                    TXDetail.class);
            if (detail == null || detail.getPhotos() == null
                    || detail.getPhotos().size() <= 0) {
                holder.contentText.setVisibility(View.VISIBLE);
                holder.contentText.setEmojiText(group.getName());
            } else {
                holder.contentImage.setVisibility(View.VISIBLE);
                this.imageLoader.displayWithSize(holder.contentImage, detail
                        .getPhotos().get(0).getAvatarThumbnailId(), DrawableIds.image_icon,
                        headerSize, headerSize);
                // Hides any name text a caller showed earlier, so the image alone fills the
                // content slot.
                holder.contentText.setVisibility(View.INVISIBLE);
                return true;
            }
        }
        return false;
    }

    /**
     * Tries three sources in order: the first entry of the thumbnail UUID list, then the first URI
     * that FileUtils derives from the moment's files, then nothing. Returns true only when
     * contentImage was made visible. With false it changes no view, and the caller picks a text
     * fallback.
     */
    private boolean bindMoment(TXMoment moment, NoticeHolder holder) {
        if (moment.getThumbnailImageUuidsList() == null
                || moment.getThumbnailImageUuidsList().size() <= 0) {
            if (moment.getFiles() == null || moment.getFiles().size() <= 0) {
                return false;
            }

            // This runs only when the thumbnail UUID list is null or empty but files exist.
            List<String> uris = FileUtils.getThumbnailUris(moment.getFiles());
            if (uris != null && uris.size() > 0) {
                holder.contentImage.setVisibility(View.VISIBLE);
                String imgUUID = uris.get(0);
                if (imgUUID != null && imgUUID.startsWith("drawable://")) {
                    this.imageLoader.displayNoRetry(holder.contentImage,
                            imgUUID, DrawableIds.image_icon,
                            headerSize, headerSize);
                } else {
                    this.imageLoader.displayWithSize(holder.contentImage, imgUUID,
                            DrawableIds.image_icon,
                            headerSize, headerSize);
                }
                return true;
            }
            return false;
        } else {
            holder.contentImage.setVisibility(View.VISIBLE);
            this.imageLoader.displayWithSize(holder.contentImage, moment
                    .getThumbnailImageUuidsList().get(0), DrawableIds.image_icon,
                    headerSize,
                    headerSize);
            return true;
        }
    }

    /**
     * Does not set any text itself. When there is no thumbnail it only makes contentText visible,
     * so callers write the school name into contentText before calling. The school must be
     * non-null, because thumbnailId is read directly.
     */
    private boolean bindSchool(TXSchool school, NoticeHolder holder) {
        // An empty or null thumbnailId means no image, so it falls back to the text slot and
        // returns false.
        if (!TextUtils.isEmpty(school.thumbnailId)) {
            holder.contentImage.setVisibility(View.VISIBLE);
            this.imageLoader.displayWithSize(
                    holder.contentImage,
                    school.thumbnailId,
                    DrawableIds.image_icon,
                    headerSize, headerSize);
            return true;
        } else {
            holder.contentText.setVisibility(View.VISIBLE);
        }

        return false;
    }

    /**
     * Replaces the whole list and asks the list view to redraw; passing null gives an empty list,
     * which shows no rows.
     */
    public void setMessages(List<TXMessage> msgs) {
        this.messages = msgs;

        if (this.messages == null) {
            this.messages = new ArrayList<TXMessage>();
        }

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // position must be within messages, because the list is indexed without a range check.
        TXMessage msg = this.messages.get(position);

        NoticeHolder holder = null;
        // A new row is inflated and its seven child views are looked up once. The holder is stored
        // as the tag, so recycled rows skip findViewById.
        if (convertView == null) {
            // The parent is passed as null, so the row is not attached here; the list view
            // attaches the returned view.
            convertView = inflater.inflate(LayoutIds.layout_notice_listitem, null);
            holder = new NoticeHolder(this);
            holder.nickNameText = (TextView) convertView
                    .findViewById(ResourceIds.nickNameTxt);
            holder.contentImage = (ImageView) convertView
                    .findViewById(ResourceIds.contentImg);
            holder.headerImage = (ImageView) convertView
                    .findViewById(ResourceIds.headerImg);
            holder.contentText = (TXEmojiTextView) convertView
                    .findViewById(ResourceIds.contentTxt);
            holder.timeText = (TextView) convertView.findViewById(ResourceIds.timeTxt);
            holder.favoriteImage = (ImageView) convertView
                    .findViewById(ResourceIds.favoriteImg);
            holder.messageText = (TXEmojiTextView) convertView.findViewById(ResourceIds.msg);
            convertView.setTag(holder);
        } else {
            holder = (NoticeHolder) convertView.getTag();
        }

        // status 101 marks a new notice
        if (msg.processStatus == TXMessage.TXProcessStatus_Unread) {
            convertView.setBackgroundResource(DrawableIds.notice_new_listbg);
        } else {
            convertView.setBackgroundResource(DrawableIds.notice_listbg);
        }
        // Each branch casts to the subclass that matches msg.type, so the type and the object's
        // class must agree. A type not listed here gets only the background update and keeps
        // whatever the recycled row showed before.
        if (msg.type == TXMessage.TXMessageType.MessageMommentEvent) {
            bindMomentEvent((TXMessageMomentEvent) msg, holder);
        } else if (msg.type == TXMessage.TXMessageType.MessageCommentEvent) {
            bindCommentEvent((TXMessageCommentEvent) msg, holder);
        } else if (msg.type == TXMessage.TXMessageType.MessageSocialGroupEvent) {
            bindSocialGroupEvent((TXMessageSocialGroupEvent) msg, holder);
        } else if (msg.type == TXMessage.TXMessageType.MessageActivityClosingRefused) {
            bindActivityClosingRefused(
                    (TXMessageActivityClosingRefused) msg, holder);
        } else if (msg.type == TXMessage.TXMessageType.MessageActivityClosingRequest) {
            bindActivityClosingRequest(
                    (TXMessageActivityClosingRequest) msg, holder);
        } else if (msg.type == TXMessage.TXMessageType.MessageActivityClosingRefused) {
            bindActivityClosingRefused(
                    (TXMessageActivityClosingRefused) msg, holder);
        } else if (msg.type == TXMessage.TXMessageType.MessageActivityClosed) {
            bindActivityClosed((TXMessageActivityClosed) msg, holder);
        } else if (msg.type == TXMessage.TXMessageType.MessageActivityEvent) {
            bindActivityEvent((TXMessageActivityEvent) msg, holder);
        } else if (msg.type == TXMessage.TXMessageType.MessageActivityCanceled) {
            bindActivityCanceled((TXMessageActivityCanceled) msg, holder);
        } else if (msg.type == TXMessage.TXMessageType.MessageActivityCloseApproved) {
            bindActivityCloseApproved((TXMessageActivityCloseApproved) msg,
                    holder);
        } else if (msg.type == TXMessage.TXMessageType.MessageActivityCrowdFunding) {
            bindActivityCrowdFunding((TXMessageActivityCrowdFunding) msg,
                    holder);
        } else if (msg.type == TXMessage.TXMessageType.MessageActivityDistribute) {
            bindActivityDistribute((TXMessageActivityDistribute) msg, holder);
        } else if (msg.type == TXMessage.TXMessageType.MessageCoinsAssign) {
            bindCoinsAssign((TXMessageCoinsAssign) msg, holder);
        } else if (msg.type == TXMessage.TXMessageType.MessageTransferSchool) {
            bindTransferSchool((TXMessageTransferSchool) msg, holder);
        } else if (msg.type == TXMessage.TXMessageType.MessageSetSchoolAdmin) {
            bindSetSchoolAdmin((TXMessageSetSchoolAdmin) msg, holder);
        }
        return convertView;
    }

}
