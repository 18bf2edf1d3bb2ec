/*
 * Lists groups and lets the user search them by text, running each load or search on a new thread
 * behind a loading dialog. onCreate binds the search box, whose editor actions go to
 * SearchEditorListener, and the list, whose taps go to SearchResultItemClickListener2, and then
 * starts loading groups. groups, groupAdapter and handler are package-visible, and handler is
 * created holding this screen.
 */
package com.cyvitec.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.library.adapter.GroupListAdapter;
import com.cyvitec.model.TXGroup;
import com.cyvitec.util.LoadingDialog;

import java.util.List;

//搜索群
public class TXGroupsSearchActivity extends TXBaseActivity{

	
	EditText searchInput;
	List<TXGroup> groups;
	GroupListAdapter groupAdapter;
	/**
	 * When a screen started with this request code returns RESULT_OK, this screen finishes too, so
	 * both close together.
	 */
	public static final int REQUEST_CODE_GROUP_SEARCH = 101;
	Context context;
	AdapterView.OnItemClickListener itemClickListener = new SearchResultItemClickListener2(this);
	TextView.OnEditorActionListener editorListener = new SearchEditorListener(this);
	Handler handler = new SearchHandler(this);

	private void loadGroups(){
		LoadingDialog.show(this,ResourceIds2.progress_loading);
		new Thread(new LoadGroupsRunnable(this)).start();
	}

	void searchGroups(String searchText){
		LoadingDialog.show(this,ResourceIds2.progress_loading);
		new Thread(new SearchRunnable(this,searchText)).start();
	}
	public void hideSearchKeyboard(){
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// getSystemService may return null, in which case nothing is hidden; the keyboard is
		// hidden for the window that the search box belongs to.
		if (imm != null) {
			imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other request code or result code leaves the screen open.
		if(requestCode == REQUEST_CODE_GROUP_SEARCH 
				&& resultCode == RESULT_OK){
			finish();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layout_groups_main);
		// context is set here, and hideSearchKeyboard depends on it, so hideSearchKeyboard must not run
		// before onCreate.
		context = this;
		// The search box and the group list are bound before the first page of groups loads.
		searchInput = (EditText) findViewById(ResourceIds.search_edit);
		searchInput.setOnEditorActionListener(editorListener);
		ListView groupList = (ListView) findViewById(ResourceIds.sessionList);
		groupAdapter = new GroupListAdapter(this);
		groupList.setAdapter(groupAdapter);
		groupList.setOnItemClickListener(itemClickListener);
		loadGroups();
	}
}
