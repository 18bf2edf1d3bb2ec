/*
 * Receives one file over TCP. startServer opens a listening socket on the first free port from
 * 38301 upward and starts a 15-second timeout thread. receive then accepts one connection, copies
 * the stream to a file and reports each step to the listener. Images are stored in the temp cache
 * dir named by file id; other files go to the download dir with the name's extension, and the path
 * must stay inside that dir. cancel may run on another thread: it sets the volatile flag and
 * closes the streams, which ends a blocked accept or read.
 */
package com.cyvitec.nearby.transfer;

import android.util.Log;

import com.cyvitec.library.AppConfig;
import com.cyvitec.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FileReceiver implements Transfer {

	/**
	 * startServer scans 50 ports from here, 38301 to 38350, and returns the one it opened.
	 */
	private static final int DEFAULT_PORT = 38301;

	static final Logger LOGGER = Logger.getLogger(FileReceiver.class
			.getName());

	private static final int BUFFER_SIZE = 8192;
	/**
	 * receive accepts a byte count within this many bytes of the announced size; for a size of
	 * 10000, any count from 9745 to 10255 succeeds.
	 */
	private static final int TOLERANCE_BYTES = 256;

	/**
	 * Callback used to notify clients of the file transfer status
	 */
	private TransferListener listener;

	/**
	 * Streaming and other I/O related classes
	 */
	private FileInfo fileInfo;
	private FileOutputStream fileOutput;
	private Socket socket;
	/**
	 * Package-visible so ReceiveTimeoutThread can close it and set it to null from its own thread.
	 */
	ServerSocket serverSocket;
	private InputStream input;
	private long bytesTransferred;
	/**
	 * Volatile because cancel may run on a different thread from the receive loop that reads it.
	 */
	private volatile boolean cancelled;
	private int progress;
	private String localPath;
	private boolean success;
	private boolean paused;
	private boolean closed;

	public FileReceiver(FileInfo fileInfo) {
		this.fileInfo = fileInfo;
	}

	/**
	 * Called after closeStreams, so a later closeStreams or cancel does not close the same objects
	 * again.
	 */
	private void clearStreams() {
		input = null;
		fileOutput = null;
		socket = null;
		serverSocket = null;
	}

	private void closeStreams() {
		try {
			if (input != null) {
				input.close();
			}
		} catch (IOException e1) {
			String msg = e1.toString();
			LOGGER.log(Level.SEVERE, msg, e1);
		}

		try {
			if (fileOutput != null) {
				fileOutput.flush();
			}
		} catch (IOException e1) {
			String msg = e1.toString();
			LOGGER.log(Level.SEVERE, msg, e1);
		}

		try {
			if (fileOutput != null) {
				fileOutput.close();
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

		try {
			if (serverSocket != null) {
				serverSocket.close();
			}
		} catch (IOException e1) {
			String msg = e1.toString();
			LOGGER.log(Level.SEVERE, msg, e1);
		}
	}

	public String getLocalPath() {
		return localPath;
	}

	@Override
	public void setListener(TransferListener listener) {
		this.listener = listener;
	}

	public void setLocalPath(String path) {
		this.localPath = path;
	}

	/**
	 * Tries ports 38301 to 38350 in turn and returns the port it opened; throws when none opened.
	 */
	public int startServer() throws TransferException {

		boolean listening = false;
		boolean issuccess = false;
		int port = DEFAULT_PORT, times = 0;

		// try up to 50 consecutive ports until one can be opened
		while (!listening && times++ < 50) {
			try {
				serverSocket = new ServerSocket(port);
				// The timeout thread starts only once a port has opened, and it closes this socket
				// after 15 seconds, so receive must reach accept within that time.
				new ReceiveTimeoutThread(this).start();
				listening = true;
			} catch (IOException e) {
				LOGGER.log(Level.WARNING, "Could not open " + port, e);
				port++;
			} finally {
				if (listening) {
					issuccess = true;
				}
			}
		}
		if (!issuccess) {
			throw new TransferException("FileReceiver--Could not startServer ");
		}

		return port;
	}

	public boolean receive() {

		// The listener is called here without a null check, so setListener must be called before
		// receive.
		listener.onWaiting();

		success = false;
		cancelled = false;

		String outputPath;
		String fileId;
		long fileSize;
		String baseDir;

		if (fileInfo.getIsImage()) {
			fileId = fileInfo.getFileId();
			fileSize = fileInfo.getSize();

			baseDir = String.valueOf(AppConfig.getTempCacheDir());
			// Images are stored as the bare file id under the temp cache dir, which is where
			// FileSender reads images from.
			outputPath = AppConfig.getTempCacheDir() + fileId;

		} else {
			fileId = fileInfo.getFileId();
			fileSize = fileInfo.getSize();
			baseDir = String.valueOf(AppConfig.getDownloadDir());
			outputPath = AppConfig.getDownloadDir() + fileId
					+ AppUtils.getFileExtension(fileInfo.getName());

		}
		final File outputFile = new File(outputPath);
		// Rejects a file id whose path leaves the base dir, such as one containing ../, before any
		// connection is accepted or any file is created.
		if (!isInsideDir(baseDir, outputFile)) {
			LOGGER.log(Level.SEVERE, "FileReceiver--invalid file id: " + fileId);
			closeStreams();
			clearStreams();
			listener.onFailed();
			return false;
		}
		try {
			// serverSocket is null when startServer was not called or the timeout thread already
			// closed it; nothing is then read, success stays false, and onFailed is reported after
			// the try block.
			if (serverSocket != null) {
				socket = serverSocket.accept();
				listener.onStarted();
				fileOutput = new FileOutputStream(outputFile);
				input = socket.getInputStream();

				byte[] data = new byte[BUFFER_SIZE];
				int bytesRead;
				bytesTransferred = 0;

				int i = 0, lastProgress = 0;
				// Reads until the peer closes the connection, where read returns -1, or until
				// cancel sets the flag; the sender closing its socket marks the end of the file.
				while (!cancelled && (bytesRead = input.read(data)) != -1) {

					fileOutput.write(data, 0, bytesRead);

					// When the announced size is 0, bytes are written but neither counted nor
					// reported, so bytesTransferred stays 0 and the tolerance check passes.
					if (fileSize > 0) {
						bytesTransferred += bytesRead;
						// 100L keeps the product in long arithmetic; for a 1000000-byte file,
						// after 8192 bytes this is 819200 / 1000000 = 0 percent, and after 16384
						// bytes it is 1.
						int currentProgress = (int) (100L * bytesTransferred / fileSize);
						progress = currentProgress;
						++i;

						// report when the percentage grows or every 250 reads
						if (currentProgress > lastProgress || i >= 250) {
							// The listener gets the byte count, not the percentage.
							listener.onProgress((int)bytesTransferred);
							lastProgress = currentProgress;
							i = 0;
						}
					}
				}

				Log.d("statusCompleted", "Good.......");

				if (!cancelled) {
					long diff = Math.abs(bytesTransferred - fileSize);
					if (diff < TOLERANCE_BYTES) {
						success = true;
						Log.d("listener.statusCompleted()",
								"receive success!");
						listener.onSuccess();
					}
				} else {
					// A cancelled receive deletes the partial file but reports nothing, since
					// cancel already did.
					final ArrayList<String> fileList = new ArrayList<String>();
					fileList.add(outputFile.getPath());
					AppUtils.deleteFiles(fileList);

					// cancel() has reported the cancel already
				}
			}
		} catch (IOException e) {
			final String msg = e.toString();
			LOGGER.log(Level.SEVERE, msg);

			final ArrayList<String> fileList = new ArrayList<String>();
			fileList.add(outputFile.getPath());
			AppUtils.deleteFiles(fileList);

			// cancel() closes the sockets, which ends a blocked accept or read here; it has
			// reported the cancel already
			if (!cancelled) {
				listener.onFailed();
			}
			return false;
		} finally {
			// Runs on every exit, including the early return in the catch, so the streams are
			// closed and the fields cleared before the result reaches the caller.
			closeStreams();
			clearStreams();
		}
		// Reached after a size mismatch or when there was no server socket; a cancel is excluded
		// because cancel already called onCancelled.
		if (!success && !cancelled) {
			final ArrayList<String> fileList = new ArrayList<String>();
			fileList.add(outputFile.getPath());
			AppUtils.deleteFiles(fileList);

			listener.onFailed();
		}

		return success;
	}

	public void release() {
		closeStreams();
		clearStreams();
	}

	/**
	 * Compares canonical paths, which resolve .. and symbolic links. Adding the separator makes
	 * the base /data/dl reject /data/dl2/x, and an IOException counts as outside.
	 */
	private static boolean isInsideDir(String baseDir, File file) {
		try {
			String base = new File(baseDir).getCanonicalPath();
			String target = file.getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base
					+ File.separator;
			return target.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void cancel() {
		// Closing the sockets makes a receive blocked in accept or read throw; receive then sees
		// cancelled and skips onFailed.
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
		return TransferDirection.RECEIVE;
	}

	public boolean isPaused() {
		return paused;
	}

	public void pause() {
		this.paused = true;
	}

	public boolean isClosed() {
		return closed;
	}

	public void close() {
		this.closed = true;
	}

	@Override
	public FileInfo getFileInfo() {
		return fileInfo;
	}
}
