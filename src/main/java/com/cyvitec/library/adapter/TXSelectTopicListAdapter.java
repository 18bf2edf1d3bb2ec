package com.cyvitec.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Topic rows of the topic picker (TXSelectTopicActivity): one topic text per row
 * (layout_select_topic_listitem). No topic source exists yet, so the list starts empty.
 */
public class TXSelectTopicListAdapter extends BaseAdapter {
	private List<String> topics = new ArrayList<String>();
	private Context context;

	public TXSelectTopicListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return topics.size();
	}

	@Override
	public Object getItem(int position) {
		return topics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(LayoutIds.layout_select_topic_listitem, null);
		}

		TextView topicView = (TextView) convertView.findViewById(ResourceIds.textView);
		topicView.setText(topics.get(position));

		return convertView;
	}
}
