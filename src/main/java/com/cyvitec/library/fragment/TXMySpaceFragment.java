/*
 * Shows the user's files in a list that can be re-sorted by creation time, name or size through a
 * segment control, with swipe options to delete a file after confirmation or to open it in
 * TXNoteActivity. onViewCreated sets up the title bar buttons, the search list and the main list,
 * then takes the cached files from FileManager and passes them through onItemClick, so the current
 * sortMode decides the order. The field files is both what the adapter shows and what the delete
 * and comment callbacks index by position, so it must be handed back to the adapter after every
 * reorder. Helper listener and callback objects receive this fragment so they can reach its state.
 */
package com.cyvitec.library.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.library.TXNoteActivity;
import com.cyvitec.library.ui.SearchListener;
import com.cyvitec.library.ui.TXNavigationList;
import com.cyvitec.library.view.ItemActionListener;
import com.cyvitec.library.view.OnViewItemClickListener;
import com.cyvitec.library.view.SwipeTouchListener;
import com.cyvitec.library.view.TXSegmentView;
import com.cyvitec.library.adapter.FileListAdapter;
import com.cyvitec.model.TXFiles;
import com.cyvitec.util.FileManager;

import java.util.ArrayList;
import java.util.List;

// 个人空间界面 用户的文件列表
public class TXMySpaceFragment extends BaseFragment implements ItemActionListener, OnViewItemClickListener{
	private ListView listView;
	private TXNavigationList navigationList;
	/**
	 * Backing list of listAdapter; positions given to onDeleteClicked and onCommentClicked index
	 * into it, so its order must match what the list shows.
	 */
	List<TXFiles> files = new ArrayList<TXFiles>();
	List<TXFiles> selectedFiles = new ArrayList<TXFiles>();
	List<TXFiles> filteredFiles = new ArrayList<TXFiles>();
	/**
	 * 0 = time, 1 = name, 2 = size, the same order in which the segment labels are added in
	 * onViewCreated.
	 */
	private int sortMode = 0;
	SwipeTouchListener swipeTouchListener;
	FileManager fileManager;
	FileListAdapter listAdapter;
	FileListAdapter searchAdapter;
	Context context;
	FileRemovalCallback removalCallback = new FileRemovedCallback(this);
	AdapterView.OnItemClickListener itemClickListener = new FileItemClickListener(this); 
	AdapterView.OnItemClickListener fileOpenListener = new FileOpenClickListener(this);
	SearchListener searchListener = new FileListActionListener(this);
	
	/**
	 * In edit mode the icon is cleared by passing a null drawable; otherwise the back drawable
	 * gets bounds from its minimum size, because setCompoundDrawables draws nothing for a drawable
	 * without bounds.
	 */
	void  updateBackIcon(Button btn , boolean editMode){
		Drawable d = null;
		if (! editMode){
			d =  getResources().getDrawable(
					DrawableIds.back);
			d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
		}
		
		btn.setCompoundDrawables(d, null, null, null);
	}

	/**
	 * The file is deleted only through the positive button's listener; the null negative listener
	 * just closes the dialog.
	 */
	void showDeleteConfirm(final TXFiles f){
		 new AlertDialog.Builder(context)
		 .setMessage(ResourceIds2.file_delete_confirm)
		 .setPositiveButton(ResourceIds2.ok, new SingleFileDeleteListener(this,f))
		 .setNegativeButton(ResourceIds2.cancel, null)
		 .create().show();
	}

	
	/**
	 * The putExtra overload used here requires TXFiles to be Serializable or Parcelable.
	 */
	final void openNoteActivity(TXFiles file){
		Intent intent = new Intent();
        intent.setClass(getActivity(), TXNoteActivity.class);
        intent.putExtra("file", file);
        getActivity().startActivity(intent);
	}

