package com.commonsware.android.IPEC_Device;

import android.graphics.Bitmap;
import com.commonsware.android.IPEC_Storage.IPEC_Storage;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;

/**
 * Draws PRPD frames on a virtual 128x64 screen of 1024 bytes, in 8 byte rows of 128 columns. Each
 * byte is a vertical strip of 8 pixels with bit 0 as the lowest one. It also keeps the
 * known-device and calibration files.
 */
public class IPEC_Device {

    /**
     * Read as 256 slots, two per screen column, so it must hold at least 256 values.
     */
    int prpd_data [];
    public int prpd_scale; //prpd scale: 0 -> 0-30mV, 1 -> 0-40mV, 3 -> 0-80mV, any other value -> unscaled
    public boolean prpd_persistance;
    public boolean prpd_larger_dots;
    /**
     * Used as the integer divisor of 16 when colouring. 0 throws ArithmeticException, and any
     * value above 16 gives a factor of 0, which leaves every pixel background coloured.
     */
    public int prpd_number_of_instances_for_red_colour;

    //32 bits per pixel, 128*64 pixels
    int array_accumulative [];
    /**
     * One hit counter per pixel, indexed [byte][line]. Index 7 is bit 0, the lowest line of the
     * byte row, and index 0 is the top line.
     */
    int instances_accumulative [][];

    public int prpd_background; //background, 0 -> white, any other value -> dark grey
    byte virtual_lcd_screen [];


	/**
	 * A part equal to "255" is treated as no date at all.
	 */
	public String last_calibration_date_day;
	public String last_calibration_date_month;
	public String last_calibration_date_year;
    IPEC_Storage Storage;	//storage class
    IPEC_Utilities Utility;	//utilities class
    public double mV_to_pC_factor;	//this will store the calibration of the device (mV to pC)
    
