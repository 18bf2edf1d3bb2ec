/*
 * Asks the server whether this app version is accepted and broadcasts the answer. run sends the OS
 * name, release, a brand-plus-model string and the activity's version name to verifyAppVersion,
 * then maps the reply to a code and a message. It then sends a "version_check" broadcast with
 * both, unless an exception other than ServiceException escapes first.
 */
package com.cyvitec.library;

import android.content.Intent;

import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXVerifyAppVersionResponse;

class VersionCheckTask implements Runnable {
	final TXBaseActivity activity;

	VersionCheckTask(TXBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int code = 0;
		String message = "";

		Intent intent = new Intent();
		intent.setAction("version_check");

		try {
			int id = 0;
			String system = "Android";
			String release = android.os.Build.VERSION.RELEASE;
			String device = android.os.Build.MODEL; // 设备
			String brand = android.os.Build.BRAND; // 手机制造商
			// Joins brand and model with one space, e.g. brand "B" and model "M" give "B M".
			device = brand + " " + device;
			String version = activity.getVersionName();
			TXVerifyAppVersionResponse r = ServiceGateway.verifyAppVersion(id,
					system, release, device, version);

			// Success keeps code 0 and an empty message. Error codes 10002, 10003 and 10004 become
			// 29, 30 and 39, each with a message from buildMessage; a null reply or any other
			// error gives 1.
			if (r != null && r.resultOK()) {

			} else if ((r != null)
					&& (r.getErrorCode().equals("10002"))) {
				code = 29;
				message = activity.buildMessage(r.features,
						r.getDescription());
			} else if ((r != null)
					&& (r.getErrorCode().equals("10003"))) {
				code = 30;
				message = activity.buildMessage(r.features,
						r.getDescription());
			} else if ((r != null)
					&& (r.getErrorCode().equals("10004"))) {
				code = 39;
				message = activity.buildMessage(r.features,
						r.getDescription());
			} else {
				code = 1;
			}
		} catch (ServiceException e) {
			code = 1;
		}

		intent.putExtra("versionCheckCode", code);
		intent.putExtra("versionCheckMsg", message);

		activity.sendBroadcast(intent);
	}
}
