/*
 * Contacts screen that configures its embedded fragment from intent extras. onCreate reads the
 * extras first, then setupFragment sets the fragment's title bar and buttons for either select
 * mode or plain mode, and in select mode hands it the shared file name and preselected users.
 * Results from sub-screens with request codes 99 and 2 become this activity's result, after which
 * it finishes. Going back clears the application's shared file path.
 */
package com.cyvitec.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds2;
import com.app.resources.ResourceIds;
import com.cyvitec.application.TXApplication;
import com.cyvitec.library.fragment.TXCyviTecFragment;
import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXUser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Contacts screen hosting TXCyviTecFragment, either as a plain list or, with
 * "select_contact_mode", as a picker.
 */
public class TXContactsActivity extends TXBaseActivity {

	boolean selectMode;
	TXMessage forwardMessage;
	TXCyviTecFragment fragment;
	private boolean selectWithTitle;
	private String sharedFileName;
	private int scopeType;
	private boolean enteredByMain = false;

	/**
	 * The same listener goes to setTitleBar in both modes: after the back listener in select mode,
	 * and in the first listener slot otherwise.
	 */
	View.OnClickListener clickListener = new ContactsDoneClickListener(this);

	private void setupFragment() {
		fragment = (TXCyviTecFragment) getFragmentManager().findFragmentById(ResourceIds.contact_fragment);
		if (selectMode) {
			fragment.setTitleBar(ResourceIds2.title_select_contact, new ContactsBackClickListener(this), clickListener, scopeType);
			fragment.setRightButton(true, ResourceIds2.finish, 0, true, false, false, false);
			fragment.setLeftButton(true, ResourceIds2.cancel, 0, false, false, false, false);
			// Preselected users come straight from the intent and may be null when the extra is
			// absent.
			fragment.enterSelectMode(selectWithTitle, sharedFileName, (List<TXUser>) getIntent().getSerializableExtra("select_contact_personal"));
		} else {
			fragment.setTitleBar(ResourceIds2.cyvitec, clickListener, null, scopeType);
			fragment.setLeftButton(true, ResourceIds2.back, DrawableIds.back, true, false, false, false);
			// The right button stays hidden unless the caller asks for "show_contact_add".
			if (!getIntent().getBooleanExtra("show_contact_add", false)) {
				fragment.setRightButton(false, 0, 0, false, false, false, false);
			}
		}

		// Applied after either mode's setup, so it can override the fragment's mode.
		if (enteredByMain) {
			fragment.setMode(TXCyviTecFragment.MODE_SESSION);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		// Participants from the "users" extra are joined with the fragment's selection; for
		// example 2 returned plus 1 selected gives 3. A result is set only when the list is
		// non-empty, but the screen finishes either way, leaving the default cancelled result when
		// empty.
		if (requestCode == 99) {
			@SuppressWarnings("unchecked")
			List<TXUser> participantList = (List<TXUser>) data.getSerializableExtra("users");

			if (participantList == null) {
				participantList = new ArrayList<TXUser>();
			}

			participantList.addAll(fragment.getSelectedUsers());

			if (participantList.size() != 0) {
				Intent intent = new Intent();
				intent.putExtra("select_contact_personal", (Serializable) participantList);
				intent.putExtra("forward_message", forwardMessage);
				setResult(Activity.RESULT_OK, intent);
			}
			finish();
		} else if (requestCode == 2) {
			List<String> sessionIds = (List<String>) data.getSerializableExtra("select_contact_group");
			Intent intent = new Intent();
			intent.putExtra("select_contact_group", (Serializable) sessionIds);
			intent.putExtra("forward_message", forwardMessage);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		((TXApplication) getApplication()).setSharedFilePath(null);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Extras are read before setupFragment, which branches on them.
		scopeType = getIntent().getIntExtra("scope_type",0);
		selectMode = getIntent().getBooleanExtra("select_contact_mode", false);
		selectWithTitle = getIntent().getBooleanExtra("select_contact_mode_with_title", false);
		sharedFileName = getIntent().getStringExtra("SharedFile");
		forwardMessage = (TXMessage) getIntent().getSerializableExtra("forward_message");
		enteredByMain = getIntent().getBooleanExtra("EnterByMain", false);

		setContentView(LayoutIds.layout_contacts);
		setupFragment();
	}

}
