package com.cyvitec.common;

/**
 * The message types that the socket accepts; frames of any other type are dropped.
 */
public class StatusCodes {

	public static final Integer[] MESSAGE_TYPES = { 0, 1, 3, 4, 100, 101, 102, 110, 120, 121, 122,
			123, 124, 125, 126, 127, 128, 131, 132, 133, 134, 135, 136, 137, 138, 139, 140, 141,
			142, 143, 144, 145, 201, 301, 401, 402, 500, 900 };
}
