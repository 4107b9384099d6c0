package com.commonsware.android.PDDetector;

import android.app.Activity;
import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.commonsware.android.IPEC_Connection.IPEC_Connection;
import com.commonsware.android.IPEC_Device.IPEC_Device;
import com.commonsware.android.IPEC_Help.IPEC_Help;
import com.commonsware.android.IPEC_License.IPEC_License;
import com.commonsware.android.IPEC_Location.IPEC_Location;
import com.commonsware.android.IPEC_PRPS.IPEC_PRPS;
import com.commonsware.android.IPEC_Protocol.IPEC_Protocol;
import com.commonsware.android.IPEC_RTU_Device.IPEC_RTU_Device;
import com.commonsware.android.IPEC_RTU_Sync.IPEC_RTU_Sync;
import com.commonsware.android.IPEC_Selection.IPEC_Selection;
import com.commonsware.android.IPEC_Setup.IPEC_Setup;
import com.commonsware.android.IPEC_Sync.IPEC_Sync;
import com.commonsware.android.IPEC_User.IPEC_User;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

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
	boolean onClickDevice(View v)
	{
		int id = v.getId();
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
			if (Dev.getType() == IPEC_Device.IPEC_DEVICE_TYPE_PD_SGS)
				showComm();
			else
				showDeviceScreen();
		}
		else
			return false;
		return true;
	}

	// demo mode (the settings' simulation toggle): the protocol's own simulator stands in for the detector
	public boolean simulation_mode = false;
	// the link to the connected detector and its model; null when none is connected
	public IPEC_Protocol Protocol = null;
	public IPEC_Device Dev = null;
	// the decoded reply of the last sendCommand (null when none came in time) and its payload bytes
	public String reply = null;
	public byte[] reply_bytes = new byte[512];

	public static final String SIMULATED_DEVICE_NAME = "PDD_12345678";
	public static final UUID SERIAL_PORT_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	public static final UUID CLIENT_CHARACTERISTIC_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");
	static final int REPLY_POLL_MS = 10;
	static final int LIVE_PERIOD_MS = 200;
	static final int[] SCAN_DEVICE_ROWS = { R.id.scan_device1, R.id.scan_device2, R.id.scan_device3, R.id.scan_device4, R.id.scan_device5, R.id.scan_device6 };
	static final int[] INFO_DEVICE_ROWS = { R.id.info_1_device, R.id.info_2_device, R.id.info_3_device, R.id.info_4_device, R.id.info_5_device };

	List<String> device_names = new ArrayList<String>();
	List<BluetoothDevice> bonded_devices = new ArrayList<BluetoothDevice>();
	int selected_device = -1;
	BluetoothGatt bt_gatt = null;
	String[] device_info = new String[5];
	int prps_type = IPEC_PRPS.IPEC_PRPS_PRPD_TYPE_NONE;

	// sends one command to the device, waits for its reply on the UI thread (polling the protocol's state up to its
	// timeout), decodes it through Dev.DecodeResponse into reply and reply_bytes, then runs then; every job that talks
	// to the device goes through here
	public void sendCommand(byte command, int n, byte[] payload, final Runnable then)
	{
		final IPEC_Protocol protocol = Protocol;
		final IPEC_Device device = Dev;
		reply = null;
		if (protocol == null) {
			handler.post(then);
			return;
		}
		protocol.prepareMessage(command, n, payload);
		protocol.sendMessage();
		final long until = SystemClock.uptimeMillis() + IPEC_Protocol.MESSAGE_WAITING_TIMEOUT;
		handler.postDelayed(new Runnable() {
			public void run()
			{
				if (protocol != Protocol)
					return; // disconnected meanwhile
				if (protocol.getState() == IPEC_Protocol.PROTOCOL_STATE_GOT_RESPONSE) {
					int address = protocol.getEEPROMAddress();
					char response = (char) (protocol.getCommandResponse() & 0xFF);
					reply_bytes = new byte[512];
					String text = protocol.getPayloadResponse(reply_bytes);
					reply = device.DecodeResponse(response, address, text, reply_bytes);
					then.run();
				}
				else if (SystemClock.uptimeMillis() < until)
					handler.postDelayed(this, REPLY_POLL_MS);
				else {
					System.out.println("IPEC_Mob_Prog: no reply to command " + (command & 0xFF));
					protocol.setState(IPEC_Protocol.PROTOCOL_STATE_IDLE);
					then.run();
				}
			}
		}, REPLY_POLL_MS);
	}

	// the devices to choose from: the paired ones, or the simulated one in demo mode
	public void showDeviceChoice()
	{
		device_names.clear();
		bonded_devices.clear();
		int status = 0;
		if (simulation_mode)
			device_names.add(SIMULATED_DEVICE_NAME);
		else if (Build.VERSION.SDK_INT >= 31 && checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[] { Manifest.permission.BLUETOOTH_CONNECT }, 8);
			status = R.string.attention_bluetooth_permission_is_not_granted_1_lang_string;
		}
		else {
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			if (adapter != null)
				for (BluetoothDevice device : adapter.getBondedDevices())
					if (bonded_devices.size() < SCAN_DEVICE_ROWS.length) {
						bonded_devices.add(device);
						device_names.add(device.getName() != null ? device.getName() : device.getAddress());
					}
		}
		showScreen(R.layout.detecting_devices);
		for (int i = 0; i < SCAN_DEVICE_ROWS.length; i++)
			if (i < device_names.size())
				setViewText(SCAN_DEVICE_ROWS[i], device_names.get(i));
			else
				findViewById(SCAN_DEVICE_ROWS[i]).setVisibility(View.GONE);
		selected_device = -1;
		Selection.update_scan_progress_images(device_names.size(), false);
		if (status == 0 && device_names.isEmpty())
			status = R.string.no_devices_detected_lang_string;
		if (status != 0)
			setViewText(R.id.detecting_devices_status, getString(status));
	}

	// opens the link to the chosen device (the simulator, an RFCOMM socket or BLE GATT), then detects it
	public void connectDevice()
	{
		if (selected_device < 0) {
			setViewText(R.id.detecting_devices_status, getString(R.string.connect_device_error_no_device_selected_lang_string));
			return;
		}
		String name = device_names.get(selected_device);
		showScreen(R.layout.connecting_please_wait);
		setViewText(R.id.connecting_please_wait_text_1, getString(R.string.connecting_lang_string) + " " + name);
		Protocol = new IPEC_Protocol(0);
		Dev = new IPEC_Device(name, this, Conn, Utility, false);
		Dev.prpd_larger_dots = Setup.prpd_larger_dots;
		Dev.prpd_number_of_instances_for_red_colour = Setup.prpd_number_of_instances_for_red_colour;
		Dev.PD_CRITICALITY_USE_PD_NOISE_ALGORITHM = Setup.use_pd_noise_algorithm;
		Dev.use_new_ae_algorithm = Setup.use_new_ae_algorithm;
		if (simulation_mode) {
			Protocol.setSimulationMode(true);
			Dev.setSimulationMode(true);
			Protocol.setType(name);
			Protocol.start(null, null);
			detectDevice(0);
		}
		else {
			BluetoothDevice device = bonded_devices.get(selected_device);
			if (device.getType() == BluetoothDevice.DEVICE_TYPE_LE)
				connectLowEnergy(device);
			else
				connectClassic(device);
		}
	}

	void connectClassic(final BluetoothDevice device)
	{
		final IPEC_Protocol protocol = Protocol;
		new Thread(new Runnable() {
			public void run()
			{
				try {
					final BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT_UUID);
					socket.connect();
					handler.post(new Runnable() {
						public void run()
						{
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
		protocol.setIsLowEnergy(true);
		bt_gatt = device.connectGatt(this, false, new BluetoothGattCallback() {
			@Override
			public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState)
			{
				if (newState == BluetoothProfile.STATE_CONNECTED)
					gatt.discoverServices();
			}

			// the device's serial characteristic: the first that takes writes without response and notifies
			@Override
			public void onServicesDiscovered(BluetoothGatt gatt, int status)
			{
				for (BluetoothGattService service : gatt.getServices())
					for (BluetoothGattCharacteristic c : service.getCharacteristics())
						if ((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0
								&& (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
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
				lowEnergyLinked(protocol, gatt, descriptor.getCharacteristic());
			}

			// a frame goes out in 20-byte writes; once all are out, the protocol waits for the reply
			@Override
			public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status)
			{
				if (protocol.getTotal_number_of_bytes_transmitted_backup() > 0)
					protocol.sendMessage();
				else
					protocol.AfterSendingDataBLE();
			}

			@Override
			public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic)
			{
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
				if (protocol != Protocol)
					return;
				protocol.setBluetoothLEObjects(gatt, characteristic);
				detectDevice(0);
			}
		});
	}

	void connectionFailed(int message)
	{
		disconnectDevice();
		setViewText(R.id.connecting_please_wait_text_1, getString(message));
	}

	// detection: the commands of DetectDevice for the device's type, one step after another
	void detectDevice(final int step)
	{
		byte[] item = new byte[128];
		StringBuilder label = new StringBuilder();
		if (Dev == null)
			return;
		if (step == 0)
			device_info = new String[INFO_DEVICE_ROWS.length];
		if (!Dev.DetectDevice(step, IPEC_Device.DETECTING_DEVICE_GET_DONT_SEND, item, label)) {
			deviceDetected();
			return;
		}
		Selection.update_scan_progress_images(step, false);
		if (item[0] != 0) {
			detectDevice(step + 1);
			return;
		}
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
		final String text = label.toString();
		if (text.length() > 0)
			setViewText(R.id.connecting_please_wait_text_1, text);
		sendCommand(command, n, payload, new Runnable() {
			public void run()
			{
				if (reply == null) {
					connectionFailed(R.string.communication_timeout_lang_string);
					return;
				}
				keepDetected(step, reply);
				if (print_on_screen && index_on_screen < device_info.length)
					device_info[index_on_screen] = text + ": " + reply;
				detectDevice(step + 1);
			}
		});
	}

	// copies what a detection step read into the device's fields
	void keepDetected(int step, String value)
	{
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
		Dev.getmVtopCFactor();
		String sn = Dev.serial_number;
		if (sn.length() > 0 && !Dev.checkIfDeviceIsKnown(sn)
				&& (Dev.validateDeviceOverTheNetwork(sn) || Dev.registerDeviceOverTheNetwork(sn, Dev.firmware_version)))
			Dev.saveCurrentDeviceAsKnown();
		Sync.setDevice(Dev);
		showDeviceScreen();
	}

	// type, serial number, firmware and what detection printed
	public void showDeviceScreen()
	{
		showScreen(User.IsScannerApp() ? R.layout.device_user_scanner_app : R.layout.device_service_scanner_app);
		setViewText(R.id.device_type, getResources().getStringArray(R.array.device_types)[Dev.getType()]
				+ " " + getString(R.string.serial_number_lang_string) + " " + Dev.serial_number);
		for (int i = 0; i < INFO_DEVICE_ROWS.length; i++)
			if (device_info[i] != null)
				setViewText(INFO_DEVICE_ROWS[i], device_info[i]);
		if (Dev.getDeviceID() >= 0)
			setViewText(R.id.device_status, getString(R.string.device_known_lang_string, Dev.getDeviceID()));
		else
			setViewText(R.id.device_status, getString(R.string.device_not_registered_lang_string));
	}

	public void disconnectDevice()
	{
		if (Protocol != null)
			Protocol.stop();
		if (bt_gatt != null) {
			try {
				bt_gatt.disconnect();
				bt_gatt.close();
			} catch (SecurityException e) {
				System.out.println("IPEC_Mob_Prog: GATT close refused " + e);
			}
		}
		bt_gatt = null;
		Protocol = null;
		Dev = null;
	}

	// the comm screen: the detector's last readings (command 0x4B) while it shows
	void showComm()
	{
		showScreen(R.layout.blind_sgs_tev_comm);
		Help.setResources(IPEC_Help.IPEC_HELP_SCREEN_COMM);
		Dev.ResetGeneralCommands();
		Dev.SetupGeneralCommand(IPEC_Device.GENERAL_COMMAND_CUSTOM_4B, 0, new byte[128], 0, 0);
		liveStep(0, current_layout);
	}

	// the cycle screen of a channel: the PRPD of each packet (command 0x17) and the PRPS view built from them
	void showCycle(int type)
	{
		showScreen(type == IPEC_PRPS.IPEC_PRPS_PRPD_TYPE_AE ? R.layout.blind_sgs_ae_cycle : R.layout.blind_sgs_tev_cycle);
		Dev.prpd_type = type == IPEC_PRPS.IPEC_PRPS_PRPD_TYPE_AE ? IPEC_Utilities.COMM_BT_MODULE_ACQUISITION_MODE_AE : IPEC_Utilities.COMM_BT_MODULE_ACQUISITION_MODE_TEV;
		if (prps_type != type) {
			prps_type = type;
			PRPS.set_device(Dev);
			PRPS.reset_factors_and_scales();
			PRPS.set_type(type);
			PRPS.set_scale(Dev.prpd_scale);
			PRPS.init_prps();
			PRPS.reset_prpd();
		}
		byte[] resolution = new byte[128];
		resolution[0] = (byte) (Setup.prpd_resolution_on_prpd_screen / 256);
		resolution[1] = (byte) (Setup.prpd_resolution_on_prpd_screen % 256);
		Dev.ResetGeneralCommands();
		Dev.SetupGeneralCommand(IPEC_Device.GENERAL_COMMAND_SET_CYCLE_RESOLUTION, 0, resolution, 0, 0);
		Dev.SetupGeneralCommand(type == IPEC_PRPS.IPEC_PRPS_PRPD_TYPE_AE ? IPEC_Device.GENERAL_COMMAND_SET_AE_CYCLE_ACQ_MODE
				: IPEC_Device.GENERAL_COMMAND_SET_TEV_CYCLE_ACQ_MODE, 1, new byte[128], 0, 0);
		Dev.SetupGeneralCommand(IPEC_Device.GENERAL_COMMAND_GET_CYCLE_DATA, 2, new byte[128], 0, 0);
		liveStep(0, current_layout);
	}

	// sends the screen's general commands in their link order, the last one again and again while the screen shows
	void liveStep(final int link, final int layout)
	{
		if (Dev == null || current_layout != layout)
			return;
		final int index = Dev.GetLinkGeneralCommand(link);
		final boolean last = Dev.GetLinkGeneralCommand(link + 1) < 0;
		byte[] item = new byte[128];
		StringBuilder message = new StringBuilder();
		Dev.GeneralCommand(index, 7, item, message);
		byte command = item[0];
		Dev.GeneralCommand(index, 8, item, message);
		int n = item[0];
		byte[] payload = new byte[128];
		Dev.GeneralCommand(index, 9, payload, message);
		sendCommand(command, n, payload, new Runnable() {
			public void run()
			{
				if (Dev == null || current_layout != layout)
					return;
				if (reply != null)
					showLiveReply(index);
				handler.postDelayed(new Runnable() {
					public void run()
					{
						liveStep(last ? link : link + 1, layout);
					}
				}, last ? LIVE_PERIOD_MS : 0);
			}
		});
	}

	void showLiveReply(int index)
	{
		if (index == IPEC_Device.GENERAL_COMMAND_SET_CYCLE_RESOLUTION)
			Dev.prpd_resolution = Setup.prpd_resolution_on_prpd_screen;
		else if (index == IPEC_Device.GENERAL_COMMAND_CUSTOM_4B) {
			String[] values = reply.split(IPEC_Device.IPEC_DEVICE_BLIND_SGS_GENERAL_INTERVALUE_SEPARATOR);
			if (values.length < 10)
				return;
			Dev.bt_comm_last_tev_human_val = Integer.parseInt(values[IPEC_Device.IPEC_DEVICE_BLIND_SGS_LAST_TEV_LEVEL_OFFSET]);
			Dev.bt_comm_last_ae_human_val = Integer.parseInt(values[IPEC_Device.IPEC_DEVICE_BLIND_SGS_LAST_AE_LEVEL_OFFSET]);
			Dev.bt_comm_last_tev_fluctuating = values[IPEC_Device.IPEC_DEVICE_BLIND_SGS_LAST_TEV_FLUCTUATING_OFFSET].equals("1");
			Dev.bt_comm_last_tev_dirty = Integer.parseInt(values[IPEC_Device.IPEC_DEVICE_BLIND_SGS_LAST_TEV_DIRTY_OFFSET]);
			Dev.bt_comm_last_bat_percent = Integer.parseInt(values[IPEC_Device.IPEC_DEVICE_BLIND_SGS_LAST_BAT_PERCENT_OFFSET]);
			Dev.bt_comm_last_tev_cycle = Integer.parseInt(values[IPEC_Device.IPEC_DEVICE_BLIND_SGS_LAST_TEV_CYCLE_OFFSET]);
			Dev.bt_comm_last_ae_cycle = Integer.parseInt(values[IPEC_Device.IPEC_DEVICE_BLIND_SGS_LAST_AE_CYCLE_OFFSET]);
			Dev.bt_comm_last_bat_charging = values[IPEC_Device.IPEC_DEVICE_BLIND_SGS_LAST_BAT_CHARGING_OFFSET].equals("1");
			Dev.bt_comm_last_sync = values[IPEC_Device.IPEC_DEVICE_BLIND_SGS_LAST_SYNC_OFFSET].equals("1");
			Dev.bt_comm_last_volume = Integer.parseInt(values[IPEC_Device.IPEC_DEVICE_BLIND_SGS_LAST_VOLUME_OFFSET]);
			setViewText(R.id.blind_sgs_db_tev, String.valueOf(Dev.bt_comm_last_tev_human_val));
			setViewText(R.id.blind_sgs_db_ae, String.valueOf(Dev.bt_comm_last_ae_human_val));
			setViewText(R.id.blind_sgs_pd_tev, String.valueOf(Dev.bt_comm_last_tev_cycle));
			setViewText(R.id.blind_sgs_pd_ae, String.valueOf(Dev.bt_comm_last_ae_cycle));
			setViewText(R.id.blind_sgs_battery_indication, Dev.bt_comm_last_bat_percent + "%");
			showCriticality(R.id.blind_sgs_criticality_tev, Dev.bt_comm_last_tev_human_val);
			showCriticality(R.id.blind_sgs_criticality_ae, Dev.bt_comm_last_ae_human_val);
		}
		else if (index == IPEC_Device.GENERAL_COMMAND_GET_CYCLE_DATA && !reply.equals(IPEC_Protocol.BT_COMM_PROT_STANDARD_FAILED_ANSWER)) {
			((ImageView) findViewById(R.id.accumulative_prpds_bitmap)).setImageBitmap(Dev.display_accumulative_prpd(false));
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
		int colour = 0xFFFA0000;
		if (level < Setup.pd_criticality_green_threshold)
			colour = 0xFF00C800;
		else if (level < Setup.pd_criticality_amber_threshold)
			colour = 0xFFE6B400;
		findViewById(id).setBackgroundColor(colour);
	}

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
