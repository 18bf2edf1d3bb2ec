/*
 * Builds a horizontal row of text tabs, separated by thin vertical lines, inside an inflated
 * layout, with an indicator view that sits under the selected tab. setTabs must run before the
 * first measure: it looks up the tab row, the indicator and its container, then creates one item
 * per title. On the first measure after setTabs, each tab's width becomes the row width divided by
 * the title count, and the indicator takes that width. Later measures reuse these sizes. selectTab
 * and moveIndicator place the indicator at index times tabWidth, and highlightTab recolors the
 * titles.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.resources.ColorResources;
import com.app.resources.DimenResources;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名称：TXTabHeaderView 类 描述：多标签选择器控件
 */
public class TXTabHeaderView extends LinearLayout {

	/**
	 * Kept from the constructor for resource lookups and for creating the tab views.
	 */
	private Context context;
	/**
	 * Set by setTabs; its length divides the row width in onMeasure.
	 */
	private String[] tabTitles;
	/**
	 * Guards the one-time size computation in onMeasure; setTabs resets it so a new set of titles
	 * gets a new tab width.
	 */
	private boolean measured = false;
	private RelativeLayout borderBox;
	/**
	 * tabWidth is both the fixed width of each item and the indicator's step per index; it stays 0
	 * until the first measure.
	 */
	private int tabWidth, tabHeight, lineHeight;
	private LinearLayout tabBox;
	private View inflatedView;
	/**
	 * Index where the indicator currently sits; moveIndicator measures its animation distance from
	 * here.
	 */
	private int currentIndex = 0;
	View borderView;
	/**
	 * Created in onMeasure, so it is null before the first measure and an unanimated moveIndicator
	 * does nothing until then.
	 */
	RelativeLayout.LayoutParams indicatorParams;
	OnTabClickListener tabSelectListener;
	/**
	 * Holds one container per title, in order, without the separator lines, so list index equals
	 * tab index while tab i is child 2i of tabBox.
	 */
	private List<LinearLayout> tabItems;

	public TXTabHeaderView(Context context) {
		super(context);
		init(context);
	}

	public TXTabHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TXTabHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Only inflates and attaches the layout at full width; the tab row and indicator are looked up
	 * later in setTabs.
	 */
	private void init(Context context) {
		this.context = context;

		// Inflate
		inflatedView = View.inflate(this.context, LayoutIds.layout_tab_header, null);

		// Setup layout parameters
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		inflatedView.setLayoutParams(params);
		this.addView(inflatedView);
	}

	/**
	 * Colors the tab at index light blue and every other tab with the default color. Returns the
	 * highlighted TextView, or null when index matches no tab, in which case all tabs get the
	 * default color.
	 */
	TextView highlightTab(int index) {
		TextView highlighted = null;
		for (int i = 0; i < tabItems.size(); i++) {
			LinearLayout textView = tabItems.get(i);
			TextView btnTab = (TextView) textView.getChildAt(0);
			if (i == index) {
				btnTab.setTextColor(context.getResources().getColor(ColorResources.lightblue));
				highlighted = btnTab;
			} else {
				btnTab.setTextColor(context.getResources().getColor(ColorResources.tabheader_text));
			}
		}
		return highlighted;
	}

	/**
	 * Returns null when tabs were never built or index lies outside 0..size-1, because the loop
	 * only matches valid positions.
	 */
	private LinearLayout getTabItem(int index) {
		if (tabItems != null) {
			for (int i = 0; i < tabItems.size(); i++) {
				if (i == index) {
					return tabItems.get(i);
				}
			}
		}
		return null;
	}

