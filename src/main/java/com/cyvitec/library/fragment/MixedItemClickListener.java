/*
 * Routes a tap on the mixed main list: a session row opens its chat, and a help row shows that
 * help item.
 */
package com.cyvitec.library.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.cyvitec.model.TXSession;

class MixedItemClickListener implements AdapterView.OnItemClickListener {
    final TXTongXiaoFragment owner;

    MixedItemClickListener(TXTongXiaoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    	// position 0 is the list header
    	if (position != 0) {
    		Object obj;
    		// Subtracting 1 maps a list position to listItems because the header takes position 0;
    		// for example, position 3 reads listItems[2]. Items of any other type are ignored.
    		if ((obj = owner.listItems.get(position - 1)) instanceof TXSession) {
    			owner.openChat((TXSession)obj);
    		} else if (obj instanceof HelpItem) {
    			owner.showHelpItem((HelpItem)obj);
    		}
    	}
    }
}
