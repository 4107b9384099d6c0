/*
 * Keeps a local tree of sites, assets and measurements in step with a remote service, and wraps
 * the local storage behind it. Two IPEC_Database instances take part: Temp_Database receives the
 * lists fetched by DoSync, and Live_Database holds the folders and info files, including locally
 * created records whose ids contain "temp". A background SyncingThread walks the numbered
 * sync_state values: DoSync fetches a list into Temp_Database, DoCompare copies it into
 * Live_Database, DoCheck sends local renames and marked deletions back and prunes local entries,
 * and Upload posts the temp records, which are then renamed to the ids the server returns. The
 * thread shares the option flags, counters, progress fields and site-indexed arrays with the
 * public methods, so callers set options, login, device and SGS id before start() and poll
 * IsSynching, getSyncState and the progress getters while it runs. The remaining methods forward
 * folder, file and admin-list operations to the databases and IPEC_Connection.
 */
package com.commonsware.android.IPEC_Sync;

import android.content.Context;

import com.commonsware.android.IPEC_Connection.IPEC_Connection;
import com.commonsware.android.IPEC_Database.IPEC_Database;
import com.commonsware.android.IPEC_Device.IPEC_Device;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance owns both databases and at most one running SyncingThread reference. The public
 * fields are options and results shared with that thread: callers set the options before start(),
 * and the thread writes sync_state, the progress, error and counter fields that the getters return
 * while IsSynching is true.
 */
public class IPEC_Sync {

	private Context ctx;
	
	/**
	 * The three *_compare switches cut one stage short at each level: with one set, DoSync still
	 * walks the server list but stores nothing and reports success, and the matching DoCompare
	 * case returns true without creating folders or info files. DoSync ignores the sites switch in
	 * one-site mode and stores the requested site anyway.
	 */
	boolean skip_sites_list_compare = false; 
	boolean skip_assets_list_compare = false;	
	boolean skip_measurements_list_compare = false;
	/**
	 * The three *_check switches make the matching DoCheck case return true at once, so no local
	 * rename is sent with PUT, no marked entry is deleted on the server and no local folder is
	 * pruned.
	 */
	boolean skip_sites_list_check = false;
	boolean skip_assets_list_check = false;
	boolean skip_measurements_list_check = false;
	/**
	 * Read only by state 11 of the syncing thread: when true, the run skips states 12 and 13, so
	 * locally created temp sites and the temp assets and measurements under them are not uploaded,
	 * and it moves straight to saving the sync date.
	 */
	boolean skip_temp_site_upload = false; 
	boolean skip_temp_asset_upload = false;
	boolean skip_temp_measurement_upload = false;
	/**
	 * When true, DoSync stores at most the first 32 sites of the server list, and states 2 and 4
	 * cap number_of_sites at 32, so state 5 never walks past the 32nd site. Example: 50 sites on
	 * the server give 32 stored and 32 walked.
	 */
	boolean limit_number_of_sites_to_32 = false;
	/**
	 * When true, states 10 and 19 leave each temp measurement folder in place after a successful
	 * upload; when false, the folder at that index is deleted with DeleteTempMeasurementFolder.
	 */
	boolean dont_delete_temp_measurement_after_upload = false;
	/**
	 * Caller-set options read by DoSync. sync_one_site_only_id is used only when
	 * sync_one_site_only is on.
	 * Site filter precedence in DoCompare is sync_one_site_only first, then sync_favorites_only,
	 * then sync_full_sync. With sync_one_site_only set and a null sync_one_site_only_id, no site
	 * passes.
	 * Site selection modes read by case 1 of DoCheck. sync_one_site_only takes precedence, and
	 * sync_one_site_only_id must equal a live site id exactly.
	 */
	public boolean sync_favorites_only = false;
	/**
	 * When true, DoSync's measurement branch also reads each measurement's "data" array and stores
	 * its PRPD samples after the taken date, separated by "@"; when false only the summary fields
	 * are stored, with default working order, note and info values.
	 */
	public boolean sync_download_measurement_content = false;
	/**
	 * With sync_favorites_only off, a full sync empties the temp database in state 1, fetches
	 * assets for every site in state 5, lets DoCompare copy every site, and makes DoCheck queue
	 * for deletion the local sites and assets that the temp database no longer holds.
	 */
	public boolean sync_full_sync = false;
	/**
	 * Turns on the administrator extras: DoSync keeps the values already in the temp database when
	 * it re-creates an entry and raises new-asset and criticality marks, DoCompare copies and
	 * compares those extra values, and state 15 may walk the same site again.
	 */
	public boolean sync_administration_tools = false;
	/**
	 * Makes DoSync treat every measurement in a list as changed, so site and asset criticality
	 * marks are written again even for entries already in the temp database; state 15 then repeats
	 * each site at most once, tracked by last_index_site.
	 */
	public boolean sync_update_all_flags_as_administrator = false;
	/**
	 * Set by DoSync whenever it writes a new-asset or criticality mark, cleared by state 5 before
	 * each site. In administration mode state 15 reads it to copy the sites list again and step
	 * index_site back, so the same site is processed once more.
	 */
	public boolean have_got_new_stuff_for_administrator = false;
	public boolean sync_one_site_only = false;
	public String sync_one_site_only_id = null;
	/**
	 * State 1 copies sync_favorites_only and sync_full_sync here and clears both when
	 * sync_one_site_only is set; state 22 copies them back at the end of a one-site run.
	 */
	public boolean sync_favorites_only_memory = false;
	public boolean sync_full_sync_memory = false;
	
	/**
	 * When true, Upload recomputes maxpd and maxnoise from the PRPD samples with
	 * Utility.pd_alarm_pd_noise_detection_algorithm instead of sending the stored values; a record
	 * whose stored maxpd is null is sent with -1 for both either way.
	 */
	public boolean PD_CRITICALITY_USE_PD_NOISE_ALGORITHM = true;
	/**
	 * Passed unchanged as the last argument of Utility.pd_alarm_pd_noise_detection_algorithm in
	 * Upload; nothing else in this class reads it.
	 */
	public boolean use_new_ae_algorithm = false;
	
	/**
	 * One slot per site, indexed by site position. The arrays start as all false and all zero and
	 * hold at most MAX_NUMBER_OF_ITEMS sites.
	 * Per-site state kept across calls, indexed by general_site_index; 1024 slots.
	 * Both arrays are indexed by site and cleared to false and -1 at every start.
	 */
	boolean [] sites_new_assets = new boolean [MAX_NUMBER_OF_ITEMS];
	int [] sites_flag = new int [MAX_NUMBER_OF_ITEMS];
	/**
	 * Set by state 5 to index_site before each site and read by DoSync to index sites_new_assets
	 * and sites_flag, so it must stay below MAX_NUMBER_OF_ITEMS. It is the site's position in the
	 * temp database listing, not a site id.
	 */
	int general_site_index = 0;
	
	/**
	 * DoSync maps the highest numeric maxpd of a measurement list onto one of these three values.
	 * Example with the defaults: a highest value of 7 or 15 gives 10 and "low", 25 gives 20 and
	 * "medium", 30 or more gives 30 and "high"; 0, or no numeric value, leaves 0 and "no".
	 */
	public int PD_CRITICALITY_GREEN_THRESHOLD = 10;
	public int PD_CRITICALITY_AMBER_THRESHOLD = 20;
	public int PD_CRITICALITY_RED_THRESHOLD = 30;
	
	/**
	 * Filled in state 22 from the Live_Database counters of the same names, which state 1 resets;
	 * DoSync lowers the live sites counter by one for each site mark it writes, never below zero.
	 */
	public int number_of_sites_updated_in = 0;
	public int number_of_assets_updated_in = 0;
	public int number_of_measurements_updated_in = 0;

	/**
	 * Raised by DoCheck for each PUT that gets a reply and by states 10, 13, 16 and 19 for each
	 * successful upload; reset in state 1 only.
	 */
	public int number_of_sites_updated_out = 0;
	public int number_of_assets_updated_out = 0;
	public int number_of_measurements_updated_out = 0;
	
	/**
	 * Raised by DoCheck once per queued id it passes to a delete method, whatever that deletion
	 * returns. They are reset in state 1 only, so after the first deletion in a run they stay
	 * above zero and state 7 recounts assets for every later site.
	 */
	public int number_of_sites_deleted = 0;
	public int number_of_assets_deleted = 0;
	public int number_of_measurements_deleted = 0;
	
	/**
	 * An empty string means the value was not entered. Both values must be non-empty to be
	 * uploaded.
	 * Empty until ReadEnvironmentTemperatureHumidity copies the stored values in.
	 */
	public String environment_temperature_entered = "";
	public String environment_humidity_entered = "";
	
	/**
	 * Cleared at the start of every DoSync call and set only when the sites request gets no reply;
	 * state 2 reads it right after DoSync(1) and, when set, records which_error 2 and jumps to
	 * state 21.
	 */
	public boolean server_is_not_responding = false;
	
	/**
	 * Both start as null and are used without null checks, so they must be set before any method
	 * that reaches them is called.
	 * DoCheck uses these without null checks, so they must be assigned before it runs.
	 */
	IPEC_Database Temp_Database = null;
	IPEC_Database Live_Database = null;
	/**
	 * Besides the HTTP calls, Conn holds the signed-in user id, the LITE_SYSTEM switch and the
	 * parameter set that the lite request paths fill with setParameters before each call.
	 */
	IPEC_Connection Conn = null;
	IPEC_Utilities Utility = null;
	/**
	 * Null until setDevice; Upload dereferences it only for measurements whose SGS string contains
	 * an underscore.
	 */
	IPEC_Device Dev = null;
	
	/**
	 * Set by start() and cleared by the syncing thread when it finishes state 22 or leaves through
	 * its exception handler.
	 */
	boolean is_synching = false;
	
	/**
	 * SGS value written into every measurement created by CreateTempMeasurementResource; setSGSID
	 * and that method both replace null with "0".
	 */
	String sgs_id = null;
	
	/**
	 * number_of_sites is the bound state 5 walks: DoSync(1) sets it to the server list length,
	 * then states 2 and 4 raise it to the temp database's site count when larger and cap it at 32
	 * when limit_number_of_sites_to_32 is on. number_of_assets plays the same role for state 8.
	 */
	int number_of_sites;
	int number_of_assets;
	int number_of_measurements;
	/**
	 * Holds one of the IPEC_SYNC_DOING_SYNC_STATE_* values; the thread's switch uses the same
	 * numbers as literals, so a renumbered constant must be changed there too.
	 */
	int sync_state;
	public boolean got_error;
	/**
	 * 0 means no error, 2 means the site list failed, and 1 is set in state 19 or when the thread
	 * stops on an exception.
	 */
	public int which_error;
	/**
	 * Progress for the caller: the percentage is set from index_site in state 5 and forced to 100
	 * in state 22; the text names the current site or asset, or a phase such as "Connecting..." or
	 * "Done!".
	 */
	int sync_progress_percentage;
	String sync_progress_what_i_am_processing;
	
	/**
	 * Replaced by every start(); stop() reaches the running thread only through this field.
	 */
	private SyncingThread mSyncingThread;
	
	/**
	 * Each group of int constants names codes that the methods below take as plain ints: the TYPE
	 * values match DoSync's list_kind, so DoSync(IPEC_SYNC_TYPE_ASSETS, site, null) fetches the
	 * assets of one site.
	 */
	public static final int IPEC_SYNC_TYPE_NONE = 0;
	public static final int IPEC_SYNC_TYPE_SITES = 1;
	public static final int IPEC_SYNC_TYPE_ASSETS = 2;
	public static final int IPEC_SYNC_TYPE_MEASUREMENTS = 3;
	
	/**
	 * Match the values the thread stores in which_error: 2 after the sites request gets no reply,
	 * 1 after an unexpected failure or an empty measurement count in state 19.
	 */
	public static final int IPEC_SYNC_DOING_SYNC_ERROR_NONE = 0;
	public static final int IPEC_SYNC_DOING_SYNC_ERROR_UNKNOWN = 1;
	public static final int IPEC_SYNC_DOING_SYNC_ERROR_SERVICE_NOT_AVAILABLE = 2;
	
	/**
	 * Values of sync_state. States 14, 17 and 20 only move on to 15, 18 and 21.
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

	
	/**
	 * The CHECK, COMPARE and UPLOAD codes match DoCheck's check_flows, DoCompare's activity_type
	 * and Upload's wh: 1 sites, 2 assets, 3 measurements.
	 */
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
	
	/**
	 * Codes for the first argument of DoCreateAdmin, DoPutAdmin and DoGetAdmin: 1 users, 2
	 * instruments.
	 */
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
	 * DoDeleteAdmin's list_type: 1 measurements, 2 users, 3 instruments.
	 */
	public static final int IPEC_SYNC_DELETE_ADMIN_NONE = 0;
	public static final int IPEC_SYNC_DELETE_ADMIN_MEASUREMENTS = 1;
	public static final int IPEC_SYNC_DELETE_ADMIN_USERS = 2;
	public static final int IPEC_SYNC_DELETE_ADMIN_INSTRUMENTS = 3;

	/**
	 * DoTrendAdmin's trend_type: 1 asks for the TEV trend, 2 for the AE trend; other values return
	 * 0.
	 */
	public static final int IPEC_SYNC_TREND_ADMIN_NONE = 0;
	public static final int IPEC_SYNC_TREND_ADMIN_ASSET_TEV_MAXPD = 1;
	public static final int IPEC_SYNC_TREND_ADMIN_ASSET_AE_MAXPD = 2;
		
	/**
	 * The same defaults the sync code writes when the server sends null: DoSync and Upload use
	 * "-1" for a missing asset index, "0" for a missing barcode and "-1" for missing maxpd and
	 * maxnoise; DoSync stores "none" and "0" as a new measurement's default working order and
	 * info.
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
	
	/**
	 * Written by setSGSID and CreateTempMeasurementResource in place of a null SGS id.
	 */
	private static final String IPEC_SYNC_DEFAULT_SGS_ID_WHEN_NULL = "0";
	
	/**
	 * Key names of the service's JSON messages; the methods below spell the same keys as string
	 * literals, so a key changed here must be changed at each literal too.
	 */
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
	 * 64*16 = 1024 slots for the per-site arrays; state 1 clears them with the literal 1024, which
	 * must match.
	 */
	private static final int MAX_NUMBER_OF_ITEMS = 64*16;

	/**
	 * Same value as the literal 32 in DoCheck's measurement case: only an asset with more than 32
	 * live measurements has its old ones deleted.
	 */
	public static final int IPEC_SYNC_MAX_NUMBER_OF_MEASUREMENTS_TO_SKIP_DELETING = 32;


	/**
	 * Takes the connection and utilities from the caller and builds both databases itself; all
	 * counters start at zero, sync_state at 0 and the device at null.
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
	 * Returns is_synching, which is true from start() until the syncing thread ends.
	 */
	public boolean IsSynching() {
		return is_synching;
	}

	/**
	 * Credentials are kept by Conn, which reads them for its requests; this class only forwards
	 * them.
	 */
	public void setSignedInLoginPassword(String login, String password) {
		Conn.setSignedInLoginPassword(login, password);
	}

	/**
	 * The id set here comes back through Conn.getSignedInUserID, which DoCheck, Upload and
	 * DoDeleteAdmin put into their requests as "user", using "0" when it is null.
	 */
	public void setSignedInUserID(String userId) {
		Conn.setSignedInUserID(userId);
	}

	/**
	 * A null id is replaced by IPEC_SYNC_DEFAULT_SGS_ID_WHEN_NULL rather than kept, so sgs_id is
	 * never null after this call; CreateTempMeasurementResource stores it as each new temp
	 * measurement's SGS value.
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

	/**
	 * Read by callers to follow the run; the value changes on the syncing thread, one state step
	 * about every 10 ms.
	 */
	public int getSyncState() {
		return sync_state;
	}

	/**
	 * Must be called before a sync that uploads measurements whose SGS string contains an
	 * underscore, since Upload then calls the device's known, validate, register and id methods.
	 */
	public void setDevice(IPEC_Device device) {
		Dev = device;
	}

	/**
	 * Parses the live database's answer to selector 1 as an int; a null answer gives 0 and a
	 * non-numeric one throws NumberFormatException. DeleteWholeDatabase calls this after each
	 * deletion to decide whether to go on.
	 */
	public int getNumberOfSites() {
		IPEC_Database database = Live_Database;
		int count = 0;
		String info = database.GetInfo(1, 0, null, null);
		if (info != null) {
			count = Integer.parseInt(info);
		}
		System.out.println("IPEC_Mob_Prog: getNumberOfSites " + count);
		return count;
	}

	/**
	 * Same count taken from Temp_Database; state 2 uses it to raise number_of_sites when the temp
	 * listing holds more sites than the server list returned.
	 */
	public int getNumberOfSitesInTheTempDatabase() {
		System.out.println("IPEC_Mob_Prog: getNumberOfSitesInTheTempDatabase");
		String info = Temp_Database.GetInfo(1, 0, null, null);
		return info != null ? Integer.parseInt(info) : 0;
	}

	/**
	 * Per-site count from the live database with selector 23 and the site as first key;
	 * ResetSiteFolder uses it as its asset loop bound.
	 */
	public int getNumberOfAssets(String site) {
		System.out.println("IPEC_Mob_Prog: getNumberOfAssets ---> site? " + site);
		String info = Live_Database.GetInfo(23, 0, site, null);
		return info != null ? Integer.parseInt(info) : 0;
	}

	/**
	 * Same as getNumberOfAssets on Temp_Database; states 5 and 7 use it to raise number_of_assets.
	 */
	public int getNumberOfAssetsInTheTempDatabase(String site) {
		System.out.println("IPEC_Mob_Prog: getNumberOfAssetsInTheTempDatabase ---> site? " + site);
		String info = Temp_Database.GetInfo(23, 0, site, null);
		return info != null ? Integer.parseInt(info) : 0;
	}

	/**
	 * Two-level count with selector 41 keyed by site and asset; ResetSiteFolder calls it again
	 * after each deletion to see whether any measurement is left.
	 */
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
	 * Lets callers pass a one-level key either way: with no grandparent the parent moves into the
	 * first key slot. Example: getInfoOfAResource(25, i, null, "S") and getInfoOfAResource(25, i,
	 * "S", null) both query GetInfo(25, i, "S", null).
	 */
	public String getInfoOfAResource(int type, int which, String grandparent, String parent) {
		String info;
		if (grandparent != null) {
			System.out.println("IPEC_Mob_Prog: getInfoOfAResource ---> which " + which + ", granparent " + grandparent
					+ ", parent " + parent);
			info = Live_Database.GetInfo(type, which, grandparent, parent);
		} else {
			System.out.println("IPEC_Mob_Prog: getInfoOfAResource ---> which " + which + ", parent " + parent);
			info = Live_Database.GetInfo(type, which, parent, null);
		}
		return info;
	}

	// temp resources are read from the live database
	public String getInfoOfATempResource(int type, int which, String grandparent, String parent) {
		// Same body as getInfoOfAResource apart from the log text; Upload reads every value of a
		// temp site, asset or measurement through it.
		String info;
		if (grandparent != null) {
			System.out.println("IPEC_Mob_Prog: getInfoOfATempResource ---> which " + which + ", granparent "
					+ grandparent + ", parent " + parent);
			info = Live_Database.GetInfo(type, which, grandparent, parent);
		} else {
			System.out.println("IPEC_Mob_Prog: getInfoOfATempResource ---> which " + which + ", parent " + parent);
			info = Live_Database.GetInfo(type, which, parent, null);
		}
		return info;
	}

	/**
	 * Same key shifting as getInfoOfAResource, but against Temp_Database; DeleteWholeTempDatabase
	 * and MakeOlderTheWholeTempDatabase walk the temp listing through it.
	 */
	public String getInfoOfAResourceInTheTempDatabase(int type, int which, String grandparent, String parent) {
		String info;
		if (grandparent != null) {
			System.out.println("IPEC_Mob_Prog: getInfoOfAResourceInTheTempDatabase ---> which " + which
					+ ", granparent " + grandparent + ", parent " + parent);
			info = Temp_Database.GetInfo(type, which, grandparent, parent);
		} else {
			System.out.println("IPEC_Mob_Prog: getInfoOfAResourceInTheTempDatabase ---> which " + which + ", parent "
					+ parent);
			info = Temp_Database.GetInfo(type, which, parent, null);
		}
		return info;
	}

	public boolean CreateTempMeasurementResource(String grandparent, String parent, String value1, String value2,
			String value3, String value4, String value5, String value6, String value7, String created, boolean flag) {
		// Writes a new temp measurement entry into Live_Database; both parents must be non-null,
		// otherwise nothing is written and false is returned.
		boolean created_ok = false;
		if (grandparent != null && parent != null) {
			System.out.println("IPEC_Mob_Prog: CreateTempMeasurementResource ---> granparent " + grandparent
					+ ", parent " + parent);
			// The caller's flag is passed inverted, as CreateTempSiteResource and
			// CreateTempAssetResource do with their is_hidden argument.
			boolean inverted_flag = !flag;
			// A null sgs_id is replaced in the field itself, so later calls also see "0".
			if (sgs_id == null) {
				sgs_id = IPEC_SYNC_DEFAULT_SGS_ID_WHEN_NULL;
			}
			System.out.println("IPEC_Mob_Prog: CreateTempMeasurementResource ---> created_string " + created);
			created_ok = Live_Database.createEntry(4, grandparent, parent, value1, value2, sgs_id, value3, value4,
					value5, value6, value7, created, null, inverted_flag);
		} else if (grandparent == null) {
			System.out.println("IPEC_Mob_Prog: CreateTempMeasurementResource ---> granparent NULL");
		} else {
			System.out.println("IPEC_Mob_Prog: CreateTempMeasurementResource ---> parent NULL");
		}
		return created_ok;
	}

	// Checks, counts, deletes and renumbers temporary measurement, asset and site folders,
	// and forwards sync file handling to the databases.

	public boolean CheckTempMeasurementFolder(String granparent, String parent, int measurement_id) {

		// Temp measurement folders are named "temp" plus the index, so measurement_id 2 checks
		// folder "temp2" under the given site and asset in Live_Database.
		boolean result = false;

		if (granparent != null && parent != null) {
			System.out.println("IPEC_Mob_Prog: CheckTempMeasurementFolder ---> granparent " + granparent + ", parent " + parent);
			result = Live_Database.CheckMeasurementFolder(granparent, parent, "temp" + measurement_id);
		} else if (granparent == null)
			System.out.println("IPEC_Mob_Prog: CheckTempMeasurementFolder ---> granparent NULL");
		else
			System.out.println("IPEC_Mob_Prog: CheckTempMeasurementFolder ---> parent NULL");

		return result;
	}

	/**
	 * Creates "temp" plus measurement_id under the site and asset; the caller picks the index, and
	 * getNumberOfTempMeasurements counts correctly only when indexes start at 0 with no gaps.
	 */
	public boolean CreateTempMeasurementFolder(String granparent, String parent, int measurement_id) {

		boolean result = false;

		if (granparent != null && parent != null) {
			System.out.println("IPEC_Mob_Prog: CreateTempMeasurementFolder ---> granparent " + granparent + ", parent " + parent);
			result = Live_Database.CreateMeasurementFolder(granparent, parent, "temp" + measurement_id);
		} else if (granparent == null)
			System.out.println("IPEC_Mob_Prog: CreateTempMeasurementFolder ---> granparent NULL");
		else
			System.out.println("IPEC_Mob_Prog: CreateTempMeasurementFolder ---> parent NULL");

		return result;
	}

	/**
	 * Looks for the info file named name inside folder "temp" plus measurement_id; null parents
	 * return false after logging which one is missing.
	 */
	public boolean CheckTempMeasurementInfoFile(String granparent, String parent, String name, int measurement_id) {

		boolean result = false;

		if (granparent != null && parent != null) {
			System.out.println("IPEC_Mob_Prog: CheckTempMeasurementInfoFile ---> granparent " + granparent + ", parent "+ parent);
			result = Live_Database.CheckMeasurementInfoFile(granparent, parent, name, "temp" + measurement_id);
		} else if (granparent == null)
			System.out.println("IPEC_Mob_Prog: CheckTempMeasurementInfoFile ---> granparent NULL");
		else
			System.out.println("IPEC_Mob_Prog: CheckTempMeasurementInfoFile ---> parent NULL");

		return result;
	}

	public int getNumberOfTempMeasurements(String granparent, String parent) {

		if (granparent != null && parent != null) {
			System.out.println("IPEC_Mob_Prog: getNumberOfTempMeasurements ---> granparent " + granparent + ", parent " + parent);

			// Scan up to the first missing folder after at least one existing one
			int k = 0;
			// Example: temp0 and temp1 exist and temp2 does not. k passes 0 and 1 with found set;
			// at 2 the miss sets j, k drops to 1 and the increment brings it back to 2, which is
			// returned. With temp0 missing and temp1 present the result is still 2, so the count
			// is exact only when numbering starts at 0 without gaps.
			int j = 0;
			boolean found = false;
			while ((k < 16) && (j == 0)) {
				if (Live_Database.CheckMeasurementFolder(granparent, parent, "temp" + k))
					found = true;
				else {
					if (found) {
						j = 1;
						k--;
					}
				}
				k++;
			}

			// k reaches 16 only when no miss followed a present folder: 16 is returned if any
			// folder was seen, for example when only temp15 exists, and 0 if none was.
			if (k == 16) {
				if (found)
					return 16;
				else
					return 0;
			} else
				return k;

		} else {
			if (granparent == null)
				System.out.println("IPEC_Mob_Prog: getNumberOfTempMeasurements ---> granparent NULL");
			else
				System.out.println("IPEC_Mob_Prog: getNumberOfTempMeasurements ---> parent NULL");
			// -1 tells null parents apart from a real count of 0; callers that test for more than
			// 0 treat both alike.
			return -1;
		}
	}


	/**
	 * Deletes one temp measurement folder by index without renumbering the ones after it; states
	 * 10 and 19 go on with the next index after each deletion, so the remaining names stay valid
	 * for them.
	 */
	public boolean DeleteTempMeasurementFolder(String granparent, String parent, int measurement_id) {

		boolean result = false;

		if (granparent != null && parent != null) {
			System.out.println("IPEC_Mob_Prog: DeleteTempMeasurementFolder ---> granparent " + granparent + ", parent " + parent);
			result = Live_Database.DeleteMeasurementFolder(granparent, parent, "temp" + measurement_id);
		} else if (granparent == null)
			System.out.println("IPEC_Mob_Prog: DeleteTempMeasurementFolder ---> granparent NULL");
		else
			System.out.println("IPEC_Mob_Prog: DeleteTempMeasurementFolder ---> parent NULL");

		return result;
	}

	public boolean DeleteMeasurementFolder(String granparent, String parent, String which) {
		boolean result = false;

		// All three keys must be non-null; otherwise the method only logs which one is missing and
		// returns false.
		if (granparent != null && parent != null && which != null) {
			int temp_folder_number = 0;
			int number_of_temp_measurements = 0;

			// Any id that contains "temp" anywhere is taken as a temp folder, and the text left
			// after removing every "temp" must be decimal digits, as in "temp3", or parseInt
			// throws NumberFormatException out of this method.
			if (which.contains("temp")) {
				String temp_string;
				System.out.println("IPEC_Mob_Prog: DeleteMeasurementFolder ---> IT'S A TEMP FOLDER!");
				temp_string = which.replace("temp", "");
				if (temp_string != null) {
					temp_folder_number = Integer.parseInt(temp_string);
					// A temp id is deleted only while getNumberOfTempMeasurements reports at least
					// one folder; with 0 or -1 the method returns false before deleting anything.
					number_of_temp_measurements = getNumberOfTempMeasurements(granparent, parent);
					if (number_of_temp_measurements > 0)
						result = true;
					else {
						System.out.println("IPEC_Mob_Prog: DeleteMeasurementFolder ---> number_of_temp_measurements <= 0!");
						return result;
					}
				} else {
					System.out.println("IPEC_Mob_Prog: DeleteMeasurementFolder ---> temp_string NULL!");
					return result;
				}
			}

			System.out.println("IPEC_Mob_Prog: DeleteMeasurementFolder ---> granparent " + granparent + ", parent " + parent + ", which " + which);
			// Removes the folder from Live_Database first; the renaming below then closes the gap
			// it leaves.
			Live_Database.DeleteMeasurementFolder(granparent, parent, which);
			// Shift the following temp folders down by one
			if (result && temp_folder_number < (number_of_temp_measurements - 1)) {
				for (int i = temp_folder_number; i < number_of_temp_measurements - 1; i++) {
					String old_temp = "temp" + i;
					String new_temp = "temp" + (i + 1);
					System.out.println("IPEC_Mob_Prog: DeleteMeasurementFolder ---> Renaming folder " + new_temp + " to folder " + old_temp);
					this.RenameTempResource(2, i + 1, granparent, parent, old_temp);
				}
			}
			// The value returned is the result of removing the same id from Temp_Database; it
			// replaces the true set above, and the live deletion's own result is not kept.
			result = Temp_Database.DeleteMeasurementFolder(granparent, parent, which);
		} else if (granparent == null)
			System.out.println("IPEC_Mob_Prog: DeleteMeasurementFolder ---> granparent NULL");
		else if (parent == null)
			System.out.println("IPEC_Mob_Prog: DeleteMeasurementFolder ---> parent NULL");
		else
			System.out.println("IPEC_Mob_Prog: DeleteMeasurementFolder ---> which NULL");

		return result;
	}

