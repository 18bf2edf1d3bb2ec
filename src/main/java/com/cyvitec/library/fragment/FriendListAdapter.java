/*
 * Rows are inflated or recycled and filled with the user's school nickname and avatar thumbnail,
 * and their checkbox is synced from selectedUsers. FriendCheckClickListener writes checkbox
 * changes back into the same collection.
 */
package com.cyvitec.library.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.model.TXBaseItem;
import com.cyvitec.model.TXUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the friend list rows for a TXCyviTecFragment. Each bind reads the fragment's mode and
 * selectedUsers, so rows follow the fragment's current state.
 */
class FriendListAdapter extends BaseAdapter {

	private List< TXBaseItem > items = new ArrayList< TXBaseItem >();
	
	final TXCyviTecFragment fragment;

	FriendListAdapter( TXCyviTecFragment fragment ) {
		this.fragment = fragment;
	}
	
	/**
	 * The given list is kept by reference, not copied. A null argument clears the list currently
	 * held, which may be one an earlier caller passed in.
	 */
	public void setItems( List< TXBaseItem > items ) {
		if ( null == items ) {
			this.items.clear();
		} else {
			this.items = items;
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem( int position ) {
		return items.get( position );
	}

	@Override
	public long getItemId( int position ) {
		return 0;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup arg2 ) {
		if ( null == convertView ) {
			convertView = LayoutInflater.from( fragment.getActivity() ).inflate( LayoutIds.layout_friends_list_item, null );
		}
		final CheckBox checkBox = (CheckBox) convertView.findViewById( ResourceIds.friend_checkbox );
		final ImageView avatarView = (ImageView) convertView.findViewById( ResourceIds.friend_thumbnail );
		final TextView nameView = (TextView) convertView.findViewById( ResourceIds.friend_name );
		// Every item is cast to TXUser, so the list must contain only users or binding throws
		// ClassCastException.
		final TXUser user = (TXUser) items.get( position );
		
		nameView.setText( user.getSchoolNickname() );
		
		fragment.imageLoader.displayWithSize( avatarView, user.getAvatarThumbnailId(), DrawableIds.contact_friend_default_icon, 0,
				0 );
		
		// Visibility is only raised to VISIBLE here; in other modes it is left as it was.
		if (fragment.mode == TXCyviTecFragment.MODE_SELECT) {
			checkBox.setVisibility( View.VISIBLE );
		}
		// A recycled row may still be checked from another user, so the box is reset before this
		// user's id is looked up in selectedUsers.
		checkBox.setChecked( false );
		if ( null != fragment.selectedUsers.get( user.getId() ) ) {
			checkBox.setChecked( true );
		}
		checkBox.setOnClickListener( new FriendCheckClickListener( this, checkBox, user ) );
		return convertView;
	}
}
