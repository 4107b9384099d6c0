/*
 * Reads text messages from the phone's SMS inbox through the Android content resolver and decodes
 * one of them into this object's public fields. readForNewSMS walks the inbox cursor from its last
 * row backwards and asks the Sync object whether each message id was handled before. It cleans the
 * text of the first unhandled message that holds the "PDA:" marker down to printable ASCII and
 * hands it to decodeSMS, which checks each comma-separated field's width in order and fills the
 * measurement fields plus an "@"-joined copy in sms_content. The outcome lives both in the return
 * value and in the result field, and resetSMSData clears the fields whenever no valid message
 * comes out. The Is...InAlarm methods read the identifier as a bit set of channels, while the MMS
 * and pending-SMS readers only walk their tables and log what they see.
 */
package com.commonsware.android.IPEC_RTU_Device;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.commonsware.android.IPEC_RTU_Sync.IPEC_RTU_Sync;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * One instance holds at most one decoded message at a time: each readForNewSMS call either fills
 * the public fields or resets them, so a caller must copy what it needs before the next call. The
 * activity, Sync and Utility references given to the constructor are used by the read and decode
 * methods, so they must be set before those run.
 */
public class IPEC_RTU_Device {

	// These are for reading sql database for SMS
	public static final String INBOX = "content://sms/inbox";
	public static final String DRAFT = "content://sms/draft";
	public static final String SENT = "content://sms/sent";
	/**
	 * readForNewPendingSMS queries this URI; its rows are read for their _id, msg_id and msg_type
	 * columns rather than for a message body.
	 */
	public static final String PENDING_SMS = "content://mms-sms/pending?protocol=sms";
	public static final String SMS_MMS_CONVERSATION = "content://mms-sms/conversations/";
	
	
	public static final String CONTENT_SMS_FOLDER = "content://sms/";
	
	// These are for reading sql database for MMS
	public static final String MMS_INBOX = "content://mms/";
	public static final String MMS_SMS = "content://mms-sms/";
	public static final String MMS_CONVERSATION = "content://mms/conversations/";
	
	/**
	 * Provider _id of the message last chosen by readForNewSMS; set on success, written back after
	 * a failed decode, and null after resetSMSData.
	 */
	public String sms_id = null;
	
	// constants, not part of the RTU platform
	public static final String IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR = "@";
	
	// the device the SMS belongs to
	public String type = null;
		
	// == IPEC RTU Platform set begins
	// serial number of the device
	public String sn = null;

	/**
	 * readForNewSMS leaves this null for decoded messages; no sender column is read from the
	 * cursor.
	 */
	public String number = null;

	// timestamp
	public int timestamp = 0;

	// alarm identifier
	public int identifier = 0;

	/**
	 * Filled by decodeSMS from the single character of field 3 through
	 * Utility.lookup_table_for_embedded_prpd with first argument 2.
	 */
	public int operating_mode = 0;

	// number format X
	public int temperature = 0;

	// number format X
	public int humidity = 0;

	// number format X
	public int tev_avg = 0;

	// number format X
	public int ae1_avg = 0;

	// number format X
	public int ae2_avg = 0;

	// number format X
	public int ae3_avg = 0;

	// number format X
	public int tev_max = 0;

	// number format X
	public int ae1_max = 0;

	// number format X
	public int ae2_max = 0;

	// number format X
	public int ae3_max = 0;

	// not numbers, can not be used for valid/invalid
	public String tev_prpd = null;

	// not numbers, can not be used for valid/invalid
	public String ae1_prpd = null;

	// not numbers, can not be used for valid/invalid
	public String ae2_prpd = null;

	// not numbers, can not be used for valid/invalid
	public String ae3_prpd = null;
	
	/**
	 * Set to 0 by decodeSMS on a complete decode and by resetSMSData; no method in this class sets
	 * any other value.
	 */
	public int has_been_acknowledged = 0;

	// all the fields concatenated, interproperty separator is @
	public String sms_content = null;
	// == IPEC RTU Platform set ends

	// outcome of the last readForNewSMS() call
	public int result = 0;

	// SHOULD BE += 1 EACH TIME
	// EVERY TIME A VARIABLE IS ADDED OR REMOVED !!
	public static final int IPEC_RTU_DEVICE_NUMBER_OF_FIELDS_SEPARATED_BY_COMMA = 11;
	/**
	 * decodeSMS passes this to String.split, which treats it as a regular expression; a plain
	 * comma matches itself. split drops trailing empty strings, so a message ending in commas
	 * yields fewer than 11 pieces and is rejected.
	 */
	public static final String IPEC_RTU_DEVICE_GENERAL_INTERPROPERTY_SEPARATOR = ",";
	/**
	 * readForNewSMS needs this marker in a message and cuts everything before it; because the
	 * marker is four characters, decodeSMS drops the first four characters of field 0 to get the
	 * serial number.
	 */
	public static final String IPEC_RTU_DEVICE_ID_FOR_SEARCHING_INCOMING_SMS = "PDA:";
	
	// Number of characters of each field after separation of SMS
	public static final int IPEC_RTU_DEVICE_NUMBER_OF_CHARACTERS_FIELD_0  = 12;
	public static final int IPEC_RTU_DEVICE_NUMBER_OF_CHARACTERS_FIELD_1  = 10;
	public static final int IPEC_RTU_DEVICE_NUMBER_OF_CHARACTERS_FIELD_2  = 1;
	public static final int IPEC_RTU_DEVICE_NUMBER_OF_CHARACTERS_FIELD_3  = 1;
	public static final int IPEC_RTU_DEVICE_NUMBER_OF_CHARACTERS_FIELD_4  = 2;
	public static final int IPEC_RTU_DEVICE_NUMBER_OF_CHARACTERS_FIELD_5  = 4;
	public static final int IPEC_RTU_DEVICE_NUMBER_OF_CHARACTERS_FIELD_6  = 4;
	public static final int IPEC_RTU_DEVICE_NUMBER_OF_CHARACTERS_FIELD_7  = 64;
	public static final int IPEC_RTU_DEVICE_NUMBER_OF_CHARACTERS_FIELD_8  = 16;
	public static final int IPEC_RTU_DEVICE_NUMBER_OF_CHARACTERS_FIELD_9  = 16;
	public static final int IPEC_RTU_DEVICE_NUMBER_OF_CHARACTERS_FIELD_10 = 16;