    public Bitmap display_accumulative_prpd(boolean calibrated_in_pC)
    {
        // Runs before the drawing loop, so whatever it resets is done before this frame's counts
        // are added.
        if (prpd_persistance==false)
            reset_accumulative_prpd();

        int i=0;
        int prpd_value = 0;
        int prpd_value_temp1 = 0;
        int prpd_value_temp2 = 0;
        float mV_max = 0;
        float pC_max = 0;
        int LCD_Yaxis_pixels = 0;
        int previous_LCD_Yaxis_pixels = 0;
        int next_LCD_Yaxis_pixels = 0;
        byte byte_temp = (byte)0x00;

        //each PRPD column is built from two consecutive slots
        for (i=0; i<256; i+=2)
        {
            prpd_value_temp1 = prpd_data[i];
            prpd_value_temp2 = prpd_data[i+1];

            //selects the higher prpd_value
            if (prpd_value_temp2 > prpd_value_temp1)
                prpd_value = prpd_value_temp2;
            else
                prpd_value = prpd_value_temp1;

            //calculate height in pixels that each slot will present on the PRPD
            if (prpd_scale==0)
                LCD_Yaxis_pixels = (int) (prpd_value * (float) 64 / (float) 30);
            else if (prpd_scale==1)
                LCD_Yaxis_pixels = (int) (prpd_value * (float) 64 / (float) 40);
            else if (prpd_scale==2)
                LCD_Yaxis_pixels = prpd_value;
            else if (prpd_scale==3)
                LCD_Yaxis_pixels = (int) (prpd_value * (float) 64 / (float) 80);
            else
                LCD_Yaxis_pixels = prpd_value;

            //verify if value is superior than 63 and cut it off at 63 px!
            if (LCD_Yaxis_pixels>63)
                LCD_Yaxis_pixels = 63; //max Y axis on PRPD!

            //tries to calibrate everything in pC, if requested
            if (calibrated_in_pC)
            {
                // The clamped pixel height, not the raw slot value, goes through dBtomV and
                // mVtopC. Both branches below divide by 64, so the scale has no effect here; for
                // example 640 pC gives 10 px.
                mV_max = Utility.dBtomV(LCD_Yaxis_pixels);
                pC_max = Utility.mVtopC(mV_max, mV_to_pC_factor); //from mV to pC
                if (prpd_scale==0)
                    LCD_Yaxis_pixels = (int) (pC_max * 1.0F / 64);
                else
                    LCD_Yaxis_pixels = (int) (pC_max * 1.0F / 64);
                if (LCD_Yaxis_pixels<0)
                    LCD_Yaxis_pixels = 0;
                if (LCD_Yaxis_pixels>63)
                    LCD_Yaxis_pixels = 63;
            }

            // Only the upper bound is checked here. When the main dot is at 63, the upper dot
            // clamps onto the same pixel.
            previous_LCD_Yaxis_pixels = LCD_Yaxis_pixels-1;
            if (previous_LCD_Yaxis_pixels > 63)
                previous_LCD_Yaxis_pixels = 63;

            next_LCD_Yaxis_pixels = LCD_Yaxis_pixels+1;
            if (next_LCD_Yaxis_pixels > 63)
                next_LCD_Yaxis_pixels = 63;

            //MAIN PIXELS
            byte_temp = (byte)(0x0001); //resets value after rotating it....
            byte_temp = (byte)(byte_temp << (LCD_Yaxis_pixels % 8)); //bit of the pixel inside its byte
            if (prpd_persistance==false)
                byte_temp = (byte)(0x00FF >> (7-(LCD_Yaxis_pixels % 8))); //also sets every bit below the pixel inside its byte
            // The byte row counts down from the bottom: Y 0-7 sits in row 7 and Y 56-63 in row 0.
            // Y=20 lands in row 5 at index 5*128+column.
            virtual_lcd_screen[((7-(LCD_Yaxis_pixels/8))*128)+(i/2)] = byte_temp;

            for (int x=0;x<8;x++){
                if ((byte_temp&0x01) == 0x01){
                    instances_accumulative[((7-(LCD_Yaxis_pixels/8))*128)+(i/2)][7-x]++;
                }
                // The shift on the signed byte sign-extends, but the extra ones only fill bits
                // that were already tested. Each of the original 8 bits is therefore counted
                // exactly once.
                byte_temp=(byte)((int)byte_temp>>1);
            }

            if (prpd_persistance==false)
            {
                //fills every byte row below the main pixel's one
                byte_temp = (byte)255;
                // Example: Y=20 has its main dot in row 5, so rows 7 and 6 are filled completely.
                // byte_temp is set only once, but -1 stays -1 after every shift.
                for (int j=7; j>(7-(LCD_Yaxis_pixels/8)); j--){
                    virtual_lcd_screen[(j*128)+(i/2)] = byte_temp;
                    for (int x=0; x<8; x++){
                        if ((byte_temp&0x01) == 0x01){
                            instances_accumulative[(j*128)+(i/2)][7-x]++;
                        }
                        byte_temp=(byte)((int)byte_temp>>1);
                    }

                }
            }
            else
            {
                if (prpd_larger_dots==true)
                {
                    //Writing a 3x3 block of points instead of a single one
                    //first we need to check first and last col.
                    if ((i/2) > 0) //if 1st col of prpd is distinct than 0
                    {
                        //next_LCD_Yaxis_pixels, on previous col
                        if (next_LCD_Yaxis_pixels <= 63)
                        {
                            byte_temp = (byte)(0x01); //resets value after rotating it....
                            byte_temp = (byte)(byte_temp << (next_LCD_Yaxis_pixels % 8)); //bit of the pixel inside its byte
                            // This overwrites the whole byte and so drops earlier dots in it.
                            // Colour comes only from instances_accumulative, so the counters must
                            // be updated as well.
                            virtual_lcd_screen[((7-(next_LCD_Yaxis_pixels/8))*128)+(i/2)-1] = byte_temp;
                            for (int x=0; x<8; x++){
                                if ((byte_temp&0x01) == 0x01){
                                    instances_accumulative[((7-(next_LCD_Yaxis_pixels/8))*128)+(i/2)-1][7-x]++;
                                }
                                byte_temp=(byte)((int)byte_temp>>1);
                            }
                        }

                        //LCD_Yaxis_pixels, on previous col
                        if (LCD_Yaxis_pixels <= 63)
                        {
                            byte_temp = (byte)(0x01); //resets value after rotating it....
                            byte_temp = (byte)(byte_temp << (LCD_Yaxis_pixels % 8)); //bit of the pixel inside its byte
                            virtual_lcd_screen[((7-(LCD_Yaxis_pixels/8))*128)+(i/2)-1] = byte_temp;
                            for (int x=0; x<8; x++){
                                if ((byte_temp&0x01) == 0x01){
                                    instances_accumulative[((7-(LCD_Yaxis_pixels/8))*128)+(i/2)-1][7-x]++;
                                }
                                byte_temp=(byte)((int)byte_temp>>1);
                            }
                        }

                        //previous_LCD_Yaxis_pixels, on previous col
                        if (previous_LCD_Yaxis_pixels <= 63)
                        {
                            byte_temp = (byte)(0x01); //resets value after rotating it....
                            byte_temp = (byte)(byte_temp << (previous_LCD_Yaxis_pixels % 8)); //bit of the pixel inside its byte
                            virtual_lcd_screen[((7-(previous_LCD_Yaxis_pixels/8))*128)+(i/2)-1] = byte_temp;
                            for (int x=0; x<8; x++){
                                if ((byte_temp&0x01) == 0x01){
                                    instances_accumulative[((7-(previous_LCD_Yaxis_pixels/8))*128)+(i/2)-1][7-x]++;
                                }
                                byte_temp=(byte)((int)byte_temp>>1);
                            }
                        }
                    }

                    //now writing the upper and bottom dots (above and below the main dot)
                    if (next_LCD_Yaxis_pixels > 63)
                        next_LCD_Yaxis_pixels = 63;
                    byte_temp = (byte)(0x01); //resets value after rotating it....
                    byte_temp = (byte)(byte_temp << (next_LCD_Yaxis_pixels % 8)); //bit of the pixel inside its byte
                    virtual_lcd_screen[((7-(next_LCD_Yaxis_pixels/8))*128)+(i/2)] = byte_temp;
                    for (int x=0; x<8; x++){
                        if ((byte_temp&0x01) == 0x01){
                            instances_accumulative[((7-(next_LCD_Yaxis_pixels/8))*128)+(i/2)][7-x]++;
                        }
                        byte_temp=(byte)((int)byte_temp>>1);
                    }

                    if (previous_LCD_Yaxis_pixels > 63)
                        previous_LCD_Yaxis_pixels = 63;
                    byte_temp = (byte)(0x01); //resets value after rotating it....
                    byte_temp = (byte)(byte_temp << (previous_LCD_Yaxis_pixels % 8)); //bit of the pixel inside its byte
                    virtual_lcd_screen[((7-(previous_LCD_Yaxis_pixels/8))*128)+(i/2)] = byte_temp;
                    for (int x=0; x<8; x++){
                        if ((byte_temp&0x01) == 0x01){
                            instances_accumulative[((7-(previous_LCD_Yaxis_pixels/8))*128)+(i/2)][7-x]++;
                        }
                        byte_temp=(byte)((int)byte_temp>>1);
                    }

                    // Skipped on column 127, because column+1 would wrap into the next byte row.
                    if ((i/2) < 127) //if is not last col
                    {

                        //next_LCD_Yaxis_pixels, on next col
                        if (next_LCD_Yaxis_pixels <= 63)
                        {
                            byte_temp = (byte)(0x01); //resets value after rotating it....
                            byte_temp = (byte)(byte_temp << (next_LCD_Yaxis_pixels % 8)); //bit of the pixel inside its byte
                            virtual_lcd_screen[((7-(next_LCD_Yaxis_pixels/8))*128)+(i/2)+1] = byte_temp;
                            for (int x=0; x<8; x++){
                                if ((byte_temp&0x01) == 0x01){
                                    instances_accumulative[((7-(next_LCD_Yaxis_pixels/8))*128)+(i/2)+1][7-x]++;
                                }
                                byte_temp=(byte)((int)byte_temp>>1);
                            }
                        }

                        //LCD_Yaxis_pixels, on next col
                        if (LCD_Yaxis_pixels <= 63)
                        {
                            byte_temp = (byte)(0x01); //resets value after rotating it....
                            byte_temp = (byte)(byte_temp << (LCD_Yaxis_pixels % 8)); //bit of the pixel inside its byte
                            virtual_lcd_screen[((7-(LCD_Yaxis_pixels/8))*128)+(i/2)+1] = byte_temp;
                            for (int x=0; x<8; x++){
                                if ((byte_temp&0x01) == 0x01){
                                    instances_accumulative[((7-(LCD_Yaxis_pixels/8))*128)+(i/2)+1][7-x]++;
                                }
                                byte_temp=(byte)((int)byte_temp>>1);
                            }
                        }

                        //previous_LCD_Yaxis_pixels, on next col
                        if (previous_LCD_Yaxis_pixels <= 63)
                        {
                            byte_temp = (byte)(0x01); //resets value after rotating it....
                            byte_temp = (byte)(byte_temp << (previous_LCD_Yaxis_pixels % 8)); //bit of the pixel inside its byte
                            virtual_lcd_screen[((7-(previous_LCD_Yaxis_pixels/8))*128)+(i/2)+1] = byte_temp;
                            for (int x=0; x<8; x++){
                                if ((byte_temp&0x01) == 0x01){
                                    instances_accumulative[((7-(previous_LCD_Yaxis_pixels/8))*128)+(i/2)+1][7-x]++;
                                }
                                byte_temp=(byte)((int)byte_temp>>1);
                            }
                        }

                    }

                }
            }


        }

        //now time to convert the virtual LCD into a coloured bitmap, each pixel coloured by how often it was hit

        i=0;
        int j=0;
        byte temp = (byte)0;
        int pixel = 0;

        // i steps by 8, so i/8 walks the 1024 bytes once.
        for (i=0; i<1024*8; i+=8)
        {
            temp = virtual_lcd_screen[i/8];
            for (j=0; j<8;j++)
            {
                //byte row * 8 lines of 128 px, + line inside the byte row, + column
                pixel = ((i/8)/128)*1024 + (j*128) + ((i/8)%128);

                // Hits times (16 / red count) pick a colour from green to red, and 16 or more is
                // full red. Example: with a red count of 4, a single hit gives 4 and four hits
                // give 16.
                switch (instances_accumulative[i/8][j]*(16/prpd_number_of_instances_for_red_colour))
                {
                    case 0:
                        if (prpd_background == 0)
                            array_accumulative[pixel] = 0xFFFFFFFF;
                        else
                            array_accumulative[pixel] = 0xFF222222;
                        break;
                    case 1:
                        array_accumulative[pixel] = 0xFF00C800;
                        break;
                    case 2:
                        array_accumulative[pixel] = 0xFF1ECB00;
                        break;
                    case 3:
                        array_accumulative[pixel] = 0xFF3CCF00;
                        break;
                    case 4:
                        array_accumulative[pixel] = 0xFF5AD200;
                        break;
                    case 5:
                        array_accumulative[pixel] = 0xFF78D500;
                        break;
                    case 6:
                        array_accumulative[pixel] = 0xFF96D900;
                        break;
                    case 7:
                        array_accumulative[pixel] = 0xFFB4DC00;
                        break;
                    case 8:
                        array_accumulative[pixel] = 0xFFD2DF00;
                        break;
                    case 9:
                        array_accumulative[pixel] = 0xFFE3D200;
                        break;
                    case 10:
                        array_accumulative[pixel] = 0xFFE6B400;
                        break;
                    case 11:
                        array_accumulative[pixel] = 0xFFE99600;
                        break;
                    case 12:
                        array_accumulative[pixel] = 0xFFED7800;
                        break;
                    case 13:
                        array_accumulative[pixel] = 0xFFF05A00;
                        break;
                    case 14:
                        array_accumulative[pixel] = 0xFFF33C00;
                        break;
                    case 15:
                        array_accumulative[pixel] = 0xFFF71E00;
                        break;
                    default:
                        array_accumulative[pixel] = 0xFFFA0000;
                        break;
                }

            }
        }

		// Uses a stride of 128 over 128x64 pixels, so array_accumulative needs 8192 entries.
		return Bitmap.createBitmap(array_accumulative, 0, 128, 128, 64, Bitmap.Config.ARGB_8888);
    }

