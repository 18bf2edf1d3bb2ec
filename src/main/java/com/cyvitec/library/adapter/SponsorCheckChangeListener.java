/*
 * Keeps GroupMemberAdapter2's selectedIds in step with sponsor checkboxes whose tag is a user id.
 * Unchecking removes the id and checking adds it. With multiSelect set, though, only one id may be
 * chosen and the session user cannot pick themselves. A refused check shows a toast and unchecks
 * the box.
 */
package com.cyvitec.library.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.app.resources.ResourceIds2;
import com.cyvitec.library.UserSession;
import com.cyvitec.util.ToastUtil;

import java.util.ArrayList;

class SponsorCheckChangeListener implements CompoundButton.OnCheckedChangeListener{
    
    private final CheckBox box;
    final GroupMemberAdapter2 adapter;
    
    SponsorCheckChangeListener(GroupMemberAdapter2 a, CheckBox b) {
        adapter = a;
        box = b;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Integer tagInt = (Integer) buttonView.getTag();
        // remove receives the boxed Integer, so the id is removed as a value.
        if (adapter.selectedIds.contains(tagInt)) {
            if (!isChecked) {
                adapter.selectedIds.remove(tagInt);
            } 
        } else {
            if (isChecked) {
                ArrayList<Integer> ids = adapter.getSelectedIds();
                // With multiSelect set, a check is accepted only while getSelectedIds returns null
                // or an empty list.
                if (adapter.multiSelect) {
                    if (ids==null || ids.size()==0) {
                        //--防止单选状态 同时选中自己
                        if (tagInt.intValue() == UserSession.getInstance().user.getId()) {
                            ToastUtil.showToast(adapter.context, ResourceIds2.select_other_sponsor);
                            box.setChecked(false);
                        } else {
                            adapter.selectedIds.add(tagInt);
                        }
                    //--防止多选
                    } else {
                        ToastUtil.showToast(adapter.context, ResourceIds2.select_only_one_sponsor);
                        box.setChecked(false);
                    }
                } else {
                    adapter.selectedIds.add(tagInt);
                }
            } 
            }
    }

}
