package com.share.library;

public final class R {

    public static final class anim {
        public static final int custom_item_anim = 2131034126;
        public static final int layout_animation = 2131034134;
        public static final int umeng_socialize_fade_in = 2131034149;
        public static final int umeng_socialize_fade_out = 2131034150;
        public static final int umeng_socialize_shareboard_animation_in = 2131034151;
        public static final int umeng_socialize_shareboard_animation_out = 2131034152;
        public static final int umeng_socialize_slide_in_from_bottom = 2131034153;
        public static final int umeng_socialize_slide_out_from_bottom = 2131034154;
    }

    public static final class color {
        public static final int color_545556 = 2131623996;
        public static final int umeng_socialize_color_group = 2131624167;
        public static final int umeng_socialize_comments_bg = 2131624168;
        public static final int umeng_socialize_divider = 2131624169;
        public static final int umeng_socialize_edit_bg = 2131624170;
        public static final int umeng_socialize_grid_divider_line = 2131624171;
        public static final int umeng_socialize_list_item_bgcolor = 2131624172;
        public static final int umeng_socialize_list_item_textcolor = 2131624173;
        public static final int umeng_socialize_text_friends_list = 2131624174;
        public static final int umeng_socialize_text_share_content = 2131624175;
        public static final int umeng_socialize_text_time = 2131624176;
        public static final int umeng_socialize_text_title = 2131624177;
        public static final int umeng_socialize_text_ucenter = 2131624178;
        public static final int umeng_socialize_ucenter_bg = 2131624179;
    }

    public static final class dimen {
        public static final int alphabet_size = 2131361907;
        public static final int umeng_socialize_pad_window_height = 2131362023;
        public static final int umeng_socialize_pad_window_width = 2131362024;

        static {
            shareboard_height = 2131362019;
        }

        public final static int shareboard_height;
    }

    public static final class drawable {
        public static final int divider = 2130837611;
        public static final int umeng_qq = 2130837890;
        public static final int umeng_qzone = 2130837891;
        public static final int umeng_socialize_action_back = 2130837892;
        public static final int umeng_socialize_action_back_normal = 2130837893;
        public static final int umeng_socialize_action_back_selected = 2130837894;
        public static final int umeng_socialize_at_button = 2130837895;
        public static final int umeng_socialize_at_normal = 2130837896;
        public static final int umeng_socialize_at_selected = 2130837897;
        public static final int umeng_socialize_bind_bg = 2130837898;
        public static final int umeng_socialize_button_blue = 2130837899;
        public static final int umeng_socialize_button_grey = 2130837900;
        public static final int umeng_socialize_button_grey_blue = 2130837901;
        public static final int umeng_socialize_button_login = 2130837902;
        public static final int umeng_socialize_button_login_normal = 2130837903;
        public static final int umeng_socialize_button_login_pressed = 2130837904;
        public static final int umeng_socialize_button_red = 2130837905;
        public static final int umeng_socialize_button_red_blue = 2130837906;
        public static final int umeng_socialize_button_white = 2130837907;
        public static final int umeng_socialize_button_white_blue = 2130837908;
        public static final int umeng_socialize_default_avatar = 2130837909;
        public static final int umeng_socialize_fetch_image = 2130837910;
        public static final int umeng_socialize_follow_check = 2130837911;
        public static final int umeng_socialize_follow_off = 2130837912;
        public static final int umeng_socialize_follow_on = 2130837913;
        public static final int umeng_socialize_light_bar_bg = 2130837914;
        public static final int umeng_socialize_light_bar_bg_pad = 2130837915;
        public static final int umeng_socialize_location_ic = 2130837916;
        public static final int umeng_socialize_location_off = 2130837917;
        public static final int umeng_socialize_location_on = 2130837918;
        public static final int umeng_socialize_nav_bar_bg = 2130837919;
        public static final int umeng_socialize_nav_bar_bg_pad = 2130837920;
        public static final int umeng_socialize_oauth_check = 2130837921;
        public static final int umeng_socialize_oauth_check_off = 2130837922;
        public static final int umeng_socialize_oauth_check_on = 2130837923;
        public static final int umeng_socialize_qq_off = 2130837924;
        public static final int umeng_socialize_qq_on = 2130837925;
        public static final int umeng_socialize_qzone_off = 2130837926;
        public static final int umeng_socialize_qzone_on = 2130837927;
        public static final int umeng_socialize_refersh = 2130837928;
        public static final int umeng_socialize_search_icon = 2130837929;
        public static final int umeng_socialize_shape_solid_black = 2130837930;
        public static final int umeng_socialize_shape_solid_grey = 2130837931;
        public static final int umeng_socialize_share_music = 2130837932;
        public static final int umeng_socialize_share_pic = 2130837933;
        public static final int umeng_socialize_share_to_button = 2130837934;
        public static final int umeng_socialize_share_transparent_corner = 2130837935;
        public static final int umeng_socialize_share_video = 2130837936;
        public static final int umeng_socialize_shareboard_item_background = 2130837937;
        public static final int umeng_socialize_sidebar_normal = 2130837938;
        public static final int umeng_socialize_sidebar_selected = 2130837939;
        public static final int umeng_socialize_sidebar_selector = 2130837940;
        public static final int umeng_socialize_sina_off = 2130837941;
        public static final int umeng_socialize_sina_on = 2130837942;
        public static final int umeng_socialize_title_back_bt = 2130837943;
        public static final int umeng_socialize_title_back_bt_normal = 2130837944;
        public static final int umeng_socialize_title_back_bt_selected = 2130837945;
        public static final int umeng_socialize_title_right_bt = 2130837946;
        public static final int umeng_socialize_title_right_bt_normal = 2130837947;
        public static final int umeng_socialize_title_right_bt_selected = 2130837948;
        public static final int umeng_socialize_title_tab_button_left = 2130837949;
        public static final int umeng_socialize_title_tab_button_right = 2130837950;
        public static final int umeng_socialize_title_tab_left_normal = 2130837951;
        public static final int umeng_socialize_title_tab_left_pressed = 2130837952;
        public static final int umeng_socialize_title_tab_right_normal = 2130837953;
        public static final int umeng_socialize_title_tab_right_pressed = 2130837954;
        public static final int umeng_socialize_wechat = 2130837955;
        public static final int umeng_socialize_wechat_gray = 2130837956;
        public static final int umeng_socialize_window_shadow_pad = 2130837957;
        public static final int umeng_socialize_wxcircle = 2130837958;
        public static final int umeng_socialize_wxcircle_gray = 2130837959;
        public static final int umeng_socialize_x_button = 2130837960;
        public static final int umeng_weixin = 2130837982;
        public static final int umeng_weixin_recycle = 2130837983;
    }

