/*
 * Caches a contact row's child views in its tag, so getView skips findViewById when it reuses a
 * row.
 */
package com.cyvitec.library.ui.contact;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class ContactViewHolder {
    CheckBox checkBox;
    ImageView avatarView;
    TextView letterView;
    TextView nameView;
}
