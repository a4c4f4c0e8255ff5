package com.draderen.shell.hidratate;

/**
 * View ID constants, all with type byte 0x08. For example, action0 is 2131230732, which is
 * 0x7f08000c: package 0x7f, type 0x08, entry 12. Declarations are not sorted by value, and their
 * order in the source has no effect on the IDs.
 */
public final class R$id {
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
