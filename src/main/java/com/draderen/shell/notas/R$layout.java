package com.draderen.shell.notas;

/**
 * Layout IDs, with type byte 0x0a. For example, 0x7f0a006f is entry 0x006f = 111. Each names one
 * layout resource to inflate. Like the other constants here, the value is fixed when code is
 * compiled, and code compiled earlier keeps the number it saw then.
 */
public final class R$layout {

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
