package com.commonsware.android.IPEC_RTU_LiveListView;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import com.commonsware.android.IPEC_RTU_Sync.IPEC_RTU_Sync;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class IPEC_RTU_LiveListView
{
	/**
	 * These are two trend-chart slots, and 0 marks a free slot after reset. Because of that, a
	 * line numbered 0 always matches a free slot and is never added.
	 */
	int[] line_on_trend_chart = new int[2];
	int line_on_trend_index = 0;

	// variables
	private int type = 0;
	
	// service and activity
	private IPEC_RTU_Sync Sync;
	private Activity activity;


	// SHARE
	Bitmap prpd_bitmap ;
	
	private boolean i_am_sharing;
	
	// Save the PRPD bitmap as a JPEG and share it through an app chosen by the user
	private void shareImage()
	{
		// check if bitmaps exists
		if(prpd_bitmap==null)return;

		
		// convert bitmap to byte array
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// JPEG at quality 100 gives the largest and least lossy output, and the whole image is
		// held in memory before writing.
		prpd_bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		byte[] bitmapdata = bos.toByteArray();


		// create filename
		String filename_images = Environment.getExternalStorageDirectory().toString() + File.separator + "Ipec" + File.separator + "binaries" + File.separator + "temporary_file.jpg";

		// create file in location
		File file = new File(filename_images);
		// delete file if it exists
		if(file.exists())
			file.delete();
		boolean file_created = false;
		try
		{
			file.createNewFile();
			file_created = true;
		}
		catch(IOException e)
		{
			file_created = false;
			e.printStackTrace();
		}

		// check if file was created or not
		if(file_created)
		{
			// try to write file
			FileOutputStream fos;
			boolean file_write = false;
			try
			{
				fos = new FileOutputStream(file);
				fos.write(bitmapdata);
				file_write = true;
			}
			catch(IOException e)
			{
				file_write = false;
				e.printStackTrace();

			}

			// check the results
			if(file_write)
			{

				// mark sharing
				i_am_sharing = true;

				// instantiate
				final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				// The query and the intent sent on click both use image/jpeg, so the listed apps
				// are the ones that accept the sent intent.
				emailIntent.setType("image/jpeg");

				// list the apps that can receive the image
				PackageManager pm = activity.getPackageManager();
		        List<ResolveInfo> appsList = pm.queryIntentActivities( emailIntent, 0);
				class ListItem {
					public final String name;
					public final Drawable icon;
					public final String context;
					public final String packageClassName;

					public ListItem(String name, Drawable icon, String context, String packageClassName) {
						this.name = name;
						this.icon = icon;
						this.context = context;
						this.packageClassName = packageClassName;
					}

					@Override
					public String toString() {
						return name;
					}
				}			
		        
		        int count = 0;
		        // The array is sized to the query result and filled completely, so count ends
		        // equal to appsList.size().
		        ListItem[] items = new ListItem[appsList.size()];
		        for(ResolveInfo ri : appsList){
		        	String context = ri.activityInfo.packageName;
		            String packageClassName = ri.activityInfo.name;
		            CharSequence label = ri.loadLabel(pm);
		            Drawable icon = ri.loadIcon(pm);
		            
		            items[count++] = new ListItem(label.toString(), icon, context, packageClassName);
		        }
		        
		        ArrayAdapter<ListItem> adapter =
		            new ArrayAdapter<ListItem>(
		                activity, android.R.layout.select_dialog_item,
		                android.R.id.text1, items){
		                    public View getView(int position, View convertView, ViewGroup parent) {
		                        // Use super class to create the View
		                        View v = super.getView(position, convertView, parent);
		                        TextView tv = (TextView)v.findViewById(android.R.id.text1);

		                        // Put the icon drawable on the TextView (support various screen densities)
		                        int iconSize = (int) (32 * activity.getResources().getDisplayMetrics().density * 0.8f);
		                        // The icon is 32 dp scaled by 0.8. For example, at density 2.0 it
		                        // is (int)(32*2.0*0.8) = 51 px, and dp5 below is (int)(2.0*5*0.8)
		                        // = 8 px.
		                        items[position].icon.setBounds(0, 0, iconSize, iconSize);
		                        tv.setCompoundDrawables(items[position].icon, null, null, null);

		                        // Add margin between image and text (support various screen densities)
		                        int dp5 = (int) (activity.getResources().getDisplayMetrics().density * 5 * 0.8f);
		                        tv.setCompoundDrawablePadding(dp5);

		                        return v;
		                    }
		                };

                		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                		builder.setTitle("Share via");
                		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
							public void onCancel(DialogInterface dialog) {
								System.out.println("IPEC_Mob_Prog: shareImage onCancel");
							}
						});
                		builder.setAdapter(adapter, new DialogInterface.OnClickListener() 
                		{
					public void onClick(DialogInterface dialog, int item)
					{
						System.out.println("IPEC_Mob_Prog: shareImage onClick");
						dialog.dismiss();
						
						Intent email = new Intent(Intent.ACTION_SEND);  
				        // This must name the same file as filename_images, or the receiving app
				        // will get a different file from the one just written.
				        String filename = "file:///" + Environment.getExternalStorageDirectory().toString()
								+ File.separator 
								+ "Ipec" + File.separator + "binaries"  + File.separator + "temporary_file.jpg";
				        
				        email.setType("image/jpeg");  
				        email.putExtra(Intent.EXTRA_STREAM,  Uri.parse(filename));  
				        
				        // The position in the dialog is the position in appsList, because items is
				        // filled in the same order as appsList; the chosen app gets an explicit
				        // intent.
				        email.setClassName(items[item].context, items[item].packageClassName); 
				        activity.startActivity(email);          
					}
                        	});   
                		
                		AlertDialog alert = builder.create();
                		alert.show();
		    
			}
		}
	}



	// ======================== trend
	public void resetLinesOnChart()
	{
		// This clears both slots back to 0, the free marker, and restarts filling at slot 0.
		for (int i=0;i<2;i++)line_on_trend_chart[i] = 0;
		line_on_trend_index = 0;
	}

	public int getIndexLinesOnChart()
	{
		return line_on_trend_index;
	}

	public void addLineOnChart(int cq_line)
	{
		// check if there is an empty slot
		if (line_on_trend_index < 2)
		{
			boolean found = false;
			for (int i=0;i<2;i++)
			{
				// check if line is already there  
				if (line_on_trend_chart[i] == cq_line)
				{
					found = true;
					break;
				}
			}

			// Duplicates are rejected, so the two filled slots always hold different lines.
			if (!found)
			{
				System.out.println( "IPEC_Mob_Prog: line " + cq_line + " added");
				line_on_trend_chart[line_on_trend_index] = cq_line;
				line_on_trend_index++;
			}
			else
				System.out.println( "IPEC_Mob_Prog: line " + cq_line + " NOT added");
		}
	}

	public boolean isThisLineOnChart(int cq_line)
	{
		boolean found = false;
		for (int i=0;i<2;i++)
		{
			// check if line is already there  
			if (line_on_trend_chart[i] == cq_line)
			{
				System.out.println( "IPEC_Mob_Prog: line " + cq_line + " found");
				found = true;
				break;
			}
		}
		return found;
	}

	public int getIndexThisLineOnChart(int cq_line)
	{
		int i = 0;
		for (i=0;i<2;i++)
		{
			if (line_on_trend_chart[i] == cq_line)
				return i;
		}
		// If the loop finishes without returning, i is 2 here, so a line that is not on the chart
		// gives -1.
		if (i >= 2)
		{
			return -1;

		}
		else
			return i;
	}

	// Ipec RTU
	public void checkForEventsOnRTU(String rtu_name)
	{
		// Type 0 does nothing, and type 1 asks Sync for the SMS count of rtu_name.
		switch(type)
		{
		case 0:
			break;
		case 1:
			Sync.getNumberOfSMSs(rtu_name);
			break;
		default:break;
		}
	}
	
	// SMS and PRPD Setup
	public int getMaxNumberOfSMS()
	{
		return 2048;
	}


	public int getNumberOfPRPDForScan()
	{
		return 50;
	}
}