	/**
	 * The alarm codes form a four-bit set: TEV adds 8, AE1 adds 4, AE2 adds 2 and AE3 adds 1, e.g.
	 * TEV with AE1 and AE3 is 8 + 4 + 1 = 13. Each Is...InAlarm method lists exactly the alarm
	 * codes that carry its bit.
	 */
	public static final int IPEC_RTU_DEVICE_IDENTIFIER_ALARM_NONE      = 0;
	public static final int IPEC_RTU_DEVICE_IDENTIFIER_ALARM_AE3       = 1;
	public static final int IPEC_RTU_DEVICE_IDENTIFIER_ALARM_AE2       = 2;
	public static final int IPEC_RTU_DEVICE_IDENTIFIER_ALARM_AE2_AE3   = 3;
	public static final int IPEC_RTU_DEVICE_IDENTIFIER_ALARM_AE1       = 4;
	public static final int IPEC_RTU_DEVICE_IDENTIFIER_ALARM_AE1_AE3   = 5;
	public static final int IPEC_RTU_DEVICE_IDENTIFIER_ALARM_AE1_AE2   = 6;
	public static final int IPEC_RTU_DEVICE_IDENTIFIER_ALARM_AE1_AE2_AE3 = 7;
	public static final int IPEC_RTU_DEVICE_IDENTIFIER_ALARM_TEV       = 8;
	public static final int IPEC_RTU_DEVICE_IDENTIFIER_ALARM_TEV_AE3   = 9;
	public static final int IPEC_RTU_DEVICE_IDENTIFIER_ALARM_TEV_AE2   = 10;
	public static final int IPEC_RTU_DEVICE_IDENTIFIER_ALARM_TEV_AE2_AE3   = 11;
	public static final int IPEC_RTU_DEVICE_IDENTIFIER_ALARM_TEV_AE1       = 12;
	public static final int IPEC_RTU_DEVICE_IDENTIFIER_ALARM_TEV_AE1_AE3   = 13;
	public static final int IPEC_RTU_DEVICE_IDENTIFIER_ALARM_TEV_AE1_AE2   = 14;
	public static final int IPEC_RTU_DEVICE_IDENTIFIER_ALARM_TEV_AE1_AE2_AE3   = 15;
	
	/**
	 * Heartbeat codes use the same bits plus 16, so HEARTBEAT_TEV_AE1 is 16 + 8 + 4 = 28; IsAlarm
	 * and the per-channel checks return false for all of them.
	 */
	public static final int IPEC_RTU_DEVICE_IDENTIFIER_HEARTBEAT_NONE      = 16;
	public static final int IPEC_RTU_DEVICE_IDENTIFIER_HEARTBEAT_AE3       = 17;
	public static final int IPEC_RTU_DEVICE_IDENTIFIER_HEARTBEAT_AE2       = 18;
	public static final int IPEC_RTU_DEVICE_IDENTIFIER_HEARTBEAT_AE2_AE3   = 19;
	public static final int IPEC_RTU_DEVICE_IDENTIFIER_HEARTBEAT_AE1       = 20;
	public static final int IPEC_RTU_DEVICE_IDENTIFIER_HEARTBEAT_AE1_AE3   = 21;
	public static final int IPEC_RTU_DEVICE_IDENTIFIER_HEARTBEAT_AE1_AE2   = 22;
	public static final int IPEC_RTU_DEVICE_IDENTIFIER_HEARTBEAT_AE1_AE2_AE3 = 23;
	public static final int IPEC_RTU_DEVICE_IDENTIFIER_HEARTBEAT_TEV       = 24;
	public static final int IPEC_RTU_DEVICE_IDENTIFIER_HEARTBEAT_TEV_AE3   = 25;
	public static final int IPEC_RTU_DEVICE_IDENTIFIER_HEARTBEAT_TEV_AE2   = 26;
	public static final int IPEC_RTU_DEVICE_IDENTIFIER_HEARTBEAT_TEV_AE2_AE3   = 27;
	public static final int IPEC_RTU_DEVICE_IDENTIFIER_HEARTBEAT_TEV_AE1       = 28;
	public static final int IPEC_RTU_DEVICE_IDENTIFIER_HEARTBEAT_TEV_AE1_AE3   = 29;
	public static final int IPEC_RTU_DEVICE_IDENTIFIER_HEARTBEAT_TEV_AE1_AE2   = 30;
	public static final int IPEC_RTU_DEVICE_IDENTIFIER_HEARTBEAT_TEV_AE1_AE2_AE3   = 31;

	// simulation mode flag
	public boolean simulation_mode = false;
	
	// activity used to reach the content resolver
	private Activity activity;
	
	/**
	 * Used by decodeSMS for its IsANumber checks and for the lookup_table_for_embedded_prpd calls
	 * that turn field characters into numbers; a null here makes decodeSMS throw once it reaches
	 * the timestamp check.
	 */
	IPEC_Utilities Utility = null;
	
	// This is the pointer to the Sync class
	private IPEC_RTU_Sync Sync = null;

	// Limits of the analog values
	public static final int IPEC_RTU_DEVICE_AE1_AVG_MAX = 80;
	public static final int IPEC_RTU_DEVICE_AE1_AVG_MIN = 0;
	public static final int IPEC_RTU_DEVICE_AE1_MAX_MAX = 80;
	public static final int IPEC_RTU_DEVICE_AE1_MAX_MIN = 0;
	public static final int IPEC_RTU_DEVICE_AE1_PRPD_MAX = 80;
	public static final int IPEC_RTU_DEVICE_AE1_PRPD_MIN = 0;
	public static final int IPEC_RTU_DEVICE_AE2_AVG_MAX = 80;
	public static final int IPEC_RTU_DEVICE_AE2_AVG_MIN = 0;
	public static final int IPEC_RTU_DEVICE_AE2_MAX_MAX = 80;
	public static final int IPEC_RTU_DEVICE_AE2_MAX_MIN = 0;
	public static final int IPEC_RTU_DEVICE_AE2_PRPD_MAX = 80;
	public static final int IPEC_RTU_DEVICE_AE2_PRPD_MIN = 0;
	public static final int IPEC_RTU_DEVICE_AE3_AVG_MAX = 80;
	public static final int IPEC_RTU_DEVICE_AE3_AVG_MIN = 0;
	public static final int IPEC_RTU_DEVICE_AE3_MAX_MAX = 80;
	public static final int IPEC_RTU_DEVICE_AE3_MAX_MIN = 0;
	public static final int IPEC_RTU_DEVICE_AE3_PRPD_MAX = 80;
	public static final int IPEC_RTU_DEVICE_AE3_PRPD_MIN = 0;
	/**
	 * Humidity is the only measurement whose lower bound is not zero, 20 to 100; every other
	 * MAX/MIN pair here spans 0 to 80.
	 */
	public static final int IPEC_RTU_DEVICE_HUMIDITY_MAX = 100;
	public static final int IPEC_RTU_DEVICE_HUMIDITY_MIN = 20;
	public static final int IPEC_RTU_DEVICE_TEMPERATURE_MAX = 80;
	public static final int IPEC_RTU_DEVICE_TEMPERATURE_MIN = 0;
	public static final int IPEC_RTU_DEVICE_TEV_AVG_MAX = 80;
	public static final int IPEC_RTU_DEVICE_TEV_AVG_MIN = 0;
	public static final int IPEC_RTU_DEVICE_TEV_MAX_MAX = 80;
	public static final int IPEC_RTU_DEVICE_TEV_MAX_MIN = 0;
	public static final int IPEC_RTU_DEVICE_TEV_PRPD_MAX = 80;
	public static final int IPEC_RTU_DEVICE_TEV_PRPD_MIN = 0;

