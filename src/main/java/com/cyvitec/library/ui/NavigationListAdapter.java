/*
 * Adapter for the owner's content list that keeps its own copy of the items, sorted by
 * ItemNameComparator unless the first item is a TXSchool. It wraps each row in a letter header
 * over a content area, and the content view comes from owner.adapter.getView, given the item's
 * index in owner.items. While owner.searchActive is true, two fixed rows built by owner.adapter
 * with positions -1 and -2 come first, and every later position shifts down by two.
 */
package com.cyvitec.library.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.model.TXBaseItem;
import com.cyvitec.model.TXSchool;
import com.cyvitec.model.TXUser;
import com.cyvitec.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class NavigationListAdapter extends BaseAdapter {
	final TXNavigationListView owner;
	List<TXBaseItem> items = new ArrayList<TXBaseItem>();

	private LayoutInflater inflater;

	NavigationListAdapter(TXNavigationListView paramTXNavigationListView,
			Context paramContext) {
		this.owner = paramTXNavigationListView;
		this.inflater = LayoutInflater.from(paramContext);
	}

	/**
	 * Linear scan for the first item whose id equals the argument; the result is an index into
	 * items, not counting the two search rows, or -1.
	 */
	public int indexOfId(int paramInt) {
		for (int j = 0; j < items.size(); j++) {
			if (items.get(j).getId() == paramInt) {
				return j;
			}
		}
		return -1;
	}

	public void setItems(List<TXBaseItem> paramList) {
		this.items.clear();
		if (paramList != null && paramList.size() != 0) {
			this.items.addAll(paramList);
			// Only the first item's class is checked, so a list starting with a TXSchool keeps the
			// order it was given.
			if ((this.items.size() > 0)
					&& (((TXBaseItem) this.items.get(0)).getClass() != TXSchool.class))
				Collections.sort(this.items, new ItemNameComparator(
						owner));
			notifyDataSetChanged();
		} else {
			notifyDataSetChanged();
		}
	}

	/**
	 * Unlike setItems, this adopts the caller's list itself, with no copy, sort or change
	 * notification.
	 */
	public void assignItems(List<TXBaseItem> paramList) {
		this.items = paramList;
	}

	@Override
	public int getCount() {
		int i = items.size();
		// For example, 5 items while searching give 7 rows.
		if (owner.searchActive.booleanValue())
			i += 2;
		return i;
	}

	@Override
	public Object getItem(int arg0) {
		// the first two rows are fixed entries, not list items
		if (owner.searchActive) {
			if (arg0 < 2)
				return null;
			arg0 -= 2;
		}
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NavigationViewHolder holder = null;
		if (convertView == null) {
			// With a null parent, the layout params on the row root in the layout file are not
			// applied.
			convertView = this.inflater.inflate(
					LayoutIds.layout_navigation_list_item,
					null);
			holder = new NavigationViewHolder(this);
			holder.header = ((TextView) convertView
					.findViewById(ResourceIds.list_header));
			holder.content = ((LinearLayout) convertView
					.findViewById(ResourceIds.list_content));
			convertView.setTag(holder);
		} else {
			holder = (NavigationViewHolder) convertView
					.getTag();
		}
		// A recycled row still holds its old content view, which must go before a new one is
		// added.
		holder.content.removeAllViews();
		if ((owner.searchActive) && (position == 0)) {
			holder.content
					.addView(owner.adapter.getView(-1, null,
							parent));
			holder.header.setVisibility(View.GONE);
			return convertView;
		}

		if ((owner.searchActive) && (position == 1)) {
			holder.content
					.addView(owner.adapter.getView(-2, null,
							parent));
			holder.header.setVisibility(View.GONE);
			return convertView;
		}

		// the first two rows are fixed entries, not list items
		if (owner.searchActive) {
			position -= 2;
		}

		int sourceIndex = owner.items.indexOf(this.items.get(position));

		TXBaseItem item = this.items.get(position);
		String firstLetter = "";
		String letter = "";
		if (item.getClass() == TXUser.class) {
			firstLetter = AppUtils.getFirstLetter(((TXUser) item)
					.getNickName());
			holder.content.addView(owner.adapter.getView(sourceIndex, null,
					parent));
			letter = owner.letterOf(firstLetter);
			String previousLetter = " ";
			if (position - 1 >= 0) {
				previousLetter = owner.letterOf(AppUtils
						.getFirstLetter(((TXUser) this.items
								.get(position - 1)).getNickName()));
			}
			// When letterListVisible is true, a header shows only at the start of each letter run:
			// letters A, A, B give headers on rows 0 and 2.
			if ((!owner.letterListVisible) || (previousLetter.equals(letter))) {
				holder.header.setVisibility(View.GONE);
			} else {
				holder.header.setVisibility(View.VISIBLE);
				holder.header.setText(letter);
			}
			return convertView;
		}

		firstLetter = AppUtils.getFirstLetter(item.getName());
		holder.content.addView(owner.adapter.getView(sourceIndex, null, parent));
		letter = owner.letterOf(firstLetter);

		String previousLetter = " ";
		if (position - 1 >= 0) {
			previousLetter = owner.letterOf(AppUtils
					.getFirstLetter(this.items
							.get(position - 1).getName()));
		}

		if ((!owner.letterListVisible) || (previousLetter.equals(letter))) {
			holder.header.setVisibility(View.GONE);
		} else {
			holder.header.setVisibility(View.VISIBLE);
			holder.header.setText(letter);
		}
		return convertView;
	}
}
