/*
 * Keeps the app's settings in public fields and moves them to and from two '@'-separated parameter
 * files through one IPEC_Database object. The constructor sets some fields to defaults, can wipe
 * both files, and writes a default string into any file that is empty or holds fewer than three
 * parameters. load_app_setup and save_app_setup convert each main-file setting between its field
 * and its text form: "yes"/"no", "km"/"mile", "phone"/"tablet" or a decimal number.
 * load_app_substation_asset and save_app_substation_asset do the same for the substation name,
 * asset name and PRPD count in the second file. Every setup parameter read or write is preceded by
 * setSetupFilename, because the shared database object holds one current file name that all these
 * methods change. Callers read and change the public fields directly between a load and a save.
 */
package com.commonsware.android.IPEC_Setup;

import android.content.Context;

import com.commonsware.android.IPEC_Database.IPEC_Database;

public class IPEC_Setup {
	/**
	 * Name of the main settings file given to setSetupFilename; it holds the 30-entry string built
	 * in the constructor.
	 */
	private static final String IPEC_SETUP_FILE_PATH = "ipec_setup.txt";
	/**
	 * Name of the second file, which holds the substation name, the asset name, the PRPD count and
	 * eight padding entries.
	 */
	private static final String IPEC_SUBSTATION_ASSET_FILE_PATH = "ipec_substation_asset.txt";
	
	/**
	 * Defaults in the text form the files use: booleans are "yes" or "no" and numbers are decimal
	 * strings. They seed a new file in the constructor, and load_app_setup parses the numeric ones
	 * again when a stored value is missing or cannot be parsed.
	 */
	private static final String IPEC_SETUP_GENERAL_DEVICE_DEFAULT = "phone";
	private static final String IPEC_SETUP_SAVE_PRPDS_DEFAULT = "no"; 
	private static final String IPEC_SETUP_HTTPS_DEFAULT = "yes";
	private static final String IPEC_SETUP_LEGACY_DESKTOP_APP_DEFAULT = "no"; 
	private static final String IPEC_SETUP_SYNC_FAVORITES_ONLY_DEFAULT = "no";
	private static final String IPEC_SETUP_SYNC_DOWNLOAD_MEASUREMENT_CONTENT_DEFAULT = "no";
	private static final String IPEC_SETUP_SYNC_NUMBER_OF_WEEKS_FOR_DELETING_A_LIVE_MEASUREMENT_DEFAULT = "52";
	private static final String IPEC_SETUP_SYNC_NUMBER_OF_WEEKS_FOR_GETTING_FRESH_MEASUREMENTS_FROM_SERVER_DEFAULT = "0";
	private static final String IPEC_SETUP_UNIT_MEASURE_FOR_DISTANCE_DEFAULT = "km"; 
	private static final String IPEC_SETUP_PD_CRITICALITY_GREEN_THRESHOLD_DEFAULT = "7";
	private static final String IPEC_SETUP_PD_CRITICALITY_AMBER_THRESHOLD_DEFAULT = "20";
	private static final String IPEC_SETUP_PD_CRITICALITY_RED_THRESHOLD_DEFAULT = "30";
	private static final String IPEC_SETUP_USE_PD_NOISE_ALGORITHM_DEFAULT = "yes";
	private static final String IPEC_SETUP_GENERAL_DUMMY_DEFAULT = "dummy";
	private static final String IPEC_SETUP_USE_NEW_AE_ALGORITHM_DEFAULT = "no";
	private static final String IPEC_SETUP_AUTOMATIC_BLUETOOTH_PIN_ENTERING_DEFAULT = "no";
	private static final String IPEC_SETUP_PRPD_LARGER_DOTS_DEFAULT = "no";
	/**
	 * Parsed by load_app_setup to 16 when the red-colour instance count is missing or cannot be
	 * parsed.
	 */
	private static final String IPEC_SETUP_PRPD_NUMBER_OF_INSTANCES_FOR_RED_COLOUR_DEFAULT = "16";
	/**
	 * Screen resolution default, parsed to 256 on fallback; it is separate from the alarm
	 * resolution default of "128" below.
	 */
	private static final String IPEC_SETUP_PRPD_RESOLUTION_ON_PRPD_SCREEN_DEFAULT = "256"; 
	private static final String IPEC_SETUP_QUICK_ACQUISITION_STRATEGY_DEFAULT = "1";
	private static final String IPEC_SETUP_IHOST_PRPD_ENCODING_DEFAULT = "no";
	private static final String IPEC_SETUP_IHOST_PRPD_TRENDS_DEFAULT = "no";
	private static final String IPEC_SETUP_PD_ALARM_PRPD_RESOLUTION_DEFAULT = "128";

    /**
     * Defaults for the substation and asset file. The PRPD count default "8" is what a new file
     * stores, but load_app_substation_asset uses 1, not 8, when no count comes back.
     */
    private static final String IPEC_SETUP_NUMBER_OF_PRPDS_DEFAULT="8";
    private static final String IPEC_SETUP_SUBSTATION_NAME_DEFAULT="My Substation";
    private static final String IPEC_SETUP_ASSET_NAME_DEFAULT="My Asset";

	private static final String IPEC_SETUP_USE_WORKING_ORDER_DEFAULT = "yes";
    private static final String IPEC_SETUP_PD_DETECTOR_HAS_FOUR_SENSORS_DEFAULT="no";	
	
	/**
	 * Upper bound for number_of_acquired_prds, applied by clamping both when the substation file
	 * is loaded and when it is saved.
	 */
	public static final int PRPD_ACQUISITION_MAX_PRPDS_NUMBER=32;
	
