/*
 * Starts a new file search when the search box's editor action fires with a changed keyword. The
 * keyboard is hidden on every action. The stored keyword is updated whenever the text differs. The
 * list is reset and reloaded only for search, go, done or a null action such as the enter key.
 * Returning false lets the editor's default handling run as well.
 */
package com.cyvitec.library;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener2 implements TextView.OnEditorActionListener {
	
	final TXGroupFileSpaceActivity activity;
	
	SearchEditorActionListener2(final TXGroupFileSpaceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		
		// hide keyboard for editing
		InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this.activity.searchEditText.getWindowToken(), 0);
		
		// If the text matches the last keyword, nothing is reloaded, so the same results are not
		// fetched twice.
		if (!this.activity.keyword.equals(this.activity.searchEditText.getText().toString())) {
			
			// The keyword is stored before the action id is checked. Another action id therefore
			// updates the keyword without a reload, and the next load uses it.
			this.activity.keyword = this.activity.searchEditText.getText().toString();
			
			if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO ||
				actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
				
				// LoadFilesTask appends fetched files to the shared list, so resetFiles is called
				// before the new search is loaded.
				this.activity.resetFiles();
				this.activity.loadFiles();
			}
		}
		
		return false;
	}
}
