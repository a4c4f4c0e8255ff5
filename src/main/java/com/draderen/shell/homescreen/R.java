package com.draderen.shell.homescreen;

/**
 * Clase wrapper para las variables de recursos de la IDE.
 * 
 */
public final class R {

/**
 * Each field here is a resource ID, not an ARGB color, so passing one straight to setColor or
 * setTextColor paints an arbitrary color. Resolve it first through Resources or
 * ContextCompat.getColor. The number packs package, type and entry as 0xPPTTEEEE. For example,
 * 2131034112 is 0x7F050000: package 0x7F, type 0x05 (color in this table), entry 0.
 */
public static final class color {

	/**
	 * _12 is entry 0, the lowest value in this class. Here the entry numbers follow the field
	 * names in ASCII order, and the underscore sorts before every lowercase letter. Adding or
	 * removing a color therefore shifts the entry of every name after it, so never store these
	 * numbers or compare them outside one running build.
	 */
	public static final int _12 = 2131034112;

	public static final int abc_background_cache_hint_selector_material_dark = 2131034113;

	public static final int abc_background_cache_hint_selector_material_light = 2131034114;

	public static final int abc_btn_colored_borderless_text_material = 2131034115;

	public static final int abc_btn_colored_text_material = 2131034116;

	public static final int abc_color_highlight_material = 2131034117;

	public static final int abc_hint_foreground_material_dark = 2131034118;

	public static final int abc_hint_foreground_material_light = 2131034119;

	public static final int abc_input_method_navigation_guard = 2131034120;

	public static final int abc_primary_text_disable_only_material_dark = 2131034121;

	public static final int abc_primary_text_disable_only_material_light = 2131034122;

	public static final int abc_primary_text_material_dark = 2131034123;

	public static final int abc_primary_text_material_light = 2131034124;

	public static final int abc_search_url_text = 2131034125;

	public static final int abc_search_url_text_normal = 2131034126;

	public static final int abc_search_url_text_pressed = 2131034127;

	public static final int abc_search_url_text_selected = 2131034128;

	public static final int abc_secondary_text_material_dark = 2131034129;

	public static final int abc_secondary_text_material_light = 2131034130;

	public static final int abc_tint_btn_checkable = 2131034131;

	public static final int abc_tint_default = 2131034132;

	public static final int abc_tint_edittext = 2131034133;

	public static final int abc_tint_seek_thumb = 2131034134;

	public static final int abc_tint_spinner = 2131034135;

	public static final int abc_tint_switch_track = 2131034136;

	public static final int accent_material_dark = 2131034137;

	public static final int accent_material_light = 2131034138;

	/**
	 * R$id.auto has the same name but the value 2131230760 (0x7F080028). This one is 0x7F05001B,
	 * entry 27. The type byte keeps same-named resources of different types apart, so the two are
	 * not interchangeable.
	 */
	public static final int auto = 2131034139;

	public static final int background_floating_material_dark = 2131034140;

	public static final int background_floating_material_light = 2131034141;

	public static final int background_material_dark = 2131034142;

	public static final int background_material_light = 2131034143;

	public static final int black = 2131034144;

	public static final int bright_foreground_disabled_material_dark = 2131034145;

	public static final int bright_foreground_disabled_material_light = 2131034146;

	public static final int bright_foreground_inverse_material_dark = 2131034147;

	public static final int bright_foreground_inverse_material_light = 2131034148;

	public static final int bright_foreground_material_dark = 2131034149;

	public static final int bright_foreground_material_light = 2131034150;

	public static final int button_material_dark = 2131034151;

	public static final int button_material_light = 2131034152;

	/**
	 * The number in a c-prefixed name has no link to its ID. c12_tienda_shell is entry 41 (0x29)
	 * and c28_solidario is entry 57 (0x39), so never build an ID from the number in a name.
	 */
	public static final int c12_tienda_shell = 2131034153;

	public static final int c13_canje_online = 2131034154;

	public static final int c14 = 2131034155;

	public static final int c15_viaje_tiempo_libre = 2131034156;

	public static final int c16_ferrari = 2131034157;

	public static final int c17 = 2131034158;

	public static final int c18_juego_diversion = 2131034159;

	public static final int c19_hogar_bienestar = 2131034160;

	public static final int c20_gourmet = 2131034161;

	public static final int c21_bricolaje_jardin = 2131034162;

