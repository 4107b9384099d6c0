package com.commonsware.android.IPEC_RTU_LiveListView;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.commonsware.android.IPEC_Chart.IPEC_Chart;
import com.commonsware.android.IPEC_RTU_Device.IPEC_RTU_Device;
import com.commonsware.android.IPEC_RTU_Sync.IPEC_RTU_Sync;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;
import com.commonsware.android.PDDetector.R;

// The live list interface (source listing, SMS listing, detail views, PRPD bitmap, trend and graphs).

public class IPEC_RTU_LiveListView {

	private Activity activity;

	// type of live list interface:
	// 1 -> source listing, 2 -> SMS listing, 3 -> SMS details, 4 -> SMS trend,
	// 5 -> SMS PRPDs, 6 -> parameter/event listing, 7 -> name/email/number listing, 8 -> SMS graphs.
	private int type = 0;
	
	int line_on_trend_index = 0; 		// 1 -> line on the left axis, 2 -> line on the right axis.

	/**
	 * The per-entry arrays are fixed at 128 entries, so getSortedIndex must map every list index
	 * into 0 to 127.
	 */
	String[] names = new String[128];
	String[] sns = new String[128];
	String[] numbers = new String[128];
	String[] dates = new String[128];
	int[] general_flags = new int[128];

	int[] parameters = new int[128];
	int[] events = new int[128];
	String[] emails = new String[128];
	
	/**
	 * The SMS arrays are parallel: entry i of each describes the same SMS. They stay null until
	 * filled, so show() must not run with a positive number_of_resources for an SMS interface
	 * before they are set.
	 */
	public String[] dates_sms = null;
	public String[] ids_sms = null;
	public int[] operating_modes_sms = null;
	public int[] temperatures_sms = null;
	public int[] humidities_sms = null;
	public int[] tev_avg_sms = null;
	public int[] ae1_avg_sms = null;
	public int[] ae2_avg_sms = null;
	public int[] ae3_avg_sms = null;
	public int[] tev_max_sms = null;
	public int[] ae1_max_sms = null;
	public int[] ae2_max_sms = null;
	public int[] ae3_max_sms = null;
	public int[] indexes_sms = null;
	public int[] maxpd_sms = null;

	private String which_rtu_id_string = null;		//  the id of the rtu that the radlogs of which block are displayed.
	private String which_rtu_name_string = null;
	private int which_sms_index = 0;				//  the index of the sms.

	/**
	 * This is the count of list entries, -1 until set. Every slot branch checks for more than
	 * zero, so 0 and -1 both mean an empty list.
	 */
	private int number_of_resources = -1;
	
	private int index_live_view = 0;

	/**
	 * This marks the current PRPD accumulation period, and its format depends on prpd_reset_mode:
	 * a date, a date with the hour, or the end of a week or month window. Null means no period has
	 * started.
	 */
	private String latest_sms_date = null;

	/**
	 * prpd_scale selects the full scale of the PRPD axis label. prpd_reset_mode selects when the
	 * accumulated PRPD is cleared: 0 never, 1 hourly, 2 daily, 3 weekly, 4 monthly.
	 */
	public int prpd_scale = 2;
	public int prpd_reset_mode = 0;
	private int prpd_type = 0;
	public boolean linear_scale = true;
	Bitmap prpd_bitmap;

	/**
	 * This selects the wider layout, where the date column is shown and labels are not truncated.
	 */
	public boolean is_on_tablet;

	/**
	 * chart_resolution is copied into the chart only when the chart is created, so later changes
	 * do not reach an existing chart.
	 */
	public int chart_resolution;
	public int trend_type;
	public String trend_date_from;
	public String trend_date_to;

	private IPEC_Chart Chart;
	private IPEC_RTU_Device RTUDev;
	private IPEC_RTU_Sync Sync;
	private IPEC_Utilities Utility;
	
