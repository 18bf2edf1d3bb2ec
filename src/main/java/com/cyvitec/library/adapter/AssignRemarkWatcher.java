package com.cyvitec.library.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyvitec.model.TXAssignment;

/**
 * Writes the remark field back into its assignment whenever the text changes.
 */
class AssignRemarkWatcher implements TextWatcher
{
    private final TXAssignment assignment;
    final AssignAdapter adapter;

    AssignRemarkWatcher(AssignAdapter adapter, TXAssignment assignment) {
        this.adapter = adapter;
        this.assignment = assignment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        assignment.setComment(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {
    }
}
