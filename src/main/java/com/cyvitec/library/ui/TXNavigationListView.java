/*
 * Searchable list of groups, users and other items, with an optional letter index. init binds the
 * content list, the search result list, the search box and the cancel button, and setItems fills
 * the content adapter from the view's own items list. Searching runs filterItems, whose
 * case-insensitive matches go either to an external ContactListCallback or to the search result
 * adapter. showSearchMode and clearSearch switch the search panel, focus and soft keyboard on and
 * off.
 */
package com.cyvitec.library.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.resources.ResourceIds;
import com.cyvitec.library.TXGroupAddMembersActivity;
import com.cyvitec.library.fragment.ContactListCallback;
import com.cyvitec.model.TXBaseItem;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXUser;
import com.cyvitec.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class TXNavigationListView extends RelativeLayout {

	Context context;
	NavigationListAdapter contentAdapter;
	FriendsListAdapter searchResultAdapter;

	public EditText searchEdit;

	private TXLetterListView letterListView;
	HashMap<String, Integer> indexMap;
	ListView contentListView;
	private ListView searchListView;
	private LinearLayout searchLayout;
	private Button cancelButton;
	Boolean searchActive;
	Boolean letterListVisible;
	List<TXBaseItem> items = new ArrayList<TXBaseItem>();
	private String[] letters;
	private BaseAdapter secondaryAdapter;
	private AdapterView.OnItemClickListener externalItemClickListener = null;
	AdapterView.OnItemClickListener secondaryItemClickListener = null;
	ContactListCallback resultListener;
	private TXGroupAddMembersActivity addMembersActivity = null;
	private View emptyView;
	/**
	 * When non-empty, filterItems searches these instead of items.
	 */
	List<TXBaseItem> searchSourceItems = new ArrayList<TXBaseItem>();
	private TXBaseItem selectedItem;

	TextView.OnEditorActionListener editorActionListener = new ListSearchActionListener(
			TXNavigationListView.this);

	AdapterView.OnItemClickListener itemClickListener;

	AdapterView.OnItemClickListener contentItemClickListener = new ListItemClickListener(
			TXNavigationListView.this);

	public ListView getContentListView() {
		return contentListView;
	}

	int selectedIndex = 0;

	public TXNavigationListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	void setSelectedItem(TXBaseItem selectedItem) {
		this.selectedItem = selectedItem;
	}

	/**
	 * Maps a string to its index letter: null or blank gives "#", a first non-space character A–Z
	 * or a–z gives that letter in upper case, and anything else gives "#"; for example " bob"
	 * gives "B" and "9x" gives "#".
	 */
	String letterOf(String letter) {
		String string;
		if (letter == null) {
			string = "#";
		} else if (letter.trim().length() == 0) {
			string = "#";
		} else {
			char c = letter.trim().substring(0, 1).charAt(0);
			Pattern pattern = Pattern.compile("^[A-Za-z]+$");
			if (pattern.matcher(c + "").matches()) {
				string = (c + "").toUpperCase();
			} else {
				string = "#";
			}
		}
		return string;
	}

	OnItemClickListener searchItemClickListener = new NavigationItemClickListener(
			this);

	/**
	 * An empty keyword returns at once and leaves earlier results showing.
	 */
	void filterItems(String keyword) {
		List<TXBaseItem> searchResultItems = new ArrayList<TXBaseItem>();
		List<TXBaseItem> groups = new ArrayList<TXBaseItem>();
		List<TXBaseItem> users = new ArrayList<TXBaseItem>();
		List<TXBaseItem> others = new ArrayList<TXBaseItem>();
		if (!keyword.isEmpty()) {
			searchResultItems.clear();
			groups.clear();
			users.clear();
			others.clear();
			List<TXBaseItem> searchItems = null;
			if (searchSourceItems.size() > 0) {
				searchItems = searchSourceItems;
			}else {
				searchItems = items;
			}
			for (TXBaseItem baseItem : searchItems) {
				String name;
				// Users are matched on their nickname, every other item on getName.
				if (baseItem.getClass() == TXUser.class) {
					TXUser user = (TXUser) baseItem;
					name = user.getNickName();
				} else {
					name = baseItem.getName();
				}
				
				// Upper-casing both sides makes this a case-insensitive substring match, so "an"
				// matches both "Anna" and "Band".
				if(name.toUpperCase().indexOf(keyword.toString().toUpperCase()) != -1){
					// These are exact class checks, so a subclass of TXGroup or TXUser lands with
					// the others.
					if (baseItem.getClass() == TXGroup.class) {
						groups.add(baseItem);
					} else if (baseItem.getClass() == TXUser.class) {
						users.add(baseItem);
					} else {
						others.add(baseItem);
					}
				}
			}
			
			if (groups.size() != 0) {
				Collections.sort(groups, new ItemNameComparator(this));
			}
			if (users.size() != 0) {
				Collections.sort(users, new ItemNameComparator(this));
			}
			if (others.size() != 0) {
				Collections.sort(others, new ItemNameComparator(this));
			}
			// Each bucket is sorted by name on its own, and the result lists groups, then users,
			// then others; with "an", a group named Band comes before a user named Anna.
			if (groups.size() != 0) {
				searchResultItems.addAll(groups);
			}
			if (users.size() != 0) {
				searchResultItems.addAll(users);
			}
			if (others.size() != 0) {
				searchResultItems.addAll(others);
			}

			// Undoes the dimmed overlay that showSearchMode puts on an empty result list, now that
			// results are shown.
			searchListView.setAlpha(1.0f);
			searchListView.setBackgroundColor(Color.WHITE);
			searchListView.setOnTouchListener(null);
			// With a callback set, results go to it and the search result adapter is not updated.
			if (resultListener != null) {
				resultListener.setList(searchResultItems);
			} else {
				searchResultAdapter.setItems(searchResultItems);
			}
		}
	}

	/**
	 * Makes the search box focusable again, since init and clearSearch turn that off, then shows
	 * the search panel, cancel button and keyboard.
	 */
	final void showSearchMode() {
		if (addMembersActivity != null) {
			addMembersActivity.hideSearchLayout();
		}
		searchEdit.setFocusable(true);
		searchEdit.setFocusableInTouchMode(true);
		searchEdit.requestFocus();
		searchEdit.requestFocusFromTouch();
		searchEdit.setGravity(Gravity.LEFT);
		cancelButton.setVisibility(VISIBLE);
		searchLayout.setVisibility(VISIBLE);
		// While the result list is empty it is shown as a half-transparent black layer over the
		// content, with its own touch listener.
		if(searchListView.getAdapter().getCount() == 0){
			searchListView.setAlpha(0.5f);
			searchListView.setBackgroundColor(Color.BLACK);
			searchListView.setOnTouchListener(new TouchHideListener(this));
		}
		showSoftInput();
	}

	final void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && searchEdit != null) {
			imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
		}
	}

	private void showSoftInput() {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is requested only when the input method reports the search box as its
		// active view.
		if (imm.isActive(searchEdit)) {
			imm.showSoftInput(searchEdit, 0);
		}
	}

	public int getItemIndex(int sourceIndex) {
		return contentAdapter.indexOfId(sourceIndex);
	}

	public void setItemClickListener(OnItemClickListener itemClickListener) {
		this.externalItemClickListener = itemClickListener;
	}

	BaseAdapter adapter;

	public void setAdapter(BaseAdapter mAdapter) {
		this.adapter = mAdapter;
	}

	public void setAddMembersActivity(
			TXGroupAddMembersActivity addMembersActivity) {
		this.addMembersActivity = addMembersActivity;
	}

	public void setResultListener(ContactListCallback resultListener) {
		this.resultListener = resultListener;
	}

	public void setSearchActive(Boolean active) {
		searchActive = active;
	}

	public void setSearchHint(String hint) {
		searchEdit.setHint(hint);
	}

	/**
	 * Views are looked up among this layout's children, so call this after inflation. setItems
	 * comes last because it needs contentAdapter.
	 */
	public void init(List<TXBaseItem> baseItems) {
		contentAdapter = new NavigationListAdapter(this, context);
		searchResultAdapter = new FriendsListAdapter(this, context);
		// The letter index starts hidden even though letterListVisible is true;
		// setLetterVisibility shows it.
		indexMap = new HashMap<String, Integer>();
		searchActive = false;
		letterListVisible = true;
		letterListView = (TXLetterListView) findViewById(ResourceIds.letter_listview);
		letterListView
				.setLetterSelectListener(new ScrollToSelectionListener(this));
		letterListView.setVisibility(View.GONE);
		contentListView = (ListView) findViewById(ResourceIds.content_listview);
		contentListView.setAdapter(contentAdapter);
		contentListView.setOnItemClickListener(contentItemClickListener);
		contentListView.setOnScrollListener(new NoOpScrollListener(this));

		searchLayout = (LinearLayout) findViewById(ResourceIds.search_layout);
		searchListView = (ListView) findViewById(ResourceIds.search_listview);
		searchListView.setAdapter(searchResultAdapter);
		searchListView.setOnItemClickListener(searchItemClickListener);
		searchListView.setOnScrollListener(new ScrollStateListener(this));

		searchEdit = (EditText) findViewById(ResourceIds.search_edit);
		searchEdit.setOnEditorActionListener(editorActionListener);
		// Not focusable until showSearchMode, so a tap reaches the click listener instead of
		// starting text entry.
		searchEdit.setFocusable(false);
		searchEdit.setOnClickListener(new RefreshClickListener(this));
		searchEdit.addTextChangedListener(new ListSearchTextWatcher(
				TXNavigationListView.this));

		cancelButton = (Button) findViewById(ResourceIds.cancel_btn);
		cancelButton.setVisibility(GONE);
		cancelButton.setOnClickListener(new ClearClickListener(this));

		setItems(baseItems);
	}

	/**
	 * Sorts a copy of items by name, maps each name's first letter through letterOf, and keeps
	 * each letter once in first-seen order; names starting with "a", "A" and "9" yield one "A" and
	 * one "#". Every item, users included, uses getName here, unlike filterItems.
	 */
	public List<String> getLetters() {
		List<TXBaseItem> items1 = new ArrayList<TXBaseItem>();
		items1.addAll(items);
		Collections.sort(items1, new ItemNameComparator(this));
		List<String> letters = new ArrayList<String>();
		for (int i = 0; i < items1.size(); i++) {
			String startChar = AppUtils
					.getFirstLetter(items1.get(i).getName());
			startChar = letterOf(startChar);
			if (!letters.contains(startChar)) {
				letters.add(startChar);
			}
		}
		return letters;
	}

	public void setLetterVisibility(int visibility) {
		// Looks the view up on demand, so this works before init.
		if (letterListView == null) {
			letterListView = (TXLetterListView) findViewById(ResourceIds.letter_listview);
		}
		letterListView.setVisibility(visibility);
	}

	public void setSecondaryItemClickListener(
			OnItemClickListener onItemClickListener) {
		this.secondaryItemClickListener = onItemClickListener;
	}

	public void setSearchAdapter(BaseAdapter adapter) {
		this.secondaryAdapter = adapter;
		searchListView.setAdapter(adapter);
	}

	public void setLetterListVisible(Boolean visible) {
		this.letterListVisible = visible;
		// Only hides; passing true does not show the index again.
		if (!visible) {
			letterListView.setVisibility(View.GONE);
		}
	}

	/**
	 * Copies into the items list and hands that list to the content adapter; null or empty input
	 * leaves it empty.
	 */
	public void setItems(List<TXBaseItem> baseItems) {
		items.clear();
		if (baseItems != null && baseItems.size() != 0) {
			items.addAll(baseItems);
		}
		contentAdapter.setItems(items);
	}

	public void notifyDataChanged() {
		contentAdapter.notifyDataSetChanged();
	}

	public void setSelectedIndex(int index) {
		selectedIndex = index;
	}

	public void setContentItemClickListener(
			OnItemClickListener onItemClickLister) {
		this.itemClickListener = onItemClickLister;
	}

	public void setSearchEditVisible(Boolean visible) {
		if (!visible) {
			searchEdit.setVisibility(GONE);
		} else {
			searchEdit.setVisibility(VISIBLE);
		}
	}

	/**
	 * Unlike setItems, this keeps the caller's list itself as items, so a later setItems clears
	 * and refills that list.
	 */
	public void setItemsAndRefresh(List<TXBaseItem> items) {
		this.items = items;
		contentAdapter.assignItems(this.items);
		contentAdapter.notifyDataSetChanged();
	}

	public TXBaseItem getSelectedItem() {
		return selectedItem;
	}

	/**
	 * Copies the given items; null or empty input leaves the source empty, so filterItems falls
	 * back to items.
	 */
	public void setSearchSourceItems(List<TXBaseItem> searchSourceItems) {
		this.searchSourceItems.clear();
		if (searchSourceItems == null || searchSourceItems.size() == 0) {
			return;
		}
		this.searchSourceItems.addAll(searchSourceItems);
	}

	public BaseAdapter getAdapter() {
		return adapter;
	}

	public List<TXBaseItem> getSearchResults() {
		return searchResultAdapter.getItems();
	}

	/**
	 * Reverses showSearchMode: the box loses focus, is emptied and recentred, the search panel and
	 * cancel button are hidden, results are reset and the keyboard is closed.
	 */
	public void clearSearch() {
		searchEdit.setFocusable(false);
		searchEdit.clearFocus();
		searchEdit.setGravity(Gravity.CENTER);
		searchEdit.setText("");
		cancelButton.setVisibility(GONE);
		searchLayout.setVisibility(GONE);
		searchResultAdapter.setItems(null);
		hideSoftInput();
		if (addMembersActivity != null) {
			addMembersActivity.showSearchLayout();
		}
	}
}
