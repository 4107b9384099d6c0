/*
 * Sends HTTP or HTTPS requests to a measurement server and returns the response body as a string,
 * or null when the request is skipped, cannot be built, fails, or gets any status other than 200.
 * Each of the four request methods first builds a URL from an operation code. With LITE_SYSTEM
 * false it uses REST-style paths under url_entry_point with a Basic Authorization header. With it
 * true it calls one api.php endpoint on port 1111, whose query string carries an operation
 * identifier plus every agent_* field. Callers set the entry point, the LITE_SYSTEM and USE_HTTPS
 * flags, the Utility helper and the sign-in credentials before making requests. After each call,
 * connection_error tells an exception apart from a non-200 reply.
 */
package com.commonsware.android.IPEC_Connection;

import android.content.Context;
import android.os.StrictMode;
import android.util.Base64;

import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;
import com.commonsware.android.PDDetector.R;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONObject;

/**
 * Keeps connection settings, credentials, skip flags and lite query fields as mutable instance
 * state that every request method reads. Each call overwrites connection_error, and lite GET calls
 * also overwrite the agent_* fields. Two requests running at once on the same instance would
 * therefore see each other's values, and the error code read afterwards belongs to whichever call
 * finished last.
 */
public class IPEC_Connection {
	
	/**
	 * Every request URL starts with one of these two scheme prefixes. It is chosen from USE_HTTPS
	 * at the start of each call, except that GET_from_URL forces the HTTPS prefix for license
	 * validation.
	 */
	private static final String IPEC_HEADER_URL_HTTP = "http://" ;
	private static final String IPEC_HEADER_URL_HTTPS = "https://" ;
	

	
	//LITE SYSTEM
	private static final String FROM_WEB_QUERY_FOR_AGENT_API_LITE_SYSTEM_NONE = "none";
	/**
	 * Values sent as the identifier query parameter of the lite api.php endpoint, one per lite
	 * operation. GET_from_URL sends the sign-in, validate and sites, assets and measurements list
	 * identifiers. POST_to_URL sends the four upload identifiers, PUT_to_URL the two put
	 * identifiers, and DELETE_to_URL the two delete identifiers.
	 */
	private static final String FROM_WEB_QUERY_FOR_AGENT_API_LITE_SYSTEM_SIGN_IN = "api_lite_sign_in";
	private static final String FROM_WEB_QUERY_FOR_AGENT_API_LITE_SYSTEM_SGS_VALIDATE = "api_lite_sgs_validate";
	private static final String FROM_WEB_QUERY_FOR_AGENT_API_LITE_SYSTEM_GET_SITES_LIST = "api_lite_get_sites_list";
	private static final String FROM_WEB_QUERY_FOR_AGENT_API_LITE_SYSTEM_GET_ASSETS_LIST = "api_lite_get_assets_list";
	private static final String FROM_WEB_QUERY_FOR_AGENT_API_LITE_SYSTEM_GET_USERS_LIST = "api_lite_get_users_list";
	private static final String FROM_WEB_QUERY_FOR_AGENT_API_LITE_SYSTEM_GET_INSTRUMENTS_LIST = "api_lite_get_instruments_list";
	private static final String FROM_WEB_QUERY_FOR_AGENT_API_LITE_SYSTEM_GET_MEASUREMENTS_LIST = "api_lite_get_measurements_list";
	private static final String FROM_WEB_QUERY_FOR_AGENT_API_LITE_SYSTEM_GET_SITE_MAP = "api_lite_get_site_map";
	private static final String FROM_WEB_QUERY_FOR_AGENT_API_LITE_SYSTEM_GET_ASSET_TREND = "api_lite_get_asset_trend";

	private static final String FROM_WEB_QUERY_FOR_AGENT_API_LITE_SYSTEM_GET_UPLOAD_SGS = "api_lite_get_upload_sgs";
	private static final String FROM_WEB_QUERY_FOR_AGENT_API_LITE_SYSTEM_GET_UPLOAD_SITE = "api_lite_get_upload_site";
	private static final String FROM_WEB_QUERY_FOR_AGENT_API_LITE_SYSTEM_GET_UPLOAD_ASSET = "api_lite_get_upload_asset";
	private static final String FROM_WEB_QUERY_FOR_AGENT_API_LITE_SYSTEM_GET_UPLOAD_MEASUREMENT = "api_lite_get_upload_measurement";

	private static final String FROM_WEB_QUERY_FOR_AGENT_API_LITE_SYSTEM_GET_PUT_SITE = "api_lite_get_put_site";
	private static final String FROM_WEB_QUERY_FOR_AGENT_API_LITE_SYSTEM_GET_PUT_ASSET = "api_lite_get_put_asset";

	private static final String FROM_WEB_QUERY_FOR_AGENT_API_LITE_SYSTEM_GET_DELETE_SITE = "api_lite_get_delete_site";
	private static final String FROM_WEB_QUERY_FOR_AGENT_API_LITE_SYSTEM_GET_DELETE_ASSET = "api_lite_get_delete_asset";
	private static final String FROM_WEB_QUERY_FOR_AGENT_API_LITE_SYSTEM_GET_DELETE_MEASUREMENT = "api_lite_get_delete_measurement";

	/**
	 * Lite requests append these after the entry point, in the order port, slash, path. For an
	 * entry point "srv", the text after the scheme becomes "srv:1111/php/api.php" and is followed
	 * by the query string.
	 */
	private static final String IPEC_API_URL_LITE = "php/api.php";
	private static final String IPEC_API_URL_LITE_PORT = ":1111";

	
	
	//FULL SYSTEM
	private static final String IPEC_SIGN_IN_URL_1 = "/user?search=email.eq.%27";
	/**
	 * %27 is the percent-encoded single quote, so the sign-in search reaches the server as
	 * email.eq.'<email>', with only the rights, role and id fields returned. GET_from_URL writes
	 * the same two pieces inline instead of using these constants.
	 */
	private static final String IPEC_SIGN_IN_URL_2 = "%27&filter=rights,role,id";
	
	/**
	 * Instrument lookup by serial number: "/sgs?search=serial.eq.'<serial>'&filter=id". The
	 * upload, put and delete methods also use "/sgs" as their collection root.
	 */
	private static final String IPEC_SGS_VALIDATE_URL_1 = "/sgs";
	private static final String IPEC_SGS_VALIDATE_URL_2 = "?search=serial.eq.%27";
	private static final String IPEC_SGS_VALIDATE_URL_3 = "%27&filter=id";
	
	/**
	 * The incremental sites query repeats one date D twice,
	 * "/site?search=created.after.D.or.modified.after.D", so it returns sites either created or
	 * changed after D. A full sync drops the query and uses the bare "/site" path.
	 */
	private static final String IPEC_SITES_LIST_URL_1 = "/site";
	
	private static final String IPEC_SITES_LIST_URL_2 = "?search=created.after.";
	private static final String IPEC_SITES_LIST_URL_3 = ".or.modified.after.";
	
	/**
	 * Assets are fetched nested under their site. GET_from_URL builds "/site/<site>/asset" and
	 * then adds the same created-or-modified-after pair used for sites.
	 */
	private static final String IPEC_ASSETS_LIST_URL_1 = "/asset";

	private static final String IPEC_ASSETS_LIST_URL_2 = "?search=created.after.";
	private static final String IPEC_ASSETS_LIST_URL_3 = ".or.modified.after.";
	
	private static final String IPEC_MEASUREMENT_LIST_URL_1 = "/measurement";

	/**
	 * Variants _2 and _3 differ only in whether the large data field is returned, and both end in
	 * "taken.after." so a date can be appended. Variants _4 and _5 do the same without a date,
	 * instead ordering by taken descending with limit 2, so only the two newest measurements come
	 * back.
	 */
	private static final String IPEC_MEASUREMENT_LIST_URL_2 = "?filter=id,type,taken,sgs,maxpd,maxnoise&pp=1&q=1&search=taken.after.";
	private static final String IPEC_MEASUREMENT_LIST_URL_3 = "?filter=id,type,taken,sgs,maxpd,maxnoise,data&pp=1&q=1&search=taken.after.";

	private static final String IPEC_MEASUREMENT_LIST_URL_4 = "?filter=id,type,taken,sgs,maxpd,maxnoise&pp=1&q=1&order=taken+DESC&limit=2";
	private static final String IPEC_MEASUREMENT_LIST_URL_5 = "?filter=id,type,taken,sgs,maxpd,maxnoise,data&pp=1&q=1&order=taken+DESC&limit=2";

	/**
	 * Together these give "/site/<site id>/map.png". GET_from_URL reads that response as raw bytes
	 * rather than as text.
	 */
	private static final String IPEC_SITE_MAP_URL_1 = "/site";

	private static final String IPEC_SITE_MAP_URL_2 = "/map.png";

	private static final String IPEC_USERS_LIST_URL_1 = "/user";
	
	private static final String IPEC_INSTRUMENTS_LIST_URL_1 = "/sgs";
	
	private static final String IPEC_TREND_URL_1 = "/measurement";

	/**
	 * The trend query takes an inclusive time window and a type. It expands to
	 * "...search=taken.ge.<from>.and.taken.le.<to>.and.type.eq.<type>", ordered by taken ascending
	 * so that the oldest point comes first.
	 */
	private static final String IPEC_TREND_URL_2 = "?filter=id,type,taken,sgs,maxpd&pp=1&q=1&order=taken+ASC&search=taken.ge.";
	private static final String IPEC_TREND_URL_3 = ".and.taken.le.";
	private static final String IPEC_TREND_URL_4= ".and.type.eq.";
	
	
	
    private static final String IPEC_LICENSE_VALIDATE_URL_1 = "" ;
    /**
     * The license request goes to this fixed host over HTTPS, whatever url_entry_point or
     * USE_HTTPS hold. It authenticates with this fixed username and password pair, not with the
     * signed-in user.
     */
    private static final String IPEC_LICENSE_VALIDATE_SERVER_URL = "validation-server.example" ;
    private static final String IPEC_LICENSE_VALIDATE_SERVER_USERNAME = "admin@validation-server.example" ;
    private static final String IPEC_LICENSE_VALIDATE_SERVER_PASSWORD = "LICENSE_SERVER_PASSWORD_PLACEHOLDER" ;
	
    /**
     * The license query is "?key=<param_3>&mac=<mac_address>". Both values are appended without
     * encoding, so they must not contain '&', '=', '#' or spaces.
     */
    private static final String IPEC_LICENSE_VALIDATE_URL_2 = "?key=";
    private static final String IPEC_LICENSE_VALIDATE_URL_3 = "&mac=";
	
	
	/**
	 * Applied separately as the connect timeout and as the read timeout, in milliseconds. A slow
	 * server can therefore take up to about 40 seconds in total before a request gives up.
	 */
	private static final int IPEC_CONNECTION_GENERAL_TIMEOUT = 20000 ; // 20 seconds timeout
	
	/**
	 * Entry point set by the constructor, and again whenever setURLEntryPoint receives null.
	 */
	private static final String IPEC_SERVER_URL = "undefined" ;

	
	/**
	 * Values of connection_error, which every request resets to NONE before building its URL.
	 * TIMEOUT is set by any exception caught in a connection branch's outer try, such as
	 * certificate loading, I/O or a null body, and not only by real timeouts. NO_HTTP_OK is set by
	 * a status other than 200; in GET's HTTPS branch it is also set by an exception thrown during
	 * connect or reading.
	 */
	public static final int IPEC_CONNECTION_ERROR_NONE = 0 ;
	public static final int IPEC_CONNECTION_ERROR_TIMEOUT = 1 ;
	public static final int IPEC_CONNECTION_ERROR_NO_HTTP_OK = 2 ;

	
	
    /**
     * Operation codes for GET_from_URL. NONE and LIST_FW_UPGRADES have no case in either switch,
     * so they fall to default and return null with no request sent. LICENSE_VALIDATE is handled
     * only when LITE_SYSTEM is false.
     */
    public static final int IPEC_CONNECTION_TYPE_NONE = 0 ;
    public static final int IPEC_CONNECTION_TYPE_SIGN_IN = 1 ;
    public static final int IPEC_CONNECTION_TYPE_SGS_VALIDATE = 2 ;
    public static final int IPEC_CONNECTION_TYPE_SITES_LIST = 3 ;
    public static final int IPEC_CONNECTION_TYPE_ASSETS_LIST = 4 ;
    public static final int IPEC_CONNECTION_TYPE_MEASUREMENTS_LIST = 5 ;
    public static final int IPEC_CONNECTION_TYPE_SITE_MAP = 6 ;
    public static final int IPEC_CONNECTION_TYPE_LIST_FW_UPGRADES = 7 ;
    public static final int IPEC_CONNECTION_TYPE_USERS_LIST = 8 ;
    public static final int IPEC_CONNECTION_TYPE_INSTRUMENTS_LIST = 9 ;
    public static final int IPEC_CONNECTION_TYPE_ASSET_TREND = 10 ;
    public static final int IPEC_CONNECTION_TYPE_LICENSE_VALIDATE = 11 ;

    
    
    
    
    //
    // Number of weeks to look back when getting new data from the server
    //
    public static final int IPEC_CONNECTION_CHECK_NUMBER_OF_WEEKS_FOR_GETTING_FRESH_SITES_FROM_SERVER = 3 ;
    public static final int IPEC_CONNECTION_CHECK_NUMBER_OF_WEEKS_FOR_GETTING_FRESH_ASSETS_FROM_SERVER = 3 ;
    public int IPEC_CONNECTION_CHECK_NUMBER_OF_WEEKS_FOR_DELETING_A_LIVE_MEASUREMENT = 26 ;

    /**
     * Unlike the final constants above, these fields can be changed per instance. For
     * measurements, 0 switches both systems to a "latest only" request: the two newest
     * measurements for the full system, or from=last for lite. A positive N asks Utility for the
     * date N weeks back and requests measurements taken after it.
     */
    public int IPEC_CONNECTION_CHECK_NUMBER_OF_WEEKS_FOR_GETTING_FRESH_MEASUREMENTS_FROM_SERVER = 4 ;

    
    
    
    
    
    /**
     * Operation codes for POST_to_URL. In lite mode USER falls through with no URL built, so the
     * call returns null.
     */
    public static final int IPEC_CONNECTION_UPLOAD_NONE = 0 ;
    public static final int IPEC_CONNECTION_UPLOAD_SGS = 1 ;
    public static final int IPEC_CONNECTION_UPLOAD_SITE = 2 ;
    public static final int IPEC_CONNECTION_UPLOAD_ASSET = 3 ;
    public static final int IPEC_CONNECTION_UPLOAD_MEASUREMENT = 4 ;
    public static final int IPEC_CONNECTION_UPLOAD_USER = 5 ;
    
    

