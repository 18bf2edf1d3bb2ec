/*
 * Handles taps on one attachment cell of a TXGridView, reading the grid's shared flags (deletable,
 * clickable, addable) and the cell's view tags to decide what to do. In edit mode, a cell tagged
 * as the add cell opens the grid's chooser, and any other cell launches a preview activity for the
 * grid's selected paths. Outside edit mode the tap goes to the grid's item listener instead.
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

/**
 * 附件条目点击处理
 */
class AttachmentClickListener implements View.OnClickListener
{
	private final TXAttachmentView attachment;
	private final ImageView imageView;
    private final int position;
    
    final TXGridView gridView;
	
    AttachmentClickListener(TXGridView gridView, ImageView imageView, TXAttachmentView attachment, int position)
    {
    	super();
    	this.gridView = gridView;
	    this.imageView = imageView;
	    this.attachment = attachment;
	    this.position = position;
    }
    
    @Override
    public void onClick(View v)
    {
        if (gridView.deletable)
        {// 可以执行添加和删除操作
        	// The add cell is found by comparing the grid's addTag with the tag stored under
        	// tag_txgridview_itemadd. Because equals is called on addTag, a cell with no such tag
        	// simply takes the image branch.
        	if (gridView.addTag.equals(imageView.getTag(ResourceIds.tag_txgridview_itemadd))) {// 是添加
	        	gridView.showChooseDialog();
        	} else {// 点击的是正常的图片
        		// While the grid is not clickable, the tap only shows a toast and returns before
        		// the item-listener check at the end.
        		if (!gridView.clickable) {
    				Toast.makeText(gridView.getContext(), gridView.getResources().getString(ResourceIds2.tip_img_sending), Toast.LENGTH_SHORT).show();
    				return;
    			} else {
    				Intent intent = new Intent();
    				// The casts in both branches need the grid's context to be an Activity. Both
    				// pass the cell's Integer index tag and the grid's selectedPaths, and differ
    				// only in the target screen and the request code (102 or 100000).
    				if (gridView.addable) {
    					intent.setClass(gridView.context, TXPhotoAlbumPreviewActivity.class);
    					 intent.putExtra("photo_position", (Integer) imageView.getTag(ResourceIds.tag_txgridview_itemindex));
    					 intent.putStringArrayListExtra("photo_detail_list", gridView.selectedPaths);
    					 intent.putStringArrayListExtra("photo_select_list", gridView.selectedPaths);
    					 intent.putExtra("is_photo_select", true);
    					 ((Activity) gridView.context).startActivityForResult(intent, 102);
    				} else {
    					intent.setClass(gridView.context, TXImagesPreviewerActivity.class);
    					 intent.putExtra("imageIndex", (Integer) imageView.getTag(ResourceIds.tag_txgridview_itemindex));
    		             intent.putStringArrayListExtra("imagesID", gridView.selectedPaths);
    		             ((Activity) gridView.context).startActivityForResult(intent, 100000);
    				}
    			}
        	}
        }
        // This check is separate from the branch above, so in edit mode taps never reach
        // itemListener.
        if (gridView.itemListener != null && !gridView.deletable)
        {// 非编辑状态，回调条目点击
        	gridView.itemListener.onAttachmentClick(attachment, position);
        }
    }
}
