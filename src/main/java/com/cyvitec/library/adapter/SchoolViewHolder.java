/*
 * Caches the views of one school row so SchoolListAdapter can bind recycled rows.
 */
package com.cyvitec.library.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class SchoolViewHolder{

	ImageView photo;
	TextView name;
	TextView description;
	TextView defaultLabel;
	TextView newCountText;
}
