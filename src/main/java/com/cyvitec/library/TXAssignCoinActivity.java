/*
 * First step of assigning coins. The selected members and the school arrive as serializable intent
 * extras, the members fill an editable list, and both title-bar buttons go to
 * AssignCoinClickListener. onActivityResult passes a follow-up screen's outcome back to this
 * screen's caller.
 */
package com.cyvitec.library;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.library.adapter.EditableUserAdapter;
import com.cyvitec.library.view.TXEditTextListView;
import com.cyvitec.model.TXSchool;
import com.cyvitec.model.TXUser;

import java.util.List;

public class TXAssignCoinActivity extends TXBaseActivity {
	EditableUserAdapter memberAdapter;
	protected Context context;
	TXSchool school;
	private TXEditTextListView memberListView;
	private List<TXUser> members;
	
	private void setupViews() {
		setTitleRes(ResourceIds2.assign_coin_title);
		leftButton.setText(ResourceIds2.back);
		Drawable localDrawable = getResources().getDrawable(DrawableIds.back);
		localDrawable.setBounds(0, 0, localDrawable.getMinimumWidth(),
				localDrawable.getMinimumHeight());
		leftButton.setCompoundDrawables(localDrawable, null, null, null);
		leftButton.setText(ResourceIds2.back);
		leftButton.setOnClickListener(clickListener);
		
		rightButton.setText(ResourceIds2.assign_coin_next);
		rightButton.setOnClickListener(clickListener);
	}
	
	private void setupMemberList() {
		memberListView = (TXEditTextListView) findViewById(ResourceIds.assign_member_listview);
		// Uses context, which onCreate sets before calling this method, together with members.
		memberAdapter = new EditableUserAdapter(context);
		memberAdapter.setUsers(members);
		memberListView.setAdapter(memberAdapter);
		memberAdapter.notifyDataSetChanged();
	}
	
	View.OnClickListener clickListener = new AssignCoinClickListener(this);

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on the result code, not the request code: a result of 1 finishes this screen
		// with RESULT_CANCELED, RESULT_OK finishes it with RESULT_OK, and RESULT_CANCELED keeps
		// this screen open.
		switch (resultCode) {
		case RESULT_CANCELED: 
			break;
		case 1:
			setResult(RESULT_CANCELED);
			finish();
			break;
		case RESULT_OK:
			setResult(RESULT_OK);
			finish();
			break;
		}
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Unchecked cast; a missing extra leaves members null, and that null is passed to
		// setUsers.
		members = (List<TXUser>) getIntent().getSerializableExtra("select_contact_personal");
		setContentView(LayoutIds.layout_assign_coin_activity);
		context = this;
		school = (TXSchool) getIntent().getSerializableExtra("school");
		setupViews();
		setupMemberList();
	}
}
