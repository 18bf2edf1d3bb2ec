/*
 * Wraps a file description as JSON for the send-file and cancel messages that NearbyManager
 * dispatches and decodes.
 */
package com.cyvitec.nearby.net;

import com.cyvitec.nearby.transfer.FileInfo;

import org.json.JSONObject;

public class FileInfoMessage {
	private static final String KEY_FILE_INFO = "fileInfo";

	private final FileInfo fileInfo;

	public FileInfoMessage(FileInfo fileInfo) {
		this.fileInfo = fileInfo;
	}

	/**
	 * Yields null on any failure; the file info travels as a JSON string under one key and is
	 * decoded by FileInfo.fromJson.
	 */
	public static FileInfoMessage parse(String rawData) {
		FileInfoMessage fileMessage = null;
		try {
			JSONObject jsonObject = new JSONObject(rawData);
			fileMessage = new FileInfoMessage(FileInfo.fromJson(jsonObject
					.getString(KEY_FILE_INFO)));
		} catch (Exception e) {
		}
		return fileMessage;
	}

	public FileInfo getFileInfo() {
		return fileInfo;
	}

	public String toJson() {
		String rawData = null;
		try {
			JSONObject jo = new JSONObject();
			jo.put(KEY_FILE_INFO, this.fileInfo.toJson());

			rawData = jo.toString();
		} catch (Exception e) {
		}
		return rawData;
	}
}
