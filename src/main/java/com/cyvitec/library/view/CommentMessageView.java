/*
 * Displays a comment on a book file. The constructor inflates the comment layout, fills in the
 * file name, file size and comment text, and picks an icon from the file name's type. It shows the
 * image-preview button only when the comment carries original image IDs. Tapping that button opens
 * TXImagesPreviewerActivity with those IDs.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.library.TXImagesPreviewerActivity;
import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXMessageComment;
import com.cyvitec.model.TXSession;
import com.cyvitec.util.AppUtils;

import java.util.ArrayList;

public class CommentMessageView extends BaseMessageView implements
		View.OnClickListener {

	private ImageView icon;
	private Button previewButton;
	private TXMessageComment comment;

	public CommentMessageView(Context context, TXMessage msg,
			TXSession session) {
		super(context, msg, session);

		comment = (TXMessageComment) msg;
		View detailContainer = LayoutInflater.from(this.context).inflate(
				LayoutIds.layout_message_comment, null);
		contentLayout.addView(detailContainer);

		TextView title = (TextView) detailContainer
				.findViewById(ResourceIds.message_comment_title);
		TextView fileName = (TextView) detailContainer
				.findViewById(ResourceIds.message_comment_file_name);
		TextView fileSize = (TextView) detailContainer
				.findViewById(ResourceIds.message_comment_file_size);
		TextView text = (TextView) detailContainer
				.findViewById(ResourceIds.message_comment_text);

		// Bolds the title by setting fake bold on its paint rather than through a bold typeface.
		title.getPaint().setFakeBoldText(true);

		icon = (ImageView) detailContainer
				.findViewById(ResourceIds.message_comment_icon);
		previewButton = (Button) detailContainer
				.findViewById(ResourceIds.message_comment_preview_image);
		previewButton.setOnClickListener(this);

		// load content
		fileName.setText(comment.getBookFileName());
		fileSize.setText(comment.getBookFileSize());
		text.setText(comment.getCommentTextBase64());

		icon.setImageResource(AppUtils.getFileType(comment.getBookFileName()));

		// Own messages switch all four text views to white and use a different preview-button
		// background.
		if (isMine) {
			title.setTextColor(Color.WHITE);
			fileName.setTextColor(Color.WHITE);
			fileSize.setTextColor(Color.WHITE);
			text.setTextColor(Color.WHITE);

			previewButton.setBackgroundResource(DrawableIds.note_images_icon);
		}

		// Null and empty ID lists both hide the button, so onClick is only reachable when there is
		// at least one ID.
		if (comment.getOriginalImageUuids() == null
				|| comment.getOriginalImageUuids().size() == 0) {
			previewButton.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {

		if (v == previewButton) {
			Intent intent = new Intent();
			// The ID list goes in under the "imagesID" extra key, and the cast requires it to be
			// an ArrayList at runtime.
			intent.putExtra("imagesID",
					(ArrayList<String>) comment.getOriginalImageUuids());
			intent.setClass(v.getContext(), TXImagesPreviewerActivity.class);

			v.getContext().startActivity(intent);
			return;
		}
	}

}
