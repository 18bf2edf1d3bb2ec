/*
 * Six integer constants whose values run upward by one from 0x7f050000, in declaration order.
 */
package com.zallato.resources;

public final class RawRes {
	public static final int blow=0x7f050000;
	public static final int glass=0x7f050001;
	public static final int hero=0x7f050002;
	public static final int pop=0x7f050003;
	public static final int submarine=0x7f050004;
	public static final int voicecall=0x7f050005;
}
