package com.calvoNia;

public final class R {

    public static final class drawable {
        public static int ab58e6a002a7e = 2131099649;
        public static int about_credit = 2131099736;
        public static int about_credit_sel = 2131099737;
        public static int about_rank_text = 2131099738;
        public static int about_sel = 2131099739;
        public static int about_text0 = 2131099740;
        public static int about_text2 = 2131099741;
        public static int about_wechat = 2131099742;
        public static int about_wechat_sel = 2131099743;
        public static int all_back = 2131099747;
        public static int all_back_sel = 2131099748;
        public static int all_pass_rank_sel = 2131099749;
        public static int all_pass_wechar_sel = 2131099750;
        public static int allpass_back0 = 2131099751;
        public static int allpass_back1 = 2131099752;
        public static int allpass_rank = 2131099753;
        public static int allpass_rank_sel = 2131099754;
        public static int allpass_text0 = 2131099755;
        public static int allpass_text2 = 2131099756;
        public static int allpass_wechat = 2131099757;
        public static int allpass_wechat_sel = 2131099758;
        public static int background = 2131099759;
        public static int bar_add_coin_sel = 2131099760;
        public static int bar_back_sel = 2131099761;
        public static int base_title_off = 2131099762;
        public static int base_title_on = 2131099763;
        public static int bb = 2131099764;
        public static int bg4 = 2131099765;
        public static int bg5 = 2131099766;
        public static int bg8 = 2131099767;
        public static int bookstack_new = 2131099768;
        public static int butt99 = 2131099777;
        public static int button1 = 2131099778;
        public static int buytip_bg = 2131099779;
        public static int buytip_cancel = 2131099780;
        public static int buytip_cancel_sel = 2131099781;
        public static int buytip_ok = 2131099782;
        public static int buytip_ok_sel = 2131099783;
        public static int cc = 2131099784;
        public static int com_facebook_button_background = 2131099788;
        public static int com_facebook_button_icon = 2131099789;
        public static int com_facebook_button_like_background = 2131099790;
        public static int com_facebook_button_like_icon_selected = 2131099791;
        public static int com_facebook_button_login_silver_background = 2131099792;
        public static int com_facebook_button_send_background = 2131099793;
        public static int com_facebook_button_send_icon = 2131099794;
        public static int com_facebook_close = 2131099797;
        public static int com_facebook_tooltip_black_background = 2131099802;
        public static int com_facebook_tooltip_black_bottomnub = 2131099803;
        public static int com_facebook_tooltip_black_topnub = 2131099804;
        public static int com_facebook_tooltip_black_xout = 2131099805;
        public static int com_facebook_tooltip_blue_background = 2131099806;
        public static int com_facebook_tooltip_blue_bottomnub = 2131099807;
        public static int com_facebook_tooltip_blue_topnub = 2131099808;
        public static int com_facebook_tooltip_blue_xout = 2131099809;
        public static int credit_content = 2131099829;
        public static int d5267e3ceaadfa1ec773e88afee60263 = 2131099830;
        public static int delet_word_button_sel = 2131099831;
        public static int dialog_cancel_sel = 2131099832;
        public static int dialog_confirm_sel = 2131099833;
        public static int game_buy1 = 2131099834;
        public static int game_buy1_sel = 2131099835;
        public static int game_buy2 = 2131099836;
        public static int game_buy2_sel = 2131099837;
        public static int game_center = 2131099838;
        public static int game_coin = 2131099839;
        public static int game_coin_icon = 2131099840;
        public static int game_coin_sel = 2131099841;
        public static int game_disc = 2131099842;
        public static int game_disc_light = 2131099843;
        public static int game_level = 2131099844;
        public static int game_level_title = 2131099845;
        public static int game_line = 2131099846;
        public static int game_pin = 2131099847;
        public static int game_share = 2131099848;
        public static int game_share_sel = 2131099849;
        public static int game_start_sel = 2131099850;
        public static int game_title = 2131099851;
        public static int game_word0 = 2131099852;
        public static int game_word1 = 2131099853;
        public static int game_wordblank = 2131099854;
        public static int game_wx_text = 2131099855;
        public static int gold100 = 2131099856;
        public static int gold1000 = 2131099857;
        public static int gold500 = 2131099858;
        public static int hp_bar_remain = 2131099861;
        public static int ic_launcher = 2131099862;
        public static int ic_launcher_background = 2131099863;
        public static int ic_launcher_foreground = 2131099864;
        public static int icon = 2131099865;
        public static int images = 2131099866;
        public static int images1 = 2131099867;
        public static int index_about = 2131099868;
        public static int index_about_sel = 2131099869;
        public static int index_background = 2131099870;
        public static int index_between = 2131099871;
        public static int index_bottom_caitu = 2131099872;
        public static int index_bottom_caitu_sel = 2131099873;
        public static int index_btn = 2131099874;
        public static int index_btn_sel = 2131099875;
        public static int index_dash = 2131099876;
        public static int index_footer = 2131099877;
        public static int index_guess = 2131099878;
        public static int index_guess_sel = 2131099879;
        public static int index_medal = 2131099880;
        public static int index_pin = 2131099881;
        public static int index_rect = 2131099882;
        public static int index_start = 2131099883;
        public static int index_start_sel = 2131099884;
        public static int index_title = 2131099885;
        public static int item4_banner = 2131099886;
        public static int item_element = 2131099887;
        public static int item_title_bg = 2131099888;
        public static int level_title_sel = 2131099889;
        public static int messenger_bubble_large_blue = 2131099890;
        public static int messenger_bubble_large_white = 2131099891;
        public static int messenger_bubble_small_blue = 2131099892;
        public static int messenger_bubble_small_white = 2131099893;
        public static int messenger_button_blue_bg_round = 2131099894;
        public static int messenger_button_blue_bg_selector = 2131099895;
        public static int messenger_button_send_round_shadow = 2131099896;
        public static int messenger_button_white_bg_round = 2131099897;
        public static int messenger_button_white_bg_selector = 2131099898;
        public static int money = 2131099899;
        public static int pass_next = 2131099914;
        public static int pass_next_sel = 2131099915;
        public static int pass_next_sel_xml = 2131099916;
        public static int pass_share = 2131099917;
        public static int pass_share_sel = 2131099918;
        public static int pass_share_sel_xml = 2131099919;
        public static int pp = 2131099920;
        public static int share_button_sel = 2131099921;
        public static int splash_ht = 2131099922;
        public static int tip_word_button_sel = 2131099923;
        public static int word_btn_sel = 2131099926;

