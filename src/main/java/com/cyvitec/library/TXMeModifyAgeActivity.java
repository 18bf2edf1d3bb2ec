/*
 * Builds its whole UI in code: a root LinearLayout holding one button, plus a PopupWindow whose
 * content is a vertical layout with a single text message. onCreate only prepares the popup and
 * never shows it. The button's AgeToggleClickListener receives the activity and can reach the
 * popup, its views and the enabled flag through it.
 */
package com.cyvitec.library;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class TXMeModifyAgeActivity extends Activity {
	PopupWindow popupWindow;
	LinearLayout popupLayout;
	TextView messageView;
	ViewGroup.LayoutParams layoutParams;
	LinearLayout rootLayout;
	Button actionButton;
	
	boolean enabled = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.popupWindow =  new PopupWindow(this);
		this.popupLayout = new LinearLayout(this);
		this.rootLayout=new LinearLayout(this);
		this.messageView = new TextView(this);
		
		this.actionButton = new Button(this);
		this.actionButton.setText("Click Me");
		this.actionButton.setOnClickListener(new AgeToggleClickListener(this));

		// One WRAP_CONTENT params object is shared by both addView calls below.
		this.layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		this.popupLayout.setOrientation(LinearLayout.VERTICAL);
		this.messageView.setText("Hi this is a sample text for popup window");        
		
		this.popupLayout.addView(this.messageView, this.layoutParams);
		this.popupWindow.setContentView(this.popupLayout);

		this.rootLayout.addView(this.actionButton, this.layoutParams);
		
		setContentView(this.rootLayout);
	}    

}
