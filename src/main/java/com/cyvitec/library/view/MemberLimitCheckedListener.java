/*
 * Shows a MemberLimitView's number input row while the attached radio button is checked, and hides
 * it with GONE when unchecked. MemberLimitView attaches it to limitRadio only.
 */
package com.cyvitec.library.view;

import android.view.View;
import android.widget.CompoundButton;

class MemberLimitCheckedListener implements CompoundButton.OnCheckedChangeListener {
 private final MemberLimitView memberView;

 MemberLimitCheckedListener(MemberLimitView memberView) {
  this.memberView = memberView;
 }

 @Override
 public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
  if(isChecked){
   memberView.limitInputLayout.setVisibility(View.VISIBLE);
  }else{
   memberView.limitInputLayout.setVisibility(View.GONE);
  }
 }
}
