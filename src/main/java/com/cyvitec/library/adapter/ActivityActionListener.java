/*
 * Callbacks for a row's forward, like and detail taps, each given the row's item and list
 * position.
 */
package com.cyvitec.library.adapter;

import com.cyvitec.model.TXActivity;

public interface ActivityActionListener {
    public void onForwardClicked(TXActivity activity, int position);
    public void onLikeClicked(TXActivity activity, int position);
    public void onDetailClicked(TXActivity activity, int position);
}
