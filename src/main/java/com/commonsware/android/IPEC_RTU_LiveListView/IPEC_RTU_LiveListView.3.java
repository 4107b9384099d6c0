package com.commonsware.android.IPEC_RTU_LiveListView;

import android.app.Activity;

import com.commonsware.android.IPEC_Chart.IPEC_Chart;
import com.commonsware.android.IPEC_RTU_Sync.IPEC_RTU_Sync;
import com.commonsware.android.IPEC_Selection.IPEC_Selection;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;
import com.commonsware.android.PDDetector.R;

/**
 * Paging and selection state for one list type. Entries at the same position across the *_sms
 * arrays belong to the same SMS.
 */
public class IPEC_RTU_LiveListView {
  
  // List types: 1 RTUs, 2 SMSs, 3 SMS details, 4 RTU trend, 5 SMS PRPD trend,
  // 6 notifications, 7 persons, 8 SMS updates
  private  int type							= 0;
  
  
  
  // Sized 128 for RTUs
  String ids [] 								= new String[128];	
  public String trend_date_from, trend_date_to;
  /**
   * Maps displayed position to entry index in ids.
   */
  int sorted [] 								= new int[128];	
  
  // Up to 2048 entries for SMSs
  public String dates_sms[]								= null;
  public String ids_sms[]								= null;
  public int    timestamps_sms[]							= null;
  public int    operating_modes_sms[]						= null;
  public int    temperatures_sms[]							= null;
  public int    humidities_sms[]							= null;
  public int    tev_avg_sms[]								= null;
  public int    ae1_avg_sms[]								= null;
  public int    ae2_avg_sms[]								= null;
  public int    ae3_avg_sms[]								= null;
  public int    tev_max_sms[]								= null;
  public int    ae1_max_sms[]								= null;
  public int    ae2_max_sms[]								= null;
  public int    ae3_max_sms[]								= null;
  /**
   * Same role as sorted, for the SMS arrays.
   */
  public int 	sorted_sms[]								= null;
  public boolean has_been_read_sms[]						= null;
  public boolean has_been_acknowledged_sms[]				= null;
  public int	indexes_sms[]								= null;
  /////////////////////////////////////////////////////
  
  private int state 							= 0;
  private int state_prec 						= 99;
 
  private String which_rtu_id_string			= null;
  private String which_rtu_name_string			= null;
  private String which_sms_id_string			= null;
  private String which_notification_id_string   = null;  
  
  /**
   * Also the total the paging checks compare against.
   */
  private int number_of_resources						= -1;
  private int index_live_view 				= 0;
  private String info_live_view				= null;
  private int start_live_view				= 0;
  private int end_live_view					= 0;
  private int selected_resource				= -1;
  private int selected_swap_1				= -1;
  private int selected_swap_2				= -1;
  private int prpd_type						= 0;
  

