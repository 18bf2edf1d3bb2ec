/*
 * Shows the evidence page of a group activity from the "activity" extra and an optional
 * "reimbursement" member list. onCreate inflates the layout, creates the ImageLoader, and runs
 * setupViews then bindActivity. bindActivity fills the time, place, names, cover image, cost line
 * and member count, then calls bindReimbursement. bindReimbursement totals what members received
 * and splits it between one marked member and the rest; without a list it swaps the title for the
 * no-cost title. A null activity leaves every view as inflated.
 */
package com.cyvitec.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXCrowdFoundingMember;
import com.cyvitec.model.TXFiles;
import com.cyvitec.util.AppUtils;
import com.cyvitec.image.ImageLoader;

import java.util.List;

public class TXGroupActivityEvidenceActivity extends TXBaseActivity implements View.OnClickListener
{
    private TextView nameView;
    private TextView creatorView;
    private TextView groupView;
    private TextView timeView;
    private TextView addressView;
    private TextView costView;
    private TextView numberView;
    private ImageLoader imageLoader;
    private ImageView coverImage;
    private TXActivity activity;
    private Context context;
    private TextView totalView;
    private LinearLayout reimbursementLayout;
    private TextView reimbursementView;
    private TextView reimbursementNoView;
    private TextView elseView;
    private TextView markView;
    private TextView timeDetailView;
    private TextView coinsView;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.layout_group_activityevidence_activity);
        // getCostText and bindActivity read strings through context, so it is set before any
        // binding.
        this.context = this;
        this.activity = ((TXActivity)getIntent().getSerializableExtra("activity"));
        this.imageLoader = new ImageLoader(this);
        setupViews();
        bindActivity();
    }

    /**
     * Picks the crowdfunding status text. Status 0 gives the in-progress text when
     * crowdfundingStatus is 0 and the finished text otherwise. Status 2 gives the canceled text,
     * and any other status gives the finished text.
     */
    private String getCostText(TXActivity activity)
    {
        if (activity.getStatus() == 0) {
        	if(activity.getCrowdfundingStatus()==0){
        		return this.context.getString(ResourceIds2.create_activity_cost_all_the_chips_progress);
        	}else{    		        		
        		return this.context.getString(ResourceIds2.create_activity_cost_all_the_chips_finished);
        	}    	
        } else if (activity.getStatus() == 2) {
        	return this.context.getString(ResourceIds2.create_activity_cost_all_the_chips_canceled);
        }

        return this.context
                .getString(ResourceIds2.create_activity_cost_all_the_chips_finished);
    }

    /**
     * Must run after setContentView and before bindActivity, which fills these views.
     */
    private void setupViews() {

        setTitleText(getString(ResourceIds2.group_activity_evidence_activity_title));

        Drawable backIcon = this.getResources()
                .getDrawable(DrawableIds.back);
        backIcon.setBounds(0, 0, backIcon.getMinimumWidth(), backIcon.getMinimumHeight());
        this.leftButton.setCompoundDrawables(backIcon, null, null, null);
        this.leftButton.setText(getString(ResourceIds2.back));
        this.leftButton.setOnClickListener(new EvidenceActivityCloseListener(this));

        this.coverImage = ((ImageView)findViewById(ResourceIds.activity_evidence_image));
        this.nameView = ((TextView)findViewById(ResourceIds.activity_evidence_name));
        this.creatorView = ((TextView)findViewById(ResourceIds.activity_evidence_creator));
        this.groupView = ((TextView)findViewById(ResourceIds.activity_evidence_group));
        this.timeView = ((TextView)findViewById(ResourceIds.evidence_activitytime));
        this.addressView = ((TextView)findViewById(ResourceIds.evidence_activityaddress));
        this.costView = ((TextView)findViewById(ResourceIds.evidence_activitycost));
        this.numberView = ((TextView)findViewById(ResourceIds.evidence_activitynumber));
        this.reimbursementLayout = ((LinearLayout)findViewById(ResourceIds.evidence_activity_reimbursement_RL));
        this.markView = ((TextView)findViewById(ResourceIds.evidence_activity_mark));
        this.timeDetailView = ((TextView)findViewById(ResourceIds.evidence_activity_time));
        this.coinsView = ((TextView)findViewById(ResourceIds.evidence_activity_coins));
        this.totalView = ((TextView)findViewById(ResourceIds.evidence_activity_total));
        this.reimbursementView = ((TextView)findViewById(ResourceIds.evidence_activity_reimbursement));
        this.reimbursementNoView = ((TextView)findViewById(ResourceIds.evidence_activity_reimbursement_no));
        this.elseView = ((TextView)findViewById(ResourceIds.evidence_activity_else));
    }

    private void bindActivity() {
        if (this.activity != null) {
            String time = AppUtils.formatDateTime(this.activity
                    .getStartTime());
            // The end time is appended after "--" only when present; otherwise only the start time
            // shows.
            if (!TextUtils.isEmpty(this.activity.getEndTime())) {
                time += "--"
                        + AppUtils.formatDateTime(this.activity
                                .getEndTime());
            }

            this.timeView.setText(time);
            this.addressView.setText(this.activity.getActivityPlace());
            this.nameView.setText(this.activity.getName());
            this.groupView.setText(this.activity.getGroupName());
            this.creatorView.setText(this.activity.getCreatorName());

            // Only the first file is used as the cover; with no files the image keeps what the
            // layout sets.
            if ((this.activity.getFiles() != null)
                    && (this.activity.getFiles().size() > 0)) {
                TXFiles coverFile = (TXFiles) this.activity.getFiles().get(0);
                this.imageLoader.displayWithSize(this.coverImage,
                        coverFile.uuid, DrawableIds.me_cover, 0, 0);
            }

            String join = "";

            if (this.activity.isLimitedMembers())
                join = String.format(
                        getString(ResourceIds2.group_activity_detail_activity_join_limit_num),
                        Integer.valueOf(this.activity.getMemberCountLimit()));
            else {
                join = getString(ResourceIds2.group_activity_detail_activity_join_no_limit);
            }

            String paymentTypeString = "";

            // Payment types 0 to 3 each choose a cost string; any other value leaves the cost line
            // empty.
            if (this.activity.getPaymentType() == 1) {
                paymentTypeString = this.context
                        .getString(ResourceIds2.group_activity_detail_activity_cost_type2);
            } else if (this.activity.getPaymentType() == 2) {
                // Formats the status text, the total and the target. Status 2 shows a total of 0,
                // and a target of 0 or less shows the unlimited text. For example, status 0 with
                // crowdfundingStatus 0, 80 total coins and a target of 100 gives the in-progress
                // text, 80 and 100.
                String formatMoney = this.context
                        .getString(ResourceIds2.group_activity_detail_activity_cost_type1);
                long total = (this.activity.getStatus() == 2) ? 0
                        : this.activity.getTotalCoins();
                paymentTypeString = String
                        .format(formatMoney,
                                getCostText(this.activity), total,
                                this.activity.getPredictCoins() <= 0 ? this.context
                                        .getString(ResourceIds2.create_activity_cost_all_the_chips_target_unlimited)
                                        : Integer.valueOf(this.activity
                                                .getPredictCoins()));
            } else if (this.activity.getPaymentType() == 0) {
                paymentTypeString = this.context
                        .getString(ResourceIds2.group_activity_detail_activity_cost_type3);
            } else if (this.activity.getPaymentType() == 3) {
                paymentTypeString = String
                        .format(this.context
                                .getString(ResourceIds2.group_activity_detail_activity_cost_type4),
                                Integer.valueOf(this.activity
                                        .getPredictCoins()));
            }

            this.costView.setText(paymentTypeString);

            // A negative member count shows as 0.
            String memberText = String.format(this.context.getResources()
                    .getString(ResourceIds2.activity_evidence_member_text),
                    new Object[] { Integer.valueOf(this.activity
                            .getMemberCount() < 0 ? 0 : this.activity
                            .getMemberCount()) });
            this.numberView.setText(memberText);

            // Runs only with a non-null activity, which it reads for the total.
            bindReimbursement();
        }
    }

    /**
     * Sums every member's received amount and singles out the member whose user id is -10000; that
     * member's amount, comment and time fill the detail views. With that member receiving 30 and
     * two others receiving 20 and 10, the received total is 60, the marked amount is 30, the count
     * of others is 2 and the others' sum is 30.
     */
    private void bindReimbursement() {
        List<TXCrowdFoundingMember> members = (List<TXCrowdFoundingMember>)getIntent().getSerializableExtra("reimbursement");
        if (members != null) {
            this.reimbursementLayout.setVisibility(View.VISIBLE);

            int userCoins = 0; int otherCoins = 0; int totalCoins = 0;

            for (int i = 0; i < members.size(); i++) {
                TXCrowdFoundingMember member = (TXCrowdFoundingMember)members.get(i);
                // With more than one such member, the last one in the list sets the detail views
                // and userCoins.
                if (member.getUserId() == -10000) {
                    if (!(TextUtils.isEmpty(member.getComment()))) {
                        this.markView.setVisibility(View.VISIBLE);
                        this.markView.setText(member.getComment());
                        this.timeDetailView.setVisibility(View.VISIBLE);
                        this.timeDetailView.setText(member.getDonateTime());
                    } else {
                        this.markView.setVisibility(View.GONE);
                        this.timeDetailView.setVisibility(View.GONE);
                    }

                    this.coinsView.setText(member.getReceivedAmount()+"");

                    userCoins = member.getReceivedAmount();
                    // Flags that the marked member was found, so it is left out of the others
                    // count.
                    otherCoins = 1;
                }

                totalCoins += member.getReceivedAmount();
            }

            // The shown total comes from the activity, not from the members' sum, and is 0 for
            // status 2.
            long total = (this.activity.getStatus() == 2) ? 0
                    : this.activity.getTotalCoins();
            this.totalView.setText(total+"");
            this.reimbursementView.setText(String.valueOf(userCoins));
            this.reimbursementNoView.setText((otherCoins != 0) ? new StringBuilder().append(members.size() - 1).toString() : new StringBuilder().append(members.size()).toString());
            this.elseView.setText(String.valueOf(totalCoins - userCoins));
        } else {
            // titleText is the base title view; the page title changes when no reimbursement list
            // was passed.
            this.titleText.setText(getString(ResourceIds2.group_activity_evidence_activity_nocost_title));
        }
    }

    protected void onDestroy() {
        super.onDestroy();
    }

	@Override
	public void onClick(View v) {
		
		
	}
}
