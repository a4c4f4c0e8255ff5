package com.draderen.shell.notas;

public final class R {

/**
 * Resource IDs for drawables, one int per name. Each value packs a package byte (0x7f, the app's
 * own package), a type byte (0x07, drawables here) and a 16-bit entry index. For example,
 * 0x7f070063 is package 0x7f, type 0x07, entry 0x0063 = 99. The build assigns these numbers, so
 * they can change when resources are added or removed; code should refer to the field name, never
 * to the literal value.
 */
public static final class drawable {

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

/**
 * View IDs, with type byte 0x08. The same 0x7fTTEEEE packing applies: for example, 0x7f080164 is
 * entry 0x0164 = 356. These numbers only identify views that carry the matching id in an inflated
 * layout. A lookup returns nothing if the current view tree has no view with that id.
 */
public static final class id {

	public static final int action0 = 0x7f08000c;

	public static final int action_bar = 0x7f08000d;

	public static final int action_bar_activity_content = 0x7f08000e;

	public static final int action_bar_container = 0x7f08000f;

	public static final int action_bar_root = 0x7f080010;

	public static final int action_bar_spinner = 0x7f080011;

	public static final int action_bar_subtitle = 0x7f080012;

	public static final int action_bar_title = 0x7f080013;

	public static final int action_container = 0x7f080014;

	public static final int action_context_bar = 0x7f080015;

	public static final int action_divider = 0x7f080016;

	public static final int action_image = 0x7f080017;

	public static final int action_menu_divider = 0x7f080018;

	public static final int action_menu_presenter = 0x7f080019;

	public static final int action_mode_bar = 0x7f08001a;

	public static final int action_mode_bar_stub = 0x7f08001b;

	public static final int action_mode_close_button = 0x7f08001c;

	public static final int action_text = 0x7f08001d;

	public static final int actions = 0x7f08001e;

	public static final int activity_chooser_view_content = 0x7f08001f;

	public static final int add = 0x7f080020;

	public static final int adjust_height = 0x7f080021;

	public static final int adjust_width = 0x7f080022;

	public static final int alertTitle = 0x7f080023;

	/**
	 * Several of these fields (async, blocking, forever, auto, none, normal and similar) name IDs
	 * that share one space with real view IDs. Every name gets exactly one integer, however many
	 * layouts use it.
	 */
	public static final int async = 0x7f080027;

	public static final int auto = 0x7f080028;

	public static final int blocking = 0x7f080032;

	public static final int bottom = 0x7f080036;

	public static final int box_count = 0x7f080037;

	public static final int button = 0x7f08005e;

	public static final int button1 = 0x7f08005f;

	public static final int buttonPanel = 0x7f080062;

	public static final int cancel_action = 0x7f080063;

	public static final int cancel_button = 0x7f080064;

	public static final int center = 0x7f080084;

	public static final int checkbox = 0x7f080086;

	public static final int chronometer = 0x7f08008b;

	public static final int com_facebook_device_auth_instructions = 0x7f080092;

	public static final int com_facebook_fragment_container = 0x7f080093;

	public static final int com_facebook_login_fragment_progress_bar = 0x7f080094;

	public static final int com_facebook_smart_instructions_0 = 0x7f080095;

	public static final int com_facebook_smart_instructions_or = 0x7f080096;

	public static final int confirmation_code = 0x7f080098;

	public static final int contentPanel = 0x7f08009a;

	public static final int custom = 0x7f08009b;

	public static final int customPanel = 0x7f08009c;

	public static final int dark = 0x7f08009d;

	public static final int decor_content_parent = 0x7f08009e;

	public static final int default_activity_button = 0x7f08009f;

	/**
	 * The field names follow the resource names exactly, so their mixed styles stay as they are:
	 * editText1, linearLayout1, button1. Renaming a field here without renaming the resource
	 * breaks the link between them.
	 */
	public static final int editText1 = 0x7f0800a4;

	public static final int edit_query = 0x7f0800a5;

	public static final int end_padder = 0x7f0800ab;

	public static final int expand_activities_button = 0x7f0800b3;

	public static final int expanded_menu = 0x7f0800b4;

	public static final int forever = 0x7f0800b9;

	public static final int home = 0x7f0800cc;

	public static final int icon = 0x7f0800d4;

	public static final int icon_group = 0x7f0800d6;

	public static final int icon_only = 0x7f0800d7;

	public static final int image = 0x7f0800da;

	public static final int info = 0x7f0800f1;

	public static final int info_titulo_txt = 0x7f0800ff;

	public static final int inline = 0x7f080100;

	public static final int italic = 0x7f080101;

	public static final int left = 0x7f08010a;

	public static final int light = 0x7f08010b;

	public static final int line1 = 0x7f08010c;

	public static final int line3 = 0x7f08010d;

	public static final int linearLayout1 = 0x7f08010e;

	public static final int listMode = 0x7f080112;

	public static final int list_item = 0x7f080116;

	public static final int media_actions = 0x7f080160;

