/*
 * Lets only the group owner edit the description: it takes the info screen's launch extras, sets
 * "groupinfo" to the in-memory group and "type" to "description", adds scope_type and starts
 * TXGroupChangeNameActivity for result with request code 0. Clicks from other members are ignored.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class EditDescriptionClickListener implements View.OnClickListener {
    private final TXGroupDetailInfoActivity activity;

    EditDescriptionClickListener(TXGroupDetailInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (this.activity.isOwner) {
            Intent i = new Intent();
            Bundle bundle = this.activity.getIntent().getExtras();
            bundle.putSerializable("groupinfo", this.activity.group);
            bundle.putSerializable("type", new String("description"));
            i.putExtras(bundle);
            i.putExtra("scope_type", this.activity.scopeType);
            i.setClass(this.activity, TXGroupChangeNameActivity.class);
            this.activity.startActivityForResult(i, 0);
        }
    }
}
