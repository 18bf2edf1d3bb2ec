/*
 * Backs a list of schools the user can switch to, one row per TXSchool. replaceSchools fills a
 * private copy of the list and refreshes the view. getView then binds each row through a
 * ChangeSchoolViewHolder kept in the row's tag: the name, a thumbnail from ImageLoader, an unread
 * badge, and a highlight background when the row's school matches the school in UserSession.
 */
package com.cyvitec.library.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.resources.ColorResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXSchool;
import com.cyvitec.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ChangeSchoolAdapter extends BaseAdapter{

	private Context context;
	private ImageLoader imageLoader;
	/**
	 * The adapter owns this list. Callers change it only through replaceSchools, so outside lists
	 * are never held by reference.
	 */
	private List<TXSchool> schools = new ArrayList<TXSchool>();

	public ChangeSchoolAdapter(Context context){

		this.context = context;
		imageLoader = new ImageLoader(context);
	}

	public void replaceSchools(List<TXSchool> schools){

		// Clearing first means a null argument leaves the adapter empty rather than keeping stale
		// rows.
		this.schools.clear();
		if(schools != null){
			this.schools.addAll(schools);
		}
		// Without this call the ListView keeps drawing the old rows and counts.
		notifyDataSetChanged();
	}

	@Override
	public int getCount(){
	
		return schools.size();
	}

	@Override
	public Object getItem(int position){
		
		return schools.get(position);
	}

	@Override
	public long getItemId(int position){
	
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){

		ChangeSchoolViewHolder holder;
		// A recycled row already carries its holder in its tag, so the view lookups only run when
		// a row is first inflated.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(LayoutIds.popup_change_school_item, null);
			holder = new ChangeSchoolViewHolder(this);
			holder.newCountText = (TextView) convertView.findViewById(ResourceIds.school_new_count);
			holder.schoolImage = (ImageView) convertView.findViewById(ResourceIds.school_image);
			holder.schoolName = (TextView) convertView.findViewById(ResourceIds.school_name);
			holder.container = (LinearLayout) convertView.findViewById(ResourceIds.container);
			convertView.setTag(holder);
		}else{
			holder = (ChangeSchoolViewHolder) convertView.getTag();
		}
		TXSchool school = schools.get(position);
		holder.schoolName.setText(school.schoolName);
		// The size comes from the ImageView's current measurements, which are 0 until the row has
		// been laid out.
		imageLoader.displayWithSize(holder.schoolImage, school.thumbnailId, DrawableIds.default_school_image, holder.schoolImage.getWidth(), holder.schoolImage.getHeight());
		int newCount = school.newCount;
		if(holder.newCountText != null){
			// Zero or negative counts hide the badge. For example, 0 hides it, 5 shows "5" and 150
			// shows "99+".
			if ((newCount == 0) || (newCount < 0)){
				holder.newCountText.setVisibility(View.GONE);
			}
			else{
				holder.newCountText.setVisibility(View.VISIBLE);
				if (newCount > 99)
				{
					holder.newCountText.setText("99+");
				}
				else
				{
					holder.newCountText.setText(newCount + "");
				}
			}
		}
		// Highlights the row of the school the session currently has selected.
		if(UserSession.getInstance().schoolId.equals(school.schoolId)){
			holder.container.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(ColorResources.neaby_titlebar_color)));
		}else{
			// Clearing the background matters because a recycled row may still carry the highlight
			// from another school.
			holder.container.setBackgroundColor(0);
		}
		return convertView;
	}

}
