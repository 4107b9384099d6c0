package com.commonsware.android.IPEC_Sync;

import com.commonsware.android.IPEC_Connection.IPEC_Connection;
import com.commonsware.android.IPEC_Database.IPEC_Database;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps the admin create, update, delete and trend requests sent through Conn, plus local
 * measurement updates through Live_Database. Conn, Utility and Live_Database start null and every
 * method uses them without a check, so they must be assigned before any call.
 */
public class IPEC_Sync {
	
	IPEC_Database Live_Database = null;
	IPEC_Connection	Conn = null;
	IPEC_Utilities Utility = null;
	
	////////////////////////////////////
	//		ADMIN functions			  //
	////////////////////////////////////
	
	public boolean DoPutAdmin(int list_type, String which, String string1, String string2, String string3, String string4, String string5,
							  String dummy1, String dummy2, String dummy3)
	{	
		// list_type 1 updates a user and 2 updates an instrument; any other value returns false
		// without sending a request. which is the record id passed with the PUT. Returns true only
		// when the reply's "error" field contains "200".
		String error_string = null ;
		JSONObject PutStuff = null;
		String str = null;

		if (list_type == 1) // USERS
		{
			System.out.println("IPEC_Mob_Prog: DoPutAdmin ---> PUT USERS LIST");
			
			// string1 is required here but is never put into the body.
			if ( which == null ||  string1 == null ||  string2 == null ||  string3 == null ||  string4 == null ||  string5 == null)
				return false;
				
			System.out.println("IPEC_Mob_Prog: DoPutAdmin -> id "+which);
			System.out.println("IPEC_Mob_Prog: DoPutAdmin -> name "+string1);
			System.out.println("IPEC_Mob_Prog: DoPutAdmin -> email "+string2);
			System.out.println("IPEC_Mob_Prog: DoPutAdmin -> password ****");
			System.out.println("IPEC_Mob_Prog: DoPutAdmin -> role "+string4);
			System.out.println("IPEC_Mob_Prog: DoPutAdmin -> rights "+string5);

			PutStuff = new JSONObject();
			try	
			{
				// Email and password go into the body only when longer than one character, so ""
				// or a single character leaves that field out of the request.
				if (string2.length() > 1) 	PutStuff.put("email", string2);				
				if (string3.length() > 1)	PutStuff.put("password", string3);								
				PutStuff.put("role", string4);				
				PutStuff.put("rights", string5);
			}
			catch (Exception r)		
			{
				System.out.println("IPEC_Mob_Prog: DoPutAdmin -> Exception r");
				return false;
			}

			str = PutStuff.toString();
			// the password is masked in the log
			System.out.println("IPEC_Mob_Prog: DoPutAdmin -> jsonStr "+str.replace(JSONObject.quote(string3), "\"****\""));

			System.out.println("IPEC_Mob_Prog: ================================================================================================");
			System.out.println("IPEC_Mob_Prog: DoPutAdmin ---> PUT USER - ID "+which);
			System.out.println("IPEC_Mob_Prog: ================================================================================================");
			
			// Code 5 is the same one DoCreateAdmin and DoDeleteAdmin use for users, and code 1 at
			// the instrument call matches theirs for instruments.
			str = Conn.PUT_to_URL(5, which, PutStuff);
				
			if (str == null)
			{
				return false;
			}

			try	
			{
				JSONObject json = new JSONObject (str);		
				// The status is carried inside "error". A value containing "200" counts as
				// success. An empty value returns false at once. Any other text falls through to
				// the final return false. A reply without "error" throws and also returns false.
				error_string = json.getString("error");
				if (error_string.length() > 0) 
				{
					System.out.println("IPEC_Mob_Prog: DoPutAdmin -> error_string "+error_string);
					if (error_string.contains("200"))  return true; // OK
				}
				else return false;
			}
			catch (JSONException r) 
			{
				return false;
			}	

		} // USERS

		else if (list_type == 2) // INSTRUMENTS
		{
			System.out.println("IPEC_Mob_Prog: DoPutAdmin ---> PUT INSTRUMENTS LIST");
			
			if ( which == null ||  string1 == null ||  string2 == null )
				return false;
			
			System.out.println("IPEC_Mob_Prog: DoPutAdmin -> id "+which);
			System.out.println("IPEC_Mob_Prog: DoPutAdmin -> serial "+string1);
			System.out.println("IPEC_Mob_Prog: DoPutAdmin -> firmware "+string2);
			
			PutStuff = new JSONObject();
			try	
			{
				PutStuff.put("serial", string1);				
				PutStuff.put("firmware", string2);				
			}
			catch (Exception t) 
			{
				System.out.println("IPEC_Mob_Prog: DoPutAdmin -> Exception t");
				return false;
			}
			
			str = PutStuff.toString();
			System.out.println("IPEC_Mob_Prog: DoPutAdmin -> jsonStr "+str);

			System.out.println("IPEC_Mob_Prog: ================================================================================================");
			System.out.println("IPEC_Mob_Prog: DoPutAdmin ---> PUT INSTRUMENT - ID "+which);
			System.out.println("IPEC_Mob_Prog: ================================================================================================");
			
			str = Conn.PUT_to_URL(1, which, PutStuff);
								
			if (str == null)
			{
				return false;
			}
			
			try	
			{
				JSONObject json = new JSONObject (str);		
				error_string = json.getString("error");
				if (error_string.length() > 0) 
				{
					System.out.println("IPEC_Mob_Prog: DoPutAdmin -> error_string "+error_string);
					if (error_string.contains("200"))  return true; // OK
				}
				else return false;
			}
			catch (JSONException t)	
			{
				return false;
			}	
			
		} // INSTRUMENTS
		
		return false;
	}
	
