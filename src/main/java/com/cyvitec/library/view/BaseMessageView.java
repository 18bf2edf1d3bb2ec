/*
 * Base chat row: the constructor inflates either a plain notice layout, for system messages
 * flagged showOnTop, or a sender/receiver bubble layout, then picks the message sender by scope
 * type. For bubbles, the avatar comes from the current user, from a session's cached thumbnail, or
 * from a background UserLoadTask whose result returns through the handler field to
 * AvatarLoadHandler. Subclasses add their content to contentLayout after super() returns, so they
 * depend on initView having run. Taps on the avatar and resend button go to MessageClickListener.
 */
package com.cyvitec.library.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.resources.ColorResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.application.TXApplication;
import com.cyvitec.library.UserSession;
import com.cyvitec.library.messaging.MessageManager;
import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXMessage.TXMessageType;
import com.cyvitec.model.TXSession;
import com.cyvitec.model.TXUser;
import com.cyvitec.image.ImageLoader;

@SuppressLint("ViewConstructor")
public class BaseMessageView extends LinearLayout {

	public BaseMessageView(Context context, TXMessage message,
			TXSession session) {
		super(context);
		this.context = context;
		this.message = message;
		this.session = session;
		this.messageId = message.messageId;
		this.avatarLoader = new ImageLoader(context);
		isSystem = message.isSystemMessage;
		// A disabled message inflates no layout, so every view field stays null.
		if (!message.disabled) {
			// Only system messages with showOnTop get the plain text layout; other system messages
			// use the bubble layout with the system background.
			if (isSystem && message.showOnTop) {
				initSystemView();
			} else {
				initView();
			}
		}
		// The context must be an Activity whose application is a TXApplication. Scope type 1 uses
		// the message sender, and every other scope uses the nearby sender.
		Activity activity = (Activity) context;
		if (message.scopeType == 1) {
			messageSender = ((TXApplication) activity.getApplication())
					.getMessageSender();
		} else {
			messageSender = ((TXApplication) activity.getApplication())
					.getNearbySender();
		}
	}

	void initView() {
		// senderID is compared by absolute value, so a negated id still counts as the current
		// user's: senderID -42 matches user id 42.
		isMine = Math.abs(message.senderID) == UserSession.getInstance().user.getId();

		int resource = isMine ? LayoutIds.layout_message_my
				: LayoutIds.layout_message_others;
		// With this as root, inflate attaches the layout to this LinearLayout and returns this
		// view, so rootView is the view itself.
		rootView = LayoutInflater.from(context).inflate(resource, this);
		contentLayout = (LinearLayout) rootView
				.findViewById(ResourceIds.message_content);
		// Image messages drop the bubble background; for a system message the next step sets its
		// own background after this.
		if (message.type == TXMessageType.MessageImage) {
			contentLayout.setBackgroundResource(0);
		}
		if (isSystem) {
			contentLayout.setBackgroundResource(DrawableIds.message_system_bg);
			// setPadding takes pixel values.
			contentLayout.setPadding(6, 0, 0, 0);
		}
		senderNameView = (TextView) rootView
				.findViewById(ResourceIds.message_sender_name);
		senderNameView.setText(message.senderName);
		// Scope type 4 sessions use their own sender-name colour.
		if (session.getScopeType() == 4) {
			senderNameView.setTextColor(context.getResources().getColor(
					ColorResources.message_hotspot_sender_name));
		}
		avatarView = (ImageView) rootView
				.findViewById(ResourceIds.message_user_avatar);
		resendButton = (Button) rootView
				.findViewById(ResourceIds.message_resend_btn);
		// findViewById returns null when the inflated layout has no such view, so the listener is
		// attached only when the button exists.
		if (resendButton != null) {
			// clickListener is already set here, because field initializers run after
			// super(context) and before the rest of the constructor body.
			resendButton.setOnClickListener(clickListener);
		}
		avatarView.setOnClickListener(clickListener);
		progressBar = (ProgressBar) rootView
				.findViewById(ResourceIds.message_progress);
		timeView = (TextView) rootView.findViewById(ResourceIds.message_time);
		// Cleared for every bubble; TimeMessageView fills it in after construction.
		timeView.setText("");
		// Runs last because it needs avatarView and senderNameView already looked up.
		loadAvatar();
	}

