package com.draderen.shell.myclub;

/**
 * Each constant is an Android resource ID of the form 0xPPTTEEEE: package byte, type byte, then
 * entry index. For example, 2131165184 is 0x7F070000, which is package 0x7F, type 0x07 and entry
 * 0. Every drawable here shares the 0x7F07 prefix. A value must match the entry in the app's
 * compiled resource table. Changing one by hand makes lookups such as getDrawable resolve to
 * another drawable or throw Resources.NotFoundException.
 */
public final class R$drawable {
    /**
     * These are static final int compile-time constants, so Java inlines them into every class
     * that reads them. If a value changes, every user must be recompiled, or it keeps the old
     * number.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165184;
    public static final int abc_action_bar_item_background_material = 2131165185;
    public static final int abc_btn_borderless_material = 2131165186;
    public static final int abc_btn_check_material = 2131165187;
    /**
     * Suffixes such as _000 and _015 are part of the resource name and must be used exactly as
     * written. Lookups by name, such as getIdentifier, compare against the name string.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165188;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165189;
    public static final int abc_btn_colored_material = 2131165190;
    public static final int abc_btn_default_mtrl_shape = 2131165191;
    public static final int abc_btn_radio_material = 2131165192;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165193;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165194;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165195;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165196;
    public static final int abc_cab_background_internal_bg = 2131165197;
    public static final int abc_cab_background_top_material = 2131165198;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165199;
    public static final int abc_control_background_material = 2131165200;
    public static final int abc_dialog_material_background = 2131165201;
    public static final int abc_edit_text_material = 2131165202;
    public static final int abc_ic_ab_back_material = 2131165203;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165204;
    public static final int abc_ic_clear_material = 2131165205;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165206;
    public static final int abc_ic_go_search_api_material = 2131165207;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165208;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165209;
    public static final int abc_ic_menu_overflow_material = 2131165210;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165211;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165212;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165213;
    public static final int abc_ic_search_api_material = 2131165214;
    public static final int abc_ic_star_black_16dp = 2131165215;
    public static final int abc_ic_star_black_36dp = 2131165216;
    public static final int abc_ic_star_black_48dp = 2131165217;
    public static final int abc_ic_star_half_black_16dp = 2131165218;
    public static final int abc_ic_star_half_black_36dp = 2131165219;
    public static final int abc_ic_star_half_black_48dp = 2131165220;
    public static final int abc_ic_voice_search_api_material = 2131165221;
    public static final int abc_item_background_holo_dark = 2131165222;
    public static final int abc_item_background_holo_light = 2131165223;
    public static final int abc_list_divider_mtrl_alpha = 2131165224;
    public static final int abc_list_focused_holo = 2131165225;
    public static final int abc_list_longpressed_holo = 2131165226;
    public static final int abc_list_pressed_holo_dark = 2131165227;
    public static final int abc_list_pressed_holo_light = 2131165228;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165229;
    public static final int abc_list_selector_background_transition_holo_light = 2131165230;
    public static final int abc_list_selector_disabled_holo_dark = 2131165231;
    public static final int abc_list_selector_disabled_holo_light = 2131165232;
    public static final int abc_list_selector_holo_dark = 2131165233;
    public static final int abc_list_selector_holo_light = 2131165234;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165235;
    public static final int abc_popup_background_mtrl_mult = 2131165236;
    public static final int abc_ratingbar_indicator_material = 2131165237;
    public static final int abc_ratingbar_material = 2131165238;
    public static final int abc_ratingbar_small_material = 2131165239;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165240;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165241;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165242;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165243;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165244;
    public static final int abc_seekbar_thumb_material = 2131165245;
    public static final int abc_seekbar_tick_mark_material = 2131165246;
    public static final int abc_seekbar_track_material = 2131165247;
    public static final int abc_spinner_mtrl_am_alpha = 2131165248;
    public static final int abc_spinner_textfield_background_material = 2131165249;
    public static final int abc_switch_thumb_material = 2131165250;
    public static final int abc_switch_track_mtrl_alpha = 2131165251;
    public static final int abc_tab_indicator_material = 2131165252;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165253;
    public static final int abc_text_cursor_material = 2131165254;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165255;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165256;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165257;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165258;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165259;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165260;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165261;
    public static final int abc_textfield_default_mtrl_alpha = 2131165262;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165263;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165264;
    public static final int abc_textfield_search_material = 2131165265;
    /**
     * After this line the entry index jumps from 0x52 (2131165266) to 0x55 (2131165269). IDs need
     * not be contiguous and are never computed by arithmetic on a neighbour, so each value stands
     * on its own.
     */
    public static final int abc_vector_test = 2131165266;
    public static final int autoymoto = 2131165269;
    public static final int aviso = 2131165270;
    public static final int back_btn = 2131165271;
    public static final int back_catalogo2x = 2131165272;
    public static final int back_miclubsmart2x = 2131165281;
    public static final int back_miclubsmart_tablet2x = 2131165282;
    public static final int back_top_blue = 2131165288;
    public static final int baseslegales = 2131165289;
    public static final int bg_anuncio = 2131165298;
    public static final int bg_catalogo = 2131165299;
    public static final int bg_clubsmart = 2131165300;
    public static final int bg_gallery = 2131165301;
    public static final int bg_games = 2131165302;
    public static final int bg_localizador = 2131165303;
    public static final int bg_notes = 2131165304;
    public static final int bg_noticias = 2131165305;
    public static final int bg_promos = 2131165306;
    public static final int border = 2131165307;
    public static final int boton_club_disa = 2131165309;
    public static final int boton_clubshell = 2131165310;
    public static final int boton_dialog = 2131165312;
    public static final int boton_disa = 2131165313;
    public static final int boton_entrar = 2131165314;
    public static final int boton_entrar2x = 2131165315;
    public static final int boton_entrar_trans = 2131165316;
    public static final int btn_accede_catalogo = 2131165322;
    public static final int btn_back_circle = 2131165323;
    public static final int btn_go = 2131165325;
    public static final int btn_go_t = 2131165326;
    public static final int btn_info = 2131165327;
    public static final int btn_info_t = 2131165328;
    public static final int btn_salir = 2131165329;
    public static final int btn_ver_tarjeta = 2131165330;
    public static final int bubble_back = 2131165331;
    public static final int cabecera_catalogo = 2131165332;
    public static final int cabecera_clubsmart = 2131165333;
    public static final int cabecera_mi_club = 2131165336;
    public static final int cabecera_tuclubdisa = 2131165340;
    public static final int campoplaya = 2131165341;
    public static final int canje = 2131165342;
    public static final int canjear_bt = 2131165343;
    public static final int card_user = 2131165344;
    public static final int catalogo_info_canjear_img = 2131165346;
    public static final int catalogo_info_consultar_img = 2131165347;
    public static final int catalogo_info_ganar_img = 2131165348;
    public static final int catalogo_info_solicitar2 = 2131165349;
    public static final int catalogo_info_solicitar3 = 2131165350;
    public static final int catalogo_info_solicitar4 = 2131165351;
    public static final int catalogo_info_solicitar_5 = 2131165352;
    public static final int catalogo_info_solicitar_img = 2131165353;
    public static final int cero_card2x = 2131165354;
    public static final int checkoff = 2131165355;
    public static final int checkoff_min = 2131165356;
    public static final int checkon = 2131165357;
    public static final int checkon_min = 2131165358;
    public static final int cheque_shell = 2131165359;
    public static final int cheque_shell_icon = 2131165360;
    public static final int cinco_card2x = 2131165361;
    public static final int colaboradores = 2131165363;
    /**
     * Entries for bundled libraries sit in the same 0x7F07 range as the app's own drawables. One
     * package-wide table serves them all, so no two drawable names here may share a value.
     */
    public static final int com_facebook_auth_dialog_background = 2131165364;
    public static final int com_facebook_auth_dialog_cancel_background = 2131165365;
    public static final int com_facebook_auth_dialog_header_background = 2131165366;
    public static final int com_facebook_button_background = 2131165367;
    public static final int com_facebook_button_icon = 2131165368;
    public static final int com_facebook_button_like_background = 2131165369;
    public static final int com_facebook_button_like_icon_selected = 2131165370;
    public static final int com_facebook_button_send_background = 2131165371;
    public static final int com_facebook_button_send_icon_blue = 2131165372;
    public static final int com_facebook_button_send_icon_white = 2131165373;
    public static final int com_facebook_close = 2131165374;
    public static final int com_facebook_favicon_blue = 2131165375;
    public static final int com_facebook_send_button_icon = 2131165376;
    public static final int common_full_open_on_phone = 2131165377;
    public static final int common_google_signin_btn_icon_dark = 2131165378;
    public static final int common_google_signin_btn_icon_dark_focused = 2131165379;
    public static final int common_google_signin_btn_icon_dark_normal = 2131165380;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131165381;
    public static final int common_google_signin_btn_icon_disabled = 2131165382;
    public static final int common_google_signin_btn_icon_light = 2131165383;
    public static final int common_google_signin_btn_icon_light_focused = 2131165384;
    public static final int common_google_signin_btn_icon_light_normal = 2131165385;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131165386;
    public static final int common_google_signin_btn_text_dark = 2131165387;
    public static final int common_google_signin_btn_text_dark_focused = 2131165388;
    public static final int common_google_signin_btn_text_dark_normal = 2131165389;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131165390;
    public static final int common_google_signin_btn_text_disabled = 2131165391;
    public static final int common_google_signin_btn_text_light = 2131165392;
    public static final int common_google_signin_btn_text_light_focused = 2131165393;
    public static final int common_google_signin_btn_text_light_normal = 2131165394;
    public static final int common_google_signin_btn_text_light_normal_background = 2131165395;
    public static final int copisport = 2131165396;
    public static final int cuatro_card2x = 2131165397;
    public static final int custom_drawable_checkbox = 2131165398;
    public static final int custom_drawable_checkbox_min = 2131165399;
    public static final int disa = 2131165400;
    public static final int dos_card2x = 2131165401;
    public static final int emoticojines = 2131165402;
    public static final int entregadomicilio = 2131165403;
    public static final int entregaestacion = 2131165404;
    public static final int entregainmediata = 2131165405;
    public static final int fondo_lubricants = 2131165407;
    public static final int googleg_disabled_color_18 = 2131165412;
    public static final int googleg_standard_color_18 = 2131165413;
    public static final int groumet = 2131165414;
    public static final int hogarsalud = 2131165418;
    public static final int home_info_btn = 2131165419;
    public static final int ic_launcher = 2131165427;
    public static final int ic_push_shell = 2131165429;
    /**
     * The drawable icon is 2131165432 (0x7F0701F8), and the ID icon below is 2131230932
     * (0x7F0801D4). Equal names in different resource types are distinct because the type byte
     * differs, so the two must never be swapped.
     */
    public static final int icon = 2131165432;
    public static final int icon_messages_shell = 2131165433;
    public static final int imagen_cabecera_and = 2131165434;
    public static final int imagenysonido = 2131165435;
    public static final int infantil = 2131165436;
    public static final int info_all1 = 2131165437;
    public static final int info_all2 = 2131165438;
    public static final int info_all3 = 2131165439;
    public static final int info_all4 = 2131165440;
    public static final int info_all5 = 2131165441;
    public static final int info_all6 = 2131165442;
    public static final int info_all7 = 2131165443;
    public static final int jardinbricolage = 2131165445;
    public static final int lineas_puntos = 2131165446;
    public static final int login_disa_logo = 2131165452;
    public static final int nine_card2x = 2131165466;
    public static final int notification_action_background = 2131165467;
    public static final int notification_bg = 2131165468;
    public static final int notification_bg_low = 2131165469;
    public static final int notification_bg_low_normal = 2131165470;
    public static final int notification_bg_low_pressed = 2131165471;
    public static final int notification_bg_normal = 2131165472;
    public static final int notification_bg_normal_pressed = 2131165473;
    public static final int notification_icon_background = 2131165474;
    public static final int notification_template_icon_bg = 2131165475;
    public static final int notification_template_icon_low_bg = 2131165476;
    public static final int notification_tile_bg = 2131165477;
    public static final int notify_panel_notification_icon_bg = 2131165478;
    public static final int nuevo_producto = 2131165479;
    public static final int ocho_card2x = 2131165480;
    public static final int ocio = 2131165481;
    public static final int pantallamiclub_logo_club_disa = 2131165484;
    public static final int pantallamiclub_logo_club_shell = 2131165485;
    public static final int pantallamiclub_targeta_disa = 2131165486;
    public static final int pantallamiclub_targeta_shell = 2131165487;
    public static final int porsche = 2131165488;
    public static final int producto_new_disa = 2131165489;
    public static final int promos_title_bar2x = 2131165500;
    public static final int saboreacanarias = 2131165502;
    public static final int seis_card2x = 2131165503;
    public static final int selector_list = 2131165504;
    public static final int shell_logo_cell = 2131165505;
    public static final int shell_logo_cell_big = 2131165506;
    public static final int siete_card2x = 2131165507;
    public static final int smartclub_bullet2x = 2131165508;
    public static final int smartclub_franja_tarjeta2x = 2131165509;
    public static final int smartclub_logo = 2131165510;
    public static final int spinner_shell = 2131165511;
    public static final int start_app2x = 2131165512;
    public static final int targeta_disa = 2131165514;
    public static final int targeta_disa_conbackground = 2131165515;
    public static final int tarjeta2x = 2131165516;
    public static final int thumbnail_lubricants = 2131165518;
    public static final int tienda = 2131165521;
    public static final int titulo2x = 2131165522;
    public static final int titulo2xtablet = 2131165523;
    public static final int titulo_disa = 2131165524;
    public static final int titulo_disa2x = 2131165525;
    public static final int tooltip_frame_dark = 2131165526;
    public static final int tooltip_frame_light = 2131165527;
    public static final int tres_card2x = 2131165528;
    public static final int tuclubsolidario = 2131165529;
    public static final int uno_card2x = 2131165530;
    public static final int web = 2131165531;
    /**
     * This is the last drawable, at entry 0x15C (2131165532 − 2131165184 = 348).
     */
    public static final int worten = 2131165532;
}
