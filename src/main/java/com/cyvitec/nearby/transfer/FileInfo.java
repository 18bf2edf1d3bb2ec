/*
 * Holds the id, path, size, name and image flag of one transferred file, and turns it into a JSON
 * string and back. fromJson needs id, size and isImage but treats path and name as optional. Any
 * parse failure gives null rather than an exception. toJson always writes id, size and isImage,
 * and leaves out path or name when they are null, which matches how fromJson reads them.
 */
package com.cyvitec.nearby.transfer;

import org.json.JSONObject;

public final class FileInfo {

    private static final String KEY_NAME = "name";
    private static final String KEY_PATH = "path";
    private static final String KEY_SIZE = "size";
    private static final String KEY_ID = "id";
    private static final String KEY_IS_IMAGE = "isImage";

    private final String fileId;
    private final String path;
    private long size;

    private String name;
    private final Boolean isImage;

    /**
     * size starts at 0 and name at null, so a caller that builds a FileInfo directly must call
     * setSize and setName to carry those values.
     */
    public FileInfo(final String fileId, final String path, final Boolean isImage) {
        this.fileId = fileId;
        this.path = path;
        this.size = 0;
        this.isImage = isImage;
    }

    /**
     * Returns null when the text is not JSON or lacks id, size or isImage, because every exception
     * is swallowed; callers must check for null.
     */
    public static FileInfo fromJson(final String strfileinfo) {
        FileInfo fileInfo = null;

        try {
            final JSONObject obj = new JSONObject(strfileinfo);
			final String fileId = obj.getString(KEY_ID);
            // Size is read as a long.
            final long size = obj.getLong(KEY_SIZE);
			final Boolean isImage = obj.getBoolean(KEY_IS_IMAGE);
            // A missing path or name key leaves that field null; toJson in turn omits null values,
            // so the two methods agree.
            final String path = obj.has(KEY_PATH) ? obj.getString(KEY_PATH) : null;
            final String fileName = obj.has(KEY_NAME) ? obj.getString(KEY_NAME) : null;

            fileInfo = new FileInfo(fileId, path, isImage);
            fileInfo.setName(fileName);
            fileInfo.setSize(size);
        } catch (Exception ignore) {
        }

        return fileInfo;
    }

    public Boolean getIsImage() {
        return isImage;
    }

    public void setSize(final long size) {
        this.size = size;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getFileId() {
        return fileId;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns null instead of throwing if building the JSON fails.
     */
    public String toJson() {
        String result = null;

        try {
            final JSONObject fileInfo = new JSONObject();

			fileInfo.put(KEY_IS_IMAGE, isImage);
			fileInfo.put(KEY_ID, fileId);
            fileInfo.put(KEY_SIZE, size);

            if (path != null) {
				fileInfo.put(KEY_PATH, path);
            }

            if (name != null) {
                fileInfo.put(KEY_NAME, name);
            }

            result = fileInfo.toString();
        } catch (Exception ignore) {
        }

        return result;
    }
}
