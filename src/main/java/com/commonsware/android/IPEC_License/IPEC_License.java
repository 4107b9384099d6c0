/*
 * Keeps the app's license code. The code is stored in a license file through IPEC_Database, and it
 * is checked either by asking a server through IPEC_Connection or by comparing it with a number
 * computed from the wlan0 hardware address and a time value. The constructor prepares the store,
 * reads the address and the time, and passes the address to the connection, so both checks depend
 * on state fixed at construction. load_license fills the public code field from the store, and
 * save_license writes it back.
 */
package com.commonsware.android.IPEC_License;

import android.content.Context;

import com.commonsware.android.IPEC_Connection.IPEC_Connection;
import com.commonsware.android.IPEC_Database.IPEC_Database;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

////******** CLASS LICENSE FOR CHECKING SOFTWARE VALIDITY

public class IPEC_License
{
	  // ---------- tags
	  private static final String IPEC_LICENSE_GENERAL_LICENSE_DEFAULT = "123456";
	  private static final String IPEC_LICENSE_GENERAL_USERNAME_DEFAULT = "app";
	  private static final String IPEC_LICENSE_GENERAL_PASSWORD_DEFAULT = "app";
	  private static final String IPEC_LICENSE_GENERAL_DUMMY_DEFAULT = "dummy";
	  private static final String IPEC_LICENSE_FILE_PATH = "ipec_license.txt";

	  private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_DATA = "data";
	  private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_ERROR = "error";
	  private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_TOTAL = "total";
	  private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_LICENSE = "license";
	  
	  //------------- members
	  public String code = null;
	  String mac_address = "";
	  String time_now = ""; 
	  IPEC_Database Private_Database=null;
	  IPEC_Connection Conn=null;
	  private Context ctx;

		public IPEC_License(Context pctx,IPEC_Utilities util, boolean mode)
		{
			ctx = pctx;
			// ---------- create Database for license and data storage
    		Private_Database = new IPEC_Database(1,pctx);
     		Private_Database.setLicenseFilename(IPEC_LICENSE_FILE_PATH);
     	        
     		// The reset runs before the empty check. If a reset leaves the store empty, it is
     		// seeded again at once with the default code joined to "dummy" by "@".
     		if(mode == true)
				{
					Private_Database.ResetLicense();
				}
				
     	    if(Private_Database.IsLicenseEmpty() == true)
 			{
     			Private_Database.InitLicense(IPEC_LICENSE_GENERAL_LICENSE_DEFAULT+"@"+IPEC_LICENSE_GENERAL_DUMMY_DEFAULT);
 			}
     	    mac_address = getMacAddr();

    		System.out.println("IPEC_Mob_Prog: ------------------------------------- IPEC_License, mac_address: "+mac_address);
    		
    		Conn = new IPEC_Connection(ctx);
    		Conn.setUtility(util);
    		Conn.setMacAddress(mac_address);
    		
    		// time_now is taken only here and is read by validateLicenseHardcoded, so the expected
    		// code stays fixed for the life of this object.
    		time_now = util.GetDateAndTimeOfNow();
    		time_now = util.getDateFromDateTime(time_now);

     	    
    		System.out.println("IPEC_Mob_Prog: ------------------------------------- IPEC_License, time_now: "+time_now);
  			
		}

		public void load_license()
		{
			Private_Database.setLicenseFilename(IPEC_LICENSE_FILE_PATH);
			// Slot 1 holds the code. When the read gives null, the default "123456" is used
			// instead, so code is not null after this call.
			String temp_string = Private_Database.ReadLicenseParameter(1);
			if(temp_string != null)
			{
			  code = temp_string;
			}
			else
			{
			  code=IPEC_LICENSE_GENERAL_LICENSE_DEFAULT;
			}
		}

		public void save_license()
		{
			String save_string = code;
			System.out.println("IPEC_Mob_Prog: save_license saving: "+save_string);
			
			Private_Database.setLicenseFilename(IPEC_LICENSE_FILE_PATH);
			Private_Database.WriteLicenseParameter(1, save_string);
		}

		public boolean validateLicenseOverTheNetwork(String license)
		{
			String temp_string = null;
			boolean ret = false;
			
			// request type 11: license check
			temp_string = Conn.GET_from_URL(11, IPEC_LICENSE_GENERAL_USERNAME_DEFAULT, IPEC_LICENSE_GENERAL_PASSWORD_DEFAULT, license, null);
			
			// Any non-null reply to request type 11 counts as valid; the reply text is only
			// printed.
			if(temp_string != null)
			{
				System.out.println("IPEC_Mob_Prog: ================== validateLicenseOverTheNetwork  temp_string "+temp_string);
				ret=true;
			}
			else
			{
				ret=false;
			}
			return ret;
		}

		public String getMacAddr() 
		{
			String ret="";
			try 
			{
				// This value is set before the lookup. A wlan0 interface without a hardware
				// address, or an exception during the lookup, returns it. Only a full scan that
				// finds no wlan0 replaces it with an empty string.
				ret = "02:00:00:00:00:00";
				List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
				for (NetworkInterface nif : all) 
				{
					if (nif.getName().equalsIgnoreCase("wlan0")) 
					{
						byte[] macBytes = nif.getHardwareAddress();
						if (macBytes == null) 
						{
							return ret;
						}
	
						StringBuilder res1 = new StringBuilder();
						for (byte b : macBytes) 
						{
							// Each byte is masked to 0..255 and printed without zero padding, so
							// bytes 0x02 and 0x0a give "2:a". The trailing colon is removed below.
							res1.append(Integer.toHexString(b & 0xFF) + ":");
						}
	
						if (res1.length() > 0) 
						{
							res1.deleteCharAt(res1.length() - 1);
						}
						return res1.toString();
					}
				}
				// no wlan0 interface found
				ret = "";
			} 
			catch (Exception e) 
			{
			}
			return ret;
		}

		public boolean validateLicenseHardcoded(String license)
		{	
			boolean ret=false;
			
			byte[] temp_buffer = null;
			String temp_string = mac_address + "@" + time_now;
			temp_buffer = temp_string.getBytes();
			
			int sum = 0;
			for (int i = 0 ; i< temp_buffer.length; i++) 
			{
				byte c = temp_buffer[i];
				double dc = c;
				double ddc = 0.66666667*dc;
				// Each byte c adds (int)(0.66666667*c*c*c), truncated per term. For '0' (48) that
				// is 32.00000016*48*48, about 73728.0004, which adds 73728. The decimal string of
				// the total must equal license exactly.
				sum = sum+(int)(ddc * c * c);
			}
			String license_ok = Integer.toString(sum);
			System.out.println("IPEC_Mob_Prog: ================== validateLicenseHardcoded  temp_string OK "+license_ok);
			
			if(license.equals(license_ok))
			{
				ret = true;
			}
			return ret;
		}

		public String get_default_license()
		{
		    return IPEC_LICENSE_GENERAL_LICENSE_DEFAULT;
		}
}
