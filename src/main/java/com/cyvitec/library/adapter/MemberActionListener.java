/*
 * Callback that receives a member and whether that row's manage icon was visible.
 */
package com.cyvitec.library.adapter;

import com.cyvitec.model.TXUser;

public interface MemberActionListener {
    public void onMemberAction(boolean manage, TXUser user);
}
