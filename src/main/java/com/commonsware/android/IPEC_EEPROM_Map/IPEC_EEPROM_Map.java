/*
 * Holds a 65536-byte image of a device's memory with one flag per address, and turns that image
 * into Android screens: an address and value table, trend charts, a PRPD bitmap and several
 * editable settings forms. A read starts with setPRPDResolution and PrepareEEPROM, which choose
 * the memory layout and flag the addresses to fetch. getNextAddress, SetValueToEEPROM and
 * IncrementIndex then move the shared index cursor through the flagged bytes, while UpdateScreen
 * reports progress. The list builders handle one record per call through index_live_view and share
 * the pd_data_* arrays, which the sort and process steps order and pass to IPEC_Chart. Each
 * settings form pairs an Update*Screen method, which copies bytes into EditText fields and
 * remembers what it showed, with a PrepareEEPROMForWritingBackToDevice* method, which clears every
 * flag, rewrites only the changed fields and flags them for sending; save_map_on_file and
 * LoadEEPROMMapFromFile store and restore the image as tab-separated text.
 */
package com.commonsware.android.IPEC_EEPROM_Map;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.commonsware.android.IPEC_Chart.IPEC_Chart;
import com.commonsware.android.IPEC_Device.IPEC_Device;
import com.commonsware.android.IPEC_Storage.IPEC_Storage;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;
import com.commonsware.android.PDDetector.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * All methods work on the same eeprom, flag, cursor and pd_data_* fields with no synchronization,
 * and many of them look up and change views of the activity, which Android allows only on the
 * thread that owns those views, so calls belong on that thread.
 */
public class IPEC_EEPROM_Map {
	
	/**
	 * Fixed view ids used by the settings table screen. FINISHING_ROW sits one above the highest
	 * id the character column can reach (its base plus 65535), so these fixed ids cannot clash
	 * with any per-address id built from the bases below.
	 */
	public static final int EEPROM_MAP_NO_SETTINGS_ID			= 1074069512;
	public static final int EEPROM_MAP_FINISHING_ROW_ID			= 1074069504;
	public static final int EEPROM_MAP_FINISHING_ID				= 1074069508;
	
	/**
	 * Bases to which build_settings_list adds the address to give each cell its own id. The three
	 * bases are 65536 apart, the size of the image, so the address, value and character cells of
	 * every address get distinct ids across all three columns.
	 */
	public static final int EEPROM_MAP_ADDRESS_STARTING_ID		= 1073872896;
	public static final int EEPROM_MAP_VALUE_STARTING_ID		= 1073938432;
	public static final int EEPROM_MAP_CHAR_STARTING_ID			= 1074003968;
	
	/**
	 * Size of both eeprom and flag, so every address from 0 to 65535 has a byte and a flag.
	 * LoadEEPROMMapFromFile checks addresses against the same bound rather than device_limit.
	 */
	public static final int EEPROM_MAP_MAX_LENGHT					= 65536;
	
	/**
	 * prpd_scale values for AE channels drawn on a linear scale. display_accumulative_prpd picks a
	 * divisor for each to map the raw value onto 64 pixel rows, and 0_2MV also serves as the
	 * fallback for any value not listed.
	 */
	public static final int IPEC_DEVICE_PRPD_LINEAR_SCALE_0_50UV	= 0;
	public static final int IPEC_DEVICE_PRPD_LINEAR_SCALE_0_200UV	= 1;
	public static final int IPEC_DEVICE_PRPD_LINEAR_SCALE_0_1MV		= 2;
	public static final int IPEC_DEVICE_PRPD_LINEAR_SCALE_0_2MV		= 3;
	public static final int IPEC_DEVICE_PRPD_LINEAR_SCALE_0_5MV		= 4;
	public static final int IPEC_DEVICE_PRPD_LINEAR_SCALE_0_10MV	= 5;
	
	/**
	 * prpd_scale values for the dB scales. They reuse 0 to 3 from the linear set above, so one
	 * prpd_scale number means a different range depending on linear_scale and prpd_type, and
	 * build_historical_prpd labels only this set.
	 */
	public static final int IPEC_DEVICE_PRPD_SCALE_0_30				= 0;
	public static final int IPEC_DEVICE_PRPD_SCALE_0_40				= 1;
	public static final int IPEC_DEVICE_PRPD_SCALE_0_60				= 2;
	public static final int IPEC_DEVICE_PRPD_SCALE_0_80				= 3;
	
	/**
	 * Background choice read by reset_accumulative_prpd and by the zero-count case of
	 * display_accumulative_prpd; any value other than WHITE selects the dark grey background.
	 */
	public static final int IPEC_DEVICE_PRPD_BACKGROUND_WHITE		= 0;
	public static final int IPEC_DEVICE_PRPD_BACKGROUND_BLACK		= 1;
	
	// ----------------------------- PD Detector required constants -----------------------------
	public static final int EEPROM_MAP_PD_ALARM_SETTINGS_START_256				= 0;
	/**
	 * Layout chosen by setPRPDResolution(256): settings occupy 0 to 575, PRPD records of 8 bytes
	 * occupy 1024 to 4095, which is 384 records, and history elements of 2048 bytes occupy 4096 to
	 * 32767, which is the 14 records. The alarm log range is empty, so number_of_alarm_logs
	 * becomes 0 in this layout.
	 */
	public static final int EEPROM_MAP_PD_ALARM_SETTINGS_STOP_256				= 576;
	public static final int EEPROM_MAP_PD_ALARM_PRPD_DATA_START_256				= 1024;			// 8 bytes per record: 4 peak values, 4 bytes of timestamp
	public static final int EEPROM_MAP_PD_ALARM_PRPD_DATA_END_256				= 4096;
	public static final int EEPROM_MAP_PD_ALARM_HISTORY_1_DATA_START_256		= 4096;
	public static final int EEPROM_MAP_PD_ALARM_HISTORY_1_DATA_END_256			= 32768;		// max 14 history records of data
	public static final int EEPROM_MAP_PD_ALARM_ALARM_LOG_DATA_START_256		= 0;
	public static final int EEPROM_MAP_PD_ALARM_ALARM_LOG_DATA_END_256			= 0;
	/**
	 * FIRST_BATCH equals the end of the 256-layout history area, 32768, and SECOND_BATCH adds 256
	 * * 128 = 32768 more to reach 65536, the same value as LIMIT.
	 */
	public static final int EEPROM_MAP_PD_ALARM_FIRST_BATCH						= EEPROM_MAP_PD_ALARM_HISTORY_1_DATA_END_256;
	public static final int EEPROM_MAP_PD_ALARM_SECOND_BATCH					= EEPROM_MAP_PD_ALARM_FIRST_BATCH + 256*128;
	public static final int EEPROM_MAP_PD_ALARM_LIMIT							= 65536;

	/**
	 * Layout used for resolution 128 and as the starting layout: settings 0 to 927, PRPD records
	 * 1024 to 2047 (128 records), history elements of 1024 bytes from 2048 to 30719 (28 records),
	 * and alarm log records of 32 bytes from 30720 to 32767 (64 records).
	 */
	public static final int EEPROM_MAP_PD_ALARM_SETTINGS_START_128				= 0;
	public static final int EEPROM_MAP_PD_ALARM_SETTINGS_STOP_128				= 928;
	public static final int EEPROM_MAP_PD_ALARM_PRPD_DATA_START_128				= 1024;			// 8 bytes per record: 4 peak values, 4 bytes of timestamp
	public static final int EEPROM_MAP_PD_ALARM_PRPD_DATA_END_128				= 2048;
	public static final int EEPROM_MAP_PD_ALARM_HISTORY_1_DATA_START_128		= 2048;
	public static final int EEPROM_MAP_PD_ALARM_HISTORY_1_DATA_END_128			= 30720;
	public static final int EEPROM_MAP_PD_ALARM_ALARM_LOG_DATA_START_128		= 30720;
	public static final int EEPROM_MAP_PD_ALARM_ALARM_LOG_DATA_END_128			= 32768;		// max 64 alarm log records
	
	/**
	 * Bytes per history element in each layout; element n starts at the history start plus n times
	 * this size, which is how PrepareEEPROM, build_historical_data_list and build_historical_prpd
	 * find it.
	 */
	public static final int EEPROM_MAP_PD_ALARM_HISTORY_DATA_ELEMENT_SIZE_256  	= 2048;
	public static final int EEPROM_MAP_PD_ALARM_HISTORY_DATA_ELEMENT_SIZE_128  	= 1024;

	/**
	 * Byte positions inside one alarm log record, counted from the start of the record; the four
	 * TIME bytes sit at 8 to 11 after the four alarm bytes and four level bytes.
	 */
	public static final int PD_ALARM_STORE_ALARM_LOG_TIME_3_OFFSET				= 8;
	public static final int PD_ALARM_STORE_ALARM_LOG_TIME_2_OFFSET				= 9;
	public static final int PD_ALARM_STORE_ALARM_LOG_TIME_1_OFFSET				= 10;
	public static final int PD_ALARM_STORE_ALARM_LOG_TIME_0_OFFSET				= 11;
	public static final int PD_ALARM_STORE_ALARM_LOG_AE_3_ALARM_OFFSET			= 3;
	public static final int PD_ALARM_STORE_ALARM_LOG_AE_2_ALARM_OFFSET			= 2;
	public static final int PD_ALARM_STORE_ALARM_LOG_AE_1_ALARM_OFFSET			= 1;
	public static final int PD_ALARM_STORE_ALARM_LOG_TEV_ALARM_OFFSET			= 0;
	public static final int PD_ALARM_STORE_ALARM_LOG_AE_3_LEVEL_OFFSET			= 7;
	public static final int PD_ALARM_STORE_ALARM_LOG_AE_2_LEVEL_OFFSET			= 6;
	public static final int PD_ALARM_STORE_ALARM_LOG_AE_1_LEVEL_OFFSET			= 5;
	public static final int PD_ALARM_STORE_ALARM_LOG_TEV_LEVEL_OFFSET			= 4;

	/**
	 * Byte positions inside one 8-byte PRPD record, matching how build_pd_data_list decodes it:
	 * bytes 0 to 3 hold the TEV and three AE levels, and bytes 4 to 7 hold the timestamp with
	 * TIME_3 as the most significant byte.
	 */
	public static final int SINGLE_SIGNAL_DETECTION_TIME_3_OFFSET				= 4;
	public static final int SINGLE_SIGNAL_DETECTION_TIME_2_OFFSET				= 5;
	public static final int SINGLE_SIGNAL_DETECTION_TIME_1_OFFSET				= 6;
	public static final int SINGLE_SIGNAL_DETECTION_TIME_0_OFFSET				= 7;
	public static final int SINGLE_SIGNAL_DETECTION_TEV_PD_LEVEL_OFFSET			= 0;
	public static final int SINGLE_SIGNAL_DETECTION_AE_1_PD_LEVEL_OFFSET		= 1;
	public static final int SINGLE_SIGNAL_DETECTION_AE_2_PD_LEVEL_OFFSET		= 2;
	public static final int SINGLE_SIGNAL_DETECTION_AE_3_PD_LEVEL_OFFSET		= 3;
	public static final int SINGLE_SIGNAL_DETECTION_NUMBER_OF_BYTES				= 8;
	
	//TEV
	public static final int PD_ALARM_STORE_HISTORICAL_DATA_TEV_NOISE_OFFSET_256			= 0;
	/**
	 * Offsets inside one 2048-byte history element of the 256 layout. Noise and max bytes of the
	 * four channels interleave at 0 to 7, each channel's 256-byte PRPD block starts at 8, 512,
	 * 1024 or 1536, and four accumulative bytes and four time bytes close the element.
	 */
	public static final int PD_ALARM_STORE_HISTORICAL_DATA_TEV_MAX_OFFSET_256			= 1;
	public static final int PD_ALARM_STORE_HISTORICAL_DATA_TEV_PRPD_OFFSET_256			= 8;
	public static final int PD_ALARM_STORE_HISTORICAL_DATA_TEV_ACCUMULATIVE_ABS_OFFSET_256 = 2032; 	// 2032 = 0x07F0
	//AE 1
	public static final int PD_ALARM_STORE_HISTORICAL_DATA_AE_1_NOISE_OFFSET_256		= 2;
	public static final int PD_ALARM_STORE_HISTORICAL_DATA_AE_1_MAX_OFFSET_256			= 3;
	public static final int PD_ALARM_STORE_HISTORICAL_DATA_AE_1_PRPD_OFFSET_256			= 512;
	public static final int PD_ALARM_STORE_HISTORICAL_DATA_AE_1_ACCUMULATIVE_ABS_OFFSET_256 = 2033;
	//AE 2
	public static final int PD_ALARM_STORE_HISTORICAL_DATA_AE_2_NOISE_OFFSET_256		= 4;
	public static final int PD_ALARM_STORE_HISTORICAL_DATA_AE_2_MAX_OFFSET_256			= 5;
	public static final int PD_ALARM_STORE_HISTORICAL_DATA_AE_2_PRPD_OFFSET_256			= 1024;
	public static final int PD_ALARM_STORE_HISTORICAL_DATA_AE_2_ACCUMULATIVE_ABS_OFFSET_256 = 2034;
	//AE 3
	public static final int PD_ALARM_STORE_HISTORICAL_DATA_AE_3_NOISE_OFFSET_256		= 6;
	public static final int PD_ALARM_STORE_HISTORICAL_DATA_AE_3_MAX_OFFSET_256			= 7;
	public static final int PD_ALARM_STORE_HISTORICAL_DATA_AE_3_PRPD_OFFSET_256			= 1536;
	public static final int PD_ALARM_STORE_HISTORICAL_DATA_AE_3_ACCUMULATIVE_ABS_OFFSET_256 = 2035;
	
	/**
	 * The last four bytes of the element form the timestamp, most significant byte first, since
	 * build_historical_data_list multiplies the TIME_3 byte by 16777216.
	 */
	public static final int PD_ALARM_STORE_HISTORICAL_DATA_TIME_3_OFFSET_256				= 2044;	// 2044 = 0x07FC
	public static final int PD_ALARM_STORE_HISTORICAL_DATA_TIME_2_OFFSET_256				= 2045;
	public static final int PD_ALARM_STORE_HISTORICAL_DATA_TIME_1_OFFSET_256				= 2046;
	public static final int PD_ALARM_STORE_HISTORICAL_DATA_TIME_0_OFFSET_256				= 2047;
	

	//TEV
	public static final int PD_ALARM_STORE_HISTORICAL_DATA_TEV_NOISE_OFFSET_128			= 0;
	/**
	 * Same fields for the 1024-byte element of the 128 layout: the PRPD blocks start at 8, 256,
	 * 512 and 768, and the accumulative and time bytes move to 1016 to 1023, the last eight bytes
	 * of the element.
	 */
	public static final int PD_ALARM_STORE_HISTORICAL_DATA_TEV_MAX_OFFSET_128			= 1;
	public static final int PD_ALARM_STORE_HISTORICAL_DATA_TEV_PRPD_OFFSET_128			= 8;
	public static final int PD_ALARM_STORE_HISTORICAL_DATA_TEV_ACCUMULATIVE_ABS_OFFSET_128 = 1016;
	//AE 1
	public static final int PD_ALARM_STORE_HISTORICAL_DATA_AE_1_NOISE_OFFSET_128		= 2;
	public static final int PD_ALARM_STORE_HISTORICAL_DATA_AE_1_MAX_OFFSET_128			= 3;
	public static final int PD_ALARM_STORE_HISTORICAL_DATA_AE_1_PRPD_OFFSET_128			= 256;
	public static final int PD_ALARM_STORE_HISTORICAL_DATA_AE_1_ACCUMULATIVE_ABS_OFFSET_128 = 1017;
	//AE 2
	public static final int PD_ALARM_STORE_HISTORICAL_DATA_AE_2_NOISE_OFFSET_128		= 4;
	public static final int PD_ALARM_STORE_HISTORICAL_DATA_AE_2_MAX_OFFSET_128			= 5;
	public static final int PD_ALARM_STORE_HISTORICAL_DATA_AE_2_PRPD_OFFSET_128			= 512;
	public static final int PD_ALARM_STORE_HISTORICAL_DATA_AE_2_ACCUMULATIVE_ABS_OFFSET_128 = 1018;
	//AE 3
	public static final int PD_ALARM_STORE_HISTORICAL_DATA_AE_3_NOISE_OFFSET_128		= 6;
	public static final int PD_ALARM_STORE_HISTORICAL_DATA_AE_3_MAX_OFFSET_128			= 7;
	public static final int PD_ALARM_STORE_HISTORICAL_DATA_AE_3_PRPD_OFFSET_128			= 768;
	public static final int PD_ALARM_STORE_HISTORICAL_DATA_AE_3_ACCUMULATIVE_ABS_OFFSET_128 = 1019;
	
	public static final int PD_ALARM_STORE_HISTORICAL_DATA_TIME_3_OFFSET_128			 = 1020;
	public static final int PD_ALARM_STORE_HISTORICAL_DATA_TIME_2_OFFSET_128			 = 1021;
	public static final int PD_ALARM_STORE_HISTORICAL_DATA_TIME_1_OFFSET_128			 = 1022;
	public static final int PD_ALARM_STORE_HISTORICAL_DATA_TIME_0_OFFSET_128			 = 1023;
	

	//PD SGS constants
	public static final int EEPROM_MAP_PD_SGS_LIMIT											= 64 ;
	
	/**
	 * Files live in Ipec/maps under the app's external files folder, and LoadEEPROMMapFromFile
	 * builds the same path from its tab name.
	 */
	private static final String IPEC_ROOT_FOLDER_PATH						= "Ipec";
	private static final String IPEC_MAPS_FOLDER_PATH 						= "maps";
	private static final String IPEC_DATA_FOLDER_PATH 						= "data";
	private static final String IPEC_BINARIES_FOLDER_PATH					= "binaries";

	/**
	 * Size of one alarm log record; the constructor and setPRPDResolution divide the alarm log
	 * range by it to get number_of_alarm_logs.
	 */
	public static final int EEPROM_OFFSET_ALARM_LOG_DATA_ELEMENT_SIZE = 32;
	
	/**
	 * prpd_type values; build_historical_prpd chooses which PRPD block of the history element to
	 * draw from them, and treats NONE or any unknown value as TEV.
	 */
	public static final int LIVE_LIST_VIEW_PRPD_TYPE_NONE			= 0;
	public static final int LIVE_LIST_VIEW_PRPD_TYPE_TEV			= 1;
	public static final int LIVE_LIST_VIEW_PRPD_TYPE_AE1			= 2;
	public static final int LIVE_LIST_VIEW_PRPD_TYPE_AE2			= 3;
	public static final int LIVE_LIST_VIEW_PRPD_TYPE_AE3			= 4;
	
	/**
	 * trend_type values. The process methods choose each record's channel value from them, and the
	 * same numbers are the line ids stored by addLineOnChart, where NONE equals the empty slot
	 * value 0.
	 */
	public static final int LIVE_LIST_VIEW_TREND_TYPE_NONE			= 0;
	public static final int LIVE_LIST_VIEW_TREND_TYPE_TEV			= 1;
	public static final int LIVE_LIST_VIEW_TREND_TYPE_AE1			= 2;
	public static final int LIVE_LIST_VIEW_TREND_TYPE_AE2			= 3;
	public static final int LIVE_LIST_VIEW_TREND_TYPE_AE3			= 4;
	
	public static final int LIVE_LIST_VIEW_PRPD_SCREEN_RESOLUTION	= 256;
	
	/**
	 * Capacity of line_on_trend_chart; addLineOnChart stops adding once this many distinct lines
	 * are stored.
	 */
	public static final int MAX_NUMBER_OF_LINES_ON_TREND_CHART		= 2;

	//
	// ---------------------------- EEPROM offsets of the PD SGS settings ----------------------------------------------------------------------------------------------------------------
	//
	public static final int OPT_INDEX_PD_SGS_TEV_CHANNEL_ENABLED 							= 42	;
	/**
	 * Absolute addresses of the PD SGS settings in eeprom, read by
	 * UpdatePDSGSCalibrationDateScreen and written by PrepareEEPROMForWritingBackToDevicePDSGS.
	 * Each threshold spans two bytes, with the _1 byte as the high byte and the _2 byte as the low
	 * byte.
	 */
	public static final int OPT_INDEX_PD_SGS_AE_CHANNEL_ENABLED 							= 43	;
	public static final int OPT_INDEX_PD_SGS_UHF_CHANNEL_ENABLED 							= 44	;
	public static final int OPT_INDEX_PD_SGS_HFCT_CHANNEL_ENABLED 							= 45	;
	public static final int OPT_INDEX_PD_SGS_LAST_CALIBRATION_DATE_DAY						= 39	;
	public static final int OPT_INDEX_PD_SGS_LAST_CALIBRATION_DATE_MONTH					= 40	;
	public static final int OPT_INDEX_PD_SGS_LAST_CALIBRATION_DATE_YEAR						= 41	;
	public static final int OPT_INDEX_PD_SGS_MAIN_PD_NOISE_ALGORITHM_ENABLING 				= 38	;
	public static final int OPT_INDEX_PD_SGS_NEW_AE_ALGORITHM_ENABLING						= 36	;
	public static final int OPT_INDEX_PD_SGS_NEW_AE_ALGORITHM_GAP							= 37	;
	public static final int OPT_INDEX_PD_SGS_SETTINGS_STARTUP_DEFAULT						= 35	;
	public static final int OPT_INDEX_PD_SGS_PD_NOISE_DETECTION_MINIMUM_AE_NOISE_PD_THRESHOLD_2	= 34	;
	public static final int OPT_INDEX_PD_SGS_PD_NOISE_DETECTION_MINIMUM_AE_NOISE_PD_THRESHOLD_1	= 33	;
	public static final int OPT_INDEX_PD_SGS_PD_NOISE_DETECTION_MINIMUM_AE_THRESHOLD_FOR_SIGNAL_BEING_PROCESSED_2	= 32	;
	public static final int OPT_INDEX_PD_SGS_PD_NOISE_DETECTION_MINIMUM_AE_THRESHOLD_FOR_SIGNAL_BEING_PROCESSED_1	= 31	;
	public static final int OPT_INDEX_PD_SGS_PD_NOISE_DETECTION_MINIMUM_TEV_NOISE_PD_THRESHOLD_2  = 30	;
	public static final int OPT_INDEX_PD_SGS_PD_NOISE_DETECTION_MINIMUM_TEV_NOISE_PD_THRESHOLD_1	= 29	;
	public static final int OPT_INDEX_PD_SGS_PD_NOISE_DETECTION_MINIMUM_TEV_THRESHOLD_FOR_SIGNAL_BEING_PROCESSED_2 = 28	;
	public static final int OPT_INDEX_PD_SGS_PD_NOISE_DETECTION_MINIMUM_TEV_THRESHOLD_FOR_SIGNAL_BEING_PROCESSED_1 = 27	;

	
	/**
	 * Activity whose views every screen method looks up by id, and whose external files folder
	 * holds the saved maps.
	 */
	private Activity activity;
	
	/**
	 * Working copies of the layout, first set from the _128 constants. setPRPDResolution reassigns
	 * the whole set at once, so every range below always belongs to the same layout.
	 */
	public int EEPROM_MAP_PD_ALARM_SETTINGS_START				= EEPROM_MAP_PD_ALARM_SETTINGS_START_128;
	public int EEPROM_MAP_PD_ALARM_SETTINGS_STOP				= EEPROM_MAP_PD_ALARM_SETTINGS_STOP_128;
	public int EEPROM_MAP_PD_ALARM_PRPD_DATA_START				= EEPROM_MAP_PD_ALARM_PRPD_DATA_START_128;
	public int EEPROM_MAP_PD_ALARM_PRPD_DATA_END				= EEPROM_MAP_PD_ALARM_PRPD_DATA_END_128;
	public int EEPROM_MAP_PD_ALARM_HISTORY_1_DATA_START			= EEPROM_MAP_PD_ALARM_HISTORY_1_DATA_START_128;
	public int EEPROM_MAP_PD_ALARM_HISTORY_1_DATA_END			= EEPROM_MAP_PD_ALARM_HISTORY_1_DATA_END_128;
	public int EEPROM_MAP_PD_ALARM_ALARM_LOG_DATA_START			= EEPROM_MAP_PD_ALARM_ALARM_LOG_DATA_START_128;
	public int EEPROM_MAP_PD_ALARM_ALARM_LOG_DATA_END			= EEPROM_MAP_PD_ALARM_ALARM_LOG_DATA_END_128;

