/*
 * List adapter over activity.schools that draws each school as a plain TextView showing its name
 * in black at size 17.
 */
package com.cyvitec.library;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvitec.model.TXSchool;

class SchoolSearchListener extends BaseAdapter {
	final TXListSchoolActivity activity;

	SchoolSearchListener(TXListSchoolActivity activity) {
		this.activity = activity;
	}

	public int getCount() {
		return this.activity.schools.size();
	}

	/**
	 * No item objects or ids are provided; clicks read the school through getSelectedItem instead.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0L;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TXSchool school = this.activity.schools.get(position);
		TextView textView;
		// A recycled row can be cast to TextView because this adapter only ever creates TextViews;
		// the text and style are set again on every call.
		if (convertView == null)
			textView = new TextView(this.activity.context);
		else
			textView = (TextView) convertView;

		textView.setText(school.getName());
		textView.setTextColor(Color.BLACK);
		textView.setTextSize(17.0F);
		return textView;
	}
}
