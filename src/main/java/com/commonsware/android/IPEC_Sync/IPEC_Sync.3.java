package com.commonsware.android.IPEC_Sync;

import com.commonsware.android.IPEC_Connection.IPEC_Connection;
import com.commonsware.android.IPEC_Database.IPEC_Database;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pulls sites, assets and measurements from the server into the temporary database. In
 * administration mode it also raises new-asset and criticality marks on sites and assets.
 */
public class IPEC_Sync 
{
//////////////////////////////////////////////////////////////////////////////////////////
////////////////////////////////////////// DoSync ////////////////////////////////////////
//////////////////////////////////////////////////////////////////////////////////////////	
	
	boolean	skip_sites_list_compare			= false;
	boolean skip_assets_list_compare		= false;
	boolean skip_measurements_list_compare	= false;
	boolean limit_number_of_sites_to_32     = false;
	
	/**
	 * Caller-set options read by DoSync. sync_one_site_only_id is used only when
	 * sync_one_site_only is on.
	 */
	public boolean sync_favorites_only					= false;
	public boolean sync_download_measurement_content    = false;
	public boolean sync_full_sync                       = false;
	public boolean sync_administration_tools			= false;
	public boolean sync_update_all_flags_as_administrator	= false;
	public boolean have_got_new_stuff_for_administrator		= false;
	public boolean sync_one_site_only					= false;
	public String  sync_one_site_only_id                = null;
				
	/**
	 * Per-site state kept across calls, indexed by general_site_index; 1024 slots.
	 */
	boolean[] sites_new_assets = new boolean[1024];
	int[]     sites_flag	   = new int[1024];
	int   general_site_index	   = 0;
	
	/**
	 * Band values for the maxpd mapping; they must rise from green to red.
	 */
	public int PD_CRITICALITY_GREEN_THRESHOLD	= 10;
	public int PD_CRITICALITY_AMBER_THRESHOLD	= 20;
	public int PD_CRITICALITY_RED_THRESHOLD		= 30;

	public boolean server_is_not_responding = false;
	
	IPEC_Database   Temp_Database = null;
	IPEC_Database   Live_Database = null;
	IPEC_Connection Conn          = null;
	IPEC_Utilities  Utility       = null;
	
	int number_of_sites;
	int number_of_assets;
	int number_of_measurements;
	
