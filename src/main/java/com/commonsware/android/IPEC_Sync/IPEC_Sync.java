package com.commonsware.android.IPEC_Sync;

import android.content.Context;

import com.commonsware.android.IPEC_Connection.IPEC_Connection;
import com.commonsware.android.IPEC_Database.IPEC_Database;
import com.commonsware.android.IPEC_Device.IPEC_Device;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;

/**
 * Holds sync options, progress state and result counters, plus a live and a temp database handle.
 * Provides counts, lookups and temp measurement creation over those databases.
 */
public class IPEC_Sync {

	private Context ctx;
	
	boolean skip_sites_list_compare = false; 
	boolean skip_assets_list_compare = false;	
	boolean skip_measurements_list_compare = false;
	boolean skip_sites_list_check = false;
	boolean skip_assets_list_check = false;
	boolean skip_measurements_list_check = false;
	boolean skip_temp_site_upload = false; 
	boolean skip_temp_asset_upload = false;
	boolean skip_temp_measurement_upload = false;
	boolean limit_number_of_sites_to_32 = false;
	boolean dont_delete_temp_measurement_after_upload = false;
	public boolean sync_favorites_only = false;
	public boolean sync_download_measurement_content = false;
	public boolean sync_full_sync = false;
	public boolean sync_administration_tools = false;
	public boolean sync_update_all_flags_as_administrator = false;
	public boolean have_got_new_stuff_for_administrator = false;
	public boolean sync_one_site_only = false;
	public String sync_one_site_only_id = null;
	public boolean sync_favorites_only_memory = false;
	public boolean sync_full_sync_memory = false;
	
	public boolean PD_CRITICALITY_USE_PD_NOISE_ALGORITHM = true;
	public boolean use_new_ae_algorithm = false;
	
	/**
	 * One slot per site, indexed by site position. The arrays start as all false and all zero and
	 * hold at most MAX_NUMBER_OF_ITEMS sites.
	 */
	boolean [] sites_new_assets = new boolean [MAX_NUMBER_OF_ITEMS];
	int [] sites_flag = new int [MAX_NUMBER_OF_ITEMS];
	int general_site_index = 0;
	
	public int PD_CRITICALITY_GREEN_THRESHOLD = 10;
	public int PD_CRITICALITY_AMBER_THRESHOLD = 20;
	public int PD_CRITICALITY_RED_THRESHOLD = 30;
	
	public int number_of_sites_updated_in = 0;
	public int number_of_assets_updated_in = 0;
	public int number_of_measurements_updated_in = 0;

	public int number_of_sites_updated_out = 0;
	public int number_of_assets_updated_out = 0;
	public int number_of_measurements_updated_out = 0;
	
	public int number_of_sites_deleted = 0;
	public int number_of_assets_deleted = 0;
	public int number_of_measurements_deleted = 0;
	
	public String environment_temperature_entered = "";
	public String environment_humidity_entered = "";
	
	public boolean server_is_not_responding = false;
	
	IPEC_Database Temp_Database = null;
	IPEC_Database Live_Database = null;
	IPEC_Connection Conn = null;
	IPEC_Utilities Utility = null;
	IPEC_Device Dev = null;
	
	boolean is_synching = false;
	
	String sgs_id = null;
	
	int number_of_sites;
	int number_of_assets;
	int number_of_measurements;
	int sync_state;
	public boolean got_error;
	public int which_error;
	int sync_progress_percentage;
	String sync_progress_what_i_am_processing;
	
	private SyncingThread mSyncingThread;
	
	public static final int IPEC_SYNC_TYPE_NONE = 0;
	public static final int IPEC_SYNC_TYPE_SITES = 1;
	public static final int IPEC_SYNC_TYPE_ASSETS = 2;
	public static final int IPEC_SYNC_TYPE_MEASUREMENTS = 3;
	
	public static final int IPEC_SYNC_DOING_SYNC_ERROR_NONE = 0;
	public static final int IPEC_SYNC_DOING_SYNC_ERROR_UNKNOWN = 1;
	public static final int IPEC_SYNC_DOING_SYNC_ERROR_SERVICE_NOT_AVAILABLE = 2;
	
