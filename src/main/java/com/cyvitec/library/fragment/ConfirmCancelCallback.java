package com.cyvitec.library.fragment;

/**
 * The two outcomes of a confirm prompt: confirm or cancel.
 */
public abstract interface ConfirmCancelCallback
{
  public abstract void onConfirm();

  public abstract void onCancel();
}
