/*
 * Passes the crowdfunding member list's load-more gesture to CrowdFoundingView2.loadData(false),
 * fetching the next page without a loading dialog; refresh does nothing.
 */
package com.cyvitec.library.ui;

import com.cyvitec.library.view.XListViewCallback;

class CrowdFoundingScrollListener implements XListViewCallback
{

    final CrowdFoundingView2 owner;

    CrowdFoundingScrollListener(CrowdFoundingView2 crowdFoundingView2)
    {
        owner = crowdFoundingView2;
    }

    @Override
    public void onRefresh()
    {
    }

    @Override
    public void onLoadMore()
    {
        owner.loadData(false);
    }
}
