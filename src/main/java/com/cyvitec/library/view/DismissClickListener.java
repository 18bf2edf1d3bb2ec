/*
 * Click listener that only dismisses the NoticeActionSheet it was built with, for any button that
 * should close the sheet.
 */
package com.cyvitec.library.view;

import android.view.View;

/**
 * dismiss动作
 */
class DismissClickListener implements View.OnClickListener
{
    final NoticeActionSheet dialog;
    
    DismissClickListener(NoticeActionSheet dialog)
    {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
    
}
