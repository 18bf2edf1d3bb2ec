/*
 * Shows a searchable list of the signed-in user's schools with a back button. The result is
 * reported by popping the view off a ViewStack or through a SchoolSelectionListener, depending on
 * which constructor built it. Both constructors load the schools before building the list, because
 * list setup copies them. A pick or a back tap first clears the search, then pops the view if a
 * navigator is set, then calls the listener if one is set.
 */
package com.cyvitec.library.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.library.UserSession;
import com.cyvitec.library.ViewStack;
import com.cyvitec.model.TXBaseItem;
import com.cyvitec.model.TXSchool;

import java.util.ArrayList;
import java.util.List;

public class SchoolSelectionView extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener{
	private View rootView;
	private SchoolSelectionListener listener;
	private ViewStack navigator;
	private TXNavigationListView listView;
	
	Context context;
	
	List<TXSchool> schools;
	/**
	 * Static, so every instance shares it; getSelectedSchool reads it.
	 */
	private static int selectedPosition;

	public SchoolSelectionView(Context context, SchoolSelectionListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;

		rootView = LayoutInflater.from(context).inflate(
				LayoutIds.layout_schoolselection, this);
		loadSchools();
		setupTitleBar();
		setupSchoolList();
	}

	
	public SchoolSelectionView( Context context, ViewStack navigator)
	{
		super(context);
		this.context = context;
		this.navigator = navigator;
		rootView = LayoutInflater.from(context).inflate(LayoutIds.layout_schoolselection, this);
		loadSchools();
		setupTitleBar();
		setupSchoolList();
	}
	
	private void setupSchoolList() {
		// The navigation list takes base items, so the schools are copied into a new list of the
		// supertype.
		List<TXBaseItem> baseItems = new ArrayList<TXBaseItem>();
		baseItems.addAll(schools);
		
		listView = (TXNavigationListView)
		rootView.findViewById(ResourceIds.schoollist);
		listView.init(baseItems);
		listView.setContentItemClickListener(this);
		listView.setSearchHint(context.getString(ResourceIds2.search_schoolname));
		
		// The adapter reads schools by position through its owner reference.
		SchoolListAdapter adapter = new SchoolListAdapter(this);
		listView.setAdapter(adapter);
	}
	
	private void setupTitleBar() {
		// title with back button
		Button cancelButton = (Button) rootView
				.findViewById(ResourceIds.titlebar_left_button);
		// setCompoundDrawables draws with the drawable's own bounds, so they are set here to its
		// minimum size.
		Drawable backArrow = getResources().getDrawable(DrawableIds.back);
		backArrow.setBounds(0, 0, backArrow.getMinimumWidth(),
				backArrow.getMinimumHeight());
		cancelButton.setCompoundDrawables(backArrow, null, null, null);
		cancelButton.setText(ResourceIds2.back);
		cancelButton.setOnClickListener(this);

		// right hand button is hidden
		Button rightButton = (Button) rootView
				.findViewById(ResourceIds.titlebar_right_button);
		// GONE also removes the button from layout, unlike INVISIBLE.
		rightButton.setVisibility(GONE);

		// title text
		TextView titleText = (TextView) rootView
				.findViewById(ResourceIds.titlebar_title_text);
		titleText.setText(ResourceIds2.selection_school);
	}
	
	private void loadSchools() {
		schools = TXDataManager.getInstance().getSchools(UserSession.getInstance().user.getId());
	}


	public TXSchool getSelectedSchool()
	{
		// Before any click the position is 0, the first school; with no schools, get throws
		// IndexOutOfBoundsException.
		return schools.get(selectedPosition);
	}

	public void clearSearch(){
		listView.clearSearch();
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == ResourceIds.titlebar_left_button)
		{
			clearSearch();
			if(navigator != null)
			{
				// The previous view is shown first, and then this view is removed from the stack.
				navigator.showPrevious();
				navigator.removeTopView();
			}
			if(listener!= null)
			{
				listener.onCancel();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		clearSearch();
		selectedPosition = position;
		if(navigator != null)
		{
			navigator.showPrevious();
			navigator.removeTopView();
		}
		if(listener!= null)
		{
			listener.onSchoolSelected(schools.get(position));
		}
	}

	
}
