/*
 * Shows a CostSelectView's coins input row while the attached radio button is checked, and hides
 * it with GONE, taking no space, when unchecked. In CostSelectView it is attached only to the
 * COST_MANAA button.
 */
package com.cyvitec.library.view;

import android.view.View;
import android.widget.CompoundButton;

class CostCheckedListener implements CompoundButton.OnCheckedChangeListener {
 private final CostSelectView costView;

 CostCheckedListener(CostSelectView costView) {
  this.costView = costView;
 }

 @Override
 public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
  if(isChecked){
   costView.coinsInputLayout.setVisibility(View.VISIBLE);
  }else{
   costView.coinsInputLayout.setVisibility(View.GONE);
  }
 }
}
