/*
 * Declares a single integer constant, main, whose value is fixed at compile time.
 */
package com.zallato.resources;

public final class IdRes {
	public static final int main=0x7f0b0000;
}
