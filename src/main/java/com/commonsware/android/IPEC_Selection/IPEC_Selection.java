/*
 * Keeps the highlight state of the rows in several on-screen lists of one Android activity, and
 * recolours those rows, found by view id, when one is tapped, reset or reloaded. For each list
 * type it holds a row count and the view id of row 0 of each column, and row i of a column is
 * looked up as that base plus i. The select methods compare the tapped row with the pos they
 * receive and return the row now selected, or -1. RTU and SMS rows take their colours from flag
 * and alarm arrays. setMaxNumberOfItems allocates those arrays and getSortedIndex reaches them
 * through a row-to-entry table, so for those two types that call must come first.
 */
package com.commonsware.android.IPEC_Selection;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.commonsware.android.PDDetector.R;

/**
 * Has no thread handling of its own. Every method reads and writes views through
 * activity.findViewById, so calls belong on the thread that owns that activity's views, as Android
 * requires for view changes. All state is in public fields that callers set directly. In
 * particular, the *_starting_id bases stay 0 until a caller assigns them, and a list's methods
 * only reach that list's views once its bases point at real ids. select_text and
 * update_scan_progress_images use fixed resource ids and none of the list state.
 */
public class IPEC_Selection {
	// DEFINES
	public static final int IPEC_SELECTION_TYPE_SELECTION_NONE          =0;
	/**
	 * SITES through PERSONS, codes 1 to 9, each name one list whose columns have their own
	 * *_starting_id bases declared below.
	 */
	public static final int IPEC_SELECTION_TYPE_SELECTION_SITES         =1;
	public static final int IPEC_SELECTION_TYPE_SELECTION_ASSETS        =2;
	public static final int IPEC_SELECTION_TYPE_SELECTION_MEASUREMENTS  =3;
	public static final int IPEC_SELECTION_TYPE_SELECTION_USERS         =4;
	public static final int IPEC_SELECTION_TYPE_SELECTION_INSTRUMENTS   =5;
	/**
	 * RTUS is one of the two types whose count also sizes extra per-row arrays: rtu_flags and
	 * rtu_sorted are replaced whenever setMaxNumberOfItems is called with this code.
	 */
	public static final int IPEC_SELECTION_TYPE_SELECTION_RTUS          =6;
	/**
	 * SMSS is the other type with per-row arrays. setMaxNumberOfItems sizes the five alarm arrays
	 * and the sorted table from its count, all to the same length.
	 */
	public static final int IPEC_SELECTION_TYPE_SELECTION_SMSS          =7;
	public static final int IPEC_SELECTION_TYPE_SELECTION_NOTIFICATIONS =8;
	public static final int IPEC_SELECTION_TYPE_SELECTION_PERSONS       =9;
	/**
	 * MAX is the number of type codes, so it sizes MAX_NUMBER_OF_ITEMS to ten entries. Because the
	 * codes run from 0 without gaps, the constructor can fill every entry with one loop up to this
	 * value.
	 */
	public static final int IPEC_SELECTION_TYPE_SELECTION_MAX           =10;
	
	/**
	 * Flag codes stored in rtu_flags. Each picks a text and background pair in the RTU recolour
	 * switches: NONE is DKGRAY on 0xFFEEEEEE, NO_ALARM is BLUE on 0xFFF8F8F8, ALARM is YELLOW on
	 * RED, NO_COMM is GRAY on LTGRAY, and NEW_FLAG is 0xFF009933 on 0xFF48D1CC. A stored value
	 * outside 0 to 4 takes the default branch, which paints the same as NONE.
	 */
	public static final int IPEC_SELECTION_TYPE_SELECTION_FLAG_NONE     =0;
	public static final int IPEC_SELECTION_TYPE_SELECTION_FLAG_NO_ALARM =1;
	/**
	 * An ALARM row is drawn yellow text on Color.RED. A selected RTU row instead gets red text on
	 * 0xFFFFC0CB until another row is tapped or the list is reset, after which it goes back to its
	 * flag colours.
	 */
	public static final int IPEC_SELECTION_TYPE_SELECTION_FLAG_ALARM    =2;
	public static final int IPEC_SELECTION_TYPE_SELECTION_FLAG_NO_COMM  =3;
	/**
	 * NEW_FLAG is the highest flag code. Any value stored above it, or below NONE, falls to the
	 * default branch of the colour switches.
	 */
	public static final int IPEC_SELECTION_TYPE_SELECTION_FLAG_NEW_FLAG =4;
	
	// PUBLIC VARIABLES
	public int[] MAX_NUMBER_OF_ITEMS = new int[IPEC_SELECTION_TYPE_SELECTION_MAX];

	/**
	 * View id of row 0 of the site distance column. Every *_starting_id field follows the same
	 * rule: row i of that column has view id base+i. So a tapped view's row is its id minus the
	 * base, and every row lookup here adds i to the base.
	 */
	public int sites_list_distance_starting_id=0;
	public int sites_list_number_of_assets_starting_id=0;
	/**
	 * The sites name column is the one that select_resource_sites_list derives its row from, and
	 * the one that reset_resource and reload_resource recolour. With base 1000, a tap on view id
	 * 1004 is row 4.
	 */
	public int sites_list_name_starting_id=0;
	
	/**
	 * Asset tick images. select_tick_assets_list derives its row from this base, and
	 * reset_resource with extra_text puts the blank_asset drawable and the unselected background
	 * back on each one.
	 */
	public int assets_list_tick_starting_id=0;
	/**
	 * Asset name cells. select_resource_assets_list derives its row from this column, and it is
	 * the only asset column reset_resource recolours when extra_text is false.
	 */
	public int assets_list_name_starting_id=0;

	/**
	 * Measurement tick images. reset_resource resets them to blank_asset under extra_text; unlike
	 * the asset ticks, their background is left as it was there.
	 */
	public int measurements_list_tick_starting_id=0;
	/**
	 * Measurement name cells, the column that select_resource_measurements_list derives its row
	 * from and highlights.
	 */
	public int measurements_list_name_starting_id=0;
	/**
	 * Measurement type cells. reset_resource empties them to an empty string under extra_text;
	 * nothing else here writes them.
	 */
	public int measurements_list_type_starting_id=0;
	/**
	 * Measurement pd cells. reset_resource under extra_text restores only their background and
	 * leaves their text and text colour as they were.
	 */
	public int measurements_list_pd_starting_id=0;
	
	public int users_list_name_starting_id=0;
	/**
	 * User email cells. select_resource_users_list derives its row from this column and highlights
	 * it, and reset_resource and reload_resource recolour it.
	 */
	public int users_list_email_starting_id=0;
	/**
	 * User roles and rights cells. Only reset_resource recolours them, and only when extra_text is
	 * set; selection leaves them alone.
	 */
	public int users_list_roles_starting_id=0;
	public int users_list_rights_starting_id=0;

	/**
	 * Instrument serial number cells, the column that select_resource_instruments_list derives its
	 * row from and highlights.
	 */
	public int instruments_list_sn_starting_id=0;
	/**
	 * Instrument firmware version and mismatch cells. Only reset_resource restores them, under
	 * extra_text, and there the mismatch text is also emptied.
	 */
	public int instruments_list_fw_version_starting_id=0;
	public int instruments_list_mismatch_starting_id=0;

	/**
	 * RTU columns. select_resource_rtus_list tries the serial number, name and update time bases
	 * in that order to find the tapped row. That only picks the right column when the three bases
	 * are at least MAX_NUMBER_OF_ITEMS[RTUS] apart. For example, with 1024 rows and bases 1000 and
	 * 1500, id 1505 is first read as serial row 505.
	 */
	public int rtus_list_serial_number_starting_id=0;
	public int rtus_list_name_starting_id=0;
	public int rtus_list_update_time_starting_id=0;
	
	/**
	 * SMS columns: one date-time cell and four flag cells per row. The row of a tap is derived
	 * from the date-time base only. The four flag cells take their text colour from tev_alarm,
	 * ae1_alarm, ae2_alarm and ae3_alarm respectively.
	 */
	public int smss_list_date_time_starting_id=0;
	public int smss_list_tev_flag_starting_id=0;
	public int smss_list_ae1_flag_starting_id=0;
	public int smss_list_ae2_flag_starting_id=0;
	public int smss_list_ae3_flag_starting_id=0;

	/**
	 * Notification columns. select_resource_notifications_list searches them in the order
	 * parameter, event, email, under the same spacing rule as the RTU bases.
	 */
	public int notifications_list_parameter_starting_id=0;
	public int notifications_list_event_starting_id=0;
	public int notifications_list_email_starting_id=0;

	/**
	 * Person columns. select_resource_persons_list searches them in the order name, email, number,
	 * under the same spacing rule as the RTU bases.
	 */
	public int persons_list_name_starting_id=0;
	public int persons_list_email_starting_id=0;
	public int persons_list_number_starting_id=0;
	
	/**
	 * Row count each type starts with. As a field initializer it runs before the constructor body,
	 * which is why the constructor loop reads 1024 rather than 0. Changing it after construction
	 * alters no entry already in MAX_NUMBER_OF_ITEMS.
	 */
	public int MAX_NUMBER_OF_ITEMS_DEFAULT=1024;
	/**
	 * Per-RTU flag codes, one FLAG_* value each. It stays null until setMaxNumberOfItems(RTUS, n)
	 * allocates n entries set to FLAG_NONE. Every RTU recolour reads it through getSortedIndex, so
	 * each value stored in rtu_sorted must be below its length.
	 */
	public  int[] rtu_flags=null;
	/**
	 * Maps a visible RTU row to an entry of rtu_flags, with -1 meaning unset. It is allocated
	 * together with rtu_flags at the same length. getSortedIndex turns -1 into 0, so an unset row
	 * shows the flag of entry 0.
	 */
	public  int[] rtu_sorted=null;
	/**
	 * Per-SMS alarm states, read through sorted. is_alarm picks the look of the date-time cell:
	 * red on yellow when true, blue on 0xFFEEEEEE when false.
	 */
	public  boolean[] is_alarm=null;
	/**
	 * tev_alarm and the three ae*_alarm arrays pick the text colour of their own flag cell:
	 * Color.RED when true, 0xFF009933 when false. The background is 0xFFEEEEEE either way.
	 */
	public  boolean[] tev_alarm=null;
	public  boolean[] ae1_alarm=null;
	public  boolean[] ae2_alarm=null;
	public  boolean[] ae3_alarm=null;
	/**
	 * This maps visible SMS rows to flag indexes, with -1 meaning unset.
	 */
	public  int[] sorted=null;
	/**
	 * Source of every view lookup and of the reloading string. Views are found with findViewById
	 * on each call rather than cached, so the methods see whatever layout the activity shows when
	 * they run, and a missing id comes back as null.
	 */
	public Activity activity;
	
	// CONSTRUCTOR
	public IPEC_Selection(Activity activity)
	{
		// Stored before anything else. The constructor itself touches no views, so it can run
		// before the activity's layout is set.
		this.activity=activity;
		// Fills all ten entries, NONE included, with the default. The RTU and SMS arrays stay null
		// here, so setMaxNumberOfItems must be called for those two types before reset_resource or
		// their select methods read a flag.
		for(int i=0;i<IPEC_SELECTION_TYPE_SELECTION_MAX;i++)
			MAX_NUMBER_OF_ITEMS[i]=MAX_NUMBER_OF_ITEMS_DEFAULT;
		System.out.println("IPEC_Mob_Prog: IPEC_Selection CREATING");
	}
	
	// SET MAX_NUMBER_OF_ITEMS
	public void setMaxNumberOfItems(int type, int max_number_of_items)
	{
		// Stores the count for one type and, for RTUS and SMSS only, also replaces the per-row
		// arrays. Each case writes the entry whose index equals its own label, so the switch
		// amounts to MAX_NUMBER_OF_ITEMS[type]=n for types 1 to 9, with array work added for two
		// of them. NONE, MAX and unknown codes leave every field unchanged.
		switch(type)
		{
			// NONE stores nothing, so MAX_NUMBER_OF_ITEMS[0] keeps the value the constructor gave
			// it.
			case IPEC_SELECTION_TYPE_SELECTION_NONE      :                                                                                                                break;
			case IPEC_SELECTION_TYPE_SELECTION_SITES     : this.MAX_NUMBER_OF_ITEMS[IPEC_Selection.IPEC_SELECTION_TYPE_SELECTION_SITES     ]=max_number_of_items;break;
			case IPEC_SELECTION_TYPE_SELECTION_ASSETS    : this.MAX_NUMBER_OF_ITEMS[IPEC_Selection.IPEC_SELECTION_TYPE_SELECTION_ASSETS    ]=max_number_of_items;break;
			case IPEC_SELECTION_TYPE_SELECTION_MEASUREMENTS: this.MAX_NUMBER_OF_ITEMS[IPEC_Selection.IPEC_SELECTION_TYPE_SELECTION_MEASUREMENTS  ]=max_number_of_items;break;
			// For plain lists like this one, a new count only changes how far the reset, reload
			// and clearing loops run and which rows the select methods accept.
			case IPEC_SELECTION_TYPE_SELECTION_USERS     : this.MAX_NUMBER_OF_ITEMS[IPEC_Selection.IPEC_SELECTION_TYPE_SELECTION_USERS     ]=max_number_of_items;break;
			case IPEC_SELECTION_TYPE_SELECTION_INSTRUMENTS: this.MAX_NUMBER_OF_ITEMS[IPEC_Selection.IPEC_SELECTION_TYPE_SELECTION_INSTRUMENTS   ]=max_number_of_items;break;
			// Replacing the RTU arrays discards every flag and mapping set before, so callers have
			// to fill them again after each call. The count must be zero or more, because it sizes
			// new arrays and Java throws NegativeArraySizeException for a negative size.
			case IPEC_SELECTION_TYPE_SELECTION_RTUS      : this.MAX_NUMBER_OF_ITEMS[IPEC_Selection.IPEC_SELECTION_TYPE_SELECTION_RTUS      ]=max_number_of_items;
			                                                                       // Both arrays get the count as their length, so any
			                                                                       // row index the RTU loops reach is in range for
			                                                                       // rtu_sorted. The values stored in rtu_sorted must
			                                                                       // in turn stay below this same length to index
			                                                                       // rtu_flags.
			                                                                       rtu_flags =new int[max_number_of_items];
			                                                                       rtu_sorted=new int[max_number_of_items];
			                                                                       // A new int array is already zero-filled, so
			                                                                       // FLAG_NONE needs no loop, but rtu_sorted must be
			                                                                       // set to -1 explicitly. Example with n=3:
			                                                                       // rtu_flags={0,0,0} and rtu_sorted={-1,-1,-1}, and
			                                                                       // getSortedIndex then returns 0 for each row.
			                                                                       for(int i=0;i<max_number_of_items;i++)
			                                                                       {
			                                                                    	   rtu_flags [i]=IPEC_SELECTION_TYPE_SELECTION_FLAG_NONE;
			                                                                    	   rtu_sorted[i]=-1;
			                                                                       }
                                                                                   break;
			// SMSS replaces its arrays the same way, discarding any alarm state and row order set
			// before.
			case IPEC_SELECTION_TYPE_SELECTION_SMSS      : this.MAX_NUMBER_OF_ITEMS[IPEC_Selection.IPEC_SELECTION_TYPE_SELECTION_SMSS      ]=max_number_of_items;
			                                                                       // All six SMS arrays are reallocated together at the
			                                                                       // same length, so index i is valid in every one of
			                                                                       // them.
			                                                                       is_alarm=new boolean[max_number_of_items];
			                                                                       tev_alarm=new boolean[max_number_of_items];
			                                                                       ae1_alarm=new boolean[max_number_of_items];
			                                                                       ae2_alarm=new boolean[max_number_of_items];
			                                                                       ae3_alarm=new boolean[max_number_of_items];
			                                                                       sorted   =new int[max_number_of_items];
			                                                                       // false and the int default need no loop, but sorted
			                                                                       // must start at -1. With n=2 every alarm array is
			                                                                       // {false,false} and sorted is {-1,-1}, so both rows
			                                                                       // draw from entry 0 until a caller fills sorted.
			                                                                       for(int i=0;i<max_number_of_items;i++)
			                                                                       {
			                                                                    	   is_alarm[i]=false;
			                                                                    	   tev_alarm[i]=false;
			                                                                    	   ae1_alarm[i]=false;
			                                                                    	   ae2_alarm[i]=false;
			                                                                    	   ae3_alarm[i]=false;
			                                                                    	   sorted   [i]=-1;
			                                                                       }
                                                                                   break;
			// Notifications and persons have counts but no per-row arrays, so setting their count
			// only bounds their loops and the range of rows their select methods accept.
			case IPEC_SELECTION_TYPE_SELECTION_NOTIFICATIONS : this.MAX_NUMBER_OF_ITEMS[IPEC_Selection.IPEC_SELECTION_TYPE_SELECTION_NOTIFICATIONS]=max_number_of_items;break;
			case IPEC_SELECTION_TYPE_SELECTION_PERSONS   : this.MAX_NUMBER_OF_ITEMS[IPEC_Selection.IPEC_SELECTION_TYPE_SELECTION_PERSONS   ]=max_number_of_items;break;
			// MAX is not a list, so nothing is stored for it.
			case IPEC_SELECTION_TYPE_SELECTION_MAX                           :                                                                                                                break;
			default                                                          :                                                                                                                break;  
		}
		// The log reads MAX_NUMBER_OF_ITEMS[type] even when the switch ignored the type, so type
		// must be 0 to 9. The array has ten entries, and any other index throws
		// ArrayIndexOutOfBoundsException here.
		System.out.println("IPEC_Mob_Prog: IPEC_Selection setMaxNumberOfItems: "+this.MAX_NUMBER_OF_ITEMS[type]);
	}
	
	// GETTERS
	public int getSortedIndex(int type, int index)
	{
		// This local shares its name with the field sorted, which is why the SMSS case must write
		// this.sorted to reach the array. Renaming either one without
		// care silently switches which of the two is read. The default of 0 is also what every
		// type without its own sorted table gets back.
		int sorted=0;
		// Turns a visible row into the array entry to read for it. Only RTUS and SMSS have a
		// table. Every other type, and any negative index, yields 0, and a negative stored value
		// is also raised to 0. For the two table types, index must be below the table's length and
		// the table must already be allocated, or the array access throws.
		switch(type)
		{
			// Types without a table fall through with the initial 0, so the row index is not
			// passed back to them.
			case IPEC_SELECTION_TYPE_SELECTION_NONE         : break;
			case IPEC_SELECTION_TYPE_SELECTION_SITES        : break;
			case IPEC_SELECTION_TYPE_SELECTION_ASSETS       : break;
			case IPEC_SELECTION_TYPE_SELECTION_MEASUREMENTS : break;
			case IPEC_SELECTION_TYPE_SELECTION_USERS        : break;
			case IPEC_SELECTION_TYPE_SELECTION_INSTRUMENTS  : break;
			// Example with rtu_sorted={4,-1,2}: index 0 gives 4, index 1 gives -1 which becomes 0,
			// index 2 gives 2, and index -3 skips the array and gives 0. The result indexes
			// rtu_flags in the RTU recolour loops.
			case IPEC_SELECTION_TYPE_SELECTION_RTUS         : sorted=(index>=0)?     rtu_sorted[index]   :0;if(sorted < 0) sorted=0; break;
			// Same rule for SMS. With sorted={1,-1}, index 0 gives 1 and index 1 gives 0, and the
			// result indexes is_alarm and the four flag arrays.
			case IPEC_SELECTION_TYPE_SELECTION_SMSS         : sorted=(index>=0)?  this.sorted[index]     :0;if(sorted < 0) sorted=0; break;  	
			// NOTIFICATIONS and PERSONS have no sorted table of their own; the SMS one is not theirs.
			case IPEC_SELECTION_TYPE_SELECTION_NOTIFICATIONS: break; 
			case IPEC_SELECTION_TYPE_SELECTION_PERSONS      : break; 
			case IPEC_SELECTION_TYPE_SELECTION_MAX          : break;
			default                                         : break; 
		}
		// A returned 0 can be a real entry, an unset row, a negative index or an unsupported type;
		// the caller cannot tell these apart from the value.
		return sorted;
	}
	
