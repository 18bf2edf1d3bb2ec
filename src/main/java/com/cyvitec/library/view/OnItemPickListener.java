package com.cyvitec.library.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * 条目选择事件
 */
public interface OnItemPickListener
{
	//条目选择事件回调
	abstract void onItemPicked(AdapterView<?> parent, View view, int position, long id);

	//取消选择事件执行回调，进行界面回销
	abstract void onCancel();
}
