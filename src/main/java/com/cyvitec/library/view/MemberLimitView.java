/*
 * Offers two member-limit options: no limit, checked by default, and a limit whose number row
 * MemberLimitCheckedListener shows while that option is checked. setLimit loads a stored count,
 * and getLimit reads it back, using 0 for no limit.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.util.AppUtils;

public class MemberLimitView{ 
 private View rootView;
 private RadioButton limitRadio, noLimitRadio;
 /**
  * Package-private so MemberLimitCheckedListener can toggle its visibility.
  */
 LinearLayout limitInputLayout;
 private EditText limitInput;   
 CompoundButton.OnCheckedChangeListener checkedListener=new MemberLimitCheckedListener(this); 
 
 public MemberLimitView(Context context) { 
  rootView = LayoutInflater.from(context).inflate(LayoutIds.layout_create_activity_member, null);
  limitRadio = (RadioButton)(rootView.findViewById(ResourceIds.memeber_limit));
  noLimitRadio = (RadioButton)(rootView.findViewById(ResourceIds.memeber_no_limit));
  
  limitInputLayout = (LinearLayout)(rootView.findViewById(ResourceIds.memeber_limit_number_input_layout)); 
  limitInput = (EditText)(rootView.findViewById(ResourceIds.memeber_limit_number));
   
  limitRadio.setOnCheckedChangeListener(checkedListener);
  noLimitRadio.setChecked(true); 
 }
 
 /**
  * Empty, so getView returns the root view without changes.
  */
 private void resetState(){
 }
 
 public View getView(){ 
  resetState();
  return rootView;
 }

 
 /**
  * Any nonzero count, including a negative one, selects the limit option and writes the number;
  * the row is shown directly as well.
  */
 public void setLimit(int count){
  if(count == 0){
   noLimitRadio.setChecked(true);   
  }else{
   limitRadio.setChecked(true); 
   limitInputLayout.setVisibility(View.VISIBLE);
   limitInput.setText(count + "");
  }
 }
 
 /**
  * Returns the typed number when limiting, -1 when limiting with an empty field, and 0 for no
  * limit. A typed "0" also returns 0, and non-numeric text makes parseInt throw.
  */
 public int getLimit(){
  if(limitRadio.isChecked()){
   String input = limitInput.getText().toString();
   if(!AppUtils.isEmpty(input)){
    return Integer.parseInt(input); 
   }else{
    return -1;
   }
  }
  
  return 0;
 } 
}
