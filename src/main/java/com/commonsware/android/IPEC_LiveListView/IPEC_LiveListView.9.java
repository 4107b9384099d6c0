package com.commonsware.android.IPEC_LiveListView;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;
import com.commonsware.android.IPEC_Device.IPEC_Device;
import com.commonsware.android.IPEC_Sync.IPEC_Sync;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;
import com.commonsware.android.PDDetector.R;

/**
 * Runs the PRPD alarm algorithms and draws accumulated PRPDs into a 128x64 bitmap on the
 * activity's view.
 */
public class IPEC_LiveListView
{
	private int pd_component = 0;
	private int noise_component = 0;
	private int highest = 0;
	/**
	 * 1 shows bins 0-127, 2 shows bins 128-255, and any other value shows all 256 bins as
	 * max-of-pair columns.
	 */
	public int show_prpd_mode = 0;
	public boolean show_zoomed_prpd = false;
	private int prpd_type = 0;
	public boolean PD_CRITICALITY_USE_PD_NOISE_ALGORITHM = true; 
	public boolean use_new_ae_algorithm = false;
	/**
	 * Running maxima kept by PrintPRPDTrend.
	 */
	public int prpd_concat_pd_component = 0;
	public int prpd_concat_noise_component = 0;
	/**
	 * Channels 2 and 3 are accepted only when this is true.
	 */
	public boolean pd_detector_has_four_sensors = false;
	
	// Saves PRPD from PD detectors connected to the device:
	
	public void SavePRPD()
	{			
		int i;
		int d;
		byte b;
		byte[] prpd_bin_arr = new byte[256];
		
		for (i=0;i<256;i++) 
		{
			d = Dev.GetPRPDData(i);
		    b = Utility.lookup_table_for_embedded_prpd(1,(byte) d);	
		    prpd_bin_arr[i] = b;
		}	
		
		// Decodes the 256 mapped bytes with the platform default charset.
		String s = new String(prpd_bin_arr);
		
	    addItem(s);
	}

	// Runs the alarm algorithm on the current PRPD, updates the concatenated pd and noise components and returns the pd component:
	
	public int PrintPRPDTrend()
	{		
		int i;
		int ret = -1;
		// These locals shadow the fields of the same name, which this method does not change.
		int pd_component = 0;
		int noise_component = 0;
		int prpd_bin_array_i[] = new int[256];;

	    // Reads PRPD data from the device:

	    for (i=0;i<256;i++) 
	    {
	    	prpd_bin_array_i[i] = Dev.GetPRPDData(i);
	    }
	    
if (PD_CRITICALITY_USE_PD_NOISE_ALGORITHM)
{
	// prpd_type 1 passes 1 as the third argument and never uses the new AE algorithm. Other types
	// pass 0 and follow use_new_ae_algorithm.
	if (prpd_type == 1)
	{
	    ret = Utility.pd_alarm_pd_noise_detection_algorithm(256,16,1,2,6,2,20,prpd_bin_array_i,false);			
	}
	else
	{
		ret = Utility.pd_alarm_pd_noise_detection_algorithm(256,16,0,2,6,2,20,prpd_bin_array_i,use_new_ae_algorithm);			
	}
}
else
{
	ret = Utility.pd_alarm_detection_highest(256,prpd_bin_array_i);			
}
	      
	      if (ret > 0)
	      {
	    	  if (Utility.IsPd())
	    	  {
	    		  pd_component = Utility.getPdComponent();
	    		  System.out.println("IPEC_Mob_Prog: PrintPRPDTrend -> pd_component "+pd_component);
	    	  }
	    	
	    	  if (Utility.IsNoise())
	    	  {
	    		  noise_component = Utility.getNoiseComponent();
	    	  }	    	  
	      }	      

	      // Running maxima across calls; nothing in this class lowers or resets them.
	      if (pd_component >= prpd_concat_pd_component)
	    	  prpd_concat_pd_component = pd_component;
	      
	      if (noise_component >= prpd_concat_noise_component)
	    	  prpd_concat_noise_component = noise_component;

		
		// Returns 0 when the algorithm returned 0 or less, or reported no pd.
		return pd_component;
	}
	
