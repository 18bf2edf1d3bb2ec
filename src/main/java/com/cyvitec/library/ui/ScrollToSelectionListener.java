package com.cyvitec.library.ui;

class ScrollToSelectionListener implements LogonOptionCallback {
	final TXNavigationListView owner;

	ScrollToSelectionListener(TXNavigationListView paramTXNavigationListView) {
		this.owner = paramTXNavigationListView;
	}

	public void onBack() {
	}

	/**
	 * Jumps the content list to the letter's position; letters absent from indexMap are ignored,
	 * and both sizes are unused.
	 */
	public void onMove(String letter, float width, float height) {
		if (owner.indexMap.get(letter) != null) {
			int i = ((Integer) owner.indexMap.get(letter)).intValue();
			owner.contentListView.setSelection(i);
		}
	}
}
