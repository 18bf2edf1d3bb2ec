/*
 * Animates a TXChannelTurnView dial toward turnAngle, one step per timer tick. It moves the view's
 * shared angle field up or down and redraws from the timer thread with postInvalidate.
 */
package com.cyvitec.library.view;

import android.os.Message;

import java.util.TimerTask;

class ChannelTurnTask extends TimerTask {
 private final TXChannelTurnView turnView;
 private final int turnAngle;
 private final boolean anticlockwise;
 private final int destination;

 ChannelTurnTask(TXChannelTurnView turnView, int turnAngle, int destination,
   boolean anticlockwise) {
  this.turnView = turnView;
  this.turnAngle = turnAngle;
  this.destination = destination;
  this.anticlockwise = anticlockwise;
 }

 @Override
 public void run() {
  // On arrival, stops the timer and posts the destination; the dial rests on turnAngle.
  if (turnView.angle == turnAngle) {
   // Cancelling the timer from inside its own task stops further ticks; the handler then delivers
   // the destination on its own thread.
   turnView.timer.cancel();
   turnView.timer = null;
   Message msg = turnView.handler.obtainMessage();
   msg.arg1 = destination;
   turnView.handler.sendMessage(msg);
   return;
  }
  // Arrival is tested by equality only, so the direction must lead toward turnAngle. For example,
  // from angle 10 to 30 anticlockwise, angle is incremented 20 times.
  if (anticlockwise)
   turnView.angle++;
  else
   turnView.angle--;
  turnView.postInvalidate();
 }

}
