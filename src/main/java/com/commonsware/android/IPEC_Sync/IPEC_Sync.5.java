package com.commonsware.android.IPEC_Sync;

import com.commonsware.android.IPEC_Connection.IPEC_Connection;
import com.commonsware.android.IPEC_Database.IPEC_Database;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;

import java.net.URLEncoder;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Compares the live database with the temp database for sites, assets or measurements. Changed or
 * marked items are sent through Conn, and local folders of stale or remotely deleted items are
 * removed.
 */
public class IPEC_Sync {

	/**
	 * When a flag is set, the matching DoCheck case does no work and returns true.
	 */
	boolean skip_sites_list_check = false;
	boolean skip_assets_list_check = false;
	boolean skip_measurements_list_check = false;

	/**
	 * Site selection modes read by case 1 of DoCheck. sync_one_site_only takes precedence, and
	 * sync_one_site_only_id must equal a live site id exactly.
	 */
	public boolean sync_favorites_only = false;
	public boolean sync_full_sync = false;
	public boolean sync_one_site_only = false;
	public String sync_one_site_only_id = null;

	/**
	 * DoCheck only increments these counters and never resets them.
	 */
	public int number_of_sites_updated_out = 0;
	public int number_of_assets_updated_out = 0;

	public int number_of_sites_deleted = 0;
	public int number_of_assets_deleted = 0;
	public int number_of_measurements_deleted = 0;

	/**
	 * DoCheck uses these without null checks, so they must be assigned before it runs.
	 */
	IPEC_Database Temp_Database = null;
	IPEC_Database Live_Database = null;
	IPEC_Connection Conn = null;
	IPEC_Utilities Utility = null;