        private drawable() {
        }
    }

    public static final class id {
        public static int a = 2131165190;
        public static int action_settings = 2131165241;
        public static int bottom = 2131165257;
        public static int box_count = 2131165258;
        public static int btn_bar_add_coins = 2131165264;
        public static int btn_bar_back = 2131165265;
        public static int btn_delet_word = 2131165266;
        public static int btn_dialog_cancel = 2131165267;
        public static int btn_dialog_confirm = 2131165268;
        public static int btn_game_start = 2131165269;
        public static int btn_gridview_item = 2131165270;
        public static int btn_pass_next = 2131165271;
        public static int btn_share = 2131165272;
        public static int btn_share1 = 2131165273;
        public static int btn_tip_word = 2131165274;
        public static int button = 2131165275;
        public static int button1 = 2131165276;
        public static int button3 = 2131165277;
        public static int button4 = 2131165278;
        public static int button5 = 2131165279;
        public static int button6 = 2131165280;
        public static int button7 = 2131165281;
        public static int center = 2131165285;
        public static int com_facebook_body_frame = 2131165295;
        public static int com_facebook_button_xout = 2131165296;
        public static int com_facebook_fragment_container = 2131165298;
        public static int com_facebook_login_activity_progress_bar = 2131165299;
        public static int com_facebook_tooltip_bubble_view_bottom_pointer = 2131165303;
        public static int com_facebook_tooltip_bubble_view_text_body = 2131165304;
        public static int com_facebook_tooltip_bubble_view_top_pointer = 2131165305;
        public static int edittext = 2131165320;
        public static int frameLayout1 = 2131165329;
        public static int gridview = 2131165331;
        public static int imageView1 = 2131165341;
        public static int index_play = 2131165342;
        public static int index_play1 = 2131165343;
        public static int index_play2 = 2131165344;
        public static int index_play3 = 2131165345;
        public static int index_play4 = 2131165346;
        public static int inline = 2131165348;
        public static int large = 2131165351;
        public static int layout_bar_coin = 2131165353;
        public static int layout_disc = 2131165354;
        public static int layout_pass_event = 2131165355;
        public static int layout_word_sel = 2131165356;
        public static int left = 2131165357;
        public static int linearLayout1 = 2131165361;
        public static int listview = 2131165364;
        public static int mainactivity = 2131165365;
        public static int messenger_send_button = 2131165368;
        public static int normal = 2131165374;
        public static int ok1 = 2131165382;
        public static int open_graph = 2131165384;
        public static int page = 2131165386;
        public static int progressBar1 = 2131165390;
        public static int right = 2131165395;
        public static int small = 2131165417;
        public static int standard = 2131165425;
        public static int textView1 = 2131165448;
        public static int textView2 = 2131165449;
        public static int text_bar_coins = 2131165450;
        public static int text_delete_word = 2131165451;
        public static int text_dialog_message = 2131165452;
        public static int text_dialog_message1 = 2131165453;
        public static int text_dialog_message13 = 2131165454;
        public static int text_dialog_message14 = 2131165455;
        public static int text_dialog_message19 = 2131165456;
        public static int text_dialog_message20 = 2131165457;
        public static int text_level = 2131165458;
        public static int text_music_title = 2131165459;
        public static int text_pass_award_coin = 2131165460;
        public static int text_pass_level = 2131165461;
        public static int text_pass_song_name = 2131165462;
        public static int text_tip_word = 2131165463;
        public static int top = 2131165468;
        public static int unknown = 2131165472;
        public static int view_disc = 2131165475;
        public static int view_disc_bar = 2131165476;
        public static int webView1 = 2131165480;

