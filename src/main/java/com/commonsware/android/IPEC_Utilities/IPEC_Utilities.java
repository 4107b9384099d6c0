package com.commonsware.android.IPEC_Utilities;

import android.content.Context;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Keeps the results of the last detection run in fields. Read them through the getters before the
 * next run, which clears them.
 */
public class IPEC_Utilities {
	//Generic Utilities
	public static final int LOOKUP_TABLE_CONVERSION_NONE = 0;
	public static final int LOOKUP_TABLE_CONVERSION_CODE_PRPD = 1;
	public static final int LOOKUP_TABLE_CONVERSION_DECODE_PRPD = 2;
	
	//Acquisition modes
	public static final int COMM_BT_MODULE_ACQUISITION_MODE_AE = 0;
	public static final int COMM_BT_MODULE_ACQUISITION_MODE_TEV = 1;
	public static final int COMM_BT_MODULE_ACQUISITION_MODE_UHF = 2;
	public static final int COMM_BT_MODULE_ACQUISITION_MODE_HFCT = 3;
	
	//PD alarm
	//UHF, TEV, HFCT Acquisitions modes 
	public static final int PD_ALARM_NOISE_PD_TEV_THRESHOLD = 6;
	public static final int PD_ALARM_MINIMUM_TEV_THRESHOLD_FOR_SIGNAL = 2;
	
	//AE Acquisitions mode 
	public static final int PD_ALARM_NOISE_PD_AE_THRESHOLD = 20;
	public static final int PD_ALARM_MINIMUM_AE_THRESHOLD_FOR_SIGNAL = 2;
	
	public static final int PD_ALARM_NOISE_PD_AE_THRESHOLD_NEW_ALGORITHM = 400;
	public static final int PD_ALARM_MINIMUM_AE_THRESHOLD_FOR_SIGNAL_NEW_ALGORITHM = 2;
	
	/**
	 * Written by pd_alarm_high_pass_filter and read by the AE dBu branch of the detection
	 * algorithm.
	 */
	private int max_prpd = 0;
	
	int counter = 0;
	
	private int is_pd;
	private int is_noise;
	private int pd_component;
	private int noise_component;
	private int highest;
	
	private Context ctx;
	
	/**
	 * More PD-like points than this in one run turn the result into noise.
	 */
	public final static int NOISE_COUNT_THRESHOLD = 10;
	
	public final static int PD_ALARM_PD_NOISE_DETECTION_MIN_SENSITIVITY = 1; 
	public final static int PD_ALARM_PD_NOISE_DETECTION_MAX_SENSITIVITY = 16; 
	
	public IPEC_Utilities(Context context){
		ctx = context;
		is_pd = 0;
		is_noise = 0;
		pd_component = 0;
		noise_component = 0;
		highest = 0;
		
		System.out.println("IPEC_Mob_Prog: IPEC_Utilities CREATING");
	}
	
	public boolean IsPd(){
		if(is_pd == 1){
			return true;
		}else{
			return false;
		}
	 }
	
	public boolean IsNoise(){
		if(is_noise == 1){
			return true;
		}else{
			return false;
		}
	}

	public int getPdComponent(){
		return pd_component;
	}
	
	public int getNoiseComponent(){
		return noise_component;
	}
	
	/**
	 * Set only by pd_alarm_pd_noise_detection_algorithm when it passes the size check.
	 */
	public int getHighest(){
		return highest;
	}
	
	
	/** ===== General Starts ===== */	
	/**
	*  This method displays the toast with the message passed into this function
	*/
	Toast toast = null;
	public void display_Toast(String message){
		if(toast == null){
			toast = new Toast(ctx);
		}
		toast = Toast.makeText(ctx, message, 5000);
		// setDuration(1) replaces the 5000 given to makeText; 1 is Toast.LENGTH_LONG.
		toast.setDuration(1);
		toast.show();
	}
	
	/**
	*  This method compares two dates and see which one if newer
	*  it returns true if the first date is newer than the second one (or if they are equal), false if not
	*/
	public boolean IsFirstDateNewerThanSecond(String first_date, String second_date, boolean is_complete_date){
		// Returns false only if first_date is null, or if both dates parse and the first is
		// earlier. Equal dates, a null or "null" second date and any parse failure all give true.
		boolean is_newer = false;
		
		if(first_date != null){
			if((second_date != null) && (!first_date.equals("null")) && (!second_date.equals("null"))){
				// Short dates get a midnight time so the full format parses: "2016-02-27" becomes
				// "2016-02-27 00:00:00". With the date-only format, parsing stops after the date
				// and the time is ignored.
				if(first_date.length() < 15){
					first_date = first_date + " 00:00:00";
				}
				if(second_date.length() < 15){
					second_date = second_date + " 00:00:00";
				}
				
				try{
					SimpleDateFormat fmt;
					
					if(is_complete_date){
						fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					}else{
						fmt = new SimpleDateFormat("yyyy-MM-dd");
					}
		
				    Date fst_conv = fmt.parse(first_date);
				    Date nd_conv = fmt.parse(second_date);
				        
						if(!fst_conv.before(nd_conv)){
							is_newer = true;
						}
				}catch(Exception e){
					System.out.println("IPEC_Mob_Prog: IsFirstDateNewerThanSecond -> Exception!");
					is_newer = true;
				}
			}else{
				is_newer = true;
			}
		}
	    
	    return is_newer;
	}
	
	/**
	*  This method returns the date (and the time) of now
	*/
	public String GetDateAndTimeOfNow(){
		// Zero-padded "yyyy-MM-dd HH:mm:ss" in the default time zone, the form the parsers in this
		// class read.
		Calendar cal = Calendar.getInstance(TimeZone.getDefault());
		int day = cal.get(Calendar.DAY_OF_MONTH);
		int month = cal.get(Calendar.MONTH) + 1;
		int year = cal.get(Calendar.YEAR);
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minutes = cal.get(Calendar.MINUTE);
		int seconds = cal.get(Calendar.SECOND);
		
		String day_string;
		String month_string;
		String hour_string;
		String minutes_string;
		String seconds_string;
		
		if((day >= 0) && (day < 10)){
			day_string = "0"+day;
		}else{
			day_string = ""+day;
		}
		
		if((month >= 0) && (month < 10)){
			month_string = "0"+month;
		}else{
			month_string = ""+month;
		}
		
		if((hour >= 0) && (hour < 10)){
			hour_string = "0"+hour;
		}else{
			hour_string = ""+hour;
		}
		
		if((minutes >= 0) && (minutes < 10)){
			minutes_string = "0"+minutes;
		}else{
			minutes_string = ""+minutes;
		}
		
		if((seconds >= 0) && (seconds < 10)){
			seconds_string = "0"+seconds;
		}else{
			seconds_string = ""+seconds;
		}
		
		return year+"-"+month_string+"-"+day_string+" "+hour_string+":"+minutes_string+":"+seconds_string;
	}
	