	/**
	 * DoCheck - Init a check process over sites, assets or measurements.
	 * 
	 * @param check_flows
	 *            - 1 for sites, 2 for assets, 3 for measurements
	 * @param site_id
	 *            - (Optional) The site ID of which to check in its folder
	 * @param asset_id
	 *            - (Optional) The asset ID of which to check in its folder
	 * @return boolean <b>result</b> - TRUE if the sync check was successful
	 *         (but that doesn't mean no errors), FALSE if flow error.
	 */
	public boolean DoCheck(int check_flows, String site_id, String asset_id) {

		// Stays false for any check_flows other than 1, 2 or 3, since no case matches.
		boolean result = false;
		String new_id = null;
		String new_id_2 = null;

		String new_name = null;
		String after_name = null;

		String new_lat = null;
		String after_lat = null;
		String new_index = null;
		String after_index = null;

		String new_lng = null;
		String after_lng = null;
		String new_barcode = null;
		String after_barcode = null;

		String new_marked = null;
		String after_marked = null;
		String new_user_id = null;

		String temp_string = null;
		String total_string = null;
		// Holds at most 8 ids per call; candidates past the eighth are ignored in this call. Only
		// one case of the switch runs per call, so sites, assets and measurements never share this
		// list.
		String[] ids_to_delete = new String[8];
		String delete_whats_older_than_few_weeks = "";
		String error_string = "";

		// Request body handed to the connection; it keeps its value between items
		JSONObject jobj = null;

		int number_of_ids_to_delete = 0;
		// The cutoff is computed once, before the switch, so every measurement compared in this
		// call uses the same date.
		int delete_weeks_back = Conn.IPEC_CONNECTION_CHECK_NUMBER_OF_WEEKS_FOR_DELETING_A_LIVE_MEASUREMENT;
		
		// Get the cutoff-date for the number of weeks back
		// for checking whether there are oldies measurements or not.
		delete_whats_older_than_few_weeks = Utility
				.GetDateOfANumberOfWeeksAgo(true, delete_weeks_back);

		// Unused slots hold empty strings; only the first number_of_ids_to_delete entries are
		// read.
		for (int y = 0; y < ids_to_delete.length; y++) {
			ids_to_delete[y] = "";
		}

		System.out.println("IPEC_Mob_Prog: DoCheck -> ENTER");

		// Case the check flow is..
		switch (check_flows) {
		case 1:
			// Sites List Transfering with Temp
			if (!skip_sites_list_check) {
				// A missing folder is created first. If that fails, no site is read and the call
				// returns false.
				if (!Live_Database.CheckSiteFolder(null)) {
					if (!Live_Database.CreateSiteFolder(null)) {
						result = false;
					} else {
						result = true;
					}
				} else {
					result = true;
				}
				// Site Folder
				if (result) {

					total_string = Live_Database.GetInfo(1, 0, null, null);

					System.out
							.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - Total "
									+ total_string);

					// Site Folder - Got Total
					if (total_string != null) {

						// total_string must hold a decimal integer; otherwise parseInt throws
						// NumberFormatException, and nothing here catches it.
						int total_number = Integer.parseInt(total_string);

						boolean check_this_one = false;

						// Going through each site of current list
						for (int i = 0; i < total_number; i++) {

							new_id = Live_Database.GetInfo(2, i, null, null);

							// Got Site Id
							if (new_id != null) {
								
								check_this_one = false;								
								
								// Selection order: one-site mode wins over everything, then
								// favorites, then full sync. With none of them set, only sites
								// accepted by HandleNewsToFile are checked.
								if (!sync_one_site_only) {
									if (sync_favorites_only) {
										if (HandleSitesFavoritesFile(2, 0, new_id)) {
											// Only favorite sites get checked
											check_this_one = true;
										}
									} else {
										if (!sync_full_sync) {
											
											// Only sites that are "on the news" get checked
											if (HandleNewsToFile(2, 0, new_id)) {
												check_this_one = true;
											}
											
										} else {
											
											// On a full sync, sites known to the temp database
											// or still 'temp' get checked, the others are
											// marked for deletion.
											if (Temp_Database.CheckSiteInfoFile(new_id) || new_id.contains("temp")) {
												check_this_one = true;
											} else {
												
												if (number_of_ids_to_delete < 8) {
													ids_to_delete[number_of_ids_to_delete] = new_id;
													number_of_ids_to_delete++;
												}
											}
										}
									}
								} else {
									// Only the requested site gets checked
									if (sync_one_site_only_id != null && new_id.equals(sync_one_site_only_id)) {
										check_this_one = true;
									}
								}
	
								if (check_this_one) {
									
									// Ids containing "temp" are never compared, sent or deleted
									// here; they are only logged.
									if (!new_id.contains("temp")) {
										
										if (Temp_Database.CheckSiteInfoFile(new_id)) {
											
											System.out
													.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - Site ID in common: " + new_id);
											
											// Collecting Name, Latitude, Longitude and Marked from the Live Database.
											temp_string = Live_Database.GetInfo(13, i, null, null);
	
											if (temp_string != null) {
																										
												// The live site record is split on '@'. The name is
												// at index 1, latitude at 2, longitude at 3 and
												// marked at 4; index 0 is not read. For "a@b@c@d@e"
												// the split gives 5 parts, so all four fields are
												// taken.
												String[] separated = temp_string.split("@");
		
												if (separated.length >= 2) {
													new_name = separated[1];
													if (new_name != null) {
														System.out
																.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - *** Live *** NAME " + new_name);
													} else {
														System.out
																.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - *** Live *** NAME NULL!");
														new_name = null;
													}
												}
		
												if (separated.length >= 3) {
													new_lat = separated[2];
													if (new_lat != null) {
														System.out
																.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - *** Live *** LATITUDE " + new_lat);
													} else {
														System.out
																.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - *** Live *** LATITUDE NULL!");
														new_lat = null;
													}
												}
												if (separated.length >= 4) {
													new_lng = separated[3];
													if (new_lng != null) {
														System.out
																.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - *** Live *** LONGITUDE " + new_lng);
													} else {
														System.out
																.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - *** Live *** LONGITUDE NULL!");
														new_lng = null;
													}
												}
												if (separated.length >= 5) {
													new_marked = separated[4];
													if (new_marked != null) {
														System.out
																.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - *** Live *** MARKED " + new_marked);
													} else {
														System.out
																.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - *** Live *** MARKED NULL!");
														new_marked = null;
													}
												}											
												
												// Collecting data from the content file
												temp_string = Temp_Database
														.GetContentSiteInfoFile(new_id);
		
												if (temp_string != null) {
		
													// The temp site record is laid out differently from
													// the live one after the name: name at index 1,
													// latitude at 3, longitude at 4 and marked at 5.
													// Index 2 is not read. Check this layout against the
													// live layout above before moving any index.
													separated = temp_string.split("@");
		
													if (separated.length >= 2) {
														new_id_2 = separated[1];
														if (new_id_2 != null) {
															System.out
																	.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - *** Temp *** NAME " + new_id_2);
														} else {
															System.out
																	.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - *** Temp *** NAME NULL!");
															new_id_2 = null;
														}
													}
													
													if (separated.length >= 4) {
														after_lat = separated[3];
														if (after_lat != null) {
															System.out
																	.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - *** Temp *** LATITUDE " + after_lat);
														} else {
															System.out
																	.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - *** Temp *** LATITUDE NULL!");
															after_lat = null;
														}
													}

													if (separated.length >= 5) {
														after_lng = separated[4];
														if (after_lng != null) {
															System.out
																	.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - *** Temp *** LONGITUDE " + after_lng);
														} else {
															System.out
																	.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - *** Temp *** LONGITUDE NULL!");
															after_lng = null;
														}
													}

													if (separated.length >= 6) {
														after_marked = separated[5];
														if (after_marked != null) {
															System.out
																	.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - *** Temp *** MARKED " + after_marked);
														} else {
															System.out
																	.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - *** Temp *** MARKED NULL!");
															after_marked = null;
														}
													}													
													
													boolean name_mismatch = false;
													boolean lat_mismatch = false;
													boolean lng_mismatch = false;
													boolean marked_mismatch = false;
		
													// A field counts as mismatched only when both copies
													// hold it. A field missing on either side never
													// triggers an update.
													if ((new_name != null) && (new_id_2 != null)) {
														if (!new_name.equals(new_id_2)) {
															System.out
																	.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - NAME MISMATCH!!");
		
															name_mismatch = true;
														}
													}
		
													if ((new_lat != null)
															&& (after_lat != null)) {
														if (!new_lat
																.equals(after_lat)) {
															System.out
																	.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - LATITUDE MISMATCH!!");
		
															lat_mismatch = true;
														}
													}
	
													if ((new_lng != null)
															&& (after_lng != null)) {
														if (!new_lng
																.equals(after_lng)) {
															System.out
																	.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - LONGITUDE MISMATCH!!");
		
															lng_mismatch = true;
														}
													}
		
													if ((new_marked != null)
															&& (after_marked != null)) {
														if (!new_marked
																.equals(after_marked)) {
															System.out
																	.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - MARKED MISMATCH!!");
		
															marked_mismatch = true;
														}
													}

													// Without a marked mismatch, any other mismatch is sent with PUT.
													// With a marked mismatch and the live copy marked, the remote site is deleted.
													if (!marked_mismatch) {

														if (!name_mismatch && !lat_mismatch && !lng_mismatch) {
															// 'current' same as 'new'
															System.out
																	.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - NO MISMATCH...");
		
														} else {
															
															System.out.println("IPEC_Mob_Prog: =================================================================================================");
															System.out.println("IPEC_Mob_Prog: =================================================================================================");
															System.out.println("IPEC_Mob_Prog: =================================================================================================");
															System.out.println("IPEC_Mob_Prog: =================================================================================================");
															System.out.println("IPEC_Mob_Prog: =================================================================================================");
															System.out.println("IPEC_Mob_Prog: =================================================================================================");
															System.out.println("IPEC_Mob_Prog: =================================================================================================");
														
														
															// A missing signed-in user is sent as user "0".
															new_user_id = this.Conn.getSignedInUserID();
															
															if (new_user_id == null)
																new_user_id = "0";
														
															// Outside the lite system the change goes as a JSON
															// body holding the user plus only the changed
															// fields. The lite system instead passes name, user
															// and both coordinates through positional
															// parameters, whether or not they changed.
															if (!this.Conn.LITE_SYSTEM) {
																
																// Location object
																JSONObject jobj_2 = new JSONObject();
																	
														    	// On any coordinate change, every coordinate present
														    	// on the live side is sent, not only the one that
														    	// changed. A latitude that does not parse as a float
														    	// ends the puts, so the longitude is dropped as
														    	// well.
														    	if ((lat_mismatch == true) || (lng_mismatch == true)) {
																	
																	try {
																		
																		if (new_lat != null)
																			jobj_2.put("lat", Float.parseFloat(new_lat));
																		
																		if (new_lng != null)
																	    	jobj_2.put("lng", Float.parseFloat(new_lng));
																		
																	} catch (Exception ei) {
																			System.out.println("IPEC_Mob_Prog: DoCheck -> JSONException s");
																	}
														    	
														    	}
														    	
														    	// Create New JSON Object	    	
														    	jobj = new JSONObject();
															    	
															    try {
															    	
																	// Keys are put in order. If the user id does not
																	// parse, the catch also skips name and location, and
																	// the body goes out with only what was put before
																	// the failure.
																	jobj.put("user", Integer.parseInt(new_user_id));

																	if (name_mismatch == true) {
															    		jobj.put("name", new_name);
																	}

																	if (lat_mismatch == true || lng_mismatch == true) {
																		jobj.put("location", jobj_2);
																	}

																} catch (Exception e) {
																	System.out.println("IPEC_Mob_Prog: DoCheck -> JSONException r");
																}
																
																String jsonStr = jobj.toString();
																
																System.out.println("IPEC_Mob_Prog: DoCheck -> jsonStr " + jsonStr);
															
															} else {
																
																// Coordinates missing on the live side are sent as
																// "0".
																String app_site_lat = "0";
																
																if (new_lat != null) {
																	app_site_lat = new_lat;
																}
																
																String app_site_lng = "0";
																
																if (new_lng != null) {
																	app_site_lng = new_lng;
																}
																
																// "temp_name" stays if encoding fails, including
																// when the name is null, since URLEncoder throws on
																// null and the catch swallows it.
																String app_site_name_encoded = "temp_name";
																
																try {
																	app_site_name_encoded = URLEncoder.encode(new_name, "utf-8");
																} catch (Exception ue) {
																	
																}
																
																this.Conn.resetParameters();
																
																this.Conn.setParameters("bla", new_id, "bla", "bla",
																		"bla", "bla", "bla", "bla", "bla",
																		app_site_name_encoded, new_user_id,
																		app_site_lat, app_site_lng, "bla", "bla",
																		"bla", "bla");
																
															}											
															
															System.out
																	.println("IPEC_Mob_Prog: ================================================================================================");
															System.out
																	.println("IPEC_Mob_Prog: DoCheck ---> PUT SITE - Which " + new_id);
															System.out
																	.println("IPEC_Mob_Prog: ================================================================================================");

															// Sites use 2 as the first argument for both PUT and
															// DELETE; assets use 3.
															temp_string = this.Conn.PUT_to_URL(2, new_id, jobj);
		
															System.out.println("IPEC_Mob_Prog: temp_string " + temp_string);
		
															// On a null reply the temp copy is left as it is, so
															// the same mismatch is found on the next check. A
															// non-null reply is accepted even when it carries an
															// "error" value, which is only logged.
															if (temp_string != null) {

																try {
																	jobj = new JSONObject(temp_string);
																	
																	// getString throws JSONException when the reply has
																	// no "error" key. The empty catch treats that as no
																	// error.
																	error_string = jobj.getString("error");
																	
																	if (error_string.length() > 0) {
																		System.out.println("IPEC_Mob_Prog: DoCheck -> error_string " + error_string);
																	}
																	
																} catch (JSONException e) {
														
																}
		
																System.out
																		.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - UPDATING TEMP DATABASE...");
		
																String current_date = Utility.GetDateAndTimeOfNow();
		
																// Rewrites the temp record from the live values,
																// with the current time and marked "no". Later
																// checks then compare against what was just sent,
																// and the update is counted.
																Temp_Database
																		.UpdateSiteInfoFile(
																				new_id,
																				new_id,
																				new_name,
																				current_date, new_lat,
																				new_lng, "no", null,
																				null, null); 
																
																// Add number of updated-outs
																this.number_of_sites_updated_out++;
		
															}														
														}
														
														
													} else {
														
														// If the site got "marked" in the live database
														
														if (new_marked.equals("yes")) {
															
															// This branch is reached only when the marked flags
															// differ and the live copy says "yes". new_marked
															// cannot be null here, because a marked mismatch
															// needs both values. When the live copy says
															// anything else, nothing is sent and nothing is
															// deleted.
															System.out.println("IPEC_Mob_Prog: =================================================================================================");
															System.out.println("IPEC_Mob_Prog:                MARKED MISMATCH -----> Remote SITE needs to be deleted!");
															System.out.println("IPEC_Mob_Prog: =================================================================================================");
														
														
															new_user_id = this.Conn.getSignedInUserID();
															
															if (new_user_id == null)
																new_user_id = "0";
														
															if (!this.Conn.LITE_SYSTEM) {
																
																// Create New JSON Object	    	
																JSONObject jobj_user = new JSONObject();
															    	
																try {
																	jobj_user.put("user", Integer.parseInt(new_user_id));
																} catch (Exception e) {
																	System.out.println("IPEC_Mob_Prog: DoCheck -> JSONException r");
																}
																
																String jsonStr = jobj_user.toString();
																
																System.out.println("IPEC_Mob_Prog: DoCheck -> jsonStr " + jsonStr);
																
																jobj = jobj_user;
															
															} else {
																
																this.Conn.resetParameters();
																
																this.Conn.setParameters("bla", new_id, "bla", "bla", "bla",
																		"bla", "bla", "bla", "bla", new_user_id, "bla",
																		"bla", "bla", "bla", "bla", "bla", "bla");
																
															}											
															
															System.out
																	.println("IPEC_Mob_Prog: ================================================================================================");
															System.out
																	.println("IPEC_Mob_Prog: DoCheck ---> DELETE SITE - Which " + new_id);
															System.out
																	.println("IPEC_Mob_Prog: ================================================================================================");

															temp_string = this.Conn.DELETE_to_URL(2, new_id, jobj);
		
															System.out.println("IPEC_Mob_Prog: temp_string " + temp_string);
		
															// The site is queued for local folder removal only
															// after a non-null DELETE reply. With a null reply
															// the local folder stays.
															if (temp_string != null) {

																try {
																	
																	jobj = new JSONObject(temp_string);
																	
																	error_string = jobj.getString("error");
																	
																	if (error_string.length() > 0) {
																		System.out.println("IPEC_Mob_Prog: DoCheck -> error_string " + error_string);
																	}
																	
																} catch (JSONException e) {
														
																}																
																
																// Add to delete list
		                                                        if ((!new_id.contains("temp")) && (number_of_ids_to_delete < 8)) {
		                        							
		                                                        	ids_to_delete[number_of_ids_to_delete] = new_id;                        							
		                                                        	number_of_ids_to_delete++;
		                                                        	
		                        							 }
		                                                        
															} else {
		
																System.out
																		.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - DELETE_to_URL returned NULL!");
		
															}
															
														}

													}
													
												}
											}
										}
									} else {
		
										// ERROR FLOWS
		
										System.out
												.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - SKIP Site ID "
														+ new_id
														+ " *** IT'S TEMP! ***");
		
									}								
								}
								
							} else {
		
								// ERROR FLOWS
								System.out
										.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_SITES - ERROR!! Site i "
												+ i + " ID IS NULL!!");
		
							}
		
						}
						
						
						// Folders are removed only after the loop, so the live list does not
						// change while it is read by position i.
						if (number_of_ids_to_delete > 0) {
							
							// CLEANING THE FOLDER 
							
							System.out.println("IPEC_Mob_Prog: =================================================================================================");
							System.out.println("IPEC_Mob_Prog: =================================================================================================");
							System.out.println("IPEC_Mob_Prog: =================================================================================================");
							System.out.println("IPEC_Mob_Prog: WE ARE GOING TO DELETE SITES HERE NOW!!!!");
							System.out.println("IPEC_Mob_Prog: =================================================================================================");
							System.out.println("IPEC_Mob_Prog: =================================================================================================");
							System.out.println("IPEC_Mob_Prog: =================================================================================================");
							
							for (int delete_index_value = 0; delete_index_value < number_of_ids_to_delete; delete_index_value++) {
								// Delete that site's folder
								DeleteSiteFolder(ids_to_delete[delete_index_value], false, true);
								
								// Number of sites that have been deleted
								number_of_sites_deleted++;
							}
							
						}

					}

					// True once the folder exists, even if the total was null or single items
					// failed. result is false only when the folder could be neither found nor
					// created.
					result = true;
				}
			} else {
				result = true;
			}
			break;
		case 2:
			// Asset List Transfering with Temp
			if (!skip_assets_list_check) {
				// Assets are read from the folder of site_id. A missing folder is created first,
				// and if that fails the call returns false.
				if (!Live_Database.CheckAssetFolder(site_id, null)) {
					if (!Live_Database.CreateAssetFolder(site_id, null)) {
						result = false;
					} else {
						result = true;
					}
				} else {
					result = true;
				}
				// Asset Folder
				if (!result) {
					System.out
							.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - SITE "
									+ site_id + " ERROR!");
				} else {

					total_string = Live_Database.GetInfo(23, 0, site_id, null);

					System.out
							.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - SITE "
									+ site_id + " - Total " + total_string);

					// Asset Folder - Got Total
					if (total_string != null) {

						int total_number = Integer.parseInt(total_string);

						boolean check_this_one = false;
						
						// Going through each asset of current list
						for (int i = 0; i < total_number; i++) {

							new_id = Live_Database.GetInfo(24, i, site_id, null);

							// Got Asset Id
							if (new_id != null) {

								// Every asset is checked by default; the favorites and one-site
								// flags do not filter assets. Only a full sync without favorites
								// queues an asset that is missing from the temp database and is
								// not "temp".
								check_this_one = true;

								// On a full sync, assets missing from the temp database
								// (and not 'temp') are marked for deletion instead of checked.
								if (!sync_favorites_only && sync_full_sync
										&& !Temp_Database.CheckAssetInfoFile(site_id, new_id)
										&& !new_id.contains("temp")) {
									
									if (number_of_ids_to_delete < 8) {
										ids_to_delete[number_of_ids_to_delete] = new_id;
										number_of_ids_to_delete++;	
									}
									
									check_this_one = false;
								}

								if (check_this_one) {
									
									if (!new_id.contains("temp")) {
									
										if (Temp_Database.CheckAssetInfoFile(site_id,
												new_id)) {
											
											System.out
													.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - Site "
															+ site_id
															+ ", Asset ID in common: "
															+ new_id);
											
											// Collecting Name, Index, Barcode, Marked from the Live Database.
											new_name = Live_Database.GetInfo(26, i, site_id, null);

											// A live field that comes back null is replaced: index
											// with "-1", barcode with "0" and marked with "no". A
											// temp record that is too short gets the same "-1" and
											// "0" below, so a field absent on both sides compares
											// equal. For example, a null live index against a
											// 3-part temp record gives "-1" on both sides, so
											// there is no index mismatch.
											new_index = Live_Database.GetInfo(28, i, site_id, null);
											if (new_index == null)
												new_index = "-1";

											new_barcode = Live_Database.GetInfo(29, i, site_id, null);
											if (new_barcode == null)
												new_barcode = "0";

											new_marked = Live_Database.GetInfo(30, i, site_id, null);
											if (new_marked == null)
												new_marked = "no";
											
											// An asset without a live name is skipped entirely: no
											// compare, no PUT and no delete.
											if (new_name != null) {
		
		                                        System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - *** Live *** NAME " + new_name);
		                                        System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - *** Live *** INDEX " + new_index);
		                                        System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - *** Live *** BARCODE " + new_barcode);

		                    					// Collecting data from the content file
		                    					temp_string = Temp_Database.GetContentAssetInfoFile(site_id, new_id);

		                    					if (temp_string != null) {

		                    						// The temp asset record holds the name at index 1,
		                    						// the index at 3, the barcode at 4 and marked at 5.
		                    						// Index 2 is not read.
		                    						String separated[] = temp_string.split("@");
		                    						
		                    						if (separated.length >= 2) {
		                    							after_name = separated[1];
		                    							if (after_name != null) {
		                    								System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - *** Temp *** NAME " + after_name);
		                    							} else {
		                    								System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - *** Temp *** NAME NULL!");
		                    								after_name = null;
		                    							}
		                    						}
		                    						
		                    						if (separated.length >= 4) {
		                    							after_index = separated[3];
		                    							if (after_index != null) {
		                    								System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - *** Temp *** INDEX " + after_index);
		                    							} else {
		                    								System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - *** Temp *** INDEX NULL!");
		                    								after_index = null;
		                    							}
		                    						} else {
		                    						    System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - separated.length?? " + separated.length);
		                    						    after_index = "-1";
		                    						}

		                    						if (separated.length >= 5) {
		                    							after_barcode = separated[4];
		                    							if (after_barcode != null) {
		                    								System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - *** Temp *** BARCODE " + after_barcode);
		                    							} else {
		                    								System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - *** Temp *** BARCODE NULL!");
		                    								after_barcode = null;
		                    							}
		                    						} else {
		                    							System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - separated.length?? " + separated.length);
		                    							after_barcode = "0";
		                    						}
		                    						
		                    						if (separated.length >= 6) {
		                    							after_marked = separated[5];
		                    							if (after_marked != null) {
		                    								System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - *** Temp *** MARKED " + after_marked);
		                    							} else {
		                    								System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - *** Temp *** MARKED NULL!");
		                    								after_marked = null;
		                    							}
		                    						}		                    							
		                                            
		                                            boolean name_mismatch = false;
		                                            boolean index_mismatch = false;
		                                            boolean barcode_mismatch = false;
		                                            boolean marked_mismatch = false;

		                                            if ((new_name != null) && (after_name != null)) {
		                                                if (!new_name.equals(after_name)) {
		                                                    System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - NAME MISMATCH!!");
		                                                    name_mismatch = true;
		                                                }
		                                            }

		                                            if ((new_index != null) && (after_index != null)) {
		                                                if (!new_index.equals(after_index)) {
		                                                    System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - INDEXES MISMATCH!!");
		                                                    index_mismatch = true;
		                                                }
		                                            }

		                                            if ((new_barcode != null) && (after_barcode != null)) {
		                                                if (!new_barcode.equals(after_barcode)) {
		                                                    System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - BARCODES MISMATCH!!");
		                                                    barcode_mismatch = true;
		                                                }
		                                            }

		                                            if ((new_marked != null) && (after_marked != null)) {
		                                                if (!new_marked.equals(after_marked)) {
		                                                    System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - MARKED MISMATCH!!");
		                                                    marked_mismatch = true;
		                                                }
		                                            }

		                                            // Without a marked mismatch, any other mismatch is sent with PUT.
		                                            // With a marked mismatch and the live copy marked, the remote asset is deleted.
		                                            if (!marked_mismatch) {

		                                                if (name_mismatch || index_mismatch || barcode_mismatch) {
		                                                    // Put
		                                                	
		                                                	new_user_id = this.Conn.getSignedInUserID();

		                                    				if (new_user_id == null)
		                                    					new_user_id = "0";
		                                                	
		                                                	if (!this.Conn.LITE_SYSTEM) {
		                                                		
		                                                		// Create New JSON Object	    	
		                                                		jobj = new JSONObject();
		                                                		
		                                                		// The index is parsed to an integer. If that fails,
		                                                		// the catch also leaves the barcode out of the body,
		                                                		// because the barcode is put afterwards.
		                                                		try {
		                                                			jobj.put("user", Integer.parseInt(new_user_id));

		                                                			if (name_mismatch == true) {
		                                                				jobj.put("name", new_name);
		                                                			}
		                                                			
		                                                			if (index_mismatch == true) {
		                                                				jobj.put("index", Integer.parseInt(new_index));
		                                                			}

		                                                			if (barcode_mismatch == true) {
		                                                				jobj.put("barcode", new_barcode);
		                                                			}					
		                                                		} catch (Exception e) {
		                                                			System.out.println("IPEC_Mob_Prog: DoCheck -> JSONException r");
		                                                		}										

		                                                		String jsonStr = jobj.toString();

		                                                		System.out.println("IPEC_Mob_Prog: DoCheck -> jsonStr " + jsonStr);
		                                                		
		                                                	} else {

		                                                		if (new_index == null)
		                                                			new_index = "1";
		                                                		
		                                                		if (new_barcode == null)
		                                                			new_barcode = "0";
		                                                		
		                                                        // In the lite path the site id, asset id, encoded
		                                                        // name, user id, index and barcode go in fixed
		                                                        // parameter slots.
		                                                        String app_site_asset_name_encoded = "temp_name";
		            													
		            													try {
		            														app_site_asset_name_encoded = URLEncoder.encode(new_name, "utf-8");
		            													} catch (Exception ue) {
		            														
		            												}
		            													
		            													this.Conn.resetParameters();
		            													
		            													this.Conn.setParameters("bla", site_id, new_id, "bla", "bla",
		            															"bla", "bla", "bla", "bla", app_site_asset_name_encoded, new_user_id,
		            															new_index, new_barcode, "bla", "bla", "bla", "bla");
		                                                		
		                                                	}
		                                                	

		                                                    System.out.println("IPEC_Mob_Prog: ================================================================================================");
		                                                    System.out.println("IPEC_Mob_Prog: DoCheck ---> PUT ASSET - Site " + site_id + ", Which " + new_id);
		                                                    System.out.println("IPEC_Mob_Prog: ================================================================================================");

		                									temp_string = this.Conn.PUT_to_URL(3, new_id, jobj);
		                                                    
		                									System.out.println("IPEC_Mob_Prog: temp_string " + temp_string);
		                                                
		                                                    if (temp_string != null) {

		                    									try {
		                    										
		                    										jobj = new JSONObject(temp_string);
		                    										
		                    										error_string = jobj.getString("error");
		                    										
		                    										if (error_string.length() > 0) {
		                    											System.out.println("IPEC_Mob_Prog: DoCheck -> error_string " + error_string);
		                    										}
		                    										
		                    									} catch (JSONException e) {
		                    							
		                    									}		                                                        
		          
		                                                        System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - UPDATING TEMP DATABASE...");
		                                                        
		                                                       // The temp asset record is rewritten with the live
		                                                       // values, the current time and marked "no", so later
		                                                       // checks compare against what was sent.
		                                                       String current_date = Utility.GetDateAndTimeOfNow();
		                                                       
		                                                       // site_id, asset_id, asset_id, name, modified_date, index, barcode, marked, null, null
		                                                       Temp_Database.UpdateAssetInfoFile(site_id, new_id, new_id, new_name, current_date, new_index, new_barcode, "no", null, null);
		                                                
		                                                       // Add number of updated-outs
		                                                       number_of_assets_updated_out++;

		                                                    }

		                                                } else {
		                                                    // 'current' same as 'new'
		                                                    System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - NO MISMATCH...");
		                                                }
		                                            
		                                            } else {
		                                            	// If the asset got "marked" in the live database
		                                            	
		                                            	if (new_marked.equals("yes")) {
		                                            		
		                                            		// Delete
															
															System.out.println("IPEC_Mob_Prog: =================================================================================================");
															// Only a live "yes" against a different temp value
															// deletes the remote asset. The reverse case sends
															// nothing.
															System.out.println("IPEC_Mob_Prog:                MARKED MISMATCH -----> Remote ASSET needs to be deleted!");
															System.out.println("IPEC_Mob_Prog: =================================================================================================");
														
														
															new_user_id = this.Conn.getSignedInUserID();
															
															if (new_user_id == null)
																new_user_id = "0";
														
															if (!this.Conn.LITE_SYSTEM) {
																
																// Create New JSON Object	    	
																jobj = new JSONObject();
															    	
																try {
																	jobj.put("user", Integer.parseInt(new_user_id));
																} catch (Exception e) {
																	System.out.println("IPEC_Mob_Prog: DoCheck -> JSONException r");
																}
																
																String jsonStr = jobj.toString();
																
																System.out.println("IPEC_Mob_Prog: DoCheck -> jsonStr " + jsonStr);
															
															} else {
																
																this.Conn.resetParameters();
																
																this.Conn.setParameters("bla", site_id, new_id, "bla", "bla", "bla",
																		"bla", "bla", "bla", new_user_id, "bla",
																		"bla", "bla", "bla", "bla", "bla", "bla");
																
															}											
															
															System.out
																	.println("IPEC_Mob_Prog: ================================================================================================");
															System.out
																	.println("IPEC_Mob_Prog: DoCheck ---> DELETE ASSET - Site " + site_id + ", Which " + new_id);
															System.out
																	.println("IPEC_Mob_Prog: ================================================================================================");

															// The asset id is queued for DeleteAssetFolder only
															// after a non-null reply; a null reply leaves the
															// local folder in place.
															temp_string = this.Conn.DELETE_to_URL(3, new_id, jobj);
		
															System.out.println("IPEC_Mob_Prog: temp_string " + temp_string);
		
															if (temp_string != null) {

																try {
																	
																	jobj = new JSONObject(temp_string);
																	
																	error_string = jobj.getString("error");
																	
																	if (error_string.length() > 0) {
																		System.out.println("IPEC_Mob_Prog: DoCheck -> error_string " + error_string);
																	}
																	
																} catch (JSONException e) {
														
																}																
																
																// Add to delete list
																if (!new_id.contains("temp")) {
			                                							
			                                                        if (number_of_ids_to_delete < 8) {
			                                                        	ids_to_delete[number_of_ids_to_delete] = new_id;                        							
			                                                        	number_of_ids_to_delete++;
			                                                        }
			                        							 }
		                                                        
															} else {
		
																System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - DELETE_to_URL returned NULL!");
		
															}															
															
		                                            	}
		                                            	
		                                            }
		                    						
		                    					} 
	                                            
		                                   } else {
		                                         System.out.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - *** Live *** NAME NULL!");
		                                   }												
								        }	
								    							
									} else {
										// ERROR FLOWS
										System.out
												.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - SKIP Site ID "
														+ new_id
														+ " *** IT'S TEMP! ***");

									}

								}
							
							} else {

								// ERROR FLOWS
								System.out
										.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_ASSETS - ERROR!! Asset i "
												+ i + " ID IS NULL!!");

							} 

						}

						if (number_of_ids_to_delete > 0) {
							
							// CLEANING THE FOLDER 
							
							System.out.println("IPEC_Mob_Prog: =================================================================================================");
							System.out.println("IPEC_Mob_Prog: =================================================================================================");
							System.out.println("IPEC_Mob_Prog: =================================================================================================");
							System.out.println("IPEC_Mob_Prog: WE ARE GOING TO DELETE ASSETS HERE NOW!!!!");
							System.out.println("IPEC_Mob_Prog: =================================================================================================");
							System.out.println("IPEC_Mob_Prog: =================================================================================================");
							System.out.println("IPEC_Mob_Prog: =================================================================================================");
							
							// As with sites, removal waits until every asset has been read by
							// position i.
							for (int delete_index_value = 0; delete_index_value < number_of_ids_to_delete; delete_index_value++) {
								
								// Delete that asset's folder
								DeleteAssetFolder(site_id, ids_to_delete[delete_index_value]);
								
								// Number of assets that have been deleted
								number_of_assets_deleted++;
							}
							
						}

					}

					result = true;

				}

			} else {
				result = true;
			}
			break;
		case 3:

			// Measurement List Transfering with Temp
			if (!skip_measurements_list_check) {
				// Measurements are looked up under both site_id and asset_id. If the folder is
				// neither found nor created, nothing is deleted and the call returns false.
				if (!Live_Database.CheckMeasurementFolder(site_id, asset_id,
						null)) {
					if (!Live_Database.CreateMeasurementFolder(site_id,
							asset_id, null)) {
						result = false;
					} else {
						result = true;
					}
				} else {
					result = true;
				}
				// Measurement Folder
				if (!result) {
					System.out
							.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_MEASUREMENTS - SITE "
									+ site_id
									+ " ASSET "
									+ asset_id
									+ " ERROR!");
				} else {

					total_string = Live_Database.GetInfo(41, 0, site_id, asset_id);

					System.out
							.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_MEASUREMENTS - SITE "
									+ site_id
									+ " - ASSET "
									+ asset_id
									+ " - Total " + total_string);

					// Measurement Folder - Got Total
					if (total_string != null) {

						int total_number = Integer.parseInt(total_string);

						// Old measurements are only removed when the list holds more than 32
						if (total_number > 32) {

							// Going through each measurement of
							// current list
							for (int i = 0; i < total_number; i++) {

								temp_string = Live_Database.GetInfo(42, i, site_id, asset_id);

								System.out
										.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_MEASUREMENTS - Site "
												+ site_id
												+ " - Asset "
												+ asset_id
												+ " - Measurement "
												+ temp_string);

								// Each entry is tried as TEV, then AE, then UHF, then HFCT. The
								// first kind with a non-null id decides which created date is
								// read. An entry with none of them is skipped.
								new_id = Live_Database.GetInfo(43, i, site_id, asset_id);

								System.out
										.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_MEASUREMENTS - TEV - ID "
												+ new_id);

								// Got TEV Id
								if (new_id != null) {

									temp_string = Live_Database.GetInfo(71, i, site_id, asset_id);

									System.out
											.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_MEASUREMENTS - TEV - CREATED "
													+ temp_string);

									temp_string = Utility
											.getDateFromDateTime(temp_string);

									// An entry is old when the cutoff date is newer than its
									// created value, after that value has been reduced by
									// getDateFromDateTime.
									if (Utility
											.IsFirstDateNewerThanSecond(
													delete_whats_older_than_few_weeks,
													temp_string, false)) {
										// Need to delete this measurement

										System.out
												.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_MEASUREMENTS - TEV - IS OLD!!");

										// Ids containing "temp" are never queued. At most 8 old
										// entries are removed per call.
										if (!new_id.contains("temp") && number_of_ids_to_delete < 8) {
											ids_to_delete[number_of_ids_to_delete] = new_id;
											number_of_ids_to_delete++;
										}
									} else {
										// Do nothing

										System.out
												.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_MEASUREMENTS - TEV - IS NOT OLD...");
									}

								} else {

									// Got AE Id

									new_id = Live_Database.GetInfo(44, i, site_id, asset_id);

									System.out
											.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_MEASUREMENTS - AE - ID "
													+ new_id);

									if (new_id != null) {

										temp_string = Live_Database.GetInfo(72, i, site_id, asset_id);

										System.out
												.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_MEASUREMENTS - AE - CREATED "
														+ temp_string);

										temp_string = Utility
												.getDateFromDateTime(temp_string);

										if (Utility
												.IsFirstDateNewerThanSecond(
														delete_whats_older_than_few_weeks,
														temp_string, false)) {
											// Need to delete this
											// measurement

											System.out
													.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_MEASUREMENTS - AE - IS OLD!!");

											if (!new_id.contains("temp") && number_of_ids_to_delete < 8) {
												ids_to_delete[number_of_ids_to_delete] = new_id;
												number_of_ids_to_delete++;
											}

										} else {
											// Do nothing

											System.out
													.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_MEASUREMENTS - AE - IS NOT OLD...");
										}

									} else {

										// Got UHF Id

										new_id = Live_Database.GetInfo(45, i, site_id, asset_id);

										System.out
												.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_MEASUREMENTS - UHF - ID "
														+ new_id);

										if (new_id != null) {

											temp_string = Live_Database.GetInfo(73, i, site_id, asset_id);

											System.out
													.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_MEASUREMENTS - UHF - CREATED "
															+ temp_string);

											temp_string = Utility
													.getDateFromDateTime(temp_string);

											if (Utility
													.IsFirstDateNewerThanSecond(
															delete_whats_older_than_few_weeks,
															temp_string,
															false)) {
												// Need to delete this
												// measurement

												System.out
														.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_MEASUREMENTS - UHF - IS OLD!!");

												if (!new_id.contains("temp") && number_of_ids_to_delete < 8) {
													ids_to_delete[number_of_ids_to_delete] = new_id;
													number_of_ids_to_delete++;
												}

											} else {
												// Do nothing

												System.out
														.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_MEASUREMENTS - UHF - IS NOT OLD...");
											}

										} else {

											// Got HFCT Id

											new_id = Live_Database.GetInfo(46, i, site_id, asset_id);

											System.out
													.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_MEASUREMENTS - HFCT - ID "
															+ new_id);

											if (new_id != null) {

												temp_string = Live_Database.GetInfo(74, i, site_id, asset_id);

												System.out
														.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_MEASUREMENTS - HFCT - CREATED "
																+ temp_string);

												temp_string = Utility
														.getDateFromDateTime(temp_string);

												if (Utility
														.IsFirstDateNewerThanSecond(
																delete_whats_older_than_few_weeks,
																temp_string,
																false)) {
													// Need to delete this
													// measurement

													System.out
															.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_MEASUREMENTS - HFCT - IS OLD!!");

													if (!new_id.contains("temp") && number_of_ids_to_delete < 8) {
														ids_to_delete[number_of_ids_to_delete] = new_id;
														number_of_ids_to_delete++;
													}

												} else {
													// Do nothing

													System.out
															.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_MEASUREMENTS - HFCT - IS NOT OLD...");
												}

											}
										}
									}
								}

							}

							// Delete the old measurements that were collected
							for (int index_3 = 0; index_3 < number_of_ids_to_delete; index_3++) {
								
								// This runs only when more than 32 entries exist. Each queued id
								// counts as one deleted measurement.
								DeleteMeasurementFolder(site_id,
										asset_id, ids_to_delete[index_3]);
								
								number_of_measurements_deleted++;
							}

						} else {
							System.out
									.println("IPEC_Mob_Prog: DoCheck -> IPEC_SYNC_CHECK_MEASUREMENTS - "
											+ "number of measurements is too low ("
											+ total_number + ")");

						}

					}

					result = true;
				}
			} else {
				result = true;
			}
			break;

		}

		System.out.println("IPEC_Mob_Prog: DoCheck -> EXIT");

		return result;

	}

}