	public boolean DeleteAssetFolder(String parent, String which) {
		boolean result = false;

		// Same scheme as DeleteMeasurementFolder one level up: a "temp" id must end in digits, and
		// nothing is deleted while getNumberOfTempAssets reports no temp asset under the parent.
		if (parent != null && which != null) {
			int temp_folder_number = 0;
			int number_of_temp_assets = 0;

			if (which.contains("temp")) {
				String temp_string;
				System.out.println("IPEC_Mob_Prog: DeleteAssetFolder ---> IT'S A TEMP FOLDER!");
				temp_string = which.replace("temp", "");
				if (temp_string != null) {
					temp_folder_number = Integer.parseInt(temp_string);
					number_of_temp_assets = getNumberOfTempAssets(parent);
					if (number_of_temp_assets > 0)
						result = true;
					else {
						System.out.println("IPEC_Mob_Prog: DeleteAssetFolder ---> number_of_temp_assets <= 0!");
						return result;
					}
				} else {
					System.out.println("IPEC_Mob_Prog: DeleteAssetFolder ---> temp_string NULL!");
					return result;
				}
			}

			System.out.println("IPEC_Mob_Prog: DeleteAssetFolder ---> parent " + parent + ", which " + which);
			// Only Live_Database is touched for assets; any copy in the temp database is left in
			// place.
			boolean live_result = Live_Database.DeleteAssetFolder(parent, which);
			// Shift the following temp folders down by one
			if (result && (temp_folder_number < (number_of_temp_assets - 1))) {
				result = live_result;
				for (int i = temp_folder_number; i < number_of_temp_assets - 1; i++) {
					String old_temp = "temp" + i;
					String new_temp = "temp" + (i + 1);
					System.out.println("IPEC_Mob_Prog: DeleteAssetFolder ---> Renaming folder " + new_temp + " to folder " + old_temp);
					result = this.RenameTempResource(1, i + 1, parent, null, old_temp);
				}
			} else
				result = live_result;

		} else if (parent == null)
			System.out.println("IPEC_Mob_Prog: DeleteAssetFolder ---> parent NULL");
		else
			System.out.println("IPEC_Mob_Prog: DeleteAssetFolder ---> which NULL");

		return result;
	}

	/**
	 * The two flags choose the databases: only_temp removes the site from Temp_Database alone and
	 * returns at once; otherwise the live folder is removed, later temp site folders are
	 * renumbered, and also_temp additionally removes the site from Temp_Database without affecting
	 * the result.
	 */
	public boolean DeleteSiteFolder(String which, boolean only_temp, boolean also_temp) {
		boolean result = false;

		if (which != null) {
			int temp_folder_number = 0;
			int number_of_temp_sites = 0;

			if (only_temp) {
				System.out.println("IPEC_Mob_Prog: DeleteSiteFolder ---> TEMP DATABASE - which " + which);
				return Temp_Database.DeleteSiteFolder(which);
			} else {
				if (which.contains("temp")) {
					String temp_string;
					System.out.println("IPEC_Mob_Prog: DeleteSiteFolder ---> IT'S A TEMP FOLDER!");
					temp_string = which.replace("temp", "");
					if (temp_string == null) {
						System.out.println("IPEC_Mob_Prog: DeleteSiteFolder ---> temp_string NULL!");
						return false;
					}
					// As in the other delete methods, the id must be "temp" followed by digits or
					// parseInt throws; with no temp sites counted the method returns false before
					// deleting.
					temp_folder_number = Integer.parseInt(temp_string);
					number_of_temp_sites = getNumberOfTempSites();
					if (number_of_temp_sites > 0)
						result = true;
					else {
						System.out.println("IPEC_Mob_Prog: DeleteSiteFolder ---> number_of_temp_sites <= 0!");
						return result;
					}
				}

				System.out.println("IPEC_Mob_Prog: DeleteSiteFolder ---> which " + which);
				boolean live_result = Live_Database.DeleteSiteFolder(which);
				// Shift the following temp folders down by one
				if (result && (temp_folder_number < (number_of_temp_sites - 1))) {
					for (int i = temp_folder_number; i < number_of_temp_sites - 1; i++) {
						String old_temp = "temp" + i;
						String new_temp = "temp" + (i + 1);
						System.out.println("IPEC_Mob_Prog: DeleteSiteFolder ---> Renaming folder " + new_temp + " to folder " + old_temp);
						// Each rename's result overwrites live_result, so with renames the method
						// returns the last one's result. Example: 3 temp sites with "temp0"
						// deleted renames index 1 to "temp0" and index 2 to "temp1".
						live_result = this.RenameTempResource(0, i + 1, null, null, old_temp);
					}
				}
				result = live_result;

				if (also_temp) {
					System.out.println("IPEC_Mob_Prog: DeleteSiteFolder ---> TEMP DATABASE - which " + which);
					Temp_Database.DeleteSiteFolder(which);
				}
			}
		} else
			System.out.println("IPEC_Mob_Prog: DeleteSiteFolder ---> which NULL");

		return result;
	}


	/**
	 * A null content returns false without calling the database. DoSync, DoCompare, DoCheck and
	 * state 5 pass a site id with mode 2 and branch on the answer, and state 21 passes "dummy"
	 * with mode 6.
	 */
	public boolean HandleSitesFavoritesFile(int import_export, int temp_database, String content) {
		if (content != null)
			return Live_Database.HandleSitesFavoritesFile(import_export, temp_database, content);
		else
			return false;
	}


	/**
	 * Read and write of the stored last-sync value: DoSync calls mode 1 with null and uses the
	 * returned text as its since date, and state 21 calls mode 2 with the current date and time.
	 */
	public String HandleGeneralSyncFile(int import_export, String content) {
		return  Live_Database.HandleGeneralSyncFile(import_export, content);
	}


	/**
	 * Goes to Temp_Database, unlike HandleNewsToFile which goes to Live_Database; both return
	 * false for null content without calling the database.
	 */
	public boolean HandleNewsFromFile(int import_export, int location, String content) {
		if (content != null)
			return  Temp_Database.HandleNewsFromFile(import_export, location, content);
		else
			return false;
	}


	/**
	 * Live-database counterpart used by DoCheck, state 5, DeleteWholeTempDatabase and state 22;
	 * with mode 2 and a site id its answer is used as a per-site test.
	 */
	public boolean HandleNewsToFile(int import_export, int temp_database, String content) {
		if (content != null)
			return  Live_Database.HandleNewsToFile(import_export, temp_database, content);
		else
			return false;
	}


	/**
	 * Returns the favorites file content as Live_Database provides it; nothing here reads or
	 * changes it.
	 */
	public String GetContentSitesFavoritesFile() {
		return Live_Database.GetContentSitesFavoritesFile();
	}

	public int getNumberOfTempSites() {

		// Scan up to the first missing folder after at least one existing one
		int k = 0;
		// Same scan as getNumberOfTempMeasurements over site folders "temp0" to "temp19" in
		// Live_Database: the result is the index of the first missing folder after a present one,
		// 20 when no miss follows a present folder, and 0 when none exists.
		int j = 0;
		boolean found = false;
		while ((k < 20) && (j == 0)) {
			if (Live_Database.CheckSiteFolder("temp" + k))
				found = true;
			else {
				if (found) {
					j = 1;
					k--;
				}
			}
			k++;
		}

		if (k == 20) {
			if (found)
				return 20;
			else
				return 0;
		} else
			return k;

	}

	public int getNumberOfTempAssets(String parent) {

		// Same scan as getNumberOfTempSites over asset folders "temp0" to "temp49" under parent; a
		// null parent returns -1, which DeleteAssetFolder and state 15 treat like 0.
		if (parent != null) {
			System.out.println("IPEC_Mob_Prog: getNumberOfTempAssets ---> parent " + parent);

			// Scan up to the first missing folder after at least one existing one
			int k = 0;
			int j = 0;
			boolean found = false;
			while ((k < 50) && (j == 0)) {
				if (Live_Database.CheckAssetFolder(parent, "temp" + k))
					found = true;
				else {
					if (found) {
						j = 1;
						k--;
					}
				}
				k++;
			}

			if (k == 50) {
				if (found)
					return 50;
				else
					return 0;
			} else
				return k;

		} else {
			System.out.println("IPEC_Mob_Prog: getNumberOfTempAssets ---> parent NULL");
			return -1;
		}

	}

	
	/**
	 * Pulls sites, assets and measurements from the server into the temporary database. In
	 * administration mode it also raises new-asset and criticality marks on sites and assets.
	 */
//////////////////////////////////////////////////////////////////////////////////////////
////////////////////////////////////////// DoSync ////////////////////////////////////////
//////////////////////////////////////////////////////////////////////////////////////////	
	
	public boolean DoSync(int list_kind, String site_id, String asset_id)
	{
		// Buffer for one PRPD when measurement content is downloaded: each sample array is mapped
		// into its first bytes, the rest is zeroed, and the 256 bytes are turned into text and
		// appended to the taken date.
		final byte[] embedded_prpd_bytes	= new byte[256];
		
		boolean success_flag = false;
		JSONArray jsonArray;		
		JSONObject jsonObject;		
		
		// Cleared on every call; only a missing reply to the sites request sets it again, so after
		// an assets or measurements call it is always false.
		server_is_not_responding = false;
		
	    String temp_string = null, error_string = null, data_string = null, 
		       id_string = null, name_string = null, index_string = null, barcode_string = null, 
		       modified_string = null, location_string = null, latitude_string = null, longitude_string = null,
		       type_string = null, taken_string = null, sgs_string = null,
		       maxpd_string = null, maxnoise_string = null;
	    
		// Stays "no" when no measurement in the list has a numeric maxpd above 0; the banding
		// after the switch replaces it with "low", "medium" or "high".
		String criticality_band_text = "no";
		
		// Collected while the list is walked and acted on only after the switch, and only when
		// sync_administration_tools is on.
		boolean asset_new_has_been_found       = false;
		boolean site_criticality_flag_changed  = false;
		boolean asset_criticality_flag_changed = false;
		int     new_criticality_flag           = 0;
				
		if (list_kind == 1)
		{
			// Since date for the request: no saved value, or one shorter than 2 characters, gives
			// the date from Utility.GetDateOfANumberOfWeeksAgo(true, 3); otherwise the date part
			// of the saved value is moved back one day, so entries changed on the day of the last
			// sync are asked for again.
			String last_date = HandleGeneralSyncFile(1, null);
			if (last_date == null) last_date = Utility.GetDateOfANumberOfWeeksAgo(true, 3);
			else
			{
				if (last_date.length() < 2) last_date = Utility.GetDateOfANumberOfWeeksAgo(true, 3);
				else
				{
					String tmp_last_date = Utility.getDateFromDateTime(last_date);
					last_date = Utility.GetDateOfOneDayBefore(tmp_last_date);
				}
				
			}
			// One-site mode ignores the saved value and always asks from the weeks-ago date, so
			// the request does not depend on when the last sync ran.
			if (sync_one_site_only)
			{
				System.out.println("IPEC_Mob_Prog: DoSync ---> SITES LIST: :::::::::::::::::::::::::::::::::::::::::::::::: Have to sync one site ONLY - ID " + sync_one_site_only_id);
				last_date = Utility.GetDateOfANumberOfWeeksAgo(true, 3);
			}
			System.out.println("IPEC_Mob_Prog: DoSync ---> SITES LIST: Since Date: " + last_date);
			// Code 3 of GET_from_URL with the since date; a null reply here is the only way
			// server_is_not_responding gets set.
			temp_string = Conn.GET_from_URL(3, last_date, null, null, null);
			if (temp_string != null)
			{
	    	    JSONObject json = null;					    	    
    			// A reply that is not JSON leaves json null, so nothing below runs and false is
    			// returned.
    			try {
					json = new JSONObject(temp_string);
				}catch (JSONException e) {success_flag = false;} 

				if (json != null)
				{
				try {					
				    // The reply protocol: an "error" key that is present and non-empty means
				    // failure, present and empty means success with nothing stored, and a missing
				    // key makes getString throw, so the list itself is read in the catch block
				    // below.
				    error_string = json.getString("error");
				    if (error_string.length() > 0)
				    {
				    	System.out.println("IPEC_Mob_Prog: error_string " + error_string);
				    	success_flag = false;
				    }
					else success_flag = true;
				}
				catch (JSONException e) 
				{					    					    	
			    	try 
			    	{
			    		// "data" is read as a string and parsed again; its "site" array holds one
			    		// object per site.
			    		data_string = json.getString("data");
			    		
				        json		= new JSONObject(data_string);					        
				        jsonArray	= json.getJSONArray("site");											        
			        	// Set to the full server count even when limit_number_of_sites_to_32
			        	// stores fewer; state 2 caps it afterwards.
			        	number_of_sites = jsonArray.length();
			        	
				        if (jsonArray.length() > 0) 
				        {
				        	System.out.println("IPEC_Mob_Prog: number_of_sites " + number_of_sites);
				        	// Each entry below overwrites success_flag, so the value returned
				        	// reflects the last entry walked. Example: three sites where only the
				        	// third lacks "location" return false even though two were stored.
				        	success_flag = true;
				        	
				        	// With the limit on, the loop stops when i reaches 32, so entries 0 to
				        	// 31 are handled.
				        	for(int i=0; (i<jsonArray.length()) && !((limit_number_of_sites_to_32) && (i == 32)); i++) 
				        	{
				        		try
				        		{
						            jsonObject = jsonArray.getJSONObject(i);
	
						            id_string = jsonObject.getString("id");
						            System.out.println("IPEC_Mob_Prog: id " + id_string);
						            
						            name_string = jsonObject.getString("name");
						            System.out.println("IPEC_Mob_Prog: name " + name_string); 
						            
						            // A literal "null" modified date falls back to the created
						            // date; a missing key throws and drops the entry with success
						            // false.
						            modified_string = jsonObject.getString("modified");
						            System.out.println("IPEC_Mob_Prog: modified " + modified_string); 
						            if ((modified_string == null) || (modified_string.equals("null")))
						            {
							            modified_string = jsonObject.getString("created");
							            System.out.println("IPEC_Mob_Prog: modified " + modified_string); 
						            }
						            
						            // at first get the location field
						            location_string = jsonObject.getString("location");
					            	System.out.println("IPEC_Mob_Prog: location_string " + location_string); 
						            
						            final int internal_id;
						            
						            String web_coverage;
						            String ir_coverage;
						            String us_coverage;
						            // In administration mode, when the site already has an index
						            // in the temp database, its values at selectors 9, 10 and 11
						            // are carried over so re-creating the entry does not reset
						            // them; a null value, and every other case, give "no".
						            if ((sync_administration_tools) && ((internal_id = Temp_Database.GetIndexOfEntry(0, id_string, null, null)) >= 0))
						            {
						            	web_coverage = Temp_Database.GetInfo(9, internal_id, null, null);					            		
						            	if (web_coverage == null) web_coverage = "no";
						            	ir_coverage  = Temp_Database.GetInfo(10, internal_id, null, null);					            		
						            	if (ir_coverage == null) ir_coverage = "no";					            	
						            	us_coverage  = Temp_Database.GetInfo(11, internal_id, null, null);					            		
						            	if (us_coverage == null) us_coverage = "no";					            	
						            }
						            else
						            {
						            	web_coverage = "no";
						            	ir_coverage  = "no";
						            	us_coverage  = "no";
						            }
	
					            	if ((location_string != null))
					            	{					            		
					            		JSONObject json_location = null;					    	    
						    			try {
						    				// location is itself JSON text; when it does not
						    				// parse, the site is stored with "0" for both
						    				// coordinates instead of being dropped.
						    				json_location = new JSONObject(location_string);					    				
						    			}catch (JSONException e3) {}
						    			try {					
						    				 // In this case add it while disregarding the latitude and longitude							                
						    				if (json_location == null)
						    				{
												System.out.println("IPEC_Mob_Prog: NO latitude longitude!"); 
												
												// One-site mode keeps only the site whose id equals
												// sync_one_site_only_id; favorites mode keeps only
												// sites the favorites file confirms; other sites are
												// skipped but still count as success.
												boolean add_it_to_the_list_flag = true;
												if (sync_one_site_only)
												{
													if ((sync_one_site_only_id == null) || (!id_string.equals(sync_one_site_only_id)))
														add_it_to_the_list_flag = false;
												}
												else 
												{
													if (sync_favorites_only)
													{
														if (!HandleSitesFavoritesFile(2, 0, id_string))
						    								add_it_to_the_list_flag = false; // Flag is not ON
													}
										    	}
						    					if (add_it_to_the_list_flag)
						    					{
						    						// the single requested site is added even when the list compare is skipped
						    						if (sync_one_site_only)
						    						{
						    							success_flag = Temp_Database.createEntry(2, 
						    									                                    id_string, name_string, modified_string, 
						    									                                    "0", "0", "no", web_coverage, ir_coverage, us_coverage, null, null, null, false);
						    						}
						    						else if (skip_sites_list_compare == false)
						    						{
						    	    	                // In quick mode, neither favorites nor full,
						    	    	                // HandleNewsFromFile is called with mode 3 and the
						    	    	                // site id before the entry is stored.
						    	    	                if ((sync_favorites_only == false) && (sync_full_sync == false))						    		
						    							    HandleNewsFromFile(3, 0, id_string);	
						    	    	                
							        		            success_flag = Temp_Database.createEntry(2, 
							        					    					 					    id_string, name_string, modified_string, 
							        					    					 					    "0", "0", "no", web_coverage, ir_coverage, us_coverage, null, null, null, false);
						    						}    						    							
						    						else success_flag = true;
						    					}
	    										else success_flag = true;
						    				} 
						    				else
						    				{
									            // A location object without "lat" or "lng" throws,
									            // so the site is not stored and success becomes
									            // false for it.
									            latitude_string = json_location.getString("lat");
								            	System.out.println("IPEC_Mob_Prog: latitude_string " + latitude_string);
								            	
								            	longitude_string = json_location.getString("lng");
								            	System.out.println("IPEC_Mob_Prog: longitude_string " + longitude_string);
								            	
								            	// The same filter and storage as the branch above,
								            	// with the parsed coordinates in place of "0".
								            	boolean add_it_to_the_list_flag = true;
								            	if (sync_one_site_only)
												{
													if ((sync_one_site_only_id == null) || (!id_string.equals(sync_one_site_only_id)))
														add_it_to_the_list_flag = false;
												}
												else
												{
													if (sync_favorites_only)
													{
														if (!HandleSitesFavoritesFile(2, 0, id_string))
						    								add_it_to_the_list_flag = false; // Flag is not ON
													}
								    			} 
							    				if (add_it_to_the_list_flag)
							    				{
							    					// the single requested site is added even when the list compare is skipped
							    					if (sync_one_site_only)
							    					{
							    						success_flag = Temp_Database.createEntry(2, 
							    								                                    id_string, name_string, modified_string, 
							    								                                    latitude_string, longitude_string, "no", web_coverage, ir_coverage, us_coverage, null, null, null, false);
							    					}
							    					else if (skip_sites_list_compare == false)
								    				{
							    				        if ((sync_favorites_only == false) && (sync_full_sync == false))							    				    
								    					    HandleNewsFromFile(3, 0, id_string);
								    					
								    					success_flag = Temp_Database.createEntry(2, 
								    						 					 				     id_string, name_string, modified_string, 
								    						 					 				     latitude_string, longitude_string, "no", web_coverage, ir_coverage, us_coverage, null, null, null, false);
								    				}    						    							
								    				else success_flag = true;
							    				}
						    					else success_flag = true;
						    				} 
						    			}
						    			catch (JSONException e4) 
										{
						    				success_flag = false;
										} 
					            	}
					            	else
					            	{
					            		System.out.println("IPEC_Mob_Prog: location_string NULL!");
					            		success_flag = false;
					            	}
				        		}
				        		catch (JSONException e2) {success_flag = false;}
				        	} // for		        	
				        } // if (jsonArray.length() > 0) 
				        else success_flag = false;
			    	} 
			    	catch (JSONException e1) 
			    	{
			    		System.out.println("IPEC_Mob_Prog: data_string NULL");
				    	success_flag = false;
			    	}
				} 									
				}
			}
			else 
			{
				// Functionality reserved only for this list
				server_is_not_responding = true;
			}
		}
	    else if (list_kind == 2)
		{
	    	// Same since-date rule as the sites branch; one-site mode again uses the weeks-ago
	    	// date.
	    	String last_date = HandleGeneralSyncFile(1, null);
			if (last_date == null) last_date = Utility.GetDateOfANumberOfWeeksAgo(true, 3);
			else
			{
				if (last_date.length() < 2) last_date = Utility.GetDateOfANumberOfWeeksAgo(true, 3);
				else 
				{
					String tmp_last_date = Utility.getDateFromDateTime(last_date);
					last_date = Utility.GetDateOfOneDayBefore(tmp_last_date);
				}
			}
	    	if (sync_one_site_only)
			{
	    		System.out.println("IPEC_Mob_Prog: DoSync ---> ASSETS LIST: :::::::::::::::::::::::::::::::::::::::::::::::: Have to sync one site ONLY - ID " + sync_one_site_only_id);
	    		last_date = Utility.GetDateOfANumberOfWeeksAgo(true, 3);
			}
			System.out.println("IPEC_Mob_Prog: DoSync ---> ASSETS LIST - Site " + site_id + "Since Date: " + last_date);
			
			// Code 4 of GET_from_URL takes the site id and the since date; unlike the sites
			// branch, a null reply leaves server_is_not_responding false.
			temp_string = Conn.GET_from_URL(4, site_id, last_date, null, null);
			if (temp_string != null)
			{			    
	    	    JSONObject json = null;
    			try {
					json = new JSONObject(temp_string);
				}catch (JSONException e) 
				{
					System.out.println("IPEC_Mob_Prog: AAAAAAAA!");
					success_flag = false;
				} 

				if (json != null)
				{
				try 
				{					
				    error_string = json.getString("error");
				    if (error_string.length() > 0)
				    {
				    	System.out.println("IPEC_Mob_Prog: error_string " + error_string);
				    	success_flag = false;
				    }
					else success_flag = true;
				}
				catch (JSONException e) 
				{						    					    	
			    	try 
			    	{
			    		data_string = json.getString("data");

				        json		= new JSONObject(data_string);
				        jsonArray	= json.getJSONArray("asset");
		        		// Overwrites number_of_assets with the server count; state 5 then raises
		        		// it to the temp count when that is larger.
		        		number_of_assets = jsonArray.length();
			        	
				        if (jsonArray.length() > 0) 
				        {
				        	System.out.println("IPEC_Mob_Prog: number_of_assets " + number_of_assets);
		        			success_flag = true;
		        			
				        	for(int i=0; i<jsonArray.length(); i++) 
				        	{
				        		try
				        		{
						            jsonObject = jsonArray.getJSONObject(i);
	
						            id_string = jsonObject.getString("id");
						            System.out.println("IPEC_Mob_Prog: id " + id_string);
						            
						            name_string = jsonObject.getString("name");
						            System.out.println("IPEC_Mob_Prog: name " + name_string);
						            
						            modified_string = jsonObject.getString("modified");
						            System.out.println("IPEC_Mob_Prog: modified " + modified_string); 
						            if ((modified_string == null) || (modified_string.equals("null")))
						            {
							            modified_string = jsonObject.getString("created");
							            System.out.println("IPEC_Mob_Prog: modified " + modified_string); 
						            }
						            
						            // A literal "null" index becomes "-1", the value
						            // IPEC_SYNC_UNSET_ASSET_INDEX also names; a missing key throws
						            // and drops the asset.
						            index_string = jsonObject.getString("index");
						            System.out.println("IPEC_Mob_Prog: index " + index_string);
						            if ((index_string == null) || (index_string.equals("null")))
						            {
						            	index_string = "-1";
						            	System.out.println("IPEC_Mob_Prog: index " + index_string);
						            }					            
						            
						            try
						            {					            
						                // The barcode is read in its own try so a missing key
						                // gives "0" instead of dropping the asset; a literal
						                // "null" also gives "0".
						                barcode_string = jsonObject.getString("barcode");
						                System.out.println("IPEC_Mob_Prog: barcode " + barcode_string); 
						                if ((barcode_string == null) || (barcode_string.equals("null")))
						                {
						                	barcode_string = "0";
							            	System.out.println("IPEC_Mob_Prog: barcode " + barcode_string);
						                }
						            }
						            catch (JSONException e3) {barcode_string = "0";}
							            
					        	    String alert_coverage;
					        	    String notes_coverage;
					        	    
					        	    final int internal_id;
					        	    // Administration mode carries over the asset's two values at
					        	    // selectors 31 and 32 from its existing temp entry, defaulting
					        	    // to "no", as the sites branch does with three.
					        	    if ((sync_administration_tools) && ((internal_id = Temp_Database.GetIndexOfEntry(1, id_string, site_id, null)) >= 0))
						            {
					        	    	alert_coverage = Temp_Database.GetInfo(31, internal_id, site_id, null);
					        	    	if (alert_coverage == null) alert_coverage = "no";
					        	    	notes_coverage = Temp_Database.GetInfo(32, internal_id, site_id, null);
					        	    	if (notes_coverage == null) notes_coverage = "no";
						            }
					        	    else
					        	    {
					        	    	alert_coverage = "no";
					        	    	notes_coverage = "no";
					        	    }					        	    
						            
						            // Skipping the compare still counts the asset as a success
						            // without storing it.
						            if (skip_assets_list_compare == false)
									{
					            		success_flag = Temp_Database.createEntry(3, 
					            											  site_id, id_string, name_string, modified_string, 
					            											  index_string, barcode_string, "no", alert_coverage, notes_coverage, null, null, null, false);	
					            		
				    					// Temp_Database.is_new, set by the createEntry just made,
				    					// tells whether the asset was not there before; one new
				    					// asset is enough to mark the site after the switch.
				    					if (Temp_Database.is_new)
				    						asset_new_has_been_found = true;
									}
						            else success_flag = true;
				        		}
				        		catch (JSONException e2) {success_flag = false;}
			        		} // for				        	
				        } // if (jsonArray.length() > 0)
				        else 
				        {
				        	System.out.println("IPEC_Mob_Prog: number_of_assets is ZERO!");
				        	success_flag = false;
				        }
			    	} 
			    	catch (JSONException e1) 
			    	{
			    		System.out.println("IPEC_Mob_Prog: data_string NULL");
				    	success_flag = false;
			    	}
				} 									
				}
			}
			else 
			{
				// A null reply leaves success_flag false.
				System.out.println("IPEC_Mob_Prog: temp_string is NULL!");
			}
		}
		else if (list_kind == 3)
		{			
			System.out.println("IPEC_Mob_Prog: DoSync ---> MEASUREMENTS LIST" + " - Site " + site_id +  " Asset " + asset_id);
			
			int max_noise_level = 0;
			
			// Code 5 of GET_from_URL with the site and asset ids; no since date is passed for
			// measurements.
			temp_string = Conn.GET_from_URL(5, site_id, asset_id, null, null);
			if (temp_string != null)
			{				
	    	    JSONObject json = null;
	    	    try {
					json = new JSONObject(temp_string);
				}catch (JSONException e) {success_flag = false;} 
				
				if (json != null)
				{
				try 
				{					
				    error_string = json.getString("error");
				    if (error_string.length() > 0)
				    {
				    	System.out.println("IPEC_Mob_Prog: error_string " + error_string);
				    	success_flag = false;
				    }
					else success_flag = true;
				}
				catch (JSONException e) 
				{
			    	try 
			    	{
			    		data_string = json.getString("data");
			    		
				        json		= new JSONObject(data_string);					        
				        jsonArray	= json.getJSONArray("measurement");
				        
				        number_of_measurements = jsonArray.length();
			        	
				        if (jsonArray.length() > 0) 
				        {
				        	System.out.println("IPEC_Mob_Prog: number_of_measurements " + number_of_measurements);
				        	success_flag = true;
				        	
				        	for(int i=0; i<jsonArray.length(); i++) 
				        	{
				        		try
				        		{
						            jsonObject = jsonArray.getJSONObject(i);
	
						            id_string = jsonObject.getString("id");
						            System.out.println("IPEC_Mob_Prog: id " + id_string);
						            
						            type_string = jsonObject.getString("type");					            					            				            	
						            System.out.println("IPEC_Mob_Prog: type " + type_string);
	
						        	taken_string = jsonObject.getString("taken");	                
						        	System.out.println("IPEC_Mob_Prog: taken " + taken_string);
	
						        	sgs_string = jsonObject.getString("sgs");
						            System.out.println("IPEC_Mob_Prog: sgs " + sgs_string);
							        
							        // A literal "null" maxpd becomes "-1"; a numeric one updates
							        // new_criticality_flag, the highest value seen in this list.
							        // Example: maxpd values "5", "22", "null" and "12" leave 22.
							        maxpd_string = jsonObject.getString("maxpd");
						        	if ((maxpd_string == null) || (maxpd_string.equals("null")))
						        	{
						        		maxpd_string = "-1";
						        	}
						        	else
						        	{
							        	if (Utility.IsANumber(maxpd_string))
							        	{
							        		int current_maxpd = Integer.parseInt(maxpd_string);
							        		if (current_maxpd >= new_criticality_flag) new_criticality_flag = current_maxpd;							            	        						        		
							        	}
						        	}
						        	System.out.println("IPEC_Mob_Prog: maxpd " + maxpd_string);
	
							        // A literal "null" maxnoise likewise becomes "-1"; a
							        // non-numeric value is stored as it came.
							        maxnoise_string = jsonObject.getString("maxnoise");
							        if ((maxnoise_string == null) || (maxnoise_string.equals("null")))
									{
							        	maxnoise_string = "-1";
									}
									else
									{
								        if (Utility.IsANumber(maxnoise_string))
								        {
								            int current_maxnoise = Integer.parseInt(maxnoise_string);
								            if (current_maxnoise >= max_noise_level) max_noise_level = current_maxnoise;
								       }		        	        						        
									}
									System.out.println("IPEC_Mob_Prog: maxnoise " + maxnoise_string);						        
									
									System.out.println("IPEC_Mob_Prog: working_order (DEFAULT) " + "none");
									System.out.println("IPEC_Mob_Prog: info_string (DEFAULT) " + "0");
	
									// Without content the entry gets "none", "none" and "0" for
									// the three fields logged above as defaults.
									if (sync_download_measurement_content == false)
									{
										if (skip_measurements_list_compare == false)
										{
											success_flag = Temp_Database.createEntry(4, 
												 					 				     site_id, asset_id, id_string, type_string, sgs_string, maxpd_string, maxnoise_string,
			        					    					 					 		     "none", "none", "0", taken_string, null, false);
											
											// A measurement that is new to the temp database, or
											// any measurement in update-all mode, flags both the
											// site and the asset for the criticality marks written
											// after the switch.
											if ((Temp_Database.is_new) || (sync_update_all_flags_as_administrator))
											{
												site_criticality_flag_changed  = true;
												asset_criticality_flag_changed = true;
											}
										}
										else success_flag = true;
									}
									else
									{
										if (skip_measurements_list_compare == false)
										{			            
										    // Each element of "data" is an array of samples for
										    // one PRPD; a missing "data" key throws and drops this
										    // measurement with success false.
										    JSONArray jsonDataArray = jsonObject.getJSONArray("data");
					                        int number_of_prpds = jsonDataArray.length();
						                    if (number_of_prpds > 0) 
						                    {
						                    	System.out.println("IPEC_Mob_Prog: number_of_prpds " + number_of_prpds);
			
						                    	for(int j=0; j<number_of_prpds; j++) 
					                        	{
						                    		try
						                    		{
							                            JSONArray jsonSamplesArray = jsonDataArray.getJSONArray(j);
				
							                            int number_of_samples = jsonSamplesArray.length();
							                            if (number_of_samples > 0) 
							                            {
															// Samples beyond 256 are dropped. Example: 300
															// samples keep indexes 0 to 255.
															if (number_of_samples > 256) number_of_samples = 256;
															
						                                    for(int k = 0; k < number_of_samples; k++) 
						                                    {				                                        				                                            
						                                        // optInt gives 0 for a missing or non-numeric
						                                        // sample; the value is cut to a byte and mapped with
						                                        // mode 1 of Utility.lookup_table_for_embedded_prpd.
						                                        final byte tmp_byte_value = (byte)jsonSamplesArray.optInt(k);
																embedded_prpd_bytes[k] = Utility.lookup_table_for_embedded_prpd(1, tmp_byte_value);				                                            				                                            				                                            
						                                    }
						                                    
						                                    // Example: 200 samples fill bytes 0 to 199 and bytes
						                                    // 200 to 255 are set to 0, so every PRPD appended
						                                    // comes from a full 256-byte buffer.
						                                    if (number_of_samples < 256)
					                                    	{
					                                    		for(int k = number_of_samples; k < 256; k++) 
					                                    		{
					                                    			embedded_prpd_bytes[k] = 0;				                                    			
					                                    		}
					                                    	}	 			                                            				                                                                                                      
			
					                                    	// Each PRPD becomes "@" plus the buffer as text, in
					                                    	// list order. Example: two PRPDs give the taken
					                                    	// date, "@", the first block, "@", the second block;
					                                    	// a PRPD whose array cannot be read is skipped.
					                                    	taken_string += ("@" + new String(embedded_prpd_bytes));
							                            } // if (number_of_samples > 0)
							                            else
							                            {
							                            	System.out.println("IPEC_Mob_Prog: number_of_samples is ZERO!");
							                            }
						                    		}
						                    		catch (JSONException e3) {}
					                        	} // for
						                    } // if (jsonDataArray.length() > 0)
						                    else
						                    {
						                    	System.out.println("IPEC_Mob_Prog: number_of_prpds is ZERO!");
						                    }
						                    
						                    // The entry is stored even when no PRPD was read, with
						                    // the taken date alone.
						                    success_flag = Temp_Database.createEntry(4, 
						                    											             site_id, asset_id, id_string, type_string, sgs_string, maxpd_string, maxnoise_string,
						                    		                                                 "none", "none", "0", taken_string, null, false);
						                    
						    				if ((Temp_Database.is_new) || (sync_update_all_flags_as_administrator))
						    				{
						    					site_criticality_flag_changed  = true;
						    					asset_criticality_flag_changed = true;
						    				}
						            	}
										else success_flag = true;
									}
				        		}
				        		catch (JSONException e2) {success_flag = false;}
				        	} // for		
				        } // if (jsonArray.length() > 0)
				        else 
				        {
				        	System.out.println("IPEC_Mob_Prog: number_of_measurements is ZERO!");
				        	success_flag = false;
				        }
			    	} 
			    	catch (JSONException e1) 
			    	{
			    		System.out.println("IPEC_Mob_Prog: data_string NULL");
				    	success_flag = false;
			    	}
				} 										
				}
			}
			else 
			{
				System.out.println("IPEC_Mob_Prog: temp_string is NULL!");
				success_flag = false;
			}
		}
		
		// Runs for every list kind, but only the assets and measurements branches set the flags it
		// reads.
		if (sync_administration_tools)
		{
			// sites_new_assets lets the new-asset mark be written once per site per run: the first
			// new asset sets the site's selector 9 value to "yes" through UpdateElementOnSite.
			if ((asset_new_has_been_found) && (sites_new_assets[general_site_index] == false))
			{
				UpdateElementOnSite(site_id, null, null, null, null, null, "yes", null, null);
				have_got_new_stuff_for_administrator = true;	
				sites_new_assets[general_site_index] = true;
				
				// The live sites counter is lowered by one for this write, never below zero.
				if (Live_Database.number_of_sites_updated_in > 0) Live_Database.number_of_sites_updated_in--;
			}
			
			// map the highest maxpd onto the band threshold and its text
			if (new_criticality_flag == 0)
			{
			}
			else
			{				 			
				// Example with the default thresholds: a highest value of 3 or 15 gives 10 with
				// "low", 25 gives 20 with "medium", and 40 gives 30 with "high".
				criticality_band_text = "low";
				if ((new_criticality_flag > 0) && (new_criticality_flag < PD_CRITICALITY_GREEN_THRESHOLD))
					new_criticality_flag = PD_CRITICALITY_GREEN_THRESHOLD;
				else if ((new_criticality_flag >= PD_CRITICALITY_GREEN_THRESHOLD) && (new_criticality_flag < PD_CRITICALITY_AMBER_THRESHOLD))
					new_criticality_flag = PD_CRITICALITY_GREEN_THRESHOLD;
				else if ((new_criticality_flag >= PD_CRITICALITY_AMBER_THRESHOLD) && (new_criticality_flag < PD_CRITICALITY_RED_THRESHOLD))
				{
					new_criticality_flag = PD_CRITICALITY_AMBER_THRESHOLD;
					criticality_band_text = "medium";
				}
				else
				{
					new_criticality_flag = PD_CRITICALITY_RED_THRESHOLD;
					criticality_band_text = "high";
				}
			}
			
			// sites_flag starts at -1 for each site, so the first flagged list always writes, even
			// with band 0 and text "no"; later lists write only when their band is higher.
			// Example: bands 10 then 20 write twice, while 20 then 10 write once.
			if ((site_criticality_flag_changed) && (new_criticality_flag > sites_flag[general_site_index]))
			{
				UpdateElementOnSite(site_id, null, null, null, null, null, null, "yes", criticality_band_text);
				have_got_new_stuff_for_administrator = true;
				
				// The counter is lowered only when the site had already been flagged earlier in
				// this run, that is when its stored band is 0 or more.
				if (sites_flag[general_site_index] >= 0) if (Live_Database.number_of_sites_updated_in > 0) Live_Database.number_of_sites_updated_in--;
				sites_flag[general_site_index] = new_criticality_flag;
			}
			
			// The asset gets "yes" and the band text on every flagged list, with no comparison
			// against an earlier band.
			if (asset_criticality_flag_changed)
			{
				UpdateElementOnAsset(site_id, asset_id, null, null, null, null, null, "yes", criticality_band_text);
				have_got_new_stuff_for_administrator = true;
			}
		}
		
	    // True means the last entry walked was stored or deliberately skipped; false covers no
	    // reply, an error reply, an empty list and a failing last entry.
	    return success_flag;
	}

