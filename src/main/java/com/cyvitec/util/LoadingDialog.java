/*
 * Shows and hides a modal loading dialog whose reference is held in one static field, so only the
 * most recently shown dialog is tracked.
 */
package com.cyvitec.util;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;

public class LoadingDialog {

	private static AlertDialog dialog;
    private static TextView loadingText;

	public static void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
			// Clearing the reference makes later dismiss calls do nothing.
			dialog = null;
		}
	}

	public static void show(Context context, int rid_message) {
		dialog = new AlertDialog.Builder(context).create();

		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		dialog.setContentView(LayoutIds.layout_loading_progress);
        // A message id of 0 leaves the layout's own text unchanged.
        if(rid_message != 0){
            loadingText = (TextView)dialog.findViewById( ResourceIds.loading_text);
            loadingText.setText(rid_message);
        }
	}

}
