/*
 * Validates the amount typed into the donation dialog. Empty, non-numeric, zero or negative input,
 * or an amount above the crowdfunding balance, shows a toast and returns, leaving the dialog open
 * for correction. A valid amount is stored in owner.pendingAmount and the password dialog is
 * opened before this one closes.
 */
package com.cyvitec.library.ui;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.app.resources.ResourceIds2;
import com.cyvitec.listener.DialogCallback;
import com.cyvitec.util.ToastUtil;

class DonateAmountDialogListener implements DialogCallback
{

    final CrowdFoundingView2 owner;

    DonateAmountDialogListener(CrowdFoundingView2 crowdFoundingView2)
    {
        owner = crowdFoundingView2;
    }

    @Override
    public void onDialogConfirm(Dialog dialog, View view, String text)
    {
        if (TextUtils.isEmpty(text))
        {
            ToastUtil.showToast(owner.context, ResourceIds2.crowd_founding_input_empty);
        }
        else
        {
            try
            {
                // Input that is not a decimal integer, or is outside int range, throws
                // NumberFormatException and lands in the input-error toast.
                Integer amount = Integer.parseInt(text);
                if (amount <= 0)
                {
                    ToastUtil.showToast(owner.context, ResourceIds2.crowd_founding_input_less_than_zero);
                    return;
                }
                                                
                // For example, with a balance of 100, an input of 150 is refused here, while 50
                // passes and becomes pendingAmount.
                if (amount > owner.crowdFundingResponse.getBalanceAmount())
                {
                    ToastUtil.showToast(owner.context, ResourceIds2.crowd_founding_input_more);
                    return;
                }
                owner.pendingAmount = amount;
                owner.showPayAlert(amount);                                
            }
            catch (NumberFormatException e)
            {
                ToastUtil.showToast(owner.context, ResourceIds2.crowd_founding_input_error);
                return;
            }
            // Only valid amounts reach this line, because each rejecting branch returns first.
            dialog.dismiss();
        }
    }

    @Override
    public void onDialogCancel(Dialog dialog, View view, String text)
    {
        dialog.dismiss();
        
    }
}
