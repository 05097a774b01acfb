/*
 * Maps string names to fixed integer identifiers through public static final int fields, in the
 * same two forms as the layout table. Most are compile-time constants that are inlined into
 * callers when those callers are compiled. Thirteen are blank finals assigned in the static
 * initializer, and reading one of those happens at run time and initializes this class.
 */
package zendesk.belvedere.res;

public final class StringResources {
    public static final int abc_action_bar_home_description = 2131951681;
    public static final int abc_action_bar_up_description = 2131951682;
    public static final int abc_action_menu_overflow_description = 2131951683;
    public static final int abc_action_mode_done = 2131951684;
    public static final int abc_activity_chooser_view_see_all = 2131951685;
    public static final int abc_activitychooserview_choose_application = 2131951686;
    public static final int abc_capital_off = 2131951687;
    public static final int abc_capital_on = 2131951688;
    public static final int abc_search_hint = 2131951699;
    public static final int abc_searchview_description_clear = 2131951700;
    public static final int abc_searchview_description_query = 2131951701;
    public static final int abc_searchview_description_search = 2131951702;
    public static final int abc_searchview_description_submit = 2131951703;
    public static final int abc_searchview_description_voice = 2131951704;
    public static final int abc_shareactionprovider_share_with = 2131951705;
    public static final int abc_shareactionprovider_share_with_application = 2131951706;
    public static final int abc_toolbar_collapse_description = 2131951707;
    public static final int appbar_scrolling_view_behavior = 2131952018;
    public static final int belvedere_dialog_camera = 2131952050;
    public static final int belvedere_dialog_gallery = 2131952051;
    /**
     * These blank finals cannot be switch case labels or annotation arguments. Each must be
     * assigned exactly once in the static block, or the class fails to compile.
     */
    public static final int belvedere_fam_desc_collapse_fam;
    public static final int belvedere_fam_desc_expand_fam;
    public static final int belvedere_fam_desc_open_gallery;
    public static final int belvedere_fam_desc_open_google_photos;
    public static final int belvedere_image_stream_file_too_large;
    public static final int belvedere_image_stream_title;
    public static final int belvedere_image_stream_unknown_app;
    public static final int belvedere_permissions_denied;
    /**
     * This field has a value in its declaration but sits between two runs of blank finals. Its
     * 2131952060 falls between the static-block values 2131952059 and 2131952062, with 2131952061
     * on the next line, so the numbering stays ascending across both forms.
     */
    public static final int belvedere_sdk_fpa_suffix_v2 = 2131952060;
    public static final int belvedere_stream_item_camera_tile_desc = 2131952061;
    /**
     * Like the earlier blank finals, each of these five needs its single assignment in the static
     * block below.
     */
    public static final int belvedere_stream_item_select_file_desc;
    public static final int belvedere_stream_item_select_image_desc;
    public static final int belvedere_stream_item_unselect_file_desc;
    public static final int belvedere_stream_item_unselect_image_desc;
    public static final int belvedere_toolbar_desc_collapse;
    /**
     * From here the values jump from 2131952071 up to 2131952750, with gaps between neighbours, so
     * none can be derived from another.
     */
    public static final int bottom_sheet_behavior = 2131952071;
    public static final int character_counter_pattern = 2131952098;
    public static final int password_toggle_content_description = 2131952513;
    public static final int path_password_eye = 2131952514;
    public static final int path_password_eye_mask_strike_through = 2131952515;
    public static final int path_password_eye_mask_visible = 2131952516;
    public static final int path_password_strike_through = 2131952517;
    public static final int search_menu_title = 2131952689;
    public static final int status_bar_notification_info_overflow = 2131952750;

    static {
        // Executes once when the class is initialized. The assignments are independent of each
        // other and fill 2131952052 through 2131952059, then 2131952062 through 2131952066, on
        // either side of the two fields initialized in their declarations.
        belvedere_fam_desc_collapse_fam = 2131952052;
        belvedere_fam_desc_expand_fam = 2131952053;
        belvedere_fam_desc_open_gallery = 2131952054;
        belvedere_fam_desc_open_google_photos = 2131952055;
        belvedere_image_stream_file_too_large = 2131952056;
        belvedere_image_stream_title = 2131952057;
        belvedere_image_stream_unknown_app = 2131952058;
        belvedere_permissions_denied = 2131952059;
        belvedere_stream_item_select_file_desc = 2131952062;
        belvedere_stream_item_select_image_desc = 2131952063;
        belvedere_stream_item_unselect_file_desc = 2131952064;
        belvedere_stream_item_unselect_image_desc = 2131952065;
        belvedere_toolbar_desc_collapse = 2131952066;
    }
}
