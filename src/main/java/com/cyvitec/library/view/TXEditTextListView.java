/*
 * A ScrollView that inflates every adapter row at once into a vertical LinearLayout, so rows are
 * never recycled. setAdapter moves the EditTextListObserver from the old adapter to the new one
 * and builds the rows through refreshViews, which discards all row views and recreates them.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 使用方法类似普通的listview
 * 数据更新请在adapter中notifyDataSetChanged
 * */

public class TXEditTextListView extends ScrollView {
	
	private LinearLayout container;
	private Context context;
	private BaseAdapter adapter;
	private EditTextListObserver adapterObserver;
	
	public TXEditTextListView(Context context) {
		this(context, null, 0);
	}
	
	public TXEditTextListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public TXEditTextListView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		this.context = context;
		initContainer();
	}
	
	private void initContainer(){
		container = new LinearLayout(this.context);
		container.setOrientation(LinearLayout.VERTICAL);
		this.addView(container);
	}
	
	/**
	 * convertView is always null, so each refresh creates new row views and any state held only in
	 * the old ones is lost.
	 */
	final void refreshViews(){
		if(adapter != null){
			container.removeAllViews();
			int count = adapter.getCount();
			View item;
			for(int i=0; i<count; i++){
				item = adapter.getView(i, null, container);
				container.addView(item);
			}
		}
	}
	
	public void setAdapter(BaseAdapter adapter){
		// Unregistering stops the previous adapter from triggering rebuilds of this view.
		if(this.adapter != null && adapterObserver != null){
			this.adapter.unregisterDataSetObserver(adapterObserver);
		}
		this.adapter = adapter;
		adapterObserver = new EditTextListObserver(this);
		this.adapter.registerDataSetObserver(adapterObserver);
		refreshViews();
	}
}
