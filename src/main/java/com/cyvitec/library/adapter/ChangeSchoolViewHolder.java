/*
 * Caches the views of one school-switch row so ChangeSchoolAdapter binds them without repeated
 * findViewById calls.
 */
package com.cyvitec.library.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ChangeSchoolViewHolder{

	public LinearLayout container;
	public TextView newCountText;
	public ImageView schoolImage;
	public TextView schoolName;

	ChangeSchoolViewHolder(ChangeSchoolAdapter adapter){

		this.adapter = adapter;
	}

	final ChangeSchoolAdapter adapter;
}
