/*
 * Turns outgoing chat actions into queued transfer work. Most handlers build a request object,
 * serialize it to JSON, Base64-encode it and hand the result to enqueue, enqueueImageUpload or
 * enqueueFileUpload. Each of these adds a TransferItem to its own queue and starts that queue's
 * worker thread on first use. Most handlers also post handler message 23 with the message object
 * before enqueuing. Image helpers upload cached files through ServiceGateway, rename them to the
 * returned UUIDs and write state 3 through updateMessageState on failure. File downloads go
 * through the DownloadManager fetched in the constructor, whose listener is registered under
 * listenerKey.
 */
package com.cyvitec.library.messaging;

import android.content.Context;
import android.graphics.Paint;
import android.os.Message;

import com.google.gson.Gson;
import com.app.resources.ResourceIds2;
import com.cyvitec.application.TXApplication;
import com.cyvitec.common.DataManager;
import com.cyvitec.common.LogUtil;
import com.cyvitec.library.AppConfig;
import com.cyvitec.library.UserSession;
import com.cyvitec.library.viewer.DownloadManager;
import com.cyvitec.library.viewer.FileDownloadListener;
import com.cyvitec.model.TXFiles;
import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXMessageActivity;
import com.cyvitec.model.TXMessageAddAll;
import com.cyvitec.model.TXMessageAddFriend;
import com.cyvitec.model.TXMessageAddFriendRequest;
import com.cyvitec.model.TXMessageComment;
import com.cyvitec.model.TXMessageDeleteFriends;
import com.cyvitec.model.TXMessageFile;
import com.cyvitec.model.TXMessageFileUploaded;
import com.cyvitec.model.TXMessageImage;
import com.cyvitec.model.TXMessageMoment;
import com.cyvitec.model.TXMessageNotFriend;
import com.cyvitec.model.TXMessageText;
import com.cyvitec.model.TXUser;
import com.cyvitec.service.ServiceCaller;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.requests.TXAddAllToGroupRequest;
import com.cyvitec.service.requests.TXAddFriendAnswerRequset;
import com.cyvitec.service.requests.TXCommentMessageRequest;
import com.cyvitec.service.requests.TXFileMessageSendRequest;
import com.cyvitec.service.requests.TXFileUploadRequest;
import com.cyvitec.service.requests.TXFriendsDeleteRequest;
import com.cyvitec.service.requests.TXImageMessageSendRequest;
import com.cyvitec.service.requests.TXSendAddFriendRequest;
import com.cyvitec.service.responses.TXFileMessageSendResponse;
import com.cyvitec.service.responses.TXImageUploadResponse;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.FileManager;
import com.cyvitec.util.ToastUtil;
import com.cyvitec.web.service.TXNetWorkManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;

public class MessageSender extends MessageManager {

	public static final String MESSAGE_PREFIX = "#tjcy#";
	
	/**
	 * handleZxyhCommand matches this as a case-insensitive prefix of the message text and also
	 * writes it as the first line of the rewritten text.
	 */
	private static final String ZXYH_COMMAND = "ZXYH";
	
	private static final boolean DEBUG = false;

	/**
	 * Static, so it is generated once per class load and every instance registers its download
	 * listener under the same key.
	 */
	public static final String listenerKey = AppUtils.generateUuid().toString();

	/**
	 * This and the other thread fields below are only created by their start method while the
	 * field is still null.
	 */
	public Thread imageUploadThread;

	public Thread fileDownloadThread;

	public Thread sendThread;

	public Thread fileUploadThread;

	public Thread retryThread;

	/**
	 * Filled by enqueue; markQueuedFailed walks this queue together with imageUploadQueue and
	 * fileUploadQueue.
	 */
	Queue<TransferItem> sendQueue = new LinkedList<TransferItem>();

	/**
	 * Filled by enqueueImageUpload.
	 */
	Queue<TransferItem> imageUploadQueue = new LinkedList<TransferItem>();

	/**
	 * Filled by enqueueFileUpload.
	 */
	Queue<TransferItem> fileUploadQueue = new LinkedList<TransferItem>();

	Queue<TXMessageFile> pendingFiles = new LinkedList<TXMessageFile>();

