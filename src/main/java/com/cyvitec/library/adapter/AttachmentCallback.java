/*
 * Routes attachment-view events for one moment: remove and click hand the moment's file list and
 * index back to the view's dialog or open/download logic, while the menu event may open the
 * adapter's option dialog.
 */
package com.cyvitec.library.adapter;

import com.cyvitec.library.view.AttachmentActionListener;
import com.cyvitec.library.view.TXAttachmentView;
import com.cyvitec.model.TXFiles;
import com.cyvitec.model.TXMoment;

class AttachmentCallback implements AttachmentActionListener {
	final MomentListAdapter adapter;
	private TXMoment moment;

	public AttachmentCallback(MomentListAdapter adapter,TXMoment moment) {
		this.adapter = adapter;
		this.moment = moment;
	}
	@Override
	public void onAttachmentRemove(TXAttachmentView view, int index) {
		view.showActionDialog(moment.getFiles(),index);
	}

	@Override
	public void onAttachmentClick(TXAttachmentView view, int index) {
		view.openOrDownload(moment.getFiles(),index);
	}

	@Override
	public void onAttachmentMenu(TXAttachmentView view, int index) {
		// With attachments present, the option dialog appears only for a file whose typei is 1;
		// with a null or empty list it always appears.
		if (moment.getFiles() != null && moment.getFiles().size()>0){
			TXFiles file = moment.getFiles().get(index);
			if(file.typei == 1){
				adapter.showOptionDialog(moment);
			}
		}else{
			adapter.showOptionDialog(moment);
		}
	}

}
