/*
 * Handles the two buttons of the coin-assignment payment dialog for TXAssignCoinConfirmActivity.
 * Cancel closes the dialog, and confirm submits the entered text and then closes it. After
 * closing, both post a keyboard-hiding runnable on the current thread's looper 500 ms later.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.app.resources.ResourceIds2;
import com.cyvitec.listener.DialogCallback;
import com.cyvitec.util.ToastUtil;

class AssignCoinConfirmListener implements DialogCallback {
	final TXAssignCoinConfirmActivity activity;
	
	AssignCoinConfirmListener(TXAssignCoinConfirmActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onDialogCancel(Dialog D, View view, String message) {
		D.dismiss();
		//取消支付
		new Handler().postDelayed(new HideKeyboardRunnable2(this), 500);
	}
	
	@Override
	public void onDialogConfirm(Dialog D, View view, String message) {
		//确认支付
		if(TextUtils.isEmpty(message)){
			// An empty message keeps the dialog open so the user can enter a value before
			// submitting.
			ToastUtil.showToast(activity.context, ResourceIds2.crowd_founding_pay_alert_empty);
		} else {
			//提交支付
			activity.submitAssignment(message);
			D.dismiss();
			new Handler().postDelayed(new KeyboardHideRunnable(this), 500);
		}
	}
}
