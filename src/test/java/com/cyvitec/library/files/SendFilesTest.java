package com.cyvitec.library.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.AppTestCase;
import com.cyvitec.library.TXFilesSendActivity;
import com.cyvitec.library.TXSDCardBrowserActivity;
import com.cyvitec.model.TXFiles;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.StorageVolumeBuilder;

/**
 * Send files from the kept list (TXFilesSendActivity) and the SD card (TXSDCardBrowserActivity):
 * browse folders, pick up to 6, return them.
 */
public class SendFilesTest extends AppTestCase {

	static void check(ListView list, int position) {
		list.getChildAt(position).findViewById(ResourceIds.file_list_item_checkbox).performClick();
	}

	static void open(ListView list, int position) {
		list.performItemClick(list.getChildAt(position), position, position);
		idle(100);
	}

	static String names(ListView list) {
		return MyFilesTest.names(list);
	}

	@SuppressWarnings("unchecked")
	static List<TXFiles> returned(Activity activity, int code) {
		assertTrue(activity.isFinishing());
		assertEquals(code, shadowOf(activity).getResultCode());
		return (List<TXFiles>) shadowOf(activity).getResultIntent().getSerializableExtra("file_select_list");
	}

	@Test
	@Config(qualifiers = "h1000dp")
	public void sdCardBrowsesFoldersAndReturnsAtMostSix() throws Exception {
		File sdcard = Environment.getExternalStorageDirectory();
		shadowOf(app().getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder(
				"primary", sdcard, "sdcard", Process.myUserHandle(), Environment.MEDIA_MOUNTED).build());
		File docs = new File(sdcard, "docs");
		docs.mkdirs();
		new File(sdcard, "notes.txt").createNewFile();
		for (int i = 1; i <= 7; i++) {
			FileOutputStream out = new FileOutputStream(new File(docs, "f" + i + ".txt"));
			out.write(new byte[i]);
			out.close();
		}
		TXSDCardBrowserActivity activity = launch(TXSDCardBrowserActivity.class, null);
		ListView list = (ListView) activity.findViewById(ResourceIds.file_browser_list);
		// one volume: its contents are listed directly
		assertEquals("[com.zallato.qikshine, docs, notes.txt]", names(list));
		open(list, 1);
		assertEquals("docs", activity.titleText.getText().toString());
		assertEquals("[f1.txt, f2.txt, f3.txt, f4.txt, f5.txt, f6.txt, f7.txt]", names(list));
		activity.onBackPressed();
		assertEquals("[com.zallato.qikshine, docs, notes.txt]", names(list));
		open(list, 1);
		for (int i = 0; i < 7; i++) {
			check(list, i);
		}
		String limit = String.format(app().getString(ResourceIds2.file_max_warning), 6);
		waitFor("the limit toast", () -> limit.equals(toast()));
		assertEquals("6", ((TextView) activity.findViewById(ResourceIds.file_browser_select_count)).getText().toString());

		activity.findViewById(ResourceIds.file_browser_send).performClick();
		List<TXFiles> chosen = returned(activity, 14);
		assertEquals(6, chosen.size());
		assertEquals(new File(docs, "f6.txt").getPath(), chosen.get(5).localPath);
		assertEquals(6, chosen.get(5).length);
	}

	@Test
	public void keptFilesListReturnsTheChosen() throws Exception {
		MyFilesTest.keepFiles();
		TXFilesSendActivity activity = launch(TXFilesSendActivity.class, null);
		ListView list = (ListView) activity.findViewById(ResourceIds.personalspace_files_listview);
		View send = activity.findViewById(ResourceIds.files_list_item_send);
		assertEquals("[c-small.txt, a-mid.txt, b-big.txt]", names(list));
		assertFalse(send.isEnabled());
		check(list, 2);
		check(list, 0);
		assertEquals("2", ((TextView) activity.findViewById(ResourceIds.files_list_item_select_count)).getText().toString());
		send.performClick();
		List<TXFiles> chosen = returned(activity, 14);
		assertEquals("b-big.txt", chosen.get(0).name);
		assertEquals("c-small.txt", chosen.get(1).name);
	}
}
