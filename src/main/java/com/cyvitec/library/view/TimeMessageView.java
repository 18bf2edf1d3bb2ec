/*
 * Row that shows only a timestamp: it hides the base view's name, avatar and content, and writes
 * the message date into timeView.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.view.View;

import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXSession;
import com.cyvitec.util.AppUtils;

public class TimeMessageView extends BaseMessageView {

	public TimeMessageView(Context context, TXMessage message,
			TXSession session) {
		super(context, message, session);
		// These views come from the base bubble layout, so the message must be neither disabled
		// nor a showOnTop system message.
		senderNameView.setVisibility(View.GONE);
		avatarView.setVisibility(View.GONE);
		contentLayout.setVisibility(View.GONE);
		String timeStr = AppUtils.formatTime(message.messageDate,
				"yyyy-MM-dd HH:mm");
		timeView.setVisibility(View.VISIBLE);
		timeView.setText(timeStr);
		// The full yyyy-MM-dd HH:mm text is shown first. A non-null relative label then becomes
		// that label plus HH:mm, and null gives just HH:mm. Any exception keeps the full date.
		try {
			String tmpDate = AppUtils.formatRelativeDate(timeStr,
					"yyyy-MM-dd HH:mm");
			if(tmpDate == null)
			{
				timeStr = AppUtils.formatTime(message.messageDate,
						"HH:mm");
			}
			else
				timeStr = tmpDate + " "+  AppUtils.formatTime(message.messageDate,
					"HH:mm");
			timeView.setText(timeStr);
		} catch (Exception e) {
		}
	}
}