	/**
	 * Maps a file UUID to the distinct message files that share it; filled by cacheFileByUuid and
	 * emptied only by reset.
	 */
	HashMap<String, List<TXMessageFile>> filesByUuid = new HashMap<String, List<TXMessageFile>>();

	/**
	 * Keyed by message id through putUploadCallback and removeUploadCallback.
	 */
	HashMap<String, ProgressListener> uploadCallbacks = new HashMap<String, ProgressListener>();

	/**
	 * Keyed by message id through putDownloadCallback and removeDownloadCallback.
	 */
	HashMap<String, ProgressListener> downloadCallbacks = new HashMap<String, ProgressListener>();

	/**
	 * Set by cancelDownload to the UUID of the file being cancelled.
	 */
	String currentFileUuid = null;

	/**
	 * cancelFileTransfer only cancels the service call when this equals the message id it is
	 * given.
	 */
	String currentMessageId = null;
	
	/**
	 * Used for the date line of handleZxyhCommand: four-digit year, month and day, a space, then
	 * 24-hour hours and minutes, in the default locale.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HH:mm");
	
	/**
	 * Rebuilt on each command: cleared, then the current user, then the nearby peers.
	 */
	List<TXUser> zxyhUsers = new ArrayList<TXUser>();

	/**
	 * Each worker and the listener receive this instance, so they share its queues and maps.
	 */
	Runnable sendRunnable = new SendQueueWorker(this);

	Runnable imageUploadRunnable = new ImageSendWorker(this);

	Runnable fileUploadRunnable = new FileUploadWorker(this);

	FileDownloadListener fileListener = new TransferCallback(this);

	Runnable retryRunnable = new FileDownloadWorker(this);

	private DownloadManager fileService;
	
	/**
	 * fileService is always null when the constructor body runs, so every instance looks up the
	 * download manager and registers its listener under listenerKey.
	 */
	public MessageSender() {
		if (null == fileService) {
			fileService = ((TXApplication)AppConfig.getContext()).getDownloadManager();
			fileService.addListener(listenerKey, fileListener);
		}
	}
	
	/**
	 * Uploads one cached image, taken from the temp cache directory plus path when isOriginImage
	 * is true or plus name otherwise. On a good result that same field is replaced by the server
	 * UUID and the file is renamed to match. For example, with cache dir "/c/", path "a.jpg" and
	 * returned UUID "u1", path becomes "u1" and the file moves to "/c/u1". It returns the mutated
	 * object, or null when the result is not OK or a ServiceException occurs.
	 */
	private ImageInfo uploadMedia(ImageInfo images,
			boolean isOriginImage) {
		String fileUUID;

		File file = null;
		TXImageUploadResponse originImageResponse = null;
		ImageInfo imageInfo = null;
		try {
			String imagePath = AppConfig.getTempCacheDir();
			if (isOriginImage) {
				imagePath += images.path;
			} else {
				imagePath += images.name;
			}

			file = new File(imagePath);
			originImageResponse = ServiceGateway.uploadImage(null,
					UserSession.getInstance().user.getId(), file);

			if (originImageResponse.resultOK()) {
				fileUUID = originImageResponse.getImageUuid();
				String newPath = AppConfig.getTempCacheDir() + fileUUID;
				if (isOriginImage) {
					images.path = fileUUID;
				} else {
					images.name = fileUUID;
				}

				// Renaming keeps the cached copy findable under the new identifier that the field
				// now holds.
				file.renameTo(new File(newPath));
				imageInfo = images;
			}

		} catch (ServiceException e) {
			e.printStackTrace();
			// The toast is shown only when no network is active; other service errors fail without
			// a message.
			if (TXNetWorkManager.getActiveNetwork(AppConfig.getContext()) == null)
				ToastUtil.showToast(AppConfig.getContext(),
						ResourceIds2.none_net_work);
		}
		return imageInfo;
	}

