package com.cyvitec.library.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;

import com.app.resources.ResourceIds;
import com.cyvitec.AppTestCase;
import com.cyvitec.common.DataManager;
import com.cyvitec.library.AppConfig;
import com.cyvitec.library.TXFileOpenActivity;
import com.cyvitec.library.TXFilesActivity;
import com.cyvitec.library.TXNoteActivity;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXFiles;
import com.cyvitec.util.FileManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * My files (TXFilesActivity with TXMySpaceFragment): the files the app keeps, sorted, searched,
 * deleted, opened, and a note started.
 */
public class MyFilesTest extends AppTestCase {

	TXFilesActivity activity;
	ListView list;

	@Before
	public void openMyFiles() throws Exception {
		keepFiles();
		activity = launch(TXFilesActivity.class, null);
		list = (ListView) activity.findViewById(ResourceIds.personalspace_files_listview);
	}

	/** Three kept files, recorded as a download records them: b oldest and largest. */
	static void keepFiles() throws Exception {
		UserSession.getInstance().schoolId = "school-1";
		String[] names = { "b-big.txt", "a-mid.txt", "c-small.txt" };
		String[] texts = { "bbbbbbbbbb", "aaaaa", "c" };
		for (int i = 0; i < names.length; i++) {
			TXFiles f = FileOpenTest.localFile(names[i], texts[i]);
			f.id = String.valueOf(100 + i);
			f.createTimeLong = 1000L * (i + 1);
			DataManager.getInstance().insertFile(f, 7, "school-1");
		}
		FileManager.getInstance().release();
	}

	static String names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((TXFiles) list.getAdapter().getItem(i)).name);
		}
		return names.toString();
	}

	void sortBy(int segment) {
		((ViewGroup) activity.findViewById(ResourceIds.segment)).getChildAt(segment).performClick();
		idle(0);
	}

	/** A leftward fling over a row, which opens its delete and note options. */
	void swipeLeft(ListView list, int position) {
		View row = list.getChildAt(position);
		int[] at = new int[2];
		row.getLocationOnScreen(at);
		float y = at[1] + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		float[] xs = { 250, 200, 120, 40 };
		for (int i = 0; i < xs.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN
					: i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent e = MotionEvent.obtain(t, t + 10 * i, action, xs[i], y, 0);
			list.dispatchTouchEvent(e);
		}
		idle(400);
	}

	void confirm() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
	}

	@Test
	public void keptFilesAreSortedAndSearched() throws Exception {
		assertEquals("[c-small.txt, a-mid.txt, b-big.txt]", names(list));
		sortBy(1);
		assertEquals("[a-mid.txt, b-big.txt, c-small.txt]", names(list));
		sortBy(2);
		assertEquals("[c-small.txt, a-mid.txt, b-big.txt]", names(list));

		activity.findViewById(ResourceIds.test).performClick();
		idle(500);
		View popup = lastWindow();
		((EditText) popup.findViewById(ResourceIds.search_input)).setText("MID");
		ListView results = (ListView) popup.findViewById(ResourceIds.search_list);
		assertEquals("[a-mid.txt]", names(results));
	}

	@Test
	public void filesAreDeletedOneByOneOrChosenInEditMode() throws Exception {
		swipeLeft(list, 0);
		list.getChildAt(0).findViewById(ResourceIds.delete).performClick();
		confirm();
		assertEquals("[a-mid.txt, b-big.txt]", names(list));
		assertFalse(new File(AppConfig.getDownloadDir() + "c-small.txt").exists());

		View edit = activity.findViewById(ResourceIds.titlebar_right_button);
		edit.performClick();
		list.getChildAt(1).findViewById(ResourceIds.file_list_item_checkbox).performClick();
		edit.performClick();
		confirm();
		assertEquals("[a-mid.txt]", names(list));
		assertEquals(1, DataManager.getInstance().getFilesBySchool(7, "school-1").size());
	}

	@Test
	public void rowOpensTheFileAndItsOptionStartsANote() throws Exception {
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent open = shadowOf(app()).getNextStartedActivity();
		assertEquals(TXFileOpenActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(1, open.getIntExtra("file_position", -1));

		swipeLeft(list, 2);
		list.getChildAt(2).findViewById(ResourceIds.comment).performClick();
		TXNoteActivity note = follow(TXNoteActivity.class);
		assertEquals("b-big.txt", ((TXFiles) note.getIntent().getSerializableExtra("file")).name);
	}

	static View lastWindow() {
		String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
		return WindowManagerGlobal.getInstance().getRootView(names[names.length - 1]);
	}
}
