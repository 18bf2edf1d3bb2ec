/*
 * Data set observer that makes the TXEditTextListView rebuild its views through refreshViews
 * whenever the adapter reports a change. Invalidation only runs the default handling.
 */
package com.cyvitec.library.view;

import android.database.DataSetObserver;

/**
 * Data模型监听者
 */
class EditTextListObserver extends DataSetObserver
{
    final TXEditTextListView listView;
    
    EditTextListObserver(TXEditTextListView listView)
    {
        super();
        this.listView = listView;
    }
    
    @Override
    public void onChanged()
    {
        super.onChanged();
        listView.refreshViews();
    }
    
    @Override
    public void onInvalidated()
    {
        super.onInvalidated();
    }
}
