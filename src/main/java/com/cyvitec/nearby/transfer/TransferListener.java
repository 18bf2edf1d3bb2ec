package com.cyvitec.nearby.transfer;

public interface TransferListener {

	void onConnected();

	void onWaiting();

	/**
	 * 成功
	 */
	public void onSuccess();

	public void onFailed();

	public void onCancelled();

	/**
	 * Both transfer classes pass the running byte count here, not a percentage.
	 */
	public void onProgress(int progress);

	void loadAvatar();
}
