package com.cyvitec.nearby;

import com.cyvitec.model.TXUser;
import com.cyvitec.nearby.net.BeaconMessage;
import com.cyvitec.nearby.net.ChatMessage;
import com.cyvitec.nearby.net.FileAcceptMessage;
import com.cyvitec.nearby.net.MessageEnvelope;
import com.cyvitec.nearby.net.NearbyMessage;
import com.cyvitec.nearby.net.VideoCallActionMessage;
import com.cyvitec.nearby.transfer.FileInfo;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A second nearby user on this machine for the tests: a plain Java peer that speaks the app's LAN
 * protocol through the app's own message classes. It listens on the primary and secondary
 * multicast groups and on a unicast port of its own, keeps every message it hears, and while
 * {@link #answering} it answers the app's beacons with its own announcement, as the app would.
 */
public class LanPeer implements AutoCloseable {
	static final String PRIMARY = "229.32.153.251", SECONDARY = "229.32.153.253";
	static final int PRIMARY_PORT = 38101, SECONDARY_PORT = 38103;

	/** A message heard: the sender's address and the envelope. */
	public static class Heard {
		public final String ip;
		public final MessageEnvelope envelope;
		public final boolean multicast;

		Heard(String ip, MessageEnvelope envelope, boolean multicast) {
			this.ip = ip;
			this.envelope = envelope;
			this.multicast = multicast;
		}

		public ChatMessage chat() {
			return ChatMessage.parse(envelope.getPayload());
		}
	}

	public final TXUser user;
	public final List<Heard> heard = new CopyOnWriteArrayList<Heard>();
	/** The files this peer hands out when the app pulls them (qpmgfile), by file id. */
	public final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
	public volatile boolean answering = true;
	private final DatagramSocket unicast;
	private MulticastSocket primary, secondary;
	private final NetworkInterface iface;

	public LanPeer(int id, String nickName, InetAddress address) throws IOException {
		iface = NetworkInterface.getByInetAddress(address);
		unicast = new DatagramSocket(new InetSocketAddress(address, 0));
		user = new TXUser(id, nickName);
		user.setPrivateChatIp(address.getHostAddress());
		user.setPrivateChatPort(unicast.getLocalPort());
		user.setPrivateChatSSID(NearbyTestCase.SSID);
		read(unicast, false);
		try {
			primary = join(PRIMARY, PRIMARY_PORT);
			secondary = join(SECONDARY, SECONDARY_PORT);
			read(primary, true);
			read(secondary, true);
		} catch (IOException e) {
			// a machine with a loopback interface alone may have no multicast: unicast only
			if (primary != null) {
				primary.close();
			}
			primary = secondary = null;
		}
	}

	private MulticastSocket join(String group, int port) throws IOException {
		MulticastSocket socket = new MulticastSocket(port);
		socket.joinGroup(new InetSocketAddress(InetAddress.getByName(group), port), iface);
		socket.setNetworkInterface(iface);
		return socket;
	}

	/** Whether this peer hears and sends multicast. */
	public boolean multicast() {
		return primary != null;
	}

	/**
	 * The first IPv4 address of an interface that is up, not loopback and multicast-capable; on a
	 * machine without one, the loopback address.
	 */
	public static InetAddress lanAddress() throws IOException {
		for (NetworkInterface each : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			if (each.isUp() && !each.isLoopback() && each.supportsMulticast()) {
				for (InetAddress a : Collections.list(each.getInetAddresses())) {
					if (a instanceof Inet4Address) {
						return a;
					}
				}
			}
		}
		return InetAddress.getByName("127.0.0.1");
	}

	private void read(final DatagramSocket socket, final boolean multicast) {
		Thread reader = new Thread("peer-" + socket.getLocalPort()) {
			@Override
			public void run() {
				byte[] buffer = new byte[65536];
				while (!socket.isClosed()) {
					DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
					try {
						socket.receive(packet);
					} catch (IOException e) {
						return;
					}
					MessageEnvelope envelope = MessageEnvelope.parse(new String(packet.getData(), 0,
							packet.getLength(), StandardCharsets.UTF_8));
					if (envelope != null) {
						onHeard(new Heard(packet.getAddress().getHostAddress(), envelope, multicast));
					}
				}
			}
		};
		reader.setDaemon(true);
		reader.start();
	}

	void onHeard(Heard h) {
		if ("qpmdb".equals(h.envelope.getType())) {
			BeaconMessage beacon = BeaconMessage.parse(h.envelope.getPayload());
			if (beacon == null || beacon.getUser().equals(user)) {
				return;
			}
			if (answering && (beacon.getTarget() == 0 || beacon.getTarget() == user.getId())) {
				announceTo(beacon.getUser());
			}
		} else if ("qpmgfile".equals(h.envelope.getType())) {
			byte[] data = files.get(FileAcceptMessage.parse(h.chat().getMessage()).getFileInfo().getFileId());
			if (data != null) {
				serve(h, data);
			}
		} else if ("qpmda".equals(h.envelope.getType())) {
			if (NearbyMessage.parse(h.envelope.getPayload()).getUser().equals(user)) {
				return;
			}
		} else if (h.chat().getSender().equals(user)) {
			return;
		}
		heard.add(h);
	}

	/** Answers the app's file request (qpmgfile): raw bytes over TCP to the port it opened, then close. */
	public void serve(Heard request, byte[] data) {
		try (Socket socket = new Socket(request.ip, FileAcceptMessage.parse(request.chat().getMessage()).getPort())) {
			socket.getOutputStream().write(data);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** The messages of one type heard so far. */
	public List<Heard> heard(String type) {
		List<Heard> result = new CopyOnWriteArrayList<Heard>();
		for (Heard h : heard) {
			if (type.equals(h.envelope.getType())) {
				result.add(h);
			}
		}
		return result;
	}

	/** The announcement (qpmda) on the primary group, for everybody. */
	public void announce() {
		byte[] data = new MessageEnvelope("qpmda", new NearbyMessage(user).toJson()).toJson()
				.getBytes(StandardCharsets.UTF_8);
		try {
			primary.send(new DatagramPacket(data, data.length, InetAddress.getByName(PRIMARY),
					PRIMARY_PORT));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** The announcement (qpmda) straight to one user. */
	public void announceTo(TXUser to) {
		NearbyMessage message = new NearbyMessage(user);
		message.setTarget(to.getId());
		sendTo(new MessageEnvelope("qpmda", message.toJson()).toJson(), to.getPrivateChatIp(),
				to.getPrivateChatPort());
	}

	/**
	 * A chat message of the given type from this peer to the user (receiver id: 0 all, a user id,
	 * or -channel), sent to that user's unicast port.
	 */
	public ChatMessage chat(String type, String body, long receiverId, TXUser to) {
		ChatMessage message = new ChatMessage(body);
		message.setSender(user);
		if (receiverId != 0) {
			message.addReceiver(com.cyvitec.nearby.net.MessageReceiver.of(receiverId));
		}
		sendTo(new MessageEnvelope(type, message.toJson()).toJson(), to.getPrivateChatIp(),
				to.getPrivateChatPort());
		return message;
	}

	/** A voice call to the user (qpmvcall, whose body is the call's message id); gives that id. */
	public String call(TXUser to) {
		String id = java.util.UUID.randomUUID().toString();
		chat("qpmvcall", id, to.getId(), to);
		return id;
	}

	/** An action (accept, reject, cancel, hangup) on the call with that message id. */
	public void callAction(String action, String callId, TXUser to) {
		chat("qpmvcaction", new VideoCallActionMessage(callId, action).toJson(), to.getId(), to);
	}

	/** The actions on calls this peer heard, in order, as "action callId". */
	public List<String> callActions() {
		List<String> actions = new CopyOnWriteArrayList<String>();
		for (Heard h : heard("qpmvcaction")) {
			VideoCallActionMessage action = VideoCallActionMessage.parse(h.chat().getMessage());
			actions.add(action.getAction() + " " + action.getSourceMessageId());
		}
		return actions;
	}

	/**
	 * Pulls a file from the app as the app would, e.g. one it offered (qpmsfile) or an image's
	 * thumbnail: opens a TCP port, asks with qpmgfile and reads the file to its end.
	 */
	public byte[] pull(FileInfo info, TXUser from) throws IOException {
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName(user.getPrivateChatIp()))) {
			server.setSoTimeout(15000);
			chat("qpmgfile", new FileAcceptMessage(info, server.getLocalPort()).toJson(), from.getId(), from);
			try (Socket socket = server.accept()) {
				return socket.getInputStream().readAllBytes();
			}
		}
	}

	public void sendTo(String text, String ip, int port) {
		byte[] data = text.getBytes(StandardCharsets.UTF_8);
		try {
			unicast.send(new DatagramPacket(data, data.length, InetAddress.getByName(ip), port));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void close() {
		for (DatagramSocket socket : new DatagramSocket[] { unicast, primary, secondary }) {
			if (socket != null) {
				socket.close();
			}
		}
	}
}
