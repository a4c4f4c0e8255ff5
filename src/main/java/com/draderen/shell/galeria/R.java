package com.draderen.shell.galeria;

public final class R {

/**
 * View IDs looked up by the galeria adapters and layouts. Each value is a fixed resource
 * identifier: findViewById with one of these only finds a view whose layout declares the matching
 * id, so renaming an entry here without renaming it in the layout makes the lookup return null.
 */
public static final class id {
    /**
     * The values sit in the 0x7f08 block, separate from the 0x7f0a block used for layouts, so an
     * id constant and a layout constant never share a number even when their names match, as with
     * title and the layout entries.
     */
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
    public static final int alertTitle=0x7f080023;
    public static final int async=0x7f080027;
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
    /**
     * The galeria screens use the entries with a galeria prefix; the adapter list cell, for
     * instance, reads galeria_list_inflated_relative, galeria_list_inflated_title and
     * galeria_list_inflated_img and casts them to RelativeLayout, TextView and ImageView, so the
     * widget types in the layout must match those casts.
     */
    public static final int galeriaPager=0x7f0800bb;
    public static final int galeria_cabecera_img=0x7f0800bc;
    public static final int galeria_gallery_gallery_currentnumber=0x7f0800bd;
    public static final int galeria_gallery_gallery_flechade=0x7f0800be;
    public static final int galeria_gallery_gallery_flechaiz=0x7f0800bf;
    public static final int galeria_gallery_gallery_share=0x7f0800c0;
    public static final int galeria_gallery_gallery_submenu=0x7f0800c1;
    public static final int galeria_list_inflated_img=0x7f0800c2;
    public static final int galeria_list_inflated_relative=0x7f0800c3;
    public static final int galeria_list_inflated_title=0x7f0800c4;
    public static final int galeria_titulo_img=0x7f0800c5;
    public static final int gridView1=0x7f0800c9;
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
    public static final int linearLayout1=0x7f08010e;
    public static final int listMode=0x7f080112;
    public static final int list_item=0x7f080116;
    public static final int media_actions=0x7f080160;
    public static final int message=0x7f080161;
    public static final int multiply=0x7f080173;
    public static final int none=0x7f080176;
    public static final int normal=0x7f080177;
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
    public static final int right=0x7f0801c9;
    public static final int right_icon=0x7f0801ca;
    public static final int right_side=0x7f0801cb;
    public static final int rlGridCellBack=0x7f0801cd;
    public static final int screen=0x7f0801dc;
    public static final int scrollIndicatorDown=0x7f0801de;
    public static final int scrollIndicatorUp=0x7f0801df;
    public static final int scrollView=0x7f0801e0;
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
    public static final int webview_noticiasPromociones=0x7f0802a7;
    public static final int webview_progressBar=0x7f0802a8;
    public static final int wide=0x7f0802a9;
    public static final int wrap_content=0x7f0802ac;
}

/**
 * Layout resource identifiers passed to LayoutInflater.inflate. The adapters inflate cell_galeria
 * for list rows and cell_galeria_grid for grid cells.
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
    public static final int abc_select_dialog_material=0x7f0a0019;
    /**
     * cell_galeria must contain the three galeria_list_inflated views, because GaleriaAdapter
     * looks each one up and uses it without a null check.
     */
    public static final int cell_galeria=0x7f0a0046;
    public static final int cell_galeria_gallery_gallery=0x7f0a0047;
    /**
     * cell_galeria_grid must have an ImageView as its root view, because GaleriaGalleryAdapter
     * casts the whole inflated view to ImageView; wrapping it in another container makes that cast
     * throw ClassCastException.
     */
    public static final int cell_galeria_grid=0x7f0a0048;
    public static final int cell_grid_new=0x7f0a0049;
    public static final int com_facebook_activity_layout=0x7f0a005a;
    public static final int com_facebook_device_auth_dialog_fragment=0x7f0a005b;
    public static final int com_facebook_login_fragment=0x7f0a005c;
    public static final int com_facebook_smart_device_dialog_fragment=0x7f0a005d;
    public static final int galeria=0x7f0a0060;
    public static final int galeria_gallery=0x7f0a0061;
    public static final int galeria_gallery_gallery=0x7f0a0062;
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
    public static final int web_view=0x7f0a00a7;
}
}
