/*
 * Gives fixed int values to names; there are no methods and no state beyond these constants. Each
 * field is public static final and set from an int literal, so each is a compile-time constant
 * that javac copies into every class that reads it, and a changed value reaches those classes only
 * once they are recompiled too. Values lie between 2131165184 (app_name) and 2131166207
 * (voicecall_mute). Fields are grouped by topic rather than sorted by value, so neighbours in the
 * source can be far apart in number.
 */
package com.app.resources;

/**
 * The name tag for the string resource IDs.
 */
public final class ResourceIds2 {

    /**
     * The six xlistview ids rise by one in declaration order, from 2131165680 for the first header
     * id to 2131165685 for the last footer id, so the four header ids end at 2131165683 and the
     * footer ids continue straight after.
     */
    public static final int xlistview_header_hint_normal = 2131165680;
    public static final int xlistview_header_hint_ready = 2131165681;
    public static final int xlistview_header_hint_loading = 2131165682;
    public static final int xlistview_header_last_time = 2131165683;
    public static final int xlistview_footer_hint_normal = 2131165684;
    public static final int xlistview_footer_hint_ready = 2131165685;

    /**
     * wifi_none and the three after it are 2131165686 and 2131165688 to 2131165690; the skipped
     * 2131165687 is wifi_description, declared among the send and photo ids near the end, and
     * 2131165691 is wifi_disconnect_alert below.
     */
    public static final int wifi_none = 2131165686;
    public static final int wifi_disconnect = 2131165688;
    public static final int wifi_connected = 2131165689;
    public static final int wifi_click = 2131165690;

    /**
     * Each detail id here is its title id plus 3. where_find_cyvitec 2131165692 pairs with
     * 2131165695, where_cyvitec 2131165693 with 2131165696, and nearby_whole_school 2131165694
     * with 2131165697. The rule holds for these three pairs only.
     */
    public static final int where_cyvitec = 2131165693;
    public static final int where_cyvitec_detail = 2131165696;
    /**
     * Although declared after where_cyvitec, where_find_cyvitec holds the lower value, 2131165692
     * against 2131165693, so source order here is not value order.
     */
    public static final int where_find_cyvitec = 2131165692;
    public static final int where_find_cyvitec_detail = 2131165695;

    /**
     * Taken with the four above, the titles fill 2131165692 to 2131165694 and the details
     * 2131165695 to 2131165697, a run of six values with every title id below every detail id.
     */
    public static final int nearby_whole_school = 2131165694;
    public static final int nearby_whole_school_detail = 2131165697;

    /**
     * This value, 2131165691, lies right between wifi_click at 2131165690 and where_find_cyvitec
     * at 2131165692, so together with wifi_description the wifi ids cover 2131165686 to 2131165691
     * without a gap.
     */
    public static final int wifi_disconnect_alert = 2131165691;

    /* NumberPicker */
    public static final int number_picker_info1 = 2131165701;
    /**
     * The two picker ids are 2131165701 and 2131165702; 2131165700 just below is hotsopt_info in
     * the moment group, and 2131165703 just above is eixt_hotspot_info.
     */
    public static final int number_picker_info2 = 2131165702;

    /**
     * These two continue straight on from nearby_whole_school_detail, taking 2131165698 and
     * 2131165699 after its 2131165697.
     */
    public static final int internet_alert_detail = 2131165698;
    public static final int internet_alert_detail_donot_show = 2131165699;

    /**
     * The thirty-eight fields from here to opengl fill 2131165187 to 2131165224 with no gap and no
     * repeat, but in a mixed order: exit is 2131165217, while error, further down, is the lowest
     * at 2131165187.
     */
    public static final int exit = 2131165217;
    public static final int enableVoice = 2131165199;
    public static final int enableVideoReceive = 2131165200;
    public static final int enableVideoSend = 2131165201;
    public static final int gSettings = 2131165202;
    public static final int vSettings = 2131165203;
    /**
     * vTxPort, vRxPort, aTxPort and aRxPort run 2131165204 to 2131165207 in that order, each one
     * above the last.
     */
    public static final int vTxPort = 2131165204;
    public static final int vRxPort = 2131165205;
    public static final int aTxPort = 2131165206;
    public static final int aRxPort = 2131165207;
    public static final int AutoGainControl = 2131165208;
    public static final int VoiceActivityDetection = 2131165209;
    public static final int AECM = 2131165210;
    public static final int NoiseSuppression = 2131165211;
    public static final int codectype_prompt = 2131165189;
    public static final int demoTitle = 2131165190;
    public static final int error = 2131165187;
    public static final int errorCamera = 2131165188;
    public static final int codecType = 2131165191;
    public static final int codecSize = 2131165192;
    public static final int remoteIp = 2131165193;
    public static final int loopback = 2131165194;
    public static final int stats = 2131165195;
    public static final int startListen = 2131165196;
    public static final int startSend = 2131165197;
    public static final int startBoth = 2131165198;
    public static final int frontCamera = 2131165213;
    public static final int backCamera = 2131165214;
    public static final int startCall = 2131165215;
    public static final int stopCall = 2131165216;
    public static final int speaker = 2131165218;
    public static final int nack = 2131165212;
    public static final int debugrecording = 2131165219;
    public static final int rtpdump = 2131165220;
    /**
     * Here and in the last pair, declaration order is reversed from value order: mediacodec is
     * 2131165222 above surfaceview's 2131165221, and stringwithnothing is 2131165224 above
     * opengl's 2131165223.
     */
    public static final int mediacodec = 2131165222;
    public static final int surfaceview = 2131165221;
    public static final int stringwithnothing = 2131165224;
    public static final int opengl = 2131165223;

    public static final int media_loading_error = 2131165230;
    public static final int can_not_find_version_name = 2131165225;
    public static final int share_sms = 2131165231;
    public static final int share_wechat = 2131165232;

    public static final int download_warning = 2131165227;
    public static final int download_none_network_warning = 2131165228;

    /**
     * With submit, confirm2 and fail_load_file declared elsewhere, the ids in this group fill
     * 2131165237 to 2131165257 with no gap; common_group_name at 2131165236 sits directly below
     * back.
     */
    public static final int back = 2131165237;
    public static final int confirm = 2131165240;
    /**
     * Numbered variants carry no arithmetic link to their base: confirm is 2131165240, confirm3
     * 2131165241, confirm2 (declared in the profile group) 2131165242, and confirm1 2131165250, so
     * each id must be taken from its own field.
     */
    public static final int confirm1 = 2131165250;
    public static final int confirm3 = 2131165241;
    public static final int cancel = 2131165238;
    /**
     * cancel1 is 2131165251, thirteen above cancel at 2131165238, while close1 at 2131165254 is
     * one above close at 2131165253; only the close pair is adjacent.
     */
    public static final int cancel1 = 2131165251;
    public static final int confirm_next = 2131165243;
    public static final int save = 2131165244;
    public static final int agree = 2131165249;
    public static final int refuse = 2131165248;
    public static final int ok = 2131165247;
    public static final int refresh = 2131165245;
    public static final int emptystring = 2131165246;
    public static final int read = 2131165257;
    public static final int close = 2131165253;
    public static final int close1 = 2131165254;
    public static final int finish = 2131165252;
    public static final int fail_loading = 2131165256;
    /**
     * The last four here descend: 2131165614, 2131165612, 2131165611, 2131165610. The missing
     * 2131165613 is download_size_units, and 2131165615 just above is app_exit_by_exception.
     */
    public static final int sdcard_didnot_found = 2131165614;
    public static final int progress_loading = 2131165612;
    public static final int password_error = 2131165611;
    public static final int load_more = 2131165610;

    /**
     * This group covers 2131165616 and 2131165618 to 2131165625 in mixed order, from
     * connect_server_error, the lowest, to file_is_not_exist, the highest; 2131165617 is
     * app_exit_info, declared beside app_exit_by_exception further down.
     */
    public static final int error_user_exist = 2131165618;
    public static final int none_net_work = 2131165619;
    public static final int fail_connectserver_retry = 2131165622;
    public static final int upload_photo_error = 2131165620;
    public static final int version_different_alert = 2131165621;
    public static final int connect_server_error = 2131165616;
    public static final int request_data_error = 2131165624;
    public static final int fail_token_error = 2131165623;
    public static final int file_is_not_exist = 2131165625;

    public static final int login_email_not_exist = 2131165307;
    public static final int name_password_null = 2131165311;

    /**
     * group_is_not_exist, 2131165626, follows file_is_not_exist directly, while
     * create_activity_when_user_not_in_group below is 2131165320, right after relogon at
     * 2131165319.
     */
    public static final int group_is_not_exist = 2131165626;
    public static final int create_activity_when_user_not_in_group = 2131165320;

    /**
     * In value order the five ids are login_email_not_exist 2131165307, accountid_password_null
     * 2131165308, account_ip_null 2131165309, account_ip_error 2131165310 and name_password_null
     * 2131165311.
     */
    public static final int account_ip_error = 2131165310;
    public static final int accountid_password_null = 2131165308;
    public static final int account_ip_null = 2131165309;

    /**
     * password_inconsistent, school_is_empty and username_incorrect fill 2131165312 to 2131165314;
     * the next values, 2131165315 to 2131165318, go to user_back_to_logon and the three
     * user_offline ids.
     */
    public static final int username_incorrect = 2131165314;
    public static final int password_inconsistent = 2131165312;
    public static final int school_is_empty = 2131165313;
    /**
     * time_error is the highest of these seven at 2131165637; then come 2131165634 to 2131165636,
     * and the last three step down through 2131165633 and 2131165632 to 2131165631.
     */
    public static final int time_error = 2131165637;
    public static final int not_updated_yet = 2131165634;
    public static final int updated_at = 2131165635;
    public static final int updated_just_now = 2131165636;
    public static final int refreshing = 2131165633;
    public static final int release_to_refresh = 2131165632;
    public static final int pull_to_refresh = 2131165631;

    public static final int action_settings = 2131165185;
    /**
     * common_group_name is 2131165236, far from its neighbours here; it directly precedes back at
     * 2131165237.
     */
    public static final int common_group_name = 2131165236;
    /**
     * app_name, 2131165184, is the smallest value in the class; action_settings and hello_world
     * sit just above it at 2131165185 and 2131165186, and error continues at 2131165187.
     */
    public static final int app_name = 2131165184;
    public static final int hello_world = 2131165186;
    /**
     * The nine tabhost_middle ids rise by one from 2131165265 to 2131165273 in declaration order,
     * and shequn below takes 2131165274.
     */
    public static final int tabhost_middle_create_moment = 2131165265;
    public static final int tabhost_middle_create_socialgroup = 2131165266;
    public static final int tabhost_middle_create_message = 2131165267;
    public static final int tabhost_middle_create_group = 2131165268;
    public static final int tabhost_middle_create_school = 2131165269;
    public static final int tabhost_middle_join_qikshine = 2131165270;
    public static final int tabhost_middle_join_school = 2131165271;
    public static final int tabhost_middle_invite_school = 2131165272;
    public static final int tabhost_middle_create_activity = 2131165273;
    public static final int find_email_unactivated = 2131165329;
    public static final int findpassword = 2131165321;
    public static final int newaccount_title = 2131165299;
    public static final int activity = 2131165262;
    public static final int moment = 2131165264;

