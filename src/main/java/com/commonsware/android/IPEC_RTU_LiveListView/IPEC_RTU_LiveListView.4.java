package com.commonsware.android.IPEC_RTU_LiveListView;

public class IPEC_RTU_LiveListView
{
	/**
	 * Slot i of each 128-element array belongs to the same entry, and the reset loops clear those
	 * slots together by index. Capacity is fixed at 128 entries.
	 */
	String[] names         	   = new String[128];
	String[] types         	   = new String[128];
	String[] sns         	   = new String[128];
	String[] numbers     	   = new String[128];  
	int[] 	call_intervals      = new int[128];
	String[] dates         	   = new String[128];  	
	String[] ids         	   = new String[128];
	int[] timestamps           = new int[128];
	int[] operating_modes      = new int[128];
	int[] temperatures         = new int[128];
	int[] humidities           = new int[128];
	int[] tev_avg              = new int[128];
	int[] ae1_avg              = new int[128];
	int[] ae2_avg              = new int[128];
	int[] ae3_avg              = new int[128];
	int[] tev_max              = new int[128];
	int[] ae1_max              = new int[128];
	int[] ae2_max              = new int[128];
	int[] ae3_max              = new int[128];
	int[] sorted		       = new int[128];
	int[] number_of_sub_objects = new int[128];
	boolean[] has_been_read    = new boolean[128];
	boolean[] has_been_acknowledged = new boolean[128];
	int[] general_flags        = new int[128];
	int[] indexes              = new int[128];
	int[] maxpd                = new int[128];	
	int[] parameters           = new int[128];
	int[] events               = new int[128];
	String[] persons           = new String[128];
	String[] emails            = new String[128];
	String[] restrictions      = new String[128];
	
	/**
	 * These start null. Before resetItems runs with type 2, 3, 4, 5 or 8, each of them must hold
	 * an array of at least 2048 elements, or the clearing loop throws on its first or 2048th slot.
	 */
	public String[] dates_sms  = null;
	public String[] ids_sms = null;
	public int[] timestamps_sms = null;
	public int[] operating_modes_sms = null;
	public int[] temperatures_sms = null;
	public int[] humidities_sms = null;
	public int[] tev_avg_sms = null;
	public int[] ae1_avg_sms = null;
	public int[] ae2_avg_sms = null;
	public int[] ae3_avg_sms = null;
	public int[] tev_max_sms = null;
	public int[] ae1_max_sms = null;
	public int[] ae2_max_sms = null;
	public int[] ae3_max_sms = null;
	public int[] sorted_sms = null;
	public boolean[] has_been_read_sms = null;
	public boolean[] has_been_acknowledged_sms = null;
	public int[] indexes_sms = null;
	public int[] maxpd_sms = null;
	
	/**
	 * This selects which group of arrays resetItems keeps. Values 1 to 8 each have their own
	 * branch, and any other value, including the initial 0, takes the default branch.
	 */
	private int type = 0;
	
	// Clears the arrays used by the current list type and drops the ones it does not use.
	public void resetItems()
	{
		System.out.println("IPEC_Mob_Prog: resetItems() ENTER");
		// Arrays set to null here stay null, because this method never reallocates them. A later
		// reset whose loop indexes a dropped array throws NullPointerException. For example, after
		// type 1 drops parameters, a type 6 reset fails on its first pass.
		switch (type)
		{
			case 1:
				{
					for (int i=0;i<128;i++)
					{
						names[i] = null;
						types[i] = null;
						sns[i] = null;
						numbers[i] = null;
						// Numeric slots reset to 0, so 0 cannot be told apart from a stored zero
						// reading.
						call_intervals[i] = 0;
						ids[i] = null;
						dates[i] = null;
						timestamps[i] = 0;
						number_of_sub_objects[i] = 0;
						// -1 marks an unused slot, because 0 is a valid array index and would read
						// as a real position.
						sorted[i] = -1;
						general_flags[i] = 0;
					}
					// Type 1 keeps the entry arrays cleared above and drops the measurement,
					// acknowledgement and contact arrays. Only those kept arrays can be written
					// while this type is active.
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
					// The loop clears exactly 2048 slots whatever the array lengths are, so slots
					// past index 2047 in a longer array keep their old values.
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
						// As with sorted_sms, -1 is the empty marker here, not 0.
						indexes_sms[i] = -1;
						maxpd_sms[i] = 0;
					}
					// numbers is the only 128-slot array this branch leaves in place, though its
					// contents are not cleared.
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
			// This branch does the same work as types 2, 4, 5 and 8: it clears the _sms arrays and
			// drops every 128-slot array except numbers.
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
					// Type 6 keeps numbers, parameters, events, persons, emails, restrictions and
					// sorted. Every other 128-slot array is dropped, and the _sms arrays are not
					// touched.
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
					// Type 7 keeps only numbers, names, emails and sorted.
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
					// This clears the same _sms arrays as types 2 to 5, so the same 2048-element
					// precondition applies.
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
					// The default branch nulls 128-slot arrays without clearing any slot and
					// leaves the _sms arrays as they are. numbers is nulled only in this branch.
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
}
