package com.cyvitec.library.files;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.ServerTestCase;
import com.cyvitec.library.TXGroupFileSpaceActivity;
import com.cyvitec.library.view.LoadMoreView;
import com.cyvitec.model.TXFiles;
import com.cyvitec.server.AccountEndpoints;
import com.cyvitec.server.GroupFileEndpoints.GroupFile;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * Group file space (TXGroupFileSpaceActivity): a group's files from space/group, 20 a page, sorted
 * by name, size or sender, searched; edit mode deletes the chosen files.
 */
public class GroupFileSpaceTest extends ServerTestCase {

	static final int GROUP = 900;

	TXGroupFileSpaceActivity activity;
	ListView list;

	static List<String> names(ListView list) {
		ListAdapter files = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < files.getCount(); i++) {
			names.add(((TXFiles) files.getItem(i)).name);
		}
		return names;
	}

	void waitForFiles(int count) {
		waitFor(count + " files", () -> names(list).size() == count);
		idle(100);
	}

	String first() {
		return names(list).get(0);
	}

	String footer() {
		return ((TextView) activity.findViewById(ResourceIds.load_more_text)).getText().toString();
	}

	@Test
	@Config(qualifiers = "h1000dp")
	public void listsSortsSearchesAndDeletes() throws Exception {
		AccountEndpoints.User ann = user("ann", "Ann's school");
		AccountEndpoints.User bob = user("bob", null);
		for (int i = 1; i <= 21; i++) {
			share(GROUP, ann, String.format("f%02d.txt", i), (22 - i) * 100);
		}
		share(GROUP, bob, "a-bob.txt", 5000);
		share(GROUP + 1, ann, "other.txt", 10);
		logOn(ann);

		activity = launch(TXGroupFileSpaceActivity.class, new Intent().putExtra("groupId", GROUP));
		list = (ListView) activity.findViewById(ResourceIds.personalspace_files_listview);
		waitForFiles(20);
		assertEquals("a-bob.txt", first());
		assertEquals(app().getString(ResourceIds2.load_more), footer());
		loadMore().performClick();
		waitForFiles(22);
		assertEquals("f21.txt", names(list).get(21));

		segment(1);
		waitForFiles(20);
		assertEquals("[f21.txt, f20.txt]", names(list).subList(0, 2).toString());
		segment(2);
		waitForFiles(20);
		assertEquals("[f01.txt, f02.txt]", names(list).subList(0, 2).toString());

		EditText search = (EditText) activity.findViewById(ResourceIds.search_view);
		search.setText("F1");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitForFiles(10);
		assertEquals("f10.txt", first());

		assertEquals(View.VISIBLE, activity.rightButton.getVisibility());
		activity.rightButton.performClick();
		list.setSelection(0);
		idle(100);
		check(0);
		check(1);
		activity.rightButton.performClick();
		waitForFiles(8);
		assertEquals("f12.txt", first());
		waitFor("the deleted toast", () -> app().getString(ResourceIds2.delete_file_success).equals(toast()));
		List<String> left = new ArrayList<String>();
		for (GroupFile file : server.groupFiles.files(GROUP)) {
			left.add(file.name);
		}
		assertEquals(20, left.size());
		assertEquals(false, left.contains("f10.txt") || left.contains("f11.txt"));
	}

	/** A file the user sent into the group. */
	static GroupFile share(int group, AccountEndpoints.User user, String name, int length) {
		return server.groupFiles.add(group, user.id, server.files.store(new byte[length]), name, length,
				"/sdcard/" + user.name + "/" + name);
	}

	View loadMore() {
		View view = activity.findViewById(ResourceIds.load_more_text);
		while (!(view instanceof LoadMoreView)) {
			view = (View) view.getParent();
		}
		return view;
	}

	void segment(int index) {
		((ViewGroup) activity.findViewById(ResourceIds.segment)).getChildAt(index).performClick();
	}

	void check(int position) {
		list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(ResourceIds.file_list_item_checkbox).performClick();
	}
}
