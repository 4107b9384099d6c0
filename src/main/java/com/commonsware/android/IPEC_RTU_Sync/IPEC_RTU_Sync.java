/*
 * Wraps an IPEC_RTU_Database opened in live mode and exposes counts, lookups and folder operations
 * for four kinds of resource: RTUs and persons at top level, and SMSs and notifications under a
 * parent RTU id. Resources are folders named by a prefix plus a zero-based number, such as rtu0 or
 * sms3, and the delete methods keep that numbering contiguous by renaming every later folder down
 * by one through RenameResource. Most other methods check their arguments for null, log, and
 * forward to the database, returning false when they skip the call. Counts are read fresh from the
 * database on every call, so a delete changes what the next count returns.
 */
package com.commonsware.android.IPEC_RTU_Sync;

import android.content.Context;

import com.commonsware.android.IPEC_RTU_Database.IPEC_RTU_Database;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;

public class IPEC_RTU_Sync 
{	
	/**
	 * Sync type codes, one per resource kind: RTU 1, SMS 2, notification 3, person 4, with 0 for
	 * none.
	 */
	public static final int IPEC_SYNC_TYPE_NONE = 0;
	public static final int IPEC_SYNC_TYPE_RTUS = 1;
	public static final int IPEC_SYNC_TYPE_SMSS = 2;
	public static final int IPEC_SYNC_TYPE_NOTIFICATIONS = 3;
	public static final int IPEC_SYNC_TYPE_PERSONS = 4;
	
	/**
	 * Public limit on SMSs, exposed for callers; no method shown here reads it.
	 */
	public static final int IPEC_SYNC_MAX_NUMBER_OF_SMSS_TO_SKIP_DELETING = 512;
	
	//for RTU
	public static final int IPEC_SYNC_CHECK_NONE = 0;
	/**
	 * Per-resource check, compare, upload and delete codes reuse the sync type numbering, so an
	 * RTU code is always 1, an SMS code 2, a notification code 3 and a person code 4.
	 */
	public static final int IPEC_SYNC_CHECK_RTUS = 1;
	
	public static final int IPEC_SYNC_COMPARE_NONE = 0;
	public static final int IPEC_SYNC_COMPARE_RTUS = 1;	
	
	public static final int IPEC_SYNC_UPLOAD_NONE = 0;
	public static final int IPEC_SYNC_UPLOAD_RTU = 1;
	
	public static final int IPEC_SYNC_DELETE_NONE = 0;
	public static final int IPEC_SYNC_DELETE_RTU = 1;
	
	
	//for SMS	
	public static final int IPEC_SYNC_CHECK_SMSS = 2;
	
	public static final int IPEC_SYNC_COMPARE_SMSS = 2;
	
	public static final int IPEC_SYNC_UPLOAD_SMS = 2;
	
	public static final int IPEC_SYNC_DELETE_SMS = 2;
	
	
	//for NOTIFICATION	
	public static final int IPEC_SYNC_UPLOAD_NOTIFICATION = 3;
	
	public static final int IPEC_SYNC_DELETE_NOTIFICATION = 3;
	
	
	//for PERSON	
	public static final int IPEC_SYNC_UPLOAD_PERSON = 4;
	
	public static final int IPEC_SYNC_DELETE_PERSON = 4;
	
        
    /**
     * String flag ids for an RTU's general status; UpdateRTUInfoFile falls back to RTU_OK when no
     * flag is given.
     */
    public static final String IPEC_SYNC_RTU_GENERAL_ALARM_FLAG_ID = "RTU_ALARM";
    public static final String IPEC_SYNC_RTU_GENERAL_NO_COMM_FLAG_ID = "RTU_NO_COMM";    
    public static final String IPEC_SYNC_RTU_GENERAL_NO_ALARM_FLAG_ID = "RTU_OK";
    public static final String IPEC_SYNC_RTU_GENERAL_NEW_FLAG_ID = "RTU_NEW";
    
    public static final String IPEC_SYNC_PD_ALARM_RTU_ID = "PDA";
    
