package com.commonsware.android.IPEC_Device;

/**
 * Values here are fixed numeric codes and byte offsets. The note below ties the EEPROM ones to the
 * firmware, so they change only together with it.
 */
public class IPEC_Device {
		
	// README: these macro are specific for the device: always check firmware.
	public static final int					  EEPROM_PD_SGS_OFFSET_SETTINGS							= 0;
	public static final int					  EEPROM_PD_ALARM_OFFSET_SETTINGS						= 0;
	public static final int					  EEPROM_PD_SGS_OFFSET_SETTINGS_ARM7					= 0;
	
	/** device neutral values */
	public static final int					  IPEC_DEVICE_TYPE_NONE									= 0;
	/**
	 * 0 is kept for "no device", so real device types start at 1.
	 */
	public static final int					  IPEC_DEVICE_TYPE_PD_SGS								= 1;
	public static final int					  IPEC_DEVICE_TYPE_PD_ALARM								= 2;
	public static final int					  IPEC_DEVICE_TYPE_PD_KEPCO								= 3;
	public static final int					  IPEC_DEVICE_TYPE_SMS_JSON_RELAY						= 4;
	
	public static final int					  IPEC_DEVICE_PRPD_BACKGROUND_WHITE						= 0;
	public static final int					  IPEC_DEVICE_PRPD_BACKGROUND_BLACK						= 1;
	
	public static final int					  IPEC_DEVICE_PRPD_SCALE_0_30							= 0;
	/**
	 * These values are indices 0 to 3, not the scale limits. Each limit appears only in the name
	 * (30, 40, 60, 80).
	 */
	public static final int					  IPEC_DEVICE_PRPD_SCALE_0_40							= 1;
	public static final int					  IPEC_DEVICE_PRPD_SCALE_0_60							= 2;
	public static final int					  IPEC_DEVICE_PRPD_SCALE_0_80							= 3;
	
	/** periodic polling stuff */
	public static final int					  DETECTING_DEVICE_GET_CHECK_MESSAGE					= 0;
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
	 * The PD alarm steps run from 0 to 4 and are numbered separately from the SGS steps, so the
	 * same value means different steps for each device.
	 */
	public static final int					  DETECTING_DEVICE_PD_ALARM_GET_SERIAL_NUMBER			= 1;
	public static final int					  DETECTING_DEVICE_PD_ALARM_GET_MAINS_FREQUENCY			= 2;
	public static final int					  DETECTING_DEVICE_PD_ALARM_GET_OPERATING_MODE			= 3;
	public static final int					  DETECTING_DEVICE_PD_ALARM_GET_LANGUAGE				= 4;
	
	/** PD SGS detection steps */
	public static final int					  DETECTING_DEVICE_PD_SGS_GET_FIRMWARE_VERSION					= 0;
	/**
	 * The steps run from 0 to 13 with no gaps. The calibration date is read in three separate day,
	 * month and year steps, and the mV to pC factor as an integer part, a decimal part and an
	 * old-location value. Inserting a step shifts every later value.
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
	 * Command codes run from 0 to 62 without gaps or repeats. New codes are appended after 62.
	 */
	public static final int					  GENERAL_COMMAND_STOP_CONNECTION						= 1;
	public static final int					  GENERAL_COMMAND_SET_TEV_CYCLE_ACQ_MODE				= 2;
	public static final int					  GENERAL_COMMAND_SET_AE_CYCLE_ACQ_MODE					= 3;
	public static final int					  GENERAL_COMMAND_SET_CYCLE_RESOLUTION					= 4;
	public static final int					  GENERAL_COMMAND_GET_CYCLE_DATA						= 5;
	public static final int					  GENERAL_COMMAND_SET_TEV_LEVEL_MODE					= 6;
	public static final int					  GENERAL_COMMAND_SET_AE_LEVEL_MODE						= 7;
	
	public static final int					  GENERAL_COMMAND_ENTER_TEST_MODE						= 8;
	public static final int					  GENERAL_COMMAND_EXIT_TEST_MODE						= 9;
	
	/**
	 * Write codes for bytes 0 to 9 are 10 + n, and the matching read codes are 20 + n. So the read
	 * and write codes for the same byte are always 10 apart.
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
	
	public static final int					  GENERAL_COMMAND_ENABLE_EXPERT_MODE					= 30;
	public static final int					  GENERAL_COMMAND_DISABLE_EXPERT_MODE					= 31;
	public static final int					  GENERAL_COMMAND_GET_EXPERT_MODE_STATUS				= 32;
	
	public static final int					  GENERAL_COMMAND_SOFTWARE_RESET						= 33;
	public static final int					  GENERAL_COMMAND_RESTORE_DEFAULT_SETTINGS				= 34;
	public static final int					  GENERAL_COMMAND_REINIT_SETUP							= 35;
	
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
	 * Display row r is requested with code 46 + r, for rows 0 to 7.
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
	 * These five codes take 54 to 58, directly after the last display row.
	 */
	public static final int					  GENERAL_COMMAND_CUSTOM_4B								= 54;
	public static final int					  GENERAL_COMMAND_CUSTOM_4C								= 55;
	public static final int					  GENERAL_COMMAND_CUSTOM_4D								= 56;
	public static final int					  GENERAL_COMMAND_CUSTOM_4E								= 57;
	public static final int					  GENERAL_COMMAND_CUSTOM_4F								= 58;
	
