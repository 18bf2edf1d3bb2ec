/*
 * Callbacks for tapping an assignment's name and for each change to its amount, given as a parsed
 * number.
 */
package com.cyvitec.library.adapter;

import android.widget.EditText;
import android.widget.TextView;

import com.cyvitec.model.TXAssignment;

public interface AssignListener {
    public void onNameClicked(TextView sender, TXAssignment assignment);
    public void onAmountChanged(TXAssignment assignment, long amount, EditText amountEdit);
}
