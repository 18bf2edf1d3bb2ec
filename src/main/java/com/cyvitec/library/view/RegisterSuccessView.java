/*
 * Confirmation screen shown after registration. It inflates its layout into itself, fills three
 * text fields from the constructor strings, and opens the main activity when the enter button is
 * clicked.
 */
package com.cyvitec.library.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.library.TXMainActivity;
import com.cyvitec.library.ViewStack;
import com.cyvitec.util.ActivityLauncher;

public class RegisterSuccessView extends RelativeLayout implements View.OnClickListener{

	private View rootView;
	private ViewStack viewStack;
	
	private Context context;
	
	public RegisterSuccessView(Context c, ViewStack v, String s1, String s2, String s3) {
		super(c);

		System.out.println("here 2");
		context = c;
		
		viewStack = v;
		
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		// Passing this as the root attaches the inflated layout as this view's child, and the call
		// returns the root, so rootView is this view.
		rootView = layoutInflater.inflate(LayoutIds.layout_register_success, this);
		
		Button b = (Button)rootView.findViewById(ResourceIds.register_enter_button);
		b.setOnClickListener(this);
		
		// s1, s2 and s3 go to the id, name and school fields, in that order.
		TextView textView = (TextView) rootView.findViewById(ResourceIds.id_textView);
		textView.setText(s1);
		System.out.println(s1);
		
		textView = (TextView) rootView.findViewById(ResourceIds.name_textView);
		textView.setText(s2);
		System.out.println(s2);
		
		textView = (TextView) rootView.findViewById(ResourceIds.school_textView);
		textView.setText(s3);
		System.out.println(s3);
		
		
	}

	public void onClick(View v) {
		if (v.getId() == ResourceIds.register_enter_button) {
			// The click context is cast to Activity, so this view must be hosted in an Activity.
			ActivityLauncher.startActivity((Activity) v.getContext(), TXMainActivity.class, true);
		}
	}

	
}