	/**
	 * The UHF and HFCT modes were appended after the custom codes as 59 to 62, so they sit apart
	 * from the TEV and AE modes at 2, 3, 6 and 7.
	 */
	public static final int					  GENERAL_COMMAND_SET_UHF_LEVEL_MODE					= 59;
	public static final int					  GENERAL_COMMAND_SET_HFCT_LEVEL_MODE					= 60;
	public static final int					  GENERAL_COMMAND_SET_UHF_CYCLE_ACQ_MODE				= 61;
	public static final int					  GENERAL_COMMAND_SET_HFCT_CYCLE_ACQ_MODE				= 62;
	
	/**
	 * 128 is a length, not a command code, and lies outside the 0 to 62 code range.
	 */
	public static final int					  GENERAL_COMMAND_PAYLOAD_LENGTH						= 128;
	
	/**
	 * The four APN and Wi-Fi fields are laid out downward from the top of the 1024-byte EEPROM, 32
	 * bytes (0x20) apart: URL or SSID at 800, username at 832, password at 864, authentication at
	 * 896. Moving one start means checking it against its neighbours.
	 */
	public static final int					  OPT_INDEX_PD_ALARM_APN_AUTHENTICATION_0				= 1024 - 0x80;
	public static final int					  OPT_INDEX_PD_ALARM_APN_PASSWORD_OR_WIFI_PASSWORD_0	= 1024 - 0xA0;
	public static final int					  OPT_INDEX_PD_ALARM_APN_USERNAME_0						= 1024 - 0xC0;
	public static final int					  OPT_INDEX_PD_ALARM_APN_URL_OR_WIFI_SSID_0				= 1024 - 0xE0;
	/**
	 * This is the total size, so valid indices are 0 to 1023. The authentication field at 896 is
	 * the highest start.
	 */
	public static final int					  OPT_INDEX_PD_ALARM_EEPROM_LENGHT						= 1024;
	
	/**
	 * The channel 1 name takes 16 consecutive EEPROM bytes, indices 75 to 90.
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
	 * Channel 2 starts at 91, which is 75 + 16, right after channel 1's 16 bytes (75 to 90).
	 * Channel 2's name runs from 91 to 106.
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
     * Each resolution doubles the previous one: 32, 64, 128, 256.
     */
    public static final int                   BT_COMM_PROT_CYCLE_DATA_VERY_LOW_RESOLUTION           = 64;
    public static final int                   BT_COMM_PROT_CYCLE_DATA_LOW_RESOLUTION                = 128;
    public static final int                   BT_COMM_PROT_CYCLE_DATA_HIGH_RESOLUTION               = 256;
	
	/** blind sgs EEPROM offsets */
	public static final int					  IPEC_DEVICE_BLIND_SGS_LAST_TEV_LEVEL_OFFSET							= 0;
	/**
	 * Each blind SGS value takes one offset, from 0 to 9. The values are joined with the "@"
	 * separator declared below, so a value containing "@" would split into extra fields.
	 */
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
	/**
	 * The popup states rise as the deadline gets closer. They pair with the second counts above:
	 * 90 days is 7,776,000 s, 60 days is 5,184,000 s, and 30 days is 2,592,000 s. Two years is
	 * 63,072,000 s, which is 730 days with no leap day. All of these fit in an int.
	 */
	public static final int					  DEVICE_CALIBRATION_POPUP_HAS_APPEARED_ONCE_NINETY_DAYS				= 1;
	public static final int					  DEVICE_CALIBRATION_POPUP_HAS_APPEARED_ONCE_SIXTY_DAYS					= 2;
	public static final int					  DEVICE_CALIBRATION_POPUP_HAS_APPEARED_ONCE_THIRTY_DAYS				= 3;
	public static final int					  DEVICE_CALIBRATION_POPUP_HAS_APPEARED_ONCE_AFTER_OVERDUE				= 4;
	
	/** preempt actions */
	public static final int					  DEVICE_PREEMPT_ACTION_NONE											= 0;
	/**
	 * 0 means no preempt action is pending. The firmware upgrade actions follow the device type
	 * order: alarm, SGS, then KEPCO.
	 */
	public static final int					  DEVICE_PREEMPT_ACTION_FW_UPGRADE_PD_ALARM								= 1;
	public static final int					  DEVICE_PREEMPT_ACTION_FW_UPGRADE_PD_SGS								= 2;
	public static final int					  DEVICE_PREEMPT_ACTION_FW_UPGRADE_PD_KEPCO								= 3;
	public static final int					  DEVICE_PREEMPT_ACTION_FW_DOWNLOAD_ANY									= 4;
	
	/** default values for mV to pC conversion */
	public static final int					  DEVICE_MV_TO_PC_FACTOR_DECIMAL_FACTOR_DEFAULT							= 0;
	public static final int					  DEVICE_MV_TO_PC_FACTOR_INTEGER_FACTOR_DEFAULT							= 10;
	public static final int					  DEVICE_MV_TO_PC_FACTOR_X100_FACTOR_DEFAULT							= 1000;
	
	private static final String		IPEC_DEVICES_FILE_PATH						= "ipec_devices.txt";				// where the detected devices are stored
	/**
	 * Both file names are relative, with no directory part.
	 */
	private static final String		IPEC_CALIBRATION_FILE_PATH					= "ipec_calibration.txt";
	
	/**
	 * These are the key names read from the firmware download JSON. JSON keys are case-sensitive,
	 * so each string must match the response exactly.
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
	
}
