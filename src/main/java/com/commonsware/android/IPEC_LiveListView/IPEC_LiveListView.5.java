package com.commonsware.android.IPEC_LiveListView;
import com.commonsware.android.IPEC_Sync.IPEC_Sync;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;

/**
 * Holds one list's rows in parallel arrays of 1024 slots, all sharing the same index. After a
 * sort, sorted[0..number_of_resources) gives the display order as indexes into these arrays.
 */
public class IPEC_LiveListView
{		
	public int current_sorting = 0;
	public String current_string_sorting = null;
	
	private String which_site_id_string = null;
	private String which_asset_id_string = null;
	
	private IPEC_Sync Sync;
	private IPEC_Utilities Utility;
		
	/**
	 * Every per-row array has 1024 slots, which is why each count read from Sync is clamped to
	 * 1024 below.
	 */
	String names[] = new String[1024];
	String dates[] = new String[1024];
	int    distances[] = new int[1024];
	int    sorted[] = new int[1024];
	boolean isfavorite[] = new boolean[1024];
	int    indexes[] = new int[1024];
	int    maxpd[] = new int[1024];
	String emails[] = new String[1024];
	String sns[] = new String[1024];
	
	private int type;
	
	/**
	 * Starts at -1 until a count is read, so a scan against it runs zero times. After a sort it
	 * holds the filtered count, not the source count.
	 */
	private int number_of_resources = -1;
			
	public int PD_CRITICALITY_TREND_COINS_THRESHOLD = 5; 
	public int PD_CRITICALITY_TREND_COINS_COUNTER = 5;
	public boolean prpd_trend_coins_enabled = false;
	public int prpd_trend_coins = 0;
	public int prpd_trend_counter = 0;
	public boolean prpd_trend_termination = false;
	private boolean favorites = false;
		
