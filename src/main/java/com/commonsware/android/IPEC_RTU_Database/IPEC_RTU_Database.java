/*
 * Keeps a file-based store of RTU, SMS, notification and person records under an Ipec folder in
 * the app's external files directory. Each record is one folder holding an info.txt whose fields
 * are joined with '@'. The constructor prepares Ipec/rtu/rtu and creates the IPEC_Storage helper
 * through which every read and write of file content goes. All other methods rebuild absolute
 * paths from ctx on each call. Records are written by createEntry or the Create/Update*InfoFile
 * methods, read field by field through GetInfo by position in a folder listing, found by name with
 * GetIndexOfEntry, and removed with RemoveInfoFile or the Delete*Folder methods. SMS and
 * notification records sit inside the folder of their RTU, while person records, the SMS id list
 * and the debug log sit directly under Ipec/rtu, and a separate setup string lives in a private
 * file named through setSetupFilename.
 */
package com.commonsware.android.IPEC_RTU_Database;

import android.content.Context;

import com.commonsware.android.IPEC_Storage.IPEC_Storage;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * No path is cached between calls; only type, enabled, setup_filename and the Storage helper are
 * held, and each method recomputes its folders from ctx, so the object keeps no record of what the
 * folders hold.
 */
public class IPEC_RTU_Database
{
	/**
	 * Name of the single content file inside every record folder; the check, create, delete, read
	 * and rename methods all look for exactly this name, so a record folder without it is treated
	 * as holding no record.
	 */
	private static final String IPEC_DATABASE_IHOST_GENERAL_INFO_FILE_ID = "info.txt";
	/**
	 * This file sits directly in Ipec/rtu, beside the rtu container and the person folder, not
	 * inside any record folder.
	 */
	private static final String IPEC_DATABASE_IHOST_GENERAL_SMSID_LIST_FILE_ID = "smsid_list.txt";
	/**
	 * Joins the fields of every info.txt and of the setup string. GetInfo splits on the literal
	 * "@" rather than on this constant, so both must change together, and a field value that
	 * itself contains @ reads back as two fields and shifts every later position by one.
	 */
	public static final String IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR = "@";
	/**
	 * Value left in type when the constructor could not prepare its folders or was given another
	 * init_type.
	 */
	public static final int IPEC_DATABASE_TYPE_NONE = 0;
	/**
	 * The only init_type the constructor acts on; any other value leaves the object disabled with
	 * no Storage helper.
	 */
	public static final int IPEC_DATABASE_TYPE_IHOST_LIVE_PROJECT = 1;
	
	// Folder names
	private static final String IPEC_DATABASE_IHOST_RTU_FOLDER_ID = "rtu";
	/**
	 * Subfolder inside one RTU record folder that holds the SMS records of that RTU.
	 */
	private static final String IPEC_DATABASE_IHOST_SMS_FOLDER_ID = "sms";
	/**
	 * Subfolder inside one RTU record folder that holds the notification records of that RTU.
	 */
	private static final String IPEC_DATABASE_IHOST_NOTIFICATION_FOLDER_ID = "notification";
	/**
	 * This folder sits in Ipec/rtu next to the rtu container, not inside an RTU record, so person
	 * records do not belong to any one RTU and take no parent name.
	 */
	private static final String IPEC_DATABASE_IHOST_PERSON_FOLDER_ID = "person";
	
	// CREATE ENTRY
	public static final int IPEC_DATABASE_CREATE_NONE = 0;
	/**
	 * createEntry codes; each picks the folder level and how many fields are joined: RTU 9, SMS
	 * 12, notification 7, person 4. NONE or any other value makes createEntry return false without
	 * touching the disk.
	 */
	public static final int IPEC_DATABASE_CREATE_IHOST_RTU = 1;
	public static final int IPEC_DATABASE_CREATE_IHOST_SMS = 2;
	public static final int IPEC_DATABASE_CREATE_IHOST_NOTIFICATION = 3;
	public static final int IPEC_DATABASE_CREATE_IHOST_PERSON = 4;
	
	// DELETE ENTRY
	public static final int IPEC_DATABASE_DELETE_INFO_FILE_RTU = 0;
	/**
	 * RemoveInfoFile codes, 0 to 3 for RTU, SMS, notification and person. The same numbers are
	 * reused by the GET_INDEX and RENAME groups, so a code only has meaning for the method it is
	 * passed to.
	 */
	public static final int IPEC_DATABASE_DELETE_INFO_FILE_SMS = 1;
	public static final int IPEC_DATABASE_DELETE_INFO_FILE_NOTIFICATION = 2;
	public static final int IPEC_DATABASE_DELETE_INFO_FILE_PERSON = 3;
	
	// GET INFO
	public static final int IPEC_DATABASE_GET_INDEX_OF_RTU = 0;
	/**
	 * GetIndexOfEntry codes, 0 to 3 in the same kind order as the delete codes; any other value
	 * returns -1.
	 */
	public static final int IPEC_DATABASE_GET_INDEX_OF_SMS = 1;
	public static final int IPEC_DATABASE_GET_INDEX_OF_NOTIFICATION = 2;
	public static final int IPEC_DATABASE_GET_INDEX_OF_PERSON = 3;

	/**
	 * GetInfo codes. The ranges select the record kind: 1 to 12 RTU, 13 to 27 SMS, 28 to 37
	 * notification, 38 to 44 person. In each range NUMBER_OF and DIR read the folder listing, and
	 * the other codes read one position of the split info.txt.
	 */
	public static final int IPEC_DATABASE_GET_INFO_NONE = 0;
	/**
	 * Returns the number of entries in the listing as a decimal string, for example "3" for three
	 * entries, counting plain files as well as record folders.
	 */
	public static final int IPEC_DATABASE_GET_INFO_RTU_NUMBER_OF = 1;
	public static final int IPEC_DATABASE_GET_INFO_RTU_DIR = 2;
	/**
	 * NAME through NOTIFICATION_EVENT read fragments 0 to 8 of an RTU info.txt in declaration
	 * order; for example RTU_PHONE_NUMBER returns fragment 3 and RTU_ALARM_FLAG fragment 6.
	 */
	public static final int IPEC_DATABASE_GET_INFO_RTU_NAME = 3;
	public static final int IPEC_DATABASE_GET_INFO_RTU_TYPE = 4;
	public static final int IPEC_DATABASE_GET_INFO_RTU_SERIAL_NUMBER = 5;
	public static final int IPEC_DATABASE_GET_INFO_RTU_PHONE_NUMBER = 6;
	public static final int IPEC_DATABASE_GET_INFO_RTU_CALL_IN_INTERVAL = 7;
	public static final int IPEC_DATABASE_GET_INFO_RTU_UPDATED_TIME = 8;
	public static final int IPEC_DATABASE_GET_INFO_RTU_ALARM_FLAG = 9;
	public static final int IPEC_DATABASE_GET_INFO_RTU_NOTIFICATION_PARAMETER = 10;
	public static final int IPEC_DATABASE_GET_INFO_RTU_NOTIFICATION_EVENT = 11;
	/**
	 * Rejoins the first nine fragments with @, or the first seven when only seven or eight are
	 * present.
	 */
	public static final int IPEC_DATABASE_GET_INFO_RTU_ALL_TOGETHER = 12;
	
	public static final int IPEC_DATABASE_GET_INFO_SMS_NUMBER_OF = 13;
	public static final int IPEC_DATABASE_GET_INFO_SMS_DIR = 14;
	/**
	 * TIME through HAS_BEEN_ACKNOWLEDGED read fragments 0 to 11 of an SMS info.txt in declaration
	 * order; SMS_TIME is fragment 0 and SMS_AE3_PRPD fragment 9.
	 */
	public static final int IPEC_DATABASE_GET_INFO_SMS_TIME = 15;
	public static final int IPEC_DATABASE_GET_INFO_SMS_IDENTIFIER = 16;
	public static final int IPEC_DATABASE_GET_INFO_SMS_OPERATING_MODE = 17;
	public static final int IPEC_DATABASE_GET_INFO_SMS_TEMP_HUMID = 18;
	public static final int IPEC_DATABASE_GET_INFO_SMS_AVERAGE_LEVELS = 19;
	public static final int IPEC_DATABASE_GET_INFO_SMS_MAX_LEVELS = 20;
	public static final int IPEC_DATABASE_GET_INFO_SMS_TEV_PRPD = 21;
	public static final int IPEC_DATABASE_GET_INFO_SMS_AE1_PRPD = 22;
	public static final int IPEC_DATABASE_GET_INFO_SMS_AE2_PRPD = 23;
	public static final int IPEC_DATABASE_GET_INFO_SMS_AE3_PRPD = 24;
	public static final int IPEC_DATABASE_GET_INFO_SMS_HAS_BEEN_READ = 25;
	public static final int IPEC_DATABASE_GET_INFO_SMS_HAS_BEEN_ACKNOWLEDGED = 26;
	public static final int IPEC_DATABASE_GET_INFO_SMS_ALL_TOGETHER = 27;
	
	public static final int IPEC_DATABASE_GET_INFO_NOTIFICATION_NUMBER_OF = 28;
	public static final int IPEC_DATABASE_GET_INFO_NOTIFICATION_DIR = 29;
	/**
	 * PARAMETER through RESTRICTION read fragments 0 to 6 of a notification info.txt in
	 * declaration order.
	 */
	public static final int IPEC_DATABASE_GET_INFO_NOTIFICATION_PARAMETER = 30;
	public static final int IPEC_DATABASE_GET_INFO_NOTIFICATION_EVENT = 31;
	public static final int IPEC_DATABASE_GET_INFO_NOTIFICATION_PERSON = 32;
	public static final int IPEC_DATABASE_GET_INFO_NOTIFICATION_EMAIL_1 = 33;
	public static final int IPEC_DATABASE_GET_INFO_NOTIFICATION_EMAIL_2 = 34;
	public static final int IPEC_DATABASE_GET_INFO_NOTIFICATION_MOBILE_NUMBER = 35;
	public static final int IPEC_DATABASE_GET_INFO_NOTIFICATION_RESTRICTION = 36;
	public static final int IPEC_DATABASE_GET_INFO_NOTIFICATION_ALL_TOGETHER = 37;
	
	public static final int IPEC_DATABASE_GET_INFO_PERSON_NUMBER_OF = 38;
	public static final int IPEC_DATABASE_GET_INFO_PERSON_DIR = 39;
	/**
	 * NAME through MOBILE_NUMBER read fragments 0 to 3 of a person info.txt; PERSON_ALL_TOGETHER
	 * rejoins those four.
	 */
	public static final int IPEC_DATABASE_GET_INFO_PERSON_NAME = 40;
	public static final int IPEC_DATABASE_GET_INFO_PERSON_EMAIL_1 = 41;
	public static final int IPEC_DATABASE_GET_INFO_PERSON_EMAIL_2 = 42;
	public static final int IPEC_DATABASE_GET_INFO_PERSON_MOBILE_NUMBER = 43;
	public static final int IPEC_DATABASE_GET_INFO_PERSON_ALL_TOGETHER = 44;
	
	// RENAME RESOURCE
	public static final int IPEC_DATABASE_RENAME_RESOURCE_RTU = 0;
	/**
	 * RenameResource codes; for these the index argument is a numeric suffix of the folder name,
	 * not a listing position.
	 */
	public static final int IPEC_DATABASE_RENAME_RESOURCE_SMS = 1;
	public static final int IPEC_DATABASE_RENAME_RESOURCE_NOTIFICATION = 2;
	public static final int IPEC_DATABASE_RENAME_RESOURCE_PERSON = 3;
	
	// HANDLE SMS ID LIST
	public static final int IPEC_DATABASE_HANDLE_SMSID_LIST_NONE = 0;
	/**
	 * HandleSMSIDListFile commands. CHECK_ID returns true only when the id is listed; ADD, REMOVE
	 * and DELETE_FILE return true after acting; NONE and unknown values return false.
	 */
	public static final int IPEC_DATABASE_HANDLE_SMSID_LIST_CHECK_ID = 1;
	public static final int IPEC_DATABASE_HANDLE_SMSID_LIST_ADD_ID_TO_LIST = 2;
	public static final int IPEC_DATABASE_HANDLE_SMSID_LIST_REMOVE_ID_FROM_LIST = 3;
	public static final int IPEC_DATABASE_HANDLE_SMSID_LIST_DELETE_FILE = 4;
	
	// Notification Folder
	public static final String IPEC_DATABASE_IHOST_TEMP_NOTIFICATION_FOLDER_ID = "notification";
	public static final int IPEC_DATABASE_IHOST_TEMP_NOTIFICATION_FOLDER_MAX_NUMBER = 16;
	
	// SMS Folder
	public static final String IPEC_DATABASE_IHOST_TEMP_SMS_FOLDER_ID = "sms";
	public static final int IPEC_DATABASE_IHOST_TEMP_SMS_FOLDER_MAX_NUMBER = 2048;
	
	// RTU Folder
	public static final String IPEC_DATABASE_IHOST_TEMP_RTU_FOLDER_ID = "rtu";
	public static final int IPEC_DATABASE_IHOST_TEMP_RTU_FOLDER_MAX_NUMBER = 16;
	
	// Person Folder
	public static final String IPEC_DATABASE_IHOST_TEMP_PERSON_FOLDER_ID = "person";
	public static final int IPEC_DATABASE_IHOST_TEMP_PERSON_FOLDER_MAX_NUMBER = 64;
	
	// RTU debug file
	private static final String IPEC_DATABASE_IHOST_GENERAL_DEBUG_FILE_ID = "rtu_debug.txt";
	
	// General Root Folder
	private static final String IPEC_DATABASE_ROOT_FOLDER = "Ipec";
	
