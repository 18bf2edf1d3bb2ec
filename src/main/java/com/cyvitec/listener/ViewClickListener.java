package com.cyvitec.listener;

import android.view.View;

/**
 * Forwards clicks on any view other than the one given at construction.
 */
public abstract class ViewClickListener implements View.OnClickListener {
    private View view;

    public ViewClickListener(View view) {
        this.view = view;
    }

    public abstract void onClickView(View v);

    @Override
    public void onClick(View v) {

        // This is a reference comparison. A null view forwards every click.
        if (v != view) {
            onClickView(v);
        }
    }

}
