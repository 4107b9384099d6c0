package com.commonsware.android.IPEC_LiveListView;

import android.app.Activity;

import com.commonsware.android.IPEC_Chart.IPEC_Chart;
import com.commonsware.android.IPEC_Device.IPEC_Device;
import com.commonsware.android.IPEC_Location.IPEC_Location;
import com.commonsware.android.IPEC_Selection.IPEC_Selection;
import com.commonsware.android.IPEC_Sync.IPEC_Sync;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;

public class IPEC_LiveListView {
	
	/**
	 * The constructor handles these values: 1 sites list, 2 assets list, 3 measurements preview, 4
	 * measurements list, 5 measurement details, 6 users, 7 instruments, 8 site trend and 9 asset
	 * trend. Any other value takes the default branch.
	 */
	private int type;//0=generic,1=site,2=asset
	private Activity	 		activity;
	private IPEC_Chart			Chart;
	private IPEC_Utilities		Utility;
	private IPEC_Selection		Selection;
	private IPEC_Device			Dev;
	private IPEC_Location 		Loc1;
	private IPEC_Location 		Loc2;
	private IPEC_Sync			Sync;
	public boolean sync_administration_tools;
	public boolean pd_detector_has_four_sensors;
	public boolean is_lite_system;
	public boolean is_funny_language;

	//List of sites
	//------------------------------
	private static final int max_number_of_sites=1024;
	/**
	 * These are parallel arrays indexed by slot. sorted holds slot numbers in display order, and 0
	 * until filled.
	 */
	String[] names	   = new String[max_number_of_sites];
	int[]  sorted		      = new int[max_number_of_sites];
	boolean[] isfavorite	  = new boolean[max_number_of_sites];

