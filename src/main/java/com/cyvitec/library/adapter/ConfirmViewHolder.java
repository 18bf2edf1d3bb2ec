/*
 * Holds the child views of one confirmation row so they are looked up only when the row is
 * inflated.
 */
package com.cyvitec.library.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class ConfirmViewHolder {
    public ImageView avatarView;
    public TextView nameView;
    public TextView remarkView;
    public TextView amountView;

    final CoinConfirmAdapter adapter;

    public ConfirmViewHolder(CoinConfirmAdapter adapter) {
        this.adapter = adapter;
    }
}
