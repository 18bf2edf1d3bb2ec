/*
 * Opens a list of files at a chosen position in a viewer that ViewerFactory picks for that file.
 * showFile places the viewer's view full-size in the content layout, hands the viewer the whole
 * list and the position, then hides the loading text. Configuration changes are forwarded to the
 * viewer, and the viewer is released on destroy.
 */
package com.cyvitec.library;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.library.viewer.FilePreviewPage;
import com.cyvitec.library.viewer.ViewerFactory;
import com.cyvitec.model.TXFiles;

import java.util.List;

public class TXFileOpenActivity extends TXBaseActivity
{
  /**
   * Stays null when there is no list, no file at the position, or no viewer for the file; the
   * later callbacks then skip it.
   */
  private FilePreviewPage fileViewer;
  private List<TXFiles> files;
  private int filePosition;
  private RelativeLayout contentLayout;
  private TextView loadingText;

  private void showFile()
  {
    this.contentLayout = ((RelativeLayout)findViewById(ResourceIds.file_open_content_layout));
    this.loadingText = ((TextView)findViewById(ResourceIds.file_open_loading_text));
    if (this.files != null)
    {
      // The position must lie inside the list; it is 0 when the extra is missing.
      TXFiles file = this.files.get(this.filePosition);
      if (file == null) {
        // Returns before the loading text is hidden, so that text stays visible.
        return;
      }
      this.fileViewer = ViewerFactory.instance.createViewer(file);
      if (this.fileViewer != null)
      {
        View view = this.fileViewer.createView(this);
        if (view != null)
        {
          // -1 is MATCH_PARENT in both directions, so the viewer fills the layout.
          RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);

          this.contentLayout.addView(view, params);
        }

        this.fileViewer.showFiles(this.files, this.filePosition);
      }

    }

    this.loadingText.setVisibility(View.GONE);
  }

  public void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
    if (this.fileViewer != null)
      this.fileViewer.onConfigurationChanged(newConfig);
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.layout_file_open);
    this.files = ((List<TXFiles>)getIntent().getSerializableExtra("file"));
    this.filePosition = getIntent().getIntExtra("file_position", 0);

    showFile();
  }

  protected void onDestroy() {
    if (this.fileViewer != null) {
      this.fileViewer.release();
    }
    super.onDestroy();
  }
}
