/*
 * Search bar that opens a full-width, focusable popup holding a search input, a cancel button and
 * a result list when tapped, and closes it through cancel, a touch outside or hidePopup. When an
 * animated view is set, opening slides it up by the title bar height instead of showing the popup
 * directly, and every dismissal slides it back. Swipe actions on result rows are forwarded to the
 * SearchListener by position, and opening and closing by click are reported to the
 * ListEventListener.
 */
package com.cyvitec.library.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.app.resources.DimenResources;
import com.app.resources.DrawableIds;
import com.cyvitec.library.TXMainActivity;
import com.cyvitec.library.view.ItemActionListener;
import com.cyvitec.library.view.SwipeTouchListener;

public class TXNavigationList extends LinearLayout implements View.OnClickListener,
		PopupWindow.OnDismissListener, ItemActionListener {

	/** 列表动画时间(毫秒) */
	private static final int ANIMATION_DURATION_MS = 200;

	private Context context;

	private TextView searchHint;

	PopupWindow popupWindow;

	private ListEventListener actionListener;

	private SwipeTouchListener listHelper;

	/**
	 * Distance in pixels the animated view slides; taken from the title_bar_height dimension in
	 * init and replaceable through setTitleBarHeight.
	 */
	int titleBarHeight = 0;

	private EditText searchInput;

	private Button cancelButton;

	RelativeLayout searchResultLayout;

	/**
	 * Screen height in pixels minus TXMainActivity.statusBarHeight, as computed when the popup is
	 * built.
	 */
	int popupHeight;

	ListView searchList;

	SearchListener resultListener;

	ViewGroup animatedView;

	TextWatcher textWatcher = new SearchTextWatcher(this);

	TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(
			this);

	public TXNavigationList(Context context) {
		super(context);
		this.init(context);
	}

	public TXNavigationList(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
	}

	/**
	 * The bar's own icon and hint are built first, then the popup, and only then the swipe helper.
	 */
	private void init(Context context) {
		this.context = context;
		// 初始化基本属性
		this.titleBarHeight = (int) context.getResources().getDimension(
				DimenResources.title_bar_height);
		this.setGravity(Gravity.CENTER);
		this.setOrientation(HORIZONTAL);
		this.setBackgroundResource(DrawableIds.popup_input_bg);

		ImageView searchImage = new ImageView(context);
		searchImage.setImageResource(DrawableIds.search_icon);
		this.searchHint = new TextView(context);
		this.searchHint.setText(ResourceIds2.search);
		this.searchHint.setTextSize(12);
		this.addView(searchImage);
		this.addView(searchHint);
		this.setOnClickListener(this);
		// 初始化搜索列表
		this.initPopup();
		// This has to follow initPopup, because searchList is null until the popup layout is
		// inflated.
		this.listHelper = new SwipeTouchListener(this.searchList, this);
		this.searchList.setOnTouchListener(this.listHelper);
		this.searchList.setOnScrollListener(this.listHelper.getScrollListener());
		this.listHelper.setSwipeListener(new ListViewCallbackAdapter(this));

	}

	/**
	 * 显示或隐藏软键盘
	 * 
	 * @param hide
	 *            true 隐藏, false 显示
	 */
	void toggleSoftInput(boolean hide) {
		// Guarded on searchInput, which is set only once initPopup has run.
		if (this.searchInput != null) {
			InputMethodManager imm = (InputMethodManager) this.context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (!hide) {
				imm.showSoftInput(this.searchInput,
						InputMethodManager.SHOW_FORCED);
			} else {
				imm.hideSoftInputFromWindow(this.searchInput.getWindowToken(),
						0);
			}
		}
	}

	private void initPopup() {
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupLayout = inflater.inflate(
				LayoutIds.popup_window_option, null);
		popupLayout.setOnClickListener(new ButtonClickListener(this));
		this.cancelButton = (Button) popupLayout
				.findViewById(ResourceIds.search_cancel);
		this.searchInput = (EditText) popupLayout
				.findViewById(ResourceIds.search_input);
		this.searchList = (ListView) popupLayout
				.findViewById(ResourceIds.search_list);
		this.searchResultLayout = (RelativeLayout) popupLayout
				.findViewById(ResourceIds.search_result_layout);
		this.searchResultLayout.setOnClickListener(new NoOpClickListener(this));
		this.searchResultLayout.setVisibility(View.GONE);
		// The final true makes the popup focusable so the search input can take keyboard focus;
		// width matches the parent and height wraps the content.
		this.popupWindow = new PopupWindow(popupLayout,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		this.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST);
		// A transparent background together with outside-touchable lets a touch outside dismiss
		// the popup, which then runs onDismiss.
		ColorDrawable dw = new ColorDrawable(0);
		int height = this.context.getResources().getDisplayMetrics().heightPixels
				- TXMainActivity.statusBarHeight;
		this.popupHeight = height;
		this.popupWindow.setBackgroundDrawable(dw);
		this.popupWindow.setOutsideTouchable(true);
		this.popupWindow.setOnDismissListener(this);
		this.cancelButton.setOnClickListener(this);
		this.searchInput.addTextChangedListener(this.textWatcher);
		this.searchInput.setOnEditorActionListener(this.editorActionListener);
	}

	private void showPopup() {
		// Calls made while the popup is already showing are ignored.
		if (!this.popupWindow.isShowing()) {
			// 将关联视图上移标题栏高度
			if (this.animatedView != null) {
				// Moves the view from 0 to minus the title bar height, e.g. -48 pixels for a
				// 48-pixel bar, and holds it there because of fill-after.
				TranslateAnimation transAnimation = new TranslateAnimation(
						0.0f, 0.0f, 0.0f, -this.titleBarHeight);
				transAnimation.setDuration(TXNavigationList.ANIMATION_DURATION_MS);
				transAnimation.setFillAfter(true);
				transAnimation.setAnimationListener(new ExpandAnimationListener(
						this));
				this.animatedView.clearAnimation();
				// setAnimation does not start at once; the animation begins when the view is next
				// drawn.
				this.animatedView.setAnimation(transAnimation);
			} else {
				// Without an animated view the popup is shown immediately at the top of this
				// view's window.
				this.popupWindow.showAtLocation(this, Gravity.TOP, 0, 0);
			}
			// HideListRunnable runs 400 ms after opening, later than the 200 ms slide.
			new Handler().postDelayed(new HideListRunnable(this), 400);
		}
	}

	public ListEventListener getActionListener() {
		return actionListener;
	}

	public void setAnimatedView(ViewGroup animatedView) {
		this.animatedView = animatedView;
		// Registers a HeightLayoutListener on the view's tree, which is notified on each layout
		// pass of that view tree.
		this.animatedView.getViewTreeObserver().addOnGlobalLayoutListener(
				new HeightLayoutListener(this));
	}

	@Override
	public void onDeleteClicked(AdapterView<?> listview, View view,
			int position, long id, boolean swiped) {
		// Only the row position is forwarded, and the popup stays open; nothing happens without a
		// result listener.
		if (this.resultListener != null) {
			resultListener.onDeleteClicked(position);
		}
	}

	public void setSearchAdapter(BaseAdapter adapter,
			AdapterView.OnItemClickListener listener) {
		this.searchList.setAdapter(adapter);
		this.searchList.setOnItemClickListener(listener);
	}

	public void setResultListener(SearchListener listener) {
		this.resultListener = listener;
	}

	public void setActionListener(ListEventListener actionListener) {
		this.actionListener = actionListener;
	}

	public void setDeleteText(String text) {
		// The label of the swipe helper's delete button.
		this.listHelper.setDeleteText(text);
	}

	@Override
	public boolean canSwipe(int target) {
		// Every row can be swiped.
		return true;
	}

	public void hidePopup() {
		// The keyboard is hidden before dismissing so it does not stay up after the popup closes;
		// dismiss then runs onDismiss.
		if (this.popupWindow != null && this.popupWindow.isShowing()) {
			toggleSoftInput(true);
			this.popupWindow.dismiss();
		}
	}

	public void setSearchHint(int hint) {
		this.searchHint.setText(hint);
	}

	@Override
	public void onCommentClicked(AdapterView<?> listview, View view,
			int position, long id, boolean swiped) {
		// The popup is closed before the result listener is told, whereas a delete leaves it open.
		this.hidePopup();
		if (this.resultListener != null) {
			resultListener.onCommentClicked(position);
		}
	}

	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) this.context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
		}
	}

	public void setTitleBarHeight(int height) {
		this.titleBarHeight = height;
	}

	@Override
	public void onClick(View v) {
		// Tapping the bar itself opens the popup and the cancel button closes it; the listener is
		// told after the popup call in both cases.
		if (v == this) {
			this.showPopup();
			if (this.actionListener != null) {
				this.actionListener.onOpen();
			}
		} else if (v == this.cancelButton) {
			this.hidePopup();
			if (this.actionListener != null) {
				this.actionListener.onClose();
			}
		}
	}

	@Override
	public void onDismiss() {
		// Clearing the text on every dismissal resets the search for the next opening, whatever
		// closed the popup; the text watcher also sees this change.
		this.searchInput.setText("");
		// 关联视图移回原位
		if (this.animatedView != null) {
			// Reverses the opening slide, from minus the title bar height back to 0, and starts it
			// at once with startAnimation.
			TranslateAnimation transAnimation = new TranslateAnimation(
					0.0f, 0.0f, -this.titleBarHeight, 0.0f);
			transAnimation.setDuration(TXNavigationList.ANIMATION_DURATION_MS);
			transAnimation.setFillAfter(true);
			transAnimation
					.setAnimationListener(new CollapseAnimationListener(this));
			this.animatedView.clearAnimation();
			this.animatedView.startAnimation(transAnimation);
		}
	}
}
