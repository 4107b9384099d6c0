package com.commonsware.android.IPEC_RTU_LiveListView;

import android.app.Activity;
import android.graphics.Bitmap;

import com.commonsware.android.IPEC_Chart.IPEC_Chart;
import com.commonsware.android.IPEC_Device.IPEC_Device;
import com.commonsware.android.IPEC_RTU_Device.IPEC_RTU_Device;
import com.commonsware.android.IPEC_RTU_Sync.IPEC_RTU_Sync;
import com.commonsware.android.IPEC_Selection.IPEC_Selection;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;

/**
 * Holds the state of one live list view: which list it shows (type), how it is sorted, where the
 * step-by-step state machine stands, and one slot per item in parallel arrays. Most fields are
 * package-visible or public, so other classes in the package can read and write them directly.
 */
public class IPEC_RTU_LiveListView 
{
	/*
	 * Activity
	 *  
	 */
	private Activity activity;
	
	/*
	 * Utilities, chart, sync, etc
	 *  
	 */
	private IPEC_Utilities Utility;
	private IPEC_Device Dev;
	private IPEC_RTU_Device RTUDev;
	private IPEC_RTU_Sync Sync;
	private IPEC_Chart Chart;
	private IPEC_Selection Selection;
	

	/*
	 * LiveListView List types
	 * 
	 */
	public static final int LIVE_LIST_VIEW_TYPE_NONE                       = 0;
	public static final int LIVE_LIST_VIEW_TYPE_RTUS                       = 1;
	public static final int LIVE_LIST_VIEW_TYPE_SMSS                       = 2;
	public static final int LIVE_LIST_VIEW_TYPE_SMS_DETAILS                = 3;
	public static final int LIVE_LIST_VIEW_TYPE_RTU_TREND                  = 4;
	public static final int LIVE_LIST_VIEW_TYPE_SMS_PRPD_TREND             = 5;
	public static final int LIVE_LIST_VIEW_TYPE_NOTIFICATIONS              = 6;
	public static final int LIVE_LIST_VIEW_TYPE_PERSONS                    = 7;
	public static final int LIVE_LIST_VIEW_TYPE_SMS_PREVIEW                = 8;

	/**
	 * A new view starts with no list type. Values outside 0 to 8 match none of the type constants.
	 */
	private int type = LIVE_LIST_VIEW_TYPE_NONE;

	/*
	 * LiveListView Sorting modes
	 * 
	 */
	public static final int LIVE_LIST_VIEW_SORTING_ITEM_MODE_NONE          = 0;
	public static final int LIVE_LIST_VIEW_SORTING_ITEM_MODE_ALPHABETIC    = 1;
	public static final int LIVE_LIST_VIEW_SORTING_ITEM_MODE_LOCATION      = 2;
	public static final int LIVE_LIST_VIEW_SORTING_ITEM_MODE_RECENT        = 3;
	public static final int LIVE_LIST_VIEW_SORTING_ITEM_MODE_CUSTOM        = 4;
	
	/**
	 * This is public and starts unsorted. The string below starts as null.
	 */
	public int current_sorting = LIVE_LIST_VIEW_SORTING_ITEM_MODE_NONE;
	public String current_string_sorting = null;

	
	/*
	 * LiveListView Highlight or not a value on the chart
	 * 
	 */
	public static final int MAX_NUMBER_OF_LINES_ON_TREND_CHART = 2;
	
