/*
 * Drives one list, detail or chart screen of RTU data through a stepped state machine. The type
 * given to the constructor (RTU list, SMS list, SMS details, RTU trend, SMS PRPD trend,
 * notifications, persons, SMS preview) decides which parallel arrays exist, how they are filled
 * from Sync and which views are built. A caller constructs the object, calls start (optionally
 * with to_sync so the list is built 16 items at a time), then calls step repeatedly until
 * HasFinished is true; each call moves through building, sorting, counting, then alternating info
 * and display stages per item, and finally adds a load-more row. Items sit in arrays indexed by
 * their Sync position, while sorted or sorted_sms maps display positions to those slots, so most
 * readers go through getSortedIndex. PRPD trends accumulate packets as hit counts on a 128 by 64
 * grid that is rendered into a coloured bitmap, and several results are mirrored into the shared
 * Selection object.
 */
package com.commonsware.android.IPEC_RTU_LiveListView;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.commonsware.android.IPEC_Chart.IPEC_Chart;
import com.commonsware.android.IPEC_Device.IPEC_Device;
import com.commonsware.android.IPEC_Notification.IPEC_Notification;
import com.commonsware.android.IPEC_RTU_Database.IPEC_RTU_Database;
import com.commonsware.android.IPEC_RTU_Device.IPEC_RTU_Device;
import com.commonsware.android.IPEC_RTU_Sync.IPEC_RTU_Sync;
import com.commonsware.android.IPEC_Selection.IPEC_Selection;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;
import com.commonsware.android.PDDetector.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Holds an Activity rather than being one: every view lookup goes through activity.findViewById,
 * so the activity's current content view must contain the layout ids used for this object's type
 * before start or step is called. View ids for generated rows are computed numerically in prepare
 * and recomputed in show, finish and unfinish, so those places must stay in step with each other
 * and with the PROJECT_* constants below.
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
	/**
	 * RTUDev decodes the alarm byte taken from the first character of each SMS id, in loadItems
	 * and in show, into an overall alarm flag and per-channel TEV, AE1, AE2 and AE3 flags.
	 */
	private IPEC_RTU_Device RTUDev;
	/**
	 * Source of every count and info string; the load, count, add and lookup paths dereference it
	 * without checking, so any type that loads or counts items needs a non-null Sync.
	 */
	private IPEC_RTU_Sync Sync;
	/**
	 * Created lazily in show for type 4 the first time there are resources, and dropped by
	 * deleteChart; while it is null the sharing-flag methods do nothing and getSharingFlagOnChart
	 * reports false.
	 */
	private IPEC_Chart Chart;
	/**
	 * Shared selection state: the constructor sizes it and sets its view-id bases, loadItems
	 * writes rtu_flags and per-SMS alarm flags into it, and sortingItems copies the sorted order
	 * into it. The constructor checks it for null, but loadItems for types 1 and 2, sortingItems
	 * for types 1 and 2 and pageClear use it directly, so those paths need it set.
	 */
	private IPEC_Selection Selection;
	

	/*
	 * LiveListView List types
	 * 
	 */
	public static final int LIVE_LIST_VIEW_TYPE_NONE                       = 0;
	/**
	 * Every switch in this class matches these values as bare numbers (case 1, case 2, ...) rather
	 * than through these names, so changing a value here does not change behaviour elsewhere and
	 * the literals would have to change with it.
	 */
	public static final int LIVE_LIST_VIEW_TYPE_RTUS                       = 1;
	public static final int LIVE_LIST_VIEW_TYPE_SMSS                       = 2;
	public static final int LIVE_LIST_VIEW_TYPE_SMS_DETAILS                = 3;
	public static final int LIVE_LIST_VIEW_TYPE_RTU_TREND                  = 4;
	public static final int LIVE_LIST_VIEW_TYPE_SMS_PRPD_TREND             = 5;
	public static final int LIVE_LIST_VIEW_TYPE_NOTIFICATIONS              = 6;
	public static final int LIVE_LIST_VIEW_TYPE_PERSONS                    = 7;
	public static final int LIVE_LIST_VIEW_TYPE_SMS_PREVIEW                = 8;

	/**
	 * Fixed at construction; almost every method branches on it, and resetItems nulls the arrays
	 * that the chosen type does not use, so the object cannot be switched to another type
	 * afterwards.
	 */
	private int type = LIVE_LIST_VIEW_TYPE_NONE;

	/*
	 * LiveListView Sorting modes
	 * 
	 */
	public static final int LIVE_LIST_VIEW_SORTING_ITEM_MODE_NONE          = 0;
	/**
	 * sortingItems acts on mode 0 (natural order, reversed for SMSs), mode 1 (RTU name-prefix
	 * filter sorted alphabetically) and mode 3 (SMSs newest first, notifications and persons
	 * reversed); it has no branch that acts on 2 or 4.
	 */
	public static final int LIVE_LIST_VIEW_SORTING_ITEM_MODE_ALPHABETIC    = 1;
	public static final int LIVE_LIST_VIEW_SORTING_ITEM_MODE_LOCATION      = 2;
	public static final int LIVE_LIST_VIEW_SORTING_ITEM_MODE_RECENT        = 3;
	public static final int LIVE_LIST_VIEW_SORTING_ITEM_MODE_CUSTOM        = 4;
	
	/**
	 * Records the last mode sortingItems applied; mode 0 for SMSs also records 3, because reversed
	 * Sync order is treated as the numeric ordering.
	 */
	public int current_sorting = LIVE_LIST_VIEW_SORTING_ITEM_MODE_NONE;
	/**
	 * The name prefix last used by mode 1; reset to null whenever another mode is applied.
	 */
	public String current_string_sorting = null;

	
	/*
	 * LiveListView Highlight or not a value on the chart
	 * 
	 */
	public static final int MAX_NUMBER_OF_LINES_ON_TREND_CHART = 2;
	
	/**
	 * Holds up to two trend_type values already drawn on the chart, with 0 marking an empty slot;
	 * line_on_trend_index counts the filled slots, is advanced by addLineOnChart and is passed to
	 * Chart.setData and used by show to place the unit tag on the left (first line) or right
	 * (second line) axis.
	 */
	int[] line_on_trend_chart = new int[MAX_NUMBER_OF_LINES_ON_TREND_CHART];
	int   line_on_trend_index = 0;
	
	
	/*
	 * LiveListView types of PRPD patterns
	 * 
	 */
	public static final int LIVE_LIST_VIEW_PRPD_TYPE_NONE                  = 0;
	/**
	 * prpd_type uses these values: step reads the TEV, AE1, AE2 or AE3 PRPD string of type 5 SMSs
	 * by it, and display_accumulative_prpd and get_highest_prpd unpack packets by it, type 1 at
	 * one byte per four phase values and types 2 to 4 at one byte per sixteen.
	 */
	public static final int LIVE_LIST_VIEW_PRPD_TYPE_TEV                   = 1;
	public static final int LIVE_LIST_VIEW_PRPD_TYPE_AE1                   = 2;
	public static final int LIVE_LIST_VIEW_PRPD_TYPE_AE2                   = 3;
	public static final int LIVE_LIST_VIEW_PRPD_TYPE_AE3                   = 4;
	
	
	/*
	 * LiveListView types of TREND patterns
	 * 
	 */
	public static final int LIVE_LIST_VIEW_TREND_TYPE_NONE                  = 0;
	/**
	 * trend_type uses these values: loadItems picks the matching *_sms column for each chart
	 * point, and show adds 4 to obtain the data code passed to Chart.setData, so 1 gives 5 and 10
	 * gives 14; any other value plots zeros with code 0.
	 */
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
	 * Evaluates to 128 * 16 = 2048, the size the constructor, resetItems and the count caps use
	 * for every *_sms array, though those places write 2048 as a literal.
	 */
	private static final int MAX_NUMBER_OF_ITEMS_SMS                               = MAX_NUMBER_OF_ITEMS * 16;
  
	public static final int LIVE_LIST_VIEW_SMS_PRPD_TEV_RESOLUTION                 = 64;
	/**
	 * 64 >> 2 = 16 and 64 << 2 = 256; 256 is the length of the phase array that
	 * display_accumulative_prpd and get_highest_prpd build from one packet.
	 */
	public static final int LIVE_LIST_VIEW_SMS_PRPD_AE_RESOLUTION                  = LIVE_LIST_VIEW_SMS_PRPD_TEV_RESOLUTION >> 2;
	public static final int LIVE_LIST_VIEW_SMS_PRPD_SCREEN_RESOLUTION              = LIVE_LIST_VIEW_SMS_PRPD_TEV_RESOLUTION << 2;
	/**
	 * Values for show_prpd_mode; the constructor resets it to 0 (full) for the PRPD-showing types.
	 */
	public static final int LIVE_LIST_VIEW_SHOW_PRPD_FULL                          = 0;
	public static final int LIVE_LIST_VIEW_SHOW_PRPD_LEFT_HALF                     = 1;
	public static final int LIVE_LIST_VIEW_SHOW_PRPD_RIGHT_HALF                    = 2;
	/**
	 * Chunk size for the BUILDING_LIST stage: start sets the build window to [0, 16) and step
	 * moves both ends by 16 each call, written as literals.
	 */
	public static final int LIVE_LIST_VIEW_NUMBER_OF_ITEMS_FOR_BUILDING_LIST       = 16;
	public static final int LIVE_LIST_VIEW_NUMBER_OF_PRPD_FOR_SCAN                 = 50;
	/**
	 * Page size: start, pageUp, pageDown and step use 32 literally, so a page covers
	 * start_live_view to start_live_view + 31, and show and prepare compute index % 32 for the
	 * same reason.
	 */
	public static final int LIVE_LIST_VIEW_MAX_NUMBER_OF_RESOURCES_PER_SCREEN      = 32;
	/**
	 * show cuts RTU names to 24 characters and SMS date strings to 26, written as literals there.
	 */
	public static final int LIVE_LIST_VIEW_MAX_NUMBER_CHARS_RTU                    = 24*1;
	public static final int LIVE_LIST_VIEW_MAX_NUMBER_CHARS_NOTIFICATION           = 24*1;
	public static final int LIVE_LIST_VIEW_MAX_NUMBER_CHARS_SMS                    = 26*1;
    /**
     * 60 * 60 * 24 = 86400, the interval addItem writes for a new RTU and loadItems uses when a
     * stored interval is not a number.
     */
    public static final int LIVE_LIST_VIEW_RTU_CALL_INTERVAL_DEFAULT               = 60*60*24;

    
	/*
	 * LiveListView Arrays
	 * 
	 */
	public String []  dates_sms                          = null;                        
	/**
	 * Each SMS's id string; its first byte, passed through Utility's lookup table, carries the
	 * alarm flags that loadItems and show decode, so it must be a non-null string wherever show
	 * reads it.
	 */
	public String []  ids_sms                            = null;                   
	/**
	 * Timestamp from Sync; sortingItems orders SMSs by it and leaves out entries whose value is 0
	 * or less, which is what a missing or non-numeric stored time becomes.
	 */
	public int []     timestamps_sms                     = null;
	/**
	 * Mode byte of each SMS; show maps 1-5 to the 50 Hz label, 6-10 to the 60 Hz label and
	 * anything else to an empty label.
	 */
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
	 * Maps display position to SMS slot; -1 marks an unused slot, and getSortedIndex turns any
	 * negative entry into 0.
	 */
	public int []     sorted_sms                         = null;              // Index of sorted list
	/**
	 * Copied by copyItems from the source object; no method shown here sets them to true.
	 */
	public boolean [] has_been_read_sms                  = null;
	public boolean [] has_been_acknowledged_sms          = null;
	/**
	 * For trend types, the original Sync position of each packed entry;
	 * getNumberOfResourcesFilteredByDate counts the leading run of non-negative entries, so the -1
	 * that resetItems writes is what marks the end of the filtered list.
	 */
	public int []     indexes_sms                        = null;
	/**
	 * For type 4, the value plotted for each chart point, chosen by trend_type, converted in
	 * linear mode and reduced to one value per date or hour label by loadItems.
	 */
	public int []     maxpd_sms                          = null;

	
	
	
	/*
	 * LiveListView Live View State variables 
	 * 
	 */
	private int state          = 0;
	/**
	 * Last stage step has logged; 99 matches no stage, so the first step after start, refresh or
	 * reload always logs the stage it enters.
	 */
	private int state_prec     = 99;
	/**
	 * Half-open window [begin, end) of items the next BUILDING_LIST step loads; start resets it to
	 * [0, 16) and loadItems clips the end to the item count.
	 */
	private int build_list_index_begin = 0;
	private int build_list_index_end   = LIVE_LIST_VIEW_NUMBER_OF_ITEMS_FOR_BUILDING_LIST;
	/**
	 * RTU id passed to Sync for per-RTU counts and info; the constructor sets it from which_rtu
	 * for the types that belong to one RTU and to null for the RTU and persons lists.
	 */
	private String which_rtu_id_string = null;
	/**
	 * Shown in headers and on the chart; the constructor always ends by setting it to null, so
	 * setRTUName must be called after construction for the name to appear.
	 */
	private String which_rtu_name_string = null;
	private String which_sms_id_string = null;
	private String which_notification_id_string = null;
	/**
	 * Sync position of which_sms_id_string, found by the backward search that loadItems runs for
	 * types 3 and 8; it stays -1 if that id is not found, and getDateOfSelectedResource then falls
	 * back to today's date.
	 */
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

	
	/**
	 * Set to 0 (full) by the constructor for the detail, PRPD trend and preview types; the drawing
	 * code shown here does not branch on it.
	 */
	public int show_prpd_mode                  = LIVE_LIST_VIEW_SHOW_PRPD_FULL; // Mode of displaying PRPD patterns (full, left half, right half)
    public boolean show_zoomed_prpd            = false;
	/**
	 * -1 means not counted yet: the GETTING_NUMBER_OF_RESOURCES stage of step queries Sync only
	 * while it is negative. Load, sort and add methods overwrite it with the count they work on,
	 * usually capped at 128 or 2048.
	 */
	private int number_of_resources            = -1;                            // Initialised to -1
	/**
	 * Display position step is drawing now; it runs from start_live_view to end_live_view
	 * inclusive and passes end_live_view by one when the page is done.
	 */
	private int index_live_view                = 0;
	/**
	 * Text computed in the GETTING_INFO stage and handed to prepare and show; for lists prepare
	 * builds a row only when it is non-null.
	 */
	private String info_live_view              = null;
	/**
	 * First display position of the page; a multiple of 32 for the item lists after start, pageUp
	 * and pageDown.
	 */
	private int start_live_view                = 0;
	/**
	 * Last display position of the page, start_live_view + 31 until step clips it to the last
	 * item.
	 */
	private int end_live_view                  = 0;
	private String info_2_live_view            = null;
	/**
	 * For type 5, the hour or date label of the previous SMS (reset modes 1 and 2) or the date one
	 * week or month past the SMS that opened the period (modes 3 and 4); it decides when the
	 * accumulated PRPD is cleared and is set to null by the header pass of show.
	 */
	private String latest_sms_date             = null;
	/**
	 * Display position chosen by the caller, or -1; the readers map it through getSortedIndex,
	 * which turns -1 into slot 0.
	 */
	private int selected_resource              = -1;                            // The selected resource
	/**
	 * Display positions picked for a swap, filled in order by setSelectedSwap; -1 marks an empty
	 * slot.
	 */
	private int selected_swap_1                = -1;                            // Position of first selected item when swapping
	private int selected_swap_2                = -1;                            // Position of second selected item when swapping
	
	
	/*
	 * PRPD specific variables and arrays 
	 * 
	 */
	public static final int IPEC_DEVICE_PRPD_SCALE_0_30                   = 0;
	/**
	 * prpd_scale indexes two scale families that share numbers: the dB set 0-3 and the linear set
	 * 0-5. Which one applies depends on linear_scale and on prpd_type, both in the pixel scaling
	 * of display_accumulative_prpd and in the axis label that show writes.
	 */
	public static final int IPEC_DEVICE_PRPD_SCALE_0_40                   = 1;
	public static final int IPEC_DEVICE_PRPD_SCALE_0_60                   = 2;
	public static final int IPEC_DEVICE_PRPD_SCALE_0_80                   = 3;
	public static final int IPEC_DEVICE_PRPD_LINEAR_SCALE_0_50UV          = 0;
	public static final int IPEC_DEVICE_PRPD_LINEAR_SCALE_0_200UV         = 1;
	public static final int IPEC_DEVICE_PRPD_LINEAR_SCALE_0_1MV           = 2;
	public static final int IPEC_DEVICE_PRPD_LINEAR_SCALE_0_2MV           = 3;
	public static final int IPEC_DEVICE_PRPD_LINEAR_SCALE_0_5MV           = 4;
	public static final int IPEC_DEVICE_PRPD_LINEAR_SCALE_0_10MV          = 5;
	/**
	 * prpd_background uses these: 0 paints pixels without hits white and any other value paints
	 * them in the dark fill, in both reset_accumulative_prpd and display_accumulative_prpd.
	 */
	public static final int IPEC_DEVICE_PRPD_BACKGROUND_WHITE             = 0;
	public static final int IPEC_DEVICE_PRPD_BACKGROUND_BLACK             = 1;
	/**
	 * prpd_reset_mode uses these in show for type 5: 0 keeps accumulating for the whole pass, 1
	 * and 2 clear when the hour or date changes, 3 and 4 clear once an SMS falls past a one-week
	 * or one-month limit.
	 */
	public static final int IPEC_DEVICE_PRPD_RESET_MODE_ONCE_AT_BEGINNING = 0;
	public static final int IPEC_DEVICE_PRPD_RESET_MODE_HOURLY            = 1;
	public static final int IPEC_DEVICE_PRPD_RESET_MODE_DAILY             = 2;
	public static final int IPEC_DEVICE_PRPD_RESET_MODE_WEEKLY            = 3;
	public static final int IPEC_DEVICE_PRPD_RESET_MODE_MONTHLY           = 4;
    
	
	/**
	 * Index 2, which is 0-60 dB in the dB family and 0-1 mV in the linear family.
	 */
	public int prpd_scale                      = IPEC_DEVICE_PRPD_SCALE_0_60;        //default     
	/**
	 * true draws one dot per column value, false a vertical bar from the value down to the bottom
	 * row of the picture.
	 */
	public boolean prpd_persistance            = true;
	/**
	 * Only used with persistence: each value is painted as a block covering the rows just above
	 * and below it in its own column and in the columns on either side.
	 */
	public boolean prpd_larger_dots            = false;
	/**
	 * 16 is divided by this to get the colour step per hit, e.g. 16 gives 1 step per hit and 4
	 * gives 4 steps; a value above 16 makes the integer quotient 0, so every pixel keeps the
	 * background, and 0 throws an ArithmeticException when the bitmap is built, so useful values
	 * lie between 1 and 16.
	 */
	public int prpd_number_of_instances_for_red_colour = 16;
	public int prpd_reset_mode                 = IPEC_DEVICE_PRPD_RESET_MODE_ONCE_AT_BEGINNING;   // Mode used to reset the PRPD patterns
	/**
	 * Set by the caller through setPRPDType; the type 3 detail pass of show sets it to 1, 2, 3 and
	 * 4 in turn and leaves it at 4.
	 */
	private int prpd_type                      = LIVE_LIST_VIEW_PRPD_TYPE_NONE;      // Which type of PRPD is shown 
	public boolean prpd_error                  = false;
	
	
	/**
	 * true converts AE values with Utility.in_dBu_special_reverse before charting or drawing and
	 * selects the linear (uV, mV) scale labels and divisors.
	 */
	public boolean linear_scale                = true;
	
	/**
	 * Some extra arrays not shared, just to support a hand held or tablet PRPD screen
	 */
	int [] array_accumulative                  = new int[MAX_NUMBER_OF_ITEMS * 64];
	/**
	 * Hit counter per pixel of the 128 by 64 picture: the first index is a byte cell (band * 128 +
	 * column, bands of 8 rows counted from the top) and the second the row inside that band, 0 at
	 * the top.
	 */
	int [][] instances_accumulative;
	/**
	 * Last rendered and scaled PRPD image; shareImage does nothing while it is null.
	 */
	Bitmap prpd_bitmap;
	
	private boolean i_am_sharing;

	/**
	 * Set by the caller; true adds the update-time column to the RTU list, keeps full label
	 * strings instead of 8-character cuts in the notification and person lists, and uses text size
	 * 20 with wider padding instead of 18.
	 */
	public boolean is_on_tablet;                          // See if we are on a tablet or an hPRPD
	/**
	 * 1 labels type 4 chart points by date and hour, any other value by date only; values 1 and 2
	 * also reduce points sharing a label to their maximum, and the value is copied into a newly
	 * created Chart.
	 */
	public int chart_resolution;
	/**
	 * 0 selects a white background for empty PRPD pixels, any other value the dark fill.
	 */
	public int prpd_background; 
	
	
	/*
	 * Virtual LCD variables
	 * 
	 */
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
	 * Set by setPhoneScreenWidth; prepare multiplies it by fixed fractions for the minimum column
	 * widths, so while it is the default 0 every minimum width is 0.
	 */
	private int    phone_screen_width;                                                // Variable to store what we think is the width of the phone screen
	
	/*
	 * Trend chart variables
	 * 
	 */
	public int     trend_type; 
	/**
	 * Bounds of the trend date filter, both set by the caller; while either is null, copyItems and
	 * loadItems set the trend count to 0.
	 */
	public String  trend_date_from; 
	public String  trend_date_to;
	/**
	 * Vertical scroll offset captured by SaveScrollPosition and reapplied by RestoreScrollPosition
	 * at the end of finish.
	 */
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
	 * Maps display position to slot for types 1, 6 and 7; -1 marks an unused slot and
	 * getSortedIndex turns it into 0.
	 */
	int    [] sorted                                     = new int[MAX_NUMBER_OF_ITEMS];      // Index of sorted list
	int    [] number_of_sub_objects                      = new int[MAX_NUMBER_OF_ITEMS];
	boolean[] has_been_read                              = new boolean[MAX_NUMBER_OF_ITEMS];
	boolean[] has_been_acknowledged                      = new boolean[MAX_NUMBER_OF_ITEMS];
	/**
	 * RTU status flag per slot: 1 RTU_OK, 2 RTU_ALARM, 3 RTU_NO_COMM, 4 RTU_NEW, 0 anything else;
	 * show colours the RTU row cells from it.
	 */
	int    [] general_flags                              = new int[MAX_NUMBER_OF_ITEMS];
	/**
	 * Used only by the trend types through indexes_sms; resetItems nulls this one for every type.
	 */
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
	public static final int PROJECT_RTUS_SERIAL_NUMBER_STARTING_ID     = 1073745920;
	public static final int PROJECT_RTUS_NAME_STARTING_ID              = 1073750016;
	public static final int PROJECT_RTUS_UPDATE_TIME_STARTING_ID       = 1073754112;
	public static final int PROJECT_RTUS_FINISHING_ROW_ID              = 1073758208;
	/**
	 * FINISHING_ID is the load-more row id + 4 and NO_*_ID the same block + 8, the id prepare
	 * gives an empty list's placeholder cell.
	 */
	public static final int PROJECT_RTUS_FINISHING_ID                  = 1073758212;
	public static final int PROJECT_RTUS_NO_RTUS_ID                    = 1073758216;
	
	/**
	 * SMS columns use blocks 5 to 9 (date, then TEV, AE1, AE2 and AE3 flags) and block 10 for the
	 * end rows, e.g. date base 2^30 + 5 * 4096 = 1073762304.
	 */
	public static final int PROJECT_SMSS_DATE_TIME_STARTING_ID         = 1073762304;
	public static final int PROJECT_SMSS_TEV_FLAG_STARTING_ID          = 1073766400;    
	public static final int PROJECT_SMSS_AE1_FLAG_STARTING_ID          = 1073770496;
	public static final int PROJECT_SMSS_AE2_FLAG_STARTING_ID          = 1073774592;
	public static final int PROJECT_SMSS_AE3_FLAG_STARTING_ID          = 1073778688;
	public static final int PROJECT_SMSS_FINISHING_ROW_ID              = 1073782784;
	public static final int PROJECT_SMSS_FINISHING_ID                  = 1073782788;
	public static final int PROJECT_SMSS_NO_SMSS_ID                    = 1073782792;
	
	/**
	 * Notification columns use blocks 11 (parameter), 12 (event) and 13 (email) with block 14 for
	 * the end rows; parameter is listed after event here but has the lower value.
	 */
	public static final int PROJECT_NOTIFICATIONS_EVENT_STARTING_ID   = 1073790976;
	public static final int PROJECT_NOTIFICATIONS_PARAMETER_STARTING_ID= 1073786880;
	public static final int PROJECT_NOTIFICATIONS_FINISHING_ROW_ID     = 1073799168;
	public static final int PROJECT_NOTIFICATIONS_FINISHING_ID         = 1073799172;
	public static final int PROJECT_NOTIFICATIONS_NO_NOTIFICATIONS_ID  = 1073799176;
	public static final int PROJECT_NOTIFICATIONS_EMAIL_STARTING_ID    = 1073795072;
	
	/**
	 * Person columns use blocks 15 (name), 16 (email) and 17 (number) with block 18 for the end
	 * rows.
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
	 * Values held in events[]; loadItems uses 5 when a stored event is missing or not a number,
	 * and handleNotifications acts when an RTU's parameter is 10 and its event is 5.
	 */
	public static final int LIVE_LIST_VIEW_NOTIFICATION_EVENT_HIGH_THRESHOLD_CROSSED_FALLING  = 0;
	public static final int LIVE_LIST_VIEW_NOTIFICATION_EVENT_HIGH_THRESHOLD_CROSSED_RISING   = 1;
	public static final int LIVE_LIST_VIEW_NOTIFICATION_EVENT_LOW_THRESHOLD_CROSSED_FALLING   = 2;
	public static final int LIVE_LIST_VIEW_NOTIFICATION_EVENT_LOW_THRESHOLD_CROSSED_RISING    = 3;
	public static final int LIVE_LIST_VIEW_NOTIFICATION_EVENT_SIGNATURE_LOG_RECEIVED          = 4;
	public static final int LIVE_LIST_VIEW_NOTIFICATION_EVENT_COMMS_FAILED_RTU_LATE           = 5;
	public static final int LIVE_LIST_VIEW_NOTIFICATION_EVENT_COMMS_RESTORED                  = 6;
	
	// *****************************************


	// config **********************************
	// ***************************************** MYPRPD coherence 
	byte 	 	virtual_lcd_screen[] = new byte[32*32];
	// *****************************************


	//////////////////////////////////////////////////////////////////////////
	//														                ///
	//                         CONSTRUCTOR									///
	//														                ///
	//////////////////////////////////////////////////////////////////////////
	public IPEC_RTU_LiveListView (int v_type, Activity v_activity, IPEC_RTU_Sync v_Sync, IPEC_Utilities v_Utility, IPEC_Selection v_Selection, IPEC_Device v_Dev, IPEC_RTU_Device v_RTUDev, String which_rtu, String which_sms) {						

		// setup *******************************
		// local
		instances_accumulative = new int[1024][8];
		// One counter for each of the 8 bits of each of the 1024 virtual-screen bytes, i.e. one
		// per pixel of the 128 by 64 picture.
		prpd_bitmap = null;
		i_am_sharing = false;
		is_on_tablet = false;
		chart_resolution = 1;
		prpd_background = 0;
		virtual_lcd_row = 0;
		// The criticality settings are public so the caller can replace these starting values;
		// nothing in this class reads them.
		PD_CRITICALITY_USE_PD_NOISE_ALGORITHM = true;
		PD_CRITICALITY_GREEN_THRESHOLD = 10;
		PD_CRITICALITY_AMBER_THRESHOLD = 20;
		PD_CRITICALITY_RED_THRESHOLD = 30;
		phone_screen_width = 0;
		trend_type = 0;
		trend_date_from = null;
		trend_date_to = null;
		scroll_position = 0;
		ihost_prpd_encoding = false;
		ihost_prpd_trends = false;
		// *************************************

		// setup_creation **********************
		type = v_type;
		activity = v_activity;
		Chart = null;
		Dev = v_Dev;					// -------- HIGH LEVEL OBJS -----------
		RTUDev = v_RTUDev;	   			//
		Sync = v_Sync;					//
		Utility = v_Utility;			//
		Selection = v_Selection;		// ------------------------------------
		//									
		switch (type) {
		case 1:							// rtus list
			System.out.println("IPEC_Mob_Prog: NEW LiveListView() *** RTUS LIST *** OBJECT");
			number_of_resources = -1;
			which_rtu_id_string = null;
			which_rtu_name_string = null;
			selected_resource = -1;
			resetItems();
			// 128 matches the RTU list capacity; the three id bases equal the RTU serial, name and
			// update-time column bases, e.g. 0x40001000 = 2^30 + 4096 =
			// PROJECT_RTUS_SERIAL_NUMBER_STARTING_ID.
			if (Selection != null) Selection.setMaxNumberOfItems(6, 128);
			if (Selection != null) Selection.rtus_list_serial_number_starting_id = 0x40001000;
			if (Selection != null) Selection.rtus_list_name_starting_id        = 0x40002000;
			if (Selection != null) Selection.rtus_list_update_time_starting_id = 0x40003000;
			break;
		case 2:							// smss list
			System.out.println("IPEC_Mob_Prog: NEW LiveListView() *** SMSS LIST *** OBJECT" + " -> rtu " + which_rtu);
			// arrays memory
			dates_sms = new String[2048];
			ids_sms = new String[2048];
			timestamps_sms = new int[2048];
			operating_modes_sms = new int[2048];
			temperatures_sms   = new int[2048];
			humidities_sms     = new int[2048];
			tev_avg_sms     = new int[2048];
			ae1_avg_sms     = new int[2048];
			ae2_avg_sms     = new int[2048];
			ae3_avg_sms     = new int[2048];
			tev_max_sms     = new int[2048];
			ae1_max_sms     = new int[2048];
			ae2_max_sms     = new int[2048];
			ae3_max_sms     = new int[2048];
			sorted_sms      = new int[2048];
			has_been_read_sms = new boolean[2048];
			has_been_acknowledged_sms = new boolean[2048];
			indexes_sms = new int[2048];
			maxpd_sms = new int[2048];
			//
			number_of_resources = -1;
			which_rtu_id_string = which_rtu;
			which_sms_id_string = null;
			selected_resource = -1;
			selected_swap_1 = -1;
			selected_swap_2 = -1;
			resetItems();
			// 2048 matches the SMS capacity, and the five bases 0x40005000 to 0x40009000 are
			// blocks 5 to 9, the same as PROJECT_SMSS_DATE_TIME_STARTING_ID through
			// PROJECT_SMSS_AE3_FLAG_STARTING_ID.
			if (Selection != null) Selection.setMaxNumberOfItems(7, 2048);
			if (Selection != null) Selection.smss_list_date_time_starting_id  = 0x40005000;
			if (Selection != null) Selection.smss_list_tev_flag_starting_id = 0x40006000;
			if (Selection != null) Selection.smss_list_ae1_flag_starting_id = 0x40007000;
			if (Selection != null) Selection.smss_list_ae2_flag_starting_id = 0x40008000;
			if (Selection != null) Selection.smss_list_ae3_flag_starting_id = 0x40009000;
			break;
		case 3:							// sms details
			System.out.println("IPEC_Mob_Prog: NEW LiveListView() *** SMS DETAILS *** OBJECT -> rtu " + which_rtu + " sms " + which_sms);
			// arrays memory
			dates_sms = new String[2048];
			ids_sms = new String[2048];
			timestamps_sms = new int[2048];
			operating_modes_sms = new int[2048];
			temperatures_sms   = new int[2048];
			humidities_sms     = new int[2048];
			tev_avg_sms     = new int[2048];
			ae1_avg_sms     = new int[2048];
			ae2_avg_sms     = new int[2048];
			ae3_avg_sms     = new int[2048];
			tev_max_sms     = new int[2048];
			ae1_max_sms     = new int[2048];
			ae2_max_sms     = new int[2048];
			ae3_max_sms     = new int[2048];
			sorted_sms      = new int[2048];
			has_been_read_sms = new boolean[2048];
			has_been_acknowledged_sms = new boolean[2048];
			indexes_sms = new int[2048];
			maxpd_sms = new int[2048];
			//
			number_of_resources = -1;
			which_rtu_id_string = which_rtu;
			which_sms_id_string = which_sms;
			// -1 until loadItems finds the SMS; the loadItems call below does that search straight
			// away for this type.
			which_sms_index = -1;
			selected_resource = -1;
			show_prpd_mode = 0;
			show_zoomed_prpd = false;
			resetItems();
			// For type 3 loadItems only locates which_sms_index; the detail values themselves come
			// from copyItems. The sortingItems call that follows reaches the empty type 3 branch,
			// so it leaves the arrays and count as loaded.
			loadItems(false, 0, 0);
			//
			sortingItems(3, null);
			break;
		case 4:							// rtu trend
			System.out.println("IPEC_Mob_Prog: NEW LiveListView() *** RTU TREND *** OBJECT" + " -> rtu " + which_rtu);
			// arrays memory
			dates_sms = new String[2048];
			ids_sms = new String[2048];
			timestamps_sms = new int[2048];
			operating_modes_sms = new int[2048];
			temperatures_sms   = new int[2048];
			humidities_sms     = new int[2048];
			tev_avg_sms     = new int[2048];
			ae1_avg_sms     = new int[2048];
			ae2_avg_sms     = new int[2048];
			ae3_avg_sms     = new int[2048];
			tev_max_sms     = new int[2048];
			ae1_max_sms     = new int[2048];
			ae2_max_sms     = new int[2048];
			ae3_max_sms     = new int[2048];
			sorted_sms      = new int[2048];
			has_been_read_sms = new boolean[2048];
			has_been_acknowledged_sms = new boolean[2048];
			indexes_sms = new int[2048];
			maxpd_sms = new int[2048];
			//
			number_of_resources = -1;
			which_rtu_id_string = which_rtu;
			which_sms_id_string = null;
			selected_resource = -1;
			trend_type = 0;
			trend_date_from = null;
			trend_date_to = null;
			resetItems();
			// With both trend dates still null this sets number_of_resources to 0; the caller sets
			// the dates, copies the SMSs in with copyItems and reloads before a real draw.
			loadItems(false, 0, 0);
			break;
		case 5:							// rtu sms prpd trend
			System.out.println("IPEC_Mob_Prog: NEW LiveListView() *** RTU SMS PRPD TREND *** OBJECT" + " -> rtu " + which_rtu);
			// arrays memory
			dates_sms = new String[2048];
			ids_sms = new String[2048];
			timestamps_sms = new int[2048];
			operating_modes_sms = new int[2048];
			temperatures_sms   = new int[2048];
			humidities_sms     = new int[2048];
			tev_avg_sms     = new int[2048];
			ae1_avg_sms     = new int[2048];
			ae2_avg_sms     = new int[2048];
			ae3_avg_sms     = new int[2048];
			tev_max_sms     = new int[2048];
			ae1_max_sms     = new int[2048];
			ae2_max_sms     = new int[2048];
			ae3_max_sms     = new int[2048];
			sorted_sms      = new int[2048];
			has_been_read_sms = new boolean[2048];
			has_been_acknowledged_sms = new boolean[2048];
			indexes_sms = new int[2048];
			maxpd_sms = new int[2048];
			//			
			number_of_resources = -1;
			which_rtu_id_string = which_rtu;
			which_sms_id_string = null;
			selected_resource = -1;
			trend_type = 0;
			trend_date_from = null;
			trend_date_to = null;
			show_prpd_mode = 0;
			show_zoomed_prpd = false;
			resetItems();
			loadItems(false, 0, 0);
			break;
		case 6:							// notifications list
			System.out.println("IPEC_Mob_Prog: NEW LiveListView() *** NOTIFICATIONS LIST *** OBJECT" + " -> rtu " + which_rtu);
			number_of_resources = -1;
			which_rtu_id_string = which_rtu;
			which_sms_id_string = null;
			selected_resource = -1;
			selected_swap_1 = -1;
			selected_swap_2 = -1;
			resetItems();
			// The notification bases 0x4000B000 to 0x4000D000 are blocks 11 to 13, matching the
			// PROJECT_NOTIFICATIONS_*_STARTING_ID constants.
			if (Selection != null) Selection.setMaxNumberOfItems(8, 128);
			if (Selection != null) Selection.notifications_list_parameter_starting_id  = 0x4000B000;
			if (Selection != null) Selection.notifications_list_event_starting_id      = 0x4000C000;
			if (Selection != null) Selection.notifications_list_email_starting_id      = 0x4000D000;
			break;
		case 7:							// persons list
			System.out.println("IPEC_Mob_Prog: NEW LiveListView() *** PERSONS LIST *** OBJECT");
			number_of_resources = -1;
			which_rtu_id_string = null;
			which_rtu_name_string = null;
			selected_resource = -1;
			resetItems();
			// The person bases 0x4000F000, 0x40010000 and 0x40011000 are blocks 15, 16 and 17,
			// matching name, email and number in the PROJECT_PERSONS_* constants.
			if (Selection != null) Selection.setMaxNumberOfItems(9, 128);
			if (Selection != null) Selection.persons_list_name_starting_id   = 0x4000F000;
			if (Selection != null) Selection.persons_list_email_starting_id  = 0x40010000;
			if (Selection != null) Selection.persons_list_number_starting_id = 0x40011000;
			break;
		case 8:							// sms preview
			System.out.println("IPEC_Mob_Prog: NEW LiveListView() *** SMS PREVIEW *** OBJECT" + " -> rtu " + which_rtu + " sms " + which_sms);
			// arrays memory
			dates_sms = new String[2048];
			ids_sms = new String[2048];
			timestamps_sms = new int[2048];
			operating_modes_sms = new int[2048];
			temperatures_sms   = new int[2048];
			humidities_sms     = new int[2048];
			tev_avg_sms     = new int[2048];
			ae1_avg_sms     = new int[2048];
			ae2_avg_sms     = new int[2048];
			ae3_avg_sms     = new int[2048];
			tev_max_sms     = new int[2048];
			ae1_max_sms     = new int[2048];
			ae2_max_sms     = new int[2048];
			ae3_max_sms     = new int[2048];
			sorted_sms      = new int[2048];
			has_been_read_sms = new boolean[2048];
			has_been_acknowledged_sms = new boolean[2048];
			indexes_sms = new int[2048];
			maxpd_sms = new int[2048];
			//
			number_of_resources = -1;
			which_rtu_id_string = which_rtu;
			which_sms_id_string = which_sms;
			which_sms_index = -1;
			selected_resource = -1;
			show_prpd_mode = 0;
			show_zoomed_prpd = false;
			// Unlike type 3, the preview type does not search for its SMS here; reload does it
			// later.
			resetItems();
			break;
		// Unknown types allocate nothing and skip resetItems, so their 128-sized arrays stay
		// allocated but empty.
		default:
			number_of_resources = -1;
			which_rtu_id_string = null;
			which_sms_id_string = null;
			selected_resource = -1;
			selected_swap_1 = -1;
			selected_swap_2 = -1;
			break;							
		}

		// Starting in state 0 (NONE) makes step do nothing until start or refresh moves the state
		// machine on.
		state = 0;

		state_prec = 99;	// differs from any real state

		index_live_view = 0;
		info_live_view = null;		
		start_live_view = 0;
		end_live_view = 0;

		// Cleared for every type after the switch, so setRTUName has to follow construction for
		// the headers and chart to show the RTU name.
		which_rtu_name_string = null;
	} 


	//////////////////////////////////////////////////////////////////////////
	//														                ///
	//                         GET NUMBER OF ITEMS                          ///
	//														                ///
	//////////////////////////////////////////////////////////////////////////
	public int getMaxNumberOfItems () {
		int obj_number;

		// Returns the capacity of the arrays this type uses: 128 for the RTU, notification and
		// person lists, 2048 for the SMS-based types and 0 for any other type.
		switch (type) {
		case 1:
			obj_number = 128;
			break;
		case 2:
		case 3:
		case 4:
		case 5:
			obj_number = 2048;
			break;			
		case 6:
			obj_number = 128;
			break;								
		case 7:
			obj_number = 128;
			break;			
		case 8:
			obj_number = 2048;
			break;								
		default:						
			obj_number = 0;
			break;
		}

		return obj_number;
	}


	//////////////////////////////////////////////////////////////////////////
	//														                ///
	//                            SETTERS                                   ///
	//														                ///
	//////////////////////////////////////////////////////////////////////////
	public void setRTUName (String which_rtu_name) {
		which_rtu_name_string = which_rtu_name;
	}

	public void setPhoneScreenWidth (int screen_width) {
		phone_screen_width = screen_width;
	}


	//////////////////////////////////////////////////////////////////////////
	//														                ///
	//                         INIT AND START A LIVE VIEW                   ///
	//														                ///
	//////////////////////////////////////////////////////////////////////////
	public void start(int start_live_view, boolean to_sync) {

		// Types 1, 2, 6 and 7 with to_sync count their items now (capped at the array capacity)
		// and enter BUILDING_LIST, so step loads them 16 at a time from index 0 and sorts them.
		// Without to_sync, and for every other type, step starts at START and reuses what is
		// loaded; a count still at -1 is then fetched by the counting stage.
		switch (type) {
		case 1:
			if (to_sync == true) {
				number_of_resources = Sync.getNumberOfRTUs();
				if (number_of_resources > 128) {
					number_of_resources = 128;	// cap to the list capacity
				}
				state = 1;
				state_prec = 99;
				build_list_index_begin = 0; 
				build_list_index_end = 16;
			}
			else {
				state = 3;
				state_prec = 99;
			}
			break;

		case 2:
			if (to_sync == true) {
				number_of_resources = Sync.getNumberOfSMSs(which_rtu_id_string);
				if (number_of_resources > 2048) {
					number_of_resources = 2048;	// cap to the list capacity
				}
				state = 1;
				state_prec = 99;
				build_list_index_begin = 0; 
				build_list_index_end = 16;
			}
			else {
				state = 3;
				state_prec = 99;
			}
			break;

		case 3:
			state = 3;
			state_prec = 99;
			break;

		case 4:
			state = 3;	
			state_prec = 99;
			break;

		case 5:
			state = 3;	
			state_prec = 99;
			break;	

		case 6:
			if (to_sync == true) {
				number_of_resources = Sync.getNumberOfNotifications(which_rtu_id_string);
				if (number_of_resources > 128) {
					number_of_resources = 128;	// cap to the list capacity
				}
				state = 1;
				state_prec = 99;
				build_list_index_begin = 0; 
				build_list_index_end = 16;
			}
			else {
				state = 3;
				state_prec = 99;
			}
			break;

		case 7:
			if (to_sync == true) {
				number_of_resources = Sync.getNumberOfPersons();
				if (number_of_resources > 128) {
					number_of_resources = 128;	// cap to the list capacity
				}
				state = 1;
				state_prec = 99;
				build_list_index_begin = 0; 
				build_list_index_end = 16;
			}
			else {
				state = 3;
				state_prec = 99;
			}
			break;	

		case 8:
			state = 3;
			state_prec = 99;
			break;

		default:			
			state = 3;
			state_prec = 99;
			break;			
		}
		// The parameter shadows the field, hence this.; the window spans 32 display positions,
		// e.g. start 64 gives 64 to 95 before step clips the end to the last item.
		this.start_live_view = start_live_view;
		index_live_view = this.start_live_view;
		end_live_view = this.start_live_view + 32 - 1;

		// Clearing the selection and info strings makes the new pass start from a clean selection.
		info_live_view = null;
		info_2_live_view = null;
		selected_resource = -1;
	}


	//////////////////////////////////////////////////////////////////////////
	//														                ///
	//                      SWITCH AND REFRESH A LIVE VIEW                  ///
	//														                ///
	//////////////////////////////////////////////////////////////////////////
	public void refresh() {	
		// Redraws from START without reloading; the four item lists also jump back to the first
		// page, while other types keep their window.
		state = 3;
		state_prec = 99;

		switch (type) {
		case 1:
			start_live_view = 0;
			index_live_view = 0;
			break;	
		case 2:
			start_live_view = 0;
			index_live_view = 0;
			break;		
		case 6:
			start_live_view = 0;
			index_live_view = 0;
			break;	
		case 7:
			start_live_view = 0;
			index_live_view = 0;
			break;					
		default:					
			break;
		}
		info_live_view = null;
		info_2_live_view = null;
		selected_resource = -1;
	}


  
  
  /**
   * Re-reads the items of this type from Sync and leaves the state at 0 (NONE), which step
   * ignores, so start or refresh must be called before the list is drawn again.
   */
  public void reload()
  {	 
	switch(type)
     {
       case 1: // RTUs
       {
     	  System.out.println("IPEC_Mob_Prog: reload -> rtus");
    	  // Setting the count to -1 makes the counting stage of the next pass query Sync again.
    	  number_of_resources  = -1;
    	  selected_resource    = -1; 
    	  resetItems();
     	  loadItems(false,0,0);
       }
       break;
       case 2: // SMSs
       {
    	   System.out.println("IPEC_Mob_Prog: reload -> smss");
    	   number_of_resources  = -1;
           selected_resource    = -1;     
    	   selected_swap_1 		= -1;
    	   selected_swap_2 		= -1;
    	   resetItems();
    	   loadItems(false,0,0);   	
       }
       break;
       // The trend types keep their copied arrays (no resetItems) and just re-run loadItems, which
       // re-sorts them and, for type 4, rebuilds the chart points from them.
       case 4: // RTU trend
       {
    	   System.out.println("IPEC_Mob_Prog: reload -> rtu trend");
      	   selected_resource    = -1;
      	   loadItems(false,0,0);
       }
       break;
       case 5: // SMS PRPD trend
       {
    	   System.out.println("IPEC_Mob_Prog: reload -> sms prpd trend");
      	   selected_resource    = -1;
      	   loadItems(false,0,0);
       }
       break;
       case 6: // notifications
       {
    	   System.out.println("IPEC_Mob_Prog: reload -> notifications");
    	   number_of_resources  = -1;
           selected_resource    = -1;     
    	   selected_swap_1 		= -1;
    	   selected_swap_2 		= -1;
    	   resetItems();
    	   loadItems(false,0,0);
       }
       break;
       case 7: // persons
       {
    	   System.out.println("IPEC_Mob_Prog: reload -> persons");
    	   number_of_resources  = -1;
           selected_resource    = -1; 
    	   resetItems();
     	   loadItems(false,0,0);
       }
       break;
       // Preview re-runs the backward search for which_sms_id_string; which_sms_index keeps its
       // previous value if the id is no longer found.
       case 8: // SMS preview
       {
    	   System.out.println("IPEC_Mob_Prog: reload -> sms preview");
    	   loadItems(false,0,0);
       }
       break;
     }
	
	 state 		  						= 0;
	 state_prec    						= 99;
	 index_live_view 					= 0;
	 info_live_view						= null;
	 start_live_view						= 0;
	 end_live_view						= 0;
  }
  
 
   
  public boolean IsTheFirstPage()
  {
     return(start_live_view==0);
  }
  
  /**
   * True only when the page's last position is exactly the last item: with 40 items and start 32,
   * step clips end to 39 and 39 + 1 == 40. Before step has clipped the window it compares the
   * unclipped end.
   */
  public boolean IsTheLastPage()
  {
	 return(end_live_view+1 == number_of_resources);  
  }
  
  // Pages hold 32 items each
  public void pageDown()
  {
	 
	 // Moves the window back one page of 32, stopping at 0, and sets START so the next step
	 // redraws.
	 state 		  						= 3;
	 state_prec    						= 99;
	 
	 if(start_live_view >= 32)
	  start_live_view 				   -= 32;
	 
	 start_live_view 					= start_live_view;
	 index_live_view 					= start_live_view;
	 // The new window is start to start + 31; step clips the end to the last item.
	 end_live_view  					= start_live_view + 32 - 1;
	 info_live_view						= null;
	 
  }
  
  
  public void pageUp()
  {
	 
	 state 		  						= 3;
	 state_prec    						= 99;
	 
	 // Moves the window forward 32 with no upper check; the counting stage of step pulls start
	 // back by a page when it lies beyond number_of_resources.
	 start_live_view 					+= 32;
	 index_live_view 					= start_live_view;
	 end_live_view  					= start_live_view + 32 - 1;
	 info_live_view						= null;	 
	
  }

 
  
  public void deleteChart()
  {
    // Only the RTU trend owns a chart; the next show for type 4 then builds a new one and clears
    // the line list.
    if(type == 4)
	 Chart  = null;
  }
  
  public void pageClear()
  {
	  // Resets the Selection entries of the list and removes every row from the list table, so the
	  // next pass rebuilds it from row 0; the list ids passed to Selection are the same ones the
	  // constructor used in setMaxNumberOfItems.
	  switch(type)
	  {
		case 1:
		   Selection.reset_resource(6,true);
		break;
		case 2:
      	   Selection.reset_resource(7,true);
		break;
		case 6:
		  Selection.reset_resource(8,true);
		break;
		case 7:
		  Selection.reset_resource(9,true);
		break;
		default:
     	break;
	  }
	  
	  unprepare();	  
  }
  
  public boolean HasFinished()
  {
    // State 8 is LIVE_LIST_VIEW_STATE_STOP, reached after FINISHING.
    return(state == 8);	  
  }
   
  
  public int getNumberOfResources() 
  {
    // May be -1 before any count, and after a name filter it counts only the matching RTUs.
    return number_of_resources;
  }

  public int getSortedIndex(int index)
  {
	 int st_ind = 0; 
	 // SMS-based types read sorted_sms, every other type reads sorted. A negative position and a
	 // negative table entry (the -1 left for unused slots) both give 0, e.g. position 5 with
	 // sorted_sms[5] == -1 reads slot 0, so callers get slot 0 instead of a negative index.
	 switch(type)
     {
       case 2:
       case 3:
       case 4:
       case 5:
       case 8:
       { 
    	 if(index >= 0)
    	   st_ind = sorted_sms[index];   
       }
       break;       
       default:
       {
    	 if(index >= 0)
    	   st_ind = sorted[index];
       }
       break;
     }
	 
	 if(st_ind >= 0)
       return st_ind;
	 else
	   return 0; 
  }

  /**
   * Types 6 and 7 give the folder name, as their lists keep no ids. Only the upper bound is
   * checked, so index must not be negative. Out-of-range positions return null.
   */
  public String getSortedID(int index)
  {
    String id = null;
	switch(type)
    {
      case 2:
      case 3:
      case 4:
      case 5:
      case 8:
      {
         if(index < 2048)
         { 
           // Table entries can be -1, so the slot read from sorted_sms is range-checked before
           // indexing ids_sms.
           int aa_index = sorted_sms[index];
           if(aa_index >= 0 && aa_index < 2048)
            id = ids_sms[aa_index];  
         }
      }
      break;      
      case 6:
      case 7:
      {
         if(index < 128)
           id = getIDOfGivenResource(sorted[index]);
      }
      break;
      default:
      {
         if(index < 128)
         {
           // Only the type 1 list fills ids; other types reaching this branch find it null after
           // resetItems.
           int aa_index = sorted[index];
           if(aa_index >= 0 && aa_index < 128)
        	 id = ids[aa_index];  
         }
      }
      break;
    }
     
	return id;
  }
   
  public int getNumberOfResourcesOnTheScreen()
  {
    // Equals the count of drawn rows only on the first page; on later pages it is the last drawn
    // position plus one.
    return end_live_view + 1;
  }
    
  public String getCurrentRTUId()
  {  
    return which_rtu_id_string;
  }

  public String getCurrentSMSId()
  {  
    return which_sms_id_string;
  }
  
  public String getCurrentNotificationId()
  {  
    return which_notification_id_string;
  }
  
  public String getCurrentRTUName()
  {  
    return which_rtu_name_string;
  }
  
  public void setSelectedResource(int selected)
  {
	  System.out.println("IPEC_Mob_Prog: setSelectedResource -----------------------------------------------------> "+selected);
	  // Stores a display position, not a slot; readers map it through getSortedIndex.
	  selected_resource = selected;
  }
  
  public int getSelectedResource()
  {
	  return selected_resource;
  }
  
  public void setSelectedSwap(int selected)
  {
	  System.out.println("IPEC_Mob_Prog: setSelectedSwap -----------------------------------------------------> "+selected);
	  // Fills the first empty swap slot; once both are set further calls are ignored until
	  // ResetSwaps clears them.
	  if(selected_swap_1 < 0 )
		  selected_swap_1 = selected;
	  else if(selected_swap_2 < 0 )
		  selected_swap_2 = selected;
  }
  
  public boolean isSwapReady()
  {
	  // Both slots must hold a position, i.e. setSelectedSwap has been called twice since the last
	  // reset.
	  return (selected_swap_1 >=0 && selected_swap_2 >= 0);
  }
  
  public int getSelectedSwap1()
  {
	  return selected_swap_1;
  }
  
  public void ResetSwaps()
  {
	  selected_swap_1 					= -1;
      selected_swap_2 					= -1;  
  }
  
  public int getState()
  {
	 return state; 
  }
  
  public int getUnSortedIDOfSelectedResource()
  {
	 int unsorted_position = -1; 
	 // Every branch resolves to getSortedIndex(selected_resource), so the result is the slot of
	 // the selection, and slot 0 when nothing is selected (-1).
	 switch(type)
     {
       case 1:
       {
         int segment = selected_resource; 
    	 unsorted_position = getSortedIndex(segment);
       }
       break;
       case 2:     
       {
         int segment = selected_resource;
         int swap_index = getSortedIndex(segment);
   	     unsorted_position = swap_index;
       }
       break;
       case 6:
       {
         int segment = selected_resource; 
    	 unsorted_position = getSortedIndex(segment);
       }
       break;
       case 7:
       {
         int segment = selected_resource; 
    	 unsorted_position = getSortedIndex(segment);
       }
       break;
       default:
       {
    	 unsorted_position = getSortedIndex(selected_resource);
       }
       break;
     }
	 return unsorted_position;
  }
  
  public int getPRPDType()
  {
    return prpd_type;
  }

  public void setPRPDType(int type)
  {
     prpd_type = type;
  }
  
  // Creates a new resource folder and its data from an '@'-separated column list
  public void addItem(String column_list)
  {
	 // success starts true, so each block first checks the parent folder and only creates it when
	 // the check fails; the same check-then-create is repeated for the new item's folder.
	 boolean success = true; 
	 switch(type)
     {
       case 1: // RTUs
       {
  	    // The count is re-read from Sync rather than taken from the list, so it includes RTUs
  	    // hidden by a name filter; new RTUs are refused from 16 on, below the 128 the arrays hold.
  	    number_of_resources = Sync.getNumberOfRTUs();
	    System.out.println("IPEC_Mob_Prog: addItem() number_of_resources RTUS: "+number_of_resources);
	    if(number_of_resources >= 16)
	    {
	      Utility.display_Toast(activity.getResources().getString(R.string.max_number_of_items_reached_lang_string));
	      break;
	    }

	    if(success)
	      success = Sync.CheckRTUFolder(null);
	    if(!success)
	      success = Sync.CreateRTUFolder(null);
  	    
  	    if(success)
  	    {
  	      // The new folder is named after the current count, e.g. with 3 RTUs it is rtu3; if a
  	      // folder of that name already exists the check succeeds and the new resource is written
  	      // into it.
  	      String path = "rtu";
  	      path += number_of_resources;

  	      if(success)
  	        success = Sync.CheckRTUFolder(path);
  	 	  if(!success)
    		success = Sync.CreateRTUFolder(path);
  	  	  
  	 	  if(success)
  	 	  {
  	 		// The new RTU gets the current time as its update timestamp, so checkCommunication
  	 		// only marks it RTU_NO_COMM after the 86400-second interval written below has passed.
  	 		String datetime = Utility.GetDateAndTimeOfNow();
  	 		int timestamp = Utility.fromDateToTimestamp(datetime);
  	 		System.out.println("IPEC_Mob_Prog: addItem() date and time NOW "+datetime+", timestamp "+timestamp);
  	 			
  	 	    // column_list is passed whole as the first field while the others are fixed starting
  	 	    // values; RTU_NEW becomes status flag 4 when loadItems reads it back, and the two "-1"
  	 	    // values are the same pair handleNotifications writes after sending.
  	 	    Sync.CreateRTUResource(path,column_list,"PDA","00000000","+440000000000","86400",Integer.toString(timestamp),"RTU_NEW","-1","-1",true);
  	 	  }
  	 	  else
  	 	    System.out.println("IPEC_Mob_Prog: CreateRTUFolder() 2 Failed!!");
  	    }
  	    else
  	      System.out.println("IPEC_Mob_Prog: CreateRTUFolder() 1 Failed!!");
       }
       break;
       case 2: // SMSs
       {
    	number_of_resources = Sync.getNumberOfSMSs(which_rtu_id_string);
     	System.out.println("IPEC_Mob_Prog: addItem() number_of_resources SMSS: "+number_of_resources);
     	// SMSs are refused once the RTU holds 2048, the SMS array capacity.
     	if(number_of_resources >= 2048)
     	{
     	  Utility.display_Toast(activity.getResources().getString(R.string.max_number_of_items_reached_lang_string));
     	  break;
     	}

    	if(success)
    	  success = Sync.CheckSMSFolder(which_rtu_id_string,null);
    	if(!success)
    	  success = Sync.CreateSMSFolder(which_rtu_id_string,null);
  	  
    	if(success)
    	{
    	  String path = "sms"+number_of_resources;
   	      	      
    	  if(success)
    	    success = Sync.CheckSMSFolder(which_rtu_id_string,path);
    	  if(!success)
   		    success = Sync.CreateSMSFolder(which_rtu_id_string,path);
     	  
    	  if(success)
    	  {
    	    // At least ten '@' fields are needed; extra fields are ignored, and with fewer nothing
    	    // is written although the folder has already been created.
    	    String[] result = column_list.split("@");
    		if(result.length >= 10)
    		{
    			
    		    String datetime = Utility.GetDateAndTimeOfNow();
    	  	 	int timestamp = Utility.fromDateToTimestamp(datetime);
    	  	 	System.out.println("IPEC_Mob_Prog: addItem() date and time NOW "+datetime+", timestamp "+timestamp);
    	  		    
   	  	        Sync.CreateSMSResource(path,which_rtu_id_string,result[0],result[1],result[2],result[3],result[4],result[5],result[6],result[7],result[8],result[9],"no","no",true);
    		}
    	  }
    	}
       }
       break;
       case 7: // persons
       {
    	 number_of_resources = Sync.getNumberOfPersons();
      	 System.out.println("IPEC_Mob_Prog: addItem() number_of_resources PERSONS: "+number_of_resources);
      	 // Persons are refused from 64 on, half the 128 the person arrays hold.
      	 if(number_of_resources >= 64)
	     {
	        Utility.display_Toast(activity.getResources().getString(R.string.max_number_of_items_reached_lang_string));
	        break;
	     }

	   	 if(success)
	     	success = Sync.CheckPersonFolder(null);
	     if(!success)
	   	    success = Sync.CreatePersonFolder(null);
  	  
	     if(success)
	     {
	       String path = "person";
	       path += number_of_resources;

  	       if(success)
  	         success = Sync.CheckPersonFolder(path);
  	 	   if(!success)
    		 success = Sync.CreatePersonFolder(path);
  	  	  
  	 	   if(success)
  	 	   {
  	 	     String[] result = column_list.split("@");
	         // Fields 0 to 3 are passed in order; fewer than four fields write nothing although
	         // the folder exists.
	         if(result.length >= 4)
	         {  	 	   
  	 	       Sync.CreatePersonResource(path,result[0],result[1],result[2],result[3],true);
	         }
  	 	   }
	     }
       }
       break;
       case 6: // notifications
       {
    	number_of_resources = Sync.getNumberOfNotifications(which_rtu_id_string);
      	System.out.println("IPEC_Mob_Prog: addItem() number_of_resources NOTIFICATIONS: "+number_of_resources);
      	// Notifications are refused from 16 per RTU on.
      	if(number_of_resources >= 16)
      	{
    	 Utility.display_Toast(activity.getResources().getString(R.string.max_number_of_items_reached_lang_string));
    	 break;
      	}

      	if(success)
      	  success = Sync.CheckNotificationFolder(which_rtu_id_string,null);
      	if(!success)
    	  success = Sync.CreateNotificationFolder(which_rtu_id_string,null);
  	  
    	if(success)
    	{
    	  String path = "notification"+number_of_resources;
    	      	      
    	  if(success)
    	    success = Sync.CheckNotificationFolder(which_rtu_id_string,path);
    	  if(!success)
   		    success = Sync.CreateNotificationFolder(which_rtu_id_string,path);
      	  
    	  if(success)
    	  {
    		String[] result = column_list.split("@");
    		// Seven fields are needed, passed in order after the RTU id.
    		if(result.length >= 7)
    		{
   	  	        Sync.CreateNotificationResource(path,which_rtu_id_string,result[0],result[1],result[2],result[3],result[4],result[5],result[6],true);
    		}
    	  }
    	}
      }
      break;
      default:
      break;      
    }    
  }
  
  
  public void copyItems(IPEC_RTU_LiveListView activity_to_copy_from)
  {
	System.out.println("IPEC_Mob_Prog: copyItems() ENTER");  
				
    // A null source leaves this object's arrays and count untouched.
    if(activity_to_copy_from == null)
    {
    	System.out.println("IPEC_Mob_Prog: copyItems() EXIT");
    	return;
    }
    
    int index = 0;
    	
    // The source must be an SMS-based object with its *_sms arrays loaded; positions 0 to count-1
    // of the source are read directly, ignoring its sorted order, and this object's own *_sms
    // arrays must have been allocated by its constructor.
    switch(type)
    {
      case 4: // RTU trend
      case 5: // SMS PRPD trend
      {
    	// Without both trend dates there is nothing to filter, and the count becomes 0.
    	if(trend_date_from == null || trend_date_to == null)
    	{
    	  number_of_resources = 0;
    	  break;
    	}
    	// The count comes from Sync rather than from the source object, so the source must hold at
    	// least that many loaded entries.
    	number_of_resources = Sync.getNumberOfSMSs(which_rtu_id_string);
        if(number_of_resources > 2048)
         number_of_resources = 2048;
        // Copy only the SMSs dated within the trend range
    	for(int i=0;i<number_of_resources;i++)
    	{
    	  // Keeps SMSs that Utility judges newer than trend_date_from and whose date trend_date_to
    	  // is judged newer than. Matches are packed from slot 0 in source order, with indexes_sms
    	  // keeping the source position: source entries 3 and 7 matching become slots 0 and 1 with
    	  // indexes_sms 3 and 7.
    	  if(Utility.IsFirstDateNewerThanSecond(activity_to_copy_from.dates_sms[i],trend_date_from,true)
    	     && Utility.IsFirstDateNewerThanSecond(trend_date_to,activity_to_copy_from.dates_sms[i],true))
    	  {
    	    indexes_sms[index]				 = i;
    		sorted_sms[index]     			 = index;
    		dates_sms[index]          		 = activity_to_copy_from.dates_sms[i];
    		timestamps_sms[index]         	 = activity_to_copy_from.timestamps_sms[i];
    		operating_modes_sms[index]    	 = activity_to_copy_from.operating_modes_sms[i];
    		temperatures_sms[index]      		 = activity_to_copy_from.temperatures_sms[i];
    		humidities_sms[index]          	 = activity_to_copy_from.humidities_sms[i];    
    		tev_avg_sms[index]   		         = activity_to_copy_from.tev_avg_sms[i];
    		ae1_avg_sms[index]          		 = activity_to_copy_from.ae1_avg_sms[i];
    		ae2_avg_sms[index]     			 = activity_to_copy_from.ae2_avg_sms[i];
    		ae3_avg_sms[index]          		 = activity_to_copy_from.ae3_avg_sms[i];
    		tev_max_sms[index]           		 = activity_to_copy_from.tev_max_sms[i];
    		ae1_max_sms[index]        		 = activity_to_copy_from.ae1_max_sms[i];
    		ae2_max_sms[index]           		 = activity_to_copy_from.ae2_max_sms[i];
    		ae3_max_sms[index]           		 = activity_to_copy_from.ae3_max_sms[i];
    		ids_sms[index]                     = activity_to_copy_from.ids_sms[i];
    		has_been_read_sms[index]     		 = activity_to_copy_from.has_been_read_sms[i];
    		has_been_acknowledged_sms[index]   = activity_to_copy_from.has_been_acknowledged_sms[i];
    		index++;
    	  }
    	}
    	// Slots after the last match keep the -1 that resetItems left in indexes_sms, which is
    	// where getNumberOfResourcesFilteredByDate stops counting.
    	number_of_resources = index;
    	System.out.println("IPEC_Mob_Prog: copyItems() LIVE_LIST_VIEW_TYPE_SMS_PRPD_TREND this.number_of_resources "+number_of_resources);
      }
      break;
      case 3: // SMS details
      case 8: // SMS updates
      {
         // Details and preview copy every SMS, so slot i matches Sync position i and indexes_sms
         // becomes 0, 1, 2, ...
         number_of_resources = Sync.getNumberOfSMSs(which_rtu_id_string);
         if(number_of_resources > 2048)
           number_of_resources = 2048;
    	 for(int i=0;i<number_of_resources;i++)
    	 {
    		indexes_sms[index]					 = i;
    	    sorted_sms[index]     			     = index;
    	    dates_sms[index]          		     = activity_to_copy_from.dates_sms[i];
    	    timestamps_sms[index]         	     = activity_to_copy_from.timestamps_sms[i];
    	    operating_modes_sms[index]    	     = activity_to_copy_from.operating_modes_sms[i];
    	    temperatures_sms[index]      		 = activity_to_copy_from.temperatures_sms[i];
    	    humidities_sms[index]          	  	 = activity_to_copy_from.humidities_sms[i];    
    	    tev_avg_sms[index]   		         = activity_to_copy_from.tev_avg_sms[i];
    	    ae1_avg_sms[index]          	 	 = activity_to_copy_from.ae1_avg_sms[i];
    	    ae2_avg_sms[index]     			  	 = activity_to_copy_from.ae2_avg_sms[i];
    	    ae3_avg_sms[index]          		 = activity_to_copy_from.ae3_avg_sms[i];
    	    tev_max_sms[index]           		 = activity_to_copy_from.tev_max_sms[i];
    	    ae1_max_sms[index]        		  	 = activity_to_copy_from.ae1_max_sms[i];
    	    ae2_max_sms[index]           		 = activity_to_copy_from.ae2_max_sms[i];
    	    ae3_max_sms[index]           		 = activity_to_copy_from.ae3_max_sms[i];
    	    ids_sms[index]                    	 = activity_to_copy_from.ids_sms[i];
    	    has_been_read_sms[index]     		 = activity_to_copy_from.has_been_read_sms[i];
  		    has_been_acknowledged_sms[index]     = activity_to_copy_from.has_been_acknowledged_sms[i];
    	    index++;
    	 }
    	 number_of_resources = index;
         System.out.println("IPEC_Mob_Prog: copyItems() LIVE_LIST_VIEW_TYPE_SMS_DETAILS this.number_of_resources "+number_of_resources);
      }
      break;
      default:
      break;
    }
    
    System.out.println("IPEC_Mob_Prog: copyItems() EXIT");
  }
  
	
	// Clears the arrays used by the current list type and drops the ones it does not use.
	public void resetItems()
	{
		System.out.println("IPEC_Mob_Prog: resetItems() ENTER");
		// For the current type, clears its own arrays in place and sets every array it does not
		// use to null; since nothing here reallocates the nulled arrays, the object is committed
		// to its type from its first resetItems on.
		switch (type)
		{
			case 1:
				{
					// The RTU list clears all 128 slots; sorted gets -1, so display positions not
					// yet loaded map to slot 0 through getSortedIndex.
					for (int i=0;i<128;i++)
					{
						names[i] = null;
						types[i] = null;
						sns[i] = null;
						numbers[i] = null;
						call_intervals[i] = 0;
						ids[i] = null;
						dates[i] = null;
						timestamps[i] = 0;
						number_of_sub_objects[i] = 0;
						sorted[i] = -1;
						general_flags[i] = 0;
					}
					operating_modes    = null;
					temperatures       = null;
					humidities         = null;
					tev_avg            = null;
					ae1_avg            = null;
					ae2_avg            = null;
					ae3_avg            = null;
					tev_max            = null;
					ae1_max            = null;
					ae2_max            = null;
					ae3_max            = null;
					has_been_read      = null;
					has_been_acknowledged  = null;
					indexes            = null;
					maxpd              = null;
					parameters         = null;
					events             = null;
					persons            = null;
					emails             = null;
					restrictions       = null;
					break;
				}
			case 2:
				{	
					// SMS types clear all 2048 slots of the *_sms arrays, so they need the
					// allocation their constructor case performs; indexes_sms is set to -1, the
					// end marker for the date filter.
					for (int i=0;i<2048;i++)
					{
						dates_sms[i] = null;
						timestamps_sms[i] = 0;
						operating_modes_sms[i] = 0;
						temperatures_sms[i] = 0;
						humidities_sms[i] = 0;
						tev_avg_sms[i] = 0;
						ae1_avg_sms[i] = 0;
						ae2_avg_sms[i] = 0;
						ae3_avg_sms[i] = 0;
						tev_max_sms[i] = 0;
						ae1_max_sms[i] = 0;
						ae2_max_sms[i] = 0;
						ae3_max_sms[i] = 0;
						ids_sms[i] = null;
						has_been_read_sms[i] = false;
						has_been_acknowledged_sms[i] = false;
						sorted_sms[i] = -1;
						indexes_sms[i] = -1;
						maxpd_sms[i] = 0;
					}
					dates              = null;
					ids                = null;
					timestamps         = null;
					operating_modes    = null;
					temperatures       = null;
					humidities         = null;
					tev_avg            = null;
					ae1_avg            = null;
					ae2_avg            = null;
					ae3_avg            = null;
					tev_max            = null;
					ae1_max            = null;
					ae2_max            = null;
					ae3_max            = null;
					has_been_read      = null;
					has_been_acknowledged  = null;
					sorted             = null;
					names   		   = null;
					types         	   = null;
					sns         	   = null;
					call_intervals     = null;
					number_of_sub_objects = null;
					general_flags 	   = null;
					indexes            = null;
					maxpd              = null;
					parameters         = null;
					events             = null;
					persons            = null;
					emails             = null;
					restrictions       = null;
					break;
				}
			case 3:
				{
					for (int i=0;i<2048;i++)
					{
						dates_sms[i] = null;
						timestamps_sms[i] = 0;
						operating_modes_sms[i] = 0;
						temperatures_sms[i] = 0;
						humidities_sms[i] = 0;
						tev_avg_sms[i] = 0;
						ae1_avg_sms[i] = 0;
						ae2_avg_sms[i] = 0;
						ae3_avg_sms[i] = 0;
						tev_max_sms[i] = 0;
						ae1_max_sms[i] = 0;
						ae2_max_sms[i] = 0;
						ae3_max_sms[i] = 0;
						ids_sms[i] = null;
						has_been_read_sms[i] = false;
						has_been_acknowledged_sms[i] = false;
						sorted_sms[i] = -1;
						indexes_sms[i] = -1;
						maxpd_sms[i] = 0;
					}
					names              = null;
					types         	   = null;
					sns         	   = null;
					call_intervals     = null;
					number_of_sub_objects = null;
					general_flags 	   = null;
					indexes            = null;
					maxpd              = null;
					parameters         = null;
					events             = null;
					persons            = null;
					emails             = null;
					restrictions       = null;
					dates              = null;
					timestamps         = null;
					operating_modes    = null;
					temperatures       = null;
					humidities         = null;
					tev_avg            = null;
					ae1_avg            = null;
					ae2_avg            = null;
					ae3_avg            = null;
					tev_max            = null;
					ae1_max            = null;
					ae2_max            = null;
					ae3_max            = null;
					ids            = null;
					has_been_read      = null;
					has_been_acknowledged  = null;
					sorted             = null;
					break;
				}
			case 4: 
				{
					for (int i=0;i<2048;i++)
					{
						dates_sms[i] = null;
						timestamps_sms[i] = 0;
						operating_modes_sms[i] = 0;
						temperatures_sms[i] = 0;
						humidities_sms[i] = 0;
						tev_avg_sms[i] = 0;
						ae1_avg_sms[i] = 0;
						ae2_avg_sms[i] = 0;
						ae3_avg_sms[i] = 0;
						tev_max_sms[i] = 0;
						ae1_max_sms[i] = 0;
						ae2_max_sms[i] = 0;
						ae3_max_sms[i] = 0;
						ids_sms[i] = null;
						has_been_read_sms[i] = false;
						has_been_acknowledged_sms[i] = false;
						sorted_sms[i] = -1;
						indexes_sms[i] = -1;
						maxpd_sms[i] = 0;
					}
					names              = null;
					types         	   = null;
					sns         	   = null;
					call_intervals     = null;
					number_of_sub_objects = null;
					general_flags 	   = null;
					indexes            = null;
					maxpd              = null;
					parameters         = null;
					events             = null;
					persons            = null;
					emails             = null;
					restrictions       = null;
					dates              = null;
					timestamps         = null;
					operating_modes    = null;
					temperatures       = null;
					humidities         = null;
					tev_avg            = null;
					ae1_avg            = null;
					ae2_avg            = null;
					ae3_avg            = null;
					tev_max            = null;
					ae1_max            = null;
					ae2_max            = null;
					ae3_max            = null;
					ids            = null;
					has_been_read      = null;
					has_been_acknowledged  = null;
					sorted             = null;
					break;
				}
			case 5: 
				{
					for (int i=0;i<2048;i++)
					{
						dates_sms[i] = null;
						timestamps_sms[i] = 0;
						operating_modes_sms[i] = 0;
						temperatures_sms[i] = 0;
						humidities_sms[i] = 0;
						tev_avg_sms[i] = 0;
						ae1_avg_sms[i] = 0;
						ae2_avg_sms[i] = 0;
						ae3_avg_sms[i] = 0;
						tev_max_sms[i] = 0;
						ae1_max_sms[i] = 0;
						ae2_max_sms[i] = 0;
						ae3_max_sms[i] = 0;
						ids_sms[i] = null;
						has_been_read_sms[i] = false;
						has_been_acknowledged_sms[i] = false;
						sorted_sms[i] = -1;
						indexes_sms[i] = -1;
						maxpd_sms[i] = 0;
					}
					names              = null;
					types         	   = null;
					sns         	   = null;
					call_intervals     = null;
					number_of_sub_objects = null;
					general_flags 	   = null;
					indexes            = null;
					maxpd              = null;
					parameters         = null;
					events             = null;
					persons            = null;
					emails             = null;
					restrictions       = null;
					dates              = null;
					timestamps         = null;
					operating_modes    = null;
					temperatures       = null;
					humidities         = null;
					tev_avg            = null;
					ae1_avg            = null;
					ae2_avg            = null;
					ae3_avg            = null;
					tev_max            = null;
					ae1_max            = null;
					ae2_max            = null;
					ae3_max            = null;
					ids            = null;
					has_been_read      = null;
					has_been_acknowledged  = null;
					sorted             = null;
					break;
				}
			case 6: 
				{
					// Notifications keep numbers, parameters, events, persons, emails,
					// restrictions and sorted, the fields loadItems fills for them.
					for (int i=0;i<128;i++)
					{
						numbers[i] = null;
						parameters[i] = 0;
						events[i] = 0;
						persons[i] = null;
						emails[i] = null;
						restrictions[i] = null;
						sorted[i] = -1;
					}
					dates              = null;
					names              = null;
					timestamps         = null;
					operating_modes    = null;
					temperatures       = null;
					humidities         = null;
					tev_avg            = null;
					ae1_avg            = null;
					ae2_avg            = null;
					ae3_avg            = null;
					tev_max            = null;
					ae1_max            = null;
					ae2_max            = null;
					ae3_max            = null;
					ids                = null;
					has_been_read      = null;
					has_been_acknowledged  = null;
					types         	   = null;
					sns         	   = null;
					call_intervals     = null;
					number_of_sub_objects = null;
					general_flags 	   = null;
					indexes            = null;
					maxpd              = null;
					break;
				}
			case 7: 
				{
					// Persons keep names, emails, numbers and sorted, the fields loadItems fills
					// for them.
					for (int i=0;i<128;i++)
					{
						numbers[i] = null;
						names[i] = null;
						emails[i] = null;
						sorted[i] = -1;
					}
					dates         	   = null;
					persons         	   = null;
					timestamps     = null;
					operating_modes    = null;
					temperatures       = null;
					humidities         = null;
					tev_avg            = null;
					ae1_avg            = null;
					ae2_avg            = null;
					ae3_avg            = null;
					tev_max            = null;
					ae1_max            = null;
					ae2_max            = null;
					ae3_max            = null;
					ids                = null;
					has_been_read      = null;
					has_been_acknowledged  = null;
					types         	   = null;
					sns         	   = null;
					call_intervals     = null;
					number_of_sub_objects = null;
					general_flags 	   = null;
					indexes            = null;
					maxpd              = null;
					restrictions       = null;
					break;
				}
			case 8:
				{
					for (int i=0;i<2048;i++)
					{
						dates_sms[i] = null;
						timestamps_sms[i] = 0;
						operating_modes_sms[i] = 0;
						temperatures_sms[i] = 0;
						humidities_sms[i] = 0;
						tev_avg_sms[i] = 0;
						ae1_avg_sms[i] = 0;
						ae2_avg_sms[i] = 0;
						ae3_avg_sms[i] = 0;
						tev_max_sms[i] = 0;
						ae1_max_sms[i] = 0;
						ae2_max_sms[i] = 0;
						ae3_max_sms[i] = 0;
						ids_sms[i] = null;
						has_been_read_sms[i] = false;
						has_been_acknowledged_sms[i] = false;
						sorted_sms[i] = -1;
						indexes_sms[i] = -1;
						maxpd_sms[i] = 0;
					}
					names = null;
					types         	   = null;
					timestamps         = null;
					sns         	   = null;
					call_intervals     = null;
					ids         	   = null;
					number_of_sub_objects = null;
					sorted             = null;
					dates              = null;
					operating_modes    = null;
					temperatures       = null;
					humidities         = null;
					tev_avg            = null;
					ae1_avg            = null;
					ae2_avg            = null;
					ae3_avg            = null;
					tev_max            = null;
					ae1_max            = null;
					ae2_max            = null;
					ae3_max            = null;
					has_been_read      = null;
					has_been_acknowledged  = null;
					general_flags 	   = null;
					indexes            = null;
					maxpd              = null;
					parameters         = null;
					events             = null;
					persons            = null;
					emails             = null;
					restrictions       = null;
					break;
				}
				default:
				{
					// Unknown types lose every shared array, though the *_sms fields stay as they
					// are.
					names = null;
					types         	   = null;
					timestamps         = null;
					numbers     	   = null;
					call_intervals     = null;
					ids         	   = null;
					number_of_sub_objects = null;
					sorted             = null;
					dates              = null;
					operating_modes    = null;
					temperatures       = null;
					humidities         = null;
					tev_avg            = null;
					ae1_avg            = null;
					ae2_avg            = null;
					ae3_avg            = null;
					tev_max            = null;
					ae1_max            = null;
					ae2_max            = null;
					ae3_max            = null;
					has_been_read      = null;
					has_been_acknowledged  = null;
					general_flags 	   = null;
					indexes            = null;
					maxpd              = null;
					parameters         = null;
					events             = null;
					persons            = null;
					emails             = null;
					restrictions       = null;
					break;
				}
		}
		System.out.println("IPEC_Mob_Prog: resetItems() EXIT");
	}
	/**
	 * Fills the arrays for the current type from Sync's '@'-separated info strings. For the RTU
	 * and SMS lists, filter true loads only [range_begin, range_end), clipped to the count, which
	 * is how step builds a list 16 items at a time; filter false loads everything. Notifications
	 * and persons always load everything, details and preview only locate which_sms_id_string, and
	 * the trend types work on arrays already filled by copyItems.
	 */
	public void loadItems( boolean filter, int range_begin, int range_end ){
		int i = -1, local_number_of_resources = -1;
		String temp_string = null;
		byte[] temp_bytes;
		// Scratch arrays for the type 4 chart reduction; the surviving points are written back
		// into dates_sms and maxpd_sms at the end.
		String[] temp_strings, local_dates = new String[ 2048 ];
		int[] local_maxpd = new int[ 2048 ];
		byte[] temp_byte_array;
		byte alarm_status;
		
		// The alarm flags carry over between iterations in the trend branch, so they start false
		// here.
		boolean found = false, flag_rtu_alarm = false, flag_tev = false, flag_ae1 = false, flag_ae2 = false, flag_ae3 = false;
		
		if ( type == 1 ){//.....RTUs
			number_of_resources = Sync.getNumberOfRTUs();
			
			// The RTU list holds at most 128 entries, so any RTUs beyond that in Sync are not
			// loaded.
			if ( number_of_resources > 128 ){
				number_of_resources = 128;
			}
			// Clipping example with 40 RTUs: range 32 to 48 loads 32 to 39, and range 48 to 64
			// becomes 40 to 40 and loads nothing.
			if ( filter == true ){
				if ( range_begin >= number_of_resources ){
					range_begin = number_of_resources;
					range_end = number_of_resources;
				} else if ( range_end >= number_of_resources ){
					range_end = number_of_resources;
				}
			} else {
				range_begin = 0;
				range_end = number_of_resources;
			}
			
			for ( i = range_begin; i < range_end; i++ ){
				// The returned string is split on '@' and read by position: name, type, serial
				// number, phone number, call interval, update timestamp and status; missing or
				// null fields become empty strings or zero.
				temp_string = Sync.getInfoOfAResource( 12, i, null );
				
				if ( temp_string != null ){
					temp_strings = temp_string.split( "@" );
					
					// Loading writes the identity order, so sorted[i] == i until sortingItems
					// reorders it.
					sorted[ i ] = i;
					if ( temp_strings.length >= 1 ){
						if ( temp_strings[ 0 ] != null ){
							names[ i ] = temp_strings[ 0 ];
						} else {
							names[ i ] = "";
						}
					} else {
						names[ i ] = "";
					}
					if ( temp_strings.length >= 2 ){
						if ( temp_strings[ 1 ] != null ){
							types[ i ] = temp_strings[ 1 ];
						} else {
							types[ i ] = "";
						}
					} else {
						types[ i ] = "";
					}
					if ( temp_strings.length >= 3 ){
						if ( temp_strings[ 2 ] != null ){
							sns[ i ] = temp_strings[ 2 ];
						} else {
							sns[ i ] = "";
						}
					} else {
						sns[ i ] = "";
					}
					if ( temp_strings.length >= 4 ){
						if ( temp_strings[ 3 ] != null ){
							numbers[ i ] = temp_strings[ 3 ];
						} else {
							numbers[ i ] = "";
						}
					} else {
						numbers[ i ] = "";
					}
					if ( temp_strings.length >= 5 ){
						if ( temp_strings[ 4 ] != null ){
							// A non-numeric interval falls back to 86400, the default call
							// interval, while a missing field gives 0.
							if ( Utility.IsANumber( temp_strings[ 4 ] ) == true ){
								call_intervals[ i ] = Integer.parseInt( temp_strings[ 4 ] );
							} else {
								call_intervals[ i ] = 86400;
							}
						} else {
							call_intervals[ i ] = 0;
						}
					} else {
						call_intervals[ i ] = 0;
					}
					if ( temp_strings.length >= 6 ){
						if ( temp_strings[ 5 ] != null ){
							if ( Utility.IsANumber( temp_strings[ 5 ] ) == true ){
								timestamps[ i ] = Integer.parseInt( temp_strings[ 5 ] );
								// An unparseable or missing timestamp becomes 0 with the epoch
								// date string, so such RTUs still show a date.
								dates[ i ] = Utility.fromTimestampToDate( timestamps[ i ] );
							} else {
								timestamps[ i ] = 0;
								dates[ i ] = "1970-01-01 00:00:00";
							}
						} else {
							timestamps[ i ] = 0;
							dates[ i ] = "1970-01-01 00:00:00";
						}
					} else {
						timestamps[ i ] = 0;
						dates[ i ] = "1970-01-01 00:00:00";
					}
					if ( temp_strings.length >= 7 ){
						if ( temp_strings[ 6 ] != null ){
							// Status text maps to flag 1 (RTU_OK), 2 (RTU_ALARM), 3 (RTU_NO_COMM)
							// or 4 (RTU_NEW) and anything else to 0; show colours the row from
							// this flag and the same value goes into Selection.rtu_flags at the
							// same slot.
							if ( temp_strings[ 6 ].equals( "RTU_OK" ) ){
								general_flags[ i ] = 1;
								Selection.rtu_flags[ i ] = 1;
							} else {
								if ( temp_strings[ 6 ].equals( "RTU_ALARM" ) ){
									general_flags[ i ] = 2;
									Selection.rtu_flags[ i ] = 2;
								} else {
									if ( temp_strings[ 6 ].equals( "RTU_NO_COMM" ) ){
										general_flags[ i ] = 3;
										Selection.rtu_flags[ i ] = 3;
									} else {
										if ( temp_strings[ 6 ].equals( "RTU_NEW" ) ){
											general_flags[ i ] = 4;
											Selection.rtu_flags[ i ] = 4;
										} else {
											general_flags[ i ] = 0;
											Selection.rtu_flags[ i ] = 0;
										}
									}
								}
							}
						} else {
							general_flags[ i ] = 0;
							Selection.rtu_flags[ i ] = 0;
						}
					} else {
						general_flags[ i ] = 0;
						Selection.rtu_flags[ i ] = 0;
					}
					
					// A second query gives the RTU's id, which is then used to count that RTU's
					// SMSs for number_of_sub_objects.
					temp_string = Sync.getInfoOfAResource( 2, i, null );
					if ( temp_string != null ){
						ids[ i ] = temp_string;
						number_of_sub_objects[ i ] = Sync.getNumberOfSMSs( ids[ i ] );
					} else {
						ids[ i ] = "";
						number_of_sub_objects[ i ] = 0;
					}
					
				} else {
					// A null info string leaves blank fields; sorted[i] keeps its previous value,
					// -1 after resetItems, and ids and the flags are not touched.
					names[ i ] = "";
					types[ i ] = "";
					sns[ i ] = "";
					numbers[ i ] = "";
					call_intervals[ i ] = 0;

					timestamps[ i ] = 0;
					dates[ i ] = "";
				}
			}
		} else {
			if ( type == 2 ){//.....SMSs
				// The count is capped at 2048, the SMS array capacity, and clipped the same way as
				// for RTUs when filtering.
				number_of_resources = Sync.getNumberOfSMSs( which_rtu_id_string );
				
				if ( number_of_resources > 2048 ){
					number_of_resources = 2048;
				}
				if ( filter == true ){
					if ( range_begin >= number_of_resources ){
						range_begin = number_of_resources;
						range_end = number_of_resources;
					} else if ( range_end >= number_of_resources ){
						range_end = number_of_resources;
					}
				} else {
					range_begin = 0;
					range_end = number_of_resources;
				}
				
				System.out.println( "IPEC_Mob_Prog: loadItems() LIVE_LIST_VIEW_TYPE_SMSS this.number_of_resources " + number_of_resources + ", begin " + range_begin + ", end " + range_end );
				
				for ( i = range_begin; i < range_end; i++ ){
					// Fields by position: timestamp, id, mode, temperature and humidity, averages,
					// maxima. Each packed byte goes through Utility.lookup_table_for_embedded_prpd
					// in mode 2 before it is stored, and any field that is missing or too short
					// stores 0.
					temp_string = Sync.getInfoOfAResource( 27, i, which_rtu_id_string );
					
					if ( temp_string != null ){
						temp_strings = temp_string.split( "@" );
						
						sorted_sms[ i ] = i;
						
						if ( temp_strings.length >= 1 ){
							if ( temp_strings[ 0 ] != null ){
								if ( Utility.IsANumber( temp_strings[ 0 ] ) == true ){
									timestamps_sms[ i ] = Integer.parseInt( temp_strings[ 0 ] );
									dates_sms[ i ] = Utility.fromTimestampToDate( timestamps_sms[ i ] );
								} else {
									timestamps_sms[ i ] = 0;
									dates_sms[ i ] = "1970-01-01 00:00:00";
								}
							} else {
								timestamps_sms[ i ] = 0;
								dates_sms[ i ] = "1970-01-01 00:00:00";
							}
						} else {
							timestamps_sms[ i ] = 0;
							dates_sms[ i ] = "1970-01-01 00:00:00";
						}
						if ( temp_strings.length >= 2 ){
							if ( temp_strings[ 1 ] != null ){
								ids_sms[ i ] = temp_strings[ 1 ];
							} else {
								ids_sms[ i ] = "";
							}
						} else {
							ids_sms[ i ] = "";
						}
						if ( temp_strings.length >= 3 ){
							if ( temp_strings[ 2 ] != null ){
								// Only the first byte of the mode field is used.
								temp_byte_array = temp_strings[ 2 ].getBytes();
								
								if ( temp_byte_array != null ){
									if ( temp_byte_array.length >= 1 ){
										operating_modes_sms[ i ] = Utility.lookup_table_for_embedded_prpd( 2, temp_byte_array[ 0 ] );
									} else {
										operating_modes_sms[ i ] = 0;
									}
								} else {
									operating_modes_sms[ i ] = 0;
								}
								
							} else {
								operating_modes_sms[ i ] = 0;
							}
						} else {
							operating_modes_sms[ i ] = 0;
						}
						if ( temp_strings.length >= 4 ){
							if ( temp_strings[ 3 ] != null ){
								// The field needs two bytes: byte 0 is temperature and byte 1
								// humidity; with one byte both become 0.
								temp_byte_array = temp_strings[ 3 ].getBytes();
								
								if ( temp_byte_array != null ){
									if ( temp_byte_array.length >= 2 ){
										temperatures_sms[ i ] = Utility.lookup_table_for_embedded_prpd( 2, temp_byte_array[ 0 ] );
										humidities_sms[ i ] = Utility.lookup_table_for_embedded_prpd( 2, temp_byte_array[ 1 ] );
									} else {
										temperatures_sms[ i ] = 0;
										humidities_sms[ i ] = 0;
									}
								} else {
									temperatures_sms[ i ] = 0;
									humidities_sms[ i ] = 0;
								}
								
							} else {
								temperatures_sms[ i ] = 0;
								humidities_sms[ i ] = 0;
							}
						} else {
							temperatures_sms[ i ] = 0;
							humidities_sms[ i ] = 0;
						}
						if ( temp_strings.length >= 5 ){
							if ( temp_strings[ 4 ] != null ){
								// Four bytes in channel order TEV, AE1, AE2, AE3; fewer than four
								// set all four averages to 0.
								temp_byte_array = temp_strings[ 4 ].getBytes();
								
								if ( temp_byte_array != null ){
									if ( temp_byte_array.length >= 4 ){
										tev_avg_sms[ i ] = Utility.lookup_table_for_embedded_prpd( 2, temp_byte_array[ 0 ] );
										ae1_avg_sms[ i ] = Utility.lookup_table_for_embedded_prpd( 2, temp_byte_array[ 1 ] );
										ae2_avg_sms[ i ] = Utility.lookup_table_for_embedded_prpd( 2, temp_byte_array[ 2 ] );
										ae3_avg_sms[ i ] = Utility.lookup_table_for_embedded_prpd( 2, temp_byte_array[ 3 ] );
									} else {
										tev_avg_sms[ i ] = 0;
										ae1_avg_sms[ i ] = 0;
										ae2_avg_sms[ i ] = 0;
										ae3_avg_sms[ i ] = 0;
									}
								} else {
									tev_avg_sms[ i ] = 0;
									ae1_avg_sms[ i ] = 0;
									ae2_avg_sms[ i ] = 0;
									ae3_avg_sms[ i ] = 0;
								}
								
							} else {
								tev_avg_sms[ i ] = 0;
								ae1_avg_sms[ i ] = 0;
								ae2_avg_sms[ i ] = 0;
								ae3_avg_sms[ i ] = 0;
							}
						} else {
							tev_avg_sms[ i ] = 0;
							ae1_avg_sms[ i ] = 0;
							ae2_avg_sms[ i ] = 0;
							ae3_avg_sms[ i ] = 0;
						}
						if ( temp_strings.length >= 6 ){
							if ( temp_strings[ 5 ] != null ){
								// The maxima use the same four-byte channel layout as the
								// averages.
								temp_byte_array = temp_strings[ 5 ].getBytes();
								
								if ( temp_byte_array != null ){
									if ( temp_byte_array.length >= 4 ){
										tev_max_sms[ i ] = Utility.lookup_table_for_embedded_prpd( 2, temp_byte_array[ 0 ] );
										ae1_max_sms[ i ] = Utility.lookup_table_for_embedded_prpd( 2, temp_byte_array[ 1 ] );
										ae2_max_sms[ i ] = Utility.lookup_table_for_embedded_prpd( 2, temp_byte_array[ 2 ] );
										ae3_max_sms[ i ] = Utility.lookup_table_for_embedded_prpd( 2, temp_byte_array[ 3 ] );
									} else {
										tev_max_sms[ i ] = 0;
										ae1_max_sms[ i ] = 0;
										ae2_max_sms[ i ] = 0;
										ae3_max_sms[ i ] = 0;
									}
								} else {
									tev_max_sms[ i ] = 0;
									ae1_max_sms[ i ] = 0;
									ae2_max_sms[ i ] = 0;
									ae3_max_sms[ i ] = 0;
								}
								
							} else {
								tev_max_sms[ i ] = 0;
								ae1_max_sms[ i ] = 0;
								ae2_max_sms[ i ] = 0;
								ae3_max_sms[ i ] = 0;
							}
						} else {
							tev_max_sms[ i ] = 0;
							ae1_max_sms[ i ] = 0;
							ae2_max_sms[ i ] = 0;
							ae3_max_sms[ i ] = 0;
						}
						
						// the first byte of the SMS id carries the alarm status
						temp_byte_array = ids_sms[ i ].getBytes();
						if ( temp_byte_array != null ){
							if ( temp_byte_array.length >= 1 ){
								alarm_status = Utility.lookup_table_for_embedded_prpd( 2, temp_byte_array[ 0 ] );
								if ( RTUDev.IsAlarm( alarm_status ) == true ){
									flag_rtu_alarm = true;
									
									flag_tev = RTUDev.IsTEVInAlarm( alarm_status );
									flag_ae1 = RTUDev.IsAE1InAlarm( alarm_status );
									flag_ae2 = RTUDev.IsAE2InAlarm( alarm_status );
									flag_ae3 = RTUDev.IsAE3InAlarm( alarm_status );
								} else {
									flag_rtu_alarm = false;
									flag_tev = false;
									flag_ae1 = false;
									flag_ae2 = false;
									flag_ae3 = false;
								}
							} else {
								flag_rtu_alarm = false;
								flag_tev = false;
								flag_ae1 = false;
								flag_ae2 = false;
								flag_ae3 = false;
							}
						} else {
							flag_rtu_alarm = false;
							flag_tev = false;
							flag_ae1 = false;
							flag_ae2 = false;
							flag_ae3 = false;
						}
						
						// Alarm flags go to Selection by slot i, not by display position.
						Selection.is_alarm[ i ] = flag_rtu_alarm;
						Selection.tev_alarm[ i ] = flag_tev;
						Selection.ae1_alarm[ i ] = flag_ae1;
						Selection.ae2_alarm[ i ] = flag_ae2;
						Selection.ae3_alarm[ i ] = flag_ae3;
						
						
					} else {
						timestamps_sms[ i ] = 0;
						dates_sms[ i ] = "";
						
						operating_modes_sms[ i ] = 0;
						temperatures_sms[ i ] = 0;
						humidities_sms[ i ] = 0;
						tev_avg_sms[ i ] = 0;
						ae1_avg_sms[ i ] = 0;
						ae2_avg_sms[ i ] = 0;
						ae3_avg_sms[ i ] = 0;
						tev_max_sms[ i ] = 0;
						ae1_max_sms[ i ] = 0;
						ae2_max_sms[ i ] = 0;
						ae3_max_sms[ i ] = 0;
						// A missing record leaves the slot blank with a null id and sorted_sms -1;
						// show for type 2 calls getBytes on the id it reads, so such a slot must
						// not be reached through the display order.
						ids_sms[ i ] = null;
						
						sorted_sms[ i ] = -1;
						has_been_read_sms[ i ] = false;
						has_been_acknowledged_sms[ i ] = false;
						
						Selection.is_alarm[ i ] = false;
						Selection.tev_alarm[ i ] = false;
						Selection.ae1_alarm[ i ] = false;
						Selection.ae2_alarm[ i ] = false;
						Selection.ae3_alarm[ i ] = false;
					}
				}
			} else {
				if ( ( type == 3 ) || ( type == 8 ) ){//.....SMS details
					number_of_resources = Sync.getNumberOfSMSs( which_rtu_id_string );
					if ( number_of_resources > 2048 ){
						number_of_resources = 2048;
					}
					found = false;
					
					System.out.println( "IPEC_Mob_Prog: loadItems() LIVE_LIST_VIEW_TYPE_SMS_DETAILS this.number_of_resources " + number_of_resources + ", sms ID " + which_sms_id_string );
					
					// Searches from the highest position down and stops at the first match, so
					// with duplicate ids the highest position wins; with no match which_sms_index
					// keeps its previous value.
					for ( i = number_of_resources - 1; i >= 0 && found == false; i-- ){
						temp_string = Sync.getInfoOfAResource( 14, i, which_rtu_id_string );
						if ( temp_string != null ){
							if ( temp_string.equals( which_sms_id_string ) == true ){
								System.out.println( "IPEC_Mob_Prog: loadItems() LIVE_LIST_VIEW_TYPE_SMS_DETAILS -- FOUND -- i " + i );
								found = true;
								
								which_sms_index = i;
							}
						}
					}
				} else {
					if ( type == 6 ){//.....notifications
						number_of_resources = Sync.getNumberOfNotifications( which_rtu_id_string );
						if ( number_of_resources > 128 ){
							number_of_resources = 128;
						}
						// Notifications ignore filter and the range arguments and always load
						// every entry.
						range_begin = 0;
						range_end = number_of_resources;
						System.out.println( "IPEC_Mob_Prog: loadItems() LIVE_LIST_VIEW_TYPE_NOTIFICATIONS this.number_of_resources " + number_of_resources + ", begin " + range_begin + ", end " + range_end );
						
						for ( i = range_begin; i < number_of_resources; i++ ){
							temp_string = Sync.getInfoOfAResource( 37, i, which_rtu_id_string );
							if ( temp_string != null ){
								temp_strings = temp_string.split( "@" );
								
								sorted[ i ] = i;
								if ( temp_strings.length >= 1 ){
									if ( temp_strings[ 0 ] != null ){
										if ( Utility.IsANumber( temp_strings[ 0 ] ) == true ){
											// A missing parameter becomes 10 and a missing event
											// 5, the same pair handleNotifications checks on RTUs.
											parameters[ i ] = Integer.parseInt( temp_strings[ 0 ] );
										} else {
											parameters[ i ] = 10;
										}
									} else {
										parameters[ i ] = 10;
									}
								} else {
									parameters[ i ] = 10;
								}
								if ( temp_strings.length >= 2 ){
									if ( temp_strings[ 1 ] != null ){
										if ( Utility.IsANumber( temp_strings[ 1 ] ) == true ){
											events[ i ] = Integer.parseInt( temp_strings[ 1 ] );
										} else {
											events[ i ] = 5;
										}
									} else {
										events[ i ] = 5;
									}
								} else {
									events[ i ] = 5;
								}
								if ( temp_strings.length >= 3 ){
									if ( temp_strings[ 2 ] != null ){
										persons[ i ] = temp_strings[ 2 ];
									} else {
										persons[ i ] = "";
									}
								} else {
									persons[ i ] = "";
								}
								if ( temp_strings.length >= 5 ){
									if ( ( temp_strings[ 3 ] != null ) && ( temp_strings[ 4 ] != null ) ){
										// The address was split on '@' along with the other
										// fields, so its two halves are joined again; an address
										// with exactly one '@' keeps the later fields in their
										// positions.
										emails[ i ] = temp_strings[ 3 ] + "@" + temp_strings[ 4 ];
									} else {
										emails[ i ] = "";
									}
								} else {
									emails[ i ] = "";
								}
								if ( temp_strings.length >= 6 ){
									if ( temp_strings[ 5 ] != null ){
										numbers[ i ] = temp_strings[ 5 ];
									} else {
										numbers[ i ] = "";
									}
								} else {
									numbers[ i ] = "";
								}
								if ( temp_strings.length >= 7 ){
									if ( temp_strings[ 6 ] != null ){
										// A missing restriction becomes "none", while a missing
										// record leaves it empty.
										restrictions[ i ] = temp_strings[ 6 ];
									} else {
										restrictions[ i ] = "none";
									}
								} else {
									restrictions[ i ] = "none";
								}
								
								System.out.println( "IPEC_Mob_Prog: loadItems() NOTIFICATION " + i + ", parameters " + parameters[ i ] + ", events " + events[ i ] + ", emails " + emails[ i ] );
							} else {
								parameters[ i ] = 0;
								events[ i ] = 0;
								persons[ i ] = "";
								emails[ i ] = "";
								numbers[ i ] = "";
								restrictions[ i ] = "";
							}
						}
					} else {
						// Persons also always load every entry, with the same '@'-split address
						// handling: name, then the two address halves, then the number.
						if ( type == 7 ){//.....persons
							number_of_resources = Sync.getNumberOfPersons();
							if ( number_of_resources > 128 ){
								number_of_resources = 128;
							}
							range_begin = 0;
							range_end = number_of_resources;
							System.out.println( "IPEC_Mob_Prog: loadItems() LIVE_LIST_VIEW_TYPE_PERSONS this.number_of_resources " + number_of_resources + ", begin " + range_begin + ", end " + range_end );
							
							for ( i = range_begin; i < number_of_resources; i++ ){
								temp_string = Sync.getInfoOfAResource( 44, i, null );
								
								if ( temp_string != null ){
									temp_strings = temp_string.split( "@" );
									
									sorted[ i ] = i;
									if ( temp_strings.length >= 1 ){
										if ( temp_strings[ 0 ] != null ){
											names[ i ] = temp_strings[ 0 ];
										} else {
											names[ i ] = "";
										}
									} else {
										names[ i ] = "";
									}
									if ( temp_strings.length >= 3 ){
										if ( ( temp_strings[ 1 ] != null ) && ( temp_strings[ 2 ] != null ) ){
											emails[ i ] = temp_strings[ 1 ] + "@" + temp_strings[ 2 ];
										} else {
											emails[ i ] = "";
										}
									} else {
										emails[ i ] = "";
									}
									if ( temp_strings.length >= 4 ){
										if ( temp_strings[ 3 ] != null ){
											numbers[ i ] = temp_strings[ 3 ];
										} else {
											numbers[ i ] = "";
										}
									} else {
										numbers[ i ] = "";
									}
									
									System.out.println( "IPEC_Mob_Prog: loadItems() PERSON " + i + ", names " + names[ i ] + ", emails " + emails[ i ] + ", numbers " + numbers[ i ] );
								} else {
									names[ i ] = "";
									emails[ i ] = "";
									numbers[ i ] = "";
								}
							}
						} else {
							if ( ( type == 4 ) || ( type == 5 ) ){//.....PRPD trend
								System.out.println( "IPEC_Mob_Prog: LIVE_LIST_VIEW_TYPE_SMS_PRPD_TREND ---> DATE FROM: " + trend_date_from );
								System.out.println( "IPEC_Mob_Prog: LIVE_LIST_VIEW_TYPE_SMS_PRPD_TREND ---> DATE TO: " + trend_date_to );
								
								// Both trend dates must be set; otherwise the count becomes 0 and
								// nothing is plotted.
								if ( ( trend_date_from != null ) && ( trend_date_to != null ) ){
									System.out.println( "IPEC_Mob_Prog: loadItems() LIVE_LIST_VIEW_TYPE_SMS_PRPD_TREND this.number_of_resources " + number_of_resources );
									
									// Sorting first makes number_of_resources the count of
									// date-filtered entries with a positive timestamp, in
									// newest-first order, which the loop and the chart code below
									// rely on.
									sortingItems( 3, null );
									for ( i = 0; i < number_of_resources; i++ ){
										temp_bytes = ids_sms[ getSortedIndex( number_of_resources - 1 - i ) ].getBytes();
									
										if ( temp_bytes != null ){
											if ( temp_bytes.length >= 1 ){
												alarm_status = Utility.lookup_table_for_embedded_prpd( 2, temp_bytes[ 0 ] );
												if ( RTUDev.IsAlarm( alarm_status ) == true ){
													flag_rtu_alarm = true;
													
													flag_tev = RTUDev.IsTEVInAlarm( alarm_status );
													flag_ae1 = RTUDev.IsAE1InAlarm( alarm_status );
													flag_ae2 = RTUDev.IsAE2InAlarm( alarm_status );
													flag_ae3 = RTUDev.IsAE3InAlarm( alarm_status );
												}
												
											} else {
												flag_rtu_alarm = false;
												
												flag_tev = false;
												flag_ae1 = false;
												flag_ae2 = false;
												flag_ae3 = false;
											}
										} else {
											flag_rtu_alarm = false;
											
											flag_tev = false;
											flag_ae1 = false;
											flag_ae2 = false;
											flag_ae3 = false;
										}
									}
									
									if ( type == 4 ){
										// Points are taken oldest first: position i reads sorted
										// position count-1-i, e.g. with three entries sorted
										// newest first, i = 0 reads the oldest and i = 2 the
										// newest.
										local_number_of_resources = getNumberOfResourcesFilteredByDate();
										for ( i = 0; i < local_number_of_resources; i++ ){
											// trend_type picks the column: 1 temperature, 2
											// humidity, 3 to 6 the TEV and AE averages, 7 to 10
											// the maxima, and any other value plots 0.
											switch ( trend_type ){
												case 1:{
													local_maxpd[ i ] = temperatures_sms[ getSortedIndex( local_number_of_resources - 1 - i ) ];
												}break;
												
												case 2:{
													local_maxpd[ i ] = humidities_sms[ getSortedIndex( local_number_of_resources - 1 - i ) ];
												}break;
												
												case 3:{
													local_maxpd[ i ] = tev_avg_sms[ getSortedIndex( local_number_of_resources - 1 - i ) ];
												}break;
												
												case 4:{
													local_maxpd[ i ] = ae1_avg_sms[ getSortedIndex( local_number_of_resources - 1 - i ) ];
												}break;
												
												case 5:{
													local_maxpd[ i ] = ae2_avg_sms[ getSortedIndex( local_number_of_resources - 1 - i ) ];
												}break;
												
												case 6:{
													local_maxpd[ i ] = ae3_avg_sms[ getSortedIndex( local_number_of_resources - 1 - i ) ];
												}break;
												
												case 7:{
													local_maxpd[ i ] = tev_max_sms[ getSortedIndex( local_number_of_resources - 1 - i ) ];
												}break;
												
												case 8:{
													local_maxpd[ i ] = ae1_max_sms[ getSortedIndex( local_number_of_resources - 1 - i ) ];
												}break;
												
												case 9:{
													local_maxpd[ i ] = ae2_max_sms[ getSortedIndex( local_number_of_resources - 1 - i ) ];
												}break;
												
												case 10:{
													local_maxpd[ i ] = ae3_max_sms[ getSortedIndex( local_number_of_resources - 1 - i ) ];
												}break;
												
												default:{
													local_maxpd[ i ] = 0;
												}break;
											}
											if ( linear_scale == true ){
												// only the AE values are converted back from dB
												switch ( trend_type ){
													case 4:
													case 5:
													case 6:
													case 8:
													case 9:
													case 10:{
														// The converted value is truncated to an int for the
														// chart; trend types 3 and 7 fall to the default and
														// keep their stored values.
														local_maxpd[ i ] = (int) (float) Utility.in_dBu_special_reverse( local_maxpd[ i ], false );
													}break;
													
													default:{
													}break;
												}
											}
											
											// Resolution 1 labels each point with date and hour,
											// any other value with the date only; these labels are
											// the grouping keys of the reduction below.
											if ( chart_resolution == 1 ){
												local_dates[ i ] = Utility.getDateFromDateTimeWithHourIncluded( dates_sms[ getSortedIndex( local_number_of_resources - 1 - i ) ] );
											} else {
												local_dates[ i ] = Utility.getDateFromDateTime( dates_sms[ getSortedIndex( local_number_of_resources - 1 - i ) ] );
											}
										}
										
										// keep only the highest value for each date (or hour)
										if ( chart_resolution == 2 ){
											// For each point, earlier points with the same label
											// are compared: a larger new value blanks the earlier
											// one, otherwise the new one is blanked and the scan
											// for it stops. Labels A, A, A with values 5, 9, 7
											// leave only index 1 with a label; with equal values
											// the earlier point survives. Blanked labels are ""
											// and never match a real label again.
											for ( i = 0; i < local_number_of_resources; i++ ){
												found = false;
												for ( int j = 0; j < i && found == false; j++ ){
													if ( local_dates[i].equals( local_dates[j] ) ){
														if ( local_maxpd[i] > local_maxpd[j] ){
															local_dates[j] = "";
															local_maxpd[j] = -1;
														} else {
															local_dates[i] = "";
															local_maxpd[i] = -1;
															found = true;
														}
													}
												}
											}
											
											for ( i = 0; i < local_number_of_resources; i++ ){
												System.out.println( "IPEC_Mob_Prog: ================== i " + i );
												System.out.println( "IPEC_Mob_Prog: ..... local_dates[i] " + local_dates[i] );
												System.out.println( "IPEC_Mob_Prog: ..... local_maxpd[i] " + local_maxpd[i] );
											}
										} else {
											// Resolution 1 applies the same reduction per hour
											// label; any resolution other than 1 and 2 keeps every
											// point.
											if ( chart_resolution == 1 ){
												for ( i = 0; i < local_number_of_resources; i++ ){
													found = false;
													for ( int j = 0; j < i && found == false; j++ ){
														if ( local_dates[i].equals( local_dates[j] ) ){
															if ( local_maxpd[i] > local_maxpd[j] ){
																local_dates[j] = "";
																local_maxpd[j] = -1;
															} else {
																local_dates[i] = "";
																local_maxpd[i] = -1;
																found = true;
															}
														}
													}
												}
												
												for ( i = 0; i < local_number_of_resources; i++ ){
													System.out.println( "IPEC_Mob_Prog: ================== i " + i );
													System.out.println( "IPEC_Mob_Prog: ..... local_dates[i] " + local_dates[i] );
													System.out.println( "IPEC_Mob_Prog: ..... local_maxpd[i] " + local_maxpd[i] );
												}
											}
										}
										
										// Surviving points (labels of two or more characters,
										// which excludes the blanked "") are packed to the front
										// of dates_sms and maxpd_sms. dates_sms then holds short
										// labels instead of full date-times, while timestamps_sms
										// and the value columns keep their earlier content.
										this.number_of_resources = 0;
										for ( i = 0; i < local_number_of_resources; i++ ){
											if ( local_dates[ i ].length() >= 2 ){
												dates_sms[ this.number_of_resources ] = local_dates[ i ];
												maxpd_sms[ this.number_of_resources ] = local_maxpd[ i ];
												
												this.number_of_resources++;
											}
										}
										
										System.out.println( "IPEC_Mob_Prog: ================== local_number_of_resources " + local_number_of_resources );
										System.out.println( "IPEC_Mob_Prog: ================== this.number_of_resources " + this.number_of_resources );
										for ( i = 0; i < this.number_of_resources; i++ ){
											// indexes_sms becomes the identity for the packed
											// points.
											indexes_sms[ i ] = i;
											
											System.out.println( "IPEC_Mob_Prog: ================== i " + i );
											System.out.println( "IPEC_Mob_Prog: -------------------------- this.dates[i] " + dates_sms[ i ] );
											System.out.println( "IPEC_Mob_Prog: -------------------------- this.maxpd[i] " + maxpd_sms[ i ] );
										}
									}
								} else {
									this.number_of_resources = 0;
								}
							}
						}
					}
				}
			}
		}
	}

	
	
	
	
	/**
	 * Reorders sorted or sorted_sms for the current type and sets number_of_resources to the
	 * number of items in the new order. Mode 0 gives natural order (reversed for SMSs), mode 1
	 * filters RTUs by a name prefix and sorts them alphabetically, and mode 3 sorts SMS and trend
	 * entries newest first or reverses notifications and persons. Both real sorts repeat a
	 * selection pass once per output slot, scanning all candidates and all filled slots each time.
	 */
	public void sortingItems(int sorting, String string_sorting) {

		int n = 0;
		if (this.type == 1) { // RTU list

			// number of resources
			number_of_resources = Sync.getNumberOfRTUs();

			if (number_of_resources > 128) {number_of_resources = 128;}

			System.out.println("IPEC_Mob_Prog: sortingItems() " + "number_of_resources RTUS: (IN)" + number_of_resources);
			
			
			
			// scan the whole list
			if (sorting == 0) {
				// Mode 0 keeps every RTU in Sync order and clears any earlier prefix filter.
				int number_of_sorted_items = number_of_resources;
				
				
				for(int i=0; i < (number_of_resources); i++) {sorted[i] = i;}
				
				current_sorting = 0; // no string comparision
				current_string_sorting = null;
				n = number_of_sorted_items;
				
				
			} else {
				
				
				// sort items
				if (sorting == 1) {
					
					int n_beg = 0;
					// A null or empty prefix keeps every RTU whose name is loaded; otherwise the
					// first n_beg characters must match ignoring case, e.g. prefix "ab" keeps
					// "ABC" but not "A". RTUs whose names were never loaded (null) are left out
					// either way.
					if (string_sorting != null) {n_beg = string_sorting.length();}
					// copy only those which match the first n number of string chars
					int n_found=0;
					System.out.println("IPEC_Mob_Prog: sortingItems() beg " + string_sorting);
					System.out.println("IPEC_Mob_Prog: sortingItems() n " + n_beg);
					for(int i=0; i < (number_of_resources); i++) {
						String name = names[i];
						if (name != null) {
							// if string too short... discard
							if (n_beg > 0) {
								if (name.length() >= n_beg && name.substring(0,n_beg).equalsIgnoreCase(string_sorting)) {
									System.out.println("IPEC_Mob_Prog: sortingItems() taken i " + i + " name " + name);								
									sorted[n_found++] = i;
								}								
							} else {// re-take all
								System.out.println("IPEC_Mob_Prog: sortingItems() taken i " + i + " name " + name);								
								sorted[n_found++] = i;
							}
						}
					}
					for (int k=0; k < n_found; k++) {
						System.out.println("IPEC_Mob_Prog: sortingItems() i " + k + " - " + sorted[k] + " - " + names[sorted[k]]);
					}
					//
					int[] sorting_int_array = new int[128];
					// -1 marks free output slots; a candidate counts as taken once its slot index
					// appears among the outputs.
					for(int i=0; i < 128; i++) {sorting_int_array[i] = -1;}
					
					// find out what already taken
					boolean taken = false; String tmp = null; int tmp_i = -1;
					
					// Each pass picks the smallest name not yet taken, ignoring case: names B, a,
					// C at slots 0 to 2 give the order 1, 0, 2. With equal names the one met first
					// in the candidate list wins the pass and the other follows.
					for(int k=0; k < n_found; k++) {
						
						tmp = null; tmp_i = -1;
						
						for(int i=0; i < n_found; i++) {									
							taken = false;
							// check if has been taken already
							for (int j=0; j < n_found; j++) {
								if (sorting_int_array[j] == sorted[i]) {taken = true; break;}
							}
							if (taken == false) {
								if (tmp == null) {tmp = names[sorted[i]]; tmp_i = sorted[i];}
								else if (names[sorted[i]].compareToIgnoreCase(tmp) < 0) {tmp = names[sorted[i]]; tmp_i = sorted[i];}
							}
						}
						
						sorting_int_array[k] = tmp_i;
					}
					
					
					for (int k=0; k < n_found; k++) {
						sorted[k] = sorting_int_array[k];
					}
					// After filtering the count is the number of matches, so paging and
					// IsTheLastPage cover only the matching RTUs.
					number_of_resources = n_found;					
					current_sorting = 1; // string comparision
					current_string_sorting = string_sorting;
					
					n = number_of_resources;					
				}
			}

			// The resulting order is mirrored into Selection.rtu_sorted position by position.
			for(int i=0; i < n; i++) {Selection.rtu_sorted[i] = sorted[i];System.out.println("IPEC_Mob_Prog: sortingItems() RTU " + i + ", sorted " + sorted[i]);}

			System.out.println("IPEC_Mob_Prog: sortingItems() " + "number_of_resources RTUS (OUT): " + number_of_resources);

			
		} else if (this.type == 2) { // SMS list
			
			// number of resources
			number_of_resources = Sync.getNumberOfSMSs(which_rtu_id_string);

			if (number_of_resources > 2048) {number_of_resources = 2048;}

			System.out.println("IPEC_Mob_Prog: sortingItems() " + "number_of_resources SMSS: (IN)" + number_of_resources);
			
			
			if (sorting == 0) {
				
				// SMS mode 0 lists the highest Sync position first: with 4 SMSs sorted_sms becomes
				// 3, 2, 1, 0.
				for(int i=0; i < (number_of_resources); i++) {sorted_sms[i] = ( (number_of_resources-1) - i );}
				
				current_sorting = 3; // numeric comparision
				current_string_sorting = null;
				
				
			} else {
				
				
				// sort items
				if (sorting == 3) {

					// copy only those with a valid timestamp
					int n_found=0;
					// Entries with a timestamp of 0 or less are dropped from the order and from
					// the count.
					for(int i=0; i < (number_of_resources); i++) {
						int sms_time = timestamps_sms[i];
						if (sms_time > 0) {
							sorted_sms[n_found++] = i;
						}
					}
					
					int[] sorting_int_array = new int[2048];
					for(int i=0; i < 2048; i++) {sorting_int_array[i] = -1;}
					
					// find out what already taken
					boolean taken = false; int tmp_i = -1;

					// Each pass takes the largest remaining timestamp; tmp == 0 means nothing
					// chosen yet, which is sound because only positive timestamps were kept.
					// Timestamps 50, 70, 60 at slots 0 to 2 give the order 1, 2, 0, and on equal
					// timestamps the slot met first comes first.
					for(int k=0; k < n_found; k++) {
						
						tmp_i = 0; int tmp = 0;
						
						for(int i=0; i < n_found; i++) {									
							taken = false;
							// check if has been taken already
							for (int j=0; j < n_found; j++) {
								if (sorting_int_array[j] == sorted_sms[i]) {taken = true; break;}
							}
							if (taken == false) {
								if (tmp == 0) {tmp = timestamps_sms[sorted_sms[i]]; tmp_i = sorted_sms[i];}
								else if (tmp < timestamps_sms[sorted_sms[i]]) {tmp = timestamps_sms[sorted_sms[i]]; tmp_i = sorted_sms[i];}
							}
						}
						
						sorting_int_array[k] = tmp_i;
					}
					
					
					for (int k=0; k < n_found; k++) {
						sorted_sms[k] = sorting_int_array[k];
					}
					number_of_resources = n_found;					
					current_sorting = 3; // numeric comparision
					current_string_sorting = null;
				}
			}

			// The order is mirrored into Selection.sorted for as many entries as the new count.
			for(int i=0; i < number_of_resources; i++) {Selection.sorted[i] = sorted_sms[i];}

			System.out.println("IPEC_Mob_Prog: sortingItems() " + "number_of_resources SMSS: (OUT)" + number_of_resources);
			
		} else if (this.type == 3) {
			
		} else if (this.type == 4 || this.type == 5) { // SMS details tables
			
			// number of resources
			number_of_resources = getNumberOfResourcesFilteredByDate();

			System.out.println("IPEC_Mob_Prog: sortingItems() " + "number_of_resources TREND SMSS: (IN)" + number_of_resources);
			
			// sort items
			if (sorting == 3) {

				// copy only those with a valid timestamp
				int n_found=0;
				for(int i=0; i < (number_of_resources); i++) {
					int sms_time = timestamps_sms[i];
					if (sms_time > 0) {
						sorted_sms[n_found++] = i;
					}
				}

				int[] sorting_int_array = new int[2048];
				for(int i=0; i < 2048; i++) {sorting_int_array[i] = -1;}
				
				// find out what already taken
				boolean taken = false; int tmp_i = -1;

				for(int k=0; k < n_found; k++) {
					
					tmp_i = 0; int tmp = 0;
					
					for(int i=0; i < n_found; i++) {									
						taken = false;
						// check if has been taken already
						for (int j=0; j < n_found; j++) {
							if (sorting_int_array[j] == sorted_sms[i]) {taken = true; break;}
						}
						if (taken == false) {
							if (tmp == 0) {tmp = timestamps_sms[sorted_sms[i]]; tmp_i = sorted_sms[i];}
							else if (tmp < timestamps_sms[sorted_sms[i]]) {tmp = timestamps_sms[sorted_sms[i]]; tmp_i = sorted_sms[i];}
						}
					}
					
					sorting_int_array[k] = tmp_i;
				}
				

				for (int k=0; k < n_found; k++) {
					sorted_sms[k] = sorting_int_array[k];
				}
				number_of_resources = n_found;					
				current_sorting = 3; // numeric comparision
				current_string_sorting = null;
			}

			System.out.println("IPEC_Mob_Prog: sortingItems() " + "number_of_resources TREND SMSS: (OUT)" + number_of_resources);
			
		} else if (this.type == 6) { // notifications list

			// number of resources
			number_of_resources = Sync.getNumberOfNotifications(which_rtu_id_string);

			if (number_of_resources > 128) {number_of_resources = 128;}

			System.out.println("IPEC_Mob_Prog: sortingItems() " + "number_of_resources NOTIFICATIONS: (IN)" + number_of_resources);
			
			// reverse order
			if (sorting == 3) {
				// Mode 3 reverses the Sync order: with 3 notifications sorted becomes 2, 1, 0; any
				// other mode keeps the order loadItems wrote.
				for(int i=0; i < (number_of_resources); i++) {sorted[i] = ( (number_of_resources-1) - i );}
				
				current_sorting = 3; // numeric sorting
				current_string_sorting = null;
			}
			for(int i=0; i < number_of_resources; i++) {System.out.println("IPEC_Mob_Prog: sortingItems() NOTIFICATION " + i + ", sorted " + sorted[i]);}

			System.out.println("IPEC_Mob_Prog: sortingItems() " + "number_of_resources NOTIFICATIONS: (OUT)" + number_of_resources);
			
		} else if (this.type == 7) { // persons list

			// number of resources
			number_of_resources = Sync.getNumberOfPersons();

			if (number_of_resources > 128) {number_of_resources = 128;}

			System.out.println("IPEC_Mob_Prog: sortingItems() " + "number_of_resources PERSONS: (IN)" + number_of_resources);
			
			
			
			// reverse order
			if (sorting == 3) {
				for(int i=0; i < (number_of_resources); i++) {sorted[i] = ( (number_of_resources-1) - i );}
				
				current_sorting = 3; // numeric sorting
				current_string_sorting = null;
			}
			for(int i=0; i < number_of_resources; i++) {System.out.println("IPEC_Mob_Prog: sortingItems() PERSON " + i + ", sorted " + sorted[i]);}

			System.out.println("IPEC_Mob_Prog: sortingItems() " + "number_of_resources PERSONS: (OUT)" + number_of_resources);
			
		}		

	}

	
	

	
	
	
	/**
	 * For the RTU list, marks each RTU whose last update is older than its call interval as
	 * RTU_NO_COMM through Sync.UpdateRTUInfoFile, unless it already has that status. Example:
	 * update time 1000, interval 86400, now 90000; 90000 > 87400, so the RTU is marked. Entries
	 * with a missing or non-numeric interval or update time are skipped, and other types do
	 * nothing.
	 */
	public void checkCommunication() {
		
		if (this.type == 1) { // RTU list

			// number of resources
			number_of_resources = Sync.getNumberOfRTUs();

			if (number_of_resources > 128) {number_of_resources = 128;}
			
			
			// get now time 
			String now_time = Utility.GetDateAndTimeOfNow();
			// convert to timestamp
			int now_timestamp = Utility.fromDateToTimestamp(now_time);
			// Every RTU is checked against this one timestamp taken before the loop.
			System.out.println("IPEC_Mob_Prog: checkCommunication() date NOW " + now_time + ", timestamp NOW " + now_timestamp);

			for (int i=0; i < number_of_resources; i++) {

				// get call_interval
				String call_interval = Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_CALL_IN_INTERVAL, getSortedIndex(i), null);
				if (call_interval == null) {continue;}
				// get update_time
				String update_time = Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_UPDATED_TIME, getSortedIndex(i), null);
				if (update_time == null) {continue;}

				System.out.println("IPEC_Mob_Prog: checkCommunication() RTU " + i + ", call_interval " +  call_interval + ", update_time " + update_time);

				if (Utility.IsANumber(call_interval) && Utility.IsANumber(update_time)) {

					// conver to int
					int int_call_interval = Integer.parseInt(call_interval);
					int int_update_time = Integer.parseInt(update_time);

					// An update time at or after now never triggers, so clocks running ahead leave
					// the RTU unmarked.
					if (now_timestamp > int_update_time) {

						// compare timestamps
						if (now_timestamp > (int_update_time + int_call_interval)) {

							// get status
							String status = Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_ALARM_FLAG, getSortedIndex(i), null);
							// A missing status skips the RTU rather than marking it.
							if (status == null) {continue;}

							// check if current status is not NO_COMMUNICATION
							if (!status.equals("RTU_NO_COMM")) {

								// get all relative info
								// from re-query
								String network = Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_DIR, getSortedIndex(i), null);
								String area = Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_NAME, getSortedIndex(i), null);

								String serial_number = Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_SERIAL_NUMBER, getSortedIndex(i), null);
								String telephone_number = Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_PHONE_NUMBER, getSortedIndex(i), null);

								String IPAddr = Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_CALL_IN_INTERVAL, getSortedIndex(i), null);

								String name = Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_TYPE, getSortedIndex(i), null);

								String ts = Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_UPDATED_TIME, getSortedIndex(i), null);

								// fix mins_since_last_age
								String age_of_age = Integer.toString(10);
								// fix max_age
								String max_age_of_age = Integer.toString(5);

								// setup status NO_COMMUNICATION
								Sync.UpdateRTUInfoFile(network, area, name, serial_number, telephone_number, IPAddr, ts, "RTU_NO_COMM", age_of_age, max_age_of_age);
							}
						}
					}
				}
			}
		}
		
	}
	
	
	/**
	 * For the RTU list, e-mails each RTU whose notification parameter is 10 and event is 5: one email
	 * to each of its notifications on that parameter and event. Once all have been sent, the RTU's
	 * parameter and event are cleared, so that the next call does not send them again. Missing or
	 * non-numeric values are skipped.
	 */
	public void handleNotifications() {
		
		
		if (this.type == 1) { // RTU list

			// number of resources
			number_of_resources = Sync.getNumberOfRTUs();

			if (number_of_resources > 128) {number_of_resources = 128;}

			for (int i=0; i < number_of_resources; i++) {

				// get PARAMETER
				String notification_parameter = Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_NOTIFICATION_PARAMETER, getSortedIndex(i), null);
				if (notification_parameter == null) {continue;}
				// get EVENT
				String notification_event = Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_NOTIFICATION_EVENT, getSortedIndex(i), null);
				if (notification_event == null) {continue;}

				System.out.println("IPEC_Mob_Prog: handleNotifications() RTU " + i + ", notification_parameter " +  notification_parameter + ", notification_event " + notification_event);

				if (Utility.IsANumber(notification_parameter) && Utility.IsANumber(notification_event)) {

					// convert to int
					int int_notification_parameter = Integer.parseInt(notification_parameter);
					int int_notification_event = Integer.parseInt(notification_event);

					boolean send = false;
					// Only the pair parameter 10 with event 5 triggers sending; every other pair
					// is left in place for later.
					if (int_notification_parameter == 10 && int_notification_event == 5) {
						send = true;
					}				
					if (send == true) {
						// The RTU's DIR field doubles as the key for its notification list below.
						String rtu = Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_DIR, getSortedIndex(i), null);
						String name = Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_NAME, getSortedIndex(i), null);
						// Subject text comes from two resource string arrays indexed by the
						// parameter and event values, so both arrays need at least 11 and 6
						// entries.
						String event = activity.getResources().getStringArray(R.array.creating_new_notification_parameter_array)[int_notification_parameter]
								+ ": " + activity.getResources().getStringArray(R.array.creating_new_notification_event_array)[int_notification_event];
						boolean sent = true;
						// Walks the RTU's own notifications and emails only those whose stored
						// parameter and event strings equal the RTU's, compared as text.
						for (int k = 0; k < Sync.getNumberOfNotifications(rtu); k++) {
							if (!notification_parameter.equals(Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_NOTIFICATION_PARAMETER, k, rtu)) || !notification_event.equals(Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_NOTIFICATION_EVENT, k, rtu))) {continue;}
							IPEC_Notification Notification = new IPEC_Notification(activity);
							// The recipient address is rebuilt from its two stored halves joined
							// by '@'.
							Notification.setTo(new String[] {Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_NOTIFICATION_EMAIL_1, k, rtu) + "@" + Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_NOTIFICATION_EMAIL_2, k, rtu)});
							Notification.setFrom("sender@company.example");
							Notification.setSubject("RTU " + name + ": " + event);
							Notification.setBody("RTU " + name + " (serial number " + Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_SERIAL_NUMBER, getSortedIndex(i), null) + ")\n" + event);
							// Any Throwable from sending is discarded, so one failed email does not
							// stop the loop over the remaining RTUs; the RTU keeps its event for the next call.
							try {sent &= Notification.sendEMail();} catch (Throwable t) {sent = false;}
						}
						// sent stays true when no notification matches, so the RTU's values are
						// still cleared; the record is rewritten with parameter and event "-1",
						// which fails the 10 and 5 test on the next call.
						if (sent) {
							Sync.UpdateRTUInfoFile(rtu, name, Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_TYPE, getSortedIndex(i), null), Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_SERIAL_NUMBER, getSortedIndex(i), null),
									Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_PHONE_NUMBER, getSortedIndex(i), null), Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_CALL_IN_INTERVAL, getSortedIndex(i), null),
									Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_UPDATED_TIME, getSortedIndex(i), null), Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_ALARM_FLAG, getSortedIndex(i), null), "-1", "-1");
						}
					}		
					
				}
				
			}
			
		}
		
	}
	
	

	public int getNumberOfResourcesFilteredByDate() {
		
		int resources = 0;
		
		// Counts the leading run of non-negative indexes_sms entries, bounded by Sync's current
		// SMS count capped at 2048; other types get 0. Example: indexes_sms 4, 9, 12, -1 with 20
		// SMSs gives 3.
		if (this.type == 4) {

			int n = Sync.getNumberOfSMSs(which_rtu_id_string);
			if (n > 2048) {n = 2048;}
			
			for (int i=0; i < n; i++) {
				if (indexes_sms[i] >= 0) {				
					resources++; // count only those filter out by date
				} else {
					break;
				}
			}	

		} else if (this.type == 5) {

			int n = Sync.getNumberOfSMSs(which_rtu_id_string);
			if (n > 2048) {n = 2048;}

			for (int i=0; i < n; i++) {
				if (indexes_sms[i] >= 0) {
					resources++; // count only those filter out by date
				} else {
					break;
				}
			}	
			
		}	
		
		System.out.println("IPEC_Mob_Prog: getNumberOfResourcesFilteredByDate() NUMBER OF RESOURCES FILTERED: " + resources);
		
		return resources;
		
	}
	
	
	// find the index of the RTU with the given serial number
	public int getIndexOfRTUFromSerialNumber(String serial_number) {
		
		int index = -1;
		
		// Scans display positions up to the current number_of_resources and returns the slot (not
		// the position) of the first exact serial match, or -1 for no match or another type.
		if (this.type == 1) { // RTU list

			boolean found = false;
			int found_i = -1;

			// check all
			for(int i=0; i < number_of_resources; i++) {
				// Stops at the first match, so with duplicate serial numbers the earliest display
				// position wins.
				if (found == true) {break;}
				// get the serial_number
				String serial_number_tmp = Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_SERIAL_NUMBER, getSortedIndex(i), null);
				if (serial_number_tmp != null) {
					// check if it matches here
					if (serial_number_tmp.equals(serial_number) == true) {
						System.out.println("IPEC_Mob_Prog: getIndexOfRTUFromSerialNumber: found index " + getSortedIndex(i));
						found = true;
						found_i = i;
					}
				}				
			}

			if (found == true) {
				index = getSortedIndex(found_i);
			}
			
		}
		
		return index;
		
	}
	
	
	
	// returns the sorted index of the RTU whose mobile number matches, or -1
	public int getIndexOfRTUFromMobileNumber(String mobile_number)
	{
		int index = -1;
		// A null number matches nothing.
		if (mobile_number==null)
		{
			return -1;
		}
		if (type==1)
		{
			boolean found = false;
			int found_position = 0;
			for (int i=0; i<number_of_resources && !found; i++)
			{
				String number = Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_PHONE_NUMBER,getSortedIndex(i),null);
				// Matches on equality or when either number contains the other, so the first RTU
				// in display order whose number contains a short fragment is returned; an empty
				// string is contained in every number and therefore matches the first RTU with a
				// stored number.
				if (number!=null && (number.equals(mobile_number) || number.contains(mobile_number) || mobile_number.contains(number)))
				{
					System.out.println("IPEC_Mob_Prog: getIndexOfRTUFromMobileNumber: found index " + getSortedIndex(i));
					found_position = i;
					found = true;
				}
			}
			if (found)
			{
				// Returns the slot of the match, not its display position, or -1.
				index = getSortedIndex(found_position);
			}
		}
		return index;
	}
	
	public String getIDOfSelectedResource()
	{
		// Looks up the DIR field of the selected slot for types 1, 2, 6 and 7 and returns an empty
		// string for other types; with nothing selected (-1) getSortedIndex yields slot 0.
		if (type==1)
		{
			return Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_DIR,getSortedIndex(selected_resource),null);
		}
		else if (type==2)
		{
			return Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_SMS_DIR,getSortedIndex(selected_resource),which_rtu_id_string);
		}
		else if (type==6)
		{
			return Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_NOTIFICATION_DIR,getSortedIndex(selected_resource),which_rtu_id_string);
		}
		else if (type==7)
		{
			return Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_PERSON_DIR,getSortedIndex(selected_resource),null);
		}
		return "";
	}
	
	public String getNameOfSelectedResource()
	{
		String name = null;
		// Types 2 and 6 return the DIR field as their name; types not listed return null.
		if (type==1)
		{
			name = Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_NAME,getSortedIndex(selected_resource),null);
		}
		else if (type==2)
		{
			name = Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_SMS_DIR,getSortedIndex(selected_resource),which_rtu_id_string);
		}
		else if (type==6)
		{
			name = Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_NOTIFICATION_DIR,getSortedIndex(selected_resource),which_rtu_id_string);
		}
		else if (type==7)
		{
			name = Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_PERSON_NAME,getSortedIndex(selected_resource),null);
		}
		return name;
	}
	
	// date of the selected resource, or today's date if it has no valid timestamp
	public String getDateOfSelectedResource()
	{
		String timestamp = null;
		if (type==1)
		{
			timestamp = Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_UPDATED_TIME,getSortedIndex(selected_resource),null);
		}
		else if (type==2)
		{
			timestamp = Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_SMS_TIME,getSortedIndex(selected_resource),which_rtu_id_string);
		}
		else if (type==3)
		{
			// Types 3 and 8 use which_sms_index directly, as their SMS is fixed at construction.
			if (which_sms_index >= 0)
			{
				timestamp = Integer.toString(timestamps_sms[which_sms_index]);
			}
		}
		else if (type==8)
		{
			if (which_sms_index >= 0)
			{
				timestamp = Integer.toString(timestamps_sms[which_sms_index]);
			}
		}
		
		String date;
		// A missing or non-numeric timestamp falls back to today's date, so callers always get a
		// date string.
		if (timestamp!=null && Utility.IsANumber(timestamp))
		{
			String date_time = Utility.fromTimestampToDate(Integer.parseInt(timestamp));
			date = Utility.getDateFromDateTime(date_time);
		}
		else
		{
			String date_time = Utility.GetDateAndTimeOfNow();
			date = Utility.getDateFromDateTime(date_time);
		}
		System.out.println("IPEC_Mob_Prog: getDateOfSelectedResource " + date);
		return date;
	}
	
	public String getIDOfThisResource()
	{
		// Reads the table entry directly rather than through getSortedIndex, so an entry of -1 is
		// passed to Sync unchanged.
		if (type==1)
		{
			return Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_DIR,sorted[index_live_view],null);
		}
		else if (type==2)
		{
			return Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_SMS_DIR,sorted_sms[index_live_view],which_rtu_id_string);
		}
		else if (type==6)
		{
			return Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_NOTIFICATION_DIR,sorted[index_live_view],which_rtu_id_string);
		}
		else if (type==7)
		{
			return Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_PERSON_DIR,sorted[index_live_view],null);
		}
		return "";
	}
	
	/**
	 * Takes a slot index, not a display position; getSortedID passes sorted entries to it for
	 * types 6 and 7.
	 */
	public String getIDOfGivenResource(int index)
	{
		if (type==1)
		{
			return Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_DIR,index,null);
		}
		else if (type==2)
		{
			return Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_SMS_DIR,index,which_rtu_id_string);
		}
		else if (type==6)
		{
			return Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_NOTIFICATION_DIR,index,which_rtu_id_string);
		}
		else if (type==7)
		{
			return Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_PERSON_DIR,index,null);
		}
		return "";
	}
	
	public String getNameOfGivenResource(int index)
	{
		// Only persons have a name lookup here; every other type gets an empty string.
		if (type==7)
		{
			return Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_PERSON_NAME,index,null);
		}
		return "";
	}
	
	/**
	 * Advances one stage per call, and the caller keeps calling until HasFinished. For a list
	 * pass: BUILDING_LIST repeats, loading 16 items per call; SORTING_LIST applies natural order;
	 * START removes the old load-more row; GETTING_NUMBER_OF_RESOURCES counts, clips the window
	 * and draws the header; GETTING_INFO and SHOWING then alternate once per item of the page;
	 * FINISHING adds the load-more row and STOP ends the pass. NONE and STOP do nothing.
	 */
	public void step()
	{
				if (state!=state_prec)
				{					
					if (state==LIVE_LIST_VIEW_STATE_NONE) {System.out.println("IPEC_Mob_Prog: --------------- LIVE_LIST_VIEW_STATE_NONE");}
					else if (state==LIVE_LIST_VIEW_STATE_BUILDING_LIST) {System.out.println("IPEC_Mob_Prog: --------------- LIVE_LIST_VIEW_STATE_BUILDING_LIST");}
					else if (state==LIVE_LIST_VIEW_STATE_SORTING_LIST) {System.out.println("IPEC_Mob_Prog: --------------- LIVE_LIST_VIEW_STATE_SORTING_LIST");}
					else if (state==LIVE_LIST_VIEW_STATE_START) {System.out.println("IPEC_Mob_Prog: --------------- LIVE_LIST_VIEW_STATE_START");}
					else if (state==LIVE_LIST_VIEW_STATE_GETTING_NUMBER_OF_RESOURCES) {System.out.println("IPEC_Mob_Prog: --------------- LIVE_LIST_VIEW_STATE_GETTING_NUMBER_OF_RESOURCES");}
					else if (state==LIVE_LIST_VIEW_STATE_GETTING_INFO_OF_A_RESOURCE) {System.out.println("IPEC_Mob_Prog: --------------- LIVE_LIST_VIEW_STATE_GETTING_INFO_OF_A_RESOURCE");}
					else if (state==LIVE_LIST_VIEW_STATE_SHOWING_A_RESOURCE_ON_SCREEN) {System.out.println("IPEC_Mob_Prog: --------------- LIVE_LIST_VIEW_STATE_SHOWING_A_RESOURCE_ON_SCREEN");}
					else if (state==LIVE_LIST_VIEW_STATE_FINISHING) {System.out.println("IPEC_Mob_Prog: --------------- LIVE_LIST_VIEW_STATE_FINISHING");}
					else if (state==LIVE_LIST_VIEW_STATE_STOP) {System.out.println("IPEC_Mob_Prog: --------------- LIVE_LIST_VIEW_STATE_STOP");}
					
					// Logging happens only on a stage change; state_prec = 99 set by start,
					// refresh and reload forces the first log.
					state_prec = state;
				}			
				
				switch(this.state)
				{					
					case LIVE_LIST_VIEW_STATE_BUILDING_LIST:
					{	
						// Example with 40 items: calls load 0-16, 16-32 and 32-48 (clipped to 40);
						// the fourth call sees begin 48 >= 40 and moves to sorting. With no items
						// the list skips sorting and goes straight to START.
						if (number_of_resources > 0 && build_list_index_begin<number_of_resources)
						{
							loadItems(true,build_list_index_begin,build_list_index_end);
						
							build_list_index_begin = build_list_index_begin + 16;
							build_list_index_end = build_list_index_end + 16;
							
							state = LIVE_LIST_VIEW_STATE_BUILDING_LIST;
						}
						else if (number_of_resources > 0)
						{
							state = LIVE_LIST_VIEW_STATE_SORTING_LIST;
						}
						else
						{
							state = LIVE_LIST_VIEW_STATE_START;
						}
						
					}
					break;
					
					case LIVE_LIST_VIEW_STATE_SORTING_LIST:
					{	
						// Every list type returns to natural order here (mode 0), so a name filter
						// applied earlier is dropped whenever the list is rebuilt from Sync.
						if (type==1)
				    	{
				    		sortingItems(0,null);
				    	}
				    	else if (type==2)
				    	{
				    		sortingItems(0,null);
				    	}
						else if (type==6)
				    	{
				    		sortingItems(0,null);
				    	}
						else if (type==7)
				    	{
				    		sortingItems(0,null);
				    	}
						state = LIVE_LIST_VIEW_STATE_START;						
					}
					break;	
					
					case LIVE_LIST_VIEW_STATE_START:
					{	
						// Removing the previous pass's load-more row first keeps rows from piling
						// up at the end of the table.
						unfinish();
						state = LIVE_LIST_VIEW_STATE_GETTING_NUMBER_OF_RESOURCES;
					}
					break;
										
					case LIVE_LIST_VIEW_STATE_GETTING_NUMBER_OF_RESOURCES:
					{
						// Only a negative count is refreshed from Sync. Type 4 never queries,
						// since its count is set by loadItems, and type 5 always re-counts its
						// date-filtered entries and clears the accumulated PRPD in both branches,
						// so each pass draws a fresh accumulation.
						if (number_of_resources < 0)
						{					
							if (type==1) {number_of_resources = Sync.getNumberOfRTUs();System.out.println("IPEC_Mob_Prog: step() number_of_resources RTUS: " + number_of_resources);}
							else if (type==2) {number_of_resources = Sync.getNumberOfSMSs(which_rtu_id_string);System.out.println("IPEC_Mob_Prog: step() number_of_resources SMSS: " + number_of_resources);}
							else if (type==3) {number_of_resources = Sync.getNumberOfSMSs(which_rtu_id_string);System.out.println("IPEC_Mob_Prog: step() number_of_resources SMSS: " + number_of_resources);}
							else if (type==4) {System.out.println("IPEC_Mob_Prog: step() number_of_resources SMSS: " + number_of_resources);}
							else if (type==5) {number_of_resources = getNumberOfResourcesFilteredByDate();System.out.println("IPEC_Mob_Prog: step() number_of_resources SMS PRPD TREND: " + number_of_resources);reset_accumulative_prpd();}
							else if (type==6) {number_of_resources = Sync.getNumberOfNotifications(which_rtu_id_string);System.out.println("IPEC_Mob_Prog: step() number_of_resources SMSS: " + number_of_resources);}
							else if (type==7) {number_of_resources = Sync.getNumberOfPersons();System.out.println("IPEC_Mob_Prog: step() number_of_resources PERSONS: " + number_of_resources);}
							else if (type==8) {number_of_resources = Sync.getNumberOfSMSs(which_rtu_id_string);System.out.println("IPEC_Mob_Prog: step() number_of_resources SMSS: " + number_of_resources);}
							else {number_of_resources = 0;System.out.println("IPEC_Mob_Prog: step() number_of_resources ???:"+number_of_resources);}
						}
						else
						{
							if (type==1) {System.out.println("IPEC_Mob_Prog: step() number_of_resources SITES: " + number_of_resources);}
							else if (type==4) {System.out.println("IPEC_Mob_Prog: step() number_of_resources SMSS: " + number_of_resources);}
							else if (type==5) {number_of_resources = getNumberOfResourcesFilteredByDate();System.out.println("IPEC_Mob_Prog: step() number_of_resources SMS PRPD TREND: " + number_of_resources);reset_accumulative_prpd();}
						}
						
						if (number_of_resources > 0)
						{			
							if (type==1  || type==2  || type==6 || type==7) //main list
							{
								// For the main lists a start beyond the count is pulled back one
								// page, or to 0, and the end clipped to the last item: with 40
								// items after pageUp to 64, start becomes 32 and end 39. A start
								// equal to the count is left in place.
								if (start_live_view > number_of_resources)
								{
									if (start_live_view >= 32)
									{
										start_live_view = start_live_view - 32;
									}
									else
									{
										start_live_view = 0;
									}
									
									end_live_view = start_live_view + 32 - 1;
									if (end_live_view >= number_of_resources) {end_live_view = number_of_resources-1;}
								}
								else
								{
									if (end_live_view >= number_of_resources) {end_live_view = number_of_resources-1;}
								}
							}
							else if (type==3 || type==4 || type==5 || type==8) //second list
							{
								// Detail, trend and preview pages always cover all items in one
								// window.
								start_live_view = 0;
								end_live_view = number_of_resources-1;
							}
							
							index_live_view = start_live_view;
						}
						else
						{
							index_live_view = 0;
							start_live_view = 0;
							end_live_view = 0;
						}
						
						// The header pass of show (select_mode true) runs once per draw, before
						// any row.
						show(true,index_live_view,info_live_view,null);
						
						state = LIVE_LIST_VIEW_STATE_GETTING_INFO_OF_A_RESOURCE;					
					}
					break;
										
					case LIVE_LIST_VIEW_STATE_GETTING_INFO_OF_A_RESOURCE:
					{
						System.out.println("IPEC_Mob_Prog: step() index "+index_live_view+" start "+start_live_view+" end "+end_live_view);
						
						if (number_of_resources > 0)
						{
							if (type==1 || type==7)
							{
								// Lists show the loaded name of the slot; prepare builds a row
								// only for a non-null info string, so the empty string used for
								// notifications still gets its row.
								info_live_view = names[getSortedIndex(index_live_view)];//return name of rtu
							}
							else if (type==6)
							{
								info_live_view = "";
							}
							else if (type==2)
							{
								info_live_view = dates_sms[getSortedIndex(index_live_view)];//return date of sms
							}
							else if (type==3)
							{
								info_live_view = dates_sms[which_sms_index];//return date of sms
							}
							else if (type==4)
							{
								info_live_view = dates_sms[getSortedIndex(index_live_view)];//return date of sms
							}
							else if (type==8)
							{
								info_live_view = dates_sms[which_sms_index];//return date of sms
							}
							else if (type==5)
							{
								if (prpd_type==1)
								{
									// The raw PRPD string is read from the SMS's original Sync
									// position, kept in indexes_sms, since the trend arrays are
									// packed.
									info_live_view = Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_SMS_TEV_PRPD,indexes_sms[getSortedIndex(index_live_view)],which_rtu_id_string);
								}
								else if (prpd_type==2)
								{
									info_live_view = Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_SMS_AE1_PRPD,indexes_sms[getSortedIndex(index_live_view)],which_rtu_id_string);
								}
								else if (prpd_type==3)
								{
									info_live_view = Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_SMS_AE2_PRPD,indexes_sms[getSortedIndex(index_live_view)],which_rtu_id_string);
								}
								else if (prpd_type==4)
								{
									info_live_view = Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_SMS_AE3_PRPD,indexes_sms[getSortedIndex(index_live_view)],which_rtu_id_string);
								}
								else
								{
									info_live_view = "";
								}
							}
							else
							{
								info_live_view = "";
							}
						}
						else
						{
							if  (type==1)
							{
								// An empty list passes a not-found message, so prepare builds one
								// placeholder row and show writes the message into its cell.
								info_live_view = activity.getResources().getString(R.string.no_rtus_found_lang_string);
							}
							else if  (type==2)
							{
								info_live_view = activity.getResources().getString(R.string.no_smss_found_lang_string);
							}
							else if  (type==6)
							{
								info_live_view = activity.getResources().getString(R.string.no_notification_found_lang_string);
							}
							else if  (type==7)
							{
								info_live_view = activity.getResources().getString(R.string.no_person_found_lang_string);
							}
							else
							{								
								info_live_view = null;
							}
						}				
						
						state = LIVE_LIST_VIEW_STATE_SHOWING_A_RESOURCE_ON_SCREEN;					
					}
					break;
					
					case LIVE_LIST_VIEW_STATE_SHOWING_A_RESOURCE_ON_SCREEN:
					{	
						if  (type==1)
						{
							// Item lists build the row first and then fill it, since show finds
							// the cells by the ids prepare just assigned.
							prepare(index_live_view,info_live_view,null);
							show(false,index_live_view,info_live_view,null);
						}
						else if  (type==6)
						{
							prepare(index_live_view,info_live_view,null);
							show(false,index_live_view,info_live_view,null);
						}
						else if  (type==7)
						{
							prepare(index_live_view,info_live_view,null);
							show(false,index_live_view,info_live_view,null);
						}
						else if (type==2)
						{
							prepare(index_live_view,info_live_view,null);
							show(false,index_live_view,info_live_view,null);
						}
						else if  (type==3)
						{	
							// Details, RTU trend and preview draw everything in one show call and
							// then jump to the last position, so the pass ends after one item.
							show(false,index_live_view,info_live_view,info_2_live_view);
							index_live_view = end_live_view;
						}
						else if  (type==4)
						{	
							show(false,index_live_view,info_live_view,info_2_live_view);
							index_live_view = end_live_view;
						}
						else if  (type==5)
						{
							// The PRPD trend draws one SMS per step, each adding to the
							// accumulated picture, so the progress bar moves item by item.
							show(false,index_live_view,info_live_view,info_2_live_view);
						}
						else if  (type==8)
						{
							show(false,index_live_view,info_live_view,info_2_live_view);
							index_live_view = end_live_view;
						}
						else
						{	
							show(false,index_live_view,info_live_view,null);
						}	
							
						// With no items the pass still ran once to draw the placeholder, then goes
						// straight to FINISHING.
						if (number_of_resources > 0)
						{
							index_live_view++;
							if (index_live_view > end_live_view)
							{
								state = LIVE_LIST_VIEW_STATE_FINISHING;
							}
							else
							{
								state = LIVE_LIST_VIEW_STATE_GETTING_INFO_OF_A_RESOURCE;
							}	
						}
						else
						{
							state = LIVE_LIST_VIEW_STATE_FINISHING;
						}
					}
					break;
					
					case LIVE_LIST_VIEW_STATE_FINISHING:
					{						
						// Details, the RTU trend and preview skip finish: they have no load-more
						// row and do not restore the scroll position.
						if  (type==1)
						{
							finish(index_live_view);
						}
						else if  (type==6)
						{
							finish(index_live_view);
						}
						else if  (type==7)
						{
							finish(index_live_view);
						}
						else if (type==2)
						{
							finish(index_live_view);
						}
						else if  (type==5)
						{
							finish(index_live_view);
						}
						
						state = LIVE_LIST_VIEW_STATE_STOP;
					}
					break;
					
					default:
					break;
				}		
	}
	
	/**
	 * shows the information at a specific field of a slot of the list on the activity.
	 * @param select_mode: if true then the header elements of the layout are updated instead of a slot.
	 * @param index: the index of the detailed display.
	 * @param string_name: the first parameter that will be displayed at a corresponding view of this activity.
	 * @param string_name2: the second parameter, only written to the log.
	 */
	private void show(boolean select_mode, int index, String string_name, String string_name2) {
		
		int i = 0;
		int index_in_block = 0;

		// Header pass: fills per-type titles and labels that do not depend on any item; the RTU,
		// notification and person lists have no header here.
		if (select_mode == true) {
			i = index / 32;
		    int temp_total = number_of_resources / 32;
		    int temp_rest = number_of_resources % 32;
	
			if (type == 1) {
				// do nothing
			}
			else if (type == 2) {
				TextView rtu_name = (TextView) activity.findViewById(R.id.ihost_sms_preview_rtu_name);
				if (rtu_name != null) {
					rtu_name.setText(which_rtu_name_string);
				}

				Button preview_button = (Button) activity.findViewById(R.id.input_button_ihost_sms_preview_sms);
				if (preview_button != null) {
					preview_button.setPressed(true);
				}
			}
			else if (type == 3) {
				TextView rtu_name = (TextView) activity.findViewById(R.id.ihost_sms_details_sn_of_rtu);
				if (rtu_name != null) {
					rtu_name.setText(which_rtu_name_string);
				}
			}
			else if (type == 4) {
				TextView trend_out_of_sms_type_out_of = (TextView) activity.findViewById(R.id.ihost_rtu_trend_type);
				if (trend_out_of_sms_type_out_of != null) {
					switch (trend_type) {
						case 1:
							trend_out_of_sms_type_out_of.setText(activity.getResources().getString(R.string.trend_lang_string) + " " + activity.getResources().getString(R.string.temperature_lang_string));
							break;
						case 2:
							trend_out_of_sms_type_out_of.setText(activity.getResources().getString(R.string.trend_lang_string) + " " + activity.getResources().getString(R.string.humidity_lang_string));
							break;
						case 3:
							trend_out_of_sms_type_out_of.setText(activity.getResources().getString(R.string.trend_lang_string) + " " + activity.getResources().getString(R.string.tev_avg_lang_string));
							break;
						case 4:
							trend_out_of_sms_type_out_of.setText(activity.getResources().getString(R.string.trend_lang_string) + " " + activity.getResources().getString(R.string.ae1_avg_lang_string));
							break;
						case 5:
							trend_out_of_sms_type_out_of.setText(activity.getResources().getString(R.string.trend_lang_string) + " " + activity.getResources().getString(R.string.ae2_avg_lang_string));
							break;
						case 6:
							trend_out_of_sms_type_out_of.setText(activity.getResources().getString(R.string.trend_lang_string) + " " + activity.getResources().getString(R.string.ae3_avg_lang_string));
							break;
						case 7:
							trend_out_of_sms_type_out_of.setText(activity.getResources().getString(R.string.trend_lang_string) + " " + activity.getResources().getString(R.string.tev_max_lang_string));
							break;
						case 8:
							trend_out_of_sms_type_out_of.setText(activity.getResources().getString(R.string.trend_lang_string) + " " + activity.getResources().getString(R.string.ae1_max_lang_string));
							break;
						case 9:
							trend_out_of_sms_type_out_of.setText(activity.getResources().getString(R.string.trend_lang_string) + " " + activity.getResources().getString(R.string.ae2_max_lang_string));
							break;
						case 10:
							trend_out_of_sms_type_out_of.setText(activity.getResources().getString(R.string.trend_lang_string) + " " + activity.getResources().getString(R.string.ae3_max_lang_string));
							break;
					default:
						trend_out_of_sms_type_out_of.setText("");
						break;
					}
					
					// A " + label" suffix is added for every other quantity already on the chart,
					// e.g. with trend_type 2 and temperature also drawn, the title ends with " + "
					// and the temperature label.
					if (isThisLineOnChart(1) == true && trend_type != 1) {
						trend_out_of_sms_type_out_of.setText(trend_out_of_sms_type_out_of.getText() + " + " + activity.getResources().getString(R.string.temperature_lang_string));
					}
					if (isThisLineOnChart(2) == true && trend_type != 2) {
						trend_out_of_sms_type_out_of.setText(trend_out_of_sms_type_out_of.getText() + " + " + activity.getResources().getString(R.string.humidity_lang_string));
					}
					if (isThisLineOnChart(3) == true && trend_type != 3) {
						trend_out_of_sms_type_out_of.setText(trend_out_of_sms_type_out_of.getText() + " + " + activity.getResources().getString(R.string.tev_avg_lang_string));
					}
					if (isThisLineOnChart(4) == true && trend_type != 4) {
						trend_out_of_sms_type_out_of.setText(trend_out_of_sms_type_out_of.getText() + " + " + activity.getResources().getString(R.string.ae1_avg_lang_string));
					}
					if (isThisLineOnChart(5) == true && trend_type != 5) {
						trend_out_of_sms_type_out_of.setText(trend_out_of_sms_type_out_of.getText() + " + " + activity.getResources().getString(R.string.ae2_avg_lang_string));
					}
					if (isThisLineOnChart(6) == true && trend_type != 6) {
						trend_out_of_sms_type_out_of.setText(trend_out_of_sms_type_out_of.getText() + " + " + activity.getResources().getString(R.string.ae3_avg_lang_string));
					}
					if (isThisLineOnChart(7) == true && trend_type != 7) {
						trend_out_of_sms_type_out_of.setText(trend_out_of_sms_type_out_of.getText() + " + " + activity.getResources().getString(R.string.tev_max_lang_string));
					}
					if (isThisLineOnChart(8) == true && trend_type != 8) {
						trend_out_of_sms_type_out_of.setText(trend_out_of_sms_type_out_of.getText() + " + " + activity.getResources().getString(R.string.ae1_max_lang_string));
					}
					if (isThisLineOnChart(9) == true && trend_type != 9) {
						trend_out_of_sms_type_out_of.setText(trend_out_of_sms_type_out_of.getText() + " + " + activity.getResources().getString(R.string.ae2_max_lang_string));
					}
					if (isThisLineOnChart(10) == true && trend_type != 10) {
						trend_out_of_sms_type_out_of.setText(trend_out_of_sms_type_out_of.getText() + " + " + activity.getResources().getString(R.string.ae3_max_lang_string));
					}
				}

				TextView rtu_name = (TextView) activity.findViewById(R.id.ihost_rtu_trend_rtu_name);
				if (rtu_name != null) {
					rtu_name.setText(which_rtu_name_string);
				}
				
				TextView date_from_1 = (TextView) activity.findViewById(R.id.ihost_rtu_trend_1_date_from);
				if (date_from_1 != null) {
					date_from_1.setText(Utility.IhostConversionDate(trend_date_from));
				}
				
				TextView date_to_1 = (TextView) activity.findViewById(R.id.ihost_rtu_trend_1_date_to);
				if (date_to_1 != null) {
					date_to_1.setText(Utility.IhostConversionDate(trend_date_to));
				}
			}
			else if (type == 5) {
				TextView trend_out_of_sms_type_out_of = (TextView) activity.findViewById(R.id.ihost_sms_trend_type);
				if (trend_out_of_sms_type_out_of != null) {
					switch (prpd_type) {
						case 1:
							trend_out_of_sms_type_out_of.setText(activity.getResources().getString(R.string.cumulative_lang_string) + " " + activity.getResources().getString(R.string.tev_prpd_lang_string));
							break;
						case 2:
							trend_out_of_sms_type_out_of.setText(activity.getResources().getString(R.string.cumulative_lang_string) + " " + activity.getResources().getString(R.string.ae1_prpd_lang_string));
							break;
						case 3:
							trend_out_of_sms_type_out_of.setText(activity.getResources().getString(R.string.cumulative_lang_string) + " " + activity.getResources().getString(R.string.ae2_prpd_lang_string));
							break;
						case 4:
							trend_out_of_sms_type_out_of.setText(activity.getResources().getString(R.string.cumulative_lang_string) + " " + activity.getResources().getString(R.string.ae3_prpd_lang_string));
							break;
						default:
							trend_out_of_sms_type_out_of.setText("");
							break;
					}
				}

				TextView rtu_name = (TextView) activity.findViewById(R.id.ihost_sms_trend_rtu_name);
				if (rtu_name != null) {
					rtu_name.setText(which_rtu_name_string);
				}
				
				TextView date_from_1 = (TextView) activity.findViewById(R.id.ihost_sms_trend_1_date_from);
				if (date_from_1 != null) {
					date_from_1.setText(Utility.IhostConversionDate(trend_date_from));
				}
				
				TextView date_to_1 = (TextView) activity.findViewById(R.id.ihost_sms_trend_1_date_to);
				if (date_to_1 != null) {
					date_to_1.setText(Utility.IhostConversionDate(trend_date_to));
				}

				TextView date_from_2 = (TextView) activity.findViewById(R.id.ihost_sms_trend_2_date_from);
				if (date_from_2 != null) {
					date_from_2.setText(Utility.IhostConversionDate(trend_date_from));
				}
				
				TextView date_to_2 = (TextView) activity.findViewById(R.id.ihost_sms_trend_2_date_to);
				if (date_to_2 != null) {
					date_to_2.setText(Utility.IhostConversionDate(trend_date_to));
				}
				
				TextView doing_progress = (TextView) activity.findViewById(R.id.doing_sms_trend_progress);
				if (doing_progress != null) {
					doing_progress.setText(activity.getResources().getString(R.string.ready_lang_string));
				}

				// The progress image is set to full until the first PRPD of the pass replaces it.
				setIhostProgressBar(R.id.doing_sms_trend_progress_rect_1, 0, 100, 100);
				
				// Clearing the reference date makes the first PRPD of the pass set it instead of
				// triggering a reset.
				latest_sms_date = null;
				
				TextView prpd_type_view = (TextView) activity.findViewById(R.id.ihost_sms_preview_prpd_type);
				if (prpd_type_view != null) {
					switch (prpd_type) {
						case 1:
							prpd_type_view.setText("TEV");
							break;
						case 2:
							prpd_type_view.setText("AE1");
							break;
						case 3:
							prpd_type_view.setText("AE2");
							break;
						case 4:
							prpd_type_view.setText("AE3");
							break;
						default:
							prpd_type_view.setText("--");
							break;
					}
				}
			}
			else if (type == 6) {
				// no operation.
			}
			else if (type == 7) {
				// no operation.
			}
			else if (type == 8) {
				TextView rtu_name = (TextView) activity.findViewById(R.id.ihost_sms_preview_rtu_name);
				if (rtu_name != null) {
					rtu_name.setText(which_rtu_name_string);
				}

				Button graphs_button = (Button) activity.findViewById(R.id.input_button_ihost_sms_preview_graphs);
				if (graphs_button != null) {
					graphs_button.setPressed(true);
				}
			}
		}
		else {
			// Row pass: index is the display position, and cells are looked up as block base +
			// index.
			index_in_block = index % 32;
			
			System.out.println("IPEC_Mob_Prog: show() index " + index + " string_name " + string_name + " string_name2 " + string_name2);

			if (type == 1) { 	// then this is the home page.
					if (number_of_resources > 0) {
						TextView container;
						int id_of_view;
						
						// Column ids match prepare: 2^30 + 2 * 4096 for the name, + 4096 for the
						// serial number and + 3 * 4096 for the update time on tablets, each plus
						// the display position. Cells for positions not prepared are not found and
						// skipped.
						id_of_view = 1073750016 + index;
						container = (TextView) activity.findViewById(id_of_view);
						if (container != null) { 	
							if (string_name != null) { 
								// Names longer than 24 characters are cut to their first 24.
								if (string_name.length() > 24) {
									container.setText(string_name.substring(0, 24));
								}
								else {
									container.setText(string_name); 
								}
							}
							else { 
								container.setText(string_name); 
							}
							
							// Colours follow the slot's status flag: 1 (RTU_OK), 2 (RTU_ALARM), 3
							// (RTU_NO_COMM) and 4 (RTU_NEW) each have their own text and
							// background pair, while 0 and unknown values share the default dark
							// grey on light grey.
							switch(general_flags[getSortedIndex(index)]) {
								case 0:
									container.setTextColor(Color.DKGRAY);
									container.setBackgroundColor(0xffeeeeee);	// lighter gray
									break;
								case 1:
									container.setTextColor(Color.BLUE);
									container.setBackgroundColor(0xfff8f8f8);
									break;
								case 2:
									container.setTextColor(Color.YELLOW);
									container.setBackgroundColor(Color.RED);
									break;
								case 3:
									container.setTextColor(Color.GRAY);
									container.setBackgroundColor(Color.LTGRAY);
									break;
								case 4:
									container.setTextColor(0xff009933);
									container.setBackgroundColor(0xff48d1cc);
									break;
								default:
									container.setTextColor(Color.DKGRAY);
									container.setBackgroundColor(0xffeeeeee);	// lighter gray
									break;
								
							}
						}
	
						id_of_view = 1073745920 + index;
						container = (TextView) activity.findViewById(id_of_view);
						if (container != null) { 	
							if (string_name != null) { 
								// The serial cell is filled only when a name string exists, and
								// its text comes from sns of the slot rather than from
								// string_name.
								container.setText(sns[getSortedIndex(index)]);
							}
	
							switch(general_flags[getSortedIndex(index)]) {
							case 0:
								container.setTextColor(Color.DKGRAY);
								container.setBackgroundColor(0xffeeeeee);	// lighter gray
								break;
							case 1:
								container.setTextColor(Color.BLUE);
								container.setBackgroundColor(0xfff8f8f8);
								break;
							case 2:
								container.setTextColor(Color.YELLOW);
								container.setBackgroundColor(Color.RED);
								break;
							case 3:
								container.setTextColor(Color.GRAY);
								container.setBackgroundColor(Color.LTGRAY);
								break;
							case 4:
								container.setTextColor(0xff009933);
								container.setBackgroundColor(0xff48d1cc);
								break;
							default:
								container.setTextColor(Color.DKGRAY);
								container.setBackgroundColor(0xffeeeeee);	// lighter gray
								break;
							
						}
						}
						
						if (is_on_tablet == true) {
							id_of_view = 1073754112 + index;
							container = (TextView) activity.findViewById(id_of_view);
							if (container != null) { 	
								if (string_name != null) { 
									container.setText(dates[getSortedIndex(index)]);
								}
								
								switch(general_flags[getSortedIndex(index)]) {
									case 0:
										container.setTextColor(Color.DKGRAY);
										container.setBackgroundColor(0xffeeeeee);	// lighter gray
										break;
									case 1:
										container.setTextColor(Color.BLUE);
										container.setBackgroundColor(0xfff8f8f8);
										break;
									case 2:
										container.setTextColor(Color.YELLOW);
										container.setBackgroundColor(Color.RED);
										break;
									case 3:
										container.setTextColor(Color.GRAY);
										container.setBackgroundColor(Color.LTGRAY);
										break;
									case 4:
										container.setTextColor(0xff009933);
										container.setBackgroundColor(0xff48d1cc);
										break;
									default:
										container.setTextColor(Color.DKGRAY);
										container.setBackgroundColor(0xffeeeeee);	// lighter gray
										break;
								}
							}
						}
					}
					else {
						// An empty list writes its message into the placeholder prepare made with
						// id 2^30 + 4 * 4096 + 8.
						TextView empty = (TextView) activity.findViewById(PROJECT_RTUS_NO_RTUS_ID);
						if (empty != null) {
							empty.setText(string_name);
						}
					}
			} 
			else if (type == 2) {
				if (number_of_resources > 0) {
					// The slot's id must be a non-null string here, since getBytes is called on
					// it; its first byte after the lookup gives the alarm flags.
					String temp = ids_sms[getSortedIndex(index)];
					byte [] temp_byte_array = temp.getBytes();
					boolean is_alarm = false;
					boolean is_tev_alarm = false;
					boolean is_ae1_alarm = false;
					boolean is_ae2_alarm = false;
					boolean is_ae3_alarm = false;
					
					if ((temp_byte_array != null) && (temp_byte_array.length >= 1)) {
						byte flags_as_byte = Utility.lookup_table_for_embedded_prpd(2, temp_byte_array[0]);
						if (RTUDev.IsAlarm(flags_as_byte) == true) {
							is_alarm = true;
							is_tev_alarm = RTUDev.IsTEVInAlarm(flags_as_byte);
							is_ae1_alarm = RTUDev.IsAE1InAlarm(flags_as_byte);
							is_ae2_alarm = RTUDev.IsAE2InAlarm(flags_as_byte);
							is_ae3_alarm = RTUDev.IsAE3InAlarm(flags_as_byte);
						}
					}
					
					TextView container;
					int id_of_view;

					id_of_view = 1073762304 + index;
					container = (TextView) activity.findViewById(id_of_view);
					if (container != null) { 	
						if (string_name != null) { 
							// Date strings longer than 26 characters are cut to their first 26.
							if (string_name.length() > 26) {
								container.setText(string_name.substring(0, 26));
							}
							else {
								container.setText(string_name); 
							}
						}
						else { 
							container.setText(string_name); 
						}
						
						if (is_alarm == true) {
							container.setTextColor(Color.RED);
							container.setBackgroundColor(Color.YELLOW);
						}
						else {
							container.setTextColor(Color.BLUE);
							container.setBackgroundColor(0xffeeeeee);	// lighter gray
						}
					}


					id_of_view = 1073766400 + index;
					container = (TextView) activity.findViewById(id_of_view);
					if (container != null) { 	
						// Channel labels appear only when the SMS is in alarm, each red when that
						// channel is in alarm and green otherwise.
						if (is_alarm == true) {
							container.setText("TEV");
						}
						else {
							container.setText("");
						}
						
						if (is_tev_alarm == true) {
							container.setTextColor(Color.RED);
						}
						else {
							container.setTextColor(0xff009933);
						}
					}
					

					id_of_view = 1073770496 + index;
					container = (TextView) activity.findViewById(id_of_view);
					if (container != null) { 	
						if (is_alarm == true) {
							container.setText("AE1");
						}
						else {
							container.setText("");
						}
						
						if (is_ae1_alarm == true) {
							container.setTextColor(Color.RED);
						}
						else {
							container.setTextColor(0xff009933);
						}
					}
					

					id_of_view = 1073774592 + index;
					container = (TextView) activity.findViewById(id_of_view);
					if (container != null) { 	
						if (is_alarm == true) {
							container.setText("AE2");
						}
						else {
							container.setText("");
						}
						
						if (is_ae2_alarm == true) {
							container.setTextColor(Color.RED);
						}
						else {
							container.setTextColor(0xff009933);
						}
					}
					

					id_of_view = 1073778688 + index;
					container = (TextView) activity.findViewById(id_of_view);
					if (container != null) { 	
						if (is_alarm == true) {
							container.setText("AE3");
						}
						else {
							container.setText("");
						}
						
						if (is_ae3_alarm == true) {
							container.setTextColor(Color.RED);
						}
						else {
							container.setTextColor(0xff009933);
						}
					}
					
					// The first display position also fills the summary area: date of the last
					// communication, channel alarm colours and the mains frequency label.
					if (index == 0) {
						container = (TextView) activity.findViewById(R.id.ihost_sms_preview_last_communication);
						if (container != null) { 	
							container.setText(Utility.IhostConversionDate(Utility.getDateFromDateTime(dates_sms[getSortedIndex(index)])));
						}
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_preview_tev_alarm);
						if (container != null) { 
							if (is_tev_alarm == true) { 
								container.setTextColor(Color.RED);
								container.setBackgroundColor(Color.YELLOW);
							}
							else {
								container.setTextColor(0xff009933);
							}
						}
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_preview_ae1_alarm);
						if (container != null) { 
							if (is_ae1_alarm == true) {
								container.setTextColor(Color.RED);
								container.setBackgroundColor(Color.YELLOW);
							}
							else {
								container.setTextColor(0xff009933);
							}
						}
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_preview_ae2_alarm);
						if (container != null) { 
							if (is_ae2_alarm == true) {
								container.setTextColor(Color.RED);
								container.setBackgroundColor(Color.YELLOW);
							}
							else {
								container.setTextColor(0xff009933);
							}
						}
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_preview_ae3_alarm);
						if (container != null) { 
							if (is_ae3_alarm == true) {
								container.setTextColor(Color.RED);
								container.setBackgroundColor(Color.YELLOW);
							}
							else {
								container.setTextColor(0xff009933);
							}
						}
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_preview_mains_frequency);
						if (container != null) { 	
							// Mode 1 to 5 shows the 50 Hz string, 6 to 10 the 60 Hz string, and 0
							// or anything else an empty label.
							if (operating_modes_sms[getSortedIndex(index)] == 0) {
								container.setText("");
							}
							else if ((operating_modes_sms[getSortedIndex(index)] >= 1) && (operating_modes_sms[getSortedIndex(index)] <= 5)) {
								container.setText(activity.getResources().getString(R.string.fifty_hz_lang_string));
							}
							else if ((operating_modes_sms[getSortedIndex(index)] >= 6) && (operating_modes_sms[getSortedIndex(index)] <= 10)) {
								container.setText(activity.getResources().getString(R.string.sixty_hz_lang_string));
							}
							else {
								container.setText("");
							}
							
						}
					}
				}
				else {
					TextView empty = (TextView) activity.findViewById(PROJECT_SMSS_NO_SMSS_ID);
					if (empty != null) {
						empty.setText(string_name);
					}
				}
			} 
			else if (type == 3) {
				// The detail page is drawn once, at position 0, from which_sms_index rather than
				// the display position, so which_sms_index must have been found by loadItems.
				if (index == 0) {
					if (number_of_resources > 0) {
						String tev_alarm_string = "";
						String ae1_alarm_string = "";
						String ae2_alarm_string = "";
						String ae3_alarm_string = "";
						String temp = ids_sms[which_sms_index];
						byte [] temp_byte_array = temp.getBytes();
						boolean is_alarm = false;
						boolean is_tev_alarm = false;
						boolean is_ae1_alarm = false;
						boolean is_ae2_alarm = false;
						boolean is_ae3_alarm = false;
						
						if ((temp_byte_array != null) && (temp_byte_array.length >= 1)) {
							byte flags_as_byte = Utility.lookup_table_for_embedded_prpd(2, temp_byte_array[0]);
							if (RTUDev.IsAlarm(flags_as_byte) == true) {
								is_alarm = true;
								is_tev_alarm = RTUDev.IsTEVInAlarm(flags_as_byte);
								is_ae1_alarm = RTUDev.IsAE1InAlarm(flags_as_byte);
								is_ae2_alarm = RTUDev.IsAE2InAlarm(flags_as_byte);
								is_ae3_alarm = RTUDev.IsAE3InAlarm(flags_as_byte);
							}
						}
						
						if(is_tev_alarm == true)
							tev_alarm_string = activity.getResources().getString(R.string.alarm_lang_string);
						else
							tev_alarm_string = activity.getResources().getString(R.string.ok_lang_string);
						
						if(is_ae1_alarm == true)
							ae1_alarm_string = activity.getResources().getString(R.string.alarm_lang_string);
						else
							ae1_alarm_string = activity.getResources().getString(R.string.ok_lang_string);
						
						if(is_ae2_alarm == true)
							ae2_alarm_string = activity.getResources().getString(R.string.alarm_lang_string);
						else
							ae2_alarm_string = activity.getResources().getString(R.string.ok_lang_string);
						
						if(is_ae3_alarm == true)
							ae3_alarm_string = activity.getResources().getString(R.string.alarm_lang_string);
						else
							ae3_alarm_string = activity.getResources().getString(R.string.ok_lang_string);
						
						TextView container = (TextView) activity.findViewById(R.id.ihost_sms_details_date_time);
						if (container != null) {
							container.setText(dates_sms[which_sms_index]);
						}
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_details_tev_alarm);
						if (container != null) {
							if(is_tev_alarm == true) {
								container.setText(tev_alarm_string);
								container.setTextColor(Color.YELLOW);
								container.setBackgroundColor(Color.RED);
							}
							else {
								container.setText(tev_alarm_string);
								container.setTextColor(0xff009933);
								container.setBackgroundColor(0xffeeeeee);	// lighter gray
							}
						}
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae1_alarm);
						if (container != null) {
							if(is_ae1_alarm == true) {
								container.setText(ae1_alarm_string);
								container.setTextColor(Color.YELLOW);
								container.setBackgroundColor(Color.RED);
							}
							else {
								container.setText(ae1_alarm_string);
								container.setTextColor(0xff009933);
								container.setBackgroundColor(0xffeeeeee);	// lighter gray
							}
						}		
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae2_alarm);
						if (container != null) {
							if(is_ae2_alarm == true) {
								container.setText(ae2_alarm_string);
								container.setTextColor(Color.YELLOW);
								container.setBackgroundColor(Color.RED);
							}
							else {
								container.setText(ae2_alarm_string);
								container.setTextColor(0xff009933);
								container.setBackgroundColor(0xffeeeeee);	// lighter gray
							}
						}		
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae3_alarm);
						if (container != null) {
							if(is_ae3_alarm == true) {
								container.setText(ae3_alarm_string);
								container.setTextColor(Color.YELLOW);
								container.setBackgroundColor(Color.RED);
							}
							else {
								container.setText(ae3_alarm_string);
								container.setTextColor(0xff009933);
								container.setBackgroundColor(0xffeeeeee);	// lighter gray
							}
						}
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_details_frequency);
						if (container != null) {
							if(operating_modes_sms[which_sms_index] == 0)
								container.setText("");
							else if((operating_modes_sms[which_sms_index] >= 1) && (operating_modes_sms[which_sms_index] <= 5)) 
								container.setText(activity.getResources().getString(R.string.fifty_hz_lang_string));
							else if((operating_modes_sms[which_sms_index] >= 6) && (operating_modes_sms[which_sms_index] <= 10)) 
								container.setText(activity.getResources().getString(R.string.sixty_hz_lang_string));
							else
								container.setText("");
						}
						
						// The fixed minimum and maximum labels go with the progress bars drawn
						// from the same bounds; setIhostProgressBar subtracts the minimum, e.g.
						// humidity 60 on 20 to 100 gives (60 - 20) / 80 = 50 percent.
						container = (TextView) activity.findViewById(R.id.ihost_sms_details_temperature_min);
						if (container != null) {
							container.setText(Integer.toString(0));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_temperature_max);
						if (container != null) {
							container.setText(Integer.toString(80));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_temperature_val);
						if (container != null) {
							container.setText("(" + Integer.toString(temperatures_sms[which_sms_index]) + " \u00b0)");
						}

						setIhostProgressBar(R.id.ihost_sms_details_temperature_rect_1, 0, 80, temperatures_sms[which_sms_index]);

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_humidity_min);
						if (container != null) {
							container.setText(Integer.toString(20));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_humidity_max);
						if (container != null) {
							container.setText(Integer.toString(100));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_humidity_val);
						if (container != null) {
							container.setText("(" + Integer.toString(humidities_sms[which_sms_index]) + " %)");
						}

						setIhostProgressBar(R.id.ihost_sms_details_humidity_rect_1, 20, 100, humidities_sms[which_sms_index]);

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_tev_avg_min);
						if (container != null) {
							container.setText(Integer.toString(0));
						}
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_details_tev_avg_max);
						if (container != null) {
							container.setText(Integer.toString(80));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_tev_avg_val);
						if (container != null) {
							container.setText("(" + Integer.toString(tev_avg_sms[which_sms_index]) + " dB)");
						}

						setIhostProgressBar(R.id.ihost_sms_details_tev_avg_rect_1, 0, 80, tev_avg_sms[which_sms_index]);
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae1_avg_min);
						if (container != null) {
							container.setText(Integer.toString(0));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae1_avg_max);
						if (container != null) {
							container.setText(Integer.toString(80));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae1_avg_val);
						if (container != null) {
							container.setText("(" + Integer.toString(ae1_avg_sms[which_sms_index]) + " dB)");
						}

						setIhostProgressBar(R.id.ihost_sms_details_ae1_avg_rect_1, 0, 80, ae1_avg_sms[which_sms_index]);
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae2_avg_min);
						if (container != null) {
							container.setText(Integer.toString(0));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae2_avg_max);
						if (container != null) {
							container.setText(Integer.toString(80));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae2_avg_val);
						if (container != null) {
							container.setText("(" + Integer.toString(ae2_avg_sms[which_sms_index]) + " dB)");
						}

						setIhostProgressBar(R.id.ihost_sms_details_ae2_avg_rect_1, 0, 80, ae2_avg_sms[which_sms_index]);
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae3_avg_min);
						if (container != null) {
							container.setText(Integer.toString(0));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae3_avg_max);
						if (container != null) {
							container.setText(Integer.toString(80));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae3_avg_val);
						if (container != null) {
							container.setText("(" + Integer.toString(ae3_avg_sms[which_sms_index]) + " dB)");
						}

						setIhostProgressBar(R.id.ihost_sms_details_ae3_avg_rect_1, 0, 80, ae3_avg_sms[which_sms_index]);
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_details_tev_max_min);
						if (container != null) {
							container.setText(Integer.toString(0));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_tev_max_max);
						if (container != null) {
							container.setText(Integer.toString(80));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_tev_max_val);
						if (container != null) {
							container.setText("(" + Integer.toString(tev_max_sms[which_sms_index]) + " dB)");
						}

						setIhostProgressBar(R.id.ihost_sms_details_tev_max_rect_1, 0, 80, tev_max_sms[which_sms_index]);
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae1_max_min);
						if (container != null) {
							container.setText(Integer.toString(0));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae1_max_max);
						if (container != null) {
							container.setText(Integer.toString(80));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae1_max_val);
						if (container != null) {
							container.setText("(" + Integer.toString(ae1_max_sms[which_sms_index]) + " dB)");
						}

						setIhostProgressBar(R.id.ihost_sms_details_ae1_max_rect_1, 0, 80, ae1_max_sms[which_sms_index]);
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae2_max_min);
						if (container != null) {
							container.setText(Integer.toString(0));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae2_max_max);
						if (container != null) {
							container.setText(Integer.toString(80));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae2_max_val);
						if (container != null) {
							container.setText("(" + Integer.toString(ae2_max_sms[which_sms_index]) + " dB)");
						}

						setIhostProgressBar(R.id.ihost_sms_details_ae2_max_rect_1, 0, 80, ae2_max_sms[which_sms_index]);
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae3_max_min);
						if (container != null) {
							container.setText(Integer.toString(0));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae3_max_max);
						if (container != null) {
							container.setText(Integer.toString(80));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae3_max_val);
						if (container != null) {
							container.setText("(" + Integer.toString(ae3_max_sms[which_sms_index]) + " dB)");
						}

						setIhostProgressBar(R.id.ihost_sms_details_ae3_max_rect_1, 0, 80, ae3_max_sms[which_sms_index]);
						
						int reply = 0;

						// prpd_type is set before each get_highest_prpd call because that method
						// unpacks the packet by type; it is left at 4 afterwards. Each PRPD string
						// from Sync must be non-null, as getBytes is called on it directly.
						prpd_type = 1;
						container = (TextView) activity.findViewById(R.id.ihost_sms_details_tev_prpd_min);
						if (container != null) {
							container.setText(Integer.toString(0));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_tev_prpd_max);
						if (container != null) {
							container.setText(Integer.toString(80));
						}

						reply = get_highest_prpd(Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_SMS_TEV_PRPD, which_sms_index, which_rtu_id_string).getBytes(), is_alarm);
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_details_tev_prpd_val);
						if (container != null) {
							container.setText("(" + Integer.toString(reply) + " dB)");
						}

						setIhostProgressBar(R.id.ihost_sms_details_tev_prpd_rect_1, 0, 80, reply);
						
						prpd_type = 2;
						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae1_prpd_min);
						if (container != null) {
							container.setText(Integer.toString(0));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae1_prpd_max);
						if (container != null) {
							container.setText(Integer.toString(80));
						}

						reply = get_highest_prpd(Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_SMS_AE1_PRPD, which_sms_index, which_rtu_id_string).getBytes(), is_alarm);
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae1_prpd_val);
						if (container != null) {
							container.setText("(" + Integer.toString(reply) + " dB)");
						}

						setIhostProgressBar(R.id.ihost_sms_details_ae1_prpd_rect_1, 0, 80, reply);
						
						prpd_type = 3;
						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae2_prpd_min);
						if (container != null) {
							container.setText(Integer.toString(0));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae2_prpd_max);
						if (container != null) {
							container.setText(Integer.toString(80));
						}

						reply = get_highest_prpd(Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_SMS_AE2_PRPD, which_sms_index, which_rtu_id_string).getBytes(), is_alarm);

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae2_prpd_val);
						if (container != null) {
							container.setText("(" + Integer.toString(reply) + " dB)");
						}

						setIhostProgressBar(R.id.ihost_sms_details_ae2_prpd_rect_1, 0, 80, reply);
						
						prpd_type = 4;
						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae3_prpd_min);
						if (container != null) {
							container.setText(Integer.toString(0));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae3_prpd_max);
						if (container != null) {
							container.setText(Integer.toString(80));
						}

						reply = get_highest_prpd(Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_SMS_AE3_PRPD, which_sms_index, which_rtu_id_string).getBytes(), is_alarm);

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae3_prpd_val);
						if (container != null) {
							container.setText("(" + Integer.toString(reply) + " dB)");
						}

						setIhostProgressBar(R.id.ihost_sms_details_ae3_prpd_rect_1, 0, 80, reply);
					}
				}
			}
			else if (type == 4) {
				if (number_of_resources > 0) {
					// A chart is created once per Chart lifetime, which also clears the line list;
					// each later show adds the current trend_type as a line while a slot is free.
					if (Chart == null) {
						Chart = new IPEC_Chart(activity, R.id.chart1, Utility, is_on_tablet);
						Chart.chart_resolution = chart_resolution;
                        resetLinesOnChart();
						
						TextView chart_y_axis_left_tag = (TextView) activity.findViewById(R.id.ihost_sms_preview_chart_y_axis_left_tag);
						if (chart_y_axis_left_tag != null) {
							chart_y_axis_left_tag.setText("");
						}
						
						TextView chart_y_axis_right_tag = (TextView) activity.findViewById(R.id.ihost_sms_preview_chart_y_axis_right_tag);
						if (chart_y_axis_right_tag != null) {
							chart_y_axis_right_tag.setText("");
						}
					}

					if (Chart != null) {
						Chart.name_of_rtu = which_rtu_name_string;
						Chart.date_from = trend_date_from;
						Chart.date_to = trend_date_to;
						
						addLineOnChart(trend_type);

						// The first line gets its unit tag on the left axis and the second on the
						// right; the unit follows trend_type: degrees for 1, a plain level for 2,
						// dB for the TEV types 3 and 7, and the uV label for the AE types.
						if (line_on_trend_index == 1) {
		                    TextView chart_y_axis_left_tag = (TextView) activity.findViewById(R.id.ihost_sms_preview_chart_y_axis_left_tag);
		                    if (chart_y_axis_left_tag != null) {
		                        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) chart_y_axis_left_tag.getLayoutParams();
		                        params1.height = 200;
		                        params1.width = 18; 
		                        params1.setMargins(0, 0, 0, 0);
		                        chart_y_axis_left_tag.setLayoutParams(params1);
		                        chart_y_axis_left_tag.setPadding(0, 0, 0, 0);
		                        
		    					switch (trend_type) {
		    						case 1:
		    							chart_y_axis_left_tag.setText(activity.getResources().getString(R.string.level_degrees_lang_string));
		    							break;
		    						case 2:
		                                chart_y_axis_left_tag.setText(activity.getResources().getString(R.string.level_lang_string));
		    							break;
		    						case 3:
		    						case 7:
		    							chart_y_axis_left_tag.setText(activity.getResources().getString(R.string.level_db_lang_string));
		    							break;
		    						case 4:
		    						case 5:
		    						case 6:
		    						case 8:
		    						case 9:
		    						case 10:
		    							chart_y_axis_left_tag.setText(activity.getResources().getString(R.string.level_uv_lang_string));
		    							break;
		    						default:
		    							chart_y_axis_left_tag.setText(activity.getResources().getString(R.string.level_db_lang_string));
		    							break;
		    					}
							}
		                }
						
						if (line_on_trend_index == 2) {
		                    TextView chart_y_axis_right_tag = (TextView) activity.findViewById(R.id.ihost_sms_preview_chart_y_axis_right_tag);
		                    if (chart_y_axis_right_tag != null) {
		                        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) chart_y_axis_right_tag.getLayoutParams();
		                        params1.height = 200;
		                        params1.width = 18; 
		                        params1.setMargins(0, 0, 0, 0);
		                        chart_y_axis_right_tag.setLayoutParams(params1);
		                        chart_y_axis_right_tag.setPadding(0, 0, 0, 0);

		    					switch (trend_type) {
		    						case 1:
		    							chart_y_axis_right_tag.setText(activity.getResources().getString(R.string.level_degrees_lang_string));
		    							break;
		    						case 2:
		                                chart_y_axis_right_tag.setText(activity.getResources().getString(R.string.level_lang_string));
		    							break;
		    						case 3:
		    						case 7:
		    							chart_y_axis_right_tag.setText(activity.getResources().getString(R.string.level_db_lang_string));
		    							break;
		    						case 4:
		    						case 5:
		    						case 6:
		    						case 8:
		    						case 9:
		    						case 10:
		    							chart_y_axis_right_tag.setText(activity.getResources().getString(R.string.level_uv_lang_string));
		    							break;
		    						default:
		    							chart_y_axis_right_tag.setText(activity.getResources().getString(R.string.level_db_lang_string));
		    							break;
		    					}
							}
		                }

						// the chart's data type is the trend type shifted by 4 (0 for no trend).
						switch (trend_type) {
							case 1:
								Chart.setData(number_of_resources, dates_sms, maxpd_sms, 5, line_on_trend_index);
								break;
							case 2:
								Chart.setData(number_of_resources, dates_sms, maxpd_sms, 6, line_on_trend_index);
								break;
							case 3:
								Chart.setData(number_of_resources, dates_sms, maxpd_sms, 7, line_on_trend_index);
								break;
							case 4:
								Chart.setData(number_of_resources, dates_sms, maxpd_sms, 8, line_on_trend_index);
								break;
							case 5:
								Chart.setData(number_of_resources, dates_sms, maxpd_sms, 9, line_on_trend_index);
								break;
							case 6:
								Chart.setData(number_of_resources, dates_sms, maxpd_sms, 10, line_on_trend_index);
								break;
							case 7:
								Chart.setData(number_of_resources, dates_sms, maxpd_sms, 11, line_on_trend_index);
								break;
							case 8:
								Chart.setData(number_of_resources, dates_sms, maxpd_sms, 12, line_on_trend_index);
								break;
							case 9:
								Chart.setData(number_of_resources, dates_sms, maxpd_sms, 13, line_on_trend_index);
								break;
							case 10:
								Chart.setData(number_of_resources, dates_sms, maxpd_sms, 14, line_on_trend_index);
								break;
							default:
								Chart.setData(number_of_resources, dates_sms, maxpd_sms, 0, line_on_trend_index);
								break;
						}
						Chart.update();
					}
				}
			}
			else if (type == 5) {
				// Each call adds one SMS's PRPD, read in GETTING_INFO, to the accumulated picture;
				// nothing is drawn for an empty list or a null PRPD string.
				if ((number_of_resources > 0) && (string_name != null)) {
					// Mode 0 only records the date and never clears. Modes 1 and 2 clear when the
					// hour or date label differs from the previous SMS's. Modes 3 and 4 clear once
					// an SMS is judged newer than the stored limit, then move the limit one week
					// or one month past that SMS; the first SMS only sets the limit.
					switch (prpd_reset_mode) {
						case 0:
							latest_sms_date = Utility.getDateFromDateTime(dates_sms[getSortedIndex(index_live_view)]);
							break;
						case 1:
							String date_sms_hourly = Utility.getDateFromDateTimeWithHourIncluded(dates_sms[getSortedIndex(index_live_view)]);
							System.out.println("IPEC_Mob_Prog: date_sms " + date_sms_hourly);
							if (latest_sms_date != null) {
								if (latest_sms_date.equals(date_sms_hourly) == false) {
									reset_accumulative_prpd();
									latest_sms_date = date_sms_hourly;
								}
							}
							else {
								latest_sms_date = date_sms_hourly;
							}
							break;
						case 2:
							String date_sms = Utility.getDateFromDateTime(dates_sms[getSortedIndex(index_live_view)]);
							System.out.println("IPEC_Mob_Prog: date_sms " + date_sms);
							if (latest_sms_date != null) {
								if (latest_sms_date.equals(date_sms) == false) {
									reset_accumulative_prpd();
									latest_sms_date = date_sms;
								}
							}
							else {
								latest_sms_date = date_sms;
							}
							break;
						case 3:
							String date_sms_weekly = dates_sms[getSortedIndex(index_live_view)];
							System.out.println("IPEC_Mob_Prog: date_sms " + date_sms_weekly);
							if (latest_sms_date != null) {
								if (Utility.IsFirstDateNewerThanSecond(date_sms_weekly, latest_sms_date, true) == true) {
									reset_accumulative_prpd();
									latest_sms_date = Utility.GetDateTimeOfOneWeekLater(date_sms_weekly);
								}
							}
							else {
								latest_sms_date = Utility.GetDateTimeOfOneWeekLater(date_sms_weekly);
							}
							break;
						case 4:
							String date_sms_monthly = dates_sms[getSortedIndex(index_live_view)];
							System.out.println("IPEC_Mob_Prog: date_sms " + date_sms_monthly);
							if (latest_sms_date != null) {
								if (Utility.IsFirstDateNewerThanSecond(date_sms_monthly, latest_sms_date, true) == true) {
									reset_accumulative_prpd();
									latest_sms_date = Utility.GetDateTimeOfOneMonthLater(date_sms_monthly);
								}
							}
							else {
								latest_sms_date = Utility.GetDateTimeOfOneMonthLater(date_sms_monthly);
							}
							break;
					}
					
					// in prpd mode, the sms is located through index_live_view instead of the index argument.
					
					byte [] temp_byte_array = null;
					boolean is_alarm = false;
					// The alarm state comes from the original SMS through indexes_sms and decides
					// how a TEV packet is unpacked.
					String temp = Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_SMS_IDENTIFIER, indexes_sms[getSortedIndex(index_live_view)], which_rtu_id_string);
					if (temp != null) {
						temp_byte_array = temp.getBytes();
						if ((temp_byte_array != null) && (temp_byte_array.length >= 1)) {
							byte flags_as_byte = Utility.lookup_table_for_embedded_prpd(2, temp_byte_array[0]);
							if (RTUDev.IsAlarm(flags_as_byte) == true) {
								is_alarm = true;
							}
						}
					}
					
					// The 128 by 64 accumulated image is scaled to 160 by 100 without filtering
					// for the view.
					prpd_bitmap = display_accumulative_prpd(string_name.getBytes(), is_alarm);
					prpd_bitmap = Bitmap.createScaledBitmap(prpd_bitmap, 160, 100, false); 
					if (prpd_bitmap != null) {
						ImageView image_ctrl = (ImageView) activity.findViewById(R.id.ihost_sms_trend_prpds_bitmap);
						if (image_ctrl != null) {
							image_ctrl.setImageBitmap(prpd_bitmap);

							// Only the last PRPD of the pass installs the long-click handler that
							// shares the finished image.
							if (index == (number_of_resources - 1)) {
								image_ctrl.setOnLongClickListener(new View.OnLongClickListener() {
									@Override
									public boolean onLongClick(View v) {
										System.out.println("IPEC_Mob_Prog: --------------------------------------- onLongClick");
										shareImage();
										return true;
									}
								});
							}
							
						}
					}
					else {
						System.out.println("IPEC_Mob_Prog: display_accumulative_prpd() bitmap null!!");
					}

					// Progress in whole percent: index 4 of 10 items gives (5 / 10) * 100 = 50.
					int progress_percent = (int) ((float) (index + 1) / number_of_resources * 100.0F);
					TextView container = (TextView) activity.findViewById(R.id.doing_sms_trend_progress);
					if (container != null) { 	
						container.setText(activity.getResources().getString(R.string.processing_lang_string)); 
					}

					setIhostProgressBar(R.id.doing_sms_trend_progress_rect_1, 0, 100, progress_percent);

					// The axis label is written once, on the last PRPD, from the current scale
					// settings.
					if (index == (number_of_resources - 1)) {
						container = (TextView) activity.findViewById(R.id.ihost_sms_preview_prpds_bitmap_y_axis_left_tag);
						
						if (container != null) {
							// AE types in linear mode label scales 0 to 5 from 50 uV to 10 mV,
							// with 10 mV for unknown values; otherwise the dB labels 30, 40, 60
							// and 80 apply, with 0-60 dB for unknown values.
							if ((prpd_type == 2) || (prpd_type == 3) || (prpd_type == 4)) 
							{
								if (linear_scale == true) {
									switch(prpd_scale) {
										case 0:
											container.setText("0 - 50 (uV)");
											break;
										case 1:
											container.setText("0 - 200 (uV)");
											break;
										case 2:
											container.setText("0 - 1 (mV)");
											break;
										case 3:
											container.setText("0 - 2 (mV)");
											break;
										case 4:
											container.setText("0 - 5 (mV)");
											break;
										case 5:
											container.setText("0 - 10 (mV)");
											break;
										default:
											container.setText("0 - 10 (mV)");
											break;
									}
								}
								else {
									switch(prpd_scale) {
										case 0:
											container.setText("0 - 30 (dB)");
											break;
										case 1:
											container.setText("0 - 40 (dB)");
											break;
										case 2:
											container.setText("0 - 60 (dB)");
											break;
										case 3:
											container.setText("0 - 80 (dB)");
											break;
										default:
											container.setText("0 - 60 (dB)");
											break;
									}				
								}
							}
							else {
								switch(prpd_scale) {
									case 0:
										container.setText("0 - 30 (dB)");
										break;
									case 1:
										container.setText("0 - 40 (dB)");
										break;
									case 2:
										container.setText("0 - 60 (dB)");
										break;
									case 3:
										container.setText("0 - 80 (dB)");
										break;
									default:
										container.setText("0 - 60 (dB)");
										break;
								}				
							}
						}
					}
				}
			}
			else if (type == 6) {
				if (number_of_resources > 0) {
					TextView container;
					int id_of_view;

					id_of_view = 1073786880 + index;
					container = (TextView) activity.findViewById(id_of_view);
					if (container != null) { 	
						// Parameter label of the slot; on phones the temperature and humidity
						// labels are cut to 4 characters, so those strings need at least 4
						// characters.
						switch(parameters[getSortedIndex(index)]) {
							case 0:
								if (is_on_tablet == true) {
									container.setText(activity.getResources().getString(R.string.temperature_lang_string));
								}
								else {
									container.setText(activity.getResources().getString(R.string.temperature_lang_string).substring(0, 4));
								}
								break;
							case 1:
								if (is_on_tablet == true) {
									container.setText(activity.getResources().getString(R.string.humidity_lang_string));
								}
								else {
									container.setText(activity.getResources().getString(R.string.humidity_lang_string).substring(0, 4));
								}
								break;
							case 2:
								if (is_on_tablet == true) {
									container.setText(activity.getResources().getString(R.string.tev_avg_lang_string));
								}
								else {
									container.setText(activity.getResources().getString(R.string.tev_avg_lang_string));
								}
								break;
							case 3:
								if (is_on_tablet == true) {
									container.setText(activity.getResources().getString(R.string.ae1_avg_lang_string));
								}
								else {
									container.setText(activity.getResources().getString(R.string.ae1_avg_lang_string));
								}
								break;
							case 4:
								if (is_on_tablet == true) {
									container.setText(activity.getResources().getString(R.string.ae2_avg_lang_string));
								}
								else {
									container.setText(activity.getResources().getString(R.string.ae2_avg_lang_string));
								}
								break;
							case 5:
								if (is_on_tablet == true) {
									container.setText(activity.getResources().getString(R.string.ae3_avg_lang_string));
								}
								else {
									container.setText(activity.getResources().getString(R.string.ae3_avg_lang_string));
								}
								break;
							case 6:
								if (is_on_tablet == true) {
									container.setText(activity.getResources().getString(R.string.tev_max_lang_string));
								}
								else {
									container.setText(activity.getResources().getString(R.string.tev_max_lang_string));
								}
								break;
							case 7:
								if (is_on_tablet == true) {
									container.setText(activity.getResources().getString(R.string.ae1_max_lang_string));
								}
								else {
									container.setText(activity.getResources().getString(R.string.ae1_max_lang_string));
								}
								break;
							case 8:
								if (is_on_tablet == true) {
									container.setText(activity.getResources().getString(R.string.ae2_max_lang_string));
								}
								else {
									container.setText(activity.getResources().getString(R.string.ae2_max_lang_string));
								}
								break;
							case 9:
								if (is_on_tablet == true) {
									container.setText(activity.getResources().getString(R.string.ae3_max_lang_string));
								}
								else {
									container.setText(activity.getResources().getString(R.string.ae3_max_lang_string));
								}
								break;
							case 10:
								if (is_on_tablet == true) {
									container.setText(activity.getResources().getString(R.string.rtu_event_source_lang_string));
								}
								else {
									container.setText(activity.getResources().getString(R.string.rtu_event_source_lang_string));
								}
								break;
							default:
								container.setText(activity.getResources().getString(R.string.none_lang_string));
								break;
						}
					}

					id_of_view = 1073790976 + index;
					container = (TextView) activity.findViewById(id_of_view);
					if (container != null) { 	
						// On phones event labels are cut to 8 characters, so each of those strings
						// needs at least 8.
						switch(events[getSortedIndex(index)]) {
							case 0:
								if (is_on_tablet == true) {
									container.setText(activity.getResources().getString(R.string.high_threshold_crossed_falling_lang_string));
								}
								else {
									container.setText(activity.getResources().getString(R.string.high_threshold_crossed_falling_lang_string).substring(0, 8));
								}
								break;
							case 1:
								if (is_on_tablet == true) {
									container.setText(activity.getResources().getString(R.string.high_threshold_crossed_rising_lang_string));
								}
								else {
									container.setText(activity.getResources().getString(R.string.high_threshold_crossed_rising_lang_string).substring(0, 8));
								}
								break;
							case 2:
								if (is_on_tablet == true) {
									container.setText(activity.getResources().getString(R.string.low_threshold_crossed_falling_lang_string));
								}
								else {
									container.setText(activity.getResources().getString(R.string.low_threshold_crossed_falling_lang_string).substring(0, 8));
								}
								break;
							case 3:
								if (is_on_tablet == true) {
									container.setText(activity.getResources().getString(R.string.low_threshold_crossed_rising_lang_string));
								}
								else {
									container.setText(activity.getResources().getString(R.string.low_threshold_crossed_rising_lang_string).substring(0, 8));
								}
								break;
							case 4:
								if (is_on_tablet == true) {
									container.setText(activity.getResources().getString(R.string.signature_log_received_lang_string));
								}
								else {
									container.setText(activity.getResources().getString(R.string.signature_log_received_lang_string).substring(0, 8));
								}
								break;
							case 5:
								if (is_on_tablet == true) {
									container.setText(activity.getResources().getString(R.string.comms_failed_rtu_late_lang_string));
								}
								else {
									container.setText(activity.getResources().getString(R.string.comms_failed_rtu_late_lang_string).substring(0, 8));
								}
								break;
							case 6:
								if (is_on_tablet == true) {
									container.setText(activity.getResources().getString(R.string.comms_restored_lang_string));
								}
								else {
									container.setText(activity.getResources().getString(R.string.comms_restored_lang_string).substring(0, 8));
								}
								break;
							default:
								container.setText(activity.getResources().getString(R.string.none_lang_string));
								break;
						}
					}

					id_of_view = 1073795072 + index;
					container = (TextView) activity.findViewById(id_of_view);
					if (container != null) { 	
						if (is_on_tablet == true) {
							container.setText(emails[getSortedIndex(index)]);
						}
						else {
							// On phones the address shows its first 8 characters; loadItems leaves
							// "" rather than null for missing ones.
							if (emails[getSortedIndex(index)].length() > 8) {
								container.setText(emails[getSortedIndex(index)].substring(0, 8));
							}
							else {
								container.setText(emails[getSortedIndex(index)]);
							}
						}
					}
				}
				else {
					TextView empty = (TextView) activity.findViewById(PROJECT_NOTIFICATIONS_NO_NOTIFICATIONS_ID);
					if (empty != null) {
						empty.setText(string_name);
					}
				}
			}
			else if (type == 7) {
				if (number_of_resources > 0) {
					TextView container;
					int id_of_view;

					id_of_view = 1073803264 + index;
					container = (TextView) activity.findViewById(id_of_view);
					if (container != null) { 	
						if (is_on_tablet == true) {
							// Names, addresses and numbers of the slot must be non-null; loadItems
							// sets "" for missing records.
							container.setText(names[getSortedIndex(index)]);
						}
						else {
							if (names[getSortedIndex(index)].length() > 8) {
								container.setText(names[getSortedIndex(index)].substring(0, 8));
							}
							else {
								container.setText(names[getSortedIndex(index)]);
							}
						}
					}

					id_of_view = 1073807360 + index;
					container = (TextView) activity.findViewById(id_of_view);
					if (container != null) { 	
						if (is_on_tablet == true) {
							container.setText(emails[getSortedIndex(index)]);
						}
						else {
							if (emails[getSortedIndex(index)].length() > 8) {
								container.setText(emails[getSortedIndex(index)].substring(0, 8));
							}
							else {
								container.setText(emails[getSortedIndex(index)]);
							}
						}
					}
					
					id_of_view = 1073811456 + index;
					container = (TextView) activity.findViewById(id_of_view);
					if (container != null) { 	
						if (is_on_tablet == true) {
							container.setText(numbers[getSortedIndex(index)]);
						}
						else {
							if (numbers[getSortedIndex(index)].length() > 8) {
								container.setText(numbers[getSortedIndex(index)].substring(0, 8));
							}
							else {
								container.setText(numbers[getSortedIndex(index)]);
							}
						}
					}
				}
				else {
					TextView empty = (TextView) activity.findViewById(PROJECT_PERSONS_NO_PERSONS_ID);
					if (empty != null) {
						empty.setText(string_name);
					}
				}
			}
			else if (type == 8) {
				// The preview fills only the summary area, once, from which_sms_index.
				if (index == 0) {
					if (number_of_resources > 0) {
						String temp = ids_sms[which_sms_index];
						byte [] temp_byte_array = temp.getBytes();
						boolean is_tev_alarm = false;
						boolean is_ae1_alarm = false;
						boolean is_ae2_alarm = false;
						boolean is_ae3_alarm = false;
						
						if ((temp_byte_array != null) && (temp_byte_array.length >= 1)) {
							byte flags_as_byte = Utility.lookup_table_for_embedded_prpd(2, temp_byte_array[0]);
							if (RTUDev.IsAlarm(flags_as_byte) == true) {
								is_tev_alarm = RTUDev.IsTEVInAlarm(flags_as_byte);
								is_ae1_alarm = RTUDev.IsAE1InAlarm(flags_as_byte);
								is_ae2_alarm = RTUDev.IsAE2InAlarm(flags_as_byte);
								is_ae3_alarm = RTUDev.IsAE3InAlarm(flags_as_byte);
							}
						}
						
						TextView container = (TextView) activity.findViewById(R.id.ihost_sms_preview_last_communication);
						if (container != null) { 	
							container.setText(Utility.IhostConversionDate(Utility.getDateFromDateTime(dates_sms[which_sms_index])));
						}
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_preview_tev_alarm);
						if (container != null) { 
							if (is_tev_alarm == true) { 
								container.setTextColor(Color.RED);
								container.setBackgroundColor(Color.YELLOW);
							}
							else {
								container.setTextColor(0xff009933);
							}
						}
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_preview_ae1_alarm);
						if (container != null) { 
							if (is_ae1_alarm == true) {
								container.setTextColor(Color.RED);
								container.setBackgroundColor(Color.YELLOW);
							}
							else {
								container.setTextColor(0xff009933);
							}
						}
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_preview_ae2_alarm);
						if (container != null) { 
							if (is_ae2_alarm == true) {
								container.setTextColor(Color.RED);
								container.setBackgroundColor(Color.YELLOW);
							}
							else {
								container.setTextColor(0xff009933);
							}
						}
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_preview_ae3_alarm);
						if (container != null) { 
							if (is_ae3_alarm == true) {
								container.setTextColor(Color.RED);
								container.setBackgroundColor(Color.YELLOW);
							}
							else {
								container.setTextColor(0xff009933);
							}
						}
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_preview_mains_frequency);
						if (container != null) { 	
							if (operating_modes_sms[which_sms_index] == 0) {
								container.setText("");
							}
							else if ((operating_modes_sms[which_sms_index] >= 1) && (operating_modes_sms[which_sms_index] <= 5)) {
								container.setText(activity.getResources().getString(R.string.fifty_hz_lang_string));
							}
							else if ((operating_modes_sms[which_sms_index] >= 6) && (operating_modes_sms[which_sms_index] <= 10)) {
								container.setText(activity.getResources().getString(R.string.sixty_hz_lang_string));
							}
							else {
								container.setText("");
							}
							
						}
					}
				}
			}
		}
	}
	
	