	/**
	 * readForNewSMS returns only SMS_OK from this set; in the other cases it returns -1 and leaves
	 * NO_SMS or SMS_ERROR in the result field, so callers must read result to tell those two
	 * apart.
	 */
	public static final int IPEC_RTU_DEVICE_GET_NEW_SMS_SMS_OK = 1;
	public static final int IPEC_RTU_DEVICE_GET_NEW_SMS_NO_SMS = 0;
	public static final int IPEC_RTU_DEVICE_GET_NEW_SMS_SMS_ERROR = 2;
	
	/**
	 * Counts every row of the SMS inbox, handled or not. The cursor is handed to the activity with
	 * startManagingCursor and is not closed here, so the activity's lifecycle governs its release.
	 */
	public int HowManySMS()
	{
		Uri smsUri;
		Cursor cursor;
		
		// Get total number of SMS messages
		smsUri = Uri.parse(INBOX);
		cursor = this.activity.getContentResolver().query(smsUri, null, null, null, null);
		this.activity.startManagingCursor(cursor);
		
		int totalSMS = cursor.getCount();
		
		return totalSMS;
	}

	
	// ============================================================
	// ============================================================
	public int readForNewSMS(boolean tampering_detected)
	{
		
		// Finds at most one message per call: moving back from the cursor's last row, it skips
		// rows whose id the Sync list reports as handled and rows without the marker, and stops at
		// the first row that has it. On a good decode the fields describe it and 1 is returned;
		// otherwise the fields are reset and -1 is returned with result telling no message (0)
		// from a bad one (2). This method does not add the chosen id to the Sync list itself.
		Uri smsUri;
		Cursor cursor;
		
		
		// Get total number of SMS messages
		smsUri = Uri.parse(INBOX);
		cursor = this.activity.getContentResolver().query(smsUri, null, null, null, null);
		this.activity.startManagingCursor(cursor);
		
		// totalSMS bounds the loop: each pass reads one row and then steps back one, so after
		// totalSMS passes every row has been looked at once.
		int totalSMS = cursor.getCount();
							
		System.out.println( "IPEC_Mob_Prog: readForNewSMS: "
							+ "totalSMS "
							+ totalSMS);
		
		// The body of the incoming SMS message, if any
		String msg = null;
		// The ID of the incoming SMS message, if any
		String id = null;
		
		boolean sms_found = false;
		
		// The inbox lists the newest first, so this starts at the oldest message and moves toward
		// the newest; the messages are stored in the order they came
		if  (cursor.moveToLast())
		{
			// The loop ends either when a message is found, leaving the cursor on it, or after
			// totalSMS rows; the last moveToPrevious goes before the first row, but no row is read
			// after it.
			for (int i = 0; (i < totalSMS) && !sms_found; i++)
			{
				// Get the ID of the message
				id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
				
				// check if it has been processed before
				if (!Sync.HandleSMSIDListFile(1, 0, id))
				{
					msg = cursor.getString(cursor.getColumnIndexOrThrow("body"));
					
					// replace every non printable character with '_'
					byte[] msgarray = msg.getBytes();
					boolean has_been_fixed = false;
					for (int k = 0; k < msgarray.length; k++)
					{
						if ((msgarray[k] < 32) || (msgarray[k] > 126))
						{
							System.out.println( "IPEC_Mob_Prog: replacing "
									+ msgarray[k]
									+ ", SMS id "
									+ id);				
							msgarray[k] = '_';
							has_been_fixed = true;
						}
					}
					
					// The text is rebuilt only when a byte was replaced; after replacement every
					// byte lies in 32..126, so the new string holds only printable ASCII.
					if (has_been_fixed == true)
					{
						msg = new String (msgarray);
						System.out.println( "IPEC_Mob_Prog: readForNewSMS: "
								+ "============ REBUILT ============ "
								+ "msg "
								+ msg);
					}
						
					// Search for the IDENTIFIER
					// everything before the IDENTIFIER is discarded
					if (msg.contains(IPEC_RTU_DEVICE_ID_FOR_SEARCHING_INCOMING_SMS))
					{
						// For example "_PDA:12345678,..." becomes "PDA:12345678,..."; decodeSMS
						// relies on the marker being the first four characters of field 0.
						int idx = msg.indexOf(IPEC_RTU_DEVICE_ID_FOR_SEARCHING_INCOMING_SMS);
						if (idx >= 0)
						{
							msg = msg.substring(idx);
							System.out.println( "IPEC_Mob_Prog: readForNewSMS: "
									+ "============ FINAL ============ "
									+ "msg "
									+ msg);
						}
					}
					
					// look for the identifier
					if (msg.contains(IPEC_RTU_DEVICE_ID_FOR_SEARCHING_INCOMING_SMS))
					{
						System.out.println( "IPEC_Mob_Prog: readForNewSMS: "
								+ "NEW msg "
								+ msg);
						sms_found = true;
					}
					else
					{
						// Search the previous SMS, so get the previous pointer
						cursor.moveToPrevious();
					}
				}
				else
				{
					System.out.println( "IPEC_Mob_Prog: skip ID "
							+ id
							+ ", msg "
							+ msg);
					
					// Search the previous SMS, so get the previous pointer
					cursor.moveToPrevious();
				}
			}
		}
		else
		{
			// Also printed when the inbox is empty, because moveToLast is false with zero rows;
			// the outcome is then NO_SMS.
			System.out.println( "IPEC_Mob_Prog: readForNewSMS: "
					+ "moveToLast ERROR!!");		
		}
		
		// stopManagingCursor comes before close, so the activity no longer holds a cursor that is
		// already closed.
		this.activity.stopManagingCursor(cursor);
		cursor.close();
		
		// Decoding runs only after the cursor is closed; msg and id still hold the values of the
		// row that was found.
		if (sms_found == true)
		{
			System.out.println( "IPEC_Mob_Prog: readForNewSMS: "
					+ "FOUND SMS");
			
			// check and give results to caller
			if (decodeSMS(msg))
			{
				System.out.println( "IPEC_Mob_Prog: readForNewSMS: "
						+ "SMS is OK");
				
				// type, number and sms_id are set here because decodeSMS never assigns them.
				this.type = "PDA";
				
				// Not coming from a real telephone number
				this.number = null;
				
				this.sms_id = id;
				
				this.result = IPEC_RTU_DEVICE_GET_NEW_SMS_SMS_OK;
				
				this.printSMSData();
				
				// return 'found'
				return IPEC_RTU_DEVICE_GET_NEW_SMS_SMS_OK;
			}
			else
			{
				System.out.println( "IPEC_Mob_Prog: readForNewSMS: "
						+ "SMS is NOT OK");					
				
				// return 'error'
				this.result = IPEC_RTU_DEVICE_GET_NEW_SMS_SMS_ERROR;
				
				// The reset also wipes sms_id, so it is written back afterwards; the caller then
				// sees the rejected message's sms_id with every other field cleared and result at
				// SMS_ERROR.
				this.resetSMSData();
				
				// but place the id here
				this.sms_id = id;
			}
		}
		else
		{
			System.out.println( "IPEC_Mob_Prog: readForNewSMS: "
					+ "NO SMS FOUND");
			
			// With no message found every field is cleared, sms_id included, and result is 0.
			this.result = IPEC_RTU_DEVICE_GET_NEW_SMS_NO_SMS;
			
			this.resetSMSData();
		}
	
		// Reached for both the no-message case and the failed-decode case.
		return -1;
	}
	// ============================================================
	// ============================================================
	public boolean decodeSMS(String msg)
	{
		boolean can_continue = true;
		
		System.out.println( "IPEC_Mob_Prog: decodeSMS: "
							+ "content "
							+ msg);		
		
		// Store the content
		// in a string separated by @
		// so the platform can understand
		sms_content = "";

		// Separate data with comma (,)
		String[] separated = msg.split(IPEC_RTU_DEVICE_GENERAL_INTERPROPERTY_SEPARATOR);
		
		// Check to see the data has been separated into N pieces
		if (separated.length == IPEC_RTU_DEVICE_NUMBER_OF_FIELDS_SEPARATED_BY_COMMA)
		{
			// Get PDA SN
	    	if (separated[0] !=  null)
	    	{
	    		// With the marker at the start, e.g. "PDA:12345678" gives sn "12345678"; field 0
	    		// itself is never copied into sms_content.
	    		if (separated[0].length() == IPEC_RTU_DEVICE_NUMBER_OF_CHARACTERS_FIELD_0)
	    		{
	    			// the first four characters are dropped
		    		this.sn = separated[0].substring(4, separated[0].length());
		    		
		    		can_continue = true;
	    		}
	    		else
	    		{
					System.out.println( "IPEC_Mob_Prog: decodeSMS: "
										+ "separated[0].length()");
					can_continue = false;
	    		}
	    	}
	    	else
	    	{
	    		System.out.println( "IPEC_Mob_Prog: decodeSMS: "
										+ "separated[0] null");
	    		
				can_continue = false;
	    	}
			
	    	if (can_continue == true)
	    	{
		    	// Get timeStamp
		    	if (separated[1] !=  null)
		    	{
		    		if (separated[1].length() == IPEC_RTU_DEVICE_NUMBER_OF_CHARACTERS_FIELD_1)
		    		{
		    			// check if this is a number
		    			if (Utility.IsANumber(separated[1]) == true)
		    			{
		    				// this is finally an integer number
				    		this.timestamp = Integer.parseInt(separated[1]);
				    		
				    		// also kept as text in the content
				    		sms_content += separated[1];
							sms_content += IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR;
							            
							can_continue = true;				    		
		    			}
		    			else
		    			{
		    				System.out.println( "IPEC_Mob_Prog: decodeSMS: "
											+ "separated[1] not a number");
		    				
		    				// retry with the spaces turned into zeros
							byte[] temp0 = separated[1].getBytes();
							if (temp0 == null)
							{
								can_continue = false;
							}
							else
							{
					    		for (int kk = 0; kk < temp0.length; kk++)
					    		{
					    			if (temp0[kk] == ' ')
					    			{
					    				temp0[kk] = '0';
					    			}
					    		}
					    		
								String temp = new String(temp0);
								
								// If the zero-filled text still fails, e.g. "12a4567890", decoding
								// stops here.
								if (Utility.IsANumber(temp) == true)
								{
									this.timestamp = Integer.parseInt(temp);
					    		
									// also kept as text in the content
									sms_content += temp;
									sms_content += IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR;
										
									can_continue = true;	
								}
								else
								{
									can_continue = false;
								}
							}
		    			}
		    		}
		    		else
		    		{
							System.out.println( "IPEC_Mob_Prog: decodeSMS: "
										+ "separated[1].length()");
		
							can_continue = false;
		    		}
		    	}
		    	else
		    	{
		    		System.out.println( "IPEC_Mob_Prog: decodeSMS: "
										+ "separated[1] null");
		    		
					can_continue = false;
		    	}
	    	}
	    		    			
			// Get identifier
	    	if (can_continue == true)
	    	{
		    	if (separated[2] !=  null)
		    	{
		    		if (separated[2].length() == IPEC_RTU_DEVICE_NUMBER_OF_CHARACTERS_FIELD_2)
		    		{
		    			byte[] temp_identifier = separated[2].getBytes();
		    			if (temp_identifier != null)
		    			{
		    				if (temp_identifier.length >= 1)
		    				{
					    		// The byte value of the single character is mapped through
					    		// Utility.lookup_table_for_embedded_prpd with first argument 2;
					    		// the same call decodes operating mode, temperature, humidity and
					    		// the eight channel values, one character each.
					    		this.identifier = Utility.lookup_table_for_embedded_prpd(2, temp_identifier[0]);

				    			sms_content += separated[2];
								sms_content += IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR;
				    			
				    			can_continue = true;
		    				}
		    				else
		    				{
		    					can_continue = false;
		    				}		    				
		    			}
		    			else
		    			{
		    				can_continue = false;
		    			}
		    		}
		    		else
		    		{
						System.out.println( "IPEC_Mob_Prog: decodeSMS: "
								+ "separated[2].length()");
						
						can_continue = false;
		    		}
		    	}
		    	else
		    	{
		    		System.out.println( "IPEC_Mob_Prog: decodeSMS: "
									+ "separated[2] null");
		    		
					can_continue = false;
		    	}
	    	}
	    	
	    	
			// Get operating mode
	    	if (can_continue == true)
	    	{
		    	if (separated[3] !=  null)
		    	{
		    		if (separated[3].length() == IPEC_RTU_DEVICE_NUMBER_OF_CHARACTERS_FIELD_3)
		    		{
		    			byte[] temp_operating_mode = separated[3].getBytes();
		    			if( temp_operating_mode != null)
		    			{
			    			if (temp_operating_mode.length >= 1)
			    			{
					    		// Same one-character mapping as the identifier, taken from field
					    		// 3.
					    		this.operating_mode = Utility.lookup_table_for_embedded_prpd(2, temp_operating_mode[0]);
	
				    			sms_content += separated[3];
								sms_content += IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR;
				    			
				    			can_continue = true;
			    			}
			    			else
			    			{
			    				can_continue = false;
			    			}
		    			}
		    			else
		    			{
		    				can_continue = false;
		    			}
		    		}
		    		else
		    		{
						System.out.println( "IPEC_Mob_Prog: decodeSMS: "
								+ "separated[3].length()");
						
						can_continue = false;
		    		}
		    	}
		    	else
		    	{
		    		System.out.println( "IPEC_Mob_Prog: decodeSMS: "
									+ "separated[3] null");
		    		
					can_continue = false;
		    	}
	    	}

			// Get analogs
	    	if (can_continue == true)
	    	{		
		    	if (separated[4] !=  null)
		    	{
		    		if (separated[4].length() == IPEC_RTU_DEVICE_NUMBER_OF_CHARACTERS_FIELD_4)
		    		{
		    			byte[] temp_analog = separated[4].getBytes();
		    			if( temp_analog != null)
		    			{
			    			if (temp_analog.length >= 2)
			    			{
			    				// Field 4 packs two values, one per character: the first gives
			    				// temperature, the second humidity.
			    				this.temperature = Utility.lookup_table_for_embedded_prpd(2, temp_analog[0]);
			    				this.humidity =    Utility.lookup_table_for_embedded_prpd(2, temp_analog[1]);
	
			    				sms_content += separated[4];
								sms_content += IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR;
				    			
				    			can_continue = true;
			    			}
			    			else
			    			{
			    				can_continue = false;
			    			}
		    			}
		    			else
		    			{
		    				can_continue = false;
		    			}
		    		}
		    		else
		    		{
						System.out.println( "IPEC_Mob_Prog: decodeSMS: "
								+ "separated[4].length()");
						
						can_continue = false;
		    		}
		    	}
		    	else
		    	{
		    		System.out.println( "IPEC_Mob_Prog: decodeSMS: "
									+ "separated[4] null");
		    		
					can_continue = false;
		    	}
	    	}
	    	
	    	if (can_continue == true)
	    	{		
		    	if (separated[5] !=  null)
		    	{
		    		if (separated[5].length() == IPEC_RTU_DEVICE_NUMBER_OF_CHARACTERS_FIELD_5)
		    		{
		    			byte[] temp_analog = separated[5].getBytes();
		    			if( temp_analog != null)
		    			{
			    			if (temp_analog.length >= 4)
			    			{
			    				// Field 5 holds four one-character averages in the order TEV, AE1,
			    				// AE2, AE3; field 6 below uses the same order for the maxima.
			    				this.tev_avg = Utility.lookup_table_for_embedded_prpd(2, temp_analog[0]);
			    				this.ae1_avg =    Utility.lookup_table_for_embedded_prpd(2, temp_analog[1]);
			    				this.ae2_avg =    Utility.lookup_table_for_embedded_prpd(2, temp_analog[2]);
			    				this.ae3_avg =    Utility.lookup_table_for_embedded_prpd(2, temp_analog[3]);
	
			    				sms_content += separated[5];
								sms_content += IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR;
				    			
				    			can_continue = true;
			    			}
			    			else
			    			{
			    				can_continue = false;
			    			}
		    			}
		    			else
		    			{
		    				can_continue = false;
		    			}
		    		}
		    		else
		    		{
						System.out.println( "IPEC_Mob_Prog: decodeSMS: "
								+ "separated[5].length()");
						
						can_continue = false;
		    		}
		    	}
		    	else
		    	{
		    		System.out.println( "IPEC_Mob_Prog: decodeSMS: "
									+ "separated[5] null");
		    		
					can_continue = false;
		    	}
	    	}

	    	if (can_continue == true)
	    	{		
		    	if (separated[6] !=  null)
		    	{
		    		if (separated[6].length() == IPEC_RTU_DEVICE_NUMBER_OF_CHARACTERS_FIELD_6)
		    		{
		    			byte[] temp_analog = separated[6].getBytes();
		    			if( temp_analog != null)
		    			{
			    			if (temp_analog.length >= 4)
			    			{
			    				this.tev_max = Utility.lookup_table_for_embedded_prpd(2, temp_analog[0]);
			    				this.ae1_max =    Utility.lookup_table_for_embedded_prpd(2, temp_analog[1]);
			    				this.ae2_max =    Utility.lookup_table_for_embedded_prpd(2, temp_analog[2]);
			    				this.ae3_max =    Utility.lookup_table_for_embedded_prpd(2, temp_analog[3]);
	
			    				sms_content += separated[6];
								sms_content += IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR;
				    			
				    			can_continue = true;
			    			}
			    			else
			    			{
			    				can_continue = false;
			    			}
		    			}
		    			else
		    			{
		    				can_continue = false;
		    			}
		    		}
		    		else
		    		{
						System.out.println( "IPEC_Mob_Prog: decodeSMS: "
								+ "separated[6].length()");
						
						can_continue = false;
		    		}
		    	}
		    	else
		    	{
		    		System.out.println( "IPEC_Mob_Prog: decodeSMS: "
									+ "separated[6] null");
		    		
					can_continue = false;
		    	}
	    	}

	    	
			// Get (embedded) PRPD
	    	
	    	if (can_continue == true)
	    	{
		    	if (separated[7] !=  null)
		    	{
		    		if (separated[7].length() == IPEC_RTU_DEVICE_NUMBER_OF_CHARACTERS_FIELD_7)
		    		{
		    			// Fields 7 to 10 are only length-checked and copied into sms_content; they
		    			// are not parsed into any numeric or *_prpd field.
		    			sms_content += separated[7];
						sms_content += IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR;
		    			
		    			can_continue = true;
		    		}
		    		else
		    		{
		    			can_continue = false;

						System.out.println( "IPEC_Mob_Prog: decodeSMS: "
								+ "separated[7].length()");
		    		}
		    	}
		    	else
		    	{
		    		can_continue = false;
		    		
		    		System.out.println( "IPEC_Mob_Prog: decodeSMS: "
									+ "separated[7] null");
		    	}
	    	}

	    	if (can_continue == true)
	    	{
		    	if (separated[8] !=  null)
		    	{
		    		if (separated[8].length() == IPEC_RTU_DEVICE_NUMBER_OF_CHARACTERS_FIELD_8)
		    		{
		    			sms_content += separated[8];
						sms_content += IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR;
		    			
		    			can_continue = true;
		    		}
		    		else
		    		{
		    			can_continue = false;
		    			
		    			System.out.println( "IPEC_Mob_Prog: decodeSMS: "
										+ "separated[8].length()");
		    		}
		    	}
		    	else
		    	{
		    		can_continue = false;
					
					System.out.println( "IPEC_Mob_Prog: decodeSMS: "
									+ "separated[8] null");
		    	}
	    	}
	    	
	    	if (can_continue == true)
	    	{
		    	if (separated[9] !=  null)
		    	{
		    		if (separated[9].length() == IPEC_RTU_DEVICE_NUMBER_OF_CHARACTERS_FIELD_9)
		    		{
		    			sms_content += separated[9];
						sms_content += IPEC_DATABASE_GENERAL_INTERPROPERTY_SEPARATOR;
		    			
		    			can_continue = true;
		    		}
		    		else
		    		{
		    			can_continue = false;
		    			
		    			System.out.println( "IPEC_Mob_Prog: decodeSMS: "
										+ "separated[9].length()");
		    		}
		    	}
		    	else
		    	{
		    		can_continue = false;
					
					System.out.println( "IPEC_Mob_Prog: decodeSMS: "
									+ "separated[9] null");
		    	}
	    	}
	    	
	    	if (can_continue == true)
	    	{
		    	if (separated[10] !=  null)
		    	{
		    		if (separated[10].length() == IPEC_RTU_DEVICE_NUMBER_OF_CHARACTERS_FIELD_10)
		    		{
		    			// The last field gets no '@' after it, so sms_content has nine separators
		    			// for ten fields.
		    			sms_content += separated[10];
		    			
		    			can_continue = true;
		    		}
		    		else
		    		{
		    			can_continue = false;
		    			
		    			System.out.println( "IPEC_Mob_Prog: decodeSMS: "
										+ "separated[10].length()");
		    		}
		    	}
		    	else
		    	{
		    		can_continue = false;
					
					System.out.println( "IPEC_Mob_Prog: decodeSMS: "
									+ "separated[10] null");
		    	}
	    	}

			// By default it has not been acknowledged
			if (can_continue == true)
	    	{
				// Only a complete decode clears the acknowledged flag.
				has_been_acknowledged = 0;
	    	}
		}
		else
		{	
			// Any piece count other than 11 ends here, e.g. a message with a comma inside a field
			// or one missing a field; sms_content then stays the empty string.
			System.out.println( "IPEC_Mob_Prog: decodeSMS: "
							+ "ERROR separated.length "
							+ separated.length);
			
			can_continue = false;
		}
		
		return can_continue;
		
	}
	// ============================================================
	public IPEC_RTU_Device(Activity _mainActivity, IPEC_RTU_Sync _Sync, IPEC_Utilities _Utility)
	{
		// Fields are reset before the references are stored; result starts at NO_SMS, so reading
		// result before any readForNewSMS call reports no message.
		this.resetSMSData();
		
		// Store the pointer to the activity
		this.activity = _mainActivity;
		
		// Store the pointer to the utilities
	    this.Utility = _Utility;
	    
		// Store the pointer to the checks
		this.Sync = _Sync;
		
		this.simulation_mode = false;
		
		this.result = IPEC_RTU_DEVICE_GET_NEW_SMS_NO_SMS;
		
		System.out.println( "IPEC_Mob_Prog: "
				+ "IPEC_RTU_Device CREATED!");
	}

	
	/**
	 * Returns every message field to null or 0, including sms_id and sms_content; result and
	 * simulation_mode keep their values.
	 */
	public void resetSMSData()
	{
		this.sms_id = null;
		this.type = null;
		this.sn = null;
		this.number = null;
		this.timestamp = 0;
		this.identifier = 0;
		this.operating_mode = 0;
		this.temperature = 0;
		this.humidity = 0;
		this.tev_avg = 0;
		this.ae1_avg = 0;
		this.ae2_avg = 0;
		this.ae3_avg = 0;
		this.tev_max = 0;
		this.ae1_max = 0;
		this.ae2_max = 0;
		this.ae3_max = 0;
		this.tev_prpd = null;
		this.ae1_prpd = null;
		this.ae2_prpd = null;
		this.ae3_prpd = null;
		this.has_been_acknowledged = 0;
		this.sms_content = null;		
	}
	
