/*
 * Drags a header that sits above a ListView downward as the user pulls from the list's top, and
 * picks a pull or release state from how far it has moved. The constructor inserts the header as
 * the first child and hides it with a negative top margin equal to its height. The caller must
 * pass touch events to onHeaderTouch after setListView; each event first rechecks whether the list
 * is at its top and only then moves the header. On lift, release slides the list and header down
 * with an animation and pull starts a scroll task, and both are handed this view.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;

public class TXPullControlView extends LinearLayout
{
	ListView listView;
	public static final int STATE_PULL = 0;
	public static final int STATE_RELEASE = 1;
	public static final int STATE_REFRESHING = 2;
	public static final int STATE_DONE = 3;
	public static final int HEADER_OFFSET_MIN = -20;
	int state = STATE_DONE;
	private int lastState = state;
	private boolean touchHold;
	View header;
	ViewGroup.MarginLayoutParams headerParams;
	private boolean atTop;
	private float startY;
	private int touchSlop;

	PullControlCallback listener;
	private MarginLayoutParams containerParams;

	@SuppressWarnings("deprecation")
	public TXPullControlView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		header = LayoutInflater.from(context).inflate(
				LayoutIds.layout_pullcontol, null, true);
		// Inflated with no parent, the header usually has no params, so a full-width default 1000
		// pixels high is set.
		headerParams = (MarginLayoutParams) header.getLayoutParams();
		if (headerParams == null)
		{
			headerParams = new MarginLayoutParams(LayoutParams.FILL_PARENT, 1000);
			header.setLayoutParams(headerParams);
		}
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();

		setOrientation(VERTICAL);
		addView(header, 0);

		// Read again because addView may swap in params of this layout's own type; the hidden top
		// is minus the header height, e.g. -1000, which puts the header fully above the view.
		headerParams = (MarginLayoutParams) header.getLayoutParams();
		headerHiddenTop = -headerParams.height;
		headerParams.topMargin = headerHiddenTop;
		header.setLayoutParams(headerParams);

		RelativeLayout container = (RelativeLayout) header
				.findViewById(ResourceIds.header_container);
		containerParams = (MarginLayoutParams) container.getLayoutParams();
	}

	void sleepQuietly(int miliSeconds)
	{
		try
		{
			// Blocks the calling thread; an interrupt is printed and ends the sleep early.
			Thread.sleep(miliSeconds);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}

	private void updateTopState(MotionEvent event)
	{
		View firstChild = listView.getChildAt(0);
		if (firstChild != null)
		{
			int firstVisiblePos = listView.getFirstVisiblePosition();

			// Only a first item whose top is exactly 0 counts as the top; entering the top records
			// the finger's raw Y as the drag origin.
			if ((firstVisiblePos == 0 && firstChild.getTop() == 0))
			{
				if (!atTop)
				{
					startY = event.getRawY();
				}
				atTop = true;
			}
			else
			{
				// Leaving the top snaps the header back out of sight and drops an unfinished pull
				// or release; an empty list with no children counts as the top.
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

	public void show()
	{
		listView.setVisibility(VISIBLE);
		header.setVisibility(VISIBLE);
		header.findViewById(ResourceIds.title).setVisibility(VISIBLE);
		header.findViewById(ResourceIds.icon).setVisibility(VISIBLE);
		// Sets the container's params object from construction on it again, which requests a new
		// layout of the container.
		header.findViewById(ResourceIds.header_container).setLayoutParams(
				containerParams);
	}

	private void checkStateChange()
	{
		if (lastState != state)
		{
			if (state == STATE_PULL)
			{
			}
			else if (state == STATE_RELEASE)
			{
			}
			else if (state == STATE_REFRESHING)
			{

			}

		}
	}

	public void setHeader(View header)
	{
		this.header = header;
	}

	public void setListView(ListView listView)
	{
		this.listView = listView;
	}

	public void setListener(PullControlCallback listener)
	{
		this.listener = listener;
	}

	int headerHiddenTop;

	public boolean onHeaderTouch(View v, MotionEvent event)
	{
		updateTopState(event);
		event.getAction();

		if (atTop)
		{
			switch (event.getAction())
			{
				case MotionEvent.ACTION_DOWN:
					startY = event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
				{
					super.onTouchEvent(event);
					final int offsetY = (int) (event.getRawY() - startY);

					// Upward moves while the header is fully hidden, and moves shorter than the
					// touch slop, are left to the list.
					if ((offsetY <= 0 && headerParams.topMargin <= headerHiddenTop))
					{
						return false;
					}

					if (offsetY < touchSlop)
					{
						return false;
					}

					listView.setLongClickable(false);

					RelativeLayout container = (RelativeLayout) header
							.findViewById(ResourceIds.header_container);
					MarginLayoutParams containerParams = (MarginLayoutParams) container
							.getLayoutParams();
					if (state != STATE_REFRESHING)
					{
						// The state comes from the margin before this move: 110 pixels or more
						// revealed means release, and the container is sized to the revealed
						// height, e.g. a margin of -850 with a hidden top of -1000 gives 150.
						if (headerParams.topMargin >= (headerHiddenTop + 110))
						{
							state = STATE_RELEASE;
							containerParams.height = headerParams.topMargin + (-headerHiddenTop);

						}
						else
						{
							state = STATE_PULL;
							containerParams.bottomMargin = 20;

						}

						// The header follows half the finger distance, e.g. a 300-pixel drag gives
						// a margin of -850 for a 1000-pixel header; while refreshing it is not
						// moved.
						headerParams.topMargin = (offsetY / 2 + headerHiddenTop);
						header.setLayoutParams(headerParams);
					}
					break;
				}
				// There is no break here, so lift falls into default, which also handles cancel
				// and every other action.
				case MotionEvent.ACTION_UP:
				{
					listView.setLongClickable(true);
				}
				default:
				{
					if (state == STATE_RELEASE)
					{
						// Slides the list and header 1000 pixels down over one second without
						// keeping the end position; the listener receives this view.
						TranslateAnimation ta = new TranslateAnimation(0, 0, 0, 1000);
						ta.setDuration(1000);
						ta.setFillAfter(false);
						ta.setAnimationListener(new PullControlAnimationListener(this));
						listView.clearAnimation();
						listView.startAnimation(ta);
						header.clearAnimation();
						header.startAnimation(ta);

					}
					else if (state == STATE_PULL)
					{
						new PullControlScrollTask(this).execute();
					}
					listView.setLongClickable(true);
				}
			}

			// Pull and release consume the event and stop the list from acting pressed or
			// focusable; in other states the list handles the event itself.
			if (state == STATE_PULL || state == STATE_RELEASE)
			{
				listView.setPressed(false);
				listView.setFocusable(false);
				listView.setFocusableInTouchMode(false);
				// 记录上次是释放还是拖拽
				lastState = state;
				return true;
			}
		}
		return false;
	}
}