	/**
	 * Copies site, asset and measurement info from Temp_Database into Live_Database, creating folders
	 * and info files as needed.
	 */

	// activity_type: 1 = sites, 2 = assets of site_id, 3 = measurements of asset_id in site_id
	public boolean DoCompare(int activity_type, String site_id, String asset_id)
	{
		// The return value is false only for an unknown activity_type or a root folder that cannot
		// be created; failures on single entries are only logged, and the case still returns true.
		String temp_string = null;
		String live_string = null;
		int live_index = 0;
		int temp_index = 0;
		int temp_total = 0;
		int ii = 0;
		String no_info_string = "no";
		boolean return_value = false;

		switch(activity_type)
		{
			case 1:
				// With the compare switch set, nothing is copied and the case still returns true.
				if (!skip_sites_list_compare)
				{
					// The sites root folder is ensured first; if it cannot be created, false is
					// returned before anything else.
					if( !Live_Database.CheckSiteFolder( null ) )
					{
						if( !Live_Database.CreateSiteFolder( null ) )
						{
							return false;
						}
					}

					// A null total from the temp database copies nothing and still returns true; a
					// non-numeric one throws NumberFormatException.
					temp_string = Temp_Database.GetInfo(1, 0, null, null);
					System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_SITES - Total " + temp_string);

					if (temp_string != null)
					{
						temp_total = Integer.parseInt(temp_string);
						for (temp_index = 0; temp_index < temp_total; temp_index++)
						{
							// Selector 3 supplies the value the filters test and the live database
							// is searched by; selector 2 supplies the folder name used below.
							temp_string = Temp_Database.GetInfo(3, temp_index, null, null);
							boolean site_check_ok;

							if( sync_one_site_only )
							{
								site_check_ok = false;
								if( sync_one_site_only_id != null )
								{
									site_check_ok = sync_one_site_only_id.equals( temp_string );
								}
							}
							else
							{
								if( sync_favorites_only == true )
								{
									site_check_ok = HandleSitesFavoritesFile( 2, 0, temp_string );
								}
								else
								{
									// With neither one-site nor favorites mode, a full sync copies
									// every site and a quick sync copies only sites that
									// HandleNewsFromFile confirms with mode 2.
									site_check_ok = sync_full_sync || HandleNewsFromFile( 2, 0, temp_string );
								}
							}
							
							if( site_check_ok == true )
							{
								System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_SITES - temp_string " + temp_string);

								if (temp_string != null)
								{
									// The folder name is read only after the filter passed, so
									// filtered-out sites never get a live folder here.
									site_id = Temp_Database.GetInfo(2, temp_index, null, null);

									boolean folder_ok = Live_Database.CheckSiteFolder(site_id);
									if (!folder_ok)
									{
										System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_SITES - Site " + site_id + " not present!");
										// A missing live folder is created; if creation fails the
										// site is passed over without an info file.
										folder_ok = Live_Database.CreateSiteFolder(site_id);
									}
									if (folder_ok)
									{
										temp_string = Temp_Database.GetInfo(3, temp_index, null, null);
										String temp_string_2 = Temp_Database.GetInfo(4, temp_index, null, null);
										String temp_string_3 = Temp_Database.GetInfo(5, temp_index, null, null);
										// Microseconds are cut from both dates before comparing,
										// so both sides are compared in the same form.
										temp_string_3 = Utility.CutMicrosecondsFromDateTime(temp_string_3);
										System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_SITES - date/time TEMP " + temp_string_3);
										String temp_string_4 = Temp_Database.GetInfo(6, temp_index, null, null);
										String temp_string_5 = Temp_Database.GetInfo(7, temp_index, null, null);
										String temp_string_6 = Temp_Database.GetInfo(8, temp_index, null, null);
										// Only the selector 8 value gets a "no" fallback among the
										// basic fields; the others are passed on as read, null
										// included.
										if (temp_string_6 == null)
										{
											temp_string_6 = no_info_string;
										}
                                        // Outside administration mode the three extra values stay
                                        // "no" on both sides, so they never cause an overwrite
                                        // there.
                                        String temp_string_7 = no_info_string;
                                        String temp_string_8 = no_info_string;
                                        String temp_string_9 = no_info_string;
                                        if ( sync_administration_tools == true )
                                        {
                                            temp_string_7 = Temp_Database.GetInfo( 9, temp_index, null, null );
                                            if (temp_string_7 == null)
                                            {
                                                temp_string_7 = no_info_string;
                                            }
                                            temp_string_8 = Temp_Database.GetInfo( 10, temp_index, null, null );
                                            if (temp_string_8 == null)
                                            {
                                                temp_string_8 = no_info_string;
                                            }
                                            temp_string_9 = Temp_Database.GetInfo( 11, temp_index, null, null );
                                            if (temp_string_9 == null)
                                            {
                                                temp_string_9 = no_info_string;
                                            }
                                        }
                                        System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_SITES - Site " + site_id + " OK!");
										if (!Live_Database.CheckSiteInfoFile(site_id))
										{
											// A new info file gets "no" in the slot where updates
											// pass the selector 8 value.
											Live_Database.CreateSiteInfoFile(site_id, temp_string, temp_string_2, temp_string_3, temp_string_4, temp_string_5, no_info_string, temp_string_7, temp_string_8, temp_string_9);
										}
										else
										{
											// The live entry is found by the same selector 3
											// value; a negative index means it is not listed and
											// leads to the unconditional update below.
											if ((live_index = Live_Database.GetIndexOfEntry(0, temp_string, null, null)) >= 0)
											{
												live_string = Live_Database.GetInfo(5, live_index, null, null);
												live_string = Utility.CutMicrosecondsFromDateTime(live_string);
                                            	System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_SITES - date/time LIVE " + live_string);
                                                String temp_string_10 = no_info_string;
                                                String temp_string_11 = no_info_string;
                                                String temp_string_12 = no_info_string;
                                                if ( sync_administration_tools == true )
                                                {
                                                    temp_string_10 = Live_Database.GetInfo( 9, live_index, null, null );
                                                    if (temp_string_10 == null)
                                                    {
                                                        temp_string_10 = no_info_string;
                                                    }
                                                    temp_string_11 = Live_Database.GetInfo( 10, live_index, null, null );
                                                    if (temp_string_11 == null)
                                                    {
                                                        temp_string_11 = no_info_string;
                                                    }
                                                    temp_string_12 = Live_Database.GetInfo( 11, live_index, null, null );
                                                    if (temp_string_12 == null)
                                                    {
                                                        temp_string_12 = no_info_string;
                                                    }
                                                }
                                                System.out.println("IPEC_Mob_Prog: =================================================================================================");
                                                System.out.println("IPEC_Mob_Prog: =================================================================================================");
                                                System.out.println("IPEC_Mob_Prog: =================================================================================================");
                                                System.out.println("IPEC_Mob_Prog: =================================================================================================");
                                                System.out.println("IPEC_Mob_Prog: =================================================================================================");
                                                System.out.println("IPEC_Mob_Prog: =================================================================================================");
                                                System.out.println("IPEC_Mob_Prog: =================================================================================================");
												// The live file is kept only when the temp date is
												// not newer and all three extra values match.
												// Example: a temp time one hour earlier than the
												// live one with equal values keeps the live file; a
												// temp time one hour later, or any extra value
												// differing, overwrites it.
												if (!Utility.IsFirstDateNewerThanSecond(temp_string_3, live_string, true) &&
                                                    temp_string_7.equals(temp_string_10) && temp_string_8.equals(temp_string_11) && temp_string_9.equals(temp_string_12) )
												{
                                                    System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_SITES - Site " + site_id + " --------------- SKIP OVERWRITING LIVE DATA - IT'S NEWER!!!");
												}
                                                else
                                                {
													Live_Database.UpdateSiteInfoFile(site_id, temp_string, temp_string_2, temp_string_3, temp_string_4, temp_string_5, temp_string_6, temp_string_7, temp_string_8, temp_string_9);
                                                }
											}
											else
											{
												System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_SITES - index -1!!!");
                                                // With no live index the extra values are passed as
                                                // null.
                                                Live_Database.UpdateSiteInfoFile(site_id, temp_string, temp_string_2, temp_string_3, temp_string_4, temp_string_5, temp_string_6, null, null, null);
											}
										}
									}
								}
								else
								{
									// Reached when the filter passed but the selector 3 value is
									// null.
									System.out.println("IPEC_Mob_Prog: ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
									System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_SITES - index " + temp_index + " INFO FILE NOT PRESENT!");
									System.out.println("IPEC_Mob_Prog: ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
								}
							}
							else
							{
								System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_SITES - Site " + temp_string + " is not in the favorites list." );
							}
						}
					}
				}

				// Every path through the sites case that gets here returns true.
				return_value = true;
				break;

			case 2:
				if (!skip_assets_list_compare)
				{
					// The site's assets root folder is ensured first; failure returns false for
					// the whole case.
					if (!Live_Database.CheckAssetFolder(site_id, null))
					{
						if (!Live_Database.CreateAssetFolder(site_id, null))
						{
							System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_ASSETS - SITE " + site_id + " ERROR!");
							return false;
						}
					}

					// Selector 23 keyed by the site gives the loop bound; null copies nothing and
					// returns true.
					temp_string = Temp_Database.GetInfo(23, 0, site_id, null);
					System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_ASSETS - SITE " + site_id + " - Total " + temp_string);

					if (temp_string != null)
					{
						temp_total = Integer.parseInt(temp_string);
						for (temp_index = 0; temp_index < temp_total; temp_index++)
						{
							// Selector 25 serves as the presence test; selector 24 then gives the
							// folder name, and the selector 25 value is read again below as the
							// asset's lookup key.
							temp_string = Temp_Database.GetInfo(25, temp_index, site_id, null);
							System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_ASSETS - SITE " + site_id + " - Total " + temp_string);

							if (temp_string != null)
							{
								temp_string = Temp_Database.GetInfo(24, temp_index, site_id, null);
								boolean folder_ok = Live_Database.CheckAssetFolder(site_id, temp_string);
								if (!folder_ok)
								{
									System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_ASSETS - SITE " + site_id + " - Asset " + temp_string + " not present!");
									folder_ok = Live_Database.CreateAssetFolder(site_id, temp_string);
								}
								if (folder_ok)
								{
									String asset_name_string = Temp_Database.GetInfo(25, temp_index, site_id, null);
									String asset_desc_string = Temp_Database.GetInfo(26, temp_index, site_id, null);
									String asset_datetime_string = Temp_Database.GetInfo(27, temp_index, site_id, null);
									asset_datetime_string = Utility.CutMicrosecondsFromDateTime(asset_datetime_string);
									String asset_image_string = Temp_Database.GetInfo(28, temp_index, site_id, null);
									String asset_comment_string = Temp_Database.GetInfo(29, temp_index, site_id, null);
									String asset_assetlock_string = Temp_Database.GetInfo(30, temp_index, site_id, null);
									// As in the sites case, only the selector 30 value has a "no"
									// fallback among the basic fields.
									if (asset_assetlock_string == null)
									{
										asset_assetlock_string = no_info_string;
									}
									// The two extra values stay "no" outside administration mode,
									// so they never trigger an overwrite there.
									String asset_allowmove_string = no_info_string;
									String asset_allowdownload_string = no_info_string;
									if (sync_administration_tools == true)
									{
										asset_allowmove_string = Temp_Database.GetInfo(31, temp_index, site_id, null);
										if (asset_allowmove_string == null)
										{
											asset_allowmove_string = no_info_string;
										}
										asset_allowdownload_string = Temp_Database.GetInfo(32, temp_index, site_id, null);
										if (asset_allowdownload_string == null)
										{
											asset_allowdownload_string = no_info_string;
										}
									}
                                    System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_ASSETS - SITE " + site_id + " - Asset " + temp_string + " OK!");
									if (!Live_Database.CheckAssetInfoFile(site_id, temp_string))
									{
										// A new info file gets "no" in the slot where updates pass
										// the selector 30 value.
										Live_Database.CreateAssetInfoFile(site_id, temp_string, asset_name_string, asset_desc_string, asset_datetime_string, asset_image_string, asset_comment_string, no_info_string, asset_allowmove_string, asset_allowdownload_string);
									}
									else
									{
										// The live asset is looked up by the selector 25 value
										// within the site.
										if ((live_index = Live_Database.GetIndexOfEntry(1, asset_name_string, site_id, null)) >= 0)
										{
											live_string = Live_Database.GetInfo(27, live_index, site_id, null);
											live_string = Utility.CutMicrosecondsFromDateTime(live_string);
                                            System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_ASSETS - date/time LIVE " + live_string);
											String temp_string_10 = no_info_string;
                                            String temp_string_11 = no_info_string;
											if ( sync_administration_tools == true )
                                            {
                                                temp_string_10 = Live_Database.GetInfo( 31, live_index, site_id, null );
                                                if (temp_string_10 == null)
                                                {
                                                    temp_string_10 = no_info_string;
                                                }
                                                temp_string_11 = Live_Database.GetInfo( 32, live_index, site_id, null );
                                                if (temp_string_11 == null)
                                                {
                                                    temp_string_11 = no_info_string;
                                                }
                                            }
                                            System.out.println("IPEC_Mob_Prog: =================================================================================================");
                                            System.out.println("IPEC_Mob_Prog: =================================================================================================");
                                            System.out.println("IPEC_Mob_Prog: =================================================================================================");
                                            System.out.println("IPEC_Mob_Prog: =================================================================================================");
                                            System.out.println("IPEC_Mob_Prog: =================================================================================================");
                                            System.out.println("IPEC_Mob_Prog: =================================================================================================");
                                            System.out.println("IPEC_Mob_Prog: =================================================================================================");
											// Same rule as for sites: the live file is kept when
											// the temp date is not newer and both extra values
											// match, otherwise it is overwritten with the temp
											// values.
											if (!Utility.IsFirstDateNewerThanSecond(asset_datetime_string, live_string, true) &&
                                                asset_allowmove_string.equals(temp_string_10) && asset_allowdownload_string.equals(temp_string_11) )
                                            {
                                               	System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_ASSETS - Site " + site_id + " - Asset " + temp_string + " --------------- SKIP OVERWRITING LIVE DATA - IT'S NEWER!!!");
                                            }
                                            else
                                            {
                                            	Live_Database.UpdateAssetInfoFile(site_id, temp_string, asset_name_string, asset_desc_string, asset_datetime_string, asset_image_string, asset_comment_string, asset_assetlock_string, asset_allowmove_string, asset_allowdownload_string);
                                            }
										}
										else
										{
											System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_ASSETS - index -1!!!");
											// With no live index the temp values overwrite the
											// live file, extra values included.
											Live_Database.UpdateAssetInfoFile(site_id, temp_string, asset_name_string, asset_desc_string, asset_datetime_string, asset_image_string, asset_comment_string, asset_assetlock_string, asset_allowmove_string, asset_allowdownload_string);
										}
									}
								}
							}
							else
							{
								System.out.println("IPEC_Mob_Prog: ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
								System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_ASSETS - index " + temp_index + " INFO FILE NOT PRESENT!");
								System.out.println("IPEC_Mob_Prog: ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
							}
						}
					}
				}

				return_value = true;
				break;

			case 3:
				if (!skip_measurements_list_compare)
				{
					// The asset's measurements root folder is ensured first; failure returns
					// false.
					if (!Live_Database.CheckMeasurementFolder(site_id, asset_id, null))
					{
						if (!Live_Database.CreateMeasurementFolder(site_id, asset_id, null))
						{
							System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_MEASUREMENTS - SITE " + site_id + " ASSET " + asset_id + " ERROR!");
							return false;
						}
					}

					// Selector 41 keyed by site and asset gives the loop bound; null copies
					// nothing and returns true.
					temp_string = Temp_Database.GetInfo(41, 0, site_id, asset_id);
					System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_MEASUREMENTS - SITE " + site_id + " - ASSET " + asset_id + " - Total " + temp_string);

					if (temp_string != null)
					{
						temp_total = Integer.parseInt(temp_string);
						for (temp_index = 0; temp_index < temp_total; temp_index++)
						{
							// Selector 42 gives the measurement's folder name; the four type slots
							// below all live in that folder.
							String temp_string_1 = Temp_Database.GetInfo(42, temp_index, site_id, asset_id);
							boolean folder_ok = Live_Database.CheckMeasurementFolder(site_id, asset_id, temp_string_1);
							if (!folder_ok)
							{
								System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_MEASUREMENTS - SITE " + site_id + " - ASSET " + asset_id + " - Measurement " + temp_string_1 + " not present!");
								folder_ok = Live_Database.CreateMeasurementFolder(site_id, asset_id, temp_string_1);
							}
							if (folder_ok)
							{
								String MEASUREMENT_TYPE_STRING = null;

								// the four measurement types use consecutive database indices
								for( ii = 0; ii < 4; ii++ )
								{
									// TEV
									if( ii == 0 )
									{
										MEASUREMENT_TYPE_STRING = "TEV";
									}
									// AE
									else if( ii == 1 )
									{
										MEASUREMENT_TYPE_STRING = "AE";
									}
									// UHF
									else if( ii == 2 )
									{
										MEASUREMENT_TYPE_STRING = "UHF";
									}
									// HFCT
									else if( ii == 3 )
									{
										MEASUREMENT_TYPE_STRING = "HFCT";
									}

									// Each type reads its values at base selectors plus its
									// offset. Example: AE, offset 1, reads its id at 44 and the
									// rest at 72, 48, 52, 56, 60, 64, 80 and 68; a type whose id
									// is null is skipped.
									String temp_string_2 = Temp_Database.GetInfo(43 + ii, temp_index, site_id, asset_id);
									System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_MEASUREMENTS - " + MEASUREMENT_TYPE_STRING + " - ID " + temp_string_2);
									if (temp_string_2 != null)
									{
										String temp_string_11 = Temp_Database.GetInfo(71 + ii, temp_index, site_id, asset_id);
										String temp_string_3 = Temp_Database.GetInfo(47 + ii, temp_index, site_id, asset_id);
										String temp_string_4 = Temp_Database.GetInfo(51 + ii, temp_index, site_id, asset_id);
										String temp_string_5 = Temp_Database.GetInfo(55 + ii, temp_index, site_id, asset_id);
										String temp_string_6 = Temp_Database.GetInfo(59 + ii, temp_index, site_id, asset_id);
										String temp_string_7 = Temp_Database.GetInfo(63 + ii, temp_index, site_id, asset_id);
										String temp_string_9 = Temp_Database.GetInfo(79 + ii, temp_index, site_id, asset_id);
										String temp_string_8 = Temp_Database.GetInfo(67 + ii, temp_index, site_id, asset_id);

										System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_MEASUREMENTS - " + MEASUREMENT_TYPE_STRING + " - sgs_string " + temp_string_3 + " - maxpd_string " + temp_string_4);

                                        System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_MEASUREMENTS - " + MEASUREMENT_TYPE_STRING + " - SITE " + site_id + " - ASSET " + asset_id + " - Measurement " + temp_string_1 + " OK!");
										// Measurements are copied without a date comparison: an
										// existing info file for the type is always updated with
										// the temp values.
										if (!Live_Database.CheckMeasurementInfoFile(site_id, asset_id, MEASUREMENT_TYPE_STRING, temp_string_1))
										{
											Live_Database.CreateMeasurementInfoFile(site_id, asset_id, MEASUREMENT_TYPE_STRING, temp_string_1, temp_string_2, MEASUREMENT_TYPE_STRING, temp_string_3, temp_string_4, temp_string_5, temp_string_6, temp_string_7, temp_string_8, temp_string_11, temp_string_9);
										}
										else
										{
											Live_Database.UpdateMeasurementInfoFile(site_id, asset_id, MEASUREMENT_TYPE_STRING, temp_string_1, temp_string_2, MEASUREMENT_TYPE_STRING, temp_string_3, temp_string_4, temp_string_5, temp_string_6, temp_string_7, temp_string_8, temp_string_11, temp_string_9);
										}
									}
								}
							}
						}
					}
				}
				return_value = true;
				break;

			// Any other activity_type returns false without touching either database.
			default:
				break;
		}

		return return_value;
	}


	/**
	 * DoCheck - Init a check process over sites, assets or measurements.
	 * 
	 * @param check_flows
	 *            - 1 for sites, 2 for assets, 3 for measurements
	 * @param site_id
	 *            - (Optional) The site ID of which to check in its folder
	 * @param asset_id
	 *            - (Optional) The asset ID of which to check in its folder
	 * @return boolean <b>result</b> - TRUE if the sync check was successful
	 *         (but that doesn't mean no errors), FALSE if flow error.
	 */
	public boolean DoCheck(int check_flows, String site_id, String asset_id) {

		// Walks the live database and compares it with the temp copy, sending local renames with
		// PUT and marked deletions with DELETE, and pruning local entries. result is false only
		// when the needed root folder cannot be created or check_flows is not 1, 2 or 3.
		boolean result = false;
		String new_id = null;
		String new_id_2 = null;

		String new_name = null;
		String after_name = null;

		String new_lat = null;
		String after_lat = null;
		String new_index = null;
		String after_index = null;

		String new_lng = null;
		String after_lng = null;
		String new_barcode = null;
		String after_barcode = null;

		String new_marked = null;
		String after_marked = null;
		String new_user_id = null;

		String temp_string = null;
		String total_string = null;
		// At most 8 ids are queued per call; further candidates met in the same call are not
		// queued.
		String[] ids_to_delete = new String[8];
		String delete_whats_older_than_few_weeks = "";
		String error_string = "";

		// Request body handed to the connection; it keeps its value between items
		JSONObject jobj = null;

		int number_of_ids_to_delete = 0;
		// The weeks value comes from the connection's constant; only the measurements case uses
		// the resulting cutoff date.
		int delete_weeks_back = Conn.IPEC_CONNECTION_CHECK_NUMBER_OF_WEEKS_FOR_DELETING_A_LIVE_MEASUREMENT;
		
		// Get the cutoff-date for the number of weeks back
		// for checking whether there are oldies measurements or not.
		delete_whats_older_than_few_weeks = Utility
				.GetDateOfANumberOfWeeksAgo(true, delete_weeks_back);

		// Every slot starts as an empty string; only the first number_of_ids_to_delete slots are
		// read.
		for (int y = 0; y < ids_to_delete.length; y++) {
			ids_to_delete[y] = "";
		}

		System.out.println("IPEC_Mob_Prog: DoCheck -> ENTER");

		// Case the check flow is..
		switch (check_flows) {
		case 1:
			// Sites List Transfering with Temp
			if (!skip_sites_list_check) {
				// The sites root folder is ensured; failure leaves result false and skips the
				// whole case.
				if (!Live_Database.CheckSiteFolder(null)) {
					if (!Live_Database.CreateSiteFolder(null)) {
						result = false;
					} else {
						result = true;
					}
				} else {
					result = true;
				}
				// Site Folder
				if (result) {

					// Selector 1 of the live database gives the loop bound; a null total checks
					// nothing and still returns true.
					total_string = Live_Database.GetInfo(1, 0, null, null);

					System.out
							.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - Total "
									+ total_string);

					// Site Folder - Got Total
					if (total_string != null) {

						int total_number = Integer.parseInt(total_string);

						boolean check_this_one = false;

						// Going through each site of current list
						for (int i = 0; i < total_number; i++) {

							// Selector 2 gives each live site's id; a null id is only logged.
							new_id = Live_Database.GetInfo(2, i, null, null);

							// Got Site Id
							if (new_id != null) {
								
								check_this_one = false;								
								
								// Full sync with favorites off is the only mode that queues sites
								// for deletion in this loop.
								if (!sync_one_site_only) {
									if (sync_favorites_only) {
										if (HandleSitesFavoritesFile(2, 0, new_id)) {
											// Only favorite sites get checked
											check_this_one = true;
										}
									} else {
										if (!sync_full_sync) {
											
											// Only sites that are "on the news" get checked
											if (HandleNewsToFile(2, 0, new_id)) {
												check_this_one = true;
											}
											
										} else {
											
											// On a full sync, sites known to the temp database
											// or still 'temp' get checked, the others are
											// marked for deletion.
											if (Temp_Database.CheckSiteInfoFile(new_id) || new_id.contains("temp")) {
												check_this_one = true;
											} else {
												
												if (number_of_ids_to_delete < 8) {
													ids_to_delete[number_of_ids_to_delete] = new_id;
													number_of_ids_to_delete++;
												}
											}
										}
									}
								} else {
									// Only the requested site gets checked
									if (sync_one_site_only_id != null && new_id.equals(sync_one_site_only_id)) {
										// In one-site mode only the site equal to
										// sync_one_site_only_id is checked, and nothing is queued
										// by the filter.
										check_this_one = true;
									}
								}
	
								if (check_this_one) {
									
									// Ids containing "temp" are left to the upload states, which
									// rename them once the server gives an id.
									if (!new_id.contains("temp")) {
										
										// Only sites present in both databases are compared; a
										// live site unknown to the temp copy is not sent anywhere
										// here.
										if (Temp_Database.CheckSiteInfoFile(new_id)) {
											
											System.out
													.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - Site ID in common: " + new_id);
											
											// Collecting Name, Latitude, Longitude and Marked from the Live Database.
											temp_string = Live_Database.GetInfo(13, i, null, null);
	
											// The live value is split on "@" and positions 1 to 4
											// are read as name, latitude, longitude and marked;
											// the temp content file is read at positions 1, 3, 4
											// and 5 for the same four. A field missing on either
											// side never counts as a mismatch.
											if (temp_string != null) {
																										
												String[] separated = temp_string.split("@");
												// All eight values are cleared first so nothing from
												// the previous site leaks into this comparison.
												new_name = null; new_lat = null; new_lng = null; new_marked = null;
												new_id_2 = null; after_lat = null; after_lng = null; after_marked = null;
		
												if (separated.length >= 2) {
													new_name = separated[1];
													if (new_name != null) {
														System.out
																.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - *** Live *** NAME " + new_name);
													} else {
														System.out
																.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - *** Live *** NAME NULL!");
														new_name = null;
													}
												}
		
												if (separated.length >= 3) {
													new_lat = separated[2];
													if (new_lat != null) {
														System.out
																.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - *** Live *** LATITUDE " + new_lat);
													} else {
														System.out
																.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - *** Live *** LATITUDE NULL!");
														new_lat = null;
													}
												}
												if (separated.length >= 4) {
													new_lng = separated[3];
													if (new_lng != null) {
														System.out
																.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - *** Live *** LONGITUDE " + new_lng);
													} else {
														System.out
																.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - *** Live *** LONGITUDE NULL!");
														new_lng = null;
													}
												}
												if (separated.length >= 5) {
													new_marked = separated[4];
													if (new_marked != null) {
														System.out
																.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - *** Live *** MARKED " + new_marked);
													} else {
														System.out
																.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - *** Live *** MARKED NULL!");
														new_marked = null;
													}
												}											
												
												// Collecting data from the content file
												temp_string = Temp_Database
														.GetContentSiteInfoFile(new_id);
		
												if (temp_string != null) {
		
													separated = temp_string.split("@");
		
													if (separated.length >= 2) {
														new_id_2 = separated[1];
														if (new_id_2 != null) {
															System.out
																	.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - *** Temp *** NAME " + new_id_2);
														} else {
															System.out
																	.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - *** Temp *** NAME NULL!");
															new_id_2 = null;
														}
													}
													
													if (separated.length >= 4) {
														after_lat = separated[3];
														if (after_lat != null) {
															System.out
																	.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - *** Temp *** LATITUDE " + after_lat);
														} else {
															System.out
																	.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - *** Temp *** LATITUDE NULL!");
															after_lat = null;
														}
													}

													if (separated.length >= 5) {
														after_lng = separated[4];
														if (after_lng != null) {
															System.out
																	.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - *** Temp *** LONGITUDE " + after_lng);
														} else {
															System.out
																	.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - *** Temp *** LONGITUDE NULL!");
															after_lng = null;
														}
													}

													if (separated.length >= 6) {
														after_marked = separated[5];
														if (after_marked != null) {
															System.out
																	.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - *** Temp *** MARKED " + after_marked);
														} else {
															System.out
																	.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - *** Temp *** MARKED NULL!");
															after_marked = null;
														}
													}													
													
													// A mismatch needs both values present and
													// different. Example: a live name "North" against a
													// temp name "Nord" sets name_mismatch; a live name
													// with no temp name does not.
													boolean name_mismatch = false;
													boolean lat_mismatch = false;
													boolean lng_mismatch = false;
													boolean marked_mismatch = false;
		
													if ((new_name != null) && (new_id_2 != null)) {
														if (!new_name.equals(new_id_2)) {
															System.out
																	.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - NAME MISMATCH!!");
		
															name_mismatch = true;
														}
													}
		
													if ((new_lat != null)
															&& (after_lat != null)) {
														if (!new_lat
																.equals(after_lat)) {
															System.out
																	.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - LATITUDE MISMATCH!!");
		
															lat_mismatch = true;
														}
													}
	
													if ((new_lng != null)
															&& (after_lng != null)) {
														if (!new_lng
																.equals(after_lng)) {
															System.out
																	.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - LONGITUDE MISMATCH!!");
		
															lng_mismatch = true;
														}
													}
		
													if ((new_marked != null)
															&& (after_marked != null)) {
														if (!new_marked
																.equals(after_marked)) {
															System.out
																	.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - MARKED MISMATCH!!");
		
															marked_mismatch = true;
														}
													}

													// Without a marked mismatch, any other mismatch is sent with PUT.
													// With a marked mismatch and the live copy marked, the remote site is deleted.
													if (!marked_mismatch) {

														if (!name_mismatch && !lat_mismatch && !lng_mismatch) {
															// 'current' same as 'new'
															System.out
																	.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - NO MISMATCH...");
		
														} else {
															
															System.out.println("IPEC_Mob_Prog: =================================================================================================");
															System.out.println("IPEC_Mob_Prog: =================================================================================================");
															System.out.println("IPEC_Mob_Prog: =================================================================================================");
															System.out.println("IPEC_Mob_Prog: =================================================================================================");
															System.out.println("IPEC_Mob_Prog: =================================================================================================");
															System.out.println("IPEC_Mob_Prog: =================================================================================================");
															System.out.println("IPEC_Mob_Prog: =================================================================================================");
														
														
															// The signed-in user id goes into every request,
															// with "0" when none is set; a non-numeric id makes
															// parseInt throw inside the try below, which leaves
															// the body empty since "user" is put first.
															new_user_id = this.Conn.getSignedInUserID();
															
															if (new_user_id == null)
																new_user_id = "0";
														
															// The full system sends a JSON body holding the user
															// and only the changed fields; the lite system
															// passes the site id, URL-encoded name, user and
															// coordinates through Conn.setParameters and leaves
															// jobj as it was.
															if (!this.Conn.LITE_SYSTEM) {
																
																// Location object
																JSONObject jobj_2 = new JSONObject();
																	
														    	// The location object is filled only when a
														    	// coordinate differs, and then with every live
														    	// coordinate present, parsed as a float; a value
														    	// that is not a number stops the filling there.
														    	if ((lat_mismatch == true) || (lng_mismatch == true)) {
																	
																	try {
																		
																		if (new_lat != null)
																			jobj_2.put("lat", Float.parseFloat(new_lat));
																		
																		if (new_lng != null)
																	    	jobj_2.put("lng", Float.parseFloat(new_lng));
																		
																	} catch (Exception ei) {
																			System.out.println("IPEC_Mob_Prog: DoCheck -> JSONException s");
																	}
														    	
														    	}
														    	
														    	// Create New JSON Object	    	
														    	jobj = new JSONObject();
															    	
															    try {
															    	
																	jobj.put("user", Integer.parseInt(new_user_id));

																	if (name_mismatch == true) {
															    		jobj.put("name", new_name);
																	}

																	if (lat_mismatch == true || lng_mismatch == true) {
																		jobj.put("location", jobj_2);
																	}

																} catch (Exception e) {
																	System.out.println("IPEC_Mob_Prog: DoCheck -> JSONException r");
																}
																
																String jsonStr = jobj.toString();
																
																System.out.println("IPEC_Mob_Prog: DoCheck -> jsonStr " + jsonStr);
															
															} else {
																
																String app_site_lat = "0";
																
																if (new_lat != null) {
																	app_site_lat = new_lat;
																}
																
																String app_site_lng = "0";
																
																if (new_lng != null) {
																	app_site_lng = new_lng;
																}
																
																// If the name cannot be encoded, for example when it
																// is null, it is sent as "temp_name".
																String app_site_name_encoded = "temp_name";
																
																try {
																	app_site_name_encoded = URLEncoder.encode(new_name, "utf-8");
																} catch (Exception ue) {
																	
																}
																
																this.Conn.resetParameters();
																
																this.Conn.setParameters("bla", new_id, "bla", "bla",
																		"bla", "bla", "bla", "bla", "bla",
																		app_site_name_encoded, new_user_id,
																		app_site_lat, app_site_lng, "bla", "bla",
																		"bla", "bla");
																
															}											
															
															System.out
																	.println("IPEC_Mob_Prog: ================================================================================================");
															System.out
																	.println("IPEC_Mob_Prog: DoCheck ---> PUT SITE - Which " + new_id);
															System.out
																	.println("IPEC_Mob_Prog: ================================================================================================");

															// Code 2 of PUT_to_URL sends the site update.
															temp_string = this.Conn.PUT_to_URL(2, new_id, jobj);
		
															System.out.println("IPEC_Mob_Prog: temp_string " + temp_string);
		
															// Any non-null reply, error or not, updates the temp
															// copy with the live name and coordinates, the
															// current time and "no", and counts one site updated
															// out; a null reply changes nothing.
															if (temp_string != null) {

																try {
																	jobj = new JSONObject(temp_string);
																	
																	// The error text is only logged; it does not stop
																	// the temp update below.
																	error_string = jobj.getString("error");
																	
																	if (error_string.length() > 0) {
																		System.out.println("IPEC_Mob_Prog: DoCheck -> error_string " + error_string);
																	}
																	
																} catch (JSONException e) {
														
																}
		
																System.out
																		.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - UPDATING TEMP DATABASE...");
		
																String current_date = Utility.GetDateAndTimeOfNow();
		
																Temp_Database
																		.UpdateSiteInfoFile(
																				new_id,
																				new_id,
																				new_name,
																				current_date, new_lat,
																				new_lng, "no", null,
																				null, null); 
																
																// Add number of updated-outs
																this.number_of_sites_updated_out++;
		
															}														
														}
														
														
													} else {
														
														// If the site got "marked" in the live database
														
														if (new_marked.equals("yes")) {
															
															// Reached only when marked differs and the live
															// value is "yes"; a live "no" against a temp "yes"
															// does nothing.
															System.out.println("IPEC_Mob_Prog: =================================================================================================");
															System.out.println("IPEC_Mob_Prog:                MARKED MISMATCH -----> Remote SITE needs to be deleted!");
															System.out.println("IPEC_Mob_Prog: =================================================================================================");
														
														
															new_user_id = this.Conn.getSignedInUserID();
															
															if (new_user_id == null)
																new_user_id = "0";
														
															// The DELETE body holds only the user; the lite
															// system passes the site id and user through
															// setParameters instead.
															if (!this.Conn.LITE_SYSTEM) {
																
																// Create New JSON Object	    	
																JSONObject jobj_user = new JSONObject();
															    	
																try {
																	jobj_user.put("user", Integer.parseInt(new_user_id));
																} catch (Exception e) {
																	System.out.println("IPEC_Mob_Prog: DoCheck -> JSONException r");
																}
																
																String jsonStr = jobj_user.toString();
																
																System.out.println("IPEC_Mob_Prog: DoCheck -> jsonStr " + jsonStr);
																
																jobj = jobj_user;
															
															} else {
																
																this.Conn.resetParameters();
																
																this.Conn.setParameters("bla", new_id, "bla", "bla", "bla",
																		"bla", "bla", "bla", "bla", new_user_id, "bla",
																		"bla", "bla", "bla", "bla", "bla", "bla");
																
															}											
															
															System.out
																	.println("IPEC_Mob_Prog: ================================================================================================");
															System.out
																	.println("IPEC_Mob_Prog: DoCheck ---> DELETE SITE - Which " + new_id);
															System.out
																	.println("IPEC_Mob_Prog: ================================================================================================");

															// Code 2 of DELETE_to_URL removes the site on the
															// server.
															temp_string = this.Conn.DELETE_to_URL(2, new_id, jobj);
		
															System.out.println("IPEC_Mob_Prog: temp_string " + temp_string);
		
															if (temp_string != null) {

																try {
																	
																	jobj = new JSONObject(temp_string);
																	
																	error_string = jobj.getString("error");
																	
																	if (error_string.length() > 0) {
																		System.out.println("IPEC_Mob_Prog: DoCheck -> error_string " + error_string);
																	}
																	
																} catch (JSONException e) {
														
																}																
																
																// Add to delete list
		                                                        if ((!new_id.contains("temp")) && (number_of_ids_to_delete < 8)) {
		                        							
		                                                        	// On any non-null reply the site is queued for local
		                                                        	// deletion too, while fewer than 8 ids are queued; a
		                                                        	// null reply keeps the local site.
		                                                        	ids_to_delete[number_of_ids_to_delete] = new_id;                        							
		                                                        	number_of_ids_to_delete++;
		                                                        	
		                        							 }
		                                                        
															} else {
		
																System.out
																		.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - DELETE_to_URL returned NULL!");
		
															}
															
														}

													}
													
												}
											}
										}
									} else {
		
										// ERROR FLOWS
		
										System.out
												.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - SKIP Site ID "
														+ new_id
														+ " *** IT'S TEMP! ***");
		
									}								
								}
								
							} else {
		
								// ERROR FLOWS
								System.out
										.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - ERROR!! Site i "
												+ i + " ID IS NULL!!");
		
							}
		
						}
						
						
						if (number_of_ids_to_delete > 0) {
							
							// CLEANING THE FOLDER 
							
							System.out.println("IPEC_Mob_Prog: =================================================================================================");
							System.out.println("IPEC_Mob_Prog: =================================================================================================");
							System.out.println("IPEC_Mob_Prog: =================================================================================================");
							System.out.println("IPEC_Mob_Prog: WE ARE GOING TO DELETE SITES HERE NOW!!!!");
							System.out.println("IPEC_Mob_Prog: =================================================================================================");
							System.out.println("IPEC_Mob_Prog: =================================================================================================");
							System.out.println("IPEC_Mob_Prog: =================================================================================================");
							
							// Each queued site is removed from both databases with
							// DeleteSiteFolder(id, false, true) and counted, whatever that call
							// returns.
							for (int delete_index_value = 0; delete_index_value < number_of_ids_to_delete; delete_index_value++) {
								// Delete that site's folder
								DeleteSiteFolder(ids_to_delete[delete_index_value], false, true);
								
								// Number of sites that have been deleted
								number_of_sites_deleted++;
							}
							
						}

					}

					result = true;
				}
			} else {
				result = true;
			}
			break;
		case 2:
			// Asset List Transfering with Temp
			if (!skip_assets_list_check) {
				// The site's assets root folder is ensured; failure only logs and leaves result
				// false.
				if (!Live_Database.CheckAssetFolder(site_id, null)) {
					if (!Live_Database.CreateAssetFolder(site_id, null)) {
						result = false;
					} else {
						result = true;
					}
				} else {
					result = true;
				}
				// Asset Folder
				if (!result) {
					System.out
							.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - SITE "
									+ site_id + " ERROR!");
				} else {

					// Selector 23 keyed by the site gives the loop bound; a null total checks
					// nothing and returns true.
					total_string = Live_Database.GetInfo(23, 0, site_id, null);

					System.out
							.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - SITE "
									+ site_id + " - Total " + total_string);

					// Asset Folder - Got Total
					if (total_string != null) {

						int total_number = Integer.parseInt(total_string);

						boolean check_this_one = false;
						
						// Going through each asset of current list
						for (int i = 0; i < total_number; i++) {

							// Selector 24 gives each live asset's id within the site.
							new_id = Live_Database.GetInfo(24, i, site_id, null);

							// Got Asset Id
							if (new_id != null) {

								// Unlike the sites case, every non-temp asset is checked in quick
								// and favorites modes; only full sync with favorites off queues
								// assets the temp copy lacks.
								check_this_one = true;

								// On a full sync, assets missing from the temp database
								// (and not 'temp') are marked for deletion instead of checked.
								if (!sync_favorites_only && sync_full_sync
										&& !Temp_Database.CheckAssetInfoFile(site_id, new_id)
										&& !new_id.contains("temp")) {
									
									if (number_of_ids_to_delete < 8) {
										ids_to_delete[number_of_ids_to_delete] = new_id;
										number_of_ids_to_delete++;	
									}
									
									check_this_one = false;
								}

								if (check_this_one) {
									
									// Ids containing "temp" are left to the temp asset upload in
									// states 15 and 16.
									if (!new_id.contains("temp")) {
									
										if (Temp_Database.CheckAssetInfoFile(site_id,
												new_id)) {
											
											System.out
													.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - Site "
															+ site_id
															+ ", Asset ID in common: "
															+ new_id);
											
											// Collecting Name, Index, Barcode, Marked from the Live Database.
											new_name = Live_Database.GetInfo(26, i, site_id, null);

											// Missing live values take "-1" for index, "0" for
											// barcode and "no" for marked, so they compare against
											// the same defaults on the temp side.
											new_index = Live_Database.GetInfo(28, i, site_id, null);
											if (new_index == null)
												new_index = "-1";

											new_barcode = Live_Database.GetInfo(29, i, site_id, null);
											if (new_barcode == null)
												new_barcode = "0";

											new_marked = Live_Database.GetInfo(30, i, site_id, null);
											if (new_marked == null)
												new_marked = "no";
											
											// A null live name skips the comparison for this asset
											// entirely.
											if (new_name != null) {
		
		                                        System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - *** Live *** NAME " + new_name);
		                                        System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - *** Live *** INDEX " + new_index);
		                                        System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - *** Live *** BARCODE " + new_barcode);

		                    					// Collecting data from the content file
		                    					temp_string = Temp_Database.GetContentAssetInfoFile(site_id, new_id);

		                    					if (temp_string != null) {

		                    						// The temp content file is split on "@" and read at
		                    						// positions 1, 3, 4 and 5 for name, index, barcode
		                    						// and marked.
		                    						String separated[] = temp_string.split("@");
		                    						
		                    						if (separated.length >= 2) {
		                    							after_name = separated[1];
		                    							if (after_name != null) {
		                    								System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - *** Temp *** NAME " + after_name);
		                    							} else {
		                    								System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - *** Temp *** NAME NULL!");
		                    								after_name = null;
		                    							}
		                    						}
		                    						
		                    						if (separated.length >= 4) {
		                    							after_index = separated[3];
		                    							if (after_index != null) {
		                    								System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - *** Temp *** INDEX " + after_index);
		                    							} else {
		                    								System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - *** Temp *** INDEX NULL!");
		                    								after_index = null;
		                    							}
		                    						} else {
		                    						    System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - separated.length?? " + separated.length);
		                    						    // A short temp record gives index "-1", matching the
		                    						    // live default. Example: a record with three fields
		                    						    // compares equal to a live index of "-1".
		                    						    after_index = "-1";
		                    						}

		                    						if (separated.length >= 5) {
		                    							after_barcode = separated[4];
		                    							if (after_barcode != null) {
		                    								System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - *** Temp *** BARCODE " + after_barcode);
		                    							} else {
		                    								System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - *** Temp *** BARCODE NULL!");
		                    								after_barcode = null;
		                    							}
		                    						} else {
		                    							System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - separated.length?? " + separated.length);
		                    							// Likewise a missing temp barcode becomes "0".
		                    							after_barcode = "0";
		                    						}
		                    						
		                    						if (separated.length >= 6) {
		                    							after_marked = separated[5];
		                    							if (after_marked != null) {
		                    								System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - *** Temp *** MARKED " + after_marked);
		                    							} else {
		                    								System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - *** Temp *** MARKED NULL!");
		                    								after_marked = null;
		                    							}
		                    						}		                    							
		                                            
		                                            boolean name_mismatch = false;
		                                            boolean index_mismatch = false;
		                                            boolean barcode_mismatch = false;
		                                            boolean marked_mismatch = false;

		                                            if ((new_name != null) && (after_name != null)) {
		                                                if (!new_name.equals(after_name)) {
		                                                    System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - NAME MISMATCH!!");
		                                                    name_mismatch = true;
		                                                }
		                                            }

		                                            if ((new_index != null) && (after_index != null)) {
		                                                if (!new_index.equals(after_index)) {
		                                                    System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - INDEXES MISMATCH!!");
		                                                    index_mismatch = true;
		                                                }
		                                            }

		                                            if ((new_barcode != null) && (after_barcode != null)) {
		                                                if (!new_barcode.equals(after_barcode)) {
		                                                    System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - BARCODES MISMATCH!!");
		                                                    barcode_mismatch = true;
		                                                }
		                                            }

		                                            if ((new_marked != null) && (after_marked != null)) {
		                                                if (!new_marked.equals(after_marked)) {
		                                                    System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - MARKED MISMATCH!!");
		                                                    marked_mismatch = true;
		                                                }
		                                            }

		                                            // Without a marked mismatch, any other mismatch is sent with PUT.
		                                            // With a marked mismatch and the live copy marked, the remote asset is deleted.
		                                            if (!marked_mismatch) {

		                                                // Any of the three differences sends one PUT holding
		                                                // the user and only the differing fields.
		                                                if (name_mismatch || index_mismatch || barcode_mismatch) {
		                                                    // Put
		                                                	
		                                                	new_user_id = this.Conn.getSignedInUserID();

		                                    				if (new_user_id == null)
		                                    					new_user_id = "0";
		                                                	
		                                                	if (!this.Conn.LITE_SYSTEM) {
		                                                		
		                                                		// Create New JSON Object	    	
		                                                		jobj = new JSONObject();
		                                                		
		                                                		try {
		                                                			jobj.put("user", Integer.parseInt(new_user_id));

		                                                			if (name_mismatch == true) {
		                                                				jobj.put("name", new_name);
		                                                			}
		                                                			
		                                                			if (index_mismatch == true) {
		                                                				// The index is sent as an int; a non-numeric index
		                                                				// throws inside the try, so the barcode is then left
		                                                				// out of the body.
		                                                				jobj.put("index", Integer.parseInt(new_index));
		                                                			}

		                                                			if (barcode_mismatch == true) {
		                                                				jobj.put("barcode", new_barcode);
		                                                			}					
		                                                		} catch (Exception e) {
		                                                			System.out.println("IPEC_Mob_Prog: DoCheck -> JSONException r");
		                                                		}										

		                                                		String jsonStr = jobj.toString();

		                                                		System.out.println("IPEC_Mob_Prog: DoCheck -> jsonStr " + jsonStr);
		                                                		
		                                                	} else {

		                                                		if (new_index == null)
		                                                			new_index = "1";
		                                                		
		                                                		if (new_barcode == null)
		                                                			new_barcode = "0";
		                                                		
		                                                        // The lite system passes site, asset, URL-encoded
		                                                        // name, user, index and barcode through
		                                                        // setParameters; a name that cannot be encoded is
		                                                        // sent as "temp_name".
		                                                        String app_site_asset_name_encoded = "temp_name";
		            													
		            													try {
		            														app_site_asset_name_encoded = URLEncoder.encode(new_name, "utf-8");
		            													} catch (Exception ue) {
		            														
		            												}
		            													
		            													this.Conn.resetParameters();
		            													
		            													this.Conn.setParameters("bla", site_id, new_id, "bla", "bla",
		            															"bla", "bla", "bla", "bla", app_site_asset_name_encoded, new_user_id,
		            															new_index, new_barcode, "bla", "bla", "bla", "bla");
		                                                		
		                                                	}
		                                                	

		                                                    System.out.println("IPEC_Mob_Prog: ================================================================================================");
		                                                    System.out.println("IPEC_Mob_Prog: DoCheck ---> PUT ASSET - Site " + site_id + ", Which " + new_id);
		                                                    System.out.println("IPEC_Mob_Prog: ================================================================================================");

		                									// Code 3 of PUT_to_URL sends the asset update.
		                									temp_string = this.Conn.PUT_to_URL(3, new_id, jobj);
		                                                    
		                									System.out.println("IPEC_Mob_Prog: temp_string " + temp_string);
		                                                
		                                                    // As for sites, any non-null reply refreshes the
		                                                    // temp copy with the live values and the current
		                                                    // time and counts one asset updated out.
		                                                    if (temp_string != null) {

		                    									try {
		                    										
		                    										jobj = new JSONObject(temp_string);
		                    										
		                    										error_string = jobj.getString("error");
		                    										
		                    										if (error_string.length() > 0) {
		                    											System.out.println("IPEC_Mob_Prog: DoCheck -> error_string " + error_string);
		                    										}
		                    										
		                    									} catch (JSONException e) {
		                    							
		                    									}		                                                        
		          
		                                                        System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - UPDATING TEMP DATABASE...");
		                                                        
		                                                       String current_date = Utility.GetDateAndTimeOfNow();
		                                                       
		                                                       // site_id, asset_id, asset_id, name, modified_date, index, barcode, marked, null, null
		                                                       Temp_Database.UpdateAssetInfoFile(site_id, new_id, new_id, new_name, current_date, new_index, new_barcode, "no", null, null);
		                                                
		                                                       // Add number of updated-outs
		                                                       number_of_assets_updated_out++;

		                                                    }

		                                                } else {
		                                                    // 'current' same as 'new'
		                                                    System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - NO MISMATCH...");
		                                                }
		                                            
		                                            } else {
		                                            	// If the asset got "marked" in the live database
		                                            	
		                                            	if (new_marked.equals("yes")) {
		                                            		
		                                            		// Delete
															
															System.out.println("IPEC_Mob_Prog: =================================================================================================");
															// Reached only when marked differs and the live
															// asset is marked "yes"; the DELETE body holds just
															// the user, or the lite parameters carry site, asset
															// and user.
															System.out.println("IPEC_Mob_Prog:                MARKED MISMATCH -----> Remote ASSET needs to be deleted!");
															System.out.println("IPEC_Mob_Prog: =================================================================================================");
														
														
															new_user_id = this.Conn.getSignedInUserID();
															
															if (new_user_id == null)
																new_user_id = "0";
														
															if (!this.Conn.LITE_SYSTEM) {
																
																// Create New JSON Object	    	
																jobj = new JSONObject();
															    	
																try {
																	jobj.put("user", Integer.parseInt(new_user_id));
																} catch (Exception e) {
																	System.out.println("IPEC_Mob_Prog: DoCheck -> JSONException r");
																}
																
																String jsonStr = jobj.toString();
																
																System.out.println("IPEC_Mob_Prog: DoCheck -> jsonStr " + jsonStr);
															
															} else {
																
																this.Conn.resetParameters();
																
																this.Conn.setParameters("bla", site_id, new_id, "bla", "bla", "bla",
																		"bla", "bla", "bla", new_user_id, "bla",
																		"bla", "bla", "bla", "bla", "bla", "bla");
																
															}											
															
															System.out
																	.println("IPEC_Mob_Prog: ================================================================================================");
															System.out
																	.println("IPEC_Mob_Prog: DoCheck ---> DELETE ASSET - Site " + site_id + ", Which " + new_id);
															System.out
																	.println("IPEC_Mob_Prog: ================================================================================================");

															// Code 3 of DELETE_to_URL removes the asset on the
															// server; on a non-null reply the id is queued for
															// local deletion while fewer than 8 are queued.
															temp_string = this.Conn.DELETE_to_URL(3, new_id, jobj);
		
															System.out.println("IPEC_Mob_Prog: temp_string " + temp_string);
		
															if (temp_string != null) {

																try {
																	
																	jobj = new JSONObject(temp_string);
																	
																	error_string = jobj.getString("error");
																	
																	if (error_string.length() > 0) {
																		System.out.println("IPEC_Mob_Prog: DoCheck -> error_string " + error_string);
																	}
																	
																} catch (JSONException e) {
														
																}																
																
																// Add to delete list
																if (!new_id.contains("temp")) {
			                                							
			                                                        if (number_of_ids_to_delete < 8) {
			                                                        	ids_to_delete[number_of_ids_to_delete] = new_id;                        							
			                                                        	number_of_ids_to_delete++;
			                                                        }
			                        							 }
		                                                        
															} else {
		
																System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - DELETE_to_URL returned NULL!");
		
															}															
															
		                                            	}
		                                            	
		                                            }
		                    						
		                    					} 
	                                            
		                                   } else {
		                                         System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - *** Live *** NAME NULL!");
		                                   }												
								        }	
								    							
									} else {
										// ERROR FLOWS
										System.out
												.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - SKIP Site ID "
														+ new_id
														+ " *** IT'S TEMP! ***");

									}

								}
							
							} else {

								// ERROR FLOWS
								System.out
										.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - ERROR!! Asset i "
												+ i + " ID IS NULL!!");

							} 

						}

						if (number_of_ids_to_delete > 0) {
							
							// CLEANING THE FOLDER 
							
							System.out.println("IPEC_Mob_Prog: =================================================================================================");
							System.out.println("IPEC_Mob_Prog: =================================================================================================");
							System.out.println("IPEC_Mob_Prog: =================================================================================================");
							System.out.println("IPEC_Mob_Prog: WE ARE GOING TO DELETE ASSETS HERE NOW!!!!");
							System.out.println("IPEC_Mob_Prog: =================================================================================================");
							System.out.println("IPEC_Mob_Prog: =================================================================================================");
							System.out.println("IPEC_Mob_Prog: =================================================================================================");
							
							// Each queued asset goes through DeleteAssetFolder, which touches only
							// Live_Database, and is counted whatever the result.
							for (int delete_index_value = 0; delete_index_value < number_of_ids_to_delete; delete_index_value++) {
								
								// Delete that asset's folder
								DeleteAssetFolder(site_id, ids_to_delete[delete_index_value]);
								
								// Number of assets that have been deleted
								number_of_assets_deleted++;
							}
							
						}

					}

