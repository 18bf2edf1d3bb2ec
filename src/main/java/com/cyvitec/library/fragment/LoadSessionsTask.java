/*
 * Sends the fragment's pending file to each item in the list as its own upload through the
 * application's message sender. When every item has been handed off, it posts a
 * LoadSessionsDoneTask to the fragment's handler to close the loading dialog and reload sessions.
 * As a Runnable it can run on another thread, with only the final step going back through the
 * handler.
 */
package com.cyvitec.library.fragment;

import com.cyvitec.application.TXApplication;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXBaseItem;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXMessageFile;
import com.cyvitec.model.TXUser;
import com.cyvitec.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

class LoadSessionsTask implements Runnable
{
    private final List items;
    final TXMessagesFragment messagesFragment;

    LoadSessionsTask(TXMessagesFragment messagesFragment, List items)
    {
        this.messagesFragment = messagesFragment;
        this.items = items;
    }

    public void run()
    {
        TXUser me = UserSession.getInstance().user;
        for (Object object : this.items)
        {
            TXBaseItem item = (TXBaseItem) object;
            int itemId = item.getId();
            // The sender name defaults to the current user's nickname, and a group that has a
            // non-empty nickname of its own overrides it.
            String senderName = me.getNickName();
            if (item instanceof TXGroup)
            {
                TXGroup group = (TXGroup) item;
                if (!AppUtils.isEmpty(group.getNickName()))
                {
                    senderName = group.getNickName();
                }
            }
            // Users are addressed by their negated id and every other item by its plain id. For
            // example, user 42 gives postTo -42, while group 42 gives 42.
            int postTo = item instanceof TXUser ? -item.getId() : itemId;

            // A fresh message is built from the same pendingFile for each recipient, so every
            // upload carries its own senderName and postTo.
            TXMessageFile file = this.messagesFragment.createMessage(this.messagesFragment.pendingFile);
            file.senderName = senderName;
            file.postTo = postTo;

            // Each file goes to uploadFiles in a one-element list, so recipients are uploaded one
            // by one rather than as one batch.
            List<TXMessageFile> saveFiles = new ArrayList<TXMessageFile>();
            saveFiles.add(file);
            ((TXApplication) this.messagesFragment.getActivity().getApplication())
                    .getMessageSender().uploadFiles(saveFiles);
        }

        // This is posted once after the loop, including when items is empty, so the dialog is
        // dismissed in every case.
        this.messagesFragment.handler.post(new LoadSessionsDoneTask(this));
    }
}
