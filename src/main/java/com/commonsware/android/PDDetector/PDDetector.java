package com.commonsware.android.PDDetector;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProviderClient;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.commonsware.android.IPEC_Connection.IPEC_Connection;
import com.commonsware.android.IPEC_Help.IPEC_Help;
import com.commonsware.android.IPEC_License.IPEC_License;
import com.commonsware.android.IPEC_Location.IPEC_Location;
import com.commonsware.android.IPEC_PRPS.IPEC_PRPS;
import com.commonsware.android.IPEC_RTU_Device.IPEC_RTU_Device;
import com.commonsware.android.IPEC_RTU_LiveListView.IPEC_RTU_LiveListView;
import com.commonsware.android.IPEC_RTU_Sync.IPEC_RTU_Sync;
import com.commonsware.android.IPEC_Selection.IPEC_Selection;
import com.commonsware.android.IPEC_Setup.IPEC_Setup;
import com.commonsware.android.IPEC_Sync.IPEC_Sync;
import com.commonsware.android.IPEC_User.IPEC_User;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;

////******** THE APP: creates the helpers once, shows one screen at a time and routes each tap

public class PDDetector extends Activity implements View.OnClickListener
{
	// ---------- helpers, created once in onCreate
	public IPEC_Utilities Utility = null;
	public IPEC_Setup Setup = null;
	public IPEC_Connection Conn = null;
	public IPEC_License License = null;
	public IPEC_User User = null;
	public IPEC_Sync Sync = null;
	public IPEC_RTU_Sync RTU_Sync = null;
	public IPEC_RTU_Device RTU_Dev = null;
	public IPEC_Selection Selection = null;
	public IPEC_Help Help = null;
	public IPEC_Location Loc1 = null;
	public IPEC_Location Loc2 = null;
	public IPEC_PRPS PRPS = null;

	// ---------- app variant: iHost (launcher alias with meta-data is_ihost) or scanner
	public boolean is_ihost = false;
	public boolean is_scanner = true;
	public boolean is_service = false;

	public int current_layout = 0;
	public final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// the helpers talk to the server synchronously from the screens' state machines
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
		try {
			ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
			if (info.metaData != null)
				is_ihost = info.metaData.getBoolean("is_ihost", false);
		} catch (PackageManager.NameNotFoundException e) {
			is_ihost = false;
		}
		is_scanner = !is_ihost;

		Utility = new IPEC_Utilities(this);
		Setup = new IPEC_Setup(this, false);
		Setup.load_app_setup();
		Setup.load_app_substation_asset();
		Conn = new IPEC_Connection(this);
		Conn.setUtility(Utility);
		applyConnectionSettings();
		License = new IPEC_License(this, Utility, false);
		User = new IPEC_User(this, Conn);
		Sync = new IPEC_Sync(this, Conn, Utility);
		RTU_Sync = new IPEC_RTU_Sync(this, Utility);
		RTU_Dev = new IPEC_RTU_Device(this, RTU_Sync, Utility);
		Selection = new IPEC_Selection(this);
		Help = new IPEC_Help(this);
		Loc1 = new IPEC_Location(this, 1, Utility);
		Loc2 = new IPEC_Location(this, 3, Utility);
		PRPS = new IPEC_PRPS(this, Utility);

