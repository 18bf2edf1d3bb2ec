/*
 * Loads one page of up to 20 crowdfunding members in the background, starting after the last
 * loaded member's donate time, and appends it to owner.members. On the main thread it dismisses
 * the loading dialog. On success it enables load-more only if the page was full and refreshes the
 * adapter. Request and connection failures show toasts.
 */
package com.cyvitec.library.ui;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.library.UserSession;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.TXGetCrowdFoundingMembersResponse;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class MembersPageTask extends AsyncTask<Void, Void, Integer>
{

    final CrowdFoundingView2 owner;
    /**
     * A new task is made for each loadData call, so this starts true for every page.
     */
    private boolean hasMore = true;

    MembersPageTask(CrowdFoundingView2 owner)
    {
        this.owner = owner;
    }

    @Override
    protected Integer doInBackground(Void... params)
    {
        try
        {
            // Stays null while the members list is empty, which requests the first page.
            String lastTime = null;
            if (owner.members != null && owner.members.size() > 0)
            {
                lastTime = owner.members.get(owner.members.size()-1).getDonateTime();
            }
            TXGetCrowdFoundingMembersResponse response = ServiceApi.getCrowdFundingMembers(UserSession.getInstance().user.getId(), owner.activity.getId(), lastTime, 20);
            if (response != null && response.resultOK())
            {
                if (response.getMembers() != null)
                {
                    // For example, a page of 20 keeps load-more on, while a page of 7 turns it
                    // off. A null member list leaves it on.
                    if (response.getMembers().size() < 20)
                    {
                        hasMore = false;
                    }
                    owner.members.addAll(response.getMembers());
                }
                return 0;
            }
            else
            {
                return 1;
            }
        }
        catch (ServiceException e)
        {
            e.printStackTrace();
            return 2;
        }

    }
    
    @Override
    protected void onPostExecute(Integer result)
    {
        LoadingDialog.dismiss();
        if (result == 0)
        {
            owner.listView.setOnItemClickListener(owner.itemClickListener);
            owner.listView.setPullLoadEnabled(hasMore);
            owner.refreshAdapter();            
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
