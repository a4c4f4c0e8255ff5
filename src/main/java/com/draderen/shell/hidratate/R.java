package com.draderen.shell.hidratate;

public final class R {

/**
 * Maps drawable names to the integer IDs in the app's compiled resource table. Each ID packs
 * package, type and entry as 0xPPTTEEEE. For example, 2131165184 is 0x7f070000: package 0x7f, type
 * 0x07, entry 0. Every value in this class shares the 0x7f07 prefix. That prefix keeps a drawable
 * ID distinct from an id, layout or raw ID with the same name.
 */
public static final class drawable {
    /**
     * Each value must equal the ID in the packaged resource table. If a number is edited by hand,
     * a Resources lookup either throws Resources.NotFoundException or resolves to whatever entry
     * the new number names. This is a constant variable, so its value is inlined into every class
     * that references it, and changing it means recompiling those classes too.
     */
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
     * Values are not contiguous: this one jumps from 0x7f070052 (abc_vector_test) to 0x7f070059.
     * Look IDs up by name, never by an offset from a neighbouring field.
     */
    public static final int back_cell_sos = 2131165273;

    public static final int back_recom = 2131165286;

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

    public static final int common_google_signin_btn_text_dark_normal_background =
            2131165390;

    public static final int common_google_signin_btn_text_disabled = 2131165391;

    public static final int common_google_signin_btn_text_light = 2131165392;

    public static final int common_google_signin_btn_text_light_focused = 2131165393;

    public static final int common_google_signin_btn_text_light_normal = 2131165394;

    public static final int common_google_signin_btn_text_light_normal_background =
            2131165395;

    public static final int emoticojines = 2131165402;

    public static final int googleg_disabled_color_18 = 2131165412;

    public static final int googleg_standard_color_18 = 2131165413;

    public static final int group_indicator = 2131165415;

    public static final int ic_alert = 2131165420;

    /**
     * Blank final, assigned only in the static block at the end of the class. It is not a
     * compile-time constant, so callers read it from this class at run time instead of inlining
     * the number. It cannot be used as a switch case label or an annotation value.
     */
    public static final int ic_hidra_big;

    public static final int ic_hidra_group = 2131165422;

    public static final int ic_hidra_group_down = 2131165423;

    /**
     * Blank final under the same rules as ic_hidra_big: set once in the static block and read at
     * run time.
     */
    public static final int ic_hidra_medium;

    public static final int ic_hidra_more = 2131165425;

    /**
     * Blank final under the same rules as ic_hidra_big: set once in the static block and read at
     * run time.
     */
    public static final int ic_hidra_small;

    public static final int ic_launcher = 2131165427;

    public static final int ic_mask_man = 2131165428;

    public static final int ic_push_shell = 2131165429;

    public static final int ic_settings = 2131165430;

    public static final int ic_yesterday = 2131165431;

    /**
     * Blank final under the same rules as ic_hidra_big: set once in the static block and read at
     * run time.
     */
    public static final int icon;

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

    public static final int promos_close = 2131165493;

    public static final int promos_title_bar2x = 2131165500;

    public static final int shell_logo_cell = 2131165505;
    
    public static final int spinner_shell = 2131165511;

    public static final int start_app2x = 2131165512;

    public static final int statistics = 2131165513;

    public static final int tick_verde = 2131165520;

    public static final int titulo2x = 2131165522;

    public static final int titulo2xtablet = 2131165523;

    public static final int tooltip_frame_dark = 2131165526;

    public static final int tooltip_frame_light = 2131165527;

