/*
 * Base class of empty callbacks for message, session, file-status and image-list events; a
 * subclass overrides only the ones it uses.
 */
package com.cyvitec.library.messaging;

import com.cyvitec.model.TXMessage;

import java.util.List;

public class MessageListener
{
/**
 * Stays false when the no-argument constructor is used.
 */
private boolean enabled;

  public MessageListener()
  {
  }

  public MessageListener(boolean enabled)
  {
    this.enabled = enabled;
  }

  public void onFileStatusChanged(TXMessage message)
  {
  }

  public void onCompleted()
  {
  }

  public void onListLoaded(List<ImageInfo> list)
  {
  }

  public void onSessionChanged(SessionMessageBundle bundle)
  {
  }

  public void onSessionSelected(SessionMessageBundle bundle)
  {
  }

  public void onMessageUpdated(TXMessage message)
  {
  }

  public void onMessageSent(TXMessage message)
  {
  }

  public void onMessageFailed(TXMessage message)
  {
  }

  public void onMessageStored(SessionMessageBundle bundle)
  {
  }

public boolean isEnabled()
  {
    return this.enabled;
  }
}
