package com.commonsware.android.IPEC_Sync;
import com.commonsware.android.IPEC_Database.IPEC_Database;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;

public class IPEC_Sync
{
	//Sync options
	boolean skip_temp_site_upload = false;
	/**
	 * When set, this caps the site count at 32 after every count.
	 */
	boolean limit_number_of_sites_to_32 = false;
	/**
	 * When set, uploaded temp measurement folders are kept.
	 */
	boolean dont_delete_temp_measurement_after_upload = false;
	
	public boolean sync_favorites_only = false;
	public boolean sync_full_sync = false;
	public boolean sync_administration_tools = false;
	public boolean sync_update_all_flags_as_administrator = false;
	/**
	 * This is cleared each time a site is entered in state 5. When true, the site may be repeated
	 * for administration tools.
	 */
	public boolean have_got_new_stuff_for_administrator = false;
	
	//Single site sync mode
	public boolean sync_one_site_only = false;
	/**
	 * Each site id is compared to this with equals. When it is null, every site is skipped.
	 */
	public String sync_one_site_only_id = null;
	
	//Saved modes while syncing a single site
	public boolean sync_favorites_only_memory = false;
	public boolean sync_full_sync_memory = false;
	
	/**
	 * Both arrays are indexed by site and cleared to false and -1 at every start.
	 */
	boolean[] sites_new_assets = new boolean[1024];
	int[] sites_flag = new int[1024];
	/**
	 * This mirrors index_site each time state 5 runs.
	 */
	int general_site_index = 0;
	
	//Debug counters
	public int number_of_sites_updated_in = 0;
	public int number_of_assets_updated_in = 0;
	public int number_of_measurements_updated_in = 0;
	public int number_of_sites_updated_out = 0;
	public int number_of_assets_updated_out = 0;
	public int number_of_measurements_updated_out = 0;
	public int number_of_sites_deleted = 0;
	public int number_of_assets_deleted = 0;
	public int number_of_measurements_deleted = 0;
	
	//Exception-handling
	public boolean server_is_not_responding = false;			//Handling sync errors flag



	
	//Work database
	IPEC_Database Temp_Database = null;
	IPEC_Database Live_Database = null;
	
	//Utilities
	IPEC_Utilities Utility = null;
	
	int number_of_sites;
	int number_of_assets;
	int sync_state;
	
	//Handling sync errors
	public boolean got_error;
	/**
	 * 0 means no error, 2 means the site list failed, and 1 is set in state 19.
	 */
	public int which_error;
	
	int sync_progress_percentage;
	String sync_progress_what_i_am_processing;

	
	
