package com.commonsware.android.IPEC_LiveListView;

import android.app.Activity;

import com.commonsware.android.IPEC_Chart.IPEC_Chart;
import com.commonsware.android.IPEC_Device.IPEC_Device;
import com.commonsware.android.IPEC_Location.IPEC_Location;
import com.commonsware.android.IPEC_Selection.IPEC_Selection;
import com.commonsware.android.IPEC_Sync.IPEC_Sync;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;

/**
 * Live list view of sites, assets, measurements, users and instruments, with
 * its sorting, selection and PRPD (phase-resolved partial discharge) display
 * and trend settings.
 */
public class IPEC_LiveListView {
	public final static int LIVE_LIST_VIEW_TYPE_NONE = 0;
	public final static int LIVE_LIST_VIEW_TYPE_SITES = 1;
	public final static int LIVE_LIST_VIEW_TYPE_ASSETS = 2;
	public final static int LIVE_LIST_VIEW_TYPE_MEASUREMENTS_PREVIEW = 3;
	public final static int LIVE_LIST_VIEW_TYPE_MEASUREMENTS_LIST = 4;
	public final static int LIVE_LIST_VIEW_TYPE_MEASUREMENT_DETAILS = 5;
	public final static int LIVE_LIST_VIEW_TYPE_USERS = 6;
	public final static int LIVE_LIST_VIEW_TYPE_INSTRUMENTS = 7;
	public final static int LIVE_LIST_VIEW_TYPE_SITE_TREND = 8;
	public final static int LIVE_LIST_VIEW_TYPE_ASSET_TREND = 9;
	private int type;
	/**
	 * Steps of the list-building state machine kept in state. 0 means idle.
	 */
	public final static int LIVE_LIST_VIEW_STATE_NONE = 0;
	public final static int LIVE_LIST_VIEW_STATE_BUILDING_LIST = 1;
	public final static int LIVE_LIST_VIEW_STATE_SORTING_LIST = 2;
	public final static int LIVE_LIST_VIEW_STATE_START = 3;
	public final static int LIVE_LIST_VIEW_STATE_GETTING_NUMBER_OF_RESOURCES = 4;
	public final static int LIVE_LIST_VIEW_STATE_GETTING_INFO_OF_A_RESOURCE = 5;
	public final static int LIVE_LIST_VIEW_STATE_SHOWING_A_RESOURCE_ON_SCREEN = 6;
	public final static int LIVE_LIST_VIEW_STATE_FINISHING = 7;
	public final static int LIVE_LIST_VIEW_STATE_STOP = 8;
	/**
	 * Sensor kinds used for PRPD data and as values in tev_or_ae_or_uhf_or_hfct. 0 means none.
	 */
	public final static int LIVE_LIST_VIEW_PRPD_TYPE_NONE = 0;
	public final static int LIVE_LIST_VIEW_PRPD_TYPE_TEV = 1;
	public final static int LIVE_LIST_VIEW_PRPD_TYPE_AE = 2;
	public final static int LIVE_LIST_VIEW_PRPD_TYPE_UHF = 3;
	public final static int LIVE_LIST_VIEW_PRPD_TYPE_HFCT = 4;
	/**
	 * Field selectors for the user and instrument lists. Each selects one of the ids, names,
	 * emails, passwords, roles, rights, lastlogins, sns and fw_versions arrays.
	 */
	public final static int LIVE_LIST_VIEW_ADMIN_GET_CONTENT_NONE = 0;
	public final static int LIVE_LIST_VIEW_ADMIN_GET_CONTENT_ID = 1;
	public final static int LIVE_LIST_VIEW_ADMIN_GET_CONTENT_NAME = 2;
	public final static int LIVE_LIST_VIEW_ADMIN_GET_CONTENT_EMAIL = 3;
	public final static int LIVE_LIST_VIEW_ADMIN_GET_CONTENT_PASSWORD = 4;
	public final static int LIVE_LIST_VIEW_ADMIN_GET_CONTENT_ROLE = 5;
	public final static int LIVE_LIST_VIEW_ADMIN_GET_CONTENT_RIGHTS = 6;
	public final static int LIVE_LIST_VIEW_ADMIN_GET_CONTENT_LASTLOGIN = 7;
	public final static int LIVE_LIST_VIEW_ADMIN_GET_CONTENT_SN = 8;
	public final static int LIVE_LIST_VIEW_ADMIN_GET_CONTENT_FW_VERSION = 9;
	private final static int MAX_NUMBER_OF_ITEMS = 1024;
	public final static int LIVE_LIST_VIEW_MAX_NUMBER_OF_RESOURCES_PER_SCREEN = 64;
	public final static int LIVE_LIST_VIEW_NUMBER_OF_PRPD_FOR_SCAN = 250;
	/**
	 * These are the greatest number of characters of a site, asset or measurement name used in a
	 * row.
	 */
	public final static int LIVE_LIST_VIEW_MAX_NUMBER_CHARS_SITE = 24;
	public final static int LIVE_LIST_VIEW_MAX_NUMBER_CHARS_ASSET = 22;
	public final static int LIVE_LIST_VIEW_MAX_NUMBER_CHARS_MEASUREMENT = 24;
	/**
	 * Criticality levels go up with severity, from 0 (none) to 3 (high).
	 */
	public static final int LIVE_LIST_VIEW_HAVE_NO_CRITICALITY = 0;
	public static final int LIVE_LIST_VIEW_HAVE_LOW_CRITICALITY = 1;
	public static final int LIVE_LIST_VIEW_HAVE_MEDIUM_CRITICALITY = 2;
	public static final int LIVE_LIST_VIEW_HAVE_HIGH_CRITICALITY = 3;
	public int current_sorting = 0;
	public String current_string_sorting = null;
	/**
	 * These arrays run in parallel, one slot per list item, and the same index refers to the same
	 * item in every one of them. A list can hold at most MAX_NUMBER_OF_ITEMS (1024) items, and the
	 * row view id blocks above are sized with that limit in mind.
	 */
	String[] names = new String[MAX_NUMBER_OF_ITEMS];
	String[] dates = new String[MAX_NUMBER_OF_ITEMS];
	int[] distances = new int[MAX_NUMBER_OF_ITEMS];
	/**
	 * Holds item indexes in display order, so the other arrays can stay in the order they were
	 * built.
	 */
	int[] sorted = new int[MAX_NUMBER_OF_ITEMS];
	boolean[] isfavorite = new boolean[MAX_NUMBER_OF_ITEMS];
	int[] number_of_sub_objects = new int[MAX_NUMBER_OF_ITEMS];
	int[] indexes = new int[MAX_NUMBER_OF_ITEMS];
	String[] barcodes = new String[MAX_NUMBER_OF_ITEMS];
	int[] tev_or_ae_or_uhf_or_hfct = new int[MAX_NUMBER_OF_ITEMS];
	int[] maxpd = new int[MAX_NUMBER_OF_ITEMS];
	boolean[] ismarked = new boolean[MAX_NUMBER_OF_ITEMS];
	String[] ids = new String[MAX_NUMBER_OF_ITEMS];
	String[] emails = new String[MAX_NUMBER_OF_ITEMS];
	String[] passwords = new String[MAX_NUMBER_OF_ITEMS];
	String[] roles = new String[MAX_NUMBER_OF_ITEMS];
	String[] rights = new String[MAX_NUMBER_OF_ITEMS];
	String[] lastlogins = new String[MAX_NUMBER_OF_ITEMS];
	String[] sns = new String[MAX_NUMBER_OF_ITEMS];
	String[] fw_versions = new String[MAX_NUMBER_OF_ITEMS];
	boolean[] have_new_assets = new boolean[MAX_NUMBER_OF_ITEMS];
	boolean[] have_new_measurements = new boolean[MAX_NUMBER_OF_ITEMS];
	int[] have_high_pd = new int[MAX_NUMBER_OF_ITEMS];
	boolean[] isnew = new boolean[MAX_NUMBER_OF_ITEMS];
	private int state = 0;
	/**
	 * 99 matches no LIVE_LIST_VIEW_STATE value, so it starts out different from state.
	 */
	private int state_prec = 99;
	private int build_list_index_begin = 0;
	/**
	 * Must start equal to LIVE_LIST_VIEW_NUMBER_OF_ITEMS_FOR_BUILDING_LIST, giving a first window
	 * of items 0 to 16. Change the two together.
	 */
	private int build_list_index_end = 16;
	public final static int LIVE_LIST_VIEW_NUMBER_OF_ITEMS_FOR_BUILDING_LIST = 16;
	/**
	 * Sorting modes stored in current_sorting.
	 */
	public final static int LIVE_LIST_VIEW_SORTING_ITEM_MODE_NONE = 0;
	public final static int LIVE_LIST_VIEW_SORTING_ITEM_MODE_ALPHABETIC = 1;
	public final static int LIVE_LIST_VIEW_SORTING_ITEM_MODE_LOCATION = 2;
	public final static int LIVE_LIST_VIEW_SORTING_ITEM_MODE_RECENT = 3;
	public final static int LIVE_LIST_VIEW_SORTING_ITEM_MODE_CUSTOM = 4;
	private String which_site_id_string = null;
	private String which_asset_id_string = null;
	private String which_measurement_id_string = null;
	private String which_site_name_string = null;
	private String which_asset_name_string = null;
	private int pd_component = 0;
	private int noise_component = 0;
	private int highest = 0;
	public int show_prpd_mode = 0;
	/**
	 * PRPD display modes: show the whole pattern, or only its left or right half.
	 */
	public final static int LIVE_LIST_VIEW_SHOW_PRPD_FULL = 0;
	public final static int LIVE_LIST_VIEW_SHOW_PRPD_LEFT_HALF = 1;
	public final static int LIVE_LIST_VIEW_SHOW_PRPD_RIGHT_HALF = 2;
	public boolean show_zoomed_prpd = false;
	/**
	 * -1 means the count is not known yet, which is different from a known count of zero.
	 */
	private int number_of_resources = -1;
	private int number_of_temp_resources = -1;
	private int current_temp_resource = 0;
	private int number_of_resources_of_sublist = -1;
	private int number_of_temp_resources_of_sublist = -1;
	private int index_live_view = 0;
	private String info_live_view = null;
	private int start_live_view = 0;
	private int end_live_view = 0;
	private String info_2_live_view = null;
	private String info_3_live_view = null;
	private String info_4_live_view = null;
	private String latest_tev_date = null;
	private String latest_ae_date = null;
	private String latest_uhf_date = null;
	private String latest_hfct_date = null;
	private int selected_resource = -1;
	private int selected_swap_1 = -1;
	private int selected_swap_2 = -1;
	private int prpd_type = 0;
	public boolean prpd_error = false;
	/**
	 * The PRPD grid has 3200 cells, which is 80 times 40.
	 */
	int[] prpd_report = new int[80 * 40];
	public int prpd_index = 0;
	public int PD_CRITICALITY_TREND_COINS_THRESHOLD = 5;
	/**
	 * Java rejects a simple-name forward reference in a field initializer, so the threshold must
	 * stay declared above this line. The counter starts at the threshold, which is 5.
	 */
	public int PD_CRITICALITY_TREND_COINS_COUNTER = PD_CRITICALITY_TREND_COINS_THRESHOLD;
	public boolean prpd_trend_coins_enabled = false;
	public int prpd_trend_coins = 0;
	public int prpd_trend_counter = 0;
	public boolean prpd_trend_termination = false;
	public boolean PD_CRITICALITY_USE_PD_NOISE_ALGORITHM = true;
	/**
	 * Each threshold is higher than the one before (10, 20, 30), in the same order as the LOW,
	 * MEDIUM and HIGH criticality levels.
	 */
	public int PD_CRITICALITY_GREEN_THRESHOLD = 10;
	public int PD_CRITICALITY_AMBER_THRESHOLD = 20;
	public int PD_CRITICALITY_RED_THRESHOLD = 30;
	public int PD_CRITICALITY_GREEN_AE_THRESHOLD = 6;
	private boolean favorites = false;
	private boolean locations = false;
	public boolean use_new_ae_algorithm = false;
	private int phone_screen_width = 0;
	public boolean pd_detector_has_four_sensors = false;
	public boolean is_lite_system;
	public int unit_measure_for_distance = 0;
	/**
	 * Trend kinds stored in trend_type. Only TEV and AE have a trend.
	 */
	public final static int LIVE_LIST_VIEW_TREND_TYPE_NONE = 0;
	public final static int LIVE_LIST_VIEW_TREND_TYPE_TEV = 1;
	public final static int LIVE_LIST_VIEW_TREND_TYPE_AE = 2;
	public int trend_type = 0;
	public String trend_date_from = null;
	public String trend_date_to = null;
	public int scroll_position = 0;
	public String url_entry_point = null;
	public String prpd_concat_string = "";
	public int prpd_concat_index = 0;
	public int prpd_concat_pd_component = 0;
	public int prpd_concat_noise_component = 0;
	public String current_working_order = "";
	public boolean mismatch_database = false;
	public int prpd_type_new_graphics = 0;
	public boolean is_funny_language = false;
	public boolean sync_administration_tools = false;
	/**
	 * Up to 64 characters are compared when deciding whether two databases mismatch.
	 */
	public final static int LIVE_LIST_VIEW_MAXIMUM_NR_CHAR_TO_DISTINGUISH_A_MISMATCH_DATABASE = 64;
	// Ids of the views built for the rows of each list
	public final static int PROJECT_SITES_DISTANCE_STARTING_ID = 1073741824;
	public final static int PROJECT_SITES_NUMBER_OF_ASSETS_STARTING_ID = 1073745920;
	public final static int PROJECT_SITES_NAME_STARTING_ID = 1073750016;
	public final static int PROJECT_SITES_NEW_ASSETS_STARTING_ID = 1073754112;
	public final static int PROJECT_SITES_NEW_MEASUREMENTS_STARTING_ID = 1073758208;
	public final static int PROJECT_SITES_HIGH_PD_ID = 1073762304;
	public final static int PROJECT_SITES_FINISHING_ROW_ID = 1073766400;
	public final static int PROJECT_SITES_FINISHING_ID = 1073766404;
	public final static int PROJECT_SITES_NO_SITES_ID = 1073766408;
	public final static int PROJECT_ASSETS_TICK_STARTING_ID = 1073770496;
	public final static int PROJECT_ASSETS_NAME_STARTING_ID = 1073774592;
	public final static int PROJECT_ASSETS_NEW_MEASUREMENTS_STARTING_ID = 1073778688;
	public final static int PROJECT_ASSETS_HIGH_PD_ID = 1073782784;
	public final static int PROJECT_ASSETS_FINISHING_ROW_ID = 1073786880;
	public final static int PROJECT_ASSETS_FINISHING_ID = 1073786884;
	public final static int PROJECT_ASSETS_NO_ASSETS_ID = 1073786888;
	public final static int PROJECT_MEASUREMENTS_TICK_STARTING_ID = 1073790976;
	public final static int PROJECT_MEASUREMENTS_NAME_STARTING_ID = 1073795072;
	public final static int PROJECT_MEASUREMENTS_TYPE_STARTING_ID = 1073799168;
	public final static int PROJECT_MEASUREMENTS_PD_STARTING_ID = 1073803264;
	public final static int PROJECT_MEASUREMENTS_FINISHING_ROW_ID = 1073807360;
	public final static int PROJECT_MEASUREMENTS_FINISHING_ID = 1073807364;
	public final static int PROJECT_MEASUREMENTS_NO_MEASUREMENTS_ID = 1073807368;
	public final static int PROJECT_USERS_NAME_STARTING_ID = 1073811456;
	public final static int PROJECT_USERS_EMAIL_STARTING_ID = 1073815552;
	public final static int PROJECT_USERS_ROLES_STARTING_ID = 1073819648;
	public final static int PROJECT_USERS_RIGHTS_STARTING_ID = 1073823744;
	public final static int PROJECT_USERS_FINISHING_ROW_ID = 1073827840;
	public final static int PROJECT_USERS_FINISHING_ID = 1073827844;
	public final static int PROJECT_USERS_NO_USERS_ID = 1073827848;
	public final static int PROJECT_INSTRUMENTS_SN_STARTING_ID = 1073872896;
	public final static int PROJECT_INSTRUMENTS_FW_VERSION_STARTING_ID = 1073876992;
	public final static int PROJECT_INSTRUMENTS_MISMATCH_STARTING_ID = 1073881088;
	public final static int PROJECT_INSTRUMENTS_FINISHING_ROW_ID = 1073905664;
	public final static int PROJECT_INSTRUMENTS_FINISHING_ID = 1073905668;
	public final static int PROJECT_INSTRUMENTS_NO_INSTRUMENTS_ID = 1073905672;
	private Activity activity;
	private IPEC_Chart Chart;
	private IPEC_Device Dev;
	private IPEC_Sync Sync;
	private IPEC_Utilities Utility;
	private IPEC_Selection Selection;
	private IPEC_Location Loc1, Loc2;

}
