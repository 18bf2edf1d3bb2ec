/*
 * Builds the row view for a chat message. System messages flagged to show on top become
 * SystemMessageView whatever their type; otherwise the message type picks the view class. The
 * typed branches cast the message to a subclass, so a message whose type field disagrees with its
 * class throws ClassCastException.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.view.View;

import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXMessageAddAll;
import com.cyvitec.model.TXMessageAddFriendAnswer;
import com.cyvitec.model.TXMessageAddFriendRequest;
import com.cyvitec.model.TXMessageFile;
import com.cyvitec.model.TXMessageImage;
import com.cyvitec.model.TXMessageText;
import com.cyvitec.model.TXSession;

public class MessageViewFactory2 {
	public static View create(Context context, TXMessage item, TXSession session){
		
		BaseMessageView view = null;
		// showOnTop only matters for system messages; a system message without it falls through to
		// the type switch like any other.
		if(item.isSystemMessage && item.showOnTop) {	// 系统导航栏
			view = new SystemMessageView(context, item, session);
		} else {
			switch(item.type) {
				
				case MessageText:
					view = new TextMessageView(context, (TXMessageText)item, session);
					break;
				case MessageImage:
					view = new MessageImageView(context, (TXMessageImage)item, session);
					break;
				case MessageFile:
					view = new MessageFileView(context, (TXMessageFile)item, session);
					break;
				// Notes messages get no view: view stays null, so create returns null for this
				// type and callers must handle a null result.
				case MessageNotes:
					break;
				case MessageAddFriendsRequest:
					view = new AddFriendRequestView(context, (TXMessageAddFriendRequest)item, session);
					break;
				case MessageAddFriendAnswer:
					view = new AddFriendAnswerView(context, (TXMessageAddFriendAnswer)item, session);
					break;
				case MessageTimeStamp:
					view = new TimeMessageView(context, item, session);
					break;
				case MessageComment:
					view = new CommentMessageView(context,item, session);
					break;
				case MessageListening:
					view = new MessageListeningView(context,item, session);
					break;
				case MessageVoiceCall:
					view = new VoiceCallMessageView(context,item, session);
					break;
				// Add-all-to-group messages are cast to TXMessageAddAll but drawn with the plain
				// text view.
				case MessageAddAllToGroup:
					view = new TextMessageView(context, (TXMessageAddAll)item, session);
					break;
				case MessageMomentIntroduction:
					view = new MessageMomentView(context, item, session);
					break;
					
				case MessageActivityIntroduction:
					view = new MomentIntroductionView(context, item, session);
					break;
				// Any type not listed above gets the base view with no extra content.
				default:
					view = new BaseMessageView(context, item, session);
					break;
			}
			
		}
		
		return view;
	}
	
}
