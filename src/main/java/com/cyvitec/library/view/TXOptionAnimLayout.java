/*
 * Shows and hides a right-aligned panel with animations and tracks whether it is meant to be
 * shown. setShown sets that flag, then starts a show or hide animation with this view as listener.
 * onAnimationEnd applies the final visibility from the flag, so the flag has to be set before each
 * animation starts.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.app.resources.AnimResources;

public class TXOptionAnimLayout extends RelativeLayout implements
		Animation.AnimationListener
{
	public TXOptionAnimLayout(Context context)
	{
		this(context, null, 0);
	}

	public TXOptionAnimLayout(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public TXOptionAnimLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public static final int ANIM_DURATION = 300;

	private boolean shown = false;

	public void setShown(boolean shown)
	{
		// Needs an attached parent and existing layout params; the panel keeps its width, is
		// stretched to the parent's measured height and is pinned to the right edge.
		ViewGroup parent = (ViewGroup) getParent();
		int parentHeight = parent.getMeasuredHeight();
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				getLayoutParams().width, parentHeight);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		setLayoutParams(lp);
		if (shown)
		{
			// Nothing is done if the panel is already visible and is either marked shown or not
			// animating, so repeated calls don't restart the show animation.
			if (getVisibility() == VISIBLE && (this.shown || getAnimation() == null))
			{
				return;
			}
			this.shown = true;
			clearAnimation();
			setVisibility(View.VISIBLE);
			Animation anim = AnimationUtils.loadAnimation(getContext(),
					AnimResources.popup_btn_show);
			anim.setAnimationListener(this);
			startAnimation(anim);
		}
		else
		{
			// A gone panel is already hidden, so no hide animation is run.
			if (getVisibility() == GONE)
			{
				return;
			}
			this.shown = false;
			Animation anim = AnimationUtils.loadAnimation(getContext(),
					AnimResources.popup_btn_hide);
			anim.setAnimationListener(this);
			// The view stays visible while the hide animation runs on it. onAnimationEnd
			// then applies the final state.
			clearAnimation();
			startAnimation(anim);
		}
	}

	public boolean isOptionShown()
	{
		return shown;
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}


	@Override
	public void onAnimationEnd(Animation animation)
	{
		setVisibility(shown ? View.VISIBLE : View.GONE);
	}
}