	/**
	 * Writes every message field to standard output, one line each, between two rule lines;
	 * readForNewSMS calls it after a successful decode.
	 */
	public void printSMSData()
	{
		System.out.println( "IPEC_Mob_Prog: printSMSData: "
								+ "============================================================");
		
		System.out.println( "IPEC_Mob_Prog: printSMSData: "
								+ "sms_id "
								+ this.sms_id);
		
		System.out.println( "IPEC_Mob_Prog: printSMSData: "
								+ "type "
								+ this.type);

		System.out.println( "IPEC_Mob_Prog: printSMSData: "
								+ "sn "
								+ this.sn);

		System.out.println( "IPEC_Mob_Prog: printSMSData: "
								+ "number "
								+ this.number);
		
		System.out.println( "IPEC_Mob_Prog: printSMSData: "
								+ "timestamp "
								+ this.timestamp);		

		System.out.println( "IPEC_Mob_Prog: printSMSData: "
								+ "identifier "
								+ this.identifier);
		
		System.out.println( "IPEC_Mob_Prog: printSMSData: "
								+ "operating_mode "
								+ this.operating_mode);		

		System.out.println( "IPEC_Mob_Prog: printSMSData: "
								+ "temperature "
								+ this.temperature);

		System.out.println( "IPEC_Mob_Prog: printSMSData: "
								+ "humidity "
								+ this.humidity);
		
		System.out.println( "IPEC_Mob_Prog: printSMSData: "
								+ "tev_avg "
								+ this.tev_avg);
		
		System.out.println( "IPEC_Mob_Prog: printSMSData: "
								+ "ae1_avg "
								+ this.ae1_avg);

		System.out.println( "IPEC_Mob_Prog: printSMSData: "
								+ "ae2_avg "
								+ this.ae2_avg);


		System.out.println( "IPEC_Mob_Prog: printSMSData: "
								+ "ae3_avg "
								+ this.ae3_avg);
		
		System.out.println( "IPEC_Mob_Prog: printSMSData: "
								+ "tev_max "
								+ this.tev_max);
		
		System.out.println( "IPEC_Mob_Prog: printSMSData: "
								+ "ae1_max "
								+ this.ae1_max);

		System.out.println( "IPEC_Mob_Prog: printSMSData: "
								+ "ae2_max "
								+ this.ae2_max);

		
		System.out.println( "IPEC_Mob_Prog: printSMSData: "
								+ "ae3_max "
								+ this.ae3_max);
		
		System.out.println( "IPEC_Mob_Prog: printSMSData: "
								+ "tev_prpd "
								+ this.tev_prpd);
		
		System.out.println( "IPEC_Mob_Prog: printSMSData: "
								+ "ae1_prpd "
								+ this.ae1_prpd);

		System.out.println( "IPEC_Mob_Prog: printSMSData: "
								+ "ae2_prpd "
								+ this.ae2_prpd);		
		
		System.out.println( "IPEC_Mob_Prog: printSMSData: "
								+ "ae3_prpd "
								+ this.ae3_prpd);
		
		System.out.println( "IPEC_Mob_Prog: printSMSData: "
				+ "has_been_acknowledged "
				+ this.has_been_acknowledged);
		
		System.out.println( "IPEC_Mob_Prog: printSMSData: "
								+ "sms_content "
								+ this.sms_content);

		System.out.println( "IPEC_Mob_Prog: printSMSData: "
								+ "============================================================");
	}

