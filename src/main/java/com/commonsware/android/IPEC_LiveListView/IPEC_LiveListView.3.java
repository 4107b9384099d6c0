package com.commonsware.android.IPEC_LiveListView;

import android.app.Activity;
import com.commonsware.android.IPEC_Device.IPEC_Device;
import com.commonsware.android.IPEC_Sync.IPEC_Sync;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;
import com.commonsware.android.PDDetector.R;

/**
 * Holds one list of resources in parallel arrays. Slot i of each array describes the same entry,
 * with room for 1024 entries. The type field selects which arrays are in use (1 sites, 2 assets, 3
 * measurements).
 */
public class IPEC_LiveListView {

	String[] names = new String[1024];
	String[] dates = new String[1024];
	int[] distances = new int[1024];
	int[] sorted = new int[1024];
	boolean[] isfavorite = new boolean[1024];
	int[] number_of_sub_objects = new int[1024];
	int[] indexes = new int[1024];
	String[] barcodes = new String[1024];
	int[] tev_or_ae_or_uhf_or_hfct = new int[1024];
	int[] maxpd = new int[1024];
	boolean[] ismarked = new boolean[1024];
	String[] ids = new String[1024];
	String[] emails = new String[1024];
	String[] passwords = new String[1024];
	String[] roles = new String[1024];
	String[] rights = new String[1024];
	String[] lastlogins = new String[1024];
	String[] sns = new String[1024];
	String[] fw_versions = new String[1024];
	boolean[] have_new_assets = new boolean[1024];
	boolean[] have_new_measurements = new boolean[1024];
	int[] have_high_pd = new int[1024];
	boolean[] isnew = new boolean[1024];
	private int state = 0;
	private String which_site_id_string = null;
	private String which_asset_id_string = null;
	/**
	 * Stays -1 until set. At -1 the highest-index search in addItem runs zero times.
	 */
	private int number_of_resources = -1;
	private int number_of_temp_resources = -1;
	private int current_temp_resource = 0;
	private int selected_resource = -1;
	private int selected_swap_1 = -1;
	private int selected_swap_2 = -1;
	private int prpd_type = 0;
	public int prpd_index = 0;
	public String prpd_concat_string = "";
	public int prpd_concat_index = 0;
	public int prpd_concat_pd_component = 0;
	public int prpd_concat_noise_component = 0;
	public String current_working_order = "";
	private int type;
	private Activity activity;
	private IPEC_Device Dev;
	private IPEC_Sync Sync;
	private IPEC_Utilities Utility;
	public boolean pd_detector_has_four_sensors;

	public int getSelectedSwap1()
	{
		return selected_swap_1;
	}

	/**
	 * Only type 3 has this limit. Sites and assets are checked against their own limits inside
	 * addItem.
	 */
	public boolean getLimitMaxNumberTempMeasurementsReached()
	{
		boolean ret_value = false;
		// type 3 = measurements, at most 16 temporary measurements
		if (type==3 && current_temp_resource >= 16)
			ret_value = true;
		return ret_value;
	}

	public void ResetSwaps()
	{
		selected_swap_1 = -1;
		selected_swap_2 = -1;
	}

	public int getState() {
		return state;
	}

	/**
	 * Gets id of selected resource that is not sorted by distance or date or id of selected asset that is not sorted by index
	 *  
	 * @return	Id of selected resource
	 */
	public int getUnSortedIDOfSelectedResource()
	{
		int sorted_index = 0;
		switch(type)
		{
			case 1:
				sorted_index = getSortedIndex(selected_resource);
				break;
			case 2:
				sorted_index = getSortedIndex(selected_resource);
				break;
			case 3:
				sorted_index = getSortedIndex(selected_resource);
				break;
			default:
				sorted_index = getSortedIndex(selected_resource);
				break;
		}		
		return sorted_index;
	}

	/**
	 * Asks if a resource is marked as for deleting
	 *  
	 * @return	true if resource is marked as for deleting, false if not
	 */
	public boolean isSelectedResourceMarkedForDeleting()
	{
		boolean marked = false;
		switch(type)
		{
			case 1:
				marked = ismarked[getSortedIndex(selected_resource)];
				break;
			case 2:
				marked = ismarked[getSortedIndex(selected_resource)];
				break;
			default:
				break;
		}
		System.out.println("IPEC_Mob_Prog: isSelectedResourceMarkedForDeleting -----------------------------------------------------> " 
				+ marked);
		return marked;
	}

