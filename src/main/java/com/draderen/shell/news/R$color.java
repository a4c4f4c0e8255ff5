package com.draderen.shell.news;

/**
 * Color resource IDs, not color values. Each int names an entry in the app's resource table, and
 * it must go through Resources.getColor or ContextCompat.getColor to yield an ARGB value. The
 * number has the form 0xPPTTEEEE: 0x7f is the app package, 0x05 the color type, and the low 16
 * bits the entry index. For example, 0x7f05009c splits into package 0x7f, type 0x05 and index
 * 0x009c = 156.
 */
public final class R$color {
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
