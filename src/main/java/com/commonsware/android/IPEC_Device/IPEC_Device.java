/*
 * Models one connected instrument, with its kind chosen from the text of its advertised name, and
 * answers a caller item by item for each detection step, firmware-upgrade state and general
 * command. For each one the caller asks for a numbered item: don't-send flag, busy wait, print
 * flag, screen line, label, iteration count, command byte, payload length or payload, and the
 * methods write it into the caller's buffer. Replies come back through DecodeResponse, which turns
 * them into display text, mirrors EEPROM bytes, fills the PRPD and virtual screen buffers, and
 * rewrites per-state settings so later upgrade states are sent, skipped or repeated.
 * display_accumulative_prpd then turns the PRPD data and hit counts into a 128 by 64 bitmap. Known
 * devices and calibration status are kept in two private text files through Storage, and serial
 * numbers are validated or registered over the network through Conn.
 */
package com.commonsware.android.IPEC_Device;

import android.content.Context;
import android.graphics.Bitmap;

import com.commonsware.android.IPEC_Connection.IPEC_Connection;
import com.commonsware.android.IPEC_Storage.IPEC_Storage;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;
import com.commonsware.android.PDDetector.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state is per instance and mutable. The per-step int fields further down start with fixed
 * defaults, but DecodeResponse overwrites several of them during an upgrade and nothing in the
 * class sets them back, so those changes remain for any later use of the same instance. The switch
 * statements below test bare literals whose values equal the public constants declared here, so
 * the constants document the numbers rather than drive them.
 */
public class IPEC_Device {
		
	// README: these macro are specific for the device: always check firmware.
	public static final int					  EEPROM_PD_SGS_OFFSET_SETTINGS							= 0;
	public static final int					  EEPROM_PD_ALARM_OFFSET_SETTINGS						= 0;
	public static final int					  EEPROM_PD_SGS_OFFSET_SETTINGS_ARM7					= 0;
	
	/** device neutral values */
	public static final int					  IPEC_DEVICE_TYPE_NONE									= 0;
	/**
	 * Type codes held in the type field. The constructor assigns the same values as bare literals.
	 * DetectDevice serves 2, 3 and 4 from one shared table and 1 from its own, and DecodeResponse
	 * handles 1, 2 and 3, and 4 in separate branches for EEPROM replies. With type 0, DetectDevice
	 * returns false for every step and DecodeResponse returns empty text for EEPROM replies.
	 */
	public static final int					  IPEC_DEVICE_TYPE_PD_SGS								= 1;
	public static final int					  IPEC_DEVICE_TYPE_PD_ALARM								= 2;
	public static final int					  IPEC_DEVICE_TYPE_PD_KEPCO								= 3;
	public static final int					  IPEC_DEVICE_TYPE_SMS_JSON_RELAY						= 4;
	
	/**
	 * Only zero is ever tested: reset_accumulative_prpd and display_accumulative_prpd paint
	 * 0xFFFFFFFF when prpd_background is 0 and 0xFF222222 for any other value, so 1 and every
	 * other non-zero value look the same.
	 */
	public static final int					  IPEC_DEVICE_PRPD_BACKGROUND_WHITE						= 0;
	public static final int					  IPEC_DEVICE_PRPD_BACKGROUND_BLACK						= 1;
	
	/**
	 * Scale codes read by display_accumulative_prpd: a value v becomes v * 64 / 30 pixels for 0, v
	 * * 64 / 40 for 1, v itself for 2 and v * 64 / 80 for 3, each cut to 63. For example 15 at
	 * scale 0 gives 960 / 30 = 32 pixels, and 30 at scale 1 gives 48. Any other code is drawn like
	 * 2.
	 */
	public static final int					  IPEC_DEVICE_PRPD_SCALE_0_30							= 0;
	public static final int					  IPEC_DEVICE_PRPD_SCALE_0_40							= 1;
	public static final int					  IPEC_DEVICE_PRPD_SCALE_0_60							= 2;
	public static final int					  IPEC_DEVICE_PRPD_SCALE_0_80							= 3;
	
	/** periodic polling stuff */
	public static final int					  DETECTING_DEVICE_GET_CHECK_MESSAGE					= 0;
	/**
	 * These codes equal the item numbers that DetectDevice, UpgradingDevice and GeneralCommand
	 * switch on: 1 don't-send flag, 2 busy wait, 3 print flag, 4 screen line, 5 label, 6 two-byte
	 * iteration count, 7 command byte, 8 payload length, 9 payload. Those methods test the
	 * literals, so renumbering here would not change them. Item 0 is used only by UpgradingDevice,
	 * to enter a state; the other two methods write nothing for it.
	 */
	public static final int					  DETECTING_DEVICE_GET_DONT_SEND						= 1;
	public static final int					  DETECTING_DEVICE_GET_BUSY_WAIT						= 2;
	public static final int					  DETECTING_DEVICE_GET_PRINT_ON_SCREEN					= 3;
	public static final int					  DETECTING_DEVICE_GET_INDEX_ON_SCREEN					= 4;
	public static final int					  DETECTING_DEVICE_GET_STRING_NAME						= 5;
	public static final int					  DETECTING_DEVICE_GET_ITERATIONS						= 6;
	public static final int					  DETECTING_DEVICE_GET_COMMAND							= 7;
	public static final int					  DETECTING_DEVICE_GET_NUMBER_OF_BYTES_PAYLOAD			= 8;
	public static final int					  DETECTING_DEVICE_GET_PAYLOAD							= 9;
	
	/** PD alarm detection steps */
	public static final int					  DETECTING_DEVICE_PD_ALARM_GET_FIRMWARE_VERSION		= 0;
	/**
	 * Alarm detection steps, passed as detecting_device to DetectDevice for types 2, 3 and 4.
	 * Steps 2 to 4 each read one EEPROM byte by sending its two-byte address as payload, high byte
	 * first.
	 */
	public static final int					  DETECTING_DEVICE_PD_ALARM_GET_SERIAL_NUMBER			= 1;
	public static final int					  DETECTING_DEVICE_PD_ALARM_GET_MAINS_FREQUENCY			= 2;
	public static final int					  DETECTING_DEVICE_PD_ALARM_GET_OPERATING_MODE			= 3;
	public static final int					  DETECTING_DEVICE_PD_ALARM_GET_LANGUAGE				= 4;
	
	/** PD SGS detection steps */
	public static final int					  DETECTING_DEVICE_PD_SGS_GET_FIRMWARE_VERSION					= 0;
	/**
	 * SGS detection steps, passed as detecting_device to DetectDevice for type 1. Steps 7 to 12
	 * each ask for one EEPROM byte whose address is the second payload byte, and the type 1 branch
	 * of DecodeResponse formats the replies under the same addresses 39, 40, 41, 50, 51 and 2.
	 */
	public static final int					  DETECTING_DEVICE_PD_SGS_GET_SERIAL_NUMBER						= 1;
	public static final int					  DETECTING_DEVICE_PD_SGS_START_CONNECTION						= 2;
	public static final int					  DETECTING_DEVICE_PD_SGS_GET_MAINS_FREQUENCY					= 3;
	public static final int					  DETECTING_DEVICE_PD_SGS_STOP_CONNECTION						= 4;
	public static final int					  DETECTING_DEVICE_PD_SGS_ENTER_TEST_MODE						= 5;
	public static final int					  DETECTING_DEVICE_PD_SGS_GET_EXPERT_MODE_STATUS				= 6;
	public static final int					  DETECTING_DEVICE_PD_SGS_GET_LAST_CALIBRATION_DATE_DAY			= 7;
	public static final int					  DETECTING_DEVICE_PD_SGS_GET_LAST_CALIBRATION_DATE_MONTH		= 8;
	public static final int					  DETECTING_DEVICE_PD_SGS_GET_LAST_CALIBRATION_DATE_YEAR		= 9;
	public static final int					  DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_FACTOR_INTEGER_FACTOR	= 10;
	public static final int					  DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_FACTOR_DECIMAL_FACTOR	= 11;
	public static final int					  DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_OLD_LOCATION_FACTOR		= 12;
	public static final int					  DETECTING_DEVICE_PD_SGS_EXIT_TEST_MODE						= 13;
	
	/** most common used codes */
	public static final int					  GENERAL_COMMAND_START_CONNECTION						= 0;
	/**
	 * General command indices 0 to 62: GeneralCommand switches on them, and every
	 * general_command_* array is sized 63 so each index has one slot. The command byte sent for an
	 * index is a separate number chosen inside GeneralCommand, for example index 0 sends 18 and
	 * index 1 sends 19.
	 */
	public static final int					  GENERAL_COMMAND_STOP_CONNECTION						= 1;
	public static final int					  GENERAL_COMMAND_SET_TEV_CYCLE_ACQ_MODE				= 2;
	public static final int					  GENERAL_COMMAND_SET_AE_CYCLE_ACQ_MODE					= 3;
	public static final int					  GENERAL_COMMAND_SET_CYCLE_RESOLUTION					= 4;
	public static final int					  GENERAL_COMMAND_GET_CYCLE_DATA						= 5;
	public static final int					  GENERAL_COMMAND_SET_TEV_LEVEL_MODE					= 6;
	public static final int					  GENERAL_COMMAND_SET_AE_LEVEL_MODE						= 7;
	
	/**
	 * Indices 8 and 9 send command bytes 32 and 33 (0x20 and 0x21), the same bytes the SGS
	 * detection steps 5 and 13 and the upgrade states 3 and 5 send.
	 */
	public static final int					  GENERAL_COMMAND_ENTER_TEST_MODE						= 8;
	public static final int					  GENERAL_COMMAND_EXIT_TEST_MODE						= 9;
	
	/**
	 * The ten write slots share one branch in GeneralCommand: each sends command byte 34 with a
	 * three-byte payload taken from general_command_payload[index][0..2], which
	 * SetupGeneralCommand fills. They differ only in the payload stored for them.
	 */
	public static final int					  GENERAL_COMMAND_WRITE_BYTE_TO_EEPROM_0				= 10;
	public static final int					  GENERAL_COMMAND_WRITE_BYTE_TO_EEPROM_1				= 11;
	public static final int					  GENERAL_COMMAND_WRITE_BYTE_TO_EEPROM_2				= 12;
	public static final int					  GENERAL_COMMAND_WRITE_BYTE_TO_EEPROM_3				= 13;
	public static final int					  GENERAL_COMMAND_WRITE_BYTE_TO_EEPROM_4				= 14;
	public static final int					  GENERAL_COMMAND_WRITE_BYTE_TO_EEPROM_5				= 15;
	public static final int					  GENERAL_COMMAND_WRITE_BYTE_TO_EEPROM_6				= 16;
	public static final int					  GENERAL_COMMAND_WRITE_BYTE_TO_EEPROM_7				= 17;
	public static final int					  GENERAL_COMMAND_WRITE_BYTE_TO_EEPROM_8				= 18;
	public static final int					  GENERAL_COMMAND_WRITE_BYTE_TO_EEPROM_9				= 19;
	/**
	 * The ten read slots send command byte 35 with the first two payload bytes of their slot, the
	 * same two-byte shape the detection steps use for EEPROM addresses.
	 */
	public static final int					  GENERAL_COMMAND_READ_BYTE_FROM_EEPROM_0				= 20;
	public static final int					  GENERAL_COMMAND_READ_BYTE_FROM_EEPROM_1				= 21;
	public static final int					  GENERAL_COMMAND_READ_BYTE_FROM_EEPROM_2				= 22;
	public static final int					  GENERAL_COMMAND_READ_BYTE_FROM_EEPROM_3				= 23;
	public static final int					  GENERAL_COMMAND_READ_BYTE_FROM_EEPROM_4				= 24;
	public static final int					  GENERAL_COMMAND_READ_BYTE_FROM_EEPROM_5				= 25;
	public static final int					  GENERAL_COMMAND_READ_BYTE_FROM_EEPROM_6				= 26;
	public static final int					  GENERAL_COMMAND_READ_BYTE_FROM_EEPROM_7				= 27;
	public static final int					  GENERAL_COMMAND_READ_BYTE_FROM_EEPROM_8				= 28;
	public static final int					  GENERAL_COMMAND_READ_BYTE_FROM_EEPROM_9				= 29;
	
	/**
	 * Expert-mode commands send 39, 40 and 48 with no payload; 48 is 0x30, the byte the SGS
	 * detection step 6 also sends.
	 */
	public static final int					  GENERAL_COMMAND_ENABLE_EXPERT_MODE					= 30;
	public static final int					  GENERAL_COMMAND_DISABLE_EXPERT_MODE					= 31;
	public static final int					  GENERAL_COMMAND_GET_EXPERT_MODE_STATUS				= 32;
	
	/**
	 * Commands 33 to 35 send 38, 37 and 74 and answer items 3 and 4 with fixed zeros instead of
	 * the stored print flag and line, so they never print.
	 */
	public static final int					  GENERAL_COMMAND_SOFTWARE_RESET						= 33;
	public static final int					  GENERAL_COMMAND_RESTORE_DEFAULT_SETTINGS				= 34;
	public static final int					  GENERAL_COMMAND_REINIT_SETUP							= 35;
	
	/**
	 * Keypad indices 36 to 45 map to consecutive command bytes 112 to 121, none with a payload,
	 * and none of them prints.
	 */
	public static final int					  GENERAL_COMMAND_VIRTUAL_KEYBOARD_MODE					= 36;
	public static final int					  GENERAL_COMMAND_VIRTUAL_KEYBOARD_MENU					= 37;
	public static final int					  GENERAL_COMMAND_VIRTUAL_KEYBOARD_OK					= 38;
	public static final int					  GENERAL_COMMAND_VIRTUAL_KEYBOARD_BACK					= 39;
	public static final int					  GENERAL_COMMAND_VIRTUAL_KEYBOARD_UP					= 40;
	public static final int					  GENERAL_COMMAND_VIRTUAL_KEYBOARD_DOWN					= 41;
	public static final int					  GENERAL_COMMAND_VIRTUAL_KEYBOARD_LEFT					= 42;
	public static final int					  GENERAL_COMMAND_VIRTUAL_KEYBOARD_RIGHT				= 43;
	public static final int					  GENERAL_COMMAND_VIRTUAL_KEYBOARD_RESET				= 44;
	public static final int					  GENERAL_COMMAND_VIRTUAL_KEYBOARD_SELECT				= 45;
	
	/**
	 * Row requests 46 to 53 all send command 122 with a one-byte payload. Item 9 also sets
	 * virtual_lcd_row to index minus 46, so the 'z' reply that follows is stored from byte-row 0
	 * to 7 of virtual_lcd_screen; index 49 stores row 3.
	 */
	public static final int					  GENERAL_COMMAND_GET_VIRTUAL_GRAPHIC_DISPLAY_ROW_0		= 46;
	public static final int					  GENERAL_COMMAND_GET_VIRTUAL_GRAPHIC_DISPLAY_ROW_1		= 47;
	public static final int					  GENERAL_COMMAND_GET_VIRTUAL_GRAPHIC_DISPLAY_ROW_2		= 48;
	public static final int					  GENERAL_COMMAND_GET_VIRTUAL_GRAPHIC_DISPLAY_ROW_3		= 49;
	public static final int					  GENERAL_COMMAND_GET_VIRTUAL_GRAPHIC_DISPLAY_ROW_4		= 50;
	public static final int					  GENERAL_COMMAND_GET_VIRTUAL_GRAPHIC_DISPLAY_ROW_5		= 51;
	public static final int					  GENERAL_COMMAND_GET_VIRTUAL_GRAPHIC_DISPLAY_ROW_6		= 52;
	public static final int					  GENERAL_COMMAND_GET_VIRTUAL_GRAPHIC_DISPLAY_ROW_7		= 53;
	
	/**
	 * Custom indices 54 to 58 send 75 to 79, each with two payload bytes from its own slot.
	 */
	public static final int					  GENERAL_COMMAND_CUSTOM_4B								= 54;
	public static final int					  GENERAL_COMMAND_CUSTOM_4C								= 55;
	public static final int					  GENERAL_COMMAND_CUSTOM_4D								= 56;
	public static final int					  GENERAL_COMMAND_CUSTOM_4E								= 57;
	public static final int					  GENERAL_COMMAND_CUSTOM_4F								= 58;
	
	/**
	 * Indices 59 to 62 send 44 to 47; only 61 declares a payload, a single zero byte.
	 */
	public static final int					  GENERAL_COMMAND_SET_UHF_LEVEL_MODE					= 59;
	public static final int					  GENERAL_COMMAND_SET_HFCT_LEVEL_MODE					= 60;
	public static final int					  GENERAL_COMMAND_SET_UHF_CYCLE_ACQ_MODE				= 61;
	public static final int					  GENERAL_COMMAND_SET_HFCT_CYCLE_ACQ_MODE				= 62;
	
	/**
	 * Equal to the second dimension of general_command_payload and to the 128 bytes
	 * SetupGeneralCommand copies from its caller.
	 */
	public static final int					  GENERAL_COMMAND_PAYLOAD_LENGTH						= 128;
	
	/**
	 * These four fields sit 32 bytes apart at the top of the 1024-byte alarm EEPROM: 1024 - 0xE0 =
	 * 800, 1024 - 0xC0 = 832, 1024 - 0xA0 = 864 and 1024 - 0x80 = 896, so each may span up to 32
	 * bytes before the next one starts, and the last ends at 927.
	 */
	public static final int					  OPT_INDEX_PD_ALARM_APN_AUTHENTICATION_0				= 1024 - 0x80;
	public static final int					  OPT_INDEX_PD_ALARM_APN_PASSWORD_OR_WIFI_PASSWORD_0	= 1024 - 0xA0;
	public static final int					  OPT_INDEX_PD_ALARM_APN_USERNAME_0						= 1024 - 0xC0;
	public static final int					  OPT_INDEX_PD_ALARM_APN_URL_OR_WIFI_SSID_0				= 1024 - 0xE0;
	/**
	 * Equal to the length of pd_alarm_eeprom and to the bound GetPDAlarmEeprom checks.
	 */
	public static final int					  OPT_INDEX_PD_ALARM_EEPROM_LENGHT						= 1024;
	
	/**
	 * Channel 1 name occupies bytes 75 to 90, right after the calibration date bytes at 0x45 to
	 * 0x4a, which are 69 to 74.
	 */
	public static final int					  OPT_PD_ALARM_INDEX_AE_CHANNEL_1_NAME_BYTE_0			= 75 + 0;
	public static final int					  OPT_PD_ALARM_INDEX_AE_CHANNEL_1_NAME_BYTE_1			= 75 + 1;
	public static final int					  OPT_PD_ALARM_INDEX_AE_CHANNEL_1_NAME_BYTE_2			= 75 + 2;
	public static final int					  OPT_PD_ALARM_INDEX_AE_CHANNEL_1_NAME_BYTE_3			= 75 + 3;
	public static final int					  OPT_PD_ALARM_INDEX_AE_CHANNEL_1_NAME_BYTE_4			= 75 + 4;
	public static final int					  OPT_PD_ALARM_INDEX_AE_CHANNEL_1_NAME_BYTE_5			= 75 + 5;
	public static final int					  OPT_PD_ALARM_INDEX_AE_CHANNEL_1_NAME_BYTE_6			= 75 + 6;
	public static final int					  OPT_PD_ALARM_INDEX_AE_CHANNEL_1_NAME_BYTE_7			= 75 + 7;
	public static final int					  OPT_PD_ALARM_INDEX_AE_CHANNEL_1_NAME_BYTE_8			= 75 + 8;
	public static final int					  OPT_PD_ALARM_INDEX_AE_CHANNEL_1_NAME_BYTE_9			= 75 + 9;
	public static final int					  OPT_PD_ALARM_INDEX_AE_CHANNEL_1_NAME_BYTE_10			= 75 + 10;
	public static final int					  OPT_PD_ALARM_INDEX_AE_CHANNEL_1_NAME_BYTE_11			= 75 + 11;
	public static final int					  OPT_PD_ALARM_INDEX_AE_CHANNEL_1_NAME_BYTE_12			= 75 + 12;
	public static final int					  OPT_PD_ALARM_INDEX_AE_CHANNEL_1_NAME_BYTE_13			= 75 + 13;
	public static final int					  OPT_PD_ALARM_INDEX_AE_CHANNEL_1_NAME_BYTE_14			= 75 + 14;
	public static final int					  OPT_PD_ALARM_INDEX_AE_CHANNEL_1_NAME_BYTE_15			= 75 + 15;
	
	/**
	 * Channel 2 name occupies bytes 91 to 106. Its bytes 8 and 9 are declared with the hex table
	 * further down as 0x63 and 0x64, which equal 91 + 8 and 91 + 9, and channel 3 follows at 0x6b
	 * = 107 through 0x7a = 122.
	 */
	public static final int					  OPT_PD_ALARM_INDEX_AE_CHANNEL_2_NAME_BYTE_0			= 91 + 0;
	public static final int					  OPT_PD_ALARM_INDEX_AE_CHANNEL_2_NAME_BYTE_1			= 91 + 1;
	public static final int					  OPT_PD_ALARM_INDEX_AE_CHANNEL_2_NAME_BYTE_2			= 91 + 2;
	public static final int					  OPT_PD_ALARM_INDEX_AE_CHANNEL_2_NAME_BYTE_3			= 91 + 3;
	public static final int					  OPT_PD_ALARM_INDEX_AE_CHANNEL_2_NAME_BYTE_4			= 91 + 4;
	public static final int					  OPT_PD_ALARM_INDEX_AE_CHANNEL_2_NAME_BYTE_5			= 91 + 5;
	public static final int					  OPT_PD_ALARM_INDEX_AE_CHANNEL_2_NAME_BYTE_6			= 91 + 6;
	public static final int					  OPT_PD_ALARM_INDEX_AE_CHANNEL_2_NAME_BYTE_7			= 91 + 7;
	public static final int					  OPT_PD_ALARM_INDEX_AE_CHANNEL_2_NAME_BYTE_10			= 91 + 10;
	public static final int					  OPT_PD_ALARM_INDEX_AE_CHANNEL_2_NAME_BYTE_11			= 91 + 11;
	public static final int					  OPT_PD_ALARM_INDEX_AE_CHANNEL_2_NAME_BYTE_12			= 91 + 12;
	public static final int					  OPT_PD_ALARM_INDEX_AE_CHANNEL_2_NAME_BYTE_13			= 91 + 13;
	public static final int					  OPT_PD_ALARM_INDEX_AE_CHANNEL_2_NAME_BYTE_14			= 91 + 14;
	public static final int					  OPT_PD_ALARM_INDEX_AE_CHANNEL_2_NAME_BYTE_15			= 91 + 15;
	
	/** bluetooth cycles data definitions */
    public static final int                   BT_COMM_PROT_CYCLE_DATA_THE_LOWEST_RESOLUTION         = 32;
    /**
     * Values prpd_resolution may take. DecodeResponse repeats each received bin 256 / resolution
     * times, so 8, 4, 2 or 1 times, and every listed resolution fills all 256 entries of
     * prpd_data.
     */
    public static final int                   BT_COMM_PROT_CYCLE_DATA_VERY_LOW_RESOLUTION           = 64;
    public static final int                   BT_COMM_PROT_CYCLE_DATA_LOW_RESOLUTION                = 128;
    public static final int                   BT_COMM_PROT_CYCLE_DATA_HIGH_RESOLUTION               = 256;
	
	/** blind sgs EEPROM offsets */
	public static final int					  IPEC_DEVICE_BLIND_SGS_LAST_TEV_LEVEL_OFFSET							= 0;
	public static final int					  IPEC_DEVICE_BLIND_SGS_LAST_AE_LEVEL_OFFSET							= 1;
	public static final int					  IPEC_DEVICE_BLIND_SGS_LAST_TEV_FLUCTUATING_OFFSET						= 2;
	public static final int					  IPEC_DEVICE_BLIND_SGS_LAST_TEV_DIRTY_OFFSET							= 3;
	
	public static final int					  IPEC_DEVICE_BLIND_SGS_LAST_BAT_PERCENT_OFFSET							= 4;
	public static final int					  IPEC_DEVICE_BLIND_SGS_LAST_TEV_CYCLE_OFFSET							= 5;
	public static final int					  IPEC_DEVICE_BLIND_SGS_LAST_AE_CYCLE_OFFSET							= 6;
	public static final int					  IPEC_DEVICE_BLIND_SGS_LAST_BAT_CHARGING_OFFSET						= 7;
	
	public static final int					  IPEC_DEVICE_BLIND_SGS_LAST_SYNC_OFFSET								= 8;
	public static final int					  IPEC_DEVICE_BLIND_SGS_LAST_VOLUME_OFFSET								= 9;
	
	
	// separator used between the different values
	public static final String				  IPEC_DEVICE_BLIND_SGS_GENERAL_INTERVALUE_SEPARATOR					= "@";
	
	
	/** jsonRelay eeprom dimension */
	public static final int					  JSON_RELAY_EEPROM_SIZE												= (2 * 1024) + (512);
	
	/** n of seconds in 30 days */
	public static final int					  DEVICE_CALIBRATION_TIMESTAMP_THIRTY_DAYS								= (30 * 24 * 60 * 60);
	
	/** n of seconds in 60 days */
	public static final int					  DEVICE_CALIBRATION_TIMESTAMP_SIXTY_DAYS								= (60 * 24 * 60 * 60);
	
	/** n of seconds in 90 days */
	public static final int					  DEVICE_CALIBRATION_TIMESTAMP_NINETY_DAYS								= (90 * 24 * 60 * 60);
	
	/** n of seconds in about two years */
	public static final int					  DEVICE_CALIBRATION_TIMESTAMP_TWO_YEARS								= (2 * 365 * 24 * 60 * 60);
	
	/** calibration popup states */
	public static final int					  DEVICE_CALIBRATION_POPUP_HAS_NEVER_APPEARED							= 0;
	public static final int					  DEVICE_CALIBRATION_POPUP_HAS_APPEARED_ONCE_NINETY_DAYS				= 1;
	public static final int					  DEVICE_CALIBRATION_POPUP_HAS_APPEARED_ONCE_SIXTY_DAYS					= 2;
	public static final int					  DEVICE_CALIBRATION_POPUP_HAS_APPEARED_ONCE_THIRTY_DAYS				= 3;
	public static final int					  DEVICE_CALIBRATION_POPUP_HAS_APPEARED_ONCE_AFTER_OVERDUE				= 4;
	
	/** preempt actions */
	public static final int					  DEVICE_PREEMPT_ACTION_NONE											= 0;
	/**
	 * Preempt codes. The constructor sets preempt to 0 for every type, and setPreempt accepts any
	 * int without checking it against this list.
	 */
	public static final int					  DEVICE_PREEMPT_ACTION_FW_UPGRADE_PD_ALARM								= 1;
	public static final int					  DEVICE_PREEMPT_ACTION_FW_UPGRADE_PD_SGS								= 2;
	public static final int					  DEVICE_PREEMPT_ACTION_FW_UPGRADE_PD_KEPCO								= 3;
	public static final int					  DEVICE_PREEMPT_ACTION_FW_DOWNLOAD_ANY									= 4;
	
	/** default values for mV to pC conversion */
	public static final int					  DEVICE_MV_TO_PC_FACTOR_DECIMAL_FACTOR_DEFAULT							= 0;
	/**
	 * The defaults agree with each other: integer 10 plus 0 hundredths is 10.00, and 10.00 times
	 * 100 is the x100 value 1000, the same times-100 scaling that mV_to_pC_factor_entered_100
	 * uses.
	 */
	public static final int					  DEVICE_MV_TO_PC_FACTOR_INTEGER_FACTOR_DEFAULT							= 10;
	public static final int					  DEVICE_MV_TO_PC_FACTOR_X100_FACTOR_DEFAULT							= 1000;
	
	/**
	 * The devices-file methods pass the same name as a literal rather than this constant, so
	 * renaming the file means changing those literals as well.
	 */
	private static final String		IPEC_DEVICES_FILE_PATH						= "ipec_devices.txt";				// where the detected devices are stored
	/**
	 * The calibration methods also pass this name as a literal; the file holds one "serial@status"
	 * record that saveStatusCalibrationFile overwrites as a whole.
	 */
	private static final String		IPEC_CALIBRATION_FILE_PATH					= "ipec_calibration.txt";
	
	/**
	 * The network methods read and write these same keys as literals: "error" and "data" in
	 * replies, "sgs" and "id" inside data, and "serial", "firmware", "user" and "created" in the
	 * registration body.
	 */
	private static final String		IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_ERROR		= "error";
	private static final String		IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_FIRMWARE	= "firmware";
	private static final String		IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_TOTAL		= "total";
	private static final String		IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_CREATED		= "created";
	private static final String		IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_ID			= "id";
	private static final String		IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_USER		= "user";
	private static final String		IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_DATA		= "data";
	private static final String		IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_SERIAL		= "serial";
	private static final String		IPEC_FIRMWARE_DOWNLOAD_JSON_TAG_SGS			= "sgs";
	

/*
*	Various static stuff required for the IPEC_Device class:
* */

	/*
	*	Byte indices of the various options in the PD settings:
	* */

