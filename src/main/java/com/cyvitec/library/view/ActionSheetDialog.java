/*
 * Builds a bottom-anchored action sheet dialog whose buttons are added one at a time from resource
 * ids. The constructor inflates the container from an Activity context. Each addButton call
 * appends a styled button, sizes the window to the display width, pins it to the bottom, sets the
 * content view and shows the dialog. Because showing happens inside addButton, every added button
 * repeats the sizing and the show.
 */
package com.cyvitec.library.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.app.resources.DimenResources;
import com.app.resources.LayoutIds;
import com.app.resources.StyleResources;

@SuppressLint("InflateParams") public class ActionSheetDialog extends Dialog {
	/**
	 * Container inflated once in the constructor; every button is appended to it, and it becomes
	 * the content view on each addButton call.
	 */
	private LinearLayout layout;
	private Context context;

	public ActionSheetDialog(Context context) {
		super(context, StyleResources.ActionSheet);
		// The cast requires an Activity: any other Context throws ClassCastException here, and
		// addButton casts it again to read the display.
		LayoutInflater inflater = (LayoutInflater) ((Activity) context)
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = (LinearLayout) inflater.inflate(
				LayoutIds.layout_actionsheet, null);
		this.context = context;
	}

	/**
	 * text and textColorId are resource ids resolved through the stored context; backgroundId is
	 * applied as a drawable resource.
	 */
	public void addButton(int text, int backgroundId, int textColorId,
			View.OnClickListener listener) {
		Button button = new Button(getContext());
		button.setText(context.getString(text));
		button.setBackgroundResource(backgroundId);
		button.setOnClickListener(listener);
		button.setTextSize(16);
		button.setTextColor(context.getResources().getColorStateList(textColorId));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				(int) context.getResources().getDimension(
						DimenResources.txactionsheet_button_height));
		// Only buttons after the first get the top margin, so the first button sits flush with the
		// top of the container.
		if (layout.getChildCount() > 0)
			params.topMargin = (int) context.getResources().getDimension(
					DimenResources.txactionsheet_margin_top);
		params.gravity = Gravity.CENTER;
		button.setLayoutParams(params);
		layout.addView(button);

		// The layout is given the display width and a fixed height of 500 pixels, recomputed on
		// every call.
		layout.setMinimumWidth(1000);
		Window window = getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		attributes.width = display.getWidth();
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(attributes.width, 500);
		layout.setLayoutParams(layoutParams);
		// x, y and gravity are changed after setAttributes, so they reach the window through
		// onWindowAttributesChanged.
		window.setAttributes(attributes);
		attributes.x = 0;
		attributes.y = -1000;
		attributes.gravity = Gravity.BOTTOM;
		onWindowAttributesChanged(attributes);
		setContentView(layout);
		 this.show();
		 // After show, the width is set again to the display width and the height is copied from
		 // the attributes read before showing.
		 Display mDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();   
			WindowManager.LayoutParams lp = this.getWindow().getAttributes();   
		    lp.height = attributes.height;
		    lp.width = (int) (mDisplay.getWidth());
		    this.getWindow().setAttributes(lp); 
	}

	 

}
