/*
 * Acts on logon-status and sync messages on the main screen's UI thread. Message 0 expects
 * activity.logonStatus to be filled already by the background check. A valid status syncs friend
 * status. Otherwise the user is logged out, the session is cleared, and a non-cancelable dialog
 * shows when and on which device the other logon happened, with a button back to logon. Message -1
 * resets SyncManager's syncing flag and starts a full sync.
 */
package com.cyvitec.library;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.app.resources.ResourceIds2;
import com.cyvitec.util.AppUtils;
import com.cyvitec.web.service.SyncManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

class MainActivityHandler extends Handler {
	final TXMainActivity activity;
	MainActivityHandler(TXMainActivity activity){
		this.activity=activity;
	}
	@SuppressLint("SimpleDateFormat")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:

			// 如果登录状态有效或给服务器传的device_id和返回的device_id相同，就同步好友状态；否则给用户一个提示，告诉用户已经在其他设备上登陆了，现在不能在这里使用了
			if (this.activity.logonStatus.isActived()
					|| ("" + this.activity.logonStatus.getInfo().getDeviceId()).equals(DeviceInfo
							.getDeviceId())) {
				SyncManager.getInstance().syncFriendStatus(null);
			} else {
				AppUtils.logout(this.activity);
				String longMessage = this.activity
						.getString(ResourceIds2.user_offline_content);
				String dateString = "";
				// Parsing with f and formatting with sd keeps the same pattern but moves the GMT
				// logon time into the device's default time zone.
				SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				f.setTimeZone(TimeZone.getTimeZone("GMT+0"));
				SimpleDateFormat sd = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				try {
					dateString = sd.format(f.parse(this.activity.logonStatus
							.getInfo().getLogonTime()));
				} catch (ParseException e) {
					// A time that can't be parsed is shown as the raw server string.
					dateString = this.activity.logonStatus.getInfo()
							.getLogonTime();
					e.printStackTrace();
				}
				String device = this.activity.logonStatus.getInfo().getDevice();
				// An empty device name falls back to a generic other-device text.
				if (AppUtils.isEmpty(device)) {
					device = this.activity
							.getString(ResourceIds2.user_offline_other_device);
				}
				UserSession.getInstance().clear();
				// longMessage is used as a format string that takes the time and then the device.
				AlertDialog dialog = new AlertDialog.Builder(this.activity)
						.setTitle(ResourceIds2.user_offline_title)
						.setMessage(
								String.format(longMessage, dateString, device))
						.setPositiveButton(ResourceIds2.user_back_to_logon, 
								new BackToLogonClickListener(this)).create();
				// Neither back nor a touch outside can dismiss the dialog, so its button is the
				// only way on.
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
			}
			break;

		// 需要同步所有信息
		case -1:
			SyncManager.getInstance().syncing = false;
			SyncManager.getInstance().syncAll(
					UserSession.getInstance().user.getId(), this.activity,
					null);
			break;
		default:
			break;
		}
	}

}
