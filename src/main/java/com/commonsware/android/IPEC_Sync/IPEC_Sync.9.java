package com.commonsware.android.IPEC_Sync;
import com.commonsware.android.IPEC_Database.IPEC_Database;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;

public class IPEC_Sync
{
	/**
	 * Empty until ReadEnvironmentTemperatureHumidity copies the stored values in.
	 */
	public String environment_temperature_entered = "";
	public String environment_humidity_entered = "";
	//Objects used for database operations
	IPEC_Database Temp_Database = null;
	IPEC_Database Live_Database = null;
	IPEC_Utilities Utility = null;
	
	//Method used to update the info file of a site in temp_folder
	//NULL args are interpreted as inputs to NOT CHANGE
	public boolean UpdateElementOnSite(String id, String name, String info_1, String info_2, String info_3,
                                       String info_4, String info_5, String info_6, String info_7)
	{		
		boolean result = false;
		
		if(id != null)
		{
			System.out.println("IPEC_Mob_Prog: sssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssss");
			System.out.println("IPEC_Mob_Prog: sssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssss");
			System.out.println("IPEC_Mob_Prog: sssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssss");
			System.out.println("IPEC_Mob_Prog: sssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssss");
			System.out.println("IPEC_Mob_Prog: sssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssss");
			
			// Returns a negative index when the site is not in Temp_Database. The fallback values
			// below are read at that same index.
			int int_temp = Temp_Database.GetIndexOfEntry(0, id, null, null);
			
			if(int_temp >= 0)
			{
				System.out.println("IPEC_Mob_Prog: UpdateElementOnSite ---> id index "+int_temp);
				
				// Fields 4..11 of the site entry hold name and info_1..info_7 in that order.
				if(name == null)
					name = Temp_Database.GetInfo(4, int_temp, null, null);
				if(info_1 == null)
					info_1 = Temp_Database.GetInfo(5, int_temp, null, null);
				if(info_2 == null)
					info_2 = Temp_Database.GetInfo(6, int_temp, null, null);
				if(info_3 == null)
					info_3 = Temp_Database.GetInfo(7, int_temp, null, null);
				if(info_4 == null)
					info_4 = Temp_Database.GetInfo(8, int_temp, null, null);
				if(info_5 == null)
					info_5 = Temp_Database.GetInfo(9, int_temp, null, null);
				if(info_6 == null)
					info_6 = Temp_Database.GetInfo(10, int_temp, null, null);
				if(info_7 == null)
					info_7 = Temp_Database.GetInfo(11, int_temp, null, null);
				
				// The id is given as both old and new id, so the site keeps its id and only its
				// info changes.
				result = Temp_Database.UpdateSiteInfoFile(id, id, name, info_1, info_2, info_3, info_4, info_5, info_6, info_7);
			}
			else
			{
				System.out.println("IPEC_Mob_Prog: UpdateElementOnSite ---> id NOT FOUND");
			}
		}
		else
		{
			System.out.println("IPEC_Mob_Prog: UpdateElementOnSite ---> id NULL");
		}
		
		// false when id is null, the site is not found, or the update itself fails.
		return result;
	}
	
	//Method used to update the info file of an asset in temp_folder
	//NULL args are interpreted as inputs to NOT CHANGE
	public boolean UpdateElementOnAsset(String parent, String id, String name, String info_1, String info_2, String info_3,
                                        String info_4, String info_5, String info_6)
	{
		boolean result = false;
		
		if((parent != null) && (id != null))
		{
			// Assets are looked up within their parent site, so the same id under another parent
			// is a different entry.
			int int_temp = Temp_Database.GetIndexOfEntry(1, id, parent, null);
			if(int_temp >= 0)
			{
				System.out.println("IPEC_Mob_Prog: UpdateElementOnAsset ---> id index "+int_temp);
				if(name == null)
					name = Temp_Database.GetInfo(26, int_temp, parent, null);
				if(info_1 == null)
					info_1 = Temp_Database.GetInfo(27, int_temp, parent, null);
				if(info_2 == null)
					info_2 = Temp_Database.GetInfo(28, int_temp, parent, null);
				if(info_3 == null)
					info_3 = Temp_Database.GetInfo(29, int_temp, parent, null);
				if(info_4 == null)
					info_4 = Temp_Database.GetInfo(30, int_temp, parent, null);
				if(info_5 == null)
					info_5 = Temp_Database.GetInfo(31, int_temp, parent, null);
				if(info_6 == null)
					info_6 = Temp_Database.GetInfo(32, int_temp, parent, null);
				
				// As for sites, the id is repeated so only the info file changes.
				result = Temp_Database.UpdateAssetInfoFile(parent, id, id, name, info_1, info_2, info_3, info_4, info_5, info_6);
			}
			else
			{
				System.out.println("IPEC_Mob_Prog: UpdateElementOnAsset ---> id NOT FOUND");
			}
		}
		else
		{
			if(parent == null)
			{
				System.out.println("IPEC_Mob_Prog: UpdateElementOnAsset ---> parent NULL");
			}
			else
			{
				System.out.println("IPEC_Mob_Prog: UpdateElementOnAsset ---> id NULL");
			}
		}
		
		return result;
	}
	