	public int EEPROM_MAP_PD_ALARM_HISTORY_DATA_ELEMENT_SIZE  	= EEPROM_MAP_PD_ALARM_HISTORY_DATA_ELEMENT_SIZE_128;

	
	/**
	 * Field offsets inside a history element for the current layout, added to an element's start
	 * address by PrepareEEPROM, build_historical_data_list and build_historical_prpd.
	 */
	public int PD_ALARM_STORE_HISTORICAL_DATA_TEV_NOISE_OFFSET			= PD_ALARM_STORE_HISTORICAL_DATA_TEV_NOISE_OFFSET_128;
	public int PD_ALARM_STORE_HISTORICAL_DATA_TEV_MAX_OFFSET			= PD_ALARM_STORE_HISTORICAL_DATA_TEV_MAX_OFFSET_128;
	public int PD_ALARM_STORE_HISTORICAL_DATA_AE_1_NOISE_OFFSET			= PD_ALARM_STORE_HISTORICAL_DATA_AE_1_NOISE_OFFSET_128;
	public int PD_ALARM_STORE_HISTORICAL_DATA_AE_1_MAX_OFFSET			= PD_ALARM_STORE_HISTORICAL_DATA_AE_1_MAX_OFFSET_128;
	public int PD_ALARM_STORE_HISTORICAL_DATA_AE_2_NOISE_OFFSET			= PD_ALARM_STORE_HISTORICAL_DATA_AE_2_NOISE_OFFSET_128;
	public int PD_ALARM_STORE_HISTORICAL_DATA_AE_2_MAX_OFFSET			= PD_ALARM_STORE_HISTORICAL_DATA_AE_2_MAX_OFFSET_128;
	public int PD_ALARM_STORE_HISTORICAL_DATA_AE_3_NOISE_OFFSET			= PD_ALARM_STORE_HISTORICAL_DATA_AE_3_NOISE_OFFSET_128;
	public int PD_ALARM_STORE_HISTORICAL_DATA_AE_3_MAX_OFFSET			= PD_ALARM_STORE_HISTORICAL_DATA_AE_3_MAX_OFFSET_128;
	public int PD_ALARM_STORE_HISTORICAL_DATA_TEV_PRPD_OFFSET			= PD_ALARM_STORE_HISTORICAL_DATA_TEV_PRPD_OFFSET_128;
	public int PD_ALARM_STORE_HISTORICAL_DATA_AE_1_PRPD_OFFSET			= PD_ALARM_STORE_HISTORICAL_DATA_AE_1_PRPD_OFFSET_128;
	public int PD_ALARM_STORE_HISTORICAL_DATA_AE_2_PRPD_OFFSET			= PD_ALARM_STORE_HISTORICAL_DATA_AE_2_PRPD_OFFSET_128;
	public int PD_ALARM_STORE_HISTORICAL_DATA_AE_3_PRPD_OFFSET			= PD_ALARM_STORE_HISTORICAL_DATA_AE_3_PRPD_OFFSET_128;
	public int PD_ALARM_STORE_HISTORICAL_DATA_TEV_ACCUMULATIVE_ABS_OFFSET	= PD_ALARM_STORE_HISTORICAL_DATA_TEV_ACCUMULATIVE_ABS_OFFSET_128;
	public int PD_ALARM_STORE_HISTORICAL_DATA_AE_1_ACCUMULATIVE_ABS_OFFSET	= PD_ALARM_STORE_HISTORICAL_DATA_AE_1_ACCUMULATIVE_ABS_OFFSET_128;
	public int PD_ALARM_STORE_HISTORICAL_DATA_AE_2_ACCUMULATIVE_ABS_OFFSET	= PD_ALARM_STORE_HISTORICAL_DATA_AE_2_ACCUMULATIVE_ABS_OFFSET_128;
	public int PD_ALARM_STORE_HISTORICAL_DATA_AE_3_ACCUMULATIVE_ABS_OFFSET	= PD_ALARM_STORE_HISTORICAL_DATA_AE_3_ACCUMULATIVE_ABS_OFFSET_128;
	public int PD_ALARM_STORE_HISTORICAL_DATA_TIME_3_OFFSET				= PD_ALARM_STORE_HISTORICAL_DATA_TIME_3_OFFSET_128;
	public int PD_ALARM_STORE_HISTORICAL_DATA_TIME_2_OFFSET				= PD_ALARM_STORE_HISTORICAL_DATA_TIME_2_OFFSET_128;
	public int PD_ALARM_STORE_HISTORICAL_DATA_TIME_1_OFFSET				= PD_ALARM_STORE_HISTORICAL_DATA_TIME_1_OFFSET_128;
	public int PD_ALARM_STORE_HISTORICAL_DATA_TIME_0_OFFSET				= PD_ALARM_STORE_HISTORICAL_DATA_TIME_0_OFFSET_128;
	
	
	/**
	 * Image of device memory, one signed byte per address. ResetEEPROM fills it with -1 (0xFF),
	 * which build_settings_list shows as undefined and which ends a string in the text field
	 * readers.
	 */
	byte[] eeprom;
	/**
	 * One marker per address: 1 puts the byte in the next walk through getNextAddress, 0 makes the
	 * walk skip it.
	 */
	byte[] flag;
	
	/**
	 * Exclusive upper address for getNextAddress, SetValueToEEPROM, GetValueFromEEPROM,
	 * PrintEEPROM, UpdateScreen's percentage and save_map_on_file.
	 */
	public int device_limit;
	/**
	 * Device kind from the constructor; it sets device_limit there and chooses what PrepareEEPROM
	 * flags.
	 */
	int device_type;
	
	/**
	 * Cursor shared by getNextAddress, SetValueToEEPROM, IncrementIndex and UpdateScreen.
	 * ResetEEPROM and each PrepareEEPROMForWritingBackToDevice* method set it back to 0 so a new
	 * walk starts at address 0.
	 */
	int index;
	/**
	 * Width in pixels given through setPhoneScreenWidth; UpdateScreen sizes the progress bar from
	 * it and build_settings_list gives the value and character columns a quarter of it. It stays 0
	 * until set.
	 */
	private int phone_screen_width;
	
	public boolean is_on_tablet;
	
	/**
	 * Cursor for the one-record-per-call builders: each call handles the record at index_live_view
	 * and then moves it on, until it reaches end_live_view, which the caller sets.
	 */
	public int index_live_view;
	public int start_live_view;
	public int end_live_view;
	
	/**
	 * Per-record arrays shared by the PD data and historical pipelines. The build_*_list methods
	 * allocate them when index_live_view is 0, so building one list drops whatever the other had
	 * stored here.
	 */
	int[] pd_data_timestamp;
	int[] pd_data_tev_val;
	int[] pd_data_ae1_val;
	int[] pd_data_ae2_val;
	int[] pd_data_ae3_val;
	/**
	 * After a sort, pd_data_sorted holds record indexes oldest first; pd_data_flags is the sort's
	 * scratch list of indexes already chosen.
	 */
	int[] pd_data_sorted;
	int[] pd_data_flags;
	String[] pd_data_dates;
	int[] pd_data_maxpd;
	/**
	 * Record counts for the current layout, recomputed by the constructor and by setPRPDResolution
	 * from the range sizes.
	 */
	public int number_of_pd_data;
	public int number_of_historical_data;
	public int number_of_alarm_logs;
	
	/**
	 * Channel shown on the trend chart, one of the LIVE_LIST_VIEW_TREND_TYPE values; it picks the
	 * value array in the process methods and the code passed to IPEC_Chart.setData.
	 */
	public int trend_type;
	/**
	 * Line ids currently on the trend chart and how many of its MAX_NUMBER_OF_LINES_ON_TREND_CHART
	 * slots are in use.
	 */
	int[] line_on_trend_chart;
	int line_on_trend_index;
	
	/**
	 * When true, AE trend values pass through Utility.in_dBu_special_reverse, and AE PRPDs use the
	 * linear scale divisors in display_accumulative_prpd.
	 */
	public boolean linear_scale;
	/**
	 * 1 formats trend dates with the hour, and 1 or 2 merge points that share a date string; any
	 * other value formats dates without the hour and keeps every point.
	 */
	public int chart_resolution;
	
	/**
	 * Channel drawn by build_historical_prpd and checked by display_accumulative_prpd when
	 * choosing between linear and dB scales.
	 */
	public int prpd_type;
	public boolean prpd_error;
	
	// -----------------------------------------------------------------------------------
	//	Bitmap objects + variables to generate the output bitmap parameters
	// -----------------------------------------------------------------------------------
	
	int[] array_accumulative;
	/**
	 * The colour of each PRPD pixel comes from its counter here, not from virtual_lcd_screen, so
	 * repeated hits raise the colour step.
	 */
	int[][] instances_accumulative;
	/**
	 * Written byte by byte as points are drawn; reset_accumulative_prpd clears it together with
	 * the counters.
	 */
	byte[] virtual_lcd_screen;
	int virtual_lcd_row;
	Bitmap prpd_bitmap;
	
	/**
	 * PRPD byte count per channel, 128 or 256, kept in step with the layout by setPRPDResolution;
	 * build_historical_prpd reads that many bytes.
	 */
	public int prpd_resolution;
	public int prpd_background;
	public int prpd_scale;
	/**
	 * prpd_persistance draws one pixel per column instead of a filled bar, and prpd_larger_dots
	 * then widens each pixel into a 3x3 dot.
	 */
	public boolean prpd_persistance;
	public boolean prpd_larger_dots;
	/**
	 * Used as the divisor of 16 that sets how many colour steps each count adds in
	 * display_accumulative_prpd.
	 */
	public int prpd_number_of_instances_for_red_colour;

	/**
	 * Chart is rebuilt by each process step, which drops the previous instance.
	 */
	private IPEC_Chart Chart;
	private IPEC_Utilities Utility;
	private IPEC_Device Device;
	
	// ---------------------------------------------------------------------
	//	IPEC_EEPROM_Map (constructor)
	// ---------------------------------------------------------------------
	public IPEC_EEPROM_Map(Activity in_activity, IPEC_Utilities in_utility, int type, int number_of_bytes) {
		// Both 65536-byte arrays are allocated whatever the device type, so any address below
		// EEPROM_MAP_MAX_LENGHT can be stored even beyond device_limit.
		device_type = type;
		eeprom = new byte[EEPROM_MAP_MAX_LENGHT];
		flag = new byte[EEPROM_MAP_MAX_LENGHT];
		device_limit = 0;
		
		index = 0;
		phone_screen_width = 0;
		is_on_tablet = false;
		
		index_live_view = 0;
		start_live_view = 0;
		end_live_view = 0;
		
		pd_data_timestamp = null;
		pd_data_tev_val = null;
		pd_data_ae1_val = null;
		pd_data_ae2_val = null;
		pd_data_ae3_val = null;
		pd_data_sorted = null;
		pd_data_flags = null;
		pd_data_dates = null;
		pd_data_maxpd = null;
		
		trend_type = LIVE_LIST_VIEW_TREND_TYPE_NONE;
		line_on_trend_chart = new int[MAX_NUMBER_OF_LINES_ON_TREND_CHART];
		line_on_trend_index = 0;
		
		linear_scale = false;
		chart_resolution = 1;
		
		prpd_type = LIVE_LIST_VIEW_PRPD_TYPE_NONE;
		prpd_error = false;
		
		// -----------------------------------------------------------------------------------
		//	Bitmap objects + variables to generate the output bitmap parameters
		// -----------------------------------------------------------------------------------
		array_accumulative = new int[8*1024];
		instances_accumulative = new int[1024][8];				// per pixel counter: [byte index 0-1023][bit index 0-7]
		virtual_lcd_screen = new byte[1024];					// 8 rows of 128 bytes, each byte holding 8 vertical pixels
		virtual_lcd_row = 0;
		prpd_bitmap = null;
		
		prpd_resolution = 256;
		prpd_background = IPEC_DEVICE_PRPD_BACKGROUND_WHITE;
		prpd_scale = IPEC_DEVICE_PRPD_SCALE_0_60;
		prpd_persistance = false;
		prpd_larger_dots = true;
		prpd_number_of_instances_for_red_colour = 16;					// with 16 instances (or more) a pixel is drawn in red
						
		// device_limit by type: 1 gives 64 bytes, 2 takes number_of_bytes from the caller, 3 gives
		// 128 and 4 gives 2560. Any other type gives 0, which makes getNextAddress return -1 at
		// once and leaves the read and save loops empty.
		if ( type == 1 ) {
			device_limit = 64;
		}
		else if ( type == 2 ) {
			device_limit = number_of_bytes;
		}
		else if ( type == 3 ) {
			device_limit = 128;
		}
		else if ( type == 4 ) {
			device_limit = 2560;
		}
		else {
			device_limit = 0;
		}
		
		// Counts from the starting 128 layout: (2048 - 1024) / 8 = 128 PRPD records, (30720 -
		// 2048) / 1024 = 28 history elements and (32768 - 30720) / 32 = 64 alarm logs.
		number_of_pd_data = ( EEPROM_MAP_PD_ALARM_PRPD_DATA_END - EEPROM_MAP_PD_ALARM_PRPD_DATA_START ) / 8;
		number_of_historical_data = ( EEPROM_MAP_PD_ALARM_HISTORY_1_DATA_END - EEPROM_MAP_PD_ALARM_HISTORY_1_DATA_START ) / EEPROM_MAP_PD_ALARM_HISTORY_DATA_ELEMENT_SIZE;
		number_of_alarm_logs = ( EEPROM_MAP_PD_ALARM_ALARM_LOG_DATA_END - EEPROM_MAP_PD_ALARM_ALARM_LOG_DATA_START ) / EEPROM_OFFSET_ALARM_LOG_DATA_ELEMENT_SIZE;
		
		Chart = null;
		Utility = in_utility;
		activity = in_activity;
		Device = null;
	
		// Starts from an erased image: every byte 0xFF, no flag set and the cursor at 0.
		ResetEEPROM();
		
		System.out.println( "IPEC_Mob_Prog: IPEC_EEPROM_Map CREATING" );
	}
	
	// ---------------------------------------------------------------------
	//	ResetEEPROM
	// ---------------------------------------------------------------------
	public void ResetEEPROM() {
		System.out.println( "IPEC_Mob_Prog: Reset EEPROM" );
		// Writes -1, the signed form of 0xFF, to every byte so unread addresses look erased, and
		// clears every flag. device_limit and the layout fields are left as they are.
		for ( int i = 0; i < EEPROM_MAP_MAX_LENGHT; ++i ) {
			eeprom[ i ] = -1;
			flag[ i ] = 0;
		}
		index = 0;
	}
	
	public void setPRPDResolution(int in_prpd_resolution) {
		
		System.out.println( "IPEC_Mob_Prog: setPRPDResolution" );
		
		// 128 and 256 select their layouts; any other value falls back to the 128 layout with
		// prpd_resolution 128. Every range and offset field is reassigned in each branch, so no
		// field keeps a value from the previous layout.
		if ( in_prpd_resolution == 128 ) {
			prpd_resolution = 128;
			EEPROM_MAP_PD_ALARM_SETTINGS_START 				= EEPROM_MAP_PD_ALARM_SETTINGS_START_128;
			EEPROM_MAP_PD_ALARM_SETTINGS_STOP 				= EEPROM_MAP_PD_ALARM_SETTINGS_STOP_128;
			EEPROM_MAP_PD_ALARM_PRPD_DATA_START 			= EEPROM_MAP_PD_ALARM_PRPD_DATA_START_128;
			EEPROM_MAP_PD_ALARM_PRPD_DATA_END 				= EEPROM_MAP_PD_ALARM_PRPD_DATA_END_128;
			
			EEPROM_MAP_PD_ALARM_HISTORY_1_DATA_START 		= EEPROM_MAP_PD_ALARM_HISTORY_1_DATA_START_128;
			EEPROM_MAP_PD_ALARM_HISTORY_1_DATA_END 			= EEPROM_MAP_PD_ALARM_HISTORY_1_DATA_END_128;
			EEPROM_MAP_PD_ALARM_ALARM_LOG_DATA_START 		= EEPROM_MAP_PD_ALARM_ALARM_LOG_DATA_START_128;
			EEPROM_MAP_PD_ALARM_ALARM_LOG_DATA_END 			= EEPROM_MAP_PD_ALARM_ALARM_LOG_DATA_END_128;
			
			EEPROM_MAP_PD_ALARM_HISTORY_DATA_ELEMENT_SIZE  	= EEPROM_MAP_PD_ALARM_HISTORY_DATA_ELEMENT_SIZE_128;
			
			PD_ALARM_STORE_HISTORICAL_DATA_TEV_NOISE_OFFSET = PD_ALARM_STORE_HISTORICAL_DATA_TEV_NOISE_OFFSET_128;
			PD_ALARM_STORE_HISTORICAL_DATA_TEV_MAX_OFFSET 	= PD_ALARM_STORE_HISTORICAL_DATA_TEV_MAX_OFFSET_128;
			PD_ALARM_STORE_HISTORICAL_DATA_AE_1_NOISE_OFFSET= PD_ALARM_STORE_HISTORICAL_DATA_AE_1_NOISE_OFFSET_128;
			PD_ALARM_STORE_HISTORICAL_DATA_AE_1_MAX_OFFSET 	= PD_ALARM_STORE_HISTORICAL_DATA_AE_1_MAX_OFFSET_128;
			PD_ALARM_STORE_HISTORICAL_DATA_AE_2_NOISE_OFFSET= PD_ALARM_STORE_HISTORICAL_DATA_AE_2_NOISE_OFFSET_128;
			PD_ALARM_STORE_HISTORICAL_DATA_AE_2_MAX_OFFSET 	= PD_ALARM_STORE_HISTORICAL_DATA_AE_2_MAX_OFFSET_128;
			PD_ALARM_STORE_HISTORICAL_DATA_AE_3_NOISE_OFFSET= PD_ALARM_STORE_HISTORICAL_DATA_AE_3_NOISE_OFFSET_128;
			PD_ALARM_STORE_HISTORICAL_DATA_AE_3_MAX_OFFSET 	= PD_ALARM_STORE_HISTORICAL_DATA_AE_3_MAX_OFFSET_128;
			PD_ALARM_STORE_HISTORICAL_DATA_TEV_PRPD_OFFSET 	= PD_ALARM_STORE_HISTORICAL_DATA_TEV_PRPD_OFFSET_128;
			PD_ALARM_STORE_HISTORICAL_DATA_AE_1_PRPD_OFFSET	= PD_ALARM_STORE_HISTORICAL_DATA_AE_1_PRPD_OFFSET_128;
			PD_ALARM_STORE_HISTORICAL_DATA_AE_2_PRPD_OFFSET	= PD_ALARM_STORE_HISTORICAL_DATA_AE_2_PRPD_OFFSET_128;
			PD_ALARM_STORE_HISTORICAL_DATA_AE_3_PRPD_OFFSET	= PD_ALARM_STORE_HISTORICAL_DATA_AE_3_PRPD_OFFSET_128;
			PD_ALARM_STORE_HISTORICAL_DATA_TEV_ACCUMULATIVE_ABS_OFFSET	= PD_ALARM_STORE_HISTORICAL_DATA_TEV_ACCUMULATIVE_ABS_OFFSET_128;
			PD_ALARM_STORE_HISTORICAL_DATA_AE_1_ACCUMULATIVE_ABS_OFFSET = PD_ALARM_STORE_HISTORICAL_DATA_AE_1_ACCUMULATIVE_ABS_OFFSET_128;
			PD_ALARM_STORE_HISTORICAL_DATA_AE_2_ACCUMULATIVE_ABS_OFFSET = PD_ALARM_STORE_HISTORICAL_DATA_AE_2_ACCUMULATIVE_ABS_OFFSET_128;
			PD_ALARM_STORE_HISTORICAL_DATA_AE_3_ACCUMULATIVE_ABS_OFFSET = PD_ALARM_STORE_HISTORICAL_DATA_AE_3_ACCUMULATIVE_ABS_OFFSET_128;
			PD_ALARM_STORE_HISTORICAL_DATA_TIME_3_OFFSET 	= PD_ALARM_STORE_HISTORICAL_DATA_TIME_3_OFFSET_128;
			PD_ALARM_STORE_HISTORICAL_DATA_TIME_2_OFFSET 	= PD_ALARM_STORE_HISTORICAL_DATA_TIME_2_OFFSET_128;
			PD_ALARM_STORE_HISTORICAL_DATA_TIME_1_OFFSET 	= PD_ALARM_STORE_HISTORICAL_DATA_TIME_1_OFFSET_128;
			PD_ALARM_STORE_HISTORICAL_DATA_TIME_0_OFFSET 	= PD_ALARM_STORE_HISTORICAL_DATA_TIME_0_OFFSET_128;
		}
		else if ( in_prpd_resolution == 256 ) {
			prpd_resolution = 256;
			EEPROM_MAP_PD_ALARM_SETTINGS_START 				= EEPROM_MAP_PD_ALARM_SETTINGS_START_256;
			EEPROM_MAP_PD_ALARM_SETTINGS_STOP 				= EEPROM_MAP_PD_ALARM_SETTINGS_STOP_256;
			EEPROM_MAP_PD_ALARM_PRPD_DATA_START 			= EEPROM_MAP_PD_ALARM_PRPD_DATA_START_256;
			EEPROM_MAP_PD_ALARM_PRPD_DATA_END 				= EEPROM_MAP_PD_ALARM_PRPD_DATA_END_256;

			EEPROM_MAP_PD_ALARM_HISTORY_1_DATA_START 		= EEPROM_MAP_PD_ALARM_HISTORY_1_DATA_START_256;
			EEPROM_MAP_PD_ALARM_HISTORY_1_DATA_END 			= EEPROM_MAP_PD_ALARM_HISTORY_1_DATA_END_256;
			EEPROM_MAP_PD_ALARM_ALARM_LOG_DATA_START 		= EEPROM_MAP_PD_ALARM_ALARM_LOG_DATA_START_256;
			EEPROM_MAP_PD_ALARM_ALARM_LOG_DATA_END 			= EEPROM_MAP_PD_ALARM_ALARM_LOG_DATA_END_256;

			EEPROM_MAP_PD_ALARM_HISTORY_DATA_ELEMENT_SIZE  	= EEPROM_MAP_PD_ALARM_HISTORY_DATA_ELEMENT_SIZE_256;
			
			PD_ALARM_STORE_HISTORICAL_DATA_TEV_NOISE_OFFSET = PD_ALARM_STORE_HISTORICAL_DATA_TEV_NOISE_OFFSET_256;
			PD_ALARM_STORE_HISTORICAL_DATA_TEV_MAX_OFFSET 	= PD_ALARM_STORE_HISTORICAL_DATA_TEV_MAX_OFFSET_256;
			PD_ALARM_STORE_HISTORICAL_DATA_AE_1_NOISE_OFFSET= PD_ALARM_STORE_HISTORICAL_DATA_AE_1_NOISE_OFFSET_256;
			PD_ALARM_STORE_HISTORICAL_DATA_AE_1_MAX_OFFSET 	= PD_ALARM_STORE_HISTORICAL_DATA_AE_1_MAX_OFFSET_256;
			PD_ALARM_STORE_HISTORICAL_DATA_AE_2_NOISE_OFFSET= PD_ALARM_STORE_HISTORICAL_DATA_AE_2_NOISE_OFFSET_256;
			PD_ALARM_STORE_HISTORICAL_DATA_AE_2_MAX_OFFSET 	= PD_ALARM_STORE_HISTORICAL_DATA_AE_2_MAX_OFFSET_256;
			PD_ALARM_STORE_HISTORICAL_DATA_AE_3_NOISE_OFFSET= PD_ALARM_STORE_HISTORICAL_DATA_AE_3_NOISE_OFFSET_256;
			PD_ALARM_STORE_HISTORICAL_DATA_AE_3_MAX_OFFSET 	= PD_ALARM_STORE_HISTORICAL_DATA_AE_3_MAX_OFFSET_256;
			PD_ALARM_STORE_HISTORICAL_DATA_TEV_PRPD_OFFSET 	= PD_ALARM_STORE_HISTORICAL_DATA_TEV_PRPD_OFFSET_256;
			PD_ALARM_STORE_HISTORICAL_DATA_AE_1_PRPD_OFFSET	= PD_ALARM_STORE_HISTORICAL_DATA_AE_1_PRPD_OFFSET_256;
			PD_ALARM_STORE_HISTORICAL_DATA_AE_2_PRPD_OFFSET	= PD_ALARM_STORE_HISTORICAL_DATA_AE_2_PRPD_OFFSET_256;
			PD_ALARM_STORE_HISTORICAL_DATA_AE_3_PRPD_OFFSET	= PD_ALARM_STORE_HISTORICAL_DATA_AE_3_PRPD_OFFSET_256;
			PD_ALARM_STORE_HISTORICAL_DATA_TEV_ACCUMULATIVE_ABS_OFFSET	= PD_ALARM_STORE_HISTORICAL_DATA_TEV_ACCUMULATIVE_ABS_OFFSET_256;
			PD_ALARM_STORE_HISTORICAL_DATA_AE_1_ACCUMULATIVE_ABS_OFFSET = PD_ALARM_STORE_HISTORICAL_DATA_AE_1_ACCUMULATIVE_ABS_OFFSET_256;
			PD_ALARM_STORE_HISTORICAL_DATA_AE_2_ACCUMULATIVE_ABS_OFFSET = PD_ALARM_STORE_HISTORICAL_DATA_AE_2_ACCUMULATIVE_ABS_OFFSET_256;
			PD_ALARM_STORE_HISTORICAL_DATA_AE_3_ACCUMULATIVE_ABS_OFFSET = PD_ALARM_STORE_HISTORICAL_DATA_AE_3_ACCUMULATIVE_ABS_OFFSET_256;
			PD_ALARM_STORE_HISTORICAL_DATA_TIME_3_OFFSET 	= PD_ALARM_STORE_HISTORICAL_DATA_TIME_3_OFFSET_256;
			PD_ALARM_STORE_HISTORICAL_DATA_TIME_2_OFFSET 	= PD_ALARM_STORE_HISTORICAL_DATA_TIME_2_OFFSET_256;
			PD_ALARM_STORE_HISTORICAL_DATA_TIME_1_OFFSET 	= PD_ALARM_STORE_HISTORICAL_DATA_TIME_1_OFFSET_256;
			PD_ALARM_STORE_HISTORICAL_DATA_TIME_0_OFFSET 	= PD_ALARM_STORE_HISTORICAL_DATA_TIME_0_OFFSET_256;
		}
		else {
			prpd_resolution = 128;
			EEPROM_MAP_PD_ALARM_SETTINGS_START 				= EEPROM_MAP_PD_ALARM_SETTINGS_START_128;
			EEPROM_MAP_PD_ALARM_SETTINGS_STOP 				= EEPROM_MAP_PD_ALARM_SETTINGS_STOP_128;
			EEPROM_MAP_PD_ALARM_PRPD_DATA_START 			= EEPROM_MAP_PD_ALARM_PRPD_DATA_START_128;
			EEPROM_MAP_PD_ALARM_PRPD_DATA_END 				= EEPROM_MAP_PD_ALARM_PRPD_DATA_END_128;
			
			EEPROM_MAP_PD_ALARM_HISTORY_1_DATA_START 		= EEPROM_MAP_PD_ALARM_HISTORY_1_DATA_START_128;
			EEPROM_MAP_PD_ALARM_HISTORY_1_DATA_END 			= EEPROM_MAP_PD_ALARM_HISTORY_1_DATA_END_128;
			EEPROM_MAP_PD_ALARM_ALARM_LOG_DATA_START 		= EEPROM_MAP_PD_ALARM_ALARM_LOG_DATA_START_128;
			EEPROM_MAP_PD_ALARM_ALARM_LOG_DATA_END 			= EEPROM_MAP_PD_ALARM_ALARM_LOG_DATA_END_128;
			
			EEPROM_MAP_PD_ALARM_HISTORY_DATA_ELEMENT_SIZE  	= EEPROM_MAP_PD_ALARM_HISTORY_DATA_ELEMENT_SIZE_128;
			
			PD_ALARM_STORE_HISTORICAL_DATA_TEV_NOISE_OFFSET = PD_ALARM_STORE_HISTORICAL_DATA_TEV_NOISE_OFFSET_128;
			PD_ALARM_STORE_HISTORICAL_DATA_TEV_MAX_OFFSET 	= PD_ALARM_STORE_HISTORICAL_DATA_TEV_MAX_OFFSET_128;
			PD_ALARM_STORE_HISTORICAL_DATA_AE_1_NOISE_OFFSET= PD_ALARM_STORE_HISTORICAL_DATA_AE_1_NOISE_OFFSET_128;
			PD_ALARM_STORE_HISTORICAL_DATA_AE_1_MAX_OFFSET 	= PD_ALARM_STORE_HISTORICAL_DATA_AE_1_MAX_OFFSET_128;
			PD_ALARM_STORE_HISTORICAL_DATA_AE_2_NOISE_OFFSET= PD_ALARM_STORE_HISTORICAL_DATA_AE_2_NOISE_OFFSET_128;
			PD_ALARM_STORE_HISTORICAL_DATA_AE_2_MAX_OFFSET 	= PD_ALARM_STORE_HISTORICAL_DATA_AE_2_MAX_OFFSET_128;
			PD_ALARM_STORE_HISTORICAL_DATA_AE_3_NOISE_OFFSET= PD_ALARM_STORE_HISTORICAL_DATA_AE_3_NOISE_OFFSET_128;
			PD_ALARM_STORE_HISTORICAL_DATA_AE_3_MAX_OFFSET 	= PD_ALARM_STORE_HISTORICAL_DATA_AE_3_MAX_OFFSET_128;
			PD_ALARM_STORE_HISTORICAL_DATA_TEV_PRPD_OFFSET 	= PD_ALARM_STORE_HISTORICAL_DATA_TEV_PRPD_OFFSET_128;
			PD_ALARM_STORE_HISTORICAL_DATA_AE_1_PRPD_OFFSET	= PD_ALARM_STORE_HISTORICAL_DATA_AE_1_PRPD_OFFSET_128;
			PD_ALARM_STORE_HISTORICAL_DATA_AE_2_PRPD_OFFSET	= PD_ALARM_STORE_HISTORICAL_DATA_AE_2_PRPD_OFFSET_128;
			PD_ALARM_STORE_HISTORICAL_DATA_AE_3_PRPD_OFFSET	= PD_ALARM_STORE_HISTORICAL_DATA_AE_3_PRPD_OFFSET_128;
			PD_ALARM_STORE_HISTORICAL_DATA_TEV_ACCUMULATIVE_ABS_OFFSET	= PD_ALARM_STORE_HISTORICAL_DATA_TEV_ACCUMULATIVE_ABS_OFFSET_128;
			PD_ALARM_STORE_HISTORICAL_DATA_AE_1_ACCUMULATIVE_ABS_OFFSET = PD_ALARM_STORE_HISTORICAL_DATA_AE_1_ACCUMULATIVE_ABS_OFFSET_128;
			PD_ALARM_STORE_HISTORICAL_DATA_AE_2_ACCUMULATIVE_ABS_OFFSET = PD_ALARM_STORE_HISTORICAL_DATA_AE_2_ACCUMULATIVE_ABS_OFFSET_128;
			PD_ALARM_STORE_HISTORICAL_DATA_AE_3_ACCUMULATIVE_ABS_OFFSET = PD_ALARM_STORE_HISTORICAL_DATA_AE_3_ACCUMULATIVE_ABS_OFFSET_128;
			PD_ALARM_STORE_HISTORICAL_DATA_TIME_3_OFFSET 	= PD_ALARM_STORE_HISTORICAL_DATA_TIME_3_OFFSET_128;
			PD_ALARM_STORE_HISTORICAL_DATA_TIME_2_OFFSET 	= PD_ALARM_STORE_HISTORICAL_DATA_TIME_2_OFFSET_128;
			PD_ALARM_STORE_HISTORICAL_DATA_TIME_1_OFFSET 	= PD_ALARM_STORE_HISTORICAL_DATA_TIME_1_OFFSET_128;
			PD_ALARM_STORE_HISTORICAL_DATA_TIME_0_OFFSET 	= PD_ALARM_STORE_HISTORICAL_DATA_TIME_0_OFFSET_128;
		}
		
		// Counts after the switch; for 256 they are (4096 - 1024) / 8 = 384 PRPD records, (32768 -
		// 4096) / 2048 = 14 history elements and (0 - 0) / 32 = 0 alarm logs. Call this before
		// PrepareEEPROM and the list builders, which read these fields.
		number_of_pd_data = ( EEPROM_MAP_PD_ALARM_PRPD_DATA_END - EEPROM_MAP_PD_ALARM_PRPD_DATA_START ) / 8;
		number_of_historical_data = ( EEPROM_MAP_PD_ALARM_HISTORY_1_DATA_END - EEPROM_MAP_PD_ALARM_HISTORY_1_DATA_START ) / EEPROM_MAP_PD_ALARM_HISTORY_DATA_ELEMENT_SIZE;
		number_of_alarm_logs = ( EEPROM_MAP_PD_ALARM_ALARM_LOG_DATA_END - EEPROM_MAP_PD_ALARM_ALARM_LOG_DATA_START ) / EEPROM_OFFSET_ALARM_LOG_DATA_ELEMENT_SIZE;
	}
	
