/*
 * Fallback page for type codes without a dedicated viewer: it inflates a fixed layout and adds
 * nothing to the parent's showFile.
 */
package com.cyvitec.library.viewer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.app.resources.LayoutIds;
import com.cyvitec.model.TXFiles;

public class OtherViewer extends FilePreviewPage {

  @Override
  public View createView(Context context) {

    super.createView(context);
    rootView = LayoutInflater.from(context).inflate(LayoutIds.layout_file_other, null);
    return rootView;
  }

  @Override
  public void showFile(TXFiles file) {

    super.showFile(file);
  }
}
