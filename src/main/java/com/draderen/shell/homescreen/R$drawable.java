package com.draderen.shell.homescreen;

/**
 * Each field is a drawable resource ID, not a Drawable object. Pass it to setImageResource or
 * setBackgroundResource, or load it with ContextCompat.getDrawable. Worked example: 2131165184 is
 * 0x7F070000, meaning package 0x7F, type 0x07 and entry 0. Only the low 16 bits tell drawables
 * apart.
 */
public final class R$drawable {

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