    // SELECTION
    public int select_text(View v, int max_number_of_eeprom_map_files, int pos)
    {
           // -1 means nothing is selected now. It comes back when the id matches none of the 24
           // handled views, when the slot number is above the limit, when the tapped slot was
           // already pos, or when the tapped view is missing from the layout.
           int ret=-1;
           // Handles four groups of six fixed views: eeprom_map, firmware_download,
           // firmware_upgrade and scan_device. In every group, slot N (1 to 6) is active only when
           // max_number_of_eeprom_map_files is at least N. A tap then toggles that slot against
           // pos, shows the result on the tapped view, and returns the five other views of the
           // same group to black on white. Slots are returned zero-based, so slot N yields N-1.
           switch(v.getId())
           {
               // Example with limit 3 and pos -1, tap on eeprom_map1: 3>=1 and pos is not 0, so
               // the view turns red on yellow, the delete button shows and 0 is returned. Tapping
               // it again with pos 0 turns it black on white, hides the delete button and returns
               // -1.
               case R.id.eeprom_map1: // EEPROM MAP 1
                                      // The limit is checked before any lookup, so with a limit of
                                      // 0 a tap changes no view and returns -1.
                                      if(max_number_of_eeprom_map_files>=1)
                                      {
                                          TextView eeprom_map=(TextView)activity.findViewById(R.id.eeprom_map1);
                                          if(eeprom_map!=null)
                                          {
                                        	  // One delete button serves all six eeprom_map slots,
                                        	  // and the slot tapped last decides its visibility.
                                        	  // If the button is missing, it is skipped and the
                                        	  // selection still goes ahead.
                                        	  Button delete=(Button)activity.findViewById(R.id.input_button_eeprom_map_file_delete);
                                        	  // pos is the slot selected before this tap,
                                        	  // zero-based. If pos equals this slot, the tap
                                        	  // deselects it; any other value, including -1,
                                        	  // selects it.
                                        	  if(pos==0)
                                           	  {
                                        		  eeprom_map.setTextColor(Color.BLACK); 
        	                                      eeprom_map.setBackgroundColor(Color.WHITE); 
        	                                      if(delete!=null) delete.setVisibility(View.INVISIBLE);
        	                                      ret=-1;
                                           	  }
                                           	  else                                           	  
                                           	  {
        	                                      eeprom_map.setTextColor(Color.RED); 
        	                                      eeprom_map.setBackgroundColor(Color.YELLOW);
        	                                      if(delete!=null) delete.setVisibility(View.VISIBLE);
        	                                      ret=0;
                                           	  }
                                              // The other five slots are set to black on white
                                              // whatever they were, so at most one slot of this
                                              // group is left red on yellow. The tapped slot is
                                              // not among them, so its new look stands.
                                              eeprom_map=(TextView)activity.findViewById(R.id.eeprom_map2);
                                              if(eeprom_map!=null)
                                              {
                                                  eeprom_map.setTextColor(Color.BLACK); 
                                                  eeprom_map.setBackgroundColor(Color.WHITE); 
                                              }
                                              eeprom_map=(TextView)activity.findViewById(R.id.eeprom_map3);
                                              if(eeprom_map!=null)
                                              {
                                                  eeprom_map.setTextColor(Color.BLACK); 
                                                  eeprom_map.setBackgroundColor(Color.WHITE); 
                                              }
                                              eeprom_map=(TextView)activity.findViewById(R.id.eeprom_map4);
                                              if(eeprom_map!=null)
                                              {
                                                  eeprom_map.setTextColor(Color.BLACK); 
                                                  eeprom_map.setBackgroundColor(Color.WHITE); 
                                              }
                                              eeprom_map=(TextView)activity.findViewById(R.id.eeprom_map5);
                                              if(eeprom_map!=null)
                                              {
                                                  eeprom_map.setTextColor(Color.BLACK); 
                                                  eeprom_map.setBackgroundColor(Color.WHITE); 
                                              }
                                              eeprom_map=(TextView)activity.findViewById(R.id.eeprom_map6);
                                              if(eeprom_map!=null)
                                              {
                                                  eeprom_map.setTextColor(Color.BLACK); 
                                                  eeprom_map.setBackgroundColor(Color.WHITE); 
                                              }
                                          }
                                      }
                                      break;
               // Slot 2 works like slot 1 with threshold 2 and zero-based value 1. With limit 2
               // and pos 0, a tap selects it and returns 1, and eeprom_map1, which was red, goes
               // back to black on white.
               case R.id.eeprom_map2: // EEPROM MAP 2
                                      if(max_number_of_eeprom_map_files>=2)
                                      {
                                          TextView eeprom_map=(TextView)activity.findViewById(R.id.eeprom_map2);
                                          if(eeprom_map!=null)
                                          {
                                        	  Button delete=(Button)activity.findViewById(R.id.input_button_eeprom_map_file_delete);
                                           	  // pos carries no group, so a pos of 1 left over from
                                           	  // another group also deselects this slot.
                                           	  if(pos==1)
                                 	  		  {
                                        		  eeprom_map.setTextColor(Color.BLACK); 
                                                  eeprom_map.setBackgroundColor(Color.WHITE); 
                                                  if(delete!=null) delete.setVisibility(View.INVISIBLE);
                                                  ret=-1;
                                 	  		  }
                                 	  		  else
                                 	  		  {
                                                  eeprom_map.setTextColor(Color.RED); 
                                                  eeprom_map.setBackgroundColor(Color.YELLOW); 
    	                                          if(delete!=null) delete.setVisibility(View.VISIBLE);
                                                  ret=1;
                                 	  		  }
                                              // The order of the five resets has no effect, since
                                              // each one touches a different view and none of them
                                              // is the tapped slot.
                                              eeprom_map=(TextView)activity.findViewById(R.id.eeprom_map1);
                                              if(eeprom_map!=null)
                                              {
                                                  eeprom_map.setTextColor(Color.BLACK); 
                                                  eeprom_map.setBackgroundColor(Color.WHITE); 
                                              }
                                              eeprom_map=(TextView)activity.findViewById(R.id.eeprom_map3);
                                              if(eeprom_map!=null)
                                              {
                                                  eeprom_map.setTextColor(Color.BLACK); 
                                                  eeprom_map.setBackgroundColor(Color.WHITE); 
                                              }
                                              eeprom_map=(TextView)activity.findViewById(R.id.eeprom_map4);
                                              if(eeprom_map!=null)
                                              {
                                                  eeprom_map.setTextColor(Color.BLACK); 
                                                  eeprom_map.setBackgroundColor(Color.WHITE); 
                                              }
                                              eeprom_map=(TextView)activity.findViewById(R.id.eeprom_map5);
                                              if(eeprom_map!=null)
                                              {
                                                  eeprom_map.setTextColor(Color.BLACK); 
                                                  eeprom_map.setBackgroundColor(Color.WHITE); 
                                              }
                                              eeprom_map=(TextView)activity.findViewById(R.id.eeprom_map6);
                                              if(eeprom_map!=null)
                                              {
                                                  eeprom_map.setTextColor(Color.BLACK); 
                                                  eeprom_map.setBackgroundColor(Color.WHITE); 
                                              }
                                          }
                                      }
                                      break;
               // Slot 3 has threshold 3 and value 2. With a limit of 2 the whole case is skipped
               // and -1 returned, even though eeprom_map3 exists and stays as it was.
               case R.id.eeprom_map3: // EEPROM MAP 3
                                      if(max_number_of_eeprom_map_files>=3)
                                      {
                                          TextView eeprom_map=(TextView)activity.findViewById(R.id.eeprom_map3);
                                          if(eeprom_map!=null)
                                          {
                                        	  Button delete=(Button)activity.findViewById(R.id.input_button_eeprom_map_file_delete);
                                        	  if(pos==2)
                                           	  {
                                        		  eeprom_map.setTextColor(Color.BLACK); 
        	                                      eeprom_map.setBackgroundColor(Color.WHITE); 
        	                                      if(delete!=null) delete.setVisibility(View.INVISIBLE);
        	                                      ret=-1;
                                           	  }
                                           	  else                                           	  
                                           	  {
        	                                      eeprom_map.setTextColor(Color.RED); 
        	                                      eeprom_map.setBackgroundColor(Color.YELLOW);
        	                                      if(delete!=null) delete.setVisibility(View.VISIBLE);
        	                                      ret=2;
                                           	  }
                                              eeprom_map=(TextView)activity.findViewById(R.id.eeprom_map1);
                                              if(eeprom_map!=null)
                                              {
                                                  eeprom_map.setTextColor(Color.BLACK); 
                                                  eeprom_map.setBackgroundColor(Color.WHITE); 
                                              }
                                              eeprom_map=(TextView)activity.findViewById(R.id.eeprom_map2);
                                              if(eeprom_map!=null)
                                              {
                                                  eeprom_map.setTextColor(Color.BLACK); 
                                                  eeprom_map.setBackgroundColor(Color.WHITE); 
                                              }
                                              eeprom_map=(TextView)activity.findViewById(R.id.eeprom_map4);
                                              if(eeprom_map!=null)
                                              {
                                                  eeprom_map.setTextColor(Color.BLACK); 
                                                  eeprom_map.setBackgroundColor(Color.WHITE); 
                                              }
                                              eeprom_map=(TextView)activity.findViewById(R.id.eeprom_map5);
                                              if(eeprom_map!=null)
                                              {
                                                  eeprom_map.setTextColor(Color.BLACK); 
                                                  eeprom_map.setBackgroundColor(Color.WHITE); 
                                              }
                                              eeprom_map=(TextView)activity.findViewById(R.id.eeprom_map6);
                                              if(eeprom_map!=null)
                                              {
                                                  eeprom_map.setTextColor(Color.BLACK); 
                                                  eeprom_map.setBackgroundColor(Color.WHITE); 
                                              }
                                          }
                                      }
                                      break;
               // Slot 4 has threshold 4 and value 3. Example with limit 6 and pos 3: the tap
               // deselects, hides the delete button and returns -1, and it still resets the other
               // five slots.
               case R.id.eeprom_map4: // EEPROM MAP 4
                                      if(max_number_of_eeprom_map_files>=4)
                                      {
                                          TextView eeprom_map=(TextView)activity.findViewById(R.id.eeprom_map4);
                                          if(eeprom_map!=null)
                                          {
                                        	  Button delete=(Button)activity.findViewById(R.id.input_button_eeprom_map_file_delete);
                                        	  if(pos==3)
                                           	  {
                                        		  eeprom_map.setTextColor(Color.BLACK); 
        	                                      eeprom_map.setBackgroundColor(Color.WHITE); 
        	                                      if(delete!=null) delete.setVisibility(View.INVISIBLE);
        	                                      ret=-1;
                                           	  }
                                           	  else                                           	  
                                           	  {
        	                                      eeprom_map.setTextColor(Color.RED); 
        	                                      eeprom_map.setBackgroundColor(Color.YELLOW);
        	                                      if(delete!=null) delete.setVisibility(View.VISIBLE);
        	                                      ret=3;
                                           	  }
                                              eeprom_map=(TextView)activity.findViewById(R.id.eeprom_map1);
                                              if(eeprom_map!=null)
                                              {
                                                  eeprom_map.setTextColor(Color.BLACK); 
                                                  eeprom_map.setBackgroundColor(Color.WHITE); 
                                              }
                                              eeprom_map=(TextView)activity.findViewById(R.id.eeprom_map2);
                                              if(eeprom_map!=null)
                                              {
                                                  eeprom_map.setTextColor(Color.BLACK); 
                                                  eeprom_map.setBackgroundColor(Color.WHITE); 
                                              }
                                              eeprom_map=(TextView)activity.findViewById(R.id.eeprom_map3);
                                              if(eeprom_map!=null)
                                              {
                                                  eeprom_map.setTextColor(Color.BLACK); 
                                                  eeprom_map.setBackgroundColor(Color.WHITE); 
                                              }
                                              eeprom_map=(TextView)activity.findViewById(R.id.eeprom_map5);
                                              if(eeprom_map!=null)
                                              {
                                                  eeprom_map.setTextColor(Color.BLACK); 
                                                  eeprom_map.setBackgroundColor(Color.WHITE); 
                                              }
                                              eeprom_map=(TextView)activity.findViewById(R.id.eeprom_map6);
                                              if(eeprom_map!=null)
                                              {
                                                  eeprom_map.setTextColor(Color.BLACK); 
                                                  eeprom_map.setBackgroundColor(Color.WHITE); 
                                              }
                                          }
                                      }
                                      break;
               // Slot 5 has threshold 5 and value 4. A limit of 5 enables slots 1 to 5, so only
               // eeprom_map6 stays inert.
               case R.id.eeprom_map5: // EEPROM MAP 5
                                      if(max_number_of_eeprom_map_files>=5)
                                      {
                                          TextView eeprom_map=(TextView)activity.findViewById(R.id.eeprom_map5);
                                          if(eeprom_map!=null)
                                          {
                                        	  Button delete=(Button)activity.findViewById(R.id.input_button_eeprom_map_file_delete);
                                        	  if(pos==4)
                                           	  {
                                        		  eeprom_map.setTextColor(Color.BLACK); 
        	                                      eeprom_map.setBackgroundColor(Color.WHITE); 
        	                                      if(delete!=null) delete.setVisibility(View.INVISIBLE);
        	                                      ret=-1;
                                           	  }
                                           	  else                                           	  
                                           	  {
        	                                      eeprom_map.setTextColor(Color.RED); 
        	                                      eeprom_map.setBackgroundColor(Color.YELLOW);
        	                                      if(delete!=null) delete.setVisibility(View.VISIBLE);
        	                                      ret=4;
                                           	  }
                                              eeprom_map=(TextView)activity.findViewById(R.id.eeprom_map1);
                                              if(eeprom_map!=null)
                                              {
                                                  eeprom_map.setTextColor(Color.BLACK); 
                                                  eeprom_map.setBackgroundColor(Color.WHITE); 
                                              }
                                              eeprom_map=(TextView)activity.findViewById(R.id.eeprom_map2);
                                              if(eeprom_map!=null)
                                              {
                                                  eeprom_map.setTextColor(Color.BLACK); 
                                                  eeprom_map.setBackgroundColor(Color.WHITE); 
                                              }
                                              eeprom_map=(TextView)activity.findViewById(R.id.eeprom_map3);
                                              if(eeprom_map!=null)
                                              {
                                                  eeprom_map.setTextColor(Color.BLACK); 
                                                  eeprom_map.setBackgroundColor(Color.WHITE); 
                                              }
                                              eeprom_map=(TextView)activity.findViewById(R.id.eeprom_map4);
                                              if(eeprom_map!=null)
                                              {
                                                  eeprom_map.setTextColor(Color.BLACK); 
                                                  eeprom_map.setBackgroundColor(Color.WHITE); 
                                              }
                                              eeprom_map=(TextView)activity.findViewById(R.id.eeprom_map6);
                                              if(eeprom_map!=null)
                                              {
                                                  eeprom_map.setTextColor(Color.BLACK); 
                                                  eeprom_map.setBackgroundColor(Color.WHITE); 
                                              }
                                          }
                                      }
                                      break;
               // Slot 6 has threshold 6 and value 5. A limit above 6 behaves like 6, since no case
               // checks for more.
               case R.id.eeprom_map6: // EEPROM MAP 6
                                      if(max_number_of_eeprom_map_files>=6)
                                      {
                                          TextView eeprom_map=(TextView)activity.findViewById(R.id.eeprom_map6);
                                          if(eeprom_map!=null)
                                          {
                                        	  Button delete=(Button)activity.findViewById(R.id.input_button_eeprom_map_file_delete);
                                        	  if(pos==5)
                                           	  {
                                        		  eeprom_map.setTextColor(Color.BLACK); 
        	                                      eeprom_map.setBackgroundColor(Color.WHITE); 
        	                                      if(delete!=null) delete.setVisibility(View.INVISIBLE);
        	                                      ret=-1;
                                           	  }
                                           	  else                                           	  
                                           	  {
        	                                      eeprom_map.setTextColor(Color.RED); 
        	                                      eeprom_map.setBackgroundColor(Color.YELLOW);
        	                                      if(delete!=null) delete.setVisibility(View.VISIBLE);
        	                                      ret=5;
                                           	  }
                                              eeprom_map=(TextView)activity.findViewById(R.id.eeprom_map1);
                                              if(eeprom_map!=null)
                                              {
                                                  eeprom_map.setTextColor(Color.BLACK); 
                                                  eeprom_map.setBackgroundColor(Color.WHITE); 
                                              }
                                              eeprom_map=(TextView)activity.findViewById(R.id.eeprom_map2);
                                              if(eeprom_map!=null)
                                              {
                                                  eeprom_map.setTextColor(Color.BLACK); 
                                                  eeprom_map.setBackgroundColor(Color.WHITE); 
                                              }
                                              eeprom_map=(TextView)activity.findViewById(R.id.eeprom_map3);
                                              if(eeprom_map!=null)
                                              {
                                                  eeprom_map.setTextColor(Color.BLACK); 
                                                  eeprom_map.setBackgroundColor(Color.WHITE); 
                                              }
                                              eeprom_map=(TextView)activity.findViewById(R.id.eeprom_map4);
                                              if(eeprom_map!=null)
                                              {
                                                  eeprom_map.setTextColor(Color.BLACK); 
                                                  eeprom_map.setBackgroundColor(Color.WHITE); 
                                              }
                                              eeprom_map=(TextView)activity.findViewById(R.id.eeprom_map5);
                                              if(eeprom_map!=null)
                                              {
                                                  eeprom_map.setTextColor(Color.BLACK); 
                                                  eeprom_map.setBackgroundColor(Color.WHITE); 
                                              }
                                          }
                                      }
                                      break;
               // The firmware_download group follows the same toggle and reset rules but has no
               // delete button, so a tap only changes colours and the return value. Example: limit
               // 1, pos -1, tap on firmware_download1 turns it red on yellow and returns 0.
               case R.id.firmware_download1: // FIRMWARE 1
                                             if(max_number_of_eeprom_map_files>=1)
                                             {
                                                 TextView eeprom_map=(TextView)activity.findViewById(R.id.firmware_download1);
                                                 if(eeprom_map!=null)
                                                 {
                                                 	 if(pos==0)
                                               	     {
        	                                             eeprom_map.setTextColor(Color.BLACK); 
        	                                             eeprom_map.setBackgroundColor(Color.WHITE); 
        	                                             ret=-1;
                                               	     }
                                               	     else                                           	  
                                               	     {
        	                                             eeprom_map.setTextColor(Color.RED); 
        	                                             eeprom_map.setBackgroundColor(Color.YELLOW);
        	                                             ret=0;
                                               	     }
                                                     // The download group resets only its own five
                                                     // siblings; eeprom_map, firmware_upgrade and
                                                     // scan_device views keep their colours.
                                                     eeprom_map=(TextView)activity.findViewById(R.id.firmware_download2);
                                                     if(eeprom_map!=null)
                                                     {
                                                         eeprom_map.setTextColor(Color.BLACK); 
                                                         eeprom_map.setBackgroundColor(Color.WHITE); 
                                                     }
                                                     eeprom_map=(TextView)activity.findViewById(R.id.firmware_download3);
                                                     if(eeprom_map!=null)
                                                     {
                                                         eeprom_map.setTextColor(Color.BLACK); 
                                                         eeprom_map.setBackgroundColor(Color.WHITE); 
                                                     }
                                                     eeprom_map=(TextView)activity.findViewById(R.id.firmware_download4);
                                                     if(eeprom_map!=null)
                                                     {
                                                         eeprom_map.setTextColor(Color.BLACK); 
                                                         eeprom_map.setBackgroundColor(Color.WHITE); 
                                                     }
                                                     eeprom_map=(TextView)activity.findViewById(R.id.firmware_download5);
                                                     if(eeprom_map!=null)
                                                     {
                                                         eeprom_map.setTextColor(Color.BLACK); 
                                                         eeprom_map.setBackgroundColor(Color.WHITE); 
                                                     }
                                                     eeprom_map=(TextView)activity.findViewById(R.id.firmware_download6);
                                                     if(eeprom_map!=null)
                                                     {
                                                         eeprom_map.setTextColor(Color.BLACK); 
                                                         eeprom_map.setBackgroundColor(Color.WHITE); 
                                                     }
                                                 }
                                             }
                                             break;
               // Download slot 2 has threshold 2 and value 1. With pos 1, a tap returns -1 and
               // leaves the slot black on white.
               case R.id.firmware_download2: // FIRMWARE 2
                                           if(max_number_of_eeprom_map_files>=2)
                                           {
                                               TextView eeprom_map=(TextView)activity.findViewById(R.id.firmware_download2);
                                               if(eeprom_map!=null)
                                               {
                                             	  if(pos==1)
                                            	  {
    	                                              eeprom_map.setTextColor(Color.BLACK); 
    	                                              eeprom_map.setBackgroundColor(Color.WHITE); 
    	                                              ret=-1;
                                            	  }
                                            	  else                                           	  
                                            	  {
    	                                              eeprom_map.setTextColor(Color.RED); 
    	                                              eeprom_map.setBackgroundColor(Color.YELLOW);
    	                                              ret=1;
                                            	  }
                                                   eeprom_map=(TextView)activity.findViewById(R.id.firmware_download1);
                                                   if(eeprom_map!=null)
                                                   {
                                                       eeprom_map.setTextColor(Color.BLACK); 
                                                       eeprom_map.setBackgroundColor(Color.WHITE); 
                                                   }
                                                   eeprom_map=(TextView)activity.findViewById(R.id.firmware_download3);
                                                   if(eeprom_map!=null)
                                                   {
                                                       eeprom_map.setTextColor(Color.BLACK); 
                                                       eeprom_map.setBackgroundColor(Color.WHITE); 
                                                   }
                                                   eeprom_map=(TextView)activity.findViewById(R.id.firmware_download4);
                                                   if(eeprom_map!=null)
                                                   {
                                                       eeprom_map.setTextColor(Color.BLACK); 
                                                       eeprom_map.setBackgroundColor(Color.WHITE); 
                                                   }
                                                   eeprom_map=(TextView)activity.findViewById(R.id.firmware_download5);
                                                   if(eeprom_map!=null)
                                                   {
                                                       eeprom_map.setTextColor(Color.BLACK); 
                                                       eeprom_map.setBackgroundColor(Color.WHITE); 
                                                   }
                                                   eeprom_map=(TextView)activity.findViewById(R.id.firmware_download6);
                                                   if(eeprom_map!=null)
                                                   {
                                                       eeprom_map.setTextColor(Color.BLACK); 
                                                       eeprom_map.setBackgroundColor(Color.WHITE); 
                                                   }
                                               }
                                           }
                                           break;
               // Download slot 3 has threshold 3 and value 2. Example with limit 4 and pos 0: it
               // turns red on yellow, returns 2 and clears firmware_download1.
               case R.id.firmware_download3: // FIRMWARE 3
                                               if(max_number_of_eeprom_map_files>=3)
                                               {
                                                   TextView eeprom_map=(TextView)activity.findViewById(R.id.firmware_download3);
                                                   if(eeprom_map!=null)
                                                   {
                                             	      if(pos==2)
                                            	      {
    	                                                  eeprom_map.setTextColor(Color.BLACK); 
    	                                                  eeprom_map.setBackgroundColor(Color.WHITE); 
    	                                                  ret=-1;
                                            	      }
                                            	      else                                           	  
                                            	      {
    	                                                  eeprom_map.setTextColor(Color.RED); 
    	                                                  eeprom_map.setBackgroundColor(Color.YELLOW);
    	                                                  ret=2;
                                            	      }
                                                       eeprom_map=(TextView)activity.findViewById(R.id.firmware_download1);
                                                       if(eeprom_map!=null)
                                                       {
                                                           eeprom_map.setTextColor(Color.BLACK); 
                                                           eeprom_map.setBackgroundColor(Color.WHITE); 
                                                       }
                                                       eeprom_map=(TextView)activity.findViewById(R.id.firmware_download2);
                                                       if(eeprom_map!=null)
                                                       {
                                                           eeprom_map.setTextColor(Color.BLACK); 
                                                           eeprom_map.setBackgroundColor(Color.WHITE); 
                                                       }
                                                       eeprom_map=(TextView)activity.findViewById(R.id.firmware_download4);
                                                       if(eeprom_map!=null)
                                                       {
                                                           eeprom_map.setTextColor(Color.BLACK); 
                                                           eeprom_map.setBackgroundColor(Color.WHITE); 
                                                       }
                                                       eeprom_map=(TextView)activity.findViewById(R.id.firmware_download5);
                                                       if(eeprom_map!=null)
                                                       {
                                                           eeprom_map.setTextColor(Color.BLACK); 
                                                           eeprom_map.setBackgroundColor(Color.WHITE); 
                                                       }
                                                       eeprom_map=(TextView)activity.findViewById(R.id.firmware_download6);
                                                       if(eeprom_map!=null)
                                                       {
                                                           eeprom_map.setTextColor(Color.BLACK); 
                                                           eeprom_map.setBackgroundColor(Color.WHITE); 
                                                       }
                                                   }
                                               }
                                               break;
               // Download slot 4 has threshold 4 and value 3. With a limit of 3 the tap is ignored
               // and -1 returned.
               case R.id.firmware_download4: // FIRMWARE 4
                                                 if(max_number_of_eeprom_map_files>=4)
                                                 {
                                                     TextView eeprom_map=(TextView)activity.findViewById(R.id.firmware_download4);
                                                     if(eeprom_map!=null)
                                                     {
                                             	        if(pos==3)
                                            	        {
    	                                                    eeprom_map.setTextColor(Color.BLACK); 
    	                                                    eeprom_map.setBackgroundColor(Color.WHITE); 
    	                                                    ret=-1;
                                            	        }
                                            	        else                                           	  
                                            	        {
    	                                                    eeprom_map.setTextColor(Color.RED); 
    	                                                    eeprom_map.setBackgroundColor(Color.YELLOW);
    	                                                    ret=3;
                                            	        }
                                                         eeprom_map=(TextView)activity.findViewById(R.id.firmware_download1);
                                                         if(eeprom_map!=null)
                                                         {
                                                             eeprom_map.setTextColor(Color.BLACK); 
                                                             eeprom_map.setBackgroundColor(Color.WHITE); 
                                                         }
                                                         eeprom_map=(TextView)activity.findViewById(R.id.firmware_download2);
                                                         if(eeprom_map!=null)
                                                         {
                                                             eeprom_map.setTextColor(Color.BLACK); 
                                                             eeprom_map.setBackgroundColor(Color.WHITE); 
                                                         }
                                                         eeprom_map=(TextView)activity.findViewById(R.id.firmware_download3);
                                                         if(eeprom_map!=null)
                                                         {
                                                             eeprom_map.setTextColor(Color.BLACK); 
                                                             eeprom_map.setBackgroundColor(Color.WHITE); 
                                                         }
                                                         eeprom_map=(TextView)activity.findViewById(R.id.firmware_download5);
                                                         if(eeprom_map!=null)
                                                         {
                                                             eeprom_map.setTextColor(Color.BLACK); 
                                                             eeprom_map.setBackgroundColor(Color.WHITE); 
                                                         }
                                                         eeprom_map=(TextView)activity.findViewById(R.id.firmware_download6);
                                                         if(eeprom_map!=null)
                                                         {
                                                             eeprom_map.setTextColor(Color.BLACK); 
                                                             eeprom_map.setBackgroundColor(Color.WHITE); 
                                                         }
                                                     }
                                                 }
                                                 break;
               // Download slot 5 has threshold 5 and value 4. Selecting it clears the other five
               // download views, slot 6 included.
               case R.id.firmware_download5: // FIRMWARE 5
                                                                       if(max_number_of_eeprom_map_files>=5)
                                                                       {
                                                                           TextView eeprom_map=(TextView)activity.findViewById(R.id.firmware_download5);
                                                                           if(eeprom_map!=null)
                                                                           {
                                             	                              if(pos==4)
                                           	                                  {
    	                                                                          eeprom_map.setTextColor(Color.BLACK); 
    	                                                                          eeprom_map.setBackgroundColor(Color.WHITE); 
    	                                                                          ret=-1;
                                           	                                  }
                                           	                                  else                                           	  
                                           	                                  {
    	                                                                          eeprom_map.setTextColor(Color.RED); 
    	                                                                          eeprom_map.setBackgroundColor(Color.YELLOW);
    	                                                                          ret=4;
                                           	                                  }
                                                                               eeprom_map=(TextView)activity.findViewById(R.id.firmware_download1);
                                                                               if(eeprom_map!=null)
                                                                               {
                                                                                   eeprom_map.setTextColor(Color.BLACK); 
                                                                                   eeprom_map.setBackgroundColor(Color.WHITE); 
                                                                               }
                                                                               eeprom_map=(TextView)activity.findViewById(R.id.firmware_download2);
                                                                               if(eeprom_map!=null)
                                                                               {
                                                                                   eeprom_map.setTextColor(Color.BLACK); 
                                                                                   eeprom_map.setBackgroundColor(Color.WHITE); 
                                                                               }
                                                                               eeprom_map=(TextView)activity.findViewById(R.id.firmware_download3);
                                                                               if(eeprom_map!=null)
                                                                               {
                                                                                   eeprom_map.setTextColor(Color.BLACK); 
                                                                                   eeprom_map.setBackgroundColor(Color.WHITE); 
                                                                               }
                                                                               eeprom_map=(TextView)activity.findViewById(R.id.firmware_download4);
                                                                               if(eeprom_map!=null)
                                                                               {
                                                                                   eeprom_map.setTextColor(Color.BLACK); 
                                                                                   eeprom_map.setBackgroundColor(Color.WHITE); 
                                                                               }
                                                                               eeprom_map=(TextView)activity.findViewById(R.id.firmware_download6);
                                                                               if(eeprom_map!=null)
                                                                               {
                                                                                   eeprom_map.setTextColor(Color.BLACK); 
                                                                                   eeprom_map.setBackgroundColor(Color.WHITE); 
                                                                               }
                                                                           }
                                                                       }
                                                                       break;
               // Download slot 6 has threshold 6 and value 5, the highest of the group.
               case R.id.firmware_download6: // FIRMWARE 6
                                                 if(max_number_of_eeprom_map_files>=6)
                                                 {
                                                     TextView eeprom_map=(TextView)activity.findViewById(R.id.firmware_download6);
                                                     if(eeprom_map!=null)
                                                     {
                                             	        if(pos==5)
                                            	        {
    	                                                    eeprom_map.setTextColor(Color.BLACK); 
    	                                                    eeprom_map.setBackgroundColor(Color.WHITE); 
    	                                                    ret=-1;
                                            	        }
                                            	        else                                           	  
                                            	        {
    	                                                    eeprom_map.setTextColor(Color.RED); 
    	                                                    eeprom_map.setBackgroundColor(Color.YELLOW);
    	                                                    ret=5;
                                            	        }
                                                         eeprom_map=(TextView)activity.findViewById(R.id.firmware_download1);
                                                         if(eeprom_map!=null)
                                                         {
                                                             eeprom_map.setTextColor(Color.BLACK); 
                                                             eeprom_map.setBackgroundColor(Color.WHITE); 
                                                         }
                                                         eeprom_map=(TextView)activity.findViewById(R.id.firmware_download2);
                                                         if(eeprom_map!=null)
                                                         {
                                                             eeprom_map.setTextColor(Color.BLACK); 
                                                             eeprom_map.setBackgroundColor(Color.WHITE); 
                                                         }
                                                         eeprom_map=(TextView)activity.findViewById(R.id.firmware_download3);
                                                         if(eeprom_map!=null)
                                                         {
                                                             eeprom_map.setTextColor(Color.BLACK); 
                                                             eeprom_map.setBackgroundColor(Color.WHITE); 
                                                         }
                                                         eeprom_map=(TextView)activity.findViewById(R.id.firmware_download4);
                                                         if(eeprom_map!=null)
                                                         {
                                                             eeprom_map.setTextColor(Color.BLACK); 
                                                             eeprom_map.setBackgroundColor(Color.WHITE); 
                                                         }
                                                         eeprom_map=(TextView)activity.findViewById(R.id.firmware_download5);
                                                         if(eeprom_map!=null)
                                                         {
                                                             eeprom_map.setTextColor(Color.BLACK); 
                                                             eeprom_map.setBackgroundColor(Color.WHITE); 
                                                         }
                                                     }
                                                 }
                                                 break;
               // The firmware_upgrade group has its own delete button,
               // input_button_firmware_upgrade_delete. It is shown when a slot is selected and
               // hidden when one is deselected; the eeprom delete button is not touched here.
               case R.id.firmware_upgrade1: // FIRMWARE 1
                                            if(max_number_of_eeprom_map_files>=1)
                                            {
                                                TextView eeprom_map=(TextView)activity.findViewById(R.id.firmware_upgrade1);
                                                if(eeprom_map!=null)
                                                {
                                                    Button delete=(Button)activity.findViewById(R.id.input_button_firmware_upgrade_delete);
                                                	if(pos==0)                                     	  	  
                                                	{
    	                                               eeprom_map.setTextColor(Color.BLACK); 
    	                                               eeprom_map.setBackgroundColor(Color.WHITE); 
    	                                               if(delete!=null) delete.setVisibility(View.INVISIBLE);
    	                                               ret=-1;
                                                	}
                                           	        else                                               
                                           	        {
    	                                               eeprom_map.setTextColor(Color.RED); 
    	                                               eeprom_map.setBackgroundColor(Color.YELLOW);
    	                                               if(delete!=null) delete.setVisibility(View.VISIBLE);
    	                                               ret=0;
                                           	        }
                                                    eeprom_map=(TextView)activity.findViewById(R.id.firmware_upgrade2);
                                                    if(eeprom_map!=null)
                                                    {
                                                        eeprom_map.setTextColor(Color.BLACK); 
                                                        eeprom_map.setBackgroundColor(Color.WHITE); 
                                                    }
                                                    eeprom_map=(TextView)activity.findViewById(R.id.firmware_upgrade3);
                                                    if(eeprom_map!=null)
                                                    {
                                                        eeprom_map.setTextColor(Color.BLACK); 
                                                        eeprom_map.setBackgroundColor(Color.WHITE); 
                                                    }
                                                    eeprom_map=(TextView)activity.findViewById(R.id.firmware_upgrade4);
                                                    if(eeprom_map!=null)
                                                    {
                                                        eeprom_map.setTextColor(Color.BLACK); 
                                                        eeprom_map.setBackgroundColor(Color.WHITE); 
                                                    }
                                                    eeprom_map=(TextView)activity.findViewById(R.id.firmware_upgrade5);
                                                    if(eeprom_map!=null)
                                                    {
                                                        eeprom_map.setTextColor(Color.BLACK); 
                                                        eeprom_map.setBackgroundColor(Color.WHITE); 
                                                    }
                                                    eeprom_map=(TextView)activity.findViewById(R.id.firmware_upgrade6);
                                                    if(eeprom_map!=null)
                                                    {
                                                        eeprom_map.setTextColor(Color.BLACK); 
                                                        eeprom_map.setBackgroundColor(Color.WHITE); 
                                                    }
                                                }
                                            }
                                            break;
               // Upgrade slot 2 has threshold 2 and value 1. With limit 2 and pos -1, the tap
               // returns 1 and shows the upgrade delete button.
               case R.id.firmware_upgrade2: // FIRMWARE 2
                                          if(max_number_of_eeprom_map_files>=2)
                                          {
                                              TextView eeprom_map=(TextView)activity.findViewById(R.id.firmware_upgrade2);
                                              if(eeprom_map!=null)
                                              {
                                                  Button delete=(Button)activity.findViewById(R.id.input_button_firmware_upgrade_delete);
                                            	  if(pos==1)                                     	  	  
                                            	  {
	                                                  eeprom_map.setTextColor(Color.BLACK); 
	                                                  eeprom_map.setBackgroundColor(Color.WHITE); 
	                                                  if(delete!=null) delete.setVisibility(View.INVISIBLE);
	                                                  ret=-1;
                                            	  }
                                       	          else                                               
                                       	          {
	                                                  eeprom_map.setTextColor(Color.RED); 
	                                                  eeprom_map.setBackgroundColor(Color.YELLOW);
	                                                  if(delete!=null) delete.setVisibility(View.VISIBLE);
	                                                  ret=1;
                                       	          }
                                                  eeprom_map=(TextView)activity.findViewById(R.id.firmware_upgrade1);
                                                  if(eeprom_map!=null)
                                                  {
                                                      eeprom_map.setTextColor(Color.BLACK); 
                                                      eeprom_map.setBackgroundColor(Color.WHITE); 
                                                  }
                                                  eeprom_map=(TextView)activity.findViewById(R.id.firmware_upgrade3);
                                                  if(eeprom_map!=null)
                                                  {
                                                      eeprom_map.setTextColor(Color.BLACK); 
                                                      eeprom_map.setBackgroundColor(Color.WHITE); 
                                                  }
                                                  eeprom_map=(TextView)activity.findViewById(R.id.firmware_upgrade4);
                                                  if(eeprom_map!=null)
                                                  {
                                                      eeprom_map.setTextColor(Color.BLACK); 
                                                      eeprom_map.setBackgroundColor(Color.WHITE); 
                                                  }
                                                  eeprom_map=(TextView)activity.findViewById(R.id.firmware_upgrade5);
                                                  if(eeprom_map!=null)
                                                  {
                                                      eeprom_map.setTextColor(Color.BLACK); 
                                                      eeprom_map.setBackgroundColor(Color.WHITE); 
                                                  }
                                                  eeprom_map=(TextView)activity.findViewById(R.id.firmware_upgrade6);
                                                  if(eeprom_map!=null)
                                                  {
                                                      eeprom_map.setTextColor(Color.BLACK); 
                                                      eeprom_map.setBackgroundColor(Color.WHITE); 
                                                  }
                                              }
                                          }
                                          break;
               // Upgrade slot 3 has threshold 3 and value 2. With pos 2, the tap hides the delete
               // button and returns -1.
               case R.id.firmware_upgrade3: // FIRMWARE 3
                                            if(max_number_of_eeprom_map_files>=3)
                                            {
                                                TextView eeprom_map=(TextView)activity.findViewById(R.id.firmware_upgrade3);
                                                if(eeprom_map!=null)
                                                {
                                                    Button delete=(Button)activity.findViewById(R.id.input_button_firmware_upgrade_delete);
                                                	if(pos==2)                                     	  	  
                                                	{
    	                                               eeprom_map.setTextColor(Color.BLACK); 
    	                                               eeprom_map.setBackgroundColor(Color.WHITE); 
    	                                               if(delete!=null) delete.setVisibility(View.INVISIBLE);
    	                                               ret=-1;
                                                	}
                                           	        else                                               
                                           	        {
    	                                               eeprom_map.setTextColor(Color.RED); 
    	                                               eeprom_map.setBackgroundColor(Color.YELLOW);
    	                                               if(delete!=null) delete.setVisibility(View.VISIBLE);
    	                                               ret=2;
                                           	        }
                                                    eeprom_map=(TextView)activity.findViewById(R.id.firmware_upgrade1);
                                                    if(eeprom_map!=null)
                                                    {
                                                        eeprom_map.setTextColor(Color.BLACK); 
                                                        eeprom_map.setBackgroundColor(Color.WHITE); 
                                                    }
                                                    eeprom_map=(TextView)activity.findViewById(R.id.firmware_upgrade2);
                                                    if(eeprom_map!=null)
                                                    {
                                                        eeprom_map.setTextColor(Color.BLACK); 
                                                        eeprom_map.setBackgroundColor(Color.WHITE); 
                                                    }
                                                    eeprom_map=(TextView)activity.findViewById(R.id.firmware_upgrade4);
                                                    if(eeprom_map!=null)
                                                    {
                                                        eeprom_map.setTextColor(Color.BLACK); 
                                                        eeprom_map.setBackgroundColor(Color.WHITE); 
                                                    }
                                                    eeprom_map=(TextView)activity.findViewById(R.id.firmware_upgrade5);
                                                    if(eeprom_map!=null)
                                                    {
                                                        eeprom_map.setTextColor(Color.BLACK); 
                                                        eeprom_map.setBackgroundColor(Color.WHITE); 
                                                    }
                                                    eeprom_map=(TextView)activity.findViewById(R.id.firmware_upgrade6);
                                                    if(eeprom_map!=null)
                                                    {
                                                        eeprom_map.setTextColor(Color.BLACK); 
                                                        eeprom_map.setBackgroundColor(Color.WHITE); 
                                                    }
                                                }
                                            }
                                            break;
               // Upgrade slot 4 has threshold 4 and value 3.
               case R.id.firmware_upgrade4: // FIRMWARE 4
                                                 if(max_number_of_eeprom_map_files>=4)
                                                 {
                                                     TextView eeprom_map=(TextView)activity.findViewById(R.id.firmware_upgrade4);
                                                     if(eeprom_map!=null)
                                                     {
                                                         Button delete=(Button)activity.findViewById(R.id.input_button_firmware_upgrade_delete);
                                                     	if(pos==3)                                     	  	  
                                                     	{
    	                                                    eeprom_map.setTextColor(Color.BLACK); 
    	                                                    eeprom_map.setBackgroundColor(Color.WHITE); 
    	                                                    if(delete!=null) delete.setVisibility(View.INVISIBLE);
    	                                                    ret=-1;
                                                     	}
                                           	             else                                               
                                           	             {
    	                                                    eeprom_map.setTextColor(Color.RED); 
    	                                                    eeprom_map.setBackgroundColor(Color.YELLOW);
    	                                                    if(delete!=null) delete.setVisibility(View.VISIBLE);
    	                                                    ret=3;
                                           	             }
                                                         eeprom_map=(TextView)activity.findViewById(R.id.firmware_upgrade1);
                                                         if(eeprom_map!=null)
                                                         {
                                                             eeprom_map.setTextColor(Color.BLACK); 
                                                             eeprom_map.setBackgroundColor(Color.WHITE); 
                                                         }
                                                         eeprom_map=(TextView)activity.findViewById(R.id.firmware_upgrade2);
                                                         if(eeprom_map!=null)
                                                         {
                                                             eeprom_map.setTextColor(Color.BLACK); 
                                                             eeprom_map.setBackgroundColor(Color.WHITE); 
                                                         }
                                                         eeprom_map=(TextView)activity.findViewById(R.id.firmware_upgrade3);
                                                         if(eeprom_map!=null)
                                                         {
                                                             eeprom_map.setTextColor(Color.BLACK); 
                                                             eeprom_map.setBackgroundColor(Color.WHITE); 
                                                         }
                                                         eeprom_map=(TextView)activity.findViewById(R.id.firmware_upgrade5);
                                                         if(eeprom_map!=null)
                                                         {
                                                             eeprom_map.setTextColor(Color.BLACK); 
                                                             eeprom_map.setBackgroundColor(Color.WHITE); 
                                                         }
                                                         eeprom_map=(TextView)activity.findViewById(R.id.firmware_upgrade6);
                                                         if(eeprom_map!=null)
                                                         {
                                                             eeprom_map.setTextColor(Color.BLACK); 
                                                             eeprom_map.setBackgroundColor(Color.WHITE); 
                                                         }
                                                     }
                                                 }
                                                 break;
               // Upgrade slot 5 has threshold 5 and value 4. The five resets below cover slots 1
               // to 4 and 6.
               case R.id.firmware_upgrade5: // FIRMWARE 5
                                            if(max_number_of_eeprom_map_files>=5)
                                            {
                                                TextView eeprom_map=(TextView)activity.findViewById(R.id.firmware_upgrade5);
                                                if(eeprom_map!=null)
                                                {
                                                    Button delete=(Button)activity.findViewById(R.id.input_button_firmware_upgrade_delete);
                                                	if(pos==4)                                     	  	  
                                                	{
    	                                               eeprom_map.setTextColor(Color.BLACK); 
    	                                               eeprom_map.setBackgroundColor(Color.WHITE); 
    	                                               if(delete!=null) delete.setVisibility(View.INVISIBLE);
    	                                               ret=-1;
                                                	}
                                           	        else                                               
                                           	        {
    	                                               eeprom_map.setTextColor(Color.RED); 
    	                                               eeprom_map.setBackgroundColor(Color.YELLOW);
    	                                               if(delete!=null) delete.setVisibility(View.VISIBLE);
    	                                               ret=4;
                                           	        }
                                                    eeprom_map=(TextView)activity.findViewById(R.id.firmware_upgrade1);
                                                    if(eeprom_map!=null)
                                                    {
                                                        eeprom_map.setTextColor(Color.BLACK); 
                                                        eeprom_map.setBackgroundColor(Color.WHITE); 
                                                    }
                                                    eeprom_map=(TextView)activity.findViewById(R.id.firmware_upgrade2);
                                                    if(eeprom_map!=null)
                                                    {
                                                        eeprom_map.setTextColor(Color.BLACK); 
                                                        eeprom_map.setBackgroundColor(Color.WHITE); 
                                                    }
                                                    eeprom_map=(TextView)activity.findViewById(R.id.firmware_upgrade3);
                                                    if(eeprom_map!=null)
                                                    {
                                                        eeprom_map.setTextColor(Color.BLACK); 
                                                        eeprom_map.setBackgroundColor(Color.WHITE); 
                                                    }
                                                    eeprom_map=(TextView)activity.findViewById(R.id.firmware_upgrade4);
                                                    if(eeprom_map!=null)
                                                    {
                                                        eeprom_map.setTextColor(Color.BLACK); 
                                                        eeprom_map.setBackgroundColor(Color.WHITE); 
                                                    }
                                                    eeprom_map=(TextView)activity.findViewById(R.id.firmware_upgrade6);
                                                    if(eeprom_map!=null)
                                                    {
                                                        eeprom_map.setTextColor(Color.BLACK); 
                                                        eeprom_map.setBackgroundColor(Color.WHITE); 
                                                    }
                                                }
                                            }
                                            break;
               // Upgrade slot 6 has threshold 6 and value 5, the last upgrade slot.
               case R.id.firmware_upgrade6: // FIRMWARE 6
                                            if(max_number_of_eeprom_map_files>=6)
                                            {
                                                TextView eeprom_map=(TextView)activity.findViewById(R.id.firmware_upgrade6);
                                                if(eeprom_map!=null)
                                                {
                                                    Button delete=(Button)activity.findViewById(R.id.input_button_firmware_upgrade_delete);
                                                	if(pos==5)                                     	  	  
                                                	{
    	                                               eeprom_map.setTextColor(Color.BLACK); 
    	                                               eeprom_map.setBackgroundColor(Color.WHITE); 
    	                                               if(delete!=null) delete.setVisibility(View.INVISIBLE);
    	                                               ret=-1;
                                                	}
                                         	         else                                               
                                         	         {
    	                                                eeprom_map.setTextColor(Color.RED); 
    	                                                eeprom_map.setBackgroundColor(Color.YELLOW);
    	                                                if(delete!=null) delete.setVisibility(View.VISIBLE);
    	                                                ret=5;
                                         	         }
                                                    eeprom_map=(TextView)activity.findViewById(R.id.firmware_upgrade1);
                                                    if(eeprom_map!=null)
                                                    {
                                                        eeprom_map.setTextColor(Color.BLACK); 
                                                        eeprom_map.setBackgroundColor(Color.WHITE); 
                                                    }
                                                    eeprom_map=(TextView)activity.findViewById(R.id.firmware_upgrade2);
                                                    if(eeprom_map!=null)
                                                    {
                                                        eeprom_map.setTextColor(Color.BLACK); 
                                                        eeprom_map.setBackgroundColor(Color.WHITE); 
                                                    }
                                                    eeprom_map=(TextView)activity.findViewById(R.id.firmware_upgrade3);
                                                    if(eeprom_map!=null)
                                                    {
                                                        eeprom_map.setTextColor(Color.BLACK); 
                                                        eeprom_map.setBackgroundColor(Color.WHITE); 
                                                    }
                                                    eeprom_map=(TextView)activity.findViewById(R.id.firmware_upgrade4);
                                                    if(eeprom_map!=null)
                                                    {
                                                        eeprom_map.setTextColor(Color.BLACK); 
                                                        eeprom_map.setBackgroundColor(Color.WHITE); 
                                                    }
                                                    eeprom_map=(TextView)activity.findViewById(R.id.firmware_upgrade5);
                                                    if(eeprom_map!=null)
                                                    {
                                                        eeprom_map.setTextColor(Color.BLACK); 
                                                        eeprom_map.setBackgroundColor(Color.WHITE); 
                                                    }
                                                }
                                            }
                                            break;
               // scan_device has no delete button and tests pos!=0 first, which is the same toggle
               // written the other way round. Without braces, the if/else sits under the null
               // check only. So the five resets below run even when scan_device1 itself is
               // missing, unlike the other three groups, where a missing tapped view skips them.
               case R.id.scan_device1: // SCAN DEVICE 1
                                       if(max_number_of_eeprom_map_files>=1)
                                       {
                                           TextView eeprom_map=(TextView)activity.findViewById(R.id.scan_device1);
                                           if(eeprom_map!=null)
                                          	  if(pos!=0)                                     	  
                                          	  {
	                                               eeprom_map.setTextColor(Color.RED); 
	                                               eeprom_map.setBackgroundColor(Color.YELLOW);
	                                               ret=0;
                                          	  }
                                          	  else                                           	  
                                          	  {
	                                               eeprom_map.setTextColor(Color.BLACK); 
	                                               eeprom_map.setBackgroundColor(Color.WHITE); 
	                                               ret=-1;
                                          	  }
                                           eeprom_map=(TextView)activity.findViewById(R.id.scan_device2);
                                           if(eeprom_map!=null)
                                           {
                                               eeprom_map.setTextColor(Color.BLACK); 
                                               eeprom_map.setBackgroundColor(Color.WHITE); 
                                           }
                                           eeprom_map=(TextView)activity.findViewById(R.id.scan_device3);
                                           if(eeprom_map!=null)
                                           {
                                               eeprom_map.setTextColor(Color.BLACK); 
                                               eeprom_map.setBackgroundColor(Color.WHITE); 
                                           }
                                           eeprom_map=(TextView)activity.findViewById(R.id.scan_device4);
                                           if(eeprom_map!=null)
                                           {
                                               eeprom_map.setTextColor(Color.BLACK); 
                                               eeprom_map.setBackgroundColor(Color.WHITE); 
                                           }
                                           eeprom_map=(TextView)activity.findViewById(R.id.scan_device5);
                                           if(eeprom_map!=null)
                                           {
                                               eeprom_map.setTextColor(Color.BLACK); 
                                               eeprom_map.setBackgroundColor(Color.WHITE); 
                                           }
                                           eeprom_map=(TextView)activity.findViewById(R.id.scan_device6);
                                           if(eeprom_map!=null)
                                           {
                                               eeprom_map.setTextColor(Color.BLACK); 
                                               eeprom_map.setBackgroundColor(Color.WHITE); 
                                           }
                                       }
                                       break;
               // Scan slot 2 has threshold 2 and value 1. A tap with pos 0 turns it red on yellow,
               // returns 1 and clears scan_device1.
               case R.id.scan_device2: // SCAN DEVICE 2
                                       if(max_number_of_eeprom_map_files>=2)
                                       {
                                           TextView eeprom_map=(TextView)activity.findViewById(R.id.scan_device2);
                                           if(eeprom_map!=null)
                                          	  if(pos!=1)                                     	  
                                          	  {
	                                              eeprom_map.setTextColor(Color.RED); 
	                                              eeprom_map.setBackgroundColor(Color.YELLOW);
	                                              ret=1;
                                          	  }
                                          	  else                                           	  
                                          	  {
	                                              eeprom_map.setTextColor(Color.BLACK); 
	                                              eeprom_map.setBackgroundColor(Color.WHITE); 
	                                              ret=-1;
                                          	  }
                                           eeprom_map=(TextView)activity.findViewById(R.id.scan_device1);
                                           if(eeprom_map!=null)
                                           {
                                               eeprom_map.setTextColor(Color.BLACK); 
                                               eeprom_map.setBackgroundColor(Color.WHITE); 
                                           }
                                           eeprom_map=(TextView)activity.findViewById(R.id.scan_device3);
                                           if(eeprom_map!=null)
                                           {
                                               eeprom_map.setTextColor(Color.BLACK); 
                                               eeprom_map.setBackgroundColor(Color.WHITE); 
                                           }
                                           eeprom_map=(TextView)activity.findViewById(R.id.scan_device4);
                                           if(eeprom_map!=null)
                                           {
                                               eeprom_map.setTextColor(Color.BLACK); 
                                               eeprom_map.setBackgroundColor(Color.WHITE); 
                                           }
                                           eeprom_map=(TextView)activity.findViewById(R.id.scan_device5);
                                           if(eeprom_map!=null)
                                           {
                                               eeprom_map.setTextColor(Color.BLACK); 
                                               eeprom_map.setBackgroundColor(Color.WHITE); 
                                           }
                                           eeprom_map=(TextView)activity.findViewById(R.id.scan_device6);
                                           if(eeprom_map!=null)
                                           {
                                               eeprom_map.setTextColor(Color.BLACK); 
                                               eeprom_map.setBackgroundColor(Color.WHITE); 
                                           }
                                       }
                                        break;
               // Scan slot 3 has threshold 3 and value 2. If scan_device3 is missing, ret stays -1
               // but the other five are still cleared.
               case R.id.scan_device3: // SCAN DEVICE 3
                                                  if(max_number_of_eeprom_map_files>=3)
                                                  {
                                                      TextView eeprom_map=(TextView)activity.findViewById(R.id.scan_device3);
                                                      if(eeprom_map!=null)
                                             	          if(pos!=2)                                     	  
                                             	          {
	                                                          eeprom_map.setTextColor(Color.RED); 
	                                                          eeprom_map.setBackgroundColor(Color.YELLOW);
	                                                          ret=2;
                                           	              }
                                             	          else                                               
                                             	          {
	                                                          eeprom_map.setTextColor(Color.BLACK); 
	                                                          eeprom_map.setBackgroundColor(Color.WHITE); 
	                                                          ret=-1;
                                             	          }
                                                      eeprom_map=(TextView)activity.findViewById(R.id.scan_device1);
                                                      if(eeprom_map!=null)
                                                      {
                                                          eeprom_map.setTextColor(Color.BLACK); 
                                                          eeprom_map.setBackgroundColor(Color.WHITE); 
                                                      }
                                                      eeprom_map=(TextView)activity.findViewById(R.id.scan_device2);
                                                      if(eeprom_map!=null)
                                                      {
                                                          eeprom_map.setTextColor(Color.BLACK); 
                                                          eeprom_map.setBackgroundColor(Color.WHITE); 
                                                      }
                                                      eeprom_map=(TextView)activity.findViewById(R.id.scan_device4);
                                                      if(eeprom_map!=null)
                                                      {
                                                          eeprom_map.setTextColor(Color.BLACK); 
                                                          eeprom_map.setBackgroundColor(Color.WHITE); 
                                                      }
                                                      eeprom_map=(TextView)activity.findViewById(R.id.scan_device5);
                                                      if(eeprom_map!=null)
                                                      {
                                                          eeprom_map.setTextColor(Color.BLACK); 
                                                          eeprom_map.setBackgroundColor(Color.WHITE); 
                                                      }
                                                      eeprom_map=(TextView)activity.findViewById(R.id.scan_device6);
                                                      if(eeprom_map!=null)
                                                      {
                                                          eeprom_map.setTextColor(Color.BLACK); 
                                                          eeprom_map.setBackgroundColor(Color.WHITE); 
                                                      }
                                                  }
                                                  break;
               // Scan slot 4 has threshold 4 and value 3.
               case R.id.scan_device4: // SCAN DEVICE 4
                                                  if(max_number_of_eeprom_map_files>=4)
                                                  {
                                                      TextView eeprom_map=(TextView)activity.findViewById(R.id.scan_device4);
                                                      if(eeprom_map!=null)
                                             	          if(pos!=3)                                     	  
                                             	          {
	                                                          eeprom_map.setTextColor(Color.RED); 
	                                                          eeprom_map.setBackgroundColor(Color.YELLOW);
	                                                          ret=3;
                                           	              }
                                             	          else                                               
                                             	          {
	                                                          eeprom_map.setTextColor(Color.BLACK); 
	                                                          eeprom_map.setBackgroundColor(Color.WHITE); 
	                                                          ret=-1;
                                             	          }
                                                      eeprom_map=(TextView)activity.findViewById(R.id.scan_device1);
                                                      if(eeprom_map!=null)
                                                      {
                                                          eeprom_map.setTextColor(Color.BLACK); 
                                                          eeprom_map.setBackgroundColor(Color.WHITE); 
                                                      }
                                                      eeprom_map=(TextView)activity.findViewById(R.id.scan_device2);
                                                      if(eeprom_map!=null)
                                                      {
                                                          eeprom_map.setTextColor(Color.BLACK); 
                                                          eeprom_map.setBackgroundColor(Color.WHITE); 
                                                      }
                                                      eeprom_map=(TextView)activity.findViewById(R.id.scan_device3);
                                                      if(eeprom_map!=null)
                                                      {
                                                          eeprom_map.setTextColor(Color.BLACK); 
                                                          eeprom_map.setBackgroundColor(Color.WHITE); 
                                                      }
                                                      eeprom_map=(TextView)activity.findViewById(R.id.scan_device5);
                                                      if(eeprom_map!=null)
                                                      {
                                                          eeprom_map.setTextColor(Color.BLACK); 
                                                          eeprom_map.setBackgroundColor(Color.WHITE); 
                                                      }
                                                      eeprom_map=(TextView)activity.findViewById(R.id.scan_device6);
                                                      if(eeprom_map!=null)
                                                      {
                                                          eeprom_map.setTextColor(Color.BLACK); 
                                                          eeprom_map.setBackgroundColor(Color.WHITE); 
                                                      }
                                                  }
                                                  break;
               // Scan slot 5 has threshold 5 and value 4. With pos 4, the tap returns -1 and
               // leaves it black on white.
               case R.id.scan_device5: // SCAN DEVICE 5
                                                             if(max_number_of_eeprom_map_files>=5)
                                                             {
                                                                 TextView eeprom_map=(TextView)activity.findViewById(R.id.scan_device5);
                                                                 if(eeprom_map!=null)
                                             	                     if(pos!=4)                                     	  
                                                                     {
	                                                                     eeprom_map.setTextColor(Color.RED); 
	                                                                     eeprom_map.setBackgroundColor(Color.YELLOW);
	                                                                     ret=4;
                                              	                     }
                                             	                     else                                               
                                             	                     {
	                                                                     eeprom_map.setTextColor(Color.BLACK); 
	                                                                     eeprom_map.setBackgroundColor(Color.WHITE); 
	                                                                     ret=-1;
                                             	                     }
                                                                 eeprom_map=(TextView)activity.findViewById(R.id.scan_device1);
                                                                 if(eeprom_map!=null)
                                                                 {
                                                                     eeprom_map.setTextColor(Color.BLACK); 
                                                                     eeprom_map.setBackgroundColor(Color.WHITE); 
                                                                 }
                                                                 eeprom_map=(TextView)activity.findViewById(R.id.scan_device2);
                                                                 if(eeprom_map!=null)
                                                                 {
                                                                     eeprom_map.setTextColor(Color.BLACK); 
                                                                     eeprom_map.setBackgroundColor(Color.WHITE); 
                                                                 }
                                                                 eeprom_map=(TextView)activity.findViewById(R.id.scan_device3);
                                                                 if(eeprom_map!=null)
                                                                 {
                                                                     eeprom_map.setTextColor(Color.BLACK); 
                                                                     eeprom_map.setBackgroundColor(Color.WHITE); 
                                                                 }
                                                                 eeprom_map=(TextView)activity.findViewById(R.id.scan_device4);
                                                                 if(eeprom_map!=null)
                                                                 {
                                                                     eeprom_map.setTextColor(Color.BLACK); 
                                                                     eeprom_map.setBackgroundColor(Color.WHITE); 
                                                                 }
                                                                 eeprom_map=(TextView)activity.findViewById(R.id.scan_device6);
                                                                 if(eeprom_map!=null)
                                                                 {
                                                                     eeprom_map.setTextColor(Color.BLACK); 
                                                                     eeprom_map.setBackgroundColor(Color.WHITE); 
                                                                 }
                                                             }
                                                             break;
               // Scan slot 6 has threshold 6 and value 5, the last handled id; any other id
               // reaches the default case and returns -1.
               case R.id.scan_device6: // SCAN DEVICE 6
                                                 if(max_number_of_eeprom_map_files>=6)
                                                 {
                                                     TextView eeprom_map=(TextView)activity.findViewById(R.id.scan_device6);
                                                     if(eeprom_map!=null)
                                             	        if(pos!=5)                                     	  
                                                         {
	                                                         eeprom_map.setTextColor(Color.RED); 
	                                                         eeprom_map.setBackgroundColor(Color.YELLOW);
	                                                         ret=5;
                                             	         }
                                                         else                                               
                                                         {
	                                                         eeprom_map.setTextColor(Color.BLACK); 
	                                                         eeprom_map.setBackgroundColor(Color.WHITE); 
	                                                         ret=-1;
                                                         }
                                                     eeprom_map=(TextView)activity.findViewById(R.id.scan_device1);
                                                     if(eeprom_map!=null)
                                                     {
                                                         eeprom_map.setTextColor(Color.BLACK); 
                                                         eeprom_map.setBackgroundColor(Color.WHITE); 
                                                     }
                                                     eeprom_map=(TextView)activity.findViewById(R.id.scan_device2);
                                                     if(eeprom_map!=null)
                                                     {
                                                         eeprom_map.setTextColor(Color.BLACK); 
                                                         eeprom_map.setBackgroundColor(Color.WHITE); 
                                                     }
                                                     eeprom_map=(TextView)activity.findViewById(R.id.scan_device3);
                                                     if(eeprom_map!=null)
                                                     {
                                                         eeprom_map.setTextColor(Color.BLACK); 
                                                         eeprom_map.setBackgroundColor(Color.WHITE); 
                                                     }
                                                     eeprom_map=(TextView)activity.findViewById(R.id.scan_device4);
                                                     if(eeprom_map!=null)
                                                     {
                                                         eeprom_map.setTextColor(Color.BLACK); 
                                                         eeprom_map.setBackgroundColor(Color.WHITE); 
                                                     }
                                                     eeprom_map=(TextView)activity.findViewById(R.id.scan_device5);
                                                     if(eeprom_map!=null)
                                                     {
                                                         eeprom_map.setTextColor(Color.BLACK); 
                                                         eeprom_map.setBackgroundColor(Color.WHITE); 
                                                     }
                                                 }
                                                 break;
               default                : break;
           }
           // The zero-based slot now selected in the tapped view's group, or -1.
           return(ret);
    }    
    
