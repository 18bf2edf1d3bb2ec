/*
 * Wraps a support ViewPager and a row of dot indicators inflated from one layout. setAdapter hands
 * the adapter to the pager and rebuilds one dot per page. The page change listener and the
 * auto-scroll handler are built with this view and can reach its package-private fields. Dots are
 * built and updated only while indicators are enabled, so setIndicatorEnabled(true) must come
 * before setAdapter or reload for dots to appear. startAutoScroll(true) posts one delayed message.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名称：TXViewPager 类 描述：轮播图控件
 */
public class TXViewPager extends LinearLayout {

	/**
	 * The message code and the 3000 ms delay that startAutoScroll posts to scrollHandler.
	 */
	static final int MSG_AUTO_SCROLL = 0;
	static final long AUTO_SCROLL_DELAY = 3000;
	private Context context;
	ViewPager viewPager;
	/**
	 * Created during field initialization, before init runs.
	 */
	Handler scrollHandler = new ViewPagerAutoScrollHandler(this);
	private LinearLayout indicatorLayout;
	private boolean indicatorEnabled;
	android.support.v4.view.PagerAdapter adapter;
	private List<ImageView> indicators;
	ViewPager.OnPageChangeListener pageChangeListener = new ViewPagerPageChangeListener(this);

	public TXViewPager(Context context) {
		super(context);
		init(context);
	}

	public TXViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TXViewPager(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Shows the selected drawable at position and the normal one everywhere else; a position with
	 * no dot leaves all dots normal. Does nothing while indicators are disabled.
	 */
	void updateIndicator(int position) {
		if (indicatorEnabled) {
			for (int i = 0; i < indicators.size(); i++) {
				ImageView iv_indicator = indicators.get(i);
				if (position == i)
					iv_indicator.setImageResource(DrawableIds.indicator_select);
				else
					iv_indicator.setImageResource(DrawableIds.indicator_normal);
			}
		}
	}

	private void init(Context context) {
		this.context = context;
		// Inflating with this as root attaches the layout directly to this view.
		View view = LayoutInflater.from(context).inflate(LayoutIds.layout_view_pager, this);
		viewPager = (ViewPager) view.findViewById(ResourceIds.view_pager);
		indicatorLayout = (LinearLayout) view.findViewById(ResourceIds.indicator_layout);
		viewPager.setOnPageChangeListener(pageChangeListener);
		indicators = new ArrayList<ImageView>();
	}

	/**
	 * Requires an adapter to be set. Creates one dot per page with 10 px margins on each side, so
	 * neighbouring dots are 20 px apart, and marks page 0 whatever page is current.
	 */
	public void refreshIndicators() {
		if (indicatorEnabled) {
			indicators.clear();
			indicatorLayout.removeAllViews();
			int count = adapter.getCount();
			for (int i = 0; i < count; i++) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.leftMargin = 10;
				params.rightMargin = 10;
				ImageView imageView = new ImageView(context);
				imageView.setImageResource(DrawableIds.indicator_normal);
				indicatorLayout.addView(imageView, params);
				indicators.add(imageView);
			}
			updateIndicator(0);
		}
	}

	public void setAdapter(android.support.v4.view.PagerAdapter _adapter) {

		this.adapter = _adapter;
		viewPager.setAdapter(_adapter);
		refreshIndicators();
	}

	/**
	 * Shows the adapter's current pages and rebuilds the dots for them.
	 */
	public void reload() {
		// Requires setAdapter to have been called first.
		adapter.notifyDataSetChanged();
		refreshIndicators();
	}

	/**
	 * Passing false does nothing; it does not remove a message that is already queued.
	 */
	public void startAutoScroll(boolean start) {

		// 开始自动翻页
		if (start) {
			scrollHandler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, AUTO_SCROLL_DELAY);
		}
	}

	public void setIndicatorEnabled(boolean enabled) {
		this.indicatorEnabled = enabled;
		if (enabled) {
			indicatorLayout.setVisibility(View.VISIBLE);
		} else {
			indicatorLayout.setVisibility(View.GONE);
		}
	}

}
