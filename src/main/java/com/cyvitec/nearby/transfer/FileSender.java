/*
 * Sends one local file over TCP to a receiver's host and port. send connects with up to 10
 * attempts 100 ms apart and then streams the file. It reports the outcome once: onSuccess when the
 * written count equals the file length, onFailed on errors or a short count, and onCancelled from
 * cancel. Images are read from the temp cache dir by file id, other files from FileInfo's path.
 * cancel may be called from another thread; it sets the volatile flag and closes the streams so a
 * blocked write fails.
 */
package com.cyvitec.nearby.transfer;

import com.cyvitec.library.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Sends a local file to a remote host over a socket and reports progress to
 * the listener
 */
public class FileSender implements Transfer {

	private static final int BUFFER_SIZE = 8192;

	private static final Logger LOGGER = Logger.getLogger(FileSender.class
			.getName());

	private FileInputStream fileInput;
	private FileInfo fileInfo;
	private Socket socket;
	private TransferListener listener;

	/**
	 * Volatile because cancel may run on a different thread from the send loop that reads it.
	 */
	private volatile boolean cancelled;
	private int progress;
	private long bytesTransferred;
	private boolean paused;
	private boolean success;
	private OutputStream output;

	public FileSender(FileInfo fileInfo) {
		this.fileInfo = fileInfo;
	}

	private void clearStreams() {
		fileInput = null;
		output = null;
		socket = null;
	}

	private void closeStreams() {
		try {
			if (fileInput != null) {
				fileInput.close();
			}
		} catch (IOException e1) {
			String msg = e1.toString();
			LOGGER.log(Level.SEVERE, msg, e1);
		}

		try {
			if (output != null) {
				output.flush();
			}
		} catch (IOException e1) {
			String msg = e1.toString();
			LOGGER.log(Level.SEVERE, msg, e1);
		}

		try {
			if (output != null) {
				output.close();
			}
		} catch (IOException e1) {
			String msg = e1.toString();
			LOGGER.log(Level.SEVERE, msg, e1);
		}

		try {
			if (socket != null) {
				socket.close();
			}
		} catch (IOException e1) {
			String msg = e1.toString();
			LOGGER.log(Level.SEVERE, msg, e1);
		}
	}

	public void release() {
		closeStreams();
		clearStreams();
	}

	@Override
	public void setListener(TransferListener listener) {
		this.listener = listener;
	}

	public boolean send(String host, int port) {

		// Set when a catch has already called onFailed, so the final check does not report a
		// second failure.
		boolean failureReported = false;

		// A sender that is cancelled before send starts connects to nothing and makes no
		// callbacks.
		if (!cancelled) {

			final int MAX_RETRIES = 10;

			if (listener != null) {
				listener.onWaiting();
			}

			paused = false;
			success = false;

			int i = 0;

			try {
				// Makes up to 10 connection attempts; each exception is logged and the loop tries
				// again, so a bad host is only known after every attempt has failed.
				while (socket == null && i < MAX_RETRIES) {
					try {
						i++;
						LOGGER.log(Level.SEVERE, host);
						LOGGER.log(Level.SEVERE, "" + port);
						socket = new Socket(host, port);
					} catch (UnknownHostException e) {
						String msg = e.toString();
						LOGGER.log(Level.SEVERE, msg, e);
					} catch (IOException e) {
						String msg = e.toString();
						LOGGER.log(Level.SEVERE, msg, e);
					}

					// The 100 ms pause also runs after the attempt that connected, so each send
					// starts at least 100 ms after its connection opens.
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						String msg = e.toString();
						LOGGER.log(Level.SEVERE, msg, e);
					}
				}

				// If every attempt failed, socket is still null, nothing is read, and the final
				// check reports onFailed.
				if (socket != null && !cancelled) {
					String filePath = fileInfo.getPath();

					if (fileInfo.getIsImage()) {
						filePath = AppConfig.getTempCacheDir()
								+ fileInfo.getFileId();
					}

					final File file = new File(filePath);
					// A missing file throws FileNotFoundException, an IOException, which the catch
					// below treats as a failure.
					fileInput = new FileInputStream(file);
					output = socket.getOutputStream();

					final byte[] buffer = new byte[BUFFER_SIZE];

					int bytesRead;
					bytesTransferred = 0;
					progress = 0;
					i = 0;
					int lastProgress = 0;

					while (!cancelled && (bytesRead = fileInput.read(buffer)) != -1) {

						output.write(buffer, 0, bytesRead);
						bytesTransferred += bytesRead;
						// For a 20000-byte file, the first 8192-byte write gives 100 * 8192 /
						// 20000 = 40 percent; bytesTransferred is a long, so the product does not
						// overflow.
						progress = (int) (100 * bytesTransferred / file.length());
						++i;

						// report when the percentage grows or every 250 writes
						if (progress > lastProgress || i >= 250) {
							lastProgress = progress;
							if (listener != null) {
								listener.onProgress((int)bytesTransferred);
							}
							i = 0;
						}
					}

					if (!cancelled) {
						// Success needs the exact file length, unlike the receiver's 256-byte
						// tolerance; a short count leaves success false, and the final check
						// reports onFailed.
						if (bytesTransferred == file.length()) {
							success = true;
							LOGGER.log(Level.SEVERE, "send!!!!!!!!!");
							if (listener != null) {
								listener.onSuccess();
							}
						}
					} else {
						// cancel() has already notified the listener
					}
				}

			} catch (UnknownHostException e) {
				String msg = e.toString();
				LOGGER.log(Level.SEVERE, msg, e);
				failureReported = true;
				if (listener != null && !cancelled) {
					listener.onFailed();
				}
			} catch (IOException e) {
				String msg = e.toString();
				LOGGER.log(Level.SEVERE, msg);
				failureReported = true;
				if (listener != null && !cancelled) {
					listener.onFailed();
				}
			} finally {
				closeStreams();
				clearStreams();
			}
		}

		// Covers the paths that raised no exception: no connection after all retries, or a byte
		// count that did not match.
		if (!success && !cancelled && !failureReported && listener != null) {
			listener.onFailed();
		}

		return success;
	}

	public boolean isPaused() {
		return paused;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void cancel() {
		// Closing the socket makes a blocked write fail with an IOException; the catch in send
		// then skips onFailed because cancelled is set.
		cancelled = true;
		closeStreams();

		if (listener != null) {
			listener.onCancelled();
		}
	}

	@Override
	public int getProgress() {
		return progress;
	}

	@Override
	public boolean isSuccess() {
		return success;
	}

	@Override
	public long getBytesTransferred() {
		return bytesTransferred;
	}

	@Override
	public TransferDirection getDirection() {
		return TransferDirection.SEND;
	}

	@Override
	public FileInfo getFileInfo() {
		return fileInfo;
	}
}
