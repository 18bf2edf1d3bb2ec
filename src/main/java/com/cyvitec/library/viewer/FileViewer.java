/*
 * Operations a preview page offers: building its view from a Context, showing one file or a list
 * from a start index, handling configuration changes and releasing.
 */
package com.cyvitec.library.viewer;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import com.cyvitec.model.TXFiles;

import java.util.List;

public interface FileViewer {

  public View getView();

  public View createView(Context context);

  public void release();

  public void showFile(TXFiles file);

  public void showFiles(List<TXFiles> files, int startIndex);

  public void onConfigurationChanged(Configuration newConfig);
}