	// Class Variables
	int type = 0; //IPEC_DATABASE_TYPE_NONE
	/**
	 * True only after the constructor found or created Ipec/rtu/rtu; Storage is non-null exactly
	 * when this is true.
	 */
	boolean enabled = false;
	
	public int number_of_rtus_updated_in = 0;
	public int number_of_smss_updated_in = 0;
	
	/**
	 * Name handed to the private-file methods of Storage. While it is null, ResetSetup, InitSetup
	 * and IsSetupEmpty return false and NumberOfParameters returns 0 without reading or writing;
	 * the constructor sets it to null, so it must be set after construction.
	 */
	private String setup_filename = null;
	
	
	/**
	 * Created only in the enabled case; every method that reads, writes or appends file content
	 * calls through it.
	 */
	IPEC_Storage Storage = null;
	
	/**
	 * Source of getExternalFilesDir(null), which is called again for every path built in this
	 * class.
	 */
	private Context ctx;
	
	// Constructor
	public IPEC_RTU_Database(int init_type, Context ctx)
	{
		// Becomes true only when the innermost container Ipec/rtu/rtu exists at the end of the
		// checks; earlier successes do not count.
		boolean operation_ok = false;
		
		this.ctx = ctx;
		
		// Only the live-project type prepares folders; for any other value the whole block is
		// skipped and the object ends disabled.
		if( init_type == IPEC_DATABASE_TYPE_IHOST_LIVE_PROJECT)
		{
		
			// File.mkdir creates one level only, so Ipec, Ipec/rtu and Ipec/rtu/rtu must be made
			// in that order; creating the inner one first would fail because its parent is
			// missing.
			File root_folder = new File(ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER);
			if(!root_folder.exists())
			{
				System.out.println("IPEC_Mob_Prog: IPEC does not exist!");
		    	// When the root was just created the rtu folder is made right away; if that mkdir
		    	// fails, the existence check that follows tries again.
		    	if(root_folder.mkdir()) //directory is created;
		    	{
		    		System.out.println("IPEC_Mob_Prog: IPEC ROOT folder created");
		    	
		    		// Now create the RTU folder
		    		File rtu_folder = new File(ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID);
		    		
				    if(rtu_folder.mkdir()) //directory is created;
				    	System.out.println("IPEC_Mob_Prog: RTU folder created");
				    
				    
		    	}
			}
			
			//Now check if RTU folder exists
			File rtu_folder;
			// Checked again whether or not the root was just made, so a root that already existed
			// without its rtu folder is repaired here as well.
			if(init_type == IPEC_DATABASE_TYPE_IHOST_LIVE_PROJECT)
				rtu_folder = new File(ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID);
			else
				rtu_folder = new File(ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID);
				
			
			if(!rtu_folder.exists())
			{
				System.out.println("IPEC_Mob_Prog: RTU does not exist!");
		    	if(rtu_folder.mkdir()) //directory is created;
		    	{
		    		System.out.println("IPEC_Mob_Prog: RTU folder created");
		    	}
			}
			
			//Now check if rtu data folder exists
			File rtu_data_folder;
			// This inner rtu folder is the container of all RTU record folders, and it alone
			// decides operation_ok.
			if(init_type == IPEC_DATABASE_TYPE_IHOST_LIVE_PROJECT)
				rtu_data_folder = new File(ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID);
			else
				rtu_data_folder = new File(ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID);
				
			
			// If Ipec/rtu/rtu cannot be created, for example because Ipec/rtu is still missing,
			// operation_ok stays false and the object is disabled.
			if(!rtu_data_folder.exists())
			{
				System.out.println("IPEC_Mob_Prog: RTU does not exist!");
		    	if(rtu_data_folder.mkdir()) //directory is created;
		    	{
		    		System.out.println("IPEC_Mob_Prog: RTU folder created");
		    		operation_ok = true;
		    	}
			}
			else //if exists already
	    		operation_ok = true;
		}
		
		// Success records the type, enables the object and builds the Storage helper; failure
		// leaves Storage null.
		if(operation_ok == true)
		{
			if(init_type == IPEC_DATABASE_TYPE_IHOST_LIVE_PROJECT)
				type = IPEC_DATABASE_TYPE_IHOST_LIVE_PROJECT;
			
			enabled = true;
			
			// Create an object storage
			Storage = new IPEC_Storage(ctx);
		}
		else
		{
			// Reached for any init_type other than the live project as well as for a failed folder
			// setup.
			type = IPEC_DATABASE_TYPE_NONE;
			enabled = false;
		}
		
		
		
		// setup_filename starts null in every outcome; setSetupFilename has to run before the
		// setup methods can succeed.
		setup_filename = null;
	}
	
	public void setSetupFilename(String setup)
	{
		setup_filename = setup;
	}
	
	// Member Function: getType
	public int getType()
	{
		return type;
	}
	
	// Member Function: getEnabled
	public boolean getEnabled()
	{
		return enabled;
	}
	
	// Create an entry in the database
	public boolean createEntry(int entry_type, String rtu_new_name, String rtu_name, 
			String field_1, String field_2, String field_3, String field_4, String field_5, String field_6,
			String field_7, String field_8, String field_9, String field_10, String field_11, String field_12, boolean assign_values)
	{
		// Creates or refreshes one record. It makes the parent container if needed, then the
		// record folder named rtu_new_name with an empty info.txt, then writes the @-joined fields
		// only when they differ from the stored text. rtu_name is the parent RTU for SMS and
		// notification and is not read for RTU and person. Fields past the kind's count are
		// ignored: RTU uses field_1 to field_9, SMS all twelve, notification field_1 to field_7,
		// person field_1 to field_4. Returns false for NONE or unknown codes or any failed folder
		// or file creation.
		boolean operation_ok = false;	
		
		if(entry_type == IPEC_DATABASE_CREATE_IHOST_RTU)
		{
			// CheckRTUFolder(null) tests the container Ipec/rtu/rtu; CreateRTUFolder(null) makes
			// it with a single mkdir, which only works while Ipec/rtu exists.
			operation_ok = CheckRTUFolder(null);
			
			if(!operation_ok)
			{
				operation_ok = CreateRTUFolder(null);
			}
			
			if(operation_ok)
			{
			
				// For rtu_new_name "rtu0" the record folder is <external files>/Ipec/rtu/rtu/rtu0
				// and its content file is .../rtu0/info.txt.
				String folder_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + rtu_new_name;
				String file_path =  ctx.getExternalFilesDir(null).getAbsolutePath()  + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + 
									IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + rtu_new_name + File.separator + IPEC_DATABASE_IHOST_GENERAL_INFO_FILE_ID;
				File folder_id = new File(folder_path);
				File file_id = new File(file_path);
				
				// Both branches end with the record folder present and info.txt either already
				// there or newly created empty; a failed mkdir or createNewFile leaves
				// operation_ok false, and the write below is skipped.
				if(!folder_id.exists()) //create file and folder
				{
					operation_ok = folder_id.mkdir();
					if(operation_ok)
					{
						if(file_id.exists())
							operation_ok = true; //should never go here
						else
						{
							try 
				    		{
								operation_ok = file_id.createNewFile();
				    		} 
				    		catch (IOException e) 
				    		{
				    			operation_ok = false;
				    		}
						}
					}
				}
				else //checks if file exists
				{
					// An existing folder with an existing info.txt is the refresh case: nothing is
					// created, and the content comparison below decides whether to write.
					if(file_id.exists())
						operation_ok = true;
					else
					{
						try 
			    		{
							operation_ok = file_id.createNewFile();
			    		} 
			    		catch (IOException e) 
			    		{
			    			operation_ok = false;
			    		}
					}
				}
				
				if(operation_ok)
				{
					//assign values to the file	
					System.out.println("IPEC_Mob_Prog: createEntry -> " + folder_path);
					//UPDATE GLOBAL INFO FILE
					
					//set up string
					String set_string = field_1 + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
										field_2 + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
										field_3 + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
										field_4 + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
										field_5 + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
										field_6 + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
										field_7 + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
										field_8 + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
										field_9;
					
					//retrieve string
					String ret_string = Storage.readStringFromAPublicFile(file_path);
					
					// Writing only on a difference means that calling createEntry again with the
					// same values leaves the file untouched, while any changed value replaces the
					// whole stored line.
					if(!ret_string.equals(set_string))
					{
						//not synched
						System.out.println("IPEC_Mob_Prog: createEntry -> Overwriting file: old content " + ret_string + ", new content " + set_string);
						Storage.writeStringToAPublicFile(file_path, set_string);
					}
					else
						System.out.println("IPEC_Mob_Prog: createEntry -> Synched!");
				}
			}
		}
		else if(entry_type == IPEC_DATABASE_CREATE_IHOST_SMS)
		{
			// The sms container lives inside the RTU record folder, so CreateSMSFolder's single
			// mkdir fails and createEntry returns false when the RTU record rtu_name does not
			// exist yet.
			operation_ok = CheckSMSFolder(rtu_name, null);
			if(!operation_ok)
				operation_ok = CreateSMSFolder(rtu_name, null);
			
			if(operation_ok)
			{
				// For rtu_name "rtu0" and rtu_new_name "sms5" this gives
				// Ipec/rtu/rtu/rtu0/sms/sms5/info.txt.
				String folder_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + 
										rtu_name + File.separator + IPEC_DATABASE_IHOST_SMS_FOLDER_ID + File.separator + rtu_new_name;
				String file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + 
									rtu_name + File.separator + IPEC_DATABASE_IHOST_SMS_FOLDER_ID + File.separator + rtu_new_name + File.separator +
									IPEC_DATABASE_IHOST_GENERAL_INFO_FILE_ID;
				
				File folder_id = new File(folder_path);
				File file_id = new File(file_path);
				
				if(!folder_id.exists()) //create file and folder
				{
					operation_ok = folder_id.mkdir();
					if(operation_ok)
					{
						if(file_id.exists())
							operation_ok = true; //should never go here
						else
						{
							try 
				    		{
								operation_ok = file_id.createNewFile();
				    		} 
				    		catch (IOException e) 
				    		{
				    			operation_ok = false;
				    		}
						}
					}
				}
				else //checks if file exists
				{
					if(file_id.exists())
						operation_ok = true;
					else
					{
						try 
			    		{
							operation_ok = file_id.createNewFile();
			    		} 
			    		catch (IOException e) 
			    		{
			    			operation_ok = false;
			    		}
					}
				}
				
				if(operation_ok)
				{
					//assign values to the file	
					//Create a string
					System.out.println("IPEC_Mob_Prog: createEntry -> " + folder_path);
					// Twelve fields in the order GetInfo reads them: time, identifier, operating
					// mode, temperature and humidity, average levels, max levels, TEV, AE1, AE2
					// and AE3 PRPD, read flag, acknowledged flag.
					String set_string = field_1 + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
										field_2 + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
										field_3 + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
										field_4 + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
										field_5 + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
										field_6 + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
										field_7 + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
										field_8 + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
										field_9 + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
										field_10 + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
										field_11 + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
										field_12;
					
					//retrieve string
					String ret_string = Storage.readStringFromAPublicFile(file_path);
					
					if(!ret_string.equals(set_string))
					{
						//not synched
						System.out.println("IPEC_Mob_Prog: createEntry -> Overwriting file: old content " + ret_string + ", new content " + set_string);
						Storage.writeStringToAPublicFile(file_path, set_string);
					}
					else
						System.out.println("IPEC_Mob_Prog: createEntry -> Synched!");
				}
			}
			
		}
		else if(entry_type == IPEC_DATABASE_CREATE_IHOST_NOTIFICATION)
		{
			// The notification container also lives inside the RTU record folder, so the RTU
			// record must exist before its notifications can be created.
			operation_ok = CheckNotificationFolder(rtu_name, null);
			
			if(!operation_ok)
				operation_ok = CreateNotificationFolder(rtu_name, null);
			
			if(operation_ok)
			{
				String folder_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + 
										rtu_name + File.separator + IPEC_DATABASE_IHOST_NOTIFICATION_FOLDER_ID + File.separator + rtu_new_name;
				String file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + 
									rtu_name + File.separator + IPEC_DATABASE_IHOST_NOTIFICATION_FOLDER_ID + File.separator + rtu_new_name + File.separator +
									IPEC_DATABASE_IHOST_GENERAL_INFO_FILE_ID;
				
				File folder_id = new File(folder_path);
				File file_id = new File(file_path);
				
				if(!folder_id.exists()) //create file and folder
				{
					operation_ok = folder_id.mkdir();
					if(operation_ok)
					{
						if(file_id.exists())
							operation_ok = true; //should never go here
						else
						{
							try 
				    		{
								operation_ok = file_id.createNewFile();
				    		} 
				    		catch (IOException e) 
				    		{
				    			operation_ok = false;
				    		}
						}
					}
				}
				else //checks if file exists
				{
					if(file_id.exists())
						operation_ok = true;
					else
					{
						try 
			    		{
							operation_ok = file_id.createNewFile();
			    		} 
			    		catch (IOException e) 
			    		{
			    			operation_ok = false;
			    		}
					}
				}
				
				if(operation_ok)
				{
					//assign values to the file	
					System.out.println("IPEC_Mob_Prog: createEntry -> " + folder_path);
					//UPDATE GLOBAL INFO FILE
					
					//set up string
					String set_string = 
										field_1 + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
										field_2 + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
										field_3 + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
										field_4 + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
										field_5 + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
										field_6 + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
										field_7;
					
					//retrieve string
					String ret_string = Storage.readStringFromAPublicFile(file_path);
					
					if(!ret_string.equals(set_string))
					{
						//not synched
						System.out.println("IPEC_Mob_Prog: createEntry -> Overwriting file: old content " + ret_string + ", new content " + set_string);
						Storage.writeStringToAPublicFile(file_path, set_string);
					}
					else
						System.out.println("IPEC_Mob_Prog: createEntry -> Synched!");
				}
			}
				
		}
		else if(entry_type == IPEC_DATABASE_CREATE_IHOST_PERSON)
		{
			// Person records need only Ipec/rtu/person, created with one mkdir beneath Ipec/rtu;
			// no RTU is involved.
			operation_ok = CheckPersonFolder(null);
			
			if(!operation_ok)
				operation_ok = CreatePersonFolder(null);
			
			
			if(operation_ok)
			{
				// For rtu_new_name "person2" this gives Ipec/rtu/person/person2/info.txt.
				String folder_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + 
										IPEC_DATABASE_IHOST_PERSON_FOLDER_ID + File.separator + rtu_new_name;
				String file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + 
										IPEC_DATABASE_IHOST_PERSON_FOLDER_ID + File.separator + rtu_new_name + File.separator +
									IPEC_DATABASE_IHOST_GENERAL_INFO_FILE_ID;
				
				File folder_id = new File(folder_path);
				File file_id = new File(file_path);
				
				if(!folder_id.exists()) //create file and folder
				{
					operation_ok = folder_id.mkdir();
					if(operation_ok)
					{
						if(file_id.exists())
							operation_ok = true; //should never go here
						else
						{
							try 
				    		{
								operation_ok = file_id.createNewFile();
				    		} 
				    		catch (IOException e) 
				    		{
				    			operation_ok = false;
				    		}
						}
					}
				}
				else //checks if file exists
				{
					if(file_id.exists())
						operation_ok = true;
					else
					{
						try 
			    		{
							operation_ok = file_id.createNewFile();
			    		} 
			    		catch (IOException e) 
			    		{
			    			operation_ok = false;
			    		}
					}
				}
				
				if(operation_ok)
				{
					//assign values to the file	
					System.out.println("IPEC_Mob_Prog: createEntry -> " + folder_path);
					//UPDATE GLOBAL INFO FILE
					
					//set up string
					String set_string = 
										field_1 + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
										field_2 + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
										field_3 + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
										field_4;
					
					//retrieve string
					String ret_string = Storage.readStringFromAPublicFile(file_path);
					
					if(!ret_string.equals(set_string))
					{
						//not synched
						System.out.println("IPEC_Mob_Prog: createEntry -> Overwriting file: old content " + ret_string + ", new content " + set_string);
						Storage.writeStringToAPublicFile(file_path, set_string);
					}
					else
						System.out.println("IPEC_Mob_Prog: createEntry -> Synched!");
				}
			}
			
		}
		
		// Reflects the last step that ran, so a true result means the folder, the file and the
		// comparison were all reached; the write itself reports nothing back.
		return operation_ok;
	}

