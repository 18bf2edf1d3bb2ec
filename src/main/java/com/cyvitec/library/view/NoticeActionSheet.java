/*
 * Shows a bottom action sheet with a clear-message-list button and a cancel button. create builds
 * it with the ActionSheet style, and showNotice must then be called to fill and show it.
 * showNotice inflates the layout and attaches DismissClickListener2 to the clear button and
 * DismissClickListener to cancel. It then sizes the window to the display width, pins it to the
 * bottom, sets the content and shows it. The sizing casts the context to Activity, so it must be
 * one.
 */
package com.cyvitec.library.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.StyleResources;

 @SuppressLint("InflateParams") public class NoticeActionSheet extends Dialog{
 private Context context;
   
  public NoticeActionSheet(Context context, int theme){
		super(context, theme);
		this.context=context;
	   }
    
  public static NoticeActionSheet create(Context context) {
		return new NoticeActionSheet(context, StyleResources.ActionSheet);
	    }
	      
  /**
   * Each call inflates a new layout and replaces the content view.
   */
  public void showNotice(){
		
		LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(LayoutIds.layout_notice_actionsheet, null);
		Button clearMsgListButton = (Button) layout.findViewById(ResourceIds.clear_msg_list);
        Button cancelButton = (Button) layout.findViewById(ResourceIds.cancel);
        
        clearMsgListButton.setOnClickListener(new DismissClickListener2(this));
  		cancelButton.setOnClickListener(new DismissClickListener(this));
        
	
		// The layout is given the display width and a fixed height of 500 pixels.
		layout.setMinimumWidth(1000);
		Window window = getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		attributes.width = display.getWidth();
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(attributes.width, 500);
		layout.setLayoutParams(layoutParams);
		window.setAttributes(attributes);
		// x, y and gravity are changed after setAttributes, so they reach the window through
		// onWindowAttributesChanged.
		attributes.x = 0;
		attributes.y = -1000;
		attributes.gravity = Gravity.BOTTOM;
		onWindowAttributesChanged(attributes);
		
		setContentView(layout);
		this.show();
		// After show, the window's height and width are set to the full display size, while the
		// content layout keeps its 500-pixel height.
		Display mDisplay = this.getWindow().getWindowManager().getDefaultDisplay();   
		WindowManager.LayoutParams p = this.getWindow().getAttributes();   
		p.height = mDisplay.getHeight();
		p.width=mDisplay.getWidth();
		this.getWindow().setAttributes(p);
		
	}
}
