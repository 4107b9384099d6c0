package com.commonsware.android.IPEC_Device;

/**
 * Holds fixed offsets, field lengths and state codes shared across the program, plus per-command
 * detection settings kept as plain instance fields. Nothing here is computed at run time. Every
 * offset and length is a literal that must be kept in step with the others by hand.
 */
public class IPEC_Device {
	
	/**
	 * Offsets 0 to 27 are single-byte slots, one index per byte. Multi-byte values take one named
	 * constant per byte, so widening a value means adding constants and shifting every later
	 * index.
	 */
	public final static int OPT_SMS_JSON_RELAY_INDEX_BOOTLOADER_BOOTUP					= 0;
	public final static int OPT_SMS_JSON_RELAY_INDEX_DUMMY_1							= 1;
	public final static int OPT_SMS_JSON_RELAY_INDEX_DUMMY_2					      	= 2;
	public final static int OPT_SMS_JSON_RELAY_INDEX_DUMMY_3					      	= 3;
	public final static int OPT_SMS_JSON_RELAY_INDEX_LANGUAGE						  	= 4;
	public final static int OPT_SMS_JSON_RELAY_INDEX_POW_TIMEOUT					  	= 5;
	
	/**
	 * The four PIN bytes sit at consecutive indices 6 to 9. Code that walks them in a loop relies
	 * on that run staying unbroken.
	 */
	public final static int OPT_SMS_JSON_RELAY_INDEX_BLUETOOTH_PIN_BYTE_0				= 6;
	public final static int OPT_SMS_JSON_RELAY_INDEX_BLUETOOTH_PIN_BYTE_1				= 7;
	public final static int OPT_SMS_JSON_RELAY_INDEX_BLUETOOTH_PIN_BYTE_2				= 8;
	public final static int OPT_SMS_JSON_RELAY_INDEX_BLUETOOTH_PIN_BYTE_3				= 9;
	
	public final static int OPT_SMS_JSON_RELAY_INDEX_SLEEPING_MODE_ON_OFF   			= 10;
	
	/**
	 * The serial number spans eight consecutive indices, 11 to 18, so index 19 is the first free
	 * slot after it.
	 */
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
	 * Indices 20 to 26 are one contiguous run: an enabling flag at 20, then six password bytes at
	 * 21 to 26.
	 */
	public final static int OPT_SMS_JSON_RELAY_INDEX_PD_ALARM_ALARMS_SETTINGS_SMS_ENABLING_PROTOCOL_COMMANDS_DEFAULT	= 20;
	public final static int OPT_SMS_JSON_RELAY_INDEX_PD_ALARM_ALARMS_SETTINGS_SMS_CONNECTION_PASSWORD_1_DEFAULT		= 21;
	public final static int OPT_SMS_JSON_RELAY_INDEX_PD_ALARM_ALARMS_SETTINGS_SMS_CONNECTION_PASSWORD_2_DEFAULT		= 22;
	public final static int OPT_SMS_JSON_RELAY_INDEX_PD_ALARM_ALARMS_SETTINGS_SMS_CONNECTION_PASSWORD_3_DEFAULT		= 23;
	public final static int OPT_SMS_JSON_RELAY_INDEX_PD_ALARM_ALARMS_SETTINGS_SMS_CONNECTION_PASSWORD_4_DEFAULT		= 24;
	public final static int OPT_SMS_JSON_RELAY_INDEX_PD_ALARM_ALARMS_SETTINGS_SMS_CONNECTION_PASSWORD_5_DEFAULT		= 25;
	public final static int OPT_SMS_JSON_RELAY_INDEX_PD_ALARM_ALARMS_SETTINGS_SMS_CONNECTION_PASSWORD_6_DEFAULT		= 26;
	
	
	public final static int OPT_SMS_JSON_RELAY_INDEX_PD_ALARM_CONNECTIVITY_MODULE_TYPE								= 27;
	
	/**
	 * The domain starts at 128 and is SMS_RELAY_SERVER_DOMAIN_LENGTH (20) long, so it ends exactly
	 * where the name starts: 128 + 20 = 148. The name then runs 148 + 20 = 168. Changing either
	 * length without moving SERVER_NAME makes the fields overlap or leaves a gap.
	 */
	public final static int OPT_SMS_JSON_RELAY_INDEX_SERVER_DOMAIN						= 128;
	public final static int OPT_SMS_JSON_RELAY_INDEX_SERVER_NAME						= 148;

	/**
	 * RTU slot n starts at 256 + (n - 1) * SMS_RELAY_RTU_ELEMENT_SIZE. For example, slot 3 is 256
	 * + 2 * 64 = 384. The last slot, 32, starts at 2240 and ends at 2240 + 64 = 2304. Changing the
	 * element size means rewriting all 32 literals.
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
	 * This is the stride between consecutive RTU serial-number offsets. It must match the 64-apart
	 * spacing of the RTU constants above.
	 */
	public final static int SMS_RELAY_RTU_ELEMENT_SIZE 	= (64);
	public final static int SMS_RELAY_RTU_ASSET_LENGTH = 10;
	public final static int SMS_RELAY_RTU_INSTRUMENT_LENGTH = 10;
	public final static int SMS_RELAY_RTU_USER_LENGTH = 10;
	/**
	 * Added together, the asset, instrument, user and SN lengths are 10 + 10 + 10 + 16 = 46. That
	 * is below the 64-byte element size.
	 */
	public final static int SMS_RELAY_RTU_SN_LENGTH = 16;
	
	public final static int SMS_RELAY_SERVER_DOMAIN_LENGTH = 20;
	public final static int SMS_RELAY_SERVER_NAME_LENGTH = 20;
	public final static int SMS_RELAY_BASIC_AUTH_LENGTH = 64;
	
	/**
	 * This must equal the count of RTU_n_SERIAL_NUMBER constants, which run from 1 to 32. A loop
	 * using this bound together with the stride formula reaches offset 2240 for its last slot.
	 */
	public final static int SMS_RELAY_NUMBER_OF_RTU = 32;
	
	/**
	 * Each command has a group of five settings that share one name prefix: dont_send, busy_wait,
	 * iterations, print_on_screen and index_on_screen. A non-zero dont_send is the only default
	 * that differs per command. The index_on_screen values 0 to 4 within a device family are the
	 * ones with print_on_screen set. Groups with print_on_screen 0 leave their index at 0.
	 */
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
	 * This buffer is allocated once per instance at 1024 bytes. Any index used against it must be
	 * below 1024.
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
	
	
	int DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_FACTOR_INTEGER_FACTOR_dont_send = 0;
	int DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_FACTOR_INTEGER_FACTOR_busy_wait = 0;
	int DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_FACTOR_INTEGER_FACTOR_iterations = 1;
	int DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_FACTOR_INTEGER_FACTOR_print_on_screen = 0;
	int DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_FACTOR_INTEGER_FACTOR_index_on_screen = 0;
	
	
	int DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_FACTOR_DECIMAL_FACTOR_dont_send = 0;
	
	
	/**
	 * This is a package-private constant with the same 1024 value as the buffer above. Because the
	 * two are separate literals, changing one does not change the other.
	 */
	final static int READ_BLOCK_SIZE = 1024;
	
	/**
	 * State codes run without gaps from 0 to 15. Renumbering a state changes any value compared
	 * against or stored with these codes, so add new states with new numbers.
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
	
}