	/**
	 * Truncates or pads text to a pixel width measured with paint. A text that is too wide is cut
	 * to the characters breakText fits into pixels minus the width of "..." minus 6, then "..." is
	 * appended. A text that fits is padded when isNeedSpace is set: with pixels 62, text width 40
	 * and space width 4, the room is 22, and 22/4 = 5.5 rounds to 6 spaces. A text exactly as wide
	 * as pixels gets neither treatment.
	 */
	private String fitText(Paint paint, String text, float pixels,
			boolean isNeedSpace) {
		float textWidth = paint.measureText(text);
		float spaceWidth = paint.measureText(" ");
		float espaceWidth = paint.measureText("...");
		float space = pixels - textWidth;
		if (space < 0) {
			char[] txts = text.toCharArray();
			float maxWidth = pixels - espaceWidth - 6;
			int count = paint.breakText(txts, 0, txts.length, maxWidth, null);
			text = text.substring(0, count) + "...";
		} else {
			if (isNeedSpace) {
				int spaceCount = Math.round(space / spaceWidth);
				for (int i = 0; i < spaceCount; i++) {
					text += " ";
				}
			}
		}
		return text;
	}

	/**
	 * Runs the progress notification on the handler's looper thread rather than on the calling
	 * thread.
	 */
	void postProgress(String token, long done, long total) {
		handler.post(new ProgressNotifyTask(this, token, done, total));
	}

	/**
	 * A null path, or no image info for it, gives null without uploading anything.
	 */
	private ImageInfo uploadOrigin(String path, ImageSizeMode type) {
		ImageInfo images = null;
		if (path != null) {
			images = loadImageInfo(path,type);
			if (images != null) {
				images = uploadMedia(images, true);
			}
		}
		return images;
	}

	/**
	 * Uploads the thumbnail and then the original, both read from the temp cache under their
	 * current IDs. When both succeed, the IDs become the server UUIDs and the files are renamed to
	 * match. A null response or an exception sets state 3 and returns null. A non-OK result also
	 * sets state 3 but returns the object with its old IDs, so callers must check sendState as
	 * well as null.
	 */
	TXMessageImage uploadImage(TXMessageImage imageData) {
		String thumbnailUuid;

		File thumbnailFile = null;
		TXImageUploadResponse thumbnailResponse = null;
		try {
			String originPath = AppConfig.getTempCacheDir()
					+ imageData.originImageID;
			String thumbnailPath = AppConfig.getTempCacheDir()
					+ imageData.thumbnailID;
			File originFile = new File(originPath);
			thumbnailFile = new File(thumbnailPath);

			// 上传缩略图片
			thumbnailResponse = ServiceGateway.uploadImage(null,
					UserSession.getInstance().user.getId(), thumbnailFile);
			// The original is uploaded even when the thumbnail upload did not succeed, because
			// both responses are checked only afterwards.
			TXImageUploadResponse originResponse = ServiceGateway
					.uploadImage(null, UserSession.getInstance().user.getId(), originFile);
			if (originResponse == null || thumbnailResponse == null) {
				imageData.sendState = 3;
				updateMessageState(imageData.messageId, imageData,
						imageData.sendState, imageData.processStatus);
				return null;
			}

			if (originResponse.resultOK() && thumbnailResponse.resultOK()) {
				thumbnailUuid = thumbnailResponse.getImageUuid();
				String newThumbnailPath = AppConfig.getTempCacheDir() + thumbnailUuid;

				String originUuid = originResponse.getImageUuid();
				String newOriginPath = AppConfig.getTempCacheDir() + originUuid;

				imageData.thumbnailID = thumbnailUuid;
				imageData.originImageID = originUuid;

				originFile.renameTo(new File(newOriginPath));
				thumbnailFile.renameTo(new File(newThumbnailPath));
			
			} else {
				imageData.sendState = 3;
				updateMessageState(imageData.messageId, imageData,
						imageData.sendState, imageData.processStatus);
			}

		} catch (Exception e) {
			// Only a FileNotFoundException cause gets a user toast; every exception still records
			// state 3 and yields null.
			if (e.getCause() instanceof FileNotFoundException) {
				ToastUtil.showToast(AppConfig.getContext(),
						ResourceIds2.file_is_not_exist);
			}
			e.printStackTrace();
			imageData.sendState = 3;
			updateMessageState(imageData.messageId, imageData,
					imageData.sendState, imageData.processStatus);
			imageData = null;
		}
		return imageData;
	}

