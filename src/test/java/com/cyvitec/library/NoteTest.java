package com.cyvitec.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;

import com.app.resources.ResourceIds;
import com.cyvitec.ServerTestCase;
import com.cyvitec.model.TXFiles;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXUser;
import com.cyvitec.server.AccountEndpoints;
import com.cyvitec.server.MessageEndpoints;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * A note about a file: text, photos from the album, person and group receivers; one comment
 * message (type 4) to each receiver through message/send, its photos uploaded.
 */
public class NoteTest extends ServerTestCase {

	@Test
	public void sendsOneNoteToEachReceiver() throws Exception {
		AccountEndpoints.User ann = user("ann", "North");
		AccountEndpoints.User bo = user("bo", null);
		AccountEndpoints.User cy = user("cy", null);
		server.accounts.befriend(ann.id, bo.id);
		server.messages.groupMembers = group -> group == 5 ? Arrays.asList(ann.id, cy.id) : Arrays.asList();
		logOn(ann);
		TXFiles book = new TXFiles();
		book.name = "book.pdf";
		book.size = "1234";
		TXNoteActivity note = launch(TXNoteActivity.class, new Intent(app(), TXNoteActivity.class).putExtra("file", book));
		((EditText) note.findViewById(ResourceIds.hl_note_view_text)).setText("page 12");

		// no receivers yet: nothing is sent
		note.rightButton.performClick();
		idle(100);
		assertTrue(server.undelivered(bo.id).isEmpty());

		// two photos from the album, as it returns them
		note.cameraButton.performClick();
		ShadowDialog.getLatestDialog().findViewById(ResourceIds.open_album).performClick();
		Intent album = started(TXPhotoAlbumActivity.class);
		assertEquals(9, album.getIntExtra("max_photo_select", 0));
		pick(note, album, 12, "photo_select_list", new ArrayList<String>(Arrays.asList(photo("a"), photo("b"))));
		assertEquals(Arrays.asList(photo("b"), photo("a"), TXNoteActivity.PLACEHOLDER), note.photoPaths);

		TXUser user = new TXUser();
		user.setId(bo.id);
		note.personalLayout.performClick();
		pick(note, started(TXContactSelectActivity.class), Activity.RESULT_OK, "select_contact_personal",
				new ArrayList<TXUser>(Arrays.asList(user)));
		TXGroup group = new TXGroup();
		group.setId(5);
		note.groupLayout.performClick();
		pick(note, started(TXGroupListActivity.class), Activity.RESULT_OK, "select_contact_group",
				new ArrayList<TXGroup>(Arrays.asList(group)));

		note.rightButton.performClick();
		waitFor("notes", () -> server.undelivered(bo.id).size() == 1 && server.undelivered(cy.id).size() == 1);
		for (int receiver : new int[] { bo.id, cy.id }) {
			JsonObject frame = server.undelivered(receiver).get(0);
			assertEquals(4, frame.get("type").getAsInt());
			JsonObject content = MessageEndpoints.decode(frame.get("messageContent").getAsString());
			assertEquals("page 12", content.get("commentTextBase64").getAsString());
			assertEquals("book.pdf", content.get("bookFileName").getAsString());
			assertEquals("1234", content.get("fileSize").getAsString());
			assertEquals(2, content.getAsJsonArray("images").size());
			for (JsonElement uuid : content.getAsJsonArray("images")) {
				assertNotNull(server.files.file(uuid.getAsString()));
			}
		}
		assertEquals(-bo.id, server.undelivered(bo.id).get(0).get("postTo").getAsInt());
		started(TXMainActivity.class);
	}

	/** Hands the note the result of the screen it started. */
	static void pick(TXNoteActivity note, Intent request, int result, String name, Serializable value) {
		shadowOf(note).receiveResult(request, result, new Intent().putExtra(name, value));
	}

	/** A photo on the device (written once). */
	static String photo(String name) throws Exception {
		File file = new File(AppConfig.getCameraDir(), name + ".png");
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(Color.BLUE);
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
		return file.getPath();
	}
}
