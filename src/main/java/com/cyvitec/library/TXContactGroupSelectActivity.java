/*
 * Screen for choosing contact groups, set up by the contact_use_type extra and an optional school.
 * onCreate reads both, sets the layout, and then setupViews chooses the title, the confirm
 * button's visibility and the adapter's flag before wiring the listeners. loadGroups then fills
 * the adapter with the current user's groups for the chosen school from DataManager.
 * updateConfirmButton keeps the button's count and enabled state in step with a selection size,
 * and loadGroupMembers runs GroupMembersLoadTask behind a loading dialog.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.common.DataManager;
import com.cyvitec.library.ui.contact.GroupListAdapter;
import com.cyvitec.library.ui.contact.SelectionCountListener;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXSchool;
import com.cyvitec.util.LoadingDialog;

import java.util.List;

public class TXContactGroupSelectActivity extends TXBaseActivity {
	List<TXGroup> groups;
	int contactUseType;
	GroupListAdapter groupAdapter;
	private ListView groupListView;
	TXSchool school;
	SelectionCountListener selectListener = new ContactGroupIndexListener(this);
	AdapterView.OnItemClickListener itemClickListener = new GroupItemClickListener(
			this);

	View.OnClickListener clickListener = new ContactGroupSelectClickListener(
			this);

	private void setupViews() {
		// Personal and coin-assignment use hide the confirm button and build the adapter with
		// false; forward and group-and-personal use show it and pass true. Any other type,
		// including the -1 default, passes true and leaves the button's visibility as the layout
		// set it.
		if (contactUseType == TXContactSelectActivity.USE_TYPE_PERSONAL) {
			this.setTitleRes(ResourceIds2.contact_select_group);
			rightButton.setVisibility(View.GONE);
			groupAdapter = new GroupListAdapter(this, false);
		} else if (contactUseType == TXContactSelectActivity.USE_TYPE_FORWARD) {
			this.setTitleRes(ResourceIds2.contact_select_group1);
			rightButton.setVisibility(View.VISIBLE);
			groupAdapter = new GroupListAdapter(this, true);
		} else if (contactUseType == TXContactSelectActivity.USE_TYPE_GROUP_AND_PERSONAL) {
			this.setTitleRes(ResourceIds2.contact_select_group1);
			rightButton.setVisibility(View.VISIBLE);
			groupAdapter = new GroupListAdapter(this, true);
		} else if (contactUseType == TXContactSelectActivity.USE_TYPE_ASSIGN_COIN) {
			this.setTitleRes(ResourceIds2.contact_select_group);
			rightButton.setVisibility(View.GONE);
			groupAdapter = new GroupListAdapter(this, false);
		} else {
			this.setTitleRes(ResourceIds2.contact_select_group1);
			groupAdapter = new GroupListAdapter(this, true);
		}
		groupAdapter.setListener(selectListener);
		Drawable drawable = getResources().getDrawable(DrawableIds.back);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		leftButton.setCompoundDrawables(drawable, null, null, null);
		leftButton.setText(ResourceIds2.back);
		groupListView = (ListView) findViewById(ResourceIds.contact_group_list);
		groupListView.setAdapter(groupAdapter);
		groupListView.setOnItemClickListener(itemClickListener);
		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		// Starts at zero, so the confirm button is disabled until something is selected.
		updateConfirmButton(0);

	}

	void updateConfirmButton(int selectSize) {
		// Caps the shown count at 99+ and disables the button at zero: 0 gives "0" disabled, 42
		// gives "42" and 150 gives "99+", put into the confirm3 format string.
		String postFix = "";
		if (selectSize == 0) {
			postFix = selectSize + "";
			rightButton.setEnabled(false);
		} else if (selectSize > 99) {
			postFix = "99+";
			rightButton.setEnabled(true);
		} else {
			postFix = selectSize + "";
			rightButton.setEnabled(true);
		}
		String button = getString(ResourceIds2.confirm3, postFix);
		rightButton.setText(button);
	}

	void loadGroupMembers(TXGroup rootGroup) {
		AsyncTask<Void, Void, Integer> task = new GroupMembersLoadTask(this,
				rootGroup);
		// The dialog is shown before the task starts; the task runs on the shared thread pool
		// rather than the serial default executor.
		LoadingDialog.show(this, ResourceIds2.contact_group_member_loading);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
	}

	private void loadGroups() {
		// Without a school extra the session's school id is used.
		String schoolId = school == null ? UserSession.getInstance().schoolId
				: school.schoolId;
		groups = DataManager.getInstance().getGroups(
				UserSession.getInstance().user.getId(), schoolId);
		groupAdapter.setGroups(groups);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// -1 when the extra is missing, which setupViews handles in its final else branch.
		contactUseType = intent.getIntExtra("contact_use_type", -1);
		school = (TXSchool) intent.getSerializableExtra("school");
		// Must precede setupViews, which looks up views in this layout.
		setContentView(LayoutIds.layout_contact_group_list);
		setupViews();
		loadGroups();
	}
}
