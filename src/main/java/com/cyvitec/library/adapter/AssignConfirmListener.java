/*
 * Callbacks for tapping an assignment's name and for tapping an amount edit field.
 */
package com.cyvitec.library.adapter;

import android.widget.EditText;
import android.widget.TextView;

import com.cyvitec.model.TXAssignment;

public interface AssignConfirmListener {
    public void onNameClicked(TextView sender, TXAssignment assignment);
    public void onEditClicked(EditText amountEdit);
}
