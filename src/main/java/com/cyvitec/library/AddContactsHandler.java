/*
 * Handles the result of a contact search on the main thread: every message first closes the
 * loading dialog, then message 1 ends there, an empty result list shows a failure alert, and any
 * other outcome opens the search result screen. It reads the activity's users list, which must be
 * filled before the message is sent.
 */
package com.cyvitec.library;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.util.LoadingDialog;

class AddContactsHandler extends Handler {
    final TXAddContactsActivity activity;

    AddContactsHandler(TXAddContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        LoadingDialog.dismiss();
        switch (msg.what) {
            case 1:
                return;
            default:
                // An empty list gets a non-cancellable alert, so only its confirm button, handled
                // by MyCoinsDialogDismissListener, can close it.
                if (this.activity.users.size() == 0) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this.activity);
                    dialog.setMessage(this.activity.getResources()
                            .getString(ResourceIds2.contact_search_user_failed)).setCancelable(false).setPositiveButton(this.activity.getResources()
                            .getString(ResourceIds2.confirm), new MyCoinsDialogDismissListener(this));
                    dialog.create().show();
                    return;
                }
                this.activity.searchEdit = (EditText) this.activity.findViewById(ResourceIds.search_edit);
                String searchContent = this.activity.searchEdit.getText().toString();
                Intent intent = new Intent(this.activity, TXListUserSearchResultActivity.class);
                Bundle bundle = new Bundle();
                // The users list, the type tag search_user and the typed text go in as
                // serializable extras, so users must be serializable.
                bundle.putSerializable("users", this.activity.users);
                bundle.putSerializable("type", "search_user");
                bundle.putSerializable("search_content", searchContent);
                intent.putExtras(bundle);
                this.activity.startActivity(intent);
                return;
        }
    }
}
