/*
 * Callbacks for a user being added or removed.
 */
package com.cyvitec.listener;

import com.cyvitec.model.TXUser;

public interface UserCallback {
    void onUserAdded(TXUser user);

    void onUserRemoved(TXUser user);
}