    /**
     * Puts "SN:IP;" in front of the existing content, so the newest entry comes first. Entries are
     * not checked for duplicates, so saving the same device again adds another copy. If either
     * argument is null, nothing is written.
     */
    public void saveDeviceAsKnown(String IP, String SN) {
    	if (IP!=null && SN!=null){
    		String contentOfFile = Storage.readStringFromAPrivateFile("ipec_devices.txt");
    		System.out.println("IPEC_Mob_Prog: current content of IPEC_DEVICES_FILE_PATH " + contentOfFile);
    		StringBuilder Content = new StringBuilder(10);
		    Content.append(SN);
			Content.append(":");
			Content.append(IP);
			Content.append(";");
			System.out.println("IPEC_Mob_Prog: saving sn/id to IPEC_DEVICES_FILE_PATH " + Content.toString());
    		if(contentOfFile.length()>0)//if file is not empty, append content of file
    			Content.append(contentOfFile);
    		System.out.println("IPEC_Mob_Prog: new IPEC_DEVICES_FILE_PATH " + Content.toString());
    		Storage.writeStringToAPrivateFile("ipec_devices.txt", Content.toString());
    	}
    }

	/**
	 * Builds "year-month-day 08:00:00" from the stored parts without padding. It returns 0 when a
	 * part is null, empty or "255", or when the conversion gives 0 or less.
	 */
	public int getTimestampFromLastCalibrationDateOfDevice() {
		int ret=0;
		if (last_calibration_date_day!=null&&last_calibration_date_month!=null&&last_calibration_date_year!=null)
		{
			if(last_calibration_date_day.length()>0&&last_calibration_date_month.length()>0&&last_calibration_date_year.length()>0)
			{
				if (!last_calibration_date_day.equals("255")&&!last_calibration_date_month.equals("255")&&!last_calibration_date_year.equals("255"))
				{
					StringBuilder Content = new StringBuilder(10);
					Content.append(last_calibration_date_year);
					Content.append("-");
					Content.append(last_calibration_date_month);
					Content.append("-");
					Content.append(last_calibration_date_day);
					Content.append(" 08:00:00");
					ret = Utility.fromDateToTimestamp(Content.toString());
					System.out.println("IPEC_Mob_Prog: getTimestampFromLastCalibrationDateOfDevice -----------------------------------------------------------------------------> Last Calibration Date is: "+Content.toString());
					System.out.println("IPEC_Mob_Prog: getTimestampFromLastCalibrationDateOfDevice -----------------------------------------------------------------------------> Last Calibration Date Timestamp is: "+ret);
					if (ret<=0)
						ret=0;
					System.out.println("IPEC_Mob_Prog: getTimestampFromLastCalibrationDateOfDevice -----------------------------------------------------------------------------> ret: "+ret);
				}
			}
		}
		return ret;
	}