	public static final int OPT_PD_ALARM_INDEX_AE_CHANNEL_2_NAME_BYTE_8 = 0x63;
	/**
	 * The hex table is sorted by name, not by address. Read as a map of the 1024-byte alarm EEPROM
	 * it gives: 0 mains frequency, 1 AE channel count, 2 gain, 3 language, 4 power timeout, 5 to 8
	 * Bluetooth PIN, 9 sleeping mode, 10 to 17 serial number, 18 expert mode, 19 bootloader flag,
	 * 20 operating mode, 21 to 44 substation name, 45 to 68 mobile number, 69 to 74 calibration
	 * date. DecodeResponse formats addresses 0, 3 and 20 and passes 10 to 17 and 45 to 65 through
	 * as text.
	 */
	public static final int OPT_PD_ALARM_INDEX_AE_CHANNEL_2_NAME_BYTE_9 = 0x64;
	public static final int OPT_PD_ALARM_INDEX_AE_CHANNEL_3_NAME_BYTE_0 = 0x6b;
	public static final int OPT_PD_ALARM_INDEX_AE_CHANNEL_3_NAME_BYTE_1 = 0x6c;
	public static final int OPT_PD_ALARM_INDEX_AE_CHANNEL_3_NAME_BYTE_10 = 0x75;
	public static final int OPT_PD_ALARM_INDEX_AE_CHANNEL_3_NAME_BYTE_11 = 0x76;
	public static final int OPT_PD_ALARM_INDEX_AE_CHANNEL_3_NAME_BYTE_12 = 0x77;
	public static final int OPT_PD_ALARM_INDEX_AE_CHANNEL_3_NAME_BYTE_13 = 0x78;
	public static final int OPT_PD_ALARM_INDEX_AE_CHANNEL_3_NAME_BYTE_14 = 0x79;
	public static final int OPT_PD_ALARM_INDEX_AE_CHANNEL_3_NAME_BYTE_15 = 0x7a;
	public static final int OPT_PD_ALARM_INDEX_AE_CHANNEL_3_NAME_BYTE_2 = 0x6d;
	public static final int OPT_PD_ALARM_INDEX_AE_CHANNEL_3_NAME_BYTE_3 = 0x6e;
	public static final int OPT_PD_ALARM_INDEX_AE_CHANNEL_3_NAME_BYTE_4 = 0x6f;
	public static final int OPT_PD_ALARM_INDEX_AE_CHANNEL_3_NAME_BYTE_5 = 0x70;
	public static final int OPT_PD_ALARM_INDEX_AE_CHANNEL_3_NAME_BYTE_6 = 0x71;
	public static final int OPT_PD_ALARM_INDEX_AE_CHANNEL_3_NAME_BYTE_7 = 0x72;
	public static final int OPT_PD_ALARM_INDEX_AE_CHANNEL_3_NAME_BYTE_8 = 0x73;
	public static final int OPT_PD_ALARM_INDEX_AE_CHANNEL_3_NAME_BYTE_9 = 0x74;
	/**
	 * Four PIN bytes at 5 to 8, just below the sleeping-mode byte at 9.
	 */
	public static final int OPT_PD_ALARM_INDEX_BLUETOOTH_PIN_BYTE_0 = 0x05;
	public static final int OPT_PD_ALARM_INDEX_BLUETOOTH_PIN_BYTE_1 = 0x06;
	public static final int OPT_PD_ALARM_INDEX_BLUETOOTH_PIN_BYTE_2 = 0x07;
	public static final int OPT_PD_ALARM_INDEX_BLUETOOTH_PIN_BYTE_3 = 0x08;
	/**
	 * 19 (0x13) directly follows the expert-mode byte 18 (0x12); pd_alarm_eeprom[18] is the byte
	 * DecodeResponse sets from the second reply character under protocol '0'.
	 */
	public static final int OPT_PD_ALARM_INDEX_BOOTLOADER_BOOTUP = 0x13;
	public static final int OPT_PD_ALARM_INDEX_EXPERT_MODE = 0x12;
	public static final int OPT_PD_ALARM_INDEX_GAIN = 0x02;
	/**
	 * Language byte 3; DecodeResponse maps 0 to 3 to four language strings and any other value to
	 * the extra-language string. Alarm detection step 4 requests it with payload 0x00 0x03.
	 */
	public static final int OPT_PD_ALARM_INDEX_LANGUAGE = 0x03;
	/**
	 * Day, month and year take two bytes each, 69 to 74.
	 */
	public static final int OPT_PD_ALARM_INDEX_LAST_CALIBRATION_DAY_0 = 0x45;
	public static final int OPT_PD_ALARM_INDEX_LAST_CALIBRATION_DAY_1 = 0x46;
	public static final int OPT_PD_ALARM_INDEX_LAST_CALIBRATION_MONTH_0 = 0x47;
	public static final int OPT_PD_ALARM_INDEX_LAST_CALIBRATION_MONTH_1 = 0x48;
	public static final int OPT_PD_ALARM_INDEX_LAST_CALIBRATION_YEAR_0 = 0x49;
	public static final int OPT_PD_ALARM_INDEX_LAST_CALIBRATION_YEAR_1 = 0x4a;
	/**
	 * Mains frequency at address 0: DecodeResponse shows 0 as the fifty-hertz string and any other
	 * value as the sixty-hertz one, and alarm detection step 2 requests it with payload 0x00 0x00.
	 */
	public static final int OPT_PD_ALARM_INDEX_MAINS_FREQ = 0x00;
	/**
	 * The mobile number runs from 45 to 68, 24 bytes; DecodeResponse passes replies for 45 to 65
	 * through as text.
	 */
	public static final int OPT_PD_ALARM_INDEX_MOBILE_NUMBER_BYTE_0 = 0x2d;
	public static final int OPT_PD_ALARM_INDEX_MOBILE_NUMBER_BYTE_1 = 0x2e;
	public static final int OPT_PD_ALARM_INDEX_MOBILE_NUMBER_BYTE_10 = 0x37;
	public static final int OPT_PD_ALARM_INDEX_MOBILE_NUMBER_BYTE_11 = 0x38;
	public static final int OPT_PD_ALARM_INDEX_MOBILE_NUMBER_BYTE_12 = 0x39;
	public static final int OPT_PD_ALARM_INDEX_MOBILE_NUMBER_BYTE_13 = 0x3a;
	public static final int OPT_PD_ALARM_INDEX_MOBILE_NUMBER_BYTE_14 = 0x3b;
	public static final int OPT_PD_ALARM_INDEX_MOBILE_NUMBER_BYTE_15 = 0x3c;
	public static final int OPT_PD_ALARM_INDEX_MOBILE_NUMBER_BYTE_16 = 0x3d;
	public static final int OPT_PD_ALARM_INDEX_MOBILE_NUMBER_BYTE_17 = 0x3e;
	public static final int OPT_PD_ALARM_INDEX_MOBILE_NUMBER_BYTE_18 = 0x3f;
	public static final int OPT_PD_ALARM_INDEX_MOBILE_NUMBER_BYTE_19 = 0x40;
	public static final int OPT_PD_ALARM_INDEX_MOBILE_NUMBER_BYTE_2 = 0x2f;
	public static final int OPT_PD_ALARM_INDEX_MOBILE_NUMBER_BYTE_20 = 0x41;
	public static final int OPT_PD_ALARM_INDEX_MOBILE_NUMBER_BYTE_21 = 0x42;
	public static final int OPT_PD_ALARM_INDEX_MOBILE_NUMBER_BYTE_22 = 0x43;
	public static final int OPT_PD_ALARM_INDEX_MOBILE_NUMBER_BYTE_23 = 0x44;
	public static final int OPT_PD_ALARM_INDEX_MOBILE_NUMBER_BYTE_3 = 0x30;
	public static final int OPT_PD_ALARM_INDEX_MOBILE_NUMBER_BYTE_4 = 0x31;
	public static final int OPT_PD_ALARM_INDEX_MOBILE_NUMBER_BYTE_5 = 0x32;
	public static final int OPT_PD_ALARM_INDEX_MOBILE_NUMBER_BYTE_6 = 0x33;
	public static final int OPT_PD_ALARM_INDEX_MOBILE_NUMBER_BYTE_7 = 0x34;
	public static final int OPT_PD_ALARM_INDEX_MOBILE_NUMBER_BYTE_8 = 0x35;
	public static final int OPT_PD_ALARM_INDEX_MOBILE_NUMBER_BYTE_9 = 0x36;
	public static final int OPT_PD_ALARM_INDEX_NUMBER_OF_AE_CHANNELS = 0x01;
	/**
	 * Operating mode at 20 (0x14): DecodeResponse shows 1 to 4 as the minute, hour, day and week
	 * observer strings and any other value, zero included, as the month string. Alarm detection
	 * step 3 requests it with payload 0x00 0x14.
	 */
	public static final int OPT_PD_ALARM_INDEX_OPERATING_MODE = 0x14;
	public static final int OPT_PD_ALARM_INDEX_POW_TIMEOUT = 0x04;
	/**
	 * Serial number bytes 10 to 17, the range DecodeResponse returns as raw text for types 2 and
	 * 3.
	 */
	public static final int OPT_PD_ALARM_INDEX_SERIAL_NUMBER_BYTE_0 = 0x0a;
	public static final int OPT_PD_ALARM_INDEX_SERIAL_NUMBER_BYTE_1 = 0x0b;
	public static final int OPT_PD_ALARM_INDEX_SERIAL_NUMBER_BYTE_2 = 0x0c;
	public static final int OPT_PD_ALARM_INDEX_SERIAL_NUMBER_BYTE_3 = 0x0d;
	public static final int OPT_PD_ALARM_INDEX_SERIAL_NUMBER_BYTE_4 = 0x0e;
	public static final int OPT_PD_ALARM_INDEX_SERIAL_NUMBER_BYTE_5 = 0x0f;
	public static final int OPT_PD_ALARM_INDEX_SERIAL_NUMBER_BYTE_6 = 0x10;
	public static final int OPT_PD_ALARM_INDEX_SERIAL_NUMBER_BYTE_7 = 0x11;
	public static final int OPT_PD_ALARM_INDEX_SLEEPING_MODE_ON_OFF = 0x09;
	/**
	 * The substation name runs from 21 to 44, 24 bytes, right after the operating-mode byte at 20.
	 */
	public static final int OPT_PD_ALARM_INDEX_SUBSTATION_NAME_BYTE_0 = 0x15;
	public static final int OPT_PD_ALARM_INDEX_SUBSTATION_NAME_BYTE_1 = 0x16;
	public static final int OPT_PD_ALARM_INDEX_SUBSTATION_NAME_BYTE_10 = 0x1f;
	public static final int OPT_PD_ALARM_INDEX_SUBSTATION_NAME_BYTE_11 = 0x20;
	public static final int OPT_PD_ALARM_INDEX_SUBSTATION_NAME_BYTE_12 = 0x21;
	public static final int OPT_PD_ALARM_INDEX_SUBSTATION_NAME_BYTE_13 = 0x22;
	public static final int OPT_PD_ALARM_INDEX_SUBSTATION_NAME_BYTE_14 = 0x23;
	public static final int OPT_PD_ALARM_INDEX_SUBSTATION_NAME_BYTE_15 = 0x24;
	public static final int OPT_PD_ALARM_INDEX_SUBSTATION_NAME_BYTE_16 = 0x25;
	public static final int OPT_PD_ALARM_INDEX_SUBSTATION_NAME_BYTE_17 = 0x26;
	public static final int OPT_PD_ALARM_INDEX_SUBSTATION_NAME_BYTE_18 = 0x27;
	public static final int OPT_PD_ALARM_INDEX_SUBSTATION_NAME_BYTE_19 = 0x28;
	public static final int OPT_PD_ALARM_INDEX_SUBSTATION_NAME_BYTE_2 = 0x17;
	public static final int OPT_PD_ALARM_INDEX_SUBSTATION_NAME_BYTE_20 = 0x29;
	public static final int OPT_PD_ALARM_INDEX_SUBSTATION_NAME_BYTE_21 = 0x2a;
	public static final int OPT_PD_ALARM_INDEX_SUBSTATION_NAME_BYTE_22 = 0x2b;
	public static final int OPT_PD_ALARM_INDEX_SUBSTATION_NAME_BYTE_23 = 0x2c;
	public static final int OPT_PD_ALARM_INDEX_SUBSTATION_NAME_BYTE_3 = 0x18;
	public static final int OPT_PD_ALARM_INDEX_SUBSTATION_NAME_BYTE_4 = 0x19;
	public static final int OPT_PD_ALARM_INDEX_SUBSTATION_NAME_BYTE_5 = 0x1a;
	public static final int OPT_PD_ALARM_INDEX_SUBSTATION_NAME_BYTE_6 = 0x1b;
	public static final int OPT_PD_ALARM_INDEX_SUBSTATION_NAME_BYTE_7 = 0x1c;
	public static final int OPT_PD_ALARM_INDEX_SUBSTATION_NAME_BYTE_8 = 0x1d;
	public static final int OPT_PD_ALARM_INDEX_SUBSTATION_NAME_BYTE_9 = 0x1e;
	/**
	 * SGS indices come in two layouts, plain and _ARM7, and an address can have a different
	 * meaning in each, e.g. 0x05 is both BL_TIMEOUT and BLUETOOTH_PIN_BYTE_0_ARM7. The type 1
	 * branch of DecodeResponse formats 0 as mains frequency, 9 and 22 as on/off, 2 as a plain
	 * number, 39 to 41 as the calibration date and 50 and 51 as the two parts of the mV to pC
	 * factor.
	 */
	public static final int OPT_PD_SGS_INDEX_AIR_SYNC = 0x08;
	public static final int OPT_PD_SGS_INDEX_BLUETOOTH_PIN_BYTE_0_ARM7 = 0x05;
	public static final int OPT_PD_SGS_INDEX_BLUETOOTH_PIN_BYTE_1_ARM7 = 0x06;
	public static final int OPT_PD_SGS_INDEX_BLUETOOTH_PIN_BYTE_2_ARM7 = 0x07;
	public static final int OPT_PD_SGS_INDEX_BLUETOOTH_PIN_BYTE_3_ARM7 = 0x08;
	public static final int OPT_PD_SGS_INDEX_BL_TIMEOUT = 0x05;
	/**
	 * 0x16 = 22 is shared by BOOTLOADER_BOOTUP and EXPERT_MODE; it is the highest address
	 * DecodeResponse mirrors into pd_sgs_eeprom and the highest GetPDSGSEeprom returns.
	 */
	public static final int OPT_PD_SGS_INDEX_BOOTLOADER_BOOTUP = 0x16;
	public static final int OPT_PD_SGS_INDEX_BOOTLOADER_BOOTUP_ARM7 = 0x13;
	public static final int OPT_PD_SGS_INDEX_BUF_SIZE = 0x00;
	public static final int OPT_PD_SGS_INDEX_CALIBRATION_UHF = 0x2f;
	public static final int OPT_PD_SGS_INDEX_CAL_TEV = 0x18;
	public static final int OPT_PD_SGS_INDEX_CAL_TEV_ARM7 = 0x18;
	public static final int OPT_PD_SGS_INDEX_EXPERT_MODE = 0x16;
	public static final int OPT_PD_SGS_INDEX_EXPERT_MODE_ARM7 = 0x16;
	public static final int OPT_PD_SGS_INDEX_GAIN = 0x03;
	public static final int OPT_PD_SGS_INDEX_GAIN_ARM7 = 0x02;
	public static final int OPT_PD_SGS_INDEX_IDLE_TIMEOUT = 0x07;
	public static final int OPT_PD_SGS_INDEX_LANGUAGE_ARM7 = 0x03;
	public static final int OPT_PD_SGS_INDEX_MAINS_FREQ = 0x00;
	public static final int OPT_PD_SGS_INDEX_MAINS_FREQ_ARM7 = 0x00;
	public static final int OPT_PD_SGS_INDEX_MODE = 0x14;
	public static final int OPT_PD_SGS_INDEX_MODE_ARM7 = 0x14;
	/**
	 * The decimal part at 0x33 = 51 and the integer part at 0x32 = 50 are the addresses SGS
	 * detection steps 11 and 10 request; getmVtopCFactor combines the two values as integer +
	 * decimal / 100.
	 */
	public static final int OPT_PD_SGS_INDEX_MV_TO_PC_FACTOR_DECIMAL_FACTOR = 0x33;
	public static final int OPT_PD_SGS_INDEX_MV_TO_PC_FACTOR_INTEGER_FACTOR = 0x32;
	public static final int OPT_PD_SGS_INDEX_NUMBER_OF_AE_CHANNELS_ARM7 = 0x01;
	public static final int OPT_PD_SGS_INDEX_OUTDOOR_MODE_ARM7_ARM7 = 0x12;
	public static final int OPT_PD_SGS_INDEX_PD_SGS_AE_CHANNEL_ENABLED = 0x2b;
	public static final int OPT_PD_SGS_INDEX_PD_SGS_BLUETOOTH_PIN_ENABLED = 0x2e;
	public static final int OPT_PD_SGS_INDEX_PD_SGS_HFCT_CHANNEL_ENABLED = 0x2d;
	/**
	 * Calibration date at 0x27 to 0x29, which are 39 to 41: DecodeResponse pads day and month
	 * below 10 with a leading zero, shows a stored 0xFF as dashes and adds 2000 to the year byte.
	 */
	public static final int OPT_PD_SGS_INDEX_PD_SGS_LAST_CALIBRATION_DATE_DAY_ARM7 = 0x27;
	public static final int OPT_PD_SGS_INDEX_PD_SGS_LAST_CALIBRATION_DATE_MONTH_ARM7 = 0x28;
	public static final int OPT_PD_SGS_INDEX_PD_SGS_LAST_CALIBRATION_DATE_YEAR_ARM7 = 0x29;
	public static final int OPT_PD_SGS_INDEX_PD_SGS_MAIN_PD_NOISE_ALGORITHM_ENABLING_ARM7 = 0x26;
	public static final int OPT_PD_SGS_INDEX_PD_SGS_NEW_AE_ALGORITHM_ENABLING_ARM7 = 0x24;
	public static final int OPT_PD_SGS_INDEX_PD_SGS_NEW_AE_ALGORITHM_GAP_ARM7 = 0x25;
	public static final int OPT_PD_SGS_INDEX_PD_SGS_PD_NOISE_DETECTION_MAX_SENSITIVITY_ARM7 = 0x1a;
	public static final int OPT_PD_SGS_INDEX_PD_SGS_PD_NOISE_DETECTION_MINIMUM_AE_NOISE_PD_THRESHOLD_1_ARM7 = 0x21;
	public static final int OPT_PD_SGS_INDEX_PD_SGS_PD_NOISE_DETECTION_MINIMUM_AE_NOISE_PD_THRESHOLD_2_ARM7 = 0x22;
	public static final int OPT_PD_SGS_INDEX_PD_SGS_PD_NOISE_DETECTION_MINIMUM_AE_THRESHOLD_FOR_SIGNAL_BEING_PROCESSED_1_ARM7 = 0x1f;
	public static final int OPT_PD_SGS_INDEX_PD_SGS_PD_NOISE_DETECTION_MINIMUM_AE_THRESHOLD_FOR_SIGNAL_BEING_PROCESSED_2_ARM7 = 0x20;
	public static final int OPT_PD_SGS_INDEX_PD_SGS_PD_NOISE_DETECTION_MINIMUM_TEV_NOISE_PD_THRESHOLD_1_ARM7 = 0x1d;
	public static final int OPT_PD_SGS_INDEX_PD_SGS_PD_NOISE_DETECTION_MINIMUM_TEV_NOISE_PD_THRESHOLD_2_ARM7 = 0x1e;
	public static final int OPT_PD_SGS_INDEX_PD_SGS_PD_NOISE_DETECTION_MINIMUM_TEV_THRESHOLD_FOR_SIGNAL_BEING_PROCESSED_1_ARM7 = 0x1b;
	public static final int OPT_PD_SGS_INDEX_PD_SGS_PD_NOISE_DETECTION_MINIMUM_TEV_THRESHOLD_FOR_SIGNAL_BEING_PROCESSED_2_ARM7 = 0x1c;
	public static final int OPT_PD_SGS_INDEX_PD_SGS_PD_NOISE_DETECTION_MIN_SENSITIVITY_ARM7 = 0x19;
	public static final int OPT_PD_SGS_INDEX_PD_SGS_SETTINGS_STARTUP_DEFAULT_ARM7 = 0x23;
	public static final int OPT_PD_SGS_INDEX_PD_SGS_TEV_CHANNEL_ENABLED = 0x2a;
	public static final int OPT_PD_SGS_INDEX_PD_SGS_UHF_CHANNEL_ENABLED = 0x2c;
	public static final int OPT_PD_SGS_INDEX_POW_TIMEOUT = 0x04;
	public static final int OPT_PD_SGS_INDEX_POW_TIMEOUT_ARM7 = 0x04;
	public static final int OPT_PD_SGS_INDEX_RENDER_CYCLE_HFCT_SCALE_FACTOR = 0x30;
	public static final int OPT_PD_SGS_INDEX_RENDER_CYCLE_UHF_SCALE_FACTOR = 0x31;
	/**
	 * Serial number bytes 10 to 17 have the same address in both layouts.
	 */
	public static final int OPT_PD_SGS_INDEX_SERIAL_NUMBER_BYTE_0 = 0x0a;
	public static final int OPT_PD_SGS_INDEX_SERIAL_NUMBER_BYTE_0_ARM7 = 0x0a;
	public static final int OPT_PD_SGS_INDEX_SERIAL_NUMBER_BYTE_1 = 0x0b;
	public static final int OPT_PD_SGS_INDEX_SERIAL_NUMBER_BYTE_1_ARM7 = 0x0b;
	public static final int OPT_PD_SGS_INDEX_SERIAL_NUMBER_BYTE_2 = 0x0c;
	public static final int OPT_PD_SGS_INDEX_SERIAL_NUMBER_BYTE_2_ARM7 = 0x0c;
	public static final int OPT_PD_SGS_INDEX_SERIAL_NUMBER_BYTE_3 = 0x0d;
	public static final int OPT_PD_SGS_INDEX_SERIAL_NUMBER_BYTE_3_ARM7 = 0x0d;
	public static final int OPT_PD_SGS_INDEX_SERIAL_NUMBER_BYTE_4 = 0x0e;
	public static final int OPT_PD_SGS_INDEX_SERIAL_NUMBER_BYTE_4_ARM7 = 0x0e;
	public static final int OPT_PD_SGS_INDEX_SERIAL_NUMBER_BYTE_5 = 0x0f;
	public static final int OPT_PD_SGS_INDEX_SERIAL_NUMBER_BYTE_5_ARM7 = 0x0f;
	public static final int OPT_PD_SGS_INDEX_SERIAL_NUMBER_BYTE_6 = 0x10;
	public static final int OPT_PD_SGS_INDEX_SERIAL_NUMBER_BYTE_6_ARM7 = 0x10;
	public static final int OPT_PD_SGS_INDEX_SERIAL_NUMBER_BYTE_7 = 0x11;
	public static final int OPT_PD_SGS_INDEX_SERIAL_NUMBER_BYTE_7_ARM7 = 0x11;
	public static final int OPT_PD_SGS_INDEX_SLEEPING_MODE_ON_OFF = 0x09;
	public static final int OPT_PD_SGS_INDEX_SLEEPING_MODE_ON_OFF_ARM7 = 0x09;
	public static final int OPT_PD_SGS_INDEX_THRESHOLD = 0x02;
	/**
	 * Threshold moves from 0x02 in the plain layout to 0x17 in the ARM7 one. Address 2 is what SGS
	 * detection step 12 requests, and DecodeResponse shows it as a plain number, or 15 in
	 * simulation mode.
	 */
	public static final int OPT_PD_SGS_INDEX_THRESHOLD_ARM7 = 0x17;
	public static final int OPT_PD_SGS_INDEX_UNIT = 0x04;
	public static final int OPT_PD_SGS_INDEX_VOLUME = 0x15;
	public static final int OPT_PD_SGS_INDEX_VOLUME_ARM7 = 0x15;
	/**
	 * Basic authorization starts at 0x40 = 64 and, with SMS_RELAY_BASIC_AUTH_LENGTH of 64, ends at
	 * 127, just before the server domain at 128.
	 */
	public static final int OPT_SMS_JSON_RELAY_INDEX_BASIC_AUTHORIZATION = 0x40;

	
	/**
	 * Relay settings at the start of its EEPROM: single bytes 0 to 5, PIN at 6 to 9, sleeping flag
	 * 10, serial number 11 to 18, outdoor mode 19, then 20 to 27. DecodeResponse for type 4 passes
	 * replies for 11 to 18 through as text.
	 */
	public final static int OPT_SMS_JSON_RELAY_INDEX_BOOTLOADER_BOOTUP					= 0;
	public final static int OPT_SMS_JSON_RELAY_INDEX_DUMMY_1							= 1;
	public final static int OPT_SMS_JSON_RELAY_INDEX_DUMMY_2					      	= 2;
	public final static int OPT_SMS_JSON_RELAY_INDEX_DUMMY_3					      	= 3;
	public final static int OPT_SMS_JSON_RELAY_INDEX_LANGUAGE						  	= 4;
	public final static int OPT_SMS_JSON_RELAY_INDEX_POW_TIMEOUT					  	= 5;
	
	public final static int OPT_SMS_JSON_RELAY_INDEX_BLUETOOTH_PIN_BYTE_0				= 6;
	public final static int OPT_SMS_JSON_RELAY_INDEX_BLUETOOTH_PIN_BYTE_1				= 7;
	public final static int OPT_SMS_JSON_RELAY_INDEX_BLUETOOTH_PIN_BYTE_2				= 8;
	public final static int OPT_SMS_JSON_RELAY_INDEX_BLUETOOTH_PIN_BYTE_3				= 9;
	
	public final static int OPT_SMS_JSON_RELAY_INDEX_SLEEPING_MODE_ON_OFF   			= 10;
	
	public final static int OPT_SMS_JSON_RELAY_INDEX_SERIAL_NUMBER_BYTE_0				= 11;
	public final static int OPT_SMS_JSON_RELAY_INDEX_SERIAL_NUMBER_BYTE_1				= 12;
	public final static int OPT_SMS_JSON_RELAY_INDEX_SERIAL_NUMBER_BYTE_2				= 13;
	public final static int OPT_SMS_JSON_RELAY_INDEX_SERIAL_NUMBER_BYTE_3				= 14;
	public final static int OPT_SMS_JSON_RELAY_INDEX_SERIAL_NUMBER_BYTE_4				= 15;
	public final static int OPT_SMS_JSON_RELAY_INDEX_SERIAL_NUMBER_BYTE_5				= 16;
	public final static int OPT_SMS_JSON_RELAY_INDEX_SERIAL_NUMBER_BYTE_6				= 17;
	public final static int OPT_SMS_JSON_RELAY_INDEX_SERIAL_NUMBER_BYTE_7				= 18;
	public final static int OPT_SMS_JSON_RELAY_INDEX_OUTDOOR_MODE  					= 19;

	/**
	 * Six one-byte slots, 21 to 26, follow the enabling flag at 20.
	 */
	public final static int OPT_SMS_JSON_RELAY_INDEX_PD_ALARM_ALARMS_SETTINGS_SMS_ENABLING_PROTOCOL_COMMANDS_DEFAULT	= 20;
	public final static int OPT_SMS_JSON_RELAY_INDEX_PD_ALARM_ALARMS_SETTINGS_SMS_CONNECTION_PASSWORD_1_DEFAULT		= 21;
	public final static int OPT_SMS_JSON_RELAY_INDEX_PD_ALARM_ALARMS_SETTINGS_SMS_CONNECTION_PASSWORD_2_DEFAULT		= 22;
	public final static int OPT_SMS_JSON_RELAY_INDEX_PD_ALARM_ALARMS_SETTINGS_SMS_CONNECTION_PASSWORD_3_DEFAULT		= 23;
	public final static int OPT_SMS_JSON_RELAY_INDEX_PD_ALARM_ALARMS_SETTINGS_SMS_CONNECTION_PASSWORD_4_DEFAULT		= 24;
	public final static int OPT_SMS_JSON_RELAY_INDEX_PD_ALARM_ALARMS_SETTINGS_SMS_CONNECTION_PASSWORD_5_DEFAULT		= 25;
	public final static int OPT_SMS_JSON_RELAY_INDEX_PD_ALARM_ALARMS_SETTINGS_SMS_CONNECTION_PASSWORD_6_DEFAULT		= 26;
	
	
	/**
	 * Connectivity module type at 27 is the last of the low single-byte settings; the next field
	 * starts at 64.
	 */
	public final static int OPT_SMS_JSON_RELAY_INDEX_PD_ALARM_CONNECTIVITY_MODULE_TYPE								= 27;
	
	/**
	 * Server domain covers 128 to 147 and server name 148 to 167, each SMS_RELAY_SERVER_*_LENGTH =
	 * 20 bytes long.
	 */
	public final static int OPT_SMS_JSON_RELAY_INDEX_SERVER_DOMAIN						= 128;
	public final static int OPT_SMS_JSON_RELAY_INDEX_SERVER_NAME						= 148;

