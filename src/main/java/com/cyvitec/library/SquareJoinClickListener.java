/*
 * Routes clicks by identity: leftButton closes the join screen, submitButton submits the code, and
 * other views are ignored.
 */
package com.cyvitec.library;

import android.view.View;
import android.view.View.OnClickListener;

class SquareJoinClickListener implements OnClickListener {

    final TXSquareJoin join;

    SquareJoinClickListener(TXSquareJoin join) {
        this.join = join;
    }

	@Override
	public void onClick(View v) {
		if (v == join.leftButton) {
			join.finish();
		} else if (v == join.submitButton) {
			join.submit();
		}
    }
}
