/*
 * Lists the user's schools, one row per TXSchool. Each row shows a thumbnail, name, description, a
 * default label and an unread badge. Rows are bound through a SchoolViewHolder kept in the row's
 * tag. The school list is null until setSchools is called, and getCount treats that as empty.
 */
package com.cyvitec.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.model.TXSchool;
import com.cyvitec.util.AppUtils;
import com.cyvitec.image.ImageLoader;

import java.util.List;

public class SchoolListAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	/**
	 * Held by reference from setSchools, and null before the first call.
	 */
	private List<TXSchool> schools;
	private Context context;
	private ImageLoader imageLoader;

	public SchoolListAdapter(Context context){

		this.context = context;
		inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader(context);
	}

	public List<TXSchool> getSchools(){

		return schools;
	}

	/**
	 * No notifyDataSetChanged here, so the caller refreshes the view.
	 */
	public void setSchools(List<TXSchool> schools){

		this.schools = schools;
	}

	@Override
	public int getCount(){

		// A null list reports zero rows, so getView and getItem are never asked for a position.
		return schools == null ? 0 : schools.size();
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

		SchoolViewHolder holder;
		// A new row is inflated and its views are looked up once. Recycled rows reuse the holder
		// from their tag.
		if(convertView == null){
			convertView = inflater.inflate(LayoutIds.layout_my_schoollist_listitem, null);
			holder = new SchoolViewHolder();
			holder.photo = (ImageView) convertView.findViewById(ResourceIds.my_school_item_photo);
			holder.name = (TextView) convertView.findViewById(ResourceIds.my_school_item_name);
			holder.description = (TextView) convertView.findViewById(ResourceIds.my_school_item_description);
			holder.defaultLabel = (TextView) convertView.findViewById(ResourceIds.my_school_item_default);
			holder.newCountText = (TextView) convertView.findViewById(ResourceIds.my_school_new_count);
			convertView.setTag(holder);
		}else{
			holder = (SchoolViewHolder) convertView.getTag();
		}
		TXSchool school = schools.get(position);
		if(school.isDefault){
			holder.defaultLabel.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE rather than GONE keeps the label's space, so the row layout does not shift
			// between default and other schools.
			holder.defaultLabel.setVisibility(View.INVISIBLE);
		}
		// The view's measured size is 0 before layout, as on a freshly inflated row.
		imageLoader.displayWithSize(holder.photo, school.thumbnailId, DrawableIds.default_school_image, holder.photo.getWidth(), holder.photo.getHeight());
		holder.name.setText(school.schoolName);
		// The description has its line breaks normalized by AppUtils before display.
		holder.description.setText(AppUtils.normalizeLineBreaks(school.schoolDesc));
		int newCount = school.newCount;
		if(holder.newCountText != null){
			// Zero or negative hides the badge. For example, 42 shows "42" and 100 shows "99+".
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

		return convertView;
	}

}
