/*
 * Pairs each attribute array with int index constants. Each index names the slot in its array that
 * holds one attribute's value. For example, Gallery_spacing is 2, which selects Gallery[2], equal
 * to 0x7f01000d.
 */
package com.app.resources;

public final class StyleableAttributes {
	public static final int AbsSpinner_entries = 0x00000000;
	/**
	 * AbsSpinner_entries is 0, the only valid index into this one-element array.
	 */
	public static final int[] AbsSpinner = { 0x7f010009 };

	public static final int Gallery_gravity = 0x00000000;
	public static final int Gallery_animationDuration = 0x00000001;
	public static final int Gallery_spacing = 0x00000002;
	public static final int Gallery_unselectedAlpha = 0x00000003;
	/**
	 * This array skips 0x7f01000b, so the position of a value in an array cannot be found by
	 * subtracting from the lowest value. The index constants are needed.
	 */
	public static final int[] Gallery = { 0x7f01000a, 0x7f01000c, 0x7f01000d,
			0x7f01000e };

	public static final int TXExpandableTextView_expanded = 0x00000000;
	public static final int TXExpandableTextView_minLines = 0x00000001;
	public static final int[] TXExpandableTextView = { 0x7f010000, 0x7f010001 };

	/**
	 * The txgridview indices are declared out of order. Together they cover 0 to 6 once each.
	 * edit_mode, at 6, picks the last element, 0x7f010008, and item_width, at 0, picks 0x7f010002.
	 */
	public static final int txgridview_edit_mode = 0x00000006;
	public static final int txgridview_item_height = 0x00000001;
	public static final int txgridview_item_height_of_single = 0x00000003;
	public static final int txgridview_item_width = 0x00000000;
	public static final int txgridview_item_width_of_single = 0x00000002;
	public static final int txgridview_margin_parent_left = 0x00000004;
	public static final int txgridview_margin_parent_top = 0x00000005;
	public static final int[] txgridview = { 0x7f010002, 0x7f010003, 0x7f010004,
			0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008 };
}
