/*
 * Holds int identifiers for drawable resources, grouped by name prefix: abc_ entries, the app's
 * own images such as the aqi_, emotion_ and weather_ groups, and jpush_, umeng_ and ups_ entries.
 * Every value is an id to pass to Android drawable lookups or setters such as setImageResource,
 * not an image itself. Values climb by exactly one per field in declaration order, from 2130837504
 * at the first field to 2130837725 at the last. As static final literals they are compile-time
 * constants inlined into callers, which must be recompiled to see a changed value.
 */
package com.norlaro.android.weather;

public final class R$drawable{
	/**
	 * Fields follow name order almost throughout, and each id is the previous one plus one; for
	 * example, abc_btn_check_material is 2130837506, two above this first entry.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;
	public static final int abc_btn_borderless_material = 2130837505;
	public static final int abc_btn_check_material = 2130837506;
	public static final int abc_btn_check_to_on_mtrl_000 = 2130837507;
	public static final int abc_btn_check_to_on_mtrl_015 = 2130837508;
	public static final int abc_btn_default_mtrl_shape = 2130837509;
	public static final int abc_btn_radio_material = 2130837510;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2130837511;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2130837512;
	public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837513;
	public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837514;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837515;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837516;
	public static final int abc_cab_background_internal_bg = 2130837517;
	public static final int abc_cab_background_top_material = 2130837518;
	public static final int abc_cab_background_top_mtrl_alpha = 2130837519;
	public static final int abc_dialog_material_background_dark = 2130837520;
	public static final int abc_dialog_material_background_light = 2130837521;
	public static final int abc_edit_text_material = 2130837522;
	public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837523;
	public static final int abc_ic_clear_mtrl_alpha = 2130837524;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837525;
	public static final int abc_ic_go_search_api_mtrl_alpha = 2130837526;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837527;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2130837528;
	public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837529;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837530;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837531;
	public static final int abc_ic_menu_share_mtrl_alpha = 2130837532;
	public static final int abc_ic_search_api_mtrl_alpha = 2130837533;
	public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837534;
	public static final int abc_item_background_holo_dark = 2130837535;
	public static final int abc_item_background_holo_light = 2130837536;
	public static final int abc_list_divider_mtrl_alpha = 2130837537;
	public static final int abc_list_focused_holo = 2130837538;
	public static final int abc_list_longpressed_holo = 2130837539;
	public static final int abc_list_pressed_holo_dark = 2130837540;
	public static final int abc_list_pressed_holo_light = 2130837541;
	public static final int abc_list_selector_background_transition_holo_dark = 2130837542;
	public static final int abc_list_selector_background_transition_holo_light = 2130837543;
	public static final int abc_list_selector_disabled_holo_dark = 2130837544;
	public static final int abc_list_selector_disabled_holo_light = 2130837545;
	public static final int abc_list_selector_holo_dark = 2130837546;
	public static final int abc_list_selector_holo_light = 2130837547;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837548;
	public static final int abc_popup_background_mtrl_mult = 2130837549;
	public static final int abc_ratingbar_full_material = 2130837550;
	public static final int abc_spinner_mtrl_am_alpha = 2130837551;
	public static final int abc_spinner_textfield_background_material = 2130837552;
	public static final int abc_switch_thumb_material = 2130837553;
	public static final int abc_switch_track_mtrl_alpha = 2130837554;
	public static final int abc_tab_indicator_material = 2130837555;
	public static final int abc_tab_indicator_mtrl_alpha = 2130837556;
	public static final int abc_text_cursor_mtrl_alpha = 2130837557;
	public static final int abc_textfield_activated_mtrl_alpha = 2130837558;
	public static final int abc_textfield_default_mtrl_alpha = 2130837559;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2130837560;
	public static final int abc_textfield_search_default_mtrl_alpha = 2130837561;
	public static final int abc_textfield_search_material = 2130837562;
	/**
	 * The 59 abc_ entries occupy 2130837504 through 2130837562, and the app's own images start
	 * here at 2130837563.
	 */
	public static final int above_shadow = 2130837563;
	public static final int app_icon = 2130837564;//应用图标
	public static final int aqi_bg_1 = 2130837565;//空气质量指数背景图一至六级
	/**
	 * With aqi_bg_1 at 2130837565 and the next five consecutive, a level n from 1 to 6 maps to
	 * aqi_bg_1 + (n - 1). For n = 4 this gives 2130837568, which is aqi_bg_4, while n = 0 or n = 7
	 * would land on app_icon or banner_dian_blur instead.
	 */
	public static final int aqi_bg_2 = 2130837566;
	public static final int aqi_bg_3 = 2130837567;
	public static final int aqi_bg_4 = 2130837568;
	public static final int aqi_bg_5 = 2130837569;
	public static final int aqi_bg_6 = 2130837570;
	public static final int banner_dian_blur = 2130837571;
	public static final int banner_dian_focus = 2130837572;
	public static final int below_shadow = 2130837573;
	public static final int bg_above_timepicker = 2130837574;
	public static final int bg_line_timepicker = 2130837575;
	public static final int bg_weather_detail = 2130837576;//天气详情界面背景图
	public static final int btn_main_banner = 2130837577;
	public static final int btn_pop_no = 2130837578;
	public static final int btn_pop_yes = 2130837579;
	public static final int card_weather_city_switch = 2130837580;
	public static final int custom_dialog_bg = 2130837581;
	/**
	 * The twelve emotion_ ids run from 2130837582 to 2130837593 in name order, with emotion_xin,
	 * last by name, holding the highest. An index i from 0 to 11 over the sorted names therefore
	 * maps to 2130837582 + i.
	 */
	public static final int emotion_aini = 2130837582;
	public static final int emotion_aoteman = 2130837583;
	public static final int emotion_baibai = 2130837584;
	public static final int emotion_baobao = 2130837585;
	public static final int emotion_beiju = 2130837586;
	public static final int emotion_beishang = 2130837587;
	public static final int emotion_bianbian = 2130837588;
	public static final int emotion_bishi = 2130837589;
	public static final int emotion_bizui = 2130837590;
	public static final int emotion_buyao = 2130837591;
	public static final int emotion_chanzui = 2130837592;
	public static final int emotion_xin = 2130837593;
	public static final int exit_dialog_bg = 2130837594;
	public static final int indicator_icon = 2130837595;