	/**
	*  This method checks whether a specific date is equal to today's date or not
	*/
	public boolean IsToday(String what){
		Calendar cal = Calendar.getInstance(TimeZone.getDefault());
		int day = cal.get(Calendar.DAY_OF_MONTH);
		int month = cal.get(Calendar.MONTH) + 1;
		int year = cal.get(Calendar.YEAR);
		
		String day_string;
		String month_string;
		
		if((day >= 0) && (day < 10)){
			day_string = "0"+day;
		}else{
			day_string = ""+day;
		}
		
		if((month >= 0) && (month < 10)){
			month_string = "0"+month;
		}else{
			month_string = ""+month;
		}
		
		if(what != null){
			String dt[] = what.split(" ");
			if((dt.length >= 1) && (dt[0] != null)){
				// Compares the text before the first space with today's "yyyy-MM-dd", so any other
				// date format never matches.
				String today_now = year+"-"+month_string+"-"+day_string;
				if(dt[0].equals(today_now)){
					return true;
				}
			}else{
				return false;
			}
		}else{
			return false;
		}
		
		return false;
	}
	
	/** 
	*  This method removes the microseconds (and the time zone offset) from a date
	*/
	public String CutMicrosecondsFromDateTime(String me){
		String dt[];
		
		if(me != null){
			// Cuts at the first '.' and then at the first '+': "2016-02-27 10:20:30.123+01"
			// becomes "2016-02-27 10:20:30". Only a '+' offset is removed.
			dt = me.split("\\.");
			if((dt.length >= 1) && (dt[0] != null)){
				me = dt[0];
			}
		}else{
			me = null;
		}
		
		if(me != null){
			dt = me.split("\\+");
			if((dt.length >= 1) && (dt[0] != null)){
				me = dt[0];
			}
		}
		
		return me;
	}
	
	/** 
	*  This method gets the date part from a date and time
	*/
	public String getDateFromDateTime(String me){
		String dt[];
		
		if(me != null){
			dt = me.split(" ");
			if((dt.length >= 1) && (dt[0] != null)){
				me = dt[0];
			}
		}else{
			me = null;
		}
		
		return me;
	}
	
	/**
	*  This method returns the date minus a specific number of weeks
	*/
	public String GetDateOfANumberOfWeeksAgo(boolean one_day_back, int number_of_weeks_before){
		Calendar cal = Calendar.getInstance(TimeZone.getDefault());
		int day = cal.get(Calendar.DAY_OF_MONTH);
		int month = cal.get(Calendar.MONTH) + 1;
		int year = cal.get(Calendar.YEAR);
		
		String day_string;
		String month_string;
		
		// 1 to 3 weeks subtract days, borrowing from the previous month as if it had 28 days. Day
		// 10 minus 14 gives day 24 of the previous month, and day 14 minus 14 gives day 28.
		if((number_of_weeks_before >= 1) && (number_of_weeks_before <= 3)){
			int days_to_take = number_of_weeks_before * 7;
			if(day > days_to_take){
				day = day - days_to_take;
			}else{
				int days_before_day = days_to_take - day;
				if(month <= 1){
					year--;
					month = 12; //went into previous year December
				}else{
					month--;
				}
				day = 28 - days_before_day;
			}
		}else if(number_of_weeks_before == 4){ 									//aprox month
			// 4 weeks step back one calendar month and keep the day of the month.
			if(month <= 1){
				year--;
				month = 12; //went into previous year December
			}else{
				month--;
			}
		}else if(number_of_weeks_before == 26){
			int months_to_take = 6;
			
			if(month > months_to_take){ 	//still in same year
				month = month - months_to_take;
			}else{ 									//went into previous year
				// Across the year boundary, March gives September and June gives December of the
				// previous year.
				int months_left = months_to_take -month;
				year--;
				month = 12 - months_left;
			}
		}else if(number_of_weeks_before == 52){									//aprox year
			year--;
		}else if(number_of_weeks_before == 104){									//aprox 2 years
			year = year - 2;
		}else{												//aprox month
			// Any other count, including 0 and negatives, steps back one month.
			if(month > 1){
				month--;
			}else{
				year--;
				month = 12; //went into previous year December
			}
		}
		
		if((day >= 0) && (day < 10)){
			day_string = "0"+day;
		}else{
			day_string = ""+day;
		}
		
		if((month >= 0) && (month < 10)){
			month_string = "0"+month;
		}else{
			month_string = ""+month;
		}
		
		return year+"-"+month_string+"-"+day_string;
	}
	
	/**
	*  This method checks whether two dates the same or not
	*/
	public boolean IsTheSameDate(String date_1, String date_2){
		boolean result = false;
		
		System.out.println("IPEC_Mob_Prog: IsTheSameDate -> first "+date_1 + " second "+date_2);
		
		if((date_1 != null) && (date_2 != null) && (!date_2.equals("null"))){
			try{
				// Only the "yyyy-MM-dd" prefix is parsed, so times are ignored. Any parse failure,
				// including "null" as first date, gives false.
				SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
				
				Date fst_conv = fmt.parse(date_1);
			    Date nd_conv = fmt.parse(date_2);
			    
			    int compare_to_result = fst_conv.compareTo(nd_conv);
			    if(compare_to_result == 0){
			    	result = true;
			    }
			}catch(Exception e){
				System.out.println("IPEC_Mob_Prog: IsTheSameDate -> Exception!");
				result = false;
			}
		}
		
		return result;
	}
	