	public static final int c22_ocio_digital = 2131034163;

	public static final int c23_colaboradores = 2131034164;

	public static final int c24_shell = 2131034165;

	public static final int c25_bonos = 2131034166;

	public static final int c26_onda_forma = 2131034167;

	public static final int c27_worten = 2131034168;

	public static final int c28_solidario = 2131034169;

	public static final int canjearOnline = 2131034170;

	public static final int canjearOnlineTxt = 2131034171;

	public static final int cardview_dark_background = 2131034172;

	public static final int cardview_light_background = 2131034173;

	public static final int cardview_shadow_end_color = 2131034174;

	public static final int cardview_shadow_start_color = 2131034175;

	/**
	 * The com_facebook_ and common_google_signin_ names share this one color table and type byte
	 * with the app's own colors. A prefix does not give them a separate ID range.
	 */
	public static final int com_facebook_blue = 2131034176;

	public static final int com_facebook_button_background_color = 2131034177;

	public static final int com_facebook_button_background_color_disabled = 2131034178;

	public static final int com_facebook_button_background_color_pressed = 2131034179;

	public static final int com_facebook_button_send_background_color = 2131034180;

	public static final int com_facebook_button_send_background_color_pressed = 2131034181;

	public static final int com_facebook_button_text_color = 2131034182;

	public static final int com_facebook_device_auth_text = 2131034183;

	public static final int com_facebook_likeboxcountview_border_color = 2131034184;

	public static final int com_facebook_likeboxcountview_text_color = 2131034185;

	public static final int com_facebook_likeview_text_color = 2131034186;

	public static final int com_facebook_messenger_blue = 2131034187;

	public static final int com_facebook_primary_button_disabled_text_color = 2131034188;

	public static final int com_facebook_primary_button_pressed_text_color = 2131034189;

	public static final int com_facebook_primary_button_text_color = 2131034190;

	public static final int com_facebook_send_button_text_color = 2131034191;

	public static final int com_smart_login_code = 2131034192;

	public static final int common_google_signin_btn_text_dark = 2131034193;

	public static final int common_google_signin_btn_text_dark_default = 2131034194;

	public static final int common_google_signin_btn_text_dark_disabled = 2131034195;

	public static final int common_google_signin_btn_text_dark_focused = 2131034196;

	public static final int common_google_signin_btn_text_dark_pressed = 2131034197;

	public static final int common_google_signin_btn_text_light = 2131034198;

	public static final int common_google_signin_btn_text_light_default = 2131034199;

	public static final int common_google_signin_btn_text_light_disabled = 2131034200;

	public static final int common_google_signin_btn_text_light_focused = 2131034201;

	public static final int common_google_signin_btn_text_light_pressed = 2131034202;

	public static final int common_google_signin_btn_tint = 2131034203;

	public static final int dim_foreground_disabled_material_dark = 2131034204;

	public static final int dim_foreground_disabled_material_light = 2131034205;

	public static final int dim_foreground_material_dark = 2131034206;

	public static final int dim_foreground_material_light = 2131034207;

	public static final int disaText = 2131034208;

	public static final int error_color_material = 2131034209;

	public static final int foreground_material_dark = 2131034210;

	public static final int foreground_material_light = 2131034211;

	public static final int greenConEfi = 2131034212;

	public static final int grey_disa = 2131034213;

	public static final int grey_text = 2131034214;

	public static final int grey_trans = 2131034215;

	public static final int highlighted_text_material_dark = 2131034216;

	public static final int highlighted_text_material_light = 2131034217;

	public static final int material_blue_grey_800 = 2131034218;

	public static final int material_blue_grey_900 = 2131034219;

	public static final int material_blue_grey_950 = 2131034220;

	public static final int material_deep_teal_200 = 2131034221;

	public static final int material_deep_teal_500 = 2131034222;

	public static final int material_grey_100 = 2131034223;

	public static final int material_grey_300 = 2131034224;

	public static final int material_grey_50 = 2131034225;

	public static final int material_grey_600 = 2131034226;

	public static final int material_grey_800 = 2131034227;

	public static final int material_grey_850 = 2131034228;

	public static final int material_grey_900 = 2131034229;

	public static final int notification_action_color_filter = 2131034230;

	public static final int notification_icon_bg_color = 2131034231;

	public static final int notification_material_background_media_default_color = 2131034232;

	public static final int primary_dark_material_dark = 2131034233;