	/**
	 * State values run in step order from 0 (none) to 22 (stop), and getSyncState returns them as
	 * raw ints. Inserting a state renumbers every later one, along with any stored or compared
	 * value.
	 */
	public static final int IPEC_SYNC_DOING_SYNC_STATE_NONE = 0;
	public static final int IPEC_SYNC_DOING_SYNC_STATE_START = 1;
	public static final int IPEC_SYNC_DOING_SYNC_STATE_GETTING_SITES_LIST_FROM_SERVER = 2;
	public static final int IPEC_SYNC_DOING_SYNC_STATE_COMPARING_SITES_LIST_FROM_SERVER = 3;
	public static final int IPEC_SYNC_DOING_SYNC_STATE_CHECKING_SITES_FROM_LOCAL = 4;
	public static final int IPEC_SYNC_DOING_SYNC_STATE_GETTING_ASSETS_LIST_FROM_SERVER = 5;
	public static final int IPEC_SYNC_DOING_SYNC_STATE_COMPARING_ASSETS_LIST_FROM_SERVER = 6;
	public static final int IPEC_SYNC_DOING_SYNC_STATE_CHECKING_ASSETS_LIST_FROM_LOCAL = 7;
	public static final int IPEC_SYNC_DOING_SYNC_STATE_GETTING_MEASUREMENTS_LIST = 8;
	public static final int IPEC_SYNC_DOING_SYNC_STATE_COMPARING_MEASUREMENTS_LIST = 9;
	public static final int IPEC_SYNC_DOING_SYNC_STATE_UPLOADING_MEASUREMENTS_LIST = 10;
	public static final int IPEC_SYNC_DOING_SYNC_STATE_TEMP_START = 11;
	public static final int IPEC_SYNC_DOING_SYNC_STATE_GETTING_TEMP_SITES_LIST = 12;
	public static final int IPEC_SYNC_DOING_SYNC_STATE_COMPARING_TEMP_SITES_LIST = 13;
	public static final int IPEC_SYNC_DOING_SYNC_STATE_COPYING_TEMP_SITES_LIST = 14;
	public static final int IPEC_SYNC_DOING_SYNC_STATE_GETTING_TEMP_ASSETS_LIST = 15;
	public static final int IPEC_SYNC_DOING_SYNC_STATE_COMPARING_TEMP_ASSETS_LIST = 16;
	public static final int IPEC_SYNC_DOING_SYNC_STATE_COPYING_TEMP_ASSETS_LIST = 17;
	public static final int IPEC_SYNC_DOING_SYNC_STATE_GETTING_TEMP_MEASUREMENTS_LIST = 18;
	public static final int IPEC_SYNC_DOING_SYNC_STATE_COMPARING_TEMP_MEASUREMENTS_LIST = 19;
	public static final int IPEC_SYNC_DOING_SYNC_STATE_UPLOADING_TEMP_MEASUREMENTS_LIST = 20;
	public static final int IPEC_SYNC_DOING_SYNC_STATE_SAVING_SYNC_DATE = 21;
	public static final int IPEC_SYNC_DOING_SYNC_STATE_STOP = 22;

	
	public static final int IPEC_SYNC_CHECK_NONE = 0;
	public static final int IPEC_SYNC_CHECK_SITES = 1;
	public static final int IPEC_SYNC_CHECK_ASSETS = 2;
	public static final int IPEC_SYNC_CHECK_MEASUREMENTS = 3;
	
	public static final int IPEC_SYNC_COMPARE_NONE = 0;
	public static final int IPEC_SYNC_COMPARE_SITES = 1;
	public static final int IPEC_SYNC_COMPARE_ASSETS = 2;
	public static final int IPEC_SYNC_COMPARE_MEASUREMENTS = 3;
	
	public static final int IPEC_SYNC_UPLOAD_NONE = 0;
	public static final int IPEC_SYNC_UPLOAD_SITE = 1;
	public static final int IPEC_SYNC_UPLOAD_ASSET = 2;
	public static final int IPEC_SYNC_UPLOAD_MEASUREMENT = 3;
	
	public static final int IPEC_SYNC_CREATE_ADMIN_NONE = 0;
	public static final int IPEC_SYNC_CREATE_ADMIN_USERS = 1;
	public static final int IPEC_SYNC_CREATE_ADMIN_INSTRUMENTS = 2;
	
