/*
 * Popup list shown below an anchor view. Items are added with addItem, which only marks the
 * adapter dirty; the adapter is rebuilt when the popup is next shown, and the first item is marked
 * selected at each rebuild. The popup is placed at the left margin or near the right screen edge,
 * with a background whose arrow side matches. Item clicks go to PopupItemClickListener, built on
 * this window.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.util.AppUtils;

import java.util.ArrayList;

public class TitlePopupWindow extends PopupWindow {

	Context context;
	/**
	 * Left inset in pixels used as the x position when the popup is left-aligned.
	 */
	protected final int margin = 10;
	
	private View contentView;
	private int screenWidth;
	private int screenHeight;
	
	/**
	 * Only its bottom edge is used, as the base of the popup's y position.
	 */
	private Rect anchorRect = new Rect();		// location retrieved from anchor view
	private final int[] location = new int[2];	// retrieved from anchor view
	private ListView titleList;
	private int gravity = Gravity.NO_GRAVITY;
	BaseAdapter adapter;
	boolean transparentSelector;
	
	ArrayList<PopupItem> items = new ArrayList<PopupItem>();
	OnPopupItemSelectListener listener;
	
	public TitlePopupWindow(Context context){
		this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
	
	/**
	 * Screen size is read once here, so the right-aligned position does not follow later changes
	 * in screen size.
	 */
	public TitlePopupWindow(Context context, int width,int height) {
		this.context = context;
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		screenWidth = AppUtils.getScreenSize().x;
		screenHeight = AppUtils.getScreenSize().y;
		
		setWidth(width);
		setHeight(height);
		setBackgroundDrawable(new BitmapDrawable());
		contentView = LayoutInflater.from(this.context).inflate(LayoutIds.title_popup, null);
		setContentView(contentView);
		initList();
	}
	
	private void initList(){
		titleList = (ListView)getContentView().findViewById(ResourceIds.title_list);
		titleList.setOnItemClickListener(new PopupItemClickListener(this));
	}
	
	/**
	 * Set by addItem and resetIfEmpty and cleared by refreshAdapter; changes reach the list only
	 * on the next showAnchoredTo.
	 */
	private boolean adapterDirty;
	
	/**
	 * Builds a new adapter from this window on each rebuild and re-marks the first item as
	 * selected.
	 */
	private void refreshAdapter(){
		adapterDirty = false;
		if(!items.isEmpty() && items.get(0) != null){
			items.get(0).selected = true;
		}
		adapter = new PopupMenuAdapter(this);
		titleList.setAdapter(adapter);
	}
	/**
	 * Acts only when the item list is already empty, marking the adapter dirty so the next show
	 * rebuilds it.
	 */
	public void resetIfEmpty(){
		if(items.isEmpty()){
			items.clear();
			adapterDirty = true;
		}
	}
	
	int yOffset;
	
	public void setYOffset(int yOffset){
		this.yOffset = yOffset;
	}

	/**
	 * The y position is the anchor's bottom on screen plus yOffset; an anchor at y 100 with height
	 * 48 and a yOffset of 5 gives 153.
	 */
	public void showAnchoredTo(View anchor, boolean alignLeft){
		anchor.getLocationOnScreen(location);
		anchorRect.set(
				location[0],
				location[1],
				location[0] + anchor.getWidth(),
				location[1] + anchor.getHeight());
		
		if(adapterDirty){
			refreshAdapter();
		}
		
		if(alignLeft){
			showAtLocation(anchor, gravity, margin, anchorRect.bottom + this.yOffset);
			contentView.setBackgroundResource(DrawableIds.title_function_bg_arrow_left);
		}else{
			// Right-aligned x is screenWidth - 10 - width. For example, a 1080 screen and a
			// 400 popup give 670.
			showAtLocation(anchor, gravity, screenWidth  - 10 - this.getWidth(), anchorRect.bottom + this.yOffset);
			contentView.setBackgroundResource(DrawableIds.title_function_bg_arrow_right);
		}
	}
	
	public void setListener(OnPopupItemSelectListener listener){
		
		this.listener = listener;
	}
	
	/**
	 * A null item is ignored and does not mark the adapter dirty.
	 */
	public void addItem(PopupItem item){
		if(item != null){
			items.add(item);
			this.adapterDirty = true;
		}	
	}
	/**
	 * Passing false leaves whatever selector the list already has.
	 */
	public void setTransparentSelector(boolean transparentSelector){
		this.transparentSelector = transparentSelector;
		if(this.transparentSelector){
			titleList.setSelector(DrawableIds.transparent_bg);
		}
	}
	
	/**
	 * A position outside 0 to size-1 returns null instead of throwing.
	 */
	public PopupItem getItem(int pos){
		if(pos >= 0 && pos < items.size()){
			return items.get(pos);
		}
		return null;
		
	}
}
