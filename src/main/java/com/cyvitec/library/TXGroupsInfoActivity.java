/*
 * Shows a group's details and, depending on how it was opened, lets the user join the group or
 * lets its creator edit the name and description. onCreate reads the group and source extras,
 * setupViews binds fields that all start read-only and picks the buttons by source, and loadGroup
 * starts InfoLoadRunnable on a new thread behind a loading dialog. fillGroupInfo writes the group
 * into the views. finishWithResult, which also handles the back key, passes the group back to the
 * caller only when groupModified is set.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.model.TXGroup;
import com.cyvitec.util.LoadingDialog;

public class TXGroupsInfoActivity extends TXBaseActivity {

	EditText nameInput;
	private EditText ownerInput;
	EditText descriptionInput;
	private Button exitButton;
	private RelativeLayout filesLayout;
	private TextView membersView;
	TXGroup group;
	private String source;
	private TextView fileCountView;
	boolean groupModified;
	Handler loadHandler = new GroupsInfoHandler(this);
	private EditText idInput;
	TextView.OnEditorActionListener editorListener = new GroupNameEditorListener(this);

	private void setupViews() {
		// group must already be set here, because its name becomes the title.
		setTitleText(group.getName());
		rightButton.setVisibility(View.GONE);
		leftButton.setText(ResourceIds2.groups_back_btn_text);
		ownerInput = (EditText)findViewById(ResourceIds.groups_info_owner);
		nameInput = (EditText)findViewById(ResourceIds.groups_info_name);
		descriptionInput = (EditText)findViewById(ResourceIds.groups_info_description);
		exitButton = (Button)findViewById(ResourceIds.groups_info_exit_btn);
		idInput = (EditText)findViewById(ResourceIds.groups_info_id);

		// All fields start disabled; fillGroupInfo may enable the name and description later.
		ownerInput.setEnabled(false);
		nameInput.setEnabled(false);
		idInput.setEnabled(false);
		descriptionInput.setEnabled(false);
		leftButton.setOnClickListener(new GroupInfoClickListener(this));

		filesLayout = (RelativeLayout)findViewById(ResourceIds.groups_space_files);

		membersView = (TextView)findViewById(ResourceIds.groups_info_members);

		fileCountView= (TextView)findViewById(ResourceIds.groups_space_file_count);

		// When source equals search, the exit button becomes a join button and the file and member
		// links get no listeners; any other source, including null, hides the button and wires
		// those links instead.
		if(source != null && source.equals("search")){
			exitButton.setText(ResourceIds2.groups_info_join_button_text);
			exitButton.setOnClickListener(new GroupInfoActionListener(this));
		}else{
			exitButton.setVisibility(View.GONE);
			filesLayout.setOnClickListener(new GroupFileSpaceClickListener(this));
			membersView.setOnClickListener(new InfoMembersClickListener(this));
		}
	}

	/**
	 * updateGroup, loadGroup and joinGroup each show the loading dialog and then start a different
	 * runnable on its own thread, passing this screen to it.
	 */
	void updateGroup(String name,String description){
		LoadingDialog.show(this, ResourceIds2.progress_loading);
		new Thread(
				new InfoJoinRunnable(this, name, description)).start();
	}
	private void loadGroup() {
		LoadingDialog.show(this, ResourceIds2.progress_loading);
		new Thread(new InfoLoadRunnable(this)).start();
	}

	final void joinGroup(){
		LoadingDialog.show(this, ResourceIds2.progress_loading);
		new Thread(new InfoRefreshRunnable(this)).start();
	}

	final void fillGroupInfo(){
		// Concatenation with an empty string turns the numeric id and counts into text.
		idInput.setText(group.getId()+"");
		ownerInput.setText(group.getCreatorName());
		nameInput.setText(group.getName());
		descriptionInput.setText(group.getDescription());
		membersView.setText(""+group.getMembersNumber());
		fileCountView.setText(""+group.getFilesNumber());
		if(source == null){
			UserSession session = UserSession.getInstance();
			// Editing is enabled only for the group's creator, and only when the screen was opened
			// without a source.
			if(session.user.getId() == group.getCreatorId()){
				nameInput.setEnabled(true);
				descriptionInput.setEnabled(true);
				nameInput.setOnEditorActionListener(editorListener);
				descriptionInput.setOnEditorActionListener(editorListener);
			}
		}
	}

	final void finishWithResult() {
		// Without a modification no result is set, so the caller gets the default cancelled
		// result.
		if(groupModified){
			Intent intent = new Intent();
			intent.putExtra("groupinfo",group);
			setResult(10,intent);
		}
		finish();
	}
	

	@Override
	public void onBackPressed() {
		// Back goes through finishWithResult so that edits are reported to the caller.
		finishWithResult();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layout_groups_information);
		Intent intent = getIntent();
		// Extras must be read before setupViews, which uses both group and source.
		group = (TXGroup)intent.getSerializableExtra("groupinfo");
		source = intent.getStringExtra("group_intent");
		setupViews();
		// Loading starts after setupViews so the views exist when data is filled in.
		loadGroup();
	}
}
