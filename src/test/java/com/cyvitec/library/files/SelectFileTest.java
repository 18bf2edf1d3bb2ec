package com.cyvitec.library.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.AppTestCase;
import com.cyvitec.library.TXPhotoAlbumActivity;
import com.cyvitec.library.TXSDCardBrowserActivity;
import com.cyvitec.library.TXSelectFileActivity;
import com.cyvitec.model.TXFiles;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * Choose a file source (TXSelectFileActivity): local files or the album.
 */
public class SelectFileTest extends AppTestCase {

	@Test
	public void opensLocalFilesOrTheAlbum() {
		TXSelectFileActivity activity = launch(TXSelectFileActivity.class, null);
		Button local = (Button) activity.findViewById(ResourceIds.local_file);
		assertEquals(app().getString(ResourceIds2.file_local), local.getText().toString());
		local.performClick();
		IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(TXSDCardBrowserActivity.class.getName(), next.intent.getComponent().getClassName());
		assertEquals(1, next.requestCode);

		activity.findViewById(ResourceIds.phone_album).performClick();
		next = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(TXPhotoAlbumActivity.class.getName(), next.intent.getComponent().getClassName());
		assertEquals(20, next.requestCode);

		Button back = (Button) activity.findViewById(ResourceIds.titlebar_left_button);
		assertEquals(app().getString(ResourceIds2.back), back.getText().toString());
		back.performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void handsThePickedFileToItsCaller() {
		TXSelectFileActivity activity = launch(TXSelectFileActivity.class, null);
		activity.findViewById(ResourceIds.local_file).performClick();
		IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
		// the browser returns its pick with result code 14
		TXFiles file = new TXFiles();
		file.name = "a.txt";
		shadowOf(activity).receiveResult(next.intent, 14,
				new Intent().putExtra("file_select_list", new ArrayList<TXFiles>(Arrays.asList(file))));
		assertTrue(activity.isFinishing());
		assertEquals(14, shadowOf(activity).getResultCode());
		List<?> files = (List<?>) shadowOf(activity).getResultIntent().getSerializableExtra("file_select_list");
		assertEquals("a.txt", ((TXFiles) files.get(0)).name);
	}
}
