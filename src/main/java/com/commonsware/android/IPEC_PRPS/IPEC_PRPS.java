/*
 * Renders a 448 by 300 chart onto a background bitmap read from the app assets: each of 128 stored
 * rows of 128 byte samples becomes a line of vertical coloured columns on an oblique grid. The
 * constructor loads the background and converts its BMP bytes into ARGB pixels, which it keeps
 * twice: prps is the working canvas and prps_original the clean copy. It then derives per-step
 * pixel offsets from the fixed corner points A to E. New rows enter prpd through add_prpd or
 * get_prpd_from_device, pushing older rows back. port_prpd_to_prps paints the columns into prps,
 * port_prpd_to_int_array flattens prps into prps_single_array, and display_prps turns that array
 * into a vertically flipped Bitmap. Scale, type and device settings are shared fields, so
 * init_prps and reset_factors_and_scales must run again after they change for the background,
 * column heights and pC factor to follow.
 */
package com.commonsware.android.IPEC_PRPS;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.commonsware.android.IPEC_Device.IPEC_Device;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;

import java.io.IOException;
import java.io.InputStream;

/**
 * One instance owns one canvas and one history; the arrays are allocated once and reused by every
 * redraw, so each call works on the state left by the previous one.
 */
public class IPEC_PRPS
{

// BITMAP
	public static final int IPEC_PRPS_BITMAP_WIDTH = 448;
	/**
	 * prps row 0 ends up at the bottom of the shown image, because display_prps flips the bitmap
	 * vertically.
	 */
	public static final int IPEC_PRPS_BITMAP_HEIGHT = 300;
	/**
	 * The buffer holds 54 header bytes plus 448 times 300 times 3 pixel bytes, 403254 in all. 448
	 * times 3 = 1344 is a multiple of 4, so BMP rows carry no padding and the pixels can be read
	 * as one continuous run.
	 */
	public static final int IPEC_PRPS_BITMAP_HEADER_LENGTH = 54;
	/**
	 * There is one asset per scale; load_background picks the _pc files only for the HFCT type and
	 * the _db files for every other type.
	 */
	private static final String IPEC_PRPS_BITMAP_BACKGROUND_IMAGE_0_30_DB = "prps/prps_448_300_0_30_db.bmp";
	private static final String IPEC_PRPS_BITMAP_BACKGROUND_IMAGE_0_40_DB = "prps/prps_448_300_0_40_db.bmp";
	private static final String IPEC_PRPS_BITMAP_BACKGROUND_IMAGE_0_60_DB = "prps/prps_448_300_0_60_db.bmp";
	private static final String IPEC_PRPS_BITMAP_BACKGROUND_IMAGE_0_80_DB = "prps/prps_448_300_0_80_db.bmp";
	private static final String IPEC_PRPS_BITMAP_BACKGROUND_IMAGE_0_30_PC = "prps/prps_448_300_0_30_pc.bmp";
	private static final String IPEC_PRPS_BITMAP_BACKGROUND_IMAGE_0_40_PC = "prps/prps_448_300_0_40_pc.bmp";
	private static final String IPEC_PRPS_BITMAP_BACKGROUND_IMAGE_0_60_PC = "prps/prps_448_300_0_60_pc.bmp";
	private static final String IPEC_PRPS_BITMAP_BACKGROUND_IMAGE_0_80_PC = "prps/prps_448_300_0_80_pc.bmp";

// PRPS
	public static final int IPEC_PRPS_NUMBER_OF_PRPD = 128;
	/**
	 * prpd is indexed [row][sample], both 128: the first index is the history position (0 newest),
	 * the second the sample within a row.
	 */
	public static final int IPEC_PRPS_SINGLE_PRPD_LENGTH = 128;

	/**
	 * Grid corner points in image coordinates, with y growing downward before the final flip. A is
	 * where index 0 and sample 0 meet, B ends the sample axis and C ends the index axis. Only E
	 * minus D, (0, -128), is used, as the height of a full-scale column.
	 */
	public static final int IPEC_PRPS_A_POINT_X = 242;
	public static final int IPEC_PRPS_A_POINT_Y = 271;
	public static final int IPEC_PRPS_B_POINT_X = 434;
	public static final int IPEC_PRPS_B_POINT_Y = 208;
	public static final int IPEC_PRPS_C_POINT_X = 49;
	public static final int IPEC_PRPS_C_POINT_Y = 208;
	public static final int IPEC_PRPS_D_POINT_X = 242;
	public static final int IPEC_PRPS_D_POINT_Y = 143;
	public static final int IPEC_PRPS_E_POINT_X = 242;
	public static final int IPEC_PRPS_E_POINT_Y = 15;

	/**
	 * The type selects the background file, the colour bands and, for HFCT only, the pC
	 * conversion. NONE draws nothing, because both colour switches map it to HEAT_0.
	 */
	public static final int IPEC_PRPS_PRPD_TYPE_NONE = 0;
	public static final int IPEC_PRPS_PRPD_TYPE_TEV = 1;
	public static final int IPEC_PRPS_PRPD_TYPE_AE = 2;
	public static final int IPEC_PRPS_PRPD_TYPE_UHF = 3;
	public static final int IPEC_PRPS_PRPD_TYPE_HFCT = 4;

	/**
	 * Scale codes 0 to 3 each map to a full-scale value (MAX) and a gain; any other code falls
	 * back to the 0-60 pair.
	 */
	public static final int IPEC_PRPS_PRPD_SCALE_0_30 = 0;
	public static final int IPEC_PRPS_PRPD_SCALE_0_40 = 1;
	public static final int IPEC_PRPS_PRPD_SCALE_0_60 = 2;
	public static final int IPEC_PRPS_PRPD_SCALE_0_80 = 3;
	public static final int IPEC_PRPS_PRPD_MAX_0_30 = 30;
	public static final int IPEC_PRPS_PRPD_MAX_0_40 = 40;
	public static final int IPEC_PRPS_PRPD_MAX_0_60 = 60;
	public static final int IPEC_PRPS_PRPD_MAX_0_80 = 80;
	public static final int IPEC_PRPS_PRPD_LINEAR_AMPLIFICATION_0_30 = 1;
	public static final int IPEC_PRPS_PRPD_LINEAR_AMPLIFICATION_0_40 = 1;
	public static final int IPEC_PRPS_PRPD_LINEAR_AMPLIFICATION_0_60 = 1;
	public static final int IPEC_PRPS_PRPD_LINEAR_AMPLIFICATION_0_80 = 1;

// HEAT
	public static final int IPEC_PRPS_HEAT_0 = 0xFFFFFFFF;
	/**
	 * HEAT_1 to HEAT_16 are the column colours from the lowest to the highest band; HEAT_0 is the
	 * value the painting code treats as do-not-draw.
	 */
	public static final int IPEC_PRPS_HEAT_1 = 0xFF00C800;
	public static final int IPEC_PRPS_HEAT_2 = 0xFF1ECB00;
	public static final int IPEC_PRPS_HEAT_3 = 0xFF3CCF00;
	public static final int IPEC_PRPS_HEAT_4 = 0xFF5AD200;
	public static final int IPEC_PRPS_HEAT_5 = 0xFF78D500;
	public static final int IPEC_PRPS_HEAT_6 = 0xFF96D900;
	public static final int IPEC_PRPS_HEAT_7 = 0xFFB4DC00;
	public static final int IPEC_PRPS_HEAT_8 = 0xFFD2DF00;
	public static final int IPEC_PRPS_HEAT_9 = 0xFFE3D200;
	public static final int IPEC_PRPS_HEAT_10 = 0xFFE6B400;
	public static final int IPEC_PRPS_HEAT_11 = 0xFFE99600;
	public static final int IPEC_PRPS_HEAT_12 = 0xFFED7800;
	public static final int IPEC_PRPS_HEAT_13 = 0xFFF05A00;
	public static final int IPEC_PRPS_HEAT_14 = 0xFFF33C00;
	public static final int IPEC_PRPS_HEAT_15 = 0xFFF71E00;
	public static final int IPEC_PRPS_HEAT_16 = 0xFFFA0000;


