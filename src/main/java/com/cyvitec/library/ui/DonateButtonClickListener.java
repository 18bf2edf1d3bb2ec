/*
 * Opens the donation amount dialog when the clicked view is the owner's add button; clicks on any
 * other view do nothing.
 */
package com.cyvitec.library.ui;

import android.view.View;

class DonateButtonClickListener implements View.OnClickListener
{

    final CrowdFoundingView2 owner;

    DonateButtonClickListener(CrowdFoundingView2 crowdFoundingView2)
    {
        owner = crowdFoundingView2;
    }

    @Override
    public void onClick(View v)
    {
        if (v == owner.addButton) 
        {
            owner.showAddDialog();
        }
    }
}
