package com.commonsware.android.IPEC_LiveListView;
import com.commonsware.android.IPEC_Location.IPEC_Location;
import com.commonsware.android.IPEC_Sync.IPEC_Sync;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;

/**
 * Holds one list as parallel arrays of 1024 rows that share the row index. type selects which
 * arrays loadItems fills.
 */
public class IPEC_LiveListView {
	//
	String [] names = new String[1024];
	String [] dates = new String[1024];
	/**
	 * -1 means no distance is known.
	 */
	int [] distances = new int[1024];
	/**
	 * Row display order. Loads set it to the identity.
	 */
	int [] sorted = new int[1024];
	boolean [] isfavorite = new boolean[1024];
	//
	int [] number_of_sub_objects = new int[1024];
	//
	int [] indexes = new int[1024];
	String [] barcodes = new String[1024];
	/**
	 * 0 means no source, and 1..4 is the source that supplied the date.
	 */
	int [] tev_or_ae_or_uhf_or_hfct = new int[1024];
	/**
	 * -1 means no numeric value was found.
	 */
	int [] maxpd = new int[1024];
	
	//
	boolean [] ismarked = new boolean[1024];
	
	String [] ids = new String[1024];
	String [] emails = new String[1024];
	String [] passwords = new String[1024];
	String [] roles = new String[1024];
	String [] rights = new String[1024];
	String [] lastlogins = new String[1024];
	String [] sns = new String[1024];
	String [] fw_versions = new String[1024];
	
	boolean[] have_new_assets = new boolean[1024];
	boolean[] have_new_measurements = new boolean[1024];
	/**
	 * 0 is none, 1 low, 2 medium and 3 high.
	 */
	int[] have_high_pd = new int[1024];
	
	//
	boolean [] isnew = new boolean[1024];
	//
	private int type;
	private String which_site_id_string = null;
	private String which_asset_id_string = null;
	//
	private int number_of_resources = -1;
	//
	private IPEC_Sync Sync;
	private IPEC_Utilities Utility;
	//
	private boolean locations = false;
	private IPEC_Location Loc1;
	private IPEC_Location Loc2;
	//
	public boolean sync_administration_tools;
	public boolean pd_detector_has_four_sensors;
	//
	public int trend_type = 0;
	public String trend_date_from = null;
	public String trend_date_to = null;