	// ============================================================
	// ============================================================
	public boolean IsAlarm(int _identifier)
	{
		// A negative argument means the stored identifier is used, so IsAlarm(-1) checks the last
		// decoded message. True only for codes 1 to 15; NONE (0), every heartbeat code 16 to 31
		// and any other value give false.
		boolean result = false;
		
		if (_identifier < 0)
		{
			_identifier = this.identifier;
		}
		
		switch (_identifier)
		{
			case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_AE3:
			case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_AE2:
			case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_AE2_AE3:
			case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_AE1:
			case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_AE1_AE3:
			case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_AE1_AE2:
			case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_AE1_AE2_AE3:
			case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_TEV:
			case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_TEV_AE3:
			case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_TEV_AE2:
			case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_TEV_AE2_AE3:
			case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_TEV_AE1:
			case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_TEV_AE1_AE3:
			case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_TEV_AE1_AE2:
			case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_TEV_AE1_AE2_AE3:
			{
				result = true;
				break;
			}
			
			default:
			{
				result = false;
				break;
			}
		
		}

		return result;		
	}
	
	// ============================================================
	// ============================================================
	public boolean IsTEVInAlarm(int _identifier)
	{
		// True for codes 8 to 15, the alarm codes with the TEV bit (8) set; heartbeat codes with
		// that bit, such as 24, give false. A negative argument falls back to the stored
		// identifier.
		boolean result = false;
		
		if (_identifier < 0)
		{
			_identifier = this.identifier;
		}
		
		switch (_identifier)
		{			
			case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_TEV:
			case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_TEV_AE3:
			case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_TEV_AE2:
			case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_TEV_AE2_AE3:
			case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_TEV_AE1:
			case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_TEV_AE1_AE3:
			case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_TEV_AE1_AE2:
			case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_TEV_AE1_AE2_AE3:
				{
					result = true;
					break;
				}
			
			default:
				{
					result = false;
					break;
				}			
		}

		return result;		
	}

