/*
 * Keeps the sign-in state of one app user and decides it from three sources: a fixed table of
 * built-in logins, entries saved in a private auth file, and a JSON reply fetched through the
 * shared IPEC_Connection. Every successful path sets user_type, user_role, app_type, app_subtype,
 * the login and password strings and auth_token together and raises has_signed_in. Most failing
 * paths reset those same fields to their NONE values, as SignOff does. saveCurrentUserAsKnown
 * writes the current fields in the format checkIfUserIsKnown parses, so it is meaningful only
 * after a successful sign-in. A second private file keeps just the last login and password for the
 * two last-user getters, and validatePassword is a standalone strength rule.
 */
package com.commonsware.android.IPEC_User;

import android.content.Context;

import com.commonsware.android.IPEC_Connection.IPEC_Connection;
import com.commonsware.android.IPEC_Storage.IPEC_Storage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance holds the state of the user currently signed in; the fields are plain instance
 * fields with no locking, so callers must not sign in from several threads on one instance.
 */
public class IPEC_User {

	/**
	 * These numbers are written into field 2 of each auth-file entry and read back by
	 * checkIfUserIsKnown, whose switch maps a stored value n to the constant with the same value,
	 * so renumbering them would change how saved entries load.
	 */
	public static final int IPEC_USER_TYPE_NONE = 0;
	public static final int IPEC_USER_TYPE_SERVICE_APP_STANDARD = 1;
	public static final int IPEC_USER_TYPE_SERVICE_APP_SERVICE = 2;
	public static final int IPEC_USER_TYPE_SERVICE_APP_ADMIN = 3;
	public static final int IPEC_USER_TYPE_SCANNER_APP_STANDARD = 4;
	public static final int IPEC_USER_TYPE_SCANNER_APP_SERVICE = 5;
	public static final int IPEC_USER_TYPE_SCANNER_APP_ADMIN = 6;
	public static final int IPEC_USER_TYPE_IHOST_APP_STANDARD = 7;
	public static final int IPEC_USER_TYPE_IHOST_APP_SERVICE = 8;
	public static final int IPEC_USER_TYPE_IHOST_APP_ADMIN = 9;
	public static final int IPEC_USER_TYPE_TEST = 10;

	/**
	 * Stored as field 4 of auth entries, but checkIfUserIsKnown derives app_type from the stored
	 * user type instead of reading that field.
	 */
	public static final int IPEC_APP_TYPE_NONE = 0;
	public static final int IPEC_APP_TYPE_SERVICE_APP = 1;
	public static final int IPEC_APP_TYPE_SCANNER_APP = 2;
	public static final int IPEC_APP_TYPE_IHOST_APP = 3;
	public static final int IPEC_APP_TYPE_TEST_APP = 4;
	
	/**
	 * LITE is set by the lite built-in login, by field 5 of a saved entry, by the lite login name
	 * in checkIfUserIsKnown, or by a "system" key in the server reply.
	 */
	public static final int IPEC_APP_SUBTYPE_NONE = 0;
	public static final int IPEC_APP_SUBTYPE_LITE = 1;
	
	/**
	 * Stored as field 3 of auth entries; on reading, 1, 2 and 3 map to these constants and any
	 * other number maps to USER.
	 */
	public static final int IPEC_APP_USER_DATABASE_ROLE_NONE = 0;
	public static final int IPEC_APP_USER_DATABASE_ROLE_USER = 1;
	public static final int IPEC_APP_USER_DATABASE_ROLE_ADMIN = 2;
	public static final int IPEC_APP_USER_DATABASE_ROLE_SUPER = 3;


	/**
	 * user_error is public and only validateUserOverTheNetwork writes it: it is cleared at the
	 * start of each call, TIMEOUT and NO_HTTP_OK follow Conn.connection_error values 1 and 2, and
	 * NOT_RECOGNIZED covers every other rejection.
	 */
	public static final int IPEC_USER_ERROR_NONE = 0;
	public static final int IPEC_USER_ERROR_TIMEOUT = 1;
	public static final int IPEC_USER_ERROR_NO_HTTP_OK = 2;
	public static final int IPEC_USER_ERROR_NOT_RECOGNIZED = 3;
	public int user_error = IPEC_USER_ERROR_NONE;
	
	// SERVICE APP (SIMPLE DEMO)
	private static final String SERVICE_APP_STANDARD_LOGIN = "standard";
	/**
	 * checkHardCodedUser compares these logins case-insensitively and the passwords exactly.
	 */
	private static final String SERVICE_APP_STANDARD_PASSWORD = "123456";
	private static final String SERVICE_APP_SERVICE_LOGIN = "service";
	private static final String SERVICE_APP_SERVICE_PASSWORD = "123456";
	private static final String SERVICE_APP_ADMIN_LOGIN = "admin";
	private static final String SERVICE_APP_ADMIN_PASSWORD = "123456";
	
	// SCANNER APP
	private static final String SCANNER_APP_STANDARD_LOGIN = "user";
	/**
	 * Accepted only when the caller passes is_scanner true and is_ihost false.
	 */
	private static final String SCANNER_APP_STANDARD_PASSWORD = "123456";
	private static final String SCANNER_APP_SERVICE_LOGIN = "engineer";
	private static final String SCANNER_APP_SERVICE_PASSWORD = "123456";
	private static final String SCANNER_APP_ADMIN_LOGIN = "super";
	private static final String SCANNER_APP_ADMIN_PASSWORD = "123456";

	// IHOST APP
	private static final String IHOST_APP_STANDARD_LOGIN = "pda1";
	/**
	 * Accepted only when the caller passes is_ihost true and is_scanner false.
	 */
	private static final String IHOST_APP_STANDARD_PASSWORD = "123456";
	private static final String IHOST_APP_SERVICE_LOGIN = "pda2";
	private static final String IHOST_APP_SERVICE_PASSWORD = "123456";
	private static final String IHOST_APP_ADMIN_LOGIN = "pda3";
	private static final String IHOST_APP_ADMIN_PASSWORD = "123456";
	