	/**
	 * list_type means the same as in DoPutAdmin, but success needs "201" in the "error" field
	 * instead of "200".
	 */
	public boolean DoCreateAdmin(int list_type, String string1, String string2, String string3, String string4, String string5, 
								 String dummy1,  String dummy2, String dummy3)
	{	
		String error_string = null ;
		JSONObject PostStuff = null;
		String str = null;
		
		if (list_type == 1) // USERS
		{
			System.out.println("IPEC_Mob_Prog: DoCreateAdmin ---> CREATE USERS LIST");
			
			if ( string1 == null ||  string2 == null ||  string3 == null ||  string4 == null ||  string5 == null )
				return false;
			
			System.out.println("IPEC_Mob_Prog: DoCreateAdmin -> name "+string1);
			System.out.println("IPEC_Mob_Prog: DoCreateAdmin -> email "+string2);
			System.out.println("IPEC_Mob_Prog: DoCreateAdmin -> password ****");
			System.out.println("IPEC_Mob_Prog: DoCreateAdmin -> role "+string4);
			System.out.println("IPEC_Mob_Prog: DoCreateAdmin -> rights "+string5);

			PostStuff = new JSONObject();
			try
			{
				// Unlike the update path, email and password are always sent, even when empty.
				PostStuff.put("email", string2);
				PostStuff.put("password", string3);								
				PostStuff.put("role", string4);								
				PostStuff.put("rights", string5);									
			}
			catch (Exception r) 
			{
				System.out.println("IPEC_Mob_Prog: DoCreateAdmin -> Exception r");
				return false;
			}

			str = PostStuff.toString();
			// the password is masked in the log
			System.out.println("IPEC_Mob_Prog: DoCreateAdmin -> jsonStr "+str.replace(JSONObject.quote(string3), "\"****\""));
			System.out.println("IPEC_Mob_Prog: ================================================================================================");
			System.out.println("IPEC_Mob_Prog: DoCreateAdmin ---> CREATE USER");
			System.out.println("IPEC_Mob_Prog: ================================================================================================");
			
			str = Conn.POST_to_URL(5, PostStuff);

			if (str == null)
			{
				return false;
			}
			
			try	
			{
				JSONObject json = new JSONObject (str);		
				error_string = json.getString("error");
				if (error_string.length() > 0) 
				{
					System.out.println("IPEC_Mob_Prog: DoCreateAdmin -> error_string "+error_string);
					if (error_string.contains("201"))  return true; // OK
				}
				else return false;
			}
			catch (JSONException r)	
			{
				return false;
			}	
			
		} // USERS
		
		else if (list_type == 2) // INSTRUMENTS
		{
			System.out.println("IPEC_Mob_Prog: DoCreateAdmin ---> CREATE INSTRUMENTS LIST");
			
			if ( string1 == null ||  string2 == null)
				return false;
			
			System.out.println("IPEC_Mob_Prog: DoCreateAdmin -> serial "+string1);
			System.out.println("IPEC_Mob_Prog: DoCreateAdmin -> firmware "+string2);
			
			PostStuff = new JSONObject();
			try	
			{
				PostStuff.put("serial", string1);				
				PostStuff.put("firmware", string2);				
			}
			catch (Exception t) 
			{
				System.out.println("IPEC_Mob_Prog: DoCreateAdmin -> Exception t");
				return false;
			}

			str = PostStuff.toString();
			System.out.println("IPEC_Mob_Prog: DoCreateAdmin -> jsonStr "+str);
			System.out.println("IPEC_Mob_Prog: ================================================================================================");
			System.out.println("IPEC_Mob_Prog: DoCreateAdmin ---> CREATE INSTRUMENT");
			System.out.println("IPEC_Mob_Prog: ================================================================================================");

			str = Conn.POST_to_URL(1, PostStuff);
			
			if (str == null)
			{
				return false;
			}
			
			try	
			{
				JSONObject json = new JSONObject (str);		
				error_string = json.getString("error");
				if (error_string.length() > 0) 
				{
					System.out.println("IPEC_Mob_Prog: DoCreateAdmin -> error_string "+error_string);
					if (error_string.contains("201"))  return true; // OK
				}
				else return false;
			}
			catch (JSONException t)	
			{
				return false;
			}	
			
		} // INSTRUMENTS
		
		return false;
	}
		
