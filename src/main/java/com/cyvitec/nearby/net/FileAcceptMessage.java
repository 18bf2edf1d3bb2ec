/*
 * Carries a file description and the port of the receiving side's transfer server as JSON.
 * NearbyManager builds it after starting a receiver server. On arrival, it hands that port and the
 * sender's address to the transfer registry.
 */
package com.cyvitec.nearby.net;

import com.cyvitec.nearby.transfer.FileInfo;

import org.json.JSONObject;

public class FileAcceptMessage {
	private static final String KEY_FILE_INFO = "fileInfo";
	private static final String KEY_PORT = "port";

	private final FileInfo fileInfo;
	private final int port;

	public FileAcceptMessage(FileInfo fileInfo, int port) {
		this.fileInfo = fileInfo;
		this.port = port;
	}

	/**
	 * Returns null instead of throwing when the text is not JSON, a key is absent or the port is
	 * not an integer.
	 */
	public static FileAcceptMessage parse(String rawData) {
		FileAcceptMessage fileMessage = null;
		try {
			JSONObject jsonObject = new JSONObject(rawData);
			FileInfo fileInfo = FileInfo.fromJson(jsonObject
					.getString(KEY_FILE_INFO));
			int port = jsonObject.getInt(KEY_PORT);
			fileMessage = new FileAcceptMessage(fileInfo, port);
		} catch (Exception e) {
		}
		return fileMessage;
	}

	public FileInfo getFileInfo() {
		return fileInfo;
	}

	public int getPort() {
		return port;
	}

	public String toJson() {
		String rawData = null;
		try {
			JSONObject jo = new JSONObject();
			// The file info is stored as an embedded JSON string, not a nested object, which is
			// what parse expects.
			jo.put(KEY_FILE_INFO, this.fileInfo.toJson());
			jo.put(KEY_PORT, port);
			rawData = jo.toString();
		} catch (Exception e) {
		}
		return rawData;
	}
}
