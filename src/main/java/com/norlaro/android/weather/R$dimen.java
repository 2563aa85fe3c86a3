/*
 * Holds int identifiers for dimension resources. Each constant is an id to hand to Android's
 * Resources lookups such as getDimensionPixelSize; it is not itself a size in pixels. The class
 * has no methods or state beyond these constants, so callers only read them. Because they are
 * static final ints set to literals, they are compile-time constants copied into every class that
 * uses them, so a changed value here reaches a caller only after that caller is recompiled.
 */
package com.norlaro.android.weather;

public final class R$dimen {
	/**
	 * Fields are declared in name order, but the ids are not. The 73 values fill 2131165184 to
	 * 2131165256 with no gap or repeat, yet the lowest belongs to
	 * abc_alert_dialog_button_bar_height, declared sixteenth, so stepping through ids does not
	 * walk the fields in order.
	 */
	public static final int abc_action_bar_content_inset_material = 2131165196;
	public static final int abc_action_bar_default_height_material = 2131165185;
	public static final int abc_action_bar_default_padding_material = 2131165186;
	public static final int abc_action_bar_icon_vertical_padding_material = 2131165201;
	public static final int abc_action_bar_navigation_padding_start_material = 2131165197;
	public static final int abc_action_bar_overflow_padding_end_material = 2131165198;
	public static final int abc_action_bar_overflow_padding_start_material = 2131165202;
	public static final int abc_action_bar_progress_bar_size = 2131165187;
	public static final int abc_action_bar_stacked_max_height = 2131165203;
	public static final int abc_action_bar_stacked_tab_max_width = 2131165204;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165205;
	public static final int abc_action_bar_subtitle_top_margin_material = 2131165206;
	public static final int abc_action_button_min_height_material = 2131165207;
	public static final int abc_action_button_min_width_material = 2131165208;
	public static final int abc_action_button_min_width_overflow_material = 2131165209;
	public static final int abc_alert_dialog_button_bar_height = 2131165184;
	public static final int abc_button_inset_horizontal_material = 2131165210;
	public static final int abc_button_inset_vertical_material = 2131165211;
	public static final int abc_button_padding_horizontal_material = 2131165212;
	public static final int abc_button_padding_vertical_material = 2131165213;
	public static final int abc_config_prefDialogWidth = 2131165190;
	public static final int abc_control_corner_material = 2131165214;
	public static final int abc_control_inset_material = 2131165215;
	public static final int abc_control_padding_material = 2131165216;
	public static final int abc_dialog_list_padding_vertical_material = 2131165217;
	public static final int abc_dialog_min_width_major = 2131165218;
	public static final int abc_dialog_min_width_minor = 2131165219;
	public static final int abc_dialog_padding_material = 2131165220;
	public static final int abc_dialog_padding_top_material = 2131165221;
	/**
	 * abc_disabled_alpha_material_dark and disabled_alpha_material_dark further down are separate
	 * entries, 2131165222 and 2131165250, so exchanging the names in a caller selects a different
	 * resource.
	 */
	public static final int abc_disabled_alpha_material_dark = 2131165222;
	public static final int abc_disabled_alpha_material_light = 2131165223;
	public static final int abc_dropdownitem_icon_width = 2131165224;
	public static final int abc_dropdownitem_text_padding_left = 2131165225;
	public static final int abc_dropdownitem_text_padding_right = 2131165226;
	public static final int abc_edit_text_inset_bottom_material = 2131165227;
	public static final int abc_edit_text_inset_horizontal_material = 2131165228;
	public static final int abc_edit_text_inset_top_material = 2131165229;
	public static final int abc_floating_window_z = 2131165230;
	public static final int abc_list_item_padding_horizontal_material = 2131165231;
	public static final int abc_panel_menu_list_width = 2131165232;
	public static final int abc_search_view_preferred_width = 2131165233;
	/**
	 * The minimum text width (2131165191) and abc_search_view_preferred_width (2131165233) are
	 * unrelated ids, so neither can be derived from the other.
	 */
	public static final int abc_search_view_text_min_width = 2131165191;
	public static final int abc_switch_padding = 2131165199;
	public static final int abc_text_size_body_1_material = 2131165234;
	public static final int abc_text_size_body_2_material = 2131165235;
	public static final int abc_text_size_button_material = 2131165236;
	public static final int abc_text_size_caption_material = 2131165237;
	public static final int abc_text_size_display_1_material = 2131165238;
	public static final int abc_text_size_display_2_material = 2131165239;
	public static final int abc_text_size_display_3_material = 2131165240;
	public static final int abc_text_size_display_4_material = 2131165241;
	public static final int abc_text_size_headline_material = 2131165242;
	public static final int abc_text_size_large_material = 2131165243;
	public static final int abc_text_size_medium_material = 2131165244;
	public static final int abc_text_size_menu_material = 2131165245;
	public static final int abc_text_size_small_material = 2131165246;
	public static final int abc_text_size_subhead_material = 2131165247;
	public static final int abc_text_size_subtitle_material_toolbar = 2131165188;
	public static final int abc_text_size_title_material = 2131165248;
	public static final int abc_text_size_title_material_toolbar = 2131165189;
	/**
	 * The horizontal and vertical margins are not neighbours by id (2131165200 and 2131165249), so
	 * one cannot be reached from the other by adding one.
	 */
	public static final int activity_horizontal_margin = 2131165200;
	public static final int activity_vertical_margin = 2131165249;
	/**
	 * The four dialog_fixed_ ids run consecutively from 2131165192 to 2131165195 in the order
	 * height major, height minor, width major, width minor.
	 */
	public static final int dialog_fixed_height_major = 2131165192;
	public static final int dialog_fixed_height_minor = 2131165193;
	public static final int dialog_fixed_width_major = 2131165194;
	public static final int dialog_fixed_width_minor = 2131165195;
	public static final int disabled_alpha_material_dark = 2131165250;
	public static final int disabled_alpha_material_light = 2131165251;
	public static final int indicator_txt_margin_top = 2131165252;
	public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165253;
	/**
	 * The large icon height and width are adjacent ids, 2131165254 then 2131165255.
	 */
	public static final int notification_large_icon_height = 2131165254;
	public static final int notification_large_icon_width = 2131165255;
	public static final int notification_subtext_size = 2131165256;
}