	public void setmVtopCFactor(double factor)
	{
	}

	public void ResetCalibrationFile()
	{
		// Leaves the file empty, so both readers below fall back to their defaults.
		Storage.writeStringToAPrivateFile("ipec_calibration.txt", "");
	}

	/**
	 * The file holds "SN@status"; for example "A1B2@3" gives "A1B2". Content of 2 characters or
	 * fewer returns "12345". Content without "@" is returned whole as the serial number.
	 */
	public String  readSerialNumberCalibrationFile()
	{
		String string_temp = "";
		String SN = "12345"; //default serial number

		//LOAD SN + STATUS in 1 FILE:
		string_temp = Storage.readStringFromAPrivateFile("ipec_calibration.txt");
		if (string_temp.length()>2)
		{
			String[] separated = string_temp.split("@");

			// split always returns at least one element, so this test and the null test never
			// fail.
			if (separated.length>=1)
			{
				if (separated[0]!=null)
				{
					try{
						SN = separated[0];
						System.out.println("IPEC_Mob_Prog: readSerialNumberCalibrationFile -----------------------------------------------------------------------------> ret: "+SN);
					}
					catch(Exception e){
						System.out.println("IPEC_Mob_Prog: readSerialNumberCalibrationFile -----------------------------------------------------------------------------> ret: ERROR!");
					}
				}
			}
		}
		return SN;
	}

