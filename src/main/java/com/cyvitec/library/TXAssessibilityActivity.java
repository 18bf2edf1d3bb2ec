/*
 * Static screen that only sets its title, labels the left title-bar button with the me string and
 * wires it to AssessibilityBackListener, hiding the right button.
 */
package com.cyvitec.library;

import android.os.Bundle;
import android.view.View;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds2;

public class TXAssessibilityActivity extends TXBaseActivity {
	
	private void setupViews() {
		setTitleRes(ResourceIds2.assessibility);
		leftButton.setText(ResourceIds2.me);
		rightButton.setVisibility(View.GONE);
		leftButton.setOnClickListener(new AssessibilityBackListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layout_assessibility);
		setupViews();
	}
}