	// LITE SYSTEM SCANNER APP (SOLO ADMIN)
	private static final String LITE_SYSTEM_APP_ADMIN_LOGIN = "lite";
	/**
	 * checkIfUserIsKnown also compares this login name, and forces the LITE subtype for it even
	 * when a saved entry says otherwise.
	 */
	private static final String LITE_SYSTEM_APP_ADMIN_PASSWORD = "123456";
	
	// TEST ONLY for DEVELOPERS
	private static final String TEST_LOGIN = "test";
	private static final String TEST_PASSWORD = "123456";

	/**
	 * Compared case-sensitively with the "rights" string of the server reply; any other value is
	 * treated as the standard level.
	 */
	private static final String IPEC_USER_TYPE_STANDARD_ID = "standard";
	private static final String IPEC_USER_TYPE_SERVICE_ID = "engineer";
	private static final String IPEC_USER_TYPE_ADMIN_ID = "administrator";
	
	/**
	 * Compared case-sensitively with the "role" string of the server reply; unknown values fall
	 * back to the USER role.
	 */
	private static final String IPEC_USER_ROLE_USER_ID = "user";
	private static final String IPEC_USER_ROLE_ADMIN_ID = "admin";
	private static final String IPEC_USER_ROLE_SUPER_ID = "super";

	/**
	 * Copied into auth_token on every successful sign-in and cleared to an empty string on failure
	 * or SignOff.
	 */
	private static final String IPEC_USER_DEFAULT_GENERAL_TOKEN = "dsgfokasdhgohasdgkhasdkg";


	/**
	 * Names handed to IPEC_Storage's private-file read and write calls: the first holds many
	 * ';'-separated user entries, the second a single "login:password" pair.
	 */
	private static final String IPEC_AUTH_FILE_PATH = "ipec_auth.txt";
	private static final String IPEC_LAST_LOGIN_FILE_PATH = "ipec_last_login.txt";

	/**
	 * The reply is expected to hold either an "error" key or a "data" string that parses as an
	 * object with a "user" array; each array element needs "rights", "role" and "id", and may have
	 * "system".
	 */
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_DATA = "data";
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_ERROR = "error";
	
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_USER = "user";
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_TOTAL = "total";
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_ID = "id";
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_ROLE = "role";
	private static final String IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_RIGHTS = "rights";

	
	/**
	 * Only used to build the IPEC_Storage instance in the constructor.
	 */
	private Context ctx = null;
	/**
	 * Only set from the "id" of a server reply and cleared by SignOff; the hard-coded and
	 * saved-file sign-ins leave it as it was.
	 */
	String user_id = null;
	String signed_in_login_string = "";
	String signed_in_password_string = "";
	String auth_token = "";


	/**
	 * Storage is created per instance; Conn is supplied by the caller and receives the credentials
	 * and user id after a successful network check.
	 */
	IPEC_Storage Storage = null;
	IPEC_Connection Conn = null;

	/**
	 * These four values always change together with has_signed_in in the sign-in methods;
	 * setAppSubType is the only setter that touches one of them alone.
	 */
	int user_type = IPEC_USER_TYPE_NONE;
	int user_role = IPEC_APP_USER_DATABASE_ROLE_NONE; // 1 user 2 admin 3 super 
	int app_type = IPEC_APP_TYPE_NONE;
	int app_subtype = IPEC_APP_SUBTYPE_NONE;
	boolean has_signed_in = false;
	
	/**
	 * Builds no network traffic and reads no file; the new instance starts signed off until one of
	 * the check methods succeeds.
	 */
	public IPEC_User(Context ctx, IPEC_Connection Conn) {		
		this.ctx = ctx;
		this.Storage = new IPEC_Storage(this.ctx);
		this.Conn = Conn;

		signed_in_login_string = "";
    	signed_in_password_string = "";
    	
    	user_id = null;
	}
	
	
	public int getUserType() {
		return user_type;
	}
	
	public int getUserRole() {
		return user_role;
	}
	
	public String getUserID() {
		return user_id;
	}
	
	/**
	 * Returns the login exactly as the user typed it at the last successful sign-in, or an empty
	 * string when signed off.
	 */
	public String getUserEmail() {
		return signed_in_login_string;
	}
	
	public String getUserPassword(){
		return signed_in_password_string;
	}
	
	/**
	 * TEST and NONE belong to none of the three level checks, so all three return false for them.
	 */
	public boolean IsUserStandard() {
		if (user_type == IPEC_USER_TYPE_SERVICE_APP_STANDARD
				|| user_type == IPEC_USER_TYPE_SCANNER_APP_STANDARD
				|| user_type == IPEC_USER_TYPE_IHOST_APP_STANDARD
				)
			return true;
		return false;
	}
	
	public boolean IsUserService() {
		if (user_type == IPEC_USER_TYPE_SERVICE_APP_SERVICE
				|| user_type == IPEC_USER_TYPE_SCANNER_APP_SERVICE
				|| user_type == IPEC_USER_TYPE_IHOST_APP_SERVICE
				)
			return true;
		return false;
	}
	
	public boolean IsUserAdmin() {
		if (user_type == IPEC_USER_TYPE_SERVICE_APP_ADMIN
				|| user_type == IPEC_USER_TYPE_SCANNER_APP_ADMIN
				|| user_type == IPEC_USER_TYPE_IHOST_APP_ADMIN
				)
			return true;
		return false;
	}
	
	public boolean HasSignedIn() {
		return has_signed_in;
	}
	
