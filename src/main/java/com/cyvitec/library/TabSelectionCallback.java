/*
 * Lets views ask their host to switch to the first, second or third tab.
 */
package com.cyvitec.library;

public interface TabSelectionCallback {
	void selectFirstTab();

	void selectThirdTab();

	void selectSecondTab();

}