		// licence check: the stored code, locally then over the network
		License.load_license();
		if (checkLicense(License.code))
			afterLicenseCheck();
		else
			showLicenseScreen();
	}

	// URL entry point and HTTPS from the settings
	public void applyConnectionSettings()
	{
		if (Setup.url_entry_point != null)
			Conn.setURLEntryPoint(Setup.url_entry_point);
		Conn.USE_HTTPS = Setup.https;
	}

	public void showScreen(int layout)
	{
		current_layout = layout;
		setContentView(layout);
		bindClicks(findViewById(android.R.id.content));
	}

	// every button and clickable view of the screen (rows made in code included) reports its taps here
	public void bindClicks(View v)
	{
		if (v == null || v instanceof AdapterView)
			return;
		if (v.isClickable() && !(v instanceof EditText))
			v.setOnClickListener(this);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				bindClicks(((ViewGroup) v).getChildAt(i));
	}

	public String getViewText(int id)
	{
		return ((TextView) findViewById(id)).getText().toString();
	}

	public void setViewText(int id, String text)
	{
		((TextView) findViewById(id)).setText(text);
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		if (id == R.id.input_button_license) {
			License.code = getViewText(R.id.input_text_license).trim();
			License.save_license();
			if (checkLicense(License.code)) {
				Utility.display_Toast(getString(R.string.code_has_been_accepted_lang_string));
				afterLicenseCheck();
			} else
				setViewText(R.id.license_status, getString(R.string.code_your_entered_has_not_been_accepted_lang_string));
		}
		else if (id == R.id.input_button_signin)
			signIn(getViewText(R.id.input_text_login).trim(), getViewText(R.id.input_text_password));
		else if (id == R.id.input_button_signout)
			signOut();
		else if (!onClickSettings(v) && !onClickDevice(v) && !onClickLists(v) && !onClickScan(v) && !onClickSync(v)
				&& !onClickEEPROM(v) && !onClickFirmware(v) && !onClickRTU(v) && !onClickNotifications(v))
			System.out.println("IPEC_Mob_Prog: tap not routed " + id);
	}

	// ===================================================== licence
	public boolean checkLicense(String code)
	{
		if (code == null || code.length() == 0)
			return false;
		return License.validateLicenseHardcoded(code) || License.validateLicenseOverTheNetwork(code);
	}

	public void showLicenseScreen()
	{
		showScreen(R.layout.license);
		setViewText(R.id.input_text_license, "");
	}

	// what a passed licence check leads to
	public void afterLicenseCheck()
	{
		showSignIn();
	}

	// ===================================================== sign in / sign out
	public void showSignIn()
	{
		showScreen(R.layout.main);
		setViewText(R.id.input_text_login, User.getUsernameOfTheLastSignedInUser());
	}

	public void signIn(String login, String password)
	{
		boolean ok = false;
		if (login.length() > 0 && password.length() > 0) {
			if (User.checkHardCodedUser(login, password, is_service, is_ihost, is_scanner))
				ok = true;
			else if (User.checkIfUserIsKnown(login, password)) {
				ok = true;
				// the server, when it answers, gives the user id for this session
				User.validateUserOverTheNetwork(login, password, true);
			}
			else if (User.validateUserOverTheNetwork(login, password, false)) {
				ok = true;
				User.saveCurrentUserAsKnown();
			}
		}
		if (ok) {
			User.saveThisUserAsLastSignedInUser(login, password);
			showMainMenu();
		}
		else {
			int error;
			switch (User.user_error) {
			case IPEC_User.IPEC_USER_ERROR_TIMEOUT: error = R.string.sign_in_error_timeout_connection_lang_string; break;
			case IPEC_User.IPEC_USER_ERROR_NO_HTTP_OK: error = R.string.sign_in_error_no_http_ok_lang_string; break;
			default: error = R.string.sign_in_error_username_not_recognized_lang_string; break;
			}
			setViewText(R.id.sign_in_status, getString(error));
		}
	}

	public void showMainMenu()
	{
		if (User.IsIHostApp()) startRTUPolling();
		if (User.IsIHostApp())
			showScreen(R.layout.main_menu_ihost_app);
		else if (User.IsScannerApp())
			showScreen(R.layout.main_menu_scanner_app);
		else
			showScreen(R.layout.main_menu_service_app);
	}

	public void signOut()
	{
		User.SignOff();
		showSignIn();
	}

	// ===================================================== settings (issue 7)
	boolean onClickSettings(View v) { return false; }

	// ===================================================== device (issue 8)
	boolean onClickDevice(View v) { return false; }

	// ===================================================== sites, assets, measurements (issue 9)
	boolean onClickLists(View v) { return false; }

	// ===================================================== scan and trend (issue 10)
	boolean onClickScan(View v) { return false; }

	// ===================================================== sync and admin (issue 11)
	boolean onClickSync(View v) { return false; }

	// ===================================================== EEPROM map (issue 12)
	boolean onClickEEPROM(View v) { return false; }

	// ===================================================== firmware upgrade (issue 13)
	boolean onClickFirmware(View v) { return false; }

	// ===================================================== RTU messages (issue 14)
	boolean onClickRTU(View v)
	{
		int id = v.getId();
		int layout = current_layout;
		if (id == R.id.input_button_rtu_list && layout == R.layout.main_menu_ihost_app)
			showRTUList();
		else if (id == R.id.input_button_refresh && layout == R.layout.main_menu_ihost_app)
			pollRTUMessages();
		else if (id == R.id.input_button_ihost_create_new_rtu && layout == R.layout.project_rtus_list_ihost_app_standard_user)
			showScreen(R.layout.ihost_create_new_rtu_standard_user);
		else if (id == R.id.input_button_ihost_create_new_rtu && layout == R.layout.ihost_create_new_rtu_standard_user) {
			rtus.addItem(getViewText(R.id.input_text_ihost_new_rtu_name).trim());
			showRTUList();
		}
		else if (layout == R.layout.project_rtus_list_ihost_app_standard_user && id >= IPEC_RTU_LiveListView.PROJECT_RTUS_SERIAL_NUMBER_STARTING_ID
				&& id < IPEC_RTU_LiveListView.PROJECT_RTUS_FINISHING_ROW_ID) {
			rtus.setSelectedResource(Selection.select_resource_rtus_list(v, rtus.getNumberOfResourcesOnTheScreen(), rtus.getSelectedResource()));
			if (rtus.getSelectedResource() < 0)
				return true;
			rtu_index = rtus.getUnSortedIDOfSelectedResource();
			rtu_id = rtus.getIDOfSelectedResource();
			rtu_name = rtus.getNameOfSelectedResource();
			showSMSList();
		}
		else if (layout == R.layout.project_smss_list_ihost_app_standard_user && id >= IPEC_RTU_LiveListView.PROJECT_SMSS_DATE_TIME_STARTING_ID
				&& id < IPEC_RTU_LiveListView.PROJECT_SMSS_TEV_FLAG_STARTING_ID) {
			smss.setSelectedResource(Selection.select_resource_smss_list(v, smss.getNumberOfResourcesOnTheScreen(), smss.getSelectedResource()));
			if (smss.getSelectedResource() >= 0)
				showRTUView(R.layout.project_sms_details_ihost_app_standard_user, IPEC_RTU_LiveListView.LIVE_LIST_VIEW_TYPE_SMS_DETAILS,
						smss.getIDOfSelectedResource(), 0);
		}
		else if (id == R.id.ihost_sms_preview_rtu_name && layout == R.layout.project_smss_list_ihost_app_standard_user)
			showEditRTU();
		else if (id == R.id.input_button_edit_rtu_save && layout == R.layout.ihost_edit_rtu_standard_user)
			saveRTU();
		else if (id == R.id.input_button_edit_rtu_delete && layout == R.layout.ihost_edit_rtu_standard_user) {
			if (!RTU_Sync.DeleteRTUFolder(rtu_id))
				Utility.display_Toast(getString(R.string.error_the_requested_operation_was_not_successful_lang_string));
			showRTUList();
		}
		else if (id == R.id.input_button_ihost_sms_preview_sms && isRTUScreen(layout))
			showRTUView(R.layout.project_smss_preview_sms_ihost_app_standard_user, IPEC_RTU_LiveListView.LIVE_LIST_VIEW_TYPE_SMS_PREVIEW, null, 0);
		else if (id == R.id.input_button_ihost_sms_preview_graphs && isRTUScreen(layout))
			showGraphs();
		else if (layout == R.layout.project_smss_preview_graphs_ihost_app_standard_user && trendType(id) > 0)
			showRTUView(R.layout.ihost_rtu_trend, IPEC_RTU_LiveListView.LIVE_LIST_VIEW_TYPE_RTU_TREND, null, trendType(id));
		else if (layout == R.layout.project_smss_preview_graphs_ihost_app_standard_user && prpdType(id) > 0)
			showRTUView(R.layout.ihost_sms_prpd_trend, IPEC_RTU_LiveListView.LIVE_LIST_VIEW_TYPE_SMS_PRPD_TREND, null, prpdType(id));
		else if (id == R.id.input_button_back && layout == R.layout.project_rtus_list_ihost_app_standard_user)
			showMainMenu();
		else if (id == R.id.input_button_back && (layout == R.layout.ihost_create_new_rtu_standard_user || layout == R.layout.project_smss_list_ihost_app_standard_user))
			showRTUList();
		else if (id == R.id.input_button_back && (layout == R.layout.ihost_rtu_trend || layout == R.layout.ihost_sms_prpd_trend))
			showGraphs();
		else if (id == R.id.input_button_back && isRTUScreen(layout))
			showSMSList();
		else
			return false;
		return true;
	}

	public IPEC_RTU_LiveListView rtus = null;		// the RTU list (type 1)
	public IPEC_RTU_LiveListView smss = null;		// the messages of the chosen RTU (type 2)
	public IPEC_RTU_LiveListView rtu_view = null;	// details, preview, trend or cumulative PRPD of them (types 3, 8, 4, 5)
	public String rtu_id = null;					// folder of the chosen RTU (rtuN)
	public String rtu_name = null;
	public int rtu_index = -1;						// its position in the database's listing
	public static final int RTU_POLL_INTERVAL_MS = 60 * 1000;

	// the screens that show one RTU's messages, with the back button leading to its message list
	boolean isRTUScreen(int layout)
	{
		return layout == R.layout.project_smss_list_ihost_app_standard_user || layout == R.layout.project_sms_details_ihost_app_standard_user
				|| layout == R.layout.project_smss_preview_sms_ihost_app_standard_user || layout == R.layout.project_smss_preview_graphs_ihost_app_standard_user
				|| layout == R.layout.ihost_edit_rtu_standard_user;
	}

	static final int[] TREND_BUTTONS = {R.id.trend_select_temperature, R.id.trend_select_humidity, R.id.trend_select_tev_avg, R.id.trend_select_ae1_avg,
			R.id.trend_select_ae2_avg, R.id.trend_select_ae3_avg, R.id.trend_select_tev_max, R.id.trend_select_ae1_max, R.id.trend_select_ae2_max, R.id.trend_select_ae3_max};
	static final int[] PRPD_BUTTONS = {R.id.input_button_prpd_tev, R.id.input_button_prpd_ae1, R.id.input_button_prpd_ae2, R.id.input_button_prpd_ae3};

	// trend type 1 to 10 (temperature ... AE3 max) of a trend button, else 0
	static int trendType(int id)
	{
		for (int i = 0; i < TREND_BUTTONS.length; i++)
			if (TREND_BUTTONS[i] == id)
				return i + 1;
		return 0;
	}

	// PRPD type 1 to 4 (TEV, AE1, AE2, AE3) of a cumulative PRPD button, else 0
	static int prpdType(int id)
	{
		for (int i = 0; i < PRPD_BUTTONS.length; i++)
			if (PRPD_BUTTONS[i] == id)
				return i + 1;
		return 0;
	}

	IPEC_RTU_LiveListView newRTUView(int type, String rtu, String sms)
	{
		IPEC_RTU_LiveListView view = new IPEC_RTU_LiveListView(type, this, RTU_Sync, Utility, Selection, null, RTU_Dev, rtu, sms);
		view.setPhoneScreenWidth(getResources().getDisplayMetrics().widthPixels);
		view.setRTUName(rtu_name);
		return view;
	}

	// runs a list's state machine on the UI thread, one step a message, while its screen shows
	void runRTUSteps(final IPEC_RTU_LiveListView view)
	{
		final int layout = current_layout;
		handler.post(new Runnable() {
			public void run() {
				if (current_layout != layout)
					return;
				if (view.HasFinished()) {
					bindClicks(findViewById(android.R.id.content));
					return;
				}
				view.step();
				handler.post(this);
			}
		});
	}

	public void showRTUList()
	{
		showScreen(R.layout.project_rtus_list_ihost_app_standard_user);
		rtus = newRTUView(IPEC_RTU_LiveListView.LIVE_LIST_VIEW_TYPE_RTUS, null, null);
		rtus.start(0, true);
		runRTUSteps(rtus);
	}

	public void showSMSList()
	{
		showScreen(R.layout.project_smss_list_ihost_app_standard_user);
		smss = newRTUView(IPEC_RTU_LiveListView.LIVE_LIST_VIEW_TYPE_SMSS, rtu_id, null);
		smss.start(0, true);
		runRTUSteps(smss);
	}

	void showGraphs()
	{
		showRTUView(R.layout.project_smss_preview_graphs_ihost_app_standard_user, IPEC_RTU_LiveListView.LIVE_LIST_VIEW_TYPE_SMS_PREVIEW, null, 0);
	}

	// one of the views on the chosen RTU's messages: details of one (sms), preview of the newest, trend or cumulative PRPD of all
	void showRTUView(int layout, int type, String sms, int trend_or_prpd_type)
	{
		showScreen(layout);
		// the messages as stored now (some may have come in since the list was built)
		smss.reload();
		if (type == IPEC_RTU_LiveListView.LIVE_LIST_VIEW_TYPE_SMS_PREVIEW)
			sms = newestSMS();
		rtu_view = newRTUView(type, rtu_id, sms);
		if (type == IPEC_RTU_LiveListView.LIVE_LIST_VIEW_TYPE_RTU_TREND)
			rtu_view.trend_type = trend_or_prpd_type;
		if (type == IPEC_RTU_LiveListView.LIVE_LIST_VIEW_TYPE_SMS_PRPD_TREND) {
			rtu_view.setPRPDType(trend_or_prpd_type);
			rtu_view.prpd_larger_dots = Setup.prpd_larger_dots;
			rtu_view.prpd_number_of_instances_for_red_colour = Setup.prpd_number_of_instances_for_red_colour;
			rtu_view.ihost_prpd_encoding = Setup.ihost_prpd_encoding;
		}
		// the trends cover all the messages of the RTU
		rtu_view.trend_date_from = smsDate(false);
		rtu_view.trend_date_to = smsDate(true);
		rtu_view.copyItems(smss);
		if (type != IPEC_RTU_LiveListView.LIVE_LIST_VIEW_TYPE_SMS_DETAILS)
			rtu_view.reload();
		rtu_view.start(0, false);
		runRTUSteps(rtu_view);
	}

	// position in the message list of its newest (or oldest) message, -1 if none
	int smsPosition(boolean newest)
	{
		int found = -1;
		for (int i = 0; i < smss.getNumberOfResources(); i++)
			if (found < 0 || (smss.timestamps_sms[i] > smss.timestamps_sms[found]) == newest)
				found = i;
		return found;
	}

	String newestSMS()
	{
		int i = smsPosition(true);
		return i < 0 ? null : smss.getIDOfGivenResource(i);
	}

	String smsDate(boolean newest)
	{
		int i = smsPosition(newest);
		return i < 0 ? null : smss.dates_sms[i];
	}

	void showEditRTU()
	{
		showScreen(R.layout.ihost_edit_rtu_standard_user);
		setViewText(R.id.ihost_edit_rtu_id, rtu_id);
		setViewText(R.id.input_text_edit_rtu_name_status, RTU_Sync.getInfoOfAResource(3, rtu_index, null));
		setViewText(R.id.input_text_edit_rtu_sn_status, RTU_Sync.getInfoOfAResource(5, rtu_index, null));
		setViewText(R.id.input_text_edit_rtu_mobile_number_status, RTU_Sync.getInfoOfAResource(6, rtu_index, null));
		setViewText(R.id.input_text_edit_rtu_call_in_interval_status, RTU_Sync.getInfoOfAResource(7, rtu_index, null));
	}

	void saveRTU()
	{
		rtu_name = getViewText(R.id.input_text_edit_rtu_name_status).trim();
		if (RTU_Sync.UpdateRTUInfoFile(rtu_id, rtu_name, RTU_Sync.getInfoOfAResource(4, rtu_index, null),
				getViewText(R.id.input_text_edit_rtu_sn_status).trim(), getViewText(R.id.input_text_edit_rtu_mobile_number_status).trim(),
				getViewText(R.id.input_text_edit_rtu_call_in_interval_status).trim(), RTU_Sync.getInfoOfAResource(8, rtu_index, null),
				RTU_Sync.getInfoOfAResource(9, rtu_index, null), RTU_Sync.getInfoOfAResource(10, rtu_index, null),
				RTU_Sync.getInfoOfAResource(11, rtu_index, null)))
			Utility.display_Toast(getString(R.string.the_rtu_has_been_update_lang_string));
		showSMSList();
	}

	// the inbox is read every minute while the iHost app runs, and at each tap on refresh
	final Runnable rtu_poll = new Runnable() {
		public void run() {
			if (!User.HasSignedIn() || !User.IsIHostApp())
				return;
			pollRTUMessages();
			handler.postDelayed(this, RTU_POLL_INTERVAL_MS);
		}
	};

	public void startRTUPolling()
	{
		if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED)
			requestPermissions(new String[] {Manifest.permission.READ_SMS}, 14);
		handler.removeCallbacks(rtu_poll);
		handler.postDelayed(rtu_poll, RTU_POLL_INTERVAL_MS);
	}

	// stores each new RTU message under its RTU, then marks the RTUs that are late
	public void pollRTUMessages()
	{
		IPEC_RTU_LiveListView list = newRTUView(IPEC_RTU_LiveListView.LIVE_LIST_VIEW_TYPE_RTUS, null, null);
		list.loadItems(false, 0, 0);
		boolean added = false;
		try {
			// no inbox on a device without telephony
			ContentProviderClient inbox = getContentResolver().acquireContentProviderClient("sms");
			if (inbox != null)
				inbox.release();
			for (int n = 0; inbox != null && n < 256; n++) {
				RTU_Dev.readForNewSMS(false);
				if (RTU_Dev.result == IPEC_RTU_Device.IPEC_RTU_DEVICE_GET_NEW_SMS_NO_SMS)
					break;
				if (RTU_Dev.result == IPEC_RTU_Device.IPEC_RTU_DEVICE_GET_NEW_SMS_SMS_OK) {
					int i = list.getIndexOfRTUFromSerialNumber(RTU_Dev.sn);
					if (i < 0)
						i = list.getIndexOfRTUFromMobileNumber(RTU_Dev.number);
					if (i >= 0) {
						storeRTUMessage(list.getIDOfGivenResource(i), i);
						added = true;
					}
				}
				// handled, even when it cannot be decoded or has no RTU here, so that it holds up no later one
				RTU_Sync.HandleSMSIDListFile(2, 0, RTU_Dev.sms_id);
			}
		} catch (SecurityException e) {
			System.out.println("IPEC_Mob_Prog: pollRTUMessages: no access to the SMS inbox " + e);
		} finally {
			list.checkCommunication();
		}
		if (current_layout == R.layout.project_rtus_list_ihost_app_standard_user)
			showRTUList();
		else if (added && current_layout == R.layout.project_smss_list_ihost_app_standard_user)
			showSMSList();
	}

	// adds the message that RTU_Dev holds to the messages of RTU rtu (at position index), with its time and alarm state
	void storeRTUMessage(String rtu, int index)
	{
		newRTUView(IPEC_RTU_LiveListView.LIVE_LIST_VIEW_TYPE_SMSS, rtu, null).addItem(RTU_Dev.sms_content);
		String flag = RTU_Dev.IsAlarm(-1) ? IPEC_RTU_Sync.IPEC_SYNC_RTU_GENERAL_ALARM_FLAG_ID : IPEC_RTU_Sync.IPEC_SYNC_RTU_GENERAL_NO_ALARM_FLAG_ID;
		RTU_Sync.UpdateRTUInfoFile(rtu, RTU_Sync.getInfoOfAResource(3, index, null), RTU_Sync.getInfoOfAResource(4, index, null),
				RTU_Sync.getInfoOfAResource(5, index, null), RTU_Sync.getInfoOfAResource(6, index, null), RTU_Sync.getInfoOfAResource(7, index, null),
				Integer.toString(RTU_Dev.timestamp), flag, RTU_Sync.getInfoOfAResource(10, index, null), RTU_Sync.getInfoOfAResource(11, index, null));
	}

	// ===================================================== notifications and persons (issue 15)
	boolean onClickNotifications(View v) { return false; }
}