	/* called at logout of user */
	public void ResetAuthFile() {
		// After this the file content has length 0, so checkIfUserIsKnown rejects every login
		// until saveCurrentUserAsKnown writes a new entry; the in-memory state is untouched, so
		// SignOff is a separate call.
		Storage.writeStringToAPrivateFile(IPEC_AUTH_FILE_PATH, "");
	}
	
	/* called at logout of user */
	public void ResetLastLoginFile() {
		// RESET last login
		Storage.writeStringToAPrivateFile(IPEC_LAST_LOGIN_FILE_PATH, "");
	}
	
	public int getAppType() {
		return app_type;
	}
	
	public int getAppSubType() {
		return app_subtype;
	}
	
	/**
	 * Changes only the in-memory value; it reaches the auth file only if saveCurrentUserAsKnown
	 * runs afterwards.
	 */
	public void setAppSubType(int app_subtype) {
		this.app_subtype = app_subtype;
	}
	
	public boolean IsServiceApp() {
		if (app_type == IPEC_APP_TYPE_SERVICE_APP)
			return true;
		return false;
	}
	
	public boolean IsScannerApp() {
		if (app_type == IPEC_APP_TYPE_SCANNER_APP)
			return true;
		return false;
	}
	
	public boolean IsIHostApp() {
		if (app_type == IPEC_APP_TYPE_IHOST_APP)
			return true;
		return false;
	}
	
	public boolean IsTestApp() {
		if (app_type == IPEC_APP_TYPE_TEST_APP)
			return true;
		return false;
	}


	/**
	 * Clears the in-memory state only: both files keep their entries and Conn is not called, so
	 * credentials given to it earlier are not cleared here.
	 */
	public void SignOff() {
		has_signed_in = false;
		user_id = null;
		user_type = IPEC_USER_TYPE_NONE;
		user_role = IPEC_APP_USER_DATABASE_ROLE_NONE;
		app_type = IPEC_APP_TYPE_NONE;
		app_subtype = IPEC_APP_SUBTYPE_NONE;
		signed_in_login_string = "";
    	signed_in_password_string = "";
    	auth_token = "";
	}
	
