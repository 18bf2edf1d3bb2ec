/*
 * Wraps an inflated layout that holds a ListView and a LinearLayout laid over it. List scrolling
 * is handed to a SuspendListScrollListener that receives this view, and header views go straight
 * to the inner list.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;

public class TXSuspendListView extends FrameLayout {
	private ListView listView;
	LinearLayout suspendLayout;
	
	public TXSuspendListView(Context context) {
		super(context);
		init(context);
	}
	public TXSuspendListView(Context context, AttributeSet attrs){
		super(context, attrs);
		init(context);
	}
	public TXSuspendListView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		init(context);
	}
	private void init(Context context){
		View view = LayoutInflater.from(context).inflate(LayoutIds.layout_suspend_listview, this);
		listView = (ListView)view.findViewById(ResourceIds.listview);
		suspendLayout = (LinearLayout)view.findViewById(ResourceIds.suspend_layout);
		listView.setOnScrollListener(scrollListener);
		
	}
	
	
	public void addHeader(View headerView){
		listView.addHeaderView(headerView);
	}
	
	/**
	 * Initialized before any constructor body runs, so init can attach it to the list.
	 */
	AbsListView.OnScrollListener scrollListener = new SuspendListScrollListener(this);
	
	public void setAdapter(BaseAdapter adapter){
		
	}
}
