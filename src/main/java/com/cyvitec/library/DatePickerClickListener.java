/*
 * Applies the picker value for the field id given at construction when the view it is attached to
 * is clicked; a ParseException from the activity is printed and otherwise swallowed.
 */
package com.cyvitec.library;

import android.view.View;

import java.text.ParseException;

class DatePickerClickListener implements View.OnClickListener {

    final TXCreateActivityActivity activity;
    private final int pickerField;

    DatePickerClickListener(TXCreateActivityActivity activity, int pickerField) {
        this.activity = activity;
        this.pickerField = pickerField;
    }

    public void onClick(View view) {
        try {
            activity.applyPickerResult(pickerField);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
