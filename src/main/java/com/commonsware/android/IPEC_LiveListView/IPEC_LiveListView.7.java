package com.commonsware.android.IPEC_LiveListView;

import android.app.Activity;
import com.commonsware.android.IPEC_Sync.IPEC_Sync;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;
import com.commonsware.android.PDDetector.R;

public class IPEC_LiveListView
{ 
	//INPUTS:
	private Activity activity;
	private int type;  //SITES (1), ASSETS (2), MEASUREMENT-PREVIEW (3), MEASUREMENT-LIST (4), MEASUREMENT-DETAILS (5), USERS (6), INSTRUMENTS (7), SITE-TREND (8), ASSET-TREND (9)
	
	/**
	 * When false, info slots 3 and 4 are never assigned in GETTING_INFO.
	 */
	public boolean pd_detector_has_four_sensors;		
	
	//DATA:
	String [] names = new String [1024];
	String [] dates = new String [1024];
	/**
	 * Sensor code per item: 1 TEV, 2 AE, 3 UHF, 4 HFCT.
	 */
	int [] tev_or_ae_or_uhf_or_hfct = new int [1024];
	String [] emails = new String [1024];
	String [] sns = new String [1024];
	
	//************************************************************************************	
	private int state = 0;
	/**
	 * 99 matches no state, so the first step() always logs the current state once.
	 */
	private int state_prec = 99;
	//************************************************************************************	
	
	
	//**************************************************************************************
	//INIT VARIABLES:
	private IPEC_Sync Sync;
	private IPEC_Utilities Utility;
	//**************************************************************************************
	
	
	//INTERNAL VARIABLES:
	private int build_list_index_begin = 0;
	/**
	 * Begin and end advance together by 16 per BUILDING_LIST step.
	 */
	private int build_list_index_end = 16;
	private String which_site_id_string;
	private String which_asset_id_string;
	private String which_measurement_id_string;
	
	/**
	 * -1 means not counted yet. State 4 queries Sync only while this is negative.
	 */
	private int number_of_resources = -1;	
	private int number_of_temp_resources = -1;
	private int current_temp_resource;
	
	private int number_of_resources_of_sublist = -1;	
	private int number_of_temp_resources_of_sublist = -1;
	
	private int index_live_view;
	private String info_live_view;	
	/**
	 * Current page window, normally 64 items wide. Both ends are inclusive indices into the list.
	 */
	private int start_live_view;
	private int end_live_view;	
	private String info_2_live_view;
	private String info_3_live_view;
	private String info_4_live_view;
	
	private String latest_tev_date;
	private String latest_ae_date;
	private String latest_uhf_date;
	private String latest_hfct_date;
	
	/**
	 * Only changes the empty-list message for SITES.
	 */
	private boolean favorites = false;
		
