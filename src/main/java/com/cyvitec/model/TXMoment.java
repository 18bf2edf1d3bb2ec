/*
 * Keeps one moment's data: author, base64 text, image UUIDs, file attachments, topics, group, like
 * and comment counts, and a send state and show state. Image UUIDs are held in two linked forms, a
 * comma-joined string and a list, and each getter builds its form from the other on first request
 * and then keeps it. Attachments arrive as a base64-encoded JSON string. getFiles decodes it, maps
 * it through Gson into TXFiles entries and caches the list, and setAttachments drops that cache so
 * the next getFiles call parses the new value. The state codes are plain ints taken from the
 * constants below, and nothing checks their range.
 */
package com.cyvitec.model;

import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class TXMoment extends TXBaseModel {
	private static final long serialVersionUID = 1L;

	public static final int STATE_NOT_EXIST = -1;
	public static final int STATE_INITIAL = 0;
	public static final int STATE_SENDING = 1;
	public static final int STATE_SUCCESS = 2;
	public static final int STATE_FAIL = 3;
	public static final int STATE_DELETING = 4;
	public static final int STATE_DISMISS = 5;
	/**
	 * Starts at STATE_SUCCESS rather than STATE_INITIAL, so a moment that never gets setState
	 * reads as STATE_SUCCESS.
	 */
	private int state = STATE_SUCCESS;
	
	public static final int SHOW_STATE_INTI = 0;
	public static final int SHOW_STATE_DISEBLE = 1;
	public static final int SHOW_STATE_SHOW = 2;
	public static final int SHOW_STATE_HIDE = 3;
	
	private int showState = SHOW_STATE_INTI;
	
	private int userId;
	private Date createMomentDate;
	private String momentIdText;
	//图片uuid数组
	private ArrayList<String> originalImageUuidsList;
	/**
	 * Paired with thumbnailImageUuids; the getters below show how each form is derived from the
	 * other when it is missing.
	 */
	private ArrayList<String> thumbnailImageUuidsList;
	private String originalImageUuids;
	private String thumbnailImageUuids;
	//文字内容
	private String momentTextBase64;
	
	private String avatarId;
	private String avatarThumbnailId;
	private String nickName;
	
	/**
	 * Cache filled by getFiles from attachments; null means nothing has been parsed yet or there
	 * was nothing to build.
	 */
	private List<TXFiles> files;
	private String attachments;
	private String oldMomentId;
	
	private Map<Long, String> topics;
	private int groupId;
	private String groupName;

	private int commentsNumber;
	private int likesNumber;
	private String favoritedByMe;
	private String likedByMe;

	private boolean synced;
	
	/**
	 * Default construction marks the moment as synced; TXMoment(false) is the way to build one
	 * that is not.
	 */
	public TXMoment(){
		this.setSynced(true);
	}
	
	public TXMoment(boolean synced){
		this.setSynced(synced);
	}
	
	/**
	 * Picks the unit by thresholds of 1024 and prints one decimal: 500 gives "500.0B", 1536 gives
	 * "1.5KB" and 3145728 gives "3.0M".
	 */
	private String formatFileSize(long size) {
		DecimalFormat decimalFormat = new DecimalFormat("#0.0");
		if (size < 1024) {
			return decimalFormat.format(size) + "B";
		}
		else if (size < 1024 * 1024) {
			return decimalFormat.format(size / 1024.0) + "KB";
		}
		else {
			return decimalFormat.format(size / 1048576.0) + "M";
		}
	}
	
	/**
	 * Returns "" when attachments is null; otherwise the Base64.DEFAULT-decoded bytes are read as
	 * UTF-8 text.
	 */
	private String base64ToString() {
		String result= "";
		if(attachments != null){
			byte[] byteAttachements = Base64.decode(attachments, Base64.DEFAULT);
			try {
				result = new String(byteAttachements, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public String getAttachments() {
		return attachments;
	}
	public String getAvatarId() {
		return avatarId;
	}
	public String getAvatarThumbnailId() {
		return avatarThumbnailId;
	}
	public Integer getCommentsNumber() {
		return commentsNumber;
	}
	public Date getCreateMomentDate() {
		return createMomentDate;
	}

	public String getFavoritedByMe() {
		return favoritedByMe;
	}
	
	// Lazily parses the base64 JSON attachments into file entries
	public List<TXFiles> getFiles() {
		// Parses only when no cached list exists and attachments is non-empty; once files is set,
		// later calls return it without reading attachments again.
		if (files == null && (attachments != null && !"".equals(attachments))) {
			// The decode runs before the try block, so the catch below covers only the JSON
			// mapping and copying.
			String attachmentString = base64ToString();
			Gson gson = new Gson();
			try {
				TXAttachments momentAttachments = gson.fromJson(attachmentString, TXAttachments.class);
				if (momentAttachments != null) {
					List<TXAttachment> tmpFiles = momentAttachments.getFiles();
					if (tmpFiles != null) {
						// files is assigned only when the JSON holds a files array, so a payload
						// without one leaves files null and the next call parses again.
						files = new ArrayList<TXFiles>();
						for (TXAttachment tmpAttch : tmpFiles) {
							TXFiles tmpFile = new TXFiles();
							tmpFile.name = tmpAttch.getFileName();
							tmpFile.length = tmpAttch.getSize();
							tmpFile.typei = tmpAttch.getFileType();
							tmpFile.uuid = tmpAttch.getOriginalUuid();
							// size is the display text of length, e.g. 2048 becomes "2.0KB".
							tmpFile.size = formatFileSize(tmpFile.length);
							tmpFile.thumbnailUUID = tmpAttch.getThumbnailUuid();
							tmpFile.thumbnailWidth = tmpAttch.getThumbnailWidth();
							tmpFile.thumbnailHeight = tmpAttch.getThumbnailHeight();
							files.add(tmpFile);
						}
					}
				}
			} catch (Exception e) {
				// The error is logged and files is returned as it stands at that point.
				Log.d("test", "moment " + momentIdText + "  attachment parse exception");
			}
		}
		return files;
	}

	public Integer getGroupId() {
		return groupId;
	}
	public String getGroupName() {
		return groupName;
	}

	public String getLikedByMe() {
		return likedByMe;
	}
	public int getLikesNumber() {
		return likesNumber;
	}
	public String getMomentIdText() {
		return momentIdText;
	}
	public String getMomentTextBase64() {
		return momentTextBase64;
	}
	
	public String getNickName() {
		return nickName;
	}
	
	public String getOldMomentId() {
		return oldMomentId;
	}
	
	public String getOriginalImageUuids() {
		// Joins the list with commas on first request and keeps the result, e.g. [a, b, c] gives
		// "a,b,c"; an empty list leaves the string null.
		if (originalImageUuids == null && originalImageUuidsList != null) {
			for (int i = 0; i < originalImageUuidsList.size(); i++) {
				if (i != 0) {
					originalImageUuids = originalImageUuids + "," + originalImageUuidsList.get(i);
				} 
				else {
					originalImageUuids = originalImageUuidsList.get(i);
				}
			}
		}
		return originalImageUuids;
	}

	public ArrayList<String> getOriginalImageUuidsList() {
		// Splits the string on commas and keeps the list, e.g. "a,,b" gives [a, b].
		if (originalImageUuidsList == null && originalImageUuids != null) {
			String[] uuids = originalImageUuids.split(",");
			ArrayList<String> tmp = new ArrayList<String>();
			for (String imageUuid : uuids) {
				// Empty pieces from doubled or leading commas are dropped.
				if (!"".equals(imageUuid)) {
					tmp.add(imageUuid);
				}
			}
			originalImageUuidsList = tmp;
		}
		return originalImageUuidsList;
	}
	
	public int getShowState() {
		return showState;
	}

	public int getState() {
		return state;
	}
	
	public String getThumbnailImageUuids() {
		// Same derivation as getOriginalImageUuids: a list [x, y] yields "x,y", and the string is
		// built only while it is still null.
		if (thumbnailImageUuids == null && thumbnailImageUuidsList != null) {
			for (int i = 0; i < thumbnailImageUuidsList.size(); i++) {
				if (i == 0) {
					thumbnailImageUuids = thumbnailImageUuidsList.get(i);
				} 
				else {
					thumbnailImageUuids = thumbnailImageUuids + "," + thumbnailImageUuidsList.get(i);
				}
			}
		}
		return thumbnailImageUuids;
	}
	
	public ArrayList<String> getThumbnailImageUuidsList() {
		if (thumbnailImageUuidsList == null && thumbnailImageUuids != null) {
			String[] uuids = thumbnailImageUuids.split(",");
			ArrayList<String> tmp = new ArrayList<String>();
			for (String imageUuid : uuids) {
				if (!"".equals(imageUuid)) {
					tmp.add(imageUuid);
				}
			}
			thumbnailImageUuidsList = tmp;
		}
		return thumbnailImageUuidsList;
	}

	public Map<Long, String> getTopics() {
		return topics;
	}

	public Integer getUserId() {
		return userId;
	}

	public boolean isFavoritedByMe(){
		// Any non-empty favoritedByMe string counts as favorited; null and "" do not.
		return !(favoritedByMe == null || favoritedByMe.isEmpty());
	}
	
	public boolean isSynced() {
		return synced;
	}
	
	public void setAttachments(String attachments) {
		this.attachments = attachments;
		// Clearing the cache makes the next getFiles call parse the new attachments instead of
		// returning the old list.
		files = null;
	}

	public void setAvatarId(String avatarId) {
		this.avatarId = avatarId;
	}

	public void setAvatarThumbnailId(String avatarThumbnailId) {
		this.avatarThumbnailId = avatarThumbnailId;
	}

	public void setCommentsNumber(int commentsNumber) {
		this.commentsNumber = commentsNumber;
	}

	public void setCreateMomentDate(Date createMomentDate) {
		this.createMomentDate = createMomentDate;
	}

	public void setFavoritedByMe(String favoritedByMe) {
		this.favoritedByMe = favoritedByMe;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setLikedByMe(String likedByMe) {
		this.likedByMe = likedByMe;
	}

	public void setLikesNumber(int likesNumber) {
		this.likesNumber = likesNumber;
	}

	public void setMomentIdText(String momentIdText) {
		this.momentIdText = momentIdText;
	}

	public void setMomentTextBase64(String momentTextBase64) {
		this.momentTextBase64 = momentTextBase64;
	}
	
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	
	public void setOldMomentId(String oldMomentId) {
		this.oldMomentId = oldMomentId;
	}

	/**
	 * Replaces only the string form; a list already derived or set stays as it was, so
	 * getOriginalImageUuidsList keeps returning that list.
	 */
	public void setOriginalImageUuids(String originalImageUuids) {
		this.originalImageUuids = originalImageUuids;
	}

	public void setOriginalImageUuidsList(ArrayList<String> originalImageUuidsList) {
		// Rebuilds the string form from the new list, e.g. [a, b] gives "a,b"; a null or empty
		// list leaves the earlier string in place.
		if (originalImageUuidsList != null) {
			for (int i = 0; i < originalImageUuidsList.size(); i++) {
				if (i != 0) {
					originalImageUuids = originalImageUuids + "," + originalImageUuidsList.get(i);
				} else {
					originalImageUuids = originalImageUuidsList.get(i);
				}
			}
		}
		this.originalImageUuidsList = originalImageUuidsList;
	}

	public void setShowState(int showState) {
		this.showState = showState;
	}
	
	public void setState(int state) {
		this.state = state;
	}
	
	public void setSynced(boolean synced) {
		this.synced = synced;
	}

	/**
	 * Like setOriginalImageUuids, this leaves any list already held untouched.
	 */
	public void setThumbnailImageUuids(String thumbnailImageUuids) {
		this.thumbnailImageUuids = thumbnailImageUuids;
	}

	public void setThumbnailImageUuidsList(ArrayList<String> thumbnailImageUuidsList) {
		// Rebuilds the comma-joined thumbnail string; a null or empty list keeps the previous
		// string.
		if (thumbnailImageUuidsList != null) {
			for (int i = 0; i < thumbnailImageUuidsList.size(); i++) {
				if (i == 0) {
					thumbnailImageUuids = thumbnailImageUuidsList.get(i);
				} else {
					thumbnailImageUuids = thumbnailImageUuids + "," + thumbnailImageUuidsList.get(i);
				}
			}
		}
		this.thumbnailImageUuidsList = thumbnailImageUuidsList;
	}

	public void setTopics(Map<Long, String> topics) {
		this.topics = topics;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	
}
