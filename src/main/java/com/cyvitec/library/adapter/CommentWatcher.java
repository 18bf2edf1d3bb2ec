/*
 * Copies the text of a row's remark field into that row's TXUser comment after each change. The
 * watcher is bound to one user by EditableUserAdapter.getView.
 */
package com.cyvitec.library.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyvitec.model.TXUser;

class CommentWatcher implements TextWatcher {
    private final TXUser user;
    private final EditableUserHolder holder;
    final EditableUserAdapter adapter;

    CommentWatcher(EditableUserAdapter adapter, TXUser user, EditableUserHolder holder) {
        this.adapter = adapter;
        this.user = user;
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The id check uses the tag of the number field, which getView sets to the row's current
        // user id. A watcher left from an earlier binding therefore ignores the change.
        if (user.getId()!=(Integer)holder.numberEdit.getTag()) {
            return;
        }
        String remark = s.toString();
        user.setComment(remark);
    }
}