/**
 * Clears the accumulation: every one of the 8192 pixels gets the background colour, all 1024 by 8
 * hit counters go to 0 and all 1024 virtual-screen bytes to 0. It runs when a type 5 pass counts
 * its items and whenever show's reset mode starts a new period.
 */
public void reset_accumulative_prpd(){
	
	System.out.println("IPEC_Mob_Prog: ###########################################################################################################");
	System.out.println("IPEC_Mob_Prog: ######################################### reset_accumulative_prpd #########################################");
	System.out.println("IPEC_Mob_Prog: ###########################################################################################################");
	
	// Background 0 is white, any other value the dark fill also used by the renderer.
	if (prpd_background == 0){
		for (int m=0; m<8192;m++ )
			array_accumulative[m] = 0xFFFFFFFF;
	}		
	else{
		for (int m=0; m<8192;m++ )
			array_accumulative[m] = 0XFF222222;
	}
	for (int m=0;m<1024;m++){
		for (int n=0;n<8;n++){
			instances_accumulative[m][n]=0;									// clear the NXM hit counters with N=1024(128*8) and M=8(bits per byte)
		}
	}
	for (int m=0;m<1024;m++){
		virtual_lcd_screen[m]=0;											// one byte holds 8 vertical pixels
	}
}	

/**
 * Adds one PRPD packet to the running picture and returns a new 128 by 64 bitmap of it. The packet
 * is expanded to 256 phase values, neighbouring pairs are reduced to their larger value to give
 * 128 columns, each value is scaled to a row 0 to 63, and every marked pixel's hit counter is
 * incremented; the bitmap colours each pixel by its hits since the last reset. The second
 * parameter is the SMS alarm flag.
 */