    /**
     * Integer flag codes whose order differs from the string ids above: NO_ALARM is 1, ALARM 2,
     * NO_COMM 3 and NEW 4, with 0 for none.
     */
    public static final int IPEC_SYNC_RTU_GENERAL_FLAG_INT_NONE = 0;
    public static final int IPEC_SYNC_RTU_GENERAL_FLAG_INT_ALARM = 2;
    public static final int IPEC_SYNC_RTU_GENERAL_FLAG_INT_NO_COMM = 3;
    public static final int IPEC_SYNC_RTU_GENERAL_FLAG_INT_NO_ALARM = 1;
    public static final int IPEC_SYNC_RTU_GENERAL_FLAG_INT_NEW_FLAG = 4;
    
    /**
     * Default field values for a new RTU or notification, kept as strings like the other resource
     * fields.
     */
    public static final String IPEC_SYNC_RTU_NUMBER_DEFAULT = "+440000000000";
    public static final String IPEC_SYNC_RTU_CALL_INTERVAL_DEFAULT = "86400"; // 1 DAY in seconds
    public static final String IPEC_SYNC_RTU_SN_DEFAULT = "00000000";
    public static final String IPEC_SYNC_RTU_NOTIFICATION_PARAMETER_DEFAULT = "-1";
    public static final String IPEC_SYNC_RTU_NOTIFICATION_EVENT_DEFAULT = "-1";
    
    //admin users
    public static final String IPEC_SYNC_ADMIN_TOOLS_USER_USER_ID = "user";
    /**
     * Role ids compared as plain strings, so case and spelling must match exactly.
     */
    public static final String IPEC_SYNC_ADMIN_TOOLS_STANDARD_USER_ID = "standard";
    public static final String IPEC_SYNC_ADMIN_TOOLS_ADMIN_USER_ID = "admin"; 
    public static final String IPEC_SYNC_ADMIN_TOOLS_ADMINISTRATOR_USER_ID = "administrator";
    public static final String IPEC_SYNC_ADMIN_TOOLS_ENGINEER_USER_ID = "engineer";    
    public static final String IPEC_SYNC_ADMIN_TOOLS_SUPER_USER_ID = "super";
        
    //sync related
    public boolean sync_favorites_only = false;
    public boolean sync_full_sync = false;
    
    public boolean PD_CRITICALITY_USE_PD_NOISE_ALGORITHM = true;
    
    boolean skip_rtus_list_compare = false;
    
    boolean skip_smss_list_compare = false;
    
    boolean skip_rtus_list_check = false;
    
    boolean skip_smss_list_check = false;
    
    boolean skip_rtus_list_upload = false;
    
    boolean skip_smss_list_upload = false;
    
    /**
     * Single database handle shared by every method; all reads, creates, renames and deletes go
     * through it.
     */
    IPEC_RTU_Database Live_Database = null;
    
    IPEC_Utilities Utility = null;
    
    //context variable variable
    private Context ctx = null;
    
	public IPEC_RTU_Sync(Context context, IPEC_Utilities utility)
	{
		// The constructor opens the database itself, so each IPEC_RTU_Sync owns its own handle,
		// while the utility object is only stored as passed in.
		ctx = context;
		
		//live database mode
		Live_Database = new IPEC_RTU_Database(1, ctx);
		Utility = utility;
	}
	
	/**
	 * Returns 0 when the database gives null, but Integer.parseInt throws NumberFormatException if
	 * it returns a non-numeric string; the three count methods below follow the same pattern.
	 */
	public int getNumberOfRTUs()
	{
		System.out.println("IPEC_Mob_Prog: getNumberOfRTUs");
		
		int number_of_rtu = 0;		
		
		//info: number of rtus
		String temp_string = Live_Database.GetInfo(1, 0, null);				
		if (temp_string != null)
		{
			number_of_rtu = Integer.parseInt(temp_string);			
		}
		
		return number_of_rtu;					
	}
	
	/**
	 * Counts SMSs under the given RTU id; a null parent is passed straight to GetInfo.
	 */
	public int getNumberOfSMSs(String parent)
	{
		System.out.println("IPEC_Mob_Prog: getNumberOfSMSs ---> rtu? " + parent);
		
		int number_of_smss = 0;		
		
		//info: number of smss
		String temp_string = Live_Database.GetInfo(13, 0, parent);				
		if (temp_string != null)
		{
			number_of_smss = Integer.parseInt(temp_string);			
		}
		
		return number_of_smss;					
	}
	
	public int getNumberOfNotifications(String parent)
	{
		System.out.println("IPEC_Mob_Prog: getNumberOfNotifications ---> rtu? " + parent);
		
		int number_of_notifications = 0;		
		
		//info: number of notifications
		String temp_string = Live_Database.GetInfo(28, 0, parent);				
		if (temp_string != null)
		{
			number_of_notifications = Integer.parseInt(temp_string);			
		}
		
		return number_of_notifications;					
	}
	
