/*
 * Screen for the voice call held by the application's TXVoiceCallManager. Every read goes through
 * getCurrentCall, so the view follows whatever call the manager currently holds. onCreate sets the
 * layout, image loader and manager, then calls setupViews. setupViews draws the peer, starts the
 * pulse animation, picks title, description and layouts from the outgoing flag, processStatus and
 * scopeType, and wires the buttons. notifyOnStop decides whether onStop asks the manager to show a
 * notification, and any call-ending callback clears it. connected, set by showRoomExisted, keeps
 * the screen open on hangup or no reply.
 */
package com.cyvitec.library;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.app.resources.ColorResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.application.TXApplication;
import com.cyvitec.nearby.voicecall.TXVoiceCallManager;
import com.cyvitec.nearby.voicecall.VoiceCallInfo;
import com.cyvitec.image.ImageLoader;

public class TXVoiceCallActivity extends TXBaseActivity {
	private ImageLoader imageLoader;

	RelativeLayout incomingLayout;
	RelativeLayout outcomingLayout;
	private ImageView avatarBg;
	private TextView descriptionView;
	TextView titleText3;
	TXVoiceCallManager voiceCallManager;

	/**
	 * Needs voiceCallManager, which onCreate assigns before setupViews runs.
	 */
	final VoiceCallInfo getCurrentCall() {
		return voiceCallManager.getCurrentCall();
	}

	private void setupViews() {
		ImageView avatar = (ImageView) findViewById(ResourceIds.user_avatar);

		imageLoader.displayNoRetry(
				avatar,
				"file://" + AppConfig.getTempCacheDir()
						+ this.getCurrentCall().peer.getAvatarThumbnailId(),
				DrawableIds.contact_friend_default_icon, 0, 0);

		this.avatarBg = (ImageView) findViewById(ResourceIds.user_avatar_bg);
		this.startPulseAnimation();

		imageLoader.displayNoRetry(
				avatar,
				"file://" + AppConfig.getTempCacheDir()
						+ this.getCurrentCall().peer.getAvatarThumbnailId(),
				DrawableIds.contact_friend_default_icon, 0, 0);

		TextView peerView = (TextView) findViewById(ResourceIds.user_name);
		peerView.setText(this.getCurrentCall().peer.getNickName());

		RelativeLayout titleBar = (RelativeLayout) findViewById(ResourceIds.layout_titlebar);

		// Clears the title bar background so the call screen shows through.
		titleBar.setBackgroundResource(ColorResources.transparent);

		this.titleText3 = (TextView) findViewById(ResourceIds.titlebar_title_text);
		descriptionView = (TextView) findViewById(ResourceIds.description);

		incomingLayout = (RelativeLayout) findViewById(ResourceIds.voicecall_incoming_layout);
		outcomingLayout = (RelativeLayout) findViewById(ResourceIds.voicecall_outcoming_layout);
		// The outgoing flag picks the title, description and hidden layout. scopeType 2 uses the
		// first description set, and every other scope uses the hotspot texts.
		if (this.getCurrentCall().outgoing) {
			// Only processStatus 11 sets the calling title here. Any other status leaves the title
			// bar text unchanged.
			if (this.getCurrentCall().message.processStatus == 11)
				titleText3.setText(ResourceIds2.voicecall_calling);
			int descriptionResId = (this.getCurrentCall().message.scopeType == 2)?
					ResourceIds2.voicecall_description2:ResourceIds2.voicecall_hotspot_description2;
			descriptionView.setText(descriptionResId);
			incomingLayout.setVisibility(View.GONE);
		} else {
			int descriptionResId = (this.getCurrentCall().message.scopeType == 2)?
					ResourceIds2.voicecall_description1:ResourceIds2.voicecall_hotspot_description1;
			titleText3.setText(ResourceIds2.voicecall_incomingcalling);
			descriptionView.setText(descriptionResId);
			outcomingLayout.setVisibility(View.GONE);
		}
		// Status 12 overrides the choice above whichever way the call goes: the outgoing layout
		// shows, the incoming one hides and the pulse stops.
		if (this.getCurrentCall().message.processStatus == 12) {
			outcomingLayout.setVisibility(View.VISIBLE);
			incomingLayout.setVisibility(View.GONE);
			this.stopAnimation();
		}

		// Uses the same condition as onBackPressed, so the back button and the back key both work
		// only for outgoing calls or status 12.
		if (this.getCurrentCall().outgoing == true
				|| this.getCurrentCall().message.processStatus == 12) {
			Button backButton = (Button) findViewById(ResourceIds.titlebar_left_button);
			backButton.setText(ResourceIds2.back);
			backButton.setOnClickListener(new CloseVoiceCallListener(this));
		}

		final Button rejectButton = (Button) findViewById(ResourceIds.reject_button);
		rejectButton.setOnClickListener(new CancelCallListener(this));
		final Button answerButton = (Button) findViewById(ResourceIds.answer_button);
		answerButton.setOnClickListener(new ConnectedStateListener(this));
		final ToggleButton mutiButton = (ToggleButton) findViewById(ResourceIds.mianti_button);
		mutiButton.setOnCheckedChangeListener(new MuteCheckedListener(this));
		final ToggleButton speakerButton = (ToggleButton) findViewById(ResourceIds.speaker_button);
		speakerButton.setOnCheckedChangeListener(new HandsFreeCheckedListener(this));
		final Button hangUpButton = (Button) findViewById(ResourceIds.handup_button);
		hangUpButton.setOnClickListener(new HangUpClickListener(this));
	}