	public static final int message = 0x7f080161;

	/**
	 * The misnotas_ IDs run from 0x0164 to 0x016e in name order. The spelling cabezera differs
	 * from cabecera in R$drawable.cabecera_misnotas, so each must be referred to exactly as
	 * written.
	 */
	public static final int misnotas_cabecera_img = 0x7f080164;

	public static final int misnotas_cabezera_txt = 0x7f080165;

	public static final int misnotas_lista_btn_borrar = 0x7f080166;

	public static final int misnotas_lista_btn_entrar = 0x7f080167;

	public static final int misnotas_lista_txt = 0x7f080168;

	public static final int misnotas_sub_btn_share = 0x7f080169;

	public static final int misnotas_sub_cabezera_txt = 0x7f08016a;

	public static final int misnotas_sub_lista_btn_borrar = 0x7f08016b;

	public static final int misnotas_sub_lista_btn_check = 0x7f08016c;

	public static final int misnotas_sub_lista_txt = 0x7f08016d;

	public static final int misnotas_titulo_img = 0x7f08016e;

	public static final int multiply = 0x7f080173;

	public static final int none = 0x7f080176;

	public static final int normal = 0x7f080177;

	public static final int notification_background = 0x7f080186;

	public static final int notification_main_column = 0x7f080187;

	public static final int notification_main_column_container = 0x7f080188;

	public static final int open_graph = 0x7f08018b;

	public static final int page = 0x7f08018c;

	public static final int parentPanel = 0x7f08018d;

	public static final int progress_bar = 0x7f080197;

	public static final int progress_circular = 0x7f080198;

	public static final int progress_horizontal = 0x7f080199;

	/**
	 * This field sits at 0x01b9, far from the other misnotas_ and promos entries, because IDs
	 * follow the order of names across the whole set rather than grouping by feature.
	 */
	public static final int promos_titulo_img = 0x7f0801b9;

	public static final int radio = 0x7f0801bf;

	public static final int right = 0x7f0801c9;

	public static final int right_icon = 0x7f0801ca;

	public static final int right_side = 0x7f0801cb;

	public static final int rlGridCellBack = 0x7f0801cd;

	public static final int screen = 0x7f0801dc;

	public static final int scrollIndicatorDown = 0x7f0801de;

	public static final int scrollIndicatorUp = 0x7f0801df;

	public static final int scrollView = 0x7f0801e0;

	public static final int search_badge = 0x7f0801e3;

	public static final int search_bar = 0x7f0801e4;

	public static final int search_button = 0x7f0801e5;

	public static final int search_close_btn = 0x7f0801e6;

	public static final int search_edit_frame = 0x7f0801e7;

	public static final int search_go_btn = 0x7f0801e8;

	public static final int search_mag_icon = 0x7f0801e9;

	public static final int search_plate = 0x7f0801ea;

	public static final int search_src_text = 0x7f0801eb;

	public static final int search_voice_btn = 0x7f0801ec;

	public static final int select_dialog_listview = 0x7f0801ee;

	public static final int shortcut = 0x7f0801f2;

	public static final int spacer = 0x7f08023d;

	public static final int split_action_bar = 0x7f08023f;

	public static final int src_atop = 0x7f080240;

	public static final int src_in = 0x7f080241;

	public static final int src_over = 0x7f080242;

	public static final int standard = 0x7f080243;

	public static final int start_app_img = 0x7f080244;

	public static final int status_bar_latest_event_content = 0x7f080245;

	public static final int submenuarrow = 0x7f080246;

	public static final int submit_area = 0x7f080247;

	public static final int tabMode = 0x7f080248;

	public static final int tag_transition_group = 0x7f080249;

	public static final int text = 0x7f08024d;

	public static final int text2 = 0x7f08024e;

	public static final int textSpacerNoButtons = 0x7f080251;

	public static final int textSpacerNoTitle = 0x7f080252;

	public static final int time = 0x7f080262;

	public static final int title = 0x7f080263;

	public static final int titleDividerNoCustom = 0x7f080267;

	public static final int titleLayout = 0x7f080268;

	public static final int title_template = 0x7f08026a;

	public static final int top = 0x7f080270;

	public static final int topPanel = 0x7f080272;

	public static final int tvDateNews = 0x7f080277;

	public static final int tvTitleNews = 0x7f08028a;

	public static final int uniform = 0x7f08029e;

	public static final int unknown = 0x7f08029f;

	public static final int up = 0x7f0802a0;

	/**
	 * These two webview_ IDs are neighbours (0x02a7 and 0x02a8). A layout that uses one does not
	 * have to contain the other; each lookup has to be checked on its own.
	 */
	public static final int webview_noticiasPromociones = 0x7f0802a7;

	public static final int webview_progressBar = 0x7f0802a8;

	public static final int wide = 0x7f0802a9;

	public static final int wrap_content = 0x7f0802ac;
}

/**
 * Layout IDs, with type byte 0x0a. For example, 0x7f0a006f is entry 0x006f = 111. Each names one
 * layout resource to inflate. Like the other constants here, the value is fixed when code is
 * compiled, and code compiled earlier keeps the number it saw then.
 */
public static final class layout {

