/*
 * Posted through the messages fragment's handler once LoadSessionsTask has finished: it hides the
 * loading dialog, then reloads the fragment's session list.
 */
package com.cyvitec.library.fragment;

import com.cyvitec.util.LoadingDialog;

class LoadSessionsDoneTask implements Runnable
{
    final LoadSessionsTask task;

    LoadSessionsDoneTask(LoadSessionsTask task)
    {
        this.task = task;
    }

    public void run()
    {
        LoadingDialog.dismiss();
        this.task.messagesFragment.loadSessions();
    }
}
