/*
 * Shows the user's conversation sessions in a swipe-to-delete list, with an unread-message badge
 * and back and contacts buttons in the title bar. Each onResume reloads the sessions from
 * DataManager and registers messageListener with whichever of the two message senders exists, and
 * onDestroy removes it from both. When started with the SharedFile extra set, it records the
 * application's shared file in the database and file cache, then opens TXContactsActivity to pick
 * recipients. The picked groups or people come back through onActivityResult and are handed to
 * SessionSyncTask on a background thread behind a loading dialog.
 */
package com.cyvitec.library;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.application.TXApplication;
import com.cyvitec.common.DataManager;
import com.cyvitec.image.ImageLoader;
import com.cyvitec.library.messaging.MessageListener;
import com.cyvitec.library.messaging.MessageSender;
import com.cyvitec.library.messaging.MessageSender2;
import com.cyvitec.library.view.ItemActionListener;
import com.cyvitec.library.view.SwipeTouchListener;
import com.cyvitec.model.TXBaseItem;
import com.cyvitec.model.TXFiles;
import com.cyvitec.model.TXMessageFile;
import com.cyvitec.model.TXSession;
import com.cyvitec.model.TXUser;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.FileManager;
import com.cyvitec.util.FileUtils;
import com.cyvitec.util.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Also serves as the swipe listener's ItemActionListener: every row may be swiped, and a delete
 * click removes that session.
 */
public class TXMessageActivity extends TXBaseActivity implements ItemActionListener {
    private TextView unreadCountView;

    private ListView sessionList;
    private SwipeTouchListener swipeDeleteListener;

    /**
     * Swapped for a new list by loadSessions and shrunk by onDeleteClicked, so list positions
     * index this list.
     */
    List<TXSession> sessions = new ArrayList<>();
    SessionListAdapter sessionAdapter;
    ImageLoader imageLoader;

    /**
     * Set only by sendSharedFile and null until then; onCreate reads its id right after that call.
     */
    TXFiles sharedFile;

    @SuppressLint(value = "HandlerLeak")
    Handler handler = new MessageHandler(this);

    private void initTitleBar(View layoutView) {
        setTitleAndStyle(ResourceIds2.outside_school, 1);

        // The view has to be found before updateUnreadCount runs, because that method writes to
        // it.
        unreadCountView = (TextView) findViewById(ResourceIds.session_message_count);
        updateUnreadCount();

        Drawable btn_bg = this.getResources().getDrawable(DrawableIds.back);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size first.
        btn_bg.setBounds(0, 0, btn_bg.getMinimumWidth(), btn_bg.getMinimumHeight());
        leftButton = (Button) layoutView.findViewById(ResourceIds.titlebar_left_button);
        leftButton.setCompoundDrawables(btn_bg, null, null, null);
        leftButton.setText(ResourceIds2.tongxiao);
        leftButton.setOnClickListener(new BackToMainClickListener(this));

        rightButton = (Button) layoutView.findViewById(ResourceIds.titlebar_right_button);
        rightButton.setBackgroundResource(DrawableIds.ic_new_session);
        rightButton.setOnClickListener(new ContactsClickListener(this));

        unreadCountView = (TextView) findViewById(ResourceIds.session_message_count);
    }

    private void initSessionList(View layoutView) {
        sessionAdapter = new SessionListAdapter(this);
        sessionList = (ListView) layoutView.findViewById(ResourceIds.sessionList);
        sessionList.setAdapter(sessionAdapter);
        sessionList.setOnItemClickListener(itemClickListener);

        // One SwipeTouchListener takes the list's touch events and also supplies its scroll
        // listener, so one object sees both.
        swipeDeleteListener = new SwipeTouchListener(sessionList, this);
        // set the deletion title
        swipeDeleteListener.setDeleteText(getResources().getString(ResourceIds2.delete));
        sessionList.setOnTouchListener(swipeDeleteListener);
        sessionList.setOnScrollListener(swipeDeleteListener.getScrollListener());
    }

    /**
     * Field initializers run before onCreate, so this listener already exists when initSessionList
     * attaches it.
     */
    AdapterView.OnItemClickListener itemClickListener = new SessionItemClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup mainLayout = (ViewGroup) LayoutInflater.from(this).inflate(
                LayoutIds.layout_groups_main, null);
        setContentView(mainLayout);

        imageLoader = new ImageLoader(this);
        initTitleBar(mainLayout);
        initSessionList(mainLayout);

