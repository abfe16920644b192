/*
 * Defines a fixed table of named int identifiers, one public static final field per name, with no
 * methods and no state that changes at run time. Callers read a field by its name and get a
 * number; nothing here maps a number back to a name. The fields appear in name order, and each
 * value is exactly one more than the field above it. So all 499 values are distinct and run
 * without a gap from 2131230720 to 2131231218. Each field is a compile-time constant, so the
 * compiler copies its value into every class that reads it, rather than looking it up here at run
 * time.
 */
package app.di;

/**
 * The class is final and holds only static members, so nothing needs an instance or a subclass;
 * every use goes through the class name, as in IdRes.map.
 */
final public class IdRes
{
    /**
     * The names are ordered by character code, so the upper-case names from ALT through TOP_START
     * come before every lower-case name. Each value is its position in that order added to
     * 2131230720: ALT is first and gets 2131230720 itself. Because these are constant expressions,
     * they can serve as switch case labels. If a value here changes, classes already compiled
     * against the old value keep the old number until they are recompiled too.
     */
    public static final int ALT = 2131230720;
    public static final int BOTTOM_END = 2131230721;
    public static final int BOTTOM_START = 2131230722;
    /**
     * BaseQuickAdapter_databinding_support sorts after BOTTOM_START even though both begin with B.
     * The second character decides: upper-case O has a lower code than lower-case a, so
     * BOTTOM_START takes 2131230722 and this field takes 2131230723.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131230723;
    public static final int BaseQuickAdapter_dragging_support = 2131230724;
    public static final int BaseQuickAdapter_swiping_support = 2131230725;
    public static final int BaseQuickAdapter_viewholder_support = 2131230726;
    public static final int CTRL = 2131230727;
    public static final int EmptyRVIV = 2131230728;
    public static final int EmptyRVTV = 2131230729;
    public static final int FUNCTION = 2131230730;
    public static final int META = 2131230731;
    public static final int SHIFT = 2131230732;
    public static final int SYM = 2131230733;
    public static final int TOP_END = 2131230734;
    public static final int TOP_START = 2131230735;
    /**
     * The accessibility_custom_action fields sort as text, not by the number in their names. So
     * _10 through _19 sit directly after _1, and _2 comes only after _19. For example, _1 is
     * 2131230738 while _2 is 2131230749, eleven apart. No value can be computed from the number in
     * the name; each must be read from its own field.
     */
    public static final int accessibility_action_clickable_span = 2131230736;
    public static final int accessibility_custom_action_0 = 2131230737;
    public static final int accessibility_custom_action_1 = 2131230738;
    public static final int accessibility_custom_action_10 = 2131230739;
    public static final int accessibility_custom_action_11 = 2131230740;
    public static final int accessibility_custom_action_12 = 2131230741;
    public static final int accessibility_custom_action_13 = 2131230742;
    public static final int accessibility_custom_action_14 = 2131230743;
    public static final int accessibility_custom_action_15 = 2131230744;
    public static final int accessibility_custom_action_16 = 2131230745;
    public static final int accessibility_custom_action_17 = 2131230746;
    public static final int accessibility_custom_action_18 = 2131230747;
    public static final int accessibility_custom_action_19 = 2131230748;
    public static final int accessibility_custom_action_2 = 2131230749;
    public static final int accessibility_custom_action_20 = 2131230750;
    public static final int accessibility_custom_action_21 = 2131230751;
    public static final int accessibility_custom_action_22 = 2131230752;
    public static final int accessibility_custom_action_23 = 2131230753;
    public static final int accessibility_custom_action_24 = 2131230754;
    public static final int accessibility_custom_action_25 = 2131230755;
    public static final int accessibility_custom_action_26 = 2131230756;
    public static final int accessibility_custom_action_27 = 2131230757;
    public static final int accessibility_custom_action_28 = 2131230758;
    public static final int accessibility_custom_action_29 = 2131230759;
    public static final int accessibility_custom_action_3 = 2131230760;
    public static final int accessibility_custom_action_30 = 2131230761;
    public static final int accessibility_custom_action_31 = 2131230762;
    public static final int accessibility_custom_action_4 = 2131230763;
    public static final int accessibility_custom_action_5 = 2131230764;
    public static final int accessibility_custom_action_6 = 2131230765;
    public static final int accessibility_custom_action_7 = 2131230766;
    public static final int accessibility_custom_action_8 = 2131230767;
    public static final int accessibility_custom_action_9 = 2131230768;
    /**
     * Camel-case and underscore names share one ordering. accountFragment follows
     * accessibility_custom_action_9 because the two names match for three letters and then o sorts
     * after e, so it takes 2131230769.
     */
    public static final int accountFragment = 2131230769;
    public static final int action0 = 2131230770;
    /**
     * A name that is a prefix of a longer one sorts first, so action_bar (2131230771) comes before
     * action_bar_activity_content (2131230772). The same rule orders content before contentPanel
     * and imageView before imageView2.
     */
    public static final int action_bar = 2131230771;
    public static final int action_bar_activity_content = 2131230772;
    public static final int action_bar_container = 2131230773;
    public static final int action_bar_root = 2131230774;
    public static final int action_bar_spinner = 2131230775;
    public static final int action_bar_subtitle = 2131230776;
    public static final int action_bar_title = 2131230777;
    public static final int action_container = 2131230778;
    public static final int action_context_bar = 2131230779;
    public static final int action_divider = 2131230780;
    /**
     * The action_homeFragment_to_ fields spell out two other field names, yet their values are not
     * derived from those fields. For example, action_homeFragment_to_accountFragment is
     * 2131230781, while homeFragment is 2131230925 and accountFragment is 2131230769; each
     * combined name simply takes its own slot in the sequence.
     */
    public static final int action_homeFragment_to_accountFragment = 2131230781;
    public static final int action_homeFragment_to_ipCamFragment = 2131230782;
    public static final int action_homeFragment_to_liveBroadcasterFragment = 2131230783;
    public static final int action_homeFragment_to_portalMapFragment = 2131230784;
    public static final int action_homeFragment_to_prefrenceFragment = 2131230785;
    public static final int action_image = 2131230786;
    public static final int action_menu_divider = 2131230787;
    public static final int action_menu_presenter = 2131230788;
    public static final int action_mode_bar = 2131230789;
    public static final int action_mode_bar_stub = 2131230790;
    public static final int action_mode_close_button = 2131230791;
    /**
     * action_portalListFragment_to_watchFragment follows action_mode_close_button only because p
     * sorts after m. The fields named for a shared first part, such as action_homeFragment_to_ and
     * action_portalMapFragment_to_, are contiguous only where no other name sorts between them.
     */
    public static final int action_portalListFragment_to_watchFragment = 2131230792;
    public static final int action_portalMapFragment_to_portalListFragment = 2131230793;
    public static final int action_portalMapFragment_to_watchFragment = 2131230794;
    public static final int action_requestFragment_to_accountFragment = 2131230795;
    public static final int action_requestFragment_to_liveBroadcasterFragment = 2131230796;
    public static final int action_requestFragment_to_showOnMapFragment = 2131230797;
    public static final int action_text = 2131230798;
    public static final int action_voice = 2131230799;
    public static final int actions = 2131230800;
    public static final int activity_chooser_view_content = 2131230801;
    public static final int add = 2131230802;
    public static final int add_free_reqFAB = 2131230803;
    public static final int add_ip_cameraBTN = 2131230804;
    public static final int adjust_height = 2131230805;
    public static final int adjust_width = 2131230806;
    public static final int alertTitle = 2131230807;
    public static final int all = 2131230808;
    public static final int always = 2131230809;
    public static final int amu_text = 2131230810;
    public static final int async = 2131230811;
    public static final int auto = 2131230812;
    public static final int barrier = 2131230813;
    public static final int beginning = 2131230814;
    public static final int blocking = 2131230815;
    public static final int bottom = 2131230816;
    public static final int bottom_nav = 2131230817;
    public static final int btnAccept = 2131230818;
    public static final int btnFloatingAction = 2131230819;
    public static final int btnSatellite = 2131230820;
    public static final int buttonPanel = 2131230821;
    public static final int cam_ipED = 2131230822;
    public static final int cam_nameED = 2131230823;
    public static final int cam_notesED = 2131230824;
    public static final int cam_passwordED = 2131230825;
    public static final int cam_submitBTN = 2131230826;
    public static final int cam_usernameED = 2131230827;
    public static final int cameraPreview_surfaceView = 2131230828;
    public static final int camera_resolutions_listview = 2131230829;
    public static final int cancel_action = 2131230830;
    public static final int cancel_button = 2131230831;
    public static final int center = 2131230832;
    public static final int center_horizontal = 2131230833;
    public static final int center_vertical = 2131230834;
    public static final int chains = 2131230835;
    public static final int changeCameraButton = 2131230836;
    public static final int checkbox = 2131230837;
    public static final int checked = 2131230838;
    public static final int chip = 2131230839;
    public static final int chip_group = 2131230840;
    public static final int chronometer = 2131230841;
    public static final int city = 2131230842;
    public static final int clear_text = 2131230843;
    public static final int clip_horizontal = 2131230844;
    public static final int clip_vertical = 2131230845;
    public static final int collapseActionView = 2131230846;
    public static final int confirm_button = 2131230847;
    public static final int container = 2131230848;
    public static final int content = 2131230849;
    public static final int contentPanel = 2131230850;
    public static final int coordinates = 2131230851;
    public static final int coordinator = 2131230852;
    public static final int custom = 2131230853;
    public static final int customPanel = 2131230854;
    public static final int cut = 2131230855;
    public static final int dark = 2131230856;
    public static final int date_picker_actions = 2131230857;
    public static final int decor_content_parent = 2131230858;
    public static final int default_activity_button = 2131230859;
    public static final int design_bottom_sheet = 2131230860;
    public static final int design_menu_item_action_area = 2131230861;
    public static final int design_menu_item_action_area_stub = 2131230862;
    public static final int design_menu_item_text = 2131230863;
    public static final int design_navigation_view = 2131230864;
    public static final int dialog_button = 2131230865;
    public static final int dimensions = 2131230866;
    public static final int direct = 2131230867;
    public static final int disableHome = 2131230868;
    public static final int dropdown_menu = 2131230869;
    public static final int edit_query = 2131230870;
    public static final int end = 2131230871;
    public static final int end_padder = 2131230872;
    public static final int enterAlways = 2131230873;
    public static final int enterAlwaysCollapsed = 2131230874;
    public static final int exitUntilCollapsed = 2131230875;
    /**
     * The twenty-four exo_ fields run from 2131230876 to 2131230899 with nothing between them.
     * That run comes from name order alone, not from any grouping the class declares, so a test of
     * whether an id lies in that numeric range is not the same as testing its name prefix.
     */
    public static final int exo_ad_overlay = 2131230876;
    public static final int exo_artwork = 2131230877;
    public static final int exo_buffering = 2131230878;
    public static final int exo_content_frame = 2131230879;
    public static final int exo_controller = 2131230880;
    public static final int exo_controller_placeholder = 2131230881;
    public static final int exo_duration = 2131230882;
    public static final int exo_error_message = 2131230883;
    public static final int exo_ffwd = 2131230884;
    public static final int exo_next = 2131230885;
    public static final int exo_overlay = 2131230886;
    public static final int exo_pause = 2131230887;
    public static final int exo_play = 2131230888;
    public static final int exo_position = 2131230889;
    public static final int exo_prev = 2131230890;
    public static final int exo_progress = 2131230891;
    public static final int exo_progress_placeholder = 2131230892;
    public static final int exo_repeat_toggle = 2131230893;
    public static final int exo_rew = 2131230894;
    public static final int exo_shuffle = 2131230895;
    public static final int exo_shutter = 2131230896;
    public static final int exo_subtitles = 2131230897;
    public static final int exo_track_selection_view = 2131230898;
    public static final int exo_vr = 2131230899;
    public static final int expand_activities_button = 2131230900;
    public static final int expanded_menu = 2131230901;
    public static final int fade = 2131230902;
    public static final int fill = 2131230903;
    public static final int fill_horizontal = 2131230904;
    public static final int fill_vertical = 2131230905;
    public static final int filled = 2131230906;
    public static final int filter_chip = 2131230907;
    public static final int find_portal_BTN = 2131230908;
    public static final int fit = 2131230909;
    public static final int fitToContents = 2131230910;
    public static final int fixed = 2131230911;
    public static final int fixed_height = 2131230912;
    public static final int fixed_width = 2131230913;
    public static final int forever = 2131230914;
    public static final int free_reqRV = 2131230915;
    public static final int ghost_view = 2131230916;
    public static final int go_to_listBTN = 2131230917;
    public static final int go_to_mapBTN = 2131230918;
    public static final int gone = 2131230919;
    public static final int group_divider = 2131230920;
    public static final int groups = 2131230921;
    public static final int hideable = 2131230922;
    public static final int home = 2131230923;
    public static final int homeAsUp = 2131230924;
    public static final int homeFragment = 2131230925;
    public static final int home_bg = 2131230926;
    public static final int hybrid = 2131230927;
    public static final int icon = 2131230928;
    public static final int icon_frame = 2131230929;
    public static final int icon_group = 2131230930;
    public static final int icon_only = 2131230931;
    public static final int ifRoom = 2131230932;
    /**
     * imageView through imageView4 are four separate constants, 2131230934 to 2131230937. Every
     * field is a plain int, so passing one where another was meant still compiles and fails only
     * when the wrong number is used.
     */
    public static final int image = 2131230933;
    public static final int imageView = 2131230934;
    public static final int imageView2 = 2131230935;
    public static final int imageView3 = 2131230936;
    public static final int imageView4 = 2131230937;
    public static final int info = 2131230938;
    public static final int invisible = 2131230939;
    public static final int ipCamFragment = 2131230940;
    public static final int italic = 2131230941;
    public static final int item_req_accTV = 2131230942;
    public static final int item_req_detailsTV = 2131230943;
    public static final int item_req_locationTV = 2131230944;
    public static final int item_touch_helper_previous_elevation = 2131230945;
    public static final int labeled = 2131230946;
    public static final int largeLabel = 2131230947;
    public static final int latitude = 2131230948;
    public static final int left = 2131230949;
    public static final int leku_clear_search_image = 2131230950;
    public static final int leku_search = 2131230951;
    public static final int leku_search_touch_zone = 2131230952;
    public static final int light = 2131230953;
    public static final int line1 = 2131230954;
    public static final int line3 = 2131230955;
    public static final int listMode = 2131230956;
    public static final int list_item = 2131230957;
    public static final int list_item_location_TV = 2131230958;
    public static final int list_item_nameTV = 2131230959;
    public static final int list_item_photoIV = 2131230960;
    public static final int list_item_qualityTV = 2131230961;
    public static final int list_item_viewsTV = 2131230962;
    public static final int literal = 2131230963;
    public static final int liveBroadcasterFragment = 2131230964;
    public static final int load_more_load_end_view = 2131230965;
    public static final int load_more_load_fail_view = 2131230966;
    public static final int load_more_loading_view = 2131230967;
    public static final int loading_progress = 2131230968;
    public static final int loading_progress_bar = 2131230969;
    public static final int loading_text = 2131230970;
    public static final int location_info = 2131230971;
    public static final int location_status_IV = 2131230972;
    public static final int longitude = 2131230973;
    public static final int map = 2131230974;
    public static final int map_info_Views = 2131230975;
    public static final int map_info_avatar = 2131230976;
    public static final int map_info_nickname = 2131230977;
    public static final int map_search_toolbar = 2131230978;
    public static final int masked = 2131230979;
    /**
     * The md_ fields form a run of eighteen values, 2131230980 to 2131230997. md_title
     * (2131230996) sorts between md_text_title and md_title_layout because the name order compares
     * characters, not words.
     */
    public static final int md_button_layout = 2131230980;
    public static final int md_button_negative = 2131230981;
    public static final int md_button_neutral = 2131230982;
    public static final int md_button_positive = 2131230983;
    public static final int md_checkbox_prompt = 2131230984;
    public static final int md_content_layout = 2131230985;
    public static final int md_control = 2131230986;
    public static final int md_icon_title = 2131230987;
    public static final int md_input_layout = 2131230988;
    public static final int md_input_message = 2131230989;
    public static final int md_recyclerview_content = 2131230990;
    public static final int md_root = 2131230991;
    public static final int md_scrollview_content = 2131230992;
    public static final int md_scrollview_frame_content = 2131230993;
    public static final int md_text_message = 2131230994;
    public static final int md_text_title = 2131230995;
    public static final int md_title = 2131230996;
    public static final int md_title_layout = 2131230997;
    public static final int media_actions = 2131230998;
    public static final int message = 2131230999;
    public static final int middle = 2131231000;
    public static final int mini = 2131231001;
    public static final int month_grid = 2131231002;
    public static final int month_navigation_bar = 2131231003;
    public static final int month_navigation_fragment_toggle = 2131231004;
    public static final int month_navigation_next = 2131231005;
    public static final int month_navigation_previous = 2131231006;
    public static final int month_title = 2131231007;
    /**
     * The mtrl_ fields form a run of nineteen values, 2131231008 to 2131231026. Within it,
     * mtrl_calendar_ names come before mtrl_card_ names because e sorts before r after the shared
     * letters c, a.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131231008;
    public static final int mtrl_calendar_days_of_week = 2131231009;
    public static final int mtrl_calendar_frame = 2131231010;
    public static final int mtrl_calendar_selection_frame = 2131231011;
    public static final int mtrl_calendar_text_input_frame = 2131231012;
    public static final int mtrl_calendar_viewpager = 2131231013;
    public static final int mtrl_calendar_year_selector_frame = 2131231014;
    public static final int mtrl_card_checked_layer_id = 2131231015;
    public static final int mtrl_child_content_container = 2131231016;
    public static final int mtrl_internal_children_alpha_tag = 2131231017;
    public static final int mtrl_picker_fullscreen = 2131231018;
    public static final int mtrl_picker_header = 2131231019;
    public static final int mtrl_picker_header_selection_text = 2131231020;
    public static final int mtrl_picker_header_title_and_selection = 2131231021;
    public static final int mtrl_picker_header_toggle = 2131231022;
    public static final int mtrl_picker_text_input_date = 2131231023;
    public static final int mtrl_picker_text_input_range_end = 2131231024;
    public static final int mtrl_picker_text_input_range_start = 2131231025;
    public static final int mtrl_picker_title_text = 2131231026;
    public static final int multiply = 2131231027;
    public static final int nav_controller_view_tag = 2131231028;
    public static final int nav_graph = 2131231029;
    public static final int nav_host_fragment = 2131231030;
    public static final int navigation_header_container = 2131231031;
    public static final int never = 2131231032;
    public static final int noScroll = 2131231033;
    public static final int none = 2131231034;
    public static final int normal = 2131231035;
    public static final int notification_background = 2131231036;
    public static final int notification_main_column = 2131231037;
    public static final int notification_main_column_container = 2131231038;
    public static final int off = 2131231039;
    public static final int on = 2131231040;
    public static final int one = 2131231041;
    public static final int open_portalBTN = 2131231042;
    public static final int outline = 2131231043;
    public static final int packed = 2131231044;
    public static final int parallax = 2131231045;
    public static final int parent = 2131231046;
    public static final int parentPanel = 2131231047;
    public static final int parent_matrix = 2131231048;
    public static final int password_toggle = 2131231049;
    public static final int peekHeight = 2131231050;
    public static final int percent = 2131231051;
    public static final int pin = 2131231052;
    /**
     * place_autocomplete_ and places_autocomplete_ differ by one letter but are separate sets of
     * constants with different values. For example, place_autocomplete_clear_button is 2131231053
     * while places_autocomplete_clear_button is 2131231063. Both are ints, so the compiler will
     * not flag one used in place of the other.
     */
    public static final int place_autocomplete_clear_button = 2131231053;
    public static final int place_autocomplete_powered_by_google = 2131231054;
    public static final int place_autocomplete_prediction_primary_text = 2131231055;
    public static final int place_autocomplete_prediction_secondary_text = 2131231056;
    public static final int place_autocomplete_progress = 2131231057;
    public static final int place_autocomplete_search_button = 2131231058;
    public static final int place_autocomplete_search_input = 2131231059;
    public static final int place_autocomplete_separator = 2131231060;
    /**
     * The eighteen places_autocomplete_ fields run from 2131231061 to 2131231078. All of them sort
     * after the eight place_autocomplete_ fields because the underscore after place has a lower
     * character code than s.
     */
    public static final int places_autocomplete_action_bar = 2131231061;
    public static final int places_autocomplete_back_button = 2131231062;
    public static final int places_autocomplete_clear_button = 2131231063;
    public static final int places_autocomplete_edit_text = 2131231064;
    public static final int places_autocomplete_error = 2131231065;
    public static final int places_autocomplete_error_message = 2131231066;
    public static final int places_autocomplete_error_progress = 2131231067;
    public static final int places_autocomplete_list = 2131231068;
    public static final int places_autocomplete_overlay_content = 2131231069;
    public static final int places_autocomplete_overlay_root = 2131231070;
    public static final int places_autocomplete_powered_by_google = 2131231071;
    public static final int places_autocomplete_prediction_primary_text = 2131231072;
    public static final int places_autocomplete_prediction_secondary_text = 2131231073;
    public static final int places_autocomplete_progress = 2131231074;
    public static final int places_autocomplete_search_button = 2131231075;
    public static final int places_autocomplete_search_input = 2131231076;
    public static final int places_autocomplete_separator = 2131231077;
    public static final int places_autocomplete_try_again = 2131231078;
    public static final int player_view = 2131231079;
    public static final int portalListFragment = 2131231080;
    public static final int portalMapFragment = 2131231081;
    public static final int portal_list_rv = 2131231082;
    public static final int prefrenceFragment = 2131231083;
    public static final int privacy_settings_BTN = 2131231084;
    public static final int progressBar = 2131231085;
    public static final int progress_circular = 2131231086;
    public static final int progress_horizontal = 2131231087;
    public static final int radio = 2131231088;
    public static final int recycler_view = 2131231089;
    public static final int req_detailsET = 2131231090;
    public static final int req_loc_selectBTN = 2131231091;
    public static final int requestFragment = 2131231092;
    public static final int resultlist = 2131231093;
    public static final int right = 2131231094;
    public static final int right_icon = 2131231095;
    public static final int right_side = 2131231096;
    public static final int root_layout = 2131231097;
    public static final int rounded = 2131231098;
    public static final int satellite = 2131231099;
    public static final int save_image_matrix = 2131231100;
    public static final int save_non_transition_alpha = 2131231101;
    public static final int save_scale_type = 2131231102;
    public static final int scale = 2131231103;
    public static final int screen = 2131231104;
    public static final int scroll = 2131231105;
    public static final int scrollIndicatorDown = 2131231106;
    public static final int scrollIndicatorUp = 2131231107;
    public static final int scrollView = 2131231108;
    public static final int scrollable = 2131231109;
    public static final int search_badge = 2131231110;
    public static final int search_bar = 2131231111;
    public static final int search_button = 2131231112;
    public static final int search_close_btn = 2131231113;
    public static final int search_edit_frame = 2131231114;
    public static final int search_go_btn = 2131231115;
    public static final int search_mag_icon = 2131231116;
    public static final int search_plate = 2131231117;
    public static final int search_src_text = 2131231118;
    public static final int search_voice_btn = 2131231119;
    public static final int seekbar = 2131231120;
    public static final int seekbar_value = 2131231121;
    public static final int select_dialog_listview = 2131231122;
    public static final int selected = 2131231123;
    public static final int settings_button = 2131231124;
    public static final int shortcut = 2131231125;
    public static final int showCustom = 2131231126;
    public static final int showHome = 2131231127;
    public static final int showOnMapFragment = 2131231128;
    public static final int showTitle = 2131231129;
    public static final int signinBTN = 2131231130;
    public static final int skipCollapsed = 2131231131;
    public static final int slide = 2131231132;
    public static final int smallLabel = 2131231133;
    public static final int snackbar_action = 2131231134;
    public static final int snackbar_text = 2131231135;
    public static final int snap = 2131231136;
    public static final int snapMargins = 2131231137;
    public static final int spacer = 2131231138;
    public static final int spherical_view = 2131231139;
    public static final int spinner = 2131231140;
    public static final int split_action_bar = 2131231141;
    public static final int spread = 2131231142;
    public static final int spread_inside = 2131231143;
    public static final int src_atop = 2131231144;
    public static final int src_in = 2131231145;
    public static final int src_over = 2131231146;
    public static final int standard = 2131231147;
    public static final int start = 2131231148;
    public static final int status_bar_latest_event_content = 2131231149;
    public static final int stream_live_status = 2131231150;
    public static final int street = 2131231151;
    public static final int stretch = 2131231152;
    public static final int submenuarrow = 2131231153;
    public static final int submit_area = 2131231154;
    public static final int surface_view = 2131231155;
    public static final int switchWidget = 2131231156;
    public static final int tabMode = 2131231157;
    public static final int tabs = 2131231158;
    /**
     * The tag_ fields are ordinary int constants like the rest. They hold a number only, and
     * nothing in this class ties them to any other field.
     */
    public static final int tag_accessibility_actions = 2131231159;
    public static final int tag_accessibility_clickable_spans = 2131231160;
    public static final int tag_accessibility_heading = 2131231161;
    public static final int tag_accessibility_pane_title = 2131231162;
    public static final int tag_screen_reader_focusable = 2131231163;
    public static final int tag_transition_group = 2131231164;
    public static final int tag_unhandled_key_event_manager = 2131231165;
    public static final int tag_unhandled_key_listeners = 2131231166;
    public static final int terrain = 2131231167;
    public static final int text = 2131231168;
    public static final int text2 = 2131231169;
    public static final int textEnd = 2131231170;
    public static final int textSpacerNoButtons = 2131231171;
    public static final int textSpacerNoTitle = 2131231172;
    public static final int textStart = 2131231173;
    /**
     * textView, textView2, textView3 and textView5 take four consecutive values, 2131231174 to
     * 2131231177. The digit in a name does not set its offset; only the field's position in the
     * sorted list does.
     */
    public static final int textView = 2131231174;
    public static final int textView2 = 2131231175;
    public static final int textView3 = 2131231176;
    public static final int textView5 = 2131231177;
    public static final int text_input_end_icon = 2131231178;
    public static final int text_input_start_icon = 2131231179;
    public static final int textinput_counter = 2131231180;
    public static final int textinput_error = 2131231181;
    public static final int textinput_helper_text = 2131231182;
    public static final int texture_view = 2131231183;
    public static final int time = 2131231184;
    public static final int title = 2131231185;
    public static final int titleDividerNoCustom = 2131231186;
    public static final int title_template = 2131231187;
    public static final int toggle_broadcasting = 2131231188;
    public static final int top = 2131231189;
    public static final int topPanel = 2131231190;
    public static final int touch_outside = 2131231191;
    public static final int transition_current_scene = 2131231192;
    public static final int transition_layout_save = 2131231193;
    public static final int transition_position = 2131231194;
    public static final int transition_scene_layoutid_cache = 2131231195;
    public static final int transition_transform = 2131231196;
    public static final int transparent_cover = 2131231197;
    public static final int tv_prompt = 2131231198;
    public static final int unchecked = 2131231199;
    public static final int uniform = 2131231200;
    public static final int unlabeled = 2131231201;
    public static final int up = 2131231202;
    public static final int upper = 2131231203;
    public static final int useLogo = 2131231204;
    public static final int viewPager = 2131231205;
    public static final int view_offset_helper = 2131231206;
    public static final int visible = 2131231207;
    public static final int watchBTN = 2131231208;
    public static final int watchFragment = 2131231209;
    public static final int webview = 2131231210;
    public static final int when_playing = 2131231211;
    public static final int wide = 2131231212;
    public static final int window = 2131231213;
    public static final int withText = 2131231214;
    public static final int wrap = 2131231215;
    public static final int wrap_content = 2131231216;
    public static final int zipCode = 2131231217;
    /**
     * zoom is last in name order and holds the largest value, 2131231218. That is 16252429 below
     * the int maximum of 2147483647, so every value here is positive, and arithmetic on these ids
     * overflows once more than that amount is added.
     */
    public static final int zoom = 2131231218;
}
