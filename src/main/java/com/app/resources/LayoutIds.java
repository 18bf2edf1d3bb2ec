/*
 * Holds 250 int constants that identify layouts, one per name, all as static fields of one holder
 * class. Every value has the same upper half, 0x7f03. The lower half counts up by one, from 0x0000
 * on the first field to 0x00f9 on the last, in declaration order, so no two names share a value.
 * There are no methods and no state, and callers read the fields directly.
 */
package com.app.resources;

/**
 * The class is final and has only static members. Each field is a compile-time constant, so its
 * number is copied into every calling class when that class compiles. A changed value reaches a
 * caller only after the caller is rebuilt.
 */
public final class LayoutIds {
	/**
	 * This is the lowest entry, with low half 0x0000. Each value equals 0x7f030000 plus the
	 * entry's zero-based position in this list. For example, alert_ios is at position 1, so its
	 * value is 0x7f030001.
	 */
	public static final int activity_main = 0x7f030000;
	public static final int alert_ios = 0x7f030001;
	public static final int both = 0x7f030002;
	public static final int layout_actionsheet = 0x7f030003;
	public static final int layout_activity_list_option = 0x7f030004;
	public static final int layout_activity_ranks_list = 0x7f030005;
	public static final int layout_activitys_ranks_listview = 0x7f030006;
	public static final int layout_activitys_ranks_shuaixuan = 0x7f030007;
	public static final int layout_add_contact_list_item = 0x7f030008;
	public static final int layout_addcontacts = 0x7f030009;
	public static final int layout_alert_two_btn = 0x7f03000a;
	/**
	 * The name is spelled as it stands, and callers must use that spelling. The value 0x0b is 11,
	 * so 0x7f03000b is the twelfth entry, at zero-based position 11.
	 */
	public static final int layout_assessibility = 0x7f03000b;
	public static final int layout_assign_coin_activity = 0x7f03000c;
	public static final int layout_assign_coin_confirm_activity = 0x7f03000d;
	public static final int layout_assign_coin_confirm_listitem = 0x7f03000e;
	public static final int layout_assign_coin_history = 0x7f03000f;
	public static final int layout_assign_coin_history_listitem = 0x7f030010;
	public static final int layout_assign_coin_listitem = 0x7f030011;
	public static final int layout_attachment = 0x7f030012;
	public static final int layout_channel_select = 0x7f030013;
	public static final int layout_chat_group_detail = 0x7f030014;
	public static final int layout_chat_group_detail_header = 0x7f030015;
	public static final int layout_choose_image = 0x7f030016;
	public static final int layout_configuration = 0x7f030017;
	public static final int layout_contact_group_list = 0x7f030018;
	public static final int layout_contact_group_list_item = 0x7f030019;
	/**
	 * Every field here is a constant expression, so any of these names can serve as a case label
	 * in a switch on an int. Because the values are unique, such a switch never gets duplicate
	 * labels from this table.
	 */
	public static final int layout_contact_list = 0x7f03001a;
	public static final int layout_contact_list_item = 0x7f03001b;
	public static final int layout_contact_search = 0x7f03001c;
	public static final int layout_contacts = 0x7f03001d;
	public static final int layout_create_activity = 0x7f03001e;
	public static final int layout_create_activity_alert = 0x7f03001f;
	public static final int layout_create_activity_cost = 0x7f030020;
	public static final int layout_create_activity_cost_edit = 0x7f030021;
	public static final int layout_create_activity_member = 0x7f030022;
	public static final int layout_create_activity_range = 0x7f030023;
	public static final int layout_create_moment = 0x7f030024;
	/**
	 * The values continue through the hex digits without gaps. This one is 0x25, which is 37.
	 * Counting from 0x0000, it is the thirty-eighth constant, and the count matches the line order
	 * exactly.
	 */
	public static final int layout_crowd_founding_list_item = 0x7f030025;
	public static final int layout_crowd_funding_distribute = 0x7f030026;
	public static final int layout_crowd_funding_distribute_confirm = 0x7f030027;
	public static final int layout_crowdfounding_detail_layout = 0x7f030028;
	public static final int layout_crowdfounding_distribute_header = 0x7f030029;
	public static final int layout_crowdfounding_member_header = 0x7f03002a;
	public static final int layout_crowdfounding_member_layout = 0x7f03002b;
	public static final int layout_editor = 0x7f03002c;
	public static final int layout_emoji = 0x7f03002d;
	public static final int layout_emoji_gridview = 0x7f03002e;
	public static final int layout_emoji_item = 0x7f03002f;
	/**
	 * The value 0x30 is 48. The sequence passes from 0x2f to 0x30 with no skipped value, so
	 * position and value stay in step across the rollover of the second hex digit.
	 */
	public static final int layout_file_browser = 0x7f030030;
	public static final int layout_file_html = 0x7f030031;
	public static final int layout_file_info = 0x7f030032;
	public static final int layout_file_list_header = 0x7f030033;
	public static final int layout_file_media = 0x7f030034;
	public static final int layout_file_open = 0x7f030035;
	public static final int layout_file_other = 0x7f030036;
	public static final int layout_filelistitem = 0x7f030037;
	public static final int layout_files = 0x7f030038;
	public static final int layout_files_send = 0x7f030039;
	public static final int layout_find_password = 0x7f03003a;
	public static final int layout_friends_list_item = 0x7f03003b;
	public static final int layout_group_activitydetail_activity = 0x7f03003c;
	public static final int layout_group_activitydetail_header_activity = 0x7f03003d;
	public static final int layout_group_activitydetail_headertab_activity = 0x7f03003e;
	public static final int layout_group_activityevidence_activity = 0x7f03003f;
	public static final int layout_group_activitylist_activity = 0x7f030040;
	public static final int layout_group_activitylist_listitem = 0x7f030041;
	public static final int layout_group_add_member = 0x7f030042;
	public static final int layout_group_add_member_list_item = 0x7f030043;
	public static final int layout_group_change_name = 0x7f030044;
	public static final int layout_group_detail_info = 0x7f030045;
	public static final int layout_group_members = 0x7f030046;
	public static final int layout_group_members_item = 0x7f030047;
	public static final int layout_group_moments = 0x7f030048;
	/**
	 * This name is spelled as it stands. It is a separate entry from layout_group_related_activity
	 * just below, with 0x49 here and 0x4a there. The similar spellings do not merge the two.
	 */
	public static final int layout_group_realted_alert_ios = 0x7f030049;
	public static final int layout_group_related_activity = 0x7f03004a;
	public static final int layout_group_related_apply_listitem = 0x7f03004b;
	public static final int layout_group_related_member_listitem = 0x7f03004c;
	public static final int layout_group_seach_activity = 0x7f03004d;
	public static final int layout_group_tab = 0x7f03004e;
	public static final int layout_groups = 0x7f03004f;
	public static final int layout_groups_chart_room = 0x7f030050;
	public static final int layout_groups_create = 0x7f030051;
	public static final int layout_groups_file_space_list = 0x7f030052;
	public static final int layout_groups_information = 0x7f030053;
	public static final int layout_groups_list_item = 0x7f030054;
	public static final int layout_groups_main = 0x7f030055;
	public static final int layout_help_cell = 0x7f030056;
	public static final int layout_help_info = 0x7f030057;
	public static final int layout_hotspot = 0x7f030058;
	public static final int layout_hotspot_info = 0x7f030059;
	public static final int layout_hotspot_more_menu = 0x7f03005a;
	public static final int layout_hotspot_numberpicker = 0x7f03005b;
	public static final int layout_hotspot_popupmenu = 0x7f03005c;
	public static final int layout_hotspot_sessionlistitem = 0x7f03005d;
	public static final int layout_hotspot_sessions = 0x7f03005e;
	public static final int layout_images_option = 0x7f03005f;
	public static final int layout_images_previewer = 0x7f030060;
	public static final int layout_input_box = 0x7f030061;
	public static final int layout_internal_browser = 0x7f030062;
	public static final int layout_internet_info = 0x7f030063;
	public static final int layout_list_search_result = 0x7f030064;
	public static final int layout_load_more = 0x7f030065;
	public static final int layout_loading_progress = 0x7f030066;
	public static final int layout_logon = 0x7f030067;
	public static final int layout_logon_option = 0x7f030068;
	public static final int layout_logon_option_left = 0x7f030069;
	public static final int layout_logon_option_main = 0x7f03006a;
	public static final int layout_logon_option_right = 0x7f03006b;
	/**
	 * This entry, at 0x6c, is distinct from the plain tabhost entry near the end, at 0xeb. The two
	 * names do not share a value even though both contain tabhost.
	 */
	public static final int layout_main_tabhost = 0x7f03006c;
	public static final int layout_me_about = 0x7f03006d;
	public static final int layout_me_modify_age = 0x7f03006e;
	public static final int layout_me_modify_gender = 0x7f03006f;
	public static final int layout_me_personal_information = 0x7f030070;
	public static final int layout_media_audio_controller = 0x7f030071;
	public static final int layout_media_video_controller = 0x7f030072;
	public static final int layout_message_comment = 0x7f030073;
	public static final int layout_message_file = 0x7f030074;
	public static final int layout_message_image = 0x7f030075;
	public static final int layout_message_listening = 0x7f030076;
	public static final int layout_message_moment_introduction = 0x7f030077;
	public static final int layout_message_my = 0x7f030078;
	public static final int layout_message_note = 0x7f030079;
	public static final int layout_message_notify = 0x7f03007a;
	public static final int layout_message_option_popup = 0x7f03007b;
	public static final int layout_message_others = 0x7f03007c;
	public static final int layout_message_system = 0x7f03007d;
	public static final int layout_message_text = 0x7f03007e;
	public static final int layout_message_voicecall = 0x7f03007f;
	public static final int layout_messages = 0x7f030080;
	public static final int layout_modify_account_info = 0x7f030081;
	public static final int layout_modify_nickname = 0x7f030082;
	public static final int layout_modify_password = 0x7f030083;
	public static final int layout_moment_detail = 0x7f030084;
	public static final int layout_moment_detail_list_comment_item = 0x7f030085;
	public static final int layout_moment_detail_list_favorite_item = 0x7f030086;
	public static final int layout_moment_detail_list_header = 0x7f030087;
	/**
	 * These two long names differ only in their last digit. They hold neighbouring values, 0x88
	 * and 0x89, so mixing them up in a caller selects the other layout without any compile error.
	 */
	public static final int layout_moment_detail_list_header_favoritebtn_commentbtn_box1 = 0x7f030088;
	public static final int layout_moment_detail_list_header_favoritebtn_commentbtn_box2 = 0x7f030089;
	public static final int layout_moment_group_activity = 0x7f03008a;
	public static final int layout_moment_group_listitem = 0x7f03008b;
	public static final int layout_moment_group_listitemheader = 0x7f03008c;
	public static final int layout_moment_header = 0x7f03008d;
	public static final int layout_moment_list = 0x7f03008e;
	public static final int layout_moment_listitem = 0x7f03008f;
	public static final int layout_moment_option_popup = 0x7f030090;
	public static final int layout_my_activities = 0x7f030091;
	public static final int layout_my_coins = 0x7f030092;
	public static final int layout_my_coins_header = 0x7f030093;
	public static final int layout_my_coins_listitem = 0x7f030094;
	public static final int layout_my_favorite = 0x7f030095;
	public static final int layout_my_moments = 0x7f030096;
	public static final int layout_my_moments_header = 0x7f030097;
	public static final int layout_my_schoollist_listitem = 0x7f030098;
	/**
	 * The name is spelled as it stands. Its value, 0x99, comes right after
	 * layout_my_schoollist_listitem at 0x98, even though the two names are spelled differently.
	 */
	public static final int layout_my_shcool_list = 0x7f030099;
	public static final int layout_my_socialgroups = 0x7f03009a;
	public static final int layout_my_space = 0x7f03009b;
	public static final int layout_myall_socialgroups = 0x7f03009c;
	public static final int layout_mygroup_item = 0x7f03009d;
	public static final int layout_navigation_list_item = 0x7f03009e;
	public static final int layout_navigation_listview = 0x7f03009f;
	public static final int layout_nearby = 0x7f0300a0;
	public static final int layout_nearby_userlist = 0x7f0300a1;
	public static final int layout_note = 0x7f0300a2;
	public static final int layout_notice = 0x7f0300a3;
	public static final int layout_notice_actionsheet = 0x7f0300a4;
	public static final int layout_notice_lastlistitem = 0x7f0300a5;
	public static final int layout_notice_listitem = 0x7f0300a6;
	public static final int layout_personalcenter = 0x7f0300a7;
	public static final int layout_photo_album = 0x7f0300a8;
	public static final int layout_photo_album_detail = 0x7f0300a9;
	public static final int layout_photo_album_detail_item = 0x7f0300aa;
	public static final int layout_photo_album_item = 0x7f0300ab;
	public static final int layout_photo_album_preview = 0x7f0300ac;
	public static final int layout_popup = 0x7f0300ad;
	public static final int layout_pullcontol = 0x7f0300ae;
	public static final int layout_record_detail_list_item = 0x7f0300af;
	public static final int layout_record_in_header = 0x7f0300b0;
	public static final int layout_refresh_tableview = 0x7f0300b1;
	public static final int layout_register_success = 0x7f0300b2;
	public static final int layout_school_detail = 0x7f0300b3;
	public static final int layout_school_invite_activity = 0x7f0300b4;
	public static final int layout_school_list_item = 0x7f0300b5;
	public static final int layout_school_member_listitem = 0x7f0300b6;
	public static final int layout_school_members_activity = 0x7f0300b7;
	/**
	 * These four management entries are told apart only by their suffixes. They take consecutive
	 * values from 0xb8 to 0xbb, in the order a2m, default, o2a, o2m.
	 */
	public static final int layout_school_members_mgmt_a2m = 0x7f0300b8;
	public static final int layout_school_members_mgmt_default = 0x7f0300b9;
	public static final int layout_school_members_mgmt_o2a = 0x7f0300ba;
	public static final int layout_school_members_mgmt_o2m = 0x7f0300bb;
	public static final int layout_school_option = 0x7f0300bc;
	public static final int layout_schoolselection = 0x7f0300bd;
	public static final int layout_search_user_list_item = 0x7f0300be;
	public static final int layout_segment_header = 0x7f0300bf;
	public static final int layout_select_topic = 0x7f0300c0;
	public static final int layout_select_topic_listitem = 0x7f0300c1;
	public static final int layout_selectfile = 0x7f0300c2;
	public static final int layout_sessionlistitem = 0x7f0300c3;
	public static final int layout_shequn_tab = 0x7f0300c4;
	public static final int layout_shortcutview = 0x7f0300c5;
	public static final int layout_shortcutview_nosquare = 0x7f0300c6;
	public static final int layout_signup = 0x7f0300c7;
	public static final int layout_silde_item = 0x7f0300c8;
	public static final int layout_social_group_create = 0x7f0300c9;
	public static final int layout_social_group_detail = 0x7f0300ca;
	public static final int layout_social_group_detail_header = 0x7f0300cb;
	public static final int layout_social_group_edit = 0x7f0300cc;
	public static final int layout_social_group_list = 0x7f0300cd;
	public static final int layout_social_group_list_item = 0x7f0300ce;
	public static final int layout_social_group_option = 0x7f0300cf;
	public static final int layout_social_group_option2 = 0x7f0300d0;
	public static final int layout_socialgroup_moments_activity = 0x7f0300d1;
	/**
	 * The value is 0xd2, which is 210. Like every other entry, it is 0x7f030000 plus its
	 * zero-based position, here 210.
	 */
	public static final int layout_splash = 0x7f0300d2;
	public static final int layout_square_create = 0x7f0300d3;
	public static final int layout_square_join = 0x7f0300d4;
	public static final int layout_stack_view = 0x7f0300d5;
	public static final int layout_suspend_listview = 0x7f0300d6;
	public static final int layout_tab_header = 0x7f0300d7;
	public static final int layout_test = 0x7f0300d8;
	public static final int layout_titlebar = 0x7f0300d9;
	/**
	 * This name breaks the alphabetical order that the neighbouring names follow. It sits between
	 * layout_titlebar and layout_user_profile, but its value still follows its position: 0xda
	 * comes right after layout_titlebar's 0xd9. Values here track declaration order, not the
	 * names.
	 */
	public static final int layout_cyvitec = 0x7f0300da;
	public static final int layout_user_profile = 0x7f0300db;
	public static final int layout_userguide = 0x7f0300dc;
	public static final int layout_view_pager = 0x7f0300dd;
	public static final int layout_voicecall = 0x7f0300de;
	public static final int layout_voicecall_item = 0x7f0300df;
	public static final int layout_voicecall_notification = 0x7f0300e0;
	public static final int layout_wifi_info = 0x7f0300e1;
	/**
	 * From here on the names drop the layout_ prefix, but the numbering does not restart.
	 * list_alphabet takes 0xe2, one above layout_wifi_info at 0xe1.
	 */
	public static final int list_alphabet = 0x7f0300e2;
	public static final int list_item = 0x7f0300e3;
	public static final int popup_change_school = 0x7f0300e4;
	public static final int popup_change_school_item = 0x7f0300e5;
	public static final int popup_window_option = 0x7f0300e6;
	public static final int row = 0x7f0300e7;
	public static final int row_item = 0x7f0300e8;
	public static final int row_section = 0x7f0300e9;
	public static final int send = 0x7f0300ea;
	public static final int tabhost = 0x7f0300eb;
	public static final int tabhost_button_layout = 0x7f0300ec;
	/**
	 * The four numbered tab fragments take 0xed to 0xf0 in numeric order. The mid fragment that
	 * follows takes 0xf1.
	 */
	public static final int tabhost_tab1_fragment = 0x7f0300ed;
	public static final int tabhost_tab2_fragment = 0x7f0300ee;
	public static final int tabhost_tab3_fragment = 0x7f0300ef;
	public static final int tabhost_tab4_fragment = 0x7f0300f0;
	public static final int tabhost_tabmid_fragment = 0x7f0300f1;
	public static final int time_picker_layout = 0x7f0300f2;
	public static final int title_ip_popup = 0x7f0300f3;
	public static final int title_ip_popup_item = 0x7f0300f4;
	/**
	 * title_popup at 0xf5 and its item entry at 0xf6 sit next to each other. title_ip_popup and
	 * its item take the two values just before them, 0xf3 and 0xf4.
	 */
	public static final int title_popup = 0x7f0300f5;
	public static final int title_popup_item = 0x7f0300f6;
	public static final int toast_layout = 0x7f0300f7;
	public static final int xlistview_footer = 0x7f0300f8;
	/**
	 * This is the highest entry. Its value 0xf9 is 249 and positions start at zero, so the class
	 * holds 250 layout constants in all.
	 */
	public static final int xlistview_header = 0x7f0300f9;
}
