/*
 * Supplies one black TextView of text size 17 per school in the owning SchoolSelectionView's
 * schools list. A recycled view is reused when one is passed in.
 */
package com.cyvitec.library.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvitec.model.TXSchool;

class SchoolListAdapter extends BaseAdapter{

	final SchoolSelectionView	owner;
	
	SchoolListAdapter(SchoolSelectionView owner) {
		this.owner = owner;
	}
	
	@Override
	public int getCount() {
		return owner.schools.size();
	}


	@Override
	public Object getItem(int position) {
		return null;
	}


	@Override
	public long getItemId(int position) {
		return 0;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TXSchool school = owner.schools.get(position);
		// Assumes that any convertView passed in is a TextView made by this adapter.
		TextView textView = (TextView) convertView;
		if (textView == null) {
			textView = new TextView(owner.context);
		}
		textView.setText(school.getName());
		textView.setTextColor(Color.BLACK);
		textView.setTextSize(17);
		return textView;
	}
	
}