	/**
	 * With a null name this tests the container Ipec/rtu/rtu, otherwise the record folder inside
	 * it; exists() is also true when a plain file of that name is present.
	 */
	public boolean CheckRTUFolder(String rtu_folder_name)
	{
		boolean result = false;
		String file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID;
				
		
		if(rtu_folder_name != null)
			file_path += File.separator + rtu_folder_name;
		
		
		File folder_id = new File(file_path);
		
		if(folder_id.exists())
		{
			result = true;
		}
		else
			result = false;
		
		return result;
	}
	
	/**
	 * Returns true when the path already exists, otherwise the result of a one-level mkdir, so the
	 * parent has to exist first.
	 */
	public boolean CreateRTUFolder(String rtu_folder_name)
	{
		boolean result = false;
		String file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID;
				
		
		if(rtu_folder_name != null)
			file_path += File.separator + rtu_folder_name;
		
		
		File folder_id = new File(file_path);
		
		if(folder_id.exists())
			result = true;
		else
		{
		
		
			if(folder_id.mkdir())
				result = true;
		}
		
		return result;
	}
	
	/**
	 * rtu_folder_name is always part of the path, and a null value becomes the text "null" in it;
	 * a null sms_folder_name stops at the RTU's sms container.
	 */
	public boolean CheckSMSFolder(String rtu_folder_name, String sms_folder_name)
	{
		boolean result = false;
		String file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator
				+ rtu_folder_name + File.separator + IPEC_DATABASE_IHOST_SMS_FOLDER_ID;
		
		
		if(sms_folder_name != null)
			file_path += File.separator + sms_folder_name;
		
		
		File folder_id = new File(file_path);
		
		if(folder_id.exists())
			result = true;
		else
			result = false;
		
		return result;
	}
	
	/**
	 * Same path rule as CheckSMSFolder; true when the path exists already or one mkdir succeeds,
	 * which needs the RTU record folder to exist.
	 */
	public boolean CreateSMSFolder(String rtu_folder_name, String sms_folder_name)
	{
		boolean result = false;
		String file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + 
				rtu_folder_name + File.separator + IPEC_DATABASE_IHOST_SMS_FOLDER_ID;
				
		
		if(sms_folder_name != null)
			file_path += File.separator + sms_folder_name;
		
		System.out.println("IPEC_Mob_Prog: CreateSMSFolder -> " + file_path);
		File folder_id = new File(file_path);
		
		if(folder_id.exists())
			result = true;
		else
		{
		
		
			if(folder_id.mkdir())
				result = true;
		}
		
		return result;
	}

	/**
	 * Same pattern as CheckSMSFolder with the notification container of the given RTU.
	 */
	public boolean CheckNotificationFolder(String rtu_folder_name, String notification_folder_name)
	{
		boolean result = false;
		String file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + 
				rtu_folder_name + File.separator + IPEC_DATABASE_IHOST_NOTIFICATION_FOLDER_ID;
		
		
		if(notification_folder_name != null)
			file_path += File.separator + notification_folder_name;
		
		
		File folder_id = new File(file_path);
		
		if(folder_id.exists())
			result = true;
		else
			result = false;
		
		return result;
	}
	
	/**
	 * True when the notification path already exists or a single mkdir creates it; the RTU record
	 * folder must already be present.
	 */
	public boolean CreateNotificationFolder(String rtu_folder_name, String notification_folder_name)
	{
		boolean result = false;
		String file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + 
				rtu_folder_name + File.separator + IPEC_DATABASE_IHOST_NOTIFICATION_FOLDER_ID;
				
		
		if(notification_folder_name != null)
			file_path += File.separator + notification_folder_name;
		
		System.out.println("IPEC_Mob_Prog: CreateNotificationFolder -> " + file_path);
		File folder_id = new File(file_path);
		
		if(folder_id.exists())
			result = true;
		else
		{
		
		
			if(folder_id.mkdir())
				result = true;
		}
		
		return result;
	}
	
	/**
	 * With a null name this tests Ipec/rtu/person; otherwise it tests one person folder inside it.
	 */
	public boolean CheckPersonFolder(String person_folder_name)
	{
		boolean result = false;
		String file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_PERSON_FOLDER_ID;
		
		
		if(person_folder_name != null)
			file_path += File.separator + person_folder_name;
		
		
		File folder_id = new File(file_path);
		
		if(folder_id.exists())
			result = true;
		else
			result = false;
		
		return result;
	}
	
	/**
	 * True when the person path exists or one mkdir creates it, which needs Ipec/rtu.
	 */
	public boolean CreatePersonFolder(String person_folder_name)
	{
		boolean result = false;
		String file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_PERSON_FOLDER_ID;
		
		
		if(person_folder_name != null)
			file_path += File.separator + person_folder_name;
		
		
		File folder_id = new File(file_path);
		
		if(folder_id.exists())
			result = true;
		else
		{
		
		
			if(folder_id.mkdir())
				result = true;
		}
		
		return result;
	}
	
	/**
	 * Removes an RTU from the bottom up, in this order: its info.txt, each SMS entry, the sms
	 * folder, each notification entry, the notification folder, and last the RTU folder itself.
	 * File.delete removes only empty directories, so this order is required. Any extra file left
	 * in a folder keeps that folder and all folders above it. The return value says whether the RTU
	 * folder itself was removed.
	 */
	public boolean DeleteRTUFolder(String rtu_folder_name)
	{
		boolean result = false;
		String rtu_folder = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID;
		if(rtu_folder_name != null)
			rtu_folder += File.separator + rtu_folder_name;
		
		String rtu_folder_info = rtu_folder + File.separator + IPEC_DATABASE_IHOST_GENERAL_INFO_FILE_ID;
		
		File file_id = new File(rtu_folder_info);
		
		// A missing info.txt is only logged; the removal of the children and of the folder is
		// still attempted.
		if(file_id.exists())
		{
			System.out.println("IPEC_Mob_Prog: DeleteRTUFolder deleting -> " + rtu_folder_info);
			file_id.delete();
		}
		else
		{
			System.out.println("IPEC_Mob_Prog: DeleteRTUFolder FOLDER " + rtu_folder + " DOESN'T EXIST!!");
		}
		
		String sms_folder = rtu_folder + File.separator + IPEC_DATABASE_IHOST_SMS_FOLDER_ID;
		System.out.println("IPEC_Mob_Prog: DeleteRTUFolder deleting -> " + sms_folder);
		File sms_folder_id = new File(sms_folder);
		String[] children;
		// isDirectory is false when the sms container is absent, which skips this whole step.
		if(sms_folder_id.isDirectory())
		{
			children = sms_folder_id.list();
			System.out.println("IPEC_Mob_Prog: DeleteRTUFolder children.length -> " + children.length);
			// Each child goes through DeleteSMSFolder, which removes it only when it holds
			// info.txt and nothing else; result takes the value of the last child handled.
			for (int i = 0; i < children.length; i++) 
			{
				String sms_folder_name = children[i];
	    		if(sms_folder_name != null)
	    			result = DeleteSMSFolder(rtu_folder_name, sms_folder_name);
			}

			// This delete succeeds only when every child folder was removed; otherwise the sms
			// folder stays, and so the RTU folder stays too.
			sms_folder_id.delete();  
		}
		
		
		// The path is rebuilt from scratch with the same rule as above, so the notification step
		// does not depend on the earlier variable.
		rtu_folder =  ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID;
		
		if(rtu_folder_name != null)
			rtu_folder += File.separator + rtu_folder_name;
		
		String notification_folder = rtu_folder + File.separator + IPEC_DATABASE_IHOST_NOTIFICATION_FOLDER_ID;
		System.out.println("IPEC_Mob_Prog: DeleteRTUFolder deleting -> " + notification_folder);
		File notification_folder_id = new File(notification_folder);
		
		if(notification_folder_id.isDirectory())
		{
			children = notification_folder_id.list();
			System.out.println("IPEC_Mob_Prog: DeleteRTUFolder children.length -> " + children.length);
			// As with the SMS entries, each notification child is removed through
			// DeleteNotificationFolder, and result ends as the value from the last one.
			for (int i = 0; i < children.length; i++) 
			{
				String notification_folder_name = children[i];
	    		if(notification_folder_name != null)
	    			result = DeleteNotificationFolder(rtu_folder_name, notification_folder_name);
			}

			notification_folder_id.delete();  
		}
		
		
		rtu_folder =  ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID;
		
		if(rtu_folder_name != null)
			rtu_folder += File.separator + rtu_folder_name;
		
		
		File rtu_folder_id = new File(rtu_folder);
		
		
		// When the RTU path is not a directory, result keeps the value of the last child deletion,
		// or false when no child was handled.
		if(rtu_folder_id.isDirectory())
			result = rtu_folder_id.delete();
		
		
		
		return result;
	}
	
	/**
	 * Deletes info.txt, then the record folder. The folder delete is tried only when info.txt was
	 * present and fails if other files remain, so the result is true only when the folder is gone.
	 * A null sms_folder_name makes the sms container itself the target.
	 */
	public boolean DeleteSMSFolder(String rtu_folder_name, String sms_folder_name)
	{
		boolean result = false;
		String sms_folder = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + rtu_folder_name + File.separator + IPEC_DATABASE_IHOST_SMS_FOLDER_ID;
		
		if(sms_folder_name != null)
			sms_folder += File.separator + sms_folder_name;
		
		String sms_folder_info = sms_folder + File.separator + IPEC_DATABASE_IHOST_GENERAL_INFO_FILE_ID;
		
		File file_id = new File(sms_folder_info);
		
		if(file_id.exists())
		{
			System.out.println("IPEC_Mob_Prog: DeleteSMSFolder deleting -> " + sms_folder_info);
			file_id.delete();
			
			// The same entry path is built again before deleting the folder.
			sms_folder =  ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + rtu_folder_name + File.separator + IPEC_DATABASE_IHOST_SMS_FOLDER_ID;
			
			if(sms_folder_name != null)
				sms_folder += File.separator + sms_folder_name;
			
			
			File sms_folder_id = new File(sms_folder);
			
			
			if(sms_folder_id.isDirectory())
				result = sms_folder_id.delete();
		}
		else
			System.out.println("IPEC_Mob_Prog: DeleteSMSFolder FOLDER " + sms_folder + " DOESN'T EXIST!!");
		
		return result;
	}
	