	/**
	 * In every branch the counts are set to -1 and the selection is cleared before resetItems,
	 * loadItems and sortingItems run, so those calls start from an empty state. Only type 2 also
	 * clears the sublist counts and the swap pair.
	 */
	public IPEC_LiveListView(int _type,Activity _activity,IPEC_Sync _Sync,IPEC_Utilities _Utility,IPEC_Selection _Selection,IPEC_Device _Dev,IPEC_Location _Loc1,IPEC_Location _Loc2,
			          String _which_site_id_string,String _which_asset_id_string,String _which_measurement_id_string,boolean _sync_administration_tools,boolean _pd_detector_has_four_sensors,boolean _is_lite_system,boolean _is_funny_language) {
		type=_type;
		
		activity=_activity;
		Chart = null;
		
		Dev=_Dev;
		Sync=_Sync;
		Utility=_Utility;
		Selection=_Selection;
		Loc1=_Loc1;
		Loc2=_Loc2;
		sync_administration_tools=_sync_administration_tools;
		pd_detector_has_four_sensors=_pd_detector_has_four_sensors;
		is_lite_system=_is_lite_system;
		is_funny_language=_is_funny_language;


		switch (type) {
		case 1:
			System.out.println("IPEC_Mob_Prog: NEW LiveListView() *** SITES LIST *** OBJECT -> site");
			number_of_resources=-1;
			number_of_temp_resources=-1;
			current_temp_resource=0;//start from the beginning of the list of sites
			which_site_id_string=null;
			which_asset_id_string=null;
			which_measurement_id_string=null;
			selected_resource=-1;
			favorites=false;
			locations=false;
			current_working_order=null;
			resetItems();
			if (Selection!=null) {
				// The first argument is the list index in Selection, not always this type. Sites
				// and assets pass 1 and 2, measurements lists pass 3, users pass 4 and instruments
				// pass 5. pageClear resets the same indices.
				Selection.setMaxNumberOfItems(type, max_number_of_sites);
			}

			if (Selection!=null) {
				// Each column gets its own block of ids starting at 1024*1024*1024 (1073741824).
				// Blocks are 4*1024 = 4096 apart, so the name block starts at 1073741824+8192 =
				// 1073750016. With at most 1024 sites, no block runs into the next, and every sum
				// stays below the int limit of 2147483647.
				Selection.sites_list_distance_starting_id      =(1024*1024*1024);
				Selection.sites_list_number_of_assets_starting_id      =(1024*1024*1024)+(4*1024);//a bit leter
				Selection.sites_list_name_starting_id		   =(1024*1024*1024)+(8*1024);//a bit later
			}
			break;
		case 2:
			System.out.println("IPEC_Mob_Prog: NEW LiveListView() *** ASSETS LIST *** OBJECT -> site "+_which_site_id_string);
			number_of_resources=-1;
			number_of_temp_resources=-1;
			number_of_resources_of_sublist=-1;
			number_of_temp_resources_of_sublist=-1;
			current_temp_resource=0;//start from the beginning of the list of assets
			which_site_id_string=_which_site_id_string;
			which_asset_id_string=null;
			which_measurement_id_string=null;
			selected_resource=-1;
			selected_swap_1=-1;
			selected_swap_2=-1;
			favorites=false;
			locations=false;
			current_working_order=null;
			resetItems();
			// Assets are sorted with mode 4. Every other list that sorts here uses mode 3.
			loadItems(false,0,0);
			sortingItems(4,null);
			if (Selection!=null) {
				Selection.setMaxNumberOfItems(type, max_number_of_sites);
				// These blocks continue after the sites blocks in the same 4096-id steps. Any new
				// column needs an offset not used by another list.
				Selection.assets_list_tick_starting_id		   =(1024*1024*1024)+(28*1024);//a bit leter
				Selection.assets_list_name_starting_id		   =(1024*1024*1024)+(32*1024);//a bit leter
			}
			break;
		case 3:
			System.out.println("IPEC_Mob_Prog: NEW LiveListView() *** MEASUREMENTS PREVIEW *** OBJECT -> site "+_which_site_id_string+" asset "+_which_asset_id_string);
			number_of_resources=-1;
			number_of_temp_resources=-1;
			current_temp_resource=0;//start from the beginning of the list of measurements
			which_site_id_string=_which_site_id_string;
			which_asset_id_string=_which_asset_id_string;
			which_measurement_id_string=null;
			latest_tev_date	   =null;
			latest_ae_date	   =null;
			latest_uhf_date	   =null;
			latest_hfct_date   =null;
			selected_resource=-1;
			current_working_order=null;
			favorites=false;
			locations=false;
			resetItems();
			loadItems(false,0,0);
			sortingItems(3,null);
			break;
		case 4:
			System.out.println("IPEC_Mob_Prog: NEW LiveListView() *** MEASUREMENTS LIST *** OBJECT -> site "+_which_site_id_string+" asset "+_which_asset_id_string);
			number_of_resources=-1;
			number_of_temp_resources=-1;
			current_temp_resource=0;//start from the beginning of the list of measurements
			which_site_id_string=_which_site_id_string;
			which_asset_id_string=_which_asset_id_string;
			which_measurement_id_string=null;
			latest_tev_date	   =null;
			latest_ae_date	   =null;
			latest_uhf_date	   =null;
			latest_hfct_date   =null;
			selected_resource=-1;
			current_working_order=null;
			favorites=false;
			locations=false;
			resetItems();
			loadItems(false,0,0);
			sortingItems(3,null);
			if (Selection!=null) {
				Selection.setMaxNumberOfItems(3, max_number_of_sites);
				Selection.measurements_list_tick_starting_id	   =(1024*1024*1024)+(48*1024);//a bit leter
				Selection.measurements_list_name_starting_id	   =(1024*1024*1024)+(52*1024);//a bit leter
				Selection.measurements_list_type_starting_id	   =(1024*1024*1024)+(56*1024);//a bit leter
				Selection.measurements_list_pd_starting_id		   =(1024*1024*1024)+(60*1024);//a bit leter
			}
			break;
		case 5:
			System.out.println("IPEC_Mob_Prog: NEW LiveListView() *** MEASUREMENT DETAILS *** OBJECT -> site "+_which_site_id_string+" asset "+_which_asset_id_string+" measurement "+_which_measurement_id_string);
			number_of_resources=-1;
			number_of_temp_resources=-1;
			current_temp_resource=0;//start from the beginning of the list of measurements
			which_site_id_string=_which_site_id_string;
			which_asset_id_string=_which_asset_id_string;
			which_measurement_id_string=_which_measurement_id_string;
			latest_tev_date	   =null;
			latest_ae_date	   =null;
			latest_uhf_date	   =null;
			latest_hfct_date   =null;
			selected_resource=-1;
			favorites=false;
			locations=false;
			current_working_order=null;
			show_prpd_mode=0;
			show_zoomed_prpd=false;
			resetItems();
			loadItems(false,0,0);
			sortingItems(3,null);
			break;
		case 6:
			System.out.println("IPEC_Mob_Prog: NEW LiveListView() *** USERS LIST *** OBJECT -> site");
			number_of_resources=-1;
			number_of_temp_resources=-1;
			current_temp_resource=0;//start from the beginning of the list of users
			which_site_id_string=null;
			which_asset_id_string=null;
			which_measurement_id_string=null;
			selected_resource=-1;
			favorites=false;
			locations=false;
			resetItems();
			loadItems(false,0,0);
			sortingItems(3,null);
			if (Selection!=null) {
				Selection.setMaxNumberOfItems(4, max_number_of_sites);
				Selection.users_list_name_starting_id		   =(1024*1024*1024)+(68*1024);//a bit leter
				Selection.users_list_email_starting_id		   =(1024*1024*1024)+(72*1024);//a bit leter
				Selection.users_list_roles_starting_id		   =(1024*1024*1024)+(76*1024);//a bit leter
				Selection.users_list_rights_starting_id		   =(1024*1024*1024)+(80*1024);//a bit leter
			}
			break;
		case 7:
			System.out.println("IPEC_Mob_Prog: NEW LiveListView() *** INSTRUMENTS LIST *** OBJECT -> site");
			number_of_resources=-1;
			number_of_temp_resources=-1;
			current_temp_resource=0;//start from the beginning of the list of instruments
			which_site_id_string=null;
			which_asset_id_string=null;
			which_measurement_id_string=null;
			selected_resource=-1;
			favorites=false;
			locations=false;
			resetItems();
			loadItems(false,0,0);
			sortingItems(3,null);
			if (Selection!=null) {
				Selection.setMaxNumberOfItems(5, max_number_of_sites);
				Selection.instruments_list_sn_starting_id	   =(1024*1024*1024)+(128*1024);//a bit leter
				Selection.instruments_list_fw_version_starting_id		   =(1024*1024*1024)+(132*1024);//a bit leter
				Selection.instruments_list_mismatch_starting_id		   =(1024*1024*1024)+(136*1024);//a bit leter
			}
			break;
		case 8:
			System.out.println("IPEC_Mob_Prog: NEW LiveListView() *** SITE TREND *** OBJECT -> site "+_which_site_id_string);
			number_of_resources=-1;
			number_of_temp_resources=-1;
			current_temp_resource=0;//start from the beginning of the list of measurements

			which_site_id_string=_which_site_id_string;
			which_asset_id_string=null;
			which_measurement_id_string=null;
			latest_tev_date	   =null;
			latest_ae_date	   =null;
			latest_uhf_date	   =null;
			latest_hfct_date   =null;
			selected_resource=-1;
			favorites=false;
			locations=false;
			trend_type=1;
			trend_date_from=null;
			trend_date_to=null;
			resetItems();
			break;	
		case 9:
			System.out.println("IPEC_Mob_Prog: NEW LiveListView() *** ASSET TREND *** OBJECT -> site "+_which_site_id_string+" asset "+_which_asset_id_string);
			number_of_resources=-1;
			number_of_temp_resources=-1;
			current_temp_resource=0;//start from the beginning of the list of measurements

			which_site_id_string=_which_site_id_string;
			which_asset_id_string=_which_asset_id_string;
			which_measurement_id_string=null;
			latest_tev_date	   =null;
			latest_ae_date	   =null;
			latest_uhf_date	   =null;
			latest_hfct_date   =null;
			selected_resource=-1;
			favorites=false;
			locations=false;
			trend_type=1;
			trend_date_from=null;
			trend_date_to=null;
			resetItems();
			break;	
		default:
			number_of_resources=-1;
			number_of_temp_resources=-1;
			current_temp_resource=0;//start from the beginning of the list of sites
			which_site_id_string=null;
			which_asset_id_string=null;
			which_measurement_id_string=null;
			selected_resource=-1;
			favorites=false;
			locations=false;
		}
		// State 0 starts from scratch. state_prec is set to 99 next to every state change, and 99
		// is not one of the state values used here.
		state=0;//start from scratch
		state_prec=99;
		index_live_view=0;
		info_live_view=null;
		start_live_view=0;
		end_live_view=0;
        which_site_name_string=null;
        which_asset_name_string=null;
		mismatch_database=false;
	}
	