    /**
     * tongxiao, message, cyvitec, me, activity, guangchang and moment fill 2131165258 to
     * 2131165264 in that value order. guangchang is declared much further down, so this block by
     * itself leaves out 2131165263.
     */
    public static final int message = 2131165259;
    public static final int me = 2131165261;
    public static final int tongxiao = 2131165258;
    public static final int cyvitec = 2131165260;
    public static final int shequn = 2131165274;
    /**
     * hotest is declared before newest but takes the higher value, 2131165276 against 2131165275.
     */
    public static final int hotest = 2131165276;
    public static final int newest = 2131165275;
    public static final int shanbi_record_tuihao = 2131165277;
    public static final int shanbi_record_fuhao = 2131165278;
    public static final int shanbi_record_caizhu = 2131165279;

    public static final int activitys_hot = 2131165280;
    public static final int activitys_new = 2131165281;
    /**
     * adding_friend is 2131165668, inside the user_profile values, between
     * user_profile_search_hint at 2131165667 and user_profile_nearby_offline at 2131165669.
     */
    public static final int adding_friend = 2131165668;

    /**
     * add, add_successfully and add_failed take 2131165283, 2131165284 and 2131165285: the failure
     * id is declared before the success id but holds the higher value.
     */
    public static final int contact_send_sms_failed = 2131165651;
    public static final int contact_search_user_failed = 2131165652;
    public static final int add = 2131165283;
    public static final int add_failed = 2131165285;
    public static final int add_successfully = 2131165284;
    /**
     * signup_title, 2131165291, starts a run of ids, up to name_password_null at 2131165311, that
     * has no gap; logon at 2131165290 sits just below it.
     */
    public static final int signup_title = 2131165291;

    public static final int image_loading = 2131165286;
    public static final int image_saved = 2131165287;
    public static final int image_save_fail = 2131165288;
    /**
     * delete, edit, size and time step down from 2131165339 to 2131165335; the skipped 2131165337
     * is search, and 2131165334 just below is name.
     */
    public static final int delete = 2131165339;
    public static final int edit = 2131165338;
    public static final int size = 2131165336;
    public static final int time = 2131165335;
    //登陆界面
    public static final int name_password_incorrect = 2131165305;
    /**
     * The four relogon ids rise from 2131165627 to 2131165630, between group_is_not_exist at
     * 2131165626 and pull_to_refresh at 2131165631; relogon itself, below, is unrelated at
     * 2131165319.
     */
    public static final int relogon_message_title = 2131165627;
    public static final int relogon_message_button = 2131165628;
    public static final int relogon_failed_title = 2131165629;
    public static final int relogon_failed_button = 2131165630;

    /**
     * find_password_hint, 2131165332, and findpassword_hint below, 2131165322, are separate ids
     * ten apart; only the underscore tells the names apart, so using one for the other still
     * compiles.
     */
    public static final int find_password_hint = 2131165332;

    public static final int findpassword_hint       = 2131165322;
    public static final int tip_customername_not_null       = 2131165325;
    /**
     * Together with logon_server_error, declared near the end, the five ids here fill 2131166182
     * to 2131166187; logon_server, also near the end, is a different id at 2131165296.
     */
    public static final int logon_server_empty      = 2131166185;
    public static final int logon_advanced_option   = 2131166184;
    public static final int to_logon_page           = 2131166182;
    public static final int to_register_page        = 2131166183;
    public static final int logon_server_illegal = 2131166186;
    /**
     * forgetpwd to school take 2131165300, 2131165295, 2131165297, 2131165301 and 2131165302; the
     * values between, 2131165296, 2131165298 and 2131165299, belong to logon_server, newaccount
     * and newaccount_title.
     */
    public static final int forgetpwd               = 2131165300;
    public static final int password                = 2131165295;
    public static final int repeatpassword          = 2131165297;
    public static final int nickname                = 2131165301;
    public static final int school                  = 2131165302;

    public static final int relogon                 = 2131165319;
    /**
     * signup_success is declared before signup_enter but is one higher, 2131165293 against
     * 2131165292.
     */
    public static final int signup_success          = 2131165293;
    public static final int signup_enter            = 2131165292;
    public static final int email_unactivated       = 2131165306;

    public static final int newaccount              = 2131165298;

    /**
     * With findpassword at 2131165321 and findpassword_hint at 2131165322, these ids and
     * tip_customername_not_null fill 2131165321 to 2131165327; email_address_error takes
     * 2131165324 between them.
     */
    public static final int findpassword_account_not_null = 2131165323;
    public static final int findpassword_success = 2131165326;
    public static final int findpassword_success_hint = 2131165327;
    public static final int email_address_error = 2131165324;

    /**
     * These four, with find_email_unactivated at 2131165329 and find_password_hint at 2131165332,
     * fill 2131165328 to 2131165333; Personal_file is the highest.
     */
    public static final int Personal_file = 2131165333;
    public static final int user_not_exist = 2131165330;
    public static final int user_has_not_email = 2131165328;
    public static final int email_not_exist = 2131165331;

    public static final int name = 2131165334;
    /**
     * time_picker_date_format is 2131165957, inside the run of *_AGO and *_STR ids, after
     * ONE_YEAR_AGO at 2131165956 and before YEAR_STR at 2131165958, not near name.
     */
    public static final int time_picker_date_format = 2131165957;


    /**
     * The three user_offline ids take 2131165316 to 2131165318; user_back_to_logon is declared
     * after them but holds the lowest value, 2131165315.
     */
    public static final int user_offline_title                      = 2131165316;
    public static final int user_offline_content                    = 2131165317;
    public static final int user_offline_other_device               = 2131165318;
    public static final int user_back_to_logon                      = 2131165315;


    public static final int search_schoolname = 2131165304;
    public static final int selection_school = 2131165303;


    /**
     * The ids here lie between 2131165356 and 2131165376; outside_school at 2131165356 is one
     * above nearby at 2131165355, which is declared much later.
     */
    public static final int outside_school = 2131165356;
    public static final int nearby_all = 2131165364;
    public static final int nearby_offline = 2131165367;
    public static final int nearby_all_title = 2131165365;
    public static final int nearby_all_channel = 2131165366;
    /**
     * createroom_fail holds the lower of the two failure values, 2131165373, even though
     * enterroom_fail, 2131165374, is declared first.
     */
    public static final int nearby_enterroom_fail = 2131165374;
    public static final int nearby_createroom_fail = 2131165373;
    public static final int nearby_enteredroom = 2131165375;
    public static final int nearby_existedroom = 2131165376;

    /**
     * The three squre ids here, with squre_not_empty declared among the social-group ids, fill
     * 2131166015 to 2131166018; have_not_square sits just below at 2131166014.
     */
    public static final int squre_not_match_with_server = 2131166015;
    public static final int squre_no_squre = 2131166017;
    public static final int squre_invalide = 2131166016;

    public static final int nearby_message_user_offline = 2131165368;

    public static final int nearby_disconnect_hotspot = 2131165377;

    /**
     * The channel ids continue from nearby_disconnect_hotspot at 2131165377: info 2131165378,
     * close 2131165379, close_info 2131165380 and change_channel_fail 2131165381.
     */
    public static final int nearby_all_channel_info = 2131165378;
    public static final int nearby_all_channel_close = 2131165379;
    public static final int nearby_all_channel_close_info = 2131165380;
    public static final int nearby_change_channel_fail = 2131165381;

    /**
     * These three take 2131165384 to 2131165386, just above the two nearby_system_calling ids at
     * 2131165382 and 2131165383.
     */
    public static final int social_group_lsit_empty = 2131165384;

    public static final int create_group_name_empty = 2131165385;

    public static final int create_group_fail = 2131165386;

    public static final int neay_by_text_1 = 2131165653;
    public static final int neay_by_text_2 = 2131165654;

    public static final int contact_invite_friend = 2131165648;
    public static final int contact_invite_friend_by_sms = 2131165649;
    public static final int contact_invite_friend_by_wechat = 2131165650;

    public static final int user_profile_search_hint = 2131165667;

    /**
     * The nine profile ids fill 2131165655 to 2131165663, declared mostly top-down from
     * send_message at 2131165663 to group at 2131165655, with signature, 2131165658, placed last.
     */
    public static final int user_profile_send_message = 2131165663;
    public static final int user_profile_activity = 2131165661;
    public static final int user_profile_topic = 2131165662;
    public static final int user_profile_moment = 2131165660;
    public static final int user_profile_favourite = 2131165659;
    public static final int user_profile_class = 2131165657;
    public static final int user_profile_school = 2131165656;
    public static final int user_profile_group = 2131165655;
    public static final int user_profile_signature = 2131165658;

    /**
     * With user_profile_search_hint and adding_friend these four fill 2131165664 to 2131165669:
     * add_friend 2131165664, delete_friend 2131165665, add_friend_title 2131165666, search_hint
     * 2131165667, adding_friend 2131165668, nearby_offline 2131165669.
     */
    public static final int user_profile_add_friend_title = 2131165666;
    public static final int user_profile_nearby_offline = 2131165669;

    public static final int user_profile_delete_friend = 2131165665;
    public static final int user_profile_add_friend = 2131165664;

    public static final int select_topic_search_hint = 2131165838;
    public static final int select_topic_title = 2131165839;
    public static final int select_topic_tip_overmaxselectitem = 2131165840;

    public static final int search = 2131165337;

    public static final int Give_Up_The_Editorial_Content_Of_Moment = 2131165793;


    /**
     * The voicecall ids, including those declared near the end, fill 2131165706 to 2131165724 with
     * no gap, and voicecall_tip continues at 2131165725; declaration order differs from value
     * order.
     */
    public static final int voicecall_incomingcalling = 2131165711;
    public static final int voicecall_status_calling = 2131165712;
    public static final int voicecall_status_calling1 = 2131165713;
    public static final int voicecall_status_connected = 2131165714;
    public static final int voicecall_finished = 2131165722;