	/**
	 * Returns the number after the first "@"; for example "A1B2@3" gives 3. It returns 0 for short
	 * content, content without "@", or text that is not a number.
	 */
	public int  readStatusCalibrationFile()
	{
		String string_temp = "";
		int ret = 0;
		string_temp = Storage.readStringFromAPrivateFile("ipec_calibration.txt");
		if (string_temp.length()>2)
		{
			String[] separated = string_temp.split("@");

			if (separated.length>=2)
			{
				if (separated[1]!=null)
				{
					try{
						ret = Integer.parseInt(separated[1]);
						System.out.println("IPEC_Mob_Prog: readStatusCalibrationFile -----------------------------------------------------------------------------> ret: "+ret);
					}
					catch(Exception e){ //status is not a number
						System.out.println("IPEC_Mob_Prog: readStatusCalibrationFile -----------------------------------------------------------------------------> ret: ERROR!");
					}
				}
			}
		}
		return ret;
	}


	public void saveStatusCalibrationFile(String sn,int status)
	{
		String string_temp;
		try{
			string_temp = Integer.toString(status);
			System.out.println("IPEC_Mob_Prog: saveStatusCalibrationFile -----------------------------------------------------------------------------> string_temp: "+string_temp);
		}
		catch(Exception e){
			string_temp = Integer.toString(0);
			System.out.println("IPEC_Mob_Prog: saveStatusCalibrationFile -----------------------------------------------------------------------------> string_temp: NULL!");
		}
		// sn must not contain "@", or both readers split at the wrong place. A null sn is written
		// as the text "null".
		string_temp = sn+"@"+string_temp;

		// Replaces the whole file, so any earlier serial number and status are lost.
		Storage.writeStringToAPrivateFile("ipec_calibration.txt", string_temp);

	}
	
}
