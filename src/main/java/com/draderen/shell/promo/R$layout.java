package com.draderen.shell.promo;

/**
 * Layout ids in the packed 0xPPTTEEEE form, with type byte 0x0A. For example, 2131361792 is
 * 0x7F0A0000, which is entry 0.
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
    public static final int activity_encuesta = 2131361823;
    public static final int activity_sos = 2131361836;
    public static final int activity_sos_contact = 2131361837;
    public static final int cell_grid_new = 2131361865;
    /**
     * This field and the others declared without an initializer get their value in the static
     * block below. That makes them ordinary static finals rather than compile-time constants:
     * callers read them at run time, after class initialisation, and do not inline them.
     */
    public static final int cell_ofertas;
    public static final int cell_promos;
    public static final int cell_promos_promociones;
    public static final int cell_sos_contact = 2131361878;
    public static final int cell_weather;
    public static final int cheques_list_layout;
    public static final int com_facebook_activity_layout = 2131361882;
    public static final int com_facebook_device_auth_dialog_fragment = 2131361883;
    public static final int com_facebook_login_fragment = 2131361884;
    public static final int com_facebook_smart_device_dialog_fragment = 2131361885;
    public static final int info = 2131361891;
    public static final int main = 2131361899;
    public static final int messages_inflated_list = 2131361900;
    public static final int messages_list = 2131361901;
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
    public static final int ofertas;
    public static final int promos;
    public static final int promos_conduccion_eficiente;
    public static final int promos_mischeques_cheque;
    public static final int promos_mischeques_inflated_list;
    public static final int promos_productos;
    public static final int promos_promociones;
    public static final int promos_promociones_popup;
    public static final int promos_servicios;
    public static final int promos_weather;
    public static final int select_dialog_item_material = 2131361937;
    public static final int select_dialog_multichoice_material = 2131361938;
    public static final int select_dialog_singlechoice_material = 2131361939;
    public static final int start_app = 2131361950;
    public static final int support_simple_spinner_dropdown_item = 2131361951;
    public static final int tooltip = 2131361953;
    public static final int view_buttons_home = 2131361954;
    public static final int view_cheque_conditions = 2131361955;
    public static final int web_view = 2131361959;

    static {
        // The assignment order in this block does not matter, since each field is assigned exactly
        // once and none reads another. Each one must still be assigned on every path, or javac
        // rejects the blank final.
        promos_mischeques_inflated_list = 2131361931;
        cheques_list_layout = 2131361880;
        cell_ofertas = 2131361873;
        cell_promos = 2131361874;
        cell_promos_promociones = 2131361875;
        cell_weather = 2131361879;
        ofertas = 2131361927;
        promos_promociones_popup = 2131361934;
        promos_conduccion_eficiente = 2131361929;
        promos_weather = 2131361936;
        promos = 2131361928;
        promos_promociones = 2131361933;
        promos_servicios = 2131361935;
        promos_productos = 2131361932;
        promos_mischeques_cheque = 2131361930;
    }
}