	/**
	 * Null until set_device. calculate_max_pC and get_prpd_from_device check for null;
	 * get_scale_from_device does not.
	 */
	private IPEC_Device Dev;
	private IPEC_Utilities Utility;
	
	/**
	 * Pixel differences between the corner points, set by calculate_gap_and_inc.
	 */
	int gap_index_x;
	int gap_index_y;
	int gap_sample_x;
	int gap_sample_y;
	int gap_height_x;
	int gap_height_y;

	/**
	 * Pixels moved per step along each axis. Index and sample steps are the axis gap divided by
	 * 128; height steps are the D-E gap divided by prps_max as it stood when calculate_gap_and_inc
	 * last ran.
	 */
	float inc_index_x;
	float inc_index_y;
	float inc_sample_x;
	float inc_sample_y;
	float inc_height_x;
	float inc_height_y;
	/**
	 * Set by calculate_max_pC from the device factor, or 10 when there is no device or the factor
	 * lies outside 0 to 50; every HFCT conversion in port_prpd_to_prps reuses it.
	 */
	double factor_mv_to_pc;


	/**
	 * Raw asset bytes: a 54-byte header followed by 134400 pixels of 3 bytes each.
	 */
	byte[] prps_single_array_byte = new byte[403254];
	/**
	 * Flattened 448 by 300 ARGB pixels, row by row, that display_prps passes to
	 * Bitmap.createBitmap. It holds the background after init_prps and the painted chart after
	 * port_prpd_to_int_array.
	 */
	int[] prps_single_array = new int[134400];
	/**
	 * Working canvas, indexed [row][column], repainted by port_prpd_to_prps.
	 */
	int[][] prps = new int[IPEC_PRPS_BITMAP_HEIGHT][IPEC_PRPS_BITMAP_WIDTH];
	/**
	 * Untouched copy of the background pixels, used to clear prps before each non-cumulative
	 * repaint.
	 */
	int[][] prps_original = new int[IPEC_PRPS_BITMAP_HEIGHT][IPEC_PRPS_BITMAP_WIDTH];
	byte[][] prpd = new byte[IPEC_PRPS_SINGLE_PRPD_LENGTH][IPEC_PRPS_NUMBER_OF_PRPD];


	/**
	 * True means IPEC_PRPS_SINGLE_PRPD_MAX_PC and factor_mv_to_pc are stale. port_prpd_to_prps
	 * recomputes both once and clears the flag; because the flag starts true, the first paint
	 * always computes them before any HFCT division.
	 */
	boolean factors_and_scales_are_reset = true;
	int IPEC_PRPS_SINGLE_PRPD_MAX_PC = 0;
	int prpd_type = IPEC_PRPS_PRPD_TYPE_NONE;
	/**
	 * linear_amplification and prps_max are changed together with prps_scale.
	 */
	int linear_amplification = IPEC_PRPS_PRPD_LINEAR_AMPLIFICATION_0_60;
	int prps_scale = IPEC_PRPS_PRPD_SCALE_0_60;
	int prps_max = IPEC_PRPS_PRPD_MAX_0_60;


	/**
	 * With shading, each column is painted as a vertical run of colour bands; without it, each
	 * column gets one colour.
	 */
	boolean prps_option_sample_has_shading_colour = true;
	/**
	 * When true, prps is not cleared between paints, so columns from earlier calls stay.
	 */
	boolean prps_option_is_cumulative = false;
	/**
	 * When true, each column is two pixels wide (x0 and x0 - 1), and only every second sample is
	 * visited, keeping the larger of each pair.
	 */
	boolean prps_option_sample_is_thicker = true;


    /**
     * Used only to reach the asset manager in load_background.
     */
    private Activity activity;


	/**
	 * Order matters here. reset_factors_and_scales sets the type to NONE and set_scale picks 0-60
	 * before init_prps, so the first background loaded is the 0-60 _db file and the height step is
	 * computed for a full scale of 60.
	 */
	public IPEC_PRPS(Activity a, IPEC_Utilities u)
	{
        activity = a;
		Dev = null;
        Utility = u;

        // Fills the byte buffer with 0xFF, so any bytes the asset read does not reach keep a fixed
        // value.
        reset_arrays();
        reset_prps();
        reset_prps_original();
        reset_prpd();
		reset_factors_and_scales();

    	prps_option_sample_has_shading_colour = true;
    	prps_option_is_cumulative = false;
    	prps_option_sample_is_thicker = true;

		set_scale(IPEC_PRPS_PRPD_SCALE_0_60);
 		init_prps();
			
		System.out.println("IPEC_Mob_Prog: IPEC_PRPS CREATING");
	}

    /**
     * Must run again after set_scale, get_scale_from_device or set_type, because the background
     * file and inc_height_y are chosen only here. It rebuilds prps, prps_original and
     * prps_single_array from the new background, discarding anything painted.
     */
    public void init_prps()
    {
    	// On a failed read, the conversion below runs on whatever bytes the buffer already holds.
    	load_background();
    	port_bytes_array_to_int_array();
    	calculate_gap_and_inc();
    }

    /**
     * Only stores the reference. The scale and pC factor are read from it later: by
     * get_scale_from_device, and at the next recompute in port_prpd_to_prps.
     */
    public void set_device(IPEC_Device Device)
    {
    	Dev = Device;
    }

    public void unset_device()
    {
    	Dev = null;
    }

    /**
     * Colours and the HFCT conversion follow the new type at the next port_prpd_to_prps; the
     * background follows only after init_prps.
     */
    public void set_type(int type)
    {
    	prpd_type = type;
    }


	public void set_option_sample_has_shading_colour(boolean sample_has_shading_colour)
	{
		prps_option_sample_has_shading_colour = sample_has_shading_colour;
	}
	

	/**
	 * Read at each port_prpd_to_prps; when it is off, prps is restored from the background at the
	 * start of that call.
	 */
	public void set_option_is_cumulative(boolean is_cumulative)
	{
		prps_option_is_cumulative = is_cumulative;
	}

	public void set_option_sample_is_thicker(boolean sample_is_thicker)
	{
		prps_option_sample_is_thicker = sample_is_thicker;
	}


	/**
	 * prps_max changes at once, and the clamping in port_prpd_to_prps uses it immediately.
	 * inc_height_y and the background keep the old scale until init_prps runs, and the pC maximum
	 * keeps it until reset_factors_and_scales is called.
	 */
	public void set_scale(int scale)
	{
	    prps_scale = scale;
	    
	    switch(prps_scale)
	    {
		    case IPEC_PRPS_PRPD_SCALE_0_30:
		    	prps_max = IPEC_PRPS_PRPD_MAX_0_30;
		    	linear_amplification = IPEC_PRPS_PRPD_LINEAR_AMPLIFICATION_0_30;
		        break;
	
		    case IPEC_PRPS_PRPD_SCALE_0_40:
		    	prps_max = IPEC_PRPS_PRPD_MAX_0_40;
		    	linear_amplification = IPEC_PRPS_PRPD_LINEAR_AMPLIFICATION_0_40;
		        break;
	
		    case IPEC_PRPS_PRPD_SCALE_0_60:
		    	prps_max = IPEC_PRPS_PRPD_MAX_0_60;
		    	linear_amplification = IPEC_PRPS_PRPD_LINEAR_AMPLIFICATION_0_60;
		        break;
	
		    case IPEC_PRPS_PRPD_SCALE_0_80:
		    	prps_max = IPEC_PRPS_PRPD_MAX_0_80;
		    	linear_amplification = IPEC_PRPS_PRPD_LINEAR_AMPLIFICATION_0_80;
		        break;
	
		    default:
		    	prps_max = IPEC_PRPS_PRPD_MAX_0_60;
		    	linear_amplification = IPEC_PRPS_PRPD_LINEAR_AMPLIFICATION_0_60;
		    	break;
	    }
	}
	

