/*
 * Starts TXGroupChangeNameActivity in "nickname" mode from the info screen's launch extras plus
 * the current group and scopeType. Unlike the name and description editors, it has no isOwner
 * check, so every member can open it.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class EditNicknameClickListener implements View.OnClickListener {
    private final TXGroupDetailInfoActivity activity;

    EditNicknameClickListener(TXGroupDetailInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent i = new Intent();
        Bundle bundle = this.activity.getIntent().getExtras();
        bundle.putSerializable("groupinfo", this.activity.group);
        bundle.putSerializable("type", new String("nickname"));
        i.putExtras(bundle);
        i.putExtra("scope_type", this.activity.scopeType);
        i.setClass(this.activity, TXGroupChangeNameActivity.class);
        this.activity.startActivityForResult(i, 0);
    }
}