	/**
	 * Syncs one list from the server into Temp_Database: 1 is sites, 2 is assets of site_id, 3 is
	 * measurements of asset_id. Any other kind fetches nothing and returns false. Returns whether
	 * the last handled step succeeded.
	 */
	public boolean DoSync(int list_kind, String site_id, String asset_id)
	{
		// This is one 256-byte buffer shared by all PRPDs of all measurements in this call. It is
		// fully rewritten before each use.
		final byte[] embedded_prpd_bytes	= new byte[256];
		
		// success_flag is overwritten for each entry, so its final value reflects the last entry
		// processed.
		boolean success_flag = false;
		JSONArray jsonArray;		
		JSONObject jsonObject;		
		
		server_is_not_responding = false;
		
	    String temp_string = null, error_string = null, data_string = null, 
		       id_string = null, name_string = null, index_string = null, barcode_string = null, 
		       modified_string = null, location_string = null, latitude_string = null, longitude_string = null,
		       type_string = null, taken_string = null, sgs_string = null,
		       maxpd_string = null, maxnoise_string = null;
	    
		String criticality_band_text = "no";
		
		boolean asset_new_has_been_found       = false;
		boolean site_criticality_flag_changed  = false;
		boolean asset_criticality_flag_changed = false;
		int     new_criticality_flag           = 0;
				
		if (list_kind == 1)
		{
			// The since-date is the stored last sync date cut to its date part and moved back one
			// day. When none is stored, or it is shorter than 2 characters, the date from 3 weeks
			// ago is used instead.
			String last_date = HandleGeneralSyncFile(1, null);
			if (last_date == null) last_date = Utility.GetDateOfANumberOfWeeksAgo(true, 3);
			else
			{
				if (last_date.length() < 2) last_date = Utility.GetDateOfANumberOfWeeksAgo(true, 3);
				else
				{
					String tmp_last_date = Utility.getDateFromDateTime(last_date);
					last_date = Utility.GetDateOfOneDayBefore(tmp_last_date);
				}
				
			}
			// One-site mode always looks back 3 weeks, whatever date is stored.
			if (sync_one_site_only)
			{
				System.out.println("IPEC_Mob_Prog: DoSync ---> SITES LIST: :::::::::::::::::::::::::::::::::::::::::::::::: Have to sync one site ONLY - ID " + sync_one_site_only_id);
				last_date = Utility.GetDateOfANumberOfWeeksAgo(true, 3);
			}
			System.out.println("IPEC_Mob_Prog: DoSync ---> SITES LIST: Since Date: " + last_date);
			temp_string = Conn.GET_from_URL(3, last_date, null, null, null);
			if (temp_string != null)
			{
	    	    JSONObject json = null;					    	    
    			try {
					json = new JSONObject(temp_string);
				}catch (JSONException e) {success_flag = false;} 

				if (json != null)
				{
				// Data is parsed only when the "error" key is absent, because getString throws and
				// the catch below reads "data". A reply with an "error" key never has its data
				// read, even when the error text is empty; an empty error still returns true.
				try {					
				    error_string = json.getString("error");
				    if (error_string.length() > 0)
				    {
				    	System.out.println("IPEC_Mob_Prog: error_string " + error_string);
				    	success_flag = false;
				    }
					else success_flag = true;
				}
				catch (JSONException e) 
				{					    					    	
			    	try 
			    	{
			    		data_string = json.getString("data");
			    		
				        json		= new JSONObject(data_string);					        
				        jsonArray	= json.getJSONArray("site");											        
			        	number_of_sites = jsonArray.length();
			        	
				        if (jsonArray.length() > 0) 
				        {
				        	System.out.println("IPEC_Mob_Prog: number_of_sites " + number_of_sites);
				        	success_flag = true;
				        	
				        	// With the limit on, only the first 32 sites are processed.
				        	// number_of_sites still holds the full count from the reply.
				        	for(int i=0; (i<jsonArray.length()) && !((limit_number_of_sites_to_32) && (i == 32)); i++) 
				        	{
				        		try
				        		{
						            jsonObject = jsonArray.getJSONObject(i);
	
						            id_string = jsonObject.getString("id");
						            System.out.println("IPEC_Mob_Prog: id " + id_string);
						            
						            name_string = jsonObject.getString("name");
						            System.out.println("IPEC_Mob_Prog: name " + name_string); 
						            
						            modified_string = jsonObject.getString("modified");
						            System.out.println("IPEC_Mob_Prog: modified " + modified_string); 
						            // A JSON null comes back from getString as the text "null". In
						            // that case the "created" value stands in for "modified".
						            if ((modified_string == null) || (modified_string.equals("null")))
						            {
							            modified_string = jsonObject.getString("created");
							            System.out.println("IPEC_Mob_Prog: modified " + modified_string); 
						            }
						            
						            // at first get the location field
						            location_string = jsonObject.getString("location");
					            	System.out.println("IPEC_Mob_Prog: location_string " + location_string); 
						            
						            final int internal_id;
						            
						            String web_coverage;
						            String ir_coverage;
						            String us_coverage;
						            // Existing coverage values are carried over from the stored
						            // entry only in administration mode when the site is already
						            // known. Otherwise all three are reset to "no".
						            if ((sync_administration_tools) && ((internal_id = Temp_Database.GetIndexOfEntry(0, id_string, null, null)) >= 0))
						            {
						            	web_coverage = Temp_Database.GetInfo(9, internal_id, null, null);					            		
						            	if (web_coverage == null) web_coverage = "no";
						            	ir_coverage  = Temp_Database.GetInfo(10, internal_id, null, null);					            		
						            	if (ir_coverage == null) ir_coverage = "no";					            	
						            	us_coverage  = Temp_Database.GetInfo(11, internal_id, null, null);					            		
						            	if (us_coverage == null) us_coverage = "no";					            	
						            }
						            else
						            {
						            	web_coverage = "no";
						            	ir_coverage  = "no";
						            	us_coverage  = "no";
						            }
	
					            	if ((location_string != null))
					            	{					            		
					            		JSONObject json_location = null;					    	    
						    			try {
						    				json_location = new JSONObject(location_string);					    				
						    			}catch (JSONException e3) {}
						    			try {					
						    				 // In this case add it while disregarding the latitude and longitude							                
						    				if (json_location == null)
						    				{
												System.out.println("IPEC_Mob_Prog: NO latitude longitude!"); 
												
												boolean add_it_to_the_list_flag = true;
												// One-site mode keeps only the requested id; a null
												// id drops every site. Otherwise favorites mode
												// keeps only sites whose favorite flag is on.
												if (sync_one_site_only)
												{
													if ((sync_one_site_only_id == null) || (!id_string.equals(sync_one_site_only_id)))
														add_it_to_the_list_flag = false;
												}
												else 
												{
													if (sync_favorites_only)
													{
														if (!HandleSitesFavoritesFile(2, 0, id_string))
						    								add_it_to_the_list_flag = false; // Flag is not ON
													}
										    	}
						    					if (add_it_to_the_list_flag)
						    					{
						    						// the single requested site is added even when the list compare is skipped
						    						if (sync_one_site_only)
						    						{
						    							success_flag = Temp_Database.createEntry(2, 
						    									                                    id_string, name_string, modified_string, 
						    									                                    "0", "0", "no", web_coverage, ir_coverage, us_coverage, null, null, null, false);
						    						}
						    						else if (skip_sites_list_compare == false)
						    						{
						    	    	                // News handling runs only in a plain incremental
						    	    	                // sync, and before the entry is stored.
						    	    	                if ((sync_favorites_only == false) && (sync_full_sync == false))						    		
						    							    HandleNewsFromFile(3, 0, id_string);	
						    	    	                
							        		            success_flag = Temp_Database.createEntry(2, 
							        					    					 					    id_string, name_string, modified_string, 
							        					    					 					    "0", "0", "no", web_coverage, ir_coverage, us_coverage, null, null, null, false);
						    						}    						    							
						    						else success_flag = true;
						    					}
	    										else success_flag = true;
						    				} 
						    				else
						    				{
									            latitude_string = json_location.getString("lat");
								            	System.out.println("IPEC_Mob_Prog: latitude_string " + latitude_string);
								            	
								            	longitude_string = json_location.getString("lng");
								            	System.out.println("IPEC_Mob_Prog: longitude_string " + longitude_string);
								            	
								            	boolean add_it_to_the_list_flag = true;
								            	if (sync_one_site_only)
												{
													if ((sync_one_site_only_id == null) || (!id_string.equals(sync_one_site_only_id)))
														add_it_to_the_list_flag = false;
												}
												else
												{
													if (sync_favorites_only)
													{
														if (!HandleSitesFavoritesFile(2, 0, id_string))
						    								add_it_to_the_list_flag = false; // Flag is not ON
													}
								    			} 
							    				if (add_it_to_the_list_flag)
							    				{
							    					// the single requested site is added even when the list compare is skipped
							    					if (sync_one_site_only)
							    					{
							    						success_flag = Temp_Database.createEntry(2, 
							    								                                    id_string, name_string, modified_string, 
							    								                                    latitude_string, longitude_string, "no", web_coverage, ir_coverage, us_coverage, null, null, null, false);
							    					}
							    					else if (skip_sites_list_compare == false)
								    				{
							    				        if ((sync_favorites_only == false) && (sync_full_sync == false))							    				    
								    					    HandleNewsFromFile(3, 0, id_string);
								    					
								    					success_flag = Temp_Database.createEntry(2, 
								    						 					 				     id_string, name_string, modified_string, 
								    						 					 				     latitude_string, longitude_string, "no", web_coverage, ir_coverage, us_coverage, null, null, null, false);
								    				}    						    							
								    				else success_flag = true;
							    				}
						    					else success_flag = true;
						    				} 
						    			}
						    			catch (JSONException e4) 
										{
						    				success_flag = false;
										} 
					            	}
					            	else
					            	{
					            		System.out.println("IPEC_Mob_Prog: location_string NULL!");
					            		// A site without a location is not stored and marks this
					            		// pass as failed.
					            		success_flag = false;
					            	}
				        		}
				        		catch (JSONException e2) {success_flag = false;}
				        	} // for		        	
				        } // if (jsonArray.length() > 0) 
				        else success_flag = false;
			    	} 
			    	catch (JSONException e1) 
			    	{
			    		System.out.println("IPEC_Mob_Prog: data_string NULL");
				    	success_flag = false;
			    	}
				} 									
				}
			}
			else 
			{
				// Functionality reserved only for this list
				server_is_not_responding = true;
			}
		}
	    else if (list_kind == 2)
		{
	    	String last_date = HandleGeneralSyncFile(1, null);
			if (last_date == null) last_date = Utility.GetDateOfANumberOfWeeksAgo(true, 3);
			else
			{
				if (last_date.length() < 2) last_date = Utility.GetDateOfANumberOfWeeksAgo(true, 3);
				else 
				{
					String tmp_last_date = Utility.getDateFromDateTime(last_date);
					last_date = Utility.GetDateOfOneDayBefore(tmp_last_date);
				}
			}
	    	if (sync_one_site_only)
			{
	    		System.out.println("IPEC_Mob_Prog: DoSync ---> ASSETS LIST: :::::::::::::::::::::::::::::::::::::::::::::::: Have to sync one site ONLY - ID " + sync_one_site_only_id);
	    		last_date = Utility.GetDateOfANumberOfWeeksAgo(true, 3);
			}
			System.out.println("IPEC_Mob_Prog: DoSync ---> ASSETS LIST - Site " + site_id + "Since Date: " + last_date);
			
			temp_string = Conn.GET_from_URL(4, site_id, last_date, null, null);
			if (temp_string != null)
			{			    
	    	    JSONObject json = null;
    			try {
					json = new JSONObject(temp_string);
				}catch (JSONException e) 
				{
					System.out.println("IPEC_Mob_Prog: AAAAAAAA!");
					success_flag = false;
				} 

				if (json != null)
				{
				try 
				{					
				    error_string = json.getString("error");
				    if (error_string.length() > 0)
				    {
				    	System.out.println("IPEC_Mob_Prog: error_string " + error_string);
				    	success_flag = false;
				    }
					else success_flag = true;
				}
				catch (JSONException e) 
				{						    					    	
			    	try 
			    	{
			    		data_string = json.getString("data");

				        json		= new JSONObject(data_string);
				        jsonArray	= json.getJSONArray("asset");
		        		number_of_assets = jsonArray.length();
			        	
				        if (jsonArray.length() > 0) 
				        {
				        	System.out.println("IPEC_Mob_Prog: number_of_assets " + number_of_assets);
		        			success_flag = true;
		        			
				        	for(int i=0; i<jsonArray.length(); i++) 
				        	{
				        		try
				        		{
						            jsonObject = jsonArray.getJSONObject(i);
	
						            id_string = jsonObject.getString("id");
						            System.out.println("IPEC_Mob_Prog: id " + id_string);
						            
						            name_string = jsonObject.getString("name");
						            System.out.println("IPEC_Mob_Prog: name " + name_string);
						            
						            modified_string = jsonObject.getString("modified");
						            System.out.println("IPEC_Mob_Prog: modified " + modified_string); 
						            if ((modified_string == null) || (modified_string.equals("null")))
						            {
							            modified_string = jsonObject.getString("created");
							            System.out.println("IPEC_Mob_Prog: modified " + modified_string); 
						            }
						            
						            index_string = jsonObject.getString("index");
						            System.out.println("IPEC_Mob_Prog: index " + index_string);
						            if ((index_string == null) || (index_string.equals("null")))
						            {
						            	// A null index is stored as "-1". A missing or null
						            	// barcode is stored as "0".
						            	index_string = "-1";
						            	System.out.println("IPEC_Mob_Prog: index " + index_string);
						            }					            
						            
						            try
						            {					            
						                barcode_string = jsonObject.getString("barcode");
						                System.out.println("IPEC_Mob_Prog: barcode " + barcode_string); 
						                if ((barcode_string == null) || (barcode_string.equals("null")))
						                {
						                	barcode_string = "0";
							            	System.out.println("IPEC_Mob_Prog: barcode " + barcode_string);
						                }
						            }
						            catch (JSONException e3) {barcode_string = "0";}
							            
					        	    String alert_coverage;
					        	    String notes_coverage;
					        	    
					        	    final int internal_id;
					        	    if ((sync_administration_tools) && ((internal_id = Temp_Database.GetIndexOfEntry(1, id_string, site_id, null)) >= 0))
						            {
					        	    	alert_coverage = Temp_Database.GetInfo(31, internal_id, site_id, null);
					        	    	if (alert_coverage == null) alert_coverage = "no";
					        	    	notes_coverage = Temp_Database.GetInfo(32, internal_id, site_id, null);
					        	    	if (notes_coverage == null) notes_coverage = "no";
						            }
					        	    else
					        	    {
					        	    	alert_coverage = "no";
					        	    	notes_coverage = "no";
					        	    }					        	    
						            
						            if (skip_assets_list_compare == false)
									{
					            		success_flag = Temp_Database.createEntry(3, 
					            											  site_id, id_string, name_string, modified_string, 
					            											  index_string, barcode_string, "no", alert_coverage, notes_coverage, null, null, null, false);	
					            		
				    					// is_new is read straight after createEntry, so it refers
				    					// to this asset only.
				    					if (Temp_Database.is_new)
				    						asset_new_has_been_found = true;
									}
						            else success_flag = true;
				        		}
				        		catch (JSONException e2) {success_flag = false;}
			        		} // for				        	
				        } // if (jsonArray.length() > 0)
				        else 
				        {
				        	System.out.println("IPEC_Mob_Prog: number_of_assets is ZERO!");
				        	success_flag = false;
				        }
			    	} 
			    	catch (JSONException e1) 
			    	{
			    		System.out.println("IPEC_Mob_Prog: data_string NULL");
				    	success_flag = false;
			    	}
				} 									
				}
			}
			else 
			{
				// A null assets reply leaves success_flag false.
				System.out.println("IPEC_Mob_Prog: temp_string is NULL!");
			}
		}
		else if (list_kind == 3)
		{			
			System.out.println("IPEC_Mob_Prog: DoSync ---> MEASUREMENTS LIST" + " - Site " + site_id +  " Asset " + asset_id);
			
			int max_noise_level = 0;
			
			temp_string = Conn.GET_from_URL(5, site_id, asset_id, null, null);
			if (temp_string != null)
			{				
	    	    JSONObject json = null;
	    	    try {
					json = new JSONObject(temp_string);
				}catch (JSONException e) {success_flag = false;} 
				
				if (json != null)
				{
				try 
				{					
				    error_string = json.getString("error");
				    if (error_string.length() > 0)
				    {
				    	System.out.println("IPEC_Mob_Prog: error_string " + error_string);
				    	success_flag = false;
				    }
					else success_flag = true;
				}
				catch (JSONException e) 
				{
			    	try 
			    	{
			    		data_string = json.getString("data");
			    		
				        json		= new JSONObject(data_string);					        
				        jsonArray	= json.getJSONArray("measurement");
				        
				        number_of_measurements = jsonArray.length();
			        	
				        if (jsonArray.length() > 0) 
				        {
				        	System.out.println("IPEC_Mob_Prog: number_of_measurements " + number_of_measurements);
				        	success_flag = true;
				        	
				        	for(int i=0; i<jsonArray.length(); i++) 
				        	{
				        		try
				        		{
						            jsonObject = jsonArray.getJSONObject(i);
	
						            id_string = jsonObject.getString("id");
						            System.out.println("IPEC_Mob_Prog: id " + id_string);
						            
						            type_string = jsonObject.getString("type");					            					            				            	
						            System.out.println("IPEC_Mob_Prog: type " + type_string);
	
						        	taken_string = jsonObject.getString("taken");	                
						        	System.out.println("IPEC_Mob_Prog: taken " + taken_string);
	
						        	sgs_string = jsonObject.getString("sgs");
						            System.out.println("IPEC_Mob_Prog: sgs " + sgs_string);
							        
							        maxpd_string = jsonObject.getString("maxpd");
						        	if ((maxpd_string == null) || (maxpd_string.equals("null")))
						        	{
						        		maxpd_string = "-1";
						        	}
						        	else
						        	{
							        	// Only numeric maxpd values count. new_criticality_flag
							        	// ends as the highest maxpd among this asset's
							        	// measurements and is never negative.
							        	if (Utility.IsANumber(maxpd_string))
							        	{
							        		int current_maxpd = Integer.parseInt(maxpd_string);
							        		if (current_maxpd >= new_criticality_flag) new_criticality_flag = current_maxpd;							            	        						        		
							        	}
						        	}
						        	System.out.println("IPEC_Mob_Prog: maxpd " + maxpd_string);
	
							        maxnoise_string = jsonObject.getString("maxnoise");
							        if ((maxnoise_string == null) || (maxnoise_string.equals("null")))
									{
							        	maxnoise_string = "-1";
									}
									else
									{
								        if (Utility.IsANumber(maxnoise_string))
								        {
								            int current_maxnoise = Integer.parseInt(maxnoise_string);
								            if (current_maxnoise >= max_noise_level) max_noise_level = current_maxnoise;
								       }		        	        						        
									}
									System.out.println("IPEC_Mob_Prog: maxnoise " + maxnoise_string);						        
									
									System.out.println("IPEC_Mob_Prog: working_order (DEFAULT) " + "none");
									System.out.println("IPEC_Mob_Prog: info_string (DEFAULT) " + "0");
	
									if (sync_download_measurement_content == false)
									{
										if (skip_measurements_list_compare == false)
										{
											success_flag = Temp_Database.createEntry(4, 
												 					 				     site_id, asset_id, id_string, type_string, sgs_string, maxpd_string, maxnoise_string,
			        					    					 					 		     "none", "none", "0", taken_string, null, false);
											
											// A new measurement, or a forced administrator update,
											// marks both the site and the asset flags for refresh.
											if ((Temp_Database.is_new) || (sync_update_all_flags_as_administrator))
											{
												site_criticality_flag_changed  = true;
												asset_criticality_flag_changed = true;
											}
										}
										else success_flag = true;
									}
									else
									{
										if (skip_measurements_list_compare == false)
										{			            
										    // In content mode a measurement without a "data" array
										    // throws. The outer catch then skips storing that
										    // measurement and marks failure.
										    JSONArray jsonDataArray = jsonObject.getJSONArray("data");
					                        int number_of_prpds = jsonDataArray.length();
						                    if (number_of_prpds > 0) 
						                    {
						                    	System.out.println("IPEC_Mob_Prog: number_of_prpds " + number_of_prpds);
			
						                    	for(int j=0; j<number_of_prpds; j++) 
					                        	{
						                    		try
						                    		{
							                            JSONArray jsonSamplesArray = jsonDataArray.getJSONArray(j);
				
							                            int number_of_samples = jsonSamplesArray.length();
							                            if (number_of_samples > 0) 
							                            {
															// At most 256 samples per PRPD are kept. Each sample
															// is cast to a byte, so only its low 8 bits reach
															// the lookup table. optInt yields 0 for a missing or
															// non-numeric entry.
															if (number_of_samples > 256) number_of_samples = 256;
															
						                                    for(int k = 0; k < number_of_samples; k++) 
						                                    {				                                        				                                            
						                                        final byte tmp_byte_value = (byte)jsonSamplesArray.optInt(k);
																embedded_prpd_bytes[k] = Utility.lookup_table_for_embedded_prpd(1, tmp_byte_value);				                                            				                                            				                                            
						                                    }
						                                    
						                                    // The tail is zeroed because the same buffer is
						                                    // reused for every PRPD and measurement. Without
						                                    // this, a short PRPD would carry bytes left over
						                                    // from an earlier one. The buffer always holds
						                                    // exactly 256 meaningful bytes.
						                                    if (number_of_samples < 256)
					                                    	{
					                                    		for(int k = number_of_samples; k < 256; k++) 
					                                    		{
					                                    			embedded_prpd_bytes[k] = 0;				                                    			
					                                    		}
					                                    	}	 			                                            				                                                                                                      
			
					                                    	// Every PRPD adds an "@" and 256 bytes to the taken
					                                    	// value. Two PRPDs give "taken@<256 bytes>@<256
					                                    	// bytes>". A PRPD with zero samples or a parse error
					                                    	// adds nothing.
					                                    	taken_string += ("@" + new String(embedded_prpd_bytes));
							                            } // if (number_of_samples > 0)
							                            else
							                            {
							                            	System.out.println("IPEC_Mob_Prog: number_of_samples is ZERO!");
							                            }
						                    		}
						                    		catch (JSONException e3) {}
					                        	} // for
						                    } // if (jsonDataArray.length() > 0)
						                    else
						                    {
						                    	System.out.println("IPEC_Mob_Prog: number_of_prpds is ZERO!");
						                    }
						                    
						                    success_flag = Temp_Database.createEntry(4, 
						                    											             site_id, asset_id, id_string, type_string, sgs_string, maxpd_string, maxnoise_string,
						                    		                                                 "none", "none", "0", taken_string, null, false);
						                    
						    				if ((Temp_Database.is_new) || (sync_update_all_flags_as_administrator))
						    				{
						    					site_criticality_flag_changed  = true;
						    					asset_criticality_flag_changed = true;
						    				}
						            	}
										else success_flag = true;
									}
				        		}
				        		catch (JSONException e2) {success_flag = false;}
				        	} // for		
				        } // if (jsonArray.length() > 0)
				        else 
				        {
				        	System.out.println("IPEC_Mob_Prog: number_of_measurements is ZERO!");
				        	success_flag = false;
				        }
			    	} 
			    	catch (JSONException e1) 
			    	{
			    		System.out.println("IPEC_Mob_Prog: data_string NULL");
				    	success_flag = false;
			    	}
				} 										
				}
			}
			else 
			{
				System.out.println("IPEC_Mob_Prog: temp_string is NULL!");
				success_flag = false;
			}
		}
		
		// Administration post-processing runs for every list kind. It uses the flags gathered
		// above and the caller-set general_site_index.
		if (sync_administration_tools)
		{
			// A site is marked as having new assets at most once per slot. The sites_new_assets
			// entry blocks repeat updates and counter decrements for that site.
			if ((asset_new_has_been_found) && (sites_new_assets[general_site_index] == false))
			{
				UpdateElementOnSite(site_id, null, null, null, null, null, "yes", null, null);
				have_got_new_stuff_for_administrator = true;	
				sites_new_assets[general_site_index] = true;
				
				if (Live_Database.number_of_sites_updated_in > 0) Live_Database.number_of_sites_updated_in--;
			}
			
			// map the highest maxpd onto the band threshold and its text
			if (new_criticality_flag == 0)
			{
			}
			else
			{				 			
				criticality_band_text = "low";
				// Maps the highest maxpd onto a band value and its text. With thresholds 10/20/30:
				// maxpd 5 or 15 gives 10 "low", 25 gives 20 "medium", 30 or more gives 30 "high".
				// A value of 0 leaves the flag at 0 and the text "no". This assumes the three
				// thresholds rise in that order.
				if ((new_criticality_flag > 0) && (new_criticality_flag < PD_CRITICALITY_GREEN_THRESHOLD))
					new_criticality_flag = PD_CRITICALITY_GREEN_THRESHOLD;
				else if ((new_criticality_flag >= PD_CRITICALITY_GREEN_THRESHOLD) && (new_criticality_flag < PD_CRITICALITY_AMBER_THRESHOLD))
					new_criticality_flag = PD_CRITICALITY_GREEN_THRESHOLD;
				else if ((new_criticality_flag >= PD_CRITICALITY_AMBER_THRESHOLD) && (new_criticality_flag < PD_CRITICALITY_RED_THRESHOLD))
				{
					new_criticality_flag = PD_CRITICALITY_AMBER_THRESHOLD;
					criticality_band_text = "medium";
				}
				else
				{
					new_criticality_flag = PD_CRITICALITY_RED_THRESHOLD;
					criticality_band_text = "high";
				}
			}
			
			// The site flag is only ever raised: a new band replaces the stored one only when it
			// is higher. Sites are tracked by slot general_site_index, so that index must stay
			// within 0..1023.
			if ((site_criticality_flag_changed) && (new_criticality_flag > sites_flag[general_site_index]))
			{
				UpdateElementOnSite(site_id, null, null, null, null, null, null, "yes", criticality_band_text);
				have_got_new_stuff_for_administrator = true;
				
				// The shared counter is decremented only when the slot's stored flag is not
				// negative. It is never taken below zero.
				if (sites_flag[general_site_index] >= 0) if (Live_Database.number_of_sites_updated_in > 0) Live_Database.number_of_sites_updated_in--;
				sites_flag[general_site_index] = new_criticality_flag;
			}
			
			if (asset_criticality_flag_changed)
			{
				// The asset is updated with the band text, which stays "no" when no numeric maxpd
				// above zero was seen.
				UpdateElementOnAsset(site_id, asset_id, null, null, null, null, null, "yes", criticality_band_text);
				have_got_new_stuff_for_administrator = true;
			}
		}
		
	    return success_flag;
	}
}
