package com.cyvitec.library;

/**
 * Posted by KeyboardVisibilityListener each time the keyboard looks open. Its run has no effect,
 * and the stored parent is not read.
 */
class KeyboardPostRunnable implements Runnable {
	
	final KeyboardVisibilityListener parent;
	
	KeyboardPostRunnable(KeyboardVisibilityListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		// Intentionally does nothing.
	}
	
}
