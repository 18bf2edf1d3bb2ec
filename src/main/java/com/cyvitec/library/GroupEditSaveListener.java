/*
 * Forwards each click on its view to saveGroup on the edit activity given at construction; it
 * keeps no state of its own.
 */
package com.cyvitec.library;

import android.view.View;
import android.view.View.OnClickListener;

class GroupEditSaveListener implements OnClickListener {

    final TXSocialGroupEditActivity activity;

    GroupEditSaveListener(TXSocialGroupEditActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
    	activity.saveGroup();
    }
    
}
