/*
 * Holds a row's views plus the row's user, which uncheckUser reads to find the row by id.
 */
package com.cyvitec.library.ui.contact;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvitec.model.TXUser;

final class HeaderItemHolder {
    CheckBox checkBox;
    ImageView avatarView;
    TextView letterView;
    TextView nameView;
    TXUser user;
}
