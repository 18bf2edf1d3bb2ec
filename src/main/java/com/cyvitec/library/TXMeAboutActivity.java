/*
 * Builds the About screen. It reads the app's label from PackageManager to format the title and
 * picks a logo by AppConfig mode. It then loads a bundled HTML asset into a WebView with a
 * transparent background and wires the left button to close the screen.
 */
package com.cyvitec.library;

import com.cyvitec.library.viewer.HtmlWebViewClient;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import com.app.resources.R;

/**
 * 关于界面
 */
public class TXMeAboutActivity extends TXBaseActivity {
	
	private void setupViews()
	{
		ApplicationInfo applicationInfo = null;
		PackageManager packageManager = null;
		try 
		{
			packageManager = getApplicationContext().getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
			applicationInfo = null;
		}	
	
		ImageView logo = (ImageView)findViewById(R.id.logo);
		// The mode chooses the logo. Any mode other than single or multi keeps whatever image the
		// layout itself sets.
		if (AppConfig.getMode() == SelectionMode.MODE_SINGLE)
		{
			logo.setImageResource(R.drawable.logon_logo4bt);
		}
		else if (AppConfig.getMode() == SelectionMode.MODE_MULTI)
		{
			logo.setImageResource(R.drawable.logon_logo4is);
		}
		
		String applicationName = (String)packageManager.getApplicationLabel(applicationInfo);
		// The me_about_cyvitec string takes the application label as its format argument.
		String title = String.format(getString(R.string.me_about_cyvitec), applicationName);
		setTitleText(title);
		
		WebView webView = (WebView)findViewById(R.id.me_about_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new HtmlWebViewClient());
		webView.loadUrl("file:///android_asset/about.html");
		// Colour 0 is fully transparent, and the background's alpha is also cleared, so the
		// layout's own background shows behind the page.
		webView.setBackgroundColor(0);
		webView.getBackground().setAlpha(0);
		
		
		// Bounds must be set here because setCompoundDrawables, unlike the WithIntrinsicBounds
		// variant, draws nothing for a drawable with empty bounds.
		Drawable customDrawable = getResources().getDrawable(R.drawable.back);
        customDrawable.setBounds(0, 0, customDrawable.getMinimumWidth(), customDrawable.getMinimumHeight());
        leftButton.setCompoundDrawables(customDrawable, null, null, null);
        leftButton.setText(R.string.me);
        leftButton.setOnClickListener(new CloseClickListener2(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_me_about);	
		
		// Must follow setContentView, since setupViews looks up views in this layout.
		setupViews();
	}
	
}