	public static final int IPEC_SYNC_PUT_ADMIN_NONE = 0;
	public static final int IPEC_SYNC_PUT_ADMIN_USERS = 1;
	public static final int IPEC_SYNC_PUT_ADMIN_INSTRUMENTS = 2;
	
	public static final int IPEC_SYNC_GET_ADMIN_NONE = 0;
	public static final int IPEC_SYNC_GET_ADMIN_USERS = 1;
	public static final int IPEC_SYNC_GET_ADMIN_INSTRUMENTS = 2;
	
	/**
	 * Unlike the create, put and get groups, this group gives 1 to measurements and 2 to users.
	 * The same number therefore means different resources in different groups.
	 */
	public static final int IPEC_SYNC_DELETE_ADMIN_NONE = 0;
	public static final int IPEC_SYNC_DELETE_ADMIN_MEASUREMENTS = 1;
	public static final int IPEC_SYNC_DELETE_ADMIN_USERS = 2;
	public static final int IPEC_SYNC_DELETE_ADMIN_INSTRUMENTS = 3;

	public static final int IPEC_SYNC_TREND_ADMIN_NONE = 0;
	public static final int IPEC_SYNC_TREND_ADMIN_ASSET_TEV_MAXPD = 1;
	public static final int IPEC_SYNC_TREND_ADMIN_ASSET_AE_MAXPD = 2;
		
	/**
	 * Unset markers are strings to be compared as text, e.g. an asset index of "-1" or a max PD of
	 * "-1" means no value.
	 */
	public static final String IPEC_SYNC_UNSET_ASSET_INDEX = "-1";
	public static final String IPEC_SYNC_UNSET_ASSET_BARCODE = "0";
	public static final String IPEC_SYNC_VIEW_UNSET_MEASUREMENT_INFO = "0";
	public static final String IPEC_SYNC_VIEW_UNSET_MEASUREMENT_MAXPD = "-1";
	public static final String IPEC_SYNC_VIEW_UNSET_MEASUREMENT_MAXNOISE = "-1";
	public static final String IPEC_SYNC_VIEW_UNSET_MEASUREMENT_WORKING_ORDER = "none";
	
	public static final int LIVE_LIST_VIEW_MAXIMUM_NR_CHAR_TO_DISTINGUISH_A_MISMATCH_DATABASE = 64;
	
	public static final String IPEC_SYNC_ADMIN_TOOLS_USER_USER_ID = "user";
	public static final String IPEC_SYNC_ADMIN_TOOLS_ENGINEER_USER_ID = "engineer";
	public static final String IPEC_SYNC_ADMIN_TOOLS_STANDARD_USER_ID = "standard";
	public static final String IPEC_SYNC_ADMIN_TOOLS_ADMIN_USER_ID = "admin";
	public static final String IPEC_SYNC_ADMIN_TOOLS_ADMINISTRATOR_USER_ID = "administrator";
	public static final String IPEC_SYNC_ADMIN_TOOLS_SUPER_USER_ID = "super";
	
	private static final String IPEC_SYNC_DEFAULT_SGS_ID_WHEN_NULL = "0";
	
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_META = "meta";
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_TOTAL = "total";
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_DATA = "data";
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_LINKS = "links"; 
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_HREF = "href";
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_SITE = "site";
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_ASSET = "asset";
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_MEASUREMENT = "measurement";
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_ID = "id"; 
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_NAME = "name";
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_INFO = "info";
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_USER = "user";
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_LOCATION = "location";
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_NOTE = "note";
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_CREATED = "created";
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_MODIFIED = "modified";
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_TYPE = "type";
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_SERIAL = "serial";
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_BARCODE = "barcode";
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_SGS = "sgs";
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_TEMPERATURE = "tem";
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_HUMIDITY = "hum";
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_MAXPD = "maxpd";
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_MAXNOISE = "maxnoise";
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_WORKING_ORDER = "work_order";
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_TAKEN = "taken";
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_RIGHTS = "rights";
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_ERROR = "error";
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_LASTLOGIN = "lastlogin";
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_PASSWORD = "password";
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_EMAIL = "email";
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_ROLE = "role";
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_INDEX = "index";
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_LATITUDE = "lat";
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_LONGITUDE = "lng";
	