	public int getNumberOfPersons()
	{
		System.out.println("IPEC_Mob_Prog: getNumberOfPersons");
		
		int number_of_persons = 0;		
		
		//info: number of persons
		String temp_string = Live_Database.GetInfo(38, 0, null);				
		if (temp_string != null)
		{
			number_of_persons = Integer.parseInt(temp_string);			
		}
		
		return number_of_persons;					
	}
	
	/**
	 * Both branches make the same GetInfo call and differ only in what they log; for example
	 * DeleteWholeDatabase calls it with mode 2, index 0 and no parent to get the first RTU id.
	 */
	public String getInfoOfAResource(int mode, int which, String parent)
	{
		String value = null;
		
		if (parent != null)
		{
			System.out.println("IPEC_Mob_Prog: getInfoOfAResource ---> which " + which + ", parent " + parent);
			
			value = Live_Database.GetInfo(mode, which, parent);
		}
		else
		{
			System.out.println("IPEC_Mob_Prog: getInfoOfAResource ---> which " + which);
			
			value = Live_Database.GetInfo(mode, which, null);
		}
		
		return value;
	}
	
	/**
	 * Deletes one RTU folder, then closes the gap so the remaining folders stay numbered from rtu0
	 * without holes; returns false on null input, an empty database or a failed delete.
	 */
	public boolean DeleteRTUFolder(String which)
	{
		boolean success_status = false;
		
		if (which != null)
		{
			// The id must be "rtu" followed by digits: "rtu" alone leaves "", and any other text
			// leaves a non-number, and either makes parseInt throw.
			String temp_string = which.replace("rtu", "");
			
			if (temp_string == null)
			{
				System.out.println("IPEC_Mob_Prog: DeleteRTUFolder ---> temp_string NULL!");
				
				return success_status;
			}
			
			int index = Integer.parseInt(temp_string);
			
			// The count is taken before the delete, so number_of_rtus - 1 is the highest folder
			// number that existed before this call.
			int number_of_rtus = getNumberOfRTUs();
			
			if (number_of_rtus <= 0)
			{
				System.out.println("IPEC_Mob_Prog: DeleteRTUFolder ---> number_of_rtus <= 0!");
				
				return success_status;
			}
			
			System.out.println("IPEC_Mob_Prog: DeleteRTUFolder ---> which " + which);
			
			// Only this RTU variant stops when the delete fails; the SMS, notification and person
			// variants go on to rename even if their delete returned false.
			success_status = Live_Database.DeleteRTUFolder(which);	
			
			if (!success_status)
			{
				System.out.println("IPEC_Mob_Prog: DeleteRTUFolder ---> delete failed!");
				
				return success_status;
			}
			
			String temp_string2 = null;
			
			// Deleting the last folder needs no renaming; for example with 3 RTUs, deleting rtu2
			// gives index 2 >= 2 and the method returns the delete result.
			if (index >= number_of_rtus - 1)
			{
				//done!
			}
			else
			{
				//move the following folders down by one
				while(index < number_of_rtus - 1)
				{
					// Worked case with 5 RTUs and rtu1 deleted: the loop renames number 2 to rtu1,
					// 3 to rtu2 and 4 to rtu3, stopping when index reaches 4.
					temp_string = "rtu" + (index);
					// The pre-increment gives the source folder's number, which is what
					// RenameResource receives as its index.
					temp_string2 = "rtu" + (++index);
					
					System.out.println("IPEC_Mob_Prog: DeleteRTUFolder ---> Renaming folder " + temp_string2 + " to folder " + temp_string);
					
					//rename mode: rtu
					success_status = RenameResource(0, index, null, temp_string);												 
				}
			}			
		}
		else
		{
			System.out.println("IPEC_Mob_Prog: DeleteRTUFolder ---> which NULL");
		}
		
		// After any renames, the result is that of the last rename alone; earlier rename failures
		// are not kept.
		return success_status;
	}
	
