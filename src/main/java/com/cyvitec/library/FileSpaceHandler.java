/*
 * Handles, on its thread, the result codes that LoadFilesTask posts for the file space screen.
 * Every message first re-enables the load-more view, hides its progress and dismisses the loading
 * dialog. Code 0 advances the page and redraws the list. Code 7 removes deleted files from the
 * list and their local copies from the download folder. Codes 2, 8, 9 and 10 show toasts. Other
 * codes, such as 1, get only the common reset.
 */
package com.cyvitec.library;

import android.os.Handler;
import android.os.Message;

import com.app.resources.ResourceIds2;
import com.cyvitec.model.TXFiles;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

import java.util.ArrayList;

class FileSpaceHandler extends Handler {
	
	final TXGroupFileSpaceActivity activity;
	
	FileSpaceHandler(final TXGroupFileSpaceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		this.activity.loadMoreView.setEnabled(true);
		this.activity.loadMoreView.hideProgress();

		LoadingDialog.dismiss();
		
		switch (msg.what) {
		
		case 0:
			
			// The page advances only after a successful load, so a failed page is requested again
			// next time.
			this.activity.pageIndex ++;
			
			// LoadFilesTask sets arg1 to -1 when a page holds fewer than 20 files, e.g. 12. In
			// that case the view shows that nothing more is left.
			if (msg.arg1 == -1) {
				
				this.activity.loadMoreView.showNoMore();
				
			} else {
				
				this.activity.loadMoreView.showLoadMore();
			}
			
			this.activity.filesAdapter.setFiles(this.activity.files, false);
			this.activity.filesAdapter.notifyDataSetChanged();
			
			break;
			
		case 2:
			
			ToastUtil.showToast(this.activity, ResourceIds2.connect_server_error);
			break;
			
		case 7:
			
			// The adapter's selection is cleared when edit mode ends, so the deleted files are the
			// ones whose ids were sent.
			ArrayList<TXFiles> deleted = new ArrayList<TXFiles>();
			// Deleted files are picked by matching each file id against the ids that were sent
			// with the delete request.
			for(TXFiles f : this.activity.files) {
				if (this.activity.selectedIds.contains(Integer.valueOf(f.id))) deleted.add(f);
			}
			ArrayList<String> list = new ArrayList<String>();
			
			for(TXFiles f : deleted) {
				
				// Local copy path is the download directory followed by the file id and the
				// extension taken from the file name.
				list.add(AppConfig.getDownloadDir() + f.id + AppUtils.getFileExtension(f.name));
			}
			
			AppUtils.deleteFiles(list);
			
			// The list entries are removed only after the local copies have been deleted. The
			// adapter is then given the shortened list.
			this.activity.files.removeAll(deleted);
			
			this.activity.filesAdapter.setFiles(this.activity.files, false);
			this.activity.filesAdapter.notifyDataSetChanged();
			
			ToastUtil.showToast(this.activity, ResourceIds2.delete_file_success);
			
			break;
			
		case 8:
			
			ToastUtil.showToast(this.activity, ResourceIds2.delete_file_fail);
			break;
			
		case 9:
			
			ToastUtil.showToast(this.activity, ResourceIds2.favorite_file_success);
			break;
			
		case 10:
			
			ToastUtil.showToast(this.activity, ResourceIds2.favorite_file_fail);
			break;
		}
	}
}