    /**
     * Same mapping as set_scale, but the code comes from the device; Dev must be set, since it is
     * dereferenced without a check.
     */
    public void get_scale_from_device()
    {
	    if (Dev.prpd_scale == IPEC_PRPS_PRPD_SCALE_0_30)
	    {
	    	prps_scale = IPEC_PRPS_PRPD_SCALE_0_30;
	    	prps_max = IPEC_PRPS_PRPD_MAX_0_30;
	    	linear_amplification = IPEC_PRPS_PRPD_LINEAR_AMPLIFICATION_0_30;
	    }
	    else if (Dev.prpd_scale == IPEC_PRPS_PRPD_SCALE_0_40)
	    {
	    	prps_scale = IPEC_PRPS_PRPD_SCALE_0_40;
	    	prps_max = IPEC_PRPS_PRPD_MAX_0_40;
	    	linear_amplification = IPEC_PRPS_PRPD_LINEAR_AMPLIFICATION_0_40;
	    }
	    else if (Dev.prpd_scale == IPEC_PRPS_PRPD_SCALE_0_60)
	    {
	    	prps_scale = IPEC_PRPS_PRPD_SCALE_0_60;
	    	prps_max = IPEC_PRPS_PRPD_MAX_0_60;
	    	linear_amplification = IPEC_PRPS_PRPD_LINEAR_AMPLIFICATION_0_60;
	    }
	    else if (Dev.prpd_scale == IPEC_PRPS_PRPD_SCALE_0_80)
	    {
	    	prps_scale = IPEC_PRPS_PRPD_SCALE_0_80;
	    	prps_max = IPEC_PRPS_PRPD_MAX_0_80;
	    	linear_amplification = IPEC_PRPS_PRPD_LINEAR_AMPLIFICATION_0_80;
	    }
	    else
	    {
	    	prps_scale = IPEC_PRPS_PRPD_SCALE_0_60;
	    	prps_max = IPEC_PRPS_PRPD_MAX_0_60;
	    	linear_amplification = IPEC_PRPS_PRPD_LINEAR_AMPLIFICATION_0_60;
	    }
    }


    /**
     * Derives the pC value of full scale: prps_max is converted from dB to mV, then to pC with the
     * device factor, and truncated to int. HFCT levels are later divided by this value, so a level
     * equal to it becomes a column of full height.
     */
    public void calculate_max_pC()
    {
    	float factor_dB_to_mV;

    	if (Dev != null)
    	{
            // Factors below 0 or above 50 are replaced by 10; for example, a device factor of 60
            // gives 10, while 25 is kept.
            if( ( Dev.mV_to_pC_factor < 0) || (Dev.mV_to_pC_factor > 50))
            {
                factor_mv_to_pc = 10;
            }
            else
            {
            	factor_mv_to_pc = Dev.mV_to_pC_factor;
            }
    	}
    	else
    	{
    		factor_mv_to_pc = 10;
    	}

    	factor_dB_to_mV = Utility.dBtomV(prps_max);
		
        IPEC_PRPS_SINGLE_PRPD_MAX_PC = (int)Utility.mVtopC(factor_dB_to_mV, factor_mv_to_pc);
System.out.println ("IPEC_Mob_Prog: +++++++++++++++++++++++++++++++++++++++++++++++++++++++ calculate_max_pC -> this.IPEC_PRPS_SINGLE_PRPD_MAX_PC: "+IPEC_PRPS_SINGLE_PRPD_MAX_PC);
    }


   /**
    * Called from port_prpd_to_prps only while the reset flag is set, so the device factor is read
    * once per reset rather than on every paint.
    */
   public void update_scales_and_factors()
    {
   		calculate_max_pC();
   		factors_and_scales_are_reset = false;
    }


   	public void reset_arrays()
   	{
   		// 403254 and 134400 are the buffer sizes: header plus pixel bytes, and 448 times 300
   		// pixels.
   		for(int i=0;i<403254;i++)
   		{
   			prps_single_array_byte[i] = (byte) 0xFF;
   		}

   		for(int i=0;i<134400;i++)
   		{
   			prps_single_array[i] = 0xFF888888;
   		}
   	}


   	/**
   	 * Both canvases are fully overwritten by port_bytes_array_to_int_array in init_prps, so these
   	 * fills matter only before a background is loaded.
   	 */
   	public void reset_prps()
   	{
   		for(int i=0;i<IPEC_PRPS_BITMAP_HEIGHT;i++)
   		{
   	   		for(int j=0;j<IPEC_PRPS_BITMAP_WIDTH;j++)
   	   		{
   	   			prps[i][j] = 0xFF000000;
   	   		}
   		}
   	}



   	public void reset_prps_original()
   	{
   		for(int i=0;i<IPEC_PRPS_BITMAP_HEIGHT;i++)
   		{
   	   		for(int j=0;j<IPEC_PRPS_BITMAP_WIDTH;j++)
   	   		{
   	   			prps_original[i][j] = 0xFF000000;
   	   		}
   		}
   	}

   	/**
   	 * Sets the flag so the next port_prpd_to_prps recomputes the pC maximum and factor. It also
   	 * puts the type back to NONE, so set_type has to be called again afterwards.
   	 */
   	public void reset_factors_and_scales()
   	{
   		IPEC_PRPS_SINGLE_PRPD_MAX_PC = 0;
		prpd_type = IPEC_PRPS_PRPD_TYPE_NONE;
		factors_and_scales_are_reset = true;
   	}

   	/**
   	 * Restores the background under every pixel, removing all columns painted earlier.
   	 */
   	public void copy_prps_with_original()
   	{
   		for(int i=0;i<IPEC_PRPS_BITMAP_HEIGHT;i++)
   		{
   	   		for(int j=0;j<IPEC_PRPS_BITMAP_WIDTH;j++)
   	   		{
   	   			prps[i][j] = prps_original[i][j];
   	   		}
   		}
   	}

   	/**
   	 * Zero samples draw nothing, except under HFCT, where the conversion raises every level to at
   	 * least 1.
   	 */
   	public void reset_prpd()
   	{
   		for(int i=0;i<IPEC_PRPS_SINGLE_PRPD_LENGTH;i++)
   		{
   	   		for(int j=0;j<IPEC_PRPS_NUMBER_OF_PRPD;j++)
   	   		{
   	   			prpd[i][j] = 0;
   	   		}
   		}

   	}

   	/**
   	 * Pushes new_prpd in as row 0, moving every older row one place back and dropping row 127.
   	 * new_prpd must hold at least 128 bytes.
   	 */
   	public void add_prpd(byte[] new_prpd)
   	{

   		// Copies from the back row toward the front, so each row is read before it is overwritten;
   		// for i = 0, row 126 moves to row 127.
   		for(int i=0;i<IPEC_PRPS_SINGLE_PRPD_LENGTH-1;i++)
   		{
   	   		for(int j=0;j<IPEC_PRPS_SINGLE_PRPD_LENGTH;j++)
   	   		{
   	   			prpd[IPEC_PRPS_SINGLE_PRPD_LENGTH-i-1][j] = prpd[IPEC_PRPS_SINGLE_PRPD_LENGTH-i-2][j];
   	   		}
   		}

   		for(int i=0;i<IPEC_PRPS_SINGLE_PRPD_LENGTH;i++)
   		{
   			prpd[0][i] = new_prpd[i];
   		}

   	}


