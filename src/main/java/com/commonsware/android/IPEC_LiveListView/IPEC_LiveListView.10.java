package com.commonsware.android.IPEC_LiveListView;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;
import com.commonsware.android.PDDetector.R;

/**
 * Builds and clears the rows of one of five list tables in the activity's current layout. Which
 * table is used depends on type. The screen constants are only compared for equality, and any
 * other type value makes both methods do nothing.
 */
public class IPEC_LiveListView
{	
	//A constant data structures
	private final int MAX_STRING_LENGTH = 64;

	public static final int SITES_SCREEN = 1;
	public static final int ASSETS_SCREEN = 2;
	public static final int MEASUREMENTS_SCREEN = 4;
	public static final int IPEC_USERS_SCREEN = 6;
	public static final int INSTRUMENTS_SCREEN = 7;
	
	/**
	 * Holds one of the *_SCREEN constants and selects both the table id and the cell layout.
	 */
	private int type;				//defines which type of screen is displayed
                                    
	//define a IPEC_Utilities objectS    
	private IPEC_Utilities Utility; 
		
	private Activity activity;                                              
	
	private String which_site_name_string = null;
	private String which_asset_name_string = null;
	/**
	 * Stays -1 until set. Any value of 0 or less makes prepare() add the single placeholder row
	 * instead of a data row.
	 */
	private int number_of_resources = -1;

	//public member variable show if administration tools are needed or not
	public boolean sync_administration_tools;	
	
