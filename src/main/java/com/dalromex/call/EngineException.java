/*
 * Checked exception carrying only a message; CallEngine throws it when the engine fails to start.
 */
package com.dalromex.call;

public class EngineException extends Exception {

	public EngineException(String message) {
		super(message);
	}
	
}
