/*
 * Callback interface notified separately when a list opens and when it closes.
 */
package com.cyvitec.library.ui;

public abstract interface ListEventListener
{
  public abstract void onClose();

  public abstract void onOpen();
}
