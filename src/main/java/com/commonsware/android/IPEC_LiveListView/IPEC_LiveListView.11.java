package com.commonsware.android.IPEC_LiveListView;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import com.commonsware.android.IPEC_Chart.IPEC_Chart;
import com.commonsware.android.IPEC_Sync.IPEC_Sync;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;
import com.commonsware.android.PDDetector.R;

public class IPEC_LiveListView 
{
	private int type; // 1 = project sites, 2 = project assets, 4 = project measurements, 6 = project users, 7 = instruments
	
	private IPEC_Utilities Utility;
	private IPEC_Sync Sync;
	private IPEC_Chart Chart;
	
	private Activity activity;
	
	private static final int MAX_NUMBER_OF_USER_ITEMS_TO_DISPLAY = 1024;
	
	/**
	 * -1 means the count has not been set yet. While it stays -1, finish adds no row and
	 * getIndexFromBarcode checks nothing.
	 */
	private int number_of_resources = -1;//total number of resources (number of rows, etc)
	private int selected_resource = -1;//selected resource in type tableviews. 
	private int selected_swap_1 = -1;//in swap mode, this is first selection to be swapped.
	private int selected_swap_2 = -1;//in swap mode, this is 2nd selection to be swapped.
	
	public int scroll_position = 0;//saved vertical scroll position of the current list
	
	private static final int NUMBER_OF_PRPD = 250; //number of PRPD in a scan.
	public static final int NUMBER_OF_PRPD_LIVE_SCANNING = 50; // number of columns of the scan trend report
	
	public void reset_prpd_report(){ 	System.out.println("IPEC_Mob_Prog: reset_prpd_report...");
			// Fills all 64*NUMBER_OF_PRPD_LIVE_SCANNING pixels (3200 with the current values) with
			// white, which clears the whole trend history.
			for (int pixel=0; pixel<64*NUMBER_OF_PRPD_LIVE_SCANNING; pixel++){
				prpd_report[pixel]=Color.WHITE; 
			}
	}
	
	/**
	 * Row-major layout: the pixel at column c and row h is at c + h*NUMBER_OF_PRPD_LIVE_SCANNING,
	 * where row 0 is the top of the bitmap.
	 */
	int[] prpd_report = new int[64*NUMBER_OF_PRPD_LIVE_SCANNING];//pixels of the scan trend report, 64 rows of NUMBER_OF_PRPD_LIVE_SCANNING columns
	
