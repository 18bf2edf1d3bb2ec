/*
 * Handles a tap on either of GroupTabView's two segment bars. It maps position 0 or 1 to listType,
 * mirrors the selection onto the other bar so both show the same tab, and reloads activities.
 * Other positions keep the previous listType.
 */
package com.cyvitec.library.view;

import android.view.View;

class GroupTabSelectListener implements OnViewItemClickListener {
 private final GroupTabView groupView;

 GroupTabSelectListener(GroupTabView groupView) {
  this.groupView = groupView;
 }

 @Override
 public void onItemClick(View view, int position) {
  if(position==0){
   groupView.listType=0;
  }else if(position==1){
   groupView.listType=1;
  } 
  if(view==groupView.firstSegment){
   groupView.secondSegment.updateBackgrounds();
   groupView.secondSegment.selectIndex(position);
  }else if(view==groupView.secondSegment){
   groupView.firstSegment.updateBackgrounds();
   groupView.firstSegment.selectIndex(position);
  } 

  groupView.loadActivities();
 }
}