    static {
    // Runs once at class initialisation. Each blank final above must get exactly one assignment
    // here: a missing or second assignment is a compile error. 2131165421 is 0x7f0700ed, entry
    // 237, which sits between ic_alert (0x7f0700ec) and ic_hidra_group (0x7f0700ee) and keeps the
    // ascending order of the declarations.
    ic_hidra_big = 2131165421;

    ic_hidra_medium = 2131165424;

    ic_hidra_small = 2131165426;

    // This shares the name icon with R$id.icon. The IDs still differ because of the type byte:
    // 0x7f0700f8 here versus 0x7f0800d4 there.
    icon = 2131165432;
    }
}

/**
 * View ID constants, all with type byte 0x08. For example, action0 is 2131230732, which is
 * 0x7f08000c: package 0x7f, type 0x08, entry 12. Declarations are not sorted by value, and their
 * order in the source has no effect on the IDs.
 */
public static final class id {
    public static final int search_button = 2131231205;

    public static final int search_close_btn = 2131231206;

    public static final int search_edit_frame = 2131231207;

    public static final int search_go_btn = 2131231208;

    public static final int search_mag_icon = 2131231209;

    public static final int search_plate = 2131231210;

    public static final int search_src_text = 2131231211;

    public static final int search_voice_btn = 2131231212;

    public static final int select_dialog_listview = 2131231214;

    public static final int separator = 2131231215;

    public static final int shortcut = 2131231218;

    public static final int spacer = 2131231293;

    /**
     * Blank final set in the static block. It is read at run time rather than inlined, so it
     * cannot be a switch case label.
     */
    public static final int spinnerSex;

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

    public static final int tbSubtitle;

    public static final int text = 2131231309;

    public static final int text2 = 2131231310;

    public static final int textSpacerNoButtons = 2131231313;

    public static final int textSpacerNoTitle = 2131231314;

    public static final int time = 2131231330;

    public static final int title = 2131231331;

    public static final int titleDividerNoCustom = 2131231335;

    public static final int titleLayout = 2131231336;

    public static final int title_template = 2131231338;

    public static final int top = 2131231344;

    public static final int topPanel = 2131231346;

    public static final int tvCount;

    public static final int tvCountdown;

    public static final int tvDateNews = 2131231351;

    public static final int tvDay;

    public static final int tvDescription;

    public static final int tvHour;

    public static final int tvMonth;

    public static final int tvName;

    public static final int tvQuantity;

    public static final int tvTarget;

    public static final int tvTarget1;

    public static final int tvTitleAlarm;

    public static final int tvTitleNews = 2131231370;

    public static final int uniform = 2131231390;

    public static final int unknown = 2131231391;

    public static final int up = 2131231392;

    public static final int viewLoader;

    public static final int viewYellow = 2131231396;

    public static final int webview_noticiasPromociones = 2131231399;

    public static final int webview_progressBar = 2131231400;

    public static final int wide = 2131231401;

    public static final int wrap_content = 2131231404;

    static {
    // This block comes before the declarations of the fields it assigns. Java accepts that because
    // a simple name on the left of an assignment is not a restricted forward reference. Reading
    // one of these fields here before its declaration would not compile. Each field set here is
    // declared below without a value and must be assigned exactly once. The constant fields
    // declared after the block are set before any initialiser runs, so moving them above or below
    // the block changes nothing.
    chart1 = 2131230853;
    
    btnCount = 2131230786;

    btnCountdown = 2131230787;
    
    btnAdd = 2131230777;

    btnCalendar = 2131230781;

    etName = 2131230894;

    etWeight = 2131230897;

    imgMask = 2131230958;

    llIcon = 2131231004;

    tvHour = 2131231357;

    tvMonth = 2131231359;

    tvName = 2131231361;
    
    btnStatistics = 2131230811;

    info_titulo_txt = 2131230975;

    imgCheck = 2131230952;

    btnRecom = 2131230801;

    listView = 2131230995;

    viewLoader = 2131231394;

    tvDay = 2131231352;

    imgIcon = 2131230955;

    btnSettings = 2131230802;

    spinnerSex = 2131231294;

    btnAlert = 2131230778;

    btnChart = 2131230784;

    btnPeriod = 2131230800;

    btnAlerts = 2131230779;

    tvQuantity = 2131231364;

    tvDescription = 2131231355;
    
    btnLogout = 2131230797;
    
    btnDone = 2131230792;
    
    tbSubtitle = 2131231307;

    btnDateStart = 2131230789;
    
    btnDateStop = 2131230790;

    btnDiary = 2131230791;

    etYear = 2131230898;
    
    tvCount = 2131231349;
    
    tvCountdown = 2131231350;

    btnMedium = 2131230798;

    btnSmall = 2131230807;

    btnBig = 2131230780;
    
    btnDate = 2131230788;

    tvTarget = 2131231365;
    
    tvTitleAlarm = 2131231367;
    
    etTitleAlarm = 2131230896;

    btnHour = 2131230795;
    
    tvTarget1 = 2131231366;
    
    btnSound = 2131230809;
    
    btnYesterday = 2131230812;
    }
    
    
    /**
     * Constant variable: its value is inlined into any class that references it, so a change needs
     * those classes recompiled.
     */
    public static final int alertTitle = 2131230755;

