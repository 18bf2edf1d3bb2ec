/*
 * Click listener with an empty body, set on the download area so that taps there are consumed
 * rather than reaching the row.
 */
package com.cyvitec.library.view;

import android.view.View;

class FileItemEmptyClickListener implements View.OnClickListener
{
	final FileListItemView item;
	
	FileItemEmptyClickListener(FileListItemView item)
	{
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
    	//屏蔽点击事件
    }
}