	/**
	 * This array has exactly MAX_NUMBER_OF_LINES_ON_TREND_CHART (2) slots. Any index outside 0..1
	 * throws ArrayIndexOutOfBoundsException.
	 */
	int[] line_on_trend_chart = new int[MAX_NUMBER_OF_LINES_ON_TREND_CHART];
	int   line_on_trend_index = 0;
	
	
	/*
	 * LiveListView types of PRPD patterns
	 * 
	 */
	public static final int LIVE_LIST_VIEW_PRPD_TYPE_NONE                  = 0;
	public static final int LIVE_LIST_VIEW_PRPD_TYPE_TEV                   = 1;
	public static final int LIVE_LIST_VIEW_PRPD_TYPE_AE1                   = 2;
	public static final int LIVE_LIST_VIEW_PRPD_TYPE_AE2                   = 3;
	public static final int LIVE_LIST_VIEW_PRPD_TYPE_AE3                   = 4;
	
	
	/*
	 * LiveListView types of TREND patterns
	 * 
	 */
	public static final int LIVE_LIST_VIEW_TREND_TYPE_NONE                  = 0;
	public static final int LIVE_LIST_VIEW_TREND_TYPE_TEMPERATURE           = 1;
	public static final int LIVE_LIST_VIEW_TREND_TYPE_HUMIDITY              = 2;
	public static final int LIVE_LIST_VIEW_TREND_TYPE_TEV_AVG               = 3;
	public static final int LIVE_LIST_VIEW_TREND_TYPE_AE1_AVG               = 4;
	public static final int LIVE_LIST_VIEW_TREND_TYPE_AE2_AVG               = 5;
	public static final int LIVE_LIST_VIEW_TREND_TYPE_AE3_AVG               = 6;
	public static final int LIVE_LIST_VIEW_TREND_TYPE_TEV_MAX               = 7;
	public static final int LIVE_LIST_VIEW_TREND_TYPE_AE1_MAX               = 8;
	public static final int LIVE_LIST_VIEW_TREND_TYPE_AE2_MAX               = 9;
	public static final int LIVE_LIST_VIEW_TREND_TYPE_AE3_MAX               = 10;


	/*
	 * LiveListView Some Constants
	 * 
	 */
	private static final int MAX_NUMBER_OF_ITEMS                                   = 128;
	
	/**
	 * 128 * 16 = 2048 SMS slots. This still fits inside one 4096-wide ID block.
	 */
	private static final int MAX_NUMBER_OF_ITEMS_SMS                               = MAX_NUMBER_OF_ITEMS * 16;
  
	public static final int LIVE_LIST_VIEW_SMS_PRPD_TEV_RESOLUTION                 = 64;
	/**
	 * 64 >> 2 = 16, a quarter of the TEV resolution.
	 */
	public static final int LIVE_LIST_VIEW_SMS_PRPD_AE_RESOLUTION                  = LIVE_LIST_VIEW_SMS_PRPD_TEV_RESOLUTION >> 2;
	/**
	 * 64 << 2 = 256, four times the TEV resolution.
	 */
	public static final int LIVE_LIST_VIEW_SMS_PRPD_SCREEN_RESOLUTION              = LIVE_LIST_VIEW_SMS_PRPD_TEV_RESOLUTION << 2;
	public static final int LIVE_LIST_VIEW_SHOW_PRPD_FULL                          = 0;
	public static final int LIVE_LIST_VIEW_SHOW_PRPD_LEFT_HALF                     = 1;
	public static final int LIVE_LIST_VIEW_SHOW_PRPD_RIGHT_HALF                    = 2;
	public static final int LIVE_LIST_VIEW_NUMBER_OF_ITEMS_FOR_BUILDING_LIST       = 16;
	public static final int LIVE_LIST_VIEW_NUMBER_OF_PRPD_FOR_SCAN                 = 50;
	public static final int LIVE_LIST_VIEW_MAX_NUMBER_OF_RESOURCES_PER_SCREEN      = 32;
	/**
	 * 24*1 = 24. The multiply by 1 does not change the value.
	 */
	public static final int LIVE_LIST_VIEW_MAX_NUMBER_CHARS_RTU                    = 24*1;
	public static final int LIVE_LIST_VIEW_MAX_NUMBER_CHARS_NOTIFICATION           = 24*1;
	public static final int LIVE_LIST_VIEW_MAX_NUMBER_CHARS_SMS                    = 26*1;
    /**
     * 60*60*24 = 86400, the number of seconds in one day.
     */
    public static final int LIVE_LIST_VIEW_RTU_CALL_INTERVAL_DEFAULT               = 60*60*24;

    
	/*
	 * LiveListView Arrays
	 * 
	 */
	public String []  dates_sms                          = null;                        
	public String []  ids_sms                            = null;                   
	public int []     timestamps_sms                     = null;
	public int []     operating_modes_sms                = null;
	public int []     temperatures_sms                   = null;
	public int []     humidities_sms                     = null;
	public int [] 	  tev_avg_sms                        = null;
	public int [] 	  ae1_avg_sms                        = null;
	public int [] 	  ae2_avg_sms                        = null;
	public int [] 	  ae3_avg_sms                        = null; 
	