	/* only one is active depending on apk: service OR scanner OR iHost */
	public boolean checkHardCodedUser(String user_name, String password, boolean is_service, boolean is_ihost, boolean is_scanner) {

		// ============================================================================
		// SERVICE APP (SIMPLE DEMO)
		if (user_name.equalsIgnoreCase(SERVICE_APP_STANDARD_LOGIN)  && password.equals(SERVICE_APP_STANDARD_PASSWORD)) {
			// login
			System.out.println("IPEC_Mob_Prog: *********************************************");
			// The branches are tried top to bottom and the first match wins; user_name must not be
			// null because equalsIgnoreCase is called on it, and service-app logins are accepted
			// whatever the build flags are.
			System.out.println("IPEC_Mob_Prog:        IPEC SERVICE APP - STANDARD User       ");
			System.out.println("IPEC_Mob_Prog: *********************************************");
			user_type = IPEC_USER_TYPE_SERVICE_APP_STANDARD;
			// Every built-in login gets the USER database role, including the admin ones; the
			// level is carried by user_type alone.
			user_role = IPEC_APP_USER_DATABASE_ROLE_USER;
			app_type = IPEC_APP_TYPE_SERVICE_APP;
			app_subtype = IPEC_APP_SUBTYPE_NONE;
			has_signed_in = true;
		}
		else if (user_name.equalsIgnoreCase(SERVICE_APP_SERVICE_LOGIN) && password.equals(SERVICE_APP_SERVICE_PASSWORD)) {
			// login
			System.out.println("IPEC_Mob_Prog: *********************************************");
			System.out.println("IPEC_Mob_Prog:        IPEC SERVICE APP - SERVICE User       ");
			System.out.println("IPEC_Mob_Prog: *********************************************");
			user_type = IPEC_USER_TYPE_SERVICE_APP_SERVICE;
			user_role = IPEC_APP_USER_DATABASE_ROLE_USER;
			app_type = IPEC_APP_TYPE_SERVICE_APP;
			app_subtype = IPEC_APP_SUBTYPE_NONE;
			has_signed_in = true;
		}
		else if (user_name.equalsIgnoreCase(SERVICE_APP_ADMIN_LOGIN)   && password.equals(SERVICE_APP_ADMIN_PASSWORD)) {
			// login
			System.out.println("IPEC_Mob_Prog: *********************************************");
			System.out.println("IPEC_Mob_Prog:        IPEC SERVICE APP - ADMIN User       \t");
			System.out.println("IPEC_Mob_Prog: *********************************************");
			user_type = IPEC_USER_TYPE_SERVICE_APP_ADMIN;
			user_role = IPEC_APP_USER_DATABASE_ROLE_USER;
			app_type = IPEC_APP_TYPE_SERVICE_APP;
			app_subtype = IPEC_APP_SUBTYPE_NONE;
			has_signed_in = true;
		}


		// ============================================================================
		// SCANNER APP AND LITE SYSTEM
		else if (user_name.equalsIgnoreCase(SCANNER_APP_STANDARD_LOGIN)  && password.equals(SCANNER_APP_STANDARD_PASSWORD) && is_ihost==false && is_scanner==true) {
			// login
			System.out.println("IPEC_Mob_Prog: *********************************************");
			// Scanner logins need is_scanner true and is_ihost false, so the same name and
			// password are rejected on an iHost build.
			System.out.println("IPEC_Mob_Prog:        IPEC SCANNER APP - STANDARD User     \t");
			System.out.println("IPEC_Mob_Prog: *********************************************");
			user_type = IPEC_USER_TYPE_SCANNER_APP_STANDARD;
			user_role = IPEC_APP_USER_DATABASE_ROLE_USER;
			app_type = IPEC_APP_TYPE_SCANNER_APP;
			app_subtype = IPEC_APP_SUBTYPE_NONE;
			has_signed_in = true;
		}
		else if (user_name.equalsIgnoreCase(SCANNER_APP_SERVICE_LOGIN) && password.equals(SCANNER_APP_SERVICE_PASSWORD) && is_ihost==false && is_scanner==true) {
			// login
			System.out.println("IPEC_Mob_Prog: *********************************************");
			System.out.println("IPEC_Mob_Prog:        IPEC SCANNER APP - SERVICE User     \t");
			System.out.println("IPEC_Mob_Prog: *********************************************");
			user_type = IPEC_USER_TYPE_SCANNER_APP_SERVICE;
			user_role = IPEC_APP_USER_DATABASE_ROLE_USER;
			app_type = IPEC_APP_TYPE_SCANNER_APP;
			app_subtype = IPEC_APP_SUBTYPE_NONE;
			has_signed_in = true;
		}
		else if (user_name.equalsIgnoreCase(SCANNER_APP_ADMIN_LOGIN)   && password.equals(SCANNER_APP_ADMIN_PASSWORD) && is_ihost==false && is_scanner==true) {
			// login
			System.out.println("IPEC_Mob_Prog: *********************************************");
			System.out.println("IPEC_Mob_Prog:        IPEC SCANNER APP - ADMIN User       \t");
			System.out.println("IPEC_Mob_Prog: *********************************************");
			user_type = IPEC_USER_TYPE_SCANNER_APP_ADMIN;
			user_role = IPEC_APP_USER_DATABASE_ROLE_USER;
			app_type = IPEC_APP_TYPE_SCANNER_APP;
			app_subtype = IPEC_APP_SUBTYPE_NONE;
			has_signed_in = true;
		}


		// ============================================================================
		// IHOST APP
		else if (user_name.equalsIgnoreCase(IHOST_APP_STANDARD_LOGIN)  && password.equals(IHOST_APP_STANDARD_PASSWORD) && is_ihost==true && is_scanner==false) {
			// login
			System.out.println("IPEC_Mob_Prog: *********************************************");
			// iHost logins need the opposite flags: is_ihost true and is_scanner false.
			System.out.println("IPEC_Mob_Prog:        IPEC IHOST APP - STANDARD User     \t");
			System.out.println("IPEC_Mob_Prog: *********************************************");
			user_type = IPEC_USER_TYPE_IHOST_APP_STANDARD;
			user_role = IPEC_APP_USER_DATABASE_ROLE_USER;
			app_type = IPEC_APP_TYPE_IHOST_APP;
			app_subtype = IPEC_APP_SUBTYPE_NONE;
			has_signed_in = true;
		}
		else if (user_name.equalsIgnoreCase(IHOST_APP_SERVICE_LOGIN) && password.equals(IHOST_APP_SERVICE_PASSWORD) && is_ihost==true && is_scanner==false) {
			// login
			System.out.println("IPEC_Mob_Prog: *********************************************");
			System.out.println("IPEC_Mob_Prog:        IPEC IHOST APP - SERVICE User       \t");
			System.out.println("IPEC_Mob_Prog: *********************************************");
			user_type = IPEC_USER_TYPE_IHOST_APP_SERVICE;
			user_role = IPEC_APP_USER_DATABASE_ROLE_USER;
			app_type = IPEC_APP_TYPE_IHOST_APP;
			app_subtype = IPEC_APP_SUBTYPE_NONE;
			has_signed_in = true;
		}
		else if (user_name.equalsIgnoreCase(IHOST_APP_ADMIN_LOGIN)   && password.equals(IHOST_APP_ADMIN_PASSWORD) && is_ihost==true && is_scanner==false) {
			// login
			System.out.println("IPEC_Mob_Prog: *********************************************");
			System.out.println("IPEC_Mob_Prog:        IPEC IHOST APP - ADMIN User       \t");
			System.out.println("IPEC_Mob_Prog: *********************************************");
			user_type = IPEC_USER_TYPE_IHOST_APP_ADMIN;
			user_role = IPEC_APP_USER_DATABASE_ROLE_USER;
			app_type = IPEC_APP_TYPE_IHOST_APP;
			app_subtype = IPEC_APP_SUBTYPE_NONE;
			has_signed_in = true;
		}
		
		// ============================================================================
		// SCANNER APP SOLO for ADMIN AND for LITE SYSTEM
		else if (user_name.equalsIgnoreCase(LITE_SYSTEM_APP_ADMIN_LOGIN)   && password.equals(LITE_SYSTEM_APP_ADMIN_PASSWORD) && is_ihost==false && is_scanner==true) {
			// login
			System.out.println("IPEC_Mob_Prog: **********************************************************");
			// Example: the lite login in any letter case with its password on a scanner build
			// gives user_type 6, app_type 2 and app_subtype LITE (1), the only built-in path that
			// sets LITE.
			System.out.println("IPEC_Mob_Prog:        IPEC SCANNER APP - LITE SYSTEM - ADMIN User        ");
			System.out.println("IPEC_Mob_Prog: **********************************************************");
			user_type = IPEC_USER_TYPE_SCANNER_APP_ADMIN;
			user_role = IPEC_APP_USER_DATABASE_ROLE_USER;
			app_type = IPEC_APP_TYPE_SCANNER_APP;
			app_subtype = IPEC_APP_SUBTYPE_LITE;
			has_signed_in = true;
		}
		
		else {
			// not recognized
			has_signed_in = false;
		}
		
		// On success the name is stored as typed, not as the constant, keeping its case; on
		// failure every field is cleared, so a failed attempt also signs off a user who was signed
		// in before.
		if (has_signed_in) {
			signed_in_login_string = user_name;
	    	signed_in_password_string = password;
	    	auth_token = IPEC_USER_DEFAULT_GENERAL_TOKEN;
		}
		else {
			user_type = IPEC_USER_TYPE_NONE;
			user_role = IPEC_APP_USER_DATABASE_ROLE_NONE;
			app_type = IPEC_APP_TYPE_NONE;
			app_subtype = IPEC_APP_SUBTYPE_NONE;
			signed_in_login_string = "";
	    	signed_in_password_string = "";
	    	auth_token= "";
		}
		return has_signed_in;
	}
	


