/*
 * Shows HTML files in a WebView with JavaScript on and file-URL cross access off, allowing free
 * rotation. createView must run first, since it inflates the layout and sets webView. showFile
 * then points the WebView at the file for type codes 15 and 9, loads its text as data for 14 and
 * 10, and loads nothing for other codes.
 */
package com.cyvitec.library.viewer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.listener.BrowserDownloadListener;
import com.cyvitec.model.TXFiles;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class HtmlViewer extends FilePreviewPage {

  private WebView webView;

  private void loadFileUrl(String relativeUrl) {

    webView.loadUrl("file://" + relativeUrl);
  }

  private void loadHtmlFile(String relativePath) {

    String content = readFileText(relativePath);
    // With a null base URL, relative links in the text do not resolve to the file's folder as they
    // do in loadFileUrl.
    webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
  }

  /**
   * Lines are joined without separators, so "a\nb" reads back as "ab". On a read error the
   * fail_load_file string is returned and shown as the page.
   */
  private String readFileText(String filepath) {

    try {
      StringBuffer buffer = new StringBuffer();
      File file = new File(filepath);
      BufferedReader reader = new BufferedReader(new FileReader(file));
      String line = null;
      while (null != (line = reader.readLine())) {
        buffer.append(line);
      }
      reader.close();
      return buffer.toString();
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return context.getString(ResourceIds2.fail_load_file);
  }

  @Override
  public View createView(Context context) {

    super.createView(context);
    ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    rootView = LayoutInflater.from(context).inflate(LayoutIds.layout_file_html, null);
    webView = (WebView) rootView.findViewById(ResourceIds.webview_content);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setAllowFileAccessFromFileURLs(false);
    webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
    webView.setDownloadListener(new BrowserDownloadListener(context));
    webView.setWebViewClient(new HtmlWebViewClient());
    return rootView;
  }

  @Override
  public void showFile(TXFiles file) {

    super.showFile(file);
    if (file != null) {
      if (file.typei == 15 || file.typei == 9) {
        loadFileUrl(file.localPath);
      } else if (file.typei == 14 || file.typei == 10) {
        loadHtmlFile(file.localPath);
      }
    }
  }
}
