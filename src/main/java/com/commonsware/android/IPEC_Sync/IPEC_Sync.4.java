package com.commonsware.android.IPEC_Sync;
import com.commonsware.android.IPEC_Database.IPEC_Database;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;

/**
 * Copies site, asset and measurement info from Temp_Database into Live_Database, creating folders
 * and info files as needed. Temp_Database, Live_Database and Utility start as null and are not set
 * in this class, so they must be assigned before DoCompare is called.
 */
public class IPEC_Sync 
{
	/**
	 * When a skip flag is set, the matching case of DoCompare does no work and still returns true.
	 */
	boolean skip_sites_list_compare = false;
	boolean skip_assets_list_compare = false;
	boolean skip_measurements_list_compare = false;
	/**
	 * Site filter precedence in DoCompare is sync_one_site_only first, then sync_favorites_only,
	 * then sync_full_sync. With sync_one_site_only set and a null sync_one_site_only_id, no site
	 * passes.
	 */
	public boolean sync_favorites_only = false;
	public boolean sync_full_sync = false;
	public boolean sync_administration_tools = false;
	public boolean sync_one_site_only = false;
	public String sync_one_site_only_id = null;
	IPEC_Database Temp_Database = null;
	IPEC_Database Live_Database = null;
	IPEC_Utilities Utility = null;

