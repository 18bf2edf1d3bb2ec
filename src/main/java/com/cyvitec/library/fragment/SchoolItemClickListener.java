/*
 * Handles taps in the school popup list. Picking a different school starts the default-school
 * change through the fragment; picking the current school only shows a toast.
 */
package com.cyvitec.library.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.app.resources.ResourceIds2;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXSchool;
import com.cyvitec.util.ToastUtil;

class SchoolItemClickListener implements AdapterView.OnItemClickListener{
	final TXMomentFragment momentFragment;
	SchoolItemClickListener(TXMomentFragment momentFragment){
		this.momentFragment = momentFragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is used directly as the adapter index, with no header offset.
		TXSchool school = (TXSchool)momentFragment.schoolAdapter.getItem(position);
		if(!school.schoolId.equals(UserSession.getInstance().schoolId)){
			momentFragment.updateDefaultSchool(school);
		}else{
			ToastUtil
	        .showToast(momentFragment.getActivity(), ResourceIds2.change_school_same_with_current);
		}
	}
}
