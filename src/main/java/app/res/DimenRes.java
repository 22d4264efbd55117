/*
 * Defines fixed int identifiers for named dimension entries. Every value shares the upper bits
 * 0x7f07, and the values rise down the list. Most fields get their value inline. Twelve are blank
 * finals that the static block at the end assigns, and that changes how the compiler and class
 * loading treat them. There are no methods and no mutable state. Once the class is initialized,
 * every field holds one number for the life of the program.
 */
package app.res;

/**
 * Final, so it cannot be subclassed. It declares no constructor, so Java supplies a public
 * no-argument one. An instance would hold no state, because every member is static.
 */
public final class DimenRes {
    /**
     * A final field with an inline constant value is a constant variable. javac copies that number
     * into each class that reads it, so a changed value reaches callers only after they are
     * recompiled. Such fields can also appear in switch case labels and annotation values.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f070001;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f070002;
    public static final int abc_action_bar_default_height_material = 0x7f070003;
    public static final int abc_action_bar_default_padding_end_material = 0x7f070004;
    public static final int abc_action_bar_default_padding_start_material = 0x7f070005;
    public static final int abc_action_bar_elevation_material = 0x7f070006;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f070007;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f070008;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f070009;
    /**
     * Blank final: the static block gives it 0x7f07000a, and the next field gets 0x7f07000b. It is
     * not a constant variable, so callers read it at run time, and that read triggers
     * initialization of this class. It cannot be used as a case label. Its value fits between
     * 0x7f070009 above and 0x7f07000c below.
     */
    public static final int abc_action_bar_stacked_max_height;
    public static final int abc_action_bar_stacked_tab_max_width;
    /**
     * The inline numbers resume at 0x7f07000c, one past the value the static block gives the field
     * above. Inline and static-block values together form one ascending run, so a new entry must
     * not reuse a number from either place.
     */
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f07000c;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f07000d;
    public static final int abc_action_button_min_height_material = 0x7f07000e;
    public static final int abc_action_button_min_width_material = 0x7f07000f;
    public static final int abc_action_button_min_width_overflow_material = 0x7f070010;
    public static final int abc_alert_dialog_button_bar_height = 0x7f070011;
    public static final int abc_alert_dialog_button_dimen = 0x7f070012;
    public static final int abc_button_inset_horizontal_material = 0x7f070013;
    public static final int abc_button_inset_vertical_material = 0x7f070014;
    public static final int abc_button_padding_horizontal_material = 0x7f070015;
    public static final int abc_button_padding_vertical_material = 0x7f070016;
    /**
     * Two more blank finals, set to 0x7f070017 and 0x7f070018 in the static block. They fill the
     * slots between 0x7f070016 above and 0x7f070019 below.
     */
    public static final int abc_cascading_menus_min_smallest_width;
    public static final int abc_config_prefDialogWidth;
    public static final int abc_control_corner_material = 0x7f070019;
    public static final int abc_control_inset_material = 0x7f07001a;
    public static final int abc_control_padding_material = 0x7f07001b;
    public static final int abc_dialog_corner_radius_material = 0x7f07001c;
    public static final int abc_dialog_fixed_height_major = 0x7f07001d;
    public static final int abc_dialog_fixed_height_minor = 0x7f07001e;
    public static final int abc_dialog_fixed_width_major = 0x7f07001f;
    public static final int abc_dialog_fixed_width_minor = 0x7f070020;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070021;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f070022;
    public static final int abc_dialog_min_width_major = 0x7f070023;
    public static final int abc_dialog_min_width_minor = 0x7f070024;
    public static final int abc_dialog_padding_material = 0x7f070025;
    public static final int abc_dialog_padding_top_material = 0x7f070026;
    public static final int abc_dialog_title_divider_material = 0x7f070027;
    public static final int abc_disabled_alpha_material_dark = 0x7f070028;
    public static final int abc_disabled_alpha_material_light = 0x7f070029;
    /**
     * Blank finals set to 0x7f07002a and 0x7f07002b, sitting between 0x7f070029 and 0x7f07002c.
     * Any code that compares them with case labels must use if-tests instead of switch.
     */
    public static final int abc_dropdownitem_icon_width;
    public static final int abc_dropdownitem_text_padding_left;
    public static final int abc_dropdownitem_text_padding_right = 0x7f07002c;
    public static final int abc_edit_text_inset_bottom_material = 0x7f07002d;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f07002e;
    public static final int abc_edit_text_inset_top_material = 0x7f07002f;
    public static final int abc_floating_window_z = 0x7f070030;
    public static final int abc_list_item_height_large_material = 0x7f070031;
    public static final int abc_list_item_height_material = 0x7f070032;
    public static final int abc_list_item_height_small_material = 0x7f070033;
    public static final int abc_list_item_padding_horizontal_material = 0x7f070034;
    public static final int abc_panel_menu_list_width = 0x7f070035;
    public static final int abc_progress_bar_height_material = 0x7f070036;
    /**
     * Blank finals set to 0x7f070037 and 0x7f070038, between 0x7f070036 above and 0x7f070039
     * below.
     */
    public static final int abc_search_view_preferred_height;
    public static final int abc_search_view_preferred_width;
    public static final int abc_seekbar_track_background_height_material = 0x7f070039;
    public static final int abc_seekbar_track_progress_height_material = 0x7f07003a;
    public static final int abc_select_dialog_padding_start_material = 0x7f07003b;
    public static final int abc_switch_padding = 0x7f07003c;
    public static final int abc_text_size_body_1_material = 0x7f07003d;
    public static final int abc_text_size_body_2_material = 0x7f07003e;
    public static final int abc_text_size_button_material = 0x7f07003f;
    public static final int abc_text_size_caption_material = 0x7f070040;
    public static final int abc_text_size_display_1_material = 0x7f070041;
    public static final int abc_text_size_display_2_material = 0x7f070042;
    public static final int abc_text_size_display_3_material = 0x7f070043;
    public static final int abc_text_size_display_4_material = 0x7f070044;
    public static final int abc_text_size_headline_material = 0x7f070045;
    public static final int abc_text_size_large_material = 0x7f070046;
    public static final int abc_text_size_medium_material = 0x7f070047;
    public static final int abc_text_size_menu_header_material = 0x7f070048;
    public static final int abc_text_size_menu_material = 0x7f070049;
    public static final int abc_text_size_small_material = 0x7f07004a;
    public static final int abc_text_size_subhead_material = 0x7f07004b;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f07004c;
    public static final int abc_text_size_title_material = 0x7f07004d;
    public static final int abc_text_size_title_material_toolbar = 0x7f07004e;
    /**
     * The values are not contiguous. They jump from 0x7f07004e to 0x7f070063 here, and later from
     * 0x7f070069 to 0x7f070096, from 0x7f0700a6 to 0x7f0700f3, and from 0x7f070101 to 0x7f070124.
     * So subtracting 0x7f070001 from a value does not give its position in this list.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f070063;
    public static final int compat_button_inset_vertical_material = 0x7f070064;
    public static final int compat_button_padding_horizontal_material = 0x7f070065;
    public static final int compat_button_padding_vertical_material = 0x7f070066;
    public static final int compat_control_corner_material = 0x7f070067;
    public static final int compat_notification_large_icon_max_height = 0x7f070068;
    public static final int compat_notification_large_icon_max_width = 0x7f070069;
    public static final int disabled_alpha_material_dark = 0x7f070096;
    public static final int disabled_alpha_material_light = 0x7f070097;
    public static final int highlight_alpha_material_colored = 0x7f0700a0;
    public static final int highlight_alpha_material_dark = 0x7f0700a1;
    public static final int highlight_alpha_material_light = 0x7f0700a2;
    public static final int hint_alpha_material_dark = 0x7f0700a3;
    public static final int hint_alpha_material_light = 0x7f0700a4;
    public static final int hint_pressed_alpha_material_dark = 0x7f0700a5;
    public static final int hint_pressed_alpha_material_light = 0x7f0700a6;
    public static final int notification_action_icon_size = 0x7f0700f3;
    public static final int notification_action_text_size = 0x7f0700f4;
    public static final int notification_big_circle_margin = 0x7f0700f5;
    public static final int notification_content_margin_start = 0x7f0700f6;
    public static final int notification_large_icon_height = 0x7f0700f7;
    public static final int notification_large_icon_width = 0x7f0700f8;
    public static final int notification_main_column_padding_top = 0x7f0700f9;
    public static final int notification_media_narrow_margin = 0x7f0700fa;
    public static final int notification_right_icon_size = 0x7f0700fb;
    public static final int notification_right_side_padding_top = 0x7f0700fc;
    public static final int notification_small_icon_background_padding = 0x7f0700fd;
    public static final int notification_small_icon_size_as_large = 0x7f0700fe;
    public static final int notification_subtext_size = 0x7f0700ff;
    public static final int notification_top_pad = 0x7f070100;
    public static final int notification_top_pad_large_text = 0x7f070101;
    public static final int tooltip_corner_radius = 0x7f070124;
    public static final int tooltip_horizontal_padding = 0x7f070125;
    public static final int tooltip_margin = 0x7f070126;
    /**
     * Blank finals set to 0x7f070127 and 0x7f070128. They sit between 0x7f070126 above and
     * 0x7f070129 below.
     */
    public static final int tooltip_precise_anchor_extra_offset;
    public static final int tooltip_precise_anchor_threshold;
    public static final int tooltip_vertical_padding = 0x7f070129;
    /**
     * The last two blank finals get 0x7f07012a and 0x7f07012b, the highest values in the class,
     * and follow 0x7f070129 in the line above.
     */
    public static final int tooltip_y_offset_non_touch;
    public static final int tooltip_y_offset_touch;

    static {
        // Runs once, when the class is initialized and before any outside code can read these
        // twelve fields. Java requires each blank final to be assigned exactly once here, or the
        // class does not compile. None of the assignments reads another field, so their order does
        // not change the results.
        abc_action_bar_stacked_max_height = 0x7f07000a;
        abc_action_bar_stacked_tab_max_width = 0x7f07000b;
        abc_cascading_menus_min_smallest_width = 0x7f070017;
        abc_config_prefDialogWidth = 0x7f070018;
        abc_dropdownitem_icon_width = 0x7f07002a;
        abc_dropdownitem_text_padding_left = 0x7f07002b;
        abc_search_view_preferred_height = 0x7f070037;
        abc_search_view_preferred_width = 0x7f070038;
        tooltip_precise_anchor_extra_offset = 0x7f070127;
        tooltip_precise_anchor_threshold = 0x7f070128;
        tooltip_y_offset_non_touch = 0x7f07012a;
        tooltip_y_offset_touch = 0x7f07012b;
    }
}
