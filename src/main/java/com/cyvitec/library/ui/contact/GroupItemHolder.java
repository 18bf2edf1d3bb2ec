/*
 * Caches a group row's child views in its tag for reuse by GroupListAdapter.
 */
package com.cyvitec.library.ui.contact;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class GroupItemHolder {
    CheckBox checkBox;
    ImageView avatarView;
    TextView nameView;
}
