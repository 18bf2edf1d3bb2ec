/*
 * Chat row for a shared moment. After the base bubble is built, it inflates a preview card into
 * contentLayout that shows the moment's decoded text, an author line and one thumbnail. The
 * thumbnail uses the first original image UUID, or else the first attachment thumbnail, or
 * otherwise the default drawable.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.resources.ColorResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXMessageMoment;
import com.cyvitec.model.TXSession;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.FileUtils;

public class MessageMomentView extends BaseMessageView implements
		View.OnClickListener {
	private ImageView thumbnail;
	private com.cyvitec.library.view.TXEmojiTextView momentText;
	private TextView authorView;
	private TXMessageMoment moment;

	public MessageMomentView(Context context, TXMessage message,
			TXSession session) {
		super(context, message, session);
		// The message must be a TXMessageMoment, or this cast throws ClassCastException.
		this.moment = (TXMessageMoment) message;
		View contentView = LayoutInflater
				.from(context)
				.inflate(LayoutIds.layout_message_moment_introduction, null);
		// contentLayout comes from the base initView, so this row needs a message that is neither
		// disabled nor a showOnTop system message.
		contentLayout.addView(contentView);
		thumbnail = (ImageView) contentView
				.findViewById(ResourceIds.message_moment_thumbnail);
		momentText = (com.cyvitec.library.view.TXEmojiTextView) contentView
				.findViewById(ResourceIds.message_moment_content);
		authorView = (TextView) contentView
				.findViewById(ResourceIds.message_moment_author);
		// Text colour follows the bubble side: white on the current user's messages, the
		// other-sender colour otherwise.
		if (isMine) {
			momentText.setTextColor(context.getResources().getColor(
					ColorResources.white));
			authorView.setTextColor(context.getResources().getColor(
					ColorResources.white));
		} else {
			momentText.setTextColor(context.getResources().getColor(
					ColorResources.message_from_other));
			authorView.setTextColor(context.getResources().getColor(
					ColorResources.message_from_other));
		}
		showMoment();
	}

	private void showMoment() {
		// Moment text is stored Base64-encoded and is decoded before display.
		String text = AppUtils.decodeBase64String(moment.moment
				.getMomentTextBase64());
		// The author view's parent must be a RelativeLayout, or this cast fails.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) authorView.getLayoutParams();
		// With text, the author line is pinned to the card's bottom; without text it is centred
		// vertically. The -1 is RelativeLayout.TRUE.
		if (!AppUtils.isEmpty(text)) {
			momentText.setEmojiText(text);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
		} else {
			momentText.setEmojiText("");
			params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		}
		authorView.setLayoutParams(params);
		String authorTitle = context
				.getString(ResourceIds2.message_moment_author);
		// The author line is the localized prefix followed directly by the moment's nickname.
		String author = authorTitle + moment.moment.getNickName();
		authorView.setText(author);
		// The default image is set first, so the card shows it while a load runs or when no image
		// source exists.
		thumbnail.setImageResource(DrawableIds.moment_message_default);
		// A null or empty UUID list falls back to the attachments.
		if (moment.moment.getOriginalImageUuidsList() == null
				|| moment.moment.getOriginalImageUuidsList().size() == 0) {
			if (!AppUtils.isEmpty(moment.moment.getAttachments())) {
				String imageUri = FileUtils.getFirstThumbnail(moment.moment
						.getFiles());
				if (!AppUtils.isEmpty(imageUri)) {
					if (imageUri.startsWith("drawable://")) {
						avatarLoader.displayNoRetry(thumbnail, imageUri,
								DrawableIds.default_image, 0, 0);
					} else {
						avatarLoader.displayWithSize(thumbnail, imageUri,
								DrawableIds.default_image, 0, 0);
					}
				}
			}
		} else {
			if (moment.moment.getOriginalImageUuidsList() != null
					&& moment.moment.getOriginalImageUuidsList().size() > 0) {
				// Only the first UUID is shown, with moment_message_default as the placeholder.
				avatarLoader.displayWithSize(thumbnail,
						moment.moment.getOriginalImageUuidsList().get(0),
						DrawableIds.moment_message_default, 0, 0);
			}
		}
	}

	@Override
	public void onClick(View v) {
	}
}