  private Activity  activity;
  private IPEC_Chart Chart;
  private IPEC_Selection Selection;
  private IPEC_Utilities Utility;
  private IPEC_RTU_Sync Sync;
  
  
  public void reload()
  {	 
	switch(type)
     {
       case 1: // RTUs
       {
     	  System.out.println("IPEC_Mob_Prog: reload -> rtus");
    	  // -1 is the "count not yet known" value, also the field's start value. It is reset
    	  // before resetItems and loadItems.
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
    	   // Only types 2 and 6 clear the swap slots. Types 4 and 5 also keep number_of_resources
    	   // and skip resetItems.
    	   selected_swap_1 		= -1;
    	   selected_swap_2 		= -1;
    	   resetItems();
    	   loadItems(false,0,0);   	
       }
       break;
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
     }
	
	 // Runs after loadItems for every type, including those with no reload branch. The view always
	 // starts again on the first page at state 0.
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
  
  public boolean IsTheLastPage()
  {
	 // True only when the last visible index is exactly the final item. Example: with 64 items,
	 // the second page (start 32, end 63) gives 63+1 == 64.
	 return(end_live_view+1 == number_of_resources);  
  }
  
  // Pages hold 32 items each
  public void pageDown()
  {
	 
	 // state_prec goes back to 99, as in reload, so it differs from the new state 3.
	 state 		  						= 3;
	 state_prec    						= 99;
	 
	 // Steps back a full page only if one lies before the start. At start 0 the view stays on the
	 // first page. Start 64 becomes 32, end 63.
	 if(start_live_view >= 32)
	  start_live_view 				   -= 32;
	 
	 start_live_view 					= start_live_view;
	 index_live_view 					= start_live_view;
	 end_live_view  					= start_live_view + 32 - 1;
	 info_live_view						= null;
	 
  }
  
  
  public void pageUp()
  {
	 
	 state 		  						= 3;
	 state_prec    						= 99;
	 
	 // Advances one page with no check against number_of_resources. Start 0 becomes 32, end 63.
	 start_live_view 					+= 32;
	 index_live_view 					= start_live_view;
	 end_live_view  					= start_live_view + 32 - 1;
	 info_live_view						= null;	 
	
  }

 
  
  public void deleteChart()
  {
    // Only the RTU trend view drops its chart.
    if(type == 4)
	 Chart  = null;
  }
  
  /**
   * Maps the list type to its Selection resource code (1→6, 2→7, 6→8, 7→9). unprepare runs for
   * every type, even ones with no code.
   */
  public void pageClear()
  {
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
    // State 8 marks the finished state.
    return(state == 8);	  
  }
   
  
  public int getNumberOfResources() 
  {
    return number_of_resources;
  }

  /**
   * Types 2, 3, 4, 5 and 8 index the SMS order, all others the RTU order. A negative index, such
   * as no selection (-1), or a negative stored entry both yield 0. That cannot be told apart from
   * the first item.
   */
  public int getSortedIndex(int index)
  {
	 int st_ind = 0; 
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
   * Unlike getSortedIndex, types 4 and 5 read the RTU arrays here. Only the upper bound is
   * checked, so index must not be negative. Out-of-range positions return null.
   */
  public String getSortedID(int index)
  {
    String id = null;
	switch(type)
    {
      case 2:
      case 3:
      case 8:
      {
         if(index < 2048)
         { 
           int aa_index = sorted_sms[index];
           if(aa_index >= 0 && aa_index < 2048)
            id = ids_sms[aa_index];  
         }
      }
      break;      
      default:
      {
         if(index < 128)
         {
           int aa_index = sorted[index];
           if(aa_index >= 0 && aa_index < 128)
        	 id = ids[aa_index];  
         }
      }
      break;
    }
     
	return id;
  }
   
  /**
   * Returns one past the last visible index, not the page size. On the second page it is 64, not
   * 32.
   */
  public int getNumberOfResourcesOnTheScreen()
  {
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
	  selected_resource = selected;
  }
  
  public int getSelectedResource()
  {
	  return selected_resource;
  }
  
  /**
   * Fills the first empty swap slot. Once both are set, further calls are ignored until
   * ResetSwaps.
   */
  public void setSelectedSwap(int selected)
  {
	  System.out.println("IPEC_Mob_Prog: setSelectedSwap -----------------------------------------------------> "+selected);
	  if(selected_swap_1 < 0 )
		  selected_swap_1 = selected;
	  else if(selected_swap_2 < 0 )
		  selected_swap_2 = selected;
  }
  
  public boolean isSwapReady()
  {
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
  
  /**
   * Every branch ends in getSortedIndex(selected_resource). With no selection (-1) the result is
   * 0.
   */
  public int getUnSortedIDOfSelectedResource()
  {
	 int unsorted_position = -1; 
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
	 boolean success = true; 
	 switch(type)
     {
       case 1: // RTUs
       {
  	    // number_of_resources takes the stored count before the item is created and is not
  	    // incremented afterwards.
  	    number_of_resources = Sync.getNumberOfRTUs();
	    System.out.println("IPEC_Mob_Prog: addItem() number_of_resources RTUS: "+number_of_resources);
	    if(number_of_resources >= 16)
	    {
	      Utility.display_Toast(activity.getResources().getString(R.string.max_number_of_items_reached_lang_string));
	      break;
	    }

	    // The parent folder is checked first and created only if missing. The item folder is then
	    // handled the same way.
	    if(success)
	      success = Sync.CheckRTUFolder(null);
	    if(!success)
	      success = Sync.CreateRTUFolder(null);
  	    
  	    if(success)
  	    {
  	      String path = "rtu";
  	      path += number_of_resources;

  	      if(success)
  	        success = Sync.CheckRTUFolder(path);
  	 	  if(!success)
    		success = Sync.CreateRTUFolder(path);
  	  	  
  	 	  if(success)
  	 	  {
  	 		String datetime = Utility.GetDateAndTimeOfNow();
  	 		int timestamp = Utility.fromDateToTimestamp(datetime);
  	 		System.out.println("IPEC_Mob_Prog: addItem() date and time NOW "+datetime+", timestamp "+timestamp);
  	 			
  	 	    // The RTU gets the whole column_list unsplit, with a creation timestamp taken from the
  	 	    // current time.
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
    	    // split drops trailing empty fields, so a list ending in empty columns can fall below
    	    // 10 parts. Extra parts are ignored. Too few parts leave the new folder without a
    	    // resource.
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
	         // Persons need at least 4 fields.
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
    		// Notifications need at least 7 fields.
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
  
  
  /**
   * Fills this object's SMS arrays from another list. They start null here, so they must already
   * be allocated for at least as many entries as are copied. Entries are read from the source by
   * position up to the stored SMS count, capped at 2048.
   */
  public void copyItems(IPEC_RTU_LiveListView activity_to_copy_from)
  {
	System.out.println("IPEC_Mob_Prog: copyItems() ENTER");  
				
    if(activity_to_copy_from == null)
    {
    	System.out.println("IPEC_Mob_Prog: copyItems() EXIT");
    	return;
    }
    
    int index = 0;
    	
    switch(type)
    {
      case 4: // RTU trend
      case 5: // SMS PRPD trend
      {
    	// Without both range dates, the result is empty.
    	if(trend_date_from == null || trend_date_to == null)
    	{
    	  number_of_resources = 0;
    	  break;
    	}
    	number_of_resources = Sync.getNumberOfSMSs(which_rtu_id_string);
        if(number_of_resources > 2048)
         number_of_resources = 2048;
        // Copy only the SMSs dated within the trend range
    	for(int i=0;i<number_of_resources;i++)
    	{
    	  // An SMS is kept when its date is newer than trend_date_from and trend_date_to is newer
    	  // than it. indexes_sms keeps the source position, and sorted_sms is the identity over
    	  // the kept items. Example: if only source items 1 and 3 match, indexes_sms = {1,3},
    	  // sorted_sms = {0,1} and the count becomes 2.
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
    	number_of_resources = index;
    	System.out.println("IPEC_Mob_Prog: copyItems() LIVE_LIST_VIEW_TYPE_SMS_PRPD_TREND this.number_of_resources "+number_of_resources);
      }
      break;
      case 3: // SMS details
      case 8: // SMS updates
      {
         number_of_resources = Sync.getNumberOfSMSs(which_rtu_id_string);
         if(number_of_resources > 2048)
           number_of_resources = 2048;
    	 // Every entry is copied, so indexes_sms and sorted_sms both end up as 0, 1, 2, ...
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
  
}
