package com.commonsware.android.IPEC_RTU_LiveListView;

import android.app.Activity;
import com.commonsware.android.IPEC_Notification.IPEC_Notification;
import com.commonsware.android.IPEC_RTU_Sync.IPEC_RTU_Sync;
import com.commonsware.android.IPEC_Selection.IPEC_Selection;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;

public class IPEC_RTU_LiveListView {
	
	
	// fields
	// context
	private Activity activity;

	// call
	private IPEC_RTU_Sync Sync = null;
	private IPEC_Utilities Utility = null;
	private IPEC_Selection Selection = null;

	// own fields
	private			int						number_of_resources = -1;
	private 		int 					type = 0;

	public			int					current_sorting = 0;	// numeric type sorting (on sms date)
	public 			String				current_string_sorting = null;	// string comparision (on rtu name)
	// array of strings
	String[] names = new String[128];
	int[] sorted = new int[128];
	public 			int[]					timestamps_sms = null;
	public 			int[]					sorted_sms = null;
	public 			int[]					indexes_sms = null;
	private 		String				which_rtu_id_string = null;
	
	
	
	
	/**
	 * Rebuilds the index order for the current list type. A sorting of 0 gives the natural order,
	 * or reversed order for SMSs. A sorting of 1 filters RTUs by name prefix and orders them by
	 * name. A sorting of 3 orders by timestamp or reverses the list. Other values keep the
	 * previous order but still reset number_of_resources.
	 */
	public void sortingItems(int sorting, String string_sorting) {

		int n = 0;
		if (this.type == 1) { // RTU list

			// number of resources
			number_of_resources = Sync.getNumberOfRTUs();

			// The cap matches the 128-slot names and sorted arrays, and later loops index them up
			// to number_of_resources.
			if (number_of_resources > 128) {number_of_resources = 128;}

			System.out.println("IPEC_Mob_Prog: sortingItems() " + "number_of_resources RTUS: (IN)" + number_of_resources);
			
			
			
			// scan the whole list
			if (sorting == 0) {
				int number_of_sorted_items = number_of_resources;
				
				
				for(int i=0; i < (number_of_resources); i++) {sorted[i] = i;}
				
				current_sorting = 0; // no string comparision
				current_string_sorting = null;
				n = number_of_sorted_items;
				
				
			} else {
				
				
				// sort items
				if (sorting == 1) {
					
					int n_beg = 0;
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
								// The prefix match ignores case. The length check comes first so
								// substring cannot throw on shorter names. For example, "ab" takes
								// "ABC" but not "A".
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
					for(int i=0; i < 128; i++) {sorting_int_array[i] = -1;}
					
					// find out what already taken
					boolean taken = false; String tmp = null; int tmp_i = -1;
					
					// Selection sort by name, case-insensitive. Each pass picks the smallest name
					// whose index is not yet in sorting_int_array. That array is prefilled with -1
					// so empty slots never match a real index, which is always 0 or more. The cost
					// is cubic in n_found, which the 128 cap keeps small.
					for(int k=0; k < n_found; k++) {
						
						tmp = null; tmp_i = -1;
						
						for(int i=0; i < n_found; i++) {									
							taken = false;
							// check if has been taken already
							for (int j=0; j < n_found; j++) {
								if (sorting_int_array[j] == sorted[i]) {taken = true; break;}
							}
							if (taken == false) {
								// The strict less-than keeps the first of equal names, so ties
								// stay in ascending index order.
								if (tmp == null) {tmp = names[sorted[i]]; tmp_i = sorted[i];}
								else if (names[sorted[i]].compareToIgnoreCase(tmp) < 0) {tmp = names[sorted[i]]; tmp_i = sorted[i];}
							}
						}
						
						sorting_int_array[k] = tmp_i;
					}
					
					
					for (int k=0; k < n_found; k++) {
						sorted[k] = sorting_int_array[k];
					}
					number_of_resources = n_found;					
					current_sorting = 1; // string comparision
					current_string_sorting = string_sorting;
					
					n = number_of_resources;					
				}
			}

			// n stays 0 when sorting is neither 0 nor 1, so Selection.rtu_sorted keeps its old
			// contents.
			for(int i=0; i < n; i++) {Selection.rtu_sorted[i] = sorted[i];System.out.println("IPEC_Mob_Prog: sortingItems() RTU " + i + ", sorted " + sorted[i]);}

			System.out.println("IPEC_Mob_Prog: sortingItems() " + "number_of_resources RTUS (OUT): " + number_of_resources);

			
		} else if (this.type == 2) { // SMS list
			
			// number of resources
			number_of_resources = Sync.getNumberOfSMSs(which_rtu_id_string);

			// timestamps_sms and sorted_sms start as null, so they must be allocated with room for
			// at least this many entries before an SMS sort runs.
			if (number_of_resources > 2048) {number_of_resources = 2048;}

			System.out.println("IPEC_Mob_Prog: sortingItems() " + "number_of_resources SMSS: (IN)" + number_of_resources);
			
			
			if (sorting == 0) {
				
				// This is a reversed index order. For 5 SMSs it gives 4, 3, 2, 1, 0, so the last
				// stored one comes first.
				for(int i=0; i < (number_of_resources); i++) {sorted_sms[i] = ( (number_of_resources-1) - i );}
				
				current_sorting = 3; // numeric comparision
				current_string_sorting = null;
				
				
			} else {
				
				
				// sort items
				if (sorting == 3) {

					// copy only those with a valid timestamp
					int n_found=0;
					for(int i=0; i < (number_of_resources); i++) {
						int sms_time = timestamps_sms[i];
						// Entries whose timestamp is zero or negative are dropped from the sorted
						// list and from the final count.
						if (sms_time > 0) {
							sorted_sms[n_found++] = i;
						}
					}
					
					int[] sorting_int_array = new int[2048];
					for(int i=0; i < 2048; i++) {sorting_int_array[i] = -1;}
					
					// find out what already taken
					boolean taken = false; int tmp_i = -1;

					for(int k=0; k < n_found; k++) {
						
						// A tmp of 0 means nothing has been picked yet. This works only because
						// the copy step admitted positive timestamps alone. The result is newest
						// first, and equal timestamps keep index order.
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

			// When sorting is neither 0 nor 3, this copies the raw count of entries from an
			// earlier order.
			for(int i=0; i < number_of_resources; i++) {Selection.sorted[i] = sorted_sms[i];}

			System.out.println("IPEC_Mob_Prog: sortingItems() " + "number_of_resources SMSS: (OUT)" + number_of_resources);
			
		} else if (this.type == 3) {
			
		} else if (this.type == 4 || this.type == 5) { // SMS details tables
			
			// number of resources
			number_of_resources = getNumberOfResourcesFilteredByDate();

			// Only sorting 3 reorders here, and nothing is copied into Selection for these types.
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
				// This reverses the order, so 3 notifications give 2, 1, 0. Other sorting values
				// leave sorted unchanged.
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
	 * For the RTU list, marks an RTU as RTU_NO_COMM when now is past update_time plus
	 * call_interval. Entries with missing or non-numeric values are skipped.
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
			System.out.println("IPEC_Mob_Prog: checkCommunication() date NOW " + now_time + ", timestamp NOW " + now_timestamp);

			for (int i=0; i < number_of_resources; i++) {

				// get call_interval
				String call_interval = Sync.getInfoOfAResource(7/*CALL_INTERVAL*/, getSortedIndex(i), null);
				if (call_interval == null) {continue;}
				// get update_time
				String update_time = Sync.getInfoOfAResource(8/*UPDATE_TIME*/, getSortedIndex(i), null);
				if (update_time == null) {continue;}

				System.out.println("IPEC_Mob_Prog: checkCommunication() RTU " + i + ", call_interval " +  call_interval + ", update_time " + update_time);

				// Both values must pass Utility.IsANumber before Integer.parseInt is called on
				// them.
				if (Utility.IsANumber(call_interval) && Utility.IsANumber(update_time)) {

					// conver to int
					int int_call_interval = Integer.parseInt(call_interval);
					int int_update_time = Integer.parseInt(update_time);

					// Update times at or after now are skipped. With update_time 1000 and
					// call_interval 300, a now of 1301 marks the RTU and a now of 1300 does not.
					if (now_timestamp > int_update_time) {

						// compare timestamps
						if (now_timestamp > (int_update_time + int_call_interval)) {

							// get status
							String status = Sync.getInfoOfAResource(9/*STATUS*/, getSortedIndex(i), null);
							if (status == null) {continue;}

							// check if current status is not NO_COMMUNICATION
							if (!status.equals("RTU_NO_COMM")) {

								// get all relative info
								// from re-query
								String network = Sync.getInfoOfAResource(2/*NETWORK*/, getSortedIndex(i), null);
								String area = Sync.getInfoOfAResource(3/*AREA*/, getSortedIndex(i), null);

								String serial_number = Sync.getInfoOfAResource(5/*SERIAL_NUMBER*/, getSortedIndex(i), null);
								String telephone_number = Sync.getInfoOfAResource(6/*TELEPHONE_NUMBER*/, getSortedIndex(i), null);

								String IPAddr = Sync.getInfoOfAResource(7/*CALL_INTERVAL*/, getSortedIndex(i), null);

								String name = Sync.getInfoOfAResource(4/*NAME*/, getSortedIndex(i), null);

								String ts = Sync.getInfoOfAResource(8/*UPDATE_TIME*/, getSortedIndex(i), null);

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
	 * For the RTU list, sends one email per RTU whose notification parameter is 10 and event is 5.
	 * Missing or non-numeric values are skipped.
	 */
	public void handleNotifications() {
		
		
		if (this.type == 1) { // RTU list

			// number of resources
			number_of_resources = Sync.getNumberOfRTUs();

			if (number_of_resources > 128) {number_of_resources = 128;}

			for (int i=0; i < number_of_resources; i++) {

				// get PARAMETER
				String notification_parameter = Sync.getInfoOfAResource(10/*NOT_PAR*/, getSortedIndex(i), null);
				if (notification_parameter == null) {continue;}
				// get EVENT
				String notification_event = Sync.getInfoOfAResource(11/*NOT_EVT*/, getSortedIndex(i), null);
				if (notification_event == null) {continue;}

				System.out.println("IPEC_Mob_Prog: handleNotifications() RTU " + i + ", notification_parameter " +  notification_parameter + ", notification_event " + notification_event);

				if (Utility.IsANumber(notification_parameter) && Utility.IsANumber(notification_event)) {

					// convert to int
					int int_notification_parameter = Integer.parseInt(notification_parameter);
					int int_notification_event = Integer.parseInt(notification_event);

					boolean send = false;
					if (int_notification_parameter == 10 && int_notification_event == 5) {
						send = true;
					}				
					if (send == true) {
						IPEC_Notification Notification = new IPEC_Notification(activity);
						Notification.setTo(new String[] {"recipient@mail.example"});
						Notification.setFrom("sender@company.example");
						Notification.setSubject("Test Email");
						Notification.setBody("bla bla bla...");
						// Any Throwable from sending is discarded, so one failed email does not
						// stop the loop over the remaining RTUs.
						try {Notification.sendEMail();} catch (Throwable t) {}
					}		
					
				}
				
			}
			
		}
		
	}
	
	

	/**
	 * Counts the leading run of non-negative entries in indexes_sms and stops at the first
	 * negative one, so -1 marks the end of the date-filtered list. For example, {3, 7, -1, 5}
	 * gives 2. Types other than 4 and 5 give 0.
	 */
	public int getNumberOfResourcesFilteredByDate() {
		
		int resources = 0;
		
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
		
		// Stays -1 when the type is not 1 or no serial number matches.
		int index = -1;
		
		if (this.type == 1) { // RTU list

			boolean found = false;
			int found_i = -1;

			// check all
			for(int i=0; i < number_of_resources; i++) {
				if (found == true) {break;}
				// get the serial_number
				String serial_number_tmp = Sync.getInfoOfAResource(5/*SERIAL_NUMBER*/, getSortedIndex(i), null);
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
	
	
}
