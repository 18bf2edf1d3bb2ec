/*
 * Callback for a school picker, which receives either the chosen school or a cancel.
 */
package com.cyvitec.library.ui;

import com.cyvitec.model.TXSchool;

public interface SchoolSelectionListener {
    		public void onSchoolSelected(TXSchool selectedSchool);
    		
    		public void onCancel();
    		
};