	/*
	 * handle multiple users saved in local file
	 */
	public boolean checkIfUserIsKnown(String user_name, String password) {
		// read from file some users and try match/test against all
		boolean ret = false;
		// Each call reads the whole file again; nothing is cached between calls.
		String file_content = Storage.readStringFromAPrivateFile(IPEC_AUTH_FILE_PATH);
		System.out.println("IPEC_Mob_Prog: current IPEC_AUTH_FILE_PATH length " + file_content.length());
		// Content of two characters or fewer counts as no entries, which covers the empty file
		// written by ResetAuthFile.
		if (file_content.length() > 2) {
			// Entries are separated by ';'; split drops trailing empty strings, so the ';' that
			// saveCurrentUserAsKnown puts after each entry adds no empty entry at the end.
			String[] entries = file_content.split(";");
			if (entries[0] != null) {
				// entries are "login:password:user_type:user_role:app_type:app_subtype"
				for (int i = 0; i < entries.length; i++) {
					// Example entry "Bob:pw:6:2:2:1" gives login Bob, password pw, user type 6,
					// role 2, app type 2 and subtype 1; a login or password that contains ':' or
					// ';' would shift these fields.
					String[] fields = entries[i].split(":");
					// check if length > 0 on login
					if ( fields.length > 0 && fields[0].length() > 0) {
						// check user name login
						if (fields[0].equalsIgnoreCase(user_name)) {
							// check pass
							if (fields[1].length() > 0 &&  fields[1].equals(password)) {
								// Reached only when the login matches case-insensitively and the
								// password matches exactly; a non-numeric type field becomes NONE
								// and then takes the default case, for example "x:pw:abc" signs in
								// as a service-app standard user.
								if (fields[2].length() > 0) {
									int type;
									try {
										type = Integer.parseInt(fields[2]);
									} catch (NumberFormatException e) {
										type = IPEC_USER_TYPE_NONE;
									}
									// Each stored number maps to the user type of the same value;
									// cases 1 to 3 are written with the role constants, whose
									// values 1 to 3 equal the service-app types, and the app type
									// is derived from the chosen user type.
									switch(type) {
									case IPEC_APP_USER_DATABASE_ROLE_USER:
										user_type = IPEC_USER_TYPE_SERVICE_APP_STANDARD;
										app_type = IPEC_APP_TYPE_SERVICE_APP;
										break;
									case IPEC_APP_USER_DATABASE_ROLE_ADMIN:
										user_type = IPEC_USER_TYPE_SERVICE_APP_SERVICE;
										app_type = IPEC_APP_TYPE_SERVICE_APP;
										break;
									case IPEC_APP_USER_DATABASE_ROLE_SUPER:
										user_type = IPEC_USER_TYPE_SERVICE_APP_ADMIN;
										app_type = IPEC_APP_TYPE_SERVICE_APP;
										break;
									case 4:
										user_type = IPEC_USER_TYPE_SCANNER_APP_STANDARD;
										app_type = IPEC_APP_TYPE_SCANNER_APP;
										break;
									case 5:
										user_type = IPEC_USER_TYPE_SCANNER_APP_SERVICE;
										app_type = IPEC_APP_TYPE_SCANNER_APP;
										break;
									case 6:
										user_type = IPEC_USER_TYPE_SCANNER_APP_ADMIN;
										app_type = IPEC_APP_TYPE_SCANNER_APP;
										break;
									case 7:
										user_type = IPEC_USER_TYPE_IHOST_APP_STANDARD;
										app_type = IPEC_APP_TYPE_IHOST_APP;
										break;
									case 8:
										user_type = IPEC_USER_TYPE_IHOST_APP_SERVICE;
										app_type = IPEC_APP_TYPE_IHOST_APP;
										break;
									case 9:
										user_type = IPEC_USER_TYPE_IHOST_APP_ADMIN;
										app_type = IPEC_APP_TYPE_IHOST_APP;
										break;
									case 10:
										user_type = IPEC_USER_TYPE_TEST;
										app_type = IPEC_APP_TYPE_TEST_APP;
										break;
									default:
										user_type = IPEC_USER_TYPE_SERVICE_APP_STANDARD;
										app_type = IPEC_APP_TYPE_SERVICE_APP;
										break;
									}
								}
								else {
									// default
									user_type = IPEC_USER_TYPE_SERVICE_APP_STANDARD;
									app_type = IPEC_APP_TYPE_SERVICE_APP;
								}
								// ret turns true only after a full name and password match; the
								// role and subtype reads below run for any name match, even with a
								// wrong password.
								ret = true;
							}
							// try getting role and apptype if saved
							if (fields.length > 3) {
							    // READ ROLE
								if (fields[3] != null && fields[3].length() > 0)
								{
									// The role is parsed without a catch, so a non-numeric role
									// field throws NumberFormatException out of this method; after
									// a wrong password the value read here is discarded by the
									// reset below.
									int role = Integer.parseInt(fields[3]);
									switch(role) {
									case 1: // user
										user_role = IPEC_APP_USER_DATABASE_ROLE_USER;
										break;
									case 2: // admin
										user_role = IPEC_APP_USER_DATABASE_ROLE_ADMIN;
										break;
									case 3: // super
										user_role = IPEC_APP_USER_DATABASE_ROLE_SUPER;
										break;
									default:
										user_role = IPEC_APP_USER_DATABASE_ROLE_USER;
										break;
									}
								}
							}
							// Field 4, the saved app type, is skipped; only field 5 is read for
							// the subtype, with 1 meaning LITE and any other number meaning NONE.
							if (fields.length > 5) {
								// READ APP SUBTYPE
								if (fields[5] != null && fields[5].length() > 0)
								{
									int app_sub_type = Integer.parseInt(fields[5]);
									switch(app_sub_type) {
									case 0: // standard app
										app_subtype = IPEC_APP_SUBTYPE_NONE;
										break;
									case 1: // LITE app
										app_subtype = IPEC_APP_SUBTYPE_LITE;
										break;
									default:
										app_subtype = IPEC_APP_SUBTYPE_NONE;
										break;
									}
									System.out.println("IPEC_Mob_Prog: SAVED app_subtype ------------------> " + app_subtype);
								}
							}
						}
					}
					// The scan stops at the first entry that matched name and password; since
					// saveCurrentUserAsKnown puts new entries in front, the newest entry for a
					// login wins, while a name match with a wrong password keeps searching older
					// entries.
					if (ret)
						break;
				}
			}
		}

		// The lite login always gets LITE here, overriding a saved subtype of 0.
		if (ret == true) {
			// LITE SYSTEM 
			if (user_name.equalsIgnoreCase(LITE_SYSTEM_APP_ADMIN_LOGIN)) {
				app_subtype = IPEC_APP_SUBTYPE_LITE;
			}
			
			has_signed_in = true;
			signed_in_login_string = user_name;
	    	signed_in_password_string = password;
	    	auth_token = IPEC_USER_DEFAULT_GENERAL_TOKEN;
			System.out.println("IPEC_Mob_Prog: User found -> login " + signed_in_login_string + " type " + user_type);
		}
		else {
			// Same reset as a failed hard-coded check, so a failed lookup also signs off the
			// current user.
			user_type = IPEC_USER_TYPE_NONE;
			user_role = IPEC_APP_USER_DATABASE_ROLE_NONE;
			app_type = IPEC_APP_TYPE_NONE;
			app_subtype = IPEC_APP_SUBTYPE_NONE;
			has_signed_in = false;
			signed_in_login_string = "";
	    	signed_in_password_string = "";
	    	auth_token= "";
			System.out.println("IPEC_Mob_Prog: User NOT found -> login " + user_name);
		}
		return ret;
	}
	
