package com.draderen.shell.myclub;

public final class R {

/**
 * Each constant is an Android resource ID of the form 0xPPTTEEEE: package byte, type byte, then
 * entry index. For example, 2131165184 is 0x7F070000, which is package 0x7F, type 0x07 and entry
 * 0. Every drawable here shares the 0x7F07 prefix. A value must match the entry in the app's
 * compiled resource table. Changing one by hand makes lookups such as getDrawable resolve to
 * another drawable or throw Resources.NotFoundException.
 */
public static final class drawable {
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

/**
 * View IDs use type byte 0x08. For example, 2131230724 is 0x7F080004, entry 4. The same inlining
 * rule applies: findViewById receives the literal number, so a layout compiled against another
 * table will not find the view.
 */
public static final class id {
    /**
     * Java constant names are case-sensitive and must equal the android:id names declared in the
     * layout XML. Mixed styles such as RelCanjear and btCanjear are kept exactly as declared.
     */
    public static final int RelCanjear = 2131230724;
    public static final int accept_SMS = 2131230727;
    public static final int accept_correo_electonico = 2131230728;
    public static final int accept_correo_postal = 2131230729;
    public static final int accept_proteccion_datos = 2131230730;
    public static final int aceptoProteccion = 2131230731;
    public static final int action0 = 2131230732;
    public static final int action_bar = 2131230733;
    public static final int action_bar_activity_content = 2131230734;
    public static final int action_bar_container = 2131230735;
    public static final int action_bar_root = 2131230736;
    public static final int action_bar_spinner = 2131230737;
    public static final int action_bar_subtitle = 2131230738;
    public static final int action_bar_title = 2131230739;
    public static final int action_container = 2131230740;
    public static final int action_context_bar = 2131230741;
    public static final int action_divider = 2131230742;
    public static final int action_image = 2131230743;
    public static final int action_menu_divider = 2131230744;
    public static final int action_menu_presenter = 2131230745;
    public static final int action_mode_bar = 2131230746;
    public static final int action_mode_bar_stub = 2131230747;
    public static final int action_mode_close_button = 2131230748;
    public static final int action_text = 2131230749;
    public static final int actions = 2131230750;
    public static final int activity_chooser_view_content = 2131230751;
    /**
     * Names like add, auto, bottom and center look like ordinary words, but here they are view-ID
     * entries. They get a number in this range just like the app's own view IDs.
     */
    public static final int add = 2131230752;
    public static final int adjust_height = 2131230753;
    public static final int adjust_width = 2131230754;
    public static final int alertTitle = 2131230755;
    public static final int articuloTV = 2131230758;
    public static final int async = 2131230759;
    public static final int auto = 2131230760;
    public static final int ballon_detail_button = 2131230763;
    public static final int ballon_goto_button = 2131230764;
    public static final int balloon_item_snippet = 2131230765;
    public static final int balloon_item_title = 2131230766;
    public static final int bgTransacciones = 2131230769;
    public static final int blocking = 2131230770;
    public static final int bottom = 2131230774;
    public static final int box_count = 2131230775;
    public static final int btCanjear = 2131230776;
    public static final int btnCatalogue = 2131230783;
    public static final int btnClubDisa = 2131230785;
    public static final int btnDateStart = 2131230789;
    public static final int btnDateStop = 2131230790;
    public static final int btnInfo = 2131230796;
    public static final int btnLogout = 2131230797;
    public static final int btnPP = 2131230799;
    public static final int btnShowCard = 2131230803;
    public static final int btnShowChecks = 2131230804;
    public static final int btnShowPresent = 2131230805;
    public static final int btnShowTransaction = 2131230806;
    public static final int btnSmartShell = 2131230808;
    public static final int btn_enter = 2131230813;
    public static final int button = 2131230814;
    public static final int button1 = 2131230815;
    public static final int buttonPanel = 2131230818;
    public static final int cancel_action = 2131230819;
    public static final int cancel_button = 2131230820;
    public static final int canjeButton = 2131230821;
    public static final int catalogoLink = 2131230822;
    public static final int catalogo_btn_enter = 2131230823;
    public static final int catalogo_cabecera_img = 2131230824;
    public static final int catalogo_cabezera_search_txt = 2131230825;
    public static final int catalogo_cabezera_txt = 2131230826;
    public static final int catalogo_info_btn = 2131230827;
    public static final int catalogo_list_cabecera_img = 2131230828;
    public static final int catalogo_list_cabezera_txt = 2131230829;
    public static final int catalogo_list_inflated_img = 2131230830;
    public static final int catalogo_list_inflated_img_back = 2131230831;
    public static final int catalogo_list_inflated_new = 2131230832;
    public static final int catalogo_list_inflated_txt = 2131230833;
    public static final int catalogo_list_inflated_txt2 = 2131230834;
    public static final int catalogo_list_selected_cabezera_name = 2131230835;
    public static final int catalogo_list_selected_cabezera_txt = 2131230836;
    public static final int catalogo_list_selected_img = 2131230837;
    public static final int catalogo_list_selected_img_entrega = 2131230838;
    public static final int catalogo_list_selected_label_point = 2131230839;
    public static final int catalogo_list_selected_new = 2131230840;
    public static final int catalogo_list_selected_resumen = 2131230841;
    public static final int catalogo_list_selected_text = 2131230842;
    public static final int catalogo_list_selected_text_entrega = 2131230843;
    public static final int catalogo_list_selected_txt_euros = 2131230844;
    public static final int catalogo_list_selected_txt_numRef = 2131230845;
    public static final int catalogo_list_selected_txt_points = 2131230846;
    public static final int catalogo_list_selected_txt_referencia = 2131230847;
    public static final int catalogo_list_titulo_img = 2131230848;
    public static final int catalogo_name_edt = 2131230849;
    public static final int catalogo_puntos_spn = 2131230850;
    public static final int catalogo_titulo_img = 2131230851;
    public static final int center = 2131230852;
    public static final int checkbox = 2131230854;
    public static final int cheques_inflated_img = 2131230858;
    public static final int chronometer = 2131230859;
    public static final int clubdisa_btn_buscar = 2131230860;
    public static final int clubdisa_titulo_txt = 2131230861;
    public static final int clubdisa_txBuscar = 2131230862;
    public static final int codigo = 2131230864;
    public static final int com_facebook_device_auth_instructions = 2131230866;
    public static final int com_facebook_fragment_container = 2131230867;
    public static final int com_facebook_login_fragment_progress_bar = 2131230868;
    public static final int com_facebook_smart_instructions_0 = 2131230869;
    public static final int com_facebook_smart_instructions_or = 2131230870;
    public static final int confirmation_code = 2131230872;
    public static final int contentPanel = 2131230874;
    public static final int custom = 2131230875;
    public static final int customPanel = 2131230876;
    public static final int dark = 2131230877;
    public static final int decor_content_parent = 2131230878;
    public static final int default_activity_button = 2131230879;
    public static final int description = 2131230880;
    public static final int disaCardImageView = 2131230881;
    public static final int divider = 2131230883;
    public static final int edit_query = 2131230885;
    public static final int end_padder = 2131230891;
    public static final int estacionTV = 2131230892;
    public static final int etNCard = 2131230893;
    public static final int etPassword = 2131230895;
    public static final int expand_activities_button = 2131230899;
    public static final int expanded_menu = 2131230900;
    public static final int fechaTV = 2131230902;
    public static final int forever = 2131230905;
    public static final int galeria_list_inflated_img = 2131230914;
    public static final int galeria_list_inflated_relative = 2131230915;
    public static final int galeria_list_inflated_title = 2131230916;
    public static final int groupIndicator = 2131230922;
    public static final int groupText = 2131230923;
    /**
     * The ID home is 2131230924 (0x7F0801CC). A name like this can clash easily, and one ID name
     * maps to exactly one value across the whole package.
     */
    public static final int home = 2131230924;
    public static final int icon = 2131230932;
    public static final int icon_group = 2131230934;
    public static final int icon_only = 2131230935;
    public static final int image = 2131230938;
    public static final int imageView1 = 2131230944;
    public static final int imageView2 = 2131230945;
    public static final int imageView3 = 2131230946;
    public static final int imageView4 = 2131230947;
    public static final int imageView5 = 2131230948;
    public static final int img = 2131230949;
    public static final int img2 = 2131230950;
    public static final int imgDelivery = 2131230953;
    public static final int imgLogo = 2131230956;
    public static final int imgShellLogo = 2131230959;
    public static final int info = 2131230961;
    public static final int info_titulo_txt = 2131230975;
    public static final int inline = 2131230976;
    public static final int italic = 2131230977;
    public static final int knowPresents = 2131230978;
    public static final int lastMessages = 2131230979;
    public static final int layoutButtons = 2131230980;
    public static final int layoutPoints = 2131230983;
    public static final int left = 2131230986;
    public static final int light = 2131230987;
    public static final int line1 = 2131230988;
    public static final int line3 = 2131230989;
    public static final int linearLayout1 = 2131230990;
    public static final int linearLayout2 = 2131230991;
    /**
     * Within this class each name appears once and maps to one value. Values increase with
     * alphabetical order of the names, as the table assigns them.
     */
    public static final int list1 = 2131230993;
    public static final int listMode = 2131230994;
    public static final int list_item = 2131230998;
    public static final int listaCatalogo = 2131230999;
    public static final int listaCatalogoCategorias = 2131231000;
    public static final int llContentLog = 2131231002;
    public static final int llMain = 2131231005;
    public static final int llTopButtom = 2131231006;
    public static final int lvTransacciones = 2131231039;
    public static final int lyCheque = 2131231040;
    public static final int ly_referencia = 2131231043;
    public static final int media_actions = 2131231072;
    public static final int message = 2131231073;
    public static final int msg_info_title = 2131231090;
    public static final int multiply = 2131231091;
    public static final int none = 2131231094;
    public static final int normal = 2131231095;
    public static final int noticias_cabecera_img = 2131231096;
    public static final int noticias_titulo_img = 2131231109;
    public static final int notification_background = 2131231110;
    public static final int notification_main_column = 2131231111;
    public static final int notification_main_column_container = 2131231112;
    public static final int nuevo = 2131231113;
    public static final int open_graph = 2131231115;
    public static final int page = 2131231116;
    public static final int parentPanel = 2131231117;
    public static final int pdfView = 2131231118;
    public static final int prod = 2131231125;
    public static final int productNew = 2131231126;
    public static final int progress_bar = 2131231127;
    public static final int progress_circular = 2131231128;
    public static final int progress_horizontal = 2131231129;
    public static final int promos_cabecera_img = 2131231132;
    public static final int promos_titulo_img = 2131231161;
    public static final int puntos = 2131231163;
    public static final int puntosCatalogoEnd = 2131231164;
    public static final int puntosCatalogoIntro = 2131231165;
    public static final int puntosTV = 2131231166;
    public static final int radio = 2131231167;
    public static final int recordar_pass = 2131231168;
    public static final int referencia = 2131231169;
    public static final int relativeLayout1 = 2131231171;
    public static final int relativeLayout2 = 2131231172;
    public static final int relativelayout_name_points = 2131231175;
    public static final int resumen = 2131231176;
    public static final int right = 2131231177;
    public static final int right_icon = 2131231178;
    public static final int right_side = 2131231179;
    public static final int rlGridCellBack = 2131231181;
    public static final int rl_ly_layout = 2131231185;
    public static final int rvPromoCheques = 2131231191;
    public static final int sb1 = 2131231193;
    public static final int sb2 = 2131231194;
    public static final int sb3 = 2131231195;
    public static final int screen = 2131231196;
    public static final int scrollIndicatorDown = 2131231198;
    public static final int scrollIndicatorUp = 2131231199;
    public static final int scrollView = 2131231200;
    public static final int scrollView1 = 2131231201;
    public static final int search_badge = 2131231203;
    public static final int search_bar = 2131231204;
    public static final int search_button = 2131231205;
    public static final int search_close_btn = 2131231206;
    public static final int search_edit_frame = 2131231207;
    public static final int search_go_btn = 2131231208;
    public static final int search_mag_icon = 2131231209;
    public static final int search_plate = 2131231210;
    public static final int search_src_text = 2131231211;
    public static final int search_voice_btn = 2131231212;
    public static final int seeAll = 2131231213;
    public static final int select_dialog_listview = 2131231214;
    public static final int shellCardImageView = 2131231216;
    public static final int shortcut = 2131231218;
    public static final int smartclub_ayuda_txt1 = 2131231222;
    public static final int smartclub_ayuda_txt2 = 2131231223;
    public static final int smartclub_ayuda_txt3 = 2131231224;
    public static final int smartclub_ayuda_txt4 = 2131231225;
    public static final int smartclub_ayuda_txt5 = 2131231226;
    public static final int smartclub_ayuda_txt6 = 2131231227;
    public static final int smartclub_ayuda_txt7 = 2131231228;
    public static final int smartclub_ayuda_txt8 = 2131231229;
    public static final int smartclub_ayuda_txt9 = 2131231230;
    public static final int smartclub_btn_ayuda = 2131231231;
    public static final int smartclub_btn_buscar = 2131231232;
    public static final int smartclub_btn_cheques_regalo = 2131231233;
    public static final int smartclub_btn_crear_usuario = 2131231234;
    public static final int smartclub_btn_entrar = 2131231235;
    public static final int smartclub_btn_logout = 2131231236;
    public static final int smartclub_btn_misdatos = 2131231237;
    public static final int smartclub_btn_privacy_policy = 2131231238;
    public static final int smartclub_btn_transacciones = 2131231239;
    public static final int smartclub_btn_ver_tarjeta = 2131231240;
    public static final int smartclub_crear_usuario_edt_apellido1 = 2131231241;
    public static final int smartclub_crear_usuario_edt_apellido2 = 2131231242;
    public static final int smartclub_crear_usuario_edt_cp = 2131231243;
    public static final int smartclub_crear_usuario_edt_date = 2131231244;
    public static final int smartclub_crear_usuario_edt_domicilio = 2131231245;
    public static final int smartclub_crear_usuario_edt_localidad = 2131231246;
    public static final int smartclub_crear_usuario_edt_movil = 2131231247;
    public static final int smartclub_crear_usuario_edt_nombre = 2131231248;
    public static final int smartclub_crear_usuario_edt_num_documento = 2131231249;
    public static final int smartclub_crear_usuario_edt_num_tarjeta = 2131231250;
    public static final int smartclub_crear_usuario_edt_provincia = 2131231251;
    public static final int smartclub_crear_usuario_edt_tarjetaMatriz = 2131231252;
    public static final int smartclub_crear_usuario_edt_telefono = 2131231253;
    public static final int smartclub_crear_usuario_edt_user = 2131231254;
    public static final int smartclub_crear_usuario_info_label = 2131231255;
    public static final int smartclub_crear_usuario_info_layout = 2131231256;
    public static final int smartclub_crear_usuario_spn_kilometros = 2131231257;
    public static final int smartclub_crear_usuario_spn_sexo = 2131231258;
    public static final int smartclub_crear_usuario_spn_tipo_combustible = 2131231259;
    public static final int smartclub_crear_usuario_spn_tipo_documento = 2131231260;
    public static final int smartclub_crear_usuario_spn_tipo_vehiculo = 2131231261;
    public static final int smartclub_edt_password = 2131231262;
    public static final int smartclub_edt_user = 2131231263;
    public static final int smartclub_titulo2_txt = 2131231264;
    public static final int smartclub_titulo_txt = 2131231265;
    public static final int smartclub_titulo_txt_cat = 2131231266;
    public static final int smartclub_txBuscar = 2131231267;
    public static final int smartclub_user_enter = 2131231268;
    public static final int smartclub_user_list_inflated_img = 2131231269;
    public static final int smartclub_user_list_inflated_txt = 2131231270;
    public static final int smartclub_user_list_inflated_txt2 = 2131231271;
    public static final int smartclub_user_txt1 = 2131231272;
    public static final int smartclub_user_txt2 = 2131231273;
    public static final int smartclub_user_txt3 = 2131231274;
    public static final int smartclub_user_txt4 = 2131231275;
    /**
     * The card-number digit IDs sort as strings, not numbers: num0, num1, num10 … num16, num2 …
     * num9. So num10 (2131231278) is smaller than num2 (2131231285). Code that finds these views
     * by building a name or adding an offset to num0 would land on the wrong view. Map each digit
     * position to its constant explicitly.
     */
    public static final int smcartclub_user_card_num0 = 2131231276;
    public static final int smcartclub_user_card_num1 = 2131231277;
    public static final int smcartclub_user_card_num10 = 2131231278;
    public static final int smcartclub_user_card_num11 = 2131231279;
    public static final int smcartclub_user_card_num12 = 2131231280;
    public static final int smcartclub_user_card_num13 = 2131231281;
    public static final int smcartclub_user_card_num14 = 2131231282;
    public static final int smcartclub_user_card_num15 = 2131231283;
    public static final int smcartclub_user_card_num16 = 2131231284;
    public static final int smcartclub_user_card_num2 = 2131231285;
    public static final int smcartclub_user_card_num3 = 2131231286;
    public static final int smcartclub_user_card_num4 = 2131231287;
    public static final int smcartclub_user_card_num5 = 2131231288;
    public static final int smcartclub_user_card_num6 = 2131231289;
    public static final int smcartclub_user_card_num7 = 2131231290;
    public static final int smcartclub_user_card_num8 = 2131231291;
    public static final int smcartclub_user_card_num9 = 2131231292;
    /**
     * Names starting with smcartclub end here. Any code that looks these up by name must use that
     * exact spelling.
     */
    public static final int spacer = 2131231293;
    public static final int split_action_bar = 2131231295;
    public static final int src_atop = 2131231296;
    public static final int src_in = 2131231297;
    public static final int src_over = 2131231298;
    public static final int standard = 2131231299;
    public static final int start_app_img = 2131231300;
    public static final int status_bar_latest_event_content = 2131231301;
    public static final int submenuarrow = 2131231302;
    public static final int submit_area = 2131231303;
    public static final int tabMode = 2131231304;
    public static final int tag_transition_group = 2131231305;
    public static final int tajeta_transacciones = 2131231306;
    public static final int text = 2131231309;
    public static final int text2 = 2131231310;
    public static final int textSpacerNoButtons = 2131231313;
    public static final int textSpacerNoTitle = 2131231314;
    public static final int textView1 = 2131231315;
    public static final int textView10 = 2131231316;
    public static final int textView11 = 2131231317;
    public static final int textView2 = 2131231318;
    public static final int textView4 = 2131231319;
    public static final int textView5 = 2131231320;
    public static final int textView6 = 2131231321;
    public static final int textView7 = 2131231322;
    public static final int textView8 = 2131231323;
    public static final int textView9 = 2131231324;
    public static final int thumbCat = 2131231329;
    public static final int time = 2131231330;
    public static final int title = 2131231331;
    public static final int titleCatalogo = 2131231332;
    public static final int titleDividerNoCustom = 2131231335;
    public static final int titleLayout = 2131231336;
    public static final int title_template = 2131231338;
    public static final int titletop = 2131231339;
    public static final int titletoplistaCategoria = 2131231340;
    public static final int titulo = 2131231341;
    public static final int titulo1 = 2131231342;
    public static final int toggleButton1 = 2131231343;
    public static final int top = 2131231344;
    public static final int topBar = 2131231345;
    public static final int topPanel = 2131231346;
    public static final int trans1 = 2131231347;
    public static final int tvConditionInfo = 2131231348;
    public static final int tvDateNews = 2131231351;
    public static final int tvDescDisa = 2131231353;
    public static final int tvDescShell = 2131231354;
    public static final int tvEncontrados = 2131231356;
    public static final int tvInfo = 2131231358;
    public static final int tvNCard = 2131231360;
    public static final int tvPointUser = 2131231363;
    public static final int tvTitleDisa = 2131231368;
    public static final int tvTitleInfo = 2131231369;
    public static final int tvTitleNews = 2131231370;
    public static final int tvTitleShell = 2131231371;
    public static final int tvTitleShellLayout = 2131231372;
    public static final int tvTopCatalogue = 2131231373;
    public static final int tvTopDisa = 2131231374;
    public static final int tvTopShell = 2131231375;
    public static final int txtDelivery = 2131231379;
    public static final int uniform = 2131231390;
    public static final int unknown = 2131231391;
    public static final int up = 2131231392;
    public static final int viewYellow = 2131231396;
    public static final int webview = 2131231398;
    public static final int webview_noticiasPromociones = 2131231399;
    public static final int webview_progressBar = 2131231400;
    public static final int wide = 2131231401;
    /**
     * This is the last view ID, 2131231404, which is 0x7F0803E8, entry 1000.
     */
    public static final int wrap_content = 2131231404;
}

/**
 * Layout IDs use type byte 0x0A. For example, 2131361792 is 0x7F0A0000, entry 0. A layout ID is
 * passed to setContentView or inflate, and the value must match the compiled table or inflation
 * fails.
 */
public static final class layout {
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
}
