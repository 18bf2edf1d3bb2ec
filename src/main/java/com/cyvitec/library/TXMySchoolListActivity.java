package com.cyvitec.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.common.DataManager;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.library.adapter.SchoolListAdapter;
import com.cyvitec.library.view.OnPopupItemSelectListener;
import com.cyvitec.library.view.PopupItem;
import com.cyvitec.library.view.TitlePopupWindow;
import com.cyvitec.library.view.XListView;
import com.cyvitec.model.TXSchool;
import com.cyvitec.model.TXSession;

import java.util.ArrayList;

/**
 * Lists the user's schools with a per-school count of new items. The top-right button opens a menu
 * for creating or joining.
 */
public class TXMySchoolListActivity extends TXBaseActivity {

	XListView schoolList;
	SchoolListAdapter schoolAdapter;
	ArrayList<TXSchool> schools;
	TextView emptyView;

	Context context;

	/**
	 * Read when the instance is constructed, so a signed-in user must already exist before this
	 * activity is created.
	 */
	int userId = UserSession.getInstance().user.getId();

	TitlePopupWindow popupMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layout_my_shcool_list);
		context = this;
		setupViews();
	}

	private void setupViews() {
		schoolList = (XListView) findViewById(ResourceIds.square_list);
		emptyView = (TextView) findViewById(ResourceIds.empty_square);
		schoolAdapter = new SchoolListAdapter(this);
		schoolList.setAdapter(schoolAdapter);
		schoolList.setPullLoadEnabled(false);
		schoolList.setPullRefreshEnabled(false);

		initTitle();
		initRightButton();
	}

	@Override
	protected void onResume() {
		// Runs on every resume, including the first one after onCreate. The local list is rebuilt
		// and a server refresh is started each time.
		refreshSchools();
		super.onResume();
	}

	private void refreshSchools() {
		loadSchools(true);
	}

	void loadSchools(boolean refreshFlag) {
		schools = new ArrayList<TXSchool>();
		// The cast requires getSchools to return an ArrayList, otherwise it throws
		// ClassCastException.
		schools = (ArrayList<TXSchool>) TXDataManager.getInstance()
				.getSchools(userId);
		// When nothing is stored, only the empty view is shown. The adapter keeps whatever schools
		// it had before.
		if (schools == null || schools.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			for (TXSchool school : schools) {
				int tmpTweetCount = 0;

				// A school's count is the history message count summed over its type-1 sessions,
				// plus its moment count. The default school always shows 0.
				for (TXSession session : DataManager.getInstance().getSessions(userId,
						1, school.schoolId)) {
					tmpTweetCount += session.getHistoryMessageCount();
				}

				int tmpMomentCount = 0;
				tmpMomentCount = TXDataManager.getInstance().countUnread(
						userId, school.schoolId);

				if (school.isDefault)
					school.newCount = 0;
				else
					school.newCount = tmpTweetCount + tmpMomentCount;
			}
			schoolAdapter.setSchools(schools);
			schoolAdapter.notifyDataSetChanged();
			emptyView.setVisibility(View.GONE);
		}

		// Set on every load, replacing the previous listener.
		schoolList.setOnItemClickListener(new SchoolItemClickListener2(this));

		loadRemote(refreshFlag);
	}

	/**
	 * Only a refresh starts the server load and the loading indicator.
	 */
	private void loadRemote(boolean refreshFlag) {
		if (refreshFlag) {
			new SchoolLoadTask(this).execute();
			showLoading();
		}
	}

	private void initTitle() {
		setTitleRes(ResourceIds2.me_school);
		leftButton.setText(ResourceIds2.back);
		Drawable drawable = getResources().getDrawable(
				DrawableIds.back);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		leftButton.setCompoundDrawables(drawable, null, null, null);
		leftButton.setOnClickListener(backClickListener);
		leftButton.setText(ResourceIds2.back);
	}

	private void initRightButton() {
		rightButton.setPadding(0, 0, 0, 0);
		rightButton.setText("");
		rightButton
				.setBackgroundResource(DrawableIds.hotspot_more);
		initPopupMenu();
	}

	private void initPopupMenu() {
		rightButton.setOnClickListener(new SchoolFilterClickListener(this));
		popupMenu = new TitlePopupWindow(this, -2, -2);
		popupMenu.setYOffset(15);
		popupMenu.setListener(menuListener);

		PopupItem item = new PopupItem(this,
				ResourceIds2.square_create_title, 0);
		popupMenu.addItem(item);

		item = new PopupItem(this, ResourceIds2.square_joinin, 0);
		popupMenu.addItem(item);
	}

	OnPopupItemSelectListener menuListener = new MenuItemSelectListener(this);

	View.OnClickListener backClickListener = new SchoolListCloseListener(this);
}
