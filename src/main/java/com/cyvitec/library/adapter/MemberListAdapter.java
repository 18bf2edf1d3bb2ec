/*
 * Lists school members grouped by role, owners first, with a role header on the first row of each
 * group. loadMembersByRole flattens a role-to-users map into the backing list. getView binds each
 * row through a cached MemberViewHolder and sets the header text, the manage icon from manageRole
 * and admin, and the gender badge. Each bind attaches new listeners for the avatar preview, the
 * manage action and the profile, and these read context, actionListener and school back from this
 * adapter.
 */
package com.cyvitec.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.resources.ColorResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.model.TXSchool;
import com.cyvitec.model.TXUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MemberListAdapter extends BaseAdapter {
    
    private ArrayList<TXUser> users = null;
    Context context;
    private com.cyvitec.image.ImageLoader imageLoader;
    private LayoutInflater inflater;
    
    // 0: male, 1: female, 2: unknown
    private int gender = 2;
    /**
     * Role of the viewing user, compared with each member's role type. At -1 it is below the roles
     * 1 to 3 that loadMembersByRole sets, so no manage icon shows.
     */
    private int manageRole = -1;
    /**
     * When true, the manage icon also requires a viewer role of 2 or 3.
     */
    private boolean admin = false;
    /**
     * Read by ManageClickListener; while it is null, manage clicks do nothing.
     */
    MemberActionListener actionListener;
    /**
     * Read by ProfileClickListener on every row click, so it must be set before rows can be
     * tapped.
     */
    TXSchool school;
    
    public void setManageRole(int role) {
        manageRole = role;
    }
    
    public void setActionListener(MemberActionListener lis) {
        actionListener = lis;
    }
    
    public void setSchool(TXSchool schl) {
        school = schl;
    }
    
    public MemberListAdapter(Context paramContext) {
        context = paramContext;
        inflater = ((LayoutInflater) this.context.getSystemService("layout_inflater"));
        imageLoader = new com.cyvitec.image.ImageLoader(context);
        users = new ArrayList<TXUser>();
    }
    public void removeUser(TXUser u) {
        users.remove(u);
        this.notifyDataSetChanged();
    }
    public void setUsers(List<TXUser> list) {
        // Keeps the caller's list object rather than a copy. The list must be an ArrayList or the
        // cast throws ClassCastException, and the view is not refreshed here.
        users = (ArrayList<TXUser>) list;
    }
    
    /**
     * Rebuilds the list as owners, then admins, then members, walking role 3 down to 1, and the
     * map needs a list under each of the three keys. Example: {3:[A], 2:[B, C], 1:[D]} gives A, B,
     * C, D, with the header flag set on A, B and D only. It clears in place and does not call
     * notifyDataSetChanged.
     */
    public void loadMembersByRole(Map<Integer, List<TXUser>> members, int role) {
        users.clear();
        this.manageRole = role;
        
        for(int r = 3;r > 0; r--) {
            ArrayList<TXUser> list = (ArrayList<TXUser>) members.get(r);
            // Only the first user of each role gets the header flag, which gives one title per
            // role group.
            boolean showTitle = true;
            for (TXUser user:list) {
                user.setIsshowtitle(showTitle);
                showTitle = false;
                user.setRoleType(r);
                users.add(user);
            }
        }
    }
    
    public void setAdmin(boolean ad) {
        this.admin = ad;
    }
    public boolean isAdmin() {
        return admin;
    }
    public MemberActionListener getActionListener() {
        return actionListener;
    }
    public ArrayList<TXUser> getUsers() {
        return users;
    }
    public int getManageRole() {
        return manageRole;
    }
    
    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return this.users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {//主要就是对ListView进行优化了
        final TXUser user = users.get(position);
        final MemberViewHolder holder;
        // Inflates a row and caches its child views in a holder kept as the tag only when no
        // recycled view is offered.
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.layout_school_member_listitem, null);
            holder = new MemberViewHolder(this);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(ResourceIds.school_item_layout);
            holder.title = (TextView) convertView.findViewById(ResourceIds.title);
            holder.avatar = (ImageView) convertView.findViewById(ResourceIds.headerImg); 
            holder.sex = (ImageView) convertView.findViewById(ResourceIds.sex);
            holder.nameView = (TextView) convertView.findViewById(ResourceIds.TVName);
            holder.schoolView = (TextView) convertView.findViewById(ResourceIds.TVschool);
            holder.groupNoView = (TextView) convertView.findViewById(ResourceIds.joinGroupNo);
            holder.activityNoView = (TextView) convertView.findViewById(ResourceIds.joinActivityNo);
            holder.manage = (ImageView) convertView.findViewById(ResourceIds.manage);
            convertView.setTag(holder);
        } else {
            // 取得holder
            holder = (MemberViewHolder)convertView.getTag();
        }
        
        // 加载图片
        imageLoader.displayWithSize(holder.avatar, user.getAvatarThumbnailId(), DrawableIds.contact_friend_default_icon, 0, 0);
        //--同学头衔展示
        if (user.isIsshowtitle()) {
            holder.title.setVisibility(View.VISIBLE);
            // Role type 3 shows the owner title, 2 the admin title and 1 the member title. Any
            // other value keeps the text the recycled view already held.
            switch (user.getRoleType()) {
            case 3:
                holder.title.setText(ResourceIds2.school_list_member_owner);
                break;
            case 2:
                holder.title.setText(ResourceIds2.school_list_member_admin);
                break;
            case 1:
                holder.title.setText(ResourceIds2.school_list_member);
            default:
                break;
            }
        } else {
            holder.title.setVisibility(View.GONE);
        }
        
        // The manage icon shows only for members ranked strictly below the viewer. With admin set,
        // it also needs manageRole 3 or 2; without admin, any higher role is enough. Example: with
        // manageRole 2, a member of role 1 shows the icon and a member of role 2 hides it.
        if (manageRole > user.getRoleType()) {
            if (admin) {
                if (manageRole == 3) {
                    holder.manage.setVisibility(View.VISIBLE);
                } else if (manageRole == 2) {
                    holder.manage.setVisibility(View.VISIBLE);
                } else {
                    holder.manage.setVisibility(View.GONE);
                }
            } else {
                holder.manage.setVisibility(View.VISIBLE);
            }
        } else {
            // GONE is set explicitly because a recycled view may still show the icon from an
            // earlier row.
            holder.manage.setVisibility(View.GONE);
        }
        holder.nameView.setText(user.getNickName());
        holder.groupNoView.setText(""+user.getJoinedGroupCount());
        holder.activityNoView.setText(""+user.getFollowedGroupCount());
        holder.schoolView.setText(user.getSchoolName());
        // Codes 0, 1 and 2 select male on blue, female on red and unknown on grey. Any other value
        // leaves the recycled view's previous badge unchanged.
        gender = user.getGender();
        switch (gender) {
        case 0:
            holder.sex.setImageDrawable(context.getResources().getDrawable(DrawableIds.sex_man));
            holder.sex.setBackgroundColor(context.getResources().getColor(ColorResources.user_profile_blue));
            break;
        case 1:
            holder.sex.setImageDrawable(context.getResources().getDrawable(DrawableIds.sex_woman));
            holder.sex.setBackgroundColor(context.getResources().getColor(ColorResources.user_profile_red));
            break;
        case 2:
            holder.sex.setImageDrawable(context.getResources().getDrawable(DrawableIds.sex_unknown));
            holder.sex.setBackgroundColor(context.getResources().getColor(ColorResources.user_profile_grey));
            break;
        }
        // Listeners are recreated on every bind, so a recycled row never keeps a listener bound to
        // a previous user.
        holder.avatar.setClickable(true);
        holder.avatar.setOnClickListener(new AvatarClickListener2(this, user));
        holder.manage.setOnClickListener(new ManageClickListener(this, holder, user));
        holder.itemLayout.setOnClickListener(new ProfileClickListener(this, user));
        
        return convertView;
    }

}