    public static final int voicecall_description1 = 2131165706;
    public static final int voicecall_description2 = 2131165707;

    public static final int voicecall = 2131165724;

    public static final int delete_chat = 2131165341;

    /**
     * The file ids from here to file_album, with file_creator, images_pagenumber,
     * file_delete_confirm, file_is_in_use and file_back declared elsewhere, fill 2131165598 to
     * 2131165609; file_favorite, declared last in this group, is the lowest.
     */
    public static final int file_download = 2131165599;
    public static final int file_downloading = 2131165602;
    public static final int file_preview = 2131165603;
    public static final int file_browser_location = 2131165604;
    public static final int file_local = 2131165606;
    public static final int file_album = 2131165607;
    public static final int file_favorite = 2131165598;
    /**
     * file_no_exist_on_server is far from the other file ids, at 2131165229, between
     * download_none_network_warning and media_loading_error.
     */
    public static final int file_no_exist_on_server = 2131165229;
    /**
     * The four nearby-file ids hold 2131165443 to 2131165446 with both success ids below both
     * failure ids: send_success 2131165443, receive_success 2131165444, send_fail 2131165445,
     * receive_fail 2131165446.
     */
    public static final int message_nearby_file_send_success = 2131165443;
    public static final int message_nearby_file_send_fail = 2131165445;
    public static final int message_nearby_file_receive_success = 2131165444;
    public static final int message_nearby_file_receive_fail = 2131165446;

    public static final int file_creator = 2131165600;
    public static final int images_pagenumber = 2131165601;
    /**
     * delete_file_success and delete_file_fail, 2131165342 and 2131165343, follow delete_chat at
     * 2131165341; favorite_file_success and favorite_file_fail, declared later, take 2131165344
     * and 2131165345.
     */
    public static final int delete_file_success = 2131165342;
    public static final int delete_file_fail = 2131165343;

    /**
     * The five favorite ids rise one at a time from 2131165986 to 2131165990, and the square ids
     * begin at 2131165991.
     */
    public static final int add_favorite_success = 2131165986;
    public static final int add_favorite_fail = 2131165987;
    public static final int remove_favorite_success = 2131165988;
    public static final int remove_favorite_fail = 2131165989;
    public static final int have_not_favorite = 2131165990;

    /**
     * me_modify_password_success and new_message_notification are 2131165552 and 2131165553;
     * active, audio, shake and auto_recieve, declared near the end, take 2131165554 to 2131165557,
     * and clear_message_list continues at 2131165558.
     */
    public static final int me_modify_password_success = 2131165552;
    public static final int new_message_notification = 2131165553;
    public static final int clear_message_list = 2131165558;
    /**
     * The me_ ids from here to me_clear_cache fill 2131165503 to 2131165511 in a scattered order;
     * me_my_moments is the lowest and me_about_cyvitec the highest.
     */
    public static final int me_schoolmate_switch_warning = 2131165509;
    public static final int me_nearby_switch_warning = 2131165508;
    public static final int me_about_cyvitec = 2131165511;
    public static final int me_private_config = 2131165505;
    public static final int me_my_topics = 2131165504;
    public static final int me_my_moments = 2131165503;
    public static final int me_schoolmate = 2131165507;
    public static final int me_nearby = 2131165506;
    /**
     * Between the me_ ids above and these, 2131165512 to 2131165517 belong to
     * message_notification, assessibility, logout_current_user and the three gender ids; me_moment
     * then takes 2131165521.
     */
    public static final int me_moment = 2131165521;
    public static final int me_other_moment = 2131165523;
    public static final int me_voice_vibration_desc = 2131165520;
    /**
     * me_voice, me_vibration and me_voice_vibration_desc take 2131165518 to 2131165520, so the
     * description id, declared first, is the highest of the three.
     */
    public static final int me_voice = 2131165518;
    public static final int me_vibration = 2131165519;
    public static final int me_coins = 2131165524;
    public static final int me_school = 2131165525;
    public static final int me_favorite = 2131165530;
    /**
     * me_activity is 2131165527 and me_other_activity 2131165526; between me_activity and
     * me_favorite at 2131165530, me_group and me_file take 2131165528 and 2131165529.
     */
    public static final int me_activity = 2131165527;
    public static final int me_other_activity = 2131165526;
    public static final int me_clear_cache = 2131165510;
    /**
     * clear_chatting_records is declared first but is one above clear_cache_data, 2131165560
     * against 2131165559; photo_title continues at 2131165561.
     */
    public static final int clear_chatting_records = 2131165560;
    public static final int clear_cache_data = 2131165559;
    /**
     * activity_create and moment_create, 2131165888 and 2131165887, are different ids from
     * create_moment_title at 2131165791 and from every create_activity_ id, so the word order in
     * the name selects a different value.
     */
    public static final int activity_create = 2131165888;
    public static final int moment_create = 2131165887;
    public static final int create_moment_publish = 2131165792;

    public static final int me_now_school_txt = 2131165522;
    /**
     * The fifteen me_user ids fill 2131165488 to 2131165502; they are declared roughly from high
     * to low, from me_user_sign at 2131165496 down to me_user_avatar at 2131165488, then the
     * email, birthday and hobby ids from 2131165498 up.
     */
    public static final int me_user_sign          = 2131165496;
    public static final int me_user_email         = 2131165497;
    public static final int me_user_age           = 2131165495;
    public static final int me_user_class         = 2131165493;
    public static final int me_user_gender        = 2131165494;
    public static final int me_user_nickname      = 2131165491;
    public static final int me_user_school        = 2131165492;
    public static final int me_user_id            = 2131165490;
    public static final int me_user_name          = 2131165489;
    public static final int me_user_avatar        = 2131165488;
    public static final int me_user_email_no      = 2131165498;
    public static final int me_user_email_doing      = 2131165499;
    public static final int me_user_email_ok      = 2131165500;
    public static final int me_user_birthday      = 2131165502;
    public static final int me_user_hobby         = 2131165501;
    public static final int assessibility         = 2131165513;

    /**
     * The three gender value ids take 2131165515 to 2131165517; they are distinct from
     * me_user_gender, which is 2131165494.
     */
    public static final int me_user_gender_male   = 2131165515;
    public static final int me_user_gender_female = 2131165516;
    public static final int me_user_gender_unknown = 2131165517;


    /**
     * The five error ids rise by one from 2131165547 to 2131165551, and me_modify_password_success
     * follows at 2131165552.
     */
    public static final int me_modify_password_error_1 = 2131165547;
    public static final int me_modify_password_error_2 = 2131165548;
    public static final int me_modify_password_error_3 = 2131165549;
    public static final int me_modify_password_error_4 = 2131165550;
    public static final int me_modify_password_error_5 = 2131165551;

    public static final int logout_current_user = 2131165514;

    public static final int confirm2 = 2131165242;

    /**
     * modify_account_info to old_password rise one per field from 2131165531 to 2131165540, and
     * modify_hint to modify_email_exist take 2131165544 to 2131165546; the three values between
     * belong to new_password, repeat_new_password and commit, declared after them.
     */
    public static final int modify_account_info = 2131165531;

    public static final int modify_nickname = 2131165532;

    public static final int modify_class = 2131165533;

    public static final int modify_sign = 2131165534;

    public static final int modify_hobby = 2131165535;

    public static final int modify_gender = 2131165536;

    public static final int modify_email = 2131165537;

    public static final int modify_password = 2131165538;

    public static final int modify_shequn_name = 2131165539;

    public static final int old_password = 2131165540;

    public static final int modify_hint = 2131165544;

    public static final int modify_email_success = 2131165545;

    public static final int modify_email_exist = 2131165546;


    /**
     * repeat_new_password is declared before new_password but is one higher, 2131165542 against
     * 2131165541.
     */
    public static final int repeat_new_password = 2131165542;

    public static final int new_password = 2131165541;

    public static final int commit = 2131165543;

    /**
     * The message and message_file ids from here to message_file_send_success fill 2131165431 to
     * 2131165442 in declaration order, except ge, which is not part of that run.
     */
    public static final int message_title = 2131165431;

    public static final int message_share_notes = 2131165432;

    public static final int message_notes_pagenumber = 2131165433;

    public static final int message_file_accept = 2131165434;

    public static final int message_file_cancelsend = 2131165435;

    public static final int message_file_canceled = 2131165436;

    public static final int message_file_send_fail = 2131165437;

    public static final int message_file_send_waitting = 2131165438;

    public static final int message_file_download_waitting = 2131165439;

    public static final int message_file_downloaded = 2131165440;

    /**
     * ge is 2131165423, among the groups_ ids, between groups_modify_nickname_title at 2131165422
     * and groups_need_add_friend_first at 2131165424.
     */
    public static final int ge = 2131165423;

    public static final int message_file_sending = 2131165441;

    public static final int message_file_send_success = 2131165442;

    /**
     * The add_friend, group and listening ids from here to message_listening_state_cancel fill
     * 2131165450 to 2131165468 in mixed order, and you follows at 2131165469.
     */
    public static final int message_add_friend = 2131165450;

    public static final int message_add_friend_request_title = 2131165451;      // 好友请求

    public static final int message_add_friend_requested = 2131165453;

    /**
     * message_add_friend_request is 2131165452, one above message_add_friend_request_title, which
     * carries the same trailing note; message_add_friend_requested, declared between them, is
     * 2131165453.
     */
    public static final int message_add_friend_request = 2131165452;      // 好友请求

    public static final int message_add_friend_answer = 2131165454;

    public static final int message_add_friend_answer_sendfile  =2131165455 ;
    public static final int message_add_to_group = 2131165457;

    public static final int message_has_add = 2131165456;

    public static final int message_join_group_chat = 2131165460;

    public static final int message_has_invite = 2131165459;

    public static final int message_zhong = 2131165458;

    /**
     * The eight listening ids fill 2131165461 to 2131165468 in mixed order: accept is the lowest
     * and state_cancel the highest.
     */
    public static final int message_listening_exit = 2131165464;

    public static final int message_listening_state_waitting_play = 2131165462;

    public static final int message_listening_accept = 2131165461;

    public static final int message_listening_cancel = 2131165465;

    public static final int message_listening_play = 2131165466;

    public static final int message_listening_state_user_cancel = 2131165463;

    public static final int message_listening_state_waitting_accept = 2131165467;

    public static final int message_listening_state_cancel = 2131165468;

    public static final int you = 2131165469;

    public static final int message_file_notification = 2131165471;

    /**
     * message_file_cancel, downloading_exsit and downloaded_exsit take 2131165447 to 2131165449,
     * declared highest first, between the nearby-file ids ending at 2131165446 and
     * message_add_friend at 2131165450.
     */
    public static final int message_file_downloaded_exsit = 2131165449;

