/*
 * Routes actions from a moment's attachment view. Remove and click are handed back to the view
 * together with the moment's file list, and the menu action may open the adapter's delete dialog.
 */
package com.cyvitec.library.adapter;

import com.cyvitec.library.view.AttachmentActionListener;
import com.cyvitec.library.view.TXAttachmentView;
import com.cyvitec.model.TXMoment;

class MomentAttachmentListener implements AttachmentActionListener {
	final MomentGroupAdapter adapter;
	private TXMoment moment;

	public MomentAttachmentListener(MomentGroupAdapter adapter, TXMoment moment) {
		this.adapter = adapter;
		this.moment = moment;
	}

	@Override
	public void onAttachmentRemove(TXAttachmentView attachmentView, int location) {
		attachmentView.showActionDialog(moment.getFiles(), location);
	}

	@Override
	public void onAttachmentClick(TXAttachmentView attachmentView, int location) {
		attachmentView.openOrDownload(moment.getFiles(), location);
	}

	@Override
	public void onAttachmentMenu(TXAttachmentView attachmentItem, int location) {
		// With no files the delete dialog is always offered. Otherwise it is offered only when the
		// file at location has typei equal to 1.
		if (moment.getFiles() == null || moment.getFiles().size() <= 0)
			adapter.showDeleteDialog(moment);
		else if (moment.getFiles().get(location).typei == 1) {
			adapter.showDeleteDialog(moment);
		}
	}
}