	/**
	 * Builds "login:password:type:role:apptype:subtype;" from the current fields and puts it
	 * before the old content; no entry is removed, so saving the same user twice leaves two
	 * entries and the newer one is found first. Called while signed off it writes an entry with an
	 * empty login, which checkIfUserIsKnown skips.
	 */
	public void saveCurrentUserAsKnown () {
		// new entry is put in front of the saved ones
		String file_content = Storage.readStringFromAPrivateFile(IPEC_AUTH_FILE_PATH);
		System.out.println("IPEC_Mob_Prog: current IPEC_AUTH_FILE_PATH length " + file_content.length());
		StringBuilder user_string_save = new StringBuilder();

		
		user_string_save.append(signed_in_login_string);
		user_string_save.append(":");
		user_string_save.append(signed_in_password_string);
		user_string_save.append(":");
		user_string_save.append(String.valueOf(user_type));
		user_string_save.append(":");
		user_string_save.append(String.valueOf(user_role));
		user_string_save.append(":");
		user_string_save.append(String.valueOf(app_type));
		user_string_save.append(":");
		user_string_save.append(String.valueOf(app_subtype));
		user_string_save.append(";");
		
		System.out.println("IPEC_Mob_Prog: saving username/password/type to IPEC_AUTH_FILE_PATH " + signed_in_login_string + " type " + user_type);
		// Empty old content adds nothing, so the first save leaves the file holding exactly one
		// entry.
		if (file_content.length() > 0) {
			user_string_save.append(file_content);
		}
		System.out.println("IPEC_Mob_Prog: new IPEC_AUTH_FILE_PATH length " + user_string_save.length());
		Storage.writeStringToAPrivateFile(IPEC_AUTH_FILE_PATH, user_string_save.toString());
	}
	
	
	/**
	 * Asks the server through Conn with either the given credentials or, when
	 * use_saved_credentials is true, the ones stored in this object. A fresh check replaces type,
	 * role, subtype and login state on success and clears them on failure; a saved-credentials
	 * check never changes them and only re-registers the credentials with Conn. The result is true
	 * only if the last element of the reply's user array had rights, role and id.
	 */
	public boolean validateUserOverTheNetwork(String user_name, String password, boolean use_saved_credentials) {
		boolean ret = false;
		boolean has_system = false;
		String rights_string = null;
		String role_string = null;
		String id_string = null;
		String system_string = null;
		String error_string = null;
		String json_response_string = null;
		int type = IPEC_USER_TYPE_NONE;

		
		// get from server 
		user_error = IPEC_USER_ERROR_NONE;
		if (use_saved_credentials == false) {
			json_response_string = Conn.GET_from_URL(1, user_name, password, null, null);
		}
		else {
			json_response_string = Conn.GET_from_URL(1, this.signed_in_login_string, this.signed_in_password_string, null, null);
		}
		if (json_response_string != null) {
			
			// Look for the "user" array here. Otherwise app doesnt know whether we are error free!
    		JSONObject jObject = null;
    		try {
    			// A reply that is not valid JSON leaves ret false and goes to the failure handling
    			// below.
    			jObject = new JSONObject(json_response_string);
    		} catch (JSONException e) {
    			jObject = null;
    			ret = false;
    		}
    		if (jObject != null) {
        	    try {
					// getString throws when the key is missing, so the user array is read only in
					// the catch; a reply with an "error" key, even an empty one, is never
					// accepted.
					error_string = jObject.getString(IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_ERROR);
					if (error_string.length() > 0)
						System.out.println("IPEC_Mob_Prog: error_string " + error_string);
				} catch (JSONException e1) {
					// no "error" field: read the "user" array inside "data"
					JSONArray jArray = null;
					try {
						// The "data" value is taken as a string and parsed again as an object that
						// must contain the "user" array; failure at any step leaves jArray null
						// and ret false.
						String json_data_string = jObject.getString(IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_DATA);
						System.out.println("IPEC_Mob_Prog: data_string " + json_data_string);
						JSONObject jObject_inside = new JSONObject(json_data_string);
					    jArray = jObject_inside.getJSONArray(IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_USER);
					} catch (JSONException e) {
						System.out.println("IPEC_Mob_Prog: data_string NULL");
						ret = false;
					}
					if (jArray != null && jArray.length() > 0) {
						System.out.println("IPEC_Mob_Prog: jArray.length() " + jArray.length());
					    // the last entry of the array decides
					    for (int i=0; i < jArray.length(); i++)
					    {
					        try {
						        JSONObject oneObject = jArray.getJSONObject(i);
						        
						        // Pulling items from the array
						        rights_string = oneObject.getString(IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_RIGHTS);
					            System.out.println("IPEC_Mob_Prog: rights_string " + rights_string);
						        role_string = oneObject.getString(IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_ROLE);
					            System.out.println("IPEC_Mob_Prog: role_string " + role_string);
						        id_string = oneObject.getString(IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_ID);
					            System.out.println("IPEC_Mob_Prog: id_string " + id_string);
					            user_id = id_string;
					            try {
							        // A "system" key with any value marks the user as a LITE one;
							        // its absence leaves has_system false for this element.
							        system_string = oneObject.getString("system");
						            System.out.println("IPEC_Mob_Prog: system_string " + system_string);
						            has_system = true;
						        } catch (JSONException e) {
						        	// Whoops, system not there
						        	has_system = false;
						        }
					            ret = true;
					        } catch (JSONException e) {
				            	// Whoops, rights, role or id not there
				            	ret = false;
				            }
					    }
					}
				}
    		}
			        
    	    // USER FOUND
    	    if (use_saved_credentials == false) {
	        	// Every network user gets a scanner-app type whatever the build; for example
	        	// rights "engineer", role "admin" and a "system" key give user_type 5, user_role 2
	        	// and app_subtype LITE.
	        	if (ret) {
		        	// user exists
	        		if (rights_string.equals(IPEC_USER_TYPE_STANDARD_ID)) {
		        		type = IPEC_USER_TYPE_SCANNER_APP_STANDARD;
		        		app_type = IPEC_APP_TYPE_SCANNER_APP;
		        	}
		        	else
		        		if (rights_string.equals(IPEC_USER_TYPE_SERVICE_ID)) {
		        			type = IPEC_USER_TYPE_SCANNER_APP_SERVICE;
		        			app_type = IPEC_APP_TYPE_SCANNER_APP;
		        	}
		        	else
		        		if (rights_string.equals(IPEC_USER_TYPE_ADMIN_ID)) {
		        			type = IPEC_USER_TYPE_SCANNER_APP_ADMIN;
		        			app_type = IPEC_APP_TYPE_SCANNER_APP;
		        	}
		        	else {
		        		// assume standard
		        		type = IPEC_USER_TYPE_SCANNER_APP_STANDARD;
		        		app_type = IPEC_APP_TYPE_SCANNER_APP;
		        	}
	        		
	        		// The subtype depends only on whether the last user element had a "system"
	        		// key.
	        		if (has_system)
	        			app_subtype = IPEC_APP_SUBTYPE_LITE;
	        		else
	        			app_subtype = IPEC_APP_SUBTYPE_NONE;
	        		
		        	// Roles are checked from highest to lowest, and an unknown role string counts
		        	// as USER.
		        	if (role_string.equals(IPEC_USER_ROLE_SUPER_ID)) {
		        		user_role = IPEC_APP_USER_DATABASE_ROLE_SUPER;
		        	}
		        	else
		        		if (role_string.equals(IPEC_USER_ROLE_ADMIN_ID)) {
		        			user_role = IPEC_APP_USER_DATABASE_ROLE_ADMIN;
		        	}
		        	else
		        		if (role_string.equals(IPEC_USER_ROLE_USER_ID)) {
		        			user_role = IPEC_APP_USER_DATABASE_ROLE_USER;
		        	}
		        	else {
		        		// assume user
		        			user_role = IPEC_APP_USER_DATABASE_ROLE_USER;
		        	}
		        	// The state is committed only after type and role are decided, and user_type
		        	// is copied from the local value at this point.
		        	has_signed_in = true;
					signed_in_login_string = user_name;
			    	signed_in_password_string = password;
			    	auth_token = IPEC_USER_DEFAULT_GENERAL_TOKEN;
			    	user_type = type;
			    	
			    	// Conn gets the login, password and id so later requests can reuse them.
			    	Conn.setSignedInLoginPassword(signed_in_login_string, signed_in_password_string);
			    	Conn.setSignedInUserID(user_id);
			    	
			    	user_error = IPEC_USER_ERROR_NONE;
			    	
					System.out.println("IPEC_Mob_Prog: User found -> login " + signed_in_login_string + " type " + user_type + " id " + user_id);
					if (ret)
					        return true;
        		} else {
        			// Reached when a reply arrived but held an error or no usable user; the state
        			// is cleared and the reason is set to NOT_RECOGNIZED.
        			user_type = IPEC_USER_TYPE_NONE;
        			user_role = IPEC_APP_USER_DATABASE_ROLE_NONE;
        			app_type = IPEC_APP_TYPE_NONE;
        			app_subtype = IPEC_APP_USER_DATABASE_ROLE_NONE;
        			has_signed_in = false;
        			signed_in_login_string = "";
        	    	signed_in_password_string = "";
        	    	auth_token= "";
        			
        			user_error = IPEC_USER_ERROR_NOT_RECOGNIZED;
        			
        			System.out.println("IPEC_Mob_Prog: User NOT found 1 -> login " + user_name);
        		}
	        } else {// saved credentials: only report success
				
				// On failure in this branch nothing is reset and user_error stays NONE, so only
				// the false return reports it.
				if (ret) {
					Conn.setSignedInLoginPassword(signed_in_login_string, signed_in_password_string);
			    	Conn.setSignedInUserID(user_id);
			    	user_error = IPEC_USER_ERROR_NONE;
					System.out.println("IPEC_Mob_Prog: User found -> login " + signed_in_login_string + " type " + user_type + " id " + user_id);
					return true;
				}
    		}
		}
		else { // json_response_string == null
			// With no reply, a saved-credentials check returns false without touching state or
			// user_error; a fresh check signs off and maps Conn.connection_error 1 to TIMEOUT, 2
			// to NO_HTTP_OK and any other value to NOT_RECOGNIZED.
			if (use_saved_credentials == false) {
				// invalid user
	        	user_type = IPEC_USER_TYPE_NONE;
	        	user_role = IPEC_APP_USER_DATABASE_ROLE_NONE;
				app_type = IPEC_APP_TYPE_NONE;
				app_subtype = IPEC_APP_SUBTYPE_NONE;
				has_signed_in = false;
				signed_in_login_string = "";
		    	signed_in_password_string = "";
		    	auth_token= "";
		    	
		    	// set the error reason
		    	if (Conn.connection_error == 1) {
		    		user_error = IPEC_USER_ERROR_TIMEOUT;
		    	} else {
		    		if (Conn.connection_error == 2) {
		    			user_error = IPEC_USER_ERROR_NO_HTTP_OK;
		    		} else
		    			user_error = IPEC_USER_ERROR_NOT_RECOGNIZED;
		    	}

	        	System.out.println("IPEC_Mob_Prog: User NOT found 2 -> login " + user_name);
			}
		}
        return false;
	}
	
