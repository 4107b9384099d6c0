package com.commonsware.android.IPEC_Sync;

import com.commonsware.android.IPEC_Connection.IPEC_Connection;
import com.commonsware.android.IPEC_Database.IPEC_Database;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Facade over two IPEC_Database instances (live and temp) and an IPEC_Connection, plus control of
 * one SyncingThread. Live_Database, Temp_Database and Conn start out null and must be assigned
 * before any method that uses them, or a NullPointerException follows.
 */
public class IPEC_Sync {

	/**
	 * Only one thread reference is kept. sync_state is 0 while the new thread is created and
	 * becomes 1 only after start() returns. Error and progress fields are reset after the thread
	 * is already running.
	 */
	public synchronized void start() {
		if (mSyncingThread != null) {
			// Only the reference is cleared here; interrupting a running thread is done through
			// stop().
			mSyncingThread = null;
		}
		sync_state = 0;
		mSyncingThread = new SyncingThread();
        mSyncingThread.start();   
        sync_state = 1;
        
        got_error = false;
        which_error = 0;
        
        sync_progress_percentage = 0;
        sync_progress_what_i_am_processing = null;
	}
	
	/**
	 * Does nothing when start() was never called.
	 */
	public synchronized void stop() {
		if (mSyncingThread != null) {
	        mSyncingThread.InterruptMeNow();
		}
	}
	
	
	public  boolean	CheckSiteFolder(String name) {
		return Live_Database.CheckSiteFolder(name);
	}
	public  boolean	CreateSiteFolder(String name) {
		return Live_Database.CreateSiteFolder(name);
	}
	
	/**
	 * The index becomes the folder name, e.g. i = 3 gives "temp3"; the other temp helpers name
	 * folders the same way.
	 */
	public  boolean	CheckTempSiteFolder(int i) {
		return Live_Database.CheckSiteFolder("temp" + i);
	}
	public  boolean	CreateTempSiteFolder(int i) {
		return Live_Database.CreateSiteFolder("temp" + i);
	}
	public boolean	CheckTempSiteInfoFile(int i) {
		return Live_Database.CheckSiteInfoFile("temp" + i);
	}
	/**
	 * Passes level 2 with fixed "no" fields. The last argument is the negation of is_hidden, so a
	 * visible resource passes true.
	 */
	public boolean	CreateTempSiteResource(String dumb, String id, String name, String modified, String currentdom, boolean is_hidden) {
		boolean not_hidden = !is_hidden;
		return Live_Database.createEntry(2, dumb, id, name, modified, currentdom, "no", "no", "no", "no", null, null, null, not_hidden);
	}
	

	/**
	 * A null parent returns false without touching the database; the asset helpers below follow
	 * the same rule.
	 */
	public  boolean	CheckAssetFolder(String parent, String name) {
		boolean parent_site_folder_exist = false;
		
		if (parent != null) {
			System.out.println("IPEC_Mob_Prog: CheckAssetFolder ---> parent " + parent);
			parent_site_folder_exist = Live_Database.CheckAssetFolder(parent, name);
		} else {
			System.out.println("IPEC_Mob_Prog: CheckAssetFolder ---> parent NULL");
		}
		return parent_site_folder_exist;
	}
	public  boolean	CreateAssetFolder(String parent, String name) {
		boolean folder_created = false;
		
		if (parent != null) {
			System.out.println("IPEC_Mob_Prog: CreateAssetFolder ---> parent " + parent);
			folder_created = Live_Database.CreateAssetFolder(parent, name);
		} else {
			System.out.println("IPEC_Mob_Prog: CreateAssetFolder ---> parent NULL");
		}
		return folder_created;
	}
	