    // RESOURCE SELECTION
    public void reset_resource(int resource, boolean extra_text)
    {
		// This restores the unselected look of every row of one list type. It does not change any
		// text, except under extra_text where the measurement type and instrument mismatch cells
		// are emptied. In the list types up to INSTRUMENTS each loop skips ids with no view, since
		// the rows of a later page start at base+64. RTUS and SMSS need their flag arrays allocated
		// first.
		switch(resource)
		{
			case IPEC_SELECTION_TYPE_SELECTION_NONE            : break;
			
			// The loop runs to the stored count, not to the number of rows on screen, so with the
			// default count of 1024 it makes 1024 lookups.
			case IPEC_SELECTION_TYPE_SELECTION_SITES           : for(int i=0;i<this.MAX_NUMBER_OF_ITEMS[IPEC_SELECTION_TYPE_SELECTION_SITES];i++)
			                                                     {
			                                                         TextView site_name=(TextView)activity.findViewById(this.sites_list_name_starting_id+i);
                                                                     // An id with no view is skipped, not an end: the rows
                                                                     // of a later page start at base+64.
                                                                     if(site_name==null) continue;
	                                                                 // DKGRAY on 0xFFEEEEEE is the same unselected look
	                                                                 // the select methods give to cleared rows, so a
	                                                                 // reset row and a row cleared by a later tap look
	                                                                 // alike.
	                                                                 site_name.setTextColor(Color.DKGRAY  );
	                                                                 site_name.setBackgroundColor(0xFFEEEEEE);
			                                                     }
			                                                     break;
			                                                     
			case IPEC_SELECTION_TYPE_SELECTION_ASSETS          : for(int i=0;i<this.MAX_NUMBER_OF_ITEMS[IPEC_SELECTION_TYPE_SELECTION_ASSETS];i++)
			                                                     {
	                                                                 TextView asset_name=(TextView)activity.findViewById(this.assets_list_name_starting_id+i);
                                                                     if(asset_name==null) continue;
	                                                                 asset_name.setTextColor(Color.DKGRAY  );
	                                                                 asset_name.setBackgroundColor(0xFFEEEEEE);
			                                                     }
			                                                     // extra_text only widens what is restored; the name
			                                                     // cells above are reset either way.
			                                                     if(extra_text)
			                                                     {
			                                                    	 for(int i=0;i<this.MAX_NUMBER_OF_ITEMS[IPEC_SELECTION_TYPE_SELECTION_ASSETS];i++)
			                                                    	 {
                                                                         // Every tick gets blank_asset and the unselected
                                                                         // background, which undoes the MAGENTA that
                                                                         // select_tick_assets_list sets. All ticks are
                                                                         // cleared, not just the one last marked.
                                                                         ImageView asset_tick=(ImageView)activity.findViewById(this.assets_list_tick_starting_id+i);
                                                                         if(asset_tick==null) continue;
                                                                         asset_tick.setImageResource(R.drawable.blank_asset);
                                                                         asset_tick.setBackgroundColor(0xFFEEEEEE);
			                                                    	 }
			                                                     }
			                                                     break;

			// Measurement names are restored like asset names. Tick, type and pd cells follow only
			// under extra_text, each in its own loop, so a gap in one column does not stop another
			// column.
			case IPEC_SELECTION_TYPE_SELECTION_MEASUREMENTS  : for(int i=0;i<this.MAX_NUMBER_OF_ITEMS[IPEC_SELECTION_TYPE_SELECTION_MEASUREMENTS];i++)
			                                                     {
			                                                         TextView measurement_name=(TextView)activity.findViewById(this.measurements_list_name_starting_id+i);
                                                                     if(measurement_name==null) continue;
	                                                                 measurement_name.setTextColor(Color.DKGRAY  );
	                                                                 measurement_name.setBackgroundColor(0xFFEEEEEE);
			                                                     }
			                                                     if(extra_text)
			                                                     {
			                                                    	 for(int i=0;i<this.MAX_NUMBER_OF_ITEMS[IPEC_SELECTION_TYPE_SELECTION_MEASUREMENTS];i++)
			                                                    	 {
                                                                         // Measurement ticks get blank_asset but, unlike
                                                                         // asset ticks, keep whatever background they had.
                                                                         ImageView measurement_tick=(ImageView)activity.findViewById(this.measurements_list_tick_starting_id+i);
                                                                         if(measurement_tick==null) continue;
                                                                         measurement_tick.setImageResource(R.drawable.blank_asset);
		                                                    	 }
			                                                    	 for(int i=0;i<this.MAX_NUMBER_OF_ITEMS[IPEC_SELECTION_TYPE_SELECTION_MEASUREMENTS];i++)
			                                                    	 {
                                                                         // Emptying the type text is one of the two places
                                                                         // where reset_resource changes text rather than
                                                                         // colours.
                                                                         TextView measurement_type=(TextView)activity.findViewById(this.measurements_list_type_starting_id+i);
                                                                         if(measurement_type==null) continue;
                                                                         measurement_type.setText("");
		                                                    	 }
			                                                    	 for(int i=0;i<this.MAX_NUMBER_OF_ITEMS[IPEC_SELECTION_TYPE_SELECTION_MEASUREMENTS];i++)
			                                                    	 {
                                                                         // pd cells get back only the unselected background.
                                                                         TextView measurement_pd=(TextView)activity.findViewById(this.measurements_list_pd_starting_id+i);
                                                                         if(measurement_pd==null) continue;
		                                                                 measurement_pd.setBackgroundColor(0xFFEEEEEE);
			                                                    	 }
			                                                     }
			                                                     break;

			// Users are reset through their email column, the one select_resource_users_list
			// highlights.
			case IPEC_SELECTION_TYPE_SELECTION_USERS           : for(int i=0;i<this.MAX_NUMBER_OF_ITEMS[IPEC_SELECTION_TYPE_SELECTION_USERS];i++)
			                                                     {
			                                                         TextView user_email=(TextView)activity.findViewById(this.users_list_email_starting_id+i);
                                                                     if(user_email==null) continue;
                                                                     user_email.setTextColor(Color.DKGRAY  );
                                                                     user_email.setBackgroundColor(0xFFEEEEEE);
			                                                     }
			                                                     if(extra_text)
			                                                     {
			                                                    	 for(int i=0;i<this.MAX_NUMBER_OF_ITEMS[IPEC_SELECTION_TYPE_SELECTION_USERS];i++)
			                                                    	 {
                                                                         // The roles and rights columns each have their own
                                                                         // loop.
                                                                         TextView user_roles=(TextView)activity.findViewById(this.users_list_roles_starting_id+i);
                                                                         if(user_roles==null) continue;
                                                                         user_roles.setTextColor(Color.DKGRAY  );
                                                                         user_roles.setBackgroundColor(0xFFEEEEEE);
                                                                     }
			                                                    	 for(int i=0;i<this.MAX_NUMBER_OF_ITEMS[IPEC_SELECTION_TYPE_SELECTION_USERS];i++)
			                                                    	 {
                                                                         TextView user_rights=(TextView)activity.findViewById(this.users_list_rights_starting_id+i);
                                                                         if(user_rights==null) continue;
                                                                         user_rights.setTextColor(Color.DKGRAY  );
                                                                         user_rights.setBackgroundColor(0xFFEEEEEE);
			                                                    	 }
			                                                     }
			                                                     break;

			// Instruments: serial cells are always reset; firmware version and mismatch cells only
			// under extra_text.
			case IPEC_SELECTION_TYPE_SELECTION_INSTRUMENTS     : for(int i=0;i<this.MAX_NUMBER_OF_ITEMS[IPEC_SELECTION_TYPE_SELECTION_INSTRUMENTS];i++)
																  {
																	  TextView instrument_sn=(TextView)activity.findViewById(this.instruments_list_sn_starting_id+i);
				                                                      if(instrument_sn==null) continue;
					                                                  instrument_sn.setTextColor(Color.DKGRAY  );
				                                                      instrument_sn.setBackgroundColor(0xFFEEEEEE);
																  }
			                                                      if(extra_text)
			                                                      {
			                                                    	  for(int i=0;i<this.MAX_NUMBER_OF_ITEMS[IPEC_SELECTION_TYPE_SELECTION_INSTRUMENTS];i++)
			                                                    	  {
				                                                          TextView instrument_fw_version=(TextView)activity.findViewById(this.instruments_list_fw_version_starting_id+i);
					                                                      if(instrument_fw_version==null) continue;
						                                                  instrument_fw_version.setTextColor(Color.DKGRAY  );
					                                                      instrument_fw_version.setBackgroundColor(0xFFEEEEEE);
			                                                    	  }
					                                                  for(int i=0;i<this.MAX_NUMBER_OF_ITEMS[IPEC_SELECTION_TYPE_SELECTION_INSTRUMENTS];i++)
				                                                      {
						                                                  TextView instrument_mismatch=(TextView)activity.findViewById(this.instruments_list_mismatch_starting_id+i);
							                                              if(instrument_mismatch==null) continue;
						                                                  instrument_mismatch.setText("");
							                                              instrument_mismatch.setBackgroundColor(0xFFEEEEEE);
				                                                      }
			                                                      }
                                                                  break;
			// RTU rows are not set to one fixed look. Each cell is painted from its flag through
			// getSortedIndex, the same mapping select_resource_rtus_list uses for rows it clears.
			// rtu_flags and rtu_sorted must be allocated, and the loop count must not exceed their
			// length, which setMaxNumberOfItems keeps equal to it.
			case IPEC_SELECTION_TYPE_SELECTION_RTUS             : for(int i=0;i<this.MAX_NUMBER_OF_ITEMS[IPEC_SELECTION_TYPE_SELECTION_RTUS];i++)
				                                                  {
 				                                                      TextView rtu_serial_number=(TextView)activity.findViewById(this.rtus_list_serial_number_starting_id+i);
					                                                  // Unlike the lists above, the first missing serial
					                                                  // cell ends the whole loop with break. Rows after it
					                                                  // are not reset, and the name and update time cells
					                                                  // of that row are not touched either.
					                                                  if(rtu_serial_number==null) break;
					                                                  // Example with rtu_sorted={2,-1} and
					                                                  // rtu_flags={NONE,NO_COMM,ALARM}: row 0 reads entry
					                                                  // 2 and is painted yellow on Color.RED, while row 1
					                                                  // maps -1 to 0 and gets DKGRAY on 0xFFEEEEEE.
					                                                  switch(this.rtu_flags[this.getSortedIndex(IPEC_SELECTION_TYPE_SELECTION_RTUS,i)])
					                                                  {
					                                                  	case IPEC_SELECTION_TYPE_SELECTION_FLAG_NONE       : rtu_serial_number.setTextColor(Color.DKGRAY); rtu_serial_number.setBackgroundColor(0xFFEEEEEE); break; 
					                                                  	case IPEC_SELECTION_TYPE_SELECTION_FLAG_NO_ALARM   : rtu_serial_number.setTextColor(Color.BLUE); rtu_serial_number.setBackgroundColor(0xFFF8F8F8); break; 
					                                                  	case IPEC_SELECTION_TYPE_SELECTION_FLAG_ALARM      : rtu_serial_number.setTextColor(Color.YELLOW); rtu_serial_number.setBackgroundColor(Color.RED); break; 
					                                                  	case IPEC_SELECTION_TYPE_SELECTION_FLAG_NO_COMM    : rtu_serial_number.setTextColor(Color.GRAY); rtu_serial_number.setBackgroundColor(Color.LTGRAY); break; 
					                                                  	case IPEC_SELECTION_TYPE_SELECTION_FLAG_NEW_FLAG   : rtu_serial_number.setTextColor(0xFF009933); rtu_serial_number.setBackgroundColor(0xFF48D1CC); break; 
					                                                  	default                                            : rtu_serial_number.setTextColor(Color.DKGRAY); rtu_serial_number.setBackgroundColor(0xFFEEEEEE); break;
					                                                  }
					                                                  // The name cell is looked up after the serial cell
					                                                  // is painted. A missing name cell ends the loop with
					                                                  // that row's serial cell already done.
					                                                  TextView rtu_name=(TextView)activity.findViewById(this.rtus_list_name_starting_id+i);
					                                                  if(rtu_name==null) break;
					                                                  switch(this.rtu_flags[this.getSortedIndex(IPEC_SELECTION_TYPE_SELECTION_RTUS,i)])
					                                                  {
					                                                  	case IPEC_SELECTION_TYPE_SELECTION_FLAG_NONE       : rtu_name.setTextColor(Color.DKGRAY); rtu_name.setBackgroundColor(0xFFEEEEEE); break; 
					                                                  	case IPEC_SELECTION_TYPE_SELECTION_FLAG_NO_ALARM   : rtu_name.setTextColor(Color.BLUE); rtu_name.setBackgroundColor(0xFFF8F8F8); break; 
					                                                  	case IPEC_SELECTION_TYPE_SELECTION_FLAG_ALARM      : rtu_name.setTextColor(Color.YELLOW); rtu_name.setBackgroundColor(Color.RED); break; 
					                                                  	case IPEC_SELECTION_TYPE_SELECTION_FLAG_NO_COMM    : rtu_name.setTextColor(Color.GRAY); rtu_name.setBackgroundColor(Color.LTGRAY); break; 
					                                                  	case IPEC_SELECTION_TYPE_SELECTION_FLAG_NEW_FLAG   : rtu_name.setTextColor(0xFF009933); rtu_name.setBackgroundColor(0xFF48D1CC); break; 
					                                                  	default                                            : rtu_name.setTextColor(Color.DKGRAY); rtu_name.setBackgroundColor(0xFFEEEEEE); break;
					                                                  }
 				                                                      // Update time cells repeat the same flag switch. All
 				                                                      // three switches read the entry for the same i, so
 				                                                      // the cells of a row always match.
 				                                                      TextView rtu_update_time=(TextView)activity.findViewById(this.rtus_list_update_time_starting_id+i);
					                                                  if(rtu_update_time==null) break;
					                                                  switch(this.rtu_flags[this.getSortedIndex(IPEC_SELECTION_TYPE_SELECTION_RTUS,i)])
					                                                  {
					                                                  	case IPEC_SELECTION_TYPE_SELECTION_FLAG_NONE       : rtu_update_time.setTextColor(Color.DKGRAY); rtu_update_time.setBackgroundColor(0xFFEEEEEE); break; 
					                                                  	case IPEC_SELECTION_TYPE_SELECTION_FLAG_NO_ALARM   : rtu_update_time.setTextColor(Color.BLUE); rtu_update_time.setBackgroundColor(0xFFF8F8F8); break; 
					                                                  	case IPEC_SELECTION_TYPE_SELECTION_FLAG_ALARM      : rtu_update_time.setTextColor(Color.YELLOW); rtu_update_time.setBackgroundColor(Color.RED); break; 
					                                                  	case IPEC_SELECTION_TYPE_SELECTION_FLAG_NO_COMM    : rtu_update_time.setTextColor(Color.GRAY); rtu_update_time.setBackgroundColor(Color.LTGRAY); break; 
					                                                  	case IPEC_SELECTION_TYPE_SELECTION_FLAG_NEW_FLAG   : rtu_update_time.setTextColor(0xFF009933); rtu_update_time.setBackgroundColor(0xFF48D1CC); break; 
					                                                  	default                                            : rtu_update_time.setTextColor(Color.DKGRAY); rtu_update_time.setBackgroundColor(0xFFEEEEEE); break;
					                                                  }
				                                                  }
			                                                      break;
			// SMS rows are painted from the alarm arrays through getSortedIndex. sorted and the
			// five alarm arrays must be allocated, and the loop count must stay within their
			// length.
			case IPEC_SELECTION_TYPE_SELECTION_SMSS             : for(int i=0;i<this.MAX_NUMBER_OF_ITEMS[IPEC_SELECTION_TYPE_SELECTION_SMSS];i++)
		                                                          {
			                                                          TextView sms_date_time=(TextView)activity.findViewById(this.smss_list_date_time_starting_id+i);
				                                                      // A missing date-time cell ends the loop. Each later
				                                                      // missing flag cell ends it too, leaving that row
				                                                      // partly repainted.
				                                                      if(sms_date_time==null) break;
				                                                      // Example with sorted={1,-1} and
				                                                      // is_alarm={false,true}: row 0 reads entry 1 and
				                                                      // turns blue on 0xFFEEEEEE, while row 1 maps -1 to 0
				                                                      // and turns blue as well. Only a row whose entry is
				                                                      // true, such as one mapped to 1, goes red on yellow.
				                                                      if(this.is_alarm[this.getSortedIndex(IPEC_SELECTION_TYPE_SELECTION_SMSS,i)])
				                  	                                  {
					         	                                          sms_date_time.setTextColor(Color.RED); sms_date_time.setBackgroundColor(Color.YELLOW);
				                  	                                  }
				                  	                                  else
				                                                      {
						                                                  sms_date_time.setTextColor(Color.BLUE); sms_date_time.setBackgroundColor(0xFFEEEEEE);
				                                                      }
		                                                              TextView sms_tev_flag=(TextView)activity.findViewById(this.smss_list_tev_flag_starting_id+i);
				                                                      if(sms_tev_flag==null) break;
				                                                      if(this.tev_alarm[this.getSortedIndex(IPEC_SELECTION_TYPE_SELECTION_SMSS,i)])
				                  	                                  {
					         	                                          sms_tev_flag.setTextColor(Color.RED); 
				                  	                                  }
				                  	                                  else
				                                                      {
						                                                  sms_tev_flag.setTextColor(0xFF009933); 
				                                                      }
				                                                      // The flag cell background is set after the colour
				                                                      // choice because it is the same in both branches.
				                                                      sms_tev_flag.setBackgroundColor(0xFFEEEEEE);
		                                                              TextView sms_ae1_flag=(TextView)activity.findViewById(this.smss_list_ae1_flag_starting_id+i);
				                                                      if(sms_ae1_flag==null) break;
				                                                      if(this.ae1_alarm[this.getSortedIndex(IPEC_SELECTION_TYPE_SELECTION_SMSS,i)])
				                  	                                  {
					         	                                          sms_ae1_flag.setTextColor(Color.RED); 
				                  	                                  }
				                  	                                  else
				                                                      {
						                                                  sms_ae1_flag.setTextColor(0xFF009933); 
				                                                      }
				                                                      sms_ae1_flag.setBackgroundColor(0xFFEEEEEE);
		                                                              TextView sms_ae2_flag=(TextView)activity.findViewById(this.smss_list_ae2_flag_starting_id+i);
				                                                      if(sms_ae2_flag==null) break;
				                                                      if(this.ae2_alarm[this.getSortedIndex(IPEC_SELECTION_TYPE_SELECTION_SMSS,i)])
				                  	                                  {
					         	                                          sms_ae2_flag.setTextColor(Color.RED); 
				                  	                                  }
				                  	                                  else
				                                                      {
						                                                  sms_ae2_flag.setTextColor(0xFF009933); 
				                                                      }
				                                                      sms_ae2_flag.setBackgroundColor(0xFFEEEEEE);
		                                                              TextView sms_ae3_flag=(TextView)activity.findViewById(this.smss_list_ae3_flag_starting_id+i);
				                                                      if(sms_ae3_flag==null) break;
				                                                      if(this.ae3_alarm[this.getSortedIndex(IPEC_SELECTION_TYPE_SELECTION_SMSS,i)])
				                  	                                  {
					         	                                          sms_ae3_flag.setTextColor(Color.RED); 
				                  	                                  }
				                  	                                  else
				                                                      {
						                                                  sms_ae3_flag.setTextColor(0xFF009933); 
				                                                      }
				                                                      sms_ae3_flag.setBackgroundColor(0xFFEEEEEE);
		                                                          }
				                                                  break;
			// Notification rows get the plain unselected look on all three cells. The first
			// missing cell in any column ends the loop, so a shorter event or email column stops
			// the parameter column too.
			case IPEC_SELECTION_TYPE_SELECTION_NOTIFICATIONS  : for(int i=0;i<this.MAX_NUMBER_OF_ITEMS[IPEC_SELECTION_TYPE_SELECTION_NOTIFICATIONS];i++)
			                                                     {
			                                                     	 TextView notification_parameter=(TextView)activity.findViewById(this.notifications_list_parameter_starting_id+i);
												                     if(notification_parameter==null) break;
												                     notification_parameter.setTextColor(Color.DKGRAY  );
												                     notification_parameter.setBackgroundColor(0xFFEEEEEE);
											                         TextView notification_event=(TextView)activity.findViewById(this.notifications_list_event_starting_id+i);
												                     if(notification_event==null) break;
												                     notification_event.setTextColor(Color.DKGRAY  );
												                     notification_event.setBackgroundColor(0xFFEEEEEE);
											                         TextView notification_email=(TextView)activity.findViewById(this.notifications_list_email_starting_id+i);
												                     if(notification_email==null) break;
				                                                     notification_email.setTextColor(Color.DKGRAY  );
				                                                     notification_email.setBackgroundColor(0xFFEEEEEE);
			                                                     }
				                                                 break;
			// Person rows work the same way, with the name, email and number cells handled in that
			// order.
			case IPEC_SELECTION_TYPE_SELECTION_PERSONS          : for(int i=0;i<this.MAX_NUMBER_OF_ITEMS[IPEC_SELECTION_TYPE_SELECTION_PERSONS];i++)
			                                                     {
			                                                    	 TextView person_name=(TextView)activity.findViewById(this.persons_list_name_starting_id+i);
												                     if(person_name==null) break;
												                     person_name.setTextColor(Color.DKGRAY  );
												                     person_name.setBackgroundColor(0xFFEEEEEE);
											                         TextView person_email=(TextView)activity.findViewById(this.persons_list_email_starting_id+i);
												                     if(person_email==null) break;
												                     person_email.setTextColor(Color.DKGRAY  );
												                     person_email.setBackgroundColor(0xFFEEEEEE);
											                         TextView person_number=(TextView)activity.findViewById(this.persons_list_number_starting_id+i);
												                     if(person_number==null) break;
				                                                     person_number.setTextColor(Color.DKGRAY  );
				                                                     person_number.setBackgroundColor(0xFFEEEEEE);
			                                                     }
                                                                 break;
			case IPEC_SELECTION_TYPE_SELECTION_MAX             :                                                                                                                                            break;
		}
	}
    /**
     * Puts a list into a waiting state. Every existing cell gets the unselected colours, row 0
     * shows the reloading_lang_string resource, and every later row is emptied. It reads no flag
     * or alarm array, so unlike reset_resource it can run on RTU and SMS lists before
     * setMaxNumberOfItems has been called for them.
     */
    public void reload_resource(int resource, boolean extra_text)
    {
    	// Only sites, users, instruments, RTUs, SMS, notifications and persons are handled. ASSETS
    	// has an empty case, and MEASUREMENTS, NONE and MAX fall to the default, so reloading
    	// those leaves their views as they are.
    	switch(resource)
    	{
			case IPEC_SELECTION_TYPE_SELECTION_SITES           : for(int i=0;i<this.MAX_NUMBER_OF_ITEMS[IPEC_SELECTION_TYPE_SELECTION_SITES];i++)
			                                                     {
			                                                         TextView site_name=(TextView)activity.findViewById(this.sites_list_name_starting_id+i);
                                                                     // return rather than break: the first missing site
                                                                     // cell ends the method. That has the same effect
                                                                     // here, because nothing follows the switch.
                                                                     if(site_name==null) return;
	                                                                 site_name.setTextColor(Color.DKGRAY  );
	                                                                 site_name.setBackgroundColor(0xFFEEEEEE);
	                                                                 // Row 0 carries the message and the rest are
	                                                                 // blanked, so after the call the message is the only
	                                                                 // text left in the column. With three rows the cells
	                                                                 // read: the reloading text, then two empty strings.
	                                                                 if(i==0)
	                                                                	 site_name.setText(activity.getResources().getString(R.string.reloading_lang_string));
	                                                                 else
	                                                                	 site_name.setText("");
			                                                     }
			                                                     break;
                                                                          
			case IPEC_SELECTION_TYPE_SELECTION_ASSETS          : break;

			// Users are reloaded through their email cells, and the first missing one ends the
			// loop.
			case IPEC_SELECTION_TYPE_SELECTION_USERS           : for(int i=0;i<this.MAX_NUMBER_OF_ITEMS[IPEC_SELECTION_TYPE_SELECTION_USERS];i++)
			                                                     {
			                                                         TextView user_email=(TextView)activity.findViewById(this.users_list_email_starting_id+i);
                                                                     if(user_email==null) break;
                                                                     user_email.setTextColor(Color.DKGRAY  );
                                                                     user_email.setBackgroundColor(0xFFEEEEEE);
	                                                                 if(i==0)
	                                                                	 user_email.setText(activity.getResources().getString(R.string.reloading_lang_string));
	                                                                 else
	                                                                	 user_email.setText("");
			                                                     }
			                                                     break;

			// Instruments are reloaded through their serial cells only; firmware version and
			// mismatch cells keep their text.
			case IPEC_SELECTION_TYPE_SELECTION_INSTRUMENTS     : for(int i=0;i<this.MAX_NUMBER_OF_ITEMS[IPEC_SELECTION_TYPE_SELECTION_INSTRUMENTS];i++)
					                                             {
			                                                          TextView instrument_sn=(TextView)activity.findViewById(this.instruments_list_sn_starting_id+i);
				                                                      if(instrument_sn==null) break;
					                                                  instrument_sn.setTextColor(Color.DKGRAY  );
				                                                      instrument_sn.setBackgroundColor(0xFFEEEEEE);
										                              if(i==0)
				                                                          instrument_sn.setText(activity.getResources().getString(R.string.reloading_lang_string));
										                              else
										                                  instrument_sn.setText("");
																 }
			                                                     break;
			// All three RTU cells of row 0 get the message. The loop stops at the first missing
			// cell, as in reset_resource.
			case IPEC_SELECTION_TYPE_SELECTION_RTUS            : for(int i=0;i<this.MAX_NUMBER_OF_ITEMS[IPEC_SELECTION_TYPE_SELECTION_RTUS];i++)
				                                                 {
 				                                                     TextView rtu_serial_number=(TextView)activity.findViewById(this.rtus_list_serial_number_starting_id+i);
					                                                 if(rtu_serial_number==null) break;
					                                                 rtu_serial_number.setTextColor(Color.DKGRAY  );
				                                                     rtu_serial_number.setBackgroundColor(0xFFEEEEEE);
											                         if(i==0)
				                                                         rtu_serial_number.setText(activity.getResources().getString(R.string.reloading_lang_string));
											                         else
											                             rtu_serial_number.setText("");
 				                                                     TextView rtu_name=(TextView)activity.findViewById(this.rtus_list_name_starting_id+i);
					                                                 if(rtu_name==null) break;
					                                                 rtu_name.setTextColor(Color.DKGRAY  );
				                                                     rtu_name.setBackgroundColor(0xFFEEEEEE);
											                         if(i==0)
				                                                         rtu_name.setText(activity.getResources().getString(R.string.reloading_lang_string));
											                         else
											                             rtu_name.setText("");
 				                                                     TextView rtu_update_time=(TextView)activity.findViewById(this.rtus_list_update_time_starting_id+i);
					                                                 if(rtu_update_time==null) break;
					                                                 rtu_update_time.setTextColor(Color.DKGRAY  );
				                                                     rtu_update_time.setBackgroundColor(0xFFEEEEEE);
											                         if(i==0)
				                                                         rtu_update_time.setText(activity.getResources().getString(R.string.reloading_lang_string));
											                         else
											                             rtu_update_time.setText("");
				                                                 }
			                                                     break;
			// Even the four flag cells of row 0 show the message, and their text becomes DKGRAY
			// instead of the alarm colours that reset_resource uses.
			case IPEC_SELECTION_TYPE_SELECTION_SMSS            : for(int i=0;i<this.MAX_NUMBER_OF_ITEMS[IPEC_SELECTION_TYPE_SELECTION_SMSS];i++)
				                                                 {
				                                                     TextView sms_date_time=(TextView)activity.findViewById(this.smss_list_date_time_starting_id+i);
				                                                     if(sms_date_time==null) break;
				                                                     sms_date_time.setTextColor(Color.DKGRAY  );
				                                                     sms_date_time.setBackgroundColor(0xFFEEEEEE);
											                         if(i==0)
				                                                         sms_date_time.setText(activity.getResources().getString(R.string.reloading_lang_string));
											                         else
											                             sms_date_time.setText("");
 				                                                     TextView sms_tev_flag=(TextView)activity.findViewById(this.smss_list_tev_flag_starting_id+i);
					                                                 if(sms_tev_flag==null) break;
					                                                 sms_tev_flag.setTextColor(Color.DKGRAY  );
				                                                     sms_tev_flag.setBackgroundColor(0xFFEEEEEE);
											                         if(i==0)
				                                                         sms_tev_flag.setText(activity.getResources().getString(R.string.reloading_lang_string));
											                         else
											                             sms_tev_flag.setText("");
 				                                                     TextView sms_ae1_flag=(TextView)activity.findViewById(this.smss_list_ae1_flag_starting_id+i);
					                                                 if(sms_ae1_flag==null) break;
					                                                 sms_ae1_flag.setTextColor(Color.DKGRAY  );
				                                                     sms_ae1_flag.setBackgroundColor(0xFFEEEEEE);
											                         if(i==0)
				                                                         sms_ae1_flag.setText(activity.getResources().getString(R.string.reloading_lang_string));
											                         else
											                             sms_ae1_flag.setText("");
 				                                                     TextView sms_ae2_flag=(TextView)activity.findViewById(this.smss_list_ae2_flag_starting_id+i);
					                                                 if(sms_ae2_flag==null) break;
					                                                 sms_ae2_flag.setTextColor(Color.DKGRAY  );
				                                                     sms_ae2_flag.setBackgroundColor(0xFFEEEEEE);
											                         if(i==0)
				                                                         sms_ae2_flag.setText(activity.getResources().getString(R.string.reloading_lang_string));
											                         else
											                             sms_ae2_flag.setText("");
 				                                                     TextView sms_ae3_flag=(TextView)activity.findViewById(this.smss_list_ae3_flag_starting_id+i);
					                                                 if(sms_ae3_flag==null) break;
					                                                 sms_ae3_flag.setTextColor(Color.DKGRAY  );
				                                                     sms_ae3_flag.setBackgroundColor(0xFFEEEEEE);
											                         if(i==0)
				                                                         sms_ae3_flag.setText(activity.getResources().getString(R.string.reloading_lang_string));
											                         else
											                             sms_ae3_flag.setText("");
				                                                 }
			                                                     break;
			// Notifications: the parameter, event and email cells of row 0 show the message, and
			// every later row is emptied in all three columns.
			case IPEC_SELECTION_TYPE_SELECTION_NOTIFICATIONS : for(int i=0;i<this.MAX_NUMBER_OF_ITEMS[IPEC_SELECTION_TYPE_SELECTION_NOTIFICATIONS];i++)
				                                                {
				                                                    TextView notification_parameter=(TextView)activity.findViewById(this.notifications_list_parameter_starting_id+i);
					                                                if(notification_parameter==null) break;
					                                                notification_parameter.setTextColor(Color.DKGRAY  );
				                                                    notification_parameter.setBackgroundColor(0xFFEEEEEE);
											                        if(i==0)
				                                                        notification_parameter.setText(activity.getResources().getString(R.string.reloading_lang_string));
											                        else
											                            notification_parameter.setText("");
                                                                    TextView notification_event=(TextView)activity.findViewById(this.notifications_list_event_starting_id+i);
					                                                if(notification_event==null) break;
					                                                notification_event.setTextColor(Color.DKGRAY  );
				                                                    notification_event.setBackgroundColor(0xFFEEEEEE);
											                        if(i==0)
				                                                        notification_event.setText(activity.getResources().getString(R.string.reloading_lang_string));
											                        else
											                            notification_event.setText("");
 				                                                    TextView notification_email=(TextView)activity.findViewById(this.notifications_list_email_starting_id+i);
					                                                if(notification_email==null) break;
					                                                notification_email.setTextColor(Color.DKGRAY  );
				                                                    notification_email.setBackgroundColor(0xFFEEEEEE);
											                        if(i==0)
				                                                        notification_email.setText(activity.getResources().getString(R.string.reloading_lang_string));
											                        else
											                            notification_email.setText("");
				                                                }
			                                                    break;
			// Persons: the name, email and number cells of row 0 show the message, and every later
			// row is emptied in all three columns.
			case IPEC_SELECTION_TYPE_SELECTION_PERSONS       : for(int i=0;i<this.MAX_NUMBER_OF_ITEMS[IPEC_SELECTION_TYPE_SELECTION_PERSONS];i++)
				                                               {
				                                                   TextView person_name=(TextView)activity.findViewById(this.persons_list_name_starting_id+i);
						                                    	   if(person_name==null) break;
					                                               person_name.setTextColor(Color.DKGRAY  );
				                                                   person_name.setBackgroundColor(0xFFEEEEEE);
				                                                   if(i==0)
				                                                       person_name.setText(activity.getResources().getString(R.string.reloading_lang_string));
				                                                   else
				                                                       person_name.setText("");
				                                                   TextView person_email=(TextView)activity.findViewById(this.persons_list_email_starting_id+i);
							                                       if(person_email==null) break;
					                                               person_email.setTextColor(Color.DKGRAY  );
				                                                   person_email.setBackgroundColor(0xFFEEEEEE);
				                                                   if(i==0)
				                                                       person_email.setText(activity.getResources().getString(R.string.reloading_lang_string));
				                                                   else
				                                                       person_email.setText("");
				                                                   TextView person_number=(TextView)activity.findViewById(this.persons_list_number_starting_id+i);
							                                       if(person_number==null) break;
								                                   person_number.setTextColor(Color.DKGRAY  );
			                                                       person_number.setBackgroundColor(0xFFEEEEEE);
			                                                       if(i==0)
			                                                           person_number.setText(activity.getResources().getString(R.string.reloading_lang_string));
			                                                       else
			                                                           person_number.setText("");
				                                               }
    		                                                   break;
			// The default covers every type without its own case, so an unknown code changes
			// nothing.
			default                                          :                                                                                                                                            break;
    	}
    }    	
    
