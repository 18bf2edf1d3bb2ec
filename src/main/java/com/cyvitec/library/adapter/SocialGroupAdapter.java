/*
 * Shows social groups as rows with a photo, name, member counts, school and description, plus an
 * option bar unless the adapter is compact. getView caches row views in a GroupViewHolder and
 * decodes each group's Base64 detail JSON to find its first photo. When a photo exists, it
 * attaches a PhotoClickListener. An OptionViewListener stores a tapped favorite button in
 * favoriteView, and enableFavoriteClick makes that button clickable again.
 */
package com.cyvitec.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.resources.DimenResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.library.view.TXSocialGroupOptionView;
import com.cyvitec.model.TXDetail;
import com.cyvitec.model.TXGroup;
import com.cyvitec.common.CommonUtils;
import com.cyvitec.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SocialGroupAdapter extends BaseAdapter {
    private com.cyvitec.image.ImageLoader imageLoader;
    /**
     * setGroupsAndRefresh and appendGroups replace null with an empty list, so this never stays
     * null.
     */
    private List<TXGroup> groups = new ArrayList<TXGroup>();

    /**
     * Set only by the constructors, so every row of one adapter takes the same branch in getView.
     */
    private boolean compact = false;//是否紧凑模式显示

    /**
     * Pixel size from the dimension resource, truncated to int and used as both width and height
     * of the loaded photo.
     */
    private int photoSize;
    
    /**
     * Last favorite button clicked in any row, set by OptionViewListener; null until the first
     * such click.
     */
    LinearLayout favoriteView = null;
    Context context;

    public TXGroup getGroup(int position) {
        return groups.get(position);
    }

    /**
     * Does nothing until a favorite button has been clicked.
     */
    public void enableFavoriteClick() {
    	if(null!=favoriteView){
    		favoriteView.setClickable(true);
    	}
    }
    
    public SocialGroupAdapter(Context context) {
        imageLoader = new com.cyvitec.image.ImageLoader(context);
        this.context = context;
        photoSize = (int)context.getResources().getDimension(DimenResources.social_group_item_photo);
        compact = false;
    }

    public SocialGroupAdapter(Context context, boolean compact) {
        imageLoader = new com.cyvitec.image.ImageLoader(context);
        this.context = context;
        photoSize = (int)context.getResources().getDimension(DimenResources.social_group_item_photo);
        this.compact = compact;
    }
    
    public void setGroups(List<TXGroup> groups) {
        setGroupsAndRefresh(groups, true);
    }

    /**
     * Keeps the caller's list object, and null becomes an empty list. With refresh false, the
     * caller must call notifyDataSetChanged later.
     */
    public void setGroupsAndRefresh(List<TXGroup> groups, boolean refresh) {
        this.groups = groups;
        if (this.groups == null) {
            this.groups = new ArrayList<TXGroup>();
        }

        if (refresh) {
            notifyDataSetChanged();
        }
    }
    
    public List<TXGroup> getGroups() {
        return groups;
    }

    /**
     * Adds into the same list object that setGroups received, and does not refresh the view.
     */
    public void appendGroups(List<TXGroup> groups) {
        if (this.groups == null) {
            this.groups = new ArrayList<TXGroup>();
        }

        this.groups.addAll(groups);
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return getGroup(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    /**
     * 为每个list item，绑定上相应的view，并返回
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TXGroup group = groups.get(position);
        GroupViewHolder viewholder;
        // Inflates and caches the child views once; a recycled view brings its holder back through
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutIds.layout_social_group_list_item, null);
            viewholder = new GroupViewHolder(this);

            viewholder.photo = (ImageView) convertView.findViewById(ResourceIds.social_group_item_photo);
            viewholder.nameView = (TextView) convertView.findViewById(ResourceIds.social_group_item_name);
            viewholder.membersView = (TextView) convertView.findViewById(ResourceIds.social_group_item_members);
            viewholder.schoolView = (TextView) convertView.findViewById(ResourceIds.social_group_item_school);
            viewholder.descriptionView = (TextView) convertView.findViewById(ResourceIds.social_group_item_description);

            viewholder.options = (TXSocialGroupOptionView) convertView.findViewById(ResourceIds.social_group_options);
            viewholder.topLine = (TextView) convertView.findViewById(ResourceIds.social_group_topline);
            viewholder.optionsTopLine = (TextView)convertView.findViewById(ResourceIds.social_group_options_topline);
            
            convertView.setTag(viewholder);
        } else {
            viewholder = (GroupViewHolder)convertView.getTag();
        }

        // Compact rows hide the top line and the option bar. Otherwise a new OptionViewListener is
        // attached on every bind.
        if (this.compact) {
            viewholder.topLine.setVisibility(View.GONE);
            viewholder.options.setVisibility(View.GONE);
            viewholder.optionsTopLine.setVisibility(View.GONE);
        } else {
            viewholder.options.setListener(new OptionViewListener(this));
        }
        
        // The detail is decoded and parsed on every bind, with nothing cached. A null result, or a
        // missing or empty photo list, falls back to the default icon.
        TXDetail detail = CommonUtils.parseJson(CommonUtils.decodeBase64String(group.getDetailJson()), TXDetail.class);
        
        if (detail != null && detail.getPhotos()!=null && detail.getPhotos().size()>0) {
            imageLoader.displayWithSize(viewholder.photo, detail.getPhotos().get(0).getAvatarThumbnailId(), DrawableIds.group_default_icon, photoSize, photoSize);
            viewholder.photo.setClickable(true);
            viewholder.photo.setOnClickListener(new PhotoClickListener(this, detail));
        }else {
            //--默认显示图片
            viewholder.photo.setImageResource(DrawableIds.group_default_icon);
            // A recycled photo view may still hold a listener from another group; turning
            // clickability off stops taps from being handled as clicks.
            viewholder.photo.setClickable(false);
        }
        
        // The format string receives the member count first, then the pending request count.
        String memberText = String.format(context.getResources().getString(ResourceIds2.social_group_member_text), group.getMemberCount(), group.getMemberRequestCount());
        viewholder.membersView.setText(memberText);
        viewholder.nameView.setText(group.getName());
        viewholder.schoolView.setText(group.getSchool());
        viewholder.descriptionView.setText(AppUtils.normalizeLineBreaks(group.getDescription()));
        // The option view is rebound to this group on every call, compact or not.
        viewholder.options.setGroup(group);
        return convertView;
    }

};