		public void sortingItems(int type_of_sorting, String parameters)
		{
			int temp_sorted[] = new int[1024];
			String beg = null;
			int real_i = 0;
			int new_i = 0;
			int n = 0;
			String compare_result = null;
			
			// sites
			if (type == 1)
			{
								
				number_of_resources = Sync.getNumberOfSites();
				// Rows past slot 1024 are dropped rather than indexed out of bounds.
				if (number_of_resources > 1024)
					number_of_resources = 1024;
				
				System.out.println("IPEC_Mob_Prog: sortingItems() number_of_resources SITES: (IN)" + number_of_resources);

				// filter by letters
				if (type_of_sorting == 1)
				{
					// Null filter text counts as empty, so every named entry (or every favorite)
					// is kept.
					if (parameters != null)
						n = parameters.length();
					else
						n = 0;
						
					System.out.println("IPEC_Mob_Prog: sortingItems() beg " + parameters);
					System.out.println("IPEC_Mob_Prog: sortingItems() n " + n);
					for (int i=0; i<number_of_resources; ++i)
					{
						if (names[i] != null)
						{
							// In favorites mode, rows with isfavorite false are dropped before the
							// text filter applies.
							if (favorites == false)
							{
								if (n > 0)
								{
									if (names[i].length() >= n)
									{
										// Matching is case-sensitive, while the ordering below
										// ignores case.
										if (names[i].indexOf(parameters) != -1)
										{
											System.out.println("IPEC_Mob_Prog: sortingItems() taken i " + i + " name " + names[i]);
											sorted[new_i++] = i;
										}
									}
								}// n > 0
								else
								{
									System.out.println("IPEC_Mob_Prog: sortingItems() taken i " + i + " name " + names[i]);
									sorted[new_i++] = i;
								}
								
							} // favorites == false
							else // favorites == true
							{
								if (isfavorite[i] == true)
								{
									if (n > 0)
									{
										if (names[i].length() >= n)
										{
											if (names[i].indexOf(parameters) != -1)
											{
												System.out.println("IPEC_Mob_Prog: sortingItems() taken i " + i + " name " + names[i]);
												sorted[new_i++] = i;
											}
										}
									}// n > 0
									else
									{
										System.out.println("IPEC_Mob_Prog: sortingItems() taken i " + i + " name " + names[i]);
										sorted[new_i++] = i;
									}
								}
								
							} // favorites == true
							
						} // .. != null
						
					} // for
					
					for (int i=0; i<new_i; ++i)
					{
						System.out.println("IPEC_Mob_Prog: sortingItems() i " + i + " - " + sorted[i] + " - " + names[sorted[i]]);
					}
					
					// Empty slots must be -1, not the default 0, because a taken check matching
					// index 0 would skip the first row in every round.
					for (int i=0; i<1024; ++i)
					{
						temp_sorted[i] = -1;
					}
					
					// selection sort: each round takes the not yet taken entry with the smallest name
					int temp_i = 0;
					int j = 0;
					int k = 0;
					for (int i=0; i<new_i; ++i)
					{
						beg = null;
						med_loop:
						for (int l=0; l<new_i; ++l)
						{
							j = sorted[l];
							// This check walks all new_i slots of temp_sorted for every candidate
							// in every round, so a full sort costs about new_i cubed steps; for
							// 1024 rows that is roughly a billion comparisons.
							for (k=0; k<new_i; ++k)
							{
								if (temp_sorted[k] == j)
								{
									// Skips candidates already placed in an earlier round, so each
									// round picks the smallest remaining entry and every index is
									// placed exactly once.
									continue med_loop;
								}
							}
							if (beg == null)
							{
								beg = names[j];
								real_i = sorted[l];
							}
							else
							{
								compare_result = names[j];
								// The comparison is strict, so equal names (ignoring case) keep
								// their earlier order.
								if (compare_result.compareToIgnoreCase(beg) < 0)
								{
									beg = names[j];
									real_i = j;
								}
							}
							
						}
						temp_sorted[temp_i++] = real_i;
					}
					
					// The copy back runs only after all rounds, because the rounds read their
					// candidates from sorted; writing into it earlier would change the candidate
					// list mid-sort.
					for (int i=0; i<new_i; ++i)
					{
						sorted[i] = temp_sorted[i];
					}
					
					
					for (int i=0; i<new_i; ++i)
					{
						System.out.println("IPEC_Mob_Prog: sortingItems() i " + i + " - " + names[sorted[i]]);
					}
					
					// From here on, only the first new_i slots of sorted are valid; older values
					// past that point are stale.
					number_of_resources = new_i;
					// Records the mode that last ran. Only the letter filter keeps its text; the
					// other modes set it to null.
					IPEC_LiveListView.this.current_sorting = 1;
					IPEC_LiveListView.this.current_string_sorting = parameters;
					
				} // type_of_sorting == 1
				// sort by distance
				else if (type_of_sorting == 2)
				{
					for (int i=0; i<number_of_resources; ++i)
					{
						if (names[i] != null)
						{
							if (favorites == false)
							{
								System.out.println("IPEC_Mob_Prog: sortingItems() taken i " + i + " name " + names[i]);
								sorted[new_i++] = i;
								
							} // favorites == false
							else // favorites == true
							{
								if (isfavorite[i] == true)
								{
									System.out.println("IPEC_Mob_Prog: sortingItems() taken i " + i + " name " + names[i]);
									sorted[new_i++] = i;
								}
							}
							
						} // .. != null
						
					} // for
					
					for (int i=0; i<new_i; ++i)
					{
						System.out.println("IPEC_Mob_Prog: sortingItems() i " + i + " - " + sorted[i] + " - " + names[sorted[i]] + " - " + distances[sorted[i]]);
					}
					
					for (int i=0; i<1024; ++i)
					{
						temp_sorted[i] = -1;
					}
					
					// selection sort by distance; 0 marks "no minimum yet"
					int min_value = 0;
					int temp_i = 0;
					int j = 0;
					int k = 0;
					for (int i=0; i<new_i; ++i)
					{
						min_value = 0;
						med_loop:
						for (int l=0; l<new_i; ++l)
						{
							j = sorted[l];
							for (k=0; k<new_i; ++k)
							{
								if (temp_sorted[k] == j)
								{
									continue med_loop;
								}
							}
						
							if (min_value == 0)
							{
								min_value = distances[j];
								real_i = sorted[l];
							}
							else
							{
								// Strict comparison, so equal distances keep their earlier order.
								if (distances[j] < min_value)
								{
									min_value = distances[j];
									real_i = j;
								}
							}
	
						}
						temp_sorted[temp_i++] = real_i;
					
					}
					
					for (int i=0; i<new_i; ++i)
					{
						sorted[i] = temp_sorted[i];
					}
					
					for (int i=0; i<new_i; ++i)
					{
						System.out.println("IPEC_Mob_Prog: sortingItems() i " + i + " - " + distances[sorted[i]] + " - " + names[sorted[i]]);
					}
					
					number_of_resources = new_i;
					IPEC_LiveListView.this.current_sorting = 2;
					IPEC_LiveListView.this.current_string_sorting = null;
					
				} // type_of_sorting == 2
				
				System.out.println("IPEC_Mob_Prog: sortingItems() number_of_resources SITES (OUT): " + number_of_resources);
				
			} // type == 1
			// assets
			else if (type == 2)
			{
				number_of_resources = Sync.getNumberOfAssets(which_site_id_string);
				if (number_of_resources > 1024)
					number_of_resources = 1024;
				
				System.out.println("IPEC_Mob_Prog: sortingItems() number_of_resources ASSETS: (IN)" + number_of_resources);
								
				// sort by rank
				if (type_of_sorting == 4)
				{
					for (int i=0; i<number_of_resources; ++i)
					{
						if (names[i] != null)
						{
							System.out.println("IPEC_Mob_Prog: sortingItems() taken i " + i + " name " + names[i]);
							sorted[new_i++] = i;
						}
						
					} // for
					
					for (int i=0; i<new_i; ++i)
					{
						System.out.println("IPEC_Mob_Prog: sortingItems() i " + i + " - " + sorted[i] + " - " + names[sorted[i]]);
					}
					
					for (int i=0; i<1024; ++i)
					{
						temp_sorted[i] = -1;
					}
					
					// selection sort by index; 1023 marks "no minimum yet"
					int min_value = 0;
					int temp_i = 0;
					int j = 0;
					int k = 0;
					for (int i=0; i<new_i; ++i)
					{
						min_value = 1024 - 1;
						med_loop:
						for (int l=0; l<new_i; ++l)
						{
							j = sorted[l];
							for (k=0; k<new_i; ++k)
							{
								if (temp_sorted[k] == j)
								{
									continue med_loop;
								}
							}
		
							if (min_value == (1024 - 1))
							{
								min_value = indexes[j];
								real_i = sorted[l];
							}
							else
							{
								if (indexes[j] < min_value)
								{
									min_value = indexes[j];
									real_i = j;
								}
							}

						}
						temp_sorted[temp_i++] = real_i;

					}
					
					for (int i=0; i<new_i; ++i)
					{
						sorted[i] = temp_sorted[i];
					}
					
					for (int i=0; i<new_i; ++i)
					{
						System.out.println("IPEC_Mob_Prog: sortingItems() i " + i + " - " + names[sorted[i]]);
					}
					
					number_of_resources = new_i;
					IPEC_LiveListView.this.current_sorting = 4;
					IPEC_LiveListView.this.current_string_sorting = null;
					
				} // type_of_sorting == 4
				
				System.out.println("IPEC_Mob_Prog: sortingItems() number_of_resources ASSETS: (OUT)" + number_of_resources);
				
			} // type == 2
			// measures & waveforms
			else if (type == 4 ||
					type == 5)
			{
				number_of_resources = Sync.getNumberOfMeasurements(which_site_id_string, which_asset_id_string);
				if (number_of_resources > 1024)
					number_of_resources = 1024;
								
				System.out.println("IPEC_Mob_Prog: sortingItems() number_of_resources SITES: (IN)" + number_of_resources);
				
				// sort by date  
				if (type_of_sorting == 3)
				{
					for (int i=0; i<number_of_resources; ++i)
					{
						// Rows with a null date are left out, so the result can be shorter than
						// the count.
						if (dates[i] != null)
						{
							System.out.println("IPEC_Mob_Prog: sortingItems() taken i " + i + " dates " + dates[i]);
							sorted[new_i++] = i;
						}
						
					} // for
					
					for (int i=0; i<new_i; ++i)
					{
						System.out.println("IPEC_Mob_Prog: sortingItems() i " + i + " - " + sorted[i] + " - " + names[sorted[i]]);
					}
					
					for (int i=0; i<1024; ++i)
					{
						temp_sorted[i] = -1;
					}
					
					int temp_i = 0;
					int j = 0;
					int k = 0;
					for (int i=0; i<new_i; ++i)
					{
						beg = null;
						med_loop:
						for (int l=0; l<new_i; ++l)
						{
							j = sorted[l];
							for (k=0; k<new_i; ++k)
							{
								if (temp_sorted[k] == j)
								{
									continue med_loop;
								}
							}
		
							if (beg == null)
							{
								beg = dates[j];
								real_i = sorted[l];
							}
							else
							{
								// An entry replaces the current pick when
								// IsFirstDateNewerThanSecond reports true against it, so each
								// round takes the date that compares as newer. Ties keep the
								// earlier order. The branches for types 8, 9, 6 and 7 repeat this
								// same ordering.
								if (Utility.IsFirstDateNewerThanSecond(dates[j], beg, true) == true)
								{
									beg = dates[j];
									real_i = j;
								}
							}

						}
						temp_sorted[temp_i++] = real_i;

					}
					
					for (int i=0; i<new_i; ++i)
					{
						sorted[i] = temp_sorted[i];
					}
					
					for (int i=0; i<new_i; ++i)
					{
						System.out.println("IPEC_Mob_Prog: sortingItems() i " + i + " - " + names[sorted[i]]);
					}
					
					number_of_resources = new_i;
					IPEC_LiveListView.this.current_sorting = 3;
					IPEC_LiveListView.this.current_string_sorting = null;
					
				} // type_of_sorting == 3
				
				System.out.println("IPEC_Mob_Prog: sortingItems() number_of_resources SITES: (OUT)" + number_of_resources);
				
			} // type == 4 || type == 5
			// site trend
			else if (type == 8)
			{				
				// Unlike sites, assets and measurements, this branch does not ask Sync for a
				// count. It scans whatever number_of_resources holds from the last caller or sort,
				// and -1 yields an empty result.
				System.out.println("IPEC_Mob_Prog: sortingItems() number_of_resources SITE TREND: (IN)" + number_of_resources);
				
				// sort by date  
				if (type_of_sorting == 3)
				{
					for (int i=0; i<number_of_resources; ++i)
					{
						if (dates[i] != null)
						{
							System.out.println("IPEC_Mob_Prog: sortingItems() taken i " + i + " dates " + dates[i]);
							sorted[new_i++] = i;
						}
						
					} // for
					
					for (int i=0; i<new_i; ++i)
					{
						System.out.println("IPEC_Mob_Prog: sortingItems() i " + i + " - " + sorted[i] + " - " + maxpd[sorted[i]]);
					}
					
					for (int i=0; i<1024; ++i)
					{
						temp_sorted[i] = -1;
					}
					
					int temp_i = 0;
					int j = 0;
					int k = 0;
					for (int i=0; i<new_i; ++i)
					{
						beg = null;
						med_loop:
						for (int l=0; l<new_i; ++l)
						{
							j = sorted[l];
							for (k=0; k<new_i; ++k)
							{
								if (temp_sorted[k] == j)
								{
									continue med_loop;
								}
							}
		
							if (beg == null)
							{
								beg = dates[j];
								real_i = sorted[l];
							}
							else
							{
								if (Utility.IsFirstDateNewerThanSecond(dates[j], beg, true) == true)
								{
									beg = dates[j];
									real_i = j;
								}
							}

						}
						temp_sorted[temp_i++] = real_i;

					}
					
					for (int i=0; i<new_i; ++i)
					{
						sorted[i] = temp_sorted[i];
					}
					
					for (int i=0; i<new_i; ++i)
					{
						System.out.println("IPEC_Mob_Prog: sortingItems() i " + i + " - " + maxpd[sorted[i]]);
					}
					
					number_of_resources = new_i;
					IPEC_LiveListView.this.current_sorting = 3;
					IPEC_LiveListView.this.current_string_sorting = null;
					
				} // type_of_sorting == 3
				
				System.out.println("IPEC_Mob_Prog: sortingItems() number_of_resources SITE TREND: (OUT)" + number_of_resources);
				
			} // type == 8
			// asset trend
			else if (type == 9)
			{				
				System.out.println("IPEC_Mob_Prog: sortingItems() number_of_resources ASSET TREND: (IN)" + number_of_resources);
				
				// sort by date  
				if (type_of_sorting == 3)
				{
					for (int i=0; i<number_of_resources; ++i)
					{
						if (dates[i] != null)
						{
							System.out.println("IPEC_Mob_Prog: sortingItems() taken i " + i + " dates " + dates[i]);
							sorted[new_i++] = i;
						}
						
					} // for
					
					for (int i=0; i<new_i; ++i)
					{
						System.out.println("IPEC_Mob_Prog: sortingItems() i " + i + " - " + sorted[i] + " - " + maxpd[sorted[i]]);
					}
					
					for (int i=0; i<1024; ++i)
					{
						temp_sorted[i] = -1;
					}
					
					int temp_i = 0;
					int j = 0;
					int k = 0;
					for (int i=0; i<new_i; ++i)
					{
						beg = null;
						med_loop:
						for (int l=0; l<new_i; ++l)
						{
							j = sorted[l];
							for (k=0; k<new_i; ++k)
							{
								if (temp_sorted[k] == j)
								{
									continue med_loop;
								}
							}
		
							if (beg == null)
							{
								beg = dates[j];
								real_i = sorted[l];
							}
							else
							{
								if (Utility.IsFirstDateNewerThanSecond(dates[j], beg, true) == true)
								{
									beg = dates[j];
									real_i = j;
								}
							}

						}
						temp_sorted[temp_i++] = real_i;

					}
					
					for (int i=0; i<new_i; ++i)
					{
						sorted[i] = temp_sorted[i];
					}
					
					for (int i=0; i<new_i; ++i)
					{
						System.out.println("IPEC_Mob_Prog: sortingItems() i " + i + " - " + maxpd[sorted[i]]);
					}
					
					number_of_resources = new_i;
					IPEC_LiveListView.this.current_sorting = 3;
					IPEC_LiveListView.this.current_string_sorting = null;
					
				} // type_of_sorting == 3
				
				System.out.println("IPEC_Mob_Prog: sortingItems() number_of_resources ASSET TREND: (OUT)" + number_of_resources);
				
			} // type == 9
			// users
			else if (type == 6)
			{				
				// Like the trend branches, users scan the count as it stands without refreshing
				// it.
				System.out.println("IPEC_Mob_Prog: sortingItems() number_of_resources USERS: (IN)" + number_of_resources);
				
				// sort by date  
				if (type_of_sorting == 3)
				{
					for (int i=0; i<number_of_resources; ++i)
					{
						if (dates[i] != null)
						{
							System.out.println("IPEC_Mob_Prog: sortingItems() taken i " + i + " dates " + dates[i]);
							sorted[new_i++] = i;
						}
						
					} // for
					
					for (int i=0; i<new_i; ++i)
					{
						System.out.println("IPEC_Mob_Prog: sortingItems() i " + i + " - " + sorted[i] + " - " + emails[sorted[i]]);
					}
					
					for (int i=0; i<1024; ++i)
					{
						temp_sorted[i] = -1;
					}
					
					int temp_i = 0;
					int j = 0;
					int k = 0;
					for (int i=0; i<new_i; ++i)
					{
						beg = null;
						med_loop:
						for (int l=0; l<new_i; ++l)
						{
							j = sorted[l];
							for (k=0; k<new_i; ++k)
							{
								if (temp_sorted[k] == j)
								{
									continue med_loop;
								}
							}
		
							if (beg == null)
							{
								beg = dates[j];
								real_i = sorted[l];
							}
							else
							{
								if (Utility.IsFirstDateNewerThanSecond(dates[j], beg, true) == true)
								{
									beg = dates[j];
									real_i = j;
								}
							}

						}
						temp_sorted[temp_i++] = real_i;

					}
					
					for (int i=0; i<new_i; ++i)
					{
						sorted[i] = temp_sorted[i];
					}
					
					for (int i=0; i<new_i; ++i)
					{
						System.out.println("IPEC_Mob_Prog: sortingItems() i " + i + " - " + emails[sorted[i]]);
					}
					
					number_of_resources = new_i;
					IPEC_LiveListView.this.current_sorting = 3;
					IPEC_LiveListView.this.current_string_sorting = null;
					
				} // type_of_sorting == 3
				
				System.out.println("IPEC_Mob_Prog: sortingItems() number_of_resources USERS: (OUT)" + number_of_resources);
				
			} // type == 6
			// instruments
			else if (type == 7)
			{				
				// Instruments also scan the count as it stands without refreshing it.
				System.out.println("IPEC_Mob_Prog: sortingItems() number_of_resources INSTRUMENTS: (IN)" + number_of_resources);
				
				// sort by date  
				if (type_of_sorting == 3)
				{
					for (int i=0; i<number_of_resources; ++i)
					{
						if (dates[i] != null)
						{
							System.out.println("IPEC_Mob_Prog: sortingItems() taken i " + i + " dates " + dates[i]);
							sorted[new_i++] = i;
						}
						
					} // for
					
					for (int i=0; i<new_i; ++i)
					{
						System.out.println("IPEC_Mob_Prog: sortingItems() i " + i + " - " + sorted[i] + " - " + sns[sorted[i]]);
					}
					
					for (int i=0; i<1024; ++i)
					{
						temp_sorted[i] = -1;
					}
					
					int temp_i = 0;
					int j = 0;
					int k = 0;
					for (int i=0; i<new_i; ++i)
					{
						beg = null;
						med_loop:
						for (int l=0; l<new_i; ++l)
						{
							j = sorted[l];
							for (k=0; k<new_i; ++k)
							{
								if (temp_sorted[k] == j)
								{
									continue med_loop;
								}
							}
		
							if (beg == null)
							{
								beg = dates[j];
								real_i = sorted[l];
							}
							else
							{
								if (Utility.IsFirstDateNewerThanSecond(dates[j], beg, true) == true)
								{
									beg = dates[j];
									real_i = j;
								}
							}

						}
						temp_sorted[temp_i++] = real_i;

					}
					
					for (int i=0; i<new_i; ++i)
					{
						sorted[i] = temp_sorted[i];
					}
					
					for (int i=0; i<new_i; ++i)
					{
						System.out.println("IPEC_Mob_Prog: sortingItems() i " + i + " - " + sns[sorted[i]]);
					}
					
					number_of_resources = new_i;
					IPEC_LiveListView.this.current_sorting = 3;
					IPEC_LiveListView.this.current_string_sorting = null;
					
				} // type_of_sorting == 3
				
				System.out.println("IPEC_Mob_Prog: sortingItems() number_of_resources INSTRUMENTS: (OUT)" + number_of_resources);
				
			} // type == 7
			
		} // sortingItems()
		
