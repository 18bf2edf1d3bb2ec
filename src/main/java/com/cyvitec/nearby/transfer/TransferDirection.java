/*
 * Marks a transfer as outgoing, from FileSender, or incoming, from FileReceiver.
 */
package com.cyvitec.nearby.transfer;

public enum TransferDirection {
    SEND, RECEIVE
}
