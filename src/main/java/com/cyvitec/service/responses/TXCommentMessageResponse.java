/*
 * Returns the details of a comment message: a book file name and size, the comment text in Base64
 * form, and a list of image ids.
 */
package com.cyvitec.service.responses;

import java.util.List;

public class TXCommentMessageResponse extends BaseServiceResponse {
    private String bookFileName;
    private String fileSize;
    private String commentTextBase64;
    private List<String> images;

    public String getBookFileName() {
        return bookFileName;
    }

    /**
     * Reads the fileSize field under the accessor name getBookFileSize, so the accessor-based
     * property is bookFileSize while the field is fileSize; the size is a String, not a number.
     */
    public String getBookFileSize() {
        return fileSize;
    }

    public String getCommentTextBase64() {
        return commentTextBase64;
    }

    /**
     * The images field is read and written through getOriginalImageUuids and
     * setOriginalImageUuids, so accessor-based code sees the name originalImageUuids.
     */
    public List<String> getOriginalImageUuids() {
        return images;
    }

    public void setBookFileName(String bookFileName) {
        this.bookFileName = bookFileName;
    }

    public void setBookFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setCommentTextBase64(String commentTextBase64) {
        this.commentTextBase64 = commentTextBase64;
    }

    public void setOriginalImageUuids(List<String> images) {
        this.images = images;
    }
}