	/**
	 * Same delete-and-shift as DeleteRTUFolder but scoped to one parent RTU, with ids of the form
	 * "sms" plus a number; for example with 4 SMSs, deleting sms0 renames 1, 2 and 3 to sms0, sms1
	 * and sms2.
	 */
	public boolean DeleteSMSFolder(String parent, String which)
	{
		boolean success_status = false;
		
		if (parent != null && which != null)
		{
			String temp_string = which.replace("sms", "");
			
			if (temp_string == null)
			{
				System.out.println("IPEC_Mob_Prog: DeleteSMSFolder ---> temp_string NULL!");
				
				return success_status;
			}
			
			int index = Integer.parseInt(temp_string);
			
			int number_of_smss = getNumberOfSMSs(parent);
			
			if (number_of_smss <= 0)
			{
				System.out.println("IPEC_Mob_Prog: DeleteSMSFolder ---> number_of_smss <= 0!");
				
				return success_status;
			}
			
			System.out.println("IPEC_Mob_Prog: DeleteSMSFolder ---> parent " + parent + ", which " + which);
			
			// No early return follows this call, so the renames below run whatever the delete
			// returned.
			success_status = Live_Database.DeleteSMSFolder(parent, which);	
			
			String temp_string2 = null;
			
			if (index >= number_of_smss - 1)
			{
				//done!
			}
			else
			{
				//move the following folders down by one
				while(index < number_of_smss - 1)
				{
					temp_string = "sms" + (index);
					temp_string2 = "sms" + (++index);
					
					System.out.println("IPEC_Mob_Prog: DeleteSMSFolder ---> Renaming folder " + temp_string2 + " to folder " + temp_string);
					
					//rename mode: sms
					success_status = RenameResource(1, index, parent, temp_string);												 
				}
			}			
		}
		else
		{
			if (parent == null)
			{
				System.out.println("IPEC_Mob_Prog: DeleteSMSFolder ---> parent NULL");
			}
			else
			{
				System.out.println("IPEC_Mob_Prog: DeleteSMSFolder ---> which NULL");
			}
		}
		
		return success_status;		
	}
	
	/**
	 * Delete-and-shift for notification folders under a parent RTU; ids are "notification" plus a
	 * number, and the rename mode passed on is 2.
	 */
	public boolean DeleteNotificationFolder(String parent, String which)
	{
		boolean success_status = false;
		
		if (parent != null && which != null)
		{
			String temp_string = which.replace("notification", "");
			
			if (temp_string == null)
			{
				System.out.println("IPEC_Mob_Prog: DeleteNotificationFolder ---> temp_string NULL!");
				
				return success_status;
			}
			
			int index = Integer.parseInt(temp_string);
			
			int number_of_notifications = getNumberOfNotifications(parent);
			
			if (number_of_notifications <= 0)
			{
				System.out.println("IPEC_Mob_Prog: DeleteNotificationFolder ---> number_of_notifications <= 0!");
				
				return success_status;
			}
			
			System.out.println("IPEC_Mob_Prog: DeleteNotificationFolder ---> parent " + parent + ", which " + which);
			
			success_status = Live_Database.DeleteNotificationFolder(parent, which);	
			
			String temp_string2 = null;
			
			if (index >= number_of_notifications - 1)
			{
				//done!
			}
			else
			{
				//move the following folders down by one
				while(index < number_of_notifications - 1)
				{
					temp_string = "notification" + (index);
					temp_string2 = "notification" + (++index);
					
					System.out.println("IPEC_Mob_Prog: DeleteNotificationFolder ---> Renaming folder " + temp_string2 + " to folder " + temp_string);
					
					//rename mode: notification
					success_status = RenameResource(2, index, parent, temp_string);												 
				}
			}			
		}
		else
		{
			if (parent == null)
			{
				System.out.println("IPEC_Mob_Prog: DeleteNotificationFolder ---> parent NULL");
			}
			else
			{
				System.out.println("IPEC_Mob_Prog: DeleteNotificationFolder ---> which NULL");
			}
		}
		
		return success_status;		
	}
	