		/**
		 * Clears the per-scan state only; the enabled flag and both limits keep their values.
		 */
		public void resetPRPDCoins()
		{
			prpd_trend_coins = 0;
			prpd_trend_counter = 0;
			prpd_trend_termination = false;			
		}
		
		/**
		 * A reading at or above the threshold earns a coin and restarts the miss count. A lower
		 * reading spends a coin if one is left, and only counts as a miss once no coins remain.
		 * Misses are cleared only by a high reading, not by spending coins. With threshold 5 and
		 * limit 5, after readings 6 and 6 it takes 2 + 5 = 7 readings below 5 to expire.
		 */
		public void addPRPDCoin(int critical)
		{
			if (critical >= PD_CRITICALITY_TREND_COINS_THRESHOLD)
			{
				++prpd_trend_coins;
				prpd_trend_counter = 0;
			}
			else
			{
				if (prpd_trend_coins > 0)
				{
					--prpd_trend_coins;					
				}
				else
				{
					++prpd_trend_counter;
				}				
			}
			
		}
				
		/**
		 * Call from outside to immediately end the scan
		 */
		public void PRPDScanTerminateNow()
		{
			prpd_trend_termination = true;
		}
		
		/**
		 * Always false while coins are disabled, even after PRPDScanTerminateNow. When enabled,
		 * expiry comes from enough misses or from an explicit termination.
		 */
		public boolean isPRPDCoinsExpired()
		{
			if (prpd_trend_coins_enabled == true)
			{
				if ((prpd_trend_counter >= PD_CRITICALITY_TREND_COINS_COUNTER) ||
						(prpd_trend_termination == true))
				{
					return true;
				}
			}
			return false;
		}
				
} // class
