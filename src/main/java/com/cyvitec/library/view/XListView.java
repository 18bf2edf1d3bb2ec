/*
 * A ListView with a header that is pulled down to refresh and a footer that is pulled up to load
 * more. onTouchEvent tracks the raw Y drag: at the top it grows the header's visible height, and
 * at the bottom it grows the footer's bottom margin. On release, passing the thresholds sets
 * refreshing or loading and calls refreshListener, then the Scroller animates the header or footer
 * back through computeScroll. Callers end the states with stopRefresh and stopLoadMore. This view
 * registers itself as the scroll listener on the superclass and forwards events to the client
 * listener stored by setOnScrollListener.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.app.resources.ResourceIds;
import com.cyvitec.common.LogUtil;

/**
 * ListView的增强控件，实现了下拉刷新，上拉加载更多
 *
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
	
	/**
	 * Values of scrollTarget; computeScroll uses it to decide whether the scroller drives the
	 * header height or the footer margin.
	 */
	private static final int PULL_FOOTER = 1;
	private static final int PULL_HEADER = 0;
	private static final int SCROLL_DURATION = 400;
	/**
	 * Footer margin in pixels beyond which the footer shows READY and a release starts loading.
	 */
	private static final int FOOTER_THRESHOLD = 50;
	/**
	 * Finger movement is divided by this; a 90 px drag moves the header by 50 px.
	 */
	private static final float OFFSET_RATIO = 1.8f;
	private float lastX, lastY, totalDeltaX, totalDeltaY;
	XListViewCallback refreshListener;
	private AbsListView.OnScrollListener scrollListener;
	private XListViewFooter footer;
	/**
	 * -1 means no gesture is being tracked; it is reset on release.
	 */
	private float lastRawY = -1;
	/**
	 * Load-more starts disabled and pull-to-refresh starts enabled.
	 */
	private boolean pullLoadEnabled, pullRefreshEnabled = true;
	private Scroller scroller;
	private int totalItemCount;
	private int scrollTarget;
	private boolean loading;
	private View extraView;
	boolean refreshing = false;
	private boolean pending = false;
	XListViewHeader header;
	private boolean extraViewEnabled = false;
	private int extraViewPosition = 0;
	private int lastScrollY = 0;
	private TextView headerTime;
	/**
	 * Header height above which a release starts a refresh; it starts at 0.
	 */
	int readyHeight;
	
	RelativeLayout headerContent;
	private android.view.View.OnClickListener footerClickListener = new XListViewLoadMoreClickListener(this);

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	/**
	 * Adds the drag to the header height. The READY or NORMAL state changes only when refresh is
	 * enabled and no refresh is running. setSelection(0) keeps the list pinned to the top while
	 * pulling.
	 */
	void moveHeader (float deltaY) {
		header.setVisibleHeight((int) deltaY + header.getVisibleHeight());
		if (pullRefreshEnabled && !refreshing) {
			if (header.getVisibleHeight() > readyHeight)
				header.setState(XListViewHeader.STATE_READY);
			else
				header.setState(XListViewHeader.STATE_NORMAL);
		}
		setSelection(0);
	}

	private void init(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		// Registered on the superclass because this class's own setOnScrollListener only stores
		// the client listener.
		super.setOnScrollListener(this);
		header = new XListViewHeader(context);
		headerContent = (RelativeLayout) header.findViewById(ResourceIds.xlistview_header_content);
		headerTime = (TextView) header.findViewById(ResourceIds.xlistview_header_time);
		addHeaderView(header);
		footer = new XListViewFooter(context);
		addFooterView(footer);
		header.getViewTreeObserver().addOnGlobalLayoutListener(new XListViewHeightListener(this));
	}

	/**
	 * Does nothing while loading or while load-more is disabled; otherwise the footer turns READY
	 * once the new margin passes 50.
	 */
	private void moveFooter (float deltaY) {
		if (pullLoadEnabled && !loading) {
			int height = footer.getBottomMargin() + (int)deltaY;
			if (height > FOOTER_THRESHOLD) {
				if (pullLoadEnabled)
					footer.setState(XListViewFooter.STATE_READY);
			} else {
				footer.setState(XListViewFooter.STATE_NORMAL);
			}
			footer.setBottomMargin(height);
		}
	}

	private void notifyScroll () {
		if (scrollListener instanceof OnListScrollListener)
			((OnListScrollListener) scrollListener).onListScroll(this);
	}

	/**
	 * While refreshing, the header shrinks to readyHeight so the loading row stays visible;
	 * otherwise it collapses to 0. Example: height 180, readyHeight 120, refreshing: the scroll
	 * goes from 180 by -60 over 400 ms.
	 */
	private void resetHeader () {
		int height = header.getVisibleHeight();
		if (height == 0 || (refreshing && height <= readyHeight)) // nothing to reset
			return;
		
		int finalHeight = 0;
		if (refreshing && height > readyHeight)
			finalHeight = readyHeight;
		
		scrollTarget = PULL_HEADER;
		scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	private void resetFooter () {
		int bottomMargin = footer.getBottomMargin();
		if (bottomMargin > 0) {
			scrollTarget = PULL_FOOTER;
			scroller.startScroll(0, bottomMargin, 0, -bottomMargin,
					SCROLL_DURATION);
			invalidate();
		}
	}

	final void startLoadMore() {
		loading = true;
		footer.setState(XListViewFooter.STATE_LOADING);
		if (refreshListener != null)
			refreshListener.onLoadMore();
	}
	
	public int getHeaderCount(){
		return this.getHeaderViewsCount();
	}
	
	/**
	 * extraViewPosition is the list index of the added header; onScroll shows extraView once the
	 * first visible item reaches that index.
	 */
	public void setExtraView(View headerView, View extraView){
		this.extraView = extraView;
		this.extraViewEnabled = true;
		this.addHeaderView(headerView);
		this.extraViewPosition = this.getHeaderViewsCount() - 1;
	}
	
	public void setRefreshListener(XListViewCallback listener){
		this.refreshListener = listener;
	}
	

	/**
	 * null则为取消
	 * @param result
	 */
	public void setLoadMoreResult(Integer result){
		// Null hides the footer and disables load-more. Otherwise load-more is enabled only when
		// the adapter has 20 or more items; with no adapter the flag keeps its old value.
		if(result == null){
			footer.hideContent();
			this.pullLoadEnabled = false;
		}else{
			footer.showContent();
			footer.setHintText(result);
			if(this.getAdapter() != null){
				if(this.getAdapter().getCount() >= 20){
					this.pullLoadEnabled = true;
					footer.setOnClickListener(footerClickListener);
				}else{
					footer.setOnClickListener(null);
					this.pullLoadEnabled = false;
				}
			}
		}
	}
	
	public void setHeaderTime(String time){
		this.headerTime.setText(time);
	}
	
	public void setPullRefreshEnabled(boolean enabled) {
		this.pullRefreshEnabled = enabled;
		if (!pullRefreshEnabled)
			headerContent.setVisibility(INVISIBLE);
		else
			headerContent.setVisibility(VISIBLE);
	}
	
	@Override
	public void addHeaderView(View v) {
		super.addHeaderView(v);
		// Every header view gets a click listener, including the pull header added in init.
		v.setOnClickListener(new XListViewEmptyClickListener(this));
	}
	

	/**
	 * Clears the flag first so resetHeader collapses the header fully instead of to readyHeight.
	 */
	public void stopRefresh () {
		if (refreshing) {
			refreshing = false;
			resetHeader();
		}
	}

	public void setPullLoadEnabled(boolean enabled){
		this.pullLoadEnabled = enabled;
		if (!pullLoadEnabled){
			footer.hideContent();
			footer.setOnClickListener(null);	
		}else {
			loading = false;
			footer.showContent();
			footer.setState(XListViewFooter.STATE_NORMAL);
			footer.setOnClickListener(footerClickListener);
		}
	}

	public void stopLoadMore () {
		if (loading) {
			loading = false;
			footer.setState(XListViewFooter.STATE_NORMAL);
		}
	}

	@Override
	public void computeScroll() {
		// While the scroller runs, its current Y drives whichever part scrollTarget names, and the
		// next frame is requested.
		if (scroller.computeScrollOffset()) {
			if (scrollTarget == PULL_HEADER)
				header.setVisibleHeight(scroller.getCurrY());
			else
				footer.setBottomMargin(scroller.getCurrY());
			
			postInvalidate();
			notifyScroll();
		}

		super.computeScroll();
	}

	/**
	 * If the header is already showing, it is collapsed first; the refresh itself is posted to run
	 * after the current message.
	 */
	public void startRefresh () {
		if (pullRefreshEnabled) {
			if (header.getVisibleHeight() != 0)
				stopRefresh();
			
			new Handler().post(new XListViewRefreshRunnable(this));
		}
	}
	
	/**
	 * Inflates a fresh view for every item with no convertView and measures it unconstrained, so
	 * the cost grows with the item count. Exceptions during measuring are ignored.
	 */
	public int getListContentHeight(){
		int totalHeight = 0;
		
		ListAdapter adapter = this.getAdapter();
		if (adapter != null){
			for (int index = 0; index < adapter.getCount(); index++){
				View itemView = adapter.getView(index, null, XListView.this);
				if(itemView != null){
					try{
						itemView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
					}catch(Exception ex){
						
					}
					totalHeight += itemView.getMeasuredHeight();
					LogUtil.warn("HEIGHT" + index, String.valueOf(totalHeight));
				}
			}
		}
		return totalHeight;
	}
	
	public int getScrolledHeight(){
		int realScrollRange = this.computeVerticalScrollRange();
		if(realScrollRange != 0){
			int scrollOffset = this.computeVerticalScrollOffset();
			int listContentHeight = getListContentHeight();
			// Scales the scroll offset onto the content height. Example: content 2000, offset 30
			// and range 300 give 200; the long product avoids int overflow.
			return (int) ((long) listContentHeight * scrollOffset / realScrollRange);
		}else{
			return realScrollRange;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			totalDeltaX = 0;
			totalDeltaY = 0;
			lastX = e.getX();
			lastY = e.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float x = e.getX();
			final float y = e.getY();
			final float dx = x - lastX;
			final float dy = y - lastY;
			// Accumulates absolute movement since ACTION_DOWN, so a gesture that is mostly
			// horizontal is never intercepted and stays with the child.
			totalDeltaX += Math.abs(dx);
			totalDeltaY += Math.abs(dy);
			lastX = x;
			lastY = y;
			if (totalDeltaX > totalDeltaY)
				return false;
			
			break;
		default:
			break;
		}
		
		return super.onInterceptTouchEvent(e);
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.totalItemCount = totalItemCount;
		
		
		if (scrollListener != null)
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		
		if(extraViewEnabled && extraView != null){
			if(firstVisibleItem >= extraViewPosition){
				extraView.setVisibility(VISIBLE);
			}else{
				extraView.setVisibility(GONE);
			}
		}
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null)
			scrollListener.onScrollStateChanged(view, scrollState);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastRawY == -1)
			lastRawY = ev.getRawY();
		
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastRawY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float rawY = ev.getRawY();
			final float _deltaY = rawY - lastRawY;
			lastRawY = rawY;
			// The header branch takes priority; the footer moves only when the last item is
			// visible and the header branch did not apply.
			if (getFirstVisiblePosition() == 0 &&
					(header.getVisibleHeight() > 0 || _deltaY > 0))
				{
					moveHeader(_deltaY / OFFSET_RATIO);
					notifyScroll();
			} else if (getLastVisiblePosition() == totalItemCount - 1 &&
					(footer.getBottomMargin() > 0 || _deltaY < 0))
				moveFooter(-_deltaY / OFFSET_RATIO);
			break;
		default:
			// Covers ACTION_UP, ACTION_CANCEL and every other action; these end the gesture and
			// decide whether to refresh or load.
			lastRawY = -1; // reset
			if (getFirstVisiblePosition() == 0) {
				// invoke refresh
				if (pullRefreshEnabled && header.getVisibleHeight() > readyHeight) {
					refreshing = true;
					header.setState(XListViewHeader.STATE_LOADING);
					if (refreshListener != null)
						refreshListener.onRefresh();
				}
				resetHeader();
			} else if (getLastVisiblePosition() == totalItemCount - 1) {
				// invoke load more.
				if (pullLoadEnabled && footer.getBottomMargin() > FOOTER_THRESHOLD && !loading) {
					startLoadMore();
				}
				resetFooter();
			}
			break;
		}
		
		return super.onTouchEvent(ev);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		this.scrollListener = l;
	}
}
