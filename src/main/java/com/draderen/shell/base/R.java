package com.draderen.shell.base;

public final class R {

/**
 * Each field is the integer id of one string resource in the package's resources. The text lives
 * in the resource table and is looked up at runtime, for example through Resources.getString(id),
 * so editing a value here never changes the text shown. These are compile-time constants, so javac
 * copies the number into every class that uses it; a caller compiled against an older copy keeps
 * the old number until it is rebuilt.
 */
public static final class string {
  /**
   * Ids follow Android's 0xPPTTEEEE layout: package byte, type byte, then a 16-bit entry index.
   * Worked example: 2131492864 is 0x7F0C0000, so package 0x7F, type 0x0C and entry 0. Every field
   * here shares the 0x7F0C prefix, and all of them fit in a positive int.
   */
  public static final int abc_action_bar_home_description = 2131492864;
  public static final int abc_action_bar_up_description = 2131492865;
  public static final int abc_action_menu_overflow_description = 2131492866;
  public static final int abc_action_mode_done = 2131492867;
  public static final int abc_activity_chooser_view_see_all = 2131492868;
  public static final int abc_activitychooserview_choose_application = 2131492869;
  public static final int abc_capital_off = 2131492870;
  public static final int abc_capital_on = 2131492871;
  public static final int abc_font_family_body_1_material = 2131492872;
  public static final int abc_font_family_body_2_material = 2131492873;
  public static final int abc_font_family_button_material = 2131492874;
  public static final int abc_font_family_caption_material = 2131492875;
  public static final int abc_font_family_display_1_material = 2131492876;
  public static final int abc_font_family_display_2_material = 2131492877;
  public static final int abc_font_family_display_3_material = 2131492878;
  public static final int abc_font_family_display_4_material = 2131492879;
  public static final int abc_font_family_headline_material = 2131492880;
  public static final int abc_font_family_menu_material = 2131492881;
  public static final int abc_font_family_subhead_material = 2131492882;
  public static final int abc_font_family_title_material = 2131492883;
  public static final int abc_search_hint = 2131492884;
  public static final int abc_searchview_description_clear = 2131492885;
  public static final int abc_searchview_description_query = 2131492886;
  public static final int abc_searchview_description_search = 2131492887;
  public static final int abc_searchview_description_submit = 2131492888;
  public static final int abc_searchview_description_voice = 2131492889;
  public static final int abc_shareactionprovider_share_with = 2131492890;
  public static final int abc_shareactionprovider_share_with_application = 2131492891;
  public static final int abc_toolbar_collapse_description = 2131492892;
  /**
   * Ids are handed out in name order, so adding or removing any string resource can shift the
   * number of every name sorted after it. Store or send the resource name rather than the number
   * if the reference must outlive a single build.
   */
  public static final int accept = 2131492893;
  public static final int acceptAndContinue = 2131492894;
  public static final int address = 2131492895;
  /**
   * Only the id of this entry is held here. Whatever the string contains is resolved from
   * resources when it is looked up, not from this class.
   */
  public static final int apikey = 2131492896;
  public static final int app_name = 2131492897;
  public static final int aviso = 2131492898;
  public static final int back = 2131492899;
  public static final int bornDate = 2131492900;
  public static final int canjeOfPoints = 2131492901;
  public static final int canjePoints = 2131492902;
  public static final int canjePointsForGift = 2131492903;
  public static final int card = 2131492904;
  public static final int catalogHeader = 2131492905;
  public static final int catalogoLink = 2131492906;
  public static final int catalogo_info_canjear1 = 2131492907;
  public static final int catalogo_info_consultar1 = 2131492908;
  public static final int catalogo_info_consultar2 = 2131492909;
  public static final int catalogo_info_ganar1 = 2131492910;
  public static final int catalogo_info_solicitar1 = 2131492911;
  public static final int catalogo_puntos_spn = 2131492912;
  public static final int checkPoints = 2131492913;
  public static final int chequesHeader = 2131492914;
  public static final int clubDisaCatalogue = 2131492915;
  public static final int clubDisaHeader = 2131492916;
  public static final int clubDisaInfo = 2131492917;
  public static final int clubDisaLoyalty = 2131492918;
  public static final int clubDisaOpt1 = 2131492919;
  public static final int clubDisaOpt2 = 2131492920;
  public static final int clubDisaPointIntro = 2131492921;
  public static final int clubDisaPointSubintro = 2131492922;
  public static final int clubDisaPoints = 2131492923;
  public static final int clubDisaTopCat = 2131492924;
  public static final int clubOption1 = 2131492925;
  public static final int clubOption2 = 2131492926;
  public static final int clubOption3 = 2131492927;
  public static final int clubOption4 = 2131492928;
  /**
   * The ids are not contiguous: clubOption4 is 2131492928 but the next id here is 2131492930. An
   * id can't be derived from a neighbour's id by adding one; always refer to the field by name.
   */
  public static final int com_facebook_device_auth_instructions = 2131492930;
  public static final int com_facebook_image_download_unknown_error = 2131492931;
  public static final int com_facebook_internet_permission_error_message = 2131492932;
  public static final int com_facebook_internet_permission_error_title = 2131492933;
  public static final int com_facebook_like_button_liked = 2131492934;
  public static final int com_facebook_like_button_not_liked = 2131492935;
  public static final int com_facebook_loading = 2131492936;
  public static final int com_facebook_loginview_cancel_action = 2131492937;
  public static final int com_facebook_loginview_log_in_button = 2131492938;
  public static final int com_facebook_loginview_log_in_button_continue = 2131492939;
  public static final int com_facebook_loginview_log_in_button_long = 2131492940;
  public static final int com_facebook_loginview_log_out_action = 2131492941;
  public static final int com_facebook_loginview_log_out_button = 2131492942;
  public static final int com_facebook_loginview_logged_in_as = 2131492943;
  public static final int com_facebook_loginview_logged_in_using_facebook = 2131492944;
  public static final int com_facebook_send_button_text = 2131492945;
  public static final int com_facebook_share_button_text = 2131492946;
  public static final int com_facebook_smart_device_instructions = 2131492947;
  public static final int com_facebook_smart_device_instructions_or = 2131492948;
  public static final int com_facebook_smart_login_confirmation_cancel = 2131492949;
  public static final int com_facebook_smart_login_confirmation_continue_as = 2131492950;
  public static final int com_facebook_smart_login_confirmation_title = 2131492951;
  public static final int com_facebook_tooltip_default = 2131492952;
  public static final int common_google_play_services_enable_button = 2131492953;
  public static final int common_google_play_services_enable_text = 2131492954;
  public static final int common_google_play_services_enable_title = 2131492955;
  public static final int common_google_play_services_install_button = 2131492956;
  public static final int common_google_play_services_install_text = 2131492957;
  public static final int common_google_play_services_install_title = 2131492958;
  public static final int common_google_play_services_notification_channel_name = 2131492959;
  public static final int common_google_play_services_notification_ticker = 2131492960;
  public static final int common_google_play_services_unknown_issue = 2131492961;
  public static final int common_google_play_services_unsupported_text = 2131492962;
  public static final int common_google_play_services_update_button = 2131492963;
  public static final int common_google_play_services_update_text = 2131492964;
  public static final int common_google_play_services_update_title = 2131492965;
  public static final int common_google_play_services_updating_text = 2131492966;
  public static final int common_google_play_services_wear_update_text = 2131492967;
  public static final int common_open_on_phone = 2131492968;
  public static final int common_signin_button_text = 2131492969;
  public static final int common_signin_button_text_long = 2131492970;
  public static final int createUser = 2131492971;
  public static final int dataProtection = 2131492972;
  /**
   * This id skips 2131492973 after dataProtection, so the run is broken here as well.
   */
  public static final int directions_api_key = 2131492974;
  public static final int doNotReceiveEmail = 2131492975;
  public static final int doNotReceivePostalMail = 2131492976;
  public static final int doNotReceiveSMS = 2131492977;
  public static final int documentNumber = 2131492978;
  public static final int email = 2131492979;
  public static final int encuesta = 2131492980;
  public static final int encuestaHeader = 2131492981;
  public static final int enter = 2131492982;
  public static final int enterListName = 2131492983;
  /**
   * Only a resource id, like the other fields; code that needs the app id string has to resolve it
   * through the resources.
   */
  public static final int facebook_app_id = 2131492984;
  public static final int fcm_fallback_notification_channel_label = 2131492985;
  public static final int fieldsAreRequired = 2131492986;
  public static final int firstSurname = 2131492988;
  public static final int galleryHeader = 2131492989;
  public static final int games = 2131492990;
  public static final int gcm_fallback_notification_channel_label = 2131492992;
  public static final int getAfter45days = 2131492993;
  public static final int getAtHome = 2131492994;
  public static final int getInStation = 2131492995;
  /**
   * The ids jump from 2131492995 to 2131493000 here. Arithmetic over this range would land on
   * numbers no field in this class holds.
   */
  public static final int help = 2131493000;
  public static final int helpHeader = 2131493001;
  public static final int hidraAlarmDiary = 2131493002;
  public static final int hidraAlarmDone = 2131493003;
  public static final int hidraAlarmHintDate = 2131493004;
  public static final int hidraAlarmHintHour = 2131493005;
  public static final int hidraAlarmHintSound = 2131493006;
  public static final int hidraAlarmHour = 2131493007;
  public static final int hidraAlarmNoDone = 2131493008;
  public static final int hidraAlarmOK = 2131493009;
  public static final int hidraAlarmPeriodicity = 2131493010;
  public static final int hidraAlarmRepeatPeriod = 2131493011;
  public static final int hidraAlarmStart = 2131493012;
  public static final int hidraAlarmStop = 2131493013;
  public static final int hidraAlarmTitle = 2131493014;
  public static final int hidraAlarmTitleAlarm = 2131493015;
  public static final int hidraAlarmToast = 2131493016;
  /**
   * Sorting is by raw character code, with uppercase before lowercase. That is why
   * hidraAlarmsubTitle (2131493017) comes after hidraAlarmToast (2131493016), and a name's
   * position can't be guessed from a case-insensitive order.
   */
  public static final int hidraAlarmsubTitle = 2131493017;
  public static final int hidraBig = 2131493018;
  public static final int hidraCalendarSubtitle = 2131493019;
  public static final int hidraCalendarTitle = 2131493020;
  public static final int hidraChartSubtitle = 2131493021;
  public static final int hidraChartTitle = 2131493022;
  public static final int hidraDiaryTitle = 2131493023;
  public static final int hidraHeader = 2131493024;
  public static final int hidraMainBtn1 = 2131493025;
  public static final int hidraMainBtn2 = 2131493026;
  public static final int hidraMainBtn3 = 2131493027;
  public static final int hidraMainBtn4 = 2131493028;
  public static final int hidraMainCount = 2131493029;
  public static final int hidraMainCountdown = 2131493030;
  public static final int hidraMainHeader = 2131493031;
  public static final int hidraMainTarget = 2131493032;
  public static final int hidraMainTarget1 = 2131493033;
  public static final int hidraMedium = 2131493034;
  public static final int hidraNoAlarmToast = 2131493035;
  public static final int hidraRecomDesc = 2131493036;
  public static final int hidraRecomSubtitle = 2131493037;
  public static final int hidraRecomTitle = 2131493038;
  public static final int hidraRegDone = 2131493039;
  public static final int hidraRegName = 2131493040;
  public static final int hidraRegSex = 2131493041;
  public static final int hidraRegWeight = 2131493042;
  public static final int hidraRegYear = 2131493043;
  public static final int hidraSettingAlert = 2131493044;
  public static final int hidraSettingLogout = 2131493045;
  public static final int hidraSettingRecom = 2131493046;
  public static final int hidraSettingSubtitle = 2131493047;
  public static final int hidraSettingTitle = 2131493048;
  public static final int hidraSmall = 2131493049;
  public static final int hidraStatisticsSubtitle = 2131493050;
  public static final int hidraStatisticsTitle = 2131493051;
  /**
   * hidrastatiticsCalendar must be used exactly as spelled. Renaming the field alone does not
   * rename the resource, and a lookup by the corrected name would not find it.
   */
  public static final int hidrastatiticsCalendar = 2131493052;
  public static final int hidrastatiticsChart = 2131493053;
  public static final int homeClub = 2131493054;
  public static final int homeLocalidador = 2131493055;
  public static final int homePromos = 2131493056;
  public static final int info = 2131493057;
  public static final int info_bg2_txt1 = 2131493058;
  public static final int info_bg2_txt2 = 2131493059;
  public static final int info_lower = 2131493060;
  public static final int info_sv_txt1 = 2131493061;
  public static final int info_sv_txt3 = 2131493062;
  public static final int info_sv_txt4 = 2131493063;
  public static final int info_sv_txt5 = 2131493064;
  public static final int info_sv_txt6 = 2131493065;
  public static final int info_sv_txt7 = 2131493066;
  public static final int info_sv_txt8 = 2131493067;
  public static final int introducitPosicion = 2131493068;
  public static final int lastMessages = 2131493069;
  public static final int localizadorTitle = 2131493070;
  public static final int locallity = 2131493071;
  public static final int logout = 2131493072;
  public static final int loyaltyText1 = 2131493073;
  public static final int loyaltyText2 = 2131493074;
  /**
   * The name describes its use, but the field still holds only a resource id; the string is read
   * when it is looked up, never from this class.
   */
  public static final int maps_api_key = 2131493075;
  public static final int matrixCard = 2131493076;
  public static final int miClubBTNDisa = 2131493077;
  public static final int miClubBTNShell = 2131493078;
  public static final int miClubDisaDesc = 2131493079;
  public static final int miClubDisaHeader1 = 2131493080;
  public static final int miClubDisaHeaderCat = 2131493081;
  public static final int miClubHeader1 = 2131493082;
  public static final int miClubHeader2 = 2131493083;
  public static final int miClubInfo = 2131493084;
  public static final int miClubShellDesc = 2131493085;
  public static final int mobilePhone = 2131493086;
  public static final int municipio = 2131493087;
  public static final int myData = 2131493088;
  public static final int name = 2131493089;
  public static final int news = 2131493090;
  public static final int noFieldsToFilter = 2131493091;
  public static final int noresults = 2131493092;
  public static final int notesFooter = 2131493093;
  public static final int notesHeader = 2131493094;
  public static final int notesIntro = 2131493095;
  public static final int notesPredefinedSub1 = 2131493096;
  public static final int notesSubFooter = 2131493097;
  public static final int numberCard = 2131493098;
  public static final int pass = 2131493099;
  public static final int phone = 2131493100;
  public static final int postalCode = 2131493101;
  public static final int predefinedNote = 2131493102;
  public static final int predefinedNote1 = 2131493103;
  public static final int privacyPolicy = 2131493104;
  public static final int privacyPolicyHeader = 2131493105;
  public static final int productExtraInfo = 2131493106;
  public static final int products = 2131493107;
  public static final int productsHeader = 2131493108;
  /**
   * The ids skip 2131493109 between productsHeader and promocionesLink, so this run is broken too.
   */
  public static final int promocionesLink = 2131493110;
  public static final int promosHeader = 2131493111;
  public static final int promosSection = 2131493112;
  /**
   * province and provincia are two distinct resources with separate ids, 2131493113 and
   * 2131493114. Each can carry different text, so swapping one for the other changes what the
   * screen shows.
   */
  public static final int province = 2131493113;
  public static final int provincia = 2131493114;
  public static final int reference = 2131493115;
  public static final int routePlanner = 2131493116;
  public static final int search = 2131493117;
  public static final int searchByList = 2131493118;
  public static final int searchByRoute = 2131493119;
  public static final int search_menu_title = 2131493120;
  public static final int searcher = 2131493121;
  public static final int secondSurname = 2131493122;
  public static final int seeAll = 2131493123;
  public static final int seeCard = 2131493124;
  public static final int seeFromCategories = 2131493125;
  public static final int serviceWash = 2131493126;
  public static final int services = 2131493127;
  public static final int servicesHeader = 2131493128;
  public static final int share = 2131493129;
  public static final int shellHelixHeader = 2131493130;
  public static final int smartclub_ayuda_txt1 = 2131493131;
  /**
   * Ordering is lexicographic, not numeric, so smartclub_ayuda_txt10 (2131493132) sits between
   * txt1 and txt2. Code that loops over these ids assuming txt1..txt10 are consecutive would read
   * txt10 second.
   */
  public static final int smartclub_ayuda_txt10 = 2131493132;
  public static final int smartclub_ayuda_txt2 = 2131493133;
  public static final int smartclub_ayuda_txt3 = 2131493134;
  public static final int smartclub_ayuda_txt4 = 2131493135;
  public static final int smartclub_ayuda_txt5 = 2131493136;
  public static final int smartclub_ayuda_txt6 = 2131493137;
  public static final int smartclub_ayuda_txt7 = 2131493138;
  public static final int smartclub_ayuda_txt8 = 2131493139;
  public static final int smartclub_ayuda_txt9 = 2131493140;
  public static final int smartclub_crear_usuario_spn_kilometros = 2131493141;
  public static final int smartclub_crear_usuario_spn_sexo = 2131493142;
  public static final int smartclub_crear_usuario_spn_tipo_combustible = 2131493143;
  public static final int smartclub_crear_usuario_spn_tipo_documento = 2131493144;
  public static final int smartclub_crear_usuario_spn_tipo_vehiculo = 2131493145;
  public static final int smartclub_user_txt1 = 2131493146;
  /**
   * Names keep the exact spelling of the declared resource, including library prefixes such as
   * abc_, com_facebook_ and common_google_play_services_. A field renamed here no longer matches
   * its resource.
   */
  public static final int status_bar_notification_info_overflow = 2131493147;
  public static final int texto_clausula = 2131493148;
  public static final int title = 2131493149;
  public static final int transacciones = 2131493150;
  public static final int ubicacionActual = 2131493151;
  public static final int wantFillAllFields = 2131493152;
  public static final int welcome = 2131493153;
  public static final int yourPoints = 2131493154;
}

public static final class anim {
  public static final int fade_in = 2130837504;
  public static final int fade_out = 2130837505;
  public static final int slide_in_down_half = 2130837506;
  public static final int slide_out_up_half = 2130837507;
}

public static final class array {
  public static final int provincias = 2130968576;
}

public static final class bool {
  public static final int isTablet = 2130903040;
}

public static final class color {
  public static final int auto = 2131034139;
  public static final int black = 2131034144;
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
  public static final int greenConEfi = 2131034212;
  public static final int grey_disa = 2131034213;
  public static final int grey_text = 2131034214;
  public static final int grey_trans = 2131034215;
  public static final int redButtons = 2131034242;
  public static final int tienda = 2131034258;
  public static final int white = 2131034261;
  public static final int white_news = 2131034262;
  public static final int yellow_news = 2131034265;
  public static final int yellow_shell = 2131034267;
  public static final int yellow_shell_trans = 2131034268;
}

public static final class id {
  public static final int info_titulo_txt = 2131230975;
  public static final int rlGridCellBack = 2131231181;
  public static final int titleLayout = 2131231336;
  public static final int tvDateNews = 2131231351;
  public static final int tvTitleNews = 2131231370;
  public static final int webview_noticiasPromociones = 2131231399;
}

public static final class layout {
  public static final int cell_grid_new = 2131361865;
  public static final int web_view = 2131361959;
}
}