	// Goes through PRPDs related to a measurement and returns the highest pd component detected, or -1 if no PRPD could be read:

	public int PRPDAnalysis(String hub_name, String wg_name, String proj_name, int instance_index, int channel )
	{				 
		int i;
		int temp_priority = 1;
		String temp_info = null;
		byte[] prpd_bin_arr = new byte[256];
		int prpd_bin_array_i[] = new int[256];;
		int ret = -1;
		int pd_component = 0;
		int noise_component = 0;
		int num_of_prpd = 0;
		
		// Same channel-to-priority mapping as display_accumulative_prpd. An unsupported channel
		// returns -1.
		if (instance_index >= 0)
		{
			if (channel == 1)
				temp_priority = 75;
			else
				if (channel == 0)
					temp_priority = 76;
				else 
				{
					if (pd_detector_has_four_sensors)
					{
						if (channel == 2)
							temp_priority = 77;
						else 
							if (channel == 3)
								temp_priority = 78;
							else
								return -1;								
					}
					else
					{
						return -1;
					}
				}
				
									
			temp_info = Sync.getInfoOfAResource(temp_priority,instance_index,hub_name,wg_name);
			
			if (temp_info == null)			
				return -1;
		}
		else
		{
			if (proj_name == null)			
				return -1;
				
			if (channel == 1)
				temp_priority = 115;
			else
				if (channel == 0)
					temp_priority = 116;
				else 
				{
					if (pd_detector_has_four_sensors)
					{
						if (channel == 2)
							temp_priority = 117;
						else 
							if (channel == 3)
								temp_priority = 118;
							else
								return ret;								
					}
					else 
					{
						return ret;
					}
				}

			// What remains after removing "temp" must parse as an int, or parseInt throws
			// NumberFormatException out of this method.
			String ts = proj_name.replace("temp","");
			if (ts == null)
				return ret;
			
			int ti = Integer.parseInt(ts);
			
			temp_info = Sync.getInfoOfATempResource(temp_priority,ti,hub_name,wg_name);
			
			if (temp_info == null)			
				return -1;
		}

	    int len = temp_info.length();
	    
	    // Stored data is consecutive 256-character PRPDs, and a trailing partial one is dropped.
	    // For example, 700 characters give 2 PRPDs.
	    num_of_prpd = len / 256;
	    
System.out.println("IPEC_Mob_Prog: PRPDAnalysis -> number_of_prpd "+num_of_prpd);
	    
	    if (num_of_prpd > 0)
	    {
		    for (int j=0; j<num_of_prpd; j++) 
		    {
		    	int s = j*256;
		    	int e = (j+1)*256;
			    String content_sub_string = temp_info.substring(s,e);
			    try {
					// The loop below reads 256 bytes, so each slice must encode to at least 256
					// UTF-8 bytes. On an encoding exception the array keeps its previous contents.
					prpd_bin_arr = content_sub_string.getBytes("UTF-8");
			    } 
			    catch (Exception d) 
			    {
			    	
				}
			    
			    for (i=0;i<256;i++) 
			    {
			    	// Reading uses lookup mode 2, while SavePRPD writes with mode 1.
			    	prpd_bin_array_i[i] = Utility.lookup_table_for_embedded_prpd(2,prpd_bin_arr[i]);
			    }
			    	         				    
if (PD_CRITICALITY_USE_PD_NOISE_ALGORITHM)
{
				    ret = Utility.pd_alarm_pd_noise_detection_algorithm(256,16,channel,2,6,2,20,prpd_bin_array_i,use_new_ae_algorithm);			
}
else
{
				    ret = Utility.pd_alarm_detection_highest(256,prpd_bin_array_i);			
} 
	      
				if (ret > 0)
				{
			    	  if (Utility.IsPd())
			    	  {
			    		  int pd_component_local = Utility.getPdComponent();
			    		  if (pd_component_local > pd_component)
			    		  {
			    			  pd_component = pd_component_local;
			    		  }
			    	  }
			    	
			    	  if (Utility.IsNoise())
			    	  {
			    		  int noise_component_local = Utility.getNoiseComponent();
			    		  if (noise_component_local > noise_component)
			    		  {
			    			  noise_component = noise_component_local;
			    		  }
			    	  }	    	  
				}	    
		    }
	    }
	    
	    
		// -1 means no whole PRPD was stored. 0 means PRPDs were read but none reported a pd
		// component.
		return (num_of_prpd > 0) ? pd_component : -1;
	}
	
