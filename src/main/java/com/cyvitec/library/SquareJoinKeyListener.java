/*
 * Submits the join form when the Enter key is released; returning false leaves the key event
 * unconsumed.
 */
package com.cyvitec.library;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

class SquareJoinKeyListener implements OnKeyListener {

    final TXSquareJoin join;

    SquareJoinKeyListener(TXSquareJoin join) {
        this.join = join;
    }

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_UP) {
			if (keyCode == KeyEvent.KEYCODE_ENTER) {
				join.submit();
			}
		}
		return false;
	}
}
