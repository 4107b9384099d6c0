package com.commonsware.android.IPEC_Database;

import android.content.Context;

import com.commonsware.android.IPEC_Storage.IPEC_Storage;

import java.io.File;
import java.io.IOException;

/**
 * Keeps sites, assets and measurements as folders under Ipec/<root>/site inside the app's external
 * files directory. Each level holds a text file of "@"-separated fields, for example
 * Ipec/live/site/S1/asset/A1/measurement/M1/tev.txt.
 */
public class IPEC_Database {

	/**
	 * Setup parameter ids and type codes are kept as plain ints, so values must stay distinct
	 * within each group.
	 */
	public static final int IPEC_DATABASE_SCANNER_TEMP_MEASUREMENT_FOLDER_MAX_NUMBER = 16;
	public static final String IPEC_DATABASE_SCANNER_TEMP_SITE_FOLDER_ID = "temp";
	public static final int IPEC_DATABASE_SCANNER_TEMP_SITE_FOLDER_MAX_NUMBER = 20;
	private static final String IPEC_DATABASE_SERVICE_DATA_ROOT = "data";
	private static final String IPEC_DATABASE_SERVICE_LIVE_PROJECT_ROOT = "live";
	public static final String IPEC_DATABASE_SERVICE_TEMP_PROJECT_ROOT = "temp";
	public static final int IPEC_DATABASE_SETUP_PARAMETER_ASSET_NAME = 24;
	public static final int IPEC_DATABASE_SETUP_PARAMETER_AUTOMATIC_BLUETOOTH_PIN_ENTERING_CONTENT = 13;
	public static final int IPEC_DATABASE_SETUP_PARAMETER_GENERAL_DEVICE = 20;
	public static final int IPEC_DATABASE_SETUP_PARAMETER_HTTPS = 3;
	public static final int IPEC_DATABASE_SETUP_PARAMETER_IHOST_PRPD_ENCODING_CONTENT = 18;
	public static final int IPEC_DATABASE_SETUP_PARAMETER_IHOST_PRPD_TRENDS_CONTENT = 19;
	public static final int IPEC_DATABASE_SETUP_PARAMETER_LEGACY_DESKTOP_APP = 2;
	public static final int IPEC_DATABASE_SETUP_PARAMETER_NONE = 0;
	public static final int IPEC_DATABASE_SETUP_PARAMETER_NUMBER_OF_INSTANCES_FOR_RED_COLOUR_CONTENT = 15;
	public static final int IPEC_DATABASE_SETUP_PARAMETER_NUMBER_OF_PRPDS = 25;
	public static final int IPEC_DATABASE_SETUP_PARAMETER_PD_ALARM_PRPD_RESOLUTION_CONTENT = 21;
	public static final int IPEC_DATABASE_SETUP_PARAMETER_PD_CRITICALITY_AMBER_THRESHOLD_CONTENT = 10;
	public static final int IPEC_DATABASE_SETUP_PARAMETER_PD_CRITICALITY_GREEN_THRESHOLD_CONTENT = 9;
	public static final int IPEC_DATABASE_SETUP_PARAMETER_PD_CRITICALITY_RED_THRESHOLD_CONTENT = 11;
	public static final int IPEC_DATABASE_SETUP_PARAMETER_PD_DETECTOR_HAS_FOUR_SENSORS = 27;
	public static final int IPEC_DATABASE_SETUP_PARAMETER_PRPD_LARGER_DOTS_CONTENT = 14;
	public static final int IPEC_DATABASE_SETUP_PARAMETER_PRPD_RESOLUTION_ON_PRPD_SCREEN_CONTENT = 16;
	public static final int IPEC_DATABASE_SETUP_PARAMETER_QUICK_ACQUISITION_STRATEGY_CONTENT = 17;
	public static final int IPEC_DATABASE_SETUP_PARAMETER_SAVE_PRPDS = 1;
	public static final int IPEC_DATABASE_SETUP_PARAMETER_SUBSTATION_NAME = 23;
	public static final int IPEC_DATABASE_SETUP_PARAMETER_SYNC_DOWNLOAD_MEASUREMENT_CONTENT = 5;
	public static final int IPEC_DATABASE_SETUP_PARAMETER_SYNC_FAVORITES_ONLY = 4;
	public static final int IPEC_DATABASE_SETUP_PARAMETER_SYNC_NUMBER_OF_WEEKS_FOR_DELETING_A_LIVE_MEASUREMENT_CONTENT = 6;
	public static final int IPEC_DATABASE_SETUP_PARAMETER_SYNC_NUMBER_OF_WEEKS_FOR_GETTING_FRESH_MEASUREMENTS_FROM_SERVER_CONTENT = 7;
	public static final int IPEC_DATABASE_SETUP_PARAMETER_UNIT_MEASURE_FOR_DISTANCE_CONTENT = 8;
	public static final int IPEC_DATABASE_SETUP_PARAMETER_URL_ENTRY_POINT = 22;
	public static final int IPEC_DATABASE_SETUP_PARAMETER_USE_PD_NOISE_ALGORITHM_CONTENT = 12;
	public static final int IPEC_DATABASE_SETUP_PARAMETER_USE_WORKING_ORDER = 26;
	/**
	 * NONE marks a database whose constructor rejected the type or failed to create its folder.
	 */
	public static final int IPEC_DATABASE_TYPE_NONE = 0;
	public static final int IPEC_DATABASE_TYPE_SCANNER_LIVE_PROJECT = 2;
	public static final int IPEC_DATABASE_TYPE_SCANNER_TEMP_PROJECT = 3;
	public static final int IPEC_DATABASE_TYPE_SERVICE_DATA = 1;
	private static final String IPEC_ENVIRONMENT_HUMIDITY_FILE_PATH = "ipec_environment_humidity.txt";
	private static final String IPEC_ENVIRONMENT_TEMPERATURE_FILE_PATH = "ipec_environment_temperature.txt";
	private static final String IPEC_MV_PC_CONV_FACTOR_FILE_PATH = "ipec_mv_pc_conv_factor.txt";
	private static final String IPEC_URL_ENTRY_POINT_FILE_PATH = "ipec_url_entry_point.txt";
	private static final String IPEC_WORKING_ORDER_FILE_PATH = "ipec_working_order.txt";

