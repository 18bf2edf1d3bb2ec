/*
 * Text watcher on an assignment row's amount field that parses each change into a number and
 * passes it, with the assignment and the field, to the adapter's listener.
 */
package com.cyvitec.library.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyvitec.model.TXAssignment;
import com.cyvitec.util.AppUtils;

class AssignAmountWatcher implements TextWatcher
{
    private final TXAssignment assignment;
    private final AssignViewHolder holder;
    final AssignAdapter adapter;

    AssignAmountWatcher(AssignAdapter adapter,
                        TXAssignment assignment,
                        AssignViewHolder holder) {
        this.adapter = adapter;
        this.assignment = assignment;
        this.holder = holder;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {
        // An empty field reports 0. Any other text goes through Long.parseLong; text that is not a
        // plain decimal integer within long range also reports 0.
        long amount = 0;

        // For example "120" reports 120, while "12a" or a value past long range throws and reports
        // 0.
        if (!AppUtils.isEmpty(s.toString())) {
            try {
                amount = Long.parseLong(s.toString());
            } catch (NumberFormatException e) {
                amount = 0;
            }
        }
        // The listener is read at each change, so it may be set after rows are bound; the
        // assignment itself is not updated here.
        if (adapter.listener != null) {
            adapter.listener.onAmountChanged(assignment, amount, holder.amountEdit);
        }
    }
}