	 /** 
	 *  This method runs the Noise/PD detection algorithm
	 *  Acquisition modes are: AE, TEV, UHF, and HFCT
	 *  @return 1 if the points were processed, -1 if the input doesn't fit or the acquisition mode is unknown
	 */
	public int pd_alarm_pd_noise_detection_algorithm(
            int prpdpoints, 
            int phases, 
            int acquisition_mode,
            int minimum_signal_for_pd_presence, 
            int minimum_spacing_between_signals, 
            int noise_level_threshold,
            int noise_point_neighbourhood_distance, 
            int[] prpd_values, 
            boolean is_dbu
    		){
		// prpd_values must hold at least prpdpoints entries; only 256 points are accepted.
		int[] raw_prpd_filtered = new int[prpdpoints];		/** Filter results **/
		int noise_possibility = 0;				/** Number of PD-like packets, too many of them means noise **/
		
		int max_packets_tolerated_to_say_noise = NOISE_COUNT_THRESHOLD;
		
		/**** Clear other module variables ****/
		is_pd = 0;
		// Results are cleared before the size check, so a -1 return reports no PD and no noise.
		// highest keeps the value of an earlier run.
		is_noise = 0;
		pd_component = 0;
		noise_component = 0;
		
		/** returning -1, means that the PRPD input points doesn't fit **/
		if(prpdpoints != 256)
			return(-1);
		
		/** Make sure that the sensitivity is inside the range **/
		if(phases < PD_ALARM_PD_NOISE_DETECTION_MIN_SENSITIVITY){
			// phases is the half width, in points, of the opposite-cycle search window.
			phases = PD_ALARM_PD_NOISE_DETECTION_MIN_SENSITIVITY;
		}
		
		if(phases > PD_ALARM_PD_NOISE_DETECTION_MAX_SENSITIVITY){
			phases = PD_ALARM_PD_NOISE_DETECTION_MAX_SENSITIVITY;
		}
		
		//New algorithm for AE in dBu: works on the high pass filtered values
		if((acquisition_mode == COMM_BT_MODULE_ACQUISITION_MODE_AE) && (is_dbu == true)){
			raw_prpd_filtered = pd_alarm_high_pass_filter(prpdpoints, prpd_values);
			// This copy of the field was set by the filter call just above, so that call must stay
			// first.
			int max_prpd = this.max_prpd;
			// The divisor falls from 16 to 8 as max_prpd grows: 50 gives 3, 250 gives 20, 1200
			// gives 150.
			int edge_threshold;
			// Threshold range for the edges, depending on the highest value of the PRPD
			if(max_prpd <= 100){
				edge_threshold = (max_prpd / 16);
			}else if((max_prpd > 100) && (max_prpd <= 200)){
				edge_threshold = (max_prpd / 14);
			}else if((max_prpd > 200) && (max_prpd <= 300)){
				edge_threshold = (max_prpd / 12);
			}else if((max_prpd > 300) && (max_prpd <= 400)){
				edge_threshold = (max_prpd / 12);
			}else if((max_prpd > 400) && (max_prpd <= 500)){
				edge_threshold = (max_prpd / 10);
			}else if((max_prpd > 500) && (max_prpd <= 600)){
				edge_threshold = (max_prpd / 10);
			}else if((max_prpd > 600) && (max_prpd <= 700)){
				edge_threshold = (max_prpd / 10);
			}else if((max_prpd > 700) && (max_prpd <= 800)){
				edge_threshold = (max_prpd / 10);
			}else if((max_prpd > 800) && (max_prpd <= 1000)){
				edge_threshold = (max_prpd / 8);
			}else if(max_prpd > 1000){
				edge_threshold = (max_prpd / 8);
			}else{
				edge_threshold = (max_prpd / 10);
			}
			
			// In this mode the caller's spacing and minimum signal are replaced. Spacing becomes
			// edge_threshold, but never less than 4.
			minimum_spacing_between_signals = 4;
			if(edge_threshold >= 4){
				minimum_spacing_between_signals = edge_threshold;
			}
			
			minimum_signal_for_pd_presence = PD_ALARM_MINIMUM_AE_THRESHOLD_FOR_SIGNAL_NEW_ALGORITHM;
		}
		
		// result is rewritten on every point. It ends as 1 for a known mode and -1 for an unknown
		// one, which records no PD or noise.
		int result = -1;						/** The result of the whole function **/
		int peak = 0;							/** the peak detected in all the prpdpoints **/
		int prev = 0;							/** the point before the one under test **/
		int q = 0;								/** the point under test (the one before the current point) **/
		
		/** check whether there's pd and noise signal **/
		for(int p = 0; p < prpdpoints; p++){
			// The test runs one point behind the loop: q holds index p-1, prev holds p-2 and
			// current is index p. Each point is judged against both neighbours, and the last index
			// is only ever used as a neighbour.
			int current = prpd_values[p];
			
			/** Save Peak detected in all the prpdpoints **/
			if(current > peak)
				peak = current;
			
			int pd_point;
			int noise_point;
			
			if(acquisition_mode == COMM_BT_MODULE_ACQUISITION_MODE_AE){
				if(!is_dbu){
					/** Old AE algorithm: the point is PD if it is close to both of its neighbours **/
					if((q <= noise_level_threshold) || (p <= 2)
							|| (((q >= prev) ? q - prev : prev - q) >= noise_point_neighbourhood_distance)
							|| (((q >= current) ? q - current : current - q) >= noise_point_neighbourhood_distance)){
						noise_point = q;
						pd_point = 0;
					}else{
						pd_point = q;
						noise_point = 0;
					}
				}else if((q <= minimum_signal_for_pd_presence) || (p <= 2) || (q - prev < minimum_spacing_between_signals) || (q - raw_prpd_filtered[p] < minimum_spacing_between_signals)){
					noise_point = q;
					pd_point = 0;
				}else{
					noise_possibility++;
					
					/** Look for a peak in the opposite half cycle, within the sensitivity range **/
					int half = prpdpoints / 2;
					// Only points in the first half of the cycle search the opposite half; a
					// PD-like point in the second half gets no opposite peak.
					int opposite_peak;
					if(p < half){
						opposite_peak = 0;
						// The window runs from phases points before p + half to phases-1 after it.
						// With phases in 1..16 and p >= 3 here, before never drops below 0. When
						// after falls past the end, only the left neighbour is tested.
						for(int k = -phases; k < phases; k++){
							int index = p + half + k;
							int before = index - 1;
							int after = index + 1;
							if(index < prpdpoints){
								int value = raw_prpd_filtered[index];
								// opposite_peak keeps the last qualifying value scanned, not the
								// largest one.
								if((value > minimum_signal_for_pd_presence)
										&& ((after < prpdpoints) ? ((value - raw_prpd_filtered[after] > minimum_spacing_between_signals) && (value - raw_prpd_filtered[before] > minimum_spacing_between_signals)) : (value - raw_prpd_filtered[before] > minimum_spacing_between_signals))){
									opposite_peak = value;
								}
							}
						}
					}else{
						opposite_peak = 0;
					}
					
					if(opposite_peak > 0){
						/** take the middle of the two peaks **/
						if(q > opposite_peak){
							// Middle of the two peaks by integer division: q = 30 and
							// opposite_peak = 20 give 30 - 5 = 25.
							pd_point = q - (q - opposite_peak) / 2;
						}else if(q < opposite_peak){
							pd_point = opposite_peak - (opposite_peak - q) / 2;
						}else{
							pd_point = q;
						}
					}else{
						// Without an opposite peak the point is weighted down to three quarters: q
						// = 30 gives 22.
						pd_point = (int) (q * 3.0F / 4.0F);
					}
					noise_point = 0;
				}
				
				result = 1;
				
			/** TEV Algorithm, UHF and HF **/	
			}else if((acquisition_mode == COMM_BT_MODULE_ACQUISITION_MODE_TEV) || (acquisition_mode == COMM_BT_MODULE_ACQUISITION_MODE_UHF) || (acquisition_mode == COMM_BT_MODULE_ACQUISITION_MODE_HFCT)){
				// TEV, UHF and HFCT apply the same test to the raw values.
				if((q <= minimum_signal_for_pd_presence) || (p <= 2) || (q - prev < minimum_spacing_between_signals) || (q - current < minimum_spacing_between_signals)){
					noise_point = q;
					pd_point = 0;
				}else{
					noise_possibility++;
					
					/** Look for a peak in the opposite half cycle, within the sensitivity range **/
					int half = prpdpoints / 2;
					int opposite_peak;
					if(p < half){
						opposite_peak = 0;
						for(int k = -phases; k < phases; k++){
							int index = p + half + k;
							int before = index - 1;
							int after = index + 1;
							if(index < prpdpoints){
								int value = prpd_values[index];
								if((value > minimum_signal_for_pd_presence)
										&& ((after < prpdpoints) ? ((value - prpd_values[after] > minimum_spacing_between_signals) && (value - prpd_values[before] > minimum_spacing_between_signals)) : (value - prpd_values[before] > minimum_spacing_between_signals))){
									opposite_peak = value;
								}
							}
						}
					}else{
						opposite_peak = 0;
					}
					
					/** keep the higher of the two peaks **/
					if(q >= opposite_peak){
						pd_point = q;
					}else{
						pd_point = opposite_peak;
					}
					noise_point = 0;
				}
				
				result = 1;
			}else{
				pd_point = 0;
				noise_point = 0;
				result = -1;
			}
			
			if(pd_point != 0){
				is_pd = 1;
				if(((acquisition_mode == COMM_BT_MODULE_ACQUISITION_MODE_AE) && (is_dbu == true)) ? ((int) (in_dBu_special(pd_point)) > pd_component) : (pd_point > pd_component)){
					// In AE dBu mode the stored component is converted with in_dBu_special; in
					// every other mode the raw point is kept.
					if((acquisition_mode == COMM_BT_MODULE_ACQUISITION_MODE_AE) && (is_dbu == true)){
						pd_component = (int) (in_dBu_special(pd_point));
					}else{
						pd_component = pd_point;
					}
				}
			}
			
			if(noise_point != 0){
				is_noise = 1;
				if(noise_point > noise_component){
					if((acquisition_mode == COMM_BT_MODULE_ACQUISITION_MODE_AE) && (is_dbu == true)){
						noise_component = (int) (in_dBu_special(noise_point));
					}else{
						noise_component = noise_point;
					}
				}
			}
			
			/** the current point is the one to be tested in the next iteration **/
			prev = q;
			// prev is shifted before q is replaced so it keeps the old q. In AE dBu mode q takes
			// the filtered value, so the tests and the opposite-peak search stay on the filtered
			// scale.
			if((acquisition_mode == COMM_BT_MODULE_ACQUISITION_MODE_AE) && (is_dbu == true)){
				q = raw_prpd_filtered[p]; 
			}
			else{
				q = prpd_values[p];
			}	
		}
		
		/** Too many PD-like packets: it is noise **/
		if(acquisition_mode == COMM_BT_MODULE_ACQUISITION_MODE_TEV){		
			// More than NOISE_COUNT_THRESHOLD PD-like points turn the PD result into noise, and
			// the PD component moves over as the noise component.
			if(noise_possibility > max_packets_tolerated_to_say_noise){
				is_noise = 1;
				noise_component = pd_component;
				is_pd = 0;
				pd_component = 0;
			}
		}else{
			// Outside TEV this reclassification applies only when is_dbu is set, whatever the
			// mode.
			if(is_dbu == true){
				if(noise_possibility > max_packets_tolerated_to_say_noise){
					is_noise = 1;
					noise_component = pd_component;
					is_pd = 0;
					pd_component = 0;
				}
			}
		}
		
		// highest is the peak of the raw input, even in AE dBu mode and for an unknown mode.
		highest = peak;
		
		return(result);
	}
	