	/**
	 * RTU slot n starts at 256 + (n - 1) * 64, for example slot 13 at 256 + 12 * 64 = 1024. Slot
	 * 32 starts at 2240 and its 64 bytes end at 2303, inside the 2560-byte relay EEPROM.
	 */
	public final static int OPT_SMS_JSON_RELAY_INDEX_RTU_1_SERIAL_NUMBER			    = 256;
	public final static int OPT_SMS_JSON_RELAY_INDEX_RTU_2_SERIAL_NUMBER			    = 320;
	public final static int OPT_SMS_JSON_RELAY_INDEX_RTU_3_SERIAL_NUMBER			    = 384;
	public final static int OPT_SMS_JSON_RELAY_INDEX_RTU_4_SERIAL_NUMBER			    = 448;
	public final static int OPT_SMS_JSON_RELAY_INDEX_RTU_5_SERIAL_NUMBER			    = 512;
	public final static int OPT_SMS_JSON_RELAY_INDEX_RTU_6_SERIAL_NUMBER			    = 576;
	public final static int OPT_SMS_JSON_RELAY_INDEX_RTU_7_SERIAL_NUMBER			    = 640;
	public final static int OPT_SMS_JSON_RELAY_INDEX_RTU_8_SERIAL_NUMBER			    = 704;
	public final static int OPT_SMS_JSON_RELAY_INDEX_RTU_9_SERIAL_NUMBER			    = 768;
	public final static int OPT_SMS_JSON_RELAY_INDEX_RTU_10_SERIAL_NUMBER			    = 832;
	public final static int OPT_SMS_JSON_RELAY_INDEX_RTU_11_SERIAL_NUMBER			    = 896;
	public final static int OPT_SMS_JSON_RELAY_INDEX_RTU_12_SERIAL_NUMBER			    = 960;
	public final static int OPT_SMS_JSON_RELAY_INDEX_RTU_13_SERIAL_NUMBER			    = 1024;
	public final static int OPT_SMS_JSON_RELAY_INDEX_RTU_14_SERIAL_NUMBER			    = 1088;
	public final static int OPT_SMS_JSON_RELAY_INDEX_RTU_15_SERIAL_NUMBER			    = 1152;
	public final static int OPT_SMS_JSON_RELAY_INDEX_RTU_16_SERIAL_NUMBER			    = 1216;
	public final static int OPT_SMS_JSON_RELAY_INDEX_RTU_17_SERIAL_NUMBER			    = 1280;
	public final static int OPT_SMS_JSON_RELAY_INDEX_RTU_18_SERIAL_NUMBER			    = 1344;
	public final static int OPT_SMS_JSON_RELAY_INDEX_RTU_19_SERIAL_NUMBER			    = 1408;
	public final static int OPT_SMS_JSON_RELAY_INDEX_RTU_20_SERIAL_NUMBER			    = 1472;
	public final static int OPT_SMS_JSON_RELAY_INDEX_RTU_21_SERIAL_NUMBER			    = 1536;
	public final static int OPT_SMS_JSON_RELAY_INDEX_RTU_22_SERIAL_NUMBER			    = 1600;
	public final static int OPT_SMS_JSON_RELAY_INDEX_RTU_23_SERIAL_NUMBER			     = 1664;
	public final static int OPT_SMS_JSON_RELAY_INDEX_RTU_24_SERIAL_NUMBER			     = 1728;
	public final static int OPT_SMS_JSON_RELAY_INDEX_RTU_25_SERIAL_NUMBER			     = 1792;
	public final static int OPT_SMS_JSON_RELAY_INDEX_RTU_26_SERIAL_NUMBER			     = 1856;
	public final static int OPT_SMS_JSON_RELAY_INDEX_RTU_27_SERIAL_NUMBER			     = 1920;
	public final static int OPT_SMS_JSON_RELAY_INDEX_RTU_28_SERIAL_NUMBER			     = 1984;
	public final static int OPT_SMS_JSON_RELAY_INDEX_RTU_29_SERIAL_NUMBER			     = 2048;
	public final static int OPT_SMS_JSON_RELAY_INDEX_RTU_30_SERIAL_NUMBER			     = 2112;
	public final static int OPT_SMS_JSON_RELAY_INDEX_RTU_31_SERIAL_NUMBER			     = 2176;
	public final static int OPT_SMS_JSON_RELAY_INDEX_RTU_32_SERIAL_NUMBER			     = 2240;
	
	/**
	 * Each RTU slot is 64 bytes; the four field lengths below add up to 10 + 10 + 10 + 16 = 46,
	 * which fits within one slot.
	 */
	public final static int SMS_RELAY_RTU_ELEMENT_SIZE 	= (64);
	public final static int SMS_RELAY_RTU_ASSET_LENGTH = 10;
	public final static int SMS_RELAY_RTU_INSTRUMENT_LENGTH = 10;
	public final static int SMS_RELAY_RTU_USER_LENGTH = 10;
	public final static int SMS_RELAY_RTU_SN_LENGTH = 16;
	
	public final static int SMS_RELAY_SERVER_DOMAIN_LENGTH = 20;
	public final static int SMS_RELAY_SERVER_NAME_LENGTH = 20;
	public final static int SMS_RELAY_BASIC_AUTH_LENGTH = 64;
	
	/**
	 * 32 slots of 64 bytes take 2048 bytes, covering 256 to 2303.
	 */
	public final static int SMS_RELAY_NUMBER_OF_RTU = 32;
	
	int DETECTING_DEVICE_PD_ALARM_GET_FIRMWARE_VERSION_dont_send = 0;
	int DETECTING_DEVICE_PD_ALARM_GET_FIRMWARE_VERSION_busy_wait = 0;
	int DETECTING_DEVICE_PD_ALARM_GET_FIRMWARE_VERSION_iterations = 1;
	int DETECTING_DEVICE_PD_ALARM_GET_FIRMWARE_VERSION_print_on_screen = 1;
	int DETECTING_DEVICE_PD_ALARM_GET_FIRMWARE_VERSION_index_on_screen = 0;
	
	int DETECTING_DEVICE_PD_ALARM_GET_SERIAL_NUMBER_dont_send = 0;
	int DETECTING_DEVICE_PD_ALARM_GET_SERIAL_NUMBER_busy_wait = 0;
	int DETECTING_DEVICE_PD_ALARM_GET_SERIAL_NUMBER_iterations = 1;
	int DETECTING_DEVICE_PD_ALARM_GET_SERIAL_NUMBER_print_on_screen = 1;
	int DETECTING_DEVICE_PD_ALARM_GET_SERIAL_NUMBER_index_on_screen = 1;
	
	
	int DETECTING_DEVICE_PD_ALARM_GET_MAINS_FREQUENCY_dont_send = 0;
	int DETECTING_DEVICE_PD_ALARM_GET_MAINS_FREQUENCY_busy_wait = 0;
	int DETECTING_DEVICE_PD_ALARM_GET_MAINS_FREQUENCY_iterations = 1;
	int DETECTING_DEVICE_PD_ALARM_GET_MAINS_FREQUENCY_print_on_screen = 1;
	int DETECTING_DEVICE_PD_ALARM_GET_MAINS_FREQUENCY_index_on_screen = 2;
	
	int DETECTING_DEVICE_PD_ALARM_GET_OPERATING_MODE_dont_send = 0;
	int DETECTING_DEVICE_PD_ALARM_GET_OPERATING_MODE_busy_wait = 0;
	int DETECTING_DEVICE_PD_ALARM_GET_OPERATING_MODE_iterations = 1;
	int DETECTING_DEVICE_PD_ALARM_GET_OPERATING_MODE_print_on_screen = 1;
	int DETECTING_DEVICE_PD_ALARM_GET_OPERATING_MODE_index_on_screen = 3;
	
	int DETECTING_DEVICE_PD_ALARM_GET_LANGUAGE_dont_send = 0;
	int DETECTING_DEVICE_PD_ALARM_GET_LANGUAGE_busy_wait = 0;
	int DETECTING_DEVICE_PD_ALARM_GET_LANGUAGE_iterations = 1;
	int DETECTING_DEVICE_PD_ALARM_GET_LANGUAGE_print_on_screen = 1;
	int DETECTING_DEVICE_PD_ALARM_GET_LANGUAGE_index_on_screen = 4;
	
	/**
	 * Mirror of the 1024-byte alarm EEPROM, written by DecodeResponse as '#' replies arrive for
	 * types 2, 3 and 4 and by '0' replies for type 2, and read back by GetPDAlarmEeprom. It starts
	 * all zero.
	 */
	byte[] pd_alarm_eeprom = new byte[1024];
	
	int DETECTING_DEVICE_PD_SGS_GET_FIRMWARE_VERSION_dont_send = 0;
	int DETECTING_DEVICE_PD_SGS_GET_FIRMWARE_VERSION_busy_wait = 0;
	int DETECTING_DEVICE_PD_SGS_GET_FIRMWARE_VERSION_iterations = 1;
	int DETECTING_DEVICE_PD_SGS_GET_FIRMWARE_VERSION_print_on_screen = 1;
	int DETECTING_DEVICE_PD_SGS_GET_FIRMWARE_VERSION_index_on_screen = 0;
	
	int DETECTING_DEVICE_PD_SGS_GET_SERIAL_NUMBER_dont_send = 0;
	int DETECTING_DEVICE_PD_SGS_GET_SERIAL_NUMBER_busy_wait = 0;
	int DETECTING_DEVICE_PD_SGS_GET_SERIAL_NUMBER_iterations = 1;
	int DETECTING_DEVICE_PD_SGS_GET_SERIAL_NUMBER_print_on_screen = 1;
	int DETECTING_DEVICE_PD_SGS_GET_SERIAL_NUMBER_index_on_screen = 1;
	
	
	int DETECTING_DEVICE_PD_SGS_START_CONNECTION_dont_send = 0;
	int DETECTING_DEVICE_PD_SGS_START_CONNECTION_busy_wait = 0;
	int DETECTING_DEVICE_PD_SGS_START_CONNECTION_iterations = 1;
	int DETECTING_DEVICE_PD_SGS_START_CONNECTION_print_on_screen = 0;
	int DETECTING_DEVICE_PD_SGS_START_CONNECTION_index_on_screen = 0;
	
	int DETECTING_DEVICE_PD_SGS_GET_MAINS_FREQUENCY_dont_send = 0;
	int DETECTING_DEVICE_PD_SGS_GET_MAINS_FREQUENCY_busy_wait = 0;
	int DETECTING_DEVICE_PD_SGS_GET_MAINS_FREQUENCY_iterations = 1;
	int DETECTING_DEVICE_PD_SGS_GET_MAINS_FREQUENCY_print_on_screen = 1;
	int DETECTING_DEVICE_PD_SGS_GET_MAINS_FREQUENCY_index_on_screen = 2;
	
	int DETECTING_DEVICE_PD_SGS_STOP_CONNECTION_dont_send = 0;
	int DETECTING_DEVICE_PD_SGS_STOP_CONNECTION_busy_wait = 0;
	int DETECTING_DEVICE_PD_SGS_STOP_CONNECTION_iterations = 1;
	int DETECTING_DEVICE_PD_SGS_STOP_CONNECTION_print_on_screen = 0;
	int DETECTING_DEVICE_PD_SGS_STOP_CONNECTION_index_on_screen = 0;
	
	
	/**
	 * Enter test mode runs silently.
	 */
	int DETECTING_DEVICE_PD_SGS_ENTER_TEST_MODE_dont_send = 0;
	int DETECTING_DEVICE_PD_SGS_ENTER_TEST_MODE_busy_wait = 0;
	int DETECTING_DEVICE_PD_SGS_ENTER_TEST_MODE_iterations = 1;
	int DETECTING_DEVICE_PD_SGS_ENTER_TEST_MODE_print_on_screen = 0;
	int DETECTING_DEVICE_PD_SGS_ENTER_TEST_MODE_index_on_screen = 0;
	
	int DETECTING_DEVICE_PD_SGS_GET_EXPERT_MODE_STATUS_dont_send = 0;
	int DETECTING_DEVICE_PD_SGS_GET_EXPERT_MODE_STATUS_busy_wait = 0;
	int DETECTING_DEVICE_PD_SGS_GET_EXPERT_MODE_STATUS_iterations = 1;
	int DETECTING_DEVICE_PD_SGS_GET_EXPERT_MODE_STATUS_print_on_screen = 1;
	int DETECTING_DEVICE_PD_SGS_GET_EXPERT_MODE_STATUS_index_on_screen = 3;
	
	
	
	/**
	 * The calibration-date reads are silent; their values are shown later through DecodeResponse
	 * formatting.
	 */
	int DETECTING_DEVICE_PD_SGS_GET_LAST_CALIBRATION_DATE_DAY_dont_send = 0;
	int DETECTING_DEVICE_PD_SGS_GET_LAST_CALIBRATION_DATE_DAY_busy_wait = 0;
	int DETECTING_DEVICE_PD_SGS_GET_LAST_CALIBRATION_DATE_DAY_iterations = 1;
	int DETECTING_DEVICE_PD_SGS_GET_LAST_CALIBRATION_DATE_DAY_print_on_screen = 0;
	int DETECTING_DEVICE_PD_SGS_GET_LAST_CALIBRATION_DATE_DAY_index_on_screen = 0;
	
	int DETECTING_DEVICE_PD_SGS_GET_LAST_CALIBRATION_DATE_MONTH_dont_send = 0;
	int DETECTING_DEVICE_PD_SGS_GET_LAST_CALIBRATION_DATE_MONTH_busy_wait = 0;
	int DETECTING_DEVICE_PD_SGS_GET_LAST_CALIBRATION_DATE_MONTH_iterations = 1;
	int DETECTING_DEVICE_PD_SGS_GET_LAST_CALIBRATION_DATE_MONTH_print_on_screen = 0;
	int DETECTING_DEVICE_PD_SGS_GET_LAST_CALIBRATION_DATE_MONTH_index_on_screen = 0;
	
	
	int DETECTING_DEVICE_PD_SGS_GET_LAST_CALIBRATION_DATE_YEAR_dont_send = 0;
	int DETECTING_DEVICE_PD_SGS_GET_LAST_CALIBRATION_DATE_YEAR_busy_wait = 0;
	int DETECTING_DEVICE_PD_SGS_GET_LAST_CALIBRATION_DATE_YEAR_iterations = 1;
	int DETECTING_DEVICE_PD_SGS_GET_LAST_CALIBRATION_DATE_YEAR_print_on_screen = 0;
	int DETECTING_DEVICE_PD_SGS_GET_LAST_CALIBRATION_DATE_YEAR_index_on_screen = 0;
	
	
	/**
	 * The factor reads are silent as well.
	 */
	int DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_FACTOR_INTEGER_FACTOR_dont_send = 0;
	int DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_FACTOR_INTEGER_FACTOR_busy_wait = 0;
	int DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_FACTOR_INTEGER_FACTOR_iterations = 1;
	int DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_FACTOR_INTEGER_FACTOR_print_on_screen = 0;
	int DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_FACTOR_INTEGER_FACTOR_index_on_screen = 0;
	
	
	/**
	 * The other four settings of this step are declared after the transmitter constants below.
	 */
	int DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_FACTOR_DECIMAL_FACTOR_dont_send = 0;
	
	
	final static int READ_BLOCK_SIZE = 1024;
	
	/**
	 * State numbers taken by UpgradingDevice and stored in transmitter_firmware_upgrade_state.
	 * DecodeResponse acts only on state 2, where a firmware-version reply decides whether the
	 * test-mode and bootloader states 3 to 6 are sent.
	 */
	public final static int TRANSMITTER_STATE_NONE = 0;
	public final static int TRANSMITTER_STATE_STARTING = 1;
	public final static int TRANSMITTER_STATE_DISCOVERING_APPLICATION = 2;
	public final static int TRANSMITTER_STATE_SEND_ENTER_TEST_MODE = 3;
	public final static int TRANSMITTER_STATE_SEND_START_BOOTLOADER = 4;
	public final static int TRANSMITTER_STATE_SEND_EXIT_TEST_MODE	= 5;
	public final static int TRANSMITTER_STATE_DISCOVERING_BOOTLOADER = 6;
	public final static int TRANSMITTER_STATE_PROCESSING_BINARY_FILE = 7;
	public final static int TRANSMITTER_STATE_SEND_NUMBER_OF_PACKETS = 8;
	public final static int TRANSMITTER_STATE_SEND_NUMBER_OF_BYTES_PER_PACKET = 9;
	public final static int TRANSMITTER_STATE_SEND_START_FIRMWARE_UPGRADE = 10;
	public final static int TRANSMITTER_STATE_SEND_SINGLE_PACKET = 11;
	public final static int TRANSMITTER_STATE_SEND_STOP_FIRMWARE_UPGRADE = 12;
	public final static int TRANSMITTER_STATE_GET_FIRMWARE_UPGRADE_STATUS = 13;
	public final static int TRANSMITTER_STATE_SEND_START_APPLICATION = 14;
	public final static int TRANSMITTER_STATE_REBOOT_BOOTLOADER = 15;
	

	
	int DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_FACTOR_DECIMAL_FACTOR_busy_wait = 0;
	int DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_FACTOR_DECIMAL_FACTOR_iterations = 1;
	int DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_FACTOR_DECIMAL_FACTOR_print_on_screen = 0;
	int DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_FACTOR_DECIMAL_FACTOR_index_on_screen = 0;
	
	/**
	 * Step 12 reads EEPROM address 2 silently.
	 */
	int DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_OLD_LOCATION_FACTOR_dont_send = 0;
	int DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_OLD_LOCATION_FACTOR_busy_wait = 0;
	int DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_OLD_LOCATION_FACTOR_iterations = 1;
	int DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_OLD_LOCATION_FACTOR_print_on_screen = 0;
	int DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_OLD_LOCATION_FACTOR_index_on_screen = 0;
	
	/**
	 * Exit test mode closes the SGS sequence silently.
	 */
	int DETECTING_DEVICE_PD_SGS_EXIT_TEST_MODE_dont_send = 0;
	int DETECTING_DEVICE_PD_SGS_EXIT_TEST_MODE_busy_wait = 0;
	int DETECTING_DEVICE_PD_SGS_EXIT_TEST_MODE_iterations = 1;
	int DETECTING_DEVICE_PD_SGS_EXIT_TEST_MODE_print_on_screen = 0;
	int DETECTING_DEVICE_PD_SGS_EXIT_TEST_MODE_index_on_screen = 0;
	
	/**
	 * 42-byte SGS EEPROM mirror. DecodeResponse writes only addresses 0 to 22 and GetPDSGSEeprom
	 * returns only those, so bytes 23 to 41 stay zero.
	 */
	byte[] pd_sgs_eeprom = new byte[42];
	/**
	 * 256 * 10 = 2560 bytes, the same size as JSON_RELAY_EEPROM_SIZE, 2 * 1024 + 512.
	 */
	byte[] sms_json_relay_eeprom = new byte[256*10];
	
	int TRANSMITTER_STATE_NONE_dont_send = 1;
    int TRANSMITTER_STATE_NONE_busy_wait = 0;
    int TRANSMITTER_STATE_NONE_iterations = 1;
    int TRANSMITTER_STATE_NONE_print_on_screen = 0;
    int TRANSMITTER_STATE_NONE_index_on_screen = 0;
    
	int TRANSMITTER_STATE_STARTING_dont_send = 1; 
    int TRANSMITTER_STATE_STARTING_busy_wait = 0;
    int TRANSMITTER_STATE_STARTING_iterations = 1;
    int TRANSMITTER_STATE_STARTING_print_on_screen = 0;
    int TRANSMITTER_STATE_STARTING_index_on_screen = 0;

	int TRANSMITTER_STATE_DISCOVERING_APPLICATION_dont_send = 0; 
    int TRANSMITTER_STATE_DISCOVERING_APPLICATION_busy_wait = 0;
    int TRANSMITTER_STATE_DISCOVERING_APPLICATION_iterations = 1;
    int TRANSMITTER_STATE_DISCOVERING_APPLICATION_print_on_screen = 1;
    int TRANSMITTER_STATE_DISCOVERING_APPLICATION_index_on_screen = 0;
    
	int TRANSMITTER_STATE_SEND_ENTER_TEST_MODE_dont_send = 0; 
    int TRANSMITTER_STATE_SEND_ENTER_TEST_MODE_busy_wait = 0;
    int TRANSMITTER_STATE_SEND_ENTER_TEST_MODE_iterations = 1;
    int TRANSMITTER_STATE_SEND_ENTER_TEST_MODE_print_on_screen = 0;
    int TRANSMITTER_STATE_SEND_ENTER_TEST_MODE_index_on_screen = 0;
	
	int TRANSMITTER_STATE_SEND_START_BOOTLOADER_dont_send = 0; 
    int TRANSMITTER_STATE_SEND_START_BOOTLOADER_busy_wait = 0;
    int TRANSMITTER_STATE_SEND_START_BOOTLOADER_iterations = 1;
    int TRANSMITTER_STATE_SEND_START_BOOTLOADER_print_on_screen = 0;
    int TRANSMITTER_STATE_SEND_START_BOOTLOADER_index_on_screen = 0;
	
	int TRANSMITTER_STATE_SEND_EXIT_TEST_MODE_dont_send = 1; 
    int TRANSMITTER_STATE_SEND_EXIT_TEST_MODE_busy_wait = 0;
    int TRANSMITTER_STATE_SEND_EXIT_TEST_MODE_iterations = 1;
    int TRANSMITTER_STATE_SEND_EXIT_TEST_MODE_print_on_screen = 0;
    int TRANSMITTER_STATE_SEND_EXIT_TEST_MODE_index_on_screen = 0;
		
	/**
	 * After a firmware-version reply in state 2 that contains neither "b1" nor "b2",
	 * DecodeResponse turns this state into a busy wait of 3000 iterations with nothing sent and
	 * nothing printed.
	 */
	int TRANSMITTER_STATE_DISCOVERING_BOOTLOADER_dont_send = 0; 
    int TRANSMITTER_STATE_DISCOVERING_BOOTLOADER_busy_wait = 0;
    int TRANSMITTER_STATE_DISCOVERING_BOOTLOADER_iterations = 1;
    int TRANSMITTER_STATE_DISCOVERING_BOOTLOADER_print_on_screen = 1;
    int TRANSMITTER_STATE_DISCOVERING_BOOTLOADER_index_on_screen = 0;
	
	/**
	 * Processing the binary file is local work: item 0 of state 7 counts the packets, so nothing
	 * is sent.
	 */
	int TRANSMITTER_STATE_PROCESSING_BINARY_FILE_dont_send = 1; 
    int TRANSMITTER_STATE_PROCESSING_BINARY_FILE_busy_wait = 0;
    int TRANSMITTER_STATE_PROCESSING_BINARY_FILE_iterations = 1;
    int TRANSMITTER_STATE_PROCESSING_BINARY_FILE_print_on_screen = 0;
    int TRANSMITTER_STATE_PROCESSING_BINARY_FILE_index_on_screen = 0;
	
	int TRANSMITTER_STATE_SEND_NUMBER_OF_PACKETS_dont_send = 0; 
    int TRANSMITTER_STATE_SEND_NUMBER_OF_PACKETS_busy_wait = 0;
    int TRANSMITTER_STATE_SEND_NUMBER_OF_PACKETS_iterations = 1;
    int TRANSMITTER_STATE_SEND_NUMBER_OF_PACKETS_print_on_screen = 1;
    int TRANSMITTER_STATE_SEND_NUMBER_OF_PACKETS_index_on_screen = 1;
	
	int TRANSMITTER_STATE_SEND_NUMBER_OF_BYTES_PER_PACKET_dont_send = 0; 
    int TRANSMITTER_STATE_SEND_NUMBER_OF_BYTES_PER_PACKET_busy_wait = 0;
    int TRANSMITTER_STATE_SEND_NUMBER_OF_BYTES_PER_PACKET_iterations = 1;
    int TRANSMITTER_STATE_SEND_NUMBER_OF_BYTES_PER_PACKET_print_on_screen = 1;
    int TRANSMITTER_STATE_SEND_NUMBER_OF_BYTES_PER_PACKET_index_on_screen = 2;
	
	int TRANSMITTER_STATE_SEND_START_FIRMWARE_UPGRADE_dont_send = 0; 
    int TRANSMITTER_STATE_SEND_START_FIRMWARE_UPGRADE_busy_wait = 0;
    int TRANSMITTER_STATE_SEND_START_FIRMWARE_UPGRADE_iterations = 1;
    int TRANSMITTER_STATE_SEND_START_FIRMWARE_UPGRADE_print_on_screen = 1;
    int TRANSMITTER_STATE_SEND_START_FIRMWARE_UPGRADE_index_on_screen = 3;

	/**
	 * iterations is replaced by the packet count when state 7 is entered and, after a failed
	 * packet, by the failing index plus one; together with dont_send set by the failure this ends
	 * the packet loop.
	 */
	int TRANSMITTER_STATE_SEND_SINGLE_PACKET_dont_send = 0; 
    int TRANSMITTER_STATE_SEND_SINGLE_PACKET_busy_wait = 0;
    int TRANSMITTER_STATE_SEND_SINGLE_PACKET_iterations = 1;
    int TRANSMITTER_STATE_SEND_SINGLE_PACKET_print_on_screen = 1;
    int TRANSMITTER_STATE_SEND_SINGLE_PACKET_index_on_screen = 10;

	int TRANSMITTER_STATE_SEND_STOP_FIRMWARE_UPGRADE_dont_send = 0; 
    int TRANSMITTER_STATE_SEND_STOP_FIRMWARE_UPGRADE_busy_wait = 0;
    int TRANSMITTER_STATE_SEND_STOP_FIRMWARE_UPGRADE_iterations = 1;
    int TRANSMITTER_STATE_SEND_STOP_FIRMWARE_UPGRADE_print_on_screen = 0;
    int TRANSMITTER_STATE_SEND_STOP_FIRMWARE_UPGRADE_index_on_screen = 0;
	
	int TRANSMITTER_STATE_GET_FIRMWARE_UPGRADE_STATUS_dont_send = 0; 
    int TRANSMITTER_STATE_GET_FIRMWARE_UPGRADE_STATUS_busy_wait = 0;
    int TRANSMITTER_STATE_GET_FIRMWARE_UPGRADE_STATUS_iterations = 1;
    int TRANSMITTER_STATE_GET_FIRMWARE_UPGRADE_STATUS_print_on_screen = 1;
    int TRANSMITTER_STATE_GET_FIRMWARE_UPGRADE_STATUS_index_on_screen = 5;
		
	/**
	 * A failed packet reply turns this state off through its dont_send field.
	 */
	int TRANSMITTER_STATE_SEND_START_APPLICATION_dont_send = 0; 
    int TRANSMITTER_STATE_SEND_START_APPLICATION_busy_wait = 0;
    int TRANSMITTER_STATE_SEND_START_APPLICATION_iterations = 1;
    int TRANSMITTER_STATE_SEND_START_APPLICATION_print_on_screen = 1;
    int TRANSMITTER_STATE_SEND_START_APPLICATION_index_on_screen = 6;

	int TRANSMITTER_STATE_REBOOT_BOOTLOADER_dont_send = 0; 
    int TRANSMITTER_STATE_REBOOT_BOOTLOADER_busy_wait = 0;
    int TRANSMITTER_STATE_REBOOT_BOOTLOADER_iterations = 1;
    int TRANSMITTER_STATE_REBOOT_BOOTLOADER_print_on_screen = 1;
    int TRANSMITTER_STATE_REBOOT_BOOTLOADER_index_on_screen = 7;
	
	/**
	 * One slot per general command index 0 to 62. ResetGeneralCommands marks every slot don't-send
	 * with a zero payload and no print line, and SetupGeneralCommand enables one slot at a time.
	 */
	int[] general_command_dont_send = new int[63]; 
    int[] general_command_print_on_screen = new int[63];
    int[] general_command_index_on_screen = new int[63];
	byte[][] general_command_payload = new byte[63][128];
	/**
	 * 512 link slots; a non-negative entry is a general command index. The array starts all zero,
	 * which counts as index 0 in every slot until ResetGeneralCommands sets them to -1, so that
	 * reset must come first.
	 */
	int[] general_command_links = new int[256*2]; 
	
	/**
	 * 256 PRPD values, each 0 to 80, filled by the cycle-data reply (protocol character 0x17) in
	 * DecodeResponse and read in pairs by display_accumulative_prpd.
	 */
	int[] prpd_data = new int[256];
	
	/**
	 * SetDecimationFactor accepts only 1, 2, 4 or 8 and keeps this value otherwise.
	 */
	int prpd_decimation = 8;
	
	/**
	 * Passed as the third argument of the noise algorithm in DecodeResponse.
	 */
	public int prpd_type = 0;
	//prpd scale: 0 -> 0-30mV, 1 -> 0-40mV, 3 -> 0-80mV, any other value -> unscaled
	public int prpd_scale = 2;
	/**
	 * When false, each drawing starts from cleared buffers and every column is drawn as a filled
	 * bar; when true, counts add up across calls and only dots are drawn.
	 */
	public boolean prpd_persistance = false;
	/**
	 * Used only when persistence is on: draws a 3 by 3 block of dots instead of one.
	 */
	public boolean prpd_larger_dots = false;
	/**
	 * Colour index is the hit count times 16 / this value, in integer division: 16 gives factor 1
	 * and 8 gives 2, so with 8 just 8 hits reach index 16, the top colour. It must not be zero,
	 * and any value above 16 makes the factor 0, so every pixel gets the background.
	 */
	public int prpd_number_of_instances_for_red_colour = 16;
	
	/**
	 * Bins per cycle-data reply, one of 32, 64, 128 or 256 for the spreading in DecodeResponse;
	 * GetPRPDData also bounds its reads by it.
	 */
	public int prpd_resolution = 256;
	