    public static final int async = 2131230759;

    public static final int auto = 2131230760;

    public static final int blocking = 2131230770;

    public static final int bottom = 2131230774;

    public static final int box_count = 2131230775;

    /**
     * btnAdd through btnYesterday are blank finals set in the static block. Their IDs run from
     * 2131230777 for btnAdd (0x7f080039) to 2131230812 for btnYesterday (0x7f08005c).
     */
    public static final int btnAdd;

    public static final int btnAlert;

    public static final int btnAlerts;

    public static final int btnBig;

    public static final int btnCalendar;

    public static final int btnChart;

    public static final int btnCount;

    public static final int btnCountdown;

    public static final int btnDate;

    public static final int btnDateStart;

    public static final int btnDateStop;

    public static final int btnDiary;

    public static final int btnDone;

    public static final int btnHour;

    public static final int btnLogout;

    public static final int btnMedium;

    public static final int btnPeriod;

    public static final int btnRecom;

    public static final int btnSettings;

    public static final int btnSmall;

    public static final int btnSound;

    public static final int btnStatistics;

    public static final int btnYesterday;
    
    public static final int button = 2131230814;

    public static final int buttonPanel = 2131230818;

    public static final int cancel_action = 2131230819;

    public static final int cancel_button = 2131230820;

    public static final int center = 2131230852;

    public static final int chart1;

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

    public static final int end_padder = 2131230891;

    /**
     * The et* fields below are also blank finals from the static block, for example etName =
     * 2131230894, which is 0x7f0800ae.
     */
    public static final int etName;

    public static final int etTitleAlarm;

    public static final int etWeight;

    public static final int etYear;

    public static final int expand_activities_button = 2131230899;

    public static final int expanded_menu = 2131230900;

    public static final int forever = 2131230905;

    public static final int galeria_cabecera_img = 2131230908;

    public static final int home = 2131230924;

    /**
     * This has the same name as R$drawable.icon, but the type byte differs: 0x7f0800d4 here versus
     * 0x7f0700f8 there.
     */
    public static final int icon = 2131230932;

    public static final int icon_group = 2131230934;

    public static final int icon_only = 2131230935;

    public static final int image = 2131230938;

    public static final int imgCheck;

    public static final int imgIcon;

    public static final int imgMask;

    public static final int info = 2131230961;

    public static final int info_titulo_txt;

    public static final int inline = 2131230976;

    public static final int italic = 2131230977;

    public static final int left = 2131230986;

    public static final int light = 2131230987;

    public static final int line1 = 2131230988;

    public static final int line3 = 2131230989;

    public static final int linearLayout1 = 2131230990;

    public static final int listMode = 2131230994;

    public static final int listView;

    public static final int list_item = 2131230998;

    public static final int llBottomButton = 2131231001;

    public static final int llDate = 2131231003;

    public static final int llIcon;

    public static final int media_actions = 2131231072;

    public static final int message = 2131231073;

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

    public static final int promos_servicios_btn_close = 2131231153;

    public static final int promos_servicios_info_img = 2131231155;

    public static final int promos_titulo_img = 2131231161;

