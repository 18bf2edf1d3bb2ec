/*
 * Measures the temporary cache directory on a background thread and writes the formatted size into
 * the fragment's cache size view once done.
 */
package com.cyvitec.library.fragment;

import android.os.AsyncTask;

import com.cyvitec.library.AppConfig;
import com.cyvitec.util.AppUtils;

import java.io.File;

class CacheSizeTask extends AsyncTask< Integer, Integer, Long > {
	final TXConfigurationFragment fragment;

	CacheSizeTask( TXConfigurationFragment fragment ) {
		this.fragment = fragment;
	}

	protected Long computeCacheSize( Integer...params ) {
		Long digSize = 0L;
		// Any failure while sizing the directory is printed and yields 0, so the view then shows a
		// formatted zero instead of staying stale.
		try {
			digSize = AppUtils.getDirectorySize(new File(AppConfig.getTempCacheDir()));
		} catch ( Exception e ) {
			e.printStackTrace();
		}
		return digSize;
	}
	
	protected void showCacheSize( Long size ) {
		fragment.cacheSizeView.setText( AppUtils.formatFileSize( size ) );
	}

	@Override
	protected Long doInBackground( Integer... params ) {
		return computeCacheSize( params );
	}
	
	@Override
	protected void onPostExecute( Long size ) {
		showCacheSize( size );
	}
}