	/**
	 * The accumulation buffers hold 32*256 = 8192 values and 128*8 = 1024 rows of 8.
	 */
	//32 bits per pixel, 128*64 pixels
	int[] array_accumulative = new int[32*256];
	/**
	 * Hit counter [b][j] belongs to pixel line j of screen byte b, where j = 7 - bit number, so
	 * bit 0 is the bottom line of its byte-row. Only these counters, not the screen bytes, decide
	 * the pixel colours.
	 */
	int[][] instances_accumulative = new int[128*8][8];

	//background, 0 -> white, any other value -> dark grey
	public int prpd_background = 0; 
	
	/**
	 * Chooses how DecodeResponse scores cycle data: the noise algorithm when true, the
	 * highest-value detector otherwise.
	 */
	public boolean PD_CRITICALITY_USE_PD_NOISE_ALGORITHM = false; 
	public boolean use_new_ae_algorithm = false;
	public int is_pd = 0;
	public int is_noise = 0;
	/**
	 * pd_component and noise_component hold the last cycle's scores; max_pd and max_noise keep the
	 * largest ever seen, and nothing in this class lowers them.
	 */
	public int pd_component = 0;
	public int noise_component = 0;
	public int max_pd = 0;
	public int max_noise = 0;
	/**
	 * 999999 serves as the not-yet-received value for these numeric readings, and
	 * resetBlindSGSParameters writes it back.
	 */
	public int bt_comm_last_tev_human_val = 999999;
	public int bt_comm_last_ae_human_val = 999999;
	public boolean bt_comm_last_tev_fluctuating = true;
	public int bt_comm_last_tev_dirty = 999999;
	public int bt_comm_last_bat_percent = 999999;
	public int bt_comm_last_tev_cycle = 999999;
	public int bt_comm_last_ae_cycle = 999999;
	public boolean bt_comm_last_bat_charging = true;
	public boolean bt_comm_last_sync = false;
	public int bt_comm_last_volume = 999999;
	public int set_bt_comm_last_volume = 0;
	
	/**
	 * 1024 bytes laid out as 8 byte-rows of 128 columns; each byte covers 8 pixel lines of one
	 * column, and byte-row 7 is the bottom of the 64-pixel image.
	 */
	byte[] virtual_lcd_screen = new byte[1024];
	/**
	 * Byte-row that the next 'z' reply is written to, 0 to 7; GeneralCommand indices 46 to 53 set
	 * it and DecodeResponse clamps larger values to 7.
	 */
	int virtual_lcd_row = 0; 
	
	/**
	 * Device type code 0 to 4, fixed by the constructor from the name; no method changes it
	 * afterwards.
	 */
	int type;
	/**
	 * The three calibration-date parts are text; getTimestampFromLastCalibrationDateOfDevice gives
	 * 0 if any of them is null, empty or "255".
	 */
	public String last_calibration_date_day = "01";
	public String last_calibration_date_month = "01";
	public String last_calibration_date_year = "2022";
	public String mV_to_pC_integer_factor_debug = "";
	public String mV_to_pC_decimal_factor_debug = "";
	/**
	 * Factor times 100 as entered, e.g. 1234 for 12.34; in simulation mode DecodeResponse splits
	 * it into 12 for address 50 and 34 for address 51.
	 */
	public int mV_to_pC_factor_entered_100 = 100;  //Factor multiplied by 100
	public String environment_temperature_entered = "";
	public String environment_humidity_entered = "";
	
	int preempt = 0; 

	/**
	 * Upgrade progress: started and failed flags, packet count and size, the packet buffer, the
	 * current state and the next packet index. UpgradingDevice sets them when a state is entered,
	 * and DecodeResponse advances the index or flags failure.
	 */
	boolean transmitter_firmware_upgrade_started = false;
	int transmitter_firmware_upgrade_num_of_packets = 0;
	int transmitter_firmware_upgrade_bytes_per_packet = 32;
	/**
	 * Holds one packet read by get_packet_binary_file; all 32 of its bytes are copied out in state
	 * 11, so its size must stay 32.
	 */
	byte[] transmitter_firmware_upgrade_packet = new byte[32*1]; 
	int transmitter_firmware_upgrade_state = 0;
	int transmitter_firmware_index_packet = 0; 
	boolean transmitter_firmware_upgrade_failed = false;
	
	/**
	 * Storage is created per device in the constructor from ctx; Conn and Utility are passed in by
	 * the caller.
	 */
	IPEC_Storage Storage = null;
	IPEC_Connection Conn = null;
	IPEC_Utilities Utility = null;

	/**
	 * -1 means no known id; the devices file and the network methods set it.
	 */
	private int device_id = -1;
	/**
	 * In simulation mode DecodeResponse returns made-up values for SGS addresses 2, 50 and 51, and
	 * the packet count is divided by 8.
	 */
	boolean simulation_mode = false;
	
	/**
	 * The type comes from the first name test that matches, so the order of tests matters: outside
	 * IRISS mode a name with "PDD" or "SG" is type 1 even if it also contains "PDA" or "REL". For
	 * example "PDA-07" becomes type 2 and "XYZ" type 0. name must not be null, since
	 * String.contains is called on it.
	 */
	public IPEC_Device(String name, Context passed_ctx,  IPEC_Connection IPEC_Conn, IPEC_Utilities IPEC_Util, boolean IS_IRISS)
	{
		this.name = name;
		this.firmware_version = "";
		this.serial_number = "";
		this.mains_frequency = "";
		this.expert_mode = "";
		this.operating_mode = "";
		this.language = "";
		// Starts at 1.0 with integer part 1 and decimal part 0, the same value getmVtopCFactor
		// would compute from these two fields.
		this.mV_to_pC_factor = 1;
		this.mV_to_pC_integer_factor = 1;
		this.mV_to_pC_decimal_factor = 0;
		
		this.IS_IRISS = IS_IRISS;
		
		//The name prefixes that identify a PD-SGS depend on the IRISS mode
		boolean is_pd_sgs;
		// In IRISS mode different name parts mark a type 1 device; the later tests are the same in
		// both modes.
		if (IS_IRISS == false)
		{
			is_pd_sgs = name.contains("PDD") || name.contains("SG");
		}
		else
		{
			is_pd_sgs = name.contains("SON") || name.contains("IRI");
		}
		
		if (is_pd_sgs)
		{
			System.out.println("IPEC_Mob_Prog: IPEC_Device PD-SGS");
			type = 1;  //PD_SG
			preempt = 0;
		}
		else if (name.contains("PDA"))
		{
			System.out.println("IPEC_Mob_Prog: IPEC_Device PD-ALARM");
			type = 2; //PD_ALARM
			preempt = 0;
		}
		else if (name.contains("PDK"))
		{
			System.out.println("IPEC_Mob_Prog: IPEC_Device PD-KEPCO");
			type = 3; //PD_KEPCO
			preempt = 0;
		}
		else if (name.contains("REL"))
		{
			System.out.println("IPEC_Mob_Prog: IPEC_Device SMS JSON RELAY");
			type = 4; //SMS_JSON_RELAY
			preempt = 0;
		}
		else if (name.contains("HC")) //PDA by BLUETOOTH
		{
			// Names containing "HC" also get type 2, so they follow every alarm path: the shared
			// detection table and the alarm branches of DecodeResponse.
			System.out.println("IPEC_Mob_Prog: IPEC_Device PD-ALARM ***** VIRTUAL HC-06"); //Here we declare the device to be a PDALARM by BLE but really a HC06 module
			type = 2; //PD_ALARM
			preempt = 0;
		}
		else
		{
			type = 0; //NONE
			preempt = 0;
		}
		
		// Upgrade fields return to their starting values here; the per-state settings fields keep
		// their declared defaults.
		fw_upgrade_filename = null;
		transmitter_firmware_upgrade_started = false;
		transmitter_firmware_upgrade_num_of_packets = 0;
		transmitter_firmware_upgrade_bytes_per_packet = 32;
		transmitter_firmware_upgrade_state = 0;
		transmitter_firmware_index_packet = 0; 
		transmitter_firmware_upgrade_failed = false;
		
		prpd_decimation = 8;
		
		// ctx is stored before Storage is built because the IPEC_Storage constructor receives it;
		// ctx is also needed for every string resource lookup in DetectDevice and DecodeResponse.
		this.ctx = passed_ctx;
		Storage = new IPEC_Storage(ctx); 
		Conn = IPEC_Conn;
		Utility = IPEC_Util;
		
		device_id =  -1;
		simulation_mode = false;
		
		prpd_scale = 2;
		prpd_persistance = false;
		prpd_larger_dots = false;
		prpd_resolution = 256;
	}
	
	/**
	 * Type code fixed by the constructor; ForgetDevice leaves it unchanged.
	 */
	public int getType(){return type;}
	
	/**
	 * Starts as the advertised name used to pick the type. checkIfDeviceIsKnown and the two
	 * network methods replace it with the serial number on success, the network methods set "NONE"
	 * on failure, and saveCurrentDeviceAsKnown writes it to the devices file.
	 */
	String name;
	public String firmware_version;
	public String serial_number;
	public String mains_frequency;
	public String expert_mode;
	public String operating_mode;
	public String language;
	public int mV_to_pC_integer_factor;
	public int mV_to_pC_decimal_factor;
	boolean IS_IRISS; 
	//----------------------------------------------------------------------------------------------  
											//BINARY VARIABLES
	//----------------------------------------------------------------------------------------------
	
	File fw_upgrade_filename = null;
	/**
	 * Needed for resource strings in DetectDevice and DecodeResponse.
	 */
	private Context ctx;
	/**
	 * Must be set before state 7 of UpgradingDevice, which counts packets from this file; a null
	 * file gives a count of -1, and get_packet_binary_file then returns -1 for every packet.
	 */
	public void setBinaryFile(File filename)
	{
		fw_upgrade_filename = filename;
	}
	
	public void setFirmwareVersion(String fw_version)
	{
		firmware_version = fw_version;
	}

	/**
	 * Recomputes mV_to_pC_factor from the two parts on every call and stores it, since
	 * display_accumulative_prpd reads the field directly. A decimal part of zero or less is
	 * ignored; otherwise decimal / 100 is added, so 10 and 25 give 10.25.
	 */
	public double getmVtopCFactor()
	{
		if (mV_to_pC_decimal_factor > 0)
		{
			this.mV_to_pC_factor = mV_to_pC_integer_factor + (mV_to_pC_decimal_factor/100.0);
		}
		else
		{
			this.mV_to_pC_factor = mV_to_pC_integer_factor;
		}
		
		// Cuts rather than rounds: the value times 100 is truncated to an int and divided back, so
		// 10.25 stays 10.25.
		this.mV_to_pC_factor = ((int) (this.mV_to_pC_factor * 100))/100.0; //Truncate to two decimals
		
		System.out.println("IPEC_Mob_Prog: --------------------- getmVtopCFactor - mV_to_pC_factor " + mV_to_pC_factor);
		return this.mV_to_pC_factor;
	}
	
	/**
	 * Stores any int; there is no check against the DEVICE_PREEMPT_ACTION_* codes.
	 */
	public void setPreempt(int preempt)
	{
		this.preempt = preempt;
	}
	
	public int getPreempt()
	{
		return preempt;
	}
	
	/**
	 * Packet count from the last entry into state 7: -1 when no file was set, 0 before any count
	 * was made.
	 */
	public int getFWNumberOfPackets()
	{
		return transmitter_firmware_upgrade_num_of_packets;
	}
	
	/**
	 * Affects DecodeResponse for SGS addresses 2, 50 and 51 and divides the packet count by 8.
	 */
	public void setSimulationMode(boolean state)
	{
		simulation_mode = state;
	}

	/**
	 * True after a packet reply containing "AIL"; entering any of states 1 to 7 clears it again.
	 */
	public boolean getFirmwareUpgradeFailed()
	{
		return transmitter_firmware_upgrade_failed;
	}
	
	/**
	 * Returns the numeric readings to 999999 and the flags and volume setting to their reset
	 * values.
	 */
	public void resetBlindSGSParameters()
	{
		bt_comm_last_tev_human_val = 999999;
		bt_comm_last_ae_human_val = 999999;
		bt_comm_last_tev_fluctuating = true;
		bt_comm_last_tev_dirty = 999999;
		bt_comm_last_bat_percent = 999999;
		bt_comm_last_tev_cycle = 999999;
		bt_comm_last_ae_cycle = 999999;
		bt_comm_last_bat_charging = true;
		bt_comm_last_sync = true;
		bt_comm_last_volume = 999999;
		set_bt_comm_last_volume = 0;
	}
	
	/**
	 * Empties the devices file, so checkIfDeviceIsKnown finds nothing until a device is saved
	 * again.
	 */
	public void ResetDevicesFile()
	{
		Storage.writeStringToAPrivateFile("ipec_devices.txt", "");
	}
	
	public int getDeviceID()
	{
		return device_id;
	}
	
	/**
	 * Drops the id and name but keeps the type, so the object still takes the same protocol paths.
	 */
	public void ForgetDevice()
	{
		this.device_id = -1;
		this.name = "NONE";
	}
	


    // Fills test_buf (or lang_str_buf) with the item curr_order of command detecting_device
    // for the current device type; false for an unknown type or command.
    public boolean DetectDevice(int detecting_device,
                                int curr_order,
                                byte[] test_buf,
                                StringBuilder lang_str_buf)
            {
        // Types 2, 3 and 4 share one table and type 1 has its own; any other type returns false
        // before touching the buffers.
        switch (type) {
            case 2: // PD alarm devices
            case 3:
            case 4:
                // curr_order picks the item. Orders with no case here, such as 0, or 9 for steps
                // without a payload, leave test_buf unchanged and still return true.
                switch (detecting_device) {
                    case 0: // firmware version
                        switch (curr_order) {
                            case 1: // dont_send
                                // dont_send is 0 for every alarm step, so each of them is sent.
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_ALARM_GET_FIRMWARE_VERSION_dont_send;
                                break;
                            case 2: // busy_wait
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_ALARM_GET_FIRMWARE_VERSION_busy_wait;
                                break;
                            case 3: // print_on_screen
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_ALARM_GET_FIRMWARE_VERSION_print_on_screen;
                                break;
                            case 4: // index_on_screen
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_ALARM_GET_FIRMWARE_VERSION_index_on_screen;
                                break;
                            case 5: // new_str
                                // Appends without clearing, so the caller must empty lang_str_buf
                                // between items; ctx must be set, as the label comes from string
                                // resources.
                                lang_str_buf.append(ctx.getResources().getString(R.string.device_info_fw_version_lang_string));
                                break;
                            case 6: // iterations
                                // Iteration count as two bytes, high then low: 1 gives 0 and 1,
                                // and 300 would give 1 and 44. test_buf needs at least two bytes
                                // for this item.
                                test_buf[0] = (byte)((int)(DETECTING_DEVICE_PD_ALARM_GET_FIRMWARE_VERSION_iterations / 256));
                                test_buf[1] = (byte)(DETECTING_DEVICE_PD_ALARM_GET_FIRMWARE_VERSION_iterations % 256);
                                break;
                            case 7: // command byte
                                // Firmware version uses command byte 0x10 in both tables and in
                                // upgrade states 2 and 6.
                                test_buf[0] = (byte)0x10;
                                break;
                            case 8: // data length
                                test_buf[0] = (byte)0x00;
                                break;
                        }
                        // Each inner switch ends here, so an unmatched order still reaches the
                        // final true.
                        break;
                    case 1: // serial number
                        switch (curr_order) {
                            case 1: // dont_send
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_ALARM_GET_SERIAL_NUMBER_dont_send;
                                break;
                            case 2: // busy_wait
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_ALARM_GET_SERIAL_NUMBER_busy_wait;
                                break;
                            case 3: // print_on_screen
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_ALARM_GET_SERIAL_NUMBER_print_on_screen;
                                break;
                            case 4: // index_on_screen
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_ALARM_GET_SERIAL_NUMBER_index_on_screen;
                                break;
                            case 5: // new_str
                                lang_str_buf.append(ctx.getResources().getString(R.string.device_info_s_n_lang_string));
                                break;
                            case 6: // iterations
                                test_buf[0] = (byte)((int)(DETECTING_DEVICE_PD_ALARM_GET_SERIAL_NUMBER_iterations / 256));
                                test_buf[1] = (byte)(DETECTING_DEVICE_PD_ALARM_GET_SERIAL_NUMBER_iterations % 256);
                                break;
                            case 7: // command byte
                                test_buf[0] = (byte)0x11;
                                break;
                            case 8: // data length
                                test_buf[0] = (byte)0x00;
                                break;
                        }
                        break;
                    case 2: // mains frequency
                        switch (curr_order) {
                            case 1: // dont_send
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_ALARM_GET_MAINS_FREQUENCY_dont_send;
                                break;
                            case 2: // busy_wait
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_ALARM_GET_MAINS_FREQUENCY_busy_wait;
                                break;
                            case 3: // print_on_screen
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_ALARM_GET_MAINS_FREQUENCY_print_on_screen;
                                break;
                            case 4: // index_on_screen
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_ALARM_GET_MAINS_FREQUENCY_index_on_screen;
                                break;
                            case 5: // new_str
                                lang_str_buf.append(ctx.getResources().getString(R.string.device_info_mains_freq_lang_string));
                                break;
                            case 6: // iterations
                                test_buf[0] = (byte)((int)(DETECTING_DEVICE_PD_ALARM_GET_MAINS_FREQUENCY_iterations / 256));
                                test_buf[1] = (byte)(DETECTING_DEVICE_PD_ALARM_GET_MAINS_FREQUENCY_iterations % 256);
                                break;
                            case 7: // command byte
                                // Alarm steps 2 to 4 all send 0x23 with a two-byte payload; only
                                // the address in the payload differs.
                                test_buf[0] = (byte)0x23;
                                break;
                            case 8: // data length
                                test_buf[0] = (byte)0x02;
                                break;
                            case 9: // data
                                // Address 0, high byte then low byte; DecodeResponse shows the
                                // reply as the fifty- or sixty-hertz string.
                                test_buf[0] = 0x00;
                                test_buf[1] = 0x00;
                                break;
                        }
                        break;
                    case 3: // operating mode
                        switch (curr_order) {
                            case 1: // dont_send
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_ALARM_GET_OPERATING_MODE_dont_send;
                                break;
                            case 2: // busy_wait
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_ALARM_GET_OPERATING_MODE_busy_wait;
                                break;
                            case 3: // print_on_screen
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_ALARM_GET_OPERATING_MODE_print_on_screen;
                                break;
                            case 4: // index_on_screen
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_ALARM_GET_OPERATING_MODE_index_on_screen;
                                break;
                            case 5: // new_str
                                lang_str_buf.append(ctx.getResources().getString(R.string.device_info_operat_mode_lang_string));
                                break;
                            case 6: // iterations
                                test_buf[0] = (byte)((int)(DETECTING_DEVICE_PD_ALARM_GET_OPERATING_MODE_iterations / 256));
                                test_buf[1] = (byte)(DETECTING_DEVICE_PD_ALARM_GET_OPERATING_MODE_iterations % 256);
                                break;
                            case 7: // command byte
                                test_buf[0] = (byte)0x23;
                                break;
                            case 8: // data length
                                test_buf[0] = (byte)0x02;
                                break;
                            case 9: // data
                                test_buf[0] = 0x00;
                                // Address 0x14 = 20, the operating-mode byte.
                                test_buf[1] = 0x14;
                                break;
                        }
                        break;
                    case 4: // language
                        switch (curr_order) {
                            case 1: // dont_send
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_ALARM_GET_LANGUAGE_dont_send;
                                break;
                            case 2: // busy_wait
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_ALARM_GET_LANGUAGE_busy_wait;
                                break;
                            case 3: // print_on_screen
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_ALARM_GET_LANGUAGE_print_on_screen;
                                break;
                            case 4: // index_on_screen
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_ALARM_GET_LANGUAGE_index_on_screen;
                                break;
                            case 5: // new_str
                                lang_str_buf.append(ctx.getResources().getString(R.string.device_info_language_lang_string));
                                break;
                            case 6: // iterations
                                test_buf[0] = (byte)((int)(DETECTING_DEVICE_PD_ALARM_GET_LANGUAGE_iterations / 256));
                                test_buf[1] = (byte)(DETECTING_DEVICE_PD_ALARM_GET_LANGUAGE_iterations % 256);
                                break;
                            case 7: // command byte
                                test_buf[0] = (byte)0x23;
                                break;
                            case 8: // data length
                                test_buf[0] = (byte)0x02;
                                break;
                            case 9: // data
                                test_buf[0] = 0x00;
                                // Address 3, the language byte.
                                test_buf[1] = 0x03;
                                break;
                        }
                        break;
                    // Steps 5 and above do not exist for alarm types.
                    default:
                        return false;
                }
            break;
            // Type 1 table with steps 0 to 13: step 2 and step 4 open and close a connection,
            // steps 5 and 13 enter and leave test mode, and steps 7 to 12 read single EEPROM
            // bytes.
            case 1: // PD SGS device
                switch (detecting_device) {
                    case 0: // firmware version
                        switch (curr_order) {
                            case 1: // dont_send
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_GET_FIRMWARE_VERSION_dont_send;
                                break;
                            case 2: // busy_wait
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_GET_FIRMWARE_VERSION_busy_wait;
                                break;
                            case 3: // print_on_screen
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_GET_FIRMWARE_VERSION_print_on_screen;
                                break;
                            case 4: // index_on_screen
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_GET_FIRMWARE_VERSION_index_on_screen;
                                break;
                            case 5: // new_str
                                lang_str_buf.append(ctx.getResources().getString(R.string.device_info_fw_version_lang_string));
                                break;
                            case 6: // iterations
                                test_buf[0] = (byte)((int)(DETECTING_DEVICE_PD_SGS_GET_FIRMWARE_VERSION_iterations / 256));
                                test_buf[1] = (byte)(DETECTING_DEVICE_PD_SGS_GET_FIRMWARE_VERSION_iterations % 256);
                                break;
                            case 7: // command byte
                                test_buf[0] = (byte)0x10;
                                break;
                            case 8: // data length
                                test_buf[0] = (byte)0x00;
                                break;
                        }
                        break;
                    case 1: // serial number
                        switch (curr_order) {
                            case 1: // dont_send
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_GET_SERIAL_NUMBER_dont_send;
                                break;
                            case 2: // busy_wait
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_GET_SERIAL_NUMBER_busy_wait;
                                break;
                            case 3: // print_on_screen
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_GET_SERIAL_NUMBER_print_on_screen;
                                break;
                            case 4: // index_on_screen
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_GET_SERIAL_NUMBER_index_on_screen;
                                break;
                            case 5: // new_str
                                lang_str_buf.append(ctx.getResources().getString(R.string.device_info_s_n_lang_string));
                                break;
                            case 6: // iterations
                                test_buf[0] = (byte)((int)(DETECTING_DEVICE_PD_SGS_GET_SERIAL_NUMBER_iterations / 256));
                                test_buf[1] = (byte)(DETECTING_DEVICE_PD_SGS_GET_SERIAL_NUMBER_iterations % 256);
                                break;
                            case 7: // command byte
                                test_buf[0] = (byte)0x11;
                                break;
                            case 8: // data length
                                test_buf[0] = (byte)0x00;
                                break;
                        }
                        break;
                    // Start-connection step: silent, no label, and a fixed four-byte payload.
                    case 2: // start connection
                        switch (curr_order) {
                            case 1: // dont_send
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_START_CONNECTION_dont_send;
                                break;
                            case 2: // busy_wait
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_START_CONNECTION_busy_wait;
                                break;
                            case 3: // print_on_screen
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_START_CONNECTION_print_on_screen;
                                break;
                            case 4: // index_on_screen
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_START_CONNECTION_index_on_screen;
                                break;
                            // Steps without a label write 0 to test_buf[0] instead of appending
                            // text, so item 5 changes the caller's first buffer byte.
                            case 5: // no string
                                test_buf[0] = (byte)0x00;
                                break;
                            case 6: // iterations
                                test_buf[0] = (byte)((int)(DETECTING_DEVICE_PD_SGS_START_CONNECTION_iterations / 256));
                                test_buf[1] = (byte)(DETECTING_DEVICE_PD_SGS_START_CONNECTION_iterations % 256);
                                break;
                            case 7: // command byte
                                // 0x12 with four fixed payload bytes, the same command 18 and
                                // payload that GeneralCommand index 0 sends.
                                test_buf[0] = (byte)0x12;
                                break;
                            case 8: // data length
                                // Four payload bytes, so test_buf needs four bytes for item 9.
                                test_buf[0] = (byte)0x04;
                                break;
                            case 9: // data
                                test_buf[0] = (byte)0x11;
                                test_buf[1] = (byte)0x22;
                                test_buf[2] = (byte)0x33;
                                test_buf[3] = (byte)0x44;
                                break;
                        }
                        break;
                    case 3: // mains frequency
                        switch (curr_order) {
                            case 1: // dont_send
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_GET_MAINS_FREQUENCY_dont_send;
                                break;
                            case 2: // busy_wait
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_GET_MAINS_FREQUENCY_busy_wait;
                                break;
                            case 3: // print_on_screen
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_GET_MAINS_FREQUENCY_print_on_screen;
                                break;
                            case 4: // index_on_screen
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_GET_MAINS_FREQUENCY_index_on_screen;
                                break;
                            case 5: // new_str
                                lang_str_buf.append(ctx.getResources().getString(R.string.device_info_mains_freq_lang_string));
                                break;
                            case 6: // iterations
                                test_buf[0] = (byte)((int)(DETECTING_DEVICE_PD_SGS_GET_MAINS_FREQUENCY_iterations / 256));
                                test_buf[1] = (byte)(DETECTING_DEVICE_PD_SGS_GET_MAINS_FREQUENCY_iterations % 256);
                                break;
                            case 7: // command byte
                                // The SGS table asks for mains frequency with its own command 0x1E
                                // and no payload, unlike the EEPROM read in the alarm table.
                                test_buf[0] = (byte)0x1E;
                                break;
                            case 8: // data length
                                test_buf[0] = (byte)0x00;
                                break;
                        }
                        break;

                    // Stop-connection step: command 0x13, matching command 19 of GeneralCommand
                    // index 1, silent, no payload.
                    case 4: // stop connection
                        switch (curr_order) {
                            case 1: // dont_send
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_STOP_CONNECTION_dont_send;
                                break;
                            case 2: // busy_wait
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_STOP_CONNECTION_busy_wait;
                                break;
                            case 3: // print_on_screen
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_STOP_CONNECTION_print_on_screen;
                                break;
                            case 4: // index_on_screen
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_STOP_CONNECTION_index_on_screen;
                                break;
                            case 5: // no string
                                test_buf[0] = (byte)0x00;
                                break;
                            case 6: // iterations
                                test_buf[0] = (byte)((int)(DETECTING_DEVICE_PD_SGS_STOP_CONNECTION_iterations / 256));
                                test_buf[1] = (byte)(DETECTING_DEVICE_PD_SGS_STOP_CONNECTION_iterations % 256);
                                break;
                            case 7: // command byte
                                test_buf[0] = (byte)0x13;
                                break;
                            case 8: // data length
                                test_buf[0] = (byte)0x00;
                                break;
                        }
                        break;

                    // Enter-test-mode step: command 0x20, silent, no payload.
                    case 5: // enter test mode
                        switch (curr_order) {
                            case 1: // dont_send
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_ENTER_TEST_MODE_dont_send;
                                break;
                            case 2: // busy_wait
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_ENTER_TEST_MODE_busy_wait;
                                break;
                            case 3: // print_on_screen
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_ENTER_TEST_MODE_print_on_screen;
                                break;
                            case 4: // index_on_screen
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_ENTER_TEST_MODE_index_on_screen;
                                break;
                            case 5: // no string
                                test_buf[0] = (byte)0x00;
                                break;
                            case 6: // iterations
                                test_buf[0] = (byte)((int)(DETECTING_DEVICE_PD_SGS_ENTER_TEST_MODE_iterations / 256));
                                test_buf[1] = (byte)(DETECTING_DEVICE_PD_SGS_ENTER_TEST_MODE_iterations % 256);
                                break;
                            case 7: // command byte
                                // 0x20 is also sent by GeneralCommand index 8 and upgrade state 3.
                                test_buf[0] = (byte)0x20;
                                break;
                            case 8: // data length
                                test_buf[0] = (byte)0x00;
                                break;
                        }
                        break;
                    // Step 13 sits here in the source, but case order has no effect; it pairs with
                    // step 5 and sends 0x21.
                    case 13: // exit test mode
                        switch (curr_order) {
                            case 1: // dont_send
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_EXIT_TEST_MODE_dont_send;
                                break;
                            case 2: // busy_wait
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_EXIT_TEST_MODE_busy_wait;
                                break;
                            case 3: // print_on_screen
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_EXIT_TEST_MODE_print_on_screen;
                                break;
                            case 4: // index_on_screen
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_EXIT_TEST_MODE_index_on_screen;
                                break;
                            case 5: // no string
                                test_buf[0] = (byte)0x00;
                                break;
                            case 6: // iterations
                                test_buf[0] = (byte)((int)(DETECTING_DEVICE_PD_SGS_EXIT_TEST_MODE_iterations / 256));
                                test_buf[1] = (byte)(DETECTING_DEVICE_PD_SGS_EXIT_TEST_MODE_iterations % 256);
                                break;
                            case 7: // command byte
                                test_buf[0] = (byte)0x21;
                                break;
                            case 8: // data length
                                test_buf[0] = (byte)0x00;
                                break;
                        }
                        break;
                    case 6: // expert mode status
                        switch (curr_order) {
                            case 1: // dont_send
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_GET_EXPERT_MODE_STATUS_dont_send;
                                break;
                            case 2: // busy_wait
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_GET_EXPERT_MODE_STATUS_busy_wait;
                                break;
                            case 3: // print_on_screen
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_GET_EXPERT_MODE_STATUS_print_on_screen;
                                break;
                            case 4: // index_on_screen
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_GET_EXPERT_MODE_STATUS_index_on_screen;
                                break;
                            case 5: // new_str
                                lang_str_buf.append(ctx.getResources().getString(R.string.device_info_expert_mode_lang_string));
                                break;
                            case 6: // iterations
                                test_buf[0] = (byte)((int)(DETECTING_DEVICE_PD_SGS_GET_EXPERT_MODE_STATUS_iterations / 256));
                                test_buf[1] = (byte)(DETECTING_DEVICE_PD_SGS_GET_EXPERT_MODE_STATUS_iterations % 256);
                                break;
                            case 7: // command byte
                                // 0x30 = 48, also sent by GeneralCommand index 32.
                                test_buf[0] = (byte)0x30;
                                break;
                            case 8: // data length
                                test_buf[0] = (byte)0x00;
                                break;
                        }
                        break;
                    // Steps 7 to 12 are silent EEPROM reads: print flag and line are 0, item 5
                    // writes a zero byte, and each sends 0x23 with 0x00 then the address as
                    // payload.
                    case 7: // last calibration day
                        switch (curr_order) {
                            case 1: // dont_send
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_GET_LAST_CALIBRATION_DATE_DAY_dont_send;
                                break;
                            case 2: // busy_wait
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_GET_LAST_CALIBRATION_DATE_DAY_busy_wait;
                                break;
                            case 3: // print_on_screen
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_GET_LAST_CALIBRATION_DATE_DAY_print_on_screen;
                                break;
                            case 4: // index_on_screen
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_GET_LAST_CALIBRATION_DATE_DAY_index_on_screen;
                                break;
                            case 5: // no string
                                test_buf[0] = (byte)0x00;
                                break;
                            case 6: // iterations
                                test_buf[0] = (byte)((int)(DETECTING_DEVICE_PD_SGS_GET_LAST_CALIBRATION_DATE_DAY_iterations / 256));
                                test_buf[1] = (byte)(DETECTING_DEVICE_PD_SGS_GET_LAST_CALIBRATION_DATE_DAY_iterations % 256);
                                break;
                            case 7: // command byte
                                // Same read command as the alarm table.
                                test_buf[0] = (byte)0x23;
                                break;
                            case 8: // data length
                                test_buf[0] = (byte)0x02;
                                break;
                            case 9: // data
                                test_buf[0] = (byte)0x00;
                                // Address 0x27 = 39, the day; DecodeResponse pads it to two
                                // digits.
                                test_buf[1] = (byte)0x27;
                                break;
                        }
                        break;
                    case 8: // last calibration month
                        switch (curr_order) {
                            case 1: // dont_send
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_GET_LAST_CALIBRATION_DATE_MONTH_dont_send;
                                break;
                            case 2: // busy_wait
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_GET_LAST_CALIBRATION_DATE_MONTH_busy_wait;
                                break;
                            case 3: // print_on_screen
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_GET_LAST_CALIBRATION_DATE_MONTH_print_on_screen;
                                break;
                            case 4: // index_on_screen
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_GET_LAST_CALIBRATION_DATE_MONTH_index_on_screen;
                                break;
                            case 5: // no string
                                test_buf[0] = (byte)0x00;
                                break;
                            case 6: // iterations
                                test_buf[0] = (byte)((int)(DETECTING_DEVICE_PD_SGS_GET_LAST_CALIBRATION_DATE_MONTH_iterations / 256));
                                test_buf[1] = (byte)(DETECTING_DEVICE_PD_SGS_GET_LAST_CALIBRATION_DATE_MONTH_iterations % 256);
                                break;
                            case 7: // command byte
                                test_buf[0] = (byte)0x23;
                                break;
                            case 8: // data length
                                test_buf[0] = (byte)0x02;
                                break;
                            case 9: // data
                                test_buf[0] = (byte)0x00;
                                // Address 0x28 = 40, the month, padded the same way.
                                test_buf[1] = (byte)0x28;
                                break;
                        }
                        break;
                    case 9: // last calibration year
                        switch (curr_order) {
                            case 1: // dont_send
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_GET_LAST_CALIBRATION_DATE_YEAR_dont_send;
                                break;
                            case 2: // busy_wait
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_GET_LAST_CALIBRATION_DATE_YEAR_busy_wait;
                                break;
                            case 3: // print_on_screen
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_GET_LAST_CALIBRATION_DATE_YEAR_print_on_screen;
                                break;
                            case 4: // index_on_screen
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_GET_LAST_CALIBRATION_DATE_YEAR_index_on_screen;
                                break;
                            case 5: // no string
                                test_buf[0] = (byte)0x00;
                                break;
                            case 6: // iterations
                                test_buf[0] = (byte)((int)(DETECTING_DEVICE_PD_SGS_GET_LAST_CALIBRATION_DATE_YEAR_iterations / 256));
                                test_buf[1] = (byte)(DETECTING_DEVICE_PD_SGS_GET_LAST_CALIBRATION_DATE_YEAR_iterations % 256);
                                break;
                            case 7: // command byte
                                test_buf[0] = (byte)0x23;
                                break;
                            case 8: // data length
                                test_buf[0] = (byte)0x02;
                                break;
                            case 9: // data
                                test_buf[0] = (byte)0x00;
                                // Address 0x29 = 41, the year, shown by DecodeResponse as 2000
                                // plus the byte.
                                test_buf[1] = (byte)0x29;
                                break;
                        }
                        break;
                    // Integer part of the mV to pC factor.
                    case 10: // mV to pC integer factor
                        switch (curr_order) {
                            case 1: // dont_send
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_FACTOR_INTEGER_FACTOR_dont_send;
                                break;
                            case 2: // busy_wait
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_FACTOR_INTEGER_FACTOR_busy_wait;
                                break;
                            case 3: // print_on_screen
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_FACTOR_INTEGER_FACTOR_print_on_screen;
                                break;
                            case 4: // index_on_screen
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_FACTOR_INTEGER_FACTOR_index_on_screen;
                                break;
                            case 5: // no string
                                test_buf[0] = (byte)0x00;
                                break;
                            case 6: // iterations
                                test_buf[0] = (byte)((int)(DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_FACTOR_INTEGER_FACTOR_iterations / 256));
                                test_buf[1] = (byte)(DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_FACTOR_INTEGER_FACTOR_iterations % 256);
                                break;
                            case 7: // command byte
                                test_buf[0] = (byte)0x23;
                                break;
                            case 8: // data length
                                test_buf[0] = (byte)0x02;
                                break;
                            case 9: // data
                                test_buf[0] = (byte)0x00;
                                // Address 0x32 = 50.
                                test_buf[1] = (byte)0x32;
                                break;
                        }
                        break;
                    case 11: // mV to pC decimal factor
                        switch (curr_order) {
                            case 1: // dont_send
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_FACTOR_DECIMAL_FACTOR_dont_send;
                                break;
                            case 2: // busy_wait
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_FACTOR_DECIMAL_FACTOR_busy_wait;
                                break;
                            case 3: // print_on_screen
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_FACTOR_DECIMAL_FACTOR_print_on_screen;
                                break;
                            case 4: // index_on_screen
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_FACTOR_DECIMAL_FACTOR_index_on_screen;
                                break;
                            case 5: // no string
                                test_buf[0] = (byte)0x00;
                                break;
                            case 6: // iterations
                                test_buf[0] = (byte)((int)(DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_FACTOR_DECIMAL_FACTOR_iterations / 256));
                                test_buf[1] = (byte)(DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_FACTOR_DECIMAL_FACTOR_iterations % 256);
                                break;
                            case 7: // command byte
                                test_buf[0] = (byte)0x23;
                                break;
                            case 8: // data length
                                test_buf[0] = (byte)0x02;
                                break;
                            case 9: // data
                                test_buf[0] = (byte)0x00;
                                // Address 0x33 = 51, the decimal part.
                                test_buf[1] = (byte)0x33;
                                break;
                        }
                        break;
                    // Step 12 reads address 2 with the same command.
                    case 12: // mV to pC old location factor
                        switch (curr_order) {
                            case 1: // dont_send
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_OLD_LOCATION_FACTOR_dont_send;
                                break;
                            case 2: // busy_wait
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_OLD_LOCATION_FACTOR_busy_wait;
                                break;
                            case 3: // print_on_screen
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_OLD_LOCATION_FACTOR_print_on_screen;
                                break;
                            case 4: // index_on_screen
                                test_buf[0] = (byte)DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_OLD_LOCATION_FACTOR_index_on_screen;
                                break;
                            case 5: // no string
                                test_buf[0] = (byte)0x00;
                                break;
                            case 6: // iterations
                                test_buf[0] = (byte)((int)(DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_OLD_LOCATION_FACTOR_iterations / 256));
                                test_buf[1] = (byte)(DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_OLD_LOCATION_FACTOR_iterations % 256);
                                break;
                            case 7: // command byte
                                test_buf[0] = (byte)0x23;
                                break;
                            case 8: // data length
                                test_buf[0] = (byte)0x02;
                                break;
                            case 9: // data
                                test_buf[0] = (byte)0x00;
                                // Address 2; DecodeResponse shows it as a plain number, or 15 in
                                // simulation mode.
                                test_buf[1] = (byte)0x02;
                                break;
                        }
                        break;
                    default:
                        return false;
                }
                break;

            // Types 0 and any unknown code fall here.
            default:
                return false;
        }

        // true only means the type and step exist; unsupported orders are ignored without a
        // signal.
        return true;
    }

/*
 * Per-state settings for the transmitter and the method that answers firmware
 * upgrade requests for each state.
 */
	// -----------------------------------------------------------------------------------------------------------
	// --------------------------------------- Firmware Upgrade
	// ---------------------------------------
	// -----------------------------------------------------------------------------------------------------------