	// SELECT RESOURCE
	public int select_resource_sites_list(View v, int max, int pos)
	{
		// The row of the tap is the tapped id minus the name base, so base 1000 and id 1007 give
		// row 7. base+i then equals v.getId(), so the lookup below finds the view with the tapped
		// id.
		int i=v.getId()-this.sites_list_name_starting_id;
		System.out.println("IPEC_Mob_Prog: select_resource_sites_list: element "+i);
		int get_pos=-1;
        // max bounds the row from above and may differ from MAX_NUMBER_OF_ITEMS[SITES], which only
        // bounds the clearing loop below. A row at or above max changes no view and returns -1.
        if(max>i)
        {
            TextView site_name=(TextView)activity.findViewById(this.sites_list_name_starting_id+i);
            if(site_name!=null)
            {
           	    // A tap on the row already in pos leaves that row as it is but still returns it,
           	    // so, unlike select_text, a second tap does not deselect. Example: with pos 7, a
           	    // tap on row 7 leaves its colours unchanged and returns 7.
           	    if(pos!=i)
           	    {
	                site_name.setTextColor(Color.RED); site_name.setBackgroundColor(Color.YELLOW);
           	    }
                // get_pos is set only when the view exists. Otherwise -1 comes back, though the
                // clearing loop still runs.
                get_pos=i;
            }
            // The row is copied because the loop below reuses i as its counter.
            int element=i;
            // Clears every other row of the column, so after the call the tapped row is the only
            // one left red on yellow.
            for( i=0;i<this.MAX_NUMBER_OF_ITEMS[IPEC_Selection.IPEC_SELECTION_TYPE_SELECTION_SITES];i++)
            {
            	if(i!=element)
                {
	                site_name=(TextView)activity.findViewById(this.sites_list_name_starting_id+i);
	                // Ids with no view are skipped, since a later page's rows start at base+64.
	                if(site_name==null) continue;
		            site_name.setTextColor(Color.DKGRAY  );
	                site_name.setBackgroundColor(0xFFEEEEEE);
                }
            }
        }
        return(get_pos);
	}