					result = true;

				}

			} else {
				result = true;
			}
			break;
		case 3:

			// Measurement List Transfering with Temp
			if (!skip_measurements_list_check) {
				// The asset's measurements root folder is ensured; failure only logs and leaves
				// result false.
				if (!Live_Database.CheckMeasurementFolder(site_id, asset_id,
						null)) {
					if (!Live_Database.CreateMeasurementFolder(site_id,
							asset_id, null)) {
						result = false;
					} else {
						result = true;
					}
				} else {
					result = true;
				}
				// Measurement Folder
				if (!result) {
					System.out
							.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_MEASUREMENTS - SITE "
									+ site_id
									+ " ASSET "
									+ asset_id
									+ " ERROR!");
				} else {

					// Selector 41 keyed by site and asset gives the list size; a null total does
					// nothing and returns true.
					total_string = Live_Database.GetInfo(41, 0, site_id, asset_id);

					System.out
							.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_MEASUREMENTS - SITE "
									+ site_id
									+ " - ASSET "
									+ asset_id
									+ " - Total " + total_string);

					// Measurement Folder - Got Total
					if (total_string != null) {

						// Example: an asset with 40 live measurements is walked; one with exactly
						// 32 is left alone.
						int total_number = Integer.parseInt(total_string);

						// Old measurements are only removed when the list holds more than 32
						if (total_number > 32) {

							// Going through each measurement of
							// current list
							for (int i = 0; i < total_number; i++) {

								// Selector 42 is read only for the log; the id used below comes
								// from the first type slot that is filled.
								temp_string = Live_Database.GetInfo(42, i, site_id, asset_id);

								System.out
										.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_MEASUREMENTS - Site "
												+ site_id
												+ " - Asset "
												+ asset_id
												+ " - Measurement "
												+ temp_string);

								// The four type slots are tried in the order TEV, AE, UHF, HFCT at
								// selectors 43 to 46, with their dates at 71 to 74; only the first
								// non-null id is considered for each measurement.
								new_id = Live_Database.GetInfo(43, i, site_id, asset_id);

								System.out
										.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_MEASUREMENTS - TEV - ID "
												+ new_id);

								// Got TEV Id
								if (new_id != null) {

									temp_string = Live_Database.GetInfo(71, i, site_id, asset_id);

									System.out
											.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_MEASUREMENTS - TEV - CREATED "
													+ temp_string);

									// Only the date part is compared with the cutoff; a
									// measurement is old when the cutoff date is newer than its
									// own date.
									temp_string = Utility
											.getDateFromDateTime(temp_string);

									if (Utility
											.IsFirstDateNewerThanSecond(
													delete_whats_older_than_few_weeks,
													temp_string, false)) {
										// Need to delete this measurement

										System.out
												.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_MEASUREMENTS - TEV - IS OLD!!");

										// Temp ids are never queued, and at most 8 old ids are
										// queued per call. Example: 12 old measurements queue the
										// first 8 met in list order.
										if (!new_id.contains("temp") && number_of_ids_to_delete < 8) {
											ids_to_delete[number_of_ids_to_delete] = new_id;
											number_of_ids_to_delete++;
										}
									} else {
										// Do nothing

										System.out
												.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_MEASUREMENTS - TEV - IS NOT OLD...");
									}

								} else {

									// Got AE Id

									new_id = Live_Database.GetInfo(44, i, site_id, asset_id);

									System.out
											.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_MEASUREMENTS - AE - ID "
													+ new_id);

									if (new_id != null) {

										temp_string = Live_Database.GetInfo(72, i, site_id, asset_id);

										System.out
												.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_MEASUREMENTS - AE - CREATED "
														+ temp_string);

										temp_string = Utility
												.getDateFromDateTime(temp_string);

										if (Utility
												.IsFirstDateNewerThanSecond(
														delete_whats_older_than_few_weeks,
														temp_string, false)) {
											// Need to delete this
											// measurement

											System.out
													.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_MEASUREMENTS - AE - IS OLD!!");

											if (!new_id.contains("temp") && number_of_ids_to_delete < 8) {
												ids_to_delete[number_of_ids_to_delete] = new_id;
												number_of_ids_to_delete++;
											}

										} else {
											// Do nothing

											System.out
													.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_MEASUREMENTS - AE - IS NOT OLD...");
										}

									} else {

										// Got UHF Id

										new_id = Live_Database.GetInfo(45, i, site_id, asset_id);

										System.out
												.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_MEASUREMENTS - UHF - ID "
														+ new_id);

										if (new_id != null) {

											temp_string = Live_Database.GetInfo(73, i, site_id, asset_id);

											System.out
													.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_MEASUREMENTS - UHF - CREATED "
															+ temp_string);

											temp_string = Utility
													.getDateFromDateTime(temp_string);

											if (Utility
													.IsFirstDateNewerThanSecond(
															delete_whats_older_than_few_weeks,
															temp_string,
															false)) {
												// Need to delete this
												// measurement

												System.out
														.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_MEASUREMENTS - UHF - IS OLD!!");

												if (!new_id.contains("temp") && number_of_ids_to_delete < 8) {
													ids_to_delete[number_of_ids_to_delete] = new_id;
													number_of_ids_to_delete++;
												}

											} else {
												// Do nothing

												System.out
														.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_MEASUREMENTS - UHF - IS NOT OLD...");
											}

										} else {

											// Got HFCT Id

											new_id = Live_Database.GetInfo(46, i, site_id, asset_id);

											System.out
													.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_MEASUREMENTS - HFCT - ID "
															+ new_id);

											if (new_id != null) {

												temp_string = Live_Database.GetInfo(74, i, site_id, asset_id);

												System.out
														.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_MEASUREMENTS - HFCT - CREATED "
																+ temp_string);

												temp_string = Utility
														.getDateFromDateTime(temp_string);

												if (Utility
														.IsFirstDateNewerThanSecond(
																delete_whats_older_than_few_weeks,
																temp_string,
																false)) {
													// Need to delete this
													// measurement

													System.out
															.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_MEASUREMENTS - HFCT - IS OLD!!");

													if (!new_id.contains("temp") && number_of_ids_to_delete < 8) {
														ids_to_delete[number_of_ids_to_delete] = new_id;
														number_of_ids_to_delete++;
													}

												} else {
													// Do nothing

													System.out
															.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_MEASUREMENTS - HFCT - IS NOT OLD...");
												}

											}
										}
									}
								}

							}

							// Delete the old measurements that were collected
							for (int index_3 = 0; index_3 < number_of_ids_to_delete; index_3++) {
								
								// Each queued id is passed to DeleteMeasurementFolder, which
								// removes it from both databases, and counted whatever that
								// returns.
								DeleteMeasurementFolder(site_id,
										asset_id, ids_to_delete[index_3]);
								
								number_of_measurements_deleted++;
							}

						} else {
							// Lists of 32 or fewer are only logged.
							System.out
									.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_MEASUREMENTS - "
											+ "number of measurements is too low ("
											+ total_number + ")");

						}

					}

					result = true;
				}
			} else {
				result = true;
			}
			break;

		}

		System.out.println("IPEC_Mob_Prog: DoCheck -> EXIT");

		// True also when single PUT or DELETE requests failed; those are only logged.
		return result;

	}