	public boolean UpgradingDevice(int state,					// State of the upgrade process
								   int choice_UpgradeDevice, 	// Item of the state to fill in
								   byte[] command, 	// Command to be send to the device I am connected to
								   StringBuilder output) 		// Output for the screen
	{
		// Despite its name, true is returned for every known state 0 to 15 and false only for an
		// unknown one.
		boolean error = true;
		
		switch (state)
		{				
			//-----------------------------------------------------------------------------------------------------------
			//-----------------------------------------------------------------------------------------------------------
			// *********************************** TRANSMITTER_STATE_NONE ***********************************
			//-----------------------------------------------------------------------------------------------------------
		    case 0:
		  	// State 0 is idle: item 0 only records the state, and its settings mark it don't-send.
		  	switch (choice_UpgradeDevice)
			{
				// Item 0 enters the state. For state 0 only the stored state changes, while states
				// 1 to 7 also mark the upgrade started and clear the failure flag.
				case 0:transmitter_firmware_upgrade_state = 0;
						break;
				case 1:
						command[0] = (byte) TRANSMITTER_STATE_NONE_dont_send;
						break;
				case 2:
						command[0] = (byte) TRANSMITTER_STATE_NONE_busy_wait;
						break;
				case 3:
						command[0] = (byte) TRANSMITTER_STATE_NONE_print_on_screen;
						break;
				case 4:
						command[0] = (byte) TRANSMITTER_STATE_NONE_index_on_screen;
						break;
				case 5:
						// Appending an empty string leaves output as it was; only some states have
						// a label.
						output.append("");
						break;
				case 6:
						// Two bytes, high then low, as in DetectDevice; command needs two bytes
						// for this item.
						command[0] = (byte) (TRANSMITTER_STATE_NONE_iterations / 256); // Integer part of multiple of 256
								command[1] = (byte) (TRANSMITTER_STATE_NONE_iterations % 256); // Rest to match array components
						break;
				case 7:
						command[0] = (byte) 0;
						break;
				case 8:
						command[0] = 0;
						break;
			}
			break;  
			//-----------------------------------------------------------------------------------------------------------
			//-----------------------------------------------------------------------------------------------------------
			// *********************************** TRANSMITTER_STATE_STARTING ***********************************
			//-----------------------------------------------------------------------------------------------------------
			case 1:

			// State 1 is don't-send by default, so entering it only resets the progress flags.
			switch (choice_UpgradeDevice)
			{
				case 0:
						transmitter_firmware_upgrade_started = true;
						transmitter_firmware_upgrade_state = 1;
						transmitter_firmware_upgrade_failed = false;
						break;
				case 1:
						command[0] = (byte) TRANSMITTER_STATE_STARTING_dont_send;
						break;
				case 2:
						command[0] = (byte) TRANSMITTER_STATE_STARTING_busy_wait;
						break;
				case 3:
						command[0] = (byte) TRANSMITTER_STATE_STARTING_print_on_screen;
						break;
				case 4:
						command[0] = (byte) TRANSMITTER_STATE_STARTING_index_on_screen;
						break;
				case 5:
						output.append("");
						break;
				case 6:
						command[0] = (byte) (TRANSMITTER_STATE_STARTING_iterations / 256); // Integer part of multiple of 256
								command[1] = (byte) (TRANSMITTER_STATE_STARTING_iterations % 256); // Rest to match array components
						break;
				case 7:
						command[0] = (byte) 0;
						break;
				case 8:
						command[0] = 0;
						break;
			}
			break;
			//-----------------------------------------------------------------------------------------------------------
			//-----------------------------------------------------------------------------------------------------------
			// *********************************** TRANSMITTER_STATE_DISCOVERING_APPLICATION
			// ***********************************
			//-----------------------------------------------------------------------------------------------------------
			case 2:

			switch (choice_UpgradeDevice)
			{
				case 0:
						transmitter_firmware_upgrade_started = true;
						transmitter_firmware_upgrade_state = 2;
						transmitter_firmware_upgrade_failed = false;
						break;
				case 1:
						command[0] = (byte) TRANSMITTER_STATE_DISCOVERING_APPLICATION_dont_send;
						break;
				case 2:
						command[0] = (byte) TRANSMITTER_STATE_DISCOVERING_APPLICATION_busy_wait;
						break;
				case 3:
						command[0] = (byte) TRANSMITTER_STATE_DISCOVERING_APPLICATION_print_on_screen;
						break;
				case 4:
						command[0] = (byte) TRANSMITTER_STATE_DISCOVERING_APPLICATION_index_on_screen;
						break;
				case 5:
						// Label printed before the reply.
						output.append("Detected:");
						break;
				case 6:
						command[0] = (byte) (TRANSMITTER_STATE_DISCOVERING_APPLICATION_iterations / 256); // Integer
																										   // part
																										   // of
																										   // multiple
																										   // of
																										   // 256
								command[1] = (byte) (TRANSMITTER_STATE_DISCOVERING_APPLICATION_iterations % 256); // Rest
																												   // to
																												   // match
																												   // array
																												   // components
						break;
				case 7:
						// 0x10, the firmware-version request; its reply, under protocol 0x10 in
						// DecodeResponse, decides whether states 3 to 6 are sent.
						command[0] = (byte) 0x10;
						break;
				case 8:
						command[0] = 0;
						break;
			}
			break;
			//-----------------------------------------------------------------------------------------------------------
			//-----------------------------------------------------------------------------------------------------------
			// *********************************** TRANSMITTER_STATE_SEND_ENTER_TEST_MODE
			// ***********************************
			//-----------------------------------------------------------------------------------------------------------
			case 3:

			// State 3 sends 0x20 once, silently; the state 2 reply may turn it off.
			switch (choice_UpgradeDevice)
			{
				case 0:
						transmitter_firmware_upgrade_started = true;
						transmitter_firmware_upgrade_state = 3;
						transmitter_firmware_upgrade_failed = false;
						break;
				case 1:
						command[0] = (byte) TRANSMITTER_STATE_SEND_ENTER_TEST_MODE_dont_send;
						break;
				case 2:
						command[0] = (byte) TRANSMITTER_STATE_SEND_ENTER_TEST_MODE_busy_wait;
						break;
				case 3:
						command[0] = (byte) TRANSMITTER_STATE_SEND_ENTER_TEST_MODE_print_on_screen;
						break;
				case 4:
						command[0] = (byte) TRANSMITTER_STATE_SEND_ENTER_TEST_MODE_index_on_screen;
						break;
				case 5:
						output.append("");
						break;
				case 6:
						command[0] = (byte) (TRANSMITTER_STATE_SEND_ENTER_TEST_MODE_iterations / 256); // Integer part
																										// of multiple
																										// of 256
								command[1] = (byte) (TRANSMITTER_STATE_SEND_ENTER_TEST_MODE_iterations % 256); // Rest
																												// to
																												// match
																												// array
																												// components
						break;
				case 7:
						command[0] = (byte) 0x20;
						break;
				case 8:
						command[0] = 0;
						break;
			}
			break;
			//-----------------------------------------------------------------------------------------------------------
			//-----------------------------------------------------------------------------------------------------------
			// *********************************** TRANSMITTER_STATE_SEND_START_BOOTLOADER
			// ***********************************
			//-----------------------------------------------------------------------------------------------------------
			case 4:

			// State 4 sends 0x29 without printing, although it has a label; the state 2 reply may
			// also turn it off.
			switch (choice_UpgradeDevice)
			{
				case 0:
						transmitter_firmware_upgrade_started = true;
						transmitter_firmware_upgrade_state = 4;
						transmitter_firmware_upgrade_failed = false;
						break;
				case 1:
						command[0] = (byte) TRANSMITTER_STATE_SEND_START_BOOTLOADER_dont_send;
						break;
				case 2:
						command[0] = (byte) TRANSMITTER_STATE_SEND_START_BOOTLOADER_busy_wait;
						break;
				case 3:
						command[0] = (byte) TRANSMITTER_STATE_SEND_START_BOOTLOADER_print_on_screen;
						break;
				case 4:
						command[0] = (byte) TRANSMITTER_STATE_SEND_START_BOOTLOADER_index_on_screen;
						break;
				case 5:
						output.append("Start:");
						break;
				case 6:
						command[0] = (byte) (TRANSMITTER_STATE_SEND_START_BOOTLOADER_iterations / 256); // Integer part
																										 // of multiple
																										 // of 256
								command[1] = (byte) (TRANSMITTER_STATE_SEND_START_BOOTLOADER_iterations % 256); // Rest
																												 // to
																												 // match
																												 // array
																												 // components
						break;
				case 7:
						command[0] = 0x29;
						break;
				case 8:
						command[0] = 0;
						break;
			}
			break;
			//-----------------------------------------------------------------------------------------------------------
			//-----------------------------------------------------------------------------------------------------------
			// *********************************** TRANSMITTER_STATE_SEND_EXIT_TEST_MODE
			// ***********************************
			//-----------------------------------------------------------------------------------------------------------
			case 5:

			// State 5 sends 0x21 but starts as don't-send, and the state 2 reply keeps it that way
			// in both outcomes.
			switch (choice_UpgradeDevice)
			{
				case 0:
						transmitter_firmware_upgrade_started = true;
						transmitter_firmware_upgrade_state = 5;
						transmitter_firmware_upgrade_failed = false;
						break;
				case 1:
						command[0] = (byte) TRANSMITTER_STATE_SEND_EXIT_TEST_MODE_dont_send;
						break;
				case 2:
						command[0] = (byte) TRANSMITTER_STATE_SEND_EXIT_TEST_MODE_busy_wait;
						break;
				case 3:
						command[0] = (byte) TRANSMITTER_STATE_SEND_EXIT_TEST_MODE_print_on_screen;
						break;
				case 4:
						command[0] = (byte) TRANSMITTER_STATE_SEND_EXIT_TEST_MODE_index_on_screen;
						break;
				case 5:
						output.append("");
						break;
				case 6:
						command[0] = (byte) (TRANSMITTER_STATE_SEND_EXIT_TEST_MODE_iterations / 256); // Integer part of
																										// multiple of
																										// 256
								command[1] = (byte) (TRANSMITTER_STATE_SEND_EXIT_TEST_MODE_iterations % 256); // Rest
																											   // to
																											   // match
																											   // array
																											   // components
						break;
				case 7:
						command[0] = (byte) 0x21;
						break;
				case 8:
						command[0] = 0;
						break;
			}
			break;
			//-----------------------------------------------------------------------------------------------------------
			//-----------------------------------------------------------------------------------------------------------
			// *********************************** TRANSMITTER_STATE_DISCOVERING_BOOTLOADER
			// ***********************************
			//-----------------------------------------------------------------------------------------------------------
			case 6:

			switch (choice_UpgradeDevice)
			{
				case 0:
						transmitter_firmware_upgrade_started = true;
						transmitter_firmware_upgrade_state = 6;
						transmitter_firmware_upgrade_failed = false;
						break;
				case 1:
						command[0] = (byte) TRANSMITTER_STATE_DISCOVERING_BOOTLOADER_dont_send;
						break;
				case 2:
						command[0] = (byte) TRANSMITTER_STATE_DISCOVERING_BOOTLOADER_busy_wait;
						break;
				case 3:
						command[0] = (byte) TRANSMITTER_STATE_DISCOVERING_BOOTLOADER_print_on_screen;
						break;
				case 4:
						command[0] = (byte) TRANSMITTER_STATE_DISCOVERING_BOOTLOADER_index_on_screen;
						break;
				case 5:
						output.append("Detected:");
						break;
				case 6:
						command[0] = (byte) (TRANSMITTER_STATE_DISCOVERING_BOOTLOADER_iterations / 256); // Integer
																										   // part of
																										   // multiple
																										   // of 256
								command[1] = (byte) (TRANSMITTER_STATE_DISCOVERING_BOOTLOADER_iterations % 256); // Rest
																												   // to
																												   // match
																												   // array
																												   // components
						break;
				case 7:
						command[0] = (byte) 0x10;
						break;
				case 8:
						command[0] = 0;
						break;
			}
			break;
			//-----------------------------------------------------------------------------------------------------------
			//-----------------------------------------------------------------------------------------------------------
			// *********************************** TRANSMITTER_STATE_PROCESSING_BINARY_FILE
			// ***********************************
			//-----------------------------------------------------------------------------------------------------------
			case 7:

			// State 7 is local work only; item 0 prepares the packet loop.
			switch (choice_UpgradeDevice)
			{
				case 0:
						transmitter_firmware_upgrade_started = true;
						// Counts packets from the file set by setBinaryFile and makes state 11
						// repeat once per packet. A 5000-byte file gives 157 packets, 156 full
						// ones plus one of 8 bytes, or 157 / 8 = 19 in simulation; with no file
						// the count is -1.
						transmitter_firmware_upgrade_num_of_packets = get_number_of_packets_binary_file();
						// Packet size is fixed at 32 bytes, matching the read size in
						// get_packet_binary_file.
						transmitter_firmware_upgrade_bytes_per_packet = 32;
						transmitter_firmware_upgrade_state = 7;
						transmitter_firmware_index_packet = 0;
						// The iteration count of state 11 is taken from here, so state 7 must run
						// before state 11.
						TRANSMITTER_STATE_SEND_SINGLE_PACKET_iterations = transmitter_firmware_upgrade_num_of_packets;
						System.out.println("IPEC_Mob_Prog: ************ TRANSMITTER_STATE_SEND_SINGLE_PACKET_iterations: "
								+ TRANSMITTER_STATE_SEND_SINGLE_PACKET_iterations);
						transmitter_firmware_upgrade_failed = false;
						break;
				case 1:
						command[0] = (byte) TRANSMITTER_STATE_PROCESSING_BINARY_FILE_dont_send;
						break;
				case 2:
						command[0] = (byte) TRANSMITTER_STATE_PROCESSING_BINARY_FILE_busy_wait;
						break;
				case 3:
						command[0] = (byte) TRANSMITTER_STATE_PROCESSING_BINARY_FILE_print_on_screen;
						break;
				case 4:
						command[0] = (byte) TRANSMITTER_STATE_PROCESSING_BINARY_FILE_index_on_screen;
						break;
				case 5:
						output.append("");
						break;
				case 6:
						command[0] = (byte) (TRANSMITTER_STATE_PROCESSING_BINARY_FILE_iterations / 256); // Integer part
																										  // of multiple
																										  // of 256
								command[1] = (byte) (TRANSMITTER_STATE_PROCESSING_BINARY_FILE_iterations % 256); // Rest
																												  // to
																												  // match
																												  // array
																												  // components
						break;
				case 7:
						command[0] = (byte) 0x00;
						break;
				case 8:
						command[0] = 0;
						break;
			}
			break;
			//-----------------------------------------------------------------------------------------------------------
			//-----------------------------------------------------------------------------------------------------------
			// *********************************** TRANSMITTER_STATE_SEND_NUMBER_OF_PACKETS
			// ***********************************
			//-----------------------------------------------------------------------------------------------------------
			case 8:

			switch (choice_UpgradeDevice)
			{
				case 0:
						transmitter_firmware_upgrade_state = 8;
						// States 8 to 10 reset the packet index, so state 11 always begins at
						// packet 0.
						transmitter_firmware_index_packet = 0;
						break;
				case 1:
						command[0] = (byte) TRANSMITTER_STATE_SEND_NUMBER_OF_PACKETS_dont_send;
						break;
				case 2:
						command[0] = (byte) TRANSMITTER_STATE_SEND_NUMBER_OF_PACKETS_busy_wait;
						break;
				case 3:
						command[0] = (byte) TRANSMITTER_STATE_SEND_NUMBER_OF_PACKETS_print_on_screen;
						break;
				case 4:
						command[0] = (byte) TRANSMITTER_STATE_SEND_NUMBER_OF_PACKETS_index_on_screen;
						break;
				case 5:
						output.append("Numb. of packets:");
						break;
				case 6:
						command[0] = (byte) (TRANSMITTER_STATE_SEND_NUMBER_OF_PACKETS_iterations / 256); // Integer part
																										  // of multiple
																										  // of 256
								command[1] = (byte) (TRANSMITTER_STATE_SEND_NUMBER_OF_PACKETS_iterations % 256); // Rest
																												  // to
																												  // match
																												  // array
																												  // components
						break;
				case 7:
						command[0] = 0x51; // Send Number Of Packets
						break;
				case 8:
						command[0] = 0x02; // Total Number of bytes
						break;
				case 9:
						// Packet count, high byte then low: 157 gives 0 and 157, 300 gives 1 and
						// 44.
						command[0] = (byte) (transmitter_firmware_upgrade_num_of_packets / 256); // Integer part of
																								 // multiple of 256
								command[1] = (byte) (transmitter_firmware_upgrade_num_of_packets % 256); // Rest to
																										 // match array
																										 // components
						break;                                           
			}
			break;
			//-----------------------------------------------------------------------------------------------------------
			//-----------------------------------------------------------------------------------------------------------
			// *********************************** TRANSMITTER_STATE_SEND_NUMBER_OF_BYTES_PER_PACKET
			// ***********************************
			//-----------------------------------------------------------------------------------------------------------
			case 9:

			switch (choice_UpgradeDevice)
			{
				case 0:
						transmitter_firmware_upgrade_state = 9;
						transmitter_firmware_index_packet = 0;
						break;
				case 1:
						command[0] = (byte) TRANSMITTER_STATE_SEND_NUMBER_OF_BYTES_PER_PACKET_dont_send;
						break;
				case 2:
						command[0] = (byte) TRANSMITTER_STATE_SEND_NUMBER_OF_BYTES_PER_PACKET_busy_wait;
						break;
				case 3:
						command[0] = (byte) TRANSMITTER_STATE_SEND_NUMBER_OF_BYTES_PER_PACKET_print_on_screen;
						break;
				case 4:
						command[0] = (byte) TRANSMITTER_STATE_SEND_NUMBER_OF_BYTES_PER_PACKET_index_on_screen;
						break;
				case 5:
						output.append("Bytes per packet:");
						break;
				case 6:
						command[0] = (byte) (TRANSMITTER_STATE_SEND_NUMBER_OF_BYTES_PER_PACKET_iterations / 256); // Integer
																												   // part
																												   // of
																												   // multiple
																												   // of
																												   // 256
								command[1] = (byte) (TRANSMITTER_STATE_SEND_NUMBER_OF_BYTES_PER_PACKET_iterations % 256); // Rest
																														   // to
																														   // match
																														   // array
																														   // components
						break;
				case 7:
						command[0] = (byte) 0x52; // Number of bytes per packet
						break;
				case 8:
						command[0] = (byte) 0x01; // Total Number of bytes
						break;
				case 9:
						// 32 fits in the single payload byte declared above.
						command[0] = (byte) transmitter_firmware_upgrade_bytes_per_packet;
						break;              
			}
			break;
			//-----------------------------------------------------------------------------------------------------------
			//-----------------------------------------------------------------------------------------------------------
			// *********************************** TRANSMITTER_STATE_SEND_START_FIRMWARE_UPGRADE
			// ***********************************
			//-----------------------------------------------------------------------------------------------------------
			case 10:

			switch (choice_UpgradeDevice)
			{
				case 0:
						transmitter_firmware_upgrade_state = 10;
						transmitter_firmware_index_packet = 0;
						break;
				case 1:
						command[0] = (byte) TRANSMITTER_STATE_SEND_START_FIRMWARE_UPGRADE_dont_send;
						break;
				case 2:
						command[0] = (byte) TRANSMITTER_STATE_SEND_START_FIRMWARE_UPGRADE_busy_wait;
						break;
				case 3:
						command[0] = (byte) TRANSMITTER_STATE_SEND_START_FIRMWARE_UPGRADE_print_on_screen;
						break;
				case 4:
						command[0] = (byte) TRANSMITTER_STATE_SEND_START_FIRMWARE_UPGRADE_index_on_screen;
						break;
				case 5:
						output.append("Start:");
						break;
				case 6:
						command[0] = (byte) (TRANSMITTER_STATE_SEND_START_FIRMWARE_UPGRADE_iterations / 256); // Integer
																											   // part of
																											   // multiple
																											   // of 256
								command[1] = (byte) (TRANSMITTER_STATE_SEND_START_FIRMWARE_UPGRADE_iterations % 256); // Rest
																														   // to
																														   // match
																														   // array
																														   // components
						break;
				case 7:
						command[0] = (byte) 0x50;
						break;
				case 8:
						command[0] = (byte) 0x00; // Total Number of bytes
						break;            
			}
			break;
			//-----------------------------------------------------------------------------------------------------------
			//-----------------------------------------------------------------------------------------------------------
			// *********************************** TRANSMITTER_STATE_SEND_SINGLE_PACKET
			// ***********************************
			//-----------------------------------------------------------------------------------------------------------
			case 11:

			// State 11 sends one packet per iteration: command 0x53 plus 32 data bytes.
			switch (choice_UpgradeDevice)
			{
				case 0:
						// Entering state 11 leaves the packet index where states 8 to 10 put it.
						transmitter_firmware_upgrade_state = 11;
						break;
				case 1:
						command[0] = (byte) TRANSMITTER_STATE_SEND_SINGLE_PACKET_dont_send;
						break;
				case 2:
						command[0] = (byte) TRANSMITTER_STATE_SEND_SINGLE_PACKET_busy_wait;
						break;
				case 3:
						// Print only every tenth packet
						if (transmitter_firmware_index_packet % 10 == 0)
							command[0] = 0x01;
						else
							command[0] = 0x00;
						break;
				case 4:
						command[0] = (byte) TRANSMITTER_STATE_SEND_SINGLE_PACKET_index_on_screen;
						break;
				case 5:
						output.append("");
						break;
				case 6:
						command[0] = (byte) (TRANSMITTER_STATE_SEND_SINGLE_PACKET_iterations / 256); // Integer part of
																									  // multiple of 256
								command[1] = (byte) (TRANSMITTER_STATE_SEND_SINGLE_PACKET_iterations % 256); // Rest to
																											  // match array
																											  // components
						break;
				case 7:
						command[0] = 0x53;
						break;
				case 8:
						// Payload length equals the packet size, 32.
						command[0] = (byte) transmitter_firmware_upgrade_bytes_per_packet;
						break;
				case 9:
						// Reads packet transmitter_firmware_index_packet into
						// transmitter_firmware_upgrade_packet and copies all 32 bytes of that
						// buffer into command, which must hold 32 bytes. When the read fails,
						// command is left as it was. The index is not advanced here;
						// DecodeResponse does that on each successful 'S' reply, and the print
						// test in item 3 uses the same index.
						if (get_packet_binary_file(transmitter_firmware_index_packet,
								transmitter_firmware_upgrade_num_of_packets) > 0)
						{
							for (int i = 0; i < 32; i++)
								command[i] = transmitter_firmware_upgrade_packet[i];
						}


						break;              
			}
			break;
			//-----------------------------------------------------------------------------------------------------------
			//-----------------------------------------------------------------------------------------------------------
			// *********************************** TRANSMITTER_STATE_SEND_STOP_FIRMWARE_UPGRADE
			// ***********************************
			//-----------------------------------------------------------------------------------------------------------
			case 12:

			// State 12 sends 0x54 with no payload, without printing.
			switch (choice_UpgradeDevice)
			{
				case 0:
						transmitter_firmware_upgrade_state = 12;
						break;
				case 1:
						command[0] = (byte) TRANSMITTER_STATE_SEND_STOP_FIRMWARE_UPGRADE_dont_send;
						break;
				case 2:
						command[0] = (byte) TRANSMITTER_STATE_SEND_STOP_FIRMWARE_UPGRADE_busy_wait;
						break;
				case 3:
						command[0] = (byte) TRANSMITTER_STATE_SEND_STOP_FIRMWARE_UPGRADE_print_on_screen;
						break;
				case 4:
						command[0] = (byte) TRANSMITTER_STATE_SEND_STOP_FIRMWARE_UPGRADE_index_on_screen;
						break;
				case 5:
						output.append("Stop:");
						break;
				case 6:
						command[0] = (byte) (TRANSMITTER_STATE_SEND_STOP_FIRMWARE_UPGRADE_iterations / 256); // Integer
																											  // part of
																											  // multiple
																											  // of 256
								command[1] = (byte) (TRANSMITTER_STATE_SEND_STOP_FIRMWARE_UPGRADE_iterations % 256); // Rest
																														  // to
																														  // match
																														  // array
																														  // components
						break;
				case 7:
						command[0] = 0x54;
						break;
				case 8:
						command[0] = 0x00; // Total Number of bytes
						break;               
			}
			break;
			// -----------------------------------------------------------------------------------------------------------
			// -----------------------------------------------------------------------------------------------------------
			// *********************************** TRANSMITTER_STATE_GET_FIRMWARE_UPGRADE_STATUS
			// ***********************************
			// -----------------------------------------------------------------------------------------------------------
			case 13:

			switch (choice_UpgradeDevice)
			{
				case 0:
						transmitter_firmware_upgrade_state = 13;
						break;
				case 1:
						command[0] = (byte) TRANSMITTER_STATE_GET_FIRMWARE_UPGRADE_STATUS_dont_send;
						break;
				case 2:
						command[0] = (byte) TRANSMITTER_STATE_GET_FIRMWARE_UPGRADE_STATUS_busy_wait;
						break;
				case 3:
						command[0] = (byte) TRANSMITTER_STATE_GET_FIRMWARE_UPGRADE_STATUS_print_on_screen;
						break;
				case 4:
						command[0] = (byte) TRANSMITTER_STATE_GET_FIRMWARE_UPGRADE_STATUS_index_on_screen;
						break;
				case 5:
						output.append("Status:");
						break;
				case 6:
						command[0] = (byte) (TRANSMITTER_STATE_GET_FIRMWARE_UPGRADE_STATUS_iterations / 256); // Integer
																											  // part of
																											  // multiple
																											  // of 256
								command[1] = (byte) (TRANSMITTER_STATE_GET_FIRMWARE_UPGRADE_STATUS_iterations % 256); // Rest
																														  // to
																														  // match
																														  // array
																														  // components
						break;
				case 7:
						// The 'U' reply to this request reads OK only if its first byte is
						// non-zero and no packet failed.
						command[0] = 0x55;
						break;
				case 8:
						command[0] = 0x00; // Total Number of bytes
						break;             
			}
			break;
			// -----------------------------------------------------------------------------------------------------------
			// -----------------------------------------------------------------------------------------------------------
			// *********************************** TRANSMITTER_STATE_SEND_START_APPLICATION ***********************************
			// -----------------------------------------------------------------------------------------------------------
			case 14:

			switch (choice_UpgradeDevice)
			{
				case 0:
						transmitter_firmware_upgrade_state = 14;
						break;				
				case 1:
						command[0] = (byte) TRANSMITTER_STATE_SEND_START_APPLICATION_dont_send;
						break;
				case 2:
						command[0] = (byte) TRANSMITTER_STATE_SEND_START_APPLICATION_busy_wait;
						break;
				case 3:
						command[0] = (byte) TRANSMITTER_STATE_SEND_START_APPLICATION_print_on_screen;
						break;
				case 4:
						command[0] = (byte) TRANSMITTER_STATE_SEND_START_APPLICATION_index_on_screen;
						break;
				case 5:
						output.append("Start App:");
						break;
				case 6:
						command[0] = (byte) (TRANSMITTER_STATE_SEND_START_APPLICATION_iterations / 256); // Integer part
																										  // of multiple
																										  // of 256
								command[1] = (byte) (TRANSMITTER_STATE_SEND_START_APPLICATION_iterations % 256); // Rest
																														  // to
																														  // match
																														  // array
																														  // components
						break;
				case 7:
						command[0] = (byte) 0x56;
						break;
				case 8:
						command[0] = 0x00; // Total Number of bytes
						break;
			}
			break;
			//-----------------------------------------------------------------------------------------------------------
			//-----------------------------------------------------------------------------------------------------------
			// ********************************* TRANSMITTER_STATE_REBOOT_BOOTLOADER *********************************
			//-----------------------------------------------------------------------------------------------------------
			case 15:

			switch (choice_UpgradeDevice)
			{
				case 0:
						transmitter_firmware_upgrade_state = 15;
						break;				
				case 1:
						command[0] = (byte) TRANSMITTER_STATE_REBOOT_BOOTLOADER_dont_send;
						break;
				case 2:
						command[0] = (byte) TRANSMITTER_STATE_REBOOT_BOOTLOADER_busy_wait;
						break;
				case 3:
						command[0] = (byte) TRANSMITTER_STATE_REBOOT_BOOTLOADER_print_on_screen;
						break;
				case 4:
						command[0] = (byte) TRANSMITTER_STATE_REBOOT_BOOTLOADER_index_on_screen;
						break;
				case 5:
						output.append("Rebooting...");
						break;
				case 6:
						command[0] = (byte) (TRANSMITTER_STATE_REBOOT_BOOTLOADER_iterations / 256); // Integer part of
								// multiple of 256
						command[1] = (byte) (TRANSMITTER_STATE_REBOOT_BOOTLOADER_iterations % 256); // Rest to match
								// array components
						break;
				case 7:
						command[0] = (byte) 0x26;
						break;
				case 8:
						command[0] = 0x00; // Total Number of bytes
						break;
			}
			break;
			
			// Any state outside 0 to 15 returns false and touches no buffer.
			default:error = false;
					break;
			
		}
		
		return error;
	}

/*
 * Holds the settings of the general commands, indexed 0..62. The general_command_* arrays all use that
 * index.
 */

public void ResetGeneralCommands(){
	int j;
	int i;
	// Marks every general command don't-send with a zeroed payload and no print line, then sets
	// every link slot to -1; calling it before SetupGeneralCommand keeps unused slots from reading
	// as index 0.
	for (i=0;i<general_command_dont_send.length;i++){
		general_command_dont_send[i] = 1;
		for (j=0;j<128;j++) general_command_payload[i][j] = 0;
		general_command_print_on_screen[i] = 0;
		general_command_index_on_screen[i] = 0;
	}
	// -1 marks an empty link; GetLinkGeneralCommand skips negative entries.
	for (i=0;i<general_command_links.length;i++) general_command_links[i] = -1;
}

// Writes the value asked for by task (1..9) of general command index into src;
// returns false when index is not a known general command.
public boolean GeneralCommand(int index, int task, byte[] src, StringBuilder message){
	// Items 2, 3 and 4 are fixed zeros for many indices; only the indices that also have print
	// settings read general_command_print_on_screen and general_command_index_on_screen. Item 6 is
	// a single byte 1, so src[1] is never written for iterations. Items outside 1 to 9 leave src
	// alone but still return true.
	boolean continues = true;
	switch (index){
	case 0:
		switch (task){
			// Only item 1 comes from the arrays for this index, so the command is skipped unless
			// SetupGeneralCommand enabled it.
			case 1: src[0] = (byte) (general_command_dont_send[0]); break;
			case 2: src[0] = 0; break;
			case 3: src[0] = 0; break;
			case 4: src[0] = 0; break;
			case 5: message.append(""); break;
			case 6: src[0] = 1; break;
			// Command 18 (0x12) with the same four payload bytes as SGS detection step 2.
			case 7: src[0] = 18; break;
			case 8: src[0] = 4; break;
			case 9: 
				src[0] = 0x11;
				src[1] = 0x22;
				src[2] = 0x33;
				src[3] = 0x44;
				break;
		}
		break;
	case 1:
		switch (task){
			case 1: src[0] = (byte) (general_command_dont_send[1]); break;
			case 2: src[0] = 0; break;
			case 3: src[0] = 0; break;
			case 4: src[0] = 0; break;
			case 5: message.append(""); break;
			case 6: src[0] = 1; break;
			case 7: src[0] = 19; break;
			case 8: src[0] = 0; break;
		}
		break;
	case 2:
		switch (task){
			case 1: src[0] = (byte) (general_command_dont_send[2]); break;
			case 2: src[0] = 0; break;
			case 3: src[0] = 0; break;
			case 4: src[0] = 0; break;
			case 5: message.append(""); break;
			case 6: src[0] = 1; break;
			case 7: src[0] = 20; break;
			case 8: src[0] = 0; break;
		}
		break;
	case 3:
		switch (task){
			case 1: src[0] = (byte) (general_command_dont_send[3]); break;
			case 2: src[0] = 0; break;
			case 3: src[0] = 0; break;
			case 4: src[0] = 0; break;
			case 5: message.append(""); break;
			case 6: src[0] = 1; break;
			case 7: src[0] = 21; break;
			// Payload length depends on the type: 0 for type 1 and 1 for every other type, so type
			// 1 sends this command without its payload byte.
			case 8: if (type == 2) src[0] = 1; else if (type == 1) src[0] = 0; else src[0] = 1; break;
			case 9: src[0] = general_command_payload[3][0]; break;
		}
		break;
	case 4:
		switch (task){
			case 1: src[0] = (byte) (general_command_dont_send[4]); break;
			case 2: src[0] = 0; break;
			case 3: src[0] = 0; break;
			case 4: src[0] = 0; break;
			case 5: message.append(""); break;
			case 6: src[0] = 1; break;
			case 7: src[0] = 22; break;
			case 8: src[0] = 2; break;
			case 9: 
				src[0] = general_command_payload[4][0]; 
				src[1] = general_command_payload[4][1]; 
				System.out.println("IPEC_Mob_Prog: GeneralCommand index_message buffer[1] "+(int) src[1]+", buffer[0] "+(int) src[0]);
				break;
		}
		break;
	case 5:
		switch (task){
			case 1: src[0] = (byte) (general_command_dont_send[5]); break;
			case 2: src[0] = 0; break;
			// From index 5 on, many indices also return their stored print flag and screen line.
			case 3: src[0] = (byte) (general_command_print_on_screen[5]); break;
			case 4: src[0] = (byte) (general_command_index_on_screen[5]); break;
			case 5: message.append(""); break;
			case 6: src[0] = 1; break;
			case 7: src[0] = 23; break;
			case 8: src[0] = 0; break;
		}
		break;
	case 6:
		switch (task){
			case 1: src[0] = (byte) (general_command_dont_send[6]); break;
			case 2: src[0] = 0; break;
			case 3: src[0] = (byte) (general_command_print_on_screen[6]); break;
			case 4: src[0] = (byte) (general_command_index_on_screen[6]); break;
			case 5: message.append(""); break;
			case 6: src[0] = 1; break;
			case 7: src[0] = 26; break;
			case 8: src[0] = 0; break;
		}
		break;
	case 7:
		switch (task){
			case 1: src[0] = (byte) (general_command_dont_send[7]); break;
			case 2: src[0] = 0; break;
			case 3: src[0] = (byte) (general_command_print_on_screen[7]); break;
			case 4: src[0] = (byte) (general_command_index_on_screen[7]); break;
			case 5: message.append(""); break;
			case 6: src[0] = 1; break;
			case 7: src[0] = 27; break;
			case 8: src[0] = 0; break;
		}
		break;
	case 8:
		switch (task){
			case 1: src[0] = (byte) (general_command_dont_send[8]); break;
			case 2: src[0] = 0; break;
			case 3: src[0] = (byte) (general_command_print_on_screen[8]); break;
			case 4: src[0] = (byte) (general_command_index_on_screen[8]); break;
			case 5: message.append(""); break;
			case 6: src[0] = 1; break;
			case 7: src[0] = 32; break;
			case 8: src[0] = 0; break;
		}
		break;
	case 9:
		switch (task){
			case 1: src[0] = (byte) (general_command_dont_send[9]); break;
			case 2: src[0] = 0; break;
			case 3: src[0] = (byte) (general_command_print_on_screen[9]); break;
			case 4: src[0] = (byte) (general_command_index_on_screen[9]); break;
			case 5: message.append(""); break;
			case 6: src[0] = 1; break;
			case 7: src[0] = 33; break;
			case 8: src[0] = 0; break;
		}
		break;
	case 10:
	case 11:
	case 12:
	case 13:
	case 14:
	case 15:
	case 16:
	case 17:
	case 18:
	case 19:
		switch (task){
			// index selects the array slot, so the ten write commands differ only in their stored
			// payloads and print settings.
			case 1: src[0] = (byte) (general_command_dont_send[index]); break;
			case 2: src[0] = 0; break;
			case 3: src[0] = (byte) (general_command_print_on_screen[index]); break;
			case 4: src[0] = (byte) (general_command_index_on_screen[index]); break;
			case 5: message.append(""); break;
			case 6: src[0] = 1; break;
			case 7: src[0] = 34; break;
			case 8: src[0] = 3; break;
			case 9: 
				// Three bytes from the slot set by SetupGeneralCommand; src needs three bytes for
				// this item.
				src[0] = general_command_payload[index][0];
				src[1] = general_command_payload[index][1];
				src[2] = general_command_payload[index][2];
				break;
		}
		break;
	case 20:
	case 21:
	case 22:
	case 23:
	case 24:
	case 25:
	case 26:
	case 27:
	case 28:
	case 29:
		switch (task){
			case 1: src[0] = (byte) (general_command_dont_send[index]); break;
			case 2: src[0] = 0; break;
			case 3: src[0] = (byte) (general_command_print_on_screen[index]); break;
			case 4: src[0] = (byte) (general_command_index_on_screen[index]); break;
			case 5: message.append(""); break;
			case 6: src[0] = 1; break;
			case 7: src[0] = 35; break;
			case 8: src[0] = 2; break;
			case 9: 
				src[0] = general_command_payload[index][0];
				src[1] = general_command_payload[index][1];
				break;
		}
		break;
	case 30:
		switch (task){
			case 1: src[0] = (byte) (general_command_dont_send[30]); break;
			case 2: src[0] = 0; break;
			case 3: src[0] = (byte) (general_command_print_on_screen[30]); break;
			case 4: src[0] = (byte) (general_command_index_on_screen[30]); break;
			case 5: message.append(""); break;
			case 6: src[0] = 1; break;
			case 7: src[0] = 39; break;
			case 8: src[0] = 0; break;
		}
		break;
	case 31:
		switch (task){
			case 1: src[0] = (byte) (general_command_dont_send[31]); break;
			case 2: src[0] = 0; break;
			case 3: src[0] = (byte) (general_command_print_on_screen[31]); break;
			case 4: src[0] = (byte) (general_command_index_on_screen[31]); break;
			case 5: message.append(""); break;
			case 6: src[0] = 1; break;
			case 7: src[0] = 40; break;
			case 8: src[0] = 0; break;
		}
		break;
	case 32:
		switch (task){
			case 1: src[0] = (byte) (general_command_dont_send[32]); break;
			case 2: src[0] = 0; break;
			case 3: src[0] = (byte) (general_command_print_on_screen[32]); break;
			case 4: src[0] = (byte) (general_command_index_on_screen[32]); break;
			case 5: message.append(""); break;
			case 6: src[0] = 1; break;
			case 7: src[0] = 48; break;
			case 8: src[0] = 0; break;
		}
		break;
	case 33:
		switch (task){
			case 1: src[0] = (byte) (general_command_dont_send[33]); break;
			case 2: src[0] = 0; break;
			// Items 3 and 4 are fixed zeros for this command.
			case 3: src[0] = 0; break;
			case 4: src[0] = 0; break;
			case 5: message.append(""); break;
			case 6: src[0] = 1; break;
			case 7: src[0] = 38; break;
			case 8: src[0] = 0; break;
		}
		break;
	case 34:
		switch (task){
			case 1: src[0] = (byte) (general_command_dont_send[34]); break;
			case 2: src[0] = 0; break;
			case 3: src[0] = 0; break;
			case 4: src[0] = 0; break;
			case 5: message.append(""); break;
			case 6: src[0] = 1; break;
			case 7: src[0] = 37; break;
			case 8: src[0] = 0; break;
		}
		break;
	case 35:
		switch (task){
			case 1: src[0] = (byte) (general_command_dont_send[35]); break;
			case 2: src[0] = 0; break;
			case 3: src[0] = 0; break;
			case 4: src[0] = 0; break;
			case 5: message.append(""); break;
			case 6: src[0] = 1; break;
			case 7: src[0] = 74; break;
			case 8: src[0] = 0; break;
		}
		break;
	case 36:
		switch (task){
			case 1: src[0] = (byte) (general_command_dont_send[36]); break;
			case 2: src[0] = 0; break;
			case 3: src[0] = 0; break;
			case 4: src[0] = 0; break;
			case 5: message.append(""); break;
			case 6: src[0] = 1; break;
			case 7: src[0] = 112; break;
			case 8: src[0] = 0; break;
		}
		break;
	case 37:
		switch (task){
			case 1: src[0] = (byte) (general_command_dont_send[37]); break;
			case 2: src[0] = 0; break;
			case 3: src[0] = 0; break;
			case 4: src[0] = 0; break;
			case 5: message.append(""); break;
			case 6: src[0] = 1; break;
			case 7: src[0] = 113; break;
			case 8: src[0] = 0; break;
		}
		break;
	case 38:
		switch (task){
			case 1: src[0] = (byte) (general_command_dont_send[38]); break;
			case 2: src[0] = 0; break;
			case 3: src[0] = 0; break;
			case 4: src[0] = 0; break;
			case 5: message.append(""); break;
			case 6: src[0] = 1; break;
			case 7: src[0] = 114; break;
			case 8: src[0] = 0; break;
		}
		break;
	case 39:
		switch (task){
			case 1: src[0] = (byte) (general_command_dont_send[39]); break;
			case 2: src[0] = 0; break;
			case 3: src[0] = 0; break;
			case 4: src[0] = 0; break;
			case 5: message.append(""); break;
			case 6: src[0] = 1; break;
			case 7: src[0] = 115; break;
			case 8: src[0] = 0; break;
		}
		break;
	case 40:
		switch (task){
			case 1: src[0] = (byte) (general_command_dont_send[40]); break;
			case 2: src[0] = 0; break;
			case 3: src[0] = 0; break;
			case 4: src[0] = 0; break;
			case 5: message.append(""); break;
			case 6: src[0] = 1; break;
			case 7: src[0] = 116; break;
			case 8: src[0] = 0; break;
		}
		break;
	case 41:
		switch (task){
			case 1: src[0] = (byte) (general_command_dont_send[41]); break;
			case 2: src[0] = 0; break;
			case 3: src[0] = 0; break;
			case 4: src[0] = 0; break;
			case 5: message.append(""); break;
			case 6: src[0] = 1; break;
			case 7: src[0] = 117; break;
			case 8: src[0] = 0; break;
		}
		break;
	case 42:
		switch (task){
			case 1: src[0] = (byte) (general_command_dont_send[42]); break;
			case 2: src[0] = 0; break;
			case 3: src[0] = 0; break;
			case 4: src[0] = 0; break;
			case 5: message.append(""); break;
			case 6: src[0] = 1; break;
			case 7: src[0] = 118; break;
			case 8: src[0] = 0; break;
		}
		break;
	case 43:
		switch (task){
			case 1: src[0] = (byte) (general_command_dont_send[43]); break;
			case 2: src[0] = 0; break;
			case 3: src[0] = 0; break;
			case 4: src[0] = 0; break;
			case 5: message.append(""); break;
			case 6: src[0] = 1; break;
			case 7: src[0] = 119; break;
			case 8: src[0] = 0; break;
		}
		break;
	case 44:
		switch (task){
			case 1: src[0] = (byte) (general_command_dont_send[44]); break;
			case 2: src[0] = 0; break;
			case 3: src[0] = 0; break;
			case 4: src[0] = 0; break;
			case 5: message.append(""); break;
			case 6: src[0] = 1; break;
			case 7: src[0] = 120; break;
			case 8: src[0] = 0; break;
		}
		break;
	case 45:
		switch (task){
			case 1: src[0] = (byte) (general_command_dont_send[45]); break;
			case 2: src[0] = 0; break;
			case 3: src[0] = 0; break;
			case 4: src[0] = 0; break;
			case 5: message.append(""); break;
			case 6: src[0] = 1; break;
			case 7: src[0] = 121; break;
			case 8: src[0] = 0; break;
		}
		break;
	case 46:
	case 47:
	case 48:
	case 49:
	case 50:
	case 51:
	case 52:
	case 53:
		switch (task){
			case 1: src[0] = (byte) (general_command_dont_send[index]); break;
			case 2: src[0] = 0; break;
			case 3: src[0] = (byte) (general_command_print_on_screen[index]); break;
			case 4: src[0] = (byte) (general_command_index_on_screen[index]); break;
			case 5: message.append(""); break;
			case 6: src[0] = 1; break;
			case 7: src[0] = 122; break;
			case 8: src[0] = 1; break;
			case 9: 
				// Setting virtual_lcd_row is a side effect of fetching the payload, so item 9 must
				// be asked for before the matching 'z' reply is decoded.
				virtual_lcd_row = index-46;
				src[0] = (byte) virtual_lcd_row;
				break;
		}
		break;
	case 54:
		switch (task){
			case 1: src[0] = (byte) (general_command_dont_send[index]); break;
			case 2: src[0] = 0; break;
			case 3: src[0] = (byte) (general_command_print_on_screen[index]); break;
			case 4: src[0] = (byte) (general_command_index_on_screen[index]); break;
			case 5: message.append(""); break;
			case 6: src[0] = 1; break;
			case 7: src[0] = 75; break;
			case 8: src[0] = 2; break;
			case 9: 
				src[0] = general_command_payload[54][0];
				src[1] = general_command_payload[54][1];
				break;
		}
		break;
	case 55:
		switch (task){
			case 1: src[0] = (byte) (general_command_dont_send[index]); break;
			case 2: src[0] = 0; break;
			case 3: src[0] = (byte) (general_command_print_on_screen[index]); break;
			case 4: src[0] = (byte) (general_command_index_on_screen[index]); break;
			case 5: message.append(""); break;
			case 6: src[0] = 1; break;
			case 7: src[0] = 76; break;
			case 8: src[0] = 2; break;
			case 9: 
				src[0] = general_command_payload[55][0];
				src[1] = general_command_payload[55][1];
				break;
		}
		break;
	case 56:
		switch (task){
			case 1: src[0] = (byte) (general_command_dont_send[index]); break;
			case 2: src[0] = 0; break;
			case 3: src[0] = (byte) (general_command_print_on_screen[index]); break;
			case 4: src[0] = (byte) (general_command_index_on_screen[index]); break;
			case 5: message.append(""); break;
			case 6: src[0] = 1; break;
			case 7: src[0] = 77; break;
			case 8: src[0] = 2; break;
			case 9: 
				src[0] = general_command_payload[56][0];
				src[1] = general_command_payload[56][1];
				break;
		}
		break;
	case 57:
		switch (task){
			case 1: src[0] = (byte) (general_command_dont_send[index]); break;
			case 2: src[0] = 0; break;
			case 3: src[0] = (byte) (general_command_print_on_screen[index]); break;
			case 4: src[0] = (byte) (general_command_index_on_screen[index]); break;
			case 5: message.append(""); break;
			case 6: src[0] = 1; break;
			case 7: src[0] = 78; break;
			case 8: src[0] = 2; break;
			case 9: 
				src[0] = general_command_payload[57][0];
				src[1] = general_command_payload[57][1];
				break;
		}
		break;
	case 58:
		switch (task){
			case 1: src[0] = (byte) (general_command_dont_send[index]); break;
			case 2: src[0] = 0; break;
			case 3: src[0] = (byte) (general_command_print_on_screen[index]); break;
			case 4: src[0] = (byte) (general_command_index_on_screen[index]); break;
			case 5: message.append(""); break;
			case 6: src[0] = 1; break;
			case 7: src[0] = 79; break;
			case 8: src[0] = 2; break;
			case 9: 
				src[0] = general_command_payload[58][0];
				src[1] = general_command_payload[58][1];
				break;
		}
		break;
	case 59:
		switch (task){
			case 1: src[0] = (byte) (general_command_dont_send[59]); break;
			case 2: src[0] = 0; break;
			case 3: src[0] = 0; break;
			case 4: src[0] = 0; break;
			case 5: message.append(""); break;
			case 6: src[0] = 1; break;
			case 7: src[0] = 44; break;
			case 8: src[0] = 0; break;
		}
		break;
	case 60:
		switch (task){
			case 1: src[0] = (byte) (general_command_dont_send[60]); break;
			case 2: src[0] = 0; break;
			case 3: src[0] = 0; break;
			case 4: src[0] = 0; break;
			case 5: message.append(""); break;
			case 6: src[0] = 1; break;
			case 7: src[0] = 45; break;
			case 8: src[0] = 0; break;
		}
		break;
	case 61:
		switch (task){
			case 1: src[0] = (byte) (general_command_dont_send[61]); break;
			case 2: src[0] = 0; break;
			case 3: src[0] = 0; break;
			case 4: src[0] = 0; break;
			case 5: message.append(""); break;
			case 6: src[0] = 1; break;
			case 7: src[0] = 46; break;
			case 8: src[0] = 1; break;
			// Single zero payload byte.
			case 9: src[0] = 0; break;
		}
		break;
	case 62:
		switch (task){
			case 1: src[0] = (byte) (general_command_dont_send[62]); break;
			case 2: src[0] = 0; break;
			case 3: src[0] = 0; break;
			case 4: src[0] = 0; break;
			case 5: message.append(""); break;
			case 6: src[0] = 1; break;
			case 7: src[0] = 47; break;
			case 8: src[0] = 0; break;
		}
		break;
	default:
		// Indices outside 0 to 62 return false with src untouched.
		continues = false;
	}
	return continues;
	}

