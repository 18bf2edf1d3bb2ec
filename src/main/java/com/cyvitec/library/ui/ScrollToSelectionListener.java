package com.cyvitec.library.ui;

class ScrollToSelectionListener implements LogonOptionCallback {
	final TXNavigationListView owner;

	ScrollToSelectionListener(TXNavigationListView paramTXNavigationListView) {
		this.owner = paramTXNavigationListView;
	}

	public void onReleased() {
	}

	/**
	 * Jumps the content list to the letter's position; letters absent from indexMap are ignored,
	 * and both coordinates are unused.
	 */
	public void onLetterSelected(String letter, float y, float x) {
		if (owner.indexMap.get(letter) != null) {
			int i = ((Integer) owner.indexMap.get(letter)).intValue();
			owner.contentListView.setSelection(i);
		}
	}
}