	/**
	 * Writes from index 0 into pdate and mpd_vals and returns how many indices were covered. The
	 * names are shifted: from is the asset, to is the start and role is the end of the range. Both
	 * arrays need at least min(server count, trend_length) slots. Returns 0 for another
	 * trend_type, a null or unparsable reply, an error reply, or an empty list.
	 */
	public int DoTrendAdmin(int trend_type, int trend_length, String from, String to, String role, String[] pdate, String[] mpd_vals)
	{
		String error_string = null ;
		int i, number_of_resources = 0;
		JSONObject json;
		
		if (trend_type == 1 || trend_type == 2) 
		{
			System.out.println("IPEC_Mob_Prog: DoTrendAdmin ---------------> GET TREND");
			
			if (trend_type == 1)
				System.out.println("IPEC_Mob_Prog: DoTrendAdmin ---> TEV");
			else 
				System.out.println("IPEC_Mob_Prog: DoTrendAdmin ---> AE");
			
			System.out.println("IPEC_Mob_Prog: DoTrendAdmin ---> asset "+from);
			System.out.println("IPEC_Mob_Prog: DoTrendAdmin ---> from "+to);
			System.out.println("IPEC_Mob_Prog: DoTrendAdmin ---> to "+role);
			
			String str = null;
			
			if (trend_type == 1)
				str = Conn.GET_from_URL(10, from, to, role, "TEV"); // "from" is asset and "to" is from
			else 
				str = Conn.GET_from_URL(10, from, to, role, "AE");
				
			if (str != null)
			{
				try	
				{
					json = new JSONObject (str);
					
					try	
					{
						// A reply that carries "error" is the failure case, and the count stays 0.
						// Only when the key is missing does getString throw, and the catch below
						// reads the data.
						error_string = json.getString("error");
						
						if (error_string.length() > 0)
						{
							System.out.println("IPEC_Mob_Prog: error_string " + error_string);
						}
					}
					catch (JSONException r)
					{
						try	
						{
							String data_string = json.getString("data");

							// "data" is read as text and parsed a second time to reach the
							// "measurement" array.
							JSONObject new_json = new JSONObject (data_string);
							JSONArray array = new_json.getJSONArray("measurement");

							number_of_resources = array.length();
							// Caps the count at trend_length. For example, 50 measurements with
							// trend_length 20 fill only indices 0 to 19.
							if (number_of_resources > trend_length)	number_of_resources = trend_length;
							if (number_of_resources > 0)
							{
								System.out.println("IPEC_Mob_Prog: number_of_resources " + number_of_resources);
								
								for (i=0; i < number_of_resources; i++)
								{
									// A record with a missing field is skipped but its index is
									// still counted, so that slot keeps whatever the caller put
									// there.
									try	
									{
										JSONObject object = array.getJSONObject(i);
									
										String id = object.getString("id");
										System.out.println("IPEC_Mob_Prog: id " + id);
									
										String type = object.getString("type");
										System.out.println("IPEC_Mob_Prog: type " + type);
									
										String taken = object.getString("taken");
										// The microseconds are cut before the value is reduced to
										// a date.
										taken = Utility.CutMicrosecondsFromDateTime(taken);
										taken = Utility.getDateFromDateTime(taken);
										System.out.println("IPEC_Mob_Prog: taken " + taken);
									
										String sgs = object.getString("sgs");
										System.out.println("IPEC_Mob_Prog: sgs " + sgs);
									
										String maxpd = object.getString("maxpd");
										// getString returns the text "null" for a JSON null. It is
										// mapped to "-1" so callers always get numeric text.
										if (maxpd == null || maxpd.equals("null"))	maxpd = "-1";
										System.out.println("IPEC_Mob_Prog: maxpd " + maxpd);
										
										pdate[i] = taken;
										mpd_vals[i] = maxpd;
									}
									catch (JSONException e) {}
								}
							}
							else{ return 0; }
						}
						catch (JSONException d)
						{
							System.out.println("IPEC_Mob_Prog: data_string NULL");
							return 0;
						}
					}
				}
				catch (JSONException t) {}
			}
			
		} // TEV - AE
		
		return number_of_resources;
		
	}
	