	public int getPRPDType()
	{
		return prpd_type;
	}

	public void setPRPDType(int pPRPDType)
	{
		prpd_type = pPRPDType;
	}

	// helper function that adds a resource
	public void addItem(String item_name) 
	{	
		boolean the_temp_resource_folder_exists;
		boolean the_temp_resource_info_file_exists;

		switch(type)
		{
			// add Site
			case 1:
				
				// gets the number of temporary sites
				number_of_temp_resources = Sync.getNumberOfTempSites();
				System.out.println("IPEC_Mob_Prog: addItem() number_of_temp_resources SITES: " + number_of_temp_resources);
				// The new temp site takes the current temp count as its number. With 3 temp sites
				// the new folder and resource are "temp3".
				current_temp_resource = number_of_temp_resources;

                // check if the maximum number of sites has not been reached
	    		if (number_of_temp_resources < 20)
	    		{
	    			// check if the site root folder exists
    	            boolean site_root_folder_exists = Sync.CheckSiteFolder(null);
    	            // if not, create it
					if(!site_root_folder_exists) {
						site_root_folder_exists = Sync.CreateSiteFolder(null);
					}

					// if a site root folder exists or has been created
					if(site_root_folder_exists)
					{		
						// check if the temp site folder exists
						the_temp_resource_folder_exists = Sync.CheckTempSiteFolder(current_temp_resource);
						// if not, create it
						if(!the_temp_resource_folder_exists) {
							the_temp_resource_folder_exists = Sync.CreateTempSiteFolder(current_temp_resource);
						}

						// if the directory exists or has been created
						if(the_temp_resource_folder_exists)
						{
							// gets date and time of now
	    					String the_new_date = Utility.GetDateAndTimeOfNow();
	    					System.out.println("IPEC_Mob_Prog: addItem() date and time NOW " + the_new_date);

	    					// creates the temporary site information file
	    		    		Sync.CreateTempSiteResource("temp"+current_temp_resource, item_name, the_new_date, "0", "0", true);
	    				}
					}			
                }
	    		else
	    		{
	    			// Reached when the site limit is hit. Nothing is created.
	    			Utility.display_Toast(activity.getResources().getString(R.string.max_number_of_items_reached_lang_string));
	    		}

				break;


			// add Asset
			case 2:
				
				// gets the number of temporary assets
				number_of_temp_resources = Sync.getNumberOfTempAssets(which_site_id_string);
				System.out.println("IPEC_Mob_Prog: addItem() number_of_temp_resources ASSETS: " + number_of_temp_resources);
				current_temp_resource = number_of_temp_resources;

                // check if the maximum number of assets has not been reached
	    		if (number_of_temp_resources < 50)
	    		{	    			
	    			// check if the assets root folder exists
	    			boolean assets_root_folder_exists = Sync.CheckAssetFolder(which_site_id_string, null);
					// if not, create it
					if(!assets_root_folder_exists) {
						assets_root_folder_exists = Sync.CreateAssetFolder(which_site_id_string, null);
					}

					// if an assets root folder exists or has been created
					if(assets_root_folder_exists)
					{
						// check if the temp asset folder exists
						the_temp_resource_folder_exists = Sync.CheckTempAssetFolder(which_site_id_string, current_temp_resource);
						// if not, create it
						if(!the_temp_resource_folder_exists) {
							the_temp_resource_folder_exists = Sync.CreateTempAssetFolder(which_site_id_string, current_temp_resource);
						}

						// if the directory exists or has been created
						if(the_temp_resource_folder_exists)
						{
							// gets date and time of now
	    					String the_new_date = Utility.GetDateAndTimeOfNow();
	    					System.out.println("IPEC_Mob_Prog: addItem() date and time NOW " + the_new_date);

	    		    		// finds the highest index of assets of this site (it may not coincide with the number of assets)
	    	    			int index_of_highest_index = -1;
	    	    			int the_current_highest_index;
	    	    			for(int i=0;i<number_of_resources;i++)
	    	    			{
	    	    				// skips entries without a valid index (1023)
	    	    				if (indexes[i] != 1023){
		    	    				the_current_highest_index = indexes[i];
		    	    				if (the_current_highest_index > index_of_highest_index) {index_of_highest_index = the_current_highest_index;}
	    	    				}
	    	    			}
	    	    			System.out.println("IPEC_Mob_Prog: addItem() highest index " + index_of_highest_index);
	    	    			int index_of_new_item;
	    	    			// With no indexed assets the new asset gets index 1. Otherwise it gets
	    	    			// highest + 1, so indexes 1, 2 and 5 give 6. While number_of_resources
	    	    			// is still -1 the loop does not run and the result is 1.
	    	    			if (index_of_highest_index == -1) {index_of_new_item = 1;}
	    	    			else {index_of_new_item = index_of_highest_index + 1;} 
	    	    			System.out.println("IPEC_Mob_Prog: addItem() NEW index " + index_of_new_item);

	    					// creates the temporary asset information file
	    		    		boolean ret = Sync.CreateTempAssetResource(which_site_id_string, "temp"+current_temp_resource, item_name, the_new_date, Integer.toString(index_of_new_item), "0", true);

	    		    		// A failed asset resource is only logged. The list is left unchanged.
	    		    		if (!ret) {
	    		    			// log the failure
	    		    			System.out.println("IPEC_Mob_Prog: addItem() CreateTempAssetResource FALSE");
	    		    		}
	    				}
						else
						{
							System.out.println("IPEC_Mob_Prog: addItem() CreateTempAssetFolder FALSE");
						}
					}
                }
	    		else
	    		{
	    			Utility.display_Toast(activity.getResources().getString(R.string.max_number_of_items_reached_lang_string));
	    		}
				
				break;

			// add measurement
			case 3:

                // check if the maximum number of measurements has not been reached
	    		if (current_temp_resource < 16)
	    		{
					System.out.println("IPEC_Mob_Prog: addItem() number_of_temp_resources MEASUREMENTS: " + number_of_temp_resources);
					System.out.println("IPEC_Mob_Prog: addItem() content: " + item_name);

					// if a measurements root folder exists or has been created
					if(Sync.CheckMeasurementFolder(which_site_id_string, which_asset_id_string, null) || Sync.CreateMeasurementFolder(which_site_id_string, which_asset_id_string, null))
					{
	    				// check if the temp measurement folder exists
	    				boolean the_temp_measurement_folder_exists = Sync.CheckTempMeasurementFolder(which_site_id_string, which_asset_id_string, current_temp_resource);
	    				// if not, create it
	    				if(!the_temp_measurement_folder_exists) {
	    					the_temp_measurement_folder_exists = Sync.CreateTempMeasurementFolder(which_site_id_string, which_asset_id_string, current_temp_resource);
	    					// The conversion factors are loaded only when the temp folder is newly
	    					// created, not on later calls for the same measurement.
	    					if (prpd_type == 4 && pd_detector_has_four_sensors)
	    					{
	    						// put the device-specific conversion factor into the Dev variables mV_to_pC_integer_factor and mV_to_pC_decimal_factor
	    						Dev.mV_to_pC_integer_factor = Sync.GetmVpCConvFactorFromFileIntegerPart();
	    						Dev.mV_to_pC_decimal_factor = Sync.GetmVpCConvFactorFromFileDecimalPart();
	    					}
	    				}

						// if a temp measurement folder exists or has been created
						if(the_temp_measurement_folder_exists)
						{
							// get prpd type (1 = TEV, 2 = AE, 3 = UHF, 4 = HFCT)
							int prpd_type = getPRPDType();

							// check if the temp measurement info file exists
							if(prpd_type == 1) {
								the_temp_resource_info_file_exists = Sync.CheckTempMeasurementInfoFile(which_site_id_string, which_asset_id_string, "TEV", current_temp_resource);}
							else if(prpd_type == 2)
								{the_temp_resource_info_file_exists = Sync.CheckTempMeasurementInfoFile(which_site_id_string, which_asset_id_string, "AE", current_temp_resource);}
							else if(prpd_type == 3 && pd_detector_has_four_sensors)
								{the_temp_resource_info_file_exists = Sync.CheckTempMeasurementInfoFile(which_site_id_string, which_asset_id_string, "UHF", current_temp_resource);}
							else if(prpd_type == 4 && pd_detector_has_four_sensors)
								{the_temp_resource_info_file_exists = Sync.CheckTempMeasurementInfoFile(which_site_id_string, which_asset_id_string, "HFCT", current_temp_resource);}
							else
								{the_temp_resource_info_file_exists = Sync.CheckTempMeasurementInfoFile(which_site_id_string, which_asset_id_string, "TEV", current_temp_resource);}


							// if a temp measurement info file exists the content may have to be added to
							String working_order;
							// A null, empty or one-character working order is stored as "none".
							if (current_working_order != null && current_working_order.length() > 1) {working_order = current_working_order;} else {working_order = "none";}
							String mV_to_pC_convertion_factor = "0";
							// The factor is filled only for HFCT with four sensors. In every other
							// case it stays "0".
							if (prpd_type != 1 && prpd_type != 2 && prpd_type != 3 && prpd_type == 4 && pd_detector_has_four_sensors)
								{mV_to_pC_convertion_factor = Double.toString(Dev.getmVtopCFactor());}

							// create info file the first time
							if (!the_temp_resource_info_file_exists)
							{
								// gets date and time of now
		    					String the_new_date = Utility.GetDateAndTimeOfNow();
		    					System.out.println("IPEC_Mob_Prog: addItem() date and time NOW " + the_new_date);
								// A new info file starts with the date, then "@", then the first
								// content.
								String measurement_and_content = the_new_date + "@" + item_name;
								// creates the temporary measurement information file
								if(prpd_type == 1) {Sync.CreateTempMeasurementResource(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, "TEV", "-1", "-1", working_order, "none", mV_to_pC_convertion_factor, measurement_and_content, true);}
								else if(prpd_type == 2) {Sync.CreateTempMeasurementResource(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, "AE", "-1", "-1", working_order, "none", mV_to_pC_convertion_factor, measurement_and_content, true);}
								else if(prpd_type == 3 && pd_detector_has_four_sensors) {Sync.CreateTempMeasurementResource(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, "UHF", "-1", "-1", working_order, "none", mV_to_pC_convertion_factor, measurement_and_content, true);}
								else if(prpd_type == 4 && pd_detector_has_four_sensors) {Sync.CreateTempMeasurementResource(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, "HFCT", "-1", "-1", working_order, "none", mV_to_pC_convertion_factor, measurement_and_content, true);}
								else {Sync.CreateTempMeasurementResource(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, "TEV", "-1", "-1", working_order, "none", mV_to_pC_convertion_factor, measurement_and_content, true);}
	    		    		    
	    		    			// reset the concatenation string for batched writes to the file system
	    		    		    prpd_concat_string = "";
	    		    			// Starting a new info file clears all batch state, including both
	    		    			// component counters.
	    		    			prpd_concat_index = 0;
	    		    			prpd_concat_pd_component = 0;
	    		    			prpd_concat_noise_component = 0;
							}
							else
							{
								// add content to info file
								// the first ten PRPD entries are written one by one
					    		if (prpd_index < 10)
								{
									if(prpd_type == 1) {Sync.CreateTempMeasurementResource(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, "TEV", "-1", "-1", working_order, "none", mV_to_pC_convertion_factor, item_name, false);}
									else if(prpd_type == 2) {Sync.CreateTempMeasurementResource(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, "AE", "-1", "-1", working_order, "none", mV_to_pC_convertion_factor, item_name, false);}
									else if(prpd_type == 3 && pd_detector_has_four_sensors) {Sync.CreateTempMeasurementResource(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, "UHF", "-1", "-1", working_order, "none", mV_to_pC_convertion_factor, item_name, false);}
									else if(prpd_type == 4 && pd_detector_has_four_sensors) {Sync.CreateTempMeasurementResource(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, "HFCT", "-1", "-1", working_order, "none", mV_to_pC_convertion_factor, item_name, false);}
									else {Sync.CreateTempMeasurementResource(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, "TEV", "-1", "-1", working_order, "none", mV_to_pC_convertion_factor, item_name, false);}
									// reset the concatenation string for batched writes to the file system
									prpd_concat_string = "";
									prpd_concat_index = 0;
								}
					    		// if not, add current measurement plus the previous nine plus check if the max number of PRPD entires will be reached with this write operation
					    		else
					    		{
					    			// add current entry to concatenated string
									if (prpd_concat_index == 0) {prpd_concat_string += item_name;} else {prpd_concat_string += "@"+item_name;}
									// increase concat index
									prpd_concat_index++;
									// check if the concat string has reached the max. size of 10 or if the max number of PRPD entries will be reached with the current write operation
									if(prpd_concat_index >= 10 || prpd_index == 249)
									{
										// write to measurement info file
										if(prpd_type == 1) {Sync.CreateTempMeasurementResource(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, "TEV", "-1", "-1", working_order, "none", mV_to_pC_convertion_factor, prpd_concat_string, false);}
										else if(prpd_type == 2) {Sync.CreateTempMeasurementResource(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, "AE", "-1", "-1", working_order, "none", mV_to_pC_convertion_factor, prpd_concat_string, false);}
										else if(prpd_type == 3 && pd_detector_has_four_sensors) {Sync.CreateTempMeasurementResource(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, "UHF", "-1", "-1", working_order, "none", mV_to_pC_convertion_factor, prpd_concat_string, false);}
										else if(prpd_type == 4 && pd_detector_has_four_sensors) {Sync.CreateTempMeasurementResource(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, "HFCT", "-1", "-1", working_order, "none", mV_to_pC_convertion_factor, prpd_concat_string, false);}
										else {Sync.CreateTempMeasurementResource(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, "TEV", "-1", "-1", working_order, "none", mV_to_pC_convertion_factor, prpd_concat_string, false);}
										// reset the concatenation string for batched writes to the file system
										prpd_concat_string = "";
										prpd_concat_index = 0;
										// if the max. number of PRPD entries has been reached with the current operation, update the PD number information element of that measurement info file
										if(prpd_index == 249)
										{
											// The PD number written here is whatever callers have
											// accumulated in prpd_concat_pd_component. This method
											// only resets it to 0, and only when a new info file
											// is created.
											String to_write_to_file = Integer.toString(prpd_concat_pd_component);
											if(prpd_type == 1) {Sync.UpdateElementOnTempMeasurement(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, "TEV", null, to_write_to_file, "-1", working_order, "none", mV_to_pC_convertion_factor, null, null);}
											else if(prpd_type == 2) {Sync.UpdateElementOnTempMeasurement(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, "AE", null, to_write_to_file, "-1", working_order, "none", mV_to_pC_convertion_factor, null, null);}
											else if(prpd_type == 3 && pd_detector_has_four_sensors) {Sync.UpdateElementOnTempMeasurement(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, "UHF", null, to_write_to_file, "-1", working_order, "none", mV_to_pC_convertion_factor, null, null);}
											else if(prpd_type == 4 && pd_detector_has_four_sensors) {Sync.UpdateElementOnTempMeasurement(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, "HFCT", null, to_write_to_file, "-1", working_order, "none", mV_to_pC_convertion_factor, null, null);}
											else {Sync.UpdateElementOnTempMeasurement(which_site_id_string, which_asset_id_string, "temp"+current_temp_resource, "TEV", null, to_write_to_file, "-1", working_order, "none", mV_to_pC_convertion_factor, null, null);}
										}
									}
					    		}
							}
						}
                    }
				}
	    		else
	    		{
	    			Utility.display_Toast(activity.getResources().getString(R.string.max_number_of_items_reached_lang_string));
	    		}
	    		break;
		}
	}

