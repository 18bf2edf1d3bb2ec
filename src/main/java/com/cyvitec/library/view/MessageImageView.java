/*
 * Shows an image message as a thumbnail sized from the message's aspect ratio. The base size is a
 * square from a dimension resource, and one side is shrunk for images that are not square. The
 * image is then loaded with a colour placeholder or from the sending peer, depending on scopeType.
 */
package com.cyvitec.library.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.resources.DimenResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.model.TXMessageImage;
import com.cyvitec.model.TXSession;

@SuppressLint(value = "ViewConstructor")
public class MessageImageView extends BaseMessageView {
    /**
     * These are bounds for the aspect ratio; values outside them are clamped before one side of
     * the square is scaled.
     */
    private float maxRatio = 1.7888889f, minRatio = 0.5590062f;
    private TXMessageImage imageMessage;
    public ImageView imageView;

    public MessageImageView(Context context, TXMessageImage message, TXSession session) {
        super(context, message, session);
        this.imageMessage = message;
        View rootView = LayoutInflater.from(this.context).inflate(
                LayoutIds.layout_message_image, null);

        imageView = (ImageView) rootView
                .findViewById(ResourceIds.message_content_image);
        float width = context.getResources().getDimension(
                DimenResources.message_photo_width_height);
        float height = width;
        // A ratio of 0 or 1 keeps the inflated layout size and only changes the scale type.
        if (this.imageMessage.getAspectRatio() == 0 || this.imageMessage.getAspectRatio() == 1)
            imageView.setScaleType(ImageView.ScaleType.FIT_START);
        else {
            float scale = 1;
            // The ratio is read as width over height, since values above 1 shrink the height. With
            // a 200 px base, 1.25 gives 200 by 160, 0.8 gives 160 by 200, and 3.0 is clamped to
            // 200 by 111.
            if (this.imageMessage.getAspectRatio() > maxRatio) {
                height = width / maxRatio;
            } else if (this.imageMessage.getAspectRatio() < minRatio) {
                scale = minRatio;
                width *= scale;
            } else {
                if (this.imageMessage.getAspectRatio() > 1)
                    height = width / this.imageMessage.getAspectRatio();
                else if (this.imageMessage.getAspectRatio() < 1) {
                    scale = this.imageMessage.getAspectRatio();
                    width *= scale;
                }
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) width, (int) height);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }

        contentLayout.addView(rootView);
        int defRes = DrawableIds.default_image;
        // scopeType 1 loads by thumbnail id with a grey placeholder colour. Any other scope loads
        // from the sender's peer, passing the thumbnail size and the default image.
        if (this.imageMessage.scopeType == 1)
            avatarLoader.displayWithColor(imageView,
                    this.imageMessage.thumbnailID, "#C9C9C9", 0, 0);// photo
                                                                                           // image
        else
            avatarLoader.displayFromPeer(imageView,
                    this.imageMessage.thumbnailID, this.imageMessage.getThumbnailImageSize(), defRes, 0, 0, message.senderID);// photo
                                                                                       // image
    }
}
