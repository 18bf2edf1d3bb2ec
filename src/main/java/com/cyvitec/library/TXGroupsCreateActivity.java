/*
 * Collects a name and a description for a new group and submits them on a background thread.
 * onCreate reads the EnterByMain extra before setupViews, which binds the title bar and form and
 * picks the left button's label from that flag. The submit button reaches createGroup through
 * CreateGroupClickListener. createGroup checks the input, shows a loading dialog and starts
 * CreateGroupRunnable with the two strings, and handler is created holding this screen.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.model.TXGroup;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

public class TXGroupsCreateActivity extends TXBaseActivity{

	private static final int MAX_GROUP_NAME_LENGTH = 20;
	private static final int MAX_DESCRIPTION_LENGTH = 255;
	private EditText nameInput;
	private EditText descriptionInput;
	private Button leftButton2;
	private Button submitButton;
	TXGroup group;
	boolean enterByMain = false;
	Handler handler = new CreateGroupHandler(this);
	private void setupViews() {
		TextView titleView = (TextView)findViewById(ResourceIds.titlebar_title_text);
		titleView.setText(ResourceIds2.groups_create_title);

		View rightButton = findViewById(ResourceIds.titlebar_right_button);
		rightButton.setVisibility(View.GONE);
		leftButton2 = (Button)findViewById(ResourceIds.titlebar_left_button);

		Drawable drawable2 = getResources().getDrawable(DrawableIds.back);
		// setCompoundDrawables draws nothing unless the drawable has bounds, so the back icon is
		// given its minimum size here.
		drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
		leftButton2.setCompoundDrawables(drawable2,null, null, null);
		// The label is cancel when enterByMain is true and add otherwise, so enterByMain must be
		// read before setupViews runs.
		leftButton2.setText(enterByMain?ResourceIds2.cancel:ResourceIds2.add);

		submitButton = (Button) findViewById(ResourceIds.groups_create_button);
		nameInput = (EditText)findViewById(ResourceIds.group_detail_info_id_textview);
		descriptionInput = (EditText)findViewById(ResourceIds.groups_create_description_edittext);
		leftButton2.setOnClickListener(new CancelActivityClickListener(this));
		submitButton.setOnClickListener(new CreateGroupClickListener(this));
	}
	final void createGroup() {
		String inputName = nameInput.getText().toString();
		String inputDescription = descriptionInput.getText().toString();
		// An empty name stops the submission with a toast before the description is checked; the
		// description is then tested against MAX_DESCRIPTION_LENGTH of 255.
		if(AppUtils.isEmpty(inputName)){
			ToastUtil.showToast(this,ResourceIds2.create_group_name_empty);
			return;
		}else if(!AppUtils.isLengthValid(inputDescription, MAX_DESCRIPTION_LENGTH, true)){
			ToastUtil.showToast(this,ResourceIds2.group_create_description_too_long);
			return;
		}
		// The dialog is shown on the main thread before the worker starts, and the worker receives
		// this screen together with the name and description.
		LoadingDialog.show(this, ResourceIds2.progress_loading);
		new Thread(new CreateGroupRunnable(this,inputName,inputDescription)).start();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layout_groups_create);
		Intent intent =getIntent();
		// Defaults to false when the extra is absent.
		enterByMain = intent.getBooleanExtra("EnterByMain",false);
		setupViews();
	}
}
