package com.draderen.shell.homescreen;

/**
 * Each field is a view or tag ID under type 0x08. Worked example: action0 is 2131230732 =
 * 0x7F08000C, entry 12. findViewById returns null for an ID that is not in the current view
 * hierarchy, so a constant existing here does not mean the view exists on the current screen.
 */
public final class R$id {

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

	/**
	 * The entry numbers jump here: alertTitle is entry 35 and async is entry 39. As in R$drawable,
	 * IDs cannot be walked by offset.
	 */
	public static final int alertTitle = 2131230755;

	public static final int async = 2131230759;

	/**
	 * R$color.auto is the same name with another value. This one is 0x7F080028 (entry 40), the
	 * color is 0x7F05001B, and lookups of the wrong type fail.
	 */
	public static final int auto = 2131230760;

	public static final int blocking = 2131230770;

	public static final int bottom = 2131230774;

	public static final int box_count = 2131230775;

	public static final int btnCall = 2131230782;

	public static final int btnHeaderNews = 2131230794;

	public static final int button = 2131230814;

	public static final int buttonAlertNewCatalogue = 2131230816;

	public static final int buttonPanel = 2131230818;

	public static final int cancel_action = 2131230819;

	public static final int cancel_button = 2131230820;

	public static final int center = 2131230852;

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

	/**
	 * This equals neither R$drawable.emoticojines (0x7F0700DA) nor R$id.imgEmoticojines /
	 * R$id.txtemoticojines. This constant is 0x7F0800A6, entry 166.
	 */
	public static final int emoticojines = 2131230886;

	public static final int encuesta_cabecera_img = 2131230888;

	public static final int encuesta_titulo_img = 2131230889;

	public static final int end_padder = 2131230891;

	public static final int expand_activities_button = 2131230899;

	public static final int expanded_menu = 2131230900;

	public static final int forever = 2131230905;

	public static final int galeria_cabecera_img = 2131230908;

	public static final int gridNews = 2131230920;

	/**
	 * This home lives in package 0x7F and is a different number from android.R.id.home, which is
	 * in package 0x01. A menu handler that compares against one will not match the other.
	 */
	public static final int home = 2131230924;

	public static final int homeTitle = 2131230926;

	public static final int home_bg_img0 = 2131230927;

	public static final int home_bg_img1 = 2131230928;

	public static final int home_blur_img0 = 2131230929;

	public static final int home_blur_img1 = 2131230930;

	public static final int icon = 2131230932;

	public static final int icon_group = 2131230934;

	public static final int icon_only = 2131230935;

	public static final int image = 2131230938;

	public static final int imageAlertNewCatalogue = 2131230939;

	public static final int imgEmoticojines = 2131230954;

	public static final int imgIcon = 2131230955;

	public static final int imgSticker = 2131230960;

	public static final int info = 2131230961;

	/**
	 * The name info also appears in R$layout, where it is 2131361891 (0x7F0A0063). This ID is
	 * 0x7F0800F1, entry 241. Inflating with this ID would ask for a layout that does not exist
	 * under that number.
	 */
	public static final int info_bg2_draderen = 2131230962;

	public static final int info_bg2_txt1 = 2131230963;

	public static final int info_bg2_txt2 = 2131230964;

	public static final int info_bg_info = 2131230965;

	public static final int info_sv_btn_share = 2131230966;

	public static final int info_sv_txt1 = 2131230967;

	public static final int info_sv_txt3 = 2131230968;

	public static final int info_sv_txt4 = 2131230969;

	public static final int info_sv_txt5 = 2131230970;

	public static final int info_sv_txt6 = 2131230971;

	public static final int info_sv_txt7 = 2131230972;

	public static final int info_sv_txt8 = 2131230973;

	public static final int info_titulo = 2131230974;

	public static final int info_titulo_txt = 2131230975;

	public static final int inline = 2131230976;

	public static final int italic = 2131230977;

	public static final int left = 2131230986;

	public static final int light = 2131230987;

	public static final int line1 = 2131230988;

	public static final int line3 = 2131230989;

	public static final int linearLayout1 = 2131230990;

	public static final int listMode = 2131230994;

	public static final int list_item = 2131230998;

	public static final int lvMensajes = 2131231038;