	// helper function that removes all resources
	public void resetItems() 
	{
		switch(type)
		{
			// for sites
			case 1:
				// Sites keep distances and reset sorted to -1.
				for(int i=0;i<1024;i++)
		    	{
					names[i] = null;
					sorted[i] = -1;
		    		dates[i] = null;
		    		number_of_sub_objects[i] = 0;
		    		isfavorite[i] = false;
		    		ismarked[i] = false;
		    		have_new_assets[i] = false;
		    		have_new_measurements[i] = false;
		    		have_high_pd[i] = 0;
		    		isnew[i] = false;
		    	}
	        	// indexes is set to null for sites, so the asset index search in addItem needs a
	        	// fresh array before type 2 is used again.
	        	indexes = null;
	        	barcodes = null;
	        	tev_or_ae_or_uhf_or_hfct = null;
	        	maxpd = null;
	        	ids = null;
	        	emails = null;
	        	roles = null;
	        	rights = null;
	        	passwords = null;
	        	lastlogins = null;
	        	sns = null;
	        	fw_versions = null;
	        	break;

			// for assets
			case 2:
				for(int i=0;i<1024;i++)
		    	{
					names[i] = null;
					dates[i] = null;
		    		sorted[i] = -1;
		    		// Asset indexes are reset to 1023 rather than 0, because 1023 is the value
		    		// addItem skips.
		    		indexes[i] = 1023;
		    		barcodes[i] = null;
		    		ismarked[i] = false;
		    		have_new_measurements[i] = false;
		    		have_high_pd[i] = 0;
		    		isnew[i] = false;
		    	}
	        	isfavorite = null;
	        	distances = null;
	        	number_of_sub_objects = null;
	        	tev_or_ae_or_uhf_or_hfct = null;
	        	maxpd = null;
	        	ids = null;
	        	emails = null;
	        	roles = null;
	        	rights = null;
	        	passwords = null;
	        	lastlogins = null;
	        	sns = null;
	        	fw_versions = null;
	        	have_new_assets = null;
				break;

			// for all measurement types
			case 3:
			case 4:
			case 5:
				for(int i=0;i<1024;i++) {
					dates[i] = null;
					names[i] = null;
					sorted[i] = -1;
					tev_or_ae_or_uhf_or_hfct[i] = 0;
					// maxpd starts at -1 and the PRPD type at 0 for each measurement slot.
					maxpd[i] = -1;
				}
				isfavorite = null;
				distances = null;
				number_of_sub_objects = null;
				indexes = null;
				barcodes = null;
				ismarked = null;
				ids = null;
				emails = null;
				roles = null;
				rights = null;
				passwords = null;
				lastlogins = null;
				sns = null;
				fw_versions = null;
				have_new_assets = null;
				have_new_measurements = null;
				have_high_pd = null;
				isnew = null;
				break;

			// for all measurement types
			case 8:
			case 9:
				for(int i=0;i<1024;i++){
					dates[i] = null;
					names[i] = null;
					sorted[i] = -1;
					tev_or_ae_or_uhf_or_hfct[i] = 0;
					maxpd[i] = -1;
				}
				isfavorite = null;
				distances = null;
				number_of_sub_objects = null;
				indexes = null;
				barcodes = null;
				ismarked = null;
				ids = null;
				emails = null;
				roles = null;
				rights = null;
				passwords = null;
				lastlogins = null;
				sns = null;
				fw_versions = null;
				have_new_assets = null;
				have_new_measurements = null;
				have_high_pd = null;
				isnew = null;
				break;

			// for contacts
			case 6:
				// Contacts clear the id, role, rights, email, password and last-login columns
				// alongside names, dates and sorted.
				for(int i=0;i<1024;i++)
		    	{
					names[i] = null;
		    		dates[i] = null;
		    		sorted[i] = -1;
		    		ids[i] = null;
		    		roles[i] = null;
		    		rights[i] = null;
		    		emails[i] = null;
		    		passwords[i] = null;
		    		lastlogins[i] = null;
		    	}
	        	distances = null;
	        	isfavorite = null;
	        	number_of_sub_objects = null;
	        	indexes = null;
	        	barcodes = null;
	        	tev_or_ae_or_uhf_or_hfct = null;
	        	maxpd = null;
	        	ismarked = null;
	        	sns = null;
	        	fw_versions = null;
	        	have_new_assets = null;
	        	have_new_measurements = null;
	        	have_high_pd = null;
	        	isnew = null;
				break;

			// for entries with serial numbers and firmware versions
			case 7:
				// This type leaves names set to null and uses ids, sns and fw_versions instead.
				for(int i=0;i<1024;i++)
		    	{
		    		dates[i] = null;
		    		sorted[i] = -1;
		    		ids[i] = null;
		    		sns[i] = null;
		    		fw_versions[i] = null;
		    	}
	        	names = null;
	        	distances = null;
	        	isfavorite = null;
	        	number_of_sub_objects = null;
	        	indexes = null;
	        	barcodes = null;
	        	tev_or_ae_or_uhf_or_hfct = null;
	        	maxpd = null;
	        	ismarked = null;
	        	roles = null;
	        	rights = null;
	        	passwords = null;
	        	emails = null;
	        	lastlogins = null;
	        	have_new_assets = null;
	        	have_new_measurements = null;
	        	have_high_pd = null;
	        	isnew = null;
				break;

			// for all
			default:
				// Any other type sets every array to null, including sorted, names and dates.
				names = null;
				dates = null;
				distances = null;
				sorted = null;
				isfavorite = null;
				number_of_sub_objects = null;
				indexes = null;
				barcodes = null;
				tev_or_ae_or_uhf_or_hfct = null;
                maxpd = null;
                ismarked = null;
				ids = null;
				roles = null;
				rights = null;
				emails = null;
		    	passwords = null;
		    	lastlogins = null;
		    	sns = null;
		    	fw_versions = null;
		    	have_new_assets = null;
		    	have_new_measurements = null;
		    	have_high_pd = null;
		    	isnew = null;
				break;
		}
	}

}
