/*
 * Fetches the coin count off the UI thread through fragment.fetchCoins and, back on the UI thread,
 * hides the loading indicator.
 */
package com.cyvitec.library.fragment;

import android.os.AsyncTask;

class ConfigCountTask extends AsyncTask<Void, Integer, Integer> {
	
	final TXConfigurationFragment fragment;
	
	ConfigCountTask( TXConfigurationFragment fragment ) {
		this.fragment = fragment;
	}
	
	protected Integer fetchCount( Void... params ) {
		return fragment.fetchCoins();
	}
	
	protected void onCountFetched( Integer result ) {
		super.onPostExecute( result );
		// Only a result of 0 copies fragment.coins into the coins view; any other code just hides
		// the loading indicator.
		if (result == 0) {
			fragment.coinsNumView.setText( String.valueOf( fragment.coins ) + "" );
			fragment.hideLoading();
		} else {
			fragment.hideLoading();
		}
	}
	
	@Override
	protected Integer doInBackground( Void... params ) {
		return fetchCount( params );
	}
	
	@Override
	protected void onPostExecute( Integer result ) {
		onCountFetched( result );
	}
}
