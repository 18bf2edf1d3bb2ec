/*
 * Receives the number of selected groups after each group selection tap.
 */
package com.cyvitec.library.ui.contact;

public interface SelectionCountListener {
    public void onSelectionCountChanged(int count);
}
