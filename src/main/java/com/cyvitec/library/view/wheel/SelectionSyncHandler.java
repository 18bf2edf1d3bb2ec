/*
 * Handler that, when run, posts itself again while the adapter view's dataChanged flag is set, and
 * calls fireOnSelected only once the flag clears.
 */
package com.cyvitec.library.view.wheel;

import android.os.Handler;

class SelectionSyncHandler extends Handler implements Runnable {

	final TosAdapterView adapterView;

	SelectionSyncHandler(TosAdapterView adapterView) {
        this.adapterView = adapterView;
    }
	
	@Override
	public void run() {
		// Wait until the data change has been handled
		if (adapterView.dataChanged) {
			post(this);
		} else {
			adapterView.fireOnSelected();
		}
	}

}
