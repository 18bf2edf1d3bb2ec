/*
 * Callback that receives a list view and the ids of its checked items.
 */
package com.cyvitec.library.view;

import android.widget.ListView;

public interface ItemsCheckedListener{
	public void onItemsChecked(ListView listView, int[] checkedIds);
}
