/*
 * Owner-only entry point for renaming the group: it reuses the info screen's launch extras, marks
 * the edit type as "name", forwards scopeType and starts TXGroupChangeNameActivity for result with
 * request code 0. When isOwner is false the click has no effect.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyvitec.model.TXGroup;

class EditNameClickListener implements View.OnClickListener {
    private final TXGroupDetailInfoActivity activity;

    EditNameClickListener(TXGroupDetailInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (this.activity.isOwner) {
            Intent i = new Intent();
            Bundle bundle = this.activity.getIntent().getExtras();
            // The current group, so an earlier edit is not lost.
            bundle.putSerializable("groupinfo", this.activity.group);
            bundle.putSerializable("type", new String("name"));
            i.putExtras(bundle);
            i.putExtra("scope_type", this.activity.scopeType);
            i.setClass(this.activity, TXGroupChangeNameActivity.class);
            this.activity.startActivityForResult(i, 0);
        }
    }
}