	public  boolean	CheckTempAssetFolder(String parent, int i) {
		boolean parent_site_folder_exist = false;
		
		if (parent != null) {
			System.out.println("IPEC_Mob_Prog: CheckTempAssetFolder ---> parent " + parent);
			parent_site_folder_exist = Live_Database.CheckAssetFolder(parent, "temp" + i);
		} else {
			System.out.println("IPEC_Mob_Prog: CheckTempAssetFolder ---> parent NULL");
		}
		return parent_site_folder_exist;
	}
	public  boolean	CreateTempAssetFolder(String parent, int i) {
		boolean folder_created = false;
		
		if (parent != null) {
			System.out.println("IPEC_Mob_Prog: CreateTempAssetFolder ---> parent " + parent);
			folder_created = Live_Database.CreateAssetFolder(parent, "temp" + i);
		} else {
			System.out.println("IPEC_Mob_Prog: CreateTempAssetFolder ---> parent NULL");
		}
		return folder_created;
	}
	
	public boolean	CheckTempAssetInfoFile(String parent, int i) {
		boolean ret = false;
		
		if (parent != null) {
			System.out.println("IPEC_Mob_Prog: CheckTempAssetInfoFile ---> parent " + parent);
			ret = Live_Database.CheckAssetInfoFile(parent, "temp" + i);
		} else {
			System.out.println("IPEC_Mob_Prog: CheckTempAssetInfoFile ---> parent NULL");
		}
		return ret;
	}
	/**
	 * Same as the site variant but at level 3, with current_status passed through.
	 */
	public boolean	CreateTempAssetResource(String parent, String id, String name, String modified, String currentdom, String current_status, boolean is_hidden) {
		boolean ret = false;

		if (parent != null) {
			System.out.println("IPEC_Mob_Prog: CreateTempAssetResource ---> parent " + parent);
			boolean not_hidden = !is_hidden;
			ret = Live_Database.createEntry(3, parent, id, name, modified, currentdom, current_status, "no", "no", "no", null, null, null, not_hidden);
		} else {
			System.out.println("IPEC_Mob_Prog: CreateTempAssetResource ---> parent NULL");
		}
		return ret;
	}
	

	/**
	 * Both granparent and parent must be non-null. When both are null, only the granparent message
	 * is logged.
	 */
	public  boolean	CheckMeasurementFolder(String granparent, String parent, String name) {
		boolean parent_site_folder_exist = false;
		
		if ((granparent != null) && (parent != null)) {
			System.out.println("IPEC_Mob_Prog: CheckMeasurementFolder ---> granparent " + granparent + ", parent " + parent);
			parent_site_folder_exist = Live_Database.CheckMeasurementFolder(granparent, parent, name);
		} else {
			if (granparent == null) {
				System.out.println("IPEC_Mob_Prog: CheckMeasurementFolder ---> granparent NULL");
			} else {
				System.out.println("IPEC_Mob_Prog: CheckMeasurementFolder ---> parent NULL");
			}
		}
		return parent_site_folder_exist;
	}
	public  boolean	CreateMeasurementFolder(String granparent, String parent, String name) {
		boolean folder_created = false;
		
		if ((granparent != null) && (parent != null)) {
			System.out.println("IPEC_Mob_Prog: CreateMeasurementFolder ---> granparent " + granparent + ", parent " + parent);
			folder_created = Live_Database.CreateMeasurementFolder(granparent, parent, name);
		} else {
			if (granparent == null) {
				System.out.println("IPEC_Mob_Prog: CreateMeasurementFolder ---> granparent NULL");
			} else {
				System.out.println("IPEC_Mob_Prog: CreateMeasurementFolder ---> parent NULL");
			}
		}
		return folder_created;
	}
	
	
	/**
	 * No null checks here; all arguments go to RenameResource unchanged.
	 */
	public boolean	RenameTempResource(int resource_level, int i, String granparent, String parent, String new_id) {
		System.out.println("IPEC_Mob_Prog: RenameTempResource ---> granparent " + granparent + ", parent " + parent + ", index " + i + ", new_id " + new_id);
		return Live_Database.RenameResource(resource_level, i, granparent, parent, new_id);
	}
	
