/*
 * Holds named int constants and no behaviour. Each is a compile-time constant, so javac copies its
 * value into every class that uses it, and a changed value reaches those classes only when they
 * are recompiled.
 */
package com.app.resources;

public final class AnimResources {

	/**
	 * Values rise by one per line from here, in declaration order, so no two names in this class
	 * share a value.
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
