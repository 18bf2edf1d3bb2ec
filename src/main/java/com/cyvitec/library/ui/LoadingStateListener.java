package com.cyvitec.library.ui;

/**
 * Notified when the reimbursement page's members have loaded; the flag says whether distribution
 * was asked for.
 */
public interface LoadingStateListener {
	public void onMembersLoaded(boolean canDistribute);
}
