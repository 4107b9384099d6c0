package com.commonsware.android.IPEC_Database;

/**
 * The class holds only constants. The selector groups each restart at 0, so an int parameter is
 * only meaningful together with the group it came from.
 */
public class IPEC_Database{

	/* Predefined definitions
	 ********************************************************************************************************************************************************
	 */
	public final static String IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR 									= "@";
	/**
	 * The high-PD flag takes one of four values: "low", "medium", "high", or "no" for none. "no"
	 * is the same text as the not-new and not-marked flags, so a stored "no" alone does not show
	 * which flag it came from.
	 */
	public final static String IPEC_DATABASE_ELEMENT_HAVE_LOW_PD_ID												= "low";
	public final static String IPEC_DATABASE_ELEMENT_HAVE_MEDIUM_PD_ID											= "medium";
	public final static String IPEC_DATABASE_ELEMENT_HAVE_HIGH_PD_ID											= "high";
	public final static String IPEC_DATABASE_ELEMENT_HAVE_NOT_HIGH_PD_ID 										= "no";
	/**
	 * The new-assets, new-measurements and marked-for-deleting flags all store "yes" or "no".
	 * Because the texts are equal, these constants can be swapped in a comparison without changing
	 * the result.
	 */
	public final static String IPEC_DATABASE_ELEMENT_HAVE_NEW_ASSETS_ID											= "yes";
	public final static String IPEC_DATABASE_ELEMENT_HAVE_NOT_NEW_ASSETS_ID									    = "no";
	public final static String IPEC_DATABASE_ELEMENT_HAVE_NEW_MEASUREMENTS_ID									= "yes";
	public final static String IPEC_DATABASE_ELEMENT_HAVE_NOT_NEW_MEASUREMENTS_ID									= "no";
	public final static String IPEC_DATABASE_ELEMENT_MARKED_FOR_DELETING_ID 									= "yes";
	public final static String IPEC_DATABASE_ELEMENT_NOT_MARKED_FOR_DELETING_ID									= "no";
	/**
	 * The type IDs are uppercase, while the matching file names below are lowercase: "AE" goes
	 * with "ae.txt". A lookup between the two needs a case change or an explicit mapping.
	 */
	public final static String IPEC_DATABASE_SCANNER_GENERAL_AE_TYPE_ID											= "AE";
	public final static String IPEC_DATABASE_SCANNER_GENERAL_HFCT_TYPE_ID										= "HFCT";
	public final static String IPEC_DATABASE_SCANNER_GENERAL_TEV_TYPE_ID										= "TEV";
	public final static String IPEC_DATABASE_SCANNER_GENERAL_UHF_TYPE_ID										= "UHF";
	/**
	 * The asset and measurement temp folders have the same name, "temp". They only refer to
	 * different places when they sit under different parent folders.
	 */
	public final static String IPEC_DATABASE_SCANNER_TEMP_ASSET_FOLDER_ID 										= "temp";
	public final static String IPEC_DATABASE_SCANNER_TEMP_MEASUREMENT_FOLDER_ID 								= "temp";
	/**
	 * This sets the cap on the number of temp asset folders.
	 */
	public final static int IPEC_DATABASE_SCANNER_TEMP_ASSET_FOLDER_MAX_NUMBER								    = 50;
	
	
	/* Public IPEC database constants
	 ********************************************************************************************************************************************************
	 */
	public final static int IPEC_DATABASE_DELETE_INFO_FILE_SITE 												= 0;
	/**
	 * Even values are stored resources and odd values are temp ones. The resource kind is value /
	 * 2, so 5 / 2 = 2 is a measurement, and 5 is odd, so it is temp.
	 */
	public final static int IPEC_DATABASE_DELETE_INFO_FILE_TEMP_SITE 											= 1;
	public final static int IPEC_DATABASE_DELETE_INFO_FILE_ASSET 		 										= 2;
	public final static int IPEC_DATABASE_DELETE_INFO_FILE_TEMP_ASSET 	 										= 3;
	public final static int IPEC_DATABASE_DELETE_INFO_FILE_MEASUREMENT 	 										= 4;
	public final static int IPEC_DATABASE_DELETE_INFO_FILE_TEMP_MEASUREMENT 	 								= 5;
	// ------------------------------------------------------------------------------------------------------------------------------------------------------
	public final static int IPEC_DATABASE_RENAME_TEMP_RESOURCE_SITE												= 0;
	/**
	 * Site 0, asset 1 and measurement 2 match the order in the index selectors and the value / 2
	 * of the delete selectors. Reordering one set breaks that match.
	 */
	public final static int IPEC_DATABASE_RENAME_TEMP_RESOURCE_ASSET											= 1;
	public final static int IPEC_DATABASE_RENAME_TEMP_RESOURCE_MEASUREMENT 										= 2;
	// ------------------------------------------------------------------------------------------------------------------------------------------------------
	public final static int IPEC_DATABASE_GET_INDEX_OF_SITE														= 0;
	/**
	 * The numbers are the same as the rename selectors, so the selector alone does not say which
	 * operation is meant.
	 */
	public final static int IPEC_DATABASE_GET_INDEX_OF_ASSET													= 1;
	public final static int IPEC_DATABASE_GET_INDEX_OF_MEASUREMENT												= 2;
	// ------------------------------------------------------------------------------------------------------------------------------------------------------
	public final static int IPEC_DATABASE_GET_INFO_NONE															= 0;
	/**
	 * Site codes run from 1 to 22, asset codes from 23 to 40, and measurement codes from 41 to 122
	 * with no gaps. No two codes are equal, and 0 means no field, so a new code must go above 122
	 * or the later values must move.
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
	public final static int IPEC_DATABASE_GET_INFO_SITE_ID_NAME_TOGETHER										= 12;
	public final static int IPEC_DATABASE_GET_INFO_SITE_ID_NAME_LATITUDE_LONGITUDE_TOGETHER 					= 13;                                 
	/**
	 * Each temp site code is its stored site counterpart plus 11. SITE_ID 3 becomes 14, and
	 * SITE_HAVE_HIGH_PD 11 becomes 22. The temp range has no count, dir or combined fields.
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
	 * Each temp asset code is its stored asset counterpart plus 8. ASSET_ID 25 becomes 33, and
	 * ASSET_HAVE_HIGH_PD 32 becomes 40. The temp range has no count or dir fields.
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
	 * Measurement codes come in blocks of four, one per scanner type, always in the order TEV, AE,
	 * UHF, HFCT, even though the lines are listed AE, HFCT, UHF, TEV. The block for field k starts
	 * at 43 + 4*k. For example, the separator content field is k = 9, so TEV is 79, AE 80, UHF 81
	 * and HFCT 82. A new field or type has to keep this layout, or every value after it shifts.
	 */
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_AE_ID 											= 44;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_HFCT_ID 											= 46;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_UHF_ID 											= 45;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEV_ID 											= 43;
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
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_AE_CONTENT 										= 76;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_HFCT_CONTENT 									= 78;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_UHF_CONTENT 										= 77;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEV_CONTENT 										= 75;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_AE_CONTENT_WITH_SEPARATOR 						= 80;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_HFCT_CONTENT_WITH_SEPARATOR 						= 82;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_UHF_CONTENT_WITH_SEPARATOR 						= 81;
	public final static int IPEC_DATABASE_GET_INFO_MEASUREMENT_TEV_CONTENT_WITH_SEPARATOR 						= 79;
	/**
	 * Each temp measurement code is its stored counterpart plus 40. For example, TEV_SGS 47
	 * becomes TEMP_TEV_SGS 87. The temp block has no ID fields, so the TYPE codes 83 to 86 take
	 * the place of the ID codes 43 to 46.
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
	 * The values do not follow the listing order: site is 2, asset 3 and measurement 4. A new kind
	 * needs a value that is still free, not the next line's position.
	 */
	public final static int IPEC_DATABASE_CREATE_NONE															= 0;
	public final static int IPEC_DATABASE_CREATE_SERVICE_DATA_LOG												= 1;
	public final static int IPEC_DATABASE_CREATE_SCANNER_ASSET 													= 3;
	public final static int IPEC_DATABASE_CREATE_SCANNER_MEASUREMENT											= 4;
	public final static int IPEC_DATABASE_CREATE_SCANNER_SITE													= 2;
	
	
	/**
	 * MAINTAIN_FILE 6 exists only here. The two news selector sets stop at 5.
	 */
	public final static int IPEC_DATABASE_HANLDE_FAVORITES_NONE 												= 0;
	public final static int IPEC_DATABASE_HANLDE_FAVORITES_GET_ID_FROM_INDEX									= 1;
	public final static int IPEC_DATABASE_HANLDE_FAVORITES_CHECK_ID												= 2;
	public final static int IPEC_DATABASE_HANLDE_FAVORITES_ADD_ID_TO_LIST										= 3;
	public final static int IPEC_DATABASE_HANLDE_FAVORITES_REMOVE_ID_FROM_LIST									= 4;
	public final static int IPEC_DATABASE_HANLDE_FAVORITES_DELETE_FILE											= 5;
	public final static int IPEC_DATABASE_HANLDE_FAVORITES_MAINTAIN_FILE										    = 6;
	
	
	/**
	 * These have the same values as the news-from selectors. A code alone does not identify which
	 * news file it targets.
	 */
	public final static int IPEC_DATABASE_HANLDE_NEWS_TO_NONE													= 0;
	public final static int IPEC_DATABASE_HANLDE_NEWS_TO_GET_ID_FROM_INDEX										= 1;
	public final static int IPEC_DATABASE_HANLDE_NEWS_TO_CHECK_ID												= 2;
	public final static int IPEC_DATABASE_HANLDE_NEWS_TO_ADD_ID_TO_LIST											= 3;
	public final static int IPEC_DATABASE_HANLDE_NEWS_TO_REMOVE_ID_FROM_LIST									= 4;
	public final static int IPEC_DATABASE_HANLDE_NEWS_TO_DELETE_FILE											= 5;
	
	
	/**
	 * These have the same values as the news-to selectors above.
	 */
	public final static int IPEC_DATABASE_HANLDE_NEWS_FROM_NONE													= 0;
	public final static int IPEC_DATABASE_HANLDE_NEWS_FROM_GET_ID_FROM_INDEX									= 1;
	public final static int IPEC_DATABASE_HANLDE_NEWS_FROM_CHECK_ID												= 2;
	public final static int IPEC_DATABASE_HANLDE_NEWS_FROM_ADD_ID_TO_LIST										= 3;
	public final static int IPEC_DATABASE_HANLDE_NEWS_FROM_REMOVE_ID_FROM_LIST									= 4;
	public final static int IPEC_DATABASE_HANLDE_NEWS_FROM_DELETE_FILE											= 5;
	
	
	/**
	 * 0 selects no action. The other values read the date, write the date, or delete the file.
	 */
	public final static int IPEC_DATABASE_HANLDE_SYNC_GENERAL_FILE_NONE											= 0;
	public final static int IPEC_DATABASE_HANLDE_SYNC_GENERAL_FILE_GET_DATE										= 1;
	public final static int IPEC_DATABASE_HANLDE_SYNC_GENERAL_FILE_SET_DATE										= 2;
	public final static int IPEC_DATABASE_HANLDE_SYNC_GENERAL_FILE_DELETE_FILE									= 3;
	
	
	/**
	 * 0 selects no parameter and 1 selects the license.
	 */
	public final static int IPEC_DATABASE_LICENSE_PARAMETER_NONE												= 0;
	public final static int IPEC_DATABASE_LICENSE_PARAMETER_LICENSE												= 1;
	
	
	/* Private IPEC database constants
	 ********************************************************************************************************************************************************
	 */
	private final static String IPEC_DATABASE_ROOT_FOLDER 														= "Ipec";
	/**
	 * The folder names are lowercase, and Android external storage paths can be case-sensitive, so
	 * they are kept exactly as written.
	 */
	private final static String IPEC_DATABASE_SCANNER_SITE_FOLDER_ID 											= "site";
	private final static String IPEC_DATABASE_SCANNER_ASSET_FOLDER_ID 											= "asset";
	private final static String IPEC_DATABASE_SCANNER_MEASUREMENT_FOLDER_ID 									= "measurement" ;
	/**
	 * "info.txt" is shared by site, asset and measurement folders. Only the folder path tells them
	 * apart.
	 */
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


	
	
}
