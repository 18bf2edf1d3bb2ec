/*
 * Holds the child views of one member row, found once at inflation and reused through the row's
 * tag. ManageClickListener reads manage from it to tell whether the icon is visible.
 */
package com.cyvitec.library.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class MemberViewHolder {
    public RelativeLayout itemLayout;  
    public TextView title;
    public ImageView avatar;  
    public ImageView sex;
    public TextView nameView;
    public TextView schoolView;
    public TextView groupNoView;
    public TextView activityNoView;
    public ImageView manage;
    final MemberListAdapter adapter;
    
    public MemberViewHolder(MemberListAdapter a) {
        adapter = a;
    }
}
