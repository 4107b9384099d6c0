package com.commonsware.android.PDDetector;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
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
	boolean onClickRTU(View v) { return false; }

	// ===================================================== notifications and persons (issue 15)
	boolean onClickNotifications(View v) { return false; }
}
