/*
 * Maps 22 style names to int constants that share the upper half 0x7f08. The low halves cover
 * every value from 0x0000 to 0x0015 once each, with no gaps or repeats. They are declared in
 * scattered order rather than in value order.
 */
package com.app.resources;

public final class StyleResources {
	public static final int AppBaseTheme = 0x7f080000;
	public static final int AppTheme = 0x7f080001;
	/**
	 * This is only the third declaration, yet its value is 0x0c, which is 12. The order of the
	 * fields says nothing about their values. For example, dialog at 0x10 is declared before
	 * several lower values, and the last line holds 0x11, not the maximum of 0x15.
	 */
	public static final int popwindow_btn_anim_style = 0x7f08000c;
	public static final int dialog = 0x7f080010;
	public static final int moment_group_detail = 0x7f08000e;
	public static final int MessageSenderName = 0x7f080004;
	public static final int Dialog_NoTitle = 0x7f08000f;
	public static final int GroupInfoTitle = 0x7f080006;
	public static final int ActionPopupAnimation = 0x7f080009;
	public static final int AnimationActivity = 0x7f080002;
	public static final int GroupInfoCreatorName = 0x7f080008;
	public static final int Theme_NoTitleBar = 0x7f080012;
	public static final int AlertIOSStyle = 0x7f08000b;
	public static final int MessageTime = 0x7f080005;
	public static final int ActionSheet = 0x7f080014;
	public static final int AlphaAnimationActivity = 0x7f080003;
	public static final int GroupInfoDescription = 0x7f080007;
	public static final int Theme_NoTitleBar_AlphaAnimation = 0x7f080013;
	public static final int ActionSheet1 = 0x7f080015;
	public static final int channel_window_anim_style = 0x7f08000d;
	public static final int ActionSheetAnimation = 0x7f08000a;
	public static final int Translucent_NoTitle_dialog = 0x7f080011;
}