	/**
	 * Delete-and-shift for top-level person folders with ids "person" plus a number; rename mode 3
	 * is used and no parent is passed.
	 */
	public boolean DeletePersonFolder(String which)
	{
		boolean success_status = false;
		
		if (which != null)
		{
			String temp_string = which.replace("person", "");
			
			if (temp_string == null)
			{
				System.out.println("IPEC_Mob_Prog: DeletePersonFolder ---> temp_string NULL!");
				
				return success_status;
			}
			
			int index = Integer.parseInt(temp_string);
			
			int number_of_persons = getNumberOfPersons();
			
			if (number_of_persons <= 0)
			{
				System.out.println("IPEC_Mob_Prog: DeletePersonFolder ---> number_of_persons <= 0!");
				
				return success_status;
			}
			
			System.out.println("IPEC_Mob_Prog: DeletePersonFolder ---> which " + which);
			
			success_status = Live_Database.DeletePersonFolder(which);	
			
			String temp_string2 = null;
			
			if (index >= number_of_persons - 1)
			{
				//done!
			}
			else
			{
				//move the following folders down by one
				while(index < number_of_persons - 1)
				{
					temp_string = "person" + (index);
					temp_string2 = "person" + (++index);
					
					System.out.println("IPEC_Mob_Prog: DeletePersonFolder ---> Renaming folder " + temp_string2 + " to folder " + temp_string);
					
					//rename mode: person
					success_status = RenameResource(3, index, null, temp_string);												 
				}
			}			
		}
		else
		{
			System.out.println("IPEC_Mob_Prog: DeletePersonFolder ---> which NULL");
		}
		
		return success_status;
	}
	
	/**
	 * Plain forward to the database; a null id is passed through unchecked.
	 */
	public boolean CheckRTUFolder(String which)
	{
		return Live_Database.CheckRTUFolder(which);
	}
	
	public boolean CreateRTUFolder(String which)
	{
		return Live_Database.CreateRTUFolder(which);
	}
	
	/**
	 * Returns false without touching the database when parent is null; the create and notification
	 * check methods below follow the same rule.
	 */
	public boolean CheckSMSFolder(String parent, String which)
	{
		boolean success_status = false;
		
		if (parent != null)
		{
			System.out.println("IPEC_Mob_Prog: CheckSMSFolder ---> parent " + parent);
			
			success_status = Live_Database.CheckSMSFolder(parent, which);
		}
		else
		{
			System.out.println("IPEC_Mob_Prog: CheckSMSFolder ---> parent NULL");
		}
		
		return success_status;
	}
	
	public boolean CreateSMSFolder(String parent, String which)
	{
		boolean success_status = false;
		
		if (parent != null)
		{
			System.out.println("IPEC_Mob_Prog: CreateSMSFolder ---> parent " + parent);
			
			success_status = Live_Database.CreateSMSFolder(parent, which);
		}
		else
		{
			System.out.println("IPEC_Mob_Prog: CreateSMSFolder ---> parent NULL");
		}
		
		return success_status;
	}
	
	public boolean CheckNotificationFolder(String parent, String which)
	{
		boolean success_status = false;
		
		if (parent != null)
		{
			System.out.println("IPEC_Mob_Prog: CheckNotificationFolder ---> parent " + parent);
			
			success_status = Live_Database.CheckNotificationFolder(parent, which);
		}
		else
		{
			System.out.println("IPEC_Mob_Prog: CheckNotificationFolder ---> parent NULL");
		}
		
		return success_status;
	}
	
	public boolean CreateNotificationFolder(String parent, String which)
	{
		boolean success_status = false;
		
		if (parent != null)
		{
			System.out.println("IPEC_Mob_Prog: CreateNotificationFolder ---> parent " + parent);
			
			success_status = Live_Database.CreateNotificationFolder(parent, which);
		}
		else
		{
			System.out.println("IPEC_Mob_Prog: CreateNotificationFolder ---> parent NULL");
		}
		
		return success_status;
	}
	
	public boolean CheckPersonFolder(String which)
	{
		return Live_Database.CheckPersonFolder(which);
	}
	
	public boolean CreatePersonFolder(String which)
	{
		return Live_Database.CreatePersonFolder(which);
	}
	
	/**
	 * Updates only an RTU whose info file already exists; otherwise returns false and writes
	 * nothing.
	 */
	public boolean UpdateRTUInfoFile(String rtu_id, String name, String type, String description,
      		String sn, String imei, String mode, String flag, String custom1, String custom2)
	{
		boolean success_status = Live_Database.CheckRTUInfoFile(rtu_id);
		
		if (success_status == true)
		{
			// Treats both a null flag and the literal text "null" as no flag and stores RTU_OK in
			// their place.
			if (flag == null || flag.equals("null"))
			{
				//rtu status OK
		      	flag = IPEC_SYNC_RTU_GENERAL_NO_ALARM_FLAG_ID;	
			}
			
			success_status = Live_Database.UpdateRTUInfoFile(rtu_id, name, type, description, sn, imei, mode, flag, 
					custom1, custom2);
		}
		
		return success_status;
	}	
	