	public int [] 	  tev_max_sms                        = null;
	public int [] 	  ae1_max_sms                        = null;
	public int [] 	  ae2_max_sms                        = null;
	public int [] 	  ae3_max_sms                        = null;
	
	/**
	 * This is the SMS counterpart of the sorted array further down.
	 */
	public int []     sorted_sms                         = null;              // Index of sorted list
	public boolean [] has_been_read_sms                  = null;
	public boolean [] has_been_acknowledged_sms          = null;
	public int []     indexes_sms                        = null;
	public int []     maxpd_sms                          = null;

	
	
	
	/*
	 * LiveListView Live View State variables 
	 * 
	 */
	private int state          = 0;
	/**
	 * Starts at 99, which matches none of the state constants (0 to 8). It therefore never equals
	 * the initial state 0 at the start.
	 */
	private int state_prec     = 99;
	private int build_list_index_begin = 0;
	/**
	 * The first build window covers LIVE_LIST_VIEW_NUMBER_OF_ITEMS_FOR_BUILDING_LIST (16) items,
	 * starting at index 0.
	 */
	private int build_list_index_end   = LIVE_LIST_VIEW_NUMBER_OF_ITEMS_FOR_BUILDING_LIST;
	private String which_rtu_id_string = null;
	private String which_rtu_name_string = null;
	private String which_sms_id_string = null;
	private String which_notification_id_string = null;
	private int    which_sms_index = 0;        
	private int    which_notification_index = 0;  
	
	/*
	 * LiveListView View State constants 
	 * 
	 */
	public static final int LIVE_LIST_VIEW_STATE_NONE                           = 0;
	public static final int LIVE_LIST_VIEW_STATE_BUILDING_LIST                  = 1;
	public static final int LIVE_LIST_VIEW_STATE_SORTING_LIST                   = 2;
	public static final int LIVE_LIST_VIEW_STATE_START                          = 3;
	public static final int LIVE_LIST_VIEW_STATE_GETTING_NUMBER_OF_RESOURCES    = 4;
	public static final int LIVE_LIST_VIEW_STATE_GETTING_INFO_OF_A_RESOURCE     = 5;
	public static final int LIVE_LIST_VIEW_STATE_SHOWING_A_RESOURCE_ON_SCREEN   = 6;
	public static final int LIVE_LIST_VIEW_STATE_FINISHING                      = 7;
	public static final int LIVE_LIST_VIEW_STATE_STOP                           = 8;

	
	public int show_prpd_mode                  = LIVE_LIST_VIEW_SHOW_PRPD_FULL; // Mode of displaying PRPD patterns (full, left half, right half)
    public boolean show_zoomed_prpd            = false;
	/**
	 * -1 can never be a real count, so it tells an unset count apart from an empty list (0).
	 */
	private int number_of_resources            = -1;                            // Initialised to -1
	private int index_live_view                = 0;
	private String info_live_view              = null;
	private int start_live_view                = 0;
	private int end_live_view                  = 0;
	private String info_2_live_view            = null;
	private String latest_sms_date             = null;
	/**
	 * -1 is never a valid array index, so it marks "nothing selected". Check for it before using
	 * this field as an index.
	 */
	private int selected_resource              = -1;                            // The selected resource
	/**
	 * Both swap positions use -1 for "not chosen yet".
	 */
	private int selected_swap_1                = -1;                            // Position of first selected item when swapping
	private int selected_swap_2                = -1;                            // Position of second selected item when swapping
	
	
	/*
	 * PRPD specific variables and arrays 
	 * 
	 */
	public static final int IPEC_DEVICE_PRPD_SCALE_0_30                   = 0;
	public static final int IPEC_DEVICE_PRPD_SCALE_0_40                   = 1;
	public static final int IPEC_DEVICE_PRPD_SCALE_0_60                   = 2;
	public static final int IPEC_DEVICE_PRPD_SCALE_0_80                   = 3;
	/**
	 * These codes reuse the values 0 to 3 of the scale set above. A stored scale number is only
	 * meaningful once you know which of the two sets it belongs to.
	 */
	public static final int IPEC_DEVICE_PRPD_LINEAR_SCALE_0_50UV          = 0;
	public static final int IPEC_DEVICE_PRPD_LINEAR_SCALE_0_200UV         = 1;
	public static final int IPEC_DEVICE_PRPD_LINEAR_SCALE_0_1MV           = 2;
	public static final int IPEC_DEVICE_PRPD_LINEAR_SCALE_0_2MV           = 3;
	public static final int IPEC_DEVICE_PRPD_LINEAR_SCALE_0_5MV           = 4;
	public static final int IPEC_DEVICE_PRPD_LINEAR_SCALE_0_10MV          = 5;
	public static final int IPEC_DEVICE_PRPD_BACKGROUND_WHITE             = 0;
	public static final int IPEC_DEVICE_PRPD_BACKGROUND_BLACK             = 1;
	public static final int IPEC_DEVICE_PRPD_RESET_MODE_ONCE_AT_BEGINNING = 0;
	public static final int IPEC_DEVICE_PRPD_RESET_MODE_HOURLY            = 1;
	public static final int IPEC_DEVICE_PRPD_RESET_MODE_DAILY             = 2;
	public static final int IPEC_DEVICE_PRPD_RESET_MODE_WEEKLY            = 3;
	public static final int IPEC_DEVICE_PRPD_RESET_MODE_MONTHLY           = 4;
    
	
	/**
	 * The default is code 2 of the non-linear set.
	 */
	public int prpd_scale                      = IPEC_DEVICE_PRPD_SCALE_0_60;        //default     
	public boolean prpd_persistance            = true;
	public boolean prpd_larger_dots            = false;
	public int prpd_number_of_instances_for_red_colour = 16;
	public int prpd_reset_mode                 = IPEC_DEVICE_PRPD_RESET_MODE_ONCE_AT_BEGINNING;   // Mode used to reset the PRPD patterns
	private int prpd_type                      = LIVE_LIST_VIEW_PRPD_TYPE_NONE;      // Which type of PRPD is shown 
	public boolean prpd_error                  = false;
	
	
	public boolean linear_scale                = true;
	