// ##########################################################################
// ############################# UPLOAD STUFF ###############################
// from this point on mobile units and server communicate   
// ##########################################################################

	// uploads a temp site (1), asset (2) or measurement (3) and returns the id given by the server, or null
	public String Upload(int wh, String site, String asset, int which) {
		// Every PRPD is 256 samples: the stored measurement text is cut into blocks of this length
		// and each block becomes one JSON array.
		int array_size = 256;
		int number_of_prpd = 0, pos = 0;
		int pd_max_count = 0, noise_max_count = 0;
		int points[] = new int[array_size];
		byte signed_char_array[] = new byte[array_size];
		int i = 0, j = 0;
		String temp_string = "", prpd_string = null;
		// Set to 1 to 4 for TEV, AE, UHF and HFCT once the type is found; minus one it is the type
		// index handed to the detection algorithm, and 0 means none was found.
		int which_measurement = 0;
		String result_to_be_returned = null;
		JSONObject jObject = null;
		String user_string = null;
		String jsonStr = null;
		JSONObject metaObject = null;

		switch (wh) {
		case 1: {
			String site_name_string = null;
			String site_created_string = null;

			// Site values come from the live database at selectors 15 and 16 for name and created
			// date; a null name uploads nothing and returns null.
			temp_string = getInfoOfATempResource(15, which, null, null);
			if (temp_string != null) {
				site_name_string = temp_string;
				site_created_string = getInfoOfATempResource(16, which, null, null);

				// first wrap stuff in a json
				user_string = Conn.getSignedInUserID();
				// A null user id is sent as 0.
				if (user_string == null)
					user_string = "0";
				System.out.println("IPEC_Mob_Prog: Upload -> name " + site_name_string);
				System.out.println("IPEC_Mob_Prog: Upload -> user " + user_string);
				System.out.println("IPEC_Mob_Prog: Upload -> created " + site_created_string);

				// The full system posts a JSON body; the lite system sends name, user, note and
				// working order through setParameters and posts a null body.
				if (!Conn.LITE_SYSTEM) {
					jsonStr = null;
					jObject = new JSONObject();
					try {
						jObject.put("name", site_name_string);
						jObject.put("user", Integer.parseInt(user_string));
						jObject.put("created", site_created_string);
					} catch (Exception e) {
						System.out.println("IPEC_Mob_Prog: Upload -> JSONException g");
					}
					jsonStr = jObject.toString();
					System.out.println("IPEC_Mob_Prog: Upload -> jsonStr " + jsonStr);
				}
				else {
					String note_string;
					String working_order_string;
					// Selectors 17 and 18 give the note and working order, each "0" when null.
					temp_string = getInfoOfATempResource(17, which, null, null);
					if (temp_string == null) {
						temp_string = "0";
					}
					note_string = temp_string;
					temp_string = getInfoOfATempResource(18, which, null, null);
					if (temp_string == null) {
						temp_string = "0";
					}
					working_order_string = temp_string;
					String temp_site_name_string;
					try {
						// A name that cannot be encoded is sent as "temp_name".
						temp_site_name_string = URLEncoder.encode(site_name_string, "utf-8");
					} catch (Exception e) {
						temp_site_name_string = "temp_name";
					}
					Conn.resetParameters();
					Conn.setParameters("bla", "bla", "bla", "bla", "bla", "bla", "bla", "bla", "bla",
						temp_site_name_string, user_string, note_string, working_order_string, "bla", "bla", "bla", "bla");
					jObject = null;
				}

				// then send to the web service
				System.out.println("IPEC_Mob_Prog: ================================================================================================");
				System.out.println("IPEC_Mob_Prog: Upload ---> UPLOAD SITE - Which " + which);
				System.out.println("IPEC_Mob_Prog: ================================================================================================");
				// Code 2 of POST_to_URL creates the site.
				temp_string = Conn.POST_to_URL(2, jObject);
				System.out.println("IPEC_Mob_Prog: temp_string " + temp_string);

				// The reply's "error" text carries the status: only one containing "201" leads to
				// reading data, then site, then id, each read with getString and parsed again.
				// Example: an "error" of "201 Created" with data.site.id "57" returns "57".
				if (temp_string != null) {
					try {
						jObject = new JSONObject(temp_string);
						String error_string = null;
						try {
							// check for error
							error_string = jObject.getString("error");
						} catch (JSONException e) {
							System.out.println("IPEC_Mob_Prog: Upload -> returned string " + temp_string);
						}
						// A reply without the key, with empty text, or with any status other than
						// one containing "201" returns null.
						if (error_string != null && error_string.length() > 0) {
							System.out.println("IPEC_Mob_Prog: Upload -> error_string " + error_string);
							// 201: the resource has been created
							if (error_string.contains("201")) {
								temp_string = jObject.getString("data");
								System.out.println("IPEC_Mob_Prog: data " + temp_string);
								if (temp_string != null) {
									temp_string = new JSONObject(temp_string).getString("site");
									System.out.println("IPEC_Mob_Prog: site " + temp_string);
									if (temp_string != null) {
										result_to_be_returned = new JSONObject(temp_string).getString("id");
										System.out.println("IPEC_Mob_Prog: id " + result_to_be_returned);
									}
								}
							}
						}
					} catch (JSONException e) {
					}
				}
			}
		}
			break;
			
		case 2: {
			String asset_name_string = null;
			String asset_created_string = null;
			String asset_index_string = null;
			String asset_barcode_string = null;

			// Asset values come from selectors 34 to 37 keyed by the site: name, created date,
			// index and barcode; a null name uploads nothing.
			temp_string = getInfoOfATempResource(34, which, site, null);
			if (temp_string != null) {
				asset_name_string = temp_string;
				temp_string = getInfoOfATempResource(35, which, site, null);
				if (temp_string != null) {
					asset_created_string = temp_string;
				}
				temp_string = getInfoOfATempResource(36, which, site, null);
				if (temp_string != null) {
					asset_index_string = temp_string;
				}
				temp_string = getInfoOfATempResource(37, which, site, null);
				if (temp_string != null) {
					asset_barcode_string = temp_string;
				}

				// first wrap stuff in a json
				user_string = Conn.getSignedInUserID();
				if (user_string == null)
					user_string = "0";
				
				// A null or literal "null" index becomes "-1" and such a barcode becomes "0", as
				// DoSync stores them.
				if (asset_index_string == null || asset_index_string.equals("null"))
					asset_index_string = "-1";
				if (asset_barcode_string == null || asset_barcode_string.equals("null"))
					asset_barcode_string = "0";
				System.out.println("IPEC_Mob_Prog: Upload -> site " + site);
				System.out.println("IPEC_Mob_Prog: Upload -> name " + asset_name_string);
				System.out.println("IPEC_Mob_Prog: Upload -> user " + user_string);
				System.out.println("IPEC_Mob_Prog: Upload -> index " + asset_index_string);
				System.out.println("IPEC_Mob_Prog: Upload -> barcode " + asset_barcode_string);
				System.out.println("IPEC_Mob_Prog: Upload -> created " + asset_created_string);

				if (!Conn.LITE_SYSTEM) {
					jObject = new JSONObject();
					try {
						jObject.put("site", site);
						jObject.put("name", asset_name_string);
						jObject.put("user", Integer.parseInt(user_string));
						// The index is sent as an int, so a non-numeric index throws inside the
						// try and the barcode and created date are left out of the body.
						jObject.put("index", Integer.parseInt(asset_index_string));
						jObject.put("barcode", asset_barcode_string);
						jObject.put("created", asset_created_string);
					} catch (Exception e) {
						System.out.println("IPEC_Mob_Prog: Upload -> JSONException g");
					}
				}
				else {
					String temp_asset_name_string;
					try {
						// A name that cannot be encoded is sent as "temp_name"; site, user, index
						// and barcode go through setParameters with it.
						temp_asset_name_string = URLEncoder.encode(asset_name_string, "utf-8");
					} catch (Exception e) {
						temp_asset_name_string = "temp_name";
					}
					Conn.resetParameters();
					Conn.setParameters("bla", site, "bla", "bla", "bla", "bla", "bla", "bla", "bla",
						temp_asset_name_string, user_string, asset_index_string, asset_barcode_string, "bla", "bla", "bla", "bla");
					jObject = null;
				}

				// then send to the web service
				System.out.println("IPEC_Mob_Prog: ================================================================================================");
				System.out.println("IPEC_Mob_Prog: Upload ---> UPLOAD ASSET - Site " + site + " Which " + which);
				System.out.println("IPEC_Mob_Prog: ================================================================================================");
				// Code 3 of POST_to_URL creates the asset; the id is taken from data, asset, id
				// under the same "201" rule as for sites.
				temp_string = Conn.POST_to_URL(3, jObject);
				System.out.println("IPEC_Mob_Prog: temp_string " + temp_string);

				if (temp_string != null) {
					try {
						jObject = new JSONObject(temp_string);
						String error_string = null;
						try {
							// check for error
							error_string = jObject.getString("error");
						} catch (JSONException e) {
							System.out.println("IPEC_Mob_Prog: Upload -> returned string " + temp_string);
						}
						if (error_string != null && error_string.length() > 0) {
							System.out.println("IPEC_Mob_Prog: Upload -> error_string " + error_string);
							// 201: the resource has been created
							if (error_string.contains("201")) {
								temp_string = jObject.getString("data");
								System.out.println("IPEC_Mob_Prog: data " + temp_string);
								if (temp_string != null) {
									temp_string = new JSONObject(temp_string).getString("asset");
									System.out.println("IPEC_Mob_Prog: asset " + temp_string);
									if (temp_string != null) {
										result_to_be_returned = new JSONObject(temp_string).getString("id");
										System.out.println("IPEC_Mob_Prog: id " + result_to_be_returned);
									}
								}
							}
						}
					} catch (JSONException e) {
					}
				}
			}
		}
			break;

		case 3: {
			String measurement_tag = null;
			String measurement_type = null, measurement_sgs_string = null, measurement_maxpd = null;
			String measurement_maxnoise = null, measurement_signed_char_array = null;
			String measurement_note = null, measurement_info = null, measurement_working_order = null, measurement_taken = null;
			int pd_count = 0, noise_count = 0;

			// The type is found by trying the tag slots at selectors 83 to 86 in the order TEV,
			// AE, UHF, HFCT; the first tag that equals its type name wins.
			measurement_tag = getInfoOfATempResource(83, which, site, asset);
			if (measurement_tag != null && measurement_tag.equals("TEV")) {
				// a prpd string longer than 64 characters is in the old format, so the info file is rewritten
				temp_string = getInfoOfATempResource(111, which, site, asset);
				if (temp_string != null && temp_string.length() > (array_size / 4)) {
					RepairTempMeasurementInfoFile(site, asset, "TEV", which);
				}

				measurement_type = "TEV";
				which_measurement = 1;
				// Each type reads eight values at selectors stepping by 4 from its base: TEV from
				// 87 (87, 91, 95 and so on up to 115), AE from 88, UHF from 89 and HFCT from 90.
				measurement_sgs_string = getInfoOfATempResource(87, which, site, asset);
				measurement_maxpd = getInfoOfATempResource(91, which, site, asset);
				measurement_maxnoise = getInfoOfATempResource(95, which, site, asset);
				measurement_working_order = getInfoOfATempResource(99, which, site, asset);
				measurement_note = getInfoOfATempResource(103, which, site, asset);
				measurement_info = getInfoOfATempResource(107, which, site, asset);
				measurement_taken = getInfoOfATempResource(111, which, site, asset);
				measurement_signed_char_array = getInfoOfATempResource(115, which, site, asset);
			}

			// Only AE shares TEV's repair step; UHF and HFCT are read without it.
			if (which_measurement == 0) {
				measurement_tag = getInfoOfATempResource(84, which, site, asset);
				if (measurement_tag != null && measurement_tag.equals("AE")) {
					// a prpd string longer than 64 characters is in the old format, so the info file is rewritten
					temp_string = getInfoOfATempResource(112, which, site, asset);
					if (temp_string != null && temp_string.length() > (array_size / 4)) {
						RepairTempMeasurementInfoFile(site, asset, "AE", which);
					}

					measurement_type = "AE";
					which_measurement = 2;
					measurement_sgs_string = getInfoOfATempResource(88, which, site, asset);
					measurement_maxpd = getInfoOfATempResource(92, which, site, asset);
					measurement_maxnoise = getInfoOfATempResource(96, which, site, asset);
					measurement_working_order = getInfoOfATempResource(100, which, site, asset);
					measurement_note = getInfoOfATempResource(104, which, site, asset);
					measurement_info = getInfoOfATempResource(108, which, site, asset);
					measurement_taken = getInfoOfATempResource(112, which, site, asset);
					measurement_signed_char_array = getInfoOfATempResource(116, which, site, asset);
				}
			}

			if (which_measurement == 0) {
				measurement_tag = getInfoOfATempResource(85, which, site, asset);
				if (measurement_tag != null && measurement_tag.equals("UHF")) {
					measurement_type = "UHF";
					which_measurement = 3;
					measurement_sgs_string = getInfoOfATempResource(89, which, site, asset);
					measurement_maxpd = getInfoOfATempResource(93, which, site, asset);
					measurement_maxnoise = getInfoOfATempResource(97, which, site, asset);
					measurement_working_order = getInfoOfATempResource(101, which, site, asset);
					measurement_note = getInfoOfATempResource(105, which, site, asset);
					measurement_info = getInfoOfATempResource(109, which, site, asset);
					measurement_taken = getInfoOfATempResource(113, which, site, asset);
					measurement_signed_char_array = getInfoOfATempResource(117, which, site, asset);
				}
			}

			if (which_measurement == 0) {
				measurement_tag = getInfoOfATempResource(86, which, site, asset);
				if (measurement_tag != null && measurement_tag.equals("HFCT")) {
					measurement_type = "HFCT";
					which_measurement = 4;
					measurement_sgs_string = getInfoOfATempResource(90, which, site, asset);
					measurement_maxpd = getInfoOfATempResource(94, which, site, asset);
					measurement_maxnoise = getInfoOfATempResource(98, which, site, asset);
					measurement_working_order = getInfoOfATempResource(102, which, site, asset);
					measurement_note = getInfoOfATempResource(106, which, site, asset);
					measurement_info = getInfoOfATempResource(110, which, site, asset);
					measurement_taken = getInfoOfATempResource(114, which, site, asset);
					measurement_signed_char_array = getInfoOfATempResource(118, which, site, asset);
				}
			}

			if (which_measurement == 0) {
				System.out.println("IPEC_Mob_Prog: Upload -> NO TEV, OR AE, OR UHF, OR HFCT MEASUREMENT WITH THIS INDEX! "
						+ which);
				// A folder with no recognised tag is deleted with everything under it and null is
				// returned, so the caller moves on to the next index.
				DeleteMeasurementFolderRecursivelyDone(site, asset, "temp" + which);
				return null;
			}

			// An incomplete record (no taken date, or no PRPD yet) is not sent: null is returned and
			// the folder is kept.
			if (measurement_taken == null || measurement_signed_char_array == null) {
				System.out.println("IPEC_Mob_Prog: Upload -> INCOMPLETE MEASUREMENT WITH THIS INDEX! " + which);
				return null;
			}

			// ok, we've got everything, so start uploading to server
			user_string = Conn.getSignedInUserID();
			if (user_string == null)
				user_string = "0";

			// A null SGS string is sent as 0.
			if (measurement_sgs_string == null) {
				measurement_sgs_string = "0";
			}
			else
			{
				System.out.println("IPEC_Mob_Prog: Upload -> current sgs_string " + measurement_sgs_string);
				if (measurement_sgs_string.contains("_")) { // device string in the hvnet format
					if (!Dev.checkIfDeviceIsKnown(measurement_sgs_string)) {
						boolean valid = Dev.validateDeviceOverTheNetwork(measurement_sgs_string);
						if (!valid) {
							if (Dev.registerDeviceOverTheNetwork(measurement_sgs_string, "v0.00"))
								Dev.saveCurrentDeviceAsKnown();
						}
						else if (valid)
							Dev.saveCurrentDeviceAsKnown();
					}
					// After the known, validate and register steps, the SGS value sent is the
					// device's numeric id from Dev, whether or not registration succeeded.
					measurement_sgs_string = Integer.toString(Dev.getDeviceID());
				}
			}
			
			// A null asset is sent as 0.
			if (asset == null)
				asset = "0";
			System.out.println("IPEC_Mob_Prog: Upload -> type " + measurement_type);
			System.out.println("IPEC_Mob_Prog: Upload -> user " + user_string);
			System.out.println("IPEC_Mob_Prog: Upload -> sgs " + measurement_sgs_string);
			System.out.println("IPEC_Mob_Prog: Upload -> maxpd " + measurement_maxpd);
			System.out.println("IPEC_Mob_Prog: Upload -> note " + measurement_note);
			System.out.println("IPEC_Mob_Prog: Upload -> info " + measurement_info);
			System.out.println("IPEC_Mob_Prog: Upload -> environment_temperature "
					+ environment_temperature_entered);
			System.out.println("IPEC_Mob_Prog: Upload -> environment_humidity "
					+ environment_humidity_entered);
			System.out.println("IPEC_Mob_Prog: Upload -> maxnoise " + measurement_maxnoise);
			System.out.println("IPEC_Mob_Prog: Upload -> working_order " + measurement_working_order);
			System.out.println("IPEC_Mob_Prog: Upload -> asset " + asset);
			System.out.println("IPEC_Mob_Prog: Upload -> taken " + measurement_taken);

			// The count of PRPDs is the text length divided by 256, rounded down. Example: 600
			// characters give 2 PRPDs and the last 88 characters are not sent.
			number_of_prpd = (measurement_signed_char_array.length() / array_size);
			System.out.println("IPEC_Mob_Prog: Upload -> number_of_prpd " + number_of_prpd);
			JSONArray temp_PRPD_array = new JSONArray();
			// every prpd is sent, and the pd and noise maximums are recalculated from it
			for (i = 0; i < number_of_prpd; i++) {
				JSONArray temp_array = new JSONArray();
				// Block i covers characters i*256 to i*256+255. Example: block 1 covers 256 to
				// 511.
				pos = i * array_size;
				prpd_string = measurement_signed_char_array.substring(pos, pos + array_size);
				try {
					// UTF-8 gives at least one byte per character, so the array has at least 256
					// bytes and only the first 256 are used; a character encoded in several bytes
					// shifts the ones after it.
					signed_char_array = prpd_string.getBytes("UTF-8");
				} catch (Exception e) {
					System.out.println("IPEC_Mob_Prog: Upload -> JSONException d");
				}
				for (j = 0; j < array_size; j++) {
					// Each byte is mapped with mode 2 of the lookup that DoSync applies with mode
					// 1, and the result is sent cut to a byte.
					points[j] = Utility.lookup_table_for_embedded_prpd(2, signed_char_array[j]);
					try {
						temp_array.put((byte) points[j]);
					} catch (Exception e) {
						System.out.println("IPEC_Mob_Prog: Upload -> JSONException e");
					}
				}
				try {
					temp_PRPD_array.put(temp_array);
				} catch (Exception e) {
					System.out.println("IPEC_Mob_Prog: Upload -> JSONException f");
				}
				// With a stored maxpd and the algorithm switch on, each PRPD goes through the
				// detection; when it reports more than 0, its pd and noise components can raise
				// the running maximums.
				if (measurement_maxpd != null && PD_CRITICALITY_USE_PD_NOISE_ALGORITHM
						&& Utility.pd_alarm_pd_noise_detection_algorithm(array_size, (array_size / 16), which_measurement - 1, 2, 6, 2, 20, points,
						use_new_ae_algorithm) > 0) {
					// pd_count and noise_count keep their earlier values when this PRPD reports no
					// pd or no noise. Example: component values 3, none and 7 over three PRPDs
					// give pd_max_count 7.
					if (Utility.IsPd()) {
						pd_count = Utility.getPdComponent();
					}
					if (pd_count > pd_max_count) {
						pd_max_count = pd_count;
					}
					if (Utility.IsNoise()) {
						noise_count = Utility.getNoiseComponent();
					}
					if (noise_count > noise_max_count) {
						noise_max_count = noise_count;
					}
				}
			}
			// With the switch on, the recomputed maximums replace the stored ones, 0 when no PRPD
			// was flagged; with it off the stored values are sent; a null stored maxpd sends -1
			// for both.
			if (measurement_maxpd != null) {
				if (PD_CRITICALITY_USE_PD_NOISE_ALGORITHM) {
					measurement_maxpd = Integer.toString(pd_max_count);
					System.out.println("IPEC_Mob_Prog: Upload -> NEW maxpd_string " + measurement_maxpd);
					measurement_maxnoise = Integer.toString(noise_max_count);
					System.out.println("IPEC_Mob_Prog: Upload -> NEW maxnoise_string " + measurement_maxnoise);
				}
			}
			else {
				measurement_maxpd = "-1";
				measurement_maxnoise = "-1";
			}
			
			// The meta object is created only when there is something to put in it: a note or
			// working order other than "none", an info value for HFCT measurements, or both
			// environment values non-empty. It is sent as JSON text, not as a nested object.
			if (!Conn.LITE_SYSTEM) {
				metaObject = null;
				boolean already_in_use = false;
				if (measurement_note != null && !measurement_note.equals("none")) {
					metaObject = new JSONObject();
					try {
						metaObject.put("note", measurement_note);
					} catch (Exception e) {
						System.out.println("IPEC_Mob_Prog: Upload -> JSONException metaObject (note)");
					}
					already_in_use = true;
				}
				if (measurement_working_order != null && !measurement_working_order.equals("none")) {
					if (!already_in_use) {
						metaObject = new JSONObject();
						already_in_use = true;
					}
					try {
						metaObject.put("work_order", measurement_working_order);
					} catch (Exception e) {
						System.out.println("IPEC_Mob_Prog: Upload -> JSONException metaObject (working_order)");
					}
				}
				if (measurement_info != null) {
					if (measurement_type.equals("HFCT")) {
						if (!already_in_use) {
							metaObject = new JSONObject();
							already_in_use = true;
						}
						try {
							metaObject.put("info", measurement_info);
						} catch (Exception e) {
							System.out.println("IPEC_Mob_Prog: Upload -> JSONException metaObject (info)");
						}
					}
				}
				if (environment_temperature_entered != null && environment_humidity_entered != null) {
					if (environment_temperature_entered.length() > 0 && environment_humidity_entered.length() > 0) {
						if (!already_in_use) {
							metaObject = new JSONObject();
							already_in_use = true;
						}
						try {
							metaObject.put("tem", environment_temperature_entered);
							metaObject.put("hum", environment_humidity_entered);
						} catch (Exception e) {
							System.out.println("IPEC_Mob_Prog: Upload -> JSONException metaObject (info)");
						}
					}
				}
				jObject = new JSONObject();
				try {
					jObject.put("type", measurement_type);
					jObject.put("user", Integer.parseInt(user_string));
					// sgs, maxpd, maxnoise and asset are sent as ints; the first one that is not
					// numeric throws inside the try, and the keys after it, the PRPD data
					// included, are left out.
					jObject.put("sgs", Integer.parseInt(measurement_sgs_string));
					jObject.put("maxpd", Integer.parseInt(measurement_maxpd));
					jObject.put("maxnoise", Integer.parseInt(measurement_maxnoise));
					jObject.put("asset", Integer.parseInt(asset));
					jObject.put("taken", measurement_taken);
					if (metaObject != null)
						jObject.put("meta", metaObject.toString());
					jObject.put("data", temp_PRPD_array);
				} catch (Exception e) {
					System.out.println("IPEC_Mob_Prog: Upload -> JSONException g");
				}
			}
			else {
				// The lite system sends the raw measurement text and the note URL-encoded; a note
				// that cannot be encoded, null included, is sent as "none", and the taken date is
				// sent as the int from Utility.fromDateToTimestamp.
				String temp_measurement_signed_char_array;
				try {
					temp_measurement_signed_char_array = URLEncoder.encode(measurement_signed_char_array, "utf-8");
				} catch (Exception e) {
					temp_measurement_signed_char_array = "0";
				}
				String temp_measurement_note;
				try {
					temp_measurement_note = URLEncoder.encode(measurement_note, "utf-8");
				} catch (Exception e) {
					temp_measurement_note = "none";
				}
				int temp_measurement_taken = Utility.fromDateToTimestamp(measurement_taken);
				String temp_measurement_taken_string = Integer.toString(temp_measurement_taken);
				Conn.resetParameters();
				Conn.setParameters("bla", site, asset, "bla", "bla", "bla", "bla", "bla", "bla",
					measurement_type, user_string, measurement_sgs_string, measurement_maxpd, temp_measurement_note, measurement_maxnoise, temp_measurement_taken_string, temp_measurement_signed_char_array);
				jObject = null;
			}

			// then send to the web service
			System.out.println("IPEC_Mob_Prog: ================================================================================================");
			System.out.println("IPEC_Mob_Prog: Upload ---> UPLOAD MEASUREMENT - Site " + site + " Asset " + asset
					+ " Which " + which);
			System.out.println("IPEC_Mob_Prog: ================================================================================================");
			// Code 4 of POST_to_URL creates the measurement; the id comes from data, measurement,
			// id under the same "201" rule.
			temp_string = Conn.POST_to_URL(4, jObject);
			System.out.println("IPEC_Mob_Prog: temp_string " + temp_string);

			if (temp_string != null) {
				try {
					jObject = new JSONObject(temp_string);
					String error_string = null;
					try {
						// check for error
						error_string = jObject.getString("error");
					} catch (JSONException e) {
						System.out.println("IPEC_Mob_Prog: Upload -> returned string " + temp_string);
					}
					if (error_string != null && error_string.length() > 0) {
						System.out.println("IPEC_Mob_Prog: Upload -> error_string " + error_string);
						// 201: the resource has been created
						if (error_string.contains("201")) {
							temp_string = jObject.getString("data");
							System.out.println("IPEC_Mob_Prog: data " + temp_string);
							if (temp_string != null) {
								temp_string = new JSONObject(temp_string).getString("measurement");
								System.out.println("IPEC_Mob_Prog: measurement " + temp_string);
								if (temp_string != null) {
									result_to_be_returned = new JSONObject(temp_string).getString("id");
									System.out.println("IPEC_Mob_Prog: id " + result_to_be_returned);
								}
							}
						}
					}
				} catch (JSONException e) {
				}
			}
		}
			break;
		}

		// Null means nothing was created; states 10, 13, 16 and 19 then move on to the next index
		// without renaming or deleting.
		return result_to_be_returned;
	}
	

	/**
	 * Starts a run in state 1. A thread that reads state 0 first only logs it and waits until the
	 * 1 written below appears. An earlier thread is only dropped from the field here, not
	 * interrupted.
	 */
	public synchronized void start() {
		if (mSyncingThread != null) {
			mSyncingThread = null;
		}
		sync_state = 0;
		is_synching = true;
		mSyncingThread = new SyncingThread();
        mSyncingThread.start();   
        sync_state = 1;
        
        got_error = false;
        which_error = 0;
        
        sync_progress_percentage = 0;
        sync_progress_what_i_am_processing = null;
	}
	
	/**
	 * Only sets the thread's flag; state 5 checks it before each site and then moves to state 22
	 * without saving the sync date. Work in other states runs on until state 5 is reached again.
	 */
	public synchronized void stop() {
		if (mSyncingThread != null) {
	        mSyncingThread.InterruptMeNow();
		}
	}
	
	
	public  boolean	CheckSiteFolder(String name) {
		return Live_Database.CheckSiteFolder(name);
	}
	public  boolean	CreateSiteFolder(String name) {
		return Live_Database.CreateSiteFolder(name);
	}
	
	/**
	 * Temp site folders live in Live_Database as "temp" plus the index.
	 */
	public  boolean	CheckTempSiteFolder(int i) {
		return Live_Database.CheckSiteFolder("temp" + i);
	}
	public  boolean	CreateTempSiteFolder(int i) {
		return Live_Database.CreateSiteFolder("temp" + i);
	}
	public boolean	CheckTempSiteInfoFile(int i) {
		return Live_Database.CheckSiteInfoFile("temp" + i);
	}
	/**
	 * Creates a site entry of kind 2 in Live_Database with "no" in the four slots after
	 * currentdom; is_hidden is passed inverted.
	 */
	public boolean	CreateTempSiteResource(String dumb, String id, String name, String modified, String currentdom, boolean is_hidden) {
		boolean not_hidden = !is_hidden;
		return Live_Database.createEntry(2, dumb, id, name, modified, currentdom, "no", "no", "no", "no", null, null, null, not_hidden);
	}
	

	/**
	 * A null parent returns false without touching the database; a null name is passed on, as
	 * DoCompare does to test a site's assets root folder.
	 */
	public  boolean	CheckAssetFolder(String parent, String name) {
		boolean parent_site_folder_exist = false;
		
		if (parent != null) {
			System.out.println("IPEC_Mob_Prog: CheckAssetFolder ---> parent " + parent);
			parent_site_folder_exist = Live_Database.CheckAssetFolder(parent, name);
		} else {
			System.out.println("IPEC_Mob_Prog: CheckAssetFolder ---> parent NULL");
		}
		return parent_site_folder_exist;
	}
	public  boolean	CreateAssetFolder(String parent, String name) {
		boolean folder_created = false;
		
		if (parent != null) {
			System.out.println("IPEC_Mob_Prog: CreateAssetFolder ---> parent " + parent);
			folder_created = Live_Database.CreateAssetFolder(parent, name);
		} else {
			System.out.println("IPEC_Mob_Prog: CreateAssetFolder ---> parent NULL");
		}
		return folder_created;
	}
	
	/**
	 * Temp asset folders are "temp" plus the index under the parent site.
	 */
	public  boolean	CheckTempAssetFolder(String parent, int i) {
		boolean parent_site_folder_exist = false;
		
		if (parent != null) {
			System.out.println("IPEC_Mob_Prog: CheckTempAssetFolder ---> parent " + parent);
			parent_site_folder_exist = Live_Database.CheckAssetFolder(parent, "temp" + i);
		} else {
			System.out.println("IPEC_Mob_Prog: CheckTempAssetFolder ---> parent NULL");
		}
		return parent_site_folder_exist;
	}
	public  boolean	CreateTempAssetFolder(String parent, int i) {
		boolean folder_created = false;
		
		if (parent != null) {
			System.out.println("IPEC_Mob_Prog: CreateTempAssetFolder ---> parent " + parent);
			folder_created = Live_Database.CreateAssetFolder(parent, "temp" + i);
		} else {
			System.out.println("IPEC_Mob_Prog: CreateTempAssetFolder ---> parent NULL");
		}
		return folder_created;
	}
	
	public boolean	CheckTempAssetInfoFile(String parent, int i) {
		boolean ret = false;
		
		if (parent != null) {
			System.out.println("IPEC_Mob_Prog: CheckTempAssetInfoFile ---> parent " + parent);
			ret = Live_Database.CheckAssetInfoFile(parent, "temp" + i);
		} else {
			System.out.println("IPEC_Mob_Prog: CheckTempAssetInfoFile ---> parent NULL");
		}
		return ret;
	}
	/**
	 * Creates an asset entry of kind 3 in Live_Database with "no" in the three slots after
	 * current_status; is_hidden is passed inverted and a null parent returns false.
	 */
	public boolean	CreateTempAssetResource(String parent, String id, String name, String modified, String currentdom, String current_status, boolean is_hidden) {
		boolean ret = false;

		if (parent != null) {
			System.out.println("IPEC_Mob_Prog: CreateTempAssetResource ---> parent " + parent);
			boolean not_hidden = !is_hidden;
			ret = Live_Database.createEntry(3, parent, id, name, modified, currentdom, current_status, "no", "no", "no", null, null, null, not_hidden);
		} else {
			System.out.println("IPEC_Mob_Prog: CreateTempAssetResource ---> parent NULL");
		}
		return ret;
	}
	

	/**
	 * A null site or asset returns false; a null name is passed on to test the measurements root
	 * folder, as DoCompare does.
	 */
	public  boolean	CheckMeasurementFolder(String granparent, String parent, String name) {
		boolean parent_site_folder_exist = false;
		
		if ((granparent != null) && (parent != null)) {
			System.out.println("IPEC_Mob_Prog: CheckMeasurementFolder ---> granparent " + granparent + ", parent " + parent);
			parent_site_folder_exist = Live_Database.CheckMeasurementFolder(granparent, parent, name);
		} else {
			if (granparent == null) {
				System.out.println("IPEC_Mob_Prog: CheckMeasurementFolder ---> granparent NULL");
			} else {
				System.out.println("IPEC_Mob_Prog: CheckMeasurementFolder ---> parent NULL");
			}
		}
		return parent_site_folder_exist;
	}
	public  boolean	CreateMeasurementFolder(String granparent, String parent, String name) {
		boolean folder_created = false;
		
		if ((granparent != null) && (parent != null)) {
			System.out.println("IPEC_Mob_Prog: CreateMeasurementFolder ---> granparent " + granparent + ", parent " + parent);
			folder_created = Live_Database.CreateMeasurementFolder(granparent, parent, name);
		} else {
			if (granparent == null) {
				System.out.println("IPEC_Mob_Prog: CreateMeasurementFolder ---> granparent NULL");
			} else {
				System.out.println("IPEC_Mob_Prog: CreateMeasurementFolder ---> parent NULL");
			}
		}
		return folder_created;
	}
	
	
	/**
	 * resource_level follows the delete methods' use: 0 for sites, 1 for assets, 2 for
	 * measurements; i is the temp index and new_id the name the folder gets. Example:
	 * RenameTempResource(1, 2, "S", null, "temp1") renames asset folder temp2 of site S to temp1.
	 */
	public boolean	RenameTempResource(int resource_level, int i, String granparent, String parent, String new_id) {
		System.out.println("IPEC_Mob_Prog: RenameTempResource ---> granparent " + granparent + ", parent " + parent + ", index " + i + ", new_id " + new_id);
		return Live_Database.RenameResource(resource_level, i, granparent, parent, new_id);
	}
	
	public String GetMapOfSite(String id) {
		// Code 6 of GET_from_URL with the site id; the reply text is returned as it is, or null.
		System.out.println("IPEC_Mob_Prog: GetMapOfSite ---> id " + id);
		String image_name = Conn.GET_from_URL(6,
											  id,
											  null,
											  null,
											  null);
		if (image_name != null) {
			return image_name;
		} else {
			return null;
		}
	}
	
	
	public String SaveTempMapImage(String name) {
		return Temp_Database.SaveTempMapImage(name);
	}
	
	
	/**
	 * Deletes every measurement of every asset of the live site but keeps the asset folders
	 * themselves; returns the last deletion's result, or false when none ran.
	 */
	public boolean ResetSiteFolder(String which) {
		boolean ret = false;
		if (which != null) {
			int i, j;
			
			System.out.println("IPEC_Mob_Prog: ResetSiteFolder ---> which " + which);
			
			int number_of_assets = getNumberOfAssets(which);
			System.out.println("IPEC_Mob_Prog: ResetSiteFolder ---> number_of_assets " + number_of_assets);
			
			for (i = 0; i < number_of_assets; i++) {
				String asset_name = getInfoOfAResource(25, i, which, null);
				if (asset_name != null) {
					System.out.println("IPEC_Mob_Prog: ResetSiteFolder ---> asset " + asset_name + " START");
					
					int number_of_measurements = getNumberOfMeasurements(which, asset_name);
					System.out.println("IPEC_Mob_Prog: ResetSiteFolder --->        number_of_measurements " + number_of_measurements);
					
					j = 0;
					
					// Each asset gets at most 128 rounds; a round deletes one measurement and
					// recounts, so an asset whose count does not drop stops after 128.
					while ((number_of_measurements > 0) && (j < 128)) {
						
						// always take the first remaining measurement, of whichever kind is found first
						String measurement_name = getInfoOfAResource(43, 0, which, asset_name);
						if (measurement_name == null) {
							measurement_name = getInfoOfAResource(44, 0, which, asset_name);
						}
						if (measurement_name == null) {
							measurement_name = getInfoOfAResource(45, 0, which, asset_name);
						}
						if (measurement_name == null) {
							measurement_name = getInfoOfAResource(46, 0, which, asset_name);
						}
						
						// DeleteMeasurementFolder removes the id from both databases and renumbers
						// temp folders when the name is a temp id.
						ret = DeleteMeasurementFolder(which, asset_name, measurement_name);
						
						number_of_measurements = getNumberOfMeasurements(which, asset_name);
						System.out.println("IPEC_Mob_Prog: ResetSiteFolder --->        number_of_measurements " + number_of_measurements);
						
						j++;
					}
					System.out.println("IPEC_Mob_Prog: ResetSiteFolder ---> asset " + asset_name + " END");
				}
			}
		} else {
			System.out.println("IPEC_Mob_Prog: ResetSiteFolder ---> which NULL");
		} 
		
		return ret;
	}
	
	
	/**
	 * Updates only an existing live site info file; the nine values are passed on in order, and
	 * false is returned when the file is missing.
	 */
	public boolean  UpdateSiteInfoFile(String which, String site_name, String owner, String address, String city, String postcode, String telephone, String notes, String news, String news_date) {
		boolean ret = false;
		
		ret = Live_Database.CheckSiteInfoFile(which);
		
		if (ret) {
			ret = Live_Database.UpdateSiteInfoFile(which, site_name, owner, address, city, postcode, telephone, notes, news, news_date);
		}
		
		return ret;
	}
	/**
	 * The first two parameters are swapped on the way in: which is the asset and parent the site,
	 * and the database receives parent first.
	 */
	public boolean  UpdateAssetInfoFile(String which, String parent, String site_name, String owner, String address, String city, String postcode, String telephone, String notes, String news) {
		boolean ret = false;
				
		ret = Live_Database.CheckAssetInfoFile(parent, which);
		
		if (ret) {
			ret = Live_Database.UpdateAssetInfoFile(parent, which, site_name, owner, address, city, postcode, telephone, notes, news);
		}
		
		return ret;
	}
	
	
	/**
	 * Always deletes the site at index 0 and recounts, since each deletion moves the next site to
	 * the front; at most 1024 rounds. Returns the last deletion's result, or false for an empty
	 * database.
	 */
	public boolean  DeleteWholeDatabase() {
		boolean ret = false;
		int number_of_sites, i;
		String site_name;
		
		i = 0;
		number_of_sites = getNumberOfSites();
		while ((number_of_sites > 0) && (i < 1024)) {
			System.out.println("IPEC_Mob_Prog: DeleteWholeDatabase ---> number_of_sites " + number_of_sites);
			site_name = getInfoOfAResource(2, 0, null, null);
			System.out.println("IPEC_Mob_Prog: DeleteWholeDatabase ---> deleting SITE " + site_name);
			ret = DeleteSiteFolderRecursivelyDone(site_name);
			number_of_sites = getNumberOfSites();
			i++;
		}
		System.out.println("IPEC_Mob_Prog: DeleteWholeDatabase ---> END");
		
		return ret;
	}
	
	public boolean DeleteWholeTempDatabase() {
		boolean ret = false;
		int number_of_sites, i;
		String site_name;
		// Ids are collected first because each deletion changes the indexes; collecting stops at
		// the first null id. The array has 1024 slots, so the temp count must not exceed that.
		String[] local_sites_list_to_check = new String[1024];
		
		System.out.println("IPEC_Mob_Prog: DeleteWholeTempDatabase ---> START");
		
		for (i = 0; i < (1024); i++) {
			local_sites_list_to_check[i] = null;
		}
		number_of_sites = getNumberOfSitesInTheTempDatabase();
		System.out.println("IPEC_Mob_Prog: DeleteWholeTempDatabase ---> number_of_sites " + number_of_sites);
		
		for (i = 0; i < number_of_sites; i++) {
			site_name = getInfoOfAResourceInTheTempDatabase(3, i, null, null);
			if (site_name != null) {
				local_sites_list_to_check[i] = site_name;
			} else {
				break;
			}
		}
		
		for (i = 0; i < number_of_sites; i++) {
			site_name = local_sites_list_to_check[i];
			if (site_name != null) {
				// Sites confirmed by HandleNewsToFile with mode 2 are kept; all others are removed
				// from Temp_Database only.
				if (!HandleNewsToFile(2, 0, site_name)) {
					System.out.println("IPEC_Mob_Prog: DeleteWholeTempDatabase ---> deleting SITE " + site_name);
					ret = DeleteSiteFolder(site_name, true, true);
				} else {
					System.out.println("IPEC_Mob_Prog: DeleteWholeTempDatabase ---> DONT DELETE THIS SITE: " + site_name);
				}
			} else {
				break;
			}
		}
		
		System.out.println("IPEC_Mob_Prog: DeleteWholeTempDatabase ---> END");
		return ret;
	}
	
	/**
	 * Writes a fixed date string into the first info value of every temp site and asset, the value
	 * DoCompare reads at selectors 5 and 27 as the temp date, and sets each site's selector 9
	 * value to "yes".
	 */
	public boolean  MakeOlderTheWholeTempDatabase() {
		boolean ret = false;
		int number_of_sites, number_of_assets, i, k;
		String site_name, asset_name;
		
		System.out.println("IPEC_Mob_Prog: MakeOlderTheWholeTempDatabase ---> START");
		
		number_of_sites = getNumberOfSitesInTheTempDatabase();
		System.out.println("IPEC_Mob_Prog: MakeOlderTheWholeTempDatabase ---> number_of_sites " + number_of_sites);
		for (i = 0; i < number_of_sites; i++) {
			site_name = getInfoOfAResourceInTheTempDatabase(3, i, null, null);
			System.out.println("IPEC_Mob_Prog: MakeOlderTheWholeTempDatabase ---> making older SITE " + site_name);
			ret = UpdateElementOnSite(site_name, null, "01-01-17 00:00:00", null, null, null, "yes", null, null);
			
			
			number_of_assets = getNumberOfAssetsInTheTempDatabase(site_name);
			System.out.println("IPEC_Mob_Prog: MakeOlderTheWholeTempDatabase ---> number_of_assets " + number_of_assets);
			for (k = 0; k < number_of_assets; k++) {
				asset_name = getInfoOfAResourceInTheTempDatabase(25, k, site_name, null);
				System.out.println("IPEC_Mob_Prog: MakeOlderTheWholeTempDatabase ---> making older ASSET " + asset_name);
				ret = UpdateElementOnAsset(site_name, asset_name, null, "01-01-17 00:00:00", null, null, null, null, null);
			}
		}
		System.out.println("IPEC_Mob_Prog: MakeOlderTheWholeTempDatabase ---> END");
		
		// The results of the updates are discarded and false is always returned.
		ret = false;
		return ret;
	}
	
	
	/**
	 * Fills the caller's arrays from the users or instruments list and returns how many slots were
	 * walked, at most dim; every array written must hold at least that many entries. Any other
	 * selector, no reply or an error reply returns 0.
	 */
	public int DoGetAdmin(int get_users_or_instruments, int dim, String[] id, String[] email, String[] hash_password, String[] hashPassword, String[] active_notactive, String[] role, String[] archived, String[] passw,
																			String[] serial_number, String[] firmware_version) {
		int ret = 0;
		String url_string;

		if (get_users_or_instruments == 1) {
			System.out.println("IPEC_Mob_Prog: DoGetAdmin ---> GET USERS LIST");
			// Code 8 of GET_from_URL fetches the users list.
			url_string = Conn.GET_from_URL(8,
					  					   null,
					  					   null,
					  					   null,
					  					   null);
			if (url_string != null) {
				JSONObject res;
				try {
					res = new JSONObject(url_string);
					
					String error_string = null;
					
					// As in DoSync, a present "error" key ends with 0, and the list is read only
					// when getString throws because the key is missing.
					try {
						error_string = res.getString("error");
						if (error_string.length() > 0) {
							System.out.println("IPEC_Mob_Prog: error_string " + error_string);
						}
					} catch (JSONException e) {
						
						JSONArray jArray;
						int number_of_resources;
						try {
							url_string = res.getString("data");
							JSONObject res_data = new JSONObject(url_string);
							
							jArray = res_data.getJSONArray("user");
							
							number_of_resources = jArray.length();
							// The count is capped at dim. Example: 30 users and dim 20 fill slots
							// 0 to 19 and return 20.
							if (number_of_resources > dim) {
								number_of_resources = dim;
							}
								
							if (number_of_resources <= 0) {
								return 0;
							}
							System.out.println("IPEC_Mob_Prog: number_of_resources " + number_of_resources);
						} catch (JSONException e2) {
							System.out.println("IPEC_Mob_Prog: data_string NULL");
							return 0;
						}
						
						for (int i = 0; i < (number_of_resources); i++) {
							JSONObject json_data = null;
							String idd = null;
							String emaill = null;
							String modified_date = null;
							String current_domanda = null;
							
							try {
								json_data = jArray.getJSONObject(i);
								idd = json_data.getString("id");
								System.out.println("IPEC_Mob_Prog: id " + idd);
								emaill = json_data.getString("email");
								System.out.println("IPEC_Mob_Prog: email " + emaill);
								modified_date = json_data.getString("modified");
								System.out.println("IPEC_Mob_Prog: modified " + modified_date);
								if ((modified_date == null) || (modified_date.equals("null"))) {
									modified_date = json_data.getString("created");
									System.out.println("IPEC_Mob_Prog: modified " + modified_date);
								}
							} catch (JSONException e2) {
								// An entry without id, email or modified date is skipped, leaving
								// its slots as they were, but it is still counted in the returned
								// number.
								continue;
							}
							
							try {
								// A missing password leaves null in hashPassword rather than
								// skipping the user.
								current_domanda = json_data.getString("password");
								System.out.println("IPEC_Mob_Prog: password ***");
							} catch (JSONException e2) {
								current_domanda = null;
								System.out.println("IPEC_Mob_Prog: password NULL");
							}
							
							String current_rights = null;
							String current_role = null;
							try {
								current_role = json_data.getString("role");
							} catch (JSONException e2) {
								// A user without a role is skipped like one without an id.
								continue;
							}
							String current_last_login = null;
							try {
								System.out.println("IPEC_Mob_Prog: role " + current_role);
								
								current_rights = json_data.getString("rights");
								System.out.println("IPEC_Mob_Prog: rights " + current_rights);
								
								current_last_login = json_data.getString("lastlogin");
								System.out.println("IPEC_Mob_Prog: lastlogin " + current_last_login);
								
								// The arrays are filled only when rights and lastlogin are both
								// present. The mapping is not by name: role goes to
								// active_notactive, rights to role, password to hashPassword,
								// lastlogin to passw, the date to archived, and hash_password (the
								// list's names) gets the e-mail, the name a user signs in with.
								id[i] = idd;
								hash_password[i] = emaill;
								email[i] = emaill;
								active_notactive[i] = current_role;
								role[i] = current_rights;
								hashPassword[i] = current_domanda;
								passw[i] = current_last_login;
								archived[i] = modified_date;
							} catch (JSONException e2) {
								// incomplete user entry: leave this slot untouched
							}
						}
						return number_of_resources;
					}
					
				} catch (JSONException e1) {
					return 0;
				}
			}
		} else if (get_users_or_instruments == 2) {
			System.out.println("IPEC_Mob_Prog: DoGetAdmin ---> GET INSTRUMENTS LIST");
			// Code 9 of GET_from_URL fetches the instruments list, read from the "sgs" array
			// inside data.
			url_string = Conn.GET_from_URL(9,
											  null,
											  null,
											  null,
											  null);
			if (url_string != null) {
				JSONObject res;
				try {
					res = new JSONObject(url_string);
					
					String error_string = null;
					
					try {
						error_string = res.getString("error");
						if (error_string.length() > 0) {
							System.out.println("IPEC_Mob_Prog: error_string " + error_string);
						}
					} catch (JSONException e) {

						JSONArray jArray;
						int number_of_resources;
						try {
							url_string = res.getString("data");
							JSONObject res_data = new JSONObject(url_string);
							
							jArray = res_data.getJSONArray("sgs");
							
							number_of_resources = jArray.length();
							if (number_of_resources > dim) {
								number_of_resources = dim;
							}
								
							if (number_of_resources <= 0) {
								return 0;
							}
							System.out.println("IPEC_Mob_Prog: number_of_resources " + number_of_resources);
						} catch (JSONException e2) {
							System.out.println("IPEC_Mob_Prog: data_string NULL");
							return 0;
						}
						
						for (int i = 0; i < (number_of_resources); i++) {
							JSONObject json_data = null;
							String idd = null;
							String emaill = null;
							String modified_date = null;
							String current_domanda = null;
							
							try {
								json_data = jArray.getJSONObject(i);
								idd = json_data.getString("id");
								System.out.println("IPEC_Mob_Prog: id " + idd);
								emaill = json_data.getString("serial");
								System.out.println("IPEC_Mob_Prog: serial " + emaill);
								modified_date = json_data.getString("modified");
								System.out.println("IPEC_Mob_Prog: modified " + modified_date);
								if ((modified_date == null) || (modified_date.equals("null"))) {
									modified_date = json_data.getString("created");
									System.out.println("IPEC_Mob_Prog: modified " + modified_date);
								}
							} catch (JSONException e2) {
								continue;
							}
							
							try {
								// A missing firmware value is stored as null; a missing id, serial
								// or modified date skips the instrument.
								current_domanda = json_data.getString("firmware");
								System.out.println("IPEC_Mob_Prog: firmware " + current_domanda);
							} catch (JSONException e2) {
								current_domanda = null;
								System.out.println("IPEC_Mob_Prog: firmware NULL");
							}
							
							// Only id, serial_number, firmware_version and archived are written
							// for instruments.
							id[i] = idd;
							serial_number[i] = emaill;
							firmware_version[i] = current_domanda;
							archived[i] = modified_date;
						}
						return number_of_resources;
					}
					
				} catch (JSONException e1) {
					return 0;
				}
			}
		}

		// Reached for an unknown selector, no reply or an error reply; always 0.
		return ret;
	}

	
	////////////////////////////////////
	//		ADMIN functions			  //
	////////////////////////////////////
	
	public boolean DoPutAdmin(int list_type, String which, String string1, String string2, String string3, String string4, String string5,
							  String dummy1, String dummy2, String dummy3)
	{	
		// Sends one user or instrument update with PUT and reports true only when the reply's
		// "error" text contains "200".
		String error_string = null ;
		JSONObject PutStuff = null;
		String str = null;

		if (list_type == 1) // USERS
		{
			System.out.println("IPEC_Mob_Prog: DoPutAdmin ---> PUT USERS LIST");
			
			// All five user strings must be non-null, string1 included, though string1 is only
			// logged and not sent.
			if ( which == null ||  string1 == null ||  string2 == null ||  string3 == null ||  string4 == null ||  string5 == null)
				return false;
				
			System.out.println("IPEC_Mob_Prog: DoPutAdmin -> id "+which);
			System.out.println("IPEC_Mob_Prog: DoPutAdmin -> name "+string1);
			System.out.println("IPEC_Mob_Prog: DoPutAdmin -> email "+string2);
			System.out.println("IPEC_Mob_Prog: DoPutAdmin -> password ****");
			System.out.println("IPEC_Mob_Prog: DoPutAdmin -> role "+string4);
			System.out.println("IPEC_Mob_Prog: DoPutAdmin -> rights "+string5);

			PutStuff = new JSONObject();
			try	
			{
				// Email and password go in the body only when longer than one character, so an
				// empty or one-character value leaves them out; role and rights are always sent.
				if (string2.length() > 1) 	PutStuff.put("email", string2);				
				if (string3.length() > 1)	PutStuff.put("password", string3);								
				PutStuff.put("role", string4);				
				PutStuff.put("rights", string5);
			}
			catch (Exception r)		
			{
				System.out.println("IPEC_Mob_Prog: DoPutAdmin -> Exception r");
				return false;
			}

			str = PutStuff.toString();
			// the password is masked in the log
			System.out.println("IPEC_Mob_Prog: DoPutAdmin -> jsonStr "+str.replace(JSONObject.quote(string3), "\"****\""));

			System.out.println("IPEC_Mob_Prog: ================================================================================================");
			System.out.println("IPEC_Mob_Prog: DoPutAdmin ---> PUT USER - ID "+which);
			System.out.println("IPEC_Mob_Prog: ================================================================================================");
			
			// Code 5 of PUT_to_URL with the user id in which.
			str = Conn.PUT_to_URL(5, which, PutStuff);
				
			if (str == null)
			{
				return false;
			}

			try	
			{
				// An empty "error" text returns false at once, a non-empty one without "200" falls
				// through to the final false, and a missing key throws and returns false.
				JSONObject json = new JSONObject (str);		
				error_string = json.getString("error");
				if (error_string.length() > 0) 
				{
					System.out.println("IPEC_Mob_Prog: DoPutAdmin -> error_string "+error_string);
					if (error_string.contains("200"))  return true; // OK
				}
				else return false;
			}
			catch (JSONException r) 
			{
				return false;
			}	

		} // USERS

		else if (list_type == 2) // INSTRUMENTS
		{
			// Instruments need which, serial and firmware; string3 onwards and the three dummy
			// parameters are ignored.
			System.out.println("IPEC_Mob_Prog: DoPutAdmin ---> PUT INSTRUMENTS LIST");
			
			if ( which == null ||  string1 == null ||  string2 == null )
				return false;
			
			System.out.println("IPEC_Mob_Prog: DoPutAdmin -> id "+which);
			System.out.println("IPEC_Mob_Prog: DoPutAdmin -> serial "+string1);
			System.out.println("IPEC_Mob_Prog: DoPutAdmin -> firmware "+string2);
			
			PutStuff = new JSONObject();
			try	
			{
				PutStuff.put("serial", string1);				
				PutStuff.put("firmware", string2);				
			}
			catch (Exception t) 
			{
				System.out.println("IPEC_Mob_Prog: DoPutAdmin -> Exception t");
				return false;
			}
			
			str = PutStuff.toString();
			System.out.println("IPEC_Mob_Prog: DoPutAdmin -> jsonStr "+str);

			System.out.println("IPEC_Mob_Prog: ================================================================================================");
			System.out.println("IPEC_Mob_Prog: DoPutAdmin ---> PUT INSTRUMENT - ID "+which);
			System.out.println("IPEC_Mob_Prog: ================================================================================================");
			
			// Code 1 of PUT_to_URL with the instrument id; the reply is judged by the same "200"
			// rule.
			str = Conn.PUT_to_URL(1, which, PutStuff);
								
			if (str == null)
			{
				return false;
			}
			
			try	
			{
				JSONObject json = new JSONObject (str);		
				error_string = json.getString("error");
				if (error_string.length() > 0) 
				{
					System.out.println("IPEC_Mob_Prog: DoPutAdmin -> error_string "+error_string);
					if (error_string.contains("200"))  return true; // OK
				}
				else return false;
			}
			catch (JSONException t)	
			{
				return false;
			}	
			
		} // INSTRUMENTS
		
		return false;
	}
	
	/**
	 * Creates a user or instrument with POST and reports true only when the reply's "error" text
	 * contains "201"; no id is returned to the caller.
	 */
	public boolean DoCreateAdmin(int list_type, String string1, String string2, String string3, String string4, String string5, 
								 String dummy1,  String dummy2, String dummy3)
	{	
		String error_string = null ;
		JSONObject PostStuff = null;
		String str = null;
		
		if (list_type == 1) // USERS
		{
			System.out.println("IPEC_Mob_Prog: DoCreateAdmin ---> CREATE USERS LIST");
			
			// All five user strings must be non-null; string1 is logged but not sent.
			if ( string1 == null ||  string2 == null ||  string3 == null ||  string4 == null ||  string5 == null )
				return false;
			
			System.out.println("IPEC_Mob_Prog: DoCreateAdmin -> name "+string1);
			System.out.println("IPEC_Mob_Prog: DoCreateAdmin -> email "+string2);
			System.out.println("IPEC_Mob_Prog: DoCreateAdmin -> password ****");
			System.out.println("IPEC_Mob_Prog: DoCreateAdmin -> role "+string4);
			System.out.println("IPEC_Mob_Prog: DoCreateAdmin -> rights "+string5);

			PostStuff = new JSONObject();
			try
			{
				// Unlike DoPutAdmin, email and password are always sent, whatever their length.
				PostStuff.put("email", string2);
				PostStuff.put("password", string3);								
				PostStuff.put("role", string4);								
				PostStuff.put("rights", string5);									
			}
			catch (Exception r) 
			{
				System.out.println("IPEC_Mob_Prog: DoCreateAdmin -> Exception r");
				return false;
			}

			str = PostStuff.toString();
			// the password is masked in the log
			System.out.println("IPEC_Mob_Prog: DoCreateAdmin -> jsonStr "+str.replace(JSONObject.quote(string3), "\"****\""));
			System.out.println("IPEC_Mob_Prog: ================================================================================================");
			System.out.println("IPEC_Mob_Prog: DoCreateAdmin ---> CREATE USER");
			System.out.println("IPEC_Mob_Prog: ================================================================================================");
			
			// Code 5 of POST_to_URL creates the user.
			str = Conn.POST_to_URL(5, PostStuff);

			if (str == null)
			{
				return false;
			}
			
			try	
			{
				JSONObject json = new JSONObject (str);		
				error_string = json.getString("error");
				if (error_string.length() > 0) 
				{
					System.out.println("IPEC_Mob_Prog: DoCreateAdmin -> error_string "+error_string);
					if (error_string.contains("201"))  return true; // OK
				}
				else return false;
			}
			catch (JSONException r)	
			{
				return false;
			}	
			
		} // USERS
		
		else if (list_type == 2) // INSTRUMENTS
		{
			System.out.println("IPEC_Mob_Prog: DoCreateAdmin ---> CREATE INSTRUMENTS LIST");
			
			if ( string1 == null ||  string2 == null)
				return false;
			
			System.out.println("IPEC_Mob_Prog: DoCreateAdmin -> serial "+string1);
			System.out.println("IPEC_Mob_Prog: DoCreateAdmin -> firmware "+string2);
			
			PostStuff = new JSONObject();
			try	
			{
				PostStuff.put("serial", string1);				
				PostStuff.put("firmware", string2);				
			}
			catch (Exception t) 
			{
				System.out.println("IPEC_Mob_Prog: DoCreateAdmin -> Exception t");
				return false;
			}

			str = PostStuff.toString();
			System.out.println("IPEC_Mob_Prog: DoCreateAdmin -> jsonStr "+str);
			System.out.println("IPEC_Mob_Prog: ================================================================================================");
			System.out.println("IPEC_Mob_Prog: DoCreateAdmin ---> CREATE INSTRUMENT");
			System.out.println("IPEC_Mob_Prog: ================================================================================================");

			// Code 1 of POST_to_URL creates the instrument, judged by the same "201" rule.
			str = Conn.POST_to_URL(1, PostStuff);
			
			if (str == null)
			{
				return false;
			}
			
			try	
			{
				JSONObject json = new JSONObject (str);		
				error_string = json.getString("error");
				if (error_string.length() > 0) 
				{
					System.out.println("IPEC_Mob_Prog: DoCreateAdmin -> error_string "+error_string);
					if (error_string.contains("201"))  return true; // OK
				}
				else return false;
			}
			catch (JSONException t)	
			{
				return false;
			}	
			
		} // INSTRUMENTS
		
		return false;
	}
		
	/**
	 * Fills pdate and mpd_vals with at most trend_length points of one asset's TEV or AE history
	 * and returns how many slots were walked; both arrays must hold that many entries.
	 */
	public int DoTrendAdmin(int trend_type, int trend_length, String from, String to, String role, String[] pdate, String[] mpd_vals)
	{
		String error_string = null ;
		int i, number_of_resources = 0;
		JSONObject json;
		
		// Any other trend_type returns 0 without a request.
		if (trend_type == 1 || trend_type == 2) 
		{
			System.out.println("IPEC_Mob_Prog: DoTrendAdmin ---------------> GET TREND");
			
			if (trend_type == 1)
				System.out.println("IPEC_Mob_Prog: DoTrendAdmin ---> TEV");
			else 
				System.out.println("IPEC_Mob_Prog: DoTrendAdmin ---> AE");
			
			System.out.println("IPEC_Mob_Prog: DoTrendAdmin ---> asset "+from);
			System.out.println("IPEC_Mob_Prog: DoTrendAdmin ---> from "+to);
			System.out.println("IPEC_Mob_Prog: DoTrendAdmin ---> to "+role);
			
			String str = null;
			
			if (trend_type == 1)
				str = Conn.GET_from_URL(10, from, to, role, "TEV"); // "from" is asset and "to" is from
			else 
				str = Conn.GET_from_URL(10, from, to, role, "AE");
				
			if (str != null)
			{
				try	
				{
					// A reply that is not JSON ends in the outer catch and returns 0, as
					// number_of_resources is still 0.
					json = new JSONObject (str);
					
					try	
					{
						error_string = json.getString("error");
						
						if (error_string.length() > 0)
						{
							System.out.println("IPEC_Mob_Prog: error_string " + error_string);
						}
					}
					catch (JSONException r)
					{
						try	
						{
							// As elsewhere, the list is read only when the reply has no "error"
							// key; an error reply returns 0.
							String data_string = json.getString("data");

							JSONObject new_json = new JSONObject (data_string);
							JSONArray array = new_json.getJSONArray("measurement");

							number_of_resources = array.length();
							// Example: 50 measurements with trend_length 20 fill slots 0 to 19 and
							// return 20.
							if (number_of_resources > trend_length)	number_of_resources = trend_length;
							if (number_of_resources > 0)
							{
								System.out.println("IPEC_Mob_Prog: number_of_resources " + number_of_resources);
								
								for (i=0; i < number_of_resources; i++)
								{
									try	
									{
										JSONObject object = array.getJSONObject(i);
									
										String id = object.getString("id");
										System.out.println("IPEC_Mob_Prog: id " + id);
									
										String type = object.getString("type");
										System.out.println("IPEC_Mob_Prog: type " + type);
									
										String taken = object.getString("taken");
										// The taken value has its microseconds cut and is reduced
										// to its date part before it is stored in pdate.
										taken = Utility.CutMicrosecondsFromDateTime(taken);
										taken = Utility.getDateFromDateTime(taken);
										System.out.println("IPEC_Mob_Prog: taken " + taken);
									
										String sgs = object.getString("sgs");
										System.out.println("IPEC_Mob_Prog: sgs " + sgs);
									
										String maxpd = object.getString("maxpd");
										// A literal "null" maxpd is stored as "-1"; an entry that
										// fails to parse leaves its slots as they were but is
										// still counted.
										if (maxpd == null || maxpd.equals("null"))	maxpd = "-1";
										System.out.println("IPEC_Mob_Prog: maxpd " + maxpd);
										
										pdate[i] = taken;
										mpd_vals[i] = maxpd;
									}
									catch (JSONException e) {}
								}
							}
							else{ return 0; }
						}
						catch (JSONException d)
						{
							System.out.println("IPEC_Mob_Prog: data_string NULL");
							return 0;
						}
					}
				}
				catch (JSONException t) {}
			}
			
		} // TEV - AE
		
		return number_of_resources;
		
	}
	
	/**
	 * Deletes one measurement, user or instrument on the server and reports true only when the
	 * reply's "error" text contains "200".
	 */
	public boolean DoDeleteAdmin(int list_type, String which)
	{
		
		String error_string = null ;
		String str = null;
		JSONObject DeleteStuff = null;
		String user_id = "0";
		
		if (list_type == 1) // MEASUREMENTS
		{
			System.out.println("IPEC_Mob_Prog: DoDeleteAdmin ---> DELETE MEASUREMENTS LIST");
			
			if (which == null)
				return false;
			
			user_id = Conn.getSignedInUserID();
			if (user_id == null)
				user_id = "0";
			
			// Only measurement deletion has a lite path: the id and user go through setParameters
			// and the body is null. Users and instruments always send a JSON body.
			if (Conn.LITE_SYSTEM == true)
			{
				DeleteStuff = null;
				Conn.resetParameters();
				Conn.setParameters ("bla", "bla", "bla", which, "bla", "bla", "bla", "bla", "bla", user_id, "bla", "bla", "bla", "bla", "bla", "bla", "bla");
			}
			else
			{
				DeleteStuff = new JSONObject();
				try	
				{
					DeleteStuff.put("user", Integer.parseInt(user_id));				
				}
				catch (Exception r) 
				{
					System.out.println("IPEC_Mob_Prog: DoDeleteAdmin -> JSONException r");
				}

				str = DeleteStuff.toString();
				System.out.println("IPEC_Mob_Prog: DoDeleteAdmin -> jsonStr "+str);
			}

			System.out.println("IPEC_Mob_Prog: ================================================================================================");
			System.out.println("IPEC_Mob_Prog: DoDeleteAdmin ---> DELETE MEASUREMENT - Which "+which);
			System.out.println("IPEC_Mob_Prog: ================================================================================================");
			
			// Code 4 of DELETE_to_URL removes the measurement.
			str = Conn.DELETE_to_URL(4, which, DeleteStuff);

			System.out.println("IPEC_Mob_Prog: temp_string "+str);

			if (str == null)
			{
				System.out.println("IPEC_Mob_Prog: DoDeleteAdmin -> IPEC_SYNC_DELETE_ADMIN_MEASUREMENTS - DELETE_to_URL returned NULL!");
				return false;
			}
			
			try	
			{
				JSONObject json = new JSONObject (str);		
				// A non-empty error text without "200" falls through to the final false, as does
				// an unknown list_type.
				error_string = json.getString("error");
				if (error_string.length() > 0) 
				{
					System.out.println("IPEC_Mob_Prog: DoDeleteAdmin -> error_string "+error_string);
					if (error_string.contains("200"))  return true; // OK
				}
				else return false;
			}
			catch (JSONException r)	
			{
				return false;
			}	

		} // MEASUREMENTS
		
		else if (list_type == 2) // USERS
		{
			System.out.println("IPEC_Mob_Prog: DoDeleteAdmin ---> DELETE USERS LIST");
			
			if (which == null)
				return false;
			
			user_id = Conn.getSignedInUserID();
			if (user_id == null)
				user_id = "0";
			
			DeleteStuff = new JSONObject();
			try	
			{
				DeleteStuff.put("user", Integer.parseInt(user_id));				
			}
			catch (Exception r) 
			{
				System.out.println("IPEC_Mob_Prog: DoDeleteAdmin -> JSONException r");
			}

			str = DeleteStuff.toString();
			System.out.println("IPEC_Mob_Prog: DoDeleteAdmin -> jsonStr "+str);

			System.out.println("IPEC_Mob_Prog: ================================================================================================");
			System.out.println("IPEC_Mob_Prog: DoDeleteAdmin ---> DELETE USER - Which "+which);
			System.out.println("IPEC_Mob_Prog: ================================================================================================");
			
			// Code 5 of DELETE_to_URL removes the user.
			str = Conn.DELETE_to_URL(5, which, DeleteStuff);

			System.out.println("IPEC_Mob_Prog: temp_string "+str);

			if (str == null)
			{
				System.out.println("IPEC_Mob_Prog: DoDeleteAdmin -> IPEC_SYNC_DELETE_ADMIN_USERS - DELETE_to_URL returned NULL!");
				return false;
			}
			
			try	
			{
				JSONObject json = new JSONObject (str);		
				error_string = json.getString("error");
				if (error_string.length() > 0) 
				{
					System.out.println("IPEC_Mob_Prog: DoDeleteAdmin -> error_string "+error_string);
					if (error_string.contains("200"))  return true; // OK
				}
				else return false;
			}
			catch (JSONException r)	
			{
				return false;
			}	

		} // USERS
		else if (list_type == 3) // INSTRUMENTS
		{
			System.out.println("IPEC_Mob_Prog: DoDeleteAdmin ---> DELETE INSTRUMENTS LIST");
			
			if (which == null)
				return false;
			
			user_id = Conn.getSignedInUserID();
			if (user_id == null)
				user_id = "0";
			
			DeleteStuff = new JSONObject();
			try	
			{
				DeleteStuff.put("user", Integer.parseInt(user_id));				
			}
			catch (Exception r) 
			{
				System.out.println("IPEC_Mob_Prog: DoDeleteAdmin -> JSONException r");
			}

			str = DeleteStuff.toString();
			System.out.println("IPEC_Mob_Prog: DoDeleteAdmin -> jsonStr "+str);

			System.out.println("IPEC_Mob_Prog: ================================================================================================");
			System.out.println("IPEC_Mob_Prog: DoDeleteAdmin ---> DELETE USER - Which "+which);
			System.out.println("IPEC_Mob_Prog: ================================================================================================");
			
			// Code 1 of DELETE_to_URL removes the instrument.
			str = Conn.DELETE_to_URL(1, which, DeleteStuff);

			System.out.println("IPEC_Mob_Prog: temp_string "+str);

			if (str == null)
			{
				System.out.println("IPEC_Mob_Prog: DoDeleteAdmin -> IPEC_SYNC_DELETE_ADMIN_INSTRUMENTS - DELETE_to_URL returned NULL!");
				return false;
			}
			
			try	
			{
				JSONObject json = new JSONObject (str);		
				error_string = json.getString("error");
				if (error_string.length() > 0) 
				{
					System.out.println("IPEC_Mob_Prog: DoDeleteAdmin -> error_string "+error_string);
					if (error_string.contains("200"))  return true; // OK
				}
				else return false;
			}
			catch (JSONException r)	
			{
				return false;
			}	

		}

		return false;
	}
		
	
	public boolean UpdateTempMeasurementInfoFile(String id, String user_id, String tgs, String queue_status, String manual_condition, String 
			temp_alert, String vib_alert, String blade_alert, String latitude, String longitude, String alt, String notes, String measurement_type,
			String alert_type)
	{
		// Forwards all fourteen values unchanged to Live_Database.UpdateMeasurementInfoFile; only
		// the first two are checked, and the log calls them granparent and parent.
		if (id == null || user_id == null)
		{
			if (id == null)
				System.out.println("IPEC_Mob_Prog: UpdateTempMeasurementInfoFile ---> granparent NULL");
			else 
				System.out.println("IPEC_Mob_Prog: UpdateTempMeasurementInfoFile ---> parent NULL");
			
			return false;
		}
		
		System.out.println("IPEC_Mob_Prog: UpdateTempMeasurementInfoFile ---> granparent "+id+", parent "+user_id+", which "+tgs);
		
		return Live_Database.UpdateMeasurementInfoFile(id, user_id, tgs, queue_status, manual_condition, temp_alert, vib_alert, blade_alert, 
													   latitude, longitude, alt, notes, measurement_type, alert_type);

	}
	
	//Method used to update the info file of a site in temp_folder
	//NULL args are interpreted as inputs to NOT CHANGE
	public boolean UpdateElementOnSite(String id, String name, String info_1, String info_2, String info_3,
                                       String info_4, String info_5, String info_6, String info_7)
	{		
		// Rewrites one temp database site entry: each null argument is filled with the current
		// value at selectors 4 to 11, in order, so only the non-null ones change.
		boolean result = false;
		
		if(id != null)
		{
			System.out.println("IPEC_Mob_Prog: sssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssss");
			System.out.println("IPEC_Mob_Prog: sssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssss");
			System.out.println("IPEC_Mob_Prog: sssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssss");
			System.out.println("IPEC_Mob_Prog: sssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssss");
			System.out.println("IPEC_Mob_Prog: sssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssss");
			
			// The site is looked up by id; a negative index means it is not in the temp database
			// and false is returned.
			int int_temp = Temp_Database.GetIndexOfEntry(0, id, null, null);
			
			if(int_temp >= 0)
			{
				System.out.println("IPEC_Mob_Prog: UpdateElementOnSite ---> id index "+int_temp);
				
				if(name == null)
					name = Temp_Database.GetInfo(4, int_temp, null, null);
				if(info_1 == null)
					info_1 = Temp_Database.GetInfo(5, int_temp, null, null);
				if(info_2 == null)
					info_2 = Temp_Database.GetInfo(6, int_temp, null, null);
				if(info_3 == null)
					info_3 = Temp_Database.GetInfo(7, int_temp, null, null);
				if(info_4 == null)
					info_4 = Temp_Database.GetInfo(8, int_temp, null, null);
				if(info_5 == null)
					info_5 = Temp_Database.GetInfo(9, int_temp, null, null);
				if(info_6 == null)
					info_6 = Temp_Database.GetInfo(10, int_temp, null, null);
				if(info_7 == null)
					info_7 = Temp_Database.GetInfo(11, int_temp, null, null);
				
				// The id is passed twice, as the entry's key and as its first value. Example:
				// UpdateElementOnSite(id, null, null, null, null, null, "yes", null, null)
				// rewrites the file with only the selector 9 value changed to "yes".
				result = Temp_Database.UpdateSiteInfoFile(id, id, name, info_1, info_2, info_3, info_4, info_5, info_6, info_7);
			}
			else
			{
				System.out.println("IPEC_Mob_Prog: UpdateElementOnSite ---> id NOT FOUND");
			}
		}
		else
		{
			System.out.println("IPEC_Mob_Prog: UpdateElementOnSite ---> id NULL");
		}
		
		return result;
	}
	
	//Method used to update the info file of an asset in temp_folder
	//NULL args are interpreted as inputs to NOT CHANGE
	public boolean UpdateElementOnAsset(String parent, String id, String name, String info_1, String info_2, String info_3,
                                        String info_4, String info_5, String info_6)
	{
		// Same pattern for an asset of the temp database, keyed by site and asset id, with
		// selectors 26 to 32 filling the null arguments.
		boolean result = false;
		
		if((parent != null) && (id != null))
		{
			int int_temp = Temp_Database.GetIndexOfEntry(1, id, parent, null);
			if(int_temp >= 0)
			{
				System.out.println("IPEC_Mob_Prog: UpdateElementOnAsset ---> id index "+int_temp);
				if(name == null)
					name = Temp_Database.GetInfo(26, int_temp, parent, null);
				if(info_1 == null)
					info_1 = Temp_Database.GetInfo(27, int_temp, parent, null);
				if(info_2 == null)
					info_2 = Temp_Database.GetInfo(28, int_temp, parent, null);
				if(info_3 == null)
					info_3 = Temp_Database.GetInfo(29, int_temp, parent, null);
				if(info_4 == null)
					info_4 = Temp_Database.GetInfo(30, int_temp, parent, null);
				if(info_5 == null)
					info_5 = Temp_Database.GetInfo(31, int_temp, parent, null);
				if(info_6 == null)
					info_6 = Temp_Database.GetInfo(32, int_temp, parent, null);
				
				// The asset id is passed twice, as key and first value; false is returned when
				// either key is null or the asset is not found.
				result = Temp_Database.UpdateAssetInfoFile(parent, id, id, name, info_1, info_2, info_3, info_4, info_5, info_6);
			}
			else
			{
				System.out.println("IPEC_Mob_Prog: UpdateElementOnAsset ---> id NOT FOUND");
			}
		}
		else
		{
			if(parent == null)
			{
				System.out.println("IPEC_Mob_Prog: UpdateElementOnAsset ---> parent NULL");
			}
			else
			{
				System.out.println("IPEC_Mob_Prog: UpdateElementOnAsset ---> id NULL");
			}
		}
		
		return result;
	}
	
	//Method used to update the info file of a measurement in temp_folder
	//NULL args are interpreted as inputs to NOT CHANGE
	public boolean UpdateElementOnTempMeasurement(String granparent, String parent, String id ,String name, String info_1,
                                                  String info_2, String info_3, String info_4, String info_5, String info_6, String serial_num ,String date)
	{
		// Rewrites a temp measurement's info file in Live_Database; id must be "temp" followed by
		// digits and name one of TEV, AE, UHF and HFCT, otherwise false is returned.
		boolean result = false;

		if((granparent != null) && (parent != null) && (id != null))
		{
			if(id.contains("temp"))
			{
			    System.out.println("IPEC_Mob_Prog: UpdateElementOnTempMeasurement ---> IT'S A TEMP FOLDER OK");
				
				// The digits after "temp" are the index used for every lookup; a non-numeric
				// remainder makes parseInt throw.
				String temp_string = id.replace("temp", "");

				if(temp_string != null)
				{
					
					int int_temp = Integer.parseInt(temp_string);
					
					System.out.println("IPEC_Mob_Prog: UpdateElementOnMeasurement ---> index "+int_temp);

					if(name.equals("TEV"))
					{
						if(date == null)
							date = Live_Database.GetInfo(119, int_temp, granparent,parent);

						if(serial_num == null)
							serial_num = Live_Database.GetInfo(111, int_temp, granparent,parent);
					
						if(info_1 == null)
							info_1 = Live_Database.GetInfo(87, int_temp, granparent,parent);
						if(info_2 == null)
							info_2 = Live_Database.GetInfo(91, int_temp, granparent,parent);
						if(info_3 == null)
							info_3 = Live_Database.GetInfo(95, int_temp, granparent,parent);
						if(info_4 == null)
							info_4 = Live_Database.GetInfo(99, int_temp, granparent,parent);
						if(info_5 == null)
							info_5 = Live_Database.GetInfo(103, int_temp, granparent,parent);
						if(info_6 == null)
							info_6 = Live_Database.GetInfo(107, int_temp, granparent,parent);
				
						
						result = UpdateTempMeasurementInfoFile(granparent, parent, "TEV", id, id, "TEV", info_1, info_2, info_3, info_4, info_5, info_6, serial_num, date);
					}
					else if(name.equals("AE"))
					{
						if(date == null)
							date = Live_Database.GetInfo(120, int_temp, granparent,parent);

						if(serial_num == null)
							serial_num = Live_Database.GetInfo(112, int_temp, granparent,parent);
					
						if(info_1 == null)
							info_1 = Live_Database.GetInfo(88, int_temp, granparent,parent);
						if(info_2 == null)
							info_2 = Live_Database.GetInfo(92, int_temp, granparent,parent);
						if(info_3 == null)
							info_3 = Live_Database.GetInfo(96, int_temp, granparent,parent);
						if(info_4 == null)
							info_4 = Live_Database.GetInfo(100, int_temp, granparent,parent);
						if(info_5 == null)
							info_5 = Live_Database.GetInfo(104, int_temp, granparent,parent);
						if(info_6 == null)
							info_6 = Live_Database.GetInfo(108, int_temp, granparent,parent);
				
						
						result = UpdateTempMeasurementInfoFile(granparent, parent, "AE", id, id, "AE", info_1, info_2, info_3, info_4, info_5, info_6, serial_num, date);
					}
					else if(name.equals("UHF"))
					{
						if(date == null)
							date = Live_Database.GetInfo(121, int_temp, granparent,parent);

						if(serial_num == null)
							serial_num = Live_Database.GetInfo(113, int_temp, granparent,parent);
					
						if(info_1 == null)
							info_1 = Live_Database.GetInfo(89, int_temp, granparent,parent);
						if(info_2 == null)
							info_2 = Live_Database.GetInfo(93, int_temp, granparent,parent);
						if(info_3 == null)
							info_3 = Live_Database.GetInfo(97, int_temp, granparent,parent);
						if(info_4 == null)
							info_4 = Live_Database.GetInfo(101, int_temp, granparent,parent);
						if(info_5 == null)
							info_5 = Live_Database.GetInfo(105, int_temp, granparent,parent);
						if(info_6 == null)
							info_6 = Live_Database.GetInfo(109, int_temp, granparent,parent);
				
						
						result = UpdateTempMeasurementInfoFile(granparent, parent, "UHF", id, id, "UHF", info_1, info_2, info_3, info_4, info_5, info_6, serial_num, date);
					}
					else if(name.equals("HFCT"))
					{
						if(date == null)
							date = Live_Database.GetInfo(122, int_temp, granparent,parent);

						if(serial_num == null)
							serial_num = Live_Database.GetInfo(114, int_temp, granparent,parent);
					
						if(info_1 == null)
							info_1 = Live_Database.GetInfo(90, int_temp, granparent,parent);
						if(info_2 == null)
							info_2 = Live_Database.GetInfo(94, int_temp, granparent,parent);
						if(info_3 == null)
							info_3 = Live_Database.GetInfo(98, int_temp, granparent,parent);
						if(info_4 == null)
							info_4 = Live_Database.GetInfo(102, int_temp, granparent,parent);
						if(info_5 == null)
							info_5 = Live_Database.GetInfo(106, int_temp, granparent,parent);
						if(info_6 == null)
							info_6 = Live_Database.GetInfo(110, int_temp, granparent,parent);
				
						
						result = UpdateTempMeasurementInfoFile(granparent, parent, "HFCT", id, id, "HFCT", info_1, info_2, info_3, info_4, info_5, info_6, serial_num, date);
					}
					else
					{
						System.out.println("IPEC_Mob_Prog: UpdateElementOnTempMeasurement ---> IT'S NOT TEV NEITHER AE - ERROR!!!");
					}
				}
				else
				{
				    System.out.println("IPEC_Mob_Prog: UpdateElementOnTempMeasurement ---> temp_string NULL!");
				}
			}
			else
			{
			    System.out.println("IPEC_Mob_Prog: UpdateElementOnTempMeasurement ---> IT'S NOT A TEMP FOLDER - ERROR!!!");
			}
		}
		else
		{
		    System.out.println("IPEC_Mob_Prog: UpdateElementOnTempMeasurement ---> granparent or parent or id NULL");
		}
		
		return result;
	}

			
	public boolean CreateSiteOnTempDatabaseFromCopyFromLiveDatabase(String p_id)
	{
		boolean result = true;
		
		//Se non è vuoto
		if(p_id != null)
		{
			int int_temp = Live_Database.GetIndexOfEntry(0, p_id,null, null);
			
			//Se cè nel database
			if(int_temp >= 0)
			{
				System.out.println("IPEC_Mob_Prog: CreateSiteOnTempDatabaseFromCopyFromLiveDatabase ---> Trying to copy site from Live to Temp...");
				String name = Live_Database.GetInfo(4, int_temp, null, null);
				String info_1 = Live_Database.GetInfo(5, int_temp, null, null);
				String info_2 = Live_Database.GetInfo(6, int_temp, null, null);
				String info_3 = Live_Database.GetInfo(7, int_temp, null, null);
				String info_4 = "no";
				String info_5 = Live_Database.GetInfo(9, int_temp, null, null);
				if(info_5 == null)
					info_5 = "no";
				String info_6 = Live_Database.GetInfo(10, int_temp, null, null);
				if(info_6 == null)
					info_6 = "no";
				String info_7 = Live_Database.GetInfo(11, int_temp, null, null);
				if(info_7 == null)
					info_7 = "no";
				
				result = Temp_Database.createEntry(2, p_id, name, info_1, info_2,info_3, info_4, info_5, info_6, info_7, null, null, null, false);
				
			}
			else
			{
				System.out.println("IPEC_Mob_Prog: CreateSiteOnTempDatabaseFromCopyFromLiveDatabase ---> int_temp -1");
			}
		}
		else
			System.out.println("IPEC_Mob_Prog: CreateSiteOnTempDatabaseFromCopyFromLiveDatabase ---> id NULL");
		
		return result;
	}
	
	//Methods used to completely delete a folder and its path in live folders*****************************************************************************************
	public boolean DeleteSiteFolderRecursivelyDone(String id)
	{
		return Live_Database.DeleteSiteFolderRecursivelyDone(id);
	}
	
	public boolean DeleteMeasurementFolderRecursivelyDone(String granparent, String parent, String id)
	{
		return Live_Database.DeleteMeasurementFolderRecursivelyDone(granparent, parent, id);
	}
	
	//Work methods*************************************************************************
	
	public void ResetWorkingOrderFile()
	{
		System.out.println("IPEC_Mob_Prog: ResetWorkingOrderFile!");
		Live_Database.ResetWorkingOrderFile();
	}
	
	public String GetWorkingOrderFromFile()
	{
		String result = Live_Database.GetWorkingOrderFromFile();
		
		System.out.println("IPEC_Mob_Prog: GetWorkingOrderFromFile: "+result);
		
		return result;
	}
	
	public void SetWorkingOrderToFile(String value)
	{
		System.out.println("IPEC_Mob_Prog: SetWorkingOrderToFile: "+value);
		Live_Database.SetWorkingOrderToFile(value);
	}
	
	
	public boolean RepairTempMeasurementInfoFile(String granparent, String parent, String id, int which)
	{
		
		boolean result = false;
		
		if((granparent != null) && (parent != null))
		{
			System.out.println("IPEC_Mob_Prog: RepairTempMeasurementInfoFile ---> granparent "+granparent+", parent "+parent+", which "+which);
			
			result = Live_Database.RepairMeasurementInfoFile(granparent, parent, id, "temp"+which);
		}
		else
		{
			if(granparent == null)
				System.out.println("IPEC_Mob_Prog: RepairTempMeasurementInfoFile ---> granparent NULL");
			else
				System.out.println("IPEC_Mob_Prog: RepairTempMeasurementInfoFile ---> parent NULL");
		}
		
		return result;
	}
	
	public void ResetEnvironmentTemperatureFile()
	{
		System.out.println("IPEC_Mob_Prog: ResetEnvironmentTemperatureFile!");
		Live_Database.ResetEnvironmentTemperatureFile();
	}
	
	public String GetEnvironmentTemperatureFromFile()
	{
		String result = Live_Database.GetEnvironmentTemperatureFromFile();
		
		System.out.println("IPEC_Mob_Prog: GetEnvironmentTemperatureFromFile: "+result);
		
		return result;
	}
	
	public void SetEnvironmentTemperatureToFile(String value)
	{
		System.out.println("IPEC_Mob_Prog: SetEnvironmentTemperatureToFile: "+value);
		Live_Database.SetEnvironmentTemperatureToFile(value);
	}
	
	public void ResetEnvironmentHumidityFile()
	{
		System.out.println("IPEC_Mob_Prog: ResetEnvironmentHumidityFile!");
		Live_Database.ResetEnvironmentHumidityFile();
	}
	
	public String GetEnvironmentHumidityFromFile()
	{
		String result = Live_Database.GetEnvironmentHumidityFromFile();
		
		System.out.println("IPEC_Mob_Prog: GetEnvironmentHumidityFromFile: "+result);
		
		return result;
	}
	
	public void SetEnvironmentHumidityToFile(String value)
	{
		System.out.println("IPEC_Mob_Prog: SetEnvironmentHumidityToFile: "+value);
		Live_Database.SetEnvironmentHumidityToFile(value);
	}
	
	public void ResetmVpCConvFactorFile()
	{
		System.out.println("IPEC_Mob_Prog: ResetmVpCConvFactorFile!");
		Live_Database.ResetmVpCConvFactorFile();
	}
	
	public String GetmVpCConvFactorFromFile()
	{
		String result = Live_Database.GetmVpCConvFactorFromFile();
		
		System.out.println("IPEC_Mob_Prog: GetmVpCConvFactorFromFile: "+result);
		
		return result;
	}
	

	public void SetmVpCConvFactorToFile(String p_m_value)
	{
		System.out.println("IPEC_Mob_Prog: SetmVpCConvFactorToFile: "+p_m_value);
		Live_Database.SetmVpCConvFactorToFile(p_m_value);
	}
	
	public void ReadEnvironmentTemperatureHumidity()
	{
		environment_temperature_entered = GetEnvironmentTemperatureFromFile();
		environment_humidity_entered = GetEnvironmentHumidityFromFile();
		
		System.out.println("IPEC_Mob_Prog: ========================================================================================= ReadEnvironmentTemperatureHumidity - temperature: "+environment_temperature_entered);
		System.out.println("IPEC_Mob_Prog: ========================================================================================= ReadEnvironmentTemperatureHumidity - humidity: "+environment_humidity_entered);
	}

	public String GetmVpCConvFactorFromFileWithConversion()
	{
		//First we have to retrieve the string which contains the conversion rate with two decimal digits
		String result;

		String temp_string = GetmVpCConvFactorFromFile();

		int string_to_int = 1000; // this is the conv factor 10.00

		if(Utility.IsANumber(temp_string))
			try {
				string_to_int = Integer.parseInt(temp_string);
			} catch (NumberFormatException e ) {
				string_to_int = 1000;
			}

		if(string_to_int < 100)
			string_to_int = 1000;

		//The conversion rate is automatically transformed to double
		//so it's already with decimals
		result = ""+(double)(string_to_int/100.0);

		return result;
	}

	public int GetmVpCConvFactorFromFileIntegerPart()
	{
		//First we have to retrieve the string which contains the conversion rate with two decimal digits
		int result;

		String temp_string = GetmVpCConvFactorFromFile();

		int string_to_int = 1000; // this is the conv factor 10.00

		if(Utility.IsANumber(temp_string))
			try {
				string_to_int = Integer.parseInt(temp_string);
			} catch (NumberFormatException e ) {
				string_to_int = 1000;
			}

		if(string_to_int < 100)
			string_to_int = 1000;

		result = (int)(string_to_int/100);

		return result;
	}

	public int GetmVpCConvFactorFromFileDecimalPart()
	{
		//First we have to retrieve the string which contains the conversion rate with two decimal digits
		int result;

		String temp_string = GetmVpCConvFactorFromFile();

		int string_to_int = 1000; // this is the conv factor 10.00

		if(Utility.IsANumber(temp_string))
			try {
				string_to_int = Integer.parseInt(temp_string);
			} catch (NumberFormatException e ) {
				string_to_int = 1000;
			}

		if(string_to_int < 100)
			string_to_int = 1000;

		result = (int)(string_to_int%100);

		return result;
	}
	
	//Synchronization thread*********************************************************************************************************
	private class SyncingThread extends Thread
	{
		private boolean interrupt_me = false;
		
		public SyncingThread()
		{
			System.out.println("IPEC_Mob_Prog: ******************************** SyncingThread CREATED ********************************");
			interrupt_me = false;
		}
		
		public void InterruptMeNow()
		{
			interrupt_me = true;
		}
		
		
		@Override
		public void run()
		{
			System.out.println("IPEC_Mob_Prog: ******************************** SyncingThread BEGIN ********************************");
			
			//Data
			int old_sync_state = 99;									//Last logged state
						
			int number_of_temp_measurements = -1;
			
			boolean finish_it = false;
			boolean skip_asset_sync = false;			
			boolean temp_site_mode = false;
		
			int index_site = 0;
			int index_asset = 0;
			int index_measurement = 0;
			
			int finish_delay = 0;
			
			int number_of_temp_assets = -1;
			int index_temp_asset = 0;
			String current_asset_id = null;
			String current_site_id = null;
			
			int number_of_temp_sites = -1;
			int index_temp_site = 0;
			
			int index_temp_measurement = 0;		
			
			int upload_thread_did_it_times = 0;
			boolean have_uploaded_measurements = false;
			
			
			int last_index_site =0;

			
	
			while (finish_it != true)
			{
				try
				{
					//Give control to foreground thread
					Thread.sleep(10);
					
					if (sync_state != old_sync_state)
					{
						switch(sync_state)
						{
							case 0:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_NONE");
								break;
							
							case 1:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_START");
								break;
								
							case 2:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_GETTING_SITES_LIST_FROM_SERVER");
								break;
								
							case 3:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_COMPARING_SITES_LIST_FROM_SERVER");
								break;
								
							case 4:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_CHECKING_SITES_FROM_LOCAL");
								break;
							
							case 5:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_GETTING_ASSETS_LIST_FROM_SERVER index_site " + index_site);
								break;
								
							case 6:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_COMPARING_ASSETS_LIST_FROM_SERVER");
								break;
								
							case 7:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_CHECKING_ASSETS_LIST_FROM_LOCAL");
								break;
								
							case 8:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_GETTING_MEASUREMENTS_LIST");
								break;
								
							case 9:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_COMPARING_MEASUREMENTS_LIST");
								break;
								
							case 10:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_UPLOADING_MEASUREMENTS_LIST");
								break;
								
							case 11:
								System.out.println("IPEC_Mob_Prog: -----------------------------------------------------------------------");
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_TEMP_START");
								System.out.println("IPEC_Mob_Prog: -----------------------------------------------------------------------");
								break;
								
							case 12:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_GETTING_TEMP_SITES_LIST");
								break;
								
							case 13:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_COMPARING_TEMP_SITES_LIST");
								break;
								
							case 14:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_COPYING_TEMP_SITES_LIST");
								break;
							
							case 15:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_GETTING_TEMP_ASSETS_LIST");
								break;
								
							case 16:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_COMPARING_TEMP_ASSETS_LIST");
								break;
								
							case 17:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_COPYING_TEMP_ASSETS_LIST");
								break;
								
							case 18:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_GETTING_TEMP_MEASUREMENTS_LIST");
								break;
								
							case 19:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_COMPARING_TEMP_MEASUREMENTS_LIST");
								break;
								
							case 20:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_UPLOADING_TEMP_MEASUREMENTS_LIST");
								break;
								
							case 21:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_SAVING_SYNC_DATE");
								break;
							
							case 22:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_STOP");
								break;

								
							default:
								break;				
						}
						
						old_sync_state = sync_state;
					}
					
					switch(sync_state)
					{
						case 0:		//None

							break;
							
						case 1:		//Start
									
							if (sync_one_site_only == true)
							{		
								sync_favorites_only_memory = sync_favorites_only;
								sync_full_sync_memory = sync_full_sync;
								
								sync_favorites_only = false;
								sync_full_sync = false;
								
							}
							
							//Update mode		
							if (sync_favorites_only == false && sync_full_sync == true)
							{

				    	        sync_progress_what_i_am_processing = "Cleaning...";	
				    	        
				            	//Delete whole temp database 
				    	    	DeleteWholeTempDatabase();
				    	    	
				    	        sync_progress_what_i_am_processing = "Connecting...";	
				    	    	
							}
							else
							{
								//Quick-sync only mode							
					    	    sync_progress_what_i_am_processing = "Connecting...";	
							}
							
							sync_state = 2;
							sync_progress_percentage = 1;

							//Clear debug counters
							Live_Database.number_of_sites_updated_in = 0;
							Live_Database.number_of_assets_updated_in = 0;
							Live_Database.number_of_measurements_updated_in = 0;
							
				        	number_of_sites_updated_in = 0;
				        	number_of_assets_updated_in = 0;
				        	number_of_measurements_updated_in = 0;
				        	
				        	number_of_sites_updated_out = 0;
				        	number_of_assets_updated_out = 0;
				        	number_of_measurements_updated_out = 0;
				        	
				        	number_of_sites_deleted = 0;
				        	number_of_assets_deleted = 0;
				        	number_of_measurements_deleted = 0;
				        	
				        	for (int i=0; i<1024; i++)
				        	{
				        		sites_flag[i] = -1;
				        		sites_new_assets[i] = false;
				        	}
				        	
				        	general_site_index = 0;		
				        	
				        	
							//Environment temperature/relative humidity
							ReadEnvironmentTemperatureHumidity();
							
							//News
				        	HandleNewsFromFile(5, 0, "none");
	
							break;
							
						case 2:		//Getting sites list from server

							DoSync(1, null, null);
							
							if (server_is_not_responding == false)
							{
								//Keep the largest number of sites seen
								// Counted in the temp database, whose listing state 5 walks (assets: states 5, 7 and 8).
								int new_number_of_sites = getNumberOfSitesInTheTempDatabase();
								if (new_number_of_sites > number_of_sites)
								{
									number_of_sites = new_number_of_sites;
								}
								
								if (limit_number_of_sites_to_32 == true && number_of_sites > 32)
								{
									number_of_sites = 32;
								}
								
								System.out.println("IPEC_Mob_Prog: --------------- SyncingThread FINAL NUMBER OF SITES: " + number_of_sites);
								
				            	//DEBUG
								number_of_temp_sites = getNumberOfTempSites();


								sync_state = 3;	
								temp_site_mode = false;		
							}
							else
							{
								System.out.println("IPEC_Mob_Prog: DoSync FAILED");

								got_error = true;
								which_error = 2;					
								
								sync_state = 21;
								temp_site_mode = false;		
								finish_delay = 0;
							}
							
							
							break;
							
						case 3:		//Comparing sites list from server
								
							//Internal compare
							DoCompare(1, null, null);


							//Go on!
							sync_state = 4;	
						
							break;
							
						case 4:		//Checking sites from local
					
							//Internal check
							DoCheck(1, null, null);
							
							if (number_of_sites_deleted > 0)
							{
								int new_number_of_sites = getNumberOfSitesInTheTempDatabase();
								if (new_number_of_sites > number_of_sites)
								{
									number_of_sites = new_number_of_sites;
								}
								
								if (limit_number_of_sites_to_32 == true && number_of_sites > 32)
								{
									number_of_sites = 32;
								}
							}

							//Go on!
							sync_state = 5;	
							
							index_site = 0;
							break;
							
						case 5:		//Getting assets list from server
	
							general_site_index = index_site;
	
							if (interrupt_me == true)
							{
								got_error = false;
								which_error = 0;
								sync_state = 22;
							
								finish_delay = 0;							
								break;							
							}
							
							

							//Next site
							
							if (index_site < number_of_sites)
							{
								have_got_new_stuff_for_administrator = false;
								
					        	current_site_id = Temp_Database.GetInfo(2, index_site, null, null);						
									
								number_of_assets = 0;
								
								
								if (current_site_id != null)
								{
																			
									if (sync_one_site_only == false)
									{
										if (sync_favorites_only == false)
										{
											if (sync_full_sync == false)
											{
												//News
												if (HandleNewsFromFile(2, 0, current_site_id) == true ||
														HandleNewsToFile(2, 0, current_site_id) == true)
												{
													//Got news, go on!
													DoSync(2, current_site_id, null);
													sync_state = 6;		
													skip_asset_sync = false;		
												}
												else
												{
													//No need to go on, skip!
													sync_state = 6;		
													skip_asset_sync = true;	
												}
												
											}
											else
											{
												
												DoSync(2, current_site_id, null);
												sync_state = 6;		
												skip_asset_sync = false;																								
											}
				               
										}
										else
										{
											//Elements in Favorites File?
											if (HandleSitesFavoritesFile(2, 0, current_site_id) == true)
											{
												//Go on!
												DoSync(2, current_site_id, null);
												sync_state = 6;		
												skip_asset_sync = false;
											}
											else
											{
												//Skip!
												sync_state = 6;		
												skip_asset_sync = true;	
											}
										}

									}
									else
									{
										if (sync_one_site_only_id != null)
										{
											if (current_site_id.equals(sync_one_site_only_id) == true)
											{
												
												//Go on!
												DoSync(2, current_site_id, null);
												sync_state = 6;		
												skip_asset_sync = false;											
											}
											else
											{
												//Skip!
												sync_state = 6;		
												skip_asset_sync = true;													
											}
										}
										else
										{
											//Skip!
											sync_state = 6;		
											skip_asset_sync = true;												
										}
									}
					            	
									//DEBUG
									int new_number_of_assets = getNumberOfAssetsInTheTempDatabase(current_site_id);
									if (new_number_of_assets > number_of_assets)
									{
										number_of_assets = new_number_of_assets;
									}
									
								}
								else
								{
									//No need to go on, skip!
									sync_state = 6;		
									skip_asset_sync = true;	
									
								}
								
							}
							else
							{
				
								got_error = false;
								which_error = 0;
								sync_state = 11;

							}		
	                         
							final int div1 = index_site;
						    final int tot_number_of_all = number_of_sites + number_of_temp_sites;
						    final double fraction = (double) div1/tot_number_of_all;
						    sync_progress_percentage = (int) (fraction *100);
						    
			                if (current_site_id != null)
			                {
			                	sync_progress_what_i_am_processing = "Site " + current_site_id;
			                }
			                else
			                {
			                	sync_progress_what_i_am_processing = "Site ---";
			                }
			                
							
							break;
							
						case 6:		//Comparing assets list from server
							
							if (skip_asset_sync == false)
							{
								//Internal compare
								DoCompare(2, current_site_id, null);
					
								//Go on!
								sync_state = 7;	
								skip_asset_sync = false;
							}
							else
							{
								//No need to go on, skip!
								sync_state = 7;		
							}								
					
							
							break;
							
						case 7:		//Checking assets list from local
							
							if (skip_asset_sync == false)
							{
								//Internal check
								DoCheck(2, current_site_id, null);
								if (number_of_assets_deleted > 0)
								{
									int new_number_of_assets = getNumberOfAssetsInTheTempDatabase(current_site_id);
									if (new_number_of_assets > number_of_assets)
									{
										number_of_assets = new_number_of_assets;
									}
								}
																		
								
								sync_state = 8;	
								skip_asset_sync = false;
							}
							else
							{
								//No need to go on, skip!
								sync_state = 8;												
							}										 	                         

							
							index_asset = 0;
					        
					        
					        upload_thread_did_it_times = 0;
					    
							have_uploaded_measurements = false;
							break;
							
						case 8:		//Getting measurements list
							
							if (index_asset < number_of_assets)
							{
				            	current_asset_id = Temp_Database.GetInfo(24, index_asset, current_site_id, null);
				                
				                sync_progress_what_i_am_processing = "Asset " + current_asset_id;
				                
				                

				                if (current_asset_id != null)
				                {
				                	//Go on!
				                	
									if (skip_asset_sync == false)
									{
										DoSync(3, current_site_id, current_asset_id);
										sync_state = 9;
									}
									else
									{
										sync_state = 9;
									}
				                }
				                else
				                {
				                	sync_state = 9;	
				                }
								
								
							}
							else
							{
								//Assets done, upload temp assets of this site
								sync_state = 15;
							}

							break;
							
						case 9:		//Comparing measurements list
							
							if (skip_asset_sync == false)
							{
								//Internal compare
								DoCompare(3, current_site_id, current_asset_id);
								
								if (have_uploaded_measurements == false)
								{
									System.out.println("IPEC_Mob_Prog: --------------- SyncingThread have_uploaded_measurements: FALSE");
									
									number_of_temp_measurements = getNumberOfTempMeasurements(current_site_id, current_asset_id);
									System.out.println("IPEC_Mob_Prog: --------------- SyncingThread number_of_temp_measurements MEASUREMENTS: " + number_of_temp_measurements);										
									
								}
								else
								{
									System.out.println("IPEC_Mob_Prog: --------------- SyncingThread have_uploaded_measurements: TRUE");

									number_of_temp_measurements = 0;									
								}
								
								
								DoCheck(3, current_site_id, current_asset_id);	
								
								sync_state = 10;													
								skip_asset_sync = false;
							}
							else
							{
								sync_state = 10;													
							}	
				               
							index_measurement = 0;
					        
							break;
							
						case 10:		//Uploading measurements list
							
							if (skip_asset_sync == false)
							{
								
								if (upload_thread_did_it_times > 3)
								{
									number_of_temp_measurements = 0;
								}
								
								
								if (number_of_temp_measurements > 0)
								{
									if (index_measurement < number_of_temp_measurements)
									{
										if (Upload(3, current_site_id, current_asset_id, index_measurement) != null)
										{
											if (dont_delete_temp_measurement_after_upload == false)
											{
												DeleteTempMeasurementFolder(current_site_id, current_asset_id, index_measurement);
											}
											
											number_of_measurements_updated_out += 1;

											sync_state = 10;		
											index_measurement += 1;
											
											upload_thread_did_it_times = 0;

											have_uploaded_measurements = true;

										}
										else
										{
											//Skip
											sync_state = 10;		
											index_measurement += 1;									
										}
									}
									else
									{
										//Upload done. Next Asset

										upload_thread_did_it_times += 1;
												
										
										if (have_uploaded_measurements == true)
										{
											sync_state = 8;
											System.out.println("IPEC_Mob_Prog: --------------- SyncingThread have_uploaded_measurements **** TRUE ****: Reload Measurements List of Asset " + index_asset);																	
										}
										else
										{
											sync_state = 8;
											index_asset += 1;
										}
										
									}
								}
								else
								{
									//No need to go on, skip!
									sync_state = 8;
									index_asset += 1;
									have_uploaded_measurements = false;									
								}
								
							}
							else
							{
								//No need to go on, skip!
								sync_state = 5;
								index_site += 1;
								skip_asset_sync = false;									
							}
							
							
							break;
							
						case 11:		//Temp start
							
							if (skip_temp_site_upload == false && sync_one_site_only == false)
							{
								sync_state = 12;
							}
							else
							{
								got_error = false;
								which_error = 0;
								sync_state = 21;

								finish_delay = 0;								
								
								break;							
							}								
							
							break;
							
						case 12:		//Getting temp sites list
							
							
		                	
							number_of_temp_sites = getNumberOfTempSites();	
							
							System.out.println("IPEC_Mob_Prog: --------------- number_of_temp_sites " + number_of_temp_sites);
							
							
							if (number_of_temp_sites > 0)
							{
								sync_state = 13;		
								temp_site_mode = true;
								
								index_temp_site = 0;								
							}
							else
							{
								got_error = false;
								which_error = 0;
								sync_state = 21;
								temp_site_mode = true;

								finish_delay = 0;								
								
								break;
							}

							
							break;
							
								
						case 13:		//Comparing temp sites list
							
							if (number_of_temp_sites > 0)
							{
								if (index_temp_site < number_of_temp_sites)
								{								
						            String new_id = Upload(1, null, null, index_temp_site);
						            
						            System.out.println("IPEC_Mob_Prog: ------------------------------------------------------ NEW SITE ID: " + new_id);
						            
									if (new_id != null)
									{
										
										if (RenameTempResource(0, index_temp_site, null, null, new_id) == true)
										{
											sync_state = 15;
											number_of_sites_updated_out += 1;
								            current_site_id = new_id;
								            
								            //Put now the new site in internal database								            
								            CreateSiteOnTempDatabaseFromCopyFromLiveDatabase(new_id);
																	
										}
										else
										{
											//Skip
											sync_state = 13;		
											index_temp_site += 1;
										}
									}
									else
									{
										//Skip
										sync_state = 13;		
										index_temp_site += 1;									
									}
								}
								else
								{
									got_error = false;
									which_error = 0;
									sync_state = 21;	
									
									finish_delay = 0;								
									
									break;		
								}
							}
							else
							{
								got_error = false;
								which_error = 0;
								sync_state = 21;	
								
								finish_delay = 0;								
								
								break;		
							}
							
							
							
							break;
							
						case 14:		//Copying temp sites list

							sync_state = 15;												
							

							break;
							
							
						case 15:		//Getting temp assets list
							
		                	number_of_temp_assets = getNumberOfTempAssets(current_site_id);
		                							
							System.out.println("IPEC_Mob_Prog: --------------- number_of_temp_assets " + number_of_temp_assets);

							if (number_of_temp_assets > 0)
							{
								sync_state = 16;		
								index_temp_asset = 0;
																						
							}
							else
							{
								

								if (temp_site_mode == true)
								{
									sync_state = 13;		
									index_temp_site += 1;								
								}
								else
								{
									sync_state = 5;		
									index_site += 1;									

									//Repeat the site to serve administration tools
									if (sync_administration_tools == true && have_got_new_stuff_for_administrator == true)
									{
										DoCompare(1, null, null);
										
										if (sync_update_all_flags_as_administrator == true)
										{
									        if (last_index_site != index_site)
									        {
									        	last_index_site = index_site;
									        	index_site -= 1;
									        }
										}
										else
										{
											index_site -= 1;
										}
									}
								}									
								
								
							}
							

							break;
							
						case 16:		//Comparing temp assets list
							
							if (number_of_temp_assets > 0)
							{
								if (index_temp_asset < number_of_temp_assets)
								{

						            String new_id = Upload(2, current_site_id, null, index_temp_asset);
						            
						            System.out.println("IPEC_Mob_Prog: ------------------------------------------------------ NEW ASSET ID: " + new_id);
						            
									if (new_id != null)
									{
										
										if (RenameTempResource(1, index_temp_asset, current_site_id, null, new_id) == true)
										{
											sync_state = 18;
											number_of_assets_updated_out += 1;
								            current_asset_id = new_id;
								            
											//Temp-Sync fix:
											 //(Force) Reload Asset Lists for comparing current measurements
											  
											System.out.println("IPEC_Mob_Prog: &&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& EXTRA SYNC AND COMPARE ASSETS LIST OF SITE: " + current_site_id);
											DoSync(2, current_site_id, null);
											DoCompare(2, current_site_id, null);
								 
								           
										}
										else
										{
											//Skip
											sync_state = 16;		
											index_temp_asset += 1;
										}
									}
									else
									{
										//Skip
										sync_state = 16;		
										index_temp_asset += 1;									
									}
								}
								else
								{
									//Asset done, Next Site
									
									
									if (temp_site_mode == true)
									{
										sync_state = 13;		
										index_temp_site += 1;								
									}
									else
									{
										sync_state = 5;	
										index_site += 1;

									}									
								}
							}
							else
							{
								//No need to go on, Next Site
								
								
								if (temp_site_mode == true)
								{
									sync_state = 13;		
									index_temp_site += 1;								
								}
								else
								{
									sync_state = 5;	
									index_site += 1;

								}									
							}							
							
							
							break;
							
						case 17:		//Copying temp assets list
							
							sync_state = 18;
							
							break;
							
						case 18:		//Getting temp measurements list
							
		                	number_of_temp_measurements = getNumberOfTempMeasurements(current_site_id, current_asset_id);
		                							
							System.out.println("IPEC_Mob_Prog: --------------- number_of_temp_measurements " + number_of_temp_measurements);

							upload_thread_did_it_times = 0;
							if (number_of_temp_measurements > 0)
							{
								sync_state = 19;
							}
							else
							{
	
								sync_state = 16;		
								index_temp_asset += 1;								
								
								
							}
							
							index_temp_measurement = 0;	
							

							break;
							
								
						case 19:		//Comparing temp measurements list
							
							if (upload_thread_did_it_times > 3)
							{
								index_temp_measurement = 0;
							}
							
							
							if (number_of_temp_measurements > 0)
							{
								if (index_temp_measurement < number_of_temp_measurements)
								{
									
						            String new_id = Upload(3, current_site_id, current_asset_id, index_temp_measurement);
						            
						            System.out.println("IPEC_Mob_Prog: ------------------------------------------------------ NEW MEASUREMENT ID: " + new_id);

									if (new_id != null)
									{
										//Remove temp folder...
										if (dont_delete_temp_measurement_after_upload == false)
										{
											DeleteTempMeasurementFolder(current_site_id, current_asset_id, index_temp_measurement);
										}
										
										
										//Temp-Sync fix:
										//(Force) Reload-Sync and Compare Measurement List for fixing Live-Device Sync
										
										System.out.println("IPEC_Mob_Prog: &&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& EXTRA SYNC AND COMPARE MEASUREMENTS LIST OF ASSET: " + current_asset_id + ", SITE: "+current_site_id);
										DoSync(3, current_site_id, current_asset_id);
										DoCompare(3, current_site_id, current_asset_id);
							 
										
										number_of_measurements_updated_out += 1;


										
										sync_state = 19;	
										index_temp_measurement += 1;
										
										upload_thread_did_it_times = 0;

										have_uploaded_measurements = true;
										
									}
									else
									{
										//Skip
										sync_state = 19;		
										index_temp_measurement += 1;									
									}							
								}
								else
								{
									//Measurement done, Next Asset
									sync_state = 16;		
									index_temp_asset += 1;

									index_temp_measurement = 0;	
									
								}
							}
							else
							{
								//Abnormal error
								got_error = true;
								which_error = 1;
								sync_state = 21;	
								
								finish_delay = 0;	
								
								break;									
							}


							break;	
							
						case 20:		//Uploading temp measurements list
							
							sync_state = 21;												
							

							break;		
							
						case 21:		//Saving sync date
							
							final String sync_date_and_time = Utility.GetDateAndTimeOfNow();

							HandleGeneralSyncFile(2, sync_date_and_time);
							
							HandleSitesFavoritesFile(6, 0, "dummy");

							
							sync_state = 22;												
							

							break;	
							
						case 22:		//Stop
							
			                //DEBUG: Collect all Live counters
							number_of_sites_updated_in = Live_Database.number_of_sites_updated_in;
							number_of_assets_updated_in = Live_Database.number_of_assets_updated_in;
							number_of_measurements_updated_in = Live_Database.number_of_measurements_updated_in;

							if (finish_delay >= 50)
							{							
								HandleNewsToFile(5, 0, "none");
								
								if (sync_one_site_only == true)
								{
									sync_favorites_only = sync_favorites_only_memory;
									sync_full_sync = sync_full_sync_memory;
								}
										
								//Reset special sync mode
								sync_one_site_only = false;
								sync_one_site_only_id = null;
							
								is_synching = false;
								finish_it = true;
							}
							else
							{
								sync_progress_percentage = 100;
			                	sync_progress_what_i_am_processing = "Done!";
			    				finish_delay += 1;
							}													
								
							break;												
							
						default:
							break;								
					}			
				}
				catch (Throwable t)
				{

					// Any Throwable, including an interrupt during the sleep, ends the thread
					// here with an error and state 22, so the caller sees the end. State 21 is
					// not reached, so the sync date is not saved and saved modes are not restored.
					System.out.println("IPEC_Mob_Prog: ******************************** SyncingThread run IOException ********************************");
					got_error = true;
					which_error = 1;
					sync_state = 22;
					is_synching = false;
					return;
				}
			}
			
			System.out.println("IPEC_Mob_Prog: ******************************** SyncingThread EXIT ********************************");
		} 
		  
		  
		public void cancel()
		{
			System.out.println("IPEC_Mob_Prog: ******************************** SyncingThread DELETED ********************************");
		}
	}
	

}