	//appends a "load more" row to the current list when more resources remain
	private void finish(int regular_index){
		System.out.println("IPEC_Mob_Prog: finish() index "+regular_index);

		if (type == 1){	// list from project sites
			// The "load more" row is added only while regular_index is below number_of_resources.
			// With number_of_resources still at -1, or once every item is shown, no row is added.
			if (regular_index<=number_of_resources-1){
	   	        TableLayout sviews_list_layout_handle = (TableLayout)activity.findViewById(R.id.project_sites_list_scanner_app_standard_user_screen);
		        if (sviews_list_layout_handle!=null){
					TableRow tr = new TableRow(activity);
			        // Fixed ids let unfinish find and remove this row later with findViewById.
			        tr.setId(R.id.done_sites_list);
			        tr.setGravity(Gravity.CENTER);
			        tr.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			        tr.setBackgroundResource(R.drawable.ipec_table_border);
			        TextView tv = new TextView(activity);
			        String resource_string =activity.getResources().getString(R.string.load_more_lang_string); 
			        tv.setText(resource_string);
			        tv.setId(R.id.done_sites_list_text);
			        tv.setTextColor(Color.DKGRAY);
			        tv.setTextSize(18);
			        tv.setGravity(Gravity.CENTER);
			        tv.setTypeface(null,Typeface.BOLD_ITALIC);
			        tv.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
					tv.setPadding(1, 10, 1, 10);
					TableRow.LayoutParams param = (TableRow.LayoutParams)tv.getLayoutParams();
					// Span is 1 for sites, 2 for assets, users and instruments, and 4 for
					// measurements.
					param.span=1;
					tv.setLayoutParams(param);
					tr.addView(tv);
					
					TableLayout.LayoutParams layout_params1 = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
																						 ViewGroup.LayoutParams.WRAP_CONTENT);
					sviews_list_layout_handle.addView(tr, layout_params1);
		        }
			}
	        
	        // The scroll position is restored for every call of finish, whether or not a row was
	        // added.
	        RestoreScrollPosition();
	        
		} else if (type == 2){ //ASSETS
			if (regular_index<=number_of_resources-1){
	   	        TableLayout sviews_list_layout_handle = (TableLayout)activity.findViewById(R.id.project_assets_list_scanner_app_standard_user_screen);
		        if (sviews_list_layout_handle!=null){
					TableRow tr = new TableRow(activity);
			        tr.setId(R.id.done_assets_list);
			        tr.setGravity(Gravity.CENTER);
			        tr.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			        tr.setBackgroundResource(R.drawable.ipec_table_border);
			        TextView tv = new TextView(activity);
			        String resource_string =activity.getResources().getString(R.string.load_more_lang_string); 
			        tv.setText(resource_string);
			        tv.setId(R.id.done_assets_list_text);
			        tv.setTextColor(Color.DKGRAY);
			        tv.setTextSize(18);
			        tv.setGravity(Gravity.CENTER);
			        tv.setTypeface(null,Typeface.BOLD_ITALIC);
			        tv.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
					tv.setPadding(1, 10, 1, 10);
					TableRow.LayoutParams param = (TableRow.LayoutParams)tv.getLayoutParams();
					param.span=2;
					tv.setLayoutParams(param);
					tr.addView(tv);
					
					TableLayout.LayoutParams layout_params1 = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
																						 ViewGroup.LayoutParams.WRAP_CONTENT);
					sviews_list_layout_handle.addView(tr, layout_params1);
		        }
			}
	        