	/**
	 * Copies exactly 128 bytes, so payload_param and general_command_payload[index] must each hold
	 * at least 128 bytes. index must be below 63.
	 */
	public boolean SetupGeneralCommand(int index, int link_index, byte[] payload_param, int print_on_screen_param, int index_on_screen_param) {

	    // 0 means the command is sent; ResetGeneralCommands sets every slot to 1.
	    general_command_dont_send[index] = 0;

	    // link_index must be 0 to 511; a second call with the same link_index replaces the earlier
	    // index in that slot.
	    general_command_links[link_index] = index;
	    
	    for(int i = 0; i < 128; i++) {
			general_command_payload[index][i] = payload_param[i];
		}

	    // Print flag and line are returned by items 3 and 4 of GeneralCommand for the indices that
	    // read them.
	    general_command_print_on_screen[index] = print_on_screen_param;
	    general_command_index_on_screen[index] = index_on_screen_param;

	    // Always true; an index outside the arrays throws instead of returning false.
	    return true;
	}
	
	/**
	 * Returns the general command index held by the link_index-th non-negative slot, counting in
	 * array order and skipping -1 entries. For slots [-1, 5, -1, 9, ...] a link_index of 1 gives
	 * 9, found in slot 3. When fewer active slots exist it returns -1.
	 */
	public int GetLinkGeneralCommand(int link_index) {
	    int i = 0;  // main loop 
	    int active_link_index = 0;

	    i = 0;
	    active_link_index = 0;

	    while(i < general_command_links.length) {

		if(general_command_links[i] >= 0) {
		    if(active_link_index == link_index) {
			break;
		    } else {
			active_link_index++;
		    }
		}
		i++;
	    }

	    // Reaching the end of the array means no slot matched.
	    if(i == general_command_links.length) {
		return -1;
	    } else {
		return general_command_links[i];
	    }
	}

