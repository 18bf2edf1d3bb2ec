/*
 * Passes a finished channel turn to the owning TXChannelTurnView's listener. ChannelTurnTask posts
 * the destination in arg1, and selectChannel gets it only when a listener is set.
 */
package com.cyvitec.library.view;

import android.os.Handler;
import android.os.Message;

class ChannelTurnHandler extends Handler {
 private final TXChannelTurnView turnView;

 ChannelTurnHandler(TXChannelTurnView turnView) {
  this.turnView = turnView;
 }

 @Override
 public void handleMessage(Message msg) {
  int destination = msg.arg1;
  if (turnView.listener != null) {
   turnView.listener.selectChannel(destination);
  }
 }
}