	/**
	 * 64*16 = 1024 entries. This sets the size of sites_new_assets and sites_flag, so any site
	 * index of 1024 or more throws ArrayIndexOutOfBoundsException.
	 */
	private static final int MAX_NUMBER_OF_ITEMS = 64*16;

	public static final int IPEC_SYNC_MAX_NUMBER_OF_MEASUREMENTS_TO_SKIP_DELETING = 32;


	/**
	 * Counters, state, error fields and progress start at zero, false or null. Both database
	 * handles are created here from the given context. The device stays null until setDevice is
	 * called.
	 */
	public IPEC_Sync(Context ctx, IPEC_Connection connection, IPEC_Utilities utilities) {
		this.ctx = ctx;
		number_of_sites = 0;
		number_of_assets = 0;
		number_of_measurements = 0;
		sync_state = 0;
		got_error = false;
		which_error = 0;
		sync_progress_percentage = 0;
		sync_progress_what_i_am_processing = null;
		Temp_Database = new IPEC_Database(3, ctx);
		Live_Database = new IPEC_Database(2, ctx);
		Conn = connection;
		Utility = utilities;
		Dev = null;
	}

	/**
	 * Returns is_synching, which is false from construction.
	 */
	public boolean IsSynching() {
		return is_synching;
	}

	public void setSignedInLoginPassword(String login, String password) {
		Conn.setSignedInLoginPassword(login, password);
	}

	public void setSignedInUserID(String userId) {
		Conn.setSignedInUserID(userId);
	}

	/**
	 * A null id is replaced by the default "0", so sgs_id holds a value after this call. Any
	 * non-null value, including an empty string, is stored as given.
	 */
	public void setSGSID(String sgs_id) {
		if (sgs_id != null) {
			this.sgs_id = sgs_id;
			System.out.println("IPEC_Mob_Prog: setSGSID -------------> " + this.sgs_id);
		} else {
			this.sgs_id = IPEC_SYNC_DEFAULT_SGS_ID_WHEN_NULL;
			System.out.println("IPEC_Mob_Prog: setSGSID -------------> NOT VALID!!!!!!" + this.sgs_id);
		}
	}

	public int getSyncState() {
		return sync_state;
	}

	public void setDevice(IPEC_Device device) {
		Dev = device;
	}

	/**
	 * Counts sites in the live database. Returns 0 when the lookup yields null.
	 */
	public int getNumberOfSites() {
		IPEC_Database database = Live_Database;
		int count = 0;
		String info = database.GetInfo(1, 0, null, null);
		if (info != null) {
			// Only a null answer gives zero. Any other text that is not a whole number makes
			// Integer.parseInt throw NumberFormatException.
			count = Integer.parseInt(info);
		}
		System.out.println("IPEC_Mob_Prog: getNumberOfSites " + count);
		return count;
	}

	public int getNumberOfSitesInTheTempDatabase() {
		System.out.println("IPEC_Mob_Prog: getNumberOfSitesInTheTempDatabase");
		String info = Temp_Database.GetInfo(1, 0, null, null);
		// This uses the same rule as getNumberOfSites: null counts as 0, and non-numeric text
		// throws NumberFormatException.
		return info != null ? Integer.parseInt(info) : 0;
	}

	public int getNumberOfAssets(String site) {
		System.out.println("IPEC_Mob_Prog: getNumberOfAssets ---> site? " + site);
		String info = Live_Database.GetInfo(23, 0, site, null);
		return info != null ? Integer.parseInt(info) : 0;
	}

	public int getNumberOfAssetsInTheTempDatabase(String site) {
		System.out.println("IPEC_Mob_Prog: getNumberOfAssetsInTheTempDatabase ---> site? " + site);
		String info = Temp_Database.GetInfo(23, 0, site, null);
		return info != null ? Integer.parseInt(info) : 0;
	}

	public int getNumberOfMeasurements(String site, String asset) {
		System.out.println("IPEC_Mob_Prog: getNumberOfMeasurements ---> site? " + site + " asset? " + asset);
		String info = Live_Database.GetInfo(41, 0, site, asset);
		return info != null ? Integer.parseInt(info) : 0;
	}

