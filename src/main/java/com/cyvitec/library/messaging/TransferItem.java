package com.cyvitec.library.messaging;

import android.widget.ProgressBar;

import com.cyvitec.model.TXMessage;

/**
 * One queued unit of work. mode, receiverId, extra and sender pass unchanged to sending; an empty
 * sender means the user's nickname.
 */
class TransferItem {
	  final MessageSender owner;
  public ProgressBar progressBar;
  public TXMessage message;
  public int mode;
  public String extra;
  public int receiverId;
  public String sender;
  TransferItem(MessageSender owner)
  {
	  this.owner = owner;
  }
}
