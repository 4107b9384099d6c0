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
 * Holds the state of one list or detail view, chosen by the type given to the constructor. Types
 * 2, 3, 4, 5 and 8 use the 2048-slot sms arrays. Types 1, 6 and 7 never allocate them, so those
 * arrays stay null there.
 */
public class IPEC_RTU_LiveListView {
	// setup ***********************************
	//  user interface coherence
	public boolean is_on_tablet;
	public int chart_resolution;
	public int prpd_background;
	private int phone_screen_width;
	//  loading
	private int number_of_resources = -1;
	//  current
	private int selected_resource = -1;
	private int selected_swap_1 = -1;
	private int selected_swap_2 = -1;
	// *****************************************


	// setup_creation **************************
	// input
	private int    type = 0;
	private IPEC_RTU_Sync Sync;
	private IPEC_Utilities Utility;
	private IPEC_Selection Selection;
	private IPEC_Device      Dev;
	private IPEC_RTU_Device  RTUDev;
	private IPEC_Chart	Chart;
	private Activity activity;
	private String which_rtu_id_string = null;
	private String which_rtu_name_string = null;
	private String which_sms_id_string = null;
	// *****************************************


	// data ************************************
	// general
	Bitmap prpd_bitmap;
	private boolean i_am_sharing;
	int[][] instances_accumulative;
	// smss
	//  unsorted arrays
	public String[]	  dates_sms;
	public String[]	  ids_sms;
	public int[]	  timestamps_sms;
	public int[]   	  operating_modes_sms;
	public int[]  	  temperatures_sms;
	public int[]  	  humidities_sms;
	public int[]	  tev_avg_sms;
	public int[]	  ae1_avg_sms;
	public int[]	  ae2_avg_sms;
	public int[]	  ae3_avg_sms;
	public int[]	  tev_max_sms;
	public int[]	  ae1_max_sms;
	public int[]	  ae2_max_sms;
	public int[]	  ae3_max_sms;
	public int[]	  sorted_sms;
	public boolean[]  has_been_read_sms;
	public boolean[]  has_been_acknowledged_sms;
	public int[]	  indexes_sms;
	public int[]	  maxpd_sms;
	
	// local
	//  rtus
	private int state;
	private int state_prec = 99;
	private int index_live_view = 0;
	private String info_live_view = null;
	private int start_live_view = 0;
	private int end_live_view = 0;
	private String info_2_live_view = null;
	private int build_list_index_begin = 0;
	/**
	 * Build range for the next batch of items, reset to 0 to 16 whenever a sync starts.
	 */
	private int build_list_index_end = 16;
	//  smss
	private int which_sms_index;
	public int show_prpd_mode;
	public boolean show_zoomed_prpd;
	// *****************************************


	// config **********************************
	// ***************************************** MYPRPD coherence 
	byte 	 	virtual_lcd_screen[] = new byte[32*32];
	int  	 	virtual_lcd_row;
	//  criticality
	public boolean PD_CRITICALITY_USE_PD_NOISE_ALGORITHM;
	public int     PD_CRITICALITY_GREEN_THRESHOLD;
	public int     PD_CRITICALITY_AMBER_THRESHOLD;
	public int     PD_CRITICALITY_RED_THRESHOLD;
	// *****************************************

	// trend parameters ************************
	public int    trend_type;
	public String trend_date_from;
	public String trend_date_to;
	public int    scroll_position;
	// *****************************************

	// ihost prpd ******************************
	public boolean ihost_prpd_encoding;
	public boolean ihost_prpd_trends;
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
		prpd_bitmap = null;
		i_am_sharing = false;
		is_on_tablet = false;
		chart_resolution = 1;
		prpd_background = 0;
		virtual_lcd_row = 0;
		PD_CRITICALITY_USE_PD_NOISE_ALGORITHM = true;
		// Default thresholds rise from green to amber to red: 10, 20, 30.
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
			if (Selection != null) Selection.setMaxNumberOfItems(6, 128);
			// Each column gets its own 0x1000-wide id block, for example 0x40001000 to 0x40001FFF.
			// That holds the 128 rtus without running into the next column's block at 0x40002000.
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
			if (Selection != null) Selection.setMaxNumberOfItems(7, 2048);
			// The five sms columns sit 0x1000 apart. 2048 items use ids up to 0x400057FF, inside
			// the 4096 ids of the date block, so no column overlaps the next.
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
			// which_sms_index is set to -1 only for types 3 and 8, the views tied to a single sms.
			which_sms_index = -1;
			selected_resource = -1;
			show_prpd_mode = 0;
			show_zoomed_prpd = false;
			resetItems();
			// Items are loaded before sortingItems runs, so the sort works on the filled arrays.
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
			// Types 4 and 5 load at construction. Type 8 only resets, and its items are loaded
			// later.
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
			resetItems();
			break;
		// Any other type allocates no arrays and registers nothing with Selection.
		// getMaxNumberOfItems reports 0 for it.
		default:
			number_of_resources = -1;
			which_rtu_id_string = null;
			which_sms_id_string = null;
			selected_resource = -1;
			selected_swap_1 = -1;
			selected_swap_2 = -1;
			break;							
		}

		state = 0;

		// state_prec is set to 99 wherever state is set, so the next comparison with state sees a
		// change.
		state_prec = 99;	// differs from any real state

		index_live_view = 0;
		info_live_view = null;		
		start_live_view = 0;
		end_live_view = 0;

		// The name is cleared for every type after the switch. setRTUName supplies it after
		// construction.
		which_rtu_name_string = null;
	} 


	//////////////////////////////////////////////////////////////////////////
	//														                ///
	//                         GET NUMBER OF ITEMS                          ///
	//														                ///
	//////////////////////////////////////////////////////////////////////////
	public int getMaxNumberOfItems () {
		int obj_number;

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

		switch (type) {
		case 1:
			if (to_sync == true) {
				// The count is only capped from above. A value below the cap is kept as returned.
				number_of_resources = Sync.getNumberOfRTUs();
				if (number_of_resources > 128) {
					number_of_resources = 128;	// cap to the list capacity
				}
				// State 1 with a build range of 0 to 16 starts the list build from its first item.
				state = 1;
				state_prec = 99;
				build_list_index_begin = 0; 
				build_list_index_end = 16;
			}
			else {
				// Without a sync, number_of_resources keeps its last value, which is -1 if no sync
				// has happened yet.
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

		// Types 3, 4 and 5 load their data at construction, so they go straight to state 3 and
		// never query Sync here.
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
		// The parameter shadows the field, so "this." is needed to store it.
		this.start_live_view = start_live_view;
		index_live_view = this.start_live_view;
		// Inclusive end of the 32-item window. For example, a start of 40 gives indexes 40 to 71.
		end_live_view = this.start_live_view + 32 - 1;

		info_live_view = null;
		info_2_live_view = null;
		// Any earlier selection is dropped, since it may refer to an item outside the new window.
		selected_resource = -1;
	}


	//////////////////////////////////////////////////////////////////////////
	//														                ///
	//                      SWITCH AND REFRESH A LIVE VIEW                  ///
	//														                ///
	//////////////////////////////////////////////////////////////////////////
	public void refresh() {	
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


}
