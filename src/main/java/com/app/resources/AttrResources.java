/*
 * Holds named int constants only, and javac inlines them into their users. The fifteen values are
 * all distinct and fill one unbroken range, but declaration order does not follow value order:
 * expanded holds the lowest.
 */
package com.app.resources;

public final class AttrResources {
	public static final int animationDuration = 2130771980;
	public static final int edit_mode = 2130771976;
	public static final int entries = 2130771977;
	public static final int expanded = 2130771968;
	public static final int galleryStyle = 2130771979;
	public static final int gravity = 2130771978;
	public static final int item_height = 2130771971;
	public static final int item_height_of_single = 2130771973;
	public static final int item_width = 2130771970;
	public static final int item_width_of_single = 2130771972;

	public static final int margin_parent_left = 2130771974;

	public static final int margin_parent_top = 2130771975;
	public static final int minLines = 2130771969;
	public static final int spacing = 2130771981;
	public static final int unselectedAlpha = 2130771982;
}
