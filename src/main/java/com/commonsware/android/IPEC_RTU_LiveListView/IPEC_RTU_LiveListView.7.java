package com.commonsware.android.IPEC_RTU_LiveListView;

import android.app.Activity;
import com.commonsware.android.IPEC_RTU_Sync.IPEC_RTU_Sync;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;
import com.commonsware.android.PDDetector.R;

public class IPEC_RTU_LiveListView
{
	private int type = 0; // live view type	
		
	/**
	 * Holds at most 128 entries, so an index of 128 or more is out of range.
	 */
	String[] names = new String[128];  // names of sorted resources 
	int[] sorted = new int[128]; 	// indexes of sorted resources
	
	public String[] dates_sms = null;
	public int[] timestamps_sms = null;
	public int[] sorted_sms = null;
	public int[] indexes_sms = null;
	
	//state
	private int state=0;				
	/**
	 * 99 matches no state, so the first call to step() always logs.
	 */
	private int state_prec=99;
	
	private Activity activity;
	
	/**
	 * The begin and end of the next block to load. Both advance by 16 per step.
	 */
	private int build_list_index_begin=0;
	private int build_list_index_end=16;

	private String which_rtu_id_string=null;
	private int which_sms_index=0;;

	private IPEC_RTU_Sync Sync;
	private IPEC_Utilities Utility;
	
	/**
	 * -1 means the count has not been read yet.
	 */
	private int number_of_resources=-1;
		
	private int index_live_view=0;
	private String info_live_view=null;
	private int start_live_view=0;
	private int end_live_view=0;
	private String info_2_live_view=null;
	
	private int selected_resource=-1;
	
	private int prpd_type=0;
	
	// returns the sorted index of the RTU whose mobile number matches, or -1
	public int getIndexOfRTUFromMobileNumber(String mobile_number)
	{
		int index = -1;
		if (mobile_number==null)
		{
			return -1;
		}
		if (type==1)
		{
			boolean found = false;
			int found_position = 0;
			// The count starts at -1, so this returns -1 until the count has been read.
			for (int i=0; i<number_of_resources && !found; i++)
			{
				String number = Sync.getInfoOfAResource(6,getSortedIndex(i),null);
				// Matching in either direction of containment lets a number with or without a
				// prefix still match. The first match in sorted order wins, and only type 1 is
				// searched.
				if (number!=null && (number.equals(mobile_number) || number.contains(mobile_number) || mobile_number.contains(number)))
				{
					System.out.println("IPEC_Mob_Prog: getIndexOfRTUFromMobileNumber: found index " + getSortedIndex(i));
					found_position = i;
					found = true;
				}
			}
			if (found)
			{
				index = getSortedIndex(found_position);
			}
		}
		return index;
	}
	
	public String getIDOfSelectedResource()
	{
		if (type==1)
		{
			return Sync.getInfoOfAResource(2,getSortedIndex(selected_resource),null);
		}
		else if (type==2)
		{
			return Sync.getInfoOfAResource(14,getSortedIndex(selected_resource),which_rtu_id_string);
		}
		else if (type==6)
		{
			return Sync.getInfoOfAResource(29,getSortedIndex(selected_resource),which_rtu_id_string);
		}
		else if (type==7)
		{
			return Sync.getInfoOfAResource(39,getSortedIndex(selected_resource),null);
		}
		// Types with no ID field return an empty string.
		return "";
	}
	
	public String getNameOfSelectedResource()
	{
		String name = null;
		if (type==1)
		{
			name = Sync.getInfoOfAResource(3,getSortedIndex(selected_resource),null);
		}
		else if (type==2)
		{
			name = Sync.getInfoOfAResource(14,getSortedIndex(selected_resource),which_rtu_id_string);
		}
		else if (type==6)
		{
			name = Sync.getInfoOfAResource(29,getSortedIndex(selected_resource),which_rtu_id_string);
		}
		else if (type==7)
		{
			name = Sync.getInfoOfAResource(39,getSortedIndex(selected_resource),null);
		}
		// Returns null for types other than 1, 2, 6 and 7.
		return name;
	}
	