	// activity_type: 1 = sites, 2 = assets of site_id, 3 = measurements of asset_id in site_id
	public boolean DoCompare(int activity_type, String site_id, String asset_id)
	{
		// Returns false only when the top-level folder for the case cannot be created, or when
		// activity_type is not 1 to 3. Failures on single entries are logged and skipped, and the
		// result stays true. A count string that is not a number makes Integer.parseInt throw
		// NumberFormatException.
		String temp_string = null;
		String live_string = null;
		int live_index = 0;
		int temp_index = 0;
		int temp_total = 0;
		int ii = 0;
		// Placeholder for absent fields. Every admin field is defaulted to it, so the equals calls
		// in the date checks never see null.
		String no_info_string = "no";
		boolean return_value = false;

		switch(activity_type)
		{
			case 1:
				if (!skip_sites_list_compare)
				{
					if( !Live_Database.CheckSiteFolder( null ) )
					{
						if( !Live_Database.CreateSiteFolder( null ) )
						{
							return false;
						}
					}

					// GetInfo type 1 gives the site count as text. A null count means there is
					// nothing to compare, and the case still returns true.
					temp_string = Temp_Database.GetInfo(1, 0, null, null);
					System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_SITES - Total " + temp_string);

					if (temp_string != null)
					{
						temp_total = Integer.parseInt(temp_string);
						for (temp_index = 0; temp_index < temp_total; temp_index++)
						{
							// The value at type 3 is the key used by every filter below and later
							// for the live lookup at type 0.
							temp_string = Temp_Database.GetInfo(3, temp_index, null, null);
							boolean site_check_ok;

							if( sync_one_site_only )
							{
								site_check_ok = false;
								if( sync_one_site_only_id != null )
								{
									site_check_ok = sync_one_site_only_id.equals( temp_string );
								}
							}
							else
							{
								if( sync_favorites_only == true )
								{
									site_check_ok = HandleSitesFavoritesFile( 2, 0, temp_string );
								}
								else
								{
									// With sync_full_sync set, the short-circuit means
									// HandleNewsFromFile is not called.
									site_check_ok = sync_full_sync || HandleNewsFromFile( 2, 0, temp_string );
								}
							}
							
							if( site_check_ok == true )
							{
								System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_SITES - temp_string " + temp_string);

								// A null entry can still pass the favorites or news filter, and
								// here it is only logged.
								if (temp_string != null)
								{
									// This overwrites the site_id parameter, so the caller's value
									// is ignored for activity_type 1.
									site_id = Temp_Database.GetInfo(2, temp_index, null, null);

									boolean folder_ok = Live_Database.CheckSiteFolder(site_id);
									if (!folder_ok)
									{
										System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_SITES - Site " + site_id + " not present!");
										folder_ok = Live_Database.CreateSiteFolder(site_id);
									}
									if (folder_ok)
									{
										temp_string = Temp_Database.GetInfo(3, temp_index, null, null);
										String temp_string_2 = Temp_Database.GetInfo(4, temp_index, null, null);
										String temp_string_3 = Temp_Database.GetInfo(5, temp_index, null, null);
										// Both dates go through the same cut (see the live side),
										// so they are compared at equal precision.
										temp_string_3 = Utility.CutMicrosecondsFromDateTime(temp_string_3);
										System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_SITES - date/time TEMP " + temp_string_3);
										String temp_string_4 = Temp_Database.GetInfo(6, temp_index, null, null);
										String temp_string_5 = Temp_Database.GetInfo(7, temp_index, null, null);
										String temp_string_6 = Temp_Database.GetInfo(8, temp_index, null, null);
										if (temp_string_6 == null)
										{
											temp_string_6 = no_info_string;
										}
                                        // Without sync_administration_tools these stay "no", and
                                        // so do their live counterparts below, so only the date
                                        // decides whether to update.
                                        String temp_string_7 = no_info_string;
                                        String temp_string_8 = no_info_string;
                                        String temp_string_9 = no_info_string;
                                        if ( sync_administration_tools == true )
                                        {
                                            temp_string_7 = Temp_Database.GetInfo( 9, temp_index, null, null );
                                            if (temp_string_7 == null)
                                            {
                                                temp_string_7 = no_info_string;
                                            }
                                            temp_string_8 = Temp_Database.GetInfo( 10, temp_index, null, null );
                                            if (temp_string_8 == null)
                                            {
                                                temp_string_8 = no_info_string;
                                            }
                                            temp_string_9 = Temp_Database.GetInfo( 11, temp_index, null, null );
                                            if (temp_string_9 == null)
                                            {
                                                temp_string_9 = no_info_string;
                                            }
                                        }
                                        System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_SITES - Site " + site_id + " OK!");
										if (!Live_Database.CheckSiteInfoFile(site_id))
										{
											// A newly created info file always gets "no" in the
											// slot where updates pass temp_string_6.
											Live_Database.CreateSiteInfoFile(site_id, temp_string, temp_string_2, temp_string_3, temp_string_4, temp_string_5, no_info_string, temp_string_7, temp_string_8, temp_string_9);
										}
										else
										{
											if ((live_index = Live_Database.GetIndexOfEntry(0, temp_string, null, null)) >= 0)
											{
												live_string = Live_Database.GetInfo(5, live_index, null, null);
												live_string = Utility.CutMicrosecondsFromDateTime(live_string);
                                            	System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_SITES - date/time LIVE " + live_string);
                                                String temp_string_10 = no_info_string;
                                                String temp_string_11 = no_info_string;
                                                String temp_string_12 = no_info_string;
                                                if ( sync_administration_tools == true )
                                                {
                                                    temp_string_10 = Live_Database.GetInfo( 9, live_index, null, null );
                                                    if (temp_string_10 == null)
                                                    {
                                                        temp_string_10 = no_info_string;
                                                    }
                                                    temp_string_11 = Live_Database.GetInfo( 10, live_index, null, null );
                                                    if (temp_string_11 == null)
                                                    {
                                                        temp_string_11 = no_info_string;
                                                    }
                                                    temp_string_12 = Live_Database.GetInfo( 11, live_index, null, null );
                                                    if (temp_string_12 == null)
                                                    {
                                                        temp_string_12 = no_info_string;
                                                    }
                                                }
                                                System.out.println("IPEC_Mob_Prog: =================================================================================================");
                                                System.out.println("IPEC_Mob_Prog: =================================================================================================");
                                                System.out.println("IPEC_Mob_Prog: =================================================================================================");
                                                System.out.println("IPEC_Mob_Prog: =================================================================================================");
                                                System.out.println("IPEC_Mob_Prog: =================================================================================================");
                                                System.out.println("IPEC_Mob_Prog: =================================================================================================");
                                                System.out.println("IPEC_Mob_Prog: =================================================================================================");
												// Live data is kept only when the temp date is not
												// newer and all three admin fields match. A change
												// in any admin field forces an update even when the
												// live date is newer. Equal dates count as not
												// newer, so they keep live data.
												if (!Utility.IsFirstDateNewerThanSecond(temp_string_3, live_string, true) &&
                                                    temp_string_7.equals(temp_string_10) && temp_string_8.equals(temp_string_11) && temp_string_9.equals(temp_string_12) )
												{
                                                    System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_SITES - Site " + site_id + " --------------- SKIP OVERWRITING LIVE DATA - IT'S NEWER!!!");
												}
                                                else
                                                {
													Live_Database.UpdateSiteInfoFile(site_id, temp_string, temp_string_2, temp_string_3, temp_string_4, temp_string_5, temp_string_6, temp_string_7, temp_string_8, temp_string_9);
                                                }
											}
											else
											{
												System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_SITES - index -1!!!");
                                                // No live entry matched the key, so the info file is
                                                // overwritten without a date check, with null for
                                                // the three admin fields.
                                                Live_Database.UpdateSiteInfoFile(site_id, temp_string, temp_string_2, temp_string_3, temp_string_4, temp_string_5, temp_string_6, null, null, null);
											}
										}
									}
								}
								else
								{
									System.out.println("IPEC_Mob_Prog: ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
									System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_SITES - index " + temp_index + " INFO FILE NOT PRESENT!");
									System.out.println("IPEC_Mob_Prog: ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
								}
							}
							else
							{
								System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_SITES - Site " + temp_string + " is not in the favorites list." );
							}
						}
					}
				}

				return_value = true;
				break;

			case 2:
				if (!skip_assets_list_compare)
				{
					// The asset folder for the site with a null asset id must exist first, and
					// failure to create it aborts with false.
					if (!Live_Database.CheckAssetFolder(site_id, null))
					{
						if (!Live_Database.CreateAssetFolder(site_id, null))
						{
							System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_ASSETS - SITE " + site_id + " ERROR!");
							return false;
						}
					}

					temp_string = Temp_Database.GetInfo(23, 0, site_id, null);
					System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_ASSETS - SITE " + site_id + " - Total " + temp_string);

					if (temp_string != null)
					{
						temp_total = Integer.parseInt(temp_string);
						for (temp_index = 0; temp_index < temp_total; temp_index++)
						{
							// The name at type 25 serves only as a presence check here; the asset
							// id comes from type 24 below.
							temp_string = Temp_Database.GetInfo(25, temp_index, site_id, null);
							System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_ASSETS - SITE " + site_id + " - Total " + temp_string);

							if (temp_string != null)
							{
								temp_string = Temp_Database.GetInfo(24, temp_index, site_id, null);
								boolean folder_ok = Live_Database.CheckAssetFolder(site_id, temp_string);
								if (!folder_ok)
								{
									System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_ASSETS - SITE " + site_id + " - Asset " + temp_string + " not present!");
									folder_ok = Live_Database.CreateAssetFolder(site_id, temp_string);
								}
								if (folder_ok)
								{
									String asset_name_string = Temp_Database.GetInfo(25, temp_index, site_id, null);
									String asset_desc_string = Temp_Database.GetInfo(26, temp_index, site_id, null);
									String asset_datetime_string = Temp_Database.GetInfo(27, temp_index, site_id, null);
									asset_datetime_string = Utility.CutMicrosecondsFromDateTime(asset_datetime_string);
									String asset_image_string = Temp_Database.GetInfo(28, temp_index, site_id, null);
									String asset_comment_string = Temp_Database.GetInfo(29, temp_index, site_id, null);
									String asset_assetlock_string = Temp_Database.GetInfo(30, temp_index, site_id, null);
									if (asset_assetlock_string == null)
									{
										asset_assetlock_string = no_info_string;
									}
									// These stay "no" unless sync_administration_tools is set. The
									// live values are defaulted the same way, so equals never sees
									// null.
									String asset_allowmove_string = no_info_string;
									String asset_allowdownload_string = no_info_string;
									if (sync_administration_tools == true)
									{
										asset_allowmove_string = Temp_Database.GetInfo(31, temp_index, site_id, null);
										if (asset_allowmove_string == null)
										{
											asset_allowmove_string = no_info_string;
										}
										asset_allowdownload_string = Temp_Database.GetInfo(32, temp_index, site_id, null);
										if (asset_allowdownload_string == null)
										{
											asset_allowdownload_string = no_info_string;
										}
									}
                                    System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_ASSETS - SITE " + site_id + " - Asset " + temp_string + " OK!");
									if (!Live_Database.CheckAssetInfoFile(site_id, temp_string))
									{
										// As for sites, a new asset info file gets "no" in the
										// slot where updates pass asset_assetlock_string.
										Live_Database.CreateAssetInfoFile(site_id, temp_string, asset_name_string, asset_desc_string, asset_datetime_string, asset_image_string, asset_comment_string, no_info_string, asset_allowmove_string, asset_allowdownload_string);
									}
									else
									{
										// The live entry is looked up by asset name, not by the
										// asset id held in temp_string.
										if ((live_index = Live_Database.GetIndexOfEntry(1, asset_name_string, site_id, null)) >= 0)
										{
											live_string = Live_Database.GetInfo(27, live_index, site_id, null);
											live_string = Utility.CutMicrosecondsFromDateTime(live_string);
                                            System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_ASSETS - date/time LIVE " + live_string);
											String temp_string_10 = no_info_string;
                                            String temp_string_11 = no_info_string;
											if ( sync_administration_tools == true )
                                            {
                                                temp_string_10 = Live_Database.GetInfo( 31, live_index, site_id, null );
                                                if (temp_string_10 == null)
                                                {
                                                    temp_string_10 = no_info_string;
                                                }
                                                temp_string_11 = Live_Database.GetInfo( 32, live_index, site_id, null );
                                                if (temp_string_11 == null)
                                                {
                                                    temp_string_11 = no_info_string;
                                                }
                                            }
                                            System.out.println("IPEC_Mob_Prog: =================================================================================================");
                                            System.out.println("IPEC_Mob_Prog: =================================================================================================");
                                            System.out.println("IPEC_Mob_Prog: =================================================================================================");
                                            System.out.println("IPEC_Mob_Prog: =================================================================================================");
                                            System.out.println("IPEC_Mob_Prog: =================================================================================================");
                                            System.out.println("IPEC_Mob_Prog: =================================================================================================");
                                            System.out.println("IPEC_Mob_Prog: =================================================================================================");
											// This is the same keep-or-update rule as for sites,
											// with two admin fields.
											if (!Utility.IsFirstDateNewerThanSecond(asset_datetime_string, live_string, true) &&
                                                asset_allowmove_string.equals(temp_string_10) && asset_allowdownload_string.equals(temp_string_11) )
                                            {
                                               	System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_ASSETS - Site " + site_id + " - Asset " + temp_string + " --------------- SKIP OVERWRITING LIVE DATA - IT'S NEWER!!!");
                                            }
                                            else
                                            {
                                            	Live_Database.UpdateAssetInfoFile(site_id, temp_string, asset_name_string, asset_desc_string, asset_datetime_string, asset_image_string, asset_comment_string, asset_assetlock_string, asset_allowmove_string, asset_allowdownload_string);
                                            }
										}
										else
										{
											System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_ASSETS - index -1!!!");
											// When no live entry matches the name, the info file
											// is overwritten without a date check.
											Live_Database.UpdateAssetInfoFile(site_id, temp_string, asset_name_string, asset_desc_string, asset_datetime_string, asset_image_string, asset_comment_string, asset_assetlock_string, asset_allowmove_string, asset_allowdownload_string);
										}
									}
								}
							}
							else
							{
								System.out.println("IPEC_Mob_Prog: ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
								System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_ASSETS - index " + temp_index + " INFO FILE NOT PRESENT!");
								System.out.println("IPEC_Mob_Prog: ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
							}
						}
					}
				}

				return_value = true;
				break;

			case 3:
				if (!skip_measurements_list_compare)
				{
					if (!Live_Database.CheckMeasurementFolder(site_id, asset_id, null))
					{
						if (!Live_Database.CreateMeasurementFolder(site_id, asset_id, null))
						{
							System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_MEASUREMENTS - SITE " + site_id + " ASSET " + asset_id + " ERROR!");
							return false;
						}
					}

					temp_string = Temp_Database.GetInfo(41, 0, site_id, asset_id);
					System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_MEASUREMENTS - SITE " + site_id + " - ASSET " + asset_id + " - Total " + temp_string);

					if (temp_string != null)
					{
						temp_total = Integer.parseInt(temp_string);
						for (temp_index = 0; temp_index < temp_total; temp_index++)
						{
							// The measurement id names the folder and the info file for all four
							// measurement types.
							String temp_string_1 = Temp_Database.GetInfo(42, temp_index, site_id, asset_id);
							boolean folder_ok = Live_Database.CheckMeasurementFolder(site_id, asset_id, temp_string_1);
							if (!folder_ok)
							{
								System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_MEASUREMENTS - SITE " + site_id + " - ASSET " + asset_id + " - Measurement " + temp_string_1 + " not present!");
								folder_ok = Live_Database.CreateMeasurementFolder(site_id, asset_id, temp_string_1);
							}
							if (folder_ok)
							{
								String MEASUREMENT_TYPE_STRING = null;

								// the four measurement types use consecutive database indices
								for( ii = 0; ii < 4; ii++ )
								{
									// TEV
									if( ii == 0 )
									{
										MEASUREMENT_TYPE_STRING = "TEV";
									}
									// AE
									else if( ii == 1 )
									{
										MEASUREMENT_TYPE_STRING = "AE";
									}
									// UHF
									else if( ii == 2 )
									{
										MEASUREMENT_TYPE_STRING = "UHF";
									}
									// HFCT
									else if( ii == 3 )
									{
										MEASUREMENT_TYPE_STRING = "HFCT";
									}

									// Each field has a block of four type numbers, one per
									// measurement type in loop order. For example, for UHF (ii =
									// 2) the ID is read at 45, and the field whose block starts at
									// 71 is read at 73.
									String temp_string_2 = Temp_Database.GetInfo(43 + ii, temp_index, site_id, asset_id);
									System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_MEASUREMENTS - " + MEASUREMENT_TYPE_STRING + " - ID " + temp_string_2);
									// A type without an ID is skipped, so a measurement may have
									// info files for only some of the four types.
									if (temp_string_2 != null)
									{
										// The read order differs from the argument order below
										// (temp_string_8, temp_string_11, temp_string_9). Keep the
										// arguments matched to the parameters, not to the reads.
										String temp_string_11 = Temp_Database.GetInfo(71 + ii, temp_index, site_id, asset_id);
										String temp_string_3 = Temp_Database.GetInfo(47 + ii, temp_index, site_id, asset_id);
										String temp_string_4 = Temp_Database.GetInfo(51 + ii, temp_index, site_id, asset_id);
										String temp_string_5 = Temp_Database.GetInfo(55 + ii, temp_index, site_id, asset_id);
										String temp_string_6 = Temp_Database.GetInfo(59 + ii, temp_index, site_id, asset_id);
										String temp_string_7 = Temp_Database.GetInfo(63 + ii, temp_index, site_id, asset_id);
										String temp_string_9 = Temp_Database.GetInfo(79 + ii, temp_index, site_id, asset_id);
										String temp_string_8 = Temp_Database.GetInfo(67 + ii, temp_index, site_id, asset_id);

										System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_MEASUREMENTS - " + MEASUREMENT_TYPE_STRING + " - sgs_string " + temp_string_3 + " - maxpd_string " + temp_string_4);

                                        System.out.println("IPEC_Mob_Prog: DoCompare -> IPEC_SYNC_COMPARE_MEASUREMENTS - " + MEASUREMENT_TYPE_STRING + " - SITE " + site_id + " - ASSET " + asset_id + " - Measurement " + temp_string_1 + " OK!");
										// Measurements have no date check, so an existing info
										// file is always overwritten with the temp values.
										// MEASUREMENT_TYPE_STRING is passed twice, once to pick
										// the file and once as a field.
										if (!Live_Database.CheckMeasurementInfoFile(site_id, asset_id, MEASUREMENT_TYPE_STRING, temp_string_1))
										{
											Live_Database.CreateMeasurementInfoFile(site_id, asset_id, MEASUREMENT_TYPE_STRING, temp_string_1, temp_string_2, MEASUREMENT_TYPE_STRING, temp_string_3, temp_string_4, temp_string_5, temp_string_6, temp_string_7, temp_string_8, temp_string_11, temp_string_9);
										}
										else
										{
											Live_Database.UpdateMeasurementInfoFile(site_id, asset_id, MEASUREMENT_TYPE_STRING, temp_string_1, temp_string_2, MEASUREMENT_TYPE_STRING, temp_string_3, temp_string_4, temp_string_5, temp_string_6, temp_string_7, temp_string_8, temp_string_11, temp_string_9);
										}
									}
								}
							}
						}
					}
				}
				return_value = true;
				break;

			// An unknown activity_type leaves return_value false.
			default:
				break;
		}

		return return_value;
	}
}
