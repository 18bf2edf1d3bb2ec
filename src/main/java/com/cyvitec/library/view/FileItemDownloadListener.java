/*
 * Download callbacks for one FileListItemView. Each callback first stores the reported file on the
 * item, then shows or hides the download area and sets the progress bar, texts and toggle to match
 * the new state.
 */
package com.cyvitec.library.view;

import android.view.View;

import com.cyvitec.library.viewer.FileDownloadListener;
import com.cyvitec.model.TXFiles;

/**
 * 根据下载状态更新条目界面
 */
class FileItemDownloadListener implements FileDownloadListener
{
	final FileListItemView item;
	
	FileItemDownloadListener(FileListItemView item)
	{
		this.item = item;
	}
	
	@Override
	public void onStart(TXFiles fileItem)
	{
		item.file = fileItem;
        item.downloadLayout.setVisibility(View.VISIBLE);
        // A started download shows the toggle checked, which FileItemClickListener treats as
        // running.
        item.optionButton.setChecked(true);
	}
	
	@Override
	public void onProgress(TXFiles fileItem, long total, long down)
	{
		item.file = fileItem;
        if (item.downloadLayout.getVisibility() == View.GONE) {
            item.downloadLayout.setVisibility(View.VISIBLE);
        }
        // This is the percent of bytes done: 512 of 2048 bytes gives 25. updateProgress then sets
        // the bar again from file.length and fills in the texts.
        item.downloadProgress.setProgress((int) (down * 1.0f / total * 100));
        item.updateProgress(down);
	}
	
	@Override
	public void onFinish(TXFiles fileItem)
	{
		item.file = fileItem;
    	item.downloadLayout.setVisibility(View.GONE);
		// After a finish the listener removes itself for that uuid, so this item gets no more
		// callbacks for it until the listener is added again.
		item.downloadManager.removeListener(fileItem.uuid, this);
	}
	
	@Override
	public void onPause(TXFiles fileItem)
	{
		item.file = fileItem;
        item.downloadProgress.setProgress(0);
        item.downloadLayout.setVisibility(View.GONE);
		item.updateProgress(0);
	}
	
	@Override
	public void onError(TXFiles fileItem)
	{
		item.file = fileItem;
    	item.downloadLayout.setVisibility(View.VISIBLE);
        // On error the area stays visible with the toggle unchecked, so the next tap checks it and
        // resumes the download.
        item.optionButton.setChecked(false);
	}
	
	@Override
	public void onWaiting(TXFiles fileItem)
	{
		item.file = fileItem;
        item.downloadProgress.setProgress(0);
    	item.downloadLayout.setVisibility(View.GONE);
        item.downloadProgress.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onAdded(TXFiles fileItem)
	{
		item.file = fileItem;
    	item.downloadLayout.setVisibility(View.VISIBLE);
	}
}