	//Method used to update the info file of a measurement in temp_folder
	//NULL args are interpreted as inputs to NOT CHANGE
	public boolean UpdateElementOnTempMeasurement(String granparent, String parent, String id ,String name, String info_1,
                                                  String info_2, String info_3, String info_4, String info_5, String info_6, String serial_num ,String date)
	{
		boolean result = false;

		if((granparent != null) && (parent != null) && (id != null))
		{
			if(id.contains("temp"))
			{
			    System.out.println("IPEC_Mob_Prog: UpdateElementOnTempMeasurement ---> IT'S A TEMP FOLDER OK");
				
				String temp_string = id.replace("temp", "");

				if(temp_string != null)
				{
					
					// The id must be "temp" followed by a decimal index, for example "temp3" gives
					// index 3. Any other remainder, including an empty one, makes parseInt throw
					// NumberFormatException out of this method.
					int int_temp = Integer.parseInt(temp_string);
					
					System.out.println("IPEC_Mob_Prog: UpdateElementOnMeasurement ---> index "+int_temp);

					// name must not be null even though other null arguments mean "keep". Only
					// "TEV", "AE", "UHF" and "HFCT" are handled, and any other name leaves result
					// false.
					if(name.equals("TEV"))
					{
						// Unlike sites and assets, missing measurement values are read back from
						// Live_Database, not Temp_Database, using the index taken from the id.
						if(date == null)
							date = Live_Database.GetInfo(119, int_temp, granparent,parent);

						if(serial_num == null)
							serial_num = Live_Database.GetInfo(111, int_temp, granparent,parent);
					
						if(info_1 == null)
							info_1 = Live_Database.GetInfo(87, int_temp, granparent,parent);
						if(info_2 == null)
							info_2 = Live_Database.GetInfo(91, int_temp, granparent,parent);
						if(info_3 == null)
							info_3 = Live_Database.GetInfo(95, int_temp, granparent,parent);
						if(info_4 == null)
							info_4 = Live_Database.GetInfo(99, int_temp, granparent,parent);
						if(info_5 == null)
							info_5 = Live_Database.GetInfo(103, int_temp, granparent,parent);
						if(info_6 == null)
							info_6 = Live_Database.GetInfo(107, int_temp, granparent,parent);
				
						
						// The id is passed twice so the folder keeps its name, and the kind string
						// is forced into the name field.
						result = UpdateTempMeasurementInfoFile(granparent, parent, "TEV", id, id, "TEV", info_1, info_2, info_3, info_4, info_5, info_6, serial_num, date);
					}
					else if(name.equals("AE"))
					{
						if(date == null)
							date = Live_Database.GetInfo(120, int_temp, granparent,parent);

						if(serial_num == null)
							serial_num = Live_Database.GetInfo(112, int_temp, granparent,parent);
					
						if(info_1 == null)
							info_1 = Live_Database.GetInfo(88, int_temp, granparent,parent);
						if(info_2 == null)
							info_2 = Live_Database.GetInfo(92, int_temp, granparent,parent);
						if(info_3 == null)
							info_3 = Live_Database.GetInfo(96, int_temp, granparent,parent);
						if(info_4 == null)
							info_4 = Live_Database.GetInfo(100, int_temp, granparent,parent);
						if(info_5 == null)
							info_5 = Live_Database.GetInfo(104, int_temp, granparent,parent);
						if(info_6 == null)
							info_6 = Live_Database.GetInfo(108, int_temp, granparent,parent);
				
						
						result = UpdateTempMeasurementInfoFile(granparent, parent, "AE", id, id, "AE", info_1, info_2, info_3, info_4, info_5, info_6, serial_num, date);
					}
					else if(name.equals("UHF"))
					{
						if(date == null)
							date = Live_Database.GetInfo(121, int_temp, granparent,parent);

						if(serial_num == null)
							serial_num = Live_Database.GetInfo(113, int_temp, granparent,parent);
					
						if(info_1 == null)
							info_1 = Live_Database.GetInfo(89, int_temp, granparent,parent);
						if(info_2 == null)
							info_2 = Live_Database.GetInfo(93, int_temp, granparent,parent);
						if(info_3 == null)
							info_3 = Live_Database.GetInfo(97, int_temp, granparent,parent);
						if(info_4 == null)
							info_4 = Live_Database.GetInfo(101, int_temp, granparent,parent);
						if(info_5 == null)
							info_5 = Live_Database.GetInfo(105, int_temp, granparent,parent);
						if(info_6 == null)
							info_6 = Live_Database.GetInfo(109, int_temp, granparent,parent);
				
						
						result = UpdateTempMeasurementInfoFile(granparent, parent, "UHF", id, id, "UHF", info_1, info_2, info_3, info_4, info_5, info_6, serial_num, date);
					}
					else if(name.equals("HFCT"))
					{
						if(date == null)
							date = Live_Database.GetInfo(122, int_temp, granparent,parent);

						if(serial_num == null)
							serial_num = Live_Database.GetInfo(114, int_temp, granparent,parent);
					
						if(info_1 == null)
							info_1 = Live_Database.GetInfo(90, int_temp, granparent,parent);
						if(info_2 == null)
							info_2 = Live_Database.GetInfo(94, int_temp, granparent,parent);
						if(info_3 == null)
							info_3 = Live_Database.GetInfo(98, int_temp, granparent,parent);
						if(info_4 == null)
							info_4 = Live_Database.GetInfo(102, int_temp, granparent,parent);
						if(info_5 == null)
							info_5 = Live_Database.GetInfo(106, int_temp, granparent,parent);
						if(info_6 == null)
							info_6 = Live_Database.GetInfo(110, int_temp, granparent,parent);
				
						
						result = UpdateTempMeasurementInfoFile(granparent, parent, "HFCT", id, id, "HFCT", info_1, info_2, info_3, info_4, info_5, info_6, serial_num, date);
					}
					else
					{
						System.out.println("IPEC_Mob_Prog: UpdateElementOnTempMeasurement ---> IT'S NOT TEV NEITHER AE - ERROR!!!");
					}
				}
				else
				{
				    System.out.println("IPEC_Mob_Prog: UpdateElementOnTempMeasurement ---> temp_string NULL!");
				}
			}
			else
			{
			    System.out.println("IPEC_Mob_Prog: UpdateElementOnTempMeasurement ---> IT'S NOT A TEMP FOLDER - ERROR!!!");
			}
		}
		else
		{
		    System.out.println("IPEC_Mob_Prog: UpdateElementOnTempMeasurement ---> granparent or parent or id NULL");
		}
		
		return result;
	}

			
	public boolean CreateSiteOnTempDatabaseFromCopyFromLiveDatabase(String p_id)
	{
		// Starts true, so a null id or a site missing from Live_Database still returns true. Only
		// a createEntry failure returns false.
		boolean result = true;
		
		//Se non è vuoto
		if(p_id != null)
		{
			int int_temp = Live_Database.GetIndexOfEntry(0, p_id,null, null);
			
			//Se cè nel database
			if(int_temp >= 0)
			{
				System.out.println("IPEC_Mob_Prog: CreateSiteOnTempDatabaseFromCopyFromLiveDatabase ---> Trying to copy site from Live to Temp...");
				String name = Live_Database.GetInfo(4, int_temp, null, null);
				String info_1 = Live_Database.GetInfo(5, int_temp, null, null);
				String info_2 = Live_Database.GetInfo(6, int_temp, null, null);
				String info_3 = Live_Database.GetInfo(7, int_temp, null, null);
				// info_4 is always reset to "no" on the copy. info_5..info_7 become "no" only when
				// the live value is null, while name and info_1..info_3 are copied as they are,
				// nulls included.
				String info_4 = "no";
				String info_5 = Live_Database.GetInfo(9, int_temp, null, null);
				if(info_5 == null)
					info_5 = "no";
				String info_6 = Live_Database.GetInfo(10, int_temp, null, null);
				if(info_6 == null)
					info_6 = "no";
				String info_7 = Live_Database.GetInfo(11, int_temp, null, null);
				if(info_7 == null)
					info_7 = "no";
				
				result = Temp_Database.createEntry(2, p_id, name, info_1, info_2,info_3, info_4, info_5, info_6, info_7, null, null, null, false);
				
			}
			else
			{
				System.out.println("IPEC_Mob_Prog: CreateSiteOnTempDatabaseFromCopyFromLiveDatabase ---> int_temp -1");
			}
		}
		else
			System.out.println("IPEC_Mob_Prog: CreateSiteOnTempDatabaseFromCopyFromLiveDatabase ---> id NULL");
		
		return result;
	}
	