	// date of the selected resource, or today's date if it has no valid timestamp
	public String getDateOfSelectedResource()
	{
		String timestamp = null;
		if (type==1)
		{
			timestamp = Sync.getInfoOfAResource(8,getSortedIndex(selected_resource),null);
		}
		else if (type==2)
		{
			timestamp = Sync.getInfoOfAResource(15,getSortedIndex(selected_resource),which_rtu_id_string);
		}
		else if (type==3)
		{
			// Types 3 and 8 use the chosen SMS index rather than the selected resource.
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
		// A missing or non-numeric timestamp falls back to the current date.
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
		if (type==1)
		{
			return Sync.getInfoOfAResource(2,sorted[index_live_view],null);
		}
		else if (type==2)
		{
			// Type 2 looks up through sorted_sms, while the other types use sorted.
			return Sync.getInfoOfAResource(14,sorted_sms[index_live_view],which_rtu_id_string);
		}
		else if (type==6)
		{
			return Sync.getInfoOfAResource(29,sorted[index_live_view],which_rtu_id_string);
		}
		else if (type==7)
		{
			return Sync.getInfoOfAResource(39,sorted[index_live_view],null);
		}
		return "";
	}
	
	public String getIDOfGivenResource(int index)
	{
		if (type==1)
		{
			return Sync.getInfoOfAResource(2,index,null);
		}
		else if (type==2)
		{
			return Sync.getInfoOfAResource(14,index,which_rtu_id_string);
		}
		else if (type==6)
		{
			return Sync.getInfoOfAResource(29,index,which_rtu_id_string);
		}
		else if (type==7)
		{
			return Sync.getInfoOfAResource(39,index,null);
		}
		return "";
	}
	
	/**
	 * Only type 7 has a separate name field. Other types return an empty string.
	 */
	public String getNameOfGivenResource(int index)
	{
		if (type==7)
		{
			return Sync.getInfoOfAResource(40,index,null);
		}
		return "";
	}
	
	/**
	 * States run BUILDING_LIST, SORTING_LIST, START, GETTING_NUMBER_OF_RESOURCES, then
	 * GETTING_INFO_OF_A_RESOURCE and SHOWING_A_RESOURCE_ON_SCREEN in a loop, then FINISHING and
	 * STOP.
	 */
	private static final int LIVE_LIST_VIEW_STATE_NONE = 0;
	private static final int LIVE_LIST_VIEW_STATE_BUILDING_LIST = 1;
	private static final int LIVE_LIST_VIEW_STATE_SORTING_LIST = 2;
	private static final int LIVE_LIST_VIEW_STATE_START = 3;
	private static final int LIVE_LIST_VIEW_STATE_GETTING_NUMBER_OF_RESOURCES = 4;
	private static final int LIVE_LIST_VIEW_STATE_GETTING_INFO_OF_A_RESOURCE = 5;
	private static final int LIVE_LIST_VIEW_STATE_SHOWING_A_RESOURCE_ON_SCREEN = 6;
	private static final int LIVE_LIST_VIEW_STATE_FINISHING = 7;
	private static final int LIVE_LIST_VIEW_STATE_STOP = 8;
	
	/**
	 * Advances the state machine by one transition per call. STOP and NONE do nothing, so the view
	 * stays idle until the state is set again from outside.
	 */
	public void step()
	{
				// Logs each state only on entry, not on every call.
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
					
					state_prec = state;
				}			
				
				switch(this.state)
				{					
					case LIVE_LIST_VIEW_STATE_BUILDING_LIST:
					{	
						// An empty or uncounted list skips loading and sorting and goes straight
						// to the start state.
						if (number_of_resources > 0 && build_list_index_begin<number_of_resources)
						{
							// Loads 16 items per step, e.g. with 40 resources the calls are 0..16,
							// 16..32 and 32..48, and then sorting follows.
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
						// Types 3, 4, 5 and 8 are never sorted and still go on to the start state.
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
						unfinish();
						state = LIVE_LIST_VIEW_STATE_GETTING_NUMBER_OF_RESOURCES;
					}
					break;
										
					case LIVE_LIST_VIEW_STATE_GETTING_NUMBER_OF_RESOURCES:
					{
						// A negative count means it has not been read yet, so the count is fetched
						// only once per reset. Type 4 never fetches one and keeps whatever count
						// was set; unknown types get 0.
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
								// The list can shrink between passes. When the start is past the
								// count, the window moves back one page of 32 and is clamped, e.g.
								// start 64 with 50 resources gives start 32, end 49; start 20 with
								// 10 resources gives start 0, end 9.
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
						
						// The first call with true comes before any entry is shown.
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
								// Types 3 and 8 always read the chosen SMS, whatever the current
								// index is.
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
									info_live_view = Sync.getInfoOfAResource(21,indexes_sms[getSortedIndex(index_live_view)],which_rtu_id_string);
								}
								else if (prpd_type==2)
								{
									info_live_view = Sync.getInfoOfAResource(22,indexes_sms[getSortedIndex(index_live_view)],which_rtu_id_string);
								}
								else if (prpd_type==3)
								{
									info_live_view = Sync.getInfoOfAResource(23,indexes_sms[getSortedIndex(index_live_view)],which_rtu_id_string);
								}
								else if (prpd_type==4)
								{
									info_live_view = Sync.getInfoOfAResource(24,indexes_sms[getSortedIndex(index_live_view)],which_rtu_id_string);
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
							// Types 1, 2, 6 and 7 show a localized "not found" text when empty.
							// Other types pass null.
							if  (type==1)
							{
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
							show(false,index_live_view,info_live_view,info_2_live_view);
							// Types 3, 4 and 8 show a single entry: jumping to the end makes the
							// increment below pass end_live_view, so the next step goes to
							// finishing.
							index_live_view = end_live_view;
						}
						else if  (type==4)
						{	
							show(false,index_live_view,info_live_view,info_2_live_view);
							index_live_view = end_live_view;
						}
						else if  (type==5)
						{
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
							
						// Moves to the next entry until the window end is passed.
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
						// Only types 1, 2, 5, 6 and 7 call finish. Types 3, 4 and 8 stop without
						// it.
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
}
