/*
 * Fetches one page of up to 20 group files on a background thread and reports to the screen's
 * handler. The request carries the current operation (search, delete or collect), the selected
 * ids, sort, page and keyword. Successful results are appended to the screen's shared files list.
 * The message code then depends on the operation: 7 for delete, 9 for collect, 0 otherwise, with
 * arg1 -1 for a short page. A failed response sends 8, 10 or 1, and ServiceException sends 2.
 */
package com.cyvitec.library;

import android.os.Message;

import com.cyvitec.model.TXFiles;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXGetGroupFilesResponse;

import java.util.List;

class LoadFilesTask implements Runnable 
{
	final TXGroupFileSpaceActivity activity;
	
	LoadFilesTask(final TXGroupFileSpaceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		
		try {
			
			int userId = UserSession.getInstance().user.getId();

			Message msg = new Message();
			
			// The operation is captured in the message before it is reset below, so the result is
			// matched to the operation that was sent.
			msg.obj = this.activity.operation;

			TXGetGroupFilesResponse response = ServiceGateway.getGroupFiles(userId, this.activity.groupId, this.activity.operation, 
					this.activity.selectedIds, this.activity.sortType, this.activity.pageIndex, 
					20, this.activity.keyword);
			// A delete or collect is sent once; the loads after it are searches again.
			this.activity.operation = "search";
			
			if (response != null) {
				
				if (response.resultOK()) {
					
					List<TXFiles> filtered = response.getFileList();
					
					// Files are appended on this background thread. The handler later reads the
					// same list on its own thread.
					this.activity.files.addAll(filtered);
					
					if (msg.obj.equals("delete")) {
						
						msg.what = 7;
						
					} else if (msg.obj.equals("collect")) {
						
						msg.what = 9;
						
					} else {
						
						msg.what = 0;
					}
					
					// A page shorter than the page size of 20 marks the end, e.g. 20 leaves more
					// to load but 19 does not.
					if (filtered.size() < 20) {
						
						msg.arg1 = -1;
					}
					
					this.activity.handler.sendMessage(msg);
					
					// addAll has already copied the elements into files, so clearing the response
					// list leaves the screen's list intact.
					filtered.clear();
					
				} else {
					
					if (msg.obj.equals("delete")) {
						
						this.activity.handler.sendEmptyMessage(8);
						
					} else if (msg.obj.equals("collect")) {
						
						this.activity.handler.sendEmptyMessage(10);
						
					} else {
						
						this.activity.handler.sendEmptyMessage(1);
					}
				}
				
			} else {
				
				// A null response sends 1 whatever the operation was, so a failed delete or
				// collect gets no specific toast.
				this.activity.handler.sendEmptyMessage(1);
			}
			
		} catch (ServiceException e) {

			e.printStackTrace();
			
			this.activity.handler.sendEmptyMessage(2);
		}
	}
}
