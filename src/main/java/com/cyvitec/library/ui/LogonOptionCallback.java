/*
 * Callback for a selected letter with its y and x coordinates, and for release.
 */
package com.cyvitec.library.ui;

public interface LogonOptionCallback {
    void onLetterSelected(String letter, float y, float x);

    void onReleased();
}
