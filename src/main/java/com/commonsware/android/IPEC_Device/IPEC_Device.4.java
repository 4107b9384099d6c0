package com.commonsware.android.IPEC_Device;

import android.content.Context;

import com.commonsware.android.IPEC_Connection.IPEC_Connection;
import com.commonsware.android.IPEC_Storage.IPEC_Storage;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;

import java.io.File;

public class IPEC_Device{
	
	int DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_FACTOR_DECIMAL_FACTOR_busy_wait = 0;
	int DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_FACTOR_DECIMAL_FACTOR_iterations = 1;
	int DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_FACTOR_DECIMAL_FACTOR_print_on_screen = 0;
	int DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_FACTOR_DECIMAL_FACTOR_index_on_screen = 0;
	
	int DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_OLD_LOCATION_FACTOR_dont_send = 0;
	int DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_OLD_LOCATION_FACTOR_busy_wait = 0;
	int DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_OLD_LOCATION_FACTOR_iterations = 1;
	int DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_OLD_LOCATION_FACTOR_print_on_screen = 0;
	int DETECTING_DEVICE_PD_SGS_GET_MV_TO_PC_OLD_LOCATION_FACTOR_index_on_screen = 0;
	
	int DETECTING_DEVICE_PD_SGS_EXIT_TEST_MODE_dont_send = 0;
	int DETECTING_DEVICE_PD_SGS_EXIT_TEST_MODE_busy_wait = 0;
	int DETECTING_DEVICE_PD_SGS_EXIT_TEST_MODE_iterations = 1;
	int DETECTING_DEVICE_PD_SGS_EXIT_TEST_MODE_print_on_screen = 0;
	int DETECTING_DEVICE_PD_SGS_EXIT_TEST_MODE_index_on_screen = 0;
	
	byte[] pd_sgs_eeprom = new byte[42];
	/**
	 * The relay buffer holds 256*10 = 2560 bytes.
	 */
	byte[] sms_json_relay_eeprom = new byte[256*10];
	
	/**
	 * Each transmitter state has the same five settings. dont_send is 1 only for NONE, STARTING,
	 * SEND_EXIT_TEST_MODE and PROCESSING_BINARY_FILE.
	 */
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
		
	int TRANSMITTER_STATE_DISCOVERING_BOOTLOADER_dont_send = 0; 
    int TRANSMITTER_STATE_DISCOVERING_BOOTLOADER_busy_wait = 0;
    int TRANSMITTER_STATE_DISCOVERING_BOOTLOADER_iterations = 1;
    int TRANSMITTER_STATE_DISCOVERING_BOOTLOADER_print_on_screen = 1;
    int TRANSMITTER_STATE_DISCOVERING_BOOTLOADER_index_on_screen = 0;
	
	int TRANSMITTER_STATE_PROCESSING_BINARY_FILE_dont_send = 1; 
    int TRANSMITTER_STATE_PROCESSING_BINARY_FILE_busy_wait = 0;
    int TRANSMITTER_STATE_PROCESSING_BINARY_FILE_iterations = 1;
    int TRANSMITTER_STATE_PROCESSING_BINARY_FILE_print_on_screen = 0;
    int TRANSMITTER_STATE_PROCESSING_BINARY_FILE_index_on_screen = 0;
	
	int TRANSMITTER_STATE_SEND_NUMBER_OF_PACKETS_dont_send = 0; 
    int TRANSMITTER_STATE_SEND_NUMBER_OF_PACKETS_busy_wait = 0;
    int TRANSMITTER_STATE_SEND_NUMBER_OF_PACKETS_iterations = 1;
    int TRANSMITTER_STATE_SEND_NUMBER_OF_PACKETS_print_on_screen = 1;
    /**
     * The states shown on screen use distinct index_on_screen values: 1, 2, 3, 10, 5, 6 and 7.
     * Reusing an index gives two states the same slot.
     */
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
	 * All the per-command tables share 63 entries, so a command index must stay within 0 to 62 in
	 * every one of them.
	 */
	int[] general_command_dont_send = new int[63]; 
    int[] general_command_print_on_screen = new int[63];
    int[] general_command_index_on_screen = new int[63];
	byte[][] general_command_payload = new byte[63][128];
	/**
	 * The links table holds 256*2 = 512 entries.
	 */
	int[] general_command_links = new int[256*2]; 
	