	/**
	 * Same steps as DeleteSMSFolder inside the notification container: info.txt first, then the
	 * emptied record folder, false when info.txt was missing.
	 */
	public boolean DeleteNotificationFolder(String rtu_folder_name, String notification_folder_name)
	{
		boolean result = false;
		String notification_folder = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + rtu_folder_name + File.separator + IPEC_DATABASE_IHOST_NOTIFICATION_FOLDER_ID;
		
		if(notification_folder_name != null)
			notification_folder += File.separator + notification_folder_name;
		
		
		
		String notification_folder_info = notification_folder + File.separator + IPEC_DATABASE_IHOST_GENERAL_INFO_FILE_ID;
		
		File file_id = new File(notification_folder_info);
		
		if(file_id.exists())
		{
			System.out.println("IPEC_Mob_Prog: DeleteNotificationFolder deleting -> " + notification_folder_info);
			file_id.delete();
			
			
			notification_folder =  ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + rtu_folder_name + File.separator + IPEC_DATABASE_IHOST_NOTIFICATION_FOLDER_ID;
			
			if(notification_folder_name != null)
				notification_folder += File.separator + notification_folder_name;
			
			File notification_folder_id = new File(notification_folder);
			

			
			if(notification_folder_id.isDirectory())
				result = notification_folder_id.delete();
		}
		else
			System.out.println("IPEC_Mob_Prog: DeleteNotificationFolder FOLDER " + notification_folder + " DOESN'T EXIST!!");
		
		return result;
	}
	
	/**
	 * Same steps for a folder under Ipec/rtu/person: the folder goes only after its info.txt, and
	 * only when nothing else is left in it.
	 */
	public boolean DeletePersonFolder(String person_folder_name)
	{
		boolean result = false;
		String person_folder = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_PERSON_FOLDER_ID;
		
		if(person_folder_name != null)
			person_folder += File.separator + person_folder_name;
		
		String person_folder_info = person_folder + File.separator + IPEC_DATABASE_IHOST_GENERAL_INFO_FILE_ID;
		
		File file_id = new File(person_folder_info);
		
		if(file_id.exists())
		{
			System.out.println("IPEC_Mob_Prog: DeletePersonFolder deleting -> " + person_folder_info);
			file_id.delete();
			
			person_folder =  ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_PERSON_FOLDER_ID;
			
			if(person_folder_name != null)
				person_folder += File.separator + person_folder_name;
			
			File person_folder_id = new File(person_folder);
			
			if(person_folder_id.isDirectory())
				result = person_folder_id.delete();
		}
		else
			System.out.println("IPEC_Mob_Prog: DeletePersonFolder FOLDER " + person_folder + " DOESN'T EXIST!!");
		
		return result;
	}
	
	/**
	 * Orders SMS folders by the number after "sms"; folders whose name carries no number come
	 * after them, by name.
	 */
	private static int compareSMSFolders(File a, File b)
	{
		Integer number_a = parseSMSNumber(a);
		Integer number_b = parseSMSNumber(b);
		// Example: sms2 and sms10 compare as 2 < 10, so sms2 comes first, whereas plain name order
		// would put "sms10" before "sms2".
		if(number_a != null && number_b != null)
			return Integer.compare(number_a, number_b);
		if(number_a != null)
			return -1;
		if(number_b != null)
			return 1;
		// Two unnumbered names fall back to String.compareTo, which is case-sensitive, so "Zeta"
		// sorts before "alpha".
		return a.getName().compareTo(b.getName());
	}
	
	/**
	 * Removes every "sms" in the name and parses what remains: "sms12" gives 12, "smssms1" gives
	 * 1, "sms-3" gives -3, while "sms", "notes" or a number beyond int range give null.
	 */
	private static Integer parseSMSNumber(File f)
	{
		try
		{
			return Integer.parseInt(f.getName().replace(IPEC_DATABASE_IHOST_SMS_FOLDER_ID, ""));
		}
		catch (NumberFormatException e)
		{
			return null;
		}
	}
	
