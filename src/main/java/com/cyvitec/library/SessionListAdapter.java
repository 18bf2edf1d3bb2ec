package com.cyvitec.library;

import android.annotation.SuppressLint;
import android.os.Message;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.common.DataManager;
import com.cyvitec.library.emoji.EmojiManager;
import com.cyvitec.library.emoji.EmojiUtils;
import com.cyvitec.model.TXAddFriendToGroupMessage;
import com.cyvitec.model.TXLeaveGroupMessage;
import com.cyvitec.model.TXRecievedMessage;
import com.cyvitec.model.TXSession;
import com.cyvitec.model.TXUser;
import com.cyvitec.service.ResponseParser;
import com.cyvitec.service.responses.TXSendAddFriendAnswerResponse;
import com.cyvitec.util.AppUtils;

import java.util.Date;

@SuppressLint("SimpleDateFormat")
class SessionListAdapter extends BaseAdapter {
    final TXMessageActivity activity;
    @SuppressLint("SimpleDateFormat")
    String dateFormatPattern = "MM-dd HH:mm";

    SessionListAdapter(TXMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.sessions.size();
    }

    @Override
    public Object getItem(int position) {
        // This returns the boxed position, not the session, so callers must read the session from
        // activity.sessions themselves.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = LayoutInflater.from(this.activity).inflate(LayoutIds.layout_sessionlistitem, null);
        itemView.setBackgroundResource(DrawableIds.session_list_item_bg);
        ImageView thumbnailImageView = (ImageView) itemView.findViewById(ResourceIds.session_thumbnail);
        TextView contactNameTextView = (TextView) itemView.findViewById(ResourceIds.session_name);
        TextView messageTimeTextView = (TextView) itemView.findViewById(ResourceIds.session_time);
        TextView messageCountTextView = (TextView) itemView.findViewById(ResourceIds.session_message_count);
        TextView messageTextView = (TextView) itemView
                .findViewById(ResourceIds.session_lastmessage);
        ((LinearLayout) itemView.findViewById(ResourceIds.user_gender_layout)).setVisibility(
                View.GONE);
        ((TextView) itemView.findViewById(ResourceIds.user_signature_textview))
                .setVisibility(View.GONE);
        TXSession session = activity.sessions.get(position);
        // The sign of the id picks the row kind. Positive ids get the group icon. Negative ids are
        // one-to-one chats with the negated user, e.g. -42 is user 42. Id 0 sets no thumbnail.
        if (session.getId() > 0) {
            thumbnailImageView.setImageResource(DrawableIds.group_default_icon);
        } else if (session.getId() < 0) {
            // The user is looked up only when no thumbnail id is known and no lookup has run yet.
            // The flag stops every redraw from repeating it.
            if (AppUtils.isEmpty(session
                    .getSessionThumbnailId())
                    && !session.isThumbnailLoaded()) {
                TXUser user = DataManager.getInstance().
                        getUser(-1 * session.getId(), UserSession.getInstance().user.getId(),
                                UserSession.getInstance().schoolId);
                // The user is not stored locally, so the default icon is shown and the activity
                // fetches the user. The flag keeps that request from being sent again on each
                // getView.
                if (user == null) {
                    thumbnailImageView.setImageResource(DrawableIds.contact_friend_default_icon);
                    activity.fetchUserProfile(-1 * session.getId());
                    session.setThumbnailLoaded(true);
                } else {
                    // The stored user fills in the session's name and thumbnail id. The user is
                    // then posted as message 24 to the activity's handler.
                    session.setName(user.getNickName());
                    session.setSessionThumbnailId(user.getAvatarThumbnailId());
                    session.setThumbnailLoaded(true);
                    Message msg = activity.handler.obtainMessage(24);
                    msg.obj = user;
                    activity.handler.sendMessage(msg);
                }
            } else {
                // This path also runs after a lookup has been flagged while the thumbnail id is
                // still empty. The friend icon is the default image.
                activity.imageLoader.displayWithSize(thumbnailImageView
                        , session.getSessionThumbnailId(),
                        DrawableIds.contact_friend_default_icon, 0, 0);
            }
        }
        contactNameTextView.setText(session.getName());
        String tmpMessageText = "";
        SpannableString tempMessageTextSpanned = null;
        // The sender prefix is added only for other people's messages in sessions of type 1 that
        // have a non-empty sender name.
        if (session.lastMessageSenderId != UserSession.getInstance().user.getId() &&
                session.getSessionType() == 1 &&
                !AppUtils.isEmpty(session.lastMessageSenderName)) {
            tmpMessageText = tmpMessageText + session.lastMessageSenderName + ": ";
        }
        // The message type picks the preview text. Unlisted types keep whatever was built so far,
        // which may be only the prefix or empty.
        if (session.lastMessageType == 1) {
            tmpMessageText = tmpMessageText + activity.getResources().getString(ResourceIds2.message_type_file);
        } else if (session.lastMessageType == 3) {
            tmpMessageText = tmpMessageText + activity.getResources().getString(ResourceIds2.message_type_image);
        } else if (session.lastMessageType == 2) {
            tmpMessageText = tmpMessageText + activity.getResources().getString(ResourceIds2.message_type_note);
        } else if (session.lastMessageType == 102) {
            // The digest is Base64 of a response body. Its optional request text is Base64 again
            // and is appended after ":  ".
            TXSendAddFriendAnswerResponse txSendAddFriendAnswerResponse = (TXSendAddFriendAnswerResponse) ResponseParser.
                    parseResponse(AppUtils.decodeBase64String(session.getLastMessageDegest()), TXSendAddFriendAnswerResponse.class);
            String requestText = "";
            if (!AppUtils.isEmpty(txSendAddFriendAnswerResponse.getRequestTextBase64())) {
                requestText = ":  " + AppUtils.decodeBase64String(txSendAddFriendAnswerResponse.getRequestTextBase64());
            }
            tmpMessageText = tmpMessageText + session.getName() + activity.getResources().
                    getString(ResourceIds2.message_add_friend_request_title) + requestText;
        } else if (session.lastMessageType == 101) {
            tmpMessageText = tmpMessageText + session.getName() + activity.getResources().
                    getString(ResourceIds2.message_add_friend_answer_sendfile);
        } else if (session.lastMessageType == 4) {
            tmpMessageText = tmpMessageText + activity.getResources().getString(ResourceIds2.message_type_comment);
        } else if (session.lastMessageType == 124) {
            // Types 124, 122 and 121 replace the whole text, so any sender prefix is dropped.
            tmpMessageText = activity.getResources().getString(ResourceIds2.message_groupowner_dismiss_group);
        } else if (session.lastMessageType == 122) {
            String lastMessageId = session.getLastMessageId();
            int createUserId = UserSession.getInstance().user.getId();
            // The stored message is read back by id for the current user, and its Base64 JSON body
            // is parsed with Gson.
            TXRecievedMessage message = DataManager.getInstance().getMessage(createUserId, lastMessageId);
            Gson gson = new Gson();
            String messageContent = AppUtils.decodeBase64String(message.getMessageContent());
            TXLeaveGroupMessage leaveGroupMessage = null;
            try {
                leaveGroupMessage = (TXLeaveGroupMessage) gson.fromJson(messageContent, TXLeaveGroupMessage.class);
            } catch (Exception e) {
                // A parse failure is only logged.
                e.printStackTrace();
            }
            String nickName = leaveGroupMessage.getNickName();
            tmpMessageText = nickName + activity.getResources().getString(ResourceIds2.message_leave_group);
        } else if (session.lastMessageType == 121) {
            String lastMessageId = session.getLastMessageId();
            int createUserId = UserSession.getInstance().user.getId();
            TXRecievedMessage message = DataManager.getInstance().getMessage(createUserId, lastMessageId);
            TXAddFriendToGroupMessage parsedMessage = null;
            Gson gson = new Gson();
            String messageContent = AppUtils.decodeBase64String(message.getMessageContent());
            try {
                parsedMessage = (TXAddFriendToGroupMessage) gson.fromJson(messageContent, TXAddFriendToGroupMessage.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            int count = 0;
            String invitedNames = "";
            // set when the inviting user is among the listed users, i.e. joined by themselves
            boolean addUserIncluded = false;
            // Names are joined with ",", and the current user appears as the "you" string. The
            // loop stops at the inviter's own entry.
            for (TXAddFriendToGroupMessage.UserInfo user : parsedMessage.users) {
                if (count > 0) {
                    invitedNames = invitedNames + ",";
                }
                if (user.userId == createUserId) {
                    invitedNames = invitedNames + this.activity.getResources().getString(ResourceIds2.you);
                } else {
                    invitedNames = invitedNames + user.nickName;
                }
                count++;
                if (user.userId == parsedMessage.addUserId) {
                    addUserIncluded = true;
                    break;
                }
            }
            String addName = parsedMessage.addNickName;
            if (parsedMessage.addUserId == createUserId) {
                addName = this.activity.getResources().getString(ResourceIds2.you);
            }
            // If the inviter is listed, the row reads "<inviter> joined". Otherwise it reads
            // "<inviter> invited A,B joined".
            if (addUserIncluded) {
                tmpMessageText = addName + this.activity.getResources().getString(ResourceIds2.message_join_group_chat);
            } else {
                tmpMessageText = addName + this.activity.getResources().getString(ResourceIds2.message_has_invite) + invitedNames + this.activity.getResources().getString(ResourceIds2.message_join_group_chat);
            }
        } else if (session.lastMessageType == 0) {
            // Only plain text builds a Spannable, so emoji codes are turned into images. An empty
            // digest leaves just the prefix.
            if (!AppUtils.isEmpty(session.getLastMessageDegest())) {
                tmpMessageText = tmpMessageText + AppUtils.decodeBase64String(session.getLastMessageDegest());
                tempMessageTextSpanned = new SpannableString(EmojiManager.getInstance().encodeEmoji(tmpMessageText));
                EmojiUtils.replaceEmojis(this.activity, tempMessageTextSpanned);
            }
        } else if (session.lastMessageType == 100) {
            String addFriendFormat = activity.getString(ResourceIds2.message_add_friend);
            String lastMsgDigest = AppUtils.decodeBase64String(session.getLastMessageDegest());
            // A null decode result adds no text. Otherwise the text follows ": ".
            if (lastMsgDigest == null) {
                lastMsgDigest = "";
            } else {
                lastMsgDigest = ": " + lastMsgDigest;
            }
            // The string resource is a format with a single argument, the session name.
            tmpMessageText = tmpMessageText + String.format(addFriendFormat, new Object[]{
                    session.getName()}) + lastMsgDigest;
        }
        // The spanned text takes precedence when set, so the emoji images survive.
        if (tempMessageTextSpanned != null) {
            messageTextView.setText(tempMessageTextSpanned);
        } else {
            messageTextView.setText(tmpMessageText);
        }
        // The time is set only when a last message id exists. Otherwise the view keeps its layout
        // text.
        if (!AppUtils.isEmpty(session.getLastMessageId())) {
            String dateString = AppUtils.formatTime(session.lastMessageDate, dateFormatPattern);
            // messages from today show only the time part
            if (AppUtils.isToday(new Date(session.lastMessageDate))) {
                // For example, "03-15 14:30" becomes "14:30".
                dateString = dateString.split(" ")[1];
            }
            messageTimeTextView.setText(dateString);
        }
        // A zero or negative count hides the badge.
        if (session.getHistoryMessageCount() <= 0) {
            messageCountTextView.setVisibility(View.GONE);
        } else {
            messageCountTextView.setVisibility(View.VISIBLE);
            messageCountTextView.setText("" + session.getHistoryMessageCount());
        }
        return itemView;
    }
}
