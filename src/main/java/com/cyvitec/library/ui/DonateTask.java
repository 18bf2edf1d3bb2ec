/*
 * Runs in the background, then on the main thread dismisses the loading dialog and resets the
 * pending amount. On success it reports the new response to the callback, copies the new total
 * onto the activity, and broadcasts the activity on the EventBus. It then reloads the member list
 * from its first page. Result 3 shows the password toast, while 1 and 2 show request and
 * connection errors.
 */
package com.cyvitec.library.ui;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.library.UserSession;
import com.cyvitec.listener.EventBus;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.TXGetCrowdFoundingResponse;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.Codec;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

/**
 * Pays into the crowdfunding with the raw password and the amount that donate passes.
 */
class DonateTask extends AsyncTask<Void, Void, Integer>
{

    final CrowdFoundingView2 owner;
    private final String password;
    private final int amount;

	DonateTask(CrowdFoundingView2 owner, String password, int amount)
    {
        this.owner = owner;
        this.password = password;
        this.amount = amount;
    }

    @Override
    protected Integer doInBackground(Void... params)
    {
        try
        {
            // AD users and other users have their password hashed by Codec.digest before it is
            // sent.
            String passwordDigest = UserSession.getInstance().user.isADUser() ? Codec.digest(password) : Codec.digest(password);
            // The crowdfunding id comes from the owner's current response, so bindData must have
            // stored a response before a donation can start.
            TXGetCrowdFoundingResponse response = ServiceApi.donateCrowdFunding(UserSession.getInstance().user.getId(), owner.crowdFundingResponse.getCrowdfoundingId(), amount, passwordDigest);
            if (response != null && response.resultOK())
            {
                owner.crowdFundingResponse = response;
                return 0;
            }
            else if(response!=null&&response.getErrorCode().equals("2007")){
            	return 3;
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
    protected void onPostExecute(Integer result)
    {
        LoadingDialog.dismiss();
        // Reset after every attempt, so a retry goes back through the amount dialog.
        owner.pendingAmount = 0;
        if (result == 0)
        {
            owner.callback.onCrowdFundingLoaded(owner.crowdFundingResponse);
            owner.activity.setTotalCoins(owner.crowdFundingResponse.getCurrentCrowdfundingAmount());
            // Dispatching the updated activity lets other EventBus observers pick up the new
            // total.
            EventBus.getInstance().dispatch(owner.activity);
            owner.refreshAdapter();
            // The list must be emptied before loadData so the next page request has no last donate
            // time and starts from the beginning.
            owner.members.clear();
            owner.loadData(true);
        }else if (result == 3)
        {
        	ToastUtil.showToast(owner.context, ResourceIds2.crowd_founding_password_error);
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
