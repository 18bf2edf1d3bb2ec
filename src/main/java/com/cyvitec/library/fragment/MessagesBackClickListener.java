/*
 * Click handler on the messages fragment that starts TXMainActivity with the boolean extra
 * back_to_start set to true.
 */
package com.cyvitec.library.fragment;

import android.content.Intent;
import android.view.View;

import com.cyvitec.library.TXMainActivity;

class MessagesBackClickListener implements View.OnClickListener
{
    final TXMessagesFragment messagesFragment;

    MessagesBackClickListener(TXMessagesFragment messagesFragment)
    {
        this.messagesFragment = messagesFragment;
    }

    public void onClick(View v)
    {
        Intent intent = new Intent();
        intent.putExtra("back_to_start", true);
        intent.setClass(this.messagesFragment.getActivity(), TXMainActivity.class);
        this.messagesFragment.startActivity(intent);
    }
}