    public static final int message_file_downloading_exsit = 2131165448;

    public static final int message_file_cancel = 2131165447;
    /**
     * The notification ids here, with message_file_notification, fill 2131165470 to 2131165476,
     * image lowest and not_friend highest; message_moment_notification stands apart at 2131165484,
     * and the not_friend send pair takes 2131165477 and 2131165478.
     */
    public static final int message_not_friend_send = 2131165477;
    public static final int message_not_friend_sended = 2131165478;
    public static final int message_not_friend_notification = 2131165476;
    public static final int message_add_friend_answer_notification = 2131165475;
    public static final int message_add_friend_notification = 2131165474;
    public static final int message_comment_notification = 2131165473;
    public static final int message_image_notification = 2131165470;
    public static final int message_note_notification = 2131165472;
    public static final int message_moment_notification = 2131165484;

    /**
     * message_activity is 2131165486 and message_resend 2131165482, while user_delete_firend and
     * file_serach_reulst_null go back to 2131165347 and 2131165346, next to the favorite_file ids.
     */
    public static final int message_activity = 2131165486;
    public static final int message_resend = 2131165482;
    public static final int user_delete_firend = 2131165347;
    public static final int file_serach_reulst_null = 2131165346;

    public static final int image_is_local = 2131165289;

    public static final int logon = 2131165290;

    public static final int message_blob_send_by_nearby = 2131165481;

    public static final int nearby_user_offline = 2131165479;

    public static final int nearby_message_sendfile_notFriend = 2131165369;

    /**
     * From photo_title on, the photo, file_send, message_type, message_option and related ids fill
     * 2131165561 to 2131165598 with no gap, ending at file_favorite.
     */
    public static final int photo_title = 2131165561;

    public static final int photo_preview = 2131165562;
    public static final int photo_send = 2131165563;
    public static final int photo_finish = 2131165564;
    public static final int photo_max_warning = 2131165565;
    public static final int file_max_warning = 2131165566;
    public static final int photo_count_unit = 2131165567;

    public static final int file_send_title = 2131165568;

    /**
     * message_type_comment, 2131165574, belongs with the message_type ids declared near the end,
     * which take 2131165571 to 2131165576; message_forward is 2131165580.
     */
    public static final int message_type_comment = 2131165574;
    public static final int message_forward = 2131165580;

    public static final int title_search_result = 2131165647;
    public static final int title_select_contact = 2131165646;

    public static final int not_use_input_emoji = 2131165963;
    /**
     * The six *_AGO ids rise by one in declaration order, from 2131165951 for ONE_SECOND_AGO to
     * 2131165956 for ONE_YEAR_AGO.
     */
    public static final int ONE_SECOND_AGO = 2131165951;
    public static final int ONE_MINUTE_AGO = 2131165952;
    public static final int ONE_HOUR_AGO = 2131165953;
    public static final int ONE_DAY_AGO = 2131165954;
    public static final int ONE_MONTH_AGO = 2131165955;
    public static final int ONE_YEAR_AGO = 2131165956;
    /**
     * The *_STR ids take 2131165958 to 2131165962 in the value order YEAR, MONTH, DAY, HOUR,
     * MINUTE; MONTH_STR is declared before YEAR_STR but is one higher.
     */
    public static final int MONTH_STR = 2131165959;
    public static final int YEAR_STR = 2131165958;
    public static final int DAY_STR = 2131165960;
    public static final int HOUR_STR = 2131165961;
    public static final int MINUTE_STR = 2131165962;
    /**
     * YESTERDAY is 2131165638 and SUNDAY to THURSDAY rise by one from 2131165639 to 2131165643;
     * SATURDAY then takes 2131165644 and FRIDAY 2131165645, so a day's id cannot be got by adding
     * a day number to SUNDAY's value and must be read from its own field.
     */
    public static final int YESTERDAY = 2131165638;
    public static final int SUNDAY = 2131165639;
    public static final int MONDAY = 2131165640;
    public static final int TUESDAY = 2131165641;
    public static final int WEDNESDAY = 2131165642;
    public static final int THURSDAY = 2131165643;
    public static final int FRIDAY = 2131165645;
    public static final int SATURDAY = 2131165644;

    public static final int message_cyvitec_hint = 2131165350;

    public static final int send_max_image_size = 2131165677;

    public static final int get_history_message_fail = 2131165570;

    public static final int favorite_file_success = 2131165344;

    public static final int favorite_file_fail = 2131165345;

    /**
     * search_content_empty, nearby and the hotspot ids continue from cyvitec_search_members_hint
     * at 2131165353: 2131165354, 2131165355, then 2131165357 to 2131165363, with outside_school at
     * 2131165356 between.
     */
    public static final int search_content_empty = 2131165354;

    public static final int nearby = 2131165355;

    public static final int nearby_hotspot = 2131165357;

    public static final int nearby_hotspot_info = 2131165358;

    /**
     * Two pairs here run against value order: nearby_hotspot_close, 2131165360, is declared before
     * nearby_hotspot_exit, 2131165359, and nearby_hotspot_ssid, 2131165362, before
     * nearby_hotspot_id, 2131165361.
     */
    public static final int nearby_hotspot_close = 2131165360;

    public static final int nearby_hotspot_exit = 2131165359;

    public static final int nearby_hotspot_ssid = 2131165362;

    public static final int nearby_hotspot_id = 2131165361;

    public static final int nearby_hotspot_password = 2131165363;

    /**
     * nearby_enterroom and nearby_createroom take 2131165371 and 2131165372, right after
     * sendbynearby at 2131165370; their failure ids follow at 2131165373 and 2131165374.
     */
    public static final int nearby_enterroom = 2131165371;

    public static final int nearby_createroom = 2131165372;

    public static final int sendbynearby = 2131165370;

    /**
     * The group_ info ids here fill 2131165742 to 2131165751, declared mostly from high to low;
     * cyvitec_search_nickname, declared among them, is 2131165352 and belongs with the cyvitec
     * search ids. group_create_title at 2131165741 sits just below.
     */
    public static final int group_notify_info = 2131165748;

    public static final int group_apply_info = 2131165749;

    public static final int cyvitec_search_nickname = 2131165352;

    public static final int group_school_info = 2131165750;

    public static final int group_description_info = 2131165751;

    public static final int group_school_hint = 2131165746;

    public static final int group_nikename_info = 2131165747;

    public static final int group_creator_name = 2131165745;

    public static final int group_name_info = 2131165744;

    public static final int group_name_hint = 2131165743;

    public static final int group_image_info = 2131165742;


    /**
     * With message_cyvitec_hint at 2131165350 and cyvitec_search_nickname at 2131165352, these
     * four fill 2131165348 to 2131165353: the group hint lowest, then the user hint, then
     * cyvitec_my_group at 2131165351.
     */
    public static final int cyvitec_my_group = 2131165351;

    public static final int cyvitec_search_members_hint = 2131165353;

    public static final int search_cyvitec_user_hint = 2131165349;

    public static final int search_cyvitec_group_hint = 2131165348;

    /**
     * moment_title and moment_group_title are 2131165730 and 2131165733; the two
     * community_action_title ids take the values between, and moment_reply_str follows at
     * 2131165734.
     */
    public static final int moment_title = 2131165730;
    public static final int moment_group_title = 2131165733;
    public static final int hotsopt_info = 2131165700;
    public static final int school_filter = 2131165735;
    /**
     * The four segement ids rise by one from 2131165737 to 2131165740 in declaration order, two
     * moment then two activity; popular_shequn, declared near the end, holds 2131165736 just
     * below.
     */
    public static final int segement_new_moment = 2131165737;
    public static final int segement_hot_moment = 2131165738;
    public static final int segement_new_activity = 2131165739;
    public static final int segement_hot_activity = 2131165740;

    public static final int voicecall_tip = 2131165725;

    public static final int notice_title = 2131165726;
    public static final int notice_clear = 2131165727;
    public static final int notice_early_notice = 2131165728;
    public static final int notice_clear_msg_list = 2131165729;
    /**
     * The moment_listitem ids, with moment_listitem_resend near the end, fill 2131165772 to
     * 2131165776 in the value order del, resend, showall, hideall, transmit, so transmit is
     * declared before hideall but is higher.
     */
    public static final int moment_listitem_showall = 2131165774;
    public static final int moment_listitem_transmit = 2131165776;
    public static final int moment_listitem_hideall = 2131165775;
    public static final int moment_listitem_del = 2131165772;
    /**
     * tip_create_moment_null at 2131165794 is the lowest tip id here; tip_not_network is
     * 2131165795, and the run continues by one through txtopicview_more at 2131165802.
     */
    public static final int tip_not_network = 2131165795;
    public static final int tip_create_moment_null = 2131165794;
    public static final int tip_create_moment_fail = 2131165796;
    public static final int tip_moment_sending_fail = 2131165797;
    public static final int tip_img_sending = 2131165798;
    public static final int txgridview_album = 2131165799;
    public static final int txgridview_camera = 2131165800;
    public static final int txtopicview_title = 2131165801;
    public static final int txtopicview_more = 2131165802;


    /**
     * The plain and _formate pairs are ordered opposite ways: favorits, 2131165781, comes before
     * comments, 2131165782, while comments_formate, 2131165784, is declared before
     * favorits_formate, 2131165783.
     */
    public static final int moment_group_members = 2131165779;
    public static final int moment_group_fans = 2131165780;
    public static final int moment_group_favorits = 2131165781;
    public static final int moment_group_comments = 2131165782;
    public static final int moment_group_comments_formate = 2131165784;
    public static final int moment_group_favorits_formate = 2131165783;

    /**
     * moment_reply_str, 2131165734, stands apart from the detail ids; moment_detial_title at
     * 2131165778 is declared after detial_delete and detial_deleted at 2131165785 and 2131165786.
     */
    public static final int moment_reply_str = 2131165734;
    public static final int moment_detial_delete = 2131165785;
    public static final int moment_detial_deleted = 2131165786;
    public static final int moment_detial_title = 2131165778;
    public static final int moment_delete_alert = 2131165787;
    public static final int comment_delete_alert = 2131165788;

    /**
     * Each of these three has an _sq twin declared below whose value is exactly 30 higher,
     * 2131165805 with 2131165835 through 2131165807 with 2131165837; group_creator_name_sq and
     * group_name_info_sq do not keep that 30 step.
     */
    public static final int social_group_members = 2131165805;
    public static final int social_group_moments = 2131165806;
    public static final int social_group_activitis = 2131165807;

    public static final int community_action_title = 2131165731;
    public static final int activity_related_members = 2131165759;

