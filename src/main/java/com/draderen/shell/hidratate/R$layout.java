package com.draderen.shell.hidratate;

/**
 * Layout resource IDs, all with type byte 0x0a. For example, abc_action_bar_title_item is
 * 2131361792, which is 0x7f0a0000, entry 0. The constant fields here are inlined into callers, so
 * changing a value means recompiling every class that uses it.
 */
public final class R$layout {
    public static final int abc_action_bar_title_item = 2131361792;

    public static final int abc_action_bar_up_container = 2131361793;

    public static final int abc_action_menu_item_layout = 2131361794;

    public static final int abc_action_menu_layout = 2131361795;

    public static final int abc_action_mode_bar = 2131361796;

    public static final int abc_action_mode_close_item_material = 2131361797;

    public static final int abc_activity_chooser_view = 2131361798;

    public static final int abc_activity_chooser_view_list_item = 2131361799;

    public static final int abc_alert_dialog_button_bar_material = 2131361800;

    public static final int abc_alert_dialog_material = 2131361801;

    public static final int abc_alert_dialog_title_material = 2131361802;

    public static final int abc_dialog_title_material = 2131361803;

    public static final int abc_expanded_menu_layout = 2131361804;

    public static final int abc_list_menu_item_checkbox = 2131361805;

    public static final int abc_list_menu_item_icon = 2131361806;

    public static final int abc_list_menu_item_layout = 2131361807;

    public static final int abc_list_menu_item_radio = 2131361808;

    public static final int abc_popup_menu_header_item_layout = 2131361809;

    public static final int abc_popup_menu_item_layout = 2131361810;

    public static final int abc_screen_content_include = 2131361811;

    public static final int abc_screen_simple = 2131361812;

    public static final int abc_screen_simple_overlay_action_mode = 2131361813;

    public static final int abc_screen_toolbar = 2131361814;

    public static final int abc_search_dropdown_item_icons_2line = 2131361815;

    public static final int abc_search_view = 2131361816;

    public static final int abc_select_dialog_material = 2131361817;

    public static final int cell_grid_new = 2131361865;
    
    public static final int com_facebook_activity_layout = 2131361882;

    public static final int com_facebook_device_auth_dialog_fragment = 2131361883;

    public static final int com_facebook_login_fragment = 2131361884;

    public static final int com_facebook_smart_device_dialog_fragment = 2131361885;

    public static final int notification_action = 2131361912;

    public static final int notification_action_tombstone = 2131361913;

    public static final int notification_media_action = 2131361914;

    public static final int notification_media_cancel_action = 2131361915;

    public static final int notification_template_big_media = 2131361916;

    public static final int notification_template_big_media_custom = 2131361917;

    public static final int notification_template_big_media_narrow = 2131361918;

    public static final int notification_template_big_media_narrow_custom = 2131361919;

    public static final int notification_template_custom_big = 2131361920;

    public static final int notification_template_icon_group = 2131361921;

    public static final int notification_template_lines_media = 2131361922;

    public static final int notification_template_media = 2131361923;

    public static final int notification_template_media_custom = 2131361924;

    public static final int notification_template_part_chronometer = 2131361925;

    public static final int notification_template_part_time = 2131361926;

    public static final int select_dialog_item_material = 2131361937;

    public static final int select_dialog_multichoice_material = 2131361938;

    public static final int select_dialog_singlechoice_material = 2131361939;

    public static final int start_app = 2131361950;

    public static final int support_simple_spinner_dropdown_item = 2131361951;

    public static final int tooltip = 2131361953;

    public static final int web_view = 2131361959;

    /**
     * activity_hidra_alarm_sound through cell_group_hidra_calendar are blank finals assigned in
     * the static block. They are read at run time, not inlined, and cannot be switch case labels.
     */
    public static final int activity_hidra_alarm_sound;

    public static final int activity_hidra_alert_day;

    public static final int activity_hidra_alert_hour;

    public static final int activity_hidra_calendar;

    public static final int activity_hidra_chart;

    public static final int activity_hidra_main;

    public static final int activity_hidra_main_alert;

    public static final int activity_hidra_recom;

    public static final int activity_hidra_register;

    public static final int activity_hidra_setting;

    public static final int activity_hidra_statitics;

    public static final int cell_hidra_calendar;

    public static final int cell_hidra_sound;

    public static final int view_hidra_add;

    public static final int view_hidra_diary;

    public static final int cell_hidra_diary;

    public static final int cell_group_hidra_calendar;

    static {
    // The assignments are not in declaration order, and that is allowed. Each blank final is
    // assigned exactly once, and nothing in the block reads another field. For example,
    // activity_hidra_main = 2131361829 is 0x7f0a0025, entry 37.
    activity_hidra_main = 2131361829;

    activity_hidra_setting = 2131361833;

    activity_hidra_register = 2131361832;

    activity_hidra_alert_hour = 2131361826;

    activity_hidra_calendar = 2131361827;

    activity_hidra_alarm_sound = 2131361824;

    activity_hidra_chart = 2131361828;

    activity_hidra_recom = 2131361831;

    activity_hidra_main_alert = 2131361830;

    cell_hidra_diary = 2131361868;

    view_hidra_add = 2131361956;

    activity_hidra_alert_day = 2131361825;

    activity_hidra_statitics = 2131361834;

    cell_hidra_calendar = 2131361867;

    cell_group_hidra_calendar = 2131361866;

    view_hidra_diary = 2131361957;

    cell_hidra_sound = 2131361869;
    }
}