	public int getSyncProgressPercentage() {
		return sync_progress_percentage;
	}

	public String getSyncProgressWhatIAmDoing() {
		return sync_progress_what_i_am_processing;
	}

	/**
	 * Reads from the live database. The result is passed through unchanged and may be null.
	 */
	public String getInfoOfAResource(int type, int which, String grandparent, String parent) {
		String info;
		if (grandparent != null) {
			System.out.println("IPEC_Mob_Prog: getInfoOfAResource ---> which " + which + ", granparent " + grandparent
					+ ", parent " + parent);
			info = Live_Database.GetInfo(type, which, grandparent, parent);
		} else {
			System.out.println("IPEC_Mob_Prog: getInfoOfAResource ---> which " + which + ", parent " + parent);
			// With no grandparent, the parent moves into the first key position and the second is
			// null. A one-level lookup is therefore passed as (null, parent), not (parent, null).
			info = Live_Database.GetInfo(type, which, parent, null);
		}
		return info;
	}

	// temp resources are read from the live database
	public String getInfoOfATempResource(int type, int which, String grandparent, String parent) {
		String info;
		if (grandparent != null) {
			System.out.println("IPEC_Mob_Prog: getInfoOfATempResource ---> which " + which + ", granparent "
					+ grandparent + ", parent " + parent);
			info = Live_Database.GetInfo(type, which, grandparent, parent);
		} else {
			System.out.println("IPEC_Mob_Prog: getInfoOfATempResource ---> which " + which + ", parent " + parent);
			// This uses the same key shifting as getInfoOfAResource, against the live database.
			info = Live_Database.GetInfo(type, which, parent, null);
		}
		return info;
	}

	public String getInfoOfAResourceInTheTempDatabase(int type, int which, String grandparent, String parent) {
		String info;
		if (grandparent != null) {
			System.out.println("IPEC_Mob_Prog: getInfoOfAResourceInTheTempDatabase ---> which " + which
					+ ", granparent " + grandparent + ", parent " + parent);
			info = Temp_Database.GetInfo(type, which, grandparent, parent);
		} else {
			System.out.println("IPEC_Mob_Prog: getInfoOfAResourceInTheTempDatabase ---> which " + which + ", parent "
					+ parent);
			// This uses the same key shifting as getInfoOfAResource, but against Temp_Database.
			info = Temp_Database.GetInfo(type, which, parent, null);
		}
		return info;
	}

	public boolean CreateTempMeasurementResource(String grandparent, String parent, String value1, String value2,
			String value3, String value4, String value5, String value6, String value7, String created, boolean flag) {
		boolean created_ok = false;
		// Both grandparent and parent are required. If either is null, nothing is written and the
		// method returns false.
		if (grandparent != null && parent != null) {
			System.out.println("IPEC_Mob_Prog: CreateTempMeasurementResource ---> granparent " + grandparent
					+ ", parent " + parent);
			// The stored flag is the inverse of the argument, so a caller passing true writes
			// false; anything reading the entry back must expect the flipped value.
			boolean inverted_flag = !flag;
			// If setSGSID was never called, the default "0" is filled in here, so an entry is
			// never created with a null sgs id.
			if (sgs_id == null) {
				sgs_id = IPEC_SYNC_DEFAULT_SGS_ID_WHEN_NULL;
			}
			System.out.println("IPEC_Mob_Prog: CreateTempMeasurementResource ---> created_string " + created);
			// Temp measurements are written to the live database, not to Temp_Database. The sgs id
			// is placed between value2 and value3, so the caller's seven values do not reach
			// createEntry as one contiguous run.
			created_ok = Live_Database.createEntry(4, grandparent, parent, value1, value2, sgs_id, value3, value4,
					value5, value6, value7, created, null, inverted_flag);
		} else if (grandparent == null) {
			System.out.println("IPEC_Mob_Prog: CreateTempMeasurementResource ---> granparent NULL");
		} else {
			System.out.println("IPEC_Mob_Prog: CreateTempMeasurementResource ---> parent NULL");
		}
		return created_ok;
	}
}
