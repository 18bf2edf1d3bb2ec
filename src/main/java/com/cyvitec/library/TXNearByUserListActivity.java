/*
 * Lets the user pick peers found by the nearby service and send them one shared file. onCreate
 * chooses scene 4 when the service reports service info and 2 otherwise, builds the title bar and
 * peer list, then starts a repeating RefreshTimerTask. Tapping a row toggles that user in
 * selectedUsers. shareToSelected builds one TXMessageFile per selected friend, hands the batch to
 * the application's nearby sender, and remembers the first non-friend in pendingUser. The timer is
 * cancelled in both finish and onDestroy.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.application.TXApplication;
import com.cyvitec.common.DataManager;
import com.cyvitec.library.ui.TXNavigationListView;
import com.cyvitec.model.TXBaseItem;
import com.cyvitec.model.TXFiles;
import com.cyvitec.model.TXMessageFile;
import com.cyvitec.model.TXUser;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.FileManager;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class TXNearByUserListActivity extends TXBaseActivity implements AdapterView.OnItemClickListener {

    TXNavigationListView userListView;
	ImageLoader imageLoader;
	private int scene;
	private String sharedFile;
	/**
	 * Keyed by user id, so tapping the same user twice removes them again.
	 */
	SparseArray<TXBaseItem> selectedUsers = new SparseArray<TXBaseItem>();
    List<TXBaseItem> items;
    private Timer refreshTimer;
	/**
	 * Set by shareToSelected to the first selected receiver who is not a friend, or left null when
	 * every receiver is a friend.
	 */
	TXUser pendingUser;

	Handler handler = new RefreshHandler(this);

	/**
	 * Fills the sender-side fields: a fresh UUID as message id, the current user as sender and
	 * file creator, sendState 1, and the current scene as scope. The caller sets the sender name
	 * and the recipient.
	 */
	private TXMessageFile buildMessage(TXFiles file) {
		TXUser user = UserSession.getInstance().user;
		TXMessageFile msgFile = new TXMessageFile(file);
		msgFile.messageId = AppUtils.generateUuid().toString();
		msgFile.senderID = user.getId();
		msgFile.sendState = 1;
		msgFile.scopeType = scene;
		msgFile.messageDate = AppUtils.currentTime();
		msgFile.file.creatorId = user.getId();
		return msgFile;
	}

	private void initTitleBar() {

		// scene 4 is the hotspot scene, 2 the nearby scene
		int title = scene == 4 ? ResourceIds2.hotspot_file_shared_title
				: ResourceIds2.nearby_file_shared_title;
		setTitleAndStyle(title, scene);
		Drawable drawable = getResources().getDrawable(DrawableIds.back);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		leftButton.setCompoundDrawables(drawable, null, null, null);
		leftButton.setText(ResourceIds2.back);
		rightButton.setText(ResourceIds2.finish);
		leftButton.setOnClickListener(new FinishClickListener4(this));
		rightButton.setOnClickListener(new NotFriendDialogListener(this));

	}

	/**
	 * A peer counts as a friend only if the nearby service currently reports it available and the
	 * local user record has relation type 1. A missing local record gives false.
	 */
	private boolean isFriend(TXUser user) {
		if (!((TXApplication) getApplication()).peekNearbyService().isPeerAvailable(user.getId())) {
			return false;
		}
		TXUser friend = DataManager.getInstance().getUser(user.getId(), UserSession.getInstance().user.getId(), 
				UserSession.getInstance().schoolId);
		return friend != null && friend.getRelationType() == 1;
	}

	final void closeAfterSharing() {

		// Only the nearby scene returns to the main screen with back_to_start set; the hotspot
		// scene simply finishes.
		if (scene == 2) {
			Intent intent = new Intent();
			intent.setClass(this, TXMainActivity.class);
            intent.putExtra("back_to_start", true);
			startActivity(intent);
		}
		finish();
	}

	final boolean shareToSelected() {

		boolean result = false;
		TXApplication app = (TXApplication) getApplication();
		// The shared file path is cleared before the empty check, so it is cleared even when
		// nothing is sent.
		app.setSharedFilePath(null);
		LoadingDialog.show(this, 0);
		TXUser user = UserSession.getInstance().user;
		// Returns true only when sharedFile is non-empty. uploadFiles is still called when no
		// selected user is a friend, with an empty list.
		if (!AppUtils.isEmpty(sharedFile)) {
			TXFiles file = FileManager.getInstance().getFile(sharedFile);
			List<TXMessageFile> messages = new ArrayList<TXMessageFile>();
            pendingUser = null;
			for (int i = 0; i < selectedUsers.size(); i++) {
				TXUser receiver = (TXUser) selectedUsers.get(selectedUsers.keyAt(i));
				if (isFriend(receiver)) {
					String senderName = user.getNickName();
					// A personal recipient is addressed by its negated user id. For example, user
					// 57 becomes -57.
					int postTo = -receiver.getId();
					TXMessageFile msgFile = buildMessage(file);
					msgFile.senderName = senderName;
					msgFile.postTo = postTo;
					messages.add(msgFile);
				} else {
					// Only the first non-friend is kept; later ones are passed over.
					if (pendingUser == null) {
						pendingUser = receiver;
					}
				}
			}
			app.getNearbySender().uploadFiles(messages);
			result = true;
			LoadingDialog.dismiss();
		}
		return result;
	}

	private void setupList() {

		items = new ArrayList<TXBaseItem>();
		// Copies the peers the service knows at this moment into a new list, and row positions
		// index into that list.
		items.addAll(((TXApplication) getApplication()).peekNearbyService().getPeers());
		userListView = (TXNavigationListView) findViewById(ResourceIds.contactsList);
		userListView.init(items);
		userListView.setAdapter(new NearByUserAdapter(this));
		userListView.setSearchActive(false);
		userListView.setSearchEditVisible(false);
        userListView.setContentItemClickListener(this);

		View background = findViewById(ResourceIds.nearby_user_layout);
		if (scene == 4)
			background.setBackgroundResource(DrawableIds.hotspot_bg);
	}

	private void startRefreshTimer() {

		// Cancels any earlier timer so that only one refresh timer runs at a time.
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
		refreshTimer = new Timer();
		// A delay of 0 and a period of 1000 ms means the task runs at once and then every second
		// on the Timer's own background thread.
		refreshTimer.schedule(new RefreshTimerTask(this), 0, 1000);
	}

	@Override
	public void finish() {

		// Cancelled here and again in onDestroy; the null check makes the second cancel a no-op.
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
		super.finish();
	}

	@Override
	protected void onDestroy() {

		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layout_nearby_userlist);
		// scene must be set before initTitleBar and setupList, because both read it.
		if (((TXApplication) getApplication()).peekNearbyService().getServiceInfo() != null) {
			scene = 4;
		} else {
			scene = 2;
		}
		sharedFile = getIntent().getStringExtra("SharedFile");
		imageLoader = new ImageLoader(this);
		initTitleBar();
		setupList();
		startRefreshTimer();
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		// The position is used directly as an index into items. The tapped user is added if absent
		// or removed if present, then the list is redrawn to show the new selection.
		TXUser item = (TXUser) items.get(position);
		if (selectedUsers.get(item.getId()) != null) {
			selectedUsers.remove(item.getId());
		} else {
			selectedUsers.append(item.getId(), item);
		}
		userListView.notifyDataChanged();
	}

}
