/*
 * Moves the sign-up view's navigator back to the previous view, then removes the top view.
 */
package com.cyvitec.library.ui;

class DismissRunnable implements Runnable {
    final SignUpView2	owner;
    
    DismissRunnable(SignUpView2 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.navigator.showPrevious();
		owner.navigator.removeTopView();
	}
};
