/*
 * Shows a horizontal row of buttons, one per string, and keeps one of them in a selected look.
 * addItems builds the buttons, paints them all with the normal white drawables and text color,
 * then selects index 0. A tap on another button repaints the old one normal, paints the new one
 * with the selected gray drawable and text color, and then reports the new index to the listener.
 * The drawable and color setters only change fields, so they must be called before addItems or
 * before the next repaint to show.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.app.resources.ColorResources;
import com.app.resources.DrawableIds;

import java.util.ArrayList;

public class TXSegmentView extends LinearLayout implements View.OnClickListener{
	
	private int selectedIndex;
	private int textSize = 14;
	private OnViewItemClickListener selectionListener;
	private Context context;
	private int leftBackground;
	private int rightBackground;
	private int lastPosition;
	private int whiteLeftBackground;
	private int whiteRightBackground;
	private int whiteBackground;
	private int grayBackground;
	/**
	 * The color fields hold resource ids, not color values; they are resolved through
	 * getResources().getColor each time a button is painted.
	 */
	private int normalTextColor;
	private int selectedTextColor;
	public TXSegmentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		//gray button
		leftBackground = DrawableIds.button_gray_left;
		rightBackground = DrawableIds.button_gray_right;
		//white button
		whiteLeftBackground = DrawableIds.button_white_left;
		whiteRightBackground = DrawableIds.button_white_right;
		whiteBackground = DrawableIds.button_white;
		//gray button again!!
		grayBackground = DrawableIds.button_gray;
		normalTextColor = ColorResources.file_creator_text_color;
		selectedTextColor = ColorResources.white;
		setOrientation(LinearLayout.HORIZONTAL);
		selectedIndex = 0;
	}
	
	
	public int getSelectedIndex(){
		return selectedIndex;
	}
	public void setLastPosition(int lastPosition) {
		this.lastPosition = lastPosition;
	}
	public void setTextColors(int normal, int selected){
		normalTextColor = normal;
		selectedTextColor = selected;
	}
	public void setSelectionListener(OnViewItemClickListener selectionListener){
		this.selectionListener = selectionListener;
	}
	
	/**
	 * Appends to any buttons already present rather than replacing them, then repaints every child
	 * normal and selects the first. The list must not be empty, since selectIndex(0) needs a child
	 * at index 0.
	 */
	public void addItems(ArrayList<String> items){
		for(String item : items){
			Button button = new Button(context);
			button.setText(item);
			button.setTextSize(textSize);
			button.setGravity(Gravity.CENTER);
			button.setOnClickListener(this);
			button.setPadding(0, 0, 0, 0);
			// Each button is as wide as its text and fills the row height.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
			lp.gravity = Gravity.CENTER_VERTICAL;
			addView(button, lp);
		}
		updateBackgrounds();
		selectIndex(0);
	}
	
	public void setItemsWithTextSize(ArrayList<String> items, int textSize){
		this.textSize = textSize;
		addItems(items);
	}
	
	public void updateBackgrounds(){
		for(int i=0;i<getChildCount();i++){
			updateItemBackground(i);
		}
	}
	
	/**
	 * Sets only the chosen button's look; callers must repaint the previously selected one, as
	 * onClick does. Index 0 takes the left drawable even when it is also the last child, so a
	 * single button uses the left shape; with three buttons, index 1 gets the middle gray
	 * drawable.
	 */
	public void selectIndex(int index){
		selectedIndex = index;
		Button button = (Button)getChildAt(index);
		if(index==0){
			button.setBackgroundResource(leftBackground);
		}else if(index==getChildCount()-1){
			button.setBackgroundResource(rightBackground);
		}else{
			button.setBackgroundResource(grayBackground);
		}
		
		button.setTextColor(context.getResources().getColor(selectedTextColor));
	}
	
	public void setLeftBackgrounds(int whiteLeftBackground, int leftBackground){
		this.whiteLeftBackground = whiteLeftBackground;
		this.leftBackground = leftBackground;
	}
	public void updateItemBackground(int index){
		Button button = (Button)getChildAt(index);
		if(index==0){
			button.setBackgroundResource(whiteLeftBackground);
		}else if(index==getChildCount()-1){
			button.setBackgroundResource(whiteRightBackground);
		}else{
			button.setBackgroundResource(whiteBackground);
		}
		button.setTextColor(context.getResources().getColor(normalTextColor));
	}
	public void setMiddleBackgrounds(int whiteBackground,
			int grayBackground) {
		this.whiteBackground = whiteBackground;
		this.grayBackground = grayBackground;
	}
	public void setRightBackgrounds(int whiteRightBackground,
			int rightBackground) {
		this.whiteRightBackground = whiteRightBackground;
		this.rightBackground = rightBackground;
	}
	@Override
	public void onClick(View v) {
		// Tapping the already selected button does nothing, so the listener only hears real
		// changes. A button added by addItems is one of this view's children, so positionOf finds
		// its index.
		if (selectedIndex != positionOf(v)) {
			updateItemBackground(selectedIndex);
			selectIndex(positionOf(v));
			if (selectionListener != null)
				selectionListener.onItemClick(this, selectedIndex);
		}
	}

	private int positionOf(View v) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			if (v == getChildAt(i)) {
				return i;
			}
		}
		return -1;
	}
		
	
	
}