	/**
	 * Some extra arrays not shared, just to support a hand held or tablet PRPD screen
	 */
	int [] array_accumulative                  = new int[MAX_NUMBER_OF_ITEMS * 64];
	/**
	 * This field has no initializer, so it is null until assigned, and so is the bitmap below.
	 */
	int [][] instances_accumulative;
	Bitmap prpd_bitmap;
	
	private boolean i_am_sharing;

	public boolean is_on_tablet;                          // See if we are on a tablet or an hPRPD
	public int chart_resolution;
	public int prpd_background; 
	
	
	/*
	 * Virtual LCD variables
	 * 
	 */
	byte[] virtual_lcd_screen;
	int virtual_lcd_row;
	
	/*
	 * Criticality Configuration variables
	 * 
	 */
	public boolean PD_CRITICALITY_USE_PD_NOISE_ALGORITHM;
	public int     PD_CRITICALITY_GREEN_THRESHOLD;
	public int     PD_CRITICALITY_AMBER_THRESHOLD;
	public int     PD_CRITICALITY_RED_THRESHOLD;
    
	/**
	 * This field starts at 0 until it is assigned.
	 */
	private int    phone_screen_width;                                                // Variable to store what we think is the width of the phone screen
	
	/*
	 * Trend chart variables
	 * 
	 */
	public int     trend_type; 
	public String  trend_date_from; 
	public String  trend_date_to;
	public int     scroll_position;
	
	/*
	 * iHost Related variables
	 * 
	 */
	public boolean ihost_prpd_encoding;      
	public boolean ihost_prpd_trends; 
	
	
	/*
	 * Arrays
	 * 
	 */
	String [] names                                      = new String[MAX_NUMBER_OF_ITEMS];
	String [] types                                      = new String[MAX_NUMBER_OF_ITEMS];
	String [] sns                                        = new String[MAX_NUMBER_OF_ITEMS];
	String [] numbers                                    = new String[MAX_NUMBER_OF_ITEMS];
	int    [] call_intervals                             = new int[MAX_NUMBER_OF_ITEMS];
	String [] dates                                      = new String[MAX_NUMBER_OF_ITEMS];
	String [] ids                                        = new String[MAX_NUMBER_OF_ITEMS];
	int    [] timestamps                                 = new int[MAX_NUMBER_OF_ITEMS];
	int    [] operating_modes                            = new int[MAX_NUMBER_OF_ITEMS];
	int    [] temperatures                               = new int[MAX_NUMBER_OF_ITEMS];
	int    [] humidities                                 = new int[MAX_NUMBER_OF_ITEMS];
	int    [] tev_avg                                    = new int[MAX_NUMBER_OF_ITEMS];
	int    [] ae1_avg                                    = new int[MAX_NUMBER_OF_ITEMS];
	int    [] ae2_avg                                    = new int[MAX_NUMBER_OF_ITEMS];
	int    [] ae3_avg                                    = new int[MAX_NUMBER_OF_ITEMS];
	