	/**
	 * A null replaceKey updates the message's row in place. Otherwise the row found by replaceKey
	 * is given message.messageId. The result is true when at least one row changed.
	 */
	private boolean updateMessageStatus(String replaceKey,
			TXMessage message, int sendState, int processState) {

		if (replaceKey == null) {
			replaceKey = message.messageId;
		}

		DataManager manager = DataManager.getInstance();
		boolean result = manager.updateMessageIdAndState(replaceKey,
				message.messageId, sendState, processState) > 0;
		return result;
	}

	/**
	 * Same flow as uploadOrigin, but uploadMedia swaps the name field instead of path.
	 */
	final ImageInfo uploadThumbnail(String path,
			ImageSizeMode type) {
		ImageInfo images = null;
		if (path != null) {
			images = loadImageInfo(path, type);
			if (images != null) {
				images = uploadMedia(images, false);
			}
		}
		return images;
	}

	private void startSendThread() {
		if (sendThread == null) {
			sendThread = new Thread(sendRunnable);
			sendThread.start();
		}
	}

	/**
	 * Builds a separate notice message with a fresh id that copies the routing fields of message.
	 * The request names the original message id and its file's UUID. message must be a
	 * TXMessageFile, or the cast throws. The notice is enqueued with mode 123.
	 */
	private void queueFileUpload(TXMessage message) {
		TXMessageFileUploaded uploadMessage = new TXMessageFileUploaded();
		uploadMessage.messageId = AppUtils.generateUuid().toString();
		uploadMessage.postTo = message.postTo;
		uploadMessage.senderID = message.senderID;
		uploadMessage.senderName = message.senderName;
		uploadMessage.sendState = 1;
		uploadMessage.scopeType = message.scopeType;
		uploadMessage.messageDate = AppUtils.currentTime();
		uploadMessage.sessionIndexID = message.sessionIndexID;

		TXFileUploadRequest uploadRequest = new TXFileUploadRequest();
		uploadRequest.setMessageID(message.messageId);
		uploadRequest.setResourceUUID(((TXMessageFile) message).file.uuid);

		enqueue(uploadMessage, 123,
				AppUtils.encodeBase64String(uploadRequest.getJson()),
				uploadMessage.postTo, uploadMessage.senderName);
	}

	private void startImageUploadThread() {
		if (imageUploadThread == null) {
			imageUploadThread = new Thread(imageUploadRunnable);
			imageUploadThread.start();
		}
	}

	/**
	 * Same notice as queueFileUpload but without a resource UUID, and enqueued with mode 126.
	 */
	private void queueFileDownload(TXMessage message) {
		TXMessageFileUploaded uploadMessage = new TXMessageFileUploaded();
		uploadMessage.messageId = AppUtils.generateUuid().toString();
		uploadMessage.postTo = message.postTo;
		uploadMessage.senderID = message.senderID;
		uploadMessage.senderName = message.senderName;
		uploadMessage.sendState = 1;
		uploadMessage.scopeType = message.scopeType;
		uploadMessage.messageDate = AppUtils.currentTime();
		uploadMessage.sessionIndexID = message.sessionIndexID;
		TXFileUploadRequest uploadRequest = new TXFileUploadRequest();
		uploadRequest.setMessageID(message.messageId);
		enqueue(uploadMessage, 126,
				AppUtils.encodeBase64String(uploadRequest.getJson()),
				uploadMessage.postTo, uploadMessage.senderName);
	}

	/**
	 * Writes the file's UUID, name, id, size and local path as Base64 JSON into the stored message
	 * content. The row is found by resourceUUID for the current user.
	 */
	void storeFileContent(TXMessageFile message) {
		TXFileMessageSendResponse response = new TXFileMessageSendResponse(
				message.resourceUUID, message.file.name);
		response.setFileId(message.file.id);
		response.setFileSize(message.file.length);
		response.setLocalPath(message.file.localPath);
		Gson gson = new Gson();
		String raw = AppUtils.encodeBase64String(gson.toJson(response));
		DataManager.getInstance().updateFileMessageContent(
				message.resourceUUID,raw,
				UserSession.getInstance().user.getId());
	}

