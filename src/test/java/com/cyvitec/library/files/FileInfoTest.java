package com.cyvitec.library.files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.ServerTestCase;
import com.cyvitec.common.DataManager;
import com.cyvitec.library.AppConfig;
import com.cyvitec.library.TXFileInfoActivity;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXFiles;
import com.cyvitec.model.TXUser;
import com.cyvitec.server.AccountEndpoints;
import com.cyvitec.server.GroupFileEndpoints.GroupFile;
import com.cyvitec.server.StubServer;
import com.cyvitec.util.FileManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * File info (TXFileInfoActivity): name, creator, time and size; download and favorite.
 */
public class FileInfoTest extends ServerTestCase {

	static String text(TXFileInfoActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The info screen of a group file as the group's file space gives it. */
	static TXFileInfoActivity info(GroupFile shared) {
		TXFiles file = StubServer.GSON.fromJson(StubServer.GSON.toJson(shared), TXFiles.class);
		return launch(TXFileInfoActivity.class, new Intent().putExtra("file", file).putExtra("groupId", 3));
	}

	@Test
	public void showsNameCreatorTimeAndSize() throws Exception {
		AccountEndpoints.User cat = user("cat", "Cat's school");
		logOn(cat);
		TXUser amy = new TXUser(21, "amy");
		amy.setNickName("Amy");
		amy.setSchoolIds(new String[] { UserSession.getInstance().schoolId });
		DataManager.getInstance().saveUser(amy, cat.id);
		GroupFile shared = server.groupFiles.add(3, 21, "u-plan", "plan.pdf", 2048, "/sdcard/plan.pdf");
		TXFileInfoActivity activity = info(shared);
		assertEquals("plan.pdf", text(activity, ResourceIds.file_name));
		assertEquals(String.format(app().getString(ResourceIds2.file_creator), "Amy"),
				text(activity, ResourceIds.file_sender));
		assertEquals(shared.createTime, text(activity, ResourceIds.file_sendtime));
		assertEquals("2.0KB", text(activity, ResourceIds.file_size));
	}

	@Test
	public void downloadsAndFavoritesTheFile() throws Exception {
		AccountEndpoints.User dan = user("dan", "Dan's school");
		logOn(dan);
		byte[] bytes = "the minutes of the meeting".getBytes("UTF-8");
		GroupFile shared = server.groupFiles.add(3, dan.id, server.files.store(bytes), "minutes.txt", bytes.length, "/sdcard/minutes.txt");
		TXFileInfoActivity activity = info(shared);

		activity.findViewById(ResourceIds.file_download).performClick();
		waitFor("the download", () -> app().getString(ResourceIds2.message_file_downloaded).equals(toast()));
		File local = new File(AppConfig.getDownloadDir() + shared.uuid + ".txt");
		assertArrayEquals(bytes, Files.readAllBytes(local.toPath()));
		assertEquals(local.getPath(), FileManager.getInstance().getFile(shared.id).localPath);

		activity.findViewById(ResourceIds.file_favorite).performClick();
		waitFor("the favorite", () -> app().getString(ResourceIds2.favorite_file_success).equals(toast()));
		assertTrue(server.groupFiles.collected(dan.id).contains(Integer.valueOf(shared.id)));
	}

	@Test
	public void aFileGoneFromTheServerIsNotRecorded() throws Exception {
		AccountEndpoints.User eve = user("eve", "Eve's school");
		logOn(eve);
		GroupFile shared = server.groupFiles.add(3, eve.id, "no-such-uuid", "gone.txt", 10, "/sdcard/gone.txt");
		TXFileInfoActivity activity = info(shared);
		activity.findViewById(ResourceIds.file_download).performClick();
		waitFor("the failure", () -> app().getString(ResourceIds2.connect_server_error).equals(toast()));
		assertEquals(View.VISIBLE, activity.findViewById(ResourceIds.file_download).getVisibility());
		assertNull(FileManager.getInstance().getFile(shared.id));
		assertFalse(new File(AppConfig.getDownloadDir() + "no-such-uuid.txt").length() > 0);
	}
}
