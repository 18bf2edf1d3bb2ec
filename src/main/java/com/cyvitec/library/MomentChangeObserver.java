/*
 * Replaces a changed moment in the moments screen's list when a TXMoment event arrives, keeping
 * its position, then pushes the list back to the adapter.
 */
package com.cyvitec.library;

import com.cyvitec.listener.EventObserver;
import com.cyvitec.model.TXMoment;

import java.util.Iterator;

class MomentChangeObserver extends EventObserver {
    final TXMyMomentsActivity activity;

    MomentChangeObserver(TXMyMomentsActivity mymomentsactivity) {
        super();
        activity = mymomentsactivity;
    }

    @Override // com.cyvitec.listener.EventObserver
    public void onEvent(Object obj) {
        if ((obj instanceof TXMoment) && activity.moments != null) {
            TXMoment txmoment = (TXMoment)obj;
            Iterator iterator = activity.moments.iterator();
            int i = 0;
            boolean flag = false;
            // Counts i up to the first moment with the same id text, and if none matches the event
            // is ignored. For example, a match at index 2 is removed and the new object is
            // inserted at 2.
            while (iterator.hasNext()) {
                if (((TXMoment)iterator.next()).getMomentIdText().equals(txmoment.getMomentIdText())) {
                    flag = true;
                    break;
                }
                i++;
            }
            if (flag) {
                activity.moments.remove(i);
                activity.moments.add(i, txmoment);
                activity.momentAdapter.setMoments(activity.moments);
                activity.momentAdapter.refresh();
                return;
            }
        }
    }
}
