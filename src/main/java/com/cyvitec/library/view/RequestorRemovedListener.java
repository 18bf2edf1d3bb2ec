/*
 * Notified of a requestor accepted by a review task, before that requestor leaves the list.
 */
package com.cyvitec.library.view;

import com.cyvitec.model.TXUser;

public interface RequestorRemovedListener {
    void onRequestorRemoved(TXUser txUser);
}
