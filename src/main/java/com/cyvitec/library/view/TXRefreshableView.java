/*
 * Pull-to-refresh wrapper for a ListView: a header with an arrow, a progress bar and a
 * last-updated label sits above the list, hidden by a negative top margin equal to its height.
 * setListView makes this view the list's touch listener, so onTouch sees each event first, drags
 * the header by half the finger distance when the list is at its top, and chooses a pull or
 * release state. On lift, a scroll or reset task takes over. refresh stores the current time per
 * source id in shared preferences, and the label reads it back as a relative age. setListener must
 * be called before the first touch, because a down event calls the listener directly.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.resources.DimenResources;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.common.LogUtil;

public class TXRefreshableView extends LinearLayout implements View.OnTouchListener
{
	/** 下拉刷新  */
	public static final int STATE_PULL = 0;
	/** 释放立即刷新  */
	public static final int STATE_RELEASE = 1;
	/** 正在刷新  */
	public static final int STATE_REFRESHING = 2;
	/** 刷新完成或未刷新状态 */
	public static final int STATE_DONE = 3;
	public static final int HEADER_OFFSET_MIN = -20;

	/** One minutes has milliseconds.  */
	public static final long ONE_MINUTE = 1000 * 60l;
	/** One hour has milliseconds. */
	public static final long ONE_HOUR = ONE_MINUTE * 60l;
	/** One day has milliseconds. */
	public static final long ONE_DAY = ONE_HOUR * 24l;
	/** One month has milliseconds. */
	public static final long ONE_MONTH = ONE_DAY * 30l;
	/** One year has milliseconds. */
	public static final long ONE_YEAR = ONE_MONTH * 12l;

	/**
	 * State of current refreshable view.
	 */
	int state = STATE_DONE;
	/**
	 * State that the header text was last drawn for; updateHeaderView changes the header only when
	 * state differs from it.
	 */
	private int lastState = state;

	/**
	 * Key prefix for the stored time; the source id is appended, e.g. source 3 gives
	 * "updated_at3", and -1 is used until setListener sets an id.
	 */
	private static final String UPDATED_AT_KEY = "updated_at";
	private SharedPreferences prefs;

	private boolean atTop;
	View header;
	ViewGroup.MarginLayoutParams headerParams;
	private ProgressBar progressBar;
	ImageView arrow;
	private TextView description;
	private TextView updatedAtText;
	private int touchSlop;

	RefreshableViewCallback listener;
	@SuppressWarnings("unused")
	private boolean pendingFlag;
	private float startY;
	private ListView listView;
	private long lastUpdateTime;
	private int sourceId = -1;

	@SuppressWarnings("deprecation")
	public TXRefreshableView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		header = LayoutInflater.from(context).inflate(LayoutIds.layout_refresh_tableview, null, true);
		headerParams = (ViewGroup.MarginLayoutParams) header.getLayoutParams();
		// Takes the default header height from a dimension resource when the inflated header has
		// no params.
		if (headerParams == null)
		{
			headerParams = new ViewGroup.MarginLayoutParams(LayoutParams.FILL_PARENT,
				(int) context.getResources().getDimension(DimenResources.refresh_height));
			header.setLayoutParams(headerParams);
		}
		progressBar = (ProgressBar) header.findViewById(ResourceIds.progress_bar);
		arrow = (ImageView) header.findViewById(ResourceIds.arrow);
		description = (TextView) header.findViewById(ResourceIds.description);
		updatedAtText = (TextView) header.findViewById(ResourceIds.updated_at);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();

		// Fills the label before the first pull, using source id -1 because no listener has been
		// set yet.
		updateLastUpdatedText();
		setOrientation(VERTICAL);
		addView(header, 0);

		// Read again because addView may replace the params with this layout's own type; the
		// header height becomes the hidden top margin, e.g. a 100-pixel header starts at -100.
		headerParams = (ViewGroup.MarginLayoutParams) header.getLayoutParams();
		headerHiddenTop = -headerParams.height;
		headerParams.topMargin = headerHiddenTop;
		header.setLayoutParams(headerParams);
	}

	void sleepQuietly(int miliSeconds)
	{
		try
		{
			Thread.sleep(miliSeconds);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}

	int headerHiddenTop;

	private void updateTopState(MotionEvent event)
	{
		View firstChild = listView.getChildAt(0);
		if (firstChild != null)
		{
			int firstVisiblePos = listView.getFirstVisiblePosition();

			LogUtil.debug("test", "firstVisiblePos = " + firstVisiblePos + " firstChild.getTop() = " + firstChild.getTop());
			// Only a first item that is not partly hidden above the list's top counts as the top
			// here.
			if ((firstVisiblePos == 0 && firstChild.getTop() >= 0))
			{
				// Entering the top resets the drag origin to the current finger position, so drag
				// length is measured from there.
				if (!atTop)
				{
					startY = event.getRawY();
				}
				atTop = true;
			}
			else
			{
				// Off the top, the header is hidden again and an unfinished pull or release is
				// dropped; an empty list with no children counts as the top.
				if (headerParams.topMargin != headerHiddenTop)
				{
					headerParams.topMargin = headerHiddenTop;
					header.setLayoutParams(headerParams);
				}
				if (state == STATE_PULL || state == STATE_RELEASE)
				{
					state = STATE_DONE;
					listView.setLongClickable(true);
				}
				atTop = false;
			}
		}
		else
		{
			atTop = true;
		}
	}

	final void updateHeaderView()
	{
		// Redraws only on a state change, so repeated move events in one state don't restart the
		// arrow animation.
		if (lastState != state)
		{
			if (state == STATE_PULL)
			{
				description.setText(getResources().getString(ResourceIds2.pull_to_refresh));
				arrow.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				rotateArrow();
			}
			else if (state == STATE_RELEASE)
			{
				description.setText(getResources().getString(ResourceIds2.release_to_refresh));
				arrow.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				rotateArrow();
			}
			else if (state == STATE_REFRESHING)
			{

				description.setText(getResources().getString(ResourceIds2.refreshing));
				progressBar.setVisibility(View.VISIBLE);
				// Stops the arrow rotation before hiding the arrow while the progress bar is
				// shown.
				arrow.clearAnimation();
				arrow.setVisibility(View.GONE);
			}
			updateLastUpdatedText();
		}
	}

	private void rotateArrow()
	{
		float pivotX = arrow.getWidth() / 2f;
		float pivotY = arrow.getHeight() / 2f;
		float fromDegrees = 0f;
		float toDegrees = 0f;
		// Pull turns the arrow from 180 to 360 degrees and release turns it from 0 to 180, about
		// its centre in 100 ms; fillAfter keeps the end angle so the arrow stays turned.
		if (state == STATE_PULL)
		{
			fromDegrees = 180f;
			toDegrees = 360f;
		}
		else if (state == STATE_RELEASE)
		{
			fromDegrees = 0f;
			toDegrees = 180f;
		}
		RotateAnimation rotateAnim = new RotateAnimation(fromDegrees, toDegrees, pivotX, pivotY);
		rotateAnim.setDuration(100);
		rotateAnim.setFillAfter(true);
		arrow.startAnimation(rotateAnim);
	}

	/**
	 * Update text of last updated label.
	 */
	private void updateLastUpdatedText()
	{
		// -1 is the lookup default and means never updated; a negative age, where the clock is
		// behind the stored time, shows an error text. Ages are floored into the largest unit
		// below them, with a month counted as 30 days and a year as 360 days, e.g. 9,000,000 ms is
		// 2 hours and is formatted into the updated_at text as "2小时".
		lastUpdateTime = prefs.getLong(UPDATED_AT_KEY + sourceId, -1);
		long timeSinceUpdate = System.currentTimeMillis() - lastUpdateTime;
		String result;
		// If it's never updated.
		if (lastUpdateTime == -1)
		{
			// Last update time label.
			result = getResources().getString(ResourceIds2.not_updated_yet);
		}
		else if (timeSinceUpdate < 0)
		{
			result = getResources().getString(ResourceIds2.time_error);
		}
		else if (timeSinceUpdate < ONE_MINUTE)
		{
			result = getResources().getString(ResourceIds2.updated_just_now);
		}
		else if (timeSinceUpdate < ONE_HOUR)
		{
			long minutes = timeSinceUpdate / ONE_MINUTE;
			String unit = minutes + "分钟";
			result = String.format(getResources().getString(ResourceIds2.updated_at), unit);
		}
		else if (timeSinceUpdate < ONE_DAY)
		{
			long hours = timeSinceUpdate / ONE_HOUR;
			String unit = hours + "小时";
			result = String.format(getResources().getString(ResourceIds2.updated_at), unit);
		}
		else if (timeSinceUpdate < ONE_MONTH)
		{
			long days = timeSinceUpdate / ONE_DAY;
			String unit = days + "天";
			result = String.format(getResources().getString(ResourceIds2.updated_at), unit);
		}
		else if (timeSinceUpdate < ONE_YEAR)
		{
			long months = timeSinceUpdate / ONE_MONTH;
			String unit = months + "个月";
			result = String.format(getResources().getString(ResourceIds2.updated_at), unit);
		}
		else
		{
			long years = timeSinceUpdate / ONE_YEAR;
			String unit = years + "年";
			result = String.format(getResources().getString(ResourceIds2.updated_at), unit);
		}
		updatedAtText.setText(result);
	}

	public void refresh()
	{
		// Returns the state to done before the header is scrolled away.
		state = STATE_DONE;
		// commit writes the time synchronously, under the current source id's key, before the
		// scroll task starts.
		prefs.edit().putLong(UPDATED_AT_KEY + sourceId, System.currentTimeMillis())
			.commit();
		new RefreshableViewScrollTask(this).execute();
	}

	public void setListView(ListView listView)
	{
		this.listView = listView;
		// This view becomes the list's touch listener here and replaces any listener set earlier.
		this.listView.setOnTouchListener(this);
	}

	public void setListener(RefreshableViewCallback listener, int sourceId)
	{
		this.listener = listener;
		this.sourceId = sourceId;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		updateTopState(event);
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			listener.onTouchStart();
		}
		if (atTop)
		{
			switch (event.getAction())
			{
				case MotionEvent.ACTION_DOWN:
					startY = event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					final int offsetY = (int) (event.getRawY() - startY);
					// Upward moves while the header is hidden, and moves shorter than the touch
					// slop, are left to the list.
					if ((offsetY <= 0 && headerParams.topMargin <= headerHiddenTop) || offsetY < touchSlop)
					{
						return false;
					}
					listView.setLongClickable(false);

					if (state != STATE_REFRESHING)
					{
						// The state comes from the margin before this move: above 0 means the
						// whole header is shown, so release, and otherwise pull. The margin then
						// follows half the finger distance, e.g. a 220-pixel drag with a 100-pixel
						// header gives 10.
						if (headerParams.topMargin > 0)
						{
							state = STATE_RELEASE;
						}
						else
						{
							state = STATE_PULL;
						}
						headerParams.topMargin = (offsetY / 2 + headerHiddenTop);
						header.setLayoutParams(headerParams);
					}
					break;
				// There is no break here, so lift also runs the default branch, which covers
				// cancel as well.
				case MotionEvent.ACTION_UP:
				{
					listView.setLongClickable(true);
				}
				default:
				{
					if (state == STATE_RELEASE)
					{
						// Release hands off to the reset task and pull to the scroll task, and
						// both are given this view.
						new RefreshableViewResetTask(this).execute();
					}
					else if (state == STATE_PULL)
					{
						new RefreshableViewScrollTask(this).execute();
					}
					listView.setLongClickable(true);
					break;
				}
			}

			// Any pull or release state, including one left after lift, refreshes the header text
			// and consumes the event so the list doesn't press or focus an item.
			if (state == STATE_PULL || state == STATE_RELEASE)
			{
				updateHeaderView();
				listView.setPressed(false);
				listView.setFocusable(false);
				// 触屏模式下选中状态
				listView.setFocusableInTouchMode(false);
				// 记录上次是释放还是拖拽
				lastState = state;
				return true;
			}
		}
		return false;
	}
}