	// ---------------------------------------------------------------------
	//	PrepareEEPROM
	// ---------------------------------------------------------------------
	public void PrepareEEPROM() {
		System.out.println( "IPEC_Mob_Prog: Prepare EEPROM" );
		
		// Only sets flags to 1 and clears none, so it relies on ResetEEPROM or a new object for a
		// clean start. Type 1 flags every address below device_limit.
		if ( device_type == 1 ) {
			for ( int i = 0; i < device_limit; ++i ) {
				flag[ i ] = 1;
			}
		}
		else if (( device_type == 2 ) ||
				  ( device_type == 3 )) {
			// Types 2 and 3 flag the settings range of the current layout first, 0 to 927 in the
			// 128 layout or 0 to 575 in the 256 layout.
			for ( int i = EEPROM_MAP_PD_ALARM_SETTINGS_START; i < EEPROM_MAP_PD_ALARM_SETTINGS_STOP; ++i ) {
				flag[ i ] = 1;
			}
			
			// device_limit selects how much more is read: equal to the PRPD end, the PRPD records
			// are added; equal to the history end, both PRPD records and history fields are added.
			// Any other limit reads the settings range only, and getNextAddress still stops at
			// device_limit.
			if (( device_limit == EEPROM_MAP_PD_ALARM_PRPD_DATA_END ) ||
				( device_limit == EEPROM_MAP_PD_ALARM_HISTORY_1_DATA_END )) {
				
				for ( int i = EEPROM_MAP_PD_ALARM_PRPD_DATA_START; i < EEPROM_MAP_PD_ALARM_PRPD_DATA_END; ++i ) {
					flag[ i ] = 1;
				}
			}
			if ( device_limit == EEPROM_MAP_PD_ALARM_HISTORY_1_DATA_END ) {
				// Steps one history element at a time; in the 128 layout from 2048 to 30719 in
				// steps of 1024, 28 passes.
				for ( int i = EEPROM_MAP_PD_ALARM_HISTORY_1_DATA_START; i < EEPROM_MAP_PD_ALARM_HISTORY_1_DATA_END; i += EEPROM_MAP_PD_ALARM_HISTORY_DATA_ELEMENT_SIZE ) {
					// Inside each element only the known fields are flagged: the eight noise and
					// max bytes, four 256-byte PRPD blocks, four accumulative bytes and four time
					// bytes. The rest of the element stays unflagged, so getNextAddress skips it.
					flag[ i + PD_ALARM_STORE_HISTORICAL_DATA_TEV_NOISE_OFFSET ] = 1;
					flag[ i + PD_ALARM_STORE_HISTORICAL_DATA_TEV_MAX_OFFSET ] = 1;
					flag[ i + PD_ALARM_STORE_HISTORICAL_DATA_AE_1_NOISE_OFFSET ] = 1;
					flag[ i + PD_ALARM_STORE_HISTORICAL_DATA_AE_1_MAX_OFFSET ] = 1;
					flag[ i + PD_ALARM_STORE_HISTORICAL_DATA_AE_2_NOISE_OFFSET ] = 1;
					flag[ i + PD_ALARM_STORE_HISTORICAL_DATA_AE_2_MAX_OFFSET ] = 1;
					flag[ i + PD_ALARM_STORE_HISTORICAL_DATA_AE_3_NOISE_OFFSET ] = 1;
					flag[ i + PD_ALARM_STORE_HISTORICAL_DATA_AE_3_MAX_OFFSET ] = 1;
					for ( int j = 0; j < 256; ++j ) {
						flag[ i + j + PD_ALARM_STORE_HISTORICAL_DATA_TEV_PRPD_OFFSET ] = 1;
					}
					for ( int j = 0; j < 256; ++j ) {
						flag[ i + j + PD_ALARM_STORE_HISTORICAL_DATA_AE_1_PRPD_OFFSET ] = 1;
					}
					for ( int j = 0; j < 256; ++j ) {
						flag[ i + j + PD_ALARM_STORE_HISTORICAL_DATA_AE_2_PRPD_OFFSET ] = 1;
					}
					for ( int j = 0; j < 256; ++j ) {
						flag[ i + j + PD_ALARM_STORE_HISTORICAL_DATA_AE_3_PRPD_OFFSET ] = 1;
					}
					
					flag[ i + PD_ALARM_STORE_HISTORICAL_DATA_TEV_ACCUMULATIVE_ABS_OFFSET ] = 1;
					flag[ i + PD_ALARM_STORE_HISTORICAL_DATA_AE_1_ACCUMULATIVE_ABS_OFFSET ] = 1;
					flag[ i + PD_ALARM_STORE_HISTORICAL_DATA_AE_2_ACCUMULATIVE_ABS_OFFSET ] = 1;
					flag[ i + PD_ALARM_STORE_HISTORICAL_DATA_AE_3_ACCUMULATIVE_ABS_OFFSET ] = 1;
					
					flag[ i + PD_ALARM_STORE_HISTORICAL_DATA_TIME_3_OFFSET ] = 1;
					flag[ i + PD_ALARM_STORE_HISTORICAL_DATA_TIME_2_OFFSET ] = 1;
					flag[ i + PD_ALARM_STORE_HISTORICAL_DATA_TIME_1_OFFSET ] = 1;
					flag[ i + PD_ALARM_STORE_HISTORICAL_DATA_TIME_0_OFFSET ] = 1;
				}
			}
		}
		else if ( device_type == 4 ) {
			// Type 4 flags a fixed 2560 bytes, the same count the constructor gives it as
			// device_limit.
			for ( int i = 0; i < 2560; ++i ) {
				flag[ i ] = 1;
			}
		}
	}

	// ---------------------------------------------------------------------
	//	getNextAddress
	// ---------------------------------------------------------------------
	public int getNextAddress() {
		// Returns the first flagged address at or after index and below device_limit, moving index
		// onto it, or -1 when none is left. It does not step past the address it finds, so
		// SetValueToEEPROM or IncrementIndex must move index on, or the next call returns the same
		// address.
		int next = -1;
		
		if ( index < device_limit ) {
			byte mode = flag[ index ];
			while (( index < device_limit ) && ( mode == 0 )) {
				++index;
				// The flag is read only while index is still in range, so flag is never read at
				// device_limit; with a limit of 65536 that read would be outside the array.
				mode = ( index < device_limit ) ? flag[ index ] : 0;
			}
			// Example: with flags on 0 to 927 and from 1024 onward, a call with index 928 moves
			// index to 1024 and returns 1024.
			if ( index < device_limit ) {
				next = index;
			}
		}
		
		System.out.println( "IPEC_Mob_Prog: EEPROM next is " + next );
		return next;
	}
	
	// ---------------------------------------------------------------------
	//	SetValueToEEPROM
	// ---------------------------------------------------------------------
	public void SetValueToEEPROM( byte[] frame ) {
		
		// Copies up to 32 bytes of frame into consecutive addresses starting at index, whatever
		// their flags, and leaves index just past the last byte written; it stops early at
		// device_limit. frame needs at least 32 bytes unless the limit cuts the copy short.
		// Example: index 60 with device_limit 64 copies frame[0] to frame[3] into 60 to 63.
		for ( int i = 0; i < 32; ++i ) {
			if ( index >= device_limit ) {
				break;
			}
			
			eeprom[ index ] = frame[ i ];
				
			System.out.println( "IPEC_Mob_Prog: Set Value EEPROM index " + index + " - value " + frame[ i ] );
			
			++index;
		}
	}
	
	// ---------------------------------------------------------------------
	//	IncrementIndex
	// ---------------------------------------------------------------------
	public void IncrementIndex() {
		// Moves past one address without storing anything, so the next getNextAddress starts
		// searching after it.
		++index;
	}
	
	// ---------------------------------------------------------------------
	//	GetValueFromEEPROM
	// ---------------------------------------------------------------------
	public byte GetValueFromEEPROM( int in_index ) {
		byte out_byte;
		// Addresses at or above device_limit read as 0 instead of the stored byte, even when
		// LoadEEPROMMapFromFile has written them.
		if ( in_index < device_limit ) {
			out_byte = eeprom[ in_index ];
		}
		else{
			out_byte = 0;
		}
		return out_byte;
	}
	
	// ---------------------------------------------------------------------
	//	PrintEEPROM (only for test)
	// ---------------------------------------------------------------------
	public void PrintEEPROM() {
		for ( int i = 0; i < device_limit; ++i ) {
			// Prints only flagged addresses below device_limit, one line each.
			if ( flag[ i ] > 0 ) {
				System.out.println( "IPEC_Mob_Prog: EEPROM address " + i + " - val " + eeprom[ i ] );
			}
		}
	}
	
	// ---------------------------------------------------------------------
	//	setPhoneScreenWidth
	// ---------------------------------------------------------------------
	public void setPhoneScreenWidth( int in_value ) {
		phone_screen_width = in_value;
		System.out.println( "IPEC_Mob_Prog: EEPROM phone_screen_width " + phone_screen_width );
	}
	
	// ---------------------------------------------------------------------
	//	UpdateScreen
	// ---------------------------------------------------------------------
	public void UpdateScreen( String textIn, boolean end ) {
		int percentage = 0;
		int margin = 0;
	
		// Percentage of addresses passed: (index + 1) / device_limit * 100, truncated. Example:
		// index 63 with device_limit 128 gives 64 / 128 * 100 = 50. From index device_limit - 1 on
		// it is 100, and with device_limit 0 this branch is skipped, so there is no division by
		// zero.
		if ( index < device_limit - 1 ) {
			percentage = (int) ((float) (index + 1) / (float) device_limit * 100);
		}
		else {
			percentage = 100;
		}
		
		// end forces 100 whatever index says, so the last update of a read shows a full bar.
		if ( end ) {
			percentage = 100;
		}
		
		TextView textViewName = (TextView) activity.findViewById( R.id.read_eeprom_map_name1 );
		if ( textViewName != null ) {
			// The first text view shows the raw cursor address, not the percentage.
			textViewName.setText( Integer.toString( index ) );
		}
		
		TextView textViewStatus = (TextView) activity.findViewById( R.id.read_eeprom_map_status1 );
		if ( textViewStatus != null ) {
			textViewStatus.setText( textIn );
		}
		
		TextView textViewPercent = (TextView) activity.findViewById( R.id.read_eeprom_map_status2 );
		if ( textViewPercent != null ) {
			textViewPercent.setText( Integer.toString( percentage ) + "%" );
		}
		
		LinearLayout.LayoutParams layoutParam = null;
		
		ImageView imageView = (ImageView) activity.findViewById( R.id.read_eeprom_map_progression_rect_1 );
		if ( imageView != null ) {
			
			// The bar grows by shrinking its right margin: margin = width - width * percentage /
			// 100, so width 1080 at 50% gives 540. The margin is then clamped to between 1 and
			// width - 1.
			margin = phone_screen_width - ( (phone_screen_width * percentage) / 100);
			
			if ( margin <= 0 ) {
				margin = 1;
			}
			if ( margin >= phone_screen_width ) {
				margin = phone_screen_width - 1;
			}
			
			// The cast needs the image's layout params to be TableRow.LayoutParams; setMargins
			// changes that object and setLayoutParams makes the view lay out again with it.
			layoutParam = (TableRow.LayoutParams) imageView.getLayoutParams();
			layoutParam.setMargins( 0, 0, margin, 0 );
			imageView.setLayoutParams( layoutParam );
		}
	}
	
	// appends text to the file; the streams are closed also when a write fails
	private void append_text_to_file( File myFile, String text ) {
		// Opens the file in append mode each time, so successive chunks add up in order. A failed
		// write is printed and dropped, and save_map_on_file goes on with the next chunk.
		try ( OutputStreamWriter myOutWriter = new OutputStreamWriter( new FileOutputStream( myFile, true ))) {
			myOutWriter.append( text );
			myOutWriter.flush();
		} catch ( IOException e ) {
			e.printStackTrace();
		}
	}

	// ---------------------------------------------------------------------
	//	save_map_on_file
	// ---------------------------------------------------------------------
	public void save_map_on_file( String model, String property, String serial ) {
		// Writes addresses 0 to device_limit - 1 as "address<TAB>value<TAB>" lines to the
		// Ipec/maps folder under the app's external files folder. The file is named
		// EEPROM_Map_<serial>_<model>_<property>_DD_MM_YYYY_hh_mm_00.txt. Values are signed, so
		// 0xFF is written as -1. LoadEEPROMMapFromFile reads this format back.
		Calendar calInstance = Calendar.getInstance( TimeZone.getDefault() );
		String name1 = "";
		String date1 = "";
		String date2 = "";
		String date3 = "";
		String date4 = "";
		String date5 = "";
		
		System.out.println( "IPEC_Mob_Prog: save_map_on_file ENTER" );
		
		// A serial shorter than 4 characters ends the save before any file is named or created.
		if ( serial.length() < 4 ) {
			System.out.println( "IPEC_Mob_Prog: save_map_on_file OUT!" );
			return;
		}
		
		if ( model != null ) {
			// Model and property are made usable in a file name: spaces become '-' and commas,
			// semicolons, colons and exclamation marks are removed. Example: model Unit A, 2
			// becomes Unit-A-2.
			name1 = "EEPROM_Map_" + serial + "_" + model.replace(" ", "-").replace(",", "").replace(";", "").replace(":", "").replace("!", "");
		}
		else{
			name1 = "EEPROM_Map_" + serial;
		}
		if ( property != null ) {
			date1 = property.replace(" ", "-").replace(",", "").replace(";", "").replace(":", "").replace("!", "");
			date1 = name1 + "_" + date1;
		}
		else{
			date1 = name1;
		}

		String fileName = "";
		String filePath = null;
		
		int day = calInstance.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH counts from 0, so 1 is added to get 1 to 12.
		int month = calInstance.get(Calendar.MONTH) + 1;
		int year = calInstance.get(Calendar.YEAR);
		// Calendar.HOUR_OF_DAY is the 24-hour field, 0 to 23, so morning and afternoon saves at the
		// same hh_mm get different names.
		int hour = calInstance.get(Calendar.HOUR_OF_DAY);
		int minute = calInstance.get(Calendar.MINUTE);
		
		// Day, month, hour and minute are padded to two digits and the year is written as it is.
		// Example: day 5 adds _05 and minute 7 adds _07.
		if ( day >= 0 && day < 10 ) {
			date2 = date1 + "_" + "0" + day;
		}
		else{
			date2 = date1 + "_" + day; 
		}
		
		if ( month >= 0 && month < 10 ) {
			date3 = date2 + "_" + "0" + month;
		}
		else{
			date3 = date2 + "_" + month; 
		}
		
		date4 = date3 + "_" + year;
		
		if ( hour >= 0 && hour < 10 ) {
			date5 = date4 + "_" + "0" + hour;
		}
		else{
			date5 = date4 + "_" + hour; 
		}
		
		if ( minute >= 0 && minute < 10 ) {
			fileName = date5 + "_" + "0" + minute;
		}
		else{
			fileName = date5 + "_" + minute;
		}
		
		// Seconds are not read; the name always ends in _00 before .txt.
		fileName +=  "_" + "00" + ".txt";
		
		// getExternalFilesDir(null) is the app's own external files folder; string concatenation
		// uses the File's path.
		filePath =  activity.getExternalFilesDir( null ) + File.separator +
				IPEC_ROOT_FOLDER_PATH + File.separator +
				IPEC_MAPS_FOLDER_PATH + File.separator + 
				fileName;
			
		File myFile = new File( filePath );
		// Creates Ipec/maps when it is missing so that createNewFile can succeed.
		myFile.getParentFile().mkdirs();
		
		boolean exist = myFile.exists();
		boolean created = false;
		
		// ---- file creation (a failure leaves created at false)
		if ( !exist ) {
			try {
				// createNewFile throws IOException when the folder cannot be made. created then
				// stays false and nothing is written.
				created = myFile.createNewFile();
		    }
			catch( IOException e ) {
				created = false;
			}
		}
		else {
			// A file of the same name, from an earlier save in the same minute, is deleted and
			// created again, so the new map replaces it instead of being appended to it.
			myFile.delete();
			try {
				created = myFile.createNewFile();
			}
			catch( IOException e ) {
				created = false;
			}
		}
		
		if ( created ) {
			String text = "";
			String tempText = "";
			
			// Builds the text in a String and flushes it through append_text_to_file at each
			// multiple of 512, which keeps the buffer bounded: the flush at i = 0 holds one line,
			// and each later flush holds the 512 lines since the previous one.
			for ( int i = 0; i < device_limit; ++i ) {
				
				if ( i % 128 == 0 ) {
					System.out.println( "IPEC_Mob_Prog: " + i );
				}
				
                tempText = Integer.toString( i );
				text += String.format( "%s", tempText + "\t" );
				
				// Widening keeps the sign, so bytes 0x80 to 0xFF are written as -128 to -1.
				tempText = Integer.toString( (int) eeprom[ i ] );
				text += String.format( "%s", tempText + "\t" );
				
				// line.separator is the platform line ending, the same property
				// LoadEEPROMMapFromFile splits on, so the reader finds these line breaks when both
				// run with the same separator.
				text += System.getProperty( "line.separator" );
				
				if ( i % 512 == 0 ) {
					
					System.out.println( "IPEC_Mob_Prog: save_map_on_file writing length " + text.length() );
					
					append_text_to_file( myFile, text );
					// clear the buffer after each chunk is written
					text = "";
				}
			}
			
			// Appends the lines left after the last multiple of 512; a remainder of 8 characters
			// or fewer is not written.
			if ( text.length() > 8 ) {
				
				System.out.println( "IPEC_Mob_Prog: save_map_on_file writing length (final)  " + text.length() );
				
				append_text_to_file( myFile, text );
			}	
		}
		
		System.out.println( "IPEC_Mob_Prog: save_map_on_file EXIT" );
	}
	
	// ---------------------------------------------------------------------
	//	LoadEEPROMMapFromFile
	// ---------------------------------------------------------------------
	public boolean LoadEEPROMMapFromFile ( String map_name, String tab_name ) {
		// Reads a map written by save_map_on_file into eeprom. Only tab_name "maps" is accepted.
		// Addresses missing from the file keep their current bytes, since nothing is cleared
		// first. A missing or empty file returns false; otherwise it returns true once the text is
		// read and split, even if no line parses.
		boolean out_value = false;
		int address = 0;
		byte value = -1;
		
		if ( (map_name != null) && ("maps".equals( tab_name )) ) {
		
			// The path mirrors save_map_on_file: external files folder, then Ipec, then tab_name,
			// which the check above limits to maps, then map_name.
			String path = activity.getExternalFilesDir( null ).toString() + File.separator + IPEC_ROOT_FOLDER_PATH + File.separator + tab_name + File.separator + map_name;
			System.out.println( "IPEC_Mob_Prog: LoadEEPROMMapFromFile map path " + path );
			
			IPEC_Storage Storage = new IPEC_Storage( activity.getApplicationContext() );
			// IPEC_Storage does the reading; a null or empty result leaves eeprom untouched and
			// the method returns false.
			String eeprom_text = Storage.readStringFromAPublicFile( path );
			
			if (( eeprom_text != null ) && ( eeprom_text.length() > 0 )) {
				
				System.out.println( "IPEC_Mob_Prog: LoadEEPROMMapFromFile reading length " + eeprom_text.length() );
				
				// Lines are split on line.separator, the ending save_map_on_file writes after
				// every address.
				String[] separated = eeprom_text.split( System.getProperty( "line.separator" ) );
				if ( separated != null ) {
					
					System.out.println( "IPEC_Mob_Prog: LoadEEPROMMapFromFile separated.length " + separated.length );
					
					if ( separated.length >= 1 ) {
						for( int i = 0; i < separated.length; ++i ) {
							// Each line splits on tabs. The trailing tab of a saved line adds no
							// field because split drops trailing empty strings, so a saved line
							// such as 12 TAB -1 TAB gives the two fields 12 and -1, and a line
							// with fewer than two fields is skipped.
							String[] row = separated[ i ].split( "\t" );
							if (( row != null ) && ( row.length >= 2 )) {
								
								// An address that Utility.IsANumber rejects falls back to 0, so
								// the value of such a line lands on address 0.
								if (( Utility.IsANumber( row[ 0 ] ))) {
									address = Integer.parseInt( row[ 0 ] );
								}
								else{
									address = 0;
								}
								// Only the number check strips a leading minus; parseInt below
								// still sees the sign.
								if (( Utility.IsANumber( row[ 1 ].startsWith( "-" ) ? row[ 1 ].substring( 1 ) : row[ 1 ] ))) {
									// Values may carry the sign that save_map_on_file writes. The
									// cast keeps the low 8 bits, so 255 and -1 both store 0xFF.
									value = (byte) Integer.parseInt( row[ 1 ] );
								}
								else{
									// A value that fails the check is stored as -1, the erased
									// 0xFF.
									value = -1;
								}
								// Addresses are checked against the array size, not device_limit,
								// so a map holding more bytes than the device is still stored in
								// full.
								if ( address >= 0 && address < 65536 ) {
									eeprom[ address ] = value;
								}
							}
						}
						out_value = true;
					}
				}
			}
		}
		
		return out_value;
	}
	
