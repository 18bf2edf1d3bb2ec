package com.cyvitec.library.ui;

import android.view.View;

class PushViewRunnable implements Runnable {
	final LogonView owner;
	private final View view;
	PushViewRunnable(LogonView owner, View paramView) {
		this.owner = owner;
		this.view = paramView;
	}

	@Override
	public void run() {
		// Builds a new SignUpView from the view's context and pushes it onto the owner's view stack.
		SignUpView localSignUpView = new SignUpView(view.getContext(),
				owner.callback);
		owner.viewStack.push(localSignUpView);
	}
}
