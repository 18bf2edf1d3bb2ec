/*
 * Periodic task that scrolls a TXDragGridView. While an item is dragged it scrolls 20 px per tick
 * near the top or bottom edge, and after release it keeps scrolling by a shrinking offset. Each
 * run clamps the scroll, lays out the grid again and reposts itself on the grid's handler 25 ms
 * later, with no condition.
 */
package com.cyvitec.library.view;

/**
 * 创建View滑动任务
 */
class DragGridScrollRunner implements Runnable
{
    final TXDragGridView gridView;
    
    DragGridScrollRunner(TXDragGridView gridView)
    {
        super();
        this.gridView = gridView;
    }
    
    @Override
    public void run()
    {
        if (gridView.dragIndex != -1)
        {
            // Each edge zone is three item spacings tall: with an itemSpacing of 10, a touch above
            // y 30 scrolls up while scrollY is positive.
            if ((gridView.touchY < gridView.itemSpacing * 3) && (gridView.scrollY > 0))
            {
                gridView.scrollY -= 20;
            }
            else if (gridView.touchY > (gridView.getBottom() - gridView.getTop() - gridView.itemSpacing * 3) && gridView.scrollY < gridView.maxScroll())
            {
                gridView.scrollY += 20;
            }
        }
        else if (0 != gridView.dragOffset && !gridView.touching)
        {
            // Keep scrolling after release with a decaying speed
            gridView.scrollY += gridView.dragOffset;
            // Each tick keeps 90% of the offset, and once its size drops below 0.25 it is zeroed
            // so the fling stops.
            gridView.dragOffset *= 0.9;
            
            if (Math.abs(gridView.dragOffset) < 0.25)
            {
                gridView.dragOffset = 0;
            }
        }
        
        gridView.clampScroll();
        gridView.onLayout(true, gridView.getLeft(), gridView.getTop(), gridView.getRight(), gridView.getBottom());
        gridView.handler.postDelayed(this, 25);
    }
}