    /**
     * group_description_info_cyvitec, 2131165752, is the next value after group_description_info
     * at 2131165751; group_description_too_long is declared before group_name_too_long but is one
     * higher.
     */
    public static final int group_description_info_cyvitec = 2131165752;
    public static final int group_name_empty = 2131165753;
    public static final int group_description_too_long = 2131165756;
    public static final int group_name_too_long = 2131165755;

    public static final int group_detail_chat = 2131165803;
    public static final int group_detail_social = 2131165804;

    public static final int contact_select_group = 2131166190;

    /**
     * The two moment_parise_list ids take 2131165789 and 2131165790, just below
     * create_moment_title at 2131165791, though declared apart.
     */
    public static final int moment_parise_list_join_group = 2131165789;

    public static final int moment_parise_list_follow_group = 2131165790;

    public static final int group_description_empty = 2131165754;

    public static final int social_group_members_sq = 2131165835;
    public static final int social_group_moments_sq = 2131165836;
    public static final int social_group_activitis_sq = 2131165837;

    /**
     * From social_group_aplied_no down to chat_group_dismiss_fail the ids fall by one per field,
     * 2131165827 to 2131165821; with the ids that follow, the social_group and chat_group ids fill
     * 2131165805 to 2131165837 with no gap.
     */
    public static final int social_group_aplied_no = 2131165827;

    public static final int social_group_aplied_yes = 2131165826;

    public static final int social_group_edit = 2131165825;

    public static final int social_group_comments_formate = 2131165824;

    public static final int social_group_favorits_formate = 2131165823;

    public static final int social_group_fans_formate = 2131165822;

    public static final int chat_group_dismiss_fail = 2131165821;

    public static final int social_group_dismiss_fail = 2131165819;

    public static final int social_group_dismiss = 2131165809;

    public static final int social_group_leave_successs = 2131165817;

    public static final int social_group_leave_fail = 2131165818;

    public static final int chat_group_leave_fail = 2131165820;

    /**
     * social_group_join_successs and social_group_join_fail are 2131165815 and 2131165816; they
     * are distinct from social_group_join at 2131165979 and from join_fail at 2131166202.
     */
    public static final int social_group_join_successs = 2131165815;

    public static final int social_group_join_fail = 2131165816;

    public static final int social_group_apply_successs = 2131165814;

    public static final int social_group_quit = 2131165810;

    public static final int social_group_join_chat = 2131165811;

    public static final int social_group_member_text = 2131165813;

    /**
     * The five alert ids rise by one from 2131165828 to 2131165832; group_name_info_sq then takes
     * 2131165833, though declared after group_creator_name_sq at 2131165834.
     */
    public static final int social_group_dismiss_alert = 2131165828;

    public static final int social_group_follow_alert = 2131165829;

    public static final int social_group_unfollow_alert = 2131165830;

    public static final int social_group_leave_alert = 2131165831;

    public static final int chat_group_leave_alert = 2131165832;

    public static final int group_creator_name_sq = 2131165834;

    public static final int group_name_info_sq = 2131165833;

    /**
     * group_related_members and group_related_applys are 2131165760 and 2131165761, with
     * group_create_successful, group_create_error_10303 and activity_related_members at 2131165757
     * to 2131165759 below them; group_create_title is lower, at 2131165741.
     */
    public static final int group_related_members = 2131165760;
    public static final int group_create_title = 2131165741;
    public static final int group_create_successful = 2131165757;
    public static final int group_related_applys = 2131165761;
    public static final int group_create_error_10303 = 2131165758;

    public static final int squre_not_empty = 2131166018;

    /**
     * social_group_join1, 2131165808, is far from social_group_join at 2131165979; the ten ids
     * from social_group_refuse to social_group_school_title fill 2131165972 to 2131165981, with
     * unfollow declared before follow though one higher.
     */
    public static final int social_group_join1 = 2131165808;
    public static final int social_group_unfollow = 2131165975;
    public static final int social_group_follow = 2131165974;
    public static final int social_group_refuse = 2131165972;
    public static final int social_group_refuse_reason = 2131165973;
    public static final int social_group_approve = 2131165976;
    public static final int social_group_kickout = 2131165977;
    public static final int social_group_invite = 2131165978;
    public static final int social_group_join = 2131165979;
    public static final int social_group_request = 2131165980;
    public static final int social_group_school_title = 2131165981;
    /**
     * The two moment_notification ids take 2131166177 and 2131166178, inside the run of
     * notification ids that starts at system_notification, 2131166151.
     */
    public static final int moment_notification_parise = 2131166177;
    public static final int moment_notification_comment = 2131166178;
    public static final int group_related_negated_dialog_title = 2131165769;
    public static final int group_related_negated_dialog_message = 2131165770;
    public static final int group_related_negated_hint = 2131165771;

    /**
     * system_notification and the activity, school, social_group, moment and comment notification
     * ids fill 2131166151 to 2131166181 without a gap; here activity_notification_approve,
     * 2131166158, is declared after activity_notification_refuse, 2131166159.
     */
    public static final int activity_notification_new = 2131166152;
    public static final int activity_notification_request = 2131166153;
    public static final int activity_notification_invite_sponsor = 2131166154;
    public static final int activity_notification_invite = 2131166155;
    public static final int activity_notification_invite_ohter = 2131166156;
    public static final int activity_notification_kickout = 2131166157;
    public static final int activity_notification_refuse = 2131166159;
    public static final int activity_notification_approve = 2131166158;
    public static final int activity_notification_leave = 2131166160;
    public static final int activity_notification_join = 2131166161;
    public static final int activity_notification_canceld = 2131166162;
    public static final int activity_notification_close_responsor = 2131166163;
    public static final int activity_notification_closed_message = 2131166164;
    public static final int activity_notification_close_approved_message = 2131166165;
    public static final int activity_notification_close_refused_message = 2131166166;
    /**
     * The group_related action ids fill 2131165762 to 2131165768: the three title ids first, then
     * remove, confirm, negative and negated, with negated declared before negative though one
     * higher.
     */
    public static final int group_related_remove = 2131165765;
    public static final int group_related_confirm = 2131165766;
    public static final int group_related_negated = 2131165768;
    public static final int group_related_negative = 2131165767;
    public static final int group_related_joingroup_title = 2131165762;
    public static final int group_related_join_activity_title = 2131165763;
    public static final int group_related_likegroup_title = 2131165764;
    /**
     * The groups_info ids fill 2131165401 to 2131165411; groups_info_title_text, declared first,
     * is 2131165408, while groups_info_owner_text and groups_info_space_text, declared near the
     * end, are 2131165401 and 2131165405.
     */
    public static final int groups_info_title_text = 2131165408;
    public static final int groups_info_id_text = 2131165402;
    public static final int groups_info_name_text = 2131165403;
    public static final int groups_info_description_text = 2131165404;
    public static final int groups_info_members_text = 2131165406;
    public static final int groups_info_my_nickname_text = 2131165407;
    /**
     * With the groups_ ids declared near the end, the values from 2131165387 to 2131165400 are all
     * groups_ ids except 2131165397, which is group_create_description_too_long.
     */
    public static final int groups_search_hint_text = 2131165390;
    public static final int groups_create_name_text = 2131165394;
    public static final int groups_create_description_text = 2131165396;
    public static final int groups_create_name_hint_text = 2131165395;
    public static final int groups_create_description_hint_text = 2131165398;
    public static final int groups_create_button_text = 2131165399;

    /**
     * From groups_members_title to groups_seletion_my the ids rise by one from 2131165413 to
     * 2131165430 in declaration order, skipping only 2131165423, which is ge.
     */
    public static final int groups_members_title = 2131165413;
    public static final int groups_file_space_sortby_size_text = 2131165414;
    public static final int groups_file_space_sortby_name_text = 2131165415;
    public static final int groups_file_space_sortby_from_text = 2131165416;
    public static final int groups_join_success = 2131165417;
    public static final int groups_update_success = 2131165418;
    public static final int groups_update_name_empty = 2131165419;
    public static final int groups_modify_name_title = 2131165420;
    public static final int groups_modify_description_title = 2131165421;
    public static final int groups_modify_nickname_title = 2131165422;
    public static final int groups_need_add_friend_first = 2131165424;
    public static final int groups_nickname_cant_be_empty = 2131165425;
    public static final int groups_nickname_too_long = 2131165426;
    public static final int groups_input_content_cant_be_empty = 2131165427;
    public static final int groups_input_content_email_error = 2131165428;

    public static final int groups_dissmiss_group_confirmation = 2131165429;
    public static final int groups_seletion_my = 2131165430;

    public static final int contact_select_group1 = 2131166191;

    /**
     * contact_search_select_hint, 2131166197, is declared before contact_group_max_select and
     * contact_group_member_loading, which take 2131166194 and 2131166195.
     */
    public static final int contact_group_creating = 2131166192;
    public static final int contact_group_creating_fail = 2131166193;
    public static final int contact_search_select_hint = 2131166197;
    public static final int contact_group_max_select = 2131166194;
    public static final int contact_group_member_loading = 2131166195;

    public static final int group_record_title_sheque = 2131166139;
    public static final int group_record_title_activity = 2131166140;
    public static final int group_record_title_shanbi = 2131166141;

    /**
     * square_notify_info, 2131166029, is apart from the other ids here, which take 2131165991 to
     * 2131165995 with square_image_info, declared later, at 2131165993.
     */
    public static final int square_qikshine_hint = 2131165991;
    public static final int square_set_default = 2131165992;
    public static final int square_create_title = 2131165994;
    public static final int square_name_hint = 2131165995;
    public static final int square_image_info = 2131165993;
    public static final int square_notify_info = 2131166029;

    /**
     * square_description_empty and square_name_too_long, declared near the end, take 2131165998
     * and 2131165999; square_create_name_exist is declared before square_create_successful but is
     * one higher.
     */
    public static final int square_name_empty = 2131165997;
    public static final int square_description_too_short = 2131166000;
    public static final int square_no_image = 2131166001;
    public static final int square_create_name_exist = 2131166003;
    public static final int square_create_successful = 2131166002;

    /**
     * square_join_and_set_default_success, 2131166008, is declared before square_join_success,
     * 2131166007; the four joinNo ids then take 2131166009 to 2131166012 in order.
     */
    public static final int square_joinin = 2131166005;
    public static final int square_joinin_success = 2131166006;
    public static final int square_join_and_set_default_success = 2131166008;
    public static final int square_join_success = 2131166007;
    public static final int square_joinNo_empty = 2131166009;
    public static final int square_joinNo_not_exist = 2131166010;
    public static final int square_joinNo_expire = 2131166011;
    public static final int square_joinNo_exist = 2131166012;

