/*
 * Removes a content item from the session user's favorites on the server, then updates local state
 * and reports through an optional Handler. On success a moment or activity target loses its
 * favorite mark and is saved, an EventBus notice is posted, the local favorite for contentId is
 * deleted, and the handler gets code 34 with contentId. A failed response or a ServiceException
 * sends 35 instead.
 */
package com.cyvitec.util;

import android.os.Handler;
import android.os.Message;

import com.cyvitec.common.TXDataManager;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXMoment;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.BaseServiceResponse;

class RemoveFavoriteTask implements Runnable {

	private final Object target;
	private final String contentId;
	private final Handler handler;
	
	RemoveFavoriteTask(String contentId, Object target, Handler handler) {
		this.contentId = contentId;
		this.target = target;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Message message = new Message();
		try {
			BaseServiceResponse response = ServiceApi.removeFavorite(UserSession.getInstance().user.getId(), this.contentId);
			if (response != null && response.resultOK()) {
				// A target of any other type is left unchanged, but the local favorite is still
				// deleted.
				if (target instanceof TXMoment) {
					((TXMoment)target).setFavoritedByMe(null);
					TXDataManager.getInstance().updateMoment(((TXMoment)target), ((TXMoment)target).getMomentIdText(), UserSession.getInstance().user.getId());
				} else if (target instanceof TXActivity) {
					((TXActivity)target).setFavoritedByMe(null);
					TXDataManager.getInstance().updateActivity(((TXActivity)target), UserSession.getInstance().user.getId());
				}
				if (handler != null) {
					// Posted before the result message, so on that handler's queue the EventBus
					// dispatch comes first.
					handler.post(new NotifyFavoriteRemovedTask(this, target));
				}
				TXDataManager.getInstance().deleteFavorite(contentId, UserSession.getInstance().user.getId());
				
				message.obj = contentId;
				message.what = 34;
			} else {
				message.what = 35;
				
			}
		} catch (ServiceException e) {
			e.printStackTrace();
			message.what = 35;
		}
		// Without a handler the server and local work still happen; only the notices are skipped.
		if (handler != null) {
			handler.sendMessage(message);
		}
	}

}
