/*
 * Returns a TXComment list and a TXUser list in one response, each set and read back through its
 * own accessor pair.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXComment;
import com.cyvitec.model.TXUser;

import java.util.List;

/**
 * Response holding a list of comments and their users.
 */
public class TXGetCommentsServiceResponse extends BaseServiceResponse {
    private List<TXComment> commentList;
    /**
     * Set separately from commentList; nothing here matches users to comments or requires the two
     * lists to have the same length.
     */
    private List<TXUser> userList;

    public List<TXComment> getCommentList() {
        return commentList;
    }
    public List<TXUser> getUserList() {
        return userList;
    }

    public void setCommentList(List<TXComment> commentList) {
        this.commentList = commentList;
    }

    public void setUserList(List<TXUser> userList) {
        this.userList = userList;
    }
}
