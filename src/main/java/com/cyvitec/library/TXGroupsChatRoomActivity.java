/*
 * Runs the chat screen for one session, either a group or a single peer, picked from the "session"
 * intent extra. onCreate loads the group or user record and picks a message manager by the
 * session's scope type. It then registers a listener on that manager, builds the views and loads
 * stored history on a background thread. Outgoing text, images, files, forwards and voice calls go
 * through that manager. Incoming events and call callbacks edit the shared messages list and
 * redraw it through refreshAdapter. The static session and currentScopeType fields are shared
 * across instances; finish resets currentScopeType, and finish and onDestroy unregister the
 * listeners.
 */
package com.cyvitec.library;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.resources.R;
import com.cyvitec.application.TXApplication;
import com.cyvitec.common.DataManager;
import com.cyvitec.library.emoji.EmojiClickListener;
import com.cyvitec.library.emoji.EmojiKeyboard;
import com.cyvitec.library.emoji.EmojiUtils;
import com.cyvitec.library.messaging.MessageListener;
import com.cyvitec.library.messaging.MessageManager;
import com.cyvitec.library.messaging.MessageSender;
import com.cyvitec.library.messaging.MessageSender2;
import com.cyvitec.library.messaging.SessionMessageBundle;
import com.cyvitec.library.view.OnChannelTurnListener;
import com.cyvitec.library.view.TXFlowLayoutView;
import com.cyvitec.library.view.XListView;
import com.cyvitec.library.view.XListViewCallback;
import com.cyvitec.model.TXFiles;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXMessage.TXMessageType;
import com.cyvitec.model.TXMessageAddAll;
import com.cyvitec.model.TXMessageComment;
import com.cyvitec.model.TXMessageFile;
import com.cyvitec.model.TXMessageFileUploaded;
import com.cyvitec.model.TXMessageImage;
import com.cyvitec.model.TXMessageNote;
import com.cyvitec.model.TXMessageText;
import com.cyvitec.model.TXMessageVoiceCall;
import com.cyvitec.model.TXMessageVoiceCallAction;
import com.cyvitec.model.TXSession;
import com.cyvitec.model.TXUser;
import com.cyvitec.nearby.voicecall.TXVoiceCallManager;
import com.cyvitec.nearby.voicecall.VoiceCallInfo;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.ChannelSelector;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TXGroupsChatRoomActivity extends TXBaseActivity {

    private static final int MAX_TEXT_LENGTH = 2000; //text message max length

    /**
     * Codes with the REQUEST_ prefix are passed to startActivityForResult and matched in
     * onActivityResult. Codes with the RESULT_ prefix are the result codes the picker screens must
     * return for their lists to be read. RESULT_CLOSE from the file picker closes this chat as
     * well.
     */
    public static final int RESULT_CLOSE = 8;
    public static final int REQUEST_CAMERA = 9;
    public static final int REQUEST_GROUP_INFO = 10;
    public static final int REQUEST_PHOTO_SELECT = 11;
    public static final int RESULT_PHOTO_SELECTED = 12;
    public static final int REQUEST_FILE_SELECT = 13;
    public static final int RESULT_FILE_SELECTED = 14;
    public static final int REQUEST_FORWARD = 15;
    public static final int REQUEST_GROUP_NICKNAME = 16;

    Button moreOptionBtn, sendBtn, emojiBtn;
    Button photoOptionBtn, fileOptionBtn, cameraOptionBtn;
    Button sdcardFileOptionBtn, listeningOptionBtn, speakingOptionBtn, voiceCallOptionBtn;
    EditText msgInput;
    View emojiLayout;
    RelativeLayout optionLayout;
    TXFlowLayoutView moreOptionLayout;

    XListView messageList;

    /**
     * Static, so every instance shares one value. onCreate and again onResume replace it from the
     * "session" intent extra. Almost every method branches on its scope type, session type or id,
     * so it must be set before the views are built.
     */
    public static TXSession session;

    TXGroup group;
    TXUser user;
    /**
     * Backing list for the adapter: refreshAdapter hands this same list over each time. Lookups by
     * messageId walk it from the end, so the newest matching entry is the one that gets changed.
     */
    List<TXMessage> messages = new ArrayList<TXMessage>();
    private MessageManager messageController;
    com.cyvitec.library.adapter.MessageAdapter chatAdapter;
    /**
     * Stamped as senderName on every outgoing message. onCreate sets it to the user's school
     * nickname. A group nickname that is not empty replaces it after the group nickname screen
     * returns.
     */
    String senderNickname = "";

    /**
     * Kept in the saved-instance bundle under "photo_uri", so a camera result still finds its file
     * after the activity is recreated.
     */
    Uri photoUri;

    /**
     * Stays -1 until onCreate copies session.indexID. It is used both to clear the unread count
     * and as sessionIndexID on every outgoing message.
     */
    int sessionIndex = -1;

    private RelativeLayout voiceCallTipLayout;
	
	/**
     * The scope type of current activity is being showed
     */
    public static int currentScopeType = -1;
    int groupId;
    /**
     * Delay in milliseconds before a panel is shown or hidden, which lets the soft keyboard show
     * or hide first so the two do not fight over the window.
     */
    private final long refreshDelay = 100;
    /**
     * Only meaningful in the default nearby channel. setupViews reads it from ChannelSelector, and
     * sendTextMessage sends to its negation.
     */
    int channelId = -1;

    /**
     * Scroll messages list to bottom
     */
    final void scrollToBottom() {
        // Queued on handler instead of scrolling at once, so it runs after the work already queued
        // on that handler, for example after the adapter refresh that just added rows.
        handler.post(new ScrollToBottomRunnable(this));
    }

    /**
     * Return to the main activity
     */
    final void backToMain() {
        // Unread count is cleared before leaving so the main screen shows none for this session.
        DataManager.getInstance().clearUnreadCount(sessionIndex);
        // Scope types 1 and 2 reopen the main activity with "back_to_start" set; any other scope
        // type only finishes.
        if (session.getScopeType() == 1) {
            Intent intent = new Intent();
            intent.putExtra("back_to_start", true);
            intent.setClass(this, TXMainActivity.class);
            startActivity(intent);

        } else if (session.getScopeType() == 2) {
            Intent intent = new Intent();
            intent.putExtra("back_to_start", true);
            intent.setClass(this, TXMainActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        backToMain();
    }

    /**
     * Mark the peer as a friend and update the pending friend requests
     */
    final void acceptFriendRequests() {

        // Relation type 1 is the value checkCanSend tests for in private chats, so after this call
        // file sends to the peer pass the friend check.
        user.setRelationType(1);
        
        // Every friend request in the list is marked processed, not only the newest. No adapter
        // refresh happens here.
        for (int i=messages.size() -1; i>=0; --i) {

            TXMessage msg = messages.get(i);
            if (msg.type == TXMessageType.MessageAddFriendsRequest) {
                msg.processStatus = TXMessage.TXProcessStatus_Processed;
            }
        }
    }
    
    /**
     * Chooses the text to copy by message type: text body, comment text as getCommentTextBase64
     * returns it, file name, or note content. Any other type puts an empty string on the
     * clipboard.
     */
    final void copyMessageText(TXMessage message) {
    
        String content = "";
        
        if (message.type == TXMessageType.MessageText) {
            content = ((TXMessageText)message).text;
        } else if (message.type == TXMessageType.MessageComment) {
            content = ((TXMessageComment)message).getCommentTextBase64();
        } else if (message.type == TXMessageType.MessageFile) {
            content = ((TXMessageFile)message).file.name;
        } else if (message.type == TXMessageType.MessageNotes) {
            content = ((TXMessageNote)message).content().content;
        }
        
        ClipboardManager clipboardManager = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(content);
    }

    /**
     * Refresh messages list.
     */
    final void refreshAdapter() {
        // The same list object is handed over on every call, then notifyDataSetChanged redraws the
        // rows.
        chatAdapter.setMessages(messages);
        chatAdapter.notifyDataSetChanged();
    }

    /**
     * Show the nearby title with the given channel.
     *
     * @param channel
     */
    void showChannelTitle(int channel) {
        // The title string takes the channel as its format argument.
        String title = String.format(AppConfig.getContext().getString(R.string.nearby_all_title), channel);
        titleText.setText(title);
    }

    /**
     * Toggle the option layout, hiding or showing the soft keyboard, with delay
     *
     * @param layout
     */
    void toggleOptionLayout(View layout) {
        // The toggleSoftInput argument means "hide". A GONE panel hides the keyboard and shows the
        // panel refreshDelay ms later. A visible panel shows the keyboard and hides the panels
        // after the same delay.
        if (layout.getVisibility() == View.GONE) {
            toggleSoftInput(true);
            new Handler().postDelayed(new PanelToggleRunnable(this, layout), refreshDelay);
            
        } else {
            toggleSoftInput(false);
            new Handler().postDelayed(new PanelHideRunnable(this), refreshDelay);
        }
    }

    /**
     * Apply an incoming message event to the messages list
     */
    void handleMessageEvent(SessionMessageBundle args) {

        // Events without a message are ignored entirely, including their timestamp.
        if (args.message != null) {

            // A timestamp separator, when present, goes into the list ahead of the message it
            // belongs to.
            if (args.timeStamp != null) {
                messages.add(args.timeStamp);
            }
            
            // An upload-finished event adds no row. It copies resourceUUID and processStatus onto
            // the existing message whose messageId matches getMessageID, searching from the
            // newest. Once one match is found, the search stops.
            if (((TXMessage) args.message).type == TXMessageType.MessageFileUploaded) {
                TXMessageFileUploaded message = (TXMessageFileUploaded)args.message;
                for (int i = messages.size() - 1; i >= 0; --i) {
                    if (messages.get(i).messageId.equals(message.getMessageID())) {
                        messages.get(i).resourceUUID = message.resourceUUID;
                        messages.get(i).processStatus = message.processStatus;
                        break;
                    }
                }
            } else if (((TXMessage) args.message).type == TXMessageType.MessageVoiceCallAction) {
                // A call action adds no row; it only moves the status of the call message named by
                // getSourceMessageID.
                TXMessageVoiceCallAction message = (TXMessageVoiceCallAction)args.message;
                for (int i = messages.size() - 1; i >= 0; --i) {
                    if (messages.get(i).messageId.equals(message.getSourceMessageID())) {
                        messages.get(i).processStatus = message.processStatus();
                        break;
                    }
                }
            } else {
                messages.add((TXMessage) args.message);
            }

            // The redraw happens for every non-null event, even when no matching row was found.
            refreshAdapter();
        }
    }

    /**
     * Handle long press event
     *
     * @param message
     */
    void showMessageOptions(TXMessage message) {
        // Each of the three checks decides whether one dialog item is shown. The dialog opens only
        // if at least one is true.
        boolean toCopy = canCopy(message);
        boolean toForward = canForward(message);
        boolean toDownload = canDownload(message);

        if (!toCopy && !toForward && !toDownload) {
            return;
        }

        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.setCanceledOnTouchOutside(true);
        dlg.setCancelable(true);

        LayoutInflater inflater = LayoutInflater.from(this);
        View dlgLayout = inflater.inflate(R.layout.layout_message_option_popup, null);
        TextView titleText = (TextView) dlgLayout.findViewById(R.id.alert_title);
        LinearLayout layoutCopy = (LinearLayout) dlgLayout.findViewById(R.id.copy);
        LinearLayout layoutForward = (LinearLayout) dlgLayout.findViewById(R.id.forward);
        LinearLayout layoutDownload = (LinearLayout) dlgLayout.findViewById(R.id.download);

        titleText.setText(message.senderName);
        // For a voice call message, only the call-back item is shown. The copy, forward and
        // download items stay hidden even when allowed.
        if (message.type == TXMessageType.MessageVoiceCall) {
            LinearLayout voicecall = (LinearLayout) dlgLayout.findViewById(R.id.voicecall);
            voicecall.setVisibility(View.VISIBLE);
            voicecall.setOnClickListener(new VoiceCallSendListener(this, dlg));
            // show comes before setContentView because AlertDialog installs its own content when
            // first shown. Setting the layout earlier would be overwritten.
            dlg.show();
            dlg.setContentView(dlgLayout);

            return;
        }

        if (toCopy) {
            layoutCopy.setVisibility(View.VISIBLE);
            layoutCopy.setOnClickListener(new DeleteMessageListener(this, message, dlg));
        }
        if (toForward) {
            layoutForward.setVisibility(View.VISIBLE);
            layoutForward.setOnClickListener(new ForwardMessageListener(this, message, dlg));
        }
        if (toDownload) {
            layoutDownload.setVisibility(View.VISIBLE);
            layoutDownload.setOnClickListener(new DownloadFileListener(this, message, dlg));
        }

        dlg.show();
        dlg.setContentView(dlgLayout);
    }

    /**
     * Every type except images and activity introductions can be copied. Message types with no
     * text still pass and copy an empty string.
     */
    private boolean canCopy(TXMessage message) {
        return message.type != TXMessageType.MessageImage && message.type != TXMessageType.MessageActivityIntroduction;
    }

    private boolean canForward(TXMessage message) {

        // Only messages that were sent successfully can be forwarded, and nothing in a scope 4
        // session can be.
        if (message.sendState != TXMessage.MESSAGE_SEND_SUCCESS || session.getScopeType() == 4) {
            return false;
        }

        // Files can be forwarded only in scope 1, and only once their status is processed, waiting
        // for download, downloading or download finished. For example, a sent file still uploading
        // is refused.
        if (message.type == TXMessageType.MessageFile) {
            if (session.getScopeType() != 1) {
                return false;
            }

            if (message.processStatus == TXMessage.TXProcessStatus_Processed ||
                message.processStatus == TXMessage.TXProcessStatus_WaitingDownload ||
                message.processStatus == TXMessage.TXProcessStatus_Downloading ||
                message.processStatus == TXMessage.TXProcessStatus_DownloadFinished) {
                return true;
            } else {
                return false;
            }
        }

        // Scope 1 forwards any non-file type. Other scopes forward only plain text. For example,
        // an image in a scope 2 chat gives false.
        return session.getScopeType() == 1 || (session.getScopeType() != 1 && message.type == TXMessageType.MessageText);
    }

    private boolean canDownload(TXMessage message) {
        // Download is offered only when the file was sent in scope 1 and a local path is recorded.
        // The file at that path must be gone, and the status must be processed or download
        // finished.
        return message.sendState == TXMessage.MESSAGE_SEND_SUCCESS  //message is sent
                && session.getScopeType() == 1
                && message.type == TXMessageType.MessageFile
                && !AppUtils.isEmpty(((TXMessageFile)message).file.localPath)  //message has filePath
                && !AppUtils.fileExists(((TXMessageFile)message).file.localPath)  //local file is missing
                && (message.processStatus == TXMessage.TXProcessStatus_Processed ||
                    message.processStatus == TXMessage.TXProcessStatus_DownloadFinished);  //message is ready for download
    }

    /**
     * Forward a message
     *
     * @param message
     * @param selected
     */

    private void forwardMessage(TXMessage message, List<Integer> selected) {
        // The id list mixes group ids with negated user ids, as built in onActivityResult. An
        // empty selection shows a toast instead of sending.
        if (selected.size() > 0) {
            messageController.sendToGroups(message, selected);
        } else {
            ToastUtil.showToast(this, R.string.message_forward_empty);
        }
    }

    void startVoiceCall(TXMessageVoiceCall message) {

        // Scopes 2 and 4 first check that the peer is reachable. Peer ids are the session id
        // negated, for example session -42 gives peer 42. An offline peer gets a dialog and no
        // call.
        if (session.getScopeType() == 2
                || session.getScopeType() == 4) {
            boolean isOnLine = ((TXApplication) getApplication()).getNearbyService().isPeerAvailable(-session.getId());
            if (!isOnLine) {
                AppUtils.showConfirmDialog(this, null, 
                    getString(R.string.hotspot_user_offline), 
                    getString(R.string.ok),
                    "", new CloseDialogListener(this), null);

                return;
            }
        }

        // The peer is looked up in every scope; scope 1 skips the availability check above.
        TXUser peer = ((TXApplication) getApplication()).getNearbyService().findPeer(-session.getId());
        TXVoiceCallManager voiceCallManager = ((TXApplication) getApplication()).getVoiceCallManager();
        // An active call with this same peer only reopens the call screen. An active call with
        // anyone else shows the busy dialog. A busy phone line shows a warning. Only when nothing
        // is active does a new outgoing call start and the call screen open.
        if (voiceCallManager.isActive()) {
            if (voiceCallManager.getCurrentCall().peer.getId() == peer.getId()) {
                Intent intent = new Intent();
                intent.setClass(this, TXVoiceCallActivity.class);
                startActivity(intent);
            } else {
                AppUtils.showConfirmDialog(this, null,
                        getString(R.string.voicecall_busying),
                        getString(R.string.ok),
                        "", new ConfirmDismissListener(this), null);
            }
        } else if (voiceCallManager.isPhoneBusy()) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.nearby_system_calling_title)
                    .setMessage(R.string.nearby_system_calling_warning)
                    .setPositiveButton(R.string.confirm, null)
                    .create().show();
        } else {
            ((TXApplication) getApplication()).getVoiceCallManager().startCall(new VoiceCallInfo(peer, true, message));
            Intent intent = new Intent();
            intent.setClass(this, TXVoiceCallActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Check if the peer can be sent to, showing a hint if not
     *
     * @param checkFriend whether a private chat needs the peer to be a friend
     * @return
     */
    private boolean checkCanSend(boolean checkFriend) {
        // Java binds && tighter than ||. So sending is allowed when the scope is neither 2 nor 4,
        // or when the peer is reachable. For example, scope 1 always gets past this test, while
        // scope 2 with the peer away goes to the offline branch.
        boolean canSend;
        if (session.getScopeType() != 2 && session.getScopeType() != 4
                || ((TXApplication) getApplication()).getNearbyService().isPeerAvailable(-session.getId())) {
            // Checked only for private sessions (type 2) when the caller asks for it. A peer whose
            // relation type is not 1 gets a toast naming them, and the send is refused.
            if (checkFriend && session.getSessionType() == 2 && user.getRelationType() != 1) {
                ToastUtil.showToast(this, String.valueOf(user.getNickName())
                        + getResources().getString(R.string.nearby_message_sendfile_notFriend));
                canSend = false;
            } else {
                canSend = true;
            }
        } else {
            // The offline dialog differs by scope. Scope 2 offers confirm (confirmListener) and
            // cancel, while scope 4 only offers OK. Either way the result is false.
            if (session.getScopeType() == 2) {
                AppUtils.showConfirmDialog(this, null,
                        getString(R.string.nearby_user_offline),
                        getString(R.string.confirm1),
                        getString(R.string.cancel1), confirmListener, new DialogDismissListener2(this));
            } else if (session.getScopeType() == 4) {
                AppUtils.showConfirmDialog(this, null,
                        getString(R.string.hotspot_user_offline),
                        getString(R.string.ok),
                        "", new DismissDialogListener(this), null);
            }
            canSend = false;
        }
        return canSend;
    }

    /**
     * The picked images arrive as ready TXMessageImage objects. Only the addressing, sender,
     * state, time and session fields are filled in here before they are handed to the manager in
     * one batch.
     */
    void sendImages(List<TXMessageImage> selected) {

        if (selected == null) {
            return;
        }

        for (TXMessageImage image : selected) {
            image.postTo = session.getId();
            image.senderID = UserSession.getInstance().user.getId();
            image.senderName = senderNickname;
            image.sendState = TXMessage.MESSAGE_SENDING;
            image.scopeType = session.getScopeType();
            image.messageDate = AppUtils.currentTime();
            image.sessionIndexID = sessionIndex;
        }

        messageController.uploadImages(selected);
    }

    /**
     * A null list from the picker is ignored. The local list named messages shadows the field, so
     * the displayed list is untouched here.
     */
    private void sendFiles(List<TXFiles> selected) {

        if (selected == null) {
            return;
        }

        List<TXMessageFile> messages = new ArrayList<TXMessageFile>();
        for (TXFiles file : selected) {

            // Each picked file gets a new message with a fresh UUID, the same addressing fields as
            // text messages, and this user as the file's creator.
            TXMessageFile mess = new TXMessageFile(file);

            mess.messageId = AppUtils.generateUuid().toString();
            mess.postTo = session.getId();
            mess.senderID = UserSession.getInstance().user.getId();
            mess.senderName = senderNickname;
            mess.sendState = TXMessage.MESSAGE_SENDING;
            mess.scopeType = session.getScopeType();
            mess.messageDate = AppUtils.currentTime();
            mess.sessionIndexID = sessionIndex;
            mess.file.creatorId = UserSession.getInstance().user.getId();

            messages.add(mess);
        }

        messageController.uploadFiles(messages);
    }

    final void sendTextMessage()  {

        // The input goes through EmojiUtils.parseEmojiText first. Input that is empty after
        // trimming, such as only spaces, just clears the field.
        String text = EmojiUtils.parseEmojiText(msgInput.getText(), this);
        String trimmed = text.trim();
        if (AppUtils.isEmpty(trimmed)) {
            msgInput.setText("");
            return;
        }

        // The group command check runs before the length check and uses the trimmed text, so "
        // #tjcy# " is handled as the command. The length check and the sent body use the untrimmed
        // text. A rejected long text stays in the field.
        if (sendAddAllCommand(trimmed) || isTextTooLong(text)) {
            return;
        }

        String uuid = AppUtils.generateUuid().toString();
        TXMessageText message = new TXMessageText(text);

        message.senderName = senderNickname;
        message.senderID = UserSession.getInstance().user.getId();
        message.postTo = session.getId();
        message.scopeType = session.getScopeType();
        message.messageId = uuid;
        message.text = text;
        message.sendState = TXMessage.MESSAGE_SENDING;
        message.messageDate = AppUtils.currentTime();
        message.sessionIndexID = sessionIndex;

        // In the default nearby channel, the receiver choice in ChannelSelector is reset. The
        // manager is cast to MessageSender2 because only the nearby sender is used there, and the
        // text goes to -channelId. Every other session goes through onText.
        if (isDefaultChannel()) {
            ChannelSelector.getInstance().resetReceiver();
            MessageSender2 ms = (MessageSender2)messageController;
            // channelId is taken from ChannelSelector when the view was set up, and the scope
            // listener updates it, so the text is addressed to that channel negated, e.g. channel 3 becomes -3.
            ms.sendTextTo(message, -channelId);
        } else {
            messageController.onText(message);
        }

        // The field is cleared only after a send is handed to the manager.
        msgInput.setText("");
    }

    /**
     * The default channel is a scope 2 session with id 0. setupViews gives the same case a channel
     * title and hides the extra options.
     */
    final boolean isDefaultChannel() {
        return  session.getScopeType() == 2
                && session.getId() == 0;
    }

    /**
     * Send a TXMessageAddAll if the text is the group command.
     *
     * @param text
     * @return true if the command was sent
     */
    private boolean sendAddAllCommand(String text) {
        // The command is recognized only in multi mode, in a scope 1 group session with a loaded
        // group. The group type must be "0", the trimmed text must equal the literal command in
        // any letter case, and AppUtils.isSameUserName must pass for this user.
        if (AppConfig.getMode() == SelectionMode.MODE_MULTI
                && session.getScopeType() == 1
                && session.getSessionType() == 1
                && group != null) {
            String groupType = group.getGroupType();
            String inputText = text.toLowerCase();
            if (groupType.equals("0") && inputText.equals("#tjcy#")
                    && AppUtils.isSameUserName(this, UserSession.getInstance().user)) {
                TXMessageAddAll message = new TXMessageAddAll(session.getId());

                message.senderName = senderNickname;
                message.senderID = UserSession.getInstance().user.getId();
                message.postTo = session.getId();
                message.scopeType = session.getScopeType();
                message.messageId = AppUtils.generateUuid().toString();
                message.sendState = TXMessage.MESSAGE_SENDING;
                message.messageDate = AppUtils.currentTime();
                message.sessionIndexID = sessionIndex;

                // The manager's onAddAll gets a TXMessageAddAll instead of a text message.
                // Returning true stops sendTextMessage before its own send.
                messageController.onAddAll(message);
                // 清空输入框
                msgInput.setText("");

                return true;
            }
        }
        return false;
    }

    /**
     * @param text
     * @return
     */
    private boolean isTextTooLong(String text) {
        // 连接中群长度不限制, 非连接中群限制2000个字
        if (session.getScopeType() != 1 && text.length() > MAX_TEXT_LENGTH) {
            // For example, 2001 characters in a scope 2 chat shows this dialog and returns true,
            // so nothing is sent. In scope 1 any length passes.
            AlertDialog.Builder btnDialog = new AlertDialog.Builder(
                    this);
            btnDialog.setMessage(R.string.message_text_length_limit);
            btnDialog.setPositiveButton(R.string.confirm, new DismissOnClickListener(this));
            btnDialog.show();

            return true;
        }
        return false;
    }

    /**
     * Show/Hide soft keyboard
     * @param hide
     */
    void toggleSoftInput(boolean hide) {
        // hide true removes the keyboard using msgInput's window token. hide false forces it open
        // for msgInput.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (!hide) {
            imm.showSoftInput(msgInput, InputMethodManager.SHOW_FORCED);
        } else {
            imm.hideSoftInputFromWindow(msgInput.getWindowToken(), 0);
        }
    }

    final void loadChatHistory() {
        // The stored history is loaded off the UI thread.
        new Thread(new ChatHistoryLoader(this)).start();
    }

    /**
     * Pick files to send, hiding the option panels
     */
    final void selectFilesToSend() {
        // The picker opens first, then any open panel is closed and the emoji button goes back to
        // its open icon. The result arrives under REQUEST_FILE_SELECT.
        Intent intent = new Intent();
        intent.setClass(this, TXFilesSendActivity.class);
        startActivityForResult(intent, REQUEST_FILE_SELECT);
        if (optionLayout.getVisibility() != View.GONE) {
            optionLayout.setVisibility(View.GONE);
            moreOptionLayout.setVisibility(View.GONE);
            emojiLayout.setVisibility(View.GONE);
            emojiBtn.setBackgroundResource(R.drawable.sticker_open_btn_selector);
        }
    }

    /**
     * Pick files from the SD card, hiding the option panels
     */
    final void selectSdcardFiles() {
        // Uses the same request code as the file picker, so both browsers' results go through the
        // same sendFiles path.
        Intent intent = new Intent();
        intent.setClass(this, TXSDCardBrowserActivity.class);
        startActivityForResult(intent, REQUEST_FILE_SELECT);
        if (optionLayout.getVisibility() != View.GONE) {
            optionLayout.setVisibility(View.GONE);
            moreOptionLayout.setVisibility(View.GONE);
            emojiLayout.setVisibility(View.GONE);
            emojiBtn.setBackgroundResource(R.drawable.sticker_open_btn_selector);
        }
    }

    /**
     * Needs session set and the content view inflated. It creates chatAdapter, which
     * refreshAdapter and the message listener rely on, so onCreate calls it before loading
     * history.
     */
    private void setupViews() {

        // Setup the title bar
        setTitleWithStyle(session.getName(), session.getScopeType());
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        leftButton.setText(R.string.groups_back_btn_text);
        rightButton.setBackgroundResource(R.drawable.group_info_ic);

        msgInput = (EditText) findViewById(R.id.groups_chart_room_msg_input);
        moreOptionLayout = (TXFlowLayoutView) findViewById(R.id.groups_chart_room_option_more_layout);
        moreOptionBtn = (Button) findViewById(R.id.groups_chart_room_more_option_btn);
        sendBtn = (Button) findViewById(R.id.groups_chart_room_send_btn);
        photoOptionBtn = (Button) findViewById(R.id.groups_chart_room_option_photo);
        fileOptionBtn = (Button) findViewById(R.id.groups_chart_room_option_file);
        cameraOptionBtn = (Button) findViewById(R.id.groups_chart_room_option_camera);
        sdcardFileOptionBtn = (Button) findViewById(R.id.groups_chart_room_option_file_from_sdcard);
        listeningOptionBtn = (Button) findViewById(R.id.groups_chart_room_option_listening);
        speakingOptionBtn = (Button) findViewById(R.id.groups_chart_room_option_speaking);
        voiceCallOptionBtn = (Button) findViewById(R.id.groups_chart_room_option_voice_call);
        emojiLayout = findViewById(R.id.groups_chart_room_emoji_layout);
        emojiBtn = (Button) findViewById(R.id.groups_chart_room_emoji_btn);
        optionLayout = (RelativeLayout) findViewById(R.id.groups_chart_room_option);

        messageList = (XListView) findViewById(R.id.groups_chart_room_messages);

        if (session.getSessionType() == 2) {
            rightButton.setBackgroundResource(R.drawable.personal_info_ic);
        }

        // Pull-to-refresh is on and pull-to-load is off for the list. The refresh callbacks go to
        // scrollListener.
        chatAdapter = new com.cyvitec.library.adapter.MessageAdapter(this, session);
        messageList.setPullRefreshEnabled(true);
        messageList.setPullLoadEnabled(false);
        messageList.setAdapter(chatAdapter);
        messageList.setOnTouchListener(touchListener);
        messageList.setOnItemClickListener(itemClickListener);
        messageList.setOnItemLongClickListener(itemLongClickListener);
        messageList.setRefreshListener(scrollListener);

        // setCompoundDrawables draws nothing without bounds, so the icon gets its own minimum size
        // first.
        Drawable backIcon = getResources().getDrawable(R.drawable.back);
        backIcon.setBounds(0, 0, backIcon.getMinimumWidth(), backIcon.getMinimumHeight());
        leftButton.setCompoundDrawables(backIcon, null, null, null);
        // This replaces the back text set at the top. Scopes 2 and 4 replace it again below.
        leftButton.setText(R.string.message);
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);
        msgInput.setOnClickListener(clickListener);
        msgInput.setLongClickable(true);
        msgInput.addTextChangedListener(new SendButtonTextWatcher(this));
        moreOptionBtn.setOnClickListener(clickListener);
        sendBtn.setOnClickListener(clickListener);
        photoOptionBtn.setOnClickListener(clickListener);
        fileOptionBtn.setOnClickListener(clickListener);
        cameraOptionBtn.setOnClickListener(clickListener);
        sdcardFileOptionBtn.setOnClickListener(clickListener);
        listeningOptionBtn.setOnClickListener(clickListener);
        speakingOptionBtn.setOnClickListener(clickListener);
        voiceCallOptionBtn.setOnClickListener(clickListener);
        emojiBtn.setOnClickListener(clickListener);

        // Scope 1 sessions offer neither the listening option nor voice calls.
        if (session.getScopeType() == 1) {
            listeningOptionBtn.setVisibility(View.GONE);
            voiceCallOptionBtn.setVisibility(View.GONE);
        }

        // The tip starts hidden. updateVoiceCallTip, run on every resume and call state change,
        // decides when it shows.
        voiceCallTipLayout = (RelativeLayout) findViewById(R.id.layout_voicecalltip);
        voiceCallTipLayout.setVisibility(View.GONE);
        voiceCallTipLayout.setOnClickListener(new VoiceCallButtonListener(this));

        new EmojiKeyboard(this, emojiLayout).setClickListener(emojiListener);

        // The same view is looked up again. A view keeps a single click listener, so this one
        // replaces the listener set just above.
        voiceCallTipLayout = (RelativeLayout) findViewById(R.id.layout_voicecalltip);
        voiceCallTipLayout.setOnClickListener(new VoiceCallStartListener(this));

        // Nearby and hotspot sessions use their own background and back text
        if (session.getScopeType() != 1) {
            View view = findViewById(R.id.layout_chartroom);
            if (session.getScopeType() == 2) {
                view.setBackgroundResource(R.drawable.nearby);
                leftButton.setText(R.string.tongxiao);
            } else if (session.getScopeType() == 4) {
                view.setBackgroundResource(R.drawable.hotspot_bg);
                leftButton.setText(R.string.nearby_hotspot);
            }
            
            // Session id 0 hides the extra options button and the info button, in both scope 2 and
            // scope 4.
            if (session.getId() == 0) {
                moreOptionBtn.setVisibility(View.GONE);
                rightButton.setVisibility(View.GONE);
                
                if (session.getScopeType() == 2) {
                    
                    // In the scope 2 default channel, the title gets a down arrow and opens the
                    // chat options when tapped. The current channel is read and shown, and
                    // channelListener is registered; finish and onDestroy remove it.
                    Drawable arrow = AppConfig.getContext().getResources().getDrawable(R.drawable.channel_down);
                    arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
                    titleText.setCompoundDrawables(null, null, arrow, null);
                    titleText.setOnClickListener(new ChatOptionsClickListener(this));
                    
                    channelId = ChannelSelector.getInstance().getChannelId();
                    showChannelTitle(channelId);
                    ChannelSelector.getInstance().addListener(channelListener);
                    ((TXApplication) AppConfig.getContext()).getNearbyService().refreshUsers();
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pending camera target so onCreate can restore it if the activity is recreated
        // while the camera is open.
        outState.putParcelable("photo_uri", photoUri);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photo_uri");
        }
        setContentView(R.layout.layout_groups_chart_room);

        // Everything below depends on this extra; session is used to build the notification id
        // before the null check further down.
        session = (TXSession) getIntent().getSerializableExtra("session");

        //Cancel the notification
        NotificationManager notificationMgr = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationMgr != null) {
            // The notification id is the session index plus 2, for example index 5 cancels
            // notification 7. onResume repeats this.
            notificationMgr.cancel(session.indexID + 2);
        }

        if (session != null) {
            senderNickname = UserSession.getInstance().user.getSchoolNickname();
            if (session.getSessionType() == 1) {
                // For group sessions, a group missing from DataManager is replaced by a
                // placeholder holding only the session's id and name.
                group = DataManager.getInstance().getGroup(session.getId(), UserSession.getInstance().user.getId());
                if (group == null) {
                    group = new TXGroup();
                    group.setId(session.getId());
                    group.setName(session.getName());
                }
            } else if (session.getSessionType() == 2) {
                // For private sessions, the peer's user id is the session id negated, for example
                // session -42 loads user 42. A missing user becomes a placeholder with that id and
                // the session name.
                user = DataManager.getInstance().getUser(-session.getId(), UserSession.getInstance().user.getId(), UserSession.getInstance().schoolId);
                if (user == null) {
                    user = new TXUser(-session.getId(), session.getName());
                }
            }

            sessionIndex = session.indexID;
            // Static and shared with other code. finish sets it back to -1.
            currentScopeType = session.getScopeType();

            // Scope 1 uses the application's message sender, which finish resets. Other scopes use
            // the nearby sender, which sendTextMessage casts to MessageSender2.
            if (session.getScopeType() == 1) {
                messageController = ((TXApplication)getApplication()).getMessageSender();
            } else {
                messageController = ((TXApplication)getApplication()).getNearbySender();
            }
            // The listener is removed again in finish, and in onDestroy for exit paths that skip
            // finish.
            messageController.addListener(messageObserver);
            // setupViews must come before loadChatHistory, since redraws go through the
            // chatAdapter it creates. The unread count is cleared once history loading has
            // started.
            setupViews();
            loadChatHistory();
            DataManager.getInstance().clearUnreadCount(sessionIndex);

        }
    }

    @Override
    protected void onPause() {
        // Hides the keyboard before the activity loses focus.
        toggleSoftInput(true);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The session is read again from the intent on each resume, so the static field is back to
        // this screen's session even if another instance replaced it.
        session = (TXSession) getIntent().getSerializableExtra("session");
        //Cancel the notification
        NotificationManager notificationMgr = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationMgr != null) {
            notificationMgr.cancel(session.indexID + 2);
        }
        
        // The call may have started or ended while the screen was away, so the tip is recomputed.
        updateVoiceCallTip();
    }

    @Override
    public void finish() {
        // The shared scope type is reset and both listeners are unregistered before the activity
        // closes.
        currentScopeType = -1;
        messageController.removeListener(messageObserver);
        ChannelSelector.getInstance().removeListener(channelListener);
        // Only scope 1 uses MessageSender, so only it is reset. Other scopes leave the nearby
        // sender untouched.
        if (session.getScopeType() == 1) {
            ((MessageSender) messageController).reset();
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        messageController.removeListener(messageObserver);
        ChannelSelector.getInstance().removeListener(channelListener);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The group info screen may return the group so its new name becomes the title. RESULT_OK
        // closes this chat too.
        if (requestCode == REQUEST_GROUP_INFO) {
            if (data != null) {
                TXGroup group = (TXGroup) data.getSerializableExtra("groupinfo");
                setTitleText(group.getName());
            }

            if (resultCode == Activity.RESULT_OK) {
                finish();
            }

        } else if (requestCode == REQUEST_PHOTO_SELECT && resultCode == RESULT_PHOTO_SELECTED) {
            // The picker returns ready image messages under "photo_select_list", and sendImages
            // ignores a null list.
            List<TXMessageImage> selected = (List<TXMessageImage>) data.getSerializableExtra("photo_select_list");
            sendImages(selected);

        } else if (requestCode == REQUEST_FILE_SELECT) {
            // File pickers return TXFiles under "file_select_list". RESULT_CLOSE closes this chat
            // as well.
            if (resultCode == RESULT_FILE_SELECTED) {
                List<TXFiles> selected = (List<TXFiles>) data.getSerializableExtra("file_select_list");
                sendFiles(selected);
            } else if (resultCode == RESULT_CLOSE) {
                finish();
            }
        } else if (requestCode == REQUEST_CAMERA) {
            // The photo is read from the photoUri chosen before the camera opened. Its path is
            // handed to the manager as a one-item list. With no uri, a toast is shown.
            if (resultCode == Activity.RESULT_OK) {
                if (photoUri != null) {
                    List<String> photoPaths = new ArrayList<String>();
                    photoPaths.add(photoUri.getPath());
                    messageController.loadImageInfos(photoPaths);
                } else {
                    ToastUtil.showToast(this, "Fail to get photo");
                }
            }
        } else if (requestCode == REQUEST_FORWARD) {

            // Groups keep their ids and users are negated. For example, group 7 and user 42 become
            // [7, -42]. A missing message ends here without a toast.
            if (resultCode == Activity.RESULT_OK) {

                TXMessage message = (TXMessage) data.getSerializableExtra("forward_message");
                if (message == null) {
                    return;
                }

                List<TXGroup> groups = (List<TXGroup>) data.getSerializableExtra("select_contact_group");
                List<TXUser> users = (List<TXUser>) data.getSerializableExtra("select_contact_personal");

                List<Integer> ids = new ArrayList<Integer>();
                if (groups != null) {
                    for (TXGroup group : groups) {
                        ids.add(group.getId());
                    }
                }

                if (users != null) {
                    for (TXUser user : users) {
                        ids.add(-user.getId());
                    }
                }
                forwardMessage(message, ids);
            }
        } else if (requestCode == REQUEST_GROUP_NICKNAME) {

            // After the nickname screen, a group session reloads its group and takes a non-empty
            // group nickname as senderNickname.
            if (session.getSessionType() == 1) {
                group = DataManager.getInstance().getGroup(session.getId(), 
                            UserSession.getInstance().user.getId());
                if (group != null && !AppUtils.isEmpty(group.getNickName())) {
                    senderNickname = group.getNickName();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The four call callbacks differ only in the status written onto the current call's message.
     */
    @Override
    public void onCallRejected() {
        updateVoiceCallStatus(TXMessage.TXProcessStatus_Rejected);
    }

    @Override
    public void onCallHangup() {
        updateVoiceCallStatus(TXMessage.TXProcessStatus_Finished);
    }

    @Override
    public void onCallCancelled() {
        updateVoiceCallStatus(TXMessage.TXProcessStatus_Cancelled);
    }

    @Override
    public void onCallNoReply() {
        updateVoiceCallStatus(TXMessage.TXProcessStatus_NoReply);
    }

    @Override
    public void onCallMessage(String message) {
        // The current call's message is found in the list by messageId from the newest. Its
        // content is refreshed from info.message and the list is redrawn once.
        VoiceCallInfo info = ((TXApplication)getApplication()).getVoiceCallManager().getCurrentCall();
        if (info != null && info.message != null) {
            TXMessageVoiceCall msg = info.message;
            for (int i = messages.size() - 1; i >= 0; --i) {
                if (messages.get(i).messageId.equals(msg.messageId)) {
                    ((TXMessageVoiceCall)messages.get(i)).updateContent((String) msg.content());
                    refreshAdapter();
                    break;
                }
            }
        }
    }

    /**
     * The tip is updated before the status, so it reflects the new call state even when the call's
     * message is not in this list.
     */
    private void updateVoiceCallStatus(int callState) {

        updateVoiceCallTip();

        VoiceCallInfo info = ((TXApplication)getApplication()).getVoiceCallManager().getCurrentCall();
        if (info != null && info.message != null) {
            TXMessageVoiceCall msg = info.message;
            for (int i = messages.size() - 1; i >= 0; --i) {
                if (messages.get(i).messageId.equals(msg.messageId)) {
                    ((TXMessageVoiceCall)messages.get(i)).processStatus = callState;
                    refreshAdapter();
                    break;
                }
            }
        }
    }

    /**
     * Show/Hide voice call tip
     */
    private void updateVoiceCallTip() {
        // The tip is shown only for non-scope-1 private sessions with an active call whose peer is
        // this screen's user. In every other case it is hidden.
        boolean showTip = false;

        if (session.getScopeType() != 1
                && session.getSessionType() != 1) {

            TXVoiceCallManager callMgt = ((TXApplication)getApplication()).getVoiceCallManager();
            if (callMgt.isActive()) {
                if (user.getId() == callMgt.getCurrentCall().peer.getId()) {
                    showTip = true;
                }
            }

            if (showTip) {
                voiceCallTipLayout.setVisibility(View.VISIBLE);
            } else {
                voiceCallTipLayout.setVisibility(View.GONE);
            }
        } else {
            voiceCallTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * button click listener
     */
    @SuppressLint("HandlerLeak")
    View.OnClickListener clickListener = new ChatRoomClickListener2(this);

    /**
     * The positive listener of the nearby offline dialog
     */
    DialogInterface.OnClickListener confirmListener = new OpenGroupChatListener(this);

    /**
     * Built along with the activity. scrollToBottom posts its runnable here.
     */
    Handler handler = new GroupsChatHandler(this);

    /**
     * The touch listener of message list
     */
    View.OnTouchListener touchListener = new TouchHidePanelListener(this);

    /**
     * The item click listener of message list
     */
    AdapterView.OnItemClickListener itemClickListener = new MessageItemClickListener(this);

    /**
     * The item long click listener of message list
     */
    AdapterView.OnItemLongClickListener itemLongClickListener = new MessageItemLongClickListener(this);

    /**
     * Emoji input listener
     */
    EmojiClickListener emojiListener = new EmojiInputListener2(this);

    /**
     * The refresh listener of message list
     */
    XListViewCallback scrollListener = new PanelEventAdapter(this);

    /**
     * The channel change listener, registered for the nearby default channel
     */
    OnChannelTurnListener channelListener = new ScopeChangeListener(this);

    /**
     * The message listener
     */
    MessageListener messageObserver = new ChatRoomMessageListener(this);

    Handler uiHandler = new ChatRoomInfoHandler(this);

    /**
     * The loading dialog opens before the background thread starts. It is not closed in this
     * method.
     */
    public void fetchGroupProfile() {
        // The loading dialog shows while the group profile loads on a background thread.
        LoadingDialog.show(this, R.string.progress_loading);
        new Thread(new FetchGroupProfileRunnable(this)).start();
    }

    /**
     * A null list gives false.
     */
    final boolean isListAtEnd() {
        if (messages == null) {
            return false;
        }

        // The end is reached when the last visible position equals the message count. For example,
        // with 10 messages this is true only when position 10 is visible.
        return (messageList.getLastVisiblePosition() == (messages.size()));
    }
}