	private void startFileUploadThread() {
		if (fileUploadThread == null) {
			fileUploadThread = new Thread(fileUploadRunnable);
			fileUploadThread.start();
		}
	}

	/**
	 * Same notice as queueFileDownload, enqueued with mode 125.
	 */
	private void queueThumbnailUpload(TXMessage message) {
		TXMessageFileUploaded uploadMessage = new TXMessageFileUploaded();
		uploadMessage.messageId = AppUtils.generateUuid().toString();
		uploadMessage.postTo = message.postTo;
		uploadMessage.senderID = message.senderID;
		uploadMessage.senderName = message.senderName;
		uploadMessage.sendState = 1;
		uploadMessage.scopeType = message.scopeType;
		uploadMessage.messageDate = AppUtils.currentTime();
		uploadMessage.sessionIndexID = message.sessionIndexID;
		TXFileUploadRequest uploadRequest = new TXFileUploadRequest();
		uploadRequest.setMessageID(message.messageId);
		enqueue(uploadMessage, 125,
				AppUtils.encodeBase64String(uploadRequest.getJson()),
				uploadMessage.postTo, uploadMessage.senderName);
	}

	/**
	 * extra and mode are left at the TransferItem defaults; only the message, receiver and sender
	 * are set.
	 */
	public void enqueueFileUpload(TXMessage message, int sendTo,
			String senderName) {
		TransferItem item = new TransferItem(this);
		item.message = message;
		item.receiverId = sendTo;
		item.sender = senderName;
		fileUploadQueue.add(item);
		startFileUploadThread();
	}

	/**
	 * text must already be the encoded payload. type becomes the item's mode and sendTo its
	 * receiverId.
	 */
	public void enqueue(TXMessage message, int type, String text, int sendTo,
			String senderName) {
		TransferItem item = new TransferItem(this);
		item.message = message;
		item.extra = text;
		item.receiverId = sendTo;
		item.mode = type;
		item.sender = senderName;
		sendQueue.add(item);
		startSendThread();
	}

	/**
	 * Non-file messages and null are ignored. The file is cached by UUID before the download
	 * manager starts it, so listener callbacks can find the message by UUID.
	 */
	public void openFile(TXMessage message, Context context) {
		if (message != null && message instanceof TXMessageFile) {
			TXMessageFile txf = (TXMessageFile) message;
			cacheFileByUuid(txf);
			fileService.addTaskWithNetworkCheck(txf.file, context);
		}
	}

	@Override
	public void onActivity(TXMessageActivity message) {
		super.onActivity(message);
		String data = AppUtils.toJson(message.activity);
		Message msg = handler.obtainMessage(23, message);
		handler.sendMessage(msg);
		enqueue(message, 137,
				AppUtils.encodeBase64String(data), message.postTo,
				UserSession.getInstance().user.getNickName());

	}

	@Override
	public void onAddAll(TXMessageAddAll message) {
		TXAddAllToGroupRequest request = new TXAddAllToGroupRequest();
		request.setGroupId(message.groupId);
		String data = request.getJson();
		Message msg = handler.obtainMessage(23, message);
		handler.sendMessage(msg);
		enqueue(message, 135,
				AppUtils.encodeBase64String(data), 0, UserSession.getInstance().user
						.getNickName());
	}

	@Override
	public void onAddFriend(TXMessageAddFriend message) {
		TXSendAddFriendRequest request = new TXSendAddFriendRequest();
		// The request text is Base64-encoded inside the JSON, and the whole JSON is then encoded
		// again by enqueue's caller.
		request.setRequestTextBase64(AppUtils.encodeBase64String(message.reuqestTxt));
		request.setFriendUserIds(message.requestIds);
		String data = request.getJson();
		Message msg = handler.obtainMessage(23, message);
		handler.sendMessage(msg);
		enqueue(message, 100,
				AppUtils.encodeBase64String(data), 0, UserSession.getInstance().user
						.getNickName());
	}

