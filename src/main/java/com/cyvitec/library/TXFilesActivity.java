package com.cyvitec.library;

import android.os.Bundle;

import com.app.resources.LayoutIds;

/**
 * 个人文件: the personal files screen. Its layout declares the TXMySpaceFragment
 * (myspace_fragment), which brings its own title bar and does all the work.
 */
public class TXFilesActivity extends TXBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layout_files);
	}
}
