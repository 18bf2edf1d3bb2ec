/*
 * A single-method callback that receives one TXUser.
 */
package com.cyvitec.library.messaging;

import com.cyvitec.model.TXUser;

public interface UserCallback {
    void onUser(TXUser user);
}