	@Override
	public void onAddFriendRequest(TXMessageAddFriendRequest message) {
		TXAddFriendAnswerRequset request = new TXAddFriendAnswerRequset();
		request.setAnswer(101);
		request.setRequestToken(message.requestToken);
		request.setRequestUserId(message.requestUserId);
		String data = request.getJson();

		enqueue(message, 103,
				AppUtils.encodeBase64String(data), 0, UserSession.getInstance().user
						.getNickName());
	}

	@Override
	public void onComment(TXMessageComment commentMessages) {
		TXCommentMessageRequest commentRequest = new TXCommentMessageRequest();
		commentRequest.setBookFileName(commentMessages.getBookFileName());
		commentRequest.setCommentTextBase64(commentMessages
				.getCommentTextBase64());
		commentRequest.setOriginalImageUuids(commentMessages
				.getOriginalImageUuids());
		commentRequest.setBookFileSize(commentMessages.getBookFileSize());
		Message msg = handler.obtainMessage(23, commentMessages);
		handler.sendMessage(msg);
		enqueue(commentMessages, 4,
				AppUtils.encodeBase64String(commentRequest.getJson()),
				commentMessages.postTo, UserSession.getInstance().user
						.getNickName());
	}

	@Override
	public void onDeleteFriends(TXMessageDeleteFriends message) {
		TXFriendsDeleteRequest request = new TXFriendsDeleteRequest();
		request.setFriendUserIds(message.friendUserIds);
		enqueue(message, 110,
				AppUtils.encodeBase64String(request.getJson()), 0,
				UserSession.getInstance().user.getNickName());
	}

	@Override
	public void onFileSend(TXMessageFile file) {
		startFileUpload(file);
		Message msg = handler.obtainMessage(23, file);
		handler.sendMessage(msg);
	}

	@Override
	public void downloadFile(TXMessageFile file, Context context) {
		super.downloadFile(file, context);
		TXFiles temp=FileManager.getInstance().getFile(file.file.id);
		if(null!=temp){
			// The message now holds the FileManager record, so later status changes are made on
			// that shared object.
			file.file=temp;
		}else{
			temp=file.file;
		}
		if (null != temp.uuid) {
			if ((temp.status == 6 ||  
				temp.status == 5)) {
				ToastUtil.showToast(AppConfig.getContext(),
						ResourceIds2.message_file_downloading_exsit);
			} else {
				if(temp.status == 1&&AppUtils.fileExists(temp.localPath)){
					ToastUtil.showToast(AppConfig.getContext(),
							ResourceIds2.message_file_downloaded_exsit);
					file.processStatus = 10;
					temp.status = 1;
					DataManager.getInstance().updateMessageIdAndState(file.messageId,
							file.messageId, 2,
							file.processStatus);

					storeFileContent(file);
				Message msg = this.handler.obtainMessage(6,file);
				this.handler.sendMessage(msg);
				}else{
					file.processStatus = 7;
					temp.status = 4;
					DataManager
					.getInstance()
					.updateFileUuidAndStatus(file.file.id,file.file.uuid,
							4,
							UserSession.getInstance().schoolId
							);
					DataManager.getInstance().updateMessageIdAndState(file.messageId,
							file.messageId, 2,
							file.processStatus);
					Message msg = this.handler.obtainMessage(6,file);
					this.handler.sendMessage(msg);
					openFile(file, context);	
				}
				
			}
		}

	}

	@Override
	public void onImage(TXMessageImage image) {
		Message msg = handler.obtainMessage(23, image);
		handler.sendMessage(msg);
		TXImageMessageSendRequest sendRequest = new TXImageMessageSendRequest(
				image.thumbnailID, image.originImageID);
		sendRequest.setOriginalImageExt(image.getOriginalImageExt());
		sendRequest.setThumbnailImageExt(image.getThumbnailImageExt());
		sendRequest.setAspectRatio(image.getAspectRatio());
		enqueue(image, 3,
				AppUtils.encodeBase64String(sendRequest.getJson()), image.postTo,
				image.senderName);
	}

	@Override
	public void onMoment(TXMessageMoment message) {
		super.onMoment(message);
		String data = AppUtils.toJson(message.moment);
		Message msg = handler.obtainMessage(23, message);
		handler.sendMessage(msg);
		enqueue(message, 136,
				AppUtils.encodeBase64String(data), message.postTo,
				UserSession.getInstance().user.getNickName());
	}

