package com.cyvitec.library.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.Patterns;
import android.widget.TextView;

import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.library.emoji.EmojiManager;
import com.cyvitec.library.emoji.EmojiUtils;

import java.util.regex.Matcher;

/**
 * 显示表情的TextView
 * <br/>
 * Shows "[:0x...:]" emoji codes as images and web links as BrowserLinkSpans. The reply form puts
 * a UserProfileSpan on the replied user's name. A view tagged with a TXComment under
 * tag_txemojitextview_comment also gets a CommentActionSpan over the comment text.
 */
public class TXEmojiTextView extends TextView {

	/**
	 * Set by BrowserLinkSpan when a link inside was tapped, so the row's own click listener can
	 * skip that click (isLinkClicked / setLinkClicked).
	 */
	public boolean linkClicked = false;

	/**
	 * Set while the long-press menu of the row is open (isMenuShown / setMenuShown).
	 */
	private boolean menuShown = false;

	private boolean emojiEnabled = true;

	private boolean clickEnabled = true;

	public TXEmojiTextView(Context context) {
		super(context);
	}

	public TXEmojiTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TXEmojiTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 显示带表情和链接的文字
	 */
	public void setEmojiText(String text) {
		text = emojiCodes(text);
		SpannableString spannable = new SpannableString(text);
		boolean clickable = addLinks(spannable, 0);
		clickable |= addCommentAction(spannable, 0);
		showText(spannable, clickable);
	}

	/**
	 * 显示回复: "回复" + name + ": " + text, with the name opening the user's profile.
	 */
	public void setEmojiText(String text, Integer replyToUserId, String replyToUserName) {
		text = emojiCodes(text);
		String reply = getContext().getString(ResourceIds2.comment_reply);
		String name = replyToUserName == null ? "" : replyToUserName;
		String prefix = reply + name + ": ";
		SpannableString spannable = new SpannableString(prefix + text);
		boolean clickable = false;
		if (clickEnabled && replyToUserId != null) {
			spannable.setSpan(new UserProfileSpan(this, replyToUserId.intValue(), name),
					reply.length(), reply.length() + name.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			clickable = true;
		}
		clickable |= addLinks(spannable, prefix.length());
		clickable |= addCommentAction(spannable, prefix.length());
		showText(spannable, clickable);
	}

	/** Texts travel with Unicode emoji (CommentInputBox); the images replace their [:code:] form. */
	private String emojiCodes(String text) {
		return emojiEnabled ? EmojiManager.getInstance().encodeEmoji(text) : text == null ? "" : text;
	}

	private void showText(SpannableString spannable, boolean clickable) {
		if (emojiEnabled) {
			EmojiUtils.replaceEmojis(getContext(), spannable);
		}
		setText(spannable);
		if (clickable) {
			setMovementMethod(LinkClickMovement.getInstance());
		}
	}

	/**
	 * Marks every web address from start on with a BrowserLinkSpan.
	 */
	private boolean addLinks(SpannableString spannable, int start) {
		if (!clickEnabled) {
			return false;
		}
		boolean found = false;
		Matcher matcher = Patterns.WEB_URL.matcher(spannable);
		while (matcher.find(start)) {
			spannable.setSpan(new BrowserLinkSpan(this, matcher.group()), matcher.start(),
					matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			found = true;
			start = matcher.end();
		}
		return found;
	}

	/**
	 * A view carrying a comment opens the comment / reply input box when its text is tapped.
	 */
	private boolean addCommentAction(SpannableString spannable, int start) {
		if (!clickEnabled || start >= spannable.length()
				|| getTag(ResourceIds.tag_txemojitextview_comment) == null) {
			return false;
		}
		spannable.setSpan(new CommentActionSpan(this), start, spannable.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return true;
	}

	public void setEmojiEnabled(boolean enabled) {
		this.emojiEnabled = enabled;
	}

	/**
	 * false leaves links and names as plain text, so the row keeps every click.
	 */
	public void setClickEnabled(boolean enabled) {
		this.clickEnabled = enabled;
	}

	public boolean isLinkClicked() {
		return linkClicked;
	}

	public void setLinkClicked(boolean clicked) {
		this.linkClicked = clicked;
	}

	public boolean isMenuShown() {
		return menuShown;
	}

	public void setMenuShown(boolean menuShown) {
		this.menuShown = menuShown;
	}
}
