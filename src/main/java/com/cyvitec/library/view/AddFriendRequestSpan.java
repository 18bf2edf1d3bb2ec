/*
 * Clickable tail of a friend-request bubble that, when tapped, forwards the request to the owning
 * view's message sender and may redraw that view.
 */
package com.cyvitec.library.view;

import android.text.style.ClickableSpan;
import android.view.View;

import com.app.resources.ResourceIds2;
import com.cyvitec.library.messaging.MessageSender2;
import com.cyvitec.model.TXMessageAddFriendRequest;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class AddFriendRequestSpan extends ClickableSpan{

	private final AddFriendRequestView owner;
	private final TXMessageAddFriendRequest request;
	
	AddFriendRequestSpan(AddFriendRequestView requestView, TXMessageAddFriendRequest requestMsg) {
	    owner = requestView;
	    request = requestMsg;
	}

	@Override
	public void onClick(View widget) {
		// Requests whose scopeType is not 1 need the sender known locally; if getUser finds
		// nobody, an offline toast is shown and nothing is sent.
		boolean needLoadUser = request.scopeType != 1;

		if (needLoadUser && ((MessageSender2)owner.messageSender).getUser(request.senderID) == null) {
			
			ToastUtil.showToast(owner.getContext(),
					ResourceIds2.nearby_message_user_offline);
			return;
		}
		
		LoadingDialog.show(widget.getContext(), 0);
		owner.messageSender.onAddFriendRequest(request);
		
		// bindContent also dismisses the loading dialog shown above.
		if (needLoadUser) {
			owner.bindContent();
		}
	}

}
