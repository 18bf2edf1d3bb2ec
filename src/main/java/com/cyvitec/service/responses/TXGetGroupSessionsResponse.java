/*
 * Adds a public list of TXSession objects to BaseServiceResponse.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXSession;

import java.util.List;

public class TXGetGroupSessionsResponse extends BaseServiceResponse{
    public List<TXSession> sessions;
}
