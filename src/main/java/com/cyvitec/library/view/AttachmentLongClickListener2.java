/*
 * Long-press handler for a grid attachment that reports the press to the grid's item listener,
 * first as a removal and then as a menu request, for the stored position.
 */
package com.cyvitec.library.view;

import android.view.View;

class AttachmentLongClickListener2 implements View.OnLongClickListener {
    private final TXAttachmentView attachmentView;
    private final int position;
    final TXGridView gridView;

    AttachmentLongClickListener2(TXGridView gridView, TXAttachmentView attachmentView, int position) {
        this.gridView = gridView;
        this.attachmentView = attachmentView;
        this.position = position;
    }

    public boolean onLongClick(View v) {
        if (gridView.itemListener != null) {
            gridView.itemListener.onAttachmentRemove(attachmentView, position);
            gridView.itemListener.onAttachmentMenu(attachmentView, position);
        }
        // Returning true consumes the long press even when no listener is set, so no click follows
        // it.
        return true;
    }
}