	public static final int mainLayout = 2131231044;

	public static final int main_back_catalogo = 2131231045;

	public static final int main_back_encuesta = 2131231046;

	public static final int main_back_galeria = 2131231047;

	public static final int main_back_games = 2131231048;

	public static final int main_back_localizador = 2131231049;

	public static final int main_back_misnotas = 2131231050;

	public static final int main_back_noticias = 2131231051;

	public static final int main_back_promociones = 2131231052;

	public static final int main_back_smartclub = 2131231053;

	public static final int main_back_sos = 2131231054;

	public static final int main_base_layout = 2131231055;

	public static final int main_base_layout3 = 2131231056;

	public static final int main_btn_catalogo = 2131231057;

	public static final int main_btn_encuesta = 2131231058;

	public static final int main_btn_galeria = 2131231059;

	public static final int main_btn_games = 2131231060;

	public static final int main_btn_localizador = 2131231061;

	public static final int main_btn_message = 2131231062;

	public static final int main_btn_misnotas = 2131231063;

	public static final int main_btn_noticias = 2131231064;

	public static final int main_btn_promos = 2131231065;

	public static final int main_btn_smartclub = 2131231066;

	public static final int main_btn_sos = 2131231067;

	public static final int main_btn_title_info = 2131231068;

	public static final int main_btn_title_info_2 = 2131231069;

	public static final int media_actions = 2131231072;

	public static final int message = 2131231073;

	public static final int mid = 2131231074;

	public static final int msgDate = 2131231088;

	public static final int msgTitle = 2131231089;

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

	public static final int promos_cabecera_img = 2131231132;

	public static final int promos_titulo_img = 2131231161;

	public static final int radio = 2131231167;

	public static final int relativeAlertNewCatalogue = 2131231170;

	public static final int right = 2131231177;

	public static final int right_icon = 2131231178;

	public static final int right_side = 2131231179;

	public static final int rlContent = 2131231180;

	public static final int rlGridCellBack = 2131231181;

	public static final int rlList = 2131231182;

	public static final int rvMessages = 2131231190;

	public static final int screen = 2131231196;

	public static final int scrollIndicatorDown = 2131231198;

	public static final int scrollIndicatorUp = 2131231199;

	public static final int scrollView = 2131231200;

	public static final int search_badge = 2131231203;

	public static final int search_bar = 2131231204;

	public static final int search_button = 2131231205;

	public static final int search_close_btn = 2131231206;

	public static final int search_edit_frame = 2131231207;

	public static final int search_go_btn = 2131231208;

	public static final int search_mag_icon = 2131231209;

	public static final int search_plate = 2131231210;

	public static final int search_src_text = 2131231211;

	public static final int search_voice_btn = 2131231212;

	public static final int select_dialog_listview = 2131231214;

	public static final int shellImg = 2131231217;

	public static final int shortcut = 2131231218;

	public static final int spacer = 2131231293;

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

	public static final int text = 2131231309;

	public static final int text2 = 2131231310;

	public static final int textSpacerNoButtons = 2131231313;

	public static final int textSpacerNoTitle = 2131231314;

	public static final int time = 2131231330;

	public static final int title = 2131231331;

	public static final int titleCheques = 2131231333;

	public static final int titleDividerNoCustom = 2131231335;

	public static final int titleLayout = 2131231336;

	public static final int title_template = 2131231338;

	public static final int top = 2131231344;

	public static final int topPanel = 2131231346;

	public static final int tvDateNews = 2131231351;

	public static final int tvName = 2131231361;

	public static final int tvPhone = 2131231362;

	public static final int tvTitleNews = 2131231370;

	public static final int txtemoticojines = 2131231389;

	public static final int uniform = 2131231390;

	public static final int unknown = 2131231391;

	public static final int up = 2131231392;

	public static final int viewTransBg = 2131231395;

	public static final int viewYellow = 2131231396;

	public static final int webview = 2131231398;

	public static final int webview_noticiasPromociones = 2131231399;

	public static final int webview_progressBar = 2131231400;

	public static final int wide = 2131231401;

	/**
	 * wrap_content is a view ID entry, not the layout parameter value. It is entry 684 (0x2AC),
	 * the highest in this class.
	 */
	public static final int wrap_content = 2131231404;
}