	// ============================================================
	// ============================================================
	public boolean IsAE1InAlarm(int _identifier)
	{
		// True for 4, 5, 6, 7, 12, 13, 14 and 15, the alarm codes with bit 4 set; e.g. 13 = 8 + 4
		// + 1 passes, 9 = 8 + 1 does not.
		boolean result = false;
		
		if (_identifier < 0)
		{
			_identifier = this.identifier;
		}
	
		switch (_identifier)
		{
			case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_AE1:
			case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_AE1_AE3:
			case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_AE1_AE2:
			case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_AE1_AE2_AE3:
			case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_TEV_AE1:
			case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_TEV_AE1_AE3:
			case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_TEV_AE1_AE2:
			case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_TEV_AE1_AE2_AE3:
				{
					result = true;
					break;
				}
			
			default:
			{
				result = false;
				break;
			}		
		}

		return result;
	}

	// ============================================================
	// ============================================================
	public boolean IsAE2InAlarm(int _identifier)
	{
		// True for 2, 3, 6, 7, 10, 11, 14 and 15, the alarm codes with bit 2 set; a negative
		// argument uses the stored identifier.
		boolean result = false;
		
		if (_identifier < 0)
		{
			_identifier = this.identifier;
		}
	
		switch (_identifier)
		{
		case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_AE2:
		case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_AE2_AE3:
		case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_AE1_AE2:
		case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_AE1_AE2_AE3:
		case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_TEV_AE2:
		case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_TEV_AE2_AE3:
		case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_TEV_AE1_AE2:
		case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_TEV_AE1_AE2_AE3:
			{
				result = true;
				break;
			}

			default:
			{
				result = false;
				break;
			}
		}
		
		return result;
	}

