package com.cyvitec.library;

import com.cyvitec.library.view.AttachmentActionListener;
import com.cyvitec.library.view.TXAttachmentView;

/**
 * File attachments of the moment on the detail screen: a tap opens or downloads the file, the
 * remove action shows the file's action dialog, a long press shows the moment's copy/forward menu.
 */
class MomentDetailAttachmentListener implements AttachmentActionListener {
    final TXMomentDetailActivity activity;

    MomentDetailAttachmentListener(TXMomentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAttachmentClick(TXAttachmentView attachmentView, int index) {
        attachmentView.openOrDownload(activity.moment.getFiles(), index);
    }

    @Override
    public void onAttachmentMenu(TXAttachmentView attachmentView, int index) {
        activity.showMomentOptions(activity.moment);
    }

    @Override
    public void onAttachmentRemove(TXAttachmentView attachmentView, int index) {
        attachmentView.showActionDialog(activity.moment.getFiles(), index);
    }
}