	/**
	 * list_type is numbered differently from put and create: 1 is measurements, 2 users, 3
	 * instruments. The signed-in user id goes with each delete, or "0" when there is none. Returns
	 * true only when "error" contains "200".
	 */
	public boolean DoDeleteAdmin(int list_type, String which)
	{
		
		String error_string = null ;
		String str = null;
		JSONObject DeleteStuff = null;
		String user_id = "0";
		
		if (list_type == 1) // MEASUREMENTS
		{
			System.out.println("IPEC_Mob_Prog: DoDeleteAdmin ---> DELETE MEASUREMENTS LIST");
			
			if (which == null)
				return false;
			
			user_id = Conn.getSignedInUserID();
			if (user_id == null)
				user_id = "0";
			
			// The lite path sends no body. resetParameters runs first so values from an earlier
			// call do not carry over, then the id goes in the fourth slot and user_id in the
			// tenth, with "bla" filling the rest.
			if (Conn.LITE_SYSTEM == true)
			{
				DeleteStuff = null;
				Conn.resetParameters();
				Conn.setParameters ("bla", "bla", "bla", which, "bla", "bla", "bla", "bla", "bla", user_id, "bla", "bla", "bla", "bla", "bla", "bla", "bla");
			}
			else
			{
				DeleteStuff = new JSONObject();
				try	
				{
					// A non-numeric user id throws here. The exception is caught and the request
					// still goes out with an empty "{}" body.
					DeleteStuff.put("user", Integer.parseInt(user_id));				
				}
				catch (Exception r) 
				{
					System.out.println("IPEC_Mob_Prog: DoDeleteAdmin -> JSONException r");
				}

				str = DeleteStuff.toString();
				System.out.println("IPEC_Mob_Prog: DoDeleteAdmin -> jsonStr "+str);
			}

			System.out.println("IPEC_Mob_Prog: ================================================================================================");
			System.out.println("IPEC_Mob_Prog: DoDeleteAdmin ---> DELETE MEASUREMENT - Which "+which);
			System.out.println("IPEC_Mob_Prog: ================================================================================================");
			
			str = Conn.DELETE_to_URL(4, which, DeleteStuff);

			System.out.println("IPEC_Mob_Prog: temp_string "+str);

			if (str == null)
			{
				System.out.println("IPEC_Mob_Prog: DoDeleteAdmin -> IPEC_SYNC_DELETE_ADMIN_MEASUREMENTS - DELETE_to_URL returned NULL!");
				return false;
			}
			
			try	
			{
				JSONObject json = new JSONObject (str);		
				error_string = json.getString("error");
				if (error_string.length() > 0) 
				{
					System.out.println("IPEC_Mob_Prog: DoDeleteAdmin -> error_string "+error_string);
					if (error_string.contains("200"))  return true; // OK
				}
				else return false;
			}
			catch (JSONException r)	
			{
				return false;
			}	

		} // MEASUREMENTS
		
		else if (list_type == 2) // USERS
		{
			System.out.println("IPEC_Mob_Prog: DoDeleteAdmin ---> DELETE USERS LIST");
			
			if (which == null)
				return false;
			
			user_id = Conn.getSignedInUserID();
			if (user_id == null)
				user_id = "0";
			
			DeleteStuff = new JSONObject();
			try	
			{
				DeleteStuff.put("user", Integer.parseInt(user_id));				
			}
			catch (Exception r) 
			{
				System.out.println("IPEC_Mob_Prog: DoDeleteAdmin -> JSONException r");
			}

			str = DeleteStuff.toString();
			System.out.println("IPEC_Mob_Prog: DoDeleteAdmin -> jsonStr "+str);

			System.out.println("IPEC_Mob_Prog: ================================================================================================");
			System.out.println("IPEC_Mob_Prog: DoDeleteAdmin ---> DELETE USER - Which "+which);
			System.out.println("IPEC_Mob_Prog: ================================================================================================");
			
			str = Conn.DELETE_to_URL(5, which, DeleteStuff);

			System.out.println("IPEC_Mob_Prog: temp_string "+str);

			if (str == null)
			{
				System.out.println("IPEC_Mob_Prog: DoDeleteAdmin -> IPEC_SYNC_DELETE_ADMIN_USERS - DELETE_to_URL returned NULL!");
				return false;
			}
			
			try	
			{
				JSONObject json = new JSONObject (str);		
				error_string = json.getString("error");
				if (error_string.length() > 0) 
				{
					System.out.println("IPEC_Mob_Prog: DoDeleteAdmin -> error_string "+error_string);
					if (error_string.contains("200"))  return true; // OK
				}
				else return false;
			}
			catch (JSONException r)	
			{
				return false;
			}	

		} // USERS
		else if (list_type == 3) // INSTRUMENTS
		{
			System.out.println("IPEC_Mob_Prog: DoDeleteAdmin ---> DELETE INSTRUMENTS LIST");
			
			if (which == null)
				return false;
			
			user_id = Conn.getSignedInUserID();
			if (user_id == null)
				user_id = "0";
			
			DeleteStuff = new JSONObject();
			try	
			{
				DeleteStuff.put("user", Integer.parseInt(user_id));				
			}
			catch (Exception r) 
			{
				System.out.println("IPEC_Mob_Prog: DoDeleteAdmin -> JSONException r");
			}

			str = DeleteStuff.toString();
			System.out.println("IPEC_Mob_Prog: DoDeleteAdmin -> jsonStr "+str);

			System.out.println("IPEC_Mob_Prog: ================================================================================================");
			System.out.println("IPEC_Mob_Prog: DoDeleteAdmin ---> DELETE USER - Which "+which);
			System.out.println("IPEC_Mob_Prog: ================================================================================================");
			
			str = Conn.DELETE_to_URL(1, which, DeleteStuff);

			System.out.println("IPEC_Mob_Prog: temp_string "+str);

			if (str == null)
			{
				System.out.println("IPEC_Mob_Prog: DoDeleteAdmin -> IPEC_SYNC_DELETE_ADMIN_INSTRUMENTS - DELETE_to_URL returned NULL!");
				return false;
			}
			
			try	
			{
				JSONObject json = new JSONObject (str);		
				error_string = json.getString("error");
				if (error_string.length() > 0) 
				{
					System.out.println("IPEC_Mob_Prog: DoDeleteAdmin -> error_string "+error_string);
					if (error_string.contains("200"))  return true; // OK
				}
				else return false;
			}
			catch (JSONException r)	
			{
				return false;
			}	

		}

		return false;
	}
		
	
	/**
	 * id and user_id must be non-null. The other values are passed to Live_Database unchecked, and
	 * its result is returned.
	 */
	public boolean UpdateTempMeasurementInfoFile(String id, String user_id, String tgs, String queue_status, String manual_condition, String 
			temp_alert, String vib_alert, String blade_alert, String latitude, String longitude, String alt, String notes, String measurement_type,
			String alert_type)
	{
		if (id == null || user_id == null)
		{
			if (id == null)
				System.out.println("IPEC_Mob_Prog: UpdateTempMeasurementInfoFile ---> granparent NULL");
			else 
				System.out.println("IPEC_Mob_Prog: UpdateTempMeasurementInfoFile ---> parent NULL");
			
			return false;
		}
		
		System.out.println("IPEC_Mob_Prog: UpdateTempMeasurementInfoFile ---> granparent "+id+", parent "+user_id+", which "+tgs);
		
		return Live_Database.UpdateMeasurementInfoFile(id, user_id, tgs, queue_status, manual_condition, temp_alert, vib_alert, blade_alert, 
													   latitude, longitude, alt, notes, measurement_type, alert_type);

	}
}