	/**
	 * Overwrites the file with a single "login:pass" pair, so only the latest login is kept.
	 */
	public void saveThisUserAsLastSignedInUser (String login, String pass) {
		StringBuilder user_string_save = new StringBuilder();
		user_string_save.append(login);
		user_string_save.append(":");
		user_string_save.append(pass);
		
		System.out.println("IPEC_Mob_Prog: saving username/password/type to IPEC_LAST_LOGIN_FILE_PATH " + login);
		System.out.println("IPEC_Mob_Prog: new IPEC_LAST_LOGIN_FILE_PATH length " + user_string_save.length());
		// overwrite file with last login
		Storage.writeStringToAPrivateFile(IPEC_LAST_LOGIN_FILE_PATH, user_string_save.toString());
	}
	
	public String getUsernameOfTheLastSignedInUser() {
		// read from file
		String file_content = Storage.readStringFromAPrivateFile(IPEC_LAST_LOGIN_FILE_PATH);
		System.out.println("IPEC_Mob_Prog: current IPEC_LAST_LOGIN_FILE_PATH length " + file_content.length());
		String last_login = "";
		// read from login
		if (file_content.length() > 2) {
			String[] fields = file_content.split(":");
			if ( fields.length >= 1) {
				if (fields[0] != null)
					last_login = fields[0];
			}
		}
		return last_login;
	}
	