    public static final class id {
        public static final int cancle;
        public static final int divider_line = 2131689702;
        public static final int progress_bar_parent = 2131690053;
        public static final int qq;
        public static final int qzone;
        public static final int share_text = 2131689701;
        public static final int umeng_socialize_alert_body = 2131690030;
        public static final int umeng_socialize_alert_button = 2131690032;
        public static final int umeng_socialize_alert_footer = 2131690031;
        public static final int umeng_socialize_avatar_imv = 2131690015;
        public static final int umeng_socialize_bind_cancel = 2131690039;
        public static final int umeng_socialize_bind_douban = 2131690037;
        public static final int umeng_socialize_bind_no_tip = 2131690038;
        public static final int umeng_socialize_bind_qzone = 2131690033;
        public static final int umeng_socialize_bind_renren = 2131690036;
        public static final int umeng_socialize_bind_sina = 2131690035;
        public static final int umeng_socialize_bind_tel = 2131690034;
        public static final int umeng_socialize_first_area = 2131690042;
        public static final int umeng_socialize_first_area_title = 2131690041;
        public static final int umeng_socialize_follow = 2131690050;
        public static final int umeng_socialize_follow_check = 2131690051;
        public static final int umeng_socialize_follow_layout = 2131690057;
        public static final int umeng_socialize_full_alert_dialog_divider = 2131690048;
        public static final int umeng_socialize_full_alert_dialog_item_icon = 2131690045;
        public static final int umeng_socialize_full_alert_dialog_item_status = 2131690047;
        public static final int umeng_socialize_full_alert_dialog_item_text = 2131690046;
        public static final int umeng_socialize_list_fds = 2131690012;
        public static final int umeng_socialize_list_fds_root = 2131690014;
        public static final int umeng_socialize_list_progress = 2131690013;
        public static final int umeng_socialize_list_recently_fds_root = 2131690011;
        public static final int umeng_socialize_location_ic = 2131690059;
        public static final int umeng_socialize_location_progressbar = 2131690060;
        public static final int umeng_socialize_platforms_lv = 2131690019;
        public static final int umeng_socialize_platforms_lv_second = 2131690020;
        public static final int umeng_socialize_second_area = 2131690044;
        public static final int umeng_socialize_second_area_title = 2131690043;
        public static final int umeng_socialize_share_at = 2131690061;
        public static final int umeng_socialize_share_bottom_area = 2131690056;
        public static final int umeng_socialize_share_edittext = 2131690066;
        public static final int umeng_socialize_share_image = 2131690062;
        public static final int umeng_socialize_share_info = 2131690018;
        public static final int umeng_socialize_share_location = 2131690058;
        public static final int umeng_socialize_share_previewImg = 2131690063;
        public static final int umeng_socialize_share_previewImg_progressbar = 2131690065;
        public static final int umeng_socialize_share_previewImg_remove = 2131690064;
        public static final int umeng_socialize_share_root = 2131690054;
        public static final int umeng_socialize_share_titlebar = 2131690055;
        public static final int umeng_socialize_share_word_num = 2131690067;
        public static final int umeng_socialize_spinner_img = 2131690068;
        public static final int umeng_socialize_spinner_txt = 2131690069;
        public static final int umeng_socialize_switcher = 2131690010;
        public static final int umeng_socialize_text_view = 2131690016;
        public static final int umeng_socialize_tipinfo = 2131690029;
        public static final int umeng_socialize_title = 2131690017;
        public static final int umeng_socialize_title_bar_leftBt = 2131690070;
        public static final int umeng_socialize_title_bar_middleTv = 2131690071;
        public static final int umeng_socialize_title_bar_middle_tab = 2131690072;
        public static final int umeng_socialize_title_bar_rightBt = 2131690075;
        public static final int umeng_socialize_title_bar_rightBt_progress = 2131690076;
        public static final int umeng_socialize_title_middle_left = 2131690073;
        public static final int umeng_socialize_title_middle_right = 2131690074;
        public static final int umeng_socialize_titlebar = 2131690049;
        public static final int umeng_xp_ScrollView = 2131690040;
        public static final int webView = 2131690052;
        public static final int wechat;
        public static final int wechat_circle;


