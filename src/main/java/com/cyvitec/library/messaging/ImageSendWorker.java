package com.cyvitec.library.messaging;

import android.os.Message;

import com.cyvitec.common.DataManager;
import com.cyvitec.model.TXMessageImage;
import com.cyvitec.service.requests.TXImageMessageSendRequest;
import com.cyvitec.util.AppUtils;

/**
 * Drains owner.imageUploadQueue. For each image it builds the image-send request JSON and hands it
 * back to the owner's send path, where it travels as the item's extra.
 */
class ImageSendWorker
  implements Runnable
{
	  final MessageSender owner;
  ImageSendWorker(MessageSender owner)
  {
	  this.owner = owner;
  }

  @Override
  public void run()
  {
    while (this.owner.imageUploadQueue.size() > 0)
    {
      TransferItem item = this.owner.imageUploadQueue.remove();
      // If uploadImage returns null, what 21 is posted and the item is dropped without being
      // enqueued.
      TXMessageImage image = this.owner.uploadImage((TXMessageImage)item.message);
      if (image != null)
      {
        TXImageMessageSendRequest request = new TXImageMessageSendRequest(image.thumbnailID, image.originImageID);
        request.setOriginalImageExt(image.getOriginalImageExt());
        request.setThumbnailImageExt(image.getThumbnailImageExt());
        request.setAspectRatio(image.getAspectRatio());
        String encoded = AppUtils.encodeBase64String(request.getJson());
        // The encoded JSON is stored under the message id before enqueueing, so it is there before
        // sending.
        DataManager.getInstance().updateMessageContent(encoded, image.messageId);
        this.owner.enqueue(image, item.mode, encoded, item.receiverId, item.sender);
      }
      else
      {
        Message failedMessage = this.owner.handler.obtainMessage(21, item.message);
        this.owner.handler.sendMessage(failedMessage);
      }
    }
    this.owner.imageUploadThread = null;
  }
}
