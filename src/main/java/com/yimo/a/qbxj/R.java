package com.yimo.a.qbxj;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int anim_dialog_bottom_in = 2130837516;

    public static final int anim_dialog_bottom_out = 2130837517;

    public static final int bottom_silent = 2130837518;

    public static final int push_bottom_in = 2130837556;

    public static final int push_bottom_out = 2130837557;
  }

  public static final class color {
    private color() {}

    public static final int ColorPrimary = 2131099648;

    public static final int black = 2131099682;

    public static final int color_017aff = 2131099699;

    public static final int color_222222 = 2131099700;

    public static final int color_333333 = 2131099701;

    public static final int color_3d3d3d = 2131099702;

    public static final int color_4e4e4e = 2131099703;

    public static final int color_51a2ff = 2131099704;

    public static final int color_555555 = 2131099705;

    public static final int color_562110 = 2131099706;

    public static final int color_565656 = 2131099707;

    public static final int color_666666 = 2131099708;

    public static final int color_7c7c7c = 2131099709;

    public static final int color_8c8c8c = 2131099710;

    public static final int color_905713 = 2131099711;

    public static final int color_999999 = 2131099712;

    public static final int color_9a9a9a = 2131099713;

    public static final int color_aaaaaa = 2131099714;

    public static final int color_b2b2b2 = 2131099715;

    public static final int color_bbbbbb = 2131099716;

    public static final int color_black_10 = 2131099717;

    public static final int color_black_30 = 2131099718;

    public static final int color_black_40 = 2131099719;

    public static final int color_black_50 = 2131099720;

    public static final int color_black_60 = 2131099721;

    public static final int color_black_65 = 2131099722;

    public static final int color_caeafe = 2131099723;

    public static final int color_cccccc = 2131099724;

    public static final int color_dddddd = 2131099725;

    public static final int color_ebebeb = 2131099726;

    public static final int color_ededed = 2131099727;

    public static final int color_eeeeee = 2131099728;

    public static final int color_f1f1f1 = 2131099729;

    public static final int color_f8f8f8 = 2131099730;

    public static final int color_fb6b58 = 2131099731;

    public static final int color_ff2929 = 2131099732;

    public static final int color_white_60 = 2131099733;

    public static final int common_shadow_color = 2131099734;

    public static final int default_shadow_color = 2131099735;

    public static final int default_shadowback_color = 2131099736;

    public static final int private_dialog_end_color = 2131100269;

    public static final int private_dialog_start_color = 2131100270;

    public static final int purple_200 = 2131100314;

    public static final int purple_500 = 2131100315;

    public static final int purple_700 = 2131100316;

    public static final int teal_200 = 2131100330;

    public static final int teal_700 = 2131100331;

    public static final int transparent = 2131100337;

    public static final int white = 2131100338;
  }

  public static final class dimen {
    private dimen() {}

    public static final int dp_4 = 2131165184;

    public static final int dp_5 = 2131165185;

    public static final int dp_10 = 2131165186;

    public static final int dp_20 = 2131165187;

    public static final int sp_12 = 2131165188;
  }

  public static final class drawable {
    private drawable() {}

    public static final int bg_bottom_corner = 2131230813;

    public static final int bg_btn_choose_pic = 2131230814;

    public static final int bg_btn_connect_custom = 2131230815;

    public static final int bg_btn_skip = 2131230816;

    public static final int bg_btn_take_photo = 2131230817;

    public static final int bg_buy_vip_cb_selector = 2131230818;

    public static final int bg_choose_pay_cb_selector = 2131230819;

    public static final int bg_choose_pay_new_user_tip = 2131230820;

    public static final int bg_choose_pay_open = 2131230821;

    public static final int bg_choose_pay_price_select = 2131230822;

    public static final int bg_choose_pay_price_unselect = 2131230823;

    public static final int bg_choose_pay_selector = 2131230824;

    public static final int bg_common_btn = 2131230825;

    public static final int bg_custom_toast = 2131230826;

    public static final int bg_dialog_cancel_btn = 2131230827;

    public static final int bg_dialog_confirm_btn = 2131230828;

    public static final int bg_dialog_conrner = 2131230829;

    public static final int bg_dialog_corner = 2131230830;

    public static final int bg_dialog_pay_success_btn_selector = 2131230831;

    public static final int bg_dialog_result_btn = 2131230832;

    public static final int bg_dialog_result_gray_btn = 2131230833;

    public static final int bg_dialog_unsubscribe_btn_selector = 2131230834;

    public static final int bg_edit_picture_dialog = 2131230835;

    public static final int bg_edit_text_stroke = 2131230836;

    public static final int bg_feature_select = 2131230837;

    public static final int bg_indicator_select = 2131230838;

    public static final int bg_indicator_unselect = 2131230839;

    public static final int bg_mhzp = 2131230840;

    public static final int bg_mine_copy = 2131230841;

    public static final int bg_mine_vip_open_btn = 2131230842;

    public static final int bg_mine_vip_open_tip = 2131230843;

    public static final int bg_privacy_policy_dialog_title = 2131230844;

    public static final int bg_retry_btn = 2131230845;

    public static final int bg_save_btn = 2131230846;

    public static final int bg_selector_add_person = 2131230847;

    public static final int bg_selector_save_picture = 2131230848;

    public static final int bg_submit_btn = 2131230849;

    public static final int bg_unsubscript_tv = 2131230850;

    public static final int bg_white_corner = 2131230851;

    public static final int bottom_navigation_selector = 2131230852;

    public static final int color_cursor = 2131230863;

    public static final int custom_seek_bar_progress = 2131230864;

    public static final int ic_about_us_logo = 2131230873;

    public static final int ic_add_person = 2131230874;

    public static final int ic_app_update_dialog_top_bg = 2131230875;

    public static final int ic_arrow_right = 2131230876;

    public static final int ic_back_black = 2131230877;

    public static final int ic_back_home = 2131230878;

    public static final int ic_buy_vip_cb_select = 2131230880;

    public static final int ic_buy_vip_cb_unselect = 2131230881;

    public static final int ic_buy_vip_top = 2131230882;

    public static final int ic_center_add_person = 2131230883;

    public static final int ic_choose_pay_banner1 = 2131230884;

    public static final int ic_choose_pay_banner2 = 2131230885;

    public static final int ic_choose_pay_banner3 = 2131230886;

    public static final int ic_choose_pay_banner_corner = 2131230887;

    public static final int ic_choose_pay_cb_select = 2131230888;

    public static final int ic_choose_pay_cb_unselect = 2131230889;

    public static final int ic_choose_pay_select = 2131230890;

    public static final int ic_choose_pay_unselect = 2131230891;

    public static final int ic_choose_pic_camera = 2131230892;

    public static final int ic_choose_pic_take_photo = 2131230893;

    public static final int ic_choose_pic_take_photo2 = 2131230894;

    public static final int ic_close = 2131230897;

    public static final int ic_close_white = 2131230898;

    public static final int ic_compose_help = 2131230899;

    public static final int ic_compose_white_bg = 2131230900;

    public static final int ic_continue_edit_pic = 2131230901;

    public static final int ic_dialog_close = 2131230902;

    public static final int ic_edit_pic_back = 2131230903;

    public static final int ic_edit_picture_dialog = 2131230904;

    public static final int ic_edit_picture_scan = 2131230905;

    public static final int ic_empty_data = 2131230906;

    public static final int ic_guide1_bg = 2131230907;

    public static final int ic_guide1_top = 2131230908;

    public static final int ic_guide2_bg = 2131230909;

    public static final int ic_guide2_top = 2131230910;

    public static final int ic_guide3_bg = 2131230911;

    public static final int ic_guide3_top = 2131230912;

    public static final int ic_guide_arrow = 2131230913;

    public static final int ic_guide_next = 2131230914;

    public static final int ic_guild_template_category = 2131230915;

    public static final int ic_home_menu = 2131230916;

    public static final int ic_home_nav = 2131230917;

    public static final int ic_home_no_network = 2131230918;

    public static final int ic_home_top_logo = 2131230919;

    public static final int ic_home_vip = 2131230920;

    public static final int ic_layout_quick_link = 2131230922;

    public static final int ic_list_empty = 2131230923;

    public static final int ic_load_error = 2131230924;

    public static final int ic_membership_privileges = 2131230928;

    public static final int ic_mhzp_drawable_start = 2131230929;

    public static final int ic_mine_about_us = 2131230930;

    public static final int ic_mine_customer_service = 2131230931;

    public static final int ic_mine_feed_back = 2131230932;

    public static final int ic_mine_feedback = 2131230933;

    public static final int ic_mine_private = 2131230934;

    public static final int ic_mine_setting = 2131230935;

    public static final int ic_mine_unsubscribe = 2131230936;

    public static final int ic_mine_user_privacy = 2131230937;

    public static final int ic_mine_vip_bg = 2131230938;

    public static final int ic_mine_vip_hint = 2131230939;

    public static final int ic_no_network = 2131230944;

    public static final int ic_op_close = 2131230945;

    public static final int ic_op_flip = 2131230946;

    public static final int ic_op_palette = 2131230947;

    public static final int ic_op_scale = 2131230948;

    public static final int ic_repeal_disable = 2131230949;

    public static final int ic_repeal_enable = 2131230950;

    public static final int ic_save_disable = 2131230951;

    public static final int ic_save_enable = 2131230952;

    public static final int ic_save_picture = 2131230953;

    public static final int ic_setting_arrow_right = 2131230954;

    public static final int ic_show_original = 2131230955;

    public static final int ic_splash_bg = 2131230956;

    public static final int ic_splash_logo = 2131230957;

    public static final int ic_splash_top = 2131230958;

    public static final int ic_tab_camera = 2131230960;

    public static final int ic_tab_home_select = 2131230961;

    public static final int ic_tab_home_unselect = 2131230962;

    public static final int ic_tab_mine_select = 2131230963;

    public static final int ic_tab_mine_unselect = 2131230964;

    public static final int ic_toast_failed = 2131230969;

    public static final int ic_toast_success = 2131230970;

    public static final int ic_tv_bg_message = 2131230971;

    public static final int ic_unsubscribe_header_bg = 2131230972;

    public static final int ic_vip_order = 2131230973;

    public static final int ic_vip_success_header = 2131230974;

    public static final int image_placeholder = 2131230975;

    public static final int selector_category_text_bg = 2131231084;

    public static final int seletor_shape_blue_text_bg = 2131231085;

    public static final int seletor_shape_gray_text_bg = 2131231086;

    public static final int shape_bg_compose = 2131231087;

    public static final int shape_bg_tv_tag = 2131231088;

    public static final int shape_category_text_bg = 2131231089;

    public static final int splash = 2131231090;

    public static final int splash_theme_progress_bar_progress = 2131231091;

    public static final int tab_home_selector = 2131231092;

    public static final int tab_mine_selector = 2131231093;

    public static final int theme_progress_bar_progress = 2131231096;
  }

  public static final class id {
    private id() {}

    public static final int about_us_app_name_tv = 2131296279;

    public static final int about_us_app_version_tv = 2131296280;

    public static final int about_us_iv = 2131296281;

    public static final int about_us_private_tv = 2131296282;

    public static final int about_us_update_tv = 2131296283;

    public static final int about_us_user_private_tv = 2131296284;

    public static final int accountCancelContentTv = 2131296319;

    public static final int back_home_iv = 2131296360;

    public static final int back_iv = 2131296361;

    public static final int back_tv = 2131296362;

    public static final int banner = 2131296363;

    public static final int bannerIv = 2131296364;

    public static final int bannerVp = 2131296365;

    public static final int banner_img = 2131296366;

    public static final int banner_name_tv = 2131296367;

    public static final int banner_tip_tv = 2131296368;

    public static final int banner_vp = 2131296369;

    public static final int behind_img = 2131296374;

    public static final int blur_view = 2131296377;

    public static final int bottom_cl = 2131296379;

    public static final int btn = 2131296386;

    public static final int buyVipCb = 2131296392;

    public static final int buyVipCloseIv = 2131296393;

    public static final int buyVipHint1 = 2131296394;

    public static final int buyVipHint2 = 2131296395;

    public static final int buyVipHint3 = 2131296396;

    public static final int buyVipHintLl = 2131296397;

    public static final int buyVipHintTv = 2131296398;

    public static final int buyVipLottie = 2131296399;

    public static final int buyVipPriceTv = 2131296400;

    public static final int buyVipPrivacyLl = 2131296401;

    public static final int buyVipPrivacyTv = 2131296402;

    public static final int buyVipSureCl = 2131296403;

    public static final int buyVipSureTv = 2131296404;

    public static final int camera_tab = 2131296409;

    public static final int cancelTv = 2131296410;

    public static final int card = 2131296414;

    public static final int category_rv = 2131296416;

    public static final int category_tv = 2131296417;

    public static final int choosePayBottomCl = 2131296434;

    public static final int choosePayCb = 2131296435;

    public static final int choosePayCloseIv = 2131296436;

    public static final int choosePayCloseTv = 2131296437;

    public static final int choosePayHintTv = 2131296438;

    public static final int choosePayItemCl = 2131296439;

    public static final int choosePayOpenTv = 2131296440;

    public static final int choosePayPriceTv = 2131296441;

    public static final int choosePayPrivacyLl = 2131296442;

    public static final int choosePayPrivacyTv = 2131296443;

    public static final int choosePayRv = 2131296444;

    public static final int choose_pic_hint_tv = 2131296445;

    public static final int choose_pic_rv = 2131296446;

    public static final int choose_pic_tv = 2131296447;

    public static final int closeIv = 2131296456;

    public static final int close_iv = 2131296457;

    public static final int confirmTv = 2131296463;

    public static final int contentTv = 2131296469;

    public static final int content_iv = 2131296470;

    public static final int content_ll = 2131296471;

    public static final int content_rv = 2131296472;

    public static final int content_tv = 2131296473;

    public static final int content_view = 2131296474;

    public static final int continue_edit_pic_tv = 2131296476;

    public static final int copyEmailTv = 2131296479;

    public static final int copyQQTv = 2131296480;

    public static final int cv_download = 2131296489;

    public static final int dayPriceTv = 2131296493;

    public static final int demo_iv = 2131296499;

    public static final int demo_no_permission_ll = 2131296500;

    public static final int demo_rv = 2131296501;

    public static final int demo_title2_tv = 2131296502;

    public static final int demo_title_tv = 2131296503;

    public static final int descTv = 2131296505;

    public static final int edit_pic_msv = 2131296534;

    public static final int emailTv = 2131296539;

    public static final int empty = 2131296540;

    public static final int empty_retry_view = 2131296541;

    public static final int empty_view = 2131296542;

    public static final int error_retry_view = 2131296547;

    public static final int error_view = 2131296548;

    public static final int etPhone2 = 2131296549;

    public static final int feature_action_tv = 2131296554;

    public static final int feature_name_tv = 2131296555;

    public static final int feature_rv = 2131296556;

    public static final int feature_select_fl = 2131296557;

    public static final int feature_sub_title_tv = 2131296558;

    public static final int feature_title_tv = 2131296559;

    public static final int feedbackContentEt = 2131296560;

    public static final int feedbackPhoneEt = 2131296561;

    public static final int feedbackPhoneTv = 2131296562;

    public static final int frameGuild = 2131296584;

    public static final int frame_ad_container = 2131296585;

    public static final int front_img = 2131296586;

    public static final int front_tv = 2131296587;

    public static final int guideBg = 2131296599;

    public static final int guideLottie = 2131296600;

    public static final int guideNextCl = 2131296601;

    public static final int guideTopIv = 2131296602;

    public static final int guideVp = 2131296603;

    public static final int gvMenu = 2131296606;

    public static final int hintIv = 2131296610;

    public static final int homeTopVipIv = 2131296613;

    public static final int home_feature_cl = 2131296614;

    public static final int home_msv = 2131296615;

    public static final int home_rv = 2131296616;

    public static final int home_tab = 2131296617;

    public static final int home_top_logo = 2131296618;

    public static final int img = 2131296630;

    public static final int imgCenterAddPerson = 2131296631;

    public static final int imgClose = 2131296632;

    public static final int imgCloseOp = 2131296633;

    public static final int imgComposeHelp = 2131296634;

    public static final int imgFlipOp = 2131296635;

    public static final int imgGuildText = 2131296636;

    public static final int imgResultPict = 2131296637;

    public static final int imgScaleOp = 2131296638;

    public static final int imgVip = 2131296639;

    public static final int indicator = 2131296645;

    public static final int indicator1 = 2131296646;

    public static final int indicator2 = 2131296647;

    public static final int indicator3 = 2131296648;

    public static final int indicatorLl = 2131296649;

    public static final int ivBack = 2131296659;

    public static final int iv_back = 2131296664;

    public static final int iv_top = 2131296668;

    public static final int knowTv = 2131296671;

    public static final int launch_error = 2131296673;

    public static final int launch_progress_bar = 2131296674;

    public static final int launch_progress_title = 2131296675;

    public static final int layoutBody = 2131296677;

    public static final int layoutBtn = 2131296678;

    public static final int layoutCompose = 2131296679;

    public static final int layoutCustom = 2131296680;

    public static final int layoutGuild = 2131296681;

    public static final int layoutHelpShade = 2131296682;

    public static final int layoutHomeMasterplate = 2131296683;

    public static final int layoutOther = 2131296684;

    public static final int layoutRefund = 2131296685;

    public static final int layoutUnsubscribe = 2131296686;

    public static final int line = 2131296690;

    public static final int line1 = 2131296691;

    public static final int line2 = 2131296692;

    public static final int line3 = 2131296693;

    public static final int ll_bottom = 2131296697;

    public static final int ll_main_menu = 2131296698;

    public static final int ll_progress = 2131296700;

    public static final int ll_status = 2131296701;

    public static final int ll_update_content = 2131296702;

    public static final int loadError = 2131296703;

    public static final int load_cl = 2131296704;

    public static final int load_iv = 2131296705;

    public static final int load_ll = 2131296706;

    public static final int load_progress_bar = 2131296711;

    public static final int load_progress_tv = 2131296712;

    public static final int loadingLottie = 2131296714;

    public static final int loading_view = 2131296717;

    public static final int lottieView = 2131296718;

    public static final int tvCheck = 2131297161;

    public static final int lottie_animation_view = 2131296719;

    public static final int mainVp = 2131296722;

    public static final int make_photo_tv = 2131296723;

    public static final int mineAboutUsLl = 2131296749;

    public static final int mineCustomerServiceLl = 2131296750;

    public static final int mineOpenTipTv = 2131296751;

    public static final int mineOpenTv = 2131296752;

    public static final int mineSettingLl = 2131296753;

    public static final int mineTopSl = 2131296754;

    public static final int mineUnsubscribeLl = 2131296755;

    public static final int mineVipMsg = 2131296756;

    public static final int mineVipTipTv = 2131296757;

    public static final int mine_tab = 2131296758;

    public static final int mine_title_tv = 2131296759;

    public static final int n_process_per = 2131296796;

    public static final int n_process_per_total = 2131296797;

    public static final int n_progress = 2131296798;

    public static final int n_time = 2131296799;

    public static final int n_title = 2131296800;

    public static final int noNetworkLl = 2131296811;

    public static final int no_network_retry_view = 2131296814;

    public static final int no_network_view = 2131296815;

    public static final int oldPriceTv = 2131296823;

    public static final int parentRecyclerView = 2131296835;

    public static final int payWayIv = 2131296841;

    public static final int payWayNameTv = 2131296842;

    public static final int payWayRv = 2131296843;

    public static final int pbUnsubscribeDoing = 2131296844;

    public static final int picture_iv = 2131296848;

    public static final int picture_srl = 2131296849;

    public static final int preview_iv = 2131296854;

    public static final int priceTv = 2131296855;

    public static final int qqTv = 2131296875;

    public static final int refreshLayoutRecyclerView = 2131296880;

    public static final int repeal_btn = 2131296881;

    public static final int retryTv = 2131296883;

    public static final int right_ll = 2131296889;

    public static final int root = 2131296892;

    public static final int rv = 2131296900;

    public static final int rvCategory = 2131296901;

    public static final int rvQuickLink = 2131296902;

    public static final int save_btn = 2131296903;

    public static final int save_pic_result_msv = 2131296906;

    public static final int save_pic_result_rv = 2131296907;

    public static final int save_tv = 2131296908;

    public static final int scan_iv = 2131296911;

    public static final int seek_bar = 2131296928;

    public static final int settingAccountCancelTv = 2131296933;

    public static final int settingAppVersionTv = 2131296934;

    public static final int settingPrivateTv = 2131296935;

    public static final int settingUpdateTv = 2131296936;

    public static final int settingUserPrivateTv = 2131296937;

    public static final int show_original_iv = 2131296944;

    public static final int snackbarIv = 2131296950;

    public static final int snackbarTv = 2131296951;

    public static final int space1 = 2131296958;

    public static final int submitTv = 2131296984;

    public static final int tagTv = 2131296990;

    public static final int take_photo_ll = 2131297007;

    public static final int title = 2131297038;

    public static final int titleTv = 2131297041;

    public static final int toolbar = 2131297046;

    public static final int toolbarCamera = 2131297047;

    public static final int toolbarTitleTv = 2131297048;

    public static final int tvAddPerson = 2131297062;

    public static final int tvAgain = 2131297063;

    public static final int tvAgainTips = 2131297064;

    public static final int tvAgree = 2131297065;

    public static final int tvCenter = 2131297067;

    public static final int tvCloseOp = 2131297069;

    public static final int tvContent = 2131297070;

    public static final int tvContentTitle = 2131297071;

    public static final int tvEmail = 2131297072;

    public static final int tvEmail2 = 2131297073;

    public static final int tvEmailCopy = 2131297074;

    public static final int tvFlipOp = 2131297075;

    public static final int tvGuildBtn = 2131297076;

    public static final int tvHeaderContent = 2131297077;

    public static final int tvHeaderSubTitle = 2131297078;

    public static final int tvHeaderTitle = 2131297079;

    public static final int tvLeft = 2131297080;

    public static final int tvMineCustomerService = 2131297081;

    public static final int tvNextPayDate = 2131297082;

    public static final int tvNextPayDateTitle = 2131297083;

    public static final int tvNextPayMoney = 2131297084;

    public static final int tvNextPayMoneyTitle = 2131297085;

    public static final int tvNextPayType = 2131297086;

    public static final int tvNextPayTypeTitle = 2131297087;

    public static final int tvNotAgree = 2131297088;

    public static final int tvOpenDate = 2131297089;

    public static final int tvOpenOrder = 2131297090;

    public static final int tvOrderId = 2131297091;

    public static final int tvOrderIdCopy = 2131297092;

    public static final int tvOrderStatus = 2131297093;

    public static final int tvPayType = 2131297094;

    public static final int tvPhoneTitle = 2131297095;

    public static final int tvPolicyContent = 2131297096;

    public static final int tvPolicyHint = 2131297097;

    public static final int tvPrivacyCheckedTips = 2131297098;

    public static final int tvPrivacyPolicyTitle = 2131297099;

    public static final int tvRefundTips = 2131297100;

    public static final int tvRenewalOrder = 2131297101;

    public static final int tvRight = 2131297102;

    public static final int tvScaleOp = 2131297103;

    public static final int tvSubTitle = 2131297104;

    public static final int tvSure = 2131297105;

    public static final int tvTag = 2131297106;

    public static final int tvTitle = 2131297107;

    public static final int tvUnsubscribe = 2131297108;

    public static final int tvUnsubscribeDoing = 2131297109;

    public static final int tvVipManager = 2131297110;

    public static final int tvVipNotify = 2131297111;

    public static final int tvVipOrder = 2131297112;

    public static final int tvVipOrderMark = 2131297113;

    public static final int tvVipOrderStart = 2131297114;

    public static final int tvVipPri = 2131297115;

    public static final int tv_back_download = 2131297117;

    public static final int tv_desc = 2131297122;

    public static final int tv_download_progress = 2131297123;

    public static final int tv_download_title = 2131297124;

    public static final int tv_update = 2131297131;

    public static final int tv_update_cancel = 2131297132;

    public static final int tv_version = 2131297133;

    public static final int viewHeader = 2131297144;

    public static final int viewLine = 2131297145;

    public static final int viewOpenMark = 2131297146;

    public static final int viewPager2 = 2131297147;

    public static final int viewRenewalMark = 2131297148;

    public static final int view_bottom = 2131297149;

    public static final int vpContent = 2131297157;

    public static final int webView = 2131297159;

    public static final int webview = 2131297160;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_about_us = 2131492892;

    public static final int activity_account_cancel = 2131492893;

    public static final int activity_buy_vip = 2131492894;

    public static final int activity_choose_pay = 2131492895;

    public static final int activity_choose_picture = 2131492896;

    public static final int activity_compose_picture = 2131492897;

    public static final int activity_edit_picture = 2131492898;

    public static final int activity_feed_back = 2131492899;

    public static final int activity_guide = 2131492900;

    public static final int activity_html_web = 2131492901;

    public static final int activity_main = 2131492902;

    public static final int activity_order_manage = 2131492903;

    public static final int activity_save_picture_result = 2131492904;

    public static final int activity_setting = 2131492905;

    public static final int activity_splash = 2131492906;

    public static final int activity_template_category = 2131492907;

    public static final int adapter_category = 2131492908;

    public static final int adapter_choose_pay = 2131492909;

    public static final int adapter_content = 2131492910;

    public static final int adapter_demo_item = 2131492911;

    public static final int adapter_home_banner = 2131492912;

    public static final int adapter_home_list = 2131492913;

    public static final int adapter_pay_way = 2131492914;

    public static final int adapter_picture_item = 2131492915;

    public static final int dialog_base = 2131492934;

    public static final int dialog_choose_picture_hint = 2131492935;

    public static final int dialog_customer_service = 2131492936;

    public static final int dialog_download = 2131492937;

    public static final int dialog_loading = 2131492938;

    public static final int dialog_no_face = 2131492939;

    public static final int dialog_pay_agreement = 2131492940;

    public static final int dialog_preview_phone = 2131492941;

    public static final int dialog_privacy_policy = 2131492942;

    public static final int dialog_result = 2131492943;

    public static final int dialog_single_btn = 2131492944;

    public static final int dialog_unsubscribe_success = 2131492946;

    public static final int dialog_vip_pay_success = 2131492947;

    public static final int empty_view = 2131492948;

    public static final int error_view = 2131492949;

    public static final int fragment_guide = 2131492950;

    public static final int fragment_home = 2131492951;

    public static final int fragment_home_masterplate = 2131492952;

    public static final int fragment_mine = 2131492953;

    public static final int fragment_order_open = 2131492954;

    public static final int fragment_order_renewal = 2131492955;

    public static final int item_guestion_menu = 2131492956;

    public static final int item_order_open = 2131492957;

    public static final int item_template_category = 2131492958;

    public static final int layout_choose_pic_header = 2131492959;

    public static final int layout_custom_toast = 2131492960;

    public static final int layout_edit_image = 2131492961;

    public static final int layout_edit_image_help = 2131492962;

    public static final int layout_feature_select = 2131492963;

    public static final int layout_guide = 2131492964;

    public static final int layout_home_banner = 2131492965;

    public static final int layout_home_category = 2131492966;

    public static final int layout_home_category_content_guild_item = 2131492967;

    public static final int layout_home_category_content_item = 2131492968;

    public static final int layout_home_category_item = 2131492969;

    public static final int layout_home_header = 2131492970;

    public static final int layout_home_header_quicklink = 2131492971;

    public static final int layout_home_list = 2131492972;

    public static final int layout_home_matting_masterplate = 2131492973;

    public static final int layout_home_matting_masterplate_item_sub = 2131492974;

    public static final int layout_home_quick_link = 2131492975;

    public static final int layout_operate_image = 2131492976;

    public static final int layout_order_empty = 2131492977;

    public static final int layout_order_open_footer = 2131492978;

    public static final int layout_pay_banner = 2131492979;

    public static final int layout_recycler_footer = 2131492980;

    public static final int layout_save_picture_result_header = 2131492981;

    public static final int loading_view = 2131492982;

    public static final int no_network_view = 2131493031;

    public static final int notification_version = 2131493038;

    public static final int toolbar_layout = 2131493083;

    public static final int toolbar_layout_choose_picture = 2131493084;

    public static final int toolbar_layout_save_result = 2131493085;
  }

  public static final class string {
    private string() {}

    public static final int about_us_account_cancel_text = 2131820571;

    public static final int about_us_app_update_text = 2131820572;

    public static final int about_us_app_version_text = 2131820573;

    public static final int about_us_private_text = 2131820574;

    public static final int about_us_user_private_text = 2131820575;

    public static final int access_name = 2131820576;

    public static final int account_cancel_content_text = 2131820577;

    public static final int account_cancel_title_text = 2131820578;

    public static final int app_name = 2131820580;

    public static final int buy_vip_hint_text = 2131820588;

    public static final int buy_vip_not_agree_privacy_text = 2131820589;

    public static final int buy_vip_privacy_text = 2131820590;

    public static final int buy_vip_privacy_text2 = 2131820591;

    public static final int choose_pay_open_text = 2131820596;

    public static final int choose_pay_price_text = 2131820597;

    public static final int choose_pay_privacy_text = 2131820598;

    public static final int choose_pic_demo_text = 2131820599;

    public static final int choose_pic_hint2_text = 2131820600;

    public static final int choose_pic_hint3_text = 2131820601;

    public static final int choose_pic_hint_text = 2131820602;

    public static final int choose_pic_no_permission_hint_text = 2131820603;

    public static final int choose_pic_no_permission_text = 2131820604;

    public static final int choose_pic_title_text = 2131820605;

    public static final int common_network_error = 2131820607;

    public static final int common_network_error_retry = 2131820608;

    public static final int common_network_offline = 2131820609;

    public static final int compress_error_hint_text = 2131820610;

    public static final int download_complete_flag = 2131820611;

    public static final int edit_compose_no_select_person_feature_text = 2131820612;

    public static final int edit_compose_picture_load_text = 2131820613;

    public static final int edit_picture_load_text = 2131820614;

    public static final int edit_picture_mhzp_text = 2131820615;

    public static final int edit_picture_no_select_feature_text = 2131820616;

    public static final int edit_picture_save_text = 2131820617;

    public static final int empty_data_text = 2131820618;

    public static final int feedback_hint_1 = 2131820623;

    public static final int feedback_hint_1_2 = 2131820624;

    public static final int feedback_hint_2 = 2131820625;

    public static final int feedback_hint_2_required = 2131820626;

    public static final int feedback_hint_3 = 2131820627;

    public static final int feedback_hint_3_required = 2131820628;

    public static final int feedback_hint_4 = 2131820629;

    public static final int feedback_hint_5 = 2131820630;

    public static final int feedback_input_mobile_num = 2131820631;

    public static final int home_after_text = 2131820633;

    public static final int home_banner_tip_text = 2131820634;

    public static final int home_before_text = 2131820635;

    public static final int home_feature_action_text = 2131820636;

    public static final int home_try_text = 2131820637;

    public static final int load_error_text = 2131820641;

    public static final int loading_text = 2131820642;

    public static final int login_input_phone_text = 2131820643;

    public static final int main_back_hint_text = 2131820659;

    public static final int main_comepose_tab_text = 2131820660;

    public static final int main_customer_service_text = 2131820661;

    public static final int main_home_tab_text = 2131820662;

    public static final int main_mine_tab_text = 2131820663;

    public static final int main_open_tip_text = 2131820664;

    public static final int main_private_text = 2131820665;

    public static final int main_setting_text = 2131820666;

    public static final int main_vip_feature_tip1_text = 2131820667;

    public static final int main_vip_feature_tip2_text = 2131820668;

    public static final int main_vip_feature_tip3_text = 2131820669;

    public static final int main_vip_feature_tip4_text = 2131820670;

    public static final int main_vip_msg_text = 2131820671;

    public static final int main_vip_tip_text = 2131820672;

    public static final int mine_about_us_text = 2131820693;

    public static final int mine_customer_service_copy_text = 2131820694;

    public static final int mine_customer_service_email_text = 2131820695;

    public static final int mine_customer_service_qq_text = 2131820696;

    public static final int mine_feed_back_text = 2131820697;

    public static final int mine_open_btn_buy_text = 2131820698;

    public static final int mine_open_btn_price_text = 2131820699;

    public static final int mine_unsubscribe_text = 2131820700;

    public static final int mine_user_privacy_text = 2131820701;

    public static final int mine_vip_end_time2_text = 2131820702;

    public static final int mine_vip_end_time_text = 2131820703;

    public static final int mine_vip_forever_text = 2131820704;

    public static final int money_unit_text = 2131820705;

    public static final int no_network_text = 2131820742;

    public static final int note_not_install_weixin = 2131820743;

    public static final int note_not_install_weixin_login = 2131820744;

    public static final int note_weixin_api_version_not_support = 2131820745;

    public static final int order_error_text = 2131820746;

    public static final int pay_failed_text = 2131820752;

    public static final int pay_success_text = 2131820753;

    public static final int present_text = 2131820758;

    public static final int privacy_policy_dialog_agree = 2131820759;

    public static final int privacy_policy_dialog_hint = 2131820760;

    public static final int privacy_policy_dialog_hint_and = 2131820761;

    public static final int privacy_policy_dialog_hint_begin = 2131820762;

    public static final int privacy_policy_dialog_hint_end = 2131820763;

    public static final int privacy_policy_dialog_hint_not_agree = 2131820764;

    public static final int privacy_policy_dialog_hint_policy = 2131820765;

    public static final int privacy_policy_dialog_hint_user_agreement = 2131820766;

    public static final int privacy_policy_dialog_not_agree = 2131820767;

    public static final int privacy_policy_dialog_title = 2131820768;

    public static final int save_picture_mh_text = 2131820847;

    public static final int save_picture_subtitle_text = 2131820848;

    public static final int save_picture_title_text = 2131820849;

    public static final int save_picture_view_album_text = 2131820850;

    public static final int save_picture_xt_text = 2131820851;

    public static final int save_text = 2131820852;

    public static final int sure = 2131820864;

    public static final int update_download_complete = 2131820866;

    public static final int update_download_failed = 2131820867;

    public static final int update_hint_1 = 2131820868;

    public static final int update_hint_2 = 2131820869;

    public static final int update_hint_3 = 2131820870;

    public static final int update_hint_4 = 2131820871;

    public static final int update_hint_5 = 2131820872;

    public static final int versionName = 2131820873;
  }

  public static final class style {
    private style() {}

    public static final int AppTheme_Splash = 2131886088;

    public static final int BuyVipCheckBoxTheme = 2131886351;

    public static final int ChoosePayCheckBoxTheme = 2131886355;

    public static final int DialogAnimStyle = 2131886356;

    public static final int DialogTheme = 2131886357;

    public static final int Theme_Cameraandroid = 2131886622;

    public static final int TransparentDialog = 2131886802;

    public static final int family_dialog_theme = 2131887151;

    public static final int txt_lab = 2131887152;
  }
}
