/*
 * Wraps an inflated layout with one coins field and converts between its text and an int count.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.util.AppUtils;

public class CostEditView {
 private View rootView;
 private EditText coinsInput;
 public CostEditView(Context context){
  rootView = LayoutInflater.from(context).inflate(LayoutIds.layout_create_activity_cost_edit, null);
  coinsInput = (EditText)(rootView.findViewById(ResourceIds.coins_number)); 
 }
 
 public View getView(){
  return rootView;
 }
 
 /**
  * Zero or negative counts leave the field empty instead of showing the number.
  */
 public void setCoins(int count){
  coinsInput.setText(count <= 0 ? "" : count + ""); 
 }
 
 /**
  * Text that AppUtils.isEmpty accepts reads back as 0, so setCoins(0) then getCoins() returns 0.
  * Text that is not a whole number, such as "5.0", makes parseInt throw NumberFormatException.
  */
 public int getCoins(){
  String input = coinsInput.getText().toString();
  if(AppUtils.isEmpty(input)){
   return 0;
  }else{
   return Integer.parseInt(input);
  }
 }
}