	/**
	 * Applies to the asset name column the same steps as the sites list: row from id minus base,
	 * highlight unless the row is already pos, clear the other rows, and return the row or -1.
	 * Example with base 3000 and max 5: a tap on id 3002 with pos 4 highlights row 2, clears every
	 * other row up to the count and returns 2.
	 */
	public int select_resource_assets_list(View v, int max, int pos)
	{
		int i=v.getId()-this.assets_list_name_starting_id;
		System.out.println("IPEC_Mob_Prog: select_resource_assets_list: element "+i);
		int get_pos=-1;
        if(max>i)
        {
            TextView asset_name=(TextView)activity.findViewById(this.assets_list_name_starting_id+i);
            if(asset_name!=null)
            {
           	    if(pos!=i)
           	    {
	                asset_name.setTextColor(Color.RED); asset_name.setBackgroundColor(Color.YELLOW);
           	    }
                get_pos=i;
            }
            int element=i;
            for( i=0;i<this.MAX_NUMBER_OF_ITEMS[IPEC_Selection.IPEC_SELECTION_TYPE_SELECTION_ASSETS     ];i++)
            {
            	if(i!=element)
                {
	                asset_name=(TextView)activity.findViewById(this.assets_list_name_starting_id+i);
	                // Missing ids are skipped, so rows after a gap are still cleared.
	                if(asset_name==null) continue;
		            asset_name.setTextColor(Color.DKGRAY  );
	                asset_name.setBackgroundColor(0xFFEEEEEE);
                }
            }
        }
        return(get_pos);
	}

