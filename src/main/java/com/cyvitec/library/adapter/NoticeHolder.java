/*
 * Holds one notification row's seven child views so NoticeAdapter finds them once per inflated row
 * and reuses them through the view tag; owner keeps the creating adapter.
 */
package com.cyvitec.library.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.cyvitec.library.view.TXEmojiTextView;

public final class NoticeHolder {

    public TextView nickNameText;
    public TXEmojiTextView messageText;
    public ImageView contentImage;
    public TextView timeText;
    public TXEmojiTextView contentText;
    public ImageView headerImage;
    public ImageView favoriteImage;
    final NoticeAdapter owner;

    public NoticeHolder(NoticeAdapter noticeAdapter) {
        owner = noticeAdapter;
    }
}
