/*
 * Holds named int identifiers as static final constants. Most get constant initializers; fscv_id
 * and fscv_title are blank finals set in the static initializer. All values are distinct and rise
 * strictly in declaration order, which follows the ASCII order of the names. They are not
 * contiguous, so no identifier can be derived from another by adding an offset. No member changes
 * after class initialization.
 */
package app.resource;

/**
 * The class is final, so it cannot be subclassed; every member is static and no constructor is
 * declared.
 */
public final class ViewIds {

    /**
     * A blank final: its value is assigned in the static block rather than here, so it is not a
     * compile-time constant. Callers read it at run time instead of inlining it, and it cannot
     * serve as a switch case label.
     */
    public static final int fscv_id;
    /**
     * Like fscv_id, it is set in the static block, so it is not usable as a case label or in any
     * other constant expression.
     */
    public static final int fscv_title;


    /**
     * A constant initializer makes this a compile-time constant that javac copies into every class
     * reading it, so changing the value requires recompiling those callers.
     */
    public static final int action_bar = 2131361848;
    public static final int action_bar_activity_content = 2131361849;
    public static final int action_bar_container = 2131361850;
    public static final int action_bar_root = 2131361851;
    public static final int action_bar_spinner = 2131361852;
    public static final int action_bar_subtitle = 2131361853;
    public static final int action_bar_title = 2131361854;
    public static final int action_container = 2131361855;
    public static final int action_context_bar = 2131361856;
    public static final int action_divider = 2131361857;
    public static final int action_image = 2131361859;
    public static final int action_menu_divider = 2131361860;
    public static final int action_menu_presenter = 2131361861;
    public static final int action_mode_bar = 2131361862;
    public static final int action_mode_bar_stub = 2131361863;
    public static final int action_mode_close_button = 2131361864;
    public static final int action_text = 2131361866;
    public static final int actions = 2131361869;
    public static final int activity_chooser_view_content = 2131361874;
    public static final int add = 2131361877;
    public static final int alertTitle = 2131362099;
    public static final int async = 2131362166;
    public static final int blocking = 2131362257;
    public static final int bottom = 2131362407;
    public static final int buttonPanel = 2131362440;
    public static final int checkbox = 2131362540;
    public static final int chronometer = 2131362548;
    public static final int contentPanel = 2131362638;
    public static final int custom = 2131362760;
    public static final int customPanel = 2131362761;
    public static final int decor_content_parent = 2131362791;
    public static final int default_activity_button = 2131362792;
    public static final int edit_query = 2131363008;
    public static final int end = 2131363094;
    public static final int expand_activities_button = 2131363140;
    public static final int expanded_menu = 2131363159;
    public static final int forever = 2131363284;
    /**
     * Adding new entries in name order keeps the values rising; fscv_id and fscv_title, set below,
     * fall between forever and home.
     */
    public static final int home = 2131363478;
    public static final int icon = 2131363487;
    public static final int icon_group = 2131363488;
    public static final int image = 2131363493;
    public static final int info = 2131363517;
    public static final int italic = 2131363550;
    public static final int left = 2131363598;
    public static final int line1 = 2131363639;
    public static final int line3 = 2131363640;
    public static final int listMode = 2131363645;
    public static final int list_item = 2131363646;
    public static final int message = 2131363718;
    public static final int multiply = 2131363750;
    public static final int none = 2131363849;
    public static final int normal = 2131363850;
    public static final int notification_background = 2131363863;
    public static final int notification_main_column = 2131363871;
    public static final int notification_main_column_container = 2131363872;
    public static final int parentPanel = 2131363904;
    public static final int progress_circular = 2131364344;
    public static final int progress_horizontal = 2131364345;
    public static final int radio = 2131364426;
    public static final int right = 2131364622;
    public static final int right_icon = 2131364623;
    public static final int right_side = 2131364624;
    public static final int screen = 2131364632;
    public static final int scrollIndicatorDown = 2131364634;
    public static final int scrollIndicatorUp = 2131364635;
    public static final int scrollView = 2131364636;
    public static final int search_badge = 2131364640;
    public static final int search_bar = 2131364641;
    public static final int search_button = 2131364648;
    public static final int search_close_btn = 2131364650;
    public static final int search_edit_frame = 2131364651;
    public static final int search_go_btn = 2131364652;
    public static final int search_mag_icon = 2131364656;
    public static final int search_plate = 2131364659;
    public static final int search_src_text = 2131364666;
    public static final int search_voice_btn = 2131364670;
    public static final int select_dialog_listview = 2131364688;
    public static final int shortcut = 2131364739;
    public static final int spacer = 2131364812;
    public static final int split_action_bar = 2131364822;
    public static final int src_atop = 2131364825;
    public static final int src_in = 2131364826;
    public static final int src_over = 2131364827;
    public static final int start = 2131364829;
    public static final int submenuarrow = 2131364844;
    public static final int submit_area = 2131364845;
    public static final int tabMode = 2131364885;
    public static final int tag_transition_group = 2131364904;
    public static final int text = 2131364932;
    public static final int text2 = 2131364933;
    public static final int textSpacerNoButtons = 2131364934;
    public static final int textSpacerNoTitle = 2131364935;
    public static final int time = 2131364951;
    public static final int title = 2131364952;
    public static final int titleDividerNoCustom = 2131364953;
    public static final int title_template = 2131364955;
    public static final int top = 2131364960;
    public static final int topPanel = 2131364961;
    public static final int uniform = 2131364991;
    public static final int up = 2131364993;
    /**
     * The last and largest value; every other constant here is smaller.
     */
    public static final int wrap_content = 2131365136;

    static {
        // Runs once, during class initialization, so both fields hold their values before any
        // reader sees them; neither assignment depends on the other, so their order is immaterial.
        fscv_id = 2131363310;
        // Exactly one greater than fscv_id, and distinct from every constant above.
        fscv_title = 2131363311;
    }
}