public Bitmap display_accumulative_prpd(byte[] prpd_pdc_packet_RTU, boolean inside_vitual_screen_replay){
	int []temp											= new int[64];	
	int []array											= new int[256];
	
	// TEV: in alarm with ihost_prpd_encoding, bytes come as 32 (index, value) pairs filling 64
	// slots, each slot covering four phase values, and the looked-up index must be 0 to 63.
	// Otherwise each of the first 64 bytes covers four phase values, so the packet needs at least
	// 64 bytes.
	if (prpd_type == 1){
		if (inside_vitual_screen_replay){
			System.out.println("IPEC_Mob_Prog: IS ALARM");	
			if (ihost_prpd_encoding){
				for(int n=0;n<64;n+=2){															// pairs of index and value
					temp[Utility.lookup_table_for_embedded_prpd(2,prpd_pdc_packet_RTU[n])]=Utility.lookup_table_for_embedded_prpd(2,prpd_pdc_packet_RTU[n+1]);
				}
				for(int n=0;n<256;n++){															// build phase array
					array[n]=temp[n/4];
				}
			}
			else{
				for(int n=0;n<256;n++){															// build phase array
					array[n]=Utility.lookup_table_for_embedded_prpd(2,prpd_pdc_packet_RTU[n/4]);
				}
			}
		}
		else{
			System.out.println("IPEC_Mob_Prog: IS NOT ALARM");	
			for(int n=0;n<256;n++){															// build phase array
				array[n]=Utility.lookup_table_for_embedded_prpd(2,prpd_pdc_packet_RTU[n/4]);
			}
		}
	}
	else if (prpd_type == 2 || prpd_type == 3 || prpd_type == 4){
		for(int n=0;n<256;n++){															// build phase array
			// AE packets use one byte per 16 phase values, so only the first 16 bytes are read; in
			// linear mode the looked-up value is converted with in_dBu_special_reverse.
			byte aux = (byte)(array[n]=Utility.lookup_table_for_embedded_prpd(2,prpd_pdc_packet_RTU[n/16]));
			if (linear_scale)
				array[n] = (int)(float)Utility.in_dBu_special_reverse(aux, false);
		}
	}
	else{							// any other type gives an empty phase array
		// An unknown prpd_type draws every column at row 0 but still counts hits there.
		for(int n=0;n<256;n++){
			array[n]=0;
		}
	}

	int mx 		= 0;
	int my		= 0;
	int mmy		= 0;
	byte test100;
	
	for (int x=0;x<256;x+=2){
		int y=array[x];
		// Each column takes the larger of two neighbouring phase values, e.g. x = 10 uses the
		// larger of array[10] and array[11] and becomes column 5.
		if (array[x+1]>y)					// find the worst of the two case
			y=array[x+1];
		
		// scale the value to the 64 pixel high screen
		if (prpd_type == 2 || prpd_type == 3 || prpd_type == 4){
			if (linear_scale){
				// Linear AE scaling maps each full-scale divisor to 64 rows, e.g. scale 1 maps 108
				// to 108 * 64 / 217 = 31 after truncation; unknown scales use the divisor of scale
				// 3.
				if (prpd_scale == 0)
					y=(int)((float)y*64/54.0F);
				else if (prpd_scale == 1)
					y=(int)((float)y*64/217.0F);
				else if (prpd_scale == 2)
					y=(int)((float)y*64/1087.0F);
				else if (prpd_scale == 3)
					y=(int)((float)y*64/2173.0F);
				else if (prpd_scale == 4)
					y=(int)((float)y*64/5434.0F);
				else if (prpd_scale == 5)
					y=(int)((float)y*64/10869.0F);
				else
					y=(int)((float)y*64/2173.0F);
			}
			else{
				// dB scaling: scale 0 stretches 30 to 64 rows (20 becomes 42), scale 1 stretches
				// 40, scale 3 compresses 80, and scale 2 or any other value keeps the value as the
				// row.
				if (prpd_scale == 0)
					y=(int)((float)y*64/30.0F);
				else if (prpd_scale == 1)
					y=(int)((float)y*64/40.0F);
				else if (prpd_scale == 2)
					y*=1.;
				else if (prpd_scale == 3)
					y=(int)((float)y*64/80.0F);
				else
					y*=1.;
			}				
		}
		else{
			if (prpd_scale == 0)
				y=(int)((float)y*64/30.0F);
			else if (prpd_scale == 1)
				y=(int)((float)y*64/40.0F);
			else if (prpd_scale == 2)
				y*=1.;
			else if (prpd_scale == 3)
				y=(int)((float)y*64/80.0F);
			else
				y*=1.;
		}
			
		if (y>63)							// clip the worst value
			y=63;
		
		// Example: y = 42 gives band 7 - 5 = 2, bit position 42 % 8 = 2, so test100 = 128 >> 5 = 4
		// in cell 2 * 128 + x / 2; counted from the top that pixel is row 63 - 42 = 21.
		my=y/8;								// byte row of the value
		mmy=7-my;							// count from top to bottom
		mx=7-y%8;							// rest of division by 8
		
		if (prpd_persistance)						// true -> dots ; false -> vertical bars
			test100=(byte)(128>>mx);
		else
			test100=(byte)(0xFF>>mx);
		// The bitmap below is built from the hit counters only; the virtual-screen byte records
		// the last mark made in that cell.
		virtual_lcd_screen[mmy*128+x/2]=test100;

		// Bit b from the bottom of the byte maps to counter 7 - b, the row within the band counted
		// from the top, which places the value at row 63 - y of the picture.
		for (int b=0;b<8;b++){								// this takes the byte above and breaks it in bits
			if ((test100&1)==1){
				instances_accumulative[mmy*128+x/2][7-b]++;		// off screen keep track of the bit hit
			}
			test100>>=1;										// get one bit lower
		}
		if (prpd_persistance==false){

			// Bar mode also fills every band below the value's band completely, so the bar reaches
			// the bottom row 63.
			for (int z=7;z>mmy;z--){
				test100=-1;										// fill the whole byte of the bar below the value
				virtual_lcd_screen[z*128+x/2]|=test100;
				for (int b=0;b<8;b++){
					if ((test100&1)==1)
						instances_accumulative[z*128+x/2][7-b]++;
					test100>>=1;
				}
			}

		}
		else					//prpd_persistance - dotty prpd
		{
			// Larger dots mark rows y + 1, y and y - 1 in the left column (skipped for column 0),
			// rows y + 1 and y - 1 in the value's own column, and y + 1, y and y - 1 in the right
			// column (skipped for column 127). For y = 0, y - 1 gives -1: band 7 and mask 128 >> 8
			// = 0, so that mark counts nothing.
			if (prpd_larger_dots){							// are we creating larger dots?
				if (x>0){									// not the first column, so the column on the left can be painted
					int vert_adj=y+1;						// value one above
					if (vert_adj>63)
						vert_adj=63;
					int vert_row=7-vert_adj/8;				// convert this cell to byte & bit as above
					test100=(byte)(128>>7-vert_adj%8);
				
					virtual_lcd_screen[vert_row*128+x/2-1]=test100;	// paint it
				
					for (int b=0;b<8;b++){						// count if bit for accumulative set
						if ((test100&1)==1)
							instances_accumulative[vert_row*128+x/2-1][7-b]++;
						test100>>=1;
					}
					vert_adj=y;								// same value
					if (vert_adj>63)
						vert_adj=63;
					
					vert_row=7-vert_adj/8;					// convert this cell to byte & bit as above
				
					test100=(byte)(128>>7-vert_adj%8);
				
						virtual_lcd_screen[vert_row*128+x/2-1]=test100;	// paint it
					
						for (int b=0;b<8;b++){
							if ((test100&1)==1)
								instances_accumulative[vert_row*128+x/2-1][7-b]++;
							test100>>=1;
						}
					vert_adj=y-1;							// value one below
					if (vert_adj>63)
						vert_adj=63;
					
					vert_row=7-vert_adj/8;					// convert this cell to byte & bit as above
				
					test100=(byte)(128>>7-vert_adj%8);
				
						virtual_lcd_screen[vert_row*128+x/2-1]=test100;	// paint it
					
							for (int b=0;b<8;b++){
								if ((test100&1)==1)
									instances_accumulative[vert_row*128+x/2-1][7-b]++;
								test100>>=1;
							}
				}
			
				
				int vert_adj=y+1;						// value one above
				if (vert_adj>63)
					vert_adj=63;
				
				int vert_row=7-vert_adj/8;				// convert this cell to byte & bit as above
				
				test100=(byte)(128>>7-vert_adj%8);
					virtual_lcd_screen[vert_row*128+x/2]=test100;
					for (int b=0;b<8;b++){
						if ((test100&1)==1)
							instances_accumulative[vert_row*128+x/2][7-b]++;
						test100>>=1;
					}
				
				vert_adj=y-1;						// value one below
				if (vert_adj>63)
					vert_adj=63;
				
				vert_row=7-vert_adj/8;					// convert this cell to byte & bit as above
				
				test100=(byte)(128>>7-vert_adj%8);
					virtual_lcd_screen[vert_row*128+x/2]=test100;
					for (int b=0;b<8;b++){
						if ((test100&1)==1)
							instances_accumulative[vert_row*128+x/2][7-b]++;	// switch on the bit according to the value
						test100>>=1;
					}
				// Column 127 is the last of 128, so the right neighbour is skipped there.
				if (x/2<127){														// we can not overflow the 128 columns of the virtual screen
					int vert_adj_aux=y+1;						// value one above
					if (vert_adj_aux>63)
						vert_adj_aux=63;
					
					int vert_row_aux=7-vert_adj_aux/8;			// convert this cell to byte & bit as above
					
					test100=(byte)(128>>7-vert_adj_aux%8);
						virtual_lcd_screen[vert_row_aux*128+x/2+1]=test100;
						for (int b=0;b<8;b++){															// now run through every bit inside each byte to detect
							if ((test100&1)==1)
								instances_accumulative[vert_row_aux*128+x/2+1][7-b]++;
							test100>>=1;
						}
					vert_adj_aux=y;						// same value
					if (vert_adj_aux>63)
						vert_adj_aux=63;
						
					vert_row_aux=7-vert_adj_aux/8;					// convert this cell to byte & bit as above
					
					test100=(byte)(128>>7-vert_adj_aux%8);
						virtual_lcd_screen[vert_row_aux*128+x/2+1]=test100;
						for (int b=0;b<8;b++){															// now run through every bit inside each byte to detect
							if ((test100&1)==1)
								instances_accumulative[vert_row_aux*128+x/2+1][7-b]++;
							test100>>=1;
						}				
					vert_adj_aux=y-1;						// value one below
					if (vert_adj_aux>63)
						vert_adj_aux=63;
						
						
					vert_row_aux=7-vert_adj_aux/8;					// convert this cell to byte & bit as above
					
					test100=(byte)(128>>7-vert_adj_aux%8);
						virtual_lcd_screen[vert_row_aux*128+x/2+1]=test100;							// positive move right
						for (int b=0;b<8;b++){															// now run through every bit inside each byte to detect
							if ((test100&1)==1)
								instances_accumulative[vert_row_aux*128+x/2+1][7-b]++;
							test100>>=1;
						}
				}
			}
		}
		
			
	}
	// n steps by 8 over 8192, giving counters 0 to 1023; each counter's 8 rows become 8 pixels in
	// one column. shift_position = band * 1024 + row * 128 + column, e.g. counter 130 (band 1,
	// column 2), row 3 gives 1024 + 384 + 2 = 1410.
	for(int n= 0;n<8192 ;n+=8){				// colour every pixel by the number of hits it has collected
		int counter=n/8;
		byte msh= virtual_lcd_screen[counter];
		for (int x=0;x<8;x++){
			int shift_position=(counter/128*1024)+x*128+counter%128;
			// Colour step = hits * (16 / prpd_number_of_instances_for_red_colour) in integer
			// division: with 16 one hit is step 1 and with 4 each hit is 4 steps. Step 0 is the
			// background, steps 1 to 15 a fixed ramp, and 16 or more the final colour, so with the
			// default a pixel reaches the last colour after 16 hits.
			switch (instances_accumulative[counter][x]*(16/prpd_number_of_instances_for_red_colour)) {// auto depending of prpd_number_of_instances_for_red_colour value
				case  0:
					if (prpd_background == 0)		//	white background
						array_accumulative[shift_position]=0xFFFFFFFF;
					else							//	black background
						array_accumulative[shift_position]=0xFF222222;
					break;
				case  1:
					array_accumulative[shift_position]=0xFF00C800;
					break;
				case  2:
					array_accumulative[shift_position]=0xFF1ECB00;
					break;
				case  3:
					array_accumulative[shift_position]=0xFF3CCF00;
					break;
				case  4:
					array_accumulative[shift_position]=0xFF5AD200;
					break;
				case  5:
					array_accumulative[shift_position]=0xFF78D500;
					break;
				case  6:
					array_accumulative[shift_position]=0xFF96D900;
					break;
				case  7:
					array_accumulative[shift_position]=0xFFB4DC00;
					break;
				case  8:
					array_accumulative[shift_position]=0xFFD2DF00;
					break;
				case  9:
					array_accumulative[shift_position]=0xFFE3D200;
					break;
				case  10:
					array_accumulative[shift_position]=0xFFE6B400;
					break;
				case  11:
					array_accumulative[shift_position]=0xFFE99600;
					break;
				case  12:
					array_accumulative[shift_position]=0xFFED7800;
					break;
				case  13:
					array_accumulative[shift_position]=0xFFF05A00;
					break;
				case  14:
					array_accumulative[shift_position]=0xFFF33C00;
					break;
				case  15:
					array_accumulative[shift_position]=0xFFF71E00;
					break;
				default:
					array_accumulative[shift_position]=0xFFFA0000;
					break;
			}
		}
	}
	// Stride 128, 128 by 64, ARGB_8888; a new Bitmap object is returned on every call.
	Bitmap produce_prpd_array = Bitmap.createBitmap(array_accumulative, 0, 128, 128, 64, Bitmap.Config.ARGB_8888);
	
	return produce_prpd_array;
}


