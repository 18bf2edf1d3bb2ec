/*
 * Lays out a title label, topic chips and a trailing "more" label by hand in a wrapping flow.
 * setItems rebuilds the children, inserting each chip just before the more label. All children
 * share one click listener and carry a type tag, and chips also carry their index. On each
 * onLayout the view records its width and resizes itself to reach from its top to the screen
 * height minus the status bar. It then calls layoutItems, which places the children row by row and
 * hides any that do not fit.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.resources.DimenResources;
import com.app.resources.DrawableIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.library.TXMainActivity;
import com.cyvitec.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名称：TXTopicView 类 描述：话题选择栏控件，用于话题显示和选择
 */
public class TXTopicView extends RelativeLayout {

	/**
	 * layoutWidth comes from onLayout; maxHeight is the screen height minus the status bar;
	 * availableHeight is maxHeight minus this view's top.
	 */
	private int layoutWidth, maxHeight, availableHeight;
	/**
	 * Used both as the outer margins and as the gaps between items and rows.
	 */
	private int paddingLeft = 0, paddingTop = 0;
	private boolean ready;
	/**
	 * These values are stored as view tags so the shared click listener can tell chips (0), the
	 * more label (1) and the title (2) apart.
	 */
	int itemType = 0, moreType = 1;
	private int titleType = 2;
	int indexType = 3;
	int itemSpacing;
	/**
	 * setItems fills itemTexts and itemViews in parallel, so position i in each refers to the same
	 * chip.
	 */
	List<String> itemTexts = new ArrayList<String>();
	List<String> itemValues = new ArrayList<String>();
	List<TextView> itemViews = new ArrayList<TextView>();
	private boolean initialized = false;
	private TextView titleView, moreView;
	OnTopicSelectListener itemListener;
	private OnClickListener clickListener = new TopicItemClickListener(this);

	public TXTopicView(Context context) {
		super(context);
		initViews();
	}

	public TXTopicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public TXTopicView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	/**
	 * Runs from the constructors and again from setItems after removeAllViews, so the title and
	 * more views are recreated each time. The title is added first and the more label last.
	 */
	private void initViews() {
		this.paddingLeft = (int) getResources().getDimension(DimenResources.txlaberview_margin_parent_left);
		this.paddingTop = (int) getResources().getDimension(DimenResources.txlaberview_margin_parent_top);
		titleView = new TextView(getContext());
		titleView.setSingleLine(true);
		titleView.setText(getContext().getResources().getString(ResourceIds2.txtopicview_title));
		titleView.setTextColor(Color.BLACK);
		titleView.setTextSize(14);
		titleView.setTag(ResourceIds.tag_txtopicview_item_type, titleType);
		titleView.setOnClickListener(clickListener);
		addView(titleView);

		moreView = new TextView(getContext());
		moreView.setSingleLine(true);
		moreView.setText(getContext().getResources().getString(ResourceIds2.txtopicview_more));
		moreView.setTextColor(Color.WHITE);
		moreView.setTextSize(12);
		moreView.setBackgroundResource(DrawableIds.txtopicview_item_bg);
		moreView.setOnClickListener(clickListener);
		moreView.setTag(ResourceIds.tag_txtopicview_item_type, moreType);
		addView(moreView);
		maxHeight = AppUtils.getScreenSize().y - TXMainActivity.statusBarHeight;
	}

	/**
	 * Index 0 is the title, whose width is the view width minus both paddings, so it fills its own
	 * row and the first chip wraps below it.
	 */
	final void layoutItems() {
		int nextX = paddingLeft;
		int nextY = paddingTop;
		availableHeight = ((View) getParent()).getHeight() - getTop();
		availableHeight = maxHeight - getTop();
		int width = 0, height = 0;
		for (int index = 0; index < itemViews.size() + 1; index++) {
			TextView itemView;
			if (index == 0) {
				itemView = titleView;
			} else {
				itemView = itemViews.get(index - 1);
			}
			// Each item starts invisible and becomes visible only if it is placed.
			itemView.setVisibility(INVISIBLE);
			height = itemView.getMeasuredHeight();
			if (index == 0) {
				width = getMeasuredWidth() - paddingLeft * 2;
			} else {
				width = itemView.getMeasuredWidth();

			}
			// Wraps when the item's right edge would pass layoutWidth. Example: layoutWidth 600,
			// nextX 500 and width 150 give a gap of 50, so x resets and y drops by paddingTop plus
			// height.
			int gap = nextX + width - layoutWidth;
			if ((gap) > 0) {
				nextX = paddingLeft;
				nextY += (paddingTop + height);
			}
			// Hides the item unless its row plus two more row heights fit, which leaves room below
			// it. Example: paddingTop 10, height 40, availableHeight 300: at nextY 210, 210 + 100
			// = 310 exceeds 300, so the item is hidden. Hidden items do not advance nextX.
			if (nextY + (paddingTop + height) * 2 > availableHeight) {
				itemView.setVisibility(GONE);
			} else {
				itemView.layout(nextX, nextY, nextX + width, nextY + height);
				itemView.setVisibility(VISIBLE);
				nextX += (paddingLeft + width);
			}
		}
		// The more label goes at the last position with no wrap or height check and is always
		// shown.
		moreView.layout(nextX, nextY, nextX + moreView.getMeasuredWidth(),
				nextY + moreView.getMeasuredHeight());
		moreView.setVisibility(VISIBLE);
	}
	
	
	public List<String> getItemValues() {
		return itemValues;
	}

	/**
	 * Each tag is converted with toString. Inserting at getChildCount() - 1 places each chip
	 * before the more label, keeping that label last.
	 */
	public void setItems(OnTopicSelectListener itemListener, Object... tags) {

		this.itemListener = itemListener;
		removeAllViews();
		itemTexts.clear();
		itemViews.clear();
		itemValues.clear();
		initViews();
		if (tags != null) {
			for (int idx = 0; idx < tags.length; idx++) {
				TextView tag = new TextView(getContext());
				tag.setSingleLine(true);
				tag.setText(tags[idx].toString());
				tag.setTextColor(Color.WHITE);
				tag.setTextSize(12);
				tag.setBackgroundResource(DrawableIds.txtopicview_item_bg);
				tag.setTag(ResourceIds.tag_txtopicview_item_index, idx);
				tag.setTag(ResourceIds.tag_txtopicview_item_type, itemType);
				tag.setOnClickListener(clickListener);
				addView(tag, getChildCount() - 1);
				itemTexts.add(tags[idx].toString());
				itemViews.add(tag);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Each pass replaces this view's own layout params: full width, availableHeight tall,
		// positioned below tXGridView.
		layoutWidth = r - l;
		availableHeight = maxHeight - getTop();
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, availableHeight);
		params.addRule(RelativeLayout.BELOW, ResourceIds.tXGridView);
		setLayoutParams(params);
		layoutItems();
	}

}