	/**
	 * The four jpush_ entries take 2130837596 to 2130837599, directly after indicator_icon.
	 */
	public static final int jpush_ic_richpush_actionbar_back = 2130837596;
	public static final int jpush_ic_richpush_actionbar_divider = 2130837597;
	public static final int jpush_richpush_btn_selector = 2130837598;
	public static final int jpush_richpush_progressbar = 2130837599;
	/**
	 * The seven logo_ ids run consecutively from 2130837600 to 2130837606 in the declared order.
	 */
	public static final int logo_qq = 2130837600;
	public static final int logo_qrcode = 2130837601;
	public static final int logo_qzone = 2130837602;
	public static final int logo_sinaweibo = 2130837603;
	public static final int logo_tencentweibo = 2130837604;
	public static final int logo_wechat = 2130837605;
	public static final int logo_wechatmoments = 2130837606;
	/**
	 * The normal and pressed images are separate ids, 2130837607 and 2130837608 for the weather
	 * pair and the next two for the zhuan pair, so each state is referenced on its own.
	 */
	public static final int mainrb_weather_normal = 2130837607;
	public static final int mainrb_weather_pressed = 2130837608;
	public static final int mainrb_zhuan_normal = 2130837609;
	public static final int mainrb_zhuan_pressed = 2130837610;
	public static final int toast_loading_bg = 2130837611;

