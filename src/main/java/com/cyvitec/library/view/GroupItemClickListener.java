/*
 * Opens TXGroupActivityDetailActivity for a tapped row in GroupTabView's list and passes the
 * activity's id as "activity_id".
 */
package com.cyvitec.library.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvitec.library.TXGroupActivityDetailActivity;

class GroupItemClickListener implements AdapterView.OnItemClickListener {
 private final GroupTabView groupView;

 GroupItemClickListener(GroupTabView groupView) {
  this.groupView = groupView;
 }

 @Override
 public void onItemClick(AdapterView<?> parent, View view, int position,
   long id) {
  Intent intent = new Intent();
  intent.setClass(groupView.context, TXGroupActivityDetailActivity.class);
  // List positions count header views first, so the header count is subtracted: with one header,
  // position 1 maps to activities index 0.
  intent.putExtra("activity_id",
    groupView.activities.get(position
      - groupView.listView.getHeaderCount()).getId());
  groupView.context.startActivity(intent);
 }
}
