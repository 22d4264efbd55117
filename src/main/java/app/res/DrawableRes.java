/*
 * Defines fixed int identifiers for named drawable entries. Every value shares the upper bits
 * 0x7f08, so no value here collides with the 0x7f07 values in the sibling dimension class. The
 * values rise from 0x7f080007 to 0x7f0802a5 down the list. Forty-six fields are blank finals that
 * the trailing static block assigns, and the rest are inline constants. There are no methods or
 * mutable state, and all values are fixed once the class is initialized.
 */
package app.res;

/**
 * Final with no declared constructor, so Java supplies a public no-argument constructor. An
 * instance would carry nothing, because every field is static.
 */
public final class DrawableRes {
    /**
     * Blank final, set to 0x7f080007 in the static block, which is the lowest value in the class.
     * Because it is not a constant variable, code that reads it loads the field at run time and
     * triggers this class's initialization. It cannot serve as a switch case label or an
     * annotation value.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;
    /**
     * This value is an inline constant, so javac copies 0x7f080008 into each caller. A change here
     * reaches those callers only after they are recompiled. For the blank finals around it,
     * recompiling this class alone is enough.
     */
    public static final int abc_action_bar_item_background_material = 0x7f080008;
    public static final int abc_btn_borderless_material;
    public static final int abc_btn_check_material;
    /**
     * Example of how the two kinds of field interleave: the static block gives this field
     * 0x7f08000b, and the inline field below takes 0x7f08000c. A new entry must not reuse a number
     * from either place.
     */
    public static final int abc_btn_check_material_anim;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
    public static final int abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material;
    public static final int abc_btn_radio_material_anim;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
    /**
     * The three blank finals here receive 0x7f080016, 0x7f080017 and 0x7f080018. They follow the
     * inline 0x7f080015 and precede the inline 0x7f080019.
     */
    public static final int abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha;
    public static final int abc_control_background_material = 0x7f080019;
    public static final int abc_dialog_material_background;
    public static final int abc_edit_text_material;
    public static final int abc_ic_ab_back_material;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
    public static final int abc_ic_clear_material = 0x7f08001e;
    public static final int abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_go_search_api_material = 0x7f080020;
    public static final int abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_ic_menu_overflow_material = 0x7f080023;
    public static final int abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha;
    public static final int abc_ic_search_api_material = 0x7f080027;
    public static final int abc_ic_star_black_16dp = 0x7f080028;
    public static final int abc_ic_star_black_36dp = 0x7f080029;
    public static final int abc_ic_star_black_48dp = 0x7f08002a;
    public static final int abc_ic_star_half_black_16dp = 0x7f08002b;
    public static final int abc_ic_star_half_black_36dp = 0x7f08002c;
    public static final int abc_ic_star_half_black_48dp = 0x7f08002d;
    public static final int abc_ic_voice_search_api_material = 0x7f08002e;
    public static final int abc_item_background_holo_dark = 0x7f08002f;
    public static final int abc_item_background_holo_light = 0x7f080030;
    public static final int abc_list_divider_material = 0x7f080031;
    /**
     * Set to 0x7f080032 in the static block, which fills the single slot between the inline
     * 0x7f080031 and 0x7f080033.
     */
    public static final int abc_list_divider_mtrl_alpha;
    public static final int abc_list_focused_holo = 0x7f080033;
    public static final int abc_list_longpressed_holo = 0x7f080034;
    public static final int abc_list_pressed_holo_dark = 0x7f080035;
    public static final int abc_list_pressed_holo_light = 0x7f080036;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080037;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080038;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080039;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08003a;
    public static final int abc_list_selector_holo_dark = 0x7f08003b;
    public static final int abc_list_selector_holo_light = 0x7f08003c;
    /**
     * This run of five blank finals gets 0x7f08003d through 0x7f080041, one after another, in the
     * static block.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult;
    public static final int abc_ratingbar_indicator_material;
    public static final int abc_ratingbar_material;
    public static final int abc_ratingbar_small_material;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080045;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080046;
    /**
     * Eight consecutive blank finals, set to 0x7f080047 through 0x7f08004e. Only the inline field
     * after them, at 0x7f08004f, breaks the run.
     */
    public static final int abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material;
    public static final int abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material;
    public static final int abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004f;
    /**
     * The longest blank-final run: twelve fields set to 0x7f080050 through 0x7f08005b. The inline
     * 0x7f08005c two lines below continues straight on from the last of them.
     */
    public static final int abc_text_cursor_material;
    public static final int abc_text_select_handle_left_mtrl_dark;
    public static final int abc_text_select_handle_left_mtrl_light;
    public static final int abc_text_select_handle_middle_mtrl_dark;
    public static final int abc_text_select_handle_middle_mtrl_light;
    public static final int abc_text_select_handle_right_mtrl_dark;
    public static final int abc_text_select_handle_right_mtrl_light;
    public static final int abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material;
    public static final int abc_vector_test = 0x7f08005c;
    /**
     * The values stop being dense here. They jump from 0x7f08005c to 0x7f08006b, later from
     * 0x7f080072 to 0x7f08024c, and then from 0x7f080257 to 0x7f0802a4. So no value minus
     * 0x7f080007 gives a field's position in this list.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f08006b;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08006c;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f08006d;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08006e;
    public static final int btn_radio_off_mtrl = 0x7f08006f;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080070;
    public static final int btn_radio_on_mtrl = 0x7f080071;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080072;
    /**
     * This run of twelve inline constants is consecutive, from 0x7f08024c to 0x7f080257.
     */
    public static final int notification_action_background = 0x7f08024c;
    public static final int notification_bg = 0x7f08024d;
    public static final int notification_bg_low = 0x7f08024e;
    public static final int notification_bg_low_normal = 0x7f08024f;
    public static final int notification_bg_low_pressed = 0x7f080250;
    public static final int notification_bg_normal = 0x7f080251;
    public static final int notification_bg_normal_pressed = 0x7f080252;
    public static final int notification_icon_background = 0x7f080253;
    public static final int notification_template_icon_bg = 0x7f080254;
    public static final int notification_template_icon_low_bg = 0x7f080255;
    public static final int notification_tile_bg = 0x7f080256;
    public static final int notify_panel_notification_icon_bg = 0x7f080257;
    /**
     * These two fields hold the highest values in the class, 0x7f0802a4 and 0x7f0802a5.
     */
    public static final int tooltip_frame_dark = 0x7f0802a4;
    public static final int tooltip_frame_light = 0x7f0802a5;