	/**
	 * High pass filter on the values converted from dBu to linear. It returns a new array of
	 * num_points entries and stores the unfiltered maximum in max_prpd for the detection
	 * algorithm.
	 */
	public int[] pd_alarm_high_pass_filter(int num_points, int[] prpd_values){
		int i;
		int max = 0;
		int max_filtered = 0;
		int[] prpd_values_non_log = new int[num_points];
		float[] raw_prpd_float_filtered = new float[num_points];
		int[] raw_prpd_filtered = new int[num_points];
		float filtered_multiplicate_coefficient;
		float lambda = (float) 0.4;
		
		/** Convert from dB scale to non log **/
		for(i = 0; i < num_points; i++){
			prpd_values_non_log[i] = in_dBu_special_reverse(prpd_values[i], true);
			if(prpd_values_non_log[i] > max)
				max = prpd_values_non_log[i];
		}
		
		// The first output equals the first input, as it has no predecessor.
		raw_prpd_float_filtered[0] = prpd_values_non_log[0];
		for(i = 1; i < num_points; i++){
			// y[i] = 0.4 * (y[i-1] + x[i] - x[i-1]): x = 10, 20, 20 gives y = 10, 8, 3.2, so flat
			// stretches decay and rises stand out.
			raw_prpd_float_filtered[i] = raw_prpd_float_filtered[i-1]*lambda + lambda*((float) prpd_values_non_log[i] - prpd_values_non_log[i-1]);
	    }
		
		/* 1. Find the maximum value of the resulting data, negative values are cut to zero */
		for(i = 0; i < num_points; i++){
			// The cast truncates toward zero before negatives are cut to 0.
			raw_prpd_filtered[i] = (int) raw_prpd_float_filtered[i];
			if(raw_prpd_filtered[i] < 0){
				raw_prpd_filtered[i] = 0;
			}
			if(raw_prpd_filtered[i] > max_filtered){
				max_filtered = raw_prpd_filtered[i];
			}
		}
		
		/* 2. Scale the filtered data to the maximum of the unfiltered data */
		filtered_multiplicate_coefficient = ( (float) max )/max_filtered;
				
		// Scales back to the unfiltered maximum: max 100 and max_filtered 40 give a factor of 2.5.
		// If every filtered value is 0, the factor is infinite or NaN and the cast still yields 0
		// for each point.
		for(i = 0; i < num_points; i++){
			raw_prpd_filtered[i] = (int) (raw_prpd_filtered[i] * filtered_multiplicate_coefficient);
		}
		
		this.max_prpd = max;
		
		return raw_prpd_filtered;
	}
	