	public static final int primary_dark_material_light = 2131034234;

	public static final int primary_material_dark = 2131034235;

	public static final int primary_material_light = 2131034236;

	public static final int primary_text_default_material_dark = 2131034237;

	public static final int primary_text_default_material_light = 2131034238;

	public static final int primary_text_disabled_material_dark = 2131034239;

	public static final int primary_text_disabled_material_light = 2131034240;

	public static final int red = 2131034241;

	public static final int redButtons = 2131034242;

	public static final int redText = 2131034243;

	public static final int ripple_material_dark = 2131034244;

	public static final int ripple_material_light = 2131034245;

	public static final int rojo = 2131034246;

	public static final int secondary_text_default_material_dark = 2131034247;

	public static final int secondary_text_default_material_light = 2131034248;

	public static final int secondary_text_disabled_material_dark = 2131034249;

	public static final int secondary_text_disabled_material_light = 2131034250;

	public static final int semitrans = 2131034251;

	public static final int switch_thumb_disabled_material_dark = 2131034252;

	public static final int switch_thumb_disabled_material_light = 2131034253;

	public static final int switch_thumb_material_dark = 2131034254;

	public static final int switch_thumb_material_light = 2131034255;

	public static final int switch_thumb_normal_material_dark = 2131034256;

	public static final int switch_thumb_normal_material_light = 2131034257;

	public static final int tienda = 2131034258;

	public static final int tooltip_background_dark = 2131034259;

	public static final int tooltip_background_light = 2131034260;

	public static final int white = 2131034261;

	public static final int white_news = 2131034262;

	public static final int white_semitrans = 2131034263;

	public static final int white_trans = 2131034264;

	public static final int yellow_news = 2131034265;

	public static final int yellow_route = 2131034266;

	public static final int yellow_shell = 2131034267;

	/**
	 * This is the highest color entry: 2131034268 - 2131034112 = 156 (0x9C). Entries 0 to 156 run
	 * without gaps, so this class holds 157 IDs.
	 */
	public static final int yellow_shell_trans = 2131034268;
}

/**
 * Each field is a drawable resource ID, not a Drawable object. Pass it to setImageResource or
 * setBackgroundResource, or load it with ContextCompat.getDrawable. Worked example: 2131165184 is
 * 0x7F070000, meaning package 0x7F, type 0x07 and entry 0. Only the low 16 bits tell drawables
 * apart.
 */
public static final class drawable {

	public static final int abc_ab_share_pack_mtrl_alpha = 2131165184;

	public static final int abc_action_bar_item_background_material = 2131165185;

	public static final int abc_btn_borderless_material = 2131165186;

	public static final int abc_btn_check_material = 2131165187;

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

	public static final int abc_vector_test = 2131165266;

	/**
	 * Entry numbers skip here. abc_vector_test is entry 82 (0x52), but aviso is entry 86 (0x56),
	 * not 83. A loop that steps from one ID to the next would land on values this class does not
	 * name.
	 */
	public static final int aviso = 2131165270;

	/**
	 * The 2x suffix is only part of the resource name. Android picks density variants from
	 * qualified resource folders, not from a name suffix. back_catalogo2x and
	 * back_galeria_tablet2x are separate resources with separate IDs.
	 */
	public static final int back_catalogo2x = 2131165272;

	public static final int back_cell_sos = 2131165273;

	public static final int back_encuesta2x = 2131165274;

	public static final int back_encuesta_tablet2x = 2131165275;

	public static final int back_galeria2x = 2131165276;

	public static final int back_galeria_tablet2x = 2131165277;

	public static final int back_hidra2x = 2131165278;

	public static final int back_juego_tablet2x = 2131165279;

	public static final int back_localizador2x = 2131165280;

	public static final int back_miclubsmart2x = 2131165281;

	public static final int back_miclubsmart_tablet2x = 2131165282;

	public static final int back_misnotas2x = 2131165283;

	public static final int back_noticias2x = 2131165284;

	public static final int back_promociones2x = 2131165285;

	public static final int back_sos2x = 2131165287;

	public static final int bg1_2x = 2131165290;

	public static final int bg2_2x = 2131165291;

	public static final int bg3_2x = 2131165292;

	public static final int bg4_2x = 2131165293;

	public static final int bg5_2x = 2131165294;

	public static final int bg6_2x = 2131165295;

	public static final int bg7_2x = 2131165296;

