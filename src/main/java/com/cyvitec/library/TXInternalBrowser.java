/*
 * Opens the address passed in the url_address extra inside an in-app web view, with back and
 * refresh buttons in the title bar. onCreate reads the url before calling setupViews. setupViews
 * adds an http scheme when the address has none, configures the web view and loads the page.
 * BrowserCallbackImpl is set as the progress listener. The hardware back key steps through the web
 * view's history before leaving the screen.
 */
package com.cyvitec.library;

import com.cyvitec.library.viewer.HtmlWebViewClient;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.library.view.OnWebTitleListener;
import com.cyvitec.library.view.TXWebview;
import com.cyvitec.listener.BrowserDownloadListener;

/**
 * H5页面显示
 */
public class TXInternalBrowser extends TXBaseActivity {

	TXWebview browser;
	private String url;
	View.OnClickListener clickListener = new BrowserClickListener(this);
	OnWebTitleListener browserListener = new BrowserCallbackImpl(this);
	
	private void setupViews() {
		// The title starts empty, and scope_type, which defaults to 0, picks the title bar style.
		setTitleWithStyle("", getIntent().getIntExtra("scope_type", 0));

		// setCompoundDrawables draws nothing unless the drawable has bounds, so the back icon is
		// given its minimum size.
		Drawable drawable2 = getResources().getDrawable(DrawableIds.back);
		drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
		leftButton.setCompoundDrawables(drawable2,null, null, null);
		leftButton.setText(ResourceIds2.back);
		rightButton.setText(ResourceIds2.refresh);
		// Both title buttons share clickListener.
		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		browser = (TXWebview)findViewById(ResourceIds.internal_browser);
		browser.setProgressListener(browserListener); 
		
		// JavaScript, DOM storage, the wide viewport and overview mode are enabled, so pages that
		// rely on scripts or are laid out wider than the screen can render and fit the view.
		browser.getSettings().setJavaScriptEnabled(true);
		browser.getSettings().setLoadsImagesAutomatically(true);
		browser.getSettings().setDomStorageEnabled(true);
		browser.getSettings().setUseWideViewPort(true);
		browser.getSettings().setLoadWithOverviewMode(true);
		
		browser.setDownloadListener(new BrowserDownloadListener(this));
		browser.setWebViewClient(new HtmlWebViewClient());
		if(!url.toLowerCase().contains("://"))
			url = "http://"+url;
		browser.loadUrl(url);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		url = getIntent().getStringExtra("url_address");
		setContentView(LayoutIds.layout_internal_browser);
		setupViews();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps back in the page history; only when there is no history does the key go
		// to the default handling, which closes the screen.
		if(keyCode ==KeyEvent.KEYCODE_BACK
				&& browser.canGoBack()){
			browser.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
