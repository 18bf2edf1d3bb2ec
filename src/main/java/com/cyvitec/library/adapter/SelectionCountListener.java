/*
 * Receives the number of selected users after each checkbox change.
 */
package com.cyvitec.library.adapter;

/**
 * 通知界面校友的选中数量变化了
 *
 */

public interface SelectionCountListener {
    public void onSelectionChanged(int count);
}