    /**
     * Java runs these field initializers before the constructor body, so the values the
     * constructor assigns replace them.
     */
    private String which_site_name_string=null;
    private String which_asset_name_string=null;
	public void setSiteName(String _nameString){
		which_site_name_string=_nameString;
	}
	public void setAssetName(String _nameString){
		which_asset_name_string=_nameString;
	}
	
	private int phone_screen_width=0;
	
	
	public void setPhoneScreenWidth(int _phone_screen_width) {
		phone_screen_width=_phone_screen_width;
	}
	
	public int trend_type=0;
	public String trend_date_from=null;
	public String trend_date_to=null;
	
	/**
	 * Used to stored the current actual working order Ids
	 */
	public String current_working_order="";
	public void setWorkingOrder(String _new_working_order) {
		current_working_order=_new_working_order;
	}
	public void setWorkingOrderAutomatic() {
		// Sync must be set before this is called. Its result replaces any working order set by
		// hand.
		current_working_order=Sync.GetWorkingOrderFromFile();
	}
	public String getWorkingOrder() {
		return current_working_order;
	}
	//------------------------------	
	//current list state
	//------------------------------
	private int state=0; 
	private int state_prec = 99;
	private int 	build_list_index_begin=0;
	private int 	build_list_index_end  =16;
	private String	which_site_id_string =null;//null=sites list
	private String	which_asset_id_string=null;
	private String	which_measurement_id_string=null;
	private int number_of_resources=-1;
	private int number_of_temp_resources=-1;
	private int current_temp_resource=0;
	private int number_of_resources_of_sublist=-1;
	private int number_of_temp_resources_of_sublist=-1;
    
