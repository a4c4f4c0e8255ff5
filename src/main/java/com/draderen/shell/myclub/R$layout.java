package com.draderen.shell.myclub;

/**
 * Layout IDs use type byte 0x0A. For example, 2131361792 is 0x7F0A0000, entry 0. A layout ID is
 * passed to setContentView or inflate, and the value must match the compiled table or inflation
 * fails.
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
    /**
     * The jump from 2131361822 to 2131361835 between these entries means nothing. Each constant is
     * looked up by its exact value, never by position.
     */
    public static final int activity_catalogue_cat_disa = 2131361818;
    public static final int activity_catalogue_disa = 2131361819;
    public static final int activity_cheques_regalo_disa = 2131361820;
    public static final int activity_cheques_regalo_shell = 2131361821;
    public static final int activity_disa_info = 2131361822;
    public static final int activity_my_club = 2131361835;
    public static final int activity_transacciones_disa = 2131361838;
    public static final int activity_tuclub_disa = 2131361839;
    public static final int activity_tuclubdisa_user = 2131361840;
    public static final int canje_producto = 2131361845;
    public static final int catalogo = 2131361846;
    public static final int catalogo_canjear_layout = 2131361847;
    public static final int catalogo_info = 2131361848;
    public static final int catalogo_info_canjear = 2131361849;
    public static final int catalogo_info_consultar = 2131361850;
    public static final int catalogo_info_ganar = 2131361851;
    public static final int catalogo_info_group_cell = 2131361852;
    public static final int catalogo_info_solicitar = 2131361853;
    public static final int catalogo_list = 2131361854;
    public static final int catalogo_list_selected = 2131361855;
    public static final int cell_catalog = 2131361856;
    public static final int cell_catalog_category = 2131361857;
    public static final int cell_catalogo_categorias = 2131361858;
    public static final int cell_catalogo_categorias_header = 2131361859;
    public static final int cell_categorias_catalogo_layout = 2131361860;
    public static final int cell_cheques_regalo = 2131361861;
    public static final int cell_galeria = 2131361862;
    public static final int cell_galeria_grid = 2131361864;
    public static final int cell_grid_new = 2131361865;
    public static final int cell_smartclub_catalog = 2131361877;
    public static final int clubdisa_user_card = 2131361881;
    public static final int com_facebook_activity_layout = 2131361882;
    public static final int com_facebook_device_auth_dialog_fragment = 2131361883;
    public static final int com_facebook_login_fragment = 2131361884;
    public static final int com_facebook_smart_device_dialog_fragment = 2131361885;
    public static final int deal_cell = 2131361886;
    public static final int disa_privacy_policy = 2131361887;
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
    public static final int smartclub = 2131361940;
    public static final int smartclub_ayuda = 2131361941;
    public static final int smartclub_clausula = 2131361942;
    public static final int smartclub_crear_usuario = 2131361943;
    public static final int smartclub_disa_transacciones_list = 2131361944;
    public static final int smartclub_privacy_policy = 2131361945;
    public static final int smartclub_transacciones = 2131361946;
    public static final int smartclub_user = 2131361947;
    public static final int smartclub_user_card = 2131361948;
    public static final int smartclub_user_list = 2131361949;
    public static final int start_app = 2131361950;
    public static final int support_simple_spinner_dropdown_item = 2131361951;
    public static final int text_catalogo = 2131361952;
    public static final int tooltip = 2131361953;
    /**
     * This is the last layout, 2131361959, which is 0x7F0A00A7, entry 167.
     */
    public static final int web_view = 2131361959;
}
