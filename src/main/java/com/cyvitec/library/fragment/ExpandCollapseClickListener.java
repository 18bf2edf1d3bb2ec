/*
 * Handles a tap on the add dialog's toggle. When the toggle icon's tag is false, it rotates the
 * arrow, fades both layout rows, fades the label and icon, and schedules the dialog's dismissal
 * after AddFragment.DIALOG_DURATION.
 */
package com.cyvitec.library.fragment;

import android.app.Dialog;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.resources.AnimResources;

class ExpandCollapseClickListener implements View.OnClickListener {
	final AddFragment fragment;
	private final ImageView toggleIcon;
	private final LinearLayout layoutTop;
	private final LinearLayout layoutBottom;
	private final TextView label;
	private final ImageView icon;
	private final Dialog dialog;

	ExpandCollapseClickListener( AddFragment fragment, ImageView toggleIcon,
			LinearLayout layoutTop, LinearLayout layoutBottom,
			TextView label, ImageView icon, Dialog dialog ) {
		this.fragment = fragment;
		this.toggleIcon = toggleIcon;
		this.layoutTop = layoutTop;
		this.layoutBottom = layoutBottom;
		this.label = label;
		this.icon = icon;
		this.dialog = dialog;
	}

	@Override
	public void onClick( View v ) {
		// The toggle icon's tag must hold a Boolean, because a null or non-Boolean tag makes this
		// cast or unboxing throw. A true tag makes the click do nothing.
		if ( !(Boolean) toggleIcon.getTag() ) {
			fragment.rotateArrow( toggleIcon );
			layoutTop.startAnimation( AnimationUtils.loadAnimation(
					fragment.context, AnimResources.shortcutview_fade_out ) );
			layoutBottom.startAnimation( AnimationUtils.loadAnimation(
					fragment.context, AnimResources.shortcutview_fade_out ) );
			// One AlphaAnimation instance drives both the label and the icon, fading alpha from
			// 0.9 to 0.3; fillAfter keeps them at 0.3 until the dialog goes.
			AlphaAnimation alpha = new AlphaAnimation( 0.9F, 0.3F );
			AccelerateInterpolator interpolator = new AccelerateInterpolator();
			alpha.setInterpolator( interpolator );
			// Matches the delay below, so the dialog is not dismissed mid-fade.
			alpha.setDuration( AddFragment.DIALOG_DURATION );
			alpha.setFillAfter( true );
			
			label.startAnimation( alpha );
			icon.startAnimation( alpha );
			fragment.handler.postDelayed(
					new DismissDialogRunnable( this, dialog ), AddFragment.DIALOG_DURATION );
		}
	}
}
