/*
 * Opens the moment screen for the group the user tapped in the fragment's list, passing that group
 * as the social_group extra.
 */
package com.cyvitec.library.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvitec.library.TXMomentGroupActivity;
import com.cyvitec.model.TXGroup;

class GroupItemClickListener implements AdapterView.OnItemClickListener{
	final TXMomentFragment momentFragment;
	GroupItemClickListener(TXMomentFragment momentFragment){
		this.momentFragment = momentFragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// List positions count header rows, so the header count is subtracted first; with 1
		// header, position 3 maps to groups[2].
		int index = position - momentFragment.momentList.getHeaderCount();
		TXGroup group = momentFragment.groups.get(index);
		Intent intent = new Intent(momentFragment.getActivity(), TXMomentGroupActivity.class);
		intent.putExtra("social_group", group);
		momentFragment.startActivity(intent);
	}

}
