/*
 * Reacts to moment task results for a MomentsFeedView, working on the adapter's current list. On
 * success it either marks the matching moment succeeded or failed, or, for a deleting update,
 * removes it. When a delete fails it shows a toast. Both callbacks cast the response to TXMoment.
 */
package com.cyvitec.library.view;

import android.widget.Toast;

import com.app.resources.ResourceIds2;
import com.cyvitec.event.ActionHandler;
import com.cyvitec.model.TXMoment;
import com.cyvitec.util.LoadingDialog;

class MomentEventListener extends ActionHandler {
	final MomentsFeedView feedView;
	
	MomentEventListener(MomentsFeedView view, Class clazz) {
		super(clazz);
		feedView = view;
	}

	public void applyMomentUpdate(TXMoment momentUpdate) {
		feedView.feedAdapter.resetClickable();
		if (feedView.feedAdapter.getMoments() != null) {
			if (momentUpdate.getState() != TXMoment.STATE_DELETING) {
				for (int i = 0; i < feedView.feedAdapter.getMoments().size(); i++) {
					TXMoment moment = feedView.feedAdapter.getMoments().get(i);
					// A non-delete update is matched by comparing each listed moment's id with the
					// update's old id. Only the first match is updated, and then the loop stops.
					if (moment != null && moment.getMomentIdText().equals(momentUpdate.getOldMomentId())) {
						if (momentUpdate.getState() == TXMoment.STATE_SUCCESS) {
							moment.setState(TXMoment.STATE_SUCCESS);
						} else if (momentUpdate.getState() == TXMoment.STATE_FAIL) {
							moment.setState(TXMoment.STATE_FAIL);
						}

						// The refresh happens for any matched update, even when its state is
						// neither success nor fail.
						feedView.feedAdapter.refresh();
						break;
					}
				}
			} else { // delete moment
				for (int i = 0; i < feedView.feedAdapter.getMoments().size(); i++) {
					TXMoment moment = feedView.feedAdapter.getMoments().get(i);
					// A delete is matched on the update's own id rather than the old id, and the
					// loading dialog is dismissed when a match is found.
					if (moment.getMomentIdText().equals(momentUpdate.getMomentIdText())) {
						LoadingDialog.dismiss();
						feedView.feedAdapter.getMoments().remove(moment);
						feedView.feedAdapter.refresh();
					}
				}
			}
		}
	}
	
	@Override
	public void onSuccess(Object response){
		applyMomentUpdate((TXMoment) response);
	}

	public void showDeleteFailure(TXMoment item) {
		// Only moments in the deleting state produce the toast. The toast and the dialog dismissal
		// happen once for each listed moment with that id.
		if (item.getState() == TXMoment.STATE_DELETING) { // delete moment
			String momentId = item.getMomentIdText();
			for (TXMoment moment : feedView.feedAdapter.getMoments()) {
				if (moment.getMomentIdText().equals(momentId)) {
					Toast.makeText(feedView.getContext(), feedView.getResources().getString(ResourceIds2.tip_delete_moment_fail), Toast.LENGTH_SHORT).show();
					LoadingDialog.dismiss();
				}
			}
		}
	}
	
	@Override
	public void onFailure(Object response){
		showDeleteFailure((TXMoment) response);
	}
}