	/**
	 * Same steps on the measurement name column. Tick, type and pd cells are not touched by a
	 * selection; only reset_resource restores them.
	 */
	public int select_resource_measurements_list(View v, int max, int pos)
	{
		int i=v.getId()-this.measurements_list_name_starting_id;
		System.out.println("IPEC_Mob_Prog: select_resource_measurements_list: element "+i);
		int get_pos=-1;
        if(max>i)
        {
            TextView measurement_name=(TextView)activity.findViewById(this.measurements_list_name_starting_id+i);
            if(measurement_name!=null)
            {
           	    if(pos!=i)
           	    {
	                measurement_name.setTextColor(Color.RED); measurement_name.setBackgroundColor(Color.YELLOW);
           	    }
                get_pos=i;
            }
            int element=i;
            for( i=0;i<this.MAX_NUMBER_OF_ITEMS[IPEC_Selection.IPEC_SELECTION_TYPE_SELECTION_MEASUREMENTS     ];i++)
            {
            	if(i!=element)
                {
	                measurement_name=(TextView)activity.findViewById(this.measurements_list_name_starting_id+i);
	                if(measurement_name==null) continue;
		            measurement_name.setTextColor(Color.DKGRAY  );
	                measurement_name.setBackgroundColor(0xFFEEEEEE);
                }
            }
        }
        return(get_pos);
	}

