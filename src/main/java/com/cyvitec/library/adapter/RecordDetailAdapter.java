/*
 * Shows a list of TXUser records with name, follow and join group counts, a gender icon, a coin
 * amount and an avatar. setRecords supplies both the list and a display type that decides the sign
 * and colour of the coin text. Until records are set, the adapter reports zero rows.
 */
package com.cyvitec.library.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.resources.ColorResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.model.TXUser;
import com.cyvitec.image.ImageLoader;

import java.util.List;

public class RecordDetailAdapter extends BaseAdapter {
    private Context context;
    private List<TXUser> records;
    private int type=0;//0 plain, 1 with "+", 2 with "-"
    private LayoutInflater inflater;
    private ImageLoader imageLoader;

    public RecordDetailAdapter(Context context) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        imageLoader = new ImageLoader(this.context);
    }

    /**
     * Returns null before setRecords has supplied a list. A position outside the list throws from
     * List.get.
     */
    public TXUser getRecord(int position){
        return records!=null? (TXUser)records.get(position):null;
    }

    public void setRecords(List<TXUser> users,int type) {
        this.records = users;
        this.type=type;
    }

    @Override
    public int getCount() {
        return records != null ? records.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordDetailHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.layout_record_detail_list_item, null);
            holder = new RecordDetailHolder(this);
            holder.nicknameText = (TextView) convertView.findViewById(ResourceIds.nicknameTxt);
            holder.schoolText = (TextView) convertView.findViewById(ResourceIds.schoolTxt);
            holder.followGroupText = (TextView) convertView.findViewById(ResourceIds.followGroupTxt);
            holder.joinGroupText = (TextView) convertView.findViewById(ResourceIds.joinGroupTxt);
            holder.sexImage = (ImageView) convertView.findViewById(ResourceIds.sexImage);
            holder.coinText = (TextView) convertView.findViewById(ResourceIds.shanbitxt);
            holder.headerImage = (ImageView) convertView.findViewById(ResourceIds.headerImg);
            convertView.setTag(holder);
        } else {
            holder = (RecordDetailHolder) convertView.getTag();
        }

        // getView is only reached for positions below getCount, so records is non-null here.
        TXUser user = (TXUser) this.records.get(position);

        holder.nicknameText.setText(user.getNickName());
        holder.followGroupText.setText(user.getFollowedGroupCount()+"");
        holder.joinGroupText.setText(user.getJoinedGroupCount()+"");
        // Both resource strings are format patterns that receive a group count through
        // String.format below.
        String jgpos=context.getResources().getString(ResourceIds2.moment_parise_list_join_group);
        String fgpos=context.getResources().getString(ResourceIds2.moment_parise_list_follow_group);
        holder.followGroupText.setText(String.format(fgpos, user.getFollowedGroupCount()));
        holder.joinGroupText.setText(String.format(jgpos, user.getJoinedGroupCount()));

        Drawable drawable = null;
        // Gender 1 gives the woman icon, 0 the man icon, and any other value, for example 2, gives
        // the unknown icon on grey.
        if (user.getGender() == 1) {
            drawable = context.getResources().getDrawable(DrawableIds.sex_woman);
            holder.sexImage.setBackgroundColor(Color.rgb(255, 51, 102));
        } else if (user.getGender() == 0) {
            drawable = context.getResources().getDrawable(DrawableIds.sex_man);
            holder.sexImage.setBackgroundColor(Color.rgb(51, 153, 255));
        }  else {
            drawable = context.getResources().getDrawable(DrawableIds.sex_unknown);
            holder.sexImage.setBackgroundColor(Color.rgb(169, 169, 169));
        }
        // Sets the drawable's bounds to its minimum size before it is handed to the ImageView.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
        holder.sexImage.setImageDrawable(drawable);

        holder.coinText.setText(user.getCoinAmount() + "");
        // With an amount of 50, type 1 shows "+50" in the incoming colour and type 2 shows "-50"
        // in the outgoing colour. Any other type leaves plain digits and keeps the text colour
        // unchanged.
        if (type==0){
            holder.coinText.setTextColor(context.getResources().getColor(ColorResources.my_coins_in));
        }else if(type==1){
            holder.coinText.setTextColor(context.getResources().getColor(ColorResources.my_coins_in));
            holder.coinText.setText("+"+holder.coinText.getText());
        }else if(type==2){
            holder.coinText.setTextColor(context.getResources().getColor(ColorResources.my_coins_out));
            holder.coinText.setText("-"+holder.coinText.getText());
        }

        imageLoader.displayWithSize(holder.headerImage, user.getAvatarThumbnailId(), DrawableIds.contact_friend_default_icon,30,30);

        return convertView;
    }

}
