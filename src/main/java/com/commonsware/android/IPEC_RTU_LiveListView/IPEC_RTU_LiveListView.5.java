package com.commonsware.android.IPEC_RTU_LiveListView;
import com.commonsware.android.IPEC_RTU_Device.IPEC_RTU_Device;
import com.commonsware.android.IPEC_RTU_Sync.IPEC_RTU_Sync;
import com.commonsware.android.IPEC_Selection.IPEC_Selection;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;

/**
 * Holds one list screen's rows as parallel arrays, where index i is the resource's position in
 * Sync. The value of type decides which arrays loadItems fills.
 */
public class IPEC_RTU_LiveListView {
	private int type = 0;
	/**
	 * The 128-entry arrays match the cap applied to RTUs, notifications and persons. The shared
	 * ones (names, numbers, emails, sorted) are overwritten by whichever of those lists was loaded
	 * last.
	 */
	String[] names = new String[ 128 ], types = new String[ 128 ], sns = new String[ 128 ], numbers = new String[ 128 ], dates = new String[ 128 ];
	String[] ids = new String[ 128 ];
	int[] call_intervals = new int[ 128 ], timestamps = new int[ 128 ], sorted = new int[ 128 ], number_of_sub_objects = new int[ 128 ], general_flags = new int[ 128 ], parameters = new int[ 128 ], events = new int[ 128 ];
	String[] persons = new String[ 128 ], emails = new String[ 128 ], restrictions = new String[ 128 ];
	public String[] dates_sms = null;
	public String[] ids_sms = null;
	/**
	 * These start as null, so they must be allocated with at least as many entries as the capped
	 * SMS count before an SMS list or trend is loaded. Otherwise the first write throws.
	 */
	public int[] timestamps_sms = null, operating_modes_sms = null, temperatures_sms = null, humidities_sms = null, tev_avg_sms = null, ae1_avg_sms = null, ae2_avg_sms = null, ae3_avg_sms = null, tev_max_sms = null, ae1_max_sms = null, ae2_max_sms = null, ae3_max_sms = null, sorted_sms = null;
	public boolean[] has_been_read_sms = null, has_been_acknowledged_sms = null;
	public int[] indexes_sms = null, maxpd_sms = null;
	
	private String which_rtu_id_string = null, which_sms_id_string = null;
	/**
	 * This keeps its previous value when the SMS details search finds no match.
	 */
	private int which_sms_index = 0;
	
	/**
	 * This is -1 until the first load. The trend branch reads it as the count left by the previous
	 * load, because that branch never recounts.
	 */
	private int number_of_resources = -1;
	public boolean linear_scale = true;
	public int chart_resolution, trend_type;
	public String trend_date_from, trend_date_to;
	
