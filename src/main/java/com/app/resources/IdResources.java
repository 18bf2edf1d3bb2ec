/*
 * Holds a single int constant named main and nothing else.
 */
package com.app.resources;

public final class IdResources {
	public static final int main = 0x7f0b0000;
}