	/**
	 * The parameter type hides the field of the same name; inside this method it is the requested
	 * GET_INFO code. index is a position in the File.listFiles() result of the kind's folder, the
	 * SMS one sorted by the number in its folder names (the order stored), unnumbered names last.
	 * The platform leaves the order of the others unspecified, so there an index only means
	 * something against a listing of the same, unchanged folder, such as one from
	 * GetIndexOfEntry. rtu_name is the parent RTU
	 * for SMS and notification codes and is unused otherwise. Returns null for NONE or unknown
	 * codes, a missing folder, an out-of-range index, a missing field, or an empty result.
	 */
	public String GetInfo(int type, int index, String rtu_name)
	{
		String result = null;
		String info_string = null;
		
		String info_path = null;
		String[] fragments = null;
		String target_name;
		File[] directory_list; 
		boolean operation_ok = false;
		
		// The parameter type shadows the field, so the switch compares against the requested code,
		// never against the object's database type.
		switch(type)
		{
			case IPEC_DATABASE_GET_INFO_NONE :
				//do nothing
			break;
		
			case IPEC_DATABASE_GET_INFO_RTU_NUMBER_OF :
			case IPEC_DATABASE_GET_INFO_RTU_DIR : 
			case IPEC_DATABASE_GET_INFO_RTU_NAME :
			case IPEC_DATABASE_GET_INFO_RTU_TYPE :
			case IPEC_DATABASE_GET_INFO_RTU_SERIAL_NUMBER :
			case IPEC_DATABASE_GET_INFO_RTU_PHONE_NUMBER :
			case IPEC_DATABASE_GET_INFO_RTU_CALL_IN_INTERVAL :
			case IPEC_DATABASE_GET_INFO_RTU_UPDATED_TIME :
			case IPEC_DATABASE_GET_INFO_RTU_ALARM_FLAG :
			case IPEC_DATABASE_GET_INFO_RTU_NOTIFICATION_PARAMETER :
			case IPEC_DATABASE_GET_INFO_RTU_NOTIFICATION_EVENT :
			case IPEC_DATABASE_GET_INFO_RTU_ALL_TOGETHER :
				
				// Only the container is checked; the listing that follows may include plain files
				// as well as record folders, and each counts as one position.
				operation_ok = CheckRTUFolder(null);
				
				if(operation_ok)
				{
					
					info_string =  ctx.getExternalFilesDir(null).getAbsolutePath()  + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID;
					
					File rtu_folder = new File(info_string);
					// listFiles returns null when the path is not a readable directory; then every
					// code in this group, NUMBER_OF included, ends with null.
					directory_list = rtu_folder.listFiles();
					
					if(directory_list != null)
					{
						// An index outside 0 to length-1 leaves target_name null, so only
						// NUMBER_OF can still produce a value.
						if(index >= 0 && index < directory_list.length)
							target_name = directory_list[index].getName();
						else
							target_name = null;
					}
					else
					{
						System.out.println("IPEC_Mob_Prog: listFiles null!");
						target_name = null;
					}
					
					
					
					if(type == IPEC_DATABASE_GET_INFO_RTU_NUMBER_OF)
					{
						if(directory_list != null)
							result = Integer.toString(directory_list.length);
					}
					else if(type == IPEC_DATABASE_GET_INFO_RTU_DIR)
					{
						if(target_name != null)
							result = target_name;				
					}
					else if(target_name != null)
					{	
						info_path = ctx.getExternalFilesDir(null).getAbsolutePath()  + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + 
									IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + target_name + File.separator + IPEC_DATABASE_IHOST_GENERAL_INFO_FILE_ID;
											
						info_string = Storage.readStringFromAPublicFile(info_path);
						
						// String.split drops trailing empty strings, so "A@B@@" yields two
						// fragments, and a request for position 2 or 3 returns null rather than an
						// empty string.
						if(info_string != null)
							fragments = info_string.split("@");
						else
							fragments = null;
						
						// Each field code checks that the array reaches its position before
						// indexing; for example RTU_PHONE_NUMBER needs at least four fragments and
						// then returns fragments[3].
						if(type == IPEC_DATABASE_GET_INFO_RTU_NAME)
						{
							if(fragments != null)
							{
								if(fragments.length >= 1)
								{
									result = fragments[0];
								}
							}
						}
						else if(type == IPEC_DATABASE_GET_INFO_RTU_TYPE)
						{
							if(fragments != null)
							{
								if(fragments.length >= 2)
								{
									result = fragments[1];
								}
							}
						}
						else if(type == IPEC_DATABASE_GET_INFO_RTU_SERIAL_NUMBER)
						{
							if(fragments != null)
							{
								if(fragments.length >= 3)
								{
									result = fragments[2];
								}
							}
						}
						else if(type == IPEC_DATABASE_GET_INFO_RTU_PHONE_NUMBER)
						{
							if(fragments != null)
							{
								if(fragments.length >= 4)
								{
									result = fragments[3];
								}
							}
						}
						else if(type == IPEC_DATABASE_GET_INFO_RTU_CALL_IN_INTERVAL)
						{
							if(fragments != null)
							{
								if(fragments.length >= 5)
								{
									result = fragments[4];
								}
							}
						}
						else if(type == IPEC_DATABASE_GET_INFO_RTU_UPDATED_TIME)
						{
							if(fragments != null)
							{
								if(fragments.length >= 6)
								{
									result = fragments[5];
								}
							}
						}
						else if(type == IPEC_DATABASE_GET_INFO_RTU_ALARM_FLAG)
						{
							if(fragments != null)
							{
								if(fragments.length >= 7)
								{
									result = fragments[6];
								}
							}
						}
						else if(type == IPEC_DATABASE_GET_INFO_RTU_NOTIFICATION_PARAMETER)
						{
							if(fragments != null)
							{
								if(fragments.length >= 8)
								{
									result = fragments[7];
								}
							}
						}
						else if(type == IPEC_DATABASE_GET_INFO_RTU_NOTIFICATION_EVENT)
						{
							if(fragments != null)
							{
								if(fragments.length >= 9)
								{
									result = fragments[8];
								}
							}
						}
						else if(type == IPEC_DATABASE_GET_INFO_RTU_ALL_TOGETHER)
						{
							if(fragments != null)
							{
								// Nine or more fragments rejoin as the first nine, so anything
								// past the ninth is dropped; seven or eight rejoin as the first
								// seven; fewer than seven give null.
								if(fragments.length >= 9)
								{
									if(	fragments[0] != null &&
										fragments[1] != null &&
										fragments[2] != null &&
										fragments[3] != null &&
										fragments[4] != null &&
										fragments[5] != null &&
										fragments[6] != null &&
										fragments[7] != null &&
										fragments[8] != null)
									
										result = 	fragments[0] + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
													fragments[1] + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
													fragments[2] + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
													fragments[3] + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
													fragments[4] + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
													fragments[5] + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
													fragments[6] + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
													fragments[7] + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
													fragments[8];
								}
								else if(fragments.length >= 7)
								{
									if(	fragments[0] != null &&
										fragments[1] != null &&
										fragments[2] != null &&
										fragments[3] != null &&
										fragments[4] != null &&
										fragments[5] != null &&
										fragments[6] != null)
									
										result = fragments[0] + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
												fragments[1] + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
												fragments[2] + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
												fragments[3] + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
												fragments[4] + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
												fragments[5] + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
												fragments[6];
								}
							}
						}
					}
				}
			break;
			
			case IPEC_DATABASE_GET_INFO_SMS_NUMBER_OF :
			case IPEC_DATABASE_GET_INFO_SMS_DIR :
			case IPEC_DATABASE_GET_INFO_SMS_TIME :
			case IPEC_DATABASE_GET_INFO_SMS_IDENTIFIER :
			case IPEC_DATABASE_GET_INFO_SMS_OPERATING_MODE :
			case IPEC_DATABASE_GET_INFO_SMS_TEMP_HUMID :
			case IPEC_DATABASE_GET_INFO_SMS_AVERAGE_LEVELS :  
			case IPEC_DATABASE_GET_INFO_SMS_MAX_LEVELS :
			case IPEC_DATABASE_GET_INFO_SMS_TEV_PRPD :
			case IPEC_DATABASE_GET_INFO_SMS_AE1_PRPD :
			case IPEC_DATABASE_GET_INFO_SMS_AE2_PRPD :
			case IPEC_DATABASE_GET_INFO_SMS_AE3_PRPD :
			case IPEC_DATABASE_GET_INFO_SMS_HAS_BEEN_READ :
			case IPEC_DATABASE_GET_INFO_SMS_HAS_BEEN_ACKNOWLEDGED :
			case IPEC_DATABASE_GET_INFO_SMS_ALL_TOGETHER :
				
				operation_ok = CheckSMSFolder(rtu_name,null);
				
				if(operation_ok)
				{
					info_string =  ctx.getExternalFilesDir(null).getAbsolutePath()  + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + 
									IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + rtu_name + File.separator + IPEC_DATABASE_IHOST_SMS_FOLDER_ID;
									
					File sms_folder = new File(info_string);
					// The listing is sorted by compareSMSFolders before the index is applied, so
					// index 0 is the lowest-numbered SMS folder, not the first entry the platform
					// returns.
					directory_list = sms_folder.listFiles();
					
					if(directory_list != null)
					{
						// sms0, sms1, ..., sms10 by their number: the order in which they were stored
						Arrays.sort(directory_list, new Comparator<File>() {
							public int compare(File a, File b)
							{
								return compareSMSFolders(a, b);
							}
						});
						// After sorting, index 2 of [sms0, sms1, sms10, sms2] selects sms2,
						// because the numeric order is sms0, sms1, sms2, sms10.
						if(index >= 0 && index < directory_list.length)
							target_name = directory_list[index].getName();
						else
							target_name = null;
					}
					else
					{
						System.out.println("IPEC_Mob_Prog: listFiles null!");
						target_name = null;
					}
					
					
					if(type == IPEC_DATABASE_GET_INFO_SMS_NUMBER_OF)
					{
						if(directory_list != null)
							result = Integer.toString(directory_list.length);
					}
					else if(type == IPEC_DATABASE_GET_INFO_SMS_DIR)
					{
						if(target_name != null)
							result = target_name;				
					}
					else if(target_name != null)
					{	
						info_path = ctx.getExternalFilesDir(null).getAbsolutePath()  + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + 
									IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + rtu_name + File.separator + IPEC_DATABASE_IHOST_SMS_FOLDER_ID + File.separator + target_name + File.separator +
									IPEC_DATABASE_IHOST_GENERAL_INFO_FILE_ID;
											
						info_string = Storage.readStringFromAPublicFile(info_path);
						
						if(info_string != null)
							fragments = info_string.split("@");
						else
							fragments = null;
						
						if(type == IPEC_DATABASE_GET_INFO_SMS_TIME)
						{
							if(fragments != null)
							{
								if(fragments.length >= 1)
								{
									result = fragments[0];
								}
							}
						}
						else if(type == IPEC_DATABASE_GET_INFO_SMS_IDENTIFIER)
						{
							if(fragments != null)
							{
								if(fragments.length >= 2)
								{
									result = fragments[1];
								}
							}
						}
						else if(type == IPEC_DATABASE_GET_INFO_SMS_OPERATING_MODE)
						{
							if(fragments != null)
							{
								if(fragments.length >= 3)
								{
									result = fragments[2];
								}
							}
						}
						else if(type == IPEC_DATABASE_GET_INFO_SMS_TEMP_HUMID)
						{
							if(fragments != null)
							{
								if(fragments.length >= 4)
								{
									result = fragments[3];
								}
							}
						}
						else if(type == IPEC_DATABASE_GET_INFO_SMS_AVERAGE_LEVELS)
						{
							if(fragments != null)
							{
								if(fragments.length >= 5)
								{
									result = fragments[4];
								}
							}
						}
						else if(type == IPEC_DATABASE_GET_INFO_SMS_MAX_LEVELS)
						{
							if(fragments != null)
							{
								if(fragments.length >= 6)
								{
									result = fragments[5];
								}
							}
						}
						else if(type == IPEC_DATABASE_GET_INFO_SMS_TEV_PRPD)
						{
							if(fragments != null)
							{
								if(fragments.length >= 7)
								{
									result = fragments[6];
								}
							}
						}
						else if(type == IPEC_DATABASE_GET_INFO_SMS_AE1_PRPD)
						{
							if(fragments != null)
							{
								if(fragments.length >= 8)
								{
									result = fragments[7];
								}
							}
						}
						else if(type == IPEC_DATABASE_GET_INFO_SMS_AE2_PRPD)
						{
							if(fragments != null)
							{
								if(fragments.length >= 9)
								{
									result = fragments[8];
								}
							}
						}
						else if(type == IPEC_DATABASE_GET_INFO_SMS_AE3_PRPD)
						{
							if(fragments != null)
							{
								if(fragments.length >= 10)
								{
									result = fragments[9];
								}
							}
						}
						else if(type == IPEC_DATABASE_GET_INFO_SMS_HAS_BEEN_READ)
						{
							if(fragments != null)
							{
								if(fragments.length >= 11)
								{
									result = fragments[10];
								}
							}
						}
						else if(type == IPEC_DATABASE_GET_INFO_SMS_HAS_BEEN_ACKNOWLEDGED) 
						{
							if(fragments != null)
							{
								if(fragments.length >= 12)
								{
									result = fragments[11];
								}
							}
						}
						else if(type == IPEC_DATABASE_GET_INFO_SMS_ALL_TOGETHER) 
						{
							// Returns the raw file text without splitting, so it may carry more or
							// fewer than twelve fields; only the empty-string check at the end
							// applies.
							result = info_string;				
						}	
					}
				}
												
			break;

			
			case IPEC_DATABASE_GET_INFO_NOTIFICATION_NUMBER_OF :
			case IPEC_DATABASE_GET_INFO_NOTIFICATION_DIR :
			case IPEC_DATABASE_GET_INFO_NOTIFICATION_PARAMETER :
			case IPEC_DATABASE_GET_INFO_NOTIFICATION_EVENT :
			case IPEC_DATABASE_GET_INFO_NOTIFICATION_PERSON :
			case IPEC_DATABASE_GET_INFO_NOTIFICATION_EMAIL_1 :
			case IPEC_DATABASE_GET_INFO_NOTIFICATION_EMAIL_2 :
			case IPEC_DATABASE_GET_INFO_NOTIFICATION_MOBILE_NUMBER :
			case IPEC_DATABASE_GET_INFO_NOTIFICATION_RESTRICTION :
			case IPEC_DATABASE_GET_INFO_NOTIFICATION_ALL_TOGETHER :
				
				operation_ok = CheckNotificationFolder(rtu_name, null);
				
				if(operation_ok)
				{
					info_string =  ctx.getExternalFilesDir(null).getAbsolutePath()  + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + 
									IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + rtu_name + File.separator + IPEC_DATABASE_IHOST_NOTIFICATION_FOLDER_ID;
									
					
					File notification_folder = new File(info_string);
					// Not sorted, unlike the SMS listing, so positions follow whatever order the
					// platform returns.
					directory_list = notification_folder.listFiles();
					
					if(directory_list != null)
					{
						if(index >= 0 && index < directory_list.length)
							target_name = directory_list[index].getName();
						else
							target_name = null;
					}
					else
					{
						System.out.println("IPEC_Mob_Prog: listFiles null!");
						target_name = null;
					}
					
					
					if(type == IPEC_DATABASE_GET_INFO_NOTIFICATION_NUMBER_OF)
					{
						if(directory_list != null)
							result = Integer.toString(directory_list.length);
					}
					else if(type == IPEC_DATABASE_GET_INFO_NOTIFICATION_DIR)
					{
						if(target_name != null)
							result = target_name;				
					}
					else if(target_name != null)
					{	
						info_path = ctx.getExternalFilesDir(null).getAbsolutePath()  + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + 
									IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + rtu_name + File.separator + IPEC_DATABASE_IHOST_NOTIFICATION_FOLDER_ID + File.separator + target_name + File.separator +
									IPEC_DATABASE_IHOST_GENERAL_INFO_FILE_ID;
											
						info_string = Storage.readStringFromAPublicFile(info_path);
						
						if(info_string != null)
							fragments = info_string.split("@");
						else
							fragments = null;
						
						if(type == IPEC_DATABASE_GET_INFO_NOTIFICATION_PARAMETER)
						{
							if(fragments != null)
							{
								if(fragments.length >= 1)
								{
									result = fragments[0];
								}
							}
						}
						else if(type == IPEC_DATABASE_GET_INFO_NOTIFICATION_EVENT)
						{
							if(fragments != null)
							{
								if(fragments.length >= 2)
								{
									result = fragments[1];
								}
							}
						}
						else if(type == IPEC_DATABASE_GET_INFO_NOTIFICATION_PERSON)
						{
							if(fragments != null)
							{
								if(fragments.length >= 3)
								{
									result = fragments[2];
								}
							}
						}
						else if(type == IPEC_DATABASE_GET_INFO_NOTIFICATION_EMAIL_1)
						{
							if(fragments != null)
							{
								if(fragments.length >= 4)
								{
									result = fragments[3];
								}
							}
						}
						else if(type == IPEC_DATABASE_GET_INFO_NOTIFICATION_EMAIL_2)
						{
							if(fragments != null)
							{
								if(fragments.length >= 5)
								{
									result = fragments[4];
								}
							}
						}
						else if(type == IPEC_DATABASE_GET_INFO_NOTIFICATION_MOBILE_NUMBER)
						{
							if(fragments != null)
							{
								if(fragments.length >= 6)
								{
									result = fragments[5];
								}
							}
						}
						else if(type == IPEC_DATABASE_GET_INFO_NOTIFICATION_RESTRICTION)
						{
							if(fragments != null)
							{
								if(fragments.length >= 7)
								{
									result = fragments[6];
								}
							}
						}
						else if(type == IPEC_DATABASE_GET_INFO_NOTIFICATION_ALL_TOGETHER)
						{
							if(fragments != null)
							{
								// Needs at least seven fragments and rejoins exactly the first
								// seven; fewer give null.
								if(fragments.length >= 7)
								{
									if(	fragments[0] != null &&
										fragments[1] != null &&
										fragments[2] != null &&
										fragments[3] != null &&
										fragments[4] != null &&
										fragments[5] != null &&
										fragments[6] != null)
								
								result = fragments[0] + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
										fragments[1] + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
										fragments[2] + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
										fragments[3] + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
										fragments[4] + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
										fragments[5] + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
										fragments[6];
								}
							}
						}
					}
				}
			break;

			
			case IPEC_DATABASE_GET_INFO_PERSON_NUMBER_OF :
			case IPEC_DATABASE_GET_INFO_PERSON_DIR :
			case IPEC_DATABASE_GET_INFO_PERSON_NAME :
			case IPEC_DATABASE_GET_INFO_PERSON_EMAIL_1 :
			case IPEC_DATABASE_GET_INFO_PERSON_EMAIL_2 :
			case IPEC_DATABASE_GET_INFO_PERSON_MOBILE_NUMBER :
			case IPEC_DATABASE_GET_INFO_PERSON_ALL_TOGETHER :
				
				operation_ok = CheckPersonFolder(null);
				
				if(operation_ok)
				{
					info_string =  ctx.getExternalFilesDir(null).getAbsolutePath()  + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + 
									IPEC_DATABASE_IHOST_PERSON_FOLDER_ID;
									
					
					File person_folder = new File(info_string);
					// Also unsorted; positions follow the platform's listing order of
					// Ipec/rtu/person.
					directory_list = person_folder.listFiles();
					
					if(directory_list != null)
					{
						if(index >= 0 && index < directory_list.length)
							target_name = directory_list[index].getName();
						else
							target_name = null;
					}
					else
					{
						System.out.println("IPEC_Mob_Prog: listFiles null!");
						target_name = null;
					}
					
					
					if(type == IPEC_DATABASE_GET_INFO_PERSON_NUMBER_OF)
					{
						if(directory_list != null)
							result = Integer.toString(directory_list.length);
					}
					else if(type == IPEC_DATABASE_GET_INFO_PERSON_DIR)
					{
						if(target_name != null)
							result = target_name;				
					}
					else if(target_name != null)
					{	
						info_path = ctx.getExternalFilesDir(null).getAbsolutePath()  + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + 
									IPEC_DATABASE_IHOST_PERSON_FOLDER_ID + File.separator + target_name + File.separator +
									IPEC_DATABASE_IHOST_GENERAL_INFO_FILE_ID;
											
						info_string = Storage.readStringFromAPublicFile(info_path);
						
						if(info_string != null)
							fragments = info_string.split("@");
						else
							fragments = null;
						
						if(type == IPEC_DATABASE_GET_INFO_PERSON_NAME)
						{
							if(fragments != null)
							{
								if(fragments.length >= 1)
								{
									result = fragments[0];
								}
							}
						}
						else if(type == IPEC_DATABASE_GET_INFO_PERSON_EMAIL_1)
						{
							if(fragments != null)
							{
								if(fragments.length >= 2)
								{
									result = fragments[1];
								}
							}
						}
						else if(type == IPEC_DATABASE_GET_INFO_PERSON_EMAIL_2)
						{
							if(fragments != null)
							{
								if(fragments.length >= 3)
								{
									result = fragments[2];
								}
							}
						}
						else if(type == IPEC_DATABASE_GET_INFO_PERSON_MOBILE_NUMBER)
						{
							if(fragments != null)
							{
								if(fragments.length >= 4)
								{
									result = fragments[3];
								}
							}
						}
						else if(type == IPEC_DATABASE_GET_INFO_PERSON_ALL_TOGETHER)
						{
							if(fragments != null)
							{
								// Needs at least four fragments and rejoins exactly the first
								// four, dropping any later ones.
								if(fragments.length >= 4)
								{
									if(	fragments[0] != null &&
										fragments[1] != null &&
										fragments[2] != null &&
										fragments[3] != null)
											result = 	fragments[0] + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
														fragments[1] + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
														fragments[2] + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
														fragments[3];
								}
							}
						}
					}
				}
			break;
		}
		
		// An empty string from any branch becomes null, so callers see null for both missing and
		// empty values; for example a stored line "@B" returns null for position 0.
		if(result != null)
		{
			if(result.length() <= 0)
			{
				System.out.println("IPEC_Mob_Prog: GetInfo LENGTH ZERO");
				result = null;
			}
		}
		else
			System.out.println("IPEC_Mob_Prog: GetInfo NULL");
		
		return result;
	}
	
	
	//GETTERS AND SETTERS
	
	//RTU
	public boolean CheckRTUInfoFile(String rtu_name)
	{
		// True only when the record's info.txt exists; the record folder alone does not count.
		boolean result = false;
		String file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + 
				IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + rtu_name + File.separator + IPEC_DATABASE_IHOST_GENERAL_INFO_FILE_ID;
		
		
		
		File file_id = new File(file_path);
		
		if(file_id.exists())
			result = true;	
		else
			result = false;
		
		return result;
	}

	/**
	 * Writes a new info.txt only when none exists; an existing file is left as it is and true is
	 * returned. The record folder must already exist, because createNewFile does not create
	 * parents; its IOException is caught and false returned. The nine fields are stored in
	 * GetInfo's RTU order.
	 */
	public boolean CreateRTUInfoFile(String rtu_name, String name, String type, String serial_number,	String phone_number, String call_in_interval,
									String updated_time, String alarm_flag, String notification_parameter, String notification_event)
	{
		boolean result = true;
		String file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + 
				 rtu_name + File.separator + IPEC_DATABASE_IHOST_GENERAL_INFO_FILE_ID;
		
		
		File file_id = new File(file_path);
		
		if(!file_id.exists()) //create file
		{
			result = false;
		
			try 
			{
				result = file_id.createNewFile();
			}
			catch (IOException e) 
			{
			}
			
			if(result)
			{
				System.out.println("IPEC_Mob_Prog: CreateRTUInfoFile -> " + file_path);
				//create string
				String set_string = name + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
									type + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
									serial_number + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
									phone_number + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
									call_in_interval + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
									updated_time + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
									alarm_flag + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
									notification_parameter + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
									notification_event;
				
				//add content to file
				Storage.writeStringToAPublicFile(file_path, set_string);
				
			}
		}
		//else: file exists: do nothing
		
		return result;		
	}
	