	public static final int bg8_2x = 2131165297;

	public static final int bg_anuncio = 2131165298;

	public static final int bg_catalogo = 2131165299;

	public static final int bg_clubsmart = 2131165300;

	public static final int bg_gallery = 2131165301;

	public static final int bg_games = 2131165302;

	public static final int bg_localizador = 2131165303;

	public static final int bg_notes = 2131165304;

	public static final int bg_noticias = 2131165305;

	public static final int bg_promos = 2131165306;

	public static final int btn_call = 2131165324;

	public static final int cheque_shell = 2131165359;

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

	/**
	 * R$id.emoticojines shares this name but not the value. This drawable is 0x7F0700DA (entry
	 * 218), while the view ID is 0x7F0800A6 (entry 166). Passing the view ID where a drawable is
	 * expected points at a resource of the wrong type.
	 */
	public static final int emoticojines = 2131165402;

	public static final int fondo_lubricants = 2131165407;

	public static final int googleg_disabled_color_18 = 2131165412;

	public static final int googleg_standard_color_18 = 2131165413;

	public static final int header_sos = 2131165416;

	public static final int header_sos_contact = 2131165417;

	public static final int home_info_btn = 2131165419;

	public static final int ic_launcher = 2131165427;

	public static final int ic_push_shell = 2131165429;

	/**
	 * The name icon also appears in R$id, with the value 2131230932 (0x7F0800D4). This drawable is
	 * 0x7F0700F8, entry 248.
	 */
	public static final int icon = 2131165432;

	public static final int icon_messages_shell = 2131165433;

	/**
	 * The name info_bg_info also appears in R$id, with the value 2131230965 (0x7F0800F5). This
	 * drawable is 0x7F070104, entry 260. Entry numbers run past 0xFF, so keep the full 16-bit
	 * entry field when splitting an ID.
	 */
	public static final int info_bg_info = 2131165444;

	public static final int misnotas_lista_add = 2131165458;

	public static final int misnotas_lista_entrar_rojo = 2131165465;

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

	public static final int promos_img4_list = 2131165499;

	public static final int promos_title_bar2x = 2131165500;

	public static final int shell_logo_cell = 2131165505;

	public static final int shell_logo_cell_big = 2131165506;

	public static final int start_app2x = 2131165512;

	public static final int titulo2x = 2131165522;

	public static final int titulo2xtablet = 2131165523;

	public static final int tooltip_frame_dark = 2131165526;

	/**
	 * This is the highest drawable entry: 2131165527 - 2131165184 = 343 (0x157). Because of the
	 * gaps above, this class has fewer fields than 344.
	 */
	public static final int tooltip_frame_light = 2131165527;
}

/**
 * Each field is a view or tag ID under type 0x08. Worked example: action0 is 2131230732 =
 * 0x7F08000C, entry 12. findViewById returns null for an ID that is not in the current view
 * hierarchy, so a constant existing here does not mean the view exists on the current screen.
 */
public static final class id {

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

	public static final int add = 2131230752;

	public static final int adjust_height = 2131230753;

	public static final int adjust_width = 2131230754;

	/**
	 * The entry numbers jump here: alertTitle is entry 35 and async is entry 39. As in R$drawable,
	 * IDs cannot be walked by offset.
	 */
	public static final int alertTitle = 2131230755;

	public static final int async = 2131230759;

	/**
	 * R$color.auto is the same name with another value. This one is 0x7F080028 (entry 40), the
	 * color is 0x7F05001B, and lookups of the wrong type fail.
	 */
	public static final int auto = 2131230760;

	public static final int blocking = 2131230770;

	public static final int bottom = 2131230774;

	public static final int box_count = 2131230775;

	public static final int btnCall = 2131230782;

	public static final int btnHeaderNews = 2131230794;

	public static final int button = 2131230814;

	public static final int buttonAlertNewCatalogue = 2131230816;

	public static final int buttonPanel = 2131230818;

	public static final int cancel_action = 2131230819;

	public static final int cancel_button = 2131230820;

	public static final int center = 2131230852;

	public static final int checkbox = 2131230854;

	public static final int chronometer = 2131230859;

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

	public static final int edit_query = 2131230885;

	/**
	 * This equals neither R$drawable.emoticojines (0x7F0700DA) nor R$id.imgEmoticojines /
	 * R$id.txtemoticojines. This constant is 0x7F0800A6, entry 166.
	 */
	public static final int emoticojines = 2131230886;

