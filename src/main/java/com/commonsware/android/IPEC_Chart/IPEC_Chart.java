/*
 * Draws up to four line series from parallel arrays of date strings and integer values onto a
 * LineChart that the constructor looks up in the activity, and shares that chart as a JPEG on a
 * long press. For most types, setData fills gaps between consecutive samples with generated dates,
 * one day or one hour apart. It clamps and scales the values, grows a per-set upper axis limit,
 * and rebuilds the chart's LineData from every set added so far. A SET1 call clears the labels,
 * all sets and all limits, and only SET1 supplies x labels, so SET1 must be sent first and the
 * other sets after it; update() then animates, styles the legend and redraws. shareImage writes
 * the bitmap to a JPEG file and then offers a list of ACTION_SEND targets; only shareImage and the
 * three flag methods touch the sharing flag.
 */
package com.commonsware.android.IPEC_Chart;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;
import com.commonsware.android.PDDetector.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class IPEC_Chart
{
	/**
	 * Source of the chart view, assets, strings, external files folder, package manager and
	 * content resolver used throughout.
	 */
	private Activity activity;

	/**
	 * ROOT and BINARIES are joined under the external files folder to build the path shareImage
	 * writes to.
	 */
	public static final String IPEC_ROOT_FOLDER_PATH = "" + "Ipec";
	public static final String IPEC_BINARIES_FOLDER_PATH = "" + "binaries";
	public static final String IPEC_DATA_FOLDER_PATH = "" + "data";

	/**
	 * setData has no case for the two SITE types or NONE, so any of these gets an empty
	 * description, is recorded as NONE and adds no points; the SITE codes matter only when naming
	 * a saved image.
	 */
	public static final int IPEC_CHART_TYPE_NONE                       = 0;
	public static final int IPEC_CHART_TYPE_SITE_TREND_TEV             = 1;
	public static final int IPEC_CHART_TYPE_SITE_TREND_AE              = 2;
	public static final int IPEC_CHART_TYPE_ASSET_TREND_TEV            = 3;
	public static final int IPEC_CHART_TYPE_ASSET_TREND_AE             = 4;
	public static final int IPEC_CHART_TYPE_RTU_TREND_TEMPERATURE      = 5;
	public static final int IPEC_CHART_TYPE_RTU_TREND_HUMIDITY         = 6;
	public static final int IPEC_CHART_TYPE_RTU_TREND_TEV_AVG          = 7;
	public static final int IPEC_CHART_TYPE_RTU_TREND_AE1_AVG          = 8;
	public static final int IPEC_CHART_TYPE_RTU_TREND_AE2_AVG          = 9;
	public static final int IPEC_CHART_TYPE_RTU_TREND_AE3_AVG          = 10;
	public static final int IPEC_CHART_TYPE_RTU_TREND_TEV_MAX          = 11;
	public static final int IPEC_CHART_TYPE_RTU_TREND_AE1_MAX          = 12;
	public static final int IPEC_CHART_TYPE_RTU_TREND_AE2_MAX          = 13;
	public static final int IPEC_CHART_TYPE_RTU_TREND_AE3_MAX          = 14;

	/**
	 * SET1 resets all shared state and is drawn on the left axis, SET2 is drawn on the right axis;
	 * SET3 and SET4 get no axis dependency in this code.
	 */
	public static final int IPEC_CHART_SET1 = 1;
	public static final int IPEC_CHART_SET2 = 2;
	public static final int IPEC_CHART_SET3 = 3;
	public static final int IPEC_CHART_SET4 = 4;

	/**
	 * Last type passed to setData, or NONE for an unknown one; read only when building the saved
	 * image's file name.
	 */
	private int type = IPEC_CHART_TYPE_NONE;

	/**
	 * Concatenated into the chart description and file names, so a name still null shows up as the
	 * text "null".
	 */
	public String name_of_site = null;
	public String name_of_asset = null;
	public String name_of_rtu = null;

	/**
	 * Read only by the save-to-gallery file name.
	 */
	public String date_from = null;
	public String date_to = null;

	/**
	 * Size of setData's working buffers and the cap on points after gap filling; input beyond the
	 * cap is dropped.
	 */
	public static final int IPEC_CHART_MAX_NUMBER_OF_POINTS = 2048;

	/**
	 * ONE_DAY fills missing days, ONE_HOUR fills missing hours, and any other value copies samples
	 * as given; this applies only to the RTU types, because the ASSET types always fill by day.
	 */
	public static final int IPEC_CHART_RESOLUTION_TAKE_ALL_VALUES = 0;
	public static final int IPEC_CHART_RESOLUTION_IS_ONE_HOUR     = 1;
	public static final int IPEC_CHART_RESOLUTION_IS_ONE_DAY      = 2;

	/**
	 * X labels, filled only by a SET1 call; the entries of every set use their buffer position as
	 * x index into this list.
	 */
	ArrayList<String>  xVals     = new ArrayList<String>();
	ArrayList<Entry>   yVals1    = new ArrayList<Entry>();
	ArrayList<Entry>   yVals2    = new ArrayList<Entry>();
	ArrayList<Entry>   yVals3    = new ArrayList<Entry>();
	ArrayList<Entry>   yVals4    = new ArrayList<Entry>();
	/**
	 * Only a SET1 call clears this, and each other setData call appends one more set, so sending
	 * SET2 twice between SET1 calls draws two lines.
	 */
	ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();

	private LineChart mChart;

	LineDataSet       set1    = null;
	LineDataSet       set2    = null;
	LineDataSet       set3    = null;
	LineDataSet       set4    = null;

	/**
	 * Type last given to each set; it decides whether an axis range is scaled like AE values and
	 * whether the right axis borrows SET1's range.
	 */
	int set1_type = IPEC_CHART_TYPE_NONE;
	int set2_type = IPEC_CHART_TYPE_NONE;
	int set3_type = IPEC_CHART_TYPE_NONE;
	int set4_type = IPEC_CHART_TYPE_NONE;

	/**
	 * Each upper limit only grows until the next SET1 call resets it to 0; each lower limit starts
	 * at 100000 but is forced to 0 once its set receives data.
	 */
	int absolute_upper_limit_yyy_1 = 0;
	int absolute_lower_limit_yyy_1 = 100000;
	int absolute_upper_limit_yyy_2 = 0;
	int absolute_lower_limit_yyy_2 = 100000;
	int absolute_upper_limit_yyy_3 = 0;
	int absolute_lower_limit_yyy_3 = 100000;
	int absolute_upper_limit_yyy_4 = 0;
	int absolute_lower_limit_yyy_4 = 100000;

	/**
	 * Read at each setData call, so change it before sending data.
	 */
	public int chart_resolution = IPEC_CHART_RESOLUTION_IS_ONE_HOUR;
	/**
	 * When true, generated gap points repeat the previous sample's value; when false they are 0.
	 */
	public boolean chart_interpolation = true;

	/**
	 * Raised by shareImage once the JPEG is written and by setSharingFlag; only unsetSharingFlag
	 * lowers it, whether or not a target was picked.
	 */
	private boolean i_am_sharing = false;

	/**
	 * Chooses thicker lines (4 against 2) and a bigger legend text (14 against 12).
	 */
	public boolean is_on_tablet = false;

	/**
	 * Date helpers used for gap filling and label conversion; must be non-null before setData runs
	 * on an RTU or ASSET type.
	 */
	private IPEC_Utilities Utility = null;

	/**
	 * If no LineChart has id_chart, mChart stays null, no long-press listener is set, and setData,
	 * update and the save dialog all skip their chart work.
	 */
	public IPEC_Chart(Activity activity, int id_chart, IPEC_Utilities Ut, boolean to_tablet)
	{
		System.out.println("IPEC_Mob_Prog: IPEC_Chart() id_chart " + id_chart);

		this.activity = activity;
		Utility = Ut;

		is_on_tablet = to_tablet;

		// Cast to LineChart, so id_chart must name a LineChart view or this throws
		// ClassCastException.
		mChart = (LineChart)activity.findViewById(id_chart);

		if(mChart != null)
		{
			// Touch, drag, scale and pinch are all on, so the user can zoom into padded series.
			mChart.setDrawGridBackground(true);
	        mChart.setDescription("");
	        mChart.setNoDataTextDescription("You need to provide data for the chart.");
	        mChart.setTouchEnabled(true);
	        mChart.setDragEnabled(true);
	        mChart.setScaleEnabled(true);
	        mChart.setPinchZoom(true);

	        mChart.setBackgroundColor(Color.rgb(255, 255, 255));

	        // a long press on the chart shares it as an image
	        View.OnLongClickListener l = new View.OnLongClickListener()
	        {
				@Override
				public boolean onLongClick(View v)
				{
					System.out.println("IPEC_Mob_Prog: --------------------------------------- onLongClick");

					shareImage();

	                // Returning true consumes the long press so no other click handling follows
	                // it.
	                return true;
	            }
			};
			mChart.setOnLongClickListener(l);
		}
		else
		{
			System.out.println("IPEC_Mob_Prog: IPEC_Chart() mChart NULL!!");
		}

		type = IPEC_CHART_TYPE_NONE;
	    name_of_site = null;
	    name_of_asset = null;
	    name_of_rtu = null;
	    date_from = null;
	    date_to = null;
	    
		i_am_sharing = false;

		System.out.println("IPEC_Mob_Prog: IPEC_Chart CREATING");			

	}

	/**
	 * xxx and yyy must each hold at least local_count_of_points items, and dates must be in the
	 * form the Utility date helpers read and return, since gaps are found by exact string
	 * equality. The arrays are copied into local buffers with gaps filled, then the values are
	 * clamped and turned into one LineDataSet for which_set, and both axes are rescaled from the
	 * stored limits. The chart data is replaced, but nothing redraws until update() is called.
	 */
	public void setData(int local_count_of_points, String[] xxx, int[] yyy, int which_type, int which_set)
	{
		// Fresh buffers per call; slots past the filled count stay null and 0.
		String []xAxis_dates = new String [IPEC_Chart.IPEC_CHART_MAX_NUMBER_OF_POINTS];
	    int    yAxis_totals  [] = new int [IPEC_Chart.IPEC_CHART_MAX_NUMBER_OF_POINTS];

		String temp_string = null;

		// With no chart or no input arrays the call returns before any state changes.
		if(mChart == null) return;

		if(xxx == null) return;
		if(yyy == null) return;

		// Picks the description and legend label, and records the type for the saved file name.
		switch(which_type)
		{
		case IPEC_CHART_TYPE_ASSET_TREND_TEV:
			{
				temp_string = "TEV Trend Site: " + name_of_site + ", ";
				temp_string += "Asset: " + name_of_asset;
	
				type = IPEC_CHART_TYPE_ASSET_TREND_TEV;
			}
			break;
		case IPEC_CHART_TYPE_ASSET_TREND_AE:
			{
				temp_string = "AE Trend Site: " + name_of_site + ", ";
				temp_string += "Asset: " + name_of_asset;

				type = IPEC_CHART_TYPE_ASSET_TREND_AE;
			}
			break;
		case IPEC_CHART_TYPE_RTU_TREND_TEMPERATURE:
			{
				temp_string = "Temperature Trend ";
	
				type = IPEC_CHART_TYPE_RTU_TREND_TEMPERATURE;
			}
			break;
		case IPEC_CHART_TYPE_RTU_TREND_HUMIDITY:
			{
				temp_string = "Humidity Trend ";
	
				type = IPEC_CHART_TYPE_RTU_TREND_HUMIDITY;
			}
			break;
		case IPEC_CHART_TYPE_RTU_TREND_TEV_AVG:
			{
				temp_string = "TEV Avg Trend ";
	
				type = IPEC_CHART_TYPE_RTU_TREND_TEV_AVG;
			}
			break;
		case IPEC_CHART_TYPE_RTU_TREND_AE1_AVG:
			{
				temp_string = "AE1 Avg Trend ";
	
				type = IPEC_CHART_TYPE_RTU_TREND_AE1_AVG;
			}
			break;
		case IPEC_CHART_TYPE_RTU_TREND_AE2_AVG:
			{
				temp_string = "AE2 Avg Trend ";
	
				type = IPEC_CHART_TYPE_RTU_TREND_AE2_AVG;
			}
			break;
		case IPEC_CHART_TYPE_RTU_TREND_AE3_AVG:
			{
				temp_string = "AE3 Avg Trend ";
	
				type = IPEC_CHART_TYPE_RTU_TREND_AE3_AVG;
			}
			break;
		case IPEC_CHART_TYPE_RTU_TREND_TEV_MAX:
			{
				temp_string = "TEV Max Trend ";
	
				type = IPEC_CHART_TYPE_RTU_TREND_TEV_MAX;
			}
			break;
		case IPEC_CHART_TYPE_RTU_TREND_AE1_MAX:
			{
				temp_string = "AE1 Max Trend ";
	
				type = IPEC_CHART_TYPE_RTU_TREND_AE1_MAX;
			}
			break;
		case IPEC_CHART_TYPE_RTU_TREND_AE2_MAX:
			{
				temp_string = "AE2 Max Trend ";
	
				type = IPEC_CHART_TYPE_RTU_TREND_AE2_MAX;
			}
			break;
		case IPEC_CHART_TYPE_RTU_TREND_AE3_MAX:
			{
				temp_string = "AE3 Max Trend ";
	
				type = IPEC_CHART_TYPE_RTU_TREND_AE3_MAX;
			}
			break;
		// Unknown types, the SITE types included, also fall to the default of the next switch, so
		// their buffers stay null and the loop below adds no points, though an empty set is still
		// added.
		default:
				temp_string = "";

				type = IPEC_CHART_TYPE_NONE;
			break;
		}

		System.out.println("IPEC_Mob_Prog: IPEC_Chart setData which_set " + which_set);			

	    mChart.setDescription(temp_string);

		// Copies input into the buffers; where the resolution asks for it, generated dates are
		// inserted between samples that are not adjacent.
		switch(which_type)
		{
			case IPEC_CHART_TYPE_RTU_TREND_TEV_AVG:
			case IPEC_CHART_TYPE_RTU_TREND_AE1_AVG:
			case IPEC_CHART_TYPE_RTU_TREND_AE2_AVG:
			case IPEC_CHART_TYPE_RTU_TREND_AE3_AVG:
			case IPEC_CHART_TYPE_RTU_TREND_TEV_MAX:
			case IPEC_CHART_TYPE_RTU_TREND_AE1_MAX:
			case IPEC_CHART_TYPE_RTU_TREND_AE2_MAX:
			case IPEC_CHART_TYPE_RTU_TREND_AE3_MAX:
			case IPEC_CHART_TYPE_RTU_TREND_TEMPERATURE:
			case IPEC_CHART_TYPE_RTU_TREND_HUMIDITY:
				{
					System.out.println("IPEC_Mob_Prog: IPEC_Chart setData count " + local_count_of_points);			

					// Daily fill, for example with samples on day 1 (value 5) and day 4 (value 9),
					// interpolation on: day 1 = 5, day 2 = 5, day 3 = 5, day 4 = 9, four points
					// from two.
					if(chart_resolution == IPEC_CHART_RESOLUTION_IS_ONE_DAY)
					{
						int count_of_points = 0;

						// The count cap can stop the copy part-way through the input, so late
						// samples are dropped when filling uses up the 2048 slots.
						for(int i = 0;i < local_count_of_points && count_of_points < IPEC_CHART_MAX_NUMBER_OF_POINTS;i++)
						{
							xAxis_dates[count_of_points] = xxx[i];
							yAxis_totals[count_of_points] = yyy[i];
							
							count_of_points++;

							// The last sample has no successor, so no filling follows it.
							if(i < local_count_of_points-1)
							{
								// fill the missing days up to the next sample, at most 64 of them
								String next_date = Utility.GetDateOfTomorrow(xxx[i]);
								int safety_counter = 0;

								// Stops at the next sample's date, after 64 generated days, or at
								// the buffer cap; if the next date is earlier or not on the day
								// grid it is never matched, and 64 days are added before that
								// sample.
								while(xxx[i+1].equals(next_date) == false && safety_counter < 64 && count_of_points < IPEC_CHART_MAX_NUMBER_OF_POINTS)
								{
									xAxis_dates[count_of_points] = next_date;

									if(chart_interpolation == false)
									{
										yAxis_totals[count_of_points] = 0;
									}
									else
									{
										// linear, with same vertical value
										yAxis_totals[count_of_points] = yyy[i];
									}

									count_of_points++;

									next_date = Utility.GetDateOfTomorrow(next_date);
									safety_counter++;
								}
							}
						}

						// From here on the count means buffer points, not input samples.
						local_count_of_points = count_of_points;
					}
					else if(chart_resolution == IPEC_CHART_RESOLUTION_IS_ONE_HOUR)
					{
						int count_of_points = 0;
			
						for(int i = 0;i < local_count_of_points && count_of_points < IPEC_CHART_MAX_NUMBER_OF_POINTS;i++)
						{
							xAxis_dates[count_of_points] = xxx[i];
							yAxis_totals[count_of_points] = yyy[i];
							
							count_of_points++;

							if(i < local_count_of_points-1)
							{
								// fill the missing hours up to the next sample, at most 64 of them
								String next_datetime = Utility.GetDateTimeOfOneHourLater(xxx[i]);
								int safety_counter = 0;

								while(xxx[i+1].equals(next_datetime) == false && safety_counter < 64 && count_of_points < IPEC_CHART_MAX_NUMBER_OF_POINTS)
								{
									xAxis_dates[count_of_points] = next_datetime;

									if(chart_interpolation == false)
									{
										yAxis_totals[count_of_points] = 0;
									}
									else
									{
										// linear, with same vertical value
										yAxis_totals[count_of_points] = yyy[i];
									}

									count_of_points++;

									next_datetime = Utility.GetDateTimeOfOneHourLater(next_datetime);
									safety_counter++;
								}
							}
						}

						local_count_of_points = count_of_points;
					}
					else
					{
						int count_of_points = 0;

						for(int i = 0;i < local_count_of_points && count_of_points < IPEC_CHART_MAX_NUMBER_OF_POINTS;i++)
						{
							xAxis_dates [count_of_points] = xxx[i];
							yAxis_totals[count_of_points] = yyy[i];
							count_of_points++;
						}

						local_count_of_points = count_of_points;
					}
				}
				break;
			// Asset trends always fill by day, whatever chart_resolution says.
			case IPEC_CHART_TYPE_ASSET_TREND_TEV:
			case IPEC_CHART_TYPE_ASSET_TREND_AE:
				{
					System.out.println("IPEC_Mob_Prog: IPEC_Chart setData count " + local_count_of_points);			
	
					int count_of_points = 0;

					for(int i = 0;i < local_count_of_points && count_of_points < IPEC_CHART_MAX_NUMBER_OF_POINTS;i++)
					{
						xAxis_dates [count_of_points] = xxx[i];
						yAxis_totals[count_of_points] = yyy[i];
						count_of_points++;
						
						if(i < local_count_of_points-1)
						{
							String next_date = Utility.GetDateOfTomorrow(xxx[i]);
							int safety_counter = 0;
							while(xxx[i+1].equals(next_date) == false && safety_counter < 64 && count_of_points < IPEC_CHART_MAX_NUMBER_OF_POINTS)
							{
								xAxis_dates[count_of_points] = next_date;

								if(chart_interpolation == false)
								{
									yAxis_totals[count_of_points] = 0;
								}
								else
								{
									// linear, with same vertical value
									yAxis_totals[count_of_points] = yyy[i];
								}

								count_of_points++;
								next_date = Utility.GetDateOfTomorrow(next_date);
								safety_counter++;
							}
						}
					}

					local_count_of_points = count_of_points;
				}
				break;
			default:
				break;
		}

		System.out.println("IPEC_Mob_Prog: IPEC_Chart setData NEW count " + local_count_of_points);			

		// Clears the chart's touch tracking before its data is replaced.
		mChart.resetTracking();

	    // Labels come only from SET1, so later sets are drawn against SET1's dates position by
	    // position.
	    if(which_set == IPEC_CHART_SET1)
	    {
		    xVals.clear();
	    }

	    int l_absolute_upper_limit_yyy = 0;
	    int l_absolute_lower_limit_yyy = 100000;

	    // A SET1 call starts a new chart, so series, limits and set types from the previous round
	    // are dropped.
	    if(which_set == IPEC_CHART_SET1)
	    {
			dataSets.clear();
			
			yVals1.clear();
			yVals2.clear();
			yVals3.clear();
			yVals4.clear();

			absolute_upper_limit_yyy_1 = 0;
			absolute_lower_limit_yyy_1 = 100000;

			absolute_upper_limit_yyy_2 = 0;
			absolute_lower_limit_yyy_2 = 100000;

			absolute_upper_limit_yyy_3 = 0;
			absolute_lower_limit_yyy_3 = 100000;

			absolute_upper_limit_yyy_4 = 0;
			absolute_lower_limit_yyy_4 = 100000;

			set1_type = IPEC_CHART_TYPE_NONE;
			set2_type = IPEC_CHART_TYPE_NONE;
			set3_type = IPEC_CHART_TYPE_NONE;
			set4_type = IPEC_CHART_TYPE_NONE;
	    }

	    // Track the clamped value before any scaling, so AE limits stay in raw units and are
	    // scaled when applied to an axis.
	    int max_yyy = 0;
	    int min_yyy = 100000;

	    // Walks the filled buffer; the count is at most 2048 here.
	    for (int i = 0; i < local_count_of_points; i++)
	    {
		    // CHART loop and add to xxx and yyy arrays

		    System.out.println("IPEC_Mob_Prog: IPEC_Chart setData xxx " + xAxis_dates[i] + ", yyy " + yAxis_totals[i]);

		    // Skips unfilled slots, which happens for types the copy switch does not handle.
		    if(xAxis_dates[i] != null)
		    {
		    	if(which_set == IPEC_CHART_SET1)
		    	{
		    		// The label is the date part of the sample's date-time, converted by the
		    		// Utility helpers.
		    		xVals.add(Utility.IhostConversionDate(Utility.getDateFromDateTime(""+xAxis_dates[i])));
		    	}

				float val = 0.0f;

				// AE values are clamped to 0..17000, then scaled: 20000 becomes 17000, recorded as
				// max 17000, and plotted at 15578.8.
				if(		which_type == IPEC_CHART_TYPE_RTU_TREND_AE1_AVG
					||  which_type == IPEC_CHART_TYPE_RTU_TREND_AE2_AVG 
					||  which_type == IPEC_CHART_TYPE_RTU_TREND_AE3_AVG
					||  which_type == IPEC_CHART_TYPE_RTU_TREND_AE1_MAX
					||  which_type == IPEC_CHART_TYPE_RTU_TREND_AE2_MAX 
					||  which_type == IPEC_CHART_TYPE_RTU_TREND_AE3_MAX
				)
				{
					val = yAxis_totals[i];
					
					if(val       <     0.0f) val =     0.0f;
					else if(val > 17000.0f) val = 17000.0f;

					if(val > max_yyy) max_yyy = (int)val;
					if(val < min_yyy) min_yyy = (int)val;

			        // AE values are scaled for display
			        val = val * 0.9164f;
				}
				else
				{
					// All other types are clamped to 0..80 with no scaling: -3 plots as 0 and 95
					// as 80.
					val = yAxis_totals[i];
					
					if(val       <  0.0f) val =  0.0f;
					else if(val > 80.0f) val = 80.0f;

					if(val > max_yyy) max_yyy = (int)val;
					if(val < min_yyy) min_yyy = (int)val;
				}

				// The x index is the buffer position, which matches SET1's label at that position
				// only when both sets were filled over the same dates.
				switch(which_set)
				{
					case IPEC_CHART_SET1:
						yVals1.add(new Entry(val, i));
						break;
					case IPEC_CHART_SET2:
						yVals2.add(new Entry(val, i));
						break;
					case IPEC_CHART_SET3:
						yVals3.add(new Entry(val, i));
						break;
					case IPEC_CHART_SET4:
						yVals4.add(new Entry(val, i));
						break;
					default:
						break;
				}

				System.out.println("IPEC_Mob_Prog: IPEC_Chart setData add " + i + ", " + val);
		    }
	    }

	    // Four units of headroom above the largest value: a max of 30 gives an upper limit of 34.
	    l_absolute_upper_limit_yyy = (max_yyy +  4);
	    l_absolute_lower_limit_yyy = (min_yyy >= 4) ? (min_yyy -  4) : 0;

	    System.out.println("IPEC_Mob_Prog: IPEC_Chart upper_limit_yyy " + l_absolute_upper_limit_yyy);
	    System.out.println("IPEC_Mob_Prog: IPEC_Chart lower_limit_yyy " + l_absolute_lower_limit_yyy);

	    boolean two_axis_with_same_value = false;

		switch(which_set)
		{
			case IPEC_CHART_SET1:
				{
					set1_type = which_type;

					// The stored upper limit only grows: a later SET1-free call with max 20 after
					// one with max 30 keeps 34.
					if(l_absolute_upper_limit_yyy >= absolute_upper_limit_yyy_1)
					{
						absolute_upper_limit_yyy_1 = l_absolute_upper_limit_yyy;
					}

					// Each axis is pinned to start at zero once its set has data.
					absolute_lower_limit_yyy_1 = 0;

					System.out.println("IPEC_Mob_Prog: IPEC_Chart absolute_upper_limit_yyy_1 " + absolute_upper_limit_yyy_1);
					System.out.println("IPEC_Mob_Prog: IPEC_Chart absolute_lower_limit_yyy_1 " + absolute_lower_limit_yyy_1);
				}
				break;
			case IPEC_CHART_SET2:
				{
					set2_type = which_type;

					if(l_absolute_upper_limit_yyy >= absolute_upper_limit_yyy_2)
					{
						absolute_upper_limit_yyy_2 = l_absolute_upper_limit_yyy;
					}

					absolute_lower_limit_yyy_2 = 0;

					System.out.println("IPEC_Mob_Prog: IPEC_Chart absolute_upper_limit_yyy_2 " + absolute_upper_limit_yyy_2);
					System.out.println("IPEC_Mob_Prog: IPEC_Chart absolute_lower_limit_yyy_2 " + absolute_lower_limit_yyy_2);

					// the right axis uses the left axis limits when both sets show the same kind of value

					if(set2_type == IPEC_CHART_TYPE_RTU_TREND_AE1_AVG || set2_type == IPEC_CHART_TYPE_RTU_TREND_AE2_AVG || set2_type == IPEC_CHART_TYPE_RTU_TREND_AE3_AVG)
					{
						// AE averages of any channel pair up, AE maxima of any channel pair up,
						// and TEV average pairs with TEV max in either order. Only a SET2 call can
						// raise this flag, so a later SET3 or SET4 call sets the right axis back
						// to SET2's own range.
						if(set1_type == IPEC_CHART_TYPE_RTU_TREND_AE1_AVG || set1_type == IPEC_CHART_TYPE_RTU_TREND_AE2_AVG || set1_type == IPEC_CHART_TYPE_RTU_TREND_AE3_AVG)
						{
							two_axis_with_same_value = true;
						}
					}

					if(set2_type == IPEC_CHART_TYPE_RTU_TREND_AE1_MAX || set2_type == IPEC_CHART_TYPE_RTU_TREND_AE2_MAX || set2_type == IPEC_CHART_TYPE_RTU_TREND_AE3_MAX)
					{
						if(set1_type == IPEC_CHART_TYPE_RTU_TREND_AE1_MAX || set1_type == IPEC_CHART_TYPE_RTU_TREND_AE2_MAX || set1_type == IPEC_CHART_TYPE_RTU_TREND_AE3_MAX)
						{
							two_axis_with_same_value = true;
						}
					}

					if(set2_type == IPEC_CHART_TYPE_RTU_TREND_TEV_AVG && set1_type == IPEC_CHART_TYPE_RTU_TREND_TEV_MAX)
					{
						two_axis_with_same_value = true;
					}

					if(set2_type == IPEC_CHART_TYPE_RTU_TREND_TEV_MAX && set1_type == IPEC_CHART_TYPE_RTU_TREND_TEV_AVG)
					{
						two_axis_with_same_value = true;
					}
				}
				break;
			case IPEC_CHART_SET3:
				{
					set3_type = which_type;

					if(l_absolute_upper_limit_yyy >= absolute_upper_limit_yyy_3)
					{
						absolute_upper_limit_yyy_3 = l_absolute_upper_limit_yyy;
					}

					absolute_lower_limit_yyy_3 = 0;

					System.out.println("IPEC_Mob_Prog: IPEC_Chart absolute_upper_limit_yyy_3 " + absolute_upper_limit_yyy_3);
					System.out.println("IPEC_Mob_Prog: IPEC_Chart absolute_lower_limit_yyy_3 " + absolute_lower_limit_yyy_3);
				}
				break;
			case IPEC_CHART_SET4:
				{
					set4_type = which_type;

					if(l_absolute_upper_limit_yyy >= absolute_upper_limit_yyy_4)
					{
						absolute_upper_limit_yyy_4 = l_absolute_upper_limit_yyy;
					}

					absolute_lower_limit_yyy_4 = 0;


					System.out.println("IPEC_Mob_Prog: IPEC_Chart absolute_upper_limit_yyy_4 " + absolute_upper_limit_yyy_4);
					System.out.println("IPEC_Mob_Prog: IPEC_Chart absolute_lower_limit_yyy_4 " + absolute_lower_limit_yyy_4);
				}
				break;
			default:
				break;
		}

	    // Set once a data set is built for a set number 1 to 4.
	    boolean valid = false;

		LimitLine ll = new LimitLine(10f, "Index 10");
        ll.setLineWidth(4f);
        ll.enableDashedLine(10f, 10f, 0f);
        ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll.setTextSize(12f);

        // .........................................................................................

        mChart.getXAxis().enableGridDashedLine(10f, 10f, 0f);
      
        // .........................................................................................
        
		Typeface tf = Typeface.createFromAsset(activity.getAssets(), "fonts/ebrima.ttf");

      	// 17000 is the same ceiling AE values are clamped to, scaled by the same 0.9164 factor as
      	// the points. Both limit lines go on both axes.
      	LimitLine llXAxis          = new LimitLine( 0.9164f * 17000f, "Upper Limit");
        llXAxis.setLineWidth(5f);
        llXAxis.enableDashedLine(10f, 10f, 0f);
        llXAxis.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        llXAxis.setTextSize(12f);
        llXAxis.setTypeface(tf);

      	// Marks zero on both axes, matching the stored lower limits.
      	LimitLine ll2              = new LimitLine( 0.0f, "Lower Limit");
        ll2.setLineWidth(5f);
        ll2.enableDashedLine(10f, 10f, 0f);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll2.setTextSize(12f);
        ll2.setTypeface(tf);

        // The right axis has to be on for SET2, which depends on it.
        mChart.getAxisRight().setEnabled(true);

        // .........................................................................................

        YAxis xAxis = mChart.getAxisLeft();
        xAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines

        xAxis.addLimitLine(llXAxis);
        xAxis.addLimitLine(ll2);

		// The left axis is rebuilt on every call from SET1's stored limits; for AE types it is
		// scaled like the points, so an upper limit of 104 becomes 95.3.
		if(set1_type == IPEC_CHART_TYPE_RTU_TREND_AE1_AVG || set1_type == IPEC_CHART_TYPE_RTU_TREND_AE2_AVG || set1_type == IPEC_CHART_TYPE_RTU_TREND_AE3_AVG
				||	 set1_type == IPEC_CHART_TYPE_RTU_TREND_AE1_MAX  || set1_type == IPEC_CHART_TYPE_RTU_TREND_AE2_MAX  || set1_type == IPEC_CHART_TYPE_RTU_TREND_AE3_MAX
		)
		{
			xAxis.setAxisMaxValue(0.9164f * (float)absolute_upper_limit_yyy_1);
	        xAxis.setAxisMinValue(0.9164f * (float)absolute_lower_limit_yyy_1);
		}
		else
		{
	        xAxis.setAxisMaxValue((float)absolute_upper_limit_yyy_1);
	        xAxis.setAxisMinValue((float)absolute_lower_limit_yyy_1);
		}
	    
        xAxis.enableGridDashedLine(10f, 10f, 0f);

        xAxis.setDrawZeroLine(false);
        xAxis.setDrawLimitLinesBehindData(true);
      
        // .........................................................................................

        xAxis = mChart.getAxisRight();
        xAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines

        xAxis.addLimitLine(llXAxis);
        xAxis.addLimitLine(ll2);

		// The right axis uses SET2's range, or SET1's when the two sets show the same kind of
		// value; scaling follows SET2's type, which in a pairing is in the same AE or non-AE group
		// as SET1's.
		if(set2_type == IPEC_CHART_TYPE_RTU_TREND_AE1_AVG || set2_type == IPEC_CHART_TYPE_RTU_TREND_AE2_AVG || set2_type == IPEC_CHART_TYPE_RTU_TREND_AE3_AVG
				||	 set2_type == IPEC_CHART_TYPE_RTU_TREND_AE1_MAX  || set2_type == IPEC_CHART_TYPE_RTU_TREND_AE2_MAX  || set2_type == IPEC_CHART_TYPE_RTU_TREND_AE3_MAX
		)
		{
			if(two_axis_with_same_value == false)
			{
				xAxis.setAxisMaxValue(0.9164f * (float)absolute_upper_limit_yyy_2);
				xAxis.setAxisMinValue(0.9164f * (float)absolute_lower_limit_yyy_2);
			}
			else
			{
				xAxis.setAxisMaxValue(0.9164f * (float)absolute_upper_limit_yyy_1);
				xAxis.setAxisMinValue(0.9164f * (float)absolute_lower_limit_yyy_1);
			}
		}
		else
		{
			if(two_axis_with_same_value == false)
			{
				xAxis.setAxisMaxValue((float)absolute_upper_limit_yyy_2);
				xAxis.setAxisMinValue((float)absolute_lower_limit_yyy_2);
			}
			else
			{
				xAxis.setAxisMaxValue((float)absolute_upper_limit_yyy_1);
				xAxis.setAxisMinValue((float)absolute_lower_limit_yyy_1);
			}
		}

        xAxis.enableGridDashedLine(10f, 10f, 0f);

        xAxis.setDrawZeroLine(false);
        xAxis.setDrawLimitLinesBehindData(true);

        // .........................................................................................

        switch(which_set)
		{
			case IPEC_CHART_SET1:
		        {
		        	// create a dataset
		        	set1 = new LineDataSet(yVals1, temp_string);
		        	set1.setColor(Color.RED);
		        	set1.setCircleColor(Color.BLACK);

		            // Radius 0 and value text size 0 leave only the line, with no point markers or
		            // value labels.
		            if(is_on_tablet == true)
		            {
		            	set1.setLineWidth(4f);
		            	set1.setCircleRadius(0f);
		            	set1.setDrawCircleHole(false);
		            	set1.setValueTextSize(0f);
		            }
		            else
		            {
		            	set1.setLineWidth(2f);
		            	set1.setCircleRadius(0f);
		            	set1.setDrawCircleHole(false);
		            	set1.setValueTextSize(0f);
		            }

		            set1.setDrawFilled(false);
		            set1.setFillColor(Color.BLACK);

	            	// SET1 follows the left axis, whose range comes from SET1's limits.
	            	set1.setAxisDependency(YAxis.AxisDependency.LEFT);
		            
		        	// add datasets of the chart
		        	dataSets.add(set1);

					valid = true;
			    }
				break;
			case IPEC_CHART_SET2:
		        {
		        	// create a dataset
		        	set2 = new LineDataSet(yVals2, temp_string);
		        	set2.setColor(Color.BLUE);
		        	set2.setCircleColor(Color.BLACK);

		            if(is_on_tablet == true)
		            {
		            	set2.setLineWidth(4f);
		            	set2.setCircleRadius(0f);
		            	set2.setDrawCircleHole(false);
		            	set2.setValueTextSize(0f);
		            }
		            else
		            {
		            	set2.setLineWidth(2f);
		            	set2.setCircleRadius(0f);
		            	set2.setDrawCircleHole(false);
		            	set2.setValueTextSize(0f);
		            }

		            set2.setDrawFilled(false);
		            set2.setFillColor(Color.BLACK);

	        	    // SET2 follows the right axis, whose range comes from SET2's or SET1's limits.
	        	    set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
		            
		            // add datasets of the chart
		        	dataSets.add(set2);

		        	valid = true;
			    }
				break;
			case IPEC_CHART_SET3:
		        {
		        	// create a dataset
		        	set3 = new LineDataSet(yVals3, temp_string);
		        	set3.setColor(Color.MAGENTA);
		        	set3.setCircleColor(Color.BLACK);

		            if(is_on_tablet == true)
		            {
		            	set3.setLineWidth(4f);
		            	set3.setCircleRadius(0f);
		            	set3.setDrawCircleHole(false);
		            	set3.setValueTextSize(0f);
		            }
		            else
		            {
		            	set3.setLineWidth(2f);
		            	set3.setCircleRadius(0f);
		            	set3.setDrawCircleHole(false);
		            	set3.setValueTextSize(0f);
		            }

		            set3.setDrawFilled(false);
		            set3.setFillColor(Color.BLACK);
		            
		            // add datasets of the chart
		        	dataSets.add(set3);

					valid = true;
			    }
				break;
			case IPEC_CHART_SET4:
		        {
		        	// create a dataset
		        	set4 = new LineDataSet(yVals4, temp_string);
		        	set4.setColor(Color.GREEN);
		        	set4.setCircleColor(Color.BLACK);
		        	
		            if(is_on_tablet == true)
		            {
		            	set4.setLineWidth(4f);
		            	set4.setCircleRadius(0f);
		            	set4.setDrawCircleHole(false);
		            	set4.setValueTextSize(0f);
		            }
		            else
		            {
		            	set4.setLineWidth(2f);
		            	set4.setCircleRadius(0f);
		            	set4.setDrawCircleHole(false);
		            	set4.setValueTextSize(0f);
		            }

		            set4.setDrawFilled(false);
		            set4.setFillColor(Color.BLACK);
		            
		            // add datasets of the chart
		        	dataSets.add(set4);

		        	valid = true;
			    }
				break;
			default:
				break;
		}

        // .........................................................................................

		if(valid == true)
		{
			try
			{
				// create the data object with the datasets
				LineData data = new LineData(xVals, dataSets);
				mChart.setData(data);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Call after the setData calls of a round: it starts a 500 ms horizontal animation, sizes the
	 * legend for tablet or phone, and redraws.
	 */
	public void update()
	{
		if(mChart != null)
		{
			mChart.animateX(500);
	        mChart.invalidate();
	        
	        Legend l = mChart.getLegend();

	        // ..................................

            if(is_on_tablet == true)
            {
            	l.setTextSize(14f);
		        l.setTextColor(Color.BLACK);
        		l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);

            }
            else
            {
            	l.setTextSize(12f);
		        l.setTextColor(Color.BLACK);
        		l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
            }

    		l.setForm(Legend.LegendForm.LINE);
	        
	        // ..................................

	        mChart.invalidate();
		}
	}
	
	// -----------------
	
    private void showDialogSaveChartToGalleryAsAnImage()
	{
		String temp_string = String.format("" + activity.getString(R.string.export_current_graph_as_an_image_lang_string));
		String temp_title  = String.format("");

		new AlertDialog.Builder(activity)
        .setTitle(temp_title)
        .setMessage(temp_string)
        .setIcon(null)
        .setPositiveButton(activity.getString(R.string.ok_lang_string), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
            	System.out.println("IPEC_Mob_Prog: showDialogSaveChartToGalleryAsAnImage ********** SAVE CHART TO GALLERY **********");

        		if(mChart != null)
        		{
        			String temp_string = "";

					// With the RTU name R1 and dates D1 and D2, a TEV average chart is saved as
					// TEV_Avg_Trend_rtu_R1_from_D1_to_D2.JPEG.
					switch(type)
					{
						case IPEC_CHART_TYPE_SITE_TREND_TEV:
							{
								temp_string = "rtu_" + name_of_site + "_";
							}
							break;
						case IPEC_CHART_TYPE_SITE_TREND_AE:
							{
								temp_string = "rtu_"  + name_of_site + "_";
							}
							break;
						case IPEC_CHART_TYPE_ASSET_TREND_TEV:
							{
								temp_string = "TEV_Trend_site_"  + name_of_site + "_";
								temp_string += "asset_" + name_of_asset + "_";
							}
							break;
						case IPEC_CHART_TYPE_ASSET_TREND_AE:
							{
								temp_string = "AE_Trend_site_"   + name_of_site + "_";
								temp_string += "asset_" + name_of_asset + "_";
							}
							break;
						case IPEC_CHART_TYPE_RTU_TREND_TEMPERATURE:
							{
								temp_string = "Temperature_Trend_rtu_" + name_of_rtu + "_";
							}
							break;
						case IPEC_CHART_TYPE_RTU_TREND_HUMIDITY:
							{
								temp_string = "Humidity_Trend_rtu_" + name_of_rtu + "_";
							}
							break;
						case IPEC_CHART_TYPE_RTU_TREND_TEV_AVG:
							{
								temp_string = "TEV_Avg_Trend_rtu_" + name_of_rtu + "_";
							}
							break;
						case IPEC_CHART_TYPE_RTU_TREND_AE1_AVG:
							{
								temp_string = "AE1_Avg_Trend_rtu_" + name_of_rtu + "_";
							}
							break;
						case IPEC_CHART_TYPE_RTU_TREND_AE2_AVG:
							{
								temp_string = "AE2_Avg_Trend_rtu_" + name_of_rtu + "_";
							}
							break;
						case IPEC_CHART_TYPE_RTU_TREND_AE3_AVG:
							{
								temp_string = "AE3_Avg_Trend_rtu_" + name_of_rtu + "_";
							}
							break;
						case IPEC_CHART_TYPE_RTU_TREND_TEV_MAX:
							{
								temp_string = "TEV_Max_Trend_rtu_" + name_of_rtu + "_";
							}
							break;
						case IPEC_CHART_TYPE_RTU_TREND_AE1_MAX:
							{
								temp_string = "AE1_Max_Trend_rtu_" + name_of_rtu + "_";
							}
							break;
						case IPEC_CHART_TYPE_RTU_TREND_AE2_MAX:
							{
								temp_string = "AE2_Max_Trend_rtu_" + name_of_rtu + "_";
							}
							break;
						case IPEC_CHART_TYPE_RTU_TREND_AE3_MAX:
							{
								temp_string = "AE3_Max_Trend_rtu_" + name_of_rtu + "_";
							}
							break;
						// NONE and any other type fall back to a plain rtu_ prefix.
						default:
							{
								temp_string = "rtu_" + name_of_rtu + "_";
							}
							break;
					}

					temp_string += "from_" + date_from + "_";
					temp_string += "to_" + date_to;
					temp_string += ".JPEG";
					
					System.out.println("IPEC_Mob_Prog: showDialogSaveChartToGalleryAsAnImage temp_string " + temp_string);			

					// Saved at quality 100 through the chart library's gallery export.
					mChart.saveToGallery(temp_string, 100);
        		}
            }
        })
        .setNegativeButton(activity.getString(R.string.cancel_lang_string), new DialogInterface.OnClickListener()
        {
            // Cancel does nothing beyond closing the dialog.
            public void onClick(DialogInterface dialog, int which)
            {
            }
        })
        .show();

		// ....................
	}

    /**
     * Needs mChart non-null. Writes the chart as a JPEG to a fixed file in the app's external files
     * folder, replacing any earlier one. It then lists the activities that accept ACTION_SEND for
     * image/jpeg and sends the picked one a content:// copy of the chart from MediaStore.
     */
    private void shareImage()
    {
		Bitmap bm = mChart.getChartBitmap();

		// copy to file and then share it

		boolean result = false;

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	    // Compressed in memory first, so a failure while writing the file does not touch the
	    // bitmap.
	    bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes); // JPEG

		String timeStamp = "temporary_file";
	    	String extStorageDirectory = activity.getExternalFilesDir(null).toString();

	    	// Gives <external files>/Ipec/binaries/temporary_file.jpg; the folders are not created
	    	// here, so if they are missing createNewFile throws IOException, result stays false
	    	// and no list appears.
	    	String temp_file_path = extStorageDirectory + File.separator + IPEC_Chart.IPEC_ROOT_FOLDER_PATH + File.separator + IPEC_Chart.IPEC_BINARIES_FOLDER_PATH + File.separator + timeStamp + ".jpg";
	    
	    File file = new File(temp_file_path);
	    
	    // Removes the previous share image so each share writes the file from scratch.
	    if (file.exists())   file.delete();

		try
		{
			file.createNewFile();
			FileOutputStream fo = new FileOutputStream(file);
			fo.write(bytes.toByteArray());
			fo.close();

			result = true;
		}
		catch (IOException e)
		{
			e.printStackTrace();

			result = false;
		}

		if(result == true)
		{
			// Raised before the list is shown and left raised after a pick or a cancel; the caller
			// lowers it with unsetSharingFlag.
			i_am_sharing = true;

			Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.setType("image/jpeg");

	        // -------------------------------

			PackageManager packageManager = activity.getPackageManager();
			// Every activity that accepts an image/jpeg ACTION_SEND, used to fill the custom list
			// instead of the system chooser.
			List<ResolveInfo> resInfos = packageManager.queryIntentActivities(shareIntent, 0);
			
			int i = 0;

			// One row of the list: the label shown through toString, the icon, the package name
			// kept in context, and the activity class to launch.
			class ListItem
			{
				public final String name;
				public final Drawable icon;
				public final String context;
				public final String packageClassName;

				public ListItem(String _name, Drawable _icon, String _context, String _packageClassName)
				{
					name = _name;
					icon = _icon;
					context = _context;
					packageClassName =  _packageClassName;
				}
				
				@Override
				public String toString()
				{
					return name;
				}
			}
			
			// Sized to the query result and filled in the same order, so list position equals
			// array index.
			final ListItem[] items = new ListItem[resInfos.size()];
			
			for(ResolveInfo resolveInfo : resInfos)
			{
				String context = resolveInfo.activityInfo.packageName;

				String packageClassName = resolveInfo.activityInfo.name;
				CharSequence label = resolveInfo.loadLabel(packageManager);
				Drawable icon = resolveInfo.loadIcon(packageManager);

				items[i++] = new ListItem(label.toString(), icon, context, packageClassName);
		    }

			ArrayAdapter<ListItem> adapter = new ArrayAdapter<ListItem>(
					activity,
					android.R.layout.select_dialog_item,
					android.R.id.text1,
					items
			)
			{
				@Override
				public View getView(int position, View convertView, ViewGroup parent)
				{
					View view = super.getView(position, convertView, parent);
					
			        TextView textView = (TextView) view.findViewById(android.R.id.text1);

			        // Icon is 32 dp scaled by 0.8: at density 2.0 it is 51 px, with 8 px of
			        // padding.
			        float dpi = activity.getResources().getDisplayMetrics().density;
			        int iconSize = (int) (dpi * 32 * 0.8f);
			        // setCompoundDrawables draws with the drawable's own bounds, so they must be
			        // set first or the icon is not shown at the right size.
			        items[position].icon.setBounds(0, 0, iconSize, iconSize);
			        
			        textView.setCompoundDrawables(items[position].icon, null, null, null);
			        textView.setCompoundDrawablePadding((int) (dpi * 5 * 0.8f));
			        
			        return view;
			    }
			};

	        // -------------------------------

			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("Share via");

	        // Cancelling only logs; the sharing flag stays raised.
	        builder.setOnCancelListener(new DialogInterface.OnCancelListener()
	        {
				@Override
				public void onCancel(DialogInterface dialog)
				{
					System.out.println("IPEC_Mob_Prog: shareImage onCancel");
				}
	        });

	        builder.setAdapter(adapter, new DialogInterface.OnClickListener()
			{
	            @Override
	            public void onClick(DialogInterface dialog, int item)
	            {
					System.out.println("IPEC_Mob_Prog: shareImage onClick");

					// Closes the list before handing off to the chosen app.
					dialog.dismiss();
					
			    	// A content:// address from MediaStore: a file:// one throws FileUriExposedException
			    	// from API 24 on.
			    	String temp_file_path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bm, "temporary_file", null);

				    Intent share = new Intent(android.content.Intent.ACTION_SEND);
				    share.setType("image/jpeg");
					share.putExtra(Intent.EXTRA_STREAM, Uri.parse(temp_file_path));
				    // Targets exactly the activity the user picked, so no second chooser appears.
				    share.setClassName(items[item].context, items[item].packageClassName);
				    
				    activity.startActivity(share);
	            }
				
	        });
	        
			AlertDialog alertDialog = builder.create();

			alertDialog.show();
		}
    }
    
    // ---------

    public void setSharingFlag()
    {
    	i_am_sharing = true;
    }

    public void unsetSharingFlag()
    {
    	i_am_sharing = false;
    }
    
    public boolean getSharingFlag()
    {
    	return i_am_sharing;
    }
    
    // ---------
}
