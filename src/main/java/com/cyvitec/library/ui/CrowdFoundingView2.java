/*
 * Shows one activity's crowdfunding donors in a paged list, with a header giving the total, the
 * user's own donation, the donor count and an optional target. The constructor inflates the views
 * and starts loading the first page. Paging uses the donate time of the last member in the shared
 * members list as its cursor. bindData sets the donate button's state and the header texts from a
 * crowdfunding response. A donation runs in a chain: button, then amount dialog, then password
 * dialog, then donate and DonateTask. The helper classes read and write this view's
 * package-private fields, mainly members, pendingAmount and crowdFundingResponse.
 */
package com.cyvitec.library.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.resources.ColorResources;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.library.CrowdFundingCallback;
import com.cyvitec.library.adapter.CrowdMembersAdapter;
import com.cyvitec.library.view.XListView;
import com.cyvitec.library.view.XListViewCallback;
import com.cyvitec.listener.DialogCallback;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXCrowdFoundingMember;
import com.cyvitec.service.responses.TXGetCrowdFoundingResponse;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CrowdFoundingView2 extends LinearLayout
{

    private View contentView;
    
    /**
     * Receives the members list through refreshAdapter after each page load and after a donation.
     */
    private CrowdMembersAdapter memberAdapter;
    /**
     * 众筹总额
     */
    private TextView totalCoinsText;
    /**
     * 目标众筹
     */
    private TextView targetCoinsText;
    /**
     * 捐赠数额
     */
    private TextView yourCoinsText;
   /**
    * 捐赠总人数
    */
    private TextView peopleCountText;
    
    private LinearLayout targetCoinsLayout;
    
    XListView listView;
    Context context;
    TXActivity activity;
    CrowdFundingCallback callback;
    /**
     * Set by bindData when the response is non-null and replaced by DonateTask after a successful
     * payment; the amount dialog reads its balance, and DonateTask reads its crowdfunding id.
     */
    TXGetCrowdFoundingResponse crowdFundingResponse;
    Button addButton; 
    
    /**
     * DATE_FORMAT_PATTERN is a static constant, so it already holds its value when this instance
     * field is initialized, even though it is declared below.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_PATTERN);
    private static final String DATE_FORMAT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    
    public CrowdFoundingView2(Context context, TXActivity activity, CrowdFundingCallback callback) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.callback = callback;
        initViews();
        loadData(false);
    }

    /**
     * Hands the shared members list to the adapter.
     */
    final void refreshAdapter()
    {
        memberAdapter.setMembers(members);
    }
    

    /**
     * Holds all pages loaded so far, in the order the server returned them. The last entry's
     * donate time is the cursor for the next page, and MemberItemClickListener indexes into this
     * list by list position minus the header count.
     */
    List<TXCrowdFoundingMember> members = new ArrayList<TXCrowdFoundingMember>();
    
    /**
     * Written by the amount dialog after validation and read by the password dialog; DonateTask
     * resets it to 0 after every attempt, whatever the outcome.
     */
    int pendingAmount = 0;
    
    /**
     * Second step of a donation: asks for the password in a masked text field, with the amount
     * formatted into the message; payCallback handles the result.
     */
    final void showPayAlert(int amount)
    {        
        String message = context.getString(ResourceIds2.crowd_founding_pay_alert_message, amount); 
        AppUtils.showIosAlertText(
        		context, 
        		context.getString(ResourceIds2.crowd_founding_pay_alert_title), 
        		message, 
        		ResourceIds2.crowd_founding_pay_alert_hint, 
                true, 
        		InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, 
        		ResourceIds2.cancel, 
        		ResourceIds2.confirm, 
        		null, 
        		payCallback,
        		true);
    }
    
    /**
     * Field initializers like this one run after super(context) and before the constructor body,
     * so this listener and the other callback fields already exist when initViews and loadData use
     * them.
     */
    XListViewCallback scrollListener = new CrowdFoundingScrollListener(this);
    
    DialogCallback payCallback = new PayDialogListener(this);
    
    /**
     * Shows the loading dialog and runs the payment on AsyncTask's thread pool, so it does not
     * wait behind other tasks on the default serial executor.
     */
    final void donate(int amount, String password)
    {
        LoadingDialog.show(context, 0);
        new DonateTask(this, password, amount).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    
    DialogCallback donateCallback = new DonateAmountDialogListener(this);
    
    /**
     * fromStart only decides whether a loading dialog is shown. Which page is fetched depends on
     * the members list, so a reload from the first page needs that list cleared first, as
     * DonateTask does.
     */
    final void loadData(boolean fromStart)
    {
        AsyncTask<Void, Void, Integer> task = new MembersPageTask(this);
        if (fromStart)
        {
            LoadingDialog.show(context, 0);
        }
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    
    /**
     * The header is inflated without a parent and added as a list header, so list item positions
     * are offset by the header count. Pull-to-refresh is turned off, leaving only load-more.
     */
    private void initViews() {    	
    	contentView = LayoutInflater.from(context).inflate(
    			LayoutIds.layout_crowdfounding_member_layout, this);
    	
    	View headerView = LayoutInflater.from(context).inflate(LayoutIds.layout_crowdfounding_member_header, null);

        listView = (XListView) contentView.findViewById(ResourceIds.crowd_founding_list);
        totalCoinsText = (TextView) headerView.findViewById(ResourceIds.crowd_founding_total_coins);
        yourCoinsText = (TextView) headerView.findViewById(ResourceIds.crowd_founding_your_coins);
        addButton = (Button) headerView.findViewById(ResourceIds.crowd_founding_add_btn);
        peopleCountText = (TextView) headerView.findViewById(ResourceIds.crowd_founding_people_count); 
        targetCoinsLayout = (LinearLayout) headerView.findViewById(ResourceIds.crowd_founding_target_coins_layout);
        targetCoinsText = (TextView) headerView.findViewById(ResourceIds.crowd_founding_target_coins);
        listView.setPullRefreshEnabled(false);
        listView.addHeaderView(headerView);           
                
        memberAdapter = new CrowdMembersAdapter(context);
        listView.setAdapter(memberAdapter);
        listView.setRefreshListener(scrollListener);
       
    }
    
    

    /**
     * First step of a donation: a numeric field, with a hint built from crowdFundingResponse's
     * balance. The button only gets its click listener in bindData after that response is set.
     */
    final void showAddDialog()
    {        
        String message = context.getString(ResourceIds2.crowd_founding_alert_message);
        String hint = context.getString(ResourceIds2.crowd_founding_alert_message1, crowdFundingResponse.getBalanceAmount());
        
        AppUtils.showIosAlertText(
        		context, 
        		context.getString(ResourceIds2.crowd_founding_alert_title), 
        		message, 
        		ResourceIds2.crowd_founding_alert_hint, 
                true, 
        		InputType.TYPE_CLASS_NUMBER, 
        		ResourceIds2.cancel, 
        		ResourceIds2.confirm, 
        		hint, 
        		donateCallback, 
        		true);
    }
    
    View.OnClickListener donateClickListener = new DonateButtonClickListener(this);
    
    
    
    AdapterView.OnItemClickListener itemClickListener = new MemberItemClickListener(this);
    
    /**
     * A status of 0 with crowdfunding status 0 enables the button. Status 2 disables it with the
     * canceled text, and every other combination disables it with the closed text. A null response
     * leaves the header texts and the button's click listener unchanged.
     */
    public void bindData(TXGetCrowdFoundingResponse response)
    {   
    	if(activity.getStatus() == 0)
        {    		
        	if(activity.getCrowdfundingStatus() == 0)
	        {
	        	addButton.setEnabled(true);
	        }
	        else
	        {
	        	addButton.setEnabled(false);	 
	        	addButton.setBackgroundDrawable(new ColorDrawable(ColorResources.crowd_founding_closed));
            	addButton.setText(ResourceIds2.crowd_founding_closed_btn);
	        }
        }
        else if(activity.getStatus() == 2)
        {
        	addButton.setEnabled(false);	 
	        addButton.setBackgroundDrawable(new ColorDrawable(ColorResources.crowd_founding_closed));
        	addButton.setText(ResourceIds2.create_activity_cost_all_the_chips_canceled);
        }
        else
        {
        	addButton.setEnabled(false);	 
	        addButton.setBackgroundDrawable(new ColorDrawable(ColorResources.crowd_founding_closed));
        	addButton.setText(ResourceIds2.crowd_founding_closed_btn);
        }
    	
    	
        if (response != null)
        {
        	crowdFundingResponse = response;
            
            totalCoinsText.setText(response.getCurrentCrowdfundingAmount() + "");
            yourCoinsText.setText(response.getDenotedAmount() + "");
            String people = context.getString(ResourceIds2.crowd_founding_people_count, response.getDenotedMembersCount());
            peopleCountText.setText(people);
            addButton.setOnClickListener(donateClickListener);
            // For example, a predicted amount of 0 hides the target row, while 500 shows it with
            // the text "500".
            if(activity.getPredictCoins() <= 0){
            	targetCoinsLayout.setVisibility(View.GONE);
            }else{
            	targetCoinsLayout.setVisibility(View.VISIBLE);
            	targetCoinsText.setText(activity.getPredictCoins() + "");
            }
            
            
        }
        
    }
}
