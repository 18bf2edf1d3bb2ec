/*
 * Holds named int constants only, with no behaviour; javac inlines every value into the classes
 * that refer to it, so those classes must be recompiled after a change. All 95 values are distinct
 * and fill one unbroken range. Declaration order only loosely groups names by prefix and does not
 * follow value order.
 */
package com.app.resources;

public final class DimenResources {

	/**
	 * Declared first, but its value lies near the top of the range. activity_horizontal_margin,
	 * just below, holds the lowest value and change_school_popupwindow_width the highest.
	 */
	public static final int TXExpandableTextView_textsize = 2131099729;

	public static final int activity_horizontal_margin = 2131099648;
	public static final int activity_vertical_margin = 2131099649;
	public static final int album_list_width_height = 2131099686;
	public static final int change_school_popupwindow_width = 2131099742;
	public static final int contact_item_padding = 2131099741;
	public static final int contact_item_size = 2131099740;
	public static final int cover_flow_height = 2131099739;
	public static final int create_header_size = 2131099707;

	public static final int crowd_founding_item_photo_size = 2131099738;
	public static final int detail_description_min_height = 2131099727;
	public static final int detail_item_min_height = 2131099726;

	public static final int download_progress = 2131099682;

	public static final int emoji_in_message_size = 2131099699;
	public static final int emoji_size = 2131099698;
	public static final int emoji_viewpager_height = 2131099730;
	public static final int emoji_viewpager_marginTop = 2131099731;
	public static final int file_info_last_cell_height = 2131099669;
	public static final int file_lsit_option_layout_width = 2131099681;
	public static final int file_lsit_push_in_width = 2131099680;
	public static final int five = 2131099697;

	public static final int group_height = 2131099679;
	public static final int group_related_dialog_margin = 2131099728;

	public static final int hotspot_more_popup_margintop = 2131099693;
	public static final int hotspot_more_popup_width = 2131099694;

	/**
	 * The four line_width constants have consecutive values but are declared out of order:
	 * line_width_minus lies by value between line_width1 and line_width_2dp.
	 */
	public static final int line_width = 2131099670;
	public static final int line_width1 = 2131099671;
	public static final int line_width_2dp = 2131099673;
	public static final int line_width_minus = 2131099672;

	public static final int me_cell_left_right_margin = 2131099684;
	public static final int me_cell_left_right_margin1 = 2131099685;
	public static final int message_note_button_margin = 2131099668;
	public static final int message_note_button_width_height = 2131099667;
	public static final int message_option_size = 2131099677;
	public static final int message_option_space = 2131099675;
	public static final int message_option_top_and_bottom = 2131099674;
	public static final int message_option_top_margin = 2131099676;
	public static final int message_photo_width_height = 2131099666;
	public static final int message_user_avatar_size = 2131099678;

	public static final int messages_file_margin = 2131099660;
	public static final int messages_file_thumbnail_widthandheight = 2131099659;
	public static final int messages_leftright_margin = 2131099662;
	public static final int messages_margin = 2131099661;
	public static final int messages_max_width = 2131099658;
	public static final int messages_sender_content_margin = 2131099663;
	public static final int moment_detail_image_favorite_size = 2131099703;

	public static final int moment_detail_image_margin = 2131099706;
	public static final int moment_detail_image_size = 2131099704;
	public static final int moment_detail_image_small_size = 2131099705;
	public static final int moment_detail_list_header_favoritebtn_commentbtn_box_height = 2131099708;
	public static final int moment_group_image_size = 2131099700;
	public static final int moment_image_margin = 2131099702;
	public static final int moment_image_size = 2131099701;

	/**
	 * ColorResources also declares my_coins_title_on and my_coins_title_off, with different
	 * values. The two are unrelated constants and cannot stand in for each other, so always name
	 * the class.
	 */
	public static final int my_coins_title_confirm_no = 2131099652;
	public static final int my_coins_title_off = 2131099651;
	public static final int my_coins_title_on = 2131099650;
	public static final int myschool_list_item_photo = 2131099737;
	public static final int note_image_width_height = 2131099691;
	public static final int notification_header = 2131099732;
	public static final int photo_album_detail_space = 2131099664;
	public static final int photo_album_detail_width_height = 2131099665;
	public static final int popup_window_item_heigh = 2131099734;
	public static final int popup_window_item_width = 2131099735;
	public static final int profile_cell_left_margin = 2131099687;
	public static final int profile_cell_right_margin1 = 2131099688;
	public static final int profile_cell_right_margin2 = 2131099689;
	public static final int profile_cell_right_margin3 = 2131099690;
	public static final int refresh_height = 2131099692;
	public static final int search_bar_container_height = 2131099656;

	public static final int search_bar_height = 2131099655;
	public static final int select_topic_listitem_height = 2131099722;
	public static final int session_thumnail_top_bottom_margin = 2131099683;
	public static final int social_group_detail_bottom = 2131099733;
	public static final int social_group_item_photo = 2131099725;
	public static final int social_group_single_row = 2131099723;
	public static final int social_group_two_rows = 2131099724;

	public static final int square_school_title_height = 2131099709;
	public static final int tabhost_bar_height = 2131099657;

	public static final int title_bar_height = 2131099654;
	public static final int title_bar_margin = 2131099653;
	public static final int txactionsheet_button_height = 2131099721;
	public static final int txactionsheet_margin_top = 2131099720;
	/**
	 * The txgridview_ names carry the same suffixes as names in AttrResources (item_width,
	 * item_height, the _of_single pair, margin_parent_left and margin_parent_top). They are still
	 * separate constants in another class and another value range, so a value from one class
	 * cannot be passed where the other is expected.
	 */
	public static final int txgridview_item_height = 2131099715;
	public static final int txgridview_item_height_of_single = 2131099711;
	/**
	 * maxheight_of_single and maxwidth_of_single below have no counterpart among the AttrResources
	 * names.
	 */
	public static final int txgridview_item_maxheight_of_single = 2131099713;

	public static final int txgridview_item_maxwidth_of_single = 2131099712;
	public static final int txgridview_item_width = 2131099714;
	public static final int txgridview_item_width_of_single = 2131099710;
	public static final int txgridview_margin_parent_left = 2131099717;
	public static final int txgridview_margin_parent_top = 2131099716;
	public static final int txlaberview_margin_parent_left = 2131099718;
	public static final int txlaberview_margin_parent_top = 2131099719;
	public static final int video_controller_bar_height = 2131099736;
	public static final int voicecall_tip_height = 2131099696;
	/**
	 * Declared last, but its value falls in the lower half of the range.
	 */
	public static final int wifi_alert_height = 2131099695;
}
