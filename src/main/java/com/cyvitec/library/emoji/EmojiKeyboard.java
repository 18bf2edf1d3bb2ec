/*
 * Builds a paged emoji keyboard inside a given root view. Emojis from EmojiManager are cut into
 * pages of 23 plus a delete entry, each page is a GridView inside a ViewPager, and each page gets
 * one dot icon. A blank placeholder sits before and after the real pages, so pager position p
 * shows page p - 1; currentPage holds that shifted value for onItemClick. A tap on an emoji passes
 * its preview text to the registered EmojiClickListener, and a tap on the delete entry calls
 * onDeleteClick.
 */
package com.cyvitec.library.emoji;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class EmojiKeyboard implements AdapterView.OnItemClickListener {
	
	private List<TXEmoji> emojis = new ArrayList<TXEmoji>();
	public List<List<TXEmoji>> pages = new ArrayList<List<TXEmoji>>();
	public static final String DELETE_KEY = "emoji_delete";
	private int pageSize = 23;
	private EmojiClickListener clickListener;
	private Context context;
	private LayoutInflater inflater;
	private View rootView;
	ViewPager viewPager;
	private ArrayList<View> pageViews;
	int currentPage = 0;
	private LinearLayout indexContainer;
	ArrayList<ImageView> indexIcons;
	private List<EmojiAdapter> pageAdapters;

	public EmojiKeyboard(Context context, View rootView) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.rootView = rootView;
		this.viewPager = (ViewPager) this.rootView
				.findViewById(ResourceIds.emoji_viewpager);
		this.indexContainer = (LinearLayout) this.rootView
				.findViewById(ResourceIds.emoji_index_view);
		// Pages must exist before setupViews, which builds one grid per page.
		loadEmojis();
		setupViews();
	}

	private void setupViews() {
		buildPageViews();
		buildIndexIcons();
		setupPager();
	}
	private List<TXEmoji> buildPage(int i){
		int start = i * pageSize;
		int end = start + pageSize;
		// Clamps the last page: with 50 emojis, page 2 starts at index 46 and ends at 50, giving 4
		// entries.
		if (end > emojis.size()) {
			end = emojis.size();
		}
		List<TXEmoji> page = new ArrayList<TXEmoji>();
		page.addAll(this.emojis.subList(start, end));
		// Both branches append the delete entry, so a full page holds 24 cells and a short page
		// holds its emojis plus one.
		if (page.size() < pageSize) {
			TXEmoji e = new TXEmoji();
			e.setKey(DELETE_KEY);
			page.add(e);
		} else if (page.size() == pageSize) {
			TXEmoji e = new TXEmoji();
			e.setKey(DELETE_KEY);
			page.add(e);
		}
		return page;
	}
	private void buildPageViews(){
		this.pageViews = new ArrayList<View>();
		// Position 0 is a blank placeholder, real pages take positions 1 to pages.size(), and a
		// blank footer comes last.
		View header = new View(this.context);
		header.setBackgroundColor(0x0000000);
		this.pageViews.add(header);
		pageAdapters  = new ArrayList<EmojiAdapter>();
		for (int i = 0; i < this.pages.size(); i++) {
			GridView gv = (GridView) inflater.inflate(
					LayoutIds.layout_emoji_gridview, null);
			EmojiAdapter adapter = new EmojiAdapter(this.context,
					this.pages.get(i));
			gv.setAdapter(adapter);
			pageAdapters.add(adapter);
			gv.setOnItemClickListener(this);
			this.pageViews.add(gv);

		}
		View footer = new View(this.context);
		footer.setBackgroundColor(0x0000000);
		this.pageViews.add(footer);
	}
	private void buildIndexIcons(){
		this.indexIcons = new ArrayList<ImageView>();
		for (int i = 0; i < this.pageViews.size(); i++) {
			ImageView imageView = new ImageView(this.context);
			imageView.setBackgroundResource(DrawableIds.icon_emoji_index_nor);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			lp.leftMargin = 10;
			lp.rightMargin = 10;
			lp.width = 8;
			lp.height = 8;
			this.indexContainer.addView(imageView, lp);
			// The icons for the two placeholders stay hidden, and icon 1 starts highlighted to
			// match the first pager position.
			if (i == 0 || i == this.pageViews.size() - 1) {
				imageView.setVisibility(View.GONE);
			}
			if (i == 1) {
				imageView
						.setBackgroundResource(DrawableIds.icon_emoji_index_prs);
			}
			this.indexIcons.add(imageView);
		}
	}
	private void setupPager(){
		this.viewPager.setAdapter(new EmojiPagerAdapter(this.pageViews));
		// Pager position 1 is the first real page, which is pageAdapters index 0.
		this.viewPager.setCurrentItem(1);
		this.currentPage = 0;
		this.viewPager.setOnPageChangeListener(new EmojiPageChangeListener(this));
	}
	private void loadEmojis(){
		// Any exception while loading is swallowed, leaving whatever pages were already built.
		try {
			this.emojis = EmojiManager.getInstance().getEmojis();
			// Rounds up, so 50 emojis at 23 per page give 3 pages.
			int pagesNum = (int) Math.ceil(this.emojis.size() * 1.0f
					/ this.pageSize);
			for (int i = 0; i < pagesNum; i++) {
				this.pages.add(buildPage(i));
			}
		} catch (Exception e) {
		}
	}
	public void highlightIndex(int position) {
		// Starts at 1 so the hidden header icon is never changed.
		for (int i = 1; i < indexIcons.size(); i++) {
			if (position == i) {
				indexIcons.get(i).setBackgroundResource(
						DrawableIds.icon_emoji_index_prs);
			} else {
				indexIcons.get(i).setBackgroundResource(
						DrawableIds.icon_emoji_index_nor);
			}
		}
	}

	public void setClickListener(EmojiClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is within the current page's grid, so currentPage must equal the shown
		// pager position minus one.
		TXEmoji emoji = (TXEmoji) pageAdapters.get(currentPage).getItem(position);
		if (emoji.getKey().equals(DELETE_KEY)) {
			if (clickListener != null) {
				clickListener.onDeleteClick();
			}
		}else if (emoji.getKey() != null) {
			// The key is converted by EmojiManager.toPreviewText before the listener sees it.
			String keyString = EmojiManager.getInstance().toPreviewText(
					emoji.getKey());
			if (clickListener != null) {
				clickListener.onEmojiClick(keyString);
			}
		}
	}
}
