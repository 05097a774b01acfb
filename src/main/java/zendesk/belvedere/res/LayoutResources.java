/*
 * Holds a fixed table of integer identifiers keyed by layout name, as public static final int
 * fields with no methods and no instance state. Most fields get their value in the declaration,
 * which makes them compile-time constants that javac copies into any class reading them. Six
 * fields are left blank and set in the static initializer at the end, so reads of those go through
 * the field at run time and trigger this class's initialization. A caller compiled against an
 * older value of an inlined constant keeps that old number until it is recompiled.
 */
package zendesk.belvedere.res;

/**
 * Only static fields are declared, so an instance would carry no data. Every value in this table
 * is distinct.
 */
public final class LayoutResources {
    public static final int abc_action_bar_title_item = 2131623936;
    public static final int abc_action_bar_up_container = 2131623937;
    public static final int abc_action_menu_item_layout = 2131623938;
    public static final int abc_action_menu_layout = 2131623939;
    public static final int abc_action_mode_bar = 2131623940;
    public static final int abc_action_mode_close_item_material = 2131623941;
    public static final int abc_activity_chooser_view = 2131623942;
    public static final int abc_activity_chooser_view_list_item = 2131623943;
    public static final int abc_alert_dialog_button_bar_material = 2131623944;
    public static final int abc_alert_dialog_material = 2131623945;
    public static final int abc_alert_dialog_title_material = 2131623946;
    /**
     * Values rise with the field order but are not contiguous: 2131623946 above is followed by
     * 2131623948 here. No identifier can be computed by adding an offset to a neighbour.
     */
    public static final int abc_dialog_title_material = 2131623948;
    public static final int abc_expanded_menu_layout = 2131623949;
    public static final int abc_list_menu_item_checkbox = 2131623950;
    public static final int abc_list_menu_item_icon = 2131623951;
    public static final int abc_list_menu_item_layout = 2131623952;
    public static final int abc_list_menu_item_radio = 2131623953;
    public static final int abc_popup_menu_header_item_layout = 2131623954;
    public static final int abc_popup_menu_item_layout = 2131623955;
    public static final int abc_screen_content_include = 2131623956;
    public static final int abc_screen_simple = 2131623957;
    public static final int abc_screen_simple_overlay_action_mode = 2131623958;
    public static final int abc_screen_toolbar = 2131623959;
    public static final int abc_search_dropdown_item_icons_2line = 2131623960;
    public static final int abc_search_view = 2131623961;
    public static final int abc_select_dialog_material = 2131623962;
    public static final int abc_tooltip = 2131623963;
    public static final int belvedere_dialog = 2131623998;
    public static final int belvedere_dialog_row = 2131623999;
    /**
     * These six blank finals are not constant expressions, so unlike the initialized fields around
     * them they cannot appear as switch case labels or annotation arguments. Java requires each to
     * be assigned exactly once in the static block below, so a new field added here without that
     * assignment fails to compile.
     */
    public static final int belvedere_floating_action_menu;
    public static final int belvedere_floating_action_menu_item;
    public static final int belvedere_image_stream;
    public static final int belvedere_stream_list_item;
    public static final int belvedere_stream_list_item_genric_file;
    public static final int belvedere_stream_list_item_square_static;
    /**
     * This group keeps the ascending order after the values set in the static block, which end at
     * 2131624005.
     */
    public static final int design_bottom_navigation_item = 2131624037;
    public static final int design_bottom_sheet_dialog = 2131624038;
    public static final int design_layout_snackbar = 2131624039;
    public static final int design_layout_snackbar_include = 2131624040;
    public static final int design_layout_tab_icon = 2131624041;
    public static final int design_layout_tab_text = 2131624042;
    public static final int design_menu_item_action_area = 2131624043;
    public static final int design_navigation_item = 2131624044;
    public static final int design_navigation_item_header = 2131624045;
    public static final int design_navigation_item_separator = 2131624046;
    public static final int design_navigation_item_subheader = 2131624047;
    public static final int design_navigation_menu = 2131624048;
    public static final int design_navigation_menu_item = 2131624049;
    public static final int notification_action = 2131624167;
    public static final int notification_action_tombstone = 2131624168;
    public static final int notification_media_action = 2131624169;
    public static final int notification_media_cancel_action = 2131624170;
    public static final int notification_template_big_media = 2131624171;
    public static final int notification_template_big_media_custom = 2131624172;
    public static final int notification_template_big_media_narrow = 2131624173;
    public static final int notification_template_big_media_narrow_custom = 2131624174;
    public static final int notification_template_custom_big = 2131624175;
    public static final int notification_template_icon_group = 2131624176;
    public static final int notification_template_lines_media = 2131624177;
    public static final int notification_template_media = 2131624178;
    public static final int notification_template_media_custom = 2131624179;
    public static final int notification_template_part_chronometer = 2131624180;
    public static final int notification_template_part_time = 2131624181;
    public static final int select_dialog_item_material = 2131624197;
    public static final int select_dialog_multichoice_material = 2131624198;
    public static final int select_dialog_singlechoice_material = 2131624199;
    public static final int support_simple_spinner_dropdown_item = 2131624218;

    static {
        // Runs once, when the class is initialized. No assignment reads another field, so the
        // order of these lines carries no dependency. The values pick up right after
        // belvedere_dialog_row: 2131623999 + 1 = 2131624000.
        belvedere_floating_action_menu = 2131624000;
        belvedere_floating_action_menu_item = 2131624001;
        belvedere_image_stream = 2131624002;
        belvedere_stream_list_item = 2131624003;
        belvedere_stream_list_item_genric_file = 2131624004;
        belvedere_stream_list_item_square_static = 2131624005;
    }
}
