package com.draderen.shell.notas;

/**
 * Resource IDs for drawables, one int per name. Each value packs a package byte (0x7f, the app's
 * own package), a type byte (0x07, drawables here) and a 16-bit entry index. For example,
 * 0x7f070063 is package 0x7f, type 0x07, entry 0x0063 = 99. The build assigns these numbers, so
 * they can change when resources are added or removed; code should refer to the field name, never
 * to the literal value.
 */
public final class R$drawable {

	/**
	 * Entries 0x0000 through 0x0052 run without gaps, in name order, for the abc_ set. Those
	 * entries can only be found by name, so renaming or deleting a resource breaks every lookup of
	 * that name at compile time.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070000;

	public static final int abc_action_bar_item_background_material = 0x7f070001;

	public static final int abc_btn_borderless_material = 0x7f070002;

	public static final int abc_btn_check_material = 0x7f070003;

	public static final int abc_btn_check_to_on_mtrl_000 = 0x7f070004;

	public static final int abc_btn_check_to_on_mtrl_015 = 0x7f070005;

	public static final int abc_btn_colored_material = 0x7f070006;

	public static final int abc_btn_default_mtrl_shape = 0x7f070007;

	public static final int abc_btn_radio_material = 0x7f070008;

	public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070009;

	public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f07000a;

	public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f07000b;

	public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f07000c;

	public static final int abc_cab_background_internal_bg = 0x7f07000d;

	public static final int abc_cab_background_top_material = 0x7f07000e;

	public static final int abc_cab_background_top_mtrl_alpha = 0x7f07000f;

	public static final int abc_control_background_material = 0x7f070010;

	public static final int abc_dialog_material_background = 0x7f070011;

	public static final int abc_edit_text_material = 0x7f070012;

	public static final int abc_ic_ab_back_material = 0x7f070013;

	public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f070014;

	public static final int abc_ic_clear_material = 0x7f070015;

	public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070016;

	public static final int abc_ic_go_search_api_material = 0x7f070017;

	public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070018;

	public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070019;

	public static final int abc_ic_menu_overflow_material = 0x7f07001a;

	public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f07001b;

	public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f07001c;

	public static final int abc_ic_menu_share_mtrl_alpha = 0x7f07001d;

	public static final int abc_ic_search_api_material = 0x7f07001e;

	public static final int abc_ic_star_black_16dp = 0x7f07001f;

	public static final int abc_ic_star_black_36dp = 0x7f070020;

	public static final int abc_ic_star_black_48dp = 0x7f070021;

	public static final int abc_ic_star_half_black_16dp = 0x7f070022;

	public static final int abc_ic_star_half_black_36dp = 0x7f070023;

	public static final int abc_ic_star_half_black_48dp = 0x7f070024;

	public static final int abc_ic_voice_search_api_material = 0x7f070025;

	public static final int abc_item_background_holo_dark = 0x7f070026;

	public static final int abc_item_background_holo_light = 0x7f070027;

	public static final int abc_list_divider_mtrl_alpha = 0x7f070028;

	public static final int abc_list_focused_holo = 0x7f070029;

	public static final int abc_list_longpressed_holo = 0x7f07002a;

	public static final int abc_list_pressed_holo_dark = 0x7f07002b;

	public static final int abc_list_pressed_holo_light = 0x7f07002c;

	public static final int abc_list_selector_background_transition_holo_dark = 0x7f07002d;

	public static final int abc_list_selector_background_transition_holo_light = 0x7f07002e;

	public static final int abc_list_selector_disabled_holo_dark = 0x7f07002f;

	public static final int abc_list_selector_disabled_holo_light = 0x7f070030;

	public static final int abc_list_selector_holo_dark = 0x7f070031;

	public static final int abc_list_selector_holo_light = 0x7f070032;

	public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070033;

	public static final int abc_popup_background_mtrl_mult = 0x7f070034;

	public static final int abc_ratingbar_indicator_material = 0x7f070035;

	public static final int abc_ratingbar_material = 0x7f070036;

	public static final int abc_ratingbar_small_material = 0x7f070037;

	public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070038;

	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070039;

	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003a;

	public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07003b;

	public static final int abc_scrubber_track_mtrl_alpha = 0x7f07003c;

	public static final int abc_seekbar_thumb_material = 0x7f07003d;

	public static final int abc_seekbar_tick_mark_material = 0x7f07003e;

	public static final int abc_seekbar_track_material = 0x7f07003f;

	public static final int abc_spinner_mtrl_am_alpha = 0x7f070040;

	public static final int abc_spinner_textfield_background_material = 0x7f070041;

	public static final int abc_switch_thumb_material = 0x7f070042;

	public static final int abc_switch_track_mtrl_alpha = 0x7f070043;

	public static final int abc_tab_indicator_material = 0x7f070044;

	public static final int abc_tab_indicator_mtrl_alpha = 0x7f070045;

	public static final int abc_text_cursor_material = 0x7f070046;

	public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070047;

	public static final int abc_text_select_handle_left_mtrl_light = 0x7f070048;

	public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070049;

	public static final int abc_text_select_handle_middle_mtrl_light = 0x7f07004a;

	public static final int abc_text_select_handle_right_mtrl_dark = 0x7f07004b;

	public static final int abc_text_select_handle_right_mtrl_light = 0x7f07004c;

	public static final int abc_textfield_activated_mtrl_alpha = 0x7f07004d;

	public static final int abc_textfield_default_mtrl_alpha = 0x7f07004e;

	public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f07004f;

	public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070050;

	public static final int abc_textfield_search_material = 0x7f070051;

	public static final int abc_vector_test = 0x7f070052;

	/**
	 * Entries jump here from 0x0052 to 0x0063, so indices 0x0053 to 0x0062 have no field in this
	 * class. Do not assume consecutive names have consecutive IDs, or compute one ID from another
	 * by arithmetic.
	 */
	public static final int back_misnotas2x = 0x7f070063;