	public String getPasswordOfTheLastSignedInUser() {
		// read from file
		String file_content = Storage.readStringFromAPrivateFile(IPEC_LAST_LOGIN_FILE_PATH);
		System.out.println("IPEC_Mob_Prog: current IPEC_LAST_LOGIN_FILE_PATH length " + file_content.length());
		String last_pass = "";
		// read from login
		if (file_content.length() > 2) {
			// Only the text between the first and second ':' is returned, so "bob:p:q" yields "p",
			// and "bob:" yields an empty password because split drops the empty trailing field.
			String[] fields = file_content.split(":");
			if ( fields.length >= 2) {
				if (fields[1] != null)
					last_pass = fields[1];
			}
		}
		return last_pass;
	}
	

	/**
	 * Needs at least 8 characters, one ASCII digit, one ASCII upper-case letter and one of '!',
	 * '+' or '.'; for example "Abcdefg1!" passes while "abcdefg1!" fails the upper-case test. The
	 * checks run on bytes from getBytes with the default charset, so non-ASCII characters never
	 * count as digits, capitals or special characters.
	 */
	public boolean validatePassword(String password)
	{
	   if ((password == null) || (password.length() < 8)) return false;
	   
	   byte[] password_bytes = password.getBytes();
	 
	 boolean have_number = false;
	    for (int i=0;i < password_bytes.length;i++)if ((password_bytes[i] >= 48) && (password_bytes[i] <= 57)) {have_number = true; break;}
	    if (have_number == false) return false;

	 boolean have_upper = false;
	    for (int i=0;i < password_bytes.length;i++)if ((password_bytes[i] >= 65) && (password_bytes[i] <= 90)) {have_upper = true; break;}
	    if (have_upper == false) return false;

	 boolean have_special_chars = false;
	 for (int i=0;i < password_bytes.length;i++)
	 {
	  byte b = password_bytes[i];
	  switch (b)
	  {
	     case '!':
	     case '+':
	     case '.':
	        have_special_chars = true;
	        break;
	  }
	  if (have_special_chars)break;
	 }
	 if (have_special_chars == false) return false;

	 return true;
	}
}
