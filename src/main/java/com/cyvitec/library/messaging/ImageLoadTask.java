/*
 * Loads an ImageInfo for each non-null path with owner.loadImageInfo in BOTH mode and skips paths
 * that yield null. The collected list is posted to the owner's handler as message what 26.
 */
package com.cyvitec.library.messaging;

import android.os.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ImageLoadTask implements Runnable
{
	  final MessageSender owner;
	private final List paths;

	ImageLoadTask(MessageSender owner, List paths)
	{
		this.owner = owner;
		this.paths = paths;
	}

	@Override
	public void run()
	{
		ArrayList infos = new ArrayList();
		ImageInfo info;
		for (Iterator iterator = this.paths.iterator(); iterator.hasNext(); )
		{
			String path = (String)iterator.next();
			if (path == null)
				continue;
			info = this.owner.loadImageInfo(path, ImageSizeMode.BOTH);
			if (info == null)
				continue;
			infos.add(info);
		}
		// Posted even when no path produced an ImageInfo, so the receiver gets an empty list and
		// not nothing.
		Message message = this.owner.handler.obtainMessage(26, infos);
		this.owner.handler.sendMessage(message);
	}
}
