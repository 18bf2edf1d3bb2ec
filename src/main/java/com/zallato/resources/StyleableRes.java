/*
 * Pairs four integer arrays with index constants: a constant prefixed by an array's name gives a
 * position in that array, so Gallery_spacing, 2, selects Gallery[2], 0x7f01000d. Each array's
 * indices cover 0 to its length minus one once.
 */
package com.zallato.resources;

public final class StyleableRes {
	public static final int AbsSpinner_entries=0;
	public static final int[] AbsSpinner = {
		0x7f010009
	};
	public static final int Gallery_animationDuration=1;
	public static final int Gallery_gravity=0;
	public static final int Gallery_spacing=2;
	public static final int Gallery_unselectedAlpha=3;
	public static final int[] Gallery = {
		0x7f01000a, 0x7f01000c, 0x7f01000d, 0x7f01000e
	};
	public static final int TXExpandableTextView_expanded=0;
	public static final int TXExpandableTextView_minLines=1;
	public static final int[] TXExpandableTextView = {
		0x7f010000, 0x7f010001
	};
	/**
	 * These are declared by name, not by index: txgridview_edit_mode is 6, the last slot,
	 * 0x7f010008.
	 */
	public static final int txgridview_edit_mode=6;
	public static final int txgridview_item_height=1;
	public static final int txgridview_item_height_of_single=3;
	public static final int txgridview_item_width=0;
	public static final int txgridview_item_width_of_single=2;
	public static final int txgridview_margin_parent_left=4;
	public static final int txgridview_margin_parent_top=5;
	public static final int[] txgridview = {
		0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
		0x7f010006, 0x7f010007, 0x7f010008
	};
}
