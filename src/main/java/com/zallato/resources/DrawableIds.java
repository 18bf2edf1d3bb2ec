/*
 * Holds a fixed table of named int constants and no behavior: each public static final field gives
 * one name a distinct int. The values start at 0x7f020000 and rise by exactly one per field in
 * declaration order, ending at 0x7f02017b, so the 380 fields fill that range with no gaps or
 * repeats. No field depends on another, and there is no state, initialization order or method to
 * call; other code reads the values through the class name. Each initializer is a compile-time
 * constant, so the Java compiler copies the number into every class that reads it.
 */
package com.zallato.resources;

/**
 * Declared final, so it cannot be subclassed, and every member is static, so callers never need an
 * instance. These fields are final ints and cannot change at run time. Because the compiler
 * inlines their values, editing a number here does not reach classes that were already compiled
 * until those classes are rebuilt.
 */
public final class DrawableIds {
    /**
     * This is the lowest value, 0x7f020000, and it acts as the base: every later field equals the
     * base plus its zero-based position in the list. For example, actionsheet_middle_normal is
     * 0x7f020003, and subtracting the base gives 3, so it is the fourth field.
     */
    public static final int actionsheet_bottom_normal = 0x7f020000;
    public static final int actionsheet_bottom_pressed = 0x7f020001;
    /**
     * The normal, pressed and selector names here take three adjacent values, 0x7f020000 to
     * 0x7f020002. Only their order in the source decides which number each one gets.
     */
    public static final int actionsheet_bottom_selector = 0x7f020002;
    public static final int actionsheet_middle_normal = 0x7f020003;
    public static final int actionsheet_middle_pressed = 0x7f020004;
    public static final int actionsheet_middle_selector = 0x7f020005;
    /**
     * actionsheet_red_single_normal has no pressed partner next to it. So the following field,
     * actionsheet_red_single_selector, sits one above it at 0x7f020007, not two.
     */
    public static final int actionsheet_red_single_normal = 0x7f020006;
    public static final int actionsheet_red_single_selector = 0x7f020007;
    public static final int actionsheet_single_normal = 0x7f020008;
    public static final int actionsheet_single_pressed = 0x7f020009;
    public static final int actionsheet_single_selector = 0x7f02000a;
    public static final int actionsheet_top_normal = 0x7f02000b;
    public static final int actionsheet_top_pressed = 0x7f02000c;
    public static final int actionsheet_top_selector = 0x7f02000d;
    /**
     * Numbering carries straight on across name prefixes. This field is 0x7f02000e, fourteen above
     * the base, because fourteen fields come before it.
     */
    public static final int activity_default_icon = 0x7f02000e;
    public static final int activity_state_canceled = 0x7f02000f;
    public static final int activity_state_progress = 0x7f020010;
    public static final int activity_state_stopped = 0x7f020011;
    public static final int activity_state_stopping = 0x7f020012;
    /**
     * The four activitylistitem_ fields take 0x7f020013 through 0x7f020016. Looping from the first
     * of these values to the last reaches all four, but only while no other field sits between
     * them.
     */
    public static final int activitylistitem_address = 0x7f020013;
    public static final int activitylistitem_cost = 0x7f020014;
    public static final int activitylistitem_number = 0x7f020015;
    public static final int activitylistitem_time = 0x7f020016;
    public static final int add = 0x7f020017;
    public static final int add_contact = 0x7f020018;
    public static final int advanced_checkbox = 0x7f020019;
    public static final int advanced_checked = 0x7f02001a;
    public static final int advanced_unchecked = 0x7f02001b;
    public static final int arrow = 0x7f02001c;
    public static final int audio_bg_icon = 0x7f02001d;
    public static final int audio_pause = 0x7f02001e;
    public static final int audio_start = 0x7f02001f;
    public static final int audio_start_btn = 0x7f020020;
    public static final int back = 0x7f020021;
    public static final int bg = 0x7f020022;
    public static final int blue = 0x7f020023;
    public static final int bottom = 0x7f020024;
    /**
     * btn_back_nor and btn_back_pre are 0x7f020025 and 0x7f020026, one apart. That difference
     * comes only from their adjacent places in the list and has no other meaning in this class.
     */
    public static final int btn_back_nor = 0x7f020025;
    public static final int btn_back_pre = 0x7f020026;
    public static final int btn_text_color = 0x7f020027;
    public static final int button_gray = 0x7f020028;
    public static final int button_gray_left = 0x7f020029;
    public static final int button_gray_right = 0x7f02002a;
    public static final int button_white = 0x7f02002b;
    public static final int button_white_left = 0x7f02002c;
    public static final int button_white_right = 0x7f02002d;
    public static final int camera_icon = 0x7f02002e;
    public static final int cancel_download = 0x7f02002f;
    public static final int channel_circle = 0x7f020030;
    public static final int channel_down = 0x7f020031;
    public static final int channel_up = 0x7f020032;
    public static final int check_icon = 0x7f020033;
    public static final int check_left_btn = 0x7f020034;
    public static final int check_right_btn = 0x7f020035;
    public static final int circle = 0x7f020036;
    public static final int cloud_file = 0x7f020037;
    /**
     * In each adjacent _off and _on pair in this file, the off name comes first. So off plus one
     * gives on: collection_off is 0x7f020038 and collection_on is 0x7f020039, and the same holds
     * for comment, favorite, focus, and private_off_icon with private_on_icon.
     */
    public static final int collection_off = 0x7f020038;
    public static final int collection_on = 0x7f020039;
    public static final int comment_off = 0x7f02003a;
    public static final int comment_on = 0x7f02003b;
    public static final int contact = 0x7f02003c;
    public static final int contact_friend_default_icon = 0x7f02003d;
    public static final int contact_group_icon = 0x7f02003e;
    public static final int contact_noneditable_select_icon = 0x7f02003f;
    public static final int contact_select_icon = 0x7f020040;
    public static final int continue_download = 0x7f020041;
    public static final int cover_flow_default = 0x7f020042;
    public static final int create_moment_layout_board = 0x7f020043;
    public static final int creator = 0x7f020044;
    public static final int crowdfunding_icon = 0x7f020045;
    public static final int default_image = 0x7f020046;
    public static final int default_school_image = 0x7f020047;
    public static final int delete = 0x7f020048;
    public static final int delete_icon = 0x7f020049;
    public static final int delete_icon_gray = 0x7f02004a;
    public static final int doc_icon = 0x7f02004b;
    public static final int down_icon = 0x7f02004c;
    public static final int download = 0x7f02004d;
    public static final int download_pause = 0x7f02004e;
    public static final int download_progress = 0x7f02004f;
    public static final int download_progress_green = 0x7f020050;
    public static final int emoji_1f600 = 0x7f020051;
    public static final int enter = 0x7f020052;
    public static final int evidence_activity_bg = 0x7f020053;
    public static final int fans_icon = 0x7f020054;
    public static final int fans_icon_on = 0x7f020055;
    public static final int favorite = 0x7f020056;
    public static final int favorite_off = 0x7f020057;
    public static final int favorite_on = 0x7f020058;
    public static final int file_comment = 0x7f020059;
    public static final int file_delete = 0x7f02005a;
    public static final int file_open_bg = 0x7f02005b;
    public static final int file_option_btn = 0x7f02005c;
    public static final int file_pause = 0x7f02005d;
    /**
     * The file_type_ fields span 0x7f02005e to 0x7f020072, which is twenty-one consecutive values.
     * Code that reads one by name gets a plain int, and nothing in this class maps an extension
     * string to a field.
     */
    public static final int file_type_asp = 0x7f02005e;
    public static final int file_type_audio = 0x7f02005f;
    public static final int file_type_bat = 0x7f020060;
    public static final int file_type_css = 0x7f020061;
    public static final int file_type_dll = 0x7f020062;
    public static final int file_type_doc = 0x7f020063;
    public static final int file_type_folder = 0x7f020064;
    public static final int file_type_htm = 0x7f020065;
    public static final int file_type_html = 0x7f020066;
    public static final int file_type_image = 0x7f020067;
    public static final int file_type_js = 0x7f020068;
    public static final int file_type_pdf = 0x7f020069;
    public static final int file_type_php = 0x7f02006a;
    public static final int file_type_ppt = 0x7f02006b;
    /**
     * This name breaks the alphabetical order of its neighbours, since it falls between ppt and
     * txt. Yet its value, 0x7f02006c, is still one above file_type_ppt, which shows that numbers
     * follow position, not name. Moving any line therefore shifts the value of every field it
     * passes over.
     */
    public static final int file_type_zallato = 0x7f02006c;
    public static final int file_type_txt = 0x7f02006d;
    public static final int file_type_unknow = 0x7f02006e;
    public static final int file_type_video = 0x7f02006f;
    public static final int file_type_xls = 0x7f020070;
    public static final int file_type_xml = 0x7f020071;
    public static final int file_type_zip = 0x7f020072;
    public static final int filter_icon = 0x7f020073;
    public static final int find_contacts = 0x7f020074;
    public static final int focus_off = 0x7f020075;
    public static final int focus_on = 0x7f020076;
    public static final int friends_sends_pictures_select_icon_selected = 0x7f020077;
    public static final int friends_sends_pictures_select_icon_unselected = 0x7f020078;
    public static final int gender_female = 0x7f020079;
    public static final int gender_male = 0x7f02007a;
    public static final int gender_unknown = 0x7f02007b;
    public static final int gray = 0x7f02007c;
    public static final int green = 0x7f02007d;
    public static final int group_default_icon = 0x7f02007e;
    public static final int group_detail_image = 0x7f02007f;
    public static final int group_info_ic = 0x7f020080;
    public static final int group_name_icon = 0x7f020081;
    public static final int groups_item_go = 0x7f020082;
    /**
     * The hotspot_ fields take ten consecutive values, 0x7f020083 through 0x7f02008c. hotspot_bg
     * is first and hotspot_pull_icon is last.
     */
    public static final int hotspot_bg = 0x7f020083;
    public static final int hotspot_close = 0x7f020084;
    public static final int hotspot_detail = 0x7f020085;
    public static final int hotspot_evidence = 0x7f020086;
    public static final int hotspot_exit = 0x7f020087;
    public static final int hotspot_info = 0x7f020088;
    public static final int hotspot_more = 0x7f020089;
    public static final int hotspot_more_bg = 0x7f02008a;
    public static final int hotspot_notification = 0x7f02008b;
    public static final int hotspot_pull_icon = 0x7f02008c;
    public static final int i_am_coming = 0x7f02008d;
    public static final int ic_launcher = 0x7f02008e;
    public static final int ic_logon_to_left = 0x7f02008f;
    public static final int ic_logon_to_right = 0x7f020090;
    public static final int ic_nearby = 0x7f020091;
    public static final int ic_new_session = 0x7f020092;
    public static final int ic_school_change = 0x7f020093;
    public static final int icon_emoji_index_nor = 0x7f020094;
    public static final int icon_emoji_index_prs = 0x7f020095;
    public static final int icon_search = 0x7f020096;
    public static final int image_icon = 0x7f020097;
    public static final int indicator_normal = 0x7f020098;
    public static final int indicator_select = 0x7f020099;
    public static final int input_bg = 0x7f02009a;
    public static final int input_bg_0corners = 0x7f02009b;
    public static final int input_bg_grey = 0x7f02009c;
    public static final int input_square_code_bg = 0x7f02009d;
    public static final int inputbox = 0x7f02009e;
    public static final int internet_chart_room_bg = 0x7f02009f;
    public static final int join_qikshine_arrow = 0x7f0200a0;
    public static final int keyboard_open_btn_normal = 0x7f0200a1;
    public static final int keyboard_open_btn_pressed = 0x7f0200a2;
    public static final int keyboard_open_btn_selector = 0x7f0200a3;
    public static final int layout_group_realted_input_bg = 0x7f0200a4;
    public static final int left_btn = 0x7f0200a5;
    public static final int left_btn_select = 0x7f0200a6;
    public static final int left_search_cornor_bg = 0x7f0200a7;
    public static final int line = 0x7f0200a8;
    public static final int login_bg = 0x7f0200a9;
    public static final int login_button_bg = 0x7f0200aa;
    public static final int logo = 0x7f0200ab;
    public static final int logo_120px = 0x7f0200ac;
    public static final int logon_bg4bt = 0x7f0200ad;
    public static final int logon_bg4is = 0x7f0200ae;
    public static final int logon_logo4bt = 0x7f0200af;
    public static final int logon_logo4is = 0x7f0200b0;
    /**
     * As a midway check, main_bg is 0x7f0200b1, which is the base plus 177, and exactly 177 fields
     * are declared before it.
     */
    public static final int main_bg = 0x7f0200b1;
    public static final int me_cover = 0x7f0200b2;
    public static final int media_bg = 0x7f0200b3;
    public static final int media_next = 0x7f0200b4;
    public static final int media_pause = 0x7f0200b5;
    public static final int media_pre = 0x7f0200b6;
    public static final int media_progress_thumb = 0x7f0200b7;
    public static final int media_start = 0x7f0200b8;
    public static final int message_internet_my_bg = 0x7f0200b9;
    public static final int message_more = 0x7f0200ba;
    public static final int message_my_bg = 0x7f0200bb;
    public static final int message_option_btn = 0x7f0200bc;
    public static final int message_others_bg = 0x7f0200bd;
    public static final int message_system_bg = 0x7f0200be;
    public static final int message_top_system_bg = 0x7f0200bf;
    public static final int mm_title_btn_compose_normal = 0x7f0200c0;
    public static final int mm_title_btn_focused = 0x7f0200c1;
    public static final int mm_title_btn_keyboard_normal = 0x7f0200c2;
    public static final int mm_title_btn_normal = 0x7f0200c3;
    public static final int mm_title_btn_pressed = 0x7f0200c4;
    public static final int mm_title_btn_qrcode_normal = 0x7f0200c5;
    public static final int mm_title_btn_receiver_normal = 0x7f0200c6;
    public static final int mm_title_functionframe_line = 0x7f0200c7;
    public static final int mm_title_functionframe_pressed = 0x7f0200c8;
    public static final int moment_detail_border_color = 0x7f0200c9;
    public static final int moment_detail_list_item_border_bg = 0x7f0200ca;
    public static final int moment_detail_list_item_border_color = 0x7f0200cb;
    public static final int moment_detail_list_item_border_color_on = 0x7f0200cc;
    public static final int moment_dividingline = 0x7f0200cd;
    public static final int moment_listitem_bottomline = 0x7f0200ce;
    public static final int moment_listitem_cilicked = 0x7f0200cf;
    public static final int moment_message_default = 0x7f0200d0;
    public static final int my_moments_bg = 0x7f0200d1;
    public static final int nearby = 0x7f0200d2;
    public static final int nearby0ffline = 0x7f0200d3;
    public static final int nearby_all_icon = 0x7f0200d4;
    public static final int nearby_enterroom = 0x7f0200d5;
    public static final int nearby_icon = 0x7f0200d6;
    public static final int nearby_main_bg = 0x7f0200d7;
    public static final int nearby_openroom = 0x7f0200d8;
    public static final int noneditable_select_icon_selected = 0x7f0200d9;
    public static final int note_images_icon = 0x7f0200da;
    public static final int note_images_icon_blue = 0x7f0200db;
    public static final int note_preview_icon = 0x7f0200dc;
    public static final int note_preview_icon_blue = 0x7f0200dd;
    public static final int note_private_btn = 0x7f0200de;
    public static final int note_share_icon = 0x7f0200df;
    public static final int note_share_icon_blue = 0x7f0200e0;
    public static final int notice_listbg = 0x7f0200e1;
    public static final int notice_new_listbg = 0x7f0200e2;
    public static final int orange = 0x7f0200e3;
    public static final int pause_download = 0x7f0200e4;
    public static final int personal_info_ic = 0x7f0200e5;
    public static final int personalspace_search_bg = 0x7f0200e6;
    public static final int photo_add = 0x7f0200e7;
    public static final int pictures_select_icon = 0x7f0200e8;
    public static final int pink = 0x7f0200e9;
    public static final int popup_change_school_selector = 0x7f0200ea;
    public static final int popup_input_bg = 0x7f0200eb;
    public static final int preview_icon = 0x7f0200ec;
    public static final int private_off_icon = 0x7f0200ed;
    public static final int private_on_icon = 0x7f0200ee;
    public static final int progress_loading_icon = 0x7f0200ef;
    public static final int progress_rotate = 0x7f0200f0;
    /**
     * record_1, record_2 and record_3 are 0x7f0200f1, 0x7f0200f2 and 0x7f0200f3. So record_1 plus
     * k minus 1 equals record_k for k from 1 to 3, as long as the three stay adjacent and in this
     * order.
     */
    public static final int record_1 = 0x7f0200f1;
    public static final int record_2 = 0x7f0200f2;
    public static final int record_3 = 0x7f0200f3;
    public static final int red = 0x7f0200f4;
    public static final int red_point = 0x7f0200f5;
    public static final int regist_bg = 0x7f0200f6;
    public static final int regist_info_bg = 0x7f0200f7;
    public static final int regist_logo = 0x7f0200f8;
    public static final int register_input_bg = 0x7f0200f9;
    public static final int registry_bg = 0x7f0200fa;
    public static final int registry_button = 0x7f0200fb;
    public static final int registry_enter = 0x7f0200fc;
    public static final int reimbursement_icon = 0x7f0200fd;
    public static final int right_arrow = 0x7f0200fe;
    /**
     * At this field the low part of the value reaches 0xff, and the next field moves on to 0x100.
     * The count simply carries into the next hex digit while the leading 0x7f02 stays the same,
     * because the low sixteen bits have room up to 0xffff.
     */
    public static final int right_btn = 0x7f0200ff;
    public static final int right_btn_select = 0x7f020100;
    public static final int school_invite_bg = 0x7f020101;
    public static final int school_invite_email = 0x7f020102;
    public static final int school_invite_message = 0x7f020103;
    public static final int school_invite_wechat = 0x7f020104;
    public static final int school_member_mgmt = 0x7f020105;
    public static final int school_now = 0x7f020106;
    public static final int search_activity = 0x7f020107;
    public static final int search_box_bg = 0x7f020108;
    public static final int search_icon = 0x7f020109;
    public static final int search_social_group = 0x7f02010a;
    /**
     * Every field is a constant expression, and each value is distinct because the values strictly
     * increase. So any of them can serve as a case label in one switch statement; two fields with
     * the same value would make such a switch fail to compile.
     */
    public static final int segment_left_normal = 0x7f02010b;
    public static final int segment_left_select = 0x7f02010c;
    public static final int segment_middle_normal = 0x7f02010d;
    public static final int segment_middle_select = 0x7f02010e;
    public static final int segment_right_normal = 0x7f02010f;
    public static final int segment_right_select = 0x7f020110;
    public static final int select_icon_selected = 0x7f020111;
    public static final int select_icon_unselected = 0x7f020112;
    public static final int select_topic_border_color = 0x7f020113;
    public static final int select_topic_search_ev_bg = 0x7f020114;
    public static final int send_camera_image_icon = 0x7f020115;
    public static final int send_file_from_sdcard_icon = 0x7f020116;
    public static final int send_file_icon = 0x7f020117;
    public static final int send_image_icon = 0x7f020118;
    public static final int send_listening_icon = 0x7f020119;
    public static final int send_speaking_icon = 0x7f02011a;
    public static final int send_voicecall_icon = 0x7f02011b;
    public static final int session_list_item_bg = 0x7f02011c;
    /**
     * sex_man, sex_unknown and sex_woman take 0x7f02011d to 0x7f02011f. They are separate fields
     * from gender_female, gender_male and gender_unknown earlier in the list, and none of these
     * six shares a value with another.
     */
    public static final int sex_man = 0x7f02011d;
    public static final int sex_unknown = 0x7f02011e;
    public static final int sex_woman = 0x7f02011f;
    public static final int shuaixuan = 0x7f020120;
    public static final int social_group = 0x7f020121;
    public static final int social_group_create_photo_ic = 0x7f020122;
    public static final int social_group_gray = 0x7f020123;
    public static final int splash_bg = 0x7f020124;
    public static final int square_default_img = 0x7f020125;
    public static final int sticker_emoji_backspace_normal = 0x7f020126;
    public static final int sticker_emoji_backspace_pressed = 0x7f020127;
    public static final int sticker_emoji_backspace_selector = 0x7f020128;
    public static final int sticker_item_bg_pressed = 0x7f020129;
    public static final int sticker_item_bg_selector = 0x7f02012a;
    public static final int sticker_open_btn_normal = 0x7f02012b;
    public static final int sticker_open_btn_pressed = 0x7f02012c;
    public static final int sticker_open_btn_selector = 0x7f02012d;
    public static final int switch_bottom = 0x7f02012e;
    public static final int switch_btn_pressed = 0x7f02012f;
    public static final int switch_frame = 0x7f020130;
    public static final int switch_mask = 0x7f020131;
    public static final int tabheader_item_border = 0x7f020132;
    public static final int tabhost_add_activity = 0x7f020133;
    public static final int tabhost_add_bg = 0x7f020134;
    public static final int tabhost_add_group = 0x7f020135;
    public static final int tabhost_add_message = 0x7f020136;
    public static final int tabhost_add_moment = 0x7f020137;
    public static final int tabhost_add_socialgroup = 0x7f020138;
    public static final int tabhost_add_square = 0x7f020139;
    /**
     * The tabhost_ groups for configuration, groups, messages and my_space each list bg, down and
     * normal in adjacent slots. For example, tabhost_configuration_bg, _down and _normal are
     * 0x7f02013a, 0x7f02013b and 0x7f02013c. The class keeps no link between members of a group
     * beyond that adjacency.
     */
    public static final int tabhost_configuration_bg = 0x7f02013a;
    public static final int tabhost_configuration_down = 0x7f02013b;
    public static final int tabhost_configuration_normal = 0x7f02013c;
    public static final int tabhost_groups_bg = 0x7f02013d;
    public static final int tabhost_groups_down = 0x7f02013e;
    public static final int tabhost_groups_normal = 0x7f02013f;
    public static final int tabhost_invite_square = 0x7f020140;
    public static final int tabhost_join_qikshine = 0x7f020141;
    public static final int tabhost_join_square = 0x7f020142;
    public static final int tabhost_messages_bg = 0x7f020143;
    public static final int tabhost_messages_down = 0x7f020144;
    public static final int tabhost_messages_normal = 0x7f020145;
    public static final int tabhost_middle_title = 0x7f020146;
    public static final int tabhost_moment_bg = 0x7f020147;
    public static final int tabhost_my_space_bg = 0x7f020148;
    public static final int tabhost_my_space_down = 0x7f020149;
    public static final int tabhost_my_space_normal = 0x7f02014a;
    public static final int tabhost_text_color = 0x7f02014b;
    /**
     * title_bar is 0x7f02014c, the base plus 332, which matches the 332 fields declared before it.
     * This confirms the sequence has no skipped or repeated number up to here.
     */
    public static final int title_bar = 0x7f02014c;
    public static final int title_btn_function = 0x7f02014d;
    public static final int title_function_bg_arrow_left = 0x7f02014e;
    public static final int title_function_bg_arrow_right = 0x7f02014f;
    public static final int title_ip_list_selector = 0x7f020150;
    public static final int title_ip_popup_bg = 0x7f020151;
    public static final int title_list_selector = 0x7f020152;
    public static final int topic_icon = 0x7f020153;
    public static final int transmit = 0x7f020154;
    public static final int transparent_bg = 0x7f020155;
    public static final int transparent_bg_with_underline = 0x7f020156;
    public static final int txtopicview_item_bg = 0x7f020157;
    public static final int txtopicview_item_checked_bg = 0x7f020158;
    public static final int txtopicview_item_morebtn_bg = 0x7f020159;
    public static final int up_icon = 0x7f02015a;
    public static final int upload_cancel = 0x7f02015b;
    public static final int user_profile_cover = 0x7f02015c;
    public static final int vc_on_dropdown_list = 0x7f02015d;
    public static final int vc_on_status_bar = 0x7f02015e;
    /**
     * The six video_ fields run from 0x7f02015f to 0x7f020164 in the order center_pause,
     * center_start, center_start_btn, pause, start, start_btn. Only that order fixes their values.
     */
    public static final int video_center_pause = 0x7f02015f;
    public static final int video_center_start = 0x7f020160;
    public static final int video_center_start_btn = 0x7f020161;
    public static final int video_pause = 0x7f020162;
    public static final int video_start = 0x7f020163;
    public static final int video_start_btn = 0x7f020164;
    /**
     * The voicecall fields, from voice_call_avatar_bg through voicecall_white_icon, occupy
     * seventeen consecutive values, 0x7f020165 to 0x7f020175.
     */
    public static final int voice_call_avatar_bg = 0x7f020165;
    public static final int voicecall_anwser = 0x7f020166;
    public static final int voicecall_bg = 0x7f020167;
    public static final int voicecall_blue_icon = 0x7f020168;
    public static final int voicecall_gray_icon = 0x7f020169;
    public static final int voicecall_handfree_togglebutton = 0x7f02016a;
    public static final int voicecall_item_arraw = 0x7f02016b;
    public static final int voicecall_item_bg = 0x7f02016c;
    public static final int voicecall_item_icon = 0x7f02016d;
    public static final int voicecall_mianti_down = 0x7f02016e;
    public static final int voicecall_mianti_normal = 0x7f02016f;
    public static final int voicecall_red_icon = 0x7f020170;
    public static final int voicecall_reject = 0x7f020171;
    public static final int voicecall_speaker_down = 0x7f020172;
    public static final int voicecall_speaker_normal = 0x7f020173;
    public static final int voicecall_speaker_togglebutton = 0x7f020174;
    public static final int voicecall_white_icon = 0x7f020175;
    public static final int warning = 0x7f020176;
    public static final int wheel_bg = 0x7f020177;
    public static final int wheel_val = 0x7f020178;
    public static final int where_are_contacts = 0x7f020179;
    public static final int x = 0x7f02017a;
    /**
     * This is the highest value, 0x7f02017b, which is the base plus 379, so there are 380 fields
     * in all. Every value is below 0x7fffffff and therefore positive as a Java int, so comparing
     * two fields as ints gives the same order as their positions. An int outside 0x7f020000
     * through 0x7f02017b matches none of these fields, and a field appended after this one keeps
     * the run unbroken only if it takes 0x7f02017c.
     */
    public static final int xlistview_arrow = 0x7f02017b;
  }