	int[] prpd_data = new int[256];
	
	int prpd_decimation = 8;
	
	public int prpd_type = 0;
	public int prpd_scale = 2;
	public boolean prpd_persistance = false;
	public boolean prpd_larger_dots = false;
	public int prpd_number_of_instances_for_red_colour = 16;
	
	public int prpd_resolution = 256;
	
	/**
	 * The accumulation buffers hold 32*256 = 8192 values and 128*8 = 1024 rows of 8.
	 */
	int[] array_accumulative = new int[32*256];
	int[][] instances_accumulative = new int[128*8][8];

	public int prpd_background = 0; 
	
	public boolean PD_CRITICALITY_USE_PD_NOISE_ALGORITHM = false; 
	public boolean use_new_ae_algorithm = false;
	public int is_pd = 0;
	public int is_noise = 0;
	public int pd_component = 0;
	public int noise_component = 0;
	public int max_pd = 0;
	public int max_noise = 0;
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
	
	byte[] virtual_lcd_screen = new byte[1024];
	int virtual_lcd_row = 0; 
	
	int type;
	public String last_calibration_date_day = "01";
	public String last_calibration_date_month = "01";
	public String last_calibration_date_year = "2022";
	public String mV_to_pC_integer_factor_debug = "";
	public String mV_to_pC_decimal_factor_debug = "";
	public int mV_to_pC_factor_entered_100 = 100;  //Factor multiplied by 100
	public String environment_temperature_entered = "";
	public String environment_humidity_entered = "";
	
	int preempt = 0; 

	boolean transmitter_firmware_upgrade_started = false;
	int transmitter_firmware_upgrade_num_of_packets = 0;
	int transmitter_firmware_upgrade_bytes_per_packet = 32;
	/**
	 * The buffer is sized for the default of 32 bytes per packet. A larger bytes-per-packet value
	 * would no longer fit in it.
	 */
	byte[] transmitter_firmware_upgrade_packet = new byte[32*1]; 
	int transmitter_firmware_upgrade_state = 0;
	int transmitter_firmware_index_packet = 0; 
	boolean transmitter_firmware_upgrade_failed = false;
	
	IPEC_Storage Storage = null;
	IPEC_Connection Conn = null;
	IPEC_Utilities Utility = null;

	private int device_id = -1;
	boolean simulation_mode = false;
	
	public IPEC_Device(String name, Context passed_ctx,  IPEC_Connection IPEC_Conn, IPEC_Utilities IPEC_Util, boolean IS_IRISS)
	{
		this.name = name;
		this.firmware_version = "";
		this.serial_number = "";
		this.mains_frequency = "";
		this.expert_mode = "";
		this.operating_mode = "";
		this.language = "";
		this.mV_to_pC_factor = 1;
		this.mV_to_pC_integer_factor = 1;
		this.mV_to_pC_decimal_factor = 0;
		
		this.IS_IRISS = IS_IRISS;
		
		//The name prefixes that identify a PD-SGS depend on the IRISS mode
		boolean is_pd_sgs;
		// With IRISS off, only "PDD" or "SG" mark a PD-SGS. With IRISS on, only "SON" or "IRI" do,
		// so "PDD" and "SG" names fall through to the later checks or to type 0.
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
			System.out.println("IPEC_Mob_Prog: IPEC_Device PD-ALARM ***** VIRTUAL HC-06"); //Here we declare the device to be a PDALARM by BLE but really a HC06 module
			type = 2; //PD_ALARM
			preempt = 0;
		}
		else
		{
			type = 0; //NONE
			preempt = 0;
		}
		