	public void step()
	{
		//*****************************************************************************************
		//DEBUG STATEs:
		if (state != state_prec)
		{
			switch (state)
			{
				case 0: System.out.println("IPEC_Mob_Prog: --------------- LIVE_LIST_VIEW_STATE_NONE"); break;
				case 1: System.out.println("IPEC_Mob_Prog: --------------- LIVE_LIST_VIEW_STATE_BUILDING_LIST"); break;
				case 2: System.out.println("IPEC_Mob_Prog: --------------- LIVE_LIST_VIEW_STATE_SORTING_LIST"); break;
				case 3: System.out.println("IPEC_Mob_Prog: --------------- LIVE_LIST_VIEW_STATE_START"); break;
				case 4: System.out.println("IPEC_Mob_Prog: --------------- LIVE_LIST_VIEW_STATE_GETTING_NUMBER_OF_RESOURCES"); break;
				case 5: System.out.println("IPEC_Mob_Prog: --------------- LIVE_LIST_VIEW_STATE_GETTING_INFO_OF_A_RESOURCE"); break;
				case 6: System.out.println("IPEC_Mob_Prog: --------------- LIVE_LIST_VIEW_STATE_SHOWING_A_RESOURCE_ON_SCREEN"); break;
				case 7: System.out.println("IPEC_Mob_Prog: --------------- LIVE_LIST_VIEW_STATE_FINISHING"); break;
				case 8: System.out.println("IPEC_Mob_Prog: --------------- LIVE_LIST_VIEW_STATE_STOP"); break;
			}
			state_prec = state;
		}		
		//*****************************************************************************************
		
		switch (state)
		 {
		  // Idle. step() does nothing until state is set elsewhere.
		  case 0: //NONE
		     break;
		   		     
		  case 3: //START
			  // unfinish() runs before the count and window are recomputed.
			  unfinish();
			  state = 4;
			  break;
			  
			  
		  case 4: //GETTING_NUMBER_OF_RESOURCES
			  // The count is fetched only while it is -1, so a rerun from START reuses the cached
			  // value. Types 6 to 9 never fetch here and rely on number_of_resources being set
			  // before this state.
			  if (number_of_resources < 0)  //test for -1
			    {
				 if (type == 1) //SITES
				 { 
					 number_of_resources = Sync.getNumberOfSites(); 
					 System.out.println("IPEC_Mob_Prog: step() number_of_resources SITES: "+number_of_resources);
				 }
				 else if (type == 2) //ASSETS
				 { 
					 number_of_resources = Sync.getNumberOfAssets(which_site_id_string); 
					 System.out.println("IPEC_Mob_Prog: step() number_of_resources ASSETS: "+number_of_resources); 
				 }				 
				 else if (type == 3) //MEASUREMENT PREVIEW
				 { 
					 number_of_resources = Sync.getNumberOfMeasurements(which_site_id_string, which_asset_id_string); 
					 System.out.println("IPEC_Mob_Prog: step() number_of_resources MEASUREMENTS PREVIEW: "+number_of_resources); 
					 
				     // Latest per-sensor dates are cleared on every recount.
				     latest_tev_date = null;
				     latest_ae_date = null;
				     latest_uhf_date = null;
				     latest_hfct_date = null;
				     
					 number_of_temp_resources = Sync.getNumberOfTempMeasurements(which_site_id_string, which_asset_id_string); 
					 System.out.println("IPEC_Mob_Prog: step() number_of_temp_resources MEASUREMENTS PREVIEW: "+number_of_temp_resources);
					 
					 // The temp cursor starts at the temp count.
					 current_temp_resource = number_of_temp_resources;
				 }
				 else if (type == 4) //MEASUREMENT LIST
				 {  
					 number_of_resources = Sync.getNumberOfMeasurements(which_site_id_string, which_asset_id_string); 
					 System.out.println("IPEC_Mob_Prog: step() number_of_resources MEASUREMENTS LIST: "+number_of_resources); 
					 
				     latest_tev_date = null;
				     latest_ae_date = null;
				     latest_uhf_date = null;
				     latest_hfct_date = null;
				     
					 number_of_temp_resources = Sync.getNumberOfTempMeasurements(which_site_id_string, which_asset_id_string); 
					 System.out.println("IPEC_Mob_Prog: step() number_of_temp_resources MEASUREMENTS LIST: "+number_of_temp_resources);
					 
					 current_temp_resource = number_of_temp_resources;
				 }
				 else if (type == 5) //MEASUREMENT DETAILS
				 {  
					 number_of_resources = Sync.getNumberOfMeasurements(which_site_id_string, which_asset_id_string); 
					 System.out.println("IPEC_Mob_Prog: step() number_of_resources MEASUREMENT DETAILS: "+number_of_resources); 

					 latest_tev_date = null;
					 latest_ae_date = null;
					 latest_uhf_date = null;
					 latest_hfct_date = null;
					 
					 number_of_temp_resources = Sync.getNumberOfTempMeasurements(which_site_id_string, which_asset_id_string); 
					 System.out.println("IPEC_Mob_Prog: step() number_of_temp_resources MEASUREMENT DETAILS: "+number_of_temp_resources);

					 current_temp_resource = number_of_temp_resources;
				 }				 
				 else if (type == 6) //USERS
				 { 
					 System.out.println("IPEC_Mob_Prog: step() number_of_resources USERS: "+number_of_resources); 
				 }			
				 else if (type == 7) //INSTRUMENTS
				 { 
					 System.out.println("IPEC_Mob_Prog: step() number_of_resources INSTRUMENTS: "+number_of_resources); 
				 }			
				 else if (type == 8) //SITE TREND
				 { 
					 System.out.println("IPEC_Mob_Prog: step() number_of_resources SITE TREND: "+number_of_resources); 
				 }			
				 else if (type == 9) //ASSET TREND
				 { 
					 System.out.println("IPEC_Mob_Prog: step() number_of_resources ASSET TREND: "+number_of_resources); 
				 }			

				 else 
				 { 
					 // Unknown types fall back to the site count.
					 number_of_resources = Sync.getNumberOfSites(); 
					 System.out.println("IPEC_Mob_Prog: step() number_of_resources ???:"+number_of_resources); 
				 }			
			    }
			    else
			    {
			    	if (type == 1)
			    	{
			    		System.out.println("IPEC_Mob_Prog: step() number_of_resources SITES: "+number_of_resources); 			    		
			    	}			    	
			    }
				
				if (number_of_resources > 0)
				{
				  // A start beyond the count means the window is past the end of the list, so it
				  // steps back one page of 64 (or to 0) and rebuilds the end. Example: count 100,
				  // start 128 gives start 64, end 127, clamped to 99.
				  if (start_live_view > number_of_resources)
				  {
					 if (start_live_view >= 64)
					 {					   
					   start_live_view -= 64;
					 }
					 else
					 {
					   start_live_view = 0;
					 }
					 
					 end_live_view = start_live_view+64-1;
					 // Clamp the end so it never passes the last item.
					 if (end_live_view >= number_of_resources) end_live_view = number_of_resources-1;
				  }
				  else
				  {
					 if (end_live_view >= number_of_resources) end_live_view = number_of_resources-1;
				  }
				  
				  // Type 5 ignores the paged window and scans every item, because it searches the
				  // whole list for which_measurement_id_string.
				  if (type == 5) //MEASUREMENT DETAILS: the whole list
				  {
					  start_live_view = 0;
					  end_live_view = number_of_resources-1;			
				  }
				  
				  //init:
				  index_live_view = start_live_view;
				  
				}
				else
				{
				  index_live_view = 0;
				  start_live_view = 0;
				  end_live_view = 0;
				}				
				
				// Called once with true before the per-item loop. Each item afterwards uses false.
				show(true, index_live_view, info_live_view, null, null, null); 
				
				state = 5;			
			  break;
			  
			
		  case 5: //GETTING_INFO_OF_A_RESOURCE
			 System.out.println("IPEC_Mob_Prog: step() index "+index_live_view+" start "+start_live_view+" end "+end_live_view);
		  
			 if (number_of_resources > 0)
			 {
				if (type == 1) { info_live_view = names[getSortedIndex(index_live_view)]; }
				else if (type == 2) 
				{ 
					info_live_view = names[getSortedIndex(index_live_view)];
					
					// Reset to -1 for every asset shown, so sublist counts are never carried over
					// from the previous asset.
					number_of_resources_of_sublist = -1;
					number_of_temp_resources_of_sublist = -1;
				}				
				else if (type == 3) 
				{  				
					// The sensor code 1 to 4 picks which of the four info slots gets the date, and
					// the other slots are cleared. Any other code clears them all.
					if (tev_or_ae_or_uhf_or_hfct[getSortedIndex(index_live_view)] == 1) //TEV
					{
						info_live_view = dates[getSortedIndex(index_live_view)]; 
						info_2_live_view = null; 
						// The third and fourth slots are written only on four-sensor detectors.
						// Otherwise they keep whatever they held before.
						if (pd_detector_has_four_sensors)
						{
							info_3_live_view = null; 
							info_4_live_view = null; 
						}
					}
					else if (tev_or_ae_or_uhf_or_hfct[getSortedIndex(index_live_view)] == 2) //AE
					{						
						info_live_view = null; 
						info_2_live_view = dates[getSortedIndex(index_live_view)]; 
						if (pd_detector_has_four_sensors)
						{
							info_3_live_view = null; 
							info_4_live_view = null; 
						}
					}
					else if (tev_or_ae_or_uhf_or_hfct[getSortedIndex(index_live_view)] == 3) //UHF
					{													
						info_live_view = null; 
						info_2_live_view = null; 
						if (pd_detector_has_four_sensors)
						{
							info_3_live_view = dates[getSortedIndex(index_live_view)];
							info_4_live_view = null; 
						}
					}
					else if (tev_or_ae_or_uhf_or_hfct[getSortedIndex(index_live_view)] == 4) //HFCT
					{																	
						info_live_view = null; 
						info_2_live_view = null; 
						if (pd_detector_has_four_sensors)
						{
							info_3_live_view = null;
							info_4_live_view = dates[getSortedIndex(index_live_view)]; 
						}
					}
					else 
					{						
						info_live_view = null; 
						info_2_live_view = null; 
						if (pd_detector_has_four_sensors)
						{
							info_3_live_view = null; 
							info_4_live_view = null; 
						}
					}	
				}
				else if (type == 4)
				{					
					if (tev_or_ae_or_uhf_or_hfct[getSortedIndex(index_live_view)] == 1) //TEV
					{ 						
						info_live_view = dates[getSortedIndex(index_live_view)]; 
						info_2_live_view = null; 
						if (pd_detector_has_four_sensors)
						{
							info_3_live_view = null; 
							info_4_live_view = null; 
						}
					}
					else if (tev_or_ae_or_uhf_or_hfct[getSortedIndex(index_live_view)] == 2) //AE
					{
						info_live_view = null; 
						info_2_live_view = dates[getSortedIndex(index_live_view)]; 
						if (pd_detector_has_four_sensors)
						{
							info_3_live_view = null; 
							info_4_live_view = null; 
						}
					}
					else if (tev_or_ae_or_uhf_or_hfct[getSortedIndex(index_live_view)] == 3) //UHF
					{														
						info_live_view = null; 
						info_2_live_view = null; 
						if (pd_detector_has_four_sensors)
						{
							info_3_live_view = dates[getSortedIndex(index_live_view)]; 
							info_4_live_view = null; 
						}
					}
					else if (tev_or_ae_or_uhf_or_hfct[getSortedIndex(index_live_view)] == 4) //HFCT
					{														
						info_live_view = null; 
						info_2_live_view = null;
						if (pd_detector_has_four_sensors)
						{
							info_3_live_view = null; 
							info_4_live_view = dates[getSortedIndex(index_live_view)]; 
						}
					}					
					else 
					{						
						info_live_view = null; 
						info_2_live_view = null; 
						if (pd_detector_has_four_sensors)
						{
							info_3_live_view = null; 
							info_4_live_view = null; 
						}
					}					
				}
				else if (type == 5)
				{
					  String temp_string = Sync.getInfoOfAResource(42, getSortedIndex(index_live_view), which_site_id_string, which_asset_id_string);
					  if (temp_string != null)
					  {
					    // Only the item whose value equals which_measurement_id_string fills the
					    // four slots, with microseconds cut from each date. Every other item shows
					    // empty slots.
					    if (temp_string.equals(which_measurement_id_string))
					    {
						  System.out.println("IPEC_Mob_Prog: step() -> FOUND "+which_measurement_id_string+", index "+index_live_view);
						
					      temp_string = Sync.getInfoOfAResource(71, getSortedIndex(index_live_view), which_site_id_string, which_asset_id_string);
						  info_live_view = Utility.CutMicrosecondsFromDateTime(temp_string);

					      temp_string = Sync.getInfoOfAResource(72, getSortedIndex(index_live_view), which_site_id_string, which_asset_id_string);
						  info_2_live_view = Utility.CutMicrosecondsFromDateTime(temp_string);
			
						  if (pd_detector_has_four_sensors)
						  {
					        temp_string = Sync.getInfoOfAResource(73, getSortedIndex(index_live_view), which_site_id_string, which_asset_id_string);
						    info_3_live_view = Utility.CutMicrosecondsFromDateTime(temp_string);
			
					        temp_string = Sync.getInfoOfAResource(74, getSortedIndex(index_live_view), which_site_id_string, which_asset_id_string);
						    info_4_live_view = Utility.CutMicrosecondsFromDateTime(temp_string);
						  }
					    }
					    else
					    {
						  System.out.println("IPEC_Mob_Prog: step() -> NOT FOUND "+which_measurement_id_string+", temp_string "+temp_string);
					      				    	
					      info_live_view = null; 
			              info_2_live_view = null; 
			              if (pd_detector_has_four_sensors)
		  				  {
		  				    info_3_live_view = null; 
		  				    info_4_live_view = null; 
		  				  }						
					    }
					  }
					  else
					  {
				        info_live_view = null; 
				        info_2_live_view = null; 
				        if (pd_detector_has_four_sensors)
						{
						  info_3_live_view = null; 
						  info_4_live_view = null; 
						}						
					  }					
				}
				
				
				else if (type == 6) { info_live_view = emails[getSortedIndex(index_live_view)]; }
				else if (type == 7) { info_live_view = sns[getSortedIndex(index_live_view)]; }
				else if (type == 8) { info_live_view = dates[getSortedIndex(index_live_view)]; }				
				else if (type == 9) { info_live_view = dates[getSortedIndex(index_live_view)]; }				
				
				else { info_live_view = Sync.getInfoOfAResource(4, index_live_view, null, null); }

			 }
			 else //no resources
			 {
			   if (type == 1) { if (favorites == false) info_live_view = activity.getResources().getString(R.string.no_sites_found_lang_string); else info_live_view = activity.getResources().getString(R.string.no_sites_in_favorites_list_lang_string); }
			   else if (type == 2) { info_live_view = activity.getResources().getString(R.string.no_assets_found_lang_string); }
	    	   else if (type == 3) { info_live_view = activity.getResources().getString(R.string.none_lang_string); }			   
	    	   else if (type == 4) { info_live_view = activity.getResources().getString(R.string.no_measurements_found_lang_string); }
	    	   else if (type == 5) { info_live_view = null; }
	    	   else if (type == 6) { info_live_view = activity.getResources().getString(R.string.no_users_found_lang_string); }
	    	   else if (type == 7) { info_live_view = activity.getResources().getString(R.string.no_instrument_found_lang_string); }
	    	   else if (type == 8) { info_live_view = activity.getResources().getString(R.string.no_data_found_lang_string); }	    	   
	    	   else if (type == 9) { info_live_view = activity.getResources().getString(R.string.no_data_found_lang_string); }	    	   
	    	   else { info_live_view = activity.getResources().getString(R.string.no_sites_found_lang_string); }
			 }
		 			
			 // Each item goes to SHOWING, then back here until the window is exhausted.
			 state = 6;
			 
			 
			 break;
			 
			 
		  case 2: //SORTING_LIST
			 
			 // Only SITES are sorted. Other types reach START without a sort call.
			 if (type == 1) { sortingItems(1, null); }
			 
			 state = 3;
			
			 break;
			 
			 
		  case 1: //BUILDING_LIST
			 
			  // BUILDING_LIST needs number_of_resources set beforehand. At -1 or 0 it skips
			  // loading and sorting and goes straight to START.
			  if (number_of_resources > 0)
			  {
				 // Loads one batch of 16 per step() call. Example: 40 items load 0-16, 16-32 and
				 // 32-48 over three calls, then the fourth call (begin 48) moves to sorting.
				 if (build_list_index_begin < number_of_resources)
				 {
			        loadItems(true, build_list_index_begin, build_list_index_end);
			        build_list_index_begin += 16;
			        build_list_index_end += 16;
			        state = 1;
				 }
				 else
				 {				   
				   state = 2;
				 }
			  }
			  else
			  {
			    state = 3;
			  }
			  
			  break;			 
			  
			  
		  case 6: //SHOWING_A_RESOURCE_ON_SCREEN
			 
			 // Types 3, 5, 8 and 9 call show() without prepare().
			 if (type == 1) 
			 { 
				prepare(index_live_view, info_live_view, null, null, null);
				show(false, index_live_view, info_live_view, null, null, null);
			 }
			 else if (type == 2) 
			 { 
				prepare(index_live_view, info_live_view, null, null, null);
				show(false, index_live_view, info_live_view, null, null, null);
			 }
			 else if (type == 3) 
			 { 
				 show(false, index_live_view, info_live_view, info_2_live_view, info_3_live_view, info_4_live_view);
			 }				 
			 else if (type == 4) 
			 { 
				 
				prepare(index_live_view, info_live_view, info_2_live_view, info_3_live_view, info_4_live_view);
				show(false, index_live_view, info_live_view, info_2_live_view, info_3_live_view, info_4_live_view);
			 }					
			 else if (type == 5) 
			 { 
				 show(false, index_live_view, info_live_view, info_2_live_view, info_3_live_view, info_4_live_view);
			 }				
			 else if (type == 6) 
			 { 
				prepare(index_live_view, info_live_view, null, null, null);
				show(false, index_live_view, info_live_view, null, null, null);
			 }				
			 else if (type == 7) 
			 { 
				prepare(index_live_view, info_live_view, null, null, null);
				show(false, index_live_view, info_live_view, null, null, null);
			 }				
			 else if (type == 8) 
			 { 
				 show(false, index_live_view, info_live_view, info_2_live_view, null, null);
			 }				
			 else if (type == 9) 
			 { 
				 show(false, index_live_view, info_live_view, info_2_live_view, null, null);
			 }				
			 else 
			 { 
				 show(false, index_live_view, info_live_view, null, null, null); 
			 }				
			
			 if (number_of_resources > 0) 
			 { 				   	
				// The index moves past end_live_view before FINISHING, so finish() receives end+1.
				// Example: window 0..9 gives finish(10). An empty list gives finish(0).
				index_live_view++; 
				if (index_live_view > end_live_view)
				{
				  state = 7;               	
				}
			    else state = 5;
			 }
			 else
			 {
				state = 7; 
			 }
			 
			 break;
			 
		  case 7: //FINISHING
			 
			 // Types 3 and 5 and unknown types end without calling finish().
			 if (type == 1) { finish(index_live_view); }
			 else if (type == 2) 
			 { 
			    finish(index_live_view); 
			 }
			 else if (type == 3) { }
			 else if (type == 4) { finish(index_live_view); }
			 else if (type == 5) {  } 
			 else if (type == 6) { finish(index_live_view); }
			 else if (type == 7) { finish(index_live_view); }
			 else if (type == 8) { finish(index_live_view); }
			 else if (type == 9) { finish(index_live_view); }
			 else { }
			 
			 state = 8;
			 break;			 
			  
		  // Terminal state. step() does nothing until state is set elsewhere.
		  case 8: //STOP
			 break;
		  	 
	    }
     
     
	}
	
}