	/**
	 * Toggles one tick image's background and leaves the other ticks alone, so several ticks can
	 * be MAGENTA at once. Example: with pos -1, a tap on tick 2 makes it MAGENTA and returns 2;
	 * with pos 2, the same tap sets 0xFFEEEEEE and returns -1.
	 */
	public int select_tick_assets_list(View v, int max, int pos)
	{
		int i=v.getId()-this.assets_list_tick_starting_id;
		System.out.println("IPEC_Mob_Prog: select_tick_assets_list: element "+i);
        if(max>i)
        {
           	ImageView asset_tick=(ImageView)activity.findViewById(this.assets_list_tick_starting_id+i);
           	if(asset_tick!=null)
            {
           	    // A tap on pos clears instead of marking. Only the background changes; the tick
           	    // drawable itself is never swapped here.
           	    if(pos!=i)
           	    {
	                asset_tick.setBackgroundColor(Color.MAGENTA);
                    return(i);              	    
           	    }
	            asset_tick.setBackgroundColor(0xFFEEEEEE);
            }
        }
        // Reached when the row is out of range, when the tick view is missing, or when the tick
        // was just cleared.
        return(-1);
	}

	/**
	 * Same steps on the user email column. The row is the tapped id minus
	 * users_list_email_starting_id, so the method expects a tap on an email cell.
	 */
	public int select_resource_users_list(View v, int max, int pos)
	{
		int i=v.getId()-this.users_list_email_starting_id;
		System.out.println("IPEC_Mob_Prog: select_resource_users_list: element "+i);
		int get_pos=-1;
        if(max>i)
        {
            TextView user_email=(TextView)activity.findViewById(this.users_list_email_starting_id+i);
            if(user_email!=null)
            {
           	    if(pos!=i)
           	    {
	                user_email.setTextColor(Color.RED); user_email.setBackgroundColor(Color.YELLOW);
           	    }
                get_pos=i;
            }
            int element=i;
            for( i=0;i<this.MAX_NUMBER_OF_ITEMS[IPEC_Selection.IPEC_SELECTION_TYPE_SELECTION_USERS     ];i++)
            {
            	if(i!=element)
                {
	                user_email=(TextView)activity.findViewById(this.users_list_email_starting_id+i);
	                if(user_email==null) continue;
		            user_email.setTextColor(Color.DKGRAY  );
	                user_email.setBackgroundColor(0xFFEEEEEE);
                }
            }
        }
        return(get_pos);
	}

	/**
	 * Same steps on the instrument serial column. Firmware version and mismatch cells keep their
	 * look.
	 */
	public int select_resource_instruments_list(View v, int max, int pos)
	{
		int i=v.getId()-this.instruments_list_sn_starting_id;
		System.out.println("IPEC_Mob_Prog: select_resource_instruments_list: element "+i);
		int get_pos=-1;
        if(max>i)
        {
            TextView instrument_sn=(TextView)activity.findViewById(this.instruments_list_sn_starting_id+i);
            if(instrument_sn!=null)
            {
           	    if(pos!=i)
           	    {
	                instrument_sn.setTextColor(Color.RED); instrument_sn.setBackgroundColor(Color.YELLOW);
           	    }
                get_pos=i;
            }
            int element=i;
            for( i=0;i<this.MAX_NUMBER_OF_ITEMS[IPEC_Selection.IPEC_SELECTION_TYPE_SELECTION_INSTRUMENTS     ];i++)
            {
            	if(i!=element)
                {
	                instrument_sn=(TextView)activity.findViewById(this.instruments_list_sn_starting_id+i);
	                if(instrument_sn==null) continue;
		            instrument_sn.setTextColor(Color.DKGRAY  );
	                instrument_sn.setBackgroundColor(0xFFEEEEEE);
                }
            }
        }
        return(get_pos);
	}

	/**
	 * Handles taps on any of the three RTU columns. The row is found by trying each base, the
	 * three cells of that row are highlighted red on 0xFFFFC0CB, and every other row is repainted
	 * from its flag as in reset_resource.
	 */
	public int select_resource_rtus_list(View v, int max, int pos)
	{
		int i=v.getId()-this.rtus_list_serial_number_starting_id;
		// A result outside 0 to count-1 means the id is not in the serial column, so the name base
		// is tried next and then the update time base.
		if(i<0 || i>=this.MAX_NUMBER_OF_ITEMS[IPEC_Selection.IPEC_SELECTION_TYPE_SELECTION_RTUS]) 
		{
	        i=v.getId()-this.rtus_list_name_starting_id;
			if(i<0 || i>=this.MAX_NUMBER_OF_ITEMS[IPEC_Selection.IPEC_SELECTION_TYPE_SELECTION_RTUS]) 
			{
		        i=v.getId()-this.rtus_list_update_time_starting_id;
				if(i<0 || i>=this.MAX_NUMBER_OF_ITEMS[IPEC_Selection.IPEC_SELECTION_TYPE_SELECTION_RTUS]) 
				{
					// An id in none of the three ranges falls back to row 0, so a tap on an
					// unrelated view selects row 0 when max is above 0.
					i=0;
				}
			}
		}
		System.out.println("IPEC_Mob_Prog: select_resource_rtus_list: element "+i);
		int get_pos=-1;
        // Each of the three cells is handled on its own. get_pos becomes the row if any of them
        // exists, and, as in the plain lists, a tap on pos leaves the cells as they are.
        if(max>i)
        {
            TextView rtu_serial_number=(TextView)activity.findViewById(this.rtus_list_serial_number_starting_id+i);
            if(rtu_serial_number!=null)
            {
           	    if(pos!=i)
           	    {
	                rtu_serial_number.setTextColor(Color.RED); rtu_serial_number.setBackgroundColor(0xFFFFC0CB);
           	    }
                get_pos=i;
            }
            TextView rtu_name=(TextView)activity.findViewById(this.rtus_list_name_starting_id+i);
            if(rtu_name!=null)
            {
           	    if(pos!=i)
           	    {
	                rtu_name.setTextColor(Color.RED); rtu_name.setBackgroundColor(0xFFFFC0CB);
           	    }
                get_pos=i;
            }
            TextView rtu_update_time=(TextView)activity.findViewById(this.rtus_list_update_time_starting_id+i);
            if(rtu_update_time!=null)
            {
           	    if(pos!=i)
           	    {
	                rtu_update_time.setTextColor(Color.RED); rtu_update_time.setBackgroundColor(0xFFFFC0CB);
           	    }
                get_pos=i;
            }
            int element=i;
            // a missing serial number row ends the loop after the current row
            boolean Ended=false;
            // The loop stops at the count or once Ended is set. The flag lookups below need
            // rtu_flags and rtu_sorted to be allocated.
            for( i=0;i<this.MAX_NUMBER_OF_ITEMS[IPEC_Selection.IPEC_SELECTION_TYPE_SELECTION_RTUS     ] && !Ended;i++)
            {
            	if(i!=element)
                {
        	        rtu_serial_number=(TextView)activity.findViewById(this.rtus_list_serial_number_starting_id+i);
	                // A missing serial cell sets Ended, but the name and update time cells of this
	                // same row are still repainted before the loop condition is checked again.
	                if(rtu_serial_number==null) Ended=true;
	                else
	                {
		            	// The log reads the flag through the same mapping as the switch, so it
		            	// prints the value that decides the colour.
		            	System.out.println("IPEC_Mob_Prog: select_resource_rtus_list: i "+i+", this.rtu_flags "+this.rtu_flags[this.getSortedIndex(IPEC_SELECTION_TYPE_SELECTION_RTUS,i)]);
		                // Example: row 3 with rtu_sorted[3]=5 and rtu_flags[5]=NEW_FLAG is painted
		                // 0xFF009933 on 0xFF48D1CC.
		                switch(this.rtu_flags[this.getSortedIndex(IPEC_SELECTION_TYPE_SELECTION_RTUS,i)])
		                {
		                	case IPEC_SELECTION_TYPE_SELECTION_FLAG_NONE       : rtu_serial_number.setTextColor(Color.DKGRAY); rtu_serial_number.setBackgroundColor(0xFFEEEEEE); break; 
		                	case IPEC_SELECTION_TYPE_SELECTION_FLAG_NO_ALARM   : rtu_serial_number.setTextColor(Color.BLUE); rtu_serial_number.setBackgroundColor(0xFFF8F8F8); break; 
		                	case IPEC_SELECTION_TYPE_SELECTION_FLAG_ALARM      : rtu_serial_number.setTextColor(Color.YELLOW); rtu_serial_number.setBackgroundColor(Color.RED); break; 
		                	case IPEC_SELECTION_TYPE_SELECTION_FLAG_NO_COMM    : rtu_serial_number.setTextColor(Color.GRAY); rtu_serial_number.setBackgroundColor(Color.LTGRAY); break; 
		                	case IPEC_SELECTION_TYPE_SELECTION_FLAG_NEW_FLAG   : rtu_serial_number.setTextColor(0xFF009933); rtu_serial_number.setBackgroundColor(0xFF48D1CC); break; 
		                	default                                            : rtu_serial_number.setTextColor(Color.DKGRAY); rtu_serial_number.setBackgroundColor(0xFFEEEEEE); break;
		                }
	                }
	                // Name and update time cells are repainted only when present, and they never
	                // end the loop, unlike in reset_resource, where a missing one breaks out.
	                rtu_name=(TextView)activity.findViewById(this.rtus_list_name_starting_id+i);
	                if(rtu_name!=null)
	                {
		                switch(this.rtu_flags[this.getSortedIndex(IPEC_SELECTION_TYPE_SELECTION_RTUS,i)])
		                {
		                	case IPEC_SELECTION_TYPE_SELECTION_FLAG_NONE       : rtu_name.setTextColor(Color.DKGRAY); rtu_name.setBackgroundColor(0xFFEEEEEE); break; 
		                	case IPEC_SELECTION_TYPE_SELECTION_FLAG_NO_ALARM   : rtu_name.setTextColor(Color.BLUE); rtu_name.setBackgroundColor(0xFFF8F8F8); break; 
		                	case IPEC_SELECTION_TYPE_SELECTION_FLAG_ALARM      : rtu_name.setTextColor(Color.YELLOW); rtu_name.setBackgroundColor(Color.RED); break; 
		                	case IPEC_SELECTION_TYPE_SELECTION_FLAG_NO_COMM    : rtu_name.setTextColor(Color.GRAY); rtu_name.setBackgroundColor(Color.LTGRAY); break; 
		                	case IPEC_SELECTION_TYPE_SELECTION_FLAG_NEW_FLAG   : rtu_name.setTextColor(0xFF009933); rtu_name.setBackgroundColor(0xFF48D1CC); break; 
		                	default                                            : rtu_name.setTextColor(Color.DKGRAY); rtu_name.setBackgroundColor(0xFFEEEEEE); break;
		                }
	                }
	                rtu_update_time=(TextView)activity.findViewById(this.rtus_list_update_time_starting_id+i);
	                if(rtu_update_time!=null)
	                {
		                switch(this.rtu_flags[this.getSortedIndex(IPEC_SELECTION_TYPE_SELECTION_RTUS,i)])
		                {
		                	case IPEC_SELECTION_TYPE_SELECTION_FLAG_NONE       : rtu_update_time.setTextColor(Color.DKGRAY); rtu_update_time.setBackgroundColor(0xFFEEEEEE); break; 
		                	case IPEC_SELECTION_TYPE_SELECTION_FLAG_NO_ALARM   : rtu_update_time.setTextColor(Color.BLUE); rtu_update_time.setBackgroundColor(0xFFF8F8F8); break; 
		                	case IPEC_SELECTION_TYPE_SELECTION_FLAG_ALARM      : rtu_update_time.setTextColor(Color.YELLOW); rtu_update_time.setBackgroundColor(Color.RED); break; 
		                	case IPEC_SELECTION_TYPE_SELECTION_FLAG_NO_COMM    : rtu_update_time.setTextColor(Color.GRAY); rtu_update_time.setBackgroundColor(Color.LTGRAY); break; 
		                	case IPEC_SELECTION_TYPE_SELECTION_FLAG_NEW_FLAG   : rtu_update_time.setTextColor(0xFF009933); rtu_update_time.setBackgroundColor(0xFF48D1CC); break; 
		                	default                                            : rtu_update_time.setTextColor(Color.DKGRAY); rtu_update_time.setBackgroundColor(0xFFEEEEEE); break;
		                }
	                }
                }
            }
        }
        // The row of the tapped RTU, or -1 when max is not above it or none of its three cells
        // exists.
        return(get_pos);
	}	
	
	/**
	 * The SMS row comes from the date-time base only, unlike the RTU, notification and person
	 * lists, which try each column's base.
	 */
	public int select_resource_smss_list(View v, int max, int pos)
	{
		int i=v.getId()-this.smss_list_date_time_starting_id;
		System.out.println("IPEC_Mob_Prog: select_resource_smss_list: element "+i);
		int get_pos=-1;
        // Unless the row is pos, all five cells of the row get red on 0xFFFFC0CB. Any existing
        // cell sets get_pos.
        if(max>i)
        {
            TextView sms_date_time=(TextView)activity.findViewById(this.smss_list_date_time_starting_id+i);
            if(sms_date_time!=null)
            {
           	    if(pos!=i)
           	    {
	                sms_date_time.setTextColor(Color.RED); sms_date_time.setBackgroundColor(0xFFFFC0CB);
           	    }
                get_pos=i;
            }
            TextView sms_tev_flag=(TextView)activity.findViewById(this.smss_list_tev_flag_starting_id+i);
            if(sms_tev_flag!=null)
            {
           	    if(pos!=i)
           	    {
	                sms_tev_flag.setTextColor(Color.RED); sms_tev_flag.setBackgroundColor(0xFFFFC0CB);
           	    }
                get_pos=i;
            }
            TextView sms_ae1_flag=(TextView)activity.findViewById(this.smss_list_ae1_flag_starting_id+i);
            if(sms_ae1_flag!=null)
            {
           	    if(pos!=i)
           	    {
	                sms_ae1_flag.setTextColor(Color.RED); sms_ae1_flag.setBackgroundColor(0xFFFFC0CB);
           	    }
                get_pos=i;
            }
            TextView sms_ae2_flag=(TextView)activity.findViewById(this.smss_list_ae2_flag_starting_id+i);
            if(sms_ae2_flag!=null)
            {
           	    if(pos!=i)
           	    {
	                sms_ae2_flag.setTextColor(Color.RED); sms_ae2_flag.setBackgroundColor(0xFFFFC0CB);
           	    }
                get_pos=i;
            }
            TextView sms_ae3_flag=(TextView)activity.findViewById(this.smss_list_ae3_flag_starting_id+i);
            if(sms_ae3_flag!=null)
            {
           	    if(pos!=i)
           	    {
	                sms_ae3_flag.setTextColor(Color.RED); sms_ae3_flag.setBackgroundColor(0xFFFFC0CB);
           	    }
                get_pos=i;
            }
            int element=i;
            // Other rows are repainted from their alarm states through getSortedIndex, so the
            // arrays must be allocated. The first missing cell ends the loop.
            for( i=0;i<this.MAX_NUMBER_OF_ITEMS[IPEC_Selection.IPEC_SELECTION_TYPE_SELECTION_SMSS     ];i++)
            {
            	if(i!=element)
                {
	                sms_date_time=(TextView)activity.findViewById(this.smss_list_date_time_starting_id+i);
	                if(sms_date_time==null) break;
                    // Example: row 1 with sorted[1]=-1 reads entry 0, and if is_alarm[0] is true
                    // its date-time cell becomes red on yellow.
                    if(this.is_alarm[this.getSortedIndex(IPEC_SELECTION_TYPE_SELECTION_SMSS,i)])
			        {
		                sms_date_time.setTextColor(Color.RED);
				    	sms_date_time.setBackgroundColor(Color.YELLOW); 
			        }
			        else
			        {
		                sms_date_time.setTextColor(Color.BLUE);
				    	sms_date_time.setBackgroundColor(0xFFEEEEEE); 
			        }
	                sms_tev_flag=(TextView)activity.findViewById(this.smss_list_tev_flag_starting_id+i);
	                if(sms_tev_flag==null) break;
		            // Flag cells get red or 0xFF009933 text on the unselected background, the same
		            // look reset_resource gives them.
		            if(this.tev_alarm[this.getSortedIndex(IPEC_SELECTION_TYPE_SELECTION_SMSS,i)])
			        {
		                sms_tev_flag.setTextColor(Color.RED); 
			        }
			        else
			        {
		                sms_tev_flag.setTextColor(0xFF009933); 
			        }
		            sms_tev_flag.setBackgroundColor(0xFFEEEEEE);
	                sms_ae1_flag=(TextView)activity.findViewById(this.smss_list_ae1_flag_starting_id+i);
	                if(sms_ae1_flag==null) break;
		            if(this.ae1_alarm[this.getSortedIndex(IPEC_SELECTION_TYPE_SELECTION_SMSS,i)])
			        {
		                sms_ae1_flag.setTextColor(Color.RED); 
			        }
			        else
			        {
		                sms_ae1_flag.setTextColor(0xFF009933); 
			        }
		            sms_ae1_flag.setBackgroundColor(0xFFEEEEEE);
	                sms_ae2_flag=(TextView)activity.findViewById(this.smss_list_ae2_flag_starting_id+i);
	                if(sms_ae2_flag==null) break;
		            if(this.ae2_alarm[this.getSortedIndex(IPEC_SELECTION_TYPE_SELECTION_SMSS,i)])
			        {
		                sms_ae2_flag.setTextColor(Color.RED); 
			        }
			        else
			        {
		                sms_ae2_flag.setTextColor(0xFF009933); 
			        }
		            sms_ae2_flag.setBackgroundColor(0xFFEEEEEE);
	                sms_ae3_flag=(TextView)activity.findViewById(this.smss_list_ae3_flag_starting_id+i);
	                if(sms_ae3_flag==null) break;
		            if(this.ae3_alarm[this.getSortedIndex(IPEC_SELECTION_TYPE_SELECTION_SMSS,i)])
			        {
		                sms_ae3_flag.setTextColor(Color.RED); 
			        }
			        else
			        {
		                sms_ae3_flag.setTextColor(0xFF009933); 
			        }
		            sms_ae3_flag.setBackgroundColor(0xFFEEEEEE);
                }
            }
        }
        return(get_pos);
	}	