	int type = IPEC_DATABASE_TYPE_NONE;
	boolean enabled = false;
    public int number_of_sites_updated_in = 0;
    public int number_of_assets_updated_in = 0;
    public int number_of_measurements_updated_in = 0;
	public boolean is_new = false;

	private String setup_filename = null;
    private String license_filename = null;

	public boolean is_private_database = false;
	IPEC_Storage Storage = null;

	private Context ctx;

	/*!
	 * \fn IPEC_Database (int type, Context ctx)
	 * \brief Constructor
	 *
	 */
	public IPEC_Database(int type, Context ctx) {
		this.ctx = ctx;
		File folder;
		boolean is_a_ok = false;
		
		// Only types 1 to 3 are accepted; any other type leaves the database disabled with type
		// NONE.
		if ( (type == IPEC_DATABASE_TYPE_SERVICE_DATA) 
	        || (type == IPEC_DATABASE_TYPE_SCANNER_LIVE_PROJECT) 
	        || (type == IPEC_DATABASE_TYPE_SCANNER_TEMP_PROJECT) )
		{
			is_a_ok = true;
			
			/* Create root */
			File ipec_folder = new File(this.ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec");
			// The data and binaries subfolders are created in this block only when the Ipec root
			// itself is new.
			if (!ipec_folder.exists()) {
				System.out.println("IPEC_Mob_Prog: IPEC does not exist!");
				boolean is_a_ok_ipec = ipec_folder.mkdir();
				if (is_a_ok_ipec) {
					System.out.println("IPEC_Mob_Prog: IPEC ROOT folder created");
					
					/* Create data */
					if (!is_private_database) {
						if(type == IPEC_DATABASE_TYPE_SERVICE_DATA) {
							folder = new File(this.ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + IPEC_DATABASE_SERVICE_DATA_ROOT);
						}
						else if(type == IPEC_DATABASE_TYPE_SCANNER_LIVE_PROJECT) {
							folder = new File(this.ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + IPEC_DATABASE_SERVICE_LIVE_PROJECT_ROOT);
						}
						else if(type == IPEC_DATABASE_TYPE_SCANNER_TEMP_PROJECT) {
							folder = new File(this.ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + IPEC_DATABASE_SERVICE_TEMP_PROJECT_ROOT);
						}
						else {
							folder = new File(this.ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + IPEC_DATABASE_SERVICE_DATA_ROOT);
						}
					}
					else {
						if(type == IPEC_DATABASE_TYPE_SERVICE_DATA) {
							folder = new File("Ipec" + File.separator + IPEC_DATABASE_SERVICE_DATA_ROOT);
						}
						else if(type == IPEC_DATABASE_TYPE_SCANNER_LIVE_PROJECT) {
							folder = new File("Ipec" + File.separator + IPEC_DATABASE_SERVICE_LIVE_PROJECT_ROOT);
						}
						else if(type == IPEC_DATABASE_TYPE_SCANNER_TEMP_PROJECT) {
							folder = new File("Ipec" + File.separator + IPEC_DATABASE_SERVICE_TEMP_PROJECT_ROOT);
						}
						else {
							folder = new File("Ipec" + File.separator + IPEC_DATABASE_SERVICE_DATA_ROOT);
						}
					}
					
					// The result only controls logging; the check below creates the type folder
					// again if this failed.
					boolean is_a_ok_data = folder.mkdir();
					if (is_a_ok_data) {					
						System.out.println("IPEC_Mob_Prog: DATA folder created");
					}
					
					/* Create binaries */
					if (!is_private_database) {
						folder = new File(this.ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + "binaries");
					}
					else {
						folder = new File("Ipec" + File.separator + "binaries");
					}
					
					folder.mkdir();
					System.out.println("IPEC_Mob_Prog: BINARIES folder created");
				}
			}
			
			/* Check the database folder and create it if it does not exist */
			if (!is_private_database) {
				if(type == IPEC_DATABASE_TYPE_SERVICE_DATA) {
					folder = new File(this.ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + IPEC_DATABASE_SERVICE_DATA_ROOT);
				}
				else if(type == IPEC_DATABASE_TYPE_SCANNER_LIVE_PROJECT) {
					folder = new File(this.ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + IPEC_DATABASE_SERVICE_LIVE_PROJECT_ROOT);
				}
				else if(type == IPEC_DATABASE_TYPE_SCANNER_TEMP_PROJECT) {
					folder = new File(this.ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + IPEC_DATABASE_SERVICE_TEMP_PROJECT_ROOT);
				}
				else {
					folder = new File(this.ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + IPEC_DATABASE_SERVICE_DATA_ROOT);
				}
			}
			else {
				if(type == IPEC_DATABASE_TYPE_SERVICE_DATA) {
					folder = new File("Ipec" + File.separator + IPEC_DATABASE_SERVICE_DATA_ROOT);
				}
				else if(type == IPEC_DATABASE_TYPE_SCANNER_LIVE_PROJECT) {
					folder = new File("Ipec" + File.separator + IPEC_DATABASE_SERVICE_LIVE_PROJECT_ROOT);
				}
				else if(type == IPEC_DATABASE_TYPE_SCANNER_TEMP_PROJECT) {
					folder = new File("Ipec" + File.separator + IPEC_DATABASE_SERVICE_TEMP_PROJECT_ROOT);
				}
				else {
					folder = new File("Ipec" + File.separator + IPEC_DATABASE_SERVICE_DATA_ROOT);
				}
			}
			
			// This covers a root that already exists without this type's folder, for example the
			// first time a second type is opened. Only a failed mkdir here can turn is_a_ok false;
			// an existing folder keeps it true.
			if (!folder.exists()) {
				System.out.println("IPEC_Mob_Prog: DATA does not exist!");
				is_a_ok = folder.mkdir();
				if(is_a_ok) {
					System.out.println("IPEC_Mob_Prog: DATA folder created");
				}
			}
		}
		
		if (is_a_ok) {
			if (type == IPEC_DATABASE_TYPE_SERVICE_DATA) {
				this.type = IPEC_DATABASE_TYPE_SERVICE_DATA;
			}
			else if (type == IPEC_DATABASE_TYPE_SCANNER_LIVE_PROJECT) {
				this.type = IPEC_DATABASE_TYPE_SCANNER_LIVE_PROJECT;
			}
			else if (type == IPEC_DATABASE_TYPE_SCANNER_TEMP_PROJECT) {
				this.type = IPEC_DATABASE_TYPE_SCANNER_TEMP_PROJECT;
			}
			
			this.enabled = true;

            // Storage exists only for an enabled database; createEntry returns early when
            // disabled, so it never reaches a null Storage.
            Storage = new IPEC_Storage(this.ctx);
		}	
		else {
			this.type = IPEC_DATABASE_TYPE_NONE;
			this.enabled = false;
		}

		// Both filenames start out null and are set only through the setters.
		this.setup_filename = null;
        this.license_filename = null;
	}
	
	public void setSetupFilename(String setup_filename) {
		this.setup_filename = setup_filename;
	}

    public void setLicenseFilename(String license_filename) {
        this.license_filename = license_filename;
    }

	private boolean isInsideSiteFolder(String wdb_root, String relative_path) {
		File site_folder;
		if (!is_private_database) {
			site_folder = new File(this.ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + wdb_root + File.separator + "site");
		}
		else {
			site_folder = new File("Ipec" + File.separator + wdb_root + File.separator + "site");
		}
		try {
			// The trailing separator stops a sibling such as "site2" from passing as being inside
			// "site"; canonical paths fold away ".." segments, so "../x" resolves outside and is
			// rejected. Any IOException counts as outside.
			String base = site_folder.getCanonicalPath() + File.separator;
			String target = new File(site_folder, relative_path).getCanonicalPath() + File.separator;
			return target.startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}
	
	/*!
	 * \fn getType (void)
	 * \brief Get database type
	 *
	 */	
	public int getType() {
		return this.type;
	}
	
	/*!
	 * \fn getEnabled (void)
	 * \brief Get database enable condition
	 *
	 */	
	public boolean getEnabled() {
		return this.enabled;
	}

	public boolean createEntry(int entry_type, String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8, String param9, String param10, String param11, String param12, boolean append) {
		// A disabled database writes nothing and reports failure.
		if(this.enabled == false) {
			return false;
		}
		
		// Live is the default, so a SERVICE_DATA database also writes its entries under the live
		// root.
		String wdb_root = IPEC_DATABASE_SERVICE_LIVE_PROJECT_ROOT;
		if (this.type == IPEC_DATABASE_TYPE_SCANNER_LIVE_PROJECT) {
			wdb_root = IPEC_DATABASE_SERVICE_LIVE_PROJECT_ROOT;
		}
		else if (this.type == IPEC_DATABASE_TYPE_SCANNER_TEMP_PROJECT) {
			wdb_root = IPEC_DATABASE_SERVICE_TEMP_PROJECT_ROOT;
		}
		
		// is_new is cleared on each call, so it describes only the most recent entry.
		this.is_new = false;
		boolean status = true;
		String app_dir = "";
		
		/* Measurement entry */
		if (entry_type == 4) {
			System.out.println("IPEC_Mob_Prog: createEntry param1 " + param1);
			System.out.println("IPEC_Mob_Prog: createEntry param2 " + param2);
			System.out.println("IPEC_Mob_Prog: createEntry param3 " + param3);
			System.out.println("IPEC_Mob_Prog: createEntry param4 " + param4);
			System.out.println("IPEC_Mob_Prog: createEntry param5 " + param5);
			System.out.println("IPEC_Mob_Prog: createEntry param6 " + param6);
			System.out.println("IPEC_Mob_Prog: createEntry param7 " + param7);
			System.out.println("IPEC_Mob_Prog: createEntry param8 " + param8);
			System.out.println("IPEC_Mob_Prog: createEntry param9 " + param9);
			System.out.println("IPEC_Mob_Prog: createEntry param10 " + param10);
			System.out.println("IPEC_Mob_Prog: createEntry param11 " + param11);
			
			// The containment check comes first and joins with &&, so CheckMeasurementFolder and
			// CreateMeasurementFolder never run for a path that escapes the site folder.
			boolean is_inside_site_folder = isInsideSiteFolder(wdb_root, param1 + File.separator + "asset" + File.separator + param2 + File.separator + "measurement" + File.separator + param3);
			status = is_inside_site_folder && CheckMeasurementFolder(param1, param2, null);
			
			if (status == false) {
				status = is_inside_site_folder && CreateMeasurementFolder(param1, param2, null);
			}
			
			if (status == true) {
				String path_dir;
				
				if (!is_private_database) {
					app_dir = this.ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + wdb_root + File.separator + "site" + File.separator + param1 + File.separator + "asset" + File.separator + param2 + File.separator + "measurement" + File.separator + param3;
					
			    	// The comparison is case sensitive; any other value, including "tev", falls
			    	// back to tev.txt. A null param4 throws NullPointerException here.
			    	if (param4.equals("TEV")) {
			    		path_dir = this.ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + wdb_root + File.separator + "site" + File.separator + param1 + File.separator + "asset" + File.separator + param2 + File.separator + "measurement" + File.separator + param3 + File.separator + "tev.txt";
			    	}
			    	else if (param4.equals("AE")) {
			    		path_dir = this.ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + wdb_root + File.separator + "site" + File.separator + param1 + File.separator + "asset" + File.separator + param2 + File.separator + "measurement" + File.separator + param3 + File.separator + "ae.txt";
			    	}
			    	else if (param4.equals("UHF")) {
			    		path_dir = this.ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + wdb_root + File.separator + "site" + File.separator + param1 + File.separator + "asset" + File.separator + param2 + File.separator + "measurement" + File.separator + param3 + File.separator + "uhf.txt";
			    	}
			    	else if (param4.equals("HFCT")) {
			    		path_dir = this.ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + wdb_root + File.separator + "site" + File.separator + param1 + File.separator + "asset" + File.separator + param2 + File.separator + "measurement" + File.separator + param3 + File.separator + "hfct.txt";
			    	}
			    	else {
			    		path_dir = this.ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + wdb_root + File.separator + "site" + File.separator + param1 + File.separator + "asset" + File.separator + param2 + File.separator + "measurement" + File.separator + param3 + File.separator + "tev.txt";
			    	}
			    }
			    else {
			    	app_dir = "Ipec" + File.separator + wdb_root + File.separator + "site" + File.separator + param1 + File.separator + "asset" + File.separator + param2 + File.separator + "measurement" + File.separator + param3;
			    	
			    	if (param4.equals("TEV")) {
			    		path_dir = "Ipec" + File.separator + wdb_root + File.separator + "site" + File.separator + param1 + File.separator + "asset" + File.separator + param2 + File.separator + "measurement" + File.separator + param3 + File.separator + "tev.txt";
			    	}
			    	else if (param4.equals("AE")) {
			    		path_dir = "Ipec" + File.separator + wdb_root + File.separator + "site" + File.separator + param1 + File.separator + "asset" + File.separator + param2 + File.separator + "measurement" + File.separator + param3 + File.separator + "ae.txt";
			    	}
			    	else if (param4.equals("UHF")) {
			    		path_dir = "Ipec" + File.separator + wdb_root + File.separator + "site" + File.separator + param1 + File.separator + "asset" + File.separator + param2 + File.separator + "measurement" + File.separator + param3 + File.separator + "uhf.txt";
			    	}
			    	else if (param4.equals("HFCT")) {
			    		path_dir = "Ipec" + File.separator + wdb_root + File.separator + "site" + File.separator + param1 + File.separator + "asset" + File.separator + param2 + File.separator + "measurement" + File.separator + param3 + File.separator + "hfct.txt";
			    	}
			    	else {
			    		path_dir = "Ipec" + File.separator + wdb_root + File.separator + "site" + File.separator + param1 + File.separator + "asset" + File.separator + param2 + File.separator + "measurement" + File.separator + param3 + File.separator + "tev.txt";
			    	}
			    }
				
				File app_dir_file = new File(app_dir);
				File path_dir_file = new File(path_dir);
				
				boolean is_a_ok = true;
				
				// mkdir creates only the last level, so the parent measurement folder must already
				// exist or status becomes false.
				if (!app_dir_file.exists())
				{
					boolean is_a_ok_access = app_dir_file.mkdir();
					if (!is_a_ok_access)
					{
						is_a_ok = false;
					}
					else
					{
						if (path_dir_file.exists())
						{
							is_a_ok = true;
							System.out.println("IPEC_Mob_Prog: info " + path_dir + " already exists!");
						}
						else
						{
							System.out.println("IPEC_Mob_Prog: info " + path_dir + " does not exist!");
							try {
								// An empty file is created so the following read has something to
								// open.
								is_a_ok = path_dir_file.createNewFile();
							} catch (IOException e) {
								is_a_ok = false;
							}
						}
					}
				}
				else
				{
					if (path_dir_file.exists())
					{
						is_a_ok = true;
						System.out.println("IPEC_Mob_Prog: info " + path_dir + " already exists!"); 
					}
					else
					{
						System.out.println("IPEC_Mob_Prog: info " + path_dir + " does not exist!");
						try {
							is_a_ok = path_dir_file.createNewFile();
						} catch (IOException e) {
							is_a_ok = false;
						}
					}
				}
				
				status = is_a_ok;
				
				if (is_a_ok == true) {
					System.out.println("IPEC_Mob_Prog: createEntry -> " + app_dir);
					String current_content = Storage.readStringFromAPublicFile(path_dir);
					String new_content = null;
					boolean is_a_ok_2 = true;
					
					// Append mode adds "@" plus param11 to the current content and rewrites the
					// file on every call, setting is_new even when nothing else changed.
					if (append == true) {
						if (param11 != null) {
							new_content = current_content + "@" + param11;
							System.out.println("IPEC_Mob_Prog: createEntry -> Appending on file: " + param11);
							Storage.writeStringToAPublicFile(path_dir, new_content);
									
							this.is_new = true;
						}
						else {
							// With a null param11 nothing is written, but status stays true, so
							// the caller still sees success.
							is_a_ok_2 = false;
							System.out.println("IPEC_Mob_Prog: createEntry -> param8 NULL!");
						}
					}
					else {
						// The full record joins param3 to param11 with "@", for example
						// "M1@TEV@a@b@c@d@e@f@g"; a null parameter appears as the text "null"
						// through string concatenation.
						new_content = param3 + "@" + param4 + "@" + param5 + "@" + param6 + "@" + param7 + "@" + param8 + "@" + param9 + "@" + param10 + "@" + param11;
					}
					
					if (is_a_ok_2 == true) {
						if (append == false) {
							// Writing only when the content differs means is_new marks a real
							// change rather than every sync pass.
							if (!current_content.equals(new_content)) {
								System.out.println("IPEC_Mob_Prog: createEntry -> Overwriting file: old content " + current_content + ", new content " + new_content);
								Storage.writeStringToAPublicFile(path_dir, new_content);
								this.is_new = true;
							}
							else {
								System.out.println("IPEC_Mob_Prog: createEntry -> Synched!");
							}
						}
					}
				}
			}
		}
		/* Asset entry */
		else if (entry_type == 3) {
			boolean is_inside_site_folder = isInsideSiteFolder(wdb_root, param1 + File.separator + "asset" + File.separator + param2);
			status = is_inside_site_folder && CheckAssetFolder(param1, null);
			
			if (status == false) {
				status = is_inside_site_folder && CreateAssetFolder(param1, null);
			}
			
			if (status == true) {
				String path_dir;
				
				if (!is_private_database) {
					app_dir = this.ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + wdb_root + File.separator + "site" + File.separator + param1 + File.separator + "asset" + File.separator + param2;		
			        	
			    	path_dir = this.ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + wdb_root + File.separator + "site" + File.separator + param1 + File.separator + "asset" + File.separator + param2 + File.separator + "info.txt";
			    }
			    else {
			    	app_dir = "Ipec" + File.separator + wdb_root + File.separator + "site" + File.separator + param1 + File.separator + "asset" + File.separator + param2;
			    	
			    	path_dir = "Ipec" + File.separator + wdb_root + File.separator + "site" + File.separator + param1 + File.separator + "asset" + File.separator + param2 + File.separator + "info.txt";
			    }
				
				File app_dir_file = new File(app_dir);
				File path_dir_file = new File(path_dir);
				
				boolean is_a_ok = true;
				
				// Same creation rule as the measurement entry: one mkdir level, then an empty
				// info.txt if missing.
				if (!app_dir_file.exists())
				{
					boolean is_a_ok_access = app_dir_file.mkdir();
					if (!is_a_ok_access)
					{
						is_a_ok = false;
					}
					else
					{
						if (path_dir_file.exists())
						{
							is_a_ok = true;
						}
						else
						{
							try {
								is_a_ok = path_dir_file.createNewFile();
							} catch (IOException e) {
								is_a_ok = false;
							}
						}
					}
				}
				else
				{
					if (path_dir_file.exists())
					{
						is_a_ok = true;
					}
					else
					{
						try {
							is_a_ok = path_dir_file.createNewFile();
						} catch (IOException e) {
							is_a_ok = false;
						}
					}
				}
				
				status = is_a_ok;
				
				if (is_a_ok == true) {
					System.out.println("IPEC_Mob_Prog: createEntry -> " + app_dir);	
					// An asset record holds param2 to param9, eight fields joined by "@"; param10
					// to param12 are not stored.
					String new_content = param2 + "@" + param3 + "@" + param4 + "@" + param5 + "@" + param6 + "@" + param7 + "@" + param8 + "@" + param9;
					String current_content = Storage.readStringFromAPublicFile(path_dir);
					
					// Overwrite only on change, so is_new reports a real update.
					if (!current_content.equals(new_content)) {
						System.out.println("IPEC_Mob_Prog: createEntry -> Overwriting file: old content " + current_content + ", new content " + new_content);
						Storage.writeStringToAPublicFile(path_dir, new_content);
						this.is_new = true;
					}
					else {
						System.out.println("IPEC_Mob_Prog: createEntry -> Synched!");
					}
				}
			}
		}
		/* Site entry */
		else if (entry_type == 2) {
			// Only param1 is checked here, so a site name such as "../x" is rejected before any
			// folder is made.
			boolean is_inside_site_folder = isInsideSiteFolder(wdb_root, param1);
			status = is_inside_site_folder && CheckSiteFolder(null);
			
			if (status == false) {
				status = is_inside_site_folder && CreateSiteFolder(null);
			}
			
			if (status == true) {
				String path_dir;
				
				if (!is_private_database) {	
			    	app_dir = this.ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + wdb_root + File.separator + "site" + File.separator + param1;
			    	
			    	path_dir = this.ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + wdb_root + File.separator + "site" + File.separator + param1 + File.separator + "info.txt";
			    }
			    else {	
			    	app_dir = "Ipec" + File.separator + wdb_root + File.separator + "site" + File.separator + param1;
			    	
			    	path_dir = "Ipec" + File.separator + wdb_root + File.separator + "site" + File.separator + param1 + File.separator + "info.txt";
			    }
				
				File app_dir_file = new File(app_dir);
				File path_dir_file = new File(path_dir);
				
				boolean is_a_ok = true;
				
				if (!app_dir_file.exists())
				{
					boolean is_a_ok_access = app_dir_file.mkdir();
					if (!is_a_ok_access)
					{
						is_a_ok = false;
					}
					else
					{
						if (path_dir_file.exists())
						{
							is_a_ok = true;
						}
						else
						{
							try {
								is_a_ok = path_dir_file.createNewFile();
							} catch (IOException e) {
								is_a_ok = false;
							}
						}
					}
				}
				else
				{
					if (path_dir_file.exists())
					{
						is_a_ok = true;
					}
					else
					{
						try {
							is_a_ok = path_dir_file.createNewFile();
						} catch (IOException e) {
							is_a_ok = false;
						}
					}
				}
				
				status = is_a_ok;
				
				if (is_a_ok == true) {
					System.out.println("IPEC_Mob_Prog: createEntry -> " + app_dir);
					// A site record holds param1 to param9, nine fields joined by "@", in
					// Ipec/<root>/site/<param1>/info.txt.
					String new_content = param1 + "@" + param2 + "@" + param3 + "@" + param4 + "@" + param5 + "@" + param6 + "@" + param7 + "@" + param8 + "@" + param9;
					String current_content = Storage.readStringFromAPublicFile(path_dir);
					
					// Overwrite only on change, so is_new reports a real update.
					if (!current_content.equals(new_content)) {
						System.out.println("IPEC_Mob_Prog: createEntry -> Overwriting file: old content " + current_content + ", new content " + new_content);
						Storage.writeStringToAPublicFile(path_dir, new_content);
						this.is_new = true;
					}
					else {
						System.out.println("IPEC_Mob_Prog: createEntry -> Synched!");
					}
				}
			}
		}
		/* Entry type 1 needs no folder and succeeds; unknown types fail */
		else if (entry_type != 1) {
			status = false;
		}
		
		return status;
	}

}
