package com.alrolio.mo;

public final class R {

    public static final class string {
        private string() {}

        public static int qc = 2131821788;
        public static int qing_qiu_fail = 2131821789;
        public static int qishixuzhangka = 2131821790;
        public static int qsr_mi_ma = 2131821791;
        public static int qsr_shou_ji_hao = 2131821792;
        public static int qsr_yan_zheng_ma = 2131821793;
        public static int qu_xiao = 2131821794;
        public static int qu_xiao_guan_zhu_fail = 2131821795;
        public static int qu_xiao_guan_zhu_success = 2131821796;
        public static int que_ren_have_pay = 2131821797;
        public static int quit_chat_top = 2131821798;
        public static int qurenzheng = 2131821799;
        public static int rank_dashang = 2131821800;
        public static int rb_home = 2131821801;
        public static int re_men = 2131821802;
        public static int realypay = 2131821803;
        public static int receive_msg = 2131821804;
        public static int receive_talk = 2131821805;
        public static int receive_unbook_msg = 2131821806;
        public static int receive_zan = 2131821807;
        public static int recenet_commit = 2131821808;
        public static int register = 2131821811;
        public static int register_person = 2131821812;
        public static int registeruser = 2131821813;
        public static int registerxiezi = 2131821814;
        public static int release = 2131821815;
        public static int releasejin = 2131821816;
        public static int releasevideo = 2131821817;
        public static int releasevideotime = 2131821818;
        public static int releasrDyn = 2131821819;
        public static int removefenfalie = 2131821821;
        public static int removefensuccess = 2131821822;
        public static int removelivemanager_falie = 2131821823;
        public static int removelivemanager_success = 2131821824;
        public static int removemanager = 2131821825;
        public static int removespeak_success = 2131821826;
        public static int removetspeak_falie = 2131821827;
        public static int ren_qi = 2131821828;
        public static int ren_zheng_ing = 2131821829;
        public static int repeatpwd = 2131821830;
        public static int report_reason_harass = 2131821832;
        public static int report_reason_illegal_request = 2131821833;
        public static int report_reason_personal_info = 2131821834;
        public static int report_reason_porn = 2131821835;
        public static int report_select_reason = 2131821836;
        public static int reportreason = 2131821837;
        public static int request_server_error = 2131821838;
        public static int request_server_fail = 2131821839;
        public static int reshenqing = 2131821840;
        public static int ri_bang = 2131821841;
        public static int rlogin_tips = 2131821842;
        public static int room_chat_input_hint = 2131821843;
        public static int room_close_public_screen = 2131821844;
        public static int room_effect_fullscreen_play = 2131821845;
        public static int room_effect_mini_off = 2131821846;
        public static int room_effect_mini_on = 2131821847;
        public static int room_effects_off = 2131821848;
        public static int room_effects_on = 2131821849;
        public static int room_invite = 2131821850;
        public static int room_invite_card_action = 2131821851;
        public static int room_invite_card_subtitle = 2131821852;
        public static int room_minimize = 2131821853;
        public static int room_notice_split = 2131821854;
        public static int room_notice_split_open = 2131821855;
        public static int room_open_public_screen = 2131821856;
        public static int room_uncollect = 2131821857;
        public static int room_unmute = 2131821858;
        public static int save = 2131821861;
        public static int save_fail = 2131821862;
        public static int save_qr = 2131821863;
        public static int save_qrimg = 2131821864;
        public static int save_success = 2131821865;
        public static int savingvideo = 2131821867;
        public static int say_something = 2131821868;
        public static int search = 2131821869;
        public static int search_conent = 2131821870;
        public static int search_history = 2131821871;
        public static int search_historys = 2131821872;
        public static int search_native_clear = 2131821874;
        public static int search_native_clear_msg = 2131821875;
        public static int search_native_clear_title = 2131821876;
        public static int search_native_empty_tip = 2131821877;
        public static int search_native_hint = 2131821878;
        public static int search_native_join = 2131821879;
        public static int search_native_no_more = 2131821880;
        public static int search_native_no_result = 2131821881;
        public static int search_native_no_user = 2131821882;
        public static int search_native_pwd_error = 2131821883;
        public static int search_native_recent = 2131821884;
        public static int search_native_room = 2131821885;
        public static int search_native_room_error = 2131821886;
        public static int search_native_room_gone = 2131821887;
        public static int search_native_title = 2131821888;
        public static int search_native_user = 2131821889;
        public static int searchinterestcontent = 2131821893;
        public static int seat_row_fold_collapse = 2131821894;
        public static int seat_row_fold_expand = 2131821895;
        public static int seat_template_confirm = 2131821896;
        public static int seat_template_name_12 = 2131821897;
        public static int seat_template_name_1_12 = 2131821898;
        public static int seat_template_name_1_18 = 2131821899;
        public static int seat_template_name_1_8 = 2131821900;
        public static int seat_template_name_chat = 2131821901;
        public static int seat_template_name_personal = 2131821902;
        public static int seat_template_name_radio = 2131821903;
        public static int seat_template_name_singing = 2131821904;
        public static int seat_template_select_title = 2131821905;
        public static int see_content = 2131821906;
        public static int see_count = 2131821907;
        public static int seecount = 2131821908;
        public static int seenoticedetails = 2131821909;
        public static int seeoldarticle = 2131821910;
        public static int select_chong_zhi_jin_e = 2131821912;
        public static int select_gong_hui = 2131821913;
        public static int select_id_card_fm = 2131821914;
        public static int select_id_card_zm = 2131821915;
        public static int select_level = 2131821916;
        public static int select_suo_gong_hui = 2131821917;
        public static int select_ti_xian_ka_tip = 2131821922;
        public static int select_zhu_bo_error = 2131821923;
        public static int send_our = 2131821925;
        public static int sendgift = 2131821927;
        public static int setMyFansNameonly2 = 2131821929;
        public static int set_admin = 2131821930;
        public static int set_sound = 2131821931;
        public static int set_sound_or_zd = 2131821932;
        public static int set_sound_zd = 2131821933;
        public static int set_zhi_bo_biao_qian = 2131821934;
        public static int set_zhi_bo_nei_rong = 2131821935;
        public static int setting_zhi_bo_feng_mian = 2131821936;
        public static int settings = 2131821937;
        public static int sex_nan = 2131821938;
        public static int sex_nv = 2131821939;
        public static int shangzuozhibo = 2131821940;
        public static int share = 2131821941;
        public static int share_content_video = 2131821942;
        public static int sharefriend = 2131821943;
        public static int sheng_ji = 2131821944;
        public static int shou_gift = 2131821945;
        public static int shou_huo = 2131821946;
        public static int shou_yue = 2131821947;
        public static int showdongtai = 2131821948;
        public static int shuruneirong = 2131821949;
        public static int sign = 2131821950;
        public static int sivenday = 2131821951;
        public static int sj_tongzhi = 2131821952;
        public static int smool_cancle_recored = 2131821953;
        public static int song_chu = 2131821954;
        public static int song_gift = 2131821955;
        public static int state_dai_queren = 2131822019;
        public static int str_load_error = 2131822021;
        public static int submit = 2131822022;
        public static int sui = 2131822023;
        public static int sure_delete_ruan_cun = 2131822025;
        public static int sure_exit_login = 2131822026;
        public static int switchLanguage = 2131822027;
        public static int switch_language_reload_tip = 2131822028;
        public static int systemmsg = 2131822029;
        public static int talk = 2131822030;
        public static int talkdetail = 2131822031;
        public static int task_center = 2131822032;
        public static int threeday = 2131822033;
        public static int ti_chu = 2131822034;
        public static int ti_chu_room = 2131822035;
        public static int ti_xian_jin_e_error = 2131822036;
        public static int ti_xian_min_xi = 2131822037;
        public static int tiao = 2131822038;
        public static int tiao_pin_lun = 2131822039;
        public static int tiao_xin_nei_rong = 2131822040;
        public static int time = 2131822041;
        public static int timelong = 2131822042;
        public static int tip = 2131822043;
        public static int tip_bei_zhu_empty = 2131822044;
        public static int tip_cacel = 2131822045;
        public static int tip_change_ge_xing_qian = 2131822046;
        public static int tip_delete_bank_ka = 2131822047;
        public static int tip_input_nick_name = 2131822048;
        public static int tip_off = 2131822049;
        public static int tip_off_fywg = 2131822050;
        public static int tip_off_grtx = 2131822051;
        public static int tip_off_ly = 2131822052;
        public static int tip_off_ncwg = 2131822053;
        public static int tip_off_qr = 2131822054;
        public static int tip_off_qt = 2131822055;
        public static int tip_off_sxwg = 2131822056;
        public static int tip_off_user = 2131822057;
        public static int tip_off_zp = 2131822058;
        public static int tip_open_gps_to = 2131822059;
        public static int tip_pay_bank = 2131822060;
        public static int tip_update = 2131822061;
        public static int tip_yu_e_content = 2131822062;
        public static int tixian = 2131822066;
        public static int tixian_tip_toast = 2131822067;
        public static int tixianfangshi = 2131822068;
        public static int tixianjine = 2131822069;
        public static int tixiannow = 2131822070;
        public static int tkmy_balance_fmt = 2131822071;
        public static int tkmy_balance_label = 2131822072;
        public static int tkmy_countdown_fmt = 2131822073;
        public static int tkmy_countdown_prefix = 2131822074;
        public static int tkmy_kaijiang_history_hint = 2131822075;
        public static int tkmy_rank = 2131822076;
        public static int tkmy_record = 2131822077;
        public static int tkmy_record_fail = 2131822078;
        public static int tkmy_record_success = 2131822079;
        public static int tkmy_repeat = 2131822080;
        public static int tkmy_repeat_bet = 2131822081;
        public static int tkmy_result_fail = 2131822082;
        public static int tkmy_result_global_mvp = 2131822083;
        public static int tkmy_result_planet_prefix = 2131822084;
        public static int tkmy_result_round_bet = 2131822085;
        public static int tkmy_result_round_earn = 2131822086;
        public static int tkmy_result_round_result_prefix = 2131822087;
        public static int tkmy_result_success = 2131822088;
        public static int tkmy_result_win_prefix = 2131822089;
        public static int tkmy_rules_placeholder = 2131822090;
        public static int tkmy_special = 2131822091;
        public static int tkmy_special_label = 2131822092;
        public static int to_fouce = 2131822093;
        public static int to_setting = 2131822094;
        public static int tobankcard = 2131822095;
        public static int today = 2131822096;
        public static int todayplaycount = 2131822097;
        public static int tongzhi_manager = 2131822098;
        public static int top_chat = 2131822099;
        public static int tui_jian_ma = 2131822100;
        public static int tuiguang_task = 2131822101;
        public static int tuiguanren = 2131822102;
        public static int tuijian = 2131822103;
        public static int tuijian2 = 2131822104;
        public static int tuijiandongtai = 2131822105;
        public static int tupian_selct_error = 2131822106;
        public static int tuwen = 2131822107;
        public static int tv_shafa = 2131822108;
        public static int two_paw_no_same = 2131822109;
        public static int type = 2131822110;
        public static int unat = 2131822118;
        public static int up_success = 2131822120;
        public static int up_to = 2131822121;
        public static int upedlevel = 2131822122;
        public static int uplevel = 2131822123;
        public static int uplevelnow = 2131822124;
        public static int uploading = 2131822125;
        public static int user = 2131822126;
        public static int user_msg = 2131822127;
        public static int user_sex = 2131822128;
        public static int userif = 2131822129;
        public static int userimg = 2131822130;
        public static int videoplayquanyi = 2131822133;
        public static int videos = 2131822134;
        public static int vip_buy_coming = 2131822136;
        public static int vip_expire_fmt = 2131822137;
        public static int vip_open_renew = 2131822138;
        public static int vip_open_tip = 2131822139;
        public static int vip_r1_desc = 2131822140;
        public static int vip_r1_name = 2131822141;
        public static int vip_r2_desc = 2131822142;
        public static int vip_r2_name = 2131822143;
        public static int vip_r3_desc = 2131822144;
        public static int vip_r3_name = 2131822145;
        public static int vip_r4_desc = 2131822146;
        public static int vip_r4_name = 2131822147;
        public static int vip_r5_desc = 2131822148;
        public static int vip_r5_name = 2131822149;
        public static int vip_r6_desc = 2131822150;
        public static int vip_r6_name = 2131822151;
        public static int vip_r7_desc = 2131822152;
        public static int vip_r7_name = 2131822153;
        public static int vip_recharge = 2131822154;
        public static int vip_renew_now = 2131822155;
        public static int vip_rights_title = 2131822156;
        public static int vip_select_plan = 2131822157;
        public static int vipsit = 2131822158;
        public static int voice = 2131822159;
        public static int voice_cancel_vip = 2131822160;
        public static int voice_remove_admin = 2131822161;
        public static int voice_unlock_all_seats = 2131822162;
        public static int voice_unlock_seat = 2131822163;
        public static int voice_unlock_seat_btn = 2131822164;
        public static int voice_unmute_mike = 2131822165;
        public static int voice_unmute_mouth = 2131822166;
        public static int voice_unmute_seat = 2131822167;
        public static int waitrenzheng = 2131822168;
        public static int wan = 2131822169;
        public static int wang_hou_xu_fei = 2131822170;
        public static int wangzhexuzhangka = 2131822171;
        public static int wanrenzhumu = 2131822172;
        public static int wechatpay = 2131822173;
        public static int weclometalk = 2131822174;
        public static int week_bang = 2131822175;
        public static int wei_hao = 2131822176;
        public static int wei_zhi = 2131822177;
        public static int wei_zhi_zhaung_tai = 2131822178;
        public static int wo_de_hao_you = 2131822179;
        public static int wo_de_zhi_bo = 2131822180;
        public static int wo_guan_zhu = 2131822181;
        public static int wode_dongtai = 2131822182;
        public static int wode_er_wei_ma = 2131822183;
        public static int wode_fang_ke = 2131822184;
        public static int wode_guanli = 2131822185;
        public static int wode_shoucang = 2131822186;
        public static int wode_shoucang_quan = 2131822187;
        public static int wode_tui_guang = 2131822188;
        public static int wode_yin_hang_ka = 2131822189;
        public static int xiang_hu_guan_zhu = 2131822190;
        public static int xiang_qing = 2131822191;
        public static int xiangce = 2131822192;
        public static int xiao_xi_nei_rong = 2131822193;
        public static int xiaoxi = 2131822194;
        public static int xiu_gai_nick_name = 2131822195;
        public static int xuan_ze_xing_bie = 2131822196;
        public static int xuanhuati = 2131822197;
        public static int yi_lei_ji_ti_xian = 2131822198;
        public static int yonghu_xieyi = 2131822199;
        public static int you_hui_quan = 2131822200;
        public static int you_in_hei_min_dan = 2131822201;
        public static int you_is_not_zhu_bo = 2131822202;
        public static int you_is_qu_ren_zheng_zhu = 2131822203;
        public static int you_ke = 2131822204;
        public static int you_xiao_qi = 2131822205;
        public static int you_zhuan_shi_bu_zu = 2131822206;
        public static int youxiaotime = 2131822207;
        public static int yu_e_bu_zu = 2131822208;
        public static int yuan = 2131822209;
        public static int yuanyouhui = 2131822210;
        public static int zai_xian = 2131822211;
        public static int zan_wu_shu_ju = 2131822212;
        public static int zb_tongzhi = 2131822213;
        public static int zhang_hu_yi_chang = 2131822214;
        public static int zhanghu_minxi = 2131822215;
        public static int zhangxian = 2131822216;
        public static int zhi_bo_ji_lu_error = 2131822217;
        public static int zhi_bo_jian_error = 2131822218;
        public static int zhi_bo_jian_name_empty = 2131822219;
        public static int zhi_bo_jie_shu = 2131822220;
        public static int zhi_bo_ren_zheng = 2131822221;
        public static int zhu_bo_state_error = 2131822222;
        public static int zhu_bo_state_ing = 2131822223;
        public static int zhu_bo_type = 2131822224;
        public static int zhuan_shi_chong_zhi = 2131822225;
        public static int zhuanzhangbeizhu = 2131822226;
        public static int zi_liao_dai_shen_he = 2131822227;
        public static int zuan = 2131822228;
        public static int zui_di_ti_xian_e = 2131822229;

    }

