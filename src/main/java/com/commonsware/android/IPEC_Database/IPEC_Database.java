/*
 * Keeps an inspection database as plain folders and '@'-separated text files under Ipec/data,
 * Ipec/live or Ipec/temp inside the app's external files directory, plus a few single-value
 * settings files handled through IPEC_Storage's private-file calls. The constructor picks the root
 * from its type argument, creates missing folders and sets enabled, which many later operations
 * test before touching disk; it also builds the Storage helper through which record contents are
 * read and rewritten whole. Path methods rebuild their path on every call, usually from the type
 * field (temp for 3, live otherwise) and is_private_database. Sites, assets and measurements are
 * reached either by folder name or by a position in a File.listFiles array, a convention that
 * GetInfo, GetIndexOfEntry and RemoveInfoFile share. The setup and license methods do nothing
 * until setSetupFilename or setLicenseFilename has been called.
 */
package com.commonsware.android.IPEC_Database;

import android.content.Context;

import com.commonsware.android.IPEC_Storage.IPEC_Storage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps sites, assets and measurements as folders under Ipec/<root>/site inside the app's external
 * files directory. Each level holds a text file of "@"-separated fields, for example
 * Ipec/live/site/S1/asset/A1/measurement/M1/tev.txt.
 * The selector groups each restart at 0, so an int parameter is
 * only meaningful together with the group it came from.
 */
public class IPEC_Database{

	/* Predefined definitions
	 ********************************************************************************************************************************************************
	 */
	public final static String IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR 									= "@";
	/**
	 * Text values for yes/no style fields. The same 'yes' and 'no' strings back several of these
	 * constants, so comparing a field returned by GetInfo with any of them gives the same answer.
	 * None of the values may contain '@', since that character splits a record into fields and
	 * would turn one stored flag into two fields.
	 */
	public final static String IPEC_DATABASE_ELEMENT_HAVE_LOW_PD_ID												= "low";
	public final static String IPEC_DATABASE_ELEMENT_HAVE_MEDIUM_PD_ID											= "medium";
	public final static String IPEC_DATABASE_ELEMENT_HAVE_HIGH_PD_ID											= "high";
	public final static String IPEC_DATABASE_ELEMENT_HAVE_NOT_HIGH_PD_ID 										= "no";
	public final static String IPEC_DATABASE_ELEMENT_HAVE_NEW_ASSETS_ID											= "yes";
	public final static String IPEC_DATABASE_ELEMENT_HAVE_NOT_NEW_ASSETS_ID									    = "no";
	public final static String IPEC_DATABASE_ELEMENT_HAVE_NEW_MEASUREMENTS_ID									= "yes";
	public final static String IPEC_DATABASE_ELEMENT_HAVE_NOT_NEW_MEASUREMENTS_ID									= "no";
	public final static String IPEC_DATABASE_ELEMENT_MARKED_FOR_DELETING_ID 									= "yes";
	public final static String IPEC_DATABASE_ELEMENT_NOT_MARKED_FOR_DELETING_ID									= "no";
	/**
	 * Measurement type names. createEntry, the measurement info-file methods and
	 * RepairMeasurementInfoFile compare against the same upper-case literals to choose tev.txt,
	 * ae.txt, uhf.txt or hfct.txt. equals is case-sensitive, so any other spelling, lower case
	 * included, falls back to tev.txt rather than failing.
	 */
	public final static String IPEC_DATABASE_SCANNER_GENERAL_AE_TYPE_ID											= "AE";
	public final static String IPEC_DATABASE_SCANNER_GENERAL_HFCT_TYPE_ID										= "HFCT";
	public final static String IPEC_DATABASE_SCANNER_GENERAL_TEV_TYPE_ID										= "TEV";
	public final static String IPEC_DATABASE_SCANNER_GENERAL_UHF_TYPE_ID										= "UHF";
	/**
	 * Prefix of temporary folder names. GetInfo and RenameResource append an index to the literal
	 * 'temp', so index 4 names the folder temp4 at the site, asset or measurement level, and a
	 * listing position never enters into it.
	 */
	public final static String IPEC_DATABASE_SCANNER_TEMP_ASSET_FOLDER_ID 										= "temp";
	public final static String IPEC_DATABASE_SCANNER_TEMP_MEASUREMENT_FOLDER_ID 								= "temp";
	public final static int IPEC_DATABASE_SCANNER_TEMP_ASSET_FOLDER_MAX_NUMBER								    = 50;
	
	
	/* Public IPEC database constants
	 ********************************************************************************************************************************************************
	 */
	public final static int IPEC_DATABASE_DELETE_INFO_FILE_SITE 												= 0;
	public final static int IPEC_DATABASE_DELETE_INFO_FILE_TEMP_SITE 											= 1;
	public final static int IPEC_DATABASE_DELETE_INFO_FILE_ASSET 		 										= 2;
	public final static int IPEC_DATABASE_DELETE_INFO_FILE_TEMP_ASSET 	 										= 3;
	public final static int IPEC_DATABASE_DELETE_INFO_FILE_MEASUREMENT 	 										= 4;
	public final static int IPEC_DATABASE_DELETE_INFO_FILE_TEMP_MEASUREMENT 	 								= 5;
	// ------------------------------------------------------------------------------------------------------------------------------------------------------
	public final static int IPEC_DATABASE_RENAME_TEMP_RESOURCE_SITE												= 0;
	public final static int IPEC_DATABASE_RENAME_TEMP_RESOURCE_ASSET											= 1;
	public final static int IPEC_DATABASE_RENAME_TEMP_RESOURCE_MEASUREMENT 										= 2;
	// ------------------------------------------------------------------------------------------------------------------------------------------------------
	public final static int IPEC_DATABASE_GET_INDEX_OF_SITE														= 0;
	public final static int IPEC_DATABASE_GET_INDEX_OF_ASSET													= 1;
	public final static int IPEC_DATABASE_GET_INDEX_OF_MEASUREMENT												= 2;
	// ------------------------------------------------------------------------------------------------------------------------------------------------------
	public final static int IPEC_DATABASE_GET_INFO_NONE															= 0;
	/**
	 * A NUMBER_OF code returns the listing length as decimal text, and a DIR code returns the
	 * listed folder name itself; the codes after them read one '@' field from the chosen folder's
	 * record file.
	 */
	public final static int IPEC_DATABASE_GET_INFO_SITE_NUMBER_OF 												= 1;
	public final static int IPEC_DATABASE_GET_INFO_SITE_DIR 													= 2;
	public final static int IPEC_DATABASE_GET_INFO_SITE_ID 														= 3;
	public final static int IPEC_DATABASE_GET_INFO_SITE_NAME 													= 4;
	public final static int IPEC_DATABASE_GET_INFO_SITE_MODIFIED 												= 5;
	public final static int IPEC_DATABASE_GET_INFO_SITE_LATITUDE 												= 6;
	public final static int IPEC_DATABASE_GET_INFO_SITE_LONGITUDE 												= 7;
	public final static int IPEC_DATABASE_GET_INFO_SITE_MARKED_FOR_DELETING 									= 8;
	public final static int IPEC_DATABASE_GET_INFO_SITE_HAVE_NEW_ASSETS 										= 9;
	public final static int IPEC_DATABASE_GET_INFO_SITE_HAVE_NEW_MEASUREMENTS 									= 10;
	public final static int IPEC_DATABASE_GET_INFO_SITE_HAVE_HIGH_PD 											= 11;
	/**
	 * 12 returns fields 0 and 1 joined again with '@'; 13 returns fields 0, 1 and 3 to 8, leaving
	 * field 2 out, so its result has eight '@'-joined fields.
	 */
	public final static int IPEC_DATABASE_GET_INFO_SITE_ID_NAME_TOGETHER										= 12;
	public final static int IPEC_DATABASE_GET_INFO_SITE_ID_NAME_LATITUDE_LONGITUDE_TOGETHER 					= 13;                                 
	/**
	 * The TEMP site codes read site/tempN/info.txt, with N taken from folder_index, and return
	 * field code minus 14, so 14 gives field 0 and 22 gives field 8.
	 */
	public final static int IPEC_DATABASE_GET_INFO_SITE_TEMP_ID			 										= 14;
	public final static int IPEC_DATABASE_GET_INFO_SITE_TEMP_NAME												= 15;
	public final static int IPEC_DATABASE_GET_INFO_SITE_TEMP_MODIFIED 											= 16;
	public final static int IPEC_DATABASE_GET_INFO_SITE_TEMP_LATITUDE 											= 17;
	public final static int IPEC_DATABASE_GET_INFO_SITE_TEMP_LONGITUDE 											= 18;
	public final static int IPEC_DATABASE_GET_INFO_SITE_TEMP_MARKED_FOR_DELETING 								= 19;
	public final static int IPEC_DATABASE_GET_INFO_SITE_TEMP_HAVE_NEW_ASSETS 									= 20;
	public final static int IPEC_DATABASE_GET_INFO_SITE_TEMP_HAVE_NEW_MEASUREMENTS 								= 21;
	public final static int IPEC_DATABASE_GET_INFO_SITE_TEMP_HAVE_HIGH_PD 										= 22;
	/**
	 * Asset codes read the asset's info.txt and return field code minus 25, so 25 gives field 0,
	 * which is the asset folder name as createEntry writes it, and 32 gives field 7.
	 */
	public final static int IPEC_DATABASE_GET_INFO_ASSET_NUMBER_OF 												= 23;
	public final static int IPEC_DATABASE_GET_INFO_ASSET_DIR 													= 24;
	public final static int IPEC_DATABASE_GET_INFO_ASSET_ID 													= 25;
	public final static int IPEC_DATABASE_GET_INFO_ASSET_NAME 													= 26;
	public final static int IPEC_DATABASE_GET_INFO_ASSET_MODIFIED 												= 27;
	public final static int IPEC_DATABASE_GET_INFO_ASSET_INDEX 											        = 28;
	public final static int IPEC_DATABASE_GET_INFO_ASSET_BARCODE 												= 29;
	public final static int IPEC_DATABASE_GET_INFO_ASSET_MARKED_FOR_DELETING 									= 30;
	public final static int IPEC_DATABASE_GET_INFO_ASSET_HAVE_NEW_MEASUREMENTS 									= 31;
	public final static int IPEC_DATABASE_GET_INFO_ASSET_HAVE_HIGH_PD 											= 32;
	/**
	 * Temp asset codes read asset/tempN/info.txt and return field code minus 33.
	 */
	public final static int IPEC_DATABASE_GET_INFO_ASSET_TEMP_ID 												= 33;
	public final static int IPEC_DATABASE_GET_INFO_ASSET_TEMP_NAME												= 34;
	public final static int IPEC_DATABASE_GET_INFO_ASSET_TEMP_MODIFIED 											= 35;
	public final static int IPEC_DATABASE_GET_INFO_ASSET_TEMP_INDEX												= 36;
	public final static int IPEC_DATABASE_GET_INFO_ASSET_TEMP_BARCODE 											= 37;
	public final static int IPEC_DATABASE_GET_INFO_ASSET_TEMP_MARKED_FOR_DELETING 								= 38;
	public final static int IPEC_DATABASE_GET_INFO_ASSET_TEMP_HAVE_NEW_MEASUREMENTS 							= 39;
	public final static int IPEC_DATABASE_GET_INFO_ASSET_TEMP_HAVE_HIGH_PD 										= 40;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_NUMBER_OF 										= 41;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_DIR 												= 42;
	/**
	 * Measurement codes come in groups of four ordered TEV, AE, UHF, HFCT, which is why the
	 * declarations run out of numeric order: 43 is the TEV id, 44 AE, 45 UHF, 46 HFCT. GetInfo
	 * chooses the record file from a code's place within its group and the field from the group
	 * itself.
	 */
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_AE_ID 											= 44;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_HFCT_ID 											= 46;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_UHF_ID 											= 45;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEV_ID 											= 43;
	/**
	 * SGS codes 47-50 read field 2; each later group reads one field further, so MAXPD 51-54 read
	 * field 3, WORKING_ORDER 59-62 field 5 and CREATED 71-74 field 8.
	 */
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_AE_SGS 											= 48;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_HFCT_SGS 										= 50;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_UHF_SGS 											= 49;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEV_SGS 											= 47;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_AE_MAXPD 										= 52;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_HFCT_MAXPD 										= 54;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_UHF_MAXPD 										= 53;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEV_MAXPD 										= 51;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_AE_MAXNOISE 										= 56;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_HFCT_MAXNOISE 									= 58;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_UHF_MAXNOISE 									= 57;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEV_MAXNOISE 									= 55;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_AE_WORKING_ORDER 								= 60;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_HFCT_WORKING_ORDER								= 62;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_UHF_WORKING_ORDER 								= 61;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEV_WORKING_ORDER 								= 59;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_AE_NOTE											= 64;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_HFCT_NOTE 										= 66;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_UHF_NOTE 										= 65;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEV_NOTE 										= 63;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_AE_INFO 											= 68;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_HFCT_INFO 										= 70;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_UHF_INFO 										= 69;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEV_INFO 										= 67;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_AE_CREATED 										= 72;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_HFCT_CREATED 									= 74;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_UHF_CREATED 										= 73;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEV_CREATED 										= 71;
	/**
	 * CONTENT codes 75-78 return fields 9 onward run together with no separator, while
	 * CONTENT_WITH_SEPARATOR 79-82 keep '@' between them. With fields 9 and 10 holding 'p' and 'q'
	 * the results are 'pq' and 'p@q'.
	 */
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_AE_CONTENT 										= 76;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_HFCT_CONTENT 									= 78;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_UHF_CONTENT 										= 77;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEV_CONTENT 										= 75;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_AE_CONTENT_WITH_SEPARATOR 						= 80;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_HFCT_CONTENT_WITH_SEPARATOR 						= 82;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_UHF_CONTENT_WITH_SEPARATOR 						= 81;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEV_CONTENT_WITH_SEPARATOR 						= 79;
	/**
	 * Temp measurement codes mirror 41-82 under measurement/tempN, but the first group reads field
	 * 1 instead of field 0: 83-86 field 1, 87-90 field 2, up to 111-114 field 8, and 115-122
	 * return the trailing content like 75-82.
	 */
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEMP_AE_TYPE 									= 84;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEMP_HFCT_TYPE 									= 86;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEMP_UHF_TYPE 									= 85;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEMP_TEV_TYPE 									= 83;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEMP_AE_SGS 										= 88;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEMP_HFCT_SGS 									= 90;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEMP_UHF_SGS 									= 89;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEMP_TEV_SGS 									= 87;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEMP_AE_MAXPD 									= 92;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEMP_HFCT_MAXPD 									= 94;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEMP_UHF_MAXPD 									= 93;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEMP_TEV_MAXPD 									= 91;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEMP_AE_MAXNOISE 								= 96;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEMP_HFCT_MAXNOISE 								= 98;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEMP_UHF_MAXNOISE 								= 97;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEMP_TEV_MAXNOISE 								= 95;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEMP_AE_WORKING_ORDER 							= 100;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEMP_HFCT_WORKING_ORDER 							= 102;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEMP_UHF_WORKING_ORDER 							= 101;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEMP_TEV_WORKING_ORDER 							= 99;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEMP_AE_NOTE 									= 104;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEMP_HFCT_NOTE 									= 106;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEMP_UHF_NOTE 									= 105;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEMP_TEV_NOTE 									= 103;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEMP_AE_INFO 									= 108;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEMP_HFCT_INFO 									= 110;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEMP_UHF_INFO 									= 109;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEMP_TEV_INFO 									= 107;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEMP_AE_CREATED 									= 112;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEMP_HFCT_CREATED 								= 114;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEMP_UHF_CREATED 								= 113;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEMP_TEV_CREATED 								= 111;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEMP_AE_CONTENT 									= 116;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEMP_HFCT_CONTENT 								= 118;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEMP_UHF_CONTENT 								= 117;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEMP_TEV_CONTENT 								= 115;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEMP_AE_CONTENT_WITH_SEPARATOR 					= 120;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEMP_HFCT_CONTENT_WITH_SEPARATOR 				= 122;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEMP_UHF_CONTENT_WITH_SEPARATOR 					= 121;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEMP_TEV_CONTENT_WITH_SEPARATOR 					= 119;
	
	
	/**
	 * createEntry's entry_type: 2 site, 3 asset, 4 measurement. 1 succeeds without touching disk,
	 * and any other value, 0 included, makes createEntry return false.
	 */
	public final static int IPEC_DATABASE_CREATE_NONE															= 0;
	public final static int IPEC_DATABASE_CREATE_SERVICE_DATA_LOG												= 1;
	public final static int IPEC_DATABASE_CREATE_SCANNER_ASSET 													= 3;
	public final static int IPEC_DATABASE_CREATE_SCANNER_MEASUREMENT											= 4;
	public final static int IPEC_DATABASE_CREATE_SCANNER_SITE													= 2;
	
	
	/**
	 * HandleSitesFavoritesFile's mode: 2 tests membership, 3 adds, 4 removes, 5 deletes the file,
	 * 6 compacts the list. 0 and 1 have no branch there and return false.
	 */
	public final static int IPEC_DATABASE_HANLDE_FAVORITES_NONE 												= 0;
	public final static int IPEC_DATABASE_HANLDE_FAVORITES_GET_ID_FROM_INDEX									= 1;
	public final static int IPEC_DATABASE_HANLDE_FAVORITES_CHECK_ID												= 2;
	public final static int IPEC_DATABASE_HANLDE_FAVORITES_ADD_ID_TO_LIST										= 3;
	public final static int IPEC_DATABASE_HANLDE_FAVORITES_REMOVE_ID_FROM_LIST									= 4;
	public final static int IPEC_DATABASE_HANLDE_FAVORITES_DELETE_FILE											= 5;
	public final static int IPEC_DATABASE_HANLDE_FAVORITES_MAINTAIN_FILE										    = 6;
	
	
	/**
	 * HandleNewsToFile's operation: 2 find, 3 add, 4 remove, 5 delete the file. 1 is answered with
	 * false, as is any value outside 1 to 5.
	 */
	public final static int IPEC_DATABASE_HANLDE_NEWS_TO_NONE													= 0;
	public final static int IPEC_DATABASE_HANLDE_NEWS_TO_GET_ID_FROM_INDEX										= 1;
	public final static int IPEC_DATABASE_HANLDE_NEWS_TO_CHECK_ID												= 2;
	public final static int IPEC_DATABASE_HANLDE_NEWS_TO_ADD_ID_TO_LIST											= 3;
	public final static int IPEC_DATABASE_HANLDE_NEWS_TO_REMOVE_ID_FROM_LIST									= 4;
	public final static int IPEC_DATABASE_HANLDE_NEWS_TO_DELETE_FILE											= 5;
	
	
	/**
	 * HandleNewsFromFile's operation, with the same meanings as the NEWS_TO set but acting on
	 * news_from.txt in the temp folder.
	 */
	public final static int IPEC_DATABASE_HANLDE_NEWS_FROM_NONE													= 0;
	public final static int IPEC_DATABASE_HANLDE_NEWS_FROM_GET_ID_FROM_INDEX									= 1;
	public final static int IPEC_DATABASE_HANLDE_NEWS_FROM_CHECK_ID												= 2;
	public final static int IPEC_DATABASE_HANLDE_NEWS_FROM_ADD_ID_TO_LIST										= 3;
	public final static int IPEC_DATABASE_HANLDE_NEWS_FROM_REMOVE_ID_FROM_LIST									= 4;
	public final static int IPEC_DATABASE_HANLDE_NEWS_FROM_DELETE_FILE											= 5;
	
	
	/**
	 * HandleGeneralSyncFile's type: 1 returns the file text, 2 stores a new text when it differs,
	 * 3 deletes the file. 0 only makes sure the file exists.
	 */
	public final static int IPEC_DATABASE_HANLDE_SYNC_GENERAL_FILE_NONE											= 0;
	public final static int IPEC_DATABASE_HANLDE_SYNC_GENERAL_FILE_GET_DATE										= 1;
	public final static int IPEC_DATABASE_HANLDE_SYNC_GENERAL_FILE_SET_DATE										= 2;
	public final static int IPEC_DATABASE_HANLDE_SYNC_GENERAL_FILE_DELETE_FILE									= 3;
	
	
	/**
	 * ReadLicenseParameter and WriteLicenseParameter map only 1 to a field, position 0 of the
	 * license text.
	 */
	public final static int IPEC_DATABASE_LICENSE_PARAMETER_NONE												= 0;
	public final static int IPEC_DATABASE_LICENSE_PARAMETER_LICENSE												= 1;
	
	
	/* Private IPEC database constants
	 ********************************************************************************************************************************************************
	 */
	private final static String IPEC_DATABASE_ROOT_FOLDER 														= "Ipec";
	/**
	 * The path-building code in this class spells these names as literals instead of using the
	 * constants, so changing a value here moves no folder and no file.
	 */
	private final static String IPEC_DATABASE_SCANNER_SITE_FOLDER_ID 											= "site";
	private final static String IPEC_DATABASE_SCANNER_ASSET_FOLDER_ID 											= "asset";
	private final static String IPEC_DATABASE_SCANNER_MEASUREMENT_FOLDER_ID 									= "measurement" ;
	private final static String IPEC_DATABASE_SCANNER_GENERAL_INFO_FILE_ID 										= "info.txt";
	private final static String IPEC_DATABASE_SCANNER_GENERAL_AE_FILE_ID 										= "ae.txt";
	private final static String IPEC_DATABASE_SCANNER_GENERAL_HFCT_FILE_ID 										= "hfct.txt";
	private final static String IPEC_DATABASE_SCANNER_GENERAL_UHF_FILE_ID 										= "uhf.txt";
	private final static String IPEC_DATABASE_SCANNER_GENERAL_TEV_FILE_ID 										= "tev.txt";
	private final static String IPEC_DATABASE_SCANNER_GENERAL_FAVORITES_FILE_ID 								= "favorites.txt";
	private final static String IPEC_DATABASE_SCANNER_GENERAL_NEWS_TO_FILE_ID	 								= "news_to.txt";
	private final static String IPEC_DATABASE_SCANNER_GENERAL_NEWS_FROM_FILE_ID 								= "news_from.txt";
	private final static String IPEC_DATABASE_SCANNER_GENERAL_SYNC_FILE_ID										= "sync.txt";
	private final static String IPEC_DATABASE_SCANNER_GENERAL_MAP_IMAGE_FILE_PATH 								= "map.png";
	private final static String IPEC_BINARIES_FOLDER_PATH 														= "binaries";


	
	

