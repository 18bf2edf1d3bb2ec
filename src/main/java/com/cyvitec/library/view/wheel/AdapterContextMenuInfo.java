package com.cyvitec.library.view.wheel;

import android.view.ContextMenu;
import android.view.View;

/**
 * 适配器容器menu信息
 * 
 */
public class AdapterContextMenuInfo implements ContextMenu.ContextMenuInfo {

	/**
	 * The constructor only stores the values, and all three fields stay public and writable
	 * afterwards.
	 */
	public AdapterContextMenuInfo(View targetView, int position, long id) {
		super();
		this.targetView = targetView;
		this.position = position;
		this.id = id;
	}

	/**
	 * The child view for which the context menu is being displayed.
	 */
	public View targetView;

	/**
	 * The position in the adapter for which the context menu is being
	 * displayed.
	 */
	public int position;
	
	/**
	 * The row id of the item for which the context menu is being displayed
	 */
	public long id;
}