	/**
	 * Rewrites an existing info.txt with the nine fields, but only when the text differs. Returns
	 * true whenever the file exists, changed or not, and false without creating anything when it
	 * is absent.
	 */
	public boolean UpdateRTUInfoFile(String rtu_name, String name, String type, String serial_number,	String phone_number, String call_in_interval,
			String updated_time, String alarm_flag, String notification_parameter, String notification_event)
	{
		boolean result = false;
		String file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + 
				 rtu_name + File.separator + IPEC_DATABASE_IHOST_GENERAL_INFO_FILE_ID;
		
		
		
		File file_id = new File(file_path);
		
		if(file_id.exists())
		{
				result = true;
				
			
				//create string
				String set_string = name + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
									type + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
									serial_number + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
									phone_number + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
									call_in_interval + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
									updated_time + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
									alarm_flag + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
									notification_parameter + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
									notification_event;
				
				//add content to file
				
				String temp_string = Storage.readStringFromAPublicFile(file_path);
				
				if(!temp_string.equals(set_string))
				{
					//Avoid writing the same string again
					System.out.println("IPEC_Mob_Prog: UpdateRTUInfoFile -> Updating file: old content " + temp_string + ", new content " + set_string);
					Storage.writeStringToAPublicFile(file_path, set_string);
				}
				else
				{
					System.out.println("IPEC_Mob_Prog: UpdateRTUInfoFile -> Updated! (" + set_string + ")");
				}
		}
		else
		{
			System.out.println("IPEC_Mob_Prog: UpdateRTUInfoFile -> File " + file_path + " doesn't exist!");
			result = false; //file does not exist
		}
		
		return result;	
	}
	
	public String GetContentRTUInfoFile(String rtu_name)
	{
		// The whole stored line is returned, or null when info.txt is absent, without splitting.
		String result = null;

		String file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + 
				IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + rtu_name + File.separator + IPEC_DATABASE_IHOST_GENERAL_INFO_FILE_ID;
		
		
		File file_id = new File(file_path);
		
		if(file_id.exists())
		{
			result = Storage.readStringFromAPublicFile(file_path);	
		}
		
		
		return result;
	}
	
	//SMS
	public boolean CheckSMSInfoFile(String rtu_name, String sms_name)
	{
		// True only when the SMS record's info.txt exists inside the given RTU's sms container.
		boolean result = false;
		String file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + 
				IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + rtu_name + File.separator + IPEC_DATABASE_IHOST_SMS_FOLDER_ID + File.separator +
				sms_name	+ File.separator + IPEC_DATABASE_IHOST_GENERAL_INFO_FILE_ID;
		
		
		
		File file_id = new File(file_path);
		
		if(file_id.exists())
			result = true;	
		else
			result = false;
		
		return result;
	}

	/**
	 * Creates and fills the SMS info.txt only when it is missing, storing the twelve values in
	 * GetInfo's SMS order; an existing file is not overwritten and true is returned. The SMS
	 * record folder must exist first.
	 */
	public boolean CreateSMSInfoFile(String rtu_name, String sms_name, String time_stamp, String identifier, String operating_mode, String temp_humid, String average_levels,
									 String max_levels, String tev_prpd, String AE1_prpd, String AE2_prpd, String AE3_prpd, String has_been_read, String has_been_acknowledged)
	{
		boolean result = true;
		String file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + 
				 rtu_name + File.separator + IPEC_DATABASE_IHOST_SMS_FOLDER_ID + File.separator + sms_name + File.separator + IPEC_DATABASE_IHOST_GENERAL_INFO_FILE_ID;
		
		
		File file_id = new File(file_path);
		
		if(!file_id.exists()) //create file
		{
			result = false;
		
			try 
			{
				result = file_id.createNewFile();
			}
			catch (IOException e) 
			{
			}
			
			if(result)
			{
				System.out.println("IPEC_Mob_Prog: CreateSMSInfoFile -> " + file_path);
				//create string
				String set_string = time_stamp + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
									identifier + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
									operating_mode + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
									temp_humid + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
									average_levels + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
									max_levels + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
									tev_prpd + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
									AE1_prpd + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
									AE2_prpd + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
									AE3_prpd + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
									has_been_read + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
									has_been_acknowledged;
				
				
				//add content to file
				Storage.writeStringToAPublicFile(file_path, set_string);
				
			}
		}
		//else: file exists: do nothing
		
		return result;		
	}
	
	/**
	 * Rewrites an existing SMS info.txt when the twelve joined values differ from its text; true
	 * whenever the file exists, false when it is missing, which this method does not create.
	 */
	public boolean UpdateSMSInfoFile(String rtu_name, String sms_name, String time_stamp, String identifier, String operating_mode, String temp_humid, String average_levels,
									 String max_levels, String tev_prpd, String AE1_prpd, String AE2_prpd, String AE3_prpd, String has_been_read, String has_been_acknowledged)
	{
		boolean result = false;
		String file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + 
				 rtu_name + File.separator + IPEC_DATABASE_IHOST_SMS_FOLDER_ID + File.separator + sms_name + File.separator + IPEC_DATABASE_IHOST_GENERAL_INFO_FILE_ID;
		
		
		File file_id = new File(file_path);
		
		if(file_id.exists())
		{
			result = true;
			String set_string = time_stamp + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
								identifier + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
								operating_mode + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
								temp_humid + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
								average_levels + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
								max_levels + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
								tev_prpd + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
								AE1_prpd + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
								AE2_prpd + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
								AE3_prpd + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
								has_been_read + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
								has_been_acknowledged;
				
			
			//add content to file
			
			String temp_string = Storage.readStringFromAPublicFile(file_path);
			
			if(!temp_string.equals(set_string))
			{
				//Avoid writing the same string again
				System.out.println("IPEC_Mob_Prog: UpdateSMSInfoFile -> Updating file: old content " + temp_string + ", new content " + set_string);
				Storage.writeStringToAPublicFile(file_path, set_string);
			}
			else
			{
				System.out.println("IPEC_Mob_Prog: UpdateSMSInfoFile -> Updated!");
			}
		}
		else
			System.out.println("IPEC_Mob_Prog: UpdateSMSInfoFile -> File " + file_path + " doesn't exist!");
		
		return result;		
	}
	
	public String GetContentSMSInfoFile(String rtu_name, String sms_name)
	{
		// Returns the SMS record's stored line unparsed, or null when its info.txt is absent.
		String result = null;

		String file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + 
				IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + rtu_name + File.separator + IPEC_DATABASE_IHOST_SMS_FOLDER_ID + File.separator +
				sms_name	+ File.separator + IPEC_DATABASE_IHOST_GENERAL_INFO_FILE_ID;
		
		
		File file_id = new File(file_path);
		
		if(file_id.exists())
		{
			result = Storage.readStringFromAPublicFile(file_path);	
		}
		
		
		return result;
	}
	
	//NOTIFICATION
	public boolean CheckNotificationInfoFile(String rtu_name, String notification_name)
	{
		// True only when the notification record's info.txt exists inside the given RTU's
		// notification container.
		boolean result = false;
		String file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + 
				IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + rtu_name + File.separator + IPEC_DATABASE_IHOST_NOTIFICATION_FOLDER_ID + File.separator +
				notification_name	+ File.separator + IPEC_DATABASE_IHOST_GENERAL_INFO_FILE_ID;
		
		
		
		File file_id = new File(file_path);
		
		if(file_id.exists())
			result = true;	
		else
			result = false;
		
		return result;
	}

	/**
	 * Creates the notification info.txt only when it is missing; only the seven values parameter
	 * through restriction are joined into the file, matching the seven positions GetInfo reads. An
	 * existing file is left alone with true returned.
	 */
	public boolean CreateNotificationInfoFile(String rtu_name, String notification_name, String parameter, String event, String person, String email_1, String email_2,
									 String mobile_number, String restriction, String dummy_2, String dummy_3, String dummy_4, String dummy_5, String dummy_6)
	{
		boolean result = true;
		String file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + 
				 rtu_name + File.separator + IPEC_DATABASE_IHOST_NOTIFICATION_FOLDER_ID + File.separator + notification_name + File.separator + IPEC_DATABASE_IHOST_GENERAL_INFO_FILE_ID;
		
		
		File file_id = new File(file_path);
		
		if(!file_id.exists()) //create file
		{
			result = false;
		
			try 
			{
				result = file_id.createNewFile();
			}
			catch (IOException e) 
			{
			}
			
			if(result)
			{
				System.out.println("IPEC_Mob_Prog: CreateNotificationInfoFile -> " + file_path);
					//create string
				String set_string = parameter + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
									event + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
									person + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
									email_1 + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
									email_2 + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
									mobile_number + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
									restriction;

				//add content to file
				Storage.writeStringToAPublicFile(file_path, set_string);
				
			}
		}
		//else: file exists: do nothing
		
		return result;		
	}
	
	/**
	 * Rewrites an existing notification info.txt with the same seven fields when they differ from
	 * its text; returns false without writing when the file is missing.
	 */
	public boolean UpdateNotificationInfoFile(String rtu_name, String notification_name, String parameter, String event, String person, String email_1, String email_2,
			 						 String mobile_number, String restriction, String dummy_2, String dummy_3, String dummy_4, String dummy_5, String dummy_6)
	{
		boolean result = false;
		String file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + 
				 rtu_name + File.separator + IPEC_DATABASE_IHOST_NOTIFICATION_FOLDER_ID + File.separator + notification_name + File.separator + IPEC_DATABASE_IHOST_GENERAL_INFO_FILE_ID;
		
		
		File file_id = new File(file_path);
		
		if(file_id.exists())
		{
			result = true;
			String set_string = parameter + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
					event + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
					person + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
					email_1 + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
					email_2 + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
					mobile_number + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
					restriction;
				
			
			//add content to file
			
			String temp_string = Storage.readStringFromAPublicFile(file_path);
			
			if(!temp_string.equals(set_string))
			{
				//Avoid writing the same string again
				System.out.println("IPEC_Mob_Prog: UpdateNotificationInfoFile -> Updating file: old content " + temp_string + ", new content " + set_string);
				Storage.writeStringToAPublicFile(file_path, set_string);
			}
			else
			{
				System.out.println("IPEC_Mob_Prog: UpdateNotificationInfoFile -> Updated!");
			}
		}
		else
			System.out.println("IPEC_Mob_Prog: UpdateNotificationInfoFile -> File " + file_path + " doesn't exist!");
		
		
		return result;		
	}
	
	public String GetContentNotificationInfoFile(String rtu_name, String notification_name)
	{
		// Returns the notification record's stored line unparsed, or null when info.txt is absent.
		String result = null;

		String file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + 
				IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + rtu_name + File.separator + IPEC_DATABASE_IHOST_NOTIFICATION_FOLDER_ID + File.separator +
				notification_name	+ File.separator + IPEC_DATABASE_IHOST_GENERAL_INFO_FILE_ID;
		
		
		File file_id = new File(file_path);
		
		if(file_id.exists())
			result = Storage.readStringFromAPublicFile(file_path);	
		
		
		return result;
	}
	
	//PERSON
	public boolean CheckPersonInfoFile(String person_name)
	{
		// True only when Ipec/rtu/person/<person_name>/info.txt exists.
		boolean result = false;
		String file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + 
				IPEC_DATABASE_IHOST_PERSON_FOLDER_ID + File.separator + person_name + File.separator + IPEC_DATABASE_IHOST_GENERAL_INFO_FILE_ID;
		
		
		
		File file_id = new File(file_path);
		
		if(file_id.exists())
			result = true;	
		else
			result = false;
		
		return result;
	}

	/**
	 * person_name selects the folder Ipec/rtu/person/<person_name> and is not stored; the file
	 * holds email_1, email_2, mobile_number and dummy_1 in that order, and is written only when it
	 * did not exist before.
	 */
	public boolean CreatePersonInfoFile(String person_name, String email_1, String email_2, String mobile_number, String dummy_1)
	{
		boolean result = true;
		String file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator +	
				IPEC_DATABASE_IHOST_PERSON_FOLDER_ID + File.separator + person_name + File.separator + IPEC_DATABASE_IHOST_GENERAL_INFO_FILE_ID;
		
		
		File file_id = new File(file_path);
		
		if(!file_id.exists()) //create file
		{
			result = false;
		
			try 
			{
				result = file_id.createNewFile();
			}
			catch (IOException e) 
			{
			}
			
			if(result)
			{
				System.out.println("IPEC_Mob_Prog: CreatePersonInfoFile -> " + file_path);
					//create string
				String set_string =  email_1 + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
									email_2 + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
									mobile_number + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
									dummy_1;

				//add content to file
				Storage.writeStringToAPublicFile(file_path, set_string);
				
			}
		}
		//else: file exists: do nothing
		
		return result;		
	}
	
