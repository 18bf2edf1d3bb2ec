/*
 * Handles taps on topic chips. The 'more' chip opens the topic picker for a result, and item chips
 * toggle their selection. Selected chips move to the front of itemViews and their topic joins
 * itemValues, with itemSpacing counting selections up to the indexType limit. layoutItems then
 * redraws the chips, and itemListener hears the change.
 */
package com.cyvitec.library.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.resources.DrawableIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.library.TXSelectTopicActivity;

class TopicItemClickListener implements View.OnClickListener
{
	final TXTopicView topicView;

	TopicItemClickListener(TXTopicView topicView)
	{
	    this.topicView = topicView;
	  }
	public void onClick(View view)
	{
		// The type tag is parsed from its string form, so either an Integer or a numeric String
		// works.
		int type = Integer.valueOf(view.getTag(ResourceIds.tag_txtopicview_item_type).toString()).intValue();
		if (type == this.topicView.moreType)
		{
			// The context is cast to Activity, and the result comes back with request code 0.
			Intent intent = new Intent(this.topicView.getContext(), TXSelectTopicActivity.class);
			((Activity)this.topicView.getContext()).startActivityForResult(intent, 0);
		}
		else if (type == this.topicView.itemType)
		{
			Object selectedObj = view.getTag(ResourceIds.tag_txtopicview_item_selected);
			boolean selected;
			if (selectedObj == null)
				selected = false;
			else
				selected = ((Boolean)selectedObj).booleanValue();
			int index = ((Integer)view.getTag(ResourceIds.tag_txtopicview_item_index)).intValue();
			String topic = (String)this.topicView.itemTexts.get(index);
			if (selected == true)
			{
				this.topicView.itemSpacing -=1;
				view.setTag(ResourceIds.tag_txtopicview_item_selected, Boolean.valueOf(false));
				view.setBackgroundResource(DrawableIds.txtopicview_item_bg);
				this.topicView.itemViews.remove(view);
				// The chip is inserted before itemValues shrinks, so it lands right after the
				// remaining selected chips; for example, with three selected, it goes to index 2.
				this.topicView.itemViews.add(this.topicView.itemValues.size()-1, (TextView)view);
				this.topicView.itemValues.remove(topic);
				this.topicView.layoutItems();
				if (this.topicView.itemListener != null)
					this.topicView.itemListener.onTopicDeselected(topic);
			}
			else
			{
				// At the limit, nothing changes and a tip toast is shown instead.
				if (this.topicView.itemSpacing < this.topicView.indexType)
				{
					this.topicView.itemSpacing +=1;
					this.topicView.itemValues.add(topic);
					view.setTag(ResourceIds.tag_txtopicview_item_selected, Boolean.valueOf(true));
					view.setBackgroundResource(DrawableIds.txtopicview_item_checked_bg);
					this.topicView.itemViews.remove(view);
					this.topicView.itemViews.add(0, (TextView)view);
					this.topicView.layoutItems();
					if (this.topicView.itemListener != null)
						this.topicView.itemListener.onTopicSelected(topic);
				}
				else
					Toast.makeText(this.topicView.getContext(), ResourceIds2.select_topic_tip_overmaxselectitem,1000).show();
			}
		}
	}
}
