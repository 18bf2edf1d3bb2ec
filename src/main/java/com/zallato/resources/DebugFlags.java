/*
 * Exposes one constant flag, false, inlined wherever it is read.
 */
package com.zallato.resources;

public final class DebugFlags {
  public static final boolean enabled = false;
}