	public static final int boton_dialog = 0x7f070080;

	public static final int cabecera_misnotas = 0x7f070099;

	/**
	 * The com_facebook_ entries keep one shared prefix so they sort together. Their indices 0x00b4
	 * to 0x00c0 follow name order, like every entry in this class.
	 */
	public static final int com_facebook_auth_dialog_background = 0x7f0700b4;

	public static final int com_facebook_auth_dialog_cancel_background = 0x7f0700b5;

	public static final int com_facebook_auth_dialog_header_background = 0x7f0700b6;

	public static final int com_facebook_button_background = 0x7f0700b7;

	public static final int com_facebook_button_icon = 0x7f0700b8;

	public static final int com_facebook_button_like_background = 0x7f0700b9;

	public static final int com_facebook_button_like_icon_selected = 0x7f0700ba;

	public static final int com_facebook_button_send_background = 0x7f0700bb;

	public static final int com_facebook_button_send_icon_blue = 0x7f0700bc;

	public static final int com_facebook_button_send_icon_white = 0x7f0700bd;

	public static final int com_facebook_close = 0x7f0700be;

	public static final int com_facebook_favicon_blue = 0x7f0700bf;

	public static final int com_facebook_send_button_icon = 0x7f0700c0;

	/**
	 * The common_google_signin_btn_ entries come in dark, light and disabled sets, each with
	 * focused and normal states. Indices run 0x00c1 to 0x00d3 with no holes, so the icon and text
	 * groups stay side by side.
	 */
	public static final int common_full_open_on_phone = 0x7f0700c1;

	public static final int common_google_signin_btn_icon_dark = 0x7f0700c2;

	public static final int common_google_signin_btn_icon_dark_focused = 0x7f0700c3;

	public static final int common_google_signin_btn_icon_dark_normal = 0x7f0700c4;