        private id() {
        }
    }

    public static final class styleable {
        public static int com_facebook_like_view_auxiliary_view_position = 0x00000000;
        public static int com_facebook_like_view_com_facebook_auxiliary_view_position = 0x00000001;
        public static int com_facebook_like_view_com_facebook_foreground_color = 0x00000002;
        public static int com_facebook_like_view_com_facebook_horizontal_alignment = 0x00000003;
        public static int com_facebook_like_view_com_facebook_object_id = 0x00000004;
        public static int com_facebook_like_view_com_facebook_object_type = 0x00000005;
        public static int com_facebook_like_view_com_facebook_style = 0x00000006;
        public static int com_facebook_like_view_foreground_color = 0x00000007;
        public static int com_facebook_like_view_horizontal_alignment = 0x00000008;
        public static int com_facebook_like_view_object_id = 0x00000009;
        public static int com_facebook_like_view_object_type = 0x0000000a;
        public static int com_facebook_like_view_style = 0x0000000b;
        public static int[] com_facebook_like_view = {
                2130837556, 2130837607, 2130837609, 2130837610,
                2130837614, 2130837615, 2130837617, 2130837679,
                2130837686, 2130837788, 2130837789, 2130837832
        };
        public static int com_facebook_login_view_com_facebook_confirm_logout = 0x00000000;
        public static int com_facebook_login_view_com_facebook_login_text = 0x00000001;
        public static int com_facebook_login_view_com_facebook_logout_text = 0x00000002;
        public static int com_facebook_login_view_com_facebook_tooltip_mode = 0x00000003;
        public static int com_facebook_login_view_confirm_logout = 0x00000004;
        public static int com_facebook_login_view_login_text = 0x00000005;
        public static int com_facebook_login_view_logout_text = 0x00000006;
        public static int[] com_facebook_login_view = {
                2130837608, 2130837612, 2130837613, 2130837618,
                2130837620, 2130837775, 2130837778
        };
        public static int com_facebook_profile_picture_view_com_facebook_is_cropped = 0x00000000;
        public static int com_facebook_profile_picture_view_com_facebook_preset_size = 0x00000001;
        public static int com_facebook_profile_picture_view_is_cropped = 0x00000002;
        public static int com_facebook_profile_picture_view_preset_size = 0x00000003;
        public static int[] com_facebook_profile_picture_view = {
                2130837611, 2130837616, 2130837697, 2130837802
        };

        private styleable() {
        }
    }

