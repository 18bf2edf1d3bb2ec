/*
 * Click handler that runs a closing animation on an open dialog and then hands the dialog to a
 * DialogDismisser. A click rotates the arrow through the owning AddFragment and fades both layouts
 * with the shared fade-out animation resource. It then dims the label and title image and posts
 * the DialogDismisser on the fragment's handler. The post is delayed by
 * AddFragment.DIALOG_DURATION, so the dialog stays on screen while the fades run.
 */
package com.cyvitec.library.fragment;

import android.app.Dialog;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.resources.AnimResources;

class FadeOutClickListener implements View.OnClickListener {
    private final LinearLayout firstLayout;
    private final LinearLayout secondLayout;
    private final TextView labelView;
    private final ImageView titleImageView;
    private final Dialog dialog;
    private final ImageView arrowView;
    final AddFragment addFragment;

    FadeOutClickListener(AddFragment addFragment, ImageView arrowView, LinearLayout firstLayout, LinearLayout secondLayout, TextView labelView, ImageView titleImageView, Dialog dialog) {
        this.addFragment = addFragment;
        this.arrowView =  arrowView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.labelView =  labelView;
        this.titleImageView = titleImageView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        addFragment.rotateArrow(this.arrowView);
        this.firstLayout.startAnimation(AnimationUtils.loadAnimation(this.addFragment.context, AnimResources.shortcutview_fade_out));
        this.secondLayout.startAnimation(AnimationUtils.loadAnimation(this.addFragment.context, AnimResources.shortcutview_fade_out));
        // Alpha goes from 0.9 to 0.3 under an accelerating curve, so the text dims slowly at first
        // and faster near the end. fillAfter keeps it at 0.3 instead of snapping back to full
        // opacity.
        Animation animTextFadeOut = new AlphaAnimation(0.9f, 0.3f);
        animTextFadeOut.setInterpolator(new AccelerateInterpolator());
        animTextFadeOut.setDuration(AddFragment.DIALOG_DURATION);
        animTextFadeOut.setFillAfter(true);
        this.labelView.startAnimation(animTextFadeOut);
        // One Animation instance drives both the label and the image, so the two dim in lockstep
        // with the same timing.
        this.titleImageView.startAnimation(animTextFadeOut);
        // The delay equals the text fade's duration, so the dialog is handed off only after that
        // fade has run its full length.
        this.addFragment.handler.postDelayed(new DialogDismisser(this, this.dialog), AddFragment.DIALOG_DURATION);
    }
}