	public static final int abc_action_bar_title_item = 0x7f0a0000;

	public static final int abc_action_bar_up_container = 0x7f0a0001;

	public static final int abc_action_menu_item_layout = 0x7f0a0002;

	public static final int abc_action_menu_layout = 0x7f0a0003;

	public static final int abc_action_mode_bar = 0x7f0a0004;

	public static final int abc_action_mode_close_item_material = 0x7f0a0005;

	public static final int abc_activity_chooser_view = 0x7f0a0006;

	public static final int abc_activity_chooser_view_list_item = 0x7f0a0007;

	public static final int abc_alert_dialog_button_bar_material = 0x7f0a0008;

	public static final int abc_alert_dialog_material = 0x7f0a0009;

	public static final int abc_alert_dialog_title_material = 0x7f0a000a;

	public static final int abc_dialog_title_material = 0x7f0a000b;

	public static final int abc_expanded_menu_layout = 0x7f0a000c;

	public static final int abc_list_menu_item_checkbox = 0x7f0a000d;

	public static final int abc_list_menu_item_icon = 0x7f0a000e;

	public static final int abc_list_menu_item_layout = 0x7f0a000f;

	public static final int abc_list_menu_item_radio = 0x7f0a0010;

	public static final int abc_popup_menu_header_item_layout = 0x7f0a0011;

	public static final int abc_popup_menu_item_layout = 0x7f0a0012;

	public static final int abc_screen_content_include = 0x7f0a0013;

	public static final int abc_screen_simple = 0x7f0a0014;

	public static final int abc_screen_simple_overlay_action_mode = 0x7f0a0015;

	public static final int abc_screen_toolbar = 0x7f0a0016;

	public static final int abc_search_dropdown_item_icons_2line = 0x7f0a0017;

	public static final int abc_search_view = 0x7f0a0018;

	public static final int abc_select_dialog_material = 0x7f0a0019;

	/**
	 * The gap from 0x0019 to 0x0049 means IDs are not dense. Never iterate over a numeric range of
	 * layouts.
	 */
	public static final int cell_grid_new = 0x7f0a0049;

	public static final int cell_mis_notas = 0x7f0a004e;

	public static final int cell_misnotas_sub_list = 0x7f0a004f;

	public static final int com_facebook_activity_layout = 0x7f0a005a;

	public static final int com_facebook_device_auth_dialog_fragment = 0x7f0a005b;

	public static final int com_facebook_login_fragment = 0x7f0a005c;

	public static final int com_facebook_smart_device_dialog_fragment = 0x7f0a005d;

	/**
	 * misnotas_ layouts from 0x006f to 0x0075 are listed in name order. For example,
	 * misnotas_list_pie is 0x0072, right after misnotas_list_new at 0x0071.
	 */
	public static final int misnotas = 0x7f0a006f;

	public static final int misnotas_addtolist = 0x7f0a0070;

	public static final int misnotas_list_new = 0x7f0a0071;

	public static final int misnotas_list_pie = 0x7f0a0072;

	public static final int misnotas_sub = 0x7f0a0073;

	public static final int misnotas_sub_list_new = 0x7f0a0074;

	public static final int misnotas_sub_list_pie = 0x7f0a0075;

	public static final int notification_action = 0x7f0a0078;

	public static final int notification_action_tombstone = 0x7f0a0079;

	public static final int notification_media_action = 0x7f0a007a;

	public static final int notification_media_cancel_action = 0x7f0a007b;

	public static final int notification_template_big_media = 0x7f0a007c;

	public static final int notification_template_big_media_custom = 0x7f0a007d;

	public static final int notification_template_big_media_narrow = 0x7f0a007e;

	public static final int notification_template_big_media_narrow_custom = 0x7f0a007f;

	public static final int notification_template_custom_big = 0x7f0a0080;

	public static final int notification_template_icon_group = 0x7f0a0081;

	public static final int notification_template_lines_media = 0x7f0a0082;

	public static final int notification_template_media = 0x7f0a0083;

	public static final int notification_template_media_custom = 0x7f0a0084;

	public static final int notification_template_part_chronometer = 0x7f0a0085;

	public static final int notification_template_part_time = 0x7f0a0086;

	public static final int select_dialog_item_material = 0x7f0a0091;

	public static final int select_dialog_multichoice_material = 0x7f0a0092;

	public static final int select_dialog_singlechoice_material = 0x7f0a0093;

	/**
	 * start_app (0x009e) shares its base name with R$drawable.start_app2x and R$id.start_app_img,
	 * but each is a separate resource in its own type with its own ID.
	 */
	public static final int start_app = 0x7f0a009e;

	public static final int support_simple_spinner_dropdown_item = 0x7f0a009f;

	public static final int tooltip = 0x7f0a00a1;

	public static final int web_view = 0x7f0a00a7;
}
}
