/*
 * Applies event-bus updates to the adapter's shared item list without refreshing the adapter. A
 * moment replaces the item with the same moment id at that index, or is inserted at the front if
 * none matches. An activity favorited by the current user replaces the item with the same id or
 * goes to the front. An unfavorited activity is removed if present and otherwise dropped.
 */
package com.cyvitec.library.adapter;

import com.cyvitec.listener.EventObserver;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXBaseModel;
import com.cyvitec.model.TXMoment;

class MomentDataObserver extends  EventObserver {

	final MomentListAdapter adapter;

	MomentDataObserver(MomentListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onEvent(Object data) {
		if (adapter.items == null) {
			return;
		}
		boolean found = false;
		int index = 0;
		int size = adapter.items.size();
		boolean valid = true;

		if (data instanceof TXMoment) {
			for (int i = 0; i < size; i++) {
				TXBaseModel model = adapter.items.get(i);
				if (model instanceof TXMoment
						&& ((TXMoment) model).getMomentIdText().equals(
								((TXMoment) data).getMomentIdText())) {
					found = true;
					index = i;
					break;
				}
			}
		} else if (data instanceof TXActivity) {
			valid = ((TXActivity) data).isFavoritedByMe();
			for (int i = 0; i < size; i++) {
				TXBaseModel model = adapter.items.get(i);
				if (model instanceof TXActivity
						&& ((TXActivity) model).getId().equals(
								((TXActivity) data).getId())) {
					found = true;
					index = i;
					if (((TXActivity) data).isFavoritedByMe()) {
						valid = true;
					} else {
						valid = false;
					}
					break;
				}

			}
		}

		// Example: with items [A, M1, M2], an event for M1 gives remove(1) then add(1), so the
		// list becomes [A, M1', M2].
		if (found) {
			adapter.items.remove(index);
		}

		if (valid) {
			adapter.items.add(index, (TXBaseModel) data);
		}

	}
}