	/**
	 * shows the information at a specific field of a slot of the list on the activity.
	 * @param select_mode: if true then the header elements of the layout are updated instead of a slot.
	 * @param index: the index of the detailed display.
	 * @param string_name: the first parameter that will be displayed at a corresponding view of this activity.
	 * @param string_name2: the second parameter, only written to the log.
	 */
	private void show(boolean select_mode, int index, String string_name, String string_name2) {
		
		int i = 0;
		int index_in_block = 0;

		// In select mode only the header of the current interface is refreshed and the slot arrays
		// are not read. Types 1, 6 and 7 have no header, so nothing happens for them.
		if (select_mode == true) {
			i = index / 32;
		    int temp_total = number_of_resources / 32;
		    int temp_rest = number_of_resources % 32;
	
			if (type == 1) {
				// do nothing
			}
			else if (type == 2) {
				TextView rtu_name = (TextView) activity.findViewById(R.id.ihost_sms_preview_rtu_name);
				if (rtu_name != null) {
					rtu_name.setText(which_rtu_name_string);
				}

				Button preview_button = (Button) activity.findViewById(R.id.input_button_ihost_sms_preview_sms);
				if (preview_button != null) {
					preview_button.setPressed(true);
				}
			}
			else if (type == 3) {
				TextView rtu_name = (TextView) activity.findViewById(R.id.ihost_sms_details_sn_of_rtu);
				if (rtu_name != null) {
					rtu_name.setText(which_rtu_name_string);
				}
			}
			else if (type == 4) {
				TextView trend_out_of_sms_type_out_of = (TextView) activity.findViewById(R.id.ihost_rtu_trend_type);
				if (trend_out_of_sms_type_out_of != null) {
					switch (trend_type) {
						case 1:
							trend_out_of_sms_type_out_of.setText(activity.getResources().getString(R.string.trend_lang_string) + " " + activity.getResources().getString(R.string.temperature_lang_string));
							break;
						case 2:
							trend_out_of_sms_type_out_of.setText(activity.getResources().getString(R.string.trend_lang_string) + " " + activity.getResources().getString(R.string.humidity_lang_string));
							break;
						case 3:
							trend_out_of_sms_type_out_of.setText(activity.getResources().getString(R.string.trend_lang_string) + " " + activity.getResources().getString(R.string.tev_avg_lang_string));
							break;
						case 4:
							trend_out_of_sms_type_out_of.setText(activity.getResources().getString(R.string.trend_lang_string) + " " + activity.getResources().getString(R.string.ae1_avg_lang_string));
							break;
						case 5:
							trend_out_of_sms_type_out_of.setText(activity.getResources().getString(R.string.trend_lang_string) + " " + activity.getResources().getString(R.string.ae2_avg_lang_string));
							break;
						case 6:
							trend_out_of_sms_type_out_of.setText(activity.getResources().getString(R.string.trend_lang_string) + " " + activity.getResources().getString(R.string.ae3_avg_lang_string));
							break;
						case 7:
							trend_out_of_sms_type_out_of.setText(activity.getResources().getString(R.string.trend_lang_string) + " " + activity.getResources().getString(R.string.tev_max_lang_string));
							break;
						case 8:
							trend_out_of_sms_type_out_of.setText(activity.getResources().getString(R.string.trend_lang_string) + " " + activity.getResources().getString(R.string.ae1_max_lang_string));
							break;
						case 9:
							trend_out_of_sms_type_out_of.setText(activity.getResources().getString(R.string.trend_lang_string) + " " + activity.getResources().getString(R.string.ae2_max_lang_string));
							break;
						case 10:
							trend_out_of_sms_type_out_of.setText(activity.getResources().getString(R.string.trend_lang_string) + " " + activity.getResources().getString(R.string.ae3_max_lang_string));
							break;
					default:
						trend_out_of_sms_type_out_of.setText("");
						break;
					}
					
					if (isThisLineOnChart(1) == true && trend_type != 1) {
						trend_out_of_sms_type_out_of.setText(trend_out_of_sms_type_out_of.getText() + " + " + activity.getResources().getString(R.string.temperature_lang_string));
					}
					if (isThisLineOnChart(2) == true && trend_type != 2) {
						trend_out_of_sms_type_out_of.setText(trend_out_of_sms_type_out_of.getText() + " + " + activity.getResources().getString(R.string.humidity_lang_string));
					}
					if (isThisLineOnChart(3) == true && trend_type != 3) {
						trend_out_of_sms_type_out_of.setText(trend_out_of_sms_type_out_of.getText() + " + " + activity.getResources().getString(R.string.tev_avg_lang_string));
					}
					if (isThisLineOnChart(4) == true && trend_type != 4) {
						trend_out_of_sms_type_out_of.setText(trend_out_of_sms_type_out_of.getText() + " + " + activity.getResources().getString(R.string.ae1_avg_lang_string));
					}
					if (isThisLineOnChart(5) == true && trend_type != 5) {
						trend_out_of_sms_type_out_of.setText(trend_out_of_sms_type_out_of.getText() + " + " + activity.getResources().getString(R.string.ae2_avg_lang_string));
					}
					if (isThisLineOnChart(6) == true && trend_type != 6) {
						trend_out_of_sms_type_out_of.setText(trend_out_of_sms_type_out_of.getText() + " + " + activity.getResources().getString(R.string.ae3_avg_lang_string));
					}
					if (isThisLineOnChart(7) == true && trend_type != 7) {
						trend_out_of_sms_type_out_of.setText(trend_out_of_sms_type_out_of.getText() + " + " + activity.getResources().getString(R.string.tev_max_lang_string));
					}
					if (isThisLineOnChart(8) == true && trend_type != 8) {
						trend_out_of_sms_type_out_of.setText(trend_out_of_sms_type_out_of.getText() + " + " + activity.getResources().getString(R.string.ae1_max_lang_string));
					}
					if (isThisLineOnChart(9) == true && trend_type != 9) {
						trend_out_of_sms_type_out_of.setText(trend_out_of_sms_type_out_of.getText() + " + " + activity.getResources().getString(R.string.ae2_max_lang_string));
					}
					if (isThisLineOnChart(10) == true && trend_type != 10) {
						trend_out_of_sms_type_out_of.setText(trend_out_of_sms_type_out_of.getText() + " + " + activity.getResources().getString(R.string.ae3_max_lang_string));
					}
				}

				TextView rtu_name = (TextView) activity.findViewById(R.id.ihost_rtu_trend_rtu_name);
				if (rtu_name != null) {
					rtu_name.setText(which_rtu_name_string);
				}
				
				TextView date_from_1 = (TextView) activity.findViewById(R.id.ihost_rtu_trend_1_date_from);
				if (date_from_1 != null) {
					date_from_1.setText(Utility.IhostConversionDate(trend_date_from));
				}
				
				TextView date_to_1 = (TextView) activity.findViewById(R.id.ihost_rtu_trend_1_date_to);
				if (date_to_1 != null) {
					date_to_1.setText(Utility.IhostConversionDate(trend_date_to));
				}
			}
			else if (type == 5) {
				TextView trend_out_of_sms_type_out_of = (TextView) activity.findViewById(R.id.ihost_sms_trend_type);
				if (trend_out_of_sms_type_out_of != null) {
					// prpd_type 1 to 4 select the TEV, AE1, AE2 and AE3 texts. Any other value
					// leaves the header blank and the type view shows "--".
					switch (prpd_type) {
						case 1:
							trend_out_of_sms_type_out_of.setText(activity.getResources().getString(R.string.cumulative_lang_string) + " " + activity.getResources().getString(R.string.tev_prpd_lang_string));
							break;
						case 2:
							trend_out_of_sms_type_out_of.setText(activity.getResources().getString(R.string.cumulative_lang_string) + " " + activity.getResources().getString(R.string.ae1_prpd_lang_string));
							break;
						case 3:
							trend_out_of_sms_type_out_of.setText(activity.getResources().getString(R.string.cumulative_lang_string) + " " + activity.getResources().getString(R.string.ae2_prpd_lang_string));
							break;
						case 4:
							trend_out_of_sms_type_out_of.setText(activity.getResources().getString(R.string.cumulative_lang_string) + " " + activity.getResources().getString(R.string.ae3_prpd_lang_string));
							break;
						default:
							trend_out_of_sms_type_out_of.setText("");
							break;
					}
				}

				TextView rtu_name = (TextView) activity.findViewById(R.id.ihost_sms_trend_rtu_name);
				if (rtu_name != null) {
					rtu_name.setText(which_rtu_name_string);
				}
				
				TextView date_from_1 = (TextView) activity.findViewById(R.id.ihost_sms_trend_1_date_from);
				if (date_from_1 != null) {
					date_from_1.setText(Utility.IhostConversionDate(trend_date_from));
				}
				
				TextView date_to_1 = (TextView) activity.findViewById(R.id.ihost_sms_trend_1_date_to);
				if (date_to_1 != null) {
					date_to_1.setText(Utility.IhostConversionDate(trend_date_to));
				}

				TextView date_from_2 = (TextView) activity.findViewById(R.id.ihost_sms_trend_2_date_from);
				if (date_from_2 != null) {
					date_from_2.setText(Utility.IhostConversionDate(trend_date_from));
				}
				
				TextView date_to_2 = (TextView) activity.findViewById(R.id.ihost_sms_trend_2_date_to);
				if (date_to_2 != null) {
					date_to_2.setText(Utility.IhostConversionDate(trend_date_to));
				}
				
				// The progress text and bar are set to ready and full before a new accumulation
				// run.
				TextView doing_progress = (TextView) activity.findViewById(R.id.doing_sms_trend_progress);
				if (doing_progress != null) {
					doing_progress.setText(activity.getResources().getString(R.string.ready_lang_string));
				}

				setIhostProgressBar(R.id.doing_sms_trend_progress_rect_1, 0, 100, 100);
				
				// Clearing latest_sms_date makes the next accumulation run start a fresh period.
				// The first SMS drawn after this header update can therefore never trigger a
				// reset.
				latest_sms_date = null;
				
				TextView prpd_type_view = (TextView) activity.findViewById(R.id.ihost_sms_preview_prpd_type);
				if (prpd_type_view != null) {
					switch (prpd_type) {
						case 1:
							prpd_type_view.setText("TEV");
							break;
						case 2:
							prpd_type_view.setText("AE1");
							break;
						case 3:
							prpd_type_view.setText("AE2");
							break;
						case 4:
							prpd_type_view.setText("AE3");
							break;
						default:
							prpd_type_view.setText("--");
							break;
					}
				}
			}
			else if (type == 6) {
				// no operation.
			}
			else if (type == 7) {
				// no operation.
			}
			else if (type == 8) {
				TextView rtu_name = (TextView) activity.findViewById(R.id.ihost_sms_preview_rtu_name);
				if (rtu_name != null) {
					rtu_name.setText(which_rtu_name_string);
				}

				Button graphs_button = (Button) activity.findViewById(R.id.input_button_ihost_sms_preview_graphs);
				if (graphs_button != null) {
					graphs_button.setPressed(true);
				}
			}
		}
		else {
			index_in_block = index % 32;
			
			System.out.println("IPEC_Mob_Prog: show() index " + index + " string_name " + string_name + " string_name2 " + string_name2);

			if (type == 1) { 	// then this is the home page.
					if (number_of_resources > 0) {
						TextView container;
						int id_of_view;
						
						// Each column has its own view-id base, and a slot's view id is base plus
						// index. Example: slot 3 of this column is 1073750016 + 3 = 1073750019.
						// All bases in this method are 4096 apart, so the ranges cannot overlap
						// while index stays below 4096.
						id_of_view = 1073750016 + index;
						container = (TextView) activity.findViewById(id_of_view);
						if (container != null) { 	
							if (string_name != null) { 
								// Names are cut to their first 24 characters, and a null name is
								// passed to setText unchanged.
								if (string_name.length() > 24) {
									container.setText(string_name.substring(0, 24));
								}
								else {
									container.setText(string_name); 
								}
							}
							else { 
								container.setText(string_name); 
							}
							
							// The colour scheme comes from general_flags of the entry behind this
							// slot. Flags 0 to 4 have colours, and unknown values look like flag
							// 0. The same table is repeated for the serial number and date columns
							// and must be changed in all three.
							switch(general_flags[getSortedIndex(index)]) {
								case 0:
									container.setTextColor(Color.DKGRAY);
									container.setBackgroundColor(0xffeeeeee);	// lighter gray
									break;
								case 1:
									container.setTextColor(Color.BLUE);
									container.setBackgroundColor(0xfff8f8f8);
									break;
								case 2:
									container.setTextColor(Color.YELLOW);
									container.setBackgroundColor(Color.RED);
									break;
								case 3:
									container.setTextColor(Color.GRAY);
									container.setBackgroundColor(Color.LTGRAY);
									break;
								case 4:
									container.setTextColor(0xff009933);
									container.setBackgroundColor(0xff48d1cc);
									break;
								default:
									container.setTextColor(Color.DKGRAY);
									container.setBackgroundColor(0xffeeeeee);	// lighter gray
									break;
								
							}
						}
	
						id_of_view = 1073745920 + index;
						container = (TextView) activity.findViewById(id_of_view);
						if (container != null) { 	
							// The serial number and date are written only when string_name is
							// non-null. A null name leaves their previous text in place, though
							// the colours are still applied.
							if (string_name != null) { 
								container.setText(sns[getSortedIndex(index)]);
							}
	
							switch(general_flags[getSortedIndex(index)]) {
							case 0:
								container.setTextColor(Color.DKGRAY);
								container.setBackgroundColor(0xffeeeeee);	// lighter gray
								break;
							case 1:
								container.setTextColor(Color.BLUE);
								container.setBackgroundColor(0xfff8f8f8);
								break;
							case 2:
								container.setTextColor(Color.YELLOW);
								container.setBackgroundColor(Color.RED);
								break;
							case 3:
								container.setTextColor(Color.GRAY);
								container.setBackgroundColor(Color.LTGRAY);
								break;
							case 4:
								container.setTextColor(0xff009933);
								container.setBackgroundColor(0xff48d1cc);
								break;
							default:
								container.setTextColor(Color.DKGRAY);
								container.setBackgroundColor(0xffeeeeee);	// lighter gray
								break;
							
						}
						}
						
						// The date column exists only on the tablet layout.
						if (is_on_tablet == true) {
							id_of_view = 1073754112 + index;
							container = (TextView) activity.findViewById(id_of_view);
							if (container != null) { 	
								if (string_name != null) { 
									container.setText(dates[getSortedIndex(index)]);
								}
								
								switch(general_flags[getSortedIndex(index)]) {
									case 0:
										container.setTextColor(Color.DKGRAY);
										container.setBackgroundColor(0xffeeeeee);	// lighter gray
										break;
									case 1:
										container.setTextColor(Color.BLUE);
										container.setBackgroundColor(0xfff8f8f8);
										break;
									case 2:
										container.setTextColor(Color.YELLOW);
										container.setBackgroundColor(Color.RED);
										break;
									case 3:
										container.setTextColor(Color.GRAY);
										container.setBackgroundColor(Color.LTGRAY);
										break;
									case 4:
										container.setTextColor(0xff009933);
										container.setBackgroundColor(0xff48d1cc);
										break;
									default:
										container.setTextColor(Color.DKGRAY);
										container.setBackgroundColor(0xffeeeeee);	// lighter gray
										break;
								}
							}
						}
					}
					else {
						// With no entries, string_name is the status message shown in place of the
						// list.
						TextView empty = (TextView) activity.findViewById(R.id.ihost_rtu_status_msg);
						if (empty != null) {
							empty.setText(string_name);
						}
					}
			} 
			else if (type == 2) {
				if (number_of_resources > 0) {
					// The listing reaches the SMS arrays through getSortedIndex, so index here is
					// a display position, not an array position.
					String temp = ids_sms[getSortedIndex(index)];
					byte [] temp_byte_array = temp.getBytes();
					boolean is_alarm = false;
					boolean is_tev_alarm = false;
					boolean is_ae1_alarm = false;
					boolean is_ae2_alarm = false;
					boolean is_ae3_alarm = false;
					
					if ((temp_byte_array != null) && (temp_byte_array.length >= 1)) {
						// The first byte of the id holds the alarm flags and is mapped through the
						// lookup table with mode 2 to get the flag byte. Per-channel flags are
						// read only when the overall alarm is set, so all four stay false
						// otherwise. An empty id also counts as no alarm.
						byte flags_as_byte = Utility.lookup_table_for_embedded_prpd(2, temp_byte_array[0]);
						if (RTUDev.IsAlarm(flags_as_byte) == true) {
							is_alarm = true;
							is_tev_alarm = RTUDev.IsTEVInAlarm(flags_as_byte);
							is_ae1_alarm = RTUDev.IsAE1InAlarm(flags_as_byte);
							is_ae2_alarm = RTUDev.IsAE2InAlarm(flags_as_byte);
							is_ae3_alarm = RTUDev.IsAE3InAlarm(flags_as_byte);
						}
					}
					
					TextView container;
					int id_of_view;

					id_of_view = 1073762304 + index;
					container = (TextView) activity.findViewById(id_of_view);
					if (container != null) { 	
						if (string_name != null) { 
							// Names longer than 26 characters are cut to their first 26. A null
							// name is still passed to setText.
							if (string_name.length() > 26) {
								container.setText(string_name.substring(0, 26));
							}
							else {
								container.setText(string_name); 
							}
						}
						else { 
							container.setText(string_name); 
						}
						
						if (is_alarm == true) {
							container.setTextColor(Color.RED);
							container.setBackgroundColor(Color.YELLOW);
						}
						else {
							container.setTextColor(Color.BLUE);
							container.setBackgroundColor(0xffeeeeee);	// lighter gray
						}
					}


					// The four channel columns show their labels only when the SMS is in alarm at
					// all. Each is red when its own channel alarmed and green otherwise, so an
					// empty label still gets a colour.
					id_of_view = 1073766400 + index;
					container = (TextView) activity.findViewById(id_of_view);
					if (container != null) { 	
						if (is_alarm == true) {
							container.setText("TEV");
						}
						else {
							container.setText("");
						}
						
						if (is_tev_alarm == true) {
							container.setTextColor(Color.RED);
						}
						else {
							container.setTextColor(0xff009933);
						}
					}
					

					id_of_view = 1073770496 + index;
					container = (TextView) activity.findViewById(id_of_view);
					if (container != null) { 	
						if (is_alarm == true) {
							container.setText("AE1");
						}
						else {
							container.setText("");
						}
						
						if (is_ae1_alarm == true) {
							container.setTextColor(Color.RED);
						}
						else {
							container.setTextColor(0xff009933);
						}
					}
					

					id_of_view = 1073774592 + index;
					container = (TextView) activity.findViewById(id_of_view);
					if (container != null) { 	
						if (is_alarm == true) {
							container.setText("AE2");
						}
						else {
							container.setText("");
						}
						
						if (is_ae2_alarm == true) {
							container.setTextColor(Color.RED);
						}
						else {
							container.setTextColor(0xff009933);
						}
					}
					

					id_of_view = 1073778688 + index;
					container = (TextView) activity.findViewById(id_of_view);
					if (container != null) { 	
						if (is_alarm == true) {
							container.setText("AE3");
						}
						else {
							container.setText("");
						}
						
						if (is_ae3_alarm == true) {
							container.setTextColor(Color.RED);
						}
						else {
							container.setTextColor(0xff009933);
						}
					}
					
					// Sorted position 0 also fills the summary header above the list with that
					// SMS's date, per-channel alarm colours and mains frequency.
					if (index == 0) {
						container = (TextView) activity.findViewById(R.id.ihost_sms_preview_last_communication);
						if (container != null) { 	
							container.setText(Utility.IhostConversionDate(Utility.getDateFromDateTime(dates_sms[getSortedIndex(index)])));
						}
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_preview_tev_alarm);
						if (container != null) { 
							if (is_tev_alarm == true) { 
								container.setTextColor(Color.RED);
								container.setBackgroundColor(Color.YELLOW);
							}
							else {
								container.setTextColor(0xff009933);
							}
						}
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_preview_ae1_alarm);
						if (container != null) { 
							if (is_ae1_alarm == true) {
								container.setTextColor(Color.RED);
								container.setBackgroundColor(Color.YELLOW);
							}
							else {
								container.setTextColor(0xff009933);
							}
						}
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_preview_ae2_alarm);
						if (container != null) { 
							if (is_ae2_alarm == true) {
								container.setTextColor(Color.RED);
								container.setBackgroundColor(Color.YELLOW);
							}
							else {
								container.setTextColor(0xff009933);
							}
						}
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_preview_ae3_alarm);
						if (container != null) { 
							if (is_ae3_alarm == true) {
								container.setTextColor(Color.RED);
								container.setBackgroundColor(Color.YELLOW);
							}
							else {
								container.setTextColor(0xff009933);
							}
						}
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_preview_mains_frequency);
						if (container != null) { 	
							// Operating modes 1 to 5 show as 50 Hz and 6 to 10 as 60 Hz, while 0
							// and any other value leave the field blank. The detail view and the
							// graphs header use the same mapping, so change all three together.
							if (operating_modes_sms[getSortedIndex(index)] == 0) {
								container.setText("");
							}
							else if ((operating_modes_sms[getSortedIndex(index)] >= 1) && (operating_modes_sms[getSortedIndex(index)] <= 5)) {
								container.setText(activity.getResources().getString(R.string.fifty_hz_lang_string));
							}
							else if ((operating_modes_sms[getSortedIndex(index)] >= 6) && (operating_modes_sms[getSortedIndex(index)] <= 10)) {
								container.setText(activity.getResources().getString(R.string.sixty_hz_lang_string));
							}
							else {
								container.setText("");
							}
							
						}
					}
				}
				else {
					TextView empty = (TextView) activity.findViewById(R.id.ihost_rtu_status_sms_msg);
					if (empty != null) {
						empty.setText(string_name);
					}
				}
			} 
			else if (type == 3) {
				// The detail view is a single page, so only the call with index 0 fills it. Calls
				// for any other index do nothing.
				if (index == 0) {
					if (number_of_resources > 0) {
						String tev_alarm_string = "";
						String ae1_alarm_string = "";
						String ae2_alarm_string = "";
						String ae3_alarm_string = "";
						// The detail view reads which_sms_index directly, not through
						// getSortedIndex, so it must already be an index into the unsorted SMS
						// arrays.
						String temp = ids_sms[which_sms_index];
						byte [] temp_byte_array = temp.getBytes();
						boolean is_alarm = false;
						boolean is_tev_alarm = false;
						boolean is_ae1_alarm = false;
						boolean is_ae2_alarm = false;
						boolean is_ae3_alarm = false;
						
						if ((temp_byte_array != null) && (temp_byte_array.length >= 1)) {
							byte flags_as_byte = Utility.lookup_table_for_embedded_prpd(2, temp_byte_array[0]);
							if (RTUDev.IsAlarm(flags_as_byte) == true) {
								is_alarm = true;
								is_tev_alarm = RTUDev.IsTEVInAlarm(flags_as_byte);
								is_ae1_alarm = RTUDev.IsAE1InAlarm(flags_as_byte);
								is_ae2_alarm = RTUDev.IsAE2InAlarm(flags_as_byte);
								is_ae3_alarm = RTUDev.IsAE3InAlarm(flags_as_byte);
							}
						}
						
						if(is_tev_alarm == true)
							tev_alarm_string = activity.getResources().getString(R.string.alarm_lang_string);
						else
							tev_alarm_string = activity.getResources().getString(R.string.ok_lang_string);
						
						if(is_ae1_alarm == true)
							ae1_alarm_string = activity.getResources().getString(R.string.alarm_lang_string);
						else
							ae1_alarm_string = activity.getResources().getString(R.string.ok_lang_string);
						
						if(is_ae2_alarm == true)
							ae2_alarm_string = activity.getResources().getString(R.string.alarm_lang_string);
						else
							ae2_alarm_string = activity.getResources().getString(R.string.ok_lang_string);
						
						if(is_ae3_alarm == true)
							ae3_alarm_string = activity.getResources().getString(R.string.alarm_lang_string);
						else
							ae3_alarm_string = activity.getResources().getString(R.string.ok_lang_string);
						
						TextView container = (TextView) activity.findViewById(R.id.ihost_sms_details_date_time);
						if (container != null) {
							container.setText(dates_sms[which_sms_index]);
						}
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_details_tev_alarm);
						if (container != null) {
							if(is_tev_alarm == true) {
								container.setText(tev_alarm_string);
								container.setTextColor(Color.YELLOW);
								container.setBackgroundColor(Color.RED);
							}
							else {
								container.setText(tev_alarm_string);
								container.setTextColor(0xff009933);
								container.setBackgroundColor(0xffeeeeee);	// lighter gray
							}
						}
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae1_alarm);
						if (container != null) {
							if(is_ae1_alarm == true) {
								container.setText(ae1_alarm_string);
								container.setTextColor(Color.YELLOW);
								container.setBackgroundColor(Color.RED);
							}
							else {
								container.setText(ae1_alarm_string);
								container.setTextColor(0xff009933);
								container.setBackgroundColor(0xffeeeeee);	// lighter gray
							}
						}		
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae2_alarm);
						if (container != null) {
							if(is_ae2_alarm == true) {
								container.setText(ae2_alarm_string);
								container.setTextColor(Color.YELLOW);
								container.setBackgroundColor(Color.RED);
							}
							else {
								container.setText(ae2_alarm_string);
								container.setTextColor(0xff009933);
								container.setBackgroundColor(0xffeeeeee);	// lighter gray
							}
						}		
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae3_alarm);
						if (container != null) {
							if(is_ae3_alarm == true) {
								container.setText(ae3_alarm_string);
								container.setTextColor(Color.YELLOW);
								container.setBackgroundColor(Color.RED);
							}
							else {
								container.setText(ae3_alarm_string);
								container.setTextColor(0xff009933);
								container.setBackgroundColor(0xffeeeeee);	// lighter gray
							}
						}
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_details_frequency);
						if (container != null) {
							if(operating_modes_sms[which_sms_index] == 0)
								container.setText("");
							else if((operating_modes_sms[which_sms_index] >= 1) && (operating_modes_sms[which_sms_index] <= 5)) 
								container.setText(activity.getResources().getString(R.string.fifty_hz_lang_string));
							else if((operating_modes_sms[which_sms_index] >= 6) && (operating_modes_sms[which_sms_index] <= 10)) 
								container.setText(activity.getResources().getString(R.string.sixty_hz_lang_string));
							else
								container.setText("");
						}
						
						// The min and max labels are hard-coded and must match the bounds passed
						// to setIhostProgressBar: 0 to 80 for temperature and every dB value, 20
						// to 100 for humidity.
						container = (TextView) activity.findViewById(R.id.ihost_sms_details_temperature_min);
						if (container != null) {
							container.setText(Integer.toString(0));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_temperature_max);
						if (container != null) {
							container.setText(Integer.toString(80));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_temperature_val);
						if (container != null) {
							container.setText("(" + Integer.toString(temperatures_sms[which_sms_index]) + " \u00b0)");
						}

						setIhostProgressBar(R.id.ihost_sms_details_temperature_rect_1, 0, 80, temperatures_sms[which_sms_index]);

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_humidity_min);
						if (container != null) {
							container.setText(Integer.toString(20));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_humidity_max);
						if (container != null) {
							container.setText(Integer.toString(100));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_humidity_val);
						if (container != null) {
							container.setText("(" + Integer.toString(humidities_sms[which_sms_index]) + " %)");
						}

						setIhostProgressBar(R.id.ihost_sms_details_humidity_rect_1, 20, 100, humidities_sms[which_sms_index]);

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_tev_avg_min);
						if (container != null) {
							container.setText(Integer.toString(0));
						}
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_details_tev_avg_max);
						if (container != null) {
							container.setText(Integer.toString(80));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_tev_avg_val);
						if (container != null) {
							container.setText("(" + Integer.toString(tev_avg_sms[which_sms_index]) + " dB)");
						}

						setIhostProgressBar(R.id.ihost_sms_details_tev_avg_rect_1, 0, 80, tev_avg_sms[which_sms_index]);
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae1_avg_min);
						if (container != null) {
							container.setText(Integer.toString(0));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae1_avg_max);
						if (container != null) {
							container.setText(Integer.toString(80));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae1_avg_val);
						if (container != null) {
							container.setText("(" + Integer.toString(ae1_avg_sms[which_sms_index]) + " dB)");
						}

						setIhostProgressBar(R.id.ihost_sms_details_ae1_avg_rect_1, 0, 80, ae1_avg_sms[which_sms_index]);
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae2_avg_min);
						if (container != null) {
							container.setText(Integer.toString(0));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae2_avg_max);
						if (container != null) {
							container.setText(Integer.toString(80));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae2_avg_val);
						if (container != null) {
							container.setText("(" + Integer.toString(ae2_avg_sms[which_sms_index]) + " dB)");
						}

						setIhostProgressBar(R.id.ihost_sms_details_ae2_avg_rect_1, 0, 80, ae2_avg_sms[which_sms_index]);
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae3_avg_min);
						if (container != null) {
							container.setText(Integer.toString(0));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae3_avg_max);
						if (container != null) {
							container.setText(Integer.toString(80));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae3_avg_val);
						if (container != null) {
							container.setText("(" + Integer.toString(ae3_avg_sms[which_sms_index]) + " dB)");
						}

						setIhostProgressBar(R.id.ihost_sms_details_ae3_avg_rect_1, 0, 80, ae3_avg_sms[which_sms_index]);
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_details_tev_max_min);
						if (container != null) {
							container.setText(Integer.toString(0));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_tev_max_max);
						if (container != null) {
							container.setText(Integer.toString(80));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_tev_max_val);
						if (container != null) {
							container.setText("(" + Integer.toString(tev_max_sms[which_sms_index]) + " dB)");
						}

						setIhostProgressBar(R.id.ihost_sms_details_tev_max_rect_1, 0, 80, tev_max_sms[which_sms_index]);
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae1_max_min);
						if (container != null) {
							container.setText(Integer.toString(0));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae1_max_max);
						if (container != null) {
							container.setText(Integer.toString(80));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae1_max_val);
						if (container != null) {
							container.setText("(" + Integer.toString(ae1_max_sms[which_sms_index]) + " dB)");
						}

						setIhostProgressBar(R.id.ihost_sms_details_ae1_max_rect_1, 0, 80, ae1_max_sms[which_sms_index]);
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae2_max_min);
						if (container != null) {
							container.setText(Integer.toString(0));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae2_max_max);
						if (container != null) {
							container.setText(Integer.toString(80));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae2_max_val);
						if (container != null) {
							container.setText("(" + Integer.toString(ae2_max_sms[which_sms_index]) + " dB)");
						}

						setIhostProgressBar(R.id.ihost_sms_details_ae2_max_rect_1, 0, 80, ae2_max_sms[which_sms_index]);
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae3_max_min);
						if (container != null) {
							container.setText(Integer.toString(0));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae3_max_max);
						if (container != null) {
							container.setText(Integer.toString(80));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae3_max_val);
						if (container != null) {
							container.setText("(" + Integer.toString(ae3_max_sms[which_sms_index]) + " dB)");
						}

						setIhostProgressBar(R.id.ihost_sms_details_ae3_max_rect_1, 0, 80, ae3_max_sms[which_sms_index]);
						
						int reply = 0;

						// prpd_type is set before each PRPD maximum is read and is left at 4 after
						// the last one. A later PRPD header or scale label sees 4 until prpd_type
						// is set again.
						prpd_type = 1;
						container = (TextView) activity.findViewById(R.id.ihost_sms_details_tev_prpd_min);
						if (container != null) {
							container.setText(Integer.toString(0));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_tev_prpd_max);
						if (container != null) {
							container.setText(Integer.toString(80));
						}

						// Each PRPD maximum is drawn against the same fixed 0 to 80 range as the
						// labels written just above. Keep the label text and the bar bounds in
						// step.
						reply = get_highest_prpd(Sync.getInfoOfAResource(21, which_sms_index, which_rtu_id_string).getBytes(), is_alarm);
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_details_tev_prpd_val);
						if (container != null) {
							container.setText("(" + Integer.toString(reply) + " dB)");
						}

						setIhostProgressBar(R.id.ihost_sms_details_tev_prpd_rect_1, 0, 80, reply);
						
						prpd_type = 2;
						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae1_prpd_min);
						if (container != null) {
							container.setText(Integer.toString(0));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae1_prpd_max);
						if (container != null) {
							container.setText(Integer.toString(80));
						}

						reply = get_highest_prpd(Sync.getInfoOfAResource(22, which_sms_index, which_rtu_id_string).getBytes(), is_alarm);
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae1_prpd_val);
						if (container != null) {
							container.setText("(" + Integer.toString(reply) + " dB)");
						}

						setIhostProgressBar(R.id.ihost_sms_details_ae1_prpd_rect_1, 0, 80, reply);
						
						prpd_type = 3;
						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae2_prpd_min);
						if (container != null) {
							container.setText(Integer.toString(0));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae2_prpd_max);
						if (container != null) {
							container.setText(Integer.toString(80));
						}

						reply = get_highest_prpd(Sync.getInfoOfAResource(23, which_sms_index, which_rtu_id_string).getBytes(), is_alarm);

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae2_prpd_val);
						if (container != null) {
							container.setText("(" + Integer.toString(reply) + " dB)");
						}

						setIhostProgressBar(R.id.ihost_sms_details_ae2_prpd_rect_1, 0, 80, reply);
						
						prpd_type = 4;
						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae3_prpd_min);
						if (container != null) {
							container.setText(Integer.toString(0));
						}

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae3_prpd_max);
						if (container != null) {
							container.setText(Integer.toString(80));
						}

						reply = get_highest_prpd(Sync.getInfoOfAResource(24, which_sms_index, which_rtu_id_string).getBytes(), is_alarm);

						container = (TextView) activity.findViewById(R.id.ihost_sms_details_ae3_prpd_val);
						if (container != null) {
							container.setText("(" + Integer.toString(reply) + " dB)");
						}

						setIhostProgressBar(R.id.ihost_sms_details_ae3_prpd_rect_1, 0, 80, reply);
					}
				}
			}
			else if (type == 4) {
				if (number_of_resources > 0) {
					// The chart is built once and then reused. On creation its lines are reset and
					// both axis tags cleared, so later calls only add lines to it.
					if (Chart == null) {
						Chart = new IPEC_Chart(activity, R.id.chart1, Utility, is_on_tablet);
						Chart.chart_resolution = chart_resolution;
                        resetLinesOnChart();
						
						TextView chart_y_axis_left_tag = (TextView) activity.findViewById(R.id.ihost_sms_preview_chart_y_axis_left_tag);
						if (chart_y_axis_left_tag != null) {
							chart_y_axis_left_tag.setText("");
						}
						
						TextView chart_y_axis_right_tag = (TextView) activity.findViewById(R.id.ihost_sms_preview_chart_y_axis_right_tag);
						if (chart_y_axis_right_tag != null) {
							chart_y_axis_right_tag.setText("");
						}
					}

					if (Chart != null) {
						Chart.name_of_rtu = which_rtu_name_string;
						Chart.date_from = trend_date_from;
						Chart.date_to = trend_date_to;
						
						// The axis tags and setData below both use line_on_trend_index as it
						// stands after this call.
						addLineOnChart(trend_type);

						if (line_on_trend_index == 1) {
		                    TextView chart_y_axis_left_tag = (TextView) activity.findViewById(R.id.ihost_sms_preview_chart_y_axis_left_tag);
		                    if (chart_y_axis_left_tag != null) {
		                        // The tag is forced into an 18 by 200 pixel box with no margins or
		                        // padding.
		                        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) chart_y_axis_left_tag.getLayoutParams();
		                        params1.height = 200;
		                        params1.width = 18; 
		                        params1.setMargins(0, 0, 0, 0);
		                        chart_y_axis_left_tag.setLayoutParams(params1);
		                        chart_y_axis_left_tag.setPadding(0, 0, 0, 0);
		                        
		    					// The axis unit follows the trend type: 1 gives degrees, 2 a plain
		    					// level, 3 and 7 dB, the other AE types uV, and unknown types dB.
		    					// The right-axis switch below is identical and must be kept in
		    					// step.
		    					switch (trend_type) {
		    						case 1:
		    							chart_y_axis_left_tag.setText(activity.getResources().getString(R.string.level_degrees_lang_string));
		    							break;
		    						case 2:
		                                chart_y_axis_left_tag.setText(activity.getResources().getString(R.string.level_lang_string));
		    							break;
		    						case 3:
		    						case 7:
		    							chart_y_axis_left_tag.setText(activity.getResources().getString(R.string.level_db_lang_string));
		    							break;
		    						case 4:
		    						case 5:
		    						case 6:
		    						case 8:
		    						case 9:
		    						case 10:
		    							chart_y_axis_left_tag.setText(activity.getResources().getString(R.string.level_uv_lang_string));
		    							break;
		    						default:
		    							chart_y_axis_left_tag.setText(activity.getResources().getString(R.string.level_db_lang_string));
		    							break;
		    					}
							}
		                }
						
						if (line_on_trend_index == 2) {
		                    TextView chart_y_axis_right_tag = (TextView) activity.findViewById(R.id.ihost_sms_preview_chart_y_axis_right_tag);
		                    if (chart_y_axis_right_tag != null) {
		                        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) chart_y_axis_right_tag.getLayoutParams();
		                        params1.height = 200;
		                        params1.width = 18; 
		                        params1.setMargins(0, 0, 0, 0);
		                        chart_y_axis_right_tag.setLayoutParams(params1);
		                        chart_y_axis_right_tag.setPadding(0, 0, 0, 0);

		    					switch (trend_type) {
		    						case 1:
		    							chart_y_axis_right_tag.setText(activity.getResources().getString(R.string.level_degrees_lang_string));
		    							break;
		    						case 2:
		                                chart_y_axis_right_tag.setText(activity.getResources().getString(R.string.level_lang_string));
		    							break;
		    						case 3:
		    						case 7:
		    							chart_y_axis_right_tag.setText(activity.getResources().getString(R.string.level_db_lang_string));
		    							break;
		    						case 4:
		    						case 5:
		    						case 6:
		    						case 8:
		    						case 9:
		    						case 10:
		    							chart_y_axis_right_tag.setText(activity.getResources().getString(R.string.level_uv_lang_string));
		    							break;
		    						default:
		    							chart_y_axis_right_tag.setText(activity.getResources().getString(R.string.level_db_lang_string));
		    							break;
		    					}
							}
		                }

						// the chart's data type is the trend type shifted by 4 (0 for no trend).
						switch (trend_type) {
							case 1:
								// Every trend type charts the same dates_sms and maxpd_sms arrays;
								// only the data type argument changes. Example: trend_type 3 gives
								// data type 7.
								Chart.setData(number_of_resources, dates_sms, maxpd_sms, 5, line_on_trend_index);
								break;
							case 2:
								Chart.setData(number_of_resources, dates_sms, maxpd_sms, 6, line_on_trend_index);
								break;
							case 3:
								Chart.setData(number_of_resources, dates_sms, maxpd_sms, 7, line_on_trend_index);
								break;
							case 4:
								Chart.setData(number_of_resources, dates_sms, maxpd_sms, 8, line_on_trend_index);
								break;
							case 5:
								Chart.setData(number_of_resources, dates_sms, maxpd_sms, 9, line_on_trend_index);
								break;
							case 6:
								Chart.setData(number_of_resources, dates_sms, maxpd_sms, 10, line_on_trend_index);
								break;
							case 7:
								Chart.setData(number_of_resources, dates_sms, maxpd_sms, 11, line_on_trend_index);
								break;
							case 8:
								Chart.setData(number_of_resources, dates_sms, maxpd_sms, 12, line_on_trend_index);
								break;
							case 9:
								Chart.setData(number_of_resources, dates_sms, maxpd_sms, 13, line_on_trend_index);
								break;
							case 10:
								Chart.setData(number_of_resources, dates_sms, maxpd_sms, 14, line_on_trend_index);
								break;
							default:
								Chart.setData(number_of_resources, dates_sms, maxpd_sms, 0, line_on_trend_index);
								break;
						}
						Chart.update();
					}
				}
			}
			else if (type == 5) {
				// PRPD mode needs both entries and data in string_name. A null string_name skips
				// the whole step, including the reset check and the progress bar.
				if ((number_of_resources > 0) && (string_name != null)) {
					switch (prpd_reset_mode) {
						case 0:
							// Mode 0 only tracks the date and never clears, so the PRPD keeps
							// accumulating over the whole list. Values outside 0 to 4 leave
							// latest_sms_date untouched.
							latest_sms_date = Utility.getDateFromDateTime(dates_sms[getSortedIndex(index_live_view)]);
							break;
						case 1:
							String date_sms_hourly = Utility.getDateFromDateTimeWithHourIncluded(dates_sms[getSortedIndex(index_live_view)]);
							System.out.println("IPEC_Mob_Prog: date_sms " + date_sms_hourly);
							if (latest_sms_date != null) {
								// Hourly mode compares the date with the hour included, so the
								// accumulation is cleared whenever the hour changes between
								// consecutive SMSs. The first SMS after latest_sms_date was
								// cleared only records its hour and never triggers a reset.
								if (latest_sms_date.equals(date_sms_hourly) == false) {
									reset_accumulative_prpd();
									latest_sms_date = date_sms_hourly;
								}
							}
							else {
								latest_sms_date = date_sms_hourly;
							}
							break;
						case 2:
							String date_sms = Utility.getDateFromDateTime(dates_sms[getSortedIndex(index_live_view)]);
							System.out.println("IPEC_Mob_Prog: date_sms " + date_sms);
							if (latest_sms_date != null) {
								// Daily mode compares only the date part, so the accumulation is
								// cleared at the first SMS of a new day.
								if (latest_sms_date.equals(date_sms) == false) {
									reset_accumulative_prpd();
									latest_sms_date = date_sms;
								}
							}
							else {
								latest_sms_date = date_sms;
							}
							break;
						case 3:
							String date_sms_weekly = dates_sms[getSortedIndex(index_live_view)];
							System.out.println("IPEC_Mob_Prog: date_sms " + date_sms_weekly);
							if (latest_sms_date != null) {
								// In weekly mode latest_sms_date holds the end of the current
								// window, one week after the SMS that opened it, not the date of
								// the last SMS. The accumulated PRPD is cleared only once an SMS
								// is newer than that end, and the next window then starts from
								// that SMS.
								if (Utility.IsFirstDateNewerThanSecond(date_sms_weekly, latest_sms_date, true) == true) {
									reset_accumulative_prpd();
									latest_sms_date = Utility.GetDateTimeOfOneWeekLater(date_sms_weekly);
								}
							}
							else {
								latest_sms_date = Utility.GetDateTimeOfOneWeekLater(date_sms_weekly);
							}
							break;
						case 4:
							String date_sms_monthly = dates_sms[getSortedIndex(index_live_view)];
							System.out.println("IPEC_Mob_Prog: date_sms " + date_sms_monthly);
							if (latest_sms_date != null) {
								// Monthly mode works like weekly mode with a one-month window.
								// latest_sms_date is the window end, and the first SMS past it
								// clears the accumulation and opens a new window.
								if (Utility.IsFirstDateNewerThanSecond(date_sms_monthly, latest_sms_date, true) == true) {
									reset_accumulative_prpd();
									latest_sms_date = Utility.GetDateTimeOfOneMonthLater(date_sms_monthly);
								}
							}
							else {
								latest_sms_date = Utility.GetDateTimeOfOneMonthLater(date_sms_monthly);
							}
							break;
					}
					
					// in prpd mode, the sms is located through index_live_view instead of the index argument.
					
					byte [] temp_byte_array = null;
					boolean is_alarm = false;
					// The alarm state for the bitmap comes from a separate resource lookup for
					// this SMS, not from ids_sms. When the lookup returns null or an empty string,
					// the bitmap is drawn as not in alarm.
					String temp = Sync.getInfoOfAResource(16, indexes_sms[getSortedIndex(index_live_view)], which_rtu_id_string);
					if (temp != null) {
						temp_byte_array = temp.getBytes();
						if ((temp_byte_array != null) && (temp_byte_array.length >= 1)) {
							byte flags_as_byte = Utility.lookup_table_for_embedded_prpd(2, temp_byte_array[0]);
							if (RTUDev.IsAlarm(flags_as_byte) == true) {
								is_alarm = true;
							}
						}
					}
					
					// In this mode string_name carries the PRPD data of the SMS, and its bytes,
					// not its text, are what get drawn.
					prpd_bitmap = display_accumulative_prpd(string_name.getBytes(), is_alarm);
					// The bitmap is scaled to a fixed 160 x 100 pixels with filtering off, so
					// cells keep hard edges instead of being blended.
					prpd_bitmap = Bitmap.createScaledBitmap(prpd_bitmap, 160, 100, false); 
					if (prpd_bitmap != null) {
						ImageView image_ctrl = (ImageView) activity.findViewById(R.id.ihost_sms_trend_prpds_bitmap);
						if (image_ctrl != null) {
							image_ctrl.setImageBitmap(prpd_bitmap);

							if (index == (number_of_resources - 1)) {
								new View.OnLongClickListener() {
									@Override
									public boolean onLongClick(View v) {
										System.out.println("IPEC_Mob_Prog: --------------------------------------- onLongClick");
										shareImage();
										return true;
									}
								};
							}
							
						}
					}
					else {
						System.out.println("IPEC_Mob_Prog: display_accumulative_prpd() bitmap null!!");
					}

					// The float cast avoids integer division, which would give 0 for every item
					// but the last. Example: index 4 of 10 resources gives (5 / 10) * 100 = 50
					// percent, and the last index always gives 100.
					int progress_percent = (int) ((float) (index + 1) / number_of_resources * 100.0F);
					TextView container = (TextView) activity.findViewById(R.id.doing_sms_trend_progress);
					if (container != null) { 	
						container.setText(activity.getResources().getString(R.string.processing_lang_string)); 
					}

					setIhostProgressBar(R.id.doing_sms_trend_progress_rect_1, 0, 100, progress_percent);

					// The y-axis scale label is written only once, after the last SMS of the run
					// has been drawn.
					if (index == (number_of_resources - 1)) {
						container = (TextView) activity.findViewById(R.id.ihost_sms_preview_prpds_bitmap_y_axis_left_tag);
						
						if (container != null) {
							// AE channels (prpd_type 2 to 4) can use a linear voltage scale. TEV
							// (prpd_type 1) and any other value always get a dB scale.
							if ((prpd_type == 2) || (prpd_type == 3) || (prpd_type == 4)) 
							{
								if (linear_scale == true) {
									// prpd_scale picks the full-scale value. On the linear scale,
									// values 0 to 5 run from 50 uV to 10 mV, and anything else
									// falls back to 10 mV. On the dB scales only 0 to 3 are
									// defined, and the fallback is 60 dB, the same as value 2.
									switch(prpd_scale) {
										case 0:
											container.setText("0 - 50 (uV)");
											break;
										case 1:
											container.setText("0 - 200 (uV)");
											break;
										case 2:
											container.setText("0 - 1 (mV)");
											break;
										case 3:
											container.setText("0 - 2 (mV)");
											break;
										case 4:
											container.setText("0 - 5 (mV)");
											break;
										case 5:
											container.setText("0 - 10 (mV)");
											break;
										default:
											container.setText("0 - 10 (mV)");
											break;
									}
								}
								else {
									switch(prpd_scale) {
										case 0:
											container.setText("0 - 30 (dB)");
											break;
										case 1:
											container.setText("0 - 40 (dB)");
											break;
										case 2:
											container.setText("0 - 60 (dB)");
											break;
										case 3:
											container.setText("0 - 80 (dB)");
											break;
										default:
											container.setText("0 - 60 (dB)");
											break;
									}				
								}
							}
							else {
								switch(prpd_scale) {
									case 0:
										container.setText("0 - 30 (dB)");
										break;
									case 1:
										container.setText("0 - 40 (dB)");
										break;
									case 2:
										container.setText("0 - 60 (dB)");
										break;
									case 3:
										container.setText("0 - 80 (dB)");
										break;
									default:
										container.setText("0 - 60 (dB)");
										break;
								}				
							}
						}
					}
				}
			}
			else if (type == 6) {
				if (number_of_resources > 0) {
					TextView container;
					int id_of_view;

					id_of_view = 1073786880 + index;
					container = (TextView) activity.findViewById(id_of_view);
					if (container != null) { 	
						// Parameter codes 0 to 9 map to the measured quantities, 10 to the event
						// source, and anything else to the none label. On a phone, temperature and
						// humidity are cut to their first 4 characters, so those localized strings
						// must be at least 4 long. The other labels are shown in full.
						switch(parameters[getSortedIndex(index)]) {
							case 0:
								if (is_on_tablet == true) {
									container.setText(activity.getResources().getString(R.string.temperature_lang_string));
								}
								else {
									container.setText(activity.getResources().getString(R.string.temperature_lang_string).substring(0, 4));
								}
								break;
							case 1:
								if (is_on_tablet == true) {
									container.setText(activity.getResources().getString(R.string.humidity_lang_string));
								}
								else {
									container.setText(activity.getResources().getString(R.string.humidity_lang_string).substring(0, 4));
								}
								break;
							case 2:
								if (is_on_tablet == true) {
									container.setText(activity.getResources().getString(R.string.tev_avg_lang_string));
								}
								else {
									container.setText(activity.getResources().getString(R.string.tev_avg_lang_string));
								}
								break;
							case 3:
								if (is_on_tablet == true) {
									container.setText(activity.getResources().getString(R.string.ae1_avg_lang_string));
								}
								else {
									container.setText(activity.getResources().getString(R.string.ae1_avg_lang_string));
								}
								break;
							case 4:
								if (is_on_tablet == true) {
									container.setText(activity.getResources().getString(R.string.ae2_avg_lang_string));
								}
								else {
									container.setText(activity.getResources().getString(R.string.ae2_avg_lang_string));
								}
								break;
							case 5:
								if (is_on_tablet == true) {
									container.setText(activity.getResources().getString(R.string.ae3_avg_lang_string));
								}
								else {
									container.setText(activity.getResources().getString(R.string.ae3_avg_lang_string));
								}
								break;
							case 6:
								if (is_on_tablet == true) {
									container.setText(activity.getResources().getString(R.string.tev_max_lang_string));
								}
								else {
									container.setText(activity.getResources().getString(R.string.tev_max_lang_string));
								}
								break;
							case 7:
								if (is_on_tablet == true) {
									container.setText(activity.getResources().getString(R.string.ae1_max_lang_string));
								}
								else {
									container.setText(activity.getResources().getString(R.string.ae1_max_lang_string));
								}
								break;
							case 8:
								if (is_on_tablet == true) {
									container.setText(activity.getResources().getString(R.string.ae2_max_lang_string));
								}
								else {
									container.setText(activity.getResources().getString(R.string.ae2_max_lang_string));
								}
								break;
							case 9:
								if (is_on_tablet == true) {
									container.setText(activity.getResources().getString(R.string.ae3_max_lang_string));
								}
								else {
									container.setText(activity.getResources().getString(R.string.ae3_max_lang_string));
								}
								break;
							case 10:
								if (is_on_tablet == true) {
									container.setText(activity.getResources().getString(R.string.rtu_event_source_lang_string));
								}
								else {
									container.setText(activity.getResources().getString(R.string.rtu_event_source_lang_string));
								}
								break;
							default:
								container.setText(activity.getResources().getString(R.string.none_lang_string));
								break;
						}
					}

					id_of_view = 1073790976 + index;
					container = (TextView) activity.findViewById(id_of_view);
					if (container != null) { 	
						// Event codes 0 to 6 have labels, and unknown codes show the none label.
						// On a phone each label is cut to its first 8 characters, so every
						// localized event string must be at least 8 long.
						switch(events[getSortedIndex(index)]) {
							case 0:
								if (is_on_tablet == true) {
									container.setText(activity.getResources().getString(R.string.high_threshold_crossed_falling_lang_string));
								}
								else {
									container.setText(activity.getResources().getString(R.string.high_threshold_crossed_falling_lang_string).substring(0, 8));
								}
								break;
							case 1:
								if (is_on_tablet == true) {
									container.setText(activity.getResources().getString(R.string.high_threshold_crossed_rising_lang_string));
								}
								else {
									container.setText(activity.getResources().getString(R.string.high_threshold_crossed_rising_lang_string).substring(0, 8));
								}
								break;
							case 2:
								if (is_on_tablet == true) {
									container.setText(activity.getResources().getString(R.string.low_threshold_crossed_falling_lang_string));
								}
								else {
									container.setText(activity.getResources().getString(R.string.low_threshold_crossed_falling_lang_string).substring(0, 8));
								}
								break;
							case 3:
								if (is_on_tablet == true) {
									container.setText(activity.getResources().getString(R.string.low_threshold_crossed_rising_lang_string));
								}
								else {
									container.setText(activity.getResources().getString(R.string.low_threshold_crossed_rising_lang_string).substring(0, 8));
								}
								break;
							case 4:
								if (is_on_tablet == true) {
									container.setText(activity.getResources().getString(R.string.signature_log_received_lang_string));
								}
								else {
									container.setText(activity.getResources().getString(R.string.signature_log_received_lang_string).substring(0, 8));
								}
								break;
							case 5:
								if (is_on_tablet == true) {
									container.setText(activity.getResources().getString(R.string.comms_failed_rtu_late_lang_string));
								}
								else {
									container.setText(activity.getResources().getString(R.string.comms_failed_rtu_late_lang_string).substring(0, 8));
								}
								break;
							case 6:
								if (is_on_tablet == true) {
									container.setText(activity.getResources().getString(R.string.comms_restored_lang_string));
								}
								else {
									container.setText(activity.getResources().getString(R.string.comms_restored_lang_string).substring(0, 8));
								}
								break;
							default:
								container.setText(activity.getResources().getString(R.string.none_lang_string));
								break;
						}
					}

					id_of_view = 1073795072 + index;
					container = (TextView) activity.findViewById(id_of_view);
					if (container != null) { 	
						if (is_on_tablet == true) {
							container.setText(emails[getSortedIndex(index)]);
						}
						else {
							// On a phone, emails longer than 8 characters are cut to their first
							// 8. A tablet shows them in full.
							if (emails[getSortedIndex(index)].length() > 8) {
								container.setText(emails[getSortedIndex(index)].substring(0, 8));
							}
							else {
								container.setText(emails[getSortedIndex(index)]);
							}
						}
					}
				}
				else {
					TextView empty = (TextView) activity.findViewById(R.id.ihost_rtu_status_ihost_rtu_status_graphs_msg);
					if (empty != null) {
						empty.setText(string_name);
					}
				}
			}
			else if (type == 7) {
				if (number_of_resources > 0) {
					TextView container;
					int id_of_view;

					// Names, emails and numbers follow one rule: full text on a tablet, first 8
					// characters on a phone.
					id_of_view = 1073803264 + index;
					container = (TextView) activity.findViewById(id_of_view);
					if (container != null) { 	
						if (is_on_tablet == true) {
							container.setText(names[getSortedIndex(index)]);
						}
						else {
							if (names[getSortedIndex(index)].length() > 8) {
								container.setText(names[getSortedIndex(index)].substring(0, 8));
							}
							else {
								container.setText(names[getSortedIndex(index)]);
							}
						}
					}

					id_of_view = 1073807360 + index;
					container = (TextView) activity.findViewById(id_of_view);
					if (container != null) { 	
						if (is_on_tablet == true) {
							container.setText(emails[getSortedIndex(index)]);
						}
						else {
							if (emails[getSortedIndex(index)].length() > 8) {
								container.setText(emails[getSortedIndex(index)].substring(0, 8));
							}
							else {
								container.setText(emails[getSortedIndex(index)]);
							}
						}
					}
					
					id_of_view = 1073811456 + index;
					container = (TextView) activity.findViewById(id_of_view);
					if (container != null) { 	
						if (is_on_tablet == true) {
							container.setText(numbers[getSortedIndex(index)]);
						}
						else {
							if (numbers[getSortedIndex(index)].length() > 8) {
								container.setText(numbers[getSortedIndex(index)].substring(0, 8));
							}
							else {
								container.setText(numbers[getSortedIndex(index)]);
							}
						}
					}
				}
				else {
					TextView empty = (TextView) activity.findViewById(R.id.ihost_rtu_status_msg_monitoring);
					if (empty != null) {
						empty.setText(string_name);
					}
				}
			}
			else if (type == 8) {
				// The graphs header is filled once, from which_sms_index rather than a sorted
				// position, so which_sms_index must already be set. It shows the same date, alarm
				// colours and mains frequency as the SMS listing header.
				if (index == 0) {
					if (number_of_resources > 0) {
						String temp = ids_sms[which_sms_index];
						byte [] temp_byte_array = temp.getBytes();
						boolean is_tev_alarm = false;
						boolean is_ae1_alarm = false;
						boolean is_ae2_alarm = false;
						boolean is_ae3_alarm = false;
						
						if ((temp_byte_array != null) && (temp_byte_array.length >= 1)) {
							byte flags_as_byte = Utility.lookup_table_for_embedded_prpd(2, temp_byte_array[0]);
							if (RTUDev.IsAlarm(flags_as_byte) == true) {
								is_tev_alarm = RTUDev.IsTEVInAlarm(flags_as_byte);
								is_ae1_alarm = RTUDev.IsAE1InAlarm(flags_as_byte);
								is_ae2_alarm = RTUDev.IsAE2InAlarm(flags_as_byte);
								is_ae3_alarm = RTUDev.IsAE3InAlarm(flags_as_byte);
							}
						}
						
						TextView container = (TextView) activity.findViewById(R.id.ihost_sms_preview_last_communication);
						if (container != null) { 	
							container.setText(Utility.IhostConversionDate(Utility.getDateFromDateTime(dates_sms[which_sms_index])));
						}
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_preview_tev_alarm);
						if (container != null) { 
							if (is_tev_alarm == true) { 
								container.setTextColor(Color.RED);
								container.setBackgroundColor(Color.YELLOW);
							}
							else {
								container.setTextColor(0xff009933);
							}
						}
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_preview_ae1_alarm);
						if (container != null) { 
							if (is_ae1_alarm == true) {
								container.setTextColor(Color.RED);
								container.setBackgroundColor(Color.YELLOW);
							}
							else {
								container.setTextColor(0xff009933);
							}
						}
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_preview_ae2_alarm);
						if (container != null) { 
							if (is_ae2_alarm == true) {
								container.setTextColor(Color.RED);
								container.setBackgroundColor(Color.YELLOW);
							}
							else {
								container.setTextColor(0xff009933);
							}
						}
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_preview_ae3_alarm);
						if (container != null) { 
							if (is_ae3_alarm == true) {
								container.setTextColor(Color.RED);
								container.setBackgroundColor(Color.YELLOW);
							}
							else {
								container.setTextColor(0xff009933);
							}
						}
						
						container = (TextView) activity.findViewById(R.id.ihost_sms_preview_mains_frequency);
						if (container != null) { 	
							if (operating_modes_sms[which_sms_index] == 0) {
								container.setText("");
							}
							else if ((operating_modes_sms[which_sms_index] >= 1) && (operating_modes_sms[which_sms_index] <= 5)) {
								container.setText(activity.getResources().getString(R.string.fifty_hz_lang_string));
							}
							else if ((operating_modes_sms[which_sms_index] >= 6) && (operating_modes_sms[which_sms_index] <= 10)) {
								container.setText(activity.getResources().getString(R.string.sixty_hz_lang_string));
							}
							else {
								container.setText("");
							}
							
						}
					}
				}
			}
		}
	}
	
}
