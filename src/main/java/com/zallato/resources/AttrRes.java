/*
 * Holds fifteen named int constants for attributes, written in hex and declared in name order; the
 * values cover 0x7f010000 to 0x7f01000e with each number used once, but not in name order.
 */
package com.zallato.resources;

public final class AttrRes {
  public static final int animationDuration = 0x7f01000c;
  public static final int edit_mode = 0x7f010008;
  public static final int entries = 0x7f010009;
  /**
   * expanded holds the lowest value of the set, 0x7f010000, though it is declared fourth.
   */
  public static final int expanded = 0x7f010000;
  public static final int galleryStyle = 0x7f01000b;
  public static final int gravity = 0x7f01000a;
  public static final int item_height = 0x7f010003;
  public static final int item_height_of_single = 0x7f010005;
  public static final int item_width = 0x7f010002;
  public static final int item_width_of_single = 0x7f010004;
  public static final int margin_parent_left = 0x7f010006;
  public static final int margin_parent_top = 0x7f010007;
  public static final int minLines = 0x7f010001;
  public static final int spacing = 0x7f01000d;
  public static final int unselectedAlpha = 0x7f01000e;
}
