/*
 * Holds the views of one editable row, created once per inflated row and stored as its tag so
 * getView can reuse them.
 */
package com.cyvitec.library.adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public final class EditableUserHolder {
    public ImageView avatar;
    public TextView nameText;
    public EditText remarkEdit;
    public EditText numberEdit;

    final EditableUserAdapter owner;

    public EditableUserHolder(EditableUserAdapter owner) {
        this.owner = owner;
    }
}