    static {
        // Runs once, during class initialization and before outside code can observe any of the 46
        // blank finals. Each one must be assigned exactly once here, or the class fails to
        // compile. None of the assignments reads another field, so reordering them would not
        // change any value.
        abc_ab_share_pack_mtrl_alpha = 0x7f080007;
        abc_btn_borderless_material = 0x7f080009;
        abc_btn_check_material = 0x7f08000a;
        abc_btn_check_material_anim = 0x7f08000b;
        abc_btn_colored_material = 0x7f08000e;
        abc_btn_default_mtrl_shape = 0x7f08000f;
        abc_btn_radio_material = 0x7f080010;
        abc_btn_radio_material_anim = 0x7f080011;
        abc_cab_background_internal_bg = 0x7f080016;
        abc_cab_background_top_material = 0x7f080017;
        abc_cab_background_top_mtrl_alpha = 0x7f080018;
        abc_dialog_material_background = 0x7f08001a;
        abc_edit_text_material = 0x7f08001b;
        abc_ic_ab_back_material = 0x7f08001c;
        abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
        abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
        abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
        abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
        abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
        abc_ic_menu_share_mtrl_alpha = 0x7f080026;
        abc_list_divider_mtrl_alpha = 0x7f080032;
        abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;
        abc_popup_background_mtrl_mult = 0x7f08003e;
        abc_ratingbar_indicator_material = 0x7f08003f;
        abc_ratingbar_material = 0x7f080040;
        abc_ratingbar_small_material = 0x7f080041;
        abc_seekbar_thumb_material = 0x7f080047;
        abc_seekbar_tick_mark_material = 0x7f080048;
        abc_seekbar_track_material = 0x7f080049;
        abc_spinner_mtrl_am_alpha = 0x7f08004a;
        abc_spinner_textfield_background_material = 0x7f08004b;
        abc_switch_thumb_material = 0x7f08004c;
        abc_switch_track_mtrl_alpha = 0x7f08004d;
        abc_tab_indicator_material = 0x7f08004e;
        abc_text_cursor_material = 0x7f080050;
        abc_text_select_handle_left_mtrl_dark = 0x7f080051;
        abc_text_select_handle_left_mtrl_light = 0x7f080052;
        abc_text_select_handle_middle_mtrl_dark = 0x7f080053;
        abc_text_select_handle_middle_mtrl_light = 0x7f080054;
        abc_text_select_handle_right_mtrl_dark = 0x7f080055;
        abc_text_select_handle_right_mtrl_light = 0x7f080056;
        abc_textfield_activated_mtrl_alpha = 0x7f080057;
        abc_textfield_default_mtrl_alpha = 0x7f080058;
        abc_textfield_search_activated_mtrl_alpha = 0x7f080059;
        abc_textfield_search_default_mtrl_alpha = 0x7f08005a;
        abc_textfield_search_material = 0x7f08005b;
    }
}