	/**
	 * setContentText and setContentSpan depend on this method, since it is the only place
	 * contentView is assigned.
	 */
	private void initSystemView() {
		rootView = LayoutInflater.from(context).inflate(
				LayoutIds.layout_message_system, this);
		contentView = (TextView) rootView
				.findViewById(ResourceIds.message_content);
		// LinkMovementMethod lets ClickableSpans in the text, such as AddFriendSpan, react to
		// taps.
		contentView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	public void setContentText(String conText) {
		contentView.setText(conText);
	}

	public void setContentSpan(SpannableString ss1) {
		contentView.setText(ss1);
	}

	/**
	 * Hook that callers invoke after construction to fill in content; SystemMessageView overrides
	 * it for not-friend notices.
	 */
	public void bindContent() {
	}

	/**
	 * Only the current user's messages show send state: 1 shows the progress bar, 3 shows the
	 * resend button, and 2 hides both. Any other value leaves visibility unchanged. Own-message
	 * layouts must contain both views.
	 */
	public void updateSendState() {
		if (this.isMine) {
			if (message.sendState == 2) {
				resendButton.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
			} else if (message.sendState == 3) {
				resendButton.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
			} else if (message.sendState == 1) {
				resendButton.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Own messages use the current user's avatar right away. Other senders in a type-2 session use
	 * the session's cached thumbnail once one is loaded. Every other case starts a background user
	 * load.
	 */
	private void loadAvatar() {
		if (isMine) {
			user = UserSession.getInstance().user;
			if (message.scopeType != 1) {

				avatarLoader.displayFromPeer(
						avatarView,
						user.getAvatarThumbnailId(),
						user.getAvatarThumbnailSize(),
						DrawableIds.contact_friend_default_icon, 0, 0, message.senderID);
			} else {
				avatarLoader.displayWithSize(avatarView,
						user.getAvatarThumbnailId(),
						DrawableIds.contact_friend_default_icon, 0, 0);
			}
		} else {
			if (session.getSessionType() == 2) {
				if (session.thumbnailLoaded) {
					if (message.scopeType != 1) {
						avatarLoader.displayFromPeer(
								avatarView,
								session.getSessionThumbnailId(),
								session.getSessionThumbnailSize(),
								DrawableIds.contact_friend_default_icon, 0, 0,
								message.senderID);
					} else {
						avatarLoader.displayWithSize(avatarView,
								session.getSessionThumbnailId(),
								DrawableIds.contact_friend_default_icon, 0, 0);
					}
					// The cached session name replaces the message's senderName that initView set.
					senderNameView.setText(session.getName());
				} else {
					loadUser();
				}
			} else {
				loadUser();
			}
		}
	}

	/**
	 * Each call starts a new thread, and system messages never load a user; the result arrives
	 * later through handler.
	 */
	public void loadUser() {
		if (!isSystem) {
			new Thread(new UserLoadTask(this)).start();
		}
	}

	/**
	 * Only the reference changes: views are not rebuilt, and messageId keeps the value taken at
	 * construction.
	 */
	public void setMessage(TXMessage message2) {
		message = message2;
	}

	public ImageView avatarView;
	public LinearLayout contentLayout;
	public boolean isMine = false;
	public TextView senderNameView;
	public View rootView;
	public TXMessage message;
	public TextView timeView;
	public Context context;
	public MessageManager messageSender;
	public String messageId;
	/**
	 * Set directly for own messages and by UserLoadTask on its worker thread, then read by
	 * AvatarLoadHandler; null until loaded.
	 */
	TXUser user;
	TXSession session;
	protected ImageLoader avatarLoader;
	Button resendButton;
	boolean isSystem = false;
	private TextView contentView;
	private ProgressBar progressBar;

	/**
	 * UserLoadTask posts its results here; AvatarLoadHandler reads this view's fields when each
	 * message is handled.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new AvatarLoadHandler(this);
	OnClickListener clickListener = new MessageClickListener(this);
}