	/**
	*  This method finds the highest point of the PRPD and takes it as the PD component
	*  @return 1 on success, -1 if the PRPD input points doesn't fit
	*/
	public int pd_alarm_detection_highest(int prpdpoints, int[] prpd_values){
		int i;
		int result = -1;						/** The result of the whole function **/
		int highest_point = 0;					/** the peak detected in the prpd points **/
		
		/**** Clear other module variables ****/
		is_pd = 0;
		is_noise = 0;
		pd_component = 0;
		noise_component = 0;
		
		/** returning -1, means that the PRPD input points doesn't fit **/
		if(prpdpoints != 256)
			return(-1);
		
		for(i = 0; i < prpdpoints; i++){
			if(prpd_values[i] > highest_point)
				highest_point = prpd_values[i];
		}
		
		is_noise = 0;
		noise_component = 0;
		
		// Only a positive maximum counts as PD; this method never reports noise.
		if(highest_point > 0){
			is_pd = 1;
			pd_component = highest_point;
		}else{
			is_pd = 0;
			pd_component = 0;
		}
	
		result = 1;
		
		return(result);
	}
	
	/**
	*  This method checks whether a string  is numeric or not
	*/
	public boolean IsANumber(String what){
		if(what != null){
			// Works on bytes in the platform default charset. Only ASCII digits pass, so signs,
			// dots, spaces, non-ASCII characters and the empty string fail.
			byte[] stringBytes = what.getBytes();
	        boolean is_number = true;
	        
	        if(stringBytes.length > 0){
		        for(int i = 0; i < stringBytes.length; i++){
		        	byte b = stringBytes[i];
		        	if((b < 48) || (b > 57)){
		        		is_number = false;
		        	}
		        }
	        }else{
	        	is_number = false;
	        }
		
	        return is_number;
		}else{
			return false;
		}
	}
	
	/**
	*  This method checks whether a string is numeric or float number
	*/
	public boolean IsFloatNumber(String what){
		if(what != null){
			byte[] stringBytes = what.getBytes();
	        boolean is_number = true;
	        
	        if(stringBytes.length > 0){
		        for(int i = 0; i < stringBytes.length; i++){
		        	byte b = stringBytes[i];
		        	// Accepts any mix of digits and '.', without checking how many dots or where
		        	// they are.
		        	if(((b < 48) || (b > 57)) && (b != 46)){
		        		is_number = false;
		        	}
		        }
	        }else{
	        	is_number = false;
	        }
		
	        return is_number;
		}else{
			return false;
		}
	}
	
	/**
	*  This method checks whether a string is numeric with the "-" sign
	*/
	public boolean IsANumberWithSign(String what){
		if(what != null){
			byte[] stringBytes = what.getBytes();
	        boolean is_number = true;
		        // Unlike IsANumber there is no empty check, so "" gives true; '-' is accepted at
		        // any position.
		        for(int i = 0; i < stringBytes.length; i++){
		        	byte b = stringBytes[i];
		        	if(((b < 48) || (b > 57)) && (b != '-')){
		        		is_number = false;
		        	}
		        }
		
	        return is_number;
		}else{
			return false;
		}
	}
	
	/**
	*  This method gets the date of the one day before of any date and returns it
	 */
	public String GetDateOfOneDayBefore(String me_date){
		String received;
		int year = 2015;
		int month = 1;
		int day = 2;
		
		if(me_date != null){
			received = me_date;
			// Expects "yyyy-MM-dd". A part that is not all digits keeps its default, so
			// "2016-03-01 10:00:00" reads day 2. Fewer than three parts return the input
			// unchanged.
			String rec[] = received.split("-");
			if(rec.length >= 3){
				if((rec[0] != null) && (IsANumber(rec[0]))){
					year = Integer.parseInt(rec[0]);
				}
				
				if((rec[1] != null) && (IsANumber(rec[1]))){
					month = Integer.parseInt(rec[1]);
				}
				
				if((rec[2] != null) && (IsANumber(rec[2]))){
					day = Integer.parseInt(rec[2]);
				}
				
				int new_day;
				int new_month;
				int new_year;
				
				if(day > 1){ // go back one day aslong still in that month
					new_day = day - 1;
					new_month = month;
					new_year = year;
				}else if(month > 1){ //go back one month and day 28
					// The first of a month steps to the 28th of the month before: "2016-03-01"
					// gives "2016-02-28".
					new_day = 28;
					new_month = month - 1;
					new_year = year;
				}else{
					new_day = 28;      //There is no month zero, so it is going in one year back!
					new_month = 12;
					new_year = year - 1;
				}
				
				String new_day_str;
				String new_month_str;
				
				if((new_day >= 0) && (new_day < 10)){
					new_day_str = "0"+new_day;
				}else{
					new_day_str = ""+new_day;
				}
				
				if((new_month >= 0) && (new_month < 10)){
					new_month_str = "0"+new_month;
				}else{
					new_month_str = ""+new_month;
				}
				
				String new_day_before = new_year+"-"+new_month_str+"-"+new_day_str;
			    return new_day_before;
			}else{
				return me_date;
			}
		}else{
			return me_date;
		}
	}
	
	/**
	*  This method gets the date and returns tomorrow date on this
	 */
	public String GetDateOfTomorrow(String me_date){
		String received;
		int year = 2015;
		int month = 1;
		int day = 2;
		
		if(me_date != null){
			received = me_date;
			String rec[] = received.split("-");
			if(rec.length >= 3){
				if((rec[0] != null) && (IsANumber(rec[0]))){
					year = Integer.parseInt(rec[0]);
				}
				
				if((rec[1] != null) && (IsANumber(rec[1]))){
					month = Integer.parseInt(rec[1]);
				}
				
				if((rec[2] != null) && (IsANumber(rec[2]))){
					day = Integer.parseInt(rec[2]);
				}
				
				int new_day;
				int new_month;
				int new_year;
				
				if(day < 28){ // go forward one day as long as still in that month
					new_day = day + 1;
					new_month = month;
					new_year = year;
				}else if(day == 28){
					if(month == 2){
						// Leap years are a multiple of 4 away from 2016: 2016 and 2020 give
						// February 29, while 2017 gives March 1.
						if((year - 2016) % 4 == 0){
							new_day = 29;
							new_month = month;
							new_year = year;
						}else{
							new_day = 1;
							new_month = month + 1;
							new_year = year;
						}
					}else{
						new_day = 29; //28 + 1
						new_month = month;
						new_year = year;
					}
				}else if(day == 29){
					if(month == 2){
						new_day = 1;
						new_month = month + 1;
						new_year = year;
					}else{
						new_day = 30; //29 + 1
						new_month = month;
						new_year = year;
					}	
				}else if(day == 30){
					if((month == 4) || (month == 6) || (month == 9) || (month == 11)){
						new_day = 1;
						new_month = month + 1;
						new_year = year;
					}else{
						new_day = 31;
						new_month = month;
						new_year = year;
					}	
				}else if(day == 31){
					if(month == 12){
						new_day = 1;
						new_month = 1;
						new_year = year + 1;
					}else{
						new_day = 1;
						new_month = month + 1;
						new_year = year;
					}	
				}else{
					// A day above 31 becomes the first of the same month.
					new_day = 1;
					new_month = month;
					new_year = year;
				}
				
				String new_day_str;
				String new_month_str;
				
				if((new_day >= 0) && (new_day < 10)){
					new_day_str = "0"+new_day;
				}else{
					new_day_str = ""+new_day;
				}
				
				if((new_month >= 0) && (new_month < 10)){
					new_month_str = "0"+new_month;
				}else{
					new_month_str = ""+new_month;
				}
				
				String new_day_before = new_year+"-"+new_month_str+"-"+new_day_str;
			    return new_day_before;
			}else{
				return me_date;
			}
		}else{
			return me_date;
		}
	}
	
