/*
 * Describes a received message with sender ID and name, a message ID text, a resource UUID,
 * content, an int type, a postTo target and a group ID, plus a historyTag string. Each field has a
 * plain getter and setter, and no method checks or derives values. Numeric fields default to 0 and
 * strings to null, so an unset groupId cannot be told apart from group 0.
 */
package com.cyvitec.service.responses;

public class TXMessageRecieveResponse extends BaseServiceResponse {
    private long senderID;
    private String senderName;
    private String messageIDText;
    private String resourceUUID;
    private String messageContent;
    private int type;
    /**
     * postTo is a long while groupId is an int, so a value moved from one to the other needs a
     * cast.
     */
    private long postTo;
    private int groupId;

    public String getHistoryTag() {
        return historyTag;
    }

    public void setHistoryTag(String historyTag) {
        this.historyTag = historyTag;
    }

    /**
     * Declared after its accessors but behaves like the other private fields; its place in the
     * file has no effect.
     */
    private String historyTag;

    public int getGroupId() {
        return groupId;
    }

    public long getPostTo() {
        return postTo;
    }

    public String getMessageIDText() {
        return messageIDText;
    }

    public String getResourceUUID() {
        return resourceUUID;
    }

    public int getType() {
        return type;
    }

    public long getSenderID() {
        return senderID;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setPostTo(long postTo) {
        this.postTo = postTo;
    }

    public void setMessageIDText(String messageIDText) {
        this.messageIDText = messageIDText;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setResourceUUID(String resourceUUID) {
        this.resourceUUID = resourceUUID;
    }

    public void setSenderID(long senderID) {
        this.senderID = senderID;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

}
