/*
 * Holds the child views of one assignment row plus the user id the row was built for, which
 * decides whether it is reused.
 */
package com.cyvitec.library.adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public final class AssignViewHolder {
    public ImageView avatarView;
    public TextView nameView;
    public EditText remarkEdit;
    public EditText amountEdit;
    public int userId;

    final AssignAdapter adapter;

    public AssignViewHolder(AssignAdapter adapter) {
        this.adapter = adapter;
    }
}
