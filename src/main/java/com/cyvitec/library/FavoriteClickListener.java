package com.cyvitec.library;

import android.view.View;

import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXGetGroupFilesResponse;

import java.util.ArrayList;

/**
 * The favorite button of the file info screen collects the file from its group's file space, with
 * the same "collect" operation as TXGroupFileSpaceActivity. The handler gets 9 on success and 10 on
 * failure.
 */
class FavoriteClickListener implements View.OnClickListener {

	final TXFileInfoActivity activity;

	FavoriteClickListener(TXFileInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ArrayList<Integer> fileIds = new ArrayList<Integer>();
				try {
					fileIds.add(Integer.valueOf(activity.file.id));
					TXGetGroupFilesResponse response = ServiceGateway.getGroupFiles(
							UserSession.getInstance().user.getId(), activity.groupId,
							"collect", fileIds, 0, 0, 20, "");
					activity.handler.sendEmptyMessage(response != null && response.resultOK() ? 9 : 10);
				} catch (NumberFormatException e) {
					activity.handler.sendEmptyMessage(10);
				} catch (ServiceException e) {
					e.printStackTrace();
					activity.handler.sendEmptyMessage(10);
				}
			}
		}).start();
	}
}