	//Methods used to completely delete a folder and its path in live folders*****************************************************************************************
	public boolean DeleteSiteFolderRecursivelyDone(String id)
	{
		// Thin pass-through to Live_Database, which does the actual delete and sets the return
		// value.
		return Live_Database.DeleteSiteFolderRecursivelyDone(id);
	}
	
	public boolean DeleteMeasurementFolderRecursivelyDone(String granparent, String parent, String id)
	{
		return Live_Database.DeleteMeasurementFolderRecursivelyDone(granparent, parent, id);
	}
	
	//Work methods*************************************************************************
	
	public void ResetWorkingOrderFile()
	{
		System.out.println("IPEC_Mob_Prog: ResetWorkingOrderFile!");
		Live_Database.ResetWorkingOrderFile();
	}
	
	public String GetWorkingOrderFromFile()
	{
		String result = Live_Database.GetWorkingOrderFromFile();
		
		System.out.println("IPEC_Mob_Prog: GetWorkingOrderFromFile: "+result);
		
		return result;
	}
	
	public void SetWorkingOrderToFile(String value)
	{
		System.out.println("IPEC_Mob_Prog: SetWorkingOrderToFile: "+value);
		Live_Database.SetWorkingOrderToFile(value);
	}
	
	
	public boolean RepairTempMeasurementInfoFile(String granparent, String parent, String id, int which)
	{
		
		boolean result = false;
		
		if((granparent != null) && (parent != null))
		{
			System.out.println("IPEC_Mob_Prog: RepairTempMeasurementInfoFile ---> granparent "+granparent+", parent "+parent+", which "+which);
			
			// The measurement folder name is built from which, for example which 2 gives "temp2".
			// id is passed on without a null check.
			result = Live_Database.RepairMeasurementInfoFile(granparent, parent, id, "temp"+which);
		}
		else
		{
			if(granparent == null)
				System.out.println("IPEC_Mob_Prog: RepairTempMeasurementInfoFile ---> granparent NULL");
			else
				System.out.println("IPEC_Mob_Prog: RepairTempMeasurementInfoFile ---> parent NULL");
		}
		
		return result;
	}
	