    /**
     * Operation codes for PUT_to_URL. They share the values 1 to 5 with the UPLOAD codes, which
     * the lite branch of PUT_to_URL switches on. In the full system, PUT_MEASUREMENT builds no URL
     * and returns null.
     */
    public static final int IPEC_CONNECTION_PUT_NONE = 0 ;
    public static final int IPEC_CONNECTION_PUT_SGS = 1 ;
    public static final int IPEC_CONNECTION_PUT_SITE = 2 ;
    public static final int IPEC_CONNECTION_PUT_ASSET = 3 ;
    public static final int IPEC_CONNECTION_PUT_MEASUREMENT = 4 ;
    public static final int IPEC_CONNECTION_PUT_USER = 5 ;
    
    
    
    /**
     * Operation codes for DELETE_to_URL. The full system builds a URL for all five. Lite mode
     * builds one only for SITE and ASSET; the other codes return null.
     */
    public static final int IPEC_CONNECTION_DELETE_NONE = 0 ;
    public static final int IPEC_CONNECTION_DELETE_SGS = 1 ;
    public static final int IPEC_CONNECTION_DELETE_SITE = 2 ;
    public static final int IPEC_CONNECTION_DELETE_ASSET = 3 ;
    public static final int IPEC_CONNECTION_DELETE_MEASUREMENT = 4 ;
    public static final int IPEC_CONNECTION_DELETE_USER = 5 ;
    
    
    
    
    /**
     * Used only to open the bundled raw certificate resource in the HTTPS branches. HTTP requests
     * never touch it.
     */
    private Context ctx;
    /**
     * Null until setUtility is called. Four cases dereference it while the URL is built, outside
     * any try: full measurement lists with a non-zero week count, and lite sites, assets and
     * measurements lists. Calling those first throws NullPointerException straight to the caller
     * instead of returning null.
     */
    IPEC_Utilities	Utility;
    
    /**
     * Host, optionally with a port and base path, placed right after the scheme with no separator
     * added. For example, "srv/api" gives "srv/api/site" for the full sites list. Lite requests
     * append ":1111" to it, so for lite it should be a bare host.
     */
    private String url_entry_point ; 
    /**
     * Selects lite or full URL building, and also whether setSignedInLoginPassword and
     * setSignedInUserID copy into the lite fields. It must be set before those setters are called.
     */
    public boolean LITE_SYSTEM ;
    /**
     * Read at the start of each request. For every operation except license validation, it alone
     * decides between the HTTPS branch, with its pinned certificate, and the plain HTTP branch.
     */
    public boolean USE_HTTPS ;
    
    /**
     * Result code of the most recent request. A null return with NONE left here means no
     * connection was attempted: the request was skipped, unsupported, or its URL failed to parse.
     */
    public int connection_error ;
    
	
	
	/**
	 * When one of these is true, the matching full-system GET returns null before any connection
	 * and leaves connection_error at NONE. Lite requests ignore them.
	 */
	boolean skip_sites_list_download = false ;
	boolean skip_assets_list_download = false ;
	boolean skip_measurements_list_download = false ;
	boolean skip_users_list_download = false ;
	boolean skip_instruments_list_download = false ;
	boolean skip_trend_download = false ;
	
	
	/**
	 * Same rule for the full-system POST, PUT and DELETE codes. A true flag turns that single
	 * operation into a no-op returning null.
	 */
	boolean skip_temp_sgs_upload = false ;
	boolean skip_temp_site_upload = false ;
	boolean skip_temp_asset_upload = false ;
	boolean skip_temp_measurement_upload = false ;
	boolean skip_temp_user_upload = false ;
	
	boolean skip_temp_sgs_put = false ;
	boolean skip_temp_site_put = false ;
	boolean skip_temp_asset_put = false ;
	boolean skip_temp_measurement_put = false ;
	boolean skip_temp_user_put = false ;
	
	boolean skip_temp_sgs_delete = false ;
	boolean skip_temp_site_delete = false ;
	boolean skip_temp_asset_delete = false ;
	boolean skip_temp_measurement_delete = false ;
	boolean skip_temp_user_delete = false ;
	
	
	/**
	 * sync_download_measurement_content adds the data field to full measurement queries and sets
	 * filter=pd for lite ones. sync_full_sync removes the created/modified date filter from sites
	 * and assets requests, in lite mode by leaving "from" at its reset value.
	 */
	public boolean sync_download_measurement_content = false ;
	public boolean sync_full_sync = false ;

	
	
	//LITE SYSTEM
    private String agent_language = "eng" ;
    /**
     * Lite query values, each appended verbatim to every lite URL. agent_username and
     * agent_password come from setSignedInLoginPassword, and the password is URL-encoded there.
     * The others are filled by setParameters, by resetParameters, or by the lite cases of
     * GET_from_URL. Apart from the password, nothing is encoded, so these values must not contain
     * '&', '=', '#' or spaces.
     */
    private String agent_url = "" ;
    private String agent_username = "" ;
    private String agent_password = "" ;
    private String user_id = "" ;
    private String user_rights = "" ;
    private String user_role = "" ;
    private String agent_content = "" ;
    private String agent_site = "" ;
    private String agent_asset = "" ;
    private String agent_measurement = "" ;
    private String agent_filter = "" ;
    private String agent_from = "" ;
    private String agent_to = "" ;
    private String agent_user = "" ;
    private String agent_instrument = "" ;
    private String agent_p1 = "" ;
    private String agent_p2 = "" ;
    private String agent_p3 = "" ;
    private String agent_p4 = "" ;
    private String agent_p5 = "" ;
    private String agent_p6 = "" ;
    private String agent_p7 = "" ;
    private String agent_p8 = "" ;
    
    /**
     * Set through setMacAddress and appended unencoded to the license query. While it is still
     * empty, the request carries "mac=" with nothing after it.
     */
    String mac_address = "" ;
    
    
  //LITE SYSTEM    
	private static final String url_content_id = "content";
	private static final String url_site_id = "site";
	private static final String url_asset_id = "asset";
	private static final String url_measurement_id = "measurement";
	private static final String url_filter_id = "filter";
	private static final String url_from_id = "from";
	private static final String url_to_id = "to";
	private static final String url_user_id = "user";
	private static final String url_instrument_id = "instrument";
	private static final String url_p1_id = "p1";
	private static final String url_p2_id = "p2";
	private static final String url_p3_id = "p3";
	private static final String url_p4_id = "p4";
	private static final String url_p5_id = "p5";
	private static final String url_p6_id = "p6";
	private static final String url_p7_id = "p7";
	private static final String url_p8_id = "p8";
	private static final String url_s1_id = "s1";
	private static final String url_s2_id = "s2";
	private static final String url_s3_id = "s3";
	private static final String url_s4_id = "s4";
	private static final String url_s5_id = "s5";
	private static final String url_s6_id = "s6";
	private static final String url_s7_id = "s7";
	private static final String url_s8_id = "s8";
	

    /**
     * Credentials joined as "login:password" for the Basic header of every full-system request
     * except sign-in, which uses its own parameters, and license validation, which uses the fixed
     * pair.
     */
    String signed_in_user_id_string = "";
    String signed_in_login_string = "";
    String signed_in_password_string = "";
	



	//
	// CONSTRUCTOR
	//
		public IPEC_Connection (Context context) {
		// Starts in full-system, plain-HTTP mode with no Utility helper. setUtility,
		// setURLEntryPoint and the sign-in setters must all be called before requests that rely on
		// them.
		ctx = context;
		Utility = null ;
		url_entry_point = IPEC_SERVER_URL ;
		LITE_SYSTEM = false ;
		USE_HTTPS = false ;
		connection_error = IPEC_CONNECTION_ERROR_NONE ;
	}
	
	
	
	
	
	
	
	/**
	 * Stores the value unchanged, with no trimming or validation. Passing null restores the
	 * default. Lite agent_url is not updated here; it is rebuilt from this value by the next
	 * resetParameters or setParameters call.
	 */
	public void setURLEntryPoint (String new_entry_point) {
		if (new_entry_point != null) {
			url_entry_point = new_entry_point ;
		} else {
			url_entry_point = IPEC_SERVER_URL ;
		}
		System.out.println("IPEC_Mob_Prog: =============================================================================");
		System.out.println("IPEC_Mob_Prog: setURLEntryPoint -> URL ENTRY POINT " + url_entry_point);
		System.out.println("IPEC_Mob_Prog: =============================================================================");
	}
	
	
	
	/**
	 * The raw login and password always feed the full-system Basic header. The lite copies are
	 * made only if LITE_SYSTEM is already true, so switching to lite after this call leaves
	 * agent_username and agent_password at their previous values.
	 */
	public void setSignedInLoginPassword (String signed_in_login, String signed_in_password) {
		
	    signed_in_login_string = signed_in_login ;
	    signed_in_password_string = signed_in_password ;
	    
	    if (LITE_SYSTEM) { 
            agent_username = signed_in_login ; 
            // The password is encoded once here so the lite query carries it safely. For example,
            // "a b&c" becomes "a+b%26c"; without this, a '&' would split the password into a
            // separate query parameter.
            agent_password = encodeQueryValue(signed_in_password) ; 
	    }
	    
	}
	
	
	
	/**
	 * The value is always kept for getSignedInUserID, and it is copied to the lite user_id only
	 * when LITE_SYSTEM is already true.
	 */
	public void setSignedInUserID (String user_id_string) {
        signed_in_user_id_string =	user_id_string ;
        System.out.println("IPEC_Mob_Prog: setSignedInUserID -> SIGNED IN USER ID " + signed_in_user_id_string);
        
        if (LITE_SYSTEM) { 
            user_id = user_id_string ; 
        }
        
	}
	
	
	
	/**
	 * Returns the last value given to setSignedInUserID, or the empty initial value if it was
	 * never called.
	 */
	public String getSignedInUserID () {
        return signed_in_user_id_string ;
	}
	
	
	
	
	/**
	 * Supplies the date helper used for week offsets and timestamps. It must be set before any
	 * measurement or lite list request; see the Utility field.
	 */
	public void setUtility (IPEC_Utilities util) {
		Utility = util ;
	}
        


	/**
	 * Form-encodes a value as UTF-8, so spaces become '+' and reserved characters become %XX; for
	 * example, "a@b c" becomes "a%40b+c". If encoding throws, including on a null value, the input
	 * is returned unchanged, so the caller never sees an exception from here.
	 */
	private static String encodeQueryValue(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (Exception e) {
			return value;
		}
	}



	/**
	 * Only the license validation URL reads this value.
	 */
	public void setMacAddress (String mac) {
		mac_address = mac ;
	}        

	
	
	
	
