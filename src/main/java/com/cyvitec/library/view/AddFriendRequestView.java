/*
 * Shows a friend request as text plus a trailing action. bindContent builds a "title: text"
 * prefix, then appends either a greyed status label or a clickable link backed by
 * AddFriendRequestSpan. The span may call bindContent again after sending, which redraws the view.
 * The constructor only inflates and colors the text view, so no content appears until bindContent
 * runs.
 */
package com.cyvitec.library.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.resources.ColorResources;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.model.TXMessageAddFriendRequest;
import com.cyvitec.model.TXSession;
import com.cyvitec.util.LoadingDialog;

@SuppressLint("ViewConstructor")
public class AddFriendRequestView extends BaseMessageView {
	public TextView text;

	TXMessageAddFriendRequest request;

	public AddFriendRequestView(Context context, TXMessageAddFriendRequest request, TXSession session) {
		super(context, request, session);
		this.request = request;
		View detailContainer = LayoutInflater.from(this.context).inflate(
				LayoutIds.layout_message_text, null);
		contentLayout.addView(detailContainer);
		text = (TextView) detailContainer
				.findViewById(ResourceIds.message_content_text);

		if (isMine) {
			text.setTextColor(context.getResources().getColor(
					ColorResources.white));
		} else {
			text.setTextColor(context.getResources().getColor(
					ColorResources.message_from_other));
		}
	}

	/**
	 * The link span covers only the appended action text: for the prefix "Title: hi  " of length
	 * 11, the span runs from 11 to the end. The movement method is what routes taps to the span.
	 */
	private void showRequestLink(String request, TXMessageAddFriendRequest requestMsg) {

		String requestFriend = this.context
				.getString(ResourceIds2.message_add_friend_request);

		int start = request.length();
		String text = request + requestFriend;
		SpannableString spannableString = new SpannableString(
				text);

		AddFriendRequestSpan requestSpan = new AddFriendRequestSpan(this, requestMsg);

		spannableString.setSpan(requestSpan, start, text.length(),
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		this.text.setText(spannableString);
		this.text.setMovementMethod(LinkClickMovement.getInstance());
	}

	private void showRequestStatus(String request) {
		String requested = this.context
				.getString(ResourceIds2.message_add_friend_requested);

		int start = request.length();
		String text = request + requested;

		SpannableString spannableString = new SpannableString(
				text);
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
				Color.parseColor("#999999"));
		spannableString.setSpan(foregroundColorSpan, start, text.length(),
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		this.text.setText(spannableString);
	}

	@Override
	public void bindContent() {
		// Dismisses any loading dialog left from a span click, since the span may call this method
		// right after sending.
		LoadingDialog.dismiss();
		
		String request = this.context
				.getString(ResourceIds2.message_add_friend_request_title);
		// A null requestText yields just ": " after the title; the two trailing spaces separate
		// the prefix from the appended action text.
		request += this.request.requestText == null ? ": " : ": "
				+ this.request.requestText;
		request += "  ";

		// Status 2 shows the greyed, non-clickable label; every other status shows the link.
		if (this.request.processStatus == 2) {

			showRequestStatus(request);
		} else {

			showRequestLink(request, this.request);
		}

	}

}
