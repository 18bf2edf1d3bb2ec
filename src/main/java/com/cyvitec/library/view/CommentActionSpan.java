/*
 * Clickable span that opens a comment input box for the TXComment stored on its text view under
 * tag_txemojitextview_comment. It picks a reply or a plain moment comment by who wrote that
 * comment.
 */
package com.cyvitec.library.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.app.resources.ResourceIds;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXComment;

import java.util.HashMap;
import java.util.Map;

/**
 * 点击评论时弹出评论或回复输入框
 */
class CommentActionSpan extends ClickableSpan
{
	
	final TXEmojiTextView textView;
	
	CommentActionSpan(TXEmojiTextView textView)
	{
		super();
		this.textView = textView;
	}
	
	@Override
	public void onClick(View widget)
	{
		TXComment comment = (TXComment) textView.getTag(ResourceIds.tag_txemojitextview_comment);
		Map<Short, Object> args = new HashMap<Short, Object>();
		args.put(CommentInputBox.KEY_MOMENT_ID, comment.getMomentId());
		// Tapping another user's comment opens a reply addressed to that user, while tapping one's
		// own opens a plain comment on the same moment. This needs the tag to hold a TXComment
		// whose user id is non-null.
		if (UserSession.getInstance().user.getId() != comment.getUserId().intValue()) {
			args.put(CommentInputBox.KEY_REPLY_USER_ID, comment.getUserId());
			args.put(CommentInputBox.KEY_REPLY_USER_NAME, comment.getNickName());
			new CommentInputBox(textView.getContext(), CommentInputBox.TYPE_MOMENT_REPLY, args).show();
		} else {
			new CommentInputBox(textView.getContext(), CommentInputBox.TYPE_MOMENT, args).show();
		}
	}
	
	@Override
	public void updateDrawState(TextPaint ds)
	{
		// Because super is not called, no link colour is applied, so the text keeps the view's
		// normal colour and gets no underline.
		ds.setUnderlineText(false);
	}
}