   	/**
   	 * Same shift as add_prpd, then row 0 is filled by folding 256 device values into 128. Each
   	 * entry is the larger of the values at positions 2i and 2i+1, so 12 and 40 give 40. Without a
   	 * device, nothing changes, not even the shift.
   	 */
   	public void get_prpd_from_device()
   	{
   		if (Dev != null)
   		{
   			for(int i=0;i<IPEC_PRPS_SINGLE_PRPD_LENGTH-1;i++)
   	   		{
   	   	   		for(int j=0;j<IPEC_PRPS_SINGLE_PRPD_LENGTH;j++)
   	   	   		{
   	   	   			prpd[IPEC_PRPS_SINGLE_PRPD_LENGTH-i-1][j] = prpd[IPEC_PRPS_SINGLE_PRPD_LENGTH-i-2][j];
   	   	   		}
   	   		}

   			int A_value = 0;
   			int B_value = 0;

   			// Resolutions 32, 64 and 128 read through GetPRPDDataFullResolution; 256 and any other
   			// value read through GetPRPDData. The folding is the same in every branch.
   			if (Dev.prpd_resolution == 32)
   			{
   		   		for(int i=0;i<IPEC_PRPS_SINGLE_PRPD_LENGTH;i++)
   		   		{
   		   			A_value = Dev.GetPRPDDataFullResolution(2*i);
   		   			B_value = Dev.GetPRPDDataFullResolution((2*i) + 1);

   			   		// The byte cast keeps only the low 8 bits, and prpd is later read back as a
   			   		// signed byte.
   			   		if (A_value > B_value)
   			   		{
   			   			prpd[0][i] = (byte)A_value;
   			   		}
   			   		else
   			   		{
   			   			prpd[0][i] = (byte)B_value;
   			   		}

   		   		}
   	   		}
   			else if (Dev.prpd_resolution == 64)
   			{
   		   		for(int i=0;i<IPEC_PRPS_SINGLE_PRPD_LENGTH;i++)
   		   		{
   		   			A_value = Dev.GetPRPDDataFullResolution(2*i);
   		   			B_value = Dev.GetPRPDDataFullResolution((2*i) + 1);

   			   		if (A_value > B_value)
   			   		{
   			   			prpd[0][i] = (byte)A_value;
   			   		}
   			   		else
   			   		{
   			   			prpd[0][i] = (byte)B_value;
   			   		}

   		   		}
   	   		}
   			else if (Dev.prpd_resolution == 128)
   			{
   		   		for(int i=0;i<IPEC_PRPS_SINGLE_PRPD_LENGTH;i++)
   		   		{
   		   			A_value = Dev.GetPRPDDataFullResolution(2*i);
   		   			B_value = Dev.GetPRPDDataFullResolution((2*i) + 1);

   			   		if (A_value > B_value)
   			   		{
   			   			prpd[0][i] = (byte)A_value;
   			   		}
   			   		else
   			   		{
   			   			prpd[0][i] = (byte)B_value;
   			   		}

   		   		}
   	   		}
   			else if (Dev.prpd_resolution == 256)
   			{
   		   		for(int i=0;i<IPEC_PRPS_SINGLE_PRPD_LENGTH;i++)
   		   		{
   		   			A_value = Dev.GetPRPDData(2*i);
   		   			B_value = Dev.GetPRPDData((2*i) + 1);

   			   		if (A_value > B_value)
   			   		{
   			   			prpd[0][i] = (byte)A_value;
   			   		}
   			   		else
   			   		{
   			   			prpd[0][i] = (byte)B_value;
   			   		}

   		   		}
   	   		}
   			else
   			{
   		   		for(int i=0;i<IPEC_PRPS_SINGLE_PRPD_LENGTH;i++)
   		   		{
   		   			A_value = Dev.GetPRPDData(2*i);
   		   			B_value = Dev.GetPRPDData((2*i) + 1);

   			   		if (A_value > B_value)
   			   		{
   			   			prpd[0][i] = (byte)A_value;
   			   		}
   			   		else
   			   		{
   			   			prpd[0][i] = (byte)B_value;
   			   		}

   		   		}
   			}

System.out.println ("IPEC_Mob_Prog: +++++++++++++++++++++++++++++++++++++++++++++++++++++++ get_prpd_from_device -> OK");
   		}

   	}


 
   	/**
   	 * Picks the asset from prps_scale and prpd_type and reads it into prps_single_array_byte. It
   	 * returns false only on an IOException, keeping whatever was read before the error.
   	 */
   	public boolean load_background() 
   	{
   		int line = 0;
    	boolean result = true;
    	
    	
    	String prps_background_image_to_load = null;
    	
	    switch(prps_scale)
	    {
		    case IPEC_PRPS_PRPD_SCALE_0_30:
		    	// HFCT gets the _pc file and every other type, NONE included, the _db file; the
		    	// same rule repeats for each scale and for the 0-60 fallback.
		    	if (prpd_type == IPEC_PRPS_PRPD_TYPE_HFCT)
		    		prps_background_image_to_load = IPEC_PRPS_BITMAP_BACKGROUND_IMAGE_0_30_PC;
		    	else
		    		prps_background_image_to_load = IPEC_PRPS_BITMAP_BACKGROUND_IMAGE_0_30_DB;
		    	break;
	
		    case IPEC_PRPS_PRPD_SCALE_0_40:
		    	if (prpd_type == IPEC_PRPS_PRPD_TYPE_HFCT)
		    		prps_background_image_to_load = IPEC_PRPS_BITMAP_BACKGROUND_IMAGE_0_40_PC;
		    	else
		    		prps_background_image_to_load = IPEC_PRPS_BITMAP_BACKGROUND_IMAGE_0_40_DB;
	
		    	break;

		    case IPEC_PRPS_PRPD_SCALE_0_60:
		    	if (prpd_type == IPEC_PRPS_PRPD_TYPE_HFCT)
		    		prps_background_image_to_load = IPEC_PRPS_BITMAP_BACKGROUND_IMAGE_0_60_PC;
		    	else
		    		prps_background_image_to_load = IPEC_PRPS_BITMAP_BACKGROUND_IMAGE_0_60_DB;
	
		    	break;

		    case IPEC_PRPS_PRPD_SCALE_0_80:
		    	if (prpd_type == IPEC_PRPS_PRPD_TYPE_HFCT)
		    		prps_background_image_to_load = IPEC_PRPS_BITMAP_BACKGROUND_IMAGE_0_80_PC;
		    	else
		    		prps_background_image_to_load = IPEC_PRPS_BITMAP_BACKGROUND_IMAGE_0_80_DB;
		    	
		    	break;
	
		    default:
		    	if (prpd_type == IPEC_PRPS_PRPD_TYPE_HFCT)
		    		prps_background_image_to_load = IPEC_PRPS_BITMAP_BACKGROUND_IMAGE_0_60_PC;
		    	else
		    		prps_background_image_to_load = IPEC_PRPS_BITMAP_BACKGROUND_IMAGE_0_60_DB;
		    	
		    	break;
	    }
   		
       InputStream inputStream = null;
       try
       {
           inputStream = activity.getAssets().open(prps_background_image_to_load);
           int offset = 0;
           int nBytesRead;
           // The first block holds the bitmap header plus the first row
           int nBytesToRead = 502;
           
            // InputStream.read may return fewer bytes than asked for, so offset advances by what
            // was actually read, and the loop runs until the buffer is full or the stream ends. A
            // file shorter than 403254 bytes leaves the rest of the buffer unchanged.
            while ((nBytesRead = inputStream.read(prps_single_array_byte, offset, nBytesToRead)) != -1) 
            {
        		offset = offset + nBytesRead;
        		line++;
              
        		if (offset >= prps_single_array_byte.length)
        		{
        			break;
       			}
            	// Later reads ask for 448 bytes, or fewer near the end, so the last read stops
            	// exactly at the buffer length.
            	nBytesToRead = Math.min(448, prps_single_array_byte.length - offset);
            }
        }
        catch (IOException e)
        {
    		System.out.println ("IPEC_Mob_Prog: +++++++++++++++++++++++++++++++++++++++++++++++++++++++ load_background -> ERROR!!");
            e.printStackTrace();
            result = false;
        }
        finally
        {
            // Closed in finally, so the asset stream is released whether or not the read failed.
            if (inputStream != null)
            {
                try
                {
                    inputStream.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }

       return result;
    }
	
    /**
     * Converts the 3-byte pixels after the header into ARGB ints and writes each to
     * prps_single_array, prps and prps_original at the same position j. Pixel j sits at row j/448,
     * column j%448; for example, j = 450 is row 1, column 2.
     */
    public void port_bytes_array_to_int_array()
    {
    	int A_value;
    	int B_value;
    	int RGB_value;

    	// i walks the bytes and j the pixels. The last pixel starts at byte 54 + 3 * 134399 =
    	// 403251, so i+2 stays inside the buffer.
    	for (int i=0, j=0;i<403254;)
    	{
    		// Skip the bitmap header
    		if (i < IPEC_PRPS_BITMAP_HEADER_LENGTH)
    		{
    			i++;
    			continue;
    		}

    		// BGR bytes -> ARGB pixel
    		A_value = prps_single_array_byte[i+2] | 0xFF00;
    		// Bytes come in blue, green, red order. The red byte is sign-extended when widened,
    		// but the two 8-bit shifts push those extra bits out, so alpha always ends as 0xFF:
    		// red 0x90, green 0x20, blue 0x10 give 0xFF902010.
    		B_value = (A_value << 8) | (prps_single_array_byte[i+1] & 0xFF);
    		RGB_value = (B_value << 8) | (prps_single_array_byte[i] & 0xFF);

    		prps_single_array[j] = RGB_value;
    		prps[j/IPEC_PRPS_BITMAP_WIDTH][j%IPEC_PRPS_BITMAP_WIDTH] = RGB_value;
    		prps_original[j/IPEC_PRPS_BITMAP_WIDTH][j%IPEC_PRPS_BITMAP_WIDTH] = RGB_value;

    		i = i+3;
    		j++;
    	}
    	
    }

    // type 0: vertical flip, type 1: horizontal flip
    public Bitmap flip_prps(Bitmap source, int type) 
    {
	      Matrix matrix = new Matrix();

	      switch (type) 
	      {
	      case 0:
	              matrix.preScale(1.0f, -1.0f);
	              break;
	      case 1:
	              matrix.preScale(-1.0f, 1.0f);
	              break;
	      // Any type other than 0 or 1 returns the source Bitmap itself, not a copy.
	      default:
	              return source;
	      }
	      // createBitmap applies the matrix to the whole source with filtering and returns a new
	      // Bitmap.
	      return Bitmap
	                      .createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
   	}

    /**
     * Shows prps_single_array, not prps, so painted columns appear only after
     * port_prpd_to_int_array. The vertical flip shows array row r at image row 299 - r.
     */
    public Bitmap display_prps()
    {
      Bitmap result_bitmap;
    	
System.out.println ("IPEC_Mob_Prog: +++++++++++++++++++++++++++++++++++++++++++++++++++++++ display_prps -> ENTER");
      result_bitmap = Bitmap.createBitmap(prps_single_array, 0, IPEC_PRPS_BITMAP_WIDTH, IPEC_PRPS_BITMAP_WIDTH, IPEC_PRPS_BITMAP_HEIGHT, Bitmap.Config.ARGB_8888);
      result_bitmap = flip_prps(result_bitmap, 0);
      return result_bitmap;
    	
    }
       
    /**
     * Example at scale 0-60: the index step is (-193/128, -63/128) = (-1.508, -0.492), the sample
     * step is (192/128, -63/128) = (1.5, -0.492), and the height step is (0, -128/60) = (0,
     * -2.133).
     */
    public void calculate_gap_and_inc()
    {
      
    	gap_index_x = IPEC_PRPS_C_POINT_X - IPEC_PRPS_A_POINT_X;
    	gap_index_y = IPEC_PRPS_C_POINT_Y - IPEC_PRPS_A_POINT_Y;
    	gap_sample_x = IPEC_PRPS_B_POINT_X - IPEC_PRPS_A_POINT_X;
    	gap_sample_y = IPEC_PRPS_B_POINT_Y - IPEC_PRPS_A_POINT_Y;
    	gap_height_x = IPEC_PRPS_E_POINT_X - IPEC_PRPS_D_POINT_X;
    	gap_height_y = IPEC_PRPS_E_POINT_Y - IPEC_PRPS_D_POINT_Y;

    	inc_index_x = ((float)(gap_index_x)/(float)IPEC_PRPS_SINGLE_PRPD_LENGTH);
    	inc_index_y = ((float)(gap_index_y)/(float)IPEC_PRPS_SINGLE_PRPD_LENGTH);
    	inc_sample_x = ((float)(gap_sample_x)/(float)IPEC_PRPS_SINGLE_PRPD_LENGTH);
    	inc_sample_y = ((float)(gap_sample_y)/(float)IPEC_PRPS_SINGLE_PRPD_LENGTH);
    	inc_height_x = ((float)(gap_height_x)/(float)prps_max);
    	inc_height_y = ((float)(gap_height_y)/(float)prps_max);

System.out.println ("IPEC_Mob_Prog: +++++++++++++++++++++++++++++++++++++++++++++++++++++++ calculate_gap_and_inc -> inc_index_x: "+inc_index_x);
System.out.println ("IPEC_Mob_Prog: +++++++++++++++++++++++++++++++++++++++++++++++++++++++ calculate_gap_and_inc -> inc_index_y: "+inc_index_y);
System.out.println ("IPEC_Mob_Prog: +++++++++++++++++++++++++++++++++++++++++++++++++++++++ calculate_gap_and_inc -> inc_sample_x: "+inc_sample_x);
System.out.println ("IPEC_Mob_Prog: +++++++++++++++++++++++++++++++++++++++++++++++++++++++ calculate_gap_and_inc -> inc_sample_y: "+inc_sample_y);
System.out.println ("IPEC_Mob_Prog: +++++++++++++++++++++++++++++++++++++++++++++++++++++++ calculate_gap_and_inc -> inc_height_x: "+inc_height_x);
System.out.println ("IPEC_Mob_Prog: +++++++++++++++++++++++++++++++++++++++++++++++++++++++ calculate_gap_and_inc -> inc_height_y: "+inc_height_y);

    }

    /**
     * Maps a history row (index) and a sample to a column base. Starting at A, each index step
     * moves toward C and each sample step toward B, with each product truncated separately. For
     * example, index 127 and sample 127 give x = 242 - 191 + 190 = 241 and y = 271 - 62 - 62 =
     * 147.
     */
    public int[] calculate_xy_point_prpd(int index, int sample)
    {
    	int[] result = new int[2];

    	int x = IPEC_PRPS_A_POINT_X;
    	int y = IPEC_PRPS_A_POINT_Y;


    	x = x + (int)(index * inc_index_x) + (int)(sample * inc_sample_x);
    	y = y + (int)(index * inc_index_y) + (int)(sample * inc_sample_y);

    	result[0] = x;
    	result[1] = y;
    	
	    return result;
    }
    
    
    /**
     * Returns the y of the column top. inc_height_y is negative, so larger heights give smaller y;
     * at scale 0-60, a height of 30 gives y - 64.
     */
    public int calculate_height_point_prpd(int y, int height)
    {
	    return y + (int)(height * inc_height_y);
    }

    /**
     * With full_scale true, the top is taken for a level of 80 whatever the scale, for example y -
     * 170 at scale 0-60; with false, it uses prps_max.
     */
    public int calculate_end_point_prpd(int y, boolean full_scale)
    {
    	if(full_scale == false)
    		return y + (int)(prps_max * inc_height_y);
    	else
    		return y + (int)(80 * inc_height_y);
    }

	/**
	 * Paints every stored row onto prps as vertical columns. Rows go from 127, drawn nearest C,
	 * down to 0, so newer rows are painted last and cover older ones where they overlap. Each
	 * sample is clamped below prps_max, converted for HFCT, projected to a base point and a top,
	 * and the span between them is filled with colours chosen from the height.
	 */
	public void port_prpd_to_prps()
	{
    	int[] xy_point = null;
    	int x0 = 0;
    	int y0 = 0;
    	int yn = 0;
    	int y_start = 0;
    	int y_end_point = 0;
    	int kind_of_color = 0;
    	int xy_point_color = 0;
    	byte high_limit = 0;


    	float factor_pC_to_dB;


		// Runs only after reset_factors_and_scales; the switch and prints below only log the
		// current settings.
		if (factors_and_scales_are_reset == true)
		{
			update_scales_and_factors();
System.out.println ("IPEC_Mob_Prog: +++++++++++++++++++++++++++++++++++++++++++++++++++++++ port_prpd_to_prps -> IPEC_PRPS_SINGLE_PRPD_MAX_PC "+IPEC_PRPS_SINGLE_PRPD_MAX_PC);
        	
			switch(prpd_type)
		    {
			    case IPEC_PRPS_PRPD_TYPE_TEV:
System.out.println ("IPEC_Mob_Prog: +++++++++++++++++++++++++++++++++++++++++++++++++++++++ port_prpd_to_prps -> prpd_type IPEC_PRPS_PRPD_TYPE_TEV");
	            	break;
			    case IPEC_PRPS_PRPD_TYPE_AE:
System.out.println ("IPEC_Mob_Prog: +++++++++++++++++++++++++++++++++++++++++++++++++++++++ port_prpd_to_prps -> prpd_type IPEC_PRPS_PRPD_TYPE_AE");
	            	break;
			    case IPEC_PRPS_PRPD_TYPE_UHF:
System.out.println ("IPEC_Mob_Prog: +++++++++++++++++++++++++++++++++++++++++++++++++++++++ port_prpd_to_prps -> prpd_type IPEC_PRPS_PRPD_TYPE_UHF");
	            	break;

			    case IPEC_PRPS_PRPD_TYPE_HFCT:
System.out.println ("IPEC_Mob_Prog: +++++++++++++++++++++++++++++++++++++++++++++++++++++++ port_prpd_to_prps -> prpd_type IPEC_PRPS_PRPD_TYPE_HFCT");
	            	break;

			    default:
System.out.println ("IPEC_Mob_Prog: +++++++++++++++++++++++++++++++++++++++++++++++++++++++ port_prpd_to_prps -> prpd_type ?????");
		        	break;
		    }

			if (prps_option_sample_has_shading_colour == true)
System.out.println ("IPEC_Mob_Prog: +++++++++++++++++++++++++++++++++++++++++++++++++++++++ port_prpd_to_prps -> prps_option_sample_has_shading_colour TRUE");
			else
System.out.println ("IPEC_Mob_Prog: +++++++++++++++++++++++++++++++++++++++++++++++++++++++ port_prpd_to_prps -> prps_option_sample_has_shading_colour FALSE");

			if (prps_option_is_cumulative == true)
System.out.println ("IPEC_Mob_Prog: +++++++++++++++++++++++++++++++++++++++++++++++++++++++ port_prpd_to_prps -> prps_option_is_cumulative TRUE");
			else
System.out.println ("IPEC_Mob_Prog: +++++++++++++++++++++++++++++++++++++++++++++++++++++++ port_prpd_to_prps -> prps_option_is_cumulative FALSE");

			if (prps_option_sample_is_thicker == true)
System.out.println ("IPEC_Mob_Prog: +++++++++++++++++++++++++++++++++++++++++++++++++++++++ port_prpd_to_prps -> prps_option_sample_is_thicker TRUE");
			else
System.out.println ("IPEC_Mob_Prog: +++++++++++++++++++++++++++++++++++++++++++++++++++++++ port_prpd_to_prps -> prps_option_sample_is_thicker FALSE");

		}


// Se prps_option_is_cumulative è False allora resetto a prps_original
   		if (prps_option_is_cumulative == false)
   		{
   			// Without this copy, columns from earlier paints would stay under the new ones.
   			copy_prps_with_original();
   		}

   		
   		for(int b=IPEC_PRPS_SINGLE_PRPD_LENGTH-1;b>=0;b--)
   		{
			// The decrement sits at the end of the loop body: by 2 in thick mode (127, 125, ...,
			// 1, so d-1 never drops below 0), by 1 otherwise. prpd holds bytes, so stored values
			// above 127 read as negatives; outside HFCT, a negative level puts the top below the
			// base, and the y0 >= yn test below skips that column.
			for(int d=IPEC_PRPS_SINGLE_PRPD_LENGTH-1;d>=0;)
			{
// Attribuisco a A il valore del prpd
				int A = prpd[b][d];

// Limito A al fondo scala
				if (A >= prps_max)
				{
		    		// At scale 0-60, a sample of 75 becomes 59, keeping columns below full scale.
		    		A = prps_max-1;
				}

// Se pero' e' previsto lo spessore tra i campioni, allora valuto se il valore successivo e' maggiore del precedente
// nel caso attribuisco il maggiore, cioe' quello piu' in alto
				if (prps_option_sample_is_thicker == true)
				{
					// Reads neighbour d-1, which this thick-mode pass would otherwise skip, and
					// clamps it the same way before the larger of the pair is kept.
					high_limit = prpd[b][d-1];
					if (high_limit >= prps_max)
					{
						high_limit = (byte)(prps_max-1);
					}

					if (high_limit > A)
					{
						A = high_limit;
					}
				}
		    		
// Se è HFCT faccio la conversione
if (prpd_type == IPEC_PRPS_PRPD_TYPE_HFCT)
{
	// The level goes from dB to mV to pC with the device factor, then is rescaled so that
	// IPEC_PRPS_SINGLE_PRPD_MAX_PC maps to prps_max. Integer division truncates, and levels below
	// 1 are raised to 1, so every HFCT sample shows at least a short column.
	factor_pC_to_dB = Utility.dBtomV(A);
	A = (int)Utility.mVtopC(factor_pC_to_dB, factor_mv_to_pc);
	A = A*prps_max/IPEC_PRPS_SINGLE_PRPD_MAX_PC;
	A = A * linear_amplification;
	if (A < 1)
		A=1;
}

// Attribuisco alle coordinate x0 e y0 i valori x ed y di partenza
	    			xy_point = calculate_xy_point_prpd(b,d);
	    			x0 = xy_point[0];
	    			y0 = xy_point[1];

	    			yn = calculate_height_point_prpd(y0,A);

	    			// y_start equals y0, so y_start - y_end_point is the pixel height of a
	    			// level-80 column, 170 at scale 0-60; colour percentages are measured against
	    			// that height, not against prps_max.
	    			y_start = y0;

// Attribuisco a y_end_point il valore di normalizzazione y 100% (fondo scala)
	    			y_end_point = calculate_end_point_prpd(y0,true);

	    			// Columns whose base is off the canvas, or whose top lies below the base, are
	    			// skipped entirely.
	    			if ((x0 >= 0) && (x0 < IPEC_PRPS_BITMAP_WIDTH) && (y0 >= yn) && (y0 < IPEC_PRPS_BITMAP_HEIGHT))
	    			{
	    			if (prps_option_sample_has_shading_colour == false)
	    			{
		    			// One colour per column, from its total height. At scale 0-60, a level-30
		    			// column is 64 pixels high and 64 / 170 * 100 = 37, which is HEAT_9 for
		    			// TEV, UHF and HFCT and HEAT_15 for AE.
		    			kind_of_color = (int)((float)(y0-yn)/(float)(y_start-y_end_point)*(float)100);

	    				// UHF and HFCT share TEV's bands, reaching HEAT_16 from 75, while AE uses
	    				// narrower bands that reach HEAT_16 from 40. Below 1 percent the column
	    				// gets HEAT_0 and is not drawn.
	    				switch(prpd_type)
	    				{
	    				case IPEC_PRPS_PRPD_TYPE_TEV:
	            			if((kind_of_color >=0) && (kind_of_color < 1))
	            				xy_point_color = IPEC_PRPS_HEAT_0;
	            			else if((kind_of_color >=1) && (kind_of_color < 5))
	            				xy_point_color = IPEC_PRPS_HEAT_1;
	            			else if((kind_of_color >=5) && (kind_of_color < 10))
	            				xy_point_color = IPEC_PRPS_HEAT_2;
	            			else if((kind_of_color >=10) && (kind_of_color < 12))
	            				xy_point_color = IPEC_PRPS_HEAT_3;
	            			else if((kind_of_color >=12) && (kind_of_color < 15))
	            				xy_point_color = IPEC_PRPS_HEAT_4;
	            			else if((kind_of_color >=15) && (kind_of_color < 18))
	            				xy_point_color = IPEC_PRPS_HEAT_5;
	            			else if((kind_of_color >=18) && (kind_of_color < 22))
	            				xy_point_color = IPEC_PRPS_HEAT_6;
	            			else if((kind_of_color >=22) && (kind_of_color < 27))
	            				xy_point_color = IPEC_PRPS_HEAT_7;
	            			else if((kind_of_color >=27) && (kind_of_color < 35))
	            				xy_point_color = IPEC_PRPS_HEAT_8;
	            			else if((kind_of_color >=35) && (kind_of_color < 40))
	            				xy_point_color = IPEC_PRPS_HEAT_9;
	            			else if((kind_of_color >=40) && (kind_of_color < 45))
	            				xy_point_color = IPEC_PRPS_HEAT_10;
	            			else if((kind_of_color >=45) && (kind_of_color < 52))
	            				xy_point_color = IPEC_PRPS_HEAT_11;
	            			else if((kind_of_color >=52) && (kind_of_color < 58))
	            				xy_point_color = IPEC_PRPS_HEAT_12;
	            			else if((kind_of_color >=58) && (kind_of_color < 65))
	            				xy_point_color = IPEC_PRPS_HEAT_13;
	            			else if((kind_of_color >=65) && (kind_of_color < 70))
	            				xy_point_color = IPEC_PRPS_HEAT_14;
	            			else if((kind_of_color >=70) && (kind_of_color < 75))
	            				xy_point_color = IPEC_PRPS_HEAT_15;
	            			else
	            				xy_point_color = IPEC_PRPS_HEAT_16;

		            	break;

	    				case IPEC_PRPS_PRPD_TYPE_AE:
	            			if((kind_of_color >=0) && (kind_of_color < 1))
	            				xy_point_color = IPEC_PRPS_HEAT_0;
	            			else if((kind_of_color >=1) && (kind_of_color < 5))
	            				xy_point_color = IPEC_PRPS_HEAT_1;
	            			else if((kind_of_color >=5) && (kind_of_color < 10))
	            				xy_point_color = IPEC_PRPS_HEAT_2;
	            			else if((kind_of_color >=10) && (kind_of_color < 11))
	            				xy_point_color = IPEC_PRPS_HEAT_3;
	            			else if((kind_of_color >=11) && (kind_of_color < 13))
	            				xy_point_color = IPEC_PRPS_HEAT_4;
	            			else if((kind_of_color >=13) && (kind_of_color < 14))
	            				xy_point_color = IPEC_PRPS_HEAT_5;
	            			else if((kind_of_color >=14) && (kind_of_color < 16))
	            				xy_point_color = IPEC_PRPS_HEAT_6;
	            			else if((kind_of_color >=16) && (kind_of_color < 18))
	            				xy_point_color = IPEC_PRPS_HEAT_7;
	            			else if((kind_of_color >=18) && (kind_of_color < 20))
	            				xy_point_color = IPEC_PRPS_HEAT_8;
	            			else if((kind_of_color >=20) && (kind_of_color < 22))
	            				xy_point_color = IPEC_PRPS_HEAT_9;
	            			else if((kind_of_color >=22) && (kind_of_color < 24))
	            				xy_point_color = IPEC_PRPS_HEAT_10;
	            			else if((kind_of_color >=24) && (kind_of_color < 27))
	            				xy_point_color = IPEC_PRPS_HEAT_11;
	            			else if((kind_of_color >=27) && (kind_of_color < 30))
	            				xy_point_color = IPEC_PRPS_HEAT_12;
	            			else if((kind_of_color >=30) && (kind_of_color < 33))
	            				xy_point_color = IPEC_PRPS_HEAT_13;
	            			else if((kind_of_color >=33) && (kind_of_color < 37))
	            				xy_point_color = IPEC_PRPS_HEAT_14;
	            			else if((kind_of_color >=37) && (kind_of_color < 40))
	            				xy_point_color = IPEC_PRPS_HEAT_15;
	            			else
	            				xy_point_color = IPEC_PRPS_HEAT_16;

		            	break;
	    				
	    				case IPEC_PRPS_PRPD_TYPE_UHF:
	    				case IPEC_PRPS_PRPD_TYPE_HFCT:
	            			if((kind_of_color >=0) && (kind_of_color < 1))
	            				xy_point_color = IPEC_PRPS_HEAT_0;
	            			else if((kind_of_color >=1) && (kind_of_color < 5))
	            				xy_point_color = IPEC_PRPS_HEAT_1;
	            			else if((kind_of_color >=5) && (kind_of_color < 10))
	            				xy_point_color = IPEC_PRPS_HEAT_2;
	            			else if((kind_of_color >=10) && (kind_of_color < 12))
	            				xy_point_color = IPEC_PRPS_HEAT_3;
	            			else if((kind_of_color >=12) && (kind_of_color < 15))
	            				xy_point_color = IPEC_PRPS_HEAT_4;
	            			else if((kind_of_color >=15) && (kind_of_color < 18))
	            				xy_point_color = IPEC_PRPS_HEAT_5;
	            			else if((kind_of_color >=18) && (kind_of_color < 22))
	            				xy_point_color = IPEC_PRPS_HEAT_6;
	            			else if((kind_of_color >=22) && (kind_of_color < 27))
	            				xy_point_color = IPEC_PRPS_HEAT_7;
	            			else if((kind_of_color >=27) && (kind_of_color < 35))
	            				xy_point_color = IPEC_PRPS_HEAT_8;
	            			else if((kind_of_color >=35) && (kind_of_color < 40))
	            				xy_point_color = IPEC_PRPS_HEAT_9;
	            			else if((kind_of_color >=40) && (kind_of_color < 45))
	            				xy_point_color = IPEC_PRPS_HEAT_10;
	            			else if((kind_of_color >=45) && (kind_of_color < 52))
	            				xy_point_color = IPEC_PRPS_HEAT_11;
	            			else if((kind_of_color >=52) && (kind_of_color < 58))
	            				xy_point_color = IPEC_PRPS_HEAT_12;
	            			else if((kind_of_color >=58) && (kind_of_color < 65))
	            				xy_point_color = IPEC_PRPS_HEAT_13;
	            			else if((kind_of_color >=65) && (kind_of_color < 70))
	            				xy_point_color = IPEC_PRPS_HEAT_14;
	            			else if((kind_of_color >=70) && (kind_of_color < 75))
	            				xy_point_color = IPEC_PRPS_HEAT_15;
	            			else
	            				xy_point_color = IPEC_PRPS_HEAT_16;

		            	break;
		    	
	    				default:
	            			xy_point_color = IPEC_PRPS_HEAT_0;
		            	break;
	    				}
	    			}

// Il ciclo per l'innesto delle colonne va dall'altezza del campione (yn) fino a y0
	    	    	for(int k=yn;k<y0;k++)
	    	    	{
	    	    		// Shaded mode picks a colour per pixel from k - yn, its offset from the
	    	    		// column top, as a percent of the level-80 height. The first pixel gets 0
	    	    		// percent, that is HEAT_0, and is skipped.
	    	    		if (prps_option_sample_has_shading_colour == true)
	    				{ 
// Ora determino il rapporto tra il fondo scala e la posizione y del pixel,
// lo trasformo in percentuale e determino quale colore assegnare
	    	    			kind_of_color = (int)((float)(k-yn)/(float)(y_start-y_end_point)*(float)100);

		    				// Same two band tables as the plain branch, grouped here as TEV, UHF
		    				// and HFCT versus AE; NONE and unknown types give HEAT_0 and draw
		    				// nothing.
		    				switch(prpd_type)
		    				{
		    				case IPEC_PRPS_PRPD_TYPE_TEV:
		    				case IPEC_PRPS_PRPD_TYPE_UHF:
		    				case IPEC_PRPS_PRPD_TYPE_HFCT:
		            			if((kind_of_color >=0) && (kind_of_color < 1))
		            				xy_point_color = IPEC_PRPS_HEAT_0;
		            			else if((kind_of_color >=1) && (kind_of_color < 5))
		            				xy_point_color = IPEC_PRPS_HEAT_1;
		            			else if((kind_of_color >=5) && (kind_of_color < 10))
		            				xy_point_color = IPEC_PRPS_HEAT_2;
		            			else if((kind_of_color >=10) && (kind_of_color < 12))
		            				xy_point_color = IPEC_PRPS_HEAT_3;
		            			else if((kind_of_color >=12) && (kind_of_color < 15))
		            				xy_point_color = IPEC_PRPS_HEAT_4;
		            			else if((kind_of_color >=15) && (kind_of_color < 18))
		            				xy_point_color = IPEC_PRPS_HEAT_5;
		            			else if((kind_of_color >=18) && (kind_of_color < 22))
		            				xy_point_color = IPEC_PRPS_HEAT_6;
		            			else if((kind_of_color >=22) && (kind_of_color < 27))
		            				xy_point_color = IPEC_PRPS_HEAT_7;
		            			else if((kind_of_color >=27) && (kind_of_color < 35))
		            				xy_point_color = IPEC_PRPS_HEAT_8;
		            			else if((kind_of_color >=35) && (kind_of_color < 40))
		            				xy_point_color = IPEC_PRPS_HEAT_9;
		            			else if((kind_of_color >=40) && (kind_of_color < 45))
		            				xy_point_color = IPEC_PRPS_HEAT_10;
		            			else if((kind_of_color >=45) && (kind_of_color < 52))
		            				xy_point_color = IPEC_PRPS_HEAT_11;
		            			else if((kind_of_color >=52) && (kind_of_color < 58))
		            				xy_point_color = IPEC_PRPS_HEAT_12;
		            			else if((kind_of_color >=58) && (kind_of_color < 65))
		            				xy_point_color = IPEC_PRPS_HEAT_13;
		            			else if((kind_of_color >=65) && (kind_of_color < 70))
		            				xy_point_color = IPEC_PRPS_HEAT_14;
		            			else if((kind_of_color >=70) && (kind_of_color < 75))
		            				xy_point_color = IPEC_PRPS_HEAT_15;
		            			else
		            				xy_point_color = IPEC_PRPS_HEAT_16;

			            	break;

		    				case IPEC_PRPS_PRPD_TYPE_AE:
		            			if((kind_of_color >=0) && (kind_of_color < 1))
		            				xy_point_color = IPEC_PRPS_HEAT_0;
		            			else if((kind_of_color >=1) && (kind_of_color < 5))
		            				xy_point_color = IPEC_PRPS_HEAT_1;
		            			else if((kind_of_color >=5) && (kind_of_color < 10))
		            				xy_point_color = IPEC_PRPS_HEAT_2;
		            			else if((kind_of_color >=10) && (kind_of_color < 11))
		            				xy_point_color = IPEC_PRPS_HEAT_3;
		            			else if((kind_of_color >=11) && (kind_of_color < 13))
		            				xy_point_color = IPEC_PRPS_HEAT_4;
		            			else if((kind_of_color >=13) && (kind_of_color < 14))
		            				xy_point_color = IPEC_PRPS_HEAT_5;
		            			else if((kind_of_color >=14) && (kind_of_color < 16))
		            				xy_point_color = IPEC_PRPS_HEAT_6;
		            			else if((kind_of_color >=16) && (kind_of_color < 18))
		            				xy_point_color = IPEC_PRPS_HEAT_7;
		            			else if((kind_of_color >=18) && (kind_of_color < 20))
		            				xy_point_color = IPEC_PRPS_HEAT_8;
		            			else if((kind_of_color >=20) && (kind_of_color < 22))
		            				xy_point_color = IPEC_PRPS_HEAT_9;
		            			else if((kind_of_color >=22) && (kind_of_color < 24))
		            				xy_point_color = IPEC_PRPS_HEAT_10;
		            			else if((kind_of_color >=24) && (kind_of_color < 27))
		            				xy_point_color = IPEC_PRPS_HEAT_11;
		            			else if((kind_of_color >=27) && (kind_of_color < 30))
		            				xy_point_color = IPEC_PRPS_HEAT_12;
		            			else if((kind_of_color >=30) && (kind_of_color < 33))
		            				xy_point_color = IPEC_PRPS_HEAT_13;
		            			else if((kind_of_color >=33) && (kind_of_color < 37))
		            				xy_point_color = IPEC_PRPS_HEAT_14;
		            			else if((kind_of_color >=37) && (kind_of_color < 40))
		            				xy_point_color = IPEC_PRPS_HEAT_15;
		            			else
		            				xy_point_color = IPEC_PRPS_HEAT_16;

			            	break;

		    				default:
		            			xy_point_color = IPEC_PRPS_HEAT_0;
			            	break;
		    				}

		    				if (xy_point_color != IPEC_PRPS_HEAT_0)
		    				{
		    					// Writes the span reversed relative to the plain branch: k = yn
		    					// lands on row 301 - y0 and k = y0 - 1 on row 300 - yn, the same
		    					// rows the plain branch fills. After the flip, offset k - yn
		    					// appears that many pixels above the base, so the bands climb with
		    					// height; y0 = 271 and yn = 207 give rows 30 to 93.
		    					int prps_row = 300-y0+1+k-yn;
		    					// Rows outside 0 to 299 are dropped pixel by pixel, so a column
		    					// that runs past the canvas edge is cut rather than skipped.
		    					if ((prps_row >= 0) && (prps_row < IPEC_PRPS_BITMAP_HEIGHT))
		    					{
		    						prps[prps_row][x0] = xy_point_color;
		    						// Thick mode also paints the pixel to the left, making
		    						// two-pixel columns.
		    						if (prps_option_sample_is_thicker == true)
		    							prps[prps_row][x0-1] = xy_point_color;
		    					}
		    				}
	    				}
	    	    		else if (xy_point_color != IPEC_PRPS_HEAT_0)
	    	    		{
	    	    			// Converts the screen y k into an array row for the flip in
	    	    			// display_prps: k = 207 becomes row 93, which is shown at image row
	    	    			// 206.
	    	    			int prps_row = 300-k;
	    	    			if ((prps_row >= 0) && (prps_row < IPEC_PRPS_BITMAP_HEIGHT))
	    	    			{
	    	    				prps[prps_row][x0] = xy_point_color;
	    	    				if (prps_option_sample_is_thicker == true)
	    	    					prps[prps_row][x0-1] = xy_point_color;
	    	    			}
	    	    		}
	    	    	}
	    			}

				if (prps_option_sample_is_thicker == true)
					d = d-2;
				else
					d--;
	    		}

		}

System.out.println ("IPEC_Mob_Prog: +++++++++++++++++++++++++++++++++++++++++++++++++++++++ port_prpd_to_prps -> OK");
    }
    
    /**
     * Copies prps into prps_single_array at index row * 448 + column, with x as the row and y as
     * the column here, so that display_prps shows the latest paint.
     */
    public void port_prpd_to_int_array()
    {
    	int z=0;
    	
    	for (int x=0;x<IPEC_PRPS_BITMAP_HEIGHT;x++)
    	{
    		for(int y=0;y<IPEC_PRPS_BITMAP_WIDTH;y++)
    		{
    			prps_single_array[z] = prps[x][y];
    			z++;
    		}
    	}
    	
    	
System.out.println ("IPEC_Mob_Prog: +++++++++++++++++++++++++++++++++++++++++++++++++++++++ port_prpd_to_int_array -> OK");
    }
    
}