	private void startPulseAnimation() {
		avatarBg.clearAnimation();
		AnimationSet set = new AnimationSet(true);
		// Scales from 1 to 1.4 around the view's centre, since type 1 is
		// Animation.RELATIVE_TO_SELF and 0.5f is the midpoint.
		ScaleAnimation animationX = new ScaleAnimation(1, 1.4f, 1, 1.4f, 1,
				0.5f, 1, 0.5f);
		// 1000 repeats of a 1000 ms cycle keep the pulse going for about 1000 seconds unless it is
		// cleared.
		animationX.setRepeatCount(1000);
		animationX.setRepeatMode(Animation.RESTART);
		AlphaAnimation animationAlpha = new AlphaAnimation(1, 0);
		animationAlpha.setRepeatCount(1000);
		animationAlpha.setRepeatMode(Animation.RESTART);
		set.addAnimation(animationX);
		set.addAnimation(animationAlpha);
		set.setDuration(1000);
		avatarBg.startAnimation(set);
	}

	private void stopAnimation() {
		avatarBg.clearAnimation();
	}

	@Override
	public void onCallMessage(String message) {
		titleText3.setText(message);
		stopAnimation();
	}

	private boolean connected = false;

	@Override
	public void showRoomExisted() {
		connected = true;
		super.showRoomExisted();
	}

	@Override
	public void openVoiceCallActivity() {
		super.openVoiceCallActivity();
	}

	@Override
	public void onCallStarted() {
		titleText3.setText(ResourceIds2.voicecall_calling_status_connected);
	}

	@Override
	public void onCallCancelled() {
		// An outgoing call stays on screen showing the rejected status, with the layouts swapped.
		// An incoming call closes the screen.
		stopAnimation();
		notifyOnStop = false;
		if (this.getCurrentCall().outgoing) {
			titleText3.setText(ResourceIds2.voicecall_calling_status_rejected);
			((RelativeLayout) findViewById(ResourceIds.voicecall_outcoming_layout))
					.setVisibility(View.GONE);
			((RelativeLayout) findViewById(ResourceIds.voicecall_incoming_layout))
					.setVisibility(View.VISIBLE);
		} else {
			finish();
		}
	}

	@Override
	public void onCallNoReply() {
		notifyOnStop = false;
		if (!connected) {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// For an incoming call not at status 12, the back key is swallowed.
		if (this.getCurrentCall().outgoing == true
				|| this.getCurrentCall().message.processStatus == 12) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.layout_voicecall);
		this.imageLoader = new ImageLoader(this);
		voiceCallManager = ((TXApplication) getApplication())
				.getVoiceCallManager();


		this.setupViews();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Drops the call notification while this screen is visible.
		voiceCallManager.sendNotificationCommand("remove_notification");
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Shows a notification when the screen is left mid-call. It stays suppressed after the
		// call has ended.
		if (notifyOnStop) {
			voiceCallManager.sendNotificationCommand("show_notification");
		}
	}

	/**
	 * Starts true. Cancelled, no-reply, rejected and hangup callbacks set it to false.
	 */
	boolean notifyOnStop = true;

	@Override
	public void onCallRejected() {
		notifyOnStop = false;
		finish();
	}

	@Override
	public void onCallHangup() {
		notifyOnStop = false;
		if (!connected) {
			finish();
		}
	}

}
