package com.cyvitec.library.adapter;

/**
 * Each position indexes the adapter's user list as it was when the row was bound.
 */
public interface GroupApplyActionListener {
	/**
	 * 同意申请
	 * @param position
	 */
	void onAccept(int position);
	/**
	 * 拒绝申请
	 * @param position
	 */
	void onReject(int position);
}
