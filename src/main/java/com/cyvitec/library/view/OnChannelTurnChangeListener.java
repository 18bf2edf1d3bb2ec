/*
 * Callback interface whose single method receives a channel turn destination as an int.
 */
package com.cyvitec.library.view;

public interface OnChannelTurnChangeListener {
 public void onTurnChanged(int destination);
}
