/*
 * Callback interface whose single method takes a channel turn destination as an int.
 */
package com.cyvitec.library.view;

public interface OnChannelTurnListener {
 public void onTurn(int destination);
}
