/*
 * Click handler for one image cell of a TXGridView, built with the cell's image view, an optional
 * list of image ids, the attachment view and its position. In deletable mode, a tap on the add
 * cell opens the grid's choose dialog. A tap on a picture opens an album preview when the grid is
 * addable, or a plain image previewer otherwise, and both are started for a result from the grid's
 * context, which must be an Activity. Outside deletable mode the tap goes to the grid's item
 * listener, if one is set.
 */
package com.cyvitec.library.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.library.TXImagesPreviewerActivity;
import com.cyvitec.library.TXPhotoAlbumPreviewActivity;

import java.util.ArrayList;

class AttachmentClickListener2 implements View.OnClickListener {
    private final ImageView imageView;
    private final ArrayList imageIds;
    private final TXAttachmentView attachmentView;
    private final int position;
    final TXGridView gridView;

    AttachmentClickListener2(TXGridView gridView, ImageView iv, ArrayList imageIds, TXAttachmentView attachmentView, int position) {
        this.gridView = gridView;
        this.imageView = iv;
        this.imageIds = imageIds;
        this.attachmentView = attachmentView;
        this.position = position;
    }

    public void onClick(View v) {
        if (gridView.deletable) {
            // The add cell is recognised by comparing the grid's addTag with the view tag stored
            // under tag_txgridview_itemadd; equals is called on addTag, so addTag must not be
            // null.
            if (gridView.addTag.equals(imageView.getTag(ResourceIds.tag_txgridview_itemadd))) {
                gridView.showChooseDialog();
            } else {
                // While the grid is not clickable, a tap on a picture only shows a toast and
                // starts nothing.
                if (!gridView.clickable) {
                    Toast.makeText(gridView.getContext(), gridView.getResources().getString(ResourceIds2.tip_img_sending), 0).show();
                    return;
                }
                Intent intent = new Intent();
                if (gridView.addable) {
                    intent.setClass(gridView.context, TXPhotoAlbumPreviewActivity.class);
                    // The starting index is the one stored in the cell's tag_txgridview_itemindex
                    // tag, not the listener's own position.
                    intent.putExtra("photo_position", (Integer) imageView.getTag(ResourceIds.tag_txgridview_itemindex));
                    // The same selectedPaths list is passed as both the detail list and the
                    // selection list.
                    intent.putStringArrayListExtra("photo_detail_list", gridView.selectedPaths);
                    intent.putStringArrayListExtra("photo_select_list", gridView.selectedPaths);
                    intent.putExtra("is_photo_select", true);
                    ((Activity) gridView.context).startActivityForResult(intent, 102);
                } else {
                    intent.setClass(gridView.context, TXImagesPreviewerActivity.class);
                    intent.putExtra("imageIndex", (Integer) imageView.getTag(ResourceIds.tag_txgridview_itemindex));
                    // Explicit image ids take precedence; without them the grid's selected paths
                    // serve as the ids.
                    if (this.imageIds != null) {
                        intent.putStringArrayListExtra("imagesID", this.imageIds);
                    } else {
                        intent.putStringArrayListExtra("imagesID", gridView.selectedPaths);
                    }
                    ((Activity) gridView.context).startActivityForResult(intent, 100000);
                }
            }
        }
        // Because this test requires deletable to be false, a single tap never both opens a
        // preview and reaches the item listener.
        if (gridView.itemListener != null && !gridView.deletable) {
            gridView.itemListener.onAttachmentClick(attachmentView, position);
        }
    }
}