        // The path is the application's shared file path. When it is null, no file
        // record is made and the picker is not opened.
        if (getIntent().getBooleanExtra("SharedFile", false)) {
            String fileName = ((TXApplication) getApplication()).getSharedFilePath();
            if (fileName != null) {
                // Must come before the intent is built, because it creates the sharedFile whose id
                // is passed on below.
                sendSharedFile(fileName);

                Intent intent = new Intent();
                intent.setClass(this, TXContactsActivity.class);
                intent.putExtra("select_contact_mode_with_title", true);
                intent.putExtra("select_contact_mode", true);
                intent.putExtra("SharedFile", sharedFile.id);

                intent.putExtra("scope_type", 1);
                // The picked contacts come back through onActivityResult.
                startActivityForResult(intent, 1);
            }
        }
    }

    @SuppressLint(value = "SimpleDateFormat")
    MessageListener messageListener = new ChatMessageReceiver(this);

    @Override
    public void onDestroy() {
        // Either sender may be null, so each is checked before the listener is removed.
        MessageSender helper = ((TXApplication) this.getApplication()).getMessageSender();
        if (helper != null) {
            helper.removeListener(messageListener);
        }

        MessageSender2 helper2 = ((TXApplication) this.getApplication()).getNearbySender();
        if (helper2 != null) {
            helper2.removeListener(messageListener);
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sessions are reloaded on every resume, so the list also picks up changes made while
        // another screen was showing.
        loadSessions();

        MessageSender helper = ((TXApplication) this.getApplication()).getMessageSender();
        if (helper != null) {
            helper.addListener(messageListener);
        }

        MessageSender2 helper2 = ((TXApplication) this.getApplication()).getNearbySender();
        if (helper2 != null) {
            helper2.addListener(messageListener);
        }
    }

    final void loadSessions() {
        sessions = DataManager.getInstance().getSessions(UserSession.getInstance().user.getId(), 1,
                UserSession.getInstance().schoolId);
        // Instead of updating the adapter here, it posts the message code 15 to the handler.
        handler.sendEmptyMessage(15);
    }

    final void refreshSessionList() {
        sessionAdapter.notifyDataSetChanged();
    }

    final void updateUnreadCount() {
        int unread_count = DataManager.getInstance().countUnreadMessages(2,
                UserSession.getInstance().user.getId());
        // A count of 3 shows the badge with "3"; zero or less hides it.
        if (unread_count > 0) {
            unreadCountView.setVisibility(View.VISIBLE);
            // The int is turned into a String because TextView.setText(int) would read it as a
            // resource id.
            unreadCountView.setText(unread_count + "");
        } else {
            unreadCountView.setVisibility(View.GONE);
        }
    }

    void fetchUserProfile(int userId) {
        (new Thread(new UserProfileFetchTask(this, userId))).start();
    }

    private void forwardItems(List<TXBaseItem> items) {
        ((TXApplication) this.getApplication()).setSharedFilePath(null);

        if (items == null || items.size() == 0) {
            return;
        }
        // The dialog is shown before the thread starts, so it is already up while the task runs.
        LoadingDialog.show(this, 0);
        (new Thread(new SessionSyncTask(this, items))).start();
    }

    private void sendSharedFile(String filePath) {
        File file = new File(filePath);
        sharedFile = new TXFiles();

        sharedFile.id = UUID.randomUUID().toString();
        // File.length returns 0 for a missing file, so an absent file is recorded with length 0.
        sharedFile.length = file.length();
        sharedFile.name = file.getName();
        sharedFile.localPath = filePath;
        sharedFile.createTimeLong = AppUtils.currentTime();
        sharedFile.status = 1;

        sharedFile.typei = FileUtils.getFileTypeCode(file.getName());
        // The record is stored in the database and then added to FileManager's cache.
        DataManager.getInstance().insertFile(sharedFile, UserSession.getInstance().user.getId(),
                UserSession.getInstance().schoolId);
        FileManager.getInstance().addToCache(sharedFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result leaves the shared path as it is, since forwardItems is not called.
        if (data != null) {
            @SuppressWarnings("unchecked")
            List<TXBaseItem> selectGroup = (List<TXBaseItem>) data
                    .getSerializableExtra("select_contact_group");
            @SuppressWarnings("unchecked")
            List<TXBaseItem> selectPerson = (List<TXBaseItem>) data
                    .getSerializableExtra("select_contact_personal");
            List<TXBaseItem> items = new ArrayList<>();
            // Groups win: if both lists come back, say 2 groups and 3 people, only the 2 groups
            // are forwarded.
            if (selectGroup != null) {
                items.addAll(selectGroup);
            } else if (selectPerson != null) {
                items.addAll(selectPerson);
            }

            forwardItems(items);
        }
    }

    @Override
    public void onDeleteClicked(AdapterView<?> parent, View view, int position, long id,
            boolean onRight) {
        TXSession sess = sessions.get(position);
        int boxId = 0;
        // For a session of type 2 the box id is the negated session id, so id 7 gives -7; other
        // types use 0.
        if (sess.getSessionType() == 2) {
            boxId = -sess.getId();
        }
        DataManager.getInstance().removeMessages(sess.indexID, boxId,
                UserSession.getInstance().user.getId());
        // The database rows go first, then the in-memory entry at the same position, then the
        // adapter is notified.
        sessions.remove(position);
        refreshSessionList();
    }

    @Override
    public void onCommentClicked(AdapterView<?> parent, View view, int position, long id,
            boolean onRight) {
    }

    /**
     * Wraps the given file in an outgoing message from the current user, with a new UUID and the
     * current time.
     */
    TXMessageFile createMessageFile(TXFiles sharedFile2) {
        TXUser user = UserSession.getInstance().user;
        TXMessageFile message = new TXMessageFile(sharedFile2);
        message.messageId = AppUtils.generateUuid().toString();
        message.senderID = user.getId();
        message.sendState = 1;
        message.scopeType = 1;
        message.messageDate = AppUtils.currentTime();
        // Also makes the current user the creator of the message's file.
        message.file.creatorId = user.getId();
        return message;
    }

    @Override
    public boolean canSwipe(int item) {
        // Every row may be swiped.
        return true;
    }
}