	public void ResetEnvironmentTemperatureFile()
	{
		System.out.println("IPEC_Mob_Prog: ResetEnvironmentTemperatureFile!");
		Live_Database.ResetEnvironmentTemperatureFile();
	}
	
	public String GetEnvironmentTemperatureFromFile()
	{
		String result = Live_Database.GetEnvironmentTemperatureFromFile();
		
		System.out.println("IPEC_Mob_Prog: GetEnvironmentTemperatureFromFile: "+result);
		
		return result;
	}
	
	public void SetEnvironmentTemperatureToFile(String value)
	{
		System.out.println("IPEC_Mob_Prog: SetEnvironmentTemperatureToFile: "+value);
		Live_Database.SetEnvironmentTemperatureToFile(value);
	}
	
	public void ResetEnvironmentHumidityFile()
	{
		System.out.println("IPEC_Mob_Prog: ResetEnvironmentHumidityFile!");
		Live_Database.ResetEnvironmentHumidityFile();
	}
	
	public String GetEnvironmentHumidityFromFile()
	{
		String result = Live_Database.GetEnvironmentHumidityFromFile();
		
		System.out.println("IPEC_Mob_Prog: GetEnvironmentHumidityFromFile: "+result);
		
		return result;
	}
	
	public void SetEnvironmentHumidityToFile(String value)
	{
		System.out.println("IPEC_Mob_Prog: SetEnvironmentHumidityToFile: "+value);
		Live_Database.SetEnvironmentHumidityToFile(value);
	}
	