	public int show_prpd_mode=0;
	public boolean show_zoomed_prpd=false;
	
	//------------------------------	
	//for measurement
	//------------------------------
	private int 	index_live_view=0;
	private String	info_live_view =null;
	private int 	start_live_view=0;
	private int 	end_live_view  =0;
	private String	info_2_live_view =null;
	private String  info_3_live_view=null;
	private String  info_4_live_view=null;
	//------------------------------	
	//latest measurements
	//------------------------------
	private String  latest_tev_date	   =null;
	private String  latest_ae_date	   =null;
	private String  latest_uhf_date	   =null;
	private String  latest_hfct_date   =null;
	//------------------------------	
	//selected resource/measurement
	//------------------------------
	private int selected_resource      =-1;
	private int selected_swap_1      =-1;
	private int selected_swap_2      =-1;
	//------------------------------	
	//favorites/lcoations
	//------------------------------
	private boolean favorites=false;
	private boolean locations=false;
	public  boolean mismatch_database=false;

	/**
	 * _page_number is used directly as the first item offset, and a page covers 64 items. For
	 * example, 64 gives items 64 to 127.
	 */
	public void start(int _page_number,boolean _reload) {
		switch (type) {
			case 1:
				if (_reload) {
					// The site count from Sync is capped at max_number_of_sites, because the
					// names, sorted and isfavorite arrays hold only 1024 entries.
					number_of_resources=Sync.getNumberOfSites();
					if (number_of_resources>max_number_of_sites) {
						number_of_resources=max_number_of_sites;
					}
					state = 1;
					state_prec = 99;
					build_list_index_begin=0;
					build_list_index_end  =16;
				} else {
					state=3;
					state_prec = 99;
				}
				break;
			case 2:
				state=3;
				state_prec = 99;
				break;
			case 3:
				// The preview list rereads the working order and drops its counts on every start,
				// so a new start always rebuilds it.
				setWorkingOrderAutomatic();
				state=3;
				state_prec = 99;
				number_of_resources=-1;
				number_of_temp_resources=-1;
				current_temp_resource=0;
				break;
			case 4:
				state=3;
				state_prec = 99;
				break;
			case 5:
				state=3;
				state_prec = 99;
				break;
			case 6:
				state=3;
				state_prec = 99;
				break;
			case 7:
				state=3;
				state_prec = 99;
				break;
			case 8:
				state=3;
				state_prec = 99;
				break;	
			case 9:
				state=3;
				state_prec = 99;
				break;	
			default:
				state=3;
				state_prec = 99;
				break;
		}
		start_live_view=_page_number;
		index_live_view=start_live_view;
		end_live_view=start_live_view+64-1;//max 64 items for each page
		info_live_view=null;
		info_2_live_view=null;
		// The third and fourth info strings are cleared only on four-sensor detectors.
		if (pd_detector_has_four_sensors) {
			info_3_live_view=null;
			info_4_live_view=null;
		}
		selected_resource=-1;
	}
	/**
	 * Refresh keeps the loaded items and only moves back to state 3. Most types go back to the
	 * first page, types 5, 8 and 9 keep their page, and type 3 also drops its counts.
	 */
	public void refresh() {
		state=3;//refresh	
		state_prec = 99;
		switch (type) {
			case 1:
				start_live_view=0;
				index_live_view=0;
				break;
			case 2:
				start_live_view=0;
				index_live_view=0;
				break;
			case 3:
				number_of_resources=-1;
				number_of_temp_resources=-1;
				current_temp_resource=0;
				start_live_view=0;
				index_live_view=start_live_view;
				end_live_view  =index_live_view+63;//special case: the whole first 64 items
				break;
			case 4:
				start_live_view=0;
				index_live_view=0;
				break;
			case 5:
				break;
			case 6:
				start_live_view=0;
				index_live_view=0;
				break;
			case 7:
				start_live_view=0;
				index_live_view=0;
				break;
			case 8:
				break;
			case 9:
				break;	
			default:
				break;
		}
		info_live_view=null;
		info_2_live_view=null;
		if (pd_detector_has_four_sensors) {
			info_3_live_view=null;
			info_4_live_view=null;
		}
		selected_resource=-1;
	}
	/**
	 * Unlike refresh, reload discards and reloads the items and returns to state 0 on page 0. Type
	 * 5 and unknown types only get this final reset.
	 */
	public void reload() {
		switch (type) {
			case 1:
				System.out.println("IPEC_Mob_Prog: reload -> sites");
				number_of_resources=-1;
				number_of_temp_resources=-1;
				current_temp_resource=0;
				selected_resource=-1;
				resetItems();
				loadItems(false,0,0);
				break;
			case 2:
				System.out.println("IPEC_Mob_Prog: reload -> assets");
				number_of_resources=-1;
				number_of_temp_resources=-1;
				current_temp_resource=0;
				selected_resource=-1;
				selected_swap_1=-1;
				selected_swap_2=-1;
				resetItems();
				loadItems(false,0,0);
				sortingItems(4,null);
				break;
			case 3:
				number_of_resources=-1;
				number_of_temp_resources=-1;
				current_temp_resource=0;
				latest_tev_date	   =null;
				latest_ae_date	   =null;
				latest_uhf_date	   =null;
				latest_hfct_date   =null;
				selected_resource=-1;
				resetItems();
				loadItems(false,0,0);
				sortingItems(3,null);
				break;
			case 4:
				System.out.println("IPEC_Mob_Prog: reload -> measurements");
				number_of_resources=-1;
				number_of_temp_resources=-1;
				current_temp_resource=0;
				selected_resource=-1;
				resetItems();
				loadItems(false,0,0);
				sortingItems(3,null);
				break;
			case 5:
				break;
			case 6:
				System.out.println("IPEC_Mob_Prog: reload -> users");
				number_of_resources=-1;
				number_of_temp_resources=-1;
				current_temp_resource=0;
				selected_resource=-1;
				resetItems();
				loadItems(false,0,0);
				break;
			case 7:
				System.out.println("IPEC_Mob_Prog: reload -> instruments");
				number_of_resources=-1;
				number_of_temp_resources=-1;
				current_temp_resource=0;
				selected_resource=-1;
				resetItems();
				loadItems(false,0,0);
				break;
			case 8:
				System.out.println("IPEC_Mob_Prog: reload -> site trend");
				number_of_resources=-1;
				number_of_temp_resources=-1;
				current_temp_resource=0;
				selected_resource=-1;
				resetItems();
				loadItems(false,0,0);
				break;
			case 9:
				System.out.println("IPEC_Mob_Prog: reload -> asset trend");
				number_of_resources=-1;
				number_of_temp_resources=-1;
				current_temp_resource=0;
				selected_resource=-1;
				resetItems();
				loadItems(false,0,0);
				break;
			default:
				break;
		}
		state=0;
		state_prec=99;
		index_live_view=0;
		info_live_view=null;
		start_live_view=0;
		end_live_view=0;
	}
	public boolean IsTheFirstPage() {
		if (start_live_view==0) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * This is true only when the page end is exactly the resource count. For example, with 128
	 * resources the page from 64 to 127 is the last one.
	 */
	public boolean IsTheLastPage() {
		if (end_live_view+1==number_of_resources) {
			return true;
		} else {
			return false;
		}

	}
	
	/**
	 * The start stays at 0 when it is below 64, so paging down from the first page keeps the first
	 * page.
	 */
	public void pageDown() {
		state=3;//refresh
		state_prec=99;
		if (start_live_view>=64) {
			start_live_view=start_live_view-64;
		}
		int temp_start_live_view=start_live_view;
		start_live_view=temp_start_live_view;
		index_live_view=start_live_view;
		end_live_view=index_live_view+64-1;//max 64 items for each page
		info_live_view=null;
	}
	/**
	 * This moves forward one 64-item page. For example, a start of 64 becomes 128, showing items
	 * 128 to 191.
	 */
	public void pageUp() {
		state=3;//refresh
		state_prec=99;
		int temp_start_live_view=start_live_view+64;
		start_live_view=temp_start_live_view;
		index_live_view=start_live_view;
		end_live_view=index_live_view+64-1;//max 64 items for each page
		info_live_view=null;
	}
	/**
	 * Maps each type to its Selection list index, the same mapping used by setMaxNumberOfItems.
	 * Types 5, 8 and 9 clear no selection.
	 */
	public void pageClear() {
		switch (type) {
			case 1:
				Selection.reset_resource(1,true);
				break;
			case 2:
				Selection.reset_resource(2,true);
				break;
			case 3:
				Selection.reset_resource(3,true);
				break;
			case 4:
				Selection.reset_resource(3,true);
				break;
			case 5:
			case 8:
			case 9:
				break;
			case 6:
				Selection.reset_resource(4,true);
				break;
			case 7:
				Selection.reset_resource(5,true);
				break;
			default:
				Selection.reset_resource(1,true);
				break;
		}
		unprepare();
	}
	
    //------------------------------
	public boolean HasFinished() {
		// Only state 8 counts as finished.
		boolean ret_val = false;
		if (state == 8) {
			ret_val = true;
		}
		
		return ret_val;
	}
//------------------------------
	public int getNumberOfResources() {
		return (number_of_resources);
	}
	/**
	 * _index must be below max_number_of_sites. A negative index, or a negative stored entry,
	 * gives 0. Unsorted slots also hold 0.
	 */
	public int getSortedIndex(int _index) {
		int ret_index;
		if (_index >= 0) {
			ret_index = sorted[_index];
		} else {
			ret_index = 0;
		}
		if (ret_index < 0) {
			ret_index = 0;
		}
		return (ret_index);
	}

	public boolean isFavorites() {
		return favorites;
	}
//------------------------------
	public boolean isLocations() {
		return locations;
	}
//------------------------------
	public void toggleFavorites() {
		if (!favorites) {
			favorites=true;
		} else {
			favorites=false;
		}
	}	
//------------------------------
	public void toggleLocations() {
		if (!locations) {
			locations=true;
		} else {
			locations=false;
		}
	}

	/**
	 * Every slot whose name equals _site_name is changed, not just the first. A null name changes
	 * nothing.
	 */
	public void toggleNameAsFavorite(String _site_name,boolean _add_to_or_remove_from_favorites) {
		if(_site_name!=null) {
			for (int i=0;i<max_number_of_sites;i++) {
				if(names[i]!=null){
					if(names[i].equals(_site_name)) {
						if (_add_to_or_remove_from_favorites) {
							System.out.println("IPEC_Mob_Prog: ------------------------------------------------- toggleNameAsFavorite() FOUND: i "+i+" is now FAVORITE");
							isfavorite[i]=true; //make favorite
						} else {
							System.out.println("IPEC_Mob_Prog: ------------------------------------------------- toggleNameAsFavorite() FOUND: i "+i+" is NO LONGER FAVORITE");
							isfavorite[i]=false; //make no lomger favorite
						}
					}
				}
			}
		}
	}
//------------------------------
	public String getSortedName(int _index) {
		// Returns null for an index at or above max_number_of_sites, for a stored entry out of
		// range, or for an empty slot. _index must not be negative.
		String item_name=null;
		if (_index<max_number_of_sites) {
			int current_index=sorted[_index];
			if (current_index>=0) {
	            if(current_index<max_number_of_sites) {
	            	item_name=names[current_index];
	            }
			}
		}	
		return item_name;
	}
	//------------------------------
	public int getNumberOfTempResources() {
		return (number_of_temp_resources);
	} 
	/**
	 * This is the last item index of the page plus one. For example, a page starting at 64 gives
	 * 128.
	 */
	public int getNumberOfResourcesOnTheScreen() {
		return (end_live_view+1);
	} 
	public String getCurrentSiteId() {
		return (which_site_id_string);
	}
	public String getCurrentAssetId() {
		return (which_asset_id_string);
	}	
	public void setSelectedResource(int _resource_id) {
		System.out.println("IPEC_Mob_Prog: setSelectedResource -----------------------------------------------------> "+_resource_id);
		selected_resource=_resource_id;
	}
	public int getSelectedResource() {
		return (selected_resource);
	}
//------------------------------
	public void setSelectedSwap(int _resource_id) {
		// The first call fills slot 1 and the second fills slot 2. Later calls are ignored until
		// the pair is cleared, which happens when an assets list is built or reloaded.
		System.out.println("IPEC_Mob_Prog: setSelectedSwap -----------------------------------------------------> "+_resource_id);
		if (selected_swap_1<0) {
			selected_swap_1=_resource_id;
		} else {
			if (selected_swap_2<0) {
				selected_swap_2=_resource_id;
			}
		}
	}
	/**
	 * A swap needs two ids of 0 or more. The value -1 marks an empty slot.
	 */
	public boolean isSwapReady() {
		if ((selected_swap_1>=0)&&(selected_swap_2>=0)) {
			return true;
		} else {
			return false;
		}
	}
	
}
