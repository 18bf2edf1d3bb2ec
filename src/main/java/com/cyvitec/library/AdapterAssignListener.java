package com.cyvitec.library;

import android.widget.EditText;
import android.widget.TextView;

import com.cyvitec.library.adapter.AssignListener;
import com.cyvitec.model.TXAssignment;

/**
 * Amount edits on the distribute screen: the row keeps its amount, the distributed total and the
 * note are recomputed, and "next" becomes available.
 */
class AdapterAssignListener implements AssignListener {
	final TXCrowdFundingDistributeActivity activity;

	AdapterAssignListener(TXCrowdFundingDistributeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNameClicked(TextView sender, TXAssignment assignment) {
		// A name tap changes nothing on this screen.
	}

	@Override
	public void onAmountChanged(TXAssignment assignment, long amount, EditText amountEdit) {
		assignment.setAmount(amount);
		long total = 0;
		for (TXAssignment item : activity.assignments) {
			total += item.getAmount();
		}
		activity.selectedAmount = total;
		activity.updateNoteText(total);
		activity.rightButton.setEnabled(true);
	}
}