        static {
            wechat = 2131689703;
            wechat_circle = 2131689704;
            qq = 2131689626;
            cancle = 2131689706;
            qzone = 2131689705;
        }
    }

    public static final class layout {
        public static final int custom_board;
        public static final int umeng_bak_at_list = 2130968735;
        public static final int umeng_bak_at_list_item = 2130968736;
        public static final int umeng_bak_platform_selector_dialog = 2130968737;
        public static final int umeng_socialize_base_alert_dialog = 2130968739;
        public static final int umeng_socialize_base_alert_dialog_button = 2130968740;
        public static final int umeng_socialize_bind_select_dialog = 2130968741;
        public static final int umeng_socialize_failed_load_page = 2130968742;
        public static final int umeng_socialize_full_alert_dialog = 2130968743;
        public static final int umeng_socialize_full_alert_dialog_item = 2130968744;
        public static final int umeng_socialize_full_curtain = 2130968745;
        public static final int umeng_socialize_oauth_dialog = 2130968746;
        public static final int umeng_socialize_post_share = 2130968747;
        public static final int umeng_socialize_simple_spinner_item = 2130968748;
        public static final int umeng_socialize_titile_bar = 2130968749;

        static {
            custom_board = 2130968632;
        }
    }

    public static final class string {
        public static final int pull_to_refresh_pull_label = 2131230855;
        public static final int pull_to_refresh_refreshing_label = 2131230856;
        public static final int pull_to_refresh_release_label = 2131230857;
        public static final int pull_to_refresh_tap_label = 2131230858;
        public static final int qq_friends = 2131230860;
        public static final int qq_qzone = 2131230861;
        public static final int umeng_example_home_btn_plus = 2131230890;
        public static final int umeng_socialize_back = 2131230891;
        public static final int umeng_socialize_cancel_btn_str = 2131230892;
        public static final int umeng_socialize_comment = 2131230893;
        public static final int umeng_socialize_comment_detail = 2131230894;
        public static final int umeng_socialize_content_hint = 2131230895;
        public static final int umeng_socialize_friends = 2131230896;
        public static final int umeng_socialize_img_des = 2131230897;
        public static final int umeng_socialize_login = 2131230898;
        public static final int umeng_socialize_login_qq = 2131230899;
        public static final int umeng_socialize_mail = 2131230900;
        public static final int umeng_socialize_msg_hor = 2131230901;
        public static final int umeng_socialize_msg_min = 2131230902;
        public static final int umeng_socialize_msg_sec = 2131230903;
        public static final int umeng_socialize_near_At = 2131230904;
        public static final int umeng_socialize_network_break_alert = 2131230905;
        public static final int umeng_socialize_send = 2131230906;
        public static final int umeng_socialize_send_btn_str = 2131230907;
        public static final int umeng_socialize_share = 2131230908;
        public static final int umeng_socialize_share_content = 2131230909;
        public static final int umeng_socialize_sina = 2131230910;
        public static final int umeng_socialize_sms = 2131230911;
        public static final int umeng_socialize_text_add_custom_platform = 2131230912;
        public static final int umeng_socialize_text_alipay_key = 2131230913;
        public static final int umeng_socialize_text_authorize = 2131230914;
        public static final int umeng_socialize_text_choose_account = 2131230915;
        public static final int umeng_socialize_text_comment_hint = 2131230916;
        public static final int umeng_socialize_text_douban_key = 2131230917;
        public static final int umeng_socialize_text_evernote_key = 2131230918;
        public static final int umeng_socialize_text_facebook_key = 2131230919;
        public static final int umeng_socialize_text_flickr_key = 2131230920;
        public static final int umeng_socialize_text_foursquare_key = 2131230921;
        public static final int umeng_socialize_text_friend_list = 2131230922;
        public static final int umeng_socialize_text_googleplus_key = 2131230923;
        public static final int umeng_socialize_text_instagram_key = 2131230924;
        public static final int umeng_socialize_text_kakao_key = 2131230925;
        public static final int umeng_socialize_text_laiwangdynamic_key = 2131230926;
        public static final int umeng_socialize_text_line_key = 2131230927;
        public static final int umeng_socialize_text_linkedin_key = 2131230928;
        public static final int umeng_socialize_text_loading_message = 2131230929;
        public static final int umeng_socialize_text_login_fail = 2131230930;
        public static final int umeng_socialize_text_pinterest_key = 2131230931;
        public static final int umeng_socialize_text_pocket_key = 2131230932;
        public static final int umeng_socialize_text_qq_key = 2131230933;
        public static final int umeng_socialize_text_qq_zone_key = 2131230934;
        public static final int umeng_socialize_text_renren_key = 2131230935;
        public static final int umeng_socialize_text_sina_key = 2131230936;
        public static final int umeng_socialize_text_tencent_key = 2131230937;
        public static final int umeng_socialize_text_tencent_no_connection = 2131230938;
        public static final int umeng_socialize_text_tencent_no_install = 2131230939;
        public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131230940;
        public static final int umeng_socialize_text_tencent_version_no_match = 2131230941;
        public static final int umeng_socialize_text_tumblr_key = 2131230942;
        public static final int umeng_socialize_text_twitter_key = 2131230943;
        public static final int umeng_socialize_text_ucenter = 2131230944;
        public static final int umeng_socialize_text_unauthorize = 2131230945;
        public static final int umeng_socialize_text_visitor = 2131230946;
        public static final int umeng_socialize_text_waitting = 2131230947;
        public static final int umeng_socialize_text_waitting_message = 2131230948;
        public static final int umeng_socialize_text_waitting_qq = 2131230949;
        public static final int umeng_socialize_text_waitting_qzone = 2131230950;
        public static final int umeng_socialize_text_waitting_redirect = 2131230951;
        public static final int umeng_socialize_text_waitting_share = 2131230952;
        public static final int umeng_socialize_text_waitting_weixin = 2131230953;
        public static final int umeng_socialize_text_waitting_weixin_circle = 2131230954;
        public static final int umeng_socialize_text_waitting_yixin = 2131230955;
        public static final int umeng_socialize_text_waitting_yixin_circle = 2131230956;
        public static final int umeng_socialize_text_weixin_circle_key = 2131230957;
        public static final int umeng_socialize_text_weixin_key = 2131230958;
        public static final int umeng_socialize_text_whatsapp_key = 2131230959;
        public static final int umeng_socialize_text_ydnote_key = 2131230960;
        public static final int umeng_socialize_text_yixin_key = 2131230961;
        public static final int umeng_socialize_text_yixincircle_key = 2131230962;
        public static final int umeng_socialize_tip_blacklist = 2131230963;
        public static final int umeng_socialize_tip_loginfailed = 2131230964;
        public static final int umeng_socialize_ucenter_login_title_guide = 2131230965;
        public static final int umeng_socialize_ucenter_login_title_platform = 2131230966;
        public static final int weixin_circle = 2131230971;
        public static final int weixin_friends = 2131230972;
    }

    public static final class style {
        public static final int ACPLDialog = 2131427456;
        public static final int Theme_UMDefault = 2131427604;
        public static final int Theme_UMDialog = 2131427605;
        public static final int btn_platform = 2131427694;
        public static final int text = 2131427715;
        public static final int umeng_socialize_action_bar_item_im = 2131427719;
        public static final int umeng_socialize_action_bar_item_tv = 2131427720;
        public static final int umeng_socialize_action_bar_itemlayout = 2131427721;
        public static final int umeng_socialize_dialog_anim_fade = 2131427722;
        public static final int umeng_socialize_dialog_animations = 2131427723;
        public static final int umeng_socialize_divider = 2131427724;
        public static final int umeng_socialize_edit_padding = 2131427725;
        public static final int umeng_socialize_list_item = 2131427726;
        public static final int umeng_socialize_popup_dialog = 2131427727;
        public static final int umeng_socialize_popup_dialog_anim = 2131427728;
        public static final int umeng_socialize_shareboard_animation;

        static {
            umeng_socialize_shareboard_animation = 2131427729;
        }
    }
}