		// These assignments restore the firmware-upgrade state to the same values as the field
		// initializers. A new device always starts with no upgrade running, zero packets and no
		// failure recorded.
		fw_upgrade_filename = null;
		transmitter_firmware_upgrade_started = false;
		transmitter_firmware_upgrade_num_of_packets = 0;
		transmitter_firmware_upgrade_bytes_per_packet = 32;
		transmitter_firmware_upgrade_state = 0;
		transmitter_firmware_index_packet = 0; 
		transmitter_firmware_upgrade_failed = false;
		
		prpd_decimation = 8;
		
		this.ctx = passed_ctx;
		// Each device builds its own storage from the context, while the connection and utilities
		// objects are shared references passed in by the caller.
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
	 * The type is fixed when the device is built: 0 none, 1 PD-SGS, 2 PD-ALARM, 3 PD-KEPCO, 4 SMS
	 * JSON relay.
	 */
	public int getType(){return type;}
	
	String name;
	public String firmware_version;
	public String serial_number;
	public String mains_frequency;
	public String expert_mode;
	public String operating_mode;
	public String language;
	public double mV_to_pC_factor;
	public int mV_to_pC_integer_factor;
	public int mV_to_pC_decimal_factor;
	boolean IS_IRISS; 
	//----------------------------------------------------------------------------------------------  
											//BINARY VARIABLES
	//----------------------------------------------------------------------------------------------
	
	File fw_upgrade_filename = null;
	private Context ctx;
	public void setBinaryFile(File filename)
	{
		fw_upgrade_filename = filename;
	}
	
	public void setFirmwareVersion(String fw_version)
	{
		firmware_version = fw_version;
	}

	/**
	 * The decimal part counts in hundredths. For example, integer 3 with decimal 25 gives 3.25,
	 * and decimal 5 gives 3.05, not 3.5. Decimal 125 carries over to 4.25. A decimal of zero or
	 * below is ignored, so the factor equals the integer part.
	 */
	public double getmVtopCFactor()
	{
		if (mV_to_pC_decimal_factor > 0)
		{
			// Every call overwrites mV_to_pC_factor, so a value assigned to that field directly is
			// lost on the next call.
			this.mV_to_pC_factor = mV_to_pC_integer_factor + (mV_to_pC_decimal_factor/100.0);
		}
		else
		{
			this.mV_to_pC_factor = mV_to_pC_integer_factor;
		}
		
		// The cast truncates toward zero rather than rounding, so 3.257 becomes 3.25 and -3.257
		// becomes -3.25.
		this.mV_to_pC_factor = ((int) (this.mV_to_pC_factor * 100))/100.0; //Truncate to two decimals
		
		System.out.println("IPEC_Mob_Prog: --------------------- getmVtopCFactor - mV_to_pC_factor " + mV_to_pC_factor);
		return this.mV_to_pC_factor;
	}
	
	/**
	 * Every constructor branch sets preempt to 0, so only this setter gives it another value.
	 */
	public void setPreempt(int preempt)
	{
		this.preempt = preempt;
	}
	
	public int getPreempt()
	{
		return preempt;
	}
	
	public int getFWNumberOfPackets()
	{
		return transmitter_firmware_upgrade_num_of_packets;
	}
	
	public void setSimulationMode(boolean state)
	{
		simulation_mode = state;
	}

	public boolean getFirmwareUpgradeFailed()
	{
		return transmitter_firmware_upgrade_failed;
	}
	
	/**
	 * Sync is reset to true here, while its field initializer is false. A freshly built device and
	 * a reset one therefore start with different sync values.
	 */
	public void resetBlindSGSParameters()
	{
		// 999999 is the starting value for every last-seen reading, both at construction and after
		// a reset.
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
	
	public void ResetDevicesFile()
	{
		// Writing an empty string replaces the whole devices file rather than removing a single
		// entry.
		Storage.writeStringToAPrivateFile("ipec_devices.txt", "");
	}
	
	public int getDeviceID()
	{
		return device_id;
	}
	
	/**
	 * The type is set only in the constructor, so renaming to "NONE" leaves the old type in place.
	 * getType keeps returning the original classification.
	 */
	public void ForgetDevice()
	{
		// Only -1 is ever assigned to device_id in this class, both at construction and here.
		this.device_id = -1;
		this.name = "NONE";
	}
	
}