	public static final int encuesta_cabecera_img = 2131230888;

	public static final int encuesta_titulo_img = 2131230889;

	public static final int end_padder = 2131230891;

	public static final int expand_activities_button = 2131230899;

	public static final int expanded_menu = 2131230900;

	public static final int forever = 2131230905;

	public static final int galeria_cabecera_img = 2131230908;

	public static final int gridNews = 2131230920;

	/**
	 * This home lives in package 0x7F and is a different number from android.R.id.home, which is
	 * in package 0x01. A menu handler that compares against one will not match the other.
	 */
	public static final int home = 2131230924;

	public static final int homeTitle = 2131230926;

	public static final int home_bg_img0 = 2131230927;

	public static final int home_bg_img1 = 2131230928;

	public static final int home_blur_img0 = 2131230929;

	public static final int home_blur_img1 = 2131230930;

	public static final int icon = 2131230932;

	public static final int icon_group = 2131230934;

	public static final int icon_only = 2131230935;

	public static final int image = 2131230938;

	public static final int imageAlertNewCatalogue = 2131230939;

	public static final int imgEmoticojines = 2131230954;

	public static final int imgIcon = 2131230955;

	public static final int imgSticker = 2131230960;

	public static final int info = 2131230961;

	/**
	 * The name info also appears in R$layout, where it is 2131361891 (0x7F0A0063). This ID is
	 * 0x7F0800F1, entry 241. Inflating with this ID would ask for a layout that does not exist
	 * under that number.
	 */
	public static final int info_bg2_draderen = 2131230962;

	public static final int info_bg2_txt1 = 2131230963;

	public static final int info_bg2_txt2 = 2131230964;

	public static final int info_bg_info = 2131230965;

	public static final int info_sv_btn_share = 2131230966;

	public static final int info_sv_txt1 = 2131230967;

	public static final int info_sv_txt3 = 2131230968;

	public static final int info_sv_txt4 = 2131230969;

	public static final int info_sv_txt5 = 2131230970;

	public static final int info_sv_txt6 = 2131230971;

	public static final int info_sv_txt7 = 2131230972;

	public static final int info_sv_txt8 = 2131230973;

	public static final int info_titulo = 2131230974;

	public static final int info_titulo_txt = 2131230975;

	public static final int inline = 2131230976;

	public static final int italic = 2131230977;

	public static final int left = 2131230986;

	public static final int light = 2131230987;

	public static final int line1 = 2131230988;

	public static final int line3 = 2131230989;

	public static final int linearLayout1 = 2131230990;

	public static final int listMode = 2131230994;

	public static final int list_item = 2131230998;

	public static final int lvMensajes = 2131231038;

	public static final int mainLayout = 2131231044;

	public static final int main_back_catalogo = 2131231045;

	public static final int main_back_encuesta = 2131231046;

	public static final int main_back_galeria = 2131231047;

	public static final int main_back_games = 2131231048;

	public static final int main_back_localizador = 2131231049;

	public static final int main_back_misnotas = 2131231050;

	public static final int main_back_noticias = 2131231051;

	public static final int main_back_promociones = 2131231052;

	public static final int main_back_smartclub = 2131231053;

	public static final int main_back_sos = 2131231054;

	public static final int main_base_layout = 2131231055;

	public static final int main_base_layout3 = 2131231056;

	public static final int main_btn_catalogo = 2131231057;

	public static final int main_btn_encuesta = 2131231058;

	public static final int main_btn_galeria = 2131231059;

	public static final int main_btn_games = 2131231060;

	public static final int main_btn_localizador = 2131231061;

	public static final int main_btn_message = 2131231062;

	public static final int main_btn_misnotas = 2131231063;

	public static final int main_btn_noticias = 2131231064;

	public static final int main_btn_promos = 2131231065;

	public static final int main_btn_smartclub = 2131231066;

	public static final int main_btn_sos = 2131231067;

	public static final int main_btn_title_info = 2131231068;

	public static final int main_btn_title_info_2 = 2131231069;

	public static final int media_actions = 2131231072;

	public static final int message = 2131231073;

	public static final int mid = 2131231074;

	public static final int msgDate = 2131231088;

	public static final int msgTitle = 2131231089;

	public static final int multiply = 2131231091;

	public static final int none = 2131231094;

