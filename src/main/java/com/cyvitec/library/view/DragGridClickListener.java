/*
 * Click listener that calls onCancel on the drag grid's dragListener when one is set. With no
 * listener the click does nothing.
 */
package com.cyvitec.library.view;

import android.view.View;

/**
 * 创建点击退出事件
 */
class DragGridClickListener implements View.OnClickListener
{
    final TXDragGridView gridView;
    
    DragGridClickListener(TXDragGridView gridView)
    {
        super();
        this.gridView = gridView;
    }
    
    @Override
    public void onClick(View v)
    {
        if (gridView.dragListener != null)
        {
            gridView.dragListener.onCancel();
        }
    }
}
