/*
 * Adds a moment or activity to the session user's favorites on the server, then mirrors the result
 * locally and reports through an optional Handler. On success it marks the target with the
 * returned favorite id, saves the target, posts an EventBus notice, and stores a TXFavorite
 * holding the target's JSON in Base64. The handler then gets message code 32 with the favorite id,
 * or 33 after a failed response or a ServiceException.
 */
package com.cyvitec.util;

import android.os.Handler;
import android.os.Message;

import com.cyvitec.common.TXDataManager;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXFavorite;
import com.cyvitec.model.TXMoment;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.TXAddFavoriteResponse;

class AddFavoriteTask implements Runnable {

	private final Object target;
	private final String contentId;
	private final int favoriteType;
	private final Handler handler;
	
	AddFavoriteTask(String contentId, int favoriteType, Object target, Handler handler) {
		this.contentId = contentId;
		this.favoriteType = favoriteType;
		this.target = target;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Message message = new Message();
		try {
			TXAddFavoriteResponse response = ServiceApi.addFavorite(UserSession.getInstance().user.getId(), this.contentId, this.favoriteType);
			if (response != null && response.resultOK()) {
				String text = null;
				String id = "";
				// Content id and stored type depend on the target class: moments use 1 and
				// activities 3. Any other target keeps these defaults and is not updated locally,
				// but a favorite record is still stored.
				int type = 1;
				if (target instanceof TXMoment) {
					((TXMoment)target).setFavoritedByMe(response.getFavoriteId());
					id = ((TXMoment)target).getMomentIdText();
					type = 1;
					TXDataManager.getInstance().updateMoment(((TXMoment)target), ((TXMoment)target).getMomentIdText(), UserSession.getInstance().user.getId());
				} else if (target instanceof TXActivity) {
					((TXActivity)target).setFavoritedByMe(response.getFavoriteId());
					id = ((TXActivity)target).getId();
					type = 3;
					TXDataManager.getInstance().updateActivity(((TXActivity)target), UserSession.getInstance().user.getId());
				}
				
				if (handler != null) {
					// Posted before sendMessage below, so on that handler's queue the EventBus
					// dispatch comes before the result message.
					handler.post(new NotifyFavoriteAddedTask(this, target));
				}
				
				text = AppUtils.toJson(target);
				
				TXFavorite favorite = new TXFavorite();
				favorite.setFavoriteId(response.getFavoriteId());
				favorite.setContentId(id);
				favorite.setFavoriteTextBase64(AppUtils.encodeBase64String(text));
				favorite.setFavoriteType(type);
				TXDataManager.getInstance().insertFavorite(favorite, UserSession.getInstance().user.getId());
				
				message.obj = favorite.getFavoriteId();
				message.what = 32;
				
			} else {
				message.what = 33;
			}
		} catch (ServiceException e) {
			e.printStackTrace();
			message.what = 33;
		}
		// Without a handler the server and local work still happen; only the notices are skipped.
		if (handler != null) {
			handler.sendMessage(message);
		}
	}

}