	// ============================================================
	// ============================================================
	public boolean IsAE3InAlarm(int _identifier)
	{
		// True for the odd alarm codes 1 to 15, those with bit 1 set; e.g. 9 passes, 8 does not,
		// and heartbeat 17 does not.
		boolean result = false;
		
		if (_identifier < 0)
		{
			_identifier = this.identifier;
		}
	
		switch (_identifier)
		{
		case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_AE3:
		case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_AE2_AE3:
		case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_AE1_AE3:
		case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_AE1_AE2_AE3:
		case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_TEV_AE3:
		case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_TEV_AE2_AE3:
		case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_TEV_AE1_AE3:
		case IPEC_RTU_DEVICE_IDENTIFIER_ALARM_TEV_AE1_AE2_AE3:
			{
				result = true;
				break;
			}
			
			default:
			{
				result = false;
				break;
			}
		}
		
		return result;
	}

    // ============================================================
    // Reads the text of an MMS part
    // ============================================================
    private String getMmsText(String id) 
    {
        Uri partURI = Uri.parse("content://mms/part/" + id);
        InputStream is = null;
        StringBuilder sb = new StringBuilder();
        try 
        {
            is = activity.getContentResolver().openInputStream(partURI);
            // When openInputStream gives null nothing is read and an empty string is returned.
            if (is != null) 
            {
                InputStreamReader isr = new InputStreamReader(is, "UTF-8");
                BufferedReader reader = new BufferedReader(isr);
                String temp = reader.readLine();
                while (temp != null) 
                {
                    sb.append(temp);
                    temp = reader.readLine();                   
                }
            }
        } 
        catch (IOException e) {} 
        finally 
        {
            if (is != null) 
            {
                try {
                    is.close();
                } catch (IOException e) {}
            }
        }
        return sb.toString();
    }
    // ============================================================
	// ============================================================
	public int readForNewMMS(boolean check_tampering)
	{
	    // Walks every row of the MMS table from the cursor's last row back to its first and logs
	    // its _id, subject and thread_id; it changes no field of this object and returns -1
	    // whatever it finds. A null resolver or cursor only produces a log line.
	    Uri uri = Uri.parse("content://mms/");	      
	    String[] dataPart = {"*"};

	    ContentResolver cr = activity.getContentResolver();
	    if (cr != null)
	    {
		    // The projection {"*"} asks for every column.
		    Cursor dataCursor = cr.query(uri, dataPart, null, null, null);
		    if (dataCursor != null)
		    {
			    activity.startManagingCursor(dataCursor);
	            
	            // Get total number of MMS messages
	            int totalMMS = dataCursor.getCount();
	            
	            System.out.println( "IPEC_Mob_Prog: readForNewMMS: "
	                    + "totalMMS "
	                    + totalMMS);	        
	                              
	            String msg;
	            // On an empty table moveToLast returns false, so the error line also appears when
	            // there are simply no rows.
	            if  (dataCursor.moveToLast())
	            {
	                // The loop runs once per row; the final moveToPrevious leaves the cursor
	                // before the first row, which is never read.
	                for (int i = 0; i < totalMMS; i++)
	                {
		                // Get the ID of the message
		                String id_ = dataCursor.getString(dataCursor.getColumnIndexOrThrow("_id"));	                    
		                // Get the subject of the message (an MMS keeps its text in its parts)
		                msg = dataCursor.getString(dataCursor.getColumnIndexOrThrow("sub"));	  
		                // Get thread_id, to see
		                String thread_id_ = dataCursor.getString(dataCursor.getColumnIndexOrThrow("thread_id"));	                   
		                
		                System.out.println( "IPEC_Mob_Prog: readForNewMMS: "
		                        + "id "
		                        + id_);		                    
		                System.out.println( "IPEC_Mob_Prog: readForNewMMS: "
		                        + "msg "
		                        + msg);		                    
		                System.out.println( "IPEC_Mob_Prog: readForNewMMS: "
		                        + "thread_id "
		                        + thread_id_);
		                
		                // Search the previous MMS, so get the previous pointer
	                    dataCursor.moveToPrevious();
	            	}
	            }
	            else
	            {
	            	System.out.println( "IPEC_Mob_Prog: readForNewMMS: "
	                        + "moveToLast ERROR!!");	        
	            }
	            
	            activity.stopManagingCursor(dataCursor);
	            dataCursor.close();
		    }
		    else
		    {
		    	System.out.println( "IPEC_Mob_Prog: readForNewMMS: "
                        + "cursor NULL!");	        
		    }
		}
		else
		{
	    	System.out.println( "IPEC_Mob_Prog: readForNewMMS: "
                    + "content resolver NULL!");	        
		}
	    
	    return -1;
	}
	