    public static final int  have_not_square = 2131166014;

    /**
     * The square detail and alert ids fill 2131166019 to 2131166037 in scattered order, with
     * square_assign_coins_info and square_notify_info, declared elsewhere, taking 2131166028 and
     * 2131166029; the leave pair is lower than the dismiss pair though declared after it.
     */
    public static final int  squre_dismiss_alert_title = 2131166021;
    public static final int  squre_dismiss_alert = 2131166022;
    public static final int  squre_leave_alert_title = 2131166019;
    public static final int  squre_leave_alert = 2131166020;
    public static final int  square_default_info = 2131166030;
    public static final int  square_members = 2131166026;
    public static final int  square_name_info = 2131166024;
    public static final int  square_creator_name = 2131166025;
    public static final int  square_nikename_info = 2131166027;
    public static final int  square_detail_edit = 2131166032;
    public static final int  square_new_notify_info = 2131166031;
    public static final int  square_edit = 2131166037;
    public static final int  square_detail_Invite = 2131166033;
    public static final int  square_detail_dismiss = 2131166034;
    public static final int  square_detail_quit = 2131166035;
    public static final int  square_must_have_default = 2131166036;
    public static final int  square_detail_title = 2131166023;

    public static final int  square_isdefault_info = 2131166013;

    public static final int assign_coin_assign_search_text = 2131166067;
    /**
     * The five ssign_coin ids, listed under that spelling, take 2131166074 to 2131166078 in
     * declaration order and continue the assign_coin run, which ends at 2131166073 with
     * assign_coin_confirm_member_count.
     */
    public static final int ssign_coin_confirm_alert_message = 2131166074;
    public static final int ssign_coin_number_error = 2131166075;
    public static final int ssign_coin_clear_title = 2131166076;
    public static final int ssign_coin_clear_title_text = 2131166077;
    public static final int ssign_coin_clear_success = 2131166078;

    /**
     * The my_coins sub-title ids take 2131166083 to 2131166085, with in declared before all though
     * one higher; coins_unit, 2131166101, sits among the crowd_founding ids, and
     * my_school_item_default, 2131166038, among the square ids.
     */
    public static final int my_coins_in_sub_title = 2131166084;
    public static final int my_coins_all_sub_title = 2131166083;
    public static final int my_coins_out_sub_title = 2131166085;
    public static final int my_school_item_default = 2131166038;
    public static final int coins_unit = 2131166101;

    public static final int  exception_error_id = 2131166086;

    /**
     * get_assign_solution_fail is 2131166124, inside the crowd_founding run after
     * crowd_founding_password_error at 2131166123; the tip ids rise by one from 2131166087 to
     * 2131166094 over this group and the next.
     */
    public static final int get_assign_solution_fail = 2131166124;
    public static final int tip_have_not_comment = 2131166087;
    public static final int tip_have_not_favorite = 2131166088;
    public static final int tip_have_not_follower = 2131166089;
    public static final int tip_have_not_network = 2131166090;

    public static final int tip_get_photo_fail = 2131166091;
    public static final int tip_have_not_moment = 2131166092;
    public static final int tip_have_not_moment1 = 2131166093;
    public static final int tip_have_not_permissions_of_create_moment = 2131166094;

    // 学校邀请
    public static final int school_invite_expiration = 2131166054;
    public static final int school_invite_title = 2131166051;
    public static final int school_invite_message = 2131166056;
    public static final int school_invite_email = 2131166057;
    public static final int school_invite_wechat = 2131166058;
    public static final int school_invite_expiration_message = 2131166059;
    public static final int school_invite_error_40016 = 2131166060;

    //广场人员和身份管理页面
    public static final int school_list_title = 2131166041;
    public static final int school_list_member_owner = 2131166042;
    public static final int school_list_member_admin = 2131166043;
    public static final int school_list_member = 2131166044;
    public static final int school_list_member_manage = 2131166045;
    public static final int school_members_manage_cancel_admin = 2131166046;
    public static final int school_members_manage_setadmin = 2131166047;
    public static final int school_members_manage_setowner = 2131166048;
    public static final int school_members_manage_kickout = 2131166049;
    public static final int school_members_manage_cancel = 2131166050;
    public static final int set_square_admin_confirm_title = 2131166040;


    /**
     * assign_coin_history_title holds the lowest assign_coin value, 2131166061; with
     * have_no_assign_coins at 2131166068, the assign_coin ids fill 2131166061 to 2131166073.
     */
    public static final int assign_coin_title = 2131166062;
    public static final int assign_coin_history_title = 2131166061;
    public static final int assign_coin_assign_text = 2131166065;
    public static final int assign_coin_clear_text = 2131166066;
    public static final int assign_coin_next = 2131166064;                          // 下一步按钮
    public static final int assign_coin_confirm_title = 2131166063;
    public static final int assign_coin_confirm_total = 2131166072;
    public static final int assign_coin_confirm_member_count = 2131166073;
    public static final int assign_coin_assign_by = 2131166069;             // 分配方式
    public static final int assign_coin_assign_remark = 2131166070;     // 备注
    public static final int assign_coin_confirm = 2131166071;    //确认按钮

    //群活动界面
    public static final int group_activity_detail_activity_title = 2131165849;
    public static final int group_activity_detail_activity_join_title = 2131165855;
    public static final int group_activity_detail_activity_join_btn = 2131165865;             //报名btn

    public static final int group_activity_detail_activity_join_limit_num = 2131165856;     //限定人数
    public static final int group_activity_detail_activity_join_no_limit = 2131165857;       //不限报名人数
    public static final int group_activity_detail_activity_cost_title = 2131165858;         //费用----
    /**
     * Each cost_typeN is cost_title plus N: cost_title is 2131165858, so cost_type1 is 2131165859
     * and cost_type4 is 2131165862.
     */
    public static final int group_activity_detail_activity_cost_type1 = 2131165859;
    public static final int group_activity_detail_activity_cost_type2 = 2131165860;
    public static final int group_activity_detail_activity_cost_type3 = 2131165861;
    public static final int group_activity_detail_activity_cost_type4 = 2131165862;
    public static final int group_activity_detail_activity_audit_title = 2131165863;        //审核----
    public static final int group_activity_detail_activity_sponsor_title = 2131165864;    //发起人----
    /**
     * The detail button ids take 2131165865 to 2131165869 in the value order join, exit, edit,
     * close, cancel; group_activity_closing_btn, declared here, is 2131165882.
     */
    public static final int group_activity_detail_activity_close_btn = 2131165868;
    public static final int group_activity_closing_btn = 2131165882;
    public static final int group_activity_detail_activity_cancel_btn = 2131165869;
    public static final int group_activity_detail_activity_exit_btn = 2131165866;
    public static final int group_activity_detail_activity_edit_btn = 2131165867;
    public static final int group_activity_detail_join_wait_audit = 2131165870;

    /**
     * join_success and leave_success take 2131165871 and 2131165872 after join_wait_audit at
     * 2131165870; cancel_title, 2131165873, is declared after the two leave ids it precedes in
     * value.
     */
    public static final int group_activity_detail_join_success = 2131165871;
    public static final int group_activity_detail_leave_success = 2131165872;
    public static final int group_activity_detail_leave_title = 2131165874;
    public static final int group_activity_detail_leave_message = 2131165875;
    public static final int group_activity_detail_cancel_title = 2131165873;
    public static final int group_activity_detail_cancel_message = 2131165876;
    public static final int group_activity_detail_cancel_hint = 2131165877;
    public static final int group_activity_detail_cancel_fail = 2131165878;

    /**
     * close_responsor_title, close_responsor_hint and close_fail take 2131165879 to 2131165881,
     * and close_responsor_message is 2131165883, after group_activity_closing_btn at 2131165882.
     */
    public static final int group_activity_detail_close_responsor_title = 2131165879;
    public static final int group_activity_detail_close_responsor_hint = 2131165880;
    public static final int group_activity_detail_close_fail = 2131165881;
    public static final int group_activity_detail_close_responsor_message = 2131165883;
    public static final int group_activity_list_activity_title = 2131165841;
    public static final int group_activity_list_activity_creator = 2131165842;
    public static final int group_activity_list_activity_number = 2131165843;
    public static final int group_activity_list_activity_fulltitle = 2131165844;

    /**
     * In each pair the canceled id is one below the stopped id, 2131165845 and 2131165846 for add,
     * 2131165847 and 2131165848 for refuse, although the stopped id is declared first.
     */
    public static final int group_activity_has_stopped_add = 2131165846;
    public static final int group_activity_has_canceled_add = 2131165845;
    public static final int group_activity_has_stopped_refuse = 2131165848;
    public static final int group_activity_has_canceled_refuse = 2131165847;

    /**
     * group_activity_sgm, 2131165896, is declared before group_moment_sgm, 2131165895; the three
     * social ids take 2131165891 to 2131165893, and empty_hot_social_group near the end is
     * 2131165894.
     */
    public static final int group_activity_sgm = 2131165896;
    public static final int group_moment_sgm = 2131165895;
    public static final int social_all = 2131165891;
    public static final int social_same_school= 2131165892;
    public static final int social_other_school = 2131165893;
    public static final int my_social_group_join = 2131165970;
    public static final int my_social_group_like = 2131165971;

    /**
     * With the ones declared near the end, the create_activity check ids fill 2131165927 to
     * 2131165943: title_empty and position_empty come first, and cost_empty, 2131165934, sits
     * between members_empty and description_empty.
     */
    public static final int create_activity_enroll_start_empty = 2131165929;
    public static final int create_activity_enroll_end_empty = 2131165930;

    public static final int create_activity_start_empty = 2131165931;
    public static final int create_activity_end_empty = 2131165932;
    public static final int create_activity_members_empty = 2131165933;
    public static final int create_activity_description_empty = 2131165935;
    public static final int create_activity_enroll_time_error = 2131165936;
    public static final int create_activity_time_error = 2131165937;
    public static final int create_activity_enroll_far_than_start_time = 2131165938;
    public static final int create_activity_sponsor = 2131165941;
    public static final int select_only_one_sponsor = 2131165942;
    public static final int select_other_sponsor = 2131165943;

    public static final int create_activity_name_too_long = 2131165939;
    public static final int comment_title = 2131165670;

    public static final int file_is_in_use = 2131165608;
    public static final int app_exit_by_exception = 2131165615;
    public static final int app_exit_info = 2131165617;