	/**
	 * Notification taps may land on any of the three columns; the row search and the fallback to
	 * row 0 work as in select_resource_rtus_list. Selected cells turn red on yellow. Other rows
	 * get the plain unselected look, and the first missing cell ends that loop.
	 */
	public int select_resource_notifications_list(View v, int max, int pos)
	{
		int i=v.getId()-this.notifications_list_parameter_starting_id;
		// Example with count 64 and bases 100, 200 and 300: id 205 gives 105 from the parameter
		// base, which is out of range, then 5 from the event base, so the row is 5.
		if(i<0 || i>=this.MAX_NUMBER_OF_ITEMS[IPEC_Selection.IPEC_SELECTION_TYPE_SELECTION_NOTIFICATIONS]) 
		{
	        i=v.getId()-this.notifications_list_event_starting_id;
			if(i<0 || i>=this.MAX_NUMBER_OF_ITEMS[IPEC_Selection.IPEC_SELECTION_TYPE_SELECTION_NOTIFICATIONS]) 
			{
		        i=v.getId()-this.notifications_list_email_starting_id;
				if(i<0 || i>=this.MAX_NUMBER_OF_ITEMS[IPEC_Selection.IPEC_SELECTION_TYPE_SELECTION_NOTIFICATIONS]) 
				{
					// Fallback when the id lies in no column: row 0.
					i=0;
				}
			}
		}
		System.out.println("IPEC_Mob_Prog: select_resource_notifications_list: element "+i);
		int get_pos=-1;
        // A row at or above max changes nothing and returns -1, even when the search above found
        // it.
        if(max>i)
        {
            TextView notification_parameter=(TextView)activity.findViewById(this.notifications_list_parameter_starting_id+i);
            if(notification_parameter!=null)
            {
           	    if(pos!=i)
           	    {
	                notification_parameter.setTextColor(Color.RED); notification_parameter.setBackgroundColor(Color.YELLOW);
           	    }
                get_pos=i;
            }
            TextView notification_event=(TextView)activity.findViewById(this.notifications_list_event_starting_id+i);
            if(notification_event!=null)
            {
           	    if(pos!=i)
           	    {
	                notification_event.setTextColor(Color.RED); notification_event.setBackgroundColor(Color.YELLOW);
           	    }
                get_pos=i;
            }
            TextView notification_email=(TextView)activity.findViewById(this.notifications_list_email_starting_id+i);
            if(notification_email!=null)
            {
           	    if(pos!=i)
           	    {
	                notification_email.setTextColor(Color.RED); notification_email.setBackgroundColor(Color.YELLOW);
           	    }
                get_pos=i;
            }
            int element=i;
            for( i=0;i<this.MAX_NUMBER_OF_ITEMS[IPEC_Selection.IPEC_SELECTION_TYPE_SELECTION_NOTIFICATIONS     ];i++)
            {
            	if(i!=element)
                {
	                notification_parameter=(TextView)activity.findViewById(this.notifications_list_parameter_starting_id+i);
		            // The first missing cell in any column ends the clearing loop for all later
		            // rows.
		            if(notification_parameter==null) break;
		            notification_parameter.setTextColor(Color.DKGRAY  );
		            notification_parameter.setBackgroundColor(0xFFEEEEEE);
	                notification_event=(TextView)activity.findViewById(this.notifications_list_event_starting_id+i);
		            if(notification_event==null) break;
		            notification_event.setTextColor(Color.DKGRAY  );
		            notification_event.setBackgroundColor(0xFFEEEEEE);
	                notification_email=(TextView)activity.findViewById(this.notifications_list_email_starting_id+i);
		            if(notification_email==null) break;
		            notification_email.setTextColor(Color.DKGRAY  );
		            notification_email.setBackgroundColor(0xFFEEEEEE);
                }
            }
        }
        return(get_pos);
	}	
	
	/**
	 * Person taps may land on the name, email or number column; the row search, highlight and
	 * clearing work as for notifications. Example with count 50 and bases 500, 600 and 700: id 710
	 * gives 210, then 110, both out of range, then 10 from the number base, so the row is 10.
	 */
	public int select_resource_persons_list(View v, int max, int pos)
	{
		int i=v.getId()-this.persons_list_name_starting_id;
		if(i<0 || i>=this.MAX_NUMBER_OF_ITEMS[IPEC_Selection.IPEC_SELECTION_TYPE_SELECTION_PERSONS]) 
		{
	        i=v.getId()-this.persons_list_email_starting_id;
			if(i<0 || i>=this.MAX_NUMBER_OF_ITEMS[IPEC_Selection.IPEC_SELECTION_TYPE_SELECTION_PERSONS]) 
			{
		        i=v.getId()-this.persons_list_number_starting_id;
				if(i<0 || i>=this.MAX_NUMBER_OF_ITEMS[IPEC_Selection.IPEC_SELECTION_TYPE_SELECTION_PERSONS]) 
				{
					i=0;
				}
			}
		}
		System.out.println("IPEC_Mob_Prog: select_resource_persons_list: element "+i);
		int get_pos=-1;
        // Unless the row is pos, its name, email and number cells turn red on yellow. get_pos is
        // the row if any of the three exists.
        if(max>i)
        {
            TextView person_name=(TextView)activity.findViewById(this.persons_list_name_starting_id+i);
            if(person_name!=null)
            {
           	    if(pos!=i)
           	    {
	                person_name.setTextColor(Color.RED); person_name.setBackgroundColor(Color.YELLOW);
           	    }
                get_pos=i;
            }
            TextView person_email=(TextView)activity.findViewById(this.persons_list_email_starting_id+i);
            if(person_email!=null)
            {
           	    if(pos!=i)
           	    {
	                person_email.setTextColor(Color.RED); person_email.setBackgroundColor(Color.YELLOW);
           	    }
                get_pos=i;
            }
            TextView person_number=(TextView)activity.findViewById(this.persons_list_number_starting_id+i);
            if(person_number!=null)
            {
           	    if(pos!=i)
           	    {
	                person_number.setTextColor(Color.RED); person_number.setBackgroundColor(Color.YELLOW);
           	    }
                get_pos=i;
            }
            int element=i;
            for( i=0;i<this.MAX_NUMBER_OF_ITEMS[IPEC_Selection.IPEC_SELECTION_TYPE_SELECTION_PERSONS     ];i++)
            {
            	if(i!=element)
                {
	                person_name=(TextView)activity.findViewById(this.persons_list_name_starting_id+i);
		            // As in reset_resource, a missing name, email or number cell stops the
		            // clearing for every later row.
		            if(person_name==null) break;
		            person_name.setTextColor(Color.DKGRAY  );
		            person_name.setBackgroundColor(0xFFEEEEEE);
	                person_email=(TextView)activity.findViewById(this.persons_list_email_starting_id+i);
		            if(person_email==null) break;
		            person_email.setTextColor(Color.DKGRAY  );
		            person_email.setBackgroundColor(0xFFEEEEEE);
	                person_number=(TextView)activity.findViewById(this.persons_list_number_starting_id+i);
		            if(person_number==null) break;
		            person_number.setTextColor(Color.DKGRAY  );
		            person_number.setBackgroundColor(0xFFEEEEEE);
                }
            }
        }
        // The row of the tapped person, or -1 when it is out of range or none of its cells exists.
        return(get_pos);
	}	
	
	/**
	 * Shows a moving marker across eight images: count modulo 8 picks which of progress1 to
	 * progress8 gets progress_yes, and the other seven get progress_no. A missing image is skipped
	 * by itself, so the rest still update.
	 */
	public void update_scan_progress_images(int count, boolean bluetooth_jammed)
    {
       	if(!bluetooth_jammed)
    	{
    		// Example: count 10 gives 10%8=2, so progress3 is lit. For a negative count, Java's
    		// remainder runs from -7 to 0, so a count like -3 matches no case and leaves every
    		// image unchanged, while -8 gives 0 and lights progress1.
    		switch (count%8)
    		{
    			case 0:
    				           // image is declared in case 0, but its scope is the whole switch
    				           // block, so the later cases assign it without redeclaring it.
    				           // Putting braces around case 0 alone would leave those cases
    				           // without the variable.
    				           ImageView image=(ImageView)activity.findViewById(R.id.progress1);
    		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_yes); 
				               image=(ImageView)activity.findViewById(R.id.progress2);
		        	           if(image!=null)
	                               image.setImageResource(R.drawable.progress_no);
				               image=(ImageView)activity.findViewById(R.id.progress3);
		        	           if(image!=null)
	                               image.setImageResource(R.drawable.progress_no);
				               image=(ImageView)activity.findViewById(R.id.progress4);
		        	           if(image!=null)
	                               image.setImageResource(R.drawable.progress_no);
				               image=(ImageView)activity.findViewById(R.id.progress5);
		        	           if(image!=null)
	                               image.setImageResource(R.drawable.progress_no);
				               image=(ImageView)activity.findViewById(R.id.progress6);
		        	           if(image!=null)
	                               image.setImageResource(R.drawable.progress_no);
				               image=(ImageView)activity.findViewById(R.id.progress7);
		        	           if(image!=null)
	                               image.setImageResource(R.drawable.progress_no);
				               image=(ImageView)activity.findViewById(R.id.progress8);
		        	           if(image!=null)
	                               image.setImageResource(R.drawable.progress_no);
		        	           break;
			// Counts 1, 9, 17 and so on land here and light progress2.
			case 1:
				               image=(ImageView)activity.findViewById(R.id.progress1);
		        	           if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				               image=(ImageView)activity.findViewById(R.id.progress2);
		        	           if(image!=null)
	                               image.setImageResource(R.drawable.progress_yes);
				               image=(ImageView)activity.findViewById(R.id.progress3);
		        	           if(image!=null)
	                               image.setImageResource(R.drawable.progress_no);
				               image=(ImageView)activity.findViewById(R.id.progress4);
		        	           if(image!=null)
	                               image.setImageResource(R.drawable.progress_no);
				               image=(ImageView)activity.findViewById(R.id.progress5);
		        	           if(image!=null)
	                               image.setImageResource(R.drawable.progress_no);
				               image=(ImageView)activity.findViewById(R.id.progress6);
		        	           if(image!=null)
	                               image.setImageResource(R.drawable.progress_no);
				               image=(ImageView)activity.findViewById(R.id.progress7);
		        	           if(image!=null)
	                               image.setImageResource(R.drawable.progress_no);
				               image=(ImageView)activity.findViewById(R.id.progress8);
		        	           if(image!=null)
	                               image.setImageResource(R.drawable.progress_no);
		        	           break;
    			// Counts 2, 10, 18 and so on light progress3.
    			case 2:
				               image=(ImageView)activity.findViewById(R.id.progress1);
		        	           if(image!=null)
	                               image.setImageResource(R.drawable.progress_no);
				               image=(ImageView)activity.findViewById(R.id.progress2);
		        	           if(image!=null)
	                               image.setImageResource(R.drawable.progress_no);
				               image=(ImageView)activity.findViewById(R.id.progress3);
		        	           if(image!=null)
	                               image.setImageResource(R.drawable.progress_yes);
				               image=(ImageView)activity.findViewById(R.id.progress4);
		        	           if(image!=null)
	                               image.setImageResource(R.drawable.progress_no);
				               image=(ImageView)activity.findViewById(R.id.progress5);
		        	           if(image!=null)
	                               image.setImageResource(R.drawable.progress_no);
				               image=(ImageView)activity.findViewById(R.id.progress6);
		        	           if(image!=null)
	                               image.setImageResource(R.drawable.progress_no);
				               image=(ImageView)activity.findViewById(R.id.progress7);
		        	           if(image!=null)
	                               image.setImageResource(R.drawable.progress_no);
				               image=(ImageView)activity.findViewById(R.id.progress8);
		        	           if(image!=null)
	                               image.setImageResource(R.drawable.progress_no);
		        	           break;
				// Counts 3, 11, 19 and so on light progress4.
				case 3:
	                           image=(ImageView)activity.findViewById(R.id.progress1);
		        	           if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				               image=(ImageView)activity.findViewById(R.id.progress2);
		        	           if(image!=null)
	                               image.setImageResource(R.drawable.progress_no);
				               image=(ImageView)activity.findViewById(R.id.progress3);
		        	           if(image!=null)
	                               image.setImageResource(R.drawable.progress_no);
				               image=(ImageView)activity.findViewById(R.id.progress4);
		        	           if(image!=null)
	                               image.setImageResource(R.drawable.progress_yes);
				               image=(ImageView)activity.findViewById(R.id.progress5);
		        	           if(image!=null)
	                               image.setImageResource(R.drawable.progress_no);
				               image=(ImageView)activity.findViewById(R.id.progress6);
		        	           if(image!=null)
	                               image.setImageResource(R.drawable.progress_no);
				               image=(ImageView)activity.findViewById(R.id.progress7);
		        	           if(image!=null)
	                               image.setImageResource(R.drawable.progress_no);
				               image=(ImageView)activity.findViewById(R.id.progress8);
		        	           if(image!=null)
	                               image.setImageResource(R.drawable.progress_no);
		        	           break;
				// Counts 4, 12, 20 and so on light progress5.
				case 4:
	                           image=(ImageView)activity.findViewById(R.id.progress1);
		        	           if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				               image=(ImageView)activity.findViewById(R.id.progress2);
		        	           if(image!=null)
	                               image.setImageResource(R.drawable.progress_no);
				               image=(ImageView)activity.findViewById(R.id.progress3);
		        	           if(image!=null)
	                               image.setImageResource(R.drawable.progress_no);
				               image=(ImageView)activity.findViewById(R.id.progress4);
		        	           if(image!=null)
	                               image.setImageResource(R.drawable.progress_no);
				               image=(ImageView)activity.findViewById(R.id.progress5);
		        	           if(image!=null)
	                               image.setImageResource(R.drawable.progress_yes);
				               image=(ImageView)activity.findViewById(R.id.progress6);
		        	           if(image!=null)
	                               image.setImageResource(R.drawable.progress_no);
				               image=(ImageView)activity.findViewById(R.id.progress7);
		        	           if(image!=null)
	                               image.setImageResource(R.drawable.progress_no);
				               image=(ImageView)activity.findViewById(R.id.progress8);
		        	           if(image!=null)
	                               image.setImageResource(R.drawable.progress_no);
		        	           break;
			    // Counts 5, 13, 21 and so on light progress6.
			    case 5:
                           image=(ImageView)activity.findViewById(R.id.progress1);
	        	           if(image!=null)
                              image.setImageResource(R.drawable.progress_no);
			               image=(ImageView)activity.findViewById(R.id.progress2);
	        	           if(image!=null)
                               image.setImageResource(R.drawable.progress_no);
			               image=(ImageView)activity.findViewById(R.id.progress3);
	        	           if(image!=null)
                               image.setImageResource(R.drawable.progress_no);
			               image=(ImageView)activity.findViewById(R.id.progress4);
	        	           if(image!=null)
                               image.setImageResource(R.drawable.progress_no);
			               image=(ImageView)activity.findViewById(R.id.progress5);
	        	           if(image!=null)
                               image.setImageResource(R.drawable.progress_no);
			               image=(ImageView)activity.findViewById(R.id.progress6);
	        	           if(image!=null)
                               image.setImageResource(R.drawable.progress_yes);
			               image=(ImageView)activity.findViewById(R.id.progress7);
	        	           if(image!=null)
                               image.setImageResource(R.drawable.progress_no);
			               image=(ImageView)activity.findViewById(R.id.progress8);
	        	           if(image!=null)
                               image.setImageResource(R.drawable.progress_no);
	        	           break;
			    // Counts 6, 14, 22 and so on light progress7.
			    case 6:
                           image=(ImageView)activity.findViewById(R.id.progress1);
	        	           if(image!=null)
                              image.setImageResource(R.drawable.progress_no);
			               image=(ImageView)activity.findViewById(R.id.progress2);
	        	           if(image!=null)
                               image.setImageResource(R.drawable.progress_no);
			               image=(ImageView)activity.findViewById(R.id.progress3);
	        	           if(image!=null)
                               image.setImageResource(R.drawable.progress_no);
			               image=(ImageView)activity.findViewById(R.id.progress4);
	        	           if(image!=null)
                               image.setImageResource(R.drawable.progress_no);
			               image=(ImageView)activity.findViewById(R.id.progress5);
	        	           if(image!=null)
                               image.setImageResource(R.drawable.progress_no);
			               image=(ImageView)activity.findViewById(R.id.progress6);
	        	           if(image!=null)
                               image.setImageResource(R.drawable.progress_no);
			               image=(ImageView)activity.findViewById(R.id.progress7);
	        	           if(image!=null)
                               image.setImageResource(R.drawable.progress_yes);
			               image=(ImageView)activity.findViewById(R.id.progress8);
	        	           if(image!=null)
                               image.setImageResource(R.drawable.progress_no);
	        	           break;
				// Counts 7, 15, 23 and so on light progress8, the last image before the marker
				// wraps back to progress1.
				case 7:
                           image=(ImageView)activity.findViewById(R.id.progress1);
	        	           if(image!=null)
                              image.setImageResource(R.drawable.progress_no);
			               image=(ImageView)activity.findViewById(R.id.progress2);
	        	           if(image!=null)
                               image.setImageResource(R.drawable.progress_no);
			               image=(ImageView)activity.findViewById(R.id.progress3);
	        	           if(image!=null)
                               image.setImageResource(R.drawable.progress_no);
			               image=(ImageView)activity.findViewById(R.id.progress4);
	        	           if(image!=null)
                               image.setImageResource(R.drawable.progress_no);
			               image=(ImageView)activity.findViewById(R.id.progress5);
	        	           if(image!=null)
                               image.setImageResource(R.drawable.progress_no);
			               image=(ImageView)activity.findViewById(R.id.progress6);
	        	           if(image!=null)
                               image.setImageResource(R.drawable.progress_no);
			               image=(ImageView)activity.findViewById(R.id.progress7);
	        	           if(image!=null)
                               image.setImageResource(R.drawable.progress_no);
			               image=(ImageView)activity.findViewById(R.id.progress8);
	        	           if(image!=null)
                               image.setImageResource(R.drawable.progress_yes);
	        	           break;
    		}
    	}
    	else
    	{
    		// When bluetooth_jammed is true this branch runs, and for each count it lights the
    		// same image as the branch above.
    		switch (count%8)
    		{
    			case 0:
		            	   // A separate declaration is needed here, because the first switch's
		            	   // image is out of scope in this else block.
		            	   ImageView image=(ImageView)activity.findViewById(R.id.progress1);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_yes); 
				           image=(ImageView)activity.findViewById(R.id.progress2);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress3);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress4);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress5);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress6);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress7);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress8);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
		        	       break;
			// A count of 25 gives 25%8=1 and lands here, lighting progress2.
			case 1:
				           image=(ImageView)activity.findViewById(R.id.progress1);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress2);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_yes);
				           image=(ImageView)activity.findViewById(R.id.progress3);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress4);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress5);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress6);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress7);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress8);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
		        	       break;
		    // A count of 26 gives remainder 2, lighting progress3.
		    case 2:
		            	   image=(ImageView)activity.findViewById(R.id.progress1);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress2);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress3);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_yes);
				           image=(ImageView)activity.findViewById(R.id.progress4);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress5);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress6);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress7);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress8);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
		        	       break;
		    // A count of 27 gives remainder 3, lighting progress4.
		    case 3:
	                       image=(ImageView)activity.findViewById(R.id.progress1);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress2);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress3);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress4);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_yes);
				           image=(ImageView)activity.findViewById(R.id.progress5);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress6);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress7);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress8);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
		        	       break;
		    // A count of 28 gives remainder 4, lighting progress5.
		    case 4:
	                       image=(ImageView)activity.findViewById(R.id.progress1);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress2);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress3);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress4);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress5);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_yes);
				           image=(ImageView)activity.findViewById(R.id.progress6);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress7);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress8);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
		        	       break;
		    // A count of 29 gives remainder 5, lighting progress6.
		    case 5:
	                       image=(ImageView)activity.findViewById(R.id.progress1);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress2);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress3);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress4);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress5);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress6);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_yes);
				           image=(ImageView)activity.findViewById(R.id.progress7);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress8);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
		        	       break;
			// A count of 30 gives remainder 6, lighting progress7.
			case 6:
	                       image=(ImageView)activity.findViewById(R.id.progress1);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress2);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress3);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress4);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress5);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress6);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress7);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_yes);
				           image=(ImageView)activity.findViewById(R.id.progress8);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
		        	       break;
			// A count of 31 gives remainder 7, lighting progress8; count 32 wraps back to case 0.
			case 7:
	                       image=(ImageView)activity.findViewById(R.id.progress1);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress2);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress3);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress4);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress5);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress6);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress7);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_no);
				           image=(ImageView)activity.findViewById(R.id.progress8);
		        	       if(image!=null)
	                              image.setImageResource(R.drawable.progress_yes);
		        	       break;
    		}
    	}
    }
}
