package com.cyvitec.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXMoment;

import java.util.ArrayList;
import java.util.List;

/**
 * Topic rows of the topic picker (TXSelectTopicActivity): one topic text per row
 * (layout_select_topic_listitem). The topics are those of the user's own stored moments, newest
 * first, each once.
 */
public class TXSelectTopicListAdapter extends BaseAdapter {
	private List<String> topics = new ArrayList<String>();
	private Context context;

	public TXSelectTopicListAdapter(Context context) {
		this.context = context;
		for (TXMoment moment : TXDataManager.getInstance().getMomentsByUser(UserSession.getInstance().user.getId())) {
			if (moment.getTopics() != null) {
				for (String topic : moment.getTopics().values()) {
					if (!topics.contains(topic)) {
						topics.add(topic);
					}
				}
			}
		}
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
