package com.cyvitec.library.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.library.ui.SchoolSelectionView;
import com.cyvitec.library.view.MomentsFeedView;
import com.cyvitec.library.view.OnViewItemClickListener;
import com.cyvitec.library.view.PopupItem;
import com.cyvitec.library.view.TitlePopupWindow;
import com.cyvitec.model.TXSchool;

/**
 * 广场 tab (tab2): the moments feed of social groups. The title opens a popup to filter the feed:
 * all groups, or the groups of one school picked in a dialog. The feed view is built the first
 * time the tab is entered.
 */
public class TXGroupFragment extends BaseFragment {

	Dialog dialog;
	MomentsFeedView feedView;
	ViewGroup container;
	ConfirmCancelCallback loadingListener = new GroupVisibilityListener(this);
	int tabIndex = 0;
	TextView schoolTitle;
	View loadingBar;
	View schoolSelectionView;
	TitlePopupWindow schoolPopup;
	OnViewItemClickListener viewAddedListener = new GroupViewAddedListener(this);

	/**
	 * Filters the feed by school id ("" for every school) and social group type.
	 */
	final void loadGroups(String schoolId, int socialType) {
		if (feedView != null) {
			feedView.updateFilter(schoolId, socialType);
		}
	}

	/**
	 * Shows the picked school's name and filters the feed by it.
	 */
	final void showSchool(TXSchool school) {
		schoolTitle.setText(school.schoolName);
		schoolTitle.setVisibility(View.VISIBLE);
		loadGroups(school.schoolId, 11);
	}

	@Override
	public void onEnter() {
		viewAddedListener.onItemClick(container, 0);
	}

	@Override
	public void onReload() {
		if (feedView != null) {
			feedView.reload(true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (feedView != null) {
			feedView.onResume();
		}
	}

	@Override
	public void onPause() {
		if (feedView != null) {
			feedView.onPause();
		}
		super.onPause();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds.layout_shequn_tab, container, false);
	}

	@Override
	public void onDestroyView() {
		if (feedView != null) {
			feedView.onDestroy();
		}
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		TextView title = (TextView) view.findViewById(ResourceIds.titlebar_title_text);
		title.setText(ResourceIds2.guangchang);
		title.setOnClickListener(new GroupFragmentClickListener(this));
		Button leftButton = (Button) view.findViewById(ResourceIds.titlebar_left_button);
		leftButton.setVisibility(View.GONE);
		Button searchButton = (Button) view.findViewById(ResourceIds.titlebar_right_button);
		searchButton.setText(ResourceIds2.search);
		searchButton.setOnClickListener(new GroupSearchClickListener(this));
		loadingBar = view.findViewById(ResourceIds.loading_progressbar);
		schoolTitle = (TextView) view.findViewById(ResourceIds.group_tab_school);
		schoolTitle.setVisibility(View.GONE);
		container = (ViewGroup) view.findViewById(ResourceIds.shequn_tab_container);

		// Positions are read by GroupTabChangeListener: 0 all, 1 my school, 2 pick a school.
		schoolPopup = new TitlePopupWindow(getActivity(), ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		schoolPopup.setListener(new GroupTabChangeListener(this));
		schoolPopup.addItem(new PopupItem(getActivity(), ResourceIds2.social_all, 0));
		schoolPopup.addItem(new PopupItem(getActivity(), ResourceIds2.social_same_school, 0));
		schoolPopup.addItem(new PopupItem(getActivity(), ResourceIds2.social_other_school, 0));

		schoolSelectionView = new SchoolSelectionView(getActivity(), new GroupSchoolSelectListener(this));
	}
}