	/**
	 * This background thread drives the sync as a state machine on sync_state, from 1 (start) to
	 * 22 (stop), with 0 meaning idle.
	 */
	private class SyncingThread extends Thread
    {
    	private boolean interrupt_me = false;
    	
		
		@Override
		public void run()
		{
			System.out.println("IPEC_Mob_Prog: ******************************** SyncingThread BEGIN ********************************");
			
			//Data
			int old_sync_state = 99;									//Last logged state
						
			int number_of_temp_measurements = -1;
			
			boolean finish_it = false;
			boolean skip_asset_sync = false;			
			boolean temp_site_mode = false;
		
			int index_site = 0;
			int index_asset = 0;
			int index_measurement = 0;
			
			int finish_delay = 0;
			
			int number_of_temp_assets = -1;
			int index_temp_asset = 0;
			String current_asset_id = null;
			String current_site_id = null;
			
			int number_of_temp_sites = -1;
			int index_temp_site = 0;
			
			int index_temp_measurement = 0;		
			
			int upload_thread_did_it_times = 0;
			boolean have_uploaded_measurements = false;
			
			
			int last_index_site =0;

			
	
			while (finish_it != true)
			{
				try
				{
					//Give control to foreground thread
					Thread.sleep(10);
					
					// This logs only on a state change. old_sync_state starts at 99 so the first
					// state is always logged.
					if (sync_state != old_sync_state)
					{
						switch(sync_state)
						{
							case 0:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_NONE");
								break;
							
							case 1:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_START");
								break;
								
							case 2:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_GETTING_SITES_LIST_FROM_SERVER");
								break;
								
							case 3:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_COMPARING_SITES_LIST_FROM_SERVER");
								break;
								
							case 4:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_CHECKING_SITES_FROM_LOCAL");
								break;
							
							case 5:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_GETTING_ASSETS_LIST_FROM_SERVER index_site " + index_site);
								break;
								
							case 6:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_COMPARING_ASSETS_LIST_FROM_SERVER");
								break;
								
							case 7:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_CHECKING_ASSETS_LIST_FROM_LOCAL");
								break;
								
							case 8:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_GETTING_MEASUREMENTS_LIST");
								break;
								
							case 9:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_COMPARING_MEASUREMENTS_LIST");
								break;
								
							case 10:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_UPLOADING_MEASUREMENTS_LIST");
								break;
								
							case 11:
								System.out.println("IPEC_Mob_Prog: -----------------------------------------------------------------------");
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_TEMP_START");
								System.out.println("IPEC_Mob_Prog: -----------------------------------------------------------------------");
								break;
								
							case 12:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_GETTING_TEMP_SITES_LIST");
								break;
								
							case 13:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_COMPARING_TEMP_SITES_LIST");
								break;
								
							case 14:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_COPYING_TEMP_SITES_LIST");
								break;
							
							case 15:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_GETTING_TEMP_ASSETS_LIST");
								break;
								
							case 16:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_COMPARING_TEMP_ASSETS_LIST");
								break;
								
							case 17:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_COPYING_TEMP_ASSETS_LIST");
								break;
								
							case 18:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_GETTING_TEMP_MEASUREMENTS_LIST");
								break;
								
							case 19:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_COMPARING_TEMP_MEASUREMENTS_LIST");
								break;
								
							case 20:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_UPLOADING_TEMP_MEASUREMENTS_LIST");
								break;
								
							case 21:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_SAVING_SYNC_DATE");
								break;
							
							case 22:
								System.out.println("IPEC_Mob_Prog: --------------- IPEC_SYNC_DOING_SYNC_STATE_STOP");
								break;

								
							default:
								break;				
						}
						
						old_sync_state = sync_state;
					}
					
					// Each pass of the loop runs one step of the state machine. Cases 14, 17 and
					// 20 only forward to the next state.
					switch(sync_state)
					{
						case 0:		//None

							break;
							
						case 1:		//Start
									
							// Single-site mode saves both mode flags and clears them. This keeps a
							// full sync from wiping the temp database below. State 22 restores
							// them, so these two places must stay paired.
							if (sync_one_site_only == true)
							{		
								sync_favorites_only_memory = sync_favorites_only;
								sync_full_sync_memory = sync_full_sync;
								
								sync_favorites_only = false;
								sync_full_sync = false;
								
							}
							
							//Update mode		
							if (sync_favorites_only == false && sync_full_sync == true)
							{

				    	        sync_progress_what_i_am_processing = "Cleaning...";	
				    	        
				            	//Delete whole temp database 
				    	    	DeleteWholeTempDatabase();
				    	    	
				    	        sync_progress_what_i_am_processing = "Connecting...";	
				    	    	
							}
							else
							{
								//Quick-sync only mode							
					    	    sync_progress_what_i_am_processing = "Connecting...";	
							}
							
							sync_state = 2;
							sync_progress_percentage = 1;

							//Clear debug counters
							Live_Database.number_of_sites_updated_in = 0;
							Live_Database.number_of_assets_updated_in = 0;
							Live_Database.number_of_measurements_updated_in = 0;
							
				        	number_of_sites_updated_in = 0;
				        	number_of_assets_updated_in = 0;
				        	number_of_measurements_updated_in = 0;
				        	
				        	number_of_sites_updated_out = 0;
				        	number_of_assets_updated_out = 0;
				        	number_of_measurements_updated_out = 0;
				        	
				        	number_of_sites_deleted = 0;
				        	number_of_assets_deleted = 0;
				        	number_of_measurements_deleted = 0;
				        	
				        	// The bound must match the 1024-entry size of both arrays.
				        	for (int i=0; i<1024; i++)
				        	{
				        		sites_flag[i] = -1;
				        		sites_new_assets[i] = false;
				        	}
				        	
				        	general_site_index = 0;		
				        	
				        	
							//Environment temperature/relative humidity
							ReadEnvironmentTemperatureHumidity();
							
							//News
				        	HandleNewsFromFile(5, 0, null);
	
							break;
							
						case 2:		//Getting sites list from server

							DoSync(1, null, null);
							
							if (server_is_not_responding == false)
							{
								//Keep the largest number of sites seen
								int new_number_of_sites = getNumberOfSites();
								// number_of_sites only grows across reads and is not reset at
								// start. The 32 cap is applied after the maximum is taken.
								if (new_number_of_sites > number_of_sites)
								{
									number_of_sites = new_number_of_sites;
								}
								
								if (limit_number_of_sites_to_32 == true && number_of_sites > 32)
								{
									number_of_sites = 32;
								}
								
								System.out.println("IPEC_Mob_Prog: --------------- SyncingThread FINAL NUMBER OF SITES: " + number_of_sites);
								
				            	//DEBUG
								number_of_temp_sites = getNumberOfTempSites();


								sync_state = 3;	
								temp_site_mode = false;		
							}
							else
							{
								System.out.println("IPEC_Mob_Prog: DoSync FAILED");

								got_error = true;
								which_error = 2;					
								
								// When the server fails on the site list, the run jumps to saving
								// the sync date with which_error 2. No site is processed.
								sync_state = 21;
								temp_site_mode = false;		
								finish_delay = 0;
							}
							
							
							break;
							
						case 3:		//Comparing sites list from server
								
							//Internal compare
							DoCompare(1, null, null);


							//Go on!
							sync_state = 4;	
						
							break;
							
						case 4:		//Checking sites from local
					
							//Internal check
							DoCheck(1, null, null);
							
							// The site count is re-read only when the check deleted sites.
							if (number_of_sites_deleted > 0)
							{
								int new_number_of_sites = getNumberOfSites();
								if (new_number_of_sites > number_of_sites)
								{
									number_of_sites = new_number_of_sites;
								}
								
								if (limit_number_of_sites_to_32 == true && number_of_sites > 32)
								{
									number_of_sites = 32;
								}
							}

							//Go on!
							sync_state = 5;	
							
							index_site = 0;
							break;
							
						case 5:		//Getting assets list from server
	
							general_site_index = index_site;
	
							// An interrupt is honoured only here, between sites. It jumps to state
							// 22 without an error and skips state 21, so no sync date is saved.
							if (interrupt_me == true)
							{
								got_error = false;
								which_error = 0;
								sync_state = 22;
							
								finish_delay = 0;							
								break;							
							}
							
							

							//Next site
							
							if (index_site < number_of_sites)
							{
								have_got_new_stuff_for_administrator = false;
								
					        	current_site_id = Temp_Database.GetInfo(2, index_site, null, null);						
									
								// The asset count restarts at 0 for each site. Below, it keeps the
								// largest count read for this site.
								number_of_assets = 0;
								
								
								if (current_site_id != null)
								{
																			
									if (sync_one_site_only == false)
									{
										if (sync_favorites_only == false)
										{
											// In quick sync, a site's assets are fetched only when
											// the news files report something for that site.
											// Otherwise the whole asset phase is skipped for it.
											if (sync_full_sync == false)
											{
												//News
												if (HandleNewsFromFile(2, 0, current_site_id) == true ||
														HandleNewsToFile(2, 0, current_site_id) == true)
												{
													//Got news, go on!
													DoSync(2, current_site_id, null);
													sync_state = 6;		
													skip_asset_sync = false;		
												}
												else
												{
													//No need to go on, skip!
													sync_state = 6;		
													skip_asset_sync = true;	
												}
												
											}
											else
											{
												
												DoSync(2, current_site_id, null);
												sync_state = 6;		
												skip_asset_sync = false;																								
											}
				               
										}
										else
										{
											//Elements in Favorites File?
											if (HandleSitesFavoritesFile(2, 0, current_site_id) == true)
											{
												//Go on!
												DoSync(2, current_site_id, null);
												sync_state = 6;		
												skip_asset_sync = false;
											}
											else
											{
												//Skip!
												sync_state = 6;		
												skip_asset_sync = true;	
											}
										}

									}
									else
									{
										// In single-site mode, every site except the matching id
										// is skipped.
										if (sync_one_site_only_id != null)
										{
											if (current_site_id.equals(sync_one_site_only_id) == true)
											{
												
												//Go on!
												DoSync(2, current_site_id, null);
												sync_state = 6;		
												skip_asset_sync = false;											
											}
											else
											{
												//Skip!
												sync_state = 6;		
												skip_asset_sync = true;													
											}
										}
										else
										{
											//Skip!
											sync_state = 6;		
											skip_asset_sync = true;												
										}
									}
					            	
									//DEBUG
									int new_number_of_assets = getNumberOfAssets(current_site_id);
									if (new_number_of_assets > number_of_assets)
									{
										number_of_assets = new_number_of_assets;
									}
									
								}
								else
								{
									//No need to go on, skip!
									sync_state = 6;		
									skip_asset_sync = true;	
									
								}
								
							}
							else
							{
				
								got_error = false;
								which_error = 0;
								sync_state = 11;

							}		
	                         
							// Progress counts regular and temp sites together. For example,
							// index_site 3 with 10 sites and 2 temp sites gives 3/12, which is
							// 25%. If both counts are 0, the division yields NaN, which casts to
							// 0.
							final int div1 = index_site;
						    final int tot_number_of_all = number_of_sites + number_of_temp_sites;
						    final double fraction = (double) div1/tot_number_of_all;
						    sync_progress_percentage = (int) (fraction *100);
						    
			                if (current_site_id != null)
			                {
			                	sync_progress_what_i_am_processing = "Site " + current_site_id;
			                }
			                else
			                {
			                	sync_progress_what_i_am_processing = "Site ---";
			                }
			                
							
							break;
							
						case 6:		//Comparing assets list from server
							
							if (skip_asset_sync == false)
							{
								//Internal compare
								DoCompare(2, current_site_id, null);
					
								//Go on!
								sync_state = 7;	
								skip_asset_sync = false;
							}
							else
							{
								//No need to go on, skip!
								sync_state = 7;		
							}								
					
							
							break;
							
						case 7:		//Checking assets list from local
							
							if (skip_asset_sync == false)
							{
								//Internal check
								DoCheck(2, current_site_id, null);
								if (number_of_assets_deleted > 0)
								{
									int new_number_of_assets = getNumberOfAssets(current_site_id);
									if (new_number_of_assets > number_of_assets)
									{
										number_of_assets = new_number_of_assets;
									}
								}
																		
								
								sync_state = 8;	
								skip_asset_sync = false;
							}
							else
							{
								//No need to go on, skip!
								sync_state = 8;												
							}										 	                         

			                //DEBUG: Collect all Live counters
							number_of_sites_updated_in = Live_Database.number_of_sites_updated_in;
							number_of_assets_updated_in = Live_Database.number_of_assets_updated_in;
							number_of_measurements_updated_in = Live_Database.number_of_measurements_updated_in;
							
							index_asset = 0;
					        
					        
					        upload_thread_did_it_times = 0;
					    
							have_uploaded_measurements = false;
							break;
							
						case 8:		//Getting measurements list
							
							// With no assets left, or none at all, this site's temp assets are
							// uploaded next in state 15.
							if (index_asset < number_of_assets)
							{
				            	current_asset_id = Temp_Database.GetInfo(24, index_asset, current_site_id, null);
				                
				                sync_progress_what_i_am_processing = "Asset " + current_asset_id;
				                
				                

				                if (current_asset_id != null)
				                {
				                	//Go on!
				                	
									if (skip_asset_sync == false)
									{
										DoSync(3, current_site_id, current_asset_id);
										sync_state = 9;
									}
									else
									{
										sync_state = 9;
									}
				                }
				                else
				                {
				                	sync_state = 9;	
				                }
								
								
							}
							else
							{
								//Assets done, upload temp assets of this site
								sync_state = 15;
							}

							break;
							
						case 9:		//Comparing measurements list
							
							if (skip_asset_sync == false)
							{
								//Internal compare
								DoCompare(3, current_site_id, current_asset_id);
								
								// After a successful upload, state 10 returns here for the same
								// asset instead of moving on, so its measurement list is reloaded.
								// On that second pass the temp count is forced to 0, so nothing is
								// uploaded twice. State 10 then advances index_asset and clears
								// have_uploaded_measurements.
								if (have_uploaded_measurements == false)
								{
									System.out.println("IPEC_Mob_Prog: --------------- SyncingThread have_uploaded_measurements: FALSE");
									
									number_of_temp_measurements = getNumberOfTempMeasurements(current_site_id, current_asset_id);
									System.out.println("IPEC_Mob_Prog: --------------- SyncingThread number_of_temp_measurements MEASUREMENTS: " + number_of_temp_measurements);										
									
								}
								else
								{
									System.out.println("IPEC_Mob_Prog: --------------- SyncingThread have_uploaded_measurements: TRUE");

									number_of_temp_measurements = 0;									
								}
								
								
								DoCheck(3, current_site_id, current_asset_id);	
								
								sync_state = 10;													
								skip_asset_sync = false;
							}
							else
							{
								sync_state = 10;													
							}	
				               
							index_measurement = 0;
					        
							break;
							
						case 10:		//Uploading measurements list
							
							if (skip_asset_sync == false)
							{
								
								// This counter counts finished upload passes since the last
								// successful upload within the current site. It is reset per site
								// in state 7 and on every success. Once it passes 3, the remaining
								// assets of the site skip their uploads.
								if (upload_thread_did_it_times > 3)
								{
									number_of_temp_measurements = 0;
								}
								
								
								if (number_of_temp_measurements > 0)
								{
									if (index_measurement < number_of_temp_measurements)
									{
										// A failed upload is skipped, and the index still
										// advances.
										if (Upload(3, current_site_id, current_asset_id, index_measurement) != null)
										{
											if (dont_delete_temp_measurement_after_upload == false)
											{
												DeleteTempMeasurementFolder(current_site_id, current_asset_id, index_measurement);
											}
											
											number_of_measurements_updated_out += 1;

											sync_state = 10;		
											index_measurement += 1;
											
											upload_thread_did_it_times = 0;

											have_uploaded_measurements = true;

										}
										else
										{
											//Skip
											sync_state = 10;		
											index_measurement += 1;									
										}
									}
									else
									{
										//Upload done. Next Asset

										upload_thread_did_it_times += 1;
												
										
										if (have_uploaded_measurements == true)
										{
											sync_state = 8;
											System.out.println("IPEC_Mob_Prog: --------------- SyncingThread have_uploaded_measurements **** TRUE ****: Reload Measurements List of Asset " + index_asset);																	
										}
										else
										{
											sync_state = 8;
											index_asset += 1;
										}
										
									}
								}
								else
								{
									//No need to go on, skip!
									sync_state = 8;
									index_asset += 1;
									have_uploaded_measurements = false;									
								}
								
							}
							else
							{
								//No need to go on, skip!
								sync_state = 5;
								index_site += 1;
								skip_asset_sync = false;									
							}
							
							
							break;
							
						case 11:		//Temp start
							
							// Skipping temp uploads, or syncing a single site, goes straight to
							// saving the date.
							if (skip_temp_site_upload == false && sync_one_site_only == false)
							{
								sync_state = 12;
							}
							else
							{
								got_error = false;
								which_error = 0;
								sync_state = 21;

								finish_delay = 0;								
								
								break;							
							}								
							
							break;
							
						case 12:		//Getting temp sites list
							
							
		                	
							number_of_temp_sites = getNumberOfTempSites();	
							
							System.out.println("IPEC_Mob_Prog: --------------- number_of_temp_sites " + number_of_temp_sites);
							
							
							// temp_site_mode is set true even when there are no temp sites.
							if (number_of_temp_sites > 0)
							{
								sync_state = 13;		
								temp_site_mode = true;
								
								index_temp_site = 0;								
							}
							else
							{
								got_error = false;
								which_error = 0;
								sync_state = 21;
								temp_site_mode = true;

								finish_delay = 0;								
								
								break;
							}

							
							break;
							
								
						case 13:		//Comparing temp sites list
							
							if (number_of_temp_sites > 0)
							{
								if (index_temp_site < number_of_temp_sites)
								{								
						            // Uploading a temp site returns its new server id, or null on
						            // failure. The local temp resource is renamed to that id
						            // before its temp assets are uploaded under it.
						            String new_id = Upload(1, null, null, index_temp_site);
						            
						            System.out.println("IPEC_Mob_Prog: ------------------------------------------------------ NEW SITE ID: " + new_id);
						            
									if (new_id != null)
									{
										
										if (RenameTempResource(0, index_temp_site, null, null, new_id) == true)
										{
											sync_state = 15;
											number_of_sites_updated_out += 1;
								            current_site_id = new_id;
								            
								            //Put now the new site in internal database								            
								            CreateSiteOnTempDatabaseFromCopyFromLiveDatabase(new_id);
																	
										}
										else
										{
											//Skip
											sync_state = 13;		
											index_temp_site += 1;
										}
									}
									else
									{
										//Skip
										sync_state = 13;		
										index_temp_site += 1;									
									}
								}
								else
								{
									got_error = false;
									which_error = 0;
									sync_state = 21;	
									
									finish_delay = 0;								
									
									break;		
								}
							}
							else
							{
								got_error = false;
								which_error = 0;
								sync_state = 21;	
								
								finish_delay = 0;								
								
								break;		
							}
							
							
							
							break;
							
						case 14:		//Copying temp sites list

							sync_state = 15;												
							

							break;
							
							
						case 15:		//Getting temp assets list
							
		                	number_of_temp_assets = getNumberOfTempAssets(current_site_id);
		                							
							System.out.println("IPEC_Mob_Prog: --------------- number_of_temp_assets " + number_of_temp_assets);

							if (number_of_temp_assets > 0)
							{
								sync_state = 16;		
								index_temp_asset = 0;
																						
							}
							else
							{
								

								// temp_site_mode decides where the loop returns. True returns to
								// the next temp site in state 13, and false returns to the next
								// regular site in state 5. It is set false in state 2 and true in
								// state 12.
								if (temp_site_mode == true)
								{
									sync_state = 13;		
									index_temp_site += 1;								
								}
								else
								{
									sync_state = 5;		
									index_site += 1;									

									//Repeat the site to serve administration tools
									if (sync_administration_tools == true && have_got_new_stuff_for_administrator == true)
									{
										DoCompare(1, null, null);
										
										if (sync_update_all_flags_as_administrator == true)
										{
									        // With the all-flags option, a site is repeated only
									        // once. For example, index_site becomes 4 while
									        // last_index_site is 0, so last becomes 4 and the site
									        // is redone. When index_site reaches 4 again, it moves
									        // on.
									        if (last_index_site != index_site)
									        {
									        	last_index_site = index_site;
									        	index_site -= 1;
									        }
										}
										else
										{
											// Without the all-flags option, the site repeats as
											// long as have_got_new_stuff_for_administrator is
											// true. That flag is cleared in state 5 each time a
											// site is entered.
											index_site -= 1;
										}
									}
								}									
								
								
							}
							

							break;
							
						case 16:		//Comparing temp assets list
							
							if (number_of_temp_assets > 0)
							{
								if (index_temp_asset < number_of_temp_assets)
								{

						            String new_id = Upload(2, current_site_id, null, index_temp_asset);
						            
						            System.out.println("IPEC_Mob_Prog: ------------------------------------------------------ NEW ASSET ID: " + new_id);
						            
									if (new_id != null)
									{
										
										if (RenameTempResource(1, index_temp_asset, current_site_id, null, new_id) == true)
										{
											sync_state = 18;
											number_of_assets_updated_out += 1;
								            current_asset_id = new_id;
								            
											//Temp-Sync fix:
											 //(Force) Reload Asset Lists for comparing current measurements
											  
											System.out.println("IPEC_Mob_Prog: &&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& EXTRA SYNC AND COMPARE ASSETS LIST OF SITE: " + current_site_id);
											// Reloading the asset list puts the asset's new id
											// into the comparison before its measurements are
											// uploaded.
											DoSync(2, current_site_id, null);
											DoCompare(2, current_site_id, null);
								 
								           
										}
										else
										{
											//Skip
											sync_state = 16;		
											index_temp_asset += 1;
										}
									}
									else
									{
										//Skip
										sync_state = 16;		
										index_temp_asset += 1;									
									}
								}
								else
								{
									//Asset done, Next Site
									
									
									if (temp_site_mode == true)
									{
										sync_state = 13;		
										index_temp_site += 1;								
									}
									else
									{
										sync_state = 5;	
										index_site += 1;

									}									
								}
							}
							else
							{
								//No need to go on, Next Site
								
								
								if (temp_site_mode == true)
								{
									sync_state = 13;		
									index_temp_site += 1;								
								}
								else
								{
									sync_state = 5;	
									index_site += 1;

								}									
							}							
							
							
							break;
							
						case 17:		//Copying temp assets list
							
							sync_state = 18;
							
							break;
							
						case 18:		//Getting temp measurements list
							
		                	number_of_temp_measurements = getNumberOfTempMeasurements(current_site_id, current_asset_id);
		                							
							System.out.println("IPEC_Mob_Prog: --------------- number_of_temp_measurements " + number_of_temp_measurements);

							// An asset with no temp measurements moves straight on to the next
							// temp asset.
							if (number_of_temp_measurements > 0)
							{
								sync_state = 19;
							}
							else
							{
	
								sync_state = 16;		
								index_temp_asset += 1;								
								
								
							}
							
							index_temp_measurement = 0;	
							

							break;
							
								
						case 19:		//Comparing temp measurements list
							
							if (upload_thread_did_it_times > 3)
							{
								index_temp_measurement = 0;
							}
							
							
							// The error path here sets which_error 1 and then saves the date.
							if (number_of_temp_measurements > 0)
							{
								if (index_temp_measurement < number_of_temp_measurements)
								{
									
						            String new_id = Upload(3, current_site_id, current_asset_id, index_temp_measurement);
						            
						            System.out.println("IPEC_Mob_Prog: ------------------------------------------------------ NEW MEASUREMENT ID: " + new_id);

									if (new_id != null)
									{
										//Remove temp folder...
										if (dont_delete_temp_measurement_after_upload == false)
										{
											DeleteTempMeasurementFolder(current_site_id, current_asset_id, index_temp_measurement);
										}
										
										
										//Temp-Sync fix:
										//(Force) Reload-Sync and Compare Measurement List for fixing Live-Device Sync
										
										System.out.println("IPEC_Mob_Prog: &&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& EXTRA SYNC AND COMPARE MEASUREMENTS LIST OF ASSET: " + current_asset_id + ", SITE: "+current_site_id);
										// The measurement list is re-synced after every temp
										// upload so the live data includes the measurement just
										// sent.
										DoSync(3, current_site_id, current_asset_id);
										DoCompare(3, current_site_id, current_asset_id);
							 
										
										number_of_measurements_updated_out += 1;


										
										sync_state = 19;	
										index_temp_measurement += 1;
										
										upload_thread_did_it_times = 0;

										have_uploaded_measurements = true;
										
									}
									else
									{
										//Skip
										sync_state = 19;		
										index_temp_measurement += 1;									
									}							
								}
								else
								{
									//Measurement done, Next Asset
									sync_state = 16;		
									index_temp_asset += 1;

									index_temp_measurement = 0;	
									
								}
							}
							else
							{
								//Abnormal error
								got_error = true;
								which_error = 1;
								sync_state = 21;	
								
								finish_delay = 0;	
								
								break;									
							}


							break;	
							
						case 20:		//Uploading temp measurements list
							
							sync_state = 21;												
							

							break;		
							
						case 21:		//Saving sync date
							
							// The date is also saved after the server failure in state 2 and after
							// the error in state 19. Only the interrupt path skips it.
							final String sync_date_and_time = Utility.GetDateAndTimeOfNow();

							HandleGeneralSyncFile(2, sync_date_and_time);
							
							HandleSitesFavoritesFile(6, 0, "dummy");

							
							sync_state = 22;												
							

							break;	
							
						case 22:		//Stop
							

							// The stop state runs about 50 loop passes before finishing. Each pass
							// sleeps 10 ms, so "Done!" and 100% stay visible for at least about
							// half a second before the thread ends.
							if (finish_delay >= 50)
							{							
								HandleNewsToFile(5, 0, "none");
								
								// This restores the modes saved in state 1 before the single-site
								// settings are reset.
								if (sync_one_site_only == true)
								{
									sync_favorites_only = sync_favorites_only_memory;
									sync_full_sync = sync_full_sync_memory;
								}
										
								//Reset special sync mode
								sync_one_site_only = false;
								sync_one_site_only_id = null;
							
								finish_it = true;
							}
							else
							{
								sync_progress_percentage = 100;
			                	sync_progress_what_i_am_processing = "Done!";
			    				finish_delay += 1;
							}													
								
							break;												
							
						default:
							break;								
					}			
				}
				catch (Throwable t)
				{

					// Any Throwable, including an interrupt during the sleep, ends the thread
					// here. States 21 and 22 are not reached, so the sync date is not saved and
					// saved modes are not restored.
					System.out.println("IPEC_Mob_Prog: ******************************** SyncingThread run IOException ********************************");
					return;
				}
			}
			
			System.out.println("IPEC_Mob_Prog: ******************************** SyncingThread EXIT ********************************");
		} 
		  
		  
		public void cancel()
		{
			System.out.println("IPEC_Mob_Prog: ******************************** SyncingThread DELETED ********************************");
		}
    }
	

}