	/**
	 * Request kind 6 with the site id; returns null whenever the connection returns null.
	 */
	public String GetMapOfSite(String id) {
		System.out.println("IPEC_Mob_Prog: GetMapOfSite ---> id " + id);
		String image_name = Conn.GET_from_URL(6,
											  id,
											  null,
											  null,
											  null);
		if (image_name != null) {
			return image_name;
		} else {
			return null;
		}
	}
	
	
	public String SaveTempMapImage(String name) {
		return Temp_Database.SaveTempMapImage(name);
	}
	
	
	/**
	 * Removes every measurement of every asset in the site; the assets themselves stay. Returns
	 * the result of the last deletion only, and false when which is null or nothing was deleted.
	 */
	public boolean ResetSiteFolder(String which) {
		boolean ret = false;
		if (which != null) {
			int i, j;
			
			System.out.println("IPEC_Mob_Prog: ResetSiteFolder ---> which " + which);
			
			int number_of_assets = getNumberOfAssets(which);
			System.out.println("IPEC_Mob_Prog: ResetSiteFolder ---> number_of_assets " + number_of_assets);
			
			for (i = 0; i < number_of_assets; i++) {
				String asset_name = getInfoOfAResource(25, i, which, null);
				if (asset_name != null) {
					System.out.println("IPEC_Mob_Prog: ResetSiteFolder ---> asset " + asset_name + " START");
					
					int number_of_measurements = getNumberOfMeasurements(which, asset_name);
					System.out.println("IPEC_Mob_Prog: ResetSiteFolder --->        number_of_measurements " + number_of_measurements);
					
					j = 0;
					
					// The count is re-read after each deletion, so index 0 always names a
					// remaining measurement. The 128 cap ends the loop if a deletion leaves the
					// count unchanged.
					while ((number_of_measurements > 0) && (j < 128)) {
						
						// always take the first remaining measurement, of whichever kind is found first
						String measurement_name = getInfoOfAResource(43, 0, which, asset_name);
						if (measurement_name == null) {
							measurement_name = getInfoOfAResource(44, 0, which, asset_name);
						}
						if (measurement_name == null) {
							measurement_name = getInfoOfAResource(45, 0, which, asset_name);
						}
						if (measurement_name == null) {
							measurement_name = getInfoOfAResource(46, 0, which, asset_name);
						}
						
						ret = DeleteMeasurementFolder(which, asset_name, measurement_name);
						
						number_of_measurements = getNumberOfMeasurements(which, asset_name);
						System.out.println("IPEC_Mob_Prog: ResetSiteFolder --->        number_of_measurements " + number_of_measurements);
						
						j++;
					}
					System.out.println("IPEC_Mob_Prog: ResetSiteFolder ---> asset " + asset_name + " END");
				}
			}
		} else {
			System.out.println("IPEC_Mob_Prog: ResetSiteFolder ---> which NULL");
		} 
		
		return ret;
	}
	
	
	/**
	 * Updates only when the info file already exists; otherwise returns false.
	 */
	public boolean  UpdateSiteInfoFile(String which, String site_name, String owner, String address, String city, String postcode, String telephone, String notes, String news, String news_date) {
		boolean ret = false;
		
		ret = Live_Database.CheckSiteInfoFile(which);
		
		if (ret) {
			ret = Live_Database.UpdateSiteInfoFile(which, site_name, owner, address, city, postcode, telephone, notes, news, news_date);
		}
		
		return ret;
	}
	public boolean  UpdateAssetInfoFile(String which, String parent, String site_name, String owner, String address, String city, String postcode, String telephone, String notes, String news) {
		boolean ret = false;
				
		// The database takes (parent, which), the reverse of this method's parameter order.
		ret = Live_Database.CheckAssetInfoFile(parent, which);
		
		if (ret) {
			ret = Live_Database.UpdateAssetInfoFile(parent, which, site_name, owner, address, city, postcode, telephone, notes, news);
		}
		
		return ret;
	}
	
	
	/**
	 * Always deletes the site at index 0 and re-reads the count, because each deletion shifts the
	 * remaining sites. The 1024 cap stops the loop if the count stops falling. Returns the last
	 * deletion's result, or false for an empty database.
	 */
	public boolean  DeleteWholeDatabase() {
		boolean ret = false;
		int number_of_sites, i;
		String site_name;
		
		i = 0;
		number_of_sites = getNumberOfSites();
		while ((number_of_sites > 0) && (i < 1024)) {
			System.out.println("IPEC_Mob_Prog: DeleteWholeDatabase ---> number_of_sites " + number_of_sites);
			site_name = getInfoOfAResource(2, 0, null, null);
			System.out.println("IPEC_Mob_Prog: DeleteWholeDatabase ---> deleting SITE " + site_name);
			ret = DeleteSiteFolderRecursivelyDone(site_name);
			number_of_sites = getNumberOfSites();
			i++;
		}
		System.out.println("IPEC_Mob_Prog: DeleteWholeDatabase ---> END");
		
		return ret;
	}
	