	/**
	*  This method gets the date and return the year as int
	 */
	public int GetYearAsIntFromDate(String me_date){
		// Returns -1 for null, fewer than three '-' parts or a non-digit year. The month and day
		// getters follow the same rule.
		String received;
		int year = -1;
		
		if(me_date != null){
			received = me_date;
			String rec[] = received.split("-");
			if(rec.length >= 3){
				if((rec[0] != null) && (IsANumber(rec[0]))){
					year = Integer.parseInt(rec[0]);
				}
			}
		}
		
		return year;
	}
	
	/**
	*  This method gets the date and return the month as int
	 */
	public int GetMonthAsIntFromDate(String me_date){
		String received;
		int month = -1;
		
		if(me_date != null){
			received = me_date;
			String rec[] = received.split("-");
			if(rec.length >= 3){
				if((rec[1] != null) && (IsANumber(rec[1]))){
					month = Integer.parseInt(rec[1]);
				}
			}
		}
		
		return month;
	}
	
	/**
	*  This method gets the date and returns the day as int
	 */
	public int GetDayAsIntFromDate(String me_date){
		String received;
		int day = -1;
		
		if(me_date != null){
			received = me_date;
			String rec[] = received.split("-");
			if(rec.length >= 3){
				if((rec[2] != null) && (IsANumber(rec[2]))){
					day = Integer.parseInt(rec[2]);
				}
			}
		}
		
		return day;
	}
	
	/**
	*  This method gets a timestamp and returns the right date
	 */
	public String fromTimestampToDate(int timestamp){
		// Multiplied as long so no int overflows; the result is in the default time zone.
		long timestamp_millis = timestamp * 1000L;
		String timenow = "1970-01-01 00:00:00";
		try {	    	
	    	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	        Calendar calendar = Calendar.getInstance();
	        calendar.setTimeInMillis(timestamp_millis);
	        
	        timenow = formatter.format(calendar.getTime());
	    } catch (Exception e) { 
	        timenow = "1970-01-01 00:00:00";
	    }
		
		return timenow;
	}
	
	/**
	*  This method gets a date and returns the timestamp
	 */
	public int fromDateToTimestamp(String date_to_convert){
		// Any parse failure, including null, leaves 0 (the epoch). Seconds are truncated to int.
		long converted_timestamp = 0;
		
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = formatter.parse(date_to_convert);
			converted_timestamp = date.getTime();
		} catch (Exception e) {

		}
		
		converted_timestamp /= 1000L;
		