	private Context ctx;
	/**
	 * Working values that callers read and change directly. These initial values hold only until
	 * load_app_setup overwrites them, and some differ from the stored defaults above. For example,
	 * pd_criticality_green_threshold starts at 10, while a new file stores "7".
	 */
	public  boolean setup_save_prpds = false;
	public boolean 	sync_favorites_only = false;
	public boolean sync_download_measurement_content = false;
	/**
	 * Both week counts start at 3 here; after a load they hold the stored numbers, or 52 and 0
	 * when the stored text is missing or unparsable.
	 */
	public int sync_number_of_weeks_for_deleting_a_live_measurement = 3;
	public int sync_number_of_weeks_for_getting_fresh_measurements_from_server = 3;
	/**
	 * 0 stands for km and 1 for mile. Load and save use only these two codes, and save writes any
	 * other code as km.
	 */
	public int unit_measure_for_distance = 0;
	public int pd_criticality_green_threshold = 10;
	public int pd_criticality_amber_threshold = 20;
	public int pd_criticality_red_threshold = 32;
	public boolean use_pd_noise_algorithm = true;
	public boolean use_new_ae_algorithm = true;
	public boolean	automatic_bluetooth_pin_entering = true;
	public boolean	prpd_larger_dots = false;
	public int	prpd_number_of_instances_for_red_colour = 16;
	public int	prpd_resolution_on_prpd_screen = 256;
    public int	quick_acquisition_strategy = 1;
    public boolean ihost_prpd_encoding = false;
    public boolean ihost_prpd_trends = false;
    /**
     * Holds either the phone id or the tablet id after a load. load_app_setup maps any stored text
     * other than exactly "phone" to "tablet".
     */
    public String general_device = "phone";
    public int pd_alarm_prpd_resolution = 128;

	/**
	 * Set to defaults in the constructor and then filled by the two load methods. save_app_setup
	 * and save_app_substation_asset write these strings back unchanged.
	 */
	public String url_entry_point = null; 
	public String substation_name = null;
	public String	asset_name = null;
	/**
	 * Count of PRPDs kept in the second file. The load and save methods hold it at or below
	 * PRPD_ACQUISITION_MAX_PRPDS_NUMBER.
	 */
	public int number_of_acquired_prds = 0;
	
	/**
	 * Set again in the constructor before any load, then loaded and saved like the other main-file
	 * flags.
	 */
	public boolean use_working_order = false;
	public boolean pd_detector_has_four_sensors = false;
	
	public boolean legacy_desktop_app = false;
	public boolean https = true;
	
	/**
	 * The one database helper every method shares. Its current setup file name is state that each
	 * method sets before use, so no call depends on the file a previous call left selected.
	 */
	IPEC_Database Private_Database=null;

	/**
	 * Stored text for general_device. save_app_setup writes the tablet id for any general_device
	 * that is not exactly the phone id.
	 */
	public static final String IPEC_SETUP_GENERAL_DEVICE_PHONE_ID = "phone";
	public static final String IPEC_SETUP_GENERAL_DEVICE_TABLET_ID = "tablet";
	/**
	 * Placeholder stored in a new main file. load_app_setup also uses it when no URL entry point
	 * comes back.
	 */
	public static final String IPEC_SETUP_URL_ENTRY_POINT_DEFAULT = "undefined";

