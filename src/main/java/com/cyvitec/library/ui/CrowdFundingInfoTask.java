/*
 * Fetches the crowdfunding record for a CrowdFoundingView's activity in the background and stores
 * it on the owner. It then calls owner.loadSolution with the record's id, still on the background
 * thread, and uses that method's return value as the task result. On the main thread the loading
 * dialog is dismissed. Result 0 applies the assignments, while codes 36, 1 and 2 each show their
 * own error toast. Any other code only dismisses the dialog.
 */
package com.cyvitec.library.ui;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.library.UserSession;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class CrowdFundingInfoTask extends AsyncTask<Void, Void, Integer>
{
	final CrowdFoundingView owner;
	
	CrowdFundingInfoTask(CrowdFoundingView owner) {
		this.owner =  owner;
	}
	
	
	@Override
	protected Integer doInBackground(Void... params)
	{
		try
		{
			// The owner's response field is written from the background thread and then read in
			// onPostExecute's branches through applyAssignments and the owner.
			owner.crowdFundingResponse = ServiceApi.getCrowdFunding(UserSession.getInstance().user.getId(), owner.activity.getId());
			if (owner.crowdFundingResponse != null && owner.crowdFundingResponse.resultOK())
			{
			    int result = owner.loadSolution(owner.crowdFundingResponse.getCrowdfoundingId());
			    return result;
			}
			else
			{
			    return 1;
			    
			}
		}
		catch (ServiceException e)
		{
			e.printStackTrace();
		}
		
		// Reached only when a ServiceException was caught.
		return 2;
	}
	
	@Override
	protected void onPostExecute(Integer result )
	{
	    LoadingDialog.dismiss();
	    if (result == 0)
	    {
	        owner.applyAssignments();
	    }
		else if(result == 36)
		{
		    ToastUtil.showToast(owner.context, ResourceIds2.get_assign_solution_fail);
		}
		else if (result == 1)
		{
		    ToastUtil.showToast(owner.context, ResourceIds2.request_data_error);
		}
		else if (result == 2)
		{
		    ToastUtil.showToast(owner.context, ResourceIds2.connect_server_error);
		}
	}	
}