    public static final class dimen {
        public static int layy447 = 2131037422;
        public static int layy448 = 2131037423;
        public static int layy449 = 2131037424;
        public static int layy45 = 2131037425;
        public static int layy450 = 2131037426;
        public static int layy451 = 2131037427;
        public static int layy452 = 2131037428;
        public static int layy453 = 2131037429;
        public static int layy454 = 2131037430;
        public static int layy455 = 2131037431;
        public static int layy456 = 2131037432;
        public static int layy457 = 2131037433;
        public static int layy458 = 2131037434;
        public static int layy459 = 2131037435;
        public static int layy46 = 2131037436;
        public static int layy460 = 2131037437;
        public static int layy461 = 2131037438;
        public static int layy462 = 2131037439;
        public static int layy463 = 2131037440;
        public static int layy464 = 2131037441;
        public static int layy465 = 2131037442;
        public static int layy466 = 2131037443;
        public static int layy467 = 2131037444;
        public static int layy468 = 2131037445;
        public static int layy469 = 2131037446;
        public static int layy47 = 2131037447;
        public static int layy470 = 2131037448;
        public static int layy471 = 2131037449;
        public static int layy472 = 2131037450;
        public static int layy473 = 2131037451;
        public static int layy474 = 2131037452;
        public static int layy475 = 2131037453;
        public static int layy476 = 2131037454;
        public static int layy477 = 2131037455;
        public static int layy478 = 2131037456;
        public static int layy479 = 2131037457;
        public static int layy48 = 2131037458;
        public static int layy480 = 2131037459;
        public static int layy49 = 2131037460;
        public static int layy5 = 2131037461;
        public static int layy50 = 2131037462;
        public static int layy51 = 2131037463;
        public static int layy52 = 2131037464;
        public static int layy53 = 2131037465;
        public static int layy54 = 2131037466;
        public static int layy55 = 2131037467;
        public static int layy56 = 2131037468;
        public static int layy57 = 2131037469;
        public static int layy58 = 2131037470;
        public static int layy59 = 2131037471;
        public static int layy6 = 2131037472;
        public static int layy60 = 2131037473;
        public static int layy61 = 2131037474;
        public static int layy62 = 2131037475;
        public static int layy63 = 2131037476;
        public static int layy64 = 2131037477;
        public static int layy65 = 2131037478;
        public static int layy66 = 2131037479;
        public static int layy67 = 2131037480;
        public static int layy68 = 2131037481;
        public static int layy69 = 2131037482;
        public static int layy7 = 2131037483;
        public static int layy70 = 2131037484;
        public static int layy71 = 2131037485;
        public static int layy72 = 2131037486;
        public static int layy73 = 2131037487;
        public static int layy74 = 2131037488;
        public static int layy75 = 2131037489;
        public static int layy76 = 2131037490;
        public static int layy77 = 2131037491;
        public static int layy78 = 2131037492;
        public static int layy79 = 2131037493;
        public static int layy8 = 2131037494;
        public static int layy80 = 2131037495;
        public static int layy81 = 2131037496;
        public static int layy82 = 2131037497;
        public static int layy83 = 2131037498;
        public static int layy84 = 2131037499;
        public static int layy85 = 2131037500;
        public static int layy86 = 2131037501;
        public static int layy87 = 2131037502;
        public static int layy88 = 2131037503;
        public static int layy89 = 2131037504;
        public static int layy9 = 2131037505;
        public static int layy90 = 2131037506;
        public static int layy91 = 2131037507;
        public static int layy92 = 2131037508;
        public static int layy93 = 2131037509;
        public static int layy94 = 2131037510;
        public static int layy95 = 2131037511;
        public static int layy96 = 2131037512;
        public static int layy97 = 2131037513;
        public static int layy98 = 2131037514;
        public static int layy99 = 2131037515;

        private dimen() {
        }
    }

    public static final class integer {
        public static int animxsub100 = 2131230722;
        public static int animy450 = 2131230723;
        public static int pay_delete_word = 2131230727;
        public static int pay_tip_answer = 2131230728;

