/*
 * Defines six int constants named after sounds. They share the upper half 0x7f05, and the lower
 * half counts from 0x0000 to 0x0005 in declaration order.
 */
package com.app.resources;

public final class SoundResources {
	public static final int blow = 0x7f050000;
	public static final int glass = 0x7f050001;
	public static final int hero = 0x7f050002;
	public static final int pop = 0x7f050003;
	public static final int submarine = 0x7f050004;
	public static final int voicecall = 0x7f050005;
}
