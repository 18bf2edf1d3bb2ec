/*
 * Caches the four views of one coin-record row so MyCoinsAdapter can reuse them.
 */
package com.cyvitec.library.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class CoinsItemHolder {
	// 活动名称或转让人名称
	TextView name;
	// 时间
	TextView time;
	// coin
	TextView count;
	ImageView more;
}
