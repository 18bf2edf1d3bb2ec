/*
 * Lists coin assignment records, one row per TXRecord. Each row shows the amount, assignor,
 * assignee, date, comment and a thumbnail. Rows are bound through a CoinHistoryViewHolder kept in
 * the row's tag. Each thumbnail gets an ImagePreviewClickListener for its record, and that
 * listener reads this adapter's context to start the previewer.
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
import com.cyvitec.model.TXRecord;
import com.cyvitec.util.AppUtils;
import com.cyvitec.image.ImageLoader;

import java.util.ArrayList;

public class CoinHistoryAdapter extends BaseAdapter{

	private ImageLoader imageLoader;
	ArrayList<TXRecord> records;
	/**
	 * Package-visible so ImagePreviewClickListener can start activities with it.
	 */
	Context context;
	private LayoutInflater inflater;
	
	public CoinHistoryAdapter(Context context){
		
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(this.context);
		records = new ArrayList<TXRecord>();
	}
	
	public ArrayList<TXRecord> getRecords() {
		
		return records;
	}

	/**
	 * Replaces the list reference without calling notifyDataSetChanged, so the caller must refresh
	 * the view after swapping records.
	 */
	public void setRecords(ArrayList<TXRecord> records) {
		
		this.records = records;
	}

	@Override
	public int getCount() {
		
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		TXRecord record = records.get(position);
		
		CoinHistoryViewHolder holder;
		// Inflates and looks up the child views once per new row. Recycled rows reuse the holder
		// stored in their tag.
		if(convertView == null){
			convertView = inflater.inflate(LayoutIds.layout_assign_coin_history_listitem, null);
			holder = new CoinHistoryViewHolder(this);
			holder.amount = (TextView) convertView.findViewById(ResourceIds.assign_number);
			holder.headerImage = (ImageView) convertView.findViewById(ResourceIds.headerImg);
			holder.assigneeName = (TextView) convertView.findViewById(ResourceIds.assign_name);
			holder.time = (TextView) convertView.findViewById(ResourceIds.time);
			holder.assignorName = (TextView) convertView.findViewById(ResourceIds.assign_from);
			holder.comment = (TextView) convertView.findViewById(ResourceIds.mark);
			convertView.setTag(holder);
		}else{
			holder = (CoinHistoryViewHolder) convertView.getTag();
		}
		// Passing 0 for both sizes leaves the target size to ImageLoader instead of the view's
		// measurements.
		imageLoader.displayWithSize(holder.headerImage, record.getThumbnailId(), DrawableIds.contact_friend_default_icon, 0, 0);
		// Concatenating with an empty string turns the numeric amount into text, so it is not
		// treated as a resource id.
		holder.amount.setText("" + record.getAmount());
		holder.assigneeName.setText(record.getAssigneeName());
		// Only the date part of the occur time is shown.
		holder.time.setText(AppUtils.getDatePart(record.getOccurTime()));
		holder.assignorName.setText(record.getAssignorName());
		holder.comment.setText(record.getComment());
		// A new listener is set on every bind, so a recycled row opens the record it now shows
		// rather than an earlier one.
		holder.headerImage.setOnClickListener(new ImagePreviewClickListener(this, record));
		return convertView;
	}

}