	/**
	 * Returns display text for one reply. protocol selects the decoder, address is the EEPROM
	 * address for '#' replies, data_in is the reply as text and payload_in its raw bytes. Several
	 * branches also change state: the EEPROM mirrors, prpd_data and the PD scores,
	 * virtual_lcd_screen, and the upgrade settings and packet index.
	 */
	public String DecodeResponse(char protocol, int address, String data_in, byte[] payload_in) {

	    // Result for the '#' branches, which break out of the switch and return it at the end.
	    String temp_data = new String("");

	    int i, j, temp1_int, temp3_int, N;

	    switch(protocol) {
	    // Replies for 0x11, 'P', 'T' and 'V' are returned unchanged as a new string.
	    case '\u0011':
	    	return new String(data_in);

	    case 'P':
	    	return new String(data_in);

	    case 'T':
	    	return new String(data_in);
	    
	    case 'V':
	    	return new String(data_in);

	    // Every branch of '0' returns, so control never falls through into '#'.
	    case '0':
	    	//switch based on type
	    	if(type == 2) {
	    		
				// The second payload byte decides: 'N', as in "ON", sets pd_alarm_eeprom[18] to 1
				// and anything else sets it to 0; the caller gets empty text.
				if((char)payload_in[1] == 'N') { 
					pd_alarm_eeprom[18] = 1;
			    } else {
					pd_alarm_eeprom[18] = 0;
			    }
				
				return "";
				
		    } else if(type == 1) {
		    	
			// Type 1 gets the localized on or off text instead of a mirrored byte.
			if((char)payload_in[1] == 'N') { 
				temp_data = new String(ctx.getResources().getString(R.string.on_lang_string));
		    } else {
				temp_data = new String(ctx.getResources().getString(R.string.off_lang_string));
		    }
			
			return temp_data;
			
		    } else {
		    	return "";
		    }
		case '#': 	        	
		    // Types 2 and 3 format the byte per address and mirror it; every path reads
		    // payload_in[0], so payload_in must hold at least one byte.
		    if( (type == 2) || (type == 3)) {
		    	
		    	System.out.println("IPEC_Mob_Prog: address " + address);
		    	System.out.println("IPEC_Mob_Prog: byte READ " + payload_in[0]);

				switch (address) {
				case 0: 
		    		// Address 0: 0 shows the fifty-hertz text, any other byte the sixty-hertz one.
		    		if(payload_in[0] == 0) {
		    			temp_data = new String(ctx.getResources().getString(R.string.fifty_hz_lang_string));
		    		} else {
		    			temp_data = new String(ctx.getResources().getString(R.string.sixty_hz_lang_string));
		    	    }
		    		break;					
				case 3: 
		    		if(payload_in[0] == 0) {  // English
		    			temp_data = new String(ctx.getResources().getString(R.string.english_lang_string));
		    		} else if (payload_in[0] == 1) {  // French
		    			temp_data = new String(ctx.getResources().getString(R.string.french_lang_string));
		    		} else if (payload_in[0] == 2) {  // German
		    			temp_data = new String(ctx.getResources().getString(R.string.german_lang_string));
		    		} else if (payload_in[0] == 3) {  // Spanish
		    			temp_data = new String(ctx.getResources().getString(R.string.spanish_lang_string));
		    		} else {  // Extra
		    			temp_data = new String(ctx.getResources().getString(R.string.extra_lang_string));
		    	    }
		    		break;
				case 20: 
		    		// Address 20: 1 to 4 each have their own string and every other value, 0
		    		// included, shows the month string.
		    		if(payload_in[0] == 1) {
					temp_data = new String(ctx.getResources().getString(R.string.one_minute_observer_lang_string));
				} else if(payload_in[0] == 2) {	
					temp_data = new String(ctx.getResources().getString(R.string.one_hour_observer_lang_string));								
				} else if (payload_in[0] == 3) {
					temp_data = new String(ctx.getResources().getString(R.string.one_day_observer_lang_string));
				} else if (payload_in[0] == 4) {
					temp_data = new String(ctx.getResources().getString(R.string.one_week_observer_lang_string));
				} else {
					temp_data = new String(ctx.getResources().getString(R.string.one_month_observer_lang_string));
				} 
		    		break;
				// Mobile-number addresses 45 to 65 pass the text reply through.
				case 45: 
				case 46: 
				case 47: 
				case 48: 
				case 49: 
				case 50: 
				case 51: 
				case 52: 
				case 53: 
				case 54: 
				case 55: 
				case 56: 
				case 57: 
				case 58: 
				case 59: 
				case 60: 
				case 61: 
				case 62: 
				case 63: 
				case 64: 
				case 65: 
					temp_data = new String(data_in);
		    		break;
				// Serial-number addresses 10 to 17 pass the text reply through; the default case
				// does the same for every other address.
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
				case 15:
				case 16:
				case 17:
					temp_data = new String(data_in);
		    		break;
				// 65535 returns the raw byte as a signed number, so 0xC8 shows as -56.
				case 65535:
					temp_data = String.valueOf(payload_in[0]);
		    		break;
				default:
					temp_data = new String(data_in);
					break;
				}
				//record the changes in eeprom as well
				if((address >= 0) && (address < pd_alarm_eeprom.length)) {
					pd_alarm_eeprom[address] = payload_in[0];
				} //all other addresses don't change eeprom
				break;
						
			} else if(type == 1) {
				// Adds nothing; SGS addresses are used as given.
				address = address + 0;
		    	System.out.println("IPEC_Mob_Prog: address " + address);
		    	System.out.println("IPEC_Mob_Prog: byte READ " + payload_in[0]);
					switch(address) {
					case 0: 
						if(payload_in[0] == 0) {
							temp_data = new String(ctx.getResources().getString(R.string.fifty_hz_lang_string));
						} else {
							temp_data = new String(ctx.getResources().getString(R.string.sixty_hz_lang_string));
						}
						break;
					// Addresses 9 and 22: only 1 shows as on, every other value as off.
					case 9: 
					case 22: 
					    if(payload_in[0] == 1) {
					    	temp_data = new String(ctx.getResources().getString(R.string.on_lang_string));
					    } else {
					    	temp_data = new String(ctx.getResources().getString(R.string.off_lang_string));
					    }
						break;
					case 2: 
						// In simulation mode address 2 always shows 15.
						if(!simulation_mode) {	
							temp_data = String.valueOf(payload_in[0]);
						} else {
							temp_data = String.valueOf(15);
						}
						break;
					case 65535:
						temp_data = String.valueOf(payload_in[0]);
						break;
					case 50: 
						if(!simulation_mode) {	
							temp_data = String.valueOf(payload_in[0]);
						} else {							
							System.out.println("IPEC_Mob_Prog: mV_to_pC_factor_entered_100 " + mV_to_pC_factor_entered_100);
							// Simulation derives the integer part from the entered factor: 1234
							// gives (int)(12.34) = 12; below 100 it shows 20.
							if(mV_to_pC_factor_entered_100 >= 100) {
								temp1_int = (int)(mV_to_pC_factor_entered_100/100.0);
								System.out.println("IPEC_Mob_Prog: temp_int " + temp1_int);
							} else {
								temp1_int = 20;
							}
							temp_data = String.valueOf(temp1_int);
						}
						break;
					case 51: 
						if(!simulation_mode) {	
							temp_data = String.valueOf(payload_in[0]);
						} else {
							System.out.println("IPEC_Mob_Prog: mV_to_pC_factor_entered_100 " + mV_to_pC_factor_entered_100);
		    				if(mV_to_pC_factor_entered_100 >= 100) {
								// The decimal part is the entered factor minus its hundreds: 1234
								// - 12 * 100 = 34; below 100 it shows 50.
								temp1_int = mV_to_pC_factor_entered_100 - (int)(mV_to_pC_factor_entered_100/100.0)*100;
		    					System.out.println("IPEC_Mob_Prog: temp_int " + temp1_int);
		    				} else {
		    					temp1_int = 50;
		    				}
						temp_data = String.valueOf(temp1_int);
						}
						break;
					case 39: 
					    // 0xFF reads as -1 and shows "--"; 0 to 9 get a leading zero, so 5 shows
					    // "05"; other values, negative ones included, are shown as they are.
					    if(payload_in[0] == -1) {
					    	temp_data = "--"; 
					    } else if((payload_in[0] >= 0) && (payload_in[0] < 10)) {
					    	temp_data = "0";
					    	temp_data += String.valueOf(payload_in[0]);
					    } else {
					    	temp_data = String.valueOf(payload_in[0]);
					    }
						break;
					case 40: 
					    if(payload_in[0] == -1) {
					    	temp_data = "--";
					    } else if((payload_in[0] >= 0) && (payload_in[0] < 10)) {   
					    	temp_data = "0";
					    	temp_data += String.valueOf(payload_in[0]);
					    } else {
					    	temp_data = String.valueOf(payload_in[0]);
					    }
						break;
					case 41: 
					    if(payload_in[0] == -1) { // INVALID_EEPROM_VALUE_FLAG
					    	temp_data = "----";
					    } else {
				    		// Any other byte is shown as 2000 plus its signed value.
				    		temp1_int = payload_in[0];
				    		temp1_int += 2000;
				    		temp_data = String.valueOf(temp1_int);
					    }
						break;
					default: 
					    temp_data = new String(data_in);
						break;
					}
				//record the changes in eeprom as well
				if( (address >= 0) && (address <= 22) ) {
					pd_sgs_eeprom[address] = payload_in[0];
				} //all other addresses don't change eeprom
				break;

			} else if(type == 4) {
				
				System.out.println("IPEC_Mob_Prog: address " + address);
				System.out.println("IPEC_Mob_Prog: byte READ " + payload_in[0]);	
				
				switch (address) {
				case 65535:
					temp_data = String.valueOf(payload_in[0]);
		    		break;
				case 11:
				case 12:
				case 13:
				case 14:
				case 15:
				case 16:
				case 17:
				case 18:
					temp_data = new String(data_in);
		    		break;
				default:
					temp_data = new String(data_in);
					break;
				}
				//record the changes in eeprom as well
				if((address >= 0) && (address < pd_alarm_eeprom.length)) {
					pd_alarm_eeprom[address] = payload_in[0];
				} //all other addresses don't change eeprom
				break;

			} else {
				// Types other than 1 to 4 return the empty temp_data.
				return temp_data;
			}
		case '\u0016': 
			// 0x16 replies always read OK.
			return new String("OK");

		case '\u0017': 
			// data_in must be at least six characters long, since substring(0, 6) is taken on both
			// paths; a reply starting with "FAILED" leaves prpd_data and the scores unchanged.
			if(data_in.substring(0, 6).equals("FAILED")) {
			    System.out.println("IPEC_Mob_Prog: --------------------- BT_COMM_PROT_GET_CYCLE_DATA_COMMAND response FAILED!!!!");
				return new String("FAILED");

			} else {
				// Spread the received bins (capped at 80) over the PRPD array, then track the highest PD and noise so far
				j = 0;
				// Each received bin is repeated 256 / prpd_resolution times, so 32, 64 and 128
				// bins all fill 256 entries; 32 × 8 = 256. Any other resolution is copied one to
				// one. prpd_data must hold at least 256 entries, or prpd_resolution entries for
				// other resolutions. Bytes are read unsigned, so stored values range from 0 to 80.
				for(i = 0; (i < prpd_resolution) && (i < payload_in.length); i++) {
				    temp1_int = payload_in[i] & 0xFF;
				    
				    // For example 0xC8 reads as 200 and is stored as 80. With resolution 64, bin 3
				    // fills entries 12 to 15.
				    if(temp1_int > 80) {
				    	temp1_int = 80;
				    }
				    
				    switch(prpd_resolution) {
				    case 32:
				    	prpd_data[j] = temp1_int;
				    	prpd_data[j+1] = temp1_int;
				    	prpd_data[j+2] = temp1_int;
				    	prpd_data[j+3] = temp1_int;
				    	prpd_data[j+4] = temp1_int;
				    	prpd_data[j+5] = temp1_int;
				    	prpd_data[j+6] = temp1_int;
				    	prpd_data[j+7] = temp1_int;
				    	j += 8;
				    	break;
				    case 64:
				    	prpd_data[j] = temp1_int;
				    	prpd_data[j+1] = temp1_int;
				    	prpd_data[j+2] = temp1_int;
				    	prpd_data[j+3] = temp1_int;
				    	j += 4;
				    	break;
				    case 128:
				    	prpd_data[j] = temp1_int;
				    	prpd_data[j+1] = temp1_int;
				    	j += 2;
				    	break;	
				    case 256:
				    	prpd_data[j] = temp1_int;
				    	j += 1;
				    	break;
				    default:
				    	prpd_data[j] = temp1_int;
				    	j += 1;
				    	break;
				    }
				    
				}				
				// Scores are cleared first, so a cycle where the detector finds nothing leaves
				// zeros.
				pd_component = 0;
				noise_component = 0;
				
				// Both detectors receive prpd_resolution and prpd_data; only a positive return
				// leads to reading the scores.
				if(PD_CRITICALITY_USE_PD_NOISE_ALGORITHM) {
				    temp3_int = Utility.pd_alarm_pd_noise_detection_algorithm (prpd_resolution, 16, prpd_type, 2, 6, 2, 20, prpd_data, use_new_ae_algorithm);
				} else {

				    temp3_int = Utility.pd_alarm_detection_highest(prpd_resolution, prpd_data);
				}
					
				// IsPd, IsNoise and the component getters read results that Utility kept from the
				// detector call just made, so they must follow it.
				if(temp3_int > 0) {
					if(Utility.IsPd()) {
						pd_component = Utility.getPdComponent();
					}  else {
						pd_component = 0;
					}
					if(Utility.IsNoise()) {
						noise_component = Utility.getNoiseComponent();
					} else {
						noise_component = 0;
					}
					// Save PD/Noise max
					if(pd_component > max_pd) {
						max_pd = pd_component;
					} 
					if(noise_component > max_noise) {
						max_noise = noise_component;
					}

				}
				
				// Returns the first six characters of the reply, not the data itself.
				return data_in.substring(0, 6);
			}					
		case 'z':
			// Rows beyond 7 are clamped to 7.
			if(virtual_lcd_row >= 8) {
				virtual_lcd_row = 7;
			}

			// Up to 256 payload bytes are copied from byte-row virtual_lcd_row on, so one reply
			// can fill that row and the next; the length check stops at the end of the screen, so
			// row 7 takes only 128 bytes. Types other than 1 and 2 still answer OK without storing
			// anything.
			if(type == 2) {
				N=256;
				for(i = 0; (i < N) && (i < payload_in.length) && (virtual_lcd_row*128 + i < virtual_lcd_screen.length); i++) {
					virtual_lcd_screen[virtual_lcd_row*128 + i] = payload_in[i];
				}
			} else if(type == 1) {
				N=256;
				for(i = 0; (i < N) && (i < payload_in.length) && (virtual_lcd_row*128 + i < virtual_lcd_screen.length); i++) {
					virtual_lcd_screen[virtual_lcd_row*128 + i] = payload_in[i];
				}
			}
			return new String("OK");
			
		case 'Q': 
			// 'Q' and 'R' report the locally known packet count and size rather than parsing the
			// reply.
			return Integer.toString(transmitter_firmware_upgrade_num_of_packets);
			
		case 'R': 
			return Integer.toString(transmitter_firmware_upgrade_bytes_per_packet);
			
		case 'S': 
			// Matches any reply containing "AIL", such as "FAILED". A failure stops the packet
			// loop by setting don't-send and cutting iterations to the failed index plus one,
			// blocks the start-application state, flags the upgrade failed and returns the failed
			// index.
			if(data_in.contains("AIL")) {
				System.out.println("IPEC_Mob_Prog: --------------------- BT_COMM_PROT_SEND_SINGLE_PACKET_COMMAND packet FAILED!!!!");

				// Stop sending packets and do not start the application
				TRANSMITTER_STATE_SEND_SINGLE_PACKET_dont_send = 1;

				TRANSMITTER_STATE_SEND_START_APPLICATION_dont_send = 1;

				TRANSMITTER_STATE_SEND_SINGLE_PACKET_iterations = transmitter_firmware_index_packet + 1;
				
				transmitter_firmware_upgrade_failed = true;
				
				return Integer.toString(transmitter_firmware_index_packet);
			} else {
				System.out.println("IPEC_Mob_Prog: --------------------- BT_COMM_PROT_SEND_SINGLE_PACKET_COMMAND packet: " + transmitter_firmware_index_packet);
				// Success moves to the next packet and returns the index just acknowledged: at
				// index 4 it returns "4" and leaves the index at 5.
				transmitter_firmware_index_packet++;
				return Integer.toString(transmitter_firmware_index_packet-1);	
			}
		case 'U':
			// Reply to the status request: OK needs a non-zero first byte and no earlier packet
			// failure.
			if((payload_in[0] != 0) && (!transmitter_firmware_upgrade_failed)) {
				return new String(ctx.getResources().getString(R.string.ok_protocol_lang_string));
			} else {
				return new String(ctx.getResources().getString(R.string.failed_protocol_lang_string));	
			}
		case '\u0010':
			// Only during state 2 does the firmware-version reply change the plan. Text with "b1"
			// or "b2" turns states 3 to 6 off; any other text enables entering test mode and
			// starting the bootloader, keeps leaving test mode off, and turns bootloader discovery
			// into a silent busy wait of 3000 iterations.
			if(transmitter_firmware_upgrade_state == 2) {
				if( (data_in.contains("b1")) || (data_in.contains("b2")) ) { 
					TRANSMITTER_STATE_SEND_ENTER_TEST_MODE_dont_send 		  = 1;
					TRANSMITTER_STATE_SEND_EXIT_TEST_MODE_dont_send 		  = 1;
					TRANSMITTER_STATE_SEND_START_BOOTLOADER_dont_send 		  = 1;
					TRANSMITTER_STATE_DISCOVERING_BOOTLOADER_dont_send 		  = 1;
				} else {
					TRANSMITTER_STATE_SEND_ENTER_TEST_MODE_dont_send 		  	= 0;
					TRANSMITTER_STATE_SEND_EXIT_TEST_MODE_dont_send 			= 1;
					TRANSMITTER_STATE_SEND_START_BOOTLOADER_dont_send 			= 0;
					TRANSMITTER_STATE_DISCOVERING_BOOTLOADER_dont_send 			= 1;
					TRANSMITTER_STATE_DISCOVERING_BOOTLOADER_busy_wait 			= 1;
					TRANSMITTER_STATE_DISCOVERING_BOOTLOADER_iterations 		= 3000;
					TRANSMITTER_STATE_DISCOVERING_BOOTLOADER_print_on_screen 	= 0;
					TRANSMITTER_STATE_DISCOVERING_BOOTLOADER_index_on_screen 	= 0;
				}
			}
			
			// The reply text is returned in every state.
			return new String(data_in); 
			
		default:
			return new String(data_in);
	    }	    

	    // Reached only through the '#' branches for types 1 to 4.
	    return temp_data;
    }
    


    /**
     * Reads the whole file to count its bytes, then rounds up to 32-byte packets: 64 bytes give 2
     * and 65 give 3. Returns -1 with no file; a read error is swallowed and the bytes counted so
     * far are used, giving 0 if the file cannot be opened.
     */
    public int get_number_of_packets_binary_file() {
        if(fw_upgrade_filename==null) { return -1; }
        int total_number_of_bytes=0;
        try (FileInputStream is = new FileInputStream(fw_upgrade_filename)) {

            byte[] buffer = new byte[1024];
            int readBytes = 0;



            // read returns -1 at the end of the file, which ends the loop.
            while((readBytes = is.read(buffer)) > 0) {
                total_number_of_bytes = total_number_of_bytes+readBytes;

                buffer = new byte[1024];
            }

        } catch (IOException e) {}

        System.out.println("IPEC_Mob_Prog: get_number_of_packets_binary_file total_number_of_bytes "+total_number_of_bytes);
        // each RF packet carries 32 bytes of payload
        int number_of_packets=total_number_of_bytes/32;
        if(total_number_of_bytes%32!=0) { number_of_packets++; }
        // Simulation sends an eighth of the packets, rounding down: 157 becomes 19.
        if(simulation_mode) { number_of_packets=number_of_packets/8; }
        System.out.println("IPEC_Mob_Prog: get_number_of_packets_binary_file number_of_packets "+number_of_packets);
        return number_of_packets;
    }

    /**
     * Returns 1 and stores packet packet_number in transmitter_firmware_upgrade_packet, or -1 for
     * no file, a non-positive total or an index outside 0 to total - 1. Each call reopens the file
     * and reads 32 bytes at a time from the start, so packet n costs n + 1 reads.
     */
    int get_packet_binary_file(int packet_number, int total_number_of_packets) {
        if(fw_upgrade_filename==null) { return -1; }
        if(total_number_of_packets<=0) { return -1; }
        if(packet_number <0) { return -1; }
        if(packet_number>= total_number_of_packets) { return -1; }

        int current_packet_number=0;

        try (FileInputStream is = new FileInputStream(fw_upgrade_filename)) {

            byte[] small_buffer = new byte[64];
            int small_readBytes =0;

            // Asks for at most 32 bytes into a 64-byte buffer; the final read of a file whose size
            // is not a multiple of 32 gives the last, shorter packet.
            while((small_readBytes = is.read(small_buffer,0,32)) > 0) {

                if(current_packet_number==packet_number) {
                    // Copies small_readBytes bytes, 32 for every packet except possibly the last.
                    for(int i=0; i<small_readBytes; i++) {
                        transmitter_firmware_upgrade_packet[i]=small_buffer[i];
                    }
                    return 1;
                }

                current_packet_number++;
                small_buffer = new byte[64];
            }

        } catch (IOException e) {}

        // Returns -1 when the file ends before packet_number is reached or cannot be read, as
        // for invalid arguments or no file.
        return -1;
    }


    /**
     * Returns the expanded value at position, or 0 at or beyond prpd_resolution; position must not
     * be negative.
     */
    public int GetPRPDData(int position) {
        if(position<prpd_resolution) {
            return prpd_data[position];
        }

        return 0;
    }

    /**
     * Same, bounded by the full 256 entries instead.
     */
    public int GetPRPDDataFullResolution(int position) {
        if(position<256) {
            return prpd_data[position];
        }

        return 0;
    }

    public int GetDecimationFactor() {
        return prpd_decimation;
    }


    /**
     * Other values are ignored and the previous factor is kept.
     */
    public void SetDecimationFactor(int desired_decimation_factor) {
        if(desired_decimation_factor==1 || desired_decimation_factor==2 || desired_decimation_factor==4 || desired_decimation_factor==8) {
            prpd_decimation=desired_decimation_factor;
        }
    }

    /**
     * No bounds check: position must be 0 to 1023.
     */
    public byte GetVirtualLCDData(int position) {
        return virtual_lcd_screen[position];
    }

    /**
     * Positions above 22 return 0; negative positions are not checked.
     */
    public byte GetPDSGSEeprom(int position) {
        if(position<=22) {
            return pd_sgs_eeprom[position];
        }

        return 0;
    }

    /**
     * Positions 1024 and above return 0.
     */
    public byte GetPDAlarmEeprom(int position) {
        if(position<1024) {
            return pd_alarm_eeprom[position];
        }

        return 0;
    }



    /**
     * Looks up a serial number in the devices file, whose records are "serial:id;" with the newest
     * first, as saveCurrentDeviceAsKnown prepends. The comparison ignores case and stops at the
     * first match, so the newest record wins. For "ABC:12;XYZ:;" and "xyz" it returns true, sets
     * device_id to -1 because the id is empty, and sets name to "xyz".
     */
    public boolean checkIfDeviceIsKnown(String serial_number_to_check) {
        boolean serial_number_found=false;

        String read_string = Storage.readStringFromAPrivateFile("ipec_devices.txt");
        System.out.println("IPEC_Mob_Prog: current IPEC_DEVICES_FILE_PATH "+read_string);

        // Content of two characters or fewer counts as no records.
        if(read_string.length()>2) {
            String [] tokens1 = read_string.split(";");
            if(tokens1[0]!=null) {
                for(int i=0; i<tokens1.length; i++) {
                    // The -1 limit keeps a trailing empty id, so "XYZ:" splits into "XYZ" and an
                    // empty string.
                    String [] tokens2 = tokens1[i].split(":", -1);
                    if(tokens2.length>0) {
                        if(tokens2[0].length()>0) {
                            if(tokens2[0].equalsIgnoreCase(serial_number_to_check)) {
                                // A non-empty id is parsed with Integer.parseInt.
                                if(tokens2[1].length()>0) { device_id=Integer.parseInt(tokens2[1]); }
                                else { device_id=-1; }
                                serial_number_found=true;
                            }
                        }
                    }

                    if(serial_number_found) {
                        break;
                    }
                }

            }
        }

        if(serial_number_found) {
            name=serial_number_to_check;
            System.out.println("IPEC_Mob_Prog: Device found -> DEVICE ID "+device_id+", SERIAL NUMBER "+name);


        } else {
            // A miss resets device_id to -1 but keeps the current name.
            device_id = -1;
            System.out.println("IPEC_Mob_Prog: Device NOT found!");
        }


        return serial_number_found;
    }

    /**
     * Prepends "name:device_id;" to the devices file without removing older records for the same
     * name, so the newest record is the one checkIfDeviceIsKnown finds. With content "A:3;", name
     * B and id 7 the file becomes "B:7;A:3;".
     */
    public void saveCurrentDeviceAsKnown() {
        String read_string = Storage.readStringFromAPrivateFile("ipec_devices.txt");
        System.out.println("IPEC_Mob_Prog: current content of IPEC_DEVICES_FILE_PATH "+read_string);

        StringBuilder sb = new StringBuilder();
        sb.append(name);
        sb.append(":");
        sb.append(String.valueOf(device_id));
        sb.append(";");
        System.out.println("IPEC_Mob_Prog: saving sn/id to IPEC_DEVICES_FILE_PATH "+sb.toString());

        if(read_string.length()>0) {
            sb.append(read_string);
        }

        System.out.println("IPEC_Mob_Prog: new IPEC_DEVICES_FILE_PATH "+sb.toString());
        Storage.writeStringToAPrivateFile("ipec_devices.txt",sb.toString());
    }

