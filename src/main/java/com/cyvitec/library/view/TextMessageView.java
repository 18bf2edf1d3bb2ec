package com.cyvitec.library.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.resources.ColorResources;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.library.emoji.EmojiManager;
import com.cyvitec.library.emoji.EmojiUtils;
import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXSession;

import java.util.regex.Matcher;

/**
 * Chat row of a text message: the text with its emoji shown as images and its web addresses as
 * UrlSpans.
 */
@SuppressLint("ViewConstructor")
public class TextMessageView extends BaseMessageView {

	public TextView text;

	public TextMessageView(Context context, TXMessage message, TXSession session) {
		super(context, message, session);
		View detailContainer = LayoutInflater.from(this.context).inflate(
				LayoutIds.layout_message_text, null);
		contentLayout.addView(detailContainer);
		text = (TextView) detailContainer
				.findViewById(ResourceIds.message_content_text);

		if (isMine) {
			text.setTextColor(context.getResources().getColor(ColorResources.white));
		} else {
			text.setTextColor(context.getResources().getColor(ColorResources.message_from_other));
		}

		Object content = message.content();
		// texts travel with Unicode emoji (parseEmojiText); their codes are turned back into images
		SpannableString spannable = new SpannableString(
				EmojiManager.getInstance().encodeEmoji(content == null ? "" : content.toString()));
		EmojiUtils.replaceEmojis(this.context, spannable);
		boolean hasLink = false;
		Matcher matcher = Patterns.WEB_URL.matcher(spannable);
		while (matcher.find()) {
			spannable.setSpan(new UrlSpan(this, matcher.group()), matcher.start(),
					matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			hasLink = true;
		}
		text.setText(spannable);
		if (hasLink) {
			text.setMovementMethod(LinkClickMovement.getInstance());
		}
	}

}