    /**
     * With comment_title and send_max_image_size, these fill 2131165670 to 2131165679: send
     * 2131165671, take_photo 2131165672, open_album 2131165673, tip_open_image_fail 2131165674,
     * with send_to_personal one below send_to_group.
     */
    public static final int send_to_group = 2131165676;
    public static final int send_to_personal = 2131165675;
    public static final int take_photo = 2131165672;
    public static final int send = 2131165671;
    public static final int open_album = 2131165673;
    public static final int tip_open_image_fail = 2131165674;
    public static final int no_sender_select = 2131165678;
    public static final int image_upload_failed = 2131165679;
    /**
     * wifi_description, 2131165687, fills the gap between wifi_none and wifi_disconnect;
     * eixt_hotspot_info, 2131165703, comes just before the two file_shared titles at 2131165704
     * and 2131165705.
     */
    public static final int wifi_description = 2131165687;
    public static final int eixt_hotspot_info = 2131165703;


    public static final int hotspot_file_shared_title = 2131165704;
    public static final int nearby_file_shared_title = 2131165705;

    public static final int zxyh_user_count = 2131165588;
    public static final int zxyh_user_date = 2131165587;
    public static final int zxyh_user_nickname = 2131165586;
    public static final int zxyh_user_id = 2131165585;

    /**
     * accountid is 2131165294, between signup_success and password; active, 2131165554, is the
     * first of four ids, with audio, shake and auto_recieve, that run to 2131165557.
     */
    public static final int accountid = 2131165294;
    public static final int active = 2131165554;
    public static final int activity_edit = 2131165889;
    public static final int activity_evidence_member_text = 2131165886;
    /**
     * These three extend the activity_notification run above, which stops at 2131166166:
     * crowd_funding 2131166167, distribute 2131166168, assign 2131166169; the parise and comment
     * pair sits later at 2131166179 and 2131166180.
     */
    public static final int activity_notification_assign = 2131166169;
    public static final int activity_notification_comment = 2131166180;
    public static final int activity_notification_crowd_funding = 2131166167;
    public static final int activity_notification_distribute = 2131166168;
    public static final int activity_notification_parise = 2131166179;
    public static final int addtongxue = 2131165282;
    public static final int assign_square_confirm_title = 2131166039;
    /**
     * The four attachments ids fill 2131165982 to 2131165985 in the value order open, play,
     * continue_download, cancel_download; attachments_pause, declared at the end, is 2131166205.
     */
    public static final int attachments_cancel_download = 2131165985;
    public static final int attachments_continue_download = 2131165984;
    public static final int attachments_open = 2131165982;
    public static final int attachments_play = 2131165983;
    public static final int audio = 2131165555;
    public static final int auto_recieve = 2131165557;
    /**
     * change_school_pop_title and change_school_same_with_current take 2131166198 and 2131166199,
     * just before change_fail at 2131166200.
     */
    public static final int change_school_pop_title = 2131166198;
    public static final int change_school_same_with_current = 2131166199;
    /**
     * Added after the first commit for strings the code shows: change_fail here, and
     * crowd_founding_distribute_error, join_fail and school_option_inremovedlist at their
     * alphabetical places below. They take 2131166200 to 2131166203, in that order.
     */
    public static final int change_fail = 2131166200;
    /**
     * comment_notification_reply, 2131166181, closes the notification run; comment_reply is
     * declared before comment_reply_format but is one higher, 2131165966 against 2131165965.
     */
    public static final int comment_notification_reply = 2131166181;
    public static final int comment_reply = 2131165966;
    public static final int comment_reply_format = 2131165965;
    public static final int community_action_title1 = 2131165732;
    /**
     * contact_select_title at 2131166189 and contact_search_hint at 2131166196 complete, with the
     * contact ids declared earlier, a run from 2131166189 to 2131166197.
     */
    public static final int contact_search_hint = 2131166196;
    public static final int contact_select_title = 2131166189;
    public static final int copyright_str = 2131165226;

    /**
     * By value these ids run title_hint 2131165898, position_hint 2131165899, enroll_start_time
     * 2131165900, enroll_end_time 2131165901, start_time 2131165902, end_time 2131165903,
     * members_count 2131165904, cost 2131165905, cost_edit 2131165906, range 2131165907,
     * description 2131165908; create_activity_cost_alert sits just below at 2131165897.
     */
    public static final int create_activity_cost = 2131165905;
    public static final int create_activity_cost_aa = 2131165918;
    public static final int create_activity_cost_alert = 2131165897;
    /**
     * The all_the_chips ids form two runs: the base, detail_info and info at 2131165919 to
     * 2131165921, and target, target_hint, target_text, target_unlimited, progress, finished and
     * canceled at 2131165944 to 2131165950.
     */
    public static final int create_activity_cost_all_the_chips = 2131165919;
    public static final int create_activity_cost_all_the_chips_canceled = 2131165950;
    public static final int create_activity_cost_all_the_chips_detail_info = 2131165920;
    public static final int create_activity_cost_all_the_chips_finished = 2131165949;
    public static final int create_activity_cost_all_the_chips_info = 2131165921;
    public static final int create_activity_cost_all_the_chips_progress = 2131165948;
    public static final int create_activity_cost_all_the_chips_target = 2131165944;
    public static final int create_activity_cost_all_the_chips_target_hint = 2131165945;
    public static final int create_activity_cost_all_the_chips_target_text = 2131165946;
    public static final int create_activity_cost_all_the_chips_target_unlimited = 2131165947;
    public static final int create_activity_cost_custom = 2131165922;
    public static final int create_activity_cost_custom_alert = 2131165923;
    public static final int create_activity_cost_edit = 2131165906;
    public static final int create_activity_cost_empty = 2131165934;
    /**
     * From member_no_limit at 2131165913 the ids rise by one through member_limit,
     * member_limit_alert, member_unit, cost_free, cost_aa, the all_the_chips trio, cost_custom,
     * cost_custom_alert, cost_range_alert and range_group, to range_public at 2131165926.
     */
    public static final int create_activity_cost_free = 2131165917;
    public static final int create_activity_cost_range_alert = 2131165924;
    public static final int create_activity_description = 2131165908;
    public static final int create_activity_end_time = 2131165903;
    public static final int create_activity_enroll_end_time = 2131165901;
    public static final int create_activity_enroll_start_time = 2131165900;
    /**
     * create_activity_fail and create_activity_success are 2131165909 and 2131165910, and
     * edit_activity_fail and edit_activity_success follow at 2131165911 and 2131165912.
     */
    public static final int create_activity_fail = 2131165909;
    public static final int create_activity_member_limit = 2131165914;
    public static final int create_activity_member_limit_alert = 2131165915;
    public static final int create_activity_member_no_limit = 2131165913;
    public static final int create_activity_member_unit = 2131165916;
    public static final int create_activity_members_count = 2131165904;
    public static final int create_activity_position_empty = 2131165928;
    public static final int create_activity_position_hint = 2131165899;
    public static final int create_activity_position_too_long = 2131165940;
    public static final int create_activity_range = 2131165907;
    public static final int create_activity_range_group = 2131165925;
    public static final int create_activity_range_public = 2131165926;
    public static final int create_activity_start_time = 2131165902;
    public static final int create_activity_success = 2131165910;
    public static final int create_activity_title_empty = 2131165927;
    public static final int create_activity_title_hint = 2131165898;
    public static final int create_moment_title = 2131165791;

    /**
     * The crowd_founding ids, with coins_unit, next_step and get_assign_solution_fail, fill
     * 2131166096 to 2131166138 without a gap; crowd_founding_distribute_error, at 2131166201, lies
     * outside that run, and activity_notification_crowd_funding is a different id.
     */
    public static final int crowd_founding_alert_hint = 2131166108;
    public static final int crowd_founding_alert_message = 2131166107;
    public static final int crowd_founding_alert_message1 = 2131166109;
    public static final int crowd_founding_alert_title = 2131166106;
    public static final int crowd_founding_btn = 2131166102;
    public static final int crowd_founding_close = 2131166121;
    public static final int crowd_founding_closed_btn = 2131166103;
    public static final int crowd_founding_detail_empty = 2131166122;
    public static final int crowd_founding_distribute = 2131166119;
    public static final int crowd_founding_distribute_coin_not_enough = 2131166135;
    public static final int crowd_founding_distribute_confirm_alert = 2131166133;
    public static final int crowd_founding_distribute_confirm_title = 2131166125;
    public static final int crowd_founding_distribute_empty_input = 2131166136;
    public static final int crowd_founding_distribute_error = 2131166201;
    public static final int crowd_founding_distribute_have_none = 2131166138;
    public static final int crowd_founding_distribute_have_rest = 2131166137;
    public static final int crowd_founding_distribute_note = 2131166126;
    public static final int crowd_founding_distribute_plan = 2131166120;
    public static final int crowd_founding_distribute_reimbursement = 2131166127;
    public static final int crowd_founding_distribute_rest = 2131166131;
    public static final int crowd_founding_distribute_success = 2131166134;
    public static final int crowd_founding_distribute_title = 2131166128;
    public static final int crowd_founding_distribute_total = 2131166130;
    public static final int crowd_founding_distribute_total_people = 2131166132;
    /**
     * The input check ids fill 2131166110 to 2131166114 in the value order input_error,
     * input_more, input_more_than_target, input_less_than_zero, input_empty, declared here in a
     * different order.
     */
    public static final int crowd_founding_input_empty = 2131166114;
    public static final int crowd_founding_input_error = 2131166110;
    public static final int crowd_founding_input_less_than_zero = 2131166113;
    public static final int crowd_founding_input_more = 2131166111;
    public static final int crowd_founding_input_more_than_target = 2131166112;
    public static final int crowd_founding_password_error = 2131166123;
    /**
     * The four pay_alert ids fill 2131166115 to 2131166118 and are declared from highest to
     * lowest.
     */
    public static final int crowd_founding_pay_alert_empty = 2131166118;
    public static final int crowd_founding_pay_alert_hint = 2131166117;
    public static final int crowd_founding_pay_alert_message = 2131166116;
    public static final int crowd_founding_pay_alert_title = 2131166115;
    public static final int crowd_founding_people_count = 2131166104;
    public static final int crowd_founding_people_get_count = 2131166105;
    /**
     * crowd_founding_target_coins, total_coins, your_coins and your_get_coins take 2131166097 to
     * 2131166100, right after crowd_founding_title at 2131166096, which itself follows
     * tag_key_tabheader_item_position at 2131166095.
     */
    public static final int crowd_founding_target_coins = 2131166097;
    public static final int crowd_founding_title = 2131166096;
    public static final int crowd_founding_total_coins = 2131166098;
    public static final int crowd_founding_your_coins = 2131166099;
    public static final int crowd_founding_your_get_coins = 2131166100;