	@Override
	public void onEnter() {
		
		super.onEnter();
	}

	
	@Override
	public void onItemClick(View view, int position) {
		
		// Closes any open swipe option row first, so it is not left on a row whose file moves in
		// the new order.
		swipeTouchListener.hideOption();
		
		// A position other than 0 to 2 keeps sortMode and the order unchanged, but the list is
		// still handed to the adapter again.
		switch (position){
		case 0:
			sortMode = 0;
			fileManager.sortByCreateTime(files, false);
			break;
		case 1:
			sortMode = 1;
			fileManager.sortByName(files);
			break;
		case 2:
			sortMode = 2;
			fileManager.sortBySize(files, true);
			break;
		}
		listAdapter.setFiles(files,true);
		listAdapter.notifyDataSetChanged();
	}

	@Override
	public void onDeleteClicked(AdapterView<?> parent, View view,
			int position, long id, boolean isOptionList) {
		showDeleteConfirm(files.get(position));
	}

	@Override
	public boolean canSwipe(int position) {
		
		return true;
	}

	@Override
	public void onCommentClicked(AdapterView<?> parent, View view,
			int position, long id, boolean isOptionList) {
		openNoteActivity(files.get(position));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		return inflater.inflate(LayoutIds.layout_my_space, container, false);
	}

	@Override
	public void onDestroyView() {
		
		// Both adapters refresh their item views before the view hierarchy is torn down.
		listAdapter.refreshItemViews();
		searchAdapter.refreshItemViews();
		
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		context =  getActivity();
		// Keeps the soft keyboard hidden on entry and pans the window instead of resizing it.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		TextView titleView = (TextView) view.findViewById(ResourceIds.titlebar_title_text);
		titleView.setText(ResourceIds2.Personal_file);
		
		final Button deleteButton = (Button) view
				.findViewById(ResourceIds.titlebar_right_button);
		Button back = (Button) view
				.findViewById(ResourceIds.titlebar_left_button);
		back.setText(ResourceIds2.file_back);
		updateBackIcon(back,false);
		deleteButton.setText(ResourceIds2.edit);
		// Each listener receives both title bar buttons, so a click on either one can update both.
		back.setOnClickListener(new EditBackClickListener(this,back, deleteButton));
		deleteButton.setOnClickListener(new DeleteButtonClickListener(this,back, deleteButton));
		
		// The label order must match the case values in onItemClick: time is 0, name 1, size 2.
		ArrayList<String> textList = new ArrayList<String>();
		textList.add(getString(ResourceIds2.time));
		textList.add(getString(ResourceIds2.name));
		textList.add(getString(ResourceIds2.size));
		
		
		fileManager = FileManager.getInstance();

		TXSegmentView segment = (TXSegmentView) view.findViewById(ResourceIds.segment);
		segment.addItems(textList);
		segment.setSelectionListener(this);

		searchAdapter = new FileListAdapter(context , false);
		
		navigationList = (TXNavigationList) view.findViewById(ResourceIds.test);
		navigationList.setAnimatedView((ViewGroup)view);
		
		navigationList.setSearchAdapter(searchAdapter, fileOpenListener );
		navigationList.setResultListener(searchListener);

		listAdapter = new FileListAdapter(context,false);
		listView = (ListView) view.findViewById(ResourceIds.personalspace_files_listview );
		fileManager.sortByCreateTime(files, false);
		
		
		listAdapter.setFiles(files, false);
		listView.setAdapter(listAdapter);
		
	
		listView.setOnItemClickListener( itemClickListener );
		
		// Must exist before onItemClick runs below, because that calls hideOption on it.
		swipeTouchListener = new SwipeTouchListener(listView, this);
		listView.setOnTouchListener(swipeTouchListener);
		listView.setOnScrollListener(swipeTouchListener.getScrollListener());
		// sortMode keeps its value when the view is recreated, so the reloaded files get the last
		// chosen order; onItemClick sorts them and hands them to the adapter.
		files = fileManager.getCachedFiles();
		onItemClick(segment, sortMode);
		
		// Both adapters report removed files to this fragment through the same callback.
		searchAdapter.setHost(removalCallback);
		listAdapter.setHost(removalCallback);
	}
	
}