	public void ResetmVpCConvFactorFile()
	{
		System.out.println("IPEC_Mob_Prog: ResetmVpCConvFactorFile!");
		Live_Database.ResetmVpCConvFactorFile();
	}
	
	public String GetmVpCConvFactorFromFile()
	{
		String result = Live_Database.GetmVpCConvFactorFromFile();
		
		System.out.println("IPEC_Mob_Prog: GetmVpCConvFactorFromFile: "+result);
		
		return result;
	}
	

	public void SetmVpCConvFactorToFile(String p_m_value)
	{
		System.out.println("IPEC_Mob_Prog: SetmVpCConvFactorToFile: "+p_m_value);
		Live_Database.SetmVpCConvFactorToFile(p_m_value);
	}
	
	public void ReadEnvironmentTemperatureHumidity()
	{
		// Overwrites both cached fields on every call, even if the stored value is empty.
		environment_temperature_entered = GetEnvironmentTemperatureFromFile();
		environment_humidity_entered = GetEnvironmentHumidityFromFile();
		
		System.out.println("IPEC_Mob_Prog: ========================================================================================= ReadEnvironmentTemperatureHumidity - temperature: "+environment_temperature_entered);
		System.out.println("IPEC_Mob_Prog: ========================================================================================= ReadEnvironmentTemperatureHumidity - humidity: "+environment_humidity_entered);
	}

	public String GetmVpCConvFactorFromFileWithConversion()
	{
		//First we have to retrieve the string which contains the conversion rate with two decimal digits
		String result;

		String temp_string = GetmVpCConvFactorFromFile();

		int string_to_int = 1000; // this is the conv factor 10.00

		if(Utility.IsANumber(temp_string))
			try {
				// The file holds the factor in hundredths, for example "1250" means 12.50. Text
				// that fails IsANumber, or overflows int, leaves the default 1000, which is 10.00.
				string_to_int = Integer.parseInt(temp_string);
			} catch (NumberFormatException e ) {
				string_to_int = 1000;
			}

		// Values below 100 (under 1.00), including zero and negatives, fall back to 1000. The same
		// rule is used by the integer-part and decimal-part getters so all three agree.
		if(string_to_int < 100)
			string_to_int = 1000;

		//The conversion rate is automatically transformed to double
		//so it's already with decimals
		result = ""+(double)(string_to_int/100.0);

		return result;
	}

	public int GetmVpCConvFactorFromFileIntegerPart()
	{
		//First we have to retrieve the string which contains the conversion rate with two decimal digits
		int result;

		String temp_string = GetmVpCConvFactorFromFile();

		int string_to_int = 1000; // this is the conv factor 10.00

		if(Utility.IsANumber(temp_string))
			try {
				string_to_int = Integer.parseInt(temp_string);
			} catch (NumberFormatException e ) {
				string_to_int = 1000;
			}

		if(string_to_int < 100)
			string_to_int = 1000;

		// Integer division truncates, for example 1250 / 100 = 12.
		result = (int)(string_to_int/100);

		return result;
	}

	public int GetmVpCConvFactorFromFileDecimalPart()
	{
		//First we have to retrieve the string which contains the conversion rate with two decimal digits
		int result;

		String temp_string = GetmVpCConvFactorFromFile();

		int string_to_int = 1000; // this is the conv factor 10.00

		if(Utility.IsANumber(temp_string))
			try {
				string_to_int = Integer.parseInt(temp_string);
			} catch (NumberFormatException e ) {
				string_to_int = 1000;
			}

		if(string_to_int < 100)
			string_to_int = 1000;

		// Remainder gives the hundredths, for example 1250 % 100 = 50 and 1205 % 100 = 5, so a
		// caller must pad to two digits itself.
		result = (int)(string_to_int%100);

		return result;
	}
	
	//Synchronization thread*********************************************************************************************************
	private class SyncingThread extends Thread
	{
		/**
		 * Set by InterruptMeNow. The constructor clears it so each new thread starts
		 * uninterrupted.
		 */
		private boolean interrupt_me = false;
		
		public SyncingThread()
		{
			System.out.println("IPEC_Mob_Prog: ******************************** SyncingThread CREATED ********************************");
			interrupt_me = false;
		}
		
		public void InterruptMeNow()
		{
			interrupt_me = true;
		}
		
	}
}
