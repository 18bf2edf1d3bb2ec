/*
 * Backs a simple member list in which each row shows only the user's name. setUsers replaces a
 * null list with an empty one, so getCount always has a list to read. Rows are recycled by reusing
 * the convert view, but the child views are looked up again on every bind.
 */
package com.cyvitec.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.image.ImageLoader;
import com.cyvitec.model.TXUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 描述：群组成员展示adapter
 *
 */
public class GroupMemberAdapter extends BaseAdapter {

	/**
	 * 群组成员列表
	 */
	private List<TXUser> users = new ArrayList<TXUser>();
	
	private ImageLoader imageLoader;
	private Context context;

	/**
	 * 设置成员列表，为null时使用空列表
	 * @param users
	 */
	public void setUsers(List<TXUser> users) {
		if (users==null) {
			this.users=new ArrayList<TXUser>();
		}
		else {
			this.users = users;
		}
		
	}

	/**
	 * 构造方法
	 * @param context
	 */
	public GroupMemberAdapter(Context context) {
		this.context = context;
		imageLoader=new ImageLoader(context);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return users.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		// getItem and getItemId both return the position itself, not the user or the user's id.
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TXUser user = users.get(position);
		View cur=null;
		if (convertView == null) {
			// A null convert view means there is no row to recycle, so a new layout is inflated;
			// otherwise the old row is reused and only its name text is overwritten.
			cur=LayoutInflater.from(this.context).inflate(LayoutIds.layout_group_members_item, null);
		}
		else{
			cur=convertView;
		}
		ImageView avator=(ImageView) cur.findViewById(ResourceIds.groups_member_image);
		
		TextView textView=(TextView) cur.findViewById(ResourceIds.groups_member_name);
		textView.setText(user.getName());
		
		return cur;
	}

}