	public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0700c5;

	public static final int common_google_signin_btn_icon_disabled = 0x7f0700c6;

	public static final int common_google_signin_btn_icon_light = 0x7f0700c7;

	public static final int common_google_signin_btn_icon_light_focused = 0x7f0700c8;

	public static final int common_google_signin_btn_icon_light_normal = 0x7f0700c9;

	public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0700ca;

	public static final int common_google_signin_btn_text_dark = 0x7f0700cb;

	public static final int common_google_signin_btn_text_dark_focused = 0x7f0700cc;

	public static final int common_google_signin_btn_text_dark_normal = 0x7f0700cd;

	public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0700ce;

	public static final int common_google_signin_btn_text_disabled = 0x7f0700cf;

	public static final int common_google_signin_btn_text_light = 0x7f0700d0;

	public static final int common_google_signin_btn_text_light_focused = 0x7f0700d1;

	public static final int common_google_signin_btn_text_light_normal = 0x7f0700d2;

	public static final int common_google_signin_btn_text_light_normal_background = 0x7f0700d3;

	/**
	 * Because these are compile-time constants, any class that reads a field gets the number baked
	 * in when it is compiled. Code built against an older copy of this class keeps the old numbers
	 * until it is rebuilt.
	 */
	public static final int emoticojines = 0x7f0700da;

	public static final int googleg_disabled_color_18 = 0x7f0700e4;

	public static final int googleg_standard_color_18 = 0x7f0700e5;

	public static final int ic_launcher = 0x7f0700f3;

	public static final int ic_push_shell = 0x7f0700f5;

	/**
	 * The field icon here (0x7f0700f8) and R$id.icon (0x7f0800d4) share a name but differ in the
	 * type byte, so the two cannot be swapped. Passing one where the other is expected fails at
	 * run time with a lookup error, not at compile time.
	 */
	public static final int icon = 0x7f0700f8;

	/**
	 * The misnotas_ drawables fill 0x0111 to 0x0119 in one run. The pairs checkbox / checkbox_off
	 * and entrar / entrar_rojo are separate entries, so each state of an image needs its own ID.
	 */
	public static final int misnotas_list_compartir = 0x7f070111;

	public static final int misnotas_lista_add = 0x7f070112;

	public static final int misnotas_lista_celda = 0x7f070113;

	public static final int misnotas_lista_celda_big = 0x7f070114;

	public static final int misnotas_lista_checkbox = 0x7f070115;

	public static final int misnotas_lista_checkbox_off = 0x7f070116;

	public static final int misnotas_lista_eliminar = 0x7f070117;

	public static final int misnotas_lista_entrar = 0x7f070118;

	public static final int misnotas_lista_entrar_rojo = 0x7f070119;

	public static final int notification_action_background = 0x7f07011b;

	public static final int notification_bg = 0x7f07011c;

	public static final int notification_bg_low = 0x7f07011d;

	public static final int notification_bg_low_normal = 0x7f07011e;

	public static final int notification_bg_low_pressed = 0x7f07011f;

	public static final int notification_bg_normal = 0x7f070120;

	public static final int notification_bg_normal_pressed = 0x7f070121;

	public static final int notification_icon_background = 0x7f070122;

	public static final int notification_template_icon_bg = 0x7f070123;

	public static final int notification_template_icon_low_bg = 0x7f070124;

	public static final int notification_tile_bg = 0x7f070125;

	public static final int notify_panel_notification_icon_bg = 0x7f070126;

	public static final int promos_title_bar2x = 0x7f07013c;

	public static final int shell_logo_cell = 0x7f070141;

	public static final int start_app2x = 0x7f070148;

	public static final int titulo2x = 0x7f070152;

	public static final int titulo2xtablet = 0x7f070153;

	public static final int tooltip_frame_dark = 0x7f070156;

	public static final int tooltip_frame_light = 0x7f070157;
}
