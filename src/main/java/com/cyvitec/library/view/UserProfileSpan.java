/*
 * Clickable span that opens TXUserProfileActivity for the user id and nickname it was built with,
 * drawn blue with no underline.
 */
package com.cyvitec.library.view;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cyvitec.library.TXUserProfileActivity;

/**
 * 点击事件处理类
 */
class UserProfileSpan extends ClickableSpan
{
    private final int userId;
    private final String nickname;
    
    final TXEmojiTextView textView;
    
    UserProfileSpan(TXEmojiTextView textView, int userId, String nickname)
    {
        super();
        this.textView = textView;
        this.userId = userId;
        this.nickname = nickname;
    }

    @Override
    public void onClick(View widget)
    {
    	// The id and nickname are fixed when the span is built, so each span always opens the same
    	// profile, started from the text view's context.
    	Intent intent = new Intent();
	   	intent.setClass(textView.getContext(), TXUserProfileActivity.class);
	   	intent.putExtra("PERSONAL_USER_ID", userId);
	   	intent.putExtra("PERSONAL_USER_NICKNAME", nickname);
	   	textView.getContext().startActivity(intent);
    }
    
    //@method：设置链接样式
    @Override
    public void updateDrawState(TextPaint ds)
    {
        ds.setColor(Color.parseColor("#0099ff"));
        ds.setUnderlineText(false);
    }
}
