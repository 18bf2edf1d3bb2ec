/*
 * Adds no fields; its constructor does nothing beyond calling super.
 */
package com.cyvitec.service.responses;

public class TXSyncFriendsResponse extends BaseServiceResponse{

    public TXSyncFriendsResponse(){
        super();
    }

}
