/*
 * Describes one file or folder with public fields for identity, local path, size, dates, image
 * dimensions and status, which callers read and write directly. Only the transfer count has
 * methods.
 */
package com.cyvitec.model;

import java.io.Serializable;

public class TXFiles implements Serializable {
	public enum TXFilesDownloadSate {
		FileState_Undownload, FileState_Waiting, FileState_Downloading, FileState_Downloaded
	}

	private static final long serialVersionUID = 1L;

	/**
	 * The type codes are not contiguous, since 1 and 2 are unused, and typei starts at -1, outside
	 * all of them.
	 */
	public static final int FILE_TYPE_PDF = 0;
	public static final int FILE_TYPE_EPUB = 4;
	public static final int FILE_TYPE_ZALLATO = 3;
	public static final int FILE_TYPE_TXT = 5;
	public static final int FILE_TYPE_IMAGE = 6;
	public static final int FILE_TYPE_UNKNOWN = 7;

	public static final int TXFileStatus_Normal = 1;
	public static final int TXFileStatus_WaitingUpload = 2;
	public static final int TXFileStatus_Uploading = 3;
	public static final int TXFileStatus_WaitingDownload = 4;
	public static final int TXFileStatus_PendingDownload = 5;
	public static final int TXFileStatus_Downloading = 6;
	public static final int TXFileStatus_None = 7;

	public String createTime;
	public String description;
	public String id;
	public String localPath;
	public String name;
	public String size;
	public String type;
	public String uuid;
	public String thumbnailUUID;
	public long length;
	public long downloadSize;
	public int typei = -1;
	public long createTimeLong;
	/**
	 * Starts at TXFileStatus_None (7), and state starts at FileState_Undownload.
	 */
	public int status = TXFileStatus_None;
	public int creatorId;
	public boolean isFolder;
	public TXFilesDownloadSate state = TXFilesDownloadSate.FileState_Undownload;
	public float orgWidth;
	public float orgHeight;
	public float thumbnailWidth;
	public float thumbnailHeight;

	public int transferCount;

	/**
	 * Decrements and then clamps at zero, so a release without a matching transfer leaves the
	 * count at 0; for example, 0 becomes -1 and then 0.
	 */
	public void releaseTransfer() {
		transferCount--;
		if (transferCount < 0)
			transferCount = 0;
	}

	public void transfer() {
		transferCount++;
	}
}