	/**
	 * Rewrites an existing person info.txt with the same four fields when they differ from its
	 * text; true whenever the file exists.
	 */
	public boolean UpdatePersonInfoFile(String person_name, String email_1, String email_2, String mobile_number, String dummy_1)
	{
		boolean result = false;
		String file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + 
				IPEC_DATABASE_IHOST_PERSON_FOLDER_ID + File.separator + person_name + File.separator + IPEC_DATABASE_IHOST_GENERAL_INFO_FILE_ID;
				
		
		File file_id = new File(file_path);
		
		if(file_id.exists())
		{

			result = true;
			
			String set_string =  email_1 + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR +
					email_2 + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
					mobile_number + IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + 
					dummy_1;
				
			
			//add content to file
			
			String ret_string = Storage.readStringFromAPublicFile(file_path);
			
			if(!ret_string.equals(set_string))
			{
				//not synched
				System.out.println("IPEC_Mob_Prog: UpdatePersonInfoFile -> Updating file: old content " + ret_string + ", new content " + set_string);
				Storage.writeStringToAPublicFile(file_path, set_string);
			}
			else
				System.out.println("IPEC_Mob_Prog: UpdatePersonInfoFile -> Updated! (" + set_string + ")");
			
		}
		else
		{
			System.out.println("IPEC_Mob_Prog: UpdatePersonInfoFile -> File " + file_path + " doesn't exist!");
			result = false; //file does not exist
		}
		
		
		
		return result;		
	}
	
	public String GetContentPersonInfoFile(String person_name)
	{
		// Returns the person record's stored line unparsed, or null when info.txt is absent.
		String result = null;

		String file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + 
				IPEC_DATABASE_IHOST_PERSON_FOLDER_ID + File.separator + person_name + File.separator + IPEC_DATABASE_IHOST_GENERAL_INFO_FILE_ID;
		
		
		File file_id = new File(file_path);
		
		if(file_id.exists())
			result = Storage.readStringFromAPublicFile(file_path);	
		
		
		return result;
	}
	
	/**
	 * Writes an empty string to the private setup file, after which IsSetupEmpty reports true as
	 * long as the read returns that empty text.
	 */
	public boolean ResetSetup()
	{
		if(setup_filename == null)
			return false;
		
		Storage.writeStringToAPrivateFile(setup_filename, "");
		
		return true;
	}
	
	
	/**
	 * Hands the string to writeStringToAPrivateFile under setup_filename and returns true; returns
	 * false without writing while no filename is set.
	 */
	public boolean InitSetup(String string_to_be_written)
	{
		if(setup_filename == null)
			return false;
		
		
		//now write to file
		String temp_string = string_to_be_written;
		
		if(!(temp_string.contains(IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR)))
		{
			temp_string = temp_string.replace(IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR, "_");
		}

		
		System.out.println("IPEC_Mob_Prog: InitSetup -> temp_string " + temp_string);
		Storage.writeStringToAPrivateFile(setup_filename, temp_string);
		
		return true;
	}
	
	/**
	 * Counts content shorter than two characters as empty, so "" and "x" both give true while "ab"
	 * gives false; a null read also gives true. Returns false while no filename is set.
	 */
	public boolean IsSetupEmpty()
	{
		if(setup_filename == null)
			return false;
		
		String temp_string = Storage.readStringFromAPrivateFile(setup_filename);
		
		boolean result = false;
		
		if(temp_string == null)
		{
			System.out.println("IPEC_Mob_Prog: IsSetupEmpty -> YES!");
			result = true; //could not create file or does not exist
		}
		else if(temp_string.length() < 2)
		{
			result = true;
			System.out.println("IPEC_Mob_Prog: IsSetupEmpty -> YES!");
		}
		else
			System.out.println("IPEC_Mob_Prog: IsSetupEmpty -> NO!");
			
		
		return result;
	}
	
	/**
	 * Splits the setup string on @: "a@b@c" gives 3, "abc" gives 1, and "" also gives 1 because
	 * split returns one empty element, as does "@", whose split is empty. Returns 0 only when no
	 * filename is set or the read is null.
	 */
	public int NumberOfParameters()
	{
		if(setup_filename == null)
			return 0;
		
		String temp_string = Storage.readStringFromAPrivateFile(setup_filename);
		
		int result = 0;
		
		if(temp_string == null)
		{
			result = 0; //could not create file or does not exist
		}
		else
		{
			
			String[] elements = temp_string.split(IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR);
			
			if(elements != null)
			{
				if(elements.length >= 2)
					result = elements.length;
				else
					result = 1;
			}
		}
		
		return result;
	}
	
	/**
	 * Deletes only the info.txt of the entry at listFiles() position index (the SMS listing sorted
	 * as in GetInfo); its folder stays.
	 * Returns true when the file was deleted or was already absent. Returns false for an
	 * out-of-range index, a missing parent folder or an unknown entry_type. parent_folder_name is
	 * the RTU for SMS and notification and is ignored for RTU and person.
	 */
	public boolean RemoveInfoFile(int entry_type, int index, String parent_folder_name)
	{
		boolean result = false;
		String info_file;
		String target_name;
		File[] directory_list;
		String info_path;
		
		switch(entry_type)
		{
			case IPEC_DATABASE_DELETE_INFO_FILE_RTU :

				result = CheckRTUFolder(null); //checkRTUFolder
				
				if(result)
				{		
					info_file =  ctx.getExternalFilesDir(null).getAbsolutePath()  + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID;
						
					File file_folder = new File(info_file);
					directory_list = file_folder.listFiles();
					
					if(index >= 0 && index < directory_list.length)
						target_name = directory_list[index].getName();
					else
						target_name = null;
					
					if(target_name == null)
					{
						result = false;
					}
					else
					{
						info_path = ctx.getExternalFilesDir(null).getAbsolutePath()  + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + 
								File.separator + target_name + File.separator + IPEC_DATABASE_IHOST_GENERAL_INFO_FILE_ID;
											
						System.out.println("IPEC_Mob_Prog: GetInfo -> RemoveInfoFile IPEC_DATABASE_DELETE_INFO_FILE_RTU " + info_path);
						
						File file = new File(info_path);
						
						result = true;
						// Only the file is removed; the record folder stays in the listing, so
						// NUMBER_OF counts and the indexes of the other entries do not change
						// afterwards.
						if(file.exists())
							result = file.delete();
					}	 
				}
			break;
		
			case IPEC_DATABASE_DELETE_INFO_FILE_SMS : 
				
				result = CheckSMSFolder(parent_folder_name, null);
				
				if(result)
				{		
					info_file =  ctx.getExternalFilesDir(null).getAbsolutePath()  + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + 
								File.separator + parent_folder_name + File.separator + IPEC_DATABASE_IHOST_SMS_FOLDER_ID;
						
					File file_folder = new File(info_file);
					directory_list = file_folder.listFiles();
					Arrays.sort(directory_list, new Comparator<File>() {
						public int compare(File a, File b)
						{
							return compareSMSFolders(a, b);
						}
					});
					
					if(index >= 0 && index < directory_list.length)
						target_name = directory_list[index].getName();
					else
						target_name = null;
					
					if(target_name == null)
					{
						result = false;
					}
					else
					{
						info_path = ctx.getExternalFilesDir(null).getAbsolutePath()  	+ File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + 
									File.separator + parent_folder_name + File.separator + IPEC_DATABASE_IHOST_SMS_FOLDER_ID + File.separator + target_name + File.separator +
									IPEC_DATABASE_IHOST_GENERAL_INFO_FILE_ID;
											
						System.out.println("IPEC_Mob_Prog: GetInfo -> RemoveInfoFile IPEC_DATABASE_DELETE_INFO_FILE_SMS " + info_path);
						
						File file = new File(info_path);
						
						result = true;
						if(file.exists())
							result = file.delete();
					}	 
				}
			break;
			
			case IPEC_DATABASE_DELETE_INFO_FILE_NOTIFICATION :
				
				result = CheckNotificationFolder(parent_folder_name, null);
				
				if(result)
				{		
					info_file =  ctx.getExternalFilesDir(null).getAbsolutePath() 	  + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + 
								File.separator + parent_folder_name + File.separator + IPEC_DATABASE_IHOST_NOTIFICATION_FOLDER_ID;
						
					File file_folder = new File(info_file);
					directory_list = file_folder.listFiles();
					
					if(index >= 0 && index < directory_list.length)
						target_name = directory_list[index].getName();
					else
						target_name = null;
					
					if(target_name == null)
					{
						result = false;
					}
					else
					{
						info_path = ctx.getExternalFilesDir(null).getAbsolutePath()  	+ File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + 
									File.separator + parent_folder_name + File.separator + IPEC_DATABASE_IHOST_NOTIFICATION_FOLDER_ID + File.separator + target_name + File.separator + 
									IPEC_DATABASE_IHOST_GENERAL_INFO_FILE_ID;
											
						System.out.println("IPEC_Mob_Prog: GetInfo -> RemoveInfoFile IPEC_DATABASE_DELETE_INFO_FILE_NOTIFICATION " + info_path);
						
						File file = new File(info_path);
						

						
						result = true;
						if(file.exists())
							result = file.delete();
					}	 
				}				
			break;
				
			case IPEC_DATABASE_DELETE_INFO_FILE_PERSON :
				
				result = CheckPersonFolder(null); 
				
				if(result)
				{		
					info_file =  ctx.getExternalFilesDir(null).getAbsolutePath()  	+ File.separator  + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + 
							File.separator + IPEC_DATABASE_IHOST_PERSON_FOLDER_ID;
						
					File file_folder = new File(info_file);
					directory_list = file_folder.listFiles();
					
					if(index >= 0 && index < directory_list.length)
						target_name = directory_list[index].getName();
					else
						target_name = null;
					
					if(target_name == null)
					{
						result = false;
					}
					else
					{
						info_path = ctx.getExternalFilesDir(null).getAbsolutePath()  	+ File.separator  + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + 
								File.separator + IPEC_DATABASE_IHOST_PERSON_FOLDER_ID + File.separator + target_name + File.separator + IPEC_DATABASE_IHOST_GENERAL_INFO_FILE_ID;
											
						System.out.println("IPEC_Mob_Prog: GetInfo -> RemoveInfoFile IPEC_DATABASE_DELETE_INFO_FILE_PERSON " + info_path);
						
						File file = new File(info_path);
						
						result = true;
						if(file.exists())
							result = file.delete();
					}	 
				}
			break;
			
			default :
			break;
		}
		
		return result;
	}
	
	/**
	 * Linear search of listFiles() (the SMS listing sorted as in GetInfo) for an exact,
	 * case-sensitive name. The index matches what GetInfo and RemoveInfoFile use only while the
	 * folder is unchanged. Returns -1 for a null
	 * name, a missing folder or no match. parrent_name is the RTU for SMS and notification.
	 */
	public int GetIndexOfEntry(int entry_type, String entry_name, String parrent_name)
	{
		int result = -1;
		File[] directory_list;
		boolean operation_ok = false;
		boolean stop = true;
		int i = 0;
		
		if(entry_name == null)
			return result;
		
		switch(entry_type)
		{
			case IPEC_DATABASE_GET_INDEX_OF_RTU :
				operation_ok = CheckRTUFolder(null);
				
				if(operation_ok)
				{
					
					String info_string =  ctx.getExternalFilesDir(null).getAbsolutePath()  + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID;
					
					File rtu_folder = new File(info_string);
					directory_list = rtu_folder.listFiles();
					
					if(directory_list != null)
					{
						stop = true;
						i = 0;
						
						// stop never changes; the loop ends through one of the breaks, with i at
						// the match or at the listing length. Example: listing [a, b, c] and "b"
						// gives 1, while "d" leaves i at 3 and the result at -1.
						while(stop)
						{
							if(i >= directory_list.length)
								break;
							else if(entry_name.equals(directory_list[i].getName()))
								break;
							else 
								i++;
						}
						
						if(i < directory_list.length)
							result = i;
					}
					else
						return result;
				}
				else
					return result;
				
			break;
			
			case IPEC_DATABASE_GET_INDEX_OF_SMS :
				operation_ok = CheckSMSFolder(parrent_name, null);
				
				if(operation_ok)
				{
					
					String info_string =  ctx.getExternalFilesDir(null).getAbsolutePath()  + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator +
										parrent_name + File.separator + IPEC_DATABASE_IHOST_SMS_FOLDER_ID;
					
					File sms_folder = new File(info_string);
					directory_list = sms_folder.listFiles();
					
					if(directory_list != null)
					{
						Arrays.sort(directory_list, new Comparator<File>() {
							public int compare(File a, File b)
							{
								return compareSMSFolders(a, b);
							}
						});
						stop = true;
						i = 0;
						
						while(stop)
						{
							if(i >= directory_list.length)
								break;
							else if(entry_name.equals(directory_list[i].getName()))
								break;
							else 
								i++;
						}
						
						// Because the search runs over the sorted listing, the returned position
						// is the one GetInfo and RemoveInfoFile would use for the same SMS folder.
						if(i < directory_list.length)
							result = i;
					}
					else
						return result;
				}
				else
					return result;
				
				
			break;
				
			case IPEC_DATABASE_GET_INDEX_OF_NOTIFICATION :
				operation_ok = CheckNotificationFolder(parrent_name, null);
				
				if(operation_ok)
				{
					
					String info_string =  ctx.getExternalFilesDir(null).getAbsolutePath()  	+ File.separator +  IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator +
										parrent_name + File.separator +  IPEC_DATABASE_IHOST_NOTIFICATION_FOLDER_ID;
					
					
					File notification_folder = new File(info_string);
					directory_list = notification_folder.listFiles();
					
					if(directory_list != null)
					{	
						stop = true;
						i = 0;
						
						while(stop)
						{
							if(i >= directory_list.length)
								break;
							else if(entry_name.equals(directory_list[i].getName()))
								break;
							else 
								i++;
						}
						
						if(i < directory_list.length)
							result = i;
					}
					else
						return result;
				}
				else
					return result;
			break;
			
			case IPEC_DATABASE_GET_INDEX_OF_PERSON :
				operation_ok = CheckPersonFolder(null);
				
				if(operation_ok)
				{
					
					String info_string =  ctx.getExternalFilesDir(null).getAbsolutePath()  + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_PERSON_FOLDER_ID;
					
					File person_folder = new File(info_string);
					directory_list = person_folder.listFiles();
					
					if(directory_list != null)
					{	
						stop = true;
						i = 0;
						
						while(stop)
						{
							if(i >= directory_list.length)
								break;
							else if(entry_name.equals(directory_list[i].getName()))
								break;
							else 
								i++;
						}
						
						if(i < directory_list.length)
							result = i;
					}
					else
						return result;
				}
				else
					return result;
			break;
			
			// Unknown kind codes fall through with the result still -1.
			default :
			break;
		}
		
		return result;
	}
	
