/*
 * Callbacks a grid of attachments raises for a tap, a menu request or a removal, each with the
 * attachment view and the item index.
 */
package com.cyvitec.library.view;

public interface AttachmentActionListener {
    void onAttachmentClick(TXAttachmentView txAttachmentView, int index);

    void onAttachmentMenu(TXAttachmentView txAttachmentView, int index);

    void onAttachmentRemove(TXAttachmentView txAttachmentView, int index);
}
