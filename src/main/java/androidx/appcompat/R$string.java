/*
 * Maps the names of the library's string resources to int identifiers, which code passes to
 * Android resource lookups such as getString to fetch the localized text. The class holds only
 * static final int constants and has no state or behavior, so each value is a compile-time
 * constant and is copied into the code that uses it.
 */
package androidx.appcompat;

public final class R$string {
    /**
     * The abc_ ids form one consecutive ascending run from 2131886417 to 2131886443, each one
     * greater than the line above.
     */
    public static final int abc_action_bar_home_description = 2131886417;
    public static final int abc_action_bar_up_description = 2131886418;
    public static final int abc_action_menu_overflow_description = 2131886419;
    public static final int abc_action_mode_done = 2131886420;
    public static final int abc_activity_chooser_view_see_all = 2131886421;
    public static final int abc_activitychooserview_choose_application = 2131886422;
    public static final int abc_capital_off = 2131886423;
    public static final int abc_capital_on = 2131886424;
    public static final int abc_menu_alt_shortcut_label = 2131886425;
    public static final int abc_menu_ctrl_shortcut_label = 2131886426;
    public static final int abc_menu_delete_shortcut_label = 2131886427;
    public static final int abc_menu_enter_shortcut_label = 2131886428;
    public static final int abc_menu_function_shortcut_label = 2131886429;
    public static final int abc_menu_meta_shortcut_label = 2131886430;
    public static final int abc_menu_shift_shortcut_label = 2131886431;
    public static final int abc_menu_space_shortcut_label = 2131886432;
    public static final int abc_menu_sym_shortcut_label = 2131886433;
    public static final int abc_prepend_shortcut_label = 2131886434;
    public static final int abc_search_hint = 2131886435;
    public static final int abc_searchview_description_clear = 2131886436;
    public static final int abc_searchview_description_query = 2131886437;
    public static final int abc_searchview_description_search = 2131886438;
    public static final int abc_searchview_description_submit = 2131886439;
    public static final int abc_searchview_description_voice = 2131886440;
    public static final int abc_shareactionprovider_share_with = 2131886441;
    public static final int abc_shareactionprovider_share_with_application = 2131886442;
    public static final int abc_toolbar_collapse_description = 2131886443;
    /**
     * This id is not part of that consecutive run.
     */
    public static final int search_menu_title = 2131889581;

    /**
     * The private constructor and the final class keep the type from being instantiated or
     * subclassed, so it serves only as a holder of constants.
     */
    private R$string() {
    }
}