	private IPEC_RTU_Device RTUDev;
	private IPEC_RTU_Sync Sync;
	private IPEC_Utilities Utility;
	private IPEC_Selection Selection;
	/**
	 * Fills the arrays for the current type. Only the RTU and SMS lists honour filter and the
	 * range, and range_end is exclusive. Every other list, and filter == false, loads from 0 to
	 * the capped count.
	 */
	public void loadItems( boolean filter, int range_begin, int range_end ){
		int i = -1, local_number_of_resources = -1;
		String temp_string = null;
		byte[] temp_bytes;
		String[] temp_strings, local_dates = new String[ 2048 ];
		int[] local_maxpd = new int[ 2048 ];
		byte[] temp_byte_array;
		byte alarm_status;
		
		boolean found = false, flag_rtu_alarm = false, flag_tev = false, flag_ae1 = false, flag_ae2 = false, flag_ae3 = false;
		
		if ( type == 1 ){//.....RTUs
			number_of_resources = Sync.getNumberOfRTUs();
			
			// The arrays are fixed at 128 entries, so any RTUs beyond that are never loaded.
			if ( number_of_resources > 128 ){
				number_of_resources = 128;
			}
			if ( filter == true ){
				// The range is clamped to the count. With 50 RTUs, begin 60 and end 80 become
				// 50..50, so the loop runs zero times. Begin 10 and end 80 become 10..50.
				if ( range_begin >= number_of_resources ){
					range_begin = number_of_resources;
					range_end = number_of_resources;
				} else if ( range_end >= number_of_resources ){
					range_end = number_of_resources;
				}
			} else {
				range_begin = 0;
				range_end = number_of_resources;
			}
			
			for ( i = range_begin; i < range_end; i++ ){
				temp_string = Sync.getInfoOfAResource( 12, i, null );
				
				if ( temp_string != null ){
					// The record is name@type@sn@number@call_interval@timestamp@status.
					// String.split drops trailing empty fields, so a short record falls through to
					// the length checks below.
					temp_strings = temp_string.split( "@" );
					
					sorted[ i ] = i;
					if ( temp_strings.length >= 1 ){
						if ( temp_strings[ 0 ] != null ){
							names[ i ] = temp_strings[ 0 ];
						} else {
							names[ i ] = "";
						}
					} else {
						names[ i ] = "";
					}
					if ( temp_strings.length >= 2 ){
						if ( temp_strings[ 1 ] != null ){
							types[ i ] = temp_strings[ 1 ];
						} else {
							types[ i ] = "";
						}
					} else {
						types[ i ] = "";
					}
					if ( temp_strings.length >= 3 ){
						if ( temp_strings[ 2 ] != null ){
							sns[ i ] = temp_strings[ 2 ];
						} else {
							sns[ i ] = "";
						}
					} else {
						sns[ i ] = "";
					}
					if ( temp_strings.length >= 4 ){
						if ( temp_strings[ 3 ] != null ){
							numbers[ i ] = temp_strings[ 3 ];
						} else {
							numbers[ i ] = "";
						}
					} else {
						numbers[ i ] = "";
					}
					if ( temp_strings.length >= 5 ){
						if ( temp_strings[ 4 ] != null ){
							if ( Utility.IsANumber( temp_strings[ 4 ] ) == true ){
								call_intervals[ i ] = Integer.parseInt( temp_strings[ 4 ] );
							} else {
								// A call interval that is present but not numeric becomes 86400. A
								// missing one becomes 0.
								call_intervals[ i ] = 86400;
							}
						} else {
							call_intervals[ i ] = 0;
						}
					} else {
						call_intervals[ i ] = 0;
					}
					if ( temp_strings.length >= 6 ){
						if ( temp_strings[ 5 ] != null ){
							if ( Utility.IsANumber( temp_strings[ 5 ] ) == true ){
								timestamps[ i ] = Integer.parseInt( temp_strings[ 5 ] );
								// If the timestamp is missing or not numeric, the epoch text is
								// stored instead. A record that is null entirely leaves dates
								// empty.
								dates[ i ] = Utility.fromTimestampToDate( timestamps[ i ] );
							} else {
								timestamps[ i ] = 0;
								dates[ i ] = "1970-01-01 00:00:00";
							}
						} else {
							timestamps[ i ] = 0;
							dates[ i ] = "1970-01-01 00:00:00";
						}
					} else {
						timestamps[ i ] = 0;
						dates[ i ] = "1970-01-01 00:00:00";
					}
					if ( temp_strings.length >= 7 ){
						if ( temp_strings[ 6 ] != null ){
							// Status text is mapped as RTU_OK=1, RTU_ALARM=2, RTU_NO_COMM=3,
							// RTU_NEW=4, and anything else is 0. The code is mirrored into
							// Selection.rtu_flags at the same index, so the two arrays must stay
							// the same size.
							if ( temp_strings[ 6 ].equals( "RTU_OK" ) ){
								general_flags[ i ] = 1;
								Selection.rtu_flags[ i ] = 1;
							} else {
								if ( temp_strings[ 6 ].equals( "RTU_ALARM" ) ){
									general_flags[ i ] = 2;
									Selection.rtu_flags[ i ] = 2;
								} else {
									if ( temp_strings[ 6 ].equals( "RTU_NO_COMM" ) ){
										general_flags[ i ] = 3;
										Selection.rtu_flags[ i ] = 3;
									} else {
										if ( temp_strings[ 6 ].equals( "RTU_NEW" ) ){
											general_flags[ i ] = 4;
											Selection.rtu_flags[ i ] = 4;
										} else {
											general_flags[ i ] = 0;
											Selection.rtu_flags[ i ] = 0;
										}
									}
								}
							}
						} else {
							general_flags[ i ] = 0;
							Selection.rtu_flags[ i ] = 0;
						}
					} else {
						general_flags[ i ] = 0;
						Selection.rtu_flags[ i ] = 0;
					}
					
					temp_string = Sync.getInfoOfAResource( 2, i, null );
					if ( temp_string != null ){
						ids[ i ] = temp_string;
						// The SMS count is keyed by the RTU id string, not by the list index.
						number_of_sub_objects[ i ] = Sync.getNumberOfSMSs( ids[ i ] );
					} else {
						ids[ i ] = "";
						number_of_sub_objects[ i ] = 0;
					}
					
				} else {
					names[ i ] = "";
					types[ i ] = "";
					sns[ i ] = "";
					numbers[ i ] = "";
					call_intervals[ i ] = 0;

					timestamps[ i ] = 0;
					dates[ i ] = "";
				}
			}
		} else {
			if ( type == 2 ){//.....SMSs
				number_of_resources = Sync.getNumberOfSMSs( which_rtu_id_string );
				
				// The cap of 2048 matches the size of the local trend buffers.
				if ( number_of_resources > 2048 ){
					number_of_resources = 2048;
				}
				if ( filter == true ){
					if ( range_begin >= number_of_resources ){
						range_begin = number_of_resources;
						range_end = number_of_resources;
					} else if ( range_end >= number_of_resources ){
						range_end = number_of_resources;
					}
				} else {
					range_begin = 0;
					range_end = number_of_resources;
				}
				
				System.out.println( "IPEC_Mob_Prog: loadItems() LIVE_LIST_VIEW_TYPE_SMSS this.number_of_resources " + number_of_resources + ", begin " + range_begin + ", end " + range_end );
				
				for ( i = range_begin; i < range_end; i++ ){
					temp_string = Sync.getInfoOfAResource( 27, i, which_rtu_id_string );
					
					if ( temp_string != null ){
						// The SMS record is timestamp@id@mode@env@avg@max. The last four are
						// packed strings where each character's byte is passed through the lookup
						// table separately.
						temp_strings = temp_string.split( "@" );
						
						sorted_sms[ i ] = i;
						
						if ( temp_strings.length >= 1 ){
							if ( temp_strings[ 0 ] != null ){
								if ( Utility.IsANumber( temp_strings[ 0 ] ) == true ){
									timestamps_sms[ i ] = Integer.parseInt( temp_strings[ 0 ] );
									dates_sms[ i ] = Utility.fromTimestampToDate( timestamps_sms[ i ] );
								} else {
									timestamps_sms[ i ] = 0;
									dates_sms[ i ] = "1970-01-01 00:00:00";
								}
							} else {
								timestamps_sms[ i ] = 0;
								dates_sms[ i ] = "1970-01-01 00:00:00";
							}
						} else {
							timestamps_sms[ i ] = 0;
							dates_sms[ i ] = "1970-01-01 00:00:00";
						}
						if ( temp_strings.length >= 2 ){
							if ( temp_strings[ 1 ] != null ){
								ids_sms[ i ] = temp_strings[ 1 ];
							} else {
								ids_sms[ i ] = "";
							}
						} else {
							ids_sms[ i ] = "";
						}
						if ( temp_strings.length >= 3 ){
							if ( temp_strings[ 2 ] != null ){
								// getBytes uses the platform default charset. Non-ASCII characters
								// can therefore expand into several bytes and shift later
								// positions.
								temp_byte_array = temp_strings[ 2 ].getBytes();
								
								if ( temp_byte_array != null ){
									if ( temp_byte_array.length >= 1 ){
										operating_modes_sms[ i ] = Utility.lookup_table_for_embedded_prpd( 2, temp_byte_array[ 0 ] );
									} else {
										operating_modes_sms[ i ] = 0;
									}
								} else {
									operating_modes_sms[ i ] = 0;
								}
								
							} else {
								operating_modes_sms[ i ] = 0;
							}
						} else {
							operating_modes_sms[ i ] = 0;
						}
						if ( temp_strings.length >= 4 ){
							if ( temp_strings[ 3 ] != null ){
								temp_byte_array = temp_strings[ 3 ].getBytes();
								
								if ( temp_byte_array != null ){
									// The env field needs two bytes, for temperature then
									// humidity. If either is missing, both are zeroed.
									if ( temp_byte_array.length >= 2 ){
										temperatures_sms[ i ] = Utility.lookup_table_for_embedded_prpd( 2, temp_byte_array[ 0 ] );
										humidities_sms[ i ] = Utility.lookup_table_for_embedded_prpd( 2, temp_byte_array[ 1 ] );
									} else {
										temperatures_sms[ i ] = 0;
										humidities_sms[ i ] = 0;
									}
								} else {
									temperatures_sms[ i ] = 0;
									humidities_sms[ i ] = 0;
								}
								
							} else {
								temperatures_sms[ i ] = 0;
								humidities_sms[ i ] = 0;
							}
						} else {
							temperatures_sms[ i ] = 0;
							humidities_sms[ i ] = 0;
						}
						if ( temp_strings.length >= 5 ){
							if ( temp_strings[ 4 ] != null ){
								temp_byte_array = temp_strings[ 4 ].getBytes();
								
								if ( temp_byte_array != null ){
									// The avg and max fields need four bytes each, in the order
									// TEV, AE1, AE2, AE3. Fewer than four zeroes the whole group.
									if ( temp_byte_array.length >= 4 ){
										tev_avg_sms[ i ] = Utility.lookup_table_for_embedded_prpd( 2, temp_byte_array[ 0 ] );
										ae1_avg_sms[ i ] = Utility.lookup_table_for_embedded_prpd( 2, temp_byte_array[ 1 ] );
										ae2_avg_sms[ i ] = Utility.lookup_table_for_embedded_prpd( 2, temp_byte_array[ 2 ] );
										ae3_avg_sms[ i ] = Utility.lookup_table_for_embedded_prpd( 2, temp_byte_array[ 3 ] );
									} else {
										tev_avg_sms[ i ] = 0;
										ae1_avg_sms[ i ] = 0;
										ae2_avg_sms[ i ] = 0;
										ae3_avg_sms[ i ] = 0;
									}
								} else {
									tev_avg_sms[ i ] = 0;
									ae1_avg_sms[ i ] = 0;
									ae2_avg_sms[ i ] = 0;
									ae3_avg_sms[ i ] = 0;
								}
								
							} else {
								tev_avg_sms[ i ] = 0;
								ae1_avg_sms[ i ] = 0;
								ae2_avg_sms[ i ] = 0;
								ae3_avg_sms[ i ] = 0;
							}
						} else {
							tev_avg_sms[ i ] = 0;
							ae1_avg_sms[ i ] = 0;
							ae2_avg_sms[ i ] = 0;
							ae3_avg_sms[ i ] = 0;
						}
						if ( temp_strings.length >= 6 ){
							if ( temp_strings[ 5 ] != null ){
								temp_byte_array = temp_strings[ 5 ].getBytes();
								
								if ( temp_byte_array != null ){
									if ( temp_byte_array.length >= 4 ){
										tev_max_sms[ i ] = Utility.lookup_table_for_embedded_prpd( 2, temp_byte_array[ 0 ] );
										ae1_max_sms[ i ] = Utility.lookup_table_for_embedded_prpd( 2, temp_byte_array[ 1 ] );
										ae2_max_sms[ i ] = Utility.lookup_table_for_embedded_prpd( 2, temp_byte_array[ 2 ] );
										ae3_max_sms[ i ] = Utility.lookup_table_for_embedded_prpd( 2, temp_byte_array[ 3 ] );
									} else {
										tev_max_sms[ i ] = 0;
										ae1_max_sms[ i ] = 0;
										ae2_max_sms[ i ] = 0;
										ae3_max_sms[ i ] = 0;
									}
								} else {
									tev_max_sms[ i ] = 0;
									ae1_max_sms[ i ] = 0;
									ae2_max_sms[ i ] = 0;
									ae3_max_sms[ i ] = 0;
								}
								
							} else {
								tev_max_sms[ i ] = 0;
								ae1_max_sms[ i ] = 0;
								ae2_max_sms[ i ] = 0;
								ae3_max_sms[ i ] = 0;
							}
						} else {
							tev_max_sms[ i ] = 0;
							ae1_max_sms[ i ] = 0;
							ae2_max_sms[ i ] = 0;
							ae3_max_sms[ i ] = 0;
						}
						
						// the first byte of the SMS id carries the alarm status
						temp_byte_array = ids_sms[ i ].getBytes();
						// ids_sms[i] cannot be null here because the id falls back to an empty
						// string. An empty id simply clears all the alarm flags.
						if ( temp_byte_array != null ){
							if ( temp_byte_array.length >= 1 ){
								alarm_status = Utility.lookup_table_for_embedded_prpd( 2, temp_byte_array[ 0 ] );
								// The per-channel flags are only decoded when the overall alarm
								// bit is set. Otherwise they are all false.
								if ( RTUDev.IsAlarm( alarm_status ) == true ){
									flag_rtu_alarm = true;
									
									flag_tev = RTUDev.IsTEVInAlarm( alarm_status );
									flag_ae1 = RTUDev.IsAE1InAlarm( alarm_status );
									flag_ae2 = RTUDev.IsAE2InAlarm( alarm_status );
									flag_ae3 = RTUDev.IsAE3InAlarm( alarm_status );
								} else {
									flag_rtu_alarm = false;
									flag_tev = false;
									flag_ae1 = false;
									flag_ae2 = false;
									flag_ae3 = false;
								}
							} else {
								flag_rtu_alarm = false;
								flag_tev = false;
								flag_ae1 = false;
								flag_ae2 = false;
								flag_ae3 = false;
							}
						} else {
							flag_rtu_alarm = false;
							flag_tev = false;
							flag_ae1 = false;
							flag_ae2 = false;
							flag_ae3 = false;
						}
						
						// Selection's alarm arrays are indexed by the same SMS position, so they
						// need at least as many entries as the capped count.
						Selection.is_alarm[ i ] = flag_rtu_alarm;
						Selection.tev_alarm[ i ] = flag_tev;
						Selection.ae1_alarm[ i ] = flag_ae1;
						Selection.ae2_alarm[ i ] = flag_ae2;
						Selection.ae3_alarm[ i ] = flag_ae3;
						
						
					} else {
						timestamps_sms[ i ] = 0;
						dates_sms[ i ] = "";
						
						operating_modes_sms[ i ] = 0;
						temperatures_sms[ i ] = 0;
						humidities_sms[ i ] = 0;
						tev_avg_sms[ i ] = 0;
						ae1_avg_sms[ i ] = 0;
						ae2_avg_sms[ i ] = 0;
						ae3_avg_sms[ i ] = 0;
						tev_max_sms[ i ] = 0;
						ae1_max_sms[ i ] = 0;
						ae2_max_sms[ i ] = 0;
						ae3_max_sms[ i ] = 0;
						// An unreadable record leaves a null id and sorted_sms -1. Code that reads
						// ids_sms must skip these rows.
						ids_sms[ i ] = null;
						
						sorted_sms[ i ] = -1;
						has_been_read_sms[ i ] = false;
						has_been_acknowledged_sms[ i ] = false;
						
						Selection.is_alarm[ i ] = false;
						Selection.tev_alarm[ i ] = false;
						Selection.ae1_alarm[ i ] = false;
						Selection.ae2_alarm[ i ] = false;
						Selection.ae3_alarm[ i ] = false;
					}
				}
			} else {
				if ( ( type == 3 ) || ( type == 8 ) ){//.....SMS details
					number_of_resources = Sync.getNumberOfSMSs( which_rtu_id_string );
					if ( number_of_resources > 2048 ){
						number_of_resources = 2048;
					}
					found = false;
					
					System.out.println( "IPEC_Mob_Prog: loadItems() LIVE_LIST_VIEW_TYPE_SMS_DETAILS this.number_of_resources " + number_of_resources + ", sms ID " + which_sms_id_string );
					
					// The search scans from the highest index down and stops at the first id that
					// matches. If ids repeat, the highest index wins.
					for ( i = number_of_resources - 1; i >= 0 && found == false; i-- ){
						temp_string = Sync.getInfoOfAResource( 14, i, which_rtu_id_string );
						if ( temp_string != null ){
							if ( temp_string.equals( which_sms_id_string ) == true ){
								System.out.println( "IPEC_Mob_Prog: loadItems() LIVE_LIST_VIEW_TYPE_SMS_DETAILS -- FOUND -- i " + i );
								found = true;
								
								which_sms_index = i;
							}
						}
					}
				} else {
					if ( type == 6 ){//.....notifications
						number_of_resources = Sync.getNumberOfNotifications( which_rtu_id_string );
						if ( number_of_resources > 128 ){
							number_of_resources = 128;
						}
						range_begin = 0;
						range_end = number_of_resources;
						System.out.println( "IPEC_Mob_Prog: loadItems() LIVE_LIST_VIEW_TYPE_NOTIFICATIONS this.number_of_resources " + number_of_resources + ", begin " + range_begin + ", end " + range_end );
						
						// Notifications ignore filter and the passed range.
						for ( i = range_begin; i < number_of_resources; i++ ){
							temp_string = Sync.getInfoOfAResource( 37, i, which_rtu_id_string );
							if ( temp_string != null ){
								temp_strings = temp_string.split( "@" );
								
								sorted[ i ] = i;
								if ( temp_strings.length >= 1 ){
									if ( temp_strings[ 0 ] != null ){
										if ( Utility.IsANumber( temp_strings[ 0 ] ) == true ){
											parameters[ i ] = Integer.parseInt( temp_strings[ 0 ] );
										} else {
											// A missing or non-numeric value defaults parameters
											// to 10 and events to 5. A record that is null
											// entirely sets both to 0.
											parameters[ i ] = 10;
										}
									} else {
										parameters[ i ] = 10;
									}
								} else {
									parameters[ i ] = 10;
								}
								if ( temp_strings.length >= 2 ){
									if ( temp_strings[ 1 ] != null ){
										if ( Utility.IsANumber( temp_strings[ 1 ] ) == true ){
											events[ i ] = Integer.parseInt( temp_strings[ 1 ] );
										} else {
											events[ i ] = 5;
										}
									} else {
										events[ i ] = 5;
									}
								} else {
									events[ i ] = 5;
								}
								if ( temp_strings.length >= 3 ){
									if ( temp_strings[ 2 ] != null ){
										persons[ i ] = temp_strings[ 2 ];
									} else {
										persons[ i ] = "";
									}
								} else {
									persons[ i ] = "";
								}
								if ( temp_strings.length >= 5 ){
									if ( ( temp_strings[ 3 ] != null ) && ( temp_strings[ 4 ] != null ) ){
										// The record was split on "@", so the e-mail's local part
										// and domain arrive as two fields and are joined back
										// together. For example, "10@5@name@user@host@num@none"
										// gives the e-mail "user@host".
										emails[ i ] = temp_strings[ 3 ] + "@" + temp_strings[ 4 ];
									} else {
										emails[ i ] = "";
									}
								} else {
									emails[ i ] = "";
								}
								if ( temp_strings.length >= 6 ){
									if ( temp_strings[ 5 ] != null ){
										numbers[ i ] = temp_strings[ 5 ];
									} else {
										numbers[ i ] = "";
									}
								} else {
									numbers[ i ] = "";
								}
								if ( temp_strings.length >= 7 ){
									if ( temp_strings[ 6 ] != null ){
										restrictions[ i ] = temp_strings[ 6 ];
									} else {
										// A missing restriction becomes "none", but a null record
										// leaves it empty.
										restrictions[ i ] = "none";
									}
								} else {
									restrictions[ i ] = "none";
								}
								
								System.out.println( "IPEC_Mob_Prog: loadItems() NOTIFICATION " + i + ", parameters " + parameters[ i ] + ", events " + events[ i ] + ", emails " + emails[ i ] );
							} else {
								parameters[ i ] = 0;
								events[ i ] = 0;
								persons[ i ] = "";
								emails[ i ] = "";
								numbers[ i ] = "";
								restrictions[ i ] = "";
							}
						}
					} else {
						if ( type == 7 ){//.....persons
							number_of_resources = Sync.getNumberOfPersons();
							if ( number_of_resources > 128 ){
								number_of_resources = 128;
							}
							range_begin = 0;
							range_end = number_of_resources;
							System.out.println( "IPEC_Mob_Prog: loadItems() LIVE_LIST_VIEW_TYPE_PERSONS this.number_of_resources " + number_of_resources + ", begin " + range_begin + ", end " + range_end );
							
							for ( i = range_begin; i < number_of_resources; i++ ){
								temp_string = Sync.getInfoOfAResource( 44, i, null );
								
								if ( temp_string != null ){
									// The person record is name@local@domain@number. The e-mail is
									// rejoined in the same way as for notifications.
									temp_strings = temp_string.split( "@" );
									
									sorted[ i ] = i;
									if ( temp_strings.length >= 1 ){
										if ( temp_strings[ 0 ] != null ){
											names[ i ] = temp_strings[ 0 ];
										} else {
											names[ i ] = "";
										}
									} else {
										names[ i ] = "";
									}
									if ( temp_strings.length >= 3 ){
										if ( ( temp_strings[ 1 ] != null ) && ( temp_strings[ 2 ] != null ) ){
											emails[ i ] = temp_strings[ 1 ] + "@" + temp_strings[ 2 ];
										} else {
											emails[ i ] = "";
										}
									} else {
										emails[ i ] = "";
									}
									if ( temp_strings.length >= 4 ){
										if ( temp_strings[ 3 ] != null ){
											numbers[ i ] = temp_strings[ 3 ];
										} else {
											numbers[ i ] = "";
										}
									} else {
										numbers[ i ] = "";
									}
									
									System.out.println( "IPEC_Mob_Prog: loadItems() PERSON " + i + ", names " + names[ i ] + ", emails " + emails[ i ] + ", numbers " + numbers[ i ] );
								} else {
									names[ i ] = "";
									emails[ i ] = "";
									numbers[ i ] = "";
								}
							}
						} else {
							if ( ( type == 4 ) || ( type == 5 ) ){//.....PRPD trend
								System.out.println( "IPEC_Mob_Prog: LIVE_LIST_VIEW_TYPE_SMS_PRPD_TREND ---> DATE FROM: " + trend_date_from );
								System.out.println( "IPEC_Mob_Prog: LIVE_LIST_VIEW_TYPE_SMS_PRPD_TREND ---> DATE TO: " + trend_date_to );
								
								// Both bounds must be set. Otherwise the trend is emptied by
								// setting the count to 0.
								if ( ( trend_date_from != null ) && ( trend_date_to != null ) ){
									System.out.println( "IPEC_Mob_Prog: loadItems() LIVE_LIST_VIEW_TYPE_SMS_PRPD_TREND this.number_of_resources " + number_of_resources );
									
									// sortingItems( 3, null ) runs before any getSortedIndex
									// lookup below, so those lookups use the order it sets up.
									sortingItems( 3, null );
									for ( i = 0; i < number_of_resources; i++ ){
										temp_bytes = ids_sms[ getSortedIndex( number_of_resources - 1 - i ) ].getBytes();
									
										if ( temp_bytes != null ){
											if ( temp_bytes.length >= 1 ){
												alarm_status = Utility.lookup_table_for_embedded_prpd( 2, temp_bytes[ 0 ] );
												if ( RTUDev.IsAlarm( alarm_status ) == true ){
													flag_rtu_alarm = true;
													
													flag_tev = RTUDev.IsTEVInAlarm( alarm_status );
													flag_ae1 = RTUDev.IsAE1InAlarm( alarm_status );
													flag_ae2 = RTUDev.IsAE2InAlarm( alarm_status );
													flag_ae3 = RTUDev.IsAE3InAlarm( alarm_status );
												}
												
											} else {
												flag_rtu_alarm = false;
												
												flag_tev = false;
												flag_ae1 = false;
												flag_ae2 = false;
												flag_ae3 = false;
											}
										} else {
											flag_rtu_alarm = false;
											
											flag_tev = false;
											flag_ae1 = false;
											flag_ae2 = false;
											flag_ae3 = false;
										}
									}
									
									if ( type == 4 ){
										// Type 4 charts only the date-filtered count. Each row i
										// reads sorted position count-1-i, so with a count of 3,
										// i=0 reads position 2 and i=2 reads position 0.
										local_number_of_resources = getNumberOfResourcesFilteredByDate();
										for ( i = 0; i < local_number_of_resources; i++ ){
											// trend_type selects the series: 1 temperature, 2
											// humidity, 3–6 average TEV/AE1–3, 7–10 maximum
											// TEV/AE1–3. Any other value charts 0.
											switch ( trend_type ){
												case 1:{
													local_maxpd[ i ] = temperatures_sms[ getSortedIndex( local_number_of_resources - 1 - i ) ];
												}break;
												
												case 2:{
													local_maxpd[ i ] = humidities_sms[ getSortedIndex( local_number_of_resources - 1 - i ) ];
												}break;
												
												case 3:{
													local_maxpd[ i ] = tev_avg_sms[ getSortedIndex( local_number_of_resources - 1 - i ) ];
												}break;
												
												case 4:{
													local_maxpd[ i ] = ae1_avg_sms[ getSortedIndex( local_number_of_resources - 1 - i ) ];
												}break;
												
												case 5:{
													local_maxpd[ i ] = ae2_avg_sms[ getSortedIndex( local_number_of_resources - 1 - i ) ];
												}break;
												
												case 6:{
													local_maxpd[ i ] = ae3_avg_sms[ getSortedIndex( local_number_of_resources - 1 - i ) ];
												}break;
												
												case 7:{
													local_maxpd[ i ] = tev_max_sms[ getSortedIndex( local_number_of_resources - 1 - i ) ];
												}break;
												
												case 8:{
													local_maxpd[ i ] = ae1_max_sms[ getSortedIndex( local_number_of_resources - 1 - i ) ];
												}break;
												
												case 9:{
													local_maxpd[ i ] = ae2_max_sms[ getSortedIndex( local_number_of_resources - 1 - i ) ];
												}break;
												
												case 10:{
													local_maxpd[ i ] = ae3_max_sms[ getSortedIndex( local_number_of_resources - 1 - i ) ];
												}break;
												
												default:{
													local_maxpd[ i ] = 0;
												}break;
											}
											if ( linear_scale == true ){
												// only the AE values are converted back from dB
												switch ( trend_type ){
													case 4:
													case 5:
													case 6:
													case 8:
													case 9:
													case 10:{
														// The (int) cast truncates toward zero, so 12.9
														// becomes 12.
														local_maxpd[ i ] = (int) (float) Utility.in_dBu_special_reverse( local_maxpd[ i ], false );
													}break;
													
													default:{
													}break;
												}
											}
											
											// Resolution 1 labels each point with date and hour.
											// Any other resolution uses the date only.
											if ( chart_resolution == 1 ){
												local_dates[ i ] = Utility.getDateFromDateTimeWithHourIncluded( dates_sms[ getSortedIndex( local_number_of_resources - 1 - i ) ] );
											} else {
												local_dates[ i ] = Utility.getDateFromDateTime( dates_sms[ getSortedIndex( local_number_of_resources - 1 - i ) ] );
											}
										}
										
										// keep only the highest value for each date (or hour)
										if ( chart_resolution == 2 ){
											// For each label only the highest value survives.
											// Losers get "" and -1, and on a tie the earlier row
											// is kept. For example, labels A, A, B with values 5,
											// 7, 3 become "", A, B with values -1, 7, 3.
											for ( i = 0; i < local_number_of_resources; i++ ){
												found = false;
												for ( int j = 0; j < i && found == false; j++ ){
													if ( local_dates[i].equals( local_dates[j] ) ){
														if ( local_maxpd[i] > local_maxpd[j] ){
															local_dates[j] = "";
															local_maxpd[j] = -1;
														} else {
															local_dates[i] = "";
															local_maxpd[i] = -1;
															found = true;
														}
													}
												}
											}
											
											for ( i = 0; i < local_number_of_resources; i++ ){
												System.out.println( "IPEC_Mob_Prog: ================== i " + i );
												System.out.println( "IPEC_Mob_Prog: ..... local_dates[i] " + local_dates[i] );
												System.out.println( "IPEC_Mob_Prog: ..... local_maxpd[i] " + local_maxpd[i] );
											}
										} else {
											// With a resolution other than 1 or 2, nothing is
											// merged, so repeated dates stay as separate points.
											if ( chart_resolution == 1 ){
												for ( i = 0; i < local_number_of_resources; i++ ){
													found = false;
													for ( int j = 0; j < i && found == false; j++ ){
														if ( local_dates[i].equals( local_dates[j] ) ){
															if ( local_maxpd[i] > local_maxpd[j] ){
																local_dates[j] = "";
																local_maxpd[j] = -1;
															} else {
																local_dates[i] = "";
																local_maxpd[i] = -1;
																found = true;
															}
														}
													}
												}
												
												for ( i = 0; i < local_number_of_resources; i++ ){
													System.out.println( "IPEC_Mob_Prog: ================== i " + i );
													System.out.println( "IPEC_Mob_Prog: ..... local_dates[i] " + local_dates[i] );
													System.out.println( "IPEC_Mob_Prog: ..... local_maxpd[i] " + local_maxpd[i] );
												}
											}
										}
										
										// The surviving points are compacted to the front of
										// dates_sms and maxpd_sms, and the count becomes the
										// number of points. From here on, dates_sms holds chart
										// labels, not the per-SMS dates, and no longer lines up
										// with timestamps_sms.
										this.number_of_resources = 0;
										for ( i = 0; i < local_number_of_resources; i++ ){
											// Merged-away rows have an empty label, so a length
											// below 2 drops them.
											if ( local_dates[ i ].length() >= 2 ){
												dates_sms[ this.number_of_resources ] = local_dates[ i ];
												maxpd_sms[ this.number_of_resources ] = local_maxpd[ i ];
												
												this.number_of_resources++;
											}
										}
										
										System.out.println( "IPEC_Mob_Prog: ================== local_number_of_resources " + local_number_of_resources );
										System.out.println( "IPEC_Mob_Prog: ================== this.number_of_resources " + this.number_of_resources );
										for ( i = 0; i < this.number_of_resources; i++ ){
											// indexes_sms becomes the identity mapping over the
											// compacted points.
											indexes_sms[ i ] = i;
											
											System.out.println( "IPEC_Mob_Prog: ================== i " + i );
											System.out.println( "IPEC_Mob_Prog: -------------------------- this.dates[i] " + dates_sms[ i ] );
											System.out.println( "IPEC_Mob_Prog: -------------------------- this.maxpd[i] " + maxpd_sms[ i ] );
										}
									}
								} else {
									this.number_of_resources = 0;
								}
							}
						}
					}
				}
			}
		}
	}

}
