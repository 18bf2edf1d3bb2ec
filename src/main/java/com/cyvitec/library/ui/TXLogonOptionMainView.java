/*
 * Compound view that inflates the logon option layout into itself and sends clicks on both its
 * logon and register buttons to one shared LogonOptionClickListener, which is given this view and
 * so can reach the stored TabSelectionCallback.
 */
package com.cyvitec.library.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.library.TabSelectionCallback;

public class TXLogonOptionMainView extends RelativeLayout {

	private Context context;
	Button logonButton;
	Button registerButton;
	TabSelectionCallback logonOptionListener;
	/**
	 * Field initializers run right after the superclass constructor and before initViews, so the
	 * buttons receive a non-null listener.
	 */
	View.OnClickListener clickListener = new LogonOptionClickListener(this);

	public TXLogonOptionMainView(Context context, TabSelectionCallback listener) {
		this(context, null, 0);
		// Assigned only after the delegated constructor has built the views, so the callback is
		// still null while initViews runs.
		this.logonOptionListener = listener;
	}

	public TXLogonOptionMainView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TXLogonOptionMainView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	private void initViews() {
		View view = LayoutInflater.from(context).inflate(
				LayoutIds.layout_logon_option, this);
		logonButton = (Button) view
				.findViewById(ResourceIds.to_logon_btn);
		registerButton = (Button) view
				.findViewById(ResourceIds.to_register_btn);
		logonButton.setOnClickListener(clickListener);
		registerButton.setOnClickListener(clickListener);
	}
}
