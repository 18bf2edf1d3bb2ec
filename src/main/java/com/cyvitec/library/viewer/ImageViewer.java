package com.cyvitec.library.viewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cyvitec.library.TXImagesPreviewerActivity;
import com.cyvitec.model.TXFiles;
import com.cyvitec.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageViewer extends FilePreviewPage {

  @Override
  public View createView(Context context) {

    return super.createView(context);
  }

  @Override
  public void showFiles(List<TXFiles> files, int startIndex) {

    if (files != null) {
      List<String> imageUUIDs = new ArrayList<String>();
      int index = 0;
      boolean frozen = false;
      // Counts images before startIndex to map a full-list index to an image-list index: types [1,
      // 5, 1, 1] with startIndex 2 give position 1.
      int position = 0;
      for (TXFiles file : files) {
        if (file.typei == 1) {
          if (AppUtils.fileExists(file.localPath)) {
            imageUUIDs.add("file://" + file.localPath);
          } else {
            imageUUIDs.add(file.uuid);
          }
          if (startIndex == index) {
            frozen = true;
          }
          if (!frozen) {
            position++;
          }
        }
        index++;
      }
      Intent intent = new Intent();
      intent.setClass(context, TXImagesPreviewerActivity.class);
      intent.putStringArrayListExtra("imagesID", (ArrayList<String>) imageUUIDs);
      intent.putExtra("imageIndex", position);
      context.startActivity(intent);
      ((Activity) context).finish();
    }
  }
}