	/**
	 * Builds the helper, sets the URL and name fields to defaults, then handles the main file and
	 * the substation file in turn: an optional reset, then seeding with defaults when needed. No
	 * setting is read from the files here; load_app_setup and load_app_substation_asset must be
	 * called for that.
	 */
	public IPEC_Setup(Context ctx_in,  boolean reset) {
		ctx = ctx_in;
		// Created anew for each IPEC_Setup instance, so each instance has its own current file
		// name.
		Private_Database = new IPEC_Database(1,ctx);
		setup_save_prpds=false;
		sync_favorites_only=false;
	
		url_entry_point=IPEC_SETUP_URL_ENTRY_POINT_DEFAULT;
		substation_name=IPEC_SETUP_SUBSTATION_NAME_DEFAULT;
		asset_name=IPEC_SETUP_ASSET_NAME_DEFAULT;
		// Cleared here; load_app_substation_asset replaces it, and uses 1 when no count comes
		// back.
		number_of_acquired_prds=0;
		
		use_working_order=false;
		pd_detector_has_four_sensors=false;
		
		legacy_desktop_app=false;
		https=true;
	
		// Selects the main file; the ResetSetup, IsSetupEmpty, NumberOfParameters and InitSetup
		// calls below all act on it.
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		
		// With reset true, the main file is reset first. The emptiness and parameter-count check
		// that follows then sees the file as the reset left it, not the values stored before.
		if (reset==true)
		{
			Private_Database.ResetSetup();
		}
	// We now have 1 Setup File 
	// ========================
		if ((Private_Database.IsSetupEmpty())||(Private_Database.NumberOfParameters()<3))
		{
			// Entries are joined with '@' and the last one has no trailing '@', so 30 values give
			// 29 separators. The order here is only what InitSetup stores. The parameter ids
			// that load_app_setup and save_app_setup use are turned into positions in this string
			// by IPEC_Database.ReadSetupParameter and WriteSetupParameter.
			String default_init_setup=IPEC_SETUP_SAVE_PRPDS_DEFAULT+"@";
			default_init_setup+=IPEC_SETUP_SYNC_DOWNLOAD_MEASUREMENT_CONTENT_DEFAULT+"@";
			default_init_setup+=IPEC_SETUP_URL_ENTRY_POINT_DEFAULT+"@";
	        default_init_setup+=IPEC_SETUP_SYNC_FAVORITES_ONLY_DEFAULT+"@";
			default_init_setup+=IPEC_SETUP_SYNC_NUMBER_OF_WEEKS_FOR_DELETING_A_LIVE_MEASUREMENT_DEFAULT+"@";
			default_init_setup+=IPEC_SETUP_SYNC_NUMBER_OF_WEEKS_FOR_GETTING_FRESH_MEASUREMENTS_FROM_SERVER_DEFAULT+"@";
			default_init_setup+=IPEC_SETUP_UNIT_MEASURE_FOR_DISTANCE_DEFAULT+"@"; 
			default_init_setup+=IPEC_SETUP_PD_CRITICALITY_GREEN_THRESHOLD_DEFAULT+"@";
			default_init_setup+=IPEC_SETUP_PD_CRITICALITY_AMBER_THRESHOLD_DEFAULT+"@";
			default_init_setup+=IPEC_SETUP_PD_CRITICALITY_RED_THRESHOLD_DEFAULT+"@";
			default_init_setup+=IPEC_SETUP_USE_PD_NOISE_ALGORITHM_DEFAULT+"@";
			default_init_setup+=IPEC_SETUP_AUTOMATIC_BLUETOOTH_PIN_ENTERING_DEFAULT+"@";
			default_init_setup+=IPEC_SETUP_PRPD_LARGER_DOTS_DEFAULT+"@";
			default_init_setup+=IPEC_SETUP_PRPD_NUMBER_OF_INSTANCES_FOR_RED_COLOUR_DEFAULT+"@";
			default_init_setup+=IPEC_SETUP_PRPD_RESOLUTION_ON_PRPD_SCREEN_DEFAULT+"@";
			default_init_setup+=IPEC_SETUP_QUICK_ACQUISITION_STRATEGY_DEFAULT+"@";
			default_init_setup+=IPEC_SETUP_IHOST_PRPD_ENCODING_DEFAULT+"@";
			default_init_setup+=IPEC_SETUP_IHOST_PRPD_TRENDS_DEFAULT+"@";
			default_init_setup+=IPEC_SETUP_GENERAL_DEVICE_DEFAULT+"@";
			default_init_setup+=IPEC_SETUP_PD_ALARM_PRPD_RESOLUTION_DEFAULT+"@";
			default_init_setup+=IPEC_SETUP_USE_WORKING_ORDER_DEFAULT+"@";
			default_init_setup+=IPEC_SETUP_PD_DETECTOR_HAS_FOUR_SENSORS_DEFAULT+"@";
			
			default_init_setup+=IPEC_SETUP_LEGACY_DESKTOP_APP_DEFAULT+"@";
			default_init_setup+=IPEC_SETUP_HTTPS_DEFAULT+"@";
			
			default_init_setup+=IPEC_SETUP_USE_NEW_AE_ALGORITHM_DEFAULT+"@";
			// Five "dummy" entries pad the string, and no field in this class is set from them.
			default_init_setup+=IPEC_SETUP_GENERAL_DUMMY_DEFAULT+"@";
			default_init_setup+=IPEC_SETUP_GENERAL_DUMMY_DEFAULT+"@";
			default_init_setup+=IPEC_SETUP_GENERAL_DUMMY_DEFAULT+"@";
			default_init_setup+=IPEC_SETUP_GENERAL_DUMMY_DEFAULT+"@";
			default_init_setup+=IPEC_SETUP_GENERAL_DUMMY_DEFAULT;
		
			
			// Stores the whole default string in one call. A file that already has three or more
			// parameters skips this branch and keeps its values, even if it holds fewer than 30
			// entries.
			Private_Database.InitSetup(default_init_setup);
			
			
		}
		
	// =====================================================================
		
	// IPEC substations and asset setup	
		
		Private_Database.setSetupFilename(IPEC_SUBSTATION_ASSET_FILE_PATH);
		// The same reset-then-seed sequence for the second file. setSetupFilename above has
		// already switched the helper to this file, so the main file is not touched again.
		if (reset==true)
			Private_Database.ResetSetup();
		
		// As with the main file, fewer than three parameters counts as unusable, so a file holding
		// only the two names and no count would be seeded again with defaults.
		if ((Private_Database.IsSetupEmpty())||(Private_Database.NumberOfParameters()<3))
		{
			// Eleven entries, joined by 10 '@' separators: the substation name, the asset name,
			// the PRPD count, then eight "dummy" pads that no field reads.
			String default_init_substation_asset=IPEC_SETUP_SUBSTATION_NAME_DEFAULT+"@";
			default_init_substation_asset+=IPEC_SETUP_ASSET_NAME_DEFAULT+"@";
			default_init_substation_asset+=IPEC_SETUP_NUMBER_OF_PRPDS_DEFAULT+"@";
			default_init_substation_asset+=IPEC_SETUP_GENERAL_DUMMY_DEFAULT+"@";
			default_init_substation_asset+=IPEC_SETUP_GENERAL_DUMMY_DEFAULT+"@";
			default_init_substation_asset+=IPEC_SETUP_GENERAL_DUMMY_DEFAULT+"@";
			default_init_substation_asset+=IPEC_SETUP_GENERAL_DUMMY_DEFAULT+"@";
			default_init_substation_asset+=IPEC_SETUP_GENERAL_DUMMY_DEFAULT+"@";
			default_init_substation_asset+=IPEC_SETUP_GENERAL_DUMMY_DEFAULT+"@";
			default_init_substation_asset+=IPEC_SETUP_GENERAL_DUMMY_DEFAULT+"@";
			default_init_substation_asset+=IPEC_SETUP_GENERAL_DUMMY_DEFAULT;
			
			Private_Database.InitSetup(default_init_substation_asset);
			
		}
		
	}
	
	/**
	 * Wipes both files, selecting each by name first. Fields in this object keep their current
	 * values. No defaults are written here, unlike the constructor, which seeds a file it finds
	 * empty or with fewer than three parameters.
	 */
	public void ResetSetupFiles ()
	{
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		Private_Database.ResetSetup();

		Private_Database.setSetupFilename(IPEC_SUBSTATION_ASSET_FILE_PATH);
		Private_Database.ResetSetup();

		
	}
	
