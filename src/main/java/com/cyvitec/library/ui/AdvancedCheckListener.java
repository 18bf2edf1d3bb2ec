/*
 * Shows the owner's server field while the advanced check box is checked, and hides it with GONE
 * when unchecked so the field takes no layout space.
 */
package com.cyvitec.library.ui;

import android.view.View;
import android.widget.CompoundButton;

class AdvancedCheckListener implements CompoundButton.OnCheckedChangeListener {
    final LogonOptionView owner;

    AdvancedCheckListener(LogonOptionView logonOptionView) {
        this.owner = logonOptionView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        if (checked) {
            owner.serverField.setVisibility(View.VISIBLE);
        } else {
            owner.serverField.setVisibility(View.GONE);
        }
    }
}
