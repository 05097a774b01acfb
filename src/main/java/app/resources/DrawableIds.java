/*
 * Holds one int id per drawable name as public static final fields, so code can refer to a bundled
 * drawable by a fixed number. Nothing here computes or checks anything: the class is a flat table,
 * read only by naming a field. Most fields are constant variables with literal initializers.
 * ic_back and placeholder are blank finals that get their values in the static block at the end,
 * which changes how the compiler treats them. Names are declared in alphabetical order and the
 * values rise in that same order, but not always by one.
 */
package app.resources;

/** Provides drawable ids (packed int) for drawables bundled and accessible through resources. */
@SuppressWarnings("all")
public final class DrawableIds {
	/**
	 * The lowest value in the class. The values rise strictly from line to line, so no two names
	 * share a drawable number.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230733;
	public static final int abc_action_bar_item_background_material = 2131230734;
	public static final int abc_btn_borderless_material = 2131230735;
	public static final int abc_btn_check_material = 2131230736;
	/**
	 * The _anim name gets its own id, 2131230737, one above the base name's 2131230736. The two
	 * names are separate entries, not one entry reached two ways.
	 */
	public static final int abc_btn_check_material_anim = 2131230737;
	public static final int abc_btn_check_to_on_mtrl_000 = 2131230738;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131230739;
	public static final int abc_btn_colored_material = 2131230740;
	public static final int abc_btn_default_mtrl_shape = 2131230741;
	public static final int abc_btn_radio_material = 2131230742;
	public static final int abc_btn_radio_material_anim = 2131230743;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230744;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230745;
	/**
	 * Digits in a name have no arithmetic link to its id. For example, _00001 is 2131230746 and
	 * _00012 is 2131230747, only one apart.
	 */
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230746;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230747;
	public static final int abc_cab_background_internal_bg = 2131230748;
	public static final int abc_cab_background_top_material = 2131230749;
	public static final int abc_cab_background_top_mtrl_alpha = 2131230750;
	public static final int abc_control_background_material = 2131230751;
	public static final int abc_dialog_material_background = 2131230752;
	public static final int abc_edit_text_material = 2131230753;
	public static final int abc_ic_ab_back_material = 2131230754;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230755;
	public static final int abc_ic_clear_material = 2131230756;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230757;
	public static final int abc_ic_go_search_api_material = 2131230758;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230759;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131230760;
	public static final int abc_ic_menu_overflow_material = 2131230761;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230762;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230763;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131230764;
	public static final int abc_ic_search_api_material = 2131230765;
	public static final int abc_ic_voice_search_api_material = 2131230766;
	public static final int abc_item_background_holo_dark = 2131230767;
	public static final int abc_item_background_holo_light = 2131230768;
	public static final int abc_list_divider_material = 2131230769;
	public static final int abc_list_divider_mtrl_alpha = 2131230770;
	public static final int abc_list_focused_holo = 2131230771;
	public static final int abc_list_longpressed_holo = 2131230772;
	public static final int abc_list_pressed_holo_dark = 2131230773;
	public static final int abc_list_pressed_holo_light = 2131230774;
	public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
	public static final int abc_list_selector_background_transition_holo_light = 2131230776;
	public static final int abc_list_selector_disabled_holo_dark = 2131230777;
	public static final int abc_list_selector_disabled_holo_light = 2131230778;
	public static final int abc_list_selector_holo_dark = 2131230779;
	public static final int abc_list_selector_holo_light = 2131230780;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
	public static final int abc_popup_background_mtrl_mult = 2131230782;
	public static final int abc_ratingbar_indicator_material = 2131230783;
	public static final int abc_ratingbar_material = 2131230784;
	public static final int abc_ratingbar_small_material = 2131230785;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
	public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
	public static final int abc_seekbar_thumb_material = 2131230791;
	public static final int abc_seekbar_tick_mark_material = 2131230792;
	public static final int abc_seekbar_track_material = 2131230793;
	public static final int abc_spinner_mtrl_am_alpha = 2131230794;
	public static final int abc_spinner_textfield_background_material = 2131230795;
	/**
	 * The value jumps from 2131230795 on the line above to 2131230798 here, a step of 3. Ids must
	 * therefore be taken by name and never counted from an earlier field.
	 */
	public static final int abc_switch_thumb_material = 2131230798;
	public static final int abc_switch_track_mtrl_alpha = 2131230799;
	public static final int abc_tab_indicator_material = 2131230800;
	public static final int abc_tab_indicator_mtrl_alpha = 2131230801;
	public static final int abc_text_cursor_material = 2131230802;
	/**
	 * Another step larger than one: 2131230802 on the line above to 2131230806 here is a step of
	 * 4.
	 */
	public static final int abc_textfield_activated_mtrl_alpha = 2131230806;
	public static final int abc_textfield_default_mtrl_alpha = 2131230807;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131230808;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131230809;
	public static final int abc_textfield_search_material = 2131230810;
	public static final int abc_vector_test = 2131230811;
	/**
	 * This follows abc_vector_test at 2131230811 with a step of 4, and then avd_show_password is
	 * consecutive at 2131230816.
	 */
	public static final int avd_hide_password = 2131230815;
	public static final int avd_show_password = 2131230816;
	/**
	 * From avd_show_password at 2131230816 to this field at 2131230832 is a step of 16. The
	 * bottom_navigation_bar_ group then runs consecutively through 2131230836.
	 */
	public static final int bottom_navigation_bar_account = 2131230832;
	public static final int bottom_navigation_bar_explore = 2131230833;
	public static final int bottom_navigation_bar_library = 2131230834;
	public static final int bottom_navigation_bar_search = 2131230835;
	public static final int bottom_navigation_bar_store = 2131230836;
	/**
	 * These eight btn_ fields run consecutively from 2131230840 to 2131230847.
	 */
	public static final int btn_checkbox_checked_mtrl = 2131230840;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230841;
	public static final int btn_checkbox_unchecked_mtrl = 2131230842;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230843;
	public static final int btn_radio_off_mtrl = 2131230844;
	public static final int btn_radio_off_to_on_mtrl_animation = 2131230845;
	public static final int btn_radio_on_mtrl = 2131230846;
	public static final int btn_radio_on_to_off_mtrl_animation = 2131230847;
	/**
	 * The values jump by 53, from 2131230847 to 2131230900. The 19 common_ fields that follow are
	 * then consecutive up to 2131230918.
	 */
	public static final int common_full_open_on_phone = 2131230900;
	public static final int common_google_signin_btn_icon_dark = 2131230901;
	public static final int common_google_signin_btn_icon_dark_focused = 2131230902;
	public static final int common_google_signin_btn_icon_dark_normal = 2131230903;
	public static final int common_google_signin_btn_icon_dark_normal_background = 2131230904;
	public static final int common_google_signin_btn_icon_disabled = 2131230905;
	public static final int common_google_signin_btn_icon_light = 2131230906;
	public static final int common_google_signin_btn_icon_light_focused = 2131230907;
	public static final int common_google_signin_btn_icon_light_normal = 2131230908;
	public static final int common_google_signin_btn_icon_light_normal_background = 2131230909;
	public static final int common_google_signin_btn_text_dark = 2131230910;
	public static final int common_google_signin_btn_text_dark_focused = 2131230911;
	public static final int common_google_signin_btn_text_dark_normal = 2131230912;
	public static final int common_google_signin_btn_text_dark_normal_background = 2131230913;
	public static final int common_google_signin_btn_text_disabled = 2131230914;
	public static final int common_google_signin_btn_text_light = 2131230915;
	public static final int common_google_signin_btn_text_light_focused = 2131230916;
	public static final int common_google_signin_btn_text_light_normal = 2131230917;
	public static final int common_google_signin_btn_text_light_normal_background = 2131230918;
	public static final int design_bottom_navigation_item_background = 2131230923;
	public static final int design_fab_background = 2131230924;
	public static final int design_ic_visibility = 2131230925;
	public static final int design_ic_visibility_off = 2131230926;
	public static final int design_password_eye = 2131230927;
	public static final int design_snackbar_background = 2131230928;
	public static final int googleg_disabled_color_18 = 2131230993;
	public static final int googleg_standard_color_18 = 2131230994;
	public static final int ic_account_active = 2131230999;
	/**
	 * Even paired names need not be adjacent. ic_account_active is 2131230999 and this field is
	 * 2131231001, a difference of 2.
	 */
	public static final int ic_account_inactive = 2131231001;
	public static final int ic_action_delete = 2131231004;
	public static final int ic_action_edit_enabled = 2131231008;
	public static final int ic_action_share = 2131231011;
	/**
	 * Declared without an initializer, so this is a blank final assigned once in the static block
	 * below, not a constant variable. The compiler cannot copy its value into other classes. A
	 * read goes through the field and can trigger initialization of this class. It cannot serve as
	 * a switch case label or an annotation value. Its value, 2131231021, still fits the rising
	 * order between 2131231011 and 2131231029.
	 */
	public static final int ic_back;
	/**
	 * A literal initializer like this one makes the field a compile-time constant. Classes that
	 * reference it embed 2131231029 directly and must be recompiled if the number changes here.
	 */
	public static final int ic_category = 2131231029;
	public static final int ic_close = 2131231034;
	public static final int ic_explore_active = 2131231048;
	public static final int ic_explore_inactive = 2131231049;
	public static final int ic_filter_list = 2131231053;
	public static final int ic_follow_publication_empty = 2131231054;
	public static final int ic_follow_publication_filled = 2131231055;
	/**
	 * The seven ic_how_to_nav_ fields are consecutive, from 2131231060 to 2131231066.
	 */
	public static final int ic_how_to_nav_bookmarks = 2131231060;
	public static final int ic_how_to_nav_content_overview = 2131231061;
	public static final int ic_how_to_nav_pdf_mode = 2131231062;
	public static final int ic_how_to_nav_swipe_right_to_left = 2131231063;
	public static final int ic_how_to_nav_tap_on_screen = 2131231064;
	public static final int ic_how_to_nav_text_mode = 2131231065;
	public static final int ic_how_to_nav_text_tools = 2131231066;
	public static final int ic_icon_outlined_history = 2131231072;
	public static final int ic_language = 2131231077;
	public static final int ic_library_active = 2131231078;
	public static final int ic_library_inactive = 2131231079;
	public static final int ic_mtrl_checked_circle = 2131231085;
	public static final int ic_mtrl_chip_checked_black = 2131231086;
	public static final int ic_mtrl_chip_checked_circle = 2131231087;
	public static final int ic_mtrl_chip_close_circle = 2131231088;
	public static final int ic_push_notif = 2131231096;
	public static final int ic_search_active = 2131231102;
	public static final int ic_search_inactive = 2131231103;
	public static final int ic_store_active = 2131231116;
	/**
	 * As with the account pair, 2131231116 on the line above and 2131231118 here differ by 2.
	 */
	public static final int ic_store_inactive = 2131231118;
	public static final int ic_toolbar_logo = 2131231124;
	public static final int ic_world = 2131231130;
	public static final int material_ic_calendar_black_24dp = 2131231137;
	public static final int material_ic_clear_black_24dp = 2131231138;
	public static final int material_ic_edit_black_24dp = 2131231139;
	public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231140;
	/**
	 * The step from the _left field's 2131231140 to 2131231143 here is 3.
	 */
	public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231143;
	public static final int material_ic_menu_arrow_down_black_24dp = 2131231144;
	public static final int material_ic_menu_arrow_up_black_24dp = 2131231145;
	public static final int mtrl_dialog_background = 2131231156;
	public static final int mtrl_dropdown_arrow = 2131231157;
	public static final int mtrl_ic_arrow_drop_down = 2131231158;
	public static final int mtrl_ic_arrow_drop_up = 2131231159;
	public static final int mtrl_ic_cancel = 2131231160;
	public static final int mtrl_ic_error = 2131231161;
	public static final int mtrl_popupmenu_background = 2131231162;
	public static final int mtrl_popupmenu_background_dark = 2131231163;
	public static final int mtrl_tabs_default_indicator = 2131231164;
	public static final int navigation_empty_icon = 2131231167;
	/**
	 * The notification_ fields run consecutively from 2131231170 to 2131231180, and
	 * notify_panel_notification_icon_bg continues at 2131231181.
	 */
	public static final int notification_action_background = 2131231170;
	public static final int notification_bg = 2131231171;
	public static final int notification_bg_low = 2131231172;
	public static final int notification_bg_low_normal = 2131231173;
	public static final int notification_bg_low_pressed = 2131231174;
	public static final int notification_bg_normal = 2131231175;
	public static final int notification_bg_normal_pressed = 2131231176;
	public static final int notification_icon_background = 2131231177;
	public static final int notification_template_icon_bg = 2131231178;
	public static final int notification_template_icon_low_bg = 2131231179;
	public static final int notification_tile_bg = 2131231180;
	public static final int notify_panel_notification_icon_bg = 2131231181;
	/**
	 * Like ic_back, this is a blank final set in the static block, so the same limits apply: no
	 * inlining into other classes and no use as a case label. Its value, 2131231196, sits between
	 * 2131231181 and 2131231214, keeping the rising order.
	 */
	public static final int placeholder;
	public static final int tab_indicator_default = 2131231214;
	public static final int tab_indicator_selected = 2131231215;
	public static final int test_custom_background = 2131231217;
	public static final int tooltip_frame_dark = 2131231218;
	/**
	 * The last and highest value, 2131231219, so every id in this class lies between 2131230733
	 * and 2131231219.
	 */
	public static final int tooltip_frame_light = 2131231219;

	static {
		// Java requires each blank final static field to be assigned exactly once in a static
		// initializer. Dropping or repeating either assignment here is a compile error.
		ic_back = 2131231021;
		// Static initializers run in textual order when the class is first initialized. Nothing in
		// this class reads ic_back or placeholder before both assignments have run.
		placeholder = 2131231196;
	}

}
