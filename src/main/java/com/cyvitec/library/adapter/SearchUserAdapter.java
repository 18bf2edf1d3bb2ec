/*
 * Shows user search results with name, signature, gender badge, age and avatar, and in
 * multi-select mode adds a checkbox to each row. Users passed to markExisting show a checked,
 * disabled box. Other boxes mirror selectedInfos and report changes through
 * UserCheckChangeListener, which keeps selectedInfos and selectedUsers in step and tells the
 * SelectionCountListener the new count. Callers read the choice back through getSelectedInfos or
 * getSelectedUsers.
 */
package com.cyvitec.library.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.resources.ColorResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.model.TXGroupAddMemberUserInfo;
import com.cyvitec.model.TXUser;
import com.cyvitec.common.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SearchUserAdapter extends BaseAdapter {
    
    /**
     * Rows in display order; each checkbox tag holds an index into this list.
     */
    ArrayList<TXUser> searchResults = new ArrayList<TXUser>();//相应的联系人搜索结果集
    
    private com.cyvitec.image.ImageLoader imageLoader;  //图片加载器
    /**
     * Fixed at construction. When it is false, getView leaves the row checkbox untouched.
     */
    private boolean multiSelect = false;
    /**
     * Users who cannot be selected, keyed by user id for the lookup in getView.
     */
    private SparseArray<TXUser> existingIds = new SparseArray<TXUser>();
    /**
     * Selected users keyed by the id as a string, so each id is stored once; getView uses it to
     * restore checkbox state.
     */
    Map<String, TXGroupAddMemberUserInfo> selectedInfos = new HashMap<String, TXGroupAddMemberUserInfo>();
    /**
     * Selected users in the order they were checked; its size is the count passed to the listener.
     */
    ArrayList<TXUser> selectedUsers = new ArrayList<TXUser>();
    SelectionCountListener selectionListener;
	/**
	 * Only stored and returned by this class.
	 */
	private ArrayList<TXUser> filteredUsers;
    
    
    public SearchUserAdapter(Context context) {
      imageLoader = new com.cyvitec.image.ImageLoader(context);
    }
    
    public SearchUserAdapter(Context context, boolean multiSelect) {
        imageLoader = new com.cyvitec.image.ImageLoader(context);
        this.multiSelect = multiSelect;
      }
    
    public TXUser getUser(int position) {
        return searchResults.get(position);
    }
    
    public ArrayList<TXUser> getSearchResults() {
        return searchResults;
    }    
    public void setImageLoader(com.cyvitec.image.ImageLoader imageloader) {
        imageLoader = imageloader;
    }
    
    public void setSelectionListener(SelectionCountListener lis) {
        selectionListener = lis;
    }
    
    public void addUser(TXUser user) {
        searchResults.add(user);
    }
    /**
     * Copies the items into the existing list rather than keeping the caller's list, and null
     * leaves the list empty. The view is not refreshed.
     */
    public void setSearchResults(ArrayList<TXUser> list) {
        searchResults.clear();
        if (list!=null)
            searchResults.addAll(list);
    }
    
    public SelectionCountListener getSelectionListener() {
        return selectionListener;
    }
    /**
     * Ids are only added and never removed here, so repeated calls accumulate.
     */
    public void markExisting(ArrayList<TXUser> users) {
        for (TXUser user:users) {
            existingIds.put(user.getId(), user);
        }
    }
    

    public ArrayList<TXUser> getFilteredUsers() {
		return filteredUsers;
	}

	public void setFilteredUsers(ArrayList<TXUser> filteredUsers) {
		this.filteredUsers = filteredUsers;
	}
	
	public com.cyvitec.image.ImageLoader getImageLoader() {
		return imageLoader;
	}


	/**
	 * Appends without refreshing the view, the same as addUser.
	 */
	public void addAllUsers(ArrayList<TXUser> rs) {
		searchResults.addAll(rs);
	}
	
	/**
	 * Returns a new list whose order follows HashMap iteration, not the order of selection.
	 */
	public ArrayList<TXGroupAddMemberUserInfo> getSelectedInfos() {
	    ArrayList<TXGroupAddMemberUserInfo> infos = new ArrayList<TXGroupAddMemberUserInfo>();
	    for (Map.Entry<String, TXGroupAddMemberUserInfo> entry : this.selectedInfos.entrySet()) {
	        infos.add(entry.getValue());
	    }
	    return infos;
	}
	
	/**
	 * Returns the live list, so changes made by the caller alter the count reported later.
	 */
	public ArrayList<TXUser> getSelectedUsers() {
	    return this.selectedUsers;
	}

	@Override
	public int getCount() {
		return searchResults.size();
	}

	@Override
	public Object getItem(int position) {
		return getUser(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//为每个list item，绑定上相应的view，并返回
		if (convertView == null)
            convertView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.layout_search_user_list_item, parent,false);
        final TXUser user = searchResults.get(position); //获取相应的用户的信息
        TextView nickName = (TextView)convertView.findViewById(ResourceIds.searchResultUserNameTextView);
        nickName.setText(user.getNickName());
        // The position tag lets the change listener map the box back to its search result.
        if (this.multiSelect) {
            CheckBox checkbox = (CheckBox) convertView.findViewById(ResourceIds.searchUserPortraitCheckbox);
            checkbox.setTag(position);
            checkbox.setVisibility(View.VISIBLE);
            // indexOfKey is negative when the id is absent, which means the user is selectable.
            // The checked state is restored from selectedInfos because the box may come from
            // another row.
            if (this.existingIds.indexOfKey(searchResults.get(position).getId())<0) {
                checkbox.setEnabled(true);
                checkbox.setChecked(this.selectedInfos.containsKey(""+searchResults.get(position).getId()));
                checkbox.setOnClickListener(new UserCheckClickListener(this));
                checkbox.setOnCheckedChangeListener(new UserCheckChangeListener(this));
            } else {
                // Existing users appear selected but cannot be toggled.
                checkbox.setChecked(true);
                checkbox.setEnabled(false);
            }
        }
        TextView signature = (TextView)convertView.findViewById(ResourceIds.searchResultUserSignatureTextView);
        // The signature line is hidden when CommonUtils.isEmpty reports it empty. Otherwise it is
        // made visible again, because the view may be recycled.
        if (CommonUtils.isEmpty(user.getSignature())) {
            signature.setVisibility(View.GONE);
        } else {
            signature.setVisibility(View.VISIBLE);
            signature.setText(user.getSignature());
        }
        LinearLayout ln = (LinearLayout)convertView.findViewById(ResourceIds.searchResultUserLinearLayout1); 
        int gender = user.getGender();
        ImageView genderImageView =(ImageView)convertView.findViewById(ResourceIds.searchResultUserGenderImageView);
        // 1 selects female on red, 0 male on blue and 2 unknown on grey. Other values keep the
        // recycled row's badge.
        switch (gender) {
        case 1:
            genderImageView.setImageResource(DrawableIds.gender_female);
            ln.setBackgroundColor(convertView.getResources().getColor(ColorResources.user_profile_red));
            break;
            case 0:
            genderImageView.setImageResource(DrawableIds.gender_male);
            ln.setBackgroundColor(convertView.getResources().getColor(ColorResources.user_profile_blue));
            break;
        case 2:
            genderImageView.setImageResource(DrawableIds.gender_unknown);
            ln.setBackgroundColor(convertView.getResources().getColor(ColorResources.user_profile_grey));

        default:
            break;
        }
        TextView age = (TextView)convertView.findViewById(ResourceIds.searchResultUserAgeTextView);
        long userAge = user.getAge();
        // An age of 0 is shown as blank text rather than "0".
        age.setText(userAge!=0?String.valueOf(userAge):"");
        ImageView imageView = (ImageView) convertView.findViewById(ResourceIds.searchUserPortraitImageView);
        this.imageLoader.displayWithSize(imageView, user.getAvatarThumbnailId(), DrawableIds.contact_friend_default_icon, 0, 0);
        return convertView;
	}

}
