package com.commonsware.android.IPEC_Device;

/*
*	Various static stuff required for the IPEC_Device class:
* */
public class IPEC_Device {

	/*
	*	Byte indices of the various options in the PD settings:
	* */

	public static final int OPT_PD_ALARM_INDEX_AE_CHANNEL_2_NAME_BYTE_8 = 0x63;
	/**
	 * These are byte offsets into the PD settings array. They are listed alphabetically rather
	 * than by offset, so BYTE_10 sorts right after BYTE_1. As compile-time constants their values
	 * are inlined into the classes that use them, so changing one takes effect only once those
	 * classes are recompiled.
	 */
	public static final int OPT_PD_ALARM_INDEX_AE_CHANNEL_2_NAME_BYTE_9 = 0x64;
	/**
	 * Channel 3's name takes 16 bytes, 0x6b through 0x7a. Channel 2's byte 8 at 0x63 puts its byte
	 * 0 at 0x5b, exactly 16 before 0x6b, so the two names sit back to back.
	 */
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
	 * The Bluetooth PIN takes four bytes, 0x05 through 0x08. It is followed by the sleeping-mode
	 * flag at 0x09 and the eight serial-number bytes at 0x0a through 0x11. The SGS ARM7 set uses
	 * the same offsets.
	 */
	public static final int OPT_PD_ALARM_INDEX_BLUETOOTH_PIN_BYTE_0 = 0x05;
	public static final int OPT_PD_ALARM_INDEX_BLUETOOTH_PIN_BYTE_1 = 0x06;
	public static final int OPT_PD_ALARM_INDEX_BLUETOOTH_PIN_BYTE_2 = 0x07;
	public static final int OPT_PD_ALARM_INDEX_BLUETOOTH_PIN_BYTE_3 = 0x08;
	public static final int OPT_PD_ALARM_INDEX_BOOTLOADER_BOOTUP = 0x13;
	public static final int OPT_PD_ALARM_INDEX_EXPERT_MODE = 0x12;
	public static final int OPT_PD_ALARM_INDEX_GAIN = 0x02;
	public static final int OPT_PD_ALARM_INDEX_LANGUAGE = 0x03;
	/**
	 * Each part of the calibration date takes two bytes, 0x45 through 0x4a, directly after the
	 * mobile number ends at 0x44. The SGS ARM7 set uses one byte per part instead, at 0x27 through
	 * 0x29.
	 */
	public static final int OPT_PD_ALARM_INDEX_LAST_CALIBRATION_DAY_0 = 0x45;
	public static final int OPT_PD_ALARM_INDEX_LAST_CALIBRATION_DAY_1 = 0x46;
	public static final int OPT_PD_ALARM_INDEX_LAST_CALIBRATION_MONTH_0 = 0x47;
	public static final int OPT_PD_ALARM_INDEX_LAST_CALIBRATION_MONTH_1 = 0x48;
	public static final int OPT_PD_ALARM_INDEX_LAST_CALIBRATION_YEAR_0 = 0x49;
	public static final int OPT_PD_ALARM_INDEX_LAST_CALIBRATION_YEAR_1 = 0x4a;
	public static final int OPT_PD_ALARM_INDEX_MAINS_FREQ = 0x00;
	/**
	 * The mobile number takes 24 bytes, 0x2d through 0x44. It starts right after the substation
	 * name, which also takes 24 bytes at 0x15 through 0x2c.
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
	public static final int OPT_PD_ALARM_INDEX_OPERATING_MODE = 0x14;
	public static final int OPT_PD_ALARM_INDEX_POW_TIMEOUT = 0x04;
	public static final int OPT_PD_ALARM_INDEX_SERIAL_NUMBER_BYTE_0 = 0x0a;
	public static final int OPT_PD_ALARM_INDEX_SERIAL_NUMBER_BYTE_1 = 0x0b;
	public static final int OPT_PD_ALARM_INDEX_SERIAL_NUMBER_BYTE_2 = 0x0c;
	public static final int OPT_PD_ALARM_INDEX_SERIAL_NUMBER_BYTE_3 = 0x0d;
	public static final int OPT_PD_ALARM_INDEX_SERIAL_NUMBER_BYTE_4 = 0x0e;
	public static final int OPT_PD_ALARM_INDEX_SERIAL_NUMBER_BYTE_5 = 0x0f;
	public static final int OPT_PD_ALARM_INDEX_SERIAL_NUMBER_BYTE_6 = 0x10;
	public static final int OPT_PD_ALARM_INDEX_SERIAL_NUMBER_BYTE_7 = 0x11;
	public static final int OPT_PD_ALARM_INDEX_SLEEPING_MODE_ON_OFF = 0x09;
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
	 * Offsets in the SGS group are not unique. AIR_SYNC and BLUETOOTH_PIN_BYTE_3_ARM7 both use
	 * 0x08, and BL_TIMEOUT and BLUETOOTH_PIN_BYTE_0_ARM7 both use 0x05. The unsuffixed pairs
	 * BUF_SIZE/MAINS_FREQ, POW_TIMEOUT/UNIT and BOOTLOADER_BOOTUP/EXPERT_MODE share 0x00, 0x04 and
	 * 0x16. Check which constant each caller reads before moving either one of a pair.
	 */
	public static final int OPT_PD_SGS_INDEX_AIR_SYNC = 0x08;
	public static final int OPT_PD_SGS_INDEX_BLUETOOTH_PIN_BYTE_0_ARM7 = 0x05;
	public static final int OPT_PD_SGS_INDEX_BLUETOOTH_PIN_BYTE_1_ARM7 = 0x06;
	public static final int OPT_PD_SGS_INDEX_BLUETOOTH_PIN_BYTE_2_ARM7 = 0x07;
	public static final int OPT_PD_SGS_INDEX_BLUETOOTH_PIN_BYTE_3_ARM7 = 0x08;
	public static final int OPT_PD_SGS_INDEX_BL_TIMEOUT = 0x05;
	public static final int OPT_PD_SGS_INDEX_BOOTLOADER_BOOTUP = 0x16;
	public static final int OPT_PD_SGS_INDEX_BOOTLOADER_BOOTUP_ARM7 = 0x13;
	public static final int OPT_PD_SGS_INDEX_BUF_SIZE = 0x00;
	public static final int OPT_PD_SGS_INDEX_CALIBRATION_UHF = 0x2f;
	public static final int OPT_PD_SGS_INDEX_CAL_TEV = 0x18;
	public static final int OPT_PD_SGS_INDEX_CAL_TEV_ARM7 = 0x18;
	public static final int OPT_PD_SGS_INDEX_EXPERT_MODE = 0x16;
	public static final int OPT_PD_SGS_INDEX_EXPERT_MODE_ARM7 = 0x16;
	public static final int OPT_PD_SGS_INDEX_GAIN = 0x03;
	/**
	 * The _ARM7 offsets differ from the unsuffixed ones in places, so the two sets cannot be
	 * swapped for each other. Gain is at 0x02 here versus 0x03, and threshold is at 0x17 versus
	 * 0x02.
	 */
	public static final int OPT_PD_SGS_INDEX_GAIN_ARM7 = 0x02;
	public static final int OPT_PD_SGS_INDEX_IDLE_TIMEOUT = 0x07;
	public static final int OPT_PD_SGS_INDEX_LANGUAGE_ARM7 = 0x03;
	public static final int OPT_PD_SGS_INDEX_MAINS_FREQ = 0x00;
	public static final int OPT_PD_SGS_INDEX_MAINS_FREQ_ARM7 = 0x00;
	public static final int OPT_PD_SGS_INDEX_MODE = 0x14;
	public static final int OPT_PD_SGS_INDEX_MODE_ARM7 = 0x14;
	public static final int OPT_PD_SGS_INDEX_MV_TO_PC_FACTOR_DECIMAL_FACTOR = 0x33;
	/**
	 * The millivolt-to-pC factor is split across two adjacent bytes, with the integer part at 0x32
	 * ahead of the decimal part at 0x33.
	 */
	public static final int OPT_PD_SGS_INDEX_MV_TO_PC_FACTOR_INTEGER_FACTOR = 0x32;
	public static final int OPT_PD_SGS_INDEX_NUMBER_OF_AE_CHANNELS_ARM7 = 0x01;
	public static final int OPT_PD_SGS_INDEX_OUTDOOR_MODE_ARM7_ARM7 = 0x12;
	public static final int OPT_PD_SGS_INDEX_PD_SGS_AE_CHANNEL_ENABLED = 0x2b;
	public static final int OPT_PD_SGS_INDEX_PD_SGS_BLUETOOTH_PIN_ENABLED = 0x2e;
	public static final int OPT_PD_SGS_INDEX_PD_SGS_HFCT_CHANNEL_ENABLED = 0x2d;
	public static final int OPT_PD_SGS_INDEX_PD_SGS_LAST_CALIBRATION_DATE_DAY_ARM7 = 0x27;
	public static final int OPT_PD_SGS_INDEX_PD_SGS_LAST_CALIBRATION_DATE_MONTH_ARM7 = 0x28;
	public static final int OPT_PD_SGS_INDEX_PD_SGS_LAST_CALIBRATION_DATE_YEAR_ARM7 = 0x29;
	public static final int OPT_PD_SGS_INDEX_PD_SGS_MAIN_PD_NOISE_ALGORITHM_ENABLING_ARM7 = 0x26;
	public static final int OPT_PD_SGS_INDEX_PD_SGS_NEW_AE_ALGORITHM_ENABLING_ARM7 = 0x24;
	public static final int OPT_PD_SGS_INDEX_PD_SGS_NEW_AE_ALGORITHM_GAP_ARM7 = 0x25;
	public static final int OPT_PD_SGS_INDEX_PD_SGS_PD_NOISE_DETECTION_MAX_SENSITIVITY_ARM7 = 0x1a;
	/**
	 * Each noise-detection threshold spans two adjacent bytes suffixed _1 and _2, with _1 at the
	 * lower offset. For example, the AE noise threshold is at 0x21 and 0x22.
	 */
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
	/**
	 * The channel-enable flags are contiguous: TEV at 0x2a, AE at 0x2b, UHF at 0x2c and HFCT at
	 * 0x2d. The Bluetooth-PIN-enabled flag follows at 0x2e.
	 */
	public static final int OPT_PD_SGS_INDEX_PD_SGS_TEV_CHANNEL_ENABLED = 0x2a;
	public static final int OPT_PD_SGS_INDEX_PD_SGS_UHF_CHANNEL_ENABLED = 0x2c;
	public static final int OPT_PD_SGS_INDEX_POW_TIMEOUT = 0x04;
	public static final int OPT_PD_SGS_INDEX_POW_TIMEOUT_ARM7 = 0x04;
	public static final int OPT_PD_SGS_INDEX_RENDER_CYCLE_HFCT_SCALE_FACTOR = 0x30;
	public static final int OPT_PD_SGS_INDEX_RENDER_CYCLE_UHF_SCALE_FACTOR = 0x31;
	/**
	 * The serial number occupies 0x0a through 0x11 in both SGS sets and in the alarm settings.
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
	public static final int OPT_PD_SGS_INDEX_THRESHOLD_ARM7 = 0x17;
	public static final int OPT_PD_SGS_INDEX_UNIT = 0x04;
	public static final int OPT_PD_SGS_INDEX_VOLUME = 0x15;
	public static final int OPT_PD_SGS_INDEX_VOLUME_ARM7 = 0x15;
	public static final int OPT_SMS_JSON_RELAY_INDEX_BASIC_AUTHORIZATION = 0x40;
}
