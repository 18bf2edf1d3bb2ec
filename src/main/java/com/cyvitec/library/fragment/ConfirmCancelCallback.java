package com.cyvitec.library.fragment;

/**
 * Told when a load starts and when it finishes.
 */
public abstract interface ConfirmCancelCallback
{
  public abstract void onLoadingStarted();

  public abstract void onLoadingFinished();
}