	// ============================================================
	// ============================================================
	public int readForNewPendingSMS(boolean check_tampering)
	{
	    // Same walk as readForNewMMS over the pending-SMS table, logging each row's _id, msg_id
	    // and msg_type; the query passes a null projection, so all columns come back, and the
	    // method changes no field and returns -1.
	    Uri uri = Uri.parse(PENDING_SMS);	        	    
	    String[] dataPart = {"*"};

	    ContentResolver cr = activity.getContentResolver();
	    if (cr != null)
	    {
		    Cursor dataCursor = cr.query(uri, null, null, null, null);
		    if (dataCursor != null)
		    {
			    activity.startManagingCursor(dataCursor);
	            
	            // Get total number of SMS messages
	            int totalSMS = dataCursor.getCount();
	            
	            System.out.println( "IPEC_Mob_Prog: readForNewPendingSMS: "
	                    + "totalSMS "
	                    + totalSMS);	        
	            
	            String msg;
	
	            if  (dataCursor.moveToLast())
	            {
	                for (int i = 0; i < totalSMS; i++)
	                {                       	
		                // Get the ID of the message
		                String id_ = dataCursor.getString(dataCursor.getColumnIndexOrThrow("_id"));	                    
		                // Get the id of the message that waits (a pending entry holds no text)
		                msg = dataCursor.getString(dataCursor.getColumnIndexOrThrow("msg_id"));	  
		                // Get the type of the message that waits (a pending entry has no thread_id)
		                String thread_id_ = dataCursor.getString(dataCursor.getColumnIndexOrThrow("msg_type"));	                   
		                
		                System.out.println( "IPEC_Mob_Prog: readForNewPendingSMS: "
	                            + "id "
	                            + id_);		                    
	                    System.out.println( "IPEC_Mob_Prog: readForNewPendingSMS: "
	                            + "msg_id "
	                            + msg);		                    
	                    System.out.println( "IPEC_Mob_Prog: readForNewPendingSMS: "
	                            + "msg_type "
	                            + thread_id_);
		                
		                // Search the previous SMS, so get the previous pointer
	                    dataCursor.moveToPrevious();
	            	}
	            }
	            else
	            {
	            	System.out.println( "IPEC_Mob_Prog: readForNewPendingSMS: "
	                        + "moveToLast ERROR!!");	        
	            }
	            
	            // As in readForNewSMS, the activity stops managing the cursor before it is closed.
	            activity.stopManagingCursor(dataCursor);
	            dataCursor.close();
		    }
		    else
		    {
		    	System.out.println( "IPEC_Mob_Prog: readForNewPendingSMS: "
                        + "cursor NULL!");	        
		    }
		}
		else
		{
	    	System.out.println( "IPEC_Mob_Prog: readForNewPendingSMS: "
                    + "content resolver NULL!");	        
		}
	    
	    return -1;
	}
}