    public static final int radio = 2131231167;

    public static final int right = 2131231177;

    public static final int right_icon = 2131231178;

    public static final int right_side = 2131231179;

    public static final int rlGridCellBack = 2131231181;
    
    public static final int rlTarget = 2131231183;

    public static final int screen = 2131231196;

    public static final int scrollIndicatorDown = 2131231198;

    public static final int scrollIndicatorUp = 2131231199;

    public static final int scrollView = 2131231200;

    public static final int scrollView_servicios = 2131231202;

    public static final int search_badge = 2131231203;

    public static final int search_bar = 2131231204;

    /**
     * This is the lowest value in the class (0x7f08000c) even though it is declared near the end.
     * Lookups depend only on the value, not on where the field is declared.
     */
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
}

/**
 * Layout resource IDs, all with type byte 0x0a. For example, abc_action_bar_title_item is
 * 2131361792, which is 0x7f0a0000, entry 0. The constant fields here are inlined into callers, so
 * changing a value means recompiling every class that uses it.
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

    public static final int cell_grid_new = 2131361865;
    
    public static final int com_facebook_activity_layout = 2131361882;

    public static final int com_facebook_device_auth_dialog_fragment = 2131361883;

    public static final int com_facebook_login_fragment = 2131361884;

    public static final int com_facebook_smart_device_dialog_fragment = 2131361885;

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

    public static final int web_view = 2131361959;

    /**
     * activity_hidra_alarm_sound through cell_group_hidra_calendar are blank finals assigned in
     * the static block. They are read at run time, not inlined, and cannot be switch case labels.
     */
    public static final int activity_hidra_alarm_sound;

    public static final int activity_hidra_alert_day;

    public static final int activity_hidra_alert_hour;

    public static final int activity_hidra_calendar;

    public static final int activity_hidra_chart;

    public static final int activity_hidra_main;

    public static final int activity_hidra_main_alert;

    public static final int activity_hidra_recom;

    public static final int activity_hidra_register;

    public static final int activity_hidra_setting;

    public static final int activity_hidra_statitics;

    public static final int cell_hidra_calendar;

    public static final int cell_hidra_sound;

    public static final int view_hidra_add;

    public static final int view_hidra_diary;

    public static final int cell_hidra_diary;

    public static final int cell_group_hidra_calendar;

    static {
    // The assignments are not in declaration order, and that is allowed. Each blank final is
    // assigned exactly once, and nothing in the block reads another field. For example,
    // activity_hidra_main = 2131361829 is 0x7f0a0025, entry 37.
    activity_hidra_main = 2131361829;

    activity_hidra_setting = 2131361833;

    activity_hidra_register = 2131361832;

    activity_hidra_alert_hour = 2131361826;

    activity_hidra_calendar = 2131361827;

    activity_hidra_alarm_sound = 2131361824;

    activity_hidra_chart = 2131361828;

    activity_hidra_recom = 2131361831;

    activity_hidra_main_alert = 2131361830;

    cell_hidra_diary = 2131361868;

    view_hidra_add = 2131361956;

    activity_hidra_alert_day = 2131361825;

    activity_hidra_statitics = 2131361834;

    cell_hidra_calendar = 2131361867;

    cell_group_hidra_calendar = 2131361866;

    view_hidra_diary = 2131361957;

    cell_hidra_sound = 2131361869;
    }
}

/**
 * Raw resource IDs with type byte 0x0b: add_sound is 0x7f0b0000, and sound1 is 0x7f0b0015.
 */
public static final class raw {
    public static final int add_sound;
    public static final int sound1;

    public static final int sound2;

    public static final int sound3;

    public static final int sound4;

    public static final int sound5;

    public static final int sound6;

    static {
    add_sound = 2131427328;

    sound1 = 2131427349;

    sound2 = 2131427350;

    sound3 = 2131427351;

    sound4 = 2131427352;

    sound5 = 2131427353;

    sound6 = 2131427354;
    }
}
}
