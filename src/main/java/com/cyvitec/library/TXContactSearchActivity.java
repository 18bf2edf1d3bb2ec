/*
 * Screen for searching contacts by keyword and choosing some of them. onCreate reads the selection
 * limit, the users that cannot be changed, the use type and an optional school from the intent,
 * sets the layout, wires the views and opens the keyboard. search trims the keyword and, if it is
 * not empty, runs ContactSearchRunnable on a new thread behind a loading dialog. The chosen users
 * live in selectView, whose count updateConfirmButton shows on the confirm button.
 */
package com.cyvitec.library;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.resources.ColorResources;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.library.ui.contact.ContactSelectAdapter;
import com.cyvitec.library.ui.contact.TXSelectItemView;
import com.cyvitec.listener.UserCallback;
import com.cyvitec.model.TXSchool;
import com.cyvitec.model.TXUser;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TXContactSearchActivity extends TXBaseActivity {
	List<TXUser> selectedUsers = new ArrayList<TXUser>();
	TXSchool school;
	private ListView resultListView;
	private EditText searchEdit;
	Button confirmButton;
	TXSelectItemView selectView;
	/**
	 * 结果列表适配器
	 */
	ContactSelectAdapter resultAdapter;
	/**
	 * 不可编辑
	 */
	private List<TXUser> noneditableUsers = new ArrayList<TXUser>();
	/**
	 * -1 when the intent gives no limit.
	 */
	private int maxSelect = -1;
	private int useType = -1;
	Handler handler = new ContactSearchHandler(this);

	View.OnClickListener clickListener = new ContactSearchClickListener(this);
	TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(
			this);
	UserCallback selectListener = new ContactSearchSelectionListener(this);
	UserCallback itemListener = new ContactSearchRemoveListener(this);

	private void setupViews() {
		setTitleRes(ResourceIds2.search);
		leftButton.setVisibility(View.GONE);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText(ResourceIds2.cancel);
		confirmButton = (Button) findViewById(ResourceIds.contact_search_confirm);
		selectView = (TXSelectItemView) findViewById(ResourceIds.contact_select_list);
		resultListView = (ListView) findViewById(ResourceIds.country_lvcountry);
		searchEdit = (EditText) findViewById(ResourceIds.contact_search_edit);
		resultListView.setOnItemClickListener(new ContactSearchItemClickListener(
				this));
		resultAdapter = new ContactSelectAdapter(this);
		resultAdapter.setListener(selectListener);
		// Users passed in as not editable are handed to the result adapter as disabled.
		resultAdapter.setDisabledUsers(noneditableUsers);
		resultListView.setAdapter(resultAdapter);
		selectView.setListener(itemListener);
		selectView.setEmptyHint(ResourceIds2.contact_search_select_hint);
		searchEdit.setOnEditorActionListener(editorActionListener);
		rightButton.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
		updateConfirmButton();
		// The limit given to selectView leaves out the users that cannot be changed: a limit of 10
		// with 3 such users gives 7. When the extra was missing the list is null and maxSelect is
		// used as given.
		if (noneditableUsers != null) {
			selectView.setMaxSelect(maxSelect - noneditableUsers.size());
		} else {
			selectView.setMaxSelect(maxSelect);
		}
		// Coin assignment turns on setIncludeSelf in the result adapter; other use types leave the
		// adapter's default.
		if (useType == TXContactSelectActivity.USE_TYPE_ASSIGN_COIN) {
			resultAdapter.setIncludeSelf(true);
		}
	}

	final void updateConfirmButton() {
		// Caps the shown count at 99+ and also swaps the text colour: 0 disables the button in the
		// non-confirm colour, 5 shows "5" and 120 shows "99+".
		int size = selectView.getSelectedUsers().size();
		String postFix = "";
		if (size == 0) {
			postFix = size + "";
			confirmButton.setEnabled(false);
			confirmButton.setTextColor(getResources().getColor(
					ColorResources.contact_search_non_confirm));
		} else if (size > 99) {
			postFix = "99+";
			confirmButton.setEnabled(true);
			confirmButton.setTextColor(getResources().getColor(
					ColorResources.contact_search_confirm));
		} else {
			postFix = size + "";
			confirmButton.setEnabled(true);
			confirmButton.setTextColor(getResources().getColor(
					ColorResources.contact_search_confirm));
		}
		String button = getString(ResourceIds2.confirm3, postFix);
		confirmButton.setText(button);
	}

	final void hideSearchKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Both are checked for null, so this can run from finish even if setupViews never found
		// searchEdit.
		if (inputManager != null && searchEdit != null) {
			inputManager.hideSoftInputFromWindow(searchEdit.getWindowToken(),
					0);
		}
	}

	private void showKeyboard() {
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Requests the keyboard for searchEdit, so setupViews must have run first.
		imm.showSoftInput(searchEdit, 0);
	}

	public void search() {
		String keyword = searchEdit.getText().toString().trim();
		// Input of only spaces is trimmed to empty and shows a toast instead of starting a search.
		if (AppUtils.isEmpty(keyword)) {
			ToastUtil.showToast(this, ResourceIds2.search_content_empty);
		} else {
			LoadingDialog.show(this, 0);
			new Thread(new ContactSearchRunnable(this, keyword)).start();
		}
	}

	@Override
	public void finish() {
		// The keyboard is hidden before the screen closes so it does not stay up over the previous
		// screen.
		hideSearchKeyboard();
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		maxSelect = getIntent().getIntExtra("contact_max_select", -1);
		// Replaces the empty default list with the extra; without the extra the field becomes
		// null.
		noneditableUsers = (List<TXUser>) getIntent()
				.getSerializableExtra("contact_noneditable_list");
		useType = getIntent().getIntExtra("contact_use_type", -1);
		school = (TXSchool) getIntent().getSerializableExtra(
				"school");
		// The layout must be set before setupViews looks up its views.
		setContentView(LayoutIds.layout_contact_search);
		setupViews();
		showKeyboard();
	}
}
