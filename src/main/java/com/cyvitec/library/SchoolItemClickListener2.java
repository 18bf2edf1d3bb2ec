/*
 * Opens the school detail screen for a tapped school, passing it under the school extra.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvitec.model.TXSchool;

class SchoolItemClickListener2 implements android.widget.AdapterView.OnItemClickListener {
    final TXMySchoolListActivity activity;

    SchoolItemClickListener2(TXMySchoolListActivity myschoollistactivity) {
        activity = myschoollistactivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // List positions count header rows first, so they are shifted back. For example, with one
        // header, position 1 maps to schools index 0.
        TXSchool txschool = activity.schools.get(i - activity.schoolList.getHeaderCount());
        Intent intent = new Intent(activity, TXSchoolDetailActivity.class);
        intent.putExtra("school", txschool);
        activity.startActivity(intent);
    }
}