    public static final int download_size_units = 2131165613;
    public static final int edit_activity_fail = 2131165911;
    public static final int edit_activity_success = 2131165912;
    public static final int empty_hot_social_group = 2131165894;
    /**
     * fail_load_file, 2131165255, is one below fail_loading at 2131165256; the two names differ by
     * one word, so each must be picked by its exact field.
     */
    public static final int fail_load_file = 2131165255;
    public static final int file_back = 2131165609;
    public static final int file_delete_confirm = 2131165605;
    /**
     * The five detail action ids fill 2131165850 to 2131165854 in the value order join, start,
     * joininto, dismiss, quit.
     */
    public static final int group_activity_detail_activity_dismiss = 2131165853;
    public static final int group_activity_detail_activity_join = 2131165850;
    public static final int group_activity_detail_activity_joininto = 2131165852;
    public static final int group_activity_detail_activity_quit = 2131165854;
    public static final int group_activity_detail_activity_start = 2131165851;
    public static final int group_activity_evidence_activity_nocost_title = 2131165884;
    public static final int group_activity_evidence_activity_title = 2131165885;
    /**
     * group_create_description_too_long, 2131165397, is a different id from
     * group_description_too_long, 2131165756; the names differ only by create.
     */
    public static final int group_create_description_too_long = 2131165397;
    public static final int group_search_hint = 2131165777;
    /**
     * The groups_ ids declared here all lie between 2131165387 and 2131165412, filling slots
     * around the groups_create and groups_info ids declared earlier.
     */
    public static final int groups_back_btn_text = 2131165392;
    public static final int groups_begin_chatting = 2131165412;
    public static final int groups_create = 2131165393;
    public static final int groups_create_title = 2131165391;
    public static final int groups_info_dismiss_button_text = 2131165411;
    public static final int groups_info_exit_button_text = 2131165409;
    public static final int groups_info_join_button_text = 2131165410;
    public static final int groups_info_owner_text = 2131165401;
    public static final int groups_info_space_text = 2131165405;
    public static final int groups_left_btn_text = 2131165389;
    public static final int groups_search_title = 2131165400;
    public static final int groups_title = 2131165388;
    public static final int groups_title1 = 2131165387;
    public static final int guangchang = 2131165263;
    /**
     * have_no_assign_coins, 2131166068, sits inside the assign_coin run, between
     * assign_coin_assign_search_text and assign_coin_assign_by.
     */
    public static final int have_no_assign_coins = 2131166068;
    public static final int hotspot_user_offline = 2131165480;
    public static final int input_square_ID_hint = 2131166004;
    public static final int join_fail = 2131166202;
    /**
     * logon_server and logon_server_error are far apart, 2131165296 and 2131166187;
     * logon_server_error completes the run of logon ids from 2131166182 to 2131166187.
     */
    public static final int logon_server = 2131165296;
    public static final int logon_server_error = 2131166187;
    public static final int me_file = 2131165529;
    public static final int me_group = 2131165528;

    /**
     * The six rank ids fill 2131166142 to 2131166147 in the value order all, running, ending, end,
     * canceled, cancel, so cancel is declared second but is the highest.
     */
    public static final int menu_item_activitys_ranks_all = 2131166142;
    public static final int menu_item_activitys_ranks_cancel = 2131166147;
    public static final int menu_item_activitys_ranks_canceled = 2131166146;
    public static final int menu_item_activitys_ranks_end = 2131166145;
    public static final int menu_item_activitys_ranks_ending = 2131166144;
    public static final int menu_item_activitys_ranks_running = 2131166143;

    /**
     * message_comment_title, message_forward_empty, message_copy, message_forward and
     * message_download take 2131165577 to 2131165581 in that value order; message_voicecall then
     * takes 2131165582.
     */
    public static final int message_comment_title = 2131165577;
    public static final int message_copy = 2131165579;
    public static final int message_download = 2131165581;
    public static final int message_file_not_exist = 2131165483;
    public static final int message_forward_empty = 2131165578;
    public static final int message_groupowner_dismiss_group = 2131165583;
    public static final int message_leave_group = 2131165584;
    public static final int message_moment = 2131165485;
    public static final int message_moment_author = 2131165487;
    /**
     * message_notification, 2131165512, sits among the me_ ids, one above me_about_cyvitec, not
     * with the message notification ids from 2131165470 to 2131165476.
     */
    public static final int message_notification = 2131165512;
    /**
     * The seven message_option ids fill 2131165589 to 2131165595 in the value order image, camera,
     * file, sdcard, listening, speaking, voicecall.
     */
    public static final int message_option_camera = 2131165590;
    public static final int message_option_file = 2131165591;
    public static final int message_option_image = 2131165589;
    public static final int message_option_listening = 2131165593;
    public static final int message_option_sdcard = 2131165592;
    public static final int message_option_speaking = 2131165594;
    public static final int message_option_voicecall = 2131165595;
    public static final int message_receipt_format = 2131166188;
    public static final int message_send_fail = 2131165569;
    public static final int message_text_length_limit = 2131165596;
    public static final int message_type_add_friend = 2131165575;
    public static final int message_type_file = 2131165573;
    public static final int message_type_image = 2131165571;
    public static final int message_type_note = 2131165572;
    public static final int message_type_voicecall = 2131165576;
    public static final int message_voicecall = 2131165582;

    public static final int moment_listitem_resend = 2131165773;
    public static final int moment_sending = 2131165340;
    /**
     * The four my_coins ids here fill 2131166079 to 2131166082 in the value order all, in, out,
     * coin; the three sub-titles follow at 2131166083 to 2131166085.
     */
    public static final int my_coins_all_title = 2131166079;
    public static final int my_coins_coin = 2131166082;
    public static final int my_coins_in_title = 2131166080;
    public static final int my_coins_out_title = 2131166081;
    public static final int nearby_system_calling_title = 2131165382;
    public static final int nearby_system_calling_warning = 2131165383;
    public static final int next_step = 2131166129;
    public static final int popular_shequn = 2131165736;
    public static final int school_invite_code = 2131166052;
    public static final int school_invite_code_generated = 2131166053;
    public static final int school_invite_method_info = 2131166055;
    /**
     * school_notification_transfer, 2131166170, is one below school_notification_set_admin,
     * 2131166171, though declared after it; both lie in the notification run.
     */
    public static final int school_notification_set_admin = 2131166171;
    public static final int school_notification_transfer = 2131166170;
    public static final int school_option_inremovedlist = 2131166203;
    /**
     * The three search_type ids fill 2131166148 to 2131166150 in the value order activity,
     * socialgroup, error, so search_type_error is declared before search_type_socialgroup though
     * one higher.
     */
    public static final int search_type_activity = 2131166148;
    public static final int search_type_error = 2131166150;
    public static final int search_type_socialgroup = 2131166149;
    public static final int shake = 2131165556;

    /**
     * social_group_add, 2131165812, lies between social_group_join_chat and
     * social_group_member_text; the five social_group_notification ids fill 2131166172 to
     * 2131166176, parise lowest and refused highest.
     */
    public static final int social_group_add = 2131165812;
    public static final int social_group_notification_approved = 2131166175;
    public static final int social_group_notification_comment = 2131166173;
    public static final int social_group_notification_join_reuqest = 2131166174;
    public static final int social_group_notification_parise = 2131166172;
    public static final int social_group_notification_refused = 2131166176;

    public static final int square_assign_coins_info = 2131166028;
    public static final int square_description_empty = 2131165998;
    public static final int square_description_hint = 2131165996;
    public static final int square_name_too_long = 2131165999;
    /**
     * submit, 2131165239, fills the gap between cancel and confirm among the button ids near the
     * top.
     */
    public static final int submit = 2131165239;
    /**
     * system_notification, 2131166151, opens the notification run that ends at
     * comment_notification_reply, 2131166181, and follows search_type_error at 2131166150.
     */
    public static final int system_notification = 2131166151;
    /**
     * tag_key_tabheader_item_position and tag_txemojitextview_comment are ids like the rest,
     * 2131166095 and 2131165969; the second sits between tip_create_coment_max at 2131165968 and
     * my_social_group_join at 2131165970.
     */
    public static final int tag_key_tabheader_item_position = 2131166095;
    public static final int tag_txemojitextview_comment = 2131165969;
    /**
     * tip_get_comments_nomore, tip_create_coment_null and tip_create_coment_max take 2131165964,
     * 2131165967 and 2131165968, with the comment_reply pair at 2131165965 and 2131165966 between.
     */
    public static final int tip_create_coment_max = 2131165968;
    public static final int tip_create_coment_null = 2131165967;
    public static final int tip_delete_moment_fail = 2131165890;
    public static final int tip_get_comments_nomore = 2131165964;
    /**
     * The unknown ids take 2131165233 to 2131165235 in the value order artist, album, genre, just
     * above share_wechat at 2131165232 and below common_group_name at 2131165236.
     */
    public static final int unknown_album = 2131165234;
    public static final int unknown_artist = 2131165233;
    public static final int unknown_genre = 2131165235;
    public static final int user_not_friend_or_offline = 2131165597;

    /**
     * The calling_status and called_status ids fill 2131165715 to 2131165721 in the value order
     * calling connected, calling cancelled, called cancelled, calling rejected, called rejected,
     * calling noreply, calling finished; voicecall_busying is 2131165723.
     */
    public static final int voicecall_busying = 2131165723;
    public static final int voicecall_called_status_cancelled = 2131165717;
    public static final int voicecall_called_status_rejected = 2131165719;
    public static final int voicecall_calling = 2131165710;
    public static final int voicecall_calling_status_cancelled = 2131165716;
    public static final int voicecall_calling_status_connected = 2131165715;
    public static final int voicecall_calling_status_finished = 2131165721;
    public static final int voicecall_calling_status_noreply = 2131165720;
    public static final int voicecall_calling_status_rejected = 2131165718;
    /**
     * The hotspot description pair, 2131165708 and 2131165709, sits between voicecall_description2
     * at 2131165707 and voicecall_calling at 2131165710.
     */
    public static final int voicecall_hotspot_description1 = 2131165708;
    public static final int voicecall_hotspot_description2 = 2131165709;

    // Labels of the file viewer, media controller and voice call screens.
    public static final int file_preview_not_support = 2131166204;
    /**
     * These four rise by one from 2131166204 to 2131166207, after school_option_inremovedlist at
     * 2131166203; voicecall_mute is the largest value in the class, 16317440 below
     * Integer.MAX_VALUE of 2147483647, so every literal here fits an int.
     */
    public static final int attachments_pause = 2131166205;
    public static final int voicecall_answer = 2131166206;
    public static final int voicecall_mute = 2131166207;

}