	public boolean DeleteWholeTempDatabase() {
		boolean ret = false;
		int number_of_sites, i;
		String site_name;
		// Names are collected before any deletion so that deleting does not shift the indices
		// being read. The array is sized for 1024 names.
		String[] local_sites_list_to_check = new String[1024];
		
		System.out.println("IPEC_Mob_Prog: DeleteWholeTempDatabase ---> START");
		
		for (i = 0; i < (1024); i++) {
			local_sites_list_to_check[i] = null;
		}
		number_of_sites = getNumberOfSitesInTheTempDatabase();
		System.out.println("IPEC_Mob_Prog: DeleteWholeTempDatabase ---> number_of_sites " + number_of_sites);
		
		for (i = 0; i < number_of_sites; i++) {
			site_name = getInfoOfAResourceInTheTempDatabase(3, i, null, null);
			if (site_name != null) {
				local_sites_list_to_check[i] = site_name;
			} else {
				// The first null name ends the list; the second loop stops at the same point.
				break;
			}
		}
		
		for (i = 0; i < number_of_sites; i++) {
			site_name = local_sites_list_to_check[i];
			if (site_name != null) {
				// Sites for which HandleNewsToFile(2, 0, site) is true are kept.
				if (!HandleNewsToFile(2, 0, site_name)) {
					System.out.println("IPEC_Mob_Prog: DeleteWholeTempDatabase ---> deleting SITE " + site_name);
					ret = DeleteSiteFolder(site_name, true, true);
				} else {
					System.out.println("IPEC_Mob_Prog: DeleteWholeTempDatabase ---> DONT DELETE THIS SITE: " + site_name);
				}
			} else {
				break;
			}
		}
		
		System.out.println("IPEC_Mob_Prog: DeleteWholeTempDatabase ---> END");
		return ret;
	}
	