	// Displays accumulative PRPD from several previous or from currently measured PRPDs:

	public int display_accumulative_prpd(String hub_name, String wg_name, String proj_name, int instance_index, int channel )
	{
		System.out.println("IPEC_Mob_Prog: display_accumulative_prpd() ---------------------------------------------------- site "+hub_name+", asset "+wg_name+", which "+instance_index);
		int ret = -1;
		int i, j, v, k, s, e;
		byte temp;
		int temp_priority = 1;
		String temp_info = null;
		byte[] prpd_bin_arr = new byte[256];
		int prpd_bin_array_i[] = new int[256];
		int num_of_prpd = 0;
		Bitmap bitmap;
		double local_mV_to_pC_factor = (double)1.0;

		// Bitmap data:
		int data_size_of_unit = 8;
		int number_of_units = 8;

		// 8*8*16*8 = 8192 ARGB pixels for a 128x64 bitmap. data_c and data_i hold one entry per
		// 8-pixel vertical cell, which is 1024 cells (128 columns x 8 bands).
		int[] data = new int[data_size_of_unit*number_of_units*16*8];
		int[][] data_i = new int[data_size_of_unit*number_of_units*16][8];
		byte[] data_c = new byte[data_size_of_unit*number_of_units*16];
		byte[] data_c_bit_temp = new byte[data_size_of_unit];
		int[] data_c_bit_temp_i = new int[data_size_of_unit];
		int bit_index;

		boolean err = false;			

		int bin_val1 = 0;
		int bin_val2 = 0;
		
		int mV_val = 0;
		float mV_val_f = (float) 0.0; 
		
		// Stored resources map channels 1, 0, 2, 3 to priorities 75 to 78. Temp resources
		// (negative instance_index) use 115 to 118. Channels 2 and 3 need
		// pd_detector_has_four_sensors, and any other channel returns -1.
		if (instance_index >= 0)
		{
		if (channel == 1)
			temp_priority = 75;
		else
			if (channel == 0)
				temp_priority = 76;
			else 
				if (channel == 2)
				{
					if (pd_detector_has_four_sensors)
						temp_priority = 77;
					else
						return -1;
				}
				else 
					if (channel == 3)
					{
						if (pd_detector_has_four_sensors)
						{
							String factor_s = Sync.GetmVpCConvFactorFromFile();
							int factor_i = 1000;
							try {
								factor_i = Integer.parseInt(factor_s);
							} 
							catch (NumberFormatException e1) {						
							}
							// The file holds the factor in hundredths, so "1000" gives 10.0. A
							// null or unparsable value falls back to 1000 as well. Only this
							// stored-resource path reads the factor; the temp path keeps 1.0.
							local_mV_to_pC_factor = (double)factor_i/100.0;
							System.out.println("IPEC_Mob_Prog: display_accumulative_prpd() ---------------------------------------------------- local_mV_to_pC_factor "+local_mV_to_pC_factor);
							temp_priority = 78;
						}
						else
							return -1;
					}
					else
						return -1;
		
		temp_info = Sync.getInfoOfAResource(temp_priority,instance_index,hub_name,wg_name);
		
		System.out.println("IPEC_Mob_Prog: display_accumulative_prpd() ---------------------------------------------------- content_string "+temp_info);

		
		// A missing resource still draws the blank bitmap and resets the stored components. An
		// unsupported channel above returns before the view is touched.
		if (temp_info == null)		
		{	
			System.out.println("IPEC_Mob_Prog: display_accumulative_prpd() ---------------------------------------------------- exit 2");

			err = true;
		}
		
		}
		else
		{
			if (proj_name == null)
			{
				System.out.println("IPEC_Mob_Prog: display_accumulative_prpd() ---------------------------------------------------- exit 3");

				err = true;				
				return -1;
			}						
			else
			{			
				if (channel == 1)
					temp_priority = 115;
				else
					if (channel == 0)
						temp_priority = 116;
					else 
						if (channel == 2)
						{
							if (pd_detector_has_four_sensors)
								temp_priority = 117;
							else
							{
								System.out.println("IPEC_Mob_Prog: display_accumulative_prpd() ---------------------------------------------------- exit 4");

								err = true;							
								return -1;
							}
						}
						else 
							if (channel == 3)
							{
								if (pd_detector_has_four_sensors)
									temp_priority = 118;
								else
								{
									System.out.println("IPEC_Mob_Prog: display_accumulative_prpd() ---------------------------------------------------- exit 4");
									err = true;								
									return -1;
								}
							}
							else
							{
								System.out.println("IPEC_Mob_Prog: display_accumulative_prpd() ---------------------------------------------------- exit 4");
								err = true;
								return -1;
							}

				String ts = proj_name.replace("temp","");
				if (ts == null)
				{
					System.out.println("IPEC_Mob_Prog: display_accumulative_prpd() ---------------------------------------------------- exit 5");

					err = true;				
					return -1;
				}

				int ti = Integer.parseInt(ts);
				
				temp_info = Sync.getInfoOfATempResource(temp_priority,ti,hub_name,wg_name);
				
				System.out.println("IPEC_Mob_Prog: display_accumulative_prpd() ---------------------------------------------------- content_string "+temp_info);
				
				if (temp_info == null)			
				{
					System.out.println("IPEC_Mob_Prog: display_accumulative_prpd() ---------------------------------------------------- exit 6");
					err = true;				
				}
			}
		}

	    if (!err)
	    {
		    int len = temp_info.length();
		    
		    num_of_prpd = len / 256;
	    }
	    
System.out.println("IPEC_Mob_Prog: display_accumulative_prpd -> number_of_prpd "+num_of_prpd);

	    int pd_component = 0;
	    int noise_component = 0;
	    int highest = 0;
	    
	    if (num_of_prpd > 0)
	    {
		
		// Counters accumulate over all PRPDs of the measurement, so they are cleared once here and
		// not per PRPD.
		for (i=0; i<data_size_of_unit*number_of_units*16; i++)
		{
			for (j=0;j<8;j++)
			{
				data_i[i][j] = 0;
			}	
		}
		
	    for (j=0; j<num_of_prpd; j++) 
	    {
	    	s = j*256;
	    	e = (j+1)*256;
		    String content_sub_string = temp_info.substring(s,e);
		    
System.out.println("IPEC_Mob_Prog: display_accumulative_prpd -> content_sub_string "+content_sub_string);
		    
		    try {
				prpd_bin_arr = content_sub_string.getBytes("UTF-8");
		    } 
		    catch (Exception d) 
		    {
System.out.println("IPEC_Mob_Prog: display_accumulative_prpd -> d");		    	
	    	}
		    
		    for (i=0;i<256;i++) 
		    {
		    	prpd_bin_array_i[i] = Utility.lookup_table_for_embedded_prpd(2,prpd_bin_arr[i]);
		    }
		    	         

if (PD_CRITICALITY_USE_PD_NOISE_ALGORITHM)
{
		    ret = Utility.pd_alarm_pd_noise_detection_algorithm(256,16,channel,2,6,2,20,prpd_bin_array_i,use_new_ae_algorithm);			
}
else
{
		    ret = Utility.pd_alarm_detection_highest(256,prpd_bin_array_i);			
} 
	      
System.out.println("IPEC_Mob_Prog: display_accumulative_prpd -> ret "+ret);

		      // ret only gates the alarm maxima. Every PRPD is drawn into the bitmap, whatever ret
		      // is.
		      if (ret > 0)
		      {
		    	  int pd_component_local = 0;
		    	  if (Utility.IsPd())
		    	  {
		    		  pd_component_local = Utility.getPdComponent();
		    		  
System.out.println("IPEC_Mob_Prog: display_accumulative_prpd -> pd_component "+pd_component_local);		    		  
		    	  }
		    	
		    	  int noise_component_local = 0;
		    	  if (Utility.IsNoise())
		    	  {
		    		  noise_component_local = Utility.getNoiseComponent();
			    		  
System.out.println("IPEC_Mob_Prog: display_accumulative_prpd -> noise_component "+noise_component_local);		    		  
			    		  
		    	  }	    	  

		    	  if (pd_component_local > pd_component)
		    		  pd_component = pd_component_local;
		    	  
		    	  if (noise_component_local > noise_component)
		    		  noise_component = noise_component_local;
		    	  
		    	  if (Utility.getHighest() > highest)
		    		  highest = Utility.getHighest();
		      }	      

		  // Every mode yields 128 columns. Modes 1 and 2 step one bin through half of the PRPD
		  // (bins 0-127 or 128-255). Any other mode steps two bins over all 256 and keeps the
		  // larger bin of each pair.
		  int show_prpd_mio = 256;

		  if ((show_prpd_mode == 1) || (show_prpd_mode == 2))
			  show_prpd_mio = 128;
	
		  // v is the bitmap column, i the PRPD bin:
		  v = 0;
		  
		  for (i=0;i<show_prpd_mio;)
		  { 
			if (show_prpd_mode == 0)
		    {
		    	bin_val1 = prpd_bin_array_i[i];
		    	bin_val2 = prpd_bin_array_i[i+1];
		    	if (bin_val2 > bin_val1)
		    		bin_val1 = bin_val2;				    	
		    }
		    else
			if (show_prpd_mode == 1)
		    {
		    	bin_val1 = prpd_bin_array_i[i];		    	
		    }			    
		    else
			if (show_prpd_mode == 2)
		    {
		    	bin_val1 = prpd_bin_array_i[i+128];		    	
		    }			    
		    else
		    {
		    	bin_val1 = prpd_bin_array_i[i];
		    	bin_val2 = prpd_bin_array_i[i+1];
		    	if (bin_val2 > bin_val1)
		    		bin_val1 = bin_val2;				    	
		    }			    
			    
			
			// Scales the bin to a row value as bin*64/divisor. For example, bin 40 on channel 0
			// unzoomed gives 2560/80 = 32. Channel 2 divides by 40; channel 3 and zoomed channels
			// other than 2 divide by 50.
			if (channel != 3)
			{
				if (channel == 2)
				{
					bin_val1 = bin_val1 * 64;
					bin_val1 = (int)((float)bin_val1/((float)40.0)); 
				}
				else
				{
					if (show_zoomed_prpd)
					{
						bin_val1 = bin_val1 * 64;
						bin_val1 = (int)((float)bin_val1/((float)50.0));			
					}
					else
					{	
						bin_val1 = bin_val1 * 64;
						bin_val1 = (int)((float)bin_val1/((float)80.0));			
					}	
				}
			}
			else
			{				
				bin_val1 = bin_val1 * 64;
				bin_val1 = (int)((float)bin_val1/((float)50.0));
			}
			
			// Keeps the value at most 63 so index stays at or above 0 and bit_index inside data_c.
			if (bin_val1 > 63)
				bin_val1 = 63;
			
			if (channel == 3)
			{					
				mV_val_f = Utility.dBtomV(bin_val1); // Convert digits to dBm value, then to pC:
				mV_val = (int)(Utility.mVtopC(mV_val_f,local_mV_to_pC_factor)*(float)((float)1.0/(float)64.0)); 
	    		if (mV_val < 0)
	    			mV_val = 0;
				if (mV_val > 63)
					mV_val = 63;
			}
			else
			{
				if (channel == 2)
				{					
					mV_val_f = Utility.dBtomV(bin_val1); // Convert digits to dBm value, then to uV:
					mV_val = (int)(1.0*(float)((float)1.0/(float)64.0)*mV_val_f); 
					if (mV_val < 0)
						mV_val = 0;
					if (mV_val > 63)
						mV_val = 63;					 				
				}
				else
				{
					mV_val = bin_val1;
				}
			}
			
			bin_val1 = mV_val;

			  // Together with the bit loop and data_i_index below, a value v lands on pixel row 63
			  // - v, so larger values are drawn higher. For example, 32 gives byte row 3 and bit
			  // 0, which is pixel row 31.
			  int index = 8-(1+(int)(bin_val1/8));
			  int i_mod_8 = bin_val1%8;
			  int shift = 7-i_mod_8;
			  
			  bit_index = index*128+v;
			  
			  temp = (byte)(128 >> (shift));
			  
			  data_c[bit_index] = temp;
			  
			  // Exactly one bit of temp is set. When that bit is bit 7 the byte is negative and
			  // each shift sign-extends, but the set bit still reaches position 0 on the pass k =
			  // 7. So the counter raised is always data_i[bit_index][7 - value % 8].
			  for (k=0;k<8;k++)
			  {
				    if ((temp & 0x01) == 0x01)
				    {
				    	data_i[bit_index][7-k] = data_i[bit_index][7-k] + 1;
				    }
				  
				  temp = (byte) (temp >> 1);
			  }
			
			if ((show_prpd_mode == 1) || (show_prpd_mode == 2))
			  i++;
			else
			  i=i+2;
			
			v++;
		  }
	    }
	    
System.out.println("IPEC_Mob_Prog: display_accumulative_prpd -> ret "+ret);
		  
		  int byte_index = 0;
		  int data_i_index = 0;

		  for (i=0;i<data_size_of_unit*number_of_units*16*8;i=i+data_size_of_unit) // 1024 bytes of 8 bits, i = i + 8 
		  {			  
			  byte_index = i/data_size_of_unit;
			  data_c_bit_temp[0] = data_c[byte_index];
			  
// Different colours:					  
			  for (j=0;j<8;j++)
			  {
				  // Counter j of cell byte_index becomes one pixel. byte_index / 128 is a band of
				  // eight pixel rows, j picks the row inside that band, and byte_index % 128 is
				  // the column. With stride 128, the 8192 ints form a 128x64 image.
				  data_i_index = (byte_index/128)*1024+j*128+byte_index%128;
				  
				  data_c_bit_temp_i[j] = data_i[byte_index][j];				  				  
				  
				  // The counter is the number of PRPDs that hit this pixel. A count of 0 stays
				  // opaque white, 1 to 15 each get their own colour, and 16 or more all share the
				  // default colour.
				  switch (data_c_bit_temp_i[j])
				  {
					  case 0:
						  data[data_i_index] = 0xFFFFFFFF;
						  break;
					  case 1:
						  data[data_i_index] = 0xFF00C800;
						  break;
					  case 2:
						  data[data_i_index] = 0xFF1ECB00;
						  break;
					  case 3:
						  data[data_i_index] = 0xFF3CCF00;
						  break;
					  case 4:
						  data[data_i_index] = 0xFF5AD200;
						  break;
					  case 5:
						  data[data_i_index] = 0xFF78D500;
						  break;
					  case 6:
						  data[data_i_index] = 0xFF96D900;
						  break;
					  case 7:
						  data[data_i_index] = 0xFFB4DC00;
						  break;
					  case 8:
						  data[data_i_index] = 0xFFD2DF00;
						  break;
					  case 9:
						  data[data_i_index] = 0xFFE3D200;
						  break;
					  case 10:
						  data[data_i_index] = 0xFFE6B400;
						  break;
					  case 11:
						  data[data_i_index] = 0xFFE99600;
						  break;
					  case 12:
						  data[data_i_index] = 0xFFED7800;
						  break;
					  case 13:
						  data[data_i_index] = 0xFFF05A00;
						  break;
					  case 14:
						  data[data_i_index] = 0xFFF33C00;
						  break;
					  case 15:
						  data[data_i_index] = 0xFFF71E00;
						  break;
					  default:
						  data[data_i_index] = 0xFFFA0000;
						  break;					  
				  }
			  }		  								  
		  }  
		  
			 bitmap = Bitmap.createBitmap(data, 0, 16*number_of_units, 16*number_of_units, 8*number_of_units, Bitmap.Config.ARGB_8888);
				 				  
			 if (bitmap != null)
			 {				  
				 ImageView image=(ImageView)activity.findViewById(R.id.project_measurement_prpds_bitmap);

				 if (image != null)
				   image.setImageBitmap(bitmap);			
			 }							 
			 else
			 System.out.println("IPEC_Mob_Prog: display_accumulative_prpd() bitmap null!!");
				 				
			 System.out.println("IPEC_Mob_Prog: display_accumulative_prpd() EXIT");
			 
			 // The fields take the maxima only when at least one whole PRPD was drawn. The empty
			 // branch resets them to 0.
			 this.pd_component = pd_component;
			 this.noise_component = noise_component;
			 this.highest = highest;
	    }
	    else
	    {
	    	// data_c is never written on this path, so every bit is 0 and the view gets an
	    	// all-white bitmap. The method still returns -1.
	    	int byte_index = 0;
	    	int data_i_index = 0;
	    	
			  for (i=0;i<data_size_of_unit*number_of_units*16*8;i=i+data_size_of_unit) // 1024 bytes of 8 bits, i = i + 8 
			  {			  

				  byte_index = i/data_size_of_unit;
				  temp = data_c[byte_index];

				  for (j=0;j<8;j++)
				  {
					  data_i_index = (byte_index/128)*1024+j*128+byte_index%128;
					  
					  if ((temp&0x01) == 1)
					  {
						  data[data_i_index] = 0xFF0000FF;
					  }
					  else
					  {
						  data[data_i_index] = 0xFFFFFFFF;
					  }
					  
					  temp = (byte)(temp >> 1);
				  }
			  }

			  bitmap = Bitmap.createBitmap(data, 0, 16*number_of_units, 16*number_of_units, 8*number_of_units, Bitmap.Config.ARGB_8888);
				 				  
			 if (bitmap != null)
			 {				  
				 ImageView image=(ImageView)activity.findViewById(R.id.project_measurement_prpds_bitmap);

				 if (image != null)
				   image.setImageBitmap(bitmap);			
			 }							 
			 else
			 System.out.println("IPEC_Mob_Prog: display_accumulative_prpd() bitmap null!!");
	    	
			 System.out.println("IPEC_Mob_Prog: display_accumulative_prpd() EXIT");
			 
			 this.pd_component = 0;
			 this.noise_component = 0;
			 this.highest = 0;
	    }
		
		return (num_of_prpd > 0) ? pd_component : -1;
	}

	private IPEC_Utilities Utility;
	private IPEC_Sync Sync;
	private IPEC_Device Dev;
	private Activity activity;
		
}