	public void resetParameters() {
        if (LITE_SYSTEM) {
            agent_language = "eng" ; 
            agent_url = "http://" + url_entry_point + IPEC_API_URL_LITE_PORT ; 
            agent_content="bla"; 
            agent_site="bla"; 
            agent_asset="bla"; 
            agent_measurement="bla";
            agent_filter="bla";
            agent_from="bla";
            agent_to="bla";
            agent_user="bla";
            agent_instrument="bla";
            agent_p1="bla";
            agent_p2="bla";
            agent_p3="bla";
            agent_p4="bla";
            agent_p5="bla";
            agent_p6="bla";
            agent_p7="bla";
            agent_p8="bla";
        }
	}
	
	
	
	
    /**
     * Lite only: copies all seventeen values into the agent_* fields and rebuilds agent_url.
     * POST_to_URL, PUT_to_URL and DELETE_to_URL read these fields without resetting them, so this
     * must be called just before each lite write. A null argument ends up in the URL as the text
     * "null", because of string concatenation.
     */
    public void setParameters(String content, String site, String asset, String measurement, String filter, String from, String to, String user, String instrument, String p1, String p2, String p3, String p4, String p5, String p6, String p7, String p8) {
        if (LITE_SYSTEM) {
            agent_language = "eng" ; 
            agent_url = "http://" + url_entry_point + IPEC_API_URL_LITE_PORT ; 
            agent_content = content; 
            agent_site = site; 
            agent_asset = asset; 
            agent_measurement = measurement;
            agent_filter = filter;
            agent_from = from;
            agent_to = to;
            agent_user = user;
            agent_instrument = instrument;
            agent_p1 = p1;
            agent_p2 = p2;
            agent_p3 = p3;
            agent_p4 = p4;
            agent_p5 = p5;
            agent_p6 = p6;
            agent_p7 = p7;
            agent_p8 = p8;
        }
    }
	
	
	
	
    /**
     * Builds the URL for get_type, then reads a 200 response as text, or as raw bytes for the site
     * map. param_1 is the username, serial, list date, site id or asset id, depending on the type.
     * param_2 is the password, the assets date or the asset id. param_3 is the trend start or the
     * license key. param_4 is the trend type. It returns null with connection_error at NONE for
     * skipped or unsupported types, and with an error code for failed requests.
     */
    public String GET_from_URL (int get_type, String param_1, String param_2, String param_3, String param_4) {

    	
        String ret = null;
        URL fromwebservice;
        boolean make_insecure_connection= false;
        String aux = null;

        
        String username = null;
        String password = null;
        String clear_login = null;

        boolean param_is_ok = false;

        boolean use_it_is_https = false;

        // A local copy, so forcing HTTPS for the license request never changes the instance's
        // USE_HTTPS setting for later calls.
        use_it_is_https = USE_HTTPS;
        


        //IF IT IS A LICENSE SERVER USE AN HTTPS CONNECTION
        if (get_type == IPEC_CONNECTION_TYPE_LICENSE_VALIDATE) {
            // License validation always takes the HTTPS branch, and so the pinned-certificate TLS
            // setup, even when the instance is set to plain HTTP.
            use_it_is_https = true ;
        }

        if (use_it_is_https) {
            System.out.println("IPEC_Mob_Prog: GET_from_URL -> IS HTTPS");
            aux = IPEC_HEADER_URL_HTTPS;
        } else {
            System.out.println("IPEC_Mob_Prog: GET_from_URL -> IS HTTP");
            aux = IPEC_HEADER_URL_HTTP;
        }
        

        // Replaces the calling thread's StrictMode policy with one that permits everything.
        // Network I/O on the current thread, including the main thread, then no longer throws
        // NetworkOnMainThreadException. The change stays in effect for that thread after this
        // method returns.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

      // Reset before the URL is built, so the value read after the call refers to this request
      // only.
      connection_error = IPEC_CONNECTION_ERROR_NONE ;
      
      
        //IF IT IS FULL SYSTEM
        if (!LITE_SYSTEM) {
            // Full system: each case appends a REST path and query to the scheme and entry point,
            // and picks the credentials for the Basic header. param_is_ok stays false for codes
            // with no case, and is cleared by the matching skip flag.
            switch (get_type) {
                case IPEC_CONNECTION_TYPE_SIGN_IN:
                    username = param_1;
                    password = param_2;
                    // Only the email is URL-encoded in the query, for example "a@b" becomes
                    // "a%40b". The password never appears in the URL; it travels only in the Basic
                    // header built from clear_login.
                    aux = aux + url_entry_point + "/user?search=email.eq.%27" + encodeQueryValue(username) + "%27&filter=rights,role,id";
                    clear_login = username + ":" + password;
                    System.out.println("IPEC_Mob_Prog: GET_from_URL -> SIGN_IN -> URL " + aux);
                    param_is_ok = true;
                    break;
                case IPEC_CONNECTION_TYPE_SGS_VALIDATE:
                    username = param_1;
                    // The serial is inserted without encoding, so it must be free of URL-reserved
                    // characters. The lookup authenticates as the signed-in user, so
                    // setSignedInLoginPassword must have been called first.
                    aux = aux + url_entry_point + "/sgs?search=serial.eq.%27" + username + "%27&filter=id";
                    clear_login = signed_in_login_string + ":" + signed_in_password_string;
                    System.out.println("IPEC_Mob_Prog: GET_from_URL -> SGS_VALIDATE -> URL " + aux);
                    param_is_ok = true;
                    break;
                case IPEC_CONNECTION_TYPE_SITES_LIST:
                    clear_login = signed_in_login_string + ":" + signed_in_password_string;
                    // In incremental mode the date from param_1 fills both the created and the
                    // modified filters. A full sync asks for the whole "/site" collection instead.
                    if (!sync_full_sync) { 
                        aux = aux + url_entry_point + IPEC_SITES_LIST_URL_1 + IPEC_SITES_LIST_URL_2 + param_1 + IPEC_SITES_LIST_URL_3 + param_1; 
                    } else {
                        aux = aux + url_entry_point + IPEC_SITES_LIST_URL_1 ;
                    }
                    System.out.println("IPEC_Mob_Prog: GET_from_URL -> SITES_LIST -> URL " + aux);
                    // Setting the skip flag turns this case into a no-op that returns null.
                    param_is_ok = skip_sites_list_download ? false : true;
                    break;
                case IPEC_CONNECTION_TYPE_ASSETS_LIST:
                    clear_login = signed_in_login_string + ":" + signed_in_password_string;
                    if (!sync_full_sync) { 
                        // param_1 is the site id and param_2 the date, giving
                        // "/site/<site>/asset?search=created.after.<date>.or.modified.after.<date>".
                        // On Android, File.separator is "/", so it works as the URL path
                        // separator.
                        aux = aux + url_entry_point + IPEC_SITES_LIST_URL_1 + File.separator + param_1 + IPEC_ASSETS_LIST_URL_1 + IPEC_ASSETS_LIST_URL_2 + param_2 + IPEC_ASSETS_LIST_URL_3 + param_2;
                    } else {
                        aux = aux + url_entry_point + IPEC_SITES_LIST_URL_1 + File.separator + param_1 + IPEC_ASSETS_LIST_URL_1 ;
                    }
                    System.out.println("IPEC_Mob_Prog: GET_from_URL -> ASSETS_LIST -> URL " + aux);
                    param_is_ok = skip_assets_list_download ? false : true;
                    break;
                case IPEC_CONNECTION_TYPE_MEASUREMENTS_LIST:
                    clear_login = signed_in_login_string + ":" + signed_in_password_string;
                    
                    
                    // check all measurements newer than IPEC_CONNECTION_CHECK_NUMBER_OF_WEEKS_FOR_GETTING_FRESH_MEASUREMENTS_FROM_SERVER weeks ago
                    if (IPEC_CONNECTION_CHECK_NUMBER_OF_WEEKS_FOR_GETTING_FRESH_MEASUREMENTS_FROM_SERVER == 0) {
                        // download only the last 2 measurements
                        if (!sync_download_measurement_content) {
                            // A week count of 0 asks for only the two newest measurements of asset
                            // param_2, with or without the data field. param_1 is not used in this
                            // path.
                            aux = aux + url_entry_point + IPEC_ASSETS_LIST_URL_1 + File.separator + param_2 + IPEC_MEASUREMENT_LIST_URL_1 + IPEC_MEASUREMENT_LIST_URL_4;
                        } else {
                            aux = aux + url_entry_point + IPEC_ASSETS_LIST_URL_1 + File.separator + param_2 + IPEC_MEASUREMENT_LIST_URL_1 + IPEC_MEASUREMENT_LIST_URL_5;
                        }
                    } else {
                        // Otherwise Utility supplies the date that many weeks back, and it is
                        // appended to "taken.after.". With the default of 4 weeks, only
                        // measurements taken after that date are returned.
                        String rr = Utility.GetDateOfANumberOfWeeksAgo(true, IPEC_CONNECTION_CHECK_NUMBER_OF_WEEKS_FOR_GETTING_FRESH_MEASUREMENTS_FROM_SERVER) ;
                        if (!sync_download_measurement_content) {
                            aux = aux + url_entry_point + IPEC_ASSETS_LIST_URL_1 + File.separator + param_2 + IPEC_MEASUREMENT_LIST_URL_1 + IPEC_MEASUREMENT_LIST_URL_2 + rr;
                        } else {
                            aux = aux + url_entry_point + IPEC_ASSETS_LIST_URL_1 + File.separator + param_2 + IPEC_MEASUREMENT_LIST_URL_1 + IPEC_MEASUREMENT_LIST_URL_3 + rr;
                        }
                    }
                    
                    System.out.println("IPEC_Mob_Prog: GET_from_URL -> MEASUREMENTS_LIST -> URL " + aux);
                    param_is_ok = skip_measurements_list_download ? false : true;
                    break;
                case IPEC_CONNECTION_TYPE_SITE_MAP:
                    clear_login = signed_in_login_string + ":" + signed_in_password_string;
                    // param_1 is the site id. The response is the map.png body, which the reading
                    // code keeps byte for byte.
                    aux = aux + url_entry_point + IPEC_SITE_MAP_URL_1 + File.separator + param_1 + IPEC_SITE_MAP_URL_2;
                    System.out.println("IPEC_Mob_Prog: GET_from_URL -> SITE_MAP -> URL " + aux);
                    param_is_ok = true;
                    break;
                case IPEC_CONNECTION_TYPE_USERS_LIST:
                    clear_login = signed_in_login_string + ":" + signed_in_password_string;
                    aux = aux + url_entry_point + IPEC_USERS_LIST_URL_1;
                    System.out.println("IPEC_Mob_Prog: GET_from_URL -> USERS_LIST -> URL " + aux);
                    param_is_ok = skip_users_list_download ? false : true;
                    break;
                case IPEC_CONNECTION_TYPE_INSTRUMENTS_LIST:
                    clear_login = signed_in_login_string + ":" + signed_in_password_string;
                    aux = aux + url_entry_point + IPEC_INSTRUMENTS_LIST_URL_1;
                    System.out.println("IPEC_Mob_Prog: GET_from_URL -> INSTRUMENTS_LIST -> URL " + aux);
                    param_is_ok = skip_instruments_list_download ? false : true;
                    break;
                case IPEC_CONNECTION_TYPE_ASSET_TREND:
                    clear_login = signed_in_login_string + ":" + signed_in_password_string;
                    // param_1 is the asset id, param_2 and param_3 the inclusive time bounds, and
                    // param_4 the measurement type. All four are appended without encoding.
                    aux = aux + url_entry_point + IPEC_ASSETS_LIST_URL_1 + File.separator + param_1 + IPEC_TREND_URL_1 + IPEC_TREND_URL_2 + param_2 + IPEC_TREND_URL_3 + param_3 + IPEC_TREND_URL_4 + param_4;
                    System.out.println("IPEC_Mob_Prog: GET_from_URL -> TREND -> URL " + aux);
                    param_is_ok = skip_trend_download ? false : true;
                    break;
                case IPEC_CONNECTION_TYPE_LICENSE_VALIDATE:
                    // Only param_3, the key, is read here, plus mac_address. param_1, param_2 and
                    // url_entry_point play no part in the license URL.
                    aux = aux + IPEC_LICENSE_VALIDATE_SERVER_URL + IPEC_LICENSE_VALIDATE_URL_1 + IPEC_LICENSE_VALIDATE_URL_2 + param_3 + IPEC_LICENSE_VALIDATE_URL_3 + mac_address;
                    System.out.println("IPEC_Mob_Prog: GET_from_URL -> LICENSE_VALIDATE -> URL " + aux);
                    // Uses the fixed license-server account rather than the signed-in user's
                    // credentials.
                    clear_login = IPEC_LICENSE_VALIDATE_SERVER_USERNAME + ":" + IPEC_LICENSE_VALIDATE_SERVER_PASSWORD;
                    param_is_ok = true;
                    break;
                // Unknown codes leave param_is_ok false, so the method returns null before any
                // connection is made.
                default:
                    break;
            }
        } else {
            //IF IT IS LITE VERSION        
            resetParameters();
            // Lite system: resetParameters has just filled every agent_* field with "bla". Each
            // case overrides only the fields its operation needs, then serialises all of them into
            // one api.php query. Headers do not matter here, because the plain-HTTP branch adds no
            // Authorization header in lite mode.
            switch (get_type) {
                case IPEC_CONNECTION_TYPE_SIGN_IN:
                    // Sign-in sends param_1 as both username and user, and encodes param_2
                    // directly as the password. The stored agent_username and agent_password are
                    // not used, because no one is signed in yet.
                    agent_user = param_1 ;
                    aux = aux + url_entry_point + IPEC_API_URL_LITE_PORT + "/" + IPEC_API_URL_LITE;
                    
                    String new_line_1 = "&" ;
                    String equal_to = "=" ;
                    String question_mark = "?" ;

                    aux = aux + question_mark + "identifier" + equal_to + FROM_WEB_QUERY_FOR_AGENT_API_LITE_SYSTEM_SIGN_IN ;
                    aux = aux + new_line_1 + "language" + equal_to + agent_language ;
                    aux = aux + new_line_1 + "url" + equal_to + agent_url ;
                    aux = aux + new_line_1 + "username" + equal_to + agent_user ;
                    aux = aux + new_line_1 + "password" + equal_to + encodeQueryValue(param_2) ;
                    aux = aux + new_line_1 + "content" + equal_to + agent_content ;
                    aux = aux + new_line_1 + "site" + equal_to + agent_site ;
                    aux = aux + new_line_1 + "asset" + equal_to + agent_asset ;
                    aux = aux + new_line_1 + "measurement" + equal_to + agent_measurement ;
                    aux = aux + new_line_1 + "user" + equal_to + agent_user ;
                    aux = aux + new_line_1 + "instrument" + equal_to + agent_instrument ;
                    aux = aux + new_line_1 + "filter" + equal_to + agent_filter ;
                    aux = aux + new_line_1 + "from" + equal_to + agent_from ;
                    aux = aux + new_line_1 + "to" + equal_to + agent_to ;
                    aux = aux + new_line_1 + "p1" + equal_to + agent_p1 ;
                    aux = aux + new_line_1 + "p2" + equal_to + agent_p2 ;
                    aux = aux + new_line_1 + "p3" + equal_to + agent_p3 ;
                    aux = aux + new_line_1 + "p4" + equal_to + agent_p4 ;
                    aux = aux + new_line_1 + "p5" + equal_to + agent_p5 ;
                    aux = aux + new_line_1 + "p6" + equal_to + agent_p6 ;
                    aux = aux + new_line_1 + "p7" + equal_to + agent_p7 ;
                    aux = aux + new_line_1 + "p8" + equal_to + agent_p8 ;
                    
                    // The log copy swaps the encoded password for asterisks, so the console never
                    // shows it. The request itself still carries the real value.
                    System.out.println("IPEC_Mob_Prog: GET_from_URL -> SIGN_IN -> URL " + aux.replace("&password=" + encodeQueryValue(param_2), "&password=****"));
                    
                    param_is_ok = true;
                    break;
                case IPEC_CONNECTION_TYPE_SGS_VALIDATE:
                    // The serial from param_1 goes into the instrument field. This authenticates
                    // with the stored lite credentials, so a lite sign-in must have set them
                    // first.
                    agent_instrument = param_1 ;
                    aux = aux + url_entry_point + IPEC_API_URL_LITE_PORT + "/" + IPEC_API_URL_LITE;
                    
                    new_line_1 = "&" ;
                    equal_to = "=" ;
                    question_mark = "?" ;

                    aux = aux + question_mark + "identifier" + equal_to + FROM_WEB_QUERY_FOR_AGENT_API_LITE_SYSTEM_SGS_VALIDATE ;
                    aux = aux + new_line_1 + "language" + equal_to + agent_language ;
                    aux = aux + new_line_1 + "url" + equal_to + agent_url ;
                    aux = aux + new_line_1 + "username" + equal_to + agent_username ;
                    aux = aux + new_line_1 + "password" + equal_to + agent_password ;
                    aux = aux + new_line_1 + "content" + equal_to + agent_content ;
                    aux = aux + new_line_1 + "site" + equal_to + agent_site ;
                    aux = aux + new_line_1 + "asset" + equal_to + agent_asset ;
                    aux = aux + new_line_1 + "measurement" + equal_to + agent_measurement ;
                    aux = aux + new_line_1 + "user" + equal_to + agent_user ;
                    aux = aux + new_line_1 + "instrument" + equal_to + agent_instrument ;
                    aux = aux + new_line_1 + "filter" + equal_to + agent_filter ;
                    aux = aux + new_line_1 + "from" + equal_to + agent_from ;
                    aux = aux + new_line_1 + "to" + equal_to + agent_to ;
                    aux = aux + new_line_1 + "p1" + equal_to + agent_p1 ;
                    aux = aux + new_line_1 + "p2" + equal_to + agent_p2 ;
                    aux = aux + new_line_1 + "p3" + equal_to + agent_p3 ;
                    aux = aux + new_line_1 + "p4" + equal_to + agent_p4 ;
                    aux = aux + new_line_1 + "p5" + equal_to + agent_p5 ;
                    aux = aux + new_line_1 + "p6" + equal_to + agent_p6 ;
                    aux = aux + new_line_1 + "p7" + equal_to + agent_p7 ;
                    aux = aux + new_line_1 + "p8" + equal_to + agent_p8 ;

                    System.out.println("IPEC_Mob_Prog: GET_from_URL -> SGS_VALIDATE -> URL " + aux.replace("&password=" + agent_password, "&password=****"));
                    
                    param_is_ok = true;
                    break;
                case IPEC_CONNECTION_TYPE_SITES_LIST:
                    // "all" asks for every site. Without a full sync, "from" becomes the timestamp
                    // of midnight on the date in param_1; with a full sync, "from" stays "bla".
                    agent_site = "all" ;
                    if (!sync_full_sync) {
                        // Midnight is appended because the date string alone carries no time part.
                        // Utility converts the combined value to an integer timestamp, which is
                        // sent as its decimal text.
                        String reference_time = param_1+" 00:00:00";
                        agent_from = Integer.toString(Utility.fromDateToTimestamp(reference_time));
                    }
                    aux = aux + url_entry_point + IPEC_API_URL_LITE_PORT + "/" + IPEC_API_URL_LITE;
                    
                    new_line_1 = "&" ;
                    equal_to = "=" ;
                    question_mark = "?" ;

                    aux = aux + question_mark + "identifier" + equal_to + FROM_WEB_QUERY_FOR_AGENT_API_LITE_SYSTEM_GET_SITES_LIST ;
                    aux = aux + new_line_1 + "language" + equal_to + agent_language ;
                    aux = aux + new_line_1 + "url" + equal_to + agent_url ;
                    aux = aux + new_line_1 + "username" + equal_to + agent_username ;
                    aux = aux + new_line_1 + "password" + equal_to + agent_password ;
                    aux = aux + new_line_1 + "content" + equal_to + agent_content ;
                    aux = aux + new_line_1 + "site" + equal_to + agent_site ;
                    aux = aux + new_line_1 + "asset" + equal_to + agent_asset ;
                    aux = aux + new_line_1 + "measurement" + equal_to + agent_measurement ;
                    aux = aux + new_line_1 + "user" + equal_to + agent_user ;
                    aux = aux + new_line_1 + "instrument" + equal_to + agent_instrument ;
                    aux = aux + new_line_1 + "filter" + equal_to + agent_filter ;
                    aux = aux + new_line_1 + "from" + equal_to + agent_from ;
                    aux = aux + new_line_1 + "to" + equal_to + agent_to ;
                    aux = aux + new_line_1 + "p1" + equal_to + agent_p1 ;
                    aux = aux + new_line_1 + "p2" + equal_to + agent_p2 ;
                    aux = aux + new_line_1 + "p3" + equal_to + agent_p3 ;
                    aux = aux + new_line_1 + "p4" + equal_to + agent_p4 ;
                    aux = aux + new_line_1 + "p5" + equal_to + agent_p5 ;
                    aux = aux + new_line_1 + "p6" + equal_to + agent_p6 ;
                    aux = aux + new_line_1 + "p7" + equal_to + agent_p7 ;
                    aux = aux + new_line_1 + "p8" + equal_to + agent_p8 ;

                    System.out.println("IPEC_Mob_Prog: GET_from_URL -> SITES_LIST -> URL " + aux.replace("&password=" + agent_password, "&password=****"));

                    param_is_ok = true;
                    break;
                case IPEC_CONNECTION_TYPE_ASSETS_LIST:
                    // param_1 is the site id and asset "all" asks for all of its assets. param_2
                    // is the date that becomes the "from" timestamp in incremental mode.
                    agent_site = param_1 ;
                    agent_asset = "all";
                    if (!sync_full_sync) {
                        String reference_time = param_2+" 00:00:00";
                        agent_from = Integer.toString(Utility.fromDateToTimestamp(reference_time));
                    }
                    aux = aux + url_entry_point + IPEC_API_URL_LITE_PORT + "/" + IPEC_API_URL_LITE;
                    
                    new_line_1 = "&" ;
                    equal_to = "=" ;
                    question_mark = "?";

                    aux = aux + question_mark + "identifier" + equal_to + FROM_WEB_QUERY_FOR_AGENT_API_LITE_SYSTEM_GET_ASSETS_LIST ;
                    aux = aux + new_line_1 + "language" + equal_to + agent_language ;
                    aux = aux + new_line_1 + "url" + equal_to + agent_url ;
                    aux = aux + new_line_1 + "username" + equal_to + agent_username ;
                    aux = aux + new_line_1 + "password" + equal_to + agent_password ;
                    aux = aux + new_line_1 + "content" + equal_to + agent_content ;
                    aux = aux + new_line_1 + "site" + equal_to + agent_site ;
                    aux = aux + new_line_1 + "asset" + equal_to + agent_asset ;
                    aux = aux + new_line_1 + "measurement" + equal_to + agent_measurement ;
                    aux = aux + new_line_1 + "user" + equal_to + agent_user ;
                    aux = aux + new_line_1 + "instrument" + equal_to + agent_instrument ;
                    aux = aux + new_line_1 + "filter" + equal_to + agent_filter ;
                    aux = aux + new_line_1 + "from" + equal_to + agent_from ;
                    aux = aux + new_line_1 + "to" + equal_to + agent_to ;
                    aux = aux + new_line_1 + "p1" + equal_to + agent_p1 ;
                    aux = aux + new_line_1 + "p2" + equal_to + agent_p2 ;
                    aux = aux + new_line_1 + "p3" + equal_to + agent_p3 ;
                    aux = aux + new_line_1 + "p4" + equal_to + agent_p4 ;
                    aux = aux + new_line_1 + "p5" + equal_to + agent_p5 ;
                    aux = aux + new_line_1 + "p6" + equal_to + agent_p6 ;
                    aux = aux + new_line_1 + "p7" + equal_to + agent_p7 ;
                    aux = aux + new_line_1 + "p8" + equal_to + agent_p8 ;

                    System.out.println("IPEC_Mob_Prog: GET_from_URL -> ASSETS_LIST -> URL " + aux.replace("&password=" + agent_password, "&password=****"));
            
                    param_is_ok = true;
                    break;
                case IPEC_CONNECTION_TYPE_MEASUREMENTS_LIST:
                    agent_site = param_1 ;
                    agent_asset = param_2 ;
                    agent_measurement = "all";
                    
                    // Mirrors the full-system rule: 0 weeks sends from=last, and N weeks sends the
                    // timestamp of midnight N weeks ago. The filter is "pd" when measurement
                    // content is wanted and "bla" when it is not; the content flag does not change
                    // the date logic.
                    int aux_number = IPEC_CONNECTION_CHECK_NUMBER_OF_WEEKS_FOR_GETTING_FRESH_MEASUREMENTS_FROM_SERVER;
                    if (aux_number == 0) {
                        if (!sync_download_measurement_content) {
                            agent_from = "last" ;
                            agent_filter = "bla";
                        } else {
                            agent_from = "last" ;
                            agent_filter = "pd" ;
                        }
                    } else {
                        String reference_time = Utility.GetDateOfANumberOfWeeksAgo(true, aux_number) + " 00:00:00";
                        agent_from = Integer.toString(Utility.fromDateToTimestamp(reference_time));
                        if (!sync_download_measurement_content) {
                            agent_filter = "bla";
                        } else {
                            agent_filter = "pd" ;
                        }
                    }
                    
                    aux = aux + url_entry_point + IPEC_API_URL_LITE_PORT + "/" + IPEC_API_URL_LITE;
                    
                    new_line_1 = "&" ;
                    equal_to = "=" ;
                    question_mark = "?";

                    aux = aux + question_mark + "identifier" + equal_to + FROM_WEB_QUERY_FOR_AGENT_API_LITE_SYSTEM_GET_MEASUREMENTS_LIST ;
                    aux = aux + new_line_1 + "language" + equal_to + agent_language ;
                    aux = aux + new_line_1 + "url" + equal_to + agent_url ;
                    aux = aux + new_line_1 + "username" + equal_to + agent_username ;
                    aux = aux + new_line_1 + "password" + equal_to + agent_password ;
                    aux = aux + new_line_1 + "content" + equal_to + agent_content ;
                    aux = aux + new_line_1 + "site" + equal_to + agent_site ;
                    aux = aux + new_line_1 + "asset" + equal_to + agent_asset ;
                    aux = aux + new_line_1 + "measurement" + equal_to + agent_measurement ;
                    aux = aux + new_line_1 + "user" + equal_to + agent_user ;
                    aux = aux + new_line_1 + "instrument" + equal_to + agent_instrument ;
                    aux = aux + new_line_1 + "filter" + equal_to + agent_filter ;
                    aux = aux + new_line_1 + "from" + equal_to + agent_from ;
                    aux = aux + new_line_1 + "to" + equal_to + agent_to ;
                    aux = aux + new_line_1 + "p1" + equal_to + agent_p1 ;
                    aux = aux + new_line_1 + "p2" + equal_to + agent_p2 ;
                    aux = aux + new_line_1 + "p3" + equal_to + agent_p3 ;
                    aux = aux + new_line_1 + "p4" + equal_to + agent_p4 ;
                    aux = aux + new_line_1 + "p5" + equal_to + agent_p5 ;
                    aux = aux + new_line_1 + "p6" + equal_to + agent_p6 ;
                    aux = aux + new_line_1 + "p7" + equal_to + agent_p7 ;
                    aux = aux + new_line_1 + "p8" + equal_to + agent_p8 ;

                    System.out.println("IPEC_Mob_Prog: GET_from_URL -> ASSETS_LIST -> URL " + aux.replace("&password=" + agent_password, "&password=****"));

                    param_is_ok = true;
                    break;
                // These four types have no lite endpoint. A null URL makes the URL constructor
                // throw, the parse catch leaves the flag false, and the method returns null with
                // connection_error still NONE.
                case IPEC_CONNECTION_TYPE_SITE_MAP:
                case IPEC_CONNECTION_TYPE_USERS_LIST:
                case IPEC_CONNECTION_TYPE_INSTRUMENTS_LIST:
                case IPEC_CONNECTION_TYPE_ASSET_TREND:
                    // no lite URL for these requests
                    aux = null;
                    param_is_ok = true;
                    break;
                // Unknown lite codes, LICENSE_VALIDATE included, return null before any connection
                // is made.
                default:
                    break;
            }
        }
      	
        
        // =====================================================================================================================
        // IF THE PREVIOUS STEPS ARE NOT OK THEN RETURN
        // ================================================
        // =====================================================================================================================
        if (!param_is_ok) { return null; }
        
        
        
        // =====================================================================================================================
        //  opening GET url 
        //  getting response string
        // ================================================
        // =====================================================================================================================
        try {
            // Any parse failure, null included, is swallowed here. The flag below then stays
            // false, so the method skips the connection entirely and returns null.
            fromwebservice = new URL(aux);
            // Set only after the URL parses. It is the single gate for opening either kind of
            // connection below.
            make_insecure_connection = true;
        } catch (Exception e) {
            fromwebservice = null;
        }
       
        if (make_insecure_connection == true) {
            // =====================================================================================================================
            //  IT IS AN HTTPS CONNECTION
            // ================================================
            // =====================================================================================================================
            if (use_it_is_https) {
                // HTTPS path: always sends a Basic header built from clear_login, then trusts one
                // bundled certificate instead of the platform's default trust store.
                HttpsURLConnection conn = null;
                try {
                    conn = (HttpsURLConnection) fromwebservice.openConnection();
                    
                    // Both limits are IPEC_CONNECTION_GENERAL_TIMEOUT. A timeout during setup
                    // lands in the outer catch, and one during connect or reading lands in the
                    // inner catch.
                    conn.setConnectTimeout(IPEC_CONNECTION_GENERAL_TIMEOUT);
                    conn.setReadTimeout(IPEC_CONNECTION_GENERAL_TIMEOUT);
                    byte[] data = clear_login.getBytes();
                    // NO_WRAP keeps the encoded credentials on one line, as a header value
                    // requires. For example, "a:b" encodes to "YTpi", giving the header "Basic
                    // YTpi".
                    byte[] encoded = Base64.encode(data, Base64.NO_WRAP);
                    conn.setRequestProperty("Authorization", "Basic " + new String(encoded));
                    
                    CertificateFactory cf = CertificateFactory.getInstance("X.509");
                    InputStream caInput=null ;
                    // The certificate file is chosen by a substring test on the entry point: any
                    // entry point containing "onlinepd" uses the onlinepd certificate, and every
                    // other one uses the ipec certificate.
                    if (url_entry_point.indexOf("onlinepd") >= 0) {
                        caInput = ctx.getResources().openRawResource(R.raw.onlinepd_cert);
                    } else {
                        caInput = ctx.getResources().openRawResource(R.raw.ipec_cert);
                    }
                    // The finally block closes the resource stream even if parsing fails. A parse
                    // error still escapes to the outer catch and sets TIMEOUT.
                    Certificate ca; try { ca = cf.generateCertificate(caInput); } finally { caInput.close(); }
                    System.out.println("IPEC_Mob_Prog: ca=" + ((X509Certificate) ca).getSubjectDN());

                    // Create a KeyStore containing our trusted CAs
                    String keyStoreType = KeyStore.getDefaultType();
                    KeyStore keyStore = KeyStore.getInstance(keyStoreType);
                    // Loading with null arguments creates an empty in-memory key store, which then
                    // holds just the one certificate under the alias "ca".
                    keyStore.load(null, null);
                    keyStore.setCertificateEntry("ca", ca);

                    // Create a TrustManager that trusts the CAs in our KeyStore
                    String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
                    TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
                    // The trust managers built from this store accept only server chains that lead
                    // to that single certificate. Hosts signed by other authorities fail the
                    // handshake.
                    tmf.init(keyStore);

                    // Create an SSLContext that uses our TrustManager
                    SSLContext context = SSLContext.getInstance("TLS");
                    // No key managers means no client certificate is offered, and the null random
                    // source lets the provider choose its default.
                    context.init(null, tmf.getTrustManagers(), null);

                    // The socket factory must be attached before connect(); setting it after the
                    // connection opens would throw IllegalStateException.
                    conn.setSSLSocketFactory(context.getSocketFactory());
                    // The inner try separates failures: an exception from connect or from reading
                    // the body sets NO_HTTP_OK here, while setup errors reach the outer catch as
                    // TIMEOUT.
                    try {
                        conn.connect(); 
                        StringBuilder sb = new StringBuilder();
                        // Only exactly 200 counts as success. Any other status, 204 or a redirect
                        // included, returns null and sets NO_HTTP_OK.
                        if (conn.getResponseCode() == 200) {
                            BufferedReader br;
                            // the site map is a PNG: read as bytes, one char each (ISO-8859-1), keeping every line break
                            br = new BufferedReader(new InputStreamReader(conn.getInputStream(), get_type == IPEC_CONNECTION_TYPE_SITE_MAP ? "ISO-8859-1" : "utf-8" ));
                            String line = null;
                            // ISO-8859-1 maps each byte 0 to 255 to the char of the same value, so
                            // each PNG byte is preserved as one char. This loop reads the stream
                            // to its end, so the readLine loop that follows finds nothing more for
                            // a site map.
                            if (get_type == IPEC_CONNECTION_TYPE_SITE_MAP)
                                for (int c; (c = br.read()) != -1; ) sb.append((char) c);
                            // For text responses readLine drops the line terminators, so a
                            // multi-line JSON body comes back joined into one line.
                            while ((line = br.readLine()) != null) {
                                sb.append(line);
                            }
                            br.close();
                            ret = sb.toString();
                        } else {
                            System.out.println("IPEC_Mob_Prog: ERROR = " + conn.getResponseMessage());
                            connection_error = IPEC_CONNECTION_ERROR_NO_HTTP_OK ;
                            ret = null;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        connection_error = IPEC_CONNECTION_ERROR_NO_HTTP_OK ;
                        System.out.println("IPEC_Mob_Prog: connect exception!!");
                        ret = null;
                    }
                } catch (Exception e) {
                    // Reached by exceptions from opening the connection, building the TLS setup or
                    // reading the certificate. All of them are reported as TIMEOUT.
                    connection_error = IPEC_CONNECTION_ERROR_TIMEOUT ;
                    e.printStackTrace();
                    System.out.println("IPEC_Mob_Prog: Exception!!");
                    ret = null;
                } finally {
                    // Runs on every exit from the try, success included, so the connection is
                    // released even after an error.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                // =====================================================================================================================
                //  ELSE - NO HTTPS CONNECTION
                // ================================================
                // =====================================================================================================================
            } else {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) fromwebservice.openConnection();
                    
                    conn.setConnectTimeout(IPEC_CONNECTION_GENERAL_TIMEOUT);
                    conn.setReadTimeout(IPEC_CONNECTION_GENERAL_TIMEOUT);
                    // Lite requests send no Authorization header, because their credentials are
                    // already in the query string.
                    if (!LITE_SYSTEM) {
                        byte[] data = clear_login.getBytes();
                        byte[] encoded = Base64.encode(data, Base64.NO_WRAP);
                        conn.setRequestProperty("Authorization", "Basic " + new String(encoded));                        
                    } 
                    
                    conn.setRequestMethod("GET");
                    conn.setDoInput(true);
                    
                    
                    conn.connect();
                    StringBuilder sb = new StringBuilder();
                    // The same 200-only rule applies here. A non-200 reply sets NO_HTTP_OK, and
                    // any exception reaches the catch below and sets TIMEOUT.
                    if (conn.getResponseCode() == 200) {
                        BufferedReader br;
                        // the site map is a PNG: read as bytes, one char each (ISO-8859-1), keeping every line break
                        br = new BufferedReader(new InputStreamReader(conn.getInputStream(), get_type == IPEC_CONNECTION_TYPE_SITE_MAP ? "ISO-8859-1" : "utf-8" ));
                        String line = null;
                        if (get_type == IPEC_CONNECTION_TYPE_SITE_MAP)
                            for (int c; (c = br.read()) != -1; ) sb.append((char) c);
                        while ((line = br.readLine()) != null) {
                            sb.append(line);
                        }
                        br.close();
                        ret = sb.toString();
                    } else {
                        System.out.println("IPEC_Mob_Prog: ERROR = " + conn.getResponseMessage());
                        connection_error = IPEC_CONNECTION_ERROR_NO_HTTP_OK ;
                        ret = null;
                    }
                } catch (Exception e) {
                    connection_error = IPEC_CONNECTION_ERROR_TIMEOUT ;
                    e.printStackTrace();
                    System.out.println("IPEC_Mob_Prog: Exception!!");
                    ret = null;
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }
        // Only lite responses are echoed to the console, in full.
        if (LITE_SYSTEM) {
            System.out.println("IPEC_Mob_Prog: ret " +ret);
        }
        
        
        // =====================================================================================================================
        //  return
        // ================================================
        // =====================================================================================================================
        return ret;
    }
	
	


	
	
	
	
    
    
    
    
    /**
     * Creates a record. The full system POSTs the JSON object to a collection path with a Basic
     * header. Lite mode sends an api.php GET built from the current agent_* fields and never sends
     * the object at all. It returns the 200 response body or null, with connection_error set as in
     * GET_from_URL.
     */
    public String POST_to_URL (int type, JSONObject object_to_post) {

    	
    	String ret = null;
    	URL fromwebservice;
    	
    	boolean make_insecure_connection= false;
    	String aux = null;

    	boolean use_it_is_https = false;
    	// Unlike GET_from_URL, no operation forces HTTPS here. USE_HTTPS alone picks the branch.
    	use_it_is_https = USE_HTTPS ;
    	
    	String clear_login = null;
        boolean param_is_ok = false;
        

        if (use_it_is_https) {
        	aux = IPEC_HEADER_URL_HTTPS ; 
        } else { 
        	aux = IPEC_HEADER_URL_HTTP ; 
        }
       
        
       	// Same thread-policy relaxation as in GET_from_URL, letting this call do network I/O on
       	// whichever thread invokes it.
       	StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
    	StrictMode.setThreadPolicy(policy);

     	
       
        connection_error = IPEC_CONNECTION_ERROR_NONE ;
		

        
        
      //IF IT IS FULL SYSTEM
        if (!LITE_SYSTEM) {
             
         // Each upload code maps to its collection root, "/sgs", "/site", "/asset", "/measurement"
         // or "/user", with no id. The matching skip flag turns the case into a null return.
         switch (type) {
		  case IPEC_CONNECTION_UPLOAD_SGS:  
        	  clear_login = signed_in_login_string+":"+signed_in_password_string ;
		  	  aux = aux + url_entry_point + IPEC_SGS_VALIDATE_URL_1 ;
		  	  param_is_ok = skip_temp_sgs_upload ? false : true ;	
		  	  System.out.println("IPEC_Mob_Prog: POST_to_URL -> UPLOAD_SGS -> URL " + aux);
		  	  break;
		  case IPEC_CONNECTION_UPLOAD_SITE:
			  clear_login = signed_in_login_string+":"+signed_in_password_string ;
			  aux = aux + url_entry_point + IPEC_SITES_LIST_URL_1 ;
			  param_is_ok = skip_temp_site_upload ? false : true ;
			  System.out.println("IPEC_Mob_Prog: POST_to_URL -> UPLOAD_SITE -> URL " + aux);
			  break;
		  case IPEC_CONNECTION_UPLOAD_ASSET:
			  clear_login = signed_in_login_string+":"+signed_in_password_string ;
			  aux = aux + url_entry_point + IPEC_ASSETS_LIST_URL_1 ;
			  param_is_ok = skip_temp_asset_upload ? false : true ;
			  System.out.println("IPEC_Mob_Prog: POST_to_URL -> UPLOAD_ASSET -> URL " + aux);
			  break;
		  case IPEC_CONNECTION_UPLOAD_MEASUREMENT:
			  clear_login = signed_in_login_string+":"+signed_in_password_string ;
			  aux = aux + url_entry_point + IPEC_MEASUREMENT_LIST_URL_1 ;
			  param_is_ok = skip_temp_measurement_upload ? false : true ;
			  System.out.println("IPEC_Mob_Prog: POST_to_URL -> UPLOAD_MEASUREMENT -> URL " + aux);
			  break;
		  case IPEC_CONNECTION_UPLOAD_USER:
		      clear_login = signed_in_login_string+":"+signed_in_password_string ;
  			  aux = aux + url_entry_point + IPEC_USERS_LIST_URL_1 ;
  			  param_is_ok = skip_temp_user_upload ? false : true ;
  			  System.out.println("IPEC_Mob_Prog: POST_to_URL -> UPLOAD_USER -> URL " + aux);
  			  break;
		  default: 
			  break;
         }
        } else {
        //IF IT IS LITE VERSION        
            switch (type) {
            	// Lite uploads do not call resetParameters. They serialise whatever the agent_*
            	// fields hold now, so setParameters must be called with this upload's values just
            	// before, or the previous request's values are sent again.
            	case IPEC_CONNECTION_UPLOAD_SGS:  
            		aux = aux + url_entry_point + IPEC_API_URL_LITE_PORT + "/" + IPEC_API_URL_LITE;
            		
            		String new_line_1 = "&" ;
            		String equal_to = "=" ;
            		String question_mark = "?" ;
            		
            		aux = aux + question_mark + "identifier" + equal_to + FROM_WEB_QUERY_FOR_AGENT_API_LITE_SYSTEM_GET_UPLOAD_SGS ;
            		aux = aux + new_line_1 + "language" + equal_to + agent_language ;
            		aux = aux + new_line_1 + "url" + equal_to + agent_url ;
            		aux = aux + new_line_1 + "username" + equal_to + agent_username ;
            		aux = aux + new_line_1 + "password" + equal_to + agent_password ;
            		aux = aux + new_line_1 + "content" + equal_to + agent_content ;
            		aux = aux + new_line_1 + "site" + equal_to + agent_site ;
            		aux = aux + new_line_1 + "asset" + equal_to + agent_asset ;
            		aux = aux + new_line_1 + "measurement" + equal_to + agent_measurement ;
            		aux = aux + new_line_1 + "user" + equal_to + agent_user ;
            		aux = aux + new_line_1 + "instrument" + equal_to + agent_instrument ;
            		aux = aux + new_line_1 + "filter" + equal_to + agent_filter ;
            		aux = aux + new_line_1 + "from" + equal_to + agent_from ;
            		aux = aux + new_line_1 + "to" + equal_to + agent_to ;
            		aux = aux + new_line_1 + "p1" + equal_to + agent_p1 ;
            		aux = aux + new_line_1 + "p2" + equal_to + agent_p2 ;
            		aux = aux + new_line_1 + "p3" + equal_to + agent_p3 ;
            		aux = aux + new_line_1 + "p4" + equal_to + agent_p4 ;
            		aux = aux + new_line_1 + "p5" + equal_to + agent_p5 ;
            		aux = aux + new_line_1 + "p6" + equal_to + agent_p6 ;
            		aux = aux + new_line_1 + "p7" + equal_to + agent_p7 ;
            		aux = aux + new_line_1 + "p8" + equal_to + agent_p8 ;

            		System.out.println("IPEC_Mob_Prog: POST_to_URL -> UPLOAD_SGS -> URL " + aux.replace("&password=" + agent_password, "&password=****"));
            		
            		param_is_ok = true ;	
            		break;
            	case IPEC_CONNECTION_UPLOAD_SITE:
            		aux = aux + url_entry_point + IPEC_API_URL_LITE_PORT + "/" + IPEC_API_URL_LITE;
            		
            		new_line_1 = "&" ;
            		equal_to = "=" ;
            		question_mark = "?" ;
            		
            		aux = aux + question_mark + "identifier" + equal_to + FROM_WEB_QUERY_FOR_AGENT_API_LITE_SYSTEM_GET_UPLOAD_SITE ;
            		aux = aux + new_line_1 + "language" + equal_to + agent_language ;
            		aux = aux + new_line_1 + "url" + equal_to + agent_url ;
            		aux = aux + new_line_1 + "username" + equal_to + agent_username ;
            		aux = aux + new_line_1 + "password" + equal_to + agent_password ;
            		aux = aux + new_line_1 + "content" + equal_to + agent_content ;
            		aux = aux + new_line_1 + "site" + equal_to + agent_site ;
            		aux = aux + new_line_1 + "asset" + equal_to + agent_asset ;
            		aux = aux + new_line_1 + "measurement" + equal_to + agent_measurement ;
            		aux = aux + new_line_1 + "user" + equal_to + agent_user ;
            		aux = aux + new_line_1 + "instrument" + equal_to + agent_instrument ;
            		aux = aux + new_line_1 + "filter" + equal_to + agent_filter ;
            		aux = aux + new_line_1 + "from" + equal_to + agent_from ;
            		aux = aux + new_line_1 + "to" + equal_to + agent_to ;
            		aux = aux + new_line_1 + "p1" + equal_to + agent_p1 ;
            		aux = aux + new_line_1 + "p2" + equal_to + agent_p2 ;
            		aux = aux + new_line_1 + "p3" + equal_to + agent_p3 ;
            		aux = aux + new_line_1 + "p4" + equal_to + agent_p4 ;
            		aux = aux + new_line_1 + "p5" + equal_to + agent_p5 ;
            		aux = aux + new_line_1 + "p6" + equal_to + agent_p6 ;
            		aux = aux + new_line_1 + "p7" + equal_to + agent_p7 ;
            		aux = aux + new_line_1 + "p8" + equal_to + agent_p8 ;

            		System.out.println("IPEC_Mob_Prog: POST_to_URL -> UPLOAD_SITE -> URL " + aux.replace("&password=" + agent_password, "&password=****"));
            		
            		param_is_ok = true ;
            		break;
            	case IPEC_CONNECTION_UPLOAD_ASSET:
            		aux = aux + url_entry_point + IPEC_API_URL_LITE_PORT + "/" + IPEC_API_URL_LITE;
            		
            		new_line_1 = "&" ;
            		equal_to = "=" ;
            		question_mark = "?" ;
            		
            		aux = aux + question_mark + "identifier" + equal_to + FROM_WEB_QUERY_FOR_AGENT_API_LITE_SYSTEM_GET_UPLOAD_ASSET ;
            		aux = aux + new_line_1 + "language" + equal_to + agent_language ;
            		aux = aux + new_line_1 + "url" + equal_to + agent_url ;
            		aux = aux + new_line_1 + "username" + equal_to + agent_username ;
            		aux = aux + new_line_1 + "password" + equal_to + agent_password ;
            		aux = aux + new_line_1 + "content" + equal_to + agent_content ;
            		aux = aux + new_line_1 + "site" + equal_to + agent_site ;
            		aux = aux + new_line_1 + "asset" + equal_to + agent_asset ;
            		aux = aux + new_line_1 + "measurement" + equal_to + agent_measurement ;
            		aux = aux + new_line_1 + "user" + equal_to + agent_user ;
            		aux = aux + new_line_1 + "instrument" + equal_to + agent_instrument ;
            		aux = aux + new_line_1 + "filter" + equal_to + agent_filter ;
            		aux = aux + new_line_1 + "from" + equal_to + agent_from ;
            		aux = aux + new_line_1 + "to" + equal_to + agent_to ;
            		aux = aux + new_line_1 + "p1" + equal_to + agent_p1 ;
            		aux = aux + new_line_1 + "p2" + equal_to + agent_p2 ;
            		aux = aux + new_line_1 + "p3" + equal_to + agent_p3 ;
            		aux = aux + new_line_1 + "p4" + equal_to + agent_p4 ;
            		aux = aux + new_line_1 + "p5" + equal_to + agent_p5 ;
            		aux = aux + new_line_1 + "p6" + equal_to + agent_p6 ;
            		aux = aux + new_line_1 + "p7" + equal_to + agent_p7 ;
            		aux = aux + new_line_1 + "p8" + equal_to + agent_p8 ;

            		System.out.println("IPEC_Mob_Prog: POST_to_URL -> UPLOAD_ASSET -> URL " + aux.replace("&password=" + agent_password, "&password=****"));
            		
            		param_is_ok = true ;
            		break;
            	case IPEC_CONNECTION_UPLOAD_MEASUREMENT:
            		aux = aux + url_entry_point + IPEC_API_URL_LITE_PORT + "/" + IPEC_API_URL_LITE;
            		
            		new_line_1 = "&" ;
            		equal_to = "=" ;
            		question_mark = "?" ;
            		
            		aux = aux + question_mark + "identifier" + equal_to + FROM_WEB_QUERY_FOR_AGENT_API_LITE_SYSTEM_GET_UPLOAD_MEASUREMENT ;
            		aux = aux + new_line_1 + "language" + equal_to + agent_language ;
            		aux = aux + new_line_1 + "url" + equal_to + agent_url ;
            		aux = aux + new_line_1 + "username" + equal_to + agent_username ;
            		aux = aux + new_line_1 + "password" + equal_to + agent_password ;
            		aux = aux + new_line_1 + "content" + equal_to + agent_content ;
            		aux = aux + new_line_1 + "site" + equal_to + agent_site ;
            		aux = aux + new_line_1 + "asset" + equal_to + agent_asset ;
            		aux = aux + new_line_1 + "measurement" + equal_to + agent_measurement ;
            		aux = aux + new_line_1 + "user" + equal_to + agent_user ;
            		aux = aux + new_line_1 + "instrument" + equal_to + agent_instrument ;
            		aux = aux + new_line_1 + "filter" + equal_to + agent_filter ;
            		aux = aux + new_line_1 + "from" + equal_to + agent_from ;
            		aux = aux + new_line_1 + "to" + equal_to + agent_to ;
            		aux = aux + new_line_1 + "p1" + equal_to + agent_p1 ;
            		aux = aux + new_line_1 + "p2" + equal_to + agent_p2 ;
            		aux = aux + new_line_1 + "p3" + equal_to + agent_p3 ;
            		aux = aux + new_line_1 + "p4" + equal_to + agent_p4 ;
            		aux = aux + new_line_1 + "p5" + equal_to + agent_p5 ;
            		aux = aux + new_line_1 + "p6" + equal_to + agent_p6 ;
            		aux = aux + new_line_1 + "p7" + equal_to + agent_p7 ;
            		aux = aux + new_line_1 + "p8" + equal_to + agent_p8 ;

            		System.out.println("IPEC_Mob_Prog: POST_to_URL -> UPLOAD_MEASUREMENT -> URL " + aux.replace("&password=" + agent_password, "&password=****"));
            		
            		param_is_ok = true ;
            		break;
            	// No lite URL is built for user uploads, so param_is_ok stays false and the call
            	// returns null.
            	case IPEC_CONNECTION_UPLOAD_USER:

            		break;
            	default: 
            		break;
            }
        }
        
        
  	  
        

		// =====================================================================================================================
		// IF THE PREVIOUS STEPS ARE NOT OK THEN RETURN
		// ================================================
		// =====================================================================================================================

        if (!param_is_ok) { return null; }
        
                                                    	

		// =====================================================================================================================
		//  opening POST url 
		//  getting response string
		// ================================================
		// =====================================================================================================================
        try {
            // As in GET_from_URL, a malformed URL leaves the flag false and returns null without
            // changing connection_error.
            fromwebservice = new URL(aux);
            make_insecure_connection = true ;
        } catch (Exception e) {
            fromwebservice = null;
        }
       
        if (make_insecure_connection == true) {
          
     	// =====================================================================================================================
     	//  IT IS AN HTTPS CONNECTION
     	// ================================================
     	// =====================================================================================================================
      		if (use_it_is_https) {
      		    
             	// HTTPS POST: JSON content type, Basic header and pinned certificate, with the
             	// body written after connect. Any failure, including a non-JSON-serialisable or
             	// null object, ends in the single catch and sets TIMEOUT.
             	HttpsURLConnection conn = null ;
                
      		    try {
                 	
                    conn = (HttpsURLConnection)fromwebservice.openConnection();
                    
                    conn.setConnectTimeout(IPEC_CONNECTION_GENERAL_TIMEOUT);
                    conn.setReadTimeout(IPEC_CONNECTION_GENERAL_TIMEOUT);
                    conn.setDoInput(true);
                    // doOutput must be true before connect, or getOutputStream below throws
                    // ProtocolException.
                    conn.setDoOutput(true);
                    conn.setUseCaches(false);
                    conn.setRequestProperty("Content-Type", "application/json");
                    byte[] data = clear_login.getBytes();
                    byte[] encoded = Base64.encode(data, Base64.NO_WRAP);
                    conn.setRequestProperty("Authorization", "Basic " +new String(encoded));
                    
               	    CertificateFactory cf = CertificateFactory.getInstance("X.509");
                    InputStream caInput=null ;
                    if (url_entry_point.indexOf("onlinepd") >= 0) {
                        caInput = ctx.getResources().openRawResource(R.raw.onlinepd_cert);
                    } else {
                        caInput = ctx.getResources().openRawResource(R.raw.ipec_cert);
                    }
               	    Certificate ca; try { ca = cf.generateCertificate(caInput); } finally { caInput.close(); }
               	    System.out.println("ca=" + ((X509Certificate) ca).getSubjectDN());
               
               	    // Create a KeyStore containing our trusted CAs
               	    String keyStoreType = KeyStore.getDefaultType();
               	    KeyStore keyStore = KeyStore.getInstance(keyStoreType);
               	    keyStore.load(null, null);
               	    keyStore.setCertificateEntry("ca", ca);
               
               	    // Create a TrustManager that trusts the CAs in our KeyStore
               	    String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
               	    TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
               	    tmf.init(keyStore);
               
               	    // Create an SSLContext that uses our TrustManager
               	    SSLContext context = SSLContext.getInstance("TLS");
               	    context.init(null, tmf.getTrustManagers(), null);            	 


                // Tell the URLConnection to use a SocketFactory from our SSLContext
                    conn.setSSLSocketFactory(context.getSocketFactory());
                    // The request method has to be set before connect(); afterwards the connection
                    // rejects changes to it.
                    conn.setRequestMethod("POST");
               	    conn.connect(); 

               	    // write the data
                    DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                    // The JSONObject's string form is sent as UTF-8 bytes. A null object throws
                    // here and is reported as TIMEOUT.
                    String aa = object_to_post.toString() ;
                    dos.write(aa.getBytes("UTF-8"));
                    dos.flush();
                    dos.close();
                    
                    StringBuilder sb = new StringBuilder();
                    
               	    // Reading the status finishes the request after the body has been written.
               	    // Only 200 yields the response text.
               	    int rc = conn.getResponseCode() ;
                    if (rc == 200) {	
                        System.out.println("IPEC_Mob_Prog: POST_to_URL HTTP OK!" );
                        BufferedReader br;
                        br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8" )); 
                        String line = null;    
                        while ((line = br.readLine()) != null) { 
                            sb.append(line);
                        }
                        br.close(); 			    	    
                        ret = sb.toString();    
                    } else {
                        System.out.println("IPEC_Mob_Prog: POST_to_URL ERROR! (" + rc + ")" );
                        connection_error = IPEC_CONNECTION_ERROR_NO_HTTP_OK ;
                        ret = null ;
                    } 
                } catch(Exception e) {
                    connection_error = IPEC_CONNECTION_ERROR_TIMEOUT ;
                    System.out.println("IPEC_Mob_Prog: POST_to_URL Exception!!" );
                    e.printStackTrace();
                    ret = null ;
                } finally {
                    if (conn != null) { conn.disconnect(); } 
                }
      		} else {
                // Plain HTTP POST. The full system behaves like the HTTPS branch without the
                // certificate work.
                HttpURLConnection conn = null ;
                try {
                    conn = (HttpURLConnection)fromwebservice.openConnection();
                    
                    conn.setConnectTimeout(IPEC_CONNECTION_GENERAL_TIMEOUT);
                    conn.setReadTimeout(IPEC_CONNECTION_GENERAL_TIMEOUT);
                    // In lite mode the request becomes a bodiless GET with no Authorization
                    // header, because the api.php query already carries the operation, credentials
                    // and values.
                    if (!LITE_SYSTEM) {
                        conn.setDoInput(true);
                        conn.setDoOutput(true);
                        conn.setUseCaches(false);
                        conn.setRequestProperty("Content-Type", "application/json");
                        byte[] data = clear_login.getBytes();
                        byte[] encoded = Base64.encode(data, Base64.NO_WRAP);
                        conn.setRequestProperty("Authorization", "Basic " +new String(encoded));
                        conn.setRequestMethod("POST");
                    } else {
                        conn.setRequestMethod("GET");
                        conn.setDoInput(true);
                    }
                    
                    conn.connect(); 

                    // write the data
                    if (!LITE_SYSTEM) {
                        // The body is written only for the full system, matching the doOutput
                        // setting above. Lite requests have no output stream to write to.
                        DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                        String aa = object_to_post.toString() ;
                        dos.write(aa.getBytes("UTF-8"));
                        dos.flush();
                        dos.close();
                    }
                        
                    StringBuilder sb = new StringBuilder();
                        
                       int rc = conn.getResponseCode() ;
                    if (rc == 200) {
                        BufferedReader br;
                        br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8" )); 
                        String line = null;    
                        while ((line = br.readLine()) != null) { 
                            sb.append(line);
                        }
                        br.close(); 	                        
                        ret = sb.toString();
                    } else {			    
                           System.out.println("IPEC_Mob_Prog: ERROR = " + conn.getResponseMessage());
                           connection_error = IPEC_CONNECTION_ERROR_NO_HTTP_OK ;
                           ret = null ;
                    } 
                } catch(Exception e) {
                    connection_error = IPEC_CONNECTION_ERROR_TIMEOUT ;
                    e.printStackTrace();
                    System.out.println("IPEC_Mob_Prog: Exception!!" );
                    ret = null ;
                } finally {
                    if (conn != null) { conn.disconnect(); } 
                }                                
      		}
        } 
      // =====================================================================================================================
      //  return
      // ================================================
      // =====================================================================================================================
        return ret;	
    }	
     
    
    
    
    
    
    
    
    /**
     * Updates one record by id. The full system sends the JSON object with PUT to
     * "<collection>/<id>/". Lite mode sends an api.php GET built from the current agent_* fields.
     * It returns the 200 response body or null, with the same error codes as the other request
     * methods.
     */
    public String PUT_to_URL (int type, String id_of_object_to_put, JSONObject object_to_put) {

    	
    	String ret = null;
    	URL fromwebservice;
    	
    	boolean make_insecure_connection= false;
    	String aux = null;


    	boolean use_it_is_https = false;
    	use_it_is_https = USE_HTTPS ;
    	
 
    	String clear_login = null;
        boolean param_is_ok = false;

        // USE_HTTPS alone decides between the pinned-certificate branch and plain HTTP for every
        // PUT.
        if (use_it_is_https) {
        	aux = IPEC_HEADER_URL_HTTPS ; 
        } else { 
        	aux = IPEC_HEADER_URL_HTTP ; 
        }
        
        
        
       	// Allows network I/O on the calling thread by replacing its StrictMode policy, as the
       	// other request methods do.
       	StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
    	StrictMode.setThreadPolicy(policy);
		

        connection_error = IPEC_CONNECTION_ERROR_NONE ;
         
        
        
        if (!LITE_SYSTEM) {
            switch (type) {
            	case IPEC_CONNECTION_PUT_SGS:  
            		clear_login = signed_in_login_string+":"+signed_in_password_string ;
            		// The id is inserted without encoding and followed by a trailing separator,
            		// for example "/sgs/<id>/". The same pattern is used for sites, assets and
            		// users.
            		aux = aux + url_entry_point + IPEC_SGS_VALIDATE_URL_1 + File.separator + id_of_object_to_put + File.separator ;
            		param_is_ok = skip_temp_sgs_put ? false : true ;	
            		System.out.println("IPEC_Mob_Prog: PUT_to_URL -> PUT_SGS -> URL " + aux);
            		break;
            	case IPEC_CONNECTION_PUT_SITE:
            		clear_login = signed_in_login_string+":"+signed_in_password_string ;
            		aux = aux + url_entry_point + IPEC_SITES_LIST_URL_1 + File.separator + id_of_object_to_put + File.separator ;
            		param_is_ok = skip_temp_site_put ? false : true ;
            		System.out.println("IPEC_Mob_Prog: PUT_to_URL -> PUT_SITE -> URL " + aux);
            		break;
            	case IPEC_CONNECTION_PUT_ASSET:
            		clear_login = signed_in_login_string+":"+signed_in_password_string ;
            		aux = aux + url_entry_point + IPEC_ASSETS_LIST_URL_1 + File.separator + id_of_object_to_put + File.separator ;
            		param_is_ok = skip_temp_asset_put ? false : true ;
            		System.out.println("IPEC_Mob_Prog: PUT_to_URL -> PUT_ASSET -> URL " + aux);
            		break;
            	// Measurements have no update path in the full system, so this code returns null
            	// without connecting.
            	case IPEC_CONNECTION_PUT_MEASUREMENT:
            		break;
            	case IPEC_CONNECTION_PUT_USER:
            		clear_login = signed_in_login_string+":"+signed_in_password_string ;
            		aux = aux + url_entry_point + IPEC_USERS_LIST_URL_1 + File.separator + id_of_object_to_put + File.separator ;
            		param_is_ok = skip_temp_user_put ? false : true ;
            		System.out.println("IPEC_Mob_Prog: PUT_to_URL -> PUT_USER -> URL " + aux);
            		break;
            	default: 
            		break;
            }
        } else {
            // The lite switch matches the UPLOAD constants, whose values equal the PUT constants.
            // UPLOAD_SITE (2) therefore catches PUT_SITE (2) and UPLOAD_ASSET (3) catches
            // PUT_ASSET (3). Only these two build a URL, and they use the current agent_* fields
            // without a reset.
            switch (type) {
                case IPEC_CONNECTION_UPLOAD_SGS:  
                    
                    break;
                case IPEC_CONNECTION_UPLOAD_SITE:
                    aux = aux + url_entry_point + IPEC_API_URL_LITE_PORT + "/" + IPEC_API_URL_LITE;
                    
                    String new_line_1 = "&" ;
                    String equal_to = "=" ;
                    String question_mark = "?" ;
                    
                    aux = aux + question_mark + "identifier" + equal_to + FROM_WEB_QUERY_FOR_AGENT_API_LITE_SYSTEM_GET_PUT_SITE ;
                    aux = aux + new_line_1 + "language" + equal_to + agent_language ;
                    aux = aux + new_line_1 + "url" + equal_to + agent_url ;
                    aux = aux + new_line_1 + "username" + equal_to + agent_username ;
                    aux = aux + new_line_1 + "password" + equal_to + agent_password ;
                    aux = aux + new_line_1 + "content" + equal_to + agent_content ;
                    aux = aux + new_line_1 + "site" + equal_to + agent_site ;
                    aux = aux + new_line_1 + "asset" + equal_to + agent_asset ;
                    aux = aux + new_line_1 + "measurement" + equal_to + agent_measurement ;
                    aux = aux + new_line_1 + "user" + equal_to + agent_user ;
                    aux = aux + new_line_1 + "instrument" + equal_to + agent_instrument ;
                    aux = aux + new_line_1 + "filter" + equal_to + agent_filter ;
                    aux = aux + new_line_1 + "from" + equal_to + agent_from ;
                    aux = aux + new_line_1 + "to" + equal_to + agent_to ;
                    aux = aux + new_line_1 + "p1" + equal_to + agent_p1 ;
                    aux = aux + new_line_1 + "p2" + equal_to + agent_p2 ;
                    aux = aux + new_line_1 + "p3" + equal_to + agent_p3 ;
                    aux = aux + new_line_1 + "p4" + equal_to + agent_p4 ;
                    aux = aux + new_line_1 + "p5" + equal_to + agent_p5 ;
                    aux = aux + new_line_1 + "p6" + equal_to + agent_p6 ;
                    aux = aux + new_line_1 + "p7" + equal_to + agent_p7 ;
                    aux = aux + new_line_1 + "p8" + equal_to + agent_p8 ;

                    System.out.println("IPEC_Mob_Prog: PUT_to_URL -> PUT_SITE -> URL " + aux.replace("&password=" + agent_password, "&password=****"));
                    
                    param_is_ok = true ;
                    break;
                case IPEC_CONNECTION_UPLOAD_ASSET:
                    aux = aux + url_entry_point + IPEC_API_URL_LITE_PORT + "/" + IPEC_API_URL_LITE;
                    
                    new_line_1 = "&" ;
                    equal_to = "=" ;
                    question_mark = "?" ;
                    
                    aux = aux + question_mark + "identifier" + equal_to + FROM_WEB_QUERY_FOR_AGENT_API_LITE_SYSTEM_GET_PUT_ASSET ;
                    aux = aux + new_line_1 + "language" + equal_to + agent_language ;
                    aux = aux + new_line_1 + "url" + equal_to + agent_url ;
                    aux = aux + new_line_1 + "username" + equal_to + agent_username ;
                    aux = aux + new_line_1 + "password" + equal_to + agent_password ;
                    aux = aux + new_line_1 + "content" + equal_to + agent_content ;
                    aux = aux + new_line_1 + "site" + equal_to + agent_site ;
                    aux = aux + new_line_1 + "asset" + equal_to + agent_asset ;
                    aux = aux + new_line_1 + "measurement" + equal_to + agent_measurement ;
                    aux = aux + new_line_1 + "user" + equal_to + agent_user ;
                    aux = aux + new_line_1 + "instrument" + equal_to + agent_instrument ;
                    aux = aux + new_line_1 + "filter" + equal_to + agent_filter ;
                    aux = aux + new_line_1 + "from" + equal_to + agent_from ;
                    aux = aux + new_line_1 + "to" + equal_to + agent_to ;
                    aux = aux + new_line_1 + "p1" + equal_to + agent_p1 ;
                    aux = aux + new_line_1 + "p2" + equal_to + agent_p2 ;
                    aux = aux + new_line_1 + "p3" + equal_to + agent_p3 ;
                    aux = aux + new_line_1 + "p4" + equal_to + agent_p4 ;
                    aux = aux + new_line_1 + "p5" + equal_to + agent_p5 ;
                    aux = aux + new_line_1 + "p6" + equal_to + agent_p6 ;
                    aux = aux + new_line_1 + "p7" + equal_to + agent_p7 ;
                    aux = aux + new_line_1 + "p8" + equal_to + agent_p8 ;

                    System.out.println("IPEC_Mob_Prog: PUT_to_URL -> PUT_SITE -> URL " + aux.replace("&password=" + agent_password, "&password=****"));

                    param_is_ok = true ;
                    break;
                case IPEC_CONNECTION_UPLOAD_MEASUREMENT:
                    break;
                case IPEC_CONNECTION_UPLOAD_USER:
                    break;
                default: 
                    break;
            }
        }
        
        

		// =====================================================================================================================
		// IF THE PREVIOUS STEPS ARE NOT OK THEN RETURN
		// ================================================
		// =====================================================================================================================

        if (!param_is_ok) { return null; }
        
                                        	

		// =====================================================================================================================
		//  opening PUT url 
		//  getting response string
		// ================================================
		// =====================================================================================================================
        try {
            fromwebservice = new URL(aux);
            make_insecure_connection = true ;
        } catch (Exception e) {
            fromwebservice = null;
        }
       
        if (make_insecure_connection == true) {
          
     	// =====================================================================================================================
     	//  IT IS AN HTTPS CONNECTION
     	// ================================================
     	// =====================================================================================================================
      		if (use_it_is_https) {
      		    	// HTTPS PUT: the same header, certificate and body steps as the HTTPS POST,
      		    	// differing only in the method set before connect.
      		    	HttpsURLConnection conn = null ;

      		    try {
                    conn = (HttpsURLConnection) fromwebservice.openConnection();
                    
                    conn.setConnectTimeout(IPEC_CONNECTION_GENERAL_TIMEOUT);
                    conn.setReadTimeout(IPEC_CONNECTION_GENERAL_TIMEOUT);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setUseCaches(false);
                    conn.setRequestProperty("Content-Type", "application/json");
                    byte[] data = clear_login.getBytes();
    		  	    byte[] encoded = Base64.encode(data, Base64.NO_WRAP);
    		  	    conn.setRequestProperty("Authorization", "Basic " +new String(encoded));
              
        	  	    CertificateFactory cf = CertificateFactory.getInstance("X.509");
                    InputStream caInput=null ;
                    if (url_entry_point.indexOf("onlinepd") >= 0) {
                        caInput = ctx.getResources().openRawResource(R.raw.onlinepd_cert);
                    } else {
                        caInput = ctx.getResources().openRawResource(R.raw.ipec_cert);
                    }
        	  	    Certificate ca; try { ca = cf.generateCertificate(caInput); } finally { caInput.close(); }
        	  	    System.out.println("ca=" + ((X509Certificate) ca).getSubjectDN());
        	  
        	  	    // Create a KeyStore containing our trusted CAs
        	  	    String keyStoreType = KeyStore.getDefaultType();
        	  	    KeyStore keyStore = KeyStore.getInstance(keyStoreType);
        	  	    keyStore.load(null, null);
        	  	    keyStore.setCertificateEntry("ca", ca);
        	  
        	  	    // Create a TrustManager that trusts the CAs in our KeyStore
        	  	    String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        	  	    TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        	  	    tmf.init(keyStore);
        	  
        	  	    // Create an SSLContext that uses our TrustManager
        	  	    SSLContext context = SSLContext.getInstance("TLS");
        	  	    context.init(null, tmf.getTrustManagers(), null);            	 


                // Tell the URLConnection to use a SocketFactory from our SSLContext
                    conn.setSSLSocketFactory(context.getSocketFactory());
                    // PUT must be set before connect(); if it were set after, the connection would
                    // keep its default method or throw.
                    conn.setRequestMethod("PUT");
        	  	    conn.connect(); 

        	  	    // write the data
                    DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                    // The object's JSON text is written as UTF-8. A null object fails here and the
                    // call returns null with TIMEOUT.
                    String aa = object_to_put.toString() ;
                    dos.write(aa.getBytes("UTF-8"));
                    dos.flush();
                    dos.close();
                        
                    StringBuilder sb = new StringBuilder();
        	  	    	
               	    // Only status 200 returns the body. Other success codes such as 204 are
               	    // treated as errors.
               	    int rc = conn.getResponseCode() ;
                    if (rc == 200) {	
                        System.out.println("IPEC_Mob_Prog: PUT_to_URL HTTP OK!" );
                        BufferedReader br;
                        br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8" )); 
                        String line = null;    
                        while ((line = br.readLine()) != null) { 
        		             sb.append(line);
        	            }
                        br.close(); 			    	    
        	            ret = sb.toString();    
                    } else {
                           System.out.println("IPEC_Mob_Prog: PUT_to_URL ERROR! (" + rc + ")" );
              	         connection_error = IPEC_CONNECTION_ERROR_NO_HTTP_OK ;
              	         ret = null ;
                    } 
                } catch(Exception e) {
                    connection_error = IPEC_CONNECTION_ERROR_TIMEOUT ;
                    System.out.println("IPEC_Mob_Prog: PUT_to_URL Exception!!" );
                    e.printStackTrace();
                    ret = null ;
                } finally {
                    if (conn != null) { conn.disconnect(); } 
                }
      		} else {
                // Plain HTTP PUT. It sends a JSON body with Basic auth for the full system, and a
                // bodiless GET for lite.
                HttpURLConnection conn = null ;
                try {
                    conn = (HttpURLConnection)fromwebservice.openConnection();
                    
                    conn.setConnectTimeout(IPEC_CONNECTION_GENERAL_TIMEOUT);
                    conn.setReadTimeout(IPEC_CONNECTION_GENERAL_TIMEOUT);
                    
                    // Lite mode turns the update into a GET on the api.php URL built above, with
                    // no header and no body.
                    if (!LITE_SYSTEM) {
                        conn.setDoInput(true);
                        conn.setDoOutput(true);
                        conn.setUseCaches(false);
                        conn.setRequestProperty("Content-Type", "application/json");
                        byte[] data = clear_login.getBytes();
                        byte[] encoded = Base64.encode(data, Base64.NO_WRAP);
                        conn.setRequestProperty("Authorization", "Basic " +new String(encoded));
                        conn.setRequestMethod("PUT");
                    } else {
                        conn.setRequestMethod("GET");
                        conn.setDoInput(true);
                    }
                    
                    
                    
                    conn.connect(); 
                    // write the data
                    if (!LITE_SYSTEM) {
                        DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                        String aa = object_to_put.toString() ;
                        dos.write(aa.getBytes("UTF-8"));
                        dos.flush();
                        dos.close();
                    }
                    
                    StringBuilder sb = new StringBuilder();
                  
        	  	   int rc = conn.getResponseCode() ;
                   if (rc == 200) {
                        BufferedReader br;
                        br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8" )); 
                        String line = null;    
                        while ((line = br.readLine()) != null) { 
        		             sb.append(line);
        	            }
                        br.close(); 	                        
        	            ret = sb.toString();
                   } else {			    
                           System.out.println("IPEC_Mob_Prog: ERROR = " + conn.getResponseMessage());
              	           connection_error = IPEC_CONNECTION_ERROR_NO_HTTP_OK ;
              	           ret = null ;
                   } 
                } catch(Exception e) {
                    connection_error = IPEC_CONNECTION_ERROR_TIMEOUT ;
                    e.printStackTrace();
                    System.out.println("IPEC_Mob_Prog: Exception!!" );
                    ret = null ;
                } finally {
                    if (conn != null) { conn.disconnect(); } 
                }                            
       		}
        } 
      // =====================================================================================================================
      //  return
      // ================================================
      // =====================================================================================================================
        return ret;	
    }	
     
    
    
    
    
    
    
    
    
	/**
	 * Deletes one record by id. The full system issues a DELETE to "<collection>/<id>/" with Basic
	 * auth and no request body. Lite mode sends an api.php GET built from the current agent_*
	 * fields, for sites and assets only. It returns the 200 response body or null.
	 */
	public String DELETE_to_URL (int type, String id_of_object_to_delete, JSONObject object_to_post) {

    	
    	String ret = null;
    	URL fromwebservice;
    	
    	boolean make_insecure_connection= false;
    	String aux = null;


    	boolean use_it_is_https = false;
    	use_it_is_https = USE_HTTPS ;
    	
 
    	String clear_login = null;
        boolean param_is_ok = false;      

       
        // As with POST and PUT, no operation here forces HTTPS.
        if (use_it_is_https) {
        	aux = IPEC_HEADER_URL_HTTPS ; 
        } else { 
        	aux = IPEC_HEADER_URL_HTTP ; 
        }
        
        
       	// Permits network I/O on the calling thread, as in the other request methods.
       	StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
    	StrictMode.setThreadPolicy(policy);
		

        connection_error = IPEC_CONNECTION_ERROR_NONE ;
         
        
        
        if (!LITE_SYSTEM) {
            switch (type) {
                case IPEC_CONNECTION_DELETE_SGS:  
                    clear_login = signed_in_login_string+":"+signed_in_password_string ;
                    // The id is appended unencoded between two separators, for example
                    // "/sgs/<id>/". All five full-system delete cases follow this shape with their
                    // own collection root.
                    aux = aux + url_entry_point + IPEC_SGS_VALIDATE_URL_1 + File.separator + id_of_object_to_delete + File.separator ;
                    param_is_ok = skip_temp_sgs_delete ? false : true ;	
                    System.out.println("IPEC_Mob_Prog: DELETE_to_URL -> DELETE_SGS -> URL " + aux);
                    break;
                case IPEC_CONNECTION_DELETE_SITE:
                    clear_login = signed_in_login_string+":"+signed_in_password_string ;
                    aux = aux + url_entry_point + IPEC_SITES_LIST_URL_1 + File.separator + id_of_object_to_delete + File.separator ;
                    param_is_ok = skip_temp_site_delete ? false : true ;
                    System.out.println("IPEC_Mob_Prog: DELETE_to_URL -> DELETE_SITE -> URL " + aux);
                    break;
                case IPEC_CONNECTION_DELETE_ASSET:
                    clear_login = signed_in_login_string+":"+signed_in_password_string ;
                    aux = aux + url_entry_point + IPEC_ASSETS_LIST_URL_1 + File.separator + id_of_object_to_delete + File.separator ;
                    param_is_ok = skip_temp_asset_delete ? false : true ;
                    System.out.println("IPEC_Mob_Prog: DELETE_to_URL -> DELETE_ASSET -> URL " + aux);
                    break;
                // Unlike PUT, measurements can be deleted in the full system, at
                // "/measurement/<id>/".
                case IPEC_CONNECTION_DELETE_MEASUREMENT:
                    clear_login = signed_in_login_string+":"+signed_in_password_string ;
                    aux = aux + url_entry_point + IPEC_MEASUREMENT_LIST_URL_1 + File.separator + id_of_object_to_delete + File.separator ;
                    param_is_ok = skip_temp_measurement_delete ? false : true ;
                    System.out.println("IPEC_Mob_Prog: DELETE_to_URL -> DELETE_MEASUREMENT -> URL " + aux);
                    break;
                case IPEC_CONNECTION_DELETE_USER:
                    clear_login = signed_in_login_string+":"+signed_in_password_string ;
                    aux = aux + url_entry_point + IPEC_USERS_LIST_URL_1 + File.separator + id_of_object_to_delete + File.separator ;
                    param_is_ok = skip_temp_user_delete ? false : true ;
                    System.out.println("IPEC_Mob_Prog: DELETE_to_URL -> DELETE_USER -> URL " + aux);
                    break;
                default: 
                    break;
            }
        } else {
            switch (type) {
                // Only the site and asset cases build a lite URL. Like the other lite writes, they
                // read the agent_* fields set by the last setParameters call, without a reset.
                case IPEC_CONNECTION_DELETE_SGS:  
                    
                    break;
                case IPEC_CONNECTION_DELETE_SITE:
                    aux = aux + url_entry_point + IPEC_API_URL_LITE_PORT + "/" + IPEC_API_URL_LITE;
                    
                    String new_line_1 = "&" ;
                    String equal_to = "=" ;
                    String question_mark = "?" ;
                    
                    aux = aux + question_mark + "identifier" + equal_to + FROM_WEB_QUERY_FOR_AGENT_API_LITE_SYSTEM_GET_DELETE_SITE ;
                    aux = aux + new_line_1 + "language" + equal_to + agent_language ;
                    aux = aux + new_line_1 + "url" + equal_to + agent_url ;
                    aux = aux + new_line_1 + "username" + equal_to + agent_username ;
                    aux = aux + new_line_1 + "password" + equal_to + agent_password ;
                    aux = aux + new_line_1 + "content" + equal_to + agent_content ;
                    aux = aux + new_line_1 + "site" + equal_to + agent_site ;
                    aux = aux + new_line_1 + "asset" + equal_to + agent_asset ;
                    aux = aux + new_line_1 + "measurement" + equal_to + agent_measurement ;
                    aux = aux + new_line_1 + "user" + equal_to + agent_user ;
                    aux = aux + new_line_1 + "instrument" + equal_to + agent_instrument ;
                    aux = aux + new_line_1 + "filter" + equal_to + agent_filter ;
                    aux = aux + new_line_1 + "from" + equal_to + agent_from ;
                    aux = aux + new_line_1 + "to" + equal_to + agent_to ;
                    aux = aux + new_line_1 + "p1" + equal_to + agent_p1 ;
                    aux = aux + new_line_1 + "p2" + equal_to + agent_p2 ;
                    aux = aux + new_line_1 + "p3" + equal_to + agent_p3 ;
                    aux = aux + new_line_1 + "p4" + equal_to + agent_p4 ;
                    aux = aux + new_line_1 + "p5" + equal_to + agent_p5 ;
                    aux = aux + new_line_1 + "p6" + equal_to + agent_p6 ;
                    aux = aux + new_line_1 + "p7" + equal_to + agent_p7 ;
                    aux = aux + new_line_1 + "p8" + equal_to + agent_p8 ;

                    System.out.println("IPEC_Mob_Prog: DELETE_to_URL -> DELETE_SITE -> URL " + aux.replace("&password=" + agent_password, "&password=****"));
                    
                    param_is_ok = true ;
                    break;
                case IPEC_CONNECTION_DELETE_ASSET:
                    aux = aux + url_entry_point + IPEC_API_URL_LITE_PORT + "/" + IPEC_API_URL_LITE;
                    
                    new_line_1 = "&" ;
                    equal_to = "=" ;
                    question_mark = "?" ;
                    
                    aux = aux + question_mark + "identifier" + equal_to + FROM_WEB_QUERY_FOR_AGENT_API_LITE_SYSTEM_GET_DELETE_ASSET ;
                    aux = aux + new_line_1 + "language" + equal_to + agent_language ;
                    aux = aux + new_line_1 + "url" + equal_to + agent_url ;
                    aux = aux + new_line_1 + "username" + equal_to + agent_username ;
                    aux = aux + new_line_1 + "password" + equal_to + agent_password ;
                    aux = aux + new_line_1 + "content" + equal_to + agent_content ;
                    aux = aux + new_line_1 + "site" + equal_to + agent_site ;
                    aux = aux + new_line_1 + "asset" + equal_to + agent_asset ;
                    aux = aux + new_line_1 + "measurement" + equal_to + agent_measurement ;
                    aux = aux + new_line_1 + "user" + equal_to + agent_user ;
                    aux = aux + new_line_1 + "instrument" + equal_to + agent_instrument ;
                    aux = aux + new_line_1 + "filter" + equal_to + agent_filter ;
                    aux = aux + new_line_1 + "from" + equal_to + agent_from ;
                    aux = aux + new_line_1 + "to" + equal_to + agent_to ;
                    aux = aux + new_line_1 + "p1" + equal_to + agent_p1 ;
                    aux = aux + new_line_1 + "p2" + equal_to + agent_p2 ;
                    aux = aux + new_line_1 + "p3" + equal_to + agent_p3 ;
                    aux = aux + new_line_1 + "p4" + equal_to + agent_p4 ;
                    aux = aux + new_line_1 + "p5" + equal_to + agent_p5 ;
                    aux = aux + new_line_1 + "p6" + equal_to + agent_p6 ;
                    aux = aux + new_line_1 + "p7" + equal_to + agent_p7 ;
                    aux = aux + new_line_1 + "p8" + equal_to + agent_p8 ;

                    System.out.println("IPEC_Mob_Prog: DELETE_to_URL -> DELETE_ASSET-> URL " + aux.replace("&password=" + agent_password, "&password=****"));

                    param_is_ok = true ;
                    break;
                case IPEC_CONNECTION_DELETE_MEASUREMENT:
                    break;
                case IPEC_CONNECTION_DELETE_USER:
                    break;
                default: 
                    break;
            }
        }
        
        

		// =====================================================================================================================
		// IF THE PREVIOUS STEPS ARE NOT OK THEN RETURN
		// ================================================
		// =====================================================================================================================

        if (!param_is_ok) { return null; }
        
        

		// =====================================================================================================================
		//  opening DELETE url 
		//  getting response string
		// ================================================
		// =====================================================================================================================
        try {
            fromwebservice = new URL(aux);
            make_insecure_connection = true ;
        } catch (Exception e) {
            fromwebservice = null;
        }
       
        if (make_insecure_connection == true) {
          
     	// =====================================================================================================================
     	//  IT IS AN HTTPS CONNECTION
     	// ================================================
     	// =====================================================================================================================
      		if (use_it_is_https) {
      		    
                // HTTPS DELETE: Basic header and pinned certificate as before. doOutput is not set
                // and no body stream is opened.
                HttpsURLConnection conn = null ;

      		    try {
                    conn = (HttpsURLConnection) fromwebservice.openConnection();
                    
                    conn.setConnectTimeout(IPEC_CONNECTION_GENERAL_TIMEOUT);
                    conn.setReadTimeout(IPEC_CONNECTION_GENERAL_TIMEOUT);
                    
                    conn.setUseCaches(false);
                    // A form content type is declared even though nothing is written. The request
                    // carries only the URL and its headers.
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    byte[] data = clear_login.getBytes();
                    byte[] encoded = Base64.encode(data, Base64.NO_WRAP);
                    conn.setRequestProperty("Authorization", "Basic " +new String(encoded));
                    
        	  	    CertificateFactory cf = CertificateFactory.getInstance("X.509");
                    InputStream caInput=null ;
                    if (url_entry_point.indexOf("onlinepd") >= 0) {
                        caInput = ctx.getResources().openRawResource(R.raw.onlinepd_cert);
                    } else {
                        caInput = ctx.getResources().openRawResource(R.raw.ipec_cert);
                    }
        	  	    Certificate ca; try { ca = cf.generateCertificate(caInput); } finally { caInput.close(); }
        	  	    System.out.println("ca=" + ((X509Certificate) ca).getSubjectDN());
        	  
        	  	    // Create a KeyStore containing our trusted CAs
        	  	    String keyStoreType = KeyStore.getDefaultType();
        	  	    KeyStore keyStore = KeyStore.getInstance(keyStoreType);
        	  	    keyStore.load(null, null);
        	  	    keyStore.setCertificateEntry("ca", ca);
        	  
        	  	    // Create a TrustManager that trusts the CAs in our KeyStore
        	  	    String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        	  	    TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        	  	    tmf.init(keyStore);
        	  
        	  	    // Create an SSLContext that uses our TrustManager
        	  	    SSLContext context = SSLContext.getInstance("TLS");
        	  	    context.init(null, tmf.getTrustManagers(), null);            	 


                    // Tell the URLConnection to use a SocketFactory from our SSLContext
                    conn.setSSLSocketFactory(context.getSocketFactory());
                    // The method must be set before connect(). The response is then read only if
                    // the status is 200.
                    conn.setRequestMethod("DELETE");
        	  	    conn.connect(); 
               	    
               	    StringBuilder sb = new StringBuilder();
               	    
               	    int rc = conn.getResponseCode() ;
                    // A 200 reply returns its body joined into one line. Any other status sets
                    // NO_HTTP_OK and returns null.
                    if (rc == 200) {	
                        System.out.println("IPEC_Mob_Prog: DELETE_to_URL HTTP OK!" );
                        BufferedReader br;
                        br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8" )); 
                        String line = null;    
                        while ((line = br.readLine()) != null) { 
        		             sb.append(line);
        	            }
                        br.close(); 			    	    
        	            ret = sb.toString();    
                    } else {
                           System.out.println("IPEC_Mob_Prog: DELETE_to_URL ERROR! (" + rc + ")" );
              	         connection_error = IPEC_CONNECTION_ERROR_NO_HTTP_OK ;
              	         ret = null ;
                    } 
                } catch(Exception e) {
                    connection_error = IPEC_CONNECTION_ERROR_TIMEOUT ;
                    System.out.println("IPEC_Mob_Prog: DELETE_to_URL Exception!!" );
                    e.printStackTrace();
                    ret = null ;
                } finally {
                    if (conn != null) { conn.disconnect(); } 
                }
      		} else {
                // Plain HTTP DELETE: a real DELETE with Basic auth for the full system, and a
                // bodiless GET with no header for lite.
                HttpURLConnection conn = null ;
                try {
                    conn = (HttpURLConnection)fromwebservice.openConnection();
                    
                    conn.setConnectTimeout(IPEC_CONNECTION_GENERAL_TIMEOUT);
                    conn.setReadTimeout(IPEC_CONNECTION_GENERAL_TIMEOUT);
                    
                    // The full system gets caching disabled, the header and the DELETE method. The
                    // lite branch only switches to GET, since its query string already names the
                    // delete operation.
                    if (!LITE_SYSTEM) {
                        conn.setUseCaches(false);
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        byte[] data = clear_login.getBytes();
                        byte[] encoded = Base64.encode(data, Base64.NO_WRAP);
                        conn.setRequestProperty("Authorization", "Basic " +new String(encoded));
                        conn.setRequestMethod("DELETE");
                    } else {
                        conn.setRequestMethod("GET");
                        conn.setDoInput(true);
                    }
                    
                    conn.connect(); 
                    
                    StringBuilder sb = new StringBuilder();
                    
                       int rc = conn.getResponseCode() ;
                    // The same 200-only rule and single-line body reading apply as in every other
                    // branch.
                    if (rc == 200) {
                        BufferedReader br;
                        br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8" )); 
                        String line = null;    
                        while ((line = br.readLine()) != null) { 
                              sb.append(line);
                          }
                        br.close();                             
                          ret = sb.toString();
                    } else {
                           System.out.println("IPEC_Mob_Prog: ERROR = " + conn.getResponseMessage());
                          connection_error = IPEC_CONNECTION_ERROR_NO_HTTP_OK ;
                          ret = null ;
                    } 
                } catch(Exception e) {
                    // Any exception in this branch, from opening the connection to reading the
                    // body, is reported as TIMEOUT, and the method returns null.
                    connection_error = IPEC_CONNECTION_ERROR_TIMEOUT ;
                    e.printStackTrace();
                    System.out.println("IPEC_Mob_Prog: Exception!!" );
                    ret = null ;
                } finally {
                    if (conn != null) { conn.disconnect(); } 
                }                        
      		}
        } 
      // =====================================================================================================================
      //  return
      // ================================================
      // =====================================================================================================================
        return ret;	
    }	
    

	
	
}