	int    [] tev_max                                    = new int[MAX_NUMBER_OF_ITEMS];
	int    [] ae1_max                                    = new int[MAX_NUMBER_OF_ITEMS];
	int    [] ae2_max                                    = new int[MAX_NUMBER_OF_ITEMS];
	int    [] ae3_max                                    = new int[MAX_NUMBER_OF_ITEMS];
	
	/**
	 * Each entry is an index into the parallel arrays above, so every value must stay in 0..127.
	 */
	int    [] sorted                                     = new int[MAX_NUMBER_OF_ITEMS];      // Index of sorted list
	int    [] number_of_sub_objects                      = new int[MAX_NUMBER_OF_ITEMS];
	boolean[] has_been_read                              = new boolean[MAX_NUMBER_OF_ITEMS];
	boolean[] has_been_acknowledged                      = new boolean[MAX_NUMBER_OF_ITEMS];
	int    [] general_flags                              = new int[MAX_NUMBER_OF_ITEMS];
	int    [] indexes                                    = new int[MAX_NUMBER_OF_ITEMS];
	int    [] maxpd                                      = new int[MAX_NUMBER_OF_ITEMS];
	int    [] parameters                                 = new int[MAX_NUMBER_OF_ITEMS];
	int    [] events                                     = new int[MAX_NUMBER_OF_ITEMS];
	String [] persons                                    = new String[MAX_NUMBER_OF_ITEMS];
	String [] emails                                     = new String[MAX_NUMBER_OF_ITEMS];
	String [] restrictions                               = new String[MAX_NUMBER_OF_ITEMS];
	
	
	/*
	 * Some Constants for Screen_flags
	 * 
	 */
	public static final int PROJECT_RTUS_GENERAL_ROW_ID                = 1073741824;
	/**
	 * The screen-flag IDs are laid out in blocks 4096 apart, counted from
	 * PROJECT_RTUS_GENERAL_ROW_ID: serial number +4096, name +8192, update time +12288, RTU
	 * finishing row +16384. A block can hold 4096 consecutive values before it runs into the next
	 * one, so a new block must keep this spacing to avoid overlapping IDs.
	 */
	public static final int PROJECT_RTUS_SERIAL_NUMBER_STARTING_ID     = 1073745920;
	public static final int PROJECT_RTUS_NAME_STARTING_ID              = 1073750016;
	public static final int PROJECT_RTUS_UPDATE_TIME_STARTING_ID       = 1073754112;
	public static final int PROJECT_RTUS_FINISHING_ROW_ID              = 1073758208;
	/**
	 * The finishing and "none" IDs sit 4 and 8 above their finishing row, inside that row's 4096
	 * block. The next block starts only 4096 above the row, so these offsets stay clear of it.
	 */
	public static final int PROJECT_RTUS_FINISHING_ID                  = 1073758212;
	public static final int PROJECT_RTUS_NO_RTUS_ID                    = 1073758216;
	
	public static final int PROJECT_SMSS_DATE_TIME_STARTING_ID         = 1073762304;
	public static final int PROJECT_SMSS_TEV_FLAG_STARTING_ID          = 1073766400;    
	public static final int PROJECT_SMSS_AE1_FLAG_STARTING_ID          = 1073770496;
	public static final int PROJECT_SMSS_AE2_FLAG_STARTING_ID          = 1073774592;
	public static final int PROJECT_SMSS_AE3_FLAG_STARTING_ID          = 1073778688;
	public static final int PROJECT_SMSS_FINISHING_ROW_ID              = 1073782784;
	public static final int PROJECT_SMSS_FINISHING_ID                  = 1073782788;
	public static final int PROJECT_SMSS_NO_SMSS_ID                    = 1073782792;
	