        private integer() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131361820;
        public static int activity_pass_view = 2131361821;
        public static int com_facebook_activity_layout = 2131361825;
        public static int com_facebook_login_fragment = 2131361827;
        public static int com_facebook_tooltip_bubble = 2131361829;
        public static int dialog_view = 2131361831;
        public static int disc = 2131361832;
        public static int fb = 2131361833;
        public static int float_button = 2131361834;
        public static int game_index = 2131361835;
        public static int good = 2131361836;
        public static int gp = 2131361837;
        public static int index_main = 2131361838;
        public static int item_layout = 2131361839;
        public static int messenger_button_send_blue_large = 2131361840;
        public static int messenger_button_send_blue_round = 2131361841;
        public static int messenger_button_send_blue_small = 2131361842;
        public static int messenger_button_send_white_large = 2131361843;
        public static int messenger_button_send_white_round = 2131361844;
        public static int messenger_button_send_white_small = 2131361845;
        public static int pass_event = 2131361862;
        public static int self_ui_gridview_item = 2131361866;
        public static int top_bar = 2131361868;
        public static int word_select = 2131361869;

        private layout() {
        }
    }

    public static final class menu {
        public static int main = 2131427328;
        public static int pass_view = 2131427329;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131492864;
        public static int ic_launcher_round = 2131492865;

        private mipmap() {
        }
    }

    public static final class string {
        public static int action_settings = 2131623963;
        public static int app_name = 2131623965;
        public static int banner_ad_unit_id = 2131623966;
        public static int com_facebook_image_download_unknown_error = 2131623968;
        public static int com_facebook_internet_permission_error_message = 2131623969;
        public static int com_facebook_internet_permission_error_title = 2131623970;
        public static int com_facebook_like_button_liked = 2131623971;
        public static int com_facebook_like_button_not_liked = 2131623972;
        public static int com_facebook_loading = 2131623973;
        public static int com_facebook_loginview_cancel_action = 2131623974;
        public static int com_facebook_loginview_log_in_button = 2131623975;
        public static int com_facebook_loginview_log_in_button_long = 2131623977;
        public static int com_facebook_loginview_log_out_action = 2131623978;
        public static int com_facebook_loginview_log_out_button = 2131623979;
        public static int com_facebook_loginview_logged_in_as = 2131623980;
        public static int com_facebook_loginview_logged_in_using_facebook = 2131623981;
        public static int com_facebook_send_button_text = 2131623982;
        public static int com_facebook_share_button_text = 2131623983;
        public static int com_facebook_tooltip_default = 2131623989;
        public static int facebook_app_id = 2131624009;
        public static int facebook_app_name = 2131624010;
        public static int facebook_provider_authorities = 2131624011;
        public static int messenger_send_button_text = 2131624015;
        public static int pay_delete_word1 = 2131624030;
        public static int pay_delete_word2 = 2131624031;
        public static int pay_delete_word3 = 2131624032;
        public static int pay_tip_answer1 = 2131624033;
        public static int pay_tip_answer2 = 2131624034;
        public static int pay_tip_answer3 = 2131624035;
        public static int title_activity_pass_view = 2131624045;

        private string() {
        }
    }

    public static final class style {
        public static int AppBaseTheme = 2131689477;
        public static int AppTheme = 2131689478;
        public static int MessengerButton = 2131689639;
        public static int MessengerButtonText = 2131689646;
        public static int MessengerButtonText_Blue = 2131689647;
        public static int MessengerButtonText_Blue_Large = 2131689648;
        public static int MessengerButtonText_Blue_Small = 2131689649;
        public static int MessengerButtonText_White = 2131689650;
        public static int MessengerButtonText_White_Large = 2131689651;
        public static int MessengerButtonText_White_Small = 2131689652;
        public static int MessengerButton_Blue = 2131689640;
        public static int MessengerButton_Blue_Large = 2131689641;
        public static int MessengerButton_Blue_Small = 2131689642;
        public static int MessengerButton_White = 2131689643;
        public static int MessengerButton_White_Large = 2131689644;
        public static int MessengerButton_White_Small = 2131689645;
        public static int Theme_Transparent = 2131689763;
        public static int ac_dialog = 2131689849;
        public static int com_facebook_button = 2131689853;
        public static int com_facebook_button_like = 2131689854;
        public static int com_facebook_button_send = 2131689855;
        public static int com_facebook_button_share = 2131689856;
        public static int com_facebook_loginview_default_style = 2131689857;
        public static int com_facebook_loginview_silver_style = 2131689858;
        public static int tooltip_bubble_text = 2131689859;

        private style() {
        }
    }
}