	/**
	 * Writes a fixed timestamp string into every temp site and asset. Always returns false,
	 * whatever the updates returned.
	 */
	public boolean  MakeOlderTheWholeTempDatabase() {
		boolean ret = false;
		int number_of_sites, number_of_assets, i, k;
		String site_name, asset_name;
		
		System.out.println("IPEC_Mob_Prog: MakeOlderTheWholeTempDatabase ---> START");
		
		number_of_sites = getNumberOfSitesInTheTempDatabase();
		System.out.println("IPEC_Mob_Prog: MakeOlderTheWholeTempDatabase ---> number_of_sites " + number_of_sites);
		for (i = 0; i < number_of_sites; i++) {
			site_name = getInfoOfAResourceInTheTempDatabase(3, i, null, null);
			System.out.println("IPEC_Mob_Prog: MakeOlderTheWholeTempDatabase ---> making older SITE " + site_name);
			ret = UpdateElementOnSite(site_name, null, "01-01-17 00:00:00", null, null, null, "yes", null, null);
			
			
			number_of_assets = getNumberOfAssetsInTheTempDatabase(site_name);
			System.out.println("IPEC_Mob_Prog: MakeOlderTheWholeTempDatabase ---> number_of_assets " + number_of_assets);
			for (k = 0; k < number_of_assets; k++) {
				asset_name = getInfoOfAResourceInTheTempDatabase(25, k, site_name, null);
				System.out.println("IPEC_Mob_Prog: MakeOlderTheWholeTempDatabase ---> making older ASSET " + asset_name);
				ret = UpdateElementOnAsset(site_name, asset_name, null, "01-01-17 00:00:00", null, null, null, null, null);
			}
		}
		System.out.println("IPEC_Mob_Prog: MakeOlderTheWholeTempDatabase ---> END");
		
		ret = false;
		return ret;
	}
	
	
	/**
	 * Mode 1 fills users, mode 2 fills instruments; any other mode returns 0. Returns the number
	 * of slots filled from the start of the arrays, capped at dim. Entries that are skipped still
	 * count, and their slots keep their earlier contents.
	 */
	public int DoGetAdmin(int get_users_or_instruments, int dim, String[] id, String[] email, String[] hash_password, String[] hashPassword, String[] active_notactive, String[] role, String[] archived, String[] passw,
																			String[] serial_number, String[] firmware_version) {
		int ret = 0;
		String url_string;

		if (get_users_or_instruments == 1) {
			System.out.println("IPEC_Mob_Prog: DoGetAdmin ---> GET USERS LIST");
			url_string = Conn.GET_from_URL(8,
					  					   null,
					  					   null,
					  					   null,
					  					   null);
			if (url_string != null) {
				JSONObject res;
				try {
					res = new JSONObject(url_string);
					
					String error_string = null;
					
					// A present "error" key means failure and falls through to return 0. Parsing
					// continues only when reading it throws.
					try {
						error_string = res.getString("error");
						if (error_string.length() > 0) {
							System.out.println("IPEC_Mob_Prog: error_string " + error_string);
						}
					} catch (JSONException e) {
						
						JSONArray jArray;
						int number_of_resources;
						try {
							// "data" holds JSON as a string, so it is parsed a second time.
							url_string = res.getString("data");
							JSONObject res_data = new JSONObject(url_string);
							
							jArray = res_data.getJSONArray("user");
							
							number_of_resources = jArray.length();
							// Caps at the arrays' capacity, e.g. 40 users with dim 32 fills 32.
							if (number_of_resources > dim) {
								number_of_resources = dim;
							}
								
							if (number_of_resources <= 0) {
								return 0;
							}
							System.out.println("IPEC_Mob_Prog: number_of_resources " + number_of_resources);
						} catch (JSONException e2) {
							System.out.println("IPEC_Mob_Prog: data_string NULL");
							return 0;
						}
						
						for (int i = 0; i < (number_of_resources); i++) {
							JSONObject json_data = null;
							String idd = null;
							String emaill = null;
							String modified_date = null;
							String current_domanda = null;
							
							try {
								json_data = jArray.getJSONObject(i);
								idd = json_data.getString("id");
								System.out.println("IPEC_Mob_Prog: id " + idd);
								emaill = json_data.getString("email");
								System.out.println("IPEC_Mob_Prog: email " + emaill);
								modified_date = json_data.getString("modified");
								System.out.println("IPEC_Mob_Prog: modified " + modified_date);
								// With org.json on Android, a JSON null reads as the text "null".
								// The entry then falls back to "created", and a missing "created"
								// skips the entry.
								if ((modified_date == null) || (modified_date.equals("null"))) {
									modified_date = json_data.getString("created");
									System.out.println("IPEC_Mob_Prog: modified " + modified_date);
								}
							} catch (JSONException e2) {
								continue;
							}
							
							// The password is optional; a missing one is stored as null.
							try {
								current_domanda = json_data.getString("password");
								System.out.println("IPEC_Mob_Prog: password ***");
							} catch (JSONException e2) {
								current_domanda = null;
								System.out.println("IPEC_Mob_Prog: password NULL");
							}
							
							String current_rights = null;
							String current_role = null;
							try {
								current_role = json_data.getString("role");
							} catch (JSONException e2) {
								// Users without a role are skipped.
								continue;
							}
							String current_last_login = null;
							try {
								System.out.println("IPEC_Mob_Prog: role " + current_role);
								
								current_rights = json_data.getString("rights");
								System.out.println("IPEC_Mob_Prog: rights " + current_rights);
								
								current_last_login = json_data.getString("lastlogin");
								System.out.println("IPEC_Mob_Prog: lastlogin " + current_last_login);
								
								// The arrays are filled only when rights and lastlogin are both
								// present. The mapping is not by name: role goes to
								// active_notactive, rights to role, password to hashPassword,
								// lastlogin to passw, the date to archived, and hash_password is
								// always null.
								id[i] = idd;
								hash_password[i] = null;
								email[i] = emaill;
								active_notactive[i] = current_role;
								role[i] = current_rights;
								hashPassword[i] = current_domanda;
								passw[i] = current_last_login;
								archived[i] = modified_date;
							} catch (JSONException e2) {
								// incomplete user entry: leave this slot untouched
							}
						}
						return number_of_resources;
					}
					
				} catch (JSONException e1) {
					return 0;
				}
			}
		} else if (get_users_or_instruments == 2) {
			System.out.println("IPEC_Mob_Prog: DoGetAdmin ---> GET INSTRUMENTS LIST");
			url_string = Conn.GET_from_URL(9,
											  null,
											  null,
											  null,
											  null);
			if (url_string != null) {
				JSONObject res;
				try {
					res = new JSONObject(url_string);
					
					String error_string = null;
					
					try {
						error_string = res.getString("error");
						if (error_string.length() > 0) {
							System.out.println("IPEC_Mob_Prog: error_string " + error_string);
						}
					} catch (JSONException e) {

						JSONArray jArray;
						int number_of_resources;
						try {
							url_string = res.getString("data");
							JSONObject res_data = new JSONObject(url_string);
							
							jArray = res_data.getJSONArray("sgs");
							
							number_of_resources = jArray.length();
							if (number_of_resources > dim) {
								number_of_resources = dim;
							}
								
							if (number_of_resources <= 0) {
								return 0;
							}
							System.out.println("IPEC_Mob_Prog: number_of_resources " + number_of_resources);
						} catch (JSONException e2) {
							System.out.println("IPEC_Mob_Prog: data_string NULL");
							return 0;
						}
						
						for (int i = 0; i < (number_of_resources); i++) {
							JSONObject json_data = null;
							String idd = null;
							String emaill = null;
							String modified_date = null;
							String current_domanda = null;
							
							try {
								json_data = jArray.getJSONObject(i);
								idd = json_data.getString("id");
								System.out.println("IPEC_Mob_Prog: id " + idd);
								emaill = json_data.getString("serial");
								System.out.println("IPEC_Mob_Prog: serial " + emaill);
								modified_date = json_data.getString("modified");
								System.out.println("IPEC_Mob_Prog: modified " + modified_date);
								if ((modified_date == null) || (modified_date.equals("null"))) {
									modified_date = json_data.getString("created");
									System.out.println("IPEC_Mob_Prog: modified " + modified_date);
								}
							} catch (JSONException e2) {
								continue;
							}
							
							try {
								current_domanda = json_data.getString("firmware");
								System.out.println("IPEC_Mob_Prog: firmware " + current_domanda);
							} catch (JSONException e2) {
								current_domanda = null;
								System.out.println("IPEC_Mob_Prog: firmware NULL");
							}
							
							// Instruments fill only id, serial_number, firmware_version and
							// archived; the user arrays are left as they were.
							id[i] = idd;
							serial_number[i] = emaill;
							firmware_version[i] = current_domanda;
							archived[i] = modified_date;
						}
						return number_of_resources;
					}
					
				} catch (JSONException e1) {
					return 0;
				}
			}
		}

		return ret;
	}
	
	
	
	private SyncingThread		mSyncingThread;
	IPEC_Database Temp_Database = null;
	IPEC_Database Live_Database = null;
	IPEC_Connection Conn = null;
	int sync_state;
	public boolean got_error;
	public int which_error;
	int sync_progress_percentage;
	String sync_progress_what_i_am_processing;
	
}
