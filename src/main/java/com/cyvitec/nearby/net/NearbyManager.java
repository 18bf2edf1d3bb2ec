/*
 * Coordinates nearby messaging for the signed-in user. init creates the NetworkManager and
 * transfer registry, and startSession and startNearby create the local chat connector and the peer
 * browser. The network callbacks keep the user's address fields in step with the hotspot. Outgoing
 * sends wrap a body in a ChatMessage and a typed MessageEnvelope, then use direct sends to known
 * peers or a secondary-channel broadcast. Incoming messages are routed by envelope type to the
 * connector, the browser, the transfer registry or the SessionListener. init must run first, since
 * most methods use networkManager or transferRegistry without a null check.
 */
package com.cyvitec.nearby.net;

import android.content.Context;
import android.util.Log;

import com.cyvitec.model.TXUser;
import com.cyvitec.nearby.hotspot.HotspotSession;
import com.cyvitec.nearby.transfer.FileInfo;
import com.cyvitec.nearby.transfer.FileReceiver;
import com.cyvitec.nearby.transfer.FileSender;
import com.cyvitec.nearby.transfer.TransferException;
import com.cyvitec.nearby.transfer.TransferListener;
import com.cyvitec.nearby.transfer.TransferManager;
import com.cyvitec.web.service.SyncManager;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class NearbyManager implements ChatEventListener, NetworkListener {

	private static final String SERVICE_NAME = "tx_nearby";
	private static final String TYPE_BEACON = "qpmdb";
	private static final String TYPE_ANNOUNCE = "qpmda";
	private static final String TYPE_TEXT = "qpmtext";
	private static final String TYPE_IMAGE = "qpmimage";
	private static final String TYPE_ACCEPT_FILE = "qpmgfile";
	private static final String TYPE_SEND_FILE = "qpmsfile";
	private static final String TYPE_FILE_CANCEL = "qpmfcancel";
	private static final String TYPE_ADD_FRIEND = "qpmafriend";
	private static final String TYPE_ADD_FRIEND_ANSWER = "qpmafanswer";
	private static final String TYPE_GET_PROFILE = "qpmgProfile";
	private static final String TYPE_PROFILE = "qpmProfile";
	private static final String TYPE_VIDEO_CALL = "qpmvcall";
	private static final String TYPE_VIDEO_CALL_ACTION = "qpmvcaction";

	/**
	 * Upper bound for sendToAll's one-direct-send-per-peer mode: 29 peers get direct sends, while
	 * 30 or more get a single broadcast.
	 */
	private static final int MAX_DIRECT_PEERS = 30;

	/**
	 * Package-private so BroadcastTask and SendToPeerTask can send through it; null until init.
	 */
	NetworkManager networkManager;

	private NearbyBrowser peerSession = null;
	private PrivateChatConnector localSession = null;
	/**
	 * These flags gate every use of localSession and peerSession; the session objects stay
	 * assigned after their flag goes false.
	 */
	private boolean localActive = false;
	private boolean peerActive = false;
	private SessionListener messageHandler = null;
	/**
	 * Package-private so SyncAddressTask can read its address; its private-chat IP, port and SSID
	 * are rewritten by the network callbacks and the start methods.
	 */
	TXUser currentUser = null;

	private TransferManager transferRegistry = null;
	/**
	 * Nothing in this class changes either flag, so both stay true and dispatch takes its
	 * direct-send branches.
	 */
	private boolean allowDirect = true;
	private boolean allowBroadcast = true;

	@Override
	public void onNetworkChanged() {

	}

	@Override
	public void onNetworkUp(boolean hotspot) {
		if (localActive) {
			currentUser.setPrivateChatIp(this.networkManager.getIpAddress());
			currentUser.setPrivateChatPort(this.networkManager
					.getHotspotPort());
			currentUser.setPrivateChatSSID(this.networkManager.getSsid());
			this.syncAddress();
			localSession.refresh(this.networkManager.getMacAddress(),
					this.networkManager.getIpAddress());
		}
		if (peerActive) {
			this.peerSession.start();
		}
		System.out.println("networkCameUp SSID:"
				+ currentUser.getPrivateChatSSID());
	}

	@Override
	public void onNetworkDown(boolean hotspot) {
		System.out.println("networkWentDown SSID:"
				+ currentUser.getPrivateChatSSID());
		if (localActive) {
			currentUser.setPrivateChatIp(null);
			currentUser.setPrivateChatPort(0);
			currentUser.setPrivateChatSSID(null);
			localSession.clearCooldowns();
		}
		if (peerActive) {
			this.peerSession.stop();
		}

	}

	public void stopLocal() {
		// Unlike stop, this leaves peer browsing and the network manager running.
		if (this.localActive) {
			this.localSession.clearCooldowns();
		}
		this.localActive = false;
	}

	/**
	 * Hands this manager to the NetworkManager both in initialize and through setListener; it
	 * returns true in every case, so the result carries no failure signal.
	 */
	public boolean init(TXUser theUser, Context context,
			NetworkListener networkEvent) {

		currentUser = theUser;

		networkManager = new NetworkManager();
		this.networkManager.initialize(context, allowDirect, networkEvent, this);

		this.networkManager.setListener(this);
		transferRegistry = new TransferManager();
		return true;
	}

	public boolean joinHotspot(String ssid) {
		return networkManager.connectHotspot(ssid);
	}

	/**
	 * Returns null when browsing was never started or the browser does not know the id.
	 */
	public TXUser findPeer(long userId) {
		return peerSession != null ? peerSession.getUser(userId) : null;
	}

	public FileSender getFileTransfer(String fileId) {
		return this.transferRegistry.findSender(fileId);
	}

	public FileReceiver getFileReceiver(String fileId) {
		return this.transferRegistry.findReceiver(fileId);
	}

	public void setNetworkCallback(NetworkListener listener) {
		if (networkManager != null) {
			networkManager.addNetworkListener(listener);
		}
	}

	public void setMessageHandler(SessionListener handler) {
		this.messageHandler = handler;
	}

	/**
	 * Replaces any earlier connector. If already connected, it publishes and syncs the address at
	 * once; otherwise onNetworkUp does it later.
	 */
	public void startSession() {
		this.localSession = new PrivateChatConnector(this.currentUser,
				SERVICE_NAME, this.networkManager);
		localActive = true;
		if (networkManager.isConnected()) {
			currentUser.setPrivateChatIp(this.networkManager.getIpAddress());
			currentUser.setPrivateChatPort(this.networkManager
					.getHotspotPort());
			currentUser.setPrivateChatSSID(this.networkManager.getSsid());
			this.syncAddress();
			localSession.refresh(networkManager.getMacAddress(),
					networkManager.getIpAddress());
		}
	}

	public void startNearby(BrowseListener listener) {
		// An active browser is stopped before the new one takes its place.
		if (this.peerActive && this.peerSession != null) {
			peerSession.stop();
		}
		if (networkManager == null) {
			System.out.println("the Nearby service has not been initiated");
		} else {
			peerSession = new NearbyBrowser(this.currentUser, SERVICE_NAME,
					this.networkManager, listener);
			peerActive = true;
			// Unlike startSession, this path sets the IP and port but leaves the SSID and skips
			// the server sync.
			if (networkManager.isConnected()) {
				currentUser.setPrivateChatIp(this.networkManager.getIpAddress());
				currentUser.setPrivateChatPort(this.networkManager
						.getHotspotPort());
				peerSession.start();
			}
		}
	}

	/**
	 * Stops each active session and resets its flag, then stops the network manager if init
	 * created one.
	 */
	public void stop() {
		if (this.localActive) {
			this.localSession.clearCooldowns();
			this.localActive = false;
		}
		if (this.peerActive) {
			this.peerSession.stop();
			this.peerActive = false;
		}
		if(networkManager!=null){
		    networkManager.stop();
		}
	}

	/**
	 * Searches nearby hosts for matching user definitions
	 * 
	 * @param users
	 *            the user definitions
	 */
	public void updatePeers(List<TXUser> users) {
		// Ignored while browsing is off; the list is not kept for a later start.
		if (this.peerActive) {
			this.peerSession.scheduleBrowseAll(users);
		}
	}

	/**
	 * Browses again for every stored friend.
	 */
	public void refreshUsers() {
		updatePeers(SyncManager.getInstance().loadFriends(null));
	}

	public void addPeer(TXUser user) {
		if (this.peerActive) {
			peerSession.scheduleBrowseOne(user);
		}
	}

	public void updatePeer(TXUser user) {
		if (this.peerActive) {
			peerSession.scheduleBrowseOne(user);
		}
	}

	/**
	 * Id 0 means everyone, so it counts as available whenever browsing is active. Any other id
	 * must be known to the browser: with browsing on, 42 is available only if the browser holds
	 * user 42.
	 */
	public boolean isPeerAvailable(long id) {
		boolean present = false;
		if (id == 0 && this.peerActive && peerSession != null) {
			present = true;
		} else if (this.peerActive && peerSession != null) {
			present = peerSession.getUser(id) != null;
		}
		return present;
	}

	/**
	 * Update currently logged user object that holds contact information.
	 * 
	 * @param user
	 *            updated user profile.
	 */
	public void updateUser(TXUser user) {
		this.currentUser = user;
		if (localActive) {
			localSession.setLocalUser(currentUser);
		}

	}

	public void stopNearby() {
		if (this.peerActive) {
			this.peerSession.stop();
		}
		this.peerActive = false;
	}

	public Collection<TXUser> getPeers() {
		return peerSession != null ? peerSession.getPeers() : null;
	}

	public int getNearbyPort() {
		return networkManager == null ? 0 : networkManager
				.getHotspotPort();
	}

	public String getIpAddress() {
		return networkManager == null ? null : networkManager.getIpAddress();
	}

	public String getSsid() {
		// Null after onNetworkDown has cleared it.
		return currentUser.getPrivateChatSSID();
	}

	public void syncAddress() {
		// Posts the user's current address to the server on a background task; no remote call is
		// made when the IP is empty or the port is 0.
		new SyncAddressTask(this).execute();
	}

	public HotspotSession getServiceInfo() {
		return networkManager.getHotspotConfig();
	}

	public void resetService() {
		networkManager.stopHotspot();
	}

	public void sendText(String message, long receiverId) {
		dispatch(message, TYPE_TEXT, receiverId);
	}

	public void sendVideoCall(String message, long receiverId) {
		dispatch(message, TYPE_VIDEO_CALL, receiverId);
	}

	public void sendFriendRequest(String message, long receiverId) {
		dispatch(message, TYPE_ADD_FRIEND, receiverId);
	}

	public void sendFriendAnswer(String message, long receiverId) {
		dispatch(message, TYPE_ADD_FRIEND_ANSWER, receiverId);
	}

	public void requestProfile(long receiverId) {
		dispatch(null, TYPE_GET_PROFILE, receiverId);
	}

	public void sendProfile(String profileData, long receiverId) {
		dispatch(profileData, TYPE_PROFILE, receiverId);
	}

	public void retryFileTransfer(FileInfo file, int peerId,
			TransferListener listener) {
		// Starts a local receiving server and tells the sender its port with an accept message.
		// For example, startServer returns 5000, the registry records the reply, and acceptFile
		// dispatches 5000 to peerId. If the server fails to start, the receiver is cancelled and
		// nothing is sent.
		FileReceiver receiver = transferRegistry.obtainReceiver(file);

		if (receiver == null) {
			return;
		}
		receiver.setListener(listener);
		int port = 0;
		try {
			port = receiver.startServer();
			transferRegistry.respondToSend(file.getFileId());
			acceptFile(file, peerId, port);
		} catch (TransferException e) {
			receiver.cancel();
		}
	}

	public void startFileTransfer(FileInfo fileInfo, int receiverId,
			TransferListener listener) {
		// Id 0 skips the peer lookup because it addresses everyone rather than one browsed peer.
		if (findPeer(receiverId) != null || receiverId == 0) {
			retryFileTransfer(fileInfo, receiverId, listener);
		}
	}

	public void sendFile(FileInfo fileInfo, long receiverId) {
		FileInfoMessage message = new FileInfoMessage(fileInfo);
		dispatch(message.toJson(), TYPE_SEND_FILE, receiverId);
	}

	public void acceptFile(FileInfo file, long receiverId, int port) {
		FileAcceptMessage message = new FileAcceptMessage(file, port);
		dispatch(message.toJson(), TYPE_ACCEPT_FILE, receiverId);
	}

	public void cancelFile(FileInfo fileInfo, long receiverId) {
		// Cancels locally first, then sends the file info so the peer's cancel handler can drop
		// its side.
		transferRegistry.cancelTransfer(fileInfo.getFileId());
		FileInfoMessage message = new FileInfoMessage(fileInfo);
		dispatch(message.toJson(), TYPE_FILE_CANCEL, receiverId);
	}

	public void removeFileTransfer(FileInfo fileInfo) {
		// Local-only removal, used when the peer reported the cancel.
		transferRegistry.cancelTransfer(fileInfo.getFileId());
	}

	public void removeNetworkCallback(NetworkListener listener) {
		if (networkManager != null) {
			networkManager.removeNetworkListener(listener);
		}
	}

	public void attachTransferListener(FileInfo fileInfo,
			TransferListener listener) {
		FileReceiver receiver = transferRegistry.obtainReceiver(fileInfo);
		if (receiver != null) {
			receiver.setListener(listener);
		}
	}

	public void attachFileListener(FileInfo fileInfo, long receiverId,
			TransferListener listener) {
		// receiverId is not used here; only the file info selects the sender.
		FileSender sender = transferRegistry.obtainSender(fileInfo);
		if (sender != null) {
			sender.setListener(listener);
		}
	}

	public void removeReceiver(FileReceiver receiver) {
		transferRegistry.removeReceiver(receiver);
	}

	public void removeSender(FileSender sender) {
		transferRegistry.removeSender(sender);
	}

	public void forwardFileRequest(FileInfo fileInfo, TXUser user,
			String address, int port) {
		// Runs when a peer accepts a file. A null path, or one the registry accepts, hands the
		// peer's address and port to onSendAccepted; otherwise both ends are cancelled through
		// cancelFile.
		if (fileInfo.getPath() == null
				|| transferRegistry.isValid(fileInfo.getPath())) {
			transferRegistry.onSendAccepted(fileInfo, address, port);
		} else {
			cancelFile(fileInfo, user.getId());
		}
	}

	public void createHotspot(String ssid, ConnectionCallback callback)
			throws IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {
		// Propagates the reflection exceptions that startNetwork declares.
		networkManager.startNetwork(ssid, callback);
	}

	@Override
	public void onSecondaryMessage(String senderAddress, String rawData) {
		if (rawData != null) {

			Log.d("handleMessage", rawData);
			MessageEnvelope envelope = MessageEnvelope.parse(rawData);
			if (envelope != null) {

				// Announce envelopes go to both the browser and the connector, and beacons go only
				// to the connector; every other type is decoded as a ChatMessage.
				if (TYPE_ANNOUNCE.equals(envelope.getType())) {
					if (this.peerActive) {
						this.peerSession.onPacket(envelope);
					}
					if (localActive) {
						localSession.handleMessage(envelope);
					}
				} else if (TYPE_BEACON.equals(envelope.getType())) {
					if (localActive) {
						localSession.handleMessage(envelope);
					}

				} else {

					ChatMessage message = ChatMessage.parse(envelope
							.getPayload());
					// Handled only if the payload parsed, the message is addressed to everyone, to
					// this user or to one of this user's interests, and the sender is not this
					// user.
					if (message != null
							&& message.isVisibleTo(currentUser)
							&& (!message.getSender().equals(currentUser))) {
						// The sender of any accepted message is recorded with the browser before
						// the type-specific handling.
						if (this.peerActive && message.getSender() != null) {
							peerSession.addPeer(message.getSender());
						}
						if (TYPE_TEXT.equals(envelope.getType())) {
							Log.d("Message", "text");
							if (messageHandler != null) {
								messageHandler.onTextReceived(
										message.getMessageId(),
										message.getMessage(),
										message.getSender(),
										message.getFirstReceiverId());

							}
						} else if (TYPE_IMAGE.equals(envelope.getType())) {
							Log.d("Message", "sendimage");
							ImageMessage imageMessage = ImageMessage
									.parse(message.getMessage());
							if (messageHandler != null)
								messageHandler.onImageReceived(
										imageMessage.getThumbnailId(),
										imageMessage.getOriginId(),
										imageMessage.getAspectRatio(),
										imageMessage.getSizes(),
										message.getSender());
						} else if (TYPE_SEND_FILE.equals(envelope.getType())) {
							Log.d("Message", "sendFile");
							FileInfoMessage fileMessage = FileInfoMessage
									.parse(message.getMessage());
							if (messageHandler != null)
								messageHandler.onFileReceived(
										fileMessage.getFileInfo(),
										message.getSender());
						} else if (TYPE_ACCEPT_FILE.equals(envelope.getType())) {
							Log.d("Message", "sendFileAccepted");
							FileAcceptMessage fileAcceptMessage = FileAcceptMessage
									.parse(message.getMessage());
							TXUser sender = message.getSender();
							// The address is the transport-level sender address, paired with the
							// port carried in the payload.
							forwardFileRequest(
									fileAcceptMessage.getFileInfo(), sender,
									senderAddress, fileAcceptMessage.getPort());
						} else if (TYPE_FILE_CANCEL.equals(envelope.getType())) {
							Log.d("Message", "sendFileCancel");

							FileInfoMessage cancelMessage = FileInfoMessage
									.parse(message.getMessage());

							removeFileTransfer(cancelMessage.getFileInfo());
						} else if (TYPE_ADD_FRIEND.equals(envelope.getType())) {
							Log.d("Message", "Addfriend");
							if (messageHandler != null)
								messageHandler.onFriendRequestReceived(message.getMessage(),
										message.getSender());
						} else if (TYPE_ADD_FRIEND_ANSWER.equals(envelope
								.getType())) {
							Log.d("Message", "Addfriend");
							if (messageHandler != null)
								messageHandler.onFriendAnswerReceived(
										message.getMessage(),
										message.getSender());
						} else if (TYPE_GET_PROFILE.equals(envelope.getType())) {
							// A profile request is answered at once with this user's profile,
							// dispatched back to the requester's id.
							sendProfile(currentUser.jsonStringForProfile(),
									message.getSender().getId());
						} else if (TYPE_PROFILE.equals(envelope.getType())) {
							if (messageHandler != null)
								messageHandler.onProfileReceived(TXUser
										.profileFromJsonString(message
												.getMessage()));
						} else if (TYPE_VIDEO_CALL.equals(envelope.getType())) {
							if (messageHandler != null)
								messageHandler.onVoiceCallReceived(message.getMessage(),
										message.getSender());
						} else if (TYPE_VIDEO_CALL_ACTION.equals(envelope
								.getType())) {
							Log.d("Message", "sendFile");
							// The action and the id of the message it refers to are both passed on
							// with the sender.
							VideoCallActionMessage callAction = VideoCallActionMessage
									.parse(message.getMessage());
							if (messageHandler != null)
								messageHandler.onVoiceCallAction(callAction.getAction(), callAction.getSourceMessageId(), message.getSender());
						}
					}
				}
			}
		}
	}

	@Override
	public void onPrimaryMessage(String senderAddress, String rawData) {
		// Beacons go to the connector while the local session is active; any other type, or a
		// beacon while that session is inactive, goes to the browser if browsing is on.
		MessageEnvelope envelope = MessageEnvelope.parse(rawData);
		if (envelope != null) {
			if (localActive && TYPE_BEACON.equals(envelope.getType())) {
				localSession.handleMessage(envelope);
			} else if (this.peerActive) {
				peerSession.onPacket(envelope);
			}
		}

	}

	// userId 0 addresses everyone, a negative userId addresses an interest group
	private void dispatch(String message, String type, long userId) {

		// A new random message id is generated for every send.
		ChatMessage chatMessage = new ChatMessage(message);
		chatMessage.setSender(currentUser);
		// An empty receiver list serializes as the everyone marker; a negative id is stored as is
		// and matched against the recipient's interests by isVisibleTo.
		if (userId != 0) {
			chatMessage.addReceiver(MessageReceiver.of(userId));
		}

		MessageEnvelope envelope = new MessageEnvelope(type,
				chatMessage.toJson());
		try {
			// With both flags true, an everyone-send goes to sendToAll, which still broadcasts
			// when there is no peer list or there are too many peers.
			if (userId == 0) {
				if (userId == 0 && allowDirect
						&& allowBroadcast) {
					sendToAll(envelope.toJson());
				} else {
					broadcast(envelope.toJson());
				}
			} else if (userId > 0) {
				// A positive id is sent directly only when the browser knows the peer and its port
				// is nonzero. An unknown id 42 leaves the port at 0 and falls back to broadcast,
				// where the receiver list still limits who accepts it.
				int receivePort = 0;
				TXUser receiver = this.findPeer(userId);
				if (receiver != null) {
					receivePort = receiver.getPrivateChatPort();
				}
				if (allowDirect && receivePort != 0) {
					sendToPeer(envelope.toJson(), receiver.getPrivateChatIp(),
							receiver.getPrivateChatPort());
				} else {
					broadcast(envelope.toJson());
				}
			} else {
				// A negative id names an interest group, so -7 becomes 7. sendToPeers sends to
				// every peer with a nonzero port, and recipients filter by interest in
				// isVisibleTo.
				int groupId = (int) Math.abs(userId);
				sendToPeers(envelope.toJson(), groupId);
			}
		} catch (Exception e) {
			// Any exception is logged with the message body and swallowed, so callers get no
			// failure signal.
			Log.d("Exception", String.valueOf(message));
			e.printStackTrace();
		}

	}

	private void broadcast(String message) {
		// On the main thread the network I/O is moved to a BroadcastTask; on other threads it runs
		// synchronously.
		if (TXUser.isOnMainThread()) {
			new BroadcastTask(this).execute(message);
		} else {
			this.networkManager.sendSecondaryMessage(message);
		}
	}

	private void sendToPeers(String message, int interestId) {
		if (!allowDirect) {
			broadcast(message);
		} else {
			Collection<TXUser> peers = getPeers();
			// Without a browser there is no peer list, so the message is broadcast instead.
			if (peers == null) {
				broadcast(message);
				return;
			}
			for (TXUser user : peers) {
				int port = user.getPrivateChatPort();
				// Peers with port 0 have no direct address and are skipped.
				if (port != 0) {
					sendToPeer(message, user.getPrivateChatIp(),
							user.getPrivateChatPort());
				}
			}
		}
	}

	private void sendToAll(String message) {
		Collection<TXUser> peers = getPeers();
		// A null peer list, or 30 or more peers, falls back to one broadcast; 5 peers get 5 direct
		// sends.
		if (peers != null && peers.size() < MAX_DIRECT_PEERS) {
			for (TXUser user : peers) {
				sendToPeer(message, user.getPrivateChatIp(),
						user.getPrivateChatPort());
			}
		} else {
			broadcast(message);
		}
	}

	private void sendToPeer(String message, String receiverIp, int receiverPort) {
		// Uses the same main-thread rule as broadcast; the port is passed as text because the task
		// takes only strings.
		if (TXUser.isOnMainThread()) {
			new SendToPeerTask(this).execute(message, receiverIp,
					String.valueOf(receiverPort));
		} else {
			this.networkManager.sendHotspotMessage(message, receiverIp,
					receiverPort);
		}
	}

	public void sendImage(String thumbnailId, String originId,
			float aspectRatio, Map<String, Object> sizes, long receiverId) {
		// The sizes map may be null; any entries it has must parse as longs.
		ImageMessage imageMessage = new ImageMessage(thumbnailId, originId,
				aspectRatio, sizes);

		dispatch(imageMessage.toJson(), TYPE_IMAGE, receiverId);
	}

	public void sendVideoCallAction(String action, String sourceMessageId,
			long receiverId) {

		// The constructor takes the source message id first, then the action.
		dispatch(new VideoCallActionMessage(sourceMessageId, action).toJson(),
				TYPE_VIDEO_CALL_ACTION, receiverId);
	}
}