	public static final int IPEC_DATABASE_SCANNER_TEMP_MEASUREMENT_FOLDER_MAX_NUMBER = 16;
	public static final String IPEC_DATABASE_SCANNER_TEMP_SITE_FOLDER_ID = "temp";
	public static final int IPEC_DATABASE_SCANNER_TEMP_SITE_FOLDER_MAX_NUMBER = 20;
	/**
	 * Root folder names under Ipec. The constructor uses all three, data for type 1, live for 2
	 * and temp for 3; the methods that depend on type only tell 3 (temp) apart from every other
	 * value (live).
	 */
	private static final String IPEC_DATABASE_SERVICE_DATA_ROOT = "data";
	private static final String IPEC_DATABASE_SERVICE_LIVE_PROJECT_ROOT = "live";
	public static final String IPEC_DATABASE_SERVICE_TEMP_PROJECT_ROOT = "temp";
	/**
	 * Setup parameter ids for ReadSetupParameter and WriteSetupParameter, which map each id to a
	 * field position in the '@'-separated setup text. An id is not its position: 2 maps to 22, 5
	 * to 3, 28 to 24, and some ids share one position.
	 */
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
	public static final int IPEC_DATABASE_SETUP_PARAMETER_USE_NEW_AE_ALGORITHM = 28;
	public static final int IPEC_DATABASE_SETUP_PARAMETER_USE_PD_NOISE_ALGORITHM_CONTENT = 12;
	public static final int IPEC_DATABASE_SETUP_PARAMETER_USE_WORKING_ORDER = 26;
	/**
	 * Database types for the constructor's type argument and getType; 0 is what a failed
	 * construction leaves behind.
	 */
	public static final int IPEC_DATABASE_TYPE_NONE = 0;
	public static final int IPEC_DATABASE_TYPE_SCANNER_LIVE_PROJECT = 2;
	public static final int IPEC_DATABASE_TYPE_SCANNER_TEMP_PROJECT = 3;
	public static final int IPEC_DATABASE_TYPE_SERVICE_DATA = 1;
	/**
	 * Private single-value files. The methods at the end of the class pass these same names as
	 * literals to Storage's private-file calls.
	 */
	private static final String IPEC_ENVIRONMENT_HUMIDITY_FILE_PATH = "ipec_environment_humidity.txt";
	private static final String IPEC_ENVIRONMENT_TEMPERATURE_FILE_PATH = "ipec_environment_temperature.txt";
	private static final String IPEC_MV_PC_CONV_FACTOR_FILE_PATH = "ipec_mv_pc_conv_factor.txt";
	private static final String IPEC_URL_ENTRY_POINT_FILE_PATH = "ipec_url_entry_point.txt";
	private static final String IPEC_WORKING_ORDER_FILE_PATH = "ipec_working_order.txt";

	/**
	 * Set by the constructor to 1, 2 or 3, or left at 0 when construction failed. Path methods
	 * test it against 2 and 3 to choose live or temp, and RenameResource, RemoveInfoFile and
	 * SaveTempMapImage read it as this.type because a parameter with the same name hides it in the
	 * first two.
	 */
	int type = IPEC_DATABASE_TYPE_NONE;
	/**
	 * True only after the root folder was found or created and Storage was built. While false,
	 * Storage stays null and the guarded methods return early with false, null or nothing at all.
	 */
	boolean enabled = false;
    /**
     * Counters of record files written: the Create and Update info-file methods add one for each
     * file they create or rewrite, and nothing in this class resets them.
     */
    public int number_of_sites_updated_in = 0;
    public int number_of_assets_updated_in = 0;
    public int number_of_measurements_updated_in = 0;
	/**
	 * Cleared at the start of each createEntry call and set when that call writes, so it describes
	 * only the most recent call.
	 */
	public boolean is_new = false;

	/**
	 * Name of the private setup file handed to Storage; while it is null every setup method
	 * returns false, 0 or null without reading anything.
	 */
	private String setup_filename = null;
    /**
     * Name of the private license file; while it is null every license method returns false or
     * null.
     */
    private String license_filename = null;

	/**
	 * Selects the path style of every later call: false builds absolute paths under
	 * getExternalFilesDir(null), true builds relative 'Ipec/...' paths, which java.io.File
	 * resolves against the process working directory. It is read on each call, so changing it
	 * redirects all following operations.
	 */
	public boolean is_private_database = false;
    // Private external storage.
    // That's the customized IPEC_Storage way to access files.
	IPEC_Storage Storage = null;

	/**
	 * Context that supplies getExternalFilesDir(null) for the absolute paths and is passed on to
	 * IPEC_Storage.
	 */
	private Context ctx;