	/**
	 * Every item shares one params object, so all items get the same gravity and weight. A
	 * separator follows every tab but the last, so three titles give tab, line, tab, line, tab.
	 */
	private void buildTabs() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);

		RelativeLayout.LayoutParams line_params = new RelativeLayout.LayoutParams(Math.round(context.getResources().getDimension(DimenResources.line_width)),
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);

		tabItems = new ArrayList<LinearLayout>();
		for (int i = 0; i < tabTitles.length; i++) {
			String title = tabTitles[i];
			LinearLayout item_container = new LinearLayout(context);
			TextView btnTab = new TextView(context);
			btnTab.setTextColor(context.getResources().getColor(ColorResources.tabheader_text));
			btnTab.setText(title);
			item_container.addView(btnTab);
			params.gravity = Gravity.CENTER;
			params.weight = 1.0f;

			item_container.setOrientation(LinearLayout.VERTICAL);
			// Stores the tab's position on the item under a tag key, so a click handler can read
			// the index back from the view.
			item_container.setTag(ResourceIds2.tag_key_tabheader_item_position, i);
			item_container.setLayoutParams(params);
			item_container.setOnClickListener(itemClickListener);
			tabBox.addView(item_container);
			
			if(i != tabTitles.length -1){
				//添加竖线
				View line = new View(context);
				line.setLayoutParams(line_params);
				line.setBackgroundColor(context.getResources().getColor(ColorResources.line));
				tabBox.addView(line);
			}

			tabItems.add(item_container);
		}
	}

	private OnClickListener itemClickListener = new TabHeaderClickListener(this);

	public List<LinearLayout> getTabItems() {
		return tabItems;
	}

	/**
	 * Indices without an item are ignored; otherwise the indicator jumps without animation, then
	 * the titles are recolored.
	 */
	public void selectTab(int index) {
		LinearLayout item = getTabItem(index);
		if (item != null) {
			TextView btn = (TextView) item.getChildAt(0);
			moveIndicator(borderView, index, false);
			highlightTab(index);
		}
	}

	/**
	 * x is the absolute left margin of the target tab, and toX is the offset from the current spot
	 * that the animation uses. Example: tabWidth 120, moving from index 1 to 3 gives toX 240 and x
	 * 360.
	 */
	public void moveIndicator(View view, int currentIndex2, boolean tween) {

		int fromX = 0;
		int toX = (currentIndex2 - currentIndex) * tabWidth;
		int x = tabWidth * currentIndex2;

		// currentIndex is updated before any animation starts, so a second call made during an
		// animation measures its distance from the new index.
		currentIndex = currentIndex2;
		if (!tween) {
			// Do not apply tween animation
			if (indicatorParams != null) {
				indicatorParams.leftMargin = x;
				view.setLayoutParams(indicatorParams);
			}
		} else {
			// Apply tween animation
			TranslateAnimation animation = new TranslateAnimation(fromX, toX, 0, 0);
			animation.setInterpolator(new OvershootInterpolator());
			animation.setDuration(500);
			animation.setStartOffset(0);
			animation.setAnimationListener(new TabHeaderAnimationListener(this, view, x));
			view.startAnimation(animation);
		}
	}

	public void setOnTabSelectListener(OnTabClickListener tabSelectListener) {
		this.tabSelectListener = tabSelectListener;
	}

	/**
	 * A null title is ignored, but index must name an existing tab, because the item is used
	 * without a null check.
	 */
	public void setTabText(String title, int index) {
		if (title != null) {

			LinearLayout item = getTabItem(index);
			TextView tab = (TextView) item.getChildAt(0);
			tab.setText(title);
		}
	}

	/**
	 * The views are looked up on every call. Null titles leave the old tabs and the measured flag
	 * untouched.
	 */
	public void setTabs(String... titles) {
		this.tabTitles = titles;
		tabBox = (LinearLayout) inflatedView.findViewById(ResourceIds.btnBoxLayout);
		tabBox.setClickable(false);
		borderView = inflatedView.findViewById(ResourceIds.borderLayout);

		borderBox = (RelativeLayout) inflatedView.findViewById(ResourceIds.borderBoxLayout);
		if (titles != null) {
			tabBox.removeAllViews();
			measured = false;
			buildTabs();
		}
	}

	public OnTabClickListener getOnTabSelectListener() {
		return tabSelectListener;
	}

	/**
	 * titles[i] is applied to tab i starting from 0, so there must be no more titles than tabs.
	 */
	public void setTabTexts(String... titles) {
		if (titles != null) {
			for (int i = 0; i < titles.length; i++) {
				LinearLayout item = getTabItem(i);
				TextView tab = (TextView) item.getChildAt(0);
				tab.setText(titles[i]);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Sizes are computed on the first measure only
		if (!measured) {
			// Example: a 720 px row with 3 titles gives a tabWidth of 240.
			tabWidth = tabBox.getMeasuredWidth() / tabTitles.length;
			tabHeight = tabBox.getMeasuredHeight();
			lineHeight = (int) context.getResources().getDimension(DimenResources.line_width_2dp);

			// Generate border view params
			indicatorParams = new RelativeLayout.LayoutParams(tabWidth, lineHeight);
			// MATCH_PARENT is -1, the same value as RelativeLayout.TRUE, so this switches the rule
			// on.
			indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			borderView.setLayoutParams(indicatorParams);

			measured = true;
		}

		// Set tab layout params
		if (tabItems != null) {
			for (int i = 0; i < tabItems.size(); i++) {
				LinearLayout item = tabItems.get(i);
				TextView tab = (TextView) item.getChildAt(0);

				LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(tabWidth, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
				params1.gravity = Gravity.CENTER;
				params1.weight = 1.0f;

				item.setOrientation(LinearLayout.VERTICAL);
				item.setTag(ResourceIds2.tag_key_tabheader_item_position, i);
				item.setLayoutParams(params1);

				LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				params2.gravity = Gravity.CENTER;
				// Example: tabHeight 100, a 4 px line and a 40 px text give a top margin of (100 +
				// 4 - 40) / 2 = 32.
				params2.topMargin = (tabHeight + Math.round(context.getResources().getDimension(DimenResources.line_width_2dp)) - tab.getMeasuredHeight()) / 2;
				tab.setLayoutParams(params2);
				tab.setIncludeFontPadding(false);
			}
		}

		// Re-applies the indicator position for currentIndex without animation, then measures the
		// indicator container with this view's own specs.
		moveIndicator(borderView, currentIndex, false);
		borderBox.measure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
	}

}
