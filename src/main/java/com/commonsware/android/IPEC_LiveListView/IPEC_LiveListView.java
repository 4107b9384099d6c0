package com.commonsware.android.IPEC_LiveListView;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import com.commonsware.android.IPEC_Chart.IPEC_Chart;
import com.commonsware.android.IPEC_Device.IPEC_Device;
import com.commonsware.android.IPEC_Location.IPEC_Location;
import com.commonsware.android.IPEC_Selection.IPEC_Selection;
import com.commonsware.android.IPEC_Sync.IPEC_Sync;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;
import com.commonsware.android.PDDetector.R;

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

	//List of sites
	//------------------------------
	private static final int max_number_of_sites=1024;

	/**
	 * In every branch the counts are set to -1 and the selection is cleared before resetItems,
	 * loadItems and sortingItems run, so those calls start from an empty state. Only type 2 also
	 * clears the sublist counts and the swap pair.
	 */
	public IPEC_LiveListView(int _type,Activity _activity,IPEC_Sync _Sync,IPEC_Utilities _Utility,IPEC_Selection _Selection,IPEC_Device _Dev,IPEC_Location _Loc1,IPEC_Location _Loc2,
			          String _which_site_id_string,String _which_asset_id_string,String _which_measurement_id_string,boolean _sync_administration_tools,boolean _pd_detector_has_four_sensors,boolean _is_lite_system,boolean _is_funny_language) {
		type=_type;
		
		activity=_activity;
		Chart = null;
		
		Dev=_Dev;
		Sync=_Sync;
		Utility=_Utility;
		Selection=_Selection;
		Loc1=_Loc1;
		Loc2=_Loc2;
		sync_administration_tools=_sync_administration_tools;
		pd_detector_has_four_sensors=_pd_detector_has_four_sensors;
		is_lite_system=_is_lite_system;
		is_funny_language=_is_funny_language;


		switch (type) {
		case 1:
			System.out.println("IPEC_Mob_Prog: NEW LiveListView() *** SITES LIST *** OBJECT -> site");
			number_of_resources=-1;
			number_of_temp_resources=-1;
			current_temp_resource=0;//start from the beginning of the list of sites
			which_site_id_string=null;
			which_asset_id_string=null;
			which_measurement_id_string=null;
			selected_resource=-1;
			favorites=false;
			locations=false;
			current_working_order=null;
			resetItems();
			if (Selection!=null) {
				// The first argument is the list index in Selection, not always this type. Sites
				// and assets pass 1 and 2, measurements lists pass 3, users pass 4 and instruments
				// pass 5. pageClear resets the same indices.
				Selection.setMaxNumberOfItems(type, max_number_of_sites);
			}

			if (Selection!=null) {
				// Each column gets its own block of ids starting at 1024*1024*1024 (1073741824).
				// Blocks are 4*1024 = 4096 apart, so the name block starts at 1073741824+8192 =
				// 1073750016. With at most 1024 sites, no block runs into the next, and every sum
				// stays below the int limit of 2147483647.
				Selection.sites_list_distance_starting_id      =(1024*1024*1024);
				Selection.sites_list_number_of_assets_starting_id      =(1024*1024*1024)+(4*1024);//a bit leter
				Selection.sites_list_name_starting_id		   =(1024*1024*1024)+(8*1024);//a bit later
			}
			break;
		case 2:
			System.out.println("IPEC_Mob_Prog: NEW LiveListView() *** ASSETS LIST *** OBJECT -> site "+_which_site_id_string);
			number_of_resources=-1;
			number_of_temp_resources=-1;
			number_of_resources_of_sublist=-1;
			number_of_temp_resources_of_sublist=-1;
			current_temp_resource=0;//start from the beginning of the list of assets
			which_site_id_string=_which_site_id_string;
			which_asset_id_string=null;
			which_measurement_id_string=null;
			selected_resource=-1;
			selected_swap_1=-1;
			selected_swap_2=-1;
			favorites=false;
			locations=false;
			current_working_order=null;
			resetItems();
			// Assets are sorted with mode 4. Every other list that sorts here uses mode 3.
			loadItems(false,0,0);
			sortingItems(4,null);
			if (Selection!=null) {
				Selection.setMaxNumberOfItems(type, max_number_of_sites);
				// These blocks continue after the sites blocks in the same 4096-id steps. Any new
				// column needs an offset not used by another list.
				Selection.assets_list_tick_starting_id		   =(1024*1024*1024)+(28*1024);//a bit leter
				Selection.assets_list_name_starting_id		   =(1024*1024*1024)+(32*1024);//a bit leter
			}
			break;
		case 3:
			System.out.println("IPEC_Mob_Prog: NEW LiveListView() *** MEASUREMENTS PREVIEW *** OBJECT -> site "+_which_site_id_string+" asset "+_which_asset_id_string);
			number_of_resources=-1;
			number_of_temp_resources=-1;
			current_temp_resource=0;//start from the beginning of the list of measurements
			which_site_id_string=_which_site_id_string;
			which_asset_id_string=_which_asset_id_string;
			which_measurement_id_string=null;
			latest_tev_date	   =null;
			latest_ae_date	   =null;
			latest_uhf_date	   =null;
			latest_hfct_date   =null;
			selected_resource=-1;
			current_working_order=null;
			favorites=false;
			locations=false;
			resetItems();
			loadItems(false,0,0);
			sortingItems(3,null);
			break;
		case 4:
			System.out.println("IPEC_Mob_Prog: NEW LiveListView() *** MEASUREMENTS LIST *** OBJECT -> site "+_which_site_id_string+" asset "+_which_asset_id_string);
			number_of_resources=-1;
			number_of_temp_resources=-1;
			current_temp_resource=0;//start from the beginning of the list of measurements
			which_site_id_string=_which_site_id_string;
			which_asset_id_string=_which_asset_id_string;
			which_measurement_id_string=null;
			latest_tev_date	   =null;
			latest_ae_date	   =null;
			latest_uhf_date	   =null;
			latest_hfct_date   =null;
			selected_resource=-1;
			current_working_order=null;
			favorites=false;
			locations=false;
			resetItems();
			loadItems(false,0,0);
			sortingItems(3,null);
			if (Selection!=null) {
				Selection.setMaxNumberOfItems(3, max_number_of_sites);
				Selection.measurements_list_tick_starting_id	   =(1024*1024*1024)+(48*1024);//a bit leter
				Selection.measurements_list_name_starting_id	   =(1024*1024*1024)+(52*1024);//a bit leter
				Selection.measurements_list_type_starting_id	   =(1024*1024*1024)+(56*1024);//a bit leter
				Selection.measurements_list_pd_starting_id		   =(1024*1024*1024)+(60*1024);//a bit leter
			}
			break;
		case 5:
			System.out.println("IPEC_Mob_Prog: NEW LiveListView() *** MEASUREMENT DETAILS *** OBJECT -> site "+_which_site_id_string+" asset "+_which_asset_id_string+" measurement "+_which_measurement_id_string);
			number_of_resources=-1;
			number_of_temp_resources=-1;
			current_temp_resource=0;//start from the beginning of the list of measurements
			which_site_id_string=_which_site_id_string;
			which_asset_id_string=_which_asset_id_string;
			which_measurement_id_string=_which_measurement_id_string;
			latest_tev_date	   =null;
			latest_ae_date	   =null;
			latest_uhf_date	   =null;
			latest_hfct_date   =null;
			selected_resource=-1;
			favorites=false;
			locations=false;
			current_working_order=null;
			show_prpd_mode=0;
			show_zoomed_prpd=false;
			resetItems();
			loadItems(false,0,0);
			sortingItems(3,null);
			break;
		case 6:
			System.out.println("IPEC_Mob_Prog: NEW LiveListView() *** USERS LIST *** OBJECT -> site");
			number_of_resources=-1;
			number_of_temp_resources=-1;
			current_temp_resource=0;//start from the beginning of the list of users
			which_site_id_string=null;
			which_asset_id_string=null;
			which_measurement_id_string=null;
			selected_resource=-1;
			favorites=false;
			locations=false;
			resetItems();
			loadItems(false,0,0);
			sortingItems(3,null);
			if (Selection!=null) {
				Selection.setMaxNumberOfItems(4, max_number_of_sites);
				Selection.users_list_name_starting_id		   =(1024*1024*1024)+(68*1024);//a bit leter
				Selection.users_list_email_starting_id		   =(1024*1024*1024)+(72*1024);//a bit leter
				Selection.users_list_roles_starting_id		   =(1024*1024*1024)+(76*1024);//a bit leter
				Selection.users_list_rights_starting_id		   =(1024*1024*1024)+(80*1024);//a bit leter
			}
			break;
		case 7:
			System.out.println("IPEC_Mob_Prog: NEW LiveListView() *** INSTRUMENTS LIST *** OBJECT -> site");
			number_of_resources=-1;
			number_of_temp_resources=-1;
			current_temp_resource=0;//start from the beginning of the list of instruments
			which_site_id_string=null;
			which_asset_id_string=null;
			which_measurement_id_string=null;
			selected_resource=-1;
			favorites=false;
			locations=false;
			resetItems();
			loadItems(false,0,0);
			sortingItems(3,null);
			if (Selection!=null) {
				Selection.setMaxNumberOfItems(5, max_number_of_sites);
				Selection.instruments_list_sn_starting_id	   =(1024*1024*1024)+(128*1024);//a bit leter
				Selection.instruments_list_fw_version_starting_id		   =(1024*1024*1024)+(132*1024);//a bit leter
				Selection.instruments_list_mismatch_starting_id		   =(1024*1024*1024)+(136*1024);//a bit leter
			}
			break;
		case 8:
			System.out.println("IPEC_Mob_Prog: NEW LiveListView() *** SITE TREND *** OBJECT -> site "+_which_site_id_string);
			number_of_resources=-1;
			number_of_temp_resources=-1;
			current_temp_resource=0;//start from the beginning of the list of measurements

			which_site_id_string=_which_site_id_string;
			which_asset_id_string=null;
			which_measurement_id_string=null;
			latest_tev_date	   =null;
			latest_ae_date	   =null;
			latest_uhf_date	   =null;
			latest_hfct_date   =null;
			selected_resource=-1;
			favorites=false;
			locations=false;
			trend_type=1;
			trend_date_from=null;
			trend_date_to=null;
			resetItems();
			break;	
		case 9:
			System.out.println("IPEC_Mob_Prog: NEW LiveListView() *** ASSET TREND *** OBJECT -> site "+_which_site_id_string+" asset "+_which_asset_id_string);
			number_of_resources=-1;
			number_of_temp_resources=-1;
			current_temp_resource=0;//start from the beginning of the list of measurements

			which_site_id_string=_which_site_id_string;
			which_asset_id_string=_which_asset_id_string;
			which_measurement_id_string=null;
			latest_tev_date	   =null;
			latest_ae_date	   =null;
			latest_uhf_date	   =null;
			latest_hfct_date   =null;
			selected_resource=-1;
			favorites=false;
			locations=false;
			trend_type=1;
			trend_date_from=null;
			trend_date_to=null;
			resetItems();
			break;	
		default:
			number_of_resources=-1;
			number_of_temp_resources=-1;
			current_temp_resource=0;//start from the beginning of the list of sites
			which_site_id_string=null;
			which_asset_id_string=null;
			which_measurement_id_string=null;
			selected_resource=-1;
			favorites=false;
			locations=false;
		}
		// State 0 starts from scratch. state_prec is set to 99 next to every state change, and 99
		// is not one of the state values used here.
		state=0;//start from scratch
		state_prec=99;
		index_live_view=0;
		info_live_view=null;
		start_live_view=0;
		end_live_view=0;
        which_site_name_string=null;
        which_asset_name_string=null;
		mismatch_database=false;
	}
	
	public void setSiteName(String _nameString){
		which_site_name_string=_nameString;
	}
	public void setAssetName(String _nameString){
		which_asset_name_string=_nameString;
	}
	
	public void setPhoneScreenWidth(int _phone_screen_width) {
		phone_screen_width=_phone_screen_width;
	}
	
	public void setWorkingOrder(String _new_working_order) {
		current_working_order=_new_working_order;
	}
	public void setWorkingOrderAutomatic() {
		// Sync must be set before this is called. Its result replaces any working order set by
		// hand.
		current_working_order=Sync.GetWorkingOrderFromFile();
	}
	public String getWorkingOrder() {
		return current_working_order;
	}

	/**
	 * _page_number is used directly as the first item offset, and a page covers 64 items. For
	 * example, 64 gives items 64 to 127.
	 */
	public void start(int _page_number,boolean _reload) {
		switch (type) {
			case 1:
				if (_reload) {
					// The site count from Sync is capped at max_number_of_sites, because the
					// names, sorted and isfavorite arrays hold only 1024 entries.
					number_of_resources=Sync.getNumberOfSites();
					if (number_of_resources>max_number_of_sites) {
						number_of_resources=max_number_of_sites;
					}
					state = 1;
					state_prec = 99;
					build_list_index_begin=0;
					build_list_index_end  =16;
				} else {
					state=3;
					state_prec = 99;
				}
				break;
			case 2:
				state=3;
				state_prec = 99;
				break;
			case 3:
				// The preview list rereads the working order and drops its counts on every start,
				// so a new start always rebuilds it.
				setWorkingOrderAutomatic();
				state=3;
				state_prec = 99;
				number_of_resources=-1;
				number_of_temp_resources=-1;
				current_temp_resource=0;
				break;
			case 4:
				state=3;
				state_prec = 99;
				break;
			case 5:
				state=3;
				state_prec = 99;
				break;
			case 6:
				state=3;
				state_prec = 99;
				break;
			case 7:
				state=3;
				state_prec = 99;
				break;
			case 8:
				state=3;
				state_prec = 99;
				break;	
			case 9:
				state=3;
				state_prec = 99;
				break;	
			default:
				state=3;
				state_prec = 99;
				break;
		}
		start_live_view=_page_number;
		index_live_view=start_live_view;
		end_live_view=start_live_view+64-1;//max 64 items for each page
		info_live_view=null;
		info_2_live_view=null;
		// The third and fourth info strings are cleared only on four-sensor detectors.
		if (pd_detector_has_four_sensors) {
			info_3_live_view=null;
			info_4_live_view=null;
		}
		selected_resource=-1;
	}
	/**
	 * Refresh keeps the loaded items and only moves back to state 3. Most types go back to the
	 * first page, types 5, 8 and 9 keep their page, and type 3 also drops its counts.
	 */
	public void refresh() {
		state=3;//refresh	
		state_prec = 99;
		switch (type) {
			case 1:
				start_live_view=0;
				index_live_view=0;
				break;
			case 2:
				start_live_view=0;
				index_live_view=0;
				break;
			case 3:
				number_of_resources=-1;
				number_of_temp_resources=-1;
				current_temp_resource=0;
				start_live_view=0;
				index_live_view=start_live_view;
				end_live_view  =index_live_view+63;//special case: the whole first 64 items
				break;
			case 4:
				start_live_view=0;
				index_live_view=0;
				break;
			case 5:
				break;
			case 6:
				start_live_view=0;
				index_live_view=0;
				break;
			case 7:
				start_live_view=0;
				index_live_view=0;
				break;
			case 8:
				break;
			case 9:
				break;	
			default:
				break;
		}
		info_live_view=null;
		info_2_live_view=null;
		if (pd_detector_has_four_sensors) {
			info_3_live_view=null;
			info_4_live_view=null;
		}
		selected_resource=-1;
	}
	/**
	 * Unlike refresh, reload discards and reloads the items and returns to state 0 on page 0. Type
	 * 5 and unknown types only get this final reset.
	 */
	public void reload() {
		switch (type) {
			case 1:
				System.out.println("IPEC_Mob_Prog: reload -> sites");
				number_of_resources=-1;
				number_of_temp_resources=-1;
				current_temp_resource=0;
				selected_resource=-1;
				resetItems();
				loadItems(false,0,0);
				break;
			case 2:
				System.out.println("IPEC_Mob_Prog: reload -> assets");
				number_of_resources=-1;
				number_of_temp_resources=-1;
				current_temp_resource=0;
				selected_resource=-1;
				selected_swap_1=-1;
				selected_swap_2=-1;
				resetItems();
				loadItems(false,0,0);
				sortingItems(4,null);
				break;
			case 3:
				number_of_resources=-1;
				number_of_temp_resources=-1;
				current_temp_resource=0;
				latest_tev_date	   =null;
				latest_ae_date	   =null;
				latest_uhf_date	   =null;
				latest_hfct_date   =null;
				selected_resource=-1;
				resetItems();
				loadItems(false,0,0);
				sortingItems(3,null);
				break;
			case 4:
				System.out.println("IPEC_Mob_Prog: reload -> measurements");
				number_of_resources=-1;
				number_of_temp_resources=-1;
				current_temp_resource=0;
				selected_resource=-1;
				resetItems();
				loadItems(false,0,0);
				sortingItems(3,null);
				break;
			case 5:
				break;
			case 6:
				System.out.println("IPEC_Mob_Prog: reload -> users");
				number_of_resources=-1;
				number_of_temp_resources=-1;
				current_temp_resource=0;
				selected_resource=-1;
				resetItems();
				loadItems(false,0,0);
				sortingItems(3,null);
				break;
			case 7:
				System.out.println("IPEC_Mob_Prog: reload -> instruments");
				number_of_resources=-1;
				number_of_temp_resources=-1;
				current_temp_resource=0;
				selected_resource=-1;
				resetItems();
				loadItems(false,0,0);
				sortingItems(3,null);
				break;
			case 8:
				System.out.println("IPEC_Mob_Prog: reload -> site trend");
				number_of_resources=-1;
				number_of_temp_resources=-1;
				current_temp_resource=0;
				selected_resource=-1;
				resetItems();
				loadItems(false,0,0);
				break;
			case 9:
				System.out.println("IPEC_Mob_Prog: reload -> asset trend");
				number_of_resources=-1;
				number_of_temp_resources=-1;
				current_temp_resource=0;
				selected_resource=-1;
				resetItems();
				loadItems(false,0,0);
				break;
			default:
				break;
		}
		state=0;
		state_prec=99;
		index_live_view=0;
		info_live_view=null;
		start_live_view=0;
		end_live_view=0;
	}
	public boolean IsTheFirstPage() {
		if (start_live_view==0) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * This is true only when the page end is exactly the resource count. For example, with 128
	 * resources the page from 64 to 127 is the last one.
	 */
	public boolean IsTheLastPage() {
		if (end_live_view+1==number_of_resources) {
			return true;
		} else {
			return false;
		}

	}
	
	/**
	 * The start stays at 0 when it is below 64, so paging down from the first page keeps the first
	 * page.
	 */
	public void pageDown() {
		state=3;//refresh
		state_prec=99;
		if (start_live_view>=64) {
			start_live_view=start_live_view-64;
		}
		int temp_start_live_view=start_live_view;
		start_live_view=temp_start_live_view;
		index_live_view=start_live_view;
		end_live_view=index_live_view+64-1;//max 64 items for each page
		info_live_view=null;
	}
	/**
	 * This moves forward one 64-item page. For example, a start of 64 becomes 128, showing items
	 * 128 to 191.
	 */
	public void pageUp() {
		state=3;//refresh
		state_prec=99;
		int temp_start_live_view=start_live_view+64;
		start_live_view=temp_start_live_view;
		index_live_view=start_live_view;
		end_live_view=index_live_view+64-1;//max 64 items for each page
		info_live_view=null;
	}
	/**
	 * Maps each type to its Selection list index, the same mapping used by setMaxNumberOfItems.
	 * Types 3, 5, 8 and 9 clear no selection: they have no rows, and no bases in Selection.
	 */
	public void pageClear() {
		switch (type) {
			case 1:
				Selection.reset_resource(1,true);
				break;
			case 2:
				Selection.reset_resource(2,true);
				break;
			case 4:
				Selection.reset_resource(3,true);
				break;
			case 3:
			case 5:
			case 8:
			case 9:
				break;
			case 6:
				Selection.reset_resource(4,true);
				break;
			case 7:
				Selection.reset_resource(5,true);
				break;
			default:
				Selection.reset_resource(1,true);
				break;
		}
		unprepare();
	}
	
    //------------------------------
	public boolean HasFinished() {
		// Only state 8 counts as finished.
		boolean ret_val = false;
		if (state == 8) {
			ret_val = true;
		}
		
		return ret_val;
	}
//------------------------------
	public int getNumberOfResources() {
		return (number_of_resources);
	}
	/**
	 * _index must be below max_number_of_sites. A negative index, or a negative stored entry,
	 * gives 0. Unsorted slots also hold 0.
	 */
	public int getSortedIndex(int _index) {
		int ret_index;
		if (_index >= 0) {
			ret_index = sorted[_index];
		} else {
			ret_index = 0;
		}
		if (ret_index < 0) {
			ret_index = 0;
		}
		return (ret_index);
	}

	public boolean isFavorites() {
		return favorites;
	}
//------------------------------
	public boolean isLocations() {
		return locations;
	}
//------------------------------
	public void toggleFavorites() {
		if (!favorites) {
			favorites=true;
		} else {
			favorites=false;
		}
	}	
//------------------------------
	public void toggleLocations() {
		if (!locations) {
			locations=true;
		} else {
			locations=false;
		}
	}

	/**
	 * Every slot whose name equals _site_name is changed, not just the first. A null name changes
	 * nothing, and so does a list whose favourites resetItems has dropped (every type but sites).
	 */
	public void toggleNameAsFavorite(String _site_name,boolean _add_to_or_remove_from_favorites) {
		if(_site_name!=null && isfavorite!=null) {
			for (int i=0;i<max_number_of_sites;i++) {
				if(names[i]!=null){
					if(names[i].equals(_site_name)) {
						if (_add_to_or_remove_from_favorites) {
							System.out.println("IPEC_Mob_Prog: ------------------------------------------------- toggleNameAsFavorite() FOUND: i "+i+" is now FAVORITE");
							isfavorite[i]=true; //make favorite
						} else {
							System.out.println("IPEC_Mob_Prog: ------------------------------------------------- toggleNameAsFavorite() FOUND: i "+i+" is NO LONGER FAVORITE");
							isfavorite[i]=false; //make no lomger favorite
						}
					}
				}
			}
		}
	}
//------------------------------
	public String getSortedName(int _index) {
		// Returns null for an index at or above max_number_of_sites, for a stored entry out of
		// range, or for an empty slot. _index must not be negative.
		String item_name=null;
		if (_index<max_number_of_sites) {
			int current_index=sorted[_index];
			if (current_index>=0) {
	            if(current_index<max_number_of_sites) {
	            	item_name=names[current_index];
	            }
			}
		}	
		return item_name;
	}
	//------------------------------
	public int getNumberOfTempResources() {
		return (number_of_temp_resources);
	} 
	/**
	 * This is the last item index of the page plus one. For example, a page starting at 64 gives
	 * 128.
	 */
	public int getNumberOfResourcesOnTheScreen() {
		return (end_live_view+1);
	} 
	public String getCurrentSiteId() {
		return (which_site_id_string);
	}
	public String getCurrentAssetId() {
		return (which_asset_id_string);
	}	
	public void setSelectedResource(int _resource_id) {
		System.out.println("IPEC_Mob_Prog: setSelectedResource -----------------------------------------------------> "+_resource_id);
		selected_resource=_resource_id;
	}
	public int getSelectedResource() {
		return (selected_resource);
	}
//------------------------------
	public void setSelectedSwap(int _resource_id) {
		// The first call fills slot 1 and the second fills slot 2. Later calls are ignored until
		// the pair is cleared, which happens when an assets list is built or reloaded.
		System.out.println("IPEC_Mob_Prog: setSelectedSwap -----------------------------------------------------> "+_resource_id);
		if (selected_swap_1<0) {
			selected_swap_1=_resource_id;
		} else {
			if (selected_swap_2<0) {
				selected_swap_2=_resource_id;
			}
		}
	}
	/**
	 * A swap needs two ids of 0 or more. The value -1 marks an empty slot.
	 */
	public boolean isSwapReady() {
		if ((selected_swap_1>=0)&&(selected_swap_2>=0)) {
			return true;
		} else {
			return false;
		}
	}

	public int getSelectedSwap1()
	{
		return selected_swap_1;
	}

	/**
	 * Only type 3 has this limit. Sites and assets are checked against their own limits inside
	 * addItem.
	 */
	public boolean getLimitMaxNumberTempMeasurementsReached()
	{
		boolean ret_value = false;
		// type 3 = measurements, at most 16 temporary measurements
		if (type==3 && current_temp_resource >= 16)
			ret_value = true;
		return ret_value;
	}

	public void ResetSwaps()
	{
		selected_swap_1 = -1;
		selected_swap_2 = -1;
	}

	public int getState() {
		return state;
	}

	/**
	 * Gets id of selected resource that is not sorted by distance or date or id of selected asset that is not sorted by index
	 *  
	 * @return	Id of selected resource
	 */
	public int getUnSortedIDOfSelectedResource()
	{
		int sorted_index = 0;
		switch(type)
		{
			case 1:
				sorted_index = getSortedIndex(selected_resource);
				break;
			case 2:
				sorted_index = getSortedIndex(selected_resource);
				break;
			case 3:
				sorted_index = getSortedIndex(selected_resource);
				break;
			default:
				sorted_index = getSortedIndex(selected_resource);
				break;
		}		
		return sorted_index;
	}

	/**
	 * Asks if a resource is marked as for deleting
	 *  
	 * @return	true if resource is marked as for deleting, false if not
	 */
	public boolean isSelectedResourceMarkedForDeleting()
	{
		boolean marked = false;
		switch(type)
		{
			case 1:
				marked = ismarked[getSortedIndex(selected_resource)];
				break;
			case 2:
				marked = ismarked[getSortedIndex(selected_resource)];
				break;
			default:
				break;
		}
		System.out.println("IPEC_Mob_Prog: isSelectedResourceMarkedForDeleting -----------------------------------------------------> " 
				+ marked);
		return marked;
	}

	public int getPRPDType()
	{
		return prpd_type;
	}

	public void setPRPDType(int pPRPDType)
	{
		prpd_type = pPRPDType;
	}

	// helper function that adds a resource
	public void addItem(String item_name) 
	{	
		boolean the_temp_resource_folder_exists;
		boolean the_temp_resource_info_file_exists;

		switch(type)
		{
			// add Site
			case 1:
				
				// gets the number of temporary sites
				number_of_temp_resources = Sync.getNumberOfTempSites();
				System.out.println("IPEC_Mob_Prog: addItem() number_of_temp_resources SITES: " + number_of_temp_resources);
				// The new temp site takes the current temp count as its number. With 3 temp sites
				// the new folder and resource are "temp3".
				current_temp_resource = number_of_temp_resources;

                // check if the maximum number of sites has not been reached
	    		if (number_of_temp_resources < 20)
	    		{
	    			// check if the site root folder exists
    	            boolean site_root_folder_exists = Sync.CheckSiteFolder(null);
    	            // if not, create it
					if(!site_root_folder_exists) {
						site_root_folder_exists = Sync.CreateSiteFolder(null);
					}

					// if a site root folder exists or has been created
					if(site_root_folder_exists)
					{		
						// check if the temp site folder exists
						the_temp_resource_folder_exists = Sync.CheckTempSiteFolder(current_temp_resource);
						// if not, create it
						if(!the_temp_resource_folder_exists) {
							the_temp_resource_folder_exists = Sync.CreateTempSiteFolder(current_temp_resource);
						}

						// if the directory exists or has been created
						if(the_temp_resource_folder_exists)
						{
							// gets date and time of now
	    					String the_new_date = Utility.GetDateAndTimeOfNow();
	    					System.out.println("IPEC_Mob_Prog: addItem() date and time NOW " + the_new_date);

	    					// creates the temporary site information file
	    		    		Sync.CreateTempSiteResource("temp"+current_temp_resource, item_name, the_new_date, "0", "0", true);
	    				}
					}			
                }
	    		else
	    		{
	    			// Reached when the site limit is hit. Nothing is created.
	    			Utility.display_Toast(activity.getResources().getString(R.string.max_number_of_items_reached_lang_string));
	    		}

				break;


			// add Asset
			case 2:
				
				// gets the number of temporary assets
				number_of_temp_resources = Sync.getNumberOfTempAssets(which_site_id_string);
				System.out.println("IPEC_Mob_Prog: addItem() number_of_temp_resources ASSETS: " + number_of_temp_resources);
				current_temp_resource = number_of_temp_resources;

                // check if the maximum number of assets has not been reached
	    		if (number_of_temp_resources < 50)
	    		{	    			
	    			// check if the assets root folder exists
	    			boolean assets_root_folder_exists = Sync.CheckAssetFolder(which_site_id_string, null);
					// if not, create it
					if(!assets_root_folder_exists) {
						assets_root_folder_exists = Sync.CreateAssetFolder(which_site_id_string, null);
					}

					// if an assets root folder exists or has been created
					if(assets_root_folder_exists)
					{
						// check if the temp asset folder exists
						the_temp_resource_folder_exists = Sync.CheckTempAssetFolder(which_site_id_string, current_temp_resource);
						// if not, create it
						if(!the_temp_resource_folder_exists) {
							the_temp_resource_folder_exists = Sync.CreateTempAssetFolder(which_site_id_string, current_temp_resource);
						}

						// if the directory exists or has been created
						if(the_temp_resource_folder_exists)
						{
							// gets date and time of now
	    					String the_new_date = Utility.GetDateAndTimeOfNow();
	    					System.out.println("IPEC_Mob_Prog: addItem() date and time NOW " + the_new_date);

	    		    		// finds the highest index of assets of this site (it may not coincide with the number of assets)
	    	    			int index_of_highest_index = -1;
	    	    			int the_current_highest_index;
	    	    			for(int i=0;i<number_of_resources;i++)
	    	    			{
	    	    				// skips entries without a valid index (1023)
	    	    				if (indexes[i] != 1023){
		    	    				the_current_highest_index = indexes[i];
		    	    				if (the_current_highest_index > index_of_highest_index) {index_of_highest_index = the_current_highest_index;}
	    	    				}
	    	    			}
	    	    			System.out.println("IPEC_Mob_Prog: addItem() highest index " + index_of_highest_index);
	    	    			int index_of_new_item;
	    	    			// With no indexed assets the new asset gets index 1. Otherwise it gets
	    	    			// highest + 1, so indexes 1, 2 and 5 give 6. While number_of_resources
	    	    			// is still -1 the loop does not run and the result is 1.
	    	    			if (index_of_highest_index == -1) {index_of_new_item = 1;}
	    	    			else {index_of_new_item = index_of_highest_index + 1;} 
	    	    			System.out.println("IPEC_Mob_Prog: addItem() NEW index " + index_of_new_item);

	    					// creates the temporary asset information file
	    		    		boolean ret = Sync.CreateTempAssetResource(which_site_id_string, "temp"+current_temp_resource, item_name, the_new_date, Integer.toString(index_of_new_item), "0", true);

	    		    		// A failed asset resource is only logged. The list is left unchanged.
	    		    		if (!ret) {
	    		    			// log the failure
	    		    			System.out.println("IPEC_Mob_Prog: addItem() CreateTempAssetResource FALSE");
	    		    		}
	    				}
						else
						{
							System.out.println("IPEC_Mob_Prog: addItem() CreateTempAssetFolder FALSE");
						}
					}
                }
	    		else
	    		{
	    			Utility.display_Toast(activity.getResources().getString(R.string.max_number_of_items_reached_lang_string));
	    		}
				
				break;

			// add measurement
			case 3:

                // check if the maximum number of measurements has not been reached
	    		if (current_temp_resource < 16)
	    		{
					System.out.println("IPEC_Mob_Prog: addItem() number_of_temp_resources MEASUREMENTS: " + number_of_temp_resources);
					System.out.println("IPEC_Mob_Prog: addItem() content: " + item_name);

					// if a measurements root folder exists or has been created
					if(Sync.CheckMeasurementFolder(which_site_id_string, which_asset_id_string, null) || Sync.CreateMeasurementFolder(which_site_id_string, which_asset_id_string, null))
					{
	    				// check if the temp measurement folder exists
	    				boolean the_temp_measurement_folder_exists = Sync.CheckTempMeasurementFolder(which_site_id_string, which_asset_id_string, current_temp_resource);
	    				// if not, create it
	    				if(!the_temp_measurement_folder_exists) {
	    					the_temp_measurement_folder_exists = Sync.CreateTempMeasurementFolder(which_site_id_string, which_asset_id_string, current_temp_resource);
	    					// The conversion factors are loaded only when the temp folder is newly
	    					// created, not on later calls for the same measurement.
	    					if (prpd_type == 4 && pd_detector_has_four_sensors)
	    					{
	    						// put the device-specific conversion factor into the Dev variables mV_to_pC_integer_factor and mV_to_pC_decimal_factor
	    						Dev.mV_to_pC_integer_factor = Sync.GetmVpCConvFactorFromFileIntegerPart();
	    						Dev.mV_to_pC_decimal_factor = Sync.GetmVpCConvFactorFromFileDecimalPart();
	    					}
	    				}

						// if a temp measurement folder exists or has been created
						if(the_temp_measurement_folder_exists)
						{
							// get prpd type (1 = TEV, 2 = AE, 3 = UHF, 4 = HFCT)
							int prpd_type = getPRPDType();

							// check if the temp measurement info file exists
							if(prpd_type == 1) {
								the_temp_resource_info_file_exists = Sync.CheckTempMeasurementInfoFile(which_site_id_string, which_asset_id_string, "TEV", current_temp_resource);}
							else if(prpd_type == 2)
								{the_temp_resource_info_file_exists = Sync.CheckTempMeasurementInfoFile(which_site_id_string, which_asset_id_string, "AE", current_temp_resource);}
							else if(prpd_type == 3 && pd_detector_has_four_sensors)
								{the_temp_resource_info_file_exists = Sync.CheckTempMeasurementInfoFile(which_site_id_string, which_asset_id_string, "UHF", current_temp_resource);}
							else if(prpd_type == 4 && pd_detector_has_four_sensors)
								{the_temp_resource_info_file_exists = Sync.CheckTempMeasurementInfoFile(which_site_id_string, which_asset_id_string, "HFCT", current_temp_resource);}
							else
								{the_temp_resource_info_file_exists = Sync.CheckTempMeasurementInfoFile(which_site_id_string, which_asset_id_string, "TEV", current_temp_resource);}


							// if a temp measurement info file exists the content may have to be added to
							String working_order;
							// A null, empty or one-character working order is stored as "none".
							if (current_working_order != null && current_working_order.length() > 1) {working_order = current_working_order;} else {working_order = "none";}
							String mV_to_pC_convertion_factor = "0";
							// The factor is filled only for HFCT with four sensors. In every other
							// case it stays "0".
							if (prpd_type != 1 && prpd_type != 2 && prpd_type != 3 && prpd_type == 4 && pd_detector_has_four_sensors)
								{mV_to_pC_convertion_factor = Double.toString(Dev.getmVtopCFactor());}

							// create info file the first time
							if (!the_temp_resource_info_file_exists)
							{
								// gets date and time of now
		    					String the_new_date = Utility.GetDateAndTimeOfNow();
		    					System.out.println("IPEC_Mob_Prog: addItem() date and time NOW " + the_new_date);
								// A new info file starts with the date, then "@", then the first
								// content.
								String measurement_and_content = the_new_date + "@" + item_name;
								// creates the temporary measurement information file
								if(prpd_type == 1) {Sync.CreateTempMeasurementResource(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, "TEV", "-1", "-1", working_order, "none", mV_to_pC_convertion_factor, measurement_and_content, true);}
								else if(prpd_type == 2) {Sync.CreateTempMeasurementResource(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, "AE", "-1", "-1", working_order, "none", mV_to_pC_convertion_factor, measurement_and_content, true);}
								else if(prpd_type == 3 && pd_detector_has_four_sensors) {Sync.CreateTempMeasurementResource(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, "UHF", "-1", "-1", working_order, "none", mV_to_pC_convertion_factor, measurement_and_content, true);}
								else if(prpd_type == 4 && pd_detector_has_four_sensors) {Sync.CreateTempMeasurementResource(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, "HFCT", "-1", "-1", working_order, "none", mV_to_pC_convertion_factor, measurement_and_content, true);}
								else {Sync.CreateTempMeasurementResource(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, "TEV", "-1", "-1", working_order, "none", mV_to_pC_convertion_factor, measurement_and_content, true);}
	    		    		    
	    		    			// reset the concatenation string for batched writes to the file system
	    		    		    prpd_concat_string = "";
	    		    			// Starting a new info file clears all batch state, including both
	    		    			// component counters.
	    		    			prpd_concat_index = 0;
	    		    			prpd_concat_pd_component = 0;
	    		    			prpd_concat_noise_component = 0;
							}
							else
							{
								// add content to info file
								// the first ten PRPD entries are written one by one
					    		if (prpd_index < 10)
								{
									if(prpd_type == 1) {Sync.CreateTempMeasurementResource(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, "TEV", "-1", "-1", working_order, "none", mV_to_pC_convertion_factor, item_name, false);}
									else if(prpd_type == 2) {Sync.CreateTempMeasurementResource(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, "AE", "-1", "-1", working_order, "none", mV_to_pC_convertion_factor, item_name, false);}
									else if(prpd_type == 3 && pd_detector_has_four_sensors) {Sync.CreateTempMeasurementResource(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, "UHF", "-1", "-1", working_order, "none", mV_to_pC_convertion_factor, item_name, false);}
									else if(prpd_type == 4 && pd_detector_has_four_sensors) {Sync.CreateTempMeasurementResource(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, "HFCT", "-1", "-1", working_order, "none", mV_to_pC_convertion_factor, item_name, false);}
									else {Sync.CreateTempMeasurementResource(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, "TEV", "-1", "-1", working_order, "none", mV_to_pC_convertion_factor, item_name, false);}
									// reset the concatenation string for batched writes to the file system
									prpd_concat_string = "";
									prpd_concat_index = 0;
								}
					    		// if not, add current measurement plus the previous nine plus check if the max number of PRPD entires will be reached with this write operation
					    		else
					    		{
					    			// add current entry to concatenated string
									if (prpd_concat_index == 0) {prpd_concat_string += item_name;} else {prpd_concat_string += "@"+item_name;}
									// increase concat index
									prpd_concat_index++;
									// check if the concat string has reached the max. size of 10 or if the max number of PRPD entries will be reached with the current write operation
									if(prpd_concat_index >= 10 || prpd_index == 249)
									{
										// write to measurement info file
										if(prpd_type == 1) {Sync.CreateTempMeasurementResource(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, "TEV", "-1", "-1", working_order, "none", mV_to_pC_convertion_factor, prpd_concat_string, false);}
										else if(prpd_type == 2) {Sync.CreateTempMeasurementResource(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, "AE", "-1", "-1", working_order, "none", mV_to_pC_convertion_factor, prpd_concat_string, false);}
										else if(prpd_type == 3 && pd_detector_has_four_sensors) {Sync.CreateTempMeasurementResource(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, "UHF", "-1", "-1", working_order, "none", mV_to_pC_convertion_factor, prpd_concat_string, false);}
										else if(prpd_type == 4 && pd_detector_has_four_sensors) {Sync.CreateTempMeasurementResource(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, "HFCT", "-1", "-1", working_order, "none", mV_to_pC_convertion_factor, prpd_concat_string, false);}
										else {Sync.CreateTempMeasurementResource(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, "TEV", "-1", "-1", working_order, "none", mV_to_pC_convertion_factor, prpd_concat_string, false);}
										// reset the concatenation string for batched writes to the file system
										prpd_concat_string = "";
										prpd_concat_index = 0;
										// if the max. number of PRPD entries has been reached with the current operation, update the PD number information element of that measurement info file
										if(prpd_index == 249)
										{
											// The PD number written here is whatever callers have
											// accumulated in prpd_concat_pd_component. This method
											// only resets it to 0, and only when a new info file
											// is created.
											String to_write_to_file = Integer.toString(prpd_concat_pd_component);
											if(prpd_type == 1) {Sync.UpdateElementOnTempMeasurement(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, "TEV", null, to_write_to_file, "-1", working_order, "none", mV_to_pC_convertion_factor, null, null);}
											else if(prpd_type == 2) {Sync.UpdateElementOnTempMeasurement(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, "AE", null, to_write_to_file, "-1", working_order, "none", mV_to_pC_convertion_factor, null, null);}
											else if(prpd_type == 3 && pd_detector_has_four_sensors) {Sync.UpdateElementOnTempMeasurement(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, "UHF", null, to_write_to_file, "-1", working_order, "none", mV_to_pC_convertion_factor, null, null);}
											else if(prpd_type == 4 && pd_detector_has_four_sensors) {Sync.UpdateElementOnTempMeasurement(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, "HFCT", null, to_write_to_file, "-1", working_order, "none", mV_to_pC_convertion_factor, null, null);}
											else {Sync.UpdateElementOnTempMeasurement(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, "TEV", null, to_write_to_file, "-1", working_order, "none", mV_to_pC_convertion_factor, null, null);}
										}
									}
					    		}
							}
						}
                    }
				}
	    		else
	    		{
	    			Utility.display_Toast(activity.getResources().getString(R.string.max_number_of_items_reached_lang_string));
	    		}
	    		break;
		}
	}

	// helper function that removes all resources
	public void resetItems() 
	{
		switch(type)
		{
			// for sites
			case 1:
				// Sites keep distances and reset sorted to -1.
				for(int i=0;i<1024;i++)
		    	{
					names[i] = null;
					sorted[i] = -1;
		    		dates[i] = null;
		    		number_of_sub_objects[i] = 0;
		    		isfavorite[i] = false;
		    		ismarked[i] = false;
		    		have_new_assets[i] = false;
		    		have_new_measurements[i] = false;
		    		have_high_pd[i] = 0;
		    		isnew[i] = false;
		    	}
	        	// indexes is set to null for sites, so the asset index search in addItem needs a
	        	// fresh array before type 2 is used again.
	        	indexes = null;
	        	barcodes = null;
	        	tev_or_ae_or_uhf_or_hfct = null;
	        	maxpd = null;
	        	ids = null;
	        	emails = null;
	        	roles = null;
	        	rights = null;
	        	passwords = null;
	        	lastlogins = null;
	        	sns = null;
	        	fw_versions = null;
	        	break;

			// for assets
			case 2:
				for(int i=0;i<1024;i++)
		    	{
					names[i] = null;
					dates[i] = null;
		    		sorted[i] = -1;
		    		// Asset indexes are reset to 1023 rather than 0, because 1023 is the value
		    		// addItem skips.
		    		indexes[i] = 1023;
		    		barcodes[i] = null;
		    		ismarked[i] = false;
		    		have_new_measurements[i] = false;
		    		have_high_pd[i] = 0;
		    		isnew[i] = false;
		    	}
	        	isfavorite = null;
	        	distances = null;
	        	number_of_sub_objects = null;
	        	tev_or_ae_or_uhf_or_hfct = null;
	        	maxpd = null;
	        	ids = null;
	        	emails = null;
	        	roles = null;
	        	rights = null;
	        	passwords = null;
	        	lastlogins = null;
	        	sns = null;
	        	fw_versions = null;
	        	have_new_assets = null;
				break;

			// for all measurement types
			case 3:
			case 4:
			case 5:
				for(int i=0;i<1024;i++) {
					dates[i] = null;
					names[i] = null;
					sorted[i] = -1;
					tev_or_ae_or_uhf_or_hfct[i] = 0;
					// maxpd starts at -1 and the PRPD type at 0 for each measurement slot.
					maxpd[i] = -1;
				}
				isfavorite = null;
				distances = null;
				number_of_sub_objects = null;
				indexes = null;
				barcodes = null;
				ismarked = null;
				ids = null;
				emails = null;
				roles = null;
				rights = null;
				passwords = null;
				lastlogins = null;
				sns = null;
				fw_versions = null;
				have_new_assets = null;
				have_new_measurements = null;
				have_high_pd = null;
				isnew = null;
				break;

			// for all measurement types
			case 8:
			case 9:
				for(int i=0;i<1024;i++){
					dates[i] = null;
					names[i] = null;
					sorted[i] = -1;
					tev_or_ae_or_uhf_or_hfct[i] = 0;
					maxpd[i] = -1;
				}
				isfavorite = null;
				distances = null;
				number_of_sub_objects = null;
				indexes = null;
				barcodes = null;
				ismarked = null;
				ids = null;
				emails = null;
				roles = null;
				rights = null;
				passwords = null;
				lastlogins = null;
				sns = null;
				fw_versions = null;
				have_new_assets = null;
				have_new_measurements = null;
				have_high_pd = null;
				isnew = null;
				break;

			// for contacts
			case 6:
				// Contacts clear the id, role, rights, email, password and last-login columns
				// alongside names, dates and sorted.
				for(int i=0;i<1024;i++)
		    	{
					names[i] = null;
		    		dates[i] = null;
		    		sorted[i] = -1;
		    		ids[i] = null;
		    		roles[i] = null;
		    		rights[i] = null;
		    		emails[i] = null;
		    		passwords[i] = null;
		    		lastlogins[i] = null;
		    	}
	        	distances = null;
	        	isfavorite = null;
	        	number_of_sub_objects = null;
	        	indexes = null;
	        	barcodes = null;
	        	tev_or_ae_or_uhf_or_hfct = null;
	        	maxpd = null;
	        	ismarked = null;
	        	sns = null;
	        	fw_versions = null;
	        	have_new_assets = null;
	        	have_new_measurements = null;
	        	have_high_pd = null;
	        	isnew = null;
				break;

			// for entries with serial numbers and firmware versions
			case 7:
				// This type leaves names set to null and uses ids, sns and fw_versions instead.
				for(int i=0;i<1024;i++)
		    	{
		    		dates[i] = null;
		    		sorted[i] = -1;
		    		ids[i] = null;
		    		sns[i] = null;
		    		fw_versions[i] = null;
		    	}
	        	names = null;
	        	distances = null;
	        	isfavorite = null;
	        	number_of_sub_objects = null;
	        	indexes = null;
	        	barcodes = null;
	        	tev_or_ae_or_uhf_or_hfct = null;
	        	maxpd = null;
	        	ismarked = null;
	        	roles = null;
	        	rights = null;
	        	passwords = null;
	        	emails = null;
	        	lastlogins = null;
	        	have_new_assets = null;
	        	have_new_measurements = null;
	        	have_high_pd = null;
	        	isnew = null;
				break;

			// for all
			default:
				// Any other type sets every array to null, including sorted, names and dates.
				names = null;
				dates = null;
				distances = null;
				sorted = null;
				isfavorite = null;
				number_of_sub_objects = null;
				indexes = null;
				barcodes = null;
				tev_or_ae_or_uhf_or_hfct = null;
                maxpd = null;
                ismarked = null;
				ids = null;
				roles = null;
				rights = null;
				emails = null;
		    	passwords = null;
		    	lastlogins = null;
		    	sns = null;
		    	fw_versions = null;
		    	have_new_assets = null;
		    	have_new_measurements = null;
		    	have_high_pd = null;
		    	isnew = null;
				break;
		}
	}

	/**
	 * Fills the row arrays for the current type. append, from_num and to_minus_one matter only for
	 * type 1, where from_num is inclusive and to_minus_one exclusive.
	 */
	public void loadItems(boolean append, int from_num, int to_minus_one) {
		//
		String [] local_dates = new String[1024];
int [] local_maxpd = new int[1024];
System.out.println("IPEC_Mob_Prog: loadItems ================================= pd_detector_has_four_sensors "+pd_detector_has_four_sensors);

		//
		if(type == 1){
			this.number_of_resources = Sync.getNumberOfSites();
			// All row arrays hold 1024 entries, so a larger count would index past their end.
			if(this.number_of_resources > 1024)this.number_of_resources = 1024;
			String DoSyncContentSites_sites_favorites = Sync.GetContentSitesFavoritesFile();
			//
			int loop_from = 0;
			int loop_to_minus_one = this.number_of_resources;
			if(append){
				loop_from = from_num;
				// Clamping to the count makes the loop run zero times when appending past the end.
				// Example: count 40 with from_num 50 gives no rows.
				if(loop_from >= this.number_of_resources)loop_from = this.number_of_resources;
				// to_minus_one can only narrow the range. With count 40 and from_num 10, a value
				// of 20 loads rows 10..19, and a value of 60 loads rows 10..39.
				if(to_minus_one < this.number_of_resources)loop_to_minus_one = to_minus_one;
			}
			for(int i=loop_from; i<loop_to_minus_one; i++){
				// Code 13 is tried first. When it is null, code 12 only sets the name, favorite
				// flag, distance 0 and unmarked. Dates, isnew and sub-object counts are left as
				// they were.
				String str = Sync.getInfoOfAResource(13, i, null, null);
				if(str == null){
					str = Sync.getInfoOfAResource(12, i, null, null);
					if(str != null){
						String [] str_split = str.split("@");
						if(str_split.length >= 2){
							if(str_split[1] != null){
								this.names[i] = str_split[1];
								sorted[i]=i;
							}
							//----
							if(str_split[0] != null){
								// The favorites text must wrap each id in underscores. Matching
								// "_17_" keeps id 1 from matching inside "_17_".
								if(DoSyncContentSites_sites_favorites.contains("_"+str_split[0]+"_")){
									this.isfavorite[i] = true;
								}
								else{
									this.isfavorite[i] = false;
								}
							}
						}
					}
					this.distances[i] = 0;
					this.ismarked[i] = false;
				}
				else if(str != null){
					// String.split drops trailing empty fields, so a record ending in empty fields
					// gives a shorter array. Each length check below then leaves that row's
					// earlier flag value untouched.
					String [] str_split = str.split("@");
					if(str_split.length >= 2){
						if(str_split[1] != null){
							this.names[i] = str_split[1];
							sorted[i]=i;
						}
						//----
						if(str_split[0] != null){
							if(DoSyncContentSites_sites_favorites.contains("_"+str_split[0]+"_")){
								this.isfavorite[i] = true;
							}
							else{
								this.isfavorite[i] = false;
							}
							this.number_of_sub_objects[i] = Sync.getNumberOfAssets(str_split[0]);
						}
						else{
							this.isfavorite[i] = false;
							this.number_of_sub_objects[i] = 0;
						}
					}
					//
					if(sync_administration_tools){
						String date = Sync.getInfoOfAResource(5, i, null, null);
						if(date != null){
							this.dates[i] = Utility.CutMicrosecondsFromDateTime(date);
							//-------------- check if date not older than a week ago sync date
							String date_now = Utility.GetDateAndTimeOfNow();
							String one_week_later = Utility.GetDateTimeOfOneWeekLater(this.dates[i]);
							// A row is new while now is not past its date plus one week. Example:
							// 3 days old is new, and 8 days old is not.
							if(Utility.IsFirstDateNewerThanSecond(date_now, one_week_later, true)){
								//------------------ if the condition succeed, then the date is newer than the sync date + one week, so it's not New
								this.isnew[i] = false;
							}
							else{
								this.isnew[i] = true;
							}
						}
						else{
							// "2000-01-01" stands in when no date is available, and such a row is
							// never new.
							this.dates[i] = "2000-01-01";
							this.isnew[i] = false;
						}
					}
					else{
						this.dates[i] = "2000-01-01";
						this.isnew[i] = false;
					}
					//
					int distance_0=-1;
					int distance_1=-1;
					if(locations){
						String lat = null;
						String lon = null;
						if(this.Loc1.isWorking() && str_split.length >= 4){
							lat = str_split[2];
							if(lat != null){
								lon = str_split[3];
								if(lon != null){
									//-----------------
									distance_0 = this.Loc1.getDistanceFrom(lat, lon);
								}
							}
						}
						if(this.Loc2.isWorking() && str_split.length >= 4){
							lat = str_split[2];
							if(lat != null){
								lon = str_split[3];
								if(lon != null){
									//-----------------
									distance_1 = this.Loc2.getDistanceFrom(lat, lon);
								}
							}
						}
					}
					if(distance_0 < 0 && distance_1 < 0){
						this.distances[i] = -1;
					}
					else if(distance_0 < 0 && distance_1 >= 0){
						this.distances[i] = distance_1;
					}
					else if(distance_0 >= 0 && distance_1 < 0){
						this.distances[i] = distance_0;
					}
					else if(distance_0 >= 0 && distance_1 >= 0){
						//----- both distances are valid: keep the one farther from the current distance
						final int current_distance = distances[i];
						if(distance_0 > current_distance){
							if(distance_1 > current_distance){
								//----- both distances are larger than current_distance
								if(distance_0-current_distance >= distance_1-current_distance){
									distances[i] = distance_0;
								}
								else{
									distances[i] = distance_1;
								}
							}
							else{
								//----- distance_0 is larger than current_distance, but distance_1 is not
								if(distance_0-current_distance >= current_distance-distance_1){
									distances[i] = distance_0;
								}
								else{
									distances[i] = distance_1;
								}
							}
						}
						else{
							if(distance_1 > current_distance){
								//----- distance_0 is not larger than current_distance, but distance_1 is
								if(current_distance-distance_0 >= distance_1-current_distance){
									distances[i] = distance_0;
								}
								else{
									distances[i] = distance_1;
								}
							}
							else{
								//----- distance_0 nor distance_1 are larger than current_distance, choose the smallest
								if(current_distance-distance_0 >= current_distance-distance_1){
									distances[i] = distance_0;
								}
								else{
									distances[i] = distance_1;
								}
							}
						}
					}
					//--------------------------
					if(str_split.length >= 5){
						if(str_split[4] != null){
							// Marked accepts "yes" anywhere in the field, while the flags below
							// require an exact "yes".
							if(str_split[4].contains("yes")){
								this.ismarked[i] = true;
							}
							else{
								this.ismarked[i] = false;
							}
						}
						else{
							this.ismarked[i] = false;
						}
					}
					//
					if(str_split.length >= 6){
						if(str_split[5] != null){
							if(str_split[5].equals("yes")){
								this.have_new_assets[i] = true;
							}
							else{
								this.have_new_assets[i] = false;
							}
						}
						else{
							this.have_new_assets[i] = false;
						}
					}
					//-----
					if(str_split.length >= 7){
						if(str_split[6] != null){
							if(str_split[6].equals("yes")){
								this.have_new_measurements[i] = true;
							}
							else{
								this.have_new_measurements[i] = false;
							}
						}
						else{
							this.have_new_measurements[i] = false;
						}
					}
					//------
					if(str_split.length >= 8){
						if(str_split[7] != null){
							if(str_split[7].equals("high")){
								// The level maps high to 3, medium to 2 and low to 1, and any
								// other text to 0.
								this.have_high_pd[i] = 3;
							}
							else if(str_split[7].equals("medium")){
								this.have_high_pd[i] = 2;
							}
							else if(str_split[7].equals("low")){
								this.have_high_pd[i] = 1;
							}
							else{ // none
								this.have_high_pd[i] = 0;
							}
						}
						else{
							this.have_high_pd[i] = 0;
						}
					}
					//
					System.out.println("IPEC_Mob_Prog: ------------------------------------------------- loadItems(): i "+i+" this.names[i] "+this.names[i]+" this.ismarked[i] "+this.ismarked[i]+" this.have_new_assets[i] "+this.have_new_assets[i]+" this.have_new_measurements[i] "+this.have_new_measurements[i]+" this.have_high_pd[i] "+this.have_high_pd[i]);
				}
			}
		}
		else if(type == 2){
			// This type always reloads every row and ignores append.
			this.number_of_resources = Sync.getNumberOfAssets(which_site_id_string);
			if(this.number_of_resources > 1024)this.number_of_resources = 1024;
			//
			for(int i=0; i<this.number_of_resources; i++){
				this.names[i] = Sync.getInfoOfAResource(26, i, which_site_id_string, null);
				String index_in_string = Sync.getInfoOfAResource(28, i, which_site_id_string, null);
				//
				if(index_in_string == null || index_in_string.equals("null")){
					// A missing index, the text "null" or -1 all map to 1023, the last slot. Any
					// other non-numeric text makes parseInt throw NumberFormatException out of
					// loadItems.
					this.indexes[i] = 1023;
				}
				else{
					this.indexes[i] = Integer.parseInt(index_in_string);
					if(this.indexes[i] == -1){
						this.indexes[i] = 1023;
					}
				}
				this.barcodes[i] = Sync.getInfoOfAResource(29, i, which_site_id_string, null);
				if(sync_administration_tools){
					String date = Sync.getInfoOfAResource(27, i, which_site_id_string, null);
					if(date != null){
						this.dates[i] = Utility.CutMicrosecondsFromDateTime(date);
						//-------------- check if date not older than a week ago sync date
						String date_now = Utility.GetDateAndTimeOfNow();
						String one_week_later = Utility.GetDateTimeOfOneWeekLater(this.dates[i]);
						if(Utility.IsFirstDateNewerThanSecond(date_now, one_week_later, true)){
							//------------------ if the condition succeed, then the date is newer than the sync date + one week, so it's not New
							this.isnew[i] = false;
						}
						else{
							this.isnew[i] = true;
						}
					}
					else{
						this.dates[i] = "2000-01-01";
						this.isnew[i] = false;
					}
				}
				else{
					this.dates[i] = "2000-01-01";
					this.isnew[i] = false;
				}
				//
				String ismarked_str = Sync.getInfoOfAResource(30, i, which_site_id_string, null);
				// The literal text "null" is treated like a missing value.
				if(ismarked_str != null && ismarked_str.equals("null") == false){
					if(ismarked_str.contains("yes")){
						this.ismarked[i] = true;
					}
					else{
						this.ismarked[i] = false;
					}
				}
				else{
					this.ismarked[i] = false;
				}
				//---------
				ismarked_str = Sync.getInfoOfAResource(31, i, which_site_id_string, null);
				if(ismarked_str != null && ismarked_str.equals("null") == false){
					if(ismarked_str.equals("yes")){
						this.have_new_measurements[i] = true;
					}
					else{
						this.have_new_measurements[i] = false;
					}
				}
				else{
					this.have_new_measurements[i] = false;
				}
				//---------
				ismarked_str = Sync.getInfoOfAResource(32, i, which_site_id_string, null);
				if(ismarked_str != null && ismarked_str.equals("null") == false){
					if(ismarked_str.equals("high")){
						this.have_high_pd[i] = 3;
					}
					else if(ismarked_str.equals("medium")){
						this.have_high_pd[i] = 2;
					}
					else if(ismarked_str.equals("low")){
						this.have_high_pd[i] = 1;
					}
					else{ // none
						this.have_high_pd[i] = 0;
					}
				}
				else{
					this.have_high_pd[i] = 0;
				}
				//----------
				System.out.println("IPEC_Mob_Prog: ------------------------------------------------- loadItems(): i "+i+" this.names[i] "+this.names[i]+" this.indexes[i] "+this.indexes[i]+" this.ismarked[i] "+this.ismarked[i]+" this.isnew[i] "+this.isnew[i]);
			}
		}
		else if(type == 3 || type == 4 || type == 5){
			this.number_of_resources = Sync.getNumberOfMeasurements(which_site_id_string, which_asset_id_string);
			if(this.number_of_resources > 1024)this.number_of_resources = 1024;
			//
			for(int i=0; i<this.number_of_resources; i++){
				// The four sources are tried in order and the first non-null date wins.
				// tev_or_ae_or_uhf_or_hfct records which one won as 1..4, or 0 for none. The third
				// and fourth are tried only with four sensors.
				this.names[i] = Sync.getInfoOfAResource(42, i, which_site_id_string, which_asset_id_string);
				//
				String date = Sync.getInfoOfAResource(71, i, which_site_id_string, which_asset_id_string);
				if(date != null){
					this.dates[i] = Utility.CutMicrosecondsFromDateTime(date);
					this.tev_or_ae_or_uhf_or_hfct[i] = 1;
					// date is reused for the max value. It becomes -1 when the value is missing or
					// not numeric.
					date = Sync.getInfoOfAResource(51, i, which_site_id_string, which_asset_id_string);
					if(date != null){
						if(Utility.IsANumber(date)){
							this.maxpd[i] = Integer.parseInt(date);
						}
						else{
							this.maxpd[i] = -1;
						}
					}
					else{
						this.maxpd[i] = -1;
					}
				}
				else{
					date = Sync.getInfoOfAResource(72, i, which_site_id_string, which_asset_id_string);
					if(date != null){
						this.dates[i] = Utility.CutMicrosecondsFromDateTime(date);
						this.tev_or_ae_or_uhf_or_hfct[i] = 2;
						date = Sync.getInfoOfAResource(52, i, which_site_id_string, which_asset_id_string);
						if(date != null){
							if(Utility.IsANumber(date)){
								this.maxpd[i] = Integer.parseInt(date);
							}
							else{
								this.maxpd[i] = -1;
							}
						}
						else{
							this.maxpd[i] = -1;
						}
					}
					else{
						if(this.pd_detector_has_four_sensors){
							date = Sync.getInfoOfAResource(73, i, which_site_id_string, which_asset_id_string);
							if(date != null){
								this.dates[i] = Utility.CutMicrosecondsFromDateTime(date);
								this.tev_or_ae_or_uhf_or_hfct[i] = 3;
								date = Sync.getInfoOfAResource(53, i, which_site_id_string, which_asset_id_string);
								if(date != null){
									if(Utility.IsANumber(date)){
										this.maxpd[i] = Integer.parseInt(date);
									}
									else{
										this.maxpd[i] = -1;
									}
								}
								else{
									this.maxpd[i] = -1;
								}
							}
							else{
								date = Sync.getInfoOfAResource(74, i, which_site_id_string, which_asset_id_string);
								if(date != null){
									this.dates[i] = Utility.CutMicrosecondsFromDateTime(date);
									this.tev_or_ae_or_uhf_or_hfct[i] = 4;
									date = Sync.getInfoOfAResource(54, i, which_site_id_string, which_asset_id_string);
									if(date != null){
										if(Utility.IsANumber(date)){
											this.maxpd[i] = Integer.parseInt(date);
										}
										else{
											this.maxpd[i] = -1;
										}
									}
									else{
										this.maxpd[i] = -1;
									}
								}
								else{
									// With no date found, maxpd keeps its earlier value for this
									// row.
									this.dates[i] = null;
									this.tev_or_ae_or_uhf_or_hfct[i] = 0;
								}
							}
						}
						else{
							this.dates[i] = null;
							this.tev_or_ae_or_uhf_or_hfct[i] = 0;
						}
					}
				}
				//------
				System.out.println("IPEC_Mob_Prog: ------------------------------------------------- loadItems(): i "+i+" this.names[i] "+this.names[i]+" this.dates[i] "+this.dates[i]+" this.maxpd[i] "+this.maxpd[i]);
				//
				sorted[i]=i;
			}
		}
		else if(type == 6){
			final int reference_value_ADMIN_RETRIEVE_USERS = 1;
			System.out.println("IPEC_Mob_Prog: LIVE_LIST_VIEW_TYPE_USERS ---> Getting USERS LIST");
			// DoGetAdmin fills the shared arrays for at most 1024 rows and returns how many it
			// filled.
			this.number_of_resources = Sync.DoGetAdmin(reference_value_ADMIN_RETRIEVE_USERS, 1024, this.ids, this.emails, this.names, this.passwords, this.roles, this.rights, this.dates, this.lastlogins, this.sns, this.fw_versions);
			for(int i=0; i<this.number_of_resources; i++){
				System.out.println("IPEC_Mob_Prog: ================== i "+i);
				System.out.println("IPEC_Mob_Prog: -------------------------- this.ids[i] "+this.ids[i]);
				System.out.println("IPEC_Mob_Prog: -------------------------- this.names[i] "+this.names[i]);
				System.out.println("IPEC_Mob_Prog: -------------------------- this.emails[i] "+this.emails[i]);
				// Only a mask is printed, so password values never reach the log.
				System.out.println("IPEC_Mob_Prog: -------------------------- this.passwords[i] "+(this.passwords[i] != null ? "***" : null));
				System.out.println("IPEC_Mob_Prog: -------------------------- this.roles[i] "+this.roles[i]);
				System.out.println("IPEC_Mob_Prog: -------------------------- this.rights[i] "+this.rights[i]);
				System.out.println("IPEC_Mob_Prog: -------------------------- this.dates[i] "+this.dates[i]);
				System.out.println("IPEC_Mob_Prog: -------------------------- this.lastlogins[i] "+this.lastlogins[i]);
			}
		}
		else if(type == 7){
			final int reference_value_ADMIN_RETRIEVE_INSTRUMENTS = 2;
			System.out.println("IPEC_Mob_Prog: LIVE_LIST_VIEW_TYPE_INSTRUMENTS ---> Getting INSTRUMENTS LIST");
			this.number_of_resources = Sync.DoGetAdmin(reference_value_ADMIN_RETRIEVE_INSTRUMENTS, 1024, this.ids, this.emails, this.names, this.passwords, this.roles, this.rights, this.dates, this.lastlogins, this.sns, this.fw_versions);
			for(int i=0; i<this.number_of_resources; i++){
				System.out.println("IPEC_Mob_Prog: ================== i "+i);
				System.out.println("IPEC_Mob_Prog: -------------------------- this.ids[i] "+this.ids[i]);
				System.out.println("IPEC_Mob_Prog: -------------------------- this.sns[i] "+this.sns[i]);
				System.out.println("IPEC_Mob_Prog: -------------------------- this.fw_versions[i] "+this.fw_versions[i]);
				System.out.println("IPEC_Mob_Prog: -------------------------- this.dates[i] "+this.dates[i]);
			}
		}
		else if(type == 8){
			// Both branches leave this type empty.
			if(this.trend_date_from != null && this.trend_date_to != null){
				this.number_of_resources = 0;
			}
			else{
				this.number_of_resources = 0;
			}
		}
		else if(type == 9){
			if(this.trend_date_from != null && this.trend_date_to != null){
				System.out.println("IPEC_Mob_Prog: LIVE_LIST_VIEW_TYPE_ASSET_TREND ---> DATE FROM: "+this.trend_date_from);
				System.out.println("IPEC_Mob_Prog: LIVE_LIST_VIEW_TYPE_ASSET_TREND ---> DATE TO: "+this.trend_date_to);
				// names is used as the raw value buffer here. Values that are not numeric count as
				// 0.
				int local_number_of_resources = 0; 
				if(this.trend_type == 1){
					System.out.println("IPEC_Mob_Prog: LIVE_LIST_VIEW_TYPE_ASSET_TREND ---> Getting ASSET TEV TREND");
					local_number_of_resources = Sync.DoTrendAdmin(1, 1024, which_asset_id_string, this.trend_date_from, this.trend_date_to, local_dates, this.names);
				}
				else{
					System.out.println("IPEC_Mob_Prog: LIVE_LIST_VIEW_TYPE_ASSET_TREND ---> Getting ASSET AE TREND");
					local_number_of_resources = Sync.DoTrendAdmin(2, 1024, which_asset_id_string, this.trend_date_from, this.trend_date_to, local_dates, this.names);
				}
				for(int i=0; i<local_number_of_resources; i++){
					if(Utility.IsANumber(this.names[i])){
						local_maxpd[i] = Integer.parseInt(this.names[i]);
					}
					else{
						local_maxpd[i] = 0;
					}
					//
					System.out.println("IPEC_Mob_Prog: ================== i "+i);
					System.out.println("IPEC_Mob_Prog: -------------------------- local_dates[i] "+local_dates[i]);
					System.out.println("IPEC_Mob_Prog: -------------------------- local_maxpd[i] "+local_maxpd[i]);
				}
				//--------------------- check if there are any duplicates (measurements of same day) - in this case discard the lower one
				boolean discarded = false;
				for(int i=0; i<local_number_of_resources; i++){
					discarded = false;
					for(int j=0; j<i; j++){
						// Each of the first local_number_of_resources dates must be non-null here,
						// or equals throws.
						if(local_dates[i].equals(local_dates[j])){
							if(local_maxpd[i] > local_maxpd[j]){
								local_dates[j] = "";
								local_maxpd[j] = -1;
							}
							else{
								local_dates[i] = "";
								local_maxpd[i] = -1;
								//
								discarded = true;
							}
						}
						if(discarded)break;
					}
				}
				for(int i=0; i<local_number_of_resources; i++){
					System.out.println("IPEC_Mob_Prog: ================== i "+i);
					System.out.println("IPEC_Mob_Prog: ..... local_dates[i] "+local_dates[i]);
					System.out.println("IPEC_Mob_Prog: ..... local_maxpd[i] "+local_maxpd[i]);
				}
				//----- keep only the entries that were not discarded
				int real_index = 0;
				for(int i=0; i<local_number_of_resources; i++){
					// This keeps only the rows whose dates were not blanked, moving them to the
					// front in their original order. Example: 5 fetched with 2 blanked leaves rows
					// 0..2 filled and a count of 3.
					if(local_dates[i].length() >= 2){
						this.dates[real_index] = local_dates[i];
						this.maxpd[real_index] = local_maxpd[i];
						real_index++;
					}
				}
				System.out.println("IPEC_Mob_Prog: ================== local_number_of_resources "+local_number_of_resources);
				// The count becomes the number of rows left after same-date rows were dropped.
				this.number_of_resources = real_index;
				System.out.println("IPEC_Mob_Prog: ================== this.number_of_resources "+this.number_of_resources);
				for(int i=0; i<this.number_of_resources; i++){
					System.out.println("IPEC_Mob_Prog: ================== i "+i);
					System.out.println("IPEC_Mob_Prog: -------------------------- this.dates[i] "+this.dates[i]);
					System.out.println("IPEC_Mob_Prog: -------------------------- this.maxpd[i] "+this.maxpd[i]);
				}
			}
			else{
				this.number_of_resources = 0;
			}
		}
		else{
			// An unknown type clears names and dates in every slot and resets order and favorites.
			// number_of_resources keeps its previous value.
			for(int i=0; i<1024; i++){
				this.names[i] = null;
				this.dates[i] = null;
				sorted[i]=i;
				//
				this.isfavorite[i] = false;
			}
		}
	}

		public void sortingItems(int type_of_sorting, String parameters)
		{
			int temp_sorted[] = new int[1024];
			String beg = null;
			int real_i = 0;
			int new_i = 0;
			int n = 0;
			String compare_result = null;
			
			// sites
			if (type == 1)
			{
								
				number_of_resources = Sync.getNumberOfSites();
				// Rows past slot 1024 are dropped rather than indexed out of bounds.
				if (number_of_resources > 1024)
					number_of_resources = 1024;
				
				System.out.println("IPEC_Mob_Prog: sortingItems() number_of_resources SITES: (IN)" + number_of_resources);

				// filter by letters
				if (type_of_sorting == 1)
				{
					// Null filter text counts as empty, so every named entry (or every favorite)
					// is kept.
					if (parameters != null)
						n = parameters.length();
					else
						n = 0;
						
					System.out.println("IPEC_Mob_Prog: sortingItems() beg " + parameters);
					System.out.println("IPEC_Mob_Prog: sortingItems() n " + n);
					for (int i=0; i<number_of_resources; ++i)
					{
						if (names[i] != null)
						{
							// In favorites mode, rows with isfavorite false are dropped before the
							// text filter applies.
							if (favorites == false)
							{
								if (n > 0)
								{
									if (names[i].length() >= n)
									{
										// Matching is case-sensitive, while the ordering below
										// ignores case.
										if (names[i].indexOf(parameters) != -1)
										{
											System.out.println("IPEC_Mob_Prog: sortingItems() taken i " + i + " name " + names[i]);
											sorted[new_i++] = i;
										}
									}
								}// n > 0
								else
								{
									System.out.println("IPEC_Mob_Prog: sortingItems() taken i " + i + " name " + names[i]);
									sorted[new_i++] = i;
								}
								
							} // favorites == false
							else // favorites == true
							{
								if (isfavorite[i] == true)
								{
									if (n > 0)
									{
										if (names[i].length() >= n)
										{
											if (names[i].indexOf(parameters) != -1)
											{
												System.out.println("IPEC_Mob_Prog: sortingItems() taken i " + i + " name " + names[i]);
												sorted[new_i++] = i;
											}
										}
									}// n > 0
									else
									{
										System.out.println("IPEC_Mob_Prog: sortingItems() taken i " + i + " name " + names[i]);
										sorted[new_i++] = i;
									}
								}
								
							} // favorites == true
							
						} // .. != null
						
					} // for
					
					for (int i=0; i<new_i; ++i)
					{
						System.out.println("IPEC_Mob_Prog: sortingItems() i " + i + " - " + sorted[i] + " - " + names[sorted[i]]);
					}
					
					// Empty slots must be -1, not the default 0, because a taken check matching
					// index 0 would skip the first row in every round.
					for (int i=0; i<1024; ++i)
					{
						temp_sorted[i] = -1;
					}
					
					// selection sort: each round takes the not yet taken entry with the smallest name
					int temp_i = 0;
					int j = 0;
					int k = 0;
					for (int i=0; i<new_i; ++i)
					{
						beg = null;
						med_loop:
						for (int l=0; l<new_i; ++l)
						{
							j = sorted[l];
							// This check walks all new_i slots of temp_sorted for every candidate
							// in every round, so a full sort costs about new_i cubed steps; for
							// 1024 rows that is roughly a billion comparisons.
							for (k=0; k<new_i; ++k)
							{
								if (temp_sorted[k] == j)
								{
									// Skips candidates already placed in an earlier round, so each
									// round picks the smallest remaining entry and every index is
									// placed exactly once.
									continue med_loop;
								}
							}
							if (beg == null)
							{
								beg = names[j];
								real_i = sorted[l];
							}
							else
							{
								compare_result = names[j];
								// The comparison is strict, so equal names (ignoring case) keep
								// their earlier order.
								if (compare_result.compareToIgnoreCase(beg) < 0)
								{
									beg = names[j];
									real_i = j;
								}
							}
							
						}
						temp_sorted[temp_i++] = real_i;
					}
					
					// The copy back runs only after all rounds, because the rounds read their
					// candidates from sorted; writing into it earlier would change the candidate
					// list mid-sort.
					for (int i=0; i<new_i; ++i)
					{
						sorted[i] = temp_sorted[i];
					}
					
					
					for (int i=0; i<new_i; ++i)
					{
						System.out.println("IPEC_Mob_Prog: sortingItems() i " + i + " - " + names[sorted[i]]);
					}
					
					// From here on, only the first new_i slots of sorted are valid; older values
					// past that point are stale.
					number_of_resources = new_i;
					// Records the mode that last ran. Only the letter filter keeps its text; the
					// other modes set it to null.
					IPEC_LiveListView.this.current_sorting = 1;
					IPEC_LiveListView.this.current_string_sorting = parameters;
					
				} // type_of_sorting == 1
				// sort by distance
				else if (type_of_sorting == 2)
				{
					for (int i=0; i<number_of_resources; ++i)
					{
						if (names[i] != null)
						{
							if (favorites == false)
							{
								System.out.println("IPEC_Mob_Prog: sortingItems() taken i " + i + " name " + names[i]);
								sorted[new_i++] = i;
								
							} // favorites == false
							else // favorites == true
							{
								if (isfavorite[i] == true)
								{
									System.out.println("IPEC_Mob_Prog: sortingItems() taken i " + i + " name " + names[i]);
									sorted[new_i++] = i;
								}
							}
							
						} // .. != null
						
					} // for
					
					for (int i=0; i<new_i; ++i)
					{
						System.out.println("IPEC_Mob_Prog: sortingItems() i " + i + " - " + sorted[i] + " - " + names[sorted[i]] + " - " + distances[sorted[i]]);
					}
					
					for (int i=0; i<1024; ++i)
					{
						temp_sorted[i] = -1;
					}
					
					// selection sort by distance; Integer.MIN_VALUE marks "no minimum yet"
					int min_value = 0;
					int temp_i = 0;
					int j = 0;
					int k = 0;
					for (int i=0; i<new_i; ++i)
					{
						min_value = Integer.MIN_VALUE;
						med_loop:
						for (int l=0; l<new_i; ++l)
						{
							j = sorted[l];
							for (k=0; k<new_i; ++k)
							{
								if (temp_sorted[k] == j)
								{
									continue med_loop;
								}
							}
						
							if (min_value == Integer.MIN_VALUE)
							{
								min_value = distances[j];
								real_i = sorted[l];
							}
							else
							{
								// Strict comparison, so equal distances keep their earlier order.
								if (distances[j] < min_value)
								{
									min_value = distances[j];
									real_i = j;
								}
							}
	
						}
						temp_sorted[temp_i++] = real_i;
					
					}
					
					for (int i=0; i<new_i; ++i)
					{
						sorted[i] = temp_sorted[i];
					}
					
					for (int i=0; i<new_i; ++i)
					{
						System.out.println("IPEC_Mob_Prog: sortingItems() i " + i + " - " + distances[sorted[i]] + " - " + names[sorted[i]]);
					}
					
					number_of_resources = new_i;
					IPEC_LiveListView.this.current_sorting = 2;
					IPEC_LiveListView.this.current_string_sorting = null;
					
				} // type_of_sorting == 2
				
				System.out.println("IPEC_Mob_Prog: sortingItems() number_of_resources SITES (OUT): " + number_of_resources);
				
			} // type == 1
			// assets
			else if (type == 2)
			{
				number_of_resources = Sync.getNumberOfAssets(which_site_id_string);
				if (number_of_resources > 1024)
					number_of_resources = 1024;
				
				System.out.println("IPEC_Mob_Prog: sortingItems() number_of_resources ASSETS: (IN)" + number_of_resources);
								
				// sort by rank
				if (type_of_sorting == 4)
				{
					for (int i=0; i<number_of_resources; ++i)
					{
						if (names[i] != null)
						{
							System.out.println("IPEC_Mob_Prog: sortingItems() taken i " + i + " name " + names[i]);
							sorted[new_i++] = i;
						}
						
					} // for
					
					for (int i=0; i<new_i; ++i)
					{
						System.out.println("IPEC_Mob_Prog: sortingItems() i " + i + " - " + sorted[i] + " - " + names[sorted[i]]);
					}
					
					for (int i=0; i<1024; ++i)
					{
						temp_sorted[i] = -1;
					}
					
					// selection sort by index; 1023 marks "no minimum yet"
					int min_value = 0;
					int temp_i = 0;
					int j = 0;
					int k = 0;
					for (int i=0; i<new_i; ++i)
					{
						min_value = 1024 - 1;
						med_loop:
						for (int l=0; l<new_i; ++l)
						{
							j = sorted[l];
							for (k=0; k<new_i; ++k)
							{
								if (temp_sorted[k] == j)
								{
									continue med_loop;
								}
							}
		
							if (min_value == (1024 - 1))
							{
								min_value = indexes[j];
								real_i = sorted[l];
							}
							else
							{
								if (indexes[j] < min_value)
								{
									min_value = indexes[j];
									real_i = j;
								}
							}

						}
						temp_sorted[temp_i++] = real_i;

					}
					
					for (int i=0; i<new_i; ++i)
					{
						sorted[i] = temp_sorted[i];
					}
					
					for (int i=0; i<new_i; ++i)
					{
						System.out.println("IPEC_Mob_Prog: sortingItems() i " + i + " - " + names[sorted[i]]);
					}
					
					number_of_resources = new_i;
					IPEC_LiveListView.this.current_sorting = 4;
					IPEC_LiveListView.this.current_string_sorting = null;
					
				} // type_of_sorting == 4
				
				System.out.println("IPEC_Mob_Prog: sortingItems() number_of_resources ASSETS: (OUT)" + number_of_resources);
				
			} // type == 2
			// measures & waveforms
			else if (type == 4 ||
					type == 5)
			{
				number_of_resources = Sync.getNumberOfMeasurements(which_site_id_string, which_asset_id_string);
				if (number_of_resources > 1024)
					number_of_resources = 1024;
								
				System.out.println("IPEC_Mob_Prog: sortingItems() number_of_resources SITES: (IN)" + number_of_resources);
				
				// sort by date  
				if (type_of_sorting == 3)
				{
					for (int i=0; i<number_of_resources; ++i)
					{
						// Rows with a null date are left out, so the result can be shorter than
						// the count.
						if (dates[i] != null)
						{
							System.out.println("IPEC_Mob_Prog: sortingItems() taken i " + i + " dates " + dates[i]);
							sorted[new_i++] = i;
						}
						
					} // for
					
					for (int i=0; i<new_i; ++i)
					{
						System.out.println("IPEC_Mob_Prog: sortingItems() i " + i + " - " + sorted[i] + " - " + names[sorted[i]]);
					}
					
					for (int i=0; i<1024; ++i)
					{
						temp_sorted[i] = -1;
					}
					
					int temp_i = 0;
					int j = 0;
					int k = 0;
					for (int i=0; i<new_i; ++i)
					{
						beg = null;
						med_loop:
						for (int l=0; l<new_i; ++l)
						{
							j = sorted[l];
							for (k=0; k<new_i; ++k)
							{
								if (temp_sorted[k] == j)
								{
									continue med_loop;
								}
							}
		
							if (beg == null)
							{
								beg = dates[j];
								real_i = sorted[l];
							}
							else
							{
								// An entry replaces the current pick when
								// IsFirstDateNewerThanSecond reports true against it, so each
								// round takes the date that compares as newer. Ties keep the
								// earlier order. The branches for types 8, 9, 6 and 7 repeat this
								// same ordering.
								if (Utility.IsFirstDateNewerThanSecond(dates[j], beg, true) == true)
								{
									beg = dates[j];
									real_i = j;
								}
							}

						}
						temp_sorted[temp_i++] = real_i;

					}
					
					for (int i=0; i<new_i; ++i)
					{
						sorted[i] = temp_sorted[i];
					}
					
					for (int i=0; i<new_i; ++i)
					{
						System.out.println("IPEC_Mob_Prog: sortingItems() i " + i + " - " + names[sorted[i]]);
					}
					
					number_of_resources = new_i;
					IPEC_LiveListView.this.current_sorting = 3;
					IPEC_LiveListView.this.current_string_sorting = null;
					
				} // type_of_sorting == 3
				
				System.out.println("IPEC_Mob_Prog: sortingItems() number_of_resources SITES: (OUT)" + number_of_resources);
				
			} // type == 4 || type == 5
			// site trend
			else if (type == 8)
			{				
				// Unlike sites, assets and measurements, this branch does not ask Sync for a
				// count. It scans whatever number_of_resources holds from the last caller or sort,
				// and -1 yields an empty result.
				System.out.println("IPEC_Mob_Prog: sortingItems() number_of_resources SITE TREND: (IN)" + number_of_resources);
				
				// sort by date  
				if (type_of_sorting == 3)
				{
					for (int i=0; i<number_of_resources; ++i)
					{
						if (dates[i] != null)
						{
							System.out.println("IPEC_Mob_Prog: sortingItems() taken i " + i + " dates " + dates[i]);
							sorted[new_i++] = i;
						}
						
					} // for
					
					for (int i=0; i<new_i; ++i)
					{
						System.out.println("IPEC_Mob_Prog: sortingItems() i " + i + " - " + sorted[i] + " - " + maxpd[sorted[i]]);
					}
					
					for (int i=0; i<1024; ++i)
					{
						temp_sorted[i] = -1;
					}
					
					int temp_i = 0;
					int j = 0;
					int k = 0;
					for (int i=0; i<new_i; ++i)
					{
						beg = null;
						med_loop:
						for (int l=0; l<new_i; ++l)
						{
							j = sorted[l];
							for (k=0; k<new_i; ++k)
							{
								if (temp_sorted[k] == j)
								{
									continue med_loop;
								}
							}
		
							if (beg == null)
							{
								beg = dates[j];
								real_i = sorted[l];
							}
							else
							{
								if (Utility.IsFirstDateNewerThanSecond(dates[j], beg, true) == true)
								{
									beg = dates[j];
									real_i = j;
								}
							}

						}
						temp_sorted[temp_i++] = real_i;

					}
					
					for (int i=0; i<new_i; ++i)
					{
						sorted[i] = temp_sorted[i];
					}
					
					for (int i=0; i<new_i; ++i)
					{
						System.out.println("IPEC_Mob_Prog: sortingItems() i " + i + " - " + maxpd[sorted[i]]);
					}
					
					number_of_resources = new_i;
					IPEC_LiveListView.this.current_sorting = 3;
					IPEC_LiveListView.this.current_string_sorting = null;
					
				} // type_of_sorting == 3
				
				System.out.println("IPEC_Mob_Prog: sortingItems() number_of_resources SITE TREND: (OUT)" + number_of_resources);
				
			} // type == 8
			// asset trend
			else if (type == 9)
			{				
				System.out.println("IPEC_Mob_Prog: sortingItems() number_of_resources ASSET TREND: (IN)" + number_of_resources);
				
				// sort by date  
				if (type_of_sorting == 3)
				{
					for (int i=0; i<number_of_resources; ++i)
					{
						if (dates[i] != null)
						{
							System.out.println("IPEC_Mob_Prog: sortingItems() taken i " + i + " dates " + dates[i]);
							sorted[new_i++] = i;
						}
						
					} // for
					
					for (int i=0; i<new_i; ++i)
					{
						System.out.println("IPEC_Mob_Prog: sortingItems() i " + i + " - " + sorted[i] + " - " + maxpd[sorted[i]]);
					}
					
					for (int i=0; i<1024; ++i)
					{
						temp_sorted[i] = -1;
					}
					
					int temp_i = 0;
					int j = 0;
					int k = 0;
					for (int i=0; i<new_i; ++i)
					{
						beg = null;
						med_loop:
						for (int l=0; l<new_i; ++l)
						{
							j = sorted[l];
							for (k=0; k<new_i; ++k)
							{
								if (temp_sorted[k] == j)
								{
									continue med_loop;
								}
							}
		
							if (beg == null)
							{
								beg = dates[j];
								real_i = sorted[l];
							}
							else
							{
								if (Utility.IsFirstDateNewerThanSecond(dates[j], beg, true) == true)
								{
									beg = dates[j];
									real_i = j;
								}
							}

						}
						temp_sorted[temp_i++] = real_i;

					}
					
					for (int i=0; i<new_i; ++i)
					{
						sorted[i] = temp_sorted[i];
					}
					
					for (int i=0; i<new_i; ++i)
					{
						System.out.println("IPEC_Mob_Prog: sortingItems() i " + i + " - " + maxpd[sorted[i]]);
					}
					
					number_of_resources = new_i;
					IPEC_LiveListView.this.current_sorting = 3;
					IPEC_LiveListView.this.current_string_sorting = null;
					
				} // type_of_sorting == 3
				
				System.out.println("IPEC_Mob_Prog: sortingItems() number_of_resources ASSET TREND: (OUT)" + number_of_resources);
				
			} // type == 9
			// users
			else if (type == 6)
			{				
				// Like the trend branches, users scan the count as it stands without refreshing
				// it.
				System.out.println("IPEC_Mob_Prog: sortingItems() number_of_resources USERS: (IN)" + number_of_resources);
				
				// sort by date  
				if (type_of_sorting == 3)
				{
					for (int i=0; i<number_of_resources; ++i)
					{
						if (dates[i] != null)
						{
							System.out.println("IPEC_Mob_Prog: sortingItems() taken i " + i + " dates " + dates[i]);
							sorted[new_i++] = i;
						}
						
					} // for
					
					for (int i=0; i<new_i; ++i)
					{
						System.out.println("IPEC_Mob_Prog: sortingItems() i " + i + " - " + sorted[i] + " - " + emails[sorted[i]]);
					}
					
					for (int i=0; i<1024; ++i)
					{
						temp_sorted[i] = -1;
					}
					
					int temp_i = 0;
					int j = 0;
					int k = 0;
					for (int i=0; i<new_i; ++i)
					{
						beg = null;
						med_loop:
						for (int l=0; l<new_i; ++l)
						{
							j = sorted[l];
							for (k=0; k<new_i; ++k)
							{
								if (temp_sorted[k] == j)
								{
									continue med_loop;
								}
							}
		
							if (beg == null)
							{
								beg = dates[j];
								real_i = sorted[l];
							}
							else
							{
								if (Utility.IsFirstDateNewerThanSecond(dates[j], beg, true) == true)
								{
									beg = dates[j];
									real_i = j;
								}
							}

						}
						temp_sorted[temp_i++] = real_i;

					}
					
					for (int i=0; i<new_i; ++i)
					{
						sorted[i] = temp_sorted[i];
					}
					
					for (int i=0; i<new_i; ++i)
					{
						System.out.println("IPEC_Mob_Prog: sortingItems() i " + i + " - " + emails[sorted[i]]);
					}
					
					number_of_resources = new_i;
					IPEC_LiveListView.this.current_sorting = 3;
					IPEC_LiveListView.this.current_string_sorting = null;
					
				} // type_of_sorting == 3
				
				System.out.println("IPEC_Mob_Prog: sortingItems() number_of_resources USERS: (OUT)" + number_of_resources);
				
			} // type == 6
			// instruments
			else if (type == 7)
			{				
				// Instruments also scan the count as it stands without refreshing it.
				System.out.println("IPEC_Mob_Prog: sortingItems() number_of_resources INSTRUMENTS: (IN)" + number_of_resources);
				
				// sort by date  
				if (type_of_sorting == 3)
				{
					for (int i=0; i<number_of_resources; ++i)
					{
						if (dates[i] != null)
						{
							System.out.println("IPEC_Mob_Prog: sortingItems() taken i " + i + " dates " + dates[i]);
							sorted[new_i++] = i;
						}
						
					} // for
					
					for (int i=0; i<new_i; ++i)
					{
						System.out.println("IPEC_Mob_Prog: sortingItems() i " + i + " - " + sorted[i] + " - " + sns[sorted[i]]);
					}
					
					for (int i=0; i<1024; ++i)
					{
						temp_sorted[i] = -1;
					}
					
					int temp_i = 0;
					int j = 0;
					int k = 0;
					for (int i=0; i<new_i; ++i)
					{
						beg = null;
						med_loop:
						for (int l=0; l<new_i; ++l)
						{
							j = sorted[l];
							for (k=0; k<new_i; ++k)
							{
								if (temp_sorted[k] == j)
								{
									continue med_loop;
								}
							}
		
							if (beg == null)
							{
								beg = dates[j];
								real_i = sorted[l];
							}
							else
							{
								if (Utility.IsFirstDateNewerThanSecond(dates[j], beg, true) == true)
								{
									beg = dates[j];
									real_i = j;
								}
							}

						}
						temp_sorted[temp_i++] = real_i;

					}
					
					for (int i=0; i<new_i; ++i)
					{
						sorted[i] = temp_sorted[i];
					}
					
					for (int i=0; i<new_i; ++i)
					{
						System.out.println("IPEC_Mob_Prog: sortingItems() i " + i + " - " + sns[sorted[i]]);
					}
					
					number_of_resources = new_i;
					IPEC_LiveListView.this.current_sorting = 3;
					IPEC_LiveListView.this.current_string_sorting = null;
					
				} // type_of_sorting == 3
				
				System.out.println("IPEC_Mob_Prog: sortingItems() number_of_resources INSTRUMENTS: (OUT)" + number_of_resources);
				
			} // type == 7
			
		} // sortingItems()
		
		/**
		 * Clears the per-scan state only; the enabled flag and both limits keep their values.
		 */
		public void resetPRPDCoins()
		{
			prpd_trend_coins = 0;
			prpd_trend_counter = 0;
			prpd_trend_termination = false;			
		}
		
		/**
		 * A reading at or above the threshold earns a coin and restarts the miss count. A lower
		 * reading spends a coin if one is left, and only counts as a miss once no coins remain.
		 * Misses are cleared only by a high reading, not by spending coins. With threshold 5 and
		 * limit 5, after readings 6 and 6 it takes 2 + 5 = 7 readings below 5 to expire.
		 */
		public void addPRPDCoin(int critical)
		{
			if (critical >= PD_CRITICALITY_TREND_COINS_THRESHOLD)
			{
				++prpd_trend_coins;
				prpd_trend_counter = 0;
			}
			else
			{
				if (prpd_trend_coins > 0)
				{
					--prpd_trend_coins;					
				}
				else
				{
					++prpd_trend_counter;
				}				
			}
			
		}
				
		/**
		 * Call from outside to immediately end the scan
		 */
		public void PRPDScanTerminateNow()
		{
			prpd_trend_termination = true;
		}
		
		/**
		 * Always false while coins are disabled, even after PRPDScanTerminateNow. When enabled,
		 * expiry comes from enough misses or from an explicit termination.
		 */
		public boolean isPRPDCoinsExpired()
		{
			if (prpd_trend_coins_enabled == true)
			{
				if ((prpd_trend_counter >= PD_CRITICALITY_TREND_COINS_COUNTER) ||
						(prpd_trend_termination == true))
				{
					return true;
				}
			}
			return false;
		}

	/**
	 * Types 1, 2, 4, 6 and 7 map the selected row through getSortedIndex; the default branch
	 * offsets it by start_live_view instead.
	 */
	public String getIDOfSelectedResource() {
		String id=null;
		
		if (type==1) {
			id=Sync.getInfoOfAResource(3,getSortedIndex(selected_resource),null,null);
		} else if (type==2) {
			id=Sync.getInfoOfAResource(25,getSortedIndex(selected_resource),which_site_id_string,null);
		} else if (type==3) {
			// Type 3 passes selected_resource unsorted, so its row order must match Sync's own
			// order.
			id=Sync.getInfoOfAResource(43,selected_resource,which_site_id_string,which_asset_id_string);
			if(id==null) {
				id=Sync.getInfoOfAResource(44,selected_resource,which_site_id_string,which_asset_id_string);
					// Fields 45 and 46 are tried only when the detector has four sensors;
					// otherwise id stays null after 44.
					if (id==null && pd_detector_has_four_sensors) {
					  id=Sync.getInfoOfAResource(45,selected_resource,which_site_id_string,which_asset_id_string);
					  if (id==null) id=Sync.getInfoOfAResource(46,selected_resource,which_site_id_string,which_asset_id_string);
						}	
			}
		} else if (type==4) {
			id=Sync.getInfoOfAResource(43,getSortedIndex(selected_resource),which_site_id_string,which_asset_id_string);
			if(id==null) {
				id=Sync.getInfoOfAResource(44,getSortedIndex(selected_resource),which_site_id_string,which_asset_id_string);
				if (id==null && pd_detector_has_four_sensors) {
				  id=Sync.getInfoOfAResource(45,getSortedIndex(selected_resource),which_site_id_string,which_asset_id_string);
				  if (id==null) id=Sync.getInfoOfAResource(46,getSortedIndex(selected_resource),which_site_id_string,which_asset_id_string);
				}	
			}
		} else if (type==5) {
			// Types 5, 8 and 9 yield an empty string here but null from getIDOfThisResource.
			id="";
		} else if (type==6) {
			id=ids[getSortedIndex(selected_resource)];
		} else if (type==7) {
			id=ids[getSortedIndex(selected_resource)];
		} else if (type==8) {
			id="";
		} else if (type==9) {
			id="";
		} else {
			id=Sync.getInfoOfAResource(3,start_live_view+selected_resource,null,null);
		}

		return id;
	}

	/**
	 * Types 3, 5, 8, 9 and any other value return null.
	 */
	public String getNameOfSelectedResource() {
		String name=null;
	
		if (type==1) name=Sync.getInfoOfAResource(4,getSortedIndex(selected_resource),null,null);
		else if (type==2) name=Sync.getInfoOfAResource(26,getSortedIndex(selected_resource),which_site_id_string,null);
		else if (type==3) ;
		else if (type==4) {
			name=Sync.getInfoOfAResource(71,getSortedIndex(selected_resource),which_site_id_string,which_asset_id_string);
			if(name==null) {
				name=Sync.getInfoOfAResource(72,getSortedIndex(selected_resource),which_site_id_string,which_asset_id_string);
					if (name==null && pd_detector_has_four_sensors) {
					  name=Sync.getInfoOfAResource(73,getSortedIndex(selected_resource),which_site_id_string,which_asset_id_string);
					  if (name==null) name=Sync.getInfoOfAResource(74,getSortedIndex(selected_resource),which_site_id_string,which_asset_id_string);
						}
			}
		} else if (type==5) ;
		else if (type==6) name=emails[getSortedIndex(selected_resource)];
		else if (type==7) name=sns[getSortedIndex(selected_resource)];

		return name;
	}

    /**
     * Uses the live-view cursor rather than the selection; types 1, 2, 6 and 7 index through
     * sorted[], so index_live_view must stay below 1024.
     */
    public String getIDOfThisResource() {
        String id=null;

        if (type==1) id=Sync.getInfoOfAResource(3,sorted[index_live_view],null,null); // all sites but not cover sites.
	        else if (type==2) id=Sync.getInfoOfAResource(25,sorted[index_live_view],which_site_id_string,null); // containers in 1 site but not cover sites.
		    else if (type==3) {
							id=Sync.getInfoOfAResource(43,start_live_view+index_live_view,which_site_id_string,which_asset_id_string);
              if(id==null) {
              	id=Sync.getInfoOfAResource(44,start_live_view+index_live_view,which_site_id_string,which_asset_id_string);
                if (id==null && pd_detector_has_four_sensors) {
                    id=Sync.getInfoOfAResource(45,start_live_view+index_live_view,which_site_id_string,which_asset_id_string);
                    if (id==null) id=Sync.getInfoOfAResource(46,start_live_view+index_live_view,which_site_id_string,which_asset_id_string);
                	}	
              }
    				}
        else if (type==4) id=getSortedName(index_live_view); // all containers names and ids
        else if (type==5) ; // CoverSite
        else if (type==6) id=ids[sorted[index_live_view]]; // Users
        else if (type==7) id=ids[sorted[index_live_view]]; // VIRS
	    else if (type==8) ; // no id
	    else if (type==9) ; // no id
        else id=Sync.getInfoOfAResource(3,start_live_view+index_live_view,null,null);
        return id;
	}

	/**
	 * Returns "" when nothing is selected (selected_resource starts at -1), for other types, or
	 * for a "which" the type does not list.
	 */
	public String getContentOfSelectedResource(int which) {
		String param="";
		if (selected_resource>=0) {
			if (type==6){
				if (which==1) param=ids[getSortedIndex(selected_resource)]; // userid
				else if (which==2) param=names[getSortedIndex(selected_resource)]; // name
				else if (which==3) param=emails[getSortedIndex(selected_resource)]; // login
				else if (which==4) param=passwords[getSortedIndex(selected_resource)]; // password
				else if (which==5) param=roles[getSortedIndex(selected_resource)]; // role
				else if (which==6) param=rights[getSortedIndex(selected_resource)]; // rights
				else if (which==7) param=lastlogins[getSortedIndex(selected_resource)]; // last login
			}
			else if (type==7){
				if (which==1) param=ids[getSortedIndex(selected_resource)]; // containerid
				else if (which==8) param=sns[getSortedIndex(selected_resource)]; // sn
				else if (which==9) param=fw_versions[getSortedIndex(selected_resource)]; // fw_version
			}
		}
		return param;
	}

	public void step()
	{
		//*****************************************************************************************
		//DEBUG STATEs:
		if (state != state_prec)
		{
			switch (state)
			{
				case 0: System.out.println("IPEC_Mob_Prog: --------------- LIVE_LIST_VIEW_STATE_NONE"); break;
				case 1: System.out.println("IPEC_Mob_Prog: --------------- LIVE_LIST_VIEW_STATE_BUILDING_LIST"); break;
				case 2: System.out.println("IPEC_Mob_Prog: --------------- LIVE_LIST_VIEW_STATE_SORTING_LIST"); break;
				case 3: System.out.println("IPEC_Mob_Prog: --------------- LIVE_LIST_VIEW_STATE_START"); break;
				case 4: System.out.println("IPEC_Mob_Prog: --------------- LIVE_LIST_VIEW_STATE_GETTING_NUMBER_OF_RESOURCES"); break;
				case 5: System.out.println("IPEC_Mob_Prog: --------------- LIVE_LIST_VIEW_STATE_GETTING_INFO_OF_A_RESOURCE"); break;
				case 6: System.out.println("IPEC_Mob_Prog: --------------- LIVE_LIST_VIEW_STATE_SHOWING_A_RESOURCE_ON_SCREEN"); break;
				case 7: System.out.println("IPEC_Mob_Prog: --------------- LIVE_LIST_VIEW_STATE_FINISHING"); break;
				case 8: System.out.println("IPEC_Mob_Prog: --------------- LIVE_LIST_VIEW_STATE_STOP"); break;
			}
			state_prec = state;
		}		
		//*****************************************************************************************
		
		switch (state)
		 {
		  // Idle. step() does nothing until state is set elsewhere.
		  case 0: //NONE
		     break;
		   		     
		  case 3: //START
			  // unfinish() runs before the count and window are recomputed.
			  unfinish();
			  state = 4;
			  break;
			  
			  
		  case 4: //GETTING_NUMBER_OF_RESOURCES
			  // The count is fetched only while it is -1, so a rerun from START reuses the cached
			  // value. Types 6 to 9 never fetch here and rely on number_of_resources being set
			  // before this state.
			  if (number_of_resources < 0)  //test for -1
			    {
				 if (type == 1) //SITES
				 { 
					 number_of_resources = Sync.getNumberOfSites(); 
					 System.out.println("IPEC_Mob_Prog: step() number_of_resources SITES: "+number_of_resources);
				 }
				 else if (type == 2) //ASSETS
				 { 
					 number_of_resources = Sync.getNumberOfAssets(which_site_id_string); 
					 System.out.println("IPEC_Mob_Prog: step() number_of_resources ASSETS: "+number_of_resources); 
				 }				 
				 else if (type == 3) //MEASUREMENT PREVIEW
				 { 
					 number_of_resources = Sync.getNumberOfMeasurements(which_site_id_string, which_asset_id_string); 
					 System.out.println("IPEC_Mob_Prog: step() number_of_resources MEASUREMENTS PREVIEW: "+number_of_resources); 
					 
				     // Latest per-sensor dates are cleared on every recount.
				     latest_tev_date = null;
				     latest_ae_date = null;
				     latest_uhf_date = null;
				     latest_hfct_date = null;
				     
					 number_of_temp_resources = Sync.getNumberOfTempMeasurements(which_site_id_string, which_asset_id_string); 
					 System.out.println("IPEC_Mob_Prog: step() number_of_temp_resources MEASUREMENTS PREVIEW: "+number_of_temp_resources);
					 
					 // The temp cursor starts at the temp count.
					 current_temp_resource = number_of_temp_resources;
				 }
				 else if (type == 4) //MEASUREMENT LIST
				 {  
					 number_of_resources = Sync.getNumberOfMeasurements(which_site_id_string, which_asset_id_string); 
					 System.out.println("IPEC_Mob_Prog: step() number_of_resources MEASUREMENTS LIST: "+number_of_resources); 
					 
				     latest_tev_date = null;
				     latest_ae_date = null;
				     latest_uhf_date = null;
				     latest_hfct_date = null;
				     
					 number_of_temp_resources = Sync.getNumberOfTempMeasurements(which_site_id_string, which_asset_id_string); 
					 System.out.println("IPEC_Mob_Prog: step() number_of_temp_resources MEASUREMENTS LIST: "+number_of_temp_resources);
					 
					 current_temp_resource = number_of_temp_resources;
				 }
				 else if (type == 5) //MEASUREMENT DETAILS
				 {  
					 number_of_resources = Sync.getNumberOfMeasurements(which_site_id_string, which_asset_id_string); 
					 System.out.println("IPEC_Mob_Prog: step() number_of_resources MEASUREMENT DETAILS: "+number_of_resources); 

					 latest_tev_date = null;
					 latest_ae_date = null;
					 latest_uhf_date = null;
					 latest_hfct_date = null;
					 
					 number_of_temp_resources = Sync.getNumberOfTempMeasurements(which_site_id_string, which_asset_id_string); 
					 System.out.println("IPEC_Mob_Prog: step() number_of_temp_resources MEASUREMENT DETAILS: "+number_of_temp_resources);

					 current_temp_resource = number_of_temp_resources;
				 }				 
				 else if (type == 6) //USERS
				 { 
					 System.out.println("IPEC_Mob_Prog: step() number_of_resources USERS: "+number_of_resources); 
				 }			
				 else if (type == 7) //INSTRUMENTS
				 { 
					 System.out.println("IPEC_Mob_Prog: step() number_of_resources INSTRUMENTS: "+number_of_resources); 
				 }			
				 else if (type == 8) //SITE TREND
				 { 
					 System.out.println("IPEC_Mob_Prog: step() number_of_resources SITE TREND: "+number_of_resources); 
				 }			
				 else if (type == 9) //ASSET TREND
				 { 
					 System.out.println("IPEC_Mob_Prog: step() number_of_resources ASSET TREND: "+number_of_resources); 
				 }			

				 else 
				 { 
					 // Unknown types fall back to the site count.
					 number_of_resources = Sync.getNumberOfSites(); 
					 System.out.println("IPEC_Mob_Prog: step() number_of_resources ???:"+number_of_resources); 
				 }			
			    }
			    else
			    {
			    	if (type == 1)
			    	{
			    		System.out.println("IPEC_Mob_Prog: step() number_of_resources SITES: "+number_of_resources); 			    		
			    	}			    	
			    }
				
				if (number_of_resources > 0)
				{
				  // A start beyond the count means the window is past the end of the list, so it
				  // steps back one page of 64 (or to 0) and rebuilds the end. Example: count 100,
				  // start 128 gives start 64, end 127, clamped to 99.
				  if (start_live_view > number_of_resources)
				  {
					 if (start_live_view >= 64)
					 {					   
					   start_live_view -= 64;
					 }
					 else
					 {
					   start_live_view = 0;
					 }
					 
					 end_live_view = start_live_view+64-1;
					 // Clamp the end so it never passes the last item.
					 if (end_live_view >= number_of_resources) end_live_view = number_of_resources-1;
				  }
				  else
				  {
					 if (end_live_view >= number_of_resources) end_live_view = number_of_resources-1;
				  }
				  
				  // Type 5 ignores the paged window and scans every item, because it searches the
				  // whole list for which_measurement_id_string.
				  if (type == 5) //MEASUREMENT DETAILS: the whole list
				  {
					  start_live_view = 0;
					  end_live_view = number_of_resources-1;			
				  }
				  
				  //init:
				  index_live_view = start_live_view;
				  
				}
				else
				{
				  index_live_view = 0;
				  start_live_view = 0;
				  end_live_view = 0;
				}				
				
				// Called once with true before the per-item loop. Each item afterwards uses false.
				show(true, index_live_view, info_live_view, null, null, null); 
				
				state = 5;			
			  break;
			  
			
		  case 5: //GETTING_INFO_OF_A_RESOURCE
			 System.out.println("IPEC_Mob_Prog: step() index "+index_live_view+" start "+start_live_view+" end "+end_live_view);
		  
			 if (number_of_resources > 0)
			 {
				if (type == 1) { info_live_view = names[getSortedIndex(index_live_view)]; }
				else if (type == 2) 
				{ 
					info_live_view = names[getSortedIndex(index_live_view)];
					
					// Reset to -1 for every asset shown, so sublist counts are never carried over
					// from the previous asset.
					number_of_resources_of_sublist = -1;
					number_of_temp_resources_of_sublist = -1;
				}				
				else if (type == 3) 
				{  				
					// The sensor code 1 to 4 picks which of the four info slots gets the date, and
					// the other slots are cleared. Any other code clears them all.
					if (tev_or_ae_or_uhf_or_hfct[getSortedIndex(index_live_view)] == 1) //TEV
					{
						info_live_view = dates[getSortedIndex(index_live_view)]; 
						info_2_live_view = null; 
						// The third and fourth slots are written only on four-sensor detectors.
						// Otherwise they keep whatever they held before.
						if (pd_detector_has_four_sensors)
						{
							info_3_live_view = null; 
							info_4_live_view = null; 
						}
					}
					else if (tev_or_ae_or_uhf_or_hfct[getSortedIndex(index_live_view)] == 2) //AE
					{						
						info_live_view = null; 
						info_2_live_view = dates[getSortedIndex(index_live_view)]; 
						if (pd_detector_has_four_sensors)
						{
							info_3_live_view = null; 
							info_4_live_view = null; 
						}
					}
					else if (tev_or_ae_or_uhf_or_hfct[getSortedIndex(index_live_view)] == 3) //UHF
					{													
						info_live_view = null; 
						info_2_live_view = null; 
						if (pd_detector_has_four_sensors)
						{
							info_3_live_view = dates[getSortedIndex(index_live_view)];
							info_4_live_view = null; 
						}
					}
					else if (tev_or_ae_or_uhf_or_hfct[getSortedIndex(index_live_view)] == 4) //HFCT
					{																	
						info_live_view = null; 
						info_2_live_view = null; 
						if (pd_detector_has_four_sensors)
						{
							info_3_live_view = null;
							info_4_live_view = dates[getSortedIndex(index_live_view)]; 
						}
					}
					else 
					{						
						info_live_view = null; 
						info_2_live_view = null; 
						if (pd_detector_has_four_sensors)
						{
							info_3_live_view = null; 
							info_4_live_view = null; 
						}
					}	
				}
				else if (type == 4)
				{					
					if (tev_or_ae_or_uhf_or_hfct[getSortedIndex(index_live_view)] == 1) //TEV
					{ 						
						info_live_view = dates[getSortedIndex(index_live_view)]; 
						info_2_live_view = null; 
						if (pd_detector_has_four_sensors)
						{
							info_3_live_view = null; 
							info_4_live_view = null; 
						}
					}
					else if (tev_or_ae_or_uhf_or_hfct[getSortedIndex(index_live_view)] == 2) //AE
					{
						info_live_view = null; 
						info_2_live_view = dates[getSortedIndex(index_live_view)]; 
						if (pd_detector_has_four_sensors)
						{
							info_3_live_view = null; 
							info_4_live_view = null; 
						}
					}
					else if (tev_or_ae_or_uhf_or_hfct[getSortedIndex(index_live_view)] == 3) //UHF
					{														
						info_live_view = null; 
						info_2_live_view = null; 
						if (pd_detector_has_four_sensors)
						{
							info_3_live_view = dates[getSortedIndex(index_live_view)]; 
							info_4_live_view = null; 
						}
					}
					else if (tev_or_ae_or_uhf_or_hfct[getSortedIndex(index_live_view)] == 4) //HFCT
					{														
						info_live_view = null; 
						info_2_live_view = null;
						if (pd_detector_has_four_sensors)
						{
							info_3_live_view = null; 
							info_4_live_view = dates[getSortedIndex(index_live_view)]; 
						}
					}					
					else 
					{						
						info_live_view = null; 
						info_2_live_view = null; 
						if (pd_detector_has_four_sensors)
						{
							info_3_live_view = null; 
							info_4_live_view = null; 
						}
					}					
				}
				else if (type == 5)
				{
					  String temp_string = Sync.getInfoOfAResource(42, getSortedIndex(index_live_view), which_site_id_string, which_asset_id_string);
					  if (temp_string != null)
					  {
					    // Only the item whose value equals which_measurement_id_string fills the
					    // four slots, with microseconds cut from each date. Every other item shows
					    // empty slots.
					    if (temp_string.equals(which_measurement_id_string))
					    {
						  System.out.println("IPEC_Mob_Prog: step() -> FOUND "+which_measurement_id_string+", index "+index_live_view);
						
					      temp_string = Sync.getInfoOfAResource(71, getSortedIndex(index_live_view), which_site_id_string, which_asset_id_string);
						  info_live_view = Utility.CutMicrosecondsFromDateTime(temp_string);

					      temp_string = Sync.getInfoOfAResource(72, getSortedIndex(index_live_view), which_site_id_string, which_asset_id_string);
						  info_2_live_view = Utility.CutMicrosecondsFromDateTime(temp_string);
			
						  if (pd_detector_has_four_sensors)
						  {
					        temp_string = Sync.getInfoOfAResource(73, getSortedIndex(index_live_view), which_site_id_string, which_asset_id_string);
						    info_3_live_view = Utility.CutMicrosecondsFromDateTime(temp_string);
			
					        temp_string = Sync.getInfoOfAResource(74, getSortedIndex(index_live_view), which_site_id_string, which_asset_id_string);
						    info_4_live_view = Utility.CutMicrosecondsFromDateTime(temp_string);
						  }
					    }
					    else
					    {
						  System.out.println("IPEC_Mob_Prog: step() -> NOT FOUND "+which_measurement_id_string+", temp_string "+temp_string);
					      				    	
					      info_live_view = null; 
			              info_2_live_view = null; 
			              if (pd_detector_has_four_sensors)
		  				  {
		  				    info_3_live_view = null; 
		  				    info_4_live_view = null; 
		  				  }						
					    }
					  }
					  else
					  {
				        info_live_view = null; 
				        info_2_live_view = null; 
				        if (pd_detector_has_four_sensors)
						{
						  info_3_live_view = null; 
						  info_4_live_view = null; 
						}						
					  }					
				}
				
				
				else if (type == 6) { info_live_view = emails[getSortedIndex(index_live_view)]; }
				else if (type == 7) { info_live_view = sns[getSortedIndex(index_live_view)]; }
				else if (type == 8) { info_live_view = dates[getSortedIndex(index_live_view)]; }				
				else if (type == 9) { info_live_view = dates[getSortedIndex(index_live_view)]; }				
				
				else { info_live_view = Sync.getInfoOfAResource(4, index_live_view, null, null); }

			 }
			 else //no resources
			 {
			   if (type == 1) { if (favorites == false) info_live_view = activity.getResources().getString(R.string.no_sites_found_lang_string); else info_live_view = activity.getResources().getString(R.string.no_sites_in_favorites_list_lang_string); }
			   else if (type == 2) { info_live_view = activity.getResources().getString(R.string.no_assets_found_lang_string); }
	    	   else if (type == 3) { info_live_view = activity.getResources().getString(R.string.none_lang_string); }			   
	    	   else if (type == 4) { info_live_view = activity.getResources().getString(R.string.no_measurements_found_lang_string); }
	    	   else if (type == 5) { info_live_view = null; }
	    	   else if (type == 6) { info_live_view = activity.getResources().getString(R.string.no_users_found_lang_string); }
	    	   else if (type == 7) { info_live_view = activity.getResources().getString(R.string.no_instrument_found_lang_string); }
	    	   else if (type == 8) { info_live_view = activity.getResources().getString(R.string.no_data_found_lang_string); }	    	   
	    	   else if (type == 9) { info_live_view = activity.getResources().getString(R.string.no_data_found_lang_string); }	    	   
	    	   else { info_live_view = activity.getResources().getString(R.string.no_sites_found_lang_string); }
			 }
		 			
			 // Each item goes to SHOWING, then back here until the window is exhausted.
			 state = 6;
			 
			 
			 break;
			 
			 
		  case 2: //SORTING_LIST
			 
			 // Only SITES are sorted. Other types reach START without a sort call.
			 if (type == 1) { sortingItems(1, null); }
			 
			 state = 3;
			
			 break;
			 
			 
		  case 1: //BUILDING_LIST
			 
			  // BUILDING_LIST needs number_of_resources set beforehand. At -1 or 0 it skips
			  // loading and sorting and goes straight to START.
			  if (number_of_resources > 0)
			  {
				 // Loads one batch of 16 per step() call. Example: 40 items load 0-16, 16-32 and
				 // 32-48 over three calls, then the fourth call (begin 48) moves to sorting.
				 if (build_list_index_begin < number_of_resources)
				 {
			        loadItems(true, build_list_index_begin, build_list_index_end);
			        build_list_index_begin += 16;
			        build_list_index_end += 16;
			        state = 1;
				 }
				 else
				 {				   
				   state = 2;
				 }
			  }
			  else
			  {
			    state = 3;
			  }
			  
			  break;			 
			  
			  
		  case 6: //SHOWING_A_RESOURCE_ON_SCREEN
			 
			 // Types 3, 5, 8 and 9 call show() without prepare().
			 if (type == 1) 
			 { 
				prepare(index_live_view, info_live_view, null, null, null);
				show(false, index_live_view, info_live_view, null, null, null);
			 }
			 else if (type == 2) 
			 { 
				prepare(index_live_view, info_live_view, null, null, null);
				show(false, index_live_view, info_live_view, null, null, null);
			 }
			 else if (type == 3) 
			 { 
				 show(false, index_live_view, info_live_view, info_2_live_view, info_3_live_view, info_4_live_view);
			 }				 
			 else if (type == 4) 
			 { 
				 
				prepare(index_live_view, info_live_view, info_2_live_view, info_3_live_view, info_4_live_view);
				show(false, index_live_view, info_live_view, info_2_live_view, info_3_live_view, info_4_live_view);
			 }					
			 else if (type == 5) 
			 { 
				 show(false, index_live_view, info_live_view, info_2_live_view, info_3_live_view, info_4_live_view);
			 }				
			 else if (type == 6) 
			 { 
				prepare(index_live_view, info_live_view, null, null, null);
				show(false, index_live_view, info_live_view, null, null, null);
			 }				
			 else if (type == 7) 
			 { 
				prepare(index_live_view, info_live_view, null, null, null);
				show(false, index_live_view, info_live_view, null, null, null);
			 }				
			 else if (type == 8) 
			 { 
				 show(false, index_live_view, info_live_view, info_2_live_view, null, null);
			 }				
			 else if (type == 9) 
			 { 
				 show(false, index_live_view, info_live_view, info_2_live_view, null, null);
			 }				
			 else 
			 { 
				 show(false, index_live_view, info_live_view, null, null, null); 
			 }				
			
			 if (number_of_resources > 0) 
			 { 				   	
				// The index moves past end_live_view before FINISHING, so finish() receives end+1.
				// Example: window 0..9 gives finish(10). An empty list gives finish(0).
				index_live_view++; 
				if (index_live_view > end_live_view)
				{
				  state = 7;               	
				}
			    else state = 5;
			 }
			 else
			 {
				state = 7; 
			 }
			 
			 break;
			 
		  case 7: //FINISHING
			 
			 // Types 3 and 5 and unknown types end without calling finish().
			 if (type == 1) { finish(index_live_view); }
			 else if (type == 2) 
			 { 
			    finish(index_live_view); 
			 }
			 else if (type == 3) { }
			 else if (type == 4) { finish(index_live_view); }
			 else if (type == 5) {  } 
			 else if (type == 6) { finish(index_live_view); }
			 else if (type == 7) { finish(index_live_view); }
			 else if (type == 8) { finish(index_live_view); }
			 else if (type == 9) { finish(index_live_view); }
			 else { }
			 
			 state = 8;
			 break;			 
			  
		  // Terminal state. step() does nothing until state is set elsewhere.
		  case 8: //STOP
			 break;
		  	 
	    }
     
     
	}

    // Fills the views of the current screen type, either its header (is_preview) or the row of one resource
    private void show(boolean is_preview, int index, String string_name, String string_name2, String string_name3, String string_name4) {
        if (is_preview) {
            int block_index = index / 64;
            int block_rest = number_of_resources / 64;
            int type_rest = number_of_resources % 64;

            if (type == 1 || type == 2) { // Locations and assets "switch"
                // do nothing
            } else if (type == 3) { // project_measurements_preview (location / asset icons)
                TextView textview = activity.findViewById(R.id.project_measurements_preview_name_of_asset);
                if (textview != null) {
                    // The decoded name goes into a local copy; the field keeps its encoded form
                    // for later calls.
                    String local_which_asset_name_string = which_asset_name_string;
                    if (Utility.IsUnicodeEncoded(which_asset_name_string))
                        local_which_asset_name_string = Utility.UnicodeDecoding(which_asset_name_string);

                    // The header shows at most 22 characters of the asset name.
                    if (local_which_asset_name_string.length() > 22)
                        textview.setText(local_which_asset_name_string.substring(0, 22));

                    else
                        textview.setText(local_which_asset_name_string);
                }

                if (prpd_type_new_graphics == 1) { // 1=TEV, 2=AE, 3=UHF, 4=HFCT
                    Button button1 = activity.findViewById(R.id.input_button_project_measurements_preview_tev_selection);
                    if (button1 != null)
                        button1.setBackgroundResource(R.drawable.ipecbutton_measurement_preview_new_graphics_selected);

                    Button button2 = activity.findViewById(R.id.input_button_project_measurements_preview_ae_selection);
                    if (button2 != null)
                        button2.setBackgroundResource(R.drawable.ipecbutton_measurement_preview_new_graphics_unselected);

                    Button button3 = activity.findViewById(R.id.input_button_project_measurements_preview_hfct_selection);
                    if (button3 != null)
                        button3.setBackgroundResource(R.drawable.ipecbutton_measurement_preview_new_graphics_unselected);

                    Button button4 = activity.findViewById(R.id.input_button_project_measurements_preview_uhf_selection);
                    if (button4 != null)
                        button4.setBackgroundResource(R.drawable.ipecbutton_measurement_preview_new_graphics_unselected);

                } else if (prpd_type_new_graphics == 2) {
                    Button button1 = activity.findViewById(R.id.input_button_project_measurements_preview_tev_selection);
                    if (button1 != null)
                        button1.setBackgroundResource(R.drawable.ipecbutton_measurement_preview_new_graphics_unselected);

                    Button button2 = activity.findViewById(R.id.input_button_project_measurements_preview_ae_selection);
                    if (button2 != null)
                        button2.setBackgroundResource(R.drawable.ipecbutton_measurement_preview_new_graphics_selected);

                    Button button3 = activity.findViewById(R.id.input_button_project_measurements_preview_hfct_selection);
                    if (button3 != null)
                        button3.setBackgroundResource(R.drawable.ipecbutton_measurement_preview_new_graphics_unselected);

                    Button button4 = activity.findViewById(R.id.input_button_project_measurements_preview_uhf_selection);
                    if (button4 != null)
                        button4.setBackgroundResource(R.drawable.ipecbutton_measurement_preview_new_graphics_unselected);

                } else if (prpd_type_new_graphics == 4) {
                    Button button1 = activity.findViewById(R.id.input_button_project_measurements_preview_tev_selection);
                    if (button1 != null)
                        button1.setBackgroundResource(R.drawable.ipecbutton_measurement_preview_new_graphics_unselected);

                    Button button2 = activity.findViewById(R.id.input_button_project_measurements_preview_ae_selection);
                    if (button2 != null)
                        button2.setBackgroundResource(R.drawable.ipecbutton_measurement_preview_new_graphics_unselected);

                    Button button3 = activity.findViewById(R.id.input_button_project_measurements_preview_hfct_selection);
                    if (button3 != null)
                        button3.setBackgroundResource(R.drawable.ipecbutton_measurement_preview_new_graphics_selected);

                    Button button4 = activity.findViewById(R.id.input_button_project_measurements_preview_uhf_selection);
                    if (button4 != null)
                        button4.setBackgroundResource(R.drawable.ipecbutton_measurement_preview_new_graphics_unselected);

                } else if (prpd_type_new_graphics == 3) {
                    Button button1 = activity.findViewById(R.id.input_button_project_measurements_preview_tev_selection);
                    if (button1 != null)
                        button1.setBackgroundResource(R.drawable.ipecbutton_measurement_preview_new_graphics_unselected);

                    Button button2 = activity.findViewById(R.id.input_button_project_measurements_preview_ae_selection);
                    if (button2 != null)
                        button2.setBackgroundResource(R.drawable.ipecbutton_measurement_preview_new_graphics_unselected);

                    Button button3 = activity.findViewById(R.id.input_button_project_measurements_preview_hfct_selection);
                    if (button3 != null)
                        button3.setBackgroundResource(R.drawable.ipecbutton_measurement_preview_new_graphics_unselected);

                    Button button4 = activity.findViewById(R.id.input_button_project_measurements_preview_uhf_selection);
                    if (button4 != null)
                        button4.setBackgroundResource(R.drawable.ipecbutton_measurement_preview_new_graphics_selected);

                } else {
                    // Any value outside 1-4 is reset to TEV and stored back in the field, so the
                    // next call sees 1.
                    prpd_type_new_graphics = 1; // TEV

                    Button button1 = activity.findViewById(R.id.input_button_project_measurements_preview_tev_selection);
                    if (button1 != null)
                        button1.setBackgroundResource(R.drawable.ipecbutton_measurement_preview_new_graphics_selected);

                    Button button2 = activity.findViewById(R.id.input_button_project_measurements_preview_ae_selection);
                    if (button2 != null)
                        button2.setBackgroundResource(R.drawable.ipecbutton_measurement_preview_new_graphics_unselected);

                    Button button3 = activity.findViewById(R.id.input_button_project_measurements_preview_hfct_selection);
                    if (button3 != null)
                        button3.setBackgroundResource(R.drawable.ipecbutton_measurement_preview_new_graphics_unselected);

                    Button button4 = activity.findViewById(R.id.input_button_project_measurements_preview_uhf_selection);
                    if (button4 != null)
                        button4.setBackgroundResource(R.drawable.ipecbutton_measurement_preview_new_graphics_unselected);
                }

                // The accumulated PRPD and its display settings are reset before the black bitmap
                // is rendered. In this way each preview starts from the state set here.
                Dev.reset_accumulative_prpd();
                Dev.prpd_persistance = true;
                Dev.prpd_background = 1;
                Bitmap bitmap1 = Dev.display_black_prpd();
                if (bitmap1 != null) {
                    ImageView image = activity.findViewById(R.id.input_button_project_measurements_preview_prpd_bitmap);
                    if (image != null) {
                        image.setImageBitmap(bitmap1);
                        // A 5-pixel right padding on the preview bitmap.
                        image.setPadding(0, 0, 5, 0);
                    }
                } else
                    System.out.println("IPEC_Mob_Prog: display_blind_measurement_preview_new_graphics() bitmap null!!");

            } else if (type == 4) { // project_measurements (List of TEV, AE files)
                // do nothing

            } else if (type == 5) { // project_measurements_preview (measurement preview screen)
                // The preview header shows site and asset names decoded but not truncated.
                TextView textview = activity.findViewById(R.id.project_measurement_name_of_site);
                if (textview != null) {
                    String local_which_site_name_string = which_site_name_string;
                    if (Utility.IsUnicodeEncoded(which_site_name_string))
                        local_which_site_name_string = Utility.UnicodeDecoding(which_site_name_string);
                    textview.setText(local_which_site_name_string);
                }

                TextView textview2 = activity.findViewById(R.id.project_measurement_name_of_asset);
                if (textview2 != null) {
                    String local_which_asset_name_string = which_asset_name_string;
                    if (Utility.IsUnicodeEncoded(which_asset_name_string))
                        local_which_asset_name_string = Utility.UnicodeDecoding(which_asset_name_string);
                    textview2.setText(local_which_asset_name_string);
                }

            } else if (type == 6) { // Users
                // do nothing

            } else if (type == 7) { // Devices (serial numbers and firmware versions)
                // do nothing

            } else if (type == 8) {
                // Type 8 has no header views to fill; the header call ends in
                // finish(index_live_view).
                finish(index_live_view);

            } else if (type == 9) { // Asset trend
                TextView textView = activity.findViewById(R.id.project_asset_trend_type);
                if (textView != null) {
                    // Any trend_type other than 1 is labelled "AE".
                    if (trend_type == 1) // TEV
                        textView.setText("TEV");
                    else
                        textView.setText("AE");
                }

                TextView textView2 = activity.findViewById(R.id.project_asset_trend_name_of_site);
                if (textView2 != null)
                    textView2.setText(which_site_name_string);

                TextView textView3 = activity.findViewById(R.id.project_asset_trend_name_of_asset);
                if (textView3 != null)
                    textView3.setText(which_asset_name_string);

                TextView textView4 = activity.findViewById(R.id.project_asset_trend_date_from);
                if (textView4 != null)
                    textView4.setText(trend_date_from);

                TextView textView5 = activity.findViewById(R.id.project_asset_trend_date_to);
                if (textView5 != null)
                    textView5.setText(trend_date_to);
            }
        } else {
            int local_index = index % 64;
            if (!pd_detector_has_four_sensors)
                System.out.println("IPEC_Mob_Prog: show() " + "index " + index + " string_name " + string_name + " string_name2 " + string_name2);
            else
                System.out.println("IPEC_Mob_Prog: show() " + "index " + index + " string_name " + string_name + " string_name2 " + string_name2 + " string_name3 " + string_name3 + " string_name4 " + string_name4);

            if (type == 1) { // Locations "switch"
                if (number_of_resources > 0) {
                    // Row views are found by adding index to the id of the first row, so row ids
                    // must be consecutive in index order. The null check skips an index with no
                    // matching view.
                    TextView textview = activity.findViewById(PROJECT_SITES_NAME_STARTING_ID + index);
                    if (textview != null) {
                        if (string_name != null) {
                            String local_string_name = string_name;
                            if (Utility.IsUnicodeEncoded(string_name))
                                local_string_name = Utility.UnicodeDecoding(string_name);
                            if (local_string_name.length() > 24) {
                                textview.setText(local_string_name.substring(0, 24));
                                // Per-row flags are read through getSortedIndex(index), while the
                                // view is found by index itself. The strike-through is only added
                                // here, never cleared.
                                if (ismarked[getSortedIndex(index)])
                                    textview.setPaintFlags(textview.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            } else {
                                textview.setText(local_string_name);
                                if (ismarked[getSortedIndex(index)])
                                    textview.setPaintFlags(textview.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            }
                        } else
                            textview.setText(string_name);

                        // New entries get green bold italic text. Colour and typeface are never
                        // reset here either.
                        if (isnew[getSortedIndex(index)]) {
                            textview.setTextColor(0xff009933);
                            textview.setTypeface(null, Typeface.BOLD_ITALIC);
                        }
                    }

                    if (sync_administration_tools) {
                        TextView textview2 = activity.findViewById(PROJECT_SITES_HIGH_PD_ID + index);
                        if (textview2 != null) {
                            // have_high_pd 0 is grey, 1 green and 2 amber; any other value,
                            // negative ones included, is red.
                            if (have_high_pd[getSortedIndex(index)] == 0)
                                textview2.setBackgroundColor(0xffdddddd);
                            else if (have_high_pd[getSortedIndex(index)] == 1)
                                textview2.setBackgroundColor(0xff00c800);
                            else if (have_high_pd[getSortedIndex(index)] == 2)
                                textview2.setBackgroundColor(0xffe6b400);
                            else
                                textview2.setBackgroundColor(0xffff1100);
                        }
                    }

                } else {
                    // With zero or fewer resources (the count starts at -1), string_name holds the
                    // text for the single "no location" view.
                    TextView textview = activity.findViewById(PROJECT_SITES_NO_SITES_ID);
                    if (textview != null) {
                        textview.setText(string_name);
                    }
                }

            } else if (type == 2) { // Assets "switch"
                if (number_of_resources > 0) {
                    TextView textview = activity.findViewById(PROJECT_ASSETS_NAME_STARTING_ID + index);
                    if (textview != null) {
                        if (string_name != null) {
                            String local_string_name = string_name;
                            if (Utility.IsUnicodeEncoded(string_name))
                                local_string_name = Utility.UnicodeDecoding(string_name);

                            if (local_string_name.length() > 22) {
                                textview.setText(local_string_name.substring(0, 22));
                                if (ismarked[getSortedIndex(index)])
                                    textview.setPaintFlags(textview.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            } else {
                                textview.setText(local_string_name);
                                if (ismarked[getSortedIndex(index)])
                                    textview.setPaintFlags(textview.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            }
                        } else
                            textview.setText(string_name);

                        if (isnew[getSortedIndex(index)]) {
                            textview.setTextColor(0xff009933);
                            textview.setTypeface(null, Typeface.BOLD_ITALIC);
                        }
                    }

                    if (string_name != null && number_of_resources > 0) {
                        int is_sublist_synced = 0;
                        // The temp-measurement query runs only while both sublist counters are
                        // still -1, and its count is stored in
                        // number_of_temp_resources_of_sublist. is_sublist_synced becomes 1 only on
                        // a call that runs the query and gets a positive count.
                        if (number_of_resources_of_sublist == -1 && number_of_temp_resources_of_sublist == -1) {
                            String the_id_of_this_resource = getIDOfThisResource();
                            number_of_temp_resources_of_sublist = Sync.getNumberOfTempMeasurements(which_site_id_string, the_id_of_this_resource);
                            System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- number_of_temp_resources_of_sublist MEASUREMENTS: " + number_of_temp_resources_of_sublist);
                            if (number_of_temp_resources_of_sublist > 0) {
                                is_sublist_synced = 1;
                            }
                        }

                        ImageView image = activity.findViewById(PROJECT_ASSETS_TICK_STARTING_ID + index);
                        if (image != null) {
                            if (is_sublist_synced == 1)
                                image.setImageResource(R.drawable.btn_check_buttonless_on);
                            else
                                image.setImageResource(R.drawable.btn_check_buttonless_off);
                        }

                        if (sync_administration_tools) {
                            TextView textview2 = activity.findViewById(PROJECT_ASSETS_HIGH_PD_ID + index);
                            if (textview2 != null) {
                                if (have_high_pd[getSortedIndex(index)] == 0)
                                    textview2.setBackgroundColor(0xffdddddd);
                                else if (have_high_pd[getSortedIndex(index)] == 1)
                                    textview2.setBackgroundColor(0xff00c800);
                                else if (have_high_pd[getSortedIndex(index)] == 2)
                                    textview2.setBackgroundColor(0xffe6b400);
                                else
                                    textview2.setBackgroundColor(0xffff1100);
                            }
                        }
                    }

                } else {
                    TextView textview = activity.findViewById(PROJECT_ASSETS_NO_ASSETS_ID);
                    if (textview != null) {
                        textview.setText(string_name);
                    }
                }

            } else if (type == 3) { // project_measurements_preview (location / asset icons)
                if (string_name != null) {
                    // Only names under 64 characters are read as date-times. A longer name forces
                    // a placeholder date and flags mismatch_database, and that flag later turns
                    // every summary date into "Error".
                    if (string_name.length() < 64) {
                        string_name = Utility.getDateFromDateTime(string_name);
                        // This keeps the newest date seen across all rows. The latest_* fields
                        // start null and this method never resets them.
                        if (Utility.IsFirstDateNewerThanSecond(string_name, latest_tev_date, false))
                            latest_tev_date = string_name;
                    } else {
                        // A fixed placeholder date, so the summary still has a value after a
                        // mismatch.
                        latest_tev_date = "2015-01-01";
                        mismatch_database = true;
                    }
                }

                if (string_name2 != null) {
                    if (string_name2.length() < 64) {
                        string_name2 = Utility.getDateFromDateTime(string_name2);
                        if (Utility.IsFirstDateNewerThanSecond(string_name2, latest_ae_date, false))
                            latest_ae_date = string_name2;
                    } else {
                        latest_ae_date = "2015-01-01";
                        mismatch_database = true;
                    }
                }

                // A two-sensor detector ignores UHF and HFCT names.
                if (!pd_detector_has_four_sensors) {

                } else {
                    if (string_name3 != null) {
                        string_name3 = Utility.getDateFromDateTime(string_name3);
                        if (Utility.IsFirstDateNewerThanSecond(string_name3, latest_uhf_date, false))
                            latest_uhf_date = string_name3;
                    }

                    if (string_name4 != null) {
                        string_name4 = Utility.getDateFromDateTime(string_name4);
                        if (Utility.IsFirstDateNewerThanSecond(string_name4, latest_hfct_date, false))
                            latest_hfct_date = string_name4;
                    }
                }

                TextView textview = activity.findViewById(R.id.project_measurements_preview_working_order_status);
                if (textview != null)
                    textview.setText(current_working_order);

                // The header summary is drawn once, on the row whose index equals end_live_view,
                // after the per-row calls have collected the dates.
                if (index == end_live_view) {// latest index
                    // number_of_temp_resources starts at -1, so the temp merge only runs once a
                    // positive count has been set.
                    if (number_of_temp_resources > 0) {
                        if (!mismatch_database) {
                            // Each temp resource adds to the date of one channel only. It tries
                            // TEV first, then AE, then UHF and HFCT on a four-sensor detector; the
                            // first non-null name wins.
                            for(int i = 0; i < number_of_temp_resources; i++) {
                                String temp_tev_name = Sync.getInfoOfATempResource(111, i, which_site_id_string, which_asset_id_string); // 111 = TEV, 112 = AE, 113 = UHF, 114 = HFCT
                                if (temp_tev_name != null) {
                                    temp_tev_name = Utility.getDateFromDateTime(temp_tev_name);
                                    if (Utility.IsFirstDateNewerThanSecond(temp_tev_name, latest_tev_date, false))
                                        latest_tev_date = temp_tev_name;
                                } else {
                                    String temp_ae_name = Sync.getInfoOfATempResource(112, i, which_site_id_string, which_asset_id_string); // 111 = TEV, 112 = AE, 113 = UHF, 114 = HFCT
                                    if (temp_ae_name != null) {
                                        temp_ae_name = Utility.getDateFromDateTime(temp_ae_name);
                                        if (Utility.IsFirstDateNewerThanSecond(temp_ae_name, latest_ae_date, false))
                                            latest_ae_date = temp_ae_name;
                                    } else
                                    if (pd_detector_has_four_sensors) {
                                        String temp_uhf_name = Sync.getInfoOfATempResource(113, i, which_site_id_string, which_asset_id_string); // 111 = TEV, 112 = AE, 113 = UHF, 114 = HFCT
                                        if (temp_uhf_name != null) {
                                            temp_uhf_name = Utility.getDateFromDateTime(temp_uhf_name);
                                            if (Utility.IsFirstDateNewerThanSecond(temp_uhf_name, latest_uhf_date, false))
                                                latest_uhf_date = temp_uhf_name;
                                        } else {
                                            String temp_hfct_name = Sync.getInfoOfATempResource(114, i, which_site_id_string, which_asset_id_string); // 111 = TEV, 112 = AE, 113 = UHF, 114 = HFCT
                                            if (temp_hfct_name != null) {
                                                temp_hfct_name = Utility.getDateFromDateTime(temp_hfct_name);
                                                if (Utility.IsFirstDateNewerThanSecond(temp_hfct_name, latest_hfct_date, false))
                                                    latest_hfct_date = temp_hfct_name;
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // On a database mismatch the temp resources are skipped, and all four
                            // dates are set to the literal "Error".
                            latest_tev_date = "Error";
                            latest_ae_date = "Error";
                            latest_uhf_date = "Error";
                            latest_hfct_date = "Error";
                        }
                    }

                    if (!pd_detector_has_four_sensors)
                        System.out.println("IPEC_Mob_Prog: " + "latest_tev_date " + latest_tev_date + " latest_ae_date " + latest_ae_date);
                    else
                        System.out.println("IPEC_Mob_Prog: " + "latest_tev_date " + latest_tev_date + " latest_ae_date " + latest_ae_date + " latest_uhf_date " + latest_uhf_date + " latest_hfct_date " + latest_hfct_date);

                    TextView textview2 = activity.findViewById(R.id.project_measurements_number_of_measurements);
                    if (textview2 != null)
                        textview2.setText(Integer.toString(number_of_resources));

                    // The latest-date texts are written only for the two-sensor layout. The
                    // four-sensor layout only gets the today icons below.
                    if (!pd_detector_has_four_sensors) {
                        TextView textview3 = activity.findViewById(R.id.project_measurements_latest_tev_measurement);
                        if (textview3 != null) {
                            // A null date shows the "none" string, and a date that is today shows
                            // the "today" string in place of the date.
                            if (latest_tev_date != null) {
                                if (Utility.IsToday(latest_tev_date))
                                    textview3.setText(activity.getResources().getString(R.string.today_lang_string));
                                else
                                    textview3.setText(Utility.getDateFromDateTime(latest_tev_date));
                            } else
                                textview3.setText(activity.getResources().getString(R.string.none_lang_string));
                        }

                        TextView textview4 = activity.findViewById(R.id.project_measurements_latest_ae_measurement);
                        if (textview4 != null) {
                            if (latest_ae_date != null) {
                                if (Utility.IsToday(latest_ae_date))
                                    textview4.setText(activity.getResources().getString(R.string.today_lang_string));
                                else
                                    textview4.setText(Utility.getDateFromDateTime(latest_ae_date));
                            } else
                                textview4.setText(activity.getResources().getString(R.string.none_lang_string));
                        }
                    }

                    ImageView wp2 = activity.findViewById(R.id.doing_project_measurements_scan_progression_rect_1);
                    if (wp2 != null) {
                        TableRow.LayoutParams params2 = (TableRow.LayoutParams) wp2.getLayoutParams();
                        // The right margin is the screen width minus one, e.g. 1079 for 1080. It
                        // is set together with the "Ready" text and an empty status.
                        params2.setMargins(0, 0, phone_screen_width - 1, 0);
                        wp2.setLayoutParams(params2);
                    }
                    TextView wp_textview = activity.findViewById(R.id.doing_project_measurements_scan_progression_scan_name1);
                    if (wp_textview != null)
                        wp_textview.setText(activity.getResources().getString(R.string.ready_lang_string));
                    TextView wp_textview2 = activity.findViewById(R.id.doing_project_measurements_scan_progression_scan_status1);
                    if (wp_textview2 != null)
                        wp_textview2.setText("");

                    // The today icons are only ever switched on here; this method never switches
                    // them off.
                    if (Utility.IsToday(latest_tev_date)) {
                        ImageView today_tev_icon = activity.findViewById(R.id.input_project_measurements_preview_tev_today_presence);
                        if (today_tev_icon != null) {
                            today_tev_icon.setImageResource(R.drawable.btn_check_buttonless_on);
                            today_tev_icon.invalidate();
                        }
                    }

                    if (Utility.IsToday(latest_ae_date)) {
                        ImageView today_ae_icon = activity.findViewById(R.id.input_project_measurements_preview_ae_today_presence);
                        if (today_ae_icon != null) {
                            today_ae_icon.setImageResource(R.drawable.btn_check_buttonless_on);
                            today_ae_icon.invalidate();
                        }
                    }

                    if (pd_detector_has_four_sensors) {
                        if (Utility.IsToday(latest_hfct_date)) {
                            ImageView today_hfct_icon = activity.findViewById(R.id.input_project_measurements_preview_hfct_today_presence);
                            if (today_hfct_icon != null) {
                                today_hfct_icon.setImageResource(R.drawable.btn_check_buttonless_on);
                                today_hfct_icon.invalidate();
                            }
                        }

                        if (Utility.IsToday(latest_uhf_date)) {
                            ImageView today_uhf_icon = activity.findViewById(R.id.input_project_measurements_preview_uhf_today_presence);
                            if (today_uhf_icon != null) {
                                today_uhf_icon.setImageResource(R.drawable.btn_check_buttonless_on);
                                today_uhf_icon.invalidate();
                            }
                        }
                    }
                }

            } else if (type == 4) { // project_measurements (List of TEV, AE, UHF, HFCT files)
                if (number_of_resources > 0) {
                    TextView textview = activity.findViewById(PROJECT_MEASUREMENTS_NAME_STARTING_ID + index);
                    if (textview != null) {
                        // The name shown follows a fixed order: TEV, then AE, then UHF and HFCT
                        // (four-sensor only). Names of 64 or more characters show "Error" and set
                        // mismatch_database. Names of 25 to 63 characters are cut to 24.
                        if (string_name != null) {
                            if (string_name.length() < 64) {
                                if (string_name.length() > 24)
                                    textview.setText(string_name.substring(0, 24));
                                else
                                    textview.setText(string_name);
                            } else {
                                textview.setText("Error");
                                mismatch_database = true;
                            }
                        } else if (string_name2 != null) {
                            if (string_name2.length() < 64) {
                                if (string_name2.length() > 24)
                                    textview.setText(string_name2.substring(0, 24));
                                else
                                    textview.setText(string_name2);
                            } else {
                                textview.setText("Error");
                                mismatch_database = true;
                            }
                        } else if (pd_detector_has_four_sensors) {
                            if (string_name3 != null) {
                                if (string_name3.length() < 64) {
                                    if (string_name3.length() > 24)
                                        textview.setText(string_name3.substring(0, 24));
                                    else
                                        textview.setText(string_name3);
                                } else {
                                    textview.setText("Error");
                                    mismatch_database = true;
                                }
                            } else
                            if (string_name4 != null) {
                                if (string_name4.length() < 64) {
                                    if (string_name4.length() > 24)
                                        textview.setText(string_name4.substring(0, 24));
                                    else
                                        textview.setText(string_name4);
                                } else {
                                    textview.setText("Error");
                                    mismatch_database = true;
                                }
                            } else
                                textview.setText("");
                        } else
                            textview.setText("");
                    }

                    if (string_name != null || string_name2 != null && number_of_resources > 0) {
                        String the_id_of_this_resource = getIDOfThisResource();
                        System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- getIDOfThisResource " + the_id_of_this_resource);
                        int ongoing_synced = 0;
                        if (the_id_of_this_resource != null) {
                            // A resource id containing "temp" counts as not synced, and so does a
                            // null id. Any other id counts as synced.
                            if (!the_id_of_this_resource.contains("temp")) {
                                System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- SYNCED (" + the_id_of_this_resource + ")");
                                ongoing_synced = 1;
                            } else {
                                System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- NOT SYNCED (" + the_id_of_this_resource + ")");
                                ongoing_synced = 0;
                            }
                        } else {
                            System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- NOT SYNCED (NULL)");
                            ongoing_synced = 0;
                        }

                        ImageView image = activity.findViewById(PROJECT_MEASUREMENTS_TICK_STARTING_ID + index);
                        if (image != null) {
                            if (ongoing_synced == 1)
                                image.setImageResource(R.drawable.btn_check_buttonless_off);
                            else
                                image.setImageResource(R.drawable.btn_check_buttonless_on);
                        }

                    } else if (pd_detector_has_four_sensors && (string_name3 != null || string_name4 != null) && number_of_resources > 0) {
                        String the_id_of_this_resource = getIDOfThisResource();
                        System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- getIDOfThisResource " + the_id_of_this_resource);
                        int ongoing_synced = 0;
                        if (the_id_of_this_resource != null) {
                            if (!the_id_of_this_resource.contains("temp")) {
                                System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- SYNCED (" + the_id_of_this_resource + ")");
                                ongoing_synced = 1;
                            } else {
                                System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- NOT SYNCED (" + the_id_of_this_resource + ")");
                                ongoing_synced = 0;
                            }
                        } else {
                            System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- NOT SYNCED (NULL)");
                            ongoing_synced = 0;
                        }

                        ImageView image = activity.findViewById(PROJECT_MEASUREMENTS_TICK_STARTING_ID + index);
                        if (image != null) {
                            if (ongoing_synced == 1)
                                image.setImageResource(R.drawable.btn_check_buttonless_off);
                            else
                                image.setImageResource(R.drawable.btn_check_buttonless_on);
                        }
                    }

                    // Set only when the channel view shows "AE"
                    int is_ae = 0;
                    if (string_name != null || string_name2 != null && number_of_resources > 0) {
                        TextView textview2 = activity.findViewById(PROJECT_MEASUREMENTS_TYPE_STARTING_ID + index);
                        if (textview2 != null) {
                            if (string_name != null)
                                textview2.setText("TEV");
                            else
                            if (string_name2 != null) {
                                textview2.setText("AE");
                                is_ae = 1;
                            } else
                                textview2.setText("");
                        }

                    } else if (pd_detector_has_four_sensors && (string_name3 != null || string_name4 != null) && number_of_resources > 0) {
                        TextView textview2 = activity.findViewById(PROJECT_MEASUREMENTS_TYPE_STARTING_ID + index);
                        if (textview2 != null) {
                            if (string_name3 != null)
                                textview2.setText("UHF");
                            else
                            if (string_name4 != null)
                                textview2.setText("HFCT");
                            else
                                textview2.setText("");
                        }
                    }

                    if (string_name != null || string_name2 != null && number_of_resources > 0) {
                        int pd_analysis = -1;
                        if (string_name != null) {
                            // A negative maxpd entry means no cached value, so PRPDAnalysis
                            // computes one. Its channel codes are 1 TEV, 0 AE, 2 UHF and 3 HFCT.
                            // These differ from the 111-114 codes of Sync and from the 1-4
                            // numbering of prpd_type_new_graphics.
                            pd_analysis = maxpd[getSortedIndex(index)];
                            if (pd_analysis < 0)
                                pd_analysis = PRPDAnalysis(which_site_id_string, which_asset_id_string, null, getSortedIndex(index), 1); // TEV
                            System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- pd_analysis TEV " + pd_analysis);
                        } else if (string_name2 != null) {
                            pd_analysis = maxpd[getSortedIndex(index)];
                            if (pd_analysis < 0)
                                pd_analysis = PRPDAnalysis(which_site_id_string, which_asset_id_string, null, getSortedIndex(index), 0); // AE
                            System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- pd_analysis AE " + pd_analysis);
                        } else
                            System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- pd_analysis ERROR!!");

                        TextView textview2 = activity.findViewById(PROJECT_MEASUREMENTS_PD_STARTING_ID + index);
                        if (textview2 != null) {
                            if (pd_analysis >= 0) {
                                if (is_ae == 0) {
                                    // With the default thresholds 10/20/30, values 0-9 are green,
                                    // 10-19 light green, 20-29 amber and 30 or more red; e.g. 25
                                    // is amber. The bands only make sense while GREEN < AMBER <
                                    // RED.
                                    if (pd_analysis >= 0 && pd_analysis < PD_CRITICALITY_GREEN_THRESHOLD) {
                                        System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- pd_analysis CASE 1");
                                        textview2.setBackgroundColor(0xff00c800);
                                    } else if (pd_analysis >= PD_CRITICALITY_GREEN_THRESHOLD && pd_analysis < PD_CRITICALITY_AMBER_THRESHOLD) {
                                        System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- pd_analysis CASE 2");
                                        textview2.setBackgroundColor(0xff78d500);
                                    } else if (pd_analysis >= PD_CRITICALITY_AMBER_THRESHOLD && pd_analysis < PD_CRITICALITY_RED_THRESHOLD) {
                                        System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- pd_analysis CASE 3");
                                        textview2.setBackgroundColor(0xffe6b400);
                                    } else {
                                        System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- pd_analysis CASE 4");
                                        textview2.setBackgroundColor(0xffff1100);
                                    }
                                } else {
                                    // AE uses two bands only: below
                                    // PD_CRITICALITY_GREEN_AE_THRESHOLD (default 6) is green, and
                                    // 6 or more is red.
                                    if (pd_analysis >= 0 && pd_analysis < PD_CRITICALITY_GREEN_AE_THRESHOLD) {
                                        System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- pd_analysis CASE 1");
                                        textview2.setBackgroundColor(0xff00c800);
                                    } else {
                                        System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- pd_analysis CASE 4");
                                        textview2.setBackgroundColor(0xffff1100);
                                    }
                                }
                            } else
                                textview2.setBackgroundColor(0xffeeeeee);
                        }

                    } else if (pd_detector_has_four_sensors && (string_name3 != null || string_name4 != null) && number_of_resources > 0) {
                        int pd_analysis = -1;
                        if (string_name3 != null) {
                            pd_analysis = maxpd[getSortedIndex(index)];
                            if (pd_analysis < 0)
                                pd_analysis = PRPDAnalysis(which_site_id_string, which_asset_id_string, null, getSortedIndex(index), 2); // UHF
                            System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- pd_analysis UHF " + pd_analysis);
                        } else
                        if (string_name4 != null) {
                            pd_analysis = maxpd[getSortedIndex(index)];
                            if (pd_analysis < 0)
                                pd_analysis = PRPDAnalysis(which_site_id_string, which_asset_id_string, null, getSortedIndex(index), 3); // HFCT
                            System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- pd_analysis HFCT " + pd_analysis);
                        } else
                            System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- pd_analysis ERROR!!");
                        TextView textview2 = activity.findViewById(PROJECT_MEASUREMENTS_PD_STARTING_ID + index);
                        if (textview2 != null) {
                            if (pd_analysis >= 0) {
                                // UHF and HFCT rows share the TEV thresholds and the four colour
                                // bands.
                                if (pd_analysis >= 0 && pd_analysis < PD_CRITICALITY_GREEN_THRESHOLD) {
                                    System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- pd_analysis CASE 1");
                                    textview2.setBackgroundColor(0xff00c800);
                                } else if (pd_analysis >= PD_CRITICALITY_GREEN_THRESHOLD && pd_analysis < PD_CRITICALITY_AMBER_THRESHOLD) {
                                    System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- pd_analysis CASE 2");
                                    textview2.setBackgroundColor(0xff78d500);
                                } else if (pd_analysis >= PD_CRITICALITY_AMBER_THRESHOLD && pd_analysis < PD_CRITICALITY_RED_THRESHOLD) {
                                    System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- pd_analysis CASE 3");
                                    textview2.setBackgroundColor(0xffe6b400);
                                } else {
                                    System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- pd_analysis CASE 4");
                                    textview2.setBackgroundColor(0xffff1100);
                                }
                            } else
                                textview2.setBackgroundColor(0xffeeeeee);
                        }
                    }

                } else {
                    TextView textview = activity.findViewById(PROJECT_MEASUREMENTS_NO_MEASUREMENTS_ID);
                    if (textview != null)
                        textview.setText(string_name);
                }

            } else if (type == 5) { // project_measurements_preview (measurement preview screen)
                int pd_analysis = -1;
                if ((string_name != null || string_name2 != null) && number_of_resources > 0) {
                    int is_tev = 1;
                    if (string_name != null)
                        pd_analysis = display_accumulative_prpd(which_site_id_string, which_asset_id_string, null, getSortedIndex(index), 1); // TEV
                    else {
                        pd_analysis = display_accumulative_prpd(which_site_id_string, which_asset_id_string, null, getSortedIndex(index), 0); // AE
                        is_tev = 0;
                    }

                    if (is_tev == 1) {
                        System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- pd_analysis (display_accumulative_prpd) TEV " + pd_analysis);
                        TextView textview3 = activity.findViewById(R.id.project_measurement_prpds_measure);
                        if (textview3 != null) {
                            // is_tev is 1 only when string_name is non-null, so length() is safe
                            // here.
                            if (string_name.length() < 64)
                                textview3.setText(string_name);
                            else {
                                textview3.setText("Error");
                                mismatch_database = true;
                            }
                        }

                        TextView textview4 = activity.findViewById(R.id.project_measurement_prpds_channel);
                        if (textview4 != null)
                            textview4.setText("TEV");

                    } else {
                        System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- pd_analysis (display_accumulative_prpd) AE " + pd_analysis);
                        TextView textview3 = activity.findViewById(R.id.project_measurement_prpds_measure);
                        if (textview3 != null) {
                            if (string_name2.length() < 64)
                                textview3.setText(string_name2);
                            else {
                                textview3.setText("Error");
                                mismatch_database = true;
                            }
                        }

                        TextView textview4 = activity.findViewById(R.id.project_measurement_prpds_channel);
                        if (textview4 != null)
                            textview4.setText("AE");
                    }

                    // When display_accumulative_prpd gives no result, the cached maxpd value is
                    // used as the PD component. noise_component is set to -1 so that noise shows
                    // "---".
                    if (pd_analysis < 0) {
                        pd_analysis = maxpd[getSortedIndex(index)];
                        System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- NEW pd_analysis " + pd_analysis);
                        pd_component = pd_analysis;
                        noise_component = -1;
                    }

                    TextView textview5 = activity.findViewById(R.id.project_measurement_prpds_highest_pd_component);
                    if (textview5 != null) {
                        if (pd_analysis >= 0) {
                            // All three ranges print the same "NdB" text, so any pd_component from
                            // 0 to 79 is shown in dB. Values of 80 or more, or negative ones, show
                            // "---".
                            if (pd_component >= 0 && pd_component < 10)
                                textview5.setText(Integer.toString(pd_component) + "dB");
                            else if (pd_component >= 10 && pd_component < 30)
                                textview5.setText(Integer.toString(pd_component) + "dB");
                            else if (pd_component >= 30 && pd_component < 80)
                                textview5.setText(Integer.toString(pd_component) + "dB");
                            else
                                textview5.setText("---");
                        } else
                            textview5.setText("---");
                    }

                    TextView textview6 = activity.findViewById(R.id.project_measurement_prpds_highest_noise_component);
                    if (textview6 != null) {
                        if (pd_analysis >= 0) {
                            // Noise is shown in dB only from 0 to 79; everything else, including
                            // the -1 fallback, shows "---".
                            if (noise_component >= 0 && noise_component < 80) {
                                textview6.setText(Integer.toString(noise_component) + "dB");
                            } else
                                textview6.setText("---");
                        } else
                            textview6.setText("---");
                    }

                } else if (pd_detector_has_four_sensors && (string_name3 != null || string_name4 != null) && number_of_resources > 0) {
                    int is_hfct = 0;
                    // UHF keeps this 1.0. Only the HFCT branch reads the factor from file, and
                    // only HFCT values are converted with it.
                    double local_mV_to_pC_factor = 1.0;
                    if (string_name3 != null) {
                        pd_analysis = display_accumulative_prpd(which_site_id_string, which_asset_id_string, null, getSortedIndex(index), 2); // UHF
                        System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- pd_analysis (display_accumulative_prpd) UHF " + pd_analysis);
                        TextView textview3 = activity.findViewById(R.id.project_measurement_prpds_measure);
                        if (textview3 != null) {
                            if (string_name3.length() < 64)
                                textview3.setText(string_name3);
                            else {
                                textview3.setText("Error");
                                mismatch_database = true;
                            }
                        }
                        TextView textview4 = activity.findViewById(R.id.project_measurement_prpds_channel);
                        if (textview4 != null)
                            textview4.setText("UHF");

                        is_hfct = 0;

                    } else {
                        // The guard above needs string_name3 or string_name4, so with string_name3
                        // null this branch is always HFCT.
                        if (string_name4 != null) {
                            pd_analysis = display_accumulative_prpd(which_site_id_string, which_asset_id_string, null, getSortedIndex(index), 3); // HFCT
                            System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- pd_analysis (display_accumulative_prpd) HFCT " + pd_analysis);
                            // If the file value does not parse as an int, the default of 1000 is
                            // kept. Integer.parseInt throws NumberFormatException on null too, so
                            // a missing value also keeps 1000.
                            int local_int_mV_to_pC_factor = 1000;
                            String string_mV_to_pC_factor = Sync.GetmVpCConvFactorFromFile();
                            try {
                                local_int_mV_to_pC_factor = Integer.parseInt(string_mV_to_pC_factor);
                            } catch (final NumberFormatException e) {}
                            // The stored factor is in hundredths. The default 1000 gives 10.0 and
                            // a file value of "250" gives 2.5. Dividing by 100.0 keeps the
                            // fraction that integer division would lose.
                            local_mV_to_pC_factor = local_int_mV_to_pC_factor / 100.0;
                            System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- local_mV_to_pC_factor " + local_mV_to_pC_factor);
                            TextView textview3 = activity.findViewById(R.id.project_measurement_prpds_measure);
                            if (textview3 != null) {
                                if (string_name4.length() < 64)
                                    textview3.setText(string_name4);
                                else {
                                    textview3.setText("Error");
                                    mismatch_database = true;
                                }
                            }
                            TextView textview4 = activity.findViewById(R.id.project_measurement_prpds_channel);
                            if (textview4 != null)
                                textview4.setText("HFCT");

                            is_hfct = 1;
                        }
                    }

                    if (pd_analysis < 0) {
                        pd_analysis = maxpd[getSortedIndex(index)];
                        System.out.println("IPEC_Mob_Prog: show() " + "---------------------------------------------------- NEW pd_analysis " + pd_analysis);
                        pd_component = pd_analysis;
                        noise_component = -1;
                    }

                    TextView textview5 = activity.findViewById(R.id.project_measurement_prpds_highest_pd_component);
                    if (textview5 != null) {
                        if (pd_analysis >= 0) {
                            if (is_hfct == 0) {
                                if (pd_component >= 0 && pd_component < 10)
                                    textview5.setText(Integer.toString(pd_component) + "dB");
                                else if (pd_component >= 10 && pd_component < 30)
                                    textview5.setText(Integer.toString(pd_component) + "dB");
                                else if (pd_component >= 30 && pd_component < 80)
                                    textview5.setText(Integer.toString(pd_component) + "dB");
                                else
                                    textview5.setText("---");
                            } else {
                                // HFCT components are shown in charge, not dB. Only values from 0
                                // to 79 dB are converted, first to mV and then to pC with the
                                // factor read from file. Anything outside that range shows "---".
                                if (pd_component >= 0 && pd_component < 80) {
                                    float local_pd_component_mV = Utility.dBtomV(pd_component);
                                    float pd_component_pC = Utility.mVtopC(local_pd_component_mV, local_mV_to_pC_factor);
                                    // Below 1000 pC the value is cut to whole pC, so 456.7 shows
                                    // as "456pC". From 1000 up it is shown in nC with one decimal:
                                    // 2345 pC gives round(2.345 * 10) = 23, shown as "2.3nC";
                                    // 12345 pC gives "12.3nC".
                                    if (pd_component_pC < 1000)
                                        textview5.setText(Integer.toString((int)pd_component_pC) + "pC");
                                    else if (pd_component_pC >= 1000 && pd_component_pC < 10000)
                                        textview5.setText(Float.toString((float) (Math.round(pd_component_pC / 1000 * 10) / 10.0)) + "nC");
                                    else
                                        textview5.setText(Float.toString((float) (Math.round(pd_component_pC / 1000 * 10) / 10.0)) + "nC");
                                } else
                                    textview5.setText("---");
                            }
                        } else
                            textview5.setText("---");
                    }

                    TextView textview6 = activity.findViewById(R.id.project_measurement_prpds_highest_noise_component);
                    if (textview6 != null) {
                        if (pd_analysis >= 0) {
                            if (is_hfct == 0) {
                                if (noise_component >= 0 && noise_component < 80) {
                                    textview6.setText(Integer.toString(noise_component) + "dB");
                                } else
                                    textview6.setText("---");
                            } else {
                                if (noise_component >= 0 && noise_component < 80) {
                                    float local_noise_component_mV = Utility.dBtomV(noise_component);
                                    float noise_component_pC = Utility.mVtopC(local_noise_component_mV, local_mV_to_pC_factor);
                                    // The noise component uses the same conversion and format,
                                    // e.g. 3456 pC shows as "3.5nC". The -1 set by the maxpd
                                    // fallback falls outside 0..79 and shows "---".
                                    if (noise_component_pC < 1000)
                                        textview6.setText(Integer.toString((int)noise_component_pC) + "pC");
                                    else if (noise_component_pC >= 1000 && noise_component_pC < 10000)
                                        textview6.setText(Float.toString((float) (Math.round(noise_component_pC / 1000 * 10) / 10.0)) + "nC");
                                    else
                                        textview6.setText(Float.toString((float) (Math.round(noise_component_pC / 1000 * 10) / 10.0)) + "nC");
                                } else
                                    textview6.setText("---");
                            }
                        } else
                            textview6.setText("---");
                    }
                }

            } else if (type == 6) { // Users
                if (number_of_resources > 0) {
                    TextView textview = activity.findViewById(PROJECT_USERS_ROLES_STARTING_ID + index);
                    if (textview != null) {
                        // A role of "super" or "admin" gets its own abbreviation and any other
                        // non-null role gets the user one. A null role writes null to the view.
                        if (roles[getSortedIndex(index)] != null) {
                            if (roles[getSortedIndex(index)].equals("super"))
                                textview.setText(activity.getResources().getString(R.string.super_user_abbr_lang_string));
                            else if (roles[getSortedIndex(index)].equals("admin"))
                                textview.setText(activity.getResources().getString(R.string.admin_user_abbr_lang_string));
                            else
                                textview.setText(activity.getResources().getString(R.string.user_user_abbr_lang_string));
                        } else
                            textview.setText(roles[getSortedIndex(index)]);
                    }

                    TextView textview2 = activity.findViewById(PROJECT_USERS_RIGHTS_STARTING_ID + index);
                    if (textview2 != null) {
                        // A right of "administrator" shares the admin abbreviation with the
                        // "admin" role. "engineer" has its own, and any other non-null right gets
                        // the standard one.
                        if (rights[getSortedIndex(index)] != null) {
                            if (rights[getSortedIndex(index)].equals("administrator"))
                                textview2.setText(activity.getResources().getString(R.string.admin_user_abbr_lang_string));
                            else if (rights[getSortedIndex(index)].equals("engineer"))
                                textview2.setText(activity.getResources().getString(R.string.engineer_user_abbr_lang_string));
                            else
                                textview2.setText(activity.getResources().getString(R.string.standard_user_abbr_lang_string));
                        } else
                            textview2.setText(rights[getSortedIndex(index)]);
                    }

                    TextView textview3 = activity.findViewById(PROJECT_USERS_EMAIL_STARTING_ID + index);
                    if (textview3 != null) {
                        if (string_name != null) {
                            if (string_name.length() > 22)
                                textview3.setText(string_name.substring(0, 22));
                            else
                                textview3.setText(string_name);
                        } else
                            textview3.setText(string_name);
                    }

                } else {
                    TextView textview = activity.findViewById(PROJECT_USERS_NO_USERS_ID);
                    if (textview != null)
                        textview.setText(string_name);
                }

            } else if (type == 7) { // Devices (serial numbers and firmware versions)
                if (number_of_resources > 0) {
                    TextView textview2 = activity.findViewById(PROJECT_INSTRUMENTS_MISMATCH_STARTING_ID + index);
                    if (textview2 != null) {
                        if (sns[getSortedIndex(index)] != null) {
                            // A device that is not known shows an empty dark grey mark. A known
                            // device is shown only when Dev has both serial number and firmware
                            // version.
                            if (Dev.checkIfDeviceIsKnown(sns[getSortedIndex(index)])) {
                                if (Dev.serial_number != null && Dev.firmware_version != null) {
                                    // Serial number and firmware version must each be longer than
                                    // one character. Otherwise the row gets a yellow "=".
                                    if (Dev.serial_number.length() > 1 && Dev.firmware_version.length() > 1) {
                                        // A substring match: a row whose serial contains the
                                        // connected serial counts as this device. Different
                                        // firmware then gives a red "!", and equal firmware a
                                        // green "=".
                                        if (sns[getSortedIndex(index)].contains(Dev.serial_number)) {
                                            if (!fw_versions[getSortedIndex(index)].equals(Dev.firmware_version)) {
                                                textview2.setText("!");
                                                textview2.setTextColor(Color.RED);
                                            } else {
                                                textview2.setText("=");
                                                textview2.setTextColor(0xff44ff44);
                                            }
                                        } else {
                                            textview2.setText("=");
                                            textview2.setTextColor(0xffffff44);
                                        }
                                    } else {
                                        textview2.setText("=");
                                        textview2.setTextColor(0xffffff44);
                                    }
                                }
                            } else {
                                textview2.setText("");
                                textview2.setTextColor(Color.DKGRAY);
                            }
                        }
                    }
                    TextView textview3 = activity.findViewById(PROJECT_INSTRUMENTS_FW_VERSION_STARTING_ID + index);
                    if (textview3 != null) {
                        if (fw_versions[getSortedIndex(index)] != null)
                            textview3.setText(fw_versions[getSortedIndex(index)]);
                        else
                            textview3.setText(fw_versions[getSortedIndex(index)]);
                    }
                    TextView textview4 = activity.findViewById(PROJECT_INSTRUMENTS_SN_STARTING_ID + index);
                    if (textview4 != null) {
                        if (string_name != null) {
                            if (string_name.length() > 22)
                                textview4.setText(string_name.substring(0, 22));
                            else
                                textview4.setText(string_name);
                        } else
                            textview4.setText(string_name);
                    }
                } else {
                    TextView textview2 = activity.findViewById(PROJECT_INSTRUMENTS_NO_INSTRUMENTS_ID);
                    if (textview2 != null) {
                        textview2.setText(string_name);
                    }
                }
            } else if (type == 8) {
                // do nothing;

            } else if (type == 9) { // Asset trend
                if (number_of_resources > 0) {
                    // The chart is filled on the last row of the page, with all number_of_resources
                    // entries of dates and maxpd.
                    if (index == end_live_view) {
                        // The chart is created on first use and then reused, so later trends
                        // overwrite its names, dates and data.
                        if (Chart == null)
                            Chart = new IPEC_Chart(activity, R.id.chart1, Utility, false);
                        if (Chart != null) {
                            Chart.name_of_site = which_site_name_string;
                            Chart.name_of_asset = which_asset_name_string;
                            Chart.date_from = trend_date_from;
                            Chart.date_to = trend_date_to;

                            // trend_type 1 passes 3 to setData; every other value passes 4,
                            // matching the "AE" label in the header.
                            if (trend_type == 1)
                                Chart.setData(number_of_resources, dates, maxpd, 3, 1); // TEV
                            else
                                Chart.setData(number_of_resources, dates, maxpd, 4, 1); // AE

                            Chart.update();
                        }
                    }
                }
            }
        }
    }

	// Saves PRPD from PD detectors connected to the device:
	
	public void SavePRPD()
	{			
		int i;
		int d;
		byte b;
		byte[] prpd_bin_arr = new byte[256];
		
		for (i=0;i<256;i++) 
		{
			d = Dev.GetPRPDData(i);
		    b = Utility.lookup_table_for_embedded_prpd(1,(byte) d);	
		    prpd_bin_arr[i] = b;
		}	
		
		// Decodes the 256 mapped bytes with the platform default charset.
		String s = new String(prpd_bin_arr);
		
	    addItem(s);
	}

	// For a scan that stops before prpd_index 249: writes the PRPDs still batched by addItem and the PD number
	public void FlushPRPD()
	{
		String name = (prpd_type == 2) ? "AE" : (prpd_type == 3 && pd_detector_has_four_sensors) ? "UHF" : (prpd_type == 4 && pd_detector_has_four_sensors) ? "HFCT" : "TEV";
		String working_order = (current_working_order != null && current_working_order.length() > 1) ? current_working_order : "none";
		String mV_to_pC_convertion_factor = (prpd_type == 4 && pd_detector_has_four_sensors) ? Double.toString(Dev.getmVtopCFactor()) : "0";
		if (prpd_concat_index > 0)
			Sync.CreateTempMeasurementResource(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, name, "-1", "-1", working_order, "none", mV_to_pC_convertion_factor, prpd_concat_string, false);
		prpd_concat_string = "";
		prpd_concat_index = 0;
		Sync.UpdateElementOnTempMeasurement(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, name, null, Integer.toString(prpd_concat_pd_component), "-1", working_order, "none", mV_to_pC_convertion_factor, null, null);
	}

	// Runs the alarm algorithm on the current PRPD, updates the concatenated pd and noise components and returns the pd component:
	
	public int PrintPRPDTrend()
	{		
		int i;
		int ret = -1;
		// These locals shadow the fields of the same name, which this method does not change.
		int pd_component = 0;
		int noise_component = 0;
		int prpd_bin_array_i[] = new int[256];;

	    // Reads PRPD data from the device:

	    for (i=0;i<256;i++) 
	    {
	    	prpd_bin_array_i[i] = Dev.GetPRPDData(i);
	    }
	    
if (PD_CRITICALITY_USE_PD_NOISE_ALGORITHM)
{
	// prpd_type 1 passes 1 as the third argument and never uses the new AE algorithm. Other types
	// pass their channel (0 AE, 2 UHF, 3 HFCT) and follow use_new_ae_algorithm.
	if (prpd_type == 1)
	{
	    ret = Utility.pd_alarm_pd_noise_detection_algorithm(256,16,1,2,6,2,20,prpd_bin_array_i,false);			
	}
	else
	{
		ret = Utility.pd_alarm_pd_noise_detection_algorithm(256,16,(prpd_type == 2) ? 0 : prpd_type - 1,2,6,2,20,prpd_bin_array_i,use_new_ae_algorithm);			
	}
}
else
{
	ret = Utility.pd_alarm_detection_highest(256,prpd_bin_array_i);			
}
	      
	      if (ret > 0)
	      {
	    	  if (Utility.IsPd())
	    	  {
	    		  pd_component = Utility.getPdComponent();
	    		  System.out.println("IPEC_Mob_Prog: PrintPRPDTrend -> pd_component "+pd_component);
	    	  }
	    	
	    	  if (Utility.IsNoise())
	    	  {
	    		  noise_component = Utility.getNoiseComponent();
	    	  }	    	  
	      }	      

	      // Running maxima across calls; nothing in this class lowers or resets them.
	      if (pd_component >= prpd_concat_pd_component)
	    	  prpd_concat_pd_component = pd_component;
	      
	      if (noise_component >= prpd_concat_noise_component)
	    	  prpd_concat_noise_component = noise_component;

		
		// Returns 0 when the algorithm returned 0 or less, or reported no pd.
		return pd_component;
	}
	
	// Goes through PRPDs related to a measurement and returns the highest pd component detected, or -1 if no PRPD could be read:

	public int PRPDAnalysis(String hub_name, String wg_name, String proj_name, int instance_index, int channel )
	{				 
		int i;
		int temp_priority = 1;
		String temp_info = null;
		byte[] prpd_bin_arr = new byte[256];
		int prpd_bin_array_i[] = new int[256];;
		int ret = -1;
		int pd_component = 0;
		int noise_component = 0;
		int num_of_prpd = 0;
		
		// Same channel-to-priority mapping as display_accumulative_prpd. An unsupported channel
		// returns -1.
		if (instance_index >= 0)
		{
			if (channel == 1)
				temp_priority = 75;
			else
				if (channel == 0)
					temp_priority = 76;
				else 
				{
					if (pd_detector_has_four_sensors)
					{
						if (channel == 2)
							temp_priority = 77;
						else 
							if (channel == 3)
								temp_priority = 78;
							else
								return -1;								
					}
					else
					{
						return -1;
					}
				}
				
									
			temp_info = Sync.getInfoOfAResource(temp_priority,instance_index,hub_name,wg_name);
			
			if (temp_info == null)			
				return -1;
		}
		else
		{
			if (proj_name == null)			
				return -1;
				
			if (channel == 1)
				temp_priority = 115;
			else
				if (channel == 0)
					temp_priority = 116;
				else 
				{
					if (pd_detector_has_four_sensors)
					{
						if (channel == 2)
							temp_priority = 117;
						else 
							if (channel == 3)
								temp_priority = 118;
							else
								return ret;								
					}
					else 
					{
						return ret;
					}
				}

			// What remains after removing "temp" must parse as an int, or parseInt throws
			// NumberFormatException out of this method.
			String ts = proj_name.replace("temp","");
			if (ts == null)
				return ret;
			
			int ti = Integer.parseInt(ts);
			
			temp_info = Sync.getInfoOfATempResource(temp_priority,ti,hub_name,wg_name);
			
			if (temp_info == null)			
				return -1;
		}

	    int len = temp_info.length();
	    
	    // Stored data is consecutive 256-character PRPDs, and a trailing partial one is dropped.
	    // For example, 700 characters give 2 PRPDs.
	    num_of_prpd = len / 256;
	    
System.out.println("IPEC_Mob_Prog: PRPDAnalysis -> number_of_prpd "+num_of_prpd);
	    
	    if (num_of_prpd > 0)
	    {
		    for (int j=0; j<num_of_prpd; j++) 
		    {
		    	int s = j*256;
		    	int e = (j+1)*256;
			    String content_sub_string = temp_info.substring(s,e);
			    try {
					// The loop below reads 256 bytes, so each slice must encode to at least 256
					// UTF-8 bytes. On an encoding exception the array keeps its previous contents.
					prpd_bin_arr = content_sub_string.getBytes("UTF-8");
			    } 
			    catch (Exception d) 
			    {
			    	
				}
			    
			    for (i=0;i<256;i++) 
			    {
			    	// Reading uses lookup mode 2, while SavePRPD writes with mode 1.
			    	prpd_bin_array_i[i] = Utility.lookup_table_for_embedded_prpd(2,prpd_bin_arr[i]);
			    }
			    	         				    
if (PD_CRITICALITY_USE_PD_NOISE_ALGORITHM)
{
				    ret = Utility.pd_alarm_pd_noise_detection_algorithm(256,16,channel,2,6,2,20,prpd_bin_array_i,use_new_ae_algorithm);			
}
else
{
				    ret = Utility.pd_alarm_detection_highest(256,prpd_bin_array_i);			
} 
	      
				if (ret > 0)
				{
			    	  if (Utility.IsPd())
			    	  {
			    		  int pd_component_local = Utility.getPdComponent();
			    		  if (pd_component_local > pd_component)
			    		  {
			    			  pd_component = pd_component_local;
			    		  }
			    	  }
			    	
			    	  if (Utility.IsNoise())
			    	  {
			    		  int noise_component_local = Utility.getNoiseComponent();
			    		  if (noise_component_local > noise_component)
			    		  {
			    			  noise_component = noise_component_local;
			    		  }
			    	  }	    	  
				}	    
		    }
	    }
	    
	    
		// -1 means no whole PRPD was stored. 0 means PRPDs were read but none reported a pd
		// component.
		return (num_of_prpd > 0) ? pd_component : -1;
	}
	
	// Displays accumulative PRPD from several previous or from currently measured PRPDs:

	public int display_accumulative_prpd(String hub_name, String wg_name, String proj_name, int instance_index, int channel )
	{
		System.out.println("IPEC_Mob_Prog: display_accumulative_prpd() ---------------------------------------------------- site "+hub_name+", asset "+wg_name+", which "+instance_index);
		int ret = -1;
		int i, j, v, k, s, e;
		byte temp;
		int temp_priority = 1;
		String temp_info = null;
		byte[] prpd_bin_arr = new byte[256];
		int prpd_bin_array_i[] = new int[256];
		int num_of_prpd = 0;
		Bitmap bitmap;
		double local_mV_to_pC_factor = (double)1.0;

		// Bitmap data:
		int data_size_of_unit = 8;
		int number_of_units = 8;

		// 8*8*16*8 = 8192 ARGB pixels for a 128x64 bitmap. data_c and data_i hold one entry per
		// 8-pixel vertical cell, which is 1024 cells (128 columns x 8 bands).
		int[] data = new int[data_size_of_unit*number_of_units*16*8];
		int[][] data_i = new int[data_size_of_unit*number_of_units*16][8];
		byte[] data_c = new byte[data_size_of_unit*number_of_units*16];
		byte[] data_c_bit_temp = new byte[data_size_of_unit];
		int[] data_c_bit_temp_i = new int[data_size_of_unit];
		int bit_index;

		boolean err = false;			

		int bin_val1 = 0;
		int bin_val2 = 0;
		
		int mV_val = 0;
		float mV_val_f = (float) 0.0; 
		
		// Stored resources map channels 1, 0, 2, 3 to priorities 75 to 78. Temp resources
		// (negative instance_index) use 115 to 118. Channels 2 and 3 need
		// pd_detector_has_four_sensors, and any other channel returns -1.
		if (instance_index >= 0)
		{
		if (channel == 1)
			temp_priority = 75;
		else
			if (channel == 0)
				temp_priority = 76;
			else 
				if (channel == 2)
				{
					if (pd_detector_has_four_sensors)
						temp_priority = 77;
					else
						return -1;
				}
				else 
					if (channel == 3)
					{
						if (pd_detector_has_four_sensors)
						{
							String factor_s = Sync.GetmVpCConvFactorFromFile();
							int factor_i = 1000;
							try {
								factor_i = Integer.parseInt(factor_s);
							} 
							catch (NumberFormatException e1) {						
							}
							// The file holds the factor in hundredths, so "1000" gives 10.0. A
							// null or unparsable value falls back to 1000 as well. Only this
							// stored-resource path reads the factor; the temp path keeps 1.0.
							local_mV_to_pC_factor = (double)factor_i/100.0;
							System.out.println("IPEC_Mob_Prog: display_accumulative_prpd() ---------------------------------------------------- local_mV_to_pC_factor "+local_mV_to_pC_factor);
							temp_priority = 78;
						}
						else
							return -1;
					}
					else
						return -1;
		
		temp_info = Sync.getInfoOfAResource(temp_priority,instance_index,hub_name,wg_name);
		
		System.out.println("IPEC_Mob_Prog: display_accumulative_prpd() ---------------------------------------------------- content_string "+temp_info);

		
		// A missing resource still draws the blank bitmap and resets the stored components. An
		// unsupported channel above returns before the view is touched.
		if (temp_info == null)		
		{	
			System.out.println("IPEC_Mob_Prog: display_accumulative_prpd() ---------------------------------------------------- exit 2");

			err = true;
		}
		
		}
		else
		{
			if (proj_name == null)
			{
				System.out.println("IPEC_Mob_Prog: display_accumulative_prpd() ---------------------------------------------------- exit 3");

				err = true;				
				return -1;
			}						
			else
			{			
				if (channel == 1)
					temp_priority = 115;
				else
					if (channel == 0)
						temp_priority = 116;
					else 
						if (channel == 2)
						{
							if (pd_detector_has_four_sensors)
								temp_priority = 117;
							else
							{
								System.out.println("IPEC_Mob_Prog: display_accumulative_prpd() ---------------------------------------------------- exit 4");

								err = true;							
								return -1;
							}
						}
						else 
							if (channel == 3)
							{
								if (pd_detector_has_four_sensors)
									temp_priority = 118;
								else
								{
									System.out.println("IPEC_Mob_Prog: display_accumulative_prpd() ---------------------------------------------------- exit 4");
									err = true;								
									return -1;
								}
							}
							else
							{
								System.out.println("IPEC_Mob_Prog: display_accumulative_prpd() ---------------------------------------------------- exit 4");
								err = true;
								return -1;
							}

				String ts = proj_name.replace("temp","");
				if (ts == null)
				{
					System.out.println("IPEC_Mob_Prog: display_accumulative_prpd() ---------------------------------------------------- exit 5");

					err = true;				
					return -1;
				}

				int ti = Integer.parseInt(ts);
				
				temp_info = Sync.getInfoOfATempResource(temp_priority,ti,hub_name,wg_name);
				
				System.out.println("IPEC_Mob_Prog: display_accumulative_prpd() ---------------------------------------------------- content_string "+temp_info);
				
				if (temp_info == null)			
				{
					System.out.println("IPEC_Mob_Prog: display_accumulative_prpd() ---------------------------------------------------- exit 6");
					err = true;				
				}
			}
		}

	    if (!err)
	    {
		    int len = temp_info.length();
		    
		    num_of_prpd = len / 256;
	    }
	    
System.out.println("IPEC_Mob_Prog: display_accumulative_prpd -> number_of_prpd "+num_of_prpd);

	    int pd_component = 0;
	    int noise_component = 0;
	    int highest = 0;
	    
	    if (num_of_prpd > 0)
	    {
		
		// Counters accumulate over all PRPDs of the measurement, so they are cleared once here and
		// not per PRPD.
		for (i=0; i<data_size_of_unit*number_of_units*16; i++)
		{
			for (j=0;j<8;j++)
			{
				data_i[i][j] = 0;
			}	
		}
		
	    for (j=0; j<num_of_prpd; j++) 
	    {
	    	s = j*256;
	    	e = (j+1)*256;
		    String content_sub_string = temp_info.substring(s,e);
		    
System.out.println("IPEC_Mob_Prog: display_accumulative_prpd -> content_sub_string "+content_sub_string);
		    
		    try {
				prpd_bin_arr = content_sub_string.getBytes("UTF-8");
		    } 
		    catch (Exception d) 
		    {
System.out.println("IPEC_Mob_Prog: display_accumulative_prpd -> d");		    	
	    	}
		    
		    for (i=0;i<256;i++) 
		    {
		    	prpd_bin_array_i[i] = Utility.lookup_table_for_embedded_prpd(2,prpd_bin_arr[i]);
		    }
		    	         

if (PD_CRITICALITY_USE_PD_NOISE_ALGORITHM)
{
		    ret = Utility.pd_alarm_pd_noise_detection_algorithm(256,16,channel,2,6,2,20,prpd_bin_array_i,use_new_ae_algorithm);			
}
else
{
		    ret = Utility.pd_alarm_detection_highest(256,prpd_bin_array_i);			
} 
	      
System.out.println("IPEC_Mob_Prog: display_accumulative_prpd -> ret "+ret);

		      // ret only gates the alarm maxima. Every PRPD is drawn into the bitmap, whatever ret
		      // is.
		      if (ret > 0)
		      {
		    	  int pd_component_local = 0;
		    	  if (Utility.IsPd())
		    	  {
		    		  pd_component_local = Utility.getPdComponent();
		    		  
System.out.println("IPEC_Mob_Prog: display_accumulative_prpd -> pd_component "+pd_component_local);		    		  
		    	  }
		    	
		    	  int noise_component_local = 0;
		    	  if (Utility.IsNoise())
		    	  {
		    		  noise_component_local = Utility.getNoiseComponent();
			    		  
System.out.println("IPEC_Mob_Prog: display_accumulative_prpd -> noise_component "+noise_component_local);		    		  
			    		  
		    	  }	    	  

		    	  if (pd_component_local > pd_component)
		    		  pd_component = pd_component_local;
		    	  
		    	  if (noise_component_local > noise_component)
		    		  noise_component = noise_component_local;
		    	  
		    	  if (Utility.getHighest() > highest)
		    		  highest = Utility.getHighest();
		      }	      

		  // Every mode yields 128 columns. Modes 1 and 2 step one bin through half of the PRPD
		  // (bins 0-127 or 128-255). Any other mode steps two bins over all 256 and keeps the
		  // larger bin of each pair.
		  int show_prpd_mio = 256;

		  if ((show_prpd_mode == 1) || (show_prpd_mode == 2))
			  show_prpd_mio = 128;
	
		  // v is the bitmap column, i the PRPD bin:
		  v = 0;
		  
		  for (i=0;i<show_prpd_mio;)
		  { 
			if (show_prpd_mode == 0)
		    {
		    	bin_val1 = prpd_bin_array_i[i];
		    	bin_val2 = prpd_bin_array_i[i+1];
		    	if (bin_val2 > bin_val1)
		    		bin_val1 = bin_val2;				    	
		    }
		    else
			if (show_prpd_mode == 1)
		    {
		    	bin_val1 = prpd_bin_array_i[i];		    	
		    }			    
		    else
			if (show_prpd_mode == 2)
		    {
		    	bin_val1 = prpd_bin_array_i[i+128];		    	
		    }			    
		    else
		    {
		    	bin_val1 = prpd_bin_array_i[i];
		    	bin_val2 = prpd_bin_array_i[i+1];
		    	if (bin_val2 > bin_val1)
		    		bin_val1 = bin_val2;				    	
		    }			    
			    
			
			// Scales the bin to a row value as bin*64/divisor. For example, bin 40 on channel 0
			// unzoomed gives 2560/80 = 32. Channel 2 divides by 40; channel 3 and zoomed channels
			// other than 2 divide by 50.
			if (channel != 3)
			{
				if (channel == 2)
				{
					bin_val1 = bin_val1 * 64;
					bin_val1 = (int)((float)bin_val1/((float)40.0)); 
				}
				else
				{
					if (show_zoomed_prpd)
					{
						bin_val1 = bin_val1 * 64;
						bin_val1 = (int)((float)bin_val1/((float)50.0));			
					}
					else
					{	
						bin_val1 = bin_val1 * 64;
						bin_val1 = (int)((float)bin_val1/((float)80.0));			
					}	
				}
			}
			else
			{				
				bin_val1 = bin_val1 * 64;
				bin_val1 = (int)((float)bin_val1/((float)50.0));
			}
			
			// Keeps the value at most 63 so index stays at or above 0 and bit_index inside data_c.
			if (bin_val1 > 63)
				bin_val1 = 63;
			
			if (channel == 3)
			{					
				mV_val_f = Utility.dBtomV(bin_val1); // Convert digits to dBm value, then to pC:
				mV_val = (int)(Utility.mVtopC(mV_val_f,local_mV_to_pC_factor)*(float)((float)1.0/(float)64.0)); 
	    		if (mV_val < 0)
	    			mV_val = 0;
				if (mV_val > 63)
					mV_val = 63;
			}
			else
			{
				if (channel == 2)
				{					
					mV_val_f = Utility.dBtomV(bin_val1); // Convert digits to dBm value, then to uV:
					mV_val = (int)(1.0*(float)((float)1.0/(float)64.0)*mV_val_f); 
					if (mV_val < 0)
						mV_val = 0;
					if (mV_val > 63)
						mV_val = 63;					 				
				}
				else
				{
					mV_val = bin_val1;
				}
			}
			
			bin_val1 = mV_val;

			  // Together with the bit loop and data_i_index below, a value v lands on pixel row 63
			  // - v, so larger values are drawn higher. For example, 32 gives byte row 3 and bit
			  // 0, which is pixel row 31.
			  int index = 8-(1+(int)(bin_val1/8));
			  int i_mod_8 = bin_val1%8;
			  int shift = 7-i_mod_8;
			  
			  bit_index = index*128+v;
			  
			  temp = (byte)(128 >> (shift));
			  
			  data_c[bit_index] = temp;
			  
			  // Exactly one bit of temp is set. When that bit is bit 7 the byte is negative and
			  // each shift sign-extends, but the set bit still reaches position 0 on the pass k =
			  // 7. So the counter raised is always data_i[bit_index][7 - value % 8].
			  for (k=0;k<8;k++)
			  {
				    if ((temp & 0x01) == 0x01)
				    {
				    	data_i[bit_index][7-k] = data_i[bit_index][7-k] + 1;
				    }
				  
				  temp = (byte) (temp >> 1);
			  }
			
			if ((show_prpd_mode == 1) || (show_prpd_mode == 2))
			  i++;
			else
			  i=i+2;
			
			v++;
		  }
	    }
	    
System.out.println("IPEC_Mob_Prog: display_accumulative_prpd -> ret "+ret);
		  
		  int byte_index = 0;
		  int data_i_index = 0;

		  for (i=0;i<data_size_of_unit*number_of_units*16*8;i=i+data_size_of_unit) // 1024 bytes of 8 bits, i = i + 8 
		  {			  
			  byte_index = i/data_size_of_unit;
			  data_c_bit_temp[0] = data_c[byte_index];
			  
// Different colours:					  
			  for (j=0;j<8;j++)
			  {
				  // Counter j of cell byte_index becomes one pixel. byte_index / 128 is a band of
				  // eight pixel rows, j picks the row inside that band, and byte_index % 128 is
				  // the column. With stride 128, the 8192 ints form a 128x64 image.
				  data_i_index = (byte_index/128)*1024+j*128+byte_index%128;
				  
				  data_c_bit_temp_i[j] = data_i[byte_index][j];				  				  
				  
				  // The counter is the number of PRPDs that hit this pixel. A count of 0 stays
				  // opaque white, 1 to 15 each get their own colour, and 16 or more all share the
				  // default colour.
				  switch (data_c_bit_temp_i[j])
				  {
					  case 0:
						  data[data_i_index] = 0xFFFFFFFF;
						  break;
					  case 1:
						  data[data_i_index] = 0xFF00C800;
						  break;
					  case 2:
						  data[data_i_index] = 0xFF1ECB00;
						  break;
					  case 3:
						  data[data_i_index] = 0xFF3CCF00;
						  break;
					  case 4:
						  data[data_i_index] = 0xFF5AD200;
						  break;
					  case 5:
						  data[data_i_index] = 0xFF78D500;
						  break;
					  case 6:
						  data[data_i_index] = 0xFF96D900;
						  break;
					  case 7:
						  data[data_i_index] = 0xFFB4DC00;
						  break;
					  case 8:
						  data[data_i_index] = 0xFFD2DF00;
						  break;
					  case 9:
						  data[data_i_index] = 0xFFE3D200;
						  break;
					  case 10:
						  data[data_i_index] = 0xFFE6B400;
						  break;
					  case 11:
						  data[data_i_index] = 0xFFE99600;
						  break;
					  case 12:
						  data[data_i_index] = 0xFFED7800;
						  break;
					  case 13:
						  data[data_i_index] = 0xFFF05A00;
						  break;
					  case 14:
						  data[data_i_index] = 0xFFF33C00;
						  break;
					  case 15:
						  data[data_i_index] = 0xFFF71E00;
						  break;
					  default:
						  data[data_i_index] = 0xFFFA0000;
						  break;					  
				  }
			  }		  								  
		  }  
		  
			 bitmap = Bitmap.createBitmap(data, 0, 16*number_of_units, 16*number_of_units, 8*number_of_units, Bitmap.Config.ARGB_8888);
				 				  
			 if (bitmap != null)
			 {				  
				 ImageView image=(ImageView)activity.findViewById(R.id.project_measurement_prpds_bitmap);

				 if (image != null)
				   image.setImageBitmap(bitmap);			
			 }							 
			 else
			 System.out.println("IPEC_Mob_Prog: display_accumulative_prpd() bitmap null!!");
				 				
			 System.out.println("IPEC_Mob_Prog: display_accumulative_prpd() EXIT");
			 
			 // The fields take the maxima only when at least one whole PRPD was drawn. The empty
			 // branch resets them to 0.
			 this.pd_component = pd_component;
			 this.noise_component = noise_component;
			 this.highest = highest;
	    }
	    else
	    {
	    	// data_c is never written on this path, so every bit is 0 and the view gets an
	    	// all-white bitmap. The method still returns -1.
	    	int byte_index = 0;
	    	int data_i_index = 0;
	    	
			  for (i=0;i<data_size_of_unit*number_of_units*16*8;i=i+data_size_of_unit) // 1024 bytes of 8 bits, i = i + 8 
			  {			  

				  byte_index = i/data_size_of_unit;
				  temp = data_c[byte_index];

				  for (j=0;j<8;j++)
				  {
					  data_i_index = (byte_index/128)*1024+j*128+byte_index%128;
					  
					  if ((temp&0x01) == 1)
					  {
						  data[data_i_index] = 0xFF0000FF;
					  }
					  else
					  {
						  data[data_i_index] = 0xFFFFFFFF;
					  }
					  
					  temp = (byte)(temp >> 1);
				  }
			  }

			  bitmap = Bitmap.createBitmap(data, 0, 16*number_of_units, 16*number_of_units, 8*number_of_units, Bitmap.Config.ARGB_8888);
				 				  
			 if (bitmap != null)
			 {				  
				 ImageView image=(ImageView)activity.findViewById(R.id.project_measurement_prpds_bitmap);

				 if (image != null)
				   image.setImageBitmap(bitmap);			
			 }							 
			 else
			 System.out.println("IPEC_Mob_Prog: display_accumulative_prpd() bitmap null!!");
	    	
			 System.out.println("IPEC_Mob_Prog: display_accumulative_prpd() EXIT");
			 
			 this.pd_component = 0;
			 this.noise_component = 0;
			 this.highest = 0;
	    }
		
		return (num_of_prpd > 0) ? pd_component : -1;
	}

	//A constant data structures
	private final int MAX_STRING_LENGTH = 64;

	public static final int SITES_SCREEN = 1;
	public static final int ASSETS_SCREEN = 2;
	public static final int MEASUREMENTS_SCREEN = 4;
	public static final int IPEC_USERS_SCREEN = 6;
	public static final int INSTRUMENTS_SCREEN = 7;
	
/**
 * Adds one row for entry index to the current screen's table. Every cell starts with empty text
 * under an id derived from index, or under a fixed id for the placeholder row. Only the row for
 * index 0 also gets the header.
 */
private void prepare(int index, String string_name, String string_name2, String string_name3, String string_name4)
{
	TableLayout table_layout;

	TableRow table_row_header, table_row;
	
	
	TextView textView, textView2, textView3, textView4;
	TextView blankDetailsTextView;
	
	TableRow.LayoutParams layoutParams;
	
	LinearLayout.LayoutParams nameFiledlayoutParams;
	
	ImageView imageView;
	

	textView = null;
	textView2 = null; 
	textView3 = null; 
	textView4 = null;
	table_row_header = null;
	table_row = null;
	
	blankDetailsTextView = null; 

	
	layoutParams = null;
		
	nameFiledlayoutParams = null;
	
	imageView = null;	
	

	int k = index % MAX_STRING_LENGTH;
	
	if (pd_detector_has_four_sensors == false)
		System.out.println("IPEC_Mob_Prog: prepare() "+ "index " + index + " string_name " + string_name + " string_name2 " + string_name2);
	else
		System.out.println("IPEC_Mob_Prog: prepare() "+ "index " + index + " string_name " + string_name + " string_name2 " + string_name2 + " string_name3 " + string_name3 + " string_name4 " + string_name4);

	
	//sites screen	
	if (type == SITES_SCREEN)
	{	
		// A null name adds nothing, not even the header when index is 0.
		if (string_name != null)
		{
			//add a table row to the existing table layout   
			//Note: this is the header of the table
			table_layout = (TableLayout)activity.findViewById(R.id.project_sites_list_scanner_app_standard_user_screen);
    		
			// The table is looked up in the activity on every call. If the current layout lacks
			// it, the call adds nothing.
			if (table_layout != null)
			{							 
				// The header row is built only for index 0 and is added before that entry's data
				// row, so it sits at the top. The caller must start at index 0 after unprepare()
				// or the table gets no header.
				if (index == 0)
				{	
					table_row_header = new TableRow(activity);

					table_row_header.setGravity(Gravity.CENTER);
		    	
					table_row_header.setLayoutParams(new TableRow.LayoutParams(
								LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));
		    		
					table_row_header.setBackgroundResource(R.drawable.ipec_table_border);
		    	
					textView = new TextView(activity);
						
					// A title longer than 38 characters is cut to its first 35 plus "...", so it
					// never exceeds 38. A 40-character title shows as 38 characters, and one of
					// exactly 38 is kept whole.
					if (activity.getResources().getString(R.string.sites_list_lang_string).length() > 38)
						textView.setText(activity.getResources().getString(R.string.sites_list_lang_string).substring(0, 35) + "...");
					else
						textView.setText( activity.getResources().getString(R.string.sites_list_lang_string) );
					textView.setTextColor(Color.RED); 
					textView.setBackgroundColor(Color.LTGRAY);
					textView.setTextSize(18);
					textView.setGravity(Gravity.CENTER);
					textView.setTypeface(null, Typeface.BOLD);
					textView.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					textView.setPadding(1, 5, 1, 5);
	
					// This is the object set just above, so the cast holds. The header spans 2
					// columns when the admin tools add the blank details cell to each data row,
					// and 1 when the name is the only cell.
					layoutParams = (TableRow.LayoutParams)textView.getLayoutParams();
					if (sync_administration_tools == true)			
						layoutParams.span = 2;
					else
						layoutParams.span = 1;
					
					textView.setLayoutParams(layoutParams);
	
					table_row_header.addView(textView);

					table_layout.addView(table_row_header, new TableLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				}
				
				table_row = new TableRow(activity);

				table_row.setGravity(Gravity.CENTER);
				
				table_row.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));
					
				table_row.setBackgroundResource(R.drawable.ipec_table_border);
				
				if (number_of_resources>0)
				{
					textView2 = new TextView(activity);
					textView2.setText("");
					// The id grows with index, so each row's name cell gets its own id. Ids of
					// this column stay below the 0x40005000 base of the details column only while
					// index is under 0x3000.
					textView2.setId(0x40002000+index);
					textView2.setTextColor(Color.DKGRAY); 
					textView2.setTextSize(18);			
					textView2.setTypeface(null, Typeface.BOLD);
					textView2.setGravity(Gravity.LEFT);
					textView2.setClickable(true);
					
					if (sync_administration_tools == true)			
						textView2.setMinimumWidth((int)(float)(phone_screen_width*0.85));
					else
						textView2.setMinimumWidth((int)(float)(phone_screen_width*0.90));
										
					textView2.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					textView2.setPadding(2, 8, 2, 8);
					
					// The params were set as TableRow.LayoutParams just above, and that class
					// extends LinearLayout.LayoutParams, so this cast holds and the margins can be
					// set.
					nameFiledlayoutParams = (LinearLayout.LayoutParams)textView2.getLayoutParams();
					nameFiledlayoutParams.setMargins(2, 3, 2, 3);
					
					textView2.setLayoutParams(nameFiledlayoutParams);
					
					table_row.addView(textView2);
					
					if (sync_administration_tools == true)			
					{
						blankDetailsTextView = new TextView(activity);
						blankDetailsTextView.setText("");
						blankDetailsTextView.setId(0x40005000 + index);
						blankDetailsTextView.setTextColor(Color.DKGRAY); 
						blankDetailsTextView.setTextSize(18);			
						blankDetailsTextView.setTypeface(null, Typeface.BOLD);
						blankDetailsTextView.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT));
						blankDetailsTextView.setPadding(0, 8, 0, 8);
						blankDetailsTextView.setGravity(Gravity.CENTER);
									
						table_row.addView(blankDetailsTextView);
					}
				}
				else
				{
					textView2 = new TextView(activity);
					textView2.setText("");
					textView2.setId(0x40006008);
					textView2.setTextColor(Color.DKGRAY); 
					textView2.setTextSize(18);			
					textView2.setTypeface(null, Typeface.BOLD);
					textView2.setGravity(Gravity.CENTER);
					textView2.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					textView2.setPadding(0, 10, 0, 10);
						
					table_row.addView(textView2);					
				}
								
				
				table_layout.addView(table_row, new TableLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
		}			
	}
	else if (type == ASSETS_SCREEN)
	{
		if (string_name != null)
		{
			//add a table row to the existing table layout    
			table_layout = (TableLayout)activity.findViewById(R.id.project_assets_list_scanner_app_standard_user_screen);
    		
			if (table_layout != null)
			{	    	
				if (index == 0)
				{	
					table_row_header = new TableRow(activity);
						
					table_row_header.setGravity(Gravity.CENTER);
						
					table_row_header.setLayoutParams(new TableRow.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));
					
					table_row_header.setBackgroundResource(R.drawable.ipec_table_border);
						
					textView = new TextView(activity);
						
			    	String site_name_to_display_at_title = "";
			    	
			    	// The site name goes through UnicodeDecoding only when IsUnicodeEncoded
			    	// reports it as encoded. Otherwise it is shown as stored.
			    	if (Utility.IsUnicodeEncoded(which_site_name_string) == true)
			    		site_name_to_display_at_title = Utility.UnicodeDecoding(which_site_name_string);
			    	else
			    		site_name_to_display_at_title = which_site_name_string;
			    	
					String site_name_string_to_display_at_title = activity.getResources().getString(R.string.site_lang_string) + ": " + site_name_to_display_at_title;
				    
					if (site_name_string_to_display_at_title.length() > 38)
						textView.setText(site_name_string_to_display_at_title.substring(0, 35) + "...");
					else
						textView.setText(site_name_string_to_display_at_title);
					
					textView.setTextColor(Color.RED); 
					textView.setBackgroundColor(Color.LTGRAY);
					textView.setTextSize(18);
					textView.setGravity(Gravity.CENTER);
					textView.setTypeface(null, Typeface.BOLD);
					textView.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					textView.setPadding(1, 5, 1, 5);
	
					// Asset data rows have an icon, the name and, with the admin tools, a details
					// cell. The header therefore spans 3 columns, or 2 without the tools.
					layoutParams = (TableRow.LayoutParams)textView.getLayoutParams();
					if (sync_administration_tools == true)			
						layoutParams.span = 3;
					else
						layoutParams.span = 2;
					
					textView.setLayoutParams(layoutParams);
	
					table_row_header.addView(textView);
					
					table_layout.addView(table_row_header, new TableLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				}

				table_row = new TableRow(activity);

					table_row.setGravity(Gravity.CENTER);
					
					table_row.setLayoutParams(new TableRow.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));
							
					table_row.setBackgroundResource(R.drawable.ipec_table_border);
						
					if (number_of_resources>0)
					{
						imageView = new ImageView(activity);
					    imageView.setImageResource(R.drawable.blank_asset);
					    // Icon and name ids are index-based under bases 0x1000 apart. They stay in
					    // their own column's range only while index is under 0x1000.
					    imageView.setId(0x40007000+index);
					    imageView.setLayoutParams(new TableRow.LayoutParams(18, LayoutParams.WRAP_CONTENT));
					    imageView.setPadding(0, 9, 0, 9);
						table_row.addView(imageView);
						
						textView2 = new TextView(activity);
						textView2.setText("");
						textView2.setId(0x40008000+index);
						textView2.setTextColor(Color.DKGRAY); 
						textView2.setTextSize(18);			
						textView2.setTypeface(null, Typeface.BOLD);
						textView2.setClickable(true);
							
						textView2.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
	
						if (sync_administration_tools == true)			
							textView2.setMinimumWidth((int)(float)(phone_screen_width*0.75));
						else
							textView2.setMinimumWidth((int)(float)(phone_screen_width*0.80));
							
							
							textView2.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
							textView2.setPadding(0, 8, 0, 8);
							table_row.addView(textView2);
							
							if (sync_administration_tools == true)			
							{
								blankDetailsTextView = new TextView(activity);
								blankDetailsTextView.setText("");
								blankDetailsTextView.setId(0x4000A000+index);
								blankDetailsTextView.setTextColor(Color.DKGRAY); 
								blankDetailsTextView.setTextSize(18);			
								blankDetailsTextView.setTypeface(null, Typeface.BOLD);
								blankDetailsTextView.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT));
								blankDetailsTextView.setPadding(0, 8, 0, 8);
								blankDetailsTextView.setGravity(Gravity.CENTER);
														
								table_row.addView(blankDetailsTextView);
							}
					}
					else
					{
						textView2 = new TextView(activity);
						textView2.setText("");
						textView2.setId(0x4000B008);
						textView2.setTextColor(Color.DKGRAY); 
						textView2.setTextSize(18);			
						textView2.setTypeface(null, Typeface.BOLD);
						textView2.setGravity(Gravity.CENTER);
						textView2.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
						textView2.setPadding(0, 10, 0, 10);
						
						table_row.addView(textView2);
					}
					
					
					table_layout.addView(table_row, new TableLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
		}
	}
	else if (type == MEASUREMENTS_SCREEN)
	{	
		// Unlike the other screens, a row is added if any reading is present. The third and fourth
		// values count only when the detector has four sensors.
		if ((string_name != null) || (string_name2 != null) || ((pd_detector_has_four_sensors == true) && ((string_name3 != null) || (string_name4 != null))))
		{
			//add a table row to the existing table layout    
			table_layout = (TableLayout)activity.findViewById(R.id.project_measurements_list_scanner_app_standard_user_screen);
    		
			if (table_layout != null)
			{	    	
				if (index == 0)
				{	
					table_row_header = new TableRow(activity);
					
					table_row_header.setGravity(Gravity.CENTER);
					
					table_row_header.setLayoutParams(new TableRow.LayoutParams(
									LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));
							
					table_row_header.setBackgroundResource(R.drawable.ipec_table_border);
							
					textView = new TextView(activity);
							
				    String asset_name_to_display = "";
					
					// The asset name is decoded the same way as the site name on the assets screen
					// before it goes into the title.
					if (Utility.IsUnicodeEncoded(which_asset_name_string) == true)
						asset_name_to_display = Utility.UnicodeDecoding(which_asset_name_string);
					else
						asset_name_to_display = which_asset_name_string;
					
					
					String asset_name_string_to_display_at_title = activity.getResources().getString(R.string.measurement_lang_string) + ": " + asset_name_to_display;
					    
					if (asset_name_string_to_display_at_title.length() > 38)
						textView.setText(asset_name_string_to_display_at_title.substring(0, 35) + "...");
					else
						textView.setText(asset_name_string_to_display_at_title);
							
					textView.setTextColor(Color.RED); 
					textView.setBackgroundColor(Color.LTGRAY);
					textView.setTextSize(18);
					textView.setGravity(Gravity.CENTER);
					textView.setTypeface(null, Typeface.BOLD);
					textView.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					textView.setPadding(1, 5, 1, 5);
				
					// Measurement data rows always have four cells (icon, name and two narrow
					// cells), so the header spans 4 whether or not the admin tools are on.
					layoutParams = (TableRow.LayoutParams)textView.getLayoutParams();
					if (sync_administration_tools == true)			
						layoutParams.span = 4;
					else
						layoutParams.span = 4;
				
					textView.setLayoutParams(layoutParams);
					
					table_row_header.addView(textView);
					
					table_layout.addView(table_row_header, new TableLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			    }
				
				table_row = new TableRow(activity);

						table_row.setGravity(Gravity.CENTER);
						
						table_row.setLayoutParams(new TableRow.LayoutParams(
								LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));
								
						table_row.setBackgroundResource(R.drawable.ipec_table_border);
						
						if (number_of_resources>0)
						{
							imageView = new ImageView(activity);
						    imageView.setImageResource(R.drawable.blank_asset);
						    imageView.setId(0x4000C000+index);
						    imageView.setLayoutParams(new TableRow.LayoutParams(18, LayoutParams.WRAP_CONTENT));
						    imageView.setPadding(0, 7, 0, 7);
						    table_row.addView(imageView);
						    
						    textView2 = new TextView(activity);
							textView2.setText("");
							textView2.setId(0x4000D000+index);
							textView2.setTextColor(Color.DKGRAY); 
							textView2.setTextSize(18);	
							textView2.setTypeface(null, Typeface.BOLD);
							textView2.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
							textView2.setClickable(true);
							textView2.setLayoutParams(new TableRow.LayoutParams(
										LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
							textView2.setPadding(0, 6, 0, 6);
							table_row.addView(textView2);
							
							textView3 = new TextView(activity);
							textView3.setText("");
							textView3.setId(0x4000E000+index);
							textView3.setTextColor(Color.DKGRAY); 
							textView3.setTextSize(18);		
							textView3.setTypeface(null, Typeface.BOLD);
							textView3.setLayoutParams(new TableRow.LayoutParams(10,
										LayoutParams.WRAP_CONTENT));
							textView3.setGravity(Gravity.CENTER);
							textView3.setPadding(0, 7, 0, 7);
							table_row.addView(textView3);
										
							textView4 = new TextView(activity);
							textView4.setText("");
							textView4.setId(0x4000F000+index);
							textView4.setTextColor(Color.DKGRAY); 
							textView4.setTextSize(18);	
							textView4.setTypeface(null, Typeface.BOLD);
							textView4.setLayoutParams(new TableRow.LayoutParams(0,
									LayoutParams.WRAP_CONTENT));
							textView4.setPadding(0, 7, 0, 7);
							textView4.setGravity(Gravity.CENTER);
							table_row.addView(textView4);
						}
						else
						{
							textView2 = new TextView(activity);
							textView2.setText("");
							textView2.setId(0x40010008);
							textView2.setTextColor(Color.DKGRAY); 
							textView2.setTextSize(18);			
							textView2.setTypeface(null, Typeface.BOLD);
							textView2.setGravity(Gravity.CENTER);
							textView2.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
							textView2.setPadding(0, 10, 0, 10);
							
							table_row.addView(textView2);
						}
						
						
						table_layout.addView(table_row, new TableLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
		}
	}
	else if (type == IPEC_USERS_SCREEN)
	{
		if (string_name != null)
		{
			//add a table row to the existing table layout    
			table_layout = (TableLayout)activity.findViewById(R.id.project_users_list_scanner_app_standard_user_screen);
    		
			if (table_layout != null)
			{	    	
				// The users and instruments tables get no header row, so index 0 is treated like
				// any other entry.
				table_row = new TableRow(activity);

				table_row.setGravity(Gravity.CENTER);
				
				table_row.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));
					
				table_row.setBackgroundResource(R.drawable.ipec_table_border);
					
				if (number_of_resources>0)
				{
					textView = new TextView(activity);
					textView.setText("");
					textView.setId(0x40013000+index);
					textView.setTextColor(Color.DKGRAY); 
					textView.setTextSize(18);			
					textView.setGravity(Gravity.CENTER);
					textView.setTypeface(null, Typeface.BOLD);
					textView.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					textView.setPadding(2, 10, 6, 10);
						
					table_row.addView(textView);
				    
					textView2 = new TextView(activity);
					textView2.setText("");
					textView2.setId(0x40014000+index);
					textView2.setTextColor(Color.DKGRAY); 
					textView2.setTextSize(18);			
					textView2.setGravity(Gravity.CENTER);
					textView2.setTypeface(null, Typeface.BOLD);
					textView2.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					textView2.setPadding(2, 10, 6, 10);
						
					table_row.addView(textView2);
					
					textView3 = new TextView(activity);
					textView3.setText("");
					textView3.setId(0x40012000+index);
					textView3.setTextColor(Color.DKGRAY); 
					textView3.setTextSize(18);			
					textView3.setTypeface(null, Typeface.BOLD);
					textView3.setGravity(Gravity.LEFT);
					// On this screen the clickable name cell is the third cell, not the second. It
					// takes at least 70% of the screen width, e.g. 336 of 480 pixels.
					textView3.setClickable(true);
					textView3.setMinimumWidth((int)(float)(phone_screen_width*0.7));
					textView3.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					textView3.setPadding(2, 8, 2, 8);
					
					nameFiledlayoutParams = (LinearLayout.LayoutParams)textView3.getLayoutParams();
					nameFiledlayoutParams.setMargins(2, 3, 2, 3);

					textView3.setLayoutParams(nameFiledlayoutParams);
						
					
					table_row.addView(textView3);
				}
				else
				{
					textView = new TextView(activity);
					textView.setText("");
					textView.setId(0x40015008);
					textView.setTextColor(Color.DKGRAY); 
					textView.setTextSize(18);			
					textView.setTypeface(null, Typeface.BOLD);
					textView.setGravity(Gravity.CENTER);
					textView.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					textView.setPadding(0, 10, 0, 10);
					
					table_row.addView(textView);
				}
				
				
				table_layout.addView(table_row, new TableLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
		}
	}
	else if (type == INSTRUMENTS_SCREEN)
	{
		if (string_name != null)
		{
			//add a table row to the existing table layout    
			table_layout = (TableLayout)activity.findViewById(R.id.project_instruments_list_scanner_app_standard_user_screen);
    		
			if (table_layout != null)
			{	    	
				table_row = new TableRow(activity);

				table_row.setGravity(Gravity.CENTER);
				
				table_row.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));
					
				table_row.setBackgroundResource(R.drawable.ipec_table_border);
					
				if (number_of_resources>0)
				{
					textView = new TextView(activity);
					textView.setText("");
					textView.setId(0x40022000 + index);
					textView.setTextColor(Color.DKGRAY); 
					textView.setTextSize(22);			
					textView.setGravity(Gravity.CENTER);
					textView.setTypeface(null, Typeface.BOLD);
					textView.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					textView.setPadding(2, 10, 2, 10);
						
					table_row.addView(textView);
				    
					textView2 = new TextView(activity);
					textView2.setText("");
					textView2.setId(0x40021000+index);
					textView2.setTextColor(Color.DKGRAY); 
					textView2.setTextSize(18);			
					textView2.setGravity(Gravity.CENTER);
					textView2.setTypeface(null, Typeface.BOLD);
					textView2.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					textView2.setPadding(4, 10, 6, 10);
						
					table_row.addView(textView2);
					
					textView3 = new TextView(activity);
					textView3.setText("");
					textView3.setId(0x40020000+index);
					textView3.setTextColor(Color.DKGRAY); 
					textView3.setTextSize(18);			
					textView3.setTypeface(null, Typeface.BOLD);
					textView3.setGravity(Gravity.LEFT);
					// As on the users screen, the third cell is the clickable name, with a 70%
					// minimum width. The ids here count down by column from 0x40022000 to
					// 0x40020000.
					textView3.setClickable(true);
					textView3.setMinimumWidth((int)(float)(phone_screen_width*0.7));
					textView3.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					textView3.setPadding(2, 8, 2, 8);
					
					nameFiledlayoutParams = (LinearLayout.LayoutParams)textView3.getLayoutParams();
					nameFiledlayoutParams.setMargins(2, 3, 2, 3);

					textView3.setLayoutParams(nameFiledlayoutParams);
						
					
					table_row.addView(textView3);
				}
				else
				{
					textView = new TextView(activity);
					textView.setText("");
					textView.setId(0x40028008);
					textView.setTextColor(Color.DKGRAY); 
					textView.setTextSize(18);			
					textView.setTypeface(null, Typeface.BOLD);
					textView.setGravity(Gravity.CENTER);
					textView.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					textView.setPadding(0, 10, 0, 10);
					
					table_row.addView(textView);
				}
				
				
				table_layout.addView(table_row, new TableLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
		}
	}
}
	
	
/**
 * Removes every row of the current screen's table, including the header. The next prepare() must
 * therefore begin at index 0 to rebuild the header. A missing table or an unknown type leaves the
 * views as they are.
 */
private void unprepare()
{
	TableLayout table_layout;
	
	table_layout = null;
	
	System.out.println("IPEC_Mob_Prog: unprepare()");
	
	if (type == SITES_SCREEN)
	{
		table_layout = (TableLayout)activity.findViewById(R.id.project_sites_list_scanner_app_standard_user_screen);
		if (table_layout != null)
			table_layout.removeAllViews();
	}	
	else if (type == ASSETS_SCREEN)
	{
		table_layout = (TableLayout)activity.findViewById(R.id.project_assets_list_scanner_app_standard_user_screen);
		if (table_layout != null)
			table_layout.removeAllViews();
	}	
	else if (type == MEASUREMENTS_SCREEN)
	{
		table_layout = (TableLayout)activity.findViewById(R.id.project_measurements_list_scanner_app_standard_user_screen);
		if (table_layout != null)
			table_layout.removeAllViews();
	}	
	else if (type == IPEC_USERS_SCREEN)
	{
		table_layout = (TableLayout)activity.findViewById(R.id.project_users_list_scanner_app_standard_user_screen);
		if (table_layout != null)
			table_layout.removeAllViews();
	}	
	else if (type == INSTRUMENTS_SCREEN)
	{
		table_layout = (TableLayout)activity.findViewById(R.id.project_instruments_list_scanner_app_standard_user_screen);
		if (table_layout != null)
			table_layout.removeAllViews();
	}
}

	private static final int MAX_NUMBER_OF_USER_ITEMS_TO_DISPLAY = 1024;
	
	private static final int NUMBER_OF_PRPD = 250; //number of PRPD in a scan.
	public static final int NUMBER_OF_PRPD_LIVE_SCANNING = 50; // number of columns of the scan trend report
	
	public void reset_prpd_report(){ 	System.out.println("IPEC_Mob_Prog: reset_prpd_report...");
			// Fills all 64*NUMBER_OF_PRPD_LIVE_SCANNING pixels (3200 with the current values) with
			// white, which clears the whole trend history.
			for (int pixel=0; pixel<64*NUMBER_OF_PRPD_LIVE_SCANNING; pixel++){
				prpd_report[pixel]=Color.WHITE; 
			}
	}
	
	/**
	 * Row-major layout: the pixel at column c and row h is at c + h*NUMBER_OF_PRPD_LIVE_SCANNING,
	 * where row 0 is the top of the bitmap.
	 */
	int[] prpd_report = new int[64*NUMBER_OF_PRPD_LIVE_SCANNING];//pixels of the scan trend report, 64 rows of NUMBER_OF_PRPD_LIVE_SCANNING columns
	
	//appends a "load more" row to the current list when more resources remain
	private void finish(int regular_index){
		System.out.println("IPEC_Mob_Prog: finish() index "+regular_index);

		if (type == 1){	// list from project sites
			// The "load more" row is added only while regular_index is below number_of_resources.
			// With number_of_resources still at -1, or once every item is shown, no row is added.
			if (regular_index<=number_of_resources-1){
	   	        TableLayout sviews_list_layout_handle = (TableLayout)activity.findViewById(R.id.project_sites_list_scanner_app_standard_user_screen);
		        if (sviews_list_layout_handle!=null){
					TableRow tr = new TableRow(activity);
			        // Fixed ids let unfinish find and remove this row later with findViewById.
			        tr.setId(PROJECT_SITES_FINISHING_ROW_ID);
			        tr.setGravity(Gravity.CENTER);
			        tr.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			        tr.setBackgroundResource(R.drawable.ipec_table_border);
			        TextView tv = new TextView(activity);
			        String resource_string =activity.getResources().getString(R.string.load_more_lang_string); 
			        tv.setText(resource_string);
			        tv.setId(PROJECT_SITES_FINISHING_ID);
			        tv.setTextColor(Color.DKGRAY);
			        tv.setTextSize(18);
			        tv.setGravity(Gravity.CENTER);
			        tv.setTypeface(null,Typeface.BOLD_ITALIC);
			        tv.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
					tv.setPadding(1, 10, 1, 10);
					TableRow.LayoutParams param = (TableRow.LayoutParams)tv.getLayoutParams();
					// Span is 1 for sites, 2 for assets, users and instruments, and 4 for
					// measurements.
					param.span=1;
					tv.setLayoutParams(param);
					tr.addView(tv);
					
					TableLayout.LayoutParams layout_params1 = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
																						 ViewGroup.LayoutParams.WRAP_CONTENT);
					sviews_list_layout_handle.addView(tr, layout_params1);
		        }
			}
	        
	        // The scroll position is restored for every call of finish, whether or not a row was
	        // added.
	        RestoreScrollPosition();
	        
		} else if (type == 2){ //ASSETS
			if (regular_index<=number_of_resources-1){
	   	        TableLayout sviews_list_layout_handle = (TableLayout)activity.findViewById(R.id.project_assets_list_scanner_app_standard_user_screen);
		        if (sviews_list_layout_handle!=null){
					TableRow tr = new TableRow(activity);
			        tr.setId(PROJECT_ASSETS_FINISHING_ROW_ID);
			        tr.setGravity(Gravity.CENTER);
			        tr.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			        tr.setBackgroundResource(R.drawable.ipec_table_border);
			        TextView tv = new TextView(activity);
			        String resource_string =activity.getResources().getString(R.string.load_more_lang_string); 
			        tv.setText(resource_string);
			        tv.setId(PROJECT_ASSETS_FINISHING_ID);
			        tv.setTextColor(Color.DKGRAY);
			        tv.setTextSize(18);
			        tv.setGravity(Gravity.CENTER);
			        tv.setTypeface(null,Typeface.BOLD_ITALIC);
			        tv.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
					tv.setPadding(1, 10, 1, 10);
					TableRow.LayoutParams param = (TableRow.LayoutParams)tv.getLayoutParams();
					param.span=2;
					tv.setLayoutParams(param);
					tr.addView(tv);
					
					TableLayout.LayoutParams layout_params1 = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
																						 ViewGroup.LayoutParams.WRAP_CONTENT);
					sviews_list_layout_handle.addView(tr, layout_params1);
		        }
			}
	        
	        RestoreScrollPosition();
	        
		} else if (type == 4){ //REPORTS/MEASUREMENTS
			if (regular_index<=number_of_resources-1){
	   	        TableLayout sviews_list_layout_handle = (TableLayout)activity.findViewById(R.id.project_measurements_list_scanner_app_standard_user_screen);
		        if (sviews_list_layout_handle!=null){
					TableRow tr = new TableRow(activity);
			        tr.setId(PROJECT_MEASUREMENTS_FINISHING_ROW_ID);
			        tr.setGravity(Gravity.CENTER);
			        tr.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			        tr.setBackgroundResource(R.drawable.ipec_table_border);
			        TextView tv = new TextView(activity);
			        String resource_string =activity.getResources().getString(R.string.load_more_lang_string); 
			        tv.setText(resource_string);
			        tv.setId(PROJECT_MEASUREMENTS_FINISHING_ID);
			        tv.setTextColor(Color.DKGRAY);
			        tv.setTextSize(18);
			        tv.setGravity(Gravity.CENTER);
			        tv.setTypeface(null,Typeface.BOLD_ITALIC);
			        tv.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
					tv.setPadding(1, 10, 1, 10);
					TableRow.LayoutParams param = (TableRow.LayoutParams)tv.getLayoutParams();
					// Measurements span 4 columns, while the other lists span 1 or 2.
					param.span=4;
					tv.setLayoutParams(param);
					tr.addView(tv);
					
					TableLayout.LayoutParams layout_params1 = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
																						 ViewGroup.LayoutParams.WRAP_CONTENT);
					sviews_list_layout_handle.addView(tr, layout_params1);
		        }
			}
	        
	        RestoreScrollPosition();
	        
		} else if (type == 6){ //USERS
			if (regular_index<=number_of_resources-1){
	   	        TableLayout sviews_list_layout_handle = (TableLayout)activity.findViewById(R.id.project_users_list_scanner_app_standard_user_screen);
		        if (sviews_list_layout_handle!=null){
					TableRow tr = new TableRow(activity);
			        tr.setId(PROJECT_USERS_FINISHING_ROW_ID);
			        tr.setGravity(Gravity.CENTER);
			        tr.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			        tr.setBackgroundResource(R.drawable.ipec_table_border);
			        TextView tv = new TextView(activity);
			        String resource_string =activity.getResources().getString(R.string.load_more_lang_string); 
			        tv.setText(resource_string);
			        tv.setId(PROJECT_USERS_FINISHING_ID);
			        tv.setTextColor(Color.DKGRAY);
			        tv.setTextSize(18);
			        tv.setGravity(Gravity.CENTER);
			        tv.setTypeface(null,Typeface.BOLD_ITALIC);
			        tv.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
					tv.setPadding(1, 10, 1, 10);
					TableRow.LayoutParams param = (TableRow.LayoutParams)tv.getLayoutParams();
					param.span=2;
					tv.setLayoutParams(param);
					tr.addView(tv);
					
					TableLayout.LayoutParams layout_params1 = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
																						 ViewGroup.LayoutParams.WRAP_CONTENT);
					sviews_list_layout_handle.addView(tr, layout_params1);
		        }
			}
	        
	        RestoreScrollPosition();
	        
		} else if (type == 7){ //Instruments
			if (regular_index<=number_of_resources-1){
	   	        TableLayout sviews_list_layout_handle = (TableLayout)activity.findViewById(R.id.project_instruments_list_scanner_app_standard_user_screen);
		        if (sviews_list_layout_handle!=null){
					TableRow tr = new TableRow(activity);
			        tr.setId(PROJECT_INSTRUMENTS_FINISHING_ROW_ID);
			        tr.setGravity(Gravity.CENTER);
			        tr.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			        tr.setBackgroundResource(R.drawable.ipec_table_border);
			        TextView tv = new TextView(activity);
			        String resource_string =activity.getResources().getString(R.string.load_more_lang_string); 
			        tv.setText(resource_string);
			        tv.setId(PROJECT_INSTRUMENTS_FINISHING_ID);
			        tv.setTextColor(Color.DKGRAY);
			        tv.setTextSize(18);
			        tv.setGravity(Gravity.CENTER);
			        tv.setTypeface(null,Typeface.BOLD_ITALIC);
			        tv.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
					tv.setPadding(1, 10, 1, 10);
					TableRow.LayoutParams param = (TableRow.LayoutParams)tv.getLayoutParams();
					param.span=2;
					tv.setLayoutParams(param);
					tr.addView(tv);
					
					TableLayout.LayoutParams layout_params1 = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
																						 ViewGroup.LayoutParams.WRAP_CONTENT);
					sviews_list_layout_handle.addView(tr, layout_params1);
		        }
			}
	        RestoreScrollPosition();
		}
	}
	
	//removes the "load more" row (and the loading row, where there is one) of the current list
	private void unfinish(){
		System.out.println("IPEC_Mob_Prog: unfinish()");

		if (type == 1){
   	        TableLayout sviews_list_layout_handle = (TableLayout)activity.findViewById(R.id.project_sites_list_scanner_app_standard_user_screen);
	        if (sviews_list_layout_handle!=null){
				TableRow temprow =  (TableRow)activity.findViewById(PROJECT_SITES_FINISHING_ROW_ID);
				if (temprow!= null) sviews_list_layout_handle.removeView(temprow);//remove dummy row item
				temprow =  (TableRow)activity.findViewById(R.id.project_sites_list_loading);
				if (temprow != null) sviews_list_layout_handle.removeView(temprow);//remove dummy row item
	        }
		} else if (type == 2){
   	        TableLayout sviews_list_layout_handle = (TableLayout)activity.findViewById(R.id.project_assets_list_scanner_app_standard_user_screen);
	        if (sviews_list_layout_handle!=null){
				TableRow temprow =  (TableRow)activity.findViewById(PROJECT_ASSETS_FINISHING_ROW_ID);
				if (temprow!= null) sviews_list_layout_handle.removeView(temprow);//remove dummy row item
	        }
		} else if (type == 4){
   	        TableLayout sviews_list_layout_handle = (TableLayout)activity.findViewById(R.id.project_measurements_list_scanner_app_standard_user_screen);
	        if (sviews_list_layout_handle!=null){
				TableRow temprow =  (TableRow)activity.findViewById(PROJECT_MEASUREMENTS_FINISHING_ROW_ID);
				if (temprow!= null) sviews_list_layout_handle.removeView(temprow);//remove dummy row item
	        }
		} else if (type == 6){
   	        TableLayout sviews_list_layout_handle = (TableLayout)activity.findViewById(R.id.project_users_list_scanner_app_standard_user_screen);
	        if (sviews_list_layout_handle!=null){
				TableRow temprow =  (TableRow)activity.findViewById(PROJECT_USERS_FINISHING_ROW_ID);
				if (temprow!= null) sviews_list_layout_handle.removeView(temprow);//remove dummy row item
				temprow =  (TableRow)activity.findViewById(R.id.project_users_list_loading);
				if (temprow != null) sviews_list_layout_handle.removeView(temprow);//remove dummy row item
	        }
		} else if (type == 7){
   	        TableLayout sviews_list_layout_handle = (TableLayout)activity.findViewById(R.id.project_instruments_list_scanner_app_standard_user_screen);
	        if (sviews_list_layout_handle!=null){
				TableRow temprow =  (TableRow)activity.findViewById(PROJECT_INSTRUMENTS_FINISHING_ROW_ID);
				if (temprow!= null) sviews_list_layout_handle.removeView(temprow);//remove dummy row item
				temprow =  (TableRow)activity.findViewById(R.id.project_instruments_list_loading);
				if (temprow != null) sviews_list_layout_handle.removeView(temprow);//remove dummy row item
	        }
		}
	}
	
	public void swapAssets(){
		System.out.println("IPEC_Mob_Prog: swapAssets ENTER");

		// Does nothing unless both swap selections are set (>= 0) and both map to a sorted index
		// >= 0.
		if ((selected_swap_1 >=0)&&(selected_swap_2 >=0)){
			String site_key = getCurrentSiteId();
			int asset_index_1=getSortedIndex(selected_swap_1), asset_index_2=getSortedIndex(selected_swap_2);
			
			if ((site_key != null) && (asset_index_1>=0) && (asset_index_2>=0)){//condition for START swap

				//read info of each asset from file, then write each back with the other asset's field 28.
				String name1 = Sync.getInfoOfAResource(25, asset_index_1, site_key, null);
				String team1 = Sync.getInfoOfAResource(26, asset_index_1, site_key, null);
				String model1 = Sync.getInfoOfAResource(28, asset_index_1, site_key, null);
				String serial1 = Sync.getInfoOfAResource(29, asset_index_1, site_key, null);
				String mark1 = Sync.getInfoOfAResource(30, asset_index_1, site_key, null);
				String sample_time1 = Sync.getInfoOfAResource(31, asset_index_1, site_key, null);
				String ss1 = Sync.getInfoOfAResource(32, asset_index_1, site_key, null);
				
				//2nd asset info
				String name2 = Sync.getInfoOfAResource(25, asset_index_2, site_key, null);
				String team2 = Sync.getInfoOfAResource(26, asset_index_2, site_key, null);
				String model2 = Sync.getInfoOfAResource(28, asset_index_2, site_key, null);
				String serial2 = Sync.getInfoOfAResource(29, asset_index_2, site_key, null);
				String mark2 = Sync.getInfoOfAResource(30, asset_index_2, site_key, null);
				String sample_time2 = Sync.getInfoOfAResource(31, asset_index_2, site_key, null);
				String ss2 = Sync.getInfoOfAResource(32, asset_index_2, site_key, null);
				
				//time stamp of this update
				String stime=Utility.GetDateAndTimeOfNow();	
				
				// Only field 28 (passed in the model position) changes hands. Every other field of
				// each asset is written back unchanged, except that stime is stored as the update
				// time.
				Sync.UpdateAssetInfoFile(name1, site_key, name1, team1, stime, model2, serial1, mark1, sample_time1, ss1);
				Sync.UpdateAssetInfoFile(name2, site_key, name2, team2, stime, model1, serial2, mark2, sample_time2, ss2);
			}//end START swap
		}
		
		System.out.println("IPEC_Mob_Prog: swapAssets EXIT");
	}
	
	public void display_scan_trend_report(int pd){
		System.out.println("IPEC_Mob_Prog: display_scan_trend_report() ---------------------------------------------------- pd "+pd);
		int val = pd;
		// Clamp to the 64-pixel height so the bar never needs more rows than the bitmap has. There
		// is no lower clamp: a negative pd just draws an empty column.
		if (val>63) val=63;
		
		System.out.println("IPEC_Mob_Prog: display_scan_trend_report -> pd "+pd+", val "+val);

		//shift every row one pixel to the right, then draw the new value in the first column.
		for (int i=NUMBER_OF_PRPD_LIVE_SCANNING-1; i>0; i--){
			for (int h=0; h<64; h++){
					prpd_report[i+h*NUMBER_OF_PRPD_LIVE_SCANNING]=prpd_report[i-1+h*NUMBER_OF_PRPD_LIVE_SCANNING];
			}
		}
		
		// Column 0 gets the newest value as a bar filled from the bottom: row i is blue when val
		// >= 64-i, so the bottom val rows are blue. For example, val=10 colours rows 54..63,
		// val=63 colours rows 1..63 (row 0 is never blue), and val <= 0 leaves the whole column
		// white.
		for (int i=0; i<64; i++){
			if (val>=64-i){
				prpd_report[i*NUMBER_OF_PRPD_LIVE_SCANNING]=Color.BLUE;
			} else {
				prpd_report[i*NUMBER_OF_PRPD_LIVE_SCANNING]=Color.WHITE;
			}
		}
		
		// The offset is 0 and the stride equals the width (NUMBER_OF_PRPD_LIVE_SCANNING), which
		// matches the row-major layout of prpd_report: 64 rows of 50 pixels, 3200 ints.
		Bitmap image_bitmap = Bitmap.createBitmap(prpd_report, 0, NUMBER_OF_PRPD_LIVE_SCANNING, NUMBER_OF_PRPD_LIVE_SCANNING, 64, Bitmap.Config.ARGB_8888);

		if (image_bitmap != null){
			ImageView captured_display_available= (ImageView)activity.findViewById(R.id.project_measurement_preview_scan_report_bitmap);
			if (captured_display_available != null){ 
				captured_display_available.setImageBitmap(image_bitmap);
			}
		} else {
			System.out.println("IPEC_Mob_Prog: display_scan_trend_report() bitmap null!!");
		} 
	}
	
	public void toggleAssetMarked(){
		System.out.println("IPEC_Mob_Prog: toggleAssetMarked ENTER");

	    String site_key = getCurrentSiteId();

		if (site_key != null){
			// getSortedIndex(selected_resource) is evaluated again for each field, so
			// selected_resource must not change while these reads run.
			String nametmp= Sync.getInfoOfAResource(25, getSortedIndex(selected_resource), site_key, null);
			String last_updated_tmp= Sync.getInfoOfAResource(26, getSortedIndex(selected_resource), site_key, null);
			
			String model_tmp= Sync.getInfoOfAResource(28, getSortedIndex(selected_resource), site_key, null);
			String serial_tmp= Sync.getInfoOfAResource(29, getSortedIndex(selected_resource), site_key, null);
			String marked_tmp= Sync.getInfoOfAResource(30, getSortedIndex(selected_resource), site_key, null);
			String sampletime_tmp= Sync.getInfoOfAResource(31, getSortedIndex(selected_resource), site_key, null);
			String sampleunits_tmp= Sync.getInfoOfAResource(32, getSortedIndex(selected_resource), site_key, null);
						
			System.out.println("IPEC_Mob_Prog: toggling marked ASSET *** BEFORE *** "+nametmp+", "+last_updated_tmp+", "+model_tmp+", "+marked_tmp);

			String marked;
			// A null field counts as marked and turns into "no". Any value containing "yes" also
			// turns into "no", and every other value turns into "yes".
			if (marked_tmp != null && !marked_tmp.contains("yes")){
				marked = "yes";
			} else {
				marked = "no";
			}
			
			System.out.println("IPEC_Mob_Prog: toggling marked ASSET *** AFTER *** "+nametmp+", "+last_updated_tmp+", "+model_tmp+", "+marked);

			String stime=Utility.GetDateAndTimeOfNow();
			Sync.UpdateAssetInfoFile(nametmp, site_key, nametmp, last_updated_tmp, stime, model_tmp, serial_tmp, marked, sampletime_tmp, sampleunits_tmp);
		}
		System.out.println("IPEC_Mob_Prog: toggleAssetMarked EXIT");
	}
	
	public void toggleSiteMarked(){
		System.out.println("IPEC_Mob_Prog: toggleSiteMarked ENTER");
		String keytmp = Sync.getInfoOfAResource(3, getSortedIndex(selected_resource), null, null);
		String nametmp = Sync.getInfoOfAResource(4, getSortedIndex(selected_resource), null, null);

		String last_updated_tmp = Sync.getInfoOfAResource(6, getSortedIndex(selected_resource), null, null);
		String location_tmp = Sync.getInfoOfAResource(7, getSortedIndex(selected_resource), null, null);
		String marked_tmp = Sync.getInfoOfAResource(8, getSortedIndex(selected_resource), null, null);
				
		String alarm_low_pos_tmp = Sync.getInfoOfAResource(9, getSortedIndex(selected_resource), null, null);
		String alarm_high_pos_tmp = Sync.getInfoOfAResource(10, getSortedIndex(selected_resource), null, null);
		String alarm_neg_tmp = Sync.getInfoOfAResource(11, getSortedIndex(selected_resource), null, null);
		
		System.out.println("IPEC_Mob_Prog: toggling marked SITE *** BEFORE *** "+keytmp+", "+nametmp+", "+last_updated_tmp+", "+location_tmp+", "+marked_tmp);
		String marked;
		// Same rule as for assets: null or anything containing "yes" becomes "no", and every other
		// value becomes "yes".
		if (marked_tmp != null && !marked_tmp.contains("yes")){
			marked = "yes";
		} else {
			marked = "no";
		}
		System.out.println("IPEC_Mob_Prog: toggling marked SITE *** AFTER *** "+keytmp+", "+nametmp+", "+last_updated_tmp+", "+location_tmp+", "+marked);

		String stime=Utility.GetDateAndTimeOfNow();
		// keytmp is passed twice and stime comes before last_updated_tmp. Keep this argument order
		// in line with UpdateSiteInfoFile's parameters.
		Sync.UpdateSiteInfoFile(keytmp, keytmp, nametmp, stime, last_updated_tmp, location_tmp, marked, alarm_low_pos_tmp, alarm_high_pos_tmp, alarm_neg_tmp);
		System.out.println("IPEC_Mob_Prog: toggleSiteMarked EXIT");
	}
	
	/**
	 * One scroll_position is shared by all list types, so saving on one list and restoring on
	 * another moves the second list to the first one's position. An unknown type does nothing.
	 */
	public void SaveScrollPosition()
	{
		ScrollView sc=null;
		if (type == 1){	// list from project sites
			sc = (ScrollView)activity.findViewById(R.id.project_sites_list_scanner_app_scroller);
		} else if (type == 2){ //ASSETS
			sc = (ScrollView)activity.findViewById(R.id.project_assets_list_scanner_app_scroller);
		} else if (type == 4){ //REPORTS/MEASUREMENTS
			sc = (ScrollView)activity.findViewById(R.id.project_measurements_list_scanner_app_scroller);
		} else if (type == 6){ //USERS
			sc = (ScrollView)activity.findViewById(R.id.project_users_list_scanner_app_scroller);
		} else if (type == 7){ //Instruments
			sc = (ScrollView)activity.findViewById(R.id.project_instruments_list_scanner_app_scroller);
		}
		
		if (sc != null)
		{
			this.scroll_position = sc.getScrollY();
			System.out.println("IPEC_Mob_Prog: SaveScrollPosition SAVE "+this.scroll_position);
		}
	}
	
	public void RestoreScrollPosition()
	{
		ScrollView sc=null;
		if (type == 1){	// list from project sites
			sc = (ScrollView)activity.findViewById(R.id.project_sites_list_scanner_app_scroller);
		} else if (type == 2){ //ASSETS
			sc = (ScrollView)activity.findViewById(R.id.project_assets_list_scanner_app_scroller);
		} else if (type == 4){ //REPORTS/MEASUREMENTS
			sc = (ScrollView)activity.findViewById(R.id.project_measurements_list_scanner_app_scroller);
		} else if (type == 6){ //USERS
			sc = (ScrollView)activity.findViewById(R.id.project_users_list_scanner_app_scroller);
		} else if (type == 7){ //Instruments
			sc = (ScrollView)activity.findViewById(R.id.project_instruments_list_scanner_app_scroller);
		}
		
		if (sc != null)
		{
			System.out.println("IPEC_Mob_Prog: RestoreScrollPosition RESTORE "+this.scroll_position);
			// Only the vertical position is kept. The horizontal scroll is always reset to 0.
			sc.scrollTo(0, scroll_position);
		}
	}

	//Methods to set/unset/get flag for sharing for the scan chart
	public void setSharingFlagOnChart(){
		// With no chart, the set and unset calls do nothing and the getter reports false.
		if (Chart!=null){
			System.out.println("IPEC_Mob_Prog: setSharingFlagOnChart");
			Chart.setSharingFlag();
		}
	}

	public void unsetSharingFlagOnChart(){
		if (Chart!=null){
			System.out.println("IPEC_Mob_Prog: unsetSharingFlagOnChart");
			Chart.unsetSharingFlag();
		}
	}
	
	public boolean getSharingFlagOnChart(){
		boolean val=false;
		if (Chart!=null){
			val = Chart.getSharingFlag();
		}
		System.out.println("IPEC_Mob_Prog: getSharingFlagOnChart "+val);
		return val;
	}
	
	//For barcode asset scanner(s) method
	public int getIndexFromBarcode(String barcode){
		int index=-1;//return -1 if not found
		boolean match_found=false;
		
		// Only the asset list (type 2) is searched. Every other type returns -1.
		if (type==2){
			// This caps the field itself, not a local copy, so number_of_resources stays at 1024
			// or less afterwards. That keeps the loop below within the 1024-entry barcodes array.
			if (number_of_resources> MAX_NUMBER_OF_USER_ITEMS_TO_DISPLAY){ 
				number_of_resources = MAX_NUMBER_OF_USER_ITEMS_TO_DISPLAY;
			}			
			System.out.println("IPEC_Mob_Prog: finding barcode "+barcode);
			// The value returned is the display position of the first match, not the sorted index
			// used to read barcodes.
			for (index=0; index<number_of_resources; index++){ 
				System.out.println("IPEC_Mob_Prog: checking barcode "+index+", "+barcodes[getSortedIndex(index)]);
				if (barcodes[getSortedIndex(index)] != null && barcodes[getSortedIndex(index)].equals(barcode)){
					match_found=true;
					break;
				}
			}
			// When nothing matches, the loop leaves index equal to number_of_resources, so it has
			// to be reset to -1.
			if (!match_found){
				index=-1;
			}
		}
		return index;
	}

	public int getMaxNumberOfItems(){
		return MAX_NUMBER_OF_USER_ITEMS_TO_DISPLAY;
	}
	
	/**
	 * Returns NUMBER_OF_PRPD (250). The live trend report uses its own width,
	 * NUMBER_OF_PRPD_LIVE_SCANNING (50), not this value.
	 */
	public int getNumberOfPRPDForScan(){
		return NUMBER_OF_PRPD;
	}
}