		return (int)converted_timestamp;
	}
	
	public String getDateFromDateTimeWithHourIncluded(String me){
		String dt[];
		
		if(me != null){
			dt = me.split(":");
			if((dt.length >= 3) && (dt[0] != null)){
				// "2016-02-27 10:15:30" becomes "2016-02-27 10:00:00"; with fewer than two ':' the
				// input comes back unchanged.
				me = dt[0] + ":00:00"; //getting the right hour
			}
		}else{
			me = null;
		}
		
		return me;
	}
	
	/**
	*  This method gets the date plus one hour then returns the results
	 */
	public String GetDateTimeOfOneHourLater(String me_date){
		String result;
		
		if(me_date != null){
			int date_in_seconds = fromDateToTimestamp(me_date);
			// Steps through epoch seconds, so month ends and daylight saving are handled by
			// Calendar. The result is cut to the hour: "2016-02-27 10:15:00" gives "2016-02-27
			// 11:00:00". Input without a time fails to parse and counts from the epoch.
			date_in_seconds = date_in_seconds + (60*60) + 30; //plus one hour plus 30 seconds
			
			String result_converted = fromTimestampToDate(date_in_seconds);
			
			String dt[] = result_converted.split(":");
			if((dt.length >= 3) && (dt[0] != null)){
				result_converted = dt[0] + ":00:00"; //getting the right hour
			}
			
			result = result_converted;
		}else{
			result = me_date;
		}
		
		return result;
	}
	
	/**
	*  This method gets the date plus one day then returns the results
	 */
	public String GetDateTimeOfOneDayLater(String me_date){
		String result;
		
		if(me_date != null){
			int date_in_seconds = fromDateToTimestamp(me_date);
			// Returns only the date: "2016-02-27 10:15:00" gives "2016-02-28".
			date_in_seconds = date_in_seconds + (24*60*60) + 30; //plus one day plus 30 seconds
			
			String result_converted = fromTimestampToDate(date_in_seconds);
			
			String dt[] = result_converted.split(" ");
			if((dt.length >= 2) && (dt[0] != null)){
				result_converted = dt[0]; //getting the right day
			}
			
			result = result_converted;
		}else{
			result = me_date;
		}
		
		return result;
	}
	
	/**
	*  This method gets the date plus one week then returns the results
	 */
	public String GetDateTimeOfOneWeekLater(String me_date){
		String result;
		
		if(me_date != null){
			int date_in_seconds = fromDateToTimestamp(me_date);
			date_in_seconds = date_in_seconds + (7*24*60*60) + 30; //plus one week plus 30 seconds
			
			String result_converted = fromTimestampToDate(date_in_seconds);
			
			String dt[] = result_converted.split(" ");
			if((dt.length >= 2) && (dt[0] != null)){
				result_converted = dt[0]; //getting the right day
			}
			
			result = result_converted;
		}else{
			result = me_date;
		}
		
		return result;
	}
	
	/**
	*  This method gets the date plus one month (28 days) then returns the results
	 */
	public String GetDateTimeOfOneMonthLater(String me_date){
		String result;
		
		if(me_date != null){
			int date_in_seconds = fromDateToTimestamp(me_date);
			date_in_seconds = date_in_seconds + (28*24*60*60) + 30; //plus one month plus 30 seconds
			
			String result_converted = fromTimestampToDate(date_in_seconds);
			
			String dt[] = result_converted.split(" ");
			if((dt.length >= 2) && (dt[0] != null)){
				result_converted = dt[0]; //getting the right day
			}
			
			result = result_converted;
		}else{
			result = me_date;
		}
		
		return result;
	}
	
	/**
	*  This method converts a precision value into dBu, limited to 0 - 80 dB (+20 dB for the values divided by 10)
	*/
	float in_dBu_special(int a_precision_value){
		boolean is_dB_rate = false;
		
    	// Values above 1010 are divided by 10 and get 20 dB added at the end. So 2000 is computed
    	// as 200: 46.0 - 8 = 38.0, then 58.0.
    	if(a_precision_value > 1010){
    		a_precision_value /= 10; 
    		is_dB_rate = true;
    	}
        
    	// 100 gives 40 - 8 = 32 dB. 0 gives negative infinity, which the clamp below turns into 0.
    	double dBu_value = (20*Math.log10((double)a_precision_value)) - 8;
    	
    	//Values below 8 dB are stretched by 2
    	if(dBu_value < 8){
    		// Below 8 dB the distance to 8 is doubled: 5.98 becomes 3.96.
    		dBu_value = 8 - ((8 - dBu_value)*2); 
    	}
		
    	if(dBu_value < 0){
    		dBu_value = 0.0; /** in any case if dB value is less than zero, it means that it is too shy/noisy to be taken! **/
    	}
    	
    	// The clamp to 0..80 comes before the +20, so results range from 0 to 100.
    	if(dBu_value > 80){
    		dBu_value = 80;
    	}
    	
    	if(is_dB_rate){
    		dBu_value = dBu_value + 20; /** + 20 dB if the precision value was divided by 10 **/
    	}
    	
    	return (float) dBu_value; 
    }
	
	/**
     *  This method converts the dB value to Voltage value in uV
     *  @param what is the dB value
     *  @param dBu whether the value comes from the in_dBu_special scale
     */
	public int in_dBu_special_reverse(int what, boolean dBu){
		int what_result = -1;
		
		// The dBu path undoes in_dBu_special without its divide-by-10 step: 32 gives 10^2 = 100.
		if(dBu){
			if(what < 8){
				// Halves the distance to 8 with integer division, so 4 gives 6 and 7 gives 8. The
				// power is then truncated: 6 gives 10^0.7, i.e. 5.
				what = 8 - ((8 - what)/2);
			}
			
			double power_double = (((double) what) + 8)/20;
			what_result = (int) Math.pow(10, power_double);
		}else{
			// Below 8 the linear scale uses a fixed table; from 8 up the power law applies, with 8
			// giving 6.
			if(what == 0){
				what_result = 0;
			}else if(what == 1){
				what_result = 1;
			}else if(what == 2){
				what_result = 2;
			}else if(what == 3){
				what_result = 3;
			}else if(what == 4){
				what_result = 4;
			}else if((what == 5) || (what == 6)){
				what_result = 5;
			}else if(what == 7){
				what_result = 6;
			}else{
				double power_double = (((double) what) + 8)/20;
				what_result = (int) Math.pow(10, power_double);
			}
		}
		
		return what_result;
	}
	
	
	/***** General Ends ****/
	
	/**
	*  This method converts a date from format 2016-02-27 in 27/02/2016
	 */
	public String IhostConversionDate(String me){
		if(me != null){
			try{
				SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
			    // SimpleDateFormat is lenient by default, so "2016-02-30" comes out as
			    // "01/03/2016". Unparsable input is returned unchanged.
			    Date date = fmt.parse(me);
			    fmt = new SimpleDateFormat("dd/MM/yyyy");
			    
			    me = fmt.format(date);
			}catch(Exception e){
				
			}
		}
		
		return me;
	}
	
	/**
	*  This method converts a date from format 27/02/2016 in 2016-02-27
	 */
	public String IhostUnConversionDate(String me){
		if(me != null){
			try{
				SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy");
			    Date date = fmt.parse(me);
			    fmt = new SimpleDateFormat("yyyy-MM-dd");
			    
			    me = fmt.format(date);
			}catch(Exception e){
				
			}
		}
		
		return me;
	}
	
	public String UnicodeEncoding(String what){
		char[] chars = what.toCharArray();
		String hex = "";
		int length = chars.length;
		for(int i = 0; i < length; i++)
		{
		   // OR-ing with 0x10000 and dropping the leading digit pads each UTF-16 unit to four
		   // lowercase hex digits: 'A' becomes "&#x0041;". A null input throws.
		   hex += "&#x" + Integer.toHexString(chars[i] | 0x10000).substring(1) + ";";
		}
		
		return hex;
	}
	
	/**
	 * Decodes a string encoded as "&#xNNNN;" entities
	 * @param unicode the encoded string
	 * @return the decoded string, or the string without the entity markers if it can't be decoded
	 */
	public String UnicodeDecoding(String unicode){
		String unicoded = "";
		
		//first removing the entity markers
		String collected = unicode.replace("&", "").replace("#", "").replace("x", "");
		
		// Every '&', '#' and 'x' has been removed, including ones that were plain text. Any piece
		// that is not hex makes the result the stripped string.
		try {	
			String codes[] = collected.split(";", -1);
			for(int i = 0; i < codes.length - 1; i++){
		        unicoded += (char)Integer.parseInt(codes[i], 16);
			}
		} catch(Exception e){
			unicoded = collected;
		}

	    return unicoded;
	}
	
	public boolean IsUnicodeEncoded(String what){
		// Matches only where two entities follow each other, so a single encoded character gives
		// false.
		return what.contains(";&#x");
	}
	
	/**
	* This method checks whether language of mobile is Arabic, Chinese, Russian, or any others whose text is Unicode encoded
	* @return true or false
	*/
	public boolean IsFunnyLanguage(){
		// Compares only the language code of the default locale, so every country variant matches.
		if((Locale.getDefault().getLanguage().equals(new Locale("ar").getLanguage())) || (Locale.getDefault().getLanguage().equals(new Locale("zh").getLanguage()))
				|| (Locale.getDefault().getLanguage().equals(new Locale("sv").getLanguage())) || (Locale.getDefault().getLanguage().equals(new Locale("sk").getLanguage()))
				|| (Locale.getDefault().getLanguage().equals(new Locale("ru").getLanguage())) || (Locale.getDefault().getLanguage().equals(new Locale("pa").getLanguage()))
				|| (Locale.getDefault().getLanguage().equals(new Locale("fi").getLanguage())) || (Locale.getDefault().getLanguage().equals(new Locale("nb").getLanguage()))
				|| (Locale.getDefault().getLanguage().equals(new Locale("ko").getLanguage())) || (Locale.getDefault().getLanguage().equals(new Locale("hi").getLanguage()))
				){			
			System.out.println("IPEC_Mob_Prog: +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++ Funny Language");
		 		 
			return true;  
		}
		else{
			System.out.println("IPEC_Mob_Prog: +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++ Normal Language");
			
			return false;
		}
	}
	
	/**
	* This method converts a dB value to mV
	 */
	public float dBtomV(int dB){
		float dB_mV = 0;
		
    	// 0 and 1 dB map directly, higher values to 10^(dB/20), and everything is scaled by 0.515:
    	// 20 dB gives 10, then 5.15.
    	if(dB == 0){
			dB_mV = 0;
		}else if(dB == 1){
			dB_mV = 1;
		}else{
			double dB_mV_d = Math.pow(10, (((float) dB)/20));
			dB_mV = (float) dB_mV_d;
		}
		
		dB_mV = dB_mV * 0.515F;
		
		return dB_mV;
	}
	
	/**
	* This method checks whether a String is alphanumeric
	*/
	public boolean IsAlphaNumeric(String what){
		// Only ASCII letters and digits pass; null and empty give false.
		boolean is_alphanumeric = false;
		if(what != null){
			byte[] stringBytes = what.getBytes();
	        is_alphanumeric = true;
	        
	        if(stringBytes.length > 0){
		        for(int i = 0; i < stringBytes.length; i++){
		        	byte b = stringBytes[i];
		        	if(((b >= 48) && (b <= 57)) || 
		        		((b >= 65) && (b <= 90)) || 
		        		((b >= 97) && (b <= 122))){
		        		
		        	}else{
		        		is_alphanumeric = false;
		        	}
		        }
	        }else{
	        	is_alphanumeric = false;
	        }
		}
		
		if(!is_alphanumeric){
			System.out.println("IPEC_Mob_Prog: IsAlphaNumeric -> what "+what+": FALSE");
		}else{
			System.out.println("IPEC_Mob_Prog: IsAlphaNumeric -> what "+what+": TRUE");
		}
        
        return is_alphanumeric;
	}
	
	public boolean HasAnyNonLatinCharacters(String what){
		boolean has_non_latin = false;
		if(what != null){
			byte[] stringBytes = what.getBytes();
	        
	        if(stringBytes.length > 0){
		        for(int i = 0; i < stringBytes.length; i++){
		        	byte b = stringBytes[i];
		        	// Any byte outside space..'z' counts, so '{', '~', tabs, newlines and
		        	// characters encoded above 127 give true. Null and empty give false.
		        	if((b >= 32) && (b <= 122)){
		        		
		        	}else{
		        		has_non_latin = true;
		        	}
		        }
	        }
		}
		
		if(!has_non_latin){
			System.out.println("IPEC_Mob_Prog: HasAnyNonLatinCharacters -> what "+what+": FALSE");
		}else{
			System.out.println("IPEC_Mob_Prog: HasAnyNonLatinCharacters -> what "+what+": TRUE");
		}
        
		return has_non_latin;
	}
	
	public String ProcessStringEditText(String what){
		return what;
	}
	
	int in_mv(int data_value){
		int data_value_ref = 0;
		
		// Truncates after scaling: 100 gives 91.
		data_value_ref = (int) (data_value * 0.9164F);
		
		return data_value_ref;
	}
	
	/**
	*  This method codes a value into a printable character of the embedded PRPD format, or decodes it back
	*/
	public byte lookup_table_for_embedded_prpd(int conversion_algorithm_code, byte data){
		byte converted_data = (byte) 0x0;
		
		int is_success = 1; //by default true
		
		switch(conversion_algorithm_code){
		case LOOKUP_TABLE_CONVERSION_CODE_PRPD:
			// Coding maps 0..80 onto printable ASCII, leaving out '$' and ','. For example, 10
			// becomes 'a', 36 becomes 'A' and 62 becomes '!'. Any other value, including negative
			// bytes, becomes '='.
			if((data >= 0x0) && (data <= 0x09)){
				converted_data = (byte) (data + 48); //'0' - '9'
			}else if((data >= 0xa) && (data <= 0x23)){
				converted_data = (byte) (data + 87); //'a' - 'z'
			}else if((data >= 0x24) && (data <= 0x3d)){
				converted_data = (byte) (data + 29); //'A' - 'Z'
			}else if((data >= 0x3e) && (data <= 0x40)){
				converted_data = (byte) (data - 29); //'!' - '#'
			}else if((data >= 0x41) && (data <= 0x47)){
				converted_data = (byte) (data - 28); //'%' - '+'
			}else if((data >= 0x48) && (data <= 0x4a)){
				converted_data = (byte) (data - 27); //'-' - '/'
			}else if((data >= 0x4b) && (data <= 0x50)){
				converted_data = (byte) (data - 17); //':' - '?'
			}else{ //any other value
				converted_data = (byte) 0x3d;
			}
			break;
		case LOOKUP_TABLE_CONVERSION_DECODE_PRPD:
			// Characters outside the listed ranges decode to 0.
			if((data >= 0x30) && (data <= 0x39)){ //'0' - '9'
				converted_data = (byte) (data - 48);
			}else if((data >= 0x61) && (data <= 0x7a)){ //'a' - 'z'
				converted_data = (byte) (data - 87);
			}else if((data >= 0x41) && (data <= 0x5a)){ //'A' - 'Z'
				converted_data = (byte) (data - 29);
			}else if((data >= 0x21) && (data <= 0x23)){ //'!' - '#'
				converted_data = (byte) (data + 29);
			}else if((data >= 0x25) && (data <= 0x2b)){ //'%' - '+'
				converted_data = (byte) (data + 28);
			}else if((data >= 0x2d) && (data <= 0x2f)){ //'-' - '/'
				converted_data = (byte) (data + 27);
			}else if((data >= 0x3a) && (data <= 0x3f)){ //':' - '?'
				converted_data = (byte) (data + 17);
			}else{
				converted_data = (byte) 0;
			} 
			break;
		case LOOKUP_TABLE_CONVERSION_NONE:
			// LOOKUP_TABLE_CONVERSION_NONE and any unknown code both return 0.
			is_success = -1;
			break;
		}
		
		if(is_success >= 0){
			return converted_data;
		}else{
			return 0;
		}
	}	
	
	public float mVtopC(float voltage, double coefficient){
		return voltage * (float) coefficient;
	}

}