	/*!
	 * \fn IPEC_Database (int type, Context ctx)
	 * \brief Constructor
	 *
	 */
	public IPEC_Database(int type, Context ctx) {
		// Creates the Ipec folder chain for the requested type and enables the object only when
		// its root folder exists at the end. Types other than 1, 2 or 3 skip all disk work and
		// leave type 0 with enabled false. The Ipec folder, its first root and binaries are made
		// only when Ipec is missing; the root check after that runs on every construction, so a
		// deleted data, live or temp folder is recreated.
		this.ctx = ctx;
		File folder;
		// Stays false for an unknown type, which sends construction to the disabled branch at the
		// end.
		boolean is_a_ok = false;
		
		if ( (type == IPEC_DATABASE_TYPE_SERVICE_DATA) 
	        || (type == IPEC_DATABASE_TYPE_SCANNER_LIVE_PROJECT) 
	        || (type == IPEC_DATABASE_TYPE_SCANNER_TEMP_PROJECT) )
		{
			is_a_ok = true;
			
			/* Create root */
			File ipec_folder = new File(this.ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec");
			if (!ipec_folder.exists()) {
				System.out.println("IPEC_Mob_Prog: IPEC does not exist!");
				boolean is_a_ok_ipec = ipec_folder.mkdir();
				if (is_a_ok_ipec) {
					System.out.println("IPEC_Mob_Prog: IPEC ROOT folder created");
					
					/* Create data */
					if (!is_private_database) {
						// On first creation only the root matching this type is made here; another
						// root appears when an object is constructed with that root's type.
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
					
					// This result is only logged; whether the root exists is settled again by the
					// check below, and that check decides enabled.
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
					
					// binaries sits beside the roots and is made only together with a new Ipec
					// folder; the mkdir result is not used.
					folder.mkdir();
					System.out.println("IPEC_Mob_Prog: BINARIES folder created");
				}
			}
			
			/* Check the database folder and create it if it does not exist */
			if (!is_private_database) {
				// The root path is built again, independent of the block above, so the existence
				// check also covers an Ipec folder left over from an earlier run.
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
			
			if (!folder.exists()) {
				System.out.println("IPEC_Mob_Prog: DATA does not exist!");
				// The only place is_a_ok turns false for a valid type: a root that is missing and
				// cannot be created disables the object.
				is_a_ok = folder.mkdir();
				if(is_a_ok) {
					System.out.println("IPEC_Mob_Prog: DATA folder created");
				}
			}
		}
		
		if (is_a_ok) {
			// is_a_ok can only be true for these three types, so one of the branches always
			// matches and type never stays 0 here.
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

            // Storage is built only for an enabled object; every read and write of record contents
            // goes through it.
            Storage = new IPEC_Storage(this.ctx);
		}	
		else {
			this.type = IPEC_DATABASE_TYPE_NONE;
			this.enabled = false;
		}

		// Both names start unset, so the setup and license calls fail until setSetupFilename and
		// setLicenseFilename have run.
		this.setup_filename = null;
        this.license_filename = null;
	}
	
	/**
	 * The setup methods hand this name to Storage's private-file read and write calls; setting it
	 * back to null disables them again.
	 */
	public void setSetupFilename(String setup_filename) {
		this.setup_filename = setup_filename;
	}

    /**
     * The license methods hand this name to Storage's private-file calls; null disables them
     * again.
     */
    public void setLicenseFilename(String license_filename) {
        this.license_filename = license_filename;
    }

	/**
	 * Resolves relative_path inside Ipec/<wdb_root>/site and compares canonical paths, so '..'
	 * segments or symbolic links that lead out of the site folder give false. Adding
	 * File.separator to both sides keeps a sibling such as 'site2' from passing the 'site' prefix
	 * test, while a path that resolves to the site folder itself still passes. Example:
	 * 'S1/../../x' canonicalizes to Ipec/live/x, which lacks the prefix, so false. An IOException
	 * also gives false. createEntry is its only caller here.
	 */
	private boolean isInsideSiteFolder(String wdb_root, String relative_path) {
		File site_folder;
		if (!is_private_database) {
			site_folder = new File(this.ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + wdb_root + File.separator + "site");
		}
		else {
			site_folder = new File("Ipec" + File.separator + wdb_root + File.separator + "site");
		}
		try {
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
		// 0 after a failed construction, otherwise the type the constructor accepted.
		return this.type;
	}
	
	/*!
	 * \fn getEnabled (void)
	 * \brief Get database enable condition
	 *
	 */	
	public boolean getEnabled() {
		// False when the constructor could not find or create its root folder.
		return this.enabled;
	}

	/**
	 * Writes one site (2), asset (3) or measurement (4) record below the current root, creating
	 * folders and the record file as needed, and returns whether the folders and file could be
	 * prepared. Each branch first keeps the target inside the site folder with isInsideSiteFolder,
	 * then builds the '@' record and rewrites the file only when its text differs, setting is_new.
	 * append is honoured only for measurements, where it adds '@' plus param11 to the existing
	 * text instead.
	 */
	public boolean createEntry(int entry_type, String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8, String param9, String param10, String param11, String param12, boolean append) {
		if(this.enabled == false) {
			return false;
		}
		
		// Type 3 writes under temp; the service data type and every other value write under live.
		String wdb_root = IPEC_DATABASE_SERVICE_LIVE_PROJECT_ROOT;
		if (this.type == IPEC_DATABASE_TYPE_SCANNER_LIVE_PROJECT) {
			wdb_root = IPEC_DATABASE_SERVICE_LIVE_PROJECT_ROOT;
		}
		else if (this.type == IPEC_DATABASE_TYPE_SCANNER_TEMP_PROJECT) {
			wdb_root = IPEC_DATABASE_SERVICE_TEMP_PROJECT_ROOT;
		}
		
		// is_new reports only this call; it is set further down when a file is actually rewritten
		// or appended to.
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
			
			// The whole site/asset/measurement chain built from param1, param2 and param3 must
			// resolve inside the site folder; a '..' in any of them fails the entry before any
			// folder is made.
			boolean is_inside_site_folder = isInsideSiteFolder(wdb_root, param1 + File.separator + "asset" + File.separator + param2 + File.separator + "measurement" + File.separator + param3);
			// With meas null these test and create the asset's measurement container.
			// CreateMeasurementFolder makes one level with mkdir, so a new container only appears
			// when the asset folder already exists; otherwise status stays false and nothing is
			// written.
			status = is_inside_site_folder && CheckMeasurementFolder(param1, param2, null);
			
			if (status == false) {
				status = is_inside_site_folder && CreateMeasurementFolder(param1, param2, null);
			}
			
			if (status == true) {
				String path_dir;
				
				if (!is_private_database) {
					app_dir = this.ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + wdb_root + File.separator + "site" + File.separator + param1 + File.separator + "asset" + File.separator + param2 + File.separator + "measurement" + File.separator + param3;
					
			    	// param4 names the measurement type and picks the record file inside the
			    	// measurement folder; an unrecognised value writes tev.txt.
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
				
				// app_dir is the measurement folder and path_dir its record file; both are created
				// on demand below, the folder with mkdir and the file empty with createNewFile.
				File app_dir_file = new File(app_dir);
				File path_dir_file = new File(path_dir);
				
				boolean is_a_ok = true;
				
				// Folder missing: make it, then create the file if absent. Folder present: only
				// create a missing file. In both cases is_a_ok ends false when mkdir or
				// createNewFile fails or throws.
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
				
				// status now only reports whether the folder and record file are in place; the
				// content writes below do not change it.
				status = is_a_ok;
				
				if (is_a_ok == true) {
					System.out.println("IPEC_Mob_Prog: createEntry -> " + app_dir);
					// The existing text is read before deciding, so an unchanged record is not
					// rewritten.
					String current_content = Storage.readStringFromAPublicFile(path_dir);
					String new_content = null;
					boolean is_a_ok_2 = true;
					
					// Append mode adds '@' and param11 to the end of the current text without any
					// comparison, e.g. 'M1@TEV@...@x' becomes 'M1@TEV@...@x@chunk', and is_new is
					// set on every append.
					if (append == true) {
						if (param11 != null) {
							new_content = current_content + "@" + param11;
							System.out.println("IPEC_Mob_Prog: createEntry -> Appending on file: " + param11);
							Storage.writeStringToAPublicFile(path_dir, new_content);
									
							this.is_new = true;
						}
						else {
							// Append without param11 writes nothing and leaves is_new false, while
							// status stays true because the file preparation succeeded.
							is_a_ok_2 = false;
							System.out.println("IPEC_Mob_Prog: createEntry -> param8 NULL!");
						}
					}
					else {
						// Full record: fields 0 to 8 are param3 to param11, so field 0 is the
						// measurement folder name. Field 9 and later exist only after appends or
						// when param11 itself holds '@'; GetInfo's content codes read them.
						new_content = param3 + "@" + param4 + "@" + param5 + "@" + param6 + "@" + param7 + "@" + param8 + "@" + param9 + "@" + param10 + "@" + param11;
					}
					
					if (is_a_ok_2 == true) {
						if (append == false) {
							// The file is overwritten only on a difference, so sending an
							// identical record again leaves the file and is_new untouched.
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
			// Asset branch: only the site's asset container is checked and created here; the asset
			// folder param2 is made further down as app_dir.
			boolean is_inside_site_folder = isInsideSiteFolder(wdb_root, param1 + File.separator + "asset" + File.separator + param2);
			status = is_inside_site_folder && CheckAssetFolder(param1, null);
			
			if (status == false) {
				status = is_inside_site_folder && CreateAssetFolder(param1, null);
			}
			
			if (status == true) {
				String path_dir;
				
				if (!is_private_database) {
					// The public and private variants differ only in their prefix; the record file
					// is site/param1/asset/param2/info.txt in both.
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
					// Asset record: fields 0 to 7 are param2 to param9, so field 0 is the asset
					// folder name; GetInfo codes 25 to 32 read these fields in the same order.
					String new_content = param2 + "@" + param3 + "@" + param4 + "@" + param5 + "@" + param6 + "@" + param7 + "@" + param8 + "@" + param9;
					String current_content = Storage.readStringFromAPublicFile(path_dir);
					
					// Rewritten only when different, which sets is_new; an identical record is
					// logged as already synced.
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
			// Site branch: only param1 has to stay inside the site folder, and the site container
			// itself is checked or created with CheckSiteFolder and CreateSiteFolder.
			boolean is_inside_site_folder = isInsideSiteFolder(wdb_root, param1);
			status = is_inside_site_folder && CheckSiteFolder(null);
			
			if (status == false) {
				status = is_inside_site_folder && CreateSiteFolder(null);
			}
			
			if (status == true) {
				String path_dir;
				
				if (!is_private_database) {	
			    	// The site folder param1 is created as app_dir below with mkdir, which needs
			    	// the site container just checked.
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
					// Site record: fields 0 to 8 are param1 to param9, the site folder name first,
					// matching GetInfo codes 3 to 11 where the field is code minus 3.
					String new_content = param1 + "@" + param2 + "@" + param3 + "@" + param4 + "@" + param5 + "@" + param6 + "@" + param7 + "@" + param8 + "@" + param9;
					String current_content = Storage.readStringFromAPublicFile(path_dir);
					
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


	
	
	
	
	
	

	
	/*************************************************************************************************************
	 * 
	 * 
	 * 
	 * 																				FOLDER GENERATION
	 * 
	 * 
	 * 
	 *************************************************************************************************************/
	
	
	
	
	
	
	
	/*************************************************************************************************************
	 * Check the Site folder that has been opened
	 *************************************************************************************************************/
	public boolean CheckSiteFolder(String site){	
		// Tests existence only: with site null it checks the site container of the current root,
		// otherwise one site folder inside it. exists() is also true for a plain file of that
		// name. Type 3 looks under temp and every other type under live, and enabled is not
		// consulted.
		String path = "";
		String folder_spec = "live";
		
		boolean folder_access = false;
		
		if (type == 2) folder_spec = "live";
		if (type == 3) folder_spec = "temp";
		
		if (is_private_database==false) path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + folder_spec + File.separator + "site" ;
		else{
			path = "Ipec" + File.separator + folder_spec + File.separator + "site"; 
		}
	
				
		if (site != null)
			path += File.separator + site;
		
		File site_folder = new File(path);
		folder_access = site_folder.exists();
		
		
		
		return folder_access;
	}
	/*************************************************************************************************************
	 * Create the Site folder that has been opened
	 *************************************************************************************************************/
	public boolean CreateSiteFolder(String site){
		// Returns true when the path already exists, otherwise the result of one mkdir, so it
		// creates a single level: the root folder must exist for the site container, and the
		// container for a named site.
		String path = "";
		String folder_spec = "live";
		
		boolean folder_created = true;
		
		if (type == 2) folder_spec = "live";
		if (type == 3) folder_spec = "temp";
		
		if (is_private_database==false) path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + folder_spec + File.separator + "site" ;
		else{
			path = "Ipec" + File.separator + folder_spec + File.separator + "site"; 
		}
		
				
		if (site != null)
			path += File.separator + site;
		
		File site_folder = new File(path);
		if (! site_folder.exists()){
			folder_created = site_folder.mkdir();
		}
		
		return folder_created;
	}
	
	
	

	/*************************************************************************************************************
	 * Check if an Asset folder exists
	 *************************************************************************************************************/
	public boolean CheckAssetFolder(String site, String asset){
		// With asset null it tests site/<site>/asset, otherwise one asset folder inside it. A null
		// site turns into the text 'null' inside the path, so callers always pass a site name.
		String path = "";
		String folder_spec = "live";
		
		boolean folder_access = false;
		
		if (type == 2) folder_spec = "live";
		if (type == 3) folder_spec = "temp";
		
		if (is_private_database==false) path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + folder_spec + File.separator + "site" + File.separator + site + File.separator + "asset" ;
		else{
			path = "Ipec" + File.separator + folder_spec + File.separator + "site" + File.separator + site + File.separator + "asset";
		}
		
				
		if (asset != null)
			path += File.separator + asset;
		
		File asset_folder = new File(path);
		folder_access = asset_folder.exists();
		
		
		return folder_access;	
	}
	/*************************************************************************************************************
	 * Create an Asset folder
	 *************************************************************************************************************/
	public boolean CreateAssetFolder(String site, String asset){
		// One mkdir: with asset null it creates site/<site>/asset and needs the site folder, with
		// an asset name it needs that asset container. A path that already exists returns true.
		String path = "";
		String folder_spec = "live";
		
		boolean folder_created = true;
		
		if (type == 2) folder_spec = "live";
		if (type == 3) folder_spec = "temp";
		
		if (is_private_database==false) path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + folder_spec + File.separator + "site" + File.separator + site + File.separator + "asset" ;
		else{
			path = "Ipec" + File.separator + folder_spec + File.separator + "site" + File.separator + site + File.separator + "asset";
		}
		
		
		if (asset != null)
			path += File.separator + asset;
		
		System.out.println("IPEC_Mob_Prog: CreateAssetFolder -> " + path);
		
		File asset_folder = new File(path);
		if (! asset_folder.exists())
			folder_created = asset_folder.mkdir();
		return folder_created;
	}
	
	
	/*************************************************************************************************************
	 * Check that a measurement folder exists
	 *************************************************************************************************************/
	public boolean CheckMeasurementFolder(String site, String asset, String meas){
		// Tests site/<site>/asset/<asset>/measurement, or one measurement folder inside it when
		// meas is given; only existence is checked.
		String path = "";
		String folder_spec = "live";
		
		boolean folder_access = false;
		
		if (type == 2) folder_spec = "live";
		if (type == 3) folder_spec = "temp";
		
		if (is_private_database==false) path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + folder_spec + File.separator + "site" + File.separator + site + File.separator + "asset"+ File.separator + asset + File.separator + "measurement" ;
		else{
			path = "Ipec" + File.separator + folder_spec + File.separator + "site" + File.separator + site + File.separator + "asset" + File.separator + asset+ File.separator + "measurement";
		}
		
				
		if (meas != null)
			path += File.separator + meas;
		
		File meas_folder = new File(path);
		folder_access = meas_folder.exists();
		
		
		return folder_access;	
	}
	/*************************************************************************************************************
	 * Create a measurement folder
	 *************************************************************************************************************/
	public boolean CreateMeasurementFolder(String site, String asset, String meas){
		// Creates the last path component only and returns true when it already exists;
		// createEntry calls it with meas null to make an asset's measurement container.
		String path = "";
		String folder_spec = "live";
		
		boolean folder_created = true;
		
		if (type == 2) folder_spec = "live";
		if (type == 3) folder_spec = "temp";
		
		if (is_private_database==false) path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + folder_spec + File.separator + "site" + File.separator + site + File.separator + "asset"+ File.separator + asset + File.separator + "measurement" ;
		else{
			path = "Ipec" +  File.separator + folder_spec + File.separator + "site" + File.separator + site + File.separator + "asset" + File.separator + asset+ File.separator + "measurement";
		}
		
		
		if (meas != null)
			path += File.separator + meas;
		
		
		File meas_folder = new File(path);
		if (! meas_folder.exists())
			folder_created = meas_folder.mkdir();
		return folder_created;
	}
	
	
	/*************************************************************************************************************
	* Delete a measurement folder
	*************************************************************************************************************/
	public boolean DeleteMeasurementFolder(String site, String asset, String meas){
		// Deletes the entries directly inside the measurement folder, then the folder, and returns
		// whether the folder itself went away; a missing path or one that is not a directory gives
		// false.
		String path = "";
		String folder_spec = "live";
		
		boolean deleted = false;
		
		if (type == 2) folder_spec = "live";
		if (type == 3) folder_spec = "temp";
		
		if (is_private_database==false) path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + folder_spec + File.separator + "site" + File.separator + site + File.separator + "asset"+ File.separator + asset + File.separator + "measurement" ;
		else{
			path = "Ipec" + File.separator + folder_spec + File.separator + "site" + File.separator + site + File.separator + "asset" + File.separator + asset+ File.separator + "measurement";
		}	
		
		if (meas != null)
			path += File.separator + meas;
		
	
		System.out.println("IPEC_Mob_Prog: DeleteMeasurementFolder deleting -> " + path);
		
		File meas_folder = new File(path);
		
		if (meas_folder.exists() == true && meas_folder.isDirectory()){
			// File.delete removes only files and empty directories, so a subdirectory that still
			// holds files stays in place, and the final folder delete then returns false.
			String [] meas_files = meas_folder.list();
			
			for (int pp = 0; pp < meas_files.length; pp++){
				File file = new File(meas_folder, meas_files[pp]);
				
				file.delete();
			}
			
			// The returned value comes from this delete alone; the results for the individual
			// files are not collected.
			deleted = meas_folder.delete();
		}
		
		
		
			
		return deleted;
	}
	
	
	
	/**
	 * Removes an asset bottom-up: its info.txt, each measurement folder through
	 * DeleteMeasurementFolder, the measurement container and finally the asset folder. The result
	 * is the asset folder's delete when that folder exists; otherwise it is the last measurement
	 * result, or false. A file other than info.txt lying directly in the asset folder makes that
	 * last delete fail.
	 */
	public boolean DeleteAssetFolder(String site, String asset){
		String path = "";
		String folder_spec = "live";
		
		// true once the asset folder itself has been deleted
		boolean deleted = false;
		
		if (type == 2) folder_spec = "live";
		if (type == 3) folder_spec = "temp";
		
		if (is_private_database==false) path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + folder_spec + File.separator + "site" + File.separator + site + File.separator + "asset";
		else{
			path = "Ipec" + File.separator + folder_spec + File.separator + "site" + File.separator + site + File.separator + "asset";
		}	
		
		if (asset != null)
			path += File.separator + asset;
		
		//
		//	Delete info file
		// 
		String file_path = path + File.separator + "info.txt";
		File data_file = new File(file_path);
		
		// A missing info file is only logged; removal goes on either way, and the delete result is
		// not checked.
		if (data_file.exists()){
			System.out.println("IPEC_Mob_Prog: DeleteAssetFolder deleting -> " + file_path);
			data_file.delete();
		}
		else System.out.println("IPEC_Mob_Prog: DeleteAssetFolder INFO FILE " + file_path + " DOESN'T EXIST!! (but don't care)");
		
		
		//
		// Delete measurements
		//
		String meas_path = path + File.separator + "measurement";
		
		File meas_folder = null;
		String [] meas_files = null;
	
		System.out.println("IPEC_Mob_Prog: DeleteAssetFolder deleting -> " + meas_path);
		
		meas_folder = new File(meas_path);
		// isDirectory is false for a missing container, so an asset without measurements goes
		// straight on to the folder delete.
		if (meas_folder.isDirectory()){
			meas_files = meas_folder.list();
			
			System.out.println("IPEC_Mob_Prog: DeleteAssetFolder children.length -> " + meas_files.length);
			
			
			for (int qq = 0; qq < meas_files.length; qq++){
				if( meas_files[qq] != null){
					// Each listed name is passed as a measurement id, so DeleteMeasurementFolder
					// rebuilds the same path from site and asset.
					deleted = DeleteMeasurementFolder(site,asset,meas_files[qq]);
				}
			}
			
			// The emptied container is deleted and its result dropped; a container left behind
			// makes the asset folder delete below fail.
			meas_folder.delete();
		}
		
		
		
		//
		// Delete asset folder
		//
		if (is_private_database==false) path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + folder_spec + File.separator + "site" + File.separator + site + File.separator + "asset";
		else{
			path = "Ipec" + File.separator + folder_spec + File.separator + "site" + File.separator + site + File.separator + "asset";
		}
		
		if (asset != null)
			path += File.separator + asset;
		
		File asset_folder = new File(path);
		if (asset_folder.isDirectory()){
			deleted = asset_folder.delete();
		}
		
		
		return deleted;	
		
	}
	
	/**
	 * Same order one level up: the site's info.txt, each asset through DeleteAssetFolder, the
	 * asset container, and then the site folder, whose delete result is returned when that folder
	 * exists.
	 */
	public boolean DeleteSiteFolder(String site){
		String path = "";
		String folder_spec = "live";
		
		// true once the site folder itself has been deleted
		boolean deleted = false;
		
		if (type == 2) folder_spec = "live";
		if (type == 3) folder_spec = "temp";
		
		if (is_private_database==false) path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + folder_spec + File.separator + "site";
		else{
			path = "Ipec" + File.separator + folder_spec + File.separator + "site";
		}	
		
		if (site != null)
			path += File.separator + site;
		
		//
		//	Delete info file
		// 
		String file_path = path + File.separator + "info.txt";
		
		File data_file = new File(file_path);
		
		
		if (data_file.exists()){
			System.out.println("IPEC_Mob_Prog: DeleteSiteFolder deleting -> " + file_path);
			data_file.delete();
		}
		else System.out.println("IPEC_Mob_Prog: DeleteSiteFolder INFO FILE " + file_path + " DOESN'T EXIST!! (but don't care)");
		
		
		//
		// Delete assets
		//
		String asset_path = path + File.separator + "asset";
		
		File asset_folder = null;
		String [] asset_files = null;
	
		System.out.println("IPEC_Mob_Prog: DeleteSiteFolder deleting -> " + asset_path);
		
		asset_folder = new File(asset_path);
		if (asset_folder.isDirectory()){
			asset_files = asset_folder.list();
			
			System.out.println("IPEC_Mob_Prog: DeleteSiteFolder children.length -> " + asset_files.length);
			
			
			for (int qq = 0; qq < asset_files.length; qq++){
				if( asset_files[qq] != null){
					// deleted is overwritten for each asset, so before the final delete it holds
					// only the last asset's result.
					deleted = DeleteAssetFolder(site, asset_files[qq]);
				}
			}
			
			asset_folder.delete();
		}
		
		
		
		//
		// Delete site folder
		//
		if (is_private_database==false) path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + folder_spec + File.separator + "site";
		else{
			path = "Ipec" + File.separator + folder_spec + File.separator + "site";
		}
		
		if (site != null)
			path += File.separator + site;
		
		File site_folder = new File(path);
		if (site_folder.isDirectory()){
			deleted = site_folder.delete();
		}
		
		
		return deleted;	
		
	}

	
	
	
	
	
	
	
	
	
	


    //GETS INFORMATIONS!!!
    //Every info.txt holds its fields separated by "@"
    public String GetInfo(int requested_info,int folder_index,String site_string,String asset_string)
    {
        // Answers one numbered question about the database: a folder count, a folder name picked
        // by its position in a File.listFiles array, or one '@' field of a record file.
        // requested_info chooses level and field (see the GET_INFO constants), folder_index is
        // either the listing position or the N of a tempN folder, and site_string and asset_string
        // name the parents. Disabled objects, missing folders or files, out-of-range positions and
        // absent fields all give null.
        if(enabled==false){return null;}//IPEC_Database is not active

        String folder_string=null;

        // Type 3 reads temp; every other type, the service data type included, reads live.
        String folder="live";
        if(type==2){folder="live";}
        else if(type==3){folder="temp";}

        int counter=0;
        switch (requested_info) {
            case 1: case 2: case 3: case 4: case 5: case 6: case 7:
            case 8: case 9: case 10: case 11: case 12: case 13:
                //Ipec->folder->site
                if(CheckSiteFolder(null)==false){folder_string=null;break;}
                counter=0;
                if(is_private_database==false)
                {folder_string=ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec"+File.separator+folder+File.separator+"site";}
                else{folder_string="Ipec"+File.separator+folder+File.separator+"site";}

                File temperature_folder = new File(folder_string);
                // Positions come from File.listFiles, whose order Java does not specify, so a
                // position is only meaningful against a listing of the same unchanged folder, as
                // GetIndexOfEntry and RemoveInfoFile also use. Plain files in the folder take
                // positions like folders do.
                File[] listFiles = temperature_folder.listFiles();
                if(listFiles!=null)
                {
                    // An out-of-range position makes every site code except 1 return null; 1 only
                    // needs the array length.
                    if (folder_index >= 0 && folder_index < listFiles.length) {
                        counter = folder_index;
                        folder_string=listFiles[counter].getName();
                    }
                    else {folder_string=null;}}
                else
                {folder_string=null;System.out.println("IPEC_Mob_Prog: listFiles null!");}

                // The count is decimal text, e.g. '3' for three entries, whatever folder_index
                // holds.
                if(requested_info==1)
                {
                    if(listFiles!=null)
                    {folder_string=Integer.toString(listFiles.length);}
                    else{folder_string=null;}
                }
                else if(folder_string!=null)
                {
                    // Code 2 returns the listed name itself without reading any file.
                    if(requested_info==2){}// the site folder name
                    else
                    {
                        if(is_private_database==false)
                        {folder_string=ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec"+File.separator+folder+File.separator+"site"+File.separator+folder_string+File.separator+"info.txt";}
                        else{folder_string="Ipec"+File.separator+folder+File.separator+"site"+File.separator+folder_string+File.separator+"info.txt";}
                        //read data from file
                        String separated[] = null;

                        // A null read gives null; otherwise the text is split on '@' and the field
                        // chosen below.
                        String info_string=Storage.readStringFromAPublicFile(folder_string);
                        if(info_string!=null)
                        {
                            // split drops trailing empty fields, so 'S1@Name@@' gives two elements
                            // and a code asking for field 2 or 3 returns null; the length checks
                            // keep every index inside the array.
                            separated = info_string.split("@");
                            folder_string=null;
                            // Codes 3 to 11 return field code minus 3 when present, e.g. 4 returns
                            // field 1 and 11 returns field 8.
                            if((requested_info==3)&&(separated.length>=1)&&(separated[0]!=null))
                            {folder_string=separated[0];}
                            else if((requested_info==4)&&(separated.length>=2)&&(separated[1]!=null))
                            {folder_string=separated[1];}
                            else if((requested_info==5)&&(separated.length>=3)&&(separated[2]!=null))
                            {folder_string=separated[2];}
                            else if((requested_info==6)&&(separated.length>=4)&&(separated[3]!=null))
                            {folder_string=separated[3];}
                            else if((requested_info==7)&&(separated.length>=5)&&(separated[4]!=null))
                            {folder_string=separated[4];}
                            else if((requested_info==8)&&(separated.length>=6)&&(separated[5]!=null))
                            {folder_string=separated[5];}
                            else if((requested_info==9)&&(separated.length>=7)&&(separated[6]!=null))
                            {folder_string=separated[6];}
                            else if((requested_info==10)&&(separated.length>=8)&&(separated[7]!=null))
                            {folder_string=separated[7];}
                            else if((requested_info==11)&&(separated.length>=9)&&(separated[8]!=null))
                            {folder_string=separated[8];}
                            else if((requested_info==12)&&(separated.length>=2)&&(separated[0]!=null)&&(separated[1]!=null))
                            {folder_string=separated[0]+"@"+separated[1];}
                            else if((requested_info==13)&&(separated.length>=9)&&(separated[0]!=null)&&(separated[1]!=null)
                                    &&(separated[3]!=null)&&(separated[4]!=null)&&(separated[5]!=null)
                                    &&(separated[6]!=null)&&(separated[7]!=null)&&(separated[8]!=null))
                            {folder_string=separated[0]+"@"+separated[1]+"@"+separated[3]+"@"+separated[4]+"@"+separated[5]+"@"+separated[6]+"@"+separated[7]+"@"+separated[8];}
                        }
                        else{folder_string=null;}
                    }
                }
                break;

            case 14: case 15: case 16: case 17: case 18:
            case 19: case 20: case 21: case 22:
                //Ipec->folder->site->tempN
                if(CheckSiteFolder(null)==false){folder_string=null;break;}
                // Temp sites are addressed by name, not by listing: folder_index becomes the N of
                // site/tempN, e.g. 2 reads site/temp2/info.txt, and a missing file gives null.
                if(is_private_database==false)
                {folder_string=ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec"+File.separator+folder+File.separator+"site";}
                else
                {folder_string="Ipec"+File.separator+folder+File.separator+"site";}

                System.out.println("IPEC_Mob_Prog: GetInfo -> folder_string "+folder_string);
                if(is_private_database==false)
                {folder_string=ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec"+File.separator+folder+File.separator+"site"+File.separator+"temp"+folder_index+File.separator+"info.txt";}
                else{folder_string="Ipec"+File.separator+folder+File.separator+"site"+File.separator+"temp"+folder_index+File.separator+"info.txt";}
                System.out.println("IPEC_Mob_Prog: GetInfo -> info_string "+folder_string);
                File file=new File(folder_string);
                if(file.exists())
                {
                    String info_string=Storage.readStringFromAPublicFile(folder_string);
                    if(info_string!=null)
                    {
                        String separated[] = null;
                        separated = info_string.split("@");
                        System.out.println("IPEC_Mob_Prog: GetInfo -> separated.length "+separated.length);
                        folder_string=null;
                        // Codes 14 to 22 return field code minus 14.
                        if((requested_info==14)&&(separated.length>=1)&&(separated[0]!=null))
                        {folder_string=separated[0];}
                        else if((requested_info==15)&&(separated.length>=2)&&(separated[1]!=null))
                        {folder_string=separated[1];}
                        else if((requested_info==16)&&(separated.length>=3)&&(separated[2]!=null))
                        {folder_string=separated[2];}
                        else if((requested_info==17)&&(separated.length>=4)&&(separated[3]!=null))
                        {folder_string=separated[3];}
                        else if((requested_info==18)&&(separated.length>=5)&&(separated[4]!=null))
                        {folder_string=separated[4];}
                        else if((requested_info==19)&&(separated.length>=6)&&(separated[5]!=null))
                        {folder_string=separated[5];}
                        else if((requested_info==20)&&(separated.length>=7)&&(separated[6]!=null))
                        {folder_string=separated[6];}
                        else if((requested_info==21)&&(separated.length>=8)&&(separated[7]!=null))
                        {folder_string=separated[7];}
                        else if((requested_info==22)&&(separated.length>=9)&&(separated[8]!=null))
                        {folder_string=separated[8];}
                    }
                    else{folder_string=null;}
                }
                else{folder_string=null;}

                break;

            case 23: case 24: case 25: case 26: case 27:
            case 28: case 29: case 30: case 31: case 32:
                //Ipec->folder->site->asset
                if(CheckAssetFolder(site_string,null)==false){folder_string=null;break;}
                counter=0;
                if(is_private_database==false)
                {folder_string=ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset";}
                else{ folder_string="Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset";}

                System.out.println("IPEC_Mob_Prog: GetInfo -> folder_string "+folder_string);

                File site_folder = new File(folder_string);
                File[] listFiles_site = site_folder.listFiles();
                if(listFiles_site!=null)
                {
                    if (folder_index >= 0 && folder_index < listFiles_site.length) {
                        counter = folder_index;
                        folder_string = listFiles_site[counter].getName();
                    } else {
                        folder_string = null;}

                }
                else{folder_string=null;}

                // Code 23 counts the entries of the asset container.
                if(requested_info==23)
                {
                    if(listFiles_site!=null)
                    {folder_string=Integer.toString(listFiles_site.length);}
                    else{folder_string=null;}
                }
                else if(folder_string!=null)
                {
                    // 24 returns the listed asset folder name.
                    if(requested_info==24){}// the asset folder name
                    else{

                        // The remaining asset codes read that asset's info.txt; 25 to 32 return
                        // field code minus 25.
                        if(is_private_database==false){folder_string=ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+folder_string+File.separator+"info.txt";}
                        else{folder_string="Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+folder_string+File.separator+"info.txt";}
                        //read data from file
                        String separated[] = null;
                        String info_string=Storage.readStringFromAPublicFile(folder_string);
                        if(info_string!=null)
                        {
                            separated = info_string.split("@");
                            folder_string=null;
                            if((requested_info==25)&&(separated.length>=1)&&(separated[0]!=null))
                            {folder_string=separated[0];}
                            else if((requested_info==26)&&(separated.length>=2)&&(separated[1]!=null))
                            {folder_string=separated[1];}
                            else if((requested_info==27)&&(separated.length>=3)&&(separated[2]!=null))
                            {folder_string=separated[2];}
                            else if((requested_info==28)&&(separated.length>=4)&&(separated[3]!=null))
                            {folder_string=separated[3];}
                            else if((requested_info==29)&&(separated.length>=5)&&(separated[4]!=null))
                            {folder_string=separated[4];}
                            else if((requested_info==30)&&(separated.length>=6)&&(separated[5]!=null))
                            {folder_string=separated[5];}
                            else if((requested_info==31)&&(separated.length>=7)&&(separated[6]!=null))
                            {folder_string=separated[6];}
                            else if((requested_info==32)&&(separated.length>=8)&&(separated[7]!=null))
                            {folder_string=separated[7];}
                        }
                        else{folder_string=null;}
                    }
                }
                break;

            case 33: case 34: case 35: case 36:
            case 37: case 38: case 39: case 40:
                //Ipec->folder->site->asset->tempN
                if(CheckAssetFolder(site_string,null)==false){folder_string=null;break;}
                if(is_private_database==false)
                {folder_string=ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset";}
                else
                {folder_string="Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset";}

                System.out.println("IPEC_Mob_Prog: GetInfo -> folder_string "+folder_string);
                if(is_private_database==false)
                {folder_string=ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+"temp"+folder_index+File.separator+"info.txt";}
                else{folder_string="Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+"temp"+folder_index+File.separator+"info.txt";}
                System.out.println("IPEC_Mob_Prog: GetInfo -> info_string "+folder_string);
                File asset_temp_file=new File(folder_string);
                if(asset_temp_file.exists())
                {
                    String info_string=Storage.readStringFromAPublicFile(folder_string);
                    if(info_string!=null)
                    {
                        String separated[] = null;
                        separated = info_string.split("@");
                        System.out.println("IPEC_Mob_Prog: GetInfo -> separated.length "+separated.length);
                        folder_string=null;
                        if((requested_info==33)&&(separated.length>=1)&&(separated[0]!=null))
                        {folder_string=separated[0];}
                        else if((requested_info==34)&&(separated.length>=2)&&(separated[1]!=null))
                        {folder_string=separated[1];}
                        else if((requested_info==35)&&(separated.length>=3)&&(separated[2]!=null))
                        {folder_string=separated[2];}
                        else if((requested_info==36)&&(separated.length>=4)&&(separated[3]!=null))
                        {folder_string=separated[3];}
                        else if((requested_info==37)&&(separated.length>=5)&&(separated[4]!=null))
                        {folder_string=separated[4];}
                        else if((requested_info==38)&&(separated.length>=6)&&(separated[5]!=null))
                        {folder_string=separated[5];}
                        else if((requested_info==39)&&(separated.length>=7)&&(separated[6]!=null))
                        {folder_string=separated[6];}
                        else if((requested_info==40)&&(separated.length>=8)&&(separated[7]!=null))
                        {folder_string=separated[7];}
                    }
                    else{folder_string=null;}
                }
                else{folder_string=null;}

                break;

            case 41: case 42: case 43: case 44: case 45: case 46: case 47:
            case 48: case 49: case 50: case 51: case 52: case 53: case 54:
            case 55: case 56: case 57: case 58: case 59: case 60: case 61:
            case 62: case 63: case 64: case 65: case 66: case 67: case 68:
            case 69: case 70: case 71: case 72: case 73: case 74: case 75:
            case 76: case 77: case 78: case 79: case 80: case 81: case 82:
                //Ipec->folder->site->asset->measurement
                if(CheckMeasurementFolder(site_string,asset_string,null)==false){folder_string=null;break;}
                if(is_private_database==false)
                {folder_string=ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement";}
                else
                {folder_string="Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement";}

                System.out.println("IPEC_Mob_Prog: GetInfo -> folder_string "+folder_string);
                File measurement_folder = new File(folder_string);
                File[] listFiles_measurement = measurement_folder.listFiles();

                if(listFiles_measurement!=null)
                {
                    if (folder_index >= 0 && folder_index < listFiles_measurement.length) {
                        counter = folder_index;
                        folder_string=listFiles_measurement[counter].getName();
                    } else {folder_string=null;}}
                else
                {folder_string=null;}

                if(requested_info==41)
                {
                    if(listFiles_measurement!=null)
                    {folder_string=Integer.toString(listFiles_measurement.length);}
                    else
                    {folder_string=null;}
                }
                else if(folder_string!=null)
                {
                    if(requested_info==42){}// the measurement folder name
                    else{
                        if(is_private_database==false)
                        {
                            // The record file follows the code's place in its group of four: (code
                            // minus 43) mod 4 equal to 0 uses tev.txt, 1 ae.txt, 2 uhf.txt, 3
                            // hfct.txt. Example: 58 gives 15, and 15 mod 4 is 3, so hfct.txt.
                            if((requested_info==43)||(requested_info==47)||(requested_info==51)||(requested_info==55)||(requested_info==59)||(requested_info==71)||(requested_info==75)||(requested_info==79)||(requested_info==63)||(requested_info==67))
                            { folder_string=ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement"+File.separator+folder_string+File.separator+"tev.txt";}
                            else
                            {
                                if((requested_info==44)||(requested_info==48)||(requested_info==52)||(requested_info==56)||(requested_info==60)||(requested_info==72)||(requested_info==76)||(requested_info==80)||(requested_info==64)||(requested_info==68))
                                { folder_string=ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement"+File.separator+folder_string+File.separator+"ae.txt";}
                                else
                                {
                                    if((requested_info==45)||(requested_info==49)||(requested_info==53)||(requested_info==57)||(requested_info==61)||(requested_info==73)||(requested_info==77)||(requested_info==81)||(requested_info==65)||(requested_info==69))
                                    { folder_string=ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement"+File.separator+folder_string+File.separator+"uhf.txt";}
                                    else
                                    {
                                        if((requested_info==46)||(requested_info==50)||(requested_info==54)||(requested_info==58)||(requested_info==62)||(requested_info==74)||(requested_info==78)||(requested_info==82)||(requested_info==66)||(requested_info==70))
                                        { folder_string=ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement"+File.separator+folder_string+File.separator+"hfct.txt";}
                                        else
                                        { folder_string=ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement"+File.separator+folder_string+File.separator+"info.txt";}
                                    }
                                }}}
                        else
                        {
                            if((requested_info==43)||(requested_info==47)||(requested_info==51)||(requested_info==55)||(requested_info==59)||(requested_info==71)||(requested_info==75)||(requested_info==79)||(requested_info==63)||(requested_info==67))
                            { folder_string="Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement"+File.separator+folder_string+File.separator+"tev.txt";}
                            else
                            {
                                if((requested_info==44)||(requested_info==48)||(requested_info==52)||(requested_info==56)||(requested_info==60)||(requested_info==72)||(requested_info==76)||(requested_info==80)||(requested_info==64)||(requested_info==68))
                                { folder_string="Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement"+File.separator+folder_string+File.separator+"ae.txt";}
                                else
                                {
                                    if((requested_info==45)||(requested_info==49)||(requested_info==53)||(requested_info==57)||(requested_info==61)||(requested_info==73)||(requested_info==77)||(requested_info==81)||(requested_info==65)||(requested_info==69))
                                    { folder_string="Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement"+File.separator+folder_string+File.separator+"uhf.txt";}
                                    else
                                    {
                                        if((requested_info==46)||(requested_info==50)||(requested_info==54)||(requested_info==58)||(requested_info==62)||(requested_info==74)||(requested_info==78)||(requested_info==82)||(requested_info==66)||(requested_info==70))
                                        { folder_string="Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement"+File.separator+folder_string+File.separator+"hfct.txt";}
                                        else
                                        { folder_string="Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement"+File.separator+folder_string+File.separator+"info.txt";}
                                    }
                                } }}
                        System.out.println("IPEC_Mob_Prog: GetInfo -> info_string "+folder_string);
                        //read data from file
                        String separated[] = null;
                        String info_string=Storage.readStringFromAPublicFile(folder_string);

                        if(info_string!=null)
                        {
                            separated = info_string.split("@");
                            folder_string=null;
                            // Codes 43-46 read field 0; from 47 on the field is (code minus 43)
                            // divided by 4 plus 1, e.g. 47 reads field 2 and 71 reads field 8.
                            if((requested_info>=43)&&(requested_info<=46)&&(separated.length>=1)&&(separated[0]!=null))
                            {folder_string=separated[0];}
                            else if((requested_info>=47)&&(requested_info<=50)&&(separated.length>=3)&&(separated[2]!=null))
                            {folder_string=separated[2];}
                            else if((requested_info>=51)&&(requested_info<=54)&&(separated.length>=4)&&(separated[3]!=null))
                            {folder_string=separated[3];}
                            else if((requested_info>=55)&&(requested_info<=58)&&(separated.length>=5)&&(separated[4]!=null))
                            {folder_string=separated[4];}
                            else if((requested_info>=59)&&(requested_info<=62)&&(separated.length>=6)&&(separated[5]!=null))
                            {folder_string=separated[5];}
                            else if((requested_info>=63)&&(requested_info<=66)&&(separated.length>=7)&&(separated[6]!=null))
                            {folder_string=separated[6];}
                            else if((requested_info>=67)&&(requested_info<=70)&&(separated.length>=8)&&(separated[7]!=null))
                            {folder_string=separated[7];}
                            else if((requested_info>=71)&&(requested_info<=74)&&(separated.length>=9)&&(separated[8]!=null))
                            {folder_string=separated[8];}
                            else if((requested_info>=75)&&(requested_info<=78)&&(separated.length>=10))
                            {
                                // all the remaining fields joined together
                                folder_string="";
                                for(int index=9;index<separated.length;index++)
                                {
                                    if(separated[index]!=null){folder_string=folder_string+separated[index];}
                                }
                            }
                            else if((requested_info>=79)&&(requested_info<=82)&&(separated.length>=10))
                            {
                                // all the remaining fields, still separated by "@"
                                folder_string="";
                                for(int index=9;index<separated.length;index++)
                                {
                                    if(separated[index]!=null)
                                    {
                                        // The last element gets no trailing '@', so elements 'p'
                                        // and 'q' give 'p@q' rather than 'p@q@'.
                                        if(index<separated.length-1){folder_string=folder_string+separated[index]+"@";}
                                        else{folder_string=folder_string+separated[index];}
                                    }
                                }
                            }
                        }
                        else{folder_string=null;}
                    }
                }
                break;

            case 83: case 84: case 85: case 86: case 87: case 88: case 89: case 90:
            case 91: case 92: case 93: case 94: case 95: case 96: case 97: case 98:
            case 99: case 100: case 101: case 102: case 103: case 104: case 105: case 106:
            case 107: case 108: case 109: case 110: case 111: case 112: case 113: case 114:
            case 115: case 116: case 117: case 118: case 119: case 120: case 121: case 122:
                //Ipec->folder->site->asset->measurement->tempN
                if(CheckMeasurementFolder(site_string,asset_string,null)==false){folder_string=null;break;}
                // The record file is chosen with the same modulo rule as for 41-82, shifted to
                // start at 83, but inside measurement/tempN with N from folder_index; no listing
                // is used.
                if(is_private_database==false)
                {
                    folder_string=ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement";
                    System.out.println("IPEC_Mob_Prog: GetInfo -> folder_string "+folder_string);
                    if((requested_info==83)||(requested_info==87)||(requested_info==91)||(requested_info==95)||(requested_info==99)||(requested_info==111)||(requested_info==115)||(requested_info==119)||(requested_info==103)||(requested_info==107))
                    { folder_string=ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement"+File.separator+"temp"+folder_index+File.separator+"tev.txt";}
                    else
                    {
                        if((requested_info==84)||(requested_info==88)||(requested_info==92)||(requested_info==96)||(requested_info==100)||(requested_info==112)||(requested_info==116)||(requested_info==120)||(requested_info==104)||(requested_info==108))
                        { folder_string=ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement"+File.separator+"temp"+folder_index+File.separator+"ae.txt";}
                        else
                        {
                            if((requested_info==85)||(requested_info==89)||(requested_info==93)||(requested_info==97)||(requested_info==101)||(requested_info==113)||(requested_info==117)||(requested_info==121)||(requested_info==105)||(requested_info==109))
                            { folder_string=ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement"+File.separator+"temp"+folder_index+File.separator+"uhf.txt";}
                            else
                            {
                                if((requested_info==86)||(requested_info==90)||(requested_info==94)||(requested_info==98)||(requested_info==102)||(requested_info==114)||(requested_info==118)||(requested_info==122)||(requested_info==106)||(requested_info==110))
                                { folder_string=ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement"+File.separator+"temp"+folder_index+File.separator+"hfct.txt";}
                                else
                                { folder_string=ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement"+File.separator+"temp"+folder_index+File.separator+"info.txt";}
                            }
                        }}}
                else
                {
                    folder_string="Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement";
                    System.out.println("IPEC_Mob_Prog: GetInfo -> folder_string "+folder_string);
                    if((requested_info==83)||(requested_info==87)||(requested_info==91)||(requested_info==95)||(requested_info==99)||(requested_info==111)||(requested_info==115)||(requested_info==119)||(requested_info==103)||(requested_info==107))
                    { folder_string="Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement"+File.separator+"temp"+folder_index+File.separator+"tev.txt";}
                    else
                    {
                        if((requested_info==84)||(requested_info==88)||(requested_info==92)||(requested_info==96)||(requested_info==100)||(requested_info==112)||(requested_info==116)||(requested_info==120)||(requested_info==104)||(requested_info==108))
                        { folder_string="Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement"+File.separator+"temp"+folder_index+File.separator+"ae.txt";}
                        else
                        {
                            if((requested_info==85)||(requested_info==89)||(requested_info==93)||(requested_info==97)||(requested_info==101)||(requested_info==113)||(requested_info==117)||(requested_info==121)||(requested_info==105)||(requested_info==109))
                            { folder_string="Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement"+File.separator+"temp"+folder_index+File.separator+"uhf.txt";}
                            else
                            {
                                if((requested_info==86)||(requested_info==90)||(requested_info==94)||(requested_info==98)||(requested_info==102)||(requested_info==114)||(requested_info==118)||(requested_info==122)||(requested_info==106)||(requested_info==110))
                                { folder_string="Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement"+File.separator+"temp"+folder_index+File.separator+"hfct.txt";}
                                else
                                { folder_string="Ipec"+File.separator+folder+File.separator+"site"+File.separator+site_string+File.separator+"asset"+File.separator+asset_string+File.separator+"measurement"+File.separator+"temp"+folder_index+File.separator+"info.txt";}
                            }
                        }}}
                System.out.println("IPEC_Mob_Prog: GetInfo -> info_string "+folder_string);
                File measurement_temp_file=new File(folder_string);
                if(measurement_temp_file.exists())
                {
                    String info_string=Storage.readStringFromAPublicFile(folder_string);
                    if(info_string!=null)
                    {
                        String separated[] = null;
                        separated = info_string.split("@");
                        System.out.println("IPEC_Mob_Prog: GetInfo -> separated.length "+separated.length);
                        folder_string=null;
                        // From 83 on the field is (code minus 83) divided by 4 plus 1, so 83 reads
                        // field 1, 87 field 2 and 111 field 8; 115-122 return the trailing content
                        // as 75-82 do.
                        if((requested_info>=83)&&(requested_info<=86)&&(separated.length>=2)&&(separated[1]!=null))
                        {folder_string=separated[1];}
                        else if((requested_info>=87)&&(requested_info<=90)&&(separated.length>=3)&&(separated[2]!=null))
                        {folder_string=separated[2];}
                        else if((requested_info>=91)&&(requested_info<=94)&&(separated.length>=4)&&(separated[3]!=null))
                        {folder_string=separated[3];}
                        else if((requested_info>=95)&&(requested_info<=98)&&(separated.length>=5)&&(separated[4]!=null))
                        {folder_string=separated[4];}
                        else if((requested_info>=99)&&(requested_info<=102)&&(separated.length>=6)&&(separated[5]!=null))
                        {folder_string=separated[5];}
                        else if((requested_info>=103)&&(requested_info<=106)&&(separated.length>=7)&&(separated[6]!=null))
                        {folder_string=separated[6];}
                        else if((requested_info>=107)&&(requested_info<=110)&&(separated.length>=8)&&(separated[7]!=null))
                        {folder_string=separated[7];}
                        else if((requested_info>=111)&&(requested_info<=114)&&(separated.length>=9)&&(separated[8]!=null))
                        {folder_string=separated[8];}
                        else if((requested_info>=115)&&(requested_info<=118)&&(separated.length>=10))
                        {
                            // all the remaining fields joined together
                            folder_string="";
                            for(int index=9;index<separated.length;index++)
                            {
                                if(separated[index]!=null){folder_string=folder_string+separated[index];}
                            }
                        }
                        else if((requested_info>=119)&&(requested_info<=122)&&(separated.length>=10))
                        {
                            // all the remaining fields, still separated by "@"
                            folder_string="";
                            for(int index=9;index<separated.length;index++)
                            {
                                if(separated[index]!=null)
                                {
                                    if(index<separated.length-1){folder_string=folder_string+separated[index]+"@";}
                                    else{folder_string=folder_string+separated[index];}
                                }
                            }
                        }
                    }
                    else{folder_string=null;}
                }
                else{folder_string=null;}
                break;

            default:folder_string=null;break;
        }
        if(folder_string!=null)
        {
            // An empty result, e.g. a field between two adjacent '@', is reported as null, so
            // callers never receive ''.
            if(folder_string.length()<=0){System.out.println("IPEC_Mob_Prog: GetInfo LENGTH ZERO");return null;}
            else{System.out.println("IPEC_Mob_Prog: GetInfo "+folder_string);}
        }
        else{System.out.println("IPEC_Mob_Prog: GetInfo NULL");}
        return folder_string;
    }


    /**
     * True when site/<site_id>/info.txt exists under the current root; unlike the create and
     * update methods it runs on a disabled object too.
     */
    public boolean CheckSiteInfoFile(String site_id){
        boolean a=false;
        String o="live";
        if(this.type==2)o="live";
        else if(this.type==3) o="temp";
        String usepath="";
        if(!this.is_private_database) {
            usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator + "site" + File.separator + site_id + File.separator + "info.txt";
        }else{
            usepath = "Ipec" + File.separator + o + File.separator + "site" + File.separator + site_id + File.separator + "info.txt";
        }
        File tf = new File(usepath);
        if(tf.exists()) {
            a = true;
        }
        return a;
    }
    /**
     * Writes the nine arguments joined with '@' into a newly created info.txt and counts it in
     * number_of_sites_updated_in. An existing file is left untouched and reported as true; false
     * means a disabled object or a failed createNewFile.
     */
    public boolean CreateSiteInfoFile(String site_id,String toWrite0,String toWrite1,String toWrite2,String toWrite3,String toWrite4,String toWrite5,String toWrite6,String toWrite7,String toWrite8){
        if(!this.enabled)return false;
        boolean a=false;
        boolean b=true;
        String o="live";
        if(this.type==2)o="live";
        else if(this.type==3) o="temp";
        String usepath="";
        if(!this.is_private_database) {
            usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator + "site" + File.separator + site_id + File.separator + "info.txt";
        }else{
            usepath = "Ipec" + File.separator + o + File.separator + "site" + File.separator + site_id + File.separator + "info.txt";
        }
        File tf = new File(usepath);
        // Only a missing file is created, written and counted; no folder is created here.
        if(!tf.exists()) {
            try {
                a = tf.createNewFile();
            } catch (IOException e) {
            }
            if(a){
                System.out.println("IPEC_Mob_Prog: CreateSiteInfoFile -> "+usepath);
                String wuse=toWrite0+"@"+toWrite1+"@"+toWrite2+"@"+toWrite3+"@"+toWrite4+"@"+toWrite5+"@"+toWrite6+"@"+toWrite7+"@"+toWrite8;
                Storage.writeStringToAPublicFile(usepath,wuse);
                this.number_of_sites_updated_in=this.number_of_sites_updated_in+1;
            }

            // b is false only when creation failed, for instance because site/<site_id> does not
            // exist, since createNewFile makes no parent folders.
            b=a;
        }
        return b;
    }
    /**
     * Rewrites an existing site info.txt when the joined record differs, counting each rewrite;
     * returns true whenever the file exists and false when it does not, without creating it.
     */
    public boolean UpdateSiteInfoFile(String site_id,String toWrite0,String toWrite1,String toWrite2,String toWrite3,String toWrite4,String toWrite5,String toWrite6,String toWrite7,String toWrite8){
        if(!this.enabled)return false;
        boolean b=false;
        String o="live";
        if(this.type==2)o="live";
        else if(this.type==3) o="temp";
        String usepath="";
        if(!this.is_private_database) {
            usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator + "site" + File.separator + site_id + File.separator + "info.txt";
        }else{
            usepath = "Ipec" + File.separator + o + File.separator + "site" + File.separator + site_id + File.separator + "info.txt";
        }
        File tf = new File(usepath);
        if(tf.exists()) {
            String wuse=toWrite0+"@"+toWrite1+"@"+toWrite2+"@"+toWrite3+"@"+toWrite4+"@"+toWrite5+"@"+toWrite6+"@"+toWrite7+"@"+toWrite8;
            String existingcontent=Storage.readStringFromAPublicFile(usepath);
            // Counted only when the text changes, so repeating an identical update leaves the
            // counter alone.
            if(!existingcontent.equals(wuse)){
                System.out.println("IPEC_Mob_Prog: UpdateSiteInfoFile -> Updating file: old content "+existingcontent+", new content "+wuse);
                Storage.writeStringToAPublicFile(usepath,wuse);
                this.number_of_sites_updated_in=this.number_of_sites_updated_in+1;
            }else{
                System.out.println("IPEC_Mob_Prog: UpdateSiteInfoFile -> Updated!");
            }
            b=true;

        }else {
            System.out.println("IPEC_Mob_Prog: UpdateSiteInfoFile -> File " + usepath + " doesn't exist!");
        }

        return b;
    }
    /**
     * Returns Storage's read of site/<site_id>/info.txt, or null when the object is disabled or
     * the file is missing.
     */
    public String GetContentSiteInfoFile(String site_id){
        if(!this.enabled)return null;
        String o="live";
        if(this.type==2)o="live";
        else if(this.type==3) o="temp";
        String usepath="";
        if(!this.is_private_database) {
            usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator + "site" + File.separator + site_id + File.separator + "info.txt";
        }else{
            usepath = "Ipec" + File.separator + o + File.separator + "site" + File.separator + site_id + File.separator + "info.txt";
        }
        File tf = new File(usepath);
        String ctor=null;
        if(tf.exists()) {
            ctor=Storage.readStringFromAPublicFile(usepath);
        }
        return ctor;
    }
    /**
     * The same existence test for site/<site_id>/asset/<asset_id>/info.txt, also without an
     * enabled check.
     */
    public boolean CheckAssetInfoFile(String site_id,String asset_id){
        boolean a=false;
        String o="live";
        if(this.type==2)o="live";
        else if(this.type==3) o="temp";
        String usepath="";
        if(!this.is_private_database) {
            usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "info.txt";
        }else{
            usepath = "Ipec" + File.separator + o + File.separator + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "info.txt";
        }
        File tf = new File(usepath);
        if(tf.exists()) {
            a = true;
        }
        return a;
    }
    /**
     * Eight fields joined with '@' and written only into a newly created file; the asset folder
     * must exist already because createNewFile does not make parent folders. An existing file
     * returns true untouched.
     */
    public boolean CreateAssetInfoFile(String site_id,String asset_id,String toWrite0,String toWrite1,String toWrite2,String toWrite3,String toWrite4,String toWrite5,String toWrite6,String toWrite7){
        if(!this.enabled)return false;
        boolean a=false;
        boolean b=true;
        String o="live";
        if(this.type==2)o="live";
        else if(this.type==3) o="temp";
        String usepath="";
        if(!this.is_private_database) {
            usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "info.txt";
        }else{
            usepath = "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "info.txt";
        }
        File tf = new File(usepath);
        if(!tf.exists()) {
            try {
                a = tf.createNewFile();
            } catch (IOException e) {
            }
            if(a) {
                System.out.println("IPEC_Mob_Prog: CreateAssetInfoFile -> "+usepath);
                String wuse=toWrite0+"@"+toWrite1+"@"+toWrite2+"@"+toWrite3+"@"+toWrite4+"@"+toWrite5+"@"+toWrite6+"@"+toWrite7;
                Storage.writeStringToAPublicFile(usepath,wuse);
                this.number_of_assets_updated_in=this.number_of_assets_updated_in+1;
            }
            b=a;
        }
        return b;
    }
    /**
     * Rewrites an existing asset record when the joined text differs and counts each rewrite; the
     * file is never created here.
     */
    public boolean UpdateAssetInfoFile(String site_id,String asset_id,String toWrite0,String toWrite1,String toWrite2,String toWrite3,String toWrite4,String toWrite5,String toWrite6,String toWrite7){
        if(!this.enabled)return false;
        String o="live";
        if(this.type==2)o="live";
        else if(this.type==3) o="temp";
        String usepath="";
        if(!this.is_private_database) {
            usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "info.txt";
        }else{
            usepath = "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "info.txt";
        }
        File tf = new File(usepath);
        if(tf.exists()) {
            String wuse=toWrite0+"@"+toWrite1+"@"+toWrite2+"@"+toWrite3+"@"+toWrite4+"@"+toWrite5+"@"+toWrite6+"@"+toWrite7;
            String existingcontent=Storage.readStringFromAPublicFile(usepath);
            if(!existingcontent.equals(wuse)){
                System.out.println("IPEC_Mob_Prog: UpdateAssetInfoFile -> Updating file: old content "+existingcontent+", new content "+wuse);
                Storage.writeStringToAPublicFile(usepath,wuse);
                this.number_of_assets_updated_in=this.number_of_assets_updated_in+1;
            }else{
                System.out.println("IPEC_Mob_Prog: UpdateAssetInfoFile -> Updated!");
            }
        }else {
            System.out.println("IPEC_Mob_Prog: UpdateAssetInfoFile -> File " + usepath + " doesn't exist!");
        }
        // True when the file exists, whether it was rewritten or already matched.
        return tf.exists();
    }
    /**
     * Returns the asset record text, or null when the object is disabled or the file is missing.
     */
    public String GetContentAssetInfoFile(String site_id,String asset_id){
        if(!this.enabled)return null;
        String o="live";
        if(this.type==2)o="live";
        else if(this.type==3) o="temp";
        String usepath="";
        if(!this.is_private_database) {
            usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "info.txt";
        }else{
            usepath = "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "info.txt";
        }
        File tf = new File(usepath);
        String ctor=null;
        if(tf.exists()) {
            ctor=Storage.readStringFromAPublicFile(usepath);
        }
        return ctor;
    }
    /**
     * measurement_t picks tev.txt, ae.txt, uhf.txt or hfct.txt inside measurement/<meas_id>, with
     * tev.txt for any other value.
     */
    public boolean CheckMeasurementInfoFile(String site_id,String asset_id,String measurement_t,String meas_id){
        boolean a=false;
        String o="live";
        if(this.type==2)o="live";
        else if(this.type==3) o="temp";
        String usepath="";
        if(!this.is_private_database) {
            if(measurement_t.equals("TEV")) {
                usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "tev.txt";
            }else if(measurement_t.equals("AE")) {
                usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "ae.txt";
            }else if(measurement_t.equals("UHF")) {
                usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "uhf.txt";
            }else if(measurement_t.equals("HFCT")) {
                usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "hfct.txt";
            }else{
                usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "tev.txt";
            }
        }else{
            if(measurement_t.equals("TEV")) {
                usepath = "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "tev.txt";
            }else if(measurement_t.equals("AE")) {
                usepath = "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "ae.txt";
            }else if(measurement_t.equals("UHF")) {
                usepath = "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "uhf.txt";
            }else if(measurement_t.equals("HFCT")) {
                usepath = "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "hfct.txt";
            }else{
                usepath = "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "tev.txt";
            }
        }
        System.out.println("IPEC_Mob_Prog: CheckMeasurementInfoFile -> File "+usepath);
        File tf = new File(usepath);
        if(tf.exists()) {
            a = true;
        }
        return a;
    }
    /**
     * Creates the typed record file only when it is missing and writes nine fields, or ten when
     * toWrite9 is given; an existing file returns true untouched and a failed creation returns
     * false.
     */
    public boolean CreateMeasurementInfoFile(String site_id,String asset_id,String measurement_t,String meas_id,String toWrite0,String toWrite1,String toWrite2,String toWrite3,String toWrite4,String toWrite5,String toWrite6,String toWrite7,String toWrite8,String toWrite9){
        if(!this.enabled)return false;
        boolean a=false;
        boolean b=true;
        String o="live";
        if(this.type==2)o="live";
        else if(this.type==3) o="temp";
        String usepath="";
        if(!this.is_private_database) {
            if(measurement_t.equals("TEV")) {
                usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "tev.txt";
            }else if(measurement_t.equals("AE")) {
                usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "ae.txt";
            }else if(measurement_t.equals("UHF")) {
                usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "uhf.txt";
            }else if(measurement_t.equals("HFCT")) {
                usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "hfct.txt";
            }else{
                usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "tev.txt";
            }
        }else{
            if(measurement_t.equals("TEV")) {
                usepath = "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "tev.txt";
            }else if(measurement_t.equals("AE")) {
                usepath = "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "ae.txt";
            }else if(measurement_t.equals("UHF")) {
                usepath = "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "uhf.txt";
            }else if(measurement_t.equals("HFCT")) {
                usepath = "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "hfct.txt";
            }else{
                usepath = "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "tev.txt";
            }
        }
        System.out.println("IPEC_Mob_Prog: CreateMeasurementInfoFile -> File "+usepath);
        File tf = new File(usepath);
        if(!tf.exists()) {
            try {
                a = tf.createNewFile();
            } catch (IOException e) {
            }
            if(a) {
                System.out.println("IPEC_Mob_Prog: CreateMeasurementInfoFile -> "+usepath);
                String wuse="";
                // toWrite9 becomes field 9, the start of the trailing content that GetInfo codes
                // 75 to 82 return.
                if(toWrite9!=null) {
                    wuse = toWrite0 + "@" + toWrite1 + "@" + toWrite2 + "@" + toWrite3 + "@" + toWrite4 + "@" + toWrite5 + "@" + toWrite6 + "@" + toWrite7+ "@" + toWrite8+ "@" + toWrite9;
                }else{
                    wuse = toWrite0 + "@" + toWrite1 + "@" + toWrite2 + "@" + toWrite3 + "@" + toWrite4 + "@" + toWrite5 + "@" + toWrite6 + "@" + toWrite7+ "@" + toWrite8;
                }
                Storage.writeStringToAPublicFile(usepath,wuse);
                this.number_of_measurements_updated_in=this.number_of_measurements_updated_in+1;
            }
            b=a;
        }
        return b;
    }
    /**
     * Works like the other updates but keeps long records: a differing record is written only
     * while the stored text is shorter than five times the new one. Returns whether the file
     * exists.
     */
    public boolean UpdateMeasurementInfoFile(String site_id,String asset_id,String measurement_t,String meas_id,String toWrite0,String toWrite1,String toWrite2,String toWrite3,String toWrite4,String toWrite5,String toWrite6,String toWrite7,String toWrite8,String toWrite9){
        if(!this.enabled)return false;
        String o="live";
        if(this.type==2)o="live";
        else if(this.type==3) o="temp";
        String usepath="";
        if(!this.is_private_database) {
            if(measurement_t.equals("TEV")) {
                usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "tev.txt";
            }else if(measurement_t.equals("AE")) {
                usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "ae.txt";
            }else if(measurement_t.equals("UHF")) {
                usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "uhf.txt";
            }else if(measurement_t.equals("HFCT")) {
                usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "hfct.txt";
            }else{
                usepath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "tev.txt";
            }
        }else{
            if(measurement_t.equals("TEV")) {
                usepath = "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "tev.txt";
            }else if(measurement_t.equals("AE")) {
                usepath = "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "ae.txt";
            }else if(measurement_t.equals("UHF")) {
                usepath = "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "uhf.txt";
            }else if(measurement_t.equals("HFCT")) {
                usepath = "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "hfct.txt";
            }else{
                usepath = "Ipec" + File.separator + o + File.separator  + "site" + File.separator + site_id + File.separator + "asset" + File.separator + asset_id + File.separator + "measurement" + File.separator + meas_id + File.separator + "tev.txt";
            }
        }
        System.out.println("IPEC_Mob_Prog: UpdateMeasurementInfoFile -> File "+usepath);
        File tf = new File(usepath);
        if(tf.exists()) {
            String wuse="";
            if(toWrite9!=null) {
                wuse = toWrite0 + "@" + toWrite1 + "@" + toWrite2 + "@" + toWrite3 + "@" + toWrite4 + "@" + toWrite5 + "@" + toWrite6 + "@" + toWrite7+ "@" + toWrite8+ "@" + toWrite9;
            }else{
                wuse = toWrite0 + "@" + toWrite1 + "@" + toWrite2 + "@" + toWrite3 + "@" + toWrite4 + "@" + toWrite5 + "@" + toWrite6 + "@" + toWrite7+ "@" + toWrite8;
            }
            String existingcontent=Storage.readStringFromAPublicFile(usepath);
            if(!existingcontent.equals(wuse)){
                // Example: a new record of 100 characters replaces stored text of 499 characters,
                // since 499 is below 500, but stored text of 500 or 600 characters is kept.
                if(existingcontent.length()<wuse.length()*5)
                {
                    System.out.println("IPEC_Mob_Prog: UpdateMeasurementInfoFile -> Updating file: old content "+existingcontent);
                    System.out.println("IPEC_Mob_Prog: UpdateMeasurementInfoFile -> Updating file: new content "+wuse);
                    Storage.writeStringToAPublicFile(usepath,wuse);
                    this.number_of_measurements_updated_in++;
                }else{
                    //existing content is far bigger than the new one: keep it
                    System.out.println("IPEC_Mob_Prog: UpdateMeasurementInfoFile -> Maintaining preexisting content!");
                }

            }else{
                System.out.println("IPEC_Mob_Prog: UpdateMeasurementInfoFile -> Updated!");
            }
        }else {
            System.out.println("IPEC_Mob_Prog: UpdateMeasurementInfoFile -> File " + usepath + " doesn't exist!");
        }
        // True when the file exists, whether it was rewritten, kept or already matched.
        return tf.exists();
    }




	//=============================================================================================
	//=============================================================================================
	//=============================================================================================
	public boolean HandleSitesFavoritesFile(int mode, int p1, String site_name) {

		// Keeps favourite site ids in Ipec/live/favorites.txt as '@_id_' entries, whatever the
		// database type. Mode 2 returns true only when the id is present; modes 3 to 6 return
		// true; other modes, a disabled object or a file that can be neither found nor created
		// return false.
		boolean ret = false;

		if (enabled == false) return ret;

		String favorites_file_name = new String("");
		if (is_private_database == false) {
			favorites_file_name = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + "live" + File.separator + "favorites.txt";
		} else {
			favorites_file_name = "Ipec" + File.separator + "live" + File.separator + "favorites.txt";
		}

		File file = new File(favorites_file_name);

		boolean exist = false;
		// The file is created first for every mode, delete included.
		if (!file.exists()) {
			try { exist = file.createNewFile(); } catch (IOException e) { }
		} else {
			exist = true;
		}

		if (exist == false) return ret;

		String favorites_list_content = new String("");
		String search_item = new String("");
		// Modes: 2 = verify, 3 = add, 4 = remove, 5 = remove all, 6 = clean up
		switch (mode) {
		case 5:
			// Deleting succeeds even though the next call will create an empty file again.
			if (file.exists()) file.delete();
			ret = true;
			break;

		case 2:
			favorites_list_content = Storage.readStringFromAPublicFile(favorites_file_name);
			// Ids are wrapped in underscores before searching, e.g. 'S1' is searched as '_S1_', so
			// it does not match inside '_S10_'.
			search_item = "_" + site_name + "_";
			if (favorites_list_content.contains(search_item)) {
				System.out.println("IPEC_Mob_Prog: HandleSitesFavoritesFile -> id " + search_item + "is in the list!");
				ret = true;
			} else {
				System.out.println("IPEC_Mob_Prog: HandleSitesFavoritesFile -> id " + search_item + "is NOT in the list!");
			}
			break;

		case 3:
			favorites_list_content = Storage.readStringFromAPublicFile(favorites_file_name);
			search_item = "_" + site_name + "_";
			if (favorites_list_content.contains(search_item)) {
				System.out.println("IPEC_Mob_Prog: HandleSitesFavoritesFile -> id " + search_item + "is ALREADY in the list!");
			} else {
				System.out.println("IPEC_Mob_Prog: HandleSitesFavoritesFile -> id " + search_item + "is NOT in the list!");
				// Adding appends '@_id_', so an empty list becomes '@_S1_' and then '@_S1_@_S2_'.
				favorites_list_content = favorites_list_content + "@" + search_item;
				Storage.writeStringToAPublicFile(favorites_file_name, favorites_list_content);
				System.out.println("IPEC_Mob_Prog: HandleSitesFavoritesFile -> list is Updated!");
			}
			ret = true;
			break;

		case 4:
			favorites_list_content = Storage.readStringFromAPublicFile(favorites_file_name);
			search_item = "_" + site_name + "_";
			if (favorites_list_content.contains(search_item)) {
				System.out.println("IPEC_Mob_Prog: HandleSitesFavoritesFile -> id " + search_item + "is in the list!");
				// Remove this favorite...
				favorites_list_content = favorites_list_content.replace(search_item, "");
				// After the replace the '@' of the removed entry stays, e.g. '@_S1_@_S2_' without
				// S1 becomes '@@_S2_'; mode 6 later removes such doubled separators.
				Storage.writeStringToAPublicFile(favorites_file_name, favorites_list_content);
				System.out.println("IPEC_Mob_Prog: HandleSitesFavoritesFile -> list is Updated!");
			} else {
				System.out.println("IPEC_Mob_Prog: HandleSitesFavoritesFile -> id " + search_item + "is NOT in the list!");
			}
			ret = true;
			break;

		case 6:
			favorites_list_content = Storage.readStringFromAPublicFile(favorites_file_name);
			String[] parsed;
			// Compaction runs only when '@@' appears: the list is rebuilt from its non-empty
			// pieces, each followed by '@', so '@@_S2_' becomes '_S2_@'.
			if (favorites_list_content.contains("@@")) {
				System.out.println("IPEC_Mob_Prog: HandleSitesFavoritesFile -> going to maintaing the favorites file...");
				System.out.println("IPEC_Mob_Prog: HandleSitesFavoritesFile -> old content " + favorites_list_content);
				parsed = favorites_list_content.split("@");
				if (parsed != null) {
					String new_list = "";
					for (int k=0;k<parsed.length;k++) {
						if ((parsed[k] != null) && (!(parsed[k].length() == 0))) {
							new_list = new_list + parsed[k] + "@";
							System.out.println("IPEC_Mob_Prog: HandleSitesFavoritesFile -> adding " + parsed[k]);
						}
					}
					System.out.println("IPEC_Mob_Prog: HandleSitesFavoritesFile -> new content " + new_list);
					Storage.writeStringToAPublicFile(favorites_file_name, new_list);
				}
			} else {
				System.out.println("IPEC_Mob_Prog: HandleSitesFavoritesFile -> favorites file don't need maintainance...");
			}
			ret = true;
			break;

		default:
			break;
		}

		return ret;
	}


	//=============================================================================================
	//=============================================================================================
	//=============================================================================================
	public String GetContentSitesFavoritesFile() {

		// Returns the raw favorites text, creating an empty file first when needed; '' when the
		// file cannot be created, null when the object is disabled.
		if (enabled == false) return null;

		String favorites_file_name = new String("");
		if (is_private_database == false) {
			favorites_file_name = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + "live" + File.separator + "favorites.txt";
		} else {
			favorites_file_name = "Ipec" + File.separator + "live" + File.separator + "favorites.txt";
		}
		
		System.out.println("IPEC_Mob_Prog: GetContentSitesFavoritesFile -> File " + favorites_file_name);

		File file = new File(favorites_file_name);

		boolean exist = false;
		if (!file.exists()) {
			try { exist = file.createNewFile(); } catch (IOException e) { }
		} else {
			exist = true;
		}

		String favorites_list_content = new String("");
		
		if (exist == true) {
			favorites_list_content = Storage.readStringFromAPublicFile(favorites_file_name);
			return favorites_list_content;
		} else return "";
	}


	//=============================================================================================
	//=============================================================================================
	//=============================================================================================
	public boolean ResetSetup() {

		// Empties the private setup file so that IsSetupEmpty reports true; needs a setup file
		// name and an enabled object.
		if (setup_filename == null) return false;

		if (enabled == false) return false;

		// Erase the setup
		Storage.writeStringToAPrivateFile(setup_filename, "");

		return true;
	}


	//=============================================================================================
	//=============================================================================================
	//=============================================================================================
	public boolean InitSetup(String setup_data) {

		// setup_data reaches the file unchanged, '@' separators included, and replaces any earlier
		// content; of the setup writers it is the one that stores a whole '@' list at once.
		if (setup_filename == null) return false;

		if (enabled == false) return false;

		// Save the initial setup
		String temp_string = setup_data;
		if (!(temp_string.contains("@"))) {
			temp_string = temp_string.replace("@", "_");
		}
		System.out.println("IPEC_Mob_Prog: InitSetup -> temp_string " + temp_string);
		Storage.writeStringToAPrivateFile(setup_filename, temp_string);

		return true;
	}


	//=============================================================================================
	//=============================================================================================
	//=============================================================================================
	public boolean IsSetupEmpty() {

		// A null read or text shorter than two characters counts as empty. With no file name or a
		// disabled object the answer is false.
		if (setup_filename == null) return false;

		if (enabled == false) return false;

		boolean ret = false;
		String txt = Storage.readStringFromAPrivateFile(setup_filename);
		if (txt == null) {
			System.out.println("IPEC_Mob_Prog: IsSetupEmpty -> YES!");
			ret = true;
		} else {
			if (txt.length() >= 2) {
				System.out.println("IPEC_Mob_Prog: IsSetupEmpty -> NO!");
				ret = false;
			} else {
				System.out.println("IPEC_Mob_Prog: IsSetupEmpty -> YES!");
				ret = true;
			}
		}
		return ret;
	}


	//=============================================================================================
	//=============================================================================================
	//=============================================================================================
	public int NumberOfParameters() {

		// Counts '@' fields. Any non-null text counts at least 1, because ''.split('@') still
		// yields one element, and trailing empty fields are not counted: 'a@b@' gives 2.
		int ret = 0;

		if (setup_filename == null) return ret;

		if (enabled == false) return ret;
		String txt = Storage.readStringFromAPrivateFile(setup_filename);
		if (txt != null) {
			String[] parsed = txt.split("@");
			if (parsed != null) {
				if (parsed.length >= 2) {
					ret = parsed.length;
				} else ret = 1;
			}
		}
		return ret;
	}


	//=============================================================================================
	//=============================================================================================
	//=============================================================================================
	public String ReadSetupParameter(int param_id) {

		// Maps param_id to a position and returns that field of the setup text; null when the file
		// name is unset, the object disabled, the read null or the text too short.
		String ret = null;

		if (setup_filename == null) return ret;

		if (enabled == false) return ret;

		String txt = Storage.readStringFromAPrivateFile(setup_filename);
		System.out.println("IPEC_Mob_Prog: ReadSetupParameter -> content " + txt);
		if (txt != null) {
			String[] parsed = txt.split("@");
			int param_number = 0;
			// Map the parameter id to its position in the '@'-separated setup
			switch (param_id) {
			// Several ids share a position: 1 and 23 read field 0, 4 and 24 field 1, 22 and 25
			// field 2. Ids 5 to 21 read field id minus 2, 26 and 27 read 20 and 21, and 2, 3 and
			// 28 read 22, 23 and 24.
			case 1:
			case 23:
				param_number = 0;
				break;

			case 4:
			case 24:
				param_number = 1;
				break;
				
			case 2:
				param_number = 22;
				break;
			
			case 3:
				param_number = 23;
				break;
				
			case 22:
			case 25:
				param_number = 2;
				break;
				
			case 5:
				param_number = 3;
				break;
				
			case 6:
				param_number = 4;
				break;
				
			case 7:
				param_number = 5;
				break;
				
			case 8:
				param_number = 6;
				break;
				
			case 9:
				param_number = 7;
				break;
				
			case 10:
				param_number = 8;
				break;
				
			case 11:
				param_number = 9;
				break;
				
			case 12:
				param_number = 10;
				break;
				
			case 13:
				param_number = 11;
				break;
				
			case 14:
				param_number = 12;
				break;
				
			case 15:
				param_number = 13;
				break;
				
			case 16:
				param_number = 14;
				break;
				
			case 17:
				param_number = 15;
				break;
				
			case 18:
				param_number = 16;
				break;
				
			case 19:
				param_number = 17;
				break;
				
			case 20:
				param_number = 18;
				break;
				
			case 21:
				param_number = 19;
				break;
				
			case 26:
				param_number = 20;
				break;
				
			case 27:
				param_number = 21;
				break;
				
			case 28:
				param_number = 24;
				break;
				
			// Unknown ids map to 99, so they read null unless the setup text has at least 100
			// fields.
			default:
				param_number = 99;
				break;
			}
			
			// Example: text 'x@y@z' with id 22 maps to position 2 and returns 'z'; id 5 maps to
			// position 3 and returns null.
			if (parsed.length >= (param_number+1)) {
				if (parsed[param_number] != null) {
					ret = parsed[param_number];
				}
			}

		}

		return ret;
	}


	//=============================================================================================
	//=============================================================================================
	//=============================================================================================
	public boolean WriteSetupParameter(int param_id, String data) {

		// Replaces one field of the setup text and writes the whole text back; false only when the
		// file name is unset, the object disabled or the read null.
		boolean ret = false;

		if (setup_filename == null) return ret;

		if (enabled == false) return ret;

			String temp_string = data;
			// '@' in the value becomes '_' so the value cannot split into extra fields, e.g. 'a@b'
			// is stored as 'a_b'.
			if (temp_string.contains("@")) {
				temp_string = temp_string.replace("@", "_");
			}
			System.out.println("IPEC_Mob_Prog: WriteSetupParameter -> temp_string " + temp_string);

			String txt = Storage.readStringFromAPrivateFile(setup_filename);
			if (txt != null) {

				int param_number = 0;
				String txtNewData = "";
				
				// The current text is split once and rebuilt field by field below, using the same
				// id-to-position table as ReadSetupParameter.
				String[] parsed = txt.split("@");
				
				// Map the parameter id to its position in the '@'-separated setup
				switch (param_id) {
				case 1:
				case 23:
					param_number = 0;
					break;

				case 4:
				case 24:
					param_number = 1;
					break;
					
				case 2:
					param_number = 22;
					break;
				
				case 3:
					param_number = 23;
					break;
					
				case 22:
				case 25:
					param_number = 2;
					break;
					
				case 5:
					param_number = 3;
					break;
					
				case 6:
					param_number = 4;
					break;
					
				case 7:
					param_number = 5;
					break;
					
				case 8:
					param_number = 6;
					break;
					
				case 9:
					param_number = 7;
					break;
					
				case 10:
					param_number = 8;
					break;
					
				case 11:
					param_number = 9;
					break;
					
				case 12:
					param_number = 10;
					break;
					
				case 13:
					param_number = 11;
					break;
					
				case 14:
					param_number = 12;
					break;
					
				case 15:
					param_number = 13;
					break;
					
				case 16:
					param_number = 14;
					break;
					
				case 17:
					param_number = 15;
					break;
					
				case 18:
					param_number = 16;
					break;
					
				case 19:
					param_number = 17;
					break;
					
				case 20:
					param_number = 18;
					break;
					
				case 21:
					param_number = 19;
					break;
					
				case 26:
					param_number = 20;
					break;
					
				case 27:
					param_number = 21;
					break;
					
				case 28:
					param_number = 24;
					break;
					
				default:
					param_number = 99;
					break;
				}

				// Every field keeps its place and the value goes to param_number, e.g. 'x@y@z'
				// with id 22 (position 2) and value 'w' becomes 'x@y@w'.
				if (parsed.length >= (param_number+1)) {
					for (int k=0;k<parsed.length;k++) {
						if (k == param_number) {
							if (k == (parsed.length-1)) {
								txtNewData = txtNewData + temp_string;
							} else {
								txtNewData = txtNewData + temp_string + "@";
							}
						} else {
							if (parsed[k] != null) {
								if (k == (parsed.length-1)) {
									txtNewData = txtNewData + parsed[k];
								} else {
									txtNewData = txtNewData + parsed[k] + "@";
								}
							}
						}
					}
				} else {
					// When the position lies past the last stored field, the written text is the
					// value on its own.
					txtNewData = txtNewData + temp_string;
				}

				System.out.println("IPEC_Mob_Prog: WriteSetupParameter -> content " + txtNewData);
				Storage.writeStringToAPrivateFile(setup_filename, txtNewData);
				ret = true;
				
			} else {
				System.out.println("IPEC_Mob_Prog: WriteSetupParameter -> content NULL");
			}

		return ret;
	}

	//======================================================================================
	
	//Rename Resource Method --
	//The resource's temporary folder ("temp" + index) is renamed to info_string, and the first entry of its info file is updated to info_string as well.
	//type: 0 site, 1 asset, 2 measurement
	public boolean RenameResource(int type, int index, String site_folder, String asset_folder, String info_string)
	{
		// Gives a temporary tempN folder its real name: field 0 of the folder's record file is set
		// to info_string first, then the folder is renamed. It returns true only when the record
		// was found and the rename succeeded, so a failed rename leaves the new name inside the
		// record of the old tempN folder.
		boolean successful = false;
		
		if (enabled == false) //we do not need to take care about the IPEC Database
		{
			return false;
		}
		
		String STORAGE = "live";
		// this.type is needed because the parameter named type hides the field in this method.
		if (this.type == 3)
		{
			STORAGE = "temp";
		}
		
		// A null name stops the call before any path is built.
		if (info_string == null) // invalid folder name
		{
			return false;
		}
		
		if (type == 0) //--SITE INFO--
		{
			// Site renames need the site container; tempN itself is only found through its
			// info.txt.
			if (CheckSiteFolder(null) == true) // site folder
			{
				String info_string_current = null;
				String info_string_new = null;
				String info_string_info = null;
				
				if (is_private_database == false) //public database
				{
					info_string_current = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + "temp" + index;
					System.out.println("IPEC_Mob_Prog: GetInfo -> CURRENT folder " + info_string_current);
					info_string_new = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + info_string;
					System.out.println("IPEC_Mob_Prog: GetInfo -> NEW folder " + info_string_new);
					info_string_info = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + "temp" + index + File.separator + "info.txt";
					System.out.println("IPEC_Mob_Prog: GetInfo -> info_string " + info_string_info);
				}
				else{ //private database
					info_string_current = "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + "temp" + index;
					System.out.println("IPEC_Mob_Prog: GetInfo -> CURRENT folder " + info_string_current);
					info_string_new = "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + info_string;
					System.out.println("IPEC_Mob_Prog: GetInfo -> NEW folder " + info_string_new);
					info_string_info = "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + "temp" + index + File.separator + "info.txt";
					System.out.println("IPEC_Mob_Prog: GetInfo -> info_string " + info_string_info);
				}
				// update info.txt file
				File file_info = new File(info_string_info);
				// Nothing changes unless tempN holds a readable info.txt with at least two fields.
				if (file_info.exists())
				{
					String content = Storage.readStringFromAPublicFile(info_string_info);
					if (content != null) //VALID FILE
					{
						String[] separated = content.split("@");
						System.out.println("IPEC_Mob_Prog: GetInfo -> separated.length " + separated.length);
						if (separated.length >= 2) //There should be minimum 2 parts
						{
							if (separated[0] != null)
							{
								separated[0] = info_string; //the first entry is the name
								// Fields 1 onward are copied back with '@' between them, e.g.
								// 'temp3@North@x' becomes 'S9@North@x' for the name 'S9'.
								String updated_info = separated[0] + "@";
								for (int i = 1; i < separated.length; i++)
								{
									if (separated[i] != null)
									{
										if (i < separated.length-1)
										{
											//this is not the last one
											updated_info = updated_info + separated[i] + "@";
										}
										else{ //last one, no separator
											updated_info = updated_info + separated[i];
										}
									}
								}
								Storage.writeStringToAPublicFile(info_string_info, updated_info); //Attention: It writes on that file and no adding anything to the file, so the previous data are going to be removed.
								//now rename the folder --
								File file_old = new File(info_string_current);
								File file_new = new File(info_string_new);
								// renameTo reports failure by returning false; the rewritten
								// record stays in tempN in that case.
								if (file_old.renameTo(file_new))
								{
									successful = true;
								}
							}
						}
					}
				}
			}
		}
		else if (type == 1) //--ASSET INFO--
		{
			// Asset renames need the site's asset container and follow the same steps as sites.
			if (CheckAssetFolder(site_folder, null) == true) // asset folder
			{
				String info_string_current = null;
				String info_string_new = null;
				String info_string_info = null;
				
				if (is_private_database == false) //public database
				{
					info_string_current = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset" + File.separator + "temp" + index;
					System.out.println("IPEC_Mob_Prog: GetInfo -> CURRENT folder " + info_string_current);
					info_string_new = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset" + File.separator + info_string;
					System.out.println("IPEC_Mob_Prog: GetInfo -> NEW folder " + info_string_new);
					info_string_info = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset" + File.separator + "temp" + index + File.separator + "info.txt";
					System.out.println("IPEC_Mob_Prog: GetInfo -> info_string " + info_string_info);
				}
				else{ //private database
					info_string_current = "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset" + File.separator + "temp" + index;
					System.out.println("IPEC_Mob_Prog: GetInfo -> CURRENT folder " + info_string_current);
					info_string_new = "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset" + File.separator + info_string;
					System.out.println("IPEC_Mob_Prog: GetInfo -> NEW folder " + info_string_new);
					info_string_info = "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset" + File.separator + "temp" + index + File.separator + "info.txt";
					System.out.println("IPEC_Mob_Prog: GetInfo -> info_string " + info_string_info);
				}
				// update info.txt file
				File file_info = new File(info_string_info);
				String content = null;
				// The file is read only when it exists, and the text is kept in content for the
				// split.
				if (file_info.exists() && (content = Storage.readStringFromAPublicFile(info_string_info)) != null)
				{
					String[] separated = content.split("@");
					System.out.println("IPEC_Mob_Prog: GetInfo -> separated.length " + separated.length);
					if (separated.length >= 2 && separated[0] != null) //There should be minimum 2 parts
					{
						separated[0] = info_string; //the first entry is the name
						String updated_info = separated[0] + "@";
						for (int i = 1; i < separated.length; i++)
						{
							if (separated[i] != null)
							{
								if (i < separated.length-1)
								{
									//this is not the last one
									updated_info = updated_info + separated[i] + "@";
								}
								else{ //last one, no separator
									updated_info = updated_info + separated[i];
								}
							}
						}
						Storage.writeStringToAPublicFile(info_string_info, updated_info); //Attention: It writes on that file and no adding anything to the file, so the previous data are going to be removed.
						//now rename the folder --
						File file_old = new File(info_string_current);
						File file_new = new File(info_string_new);
						if (file_old.renameTo(file_new))
						{
							successful = true;
						}
					}
				}
			}
		}
		else if (type == 2) //--MEASUREMENT INFO--
		{
			if (CheckMeasurementFolder(site_folder, asset_folder, null) == true) // measurement folder
			{
				String info_string_current = null;
				String info_string_new = null;
				String info_string_info = null;
				
				if (is_private_database == false) //public database
				{
					info_string_current = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset" + File.separator + asset_folder + File.separator + "measurement" + File.separator + "temp" + index;
					System.out.println("IPEC_Mob_Prog: GetInfo -> CURRENT folder " + info_string_current);
					info_string_new = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset" + File.separator + asset_folder + File.separator + "measurement" + File.separator + info_string;
					System.out.println("IPEC_Mob_Prog: GetInfo -> NEW folder " + info_string_new);
					// A measurement's record file depends on its type, so tev.txt is tried first
					// and the other names below.
					info_string_info = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset" + File.separator + asset_folder + File.separator + "measurement" + File.separator + "temp" + index + File.separator + "tev.txt";
					System.out.println("IPEC_Mob_Prog: GetInfo -> TEV info_string " + info_string_info);
				}
				else{ //private database
					info_string_current = "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset" + File.separator + asset_folder + File.separator + "measurement" + File.separator + "temp" + index;
					System.out.println("IPEC_Mob_Prog: GetInfo -> CURRENT folder " + info_string_current);
					info_string_new = "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset" + File.separator + asset_folder + File.separator + "measurement" + File.separator + info_string;
					System.out.println("IPEC_Mob_Prog: GetInfo -> NEW folder " + info_string_new);
					info_string_info = "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset" + File.separator + asset_folder + File.separator + "measurement" + File.separator + "temp" + index + File.separator + "tev.txt";
					System.out.println("IPEC_Mob_Prog: GetInfo -> TEV info_string " + info_string_info);
				}
				
				//the measurement type is found by its info file, checked in this order: TEV, AE, UHF, HFCT --
				boolean info_found = new File(info_string_info).exists();
				//AE
				if (info_found == false)
				{
					System.out.println("IPEC_Mob_Prog: GetInfo -> IT'S NOT TEV!");
					if (is_private_database == false) //public database
					{
						info_string_info = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset" + File.separator + asset_folder + File.separator + "measurement" + File.separator + "temp" + index + File.separator + "ae.txt";
					}
					else{ //private database
						info_string_info = "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset" + File.separator + asset_folder + File.separator + "measurement" + File.separator + "temp" + index + File.separator + "ae.txt";
					}
					System.out.println("IPEC_Mob_Prog: GetInfo -> AE info_string " + info_string_info);
					info_found = new File(info_string_info).exists();
				}
				//UHF
				if (info_found == false)
				{
					System.out.println("IPEC_Mob_Prog: GetInfo -> IT'S NOT AE!");
					if (is_private_database == false) //public database
					{
						info_string_info = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset" + File.separator + asset_folder + File.separator + "measurement" + File.separator + "temp" + index + File.separator + "uhf.txt";
					}
					else{ //private database
						info_string_info = "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset" + File.separator + asset_folder + File.separator + "measurement" + File.separator + "temp" + index + File.separator + "uhf.txt";
					}
					System.out.println("IPEC_Mob_Prog: GetInfo -> UHF info_string " + info_string_info);
					info_found = new File(info_string_info).exists();
				}
				//HFCT
				if (info_found == false)
				{
					System.out.println("IPEC_Mob_Prog: GetInfo -> IT'S NOT UHF!");
					if (is_private_database == false) //public database
					{
						info_string_info = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset" + File.separator + asset_folder + File.separator + "measurement" + File.separator + "temp" + index + File.separator + "hfct.txt";
					}
					else{ //private database
						info_string_info = "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset" + File.separator + asset_folder + File.separator + "measurement" + File.separator + "temp" + index + File.separator + "hfct.txt";
					}
					System.out.println("IPEC_Mob_Prog: GetInfo -> HFCT info_string " + info_string_info);
					info_found = new File(info_string_info).exists();
				}
				
				if (info_found == true)
				{
					String content = Storage.readStringFromAPublicFile(info_string_info);
					if (content != null) //VALID FILE
					{
						String[] separated = content.split("@");
						System.out.println("IPEC_Mob_Prog: GetInfo -> separated.length " + separated.length);
						// Measurement records need at least three fields, one more than site and
						// asset records.
						if (separated.length > 2) //There should be more than 2 parts
						{
							// The record is rebuilt the same way, with info_string in place of
							// field 0.
							String updated_info = info_string + "@"; //the first entry is the name
							for (int i = 1; i < separated.length; i++)
							{
								if (separated[i] != null)
								{
									if (i < separated.length-1)
									{
										//this is not the last one
										updated_info = updated_info + separated[i] + "@";
									}
									else{ //last one, no separator
										updated_info = updated_info + separated[i];
									}
								}
							}
							Storage.writeStringToAPublicFile(info_string_info, updated_info); //Attention: It writes on that file and no adding anything to the file, so the previous data are going to be removed.
							//now rename the folder --
							File file_old = new File(info_string_current);
							File file_new = new File(info_string_new);
							if (file_old.renameTo(file_new))
							{
								successful = true;
							}
						}
					}
				}
			}
		}
		
		if (successful == true)
		{
			System.out.println("IPEC_Mob_Prog: RenameResource OK!");
		}
		else{
			System.out.println("IPEC_Mob_Prog: RenameResource FAILED!");
		}
		
		return successful;
	}
	
	//SaveTempMapImage --//returns the address of the map image file, null if there is no such file
	//An existing map image file is kept as it is.
	public String SaveTempMapImage(String image_string)
	{
		// The image path is Ipec/temp/map.png for type 3 and Ipec/live/map.png otherwise; a
		// missing file is created empty first and then filled from image_string.
		String STORAGE = "live";
		String info_string = null;
		String filename = null;
		
		if (enabled == false) //we do not need to take care about the IPEC Database
		{
			//here nothing to do at all, method will finish now
		}
		else{
			if (this.type == 3)
			{
				STORAGE = "temp";
			}
			if (is_private_database == false) //public database
			{
				info_string = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + STORAGE + File.separator + "map.png";
			}
			else{ //private database
				info_string = "Ipec" + File.separator + STORAGE + File.separator + "map.png";
			}
			File file = new File(info_string);
			boolean file_created = false;
			if (file.exists()) //FILE ALREADY EXISTS
			{
				file_created = true;
				filename = info_string;
			}
			else
			{
				try
				{
					file_created = file.createNewFile();
				}
				catch(IOException e)
				{
					
				}
				if (file_created == true)
				{
					System.out.println("IPEC_Mob_Prog: SaveTempMapImage -> " + info_string);
					// the image comes one byte a char (ISO-8859-1) from IPEC_Connection, so it is written back byte by byte
					FileOutputStream image_stream = null;
					try
					{
						image_stream = new FileOutputStream(file);
						image_stream.write(image_string.getBytes("ISO-8859-1"));
						image_stream.close();
						filename = info_string;
					}
					catch(IOException e)
					{
						// On a write error the stream is closed and the half-written file removed,
						// so a later call starts over; filename stays null.
						if (image_stream != null)
						{
							try { image_stream.close(); } catch (IOException e2) { }
						}
						file.delete();
					}
				}
			}
		}
		// null when the database is disabled or the file could not be created or written.
		return filename;
	}
		
	//HandleGeneralSyncFile --//used to read/write/remove the sync file in the live storage folder that is used for checking that a sync with server is already done successfully before!
	//type: 1 read, 2 write, 3 remove. Only reading returns the file's content.
	public String HandleGeneralSyncFile(int type, String excel_string)
	{
		// The sync file always lives in Ipec/live, whatever the type. It is created empty before
		// the operation runs, so deleting a missing file creates and then removes it, and reading
		// a new file returns the empty file's text. A disabled object or a failed creation returns
		// null.
		String info_string = null;
		String output_string = null;
		
		if (enabled == false) //we do not need to take care about the IPEC Database
		{
			//here nothing to do at all, method will finish now
		}
		else{
			if (is_private_database == false) //public database
			{
				info_string = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + "live" + File.separator + "sync.txt";
			}
			else{ //private database
				info_string = "Ipec" + File.separator + "live" + File.separator + "sync.txt";
			}
			// open sync.txt file
			File file = new File(info_string);
			boolean file_created = false;
			if (file.exists() == false) //CREATE FILE --regardless if it is read, write or delete
			{
				try
				{
					file_created = file.createNewFile();
				}
				catch(IOException e)
				{
					
				}
			}
			else{ //JUST FILE EXISTS
				file_created = true;
			}
			//what to do?
			if (file_created == true)
			{
				if (type == 1) //READ FILE
				{
					String content = Storage.readStringFromAPublicFile(info_string); //Attention: The file must exist already, there's no checking for validation here!
					output_string = content; //the caller checks the content
					System.out.println("IPEC_Mob_Prog: HandleGeneralSyncFile -> content " + content);
				}
				else if (type == 2) //WRITE FILE
				{
					String content = Storage.readStringFromAPublicFile(info_string); //Attention: The file must exist already, there's no checking for validation here!
					System.out.println("IPEC_Mob_Prog: HandleGeneralSyncFile -> content " + content);
					// No rewrite when the stored text already equals excel_string.
					if (content.equals(excel_string)) //no need to overwrite
					{
						System.out.println("IPEC_Mob_Prog: HandleGeneralSyncFile -> Updated!");
					}
					else{ //Overwriting!
						System.out.println("IPEC_Mob_Prog: HandleGeneralSyncFile -> Overwriting!");
						Storage.writeStringToAPublicFile(info_string, excel_string); //Attention: It writes on that file and no adding anything to the file, so the previous data are going to be removed.
					}
				}
				else if (type == 3) //DELETE FILE
				{
					if (file.exists() == true)
					{
						file.delete();
					}
				}
			}
		}
		return output_string;
	}
	
	//RemoveInfoFile --//removes info.txt of the item-th site (type 0) or the item-th asset of the site (type 2)
	public boolean RemoveInfoFile(int type, int item, String site_folder, String asset_folder)
	{
		// item is a position in the listFiles array of the site container (type 0) or of
		// site_folder's asset container (type 2), as with GetInfo's folder_index. The listed name
		// replaces the site_folder argument for type 0 and asset_folder for type 2. A missing
		// info.txt counts as success; a bad position, a missing container or a disabled object
		// gives false.
		String STORAGE = "live";
		String info_string = null;
		
		boolean successful = false;
		
		if (enabled == false) //we do not need to take care about the IPEC Database
		{
			//here nothing to do at all, method will finish now
		}
		else{
			if (this.type == 3)
			{
				STORAGE = "temp";
			}
	
			if (type == 0) //SITE
			{
				// The site container must exist before it can be listed.
				if (CheckSiteFolder(null) == true) // site folder
				{
					if (is_private_database == false) //public database
					{
						info_string = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + STORAGE + File.separator + "site"; //this is sites folder
					}
					else{ //private database
						info_string = "Ipec" + File.separator + STORAGE + File.separator + "site"; //this is sites folder
					}
					
					//get all the sub folders --
					File[] sub_folders = new File(info_string).listFiles();
					
					//get particular one --
					if (sub_folders != null && item >= 0 && item < sub_folders.length)
					{
						// The listed name is only valid against this listing; a position counted
						// on a different folder state can pick another site.
						site_folder = sub_folders[item].getName(); //site folder
					}
					else{
						site_folder = null;
					}
					if (site_folder == null)
					{
						//means unsuccessful --> problem in reading sites' contents
					}
					else{ //proceed
						if (is_private_database == false) //public database
						{
							info_string = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "info.txt";
						}
						else{ //private database
							info_string = "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "info.txt";
						}
						System.out.println("IPEC_Mob_Prog: GetInfo -> RemoveInfoFile IPEC_DATABASE_DELETE_INFO_FILE_SITE " + info_string);
						// remove info.txt file
						File file = new File(info_string);
						// The result is the delete result when the file exists, and true when
						// there was nothing to delete.
						if (file.exists() == true)
						{
							successful = file.delete();
						}
						else{ //FILE NOT EXISTS --> means successful
							successful = true;
						}
					}
				}
			}
			else if (type == 2) //ASSET
			{
				// site_folder comes from the caller for assets, and its asset container must
				// exist.
				if (CheckAssetFolder(site_folder, null) == true) // asset folder
				{
					if (is_private_database == false) //public database
					{
						info_string = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset"; //this is asset folder
					}
					else{ //private database
						info_string = "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset"; //this is asset folder
					}
					
					//get all the sub folders --
					File[] sub_folders = new File(info_string).listFiles();
					
					//get particular one --
					if (sub_folders != null && item >= 0 && item < sub_folders.length)
					{
						asset_folder = sub_folders[item].getName(); //asset folder
					}
					else{
						asset_folder = null;
					}
					if (asset_folder == null)
					{
						//means unsuccessful --> problem in reading assets' contents
					}
					else{ //proceed
						if (is_private_database == false) //public database
						{
							info_string = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset" + File.separator + asset_folder + File.separator + "info.txt";
						}
						else{ //private database
							info_string = "Ipec" + File.separator + STORAGE + File.separator + "site" + File.separator + site_folder + File.separator + "asset" + File.separator + asset_folder + File.separator + "info.txt";
						}
						System.out.println("IPEC_Mob_Prog: GetInfo -> RemoveInfoFile IPEC_DATABASE_DELETE_INFO_FILE_ASSET " + info_string);
						// remove info.txt file
						File file = new File(info_string);
						if (file.exists() == true)
						{
							successful = file.delete();
						}
						else{ //FILE NOT EXISTS --> means successful
							successful = true;
						}
					}
				}
			}
		}
		
		return successful;
	}
	//======================================================================================


	public int GetIndexOfEntry(int step, String which, String site_name_filter, String asset_name_filter) {

		// Returns the position of the entry named which in the same listFiles array that GetInfo
		// and RemoveInfoFile index: sites for step 0, assets of site_name_filter for 1,
		// measurements of site and asset for 2. It gives -1 for a null name, a missing folder, no
		// match or an unknown step. Example: listing [S1, S2, S3] with which 'S2' gives 1.
		String which_db = "live";
		if(type == 2){
			which_db = "live";
		}
		else if(type == 3){
			which_db = "temp";
		}
		// A null name cannot match anything, so it returns -1 before any listing.
		if(which == null) return -1;
		switch (step){

			case 2:
				if(!CheckMeasurementFolder(site_name_filter,asset_name_filter,null)){
					return -1;
				}
				else {
					File folder;
					if(!is_private_database) {
						folder = new File(ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + which_db + File.separator + "site" + File.separator + site_name_filter + File.separator + "asset" + File.separator + asset_name_filter + File.separator + "measurement");
					}
					else{
						folder = new File("Ipec" + File.separator + which_db + File.separator + "site" + File.separator + site_name_filter + File.separator + "asset" + File.separator + asset_name_filter + File.separator + "measurement");
					}
					File[] files = folder.listFiles();
					int i = 0;
					if(files != null){
						while(i < files.length){
							if(which.equals(files[i].getName())){
								break;
							}
							i++;
						}
						// i reaching the array length means the loop ended without a match.
						if(i >= files.length){
							return -1;
						}
					}
					else{
						return -1;
					}
					return i;

				}

			case 1:
				if(!CheckAssetFolder(site_name_filter,null)){
					return -1;
				}
				else {
					File folder;
					if(!is_private_database) {
						folder = new File(ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + which_db + File.separator + "site" + File.separator + site_name_filter + File.separator + "asset");
					}
					else{
						folder = new File("Ipec" + File.separator + which_db + File.separator + "site" + File.separator + site_name_filter + File.separator + "asset");
					}
					File[] files = folder.listFiles();
					int i = 0;
					if(files != null){
						while(i < files.length){
							if(which.equals(files[i].getName())){
								break;
							}
							i++;
						}
						if(i >= files.length){
							return -1;
						}
					}
					else{
						return -1;
					}

					return i;
				}
			case 0:
				if(!CheckSiteFolder(null)){
					return -1;
				}
				else {
					File folder;
					if(!is_private_database) {
						folder = new File(ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + which_db + File.separator + "site");
					}
					else{
						folder = new File("Ipec" + File.separator + which_db + File.separator + "site");
					}
					File[] files = folder.listFiles();
					int i = 0;
					if(files != null){
						while(i < files.length){
							if(which.equals(files[i].getName())){
								break;
							}
							i++;
						}
						if(i >= files.length){
							return -1;
						}
					}
					else{
						return -1;
					}

					return i;
				}

		}
		return -1;
	}


	public boolean HandleNewsFromFile(int operation, int which_db, String id){
		if(!enabled) return false;
		String NewsFromFile;
		if(!is_private_database) {
			NewsFromFile = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + "temp" + File.separator + "news_from.txt";
		}
		else{
			NewsFromFile = "Ipec" + File.separator + "temp" + File.separator + "news_from.txt";
		}
		File file = new File(NewsFromFile);
		boolean result = true;
		if(!file.exists()){
			result = false;
			try {
				result = file.createNewFile();
			} catch (IOException e) {

			}
		}
		if(result){
			result = true;
			switch (operation){
				// Operation 1 is answered with false without reading the file.
				case 1:
					result = false;
					break;

				case 2://find

					String NewsList_find = Storage.readStringFromAPublicFile(NewsFromFile);
					// The id is searched as '_id_', so 'N1' does not match inside '_N10_'.
					String temp_string = "_" + id + "_";
					if(!NewsList_find.contains(temp_string)){
						result = false;
						System.out.println("IPEC_Mob_Prog: HandleNewsFromFile -> id " + temp_string + "is NOT in the list!");
					}
					else {
						System.out.println("IPEC_Mob_Prog: HandleNewsFromFile -> id " + temp_string + "is in the list!");
					}


					break;

				case 3: //add

					String NewsList_add = Storage.readStringFromAPublicFile(NewsFromFile);
					temp_string = "_" + id + "_";
					if(!NewsList_add.contains(temp_string)){
						System.out.println("IPEC_Mob_Prog: HandleNewsFromFile -> id " + temp_string + "is NOT in the list!");
						// Adding appends '@_id_', e.g. '' becomes '@_N1_'.
						NewsList_add = NewsList_add + "@" + temp_string;
						Storage.writeStringToAPublicFile(NewsFromFile,NewsList_add);
						System.out.println("IPEC_Mob_Prog: HandleNewsFromFile -> list is Updated!");
					}
					else {
						System.out.println("IPEC_Mob_Prog: HandleNewsFromFile -> id " + temp_string + "is ALREADY in the list!");
					}

					break;

				case 4://update

					String NewsList_update = null;
					if(enabled) {
						NewsList_update = Storage.readStringFromAPublicFile(NewsFromFile);
					}
					temp_string = "_" + id + "_";
					if(!NewsList_update.contains(temp_string)){
						System.out.println("IPEC_Mob_Prog: HandleNewsFromFile -> id " + temp_string + "is NOT in the list!");
					}
					else {
						System.out.println("IPEC_Mob_Prog: HandleNewsFromFile -> id " + temp_string + "is in the list!");
						// Only the '_id_' text is removed, e.g. '@_N1_@_N2_' without N1 becomes
						// '@@_N2_'.
						NewsList_update = NewsList_update.replace(temp_string, "");
						if(enabled) {
							Storage.writeStringToAPublicFile(NewsFromFile, NewsList_update);
						}
						System.out.println("IPEC_Mob_Prog: HandleNewsFromFile -> list is Updated!");
					}


					break;

				case 5:
					// Deleting returns true even though the next call will create an empty file
					// again.
					if(file.exists()){
						file.delete();
					}
					break;
				default:
					result = false;
					break;
			}
		}

		return result;
	}

	/**
	 * Returns the raw news_from text, creating an empty file first; '' when it cannot be created,
	 * null when the object is disabled.
	 */
	public String GetContentNewsFromFile(){
		if(!enabled) return null;
		String NewsFromFile;
		if(!is_private_database) {
			NewsFromFile = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + "temp" + File.separator + "news_from.txt";
		}
		else{
			NewsFromFile = "Ipec" + File.separator + "temp" + File.separator + "news_from.txt";
		}
		File file = new File(NewsFromFile);
		boolean result = true;

		if(!file.exists()){
			result = false;
			try {
				result = file.createNewFile();
			} catch (IOException e) {

			}
		}
		if(result){
			return Storage.readStringFromAPublicFile(NewsFromFile);
		}
		else {
			return "";
		}

	}


	/**
	 * Same handling as HandleNewsFromFile, but for Ipec/live/news_to.txt, and the delete operation
	 * logs the removal.
	 */
	public boolean HandleNewsToFile(int operation, int which_db, String id){
		if(!enabled) return false;
		String NewsToFile;
		if(!is_private_database) {
			NewsToFile = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + "live" + File.separator + "news_to.txt";
		}
		else{
			NewsToFile = "Ipec" + File.separator + "live" + File.separator + "news_to.txt";
		}
		File file = new File(NewsToFile);
		boolean result = true;
		if(!file.exists()){
			result = false;
			try {
				result = file.createNewFile();
			} catch (IOException e) {

			}
		}
		if(result){
			result = true;
			switch (operation){
				case 1:
					result = false;
					break;

				case 2://find

					String NewsList_find = Storage.readStringFromAPublicFile(NewsToFile);
					String temp_string = "_" + id + "_";
					if(!NewsList_find.contains(temp_string)){
						result = false;
						System.out.println("IPEC_Mob_Prog: HandleNewsToFile -> id " + temp_string + "is NOT in the list!");
					}
					else {
						System.out.println("IPEC_Mob_Prog: HandleNewsToFile -> id " + temp_string + "is in the list!");
					}


					break;

				case 3: //add

					String NewsList_add = Storage.readStringFromAPublicFile(NewsToFile);
					temp_string = "_" + id + "_";
					if(!NewsList_add.contains(temp_string)){
						System.out.println("IPEC_Mob_Prog: HandleNewsToFile -> id " + temp_string + "is NOT in the list!");
						NewsList_add = NewsList_add + "@" + temp_string;
						Storage.writeStringToAPublicFile(NewsToFile,NewsList_add);
						System.out.println("IPEC_Mob_Prog: HandleNewsToFile -> list is Updated!");
					}
					else {
						System.out.println("IPEC_Mob_Prog: HandleNewsToFile -> id " + temp_string + "is ALREADY in the list!");
					}

					break;

				case 4://update

					String NewsList_update = null;
					NewsList_update = Storage.readStringFromAPublicFile(NewsToFile);
					temp_string = "_" + id + "_";
					// Removal leaves the entry's '@' in place, as in the news_from list.
					if(!NewsList_update.contains(temp_string)){
						System.out.println("IPEC_Mob_Prog: HandleNewsToFile -> id " + temp_string + "is NOT in the list!");
					}
					else {
						System.out.println("IPEC_Mob_Prog: HandleNewsToFile -> id " + temp_string + "is in the list!");
						NewsList_update = NewsList_update.replace(temp_string, "");
						Storage.writeStringToAPublicFile(NewsToFile, NewsList_update);
						System.out.println("IPEC_Mob_Prog: HandleNewsToFile -> list is Updated!");
					}


					break;

				case 5:
					if(file.exists()){
						file.delete();
						System.out.println("IPEC_Mob_Prog: HandleNewsToFile -> file is deleted!");
					}
					break;
				default:
					result = false;
					break;
			}
		}

		return result;
	}

	/**
	 * Returns the raw news_to text, creating an empty file first; '' when it cannot be created,
	 * null when disabled.
	 */
	public String GetContentNewsToFile(){
		if(!enabled) return null;
		String NewsToFile;
		if(!is_private_database) {
			NewsToFile = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + "live" + File.separator + "news_to.txt";
		}
		else{
			NewsToFile = "Ipec" + File.separator + "live" + File.separator + "news_to.txt";
		}

		File file = new File(NewsToFile);
		boolean result = true;

		if(!file.exists()){
			result = false;
			try {
				result = file.createNewFile();
			} catch (IOException e) {

			}
		}
		if(result){
			return Storage.readStringFromAPublicFile(NewsToFile);
		}
		else {
			return "";
		}

	}

	/**
	 * Pins the first URL it is given: while the private ipec_url_entry_point.txt reads null or
	 * holds three characters or fewer, URL_to_check is stored and true returned. After that only
	 * an exactly equal string matches, e.g. stored 'abcd' and checked 'abcde' gives false. A null
	 * URL or a disabled object gives false.
	 */
	public boolean CheckForURLEntryPointMatch(String URL_to_check){
		if(!enabled) return false;
		boolean result = true;
		if(URL_to_check != null) {
			String entry_url = Storage.readStringFromAPrivateFile("ipec_url_entry_point.txt");
			System.out.println("IPEC_Mob_Prog: current content of IPEC_URL_ENTRY_POINT_FILE_PATH " + entry_url);
			if (entry_url != null) {

				// Stored text of three characters or fewer is treated as no stored URL and
				// overwritten.
				if (entry_url.length() > 3) {
					if (!entry_url.equals(URL_to_check)) {
						result = false;
						System.out.println("IPEC_Mob_Prog: URL DOESN'T Match!!!");
					} else {
						System.out.println("IPEC_Mob_Prog: URL Match!");
					}

				} else {
					System.out.println("IPEC_Mob_Prog: new URL (1) " + URL_to_check);
					Storage.writeStringToAPrivateFile("ipec_url_entry_point.txt", URL_to_check);
				}
			} else {
				System.out.println("IPEC_Mob_Prog: new URL (2) " + URL_to_check);
				Storage.writeStringToAPrivateFile("ipec_url_entry_point.txt", URL_to_check);
			}
		}
		else{
			result = false;
		}

		return result;
	}

	/**
	 * Clearing the file lets the next CheckForURLEntryPointMatch store a new URL.
	 */
	public void ResetURLEntryPointFile(){
		System.out.println("IPEC_Mob_Prog: ResetURLEntryPointFile!");
		if(enabled) {
			Storage.writeStringToAPrivateFile("ipec_url_entry_point.txt", "");
		}
	}

	/**
	 * Returns true whenever the file name is set, even when the object is disabled and nothing was
	 * written.
	 */
	public boolean ResetLicense(){
		if(license_filename == null) return false;
		if(enabled) {
			Storage.writeStringToAPrivateFile(license_filename, "");
		}
		return true;
	}

	/**
	 * license_data reaches the file unchanged, as in InitSetup; it is written only when enabled,
	 * yet true is returned whenever the file name is set.
	 */
	public boolean InitLicense(String license_data){
		if(license_filename == null) return false;
		String temp_string = license_data;
		String temp_check_symbol = "@";
		if(!temp_string.contains(temp_check_symbol)){
			temp_string = temp_string.replace("@", "_");
		}
		System.out.println("IPEC_Mob_Prog: InitLicense -> temp_string " + temp_string);
		if(enabled) {
			Storage.writeStringToAPrivateFile(license_filename, temp_string);
		}
		return true;
	}

	/**
	 * A disabled object never reads, so it reports the license as empty; text shorter than two
	 * characters also counts as empty, and an unset file name gives false.
	 */
	public boolean IsLicenseEmpty(){
		if(license_filename == null) return false;
		String temp_string = null;
		if(enabled) {
			temp_string = Storage.readStringFromAPrivateFile(license_filename);
		}
		if(temp_string == null){
			System.out.println("IPEC_Mob_Prog: IsLicenseEmpty -> YES!");
			return true;
		}
		else if(temp_string.length() < 2){
			System.out.println("IPEC_Mob_Prog: IsLicenseEmpty -> YES!");
			return true;
		}
		System.out.println("IPEC_Mob_Prog: IsLicenseEmpty -> NO!");
		return false;
	}

	/**
	 * Only which 1 maps to a position, field 0, e.g. 'K1@rest' gives 'K1'. Other values map to 99
	 * and read null unless the text holds 100 fields; a disabled object also gives null.
	 */
	public String ReadLicenseParameter(int which){
		if(license_filename == null) return null;
		String temp_string = null;
		if(enabled) {
			temp_string = Storage.readStringFromAPrivateFile(license_filename);
		}
		String result = null;
		System.out.println("IPEC_Mob_Prog: ReadLicenseParameter -> content " + temp_string);
		if(temp_string != null){
			String [] temp_array = temp_string.split("@");
			int which_parameter = 99;
			switch (which){
				case 1:
					which_parameter = 0;
					break;
			}
			if(temp_array.length >= which_parameter + 1){
				if(temp_array[which_parameter] != null){
					result = temp_array[which_parameter];
				}
			}
		}
		return result;
	}

	/**
	 * Replaces one field of the license text the same way WriteSetupParameter does, e.g. 'K1@x'
	 * with which 1 and value 'K2' becomes 'K2@x'; '@' in the value becomes '_'.
	 */
	public boolean WriteLicenseParameter(int which, String value_to_write){
		if(license_filename == null) return false;
		if(!enabled) return false;
		String temp_string = value_to_write;
		String temp_check_symbol = "@";
		// "@" separates the parameters in the license file
		if(temp_string.contains(temp_check_symbol)){
			temp_string = temp_string.replace("@", "_");
		}
		System.out.println("IPEC_Mob_Prog: WriteLicenseParameter -> temp_string " + temp_string);
		String old_content = Storage.readStringFromAPrivateFile(license_filename);
		if(old_content != null){
			String[] temp_array = old_content.split("@");
			int which_parameter = 99;
			switch (which){
				case 1:
					which_parameter = 0;
					break;
			}
			String new_content = "";
			// When the position lies past the last stored field, the written text is the value on
			// its own.
			if(which_parameter < temp_array.length){
				for(int i = 0;i<temp_array.length;i++){
					if(i != which_parameter){
						if(temp_array[i] != null){
							if(i != (temp_array.length - 1)){
								new_content = new_content + temp_array[i] + "@";
							}
							else {
								new_content = new_content + temp_array[i];
							}
						}
					}
					else {
						if(i != (temp_array.length - 1)){
							new_content = new_content + temp_string + "@";
						}
						else {
							new_content = new_content + temp_string;
						}
					}
				}

			}
			else{
				new_content = new_content + temp_string;
			}
			System.out.println("IPEC_Mob_Prog: WriteLicenseParameter -> content " + new_content);
			Storage.writeStringToAPrivateFile(license_filename,new_content);
			return true;
		}
		else{
			System.out.println("IPEC_Mob_Prog: WriteLicenseParameter -> content NULL");
			return false;
		}

	}


	/**
	 * Removes site/<site_name_filter> and everything below it through deleteRecursive; with a null
	 * filter the whole site container of the current root goes. It returns true whatever was
	 * deleted and does not check enabled.
	 */
	public boolean DeleteSiteFolderRecursivelyDone(String site_name_filter){
		String which_db = "live";
		if(type == 2){
			which_db = "live";
		}
		else if(type == 3){
			which_db = "temp";
		}
		String p;
		if(!is_private_database) {
			p = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + which_db + File.separator + "site";
		}
		else{
			p = "Ipec" + File.separator + which_db + File.separator + "site";
		}
		if(site_name_filter != null){
			p = p + File.separator + site_name_filter;
		}
		File file = new File(p);
		deleteRecursive(file);
		return true;

	}

	/**
	 * Removes one measurement folder and its contents; with a null measurement_id the asset's
	 * whole measurement container goes. It returns true whatever was deleted.
	 */
	public boolean DeleteMeasurementFolderRecursivelyDone(String site_name_filter, String asset_name_filter, String measurement_id){
		String which_db = "live";
		if(type == 2){
			which_db = "live";
		}
		else if(type == 3){
			which_db = "temp";
		}
		String p;
		if(!is_private_database) {
			p = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + which_db + File.separator + "site" + File.separator + site_name_filter + File.separator + "asset" + File.separator + asset_name_filter + File.separator + "measurement";
		}
		else{
			p = "Ipec" + File.separator + which_db + File.separator + "site" + File.separator + site_name_filter + File.separator + "asset" + File.separator + asset_name_filter + File.separator + "measurement";
		}
		if(measurement_id != null){
			p = p + File.separator + measurement_id;
		}
		File file = new File(p);
		deleteRecursive(file);
		return true;

	}

	/**
	 * Depth-first: children are deleted before their directory because File.delete removes only
	 * empty directories; delete results are not collected, and a missing path simply fails its
	 * delete.
	 */
	public void deleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory.isDirectory()) {
			for (File child : fileOrDirectory.listFiles()) {
				deleteRecursive(child);
			}
		}
		fileOrDirectory.delete();
	}


	/**
	 * Writes '' to the private working order file when enabled.
	 */
	public void ResetWorkingOrderFile(){
		System.out.println("IPEC_Mob_Prog: ResetWorkingOrderFile!");
		if(enabled) {
			Storage.writeStringToAPrivateFile("ipec_working_order.txt", "");
		}
	}

	/**
	 * Returns '' when disabled and Storage's read of the private file otherwise.
	 */
	public String GetWorkingOrderFromFile(){
		String working_order = "";
		if(enabled) {
			working_order = Storage.readStringFromAPrivateFile("ipec_working_order.txt");
		}
		System.out.println("IPEC_Mob_Prog: GetWorkingOrderFromFile: " + working_order);
		return working_order;
	}

	/**
	 * Replaces the private working order file with content when enabled; nothing is written on a
	 * disabled object.
	 */
	public void SetWorkingOrderToFile(String content){
		System.out.println("IPEC_Mob_Prog: SetWorkingOrderToFile: " + content);
		if(enabled) {
			Storage.writeStringToAPrivateFile("ipec_working_order.txt", content);
		}
	}

	/**
	 * Inserts the fixed text '-1@12345678@' right after field 3 of the typed measurement record
	 * and writes the result back, so fields that were at 4 onward move up by two. Example:
	 * 'a@b@c@d@e' becomes 'a@b@c@d@-1@12345678@e'. A record of four fields or fewer is written
	 * back without the insertion, and every call inserts the pair again.
	 */
	public boolean RepairMeasurementInfoFile(String site_name_filter, String asset_name_filter, String measurement_type, String measurement_id){
		System.out.println("IPEC_Mob_Prog: RepairMeasurementInfoFile -> which " + measurement_id);
		if(!enabled){
			return false;
		}
		String which_db = "live";
		if(type == 2){
			which_db = "live";
		}
		else if(type == 3){
			which_db = "temp";
		}
		String info_file_path = "";

		if(!is_private_database) {
			if(measurement_type.equals("TEV")) {
				info_file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + which_db + File.separator + "site" + File.separator + site_name_filter + File.separator + "asset" + File.separator + asset_name_filter + File.separator + "measurement" + File.separator + measurement_id + File.separator + "tev.txt";
			}
			else if(measurement_type.equals("AE")) {
				info_file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + which_db + File.separator + "site" + File.separator + site_name_filter + File.separator + "asset" + File.separator + asset_name_filter + File.separator + "measurement" + File.separator + measurement_id + File.separator + "ae.txt";
			}
			else if(measurement_type.equals("UHF")) {
				info_file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + which_db + File.separator + "site" + File.separator + site_name_filter + File.separator + "asset" + File.separator + asset_name_filter + File.separator + "measurement" + File.separator + measurement_id + File.separator + "uhf.txt";
			}
			else if(measurement_type.equals("HFCT")) {
				info_file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + which_db + File.separator + "site" + File.separator + site_name_filter + File.separator + "asset" + File.separator + asset_name_filter + File.separator + "measurement" + File.separator + measurement_id + File.separator + "hfct.txt";
			}
			else{
				info_file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Ipec" + File.separator + which_db + File.separator + "site" + File.separator + site_name_filter + File.separator + "asset" + File.separator + asset_name_filter + File.separator + "measurement" + File.separator + measurement_id + File.separator + "tev.txt";
			}
		}
		else {
			if(measurement_type.equals("TEV")) {
				info_file_path = "Ipec" + File.separator + which_db + File.separator + "site" + File.separator + site_name_filter + File.separator + "asset" + File.separator + asset_name_filter + File.separator + "measurement" + File.separator + measurement_id + File.separator + "tev.txt";
			}
			else if(measurement_type.equals("AE")) {
				info_file_path = "Ipec" + File.separator + which_db + File.separator + "site" + File.separator + site_name_filter + File.separator + "asset" + File.separator + asset_name_filter + File.separator + "measurement" + File.separator + measurement_id + File.separator + "ae.txt";
			}
			else if(measurement_type.equals("UHF")) {
				info_file_path = "Ipec" + File.separator + which_db + File.separator + "site" + File.separator + site_name_filter + File.separator + "asset" + File.separator + asset_name_filter + File.separator + "measurement" + File.separator + measurement_id + File.separator + "uhf.txt";
			}
			else if(measurement_type.equals("HFCT")) {
				info_file_path = "Ipec" + File.separator + which_db + File.separator + "site" + File.separator + site_name_filter + File.separator + "asset" + File.separator + asset_name_filter + File.separator + "measurement" + File.separator + measurement_id + File.separator + "hfct.txt";
			}
			else{
				info_file_path = "Ipec" + File.separator + which_db + File.separator + "site" + File.separator + site_name_filter + File.separator + "asset" + File.separator + asset_name_filter + File.separator + "measurement" + File.separator + measurement_id + File.separator + "tev.txt";
			}
		}
		System.out.println("IPEC_Mob_Prog: RepairMeasurementInfoFile -> File " + info_file_path);
		File file = new File(info_file_path);

		if(file.exists()) {

			String data_content = Storage.readStringFromAPublicFile(info_file_path);

			if (data_content != null) {
				String[] temp_array = data_content.split("@");

				String string_to_write = "";

				for (int pa_i = 0; pa_i < temp_array.length; pa_i++) {
					if (temp_array[pa_i] != null) {
						if (pa_i < temp_array.length - 1) {
							string_to_write = string_to_write + temp_array[pa_i] + "@";
							// The insertion happens only when field 3 is not the last element,
							// since the last one takes the other branch.
							if(pa_i == 3){
								string_to_write = string_to_write + "-1@12345678@";
							}
						} else {
							string_to_write = string_to_write + temp_array[pa_i];
						}
					}
				}
				Storage.writeStringToAPublicFile(info_file_path,string_to_write);
			}
		}
		else{
			System.out.println("IPEC_Mob_Prog: UpdateMeasurementInfoFile -> File " + info_file_path + " doesn't exist!");
		}
		// True when the file existed and was rewritten.
		return file.exists();
	}


	/**
	 * Writes '' to the private environment temperature file when enabled.
	 */
	public void ResetEnvironmentTemperatureFile(){
		System.out.println("IPEC_Mob_Prog: ResetEnvironmentTemperatureFile!");
		if(enabled) {
			Storage.writeStringToAPrivateFile("ipec_environment_temperature.txt", "");
		}
	}

	/**
	 * Returns '' when disabled and Storage's read of the private file otherwise.
	 */
	public String GetEnvironmentTemperatureFromFile(){
		String env_temp = "";
		if(enabled) {
			env_temp = Storage.readStringFromAPrivateFile("ipec_environment_temperature.txt");
		}
		System.out.println("IPEC_Mob_Prog: GetEnvironmentTemperatureFromFile: " + env_temp);
		return env_temp;
	}

	/**
	 * Replaces the stored temperature text with content when enabled.
	 */
	public void SetEnvironmentTemperatureToFile(String content){
		System.out.println("IPEC_Mob_Prog: SetEnvironmentTemperatureToFile: " + content);
		if(enabled) {
			Storage.writeStringToAPrivateFile("ipec_environment_temperature.txt", content);
		}
	}




	/*
	 * Environment Humidity CallBacks
	 */

	public void ResetEnvironmentHumidityFile() {
		// Reset stored environment humidity
		System.out.println("IPEC_Mob_Prog: ResetEnvironmentHumidityFile!");
		// Writes '' to the private humidity file when enabled.
		if (enabled == true) {
			Storage.writeStringToAPrivateFile("ipec_environment_humidity.txt", "");
		}
	}

	public String GetEnvironmentHumidityFromFile() {
		// Get stored environment humidity
		String string = "";
		// Returns '' when disabled and Storage's read of the humidity file otherwise.
		if (enabled == true) {
			string = Storage.readStringFromAPrivateFile("ipec_environment_humidity.txt");
		}
		System.out.println("IPEC_Mob_Prog: GetEnvironmentHumidityFromFile: " + string);
		return string;
	}

	public void SetEnvironmentHumidityToFile(String string) {
		// Store environment humidity
		System.out.println("IPEC_Mob_Prog: SetEnvironmentHumidityToFile: " + string);
		// Replaces the stored humidity text when enabled.
		if (enabled == true) {
			Storage.writeStringToAPrivateFile("ipec_environment_humidity.txt", string);
		}
	}

	/*
	 * mVpC Conversion Factor CallBacks
	 */
	
	public void ResetmVpCConvFactorFile() {
		// Reset stored mV/pC conversion factor
		System.out.println("IPEC_Mob_Prog: ResetmVpCConvFactorFile!");
		// Writes '' to the private mV/pC conversion factor file when enabled.
		if (enabled == true) {
			Storage.writeStringToAPrivateFile("ipec_mv_pc_conv_factor.txt", "");
		}
	}

	public String GetmVpCConvFactorFromFile() {
		// Get stored mV/pC conversion factor
		String string = "";
		// Returns '' when disabled and Storage's read of the conversion factor file otherwise.
		if (enabled == true) {
			string = Storage.readStringFromAPrivateFile("ipec_mv_pc_conv_factor.txt");
		}
		System.out.println("IPEC_Mob_Prog: GetmVpCConvFactorFromFile: " + string);
		return string;
	}

	public void SetmVpCConvFactorToFile(String string) {
		// Store mV/pC conversion factor
		System.out.println("IPEC_Mob_Prog: SetmVpCConvFactorToFile: " + string);
		// Replaces the stored conversion factor text when enabled.
		if (enabled == true) {
			Storage.writeStringToAPrivateFile("ipec_mv_pc_conv_factor.txt", string);
		}
	}
}
