/*
 * Serializable carrier that groups a session with one message and its timestamp for the
 * MessageListener callbacks.
 */
package com.cyvitec.library.messaging;

import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXMessageTimeStamp;
import com.cyvitec.model.TXSession;

import java.io.Serializable;

public class SessionMessageBundle
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  public TXSession session;
  public TXMessage message;
  public TXMessageTimeStamp timeStamp;
}
