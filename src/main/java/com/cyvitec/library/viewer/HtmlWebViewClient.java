package com.cyvitec.library.viewer;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps followed links inside the WebView that shows them (HtmlViewer, the about screen, the
 * in-app browser).
 */
public class HtmlWebViewClient extends WebViewClient {

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {

    view.loadUrl(url);
    return true;
  }
}
