package com.cyvitec.library;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Builds the birthday string from the picker and checks it before saving it.
 */
class BirthdayPickerConfirmListener implements View.OnClickListener {
	final TXMeUserInfoActivity activity;

	BirthdayPickerConfirmListener(TXMeUserInfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		int day = activity.datePicker.getDayOfMonth();
		// DatePicker months start at 0, so January, given as 0, becomes 1. For example, 2001,
		// month 0, day 5 gives "2001-01-05 00:00:00".
		int month = activity.datePicker.getMonth() + 1;
		String value = String.format("%d-%02d-%02d 00:00:00",
				new Object[] {
						Integer.valueOf(activity.datePicker.getYear()),
						Integer.valueOf(month), Integer.valueOf(day) });
		try {
			Locale locale = activity.getResources()
					.getConfiguration().locale;
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss", locale);
			// If parsing fails, selectedValue keeps its old value and no save happens.
			Date result = format.parse(value);
			activity.selectedValue = value;
			System.out.println(result);
			activity.saveBirthday();
		} catch (Exception ex) {
		}
	}
}