	@Override
	public void onText(TXMessageText message) {
		Message msg = handler.obtainMessage(23, message);
		handler.sendMessage(msg);
		enqueue(message, 0,
				AppUtils.encodeBase64String(message.text), message.postTo,
				message.senderName);
		LogUtil.error("TEST", "asdasdasdasd-->"+message.senderName);
	}

	public void removeUploadCallback(String messageId) {
		uploadCallbacks.remove(messageId);
	}

	public void putUploadCallback(String messageId,
			ProgressListener callback) {
		uploadCallbacks.put(messageId, callback);
	}

	// 按顺序队列发送文件
	@Override
	public void uploadFiles(List<TXMessageFile> messageFiles) {
		super.uploadFiles(messageFiles);
		for (int i = 0; i < messageFiles.size(); i++) {
			TXMessageFile messageFile = messageFiles.get(i);
			startFileUpload(messageFile);
			Message msg = handler
					.obtainMessage(23,
							messageFile);
			handler.sendMessage(msg);
		}
	}

	@Override
	public void startFileUpload(TXMessage message) {
		// 更新到数据库
		DataManager.getInstance().updateMessageIdAndState(message.messageId,
				message.messageId, 1,
				4);
		message.processStatus = 4;
		enqueueFileUpload(message, message.postTo, message.senderName);

	}

	/**
	 * Unlike enqueueFileUpload it carries the mode and extra text, and it feeds the separate image
	 * queue and thread.
	 */
	public void enqueueImageUpload(TXMessage message, int type, String text,
			int sendTo, String senderName) {
		TransferItem item = new TransferItem(this);
		item.message = message;
		item.extra = text;
		item.receiverId = sendTo;
		item.mode = type;
		item.sender = senderName;
		imageUploadQueue.add(item);
		startImageUploadThread();
	}

	@Override
	public void cancelFileTransfer(TXMessageFile fileMessage) {
		if (currentMessageId != null
				&& currentMessageId.equals(fileMessage.messageId)) {
			ServiceCaller.cancel();
		}
	}

	public void resumeDownload(TXMessageFile messageFile, Context context) {
		fileService.resumeWithNetworkCheck(messageFile.file, context);
	}

	/**
	 * Rewrites the text in place when it starts with the command in any case, for example "zxyh
	 * hi". The new text holds, line by line, the command, the network SSID, the date, the user
	 * count, a header row and one row per user. Each row pads the id to 62 pixels and fits the
	 * nickname to 133. The count includes the current user, so three peers give 4.
	 */
	public void handleZxyhCommand(TXMessageText messageText) {
		if(messageText.text != null && messageText.text.toUpperCase(Locale.getDefault()).startsWith(ZXYH_COMMAND)) {
			zxyhUsers.clear();
			Paint paint = new Paint();
			// The column widths below are measured at this text size, so changing it changes how
			// many spaces or characters fit.
			paint.setTextSize(14);
			String key = ((TXApplication)AppConfig.getContext()).peekNearbyService().getSsid() + "\n";
			String time = AppConfig.getContext().getResources().getString(ResourceIds2.zxyh_user_id);
			String txt = fitText(paint, time, 62, true);
			txt += AppConfig.getContext().getResources().getString(ResourceIds2.zxyh_user_nickname) + "\n";
			Collection<TXUser> list = ((TXApplication)AppConfig.getContext()).peekNearbyService().getPeers();
			
			zxyhUsers.add(UserSession.getInstance().user);
			zxyhUsers.addAll(list);

			String size = AppConfig.getContext().getResources().getString(ResourceIds2.zxyh_user_count) + zxyhUsers.size() + "\n";
			for (TXUser user : zxyhUsers) {
				// The header's id label is padded to the same 62 pixels, so ids line up under it.
				txt += fitText(paint, user.getId() + "", 62, true);
				txt += fitText(paint, user.getNickName(), 133, false) + "\n";
			}
			String dateString = AppConfig.getContext().getResources().getString(ResourceIds2.zxyh_user_date) + dateFormat.format(new Date(AppUtils.currentTime()))+ "\n";
			messageText.text = ZXYH_COMMAND + "\n" + key + dateString + size + txt;
		}
	}

