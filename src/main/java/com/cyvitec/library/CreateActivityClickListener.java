/*
 * Click dispatcher for the create-activity form: the title buttons cancel or submit, the time rows
 * open a date picker dialog tied to their text view, and the count, cost and range rows open a
 * value picker. Each picker gets an integer id (3 and 4 for start and end time, 5 to 8 for the
 * others), which is passed through to the activity along with its label.
 */
package com.cyvitec.library;

import android.view.View;

import com.app.resources.ResourceIds2;

class CreateActivityClickListener implements View.OnClickListener {

    final TXCreateActivityActivity activity;

    CreateActivityClickListener(TXCreateActivityActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (v == activity.leftButton) {
            activity.finish();
        } else if (v == activity.rightButton) {
            activity.submit();
        } else if (v == activity.startTimeLayout) {
            // Start and end time differ only in label, id and the text view that receives the
            // chosen value.
            activity.showPickerDialog(activity
                    .getString(ResourceIds2.create_activity_start_time), 3,
                    activity.startTimeText);
        } else if (v == activity.endTimeLayout) {
            activity.showPickerDialog(activity
                    .getString(ResourceIds2.create_activity_end_time), 4,
                    activity.endTimeText);
        } else if (v == activity.membersCountLayout) {
            activity.showPicker(activity.getString(
                    ResourceIds2.create_activity_members_count), 5);
        } else if (v == activity.costLayout) {
            // The cost picker opens with id 6 when the activity id is empty (a new activity), with
            // id 8 when paymentType is 2, and not at all otherwise.
            if(com.cyvitec.util.AppUtils.isEmpty(activity.activity.getId())){
                activity.showPicker(activity.getString(ResourceIds2.create_activity_cost), 6);
            }else if(activity.paymentType == 2){
                activity.showPicker(activity.getString(ResourceIds2.create_activity_cost_edit), 8);
            }
        } else if (v == activity.rangeLayout) {
            activity.showPicker(activity.getString(ResourceIds2.create_activity_range), 7);
        } else if (v == activity.sponsorLayout) {
            // The sponsor row loads data instead of opening a picker.
            activity.loadSponsor();
        }
    }
}
