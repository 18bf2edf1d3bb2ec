/*
 * Lets the signed-in user pick a school from the schools TXDataManager holds for that user.
 * onCreate loads the list and then builds a searchable TXNavigationListView from it, with item
 * clicks and search text going to helper listeners built around this activity. saveSchool shows a
 * loading dialog and runs a SchoolLoader on a new thread.
 */
package com.cyvitec.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.AdapterView;

import com.app.resources.R;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.library.ui.TXNavigationListView;
import com.cyvitec.model.TXBaseItem;
import com.cyvitec.model.TXSchool;
import com.cyvitec.model.TXUser;
import com.cyvitec.util.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class TXListSchoolActivity extends TXBaseActivity {

	Context context;

	List<TXSchool> schools;
	TXUser user;
	TXNavigationListView schoolListView;
	String selectedSchoolId;

	AdapterView.OnItemClickListener itemClickListener = new SchoolItemClickListener(
			this);

	Handler handler = new SchoolHandler(this);

	private void setupSchoolList() {
		// A List<TXSchool> cannot be passed where a List<TXBaseItem> is expected, so the schools
		// are copied into a new list of the base type.
		List<TXBaseItem> baseItems = new ArrayList<TXBaseItem>();
		baseItems.addAll(schools);

		// findViewById needs the layout set, which onCreate does before calling this method.
		schoolListView = (TXNavigationListView) findViewById(R.id.schoollist);

		schoolListView.init(baseItems);
		schoolListView.setContentItemClickListener(itemClickListener);
		schoolListView.setSearchHint(getString(R.string.search_schoolname));

		SchoolSearchListener searchListener = new SchoolSearchListener(this);
		schoolListView.setAdapter(searchListener);
	}

	/**
	 * Shows the loading dialog first, then saves the chosen school on a separate thread to keep
	 * network work off the UI thread.
	 */
	final void saveSchool() {
		LoadingDialog.show(this, R.string.progress_loading);
		new Thread(new SchoolLoader(this)).start();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.layout_schoolselection);
		
		context = this;
		user = UserSession.getInstance().user;

		setTitleText(getResources().getString(R.string.selection_school));

		Drawable drawable = getResources().getDrawable(
				R.drawable.back);

		// setCompoundDrawables draws using the drawable's bounds, so they are set to its minimum
		// size first; without bounds the icon would not show.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		leftButton.setCompoundDrawables(drawable, null, null, null);

		leftButton.setText(R.string.back);
		leftButton.setOnClickListener(new BackClickListener2(this));

		// setupSchoolList reads this list, so it has to be loaded first.
		schools = TXDataManager.getInstance().getSchools(user.getId());
		setupSchoolList();
	}

}