	public static final int PROJECT_NOTIFICATIONS_EVENT_STARTING_ID   = 1073790976;
	/**
	 * The notification blocks are declared out of numeric order. Parameter is +45056, event
	 * +49152, email +53248 and the finishing row +57344. Check the numbers, not the listing order,
	 * before adding a block.
	 */
	public static final int PROJECT_NOTIFICATIONS_PARAMETER_STARTING_ID= 1073786880;
	public static final int PROJECT_NOTIFICATIONS_FINISHING_ROW_ID     = 1073799168;
	public static final int PROJECT_NOTIFICATIONS_FINISHING_ID         = 1073799172;
	public static final int PROJECT_NOTIFICATIONS_NO_NOTIFICATIONS_ID  = 1073799176;
	public static final int PROJECT_NOTIFICATIONS_EMAIL_STARTING_ID    = 1073795072;
	
	/**
	 * The person blocks are also out of order: name +61440, email +65536, number +69632, finishing
	 * row +73728.
	 */
	public static final int PROJECT_PERSONS_NAME_STARTING_ID           = 1073803264;
	public static final int PROJECT_PERSONS_NUMBER_STARTING_ID         = 1073811456;
	public static final int PROJECT_PERSONS_FINISHING_ROW_ID           = 1073815552;
	public static final int PROJECT_PERSONS_EMAIL_STARTING_ID          = 1073807360;
	public static final int PROJECT_PERSONS_FINISHING_ID               = 1073815556;
	public static final int PROJECT_PERSONS_NO_PERSONS_ID              = 1073815560;
	
	/*
	 * LiveListView Notifications parameters and event IDs
	 * 
	 */
	public static final int LIVE_LIST_VIEW_NOTIFICATION_PARAMETER_TEMPERATURE         = 0;
	public static final int LIVE_LIST_VIEW_NOTIFICATION_PARAMETER_HUMIDITY            = 1;
	public static final int LIVE_LIST_VIEW_NOTIFICATION_PARAMETER_TEV_AVG             = 2;
	public static final int LIVE_LIST_VIEW_NOTIFICATION_PARAMETER_AE1_AVG             = 3;
	public static final int LIVE_LIST_VIEW_NOTIFICATION_PARAMETER_AE2_AVG             = 4;
	public static final int LIVE_LIST_VIEW_NOTIFICATION_PARAMETER_AE3_AVG             = 5;
	public static final int LIVE_LIST_VIEW_NOTIFICATION_PARAMETER_TEV_MAX             = 6;
	public static final int LIVE_LIST_VIEW_NOTIFICATION_PARAMETER_AE1_MAX             = 7;
	public static final int LIVE_LIST_VIEW_NOTIFICATION_PARAMETER_AE2_MAX             = 8;
	public static final int LIVE_LIST_VIEW_NOTIFICATION_PARAMETER_AE3_MAX             = 9;
	public static final int LIVE_LIST_VIEW_NOTIFICATION_PARAMETER_RTU_EVENT_SOURCE    = 10;
	
	
	/**
	 * The event codes 0 to 6 reuse the same numbers as the parameter codes above. A stored number
	 * is only meaningful once you know which of the two sets it belongs to.
	 */
	public static final int LIVE_LIST_VIEW_NOTIFICATION_EVENT_HIGH_THRESHOLD_CROSSED_FALLING  = 0;
	public static final int LIVE_LIST_VIEW_NOTIFICATION_EVENT_HIGH_THRESHOLD_CROSSED_RISING   = 1;
	public static final int LIVE_LIST_VIEW_NOTIFICATION_EVENT_LOW_THRESHOLD_CROSSED_FALLING   = 2;
	public static final int LIVE_LIST_VIEW_NOTIFICATION_EVENT_LOW_THRESHOLD_CROSSED_RISING    = 3;
	public static final int LIVE_LIST_VIEW_NOTIFICATION_EVENT_SIGNATURE_LOG_RECEIVED          = 4;
	public static final int LIVE_LIST_VIEW_NOTIFICATION_EVENT_COMMS_FAILED_RTU_LATE           = 5;
	public static final int LIVE_LIST_VIEW_NOTIFICATION_EVENT_COMMS_RESTORED                  = 6;
	
}