    /**
     * Asks the server through Conn, request kind 2, about a serial number. A reply with an "error"
     * string stops there; otherwise "data" is parsed as an object and every element of its "sgs"
     * array that has an "id" sets device_id, so the last one wins. Success sets name to the
     * serial; failure sets device_id to -1 and name to "NONE".
     */
    public boolean validateDeviceOverTheNetwork(String serial_number_to_check) {
        boolean serial_number_found=false;
        String sn_temp_string;
        int int_id;

        JSONArray jArray;
        JSONObject jObject2;

        sn_temp_string = Conn.GET_from_URL(2, serial_number_to_check, null, null, null);

        if(sn_temp_string!=null) {
            try {
                JSONObject json = new JSONObject(sn_temp_string);

                String s = null;
                String z = null;
                String b = null;

                try {
                    // Any readable "error" value, even an empty one, means the data is never
                    // examined.
                    s = json.getString("error");
                    if(s.length()>0) {
                        System.out.println("IPEC_Mob_Prog: error_string "+s);
                    }
                } catch(JSONException e) {
                    try {
                        z = json.getString("data");
                        System.out.println("IPEC_Mob_Prog: data_string "+z);

                        JSONObject json2 = new JSONObject(z);

                        jArray = json2.getJSONArray("sgs");

                        if(jArray.length()>0) {
                            System.out.println("IPEC_Mob_Prog: jArray.length() " + jArray.length());

                            for(int i=0; i<jArray.length(); i++) {
                                try {
                                    jObject2 = jArray.getJSONObject(i);

                                    b = jObject2.getString("id");
                                    System.out.println("IPEC_Mob_Prog: id_string "+b);

                                    if(b!=null) {
                                        int_id = Integer.parseInt(b);
                                        device_id=int_id;
                                        serial_number_found=true;
                                    }
                                } catch(JSONException e22) {
                                    // An element without "id" clears the found flag, but a later
                                    // element with an id sets it again.
                                    serial_number_found=false;
                                }

                            }
                        }

                    } catch(JSONException e22) {
                        System.out.println("IPEC_Mob_Prog: data_string NULL");
                    }


                }
            } catch (JSONException e2) {

            }
        }

        // A null reply or unparsable JSON also ends here with found false.
        if(serial_number_found) {
            name=serial_number_to_check;
            System.out.println("IPEC_Mob_Prog: Device found -> SERIAL NUMBER "+name+" ID "+device_id);
        } else {
            device_id = -1;
            name="NONE";
            System.out.println("IPEC_Mob_Prog: Device NOT found -> SERIAL NUMBER "+serial_number_to_check);
        }


        return serial_number_found;
    }

    /**
     * Registers a serial number and firmware version through Conn, post kind 1, and, if the reply
     * confirms it, stores the returned id and sets name to the serial. A null serial or an
     * unconfirmed reply sets device_id to -1 and name to "NONE". The signed-in user id defaults to
     * "0" when Conn has none.
     */
    public boolean registerDeviceOverTheNetwork(String new_serial_number, String new_firmware_version) {
        boolean serial_number_found=false;
        String sn_temp_string = null;
        String id_temp_string = null;

        String created_temp=null;
        boolean ready_to_go=false;


        if(new_serial_number!=null) {
            // The creation time comes from Utility and is sent only in the full-system body.
            created_temp=Utility.GetDateAndTimeOfNow();

            ready_to_go=true;
        }



        if(ready_to_go==true) {
            String temp_id = Conn.getSignedInUserID();
            if(temp_id==null) { temp_id="0"; }

            System.out.println("IPEC_Mob_Prog: registerDeviceOverTheNetwork -> sn "+new_serial_number);
            System.out.println("IPEC_Mob_Prog: registerDeviceOverTheNetwork -> fw_version "+new_firmware_version);
            System.out.println("IPEC_Mob_Prog: registerDeviceOverTheNetwork -> user "+temp_id);
            System.out.println("IPEC_Mob_Prog: registerDeviceOverTheNetwork -> created "+created_temp);

            JSONObject json = new JSONObject();

            // In the full system the data goes as a JSON body; in the lite system Conn's
            // parameters are set instead and an empty JSON object is posted.
            if(!Conn.LITE_SYSTEM) {
                try {
                    json.put("serial", new_serial_number);
                    json.put("firmware", new_firmware_version);
                    // A user id that is not a number throws here, and the catch skips the
                    // remaining put, so "created" is not sent.
                    json.put("user", Integer.parseInt(temp_id));
                    json.put("created", created_temp);
                } catch(Exception g) {
                    System.out.println("IPEC_Mob_Prog: registerDeviceOverTheNetwork -> JSONException g");
                }


                String jsonStr = json.toString();
                System.out.println("IPEC_Mob_Prog: registerDeviceOverTheNetwork -> jsonStr "+jsonStr);

            } else {
                // Parameters are cleared before the new set is written.
                Conn.resetParameters();

                // Positional parameters; the serial, firmware version and user id go in the tenth
                // to twelfth of the seventeen places.
                Conn.setParameters("bla", "bla", "bla", "bla", "bla", "bla", "bla", "bla", "bla", new_serial_number, new_firmware_version, temp_id, "bla", "bla", "bla", "bla", "bla");
            }

            System.out.println("IPEC_Mob_Prog: ================================================================================================");
            System.out.println("IPEC_Mob_Prog: Upload ---> UPLOAD SGS - SN " + new_serial_number);
            System.out.println("IPEC_Mob_Prog: ================================================================================================");

            // Posted in both branches; only the lite branch sends its data through Conn's
            // parameters.
            sn_temp_string = Conn.POST_to_URL(1, json);
            System.out.println("IPEC_Mob_Prog: temp_string "+sn_temp_string);

            if(sn_temp_string!=null) {
                try {
                    JSONObject json8 = new JSONObject(sn_temp_string);

                    String s = null;
                    String z = null;
                    String b = null;

                    try {
                        // A reply without "error" leaves s null and counts as not registered.
                        s = json8.getString("error");
                    } catch(JSONException r) {
                        System.out.println("IPEC_Mob_Prog: registerDeviceOverTheNetwork -> returned string "+sn_temp_string);
                    }

                    if(s!=null && s.length()>0) {
                        System.out.println("IPEC_Mob_Prog: registerDeviceOverTheNetwork -> error_string "+s);
                        // An error string containing "201" is the success case; the id is then
                        // read from data, then sgs, then id, each parsed as a nested object.
                        if(s.contains("201")) {
                            // success, now get the id
                            z = json8.getString("data");
                            System.out.println("IPEC_Mob_Prog: registerDeviceOverTheNetwork -> data "+z);

                            if(z!=null) {
                                JSONObject json2 = new JSONObject(z);

                                b = json2.getString("sgs");
                                System.out.println("IPEC_Mob_Prog: sgs "+b);

                                if(b!=null) {
                                    JSONObject json3 = new JSONObject(b);

                                    b = json3.getString("id");
                                    System.out.println("IPEC_Mob_Prog: id "+b);

                                    id_temp_string=b;

                                }
                            }


                        }
                    }
                } catch (JSONException e2) {

                }
            }


            // The id must parse as an integer to become device_id.
            if(id_temp_string!=null) {
                serial_number_found=true;
                name=new_serial_number;
                device_id=Integer.parseInt(id_temp_string);
                System.out.println("IPEC_Mob_Prog: Device REGISTERED -> SERIAL NUMBER "+name+" ID "+device_id);
            } else {
                device_id = -1;
                name="NONE";
                System.out.println("IPEC_Mob_Prog: Device NOT REGISTERED! -> SERIAL NUMBER "+new_serial_number);
            }




        }
        else {
            device_id = -1;
            name="NONE";
            System.out.println("IPEC_Mob_Prog: Device NOT REGISTERED! -> SERIAL NUMBER "+new_serial_number);
        }

        return serial_number_found;
    }

    /**
     * Clears all drawing state: every pixel to the background colour, every hit counter to zero
     * and every virtual screen byte to zero. display_accumulative_prpd calls it at the start of
     * each frame when persistence is off.
     */
    public void reset_accumulative_prpd() {

        if(prpd_background==0) {

            for(int i=0; i<8192; i++) {
                array_accumulative[i]=0xffffffff;
            }

        } else {
            //color gray:#222222 - 0xFF222222

            for(int i=0; i<8192; i++) {

                array_accumulative[i]=(int)0xFF222222;

            }
        }


        for(int i=0; i<1024; i++) {
            for(int j=0; j<8; j++) {
                instances_accumulative[i][j]=0;
            }
        }

        // Clearing the virtual screen here also drops any rows stored by 'z' replies.
        for(int i=0; i<1024; i++) {
            virtual_lcd_screen[i]=0x00;
        }
    }


    /**
     * Clears the buffers and returns them as an empty 128 by 64 bitmap in the current background
     * colour, which also wipes accumulated persistence counts.
     */
    public Bitmap display_black_prpd() {

        reset_accumulative_prpd();


        // Stride 128 equals the width, so array_accumulative is read row by row.
        Bitmap bmp = Bitmap.createBitmap(array_accumulative,0,128,128,64,Bitmap.Config.ARGB_8888);

        return bmp;
    }




    /**
     * Read directly by display_accumulative_prpd when drawing in pC; getmVtopCFactor refreshes it.
     */
    public double mV_to_pC_factor;	//this will store the calibration of the device (mV to pC)
    
    /**
     * Draws prpd_data into virtual_lcd_screen and the hit counters, then colours each of the 8192
     * pixels by its count. The 256 entries become 128 columns, each as high as the larger of its
     * two entries after scaling, optionally converted to pC. Without persistence a filled bar is
     * drawn on cleared buffers; with persistence only dots are added, so counts grow across calls
     * and often-hit pixels move along the colour ramp.
     */
    public Bitmap display_accumulative_prpd(boolean calibrated_in_pC)
    {
        if (prpd_persistance==false)
            reset_accumulative_prpd();

        int i=0;
        int prpd_value = 0;
        int prpd_value_temp1 = 0;
        int prpd_value_temp2 = 0;
        float mV_max = 0;
        float pC_max = 0;
        int LCD_Yaxis_pixels = 0;
        int previous_LCD_Yaxis_pixels = 0;
        int next_LCD_Yaxis_pixels = 0;
        byte byte_temp = (byte)0x00;

        //each PRPD column is built from two consecutive slots
        for (i=0; i<256; i+=2)
        {
            // Entries 10 and 14 give a column value of 14.
            prpd_value_temp1 = prpd_data[i];
            prpd_value_temp2 = prpd_data[i+1];

            //selects the higher prpd_value
            if (prpd_value_temp2 > prpd_value_temp1)
                prpd_value = prpd_value_temp2;
            else
                prpd_value = prpd_value_temp1;

            //calculate height in pixels that each slot will present on the PRPD
            if (prpd_scale==0)
                LCD_Yaxis_pixels = (int) (prpd_value * (float) 64 / (float) 30);
            else if (prpd_scale==1)
                LCD_Yaxis_pixels = (int) (prpd_value * (float) 64 / (float) 40);
            else if (prpd_scale==2)
                LCD_Yaxis_pixels = prpd_value;
            else if (prpd_scale==3)
                LCD_Yaxis_pixels = (int) (prpd_value * (float) 64 / (float) 80);
            else
                LCD_Yaxis_pixels = prpd_value;

            //verify if value is superior than 63 and cut it off at 63 px!
            if (LCD_Yaxis_pixels>63)
                LCD_Yaxis_pixels = 63; //max Y axis on PRPD!

            //tries to calibrate everything in pC, if requested
            if (calibrated_in_pC)
            {
                // In pC mode the pixel height is turned into mV and then pC by Utility, using
                // mV_to_pC_factor, then divided by 64 and kept within 0 to 63; both scale branches
                // use the same divisor.
                mV_max = Utility.dBtomV(LCD_Yaxis_pixels);
                pC_max = Utility.mVtopC(mV_max, mV_to_pC_factor); //from mV to pC
                if (prpd_scale==0)
                    LCD_Yaxis_pixels = (int) (pC_max * 1.0F / 64);
                else
                    LCD_Yaxis_pixels = (int) (pC_max * 1.0F / 64);
                if (LCD_Yaxis_pixels<0)
                    LCD_Yaxis_pixels = 0;
                if (LCD_Yaxis_pixels>63)
                    LCD_Yaxis_pixels = 63;
            }

            // Neighbour heights for the larger dots; only values above 63 are cut here.
            previous_LCD_Yaxis_pixels = LCD_Yaxis_pixels-1;
            if (previous_LCD_Yaxis_pixels > 63)
                previous_LCD_Yaxis_pixels = 63;

            next_LCD_Yaxis_pixels = LCD_Yaxis_pixels+1;
            if (next_LCD_Yaxis_pixels > 63)
                next_LCD_Yaxis_pixels = 63;

            //MAIN PIXELS
            byte_temp = (byte)(0x0001); //resets value after rotating it....
            // Pixel height Y lives in byte-row 7 - Y / 8 at bit Y % 8, so Y = 20 is bit 4 of
            // byte-row 5.
            byte_temp = (byte)(byte_temp << (LCD_Yaxis_pixels % 8)); //bit of the pixel inside its byte
            // Without persistence the byte instead gets bits 0 to Y % 8 set: for Y = 20, 0xFF >> 3
            // = 0x1F.
            if (prpd_persistance==false)
                byte_temp = (byte)(0x00FF >> (7-(LCD_Yaxis_pixels % 8))); //also sets every bit below the pixel inside its byte
            // Byte index is byte-row * 128 plus the column i / 2; the assignment replaces the
            // whole byte.
            virtual_lcd_screen[((7-(LCD_Yaxis_pixels/8))*128)+(i/2)] = byte_temp;

            // Counts each set bit: bit x adds to counter 7 - x. Shifting the signed byte copies
            // its sign bit, but a copied bit only reaches bit 0 after the last step has read
            // original bit 7, so the counts match the original bits.
            for (int x=0;x<8;x++){
                if ((byte_temp&0x01) == 0x01){
                    instances_accumulative[((7-(LCD_Yaxis_pixels/8))*128)+(i/2)][7-x]++;
                }
                byte_temp=(byte)((int)byte_temp>>1);
            }

            if (prpd_persistance==false)
            {
                //fills every byte row below the main pixel's one
                byte_temp = (byte)255;
                for (int j=7; j>(7-(LCD_Yaxis_pixels/8)); j--){
                    virtual_lcd_screen[(j*128)+(i/2)] = byte_temp;
                    for (int x=0; x<8; x++){
                        if ((byte_temp&0x01) == 0x01){
                            instances_accumulative[(j*128)+(i/2)][7-x]++;
                        }
                        byte_temp=(byte)((int)byte_temp>>1);
                    }

                }
            }
            else
            {
                // With larger dots the heights Y - 1, Y and Y + 1 are marked in the previous and
                // next columns, and Y - 1 and Y + 1 in this one, forming a 3 by 3 block. Each
                // write replaces its whole byte in virtual_lcd_screen while the counters add up,
                // and only the counters decide colours.
                if (prpd_larger_dots==true)
                {
                    //Writing a 3x3 block of points instead of a single one
                    //first we need to check first and last col.
                    if ((i/2) > 0) //if 1st col of prpd is distinct than 0
                    {
                        //next_LCD_Yaxis_pixels, on previous col
                        if (next_LCD_Yaxis_pixels <= 63)
                        {
                            byte_temp = (byte)(0x01); //resets value after rotating it....
                            byte_temp = (byte)(byte_temp << (next_LCD_Yaxis_pixels % 8)); //bit of the pixel inside its byte
                            virtual_lcd_screen[((7-(next_LCD_Yaxis_pixels/8))*128)+(i/2)-1] = byte_temp;
                            for (int x=0; x<8; x++){
                                if ((byte_temp&0x01) == 0x01){
                                    instances_accumulative[((7-(next_LCD_Yaxis_pixels/8))*128)+(i/2)-1][7-x]++;
                                }
                                byte_temp=(byte)((int)byte_temp>>1);
                            }
                        }

                        //LCD_Yaxis_pixels, on previous col
                        if (LCD_Yaxis_pixels <= 63)
                        {
                            byte_temp = (byte)(0x01); //resets value after rotating it....
                            byte_temp = (byte)(byte_temp << (LCD_Yaxis_pixels % 8)); //bit of the pixel inside its byte
                            virtual_lcd_screen[((7-(LCD_Yaxis_pixels/8))*128)+(i/2)-1] = byte_temp;
                            for (int x=0; x<8; x++){
                                if ((byte_temp&0x01) == 0x01){
                                    instances_accumulative[((7-(LCD_Yaxis_pixels/8))*128)+(i/2)-1][7-x]++;
                                }
                                byte_temp=(byte)((int)byte_temp>>1);
                            }
                        }

                        //previous_LCD_Yaxis_pixels, on previous col
                        if (previous_LCD_Yaxis_pixels <= 63)
                        {
                            byte_temp = (byte)(0x01); //resets value after rotating it....
                            byte_temp = (byte)(byte_temp << (previous_LCD_Yaxis_pixels % 8)); //bit of the pixel inside its byte
                            virtual_lcd_screen[((7-(previous_LCD_Yaxis_pixels/8))*128)+(i/2)-1] = byte_temp;
                            for (int x=0; x<8; x++){
                                if ((byte_temp&0x01) == 0x01){
                                    instances_accumulative[((7-(previous_LCD_Yaxis_pixels/8))*128)+(i/2)-1][7-x]++;
                                }
                                byte_temp=(byte)((int)byte_temp>>1);
                            }
                        }
                    }

                    //now writing the upper and bottom dots (above and below the main dot)
                    if (next_LCD_Yaxis_pixels > 63)
                        next_LCD_Yaxis_pixels = 63;
                    byte_temp = (byte)(0x01); //resets value after rotating it....
                    byte_temp = (byte)(byte_temp << (next_LCD_Yaxis_pixels % 8)); //bit of the pixel inside its byte
                    virtual_lcd_screen[((7-(next_LCD_Yaxis_pixels/8))*128)+(i/2)] = byte_temp;
                    for (int x=0; x<8; x++){
                        if ((byte_temp&0x01) == 0x01){
                            instances_accumulative[((7-(next_LCD_Yaxis_pixels/8))*128)+(i/2)][7-x]++;
                        }
                        byte_temp=(byte)((int)byte_temp>>1);
                    }

                    if (previous_LCD_Yaxis_pixels > 63)
                        previous_LCD_Yaxis_pixels = 63;
                    byte_temp = (byte)(0x01); //resets value after rotating it....
                    byte_temp = (byte)(byte_temp << (previous_LCD_Yaxis_pixels % 8)); //bit of the pixel inside its byte
                    virtual_lcd_screen[((7-(previous_LCD_Yaxis_pixels/8))*128)+(i/2)] = byte_temp;
                    for (int x=0; x<8; x++){
                        if ((byte_temp&0x01) == 0x01){
                            instances_accumulative[((7-(previous_LCD_Yaxis_pixels/8))*128)+(i/2)][7-x]++;
                        }
                        byte_temp=(byte)((int)byte_temp>>1);
                    }

                    // Column 127 has no right neighbour, just as column 0 had no left one.
                    if ((i/2) < 127) //if is not last col
                    {

                        //next_LCD_Yaxis_pixels, on next col
                        if (next_LCD_Yaxis_pixels <= 63)
                        {
                            byte_temp = (byte)(0x01); //resets value after rotating it....
                            byte_temp = (byte)(byte_temp << (next_LCD_Yaxis_pixels % 8)); //bit of the pixel inside its byte
                            virtual_lcd_screen[((7-(next_LCD_Yaxis_pixels/8))*128)+(i/2)+1] = byte_temp;
                            for (int x=0; x<8; x++){
                                if ((byte_temp&0x01) == 0x01){
                                    instances_accumulative[((7-(next_LCD_Yaxis_pixels/8))*128)+(i/2)+1][7-x]++;
                                }
                                byte_temp=(byte)((int)byte_temp>>1);
                            }
                        }

                        //LCD_Yaxis_pixels, on next col
                        if (LCD_Yaxis_pixels <= 63)
                        {
                            byte_temp = (byte)(0x01); //resets value after rotating it....
                            byte_temp = (byte)(byte_temp << (LCD_Yaxis_pixels % 8)); //bit of the pixel inside its byte
                            virtual_lcd_screen[((7-(LCD_Yaxis_pixels/8))*128)+(i/2)+1] = byte_temp;
                            for (int x=0; x<8; x++){
                                if ((byte_temp&0x01) == 0x01){
                                    instances_accumulative[((7-(LCD_Yaxis_pixels/8))*128)+(i/2)+1][7-x]++;
                                }
                                byte_temp=(byte)((int)byte_temp>>1);
                            }
                        }

                        //previous_LCD_Yaxis_pixels, on next col
                        if (previous_LCD_Yaxis_pixels <= 63)
                        {
                            byte_temp = (byte)(0x01); //resets value after rotating it....
                            byte_temp = (byte)(byte_temp << (previous_LCD_Yaxis_pixels % 8)); //bit of the pixel inside its byte
                            virtual_lcd_screen[((7-(previous_LCD_Yaxis_pixels/8))*128)+(i/2)+1] = byte_temp;
                            for (int x=0; x<8; x++){
                                if ((byte_temp&0x01) == 0x01){
                                    instances_accumulative[((7-(previous_LCD_Yaxis_pixels/8))*128)+(i/2)+1][7-x]++;
                                }
                                byte_temp=(byte)((int)byte_temp>>1);
                            }
                        }

                    }

                }
            }


        }

        //now time to convert the virtual LCD into a coloured bitmap, each pixel coloured by how often it was hit

        i=0;
        int j=0;
        byte temp = (byte)0;
        int pixel = 0;

        // i steps through the 1024 screen bytes in units of 8; byte i / 8 holds the 8 pixel lines
        // j.
        for (i=0; i<1024*8; i+=8)
        {
            temp = virtual_lcd_screen[i/8];
            for (j=0; j<8;j++)
            {
                //byte row * 8 lines of 128 px, + line inside the byte row, + column
                pixel = ((i/8)/128)*1024 + (j*128) + ((i/8)%128);

                // Colour index is the count times 16 / prpd_number_of_instances_for_red_colour: 0
                // is background, 1 to 15 step along the ramp, and 16 or more gets 0xFFFA0000. Byte
                // 130 with j = 3 maps to pixel 1 * 1024 + 3 * 128 + 2 = 1410.
                switch (instances_accumulative[i/8][j]*(16/prpd_number_of_instances_for_red_colour))
                {
                    case 0:
                        if (prpd_background == 0)
                            array_accumulative[pixel] = 0xFFFFFFFF;
                        else
                            array_accumulative[pixel] = 0xFF222222;
                        break;
                    case 1:
                        array_accumulative[pixel] = 0xFF00C800;
                        break;
                    case 2:
                        array_accumulative[pixel] = 0xFF1ECB00;
                        break;
                    case 3:
                        array_accumulative[pixel] = 0xFF3CCF00;
                        break;
                    case 4:
                        array_accumulative[pixel] = 0xFF5AD200;
                        break;
                    case 5:
                        array_accumulative[pixel] = 0xFF78D500;
                        break;
                    case 6:
                        array_accumulative[pixel] = 0xFF96D900;
                        break;
                    case 7:
                        array_accumulative[pixel] = 0xFFB4DC00;
                        break;
                    case 8:
                        array_accumulative[pixel] = 0xFFD2DF00;
                        break;
                    case 9:
                        array_accumulative[pixel] = 0xFFE3D200;
                        break;
                    case 10:
                        array_accumulative[pixel] = 0xFFE6B400;
                        break;
                    case 11:
                        array_accumulative[pixel] = 0xFFE99600;
                        break;
                    case 12:
                        array_accumulative[pixel] = 0xFFED7800;
                        break;
                    case 13:
                        array_accumulative[pixel] = 0xFFF05A00;
                        break;
                    case 14:
                        array_accumulative[pixel] = 0xFFF33C00;
                        break;
                    case 15:
                        array_accumulative[pixel] = 0xFFF71E00;
                        break;
                    default:
                        array_accumulative[pixel] = 0xFFFA0000;
                        break;
                }

            }
        }

		// Same layout as display_black_prpd: 128 wide, 64 high, ARGB_8888.
		return Bitmap.createBitmap(array_accumulative, 0, 128, 128, 64, Bitmap.Config.ARGB_8888);
    }

    /**
     * Prepends "SN:IP;" to the same devices file, newest first; nothing happens if either argument
     * is null. The capacity 10 given to the StringBuilder only sizes its first buffer.
     */
    public void saveDeviceAsKnown(String IP, String SN) {
    	if (IP!=null && SN!=null){
    		String contentOfFile = Storage.readStringFromAPrivateFile("ipec_devices.txt");
    		System.out.println("IPEC_Mob_Prog: current content of IPEC_DEVICES_FILE_PATH " + contentOfFile);
    		StringBuilder Content = new StringBuilder(10);
		    Content.append(SN);
			Content.append(":");
			Content.append(IP);
			Content.append(";");
			System.out.println("IPEC_Mob_Prog: saving sn/id to IPEC_DEVICES_FILE_PATH " + Content.toString());
    		if(contentOfFile.length()>0)//if file is not empty, append content of file
    			Content.append(contentOfFile);
    		System.out.println("IPEC_Mob_Prog: new IPEC_DEVICES_FILE_PATH " + Content.toString());
    		Storage.writeStringToAPrivateFile("ipec_devices.txt", Content.toString());
    	}
    }

	/**
	 * Builds year-month-day text with a fixed time of day from the three stored parts, as stored
	 * and without padding, and lets Utility convert it. Returns 0 when any part is null, empty or
	 * "255", or when the conversion gives zero or less.
	 */
	public int getTimestampFromLastCalibrationDateOfDevice() {
		int ret=0;
		if (last_calibration_date_day!=null&&last_calibration_date_month!=null&&last_calibration_date_year!=null)
		{
			if(last_calibration_date_day.length()>0&&last_calibration_date_month.length()>0&&last_calibration_date_year.length()>0)
			{
				// "255" in any part counts as no calibration date.
				if (!last_calibration_date_day.equals("255")&&!last_calibration_date_month.equals("255")&&!last_calibration_date_year.equals("255"))
				{
					StringBuilder Content = new StringBuilder(10);
					Content.append(last_calibration_date_year);
					Content.append("-");
					Content.append(last_calibration_date_month);
					Content.append("-");
					Content.append(last_calibration_date_day);
					Content.append(" 08:00:00");
					ret = Utility.fromDateToTimestamp(Content.toString());
					System.out.println("IPEC_Mob_Prog: getTimestampFromLastCalibrationDateOfDevice -----------------------------------------------------------------------------> Last Calibration Date is: "+Content.toString());
					System.out.println("IPEC_Mob_Prog: getTimestampFromLastCalibrationDateOfDevice -----------------------------------------------------------------------------> Last Calibration Date Timestamp is: "+ret);
					if (ret<=0)
						ret=0;
					System.out.println("IPEC_Mob_Prog: getTimestampFromLastCalibrationDateOfDevice -----------------------------------------------------------------------------> ret: "+ret);
				}
			}
		}
		return ret;
	}

	public void setmVtopCFactor(double factor)
	{
	}

	/**
	 * Empties the calibration file, so the two readers return their defaults.
	 */
	public void ResetCalibrationFile()
	{
		Storage.writeStringToAPrivateFile("ipec_calibration.txt", "");
	}

	/**
	 * Returns the part before the first "@" of the calibration file, e.g. "AB12" for "AB12@3";
	 * content of two characters or fewer gives "12345".
	 */
	public String  readSerialNumberCalibrationFile()
	{
		String string_temp = "";
		String SN = "12345"; //default serial number

		//LOAD SN + STATUS in 1 FILE:
		string_temp = Storage.readStringFromAPrivateFile("ipec_calibration.txt");
		if (string_temp.length()>2)
		{
			String[] separated = string_temp.split("@");

			if (separated.length>=1)
			{
				if (separated[0]!=null)
				{
					try{
						SN = separated[0];
						System.out.println("IPEC_Mob_Prog: readSerialNumberCalibrationFile -----------------------------------------------------------------------------> ret: "+SN);
					}
					catch(Exception e){
						System.out.println("IPEC_Mob_Prog: readSerialNumberCalibrationFile -----------------------------------------------------------------------------> ret: ERROR!");
					}
				}
			}
		}
		return SN;
	}

	/**
	 * Returns the number after the first "@", 3 for "AB12@3". Content of two characters or fewer,
	 * a missing status or a non-numeric one gives 0.
	 */
	public int  readStatusCalibrationFile()
	{
		String string_temp = "";
		int ret = 0;
		string_temp = Storage.readStringFromAPrivateFile("ipec_calibration.txt");
		if (string_temp.length()>2)
		{
			String[] separated = string_temp.split("@");

			if (separated.length>=2)
			{
				if (separated[1]!=null)
				{
					try{
						ret = Integer.parseInt(separated[1]);
						System.out.println("IPEC_Mob_Prog: readStatusCalibrationFile -----------------------------------------------------------------------------> ret: "+ret);
					}
					catch(Exception e){ //status is not a number
						System.out.println("IPEC_Mob_Prog: readStatusCalibrationFile -----------------------------------------------------------------------------> ret: ERROR!");
					}
				}
			}
		}
		return ret;
	}


	/**
	 * Overwrites the whole file with "sn@status", e.g. "AB12@2". An sn containing "@" would be cut
	 * at that character when read back.
	 */
	public void saveStatusCalibrationFile(String sn,int status)
	{
		String string_temp;
		try{
			string_temp = Integer.toString(status);
			System.out.println("IPEC_Mob_Prog: saveStatusCalibrationFile -----------------------------------------------------------------------------> string_temp: "+string_temp);
		}
		catch(Exception e){
			string_temp = Integer.toString(0);
			System.out.println("IPEC_Mob_Prog: saveStatusCalibrationFile -----------------------------------------------------------------------------> string_temp: NULL!");
		}
		string_temp = sn+"@"+string_temp;

		Storage.writeStringToAPrivateFile("ipec_calibration.txt", string_temp);

	}
	
}
