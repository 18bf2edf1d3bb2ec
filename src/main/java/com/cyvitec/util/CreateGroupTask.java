/*
 * Creates a chat group on the server off the main thread and, on success, sets up its chat room
 * locally and opens it. doInBackground calls createGroup, which asks ServiceGateway for a group
 * with the given member ids and saves the returned group. It reports the outcome as 0 (created), 1
 * (null or not-OK response) or 2 (ServiceException). onPostExecute passes that code to
 * handleResult on the main thread, which dismisses the loading dialog shown by
 * SessionUtils.createGroupWithUsers and then opens the chat or shows a failure toast.
 */
package com.cyvitec.util;

import android.content.Context;
import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.common.DataManager;
import com.cyvitec.library.UserSession;
import com.cyvitec.library.messaging.MessageManager;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXMessageTimeStamp;
import com.cyvitec.model.TXRecievedMessage;
import com.cyvitec.model.TXSession;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXCreateGroupResponse;
import com.cyvitec.web.service.ServiceStatus;

import java.util.ArrayList;
import java.util.List;

class CreateGroupTask extends AsyncTask<Void, Void, Integer> {
    /**
     * Set only when the server call succeeds. AsyncTask runs onPostExecute after doInBackground
     * returns, so handleResult sees this value whenever the result is 0.
     */
    TXGroup group;
    private final String groupName;
    private final List users;
    private final ArrayList userInfos;
    private final Context context;

    CreateGroupTask(String groupName, List users, ArrayList userInfos, Context context) {
        this.groupName = groupName;
        this.users = users;
        this.userInfos = userInfos;
        this.context = context;
    }

    protected Integer createGroup(Void... params1)
    {
    	Integer result;
    	try
    	{
    		TXCreateGroupResponse response = ServiceGateway.createGroupWithMembers(groupName, null, UserSession.getInstance().user.getId(), 0, "", users);
    		if(response != null && response.resultOK())
    		{
    			result = 0;
    			group = response.getGroup();
    			DataManager.getInstance().saveGroup(group, UserSession.getInstance().user.getId());
    		}
    		else
    		{
    			result = 1;
    		}
    	}
    	catch (ServiceException e1) {
			e1.printStackTrace();
			result = 2;
		}
    	
    	return result;
    	
    }

	protected void handleResult(Integer result) {
        super.onPostExecute(result);
        LoadingDialog.dismiss();
        if (result == 0) {
            // The session is found or created with scope type 1 first, because its indexID goes
            // into the invite message built on the next line.
            TXSession session = SessionUtils.getGroupSession(group, 1);
            TXRecievedMessage receivedMessage = SessionUtils.buildGroupInviteMessage(group, userInfos, session.indexID);
            session.lastMessageType = receivedMessage.getType();
            session.lastMessageDate = receivedMessage.getMessageDate();
            session.setLastMessageDegest(receivedMessage.getMessageContent());
            session.lastMessageSenderId = receivedMessage.getSenderID();
            session.setLastMessageId(receivedMessage.getMessageIDText());
            session.lastMessageSenderName = receivedMessage.getSenderName();
            DataManager.getInstance().insertSessionRecord(session, UserSession.getInstance().user.getId(), receivedMessage.getSchoolId());

            // buildTimeStamp may return null, and then only the invite message is stored. The
            // timestamp message takes the invite's school id so both are filed under the same
            // school.
            TXMessageTimeStamp ts = ServiceStatus.buildTimeStamp(receivedMessage,
                    session.indexID, context);
            if (ts != null) {
                TXRecievedMessage timeStampMessage = MessageManager.toReceivedMessage(ts);
                timeStampMessage.setSchoolId(receivedMessage.getSchoolId());
                MessageManager.storeMessage(context, timeStampMessage);
            }
            MessageManager.storeMessage(context, receivedMessage);
            // openChatRoom casts the context to Activity and finishes it, so this task must be
            // created with an Activity context.
            SessionUtils.openChatRoom(context, session);
        } else if(result == 1){
            ToastUtil.showToast(context,
                    ResourceIds2.contact_group_creating_fail);
        }
        else
        {
        	ToastUtil.showToast(context, ResourceIds2.connect_server_error);
        }
    }

	@Override
	protected Integer doInBackground(Void... params) {
		
		return createGroup(params);
	}
	
	@Override
    protected void onPostExecute(Integer result) {
        handleResult(result);
    }
}