	/**
	 * Like UpdateRTUInfoFile, nothing is written unless the SMS info file already exists under the
	 * given RTU; here no field is defaulted.
	 */
	public boolean UpdateSMSInfoFile(String sms_id, String rtu_id, String imei_sms_id,
			String imei_sms_length, String imei_sms_port, String imei_sms_date, 
			String date, String imei_sms_service_center_address, String address, String hash,
			String bytes, String service_center_time_stamp, String read, String status)
	{
		boolean success_status = Live_Database.CheckSMSInfoFile(rtu_id, sms_id);
		
		if (success_status == true)
		{
			success_status = Live_Database.UpdateSMSInfoFile(rtu_id, sms_id, imei_sms_id,
					imei_sms_length, imei_sms_port, imei_sms_date, 
					date, imei_sms_service_center_address, address, hash,
					bytes, service_center_time_stamp, read, status);    
		}
			
		return success_status;
	}	
	
	/**
	 * Updates a notification only when its info file already exists under the given RTU.
	 */
	public boolean UpdateNotificationInfoFile(String notification_id, String rtu_id, String type, String name,
      		String description, String last_call_time, String call_interval, String date,
      		String battery)
	{
		boolean success_status = Live_Database.CheckNotificationInfoFile(rtu_id, notification_id);
		
		if (success_status == true)
		{
			// The five trailing fields are always sent as null from this wrapper.
			success_status = Live_Database.UpdateNotificationInfoFile(rtu_id, notification_id, type, name,
		      		description, last_call_time, call_interval, date,
		      		battery,
		      		null, null, null, null,
		      		null);
		}
		
		return success_status;
	}	
	
	public boolean UpdatePersonInfoFile(String person_id, String name, String SMS_list, 
			 String email_list, String custom1)
	{
		boolean success_status = Live_Database.CheckPersonInfoFile(person_id);
		
		if (success_status == true)
		{
			success_status = Live_Database.UpdatePersonInfoFile(person_id, name, SMS_list, 
				 email_list, custom1);
		}
		
		return success_status;
	}
	
	/**
	 * Builds an RTU entry with createEntry mode 1, no parent and nine values padded with nulls to
	 * the twelve value slots every createEntry call fills; auto_update is passed inverted, so true
	 * here reaches the database as false.
	 */
	public boolean CreateRTUResource(String rtu_id, String name, String type, String description,
      		String sn, String imei, String mode, String flag, String custom1, String custom2,
      		boolean auto_update)
	{
		//entry mode: rtu
		return Live_Database.createEntry(1, 
    			rtu_id, null,
    			name, type, description, sn, imei, mode, flag, 
    			custom1, custom2, null, null, null,
    			!auto_update);
	}
	
	/**
	 * SMS entries use createEntry mode 2 with the RTU id as parent and fill all twelve value
	 * slots; auto_update is inverted as in the other create methods.
	 */
	public boolean CreateSMSResource(String sms_id, String rtu_id, String imei_sms_id, String imei_sms_length,
		   String imei_sms_port, String imei_sms_date, String date, String imei_sms_service_center_address, 
		   String address, String hash, String bytes, String service_center_time_stamp,
		   String read, String status, 
		   boolean auto_update)
	{
		//entry mode: sms
		return Live_Database.createEntry(2, 
    			sms_id, rtu_id, 
    			imei_sms_id, imei_sms_length, imei_sms_port, imei_sms_date, date, imei_sms_service_center_address, 
    			address, hash, bytes, service_center_time_stamp, read, status,
    			!auto_update);
	}	
	
	/**
	 * Notification entries use createEntry mode 3 with the RTU id as parent; seven values are
	 * given and the last five slots are null.
	 */
	public boolean CreateNotificationResource(String notification_id, String rtu_id, String type, String name,
	      		    String description, String last_call_time, 
	      		    String call_interval, String date, String battery, boolean auto_update)
	{
		//entry mode: notification
		return Live_Database.createEntry(3, 
    			notification_id, rtu_id,
    			type, name, description, last_call_time, call_interval, date, battery, 
    			null, null, null, null, null,
    			!auto_update);
	}
	