	public static final int normal = 2131231095;

	public static final int notification_background = 2131231110;

	public static final int notification_main_column = 2131231111;

	public static final int notification_main_column_container = 2131231112;

	public static final int open_graph = 2131231115;

	public static final int page = 2131231116;

	public static final int parentPanel = 2131231117;

	public static final int progress_bar = 2131231127;

	public static final int progress_circular = 2131231128;

	public static final int progress_horizontal = 2131231129;

	public static final int promos_cabecera_img = 2131231132;

	public static final int promos_titulo_img = 2131231161;

	public static final int radio = 2131231167;

	public static final int relativeAlertNewCatalogue = 2131231170;

	public static final int right = 2131231177;

	public static final int right_icon = 2131231178;

	public static final int right_side = 2131231179;

	public static final int rlContent = 2131231180;

	public static final int rlGridCellBack = 2131231181;

	public static final int rlList = 2131231182;

	public static final int rvMessages = 2131231190;

	public static final int screen = 2131231196;

	public static final int scrollIndicatorDown = 2131231198;

	public static final int scrollIndicatorUp = 2131231199;

	public static final int scrollView = 2131231200;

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

	public static final int select_dialog_listview = 2131231214;

	public static final int shellImg = 2131231217;

	public static final int shortcut = 2131231218;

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

	public static final int text = 2131231309;

	public static final int text2 = 2131231310;

	public static final int textSpacerNoButtons = 2131231313;

	public static final int textSpacerNoTitle = 2131231314;

	public static final int time = 2131231330;

	public static final int title = 2131231331;

	public static final int titleCheques = 2131231333;

	public static final int titleDividerNoCustom = 2131231335;

	public static final int titleLayout = 2131231336;

	public static final int title_template = 2131231338;

	public static final int top = 2131231344;

	public static final int topPanel = 2131231346;

	public static final int tvDateNews = 2131231351;

	public static final int tvName = 2131231361;

	public static final int tvPhone = 2131231362;

	public static final int tvTitleNews = 2131231370;

	public static final int txtemoticojines = 2131231389;

	public static final int uniform = 2131231390;

	public static final int unknown = 2131231391;

	public static final int up = 2131231392;

	public static final int viewTransBg = 2131231395;

	public static final int viewYellow = 2131231396;

	public static final int webview = 2131231398;

	public static final int webview_noticiasPromociones = 2131231399;

	public static final int webview_progressBar = 2131231400;

	public static final int wide = 2131231401;

	/**
	 * wrap_content is a view ID entry, not the layout parameter value. It is entry 684 (0x2AC),
	 * the highest in this class.
	 */
	public static final int wrap_content = 2131231404;
}

/**
 * Each field is a layout resource ID under type 0x0A. Worked example: 2131361792 is 0x7F0A0000.
 * Pass these to setContentView or LayoutInflater.inflate. The views inside a layout are found
 * through R$id, never by these numbers.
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
	 * The entries jump here: abc_select_dialog_material is entry 25 and activity_encuesta is entry
	 * 31.
	 */
	public static final int activity_encuesta = 2131361823;

	public static final int activity_sos = 2131361836;

	public static final int activity_sos_contact = 2131361837;

	public static final int cell_grid_new = 2131361865;

	public static final int cell_sos_contact = 2131361878;

	public static final int com_facebook_activity_layout = 2131361882;

	public static final int com_facebook_device_auth_dialog_fragment = 2131361883;

	public static final int com_facebook_login_fragment = 2131361884;

	public static final int com_facebook_smart_device_dialog_fragment = 2131361885;

	/**
	 * info here is 0x7F0A0063 (entry 99), while R$id.info is 0x7F0800F1. The same name under
	 * different types gives unrelated values.
	 */
	public static final int info = 2131361891;

	/**
	 * main is 2131361899 - 2131361792 = 107 (0x6B).
	 */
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

	public static final int select_dialog_item_material = 2131361937;

	public static final int select_dialog_multichoice_material = 2131361938;

	public static final int select_dialog_singlechoice_material = 2131361939;

	public static final int start_app = 2131361950;

	public static final int support_simple_spinner_dropdown_item = 2131361951;

	public static final int tooltip = 2131361953;

	public static final int view_buttons_home = 2131361954;

	/**
	 * web_view is the highest layout entry, 167 (0xA7).
	 */
	public static final int web_view = 2131361959;
}
}