	/**
	 * Here index is not a listing position: it is appended to the kind's folder prefix to name the
	 * folder to rename. For RTU, index 3 renames Ipec/rtu/rtu/rtu3 to Ipec/rtu/rtu/<new_name>; for
	 * SMS, <filter>/sms/sms3; for notification, <filter>/notification/notification3; for person,
	 * Ipec/rtu/person/person3. filter is the parent RTU for SMS and notification. The rename runs
	 * only when the old folder holds info.txt.
	 */
	public boolean RenameResource(int resource_type, int index, String filter, String new_name)
	{
		boolean result = false;
		String current_folder;
		String new_folder;
		String info_string;
		boolean operation_ok = false;
		
		// A null new_name returns false before any path is built.
		if(new_name == null)
			return result;
		
		switch(resource_type)
		{
			case IPEC_DATABASE_RENAME_RESOURCE_RTU :
				operation_ok = CheckRTUFolder(null);
				
				if(operation_ok)
				{
					current_folder =  ctx.getExternalFilesDir(null).getAbsolutePath()  	+ File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + 
							File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + index;
					System.out.println("IPEC_Mob_Prog: GetInfo -> CURRENT folder " + current_folder);
					
					new_folder =  ctx.getExternalFilesDir(null).getAbsolutePath()  		+ File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + 
							File.separator + new_name;
					System.out.println("IPEC_Mob_Prog: GetInfo -> NEW folder " + new_folder);
					
					info_string =  ctx.getExternalFilesDir(null).getAbsolutePath()  	+ File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + 
							File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + index + File.separator + IPEC_DATABASE_IHOST_GENERAL_INFO_FILE_ID;
					System.out.println("IPEC_Mob_Prog: GetInfo -> info_string " + info_string);
					
					File file = new File(info_string);
					if(file.exists())
					{
						File directory = new File(current_folder);
						
						// File.renameTo reports failure as false, and result then stays false;
						// only a true rename changes the return value.
						if(directory.renameTo(new File(new_folder)))
							result = true;					
					}
				}
						
			break;
			
			case IPEC_DATABASE_RENAME_RESOURCE_SMS :
				operation_ok = CheckSMSFolder(filter, null);
				
				if(operation_ok)
				{
					current_folder =  ctx.getExternalFilesDir(null).getAbsolutePath()  	+ File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + 
							File.separator + filter + File.separator + IPEC_DATABASE_IHOST_SMS_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_SMS_FOLDER_ID + index;
					System.out.println("IPEC_Mob_Prog: GetInfo -> CURRENT folder " + current_folder);
					
					new_folder =  ctx.getExternalFilesDir(null).getAbsolutePath()  	+ File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + 
							File.separator + filter + File.separator + IPEC_DATABASE_IHOST_SMS_FOLDER_ID + File.separator + new_name;
					System.out.println("IPEC_Mob_Prog: GetInfo -> NEW folder " + new_folder);
					
					info_string =  ctx.getExternalFilesDir(null).getAbsolutePath()  		+ File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + 
								File.separator + filter + File.separator + IPEC_DATABASE_IHOST_SMS_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_SMS_FOLDER_ID + index + File.separator + IPEC_DATABASE_IHOST_GENERAL_INFO_FILE_ID;
					System.out.println("IPEC_Mob_Prog: GetInfo -> info_string " + info_string);
					
					File file = new File(info_string);
					if(file.exists())
					{
						File directory = new File(current_folder);
						
						if(directory.renameTo(new File(new_folder)))
							result = true;					
					}
				}
				
			break;
			
			case IPEC_DATABASE_RENAME_RESOURCE_NOTIFICATION :
				operation_ok = CheckNotificationFolder(filter, null);
				
				if(!operation_ok)
				{
					result = false;
				}
				else
				{
					current_folder =  ctx.getExternalFilesDir(null).getAbsolutePath()  		+ File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + 
							File.separator + filter + File.separator + IPEC_DATABASE_IHOST_NOTIFICATION_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_NOTIFICATION_FOLDER_ID + index;
					
					System.out.println("IPEC_Mob_Prog: GetInfo -> CURRENT folder " + current_folder);
					
					new_folder =  ctx.getExternalFilesDir(null).getAbsolutePath()  		+ File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + 
							File.separator + filter + File.separator + IPEC_DATABASE_IHOST_NOTIFICATION_FOLDER_ID + File.separator + new_name;
					System.out.println("IPEC_Mob_Prog: GetInfo -> NEW folder " + new_folder);			
					
					info_string =  ctx.getExternalFilesDir(null).getAbsolutePath()  		+ File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + 
							File.separator + filter + File.separator + IPEC_DATABASE_IHOST_NOTIFICATION_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_NOTIFICATION_FOLDER_ID + index + File.separator + 
							IPEC_DATABASE_IHOST_GENERAL_INFO_FILE_ID;
					System.out.println("IPEC_Mob_Prog: GetInfo -> info_string " + info_string);
					
					File file = new File(info_string);
					if(file.exists())
					{
						File directory = new File(current_folder);
						
						if(directory.renameTo(new File(new_folder)))
							result = true;					
					}	
				}
			break;
			
			case IPEC_DATABASE_RENAME_RESOURCE_PERSON :
				operation_ok = CheckPersonFolder(null);
				
				if(!operation_ok)
				{
					result = false;
				}
				else
				{
					current_folder =  ctx.getExternalFilesDir(null).getAbsolutePath()  		+ File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + 
							IPEC_DATABASE_IHOST_PERSON_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_PERSON_FOLDER_ID + index;
					System.out.println("IPEC_Mob_Prog: GetInfo -> CURRENT folder " + current_folder);
					
					new_folder =  ctx.getExternalFilesDir(null).getAbsolutePath()  		+ File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + 
							File.separator + IPEC_DATABASE_IHOST_PERSON_FOLDER_ID + File.separator + new_name;
					System.out.println("IPEC_Mob_Prog: GetInfo -> NEW folder " + new_folder);
					
					info_string =  ctx.getExternalFilesDir(null).getAbsolutePath()  		+ File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + 
							IPEC_DATABASE_IHOST_PERSON_FOLDER_ID + File.separator + IPEC_DATABASE_IHOST_PERSON_FOLDER_ID + index + File.separator + IPEC_DATABASE_IHOST_GENERAL_INFO_FILE_ID;
					System.out.println("IPEC_Mob_Prog: GetInfo -> info_string " + info_string);
					
					File file = new File(info_string);
					if(file.exists())
					{
						File directory = new File(current_folder);
						
						if(directory.renameTo(new File(new_folder)))
							result = true;						
					}
				}
			break;
			
			default :
			break;
		}

		// Unknown resource codes and every failed check end here with false.
		if(result)
			System.out.println("IPEC_Mob_Prog: RenameResource OK!");
		else
			System.out.println("IPEC_Mob_Prog: RenameResource FAILED!");
		
		return result;
	}
	
	/**
	 * Keeps a set of SMS ids in Ipec/rtu/smsid_list.txt, each stored wrapped in underscores and
	 * joined with @. The file is created empty when missing, before any command runs, and if that
	 * creation fails every command returns false.
	 */
	public boolean HandleSMSIDListFile(int command, int mode, String id)
	{
		String file_path;
		boolean operation_ok;
		boolean flag;
		String idid;
		String ret_string;
		
		file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + 
		IPEC_DATABASE_IHOST_GENERAL_SMSID_LIST_FILE_ID;
		
		File file_id = new File(file_path);
		
		if(!file_id.exists()) //create file
		{
		
			try 
			{
				operation_ok = file_id.createNewFile();
			}
			catch (IOException e) 
			{
				operation_ok = false;
			}
		}
		else //file exists already
		{
			operation_ok = true;
		}
		
		flag = false;
		
		if(operation_ok)
		{		
			switch(command)
			{
				case IPEC_DATABASE_HANDLE_SMSID_LIST_NONE :
				//do nothing		
				break;
				
				case IPEC_DATABASE_HANDLE_SMSID_LIST_CHECK_ID  :
					
					ret_string = Storage.readStringFromAPublicFile(file_path);	
					// Underscores on both sides keep an id from matching inside a longer one:
					// "_4_" is not found in "_42_".
					idid = "_" + id + "_";
					if(ret_string.contains(idid))
					{
						flag = true;
					}
				break;
				
				case IPEC_DATABASE_HANDLE_SMSID_LIST_ADD_ID_TO_LIST :
					
					ret_string = Storage.readStringFromAPublicFile(file_path);	
					idid = "_" + id + "_";
					if(!ret_string.contains(idid))
					{
						System.out.println("IPEC_Mob_Prog: HandleSMSIDListFile -> id " + idid + "is NOT in the list!");
						// Appends rather than rebuilding: with stored text "@_7_", adding 42
						// writes "@_7_@_42_".
						idid = ret_string +  IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR + idid;
						
						Storage.writeStringToAPublicFile(file_path, idid);
						System.out.println("IPEC_Mob_Prog: HandleSMSIDListFile -> list is Updated!");
					}
					else
					{						
						System.out.println("IPEC_Mob_Prog: HandleSMSIDListFile -> id " + idid + "is ALREADY in the list!");
					}
					// True whether the id was just added or was already present.
					flag = true;
				break;
				
				case IPEC_DATABASE_HANDLE_SMSID_LIST_REMOVE_ID_FROM_LIST :
					
					ret_string = Storage.readStringFromAPublicFile(file_path);	
					idid = "_" + id + "_";
					if(!ret_string.contains(idid))
					{						
						System.out.println("IPEC_Mob_Prog: HandleSMSIDListFile -> id " + idid + "is NOT in the list!");
					}
					else
					{
						// Removes every occurrence of the wrapped id but leaves the @ that
						// preceded it: "@_7_@_42_" minus 42 becomes "@_7_@".
						idid = ret_string.replace(idid, "");
						
						Storage.writeStringToAPublicFile(file_path, idid);
						System.out.println("IPEC_Mob_Prog: HandleSMSIDListFile -> list is Updated!");
					}
					flag = true;
				break;
				
				case IPEC_DATABASE_HANDLE_SMSID_LIST_DELETE_FILE :
					
					// Deletes the file that was just ensured to exist; the next call of this
					// method or of GetContentSMSIDListFile creates it empty again.
					if(file_id.exists())
						file_id.delete();
					flag = true;
				break;
				
				default :
					
				break;
			}
		}
				
		
		return flag;
	}
	
	public String GetContentSMSIDListFile()
	{
		// Starts as "" so a failed file creation returns an empty string rather than null;
		// otherwise the file is created when missing and its whole text returned.
		String result = "";		
		
		String file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + 
		IPEC_DATABASE_IHOST_GENERAL_SMSID_LIST_FILE_ID;	
		
		
		boolean operation_ok;
		File file_id = new File(file_path);
		
		if(!file_id.exists()) //create file
		{
		
			try 
			{
				operation_ok = file_id.createNewFile();
			}
			catch (IOException e) 
			{
				operation_ok = false;
			}
		}
		else //file exists already
		{
			operation_ok = true;
		}
		
		if(operation_ok)
			result = Storage.readStringFromAPublicFile(file_path);
		
		return result;
	}
	
	/**
	 * Appends command plus a CRLF line end to Ipec/rtu/rtu_debug.txt, creating the file first when
	 * it is missing; returns false only if that creation fails. For example "AT" adds "AT\r\n",
	 * and a null command adds "null\r\n".
	 */
	public boolean HandleRTUDebugFile(String command)
	{
		String file_path;
		boolean operation_ok;
		boolean flag;
		String ret_string;
		
		file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + 
		IPEC_DATABASE_IHOST_GENERAL_DEBUG_FILE_ID;
					
		File file_id = new File(file_path);
				
		if(!file_id.exists()) //create file
		{
				
			try 
			{
				operation_ok = file_id.createNewFile();
			}
			catch (IOException e) 
			{
				operation_ok = false;
			}
		}
		else //file exists already
		{
			operation_ok = true;
		}
		
		flag = false;
		
		if(operation_ok)
		{		
			ret_string = command + "\r\n";
			Storage.appendStringToAPublicFile(file_path, ret_string);
			flag = true;		
		}
		
		return flag;
	}
	
	/**
	 * Returns true in every case, whether the file was absent, deleted, or its delete failed.
	 */
	public boolean DeleteRTUDebugFile()
	{
		String file_path;
		boolean operation_ok;
		
		file_path = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + IPEC_DATABASE_ROOT_FOLDER + File.separator + IPEC_DATABASE_IHOST_RTU_FOLDER_ID + File.separator + 
		IPEC_DATABASE_IHOST_GENERAL_DEBUG_FILE_ID;
		
		
		File file_id = new File(file_path);
		
		if(file_id.exists())
		  	file_id.delete();
		
		operation_ok = true;
		
		
		return operation_ok;
	}
}
