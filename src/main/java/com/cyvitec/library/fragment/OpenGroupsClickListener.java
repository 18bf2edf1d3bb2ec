/*
 * Opens the social groups screen with intent_type set to "activity", then dismisses the dialog
 * that holds the clicked button.
 */
package com.cyvitec.library.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyvitec.library.TXMyAllSocialGroupsActivity;

class OpenGroupsClickListener implements View.OnClickListener {
    final AddFragment owner;
    private final Dialog dialog;

    OpenGroupsClickListener(AddFragment fragment, Dialog dialog) {
        owner = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
	    Intent intent = new Intent();
	    intent.setClass(owner.context, TXMyAllSocialGroupsActivity.class);
	    Bundle bundle = new Bundle();
	    bundle.putString("intent_type","activity");
	    intent.putExtras(bundle);
	    owner.startActivity(intent);
	    // The dialog is dismissed only after startActivity, so it closes once the new screen has
	    // been requested.
	    dialog.dismiss();
    }
}
