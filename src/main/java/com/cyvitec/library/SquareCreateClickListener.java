package com.cyvitec.library;

import android.view.View;
import android.view.View.OnClickListener;

class SquareCreateClickListener implements OnClickListener {

    final TXSquareCreateActivity activity;

    SquareCreateClickListener(TXSquareCreateActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		// Left closes the screen, right submits, and tapping the header image calls showPhotoChooser.
		// Other views are ignored.
		if (v == activity.leftButton) {
			activity.finish();
		} else if (v == activity.rightButton) {
			activity.submit();
		} else if (v == activity.headerImage) {
			activity.showPhotoChooser();
		}
    }
}
