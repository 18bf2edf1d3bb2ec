/*
 * Copies the text of a moment or comment to the system clipboard when its dialog option is
 * clicked, then closes that dialog. The stored text is Base64 and is decoded through AppUtils
 * before copying.
 */
package com.cyvitec.library;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.cyvitec.model.TXComment;
import com.cyvitec.model.TXMoment;
import com.cyvitec.util.AppUtils;

class CopyTextClickListener implements View.OnClickListener {
	final TXSocialGroupDetailActivity activity;
	private final AlertDialog dialog;
	private final Object target;

	CopyTextClickListener(TXSocialGroupDetailActivity activity, Object target, AlertDialog dialog){
		this.activity = activity;
		this.target = target;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		ClipboardManager cmb = (ClipboardManager)activity.context.getSystemService(Context.CLIPBOARD_SERVICE);
		if(target instanceof TXMoment){
			String text = ((TXMoment)target).getMomentTextBase64();
			cmb.setText(AppUtils.decodeBase64String(text));
		} else if(target instanceof TXComment){
			String text = ((TXComment)target).getCommentTextBase64();
			cmb.setText(AppUtils.decodeBase64String(text));
		}
		
		// The dialog is closed even when target is neither type and nothing was copied.
		dialog.dismiss();
	}
}
