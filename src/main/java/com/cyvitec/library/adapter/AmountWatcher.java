/*
 * Copies the number typed into a row's amount field into that row's TXUser as a long.
 * EditableUserAdapter.getView attaches and replaces these watchers.
 */
package com.cyvitec.library.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.app.resources.ResourceIds2;
import com.cyvitec.model.TXUser;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.ToastUtil;

class AmountWatcher implements TextWatcher {
    private final TXUser user;
    private final EditableUserHolder holder;
    final EditableUserAdapter adapter;

    AmountWatcher(EditableUserAdapter adapter, TXUser user, EditableUserHolder holder) {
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
        // getView tags the field with the new user's id before setText, while the previous watcher
        // is still attached. That old watcher sees a different id and returns, so a recycled row
        // does not write into the wrong user.
        if (user.getId()!=(Integer)holder.numberEdit.getTag()) {
            return;
        }
        String amount = s.toString();
        if (!AppUtils.isEmpty(amount)) {
            try {
                // Text such as "12a", or a number beyond the long range, throws here. The toast is
                // shown and the amount keeps its previous value.
                long a = Long.parseLong(amount);
                user.setAmount(a);
            } catch (Exception e) {
                ToastUtil.showToast(adapter.context, ResourceIds2.ssign_coin_number_error);
            }
        } else {
            user.setAmount(0);
        }
    }
}