    public static final class style {
        private style() {}

        public static int AnimBottom = 2131886084;
        public static int AppTheme = 2131886090;
        public static int DialogBottomAnimation = 2131886316;
        public static int DialogTheme = 2131886317;
        public static int DialogTopAnimation = 2131886318;
        public static int InputDialog = 2131886322;
        public static int NavPage = 2131886335;
        public static int SplashTheme = 2131886388;
        public static int ThemeOverlay_KemiLive_FullscreenContainer = 2131886581;
        public static int Toolbar_Zhihu = 2131886623;
        public static int Widget_AppTheme_ButtonBar_Fullscreen = 2131886697;
        public static int bottom_dialog = 2131886828;
        public static int btn_bottom_match = 2131886829;
        public static int button_match_round = 2131886830;
        public static int copy = 2131886837;
        public static int default_dialog_style = 2131886838;
        public static int dialog = 2131886839;
        public static int dialog_scale_animstyle = 2131886840;
        public static int edit_login = 2131886841;
        public static int et_bank = 2131886842;
        public static int et_item14 = 2131886843;
        public static int find = 2131886844;
        public static int float_two_white_line = 2131886845;
        public static int gift_svga_overlay = 2131886846;
        public static int half_gray_line = 2131886847;
        public static int half_gray_line_2 = 2131886848;
        public static int half_white_line = 2131886849;
        public static int item_account_detail = 2131886850;
        public static int item_et_icon_left = 2131886851;
        public static int item_interest_tag = 2131886852;
        public static int item_left_weight1 = 2131886853;
        public static int item_right_arrow = 2131886854;
        public static int item_setting = 2131886855;
        public static int iv_find_item = 2131886856;
        public static int iv_order_style = 2131886857;
        public static int line_gray10 = 2131886863;
        public static int line_horizontal_left_margin15 = 2131886864;
        public static int line_vertical_gray15 = 2131886865;
        public static int live_item_tv = 2131886866;
        public static int ll_bank = 2131886867;
        public static int ll_ren_bg = 2131886868;
        public static int ll_withinput = 2131886869;
        public static int loading_dialog = 2131886870;
        public static int main_menu_animstyle = 2131886871;
        public static int online_center_dialog = 2131886872;
        public static int pay_bank_center = 2131886873;
        public static int pay_bank_item = 2131886874;
        public static int pay_bank_left = 2131886875;
        public static int personal_float_down = 2131886876;
        public static int personal_float_ll = 2131886877;
        public static int personal_float_up = 2131886878;
        public static int personal_item_center_tv = 2131886879;
        public static int personal_item_ll = 2131886880;
        public static int personal_item_ll2 = 2131886881;
        public static int personal_item_tv = 2131886882;
        public static int personal_tv_black14 = 2131886883;
        public static int purple_point15 = 2131886886;
        public static int radio_button = 2131886887;
        public static int rb_contacts = 2131886888;
        public static int rb_coupon = 2131886889;
        public static int rb_shou_ye = 2131886890;
        public static int recharge_bg_btn = 2131886891;
        public static int room_bottom_sheet_dialog = 2131886892;
        public static int select_tag = 2131886893;
        public static int si_xin_dialog_style = 2131886894;
        public static int smash_golden_dialog = 2131886895;
        public static int sound_bottom_dialog = 2131886896;
        public static int style_level_view_base = 2131886897;
        public static int tab_text = 2131886898;
        public static int theme_fullScreen_bg = 2131886899;
        public static int tv_authentication = 2131886901;
        public static int tv_authenticationl = 2131886902;
        public static int tv_bottom_dialog = 2131886903;
        public static int tv_mai = 2131886904;
        public static int tv_tab_appearance = 2131886905;
        public static int tv_white10 = 2131886906;
        public static int view_gray = 2131886912;
        public static int voice_room_game_switch_in_next = 2131886913;
        public static int voice_room_game_switch_in_prev = 2131886914;
        public static int window_share_anim = 2131886915;
        public static int wrap_wrap = 2131886916;

    }