/**
 * Unpacks a packet as display_accumulative_prpd does but without the linear conversion, and
 * returns the largest of the 256 phase values, 0 for a prpd_type outside 1 to 4. Nothing shared is
 * changed, so it can run between accumulation steps.
 */
public int get_highest_prpd(byte[] prpd_pdc_packet_RTU, boolean inside_vitual_screen_replay){
	int []temp											= new int[64];
	int []array											= new int[256];
	int local_highest_value								= 0;
	
	if (prpd_type == 1){
		if (inside_vitual_screen_replay){
			System.out.println("IPEC_Mob_Prog: IS ALARM");	
			if (ihost_prpd_encoding){
				for(int n=0;n<64;n+=2){															// pairs of index and value
					temp[Utility.lookup_table_for_embedded_prpd(2,prpd_pdc_packet_RTU[n])]=Utility.lookup_table_for_embedded_prpd(2,prpd_pdc_packet_RTU[n+1]);
				}
				for(int n=0;n<256;n++){															// build phase array
					array[n]=temp[n/4];
				}
			}
			else{
				for(int n=0;n<256;n++){															// build phase array
					array[n]=Utility.lookup_table_for_embedded_prpd(2,prpd_pdc_packet_RTU[n/4]);
				}
			}
		}
		else{
			System.out.println("IPEC_Mob_Prog: IS NOT ALARM");	
			for(int n=0;n<256;n++){															// build phase array
				array[n]=Utility.lookup_table_for_embedded_prpd(2,prpd_pdc_packet_RTU[n/4]);
			}
		}
	}
	else if (prpd_type == 2 || prpd_type == 3 || prpd_type == 4){
		for(int n=0;n<256;n++){															// build phase array
			array[n]=Utility.lookup_table_for_embedded_prpd(2,prpd_pdc_packet_RTU[n/16]);
		}
	}	
	else{							// any other type gives an empty phase array
		for(int n=0;n<256;n++){
			array[n]=0;
		}
	}
	
	// Starting from 0 means negative looked-up values never become the result.
	for (int x=0;x<256;x+=1){				
		if (array[x]>local_highest_value)
			local_highest_value = array[x];
	}
	return local_highest_value;
}

    // View ids are built as 2^30 plus a 4096-wide block per column, plus the row index
    private void prepare(int progressive_index, final String string_name,
                         final String string_name2) {
        int mod_index = progressive_index % 32;

        System.out.println("IPEC_Mob_Prog: prepare() index " + progressive_index + " string_name " +
                string_name + " string_name2 " + string_name2);

        // Type 1 adds a title row before position 0, then one row per position whose cells get ids
        // in blocks 1 to 3, the ids show fills.
        if (type == 1) {
            if (string_name != null) {
                TableLayout table_layout = (TableLayout)
                        activity.findViewById(R.id.project_rtus_list_ihost_app_standard_user_screen);
                if (table_layout != null) {
                    if (progressive_index == 0) {
                        TableRow tableRow = new TableRow(activity);
                        tableRow.setGravity(Gravity.CENTER);
                        tableRow.setLayoutParams(new TableRow.LayoutParams(
                                TableRow.LayoutParams.WRAP_CONTENT,
                                TableRow.LayoutParams.WRAP_CONTENT, 1f));

                        tableRow.setBackgroundResource(R.drawable.ipec_table_border);

                        TextView tv = new TextView(activity);

                        String title = activity.getResources().getString(R.string.pd_alarm_units_lang_string);
                        // A title longer than 38 characters is cut to 35 plus "...", giving 38
                        // characters.
                        if (title.length() > 38)
                            tv.setText(title.substring(0, 35) + "...");
                        else
                            tv.setText(title);

                        tv.setTextColor(Color.RED);
                        tv.setBackgroundColor(Color.LTGRAY);
                        if (is_on_tablet)
                            tv.setTextSize(20);
                        else
                            tv.setTextSize(18);
                        tv.setGravity(Gravity.CENTER);
                        tv.setTypeface(null, Typeface.BOLD);
                        tv.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                                TableRow.LayoutParams.WRAP_CONTENT));
                        if (is_on_tablet) {
                            tv.setTextSize(20);
                            tv.setPadding(3, 8, 3, 8);
                        }
                        else {
                            tv.setTextSize(18);
                            tv.setPadding(2, 7, 2, 7);
                        }
                        TableRow.LayoutParams params = (TableRow.LayoutParams)tv.getLayoutParams();
                        // The title spans three columns, the most the RTU table has (on tablets).
                        params.span = 3;
                        tv.setLayoutParams(params);

                        tableRow.addView(tv);

                        table_layout.addView(tableRow, new TableLayout.LayoutParams(
                                TableLayout.LayoutParams.WRAP_CONTENT,
                                TableLayout.LayoutParams.WRAP_CONTENT));
                    }

                    TableRow tableRow = new TableRow(activity);
                    // Row id 2^30 + position equals PROJECT_RTUS_GENERAL_ROW_ID + position.
                    tableRow.setId(1024 * 1024 * 1024 + progressive_index);
                    tableRow.setGravity(Gravity.CENTER);
                    tableRow.setLayoutParams(new TableRow.LayoutParams(
                            TableRow.LayoutParams.WRAP_CONTENT,
                            TableRow.LayoutParams.WRAP_CONTENT, 1f));

                    tableRow.setBackgroundResource(R.drawable.ipec_table_border);

                    if (number_of_resources > 0) {
                        TextView tv = new TextView(activity);
                        tv.setText("");
                        tv.setId(1024 * 1024 * 1024 + 4096 + progressive_index);
                        tv.setTextColor(Color.DKGRAY);
                        tv.setGravity(Gravity.CENTER);
                        tv.setTypeface(null, Typeface.BOLD);
                        tv.setClickable(true);
                        tv.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                                TableRow.LayoutParams.WRAP_CONTENT));
                        if (is_on_tablet) {
                            tv.setTextSize(20);
                            tv.setPadding(3, 8, 3, 8);
                        } else {
                            tv.setTextSize(18);
                            tv.setPadding(2, 7, 2, 7);
                        }

                        tableRow.addView(tv);

                        TextView tv_quality = new TextView(activity);
                        tv_quality.setText("");
                        tv_quality.setId(1024 * 1024 * 1024 + 2 * 4096 + progressive_index);
                        tv_quality.setTextColor(Color.DKGRAY);
                        tv_quality.setTypeface(null, Typeface.BOLD);
                        tv_quality.setGravity(Gravity.LEFT);

                        tv_quality.setClickable(true);

                        LinearLayout.LayoutParams the_layout_params;

                        if (is_on_tablet) {
                            tv_quality.setTextSize(20);

                            // Minimum widths are fractions of phone_screen_width: 40 percent for
                            // the name on tablets and 60 percent on phones, plus 30 percent for
                            // the tablet-only update-time column.
                            tv_quality.setMinimumWidth((int) (float) (phone_screen_width * 0.4));

                            tv_quality.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));

                            tv_quality.setPadding(3, 8, 3, 8);

                            // getLayoutParams returns the TableRow.LayoutParams set just above,
                            // and TableRow.LayoutParams extends LinearLayout.LayoutParams, so the
                            // cast holds.
                            the_layout_params = (LinearLayout.LayoutParams)tv_quality.getLayoutParams();
                            the_layout_params.setMargins(3, 4, 3, 4);
                        } else {
                            tv_quality.setTextSize(18);

                            tv_quality.setMinimumWidth((int) (float) (phone_screen_width * 0.6));

                            tv_quality.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));

                            tv_quality.setPadding(2, 7, 2, 7);

                            the_layout_params = (LinearLayout.LayoutParams)tv_quality.getLayoutParams();
                            the_layout_params.setMargins(2, 3, 2, 3);
                        }

                        tv_quality.setLayoutParams(the_layout_params);

                        tableRow.addView(tv_quality);

                        if (is_on_tablet) {
                            TextView addr_tv = new TextView(activity);
                            addr_tv.setText("");
                            addr_tv.setId(1024 * 1024 * 1024 + 3 * 4096 + progressive_index);
                            addr_tv.setTextColor(Color.DKGRAY);
                            addr_tv.setTypeface(null, Typeface.BOLD);
                            addr_tv.setGravity(Gravity.LEFT);

                            addr_tv.setClickable(true);

                            addr_tv.setTextSize(20);

                            addr_tv.setMinimumWidth((int) (float) (phone_screen_width * 0.3));

                            addr_tv.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));

                            addr_tv.setPadding(3, 8, 3, 8);

                            LinearLayout.LayoutParams addr_params =
                                    (LinearLayout.LayoutParams) addr_tv.getLayoutParams();
                            addr_params.setMargins(3, 4, 3, 4);

                            addr_tv.setLayoutParams(addr_params);

                            tableRow.addView(addr_tv);
                        }
                    }
                    else {
                        TextView tv = new TextView(activity);
                        tv.setText("");
                        // An empty list gets one placeholder cell with id 2^30 + 4 * 4096 + 8, the
                        // same as PROJECT_RTUS_NO_RTUS_ID, where show writes the not-found
                        // message.
                        tv.setId(1024 * 1024 * 1024 + 4 * 4096 + 8);
                        tv.setTextColor(Color.DKGRAY);
                        tv.setTypeface(null, Typeface.BOLD);
                        tv.setGravity(Gravity.CENTER);
                        tv.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                                TableRow.LayoutParams.WRAP_CONTENT));
                        if (is_on_tablet) {
                            tv.setTextSize(20);
                            tv.setPadding(3, 8, 3, 8);
                        }
                        else {
                            tv.setTextSize(18);
                            tv.setPadding(2, 7, 2, 7);
                        }

                        tableRow.addView(tv);
                    }

                    table_layout.addView(tableRow, new TableLayout.LayoutParams(
                            TableLayout.LayoutParams.WRAP_CONTENT,
                            TableLayout.LayoutParams.WRAP_CONTENT));
                }
            }
        }
        else if (type == 2) {
            // The SMS table has no title row; each row gets five cells in blocks 5 to 9: the date
            // at 52 percent minimum width and four alarm columns at 12 percent.
            if (string_name != null) {
                TableLayout table_layout = (TableLayout)
                        activity.findViewById(R.id.project_smss_list_ihost_app_standard_user_screen);
                if (table_layout != null) {
                    TableRow tableRow = new TableRow(activity);
                    tableRow.setGravity(Gravity.CENTER);
                    tableRow.setLayoutParams(new TableRow.LayoutParams(
                            TableRow.LayoutParams.WRAP_CONTENT,
                            TableRow.LayoutParams.WRAP_CONTENT, 1f));

                    tableRow.setBackgroundResource(R.drawable.ipec_table_border);

                    if (number_of_resources > 0) {
                        TextView tv = new TextView(activity);
                        tv.setText("");
                        tv.setId(1024 * 1024 * 1024 + 5 * 4096 + progressive_index);
                        tv.setTextColor(Color.DKGRAY);
                        tv.setTypeface(null, Typeface.BOLD);
                        tv.setClickable(true);

                        tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        LinearLayout.LayoutParams params;

                        if (is_on_tablet) {
                            tv.setTextSize(20);

                            tv.setMinimumWidth((int) (float) (phone_screen_width * 0.52));

                            tv.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));

                            tv.setPadding(3, 8, 3, 8);

                            params = (LinearLayout.LayoutParams) tv.getLayoutParams();
                            params.setMargins(0, 4, 0, 4);
                        }
                        else {
                            tv.setTextSize(18);

                            tv.setMinimumWidth((int) (float) (phone_screen_width * 0.52));

                            tv.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));

                            tv.setPadding(2, 7, 2, 7);

                            params = (LinearLayout.LayoutParams)tv.getLayoutParams();
                            params.setMargins(0, 3, 0, 3);
                        }

                        tv.setLayoutParams(params);

                        tableRow.addView(tv);

                        TextView tv_quality = new TextView(activity);
                        tv_quality.setText("");
                        tv_quality.setId(1024 * 1024 * 1024 + 6 * 4096 + progressive_index);
                        tv_quality.setTextColor(Color.DKGRAY);
                        tv_quality.setTypeface(null, Typeface.BOLD);
                        tv_quality.setClickable(true);

                        tv_quality.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

                        LinearLayout.LayoutParams tv_params;

                        if (is_on_tablet) {
                            tv_quality.setTextSize(20);

                            tv_quality.setMinimumWidth((int) (float) (phone_screen_width * 0.12));

                            tv_quality.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));

                            tv_quality.setPadding(3, 8, 3, 8);

                            tv_params = (LinearLayout.LayoutParams) tv_quality.getLayoutParams();
                            tv_params.setMargins(0, 4, 0, 4);
                        }
                        else {
                            tv_quality.setTextSize(18);

                            tv_quality.setMinimumWidth((int) (float) (phone_screen_width * 0.12));

                            tv_quality.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));

                            tv_quality.setPadding(2, 7, 2, 7);

                            tv_params = (LinearLayout.LayoutParams) tv.getLayoutParams();
                            tv_params.setMargins(0, 3, 0, 3);
                        }

                        tv_quality.setLayoutParams(tv_params);

                        tableRow.addView(tv_quality);

                        TextView tv_quality_22 = new TextView(activity);
                        tv_quality_22.setText("");
                        tv_quality_22.setId(1024 * 1024 * 1024 + 7 * 4096 + progressive_index);
                        tv_quality_22.setTextColor(Color.DKGRAY);
                        tv_quality_22.setTypeface(null, Typeface.BOLD);
                        tv_quality_22.setClickable(true);
                        tv_quality_22.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        LinearLayout.LayoutParams params22;

                        if (is_on_tablet) {
                            tv_quality_22.setTextSize(20);

                            tv_quality_22.setMinimumWidth((int) (float) (phone_screen_width * 0.12));

                            tv_quality_22.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));

                            tv_quality_22.setPadding(3, 8, 3, 8);

                            params22 = (LinearLayout.LayoutParams) tv_quality_22.getLayoutParams();
                            params22.setMargins(0, 4, 0, 4);
                        }
                        else {
                            tv_quality_22.setTextSize(18);

                            tv_quality_22.setMinimumWidth((int) (float) (phone_screen_width * 0.12));

                            tv_quality_22.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));

                            tv_quality_22.setPadding(2, 7, 2, 7);

                            params22 = (LinearLayout.LayoutParams) tv.getLayoutParams();
                            params22.setMargins(0, 3, 0, 3);
                        }

                        tv_quality_22.setLayoutParams(params22);

                        tableRow.addView(tv_quality_22);

                        TextView tv_quality_3 = new TextView(activity);
                        tv_quality_3.setText("");
                        tv_quality_3.setId(1024 * 1024 * 1024 + 8 * 4096 + progressive_index);
                        tv_quality_3.setTextColor(Color.DKGRAY);
                        tv_quality_3.setTypeface(null, Typeface.BOLD);

                        tv_quality_3.setClickable(true);

                        tv_quality_3.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

                        LinearLayout.LayoutParams tv_params3;

                        if (is_on_tablet) {
                            tv_quality_3.setTextSize(20);
                            tv_quality_3.setMinimumWidth((int) (float) (phone_screen_width * 0.12));
                            tv_quality_3.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                            tv_quality_3.setPadding(3, 8, 3, 8);
                            tv_params3 = (LinearLayout.LayoutParams) tv_quality_3.getLayoutParams();
                            tv_params3.setMargins(0, 4, 0, 4);
                        }
                        else {
                            tv_quality_3.setTextSize(18);
                            tv_quality_3.setMinimumWidth((int) (float) (phone_screen_width * 0.12));
                            tv_quality_3.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                            tv_quality_3.setPadding(2, 7, 2, 7);
                            tv_params3 = (LinearLayout.LayoutParams) tv.getLayoutParams();
                            tv_params3.setMargins(0, 3, 0, 3);
                        }

                        tv_quality_3.setLayoutParams(tv_params3);

                        tableRow.addView(tv_quality_3);

                        TextView tv_quality_4 = new TextView(activity);
                        tv_quality_4.setText("");
                        tv_quality_4.setId(1024 * 1024 * 1024 + 9 * 4096 + progressive_index);
                        tv_quality_4.setTextColor(Color.DKGRAY);
                        tv_quality_4.setTypeface(null, Typeface.BOLD);
                        tv_quality_4.setClickable(true);

                        tv_quality_4.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

                        LinearLayout.LayoutParams tv_params4;

                        if (is_on_tablet) {
                            tv_quality_4.setTextSize(20);
                            tv_quality_4.setMinimumWidth((int) (float) (phone_screen_width * 0.12));
                            tv_quality_4.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                            tv_quality_4.setPadding(3, 8, 3, 8);
                            tv_params4 = (LinearLayout.LayoutParams) tv_quality_4.getLayoutParams();
                            tv_params4.setMargins(0, 4, 0, 4);
                        }
                        else {
                            tv_quality_4.setTextSize(18);
                            tv_quality_4.setMinimumWidth((int) (float) (phone_screen_width * 0.12));
                            tv_quality_4.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                            tv_quality_4.setPadding(2, 7, 2, 7);
                            tv_params4 = (LinearLayout.LayoutParams) tv.getLayoutParams();
                            tv_params4.setMargins(0, 3, 0, 3);
                        }

                        tv_quality_4.setLayoutParams(tv_params4);

                        tableRow.addView(tv_quality_4);
                    }
                    else {
                        TextView tv = new TextView(activity);
                        tv.setText("");
                        // Placeholder id 2^30 + 10 * 4096 + 8 equals PROJECT_SMSS_NO_SMSS_ID.
                        tv.setId(1024 * 1024 * 1024 + 10 * 4096 + 8);
                        tv.setTextColor(Color.DKGRAY);
                        tv.setTypeface(null,Typeface.BOLD);
                        tv.setGravity(Gravity.CENTER);
                        tv.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                                TableRow.LayoutParams.WRAP_CONTENT));
                        if (is_on_tablet) {
                            tv.setTextSize(20);
                            tv.setPadding(3, 8, 3, 8);
                        }
                        else {
                            tv.setTextSize(18);
                            tv.setPadding(2, 7, 2, 7);
                        }
                        tableRow.addView(tv);
                    }
                    table_layout.addView(tableRow,new TableLayout.LayoutParams(
                            TableLayout.LayoutParams.WRAP_CONTENT,
                            TableLayout.LayoutParams.WRAP_CONTENT));
                }
            }
        }
        else if (type == 6) {
            // Notification rows get three cells in blocks 11 to 13, for parameter, event and
            // address; the minimum widths differ between tablets and phones.
            if (string_name != null) {
                TableLayout table_layout = (TableLayout)
                        activity.findViewById(R.id.project_notifications_list_ihost_app_standard_user_screen);
                if (table_layout != null) {
                    TableRow tableRow = new TableRow(activity);
                    tableRow.setGravity(Gravity.CENTER);
                    tableRow.setLayoutParams(new TableRow.LayoutParams(
                            TableRow.LayoutParams.WRAP_CONTENT,
                            TableRow.LayoutParams.WRAP_CONTENT, 1f));

                    tableRow.setBackgroundResource(R.drawable.ipec_table_border);

                    if (number_of_resources > 0) {
                        TextView tv = new TextView(activity);
                        tv.setText("");
                        tv.setId(1024 * 1024 * 1024 + 11 * 4096 + progressive_index);
                        tv.setClickable(true);
                        tv.setTextColor(Color.DKGRAY);
                        tv.setGravity(Gravity.CENTER);
                        tv.setTypeface(null,Typeface.BOLD);

                        LinearLayout.LayoutParams tv_params;
                        if (is_on_tablet) {
                            tv.setTextSize(20);
                            tv.setMinimumWidth((int) (float) (phone_screen_width * 0.25));
                            tv.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                            tv.setPadding(3, 8, 3, 8);
                            tv_params =
                                    (LinearLayout.LayoutParams)tv.getLayoutParams();
                            tv_params.setMargins(0, 4, 0, 4);
                        }
                        else {
                            tv.setTextSize(18);
                            tv.setMinimumWidth((int) (float) (phone_screen_width * 0.33));
                            tv.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                            tv.setPadding(2, 7, 2, 7);
                            tv_params =
                                    (LinearLayout.LayoutParams)tv.getLayoutParams();
                            tv_params.setMargins(0, 3, 0, 3);
                        }

                        tv.setLayoutParams(tv_params);

                        tableRow.addView(tv);

                        TextView tv_quality = new TextView(activity);
                        tv_quality.setText("");
                        tv_quality.setId(1024 * 1024 * 1024 + 12 * 4096 + progressive_index);
                        tv_quality.setClickable(true);
                        tv_quality.setTextColor(Color.DKGRAY);
                        tv_quality.setGravity(Gravity.CENTER);
                        tv_quality.setTypeface(null,Typeface.BOLD);

                        LinearLayout.LayoutParams tv_params2;

                        if (is_on_tablet) {
                            tv_quality.setTextSize(20);
                            tv_quality.setMinimumWidth((int) (float) (phone_screen_width * 0.42));
                            tv_quality.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                            tv_quality.setPadding(3, 8, 3, 8);
                            tv_params2 = (LinearLayout.LayoutParams)tv_quality.getLayoutParams();
                            tv_params2.setMargins(0, 4, 0, 4);
                        }
                        else {
                            tv_quality.setTextSize(18);
                            tv_quality.setMinimumWidth((int) (float) (phone_screen_width * 0.33));
                            tv_quality.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                            tv_quality.setPadding(2, 7, 2, 7);

                            tv_params2 = (LinearLayout.LayoutParams)tv_quality.getLayoutParams();
                            tv_params2.setMargins(0, 3, 0, 3);
                        }

                        tv_quality.setLayoutParams(tv_params2);
                        tableRow.addView(tv_quality);

                        TextView tv_quality5 = new TextView(activity);
                        tv_quality5.setText("");
                        tv_quality5.setId(1024 * 1024 * 1024 + 13 * 4096 + progressive_index);
                        tv_quality5.setClickable(true);
                        tv_quality5.setTextColor(Color.DKGRAY);
                        tv_quality5.setGravity(Gravity.CENTER);
                        tv_quality5.setTypeface(null,Typeface.BOLD);

                        LinearLayout.LayoutParams tv_params25;

                        if (is_on_tablet) {
                            tv_quality5.setTextSize(20);
                            tv_quality5.setMinimumWidth((int) (float) (phone_screen_width * 0.33));
                            tv_quality5.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                            tv_quality5.setPadding(3, 8, 3, 8);
                            tv_params25 =
                                    (LinearLayout.LayoutParams)tv_quality5.getLayoutParams();
                            tv_params25.setMargins(0, 4, 0, 4);
                        }
                        else {
                            tv_quality5.setTextSize(18);
                            tv_quality5.setMinimumWidth((int) (float) (phone_screen_width * 0.33));
                            tv_quality5.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                            tv_quality5.setPadding(2, 7, 2, 7);
                            tv_params25 =
                                    (LinearLayout.LayoutParams)tv_quality5.getLayoutParams();
                            tv_params25.setMargins(0, 3, 0, 3);
                        }
                        tv_quality5.setLayoutParams(tv_params25);

                        tableRow.addView(tv_quality5);

                    }
                    else {
                        TextView tv = new TextView(activity);
                        tv.setText("");
                        // Placeholder id 2^30 + 14 * 4096 + 8 equals
                        // PROJECT_NOTIFICATIONS_NO_NOTIFICATIONS_ID.
                        tv.setId(1024 * 1024 * 1024 + 14 * 4096 + 8);
                        tv.setTextColor(Color.DKGRAY);
                        tv.setTypeface(null,Typeface.BOLD);
                        tv.setGravity(Gravity.CENTER);
                        tv.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                                TableRow.LayoutParams.WRAP_CONTENT));
                        if (is_on_tablet) {
                            tv.setTextSize(20);
                            tv.setPadding(3, 8, 3, 8);
                        }
                        else {
                            tv.setTextSize(18);
                            tv.setPadding(2, 7, 2, 7);
                        }
                        tableRow.addView(tv);
                    }

                    table_layout.addView(tableRow, new TableLayout.LayoutParams(
                            TableLayout.LayoutParams.WRAP_CONTENT,
                            TableLayout.LayoutParams.WRAP_CONTENT));
                }
            }
        }
        else if (type == 7) {
            // Person rows get three cells in blocks 15 to 17, for name, address and number, each a
            // third of the width.
            if (string_name != null) {
                TableLayout table_layout = (TableLayout)
                        activity.findViewById(R.id.project_persons_list_ihost_app_standard_user_screen);
                if (table_layout != null) {
                    TableRow tableRow = new TableRow(activity);
                    tableRow.setGravity(Gravity.CENTER);
                    tableRow.setLayoutParams(new TableRow.LayoutParams(
                            TableRow.LayoutParams.WRAP_CONTENT,
                            TableRow.LayoutParams.WRAP_CONTENT, 1f));

                    tableRow.setBackgroundResource(R.drawable.ipec_table_border);

                    if (number_of_resources > 0) {
                        TextView tv = new TextView(activity);
                        tv.setText("");

                        tv.setId(1024 * 1024 * 1024 + 15 * 4096 + progressive_index);
                        tv.setClickable(true);

                        tv.setTextColor(Color.DKGRAY);
                        tv.setGravity(Gravity.CENTER);
                        tv.setTypeface(null, Typeface.BOLD);
                        LinearLayout.LayoutParams tv_params;
                        if (is_on_tablet) {
                            tv.setTextSize(20);
                            tv.setMinimumWidth((int) (float) (phone_screen_width * 0.33));
                            tv.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT,
                                    TableRow.LayoutParams.WRAP_CONTENT));
                            tv.setPadding(3, 8, 3, 8);
                            tv_params = (LinearLayout.LayoutParams) tv.getLayoutParams();
                            tv_params.setMargins(0, 4, 0, 4);
                        }
                        else {
                            tv.setTextSize(18);
                            tv.setMinimumWidth((int) (float) (phone_screen_width * 0.33));
                            tv.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT,
                                    TableRow.LayoutParams.WRAP_CONTENT));
                            tv.setPadding(2, 7, 2, 7);
                            tv_params = (LinearLayout.LayoutParams) tv.getLayoutParams();
                            tv_params.setMargins(0, 3, 0, 3);
                        }

                        tv.setLayoutParams(tv_params);

                        tableRow.addView(tv);

                        TextView tv_quality = new TextView(activity);
                        tv_quality.setText("");

                        tv_quality.setId(1024 * 1024 * 1024 + 16 * 4096 + progressive_index);
                        tv_quality.setClickable(true);

                        tv_quality.setTextColor(Color.DKGRAY);
                        tv_quality.setGravity(Gravity.CENTER);
                        tv_quality.setTypeface(null, Typeface.BOLD);

                        LinearLayout.LayoutParams tv_params2;
                        if (is_on_tablet) {
                            tv_quality.setTextSize(20);
                            tv_quality.setMinimumWidth((int) (float) (phone_screen_width * 0.33));
                            tv_quality.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT,
                                    TableRow.LayoutParams.WRAP_CONTENT));
                            tv_quality.setPadding(3, 8, 3, 8);
                            tv_params2 =
                                    (LinearLayout.LayoutParams) tv_quality.getLayoutParams();
                            tv_params2.setMargins(0, 4, 0, 4);
                        }
                        else {
                            tv_quality.setTextSize(18);
                            tv_quality.setMinimumWidth((int) (float) (phone_screen_width * 0.33));
                            tv_quality.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT,
                                    TableRow.LayoutParams.WRAP_CONTENT));
                            tv_quality.setPadding(2, 7, 2, 7);
                            tv_params2 =
                                    (LinearLayout.LayoutParams) tv_quality.getLayoutParams();
                            tv_params2.setMargins(0, 3, 0, 3);
                        }

                        tv_quality.setLayoutParams(tv_params2);

                        tableRow.addView(tv_quality);

                        TextView tv_quality5 = new TextView(activity);
                        tv_quality5.setText("");

                        tv_quality5.setId(1024 * 1024 * 1024 + 17 * 4096 + progressive_index);
                        tv_quality5.setClickable(true);

                        tv_quality5.setTextColor(Color.DKGRAY);
                        tv_quality5.setGravity(Gravity.CENTER);
                        tv_quality5.setTypeface(null, Typeface.BOLD);
                        LinearLayout.LayoutParams tv_params25;
                        if (is_on_tablet) {
                            tv_quality5.setTextSize(20);
                            tv_quality5.setMinimumWidth((int) (float) (phone_screen_width * 0.33));
                            tv_quality5.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT,
                                    TableRow.LayoutParams.WRAP_CONTENT));
                            tv_quality5.setPadding(3, 8, 3, 8);
                            tv_params25 = (LinearLayout.LayoutParams) tv_quality5.getLayoutParams();
                            tv_params25.setMargins(0, 4, 0, 4);
                        }
                        else {
                            tv_quality5.setTextSize(18);
                            tv_quality5.setMinimumWidth((int) (float) (phone_screen_width * 0.33));
                            tv_quality5.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT,
                                    TableRow.LayoutParams.WRAP_CONTENT));
                            tv_quality5.setPadding(2, 7, 2, 7);
                            tv_params25 = (LinearLayout.LayoutParams) tv_quality5.getLayoutParams();
                            tv_params25.setMargins(0, 3, 0, 3);
                        }

                        tv_quality5.setLayoutParams(tv_params25);

                        tableRow.addView(tv_quality5);
                    }
                    else {
                        TextView tv = new TextView(activity);
                        tv.setText("");
                        // Placeholder id 2^30 + 18 * 4096 + 8 equals
                        // PROJECT_PERSONS_NO_PERSONS_ID.
                        tv.setId(1024 * 1024 * 1024 + 18 * 4096 + 8);
                        tv.setTextColor(Color.DKGRAY);
                        tv.setTypeface(null,Typeface.BOLD);
                        tv.setGravity(Gravity.CENTER);
                        tv.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                                TableRow.LayoutParams.WRAP_CONTENT));
                        if (is_on_tablet) {
                            tv.setTextSize(20);
                            tv.setPadding(3, 8, 3, 8);
                        }
                        else {
                            tv.setTextSize(18);
                            tv.setPadding(2, 7, 2, 7);
                        }
                        tableRow.addView(tv);
                    }
                    table_layout.addView(tableRow, new TableLayout.LayoutParams(
                            TableLayout.LayoutParams.WRAP_CONTENT,
                            TableLayout.LayoutParams.WRAP_CONTENT));
                }
            }
        }
    }

  private void unprepare() {
    System.out.println("IPEC_Mob_Prog: unprepare()");

    // Removes every row from the type's table so the next pass can start from row 0; pageClear
    // calls it after resetting Selection.
    if (type == 1) {
      TableLayout tl = (TableLayout) activity
          .findViewById(R.id.project_rtus_list_ihost_app_standard_user_screen);
      if (tl != null) {
        tl.removeAllViews();
      }
    } else if (type == 2) {
      TableLayout tl = (TableLayout) activity
          .findViewById(R.id.project_smss_list_ihost_app_standard_user_screen);
      if (tl != null) {
        tl.removeAllViews();
      }
    } else if (type == 6) {
      TableLayout tl = (TableLayout) activity
          .findViewById(R.id.project_notifications_list_ihost_app_standard_user_screen);
      if (tl != null) {
        tl.removeAllViews();
      }
    } else if (type == 7) {
      TableLayout tl = (TableLayout) activity
          .findViewById(R.id.project_persons_list_ihost_app_standard_user_screen);
      if (tl != null) {
        tl.removeAllViews();
      }
    }
  }

  // The "load more" rows and their texts use fixed numeric ids, looked up
  // again in unfinish().
  private void finish(int ignore) {
    System.out.println("IPEC_Mob_Prog: finish() index " + ignore);

    // The load-more row is added only when the last drawn position lies inside the list: step
    // passes end + 1, so with 40 items and window 0 to 31 it gets 32 and adds the row, while on
    // the last page it gets 40 and does not. An empty list gets 0, which is not <= -1.
    if (type == 1) {
      // Add more lable

      if (ignore <= (number_of_resources - 1)) {
        TableLayout catTl = (TableLayout) activity
            .findViewById(R.id.project_rtus_list_ihost_app_standard_user_screen);

        if (catTl != null) {
          TableRow catRow = new TableRow(activity);
          // Row id 1073758208 is PROJECT_RTUS_FINISHING_ROW_ID, the id unfinish looks up to remove
          // this row, and the text id 1073758212 is PROJECT_RTUS_FINISHING_ID.
          catRow.setId(1073758208);
          catRow.setGravity(Gravity.CENTER_HORIZONTAL
              | Gravity.CENTER_VERTICAL);
          catRow.setLayoutParams(new TableRow.LayoutParams(
              TableRow.LayoutParams.WRAP_CONTENT,
              TableRow.LayoutParams.WRAP_CONTENT, 1));

          catRow.setBackgroundResource(R.drawable.ipec_table_border);

          TextView catTv = new TextView(activity);
          catTv.setText(activity.getResources().getString(
              R.string.load_more_lang_string));

          catTv.setId(1073758212);
          catTv.setClickable(true);
          catTv.setTextColor(Color.DKGRAY);
          catTv.setTextSize(18);
          catTv.setGravity(Gravity.CENTER_HORIZONTAL
              | Gravity.CENTER_VERTICAL);
          catTv.setTypeface(null, Typeface.BOLD_ITALIC);
          catTv.setLayoutParams(new TableRow.LayoutParams(
              TableRow.LayoutParams.WRAP_CONTENT,
              TableRow.LayoutParams.WRAP_CONTENT));

          catTv
              .setPadding(1, 10, 1, 10);

          // --- code to make the TextView span 1 columns
          TableRow.LayoutParams catTvLayoutParams = (TableRow.LayoutParams) catTv
              .getLayoutParams();
          catTvLayoutParams.span = 1;
          catTv.setLayoutParams(catTvLayoutParams);
          // ---

          catRow.addView(catTv);

          catTl.addView(catRow, new TableLayout.LayoutParams(
              TableLayout.LayoutParams.WRAP_CONTENT,
              TableLayout.LayoutParams.WRAP_CONTENT));
        }
      }

      // The scroll position saved earlier is reapplied after the new rows are added.
      RestoreScrollPosition();

    } else if (type == 2) {
      // Add more lable

      if (ignore <= (number_of_resources - 1)) {

        TableLayout catTl = (TableLayout) activity
            .findViewById(R.id.project_smss_list_ihost_app_standard_user_screen);

        if (catTl != null) {
          TableRow catRow = new TableRow(activity);
          // Row id 1073782784 is PROJECT_SMSS_FINISHING_ROW_ID and the text id 1073782788
          // PROJECT_SMSS_FINISHING_ID.
          catRow.setId(1073782784);
          catRow.setGravity(Gravity.CENTER_HORIZONTAL
              | Gravity.CENTER_VERTICAL);
          catRow.setLayoutParams(new TableRow.LayoutParams(
              TableRow.LayoutParams.WRAP_CONTENT,
              TableRow.LayoutParams.WRAP_CONTENT, 1));

          catRow.setBackgroundResource(R.drawable.ipec_table_border);

          TextView catTv = new TextView(activity);
          catTv.setText(activity.getResources().getString(
              R.string.load_more_lang_string));

          catTv.setId(1073782788);
          catTv.setClickable(true);
          catTv.setTextColor(Color.DKGRAY);
          catTv.setTextSize(18);
          catTv.setGravity(Gravity.CENTER_HORIZONTAL
              | Gravity.CENTER_VERTICAL);
          catTv.setTypeface(null, Typeface.BOLD_ITALIC);
          catTv.setLayoutParams(new TableRow.LayoutParams(
              TableRow.LayoutParams.WRAP_CONTENT,
              TableRow.LayoutParams.WRAP_CONTENT));

          catTv
              .setPadding(1, 10, 1, 10);

          // --- code to make the TextView span 2 columns
          TableRow.LayoutParams catTvLayoutParams = (TableRow.LayoutParams) catTv
              .getLayoutParams();
          catTvLayoutParams.span = 2;
          catTv.setLayoutParams(catTvLayoutParams);
          // ---

          catRow.addView(catTv);

          catTl.addView(catRow, new TableLayout.LayoutParams(
              TableLayout.LayoutParams.WRAP_CONTENT,
              TableLayout.LayoutParams.WRAP_CONTENT));
        }
      }

      RestoreScrollPosition();

    } else if (type == 5) // ignore is unused
    {
      // The PRPD trend has no table; finishing only marks it ready and fills the progress image.
      TextView st = (TextView) activity
          .findViewById(R.id.doing_sms_trend_progress);
      if (st != null) {
        st.setText(activity.getResources()
            .getString(R.string.ready_lang_string));
      }

      setIhostProgressBar(R.id.doing_sms_trend_progress_rect_1, 0, 100, 100);
    } else if (type == 6) {
      // Add more lable

      if (ignore <= (number_of_resources - 1)) {
        TableLayout catTl = (TableLayout) activity
            .findViewById(R.id.project_notifications_list_ihost_app_standard_user_screen);

        if (catTl != null) {
          TableRow catRow = new TableRow(activity);
          // Row id 1073799168 is PROJECT_NOTIFICATIONS_FINISHING_ROW_ID and the text id 1073799172
          // PROJECT_NOTIFICATIONS_FINISHING_ID.
          catRow.setId(1073799168);
          catRow.setGravity(Gravity.CENTER_HORIZONTAL
              | Gravity.CENTER_VERTICAL);
          catRow.setLayoutParams(new TableRow.LayoutParams(
              TableRow.LayoutParams.WRAP_CONTENT,
              TableRow.LayoutParams.WRAP_CONTENT, 1));

          catRow.setBackgroundResource(R.drawable.ipec_table_border);

          TextView catTv = new TextView(activity);
          catTv.setText(activity.getResources().getString(
              R.string.load_more_lang_string));

          catTv.setId(1073799172);
          catTv.setClickable(true);
          catTv.setTextColor(Color.DKGRAY);
          catTv.setTextSize(18);
          catTv.setGravity(Gravity.CENTER_HORIZONTAL
              | Gravity.CENTER_VERTICAL);
          catTv.setTypeface(null, Typeface.BOLD_ITALIC);
          catTv.setLayoutParams(new TableRow.LayoutParams(
              TableRow.LayoutParams.WRAP_CONTENT,
              TableRow.LayoutParams.WRAP_CONTENT));

          catTv
              .setPadding(1, 10, 1, 10);

          // --- code to make the TextView span 2 columns
          TableRow.LayoutParams catTvLayoutParams = (TableRow.LayoutParams) catTv
              .getLayoutParams();
          catTvLayoutParams.span = 2;
          catTv.setLayoutParams(catTvLayoutParams);
          // ---

          catRow.addView(catTv);

          catTl.addView(catRow, new TableLayout.LayoutParams(
              TableLayout.LayoutParams.WRAP_CONTENT,
              TableLayout.LayoutParams.WRAP_CONTENT));
        }
      }

      RestoreScrollPosition();
    } else if (type == 7) {
      // Add more lable

      if (ignore <= (number_of_resources - 1)) {
        TableLayout catTl = (TableLayout) activity
            .findViewById(R.id.project_persons_list_ihost_app_standard_user_screen);

        if (catTl != null) {
          TableRow catRow = new TableRow(activity);
          // Row id 1073815552 is PROJECT_PERSONS_FINISHING_ROW_ID and the text id 1073815556
          // PROJECT_PERSONS_FINISHING_ID.
          catRow.setId(1073815552);
          catRow.setGravity(Gravity.CENTER_HORIZONTAL
              | Gravity.CENTER_VERTICAL);
          catRow.setLayoutParams(new TableRow.LayoutParams(
              TableRow.LayoutParams.WRAP_CONTENT,
              TableRow.LayoutParams.WRAP_CONTENT, 1));

          catRow.setBackgroundResource(R.drawable.ipec_table_border);

          TextView catTv = new TextView(activity);
          catTv.setText(activity.getResources().getString(
              R.string.load_more_lang_string));

          catTv.setId(1073815556);
          catTv.setClickable(true);
          catTv.setTextColor(Color.DKGRAY);
          catTv.setTextSize(18);
          catTv.setGravity(Gravity.CENTER_HORIZONTAL
              | Gravity.CENTER_VERTICAL);
          catTv.setTypeface(null, Typeface.BOLD_ITALIC);
          catTv.setLayoutParams(new TableRow.LayoutParams(
              TableRow.LayoutParams.WRAP_CONTENT,
              TableRow.LayoutParams.WRAP_CONTENT));

          catTv
              .setPadding(1, 10, 1, 10);

          // --- code to make the TextView span 1 columns
          TableRow.LayoutParams catTvLayoutParams = (TableRow.LayoutParams) catTv
              .getLayoutParams();
          catTvLayoutParams.span = 1;
          catTv.setLayoutParams(catTvLayoutParams);
          // ---

          catRow.addView(catTv);

          catTl.addView(catRow, new TableLayout.LayoutParams(
              TableLayout.LayoutParams.WRAP_CONTENT,
              TableLayout.LayoutParams.WRAP_CONTENT));
        }
      }

      RestoreScrollPosition();
    }
  }

  private void unfinish() {

    System.out.println("IPEC_Mob_Prog: unfinish()");

    // Removes the previous pass's load-more row by its fixed id, and the layout's loading row, if
    // present, so that redrawing does not stack them; it runs from the START stage.
    if (type == 1) {
      TableLayout tl = (TableLayout) activity
          .findViewById(R.id.project_rtus_list_ihost_app_standard_user_screen);
      if (tl != null) {
        // Remove load more item

        TableRow row = (TableRow) activity
            .findViewById(1073758208);
        if (row != null) {
          tl.removeView(row);
        }

        // Terminate loading icon

        TableRow rowl = (TableRow) activity
            .findViewById(R.id.project_rtus_list_loading);
        if (rowl != null) {
          tl.removeView(rowl);
        }
      }
    } else if (type == 2) {

      TableLayout tl = (TableLayout) activity
          .findViewById(R.id.project_smss_list_ihost_app_standard_user_screen);
      if (tl != null) {
        // Remove load more item

        TableRow row = (TableRow) activity
            .findViewById(1073782784);
        if (row != null) {
          tl.removeView(row);
        }

        // Terminate loading icon

        TableRow rowl = (TableRow) activity
            .findViewById(R.id.project_smss_list_loading);
        if (rowl != null) {
          tl.removeView(rowl);
        }

      }
    } else if (type == 6) {
      TableLayout tl = (TableLayout) activity
          .findViewById(R.id.project_notifications_list_ihost_app_standard_user_screen);
      if (tl != null) {
        // Remove load more item

        TableRow row = (TableRow) activity
            .findViewById(1073799168);
        if (row != null) {
          tl.removeView(row);
        }

        // Terminate loading icon

        TableRow rowl = (TableRow) activity
            .findViewById(R.id.project_notifications_list_loading);
        if (rowl != null) {
          tl.removeView(rowl);
        }

      }
    } else if (type == 7) {
      TableLayout tl = (TableLayout) activity
          .findViewById(R.id.project_persons_list_ihost_app_standard_user_screen);
      if (tl != null) {
        // Remove load more item

        TableRow row = (TableRow) activity
            .findViewById(1073815552);
        if (row != null) {
          tl.removeView(row);
        }

        // Terminate loading icon

        TableRow rowl = (TableRow) activity
            .findViewById(R.id.project_persons_list_loading);
        if (rowl != null) {
          tl.removeView(rowl);
        }
      }
    }
  }

  public void SaveScrollPosition() {
    ScrollView sv = null;

    // Records the vertical scroll of the type's list so that RestoreScrollPosition, called at the
    // end of finish, returns to it after the table has been rebuilt.
    if (type == 1) {
      sv = (ScrollView) activity.findViewById(R.id.project_rtus_list_ihost_app_scroller);
    } else if (type == 2) {
      sv = (ScrollView) activity.findViewById(R.id.project_smss_list_ihost_app_scroller);
    } else if (type == 6) {
      sv = (ScrollView) activity
          .findViewById(R.id.project_notifications_list_ihost_app_scroller);
    } else if (type == 7) {
      sv = (ScrollView) activity
          .findViewById(R.id.project_persons_list_ihost_app_scroller);
    }

    if (sv != null) {
      scroll_position = sv.getScrollY();
      System.out.println("IPEC_Mob_Prog: SaveScrollPosition SAVE "
          + scroll_position);
    }
  }

  public void RestoreScrollPosition() {
    ScrollView sv = null;

    // Scrolls back to the offset saved by SaveScrollPosition; before any save the field's starting
    // value 0 scrolls to the top.
    if (type == 1) {
      sv = (ScrollView) activity.findViewById(R.id.project_rtus_list_ihost_app_scroller);
    } else if (type == 2) {
      sv = (ScrollView) activity.findViewById(R.id.project_smss_list_ihost_app_scroller);
    } else if (type == 6) {
      sv = (ScrollView) activity
          .findViewById(R.id.project_notifications_list_ihost_app_scroller);
    } else if (type == 7) {
      sv = (ScrollView) activity
          .findViewById(R.id.project_persons_list_ihost_app_scroller);
    }

    if (sv != null) {
      System.out.println("IPEC_Mob_Prog: RestoreScrollPosition RESTORE "
          + scroll_position);
      sv.scrollTo(0, scroll_position);
    }
  }

  public void setSharingFlagOnChart() {
    // Forwards to the chart when one exists; without a chart it does nothing.
    if (Chart != null) {
      System.out.println("IPEC_Mob_Prog: setSharingFlagOnChart");
      Chart.setSharingFlag();
    }
  }

  public void unsetSharingFlagOnChart() {
    if (Chart != null) {
      System.out.println("IPEC_Mob_Prog: unsetSharingFlagOnChart");
      Chart.unsetSharingFlag();
    }
  }

  public boolean getSharingFlagOnChart() {
    boolean flag;

    // Without a chart the flag reads as false.
    if (Chart != null) {
      flag = Chart.getSharingFlag();
    } else {
      flag = false;
    }

    System.out.println("IPEC_Mob_Prog: getSharingFlagOnChart " + flag);

    return flag;
  }

  // Shows the progress image matching index / whole, rounded down to even
  // percent steps.
  public void setIhostProgressBar(int id, int correction, int whole,
      int index) {
    // whole 0 would divide by zero and a minimum above the maximum gives no range, so both return
    // without changing the image.
    if (whole == 0) {
      return;
    }

    if (correction > whole) {
      return;
    }

    ImageView v = (ImageView) activity.findViewById(id);
    if (v != null) {
      // The range is shifted so it starts at 0: with positive correction both bounds drop by it,
      // e.g. (20, 100, 60) becomes 40 of 80 = 50 percent; a negative correction is added, which
      // lowers both by its size as well.
      if (correction != 0) {
        if (correction < 0) {
          whole = whole + correction;
          index = index + correction;
        } else {
          whole = whole - correction;
          index = index - correction;
        }
      }

      int percent = (int) ((((float) index) / whole) * 100);
      // Percent is truncated and rounded down to an even number, e.g. 47.9 percent gives 47 then
      // 46; values above 100 or below 0 match no case and leave the image unchanged.
      switch ((percent / 2) * 2) {
      case 0:
        v.setImageResource(R.drawable.ihost_progress_0);
        break;
      case 2:
        v.setImageResource(R.drawable.ihost_progress_2);
        break;

      case 4:
        v.setImageResource(R.drawable.ihost_progress_4);
        break;

      case 6:
        v.setImageResource(R.drawable.ihost_progress_6);
        break;

      case 8:
        v.setImageResource(R.drawable.ihost_progress_8);
        break;

      case 10:
        v.setImageResource(R.drawable.ihost_progress_10);
        break;

      case 12:
        v.setImageResource(R.drawable.ihost_progress_12);
        break;

      case 14:
        v.setImageResource(R.drawable.ihost_progress_14);
        break;

      case 16:
        v.setImageResource(R.drawable.ihost_progress_16);
        break;

      case 18:
        v.setImageResource(R.drawable.ihost_progress_18);
        break;

      case 20:
        v.setImageResource(R.drawable.ihost_progress_20);
        break;

      case 22:
        v.setImageResource(R.drawable.ihost_progress_22);
        break;

      case 24:
        v.setImageResource(R.drawable.ihost_progress_24);
        break;

      case 26:
        v.setImageResource(R.drawable.ihost_progress_26);
        break;

      case 28:
        v.setImageResource(R.drawable.ihost_progress_28);
        break;

      case 30:
        v.setImageResource(R.drawable.ihost_progress_30);
        break;

      case 32:
        v.setImageResource(R.drawable.ihost_progress_32);
        break;

      case 34:
        v.setImageResource(R.drawable.ihost_progress_34);
        break;

      case 36:
        v.setImageResource(R.drawable.ihost_progress_36);
        break;

      case 38:
        v.setImageResource(R.drawable.ihost_progress_38);
        break;

      case 40:
        v.setImageResource(R.drawable.ihost_progress_40);
        break;

      case 42:
        v.setImageResource(R.drawable.ihost_progress_42);
        break;

      case 44:
        v.setImageResource(R.drawable.ihost_progress_44);
        break;

      case 46:
        v.setImageResource(R.drawable.ihost_progress_46);
        break;

      case 48:
        v.setImageResource(R.drawable.ihost_progress_48);
        break;

      case 50:
        v.setImageResource(R.drawable.ihost_progress_50);
        break;

      case 52:
        v.setImageResource(R.drawable.ihost_progress_52);
        break;

      case 54:
        v.setImageResource(R.drawable.ihost_progress_54);
        break;

      case 56:
        v.setImageResource(R.drawable.ihost_progress_56);
        break;

      case 58:
        v.setImageResource(R.drawable.ihost_progress_58);
        break;

      case 60:
        v.setImageResource(R.drawable.ihost_progress_60);
        break;

      case 62:
        v.setImageResource(R.drawable.ihost_progress_62);
        break;

      case 64:
        v.setImageResource(R.drawable.ihost_progress_64);
        break;

      case 66:
        v.setImageResource(R.drawable.ihost_progress_66);
        break;

      case 68:
        v.setImageResource(R.drawable.ihost_progress_68);
        break;

      case 70:
        v.setImageResource(R.drawable.ihost_progress_70);
        break;

      case 72:
        v.setImageResource(R.drawable.ihost_progress_72);
        break;

      case 74:
        v.setImageResource(R.drawable.ihost_progress_74);
        break;

      case 76:
        v.setImageResource(R.drawable.ihost_progress_76);
        break;

      case 78:
        v.setImageResource(R.drawable.ihost_progress_78);
        break;

      case 80:
        v.setImageResource(R.drawable.ihost_progress_80);
        break;

      case 82:
        v.setImageResource(R.drawable.ihost_progress_82);
        break;

      case 84:
        v.setImageResource(R.drawable.ihost_progress_84);
        break;

      case 86:
        v.setImageResource(R.drawable.ihost_progress_86);
        break;

      case 88:
        v.setImageResource(R.drawable.ihost_progress_88);
        break;

      case 90:
        v.setImageResource(R.drawable.ihost_progress_90);
        break;

      case 92:
        v.setImageResource(R.drawable.ihost_progress_92);
        break;

      case 94:
        v.setImageResource(R.drawable.ihost_progress_94);
        break;

      case 96:
        v.setImageResource(R.drawable.ihost_progress_96);
        break;

      case 98:
        v.setImageResource(R.drawable.ihost_progress_98);
        break;

      case 100:
        v.setImageResource(R.drawable.ihost_progress_100);
        break;
      }
    }
  }

	
	// Save the PRPD bitmap as a JPEG and share it through an app chosen by the user
	private void shareImage()
	{
		// check if bitmaps exists
		if(prpd_bitmap==null)return;

		
		// convert bitmap to byte array
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// The JPEG at quality 100 is built in memory first, so the file write below is a single
		// call.
		prpd_bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		byte[] bitmapdata = bos.toByteArray();


		// create filename
		String filename_images = Environment.getExternalStorageDirectory().toString() + File.separator + "Ipec" + File.separator + "binaries" + File.separator + "temporary_file.jpg";

		// create file in location
		File file = new File(filename_images);
		// delete file if it exists
		if(file.exists())
			file.delete();
		// An old temporary file is deleted first; the Ipec/binaries directory on external storage
		// must already exist, as createNewFile does not create parent directories.
		boolean file_created = false;
		try
		{
			file.createNewFile();
			file_created = true;
		}
		catch(IOException e)
		{
			file_created = false;
			e.printStackTrace();
		}

		// check if file was created or not
		if(file_created)
		{
			// try to write file
			FileOutputStream fos = null;
			boolean file_write = false;
			try
			{
				fos = new FileOutputStream(file);
				fos.write(bitmapdata);
				fos.close();
				file_write = true;
			}
			catch(IOException e)
			{
				file_write = false;
				e.printStackTrace();
				if (fos != null)
				{
					// The stream is closed on failure too, and a failure here only skips the
					// sharing dialog.
					try { fos.close(); } catch (IOException e2) { e2.printStackTrace(); }
				}

			}

			// check the results
			if(file_write)
			{

				// mark sharing
				i_am_sharing = true;

				// instantiate
				final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				// This intent only lists the activities that accept image/jpeg; a second intent
				// carrying the file is built once the user picks one.
				emailIntent.setType("image/jpeg");

				// list the apps that can receive the image
				PackageManager pm = activity.getPackageManager();
		        List<ResolveInfo> appsList = pm.queryIntentActivities( emailIntent, 0);
				// Pairs each app's label and icon with its package and activity names; toString
				// returns the label, which is what ArrayAdapter displays.
				class ListItem {
					public final String name;
					public final Drawable icon;
					public final String context;
					public final String packageClassName;

					public ListItem(String name, Drawable icon, String context, String packageClassName) {
						this.name = name;
						this.icon = icon;
						this.context = context;
						this.packageClassName = packageClassName;
					}

					@Override
					public String toString() {
						return name;
					}
				}			
		        
		        int count = 0;
		        // Sized to the query result, so the dialog shows exactly the apps found, and none
		        // if there are none.
		        ListItem[] items = new ListItem[appsList.size()];
		        for(ResolveInfo ri : appsList){
		        	String context = ri.activityInfo.packageName;
		            String packageClassName = ri.activityInfo.name;
		            CharSequence label = ri.loadLabel(pm);
		            Drawable icon = ri.loadIcon(pm);
		            
		            items[count++] = new ListItem(label.toString(), icon, context, packageClassName);
		        }
		        
		        ArrayAdapter<ListItem> adapter =
		            new ArrayAdapter<ListItem>(
		                activity, android.R.layout.select_dialog_item,
		                android.R.id.text1, items){
		                    // Puts the app icon left of the label, sized at 32 times the display
		                    // density times 0.8, with a gap of 5 times density times 0.8.
		                    public View getView(int position, View convertView, ViewGroup parent) {
		                        // Use super class to create the View
		                        View v = super.getView(position, convertView, parent);
		                        TextView tv = (TextView)v.findViewById(android.R.id.text1);

		                        // Put the icon drawable on the TextView (support various screen densities)
		                        int iconSize = (int) (32 * activity.getResources().getDisplayMetrics().density * 0.8f);
		                        items[position].icon.setBounds(0, 0, iconSize, iconSize);
		                        tv.setCompoundDrawables(items[position].icon, null, null, null);

		                        // Add margin between image and text (support various screen densities)
		                        int dp5 = (int) (activity.getResources().getDisplayMetrics().density * 5 * 0.8f);
		                        tv.setCompoundDrawablePadding(dp5);

		                        return v;
		                    }
		                };

                		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                		builder.setTitle("Share via");
                		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
							public void onCancel(DialogInterface dialog) {
								System.out.println("IPEC_Mob_Prog: shareImage onCancel");
							}
						});
                		builder.setAdapter(adapter, new DialogInterface.OnClickListener() 
                		{
					public void onClick(DialogInterface dialog, int item)
					{
						System.out.println("IPEC_Mob_Prog: shareImage onClick");
						dialog.dismiss();
						
						Intent email = new Intent(Intent.ACTION_SEND);  
				        // The chosen app receives a file URI for the same temporary file written
				        // above, addressed by its package and activity names.
				        String filename = "file:///" + Environment.getExternalStorageDirectory().toString()
								+ File.separator 
								+ "Ipec" + File.separator + "binaries"  + File.separator + "temporary_file.jpg";
				        
				        email.setType("image/jpeg");  
				        email.putExtra(Intent.EXTRA_STREAM,  Uri.parse(filename));  
				        
				        email.setClassName(items[item].context, items[item].packageClassName); 
				        activity.startActivity(email);          
					}
                        	});   
                		
                		AlertDialog alert = builder.create();
                		alert.show();
		    
			}
		}
	}



	// ======================== trend
	public void resetLinesOnChart()
	{
		// Both slots go to 0, the empty marker, and the count to 0.
		for (int i=0;i<2;i++)line_on_trend_chart[i] = 0;
		line_on_trend_index = 0;
	}

	public int getIndexLinesOnChart()
	{
		return line_on_trend_index;
	}

	/**
	 * Adds a trend type to the next free slot unless it is already present or both slots are used;
	 * adding 3, 3, 5, 7 leaves [3, 5] with index 2.
	 */
	public void addLineOnChart(int cq_line)
	{
		// check if there is an empty slot
		if (line_on_trend_index < 2)
		{
			boolean found = false;
			for (int i=0;i<2;i++)
			{
				// check if line is already there  
				if (line_on_trend_chart[i] == cq_line)
				{
					found = true;
					break;
				}
			}

			if (!found)
			{
				System.out.println( "IPEC_Mob_Prog: line " + cq_line + " added");
				line_on_trend_chart[line_on_trend_index] = cq_line;
				line_on_trend_index++;
			}
			else
				System.out.println( "IPEC_Mob_Prog: line " + cq_line + " NOT added");
		}
	}

	/**
	 * Compares against both slots, so asking for 0 reports true while a slot is still empty.
	 */
	public boolean isThisLineOnChart(int cq_line)
	{
		boolean found = false;
		for (int i=0;i<2;i++)
		{
			// check if line is already there  
			if (line_on_trend_chart[i] == cq_line)
			{
				System.out.println( "IPEC_Mob_Prog: line " + cq_line + " found");
				found = true;
				break;
			}
		}
		return found;
	}

	/**
	 * Returns the slot holding the value, or -1 when neither slot does.
	 */
	public int getIndexThisLineOnChart(int cq_line)
	{
		int i = 0;
		for (i=0;i<2;i++)
		{
			if (line_on_trend_chart[i] == cq_line)
				return i;
		}
		if (i >= 2)
		{
			return -1;

		}
		else
			return i;
	}

	// Ipec RTU
	public void checkForEventsOnRTU(String rtu_name)
	{
		// For the RTU list this only asks Sync for the SMS count of the named RTU and discards the
		// result; other types do nothing.
		switch(type)
		{
		case 0:
			break;
		case 1:
			Sync.getNumberOfSMSs(rtu_name);
			break;
		default:break;
		}
	}
	
	// SMS and PRPD Setup
	public int getMaxNumberOfSMS()
	{
		// 2048, the same capacity as the *_sms arrays.
		return 2048;
	}


	public int getNumberOfPRPDForScan()
	{
		// 50, the value of LIVE_LIST_VIEW_NUMBER_OF_PRPD_FOR_SCAN.
		return 50;
	}
}
