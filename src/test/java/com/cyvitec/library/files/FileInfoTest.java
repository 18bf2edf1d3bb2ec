package com.cyvitec.library.files;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.AppTestCase;
import com.cyvitec.common.DataManager;
import com.cyvitec.library.TXFileInfoActivity;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXFiles;
import com.cyvitec.model.TXUser;

import org.junit.Test;

/**
 * File info (TXFileInfoActivity): name, creator, time and size; download and favorite.
 */
public class FileInfoTest extends AppTestCase {

	static String text(TXFileInfoActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsNameCreatorTimeAndSize() {
		UserSession.getInstance().user.setId(7);
		UserSession.getInstance().schoolId = "school-1";
		TXUser amy = new TXUser(21, "amy");
		amy.setNickName("Amy");
		amy.setSchoolIds(new String[] { "school-1" });
		DataManager.getInstance().saveUser(amy, 7);
		TXFiles file = new TXFiles();
		file.id = "5";
		file.uuid = "u-plan";
		file.name = "plan.pdf";
		file.creatorId = 21;
		file.createTime = "2024-05-01 10:00:00";
		file.length = 2048;
		Intent intent = new Intent().putExtra("file", file).putExtra("groupId", 3);
		TXFileInfoActivity activity = launch(TXFileInfoActivity.class, intent);
		assertEquals("plan.pdf", text(activity, ResourceIds.file_name));
		assertEquals(String.format(app().getString(ResourceIds2.file_creator), "Amy"),
				text(activity, ResourceIds.file_sender));
		assertEquals("2024-05-01 10:00:00", text(activity, ResourceIds.file_sendtime));
		assertEquals("2.0KB", text(activity, ResourceIds.file_size));
	}
}