	/**
	 * Fills the row arrays for the current type. append, from_num and to_minus_one matter only for
	 * type 1, where from_num is inclusive and to_minus_one exclusive.
	 */
	public void loadItems(boolean append, int from_num, int to_minus_one) {
		//
		String [] local_dates = new String[1024];
int [] local_maxpd = new int[1024];
System.out.println("IPEC_Mob_Prog: loadItems ================================= pd_detector_has_four_sensors "+pd_detector_has_four_sensors);

		//
		if(type == 1){
			this.number_of_resources = Sync.getNumberOfSites();
			// All row arrays hold 1024 entries, so a larger count would index past their end.
			if(this.number_of_resources > 1024)this.number_of_resources = 1024;
			String DoSyncContentSites_sites_favorites = Sync.GetContentSitesFavoritesFile();
			//
			int loop_from = 0;
			int loop_to_minus_one = this.number_of_resources;
			if(append){
				loop_from = from_num;
				// Clamping to the count makes the loop run zero times when appending past the end.
				// Example: count 40 with from_num 50 gives no rows.
				if(loop_from >= this.number_of_resources)loop_from = this.number_of_resources;
				// to_minus_one can only narrow the range. With count 40 and from_num 10, a value
				// of 20 loads rows 10..19, and a value of 60 loads rows 10..39.
				if(to_minus_one < this.number_of_resources)loop_to_minus_one = to_minus_one;
			}
			for(int i=loop_from; i<loop_to_minus_one; i++){
				// Code 13 is tried first. When it is null, code 12 only sets the name, favorite
				// flag, distance 0 and unmarked. Dates, isnew and sub-object counts are left as
				// they were.
				String str = Sync.getInfoOfAResource(13, i, null, null);
				if(str == null){
					str = Sync.getInfoOfAResource(12, i, null, null);
					if(str != null){
						String [] str_split = str.split("@");
						if(str_split.length >= 2){
							if(str_split[1] != null){
								this.names[i] = str_split[1];
								sorted[i]=i;
							}
							//----
							if(str_split[0] != null){
								// The favorites text must wrap each id in underscores. Matching
								// "_17_" keeps id 1 from matching inside "_17_".
								if(DoSyncContentSites_sites_favorites.contains("_"+str_split[0]+"_")){
									this.isfavorite[i] = true;
								}
								else{
									this.isfavorite[i] = false;
								}
							}
						}
					}
					this.distances[i] = 0;
					this.ismarked[i] = false;
				}
				else if(str != null){
					// String.split drops trailing empty fields, so a record ending in empty fields
					// gives a shorter array. Each length check below then leaves that row's
					// earlier flag value untouched.
					String [] str_split = str.split("@");
					if(str_split.length >= 2){
						if(str_split[1] != null){
							this.names[i] = str_split[1];
							sorted[i]=i;
						}
						//----
						if(str_split[0] != null){
							if(DoSyncContentSites_sites_favorites.contains("_"+str_split[0]+"_")){
								this.isfavorite[i] = true;
							}
							else{
								this.isfavorite[i] = false;
							}
							this.number_of_sub_objects[i] = Sync.getNumberOfAssets(str_split[0]);
						}
						else{
							this.isfavorite[i] = false;
							this.number_of_sub_objects[i] = 0;
						}
					}
					//
					if(sync_administration_tools){
						String date = Sync.getInfoOfAResource(5, i, null, null);
						if(date != null){
							this.dates[i] = Utility.CutMicrosecondsFromDateTime(date);
							//-------------- check if date not older than a week ago sync date
							String date_now = Utility.GetDateAndTimeOfNow();
							String one_week_later = Utility.GetDateTimeOfOneWeekLater(this.dates[i]);
							// A row is new while now is not past its date plus one week. Example:
							// 3 days old is new, and 8 days old is not.
							if(Utility.IsFirstDateNewerThanSecond(date_now, one_week_later, true)){
								//------------------ if the condition succeed, then the date is newer than the sync date + one week, so it's not New
								this.isnew[i] = false;
							}
							else{
								this.isnew[i] = true;
							}
						}
						else{
							// "2000-01-01" stands in when no date is available, and such a row is
							// never new.
							this.dates[i] = "2000-01-01";
							this.isnew[i] = false;
						}
					}
					else{
						this.dates[i] = "2000-01-01";
						this.isnew[i] = false;
					}
					//
					int distance_0=-1;
					int distance_1=-1;
					if(locations){
						String lat = null;
						String lon = null;
						if(this.Loc1.isWorking() && str_split.length >= 4){
							lat = str_split[2];
							if(lat != null){
								lon = str_split[3];
								if(lon != null){
									//-----------------
									distance_0 = this.Loc1.getDistanceFrom(lat, lon);
								}
							}
						}
						if(this.Loc2.isWorking() && str_split.length >= 4){
							lat = str_split[2];
							if(lat != null){
								lon = str_split[3];
								if(lon != null){
									//-----------------
									distance_1 = this.Loc2.getDistanceFrom(lat, lon);
								}
							}
						}
					}
					if(distance_0 < 0 && distance_1 < 0){
						this.distances[i] = -1;
					}
					else if(distance_0 < 0 && distance_1 >= 0){
						this.distances[i] = distance_1;
					}
					else if(distance_0 >= 0 && distance_1 < 0){
						this.distances[i] = distance_0;
					}
					else if(distance_0 >= 0 && distance_1 >= 0){
						//----- both distances are valid: keep the one farther from the current distance
						final int current_distance = distances[i];
						if(distance_0 > current_distance){
							if(distance_1 > current_distance){
								//----- both distances are larger than current_distance
								if(distance_0-current_distance >= distance_1-current_distance){
									distances[i] = distance_0;
								}
								else{
									distances[i] = distance_1;
								}
							}
							else{
								//----- distance_0 is larger than current_distance, but distance_1 is not
								if(distance_0-current_distance >= current_distance-distance_1){
									distances[i] = distance_0;
								}
								else{
									distances[i] = distance_1;
								}
							}
						}
						else{
							if(distance_1 > current_distance){
								//----- distance_0 is not larger than current_distance, but distance_1 is
								if(current_distance-distance_0 >= distance_1-current_distance){
									distances[i] = distance_0;
								}
								else{
									distances[i] = distance_1;
								}
							}
							else{
								//----- distance_0 nor distance_1 are larger than current_distance, choose the smallest
								if(current_distance-distance_0 >= current_distance-distance_1){
									distances[i] = distance_0;
								}
								else{
									distances[i] = distance_1;
								}
							}
						}
					}
					//--------------------------
					if(str_split.length >= 5){
						if(str_split[4] != null){
							// Marked accepts "yes" anywhere in the field, while the flags below
							// require an exact "yes".
							if(str_split[4].contains("yes")){
								this.ismarked[i] = true;
							}
							else{
								this.ismarked[i] = false;
							}
						}
						else{
							this.ismarked[i] = false;
						}
					}
					//
					if(str_split.length >= 6){
						if(str_split[5] != null){
							if(str_split[5].equals("yes")){
								this.have_new_assets[i] = true;
							}
							else{
								this.have_new_assets[i] = false;
							}
						}
						else{
							this.have_new_assets[i] = false;
						}
					}
					//-----
					if(str_split.length >= 7){
						if(str_split[6] != null){
							if(str_split[6].equals("yes")){
								this.have_new_measurements[i] = true;
							}
							else{
								this.have_new_measurements[i] = false;
							}
						}
						else{
							this.have_new_measurements[i] = false;
						}
					}
					//------
					if(str_split.length >= 8){
						if(str_split[7] != null){
							if(str_split[7].equals("high")){
								// The level maps high to 3, medium to 2 and low to 1, and any
								// other text to 0.
								this.have_high_pd[i] = 3;
							}
							else if(str_split[7].equals("medium")){
								this.have_high_pd[i] = 2;
							}
							else if(str_split[7].equals("low")){
								this.have_high_pd[i] = 1;
							}
							else{ // none
								this.have_high_pd[i] = 0;
							}
						}
						else{
							this.have_high_pd[i] = 0;
						}
					}
					//
					System.out.println("IPEC_Mob_Prog: ------------------------------------------------- loadItems(): i "+i+" this.names[i] "+this.names[i]+" this.ismarked[i] "+this.ismarked[i]+" this.have_new_assets[i] "+this.have_new_assets[i]+" this.have_new_measurements[i] "+this.have_new_measurements[i]+" this.have_high_pd[i] "+this.have_high_pd[i]);
				}
			}
		}
		else if(type == 2){
			// This type always reloads every row and ignores append.
			this.number_of_resources = Sync.getNumberOfAssets(which_site_id_string);
			if(this.number_of_resources > 1024)this.number_of_resources = 1024;
			//
			for(int i=0; i<this.number_of_resources; i++){
				this.names[i] = Sync.getInfoOfAResource(26, i, which_site_id_string, null);
				String index_in_string = Sync.getInfoOfAResource(28, i, which_site_id_string, null);
				//
				if(index_in_string == null || index_in_string.equals("null")){
					// A missing index, the text "null" or -1 all map to 1023, the last slot. Any
					// other non-numeric text makes parseInt throw NumberFormatException out of
					// loadItems.
					this.indexes[i] = 1023;
				}
				else{
					this.indexes[i] = Integer.parseInt(index_in_string);
					if(this.indexes[i] == -1){
						this.indexes[i] = 1023;
					}
				}
				this.barcodes[i] = Sync.getInfoOfAResource(29, i, which_site_id_string, null);
				if(sync_administration_tools){
					String date = Sync.getInfoOfAResource(27, i, which_site_id_string, null);
					if(date != null){
						this.dates[i] = Utility.CutMicrosecondsFromDateTime(date);
						//-------------- check if date not older than a week ago sync date
						String date_now = Utility.GetDateAndTimeOfNow();
						String one_week_later = Utility.GetDateTimeOfOneWeekLater(this.dates[i]);
						if(Utility.IsFirstDateNewerThanSecond(date_now, one_week_later, true)){
							//------------------ if the condition succeed, then the date is newer than the sync date + one week, so it's not New
							this.isnew[i] = false;
						}
						else{
							this.isnew[i] = true;
						}
					}
					else{
						this.dates[i] = "2000-01-01";
						this.isnew[i] = false;
					}
				}
				else{
					this.dates[i] = "2000-01-01";
					this.isnew[i] = false;
				}
				//
				String ismarked_str = Sync.getInfoOfAResource(30, i, which_site_id_string, null);
				// The literal text "null" is treated like a missing value.
				if(ismarked_str != null && ismarked_str.equals("null") == false){
					if(ismarked_str.contains("yes")){
						this.ismarked[i] = true;
					}
					else{
						this.ismarked[i] = false;
					}
				}
				else{
					this.ismarked[i] = false;
				}
				//---------
				ismarked_str = Sync.getInfoOfAResource(31, i, which_site_id_string, null);
				if(ismarked_str != null && ismarked_str.equals("null") == false){
					if(ismarked_str.equals("yes")){
						this.have_new_measurements[i] = true;
					}
					else{
						this.have_new_measurements[i] = false;
					}
				}
				else{
					this.have_new_measurements[i] = false;
				}
				//---------
				ismarked_str = Sync.getInfoOfAResource(32, i, which_site_id_string, null);
				if(ismarked_str != null && ismarked_str.equals("null") == false){
					if(ismarked_str.equals("high")){
						this.have_high_pd[i] = 3;
					}
					else if(ismarked_str.equals("medium")){
						this.have_high_pd[i] = 2;
					}
					else if(ismarked_str.equals("low")){
						this.have_high_pd[i] = 1;
					}
					else{ // none
						this.have_high_pd[i] = 0;
					}
				}
				else{
					this.have_high_pd[i] = 0;
				}
				//----------
				System.out.println("IPEC_Mob_Prog: ------------------------------------------------- loadItems(): i "+i+" this.names[i] "+this.names[i]+" this.indexes[i] "+this.indexes[i]+" this.ismarked[i] "+this.ismarked[i]+" this.isnew[i] "+this.isnew[i]);
			}
		}
		else if(type == 3 || type == 4 || type == 5){
			this.number_of_resources = Sync.getNumberOfMeasurements(which_site_id_string, which_asset_id_string);
			if(this.number_of_resources > 1024)this.number_of_resources = 1024;
			//
			for(int i=0; i<this.number_of_resources; i++){
				// The four sources are tried in order and the first non-null date wins.
				// tev_or_ae_or_uhf_or_hfct records which one won as 1..4, or 0 for none. The third
				// and fourth are tried only with four sensors.
				this.names[i] = Sync.getInfoOfAResource(42, i, which_site_id_string, which_asset_id_string);
				//
				String date = Sync.getInfoOfAResource(71, i, which_site_id_string, which_asset_id_string);
				if(date != null){
					this.dates[i] = Utility.CutMicrosecondsFromDateTime(date);
					this.tev_or_ae_or_uhf_or_hfct[i] = 1;
					// date is reused for the max value. It becomes -1 when the value is missing or
					// not numeric.
					date = Sync.getInfoOfAResource(51, i, which_site_id_string, which_asset_id_string);
					if(date != null){
						if(Utility.IsANumber(date)){
							this.maxpd[i] = Integer.parseInt(date);
						}
						else{
							this.maxpd[i] = -1;
						}
					}
					else{
						this.maxpd[i] = -1;
					}
				}
				else{
					date = Sync.getInfoOfAResource(72, i, which_site_id_string, which_asset_id_string);
					if(date != null){
						this.dates[i] = Utility.CutMicrosecondsFromDateTime(date);
						this.tev_or_ae_or_uhf_or_hfct[i] = 2;
						date = Sync.getInfoOfAResource(52, i, which_site_id_string, which_asset_id_string);
						if(date != null){
							if(Utility.IsANumber(date)){
								this.maxpd[i] = Integer.parseInt(date);
							}
							else{
								this.maxpd[i] = -1;
							}
						}
						else{
							this.maxpd[i] = -1;
						}
					}
					else{
						if(this.pd_detector_has_four_sensors){
							date = Sync.getInfoOfAResource(73, i, which_site_id_string, which_asset_id_string);
							if(date != null){
								this.dates[i] = Utility.CutMicrosecondsFromDateTime(date);
								this.tev_or_ae_or_uhf_or_hfct[i] = 3;
								date = Sync.getInfoOfAResource(53, i, which_site_id_string, which_asset_id_string);
								if(date != null){
									if(Utility.IsANumber(date)){
										this.maxpd[i] = Integer.parseInt(date);
									}
									else{
										this.maxpd[i] = -1;
									}
								}
								else{
									this.maxpd[i] = -1;
								}
							}
							else{
								date = Sync.getInfoOfAResource(74, i, which_site_id_string, which_asset_id_string);
								if(date != null){
									this.dates[i] = Utility.CutMicrosecondsFromDateTime(date);
									this.tev_or_ae_or_uhf_or_hfct[i] = 4;
									date = Sync.getInfoOfAResource(54, i, which_site_id_string, which_asset_id_string);
									if(date != null){
										if(Utility.IsANumber(date)){
											this.maxpd[i] = Integer.parseInt(date);
										}
										else{
											this.maxpd[i] = -1;
										}
									}
									else{
										this.maxpd[i] = -1;
									}
								}
								else{
									// With no date found, maxpd keeps its earlier value for this
									// row.
									this.dates[i] = null;
									this.tev_or_ae_or_uhf_or_hfct[i] = 0;
								}
							}
						}
						else{
							this.dates[i] = null;
							this.tev_or_ae_or_uhf_or_hfct[i] = 0;
						}
					}
				}
				//------
				System.out.println("IPEC_Mob_Prog: ------------------------------------------------- loadItems(): i "+i+" this.names[i] "+this.names[i]+" this.dates[i] "+this.dates[i]+" this.maxpd[i] "+this.maxpd[i]);
				//
				sorted[i]=i;
			}
		}
		else if(type == 6){
			final int reference_value_ADMIN_RETRIEVE_USERS = 1;
			System.out.println("IPEC_Mob_Prog: LIVE_LIST_VIEW_TYPE_USERS ---> Getting USERS LIST");
			// DoGetAdmin fills the shared arrays for at most 1024 rows and returns how many it
			// filled.
			this.number_of_resources = Sync.DoGetAdmin(reference_value_ADMIN_RETRIEVE_USERS, 1024, this.ids, this.emails, this.names, this.passwords, this.roles, this.rights, this.dates, this.lastlogins, this.sns, this.fw_versions);
			for(int i=0; i<this.number_of_resources; i++){
				System.out.println("IPEC_Mob_Prog: ================== i "+i);
				System.out.println("IPEC_Mob_Prog: -------------------------- this.ids[i] "+this.ids[i]);
				System.out.println("IPEC_Mob_Prog: -------------------------- this.names[i] "+this.names[i]);
				System.out.println("IPEC_Mob_Prog: -------------------------- this.emails[i] "+this.emails[i]);
				// Only a mask is printed, so password values never reach the log.
				System.out.println("IPEC_Mob_Prog: -------------------------- this.passwords[i] "+(this.passwords[i] != null ? "***" : null));
				System.out.println("IPEC_Mob_Prog: -------------------------- this.roles[i] "+this.roles[i]);
				System.out.println("IPEC_Mob_Prog: -------------------------- this.rights[i] "+this.rights[i]);
				System.out.println("IPEC_Mob_Prog: -------------------------- this.dates[i] "+this.dates[i]);
				System.out.println("IPEC_Mob_Prog: -------------------------- this.lastlogins[i] "+this.lastlogins[i]);
			}
		}
		else if(type == 7){
			final int reference_value_ADMIN_RETRIEVE_INSTRUMENTS = 2;
			System.out.println("IPEC_Mob_Prog: LIVE_LIST_VIEW_TYPE_INSTRUMENTS ---> Getting INSTRUMENTS LIST");
			this.number_of_resources = Sync.DoGetAdmin(reference_value_ADMIN_RETRIEVE_INSTRUMENTS, 1024, this.ids, this.emails, this.names, this.passwords, this.roles, this.rights, this.dates, this.lastlogins, this.sns, this.fw_versions);
			for(int i=0; i<this.number_of_resources; i++){
				System.out.println("IPEC_Mob_Prog: ================== i "+i);
				System.out.println("IPEC_Mob_Prog: -------------------------- this.ids[i] "+this.ids[i]);
				System.out.println("IPEC_Mob_Prog: -------------------------- this.sns[i] "+this.sns[i]);
				System.out.println("IPEC_Mob_Prog: -------------------------- this.fw_versions[i] "+this.fw_versions[i]);
				System.out.println("IPEC_Mob_Prog: -------------------------- this.dates[i] "+this.dates[i]);
			}
		}
		else if(type == 8){
			// Both branches leave this type empty.
			if(this.trend_date_from != null && this.trend_date_to != null){
				this.number_of_resources = 0;
			}
			else{
				this.number_of_resources = 0;
			}
		}
		else if(type == 9){
			if(this.trend_date_from != null && this.trend_date_to != null){
				System.out.println("IPEC_Mob_Prog: LIVE_LIST_VIEW_TYPE_ASSET_TREND ---> DATE FROM: "+this.trend_date_from);
				System.out.println("IPEC_Mob_Prog: LIVE_LIST_VIEW_TYPE_ASSET_TREND ---> DATE TO: "+this.trend_date_to);
				// names is used as the raw value buffer here. Values that are not numeric count as
				// 0.
				int local_number_of_resources = 0; 
				if(this.trend_type == 1){
					System.out.println("IPEC_Mob_Prog: LIVE_LIST_VIEW_TYPE_ASSET_TREND ---> Getting ASSET TEV TREND");
					local_number_of_resources = Sync.DoTrendAdmin(1, 1024, which_asset_id_string, this.trend_date_from, this.trend_date_to, local_dates, this.names);
				}
				else{
					System.out.println("IPEC_Mob_Prog: LIVE_LIST_VIEW_TYPE_ASSET_TREND ---> Getting ASSET AE TREND");
					local_number_of_resources = Sync.DoTrendAdmin(2, 1024, which_asset_id_string, this.trend_date_from, this.trend_date_to, local_dates, this.names);
				}
				for(int i=0; i<local_number_of_resources; i++){
					if(Utility.IsANumber(this.names[i])){
						local_maxpd[i] = Integer.parseInt(this.names[i]);
					}
					else{
						local_maxpd[i] = 0;
					}
					//
					System.out.println("IPEC_Mob_Prog: ================== i "+i);
					System.out.println("IPEC_Mob_Prog: -------------------------- local_dates[i] "+local_dates[i]);
					System.out.println("IPEC_Mob_Prog: -------------------------- local_maxpd[i] "+local_maxpd[i]);
				}
				//--------------------- check if there are any duplicates (measurements of same day) - in this case discard the lower one
				boolean discarded = false;
				for(int i=0; i<local_number_of_resources; i++){
					discarded = false;
					for(int j=0; j<i; j++){
						// Each of the first local_number_of_resources dates must be non-null here,
						// or equals throws.
						if(local_dates[i].equals(local_dates[j])){
							if(local_maxpd[i] > local_maxpd[j]){
								local_dates[j] = "";
								local_maxpd[j] = -1;
							}
							else{
								local_dates[i] = "";
								local_maxpd[i] = -1;
								//
								discarded = true;
							}
						}
						if(discarded)break;
					}
				}
				for(int i=0; i<local_number_of_resources; i++){
					System.out.println("IPEC_Mob_Prog: ================== i "+i);
					System.out.println("IPEC_Mob_Prog: ..... local_dates[i] "+local_dates[i]);
					System.out.println("IPEC_Mob_Prog: ..... local_maxpd[i] "+local_maxpd[i]);
				}
				//----- keep only the entries that were not discarded
				int real_index = 0;
				for(int i=0; i<local_number_of_resources; i++){
					// This keeps only the rows whose dates were not blanked, moving them to the
					// front in their original order. Example: 5 fetched with 2 blanked leaves rows
					// 0..2 filled and a count of 3.
					if(local_dates[i].length() >= 2){
						this.dates[real_index] = local_dates[i];
						this.maxpd[real_index] = local_maxpd[i];
						real_index++;
					}
				}
				System.out.println("IPEC_Mob_Prog: ================== local_number_of_resources "+local_number_of_resources);
				// The count becomes the number of rows left after same-date rows were dropped.
				this.number_of_resources = real_index;
				System.out.println("IPEC_Mob_Prog: ================== this.number_of_resources "+this.number_of_resources);
				for(int i=0; i<this.number_of_resources; i++){
					System.out.println("IPEC_Mob_Prog: ================== i "+i);
					System.out.println("IPEC_Mob_Prog: -------------------------- this.dates[i] "+this.dates[i]);
					System.out.println("IPEC_Mob_Prog: -------------------------- this.maxpd[i] "+this.maxpd[i]);
				}
			}
			else{
				this.number_of_resources = 0;
			}
		}
		else{
			// An unknown type clears names and dates in every slot and resets order and favorites.
			// number_of_resources keeps its previous value.
			for(int i=0; i<1024; i++){
				this.names[i] = null;
				this.dates[i] = null;
				sorted[i]=i;
				//
				this.isfavorite[i] = false;
			}
		}
	}
}
