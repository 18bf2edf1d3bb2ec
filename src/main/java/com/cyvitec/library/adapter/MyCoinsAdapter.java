/*
 * Shows coin transactions, one row each with a date, a signed amount, a counterpart name and an
 * optional more icon. getCount treats a null list as empty, while getItem and getView index it
 * directly. setRecords only stores the list.
 */
package com.cyvitec.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.resources.ColorResources;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.model.TXMyCoinsRecord;
import com.cyvitec.util.AppUtils;

import java.util.List;

public class MyCoinsAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<TXMyCoinsRecord> records;

	public MyCoinsAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public List<TXMyCoinsRecord> getRecords() {
		return records;
	}

	public void setRecords(List<TXMyCoinsRecord> records) {
		this.records = records;
	}

	@Override
	public int getCount() {
		return records == null ? 0 : records.size();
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
		CoinsItemHolder holder = null;
		// Views are looked up only when a row is first inflated. Recycled rows reuse the holder
		// stored in the tag.
		if (convertView == null) {
			convertView = inflater.inflate(
					LayoutIds.layout_my_coins_listitem, null);
			holder = new CoinsItemHolder();
			holder.name = (TextView) convertView
					.findViewById(ResourceIds.my_coin_item_name);
			holder.time = (TextView) convertView
					.findViewById(ResourceIds.my_coin_item_time);
			holder.count = (TextView) convertView
					.findViewById(ResourceIds.my_coin_item_count);
			holder.more = (ImageView) convertView
					.findViewById(ResourceIds.my_coin_item_more);
			convertView.setTag(holder);
		} else {
			holder = (CoinsItemHolder) convertView.getTag();
		}
		TXMyCoinsRecord coinsRecord = records.get(position);
		// Only the date part of the occurrence time is shown.
		holder.time.setText(AppUtils.getDatePart(coinsRecord
				.getOccurTime()));
		// Coins sent to an activity count as spending and get a "-" prefix in the outgoing color.
		// All other records are income with "+": an amount of 20 shows as "-20" or "+20".
		if (coinsRecord.isToActivity()) {
			holder.count.setText("-" + coinsRecord.getAmount());
			holder.count.setTextColor(context.getResources().getColor(
					ColorResources.my_coins_out));
		} else {
			holder.count.setText("+" + coinsRecord.getAmount());
			holder.count.setTextColor(context.getResources().getColor(
					ColorResources.my_coins_in));
		}
		// The activity name takes precedence, and the assignor name is used when no activity name
		// is set.
		if (AppUtils.isEmpty(coinsRecord.getActivityName())) {
			holder.name.setText(coinsRecord.getAssignorName());
		} else {
			holder.name.setText(coinsRecord.getActivityName());
		}
		// The more icon appears only for records with an activity id. Both branches set visibility
		// because a recycled row keeps its old state.
		if (AppUtils.isEmpty(coinsRecord.getActivityId())) {
			holder.more.setVisibility(View.GONE);
		} else {
			holder.more.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

}