	        RestoreScrollPosition();
	        
		} else if (type == 4){ //REPORTS/MEASUREMENTS
			if (regular_index<=number_of_resources-1){
	   	        TableLayout sviews_list_layout_handle = (TableLayout)activity.findViewById(R.id.project_measurements_list_scanner_app_standard_user_screen);
		        if (sviews_list_layout_handle!=null){
					TableRow tr = new TableRow(activity);
			        tr.setId(R.id.done_measurements_list);
			        tr.setGravity(Gravity.CENTER);
			        tr.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			        tr.setBackgroundResource(R.drawable.ipec_table_border);
			        TextView tv = new TextView(activity);
			        String resource_string =activity.getResources().getString(R.string.load_more_lang_string); 
			        tv.setText(resource_string);
			        tv.setId(R.id.done_measurements_list_text);
			        tv.setTextColor(Color.DKGRAY);
			        tv.setTextSize(18);
			        tv.setGravity(Gravity.CENTER);
			        tv.setTypeface(null,Typeface.BOLD_ITALIC);
			        tv.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
					tv.setPadding(1, 10, 1, 10);
					TableRow.LayoutParams param = (TableRow.LayoutParams)tv.getLayoutParams();
					// Measurements span 4 columns, while the other lists span 1 or 2.
					param.span=4;
					tv.setLayoutParams(param);
					tr.addView(tv);
					
					TableLayout.LayoutParams layout_params1 = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
																						 ViewGroup.LayoutParams.WRAP_CONTENT);
					sviews_list_layout_handle.addView(tr, layout_params1);
		        }
			}
	        
	        RestoreScrollPosition();
	        
		} else if (type == 6){ //USERS
			if (regular_index<=number_of_resources-1){
	   	        TableLayout sviews_list_layout_handle = (TableLayout)activity.findViewById(R.id.project_users_list_scanner_app_standard_user_screen);
		        if (sviews_list_layout_handle!=null){
					TableRow tr = new TableRow(activity);
			        tr.setId(R.id.done_users_list);
			        tr.setGravity(Gravity.CENTER);
			        tr.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			        tr.setBackgroundResource(R.drawable.ipec_table_border);
			        TextView tv = new TextView(activity);
			        String resource_string =activity.getResources().getString(R.string.load_more_lang_string); 
			        tv.setText(resource_string);
			        tv.setId(R.id.done_users_list_text);
			        tv.setTextColor(Color.DKGRAY);
			        tv.setTextSize(18);
			        tv.setGravity(Gravity.CENTER);
			        tv.setTypeface(null,Typeface.BOLD_ITALIC);
			        tv.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
					tv.setPadding(1, 10, 1, 10);
					TableRow.LayoutParams param = (TableRow.LayoutParams)tv.getLayoutParams();
					param.span=2;
					tv.setLayoutParams(param);
					tr.addView(tv);
					
					TableLayout.LayoutParams layout_params1 = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
																						 ViewGroup.LayoutParams.WRAP_CONTENT);
					sviews_list_layout_handle.addView(tr, layout_params1);
		        }
			}
	        
	        RestoreScrollPosition();
	        
		} else if (type == 7){ //Instruments
			if (regular_index<=number_of_resources-1){
	   	        TableLayout sviews_list_layout_handle = (TableLayout)activity.findViewById(R.id.project_instruments_list_scanner_app_standard_user_screen);
		        if (sviews_list_layout_handle!=null){
					TableRow tr = new TableRow(activity);
			        tr.setId(R.id.done_instruments_list);
			        tr.setGravity(Gravity.CENTER);
			        tr.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			        tr.setBackgroundResource(R.drawable.ipec_table_border);
			        TextView tv = new TextView(activity);
			        String resource_string =activity.getResources().getString(R.string.load_more_lang_string); 
			        tv.setText(resource_string);
			        tv.setId(R.id.done_users_list_text);
			        tv.setTextColor(Color.DKGRAY);
			        tv.setTextSize(18);
			        tv.setGravity(Gravity.CENTER);
			        tv.setTypeface(null,Typeface.BOLD_ITALIC);
			        tv.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
					tv.setPadding(1, 10, 1, 10);
					TableRow.LayoutParams param = (TableRow.LayoutParams)tv.getLayoutParams();
					param.span=2;
					tv.setLayoutParams(param);
					tr.addView(tv);
					
					TableLayout.LayoutParams layout_params1 = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
																						 ViewGroup.LayoutParams.WRAP_CONTENT);
					sviews_list_layout_handle.addView(tr, layout_params1);
		        }
			}
	        RestoreScrollPosition();
		}
	}
	
	//removes the "load more" row (and the loading row, where there is one) of the current list
	private void unfinish(){
		System.out.println("IPEC_Mob_Prog: unfinish()");

		if (type == 1){
   	        TableLayout sviews_list_layout_handle = (TableLayout)activity.findViewById(R.id.project_sites_list_scanner_app_standard_user_screen);
	        if (sviews_list_layout_handle!=null){
				TableRow temprow =  (TableRow)activity.findViewById(R.id.done_sites_list);
				if (temprow!= null) sviews_list_layout_handle.removeView(temprow);//remove dummy row item
				temprow =  (TableRow)activity.findViewById(R.id.project_sites_list_loading);
				if (temprow != null) sviews_list_layout_handle.removeView(temprow);//remove dummy row item
	        }
		} else if (type == 2){
   	        TableLayout sviews_list_layout_handle = (TableLayout)activity.findViewById(R.id.project_assets_list_scanner_app_standard_user_screen);
	        if (sviews_list_layout_handle!=null){
				TableRow temprow =  (TableRow)activity.findViewById(R.id.done_assets_list);
				if (temprow!= null) sviews_list_layout_handle.removeView(temprow);//remove dummy row item
	        }
		} else if (type == 4){
   	        TableLayout sviews_list_layout_handle = (TableLayout)activity.findViewById(R.id.project_measurements_list_scanner_app_standard_user_screen);
	        if (sviews_list_layout_handle!=null){
				TableRow temprow =  (TableRow)activity.findViewById(R.id.done_measurements_list);
				if (temprow!= null) sviews_list_layout_handle.removeView(temprow);//remove dummy row item
	        }
		} else if (type == 6){
   	        TableLayout sviews_list_layout_handle = (TableLayout)activity.findViewById(R.id.project_users_list_scanner_app_standard_user_screen);
	        if (sviews_list_layout_handle!=null){
				TableRow temprow =  (TableRow)activity.findViewById(R.id.done_users_list);
				if (temprow!= null) sviews_list_layout_handle.removeView(temprow);//remove dummy row item
				temprow =  (TableRow)activity.findViewById(R.id.project_users_list_loading);
				if (temprow != null) sviews_list_layout_handle.removeView(temprow);//remove dummy row item
	        }
		} else if (type == 7){
   	        TableLayout sviews_list_layout_handle = (TableLayout)activity.findViewById(R.id.project_instruments_list_scanner_app_standard_user_screen);
	        if (sviews_list_layout_handle!=null){
				TableRow temprow =  (TableRow)activity.findViewById(R.id.done_instruments_list);
				if (temprow!= null) sviews_list_layout_handle.removeView(temprow);//remove dummy row item
				temprow =  (TableRow)activity.findViewById(R.id.project_instruments_list_loading);
				if (temprow != null) sviews_list_layout_handle.removeView(temprow);//remove dummy row item
	        }
		}
	}
	
	public void swapAssets(){
		System.out.println("IPEC_Mob_Prog: swapAssets ENTER");

		// Does nothing unless both swap selections are set (>= 0) and both map to a sorted index
		// >= 0.
		if ((selected_swap_1 >=0)&&(selected_swap_2 >=0)){
			String site_key = getCurrentSiteId();
			int asset_index_1=getSortedIndex(selected_swap_1), asset_index_2=getSortedIndex(selected_swap_2);
			
			if ((site_key != null) && (asset_index_1>=0) && (asset_index_2>=0)){//condition for START swap

				//read info of each asset from file, then write each back with the other asset's field 28.
				String name1 = Sync.getInfoOfAResource(25, asset_index_1, site_key, null);
				String team1 = Sync.getInfoOfAResource(26, asset_index_1, site_key, null);
				String model1 = Sync.getInfoOfAResource(28, asset_index_1, site_key, null);
				String serial1 = Sync.getInfoOfAResource(29, asset_index_1, site_key, null);
				String mark1 = Sync.getInfoOfAResource(30, asset_index_1, site_key, null);
				String sample_time1 = Sync.getInfoOfAResource(31, asset_index_1, site_key, null);
				String ss1 = Sync.getInfoOfAResource(32, asset_index_1, site_key, null);
				
				//2nd asset info
				String name2 = Sync.getInfoOfAResource(25, asset_index_2, site_key, null);
				String team2 = Sync.getInfoOfAResource(26, asset_index_2, site_key, null);
				String model2 = Sync.getInfoOfAResource(28, asset_index_2, site_key, null);
				String serial2 = Sync.getInfoOfAResource(29, asset_index_2, site_key, null);
				String mark2 = Sync.getInfoOfAResource(30, asset_index_2, site_key, null);
				String sample_time2 = Sync.getInfoOfAResource(31, asset_index_2, site_key, null);
				String ss2 = Sync.getInfoOfAResource(32, asset_index_2, site_key, null);
				
				//time stamp of this update
				String stime=Utility.GetDateAndTimeOfNow();	
				
				// Only field 28 (passed in the model position) changes hands. Every other field of
				// each asset is written back unchanged, except that stime is stored as the update
				// time.
				Sync.UpdateAssetInfoFile(name1, site_key, name1, team1, stime, model2, serial1, mark1, sample_time1, ss1);
				Sync.UpdateAssetInfoFile(name2, site_key, name2, team2, stime, model1, serial2, mark2, sample_time2, ss2);
			}//end START swap
		}
		
		System.out.println("IPEC_Mob_Prog: swapAssets EXIT");
	}
	
	public void display_scan_trend_report(int pd){
		System.out.println("IPEC_Mob_Prog: display_scan_trend_report() ---------------------------------------------------- pd "+pd);
		int val = pd;
		// Clamp to the 64-pixel height so the bar never needs more rows than the bitmap has. There
		// is no lower clamp: a negative pd just draws an empty column.
		if (val>63) val=63;
		
		System.out.println("IPEC_Mob_Prog: display_scan_trend_report -> pd "+pd+", val "+val);

		//shift every row one pixel to the right, then draw the new value in the first column.
		for (int i=NUMBER_OF_PRPD_LIVE_SCANNING-1; i>0; i--){
			for (int h=0; h<64; h++){
					prpd_report[i+h*NUMBER_OF_PRPD_LIVE_SCANNING]=prpd_report[i-1+h*NUMBER_OF_PRPD_LIVE_SCANNING];
			}
		}
		
		// Column 0 gets the newest value as a bar filled from the bottom: row i is blue when val
		// >= 64-i, so the bottom val rows are blue. For example, val=10 colours rows 54..63,
		// val=63 colours rows 1..63 (row 0 is never blue), and val <= 0 leaves the whole column
		// white.
		for (int i=0; i<64; i++){
			if (val>=64-i){
				prpd_report[i*NUMBER_OF_PRPD_LIVE_SCANNING]=Color.BLUE;
			} else {
				prpd_report[i*NUMBER_OF_PRPD_LIVE_SCANNING]=Color.WHITE;
			}
		}
		
		// The offset is 0 and the stride equals the width (NUMBER_OF_PRPD_LIVE_SCANNING), which
		// matches the row-major layout of prpd_report: 64 rows of 50 pixels, 3200 ints.
		Bitmap image_bitmap = Bitmap.createBitmap(prpd_report, 0, NUMBER_OF_PRPD_LIVE_SCANNING, NUMBER_OF_PRPD_LIVE_SCANNING, 64, Bitmap.Config.ARGB_8888);

		if (image_bitmap != null){
			ImageView captured_display_available= (ImageView)activity.findViewById(R.id.project_measurement_preview_scan_report_bitmap);
			if (captured_display_available != null){ 
				captured_display_available.setImageBitmap(image_bitmap);
			}
		} else {
			System.out.println("IPEC_Mob_Prog: display_scan_trend_report() bitmap null!!");
		} 
	}
	
	public void toggleAssetMarked(){
		System.out.println("IPEC_Mob_Prog: toggleAssetMarked ENTER");

	    String site_key = getCurrentSiteId();

		if (site_key != null){
			// getSortedIndex(selected_resource) is evaluated again for each field, so
			// selected_resource must not change while these reads run.
			String nametmp= Sync.getInfoOfAResource(25, getSortedIndex(selected_resource), site_key, null);
			String last_updated_tmp= Sync.getInfoOfAResource(26, getSortedIndex(selected_resource), site_key, null);
			
			String model_tmp= Sync.getInfoOfAResource(28, getSortedIndex(selected_resource), site_key, null);
			String serial_tmp= Sync.getInfoOfAResource(29, getSortedIndex(selected_resource), site_key, null);
			String marked_tmp= Sync.getInfoOfAResource(30, getSortedIndex(selected_resource), site_key, null);
			String sampletime_tmp= Sync.getInfoOfAResource(31, getSortedIndex(selected_resource), site_key, null);
			String sampleunits_tmp= Sync.getInfoOfAResource(32, getSortedIndex(selected_resource), site_key, null);
						
			System.out.println("IPEC_Mob_Prog: toggling marked ASSET *** BEFORE *** "+nametmp+", "+last_updated_tmp+", "+model_tmp+", "+marked_tmp);

			String marked;
			// A null field counts as marked and turns into "no". Any value containing "yes" also
			// turns into "no", and every other value turns into "yes".
			if (marked_tmp != null && !marked_tmp.contains("yes")){
				marked = "yes";
			} else {
				marked = "no";
			}
			
			System.out.println("IPEC_Mob_Prog: toggling marked ASSET *** AFTER *** "+nametmp+", "+last_updated_tmp+", "+model_tmp+", "+marked);

			String stime=Utility.GetDateAndTimeOfNow();
			Sync.UpdateAssetInfoFile(nametmp, site_key, nametmp, last_updated_tmp, stime, model_tmp, serial_tmp, marked, sampletime_tmp, sampleunits_tmp);
		}
		System.out.println("IPEC_Mob_Prog: toggleAssetMarked EXIT");
	}
	
	public void toggleSiteMarked(){
		System.out.println("IPEC_Mob_Prog: toggleSiteMarked ENTER");
		String keytmp = Sync.getInfoOfAResource(3, getSortedIndex(selected_resource), null, null);
		String nametmp = Sync.getInfoOfAResource(4, getSortedIndex(selected_resource), null, null);

		String last_updated_tmp = Sync.getInfoOfAResource(6, getSortedIndex(selected_resource), null, null);
		String location_tmp = Sync.getInfoOfAResource(7, getSortedIndex(selected_resource), null, null);
		String marked_tmp = Sync.getInfoOfAResource(8, getSortedIndex(selected_resource), null, null);
				
		String alarm_low_pos_tmp = Sync.getInfoOfAResource(9, getSortedIndex(selected_resource), null, null);
		String alarm_high_pos_tmp = Sync.getInfoOfAResource(10, getSortedIndex(selected_resource), null, null);
		String alarm_neg_tmp = Sync.getInfoOfAResource(11, getSortedIndex(selected_resource), null, null);
		
		System.out.println("IPEC_Mob_Prog: toggling marked SITE *** BEFORE *** "+keytmp+", "+nametmp+", "+last_updated_tmp+", "+location_tmp+", "+marked_tmp);
		String marked;
		// Same rule as for assets: null or anything containing "yes" becomes "no", and every other
		// value becomes "yes".
		if (marked_tmp != null && !marked_tmp.contains("yes")){
			marked = "yes";
		} else {
			marked = "no";
		}
		System.out.println("IPEC_Mob_Prog: toggling marked SITE *** AFTER *** "+keytmp+", "+nametmp+", "+last_updated_tmp+", "+location_tmp+", "+marked);

		String stime=Utility.GetDateAndTimeOfNow();
		// keytmp is passed twice and stime comes before last_updated_tmp. Keep this argument order
		// in line with UpdateSiteInfoFile's parameters.
		Sync.UpdateSiteInfoFile(keytmp, keytmp, nametmp, stime, last_updated_tmp, location_tmp, marked, alarm_low_pos_tmp, alarm_high_pos_tmp, alarm_neg_tmp);
		System.out.println("IPEC_Mob_Prog: toggleSiteMarked EXIT");
	}
	
	/**
	 * One scroll_position is shared by all list types, so saving on one list and restoring on
	 * another moves the second list to the first one's position. An unknown type does nothing.
	 */
	public void SaveScrollPosition()
	{
		ScrollView sc=null;
		if (type == 1){	// list from project sites
			sc = (ScrollView)activity.findViewById(R.id.project_sites_list_scanner_app_scroller);
		} else if (type == 2){ //ASSETS
			sc = (ScrollView)activity.findViewById(R.id.project_assets_list_scanner_app_scroller);
		} else if (type == 4){ //REPORTS/MEASUREMENTS
			sc = (ScrollView)activity.findViewById(R.id.project_measurements_list_scanner_app_scroller);
		} else if (type == 6){ //USERS
			sc = (ScrollView)activity.findViewById(R.id.project_users_list_scanner_app_scroller);
		} else if (type == 7){ //Instruments
			sc = (ScrollView)activity.findViewById(R.id.project_instruments_list_scanner_app_scroller);
		}
		
		if (sc != null)
		{
			this.scroll_position = sc.getScrollY();
			System.out.println("IPEC_Mob_Prog: SaveScrollPosition SAVE "+this.scroll_position);
		}
	}
	
	public void RestoreScrollPosition()
	{
		ScrollView sc=null;
		if (type == 1){	// list from project sites
			sc = (ScrollView)activity.findViewById(R.id.project_sites_list_scanner_app_scroller);
		} else if (type == 2){ //ASSETS
			sc = (ScrollView)activity.findViewById(R.id.project_assets_list_scanner_app_scroller);
		} else if (type == 4){ //REPORTS/MEASUREMENTS
			sc = (ScrollView)activity.findViewById(R.id.project_measurements_list_scanner_app_scroller);
		} else if (type == 6){ //USERS
			sc = (ScrollView)activity.findViewById(R.id.project_users_list_scanner_app_scroller);
		} else if (type == 7){ //Instruments
			sc = (ScrollView)activity.findViewById(R.id.project_instruments_list_scanner_app_scroller);
		}
		
		if (sc != null)
		{
			System.out.println("IPEC_Mob_Prog: RestoreScrollPosition RESTORE "+this.scroll_position);
			// Only the vertical position is kept. The horizontal scroll is always reset to 0.
			sc.scrollTo(0, scroll_position);
		}
	}

	//Methods to set/unset/get flag for sharing for the scan chart
	public void setSharingFlagOnChart(){
		// With no chart, the set and unset calls do nothing and the getter reports false.
		if (Chart!=null){
			System.out.println("IPEC_Mob_Prog: setSharingFlagOnChart");
			Chart.setSharingFlag();
		}
	}

	public void unsetSharingFlagOnChart(){
		if (Chart!=null){
			System.out.println("IPEC_Mob_Prog: unsetSharingFlagOnChart");
			Chart.unsetSharingFlag();
		}
	}
	
	public boolean getSharingFlagOnChart(){
		boolean val=false;
		if (Chart!=null){
			val = Chart.getSharingFlag();
		}
		System.out.println("IPEC_Mob_Prog: getSharingFlagOnChart "+val);
		return val;
	}
	
	/**
	 * Holds one barcode per sorted index, up to MAX_NUMBER_OF_USER_ITEMS_TO_DISPLAY entries.
	 * getIndexFromBarcode relies on this bound.
	 */
	String barcodes[] = new String[MAX_NUMBER_OF_USER_ITEMS_TO_DISPLAY];
	
	//For barcode asset scanner(s) method
	public int getIndexFromBarcode(String barcode){
		int index=-1;//return -1 if not found
		boolean match_found=false;
		
		// Only the asset list (type 2) is searched. Every other type returns -1.
		if (type==2){
			// This caps the field itself, not a local copy, so number_of_resources stays at 1024
			// or less afterwards. That keeps the loop below within the 1024-entry barcodes array.
			if (number_of_resources> MAX_NUMBER_OF_USER_ITEMS_TO_DISPLAY){ 
				number_of_resources = MAX_NUMBER_OF_USER_ITEMS_TO_DISPLAY;
			}			
			System.out.println("IPEC_Mob_Prog: finding barcode "+barcode);
			// The value returned is the display position of the first match, not the sorted index
			// used to read barcodes.
			for (index=0; index<number_of_resources; index++){ 
				System.out.println("IPEC_Mob_Prog: checking barcode "+index+", "+barcodes[getSortedIndex(index)]);
				if (barcodes[getSortedIndex(index)].equals(barcode)){
					match_found=true;
					break;
				}
			}
			// When nothing matches, the loop leaves index equal to number_of_resources, so it has
			// to be reset to -1.
			if (!match_found){
				index=-1;
			}
		}
		return index;
	}

	public int getMaxNumberOfItems(){
		return MAX_NUMBER_OF_USER_ITEMS_TO_DISPLAY;
	}
	
	/**
	 * Returns NUMBER_OF_PRPD (250). The live trend report uses its own width,
	 * NUMBER_OF_PRPD_LIVE_SCANNING (50), not this value.
	 */
	public int getNumberOfPRPDForScan(){
		return NUMBER_OF_PRPD;
	}
}