	public void removeDownloadCallback(String messageId) {
		downloadCallbacks.remove(messageId);
	}

	public void putDownloadCallback(String messageId, ProgressListener callback) {
		downloadCallbacks.put(messageId, callback);
	}

	@Override
	public void uploadImages(List<TXMessageImage> images) {
		if (images != null) {
			for (int i = 0; i < images.size(); i++) {
				TXMessageImage image = images.get(i);
				Message msg = handler
						.obtainMessage(23,
								image);
				handler.sendMessage(msg);
				enqueueImageUpload(image, 3, null,
						image.postTo, image.senderName);
			}
			images.clear();
		}

	}

	@Override
	public void getDownloadDir() {
		super.getDownloadDir();
	}

	@Override
	public void cancelDownload(TXMessageFile fileMessage) {
		currentFileUuid = fileMessage.file.uuid;
		fileService.cancelTask(fileMessage.file);
	}

	@Override
	public void loadImageInfos(List<String> paths) {
		new Thread(new ImageLoadTask(this, paths)).start();
	}

	@Override
	public void markQueuedFailed() {
		for (TransferItem item : sendQueue) {
			updateMessageState(item.message.messageId, item.message,
					3,
					item.message.processStatus);
		}

		for (TransferItem item : imageUploadQueue) {

			updateMessageState(item.message.messageId, item.message,
					3,
					item.message.processStatus);
		}

		for (TransferItem item : fileUploadQueue) {

			updateMessageState(item.message.messageId, item.message,
					3,
					item.message.processStatus);
		}
	}

	/**
	 * resourceUUID takes precedence over the file's own UUID when it is set.
	 */
	public void sendFileMessage(TXMessageFile messageFile) {
		TXFileMessageSendRequest request = new TXFileMessageSendRequest();
		request.setFileName(messageFile.file.name);
		request.setFileSize(messageFile.file.length);
		request.setFileType(messageFile.file.type);
		request.setLocalPath(messageFile.file.localPath);
		request.setFileUuid(messageFile.resourceUUID == null ? messageFile.file.uuid
				: messageFile.resourceUUID);
		enqueue(messageFile, 1,
				AppUtils.encodeBase64String(request.getJson()), messageFile.postTo,
				messageFile.senderName);
	}

	@Override
	public void uploadImageFiles(List<String> paths) {
		new Thread(new ImageLoadAllTask(this, paths)).start();
	}

	/**
	 * Clears only the UUID cache; queues, callback maps and threads are untouched.
	 */
	public void reset() {
		filesByUuid.clear();
	}

	/**
	 * Builds a local notice that is posted to the handler with code 27 and never enqueued. userId
	 * is the negated receiver, so postTo 42 gives -42.
	 */
	public void postNotFriendNotice(TXMessage message) {
		TXMessageNotFriend notify = new TXMessageNotFriend();
		notify.messageId = AppUtils.generateUuid().toString();
		notify.postTo = message.postTo;
		notify.senderID = message.senderID;
		notify.senderName = message.senderName;
		notify.sendState = 1;
		notify.scopeType = message.scopeType;
		notify.messageDate = AppUtils.currentTime();
		notify.sessionIndexID = message.sessionIndexID;
		notify.userId = -message.postTo;
		Message send = handler.obtainMessage(27,
				notify);
		handler.sendMessage(send);
	}

	// 暂停下载
	public void pauseDownload(TXMessageFile messageFile) {
		fileService.setPauseUuid(messageFile.file.uuid);
	}

	// 缓存uuid Mapping<uuid, list TXMessageFile>
	public void cacheFileByUuid(TXMessageFile messageFile) {
		if (!AppUtils.isEmpty(messageFile.file.uuid)) {
			List<TXMessageFile> files = filesByUuid.get(messageFile.file.uuid);
			if (files == null) {
				files = new ArrayList<TXMessageFile>();
				filesByUuid.put(messageFile.file.uuid, files);
			}
			if (!files.contains(messageFile)) {
				files.add(messageFile);
			}
		}
	}
}
