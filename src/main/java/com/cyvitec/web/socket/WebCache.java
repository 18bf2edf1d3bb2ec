package com.cyvitec.web.socket;

import android.os.Handler;
import android.os.Looper;

import com.cyvitec.common.LogUtil;
import com.cyvitec.library.DeviceInfo;
import com.cyvitec.library.UserSession;
import com.cyvitec.service.ServiceGateway;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.nio.ByteBuffer;

/**
 * The one WebSocket to the message server (ServiceGateway.getWebSocketUrl() + userId, with the
 * token and device id as query). It hands every event of the current connection to the
 * registered WebSocketHandler on the main thread. Reconnecting is the handler's business: a
 * connect() while a connection is open or being opened does nothing, and a connection closed by
 * disconnect(), shutdown() or clear() reports nothing.
 */
public class WebCache {

	private static WebCache instance;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private WebSocketHandler handler;
	private Client client;

	private WebCache() {
	}

	/**
	 * Null until register() is first called, and again after clear().
	 */
	public static synchronized WebCache getInstance() {
		return instance;
	}

	/**
	 * Keeps the handler and connects.
	 */
	public static synchronized void register(WebSocketHandler handler) {
		if (instance == null) {
			instance = new WebCache();
		}
		instance.handler = handler;
		connect();
	}

	/**
	 * Opens a connection for the session user unless one is open or being opened.
	 */
	public static synchronized void connect() {
		if (instance == null || instance.handler == null) {
			return;
		}
		if (instance.client != null && !instance.client.isClosed()) {
			return;
		}
		UserSession session = UserSession.getInstance();
		String url = ServiceGateway.getInstance().getWebSocketUrl() + session.user.getId()
				+ "?token=" + session.token + "&deviceID=" + DeviceInfo.getDeviceId();
		try {
			instance.client = instance.new Client(new URI(url));
			instance.client.connect();
		} catch (final Exception e) {
			// No connection exists, so no onClose follows: the handler hears of it as an error.
			instance.client = null;
			LogUtil.logException("WebCache", "cannot connect to " + url, e);
			instance.dispatch(null, new Callback() {
				public void call(WebSocketHandler handler) {
					handler.onError(e);
				}
			});
		}
	}

	/**
	 * Closes the connection; the handler stays registered for a later connect().
	 */
	public static synchronized void disconnect() {
		if (instance != null && instance.client != null) {
			Client closing = instance.client;
			instance.client = null;
			closing.close();
		}
	}

	/**
	 * Closes the connection and forgets the handler (its service is gone).
	 */
	public static synchronized void shutdown() {
		disconnect();
		if (instance != null) {
			instance.handler = null;
		}
	}

	/**
	 * Closes and drops everything (logout).
	 */
	public static synchronized void clear() {
		shutdown();
		instance = null;
	}

	public boolean isOpen() {
		synchronized (WebCache.class) {
			return client != null && client.isOpen();
		}
	}

	public void send(String text) {
		synchronized (WebCache.class) {
			if (isOpen()) {
				client.send(text);
			}
		}
	}

	public void heartbeat() {
		send("ping");
	}

	/**
	 * Runs a callback of the handler on the main thread if the event belongs to the current
	 * connection.
	 */
	private void dispatch(final Client from, final Callback callback) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				WebSocketHandler target;
				synchronized (WebCache.class) {
					if (from != client || handler == null) {
						return;
					}
					target = handler;
				}
				callback.call(target);
			}
		});
	}

	private interface Callback {
		void call(WebSocketHandler handler);
	}

	private class Client extends WebSocketClient {

		Client(URI uri) {
			super(uri);
		}

		@Override
		public void onOpen(ServerHandshake handshake) {
			dispatch(this, new Callback() {
				public void call(WebSocketHandler handler) {
					handler.onOpen();
				}
			});
		}

		@Override
		public void onMessage(final String message) {
			dispatch(this, new Callback() {
				public void call(WebSocketHandler handler) {
					handler.onTextMessage(message);
				}
			});
		}

		@Override
		public void onMessage(ByteBuffer bytes) {
			final byte[] data = new byte[bytes.remaining()];
			bytes.get(data);
			dispatch(this, new Callback() {
				public void call(WebSocketHandler handler) {
					handler.onBinaryMessage(data);
				}
			});
		}

		@Override
		public void onClose(final int code, final String reason, boolean remote) {
			dispatch(this, new Callback() {
				public void call(WebSocketHandler handler) {
					handler.onClose(code, reason);
				}
			});
		}

		/**
		 * A failed or broken connection is always followed by onClose, which the handler answers
		 * by reconnecting, so errors are only logged here and not handed on.
		 */
		@Override
		public void onError(Exception ex) {
			LogUtil.logException("WebCache", "socket error", ex);
		}
	}
}
