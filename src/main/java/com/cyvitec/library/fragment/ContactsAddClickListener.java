/*
 * Click handler on the messages fragment that opens TXContactsActivity, with the boolean extra
 * show_contact_add set to true.
 */
package com.cyvitec.library.fragment;

import android.content.Intent;
import android.view.View;

import com.cyvitec.library.TXContactsActivity;

class ContactsAddClickListener implements View.OnClickListener
{
    final TXMessagesFragment messagesFragment;

    ContactsAddClickListener(TXMessagesFragment messagesFragment)
    {
        this.messagesFragment = messagesFragment;
    }

    public void onClick(View v)
    {
        Intent intent = new Intent();
        // The fragment's activity supplies the Context, and getActivity() returns null while the
        // fragment is detached, so the click must arrive while it is attached.
        intent.setClass(this.messagesFragment.getActivity(), TXContactsActivity.class);
        intent.putExtra("show_contact_add", true);
        this.messagesFragment.startActivity(intent);
    }
}
