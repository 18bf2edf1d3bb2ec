/*
 * Dialog callback that starts a close task with the text the user typed when the dialog is
 * confirmed. Cancelling does nothing.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;

import com.cyvitec.listener.DialogCallback;

class GroupActivityCloseDialogListener implements DialogCallback
{

	final TXGroupActivityDetailActivity activity;

	GroupActivityCloseDialogListener(TXGroupActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDialogConfirm(Dialog dialog, View view, String content) {
		// The task runs on the thread pool executor, so it does not wait behind other AsyncTasks
		// in the serial queue.
		new GroupActivityCloseTask(this, content).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	public void onDialogCancel(Dialog dialog, View view, String content) {}

}
