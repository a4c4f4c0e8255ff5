package com.draderen.shell.news;

public final class R {

/**
 * Color resource IDs, not color values. Each int names an entry in the app's resource table, and
 * it must go through Resources.getColor or ContextCompat.getColor to yield an ARGB value. The
 * number has the form 0xPPTTEEEE: 0x7f is the app package, 0x05 the color type, and the low 16
 * bits the entry index. For example, 0x7f05009c splits into package 0x7f, type 0x05 and index
 * 0x009c = 156.
 */
public static final class color {
        /**
         * Indices here run without gaps from 0x0000 to 0x009c, 157 entries in all. They follow
         * ASCII name order: "_12" comes first because '_' (0x5F) sorts before lowercase letters,
         * and "canjearOnline" follows "c28_solidario" because '2' sorts before 'a'. Because the
         * numbers track name order, adding or removing a color can move every later number. Refer
         * to these fields, never to their literal values.
         */
        public static final int _12=0x7f050000;
        /**
         * Every field is a compile-time constant, so javac copies the number into each class that
         * reads it. A changed value reaches those classes only when they are recompiled. Until
         * then, a stale copy points at whatever resource now holds the old number.
         */
        public static final int abc_background_cache_hint_selector_material_dark=0x7f050001;
        public static final int abc_background_cache_hint_selector_material_light=0x7f050002;
        public static final int abc_btn_colored_borderless_text_material=0x7f050003;
        public static final int abc_btn_colored_text_material=0x7f050004;
        public static final int abc_color_highlight_material=0x7f050005;
        public static final int abc_hint_foreground_material_dark=0x7f050006;
        public static final int abc_hint_foreground_material_light=0x7f050007;
        public static final int abc_input_method_navigation_guard=0x7f050008;
        public static final int abc_primary_text_disable_only_material_dark=0x7f050009;
        public static final int abc_primary_text_disable_only_material_light=0x7f05000a;
        public static final int abc_primary_text_material_dark=0x7f05000b;
        public static final int abc_primary_text_material_light=0x7f05000c;
        public static final int abc_search_url_text=0x7f05000d;
        public static final int abc_search_url_text_normal=0x7f05000e;
        public static final int abc_search_url_text_pressed=0x7f05000f;
        public static final int abc_search_url_text_selected=0x7f050010;
        public static final int abc_secondary_text_material_dark=0x7f050011;
        public static final int abc_secondary_text_material_light=0x7f050012;
        public static final int abc_tint_btn_checkable=0x7f050013;
        public static final int abc_tint_default=0x7f050014;
        public static final int abc_tint_edittext=0x7f050015;
        public static final int abc_tint_seek_thumb=0x7f050016;
        public static final int abc_tint_spinner=0x7f050017;
        public static final int abc_tint_switch_track=0x7f050018;
        public static final int accent_material_dark=0x7f050019;
        public static final int accent_material_light=0x7f05001a;
        /**
         * Same name as R$id.auto (0x7f080028) but a different number, because the type byte
         * differs (0x05 vs 0x08). Both are plain ints, so the compiler accepts one where the other
         * belongs. The mistake shows up only at run time, as a wrong or unresolvable resource.
         */
        public static final int auto=0x7f05001b;
        public static final int background_floating_material_dark=0x7f05001c;
        public static final int background_floating_material_light=0x7f05001d;
        public static final int background_material_dark=0x7f05001e;
        public static final int background_material_light=0x7f05001f;
        public static final int black=0x7f050020;
        public static final int bright_foreground_disabled_material_dark=0x7f050021;
        public static final int bright_foreground_disabled_material_light=0x7f050022;
        public static final int bright_foreground_inverse_material_dark=0x7f050023;
        public static final int bright_foreground_inverse_material_light=0x7f050024;
        public static final int bright_foreground_material_dark=0x7f050025;
        public static final int bright_foreground_material_light=0x7f050026;
        public static final int button_material_dark=0x7f050027;
        public static final int button_material_light=0x7f050028;
        /**
         * c12_tienda_shell through c28_solidario take consecutive indices 0x0029 to 0x0039, 17
         * entries for suffixes 12 to 28. The numeric suffixes belong to the names only and do not
         * match the indices; c12 sits at index 0x29 = 41.
         */
        public static final int c12_tienda_shell=0x7f050029;
        public static final int c13_canje_online=0x7f05002a;
        public static final int c14=0x7f05002b;
        public static final int c15_viaje_tiempo_libre=0x7f05002c;
        public static final int c16_ferrari=0x7f05002d;
        public static final int c17=0x7f05002e;
        public static final int c18_juego_diversion=0x7f05002f;
        public static final int c19_hogar_bienestar=0x7f050030;
        public static final int c20_gourmet=0x7f050031;
        public static final int c21_bricolaje_jardin=0x7f050032;
        public static final int c22_ocio_digital=0x7f050033;
        public static final int c23_colaboradores=0x7f050034;
        public static final int c24_shell=0x7f050035;
        public static final int c25_bonos=0x7f050036;
        public static final int c26_onda_forma=0x7f050037;
        public static final int c27_worten=0x7f050038;
        public static final int c28_solidario=0x7f050039;
        public static final int canjearOnline=0x7f05003a;
        public static final int canjearOnlineTxt=0x7f05003b;
        public static final int cardview_dark_background=0x7f05003c;
        public static final int cardview_light_background=0x7f05003d;
        public static final int cardview_shadow_end_color=0x7f05003e;
        public static final int cardview_shadow_start_color=0x7f05003f;
        public static final int com_facebook_blue=0x7f050040;
        public static final int com_facebook_button_background_color=0x7f050041;
        public static final int com_facebook_button_background_color_disabled=0x7f050042;
        public static final int com_facebook_button_background_color_pressed=0x7f050043;
        public static final int com_facebook_button_send_background_color=0x7f050044;
        public static final int com_facebook_button_send_background_color_pressed=0x7f050045;
        public static final int com_facebook_button_text_color=0x7f050046;
        public static final int com_facebook_device_auth_text=0x7f050047;
        public static final int com_facebook_likeboxcountview_border_color=0x7f050048;
        public static final int com_facebook_likeboxcountview_text_color=0x7f050049;
        public static final int com_facebook_likeview_text_color=0x7f05004a;
        public static final int com_facebook_messenger_blue=0x7f05004b;
        public static final int com_facebook_primary_button_disabled_text_color=0x7f05004c;
        public static final int com_facebook_primary_button_pressed_text_color=0x7f05004d;
        public static final int com_facebook_primary_button_text_color=0x7f05004e;
        public static final int com_facebook_send_button_text_color=0x7f05004f;
        public static final int com_smart_login_code=0x7f050050;
        public static final int common_google_signin_btn_text_dark=0x7f050051;
        public static final int common_google_signin_btn_text_dark_default=0x7f050052;
        public static final int common_google_signin_btn_text_dark_disabled=0x7f050053;
        public static final int common_google_signin_btn_text_dark_focused=0x7f050054;
        public static final int common_google_signin_btn_text_dark_pressed=0x7f050055;
        public static final int common_google_signin_btn_text_light=0x7f050056;
        public static final int common_google_signin_btn_text_light_default=0x7f050057;
        public static final int common_google_signin_btn_text_light_disabled=0x7f050058;
        public static final int common_google_signin_btn_text_light_focused=0x7f050059;
        public static final int common_google_signin_btn_text_light_pressed=0x7f05005a;
        public static final int common_google_signin_btn_tint=0x7f05005b;
        public static final int dim_foreground_disabled_material_dark=0x7f05005c;
        public static final int dim_foreground_disabled_material_light=0x7f05005d;
        public static final int dim_foreground_material_dark=0x7f05005e;
        public static final int dim_foreground_material_light=0x7f05005f;
        public static final int disaText=0x7f050060;
        public static final int error_color_material=0x7f050061;
        public static final int foreground_material_dark=0x7f050062;
        public static final int foreground_material_light=0x7f050063;
        public static final int greenConEfi=0x7f050064;
        public static final int grey_disa=0x7f050065;
        public static final int grey_text=0x7f050066;
        public static final int grey_trans=0x7f050067;
        public static final int highlighted_text_material_dark=0x7f050068;
        public static final int highlighted_text_material_light=0x7f050069;
        public static final int material_blue_grey_800=0x7f05006a;
        public static final int material_blue_grey_900=0x7f05006b;
        public static final int material_blue_grey_950=0x7f05006c;
        public static final int material_deep_teal_200=0x7f05006d;
        public static final int material_deep_teal_500=0x7f05006e;
        public static final int material_grey_100=0x7f05006f;
        public static final int material_grey_300=0x7f050070;
        public static final int material_grey_50=0x7f050071;
        public static final int material_grey_600=0x7f050072;
        public static final int material_grey_800=0x7f050073;
        public static final int material_grey_850=0x7f050074;
        public static final int material_grey_900=0x7f050075;
        public static final int notification_action_color_filter=0x7f050076;
        public static final int notification_icon_bg_color=0x7f050077;
        public static final int notification_material_background_media_default_color=0x7f050078;
        public static final int primary_dark_material_dark=0x7f050079;
        public static final int primary_dark_material_light=0x7f05007a;
        public static final int primary_material_dark=0x7f05007b;
        public static final int primary_material_light=0x7f05007c;
        public static final int primary_text_default_material_dark=0x7f05007d;
        public static final int primary_text_default_material_light=0x7f05007e;
        public static final int primary_text_disabled_material_dark=0x7f05007f;
        public static final int primary_text_disabled_material_light=0x7f050080;
        public static final int red=0x7f050081;
        public static final int redButtons=0x7f050082;
        public static final int redText=0x7f050083;
        public static final int ripple_material_dark=0x7f050084;
        public static final int ripple_material_light=0x7f050085;
        public static final int rojo=0x7f050086;
        public static final int secondary_text_default_material_dark=0x7f050087;
        public static final int secondary_text_default_material_light=0x7f050088;
        public static final int secondary_text_disabled_material_dark=0x7f050089;
        public static final int secondary_text_disabled_material_light=0x7f05008a;
        public static final int semitrans=0x7f05008b;
        public static final int switch_thumb_disabled_material_dark=0x7f05008c;
        public static final int switch_thumb_disabled_material_light=0x7f05008d;
        public static final int switch_thumb_material_dark=0x7f05008e;
        public static final int switch_thumb_material_light=0x7f05008f;
        public static final int switch_thumb_normal_material_dark=0x7f050090;
        public static final int switch_thumb_normal_material_light=0x7f050091;
        public static final int tienda=0x7f050092;
        public static final int tooltip_background_dark=0x7f050093;
        public static final int tooltip_background_light=0x7f050094;
        public static final int white=0x7f050095;
        public static final int white_news=0x7f050096;
        public static final int white_semitrans=0x7f050097;
        public static final int white_trans=0x7f050098;
        public static final int yellow_news=0x7f050099;
        public static final int yellow_route=0x7f05009a;
        public static final int yellow_shell=0x7f05009b;
        public static final int yellow_shell_trans=0x7f05009c;
}

/**
 * View and item IDs with type byte 0x08, using the same 0xPPTTEEEE form as the color IDs. Unlike
 * the colors, the indices here are not contiguous: action0 starts at 0x000c and several runs are
 * skipped. So the field count cannot be derived from the first and last values, and no code should
 * loop over the numeric range expecting a field for each value.
 */
public static final class id {
        public static final int action0=0x7f08000c;
        public static final int action_bar=0x7f08000d;
        public static final int action_bar_activity_content=0x7f08000e;
        public static final int action_bar_container=0x7f08000f;
        public static final int action_bar_root=0x7f080010;
        public static final int action_bar_spinner=0x7f080011;
        public static final int action_bar_subtitle=0x7f080012;
        public static final int action_bar_title=0x7f080013;
        public static final int action_container=0x7f080014;
        public static final int action_context_bar=0x7f080015;
        public static final int action_divider=0x7f080016;
        public static final int action_image=0x7f080017;
        public static final int action_menu_divider=0x7f080018;
        public static final int action_menu_presenter=0x7f080019;
        public static final int action_mode_bar=0x7f08001a;
        public static final int action_mode_bar_stub=0x7f08001b;
        public static final int action_mode_close_button=0x7f08001c;
        public static final int action_text=0x7f08001d;
        public static final int actions=0x7f08001e;
        public static final int activity_chooser_view_content=0x7f08001f;
        public static final int add=0x7f080020;
        public static final int adjust_height=0x7f080021;
        public static final int adjust_width=0x7f080022;
        /**
         * alertTitle is 0x7f080023 and async is 0x7f080027; no field in this class holds 0x24 to
         * 0x26. Values still increase with name order, so sorting these fields by name or by value
         * gives the same sequence.
         */
        public static final int alertTitle=0x7f080023;
        public static final int async=0x7f080027;
        /**
         * Independent of R$color.auto even though the names match; the type byte keeps them apart.
         * Renaming or deleting one leaves the other untouched.
         */
        public static final int auto=0x7f080028;
        public static final int blocking=0x7f080032;
        public static final int bottom=0x7f080036;
        public static final int box_count=0x7f080037;
        public static final int button=0x7f08005e;
        public static final int buttonPanel=0x7f080062;
        public static final int cancel_action=0x7f080063;
        public static final int cancel_button=0x7f080064;
        public static final int center=0x7f080084;
        public static final int checkbox=0x7f080086;
        public static final int chronometer=0x7f08008b;
        public static final int com_facebook_device_auth_instructions=0x7f080092;
        public static final int com_facebook_fragment_container=0x7f080093;
        public static final int com_facebook_login_fragment_progress_bar=0x7f080094;
        public static final int com_facebook_smart_instructions_0=0x7f080095;
        public static final int com_facebook_smart_instructions_or=0x7f080096;
        public static final int confirmation_code=0x7f080098;
        public static final int contentPanel=0x7f08009a;
        public static final int custom=0x7f08009b;
        public static final int customPanel=0x7f08009c;
        public static final int dark=0x7f08009d;
        public static final int decor_content_parent=0x7f08009e;
        public static final int default_activity_button=0x7f08009f;
        public static final int edit_query=0x7f0800a5;
        public static final int end_padder=0x7f0800ab;
        public static final int expand_activities_button=0x7f0800b3;
        public static final int expanded_menu=0x7f0800b4;
        public static final int forever=0x7f0800b9;
        public static final int home=0x7f0800cc;
        public static final int icon=0x7f0800d4;
        public static final int icon_group=0x7f0800d6;
        public static final int icon_only=0x7f0800d7;
        public static final int image=0x7f0800da;
        public static final int info=0x7f0800f1;
        public static final int info_titulo_txt=0x7f0800ff;
        public static final int inline=0x7f080100;
        public static final int italic=0x7f080101;
        public static final int left=0x7f08010a;
        public static final int light=0x7f08010b;
        public static final int line1=0x7f08010c;
        public static final int line3=0x7f08010d;
        public static final int linearlay=0x7f080110;
        public static final int listMode=0x7f080112;
        public static final int list_item=0x7f080116;
        public static final int media_actions=0x7f080160;
        public static final int message=0x7f080161;
        public static final int multiply=0x7f080173;
        /**
         * findViewById returns null when the current view hierarchy has no view with the given ID.
         * An ID from this class is therefore useful only against a layout that declares it, and a
         * null check or a matching layout is needed before use.
         */
        public static final int newsTitle=0x7f080175;
        public static final int none=0x7f080176;
        public static final int normal=0x7f080177;
        public static final int noticias_cabecera_img=0x7f080178;
        public static final int noticias_list_inflated_date=0x7f080179;
        public static final int noticias_list_inflated_img=0x7f08017a;
        public static final int noticias_list_inflated_relative=0x7f08017b;
        public static final int noticias_list_inflated_text=0x7f08017c;
        public static final int noticias_list_inflated_title=0x7f08017d;
        public static final int noticias_popup_compartir=0x7f08017e;
        public static final int noticias_popup_date=0x7f08017f;
        public static final int noticias_popup_flecha_de=0x7f080180;
        public static final int noticias_popup_flecha_iz=0x7f080181;
        public static final int noticias_popup_img=0x7f080182;
        public static final int noticias_popup_text=0x7f080183;
        public static final int noticias_popup_title=0x7f080184;
        public static final int noticias_titulo_img=0x7f080185;
        public static final int notification_background=0x7f080186;
        public static final int notification_main_column=0x7f080187;
        public static final int notification_main_column_container=0x7f080188;
        public static final int open_graph=0x7f08018b;
        public static final int page=0x7f08018c;
        public static final int parentPanel=0x7f08018d;
        public static final int progress_bar=0x7f080197;
        public static final int progress_circular=0x7f080198;
        public static final int progress_horizontal=0x7f080199;
        public static final int promos_titulo_img=0x7f0801b9;
        public static final int radio=0x7f0801bf;
        public static final int relativeLayout1=0x7f0801c3;
        public static final int right=0x7f0801c9;
        public static final int right_icon=0x7f0801ca;
        public static final int right_side=0x7f0801cb;
        public static final int rlGridCellBack=0x7f0801cd;
        public static final int rlTopBar=0x7f0801d0;
        public static final int screen=0x7f0801dc;
        public static final int scrollIndicatorDown=0x7f0801de;
        public static final int scrollIndicatorUp=0x7f0801df;
        public static final int scrollView=0x7f0801e0;
        public static final int scrollView1=0x7f0801e1;
        public static final int search_badge=0x7f0801e3;
        public static final int search_bar=0x7f0801e4;
        public static final int search_button=0x7f0801e5;
        public static final int search_close_btn=0x7f0801e6;
        public static final int search_edit_frame=0x7f0801e7;
        public static final int search_go_btn=0x7f0801e8;
        public static final int search_mag_icon=0x7f0801e9;
        public static final int search_plate=0x7f0801ea;
        public static final int search_src_text=0x7f0801eb;
        public static final int search_voice_btn=0x7f0801ec;
        public static final int select_dialog_listview=0x7f0801ee;
        public static final int shortcut=0x7f0801f2;
        public static final int spacer=0x7f08023d;
        public static final int split_action_bar=0x7f08023f;
        public static final int src_atop=0x7f080240;
        public static final int src_in=0x7f080241;
        public static final int src_over=0x7f080242;
        public static final int standard=0x7f080243;
        public static final int start_app_img=0x7f080244;
        public static final int status_bar_latest_event_content=0x7f080245;
        public static final int submenuarrow=0x7f080246;
        public static final int submit_area=0x7f080247;
        public static final int tabMode=0x7f080248;
        public static final int tag_transition_group=0x7f080249;
        public static final int text=0x7f08024d;
        public static final int text2=0x7f08024e;
        public static final int textSpacerNoButtons=0x7f080251;
        public static final int textSpacerNoTitle=0x7f080252;
        public static final int time=0x7f080262;
        public static final int title=0x7f080263;
        public static final int titleDividerNoCustom=0x7f080267;
        public static final int titleLayout=0x7f080268;
        public static final int title_template=0x7f08026a;
        public static final int top=0x7f080270;
        public static final int topPanel=0x7f080272;
        public static final int tvDateNews=0x7f080277;
        public static final int tvTitleNews=0x7f08028a;
        public static final int uniform=0x7f08029e;
        public static final int unknown=0x7f08029f;
        public static final int up=0x7f0802a0;
        public static final int viewYellow=0x7f0802a4;
        public static final int webview_noticiasPromociones=0x7f0802a7;
        public static final int webview_progressBar=0x7f0802a8;
        public static final int wide=0x7f0802a9;
        /**
         * Highest value here, 0x7f0802ac, so index 0x2ac = 684, while this class holds 156 fields.
         * The top index is not a count.
         */
        public static final int wrap_content=0x7f0802ac;
}

/**
 * Layout resource IDs with type byte 0x0a, passed to setContentView or LayoutInflater.inflate. An
 * ID of another type, such as one from R$color, still compiles because all are ints. It fails only
 * at run time when the resource is loaded as a layout.
 */
public static final class layout {
        public static final int abc_action_bar_title_item=0x7f0a0000;
        public static final int abc_action_bar_up_container=0x7f0a0001;
        public static final int abc_action_menu_item_layout=0x7f0a0002;
        public static final int abc_action_menu_layout=0x7f0a0003;
        public static final int abc_action_mode_bar=0x7f0a0004;
        public static final int abc_action_mode_close_item_material=0x7f0a0005;
        public static final int abc_activity_chooser_view=0x7f0a0006;
        public static final int abc_activity_chooser_view_list_item=0x7f0a0007;
        public static final int abc_alert_dialog_button_bar_material=0x7f0a0008;
        public static final int abc_alert_dialog_material=0x7f0a0009;
        public static final int abc_alert_dialog_title_material=0x7f0a000a;
        public static final int abc_dialog_title_material=0x7f0a000b;
        public static final int abc_expanded_menu_layout=0x7f0a000c;
        public static final int abc_list_menu_item_checkbox=0x7f0a000d;
        public static final int abc_list_menu_item_icon=0x7f0a000e;
        public static final int abc_list_menu_item_layout=0x7f0a000f;
        public static final int abc_list_menu_item_radio=0x7f0a0010;
        public static final int abc_popup_menu_header_item_layout=0x7f0a0011;
        public static final int abc_popup_menu_item_layout=0x7f0a0012;
        public static final int abc_screen_content_include=0x7f0a0013;
        public static final int abc_screen_simple=0x7f0a0014;
        public static final int abc_screen_simple_overlay_action_mode=0x7f0a0015;
        public static final int abc_screen_toolbar=0x7f0a0016;
        public static final int abc_search_dropdown_item_icons_2line=0x7f0a0017;
        public static final int abc_search_view=0x7f0a0018;
        /**
         * Indices jump from 0x0019 here to 0x0049 at cell_grid_new, 0x30 = 48 values with no field
         * in this class. As with the view IDs, the numeric range says nothing about how many
         * layouts are listed.
         */
        public static final int abc_select_dialog_material=0x7f0a0019;
        public static final int cell_grid_new=0x7f0a0049;
        public static final int cell_noticias=0x7f0a0050;
        public static final int com_facebook_activity_layout=0x7f0a005a;
        public static final int com_facebook_device_auth_dialog_fragment=0x7f0a005b;
        public static final int com_facebook_login_fragment=0x7f0a005c;
        public static final int com_facebook_smart_device_dialog_fragment=0x7f0a005d;
        public static final int noticias=0x7f0a0076;
        public static final int noticias_popup=0x7f0a0077;
        public static final int notification_action=0x7f0a0078;
        public static final int notification_action_tombstone=0x7f0a0079;
        public static final int notification_media_action=0x7f0a007a;
        public static final int notification_media_cancel_action=0x7f0a007b;
        public static final int notification_template_big_media=0x7f0a007c;
        public static final int notification_template_big_media_custom=0x7f0a007d;
        public static final int notification_template_big_media_narrow=0x7f0a007e;
        public static final int notification_template_big_media_narrow_custom=0x7f0a007f;
        public static final int notification_template_custom_big=0x7f0a0080;
        public static final int notification_template_icon_group=0x7f0a0081;
        public static final int notification_template_lines_media=0x7f0a0082;
        public static final int notification_template_media=0x7f0a0083;
        public static final int notification_template_media_custom=0x7f0a0084;
        public static final int notification_template_part_chronometer=0x7f0a0085;
        public static final int notification_template_part_time=0x7f0a0086;
        public static final int select_dialog_item_material=0x7f0a0091;
        public static final int select_dialog_multichoice_material=0x7f0a0092;
        public static final int select_dialog_singlechoice_material=0x7f0a0093;
        public static final int start_app=0x7f0a009e;
        public static final int support_simple_spinner_dropdown_item=0x7f0a009f;
        public static final int tooltip=0x7f0a00a1;
        /**
         * Holds the highest value, 0x7f0a00a7 (index 167), though this class has 56 fields.
         */
        public static final int web_view=0x7f0a00a7;
}
}
