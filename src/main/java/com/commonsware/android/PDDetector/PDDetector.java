/*
 * Runs the whole app in one activity. It builds the helper objects once, checks the licence and
 * the sign-in, then shows one layout at a time and records it in current_layout, which every tap
 * handler and every posted loop reads to decide whether it still applies. All taps arrive at
 * onClick, which tries the section handlers in a fixed chain until one claims the id. Work with
 * the detector runs as chains of callbacks on the main-thread handler: sendCommand sends one
 * command and polls for its reply, and detection, live views, scans, EEPROM reads and writes and
 * firmware upgrades each call it again from their callback. Lists run their step machines through
 * runSteps, and in the iHost app the SMS inbox is polled on the same handler every minute.
 */
package com.commonsware.android.PDDetector;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.ContentProviderClient;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.commonsware.android.IPEC_Connection.IPEC_Connection;
import com.commonsware.android.IPEC_Device.IPEC_Device;
import com.commonsware.android.IPEC_EEPROM_Map.IPEC_EEPROM_Map;
import com.commonsware.android.IPEC_Help.IPEC_Help;
import com.commonsware.android.IPEC_License.IPEC_License;
import com.commonsware.android.IPEC_LiveListView.IPEC_LiveListView;
import com.commonsware.android.IPEC_Location.IPEC_Location;
import com.commonsware.android.IPEC_PRPS.IPEC_PRPS;
import com.commonsware.android.IPEC_Protocol.IPEC_Protocol;
import com.commonsware.android.IPEC_RTU_Database.IPEC_RTU_Database;
import com.commonsware.android.IPEC_RTU_Device.IPEC_RTU_Device;
import com.commonsware.android.IPEC_RTU_LiveListView.IPEC_RTU_LiveListView;
import com.commonsware.android.IPEC_RTU_Sync.IPEC_RTU_Sync;
import com.commonsware.android.IPEC_Selection.IPEC_Selection;
import com.commonsware.android.IPEC_Setup.IPEC_Setup;
import com.commonsware.android.IPEC_Sync.IPEC_Sync;
import com.commonsware.android.IPEC_User.IPEC_User;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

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
	/**
	 * Two location helpers, built with different numbers. The sites list gets both, and the
	 * compass button starts both before it sorts by distance.
	 */
	public IPEC_Location Loc1 = null;
	public IPEC_Location Loc2 = null;
	public IPEC_PRPS PRPS = null;

	// ---------- app variant: iHost (launcher alias with meta-data is_ihost) or scanner
	public boolean is_ihost = false;
	/**
	 * Set in onCreate to the opposite of is_ihost, so exactly one of the two is true after
	 * start-up.
	 */
	public boolean is_scanner = true;
	/**
	 * Nothing in this class sets it to true. It only reaches User.checkHardCodedUser as it stands.
	 */
	public boolean is_service = false;

	/**
	 * Zero until the first showScreen. Handlers and loops compare it with layout resource ids to
	 * tell which screen is shown.
	 */
	public int current_layout = 0;
	/**
	 * Every post goes to the main thread. The RFCOMM thread and the GATT callbacks hop onto it
	 * before they touch views, Protocol or Dev, and every polling loop here runs through it.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// the helpers talk to the server synchronously from the screens' state machines
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
		try {
			// Reads the is_ihost flag from the activity's meta-data. With no meta-data, or if the
			// lookup fails, the app stays the scanner variant.
			ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
			if (info.metaData != null)
				is_ihost = info.metaData.getBoolean("is_ihost", false);
		} catch (PackageManager.NameNotFoundException e) {
			is_ihost = false;
		}
		is_scanner = !is_ihost;

		// Creation order matters. Utility is passed to most helpers, Setup must be loaded before
		// applyConnectionSettings copies it into Conn, Conn comes before User and Sync, and
		// RTU_Sync comes before RTU_Dev, which takes it.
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
		// checkLicense returns false for an empty stored code without a network call, so a first
		// start goes straight to the licence screen.
		if (checkLicense(License.code))
			afterLicenseCheck();
		else
			showLicenseScreen();
	}

	@Override
	protected void onDestroy()
	{
		// Removes the pending RTU poll, stops both location helpers and closes any device link, so
		// no posted work or radio link outlives the activity.
		handler.removeCallbacks(rtu_poll);
		Loc1.stop();
		Loc2.stop();
		disconnectDevice();
		super.onDestroy();
	}

	// URL entry point and HTTPS from the settings
	public void applyConnectionSettings()
	{
		// A null URL in the settings leaves Conn's own entry point in place.
		if (Setup.url_entry_point != null)
			Conn.setURLEntryPoint(Setup.url_entry_point);
		Conn.USE_HTTPS = Setup.https;
		// what the sync asks of the server
		Conn.sync_download_measurement_content = Setup.sync_download_measurement_content;
		// Conn keeps copies of these values in its own fields, so this has to run again each time
		// the settings change, as showSettings and leaveSettings do.
		Conn.IPEC_CONNECTION_CHECK_NUMBER_OF_WEEKS_FOR_DELETING_A_LIVE_MEASUREMENT = Setup.sync_number_of_weeks_for_deleting_a_live_measurement;
		Conn.IPEC_CONNECTION_CHECK_NUMBER_OF_WEEKS_FOR_GETTING_FRESH_MEASUREMENTS_FROM_SERVER = Setup.sync_number_of_weeks_for_getting_fresh_measurements_from_server;
	}

	public void showScreen(int layout)
	{
		// showScreen is the only place that sets current_layout, so it always names the layout
		// shown last. Loops that captured an older value stop at their next check.
		current_layout = layout;
		setContentView(layout);
		bindClicks(findViewById(android.R.id.content));
	}

	// every button and clickable view of the screen (rows made in code included) reports its taps here
	public void bindClicks(View v)
	{
		// Android's AdapterView throws if setOnClickListener is called on it, so AdapterViews and
		// everything inside them are skipped.
		if (v == null || v instanceof AdapterView)
			return;
		// EditText views are clickable, but they are left out so that typing in a field never
		// reaches onClick.
		if (v.isClickable() && !(v instanceof EditText))
			v.setOnClickListener(this);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				bindClicks(((ViewGroup) v).getChildAt(i));
	}

	// a list's step machine, posted on the UI thread until it has finished while the screen it was started on shows; then
	// the screen's views (the rows it made among them) get their taps, and then runs (when given)
	public void runSteps(final Runnable step, final BooleanSupplier finished, final Runnable then)
	{
		// The content frame's first child is the view that setContentView replaces. Holding it
		// lets each step tell whether the screen it started on is still shown.
		final View screen = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
		handler.post(new Runnable() {
			public void run()
			{
				if (((ViewGroup) findViewById(android.R.id.content)).getChildAt(0) != screen)
					return;
				// Each step is one posted message, so drawing and taps get their turn between
				// steps. If the screen changes before the machine finishes, the loop ends quietly:
				// then never runs and the rows it made are never bound.
				if (!finished.getAsBoolean()) {
					step.run();
					handler.post(this);
					return;
				}
				// The bind runs again once the machine has finished, because the rows it added in
				// code did not exist when showScreen bound the layout.
				bindClicks(findViewById(android.R.id.content));
				if (then != null)
					then.run();
			}
		});
	}

	/**
	 * The id must be a TextView on the shown layout; otherwise findViewById returns null and this
	 * throws.
	 */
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
		// The licence and sign-in buttons are handled here. Every other id goes down the chain,
		// and the first handler that returns true wins. Ids shared by several screens, such as
		// input_button_back, reach the right handler only because each earlier handler refuses
		// layouts that are not its own.
		int id = v.getId();
		if (id == R.id.input_button_license) {
			License.code = getViewText(R.id.input_text_license).trim();
			// The entered code is saved even when it is then rejected, so the next start checks it
			// again.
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
		// Null and empty codes fail at once.
		if (code == null || code.length() == 0)
			return false;
		// The network is asked only when the built-in check fails.
		return License.validateLicenseHardcoded(code) || License.validateLicenseOverTheNetwork(code);
	}

	public void showLicenseScreen()
	{
		showScreen(R.layout.license);
		// Clears the field, so a rejected code is not shown again.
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
		// Fills in the login of the last user who signed in. The password field is left as the
		// layout has it.
		setViewText(R.id.input_text_login, User.getUsernameOfTheLastSignedInUser());
	}

	public void signIn(String login, String password)
	{
		// Tries three checks in order: the built-in users, the users already known on this phone,
		// then the server. A user the server accepts is stored as known, so the next sign-in
		// passes locally.
		boolean ok = false;
		if (login.length() > 0 && password.length() > 0) {
			// An empty login or password skips all three checks. The error shown then comes from
			// whatever User.user_error holds.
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
		// Both login and password are stored as the last signed-in user before the menu opens.
		if (ok) {
			User.saveThisUserAsLastSignedInUser(login, password);
			showMainMenu();
		}
		else {
			int error;
			// Only a timeout and a non-OK HTTP answer have their own messages. Any other error
			// code gives "username not recognized".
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
		if (User.IsIHostApp()) {
			// Polling restarts each time the iHost menu is shown. startRTUPolling removes the
			// earlier post first, so only one chain of polls exists at a time.
			startRTUPolling();
			showScreen(R.layout.main_menu_ihost_app);
		}
		else if (User.IsScannerApp())
			showScreen(R.layout.main_menu_scanner_app);
		else
			showScreen(R.layout.main_menu_service_app);
	}

	public void signOut()
	{
		// After SignOff the pending RTU poll ends on its next run, because HasSignedIn is false by
		// then.
		User.SignOff();
		showSignIn();
	}

	// ===================================================== settings
	boolean onClickSettings(View v)
	{
		int id = v.getId();
		// The first four ids are handled on any screen. After them the layout gate lets only the
		// settings, sync-settings and acquisition-setup screens claim Back, the simulation toggle
		// and other toggles, and everything else returns false so the next handler in onClick sees
		// it.
		if (id == R.id.input_button_settings)
			showSettings(settingsLayout(), IPEC_Help.IPEC_HELP_SCREEN_SETTINGS);
		else if (id == R.id.input_button_sync_settings)
			showSettings(R.layout.settings_blind_app_sync_settings, IPEC_Help.IPEC_HELP_SCREEN_SYNC_SETTINGS);
		else if (id == R.id.input_button_setup)
			showSetupAcquire();
		else if (id == R.id.input_button_number_of_acquired_prpds_inc || id == R.id.input_button_number_of_acquired_prpds_dec) {
			// The counter field is only ever filled with an integer, by showSetupAcquire and by
			// this branch. For example "5" with inc shows 6 if PRPD_ACQUISITION_MAX_PRPDS_NUMBER
			// allows it, while dec from "1" gives 0, which is refused and leaves "1" in place.
			int n = Integer.parseInt(getViewText(R.id.input_text_setup_number_of_acquired_prpds));
			n += (id == R.id.input_button_number_of_acquired_prpds_inc) ? 1 : -1;
			if (n >= 1 && n <= IPEC_Setup.PRPD_ACQUISITION_MAX_PRPDS_NUMBER)
				setViewText(R.id.input_text_setup_number_of_acquired_prpds, Integer.toString(n));
		}
		else if (current_layout != settingsLayout() && current_layout != R.layout.settings_blind_app_sync_settings
				&& current_layout != R.layout.setup_acquire)
			return false;
		else if (id == R.id.input_button_toggle_simulation)
			simulation_mode = ((ToggleButton) v).isChecked();
		else if (id == R.id.input_button_back)
			leaveSettings();
		// the other toggles keep their state in the view until Back saves it
		else if (!(v instanceof ToggleButton))
			return false;
		// Reached by every claimed branch, including a plain toggle tap whose new state stays in
		// the view.
		return true;
	}

	// the settings screen of the signed-in app and user type
	public int settingsLayout()
	{
		// The iHost app has one settings layout whatever the user type. The other two apps pick
		// standard, service or, failing both, admin.
		if (User.IsIHostApp())
			return R.layout.settings_ihost_app_service_user;
		if (User.IsScannerApp())
			return User.IsUserStandard() ? R.layout.settings_scanner_app_standard_user
					: User.IsUserService() ? R.layout.settings_scanner_app_service_user : R.layout.settings_scanner_app_service_admin;
		return User.IsUserStandard() ? R.layout.settings_service_app_standard_user
				: User.IsUserService() ? R.layout.settings_service_app_service_user : R.layout.settings_service_app_admin_user;
	}

	public void showSettings(int layout, int help_screen)
	{
		// Reloading from storage discards values that a previous visit changed in the views
		// without Back, so the screen always starts from what was saved.
		Setup.load_app_setup();
		applyConnectionSettings();
		showScreen(layout);
		Help.setResources(help_screen);
		// settingsValues(false) skips any toggle or spinner this layout lacks, so one routine
		// serves every settings layout.
		settingsValues(false);
		// Only some settings layouts have the URL field.
		if (findViewById(R.id.input_text_setup_url_entry_point) != null)
			setViewText(R.id.input_text_setup_url_entry_point, Setup.url_entry_point);
	}

	// Back saves the screen: a URL entry point other than the adopted one is refused
	public void leaveSettings()
	{
		// The acquisition-setup screen saves only its three fields to the substation/asset file.
		// The other screens go through the URL check and then the full settings.
		if (current_layout == R.layout.setup_acquire) {
			Setup.substation_name = getViewText(R.id.input_text_setup_acquire_substation_name);
			Setup.asset_name = getViewText(R.id.input_text_setup_acquire_panel_asset_name);
			// The field holds digits only, as only showSetupAcquire and the inc/dec buttons write
			// it.
			Setup.number_of_acquired_prds = Integer.parseInt(getViewText(R.id.input_text_setup_number_of_acquired_prpds));
			Setup.save_app_substation_asset();
		}
		else {
			if (findViewById(R.id.input_text_setup_url_entry_point) != null) {
				String url = getViewText(R.id.input_text_setup_url_entry_point).trim();
				// An unchanged URL is kept without asking CheckForURLEntryPointMatch. A changed
				// one must pass it.
				if (!url.equals(Setup.url_entry_point) && !Setup.CheckForURLEntryPointMatch(url)) {
					Utility.display_Toast(getString(R.string.url_entry_point_does_not_match_attention_please_lang_string));
					setViewText(R.id.input_text_setup_url_entry_point, Setup.url_entry_point);
					// A refused URL returns here, before settingsValues runs, so no other value
					// from this visit is saved either, and the screen stays open with the old URL
					// shown again.
					return;
				}
				// An accepted URL goes into Setup first so that save_app_setup and
				// applyConnectionSettings both use it.
				Setup.url_entry_point = url;
			}
			// The views are read into Setup, then saved, then copied to Conn, in that order, so
			// Conn gets the new HTTPS flag and sync week counts.
			settingsValues(true);
			Setup.save_app_setup();
			applyConnectionSettings();
		}
		showMainMenu();
	}

	// shows the settings on the screen's views (read false) or takes them from the views (read true)
	void settingsValues(boolean read)
	{
		// Each call either shows the field in its view or reads it back, depending on read. A
		// field whose view is missing on this layout keeps its value both ways.
		simulation_mode = toggle(R.id.input_button_toggle_simulation, simulation_mode, read);
		Setup.https = toggle(R.id.input_button_toggle_https, Setup.https, read);
		Setup.legacy_desktop_app = toggle(R.id.input_button_toggle_legacy_desktop_app, Setup.legacy_desktop_app, read);
		Setup.automatic_bluetooth_pin_entering = toggle(R.id.input_button_toggle_automatic_bluetooth_pin_entering, Setup.automatic_bluetooth_pin_entering, read);
		Setup.prpd_larger_dots = toggle(R.id.input_button_toggle_prpd_larger_dots, Setup.prpd_larger_dots, read);
		// The device kind is stored as an id string, and the toggle stands for the tablet id. A
		// stored phone id shows the toggle off, and reading it on stores the tablet id.
		Setup.general_device = toggle(R.id.input_button_toggle_tablet_layout, Setup.general_device.equals(IPEC_Setup.IPEC_SETUP_GENERAL_DEVICE_TABLET_ID), read)
				? IPEC_Setup.IPEC_SETUP_GENERAL_DEVICE_TABLET_ID : IPEC_Setup.IPEC_SETUP_GENERAL_DEVICE_PHONE_ID;
		Setup.setup_save_prpds = toggle(R.id.input_button_toggle_save_prpds, Setup.setup_save_prpds, read);
		Setup.use_pd_noise_algorithm = toggle(R.id.input_button_toggle_pd_noise_algorithm, Setup.use_pd_noise_algorithm, read);
		Setup.use_new_ae_algorithm = toggle(R.id.input_button_toggle_new_ae_algorithm, Setup.use_new_ae_algorithm, read);
		Setup.use_working_order = toggle(R.id.input_button_use_working_order, Setup.use_working_order, read);
		Setup.pd_detector_has_four_sensors = toggle(R.id.input_button_pd_detector_has_four_sensors, Setup.pd_detector_has_four_sensors, read);
		Setup.ihost_prpd_encoding = toggle(R.id.input_button_toggle_prpd_encoding, Setup.ihost_prpd_encoding, read);
		Setup.ihost_prpd_trends = toggle(R.id.input_button_toggle_prpd_trends, Setup.ihost_prpd_trends, read);
		Setup.sync_favorites_only = toggle(R.id.input_button_toggle_sync_favorites_only, Setup.sync_favorites_only, read);
		Setup.sync_download_measurement_content = toggle(R.id.input_button_toggle_sync_download_measurement_content, Setup.sync_download_measurement_content, read);
		// a full sync has no IPEC_Setup slot: it holds for this session
		Conn.sync_full_sync = Sync.sync_full_sync = toggle(R.id.input_button_toggle_sync_full_sync, Sync.sync_full_sync, read);
		// The unit is stored as 1 for miles and 0 for kilometres. The spinner's items must read
		// exactly "mile" or "km" to be picked when shown, and any other chosen text is read back
		// as 0.
		Setup.unit_measure_for_distance = spinner(R.id.unit_measure_for_distances_spinner, Setup.unit_measure_for_distance == 1 ? "mile" : "km", read).equals("mile") ? 1 : 0;
		// number() expects these spinners to hold digit strings, as it parses the chosen item's
		// text.
		Setup.prpd_resolution_on_prpd_screen = number(R.id.prpd_resolution_on_prpd_screen_spinner, Setup.prpd_resolution_on_prpd_screen, read);
		Setup.prpd_number_of_instances_for_red_colour = number(R.id.prpd_depth_red_thresh_spinner, Setup.prpd_number_of_instances_for_red_colour, read);
		Setup.pd_criticality_green_threshold = number(R.id.pd_criticality_green_thresh_spinner, Setup.pd_criticality_green_threshold, read);
		Setup.pd_criticality_amber_threshold = number(R.id.pd_criticality_amber_thresh_spinner, Setup.pd_criticality_amber_threshold, read);
		Setup.quick_acquisition_strategy = number(R.id.quick_acquisition_strategy_spinner, Setup.quick_acquisition_strategy, read);
		Setup.pd_alarm_prpd_resolution = number(R.id.pd_alarm_prpd_resolution_spinner, Setup.pd_alarm_prpd_resolution, read);
		Setup.sync_number_of_weeks_for_deleting_a_live_measurement = number(R.id.sync_number_of_weeks_for_deleting_a_live_measurement_spinner,
				Setup.sync_number_of_weeks_for_deleting_a_live_measurement, read);
		Setup.sync_number_of_weeks_for_getting_fresh_measurements_from_server = number(R.id.sync_number_of_weeks_for_getting_fresh_measurements_from_server_spinner,
				Setup.sync_number_of_weeks_for_getting_fresh_measurements_from_server, read);
	}

	// a view that this screen lacks leaves its value as it is
	boolean toggle(int id, boolean value, boolean read)
	{
		// A missing toggle returns the given value unchanged. Reading returns the checked state,
		// and showing sets the checked state and returns the value.
		ToggleButton t = (ToggleButton) findViewById(id);
		if (t != null && read)
			return t.isChecked();
		if (t != null)
			t.setChecked(value);
		return value;
	}

	// a spinner's item whose text is value gets chosen (read false), or the chosen item's text is read (read true)
	String spinner(int id, String value, boolean read)
	{
		// The items are compared by their toString text.
		Spinner s = (Spinner) findViewById(id);
		// Reading returns the chosen item's text and ignores value.
		if (s != null && read)
			return s.getSelectedItem().toString();
		// The loop does not stop at the first match, so with duplicate texts the last one is
		// chosen. A null or unmatched value leaves the selection as it was.
		if (s != null)
			for (int i = 0; i < s.getCount(); i++)
				if (s.getItemAtPosition(i).toString().equals(value))
					s.setSelection(i);
		// Show mode and a missing spinner both return value unchanged.
		return value;
	}

	int number(int id, int value, boolean read)
	{
		// Round-trips the number through text. In show mode 256 becomes "256" and comes back as
		// 256. In read mode an item that is not an integer throws NumberFormatException.
		return Integer.parseInt(spinner(id, Integer.toString(value), read));
	}

	public void showSetupAcquire()
	{
		// The file is reloaded so the screen shows the saved names and count, not edits that Back
		// never saved.
		Setup.load_app_substation_asset();
		showScreen(R.layout.setup_acquire);
		setViewText(R.id.input_text_setup_acquire_substation_name, Setup.substation_name);
		setViewText(R.id.input_text_setup_acquire_panel_asset_name, Setup.asset_name);
		setViewText(R.id.input_text_setup_number_of_acquired_prpds, Integer.toString(Setup.number_of_acquired_prds));
	}

	// ===================================================== device
	boolean onClickDevice(View v)
	{
		int id = v.getId();
		// The connect button means three things. On the device list it connects the chosen row.
		// With a device already linked it reopens that device's screen. Otherwise it opens the
		// device list.
		if (id == R.id.input_button_connect && current_layout == R.layout.detecting_devices)
			connectDevice();
		else if (id == R.id.input_button_connect && Dev != null)
			showDeviceScreen();
		else if (id == R.id.input_button_connect)
			showDeviceChoice();
		else if (id == R.id.scan_device1 || id == R.id.scan_device2 || id == R.id.scan_device3 || id == R.id.scan_device4
				|| id == R.id.scan_device5 || id == R.id.scan_device6)
			selected_device = Selection.select_text(v, device_names.size(), selected_device);
		else if (id == R.id.input_button_disconnect) {
			// Leaves the device screen by closing the link, then returns to the menu.
			disconnectDevice();
			showMainMenu();
		}
		else if (Dev != null && id == R.id.input_button_blind_sgs_go_live && Dev.getType() == IPEC_Device.IPEC_DEVICE_TYPE_PD_SGS)
			showComm();
		else if (Dev != null && id == R.id.input_button_blind_sgs_go_live)
			showCycle(IPEC_PRPS.IPEC_PRPS_PRPD_TYPE_TEV);
		else if (Dev != null && (id == R.id.blind_sgs_go_to_cycle || id == R.id.input_button_blind_sgs_go_tev))
			showCycle(IPEC_PRPS.IPEC_PRPS_PRPD_TYPE_TEV);
		else if (Dev != null && id == R.id.input_button_blind_sgs_go_ae)
			showCycle(IPEC_PRPS.IPEC_PRPS_PRPD_TYPE_AE);
		else if (id == R.id.input_button_back && (current_layout == R.layout.detecting_devices || current_layout == R.layout.connecting_please_wait)) {
			disconnectDevice();
			showMainMenu();
		}
		else if (id == R.id.input_button_back && (current_layout == R.layout.device_user_scanner_app || current_layout == R.layout.device_service_scanner_app))
			showMainMenu();
		else if (id == R.id.input_button_back && Dev != null && current_layout == R.layout.blind_sgs_tev_comm)
			showDeviceScreen();
		else if (id == R.id.input_button_back && Dev != null && (current_layout == R.layout.blind_sgs_tev_cycle || current_layout == R.layout.blind_sgs_ae_cycle)) {
			// The cycle screens go back to where they were entered from: an SGS device comes
			// through its comm screen, other types straight from the device screen.
			if (Dev.getType() == IPEC_Device.IPEC_DEVICE_TYPE_PD_SGS)
				showComm();
			else
				showDeviceScreen();
		}
		else
			return false;
		// Reached by every claimed branch. Live-view ids tapped with no device connected fall
		// through to false.
		return true;
	}

	// demo mode (the settings' simulation toggle; IPEC_Setup has no slot for it): the protocol's own simulator stands in for the detector
	public boolean simulation_mode = false;
	// the link to the connected detector and its model; null when none is connected
	public IPEC_Protocol Protocol = null;
	public IPEC_Device Dev = null;
	// the decoded reply of the last sendCommand (null when none came in time) and its payload bytes
	public String reply = null;
	/**
	 * Replaced by a fresh 512-byte array for each reply that arrives. EEPROM reads take its first
	 * byte.
	 */
	public byte[] reply_bytes = new byte[512];

	/**
	 * The name listed in demo mode. It is also handed to Protocol.setType, so the simulator
	 * behaves as this device.
	 */
	public static final String SIMULATED_DEVICE_NAME = "PDD_12345678";
	/**
	 * The service record UUID used to open the RFCOMM socket to a classic-Bluetooth detector.
	 */
	public static final UUID SERIAL_PORT_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	/**
	 * The descriptor looked up on the chosen serial characteristic. Writing
	 * ENABLE_NOTIFICATION_VALUE to it turns on notifications at the device end.
	 */
	public static final UUID CLIENT_CHARACTERISTIC_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");
	/**
	 * Interval between checks of the protocol's state while a reply is awaited, both for the first
	 * check and for each one after.
	 */
	static final int REPLY_POLL_MS = 10;
	/**
	 * The pause after the last linked command of a live loop. Earlier links follow each other with
	 * no delay.
	 */
	static final int LIVE_PERIOD_MS = 200;
	/**
	 * Six rows on the device list, which also caps how many paired devices are listed.
	 */
	static final int[] SCAN_DEVICE_ROWS = { R.id.scan_device1, R.id.scan_device2, R.id.scan_device3, R.id.scan_device4, R.id.scan_device5, R.id.scan_device6 };
	/**
	 * Five rows for detection results. device_info has the same length, and detection steps with a
	 * higher screen index are not shown.
	 */
	static final int[] INFO_DEVICE_ROWS = { R.id.info_1_device, R.id.info_2_device, R.id.info_3_device, R.id.info_4_device, R.id.info_5_device };

	/**
	 * Parallel to bonded_devices: entry i names bonded_devices.get(i). In demo mode bonded_devices
	 * stays empty and only the simulated name is listed.
	 */
	List<String> device_names = new ArrayList<String>();
	/**
	 * Filled by showDeviceChoice and read by connectDevice at the chosen index.
	 */
	List<BluetoothDevice> bonded_devices = new ArrayList<BluetoothDevice>();
	/**
	 * Row chosen on the device list, or -1. It is reset each time the list is built.
	 */
	int selected_device = -1;
	/**
	 * Set only for a low-energy link. disconnectDevice closes it and clears it.
	 */
	BluetoothGatt bt_gatt = null;
	/**
	 * One text per detection row, replaced at detection step 0.
	 */
	String[] device_info = new String[5];
	/**
	 * The channel the PRPS view was last set up for. NONE makes the next showCycle set it up
	 * again.
	 */
	int prps_type = IPEC_PRPS.IPEC_PRPS_PRPD_TYPE_NONE;
	// the live loop of the screen opened last; an older one stops
	int live_generation = 0;

	// sends one command to the device, waits for its reply on the UI thread (polling the protocol's state up to its
	// timeout), decodes it through Dev.DecodeResponse into reply and reply_bytes, then runs then; every job that talks
	// to the device goes through here
	public void sendCommand(byte command, int n, byte[] payload, final Runnable then)
	{
		// The link and device are captured now. A later disconnect or reconnect swaps Protocol,
		// and the comparison in the callback notices it.
		final IPEC_Protocol protocol = Protocol;
		final IPEC_Device device = Dev;
		// Cleared first, so a caller that finds null knows this command got no answer.
		reply = null;
		// With no link, then still runs with reply null, so callers take their timeout path. It is
		// posted rather than called, so it never runs inside the caller's own stack.
		if (protocol == null) {
			handler.post(then);
			return;
		}
		// The frame is built from command, payload size and payload, then sent. On a low-energy
		// link, the rest of the frame goes out from onCharacteristicWrite.
		protocol.prepareMessage(command, n, payload);
		protocol.sendMessage();
		// The deadline. The state is checked every REPLY_POLL_MS until MESSAGE_WAITING_TIMEOUT has
		// passed since sending.
		final long until = SystemClock.uptimeMillis() + IPEC_Protocol.MESSAGE_WAITING_TIMEOUT;
		handler.postDelayed(new Runnable() {
			public void run()
			{
				// When the link changed, then is never run, so the whole chain that sent this
				// command ends here.
				if (protocol != Protocol)
					return; // disconnected meanwhile
				if (protocol.getState() == IPEC_Protocol.PROTOCOL_STATE_GOT_RESPONSE) {
					// The command byte is masked to 0 to 255 before it becomes a char. The device
					// then decodes it together with the EEPROM address and the payload text.
					int address = protocol.getEEPROMAddress();
					char response = (char) (protocol.getCommandResponse() & 0xFF);
					// A fresh zeroed array, so no byte of an earlier, longer reply is left after
					// this payload.
					reply_bytes = new byte[512];
					String text = protocol.getPayloadResponse(reply_bytes);
					reply = device.DecodeResponse(response, address, text, reply_bytes);
					then.run();
				}
				else if (SystemClock.uptimeMillis() < until)
					handler.postDelayed(this, REPLY_POLL_MS);
				else {
					// Masking prints the command unsigned, so (byte) 0x97 is logged as 151, not
					// -105.
					System.out.println("IPEC_Mob_Prog: no reply to command " + (command & 0xFF));
					// After a timeout the protocol is put back to idle and then runs with reply
					// null.
					protocol.setState(IPEC_Protocol.PROTOCOL_STATE_IDLE);
					then.run();
				}
			}
		}, REPLY_POLL_MS);
	}

	// sends the general command index of the device's list (its command, payload size and payload from GeneralCommand)
	void sendGeneralCommand(int index, Runnable then)
	{
		// The device is asked three times about the same command index, with field codes 7, 8 and
		// 9. Each answer lands in the array passed: item[0] holds the command byte, then item[0]
		// the payload size, then payload the payload bytes.
		byte[] item = new byte[128];
		StringBuilder message = new StringBuilder();
		// The first answer fills item[0] with the command byte.
		Dev.GeneralCommand(index, 7, item, message);
		byte command = item[0];
		Dev.GeneralCommand(index, 8, item, message);
		// The second answer overwrites item[0] with the payload size.
		int n = item[0];
		byte[] payload = new byte[128];
		Dev.GeneralCommand(index, 9, payload, message);
		sendCommand(command, n, payload, then);
	}

	// the devices to choose from: the paired ones, or the simulated one in demo mode
	public void showDeviceChoice()
	{
		// Both lists are rebuilt together so their indexes stay paired.
		device_names.clear();
		bonded_devices.clear();
		// Stays 0 unless a message other than the device list itself has to be shown.
		int status = 0;
		if (simulation_mode)
			device_names.add(SIMULATED_DEVICE_NAME);
		else if (Build.VERSION.SDK_INT >= 31 && checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
			// Only the request is started here. The list stays empty with the permission message
			// until Connect is tapped again after the user answers.
			requestPermissions(new String[] { Manifest.permission.BLUETOOTH_CONNECT }, 8);
			status = R.string.attention_bluetooth_permission_is_not_granted_1_lang_string;
		}
		else {
			// A phone without Bluetooth has no adapter, which leaves the list empty and shows "no
			// devices".
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			if (adapter != null)
				for (BluetoothDevice device : adapter.getBondedDevices())
					if (bonded_devices.size() < SCAN_DEVICE_ROWS.length) {
						// Only the first six paired devices are taken, in the order the adapter's
						// set yields them.
						bonded_devices.add(device);
						// A device whose name is not known is listed by its address.
						device_names.add(device.getName() != null ? device.getName() : device.getAddress());
					}
		}
		// The rows are filled after showScreen, because setContentView makes new views.
		showScreen(R.layout.detecting_devices);
		for (int i = 0; i < SCAN_DEVICE_ROWS.length; i++)
			if (i < device_names.size())
				setViewText(SCAN_DEVICE_ROWS[i], device_names.get(i));
			else
				findViewById(SCAN_DEVICE_ROWS[i]).setVisibility(View.GONE);
		// Any previous choice is cleared, since row positions may now name other devices.
		selected_device = -1;
		Selection.update_scan_progress_images(device_names.size(), false);
		// "No devices" is shown only when no permission message has been set.
		if (status == 0 && device_names.isEmpty())
			status = R.string.no_devices_detected_lang_string;
		if (status != 0)
			setViewText(R.id.detecting_devices_status, getString(status));
	}

	// opens the link to the chosen device (the simulator, an RFCOMM socket or BLE GATT), then detects it
	public void connectDevice()
	{
		// Connecting needs a chosen row. Without one the list stays and shows the error.
		if (selected_device < 0) {
			setViewText(R.id.detecting_devices_status, getString(R.string.connect_device_error_no_device_selected_lang_string));
			return;
		}
		String name = device_names.get(selected_device);
		showScreen(R.layout.connecting_please_wait);
		setViewText(R.id.connecting_please_wait_text_1, getString(R.string.connecting_lang_string) + " " + name);
		// Each attempt gets a new Protocol object. The RFCOMM thread and the GATT callbacks
		// compare it with the current one to ignore attempts that were dropped.
		Protocol = new IPEC_Protocol(0);
		// Dev copies the PRPD and criticality settings now. Settings changed later reach it only
		// on the next connect.
		Dev = new IPEC_Device(name, this, Conn, Utility, false);
		Dev.prpd_larger_dots = Setup.prpd_larger_dots;
		Dev.prpd_number_of_instances_for_red_colour = Setup.prpd_number_of_instances_for_red_colour;
		Dev.PD_CRITICALITY_USE_PD_NOISE_ALGORITHM = Setup.use_pd_noise_algorithm;
		Dev.use_new_ae_algorithm = Setup.use_new_ae_algorithm;
		// In demo mode there is no radio link: the protocol's simulator starts and detection
		// begins at once.
		if (simulation_mode) {
			Protocol.setSimulationMode(true);
			Dev.setSimulationMode(true);
			Protocol.setType(name);
			Protocol.start(null, null);
			detectDevice(0);
		}
		else {
			BluetoothDevice device = bonded_devices.get(selected_device);
			// Only devices reported as low-energy go through GATT. Classic, dual-mode and unknown
			// types use an RFCOMM socket.
			if (device.getType() == BluetoothDevice.DEVICE_TYPE_LE)
				connectLowEnergy(device);
			else
				connectClassic(device);
		}
	}

	void connectClassic(final BluetoothDevice device)
	{
		// Held to tell, once the socket is ready, whether this attempt is still the current one.
		final IPEC_Protocol protocol = Protocol;
		// socket.connect() blocks, so it runs on its own thread. Only the outcome is posted to the
		// main thread.
		new Thread(new Runnable() {
			public void run()
			{
				try {
					final BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT_UUID);
					try {
						socket.connect();
					} catch (IOException | SecurityException e) {
						try {
							socket.close();
						} catch (IOException c) {
							System.out.println("IPEC_Mob_Prog: RFCOMM close failed " + c);
						}
						throw e;
					}
					handler.post(new Runnable() {
						public void run()
						{
							// If the user left or started another connection meanwhile, the fresh
							// socket is closed instead of being handed to a dropped protocol.
							if (protocol == Protocol) {
								protocol.start(socket, device);
								detectDevice(0);
							}
							else
								try {
									socket.close();
								} catch (IOException e) {
									System.out.println("IPEC_Mob_Prog: RFCOMM close failed " + e);
								}
						}
					});
				} catch (IOException | SecurityException e) {
					System.out.println("IPEC_Mob_Prog: RFCOMM connection failed " + e);
					handler.post(new Runnable() {
						public void run()
						{
							// The failure is shown only if this attempt is still current.
							// connectionFailed also clears Protocol and Dev.
							if (protocol == Protocol)
								connectionFailed(R.string.connect_device_error_no_device_found_lang_string);
						}
					});
				}
			}
		}).start();
	}

	void connectLowEnergy(BluetoothDevice device)
	{
		final IPEC_Protocol protocol = Protocol;
		// Marked as low energy before any callback can use the protocol.
		protocol.setIsLowEnergy(true);
		// autoConnect is false, so Android tries one direct connection. These callbacks run off
		// the main thread: only linking hops to the handler, while writes and received bytes go to
		// the protocol directly.
		bt_gatt = device.connectGatt(this, false, new BluetoothGattCallback() {
			@Override
			public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState)
			{
				// Services are discovered once the link is up. A disconnect state is not handled
				// here.
				if (newState == BluetoothProfile.STATE_CONNECTED)
					gatt.discoverServices();
			}

			// the device's serial characteristic: the first that takes writes without response and notifies
			@Override
			public void onServicesDiscovered(BluetoothGatt gatt, int status)
			{
				// Only the first characteristic that allows both write-without-response and notify
				// is used. If none has both, nothing further happens on this link.
				for (BluetoothGattService service : gatt.getServices())
					for (BluetoothGattCharacteristic c : service.getCharacteristics())
						if ((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0
								&& (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
							// Notifications need both the local switch and, when the
							// characteristic has one, the descriptor write. Linking then waits for
							// onDescriptorWrite. Without the descriptor the link is made at once.
							gatt.setCharacteristicNotification(c, true);
							BluetoothGattDescriptor config = c.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG_UUID);
							if (config != null) {
								config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
								gatt.writeDescriptor(config);
							}
							else
								lowEnergyLinked(protocol, gatt, c);
							return;
						}
			}

			@Override
			public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status)
			{
				// The status of the descriptor write is not checked. The link uses the
				// characteristic that owns the descriptor.
				lowEnergyLinked(protocol, gatt, descriptor.getCharacteristic());
			}

			// a frame goes out in 20-byte writes; once all are out, the protocol waits for the reply
			@Override
			public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status)
			{
				// The saved count of untransmitted bytes decides whether another piece is written
				// or the frame is complete.
				if (protocol.getTotal_number_of_bytes_transmitted_backup() > 0)
					protocol.sendMessage();
				else
					protocol.AfterSendingDataBLE();
			}

			@Override
			public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic)
			{
				// Each notification's bytes are appended to the protocol's receive buffer as they
				// come. sendCommand's poll later sees the protocol's state change.
				byte[] value = characteristic.getValue();
				protocol.CopyReceivedBytesBLE(value, value.length);
			}
		});
	}

	void lowEnergyLinked(final IPEC_Protocol protocol, final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic)
	{
		handler.post(new Runnable() {
			public void run()
			{
				// Runs on the main thread. An attempt that was dropped meanwhile is ignored.
				if (protocol != Protocol)
					return;
				// The GATT objects reach the protocol only now, so detection's first command has a
				// characteristic to write to.
				protocol.setBluetoothLEObjects(gatt, characteristic);
				detectDevice(0);
			}
		});
	}

	void connectionFailed(int message)
	{
		// Disconnects first, which clears Protocol and Dev, then shows the message on the
		// connecting screen, which is still the one shown.
		disconnectDevice();
		setViewText(R.id.connecting_please_wait_text_1, getString(message));
	}

	// detection: the commands of DetectDevice for the device's type, one step after another
	void detectDevice(final int step)
	{
		byte[] item = new byte[128];
		StringBuilder label = new StringBuilder();
		// Stops when the device was disconnected between steps.
		if (Dev == null)
			return;
		// Step 0 starts a new set of info rows, so rows from an earlier device are not shown.
		if (step == 0)
			device_info = new String[INFO_DEVICE_ROWS.length];
		// DetectDevice answers false past the last step for this device type, which ends
		// detection.
		if (!Dev.DetectDevice(step, IPEC_Device.DETECTING_DEVICE_GET_DONT_SEND, item, label)) {
			deviceDetected();
			return;
		}
		// The progress images advance with the step number.
		Selection.update_scan_progress_images(step, false);
		// A non-zero flag marks a step not to be sent, and the next step follows at once without
		// any device traffic.
		if (item[0] != 0) {
			detectDevice(step + 1);
			return;
		}
		// The step's settings are read one query at a time, each into item[0]. label collects the
		// step's display text along the way.
		Dev.DetectDevice(step, IPEC_Device.DETECTING_DEVICE_GET_PRINT_ON_SCREEN, item, label);
		final boolean print_on_screen = item[0] != 0;
		Dev.DetectDevice(step, IPEC_Device.DETECTING_DEVICE_GET_INDEX_ON_SCREEN, item, label);
		final int index_on_screen = item[0];
		Dev.DetectDevice(step, IPEC_Device.DETECTING_DEVICE_GET_STRING_NAME, item, label);
		Dev.DetectDevice(step, IPEC_Device.DETECTING_DEVICE_GET_COMMAND, item, label);
		byte command = item[0];
		Dev.DetectDevice(step, IPEC_Device.DETECTING_DEVICE_GET_NUMBER_OF_BYTES_PAYLOAD, item, label);
		int n = item[0];
		byte[] payload = new byte[128];
		Dev.DetectDevice(step, IPEC_Device.DETECTING_DEVICE_GET_PAYLOAD, payload, label);
		// When the step has a text, the connecting screen shows it while the command runs.
		final String text = label.toString();
		if (text.length() > 0)
			setViewText(R.id.connecting_please_wait_text_1, text);
		// Each step waits for its reply before the next one starts, so the steps run strictly in
		// order.
		sendCommand(command, n, payload, new Runnable() {
			public void run()
			{
				// A step with no reply aborts the whole detection and leaves the timeout message
				// on the connecting screen.
				if (reply == null) {
					connectionFailed(R.string.communication_timeout_lang_string);
					return;
				}
				// The reply is kept in Dev's fields before the next step runs, so later steps and
				// deviceDetected can use it.
				keepDetected(step, reply);
				// A printed step with screen index 2, label "X" and reply "Y" makes the third info
				// row read "X: Y". Indexes of 5 and over are not shown.
				if (print_on_screen && index_on_screen < device_info.length)
					device_info[index_on_screen] = text + ": " + reply;
				detectDevice(step + 1);
			}
		});
	}

	// copies what a detection step read into the device's fields
	void keepDetected(int step, String value)
	{
		// The firmware and serial steps are matched for every device type. The other steps are
		// matched against PD alarm step numbers unless the device is an SGS, and against SGS step
		// numbers otherwise. Both mV-to-pC factors go through Integer.parseInt, so a reply that is
		// not a plain integer throws there.
		if (step == IPEC_Device.DETECTING_DEVICE_PD_SGS_GET_FIRMWARE_VERSION)
			Dev.setFirmwareVersion(value);
		else if (step == IPEC_Device.DETECTING_DEVICE_PD_SGS_GET_SERIAL_NUMBER)
			Dev.serial_number = value;
		else if (Dev.getType() != IPEC_Device.IPEC_DEVICE_TYPE_PD_SGS) {
			if (step == IPEC_Device.DETECTING_DEVICE_PD_ALARM_GET_MAINS_FREQUENCY)
				Dev.mains_frequency = value;
			else if (step == IPEC_Device.DETECTING_DEVICE_PD_ALARM_GET_OPERATING_MODE)
				Dev.operating_mode = value;
			else if (step == IPEC_Device.DETECTING_DEVICE_PD_ALARM_GET_LANGUAGE)
				Dev.language = value;
		}
		else if (step == IPEC_Device.DETECTING_DEVICE_PD_SGS_GET_MAINS_FREQUENCY)
			Dev.mains_frequency = value;
		else if (step == IPEC_Device.DETECTING_DEVICE_PD_SGS_GET_EXPERT_MODE_STATUS)
			Dev.expert_mode = value;
		else if (step == IPEC_Device.DETECTING_DEVICE_PD_SGS_GET_LAST_CALIBRATION_DATE_DAY)
			Dev.last_calibration_date_day = value;
		else if (step == IPEC_Device.DETECTING_DEVICE_PD_SGS_GET_LAST_CALIBRATION_DATE_MONTH)
			Dev.last_calibration_date_month = value;
		else if (step == IPEC_Device.DETECTING_DEVICE_PD_SGS_GET_LAST_CALIBRATION_DATE_YEAR)
			Dev.last_calibration_date_year = value;
		else if (step == IPEC_Device.DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_FACTOR_INTEGER_FACTOR)
			Dev.mV_to_pC_integer_factor = Integer.parseInt(value);
		else if (step == IPEC_Device.DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_FACTOR_DECIMAL_FACTOR)
			Dev.mV_to_pC_decimal_factor = Integer.parseInt(value);
	}

	// after detection: the device known here, or checked or registered on the server, and handed to the sync
	void deviceDetected()
	{
		// Called once both factor parts have been kept by their detection steps.
		Dev.getmVtopCFactor();
		// An empty serial number skips the known-device check and the server.
		String sn = Dev.serial_number;
		// A device not known on the phone is first validated on the server, and registered only if
		// that fails. Either success stores it as known. A device that is already known asks the
		// server nothing.
		if (sn.length() > 0 && !Dev.checkIfDeviceIsKnown(sn)
				&& (Dev.validateDeviceOverTheNetwork(sn) || Dev.registerDeviceOverTheNetwork(sn, Dev.firmware_version)))
			Dev.saveCurrentDeviceAsKnown();
		// Sync gets the device after every detection, whether or not the server knows it.
		Sync.setDevice(Dev);
		showDeviceScreen();
	}

	// type, serial number, firmware and what detection printed
	public void showDeviceScreen()
	{
		// Scanner users get their own device layout. Every other app gets the service layout.
		showScreen(User.IsScannerApp() ? R.layout.device_user_scanner_app : R.layout.device_service_scanner_app);
		// The device type number indexes the device_types array.
		setViewText(R.id.device_type, getResources().getStringArray(R.array.device_types)[Dev.getType()]
				+ " " + getString(R.string.serial_number_lang_string) + " " + Dev.serial_number);
		for (int i = 0; i < INFO_DEVICE_ROWS.length; i++)
			if (device_info[i] != null)
				setViewText(INFO_DEVICE_ROWS[i], device_info[i]);
		// A non-negative device id counts as known. Any negative id reads "not registered".
		if (Dev.getDeviceID() >= 0)
			setViewText(R.id.device_status, getString(R.string.device_known_lang_string, Dev.getDeviceID()));
		else
			setViewText(R.id.device_status, getString(R.string.device_not_registered_lang_string));
	}

	public void disconnectDevice()
	{
		// The protocol is stopped before GATT is closed.
		if (Protocol != null)
			Protocol.stop();
		// A GATT close that Android refuses for lack of permission is logged and the fields are
		// still cleared.
		if (bt_gatt != null) {
			try {
				bt_gatt.disconnect();
				bt_gatt.close();
			} catch (SecurityException e) {
				System.out.println("IPEC_Mob_Prog: GATT close refused " + e);
			}
		}
		// Clearing Protocol makes every callback and posted step of the old link find a mismatch
		// and stop.
		bt_gatt = null;
		Protocol = null;
		Dev = null;
		// the PRPS view is set up again for the next device
		prps_type = IPEC_PRPS.IPEC_PRPS_PRPD_TYPE_NONE;
	}

	// the comm screen: the detector's last readings (command 0x4B) while it shows
	void showComm()
	{
		// The comm screen shows the detector's readings for both channels.
		showScreen(R.layout.blind_sgs_tev_comm);
		Help.setResources(IPEC_Help.IPEC_HELP_SCREEN_COMM);
		// The general command list is rebuilt for this screen.
		Dev.ResetGeneralCommands();
		// Only link 0 is set, so the live loop repeats this one command every LIVE_PERIOD_MS.
		Dev.SetupGeneralCommand(IPEC_Device.GENERAL_COMMAND_CUSTOM_4B, 0, new byte[128], 0, 0);
		// A new generation makes any loop from an earlier screen stop at its next check.
		live_generation++;
		// The loop remembers this layout and stops once another screen is shown.
		liveStep(0, current_layout);
	}

	// the cycle screen of a channel: the PRPD of each packet (command 0x17) and the PRPS view built from them
	void showCycle(int type)
	{
		// AE gets its own layout; every other type uses the TEV layout.
		showScreen(type == IPEC_PRPS.IPEC_PRPS_PRPD_TYPE_AE ? R.layout.blind_sgs_ae_cycle : R.layout.blind_sgs_tev_cycle);
		// The device's acquisition mode follows the same AE-or-TEV choice.
		Dev.prpd_type = type == IPEC_PRPS.IPEC_PRPS_PRPD_TYPE_AE ? IPEC_Utilities.COMM_BT_MODULE_ACQUISITION_MODE_AE : IPEC_Utilities.COMM_BT_MODULE_ACQUISITION_MODE_TEV;
		// Reopening the same channel keeps the PRPS state built so far. A new channel, or a fresh
		// connection (which resets prps_type), sets it up from scratch.
		if (prps_type != type) {
			prps_type = type;
			PRPS.set_device(Dev);
			PRPS.reset_factors_and_scales();
			PRPS.set_type(type);
			PRPS.set_scale(Dev.prpd_scale);
			PRPS.init_prps();
			PRPS.reset_prpd();
		}
		// The resolution goes out as two bytes, high then low.
		byte[] resolution = new byte[128];
		// For example 256 gives bytes 1 and 0. 128 gives 0 and 128, which a Java byte holds as
		// -128 with the same bits.
		resolution[0] = (byte) (Setup.prpd_resolution_on_prpd_screen / 256);
		resolution[1] = (byte) (Setup.prpd_resolution_on_prpd_screen % 256);
		// Three links are set up: 0 sets the resolution, 1 sets the channel's acquisition mode,
		// and 2 fetches cycle data.
		Dev.ResetGeneralCommands();
		// Link 2 is the last one, so it alone repeats.
		Dev.SetupGeneralCommand(IPEC_Device.GENERAL_COMMAND_SET_CYCLE_RESOLUTION, 0, resolution, 0, 0);
		Dev.SetupGeneralCommand(type == IPEC_PRPS.IPEC_PRPS_PRPD_TYPE_AE ? IPEC_Device.GENERAL_COMMAND_SET_AE_CYCLE_ACQ_MODE
				: IPEC_Device.GENERAL_COMMAND_SET_TEV_CYCLE_ACQ_MODE, 1, new byte[128], 0, 0);
		Dev.SetupGeneralCommand(IPEC_Device.GENERAL_COMMAND_GET_CYCLE_DATA, 2, new byte[128], 0, 0);
		// A new generation stops any loop from an earlier screen.
		live_generation++;
		liveStep(0, current_layout);
	}

	// sends the screen's general commands in their link order, the last one again and again while the screen shows
	void liveStep(final int link, final int layout)
	{
		// Stops once the device is gone or another screen is shown.
		if (Dev == null || current_layout != layout)
			return;
		// Maps the link position to a general command index. A negative index at the next position
		// marks this link as the last.
		final int index = Dev.GetLinkGeneralCommand(link);
		final boolean last = Dev.GetLinkGeneralCommand(link + 1) < 0;
		// Captured so that the reply of a loop replaced meanwhile is dropped.
		final int generation = live_generation;
		// A reply is handled only if the device, screen and generation are all unchanged.
		sendGeneralCommand(index, new Runnable() {
			public void run()
			{
				// A null reply, meaning a timeout, does not end the loop. The display simply keeps
				// its old values and the next command goes out.
				if (Dev == null || current_layout != layout || generation != live_generation)
					return;
				if (reply != null)
					showLiveReply(index);
				// On the cycle screen the links run 0, 1, 2 with no delay, then link 2 repeats
				// every LIVE_PERIOD_MS.
				handler.postDelayed(new Runnable() {
					public void run()
					{
						// The generation is checked again when the delayed step runs, so a screen
						// reopened during the pause does not end up with two loops.
						if (generation == live_generation)
							liveStep(last ? link : link + 1, layout);
					}
				}, last ? LIVE_PERIOD_MS : 0);
			}
		});
	}

	void showLiveReply(int index)
	{
		// An acknowledged resolution command makes Dev take the resolution from the settings.
		if (index == IPEC_Device.GENERAL_COMMAND_SET_CYCLE_RESOLUTION)
			Dev.prpd_resolution = Setup.prpd_resolution_on_prpd_screen;
		else if (index == IPEC_Device.GENERAL_COMMAND_CUSTOM_4B) {
			// The reply is a list of values joined by the device's separator. Fewer than ten
			// values shows nothing. Each numeric field goes through Integer.parseInt, so a
			// non-integer value throws.
			String[] values = reply.split(IPEC_Device.IPEC_DEVICE_BLIND_SGS_GENERAL_INTERVALUE_SEPARATOR);
			if (values.length < 10)
				return;
			// Each value is read from its own offset in the list.
			Dev.bt_comm_last_tev_human_val = Integer.parseInt(values[IPEC_Device.IPEC_DEVICE_BLIND_SGS_LAST_TEV_LEVEL_OFFSET]);
			Dev.bt_comm_last_ae_human_val = Integer.parseInt(values[IPEC_Device.IPEC_DEVICE_BLIND_SGS_LAST_AE_LEVEL_OFFSET]);
			// The flags count as set only when the field is exactly "1".
			Dev.bt_comm_last_tev_fluctuating = values[IPEC_Device.IPEC_DEVICE_BLIND_SGS_LAST_TEV_FLUCTUATING_OFFSET].equals("1");
			Dev.bt_comm_last_tev_dirty = Integer.parseInt(values[IPEC_Device.IPEC_DEVICE_BLIND_SGS_LAST_TEV_DIRTY_OFFSET]);
			Dev.bt_comm_last_bat_percent = Integer.parseInt(values[IPEC_Device.IPEC_DEVICE_BLIND_SGS_LAST_BAT_PERCENT_OFFSET]);
			Dev.bt_comm_last_tev_cycle = Integer.parseInt(values[IPEC_Device.IPEC_DEVICE_BLIND_SGS_LAST_TEV_CYCLE_OFFSET]);
			Dev.bt_comm_last_ae_cycle = Integer.parseInt(values[IPEC_Device.IPEC_DEVICE_BLIND_SGS_LAST_AE_CYCLE_OFFSET]);
			Dev.bt_comm_last_bat_charging = values[IPEC_Device.IPEC_DEVICE_BLIND_SGS_LAST_BAT_CHARGING_OFFSET].equals("1");
			Dev.bt_comm_last_sync = values[IPEC_Device.IPEC_DEVICE_BLIND_SGS_LAST_SYNC_OFFSET].equals("1");
			Dev.bt_comm_last_volume = Integer.parseInt(values[IPEC_Device.IPEC_DEVICE_BLIND_SGS_LAST_VOLUME_OFFSET]);
			// Both levels, both cycle values and the battery percentage are shown.
			setViewText(R.id.blind_sgs_db_tev, String.valueOf(Dev.bt_comm_last_tev_human_val));
			setViewText(R.id.blind_sgs_db_ae, String.valueOf(Dev.bt_comm_last_ae_human_val));
			setViewText(R.id.blind_sgs_pd_tev, String.valueOf(Dev.bt_comm_last_tev_cycle));
			setViewText(R.id.blind_sgs_pd_ae, String.valueOf(Dev.bt_comm_last_ae_cycle));
			setViewText(R.id.blind_sgs_battery_indication, Dev.bt_comm_last_bat_percent + "%");
			// Both channels' criticality colours come from their levels.
			showCriticality(R.id.blind_sgs_criticality_tev, Dev.bt_comm_last_tev_human_val);
			showCriticality(R.id.blind_sgs_criticality_ae, Dev.bt_comm_last_ae_human_val);
		}
		else if (index == IPEC_Device.GENERAL_COMMAND_GET_CYCLE_DATA && !reply.equals(IPEC_Protocol.BT_COMM_PROT_STANDARD_FAILED_ANSWER)) {
			((ImageView) findViewById(R.id.accumulative_prpds_bitmap)).setImageBitmap(Dev.display_accumulative_prpd(false));
			// A failed answer draws nothing. Otherwise the accumulated PRPD is drawn first, then
			// the PRPS view takes the newest PRPD from the device and redraws.
			PRPS.get_prpd_from_device();
			PRPS.port_prpd_to_prps();
			PRPS.port_prpd_to_int_array();
			((ImageView) findViewById(R.id.prps_bitmap)).setImageBitmap(PRPS.display_prps());
			setViewText(R.id.project_measurement_prpds_highest_pd_component, String.valueOf(Dev.max_pd));
		}
	}

	// green, amber or red by the settings' thresholds
	void showCriticality(int id, int level)
	{
		// Starts as the colour for levels at or above the amber threshold.
		int colour = 0xFFFA0000;
		// With thresholds of 10 and 20, a level of 5 gets the green colour, 15 the amber one and
		// 25 keeps the first colour.
		if (level < Setup.pd_criticality_green_threshold)
			colour = 0xFF00C800;
		else if (level < Setup.pd_criticality_amber_threshold)
			colour = 0xFFE6B400;
		// The colour is set as the view's background.
		findViewById(id).setBackgroundColor(colour);
	}

	// ===================================================== sites, assets, measurements
	boolean onClickLists(View v)
	{
		int id = v.getId();
		// The sites list is reached only from the scanner menu.
		int layout = current_layout;
		// The measurements list and details screens are handled inline. Sites and assets have
		// their own handlers.
		if (id == R.id.input_button_project && layout == R.layout.main_menu_scanner_app)
			showSitesList();
		else if (layout == R.layout.project_sites_list_scanner_app_standard_user)
			return onClickSitesList(v, id);
		else if (layout == R.layout.project_assets_list_scanner_app_standard_user)
			return onClickAssetsList(v, id);
		else if (layout == R.layout.project_measurements_list_scanner_app_standard_user) {
			// On the measurements list, Back returns to the assets of the same site.
			if (id == R.id.input_button_back)
				showAssetsList(Measurements.getCurrentSiteId(), lists_site_name);
			else if (id >= IPEC_LiveListView.PROJECT_MEASUREMENTS_NAME_STARTING_ID && id < IPEC_LiveListView.PROJECT_MEASUREMENTS_TYPE_STARTING_ID) {
				// A tapped measurement name is selected and opens its details at once.
				Measurements.setSelectedResource(Selection.select_resource_measurements_list(v, Measurements.getNumberOfResourcesOnTheScreen(), Measurements.getSelectedResource()));
				if (Measurements.getSelectedResource() >= 0)
					showMeasurementDetails(Measurements.getIDOfSelectedResource());
			}
			else
				return onClickPage(id);
		}
		else if (layout == R.layout.project_measurement_details_scanner_app_service_user && id == R.id.input_button_back)
			showMeasurementsList(Details.getCurrentAssetId(), lists_asset_name);
		else if (layout == R.layout.project_create_new_site_standard_user && id == R.id.input_button_create_new_site) {
			// A name shorter than three characters is refused with a toast. An accepted one is
			// added and the sites list is rebuilt.
			if (addListItem(Sites, getViewText(R.id.input_text_project_new_site_name).trim(), R.string.name_of_site_shall_be_at_least_three_characters_lang_string))
				showSitesList();
		}
		else if (layout == R.layout.project_create_new_site_standard_user && id == R.id.input_button_back)
			showSitesList();
		else if (layout == R.layout.project_create_new_asset_standard_user && id == R.id.input_button_create_new_asset) {
			// A new asset records the site as changed for the sync, then the assets list is
			// rebuilt.
			if (addListItem(Assets, getViewText(R.id.input_text_project_new_asset_name).trim(), R.string.name_of_asset_shall_be_at_least_three_characters_lang_string)) {
				Sync.HandleNewsToFile(3, 0, Assets.getCurrentSiteId());
				showAssetsList(Assets.getCurrentSiteId(), lists_site_name);
			}
		}
		else if (layout == R.layout.project_create_new_asset_standard_user && id == R.id.input_button_back)
			showAssetsList(Assets.getCurrentSiteId(), lists_site_name);
		else
			return false;
		return true;
	}

	/**
	 * Each list object is replaced whenever its screen is shown again.
	 */
	public IPEC_LiveListView Sites = null;
	public IPEC_LiveListView Assets = null;
	public IPEC_LiveListView Measurements = null;
	public IPEC_LiveListView Details = null;
	// the list whose screen is shown, and the names of the site and asset that are open
	IPEC_LiveListView lists_shown = null;
	String lists_site_name = null;
	String lists_asset_name = null;

	boolean onClickSitesList(View v, int id)
	{
		// Back from the sites list goes to the main menu.
		if (id == R.id.input_button_back)
			showMainMenu();
		else if (id == R.id.action_bar_action_add_item)
			showScreen(R.layout.project_create_new_site_standard_user);
		else if (id >= IPEC_LiveListView.PROJECT_SITES_NAME_STARTING_ID && id < IPEC_LiveListView.PROJECT_SITES_NEW_ASSETS_STARTING_ID) {
			// a tap selects a site, a second tap on it opens its assets
			int row = Selection.select_resource_sites_list(v, Sites.getNumberOfResourcesOnTheScreen(), Sites.getSelectedResource());
			// The first tap on a row selects it, and a second tap on the selected row opens its
			// assets. For example, with no selection a tap on row 2 selects it, and another tap on
			// row 2 opens it. A negative result clears the selection.
			if (row < 0 || row != Sites.getSelectedResource())
				Sites.setSelectedResource(row);
			else if (Sites.isSelectedResourceMarkedForDeleting())
				Utility.display_Toast(getString(R.string.oops_this_site_is_marked_for_deletion_lang_string));
			else
				showAssetsList(Sites.getIDOfSelectedResource(), Sites.getNameOfSelectedResource());
		}
		else if (id == R.id.input_button_mark_for_deleting) {
			// Marking needs a selected site.
			if (Sites.getSelectedResource() >= 0) {
				// The site's mark is toggled, its change recorded for the sync, and the list
				// reloaded to show the mark.
				Sites.toggleSiteMarked();
				Sync.HandleNewsToFile(3, 0, Sites.getIDOfSelectedResource());
				reloadList(Sites);
			}
		}
		else if (id == R.id.action_bar_action_favorite) {
			// Favourites also need a selected site.
			if (Sites.getSelectedResource() >= 0) {
				String site = Sites.getIDOfSelectedResource();
				// The mode-2 call's answer sets the direction: false leads to mode 3 and the
				// "added" toast, true to mode 4 and "removed".
				boolean add = !Sync.HandleSitesFavoritesFile(2, 0, site);
				Sync.HandleSitesFavoritesFile(add ? 3 : 4, 0, site);
				// The row's name is marked or unmarked on screen to match.
				Sites.toggleNameAsFavorite(Sites.getSortedName(Sites.getSelectedResource()), add);
				Utility.display_Toast(getString(add ? R.string.add_to_favorites_lang_string : R.string.remove_from_favorites_lang_string));
			}
		}
		else if (id == R.id.input_button_favorites_only) {
			// The favourites filter is toggled, then the list is re-sorted with its current
			// sorting.
			Sites.toggleFavorites();
			Sites.sortingItems(Sites.current_sorting, Sites.current_string_sorting);
			relist(Sites);
		}
		else if (id == R.id.action_bar_action_search) {
			// The search text filters the list and sorts it alphabetically.
			Sites.sortingItems(IPEC_LiveListView.LIVE_LIST_VIEW_SORTING_ITEM_MODE_ALPHABETIC, getViewText(R.id.input_text_sites_filter).trim());
			relist(Sites);
		}
		else if (id == R.id.action_bar_action_compass) {
			// the distances are worked out while the sites load, from the two location providers
			Loc1.start();
			// Both location helpers are started before the reload.
			Loc2.start();
			// Locations are only ever switched on here, never off.
			if (!Sites.isLocations())
				Sites.toggleLocations();
			// The sites are reloaded so they get their distances.
			Sites.reload();
			// The reloaded sites are sorted by distance.
			Sites.sortingItems(IPEC_LiveListView.LIVE_LIST_VIEW_SORTING_ITEM_MODE_LOCATION, null);
			relist(Sites);
		}
		else
			return onClickPage(id);
		return true;
	}

	boolean onClickAssetsList(View v, int id)
	{
		// Back from the assets list goes to the sites list.
		if (id == R.id.input_button_back)
			showSitesList();
		else if (id == R.id.action_bar_action_add_item)
			showScreen(R.layout.project_create_new_asset_standard_user);
		else if (id >= IPEC_LiveListView.PROJECT_ASSETS_NAME_STARTING_ID && id < IPEC_LiveListView.PROJECT_ASSETS_NEW_MEASUREMENTS_STARTING_ID) {
			// a tap selects an asset, a second tap on it opens its measurements
			int row = Selection.select_resource_assets_list(v, Assets.getNumberOfResourcesOnTheScreen(), Assets.getSelectedResource());
			// Works like the sites list: the first tap selects, a second tap on the same row opens
			// its measurements.
			if (row < 0 || row != Assets.getSelectedResource())
				Assets.setSelectedResource(row);
			else if (Assets.isSelectedResourceMarkedForDeleting())
				Utility.display_Toast(getString(R.string.oops_this_asset_is_marked_for_deletion_lang_string));
			else
				showMeasurementsList(Assets.getIDOfSelectedResource(), Assets.getNameOfSelectedResource());
		}
		else if (id >= IPEC_LiveListView.PROJECT_ASSETS_TICK_STARTING_ID && id < IPEC_LiveListView.PROJECT_ASSETS_NAME_STARTING_ID) {
			// two ticked assets swap their places
			int row = Selection.select_tick_assets_list(v, Assets.getNumberOfResourcesOnTheScreen(), Assets.getSelectedSwap1());
			// A negative result clears both swap choices. Otherwise the tapped row becomes the
			// next swap choice.
			if (row < 0)
				Assets.ResetSwaps();
			else
				Assets.setSelectedSwap(row);
			// Once two rows are ticked they swap, the site is recorded as changed, and the list is
			// reloaded.
			if (Assets.isSwapReady()) {
				Assets.swapAssets();
				Sync.HandleNewsToFile(3, 0, Assets.getCurrentSiteId());
				reloadList(Assets);
			}
		}
		else if (id == R.id.input_button_mark_for_deleting) {
			if (Assets.getSelectedResource() >= 0) {
				Assets.toggleAssetMarked();
				Sync.HandleNewsToFile(3, 0, Assets.getCurrentSiteId());
				reloadList(Assets);
			}
		}
		else if (id == R.id.input_button_edit_asset_take_barcode) {
			// The barcode is looked up among the loaded assets.
			int row = Assets.getIndexFromBarcode(getViewText(R.id.input_text_edit_asset_barcode_status).trim());
			// The row's view exists only if that asset is on the current page.
			View row_view = findViewById(IPEC_LiveListView.PROJECT_ASSETS_NAME_STARTING_ID + row);
			// Selects the row as if tapped with nothing selected before.
			if (row >= 0 && row_view != null)
				Assets.setSelectedResource(Selection.select_resource_assets_list(row_view, Assets.getNumberOfResourcesOnTheScreen(), -1));
		}
		else
			return onClickPage(id);
		return true;
	}

	// page up and down, and the "load more" row of a list
	boolean onClickPage(int id)
	{
		// Paging applies to the list shown last.
		IPEC_LiveListView lv = lists_shown;
		// Every "load more" row and the page-up button move one page forward.
		if (id == R.id.input_button_page_up || id == IPEC_LiveListView.PROJECT_SITES_FINISHING_ID
				|| id == IPEC_LiveListView.PROJECT_ASSETS_FINISHING_ID || id == IPEC_LiveListView.PROJECT_MEASUREMENTS_FINISHING_ID
				|| id == IPEC_LiveListView.PROJECT_USERS_FINISHING_ID || id == IPEC_LiveListView.PROJECT_INSTRUMENTS_FINISHING_ID) {
			// Already on the last page: the tap is claimed and nothing changes. The first-page
			// check below mirrors this.
			if (lv.IsTheLastPage())
				return true;
			// The page is cleared before moving.
			lv.pageClear();
			lv.pageUp();
		}
		else if (id == R.id.input_button_page_down) {
			if (lv.IsTheFirstPage())
				return true;
			lv.pageClear();
			lv.pageDown();
		}
		else
			return false;
		// Selection indexes are positions on the page, so the selection is cleared and the machine
		// run again.
		lv.setSelectedResource(-1);
		runList(lv);
		return true;
	}

	// each list: its object made with the shared helpers (no device is needed for these types)
	IPEC_LiveListView newList(int type, String site, String asset, String measurement)
	{
		// Every list screen gets the same shared helpers and the current settings flags.
		IPEC_LiveListView lv = new IPEC_LiveListView(type, this, Sync, Utility, Selection, Dev, Loc1, Loc2, site, asset, measurement,
				Sync.sync_administration_tools, Setup.pd_detector_has_four_sensors, User.getAppSubType() == IPEC_User.IPEC_APP_SUBTYPE_LITE, false);
		// The list gets the screen width in pixels.
		lv.setPhoneScreenWidth(getResources().getDisplayMetrics().widthPixels);
		lv.setSiteName(lists_site_name);
		lv.setAssetName(lists_asset_name);
		// The new list becomes the one paged by onClickPage.
		lists_shown = lv;
		// runList posts the first step, so settings that callers set right after newList returns
		// are in place before the machine's first step runs.
		lv.start(0, true);
		runList(lv);
		return lv;
	}

	public void showSitesList()
	{
		// The layout is shown before the list is built, so the list's machine has the screen to
		// fill.
		showScreen(R.layout.project_sites_list_scanner_app_standard_user);
		Sites = newList(IPEC_LiveListView.LIVE_LIST_VIEW_TYPE_SITES, null, null, null);
	}

	public void showAssetsList(String site, String site_name)
	{
		// Set before newList, which copies it into the list.
		lists_site_name = site_name;
		showScreen(R.layout.project_assets_list_scanner_app_standard_user);
		Assets = newList(IPEC_LiveListView.LIVE_LIST_VIEW_TYPE_ASSETS, site, null, null);
	}

	public void showMeasurementsList(String asset, String asset_name)
	{
		// Likewise set before newList. The site id comes from Assets, which this screen is always
		// reached through.
		lists_asset_name = asset_name;
		showScreen(R.layout.project_measurements_list_scanner_app_standard_user);
		// The measurements list takes the site from the assets list.
		Measurements = newList(IPEC_LiveListView.LIVE_LIST_VIEW_TYPE_MEASUREMENTS_LIST, Assets.getCurrentSiteId(), asset, null);
	}

	public void showMeasurementDetails(String measurement)
	{
		// The details take the site and asset from the measurements list and the chosen
		// measurement id.
		showScreen(R.layout.project_measurement_details_scanner_app_service_user);
		Details = newList(IPEC_LiveListView.LIVE_LIST_VIEW_TYPE_MEASUREMENT_DETAILS, Measurements.getCurrentSiteId(), Measurements.getCurrentAssetId(), measurement);
	}

	boolean addListItem(IPEC_LiveListView lv, String name, int too_short)
	{
		// "ab" is refused with the given message and "abc" is accepted.
		if (name.length() < 3) {
			Utility.display_Toast(getString(too_short));
			return false;
		}
		lv.addItem(name);
		return true;
	}

	// the step machine, run while its screen shows; then the rows it made get their taps
	public void runList(final IPEC_LiveListView lv)
	{
		// Step and finish test are the list's own. Once finished, the rows that bindClicks skips
		// are bound by id.
		runSteps(lv::step, lv::HasFinished, new Runnable() {
			public void run()
			{
				// the "load more" row and the asset ticks are not clickable views
				for (int i = 0; i < lv.getNumberOfResourcesOnTheScreen(); i++)
					bindListView(IPEC_LiveListView.PROJECT_ASSETS_TICK_STARTING_ID + i);
				bindListView(IPEC_LiveListView.PROJECT_SITES_FINISHING_ID);
				bindListView(IPEC_LiveListView.PROJECT_ASSETS_FINISHING_ID);
				bindListView(IPEC_LiveListView.PROJECT_MEASUREMENTS_FINISHING_ID);
				bindListView(IPEC_LiveListView.PROJECT_USERS_FINISHING_ID);
				bindListView(IPEC_LiveListView.PROJECT_INSTRUMENTS_FINISHING_ID);
			}
		});
	}

	void bindListView(int id)
	{
		// Ids not on this screen find no view and are skipped, so every list type can share one
		// set.
		View v = findViewById(id);
		if (v != null)
			v.setOnClickListener(this);
	}

	// the list again on its first page, as it is sorted or filtered now
	void relist(IPEC_LiveListView lv)
	{
		// The list is shown again from its first page, keeping its items and sorting.
		lv.pageClear();
		lv.start(0, false);
		runList(lv);
	}

	// the list read again from the files (after a mark or a swap), keeping its sorting
	void reloadList(IPEC_LiveListView lv)
	{
		// The sorting and filter text are kept across the reload, which would otherwise drop them.
		int sorting = lv.current_sorting;
		String text = lv.current_string_sorting;
		lv.reload();
		// Re-sorted only when a sorting was in use.
		if (sorting != IPEC_LiveListView.LIVE_LIST_VIEW_SORTING_ITEM_MODE_NONE)
			lv.sortingItems(sorting, text);
		relist(lv);
	}

	// ===================================================== scan and trend
	boolean onClickScan(View v)
	{
		int id = v.getId();
		int layout = current_layout;
		// Scan and trend act on the asset selected in the assets list. With none selected the tap
		// is claimed and nothing happens.
		if (layout == R.layout.project_assets_list_scanner_app_standard_user && (id == R.id.input_button_scan || id == R.id.input_button_asset_trend)) {
			// for the selected asset
			if (Assets.getSelectedResource() < 0)
				return true;
			// The asset name is kept for the scan and trend screens.
			lists_asset_name = Assets.getNameOfSelectedResource();
			// Scan opens the preview. Trend shows TEV from 52 weeks ago to tomorrow's date, so the
			// range reaches past today.
			if (id == R.id.input_button_scan)
				showScanPreview(Assets.getIDOfSelectedResource());
			else
				showAssetTrend(Assets.getIDOfSelectedResource(), IPEC_LiveListView.LIVE_LIST_VIEW_TREND_TYPE_TEV,
						Utility.GetDateOfANumberOfWeeksAgo(false, 52), Utility.GetDateOfTomorrow(Utility.getDateFromDateTime(Utility.GetDateAndTimeOfNow())));
		}
		else if (layout == scanLayout()) {
			// Back during a scan ends it first, so what it acquired is written.
			if (id == R.id.input_button_back) {
				// Acquire during a scan asks the preview to stop. The loop then ends through
				// scanStep's own checks.
				if (scanning)
					endScan();
				// Channel buttons are ignored while scanning.
				showAssetsList(Scan.getCurrentSiteId(), lists_site_name);
			}
			else if (id == R.id.input_button_acquire && scanning)
				Scan.PRPDScanTerminateNow();
			else if (id == R.id.input_button_acquire)
				startScan();
			else if (scanning)
				return true;
			else if (id == R.id.input_button_project_measurements_preview_tev_selection)
				choosePRPDType(IPEC_LiveListView.LIVE_LIST_VIEW_PRPD_TYPE_TEV);
			else if (id == R.id.input_button_project_measurements_preview_ae_selection)
				choosePRPDType(IPEC_LiveListView.LIVE_LIST_VIEW_PRPD_TYPE_AE);
			else if (id == R.id.input_button_project_measurements_preview_uhf_selection)
				choosePRPDType(IPEC_LiveListView.LIVE_LIST_VIEW_PRPD_TYPE_UHF);
			else if (id == R.id.input_button_project_measurements_preview_hfct_selection)
				choosePRPDType(IPEC_LiveListView.LIVE_LIST_VIEW_PRPD_TYPE_HFCT);
			else
				return false;
		}
		else if (layout == R.layout.project_asset_trend) {
			// The trend buttons redraw with the dates typed in the two fields.
			if (id == R.id.input_button_back)
				showAssetsList(Trend.getCurrentSiteId(), lists_site_name);
			else if (id == R.id.project_asset_trend_set_tev || id == R.id.project_asset_trend_set_ae)
				showAssetTrend(Trend.getCurrentAssetId(), id == R.id.project_asset_trend_set_tev ? IPEC_LiveListView.LIVE_LIST_VIEW_TREND_TYPE_TEV
						: IPEC_LiveListView.LIVE_LIST_VIEW_TREND_TYPE_AE, getViewText(R.id.project_asset_trend_date_from).trim(), getViewText(R.id.project_asset_trend_date_to).trim());
			else
				return false;
		}
		else
			return false;
		return true;
	}

	public IPEC_LiveListView Scan = null;	// the measurement preview of the asset (type 3), which records the scans
	public IPEC_LiveListView Trend = null;	// the asset trend (type 9)
	/**
	 * True from startScan to endScan. Callbacks check it, so a scan ended by Back drops its
	 * pending reply.
	 */
	public boolean scanning = false;
	// by PRPD type (1 TEV, 2 AE, 3 UHF, 4 HFCT): the device's acquisition mode and the general command that sets it
	static final int[] SCAN_MODES = { 0, IPEC_Utilities.COMM_BT_MODULE_ACQUISITION_MODE_TEV, IPEC_Utilities.COMM_BT_MODULE_ACQUISITION_MODE_AE,
			IPEC_Utilities.COMM_BT_MODULE_ACQUISITION_MODE_UHF, IPEC_Utilities.COMM_BT_MODULE_ACQUISITION_MODE_HFCT };
	/**
	 * Index 0 is unused in both arrays; the PRPD type picks the entry. AE (2), for instance, gives
	 * the AE acquisition mode and the command that sets the AE cycle mode.
	 */
	static final int[] SCAN_MODE_COMMANDS = { 0, IPEC_Device.GENERAL_COMMAND_SET_TEV_CYCLE_ACQ_MODE, IPEC_Device.GENERAL_COMMAND_SET_AE_CYCLE_ACQ_MODE,
			IPEC_Device.GENERAL_COMMAND_SET_UHF_CYCLE_ACQ_MODE, IPEC_Device.GENERAL_COMMAND_SET_HFCT_CYCLE_ACQ_MODE };

	// the preview screen of the settings: with the working order, with four sensors
	int scanLayout()
	{
		// The layout depends on two settings: the working-order flag and the four-sensor flag.
		if (Setup.use_working_order)
			return Setup.pd_detector_has_four_sensors ? R.layout.project_measurements_preview_scanner_app_standard_user_working_order_four_sensors
					: R.layout.project_measurements_preview_scanner_app_standard_user_working_order;
		return Setup.pd_detector_has_four_sensors ? R.layout.project_measurements_preview_scanner_app_standard_user_four_sensors
				: R.layout.project_measurements_preview_scanner_app_standard_user;
	}

	public void showScanPreview(String asset)
	{
		// A scan needs a connected device, so without one the preview is not opened.
		if (Dev == null) {
			Utility.display_Toast(getString(R.string.scanner_warning_no_device_lang_string));
			return;
		}
		// The preview is shown before its list is built.
		showScreen(scanLayout());
		// The preview list is built for the asset chosen on the assets list.
		Scan = newList(IPEC_LiveListView.LIVE_LIST_VIEW_TYPE_MEASUREMENTS_PREVIEW, Assets.getCurrentSiteId(), asset, null);
		// Set after newList, yet before the posted first step runs.
		Scan.PD_CRITICALITY_USE_PD_NOISE_ALGORITHM = Setup.use_pd_noise_algorithm;
		Scan.use_new_ae_algorithm = Setup.use_new_ae_algorithm;
		Scan.setPRPDType(IPEC_LiveListView.LIVE_LIST_VIEW_PRPD_TYPE_TEV);
	}

	// the channel to scan; the preview shows it selected
	void choosePRPDType(int type)
	{
		// The preview is rebuilt so the chosen channel shows selected.
		Scan.setPRPDType(type);
		// The new-graphics PRPD type follows the chosen channel.
		Scan.prpd_type_new_graphics = type;
		relist(Scan);
	}

	// puts the device in the channel's PRPD mode, then reads one PRPD after another
	void startScan()
	{
		// At the limit of temporary measurements nothing starts.
		if (Scan.getLimitMaxNumberTempMeasurementsReached()) {
			Utility.display_Toast(getString(R.string.max_number_of_items_reached_lang_string));
			return;
		}
		// The channel chosen on the preview.
		int type = Scan.getPRPDType();
		// The PRPD counter, trend report and coins all start from zero, as does the device's
		// accumulated PRPD.
		scanning = true;
		Scan.prpd_index = 0;
		Scan.reset_prpd_report();
		Scan.resetPRPDCoins();
		Scan.prpd_trend_coins_enabled = true;
		Dev.reset_accumulative_prpd();
		// The chosen channel sets the device's acquisition mode.
		Dev.prpd_type = SCAN_MODES[type];
		Dev.ResetGeneralCommands();
		// Link 0 sets the channel's mode and link 1 reads cycle data, which then repeats.
		Dev.SetupGeneralCommand(SCAN_MODE_COMMANDS[type], 0, new byte[128], 0, 0);
		Dev.SetupGeneralCommand(IPEC_Device.GENERAL_COMMAND_GET_CYCLE_DATA, 1, new byte[128], 0, 0);
		// The acquire button turns into Stop for the duration of the scan.
		setViewText(R.id.input_button_acquire, getString(R.string.stop_lang_string));
		setViewText(R.id.doing_project_measurements_scan_progression_scan_name1, getString(R.string.acquiring_lang_string));
		scanStep(0);
	}

	// sends the scan's general command of this link; after the mode, the PRPD command (0x17) again and again
	void scanStep(final int link)
	{
		// Captured to tell whether the preview was replaced while the command ran.
		final IPEC_LiveListView lv = Scan;
		// The link's command index.
		final int index = Dev.GetLinkGeneralCommand(link);
		sendGeneralCommand(index, new Runnable() {
			public void run()
			{
				// Stops if the preview was replaced or the scan ended meanwhile.
				if (lv != Scan || !scanning)
					return;
				// Only cycle-data replies that are not the failed answer count as a PRPD.
				if (reply != null && index == IPEC_Device.GENERAL_COMMAND_GET_CYCLE_DATA && !reply.equals(IPEC_Protocol.BT_COMM_PROT_STANDARD_FAILED_ANSWER))
					scanPRPD();
				// With 10 PRPDs per scan, link 0 sets the mode, link 1 runs until prpd_index
				// reaches 10, then the scan ends. A timeout or expired coins end it sooner. Reads
				// follow each other with no pause.
				if (reply == null || lv.prpd_index >= lv.getNumberOfPRPDForScan() || lv.isPRPDCoinsExpired())
					endScan();
				else
					scanStep(1);
			}
		});
	}

	// one PRPD of the scan: its PD, the trend report, a coin, and the PRPD saved into the temp measurement
	void scanPRPD()
	{
		// The trend value of the newest PRPD feeds the report and a coin before the PRPD is saved.
		int pd = Scan.PrintPRPDTrend();
		Scan.display_scan_trend_report(pd);
		Scan.addPRPDCoin(pd);
		// Saved into the temporary measurement.
		Scan.SavePRPD();
		// The counter grows after saving.
		Scan.prpd_index++;
		((ImageView) findViewById(R.id.input_button_project_measurements_preview_prpd_bitmap)).setImageBitmap(Dev.display_accumulative_prpd(false));
		// Progress reads like "3/10".
		setViewText(R.id.doing_project_measurements_scan_progression_scan_status1, Scan.prpd_index + "/" + Scan.getNumberOfPRPDForScan());
	}

	// a scan that stopped early writes what it still holds; the preview then shows the new measurement
	void endScan()
	{
		// Cleared first, so any reply still pending is dropped.
		scanning = false;
		// Only a partial scan needs the flush. For example 3 of 10 is flushed, while 0 or 10 of 10
		// is not.
		if (Scan.prpd_index > 0 && Scan.prpd_index < Scan.getNumberOfPRPDForScan())
			Scan.FlushPRPD();
		// The site is recorded as changed for the sync.
		Sync.HandleNewsToFile(3, 0, Scan.getCurrentSiteId());
		setViewText(R.id.input_button_acquire, getString(R.string.acquire_lang_string));
		// The button reads Acquire again, and the reload makes the new measurement show on the
		// preview.
		reloadList(Scan);
	}

	// the server's maxpd of the asset's measurements of a type between two dates, drawn on chart1
	public void showAssetTrend(String asset, int trend_type, String from, String to)
	{
		// A new trend list is built for the asset.
		showScreen(R.layout.project_asset_trend);
		Trend = newList(IPEC_LiveListView.LIVE_LIST_VIEW_TYPE_ASSET_TREND, Assets.getCurrentSiteId(), asset, null);
		// Set before the reload below, which uses type and dates to fetch the data.
		Trend.trend_type = trend_type;
		Trend.trend_date_from = from;
		Trend.trend_date_to = to;
		// loaded from the server, and started again: the step machine that newList posted then shows it
		Trend.reload();
		// Restarted after the reload.
		Trend.start(0, false);
	}

	// ===================================================== sync and admin
	boolean onClickSync(View v)
	{
		// The sync button and the admin lists are reached from the menus.
		int id = v.getId();
		// The users and instruments lists.
		boolean on_list = current_layout == R.layout.project_users_list_scanner_app_standard_user
				|| current_layout == R.layout.project_instruments_list_scanner_app_standard_user;
		// The four admin create and edit screens.
		boolean on_edit = current_layout == R.layout.project_create_user_admin_user || current_layout == R.layout.project_edit_user_admin_user
				|| current_layout == R.layout.project_create_instrument_admin_user || current_layout == R.layout.project_edit_instrument_admin_user;
		// Sync and stop apply on whichever screen has the button.
		if (id == R.id.input_button_sync)
			showSync();
		else if (id == R.id.input_button_stop_sync)
			Sync.stop();
		else if (id == R.id.input_button_users_list || id == R.id.input_button_instruments_list) {
			// Only admins may open the users or instruments lists.
			if (User.IsUserAdmin())
				showAdminList(id == R.id.input_button_users_list ? 6 : 7);
			else
				Utility.display_Toast(getString(R.string.you_are_not_allowed_to_do_this_lang_string));
		}
		else if (id == R.id.input_button_create_new_user)
			showAdminEdit(R.layout.project_create_user_admin_user);
		else if (id == R.id.input_button_create_new_instrument)
			showAdminEdit(R.layout.project_create_instrument_admin_user);
		else if (id == R.id.input_button_edit_user_save || id == R.id.input_button_edit_instrument_save)
			saveAdminEdit();
		else if (id == R.id.input_button_edit_user_delete || id == R.id.input_button_edit_instrument_delete)
			deleteAdminEdit();
		else if (id == R.id.input_button_back && (current_layout == R.layout.sync || on_list))
			showMainMenu();
		else if (id == R.id.input_button_back && on_edit)
			showAdminList(admin_list_type);
		else if (on_list && id >= admin_row_base() && id < admin_row_base() + 1024) {
			// a tapped row: select it and edit it
			int pos = admin_list_type == 6
					? Selection.select_resource_users_list(v, admin_list.getNumberOfResources(), admin_list.getSelectedResource())
					: Selection.select_resource_instruments_list(v, admin_list.getNumberOfResources(), admin_list.getSelectedResource());
			// A tapped row is selected and opened for editing. A tap that clears the selection
			// does nothing more.
			if (pos >= 0) {
				admin_list.setSelectedResource(pos);
				showAdminEdit(admin_list_type == 6 ? R.layout.project_edit_user_admin_user : R.layout.project_edit_instrument_admin_user);
			}
		}
		else if (on_list)
			return onClickPage(id);
		else
			return false;
		return true;
	}

	/**
	 * The users (type 6) or instruments (type 7) list that was shown last.
	 */
	IPEC_LiveListView admin_list = null;
	/**
	 * Which admin list was shown last: 6 for users, 7 for instruments.
	 */
	int admin_list_type = 6;
	/**
	 * Id of the row opened for editing, used by save and delete.
	 */
	String admin_selected_id = null;
	/**
	 * One Runnable object, so removeCallbacks can drop a pending poll before another is posted.
	 */
	final Runnable sync_poll = new Runnable() { public void run() { showSyncProgress(); } };

	// the device that the sync and the instruments list ask about serial numbers: the connected one, else one that is
	// not connected, which looks them up in the phone's list and on the server
	IPEC_Device syncDevice()
	{
		// Returns the linked device if one is connected.
		if (Dev != null)
			return Dev;
		return new IPEC_Device("", this, Conn, Utility, false);
	}

	// the sync screen: starts a sync with the settings (unless one runs) and follows it
	void showSync()
	{
		// The sync screen is shown whether or not a sync is running.
		showScreen(R.layout.sync);
		// A sync already running is only followed, not restarted, so reopening the screen shows
		// its progress.
		if (!Sync.IsSynching()) {
			Sync.sync_favorites_only = Setup.sync_favorites_only;
			Sync.sync_download_measurement_content = Setup.sync_download_measurement_content;
			Sync.PD_CRITICALITY_GREEN_THRESHOLD = Setup.pd_criticality_green_threshold;
			Sync.PD_CRITICALITY_AMBER_THRESHOLD = Setup.pd_criticality_amber_threshold;
			Sync.PD_CRITICALITY_RED_THRESHOLD = Setup.pd_criticality_red_threshold;
			Sync.PD_CRITICALITY_USE_PD_NOISE_ALGORITHM = Setup.use_pd_noise_algorithm;
			Sync.use_new_ae_algorithm = Setup.use_new_ae_algorithm;
			// the connection chooses the URLs from its own flags, which applyConnectionSettings set from the settings;
			// full sync is the sync settings' flag on Sync
			Conn.sync_full_sync = Sync.sync_full_sync;
			// The signed-in user's login and password go to the sync.
			Sync.setSignedInLoginPassword(User.getUserEmail(), User.getUserPassword());
			Sync.setSignedInUserID(User.getUserID());
			// The sync gets the connected device, or an unconnected one.
			Sync.setDevice(syncDevice());
			// Starts the sync.
			Sync.start();
		}
		// The first progress display comes at once, and it then schedules the next.
		showSyncProgress();
	}

	// the progress, polled on the handler while the sync runs; the result when it has ended
	void showSyncProgress()
	{
		// Drops a pending poll, so showSync and the poll itself never build two chains.
		handler.removeCallbacks(sync_poll);
		// Polling ends once the sync screen is left.
		if (current_layout != R.layout.sync)
			return;
		String doing = Sync.getSyncProgressWhatIAmDoing();
		setViewText(R.id.doing_sync_status1, Sync.getSyncProgressPercentage() + " %");
		setViewText(R.id.doing_sync_status2, doing != null ? doing : "");
		// Polling goes on every 250 ms while the state is not STOP or the sync still runs.
		if (Sync.getSyncState() != IPEC_Sync.IPEC_SYNC_DOING_SYNC_STATE_STOP || Sync.IsSynching()) {
			handler.postDelayed(sync_poll, 250);
			return;
		}
		// When done, the stop button is hidden and the result shown.
		findViewById(R.id.input_button_stop_sync).setVisibility(View.GONE);
		findViewById(R.id.doing_sync_result).setVisibility(View.VISIBLE);
		// The error message gets a second line when the server did not respond.
		String result = getString(Sync.got_error ? R.string.syncing_error_lang_string : R.string.syncing_ok_lang_string);
		if (Sync.which_error == IPEC_Sync.IPEC_SYNC_DOING_SYNC_ERROR_SERVICE_NOT_AVAILABLE)
			result += "\n" + getString(R.string.server_not_responding_warning_lang_string);
		setViewText(R.id.doing_sync_status3, result);
		setViewText(R.id.doing_sync_status_in7, "" + Sync.number_of_sites_updated_in);
		setViewText(R.id.doing_sync_status_in8, "" + Sync.number_of_assets_updated_in);
		setViewText(R.id.doing_sync_status_in9, "" + Sync.number_of_measurements_updated_in);
		setViewText(R.id.doing_sync_status_out7, "" + Sync.number_of_sites_updated_out);
		setViewText(R.id.doing_sync_status_out8, "" + Sync.number_of_assets_updated_out);
		setViewText(R.id.doing_sync_status_out9, "" + Sync.number_of_measurements_updated_out);
		setViewText(R.id.doing_sync_status11, "" + Sync.number_of_sites_deleted);
		setViewText(R.id.doing_sync_status12, "" + Sync.number_of_assets_deleted);
		setViewText(R.id.doing_sync_status13, "" + Sync.number_of_measurements_deleted);
	}

	// the users (6) or instruments (7) list, loaded from the server
	void showAdminList(int type)
	{
		// The type is kept for Back and for row handling.
		admin_list_type = type;
		showScreen(type == 6 ? R.layout.project_users_list_scanner_app_standard_user : R.layout.project_instruments_list_scanner_app_standard_user);
		// The admin list gets syncDevice, so the instruments list can look up serial numbers
		// without a connection.
		admin_list = new IPEC_LiveListView(type, this, Sync, Utility, Selection, syncDevice(), Loc1, Loc2, null, null, null,
				Sync.sync_administration_tools, Setup.pd_detector_has_four_sensors, User.getAppSubType() == IPEC_User.IPEC_APP_SUBTYPE_LITE, false);
		admin_list.setPhoneScreenWidth(getResources().getDisplayMetrics().widthPixels);
		// Becomes the list paged by onClickPage.
		lists_shown = admin_list;
		// Starts the list and runs its machine.
		admin_list.start(0, false);
		runList(admin_list);
	}

	// the id of the first row's tappable cell (e-mail or serial number)
	int admin_row_base()
	{
		// Users rows start at the e-mail cell, instruments rows at the serial-number cell.
		return admin_list_type == 6 ? IPEC_LiveListView.PROJECT_USERS_EMAIL_STARTING_ID : IPEC_LiveListView.PROJECT_INSTRUMENTS_SN_STARTING_ID;
	}

	// a create screen, or an edit screen filled with the selected row
	void showAdminEdit(int layout)
	{
		// The screen is shown first so that the views exist.
		showScreen(layout);
		// Read on every admin screen. A create screen stores whatever row is selected, but create
		// never uses it.
		admin_selected_id = admin_list.getContentOfSelectedResource(IPEC_LiveListView.LIVE_LIST_VIEW_ADMIN_GET_CONTENT_ID);
		// Only the edit screens are filled. The create screens stay empty.
		if (layout == R.layout.project_edit_user_admin_user) {
			setViewText(R.id.project_manage_user_id_of_user, admin_selected_id);
			setViewText(R.id.input_text_edit_user_name_status, admin_list.getContentOfSelectedResource(IPEC_LiveListView.LIVE_LIST_VIEW_ADMIN_GET_CONTENT_NAME));
			setViewText(R.id.input_text_edit_user_email_status, admin_list.getContentOfSelectedResource(IPEC_LiveListView.LIVE_LIST_VIEW_ADMIN_GET_CONTENT_EMAIL));
			spinner(R.id.input_user_role_spinner, admin_list.getContentOfSelectedResource(IPEC_LiveListView.LIVE_LIST_VIEW_ADMIN_GET_CONTENT_ROLE), false);
			spinner(R.id.input_user_rights_spinner, admin_list.getContentOfSelectedResource(IPEC_LiveListView.LIVE_LIST_VIEW_ADMIN_GET_CONTENT_RIGHTS), false);
		}
		else if (layout == R.layout.project_edit_instrument_admin_user) {
			setViewText(R.id.project_manage_instrument_id_of_instrument, admin_selected_id);
			setViewText(R.id.input_text_edit_instrument_sn_status, admin_list.getContentOfSelectedResource(IPEC_LiveListView.LIVE_LIST_VIEW_ADMIN_GET_CONTENT_SN));
			setViewText(R.id.input_text_edit_instrument_fw_version_status, admin_list.getContentOfSelectedResource(IPEC_LiveListView.LIVE_LIST_VIEW_ADMIN_GET_CONTENT_FW_VERSION));
		}
	}

	// creates or changes the user or instrument on the server; a user's new password must be strong
	void saveAdminEdit()
	{
		// The server call's answer.
		boolean ok;
		// Whether this is a create screen or an edit screen.
		boolean create = current_layout == R.layout.project_create_user_admin_user || current_layout == R.layout.project_create_instrument_admin_user;
		// Type 6 is users, every other type instruments.
		if (admin_list_type == 6) {
			String password = getViewText(R.id.input_text_edit_user_password_status);
			// when editing, an empty password keeps the old one
			if ((create || password.length() > 0) && !User.validatePassword(password)) {
				setViewText(R.id.admin_edit_status, getString(R.string.password_is_too_weak_lang_string));
				return;
			}
			String name = getViewText(R.id.input_text_edit_user_name_status).trim();
			String email = getViewText(R.id.input_text_edit_user_email_status).trim();
			// Reading with a null value returns the chosen role text, and the next call the chosen
			// rights text.
			String role = spinner(R.id.input_user_role_spinner, null, true);
			String rights = spinner(R.id.input_user_rights_spinner, null, true);
			// Create sends no id; edit sends the id of the row that was opened.
			if (create)
				ok = Sync.DoCreateAdmin(IPEC_Sync.IPEC_SYNC_CREATE_ADMIN_USERS, name, email, password, role, rights, null, null, null);
			else
				ok = Sync.DoPutAdmin(IPEC_Sync.IPEC_SYNC_PUT_ADMIN_USERS, admin_selected_id, name, email, password, role, rights, null, null, null);
		}
		else {
			String sn = getViewText(R.id.input_text_edit_instrument_sn_status).trim();
			String fw = getViewText(R.id.input_text_edit_instrument_fw_version_status).trim();
			if (create)
				ok = Sync.DoCreateAdmin(IPEC_Sync.IPEC_SYNC_CREATE_ADMIN_INSTRUMENTS, sn, fw, null, null, null, null, null, null);
			else
				ok = Sync.DoPutAdmin(IPEC_Sync.IPEC_SYNC_PUT_ADMIN_INSTRUMENTS, admin_selected_id, sn, fw, null, null, null, null, null, null);
		}
		// On success the list is reloaded from the server. On failure the edit screen stays with
		// an error.
		if (ok) {
			Utility.display_Toast(getString(create ? R.string.has_been_created_lang_string : R.string.done_lang_string));
			showAdminList(admin_list_type);
		}
		else
			setViewText(R.id.admin_edit_status, getString(R.string.error_the_requested_operation_was_not_successful_lang_string));
	}

	void deleteAdminEdit()
	{
		// The list type decides which delete call is made.
		boolean users = admin_list_type == 6;
		// Deletes the row opened for editing.
		if (Sync.DoDeleteAdmin(users ? IPEC_Sync.IPEC_SYNC_DELETE_ADMIN_USERS : IPEC_Sync.IPEC_SYNC_DELETE_ADMIN_INSTRUMENTS, admin_selected_id)) {
			Utility.display_Toast(getString(users ? R.string.the_selected_user_has_been_deleted_lang_string : R.string.the_selected_instrument_has_been_deleted_lang_string));
			showAdminList(admin_list_type);
		}
		else
			setViewText(R.id.admin_edit_status, getString(users ? R.string.error_the_selected_user_has_not_been_deleted_lang_string
					: R.string.error_the_selected_instrument_has_not_been_deleted_lang_string));
	}

	// ===================================================== EEPROM map
	boolean onClickEEPROM(View v)
	{
		// The EEPROM map screens.
		int id = v.getId();
		int layout = current_layout;
		// Outside the maps screen the button opens that screen. On it, the same button reaches
		// onClickEEPROMMaps and starts a read. Without a map only the maps screen is handled.
		if (id == R.id.input_button_get_eeprom_map && layout != R.layout.eeprom_maps_loading)
			showEEPROMMaps();
		else if (layout == R.layout.eeprom_maps_loading)
			onClickEEPROMMaps(v, id);
		else if (EEPROM_Map == null)
			return false;
		else if (layout == R.layout.eeprom_map_preview)
			onClickEEPROMPreview(id);
		else if (layout == R.layout.eeprom_map_pd_data || layout == R.layout.eeprom_map_historical_data)
			onClickEEPROMTrend(id);
		else if (layout == R.layout.eeprom_map_historical_prpd)
			onClickEEPROMHistoricalPRPD(id);
		else if (isEEPROMSetup(layout))
			onClickEEPROMSetup(id, layout);
		else if (layout == R.layout.eeprom_map_settings && id == R.id.input_button_back)
			showEEPROMPreview();
		else
			return false;
		// Reached by every claimed branch.
		return true;
	}

	// the map read from the connected device or loaded from a file, and the device type it belongs to
	public IPEC_EEPROM_Map EEPROM_Map = null;
	/**
	 * The device type number of the map, which indexes device_types for the file name.
	 */
	public int eeprom_map_type = 0;
	/**
	 * Shown on the preview: the device text when read, or the file name when loaded.
	 */
	String eeprom_map_title = "";
	/**
	 * Serial number written into the saved file name.
	 */
	String eeprom_map_serial = "";
	// a read or a write-back is running
	boolean eeprom_busy = false;
	// the map files of Ipec/maps, newest first, shown six to a page
	List<String> eeprom_map_files = new ArrayList<String>();
	/**
	 * Index of the page shown, six files per page.
	 */
	int eeprom_map_files_page = 0;
	/**
	 * Row chosen on the page, or -1.
	 */
	int selected_eeprom_map_file = -1;

	/**
	 * The six file rows.
	 */
	static final int[] EEPROM_MAP_FILE_ROWS = { R.id.eeprom_map1, R.id.eeprom_map2, R.id.eeprom_map3, R.id.eeprom_map4, R.id.eeprom_map5, R.id.eeprom_map6 };
	/**
	 * Bytes stored per frame.
	 */
	static final int EEPROM_FRAME_SIZE = 32;
	/**
	 * Settings rows built per posted step.
	 */
	static final int EEPROM_ROWS_PER_STEP = 32;
	/**
	 * Relay slots, numbered 0 to 31.
	 */
	static final int EEPROM_RELAY_SLOTS = 32;

	void onClickEEPROMMaps(View v, int id)
	{
		// Which file row was tapped, if any.
		int row = -1;
		for (int i = 0; i < EEPROM_MAP_FILE_ROWS.length; i++)
			if (id == EEPROM_MAP_FILE_ROWS[i])
				row = i;
		// The row count passed to select_text counts the files from this page onward.
		if (row >= 0)
			selected_eeprom_map_file = Selection.select_text(v, eeprom_map_files.size() - eeprom_map_files_page * EEPROM_MAP_FILE_ROWS.length, selected_eeprom_map_file);
		else if (id == R.id.input_button_get_eeprom_map)
			readEEPROMMap();
		else if (id == R.id.input_button_eeprom_map_loading_up || id == R.id.input_button_eeprom_map_loading_down) {
			// With 14 files the pages are 0, 1 and 2. Down from page 2 gives 3, and 18 is not
			// below 14, so it is refused.
			int page = eeprom_map_files_page + (id == R.id.input_button_eeprom_map_loading_down ? 1 : -1);
			// Up below page 0 is refused too.
			if (page >= 0 && page * EEPROM_MAP_FILE_ROWS.length < eeprom_map_files.size()) {
				eeprom_map_files_page = page;
				listEEPROMMapFiles();
			}
		}
		else if (id == R.id.input_button_eeprom_map_file_delete) {
			// Deletes the selected file. A failed delete shows an error, and the list is rebuilt
			// either way.
			if (selected_eeprom_map_file >= 0 && !new File(eepromMapsFolder(), selectedEEPROMMapFile()).delete())
				setViewText(R.id.read_eeprom_map_status1, getString(R.string.error_the_requested_operation_was_not_successful_lang_string));
			// Rebuilding also clears the selection.
			listEEPROMMapFiles();
		}
		else if (id == R.id.input_button_load_eeprom_map)
			loadEEPROMMapFile();
		else if (id == R.id.input_button_see_eeprom_map && EEPROM_Map != null && !eeprom_busy)
			showEEPROMPreview();
		else if (id == R.id.input_button_back) {
			// a read still running is dropped
			if (eeprom_busy)
				EEPROM_Map = null;
			// Clearing the flag lets a new read start, and the dropped read's callback finds a
			// different EEPROM_Map and stops.
			eeprom_busy = false;
			// Back always leads to the main menu.
			showMainMenu();
		}
	}

	void onClickEEPROMPreview(int id)
	{
		// Each preview button opens its own screen; Back returns to the maps screen.
		if (id == R.id.input_button_eeprom_map_preview_settings)
			showEEPROMSettingsTable();
		else if (id == R.id.input_button_eeprom_map_preview_pd_data)
			showEEPROMTrend(R.layout.eeprom_map_pd_data);
		else if (id == R.id.input_button_eeprom_map_preview_historical_data)
			showEEPROMTrend(R.layout.eeprom_map_historical_data);
		else if (id == R.id.input_button_pd_sgs_calibration_date_setup)
			showEEPROMSetup(R.layout.pd_sgs_calibration_date_setup);
		else if (id == R.id.input_button_wifi_3g_device)
			showEEPROMSetup(R.layout.wifi_threeg);
		else if (id == R.id.input_button_kepco_network_setup)
			showEEPROMSetup(R.layout.kepco_setup);
		else if (id == R.id.input_button_relay_database_setup)
			showEEPROMSetup(R.layout.relay_setup);
		else if (id == R.id.input_button_back)
			showEEPROMMaps();
	}

	void onClickEEPROMTrend(int id)
	{
		// Each chart button maps to the same trend type on both trend screens.
		if (id == R.id.input_button_eeprom_map_pd_data_tev_chart || id == R.id.input_button_eeprom_map_pd_historical_tev_chart)
			drawEEPROMTrend(IPEC_EEPROM_Map.LIVE_LIST_VIEW_TREND_TYPE_TEV);
		else if (id == R.id.input_button_eeprom_map_pd_data_ae1_chart || id == R.id.input_button_eeprom_map_pd_historical_ae1_chart)
			drawEEPROMTrend(IPEC_EEPROM_Map.LIVE_LIST_VIEW_TREND_TYPE_AE1);
		else if (id == R.id.input_button_eeprom_map_pd_data_ae2_chart || id == R.id.input_button_eeprom_map_pd_historical_ae2_chart)
			drawEEPROMTrend(IPEC_EEPROM_Map.LIVE_LIST_VIEW_TREND_TYPE_AE2);
		else if (id == R.id.input_button_eeprom_map_pd_data_ae3_chart || id == R.id.input_button_eeprom_map_pd_historical_ae3_chart)
			drawEEPROMTrend(IPEC_EEPROM_Map.LIVE_LIST_VIEW_TREND_TYPE_AE3);
		else if (id == R.id.input_button_eeprom_map_pd_historical_go_prpd)
			showEEPROMHistoricalPRPD();
		else if (id == R.id.input_button_back)
			showEEPROMPreview();
	}

	void onClickEEPROMSetup(int id, int layout)
	{
		// Slot up and down move through the relay slots.
		if (id == R.id.input_button_relay_setup_slot_up || id == R.id.input_button_relay_setup_slot_down) {
			// The slot stays within 0 to 31, and the relay screen is refreshed.
			int slot = EEPROM_Map.relay_slot_index + (id == R.id.input_button_relay_setup_slot_up ? 1 : -1);
			// A slot outside the range is ignored.
			if (slot >= 0 && slot < EEPROM_RELAY_SLOTS) {
				EEPROM_Map.relay_slot_index = slot;
				EEPROM_Map.UpdateRelayScreen();
			}
		}
		else if (id == R.id.input_button_send_pd_sgs_last_calibration_date || id == R.id.input_button_send_wifi_threeg
				|| id == R.id.input_button_send_kepco || id == R.id.input_button_send_relay)
			sendEEPROMSetup(layout);
		else if (id == R.id.input_button_back)
			showEEPROMPreview();
	}

	// the folder that save_map_on_file writes and LoadEEPROMMapFromFile reads
	File eepromMapsFolder()
	{
		// The folder under the app's external files directory.
		return new File(getExternalFilesDir(null), "Ipec" + File.separator + "maps");
	}

	String selectedEEPROMMapFile()
	{
		// Index of the chosen file in the whole list. Page 1, row 2 gives 1 × 6 + 2 = 8.
		return eeprom_map_files.get(eeprom_map_files_page * EEPROM_MAP_FILE_ROWS.length + selected_eeprom_map_file);
	}

	// the maps screen: read a map from the connected device (with its progress) or pick a saved one
	void showEEPROMMaps()
	{
		// Shows the maps screen.
		showScreen(R.layout.eeprom_maps_loading);
		// The name row shows the connected device's type and serial, or a "not connected" note.
		if (Dev != null)
			setViewText(R.id.read_eeprom_map_name2, getResources().getStringArray(R.array.device_types)[Dev.getType()] + " " + Dev.serial_number);
		else
			setViewText(R.id.read_eeprom_map_name2, getString(R.string.not_connected_to_any_device_lang_string));
		// The see-map button appears only while a map is held.
		if (EEPROM_Map != null)
			findViewById(R.id.input_button_see_eeprom_map).setVisibility(View.VISIBLE);
		// The file list opens on its first page.
		eeprom_map_files_page = 0;
		listEEPROMMapFiles();
	}

	void listEEPROMMapFiles()
	{
		// A missing folder gives null, which leaves the list empty.
		File[] files = eepromMapsFolder().listFiles();
		eeprom_map_files.clear();
		if (files != null) {
			// Newest file first, by modification time.
			Arrays.sort(files, new Comparator<File>() {
				public int compare(File a, File b)
				{
					return Long.compare(b.lastModified(), a.lastModified());
				}
			});
			for (File f : files)
				eeprom_map_files.add(f.getName());
		}
		// The selection is cleared and the delete button hidden on every rebuild.
		selected_eeprom_map_file = -1;
		// The delete button stays hidden until a file is chosen.
		findViewById(R.id.input_button_eeprom_map_file_delete).setVisibility(View.INVISIBLE);
		for (int i = 0; i < EEPROM_MAP_FILE_ROWS.length; i++) {
			TextView row = (TextView) findViewById(EEPROM_MAP_FILE_ROWS[i]);
			// Each row's colours are reset to black on white.
			int n = eeprom_map_files_page * EEPROM_MAP_FILE_ROWS.length + i;
			row.setTextColor(Color.BLACK);
			row.setBackgroundColor(Color.WHITE);
			row.setVisibility(n < eeprom_map_files.size() ? View.VISIBLE : View.GONE);
			if (n < eeprom_map_files.size())
				row.setText(eeprom_map_files.get(n));
		}
		// The "no files" note does not overwrite a read's progress text.
		if (eeprom_map_files.isEmpty() && !eeprom_busy)
			setViewText(R.id.read_eeprom_map_status1, getString(R.string.no_files_in_the_folder_lang_string));
	}

	void newEEPROMMap(int type, int number_of_bytes)
	{
		// The new map takes its display settings from Setup when it is built.
		EEPROM_Map = new IPEC_EEPROM_Map(this, Utility, type, number_of_bytes);
		eeprom_map_type = type;
		EEPROM_Map.setPhoneScreenWidth(getResources().getDisplayMetrics().widthPixels);
		// The tablet flag comes from the stored device kind.
		EEPROM_Map.is_on_tablet = IPEC_Setup.IPEC_SETUP_GENERAL_DEVICE_TABLET_ID.equals(Setup.general_device);
		EEPROM_Map.prpd_larger_dots = Setup.prpd_larger_dots;
		EEPROM_Map.prpd_number_of_instances_for_red_colour = Setup.prpd_number_of_instances_for_red_colour;
		// The PRPD resolution comes from the PD alarm setting.
		EEPROM_Map.setPRPDResolution(Setup.pd_alarm_prpd_resolution);
	}

	// the read pass: the connected device's type sets the map; for a PD alarm the reading mode sets how deep it reads
	// (settings, PD records, history)
	void readEEPROMMap()
	{
		// Only one read or write-back runs at a time.
		if (eeprom_busy) {
			Utility.display_Toast(getString(R.string.a_task_is_currently_in_progress_lang_string));
			return;
		}
		// Reading needs a connected device.
		if (Dev == null) {
			setViewText(R.id.read_eeprom_map_status1, getString(R.string.not_connected_to_any_device_lang_string));
			return;
		}
		// The reading-mode spinner position picks how far to read. Position 0 reads up to the PRPD
		// data start, 1 to its end, 2 to the end of history 1. With no selection (-1), Math.max
		// turns it into 0.
		int mode = ((Spinner) findViewById(R.id.input_button_get_eeprom_map_reading_mode_spinner)).getSelectedItemPosition();
		// The limits come in two sets, one for a PRPD resolution of 256 and one for any other
		// value.
		int[] depth = Setup.pd_alarm_prpd_resolution == 256
				? new int[] { IPEC_EEPROM_Map.EEPROM_MAP_PD_ALARM_PRPD_DATA_START_256, IPEC_EEPROM_Map.EEPROM_MAP_PD_ALARM_PRPD_DATA_END_256, IPEC_EEPROM_Map.EEPROM_MAP_PD_ALARM_HISTORY_1_DATA_END_256 }
				: new int[] { IPEC_EEPROM_Map.EEPROM_MAP_PD_ALARM_PRPD_DATA_START_128, IPEC_EEPROM_Map.EEPROM_MAP_PD_ALARM_PRPD_DATA_END_128, IPEC_EEPROM_Map.EEPROM_MAP_PD_ALARM_HISTORY_1_DATA_END_128 };
		// The map's size is the chosen limit, and its type is the device's.
		newEEPROMMap(Dev.getType(), depth[Math.max(0, mode)]);
		// The map gets the device.
		EEPROM_Map.SetDevice(Dev);
		// The title is the device text set by showEEPROMMaps.
		eeprom_map_title = getViewText(R.id.read_eeprom_map_name2);
		eeprom_map_serial = Dev.serial_number;
		// The see-map button is hidden while the read runs.
		findViewById(R.id.input_button_see_eeprom_map).setVisibility(View.GONE);
		// The map is reset and prepared, which sets the addresses to read.
		EEPROM_Map.ResetEEPROM();
		EEPROM_Map.PrepareEEPROM();
		// Set before the first command, so a second tap is refused.
		eeprom_busy = true;
		// When no address is flagged, the read ends at once.
		int address = EEPROM_Map.getNextAddress();
		if (address < 0)
			eepromMapRead(EEPROM_Map);
		else
			readEEPROMFrame(EEPROM_Map, address, new byte[EEPROM_FRAME_SIZE], 0);
	}

	// one frame: the 32 bytes from the next flagged address, each read with command 0x23 (address high, low) and
	// its reply's byte, then stored in the map with SetValueToEEPROM, which moves the map's cursor past them
	void readEEPROMFrame(final IPEC_EEPROM_Map map, final int address, final byte[] frame, final int i)
	{
		// A frame ends after 32 bytes or at the device limit. From address 1000 with a limit of
		// 1010 only 10 bytes are read, and the rest of the frame stays zero.
		if (i == frame.length || address + i >= map.device_limit) {
			// Stores the frame and refreshes the progress.
			map.SetValueToEEPROM(frame);
			map.UpdateScreen(getString(R.string.loading_lang_string), false);
			// The next flagged address starts another frame, until none is left.
			int next = map.getNextAddress();
			if (next < 0)
				eepromMapRead(map);
			else
				readEEPROMFrame(map, next, new byte[EEPROM_FRAME_SIZE], 0);
			return;
		}
		// The address goes out high byte first: 0x0105 sends 0x01 then 0x05.
		byte[] payload = { (byte) ((address + i) >> 8), (byte) (address + i) };
		// Each byte takes its own command and reply. The next byte is asked from the reply's
		// callback.
		sendCommand((byte) IPEC_Protocol.BT_COMM_PROT_READ_BYTE_FROM_EEPROM_COMMAND, IPEC_Protocol.BT_COMM_PROT_READ_BYTE_FROM_EEPROM_NUM_BYTES_PAYLOAD, payload, new Runnable() {
			public void run()
			{
				// A read dropped by Back, or replaced by a new map, ends here.
				if (map != EEPROM_Map)
					return; // dropped meanwhile
				// A timeout stops the read and clears busy. The partial map stays, but the see-map
				// button remains hidden.
				if (reply == null) {
					eeprom_busy = false;
					map.UpdateScreen(getString(R.string.communication_timeout_lang_string), false);
					return;
				}
				// The byte read is the first byte of the reply's payload.
				frame[i] = reply_bytes[0];
				readEEPROMFrame(map, address, frame, i + 1);
			}
		});
	}

	// the whole map is in: it is saved as a file of Ipec/maps and can be seen
	void eepromMapRead(IPEC_EEPROM_Map map)
	{
		// The read is done, so busy is cleared.
		eeprom_busy = false;
		// The file name is built from the device type name and the serial number.
		map.save_map_on_file(getResources().getStringArray(R.array.device_types)[eeprom_map_type], null, eeprom_map_serial);
		// The list is rebuilt from page 0, so the new file shows first.
		eeprom_map_files_page = 0;
		listEEPROMMapFiles();
		map.UpdateScreen(getString(R.string.eeprom_map_has_been_acquired_lang_string), true);
		findViewById(R.id.input_button_see_eeprom_map).setVisibility(View.VISIBLE);
	}

	// a saved map: its device type is the model part of the name (EEPROM_Map_<serial>_<model>_DD_MM_YYYY_hh_mm_00.txt),
	// its size the number of lines
	void loadEEPROMMapFile()
	{
		// Loading is refused while a read or write runs.
		if (eeprom_busy) {
			Utility.display_Toast(getString(R.string.a_task_is_currently_in_progress_lang_string));
			return;
		}
		// With no file chosen the note tells whether any file exists.
		if (selected_eeprom_map_file < 0) {
			setViewText(R.id.read_eeprom_map_status1, getString(eeprom_map_files.isEmpty() ? R.string.no_files_in_the_folder_lang_string
					: R.string.no_map_file_selected_lang_string));
			return;
		}
		// The chosen file's name.
		String name = selectedEEPROMMapFile();
		// The name splits on "_" into EEPROM, Map, serial, model, then six date and time parts, so
		// the model is seventh from the end even when the serial itself contains underscores.
		String[] parts = name.split("_");
		// The device type names.
		String[] types = getResources().getStringArray(R.array.device_types);
		// Type 0 stays when no name matches.
		int type = 0;
		// Type names are compared with their spaces turned into hyphens, as they appear in file
		// names.
		for (int i = 1; i < types.length; i++)
			if (parts.length >= 7 && types[i].replace(" ", "-").equals(parts[parts.length - 7]))
				type = i;
		// The map size is the file's number of lines.
		int lines = 0;
		// An unreadable file keeps the lines counted so far; LoadEEPROMMapFromFile then decides.
		try (BufferedReader in = new BufferedReader(new FileReader(new File(eepromMapsFolder(), name)))) {
			while (in.readLine() != null)
				lines++;
		} catch (IOException e) {
			System.out.println("IPEC_Mob_Prog: map file not read " + e);
		}
		// The map is built before loading, with the type and size found.
		newEEPROMMap(type, lines);
		// A failed load drops the map, so the see-map button no longer applies.
		if (EEPROM_Map.LoadEEPROMMapFromFile(name, "maps")) {
			eeprom_map_title = name;
			showEEPROMPreview();
		}
		else {
			EEPROM_Map = null;
			setViewText(R.id.read_eeprom_map_status1, getString(R.string.error_the_requested_operation_was_not_successful_lang_string));
		}
	}

	// the map's screens that its device type has
	void showEEPROMPreview()
	{
		// Shows the preview.
		showScreen(R.layout.eeprom_map_preview);
		setViewText(R.id.read_eeprom_map_name2, eeprom_map_title);
		// Each button appears only for the device types that have that data.
		boolean alarm = eeprom_map_type == IPEC_Device.IPEC_DEVICE_TYPE_PD_ALARM;
		// The data buttons of a PD alarm also need a map read at least to the end of that region.
		// A read up to the PRPD data start hides both.
		showIf(R.id.input_button_eeprom_map_preview_pd_data, alarm && EEPROM_Map.device_limit >= EEPROM_Map.EEPROM_MAP_PD_ALARM_PRPD_DATA_END);
		showIf(R.id.input_button_eeprom_map_preview_historical_data, alarm && EEPROM_Map.device_limit >= EEPROM_Map.EEPROM_MAP_PD_ALARM_HISTORY_1_DATA_END);
		showIf(R.id.input_button_pd_sgs_calibration_date_setup, eeprom_map_type == IPEC_Device.IPEC_DEVICE_TYPE_PD_SGS);
		showIf(R.id.input_button_wifi_3g_device, alarm);
		showIf(R.id.input_button_kepco_network_setup, eeprom_map_type == IPEC_Device.IPEC_DEVICE_TYPE_PD_KEPCO);
		showIf(R.id.input_button_relay_database_setup, eeprom_map_type == IPEC_Device.IPEC_DEVICE_TYPE_SMS_JSON_RELAY);
	}

	void showIf(int id, boolean shown)
	{
		// Hidden buttons take no space.
		findViewById(id).setVisibility(shown ? View.VISIBLE : View.GONE);
	}

	// the raw table: one row (address, value, character) per settings address, built a few rows at a time
	void showEEPROMSettingsTable()
	{
		// Shows the settings table.
		showScreen(R.layout.eeprom_map_settings);
		EEPROM_Map.index_live_view = 0;
		// A PD alarm's table stops at the end of its settings region, or earlier if the map is
		// shorter.
		EEPROM_Map.end_live_view = eeprom_map_type == IPEC_Device.IPEC_DEVICE_TYPE_PD_ALARM
				? Math.min(EEPROM_Map.device_limit, EEPROM_Map.EEPROM_MAP_PD_ALARM_SETTINGS_STOP) : EEPROM_Map.device_limit;
		// Builds the first batch of rows.
		buildEEPROMSettingsRows(EEPROM_Map);
	}

	void buildEEPROMSettingsRows(final IPEC_EEPROM_Map map)
	{
		// Stops once the screen is left or the map replaced.
		if (map != EEPROM_Map || current_layout != R.layout.eeprom_map_settings)
			return;
		// Up to 32 rows per message. A negative answer means the table is complete.
		for (int i = 0; i < EEPROM_ROWS_PER_STEP; i++)
			if (map.build_settings_list() < 0)
				return;
		// The rest is built in later messages, so the screen stays responsive.
		handler.post(new Runnable() {
			public void run()
			{
				buildEEPROMSettingsRows(map);
			}
		});
	}

	// PD records or history records of a PD alarm, sorted by time, drawn as a trend (TEV first)
	void showEEPROMTrend(int layout)
	{
		// Shows the trend screen.
		showScreen(layout);
		EEPROM_Map.index_live_view = 0;
		// History records and PD records build their lists separately.
		if (layout == R.layout.eeprom_map_historical_data) {
			EEPROM_Map.end_live_view = EEPROM_Map.number_of_historical_data;
			// The whole list is built at once, until the builder answers zero or less, then sorted
			// by time.
			while (EEPROM_Map.build_historical_data_list() > 0)
				;
			// The history list is sorted by time.
			EEPROM_Map.sort_historical_data_list();
		}
		else {
			EEPROM_Map.end_live_view = EEPROM_Map.number_of_pd_data;
			while (EEPROM_Map.build_pd_data_list() > 0)
				;
			EEPROM_Map.sort_pd_data_list();
		}
		// TEV is drawn first.
		drawEEPROMTrend(IPEC_EEPROM_Map.LIVE_LIST_VIEW_TREND_TYPE_TEV);
	}

	void drawEEPROMTrend(int trend_type)
	{
		// Sets the trend type.
		EEPROM_Map.trend_type = trend_type;
		// The shown layout picks the data, so the same buttons on both screens draw their own
		// records.
		if (current_layout == R.layout.eeprom_map_historical_data)
			EEPROM_Map.process_historical_data_list();
		else
			EEPROM_Map.process_pd_data_list();
	}

	// the PRPD of one history record (the history list stays built from its trend screen)
	void showEEPROMHistoricalPRPD()
	{
		// Shows the historical PRPD.
		showScreen(R.layout.eeprom_map_historical_prpd);
		EEPROM_Map.index_live_view = 0;
		EEPROM_Map.end_live_view = EEPROM_Map.number_of_historical_data;
		// TEV is shown first.
		EEPROM_Map.prpd_type = IPEC_EEPROM_Map.LIVE_LIST_VIEW_PRPD_TYPE_TEV;
		// Uses the history list built by the trend screen.
		EEPROM_Map.build_historical_prpd();
	}

	void onClickEEPROMHistoricalPRPD(int id)
	{
		// The map being shown.
		IPEC_EEPROM_Map map = EEPROM_Map;
		// Back rebuilds the history list, since the trend screen draws from it.
		if (id == R.id.input_button_back) {
			showEEPROMTrend(R.layout.eeprom_map_historical_data);
			return;
		}
		// The channel buttons set the PRPD type.
		if (id == R.id.input_button_eeprom_map_pd_historical_tev_prpd_chart)
			map.prpd_type = IPEC_EEPROM_Map.LIVE_LIST_VIEW_PRPD_TYPE_TEV;
		else if (id == R.id.input_button_eeprom_map_pd_historical_ae1_prpd_chart)
			map.prpd_type = IPEC_EEPROM_Map.LIVE_LIST_VIEW_PRPD_TYPE_AE1;
		else if (id == R.id.input_button_eeprom_map_pd_historical_ae2_prpd_chart)
			map.prpd_type = IPEC_EEPROM_Map.LIVE_LIST_VIEW_PRPD_TYPE_AE2;
		else if (id == R.id.input_button_eeprom_map_pd_historical_ae3_prpd_chart)
			map.prpd_type = IPEC_EEPROM_Map.LIVE_LIST_VIEW_PRPD_TYPE_AE3;
		else if (id == R.id.input_button_eeprom_map_pd_historical_prpd_up)
			map.index_live_view = Math.min(map.index_live_view + 1, map.end_live_view - 1);
		else if (id == R.id.input_button_eeprom_map_pd_historical_prpd_down)
			map.index_live_view = Math.max(map.index_live_view - 1, 0);
		else if (id == R.id.input_button_eeprom_map_pd_historical_prpd_scale_up)
			map.prpd_scale = Math.min(map.prpd_scale + 1, IPEC_EEPROM_Map.IPEC_DEVICE_PRPD_SCALE_0_80);
		else if (id == R.id.input_button_eeprom_map_pd_historical_prpd_scale_down)
			map.prpd_scale = Math.max(map.prpd_scale - 1, IPEC_EEPROM_Map.IPEC_DEVICE_PRPD_SCALE_0_30);
		// Redrawn after every tap. Up and down clamp at the ends: with 5 records, up from 4 stays
		// 4 and down from 0 stays 0. The scale stays between its 0–30 and 0–80 limits.
		map.build_historical_prpd();
	}

	boolean isEEPROMSetup(int layout)
	{
		// The four EEPROM settings screens.
		return layout == R.layout.pd_sgs_calibration_date_setup || layout == R.layout.wifi_threeg || layout == R.layout.kepco_setup
				|| layout == R.layout.relay_setup;
	}

	// a settings screen of the map: its fields from the map's bytes (the map keeps what it shows, to find the changes)
	void showEEPROMSetup(int layout)
	{
		// Shows the layout.
		showScreen(layout);
		// Fills the fields from the map's bytes.
		updateEEPROMSetup(layout);
	}

	void updateEEPROMSetup(int layout)
	{
		// Each layout has its own fill method.
		if (layout == R.layout.pd_sgs_calibration_date_setup)
			EEPROM_Map.UpdatePDSGSCalibrationDateScreen();
		else if (layout == R.layout.wifi_threeg) {
			// The Wi-Fi screen also gets its scroll position back.
			EEPROM_Map.UpdateWiFi3GScreen();
			EEPROM_Map.RestoreScrollPosition();
		}
		else if (layout == R.layout.kepco_setup)
			EEPROM_Map.UpdateKepcoScreen();
		else
			EEPROM_Map.UpdateRelayScreen();
	}

	// the changed fields go to the connected device of the map's type, byte by byte
	void sendEEPROMSetup(int layout)
	{
		// Refused while a read or write runs.
		if (eeprom_busy) {
			Utility.display_Toast(getString(R.string.a_task_is_currently_in_progress_lang_string));
			return;
		}
		// The map must belong to a device of the same type that is connected now. A map loaded
		// from a file for another type is refused.
		if (Dev == null || Dev.getType() != eeprom_map_type) {
			Utility.display_Toast(getString(R.string.not_connected_to_any_device_lang_string));
			return;
		}
		boolean changed;
		// Each prepare call flags the addresses of changed fields. A field that does not parse as
		// a number ends the attempt with an error.
		try {
			if (layout == R.layout.pd_sgs_calibration_date_setup)
				changed = EEPROM_Map.PrepareEEPROMForWritingBackToDevicePDSGS();
			else if (layout == R.layout.wifi_threeg)
				changed = EEPROM_Map.PrepareEEPROMForWritingBackToDevice();
			else if (layout == R.layout.kepco_setup)
				changed = EEPROM_Map.PrepareEEPROMForWritingBackToDeviceKepco();
			else
				changed = EEPROM_Map.PrepareEEPROMForWritingBackToDeviceRelay();
		} catch (NumberFormatException e) {
			Utility.display_Toast(getString(R.string.error_the_requested_operation_was_not_successful_lang_string));
			return;
		}
		// Nothing changed, so nothing is sent.
		if (!changed) {
			Utility.display_Toast(getString(R.string.no_change_done_lang_string));
			return;
		}
		// Set before the first write, so a second tap is refused.
		eeprom_busy = true;
		writeEEPROMMap(EEPROM_Map, layout);
	}

	// the write pass: each flagged address with command 0x22 (address high, low, value), each acknowledged with OK
	void writeEEPROMMap(final IPEC_EEPROM_Map map, final int layout)
	{
		// Each call writes one flagged byte and waits for its OK before the next.
		int address = map.getNextAddress();
		// With no address left the write is done, and a screen still shown is refreshed from the
		// map.
		if (address < 0) {
			eeprom_busy = false;
			// The screen is refreshed only if it is still shown.
			if (current_layout == layout)
				updateEEPROMSetup(layout);
			Utility.display_Toast(getString(R.string.data_has_been_sent_stored_please_re_enter_this_page_lang_string));
			return;
		}
		// Address high byte, low byte, then the new value. Address 0x0210 holding 7 sends 0x02,
		// 0x10, 7.
		byte[] payload = { (byte) (address >> 8), (byte) address, map.GetValueFromEEPROM(address) };
		// The index is moved before sending, so the next call's getNextAddress finds the following
		// address.
		map.IncrementIndex();
		// Sends one write command.
		sendCommand((byte) IPEC_Protocol.BT_COMM_PROT_WRITE_BYTE_TO_EEPROM_COMMAND, IPEC_Protocol.BT_COMM_PROT_WRITE_BYTE_TO_EEPROM_NUM_BYTES_PAYLOAD, payload, new Runnable() {
			public void run()
			{
				if (map != EEPROM_Map)
					return;
				// Anything but the exact OK answer stops the write, with a timeout message when no
				// reply came and a protocol message otherwise.
				if (!IPEC_Protocol.BT_COMM_PROT_STANDARD_OK_ANSWER.equals(reply)) {
					eeprom_busy = false;
					Utility.display_Toast(getString(reply == null ? R.string.communication_timeout_lang_string : R.string.failed_protocol_lang_string));
					return;
				}
				// The next byte is written.
				writeEEPROMMap(map, layout);
			}
		});
	}

	// ===================================================== firmware upgrade
	boolean onClickFirmware(View v)
	{
		// The firmware screens.
		int id = v.getId();
		int layout = current_layout;
		// The upgrade is reached only from the service app menu.
		if (id == R.id.input_button_fw_upgrade && layout == R.layout.main_menu_service_app) {
			firmware_page = 0;
			showFirmwareUpgrade();
		}
		else if (layout == R.layout.firmware_upgrade && Arrays.stream(FIRMWARE_UPGRADE_ROWS).anyMatch(row -> row == id))
			selected_firmware = Selection.select_text(v, firmware_files.size() - firmware_page, selected_firmware);
		else if (layout == R.layout.firmware_upgrade && id == R.id.input_button_firmware_upgrade_delete && selected_firmware >= 0) {
			// The file at this page's first row plus the chosen row is deleted.
			if (!firmware_files.get(firmware_page + selected_firmware).delete())
				Utility.display_Toast(getString(R.string.error_the_requested_operation_was_not_successful_lang_string));
			showFirmwareUpgrade();
		}
		else if (layout == R.layout.firmware_upgrade && (id == R.id.input_button_firmware_upgrade_up || id == R.id.input_button_firmware_upgrade_down)) {
			// Paging moves by six files. With 14 files the first row is 0, 6 or 12, and down from
			// 12 gives 18, which is refused.
			int page = firmware_page + (id == R.id.input_button_firmware_upgrade_down ? 1 : -1) * FIRMWARE_UPGRADE_ROWS.length;
			// An earlier page below 0 is refused too.
			if (page >= 0 && page < firmware_files.size()) {
				firmware_page = page;
				showFirmwareUpgrade();
			}
		}
		else if (layout == R.layout.firmware_upgrade && id == R.id.input_button_start_upgrade)
			startFirmwareUpgrade();
		else if (layout == R.layout.firmware_upgrade && id == R.id.input_button_download_binary)
			showFirmwareDownload();
		else if (layout == R.layout.firmware_upgrade && id == R.id.input_button_back)
			showMainMenu();
		else if (layout == R.layout.firmware_download && id == R.id.input_button_back)
			showFirmwareUpgrade();
		else if (layout == R.layout.binary_transmission && id == R.id.input_button_fw_upgrade_main_menu)
			showMainMenu();
		else
			return false;
		return true;
	}

	/**
	 * The six file rows.
	 */
	static final int[] FIRMWARE_UPGRADE_ROWS = { R.id.firmware_upgrade1, R.id.firmware_upgrade2, R.id.firmware_upgrade3, R.id.firmware_upgrade4,
			R.id.firmware_upgrade5, R.id.firmware_upgrade6 };
	/**
	 * Eight state rows. A state with a screen index of 8 or more drives the progress bar instead.
	 */
	static final int[] TRANSMISSION_NAME_ROWS = { R.id.binary_transmission_name1, R.id.binary_transmission_name2, R.id.binary_transmission_name3,
			R.id.binary_transmission_name4, R.id.binary_transmission_name5, R.id.binary_transmission_name6, R.id.binary_transmission_name7,
			R.id.binary_transmission_name8 };
	/**
	 * Each state row's reply shows beside its name.
	 */
	static final int[] TRANSMISSION_STATUS_ROWS = { R.id.binary_transmission_status1, R.id.binary_transmission_status2, R.id.binary_transmission_status3,
			R.id.binary_transmission_status4, R.id.binary_transmission_status5, R.id.binary_transmission_status6, R.id.binary_transmission_status7,
			R.id.binary_transmission_status8 };

	List<File> firmware_files = new ArrayList<File>();	// the binary files of Ipec/binaries, by name
	int firmware_page = 0;								// position in firmware_files of the first row shown
	int selected_firmware = -1;							// row chosen on the page, -1 if none

	// the binary files that the app keeps (Ipec/binaries, as IPEC_Database makes it), six a page
	public void showFirmwareUpgrade()
	{
		// The list is rebuilt.
		firmware_files.clear();
		// A missing folder gives null and an empty list.
		File[] found = new File(getExternalFilesDir(null), "Ipec" + File.separator + "binaries").listFiles();
		if (found != null) {
			// Sorted by File's natural order, that is by path; folders are left out.
			Arrays.sort(found);
			for (File file : found)
				if (file.isFile())
					firmware_files.add(file);
		}
		// A page past the end, for example after a delete, goes back to 0.
		if (firmware_page >= firmware_files.size())
			firmware_page = 0;
		showScreen(R.layout.firmware_upgrade);
		// The selection is cleared.
		selected_firmware = -1;
		// Rows past the files are hidden. With no files at all, the first row shows the "no
		// firmware" note.
		for (int i = 0; i < FIRMWARE_UPGRADE_ROWS.length; i++)
			if (firmware_page + i < firmware_files.size())
				setViewText(FIRMWARE_UPGRADE_ROWS[i], firmware_files.get(firmware_page + i).getName());
			else if (i > 0 || firmware_files.size() > 0)
				findViewById(FIRMWARE_UPGRADE_ROWS[i]).setVisibility(View.GONE);
			else
				setViewText(FIRMWARE_UPGRADE_ROWS[i], getString(R.string.no_firmware_in_the_folder_lang_string));
		// The warning depends on whether a device is connected and whether it is an SGS.
		int warning = Dev == null ? R.string.start_fw_upgrade_warning_no_device_lang_string
				: Dev.getType() == IPEC_Device.IPEC_DEVICE_TYPE_PD_SGS ? R.string.start_fw_upgrade_warning_pd_sgs_lang_string
				: R.string.start_fw_upgrade_warning_pd_alarm_lang_string;
		setViewText(R.id.firmware_upgrade_status, getString(warning));
	}

	// the firmware list of the server (IPEC_Connection type 7) has no URL in the code, so none comes
	void showFirmwareDownload()
	{
		showScreen(R.layout.firmware_download);
		if (Conn.GET_from_URL(IPEC_Connection.IPEC_CONNECTION_TYPE_LIST_FW_UPGRADES, null, null, null, null) == null)
			setViewText(R.id.firmware_download_status, getString(R.string.fw_download_error_no_binary_found_lang_string));
	}

	void startFirmwareUpgrade()
	{
		// An upgrade needs a device and a chosen file.
		if (Dev == null)
			setViewText(R.id.firmware_upgrade_status, getString(R.string.start_fw_upgrade_warning_no_device_lang_string));
		else if (selected_firmware < 0)
			setViewText(R.id.firmware_upgrade_status, getString(R.string.fw_upgrade_error_no_binary_selected_lang_string));
		else {
			// The chosen file goes to the device.
			Dev.setBinaryFile(firmware_files.get(firmware_page + selected_firmware));
			// Shows the transmission screen.
			showScreen(R.layout.binary_transmission);
			// The main-menu button stays hidden until upgradeEnded shows it.
			findViewById(R.id.input_button_fw_upgrade_main_menu).setVisibility(View.INVISIBLE);
			// The upgrade starts from the first state.
			upgradeStep(IPEC_Device.TRANSMITTER_STATE_NONE, 0);
		}
	}

	// the states of UpgradingDevice one after another, each command sent as many times as its state's iterations
	// (the packets' state once per packet); past the last state (UpgradingDevice false) the upgrade has ended
	void upgradeStep(final int state, final int iteration)
	{
		// The same query pattern as detection, with field codes.
		byte[] item = new byte[128];
		StringBuilder label = new StringBuilder();
		// Stops if the device is gone or the screen left.
		if (Dev == null || current_layout != R.layout.binary_transmission)
			return;
		// Only a state's first iteration asks whether the state exists. A false answer ends the
		// upgrade, with the result taken from the device's failure flag.
		if (iteration == 0 && !Dev.UpgradingDevice(state, 0, item, label)) {
			upgradeEnded(getString(Dev.getFirmwareUpgradeFailed() ? R.string.firmware_upgrade_result_failed_notice_1_lang_string
					: R.string.firmware_upgrade_result_successful_notice_1_lang_string));
			return;
		}
		// The query with code 6 gives the iteration count as two bytes.
		Dev.UpgradingDevice(state, 6, item, label);
		// Big-endian and unsigned: bytes 0x01 and 0x2C give 1 × 256 + 44 = 300.
		final int iterations = (item[0] & 0xFF) * 256 + (item[1] & 0xFF);
		// The query with code 1 gives a skip flag in item[0].
		Dev.UpgradingDevice(state, 1, item, label);
		// A skipped state, or one whose iterations are all done, moves on to the next state. A
		// state with 0 iterations sends nothing.
		if (item[0] != 0 || iteration >= iterations) {
			upgradeStep(state + 1, 0);
			return;
		}
		// The next queries give the print flag, the screen index, the label, the command and the
		// payload.
		Dev.UpgradingDevice(state, 3, item, label);
		final boolean print_on_screen = item[0] != 0;
		Dev.UpgradingDevice(state, 4, item, label);
		final int index_on_screen = item[0];
		Dev.UpgradingDevice(state, 5, item, label);
		Dev.UpgradingDevice(state, 7, item, label);
		byte command = item[0];
		Dev.UpgradingDevice(state, 8, item, label);
		// Masked, so sizes from 128 to 255 stay positive.
		int n = item[0] & 0xFF;
		byte[] payload = new byte[128];
		Dev.UpgradingDevice(state, 9, payload, label);
		// The label gathered by the queries.
		final String text = label.toString();
		// The same command and payload are sent once per iteration.
		sendCommand(command, n, payload, new Runnable() {
			public void run()
			{
				// Stops if the device is gone or the screen left.
				if (Dev == null || current_layout != R.layout.binary_transmission)
					return;
				// A missed reply ends the upgrade with a timeout note.
				if (reply == null) {
					upgradeEnded(getString(R.string.communication_timeout_lang_string));
					return;
				}
				// the rows show the states' replies; the packets' state (index 10) moves the progress bar
				if (index_on_screen >= TRANSMISSION_NAME_ROWS.length) {
					// With 300 iterations, the reply to the 150th shows 150 of 300.
					ProgressBar bar = (ProgressBar) findViewById(R.id.fw_upgrade_progression_rect_1);
					bar.setMax(iterations);
					bar.setProgress(iteration + 1);
				}
				else if (print_on_screen) {
					// The state's name and its last reply show in its row.
					setViewText(TRANSMISSION_NAME_ROWS[index_on_screen], text);
					setViewText(TRANSMISSION_STATUS_ROWS[index_on_screen], reply);
				}
				// The same state's next iteration.
				upgradeStep(state, iteration + 1);
			}
		});
	}

	void upgradeEnded(String result)
	{
		// The main-menu button shows only now.
		setViewText(R.id.binary_transmission_result, result);
		findViewById(R.id.input_button_fw_upgrade_main_menu).setVisibility(View.VISIBLE);
	}

	// ===================================================== RTU messages
	boolean onClickRTU(View v)
	{
		// The RTU screens of the iHost app.
		int id = v.getId();
		int layout = current_layout;
		// Refresh polls the inbox at once, outside the minute cycle.
		if (id == R.id.input_button_rtu_list && layout == R.layout.main_menu_ihost_app)
			showRTUList();
		else if (id == R.id.input_button_refresh && layout == R.layout.main_menu_ihost_app)
			pollRTUMessages();
		else if (id == R.id.input_button_ihost_create_new_rtu && layout == R.layout.project_rtus_list_ihost_app_standard_user)
			showScreen(R.layout.ihost_create_new_rtu_standard_user);
		else if (id == R.id.input_button_ihost_create_new_rtu && layout == R.layout.ihost_create_new_rtu_standard_user) {
			// A new RTU is added by name, then the list is rebuilt.
			rtus.addItem(getViewText(R.id.input_text_ihost_new_rtu_name).trim());
			showRTUList();
		}
		else if (layout == R.layout.project_rtus_list_ihost_app_standard_user && id >= IPEC_RTU_LiveListView.PROJECT_RTUS_SERIAL_NUMBER_STARTING_ID
				&& id < IPEC_RTU_LiveListView.PROJECT_RTUS_FINISHING_ROW_ID) {
			// One tap opens the tapped RTU's messages. A tap that clears the selection is claimed
			// and does nothing more.
			rtus.setSelectedResource(Selection.select_resource_rtus_list(v, rtus.getNumberOfResourcesOnTheScreen(), rtus.getSelectedResource()));
			if (rtus.getSelectedResource() < 0)
				return true;
			// The store position is used for info lookups, the id names the RTU's folder, and the
			// name is shown on its screens.
			rtu_index = rtus.getUnSortedIDOfSelectedResource();
			rtu_id = rtus.getIDOfSelectedResource();
			rtu_name = rtus.getNameOfSelectedResource();
			showSMSList();
		}
		else if (layout == R.layout.project_smss_list_ihost_app_standard_user && id >= IPEC_RTU_LiveListView.PROJECT_SMSS_DATE_TIME_STARTING_ID
				&& id < IPEC_RTU_LiveListView.PROJECT_SMSS_TEV_FLAG_STARTING_ID) {
			// One tap on a message opens its details.
			smss.setSelectedResource(Selection.select_resource_smss_list(v, smss.getNumberOfResourcesOnTheScreen(), smss.getSelectedResource()));
			if (smss.getSelectedResource() >= 0)
				showRTUView(R.layout.project_sms_details_ihost_app_standard_user, IPEC_RTU_LiveListView.LIVE_LIST_VIEW_TYPE_SMS_DETAILS,
						smss.getIDOfSelectedResource(), 0);
		}
		else if (id == IPEC_RTU_LiveListView.PROJECT_RTUS_FINISHING_ID && layout == R.layout.project_rtus_list_ihost_app_standard_user)
			pageUpRTU(rtus);
		else if (id == IPEC_RTU_LiveListView.PROJECT_SMSS_FINISHING_ID && layout == R.layout.project_smss_list_ihost_app_standard_user)
			pageUpRTU(smss);
		else if (id == R.id.ihost_sms_preview_rtu_name && layout == R.layout.project_smss_list_ihost_app_standard_user)
			showEditRTU();
		else if (id == R.id.input_button_edit_rtu_save && layout == R.layout.ihost_edit_rtu_standard_user)
			saveRTU();
		else if (id == R.id.input_button_edit_rtu_delete && layout == R.layout.ihost_edit_rtu_standard_user) {
			// A failed delete shows an error. The list is rebuilt either way.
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
	/**
	 * 60,000 ms, one minute.
	 */
	public static final int RTU_POLL_INTERVAL_MS = 60 * 1000;

	// the screens that show one RTU's messages, with the back button leading to its message list
	boolean isRTUScreen(int layout)
	{
		// Back on each of these screens leads to the message list.
		return layout == R.layout.project_smss_list_ihost_app_standard_user || layout == R.layout.project_sms_details_ihost_app_standard_user
				|| layout == R.layout.project_smss_preview_sms_ihost_app_standard_user || layout == R.layout.project_smss_preview_graphs_ihost_app_standard_user
				|| layout == R.layout.ihost_edit_rtu_standard_user;
	}

	/**
	 * Ten trend buttons, in the order of their trend type numbers.
	 */
	static final int[] TREND_BUTTONS = {R.id.trend_select_temperature, R.id.trend_select_humidity, R.id.trend_select_tev_avg, R.id.trend_select_ae1_avg,
			R.id.trend_select_ae2_avg, R.id.trend_select_ae3_avg, R.id.trend_select_tev_max, R.id.trend_select_ae1_max, R.id.trend_select_ae2_max, R.id.trend_select_ae3_max};
	/**
	 * Four cumulative PRPD buttons.
	 */
	static final int[] PRPD_BUTTONS = {R.id.input_button_prpd_tev, R.id.input_button_prpd_ae1, R.id.input_button_prpd_ae2, R.id.input_button_prpd_ae3};

	// trend type 1 to 10 (temperature ... AE3 max) of a trend button, else 0
	static int trendType(int id)
	{
		// trend_select_tev_avg, third in the array, gives 3.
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
		// Each view gets the shared RTU helpers, the chosen RTU's folder and a message id or null.
		IPEC_RTU_LiveListView view = new IPEC_RTU_LiveListView(type, this, RTU_Sync, Utility, Selection, null, RTU_Dev, rtu, sms);
		view.setPhoneScreenWidth(getResources().getDisplayMetrics().widthPixels);
		view.setRTUName(rtu_name);
		return view;
	}

	// runs a list's state machine on the UI thread, one step a message, while its screen shows
	void runRTUSteps(final IPEC_RTU_LiveListView view)
	{
		// Nothing runs after the machine finishes: the RTU rows are bound by bindClicks.
		runSteps(view::step, view::HasFinished, null);
	}

	// the "load more" row of an RTU, message, notification or person list: its next page
	void pageUpRTU(IPEC_RTU_LiveListView view)
	{
		// The last page leaves the list as it is.
		if (view.IsTheLastPage())
			return;
		view.pageClear();
		view.pageUp();
		// The selection is cleared before the machine runs again.
		view.setSelectedResource(-1);
		runRTUSteps(view);
	}

	public void showRTUList()
	{
		// The list is rebuilt from the store.
		showScreen(R.layout.project_rtus_list_ihost_app_standard_user);
		rtus = newRTUView(IPEC_RTU_LiveListView.LIVE_LIST_VIEW_TYPE_RTUS, null, null);
		// Started before the machine runs.
		rtus.start(0, true);
		runRTUSteps(rtus);
	}

	public void showSMSList()
	{
		// Shows the message list.
		showScreen(R.layout.project_smss_list_ihost_app_standard_user);
		// The chosen RTU's messages.
		smss = newRTUView(IPEC_RTU_LiveListView.LIVE_LIST_VIEW_TYPE_SMSS, rtu_id, null);
		smss.start(0, true);
		runRTUSteps(smss);
	}

	void showGraphs()
	{
		// The graphs screen uses the preview type on its own layout.
		showRTUView(R.layout.project_smss_preview_graphs_ihost_app_standard_user, IPEC_RTU_LiveListView.LIVE_LIST_VIEW_TYPE_SMS_PREVIEW, null, 0);
	}

	// one of the views on the chosen RTU's messages: details of one (sms), preview of the newest, trend or cumulative PRPD of all
	void showRTUView(int layout, int type, String sms, int trend_or_prpd_type)
	{
		// Shows the layout.
		showScreen(layout);
		// the messages as stored now (some may have come in since the list was built)
		smss.reload();
		// Preview and graphs use the newest message. With no messages, sms is null.
		if (type == IPEC_RTU_LiveListView.LIVE_LIST_VIEW_TYPE_SMS_PREVIEW)
			sms = newestSMS();
		// The view type decides which fields are set below.
		rtu_view = newRTUView(type, rtu_id, sms);
		if (type == IPEC_RTU_LiveListView.LIVE_LIST_VIEW_TYPE_RTU_TREND)
			rtu_view.trend_type = trend_or_prpd_type;
		// The PRPD view takes the PRPD type and display settings.
		if (type == IPEC_RTU_LiveListView.LIVE_LIST_VIEW_TYPE_SMS_PRPD_TREND) {
			rtu_view.setPRPDType(trend_or_prpd_type);
			rtu_view.prpd_larger_dots = Setup.prpd_larger_dots;
			rtu_view.prpd_number_of_instances_for_red_colour = Setup.prpd_number_of_instances_for_red_colour;
			rtu_view.ihost_prpd_encoding = Setup.ihost_prpd_encoding;
		}
		// the trends cover all the messages of the RTU
		rtu_view.trend_date_from = smsDate(false);
		// Both dates are null when the RTU has no messages.
		rtu_view.trend_date_to = smsDate(true);
		// The view gets the messages of the list.
		rtu_view.copyItems(smss);
		// All types but details reload their own data after the copy.
		if (type != IPEC_RTU_LiveListView.LIVE_LIST_VIEW_TYPE_SMS_DETAILS)
			rtu_view.reload();
		// Started from position 0, then its machine runs.
		rtu_view.start(0, false);
		runRTUSteps(rtu_view);
	}

	// position in the message list of its newest (or oldest) message, -1 if none
	int smsPosition(boolean newest)
	{
		// With timestamps 5, 9, 7, the newest search ends at position 1 and the oldest at position
		// 0. On equal timestamps the later position wins in the oldest search, the earlier one in
		// the newest search.
		int found = -1;
		for (int i = 0; i < smss.getNumberOfResources(); i++)
			if (found < 0 || (smss.timestamps_sms[i] > smss.timestamps_sms[found]) == newest)
				found = i;
		// -1 when the list has no messages.
		return found;
	}

	String newestSMS()
	{
		// The id of the newest message, or null.
		int i = smsPosition(true);
		return i < 0 ? null : smss.getIDOfGivenResource(i);
	}

	String smsDate(boolean newest)
	{
		// Its date as the store keeps it, or null.
		int i = smsPosition(newest);
		return i < 0 ? null : smss.dates_sms[i];
	}

	void showEditRTU()
	{
		// The edit screen.
		showScreen(R.layout.ihost_edit_rtu_standard_user);
		setViewText(R.id.ihost_edit_rtu_id, rtu_id);
		// Fields come from the store at the RTU's position.
		setViewText(R.id.input_text_edit_rtu_name_status, RTU_Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_NAME, rtu_index, null));
		setViewText(R.id.input_text_edit_rtu_sn_status, RTU_Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_SERIAL_NUMBER, rtu_index, null));
		setViewText(R.id.input_text_edit_rtu_mobile_number_status, RTU_Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_PHONE_NUMBER, rtu_index, null));
		setViewText(R.id.input_text_edit_rtu_call_in_interval_status, RTU_Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_CALL_IN_INTERVAL, rtu_index, null));
	}

	void saveRTU()
	{
		// The name is kept for the RTU's screens.
		rtu_name = getViewText(R.id.input_text_edit_rtu_name_status).trim();
		// Name, serial, number and call-in interval come from the fields. Type, update time, alarm
		// flag and notification settings are kept as stored.
		if (RTU_Sync.UpdateRTUInfoFile(rtu_id, rtu_name, RTU_Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_TYPE, rtu_index, null),
				getViewText(R.id.input_text_edit_rtu_sn_status).trim(), getViewText(R.id.input_text_edit_rtu_mobile_number_status).trim(),
				getViewText(R.id.input_text_edit_rtu_call_in_interval_status).trim(), RTU_Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_UPDATED_TIME, rtu_index, null),
				RTU_Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_ALARM_FLAG, rtu_index, null), RTU_Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_NOTIFICATION_PARAMETER, rtu_index, null),
				RTU_Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_NOTIFICATION_EVENT, rtu_index, null)))
			Utility.display_Toast(getString(R.string.the_rtu_has_been_update_lang_string));
		// Back to the message list whether the save succeeded or not.
		showSMSList();
	}

	// the inbox is read every minute while the iHost app runs, and at each tap on refresh
	final Runnable rtu_poll = new Runnable() {
		// The inbox poll.
		public void run() {
			// The chain ends quietly on sign-out or in another app: it is not posted again.
			if (!User.HasSignedIn() || !User.IsIHostApp())
				return;
			// Polls, then schedules the next run.
			pollRTUMessages();
			handler.postDelayed(this, RTU_POLL_INTERVAL_MS);
		}
	};

	public void startRTUPolling()
	{
		// From API 23 on, READ_SMS is asked for at run time, under request code 14. Polling is
		// scheduled either way. Without the permission, pollRTUMessages catches the
		// SecurityException.
		if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED)
			requestPermissions(new String[] {Manifest.permission.READ_SMS}, 14);
		// An earlier post is dropped, so only one chain exists.
		handler.removeCallbacks(rtu_poll);
		// The first poll runs one minute after the menu shows.
		handler.postDelayed(rtu_poll, RTU_POLL_INTERVAL_MS);
	}

	// stores each new RTU message under its RTU, then marks the RTUs that are late
	public void pollRTUMessages()
	{
		// The RTU list is loaded from the store to match each sender.
		IPEC_RTU_LiveListView list = newRTUView(IPEC_RTU_LiveListView.LIVE_LIST_VIEW_TYPE_RTUS, null, null);
		// Loaded before reading messages.
		list.loadItems(false, 0, 0);
		// Whether any message was stored.
		boolean added = false;
		try {
			// no inbox on a device without telephony
			ContentProviderClient inbox = getContentResolver().acquireContentProviderClient("sms");
			// The client was acquired only to test for the provider, so it is released at once.
			if (inbox != null)
				inbox.release();
			// At most 256 messages per poll. The loop ends early when the inbox holds no new one.
			for (int n = 0; inbox != null && n < 256; n++) {
				// Reads one new message into RTU_Dev.
				RTU_Dev.readForNewSMS(false);
				if (RTU_Dev.result == IPEC_RTU_Device.IPEC_RTU_DEVICE_GET_NEW_SMS_NO_SMS)
					break;
				if (RTU_Dev.result == IPEC_RTU_Device.IPEC_RTU_DEVICE_GET_NEW_SMS_SMS_OK) {
					// A message is matched by the RTU's serial number first, then by the sender's
					// mobile number.
					int i = list.getIndexOfRTUFromSerialNumber(RTU_Dev.sn);
					if (i < 0)
						i = list.getIndexOfRTUFromMobileNumber(RTU_Dev.number);
					if (i >= 0) {
						// Stored under the matched RTU.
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
			// Runs even when reading failed, so late RTUs are still marked and notifications still
			// go out.
			list.checkCommunication();
			list.handleNotifications();
		}
		// An RTU list on screen is always rebuilt. A message list only when something was stored.
		if (current_layout == R.layout.project_rtus_list_ihost_app_standard_user)
			showRTUList();
		else if (added && current_layout == R.layout.project_smss_list_ihost_app_standard_user)
			showSMSList();
	}

	// adds the message that RTU_Dev holds to the messages of RTU rtu (at position index), with its time and alarm state
	void storeRTUMessage(String rtu, int index)
	{
		// A message view of that RTU adds the content, then is dropped.
		newRTUView(IPEC_RTU_LiveListView.LIVE_LIST_VIEW_TYPE_SMSS, rtu, null).addItem(RTU_Dev.sms_content);
		// The alarm flag comes from RTU_Dev.IsAlarm.
		String flag = RTU_Dev.IsAlarm(-1) ? IPEC_RTU_Sync.IPEC_SYNC_RTU_GENERAL_ALARM_FLAG_ID : IPEC_RTU_Sync.IPEC_SYNC_RTU_GENERAL_NO_ALARM_FLAG_ID;
		// The message time becomes the RTU's update time, along with the alarm flag. The other
		// fields are copied back from the store.
		RTU_Sync.UpdateRTUInfoFile(rtu, RTU_Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_NAME, index, null), RTU_Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_TYPE, index, null),
				RTU_Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_SERIAL_NUMBER, index, null), RTU_Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_PHONE_NUMBER, index, null), RTU_Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_CALL_IN_INTERVAL, index, null),
				Integer.toString(RTU_Dev.timestamp), flag, RTU_Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_NOTIFICATION_PARAMETER, index, null), RTU_Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_RTU_NOTIFICATION_EVENT, index, null));
	}

	// ===================================================== notifications and persons
	boolean onClickNotifications(View v)
	{
		// The person and notification screens.
		int id = v.getId();
		int layout = current_layout;
		// The people list is reached from the iHost menu.
		if (id == R.id.input_button_ihost_manage_people && layout == R.layout.main_menu_ihost_app)
			showPersonsList();
		else if (id == R.id.input_button_edit_rtu_notifications && layout == R.layout.ihost_edit_rtu_standard_user)
			showNotificationsList();
		else if (id == R.id.input_button_ihost_create_new_person && layout == R.layout.project_persons_list_ihost_app_standard_user)
			showScreen(R.layout.ihost_create_new_person_standard_user);
		else if (id == R.id.input_button_ihost_create_new_person && layout == R.layout.ihost_create_new_person_standard_user) {
			// Stored as name@e-mail@number. An e-mail with its own @ makes four parts, for example
			// "n@a@b@1", which matches the two e-mail parts that edit and the store use.
			persons.addItem(getViewText(R.id.input_text_create_new_person_name_status).trim() + "@" + getViewText(R.id.input_text_create_new_person_email_status).trim()
					+ "@" + getViewText(R.id.input_text_create_new_person_number_status).trim());
			showPersonsList();
		}
		else if (layout == R.layout.project_persons_list_ihost_app_standard_user && id >= IPEC_RTU_LiveListView.PROJECT_PERSONS_NAME_STARTING_ID
				&& id < IPEC_RTU_LiveListView.PROJECT_PERSONS_FINISHING_ROW_ID) {
			// One tap opens the person for editing.
			persons.setSelectedResource(Selection.select_resource_persons_list(v, persons.getNumberOfResourcesOnTheScreen(), persons.getSelectedResource()));
			if (persons.getSelectedResource() >= 0)
				showEditPerson();
		}
		else if (id == IPEC_RTU_LiveListView.PROJECT_PERSONS_FINISHING_ID && layout == R.layout.project_persons_list_ihost_app_standard_user)
			pageUpRTU(persons);
		else if (id == R.id.input_button_ihost_save_person && layout == R.layout.ihost_edit_person_standard_user) {
			// Split at the first @ into the store's two e-mail parts.
			String[] email = emailParts(getViewText(R.id.input_text_edit_person_email_status).trim());
			// A failed update still returns to the list, just without the toast.
			if (RTU_Sync.UpdatePersonInfoFile(person_id, getViewText(R.id.input_text_edit_person_name_status).trim(), email[0], email[1],
					getViewText(R.id.input_text_edit_person_number_status).trim()))
				Utility.display_Toast(getString(R.string.the_person_has_been_update_lang_string));
			showPersonsList();
		}
		else if (id == R.id.input_button_edit_person_delete && layout == R.layout.ihost_edit_person_standard_user) {
			if (!RTU_Sync.DeletePersonFolder(person_id))
				Utility.display_Toast(getString(R.string.error_the_requested_operation_was_not_successful_lang_string));
			showPersonsList();
		}
		else if (id == R.id.input_button_ihost_create_new_notification && layout == R.layout.project_notifications_list_ihost_app_standard_user)
			showNotificationScreen(R.layout.ihost_create_new_notification_standard_user);
		else if (id == R.id.input_button_ihost_create_new_notification && layout == R.layout.ihost_create_new_notification_standard_user) {
			// Without a chosen person the screen stays.
			String[] fields = notificationFields();
			if (fields == null)
				return true;
			// Six fields plus the text "none", joined by @.
			notifications.addItem(String.join("@", fields) + "@none");
			showNotificationsList();
		}
		else if (layout == R.layout.project_notifications_list_ihost_app_standard_user && id >= IPEC_RTU_LiveListView.PROJECT_NOTIFICATIONS_PARAMETER_STARTING_ID
				&& id < IPEC_RTU_LiveListView.PROJECT_NOTIFICATIONS_FINISHING_ROW_ID) {
			notifications.setSelectedResource(Selection.select_resource_notifications_list(v, notifications.getNumberOfResourcesOnTheScreen(),
					notifications.getSelectedResource()));
			if (notifications.getSelectedResource() >= 0)
				showEditNotification();
		}
		else if (id == IPEC_RTU_LiveListView.PROJECT_NOTIFICATIONS_FINISHING_ID && layout == R.layout.project_notifications_list_ihost_app_standard_user)
			pageUpRTU(notifications);
		else if (id == R.id.input_button_ihost_save_notification && layout == R.layout.ihost_edit_notification_standard_user) {
			String[] fields = notificationFields();
			if (fields == null)
				return true;
			// An edit keeps the stored restriction of the notification.
			if (RTU_Sync.UpdateNotificationInfoFile(notification_id, rtu_id, fields[0], fields[1], fields[2], fields[3], fields[4], fields[5],
					RTU_Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_NOTIFICATION_RESTRICTION, notification_index, rtu_id)))
				Utility.display_Toast(getString(R.string.the_notification_has_been_update_lang_string));
			showNotificationsList();
		}
		else if (id == R.id.input_button_edit_notification_delete && layout == R.layout.ihost_edit_notification_standard_user) {
			// A failed delete shows an error. The list is rebuilt either way.
			if (!RTU_Sync.DeleteNotificationFolder(rtu_id, notification_id))
				Utility.display_Toast(getString(R.string.error_the_requested_operation_was_not_successful_lang_string));
			showNotificationsList();
		}
		else if (id == R.id.input_button_back && layout == R.layout.project_persons_list_ihost_app_standard_user)
			showMainMenu();
		else if (id == R.id.input_button_back && (layout == R.layout.ihost_create_new_person_standard_user || layout == R.layout.ihost_edit_person_standard_user))
			showPersonsList();
		else if (id == R.id.input_button_back && layout == R.layout.project_notifications_list_ihost_app_standard_user)
			showEditRTU();
		else if (id == R.id.input_button_back && (layout == R.layout.ihost_create_new_notification_standard_user
				|| layout == R.layout.ihost_edit_notification_standard_user))
			showNotificationsList();
		else
			return false;
		return true;
	}

	public IPEC_RTU_LiveListView persons = null;		// the persons list (type 7)
	public IPEC_RTU_LiveListView notifications = null;	// the notifications of the chosen RTU (type 6)
	public String person_id = null;						// folder of the chosen person (personN)
	public int person_index = -1;						// its position in the database's listing
	public String notification_id = null;				// folder of the chosen notification (notificationN)
	/**
	 * The notification's position in the store, read together with rtu_id.
	 */
	public int notification_index = -1;

	public void showPersonsList()
	{
		// Shows the persons list.
		showScreen(R.layout.project_persons_list_ihost_app_standard_user);
		persons = newRTUView(IPEC_RTU_LiveListView.LIVE_LIST_VIEW_TYPE_PERSONS, null, null);
		// Starts the list.
		persons.start(0, true);
		runRTUSteps(persons);
	}

	public void showNotificationsList()
	{
		showScreen(R.layout.project_notifications_list_ihost_app_standard_user);
		// Notifications of the chosen RTU.
		notifications = newRTUView(IPEC_RTU_LiveListView.LIVE_LIST_VIEW_TYPE_NOTIFICATIONS, rtu_id, null);
		notifications.start(0, true);
		runRTUSteps(notifications);
	}

	void showEditPerson()
	{
		// Shows the edit screen.
		showScreen(R.layout.ihost_edit_person_standard_user);
		// The position and folder are kept for save and delete.
		person_index = persons.getUnSortedIDOfSelectedResource();
		person_id = persons.getIDOfSelectedResource();
		setViewText(R.id.ihost_edit_person_id, person_id);
		setViewText(R.id.input_text_edit_person_name_status, persons.getNameOfSelectedResource());
		// The two stored e-mail parts are joined by @.
		setViewText(R.id.input_text_edit_person_email_status, RTU_Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_PERSON_EMAIL_1, person_index, null) + "@" + RTU_Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_PERSON_EMAIL_2, person_index, null));
		setViewText(R.id.input_text_edit_person_number_status, RTU_Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_PERSON_MOBILE_NUMBER, person_index, null));
	}

	// an e-mail address as the store keeps it: the part before its @ and the part after
	static String[] emailParts(String email)
	{
		int at = email.indexOf('@');
		return at < 0 ? new String[] {email, ""} : new String[] {email.substring(0, at), email.substring(at + 1)};
	}

	// the create or edit notification screen, its person choice filled with the persons' names
	void showNotificationScreen(int layout)
	{
		// Shows the layout.
		showScreen(layout);
		// Names in store order, so a spinner position equals the person's store position, which
		// notificationFields relies on.
		String[] names = new String[RTU_Sync.getNumberOfPersons()];
		for (int i = 0; i < names.length; i++) {
			// a person saved with no name has none in the store
			String name = RTU_Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_PERSON_NAME, i, null);
			names[i] = name == null ? "" : name;
		}
		// The spinner uses Android's stock layouts.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, names);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		((Spinner) findViewById(R.id.creating_new_notification_person_spinner)).setAdapter(adapter);
	}

	void showEditNotification()
	{
		// Set before the screen is shown, as the lookups below need them.
		notification_index = notifications.getUnSortedIDOfSelectedResource();
		notification_id = notifications.getIDOfSelectedResource();
		// Fills the person spinner.
		showNotificationScreen(R.layout.ihost_edit_notification_standard_user);
		setViewText(R.id.ihost_edit_notification_id, notification_id);
		// Parameter and event are stored as spinner positions.
		selectCode(R.id.creating_new_notification_parameter_spinner, RTU_Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_NOTIFICATION_PARAMETER, notification_index, rtu_id));
		selectCode(R.id.creating_new_notification_event_spinner, RTU_Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_NOTIFICATION_EVENT, notification_index, rtu_id));
		// The person is picked by matching name text.
		spinner(R.id.creating_new_notification_person_spinner, RTU_Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_NOTIFICATION_PERSON, notification_index, rtu_id), false);
	}

	// chooses the entry at position code (a number as the store keeps it) of a spinner
	void selectCode(int spinner, String code)
	{
		// The spinner.
		Spinner s = (Spinner) findViewById(spinner);
		// The code must be digits and below the item count, otherwise the selection stays.
		if (code != null && Utility.IsANumber(code) && Integer.parseInt(code) < s.getCount())
			s.setSelection(Integer.parseInt(code));
	}

	// parameter, event, person, e-mail (its two parts) and mobile number of the screen's notification; null when no person is chosen
	String[] notificationFields()
	{
		// -1 when the spinner has no items, that is, no persons exist.
		int person = ((Spinner) findViewById(R.id.creating_new_notification_person_spinner)).getSelectedItemPosition();
		if (person < 0) {
			Utility.display_Toast(getString(R.string.error_creating_new_notification_person_not_valid_lang_string));
			return null;
		}
		// Parameter and event positions, then name, both e-mail parts and number read from the
		// store at the chosen person's position.
		return new String[] {Integer.toString(((Spinner) findViewById(R.id.creating_new_notification_parameter_spinner)).getSelectedItemPosition()),
				Integer.toString(((Spinner) findViewById(R.id.creating_new_notification_event_spinner)).getSelectedItemPosition()),
				RTU_Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_PERSON_NAME, person, null), RTU_Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_PERSON_EMAIL_1, person, null),
				RTU_Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_PERSON_EMAIL_2, person, null), RTU_Sync.getInfoOfAResource(IPEC_RTU_Database.IPEC_DATABASE_GET_INFO_PERSON_MOBILE_NUMBER, person, null)};
	}
}