	/**
	 * The 24 umeng_ entries fill 2130837612 through 2130837635 without a gap.
	 */
	public static final int umeng_common_gradient_green = 2130837612;
	public static final int umeng_common_gradient_orange = 2130837613;
	public static final int umeng_common_gradient_red = 2130837614;
	public static final int umeng_update_btn_check_off_focused_holo_light = 2130837615;
	public static final int umeng_update_btn_check_off_holo_light = 2130837616;
	public static final int umeng_update_btn_check_off_pressed_holo_light = 2130837617;
	public static final int umeng_update_btn_check_on_focused_holo_light = 2130837618;
	public static final int umeng_update_btn_check_on_holo_light = 2130837619;
	public static final int umeng_update_btn_check_on_pressed_holo_light = 2130837620;
	public static final int umeng_update_button_cancel_bg_focused = 2130837621;
	public static final int umeng_update_button_cancel_bg_normal = 2130837622;
	public static final int umeng_update_button_cancel_bg_selector = 2130837623;
	public static final int umeng_update_button_cancel_bg_tap = 2130837624;
	public static final int umeng_update_button_check_selector = 2130837625;
	public static final int umeng_update_button_close_bg_selector = 2130837626;
	public static final int umeng_update_button_ok_bg_focused = 2130837627;
	public static final int umeng_update_button_ok_bg_normal = 2130837628;
	public static final int umeng_update_button_ok_bg_selector = 2130837629;
	public static final int umeng_update_button_ok_bg_tap = 2130837630;
	public static final int umeng_update_close_bg_normal = 2130837631;
	public static final int umeng_update_close_bg_tap = 2130837632;
	public static final int umeng_update_dialog_bg = 2130837633;
	public static final int umeng_update_title_bg = 2130837634;
	public static final int umeng_update_wifi_disable = 2130837635;

	/**
	 * The ups_ entries, followed by uxbg_task_menu and the two uxc_task_menu_ entries, occupy
	 * 2130837636 through 2130837670.
	 */
	public static final int ups_arrow_down = 2130837636;
	public static final int ups_browser_loading = 2130837637;
	public static final int ups_btn_bg = 2130837638;
	public static final int ups_btn_head_back = 2130837639;
	public static final int ups_btn_head_setting = 2130837640;
	public static final int ups_btn_task_cannotdo = 2130837641;
	public static final int ups_btn_task_finished = 2130837642;
	public static final int ups_btn_task_normal = 2130837643;
	public static final int ups_cumenu_selector = 2130837644;
	public static final int ups_custom_dialog_bg = 2130837645;
	public static final int ups_day_task_todo = 2130837646;
	public static final int ups_default_icon = 2130837647;
	public static final int ups_detail_task_adbg = 2130837648;
	public static final int ups_icon_binder_bg = 2130837649;
	public static final int ups_item_task_bg = 2130837650;
	public static final int ups_main_btn_bg = 2130837651;
	public static final int ups_red_barbg = 2130837652;
	public static final int ups_rounded_rectangle = 2130837653;
	public static final int ups_selected_pressed = 2130837654;
	public static final int ups_setting_divider_line = 2130837655;
	public static final int ups_setting_icon_change = 2130837656;
	public static final int ups_setting_icon_guide = 2130837657;
	public static final int ups_setting_icon_userinfo = 2130837658;
	public static final int ups_setting_menu_bg = 2130837659;
	public static final int ups_task_bg = 2130837660;
	public static final int ups_task_dialog_icon = 2130837661;
	public static final int ups_task_icon_help = 2130837662;
	public static final int ups_task_no_list = 2130837663;
	public static final int ups_task_no_network = 2130837664;
	/**
	 * ups_toast_loading_bg (2130837665) is a different id from toast_loading_bg (2130837611), and
	 * ups_custom_dialog_bg likewise differs from custom_dialog_bg, so the prefixed and unprefixed
	 * names are not interchangeable.
	 */
	public static final int ups_toast_loading_bg = 2130837665;
	public static final int ups_user_center = 2130837666;
	public static final int ups_white_bg = 2130837667;
	public static final int uxbg_task_menu = 2130837668;
	public static final int uxc_task_menu_normal = 2130837669;
	public static final int uxc_task_menu_pressed = 2130837670;

	/**
	 * The five weather_aqiseek_ ids run from 2130837671 to 2130837675 in name order, so
	 * weather_aqiseek_bar is lowest and weather_aqiseek_down highest.
	 */
	public static final int weather_aqiseek_bar = 2130837671;//空气指数
	public static final int weather_aqiseek_bg = 2130837672;
	public static final int weather_aqiseek_bg_down = 2130837673;
	public static final int weather_aqiseek_bg_up = 2130837674;
	public static final int weather_aqiseek_down = 2130837675;