    public static final class styleable {
        private styleable() {}

        public static int CountDownView_contact;
        public static int CountDownView_text = 1;
        public static int CountDownView_time = 2;
        public static int FlowTagView_columnSize;
        public static int FlowTagView_isFixed = 1;
        public static int FlowTagView_lineSpacing = 2;
        public static int FlowTagView_tagSpacing = 3;
        public static int FullscreenAttrs_fullscreenBackgroundColor;
        public static int FullscreenAttrs_fullscreenTextColor = 1;
        public static int LevelView_custom_style;
        public static int MaxHeightRecyclerView_maxHeight;
        public static int PasswordEditText_bgColor;
        public static int PasswordEditText_bgCorner = 1;
        public static int PasswordEditText_bgSize = 2;
        public static int PasswordEditText_divisionLineColor = 3;
        public static int PasswordEditText_divisionLineSize = 4;
        public static int PasswordEditText_passwordColor = 5;
        public static int PasswordEditText_passwordNumber = 6;
        public static int PasswordEditText_passwordRadius = 7;
        public static int RewardLayout_gift_item_layout;
        public static int RewardLayout_max_gift = 1;
        public static int gridPasswordView_gpvGridColor;
        public static int gridPasswordView_gpvLineColor = 1;
        public static int gridPasswordView_gpvLineWidth = 2;
        public static int gridPasswordView_gpvPasswordLength = 3;
        public static int gridPasswordView_gpvPasswordTransformation = 4;
        public static int gridPasswordView_gpvPasswordType = 5;
        public static int gridPasswordView_gpvTextColor = 6;
        public static int gridPasswordView_gpvTextSize = 7;

        public static int[] CountDownView = {
            2130968830,
            2130969631,
            2130969682
        };

        public static int[] FlowTagView = {
            2130968809,
            2130969094,
            2130969228,
            2130969626
        };

        public static int[] FullscreenAttrs = {
            2130969023,
            2130969024
        };

        public static int[] LevelView = {
            2130968879
        };

        public static int[] MaxHeightRecyclerView = {
            2130969280
        };

        public static int[] PasswordEditText = {
            2130968676,
            2130968677,
            2130968678,
            2130968903,
            2130968904,
            2130969358,
            2130969359,
            2130969360
        };

        public static int[] RewardLayout = {
            2130969028,
            2130969285
        };

        public static int[] gridPasswordView = {
            2130969030,
            2130969031,
            2130969032,
            2130969033,
            2130969034,
            2130969035,
            2130969036,
            2130969037
        };
    }

    public static final class xml {
        private xml() {}

        public static int file_paths_webview = 2132017155;
        public static int network_security_config = 2132017158;

    }
}
