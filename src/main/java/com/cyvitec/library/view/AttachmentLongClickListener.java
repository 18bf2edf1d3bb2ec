/*
 * Reports a long press on one attachment cell to the grid's item listener, first as a removal and
 * then as a menu request, each with the cell's attachment and position.
 */
package com.cyvitec.library.view;

import android.view.View;

/**
 * 附件条目长按处理
 */
class AttachmentLongClickListener implements View.OnLongClickListener
{
	private final TXAttachmentView attachment;
    private final int position;
    
    final TXGridView gridView;
	
	AttachmentLongClickListener(TXGridView gridView, TXAttachmentView attachment, int position)
    {
    	super();
    	this.gridView = gridView;
	    this.attachment = attachment;
	    this.position = position;
    }
    
	@Override
    public boolean onLongClick(View v) {
    	if (gridView.itemListener != null)
        {
    		gridView.itemListener.onAttachmentRemove(attachment, position);
    		gridView.itemListener.onAttachmentMenu(attachment, position);
        }
        // Returning true consumes the press even when no listener is set, so no ordinary click
        // follows it.
        return true;
    }
}
