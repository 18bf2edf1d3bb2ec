/*
 * Part of the server stand-in (see StubServer): a chat group's file space (space/group). It holds
 * the files sent into a group as file messages (type 1), and answers the app's
 * TXGetGroupFilesRequest {groupId, operation, fileIds, orderType, pageIndex, pageSize, searchText}:
 * "search" lists a page of files whose name holds the search text (any case), sorted by name
 * (orderType 0), size (1) or sender (2); "delete" takes fileIds out of the space and "collect"
 * keeps them among the caller's collected files, both answering an empty list; "customize" (my
 * nickname in the group) goes to GroupEndpoints. Owns the spaces.
 */
package com.cyvitec.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class GroupFileEndpoints {

	/** A file in a group's space, as the app reads it (its TXFiles). */
	public static class GroupFile {
		public String id;
		public String uuid;
		public String name;
		public long length;
		public String size;
		public String createTime;
		public int creatorId;
		/** Where the sender kept it, as the file message tells. */
		public String localPath;
	}

	private final StubServer server;
	private final Map<Integer, List<GroupFile>> spaces = new HashMap<Integer, List<GroupFile>>();
	private final Map<Integer, Set<Integer>> collected = new HashMap<Integer, Set<Integer>>();
	private int lastId;

	GroupFileEndpoints(StubServer server) {
		this.server = server;
		server.on("space/group", this::space);
	}

	/** Puts a file into the group's space, as a file message to the group does. */
	public synchronized GroupFile add(int groupId, int creatorId, String uuid, String name, long length,
			String localPath) {
		GroupFile file = new GroupFile();
		file.id = String.valueOf(++lastId);
		file.uuid = uuid;
		file.name = name;
		file.length = length;
		file.size = length < 1024 ? length + "B" : String.format(Locale.US, "%.1fKB", length / 1024.0);
		file.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		file.creatorId = creatorId;
		file.localPath = localPath;
		space(groupId).add(file);
		return file;
	}

	/** A file message (the content the sender posted: fileUuid, fileName, fileSize, localPath) to a group. */
	void sent(int groupId, int senderId, JsonObject content) {
		add(groupId, senderId, content.get("fileUuid").getAsString(), content.get("fileName").getAsString(),
				content.get("fileSize").getAsLong(), content.get("localPath").getAsString());
	}

	public synchronized List<GroupFile> files(int groupId) {
		return new ArrayList<GroupFile>(space(groupId));
	}

	/** The ids of the files the user collected. */
	public synchronized Set<Integer> collected(int userId) {
		Set<Integer> ids = collected.get(userId);
		return ids == null ? Collections.<Integer>emptySet() : new LinkedHashSet<Integer>(ids);
	}

	private List<GroupFile> space(int groupId) {
		return spaces.computeIfAbsent(groupId, id -> new ArrayList<GroupFile>());
	}

	private synchronized Object space(Call call) {
		int userId = call.session().userId;
		List<GroupFile> files = space((int) call.num("groupId"));
		List<String> ids = new ArrayList<String>();
		if (call.has("fileIds")) {
			for (JsonElement id : call.json.getAsJsonArray("fileIds")) {
				ids.add(id.getAsString());
			}
		}
		String operation = call.str("operation");
		if ("customize".equals(operation)) {
			return server.groups.nickname(call);
		}
		if ("delete".equals(operation)) {
			files.removeIf(file -> ids.contains(file.id));
			return StubServer.reply("files", new ArrayList<GroupFile>());
		}
		if ("collect".equals(operation)) {
			for (String id : ids) {
				collected.computeIfAbsent(userId, user -> new LinkedHashSet<Integer>()).add(Integer.valueOf(id));
			}
			return StubServer.reply("files", new ArrayList<GroupFile>());
		}
		String text = call.str("searchText") == null ? "" : call.str("searchText").toLowerCase(Locale.ROOT);
		List<GroupFile> found = new ArrayList<GroupFile>();
		for (GroupFile file : files) {
			if (file.name.toLowerCase(Locale.ROOT).contains(text)) {
				found.add(file);
			}
		}
		Comparator<GroupFile> byName = Comparator.comparing(file -> file.name.toLowerCase(Locale.ROOT));
		long order = call.num("orderType");
		found.sort(order == 1 ? Comparator.<GroupFile>comparingLong(file -> file.length).thenComparing(byName)
				: order == 2 ? Comparator.<GroupFile, String>comparing(file -> sender(file)).thenComparing(byName)
				: byName);
		int size = (int) call.num("pageSize");
		int from = Math.min(found.size(), (int) call.num("pageIndex") * size);
		return StubServer.reply("files", found.subList(from, Math.min(found.size(), from + size)));
	}

	private String sender(GroupFile file) {
		AccountEndpoints.User user = server.accounts.user(file.creatorId);
		return user == null ? "" : user.name;
	}
}