	/**
	 * Reads every main-file setting into its field. Each step selects the main file, reads one
	 * parameter by id and converts it, using a fallback when the read returns null. For booleans,
	 * any text other than exactly "yes" becomes false, so "Yes" or "YES" load as false. Fallbacks
	 * differ by field: use_pd_noise_algorithm becomes true on null, while https, use_working_order
	 * and the other flags become false.
	 */
	public void load_app_setup()
	{
		String value=null;

		
		// Set again before every read in this method, so each read goes to the main file whatever
		// the helper pointed at before.
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		value=Private_Database.ReadSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_SAVE_PRPDS);
		if (value!=null)
		{
			if (value.equals("yes"))
			{
				setup_save_prpds=true;
				System.out.println("IPEC_Mob_Prog: load_app_setup - setup_save_prpds TRUE");
			}
			else 
			{
				setup_save_prpds=false;
				System.out.println("IPEC_Mob_Prog: load_app_setup - setup_save_prpds FALSE");
			}
		}
		else setup_save_prpds=false;
		
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		value=Private_Database.ReadSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_SYNC_FAVORITES_ONLY);
		if (value!=null)
		{
			if (value.equals("yes"))
			{
				sync_favorites_only=true;
				System.out.println("IPEC_Mob_Prog: load_app_setup - sync_favorites_only TRUE");
			}
			else 
			{
				sync_favorites_only=false;
				System.out.println("IPEC_Mob_Prog: load_app_setup - sync_favorites_only FALSE");
			}
		}
		else sync_favorites_only=false;
		
		
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		value=Private_Database.ReadSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_URL_ENTRY_POINT);
		if (value!=null)
		{
			// Stored text is taken unchanged, including the "undefined" placeholder that a new
			// file holds.
			url_entry_point=value;
		}
		else url_entry_point =IPEC_SETUP_URL_ENTRY_POINT_DEFAULT;
	
		System.out.println("IPEC_Mob_Prog: LOAD url_entry_point: "+url_entry_point);
		
		
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		value=Private_Database.ReadSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_SYNC_DOWNLOAD_MEASUREMENT_CONTENT);
		if (value!=null)
		{
			if (value.equals("yes"))
			{
				sync_download_measurement_content=true;
				System.out.println("IPEC_Mob_Prog: load_app_setup - sync_download_measurement_content TRUE");
			}
			else 
			{
				sync_download_measurement_content=false;
				System.out.println("IPEC_Mob_Prog: load_app_setup - sync_download_measurement_content FALSE");
			}
		}
		else sync_download_measurement_content=false;
		
		
		
		
		
		// Numeric settings follow one pattern: parse the stored text as a decimal int, and on null
		// or any parse failure use the parsed default. For example, "12" gives 12, while "" or "12
		// weeks" throws inside the try and gives 52.
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		value=Private_Database.ReadSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_SYNC_NUMBER_OF_WEEKS_FOR_DELETING_A_LIVE_MEASUREMENT_CONTENT);
		if (value!=null)
		{
			try{
				sync_number_of_weeks_for_deleting_a_live_measurement= Integer.parseInt(value);
			}
			catch (Exception e){
				sync_number_of_weeks_for_deleting_a_live_measurement= Integer.parseInt(IPEC_SETUP_SYNC_NUMBER_OF_WEEKS_FOR_DELETING_A_LIVE_MEASUREMENT_DEFAULT);
			}
		}
		else sync_number_of_weeks_for_deleting_a_live_measurement= Integer.parseInt(IPEC_SETUP_SYNC_NUMBER_OF_WEEKS_FOR_DELETING_A_LIVE_MEASUREMENT_DEFAULT);
		
		System.out.println("IPEC_Mob_Prog: load_app_setup - sync_number_of_weeks_for_deleting_a_live_measurement "+sync_number_of_weeks_for_deleting_a_live_measurement);
		
		
		
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		// A stored "0" loads as 0, the same as the default, so after loading a missing value and a
		// stored zero look the same.
		value=Private_Database.ReadSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_SYNC_NUMBER_OF_WEEKS_FOR_GETTING_FRESH_MEASUREMENTS_FROM_SERVER_CONTENT);
		if (value!=null)
		{
			try{
				sync_number_of_weeks_for_getting_fresh_measurements_from_server= Integer.parseInt(value);
			}
			catch (Exception e){
				sync_number_of_weeks_for_getting_fresh_measurements_from_server= Integer.parseInt(IPEC_SETUP_SYNC_NUMBER_OF_WEEKS_FOR_GETTING_FRESH_MEASUREMENTS_FROM_SERVER_DEFAULT);
			}
		}
		else sync_number_of_weeks_for_getting_fresh_measurements_from_server= Integer.parseInt(IPEC_SETUP_SYNC_NUMBER_OF_WEEKS_FOR_GETTING_FRESH_MEASUREMENTS_FROM_SERVER_DEFAULT);
		
		System.out.println("IPEC_Mob_Prog: load_app_setup - sync_number_of_weeks_for_getting_fresh_measurements_from_server "+sync_number_of_weeks_for_getting_fresh_measurements_from_server);
		
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		value=Private_Database.ReadSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_UNIT_MEASURE_FOR_DISTANCE_CONTENT);
		if (value!=null)
		{
			// Only "km" and exactly "mile" are recognised. Any other text, such as "miles", and a
			// null read both give 0, the km code.
			if (value.equals(IPEC_SETUP_UNIT_MEASURE_FOR_DISTANCE_DEFAULT))
			{
				unit_measure_for_distance=0;
				System.out.println("IPEC_Mob_Prog: load_app_setup - unit_measure_for_distance KM");
			}
			else if (value.equals("mile"))
			{
				unit_measure_for_distance=1;
				System.out.println("IPEC_Mob_Prog: load_app_setup - unit_measure_for_distance MILE");
			}
			else
			{
				unit_measure_for_distance=0;
				System.out.println("IPEC_Mob_Prog: load_app_setup - unit_measure_for_distance KM");
			}
		}
		else { 
			unit_measure_for_distance=0; 
			System.out.println("IPEC_Mob_Prog: load_app_setup - unit_measure_for_distance KM");
		}
		
		
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		// Each threshold is parsed on its own, so a stored set such as 30, 20 and 7 loads exactly
		// as given.
		value=Private_Database.ReadSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_PD_CRITICALITY_GREEN_THRESHOLD_CONTENT);
		if (value!=null)
		{
			try{
				pd_criticality_green_threshold= Integer.parseInt(value);
			}
			catch (Exception e){
				pd_criticality_green_threshold= Integer.parseInt(IPEC_SETUP_PD_CRITICALITY_GREEN_THRESHOLD_DEFAULT);
			}
		}
		else pd_criticality_green_threshold= Integer.parseInt(IPEC_SETUP_PD_CRITICALITY_GREEN_THRESHOLD_DEFAULT);
		
		System.out.println("IPEC_Mob_Prog: load_app_setup - pd_criticality_green_threshold "+pd_criticality_green_threshold);
		
		
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		value=Private_Database.ReadSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_PD_CRITICALITY_AMBER_THRESHOLD_CONTENT);
		if (value!=null)
		{
			try{
				pd_criticality_amber_threshold= Integer.parseInt(value);
			}
			catch (Exception e){
				pd_criticality_amber_threshold= Integer.parseInt(IPEC_SETUP_PD_CRITICALITY_AMBER_THRESHOLD_DEFAULT);
			}
		}
		else pd_criticality_amber_threshold= Integer.parseInt(IPEC_SETUP_PD_CRITICALITY_AMBER_THRESHOLD_DEFAULT);
		
		System.out.println("IPEC_Mob_Prog: load_app_setup - pd_criticality_amber_threshold "+pd_criticality_amber_threshold);
		
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		value=Private_Database.ReadSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_PD_CRITICALITY_RED_THRESHOLD_CONTENT);
		if (value!=null)
		{
			try{
				pd_criticality_red_threshold= Integer.parseInt(value);
			}
			catch (Exception e){
				pd_criticality_red_threshold= Integer.parseInt(IPEC_SETUP_PD_CRITICALITY_RED_THRESHOLD_DEFAULT);
			}
		}
		else pd_criticality_red_threshold= Integer.parseInt(IPEC_SETUP_PD_CRITICALITY_RED_THRESHOLD_DEFAULT);
		
		System.out.println("IPEC_Mob_Prog: load_app_setup - pd_criticality_red_threshold "+pd_criticality_red_threshold);
		
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		// Unlike the other flags, a null read here leaves use_pd_noise_algorithm true, which
		// matches the stored default "yes".
		value=Private_Database.ReadSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_USE_PD_NOISE_ALGORITHM_CONTENT);
		if (value!=null)
		{
			if (value.equals("yes"))
			{
				use_pd_noise_algorithm=true;
				System.out.println("IPEC_Mob_Prog: load_app_setup - use_pd_noise_algorithm TRUE");
			}
			else 
			{
				use_pd_noise_algorithm=false;
				System.out.println("IPEC_Mob_Prog: load_app_setup - use_pd_noise_algorithm FALSE");
			}
		}
		else use_pd_noise_algorithm=true;
		
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		value=Private_Database.ReadSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_AUTOMATIC_BLUETOOTH_PIN_ENTERING_CONTENT);
		if (value!=null)
		{
			if (value.equals("yes"))
			{
				automatic_bluetooth_pin_entering=true;
				System.out.println("IPEC_Mob_Prog: load_app_setup - automatic_bluetooth_pin_entering TRUE");
			}
			else 
			{
				automatic_bluetooth_pin_entering=false;
				System.out.println("IPEC_Mob_Prog: load_app_setup - automatic_bluetooth_pin_entering FALSE");
			}
		}
		else automatic_bluetooth_pin_entering=false; 
		
		
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		value=Private_Database.ReadSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_PRPD_LARGER_DOTS_CONTENT);
		if (value!=null)
		{
			if (value.equals("yes"))
			{
				prpd_larger_dots=true;
				System.out.println("IPEC_Mob_Prog: load_app_setup - prpd_larger_dots TRUE");
			}
			else 
			{
				prpd_larger_dots=false;
				System.out.println("IPEC_Mob_Prog: load_app_setup - prpd_larger_dots FALSE");
			}
		}
		else prpd_larger_dots=false; 
		
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		value=Private_Database.ReadSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_NUMBER_OF_INSTANCES_FOR_RED_COLOUR_CONTENT);
		if (value!=null)
		{
			try{
				prpd_number_of_instances_for_red_colour= Integer.parseInt(value);
			}
			catch (Exception e){
				prpd_number_of_instances_for_red_colour= Integer.parseInt(IPEC_SETUP_PRPD_NUMBER_OF_INSTANCES_FOR_RED_COLOUR_DEFAULT);
			}
		}
		else prpd_number_of_instances_for_red_colour= Integer.parseInt(IPEC_SETUP_PRPD_NUMBER_OF_INSTANCES_FOR_RED_COLOUR_DEFAULT);
		
		System.out.println("IPEC_Mob_Prog: load_app_setup - prpd_number_of_instances_for_red_colour "+prpd_number_of_instances_for_red_colour);
		
		
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		// Any int parses, so a stored "0" or a negative number loads as it is; only unparsable
		// text falls back to 256.
		value=Private_Database.ReadSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_PRPD_RESOLUTION_ON_PRPD_SCREEN_CONTENT);
		if (value!=null)
		{
			try{
				prpd_resolution_on_prpd_screen= Integer.parseInt(value);
			}
			catch (Exception e){
				prpd_resolution_on_prpd_screen= Integer.parseInt(IPEC_SETUP_PRPD_RESOLUTION_ON_PRPD_SCREEN_DEFAULT);
			}
		}
		else prpd_resolution_on_prpd_screen= Integer.parseInt(IPEC_SETUP_PRPD_RESOLUTION_ON_PRPD_SCREEN_DEFAULT);
		
		System.out.println("IPEC_Mob_Prog: load_app_setup - prpd_resolution_on_prpd_screen "+prpd_resolution_on_prpd_screen);
		
		
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		// The strategy is stored as a plain number. Any int is accepted, and only missing or
		// unparsable text falls back to 1.
		value=Private_Database.ReadSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_QUICK_ACQUISITION_STRATEGY_CONTENT);
		if (value!=null)
		{
			try{
				quick_acquisition_strategy= Integer.parseInt(value);
			}
			catch (Exception e){
				quick_acquisition_strategy= Integer.parseInt(IPEC_SETUP_QUICK_ACQUISITION_STRATEGY_DEFAULT);
			}
		}
		else quick_acquisition_strategy= Integer.parseInt(IPEC_SETUP_QUICK_ACQUISITION_STRATEGY_DEFAULT);
		
		System.out.println("IPEC_Mob_Prog: load_app_setup - quick_acquisition_strategy "+quick_acquisition_strategy);
		
		
		
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		value=Private_Database.ReadSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_IHOST_PRPD_ENCODING_CONTENT);
		if (value!=null)
		{
			if (value.equals("yes"))
			{
				ihost_prpd_encoding=true;
				System.out.println("IPEC_Mob_Prog: load_app_setup - ihost_prpd_encoding TRUE");
			}
			else 
			{
				ihost_prpd_encoding=false;
				System.out.println("IPEC_Mob_Prog: load_app_setup - ihost_prpd_encoding FALSE");
			}
		}
		else ihost_prpd_encoding = false;
	
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		value=Private_Database.ReadSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_IHOST_PRPD_TRENDS_CONTENT);
		if (value!=null)
		{
			if (value.equals("yes"))
			{
				ihost_prpd_trends=true;
				System.out.println("IPEC_Mob_Prog: load_app_setup - ihost_prpd_trends TRUE");
			}
			else 
			{
				ihost_prpd_trends=false;
				System.out.println("IPEC_Mob_Prog: load_app_setup - ihost_prpd_trends FALSE");
			}
		}
		else ihost_prpd_trends = false;
		
		
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		value=Private_Database.ReadSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_GENERAL_DEVICE);
		if (value!=null)
		{
			// Only exactly "phone" selects the phone id. Every other stored text, including
			// "Phone", selects the tablet id, and a null read selects phone.
			if (value.equals(IPEC_SETUP_GENERAL_DEVICE_PHONE_ID))
			{
				general_device=IPEC_SETUP_GENERAL_DEVICE_PHONE_ID;
				System.out.println("IPEC_Mob_Prog: load_app_setup - general_device PHONE");
			}
			else
			{
				general_device=IPEC_SETUP_GENERAL_DEVICE_TABLET_ID;
				System.out.println("IPEC_Mob_Prog: load_app_setup - general_device TABLET");
			}
		}
		else general_device=IPEC_SETUP_GENERAL_DEVICE_PHONE_ID;
		
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		// Falls back to 128 on null or a parse failure, independent of the 256 used for the screen
		// resolution.
		value=Private_Database.ReadSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_PD_ALARM_PRPD_RESOLUTION_CONTENT);
		if (value!=null)
		{
			try{
				pd_alarm_prpd_resolution= Integer.parseInt(value);
			}
			catch (Exception e){
				pd_alarm_prpd_resolution= Integer.parseInt(IPEC_SETUP_PD_ALARM_PRPD_RESOLUTION_DEFAULT);
			}
		}
		else pd_alarm_prpd_resolution= Integer.parseInt(IPEC_SETUP_PD_ALARM_PRPD_RESOLUTION_DEFAULT);
		
		System.out.println("IPEC_Mob_Prog: load_app_setup - pd_alarm_prpd_resolution "+pd_alarm_prpd_resolution);
		
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		// A null read gives false here, even though a new file stores "yes" for this setting.
		value=Private_Database.ReadSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_USE_WORKING_ORDER);
		if (value!=null)
		{
			if (value.equals("yes"))
			{
				use_working_order=true;
				System.out.println("IPEC_Mob_Prog: load_app_setup - use_working_order TRUE");
			}
			else 
			{
				use_working_order=false;
				System.out.println("IPEC_Mob_Prog: load_app_setup - use_working_order FALSE");
			}
		}
		else use_working_order = false;
		
		
		
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		value=Private_Database.ReadSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_PD_DETECTOR_HAS_FOUR_SENSORS);
		if (value!=null)
		{
			if (value.equals("yes"))
			{
				pd_detector_has_four_sensors=true;
				System.out.println("IPEC_Mob_Prog: load_app_setup - pd_detector_has_four_sensors TRUE");
			}
			else 
			{
				pd_detector_has_four_sensors=false;
				System.out.println("IPEC_Mob_Prog: load_app_setup - pd_detector_has_four_sensors FALSE");
			}
		}
		else pd_detector_has_four_sensors = false;
		
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		// A null read gives false, which matches the "no" that a new file stores.
		value=Private_Database.ReadSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_USE_NEW_AE_ALGORITHM);
		if (value!=null)
		{
			if (value.equals("yes"))
			{
				use_new_ae_algorithm=true;
				System.out.println("IPEC_Mob_Prog: load_app_setup - use_new_ae_algorithm TRUE");
			}
			else 
			{
				use_new_ae_algorithm=false;
				System.out.println("IPEC_Mob_Prog: load_app_setup - use_new_ae_algorithm FALSE");
			}
		}
		else use_new_ae_algorithm = false;
		
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		value=Private_Database.ReadSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_LEGACY_DESKTOP_APP);
		if (value!=null)
		{
			if (value.equals("yes"))
			{
				legacy_desktop_app=true;
				System.out.println("IPEC_Mob_Prog: load_app_setup - legacy_desktop_app TRUE");
			}
			else 
			{
				legacy_desktop_app=false;
				System.out.println("IPEC_Mob_Prog: load_app_setup - legacy_desktop_app FALSE");
			}
		}
		else legacy_desktop_app = false;
		
		
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		// A null read gives false even though a new file stores "yes", so https stays true only
		// when the parameter comes back as "yes".
		value=Private_Database.ReadSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_HTTPS);
		if (value!=null)
		{
			if (value.equals("yes"))
			{
				https=true;
				System.out.println("IPEC_Mob_Prog: load_app_setup - https TRUE");
			}
			else 
			{
				https=false;
				System.out.println("IPEC_Mob_Prog: load_app_setup - https FALSE");
			}
		}
		else https = false;
				
	}
	
	/**
	 * Writes every field back to the main file as text, one WriteSetupParameter per setting, using
	 * the same parameter ids load_app_setup reads. Booleans become "yes" or "no" and ints become
	 * decimal strings, so a save followed by a load returns the same boolean and int values. A
	 * distance code other than 0 or 1 comes back as 0, and a general_device other than "phone"
	 * comes back as "tablet".
	 */
	public void save_app_setup()
	{
		String save_value=null;
		
		
		
		// Booleans are written as "yes" for true and "no" for false, the exact text load_app_setup
		// compares against.
		if (setup_save_prpds==true) save_value="yes";
		else save_value="no";
		
		System.out.println("IPEC_Mob_Prog: save_app_setup saving: "+save_value);
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		Private_Database.WriteSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_SAVE_PRPDS,save_value);
		
		

	if (sync_favorites_only==true) save_value="yes";
		else save_value="no";
		
		System.out.println("IPEC_Mob_Prog: save_app_setup saving: "+save_value);
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		Private_Database.WriteSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_SYNC_FAVORITES_ONLY,save_value);
		
		
		// This is written as it is: if load_app_setup has not run, it is the default set in the
		// constructor.
		save_value=url_entry_point;
		
		System.out.println("IPEC_Mob_Prog: save_app_setup saving: "+save_value);
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		Private_Database.WriteSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_URL_ENTRY_POINT,save_value);
		
		
		
		
		if (sync_download_measurement_content==true) save_value="yes";
		else save_value="no";
		
		System.out.println("IPEC_Mob_Prog: save_app_setup saving: "+save_value);
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		Private_Database.WriteSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_SYNC_DOWNLOAD_MEASUREMENT_CONTENT,save_value);
	
	
		
		
		// sync_number_of_weeks_for_deleting_a_live_measurement
		save_value=Integer.toString(sync_number_of_weeks_for_deleting_a_live_measurement);
		
		System.out.println("IPEC_Mob_Prog: save_app_setup saving: "+save_value);
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		Private_Database.WriteSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_SYNC_NUMBER_OF_WEEKS_FOR_DELETING_A_LIVE_MEASUREMENT_CONTENT,save_value);
		
		
		// IPEC_SETUP_SYNC_NUMBER_OF_WEEKS_FOR_GETTING_FRESH_MEASUREMENTS_FROM_SERVER
		
		save_value=Integer.toString(sync_number_of_weeks_for_getting_fresh_measurements_from_server);
		
		System.out.println("IPEC_Mob_Prog: save_app_setup saving: "+save_value);
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		Private_Database.WriteSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_SYNC_NUMBER_OF_WEEKS_FOR_GETTING_FRESH_MEASUREMENTS_FROM_SERVER_CONTENT,save_value);
		
		
		// IPEC_SETUP_UNIT_MEASURE_FOR_DISTANCE
		if (unit_measure_for_distance==0) save_value="km";
		else if (unit_measure_for_distance==1) save_value="mile";
		else save_value="km";
		
		// save_value now holds "mile" for code 1 and "km" for 0 or any other code, the two
		// spellings load_app_setup recognises.
		System.out.println("IPEC_Mob_Prog: save_app_setup saving: "+save_value);
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		Private_Database.WriteSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_UNIT_MEASURE_FOR_DISTANCE_CONTENT,save_value);
	
		
		
		//IPEC_SETUP_PD_CRITICALITY_GREEN_THRESHOLD
		save_value=Integer.toString(pd_criticality_green_threshold);
		
		System.out.println("IPEC_Mob_Prog: save_app_setup saving: "+save_value);
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		Private_Database.WriteSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_PD_CRITICALITY_GREEN_THRESHOLD_CONTENT,save_value);
		
		
		
		// IPEC_SETUP_PD_CRITICALITY_AMBER_THRESHOLD
		save_value=Integer.toString(pd_criticality_amber_threshold);
		
		System.out.println("IPEC_Mob_Prog: save_app_setup saving: "+save_value);
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		Private_Database.WriteSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_PD_CRITICALITY_AMBER_THRESHOLD_CONTENT,save_value);
		
		
		// IPEC_SETUP_PD_CRITICALITY_RED_THRESHOLD
		save_value=Integer.toString(pd_criticality_red_threshold);
		
		System.out.println("IPEC_Mob_Prog: save_app_setup saving: "+save_value);
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		// load_app_setup reads it back from index 11.
		Private_Database.WriteSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_PD_CRITICALITY_RED_THRESHOLD_CONTENT,save_value);
		
		
		
		
		// IPEC_SETUP_USE_PD_NOISE_ALGORITHM
		if (use_pd_noise_algorithm==true) save_value="yes";
		else save_value="no";
		
		System.out.println("IPEC_Mob_Prog: save_app_setup saving: "+save_value);
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		Private_Database.WriteSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_USE_PD_NOISE_ALGORITHM_CONTENT,save_value);
		
		
		
		// IPEC_SETUP_AUTOMATIC_BLUETOOTH_PIN_ENTER
		if (automatic_bluetooth_pin_entering==true) save_value="yes";
		else save_value="no";
		
		System.out.println("IPEC_Mob_Prog: save_app_setup saving: "+save_value);
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		Private_Database.WriteSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_AUTOMATIC_BLUETOOTH_PIN_ENTERING_CONTENT,save_value);
		
		
		
		// IPEC_SETUP_PRPD_LARGER_DOTS
		
		if (prpd_larger_dots==true) save_value="yes";
		else save_value="no";
		
		System.out.println("IPEC_Mob_Prog: save_app_setup saving: "+save_value);
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		Private_Database.WriteSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_PRPD_LARGER_DOTS_CONTENT,save_value);
		
		
		// IPEC_SETUP_PRPD_NUMBER_OF_INSTANCES_FOR_RED_COLOUR
		
		save_value=Integer.toString(prpd_number_of_instances_for_red_colour);
		
		System.out.println("IPEC_Mob_Prog: save_app_setup saving: "+save_value);
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		Private_Database.WriteSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_NUMBER_OF_INSTANCES_FOR_RED_COLOUR_CONTENT,save_value);
		
		
		// IPEC_SETUP_PRPD_RESOLUTION_ON_PRPD_SCREEN
		save_value=Integer.toString(prpd_resolution_on_prpd_screen);
		
		System.out.println("IPEC_Mob_Prog: save_app_setup saving: "+save_value);
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		Private_Database.WriteSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_PRPD_RESOLUTION_ON_PRPD_SCREEN_CONTENT,save_value);
		
		
		// IPEC_SETUP_QUICK_ACQUISITION_STRATEGY
		save_value=Integer.toString(quick_acquisition_strategy);
		
		System.out.println("IPEC_Mob_Prog: save_app_setup saving: "+save_value);
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		Private_Database.WriteSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_QUICK_ACQUISITION_STRATEGY_CONTENT,save_value);
		
		
		
		// IPEC_SETUP_IHOST_PRPD_ENCODING
		
		if (ihost_prpd_encoding==true) save_value="yes";
		else save_value="no";
		
		System.out.println("IPEC_Mob_Prog: save_app_setup saving: "+save_value);
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		Private_Database.WriteSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_IHOST_PRPD_ENCODING_CONTENT,save_value);
		
			
		// IPEC_SETUP_IHOST_PRPD_TRENDS
		
		if (ihost_prpd_trends==true) save_value="yes";
		else save_value="no";
		
		System.out.println("IPEC_Mob_Prog: save_app_setup saving: "+save_value);
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		Private_Database.WriteSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_IHOST_PRPD_TRENDS_CONTENT,save_value);
				
		
		
		
		// IPEC_SETUP_GENERAL_DEVICE
		
		if (general_device.equals(IPEC_SETUP_GENERAL_DEVICE_PHONE_ID)) save_value=IPEC_SETUP_GENERAL_DEVICE_PHONE_ID;
		else save_value=IPEC_SETUP_GENERAL_DEVICE_TABLET_ID;
		
		System.out.println("IPEC_Mob_Prog: save_app_setup saving: "+save_value);
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		Private_Database.WriteSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_GENERAL_DEVICE,save_value);
		
		
		
		// IPEC_SETUP_PD_ALARM_PRPD_RESOLUTION
		
		save_value=Integer.toString(pd_alarm_prpd_resolution);
		
		System.out.println("IPEC_Mob_Prog: save_app_setup saving: "+save_value);
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		Private_Database.WriteSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_PD_ALARM_PRPD_RESOLUTION_CONTENT,save_value);
		
		
		
		if (use_working_order==true) save_value="yes";
		else save_value="no";
				
		System.out.println("IPEC_Mob_Prog: save_app_setup saving: "+save_value);
				
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		Private_Database.WriteSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_USE_WORKING_ORDER,save_value);
		
		
		
		
		
				
		if (pd_detector_has_four_sensors==true) save_value="yes";
		else save_value="no";
				
		System.out.println("IPEC_Mob_Prog: save_app_setup saving: "+save_value);
				
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		Private_Database.WriteSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_PD_DETECTOR_HAS_FOUR_SENSORS,save_value);
		
		
		if (use_new_ae_algorithm==true) save_value="yes";
		else save_value="no";
				
		System.out.println("IPEC_Mob_Prog: save_app_setup saving: "+save_value);
				
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		Private_Database.WriteSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_USE_NEW_AE_ALGORITHM,save_value);
		
		
		
		
		
		if (legacy_desktop_app==true) save_value="yes";
		else save_value="no";
		
		System.out.println("IPEC_Mob_Prog: save_app_setup saving: "+save_value);
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		Private_Database.WriteSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_LEGACY_DESKTOP_APP,save_value);
		
		
		
		
		
		
		// Written whether or not a load has happened; before any load the field's initial true is
		// saved as "yes".
		if (https==true) save_value="yes";
		else save_value="no";
		
		System.out.println("IPEC_Mob_Prog: save_app_setup saving: "+save_value);
		
		Private_Database.setSetupFilename(IPEC_SETUP_FILE_PATH);
		Private_Database.WriteSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_HTTPS,save_value);
		
	}
	
	
	/**
	 * Reads the substation name, asset name and PRPD count from the second file. Null names become
	 * empty strings rather than the "My Substation" and "My Asset" defaults, and a null count
	 * becomes 1.
	 */
	public void load_app_substation_asset()
	{
		String value=null;
		
		// Each read selects the second file first, so this method works whichever file an earlier
		// load or save left selected.
		Private_Database.setSetupFilename(IPEC_SUBSTATION_ASSET_FILE_PATH);
		value=Private_Database.ReadSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_SUBSTATION_NAME);
		if (value!=null) substation_name=value;
		else substation_name="";			
		
		System.out.println("IPEC_Mob_Prog: LOAD substation_name: "+substation_name);
		
		Private_Database.setSetupFilename(IPEC_SUBSTATION_ASSET_FILE_PATH);
		value=Private_Database.ReadSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_ASSET_NAME);
		if (value!=null) asset_name=value;
		else asset_name="";			
		
		System.out.println("IPEC_Mob_Prog: LOAD asset_name: "+asset_name);
		
		Private_Database.setSetupFilename(IPEC_SUBSTATION_ASSET_FILE_PATH);		// IPEC_SETUP_NUMBER_OF_PRPDS
		value=Private_Database.ReadSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_NUMBER_OF_PRPDS);
		// Integer.parseInt runs without a try here, so non-numeric stored text throws
		// NumberFormatException out of this method. By then substation_name and asset_name have
		// already been updated.
		if (value!=null) number_of_acquired_prds= Integer.parseInt(value);
		else number_of_acquired_prds=1;			
		
		
		// Only the upper bound is applied: a stored 40 loads as 32, while 0 or a negative count
		// loads unchanged.
		if (number_of_acquired_prds>IPEC_Setup.PRPD_ACQUISITION_MAX_PRPDS_NUMBER) 
			number_of_acquired_prds=IPEC_Setup.PRPD_ACQUISITION_MAX_PRPDS_NUMBER;
		
		System.out.println("IPEC_Mob_Prog: LOAD number_of_acquired_prds: "+number_of_acquired_prds);
		

		

	}

	
	/**
	 * Writes the three values back at the indices load_app_substation_asset reads. The names are
	 * written as they are, so before any load they are the constructor's defaults.
	 */
	public void save_app_substation_asset()
	{
		String save_value=null;
		
		save_value=substation_name;
		
		System.out.println("IPEC_Mob_Prog: save_app_substation_asset saving: "+save_value);
		
		Private_Database.setSetupFilename(IPEC_SUBSTATION_ASSET_FILE_PATH);
		Private_Database.WriteSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_SUBSTATION_NAME,save_value);
		
		
		save_value=asset_name;
		
		System.out.println("IPEC_Mob_Prog: save_app_substation_asset saving: "+save_value);
		
		Private_Database.setSetupFilename(IPEC_SUBSTATION_ASSET_FILE_PATH);
		Private_Database.WriteSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_ASSET_NAME,save_value);
		
		
		// The same clamp as on load, applied to the field itself, so a caller's 50 becomes 32 both
		// in the file and in number_of_acquired_prds after the call.
		if (number_of_acquired_prds>IPEC_Setup.PRPD_ACQUISITION_MAX_PRPDS_NUMBER) 
			number_of_acquired_prds=IPEC_Setup.PRPD_ACQUISITION_MAX_PRPDS_NUMBER;
		
		// Converted after clamping, so the stored count is never greater than 32.
		save_value=Integer.toString(number_of_acquired_prds);
		
		System.out.println("IPEC_Mob_Prog: save_app_substation_asset saving: "+save_value);
		
		Private_Database.setSetupFilename(IPEC_SUBSTATION_ASSET_FILE_PATH);
		Private_Database.WriteSetupParameter(IPEC_Database.IPEC_DATABASE_SETUP_PARAMETER_NUMBER_OF_PRPDS,save_value);
		
		
		
	}
	
	/**
	 * Passes the given address to the database's own check and returns its answer; no setup file
	 * is selected first.
	 */
	public boolean CheckForURLEntryPointMatch (String IPAddress)
	{
		return (Private_Database.CheckForURLEntryPointMatch(IPAddress));
	}
	
	/**
	 * Delegates to the database without calling setSetupFilename first.
	 */
	public void ResetURLEntryPointFile ()
	{
		Private_Database.ResetURLEntryPointFile();
	}
	
};
