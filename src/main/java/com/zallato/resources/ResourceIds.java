/*
 * Declares a fixed table of int identifiers, one public static final field per named element, with
 * no methods, no instance state and no behaviour of its own. Every field is initialised from a
 * literal, so each is a compile-time constant: Java copies the number into any class that
 * references it. A changed value therefore reaches other classes only once they are recompiled.
 * Names are listed largely by name while values follow a separate sequence, so a field's position
 * in the list says nothing about its number.
 */
package com.zallato.resources;

/**
 * Final, so it cannot be subclassed, and it declares no constructor, so Java supplies a public
 * no-argument one. Because all fields are static, callers read them as ResourceIds.name without an
 * instance. The constants are constant expressions and can serve as switch case labels, where two
 * labels with equal values would fail to compile.
 */
public final class ResourceIds {
    /**
     * The three CommunityAction values are 2131362561 for More, 2131362562 for Content and
     * 2131362563 for ListView. Their numeric order is therefore the reverse of the order in which
     * Content and More are declared here, so look values up by name and never by offset from a
     * neighbour.
     */
    public static final int CommunityActionContent = 2131362562;
    public static final int CommunityActionListView = 2131362563;
    public static final int CommunityActionMore = 2131362561;
    /**
     * ImageView02, ImageView03 and ImageView04 share a name pattern but not a range. 2131362216
     * and 2131362219 sit among the group detail values, for example next to
     * group_detail_info_members_textview at 2131362215. ImageView04, 2131362375, sits next to
     * me_user_info_avatar_imageview at 2131362374.
     */
    public static final int ImageView02 = 2131362216;
    public static final int ImageView03 = 2131362219;
    public static final int ImageView04 = 2131362375;
    /**
     * MomentViewTitle 2131362559 and NewMomentFlag 2131362560 follow moment_layout at 2131362558
     * directly and come just before CommunityActionMore at 2131362561.
     */
    public static final int MomentViewTitle = 2131362559;
    /**
     * NewMomentFlag and newMomentFlag (2131362568) are different fields because Java names are
     * case-sensitive. They hold different values, so picking the wrong one still compiles but
     * selects another element.
     */
    public static final int NewMomentFlag = 2131362560;
    /**
     * ProgressBar01 is 2131362331, between theme_loading_layout (2131362330) and loading_text
     * (2131362332). It is a separate constant from progress_bar (2131362675) and from
     * loading_progress (2131361846).
     */
    public static final int ProgressBar01 = 2131362331;
    /**
     * TVName 2131362235 and TVschool 2131362237 bracket sex at 2131362236, so the three values are
     * consecutive even though sex is declared far away in this list.
     */
    public static final int TVName = 2131362235;
    public static final int TVschool = 2131362237;
    /**
     * TextView03 (2131362485) and TextView04 (2131362828) differ only in case and zero padding
     * from textView3 (2131361911) and textView4 (2131361914). Each of the four is its own constant
     * with its own value.
     */
    public static final int TextView03 = 2131362485;
    public static final int TextView04 = 2131362828;
    /**
     * action_settings, 2131362922, is the largest value declared here, one above
     * xlistview_header_progressbar at 2131362921.
     */
    public static final int action_settings = 2131362922;
    /**
     * activityListView 2131361845 is followed numerically by loading_progress 2131361846 and
     * layout_owner2admin 2131361847, then by the menu_item_activitys_ranks values from 2131361848.
     */
    public static final int activityListView = 2131361845;
    /**
     * The comments, favorites and forward groups each number their layout first. Favorites runs
     * layout 2131361833, icon 2131361834, text 2131361835, and comments runs layout 2131361836,
     * icon 2131361837, text 2131361838. Forward has layout 2131361831 and text 2131361832 and no
     * icon constant.
     */
    public static final int activity_comments_icon = 2131361837;
    public static final int activity_comments_layout = 2131361836;
    public static final int activity_comments_text = 2131361838;
    /**
     * The activity_detail constants cover the unbroken run 2131362144 to 2131362165: twenty-two
     * values for the twenty-two names, starting at activity_detail_image and ending at
     * activity_detail_likebtn. Their declarations are ordered by name, not by value.
     */
    public static final int activity_detail_address = 2131362151;
    public static final int activity_detail_audit = 2131362160;
    public static final int activity_detail_collection_btn = 2131362146;
    public static final int activity_detail_commentbtn = 2131362164;
    public static final int activity_detail_content = 2131362161;
    public static final int activity_detail_cost = 2131362157;
    /**
     * Within the cost part of that run, cost_title is 2131362155, cost_layout 2131362156, cost
     * 2131362157, cost_coin_detail 2131362158 and cost_arrow 2131362159, so the title's value
     * comes before the layout's.
     */
    public static final int activity_detail_cost_arrow = 2131362159;
    public static final int activity_detail_cost_coin_detail = 2131362158;
    public static final int activity_detail_cost_layout = 2131362156;
    public static final int activity_detail_cost_title = 2131362155;
    public static final int activity_detail_creator = 2131362148;
    public static final int activity_detail_group = 2131362149;
    public static final int activity_detail_image = 2131362144;
    public static final int activity_detail_images = 2131362162;
    public static final int activity_detail_join_number = 2131362154;
    public static final int activity_detail_join_title = 2131362153;
    public static final int activity_detail_joinbtn = 2131362163;
    public static final int activity_detail_likebtn = 2131362165;
    public static final int activity_detail_name = 2131362147;
    public static final int activity_detail_sponsor = 2131362152;
    public static final int activity_detail_state = 2131362145;
    public static final int activity_detail_timestart = 2131362150;
    /**
     * activity_evidence image 2131362166, name 2131362167, creator 2131362168 and group 2131362169
     * continue straight on from activity_detail_likebtn at 2131362165. evidence_activitytime
     * starts the next run at 2131362170.
     */
    public static final int activity_evidence_creator = 2131362168;
    public static final int activity_evidence_group = 2131362169;
    public static final int activity_evidence_image = 2131362166;
    public static final int activity_evidence_name = 2131362167;
    public static final int activity_favorites_icon = 2131361834;
    public static final int activity_favorites_layout = 2131361833;
    public static final int activity_favorites_text = 2131361835;
    public static final int activity_forward_layout = 2131361831;
    public static final int activity_forward_text = 2131361832;
    /**
     * The unprefixed activity names hold the consecutive values 2131362186 (activityimage) to
     * 2131362195 (activityoptionview). They are numbered image, name, group, creator, state, time,
     * address, cost, number, optionview, while the declarations below list them by name.
     */
    public static final int activityaddress = 2131362192;
    public static final int activitycost = 2131362193;
    public static final int activitycreator = 2131362189;
    public static final int activitygroup = 2131362188;
    public static final int activityimage = 2131362186;
    public static final int activityname = 2131362187;
    public static final int activitynumber = 2131362194;
    public static final int activityoptionview = 2131362195;
    public static final int activitystate = 2131362190;
    public static final int activitytime = 2131362191;
    /**
     * Five album_detail_pohot values lie between 2131362645 (preview) and 2131362649 (grid).
     * album_detail_pohot_option_layout, however, is 2131362125, next to files_list_item_send at
     * 2131362126 and files_list_item_select_count at 2131362127, so a shared prefix does not imply
     * a shared range.
     */
    public static final int album_detail_pohot_finish = 2131362647;
    public static final int album_detail_pohot_grid = 2131362649;
    public static final int album_detail_pohot_option_layout = 2131362125;
    public static final int album_detail_pohot_preview = 2131362645;
    public static final int album_detail_pohot_select_count = 2131362648;
    public static final int album_detail_pohot_send = 2131362646;
    /**
     * The album_preview values run from option_layout at 2131362655 through send 2131362656,
     * finish 2131362657, select_count 2131362658 and viewpager 2131362659 to pagenumber at
     * 2131362660.
     */
    public static final int album_preview_option_layout = 2131362655;
    public static final int album_preview_option_viewpager = 2131362659;
    public static final int album_preview_pagenumber = 2131362660;
    public static final int album_preview_pohot_finish = 2131362657;
    public static final int album_preview_pohot_select_count = 2131362658;
    public static final int album_preview_pohot_send = 2131362656;
    /**
     * alert_input, 2131361821, sits between message (2131361820) and message1 (2131361822), just
     * above title (2131361819). alert_title_size 2131362486 and alert_title 2131362487 are far
     * away, so the alert_ prefix spans two separate ranges.
     */
    public static final int alert_input = 2131361821;
    public static final int alert_title = 2131362487;
    public static final int alert_title_size = 2131362486;
    public static final int answer_button = 2131362870;
    public static final int arrow = 2131361856;
    /**
     * assign_member_listview starts a run at 2131361871. It continues through
     * assign_coin_confirm_ll 2131361872, coin_confirm_btn 2131361873, coin_confirm_total
     * 2131361874 and coin_confirm_member_count 2131361875 to assign_coin_confirm_listview
     * 2131361876.
     */
    public static final int assign_coin_confirm_listview = 2131361876;
    public static final int assign_coin_confirm_ll = 2131361872;
    public static final int assign_coin_history_listview = 2131361883;
    /**
     * assign_from 2131361889 and assign_remark_edit 2131361891 are separated from assign_name
     * (2131361879) and assign_remark (2131361880). item_view at 2131361890 falls between the first
     * two.
     */
    public static final int assign_from = 2131361889;
    public static final int assign_member_listview = 2131361871;
    public static final int assign_name = 2131361879;
    public static final int assign_number = 2131361877;
    public static final int assign_remark = 2131361880;
    public static final int assign_remark_edit = 2131361891;
    public static final int attachment_icon = 2131361892;
    public static final int attachment_pause = 2131361895;
    public static final int audio_bg_icon = 2131362103;
    public static final int audio_controll_layout = 2131362421;
    public static final int back_to_login = 2131362139;
    /**
     * borderBoxLayout 2131362810, borderLayout 2131362811 and btnBoxLayout 2131362812 are
     * consecutive. They follow stack_view 2131362808 and listview 2131362809 and precede
     * tXTabHeaderView1 at 2131362813.
     */
    public static final int borderBoxLayout = 2131362810;
    public static final int borderLayout = 2131362811;
    /**
     * bottom is 2131361793. With top 2131361792, left 2131361794 and right 2131361795, these are
     * the four lowest values in the class. The center, fill and clip names continue the run up to
     * clip_horizontal at 2131361803.
     */
    public static final int bottom = 2131361793;
    public static final int bottomLL = 2131362708;
    /**
     * box1 2131362667, box2 2131362669 and box3 2131362672 are not consecutive. The values between
     * them belong to imageView_shequn (2131362668), imageView_activity (2131362670) and textView2
     * (2131362671).
     */
    public static final int box1 = 2131362667;
    public static final int box2 = 2131362669;
    public static final int box3 = 2131362672;
    /**
     * btSwitchCamera 2131361827, btStartStopCall 2131361828 and btExit 2131361829 lie between
     * llLocalView (2131361826) and llRemoteView (2131361830), so the three button values are
     * numbered in the reverse of their declaration order.
     */
    public static final int btExit = 2131361829;
    public static final int btStartStopCall = 2131361828;
    public static final int btSwitchCamera = 2131361827;
    public static final int btnBoxLayout = 2131362812;
    public static final int btnclose = 2131362762;
    /**
     * button1 is 2131362419 and button2 is 2131362418, so the numeric order of these two runs
     * against their name order. button3, 2131361870, is in a different range altogether.
     */
    public static final int button1 = 2131362419;
    public static final int button2 = 2131362418;
    public static final int button3 = 2131361870;
    public static final int button_get = 2131362319;
    /**
     * button_local 2131361814, button_startRTCAct 2131361815, button_stopRTCAct 2131361816 and
     * button_null 2131361817 follow et_IPString at 2131361813 in that numeric order.
     */
    public static final int button_local = 2131361814;
    public static final int button_null = 2131361817;
    public static final int button_open = 2131362320;
    public static final int button_startRTCAct = 2131361815;
    public static final int button_stopRTCAct = 2131361816;
    /**
     * Six names begin with cancel, and they are separate constants with unrelated values: cancel
     * 2131361853, cancel_btn 2131361823, cancel_button 2131362302, cancel_admin 2131362722,
     * cancel_download 2131362494 and cancel_download_btn 2131362123. Referencing the wrong one
     * still compiles.
     */
    public static final int cancel = 2131361853;
    public static final int cancel_admin = 2131362722;
    public static final int cancel_btn = 2131361823;
    public static final int cancel_button = 2131362302;
    public static final int cancel_download = 2131362494;
    public static final int cancel_download_btn = 2131362123;
    public static final int catalog = 2131361981;
    public static final int center = 2131361800;
    public static final int center_horizontal = 2131361798;
    public static final int center_vertical = 2131361796;
    /**
     * The channel values form the run 2131361896 to 2131361901, in the order select_text,
     * select_layout, select_view, info, close_layout, close_receiver.
     */
    public static final int channel_close_layout = 2131361900;
    public static final int channel_close_receiver = 2131361901;
    public static final int channel_info = 2131361899;
    public static final int channel_select_layout = 2131361897;
    public static final int channel_select_text = 2131361896;
    public static final int channel_select_view = 2131361898;
    public static final int checkStateImg = 2131362743;
    public static final int clear_button = 2131361860;
    public static final int clear_msg_list = 2131362636;
    public static final int clip_horizontal = 2131361803;
    public static final int clip_vertical = 2131361802;
    public static final int cloud_icon = 2131361893;
    public static final int coin_confirm_btn = 2131361873;
    public static final int coin_confirm_member_count = 2131361875;
    public static final int coin_confirm_total = 2131361874;
    public static final int coin_list = 2131362571;
    public static final int coins_input_layout = 2131362016;
    public static final int coins_number = 2131362017;
    public static final int comment = 2131362115;
    public static final int commentHeaderImg = 2131362512;
    public static final int commentNicknameTxt = 2131362513;
    public static final int commentTimeTxt = 2131362515;
    public static final int commentTxt = 2131362518;
    public static final int configure_logout_button = 2131361969;
    public static final int confirm = 2131361867;
    public static final int confirm_btn = 2131361825;
    public static final int contact_add_friend_by_sms_button = 2131361865;
    public static final int contact_add_friend_by_wechat_button = 2131361866;
    public static final int contact_add_friend_linearlayout = 2131361862;
    /**
     * The contact_ values are split across ranges. contact_group_list is 2131361970 and
     * contact_select_list 2131361974, while contact_search_edit, contact_search_confirm_layout and
     * contact_search_confirm take 2131361983 to 2131361985 and contact_fragment takes 2131361986.
     * The add-friend values sit lower, at 2131361862, 2131361865 and 2131361866.
     */
    public static final int contact_fragment = 2131361986;
    public static final int contact_group_item_tv = 2131361977;
    public static final int contact_group_list = 2131361970;
    public static final int contact_search_confirm = 2131361985;
    public static final int contact_search_confirm_layout = 2131361984;
    public static final int contact_search_edit = 2131361983;
    public static final int contact_select_group_layout = 2131361976;
    public static final int contact_select_list = 2131361974;
    public static final int contactsList = 2131362197;
    public static final int contacts_mygroups = 2131362608;
    public static final int contacts_nearby = 2131362606;
    public static final int container = 2131361844;
    public static final int contentImg = 2131362637;
    public static final int contentTxt = 2131362641;
    public static final int content_listview = 2131362611;
    public static final int control_layout = 2131362864;
    public static final int copy = 2131362488;
    /**
     * The cost_ constants are numbered free 2131362013, aa 2131362014, manaa 2131362015 and custom
     * 2131362018. coins_input_layout and coins_number take 2131362016 and 2131362017, and
     * cost_input_layout and cost_number take 2131362019 and 2131362020.
     */
    public static final int cost_aa = 2131362014;
    public static final int cost_custom = 2131362018;
    public static final int cost_free = 2131362013;
    public static final int cost_input_layout = 2131362019;
    public static final int cost_manaa = 2131362015;
    public static final int cost_number = 2131362020;
    /**
     * countinue_download, 2131362493, is one of eight consecutive values from copy 2131362488 to
     * voicecall 2131362495. In numeric order they are copy, forward, open, play, download,
     * countinue_download, cancel_download, voicecall.
     */
    public static final int countinue_download = 2131362493;
    public static final int country_lvcountry = 2131361978;
    public static final int creat_group = 2131361863;
    /**
     * Six create_activity fields have _layout and _str partners: start time, end time, sponsor,
     * members count, cost and range. Each takes three consecutive values in the order _layout,
     * _str, bare name, as in 2131361990, 2131361991, 2131361992 for start time and 2131362002,
     * 2131362003, 2131362004 for cost. The declarations list the bare name first.
     */
    public static final int create_activity_cost = 2131362004;
    public static final int create_activity_cost_layout = 2131362002;
    public static final int create_activity_cost_str = 2131362003;
    public static final int create_activity_description = 2131362009;
    public static final int create_activity_end_time = 2131361995;
    public static final int create_activity_end_time_layout = 2131361993;
    public static final int create_activity_end_time_str = 2131361994;
    public static final int create_activity_members_count = 2131362001;
    public static final int create_activity_members_count_layout = 2131361999;
    public static final int create_activity_members_count_str = 2131362000;
    /**
     * create_activity_need_verify_switch 2131362008, create_activity_description 2131362009 and
     * create_activity_photos 2131362010 follow the range triple and have no _layout or _str
     * partners. finish_btn continues the run at 2131362011.
     */
    public static final int create_activity_need_verify_switch = 2131362008;
    public static final int create_activity_photos = 2131362010;
    public static final int create_activity_position = 2131361989;
    public static final int create_activity_range = 2131362007;
    public static final int create_activity_range_layout = 2131362005;
    public static final int create_activity_range_str = 2131362006;
    public static final int create_activity_sponsor = 2131361998;
    public static final int create_activity_sponsor_layout = 2131361996;
    public static final int create_activity_sponsor_str = 2131361997;
    public static final int create_activity_start_time = 2131361992;
    public static final int create_activity_start_time_layout = 2131361990;
    public static final int create_activity_start_time_str = 2131361991;
    public static final int create_activity_title = 2131361988;
    public static final int create_moment_option_box = 2131362032;
    public static final int createbutton = 2131362279;
    /**
     * crowd_founding and crowd_funding are distinct identifiers and must be used as spelled. The
     * crowd_founding_item values 2131362037 to 2131362043 are photo, right, plus, coins, name,
     * mark, time. The totals run from crowd_founding_total_coins 2131362053 to crowd_founding_list
     * 2131362059.
     */
    public static final int crowd_founding_add_btn = 2131362058;
    public static final int crowd_founding_item_coins = 2131362040;
    public static final int crowd_founding_item_mark = 2131362042;
    public static final int crowd_founding_item_name = 2131362041;
    public static final int crowd_founding_item_photo = 2131362037;
    public static final int crowd_founding_item_plus = 2131362039;
    public static final int crowd_founding_item_right = 2131362038;
    public static final int crowd_founding_item_time = 2131362043;
    public static final int crowd_founding_list = 2131362059;
    public static final int crowd_founding_people_count = 2131362055;
    public static final int crowd_founding_target_coins = 2131362057;
    public static final int crowd_founding_target_coins_layout = 2131362056;
    public static final int crowd_founding_total_coins = 2131362053;
    public static final int crowd_founding_your_coins = 2131362054;
    /**
     * The crowd_funding_distribute values run bottom 2131362048, total 2131362049, rest
     * 2131362050, total_people 2131362051, confirm 2131362052. distribute_listview 2131362045 is
     * kept apart from them by input_box_comment_btn_LL at 2131362046 and input_box_comment_btn at
     * 2131362047.
     */
    public static final int crowd_funding_distribute_bottom = 2131362048;
    public static final int crowd_funding_distribute_confirm = 2131362052;
    public static final int crowd_funding_distribute_listview = 2131362045;
    public static final int crowd_funding_distribute_note_text = 2131362044;
    public static final int crowd_funding_distribute_rest = 2131362050;
    public static final int crowd_funding_distribute_total = 2131362049;
    public static final int crowd_funding_distribute_total_people = 2131362051;
    /**
     * datePicker1, 2131362420, follows button2 2131362418 and button1 2131362419. It is unrelated
     * to me_modity_birthday_datePicker at 2131362369.
     */
    public static final int datePicker1 = 2131362420;
    /**
     * year 2131362903, month 2131362904, day 2131362905, hour 2131362906 and minute 2131362907 are
     * consecutive in that calendar order, even though their declarations are spread across the
     * list by name.
     */
    public static final int day = 2131362905;
    public static final int delete = 2131362116;
    public static final int deleteBtn = 2131362514;
    public static final int description = 2131362676;
    public static final int detail = 2131361887;
    public static final int detailImage = 2131362665;
    public static final int devider = 2131362300;
    public static final int dialog = 2131361979;
    public static final int download = 2131362492;
    /**
     * download_button, 2131362440, lies inside the message_file values, between message_file_state
     * 2131362439 and message_file_upload_progress_layout 2131362441. download_cancel_button,
     * download_continue_button and download_pause_button take 2131362447 to 2131362449.
     */
    public static final int download_button = 2131362440;
    public static final int download_cancel_button = 2131362447;
    public static final int download_continue_button = 2131362448;
    public static final int download_layout = 2131362097;
    /**
     * download_option_btn 2131362122 and cancel_download_btn 2131362123 follow
     * download_progress_percent 2131362120 and download_progress_text 2131362121.
     * download_progress itself is 2131361894, far from all four.
     */
    public static final int download_option_btn = 2131362122;
    public static final int download_pause_button = 2131362449;
    public static final int download_progress = 2131361894;
    public static final int download_progress_percent = 2131362120;
    public static final int download_progress_text = 2131362121;
    public static final int editText = 2131362029;
    public static final int editText1 = 2131362739;
    public static final int editor_input = 2131362063;
    /**
     * emoji_viewpager 2131362074 and emoji_index_view 2131362075 come right after
     * groups_chart_room_emoji_layout at 2131362073. msg_face_gv 2131362076 and face_iv 2131362077
     * follow them.
     */
    public static final int emoji_index_view = 2131362075;
    public static final int emoji_viewpager = 2131362074;
    public static final int empty_assign_coins_history = 2131361882;
    public static final int empty_favprite = 2131362586;
    public static final int empty_square = 2131362601;
    public static final int empty_view = 2131362517;
    public static final int et_IPString = 2131361813;
    /**
     * The evidence_activity item values run photo 2131362175, right 2131362176, coins 2131362177,
     * name 2131362178, mark 2131362179, time 2131362180, total 2131362181, reimbursement
     * 2131362182, reimbursement_no 2131362183 and else 2131362184.
     * evidence_activity_reimbursement_RL sits just before them at 2131362174.
     */
    public static final int evidence_activity_coins = 2131362177;
    public static final int evidence_activity_else = 2131362184;
    public static final int evidence_activity_mark = 2131362179;
    public static final int evidence_activity_name = 2131362178;
    public static final int evidence_activity_photo = 2131362175;
    public static final int evidence_activity_reimbursement = 2131362182;
    public static final int evidence_activity_reimbursement_RL = 2131362174;
    public static final int evidence_activity_reimbursement_no = 2131362183;
    public static final int evidence_activity_right = 2131362176;
    public static final int evidence_activity_time = 2131362180;
    public static final int evidence_activity_total = 2131362181;
    /**
     * evidence_activitytime 2131362170, evidence_activityaddress 2131362171, evidence_activitycost
     * 2131362172 and evidence_activitynumber 2131362173 repeat the time, address, cost, number
     * order of the unprefixed activity values 2131362191 to 2131362194.
     */
    public static final int evidence_activityaddress = 2131362171;
    public static final int evidence_activitycost = 2131362172;
    public static final int evidence_activitynumber = 2131362173;
    public static final int evidence_activitytime = 2131362170;
    public static final int exit_button = 2131362278;
    public static final int expirationText = 2131362709;
    public static final int face_iv = 2131362077;
    public static final int favoriteBtn = 2131362525;
    public static final int favoriteImg = 2131362640;
    public static final int favorite_list = 2131362587;
    public static final int favoritebtn_commentbtn_box = 2131362141;
    /**
     * The file_browser values are consecutive: location_layout 2131362078, location 2131362079,
     * option_layout 2131362080, send 2131362081, select_count 2131362082, list 2131362083.
     */
    public static final int file_browser_list = 2131362083;
    public static final int file_browser_location = 2131362079;
    public static final int file_browser_location_layout = 2131362078;
    public static final int file_browser_option_layout = 2131362080;
    public static final int file_browser_select_count = 2131362082;
    public static final int file_browser_send = 2131362081;
    /**
     * file_download 2131362095, file_download_progress 2131362098 and file_downloading 2131362099
     * are separated by line_last 2131362096 and download_layout 2131362097. file_download_layout
     * is 2131362119, in another part of the range.
     */
    public static final int file_download = 2131362095;
    public static final int file_download_layout = 2131362119;
    public static final int file_download_progress = 2131362098;
    public static final int file_downloading = 2131362099;
    public static final int file_favorite = 2131362094;
    public static final int file_list_item_checkbox = 2131362118;
    public static final int file_list_item_layout = 2131362112;
    public static final int file_list_mutiple_layout = 2131362117;
    /**
     * The file row values interleave with line values: line_top 2131362086, file_thumbnail
     * 2131362087, line_middle 2131362088, file_name 2131362089, file_sender 2131362090,
     * file_sendtime 2131362091, file_size 2131362092, line_bottom 2131362093.
     */
    public static final int file_name = 2131362089;
    public static final int file_open_content_layout = 2131362109;
    public static final int file_open_loading_text = 2131362110;
    public static final int file_option_layout = 2131362240;
    public static final int file_sender = 2131362090;
    public static final int file_sendtime = 2131362091;
    public static final int file_serach_reulst_null = 2131362886;
    public static final int file_size = 2131362092;
    public static final int file_thumbnail = 2131362087;
    public static final int file_time = 2131362113;
    public static final int files_list_item_select_count = 2131362127;
    public static final int files_list_item_send = 2131362126;
    /**
     * fill 2131361801, fill_horizontal 2131361799 and fill_vertical 2131361797 alternate with
     * center_vertical 2131361796, center_horizontal 2131361798 and center 2131361800 rather than
     * forming their own block.
     */
    public static final int fill = 2131361801;
    public static final int fill_horizontal = 2131361799;
    public static final int fill_vertical = 2131361797;
    public static final int filter_edit = 2131361975;
    /**
     * find_submit 2131362132 and find_account 2131362133 are numbered just ahead of
     * logon_advanced_cb (2131362134) and logon_server (2131362135). find_ip_layout 2131362137 and
     * find_success 2131362138 come after square_joinin_submit at 2131362136.
     */
    public static final int find_account = 2131362133;
    public static final int find_ip_layout = 2131362137;
    public static final int find_submit = 2131362132;
    public static final int find_success = 2131362138;
    /**
     * findpwdView 2131362129 and findpwd_scrollview 2131362130 come just before
     * square_joinin_error_info at 2131362131.
     */
    public static final int findpwdView = 2131362129;
    public static final int findpwd_scrollview = 2131362130;
    public static final int finish_btn = 2131362011;
    public static final int followGroupTxt = 2131362520;
    public static final int footerbox = 2131362742;
    public static final int forgetbutton = 2131362339;
    public static final int forward = 2131362489;
    public static final int frameLayout1 = 2131362738;
    public static final int friend_checkbox = 2131361982;
    public static final int friend_name = 2131361855;
    public static final int friend_thumbnail = 2131361854;
    /**
     * groupCommentListView, 2131362774, sits among the social_group create values after
     * social_group_description 2131362773, nowhere near groupListView at 2131362227.
     */
    public static final int groupCommentListView = 2131362774;
    public static final int groupDetailConent = 2131361904;
    public static final int groupDetailHeader = 2131361903;
    public static final int groupListView = 2131362227;
    public static final int group_activity_detail_header_suspend_box = 2131362142;
    public static final int group_activity_detail_listview = 2131362140;
    public static final int group_activity_listview = 2131362185;
    public static final int group_add_member_checkBox = 2131362200;
    public static final int group_add_member_textview = 2131362199;
    public static final int group_change_content_hint = 2131362203;
    public static final int group_change_content_textview = 2131362202;
    public static final int group_checkbox = 2131361971;
    public static final int group_description_relativelayout = 2131362211;
    public static final int group_detail_info_desc_textview = 2131362212;
    public static final int group_detail_info_description_imageView = 2131362213;
    public static final int group_detail_info_id_textview = 2131362205;
    /**
     * group_detail_info_join_button 2131361869 and group_detail_info_leave_button 2131361868 lie
     * outside the range of the other group_detail_info values, which start at
     * group_detail_info_id_textview 2131362205.
     */
    public static final int group_detail_info_join_button = 2131361869;
    public static final int group_detail_info_leave_button = 2131361868;
    public static final int group_detail_info_members_textview = 2131362215;
    /**
     * For the group name row the layout value comes before its text and image values:
     * group_name_relativelayout 2131362207, group_detail_info_name_textview 2131362208,
     * group_detail_info_name_imageView 2131362209. The description row keeps the same order at
     * 2131362211 to 2131362213.
     */
    public static final int group_detail_info_name_imageView = 2131362209;
    public static final int group_detail_info_name_textview = 2131362208;
    public static final int group_detail_info_nickname_textview = 2131362218;
    public static final int group_detail_info_owner_textview = 2131362210;
    /**
     * group_detail_info_relativelayout1 2131362222 and group_detail_info_relativelayout2
     * 2131362223 follow group_notification_switch 2131362221 and come just before
     * groups_members_list 2131362224.
     */
    public static final int group_detail_info_relativelayout1 = 2131362222;
    public static final int group_detail_info_relativelayout2 = 2131362223;
    public static final int group_item_color = 2131362270;
    public static final int group_members_relativelayout = 2131362214;
    public static final int group_name = 2131361973;
    public static final int group_name_box = 2131362547;
    public static final int group_name_icon = 2131362529;
    public static final int group_name_linearlayout = 2131362206;
    public static final int group_name_relativelayout = 2131362207;
    public static final int group_nickname_relativelayout = 2131362217;
    public static final int group_notification_switch = 2131362221;
    public static final int group_tab_listview = 2131362248;
    public static final int group_tab_school = 2131362747;
    public static final int group_thumbnail = 2131361972;
    public static final int grouprelated_activity_container = 2131362231;
    /**
     * The groups_chart_room input controls use 2131362060 to 2131362073, starting with send_btn,
     * emoji_btn and more_option_btn, while option is 2131362064. groups_chart_room_layout,
     * option_layout, msg_input and messages use 2131362251 and 2131362253 to 2131362255 instead.
     */
    public static final int groups_chart_room_emoji_btn = 2131362061;
    public static final int groups_chart_room_emoji_layout = 2131362073;
    public static final int groups_chart_room_layout = 2131362251;
    public static final int groups_chart_room_messages = 2131362255;
    public static final int groups_chart_room_more_option_btn = 2131362062;
    public static final int groups_chart_room_msg_input = 2131362254;
    public static final int groups_chart_room_option = 2131362064;
    /**
     * The chart room option entries are numbered more_layout 2131362065, photo 2131362066, camera
     * 2131362067, voice_call 2131362068, file 2131362069, file_from_sdcard 2131362070, listening
     * 2131362071, speaking 2131362072.
     */
    public static final int groups_chart_room_option_camera = 2131362067;
    public static final int groups_chart_room_option_file = 2131362069;
    public static final int groups_chart_room_option_file_from_sdcard = 2131362070;
    public static final int groups_chart_room_option_layout = 2131362253;
    public static final int groups_chart_room_option_listening = 2131362071;
    public static final int groups_chart_room_option_more_layout = 2131362065;
    public static final int groups_chart_room_option_photo = 2131362066;
    public static final int groups_chart_room_option_speaking = 2131362072;
    public static final int groups_chart_room_option_voice_call = 2131362068;
    public static final int groups_chart_room_send_btn = 2131362060;
    public static final int groups_create_button = 2131362258;
    public static final int groups_create_description_edittext = 2131362257;
    public static final int groups_files_space_list = 2131362259;
    /**
     * The groups_info values run id 2131362260, owner 2131362261, name 2131362262 and description
     * 2131362263. Then come the space-file values 2131362264 to 2131362266, members_go_icon
     * 2131362267, members 2131362268 and exit_btn 2131362269.
     */
    public static final int groups_info_description = 2131362263;
    public static final int groups_info_exit_btn = 2131362269;
    public static final int groups_info_id = 2131362260;
    public static final int groups_info_members = 2131362268;
    public static final int groups_info_name = 2131362262;
    public static final int groups_info_owner = 2131362261;
    /**
     * groups_item_new_message_date 2131362271, groups_item_name 2131362272 and
     * groups_item_new_message_count 2131362273 follow group_item_color at 2131362270. sessionList
     * takes the next value, 2131362274.
     */
    public static final int groups_item_name = 2131362272;
    public static final int groups_item_new_message_count = 2131362273;
    public static final int groups_item_new_message_date = 2131362271;
    public static final int groups_member_image = 2131362225;
    public static final int groups_member_name = 2131362226;
    public static final int groups_members_go_icon = 2131362267;
    public static final int groups_members_list = 2131362224;
    public static final int groups_space_file_count = 2131362266;
    public static final int groups_space_files = 2131362264;
    public static final int groups_space_files_go_icon = 2131362265;
    public static final int handup_button = 2131362867;
    public static final int headerImg = 2131361878;
    public static final int header_container = 2131362663;
    /**
     * help_icon 2131362275, help_title 2131362276 and help_content 2131362277 are consecutive in
     * that order.
     */
    public static final int help_content = 2131362277;
    public static final int help_icon = 2131362275;
    public static final int help_title = 2131362276;
    public static final int hintBtn = 2131362740;
    /**
     * The hl_note values are consecutive from hl_note_view_text 2131362620 to
     * hl_note_revicer_group_name 2131362633. Personal sending uses send_to_personal, send_title,
     * send_arrow and revicer_name at 2131362626 to 2131362629, and group sending repeats that
     * pattern at 2131362630 to 2131362633.
     */
    public static final int hl_note_camera = 2131362623;
    public static final int hl_note_photos = 2131362621;
    public static final int hl_note_private = 2131362625;
    public static final int hl_note_revicer_group_name = 2131362633;
    public static final int hl_note_revicer_name = 2131362629;
    public static final int hl_note_send_arrow = 2131362628;
    public static final int hl_note_send_group_arrow = 2131362632;
    public static final int hl_note_send_group_title = 2131362631;
    public static final int hl_note_send_title = 2131362627;
    public static final int hl_note_send_to_group = 2131362630;
    public static final int hl_note_send_to_personal = 2131362626;
    public static final int hl_note_topic = 2131362624;
    public static final int hl_note_view_public_layout = 2131362622;
    public static final int hl_note_view_text = 2131362620;
    public static final int hl_select_content = 2131362619;
    /**
     * Each hotspot field is followed by its _value: hotspot_id 2131362282 and 2131362283, ssid
     * 2131362284 and 2131362285, password 2131362286 and 2131362287. item_hotspot_info and its
     * icon take 2131362288 and 2131362289, hotspot_info 2131362290, item_hotspot_exit and icon
     * 2131362291 and 2131362292, hotspot_exit 2131362293. The menu_hotspot pair sits at 2131362303
     * and 2131362304.
     */
    public static final int hotspot_exit = 2131362293;
    public static final int hotspot_id = 2131362282;
    public static final int hotspot_id_value = 2131362283;
    public static final int hotspot_info = 2131362290;
    public static final int hotspot_password = 2131362286;
    public static final int hotspot_password_value = 2131362287;
    public static final int hotspot_ssid = 2131362284;
    public static final int hotspot_ssid_value = 2131362285;
    public static final int hour = 2131362906;
    public static final int icon = 2131362664;
    /**
     * id_textView 2131362678 comes before id_caption 2131362679. For name and school the caption
     * comes first: name_caption 2131362680 with name_textView 2131362683, and school_caption
     * 2131362681 with school_textView 2131362684.
     */
    public static final int id_caption = 2131362679;
    public static final int id_textView = 2131362678;
    public static final int image = 2131362887;
    public static final int imageView1 = 2131362204;
    public static final int imageView_activity = 2131362670;
    public static final int imageView_shanbi = 2131362673;
    public static final int imageView_shequn = 2131362668;
    /**
     * image_option_favorite 2131362315 and image_option_cancel 2131362316 come just before
     * imagespreviewer_container 2131362317 and imagespreviewer_pagenumber 2131362318.
     */
    public static final int image_option_cancel = 2131362316;
    public static final int image_option_favorite = 2131362315;
    public static final int imagespreviewer_container = 2131362317;
    public static final int imagespreviewer_pagenumber = 2131362318;
    public static final int imgGrid = 2131362528;
    public static final int include1 = 2131361933;
    public static final int index = 2131362036;
    public static final int indicator_layout = 2131362858;
    /**
     * The input_box comment pair (2131362046, 2131362047) and emoji layout pair (2131362034,
     * 2131362035) lie among the create-moment values. input_box_send_btn 2131362321 and
     * input_box_emoji_btn 2131362322 lie in a different range.
     */
    public static final int input_box_comment_btn = 2131362047;
    public static final int input_box_comment_btn_LL = 2131362046;
    public static final int input_box_emoji_btn = 2131362322;
    public static final int input_box_emoji_layout = 2131362035;
    public static final int input_box_emoji_layout_box = 2131362034;
    public static final int input_box_send_btn = 2131362321;
    public static final int internal_browser = 2131362323;
    /**
     * internet_info_help_content 2131362324, internet_info_enter_button 2131362325 and
     * internet_info_checkbox 2131362326 follow internal_browser at 2131362323.
     */
    public static final int internet_info_checkbox = 2131362326;
    public static final int internet_info_enter_button = 2131362325;
    public static final int internet_info_help_content = 2131362324;
    public static final int item_hotspot_exit = 2131362291;
    public static final int item_hotspot_exit_icon = 2131362292;
    public static final int item_hotspot_info = 2131362288;
    public static final int item_hotspot_info_icon = 2131362289;
    public static final int item_view = 2131361890;
    public static final int ivPreview = 2131362890;
    public static final int ivPreview2 = 2131362891;
    public static final int iv_title = 2131362750;
    /**
     * joinActivityNo, 2131362239, directly follows joinGroupNo at 2131362238, whereas joinGroupTxt
     * is 2131362519 and joinbutton is 2131362280.
     */
    public static final int joinActivityNo = 2131362239;
    public static final int joinGroupNo = 2131362238;
    public static final int joinGroupTxt = 2131362519;
    public static final int join_qikshine_hint = 2131362730;
    public static final int join_qikshine_img = 2131362728;
    public static final int join_qikshine_name = 2131362729;
    public static final int joinbutton = 2131362280;
    public static final int kick_out = 2131362719;
    public static final int layout = 2131361818;
    public static final int layoutMain = 2131362873;
    public static final int layout_add_member_relativelayout = 2131362198;
    /**
     * layout_admin2member 2131362718 and layout_owner2member 2131362720 sit among the member
     * management values kick_out 2131362719 and set_owner 2131362721. layout_owner2admin is
     * 2131361847, in a distant range.
     */
    public static final int layout_admin2member = 2131362718;
    public static final int layout_chartroom = 2131362250;
    public static final int layout_functionbar = 2131362100;
    public static final int layout_numberPicker = 2131362295;
    public static final int layout_owner2admin = 2131361847;
    public static final int layout_owner2member = 2131362720;
    public static final int layout_searchedit = 2131361859;
    public static final int layout_social_group_option2 = 2131361930;
    public static final int layout_thumbnail = 2131362433;
    public static final int layout_titlebar = 2131361839;
    public static final int layout_cyvitec_relativelayout = 2131362196;
    public static final int layout_voicecalltip = 2131362252;
    public static final int left = 2131361794;
    public static final int letter_listview = 2131362614;
    public static final int library_bottom_bar = 2131362358;
    public static final int library_tabhost = 2131362357;
    /**
     * library_view1 is 2131362362, view2 2131362359, view3 2131362360, viewmid 2131362361 and
     * view4 2131362363. Numerically the order is view2, view3, viewmid, view1, view4, so the digit
     * in a name does not give its position. library_tabhost 2131362357 and library_bottom_bar
     * 2131362358 come just before.
     */
    public static final int library_view1 = 2131362362;
    public static final int library_view2 = 2131362359;
    public static final int library_view3 = 2131362360;
    public static final int library_view4 = 2131362363;
    public static final int library_viewmid = 2131362361;
    public static final int line = 2131362607;
    public static final int line_bottom = 2131362093;
    public static final int line_last = 2131362096;
    public static final int line_middle = 2131362088;
    public static final int line_top = 2131362086;
    public static final int linearLayout1 = 2131362256;
    public static final int listView1 = 2131362643;
    public static final int list_content = 2131362610;
    public static final int list_header = 2131362609;
    public static final int list_item_textview = 2131362881;
    public static final int listview = 2131362809;
    public static final int llLocalView = 2131361826;
    public static final int llRemoteView = 2131361830;
    public static final int llright = 2131362232;
    /**
     * load_more_text 2131362328 comes one before load_more_progress_bar 2131362329. The loading
     * values continue with theme_loading_layout 2131362330, ProgressBar01 2131362331 and
     * loading_text 2131362332.
     */
    public static final int load_more_progress_bar = 2131362329;
    public static final int load_more_text = 2131362328;
    public static final int loading_progress = 2131361846;
    public static final int loading_progressbar = 2131362603;
    public static final int loading_text = 2131362332;
    public static final int local_file = 2131362745;
    public static final int logo = 2131362334;
    /**
     * logon_advanced_cb 2131362134 and logon_server 2131362135 lie far from the other logon values
     * (2131362333 to 2131362346). signup_advanced_cb 2131362353 and signup_server 2131362354, by
     * contrast, lie inside the signup run.
     */
    public static final int logon_advanced_cb = 2131362134;
    public static final int logon_ip_layout = 2131362340;
    public static final int logon_main = 2131362346;
    public static final int logon_option_left_back = 2131362345;
    public static final int logon_password = 2131362336;
    public static final int logon_scrollview = 2131361902;
    public static final int logon_server = 2131362135;
    public static final int logon_username = 2131362335;
    /**
     * logonbutton 2131362337, signupbutton 2131362338 and forgetbutton 2131362339 are consecutive.
     * signupbutton and signup_button (2131362355) are two separate constants.
     */
    public static final int logonbutton = 2131362337;
    public static final int logonview = 2131362333;
    public static final int manage = 2131362714;
    public static final int mark = 2131361886;
    public static final int me_about_cyvitec = 2131361968;
    public static final int me_about_webview = 2131362365;
    public static final int me_activity = 2131361949;
    public static final int me_age_relativelayout = 2131362399;
    public static final int me_cache_size = 2131361967;
    public static final int me_change_password_alert_textview = 2131362504;
    public static final int me_class_relativelayout = 2131362391;
    public static final int me_clear_cache = 2131361966;
    public static final int me_coins = 2131361954;
    public static final int me_coins_new_flag = 2131361956;
    public static final int me_coins_num = 2131361957;
    public static final int me_coins_text = 2131361955;
    /**
     * The main me values run consecutively from me_cover_image 2131361935 to
     * configure_logout_button 2131361969. For example, me_coins is 2131361954, me_coins_text
     * 2131361955, me_coins_new_flag 2131361956 and me_coins_num 2131361957.
     */
    public static final int me_cover_image = 2131361935;
    public static final int me_email_relativelayout = 2131362403;
    public static final int me_favorite = 2131361952;
    public static final int me_favorite_num = 2131361953;
    public static final int me_file = 2131361951;
    public static final int me_gender_relativelayout = 2131362395;
    public static final int me_group = 2131361950;
    public static final int me_hobby_relativelayout = 2131362409;
    public static final int me_infomation_layout = 2131361936;
    public static final int me_message_vibration = 2131361964;
    public static final int me_message_voice = 2131361963;
    /**
     * The birthday and gender editing values run cancel 2131362366, save 2131362367, title
     * 2131362368 and datePicker 2131362369, then male 2131362370, female 2131362371 and unknown
     * 2131362372. The modify and modity spellings are separate names and are used as written.
     */
    public static final int me_modify_birthday_cancel_textview = 2131362366;
    public static final int me_modify_birthday_save_textview = 2131362367;
    public static final int me_modify_gender_female_button = 2131362371;
    public static final int me_modify_gender_male_button = 2131362370;
    public static final int me_modify_gender_unknown_button = 2131362372;
    public static final int me_modify_password_relativelayout = 2131362416;
    public static final int me_modity_birthday_datePicker = 2131362369;
    public static final int me_modity_birthday_title_textview = 2131362368;
    public static final int me_moment = 2131361948;
    public static final int me_name_relativelayout = 2131362378;
    public static final int me_nearby_switch = 2131361944;
    public static final int me_new_password_confirm_edittext = 2131362507;
    public static final int me_new_password_edittext = 2131362506;
    public static final int me_nickname = 2131361940;
    public static final int me_nickname_layout = 2131361939;
    public static final int me_nickname_relativelayout = 2131362383;
    public static final int me_now_school = 2131361947;
    public static final int me_now_school_txt = 2131361946;
    public static final int me_old_password_edittext = 2131362505;
    public static final int me_photo = 2131361937;
    public static final int me_private_configuration_layout = 2131361943;
    public static final int me_reference = 2131361945;
    public static final int me_right_arrow = 2131361938;
    public static final int me_school = 2131361958;
    public static final int me_school_listview = 2131362879;
    public static final int me_school_name = 2131361961;
    public static final int me_school_new_count = 2131361960;
    public static final int me_school_relativelayout = 2131362387;
    public static final int me_school_text = 2131361959;
    public static final int me_sign_relativelayout = 2131362412;
    /**
     * me_sign_relativelayout1 2131362836 and me_sign_relativelayout2 2131362838 are unrelated to
     * me_sign_relativelayout at 2131362412. They fall inside the user_profile signature values, on
     * either side of user_profile_signature_txt 2131362837.
     */
    public static final int me_sign_relativelayout1 = 2131362836;
    public static final int me_sign_relativelayout2 = 2131362838;
    /**
     * The nickname, school, class, gender, age and sign rows each use four consecutive values in
     * the order linearlayout, relativelayout, textview, imageView. For age these are 2131362398,
     * 2131362399, 2131362400 and 2131362401.
     */
    public static final int me_user_info_age_imageView = 2131362401;
    public static final int me_user_info_age_linearlayout = 2131362398;
    public static final int me_user_info_age_textview = 2131362400;
    public static final int me_user_info_avatar_imageview = 2131362374;
    public static final int me_user_info_avatar_linearlayout = 2131362373;
    public static final int me_user_info_class_imageView = 2131362393;
    public static final int me_user_info_class_linearlayout = 2131362390;
    public static final int me_user_info_class_textview = 2131362392;
    public static final int me_user_info_email_imageView = 2131362406;
    public static final int me_user_info_email_line = 2131362407;
    public static final int me_user_info_email_linearlayout = 2131362402;
    /**
     * The email row has two extra values. me_user_info_email_state 2131362405 follows the textview
     * at 2131362404, then come the imageView at 2131362406 and me_user_info_email_line at
     * 2131362407.
     */
    public static final int me_user_info_email_state = 2131362405;
    public static final int me_user_info_email_textview = 2131362404;
    public static final int me_user_info_gender_imageView = 2131362397;
    public static final int me_user_info_gender_linearlayout = 2131362394;
    public static final int me_user_info_gender_textview = 2131362396;
    /**
     * The hobby row has no imageView constant, so its three values 2131362408 to 2131362410 are
     * followed directly by the sign row at me_user_info_sign_linearlayout 2131362411.
     */
    public static final int me_user_info_hobby_linearlayout = 2131362408;
    public static final int me_user_info_hobby_textview = 2131362410;
    /**
     * The id row has only a linearlayout, 2131362380, and a textview, 2131362381. The name row has
     * its linearlayout at 2131362377, me_name_relativelayout at 2131362378 and its textview at
     * 2131362379.
     */
    public static final int me_user_info_id_linearlayout = 2131362380;
    public static final int me_user_info_id_textview = 2131362381;
    public static final int me_user_info_linearlayout = 2131362376;
    public static final int me_user_info_modify_password_linearlayout = 2131362415;
    public static final int me_user_info_modify_password_textview = 2131362417;
    public static final int me_user_info_name_linearlayout = 2131362377;
    public static final int me_user_info_name_textview = 2131362379;
    public static final int me_user_info_nickname_imageView = 2131362385;
    public static final int me_user_info_nickname_linearlayout = 2131362382;
    public static final int me_user_info_nickname_textview = 2131362384;
    public static final int me_user_info_school_imageView = 2131362389;
    public static final int me_user_info_school_linearlayout = 2131362386;
    public static final int me_user_info_school_textview = 2131362388;
    public static final int me_user_info_sign_imageView = 2131362414;
    public static final int me_user_info_sign_linearlayout = 2131362411;
    public static final int me_user_info_sign_textview = 2131362413;
    public static final int me_username = 2131361942;
    public static final int me_username_label = 2131361941;
    public static final int me_voice_vibrate = 2131361962;
    public static final int me_voice_vibration_desc = 2131361965;
    public static final int media_controller_layout = 2131362108;
    public static final int media_option_btn = 2131362425;
    public static final int media_progress = 2131362424;
    /**
     * memeber_no_limit 2131362021, memeber_limit 2131362022, memeber_limit_number_input_layout
     * 2131362023 and memeber_limit_number 2131362024 follow cost_number 2131362020 in that order.
     */
    public static final int memeber_limit = 2131362022;
    public static final int memeber_limit_number = 2131362024;
    public static final int memeber_limit_number_input_layout = 2131362023;
    public static final int memeber_no_limit = 2131362021;
    public static final int menu_hotspot_exit = 2131362304;
    public static final int menu_hotspot_info = 2131362303;
    /**
     * The five menu_item_activitys_ranks values are consecutive in the order all 2131361848,
     * running 2131361849, ending 2131361850, end 2131361851, canceled 2131361852. That order
     * differs from the name order of the declarations.
     */
    public static final int menu_item_activitys_ranks_all = 2131361848;
    public static final int menu_item_activitys_ranks_canceled = 2131361852;
    public static final int menu_item_activitys_ranks_end = 2131361851;
    public static final int menu_item_activitys_ranks_ending = 2131361850;
    public static final int menu_item_activitys_ranks_running = 2131361849;
    public static final int message = 2131361820;
    public static final int message1 = 2131361822;
    /**
     * message_comment_file_size 2131362429 is one below message_comment_file_name 2131362430. The
     * message_file pair runs the other way round, with message_file_name at 2131362437 and
     * message_file_size at 2131362438.
     */
    public static final int message_comment_file_name = 2131362430;
    public static final int message_comment_file_size = 2131362429;
    public static final int message_comment_icon = 2131362428;
    public static final int message_comment_preview_image = 2131362432;
    public static final int message_comment_text = 2131362431;
    public static final int message_comment_title = 2131362427;
    public static final int message_content = 2131362474;
    public static final int message_content_image = 2131362453;
    public static final int message_content_text = 2131362496;
    /**
     * Upload and download progress each use a layout, progress, percent and text value. Upload
     * uses 2131362441, 2131362443, 2131362444 and 2131362445, with receiveorcancel_button
     * 2131362442 in between. Download uses 2131362446, 2131362450, 2131362451 and 2131362452, with
     * the download cancel, continue and pause buttons in between.
     */
    public static final int message_file_download_percent = 2131362451;
    public static final int message_file_download_progress = 2131362450;
    public static final int message_file_download_progress_layout = 2131362446;
    public static final int message_file_download_progress_text = 2131362452;
    public static final int message_file_name = 2131362437;
    public static final int message_file_send_state_layout = 2131362436;
    public static final int message_file_size = 2131362438;
    public static final int message_file_state = 2131362439;
    public static final int message_file_thumbnail = 2131362434;
    public static final int message_file_upload_percent = 2131362444;
    public static final int message_file_upload_progress = 2131362443;
    public static final int message_file_upload_progress_layout = 2131362441;
    public static final int message_file_upload_progress_text = 2131362445;
    public static final int message_moment_author = 2131362470;
    public static final int message_moment_content = 2131362469;
    public static final int message_moment_thumbnail = 2131362468;
    /**
     * The message_music values run icon 2131362454, author 2131362455, length 2131362456, name
     * 2131362457, split 2131362458, seekbar 2131362459, progress 2131362460, state 2131362461,
     * start 2131362462, control_layout 2131362463, pre 2131362464, start_pause 2131362465, next
     * 2131362466 and cancel 2131362467.
     */
    public static final int message_music_author = 2131362455;
    public static final int message_music_cancel = 2131362467;
    public static final int message_music_control_layout = 2131362463;
    public static final int message_music_icon = 2131362454;
    public static final int message_music_length = 2131362456;
    public static final int message_music_name = 2131362457;
    public static final int message_music_next = 2131362466;
    public static final int message_music_pre = 2131362464;
    public static final int message_music_progress = 2131362460;
    public static final int message_music_seekbar = 2131362459;
    public static final int message_music_split = 2131362458;
    public static final int message_music_start = 2131362462;
    public static final int message_music_start_pause = 2131362465;
    public static final int message_music_state = 2131362461;
    /**
     * The message_note values run thumbnail_imageview 2131362476, description 2131362477, contents
     * 2131362478, name 2131362479 and pagenumber 2131362480, then the buttons images 2131362481,
     * open 2131362482 and get 2131362483. button_get 2131362319 and button_open 2131362320 are
     * separate constants.
     */
    public static final int message_note_button_get = 2131362483;
    public static final int message_note_button_images = 2131362481;
    public static final int message_note_button_open = 2131362482;
    public static final int message_note_contents_textview = 2131362478;
    public static final int message_note_description_textview = 2131362477;
    public static final int message_note_name_textview = 2131362479;
    public static final int message_note_pagenumber_textview = 2131362480;
    public static final int message_note_thumbnail_imageview = 2131362476;
    public static final int message_notification_relativelayout = 2131362220;
    public static final int message_progress = 2131362435;
    public static final int message_resend_btn = 2131362475;
    /**
     * message_time 2131362471, message_user_avatar 2131362472, message_sender_name 2131362473,
     * message_content 2131362474 and message_resend_btn 2131362475 follow the message_moment
     * values at 2131362468 to 2131362470.
     */
    public static final int message_sender_name = 2131362473;
    public static final int message_time = 2131362471;
    public static final int message_user_avatar = 2131362472;
    /**
     * message_voicecall 2131362497 and voicecall 2131362495 are distinct constants, with
     * message_content_text 2131362496 between them.
     */
    public static final int message_voicecall = 2131362497;
    public static final int mianti_button = 2131362865;
    public static final int minute = 2131362907;
    /**
     * modify_nickname_button 2131362498 and modify_password_button 2131362502 are four apart, with
     * username_textview and two searchResult values at 2131362499 to 2131362501 between them. The
     * password edit values then run old 2131362505, new 2131362506 and confirm 2131362507, ending
     * at modify_password_commit 2131362508.
     */
    public static final int modify_nickname_button = 2131362498;
    public static final int modify_password_button = 2131362502;
    public static final int modify_password_commit = 2131362508;
    public static final int momentCommentListView = 2131362509;
    public static final int momentContentTxt = 2131362527;
    public static final int momentItemleft = 2131362566;
    public static final int moment_content = 2131362567;
    /**
     * The moment_detail action values put a layout before its button. Transmit takes 2131362530
     * and 2131362531, plus transmit_line at 2131362532. Favorite takes 2131362533 and 2131362534,
     * comment 2131362535 and 2131362536, then come fnum 2131362537 and cnum 2131362538.
     */
    public static final int moment_detail_cnum = 2131362538;
    public static final int moment_detail_comment_btn = 2131362536;
    public static final int moment_detail_comment_layout = 2131362535;
    public static final int moment_detail_favorite_btn = 2131362534;
    public static final int moment_detail_favorite_layout = 2131362533;
    public static final int moment_detail_fnum = 2131362537;
    public static final int moment_detail_header = 2131362028;
    public static final int moment_detail_header_suspend_box = 2131362511;
    public static final int moment_detail_list_header_favoritebtn_commentbtn_box1 = 2131362510;
    public static final int moment_detail_transmit_btn = 2131362531;
    public static final int moment_detail_transmit_layout = 2131362530;
    public static final int moment_detail_transmit_line = 2131362532;
    /**
     * moment_group keeps the layout-before-control order for transmit (2131362548, 2131362549),
     * favorite (2131362550, 2131362551) and comment (2131362553, 2131362554). fnum 2131362552 sits
     * between favorite and comment, and cnum 2131362555 comes after comment.
     */
    public static final int moment_group_Imgs = 2131362546;
    public static final int moment_group_cnum = 2131362555;
    public static final int moment_group_collection = 2131362542;
    public static final int moment_group_comment = 2131362554;
    public static final int moment_group_comment_layout = 2131362553;
    public static final int moment_group_content = 2131362544;
    public static final int moment_group_content_box = 2131362543;
    /**
     * moment_group_del 2131362281, moment_group_name 2131361864 and moment_group_time 2131362484
     * fall outside the 2131362540 to 2131362557 range that holds the other moment_group values.
     */
    public static final int moment_group_del = 2131362281;
    public static final int moment_group_favorite = 2131362551;
    public static final int moment_group_favorite_layout = 2131362550;
    public static final int moment_group_fnum = 2131362552;
    public static final int moment_group_name = 2131361864;
    public static final int moment_group_pic = 2131362540;
    public static final int moment_group_resend = 2131362541;
    public static final int moment_group_showall = 2131362545;
    public static final int moment_group_time = 2131362484;
    public static final int moment_group_title = 2131362556;
    public static final int moment_group_transmit = 2131362549;
    public static final int moment_group_transmit_layout = 2131362548;
    public static final int moment_group_view = 2131362557;
    public static final int moment_layout = 2131362558;
    public static final int moment_respond = 2131362565;
    public static final int moment_title = 2131362564;
    public static final int month = 2131362904;
    public static final int msg = 2131362639;
    public static final int msg_face_gv = 2131362076;
    /**
     * The my_coin values are consecutive: userheader 2131362578, username 2131362579, sub_title
     * 2131362580, count 2131362581, item_count 2131362582, item_name 2131362583, item_time
     * 2131362584, item_more 2131362585.
     */
    public static final int my_coin_count = 2131362581;
    public static final int my_coin_item_count = 2131362582;
    public static final int my_coin_item_more = 2131362585;
    public static final int my_coin_item_name = 2131362583;
    public static final int my_coin_item_time = 2131362584;
    public static final int my_coin_sub_title = 2131362580;
    public static final int my_coin_userheader = 2131362578;
    public static final int my_coin_username = 2131362579;
    public static final int my_moment_mgt_Layout = 2131362524;
    public static final int my_moments_gender = 2131362592;
    public static final int my_moments_gender_layout = 2131362591;
    public static final int my_moments_userAge = 2131362593;
    /**
     * my_school_item is 2131362594, then photo 2131362595, new_count 2131362596, name 2131362597,
     * default 2131362598 and description 2131362599. my_school_members_layout is 2131362715, in
     * another range.
     */
    public static final int my_school_item = 2131362594;
    public static final int my_school_item_default = 2131362598;
    public static final int my_school_item_description = 2131362599;
    public static final int my_school_item_name = 2131362597;
    public static final int my_school_item_photo = 2131362595;
    public static final int my_school_members_layout = 2131362715;
    public static final int my_school_new_count = 2131362596;
    public static final int myspace_fragment = 2131362124;
    public static final int name_caption = 2131362680;
    public static final int name_editorfield = 2131362503;
    public static final int name_textView = 2131362683;
    public static final int nearby = 2131362661;
    public static final int nearby_sessionlist = 2131362617;
    public static final int nearby_user_layout = 2131362618;
    /**
     * negative 2131362233 and negated 2131362234 are adjacent values with different names and are
     * not interchangeable.
     */
    public static final int negated = 2131362234;
    public static final int negative = 2131362233;
    public static final int newMomentFlag = 2131362568;
    public static final int new_message_right_flag = 2131362814;
    /**
     * nickNameTxt (2131362638) and nicknameTxt (2131362526) differ only in the case of one letter
     * and hold different values.
     */
    public static final int nickNameTxt = 2131362638;
    public static final int nicknameTxt = 2131362526;
    public static final int not_support_content = 2131362111;
    public static final int notice_header = 2131362634;
    public static final int notice_listview = 2131362635;
    public static final int numberPicker_title = 2131362294;
    public static final int ok_button = 2131362301;
    public static final int open = 2131362490;
    public static final int open_album = 2131361932;
    public static final int personalspace_files_listview = 2131362128;
    public static final int phone_album = 2131362746;
    /**
     * photo_album_grid_view is 2131362644, and the detail and item values run detail_item_image
     * 2131362650, detail_item_checkbox 2131362651, item_image 2131362652, item_folder_name
     * 2131362653 and item_count 2131362654. The album_detail_pohot values 2131362645 to 2131362649
     * fall in between.
     */
    public static final int photo_album_detail_item_checkbox = 2131362651;
    public static final int photo_album_detail_item_image = 2131362650;
    public static final int photo_album_grid_view = 2131362644;
    public static final int photo_album_item_count = 2131362654;
    public static final int photo_album_item_folder_name = 2131362653;
    public static final int photo_album_item_image = 2131362652;
    public static final int play = 2131362491;
    /**
     * popupwindow_delete 2131362908 and popupwindow_title 2131362909 follow minute at 2131362907,
     * and title_list continues at 2131362910.
     */
    public static final int popupwindow_delete = 2131362908;
    public static final int popupwindow_title = 2131362909;
    public static final int progress_bar = 2131362675;
    public static final int progress_time = 2131362422;
    /**
     * pull_to_refresh_head 2131362674, progress_bar 2131362675, description 2131362676 and
     * updated_at 2131362677 are consecutive.
     */
    public static final int pull_to_refresh_head = 2131362674;
    public static final int pullcontrol_view = 2131362616;
    /**
     * range_group 2131362025 and range_public 2131362026 follow memeber_limit_number at
     * 2131362024. They are unrelated to create_activity_range at 2131362007.
     */
    public static final int range_group = 2131362025;
    public static final int range_public = 2131362026;
    public static final int receiveorcancel_button = 2131362442;
    public static final int register_enter_button = 2131362682;
    public static final int reject_button = 2131362869;
    public static final int relativeLayout1 = 2131361885;
    public static final int right = 2131361795;
    public static final int rootView = 2131362027;
    public static final int school = 2131362662;
    public static final int schoolTxt = 2131362522;
    public static final int school_caption = 2131362681;
    public static final int school_image = 2131362883;
    /**
     * school_invite_code 2131362710, school_invite_message 2131362711 and the third invite value
     * 2131362712 follow expirationText at 2131362709.
     */
    public static final int school_invite_code = 2131362710;
    public static final int school_invite_message = 2131362711;
    public static final int school_invite_wechat = 2131362712;
    /**
     * school_item_layout, 2131361884, is far below school_list_item 2131362713 and
     * school_list_view 2131362882, even though the names are close.
     */
    public static final int school_item_layout = 2131361884;
    public static final int school_list_item = 2131362713;
    public static final int school_list_view = 2131362882;
    public static final int school_members_listview = 2131362717;
    public static final int school_name = 2131362885;
    public static final int school_new_count = 2131362884;
    /**
     * school_option_layout 2131362724 comes before create 2131362725 and join 2131362726. The next
     * join option is at 2131362727, its image, name and hint at 2131362728 to 2131362730, and
     * relogon ends the run at 2131362731.
     */
    public static final int school_option_create = 2131362725;
    public static final int school_option_join = 2131362726;
    public static final int school_option_join_qikshine = 2131362727;
    public static final int school_option_layout = 2131362724;
    public static final int school_option_relogon = 2131362731;
    public static final int school_textView = 2131362684;
    public static final int schoollist = 2131362732;
    public static final int scrollView1 = 2131361934;
    public static final int scroller = 2131361987;
    public static final int search = 2131362716;
    /**
     * The searchResult and searchUser values are scattered. searchResultUserNameTextView is
     * 2131361858, searchUserPortraitImageView 2131362201, and searchResultUserAgeTextView and
     * searchResultUserSignature are 2131362500 and 2131362501. Four more run from
     * searchUserPortraitCheckbox 2131362733 to searchResultUserGenderImageView 2131362736.
     */
    public static final int searchResultUserAgeTextView = 2131362500;
    public static final int searchResultUserGenderImageView = 2131362736;
    public static final int searchResultUserLinearLayout1 = 2131362735;
    public static final int searchResultUserNameTextView = 2131361858;
    public static final int searchResultUserSignature = 2131362501;
    public static final int searchResultUserSignatureTextView = 2131362734;
    public static final int searchUserPortraitCheckbox = 2131362733;
    public static final int searchUserPortraitImageView = 2131362201;
    public static final int searchView1 = 2131362642;
    /**
     * The search_ values fall in several ranges. search_cancel 2131362241 to search_list
     * 2131362247 form one run. search_edit is 2131361861, search_view 2131362101, search_layout
     * 2131362612 and search_listview 2131362613, while search alone is 2131362716.
     */
    public static final int search_cancel = 2131362241;
    public static final int search_content_layout = 2131362242;
    public static final int search_edit = 2131361861;
    public static final int search_icon = 2131362244;
    public static final int search_input = 2131362245;
    public static final int search_layout = 2131362612;
    public static final int search_list = 2131362247;
    public static final int search_listview = 2131362613;
    public static final int search_result_layout = 2131362246;
    public static final int search_type_switcher = 2131362243;
    public static final int search_view = 2131362101;
    public static final int segment = 2131361843;
    public static final int select_topic_header = 2131362737;
    /**
     * The selection values run top_layout 2131362751, create_moment 2131362752, create_activity
     * 2131362753, create_message 2131362754, create_socialgroup 2131362755 and bottom_layout
     * 2131362756. They continue with create_group 2131362757, create_school 2131362758,
     * join_school 2131362759, invite_school 2131362760 and one more join value at 2131362761.
     */
    public static final int selection_bottom_layout = 2131362756;
    public static final int selection_create_activity = 2131362753;
    public static final int selection_create_group = 2131362757;
    public static final int selection_create_message = 2131362754;
    public static final int selection_create_moment = 2131362752;
    public static final int selection_create_school = 2131362758;
    public static final int selection_create_socialgroup = 2131362755;
    public static final int selection_invite_school = 2131362760;
    public static final int selection_join_qikshine = 2131362761;
    public static final int selection_join_school = 2131362759;
    public static final int selection_top_layout = 2131362751;
    public static final int sessionList = 2131362274;
    /**
     * The session values run thumbnail 2131362305, user_offline 2131362306 and name 2131362307,
     * then user_signature_textview 2131362308, lastmessage 2131362309, user_gender_layout
     * 2131362310 and session_time 2131362311. session_message_count 2131362228 and its _right
     * partner 2131362229 lie elsewhere.
     */
    public static final int session_lastmessage = 2131362309;
    public static final int session_message_count = 2131362228;
    public static final int session_message_count_right = 2131362229;
    public static final int session_name = 2131362307;
    public static final int session_thumbnail = 2131362305;
    public static final int session_time = 2131362311;
    public static final int session_user_offline = 2131362306;
    public static final int set_admin = 2131362723;
    public static final int set_owner = 2131362721;
    public static final int sex = 2131362236;
    public static final int sexImage = 2131362521;
    public static final int shanbitxt = 2131362666;
    public static final int shequn_tab_container = 2131362748;
    public static final int sideIndex = 2131362880;
    public static final int sidrbar = 2131361980;
    /**
     * The signup values run signupView 2131362347, scrollview 2131362348, layout 2131362349, name
     * 2131362350, password 2131362351 and repeatpassword 2131362352. signup_school, 2131362763, is
     * outside the run.
     */
    public static final int signupView = 2131362347;
    public static final int signup_advanced_cb = 2131362353;
    public static final int signup_button = 2131362355;
    public static final int signup_ip_layout = 2131362356;
    public static final int signup_layout = 2131362349;
    public static final int signup_name = 2131362350;
    public static final int signup_password = 2131362351;
    public static final int signup_repeatpassword = 2131362352;
    public static final int signup_school = 2131362763;
    public static final int signup_scrollview = 2131362348;
    public static final int signup_server = 2131362354;
    public static final int signupbutton = 2131362338;
    public static final int single_line = 2131361824;
    /**
     * slide_image 2131362764, slide_image_state 2131362765 and slide_name 2131362766 are
     * consecutive. slide_option_layout is 2131362114, in another range.
     */
    public static final int slide_image = 2131362764;
    public static final int slide_image_state = 2131362765;
    public static final int slide_name = 2131362766;
    public static final int slide_option_layout = 2131362114;
    /**
     * The social_group_detail values from groupDetailHeader 2131361903 to
     * social_group_detail_description_textview 2131361929 order the creator name and nickname rows
     * as _RL, _txt, then the value field. For creator name that is 2131361908, 2131361909 and
     * 2131361910, with textView3 2131361911 and textView4 2131361914 placed nearby.
     */
    public static final int social_group_applied = 2131361915;
    public static final int social_group_create_error_info = 2131362768;
    public static final int social_group_create_scrollview = 2131362767;
    public static final int social_group_description = 2131362773;
    public static final int social_group_detail_activities_RL = 2131361925;
    public static final int social_group_detail_activities_txt = 2131361926;
    public static final int social_group_detail_applied_type_layout = 2131361913;
    /**
     * The fans, favorites and comments groups each take three consecutive values in the order
     * base, _icon, _text: fans 2131362787 to 2131362789, favorites 2131362790 to 2131362792,
     * comments 2131362793 to 2131362795.
     */
    public static final int social_group_detail_comments = 2131362793;
    public static final int social_group_detail_comments_icon = 2131362794;
    public static final int social_group_detail_comments_text = 2131362795;
    public static final int social_group_detail_creator_name = 2131361910;
    public static final int social_group_detail_creator_name_RL = 2131361908;
    public static final int social_group_detail_creator_name_txt = 2131361909;
    public static final int social_group_detail_description_edittext = 2131362778;
    public static final int social_group_detail_description_textview = 2131361929;
    public static final int social_group_detail_fans = 2131362787;
    public static final int social_group_detail_fans_icon = 2131362788;
    public static final int social_group_detail_fans_text = 2131362789;
    public static final int social_group_detail_favorites = 2131362790;
    public static final int social_group_detail_favorites_icon = 2131362791;
    public static final int social_group_detail_favorites_text = 2131362792;
    public static final int social_group_detail_members = 2131361919;
    public static final int social_group_detail_members_RL = 2131361916;
    public static final int social_group_detail_members_rightIco = 2131361918;
    public static final int social_group_detail_members_txt = 2131361917;
    public static final int social_group_detail_moments_LL = 2131361920;
    public static final int social_group_detail_moments_txt = 2131361921;
    public static final int social_group_detail_name = 2131361907;
    public static final int social_group_detail_name_txt = 2131361906;
    /**
     * social_group_detail_need_verify_switch 2131362777 and
     * social_group_detail_description_edittext 2131362778 lie with the create values, well above
     * the rest of social_group_detail. They are separate from social_group_need_verify_switch at
     * 2131362772.
     */
    public static final int social_group_detail_need_verify_switch = 2131362777;
    public static final int social_group_detail_nickname = 2131361924;
    public static final int social_group_detail_nickname_RL = 2131361922;
    public static final int social_group_detail_nickname_txt = 2131361923;
    public static final int social_group_detail_notify_layout = 2131361927;
    public static final int social_group_detail_notify_switch = 2131361928;
    public static final int social_group_detail_school = 2131361912;
    public static final int social_group_header = 2131362769;
    /**
     * The social_group_item values run photo 2131362781, name 2131362782, description 2131362783,
     * members 2131362784 and school 2131362785. social_group_list 2131362779 and
     * social_group_topline 2131362780 come just before them.
     */
    public static final int social_group_item_description = 2131362783;
    public static final int social_group_item_members = 2131362784;
    public static final int social_group_item_name = 2131362782;
    public static final int social_group_item_photo = 2131362781;
    public static final int social_group_item_school = 2131362785;
    public static final int social_group_list = 2131362779;
    public static final int social_group_name = 2131362770;
    public static final int social_group_need_verify_switch = 2131362772;
    public static final int social_group_options = 2131362786;
    public static final int social_group_options_inactivity = 2131362775;
    public static final int social_group_options_suspend_box = 2131362776;
    /**
     * social_group_options_topline, 2131362600, is far from social_group_options at 2131362786 and
     * from social_group_options_inactivity at 2131362775.
     */
    public static final int social_group_options_topline = 2131362600;
    public static final int social_group_photos = 2131361905;
    public static final int social_group_school = 2131362771;
    public static final int social_group_topline = 2131362780;
    public static final int space = 2131361881;
    public static final int speaker_button = 2131362866;
    public static final int spinner_row = 2131362888;
    public static final int splash_copyright = 2131362342;
    public static final int splash_ico = 2131362341;
    public static final int splash_mainbg = 2131362796;
    /**
     * The square create values run scrollview 2131362797, header_layout 2131362798, header
     * 2131362799, header_hint 2131362800, error_info 2131362801, square_name 2131362802,
     * isdefault_switch_RL 2131362803, isdefault_switch 2131362804 and description 2131362805.
     * joinin_no 2131362806 and joinin_default_cb 2131362807 follow, but joinin_error_info
     * 2131362131 and joinin_submit 2131362136 lie elsewhere.
     */
    public static final int square_create_error_info = 2131362801;
    public static final int square_create_scrollview = 2131362797;
    public static final int square_default = 2131362704;
    public static final int square_default_switch = 2131362705;
    public static final int square_description = 2131362805;
    /**
     * The square_detail members row takes RL 2131362691, textView5 2131362692, rightIco 2131362693
     * and members 2131362694. This matches the positions of social_group_detail members RL
     * 2131361916, txt 2131361917, rightIco 2131361918 and members 2131361919, with textView5 in
     * the txt slot.
     */
    public static final int square_detail_assign_coins_RL = 2131362699;
    public static final int square_detail_assign_coins_txt = 2131362700;
    public static final int square_detail_creator_name = 2131362690;
    public static final int square_detail_creator_name_RL = 2131362689;
    /**
     * square_detail_default_layout 2131362703, square_default 2131362704, square_default_switch
     * 2131362705 and square_detail_description_textview 2131362706 are consecutive.
     */
    public static final int square_detail_default_layout = 2131362703;
    public static final int square_detail_description_textview = 2131362706;
    public static final int square_detail_members = 2131362694;
    public static final int square_detail_members_RL = 2131362691;
    public static final int square_detail_members_rightIco = 2131362693;
    public static final int square_detail_name = 2131362688;
    public static final int square_detail_nickname = 2131362698;
    public static final int square_detail_nickname_RL = 2131362695;
    public static final int square_detail_nickname_rightIco = 2131362697;
    public static final int square_detail_nickname_txt = 2131362696;
    public static final int square_detail_notify_layout = 2131362701;
    public static final int square_detail_notify_switch = 2131362702;
    public static final int square_header = 2131362799;
    public static final int square_header_hint = 2131362800;
    public static final int square_header_image = 2131362686;
    public static final int square_header_layout = 2131362798;
    public static final int square_isdefault_switch = 2131362804;
    public static final int square_isdefault_switch_RL = 2131362803;
    public static final int square_joinin_default_cb = 2131362807;
    public static final int square_joinin_error_info = 2131362131;
    public static final int square_joinin_no = 2131362806;
    public static final int square_joinin_submit = 2131362136;
    public static final int square_list = 2131362602;
    public static final int square_name = 2131362802;
    public static final int square_name_info = 2131362687;
    public static final int square_new_notify = 2131362685;
    public static final int stack_view = 2131362808;
    public static final int suspend_layout = 2131362249;
    public static final int svLocal = 2131362889;
    public static final int tXGridView = 2131362030;
    /**
     * tXTabHeaderView, 2131362143, sits just before activity_detail_image at 2131362144.
     * tXTabHeaderView1, 2131362813, follows btnBoxLayout at 2131362812, so the two similar names
     * are far apart.
     */
    public static final int tXTabHeaderView = 2131362143;
    public static final int tXTabHeaderView1 = 2131362813;
    /**
     * tab1_fragment to tab4_fragment take 2131362898 to 2131362901 in digit order, and
     * tabmid_fragment follows at 2131362902. Before them come tab_video 2131362892,
     * tab_option_layout 2131362893, tab_button_img 2131362894, tab_button_text 2131362895,
     * tab_count_text 2131362896 and tab_new_flag 2131362897.
     */
    public static final int tab1_fragment = 2131362898;
    public static final int tab2_fragment = 2131362899;
    public static final int tab3_fragment = 2131362900;
    public static final int tab4_fragment = 2131362901;
    public static final int tab_button_img = 2131362894;
    public static final int tab_button_text = 2131362895;
    public static final int tab_count_text = 2131362896;
    public static final int tab_new_flag = 2131362897;
    public static final int tab_option_layout = 2131362893;
    public static final int tab_video = 2131362892;
    public static final int tabmid_fragment = 2131362902;
    /**
     * The tag values are consecutive from tag at 2131361804 to tag_txemojitextview_comment at
     * 2131361811. In numeric order they run tag, expandable reused, gridview itemindex, gridview
     * itemadd, topicview type, topicview index, topicview selected, then the emoji comment tag.
     */
    public static final int tag = 2131361804;
    public static final int tag_expandable_text_view_reused = 2131361805;
    public static final int tag_txemojitextview_comment = 2131361811;
    public static final int tag_txgridview_itemadd = 2131361807;
    public static final int tag_txgridview_itemindex = 2131361806;
    public static final int tag_txtopicview_item_index = 2131361809;
    public static final int tag_txtopicview_item_selected = 2131361810;
    public static final int tag_txtopicview_item_type = 2131361808;
    public static final int take_photo = 2131361931;
    public static final int test = 2131362605;
    public static final int text2 = 2131362874;
    public static final int text3 = 2131362875;
    public static final int textView = 2131362744;
    public static final int textView1 = 2131361812;
    public static final int textView2 = 2131362671;
    public static final int textView3 = 2131361911;
    public static final int textView4 = 2131361914;
    public static final int textView5 = 2131362692;
    public static final int text_view_box = 2131362516;
    public static final int theme_loading_layout = 2131362330;
    public static final int time = 2131361888;
    public static final int timeTxt = 2131362523;
    public static final int title = 2131361819;
    /**
     * title_all, title_in and title_out are each followed by their _underline one higher:
     * 2131362572 and 2131362573, 2131362574 and 2131362575, 2131362576 and 2131362577. coin_list
     * sits just before them at 2131362571.
     */
    public static final int title_all = 2131362572;
    public static final int title_all_underline = 2131362573;
    public static final int title_bar = 2131362084;
    public static final int title_in = 2131362574;
    public static final int title_in_underline = 2131362575;
    public static final int title_list = 2131362910;
    public static final int title_out = 2131362576;
    public static final int title_out_underline = 2131362577;
    public static final int title_text = 2131362012;
    public static final int titlebar = 2131361857;
    /**
     * titlebar_left_button 2131361840, titlebar_right_button 2131361841 and titlebar_title_text
     * 2131361842 follow layout_titlebar at 2131361839. titlebar itself is 2131361857. The
     * right_button1, addbutton, checkbox, filter_button and title_layout values sit in other
     * ranges.
     */
    public static final int titlebar_left_button = 2131361840;
    public static final int titlebar_right_addbutton = 2131362570;
    public static final int titlebar_right_button = 2131361841;
    public static final int titlebar_right_button1 = 2131362569;
    public static final int titlebar_right_checkbox = 2131362230;
    public static final int titlebar_right_filter_button = 2131362539;
    public static final int titlebar_title_layout = 2131362815;
    public static final int titlebar_title_text = 2131361842;
    public static final int to_logon_btn = 2131362343;
    public static final int to_register_btn = 2131362344;
    /**
     * toast_layout_root 2131362911 and toast_layout_text 2131362912 follow title_list at
     * 2131362910 and come just before the xlistview footer values.
     */
    public static final int toast_layout_root = 2131362911;
    public static final int toast_layout_text = 2131362912;
    public static final int toggleImg = 2131362033;
    public static final int tongxiao_fragment = 2131362314;
    public static final int top = 2131361792;
    public static final int topLL = 2131362707;
    public static final int topicList = 2131362741;
    public static final int topicview = 2131362031;
    public static final int total_time = 2131362423;
    public static final int tvbg = 2131362749;
    public static final int updated_at = 2131362677;
    public static final int userListView = 2131362327;
    public static final int userName = 2131362590;
    public static final int user_age_textview = 2131362313;
    public static final int user_avatar = 2131362860;
    public static final int user_avatar_bg = 2131362859;
    public static final int user_gender_imageview = 2131362312;
    public static final int user_gender_layout = 2131362310;
    public static final int user_name = 2131362861;
    /**
     * The user_profile values span 2131362816 to 2131362853. The moment, activity and group
     * entries put the relayout before the text: relayout_moment 2131362823 with moments_txt
     * 2131362824, and relayout_activitiy 2131362825 with activities_txt 2131362826. relayout_group
     * 2131362827 is followed by TextView04 at 2131362828.
     */
    public static final int user_profile_activities_txt = 2131362826;
    /**
     * user_profile_send_message_button 2131362851, user_profile_add_friend_button 2131362852 and
     * user_profile_delete_friend_button 2131362853 end the user_profile run; userguide_layout
     * starts the next one at 2131362854.
     */
    public static final int user_profile_add_friend_button = 2131362852;
    public static final int user_profile_age = 2131362821;
    public static final int user_profile_avatar = 2131362817;
    public static final int user_profile_class = 2131362834;
    public static final int user_profile_class_layout = 2131362832;
    public static final int user_profile_class_txt = 2131362833;
    public static final int user_profile_cover_image = 2131362816;
    public static final int user_profile_delete_friend_button = 2131362853;
    public static final int user_profile_favourite = 2131362842;
    public static final int user_profile_favourite_layout = 2131362840;
    public static final int user_profile_favourite_txt = 2131362841;
    public static final int user_profile_gender = 2131362820;
    public static final int user_profile_gender_layout = 2131362819;
    /**
     * user_profile_moment_img1 to img4 take 2131362845 to 2131362848 in digit order, after
     * user_profile_moment_layout 2131362843 and user_profile_moment_txt 2131362844.
     */
    public static final int user_profile_moment_img1 = 2131362845;
    public static final int user_profile_moment_img2 = 2131362846;
    public static final int user_profile_moment_img3 = 2131362847;
    public static final int user_profile_moment_img4 = 2131362848;
    public static final int user_profile_moment_layout = 2131362843;
    /**
     * user_profile_moment_txt (2131362844) and user_profile_moments_txt (2131362824) differ by one
     * letter. They are distinct constants twenty values apart.
     */
    public static final int user_profile_moment_txt = 2131362844;
    public static final int user_profile_moments_txt = 2131362824;
    public static final int user_profile_nickname = 2131362818;
    public static final int user_profile_relayout_activitiy = 2131362825;
    public static final int user_profile_relayout_group = 2131362827;
    public static final int user_profile_relayout_moment = 2131362823;
    public static final int user_profile_school = 2131362831;
    public static final int user_profile_school_layout = 2131362829;
    public static final int user_profile_school_txt = 2131362830;
    public static final int user_profile_send_message_button = 2131362851;
    public static final int user_profile_signature = 2131362839;
    public static final int user_profile_signature_layout = 2131362835;
    public static final int user_profile_signature_txt = 2131362837;
    public static final int user_profile_topic_layout = 2131362849;
    public static final int user_profile_topic_txt = 2131362850;
    public static final int user_profile_userid = 2131362822;
    public static final int user_signature_textview = 2131362308;
    /**
     * userguide_layout 2131362854, userguide_container 2131362855 and userguide_indicator
     * 2131362856 are followed by view_pager 2131362857 and indicator_layout 2131362858.
     */
    public static final int userguide_container = 2131362855;
    public static final int userguide_indicator = 2131362856;
    public static final int userguide_layout = 2131362854;
    public static final int userimage = 2131362589;
    public static final int username_textview = 2131362499;
    public static final int video_center_option_btn = 2131362104;
    public static final int video_controll_layout = 2131362426;
    public static final int video_loading = 2131362105;
    public static final int video_loading_progress = 2131362106;
    public static final int video_loading_text = 2131362107;
    public static final int video_surface = 2131362102;
    public static final int view_pager = 2131362857;
    public static final int voicecall = 2131362495;
    /**
     * The voicecall values run control_layout 2131362862, outcoming_layout 2131362863 and
     * control_layout 2131362864, then three buttons at 2131362865 to 2131362867. After them come
     * incoming_layout 2131362868, reject 2131362869, answer 2131362870 and the item icon and tip
     * at 2131362871 and 2131362872.
     */
    public static final int voicecall_control_layout = 2131362862;
    public static final int voicecall_incoming_layout = 2131362868;
    public static final int voicecall_item_icon = 2131362871;
    public static final int voicecall_item_tip = 2131362872;
    public static final int voicecall_outcoming_layout = 2131362863;
    public static final int webview_content = 2131362085;
    public static final int webview_layout = 2131362364;
    /**
     * wheel1 to wheel4 take 2131362296 to 2131362299 in digit order, right after
     * layout_numberPicker at 2131362295. They are followed by devider 2131362300, ok_button
     * 2131362301 and cancel_button 2131362302.
     */
    public static final int wheel1 = 2131362296;
    public static final int wheel2 = 2131362297;
    public static final int wheel3 = 2131362298;
    public static final int wheel4 = 2131362299;
    /**
     * wifi_status 2131362876, wifi_ssid 2131362877 and wifi_click 2131362878 are consecutive,
     * while wifi_alert is 2131362615.
     */
    public static final int wifi_alert = 2131362615;
    public static final int wifi_click = 2131362878;
    public static final int wifi_ssid = 2131362877;
    public static final int wifi_status = 2131362876;
    /**
     * xListViewGroups 2131362604 and xListViewMoments 2131362588 are separate from the lower-case
     * xlistview_ values, which run 2131362913 to 2131362921.
     */
    public static final int xListViewGroups = 2131362604;
    public static final int xListViewMoments = 2131362588;
    /**
     * The footer values run content 2131362913, progressbar 2131362914 and hint 2131362915. The
     * header values run content 2131362916, text 2131362917, hint 2131362918, time 2131362919,
     * arrow 2131362920 and progressbar 2131362921.
     */
    public static final int xlistview_footer_content = 2131362913;
    public static final int xlistview_footer_hint_textview = 2131362915;
    public static final int xlistview_footer_progressbar = 2131362914;
    public static final int xlistview_header_arrow = 2131362920;
    public static final int xlistview_header_content = 2131362916;
    public static final int xlistview_header_hint_textview = 2131362918;
    public static final int xlistview_header_progressbar = 2131362921;
    public static final int xlistview_header_text = 2131362917;
    public static final int xlistview_header_time = 2131362919;
    public static final int year = 2131362903;
}
