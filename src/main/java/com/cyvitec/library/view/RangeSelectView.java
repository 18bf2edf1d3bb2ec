/*
 * Offers two radio buttons for choosing a range, with group as the default. getRange encodes group
 * as 1, public as 0, and neither checked as -1.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;

public class RangeSelectView {
 private View rootView;

 private RadioButton groupRadio,publicRadio;
 
 public RangeSelectView(Context context) {
  rootView = LayoutInflater.from(context).inflate(LayoutIds.layout_create_activity_range, null);
  
  groupRadio = (RadioButton)(rootView.findViewById(ResourceIds.range_group));
  publicRadio = (RadioButton)(rootView.findViewById(ResourceIds.range_public));
  // Group is preselected, so getRange returns 1 until public is picked.
  groupRadio.setChecked(true);
 }
 
 public View getView(){
  return rootView;
 }
  
 public int getRange(){
  if(groupRadio.isChecked()) return 1;
  else if(publicRadio.isChecked()) return 0;
  else return -1;
 } 
}
