package com.commonsware.android.IPEC_RTU_LiveListView;
import android.graphics.Bitmap;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;

public class IPEC_RTU_LiveListView{
	
	public int prpd_scale 								= 2;
	public boolean 	prpd_persistance 					= true;
	public boolean 	prpd_larger_dots 					= false;
	public int 	prpd_number_of_instances_for_red_colour	= 16;
	private int prpd_type								= 0;
	public boolean linear_scale							= true;
	int [] array_accumulative							= new int[8192];
	int [][] instances_accumulative;                   								
	public int prpd_background;
	byte[] virtual_lcd_screen; 
	public boolean ihost_prpd_encoding;
	private IPEC_Utilities Utility;
	


/**
 * Clears the colour buffer, the per-pixel hit counters and the virtual screen. All three must
 * already be allocated with sizes 8192, 1024x8 and 1024.
 */
public void reset_accumulative_prpd(){
	
	System.out.println("IPEC_Mob_Prog: ###########################################################################################################");
	System.out.println("IPEC_Mob_Prog: ######################################### reset_accumulative_prpd #########################################");
	System.out.println("IPEC_Mob_Prog: ###########################################################################################################");
	
	if (prpd_background == 0){
		for (int m=0; m<8192;m++ )
			array_accumulative[m] = 0xFFFFFFFF;
	}		
	else{
		for (int m=0; m<8192;m++ )
			array_accumulative[m] = 0XFF222222;
	}
	for (int m=0;m<1024;m++){
		for (int n=0;n<8;n++){
			instances_accumulative[m][n]=0;									// clear the NXM hit counters with N=1024(128*8) and M=8(bits per byte)
		}
	}
	for (int m=0;m<1024;m++){
		virtual_lcd_screen[m]=0;											// one byte holds 8 vertical pixels
	}
}	

/**
 * Adds one packet to the accumulated hit map and returns a 128x64 bitmap coloured by hit count.
 * The counters build up across calls.
 */
public Bitmap display_accumulative_prpd(byte[] prpd_pdc_packet_RTU, boolean inside_vitual_screen_replay){
	int []temp											= new int[64];	
	int []array											= new int[256];
	
	if (prpd_type == 1){
		if (inside_vitual_screen_replay){
			System.out.println("IPEC_Mob_Prog: IS ALARM");	
			if (ihost_prpd_encoding){
				// The packet holds 32 index/value pairs. Looked-up indexes must be below 64, and
				// any index not listed stays 0.
				for(int n=0;n<64;n+=2){															// pairs of index and value
					temp[Utility.lookup_table_for_embedded_prpd(2,prpd_pdc_packet_RTU[n])]=Utility.lookup_table_for_embedded_prpd(2,prpd_pdc_packet_RTU[n+1]);
				}
				for(int n=0;n<256;n++){															// build phase array
					// Each of the 64 values fills 4 consecutive phase samples.
					array[n]=temp[n/4];
				}
			}
			else{
				for(int n=0;n<256;n++){															// build phase array
					array[n]=Utility.lookup_table_for_embedded_prpd(2,prpd_pdc_packet_RTU[n/4]);
				}
			}
		}
		else{
			System.out.println("IPEC_Mob_Prog: IS NOT ALARM");	
			for(int n=0;n<256;n++){															// build phase array
				array[n]=Utility.lookup_table_for_embedded_prpd(2,prpd_pdc_packet_RTU[n/4]);
			}
		}
	}
	else if (prpd_type == 2 || prpd_type == 3 || prpd_type == 4){
		// Types 2 to 4 carry 16 packet values, each repeated over 16 phase samples.
		for(int n=0;n<256;n++){															// build phase array
			// array[n] first gets the raw lookup value, and aux keeps only its low byte for the
			// linear conversion.
			byte aux = (byte)(array[n]=Utility.lookup_table_for_embedded_prpd(2,prpd_pdc_packet_RTU[n/16]));
			if (linear_scale)
				array[n] = (int)(float)Utility.in_dBu_special_reverse(aux, false);
		}
	}
	else{							// any other type gives an empty phase array
		for(int n=0;n<256;n++){
			array[n]=0;
		}
	}

	int mx 		= 0;
	int my		= 0;
	int mmy		= 0;
	byte test100;
	
	// 256 phase samples fold into 128 screen columns, one for each pair, keeping the larger value.
	for (int x=0;x<256;x+=2){
		int y=array[x];
		if (array[x+1]>y)					// find the worst of the two case
			y=array[x+1];
		
		// scale the value to the 64 pixel high screen
		if (prpd_type == 2 || prpd_type == 3 || prpd_type == 4){
			if (linear_scale){
				if (prpd_scale == 0)
					y=(int)((float)y*64/54.0F);
				else if (prpd_scale == 1)
					y=(int)((float)y*64/217.0F);
				else if (prpd_scale == 2)
					y=(int)((float)y*64/1087.0F);
				else if (prpd_scale == 3)
					y=(int)((float)y*64/2173.0F);
				else if (prpd_scale == 4)
					y=(int)((float)y*64/5434.0F);
				else if (prpd_scale == 5)
					y=(int)((float)y*64/10869.0F);
				else
					y=(int)((float)y*64/2173.0F);
			}
			else{
				if (prpd_scale == 0)
					y=(int)((float)y*64/30.0F);
				else if (prpd_scale == 1)
					y=(int)((float)y*64/40.0F);
				else if (prpd_scale == 2)
					y*=1.;
				else if (prpd_scale == 3)
					y=(int)((float)y*64/80.0F);
				else
					y*=1.;
			}				
		}
		else{
			if (prpd_scale == 0)
				y=(int)((float)y*64/30.0F);
			else if (prpd_scale == 1)
				y=(int)((float)y*64/40.0F);
			else if (prpd_scale == 2)
				y*=1.;
			else if (prpd_scale == 3)
				y=(int)((float)y*64/80.0F);
			else
				y*=1.;
		}
			
		if (y>63)							// clip the worst value
			y=63;
		
		// y=63 goes to byte row 0 (top) and bit 7; y=10 gives row 6 and bit 2 (0x04).
		my=y/8;								// byte row of the value
		mmy=7-my;							// count from top to bottom
		mx=7-y%8;							// rest of division by 8
		
		// A bar sets bits 0..y%8, that is, from the value down to the bottom of the byte. The rows
		// below are filled by the loop further down.
		if (prpd_persistance)						// true -> dots ; false -> vertical bars
			test100=(byte)(128>>mx);
		else
			test100=(byte)(0xFF>>mx);
		// The byte is overwritten, so the screen shows only the latest packet, while
		// instances_accumulative keeps adding hits until reset_accumulative_prpd.
		virtual_lcd_screen[mmy*128+x/2]=test100;

		for (int b=0;b<8;b++){								// this takes the byte above and breaks it in bits
			if ((test100&1)==1){
				instances_accumulative[mmy*128+x/2][7-b]++;		// off screen keep track of the bit hit
			}
			// Only 8 shifts are checked, so the sign bits a negative byte brings in never get
			// counted. Index 7-b puts the top pixel (bit 7) at index 0.
			test100>>=1;										// get one bit lower
		}
		if (prpd_persistance==false){

			for (int z=7;z>mmy;z--){
				test100=-1;										// fill the whole byte of the bar below the value
				virtual_lcd_screen[z*128+x/2]|=test100;
				for (int b=0;b<8;b++){
					if ((test100&1)==1)
						instances_accumulative[z*128+x/2][7-b]++;
					test100>>=1;
				}
			}

		}
		else					//prpd_persistance - dotty prpd
		{
			if (prpd_larger_dots){							// are we creating larger dots?
				// The left neighbour exists only from the second column on. The right neighbour
				// below is guarded the same way at column 127.
				if (x>0){									// not the first column, so the column on the left can be painted
					int vert_adj=y+1;						// value one above
					if (vert_adj>63)
						vert_adj=63;
					int vert_row=7-vert_adj/8;				// convert this cell to byte & bit as above
					test100=(byte)(128>>7-vert_adj%8);
				
					virtual_lcd_screen[vert_row*128+x/2-1]=test100;	// paint it
				
					for (int b=0;b<8;b++){						// count if bit for accumulative set
						if ((test100&1)==1)
							instances_accumulative[vert_row*128+x/2-1][7-b]++;
						test100>>=1;
					}
					vert_adj=y;								// same value
					if (vert_adj>63)
						vert_adj=63;
					
					vert_row=7-vert_adj/8;					// convert this cell to byte & bit as above
				
					test100=(byte)(128>>7-vert_adj%8);
				
						virtual_lcd_screen[vert_row*128+x/2-1]=test100;	// paint it
					
						for (int b=0;b<8;b++){
							if ((test100&1)==1)
								instances_accumulative[vert_row*128+x/2-1][7-b]++;
							test100>>=1;
						}
					vert_adj=y-1;							// value one below
					if (vert_adj>63)
						vert_adj=63;
					
					vert_row=7-vert_adj/8;					// convert this cell to byte & bit as above
				
					test100=(byte)(128>>7-vert_adj%8);
				
						virtual_lcd_screen[vert_row*128+x/2-1]=test100;	// paint it
					
							for (int b=0;b<8;b++){
								if ((test100&1)==1)
									instances_accumulative[vert_row*128+x/2-1][7-b]++;
								test100>>=1;
							}
				}
			
				
				int vert_adj=y+1;						// value one above
				if (vert_adj>63)
					vert_adj=63;
				
				int vert_row=7-vert_adj/8;				// convert this cell to byte & bit as above
				
				test100=(byte)(128>>7-vert_adj%8);
					virtual_lcd_screen[vert_row*128+x/2]=test100;
					for (int b=0;b<8;b++){
						if ((test100&1)==1)
							instances_accumulative[vert_row*128+x/2][7-b]++;
						test100>>=1;
					}
				
				vert_adj=y-1;						// value one below
				if (vert_adj>63)
					vert_adj=63;
				
				vert_row=7-vert_adj/8;					// convert this cell to byte & bit as above
				
				test100=(byte)(128>>7-vert_adj%8);
					virtual_lcd_screen[vert_row*128+x/2]=test100;
					for (int b=0;b<8;b++){
						if ((test100&1)==1)
							instances_accumulative[vert_row*128+x/2][7-b]++;	// switch on the bit according to the value
						test100>>=1;
					}
				if (x/2<127){														// we can not overflow the 128 columns of the virtual screen
					int vert_adj_aux=y+1;						// value one above
					if (vert_adj_aux>63)
						vert_adj_aux=63;
					
					int vert_row_aux=7-vert_adj_aux/8;			// convert this cell to byte & bit as above
					
					test100=(byte)(128>>7-vert_adj_aux%8);
						virtual_lcd_screen[vert_row_aux*128+x/2+1]=test100;
						for (int b=0;b<8;b++){															// now run through every bit inside each byte to detect
							if ((test100&1)==1)
								instances_accumulative[vert_row_aux*128+x/2+1][7-b]++;
							test100>>=1;
						}
					vert_adj_aux=y;						// same value
					if (vert_adj_aux>63)
						vert_adj_aux=63;
						
					vert_row_aux=7-vert_adj_aux/8;					// convert this cell to byte & bit as above
					
					test100=(byte)(128>>7-vert_adj_aux%8);
						virtual_lcd_screen[vert_row_aux*128+x/2+1]=test100;
						for (int b=0;b<8;b++){															// now run through every bit inside each byte to detect
							if ((test100&1)==1)
								instances_accumulative[vert_row_aux*128+x/2+1][7-b]++;
							test100>>=1;
						}				
					vert_adj_aux=y-1;						// value one below
					if (vert_adj_aux>63)
						vert_adj_aux=63;
						
						
					vert_row_aux=7-vert_adj_aux/8;					// convert this cell to byte & bit as above
					
					test100=(byte)(128>>7-vert_adj_aux%8);
						virtual_lcd_screen[vert_row_aux*128+x/2+1]=test100;							// positive move right
						for (int b=0;b<8;b++){															// now run through every bit inside each byte to detect
							if ((test100&1)==1)
								instances_accumulative[vert_row_aux*128+x/2+1][7-b]++;
							test100>>=1;
						}
				}
			}
		}
		
			
	}
	// Each of the 1024 screen bytes expands into 8 pixels of the 128x64 ARGB buffer. Byte row r
	// covers buffer rows r*8 to r*8+7, so byte 130 (row 1, column 2) with bit index 3 lands at
	// 1024+3*128+2 = 1410.
	for(int n= 0;n<8192 ;n+=8){				// colour every pixel by the number of hits it has collected
		int counter=n/8;
		byte msh= virtual_lcd_screen[counter];
		for (int x=0;x<8;x++){
			int shift_position=(counter/128*1024)+x*128+counter%128;
			// Integer division sets how many hits reach red: 16 gives factor 1, 8 gives 2, 4 gives
			// 4, so 4 hits reach the default red. Any value above 16 gives factor 0, and every
			// pixel then takes the background colour.
			switch (instances_accumulative[counter][x]*(16/prpd_number_of_instances_for_red_colour)) {// auto depending of prpd_number_of_instances_for_red_colour value
				case  0:
					// These two colours must match those used in reset_accumulative_prpd so that
					// pixels with no hits look the same as a cleared screen.
					if (prpd_background == 0)		//	white background
						array_accumulative[shift_position]=0xFFFFFFFF;
					else							//	black background
						array_accumulative[shift_position]=0xFF222222;
					break;
				case  1:
					array_accumulative[shift_position]=0xFF00C800;
					break;
				case  2:
					array_accumulative[shift_position]=0xFF1ECB00;
					break;
				case  3:
					array_accumulative[shift_position]=0xFF3CCF00;
					break;
				case  4:
					array_accumulative[shift_position]=0xFF5AD200;
					break;
				case  5:
					array_accumulative[shift_position]=0xFF78D500;
					break;
				case  6:
					array_accumulative[shift_position]=0xFF96D900;
					break;
				case  7:
					array_accumulative[shift_position]=0xFFB4DC00;
					break;
				case  8:
					array_accumulative[shift_position]=0xFFD2DF00;
					break;
				case  9:
					array_accumulative[shift_position]=0xFFE3D200;
					break;
				case  10:
					array_accumulative[shift_position]=0xFFE6B400;
					break;
				case  11:
					array_accumulative[shift_position]=0xFFE99600;
					break;
				case  12:
					array_accumulative[shift_position]=0xFFED7800;
					break;
				case  13:
					array_accumulative[shift_position]=0xFFF05A00;
					break;
				case  14:
					array_accumulative[shift_position]=0xFFF33C00;
					break;
				case  15:
					array_accumulative[shift_position]=0xFFF71E00;
					break;
				default:
					array_accumulative[shift_position]=0xFFFA0000;
					break;
			}
		}
	}
	// Stride and width are both 128, so array_accumulative is read row by row as 64 rows.
	Bitmap produce_prpd_array = Bitmap.createBitmap(array_accumulative, 0, 128, 128, 64, Bitmap.Config.ARGB_8888);
	
	return produce_prpd_array;
}


/**
 * Returns the largest raw looked-up value, built the same way as in display_accumulative_prpd but
 * without scaling or linear conversion. With an unknown type it returns 0.
 */
public int get_highest_prpd(byte[] prpd_pdc_packet_RTU, boolean inside_vitual_screen_replay){
	int []temp											= new int[64];
	int []array											= new int[256];
	int local_highest_value								= 0;
	
	if (prpd_type == 1){
		if (inside_vitual_screen_replay){
			System.out.println("IPEC_Mob_Prog: IS ALARM");	
			if (ihost_prpd_encoding){
				for(int n=0;n<64;n+=2){															// pairs of index and value
					temp[Utility.lookup_table_for_embedded_prpd(2,prpd_pdc_packet_RTU[n])]=Utility.lookup_table_for_embedded_prpd(2,prpd_pdc_packet_RTU[n+1]);
				}
				for(int n=0;n<256;n++){															// build phase array
					array[n]=temp[n/4];
				}
			}
			else{
				for(int n=0;n<256;n++){															// build phase array
					array[n]=Utility.lookup_table_for_embedded_prpd(2,prpd_pdc_packet_RTU[n/4]);
				}
			}
		}
		else{
			System.out.println("IPEC_Mob_Prog: IS NOT ALARM");	
			for(int n=0;n<256;n++){															// build phase array
				array[n]=Utility.lookup_table_for_embedded_prpd(2,prpd_pdc_packet_RTU[n/4]);
			}
		}
	}
	else if (prpd_type == 2 || prpd_type == 3 || prpd_type == 4){
		for(int n=0;n<256;n++){															// build phase array
			array[n]=Utility.lookup_table_for_embedded_prpd(2,prpd_pdc_packet_RTU[n/16]);
		}
	}	
	else{							// any other type gives an empty phase array
		for(int n=0;n<256;n++){
			array[n]=0;
		}
	}
	
	for (int x=0;x<256;x+=1){				
		if (array[x]>local_highest_value)
			local_highest_value = array[x];
	}
	return local_highest_value;
}
}