	/**
	 * weather_bg and weather_bg2 are distinct consecutive ids, 2130837676 and 2130837677, and both
	 * are separate from bg_weather_detail at 2130837576.
	 */
	public static final int weather_bg = 2130837676;
	public static final int weather_bg2 = 2130837677;


	/**
	 * Ids follow the names sorted as text, not the numeric suffix. weather_day_0 is 2130837678,
	 * weather_day_10 is 2130837680 and weather_day_2 is 2130837690, so weather_day_n cannot be
	 * reached as weather_day_0 + n. Suffixes 21 to 28 have no entry, so a lookup by suffix cannot
	 * assume every number from 0 to 29 exists.
	 */
	public static final int weather_day_0 = 2130837678;
	public static final int weather_day_1 = 2130837679;
	public static final int weather_day_10 = 2130837680;
	public static final int weather_day_11 = 2130837681;
	public static final int weather_day_12 = 2130837682;
	public static final int weather_day_13 = 2130837683;
	public static final int weather_day_14 = 2130837684;
	public static final int weather_day_15 = 2130837685;
	public static final int weather_day_16 = 2130837686;
	public static final int weather_day_17 = 2130837687;
	public static final int weather_day_18 = 2130837688;
	public static final int weather_day_19 = 2130837689;
	public static final int weather_day_2 = 2130837690;
	public static final int weather_day_20 = 2130837691;
	public static final int weather_day_29 = 2130837692;
	public static final int weather_day_3 = 2130837693;
	public static final int weather_day_4 = 2130837694;
	public static final int weather_day_5 = 2130837695;
	public static final int weather_day_6 = 2130837696;
	public static final int weather_day_7 = 2130837697;
	public static final int weather_day_8 = 2130837698;
	public static final int weather_day_9 = 2130837699;

	/**
	 * Only seven night images exist, for suffixes 0, 1, 3, 13, 18, 20 and 29; every other suffix
	 * has a weather_day_ entry but no weather_night_ one. Because the order is by text,
	 * weather_night_3 comes last at 2130837706.
	 */
	public static final int weather_night_0 = 2130837700;
	public static final int weather_night_1 = 2130837701;
	public static final int weather_night_13 = 2130837702;
	public static final int weather_night_18 = 2130837703;
	public static final int weather_night_20 = 2130837704;
	public static final int weather_night_29 = 2130837705;
	public static final int weather_night_3 = 2130837706;

	/**
	 * weather_no directly follows the last night image, so one past weather_night_3 yields it
	 * rather than another weather image.
	 */
	public static final int weather_no = 2130837707;

	public static final int weather_panel_bg = 2130837708;
	public static final int weather_panle_up = 2130837709;

	/**
	 * weather_splash_adlogo and weather_splash_bg are adjacent, 2130837710 then 2130837711.
	 */
	public static final int weather_splash_adlogo = 2130837710;
	public static final int weather_splash_bg = 2130837711;//启动图片
	public static final int weather_titile_city = 2130837712;


	public static final int wheel_timebtn = 2130837713;
	public static final int wheel_val = 2130837714;
	public static final int xml_home_gradiend = 2130837715;

	/**
	 * The three xml_main_ ids, 2130837716 to 2130837718, are separate from the mainrb_ images that
	 * share words with their names, so a selector id and an image id give different resources.
	 */
	public static final int xml_main_menu_bg=2130837716;
	public static final int xml_main_weather_selector=2130837717;
	public static final int xml_main_zhuan_selector=2130837718;

	/**
	 * The six zs_ic_ ids run from 2130837719 to 2130837724 in name order.
	 */
	public static final int zs_ic_ct = 2130837719;
	public static final int zs_ic_fs = 2130837720;
	public static final int zs_ic_gm = 2130837721;
	public static final int zs_ic_ls = 2130837722;
	public static final int zs_ic_xc = 2130837723;
	public static final int zs_ic_yd = 2130837724;

	/**
	 * This entry breaks the name order: it is declared last and holds 2130837725, the highest
	 * drawable id here, though its name sorts between the mainrb_ and toast_ entries.
	 */
	public static final int notification_template_icon_bg = 2130837725;

}
