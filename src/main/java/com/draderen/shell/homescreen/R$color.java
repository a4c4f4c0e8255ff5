package com.draderen.shell.homescreen;

/**
 * Each field here is a resource ID, not an ARGB color, so passing one straight to setColor or
 * setTextColor paints an arbitrary color. Resolve it first through Resources or
 * ContextCompat.getColor. The number packs package, type and entry as 0xPPTTEEEE. For example,
 * 2131034112 is 0x7F050000: package 0x7F, type 0x05 (color in this table), entry 0.
 */
public final class R$color {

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