	/**
	 * Person entries use createEntry mode 4 with no parent; four values are given and the
	 * remaining eight slots are null.
	 */
	public boolean CreatePersonResource(String person_id, String name, String SMS_list, 
			   String email_list, String custom1,
			   boolean auto_update)
	{
		//entry mode: person
		return Live_Database.createEntry(4, 
    			person_id, null,
    			name, SMS_list, email_list, custom1, null, null, null, null, null, null, null, null,
    			!auto_update);
	}
	
	
	/**
	 * Empties the database by deleting the first RTU until none remain, then the first person
	 * until none remain; the result is that of the last delete, or false if both lists were
	 * already empty.
	 */
	public boolean DeleteWholeDatabase()
	{
		boolean success_status = false;
		
		System.out.println("IPEC_Mob_Prog: DeleteWholeDatabase ---> START");
			
		int counter = 0;		
		
		int number_of_rtus = getNumberOfRTUs();
		
		String temp_string = null;
		
		// The counter caps each loop at 1024 passes, so a delete that never lowers the count
		// cannot loop forever.
		while (number_of_rtus > 0 && counter < 1024)
		{
			System.out.println("IPEC_Mob_Prog: DeleteWholeDatabase ---> number_of_rtus " + number_of_rtus);
			
			//info: first rtu
			temp_string = getInfoOfAResource(2, 0, null);
			
			System.out.println("IPEC_Mob_Prog: DeleteWholeDatabase ---> deleting RTU " + temp_string);
			
			success_status = DeleteRTUFolder(temp_string);
			
			number_of_rtus = getNumberOfRTUs();
			
			counter++;
		}
		
		//handle persons
		int number_of_persons = getNumberOfPersons();			
		// Reset so the person loop gets its own 1024-pass limit.
		counter = 0;
		while (number_of_persons > 0 && counter < 1024)
		{
			System.out.println("IPEC_Mob_Prog: DeleteWholeDatabase ---> number_of_persons " + number_of_persons);
				
			//info: first person
			temp_string = getInfoOfAResource(39, 0, null);
			
			System.out.println("IPEC_Mob_Prog: DeleteWholeDatabase ---> deleting PERSON " + temp_string);
				
			success_status = DeletePersonFolder(temp_string);			
				
			number_of_persons = getNumberOfPersons();		
			
			counter++;
		}
		
		
		System.out.println("IPEC_Mob_Prog: DeleteWholeDatabase ---> END");
		
		return success_status;
	}
	
	/**
	 * Forwards to the database; the log text says RenameTempResource, so search logs for that name
	 * rather than the method's.
	 */
	public boolean RenameResource(int mode, int which, String parent, String new_id)
	{		
		boolean success_status = false;
		
		System.out.println("IPEC_Mob_Prog: RenameTempResource ---> parent " + parent + ", index " + which + ", new_id " + new_id);		
		
		success_status = Live_Database.RenameResource(mode, which, parent, new_id);
		
		return success_status;
	}
	
		/**
		 * Returns false without calling the database when parent is null; the mode and index are
		 * forwarded unchecked.
		 */
		public boolean HandleSMSIDListFile(int mode, int which, String parent)
		{		
			boolean success_status = false;
						
			if (parent != null)
			{
				success_status = Live_Database.HandleSMSIDListFile(mode, which, parent);
			}			
			
			return success_status;
		}
		
		/**
		 * Always deletes sms0 under the parent; since DeleteSMSFolder then renumbers the rest
		 * down, the next call removes what was sms1.
		 */
		public boolean DeleteOldestSMS(String parent)
		{		
			boolean success_status = false;
						
			if (parent != null)
			{
				String sms_id = "sms0";
				System.out.println("IPEC_Mob_Prog: DeleteOldestSMS ---> parent " + parent + ", id " + sms_id);
				
				success_status = DeleteSMSFolder(parent, sms_id);
			}			
			
			return success_status;
		}
	
			/**
			 * Returns false without calling the database when parent is null.
			 */
			public boolean HandleRTUDebugFile(String parent)
			{		
				boolean success_status = false;
							
				if (parent != null)
				{
					success_status = Live_Database.HandleRTUDebugFile(parent);
				}			
				
				return success_status;
			}
			
			/**
			 * Takes no parent and forwards directly, returning the database's result.
			 */
			public boolean DeleteRTUDebugFile()
			{		
				boolean success_status = false;
							
				success_status = Live_Database.DeleteRTUDebugFile();
				
				return success_status;
			}
}
