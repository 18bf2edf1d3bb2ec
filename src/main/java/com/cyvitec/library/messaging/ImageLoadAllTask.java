/*
 * Builds an ImageInfo for each non-null path through owner.uploadThumbnail in ORIGINAL mode, then
 * posts the whole list to the owner's handler as message what 26.
 */
package com.cyvitec.library.messaging;

import android.os.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ImageLoadAllTask
  implements Runnable
{
	final MessageSender owner;
	private final List paths;

	ImageLoadAllTask(MessageSender owner, List paths)
	{
		this.owner = owner;
		this.paths = paths;
	}

	@Override
	public void run()
	{
		ArrayList infos = new ArrayList();
		if (this.paths.size() > 0)
		{
			Iterator iterator = this.paths.iterator();
			while (iterator.hasNext())
			{
				String path = (String)iterator.next();
				if (path == null)
					continue;
				ImageInfo info = this.owner.uploadThumbnail(path, ImageSizeMode.ORIGINAL);
				// Unlike ImageLoadTask, a null result from uploadThumbnail is still added, so the
				// list can hold nulls.
				infos.add(info);
			}
		}
		Message message = this.owner.handler.obtainMessage(26, infos);
		this.owner.handler.sendMessage(message);
	}
}
