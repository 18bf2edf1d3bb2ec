/*
 * Holds twenty named int constants for animations, declared in name order with values rising by
 * one from 2130968576 to 2130968595, so here declaration order and value order match.
 */
package com.zallato.resources;

public final class AnimRes {
  /**
   * Each field is a compile-time constant, so javac copies the number into every class that reads
   * it, and changing a value needs those classes rebuilt.
   */
  public static final int alpha_in = 2130968576;
  public static final int alpha_out = 2130968577;
  public static final int channel_push_in = 2130968578;
  public static final int channel_push_out = 2130968579;
  public static final int page_push_left_in = 2130968580;
  public static final int page_push_left_out = 2130968581;
  public static final int page_push_right_in = 2130968582;
  public static final int page_push_right_out = 2130968583;
  public static final int popup_btn_hide = 2130968584;
  public static final int popup_btn_show = 2130968585;
  public static final int push_up_in = 2130968586;
  public static final int push_up_out = 2130968587;
  public static final int shortcutview_fade_in = 2130968588;
  public static final int shortcutview_fade_out = 2130968589;
  public static final int slide_in_up = 2130968590;
  public static final int slide_left_in = 2130968591;
  public static final int slide_left_out = 2130968592;
  public static final int slide_out_up = 2130968593;
  public static final int slide_right_in = 2130968594;
  public static final int slide_right_out = 2130968595;
}
