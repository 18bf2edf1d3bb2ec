/*
 * Declares a message type with no fields and no behavior.
 */
package com.cyvitec.nearby.net;

public class EmptyMessage {

}