	/**
	 * Stays 0 until set, and the name cells' minimum widths are then 0.
	 */
	private int phone_screen_width = 0;

	
	/**
	 * Only changes the log line and which values on the measurements screen allow a row to be
	 * added.
	 */
	public boolean pd_detector_has_four_sensors;
	
/**
 * Adds one row for entry index to the current screen's table. Every cell starts with empty text
 * under an id derived from index, or under a fixed id for the placeholder row. Only the row for
 * index 0 also gets the header.
 */
private void prepare(int index, String string_name, String string_name2, String string_name3, String string_name4)
{
	TableLayout table_layout;

	TableRow table_row_header, table_row;
	
	
	TextView textView, textView2, textView3, textView4;
	TextView blankDetailsTextView;
	
	TableRow.LayoutParams layoutParams;
	
	LinearLayout.LayoutParams nameFiledlayoutParams;
	
	ImageView imageView;
	

	textView = null;
	textView2 = null; 
	textView3 = null; 
	textView4 = null;
	table_row_header = null;
	table_row = null;
	
	blankDetailsTextView = null; 

	
	layoutParams = null;
		
	nameFiledlayoutParams = null;
	
	imageView = null;	
	

	int k = index % MAX_STRING_LENGTH;
	
	if (pd_detector_has_four_sensors == false)
		System.out.println("IPEC_Mob_Prog: prepare() "+ "index " + index + " string_name " + string_name + " string_name2 " + string_name2);
	else
		System.out.println("IPEC_Mob_Prog: prepare() "+ "index " + index + " string_name " + string_name + " string_name2 " + string_name2 + " string_name3 " + string_name3 + " string_name4 " + string_name4);

	
	//sites screen	
	if (type == SITES_SCREEN)
	{	
		// A null name adds nothing, not even the header when index is 0.
		if (string_name != null)
		{
			//add a table row to the existing table layout   
			//Note: this is the header of the table
			table_layout = (TableLayout)activity.findViewById(R.id.project_sites_list_scanner_app_standard_user_screen);
    		
			// The table is looked up in the activity on every call. If the current layout lacks
			// it, the call adds nothing.
			if (table_layout != null)
			{							 
				// The header row is built only for index 0 and is added before that entry's data
				// row, so it sits at the top. The caller must start at index 0 after unprepare()
				// or the table gets no header.
				if (index == 0)
				{	
					table_row_header = new TableRow(activity);

					table_row_header.setGravity(Gravity.CENTER);
		    	
					table_row_header.setLayoutParams(new TableRow.LayoutParams(
								LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));
		    		
					table_row_header.setBackgroundResource(R.drawable.ipec_table_border);
		    	
					textView = new TextView(activity);
						
					// A title longer than 38 characters is cut to its first 35 plus "...", so it
					// never exceeds 38. A 40-character title shows as 38 characters, and one of
					// exactly 38 is kept whole.
					if (activity.getResources().getString(R.string.sites_list_lang_string).length() > 38)
						textView.setText(activity.getResources().getString(R.string.sites_list_lang_string).substring(0, 35) + "...");
					else
						textView.setText( activity.getResources().getString(R.string.sites_list_lang_string) );
					textView.setTextColor(Color.RED); 
					textView.setBackgroundColor(Color.LTGRAY);
					textView.setTextSize(18);
					textView.setGravity(Gravity.CENTER);
					textView.setTypeface(null, Typeface.BOLD);
					textView.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					textView.setPadding(1, 5, 1, 5);
	
					// This is the object set just above, so the cast holds. The header spans 2
					// columns when the admin tools add the blank details cell to each data row,
					// and 1 when the name is the only cell.
					layoutParams = (TableRow.LayoutParams)textView.getLayoutParams();
					if (sync_administration_tools == true)			
						layoutParams.span = 2;
					else
						layoutParams.span = 1;
					
					textView.setLayoutParams(layoutParams);
	
					table_row_header.addView(textView);

					table_layout.addView(table_row_header, new TableLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				}
				
				table_row = new TableRow(activity);

				table_row.setGravity(Gravity.CENTER);
				
				table_row.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));
					
				table_row.setBackgroundResource(R.drawable.ipec_table_border);
				
				if (number_of_resources>0)
				{
					textView2 = new TextView(activity);
					textView2.setText("");
					// The id grows with index, so each row's name cell gets its own id. Ids of
					// this column stay below the 0x40005000 base of the details column only while
					// index is under 0x3000.
					textView2.setId(0x40002000+index);
					textView2.setTextColor(Color.DKGRAY); 
					textView2.setTextSize(18);			
					textView2.setTypeface(null, Typeface.BOLD);
					textView2.setGravity(Gravity.LEFT);
					textView2.setClickable(true);
					
					if (sync_administration_tools == true)			
						textView2.setMinimumWidth((int)(float)(phone_screen_width*0.85));
					else
						textView2.setMinimumWidth((int)(float)(phone_screen_width*0.90));
										
					textView2.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					textView2.setPadding(2, 8, 2, 8);
					
					// The params were set as TableRow.LayoutParams just above, and that class
					// extends LinearLayout.LayoutParams, so this cast holds and the margins can be
					// set.
					nameFiledlayoutParams = (LinearLayout.LayoutParams)textView2.getLayoutParams();
					nameFiledlayoutParams.setMargins(2, 3, 2, 3);
					
					textView2.setLayoutParams(nameFiledlayoutParams);
					
					table_row.addView(textView2);
					
					if (sync_administration_tools == true)			
					{
						blankDetailsTextView = new TextView(activity);
						blankDetailsTextView.setText("");
						blankDetailsTextView.setId(0x40005000 + index);
						blankDetailsTextView.setTextColor(Color.DKGRAY); 
						blankDetailsTextView.setTextSize(18);			
						blankDetailsTextView.setTypeface(null, Typeface.BOLD);
						blankDetailsTextView.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT));
						blankDetailsTextView.setPadding(0, 8, 0, 8);
						blankDetailsTextView.setGravity(Gravity.CENTER);
									
						table_row.addView(blankDetailsTextView);
					}
				}
				else
				{
					textView2 = new TextView(activity);
					textView2.setText("");
					textView2.setId(0x40006008);
					textView2.setTextColor(Color.DKGRAY); 
					textView2.setTextSize(18);			
					textView2.setTypeface(null, Typeface.BOLD);
					textView2.setGravity(Gravity.CENTER);
					textView2.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					textView2.setPadding(0, 10, 0, 10);
						
					table_row.addView(textView2);					
				}
								
				
				table_layout.addView(table_row, new TableLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
		}			
	}
	else if (type == ASSETS_SCREEN)
	{
		if (string_name != null)
		{
			//add a table row to the existing table layout    
			table_layout = (TableLayout)activity.findViewById(R.id.project_assets_list_scanner_app_standard_user_screen);
    		
			if (table_layout != null)
			{	    	
				if (index == 0)
				{	
					table_row_header = new TableRow(activity);
						
					table_row_header.setGravity(Gravity.CENTER);
						
					table_row_header.setLayoutParams(new TableRow.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));
					
					table_row_header.setBackgroundResource(R.drawable.ipec_table_border);
						
					textView = new TextView(activity);
						
			    	String site_name_to_display_at_title = "";
			    	
			    	// The site name goes through UnicodeDecoding only when IsUnicodeEncoded
			    	// reports it as encoded. Otherwise it is shown as stored.
			    	if (Utility.IsUnicodeEncoded(which_site_name_string) == true)
			    		site_name_to_display_at_title = Utility.UnicodeDecoding(which_site_name_string);
			    	else
			    		site_name_to_display_at_title = which_site_name_string;
			    	
					String site_name_string_to_display_at_title = activity.getResources().getString(R.string.site_lang_string) + ": " + site_name_to_display_at_title;
				    
					if (site_name_string_to_display_at_title.length() > 38)
						textView.setText(site_name_string_to_display_at_title.substring(0, 35) + "...");
					else
						textView.setText(site_name_string_to_display_at_title);
					
					textView.setTextColor(Color.RED); 
					textView.setBackgroundColor(Color.LTGRAY);
					textView.setTextSize(18);
					textView.setGravity(Gravity.CENTER);
					textView.setTypeface(null, Typeface.BOLD);
					textView.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					textView.setPadding(1, 5, 1, 5);
	
					// Asset data rows have an icon, the name and, with the admin tools, a details
					// cell. The header therefore spans 3 columns, or 2 without the tools.
					layoutParams = (TableRow.LayoutParams)textView.getLayoutParams();
					if (sync_administration_tools == true)			
						layoutParams.span = 3;
					else
						layoutParams.span = 2;
					
					textView.setLayoutParams(layoutParams);
	
					table_row_header.addView(textView);
					
					table_layout.addView(table_row_header, new TableLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				}

				table_row = new TableRow(activity);

					table_row.setGravity(Gravity.CENTER);
					
					table_row.setLayoutParams(new TableRow.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));
							
					table_row.setBackgroundResource(R.drawable.ipec_table_border);
						
					if (number_of_resources>0)
					{
						imageView = new ImageView(activity);
					    imageView.setImageResource(R.drawable.blank_asset);
					    // Icon and name ids are index-based under bases 0x1000 apart. They stay in
					    // their own column's range only while index is under 0x1000.
					    imageView.setId(0x40007000+index);
					    imageView.setLayoutParams(new TableRow.LayoutParams(18, LayoutParams.WRAP_CONTENT));
					    imageView.setPadding(0, 9, 0, 9);
						table_row.addView(imageView);
						
						textView2 = new TextView(activity);
						textView2.setText("");
						textView2.setId(0x40008000+index);
						textView2.setTextColor(Color.DKGRAY); 
						textView2.setTextSize(18);			
						textView2.setTypeface(null, Typeface.BOLD);
						textView2.setClickable(true);
							
						textView2.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
	
						if (sync_administration_tools == true)			
							textView2.setMinimumWidth((int)(float)(phone_screen_width*0.75));
						else
							textView2.setMinimumWidth((int)(float)(phone_screen_width*0.80));
							
							
							textView2.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
							textView2.setPadding(0, 8, 0, 8);
							table_row.addView(textView2);
							
							if (sync_administration_tools == true)			
							{
								blankDetailsTextView = new TextView(activity);
								blankDetailsTextView.setText("");
								blankDetailsTextView.setId(0x4000A000+index);
								blankDetailsTextView.setTextColor(Color.DKGRAY); 
								blankDetailsTextView.setTextSize(18);			
								blankDetailsTextView.setTypeface(null, Typeface.BOLD);
								blankDetailsTextView.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT));
								blankDetailsTextView.setPadding(0, 8, 0, 8);
								blankDetailsTextView.setGravity(Gravity.CENTER);
														
								table_row.addView(blankDetailsTextView);
							}
					}
					else
					{
						textView2 = new TextView(activity);
						textView2.setText("");
						textView2.setId(0x4000B008);
						textView2.setTextColor(Color.DKGRAY); 
						textView2.setTextSize(18);			
						textView2.setTypeface(null, Typeface.BOLD);
						textView2.setGravity(Gravity.CENTER);
						textView2.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
						textView2.setPadding(0, 10, 0, 10);
						
						table_row.addView(textView2);
					}
					
					
					table_layout.addView(table_row, new TableLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
		}
	}
	else if (type == MEASUREMENTS_SCREEN)
	{	
		// Unlike the other screens, a row is added if any reading is present. The third and fourth
		// values count only when the detector has four sensors.
		if ((string_name != null) || (string_name2 != null) || ((pd_detector_has_four_sensors == true) && ((string_name3 != null) || (string_name4 != null))))
		{
			//add a table row to the existing table layout    
			table_layout = (TableLayout)activity.findViewById(R.id.project_measurements_list_scanner_app_standard_user_screen);
    		
			if (table_layout != null)
			{	    	
				if (index == 0)
				{	
					table_row_header = new TableRow(activity);
					
					table_row_header.setGravity(Gravity.CENTER);
					
					table_row_header.setLayoutParams(new TableRow.LayoutParams(
									LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));
							
					table_row_header.setBackgroundResource(R.drawable.ipec_table_border);
							
					textView = new TextView(activity);
							
				    String asset_name_to_display = "";
					
					// The asset name is decoded the same way as the site name on the assets screen
					// before it goes into the title.
					if (Utility.IsUnicodeEncoded(which_asset_name_string) == true)
						asset_name_to_display = Utility.UnicodeDecoding(which_asset_name_string);
					else
						asset_name_to_display = which_asset_name_string;
					
					
					String asset_name_string_to_display_at_title = activity.getResources().getString(R.string.measurement_lang_string) + ": " + asset_name_to_display;
					    
					if (asset_name_string_to_display_at_title.length() > 38)
						textView.setText(asset_name_string_to_display_at_title.substring(0, 35) + "...");
					else
						textView.setText(asset_name_string_to_display_at_title);
							
					textView.setTextColor(Color.RED); 
					textView.setBackgroundColor(Color.LTGRAY);
					textView.setTextSize(18);
					textView.setGravity(Gravity.CENTER);
					textView.setTypeface(null, Typeface.BOLD);
					textView.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					textView.setPadding(1, 5, 1, 5);
				
					// Measurement data rows always have four cells (icon, name and two narrow
					// cells), so the header spans 4 whether or not the admin tools are on.
					layoutParams = (TableRow.LayoutParams)textView.getLayoutParams();
					if (sync_administration_tools == true)			
						layoutParams.span = 4;
					else
						layoutParams.span = 4;
				
					textView.setLayoutParams(layoutParams);
					
					table_row_header.addView(textView);
					
					table_layout.addView(table_row_header, new TableLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			    }
				
				table_row = new TableRow(activity);

						table_row.setGravity(Gravity.CENTER);
						
						table_row.setLayoutParams(new TableRow.LayoutParams(
								LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));
								
						table_row.setBackgroundResource(R.drawable.ipec_table_border);
						
						if (number_of_resources>0)
						{
							imageView = new ImageView(activity);
						    imageView.setImageResource(R.drawable.blank_asset);
						    imageView.setId(0x4000C000+index);
						    imageView.setLayoutParams(new TableRow.LayoutParams(18, LayoutParams.WRAP_CONTENT));
						    imageView.setPadding(0, 7, 0, 7);
						    table_row.addView(imageView);
						    
						    textView2 = new TextView(activity);
							textView2.setText("");
							textView2.setId(0x4000D000+index);
							textView2.setTextColor(Color.DKGRAY); 
							textView2.setTextSize(18);	
							textView2.setTypeface(null, Typeface.BOLD);
							textView2.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
							textView2.setClickable(true);
							textView2.setLayoutParams(new TableRow.LayoutParams(
										LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
							textView2.setPadding(0, 6, 0, 6);
							table_row.addView(textView2);
							
							textView3 = new TextView(activity);
							textView3.setText("");
							textView3.setId(0x4000E000+index);
							textView3.setTextColor(Color.DKGRAY); 
							textView3.setTextSize(18);		
							textView3.setTypeface(null, Typeface.BOLD);
							textView3.setLayoutParams(new TableRow.LayoutParams(10,
										LayoutParams.WRAP_CONTENT));
							textView3.setGravity(Gravity.CENTER);
							textView3.setPadding(0, 7, 0, 7);
							table_row.addView(textView3);
										
							textView4 = new TextView(activity);
							textView4.setText("");
							textView4.setId(0x4000F000+index);
							textView4.setTextColor(Color.DKGRAY); 
							textView4.setTextSize(18);	
							textView4.setTypeface(null, Typeface.BOLD);
							textView4.setLayoutParams(new TableRow.LayoutParams(0,
									LayoutParams.WRAP_CONTENT));
							textView4.setPadding(0, 7, 0, 7);
							textView4.setGravity(Gravity.CENTER);
							table_row.addView(textView4);
						}
						else
						{
							textView2 = new TextView(activity);
							textView2.setText("");
							textView2.setId(0x40010008);
							textView2.setTextColor(Color.DKGRAY); 
							textView2.setTextSize(18);			
							textView2.setTypeface(null, Typeface.BOLD);
							textView2.setGravity(Gravity.CENTER);
							textView2.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
							textView2.setPadding(0, 10, 0, 10);
							
							table_row.addView(textView2);
						}
						
						
						table_layout.addView(table_row, new TableLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
		}
	}
	else if (type == IPEC_USERS_SCREEN)
	{
		if (string_name != null)
		{
			//add a table row to the existing table layout    
			table_layout = (TableLayout)activity.findViewById(R.id.project_users_list_scanner_app_standard_user_screen);
    		
			if (table_layout != null)
			{	    	
				// The users and instruments tables get no header row, so index 0 is treated like
				// any other entry.
				table_row = new TableRow(activity);

				table_row.setGravity(Gravity.CENTER);
				
				table_row.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));
					
				table_row.setBackgroundResource(R.drawable.ipec_table_border);
					
				if (number_of_resources>0)
				{
					textView = new TextView(activity);
					textView.setText("");
					textView.setId(0x40013000+index);
					textView.setTextColor(Color.DKGRAY); 
					textView.setTextSize(18);			
					textView.setGravity(Gravity.CENTER);
					textView.setTypeface(null, Typeface.BOLD);
					textView.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					textView.setPadding(2, 10, 6, 10);
						
					table_row.addView(textView);
				    
					textView2 = new TextView(activity);
					textView2.setText("");
					textView2.setId(0x40014000+index);
					textView2.setTextColor(Color.DKGRAY); 
					textView2.setTextSize(18);			
					textView2.setGravity(Gravity.CENTER);
					textView2.setTypeface(null, Typeface.BOLD);
					textView2.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					textView2.setPadding(2, 10, 6, 10);
						
					table_row.addView(textView2);
					
					textView3 = new TextView(activity);
					textView3.setText("");
					textView3.setId(0x40012000+index);
					textView3.setTextColor(Color.DKGRAY); 
					textView3.setTextSize(18);			
					textView3.setTypeface(null, Typeface.BOLD);
					textView3.setGravity(Gravity.LEFT);
					// On this screen the clickable name cell is the third cell, not the second. It
					// takes at least 70% of the screen width, e.g. 336 of 480 pixels.
					textView3.setClickable(true);
					textView3.setMinimumWidth((int)(float)(phone_screen_width*0.7));
					textView3.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					textView3.setPadding(2, 8, 2, 8);
					
					nameFiledlayoutParams = (LinearLayout.LayoutParams)textView3.getLayoutParams();
					nameFiledlayoutParams.setMargins(2, 3, 2, 3);

					textView3.setLayoutParams(nameFiledlayoutParams);
						
					
					table_row.addView(textView3);
				}
				else
				{
					textView = new TextView(activity);
					textView.setText("");
					textView.setId(0x40015008);
					textView.setTextColor(Color.DKGRAY); 
					textView.setTextSize(18);			
					textView.setTypeface(null, Typeface.BOLD);
					textView.setGravity(Gravity.CENTER);
					textView.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					textView.setPadding(0, 10, 0, 10);
					
					table_row.addView(textView);
				}
				
				
				table_layout.addView(table_row, new TableLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
		}
	}
	else if (type == INSTRUMENTS_SCREEN)
	{
		if (string_name != null)
		{
			//add a table row to the existing table layout    
			table_layout = (TableLayout)activity.findViewById(R.id.project_instruments_list_scanner_app_standard_user_screen);
    		
			if (table_layout != null)
			{	    	
				table_row = new TableRow(activity);

				table_row.setGravity(Gravity.CENTER);
				
				table_row.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));
					
				table_row.setBackgroundResource(R.drawable.ipec_table_border);
					
				if (number_of_resources>0)
				{
					textView = new TextView(activity);
					textView.setText("");
					textView.setId(0x40022000 + index);
					textView.setTextColor(Color.DKGRAY); 
					textView.setTextSize(22);			
					textView.setGravity(Gravity.CENTER);
					textView.setTypeface(null, Typeface.BOLD);
					textView.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					textView.setPadding(2, 10, 2, 10);
						
					table_row.addView(textView);
				    
					textView2 = new TextView(activity);
					textView2.setText("");
					textView2.setId(0x40021000+index);
					textView2.setTextColor(Color.DKGRAY); 
					textView2.setTextSize(18);			
					textView2.setGravity(Gravity.CENTER);
					textView2.setTypeface(null, Typeface.BOLD);
					textView2.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					textView2.setPadding(4, 10, 6, 10);
						
					table_row.addView(textView2);
					
					textView3 = new TextView(activity);
					textView3.setText("");
					textView3.setId(0x40020000+index);
					textView3.setTextColor(Color.DKGRAY); 
					textView3.setTextSize(18);			
					textView3.setTypeface(null, Typeface.BOLD);
					textView3.setGravity(Gravity.LEFT);
					// As on the users screen, the third cell is the clickable name, with a 70%
					// minimum width. The ids here count down by column from 0x40022000 to
					// 0x40020000.
					textView3.setClickable(true);
					textView3.setMinimumWidth((int)(float)(phone_screen_width*0.7));
					textView3.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					textView3.setPadding(2, 8, 2, 8);
					
					nameFiledlayoutParams = (LinearLayout.LayoutParams)textView3.getLayoutParams();
					nameFiledlayoutParams.setMargins(2, 3, 2, 3);

					textView3.setLayoutParams(nameFiledlayoutParams);
						
					
					table_row.addView(textView3);
				}
				else
				{
					textView = new TextView(activity);
					textView.setText("");
					textView.setId(0x40028008);
					textView.setTextColor(Color.DKGRAY); 
					textView.setTextSize(18);			
					textView.setTypeface(null, Typeface.BOLD);
					textView.setGravity(Gravity.CENTER);
					textView.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					textView.setPadding(0, 10, 0, 10);
					
					table_row.addView(textView);
				}
				
				
				table_layout.addView(table_row, new TableLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
		}
	}
}
	
	
/**
 * Removes every row of the current screen's table, including the header. The next prepare() must
 * therefore begin at index 0 to rebuild the header. A missing table or an unknown type leaves the
 * views as they are.
 */
private void unprepare()
{
	TableLayout table_layout;
	
	table_layout = null;
	
	System.out.println("IPEC_Mob_Prog: unprepare()");
	
	if (type == SITES_SCREEN)
	{
		table_layout = (TableLayout)activity.findViewById(R.id.project_sites_list_scanner_app_standard_user_screen);
		if (table_layout != null)
			table_layout.removeAllViews();
	}	
	else if (type == ASSETS_SCREEN)
	{
		table_layout = (TableLayout)activity.findViewById(R.id.project_assets_list_scanner_app_standard_user_screen);
		if (table_layout != null)
			table_layout.removeAllViews();
	}	
	else if (type == MEASUREMENTS_SCREEN)
	{
		table_layout = (TableLayout)activity.findViewById(R.id.project_measurements_list_scanner_app_standard_user_screen);
		if (table_layout != null)
			table_layout.removeAllViews();
	}	
	else if (type == IPEC_USERS_SCREEN)
	{
		table_layout = (TableLayout)activity.findViewById(R.id.project_users_list_scanner_app_standard_user_screen);
		if (table_layout != null)
			table_layout.removeAllViews();
	}	
	else if (type == INSTRUMENTS_SCREEN)
	{
		table_layout = (TableLayout)activity.findViewById(R.id.project_instruments_list_scanner_app_standard_user_screen);
		if (table_layout != null)
			table_layout.removeAllViews();
	}
}
}
