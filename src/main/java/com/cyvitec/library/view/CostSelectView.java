/*
 * Presents four cost choices as radio buttons plus a coins row that CostCheckedListener shows
 * while the COST_MANAA button is checked. The constructor inflates the layout, appends a small
 * grey note to that button's label, attaches the listener and checks the free option. select fills
 * the form from a stored type and amount, and getSelectedType and getCoinsCount read it back.
 * Coins are reported only for COST_MANAA.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.util.AppUtils;

public class CostSelectView{ 
 /**
  * These codes are returned by getSelectedType and accepted by select; getSelectedType returns -1
  * when no button is checked.
  */
 public static final int COST_FREE = 0;
 public static final int COST_AA = 1; 
 public static final int COST_MANAA = 2;
 public static final int COST_CUSTOM = 3;
 
 private View rootView;
 private RadioButton freeRadio, aaRadio, manaaRadio, customRadio;
 /**
  * Package-private so CostCheckedListener can toggle its visibility.
  */
 LinearLayout coinsInputLayout;
 private EditText coinsInput;  

 /**
  * Field initializers run before the constructor body, so the listener exists when it is attached
  * below.
  */
 CompoundButton.OnCheckedChangeListener checkedListener=new CostCheckedListener(this);
  

 public CostSelectView(Context context) {
  rootView = LayoutInflater.from(context).inflate(LayoutIds.layout_create_activity_cost, null);
  freeRadio = (RadioButton)(rootView.findViewById(ResourceIds.cost_free));
  aaRadio = (RadioButton)(rootView.findViewById(ResourceIds.cost_aa));
  manaaRadio = (RadioButton)(rootView.findViewById(ResourceIds.cost_manaa));
  customRadio = (RadioButton)(rootView.findViewById(ResourceIds.cost_custom));
  
  coinsInputLayout = (LinearLayout)(rootView.findViewById(ResourceIds.coins_input_layout));
  coinsInput = (EditText)(rootView.findViewById(ResourceIds.coins_number));

  String baseString=context.getResources().getString(ResourceIds2.create_activity_cost_all_the_chips_info);
  SpannableString span=new SpannableString(baseString);
  // Size 12 with dip set to true scales with screen density. Both spans cover the whole note, and
  // because the note is appended, they style only the note and not the existing label.
  span.setSpan(new AbsoluteSizeSpan(12, true), 0, baseString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
  span.setSpan(new ForegroundColorSpan(Color.rgb(0x99, 0x99, 0x99)), 0, baseString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
  manaaRadio.append(span);
  
  manaaRadio.setOnCheckedChangeListener(checkedListener); 
  // Free is the default selection until select is called.
  freeRadio.setChecked(true);
 }
 
 public View getView(){
  return rootView;
 }

 
 /**
  * Unknown types are ignored. COST_MANAA refills the coins field as a whole number (read back by
  * getCoinsCount). For COST_CUSTOM the float is written by string concatenation, so 5 becomes "5.0".
  */
 public void select(int type, float coins){
  switch(type){
   case COST_FREE:
    freeRadio.setChecked(true);
    break;
   case COST_AA:
    aaRadio.setChecked(true);
    break;
   case COST_MANAA:
    manaaRadio.setChecked(true);
    coinsInput.setText((int) coins + "");
    break;
   case COST_CUSTOM:
    customRadio.setChecked(true);
    // Set by hand because the visibility listener is attached only to the COST_MANAA button.
    coinsInputLayout.setVisibility(View.VISIBLE);
    coinsInput.setText(coins + "");
    break;
  }
 }
 
 public int getSelectedType(){
  if (freeRadio.isChecked()) return COST_FREE; 
  else if (aaRadio.isChecked()) return COST_AA; 
  else if (manaaRadio.isChecked()) return COST_MANAA; 
  else if (customRadio.isChecked()) return COST_CUSTOM;
  else return -1;
 }
 
 /**
  * Every type other than COST_MANAA returns 0, including COST_CUSTOM. parseDouble accepts text
  * such as "5.0", and the cast truncates, so "7.9" gives 7.
  */
 public int getCoinsCount(){
  if(manaaRadio.isChecked()){
   String input = coinsInput.getText().toString();
   if(AppUtils.isEmpty(input)){
    return 0;
   }else{
    return (int) Double.parseDouble(input); 
   }
  }
  
  return 0;
 }
}
