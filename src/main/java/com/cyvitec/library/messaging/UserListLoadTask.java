package com.cyvitec.library.messaging;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads image info for each non-null path and posts every result in one code 26 message. An empty
 * result list is still posted.
 */
class UserListLoadTask implements Runnable {
	private final List ids;
	final MessageSender2 owner;

	UserListLoadTask(MessageSender2 owner, List ids) {
		this.owner = owner;
		this.ids = ids;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		List<ImageInfo> msg = new ArrayList<ImageInfo>();
		for (String id : (List<String>) ids) {
			if (id != null) {
				ImageInfo bb = owner.loadImageInfo(id,ImageSizeMode.BOTH);
				msg.add(bb);
			}
		}
		Message m1 = this.owner.handler.obtainMessage(26, msg);
		owner.handler.sendMessage(m1);
	}
}
