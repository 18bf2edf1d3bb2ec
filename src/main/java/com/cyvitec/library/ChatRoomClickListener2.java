/*
 * Dispatches clicks in the chat room's toolbar and input area by comparing the clicked view
 * against the activity's fields, one branch per button. Most branches either call back into
 * TXGroupsChatRoomActivity or start another screen for a result with one of the activity's
 * REQUEST_ codes. The picker and camera branches also collapse the option, more-option and emoji
 * panels and reset the emoji button's drawable. For scope type 1, the file and SD-card branches
 * first ask SyncManager to sync friend status. They leave opening the picker to
 * SocialGroupReloadHandler or FileSendRetryHandler once the sync answers.
 */
package com.cyvitec.library;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.resources.DrawableIds;
import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXMessageVoiceCall;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.ToastUtil;
import com.cyvitec.web.service.SyncManager;

import java.io.File;
import java.io.IOException;

class ChatRoomClickListener2 implements android.view.View.OnClickListener {

	final TXGroupsChatRoomActivity activity;

	ChatRoomClickListener2(TXGroupsChatRoomActivity txgroupschatroomactivity) {
		activity = txgroupschatroomactivity;
	}

	@Override
	public void onClick(View view)
	{
		if (view == activity.leftButton)
		{
			activity.backToMain();
		} else
		if (view == activity.rightButton)
		{
			// The right button opens a different screen per session type: type 1 shows the social
			// group detail, and type 2 shows the user profile for result code 10. Any other type
			// does nothing.
			if (TXGroupsChatRoomActivity.session.getSessionType() == 1)
			{
				Intent intent = new Intent(activity, com.cyvitec.library.TXSocialGroupDetailActivity.class);
				intent.putExtra("social_group", activity.group);
				intent.putExtra("intent_from_chat", true);
				activity.startActivity(intent);
			} else
			if (TXGroupsChatRoomActivity.session.getSessionType() == 2)
			{
				Intent intent = new Intent();
				intent.putExtra("scope_type", TXGroupsChatRoomActivity.session.getScopeType());
				intent.putExtra("personal", activity.user);
				intent.setClass(activity, com.cyvitec.library.TXUserProfileActivity.class);
				activity.startActivityForResult(intent, 10);
			}
		} else
		if (view == activity.msgInput)
		{
			// Tapping the input closes any open panel before calling toggleSoftInput(false), so
			// the panels and the keyboard are not shown at the same time.
			if (activity.optionLayout.getVisibility() != View.GONE)
			{
				activity.optionLayout.setVisibility(View.GONE);
				activity.moreOptionLayout.setVisibility(View.GONE);
				activity.emojiLayout.setVisibility(View.GONE);
				activity.emojiBtn.setBackgroundResource(DrawableIds.sticker_open_btn_selector);
			}
			activity.toggleSoftInput(false);
		} else
		if (view == activity.moreOptionBtn)
			activity.toggleOptionLayout(activity.moreOptionLayout);
		else
		if (view == activity.sendBtn)
			activity.sendTextMessage();
		else
		if (view == activity.photoOptionBtn)
		{
			Intent intent = new Intent();
			intent.setClass(activity, com.cyvitec.library.TXPhotoAlbumActivity.class);
			// The album uses REQUEST_PHOTO_SELECT. The panels are closed after the album is started.
			activity.startActivityForResult(intent, TXGroupsChatRoomActivity.REQUEST_PHOTO_SELECT);
			if (activity.optionLayout.getVisibility() != View.GONE)
			{
				activity.optionLayout.setVisibility(View.GONE);
				activity.moreOptionLayout.setVisibility(View.GONE);
				activity.emojiLayout.setVisibility(View.GONE);
				activity.emojiBtn.setBackgroundResource(DrawableIds.sticker_open_btn_selector);
			}
		} else
		if (view == activity.fileOptionBtn)
		{
			// In scope type 1, TXFilesSendActivity is not started here; SocialGroupReloadHandler
			// opens the picker after the sync reply. Other scopes start it at once.
			if (TXGroupsChatRoomActivity.session.getScopeType() == 1)
			{
				SyncManager.getInstance().syncFriendStatus(new SocialGroupReloadHandler(this));
			} else
			{
				Intent intent = new Intent();
				intent.setClass(activity, com.cyvitec.library.TXFilesSendActivity.class);
				activity.startActivityForResult(intent, TXGroupsChatRoomActivity.REQUEST_FILE_SELECT);
				if (activity.optionLayout.getVisibility() != View.GONE)
				{
					activity.optionLayout.setVisibility(View.GONE);
					activity.moreOptionLayout.setVisibility(View.GONE);
					activity.emojiLayout.setVisibility(View.GONE);
					activity.emojiBtn.setBackgroundResource(DrawableIds.sticker_open_btn_selector);
				}
			}
		} else
		if (view == activity.cameraOptionBtn)
		{
			// The panels close before the camera is started, so they are already hidden when the
			// capture screen returns.
			if (activity.optionLayout.getVisibility() != View.GONE)
			{
				activity.optionLayout.setVisibility(View.GONE);
				activity.moreOptionLayout.setVisibility(View.GONE);
				activity.emojiLayout.setVisibility(View.GONE);
				activity.emojiBtn.setBackgroundResource(DrawableIds.sticker_open_btn_selector);
			}
			try
			{
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				String dir = AppConfig.getCameraDir();
				// The photo file is named after the current time in milliseconds; for example, a
				// clock reading of 1234 gives 1234.jpg in the camera directory.
				File file = new File(dir, (new StringBuilder(String.valueOf(System.currentTimeMillis()))).append(".jpg").toString());
				// Creating the empty file before the camera starts can throw IOException, which
				// ends this branch with the "fail to take photo" toast and no camera launch.
				if (!file.exists())
					file.createNewFile();
				activity.photoUri = Uri.fromFile(file);
				// "output" is the MediaStore EXTRA_OUTPUT key, so the camera writes the image to
				// photoUri. The activity keeps photoUri for the REQUEST_CAMERA result.
				intent.putExtra("output", activity.photoUri);
				intent.putExtra("path", activity.photoUri.getPath());
				activity.startActivityForResult(intent, TXGroupsChatRoomActivity.REQUEST_CAMERA);
			}
			catch (ActivityNotFoundException e) {
				// ActivityNotFoundException is thrown when no app on the device handles the
				// IMAGE_CAPTURE action.
				ToastUtil.showToast(activity, "camera not found");
			}
			catch (IOException e)
			{
				ToastUtil.showToast(activity, "fail to take photo");
			}
		}
		else
		if (view == activity.sdcardFileOptionBtn)
		{
			// As with the file button, scope type 1 routes through the friend-status sync and
			// FileSendRetryHandler instead of starting TXSDCardBrowserActivity directly.
			if (TXGroupsChatRoomActivity.session.getScopeType() == 1)
			{
				SyncManager.getInstance().syncFriendStatus(new FileSendRetryHandler(this));
			} else
			{
				Intent intent = new Intent();
				intent.setClass(activity, com.cyvitec.library.TXSDCardBrowserActivity.class);
				activity.startActivityForResult(intent, TXGroupsChatRoomActivity.REQUEST_FILE_SELECT);
				if (activity.optionLayout.getVisibility() != View.GONE)
				{
					activity.optionLayout.setVisibility(View.GONE);
					activity.moreOptionLayout.setVisibility(View.GONE);
					activity.emojiLayout.setVisibility(View.GONE);
					activity.emojiBtn.setBackgroundResource(DrawableIds.sticker_open_btn_selector);
				}
			}
		} else
		if (view == activity.voiceCallOptionBtn)
		{
			// The call is recorded as a message from the signed-in user to this session. It gets a
			// fresh UUID, the sending state, the current time and the calling process status, and
			// startVoiceCall receives it.
			TXMessageVoiceCall txmessagevoicecall = new TXMessageVoiceCall(null);
			txmessagevoicecall.messageId = AppUtils.generateUuid().toString();
			txmessagevoicecall.postTo = TXGroupsChatRoomActivity.session.getId();
			txmessagevoicecall.senderID = UserSession.getInstance().user.getId();
			txmessagevoicecall.senderName = UserSession.getInstance().user.getNickName();
			txmessagevoicecall.sendState = TXMessage.MESSAGE_SENDING;
			txmessagevoicecall.scopeType = TXGroupsChatRoomActivity.session.getScopeType();
			txmessagevoicecall.messageDate = AppUtils.currentTime();
			txmessagevoicecall.sessionIndexID = TXGroupsChatRoomActivity.session.indexID;
			txmessagevoicecall.processStatus = TXMessage.TXProcessStatus_Calling;
			activity.startVoiceCall(txmessagevoicecall);
		} else
		if (view != activity.listeningOptionBtn && view != activity.speakingOptionBtn && view == activity.emojiBtn)
			activity.toggleOptionLayout(activity.emojiLayout);
	}
}