	// ---------------------------------------------------------------------
	//	build_settings_list
	// ---------------------------------------------------------------------
	public int build_settings_list() {
		String dataFile2 = "";
		String value = "";
		byte[] sing = new byte[2];
		int value_index = 0;
		
		// Builds one table row per call for address index_live_view and then advances it. Returns
		// 1 while addresses remain and -1 once index_live_view reaches end_live_view, so a caller
		// repeats it until it gets -1.
		int status = -1;
		
		String address = Integer.toString( index_live_view );
		
		if (( index_live_view >= 0 ) && ( index_live_view < end_live_view )) {
			
			// -1 is the erased value 0xFF and is shown as the undefined string with an empty
			// character column; any other byte is shown as its signed decimal value.
			value_index = (int) eeprom[ index_live_view ];
			if ( value_index == -1 ) {
				value = activity.getResources().getString( R.string.undefined_lang_string );

				dataFile2 = "";
			}
			else{
				value = Integer.toString( value_index );
				sing[ 0 ] = (byte) eeprom[ index_live_view ];
				sing[ 1 ] = 0;
				// The character column shows the byte as text only when it is printable ASCII from
				// 32 to 125; any other byte leaves the column empty.
				if (( sing[ 0 ] >= 32 ) && ( sing[ 0 ] <= 125 )) {
					dataFile2 = new String( sing );
				}
				else {
					dataFile2 = "";
				}
			}
			
			System.out.println( "IPEC_Mob_Prog: build_settings_list() index " + index_live_view + " address " + address + " value " + value );
			
			// The row is added only when the settings table is on screen; without it the address
			// still counts as done and index_live_view still advances.
			TableLayout scroller = (TableLayout) activity.findViewById( R.id.eeprom_map_settings_screen );
			if ( scroller != null ) {
				
				TextView addressText = null;
				TextView valueText = null;
				TextView charText = null;
				
				TableRow.LayoutParams rowParam = null;
				LinearLayout.LayoutParams layoutParam = null;
				
				TableRow row = null;
				row = (TableRow) new TableRow( activity);
			    row.setGravity( Gravity.CENTER );
			    row.setLayoutParams(new TableRow.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1 ));
			    row.setBackgroundResource( R.drawable.ipec_table_border );
			    
			    if ( end_live_view > 0 ) {
			    	// ---------------- COLUMN 1 ----------------
					addressText = new TextView( activity );													// - create a TextView to insert into the table row
					addressText.setText( address );
					// The id is base plus address, so a cell can be found later from its address;
					// the three bases are 65536 apart, which keeps the ids of the columns apart.
					addressText.setId( EEPROM_MAP_ADDRESS_STARTING_ID + index_live_view );
					// -------- text area fixed param --------
					addressText.setTextColor( Color.DKGRAY );
					addressText.setGravity( Gravity.CENTER );
					addressText.setTypeface( null, Typeface.BOLD );
					// -------- text area dynamic param --------
					rowParam = new TableRow.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
					
					addressText.setLayoutParams( rowParam );
					// Tablets get text size 20 with padding 3 and 8, phones 18 with padding 2 and
					// 7; the other two columns follow the same rule.
					if ( is_on_tablet ) {
						addressText.setTextSize( 20 );
						addressText.setPadding( 3, 8, 3, 8 );
					}
					else {
						addressText.setTextSize( 18 );
						addressText.setPadding( 2, 7, 2, 7 );
					}
					// --------
					row.addView( addressText );
					
					// ---------------- COLUMN 2 ----------------
					valueText = new TextView( activity );									// - create a TextView to insert into the table row
					valueText.setText( value );
					valueText.setId(EEPROM_MAP_VALUE_STARTING_ID + index_live_view );
					// -------- text area fixed param --------
					valueText.setTextColor( Color.DKGRAY );
					valueText.setTypeface( null, Typeface.BOLD );
					valueText.setGravity( Gravity.CENTER );
					// -------- text area dynamic param --------
					if ( is_on_tablet ) {
						valueText.setTextSize( 20 );
						// Minimum width is a quarter of phone_screen_width, so before
						// setPhoneScreenWidth is called it is 0 and the column shrinks to its
						// text.
						valueText.setMinimumWidth( (int) ( phone_screen_width * 0.25 ));
						valueText.setLayoutParams( new TableRow.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT ));
						valueText.setPadding( 3, 8, 3, 8 );
						// TableRow.LayoutParams extends LinearLayout.LayoutParams, so this cast on
						// the params just set succeeds and the margins go on that same object.
						layoutParam = (LinearLayout.LayoutParams) valueText.getLayoutParams();
						layoutParam.setMargins( 3, 4, 3, 4 );
					}
					else {
						valueText.setTextSize( 18 );
						valueText.setMinimumWidth( (int) ( phone_screen_width * 0.25 ));
						valueText.setLayoutParams( new TableRow.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT ));
						valueText.setPadding( 2, 7, 2, 7 );
						layoutParam = (LinearLayout.LayoutParams) valueText.getLayoutParams();
						layoutParam.setMargins( 2, 3, 2, 3 );
					}
					
					// Setting the params again makes the view pick up the margins changed above.
					valueText.setLayoutParams( layoutParam );
					
					// --------
					row.addView( valueText );
					
					// ---------------- COLUMN 3 ----------------
					charText = new TextView( activity );									// - create a TextView to insert into the table row
					charText.setText( dataFile2 );
					charText.setId(EEPROM_MAP_CHAR_STARTING_ID + index_live_view );
					// -------- text area fixed param --------
					charText.setTextColor( Color.DKGRAY );
					charText.setTypeface( null, Typeface.BOLD );
					charText.setGravity( Gravity.CENTER );
					// -------- text area dynamic param --------
					if ( is_on_tablet ) {
						charText.setTextSize( 20 );
						charText.setMinimumWidth( (int) ( phone_screen_width * 0.25 ));
						charText.setLayoutParams( new TableRow.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT ));
						charText.setPadding( 3, 8, 3, 8 );
						layoutParam = (LinearLayout.LayoutParams) charText.getLayoutParams();
						layoutParam.setMargins( 3, 4, 3, 4 );
					}
					else {
						charText.setTextSize( 18 );
						charText.setMinimumWidth( (int) ( phone_screen_width * 0.25 ));
						charText.setLayoutParams( new TableRow.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT ));
						charText.setPadding( 2, 7, 2, 7 );
						layoutParam = (LinearLayout.LayoutParams) charText.getLayoutParams();
						layoutParam.setMargins( 2, 3, 2, 3 );
					}
					
					charText.setLayoutParams( layoutParam );
					
					// --------
					row.addView( charText );
			    }
			    else{
			    	// ---------------- COLUMN 1 ----------------
					addressText = new TextView( activity );			// - create a TextView to insert into the table row
					addressText.setText( "" );
					addressText.setId(EEPROM_MAP_NO_SETTINGS_ID );
					// -------- text area fixed param --------
					addressText.setTextColor( Color.DKGRAY );
					addressText.setTypeface(null, Typeface.BOLD );
					addressText.setGravity( Gravity.CENTER );
					// -------- text area dynamic param --------
					rowParam = new TableRow.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
					addressText.setLayoutParams( rowParam );
					if ( is_on_tablet ) {
						addressText.setTextSize( 20 );
						addressText.setPadding( 3, 8, 3, 8 );
					}
					else {
						addressText.setTextSize( 18 );
						addressText.setPadding( 2, 7, 2, 7 );
					}
					// --------
					row.addView( addressText );
			    }
			    
			    scroller.addView( row, new TableLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT ));
			}
			status = 1;
			// Advances only when an address was handled, so a call past end_live_view leaves the
			// cursor where it is.
			++index_live_view;
		}
		return status;
	}
	
	// ---------------------------------------------------------------------
	//	build_pd_data_list
	// ---------------------------------------------------------------------
	public int build_pd_data_list() {
		int status = -1;
		
		// The arrays are allocated when index_live_view is 0, so the caller must set it to 0
		// before a pass. They hold number_of_pd_data entries, which end_live_view must not exceed,
		// and any historical data kept in them is dropped.
		if ( index_live_view == 0 ) {
			pd_data_timestamp = new int[ number_of_pd_data ];
			pd_data_tev_val = new int[ number_of_pd_data ];
			pd_data_ae1_val = new int[ number_of_pd_data ];
			pd_data_ae2_val = new int[ number_of_pd_data ];
			pd_data_ae3_val = new int[ number_of_pd_data ];
			pd_data_sorted = new int[ number_of_pd_data ];
			pd_data_flags = new int[ number_of_pd_data ];
			pd_data_dates = new String[ number_of_pd_data ];
			pd_data_maxpd = new int[ number_of_pd_data ];
		}
		
		int value_index = 0;
		int address_index = 0;
		
		if (( index_live_view >= 0 ) && ( index_live_view < end_live_view )) {

			System.out.println( "IPEC_Mob_Prog: build_settings_list() ------------------------------------- index " + index_live_view );
			
			// Record n starts at PRPD start + 8n; record 3 of the 128 layout starts at 1024 + 24 =
			// 1048.
			address_index = EEPROM_MAP_PD_ALARM_PRPD_DATA_START + ( index_live_view * 8 );
			
			pd_data_timestamp[ index_live_view ] = 0;
			
			// Bytes 4 to 7 form a big-endian timestamp, each signed byte lifted into 0 to 255 by
			// adding 256 when negative. Example: bytes 00 01 02 03 give 65536 + 2 * 256 + 3 =
			// 66051. A first byte of 128 or more makes the sum wrap past the int range, giving a
			// negative timestamp.
			value_index = (int) eeprom[ address_index + 4 ];
			if ( value_index < 0 ) {
				value_index = value_index + 256;
			}
			pd_data_timestamp[ index_live_view ] += value_index * 16777216;

			value_index = (int) eeprom[ address_index + 5 ];
			if ( value_index < 0 ) {
				value_index = value_index + 256;
			}
			pd_data_timestamp[ index_live_view ] += value_index * 65536;

			value_index = (int) eeprom[ address_index + 6 ];
			if ( value_index < 0 ) {
				value_index = value_index + 256;
			}
			pd_data_timestamp[ index_live_view ] += value_index * 256;

			value_index = (int) eeprom[ address_index + 7 ];
			if ( value_index < 0 ) {
				value_index = value_index + 256;
			}
			pd_data_timestamp[ index_live_view ] += value_index;

			
			
			// The four level bytes stay signed, so 0xFF reads as -1.
			value_index = (int) eeprom[ address_index ];
			pd_data_tev_val[ index_live_view ] = value_index;
			
			value_index = (int) eeprom[ address_index + 1 ];
			pd_data_ae1_val[ index_live_view ] = value_index;

			value_index = (int) eeprom[ address_index + 2 ];
			pd_data_ae2_val[ index_live_view ] = value_index;

			value_index = (int) eeprom[ address_index + 3 ];
			pd_data_ae3_val[ index_live_view ] = value_index;

			System.out.println( "IPEC_Mob_Prog: build_settings_list() timestamp " + pd_data_timestamp[ index_live_view ] + ", tev " + pd_data_tev_val[ index_live_view ] + ", ae1 " + pd_data_ae1_val[ index_live_view ] + ", ae2 " + pd_data_ae2_val[ index_live_view ] + ", ae3 " + pd_data_ae3_val[ index_live_view ] );
			
			// Returns 1 after each record and -1 once end_live_view is reached.
			status = 1;
			++index_live_view;
			
		}
		
		return status;
	}
	
	// ---------------------------------------------------------------------
	//	sort_pd_data_list
	// ---------------------------------------------------------------------
	public int sort_pd_data_list() {
		int status = 1;
		
		int i = 0;
		int j = 0;
		int k_index = 0;
		int k_value = 0;
		int l = 0;
		int l_value = 0;
		int m = 0;
		int found = 0;
		int local_number_of_resources = 0;
		
		// Orders all number_of_pd_data records by timestamp, oldest first, into pd_data_sorted, so
		// build_pd_data_list must have filled every record up to that count. Each of the n passes
		// scans every record and checks it against the chosen list, so the work grows with the
		// cube of the count.
		System.out.println( "IPEC_Mob_Prog: sortingItems() sort_pd_data_list PD DATA: (IN)" + number_of_pd_data );
		
		local_number_of_resources = number_of_pd_data;
	
		// Fill the array with the index numbers
		for ( j = 0; j < number_of_pd_data; j++ ) {
			pd_data_sorted[ j ] = j;
		}
		
		// pd_data_flags starts at -1, which matches no record index, so no record counts as chosen
		// yet.
		for ( i = 0; i < number_of_pd_data; i++) {
			pd_data_flags[ i ] = -1;
		}
		
		// selection sort by timestamp: each pass picks the oldest element not yet taken
		for ( i = 0; i < local_number_of_resources; i++) {
			
			// k_value 0 means no candidate yet in this pass; the first unchosen record fills it,
			// and later ones replace it only with a strictly smaller timestamp, so on equal
			// timestamps the lower index comes first.
			k_index = 0;
			k_value = 0;
			
			for ( l = 0; l < local_number_of_resources; ++l ) {
				l_value = pd_data_sorted[ l ];
				
				found = 0;
				// A record is already chosen when its index appears anywhere in pd_data_flags.
				for ( m = 0; m < local_number_of_resources; ++m ) {
					if ( pd_data_flags[ m ] == l_value ) {
						found = 1;
						break;
					}
				}
				
				if ( found == 0 ) {
					if ( k_value == 0 ) {
						k_value = pd_data_timestamp[ l_value ];
						k_index = l_value;
					}
					else if ( pd_data_timestamp[ l_value ] < k_value ) {
						k_value = pd_data_timestamp[ l_value ];
						k_index = l_value;
					}
				}
			}
			// Example: timestamps 30, 10 and 20 for records 0, 1 and 2 make the passes choose 1,
			// then 2, then 0, so pd_data_flags becomes 1, 2, 0.
			pd_data_flags[ i ] = k_index;
		}
		
		// Copies the order back, so pd_data_sorted[i] is the record index of the i-th oldest
		// entry.
		for ( i = 0; i < local_number_of_resources; i++) {
			pd_data_sorted[ i ] = pd_data_flags[ i ];
		}
		
		for ( i = 0; i < local_number_of_resources; i++) {
			System.out.println( "IPEC_Mob_Prog: sort_pd_data_list() i " + i + " - " + pd_data_timestamp[ pd_data_sorted[ i ]] );
		}
		
		number_of_pd_data = local_number_of_resources;
		
		System.out.println( "IPEC_Mob_Prog: sortingItems() sort_pd_data_list PD DATA: (OUT)" + number_of_pd_data );
		
		return status;
	}

	// ---------------------------------------------------------------------------------------
	//	process_pd_data_list
	// ---------------------------------------------------------------------------------------
	public int process_pd_data_list() {
		
		// Turns the sorted records into chart points for trend_type and draws them; it reads
		// pd_data_sorted, so sort_pd_data_list must run first.
		int local_number_of_resources = number_of_pd_data;
		String[] local_dates = new String[ local_number_of_resources ];
		int[] local_maxpd = new int[ local_number_of_resources ];
		
		System.out.println( "IPEC_Mob_Prog: process_pd_data_list() sort_pd_data_list PD DATA: (IN)" + local_number_of_resources );
		
		// ----------------- array filling -----------------
		for ( int i = 0; i < local_number_of_resources; ++i ) {
			
			// Takes the channel value of the i-th record in time order; an unknown trend_type
			// gives 0 for every point.
			switch ( trend_type ) {
				case LIVE_LIST_VIEW_TREND_TYPE_TEV:
					local_maxpd[ i ] = pd_data_tev_val[ pd_data_sorted[ i ]];
					break;
					
				case LIVE_LIST_VIEW_TREND_TYPE_AE1:
					local_maxpd[ i ] = pd_data_ae1_val[ pd_data_sorted[ i ]];
					break;
					
				case LIVE_LIST_VIEW_TREND_TYPE_AE2:
					local_maxpd[ i ] = pd_data_ae2_val[ pd_data_sorted[ i ]];
					break;
					
				case LIVE_LIST_VIEW_TREND_TYPE_AE3:
					local_maxpd[ i ] = pd_data_ae3_val[ pd_data_sorted[ i ]];
					break;
					
				default:
					local_maxpd[ i ] = 0;
					break;
			}
			
			// ---- on a linear scale, AE values are converted back from dBu
			if (( linear_scale ) && (( trend_type == LIVE_LIST_VIEW_TREND_TYPE_AE1 ) || 
				                     ( trend_type == LIVE_LIST_VIEW_TREND_TYPE_AE2 ) || 
				                     ( trend_type == LIVE_LIST_VIEW_TREND_TYPE_AE3 ))) {
				// The converted value is truncated to an int.
				local_maxpd[ i ] = (int) (float) Utility.in_dBu_special_reverse( local_maxpd[ i ], false );
			}
			// ----
			
			String tempDate = Utility.fromTimestampToDate( pd_data_timestamp[ pd_data_sorted[ i ]] );	
			// The date string is then reformatted through Utility: with chart_resolution 1 the
			// hour is kept, otherwise only the date, which decides which points count as the same
			// below.
			local_dates[ i ] = tempDate;
			
			// chart resolution: 1 = date with hour, otherwise date only
			if ( chart_resolution == 1 ) {
				local_dates[ i ] = Utility.getDateFromDateTimeWithHourIncluded( tempDate );
			}
			else{
				local_dates[ i ] = Utility.getDateFromDateTime( tempDate );
			}
		}
		
		// ----------------- post processing: keep only the highest value per date -----------------
		boolean end = false;
		
		// For resolution 2, points with equal date strings are merged down to the highest value,
		// and a losing point gets an empty date and value -1. When a later point beats an earlier
		// one the earlier is cleared and the scan goes on; when it does not, ties included, the
		// later one is cleared and the scan stops. Example: dates A, A, B with values 5, 7, 3
		// leave an empty entry, then A with 7 and B with 3.
		if( chart_resolution == 2 ) {
			for ( int i = 0; i < local_number_of_resources; ++i ) {
				end = false;
				for ( int j = 0; j < i; ++j ) {
					if ( local_dates[ i ].equals( local_dates[ j ]) ) {
						
						if ( local_maxpd[ i ] > local_maxpd[ j ]) {
							local_dates[ j ] = "";
							local_maxpd[ j ] = -1;
						}
						else {
							local_dates[ i ] = "";
							local_maxpd[ i ] = -1;
							end = true;
						}
					}
					if ( end == true ) {
						break;
					}
				}
			}
			
			// ---------------------- debug visualization only ----------------------
			for ( int i = 0; i < local_number_of_resources; ++i ) {
				System.out.println( "IPEC_Mob_Prog: ================== i " + i );
				System.out.println( "IPEC_Mob_Prog: ..... local_dates[i] " + local_dates[ i ] );
				System.out.println( "IPEC_Mob_Prog: ..... local_maxpd[i] " + local_maxpd[ i ] );
			}
			// ----
		}
		else if( chart_resolution == 1) {
			// Same merge for resolution 1, where the date strings include the hour, so only points
			// within the same hour are merged.
			for ( int i = 0; i < local_number_of_resources; ++i ) {
				end = false;
				for ( int j = 0; j < i; ++j ) {
					if ( local_dates[ i ].equals( local_dates[ j ]) ) {
						
						if ( local_maxpd[ i ] > local_maxpd[ j ]) {
							local_dates[ j ] = "";
							local_maxpd[ j ] = -1;
						}
						else {
							local_dates[ i ] = "";
							local_maxpd[ i ] = -1;
							end = true;
						}
					}
					if ( end == true ) {
						break;
					}
				}
			}
			
			// ---------------------- debug visualization only ----------------------
			for ( int i = 0; i < local_number_of_resources; ++i ) {
				System.out.println( "IPEC_Mob_Prog: ================== i " + i );
				System.out.println( "IPEC_Mob_Prog: ..... local_dates[i] " + local_dates[ i ] );
				System.out.println( "IPEC_Mob_Prog: ..... local_maxpd[i] " + local_maxpd[ i ] );
			}
			// ----
		}
		
		// ----------------- final arrays building -----------------
		local_number_of_resources = 0;
		// Moves the points whose date has 2 or more characters, in time order, to the front of
		// pd_data_dates and pd_data_maxpd; local_number_of_resources becomes the number of kept
		// points.
		for ( int i = 0; i < number_of_pd_data; ++i ) {
			if (( local_dates[ i ].length() >= 2 ) ) {
				pd_data_dates[ local_number_of_resources ] = local_dates[ i ];
				pd_data_maxpd[ local_number_of_resources ] = local_maxpd[ i ];
				++local_number_of_resources;
			}
		}
		System.out.println( "IPEC_Mob_Prog: ================== local_number_of_resources " + local_number_of_resources );
		
		// ---------------------- debug visualization only ----------------------
		for ( int i = 0; i < local_number_of_resources; ++i ) {
			System.out.println( "IPEC_Mob_Prog: ================== i " + i );
			System.out.println( "IPEC_Mob_Prog: -------------------------- this.pd_data_dates[i] " + pd_data_dates[ i ] );
			System.out.println( "IPEC_Mob_Prog: -------------------------- this.pd_data_maxpd[i] " + pd_data_maxpd[ i ] );
		}
		// ----
		
		// ---------------------------------------------------------------------------------------
		//	TREND CHART
		// ---------------------------------------------------------------------------------------
		
		if( Chart != null ) {
			// A new chart is built on every call, so the line list is reset and both axis tags
			// cleared before the new data goes in.
			Chart = null;
		}
		if( Chart == null ) {
			Chart = new IPEC_Chart( activity, R.id.chart1, Utility, is_on_tablet );
			Chart.chart_resolution = chart_resolution;
			
			// DELETE ALL STORED LINES
			resetLinesOnChart();
			TextView textLeftUnit = (TextView) activity.findViewById( R.id.ihost_sms_preview_chart_y_axis_left_tag );
			if ( textLeftUnit != null ) {
				textLeftUnit.setText( "" );
			}
			TextView textRightUnit = (TextView) activity.findViewById( R.id.ihost_sms_preview_chart_y_axis_right_tag );
			if ( textRightUnit != null ) {
				textRightUnit.setText( "" );
			}
		}
		
		if( Chart != null ) {
			Chart.name_of_rtu = "";
			// The chart range runs from the first to the last kept point, which are the oldest and
			// newest since the order is by time.
			Chart.date_from = pd_data_dates[ 0 ];
			Chart.date_to = pd_data_dates[ local_number_of_resources - 1 ];
			
			// After the reset above this stores trend_type as the only line, so
			// line_on_trend_index is 1 for a channel type and 0 for NONE, since 0 already fills
			// the empty slots.
			addLineOnChart( trend_type );
			
			switch ( trend_type ) {
				case LIVE_LIST_VIEW_TREND_TYPE_TEV:
					// The fourth argument is a per-channel code handed to IPEC_Chart: 11 to 14 for
					// TEV and AE1 to AE3, 0 for anything else.
					Chart.setData( local_number_of_resources, pd_data_dates, pd_data_maxpd, 11, line_on_trend_index );
					break;
					
				case LIVE_LIST_VIEW_TREND_TYPE_AE1:
					Chart.setData( local_number_of_resources, pd_data_dates, pd_data_maxpd, 12, line_on_trend_index );
					break;
					
				case LIVE_LIST_VIEW_TREND_TYPE_AE2:
					Chart.setData( local_number_of_resources, pd_data_dates, pd_data_maxpd, 13, line_on_trend_index );
					break;
					
				case LIVE_LIST_VIEW_TREND_TYPE_AE3:
					Chart.setData( local_number_of_resources, pd_data_dates, pd_data_maxpd, 14, line_on_trend_index );
					break;
					
				default:
					Chart.setData( local_number_of_resources, pd_data_dates, pd_data_maxpd, 0, line_on_trend_index );
					break;
			}
			
			Chart.update();
		}
		
		return 1;
	}
	
	// ---------------------------------------------------------------------
	//	reset line_on_trend_chart
	// ---------------------------------------------------------------------
	public void resetLinesOnChart () {
		// Sets both slots to 0, the same value as LIVE_LIST_VIEW_TREND_TYPE_NONE, and empties the
		// count.
		for ( int i = 0; i < MAX_NUMBER_OF_LINES_ON_TREND_CHART; ++i ) {
			line_on_trend_chart[ i ] = 0;
		}
		line_on_trend_index = 0;
	}
	
	// ---------------------------------------------------------------------
	//	getIndexLinesOnChart
	// ---------------------------------------------------------------------
	public int getIndexLinesOnChart () {
		return line_on_trend_index;
	}
	
	// ---------------------------------------------------------------------
	//	set line_on_trend_chart
	// ---------------------------------------------------------------------
	public void addLineOnChart ( int input_line ) {
		boolean line_found_in_list = false;
		
		// Adds a line id only while a slot is free and the id is not stored yet. Example: after a
		// reset, adding 1 and then 2 fills both slots and a third id is ignored; adding 0 is
		// ignored at once, because empty slots already hold 0.
		if( line_on_trend_index < MAX_NUMBER_OF_LINES_ON_TREND_CHART ) {
			for ( int j = 0; j < MAX_NUMBER_OF_LINES_ON_TREND_CHART; ++j ) {
				if ( line_on_trend_chart[ j ] == input_line ) {
					line_found_in_list = true;
					break;
				}
			}
			if( line_found_in_list == false ) {
				System.out.println( "IPEC_Mob_Prog: line " + input_line + " added" );
				line_on_trend_chart[ line_on_trend_index ] = input_line;
				++line_on_trend_index;
			}
			else{
				System.out.println( "IPEC_Mob_Prog: line " + input_line + " NOT added" );
			}
		}
	}
	
	// ---------------------------------------------------------------------
	//	isThisLineOnChart
	// ---------------------------------------------------------------------
	public boolean isThisLineOnChart ( int input_line ) {
		boolean line_found_in_list = false;
		
		// Scans every slot, used or not, so 0 reports as present after a reset.
		for ( int j = 0; j < MAX_NUMBER_OF_LINES_ON_TREND_CHART; ++j ) {
			if ( line_on_trend_chart[ j ] == input_line ) {
				line_found_in_list = true;
				System.out.println( "IPEC_Mob_Prog: line " + input_line + " found" );
				break;
			}
		}
		
		return line_found_in_list;
	}

	// ---------------------------------------------------------------------
	//	build_historical_data_list
	// ---------------------------------------------------------------------
	public int build_historical_data_list() {
		int status = -1;
		
		// Same per-call pattern as build_pd_data_list, but the shared arrays are sized
		// number_of_historical_data and replace any PD data held in them; end_live_view must not
		// exceed that count.
		if ( index_live_view == 0 ) {
			pd_data_timestamp = new int[ number_of_historical_data ];
			pd_data_tev_val = new int[ number_of_historical_data ];
			pd_data_ae1_val = new int[ number_of_historical_data ];
			pd_data_ae2_val = new int[ number_of_historical_data ];
			pd_data_ae3_val = new int[ number_of_historical_data ];
			pd_data_sorted = new int[ number_of_historical_data ];
			pd_data_flags = new int[ number_of_historical_data ];
			pd_data_dates = new String[ number_of_historical_data ];
			pd_data_maxpd = new int[ number_of_historical_data ];
		}
		
		int value_index = 0;
		int address_index = 0;

		if (( index_live_view >= 0 ) && ( index_live_view < end_live_view )) {
			System.out.println( "IPEC_Mob_Prog: build_historical_data_list() ------------------------------------- index " + index_live_view );
			
			// Element n starts at history start + n * element size; in the 128 layout element 3
			// starts at 2048 + 3 * 1024 = 5120 and its time bytes are 6140 to 6143.
			address_index = EEPROM_MAP_PD_ALARM_HISTORY_1_DATA_START + ( index_live_view * EEPROM_MAP_PD_ALARM_HISTORY_DATA_ELEMENT_SIZE );
			
			pd_data_timestamp[ index_live_view ] = 0;
			
			// The timestamp is assembled the same big-endian way from the element's four time
			// bytes, with the same wrap for a first byte of 128 or more.
			value_index = (int) eeprom[ address_index + PD_ALARM_STORE_HISTORICAL_DATA_TIME_3_OFFSET ];
			if ( value_index < 0 ) {
				value_index = value_index + 256;
			}
			pd_data_timestamp[ index_live_view ] += value_index * 16777216;

			value_index = (int) eeprom[ address_index + PD_ALARM_STORE_HISTORICAL_DATA_TIME_2_OFFSET ];
			if ( value_index < 0 ) {
				value_index = value_index + 256;
			}
			pd_data_timestamp[ index_live_view ] += value_index * 65536;

			value_index = (int) eeprom[ address_index + PD_ALARM_STORE_HISTORICAL_DATA_TIME_1_OFFSET ];
			if ( value_index < 0 ) {
				value_index = value_index + 256;
			}
			pd_data_timestamp[ index_live_view ] += value_index * 256;

			value_index = (int) eeprom[ address_index + PD_ALARM_STORE_HISTORICAL_DATA_TIME_0_OFFSET ];
			if ( value_index < 0 ) {
				value_index = value_index + 256;
			}
			pd_data_timestamp[ index_live_view ] += value_index;
			
			
			
			// Only each channel's max byte is read, kept signed; the noise bytes are not used.
			value_index = (int) eeprom[ address_index + PD_ALARM_STORE_HISTORICAL_DATA_TEV_MAX_OFFSET ];
			pd_data_tev_val[ index_live_view ] = value_index;
			
			value_index = (int) eeprom[ address_index + PD_ALARM_STORE_HISTORICAL_DATA_AE_1_MAX_OFFSET ];
			pd_data_ae1_val[ index_live_view ] = value_index;

			value_index = (int) eeprom[ address_index + PD_ALARM_STORE_HISTORICAL_DATA_AE_2_MAX_OFFSET ];
			pd_data_ae2_val[ index_live_view ] = value_index;

			value_index = (int) eeprom[ address_index +  PD_ALARM_STORE_HISTORICAL_DATA_AE_3_MAX_OFFSET ];
			pd_data_ae3_val[ index_live_view ] = value_index;

			System.out.println( "IPEC_Mob_Prog: build_historical_data_list() timestamp " + pd_data_timestamp[ index_live_view ] + ", tev " + pd_data_tev_val[ index_live_view ] + ", ae1 " + pd_data_ae1_val[ index_live_view ] + ", ae2 " + pd_data_ae2_val[ index_live_view ] + ", ae3 " + pd_data_ae3_val[ index_live_view ] );
			
			status = 1;
			++index_live_view;
		}

		return status;
	}

	// ---------------------------------------------------------------------
	//	sort_historical_data_list
	// ---------------------------------------------------------------------
	public int sort_historical_data_list() {
		
		int status = 1;
		
		int i = 0;
		int j = 0;
		int k_index = 0;
		int k_value = 0;
		int l = 0;
		int l_value = 0;
		int m = 0;
		int found = 0;
		int local_number_of_resources = 0;
		
		System.out.println( "IPEC_Mob_Prog: sort_historical_data_list PD DATA: (IN)" + number_of_historical_data );
		
		// Same selection sort as sort_pd_data_list, oldest first, over number_of_historical_data
		// elements filled by build_historical_data_list.
		local_number_of_resources = number_of_historical_data;
	
		// Fill the array with the index numbers
		for ( j = 0; j < number_of_historical_data; j++ ) {
			pd_data_sorted[ j ] = j;
		}
		
		for ( i = 0; i < number_of_historical_data; i++) {
			pd_data_flags[ i ] = -1;
		}
		
		// selection sort by timestamp: each pass picks the oldest element not yet taken
		for ( i = 0; i < local_number_of_resources; i++) {
			
			k_index = 0;
			k_value = 0;
			
			for ( l = 0; l < local_number_of_resources; ++l ) {
				l_value = pd_data_sorted[ l ];
				
				found = 0;
				for ( m = 0; m < local_number_of_resources; ++m ) {
					if ( pd_data_flags[ m ] == l_value ) {
						found = 1;
						break;
					}
				}
				
				if ( found == 0 ) {
					if ( k_value == 0 ) {
						k_value = pd_data_timestamp[ l_value ];
						k_index = l_value;
					}
					else if ( pd_data_timestamp[ l_value ] < k_value ) {
						k_value = pd_data_timestamp[ l_value ];
						k_index = l_value;
					}
				}
			}
			// Each pass appends the oldest element not yet chosen to pd_data_flags.
			pd_data_flags[ i ] = k_index;
		}
		
		for ( i = 0; i < local_number_of_resources; i++) {
			pd_data_sorted[ i ] = pd_data_flags[ i ];
		}
		
		for ( i = 0; i < local_number_of_resources; i++) {
			System.out.println( "IPEC_Mob_Prog: sort_historical_data_list i " + i + " - " + pd_data_timestamp[ pd_data_sorted[ i ]] );
		}
		
		number_of_historical_data = local_number_of_resources;
		
		System.out.println( "IPEC_Mob_Prog: sort_historical_data_list PD DATA: (OUT)" + number_of_historical_data );
		
		return status;
	}
	
	// ---------------------------------------------------------------------
	//	process_historical_data_list
	// ---------------------------------------------------------------------
	public int process_historical_data_list() {
		
		// Mirror of process_pd_data_list for history elements: the same channel pick, dBu
		// conversion, date grouping, compaction and chart rebuild, driven by
		// number_of_historical_data and needing sort_historical_data_list first.
		int local_number_of_resources = number_of_historical_data;
		String[] local_dates = new String[ local_number_of_resources ];
		int[] local_maxpd = new int[ local_number_of_resources ];
		
		System.out.println( "IPEC_Mob_Prog: process_pd_data_list() sort_pd_data_list PD DATA: (IN)" + local_number_of_resources );
		
		// ----------------- array filling -----------------
		for ( int i = 0; i < local_number_of_resources; ++i ) {
			
			switch ( trend_type ) {
				case LIVE_LIST_VIEW_TREND_TYPE_TEV:
					local_maxpd[ i ] = pd_data_tev_val[ pd_data_sorted[ i ]];
					break;
					
				case LIVE_LIST_VIEW_TREND_TYPE_AE1:
					local_maxpd[ i ] = pd_data_ae1_val[ pd_data_sorted[ i ]];
					break;
					
				case LIVE_LIST_VIEW_TREND_TYPE_AE2:
					local_maxpd[ i ] = pd_data_ae2_val[ pd_data_sorted[ i ]];
					break;
					
				case LIVE_LIST_VIEW_TREND_TYPE_AE3:
					local_maxpd[ i ] = pd_data_ae3_val[ pd_data_sorted[ i ]];
					break;
					
				default:
					local_maxpd[ i ] = 0;
					break;
			}
			
			// ---- on a linear scale, AE values are converted back from dBu
			if (( linear_scale ) && (( trend_type == LIVE_LIST_VIEW_TREND_TYPE_AE1 ) || 
				                     ( trend_type == LIVE_LIST_VIEW_TREND_TYPE_AE2 ) || 
				                     ( trend_type == LIVE_LIST_VIEW_TREND_TYPE_AE3 ))) {
				local_maxpd[ i ] = (int) (float) Utility.in_dBu_special_reverse( local_maxpd[ i ], false );
			}
			// ----
			
			String tempDate = Utility.fromTimestampToDate( pd_data_timestamp[ pd_data_sorted[ i ]] );
			// The date string is reformatted with the hour only when chart_resolution is 1.
			local_dates[ i ] = tempDate;
			
			// chart resolution: 1 = date with hour, otherwise date only
			if ( chart_resolution == 1) {
				local_dates[ i ] = Utility.getDateFromDateTimeWithHourIncluded( tempDate );
			}
			else{
				local_dates[ i ] = Utility.getDateFromDateTime( tempDate );
			}
		}
		
		// ----------------- post processing: keep only the highest value per date -----------------
		boolean end = false;
		
		// Merges points sharing a date down to the higher value, keeping the earlier one on ties,
		// as in process_pd_data_list.
		if( chart_resolution == 2 ) {
			for ( int i = 0; i < local_number_of_resources; ++i ) {
				end = false;
				for ( int j = 0; j < i; ++j ) {
					if ( local_dates[ i ].equals( local_dates[ j ]) ) {
						
						if ( local_maxpd[ i ] > local_maxpd[ j ]) {
							local_dates[ j ] = "";
							local_maxpd[ j ] = -1;
						}
						else {
							local_dates[ i ] = "";
							local_maxpd[ i ] = -1;
							end = true;
						}
					}
					if ( end == true ) {
						break;
					}
				}
			}
			
			// ---------------------- debug visualization only ----------------------
			for ( int i = 0; i < local_number_of_resources; ++i ) {
				System.out.println( "IPEC_Mob_Prog: ================== i " + i );
				System.out.println( "IPEC_Mob_Prog: ..... local_dates[i] " + local_dates[ i ] );
				System.out.println( "IPEC_Mob_Prog: ..... local_maxpd[i] " + local_maxpd[ i ] );
			}
			// ----
		}
		else if( chart_resolution == 1) {
			for ( int i = 0; i < local_number_of_resources; ++i ) {
				end = false;
				for ( int j = 0; j < i; ++j ) {
					if ( local_dates[ i ].equals( local_dates[ j ]) ) {
						
						if ( local_maxpd[ i ] > local_maxpd[ j ]) {
							local_dates[ j ] = "";
							local_maxpd[ j ] = -1;
						}
						else {
							local_dates[ i ] = "";
							local_maxpd[ i ] = -1;
							end = true;
						}
					}
					if ( end == true ) {
						break;
					}
				}
			}
			
			// ---------------------- debug visualization only ----------------------
			for ( int i = 0; i < local_number_of_resources; ++i ) {
				System.out.println( "IPEC_Mob_Prog: ================== i " + i );
				System.out.println( "IPEC_Mob_Prog: ..... local_dates[i] " + local_dates[ i ] );
				System.out.println( "IPEC_Mob_Prog: ..... local_maxpd[i] " + local_maxpd[ i ] );
			}
			// ----
		}
		
		// ----------------- final arrays building -----------------
		local_number_of_resources = 0;
		// Keeps only points whose date survived the merge, in time order.
		for ( int i = 0; i < number_of_historical_data; ++i ) {
			if (( local_dates[ i ].length() >= 2 ) ) {
				pd_data_dates[ local_number_of_resources ] = local_dates[ i ];
				pd_data_maxpd[ local_number_of_resources ] = local_maxpd[ i ];
				++local_number_of_resources;
			}
		}
		System.out.println( "IPEC_Mob_Prog: ================== local_number_of_resources " + local_number_of_resources );
		
		// ---------------------- debug visualization only ----------------------
		for ( int i = 0; i < local_number_of_resources; ++i ) {
			System.out.println( "IPEC_Mob_Prog: ================== i " + i );
			System.out.println( "IPEC_Mob_Prog: -------------------------- this.pd_data_dates[i] " + pd_data_dates[ i ] );
			System.out.println( "IPEC_Mob_Prog: -------------------------- this.pd_data_maxpd[i] " + pd_data_maxpd[ i ] );
		}
		// ----
		
		// ---------------------------------------------------------------------------------------
		//	TREND CHART
		// ---------------------------------------------------------------------------------------
		
		if( Chart != null ) {
			Chart = null;
		}
		if( Chart == null ) {
			// The fresh chart again resets the line list, so after addLineOnChart only trend_type
			// is on it.
			Chart = new IPEC_Chart( activity, R.id.chart1, Utility, is_on_tablet );
			Chart.chart_resolution = chart_resolution;
			
			// DELETE ALL STORED LINES
			resetLinesOnChart();
			TextView textLeftUnit = (TextView) activity.findViewById( R.id.ihost_sms_preview_chart_y_axis_left_tag );
			if ( textLeftUnit != null ) {
				textLeftUnit.setText( "" );
			}
			TextView textRightUnit = (TextView) activity.findViewById( R.id.ihost_sms_preview_chart_y_axis_right_tag );
			if ( textRightUnit != null ) {
				textRightUnit.setText( "" );
			}
		}
		
		if( Chart != null ) {
			Chart.name_of_rtu = "";
			Chart.date_from = pd_data_dates[ 0 ];
			Chart.date_to = pd_data_dates[ local_number_of_resources - 1 ];
			
			addLineOnChart( trend_type );
			
			switch ( trend_type ) {
				case LIVE_LIST_VIEW_TREND_TYPE_TEV:
					Chart.setData( local_number_of_resources, pd_data_dates, pd_data_maxpd, 11, line_on_trend_index );
					break;
					
				case LIVE_LIST_VIEW_TREND_TYPE_AE1:
					Chart.setData( local_number_of_resources, pd_data_dates, pd_data_maxpd, 12, line_on_trend_index );
					break;
					
				case LIVE_LIST_VIEW_TREND_TYPE_AE2:
					Chart.setData( local_number_of_resources, pd_data_dates, pd_data_maxpd, 13, line_on_trend_index );
					break;
					
				case LIVE_LIST_VIEW_TREND_TYPE_AE3:
					Chart.setData( local_number_of_resources, pd_data_dates, pd_data_maxpd, 14, line_on_trend_index );
					break;
					
				default:
					Chart.setData( local_number_of_resources, pd_data_dates, pd_data_maxpd, 0, line_on_trend_index );
					break;
			}
			
			Chart.update();
		}
		
		return 1;
	}

	// ---------------------------------------------------------------------
	//	build_historical_prpd
	// ---------------------------------------------------------------------
	public int build_historical_prpd() {
		int address_index = 0;
		// Always 256 entries, the count display_accumulative_prpd reads; a 128-byte channel is
		// stretched to fill it.
		int[] int_array = new int[ 256 ];
		
		System.out.println( "IPEC_Mob_Prog: ---------------------------- build_historical_data_list() prpd_resolution " + prpd_resolution );
		
		// Draws the history element at index_live_view without moving the cursor; returns 1 when
		// drawn and -1 when index_live_view is outside 0 to end_live_view - 1. The day label reads
		// pd_data_timestamp at the same index, so build_historical_data_list must have filled it.
		if (( index_live_view >= 0 ) && ( index_live_view < end_live_view )) {
			System.out.println( "IPEC_Mob_Prog: build_historical_prpd() ------------------------------------- index " + index_live_view );
			
			address_index = EEPROM_MAP_PD_ALARM_HISTORY_1_DATA_START + ( index_live_view * EEPROM_MAP_PD_ALARM_HISTORY_DATA_ELEMENT_SIZE );
			
			TextView changeText = (TextView) activity.findViewById( R.id.input_button_eeprom_map_pd_historical_prpd_index );
			if ( changeText != null ) {
				// Position is shown counting from 1, so index 0 of 28 elements reads 1/28.
				changeText.setText( Integer.toString( index_live_view + 1 ) + "/" + Integer.toString( end_live_view ));
			}
			
			// ---------------------------------------
			if ( prpd_scale == IPEC_DEVICE_PRPD_SCALE_0_30 ) {
				// The label follows the dB set; any other value, such as the linear values 4 and
				// 5, is labelled 0-60dB.
				changeText = (TextView) activity.findViewById( R.id.input_button_eeprom_map_pd_historical_prpd_scale );
				if ( changeText != null ) {
					changeText.setText( "0-30dB" );
				}
			}
			else if ( prpd_scale == IPEC_DEVICE_PRPD_SCALE_0_40 ) {
				changeText = (TextView) activity.findViewById( R.id.input_button_eeprom_map_pd_historical_prpd_scale );
				if ( changeText != null ) {
					changeText.setText( "0-40dB" );
				}
			}
			else if ( prpd_scale == IPEC_DEVICE_PRPD_SCALE_0_60 ) {
				changeText = (TextView) activity.findViewById( R.id.input_button_eeprom_map_pd_historical_prpd_scale );
				if ( changeText != null ) {
					changeText.setText( "0-60dB" );
				}
			}
			else if ( prpd_scale == IPEC_DEVICE_PRPD_SCALE_0_80 ) {
				changeText = (TextView) activity.findViewById( R.id.input_button_eeprom_map_pd_historical_prpd_scale );
				if ( changeText != null ) {
					changeText.setText( "0-80dB" );
				}
			}
			else {
				changeText = (TextView) activity.findViewById( R.id.input_button_eeprom_map_pd_historical_prpd_scale );
				if ( changeText != null ) {
					changeText.setText( "0-60dB" );
				}
			}
			
			// ---------------------------------------
			switch ( prpd_type ) {
				
				case LIVE_LIST_VIEW_PRPD_TYPE_TEV:
					
					for ( int i = 0; i < prpd_resolution; ++i ) {
						// At 256 each byte fills one entry; at 128 byte i fills entries 2i and 2i
						// + 1, so byte 5 goes to 10 and 11. Bytes are widened with their sign, so
						// 0xFF becomes -1.
						if ( prpd_resolution == 256 ) {
							int_array[ i ] = eeprom[ address_index + PD_ALARM_STORE_HISTORICAL_DATA_TEV_PRPD_OFFSET + i ];
						}
						else{
							int_array[ i * 2 + 1 ] = int_array[ i * 2 ] = eeprom[ address_index + PD_ALARM_STORE_HISTORICAL_DATA_TEV_PRPD_OFFSET + i ];
						}
					}
					
					changeText = (TextView) activity.findViewById( R.id.input_button_eeprom_map_pd_historical_prpd_type );
					if ( changeText != null ) {
						changeText.setText( "TEV" );
					}
					
					break;
					
				case LIVE_LIST_VIEW_PRPD_TYPE_AE1:
					
					for ( int i = 0; i < prpd_resolution; ++i ) {
						if ( prpd_resolution == 256 ) {
							int_array[ i ] = eeprom[ address_index + PD_ALARM_STORE_HISTORICAL_DATA_AE_1_PRPD_OFFSET + i ];
						}
						else{
							int_array[ i * 2 + 1 ] = int_array[ i * 2 ] = eeprom[ address_index + PD_ALARM_STORE_HISTORICAL_DATA_AE_1_PRPD_OFFSET + i ];
						}
					}
					
					changeText = (TextView) activity.findViewById( R.id.input_button_eeprom_map_pd_historical_prpd_type );
					if ( changeText != null ) {
						changeText.setText( "AE1" );
					}
					
					break;
					
				case LIVE_LIST_VIEW_PRPD_TYPE_AE2:
					
					for ( int i = 0; i < prpd_resolution; ++i ) {
						if ( prpd_resolution == 256 ) {
							int_array[ i ] = eeprom[ address_index + PD_ALARM_STORE_HISTORICAL_DATA_AE_2_PRPD_OFFSET + i ];
						}
						else{
							int_array[ i * 2 + 1 ] = int_array[ i * 2 ] = eeprom[ address_index + PD_ALARM_STORE_HISTORICAL_DATA_AE_2_PRPD_OFFSET + i ];
						}
					}
					
					changeText = (TextView) activity.findViewById( R.id.input_button_eeprom_map_pd_historical_prpd_type );
					if ( changeText != null ) {
						changeText.setText( "AE2" );
					}
					
					break;
					
				case LIVE_LIST_VIEW_PRPD_TYPE_AE3:
					
					for ( int i = 0; i < prpd_resolution; ++i ) {
						if ( prpd_resolution == 256 ) {
							int_array[ i ] = eeprom[ address_index + PD_ALARM_STORE_HISTORICAL_DATA_AE_3_PRPD_OFFSET + i ];
						}
						else{
							int_array[ i * 2 + 1 ] = int_array[ i * 2 ] = eeprom[ address_index + PD_ALARM_STORE_HISTORICAL_DATA_AE_3_PRPD_OFFSET + i ];
						}
					}
					
					changeText = (TextView) activity.findViewById( R.id.input_button_eeprom_map_pd_historical_prpd_type );
					if ( changeText != null ) {
						changeText.setText( "AE3" );
					}
					
					break;
					
				default:
					
					// An unknown prpd_type draws the TEV block and labels it TEV.
					for ( int i = 0; i < prpd_resolution; ++i ) {
						if ( prpd_resolution == 256 ) {
							int_array[ i ] = eeprom[ address_index + PD_ALARM_STORE_HISTORICAL_DATA_TEV_PRPD_OFFSET + i ];
						}
						else{
							int_array[ i * 2 + 1 ] = int_array[ i * 2 ] = eeprom[ address_index + PD_ALARM_STORE_HISTORICAL_DATA_TEV_PRPD_OFFSET + i ];
						}
					}
					
					changeText = (TextView) activity.findViewById( R.id.input_button_eeprom_map_pd_historical_prpd_type );
					if ( changeText != null ) {
						changeText.setText( "TEV" );
					}
					
					break;
			}
			
			// Counters and background are cleared before each draw, so the bitmap shows only this
			// element.
			reset_accumulative_prpd();
			prpd_bitmap = display_accumulative_prpd( int_array );
			
			if ( prpd_bitmap != null ) {
				ImageView image1 = (ImageView) activity.findViewById( R.id.accumulative_prpds_bitmap );
				if ( image1 != null ) {
					image1.setImageBitmap(prpd_bitmap);
				}
			
				TextView day = (TextView) activity.findViewById( R.id.input_button_eeprom_map_pd_historical_prpd_day );
				if ( day != null ) {
					
					// The day label comes from this element's own timestamp, reduced to the date
					// and then put into display form by Utility.
					String date1 = Utility.fromTimestampToDate( pd_data_timestamp[ index_live_view ] );
					String date2 = Utility.getDateFromDateTime( date1 );
					
					day.setText( Utility.IhostConversionDate( date2 ));
				}
			}
			else{
				System.out.println( "IPEC_Mob_Prog: display_accumulative_prpd() bitmap null!!" );
				TextView day = (TextView) activity.findViewById( R.id.input_button_eeprom_map_pd_historical_prpd_day );
				if ( day != null ) {
					day.setText( activity.getResources().getString( R.string.error_lang_string ));
				}
			}
			
			
			return 1;
		}
		
		return -1;
	}
	
	
	// ---------------------------------------------------------------------------------------
	//	reset_accumulative_prpd
	// ---------------------------------------------------------------------------------------
	public void reset_accumulative_prpd() {
	
		System.out.println( "IPEC_Mob_Prog: ###########################################################################################################" );
		System.out.println( "IPEC_Mob_Prog: ######################################### reset_accumulative_prpd #########################################" );
		System.out.println( "IPEC_Mob_Prog: ###########################################################################################################" );
		// Fills all 8192 pixels of the 128 x 64 buffer with the background colour, then zeroes
		// every counter and the virtual screen so the next draw starts empty.
		if ( prpd_background == IPEC_DEVICE_PRPD_BACKGROUND_WHITE ) {
			for ( int i = 0; i < 8*1024; ++i ) {
				array_accumulative[ i ] = -1; 					// white background
			}
		}
		else{
			for ( int i = 0; i < 8*1024; ++i ) {
				array_accumulative[ i ] = -14540254; 			// dark grey background
			}
		}
		
		for ( int k = 0; k < 1024; ++k ) {
			for ( int l = 0; l < 8; ++l ) {
				instances_accumulative[ k ][ l ] = 0;
			}
		}
		for ( int q = 0; q < 1024; ++q ) {
			virtual_lcd_screen[ q ] = 0;
		}
	}
	
	// ---------------------------------------------------------------------------------------
	//	display_accumulative_prpd
	// ---------------------------------------------------------------------------------------
	public Bitmap display_accumulative_prpd( int[] values ) {
		int max = 0;
		float single_row_value = 0;
		int single_row = 0;
		int single_row_temp = 0;
		int integer_column = 0;
		int integer_rows = 0;
		int row_decimal = 0;
		
		int bit8_row_index = 0;
		int bit_array_index = 0;
		
		byte bit8_binary_row = 0;
		
		// ---- PRPD ----
		
		for ( int i = 0; i < 256; i+=2 ) {																							// each pair of values gives one of the 128 columns
			
			// Each of the 128 columns comes from a pair of values, using the larger; the column is
			// i / 2, so values 10 and 11 make column 5.
			if ( values[ i + 1 ] > values[ i ]) {
				max = values[ i + 1 ];
			}
			else{
				max = values[ i ];
			}
			
			// ---------------------------------------------------
			// the value is mapped to the 64 pixel height
			// ---------------------------------------------------
			if ((( prpd_type == LIVE_LIST_VIEW_PRPD_TYPE_AE1 ) || ( prpd_type == LIVE_LIST_VIEW_PRPD_TYPE_AE2 ) || ( prpd_type == LIVE_LIST_VIEW_PRPD_TYPE_AE3 )) && linear_scale ) {
				// The value becomes a height from 0 to 63 by value * 64 / range. AE types on a
				// linear scale use the linear divisors, all others the dB ranges, where 0-60 uses
				// the value itself as the height. Example: on 0-30 a value of 15 gives 15 * 64 /
				// 30 = 32.
				switch ( prpd_scale ) {
					case IPEC_DEVICE_PRPD_LINEAR_SCALE_0_50UV:
						single_row_value = (float) max * 64 / 54.0f;
						break;
						
					case IPEC_DEVICE_PRPD_LINEAR_SCALE_0_200UV:
						single_row_value = (float) max * 64 / 217.0f;
						break;
						
					case IPEC_DEVICE_PRPD_LINEAR_SCALE_0_1MV:
						single_row_value = (float) max * 64 / 1087.0f;
						break;
						
					case IPEC_DEVICE_PRPD_LINEAR_SCALE_0_5MV:
						single_row_value = (float) max * 64 / 5434.0f;
						break;
						
					case IPEC_DEVICE_PRPD_LINEAR_SCALE_0_10MV:
						single_row_value = (float) max * 64 / 10869.0f;
						break;
						
					case IPEC_DEVICE_PRPD_LINEAR_SCALE_0_2MV:
					default:
						single_row_value = (float) max * 64 / 2173.0f;
						break;
				}
			}
			else {
				switch ( prpd_scale ) {
					case IPEC_DEVICE_PRPD_SCALE_0_30:
						single_row_value = (float) max * 64 / 30.0f;
						break;
						
					case IPEC_DEVICE_PRPD_SCALE_0_40:
						single_row_value = (float) max * 64 / 40.0f;
						break;
						
					case IPEC_DEVICE_PRPD_SCALE_0_80:
						single_row_value = (float) max * 64 / 80.0f;
						break;
						
					case IPEC_DEVICE_PRPD_SCALE_0_60:
					default:
						single_row_value = max;
						break;
				}
			}
			
			// Truncated to an int and clamped at the top row, 63.
			single_row = (int) single_row_value;
			if ( single_row > 63 ) {
				single_row = 63;
			}
			// Negative values (bytes 0x80 and up, read signed) draw nothing, like an erased 0xFF.
			if ( single_row < 0 ) {
				single_row = -1;
			}
			
			// The height picks one of 8 byte rows, each 8 pixels tall, numbered from the top.
			// Example: height 35 gives byte row 7 - 4 = 3 and shift 7 - 3 = 4. For -1, Java gives
			// -1 / 8 = 0 and -1 % 8 = -1, so the shift is 8 and the byte comes out empty.
			integer_column = i / 2;
			integer_rows = single_row / 8;							// byte row (0-63 = 0-7)
			integer_rows = 7 - integer_rows;						// byte rows reverted (0 = 7th byte row, 1 = 6th byte row, ...)
			row_decimal = single_row % 8;
			row_decimal = 7 - row_decimal;							// bit offset reverted within the byte row
			
			// With persistance 0x80 >> shift sets the one bit for the height; otherwise 0xFF >>
			// shift sets it and every bit below it in the byte row. Example: shift 4 gives 0x08 or
			// 0x0F, bit 0 being the lowest pixel of the row.
			if ( prpd_persistance ) {
				row_decimal = ( 0x80 >> row_decimal );
			}
			else{
				row_decimal = ( 0xFF >> row_decimal );						
			}
			
			bit8_binary_row = (byte) row_decimal;
			virtual_lcd_screen[ integer_rows * 128 + integer_column ] = bit8_binary_row;
			// Walks the bits from bit 0 and counts each set one: bit 0 goes to slot 7, the bottom
			// pixel of the byte row, so slot j is pixel row byteRow * 8 + j counted from the top.
			for ( int z = 0; z < 8; ++z ) {
				if (( bit8_binary_row & 0x01 ) == (byte) 0x01 ) {
					++instances_accumulative[ integer_rows * 128 + integer_column ][ 7 - z ];			// 8th digit: 7, 6, ..., 0
				}
				bit8_binary_row = (byte) (bit8_binary_row >> 1);
			}
			
			// Without persistance every full byte row below the point's own row is filled, so with
			// the partial byte above the column becomes a solid bar from height 0 up to the point.
			if( prpd_persistance == false ) {
				// without persistance, the column below the point is filled
				for ( int k = 7; k > integer_rows; --k ) {
					bit8_binary_row = (byte) 0xFF;
					virtual_lcd_screen[ k * 128 + integer_column ] = bit8_binary_row;
					for ( int z = 0; z < 8; ++z ) {
						if (( bit8_binary_row & 0x01 ) == (byte) 0x01 ) {
							++instances_accumulative[ k * 128 + integer_column ][ 7 - z ];
						}
						bit8_binary_row = (byte) (bit8_binary_row >> 1);
					}
				}																		
			}
			else if ( prpd_larger_dots && ( single_row >= 0 )) {							// with persistance, a 3x3 dot is drawn
				
				// ---- left column ----
				if ( integer_column > 0 ) {
					
					// Larger dots add the point's eight neighbours: heights +1, 0 and -1 in the
					// left and right columns, and +1 and -1 in the same column. Columns past the
					// picture edges are skipped, heights above 63 clamp to 63, and height -1 draws
					// nothing for the shift reason above.
					single_row_temp = single_row + 1;
					if ( single_row_temp > 63 ) {
						single_row_temp = 63;
					}
					integer_rows = 7 - single_row_temp / 8;
					row_decimal = 7 - single_row_temp % 8;
					row_decimal = ( 0x80 >> row_decimal );
					
					bit8_binary_row = (byte) row_decimal;
					// The byte is overwritten, not combined, but colours come from the counters,
					// which keep adding, so pixels shared by overlapping dots count more than
					// once.
					virtual_lcd_screen[ integer_rows * 128 + integer_column - 1 ] = bit8_binary_row;
					for ( int z = 0; z < 8; ++z ) {
						if (( bit8_binary_row & 0x01 ) == (byte) 0x01 ) {
							++instances_accumulative[ integer_rows * 128 + integer_column - 1 ][ 7 - z ];
						}
						bit8_binary_row = (byte) (bit8_binary_row >> 1);
					}
					
					single_row_temp = single_row;
					if ( single_row_temp > 63 ) {
						single_row_temp = 63;
					}
					integer_rows = 7 - single_row_temp / 8;
					row_decimal = 7 - single_row_temp % 8;
					row_decimal = ( 0x80 >> row_decimal );
					
					bit8_binary_row = (byte) row_decimal;
					virtual_lcd_screen[ integer_rows * 128 + integer_column - 1 ] = bit8_binary_row;
					for ( int z = 0; z < 8; ++z ) {
						if (( bit8_binary_row & 0x01 ) == (byte) 0x01 ) {
							++instances_accumulative[ integer_rows * 128 + integer_column - 1 ][ 7 - z ];
						}
						bit8_binary_row = (byte) (bit8_binary_row >> 1);
					}

					single_row_temp = single_row - 1;
					if ( single_row_temp > 63 ) {
						single_row_temp = 63;
					}
					integer_rows = 7 - single_row_temp / 8;
					row_decimal = 7 - single_row_temp % 8;
					row_decimal = ( 0x80 >> row_decimal );
					
					bit8_binary_row = (byte) row_decimal;
					virtual_lcd_screen[ integer_rows * 128 + integer_column - 1 ] = bit8_binary_row;
					for ( int z = 0; z < 8; ++z ) {
						if (( bit8_binary_row & 0x01 ) == (byte) 0x01 ) {
							++instances_accumulative[ integer_rows * 128 + integer_column - 1 ][ 7 - z ];
						}
						bit8_binary_row = (byte) (bit8_binary_row >> 1);
					}
					
				}
				
				// ---- same column, above and below the point ----
				single_row_temp = single_row + 1;
				if ( single_row_temp > 63 ) {
					single_row_temp = 63;
				}
				integer_rows = 7 - single_row_temp / 8;
				row_decimal = 7 - single_row_temp % 8;
				row_decimal = ( 0x80 >> row_decimal );
				
				bit8_binary_row = (byte) row_decimal;
				virtual_lcd_screen[ integer_rows * 128 + integer_column ] = bit8_binary_row;
				for ( int z = 0; z < 8; ++z ) {
					if (( bit8_binary_row & 0x01 ) == (byte) 0x01 ) {
						++instances_accumulative[ integer_rows * 128 + integer_column ][ 7 - z ];
					}
					bit8_binary_row = (byte) (bit8_binary_row >> 1);
				}
				
				single_row_temp = single_row - 1;
				if ( single_row_temp > 63 ) {
					single_row_temp = 63;
				}
				integer_rows = 7 - single_row_temp / 8;
				row_decimal = 7 - single_row_temp % 8;
				row_decimal = ( 0x80 >> row_decimal );
				
				bit8_binary_row = (byte) row_decimal;
				virtual_lcd_screen[ integer_rows * 128 + integer_column ] = bit8_binary_row;
				for ( int z = 0; z < 8; ++z ) {
					if (( bit8_binary_row & 0x01 ) == (byte) 0x01 ) {
						++instances_accumulative[ integer_rows * 128 + integer_column ][ 7 - z ];
					}
					bit8_binary_row = (byte) (bit8_binary_row >> 1);
				}
				
				// ---- right column ----
				if ( integer_column < 127 ) {
					
					// Right neighbour, left out for the last column, 127.
					single_row_temp = single_row + 1;
					if ( single_row_temp > 63 ) {
						single_row_temp = 63;
					}
					integer_rows = 7 - single_row_temp / 8;
					row_decimal = 7 - single_row_temp % 8;
					row_decimal = ( 0x80 >> row_decimal );
					
					bit8_binary_row = (byte) row_decimal;
					virtual_lcd_screen[ integer_rows * 128 + integer_column + 1 ] = bit8_binary_row;
					for ( int z = 0; z < 8; ++z ) {
						if (( bit8_binary_row & 0x01 ) == (byte) 0x01 ) {
							++instances_accumulative[ integer_rows * 128 + integer_column + 1 ][ 7 - z ];
						}
						bit8_binary_row = (byte) (bit8_binary_row >> 1);
					}
					
					single_row_temp = single_row;
					if ( single_row_temp > 63 ) {
						single_row_temp = 63;
					}
					integer_rows = 7 - single_row_temp / 8;
					row_decimal = 7 - single_row_temp % 8;
					row_decimal = ( 0x80 >> row_decimal );
					
					bit8_binary_row = (byte) row_decimal;
					virtual_lcd_screen[ integer_rows * 128 + integer_column + 1 ] = bit8_binary_row;
					for ( int z = 0; z < 8; ++z ) {
						if (( bit8_binary_row & 0x01 ) == (byte) 0x01 ) {
							++instances_accumulative[ integer_rows * 128 + integer_column + 1 ][ 7 - z ];
						}
						bit8_binary_row = (byte) (bit8_binary_row >> 1);
					}
					
					single_row_temp = single_row - 1;
					if ( single_row_temp > 63 ) {
						single_row_temp = 63;
					}
					integer_rows = 7 - single_row_temp / 8;
					row_decimal = 7 - single_row_temp % 8;
					row_decimal = ( 0x80 >> row_decimal );
					
					bit8_binary_row = (byte) row_decimal;
					virtual_lcd_screen[ integer_rows * 128 + integer_column + 1 ] = bit8_binary_row;
					for ( int z = 0; z < 8; ++z ) {
						if (( bit8_binary_row & 0x01 ) == (byte) 0x01 ) {
							++instances_accumulative[ integer_rows * 128 + integer_column + 1 ][ 7 - z ];
						}
						bit8_binary_row = (byte) (bit8_binary_row >> 1);
					}
				}
			}
		}
		
		// ---- ACCUMULATIVE ----
		for ( int i = 0; i < 8*1024; i+=8 ) {													// 0 -> 8192, step = 8
			// Each of the 1024 bytes covers 8 pixels of one column. Pixel j of byte b goes to
			// buffer index (b / 128) * 1024 + j * 128 + b % 128, which is row (b / 128) * 8 + j
			// and column b % 128 of a 128-wide image. Example: b = 385, j = 4 gives 3 * 1024 + 512
			// + 1 = 3585, row 28, column 1.
			bit8_row_index =  i / 8;
			bit8_binary_row = virtual_lcd_screen[ bit8_row_index ];
			for ( int j = 0; j < 8; ++j ) {
				bit_array_index = ( (int) bit8_row_index / 128 ) * 1024 + ( j ) * 128 + ( bit8_row_index % 128 );
				// Colour step is the count times 16 / prpd_number_of_instances_for_red_colour in
				// integer division: with 16 each count is one step, with 8 each is two. A setting
				// above 16 makes the factor 0, so every pixel shows the background, and 0 throws
				// on the division. Step 0 is background, 1 to 15 run through the labelled green
				// and orange colours, and 16 or more is red.
				switch ( instances_accumulative[ bit8_row_index ][ j ] * ( 16 / prpd_number_of_instances_for_red_colour ))
				{
					case 0:
						if ( prpd_background == IPEC_DEVICE_PRPD_BACKGROUND_WHITE ) {
							array_accumulative[ bit_array_index ] = -1; 					// white background
						}
						else{
							array_accumulative[ bit_array_index ] = -14540254; 			// dark grey background
						}
						break;
						
					case 1:
						array_accumulative[ bit_array_index ] = -16726016; 				// green
						break;
						
					case 2:
						array_accumulative[ bit_array_index ] = -14759168;
						break;
						
					case 3:
						array_accumulative[ bit_array_index ] = -12792064;
						break;
						
					case 4:
						array_accumulative[ bit_array_index ] = -10825216;
						break;
						
					case 5:
						array_accumulative[ bit_array_index ] = -8858368;
						break;
						
					case 6:
						array_accumulative[ bit_array_index ] = -6891264;
						break;
					
					case 7:
						array_accumulative[ bit_array_index ] = -4924416;
						break;
						
					case 8:
						array_accumulative[ bit_array_index ] = -2957568;
						break;
						
					case 9:
						array_accumulative[ bit_array_index ] = -1846784; 				// orange
						break;
						
					case 10:
						array_accumulative[ bit_array_index ] = -1657856;
						break;
						
					case 11:
						array_accumulative[ bit_array_index ] = -1468928;
						break;
						
					case 12:
						array_accumulative[ bit_array_index ] = -1214464;
						break;
						
					case 13:
						array_accumulative[ bit_array_index ] = -1025536;
						break;
					
					case 14:
						array_accumulative[ bit_array_index ] = -836608;
						break;
						
					case 15:
						array_accumulative[ bit_array_index ] = -582144;
						break;
						
					default:
						array_accumulative[ bit_array_index ] = -393216; 				// red
						break;
				}
			}
		}
		
		// ---- CREATE THE FINAL BITMAP ----
		
		Bitmap bitmap = Bitmap.createBitmap( array_accumulative, 0, 128, 128, 64, Bitmap.Config.ARGB_8888 );
		
		// The bitmap above is 128 x 64 ARGB, read from the buffer at offset 0 with a row stride of
		// 128, and a new one is made on each call.
		return bitmap;
	}
	
	// ---------------------------------------------------------------------
	//	SetDevice
	// ---------------------------------------------------------------------
	public void SetDevice( IPEC_Device Device_in ) {
		Device = Device_in;
	}
	
	//
	// ------------------------------------------------------------------------------------------------------
	//	Activity: WiFi 3G settings
	// ------------------------------------------------------------------------------------------------------
	//	- the saved strings are compared with the screen content; only changed
	//	  fields get their flags set (flag 0 -> nothing is sent, flag 1 -> the byte is sent)
	//
	// Shown as a series of ASCII characters (valid from 32 to 125)
	String apn_url_wifi_ssid_saved = "";					// based on [800] to [831] EEPROM offset (32 characters)
	String apn_username_saved = "";							// based on [832] to [863] EEPROM offset (32 characters)
	String apn_wifi_password_saved = "";					// based on [864] to [895] EEPROM offset (32 characters)
	String apn_authentication_saved = "";					// based on [896] to [927] EEPROM offset (32 characters)
	
	String server_url_saved = "";							// based on [21] to [36] EEPROM offset (16 characters)
	String domain_url_saved = "";							// based on [45] to [60] EEPROM offset (16 characters)
	String asset_id_saved = "";								// based on [75] to [90] EEPROM offset (16 characters)
	String user_id_saved = "";								// based on [91] to [106] EEPROM offset (16 characters)
	String instrument_id_saved = "";						// based on [107] to [122] EEPROM offset (16 characters)
	
	// ---------------------------------------------------------------------
	//	UpdateWiFi3GScreen
	// ---------------------------------------------------------------------
	public void UpdateWiFi3GScreen() {
		
		// <<< IDENTIFY THE STRINGS OF APN/WiFi 3G SETTINGS >>>
		
		// ---- RESET THE STRINGS ----
		apn_url_wifi_ssid_saved = "";
		// Every saved copy is cleared first, so a field whose EditText is not on screen compares
		// against an empty string later.
		apn_username_saved = "";
		apn_wifi_password_saved = "";
		apn_authentication_saved = "";
		
		server_url_saved = "";
		domain_url_saved = "";
		asset_id_saved = "";
		user_id_saved = "";
		instrument_id_saved = "";
		
		// ---- STORE THE VALUES ----
		EditText editTextApnUrlWifiSsid = (EditText) activity.findViewById( R.id.input_text_pd_alarm_apn_url_wifi_ssid);
		if ( editTextApnUrlWifiSsid != null ) {
			StringBuilder buffer = new StringBuilder();
			// ---- convert EEPROM content to String ---- 
			byte sign = -1;
			
			// Reads up to 32 bytes from 0x320 and stops at the first byte outside 32 to 125, so an
			// erased 0xFF, which is -1 as a signed byte, or a 0 ends the string. Example: bytes
			// for a and b followed by 0xFF give ab.
			for ( int i = 0; i < 32; ++i ) {
				sign = eeprom[ i + 0x320 ];
				if (( sign >= 32 ) && ( sign <= 125 )) {
					buffer.append( (char) sign );
				}
				else{
					break;
				}
			}
			
			// The text put in the field is kept as the baseline that
			// PrepareEEPROMForWritingBackToDevice compares against.
			apn_url_wifi_ssid_saved = buffer.toString();
			System.out.println( "IPEC_Mob_Prog: apn_url_wifi_ssid_saved " + apn_url_wifi_ssid_saved );
			
			editTextApnUrlWifiSsid.setText( buffer.toString());
		}
		
		EditText editTextApnUsername = (EditText) activity.findViewById( R.id.input_text_pd_alarm_apn_username);
		if ( editTextApnUsername != null ) {
			StringBuilder buffer = new StringBuilder();
			// ---- convert EEPROM content to String ---- 
			byte sign = -1;
			
			for ( int i = 0; i < 32; ++i ) {
				sign = eeprom[ i + 0x340 ];
				if (( sign >= 32 ) && ( sign <= 125 )) {
					buffer.append( (char) sign );
				}
				else{
					break;
				}
			}
			
			apn_username_saved = buffer.toString();
			System.out.println( "IPEC_Mob_Prog: apn_username_saved " + apn_username_saved );
			
			editTextApnUsername.setText( buffer.toString());
		}
		
		EditText editTextApnWifiPassword = (EditText) activity.findViewById( R.id.input_text_pd_alarm_apn_wifi_password);
		if ( editTextApnWifiPassword != null ) {
			StringBuilder buffer = new StringBuilder();
			// ---- convert EEPROM content to String ---- 
			byte sign = -1;
			
			for ( int i = 0; i < 32; ++i ) {
				sign = eeprom[ i + 0x360 ];
				if (( sign >= 32 ) && ( sign <= 125 )) {
					buffer.append( (char) sign );
				}
				else{
					break;
				}
			}
			
			apn_wifi_password_saved = buffer.toString();
			System.out.println( "IPEC_Mob_Prog: apn_wifi_password_saved " + apn_wifi_password_saved );
			
			editTextApnWifiPassword.setText( buffer.toString());
		}
		
		EditText editTextApnAuthentication = (EditText) activity.findViewById( R.id.input_text_pd_alarm_apn_authentication);
		if ( editTextApnAuthentication != null ) {
			StringBuilder buffer = new StringBuilder();
			// ---- convert EEPROM content to String ---- 
			byte sign = -1;
			
			for ( int i = 0; i < 32; ++i ) {
				sign = eeprom[ i + 0x380 ];
				if (( sign >= 32 ) && ( sign <= 125 )) {
					buffer.append( (char) sign );
				}
				else{
					break;
				}
			}
			
			apn_authentication_saved = buffer.toString();
			System.out.println( "IPEC_Mob_Prog: apn_authentication_saved " + apn_authentication_saved );
			
			editTextApnAuthentication.setText( buffer.toString());
		}
		
		EditText editTextServerUrl = (EditText) activity.findViewById( R.id.input_text_pd_alarm_server_url);
		if ( editTextServerUrl != null ) {
			StringBuilder buffer = new StringBuilder();
			// ---- convert EEPROM content to String ---- 
			byte sign = -1;
			
			// The 16-byte fields at 0x15, 0x2D, 0x4B, 0x5B and 0x6B use the same
			// printable-character rule.
			for ( int i = 0; i < 16; ++i ) {
				sign = eeprom[ i + 0x15 ];
				if (( sign >= 32 ) && ( sign <= 125 )) {
					buffer.append( (char) sign );
				}
				else{
					break;
				}
			}
			
			server_url_saved = buffer.toString();
			System.out.println( "IPEC_Mob_Prog: server_url_saved " + server_url_saved );
			
			editTextServerUrl.setText( buffer.toString());
		}
		
		EditText editTextDomainUrl = (EditText) activity.findViewById( R.id.input_text_pd_alarm_domain_url);
		if ( editTextDomainUrl != null ) {
			StringBuilder buffer = new StringBuilder();
			// ---- convert EEPROM content to String ---- 
			byte sign = -1;
			
			for ( int i = 0; i < 16; ++i ) {
				sign = eeprom[ i + 0x2D ];
				if (( sign >= 32 ) && ( sign <= 125 )) {
					buffer.append( (char) sign );
				}
				else{
					break;
				}
			}
			
			domain_url_saved = buffer.toString();
			System.out.println( "IPEC_Mob_Prog: domain_url_saved " + domain_url_saved );
			
			editTextDomainUrl.setText( buffer.toString());
		}
		
		EditText editTextAssetId = (EditText) activity.findViewById( R.id.input_text_pd_alarm_asset_id);
		if ( editTextAssetId != null ) {
			StringBuilder buffer = new StringBuilder();
			// ---- convert EEPROM content to String ---- 
			byte sign = -1;
			
			for ( int i = 0; i < 16; ++i ) {
				sign = eeprom[ i + 0x4B ];
				if (( sign >= 32 ) && ( sign <= 125 )) {
					buffer.append( (char) sign );
				}
				else{
					break;
				}
			}
			
			asset_id_saved = buffer.toString();
			System.out.println( "IPEC_Mob_Prog: asset_id_saved " + asset_id_saved );
			
			editTextAssetId.setText( buffer.toString());
		}
		
		EditText editTextUserId = (EditText) activity.findViewById( R.id.input_text_pd_alarm_user_id);
		if ( editTextUserId != null ) {
			StringBuilder buffer = new StringBuilder();
			// ---- convert EEPROM content to String ---- 
			byte sign = -1;
			
			for ( int i = 0; i < 16; ++i ) {
				sign = eeprom[ i + 0x5B ];
				if (( sign >= 32 ) && ( sign <= 125 )) {
					buffer.append( (char) sign );
				}
				else{
					break;
				}
			}
			
			user_id_saved = buffer.toString();
			System.out.println( "IPEC_Mob_Prog: user_id_saved " + user_id_saved );
			
			editTextUserId.setText( buffer.toString());
		}
		
		EditText editTextInstrumentId = (EditText) activity.findViewById( R.id.input_text_pd_alarm_instrument_id);
		if ( editTextInstrumentId != null ) {
			StringBuilder buffer = new StringBuilder();
			// ---- convert EEPROM content to String ---- 
			byte sign = -1;
			
			for ( int i = 0; i < 16; ++i ) {
				sign = eeprom[ i + 0x6B ];
				if (( sign >= 32 ) && ( sign <= 125 )) {
					buffer.append( (char) sign );
				}
				else{
					break;
				}
			}
			
			instrument_id_saved = buffer.toString();
			System.out.println( "IPEC_Mob_Prog: instrument_id_saved " + instrument_id_saved );
			
			editTextInstrumentId.setText( buffer.toString());
		}
	}
	
	// ---------------------------------------------------------------------
	//	PrepareEEPROMForWritingBackToDevice
	// ---------------------------------------------------------------------
	public boolean PrepareEEPROMForWritingBackToDevice() {
		boolean at_least_one_change = false;
		boolean change = false;
		int max_length = 0;
		
		// ---- RESET THE FLAGS ----
		for ( int i = 0; i < EEPROM_MAP_MAX_LENGHT; ++i ) {
			// Every flag and the cursor are cleared, so the next getNextAddress walk visits only
			// the bytes this method marks.
			flag[ i ] = 0;
		}
		index = 0;
		
		// <<< IDENTIFY THE STRINGS OF APN/WiFi 3G SETTINGS >>>
		
		// <<< STRING: apn_url_wifi_ssid_saved <<<
		EditText editTextApnUrlWifiSsid = (EditText) activity.findViewById( R.id.input_text_pd_alarm_apn_url_wifi_ssid);
		if ( editTextApnUrlWifiSsid != null ) {
			String input = editTextApnUrlWifiSsid.getText().toString();
			
			// Changed means different from the text UpdateWiFi3GScreen showed; without that call
			// first the baselines are empty and any non-empty field counts as changed.
			if ( !input.equals( apn_url_wifi_ssid_saved )) {															// if they are different, we are sending that buffer
				change = true;
				at_least_one_change = true;
			}
			else{
				change = false;
			}
			if ( change == true ) {
				max_length = input.length();
				// A changed field is rewritten in full: all 32 flags set, the characters stored in
				// order and the rest padded with 0xFF, which the reader treats as the end.
				// Characters past 32 are dropped, and the byte cast keeps only the low 8 bits of
				// each char.
				for ( int i = 0; i < 32; ++i ) {
					flag[ i + 0x320 ] = 1;
					if ( i < max_length ) {
						eeprom[ i + 0x320 ] = (byte) input.charAt( i );
					}
					else{
						eeprom[ i + 0x320 ] = (byte) 0xFF;
					}
				}
			}
		}
		
		// <<< STRING: apn_username_saved <<<
		EditText editTextApnUsername = (EditText) activity.findViewById( R.id.input_text_pd_alarm_apn_username);
		if ( editTextApnUsername != null ) {
			String input = editTextApnUsername.getText().toString();
			
			if ( !input.equals( apn_username_saved )) {																// if they are different, we are sending that buffer
				change = true;
				at_least_one_change = true;
			}
			else{
				change = false;
			}
			if ( change == true ) {
				max_length = input.length();
				for ( int i = 0; i < 32; ++i ) {
					flag[ i + 0x340 ] = 1;
					if ( i < max_length ) {
						eeprom[ i + 0x340 ] = (byte) input.charAt( i );
					}
					else{
						eeprom[ i + 0x340 ] = (byte) 0xFF;
					}
				}
			}
		}
		
		// <<< STRING: apn_wifi_password_saved <<<
		EditText editTextApnWifiPassword = (EditText) activity.findViewById( R.id.input_text_pd_alarm_apn_wifi_password);
		if ( editTextApnWifiPassword != null ) {
			String input = editTextApnWifiPassword.getText().toString();
			
			if ( !input.equals( apn_wifi_password_saved )) {														// if they are different, we are sending that buffer
				change = true;
				at_least_one_change = true;
			}
			else{
				change = false;
			}
			if ( change == true ) {
				max_length = input.length();
				for ( int i = 0; i < 32; ++i ) {
					flag[ i + 0x360 ] = 1;
					if ( i < max_length ) {
						eeprom[ i + 0x360 ] = (byte) input.charAt( i );
					}
					else{
						eeprom[ i + 0x360 ] = (byte) 0xFF;
					}
				}
			}
		}
		
		// <<< STRING: apn_authentication_saved <<<
		EditText editTextApnAuthentication = (EditText) activity.findViewById( R.id.input_text_pd_alarm_apn_authentication);
		if ( editTextApnAuthentication != null ) {
			String input = editTextApnAuthentication.getText().toString();
			
			if ( !input.equals( apn_authentication_saved )) {													// if they are different, we are sending that buffer
				change = true;
				at_least_one_change = true;
			}
			else{
				change = false;
			}
			if ( change == true ) {
				max_length = input.length();
				for ( int i = 0; i < 32; ++i ) {
					flag[ i + 0x380 ] = 1;
					if ( i < max_length ) {
						eeprom[ i + 0x380 ] = (byte) input.charAt( i );
					}
					else{
						eeprom[ i + 0x380 ] = (byte) 0xFF;
					}
				}
			}
		}
		
		// <<< STRING: server_url_saved <<<
		EditText editTextServerUrl = (EditText) activity.findViewById( R.id.input_text_pd_alarm_server_url);
		if ( editTextServerUrl != null ) {
			String input = editTextServerUrl.getText().toString();
			
			if ( !input.equals( server_url_saved )) {																// if they are different, we are sending that buffer
				change = true;
				at_least_one_change = true;
			}
			else{
				change = false;
			}
			if ( change == true ) {
				max_length = input.length();
				// The 16-byte fields follow the same rule: all 16 bytes flagged, padding 0xFF,
				// extra characters dropped.
				for ( int i = 0; i < 16; ++i ) {
					flag[ i + 0x15 ] = 1;
					if ( i < max_length ) {
						eeprom[ i + 0x15 ] = (byte) input.charAt( i );
					}
					else{
						eeprom[ i + 0x15 ] = (byte) 0xFF;
					}
				}
			}
		}
		
		// <<< STRING: domain_url_saved <<<
		EditText editTextDomainUrl = (EditText) activity.findViewById( R.id.input_text_pd_alarm_domain_url);
		if ( editTextDomainUrl != null ) {
			String input = editTextDomainUrl.getText().toString();
			
			if ( !input.equals( domain_url_saved )) {															// if they are different, we are sending that buffer
				change = true;
				at_least_one_change = true;
			}
			else{
				change = false;
			}
			if ( change == true ) {
				max_length = input.length();
				for ( int i = 0; i < 16; ++i ) {
					flag[ i + 0x2D ] = 1;
					if ( i < max_length ) {
						eeprom[ i + 0x2D ] = (byte) input.charAt( i );
					}
					else{
						eeprom[ i + 0x2D ] = (byte) 0xFF;
					}
				}
			}
		}
		
		// <<< STRING: asset_id_saved <<<
		EditText editTextAssetId = (EditText) activity.findViewById( R.id.input_text_pd_alarm_asset_id);
		if ( editTextAssetId != null ) {
			String input = editTextAssetId.getText().toString();
			
			if ( !input.equals( asset_id_saved )) {														// if they are different, we are sending that buffer
				change = true;
				at_least_one_change = true;
			}
			else{
				change = false;
			}
			if ( change == true ) {
				max_length = input.length();
				for ( int i = 0; i < 16; ++i ) {
					flag[ i + 0x4B ] = 1;
					if ( i < max_length ) {
						eeprom[ i + 0x4B ] = (byte) input.charAt( i );
					}
					else{
						eeprom[ i + 0x4B ] = (byte) 0xFF;
					}
				}
			}
		}
		
		// <<< STRING: user_id_saved <<<
		EditText editTextUserId = (EditText) activity.findViewById( R.id.input_text_pd_alarm_user_id);
		if ( editTextUserId != null ) {
			String input = editTextUserId.getText().toString();
			
			if ( !input.equals( user_id_saved )) {														// if they are different, we are sending that buffer
				change = true;
				at_least_one_change = true;
			}
			else{
				change = false;
			}
			if ( change == true ) {
				max_length = input.length();
				for ( int i = 0; i < 16; ++i ) {
					flag[ i + 0x5B ] = 1;
					if ( i < max_length ) {
						eeprom[ i + 0x5B ] = (byte) input.charAt( i );
					}
					else{
						eeprom[ i + 0x5B ] = (byte) 0xFF;
					}
				}
			}
		}
		
		// <<< STRING: instrument_id_saved <<<
		EditText editTextInstrumentId = (EditText) activity.findViewById( R.id.input_text_pd_alarm_instrument_id);
		if ( editTextInstrumentId != null ) {
			String input = editTextInstrumentId.getText().toString();
			
			if ( !input.equals( instrument_id_saved )) {														// if they are different, we are sending that buffer
				change = true;
				at_least_one_change = true;
			}
			else{
				change = false;
			}
			if ( change == true ) {
				max_length = input.length();
				for ( int i = 0; i < 16; ++i ) {
					flag[ i + 0x6B ] = 1;
					if ( i < max_length ) {
						eeprom[ i + 0x6B ] = (byte) input.charAt( i );
					}
					else{
						eeprom[ i + 0x6B ] = (byte) 0xFF;
					}
				}
			}
		}
		
		
		// ---- mark 0x38F with 0xFF ----
		if ( at_least_one_change ) {
			// When anything changed, 0x38F is also flagged and set to 0xFF so that it goes out
			// with the changed fields.
			flag[ 0x38F ] = 1;
			eeprom[ 0x38F ] = (byte) 0xFF;
		}
		
		// True when at least one field differs from its baseline, and then the flags mark exactly
		// the bytes to send.
		return at_least_one_change;
	}
	
	// ---------------------------------------------------------------------
	//	RestoreScrollPosition
	// ---------------------------------------------------------------------
	public void RestoreScrollPosition () {
		
		ScrollView scrollView = (ScrollView) activity.findViewById( R.id.wifi_threeg_screen_scroller );
		if (( scrollView != null )) {
			// pageScroll with FOCUS_UP moves the WiFi 3G scroller up by one page; nothing happens
			// when that scroller is not on screen.
			scrollView.pageScroll( ScrollView.FOCUS_UP );
		}
	}
	
	//
	// ------------------------------------------------------------------------------------------------------
	//	Activity: KEPCO settings
	// ------------------------------------------------------------------------------------------------------
	//	- the saved strings are compared with the screen content; only changed
	//	  fields get their flags set (flag 0 -> nothing is sent, flag 1 -> the byte is sent)
	//
	// Shown as a series of ASCII characters (valid from 32 to 125)
	String kepco_static_ip_address_saved = "";					// based on [75] to [90] EEPROM offset (16 characters)
	String kepco_subnet_mask_saved = "";						// based on [91] to [106] EEPROM offset (16 characters)
	String kepco_gateway_saved = "";							// based on [107] to [122] EEPROM offset (16 characters)
	
	String kepco_server_ip_address_saved = "";					// based on [21] to [40] EEPROM offset (20 characters)
	String kepco_server_port_saved = "";						// based on [45] to [64] EEPROM offset (20 characters)
	
	// ---------------------------------------------------------------------
	//	UpdateKepcoScreen
	// ---------------------------------------------------------------------
	public void UpdateKepcoScreen() {
		
		// <<< IDENTIFY THE STRINGS OF KEPCO SETTINGS >>>
		
		// ---- RESET THE STRINGS ----
		kepco_static_ip_address_saved = "";
		// The Kepco fields reuse addresses that the WiFi 3G screen also reads, 0x15, 0x2D, 0x4B,
		// 0x5B and 0x6B, with the first two read as 20 bytes here instead of 16.
		kepco_subnet_mask_saved = "";
		kepco_gateway_saved = "";
		
		kepco_server_ip_address_saved = "";
		kepco_server_port_saved = "";
		
		// ---- STORE THE 5 VALUES ----
		EditText editTextKepcoStaticIpAddress = (EditText) activity.findViewById( R.id.input_text_kepco_static_ip_address);
		if ( editTextKepcoStaticIpAddress != null ) {
			StringBuilder buffer = new StringBuilder();
			// ---- convert EEPROM content to String ---- 
			byte sign = -1;
			
			// Reads up to 16 printable bytes from 0x4B and stops at the first byte outside 32 to
			// 125.
			for ( int i = 0; i < 16; ++i ) {
				sign = eeprom[ i + 0x4B ];
				if (( sign >= 32 ) && ( sign <= 125 )) {
					buffer.append( (char) sign );
				}
				else{
					break;
				}
			}
			
			kepco_static_ip_address_saved = buffer.toString();
			System.out.println( "IPEC_Mob_Prog: kepco_static_ip_address_saved " + kepco_static_ip_address_saved );
			
			editTextKepcoStaticIpAddress.setText( buffer.toString());
		}
		
		EditText editTextKepcoSubnetMask = (EditText) activity.findViewById( R.id.input_text_kepco_subnet_mask);
		if ( editTextKepcoSubnetMask != null ) {
			StringBuilder buffer = new StringBuilder();
			// ---- convert EEPROM content to String ---- 
			byte sign = -1;
			
			for ( int i = 0; i < 16; ++i ) {
				sign = eeprom[ i + 0x5B ];
				if (( sign >= 32 ) && ( sign <= 125 )) {
					buffer.append( (char) sign );
				}
				else{
					break;
				}
			}
			
			kepco_subnet_mask_saved = buffer.toString();
			System.out.println( "IPEC_Mob_Prog: kepco_subnet_mask_saved " + kepco_subnet_mask_saved );
			
			editTextKepcoSubnetMask.setText( buffer.toString());
		}
		
		EditText editTextKepcoGateway = (EditText) activity.findViewById( R.id.input_text_kepco_gateway);
		if ( editTextKepcoGateway != null ) {
			StringBuilder buffer = new StringBuilder();
			// ---- convert EEPROM content to String ---- 
			byte sign = -1;
			
			for ( int i = 0; i < 16; ++i ) {
				sign = eeprom[ i + 0x6B ];
				if (( sign >= 32 ) && ( sign <= 125 )) {
					buffer.append( (char) sign );
				}
				else{
					break;
				}
			}
			
			kepco_gateway_saved = buffer.toString();
			System.out.println( "IPEC_Mob_Prog: kepco_gateway_saved " + kepco_gateway_saved );
			
			editTextKepcoGateway.setText( buffer.toString());
		}
		
		EditText editTextKepcoServerIpAddress = (EditText) activity.findViewById( R.id.input_text_kepco_server_ip_address);
		if ( editTextKepcoServerIpAddress != null ) {
			StringBuilder buffer = new StringBuilder();
			// ---- convert EEPROM content to String ---- 
			byte sign = -1;
			
			// Server address and port take up to 20 bytes each, from 0x15 and 0x2D.
			for ( int i = 0; i < 20; ++i ) {
				sign = eeprom[ i + 0x15 ];
				if (( sign >= 32 ) && ( sign <= 125 )) {
					buffer.append( (char) sign );
				}
				else{
					break;
				}
			}
			
			kepco_server_ip_address_saved = buffer.toString();
			System.out.println( "IPEC_Mob_Prog: kepco_server_ip_address_saved " + kepco_server_ip_address_saved );
			
			editTextKepcoServerIpAddress.setText( buffer.toString());
		}
		
		EditText editTextKepcoServerPort = (EditText) activity.findViewById( R.id.input_text_kepco_server_port);
		if ( editTextKepcoServerPort != null ) {
			StringBuilder buffer = new StringBuilder();
			// ---- convert EEPROM content to String ---- 
			byte sign = -1;
			
			for ( int i = 0; i < 20; ++i ) {
				sign = eeprom[ i + 0x2D ];
				if (( sign >= 32 ) && ( sign <= 125 )) {
					buffer.append( (char) sign );
				}
				else{
					break;
				}
			}
			
			kepco_server_port_saved = buffer.toString();
			System.out.println( "IPEC_Mob_Prog: kepco_server_port_saved " + kepco_server_port_saved );
			
			editTextKepcoServerPort.setText( buffer.toString());
		}
	}
	
	// ---------------------------------------------------------------------
	//	PrepareEEPROMForWritingBackToDeviceKepco
	// ---------------------------------------------------------------------
	public boolean PrepareEEPROMForWritingBackToDeviceKepco() {
		boolean at_least_one_change = false;
		boolean change = false;
		int max_length = 0;
		
		// ---- RESET THE FLAGS ----
		for ( int i = 0; i < EEPROM_MAP_MAX_LENGHT; ++i ) {
			// Clears all flags and the cursor before marking changed fields, as in the WiFi 3G
			// form.
			flag[ i ] = 0;
		}
		index = 0;
		
		// <<< IDENTIFY THE STRINGS OF KEPCO SETTINGS >>>
		
		// <<< STRING: kepco_static_ip_address_saved <<<
		EditText editTextKepcoStaticIpAddress = (EditText) activity.findViewById( R.id.input_text_kepco_static_ip_address);
		if ( editTextKepcoStaticIpAddress != null ) {
			String input = editTextKepcoStaticIpAddress.getText().toString();
			
			if ( !input.equals( kepco_static_ip_address_saved )) {													// if they are different, we are sending that buffer
				change = true;
				at_least_one_change = true;
			}
			else{
				change = false;
			}
			if ( change == true ) {
				max_length = input.length();
				// Unlike the WiFi 3G form, unused bytes are padded with 0 rather than 0xFF, which
				// also ends the string when read back, and no extra marker byte is set.
				for ( int i = 0; i < 16; ++i ) {
					flag[ i + 0x4B ] = 1;
					if ( i < max_length ) {
						eeprom[ i + 0x4B ] = (byte) input.charAt( i );
					}
					else{
						eeprom[ i + 0x4B ] = 0;
					}
				}
			}
		}
		
		// <<< STRING: kepco_subnet_mask_saved <<<
		EditText editTextKepcoSubnetMask = (EditText) activity.findViewById( R.id.input_text_kepco_subnet_mask);
		if ( editTextKepcoSubnetMask != null ) {
			String input = editTextKepcoSubnetMask.getText().toString();
			
			if ( !input.equals( kepco_subnet_mask_saved )) {													// if they are different, we are sending that buffer
				change = true;
				at_least_one_change = true;
			}
			else{
				change = false;
			}
			if ( change == true ) {
				max_length = input.length();
				for ( int i = 0; i < 16; ++i ) {
					flag[ i + 0x5B ] = 1;
					if ( i < max_length ) {
						eeprom[ i + 0x5B ] = (byte) input.charAt( i );
					}
					else{
						eeprom[ i + 0x5B ] = 0;
					}
				}
			}
		}
		
		// <<< STRING: kepco_gateway_saved <<<
		EditText editTextKepcoGateway = (EditText) activity.findViewById( R.id.input_text_kepco_gateway);
		if ( editTextKepcoGateway != null ) {
			String input = editTextKepcoGateway.getText().toString();
			
			if ( !input.equals( kepco_gateway_saved )) {														// if they are different, we are sending that buffer
				change = true;
				at_least_one_change = true;
			}
			else{
				change = false;
			}
			if ( change == true ) {
				max_length = input.length();
				for ( int i = 0; i < 16; ++i ) {
					flag[ i + 0x6B ] = 1;
					if ( i < max_length ) {
						eeprom[ i + 0x6B ] = (byte) input.charAt( i );
					}
					else{
						eeprom[ i + 0x6B ] = 0;
					}
				}
			}
		}
		
		// <<< STRING: kepco_server_ip_address_saved <<<
		EditText editTextKepcoServerIpAddress = (EditText) activity.findViewById( R.id.input_text_kepco_server_ip_address);
		if ( editTextKepcoServerIpAddress != null ) {
			String input = editTextKepcoServerIpAddress.getText().toString();
			
			if ( !input.equals( kepco_server_ip_address_saved )) {													// if they are different, we are sending that buffer
				change = true;
				at_least_one_change = true;
			}
			else{
				change = false;
			}
			if ( change == true ) {
				max_length = input.length();
				// A 20-byte field: all 20 flagged, and input past 20 characters is dropped.
				for ( int i = 0; i < 20; ++i ) {
					flag[ i + 0x15 ] = 1;
					if ( i < max_length ) {
						eeprom[ i + 0x15 ] = (byte) input.charAt( i );
					}
					else{
						eeprom[ i + 0x15 ] = 0;
					}
				}
			}
		}
		
		// <<< STRING: kepco_server_port_saved <<<
		EditText editTextKepcoServerPort = (EditText) activity.findViewById( R.id.input_text_kepco_server_port);
		if ( editTextKepcoServerPort != null ) {
			String input = editTextKepcoServerPort.getText().toString();
			
			if ( !input.equals( kepco_server_port_saved )) {													// if they are different, we are sending that buffer
				change = true;
				at_least_one_change = true;
			}
			else{
				change = false;
			}
			if ( change == true ) {
				max_length = input.length();
				for ( int i = 0; i < 20; ++i ) {
					flag[ i + 0x2D ] = 1;
					if ( i < max_length ) {
						eeprom[ i + 0x2D ] = (byte) input.charAt( i );
					}
					else{
						eeprom[ i + 0x2D ] = 0;
					}
				}
			}
		}
		
		return at_least_one_change;
	}
	
	//
	// ------------------------------------------------------------------------------------------------------
	//	Activity: Relay/Hub settings
	// ------------------------------------------------------------------------------------------------------
	//	- the saved strings are compared with the screen content; only changed
	//	  fields get their flags set (flag 0 -> nothing is sent, flag 1 -> the byte is sent)
	//
	// Shown as a series of ASCII characters (valid from 32 to 125)
	String relay_server_domain_saved = "";						// based on [128] to [147] EEPROM offset (20 characters)
	String relay_server_name_saved = "";						// based on [148] to [167] EEPROM offset (20 characters)
	
	String relay_serial_number_saved = "";						// based on [256 + relay_slot_index * 64] EEPROM offset
	String relay_asset_saved = "";								// based on [256 + relay_slot_index * 64 + 16] EEPROM offset
	String relay_user_saved = "";								// based on [256 + relay_slot_index * 64 + 26] EEPROM offset
	String relay_instrument_saved = "";							// based on [256 + relay_slot_index * 64 + 36] EEPROM offset
	
	/**
	 * Slot used by both relay methods to compute addresses, so it must hold the same value from
	 * UpdateRelayScreen until PrepareEEPROMForWritingBackToDeviceRelay; slot n starts at 256 +
	 * 64n.
	 */
	public int relay_slot_index;
	
	// ---------------------------------------------------------------------
	//	UpdateRelayScreen
	// ---------------------------------------------------------------------
	public void UpdateRelayScreen() {
		
		// <<< IDENTIFY THE STRINGS OF RELAY SETTINGS >>>
		
		// ---- RESET THE STRINGS ----
		relay_server_domain_saved = "";
		relay_server_name_saved = "";
		
		relay_serial_number_saved = "";
		relay_asset_saved = "";
		relay_user_saved = "";
		relay_instrument_saved = "";
		
		// ---- STORE THE 6 VALUES ----
		EditText editTextRelayServerDomain = (EditText) activity.findViewById( R.id.input_text_relay_server_domain);
		if ( editTextRelayServerDomain != null ) {
			StringBuilder buffer = new StringBuilder();
			// ---- convert EEPROM content to String ---- 
			byte sign = -1;
			
			for ( int i = 0; i < 20; ++i ) {
				// Server domain is read from 20 bytes at 0x80 and server name from 20 bytes at
				// 0x94, with the printable-character rule.
				sign = eeprom[ i + 0x80 ];
				if (( sign >= 32 ) && ( sign <= 125 )) {
					buffer.append( (char) sign );
				}
				else{
					break;
				}
			}
			
			relay_server_domain_saved = buffer.toString();
			System.out.println( "IPEC_Mob_Prog: relay_server_domain_saved " + relay_server_domain_saved );
			
			editTextRelayServerDomain.setText( buffer.toString());
		}
		
		EditText editTextRelayServerName = (EditText) activity.findViewById( R.id.input_text_relay_server_name);
		if ( editTextRelayServerName != null ) {
			StringBuilder buffer = new StringBuilder();
			// ---- convert EEPROM content to String ---- 
			byte sign = -1;
			
			for ( int i = 0; i < 20; ++i ) {
				sign = eeprom[ i + 0x94 ];
				if (( sign >= 32 ) && ( sign <= 125 )) {
					buffer.append( (char) sign );
				}
				else{
					break;
				}
			}
			
			relay_server_name_saved = buffer.toString();
			System.out.println( "IPEC_Mob_Prog: relay_server_name_saved " + relay_server_name_saved );
			
			editTextRelayServerName.setText( buffer.toString());
		}
		
		System.out.println( "IPEC_Mob_Prog: ------------------------ BASE ADDRESS " + ( relay_slot_index * 64 + 0x100 ));
		
		EditText editTextRelaySerialNumber = (EditText) activity.findViewById( R.id.input_text_relay_serial_number);
		if ( editTextRelaySerialNumber != null ) {
			StringBuilder buffer = new StringBuilder();
			// ---- convert EEPROM content to String ---- 
			byte sign = -1;
			
			for ( int i = 0; i < 16; ++i ) {
				// Slot fields sit at base + 0 (16 bytes) and base + 16, + 26 and + 36 (10 bytes
				// each). Example: slot 2 has base 256 + 128 = 384, so its asset field starts at
				// 400.
				sign = eeprom[ relay_slot_index * 64 + 0x100 + i ];
				if (( sign >= 32 ) && ( sign <= 125 )) {
					buffer.append( (char) sign );
				}
				else{
					break;
				}
			}
			
			relay_serial_number_saved = buffer.toString();
			System.out.println( "IPEC_Mob_Prog: relay_serial_number_saved " + relay_serial_number_saved );
			
			editTextRelaySerialNumber.setText( buffer.toString());
		}
		
		EditText editTextRelayAsset = (EditText) activity.findViewById( R.id.input_text_relay_asset);
		if ( editTextRelayAsset != null ) {
			StringBuilder buffer = new StringBuilder();
			// ---- convert EEPROM content to String ---- 
			byte sign = -1;
			
			for ( int i = 0; i < 10; ++i ) {
				sign = eeprom[ relay_slot_index * 64 + 0x100 + 16 + i ];
				if (( sign >= 32 ) && ( sign <= 125 )) {
					buffer.append( (char) sign );
				}
				else{
					break;
				}
			}
			
			relay_asset_saved = buffer.toString();
			System.out.println( "IPEC_Mob_Prog: relay_asset_saved " + relay_asset_saved );
			
			editTextRelayAsset.setText( buffer.toString());
		}
		
		EditText editTextRelayUser = (EditText) activity.findViewById( R.id.input_text_relay_user);
		if ( editTextRelayUser != null ) {
			StringBuilder buffer = new StringBuilder();
			// ---- convert EEPROM content to String ---- 
			byte sign = -1;
			
			for ( int i = 0; i < 10; ++i ) {
				sign = eeprom[ relay_slot_index * 64 + 0x100 + 16 + 10 + i ];
				if (( sign >= 32 ) && ( sign <= 125 )) {
					buffer.append( (char) sign );
				}
				else{
					break;
				}
			}
			
			relay_user_saved = buffer.toString();
			System.out.println( "IPEC_Mob_Prog: relay_user_saved " + relay_user_saved );
			
			editTextRelayUser.setText( buffer.toString());
		}
		
		EditText editTextRelayInstrument = (EditText) activity.findViewById( R.id.input_text_relay_instrument);
		if ( editTextRelayInstrument != null ) {
			StringBuilder buffer = new StringBuilder();
			// ---- convert EEPROM content to String ---- 
			byte sign = -1;
			
			for ( int i = 0; i < 10; ++i ) {
				sign = eeprom[ relay_slot_index * 64 + 0x100 + 16 + 10 + 10 + i ];
				if (( sign >= 32 ) && ( sign <= 125 )) {
					buffer.append( (char) sign );
				}
				else{
					break;
				}
			}
			
			relay_instrument_saved = buffer.toString();
			System.out.println( "IPEC_Mob_Prog: relay_instrument_saved " + relay_instrument_saved );
			
			editTextRelayInstrument.setText( buffer.toString());
		}
		
		TextView textRelay = (TextView) activity.findViewById( R.id.input_button_relay_setup_slot_number);
		if ( textRelay != null ) {
			// The slot number is shown counting from 1.
			String text = Integer.toString( relay_slot_index + 1 );
			textRelay.setText( text );
		}
	}
	
	// ---------------------------------------------------------------------
	//	PrepareEEPROMForWritingBackToDeviceRelay
	// ---------------------------------------------------------------------
	public boolean PrepareEEPROMForWritingBackToDeviceRelay() {
		boolean at_least_one_change = false;
		boolean change = false;
		int max_length = 0;
		
		// ---- RESET THE FLAGS ----
		for ( int i = 0; i < EEPROM_MAP_MAX_LENGHT; ++i ) {
			// Clears all flags and the cursor before marking changed fields.
			flag[ i ] = 0;
		}
		index = 0;
		
		// <<< IDENTIFY THE STRINGS OF RELAY SETTINGS >>>
		
		// <<< STRING: relay_server_domain_saved <<<
		EditText editTextRelayServerDomain = (EditText) activity.findViewById( R.id.input_text_relay_server_domain);
		if ( editTextRelayServerDomain != null ) {
			String input = editTextRelayServerDomain.getText().toString();
			
			if ( !input.equals( relay_server_domain_saved )) {													// if they are different, we are sending that buffer
				change = true;
				at_least_one_change = true;
			}
			else{
				change = false;
			}
			if ( change == true ) {
				max_length = input.length();
				// Changed fields are rewritten in full and padded with 0, as in the Kepco form.
				for ( int i = 0; i < 20; ++i ) {
					flag[ i + 0x80 ] = 1;
					if ( i < max_length ) {
						eeprom[ i + 0x80 ] = (byte) input.charAt( i );
					}
					else{
						eeprom[ i + 0x80 ] = 0;
					}
				}
			}
		}
		
		// <<< STRING: relay_server_name_saved <<<
		EditText editTextRelayServerName = (EditText) activity.findViewById( R.id.input_text_relay_server_name);
		if ( editTextRelayServerName != null ) {
			String input = editTextRelayServerName.getText().toString();
			
			if ( !input.equals( relay_server_name_saved )) {													// if they are different, we are sending that buffer
				change = true;
				at_least_one_change = true;
			}
			else{
				change = false;
			}
			if ( change == true ) {
				max_length = input.length();
				for ( int i = 0; i < 20; ++i ) {
					flag[ i + 0x94 ] = 1;
					if ( i < max_length ) {
						eeprom[ i + 0x94 ] = (byte) input.charAt( i );
					}
					else{
						eeprom[ i + 0x94 ] = 0;
					}
				}
			}
		}
		
		// <<< STRING: relay_serial_number_saved <<<
		EditText editTextRelaySerialNumber = (EditText) activity.findViewById( R.id.input_text_relay_serial_number);
		if ( editTextRelaySerialNumber != null ) {
			String input = editTextRelaySerialNumber.getText().toString();
			
			if ( !input.equals( relay_serial_number_saved )) {													// if they are different, we are sending that buffer
				change = true;
				at_least_one_change = true;
			}
			else{
				change = false;
			}
			if ( change == true ) {
				max_length = input.length();
				for ( int i = 0; i < 16; ++i ) {
					// Same slot addressing as UpdateRelayScreen, so a different relay_slot_index
					// at this point would write the edited text into another slot.
					flag[ relay_slot_index * 64 + 0x100 + i ] = 1;
					if ( i < max_length ) {
						eeprom[ relay_slot_index * 64 + 0x100 + i ] = (byte) input.charAt( i );
					}
					else{
						eeprom[ relay_slot_index * 64 + 0x100 + i ] = 0;
					}
				}
			}
		}
		
		// <<< STRING: relay_asset_saved <<<
		EditText editTextRelayAsset = (EditText) activity.findViewById( R.id.input_text_relay_asset);
		if ( editTextRelayAsset != null ) {
			String input = editTextRelayAsset.getText().toString();
			
			if ( !input.equals( relay_asset_saved )) {													// if they are different, we are sending that buffer
				change = true;
				at_least_one_change = true;
			}
			else{
				change = false;
			}
			if ( change == true ) {
				max_length = input.length();
				for ( int i = 0; i < 10; ++i ) {
					flag[ relay_slot_index * 64 + 0x100 + 0x10 + i ] = 1;
					if ( i < max_length ) {
						eeprom[ relay_slot_index * 64 + 0x100 + 0x10 + i ] = (byte) input.charAt( i );
					}
					else{
						eeprom[ relay_slot_index * 64 + 0x100 + 0x10 + i ] = 0;
					}
				}
			}
		}
		
		// <<< STRING: relay_user_saved <<<
		EditText editTextRelayUser = (EditText) activity.findViewById( R.id.input_text_relay_user);
		if ( editTextRelayUser != null ) {
			String input = editTextRelayUser.getText().toString();
			
			if ( !input.equals( relay_user_saved )) {													// if they are different, we are sending that buffer
				change = true;
				at_least_one_change = true;
			}
			else{
				change = false;
			}
			if ( change == true ) {
				max_length = input.length();
				for ( int i = 0; i < 10; ++i ) {
					flag[ relay_slot_index * 64 + 0x100 + 0x10 + 0x0A + i ] = 1;
					if ( i < max_length ) {
						eeprom[ relay_slot_index * 64 + 0x100 + 0x10 + 0x0A + i ] = (byte) input.charAt( i );
					}
					else{
						eeprom[ relay_slot_index * 64 + 0x100 + 0x10 + 0x0A + i ] = 0;
					}
				}
			}
		}
		
		// <<< STRING: relay_instrument_saved <<<
		EditText editTextRelayInstrument = (EditText) activity.findViewById( R.id.input_text_relay_instrument);
		if ( editTextRelayInstrument != null ) {
			String input = editTextRelayInstrument.getText().toString();
			
			if ( !input.equals( relay_instrument_saved )) {													// if they are different, we are sending that buffer
				change = true;
				at_least_one_change = true;
			}
			else{
				change = false;
			}
			if ( change == true ) {
				max_length = input.length();
				for ( int i = 0; i < 10; ++i ) {
					flag[ relay_slot_index * 64 + 0x100 + 0x10 + 0x0A + 0x0A + i ] = 1;
					if ( i < max_length ) {
						eeprom[ relay_slot_index * 64 + 0x100 + 0x10 + 0x0A + 0x0A + i ] = (byte) input.charAt( i );
					}
					else{
						eeprom[ relay_slot_index * 64 + 0x100 + 0x10 + 0x0A + 0x0A + i ] = 0;
					}
				}
			}
		}
		
		return at_least_one_change;
	}
	
	//
	// ------------------------------------------------------------------------------------------------------
	//	Activity: PD SGS settings
	// ------------------------------------------------------------------------------------------------------
	//	- the saved strings are compared with the screen content; only changed
	//	  fields get their flags set (flag 0 -> nothing is sent, flag 1 -> the byte is sent)
	//
	String pd_sgs_number_of_sensors_saved = "";					// based on [42] to [45] EEPROM offset (channel enablings)
	String pd_sgs_minimum_tev_threshold_saved = "";				// based on [27] and [28] EEPROM offset
	String pd_sgs_gap_tev_threshold_saved = "";					// based on [29] and [30] EEPROM offset
	String pd_sgs_minimum_ae_threshold_saved = "";				// based on [31] and [32] EEPROM offset
	String pd_sgs_gap_ae_threshold_saved = "";					// based on [33] and [34] EEPROM offset
	String pd_sgs_calibration_date_saved = "";					// based on [39] to [41] EEPROM offset (day, month, year)
	
	// ---------------------------------------------------------------------
	//	UpdatePDSGSCalibrationDateScreen
	// ---------------------------------------------------------------------
	public void UpdatePDSGSCalibrationDateScreen() {
		
		// <<< IDENTIFY THE STRINGS OF PD SGS CALIBRATION DATE PARAMETERS >>>
		
		// ---- RESET THE STRINGS ----
		pd_sgs_number_of_sensors_saved = "";
		// Baselines are cleared; each one is rebuilt below from eeprom when its field is on
		// screen.
		pd_sgs_minimum_tev_threshold_saved = "";
		pd_sgs_gap_tev_threshold_saved = "";
		pd_sgs_minimum_ae_threshold_saved = "";
		pd_sgs_gap_ae_threshold_saved = "";
		pd_sgs_calibration_date_saved = "";
		
		// ---- STORE THE 6 VALUES ----
		EditText editTextNumberOfSensors = (EditText) activity.findViewById( R.id.input_text_number_of_sensors);
		if ( editTextNumberOfSensors != null ) {
			// - number of sensors
			String value = "";
			
			// Reports 4 when TEV and AE are enabled together with HFCT or UHF, else 2. Enabled
			// means a positive signed byte, so an erased 0xFF, read as -1, counts as off.
			if ( (eeprom[ OPT_INDEX_PD_SGS_TEV_CHANNEL_ENABLED ] > 0)  && (eeprom[ OPT_INDEX_PD_SGS_AE_CHANNEL_ENABLED ] > 0) && ((eeprom[ OPT_INDEX_PD_SGS_HFCT_CHANNEL_ENABLED ] > 0) || (eeprom[ OPT_INDEX_PD_SGS_UHF_CHANNEL_ENABLED ] > 0))) {
				value = "4";
			}
			else{
				value = "2";
			}
			
			pd_sgs_number_of_sensors_saved = value;
			System.out.println( "IPEC_Mob_Prog: pd_sgs_number_of_sensors_saved " + pd_sgs_number_of_sensors_saved );
			
			editTextNumberOfSensors.setText( value );
		}
		
		EditText editTextMinimumTevThreshold = (EditText) activity.findViewById( R.id.input_text_minimum_tev_threshold);
		if ( editTextMinimumTevThreshold != null ) {
			// - minimum tev threshold (unsigned bytes)
			String value = "";
			// Two bytes form a 16-bit value, the _1 byte high and the _2 byte low, each lifted to
			// 0 to 255. Example: 0x01 and 0x2C give 256 + 44 = 300, and two erased bytes give
			// 65535.
			int high = eeprom[ OPT_INDEX_PD_SGS_PD_NOISE_DETECTION_MINIMUM_TEV_THRESHOLD_FOR_SIGNAL_BEING_PROCESSED_1 ];
			if ( high < 0 ) {
				high = high + 256;
			}
			int low = eeprom[ OPT_INDEX_PD_SGS_PD_NOISE_DETECTION_MINIMUM_TEV_THRESHOLD_FOR_SIGNAL_BEING_PROCESSED_2 ];
			if ( low < 0 ) {
				low = low + 256;
			}
			value = "" + (0 + high * 0x100 + low );
			
			pd_sgs_minimum_tev_threshold_saved = value;
			System.out.println( "IPEC_Mob_Prog: pd_sgs_minimum_tev_threshold_saved " + pd_sgs_minimum_tev_threshold_saved );
			
			editTextMinimumTevThreshold.setText( value );
		}
		
		EditText editTextGapTevThreshold = (EditText) activity.findViewById( R.id.input_text_gap_tev_threshold);
		if ( editTextGapTevThreshold != null ) {
			// - gap tev threshold (unsigned bytes)
			String value = "";
			int high = eeprom[ OPT_INDEX_PD_SGS_PD_NOISE_DETECTION_MINIMUM_TEV_NOISE_PD_THRESHOLD_1 ];
			if ( high < 0 ) {
				high = high + 256;
			}
			int low = eeprom[ OPT_INDEX_PD_SGS_PD_NOISE_DETECTION_MINIMUM_TEV_NOISE_PD_THRESHOLD_2 ];
			if ( low < 0 ) {
				low = low + 256;
			}
			value = "" + (0 + high * 0x100 + low );
			
			pd_sgs_gap_tev_threshold_saved = value;
			System.out.println( "IPEC_Mob_Prog: pd_sgs_gap_tev_threshold_saved " + pd_sgs_gap_tev_threshold_saved );
			
			editTextGapTevThreshold.setText( value );
		}
		
		EditText editTextMinimumAeThreshold = (EditText) activity.findViewById( R.id.input_text_minimum_ae_threshold);
		if ( editTextMinimumAeThreshold != null ) {
			// - minimum ae threshold (unsigned bytes)
			String value = "";
			// Masking with 0xFF gives the same unsigned reading as adding 256 to a negative byte
			// above.
			value = "" + (0 + ( eeprom[ OPT_INDEX_PD_SGS_PD_NOISE_DETECTION_MINIMUM_AE_THRESHOLD_FOR_SIGNAL_BEING_PROCESSED_1 ] & 0xFF ) * 0x100 + ( eeprom[ OPT_INDEX_PD_SGS_PD_NOISE_DETECTION_MINIMUM_AE_THRESHOLD_FOR_SIGNAL_BEING_PROCESSED_2 ] & 0xFF ) );
			
			pd_sgs_minimum_ae_threshold_saved = value;
			System.out.println( "IPEC_Mob_Prog: pd_sgs_minimum_ae_threshold_saved " + pd_sgs_minimum_ae_threshold_saved );
			
			editTextMinimumAeThreshold.setText( value );
		}
		
		EditText editTextGapAeThreshold = (EditText) activity.findViewById( R.id.input_text_gap_ae_threshold);
		if ( editTextGapAeThreshold != null ) {
			// - gap ae threshold (unsigned bytes)
			String value = "";
			value = "" + (0 + ( eeprom[ OPT_INDEX_PD_SGS_PD_NOISE_DETECTION_MINIMUM_AE_NOISE_PD_THRESHOLD_1 ] & 0xFF ) * 0x100 + ( eeprom[ OPT_INDEX_PD_SGS_PD_NOISE_DETECTION_MINIMUM_AE_NOISE_PD_THRESHOLD_2 ] & 0xFF ) );
			
			pd_sgs_gap_ae_threshold_saved = value;
			System.out.println( "IPEC_Mob_Prog: pd_sgs_gap_ae_threshold_saved " + pd_sgs_gap_ae_threshold_saved );
			
			editTextGapAeThreshold.setText( value );
		}
		
		EditText editTextLastCalibrationDate = (EditText) activity.findViewById( R.id.input_text_last_calibration_date);
		if ( editTextLastCalibrationDate != null ) {
			StringBuilder buffer = new StringBuilder();
			// ---- convert EEPROM content to String ----
			// - day
			String value = "";
			// Each date part shows -- when erased, gets a leading zero from 0 to 9, and otherwise
			// prints its signed value; the parts are joined with slashes. Example: a day byte of 5
			// shows 05.
			if ( eeprom[ OPT_INDEX_PD_SGS_LAST_CALIBRATION_DATE_DAY ] == (byte) 0xFF ) {
				buffer.append( "--" );
			}
			else{
				if (( eeprom[ OPT_INDEX_PD_SGS_LAST_CALIBRATION_DATE_DAY ] >= 0 ) && ( eeprom[ OPT_INDEX_PD_SGS_LAST_CALIBRATION_DATE_DAY ] < 10 )) {
					buffer.append( "0" + String.valueOf( eeprom[ OPT_INDEX_PD_SGS_LAST_CALIBRATION_DATE_DAY ] ));
				}
				else{
					buffer.append( String.valueOf( eeprom[ OPT_INDEX_PD_SGS_LAST_CALIBRATION_DATE_DAY ] )); 
				}
			}
			buffer.append( "/" );
			// - month
			if ( eeprom[ OPT_INDEX_PD_SGS_LAST_CALIBRATION_DATE_MONTH ] == (byte) 0xFF ) {
				buffer.append( "--" );
			}
			else{
				if (( eeprom[ OPT_INDEX_PD_SGS_LAST_CALIBRATION_DATE_MONTH ] >= 0 ) && ( eeprom[ OPT_INDEX_PD_SGS_LAST_CALIBRATION_DATE_MONTH ] < 10 )) {
					buffer.append( "0" + String.valueOf( eeprom[ OPT_INDEX_PD_SGS_LAST_CALIBRATION_DATE_MONTH ] ));
				}
				else{
					buffer.append( String.valueOf( eeprom[ OPT_INDEX_PD_SGS_LAST_CALIBRATION_DATE_MONTH ] )); 
				}
			}
			buffer.append( "/" );
			// - year
			if ( eeprom[ OPT_INDEX_PD_SGS_LAST_CALIBRATION_DATE_YEAR ] == (byte) 0xFF ) {
				buffer.append( "--" );
			}
			else{
				if ( (eeprom[ OPT_INDEX_PD_SGS_LAST_CALIBRATION_DATE_YEAR ] >= 0 ) && ( eeprom[ OPT_INDEX_PD_SGS_LAST_CALIBRATION_DATE_YEAR ] < 10 )) {
					buffer.append( "0" + String.valueOf( eeprom[ OPT_INDEX_PD_SGS_LAST_CALIBRATION_DATE_YEAR ] ));
				}
				else{
					buffer.append( String.valueOf( eeprom[ OPT_INDEX_PD_SGS_LAST_CALIBRATION_DATE_YEAR ] )); 
				}
			}
			
			// The joined text becomes the baseline for the write-back comparison.
			pd_sgs_calibration_date_saved = value = buffer.toString();
			System.out.println( "IPEC_Mob_Prog: pd_sgs_calibration_date_saved " + pd_sgs_calibration_date_saved );
			
			editTextLastCalibrationDate.setText( value );
		}
	}
	
	// ---------------------------------------------------------------------
	//	PrepareEEPROMForWritingBackToDevicePDSGS
	// ---------------------------------------------------------------------
	public boolean PrepareEEPROMForWritingBackToDevicePDSGS() {
		boolean at_least_one_change = false;
		boolean change = false;
		
		// ---- RESET THE FLAGS ----
		for ( int i = 0; i < EEPROM_MAP_MAX_LENGHT; ++i ) {
			// Clears all flags and the cursor before marking changed settings.
			flag[ i ] = 0;
		}
		index = 0;
		
		// <<< IDENTIFY THE VALUES OF PD SGS SETTINGS >>>
		
		// <<< STRING: pd_sgs_number_of_sensors_saved <<<
		EditText editTextNumberOfSensors = (EditText) activity.findViewById( R.id.input_text_number_of_sensors);
		if ( editTextNumberOfSensors != null ) {
			String input = editTextNumberOfSensors.getText().toString();
			
			if ( !input.equals( pd_sgs_number_of_sensors_saved )) {													// if they are different, we are sending that buffer
				change = true;
				at_least_one_change = true;
			}
			else{
				change = false;
			}
			if ( change == true ) {
				// Text 2 turns TEV and AE on and HFCT and UHF off; any other changed text, not
				// only 4, turns all four on. All four flags are set either way.
				if ( input.equals( "2" )) {
					eeprom[ OPT_INDEX_PD_SGS_TEV_CHANNEL_ENABLED ] = (byte) 0x01;
					eeprom[ OPT_INDEX_PD_SGS_AE_CHANNEL_ENABLED ] = (byte) 0x01;
					eeprom[ OPT_INDEX_PD_SGS_HFCT_CHANNEL_ENABLED ] = (byte) 0x00;
					eeprom[ OPT_INDEX_PD_SGS_UHF_CHANNEL_ENABLED ] = (byte) 0x00;
				}
				else{
					eeprom[ OPT_INDEX_PD_SGS_TEV_CHANNEL_ENABLED ] = (byte) 0x01;
					eeprom[ OPT_INDEX_PD_SGS_AE_CHANNEL_ENABLED ] = (byte) 0x01;
					eeprom[ OPT_INDEX_PD_SGS_HFCT_CHANNEL_ENABLED ] = (byte) 0x01;
					eeprom[ OPT_INDEX_PD_SGS_UHF_CHANNEL_ENABLED ] = (byte) 0x01;
				}
				flag[ OPT_INDEX_PD_SGS_TEV_CHANNEL_ENABLED ] = 1;
				flag[ OPT_INDEX_PD_SGS_AE_CHANNEL_ENABLED ] = 1;
				flag[ OPT_INDEX_PD_SGS_HFCT_CHANNEL_ENABLED ] = 1;
				flag[ OPT_INDEX_PD_SGS_UHF_CHANNEL_ENABLED ] = 1;
			}
		}
		
		// <<< STRING: pd_sgs_minimum_tev_threshold_saved <<<
		EditText editTextMinimumTevThreshold = (EditText) activity.findViewById( R.id.input_text_minimum_tev_threshold);
		if ( editTextMinimumTevThreshold != null ) {
			String input = editTextMinimumTevThreshold.getText().toString();
			
			if ( !input.equals( pd_sgs_minimum_tev_threshold_saved )) {													// if they are different, we are sending that buffer
				change = true;
				at_least_one_change = true;
			}
			else{
				change = false;
			}
			if ( change == true ) {
				
				// The text must be a decimal integer or parseInt throws NumberFormatException. It
				// splits into value / 256 and value % 256, each cast to a byte, so 300 gives 1 and
				// 44; above 65535 the high byte's cast drops the upper bits.
				int inputInt = Integer.parseInt( input );
				
				eeprom[ OPT_INDEX_PD_SGS_PD_NOISE_DETECTION_MINIMUM_TEV_THRESHOLD_FOR_SIGNAL_BEING_PROCESSED_1 ] = (byte) (inputInt / 256);
				eeprom[ OPT_INDEX_PD_SGS_PD_NOISE_DETECTION_MINIMUM_TEV_THRESHOLD_FOR_SIGNAL_BEING_PROCESSED_2 ] = (byte) (inputInt % 256);
				flag[ OPT_INDEX_PD_SGS_PD_NOISE_DETECTION_MINIMUM_TEV_THRESHOLD_FOR_SIGNAL_BEING_PROCESSED_1 ] = 1;
				flag[ OPT_INDEX_PD_SGS_PD_NOISE_DETECTION_MINIMUM_TEV_THRESHOLD_FOR_SIGNAL_BEING_PROCESSED_2 ] = 1;
			}
		}
		
		// <<< STRING: pd_sgs_gap_tev_threshold_saved <<<
		EditText editTextGapTevThreshold = (EditText) activity.findViewById( R.id.input_text_gap_tev_threshold);
		if ( editTextGapTevThreshold != null ) {
			String input = editTextGapTevThreshold.getText().toString();
			
			if ( !input.equals( pd_sgs_gap_tev_threshold_saved )) {													// if they are different, we are sending that buffer
				change = true;
				at_least_one_change = true;
			}
			else{
				change = false;
			}
			if ( change == true ) {
				
				int inputInt = Integer.parseInt( input );
				
				eeprom[ OPT_INDEX_PD_SGS_PD_NOISE_DETECTION_MINIMUM_TEV_NOISE_PD_THRESHOLD_1 ] = (byte) (inputInt / 256);
				eeprom[ OPT_INDEX_PD_SGS_PD_NOISE_DETECTION_MINIMUM_TEV_NOISE_PD_THRESHOLD_2 ] = (byte) (inputInt % 256);
				flag[ OPT_INDEX_PD_SGS_PD_NOISE_DETECTION_MINIMUM_TEV_NOISE_PD_THRESHOLD_1 ] = 1;
				flag[ OPT_INDEX_PD_SGS_PD_NOISE_DETECTION_MINIMUM_TEV_NOISE_PD_THRESHOLD_2 ] = 1;
			}
		}
		
		// <<< STRING: pd_sgs_minimum_ae_threshold_saved <<<
		EditText editTextMinimumAeThreshold = (EditText) activity.findViewById( R.id.input_text_minimum_ae_threshold);
		if ( editTextMinimumAeThreshold != null ) {
			String input = editTextMinimumAeThreshold.getText().toString();
			
			if ( !input.equals( pd_sgs_minimum_ae_threshold_saved )) {													// if they are different, we are sending that buffer
				change = true;
				at_least_one_change = true;
			}
			else{
				change = false;
			}
			if ( change == true ) {
				
				int inputInt = Integer.parseInt( input );
				
				eeprom[ OPT_INDEX_PD_SGS_PD_NOISE_DETECTION_MINIMUM_AE_THRESHOLD_FOR_SIGNAL_BEING_PROCESSED_1 ] = (byte) (inputInt / 256);
				eeprom[ OPT_INDEX_PD_SGS_PD_NOISE_DETECTION_MINIMUM_AE_THRESHOLD_FOR_SIGNAL_BEING_PROCESSED_2 ] = (byte) (inputInt % 256);
				flag[ OPT_INDEX_PD_SGS_PD_NOISE_DETECTION_MINIMUM_AE_THRESHOLD_FOR_SIGNAL_BEING_PROCESSED_1 ] = 1;
				flag[ OPT_INDEX_PD_SGS_PD_NOISE_DETECTION_MINIMUM_AE_THRESHOLD_FOR_SIGNAL_BEING_PROCESSED_2 ] = 1;
			}
		}
		
		// <<< STRING: pd_sgs_gap_ae_threshold_saved <<<
		EditText editTextGapAeThreshold = (EditText) activity.findViewById( R.id.input_text_gap_ae_threshold);
		if ( editTextGapAeThreshold != null ) {
			String input = editTextGapAeThreshold.getText().toString();
			
			if ( !input.equals( pd_sgs_gap_ae_threshold_saved )) {													// if they are different, we are sending that buffer
				change = true;
				at_least_one_change = true;
			}
			else{
				change = false;
			}
			if ( change == true ) {
				
				int inputInt = Integer.parseInt( input );
				
				eeprom[ OPT_INDEX_PD_SGS_PD_NOISE_DETECTION_MINIMUM_AE_NOISE_PD_THRESHOLD_1 ] = (byte) (inputInt / 256);
				eeprom[ OPT_INDEX_PD_SGS_PD_NOISE_DETECTION_MINIMUM_AE_NOISE_PD_THRESHOLD_2 ] = (byte) (inputInt % 256);
				flag[ OPT_INDEX_PD_SGS_PD_NOISE_DETECTION_MINIMUM_AE_NOISE_PD_THRESHOLD_1 ] = 1;
				flag[ OPT_INDEX_PD_SGS_PD_NOISE_DETECTION_MINIMUM_AE_NOISE_PD_THRESHOLD_2 ] = 1;
			}
		}
		
		// <<< STRING: pd_sgs_calibration_date_saved <<<
		EditText editTextLastCalibrationDate = (EditText) activity.findViewById( R.id.input_text_last_calibration_date);
		if ( editTextLastCalibrationDate != null ) {
			String input = editTextLastCalibrationDate.getText().toString();
			
			if ( !input.equals( pd_sgs_calibration_date_saved )) {
				// a changed date adds to the result only when it holds day, month and year
				// Each of the three parts must parse as an int. A part left as "--" throws
				// NumberFormatException.
				String[] val = input.split( "/" );
				// At least three slash-separated parts are needed; with fewer, the date bytes and
				// flags stay as they are and the date adds nothing to the result.
				if ( val.length >= 3 ) {
					
					String val0 = val[ 0 ];
					if ( val0 != null ) {
						int intVal0 = Integer.parseInt( val0 );
						eeprom[ OPT_INDEX_PD_SGS_LAST_CALIBRATION_DATE_DAY ] = (byte) intVal0;
					}
					else{
						eeprom[ OPT_INDEX_PD_SGS_LAST_CALIBRATION_DATE_DAY ] = 0x01;
					}
					
					String val1 = val[ 1 ];
					if ( val1 != null ) {
						int intVal1 = Integer.parseInt( val1 );
						eeprom[ OPT_INDEX_PD_SGS_LAST_CALIBRATION_DATE_MONTH ] = (byte) intVal1;
					}
					else{
						eeprom[ OPT_INDEX_PD_SGS_LAST_CALIBRATION_DATE_MONTH ] = 0x01;
					}
					
					String val2 = val[ 2 ];
					if ( val2 != null ) {
						int intVal2 = Integer.parseInt( val2 );
						eeprom[ OPT_INDEX_PD_SGS_LAST_CALIBRATION_DATE_YEAR ] = (byte) intVal2;
					}
					else{
						eeprom[ OPT_INDEX_PD_SGS_LAST_CALIBRATION_DATE_YEAR ] = 0x01;
					}
					
					// The three flags are set only after all three parts have parsed.
					flag[ OPT_INDEX_PD_SGS_LAST_CALIBRATION_DATE_DAY ] = 1;
					flag[ OPT_INDEX_PD_SGS_LAST_CALIBRATION_DATE_MONTH ] = 1;
					flag[ OPT_INDEX_PD_SGS_LAST_CALIBRATION_DATE_YEAR ] = 1;
					at_least_one_change = true;
				}
				// The date is the last field, so returning here gives the same result as falling
				// through to the end.
				return at_least_one_change;
			}
		}
		
		return at_least_one_change;
	}
}
