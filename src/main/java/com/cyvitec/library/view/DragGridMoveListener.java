/*
 * Default move handler that reorders the drag grid's items list by removing the entry at from and
 * inserting it at to.
 */
package com.cyvitec.library.view;

/**
 * 默认条目移动处理
 */
class DragGridMoveListener implements OnItemMoveListener
{
    final TXDragGridView gridView;
    
    DragGridMoveListener(TXDragGridView gridView)
    {
        this.gridView = gridView;
    }
    
    @Override
    public void move(int from, int to)
    {
        // Any exception from the list, such as an index out of range, is caught and ignored here.
        try
        {
            String remove = gridView.items.remove(from);
            if (remove != null)
                gridView.items.add(to, remove);
        }
        catch (Exception e)
        {
            
        }
    }
}
