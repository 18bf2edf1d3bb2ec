/*
 * Renders a shared moment as a card with a thumbnail, a title text and an author line. The
 * constructor inflates the layout into the inherited content area, colors the text by sender, then
 * calls showActivity to fill the views from the message's activity. Where the author line sits
 * depends on whether a title is present. The thumbnail starts from a default drawable that a
 * loaded image may replace.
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
import com.cyvitec.model.TXMessageActivity;
import com.cyvitec.model.TXSession;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.FileUtils;

public class MomentIntroductionView extends BaseMessageView implements
		View.OnClickListener {

	private TXMessageActivity messageActivity;

	private ImageView thumbnail;
	private TXEmojiTextView content;
	private TextView author;

	public MomentIntroductionView(Context context, TXMessage msg,
			TXSession session) {
		super(context, msg, session);

		messageActivity = (TXMessageActivity) msg;

		View detailContainer = LayoutInflater.from(this.context).inflate(
				LayoutIds.layout_message_moment_introduction, null);
		contentLayout.addView(detailContainer);

		thumbnail = (ImageView) detailContainer
				.findViewById(ResourceIds.message_moment_thumbnail);
		content = (TXEmojiTextView) detailContainer
				.findViewById(ResourceIds.message_moment_content);

		author = (TextView) detailContainer
				.findViewById(ResourceIds.message_moment_author);

		if (isMine) {
			content.setTextColor(context.getResources().getColor(
					ColorResources.white));
			author.setTextColor(context.getResources().getColor(
					ColorResources.white));
		} else {
			content.setTextColor(context.getResources().getColor(
					ColorResources.message_from_other));
			author.setTextColor(context.getResources().getColor(
					ColorResources.message_from_other));
		}

		showActivity();
	}

	private void showActivity() {

		// Without an activity the inflated views keep their layout defaults, and no text or image
		// is set.
		if (messageActivity.activity == null) {
			return;
		}

		String activityName = messageActivity.activity.getName();
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) author
				.getLayoutParams();
		// Passing -1 (RelativeLayout.TRUE) enables the rule: with a title the author aligns to the
		// parent's bottom, otherwise it is vertically centered.
		if (!AppUtils.isEmpty(activityName)) {
			content.setEmojiText(activityName);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
		} else {
			content.setEmojiText("");
			params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		}
		author.setLayoutParams(params);

		String authorString = context
				.getString(ResourceIds2.message_moment_author);
		authorString += messageActivity.activity.getCreatorName();
		author.setText(authorString);

		// This is set before any load, so the card shows the default when there are no
		// attachments, no thumbnail path, or the load has not finished.
		thumbnail.setImageResource(DrawableIds.moment_message_default);

		if (!AppUtils.isEmpty(messageActivity.activity.getAttachments())) {

			String imagePath = FileUtils.getFirstThumbnail(messageActivity.activity.getFiles());
			if (!AppUtils.isEmpty(imagePath)) {

				if (imagePath.startsWith("drawable://")) {
					avatarLoader.displayFromAppDir(thumbnail, imagePath,
							DrawableIds.default_image, 0, 0);
				} else {
					avatarLoader.displayWithSize(thumbnail, imagePath,
							DrawableIds.default_image, 0, 0);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
	}

}
