/*
 * Builds command frames for a peripheral, sends them over classic Bluetooth, Bluetooth LE or to an
 * in-process simulator, and collects each reply into a shared receive buffer. A caller builds a
 * frame with prepareMessage and sends it with sendMessage. It then polls getState until it reads
 * PROTOCOL_STATE_GOT_RESPONSE and takes the result with getPayloadResponse, getCommandResponse or
 * getEEPROMAddress. protocol_state drives each exchange: sending sets SENDING_MESSAGE, and the
 * post-send step clears byteReceived and sets WAITING_FOR_RESPONSE. The receive paths append bytes
 * only in that state and switch to GOT_RESPONSE once isResponseComplete holds, and
 * getPayloadResponse returns the state to IDLE. A background thread feeds bytes in for classic and
 * simulated links, while BLE bytes arrive through CopyReceivedBytesBLE and long BLE frames leave
 * in 20-byte pieces.
 */
package com.commonsware.android.IPEC_Protocol;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothSocket;

import com.commonsware.android.IPEC_Simulation.IPEC_Simulation;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Set setSimulationMode and setIsLowEnergy before calling start or setBluetoothLEObjects, because
 * those read the flags at call time and sendMessage picks its path from them again. The caller's
 * thread and a reader thread share byteReceived, total_number_of_bytes_received and
 * protocol_state.
 */
public class IPEC_Protocol {
	
    /**
     * Written by reader threads and read by a polling caller through getState; volatile makes the
     * GOT_RESPONSE set on a reader thread visible to that caller.
     */
    volatile int protocol_state;	
    boolean device_is_connected;            // flag to indicate if the device (PC, APP or simulator) is connected    
    int timeout; 			                // response waiting timeout
    /**
     * Holds the frame that prepareMessage builds. In BLE mode sendMessage shifts leftover bytes to
     * the start, so after a chunked send it holds only the last piece, not the whole frame.
     */
    byte[] byteTransmitted = new byte[512]; // transmitted data and packet assembling   
    /**
     * Filled from index 0 after each send clears it, then parsed at fixed offsets: the length
     * field at 8 and 9, the command at 10 and the payload from 11.
     */
    byte[] byteReceived = new byte[512]; 	// received data     
    /**
     * Frame length, which is 12 plus the payload count. In BLE mode it becomes the length of the
     * piece now being sent.
     */
    int total_number_of_bytes_transmitted;       // total number of trasnmitted bytes	
    /**
     * Grows by every count a receive path reports, including bytes dropped for falling past index
     * 511, so it can exceed what is actually stored.
     */
    int total_number_of_bytes_received;          // total number of received bytes
    IPEC_Simulation Simul;                  // IPEC simulator
    boolean simulation_mode;                // flag to indicate simulation mode
    boolean simulation_block;               // flag to avoid successive reads
    
    /**
     * Holds the bytes after the first 20 of a BLE frame until the next sendMessage call; its 128
     * slots cap a chunked frame at 148 bytes.
     */
    byte[] byteTransmitted_backup = new byte[128]; 
    /**
     * Zero means no piece is pending, so callers can stop calling sendMessage once the getter
     * returns 0.
     */
    int total_number_of_bytes_transmitted_backup; 
    /**
     * Selects the GATT write path in sendMessage and the backup reset in prepareMessage.
     * sendMessage ignores it while simulation_mode is true.
     */
    boolean is_low_energy;
    /**
     * Both stay null until setBluetoothLEObjects runs with is_low_energy already true, and a BLE
     * sendMessage dereferences them.
     */
    BluetoothGatt mGatt;	
 	BluetoothGattCharacteristic mCharacteristic;

	
    
    // Constants that indicate the current protocol state
    public static final int PROTOCOL_STATE_IDLE 				= 0;
	public static final int PROTOCOL_STATE_SENDING_MESSAGE 		= 1;
	public static final int PROTOCOL_STATE_MESSAGE_SENT 		= 2;
	public static final int PROTOCOL_STATE_WAITING_FOR_RESPONSE = 3;
	public static final int PROTOCOL_STATE_GOT_RESPONSE 		= 4;
	
	// Waiting timeout
 	public static final int MESSAGE_WAITING_TIMEOUT = 700;
    
 	// Constants that indicate the current connection state
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ 		 = 2;
    public static final int MESSAGE_WRITE 		 = 3;
    
    // Protocol
    
    public static final char BT_COMM_PROT_RUN_IN_BYTE = 0xff;
    
    /**
     * The frame opens with this single run-in byte at offset 0. Comparisons against received bytes
     * cast it to byte, giving -1, because a signed byte never equals the char 0xff.
     */
    public static final int BT_COMM_PROT_RUN_IN_SIZE = 1;
    
    public static final int BT_COMM_PROT_RUN_IN_OFFSET = 0;
    
    public static final char BT_COMM_PROT_PROT_VERSION_BYTE = 0x01;
    
    public static final int BT_COMM_PROT_PROT_VERSION_SIZE = 1;
    
    public static final int BT_COMM_PROT_PROT_VERSION_OFFSET = 1;
    
    public static final char BT_COMM_PROT_APP_VERSION_BYTE_L = 0x01;
    
    public static final  char BT_COMM_PROT_APP_VERSION_BYTE_M = 0x00;
    
    public static final int BT_COMM_PROT_APP_VERSION_SIZE = 2;
    
    public static final int BT_COMM_PROT_APP_VERSION_OFFSET = 2;
    
    public static final int BT_COMM_PROT_CONNECTION_KEY_SIZE = 4;
    
    /**
     * Offsets chain from the app version: 2+2 gives 4 for the connection key, 4+4 gives 8 for the
     * length field, 8+2 gives 10 for the command and 10+1 gives 11 for the first payload byte.
     */
    public static final int BT_COMM_PROT_CONNECTION_KEY_OFFSET = BT_COMM_PROT_APP_VERSION_OFFSET + BT_COMM_PROT_APP_VERSION_SIZE;
    
    /**
     * The two-byte length field at offsets 8 and 9 is big-endian and counts the command byte plus
     * the payload, not the header or the CRC.
     */
    public static final int BT_COMM_PROT_NUM_BYTES_PAYLOAD_SIZE = 2;
    
    public static final int BT_COMM_PROT_NUM_BYTES_PAYLOAD_OFFSET = BT_COMM_PROT_CONNECTION_KEY_OFFSET + BT_COMM_PROT_CONNECTION_KEY_SIZE;
    
    public static final int BT_COMM_PROT_COMMAND_SIZE = 1;
    
    public static final int BT_COMM_PROT_COMMAND_OFFSET = BT_COMM_PROT_NUM_BYTES_PAYLOAD_OFFSET + BT_COMM_PROT_NUM_BYTES_PAYLOAD_SIZE;
    
    public static final int BT_COMM_PROT_PAYLOAD_SIZE = 1;
    
    public static final int BT_COMM_PROT_PAYLOAD_OFFSET = BT_COMM_PROT_COMMAND_OFFSET + BT_COMM_PROT_COMMAND_SIZE;
    
    /**
     * Command codes are declared as char but travel as one byte, so callers narrow them with a
     * cast before passing them to prepareMessage.
     */
    public static final char BT_COMM_PROT_START_CONNECTION_COMMAND = 0x12;
    
    public static final int BT_COMM_PROT_START_CONNECTION_NUM_BYTES_PAYLOAD = 4;
    
    public static final char BT_COMM_PROT_STOP_CONNECTION_COMMAND = 0x13;
     
    public static final int BT_COMM_PROT_STOP_CONNECTION_NUM_BYTES_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_SET_AE_CYCLE_ACQ_MODE_COMMAND = 0x15;
    
    public static final int BT_COMM_PROT_SET_AE_CYCLE_ACQ_MODE_NUM_BYTES_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_SET_TEV_CYCLE_ACQ_MODE_COMMAND = 0x14;
    
    public static final int BT_COMM_PROT_SET_TEV_CYCLE_ACQ_MODE_NUM_BYTES_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_SET_CYCLE_RESOLUTION_COMMAND = 0x16;
    
    public static final int BT_COMM_PROT_SET_CYCLE_RESOLUTION_NUM_BYTES_PAYLOAD = 2;
    
    public static final char BT_COMM_PROT_SET_TIMEOUT_WAITING_FOR_A_BYTE_COMMAND = 0x19;
    
    public static final int BT_COMM_PROT_SET_TIMEOUT_WAITING_FOR_A_BYTE_NUM_BYTES_PAYLOAD = 2;
    
    public static final char BT_COMM_PROT_SET_MASTER_NAME_COMMAND = 0x18;
    
    public static final int BT_COMM_PROT_SET_MASTER_NAME_NUM_BYTES_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_SET_NUMBER_OF_PACKETS_COMMAND = 0x51;
    
    public static final int BT_COMM_PROT_SET_NUMBER_OF_PACKETS_NUM_BYTES_PAYLOAD = 2;
    
    public static final char BT_COMM_PROT_SET_NUMBER_OF_BYTES_PER_PACKET_COMMAND = 0x52;
    
    public static final int BT_COMM_PROT_SET_NUMBER_OF_BYTES_PER_PACKET_NUM_BYTES_PAYLOAD = 1;
    
    public static final char BT_COMM_PROT_SEND_SINGLE_PACKET_COMMAND = 0x53;
    
    public static final int BT_COMM_PROT_SEND_SINGLE_PACKET_NUM_BYTES_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_GET_CYCLE_DATA_COMMAND = 0x17;
    
    public static final int BT_COMM_PROT_GET_CYCLE_DATA_NUM_BYTES_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_START_APPLICATION_COMMAND = 0x56;
    
    public static final int BT_COMM_PROT_START_APPLICATION_NUM_BYTES_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_GET_FW_VERSION_COMMAND = 0x10;
    
    public static final int BT_COMM_PROT_GET_FW_VERSION_NUM_BYTES_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_GET_SERIAL_NUMBER_COMMAND = 0x11;
    
    public static final int BT_COMM_PROT_GET_SERIAL_NUMBER_NUM_BYTES_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_READ_BYTE_FROM_EEPROM_COMMAND = 0x23;
    
    public static final int BT_COMM_PROT_READ_BYTE_FROM_EEPROM_NUM_BYTES_PAYLOAD = 2;
    
    public static final char BT_COMM_PROT_WRITE_BYTE_TO_EEPROM_COMMAND = 0x22;
    
    public static final int BT_COMM_PROT_WRITE_BYTE_TO_EEPROM_NUM_BYTES_PAYLOAD = 3;
    
    public static final char BT_COMM_PROT_WRITE_SERIAL_NUMBER_TO_EEPROM_COMMAND = 0x24;
    
    public static final int BT_COMM_PROT_WRITE_SERIAL_NUMBER_TO_EEPROM_NUM_BYTES_PAYLOAD = 8;
    
    public static final char BT_COMM_PROT_START_FIRMWARE_UPGRADE_COMMAND = 0x50;
    
    public static final int BT_COMM_PROT_START_FIRMWARE_UPGRADE_NUM_BYTES_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_GET_FIRMWARE_UPGRADE_STATE_COMMAND = 0x55;
    
    public static final int BT_COMM_PROT_GET_FIRMWARE_UPGRADE_STATE_NUM_BYTES_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_STOP_FIRMWARE_UPGRADE_COMMAND = 0x54;
    
    public static final int BT_COMM_PROT_STOP_FIRMWARE_UPGRADE_NUM_BYTES_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_GET_CYCLE_RESOLUTION_COMMAND = 0x3e;
    
    public static final int BT_COMM_PROT_GET_CYCLE_RESOLUTION_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_GET_INSTANT_TEV_LEVEL_COMMAND = 0x1c;
    
    public static final int BT_COMM_PROT_GET_INSTANT_TEV_LEVEL_NUM_BYTES_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_GET_INSTANT_AE_LEVEL_COMMAND = 0x1d;
    
    public static final int BT_COMM_PROT_GET_INSTANT_AE_LEVEL_NUM_BYTES_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_GET_MAINS_FREQUENCY_COMMAND = 0x1e;
    
    public static final int BT_COMM_PROT_GET_MAINS_FREQUENCY_NUM_BYTES_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_SET_TEV_LEVEL_MODE_COMMAND    = 0x1a;  
     
    public static final int BT_COMM_PROT_SET_TEV_LEVEL_MODE_NUM_BYTES_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_SET_AE_LEVEL_MODE_COMMAND    = 0x1b;  
      
    public static final int BT_COMM_PROT_SET_AE_LEVEL_MODE_NUM_BYTES_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_GET_CYCLE_DATA_UPDATE_COMMAND    = 0x1f;  
    
    public static final int BT_COMM_PROT_GET_CYCLE_DATA_UPDATE_NUM_BYTES_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_GET_CURRENT_MODE_COMMAND = 0x34;
    
    public static final int BT_COMM_PROT_GET_CURRENT_MODE_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_GET_VIRTUAL_GRAPHIC_DISPLAY_ROW_COMMAND = 0x7A;
    
    public static final char BT_COMM_PROT_GET_VIRTUAL_GRAPHIC_DISPLAY_ROW_NUM_BYTES_PAYLOAD = 1;
    
    public static final char BT_COMM_PROT_PRESSED_BUTTON_MODE_COMMAND = 0x70;
    
    public static final int BT_COMM_PROT_PRESSED_BUTTON_MODE_NUM_BYTES_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_PRESSED_BUTTON_MENU_COMMAND = 0x71;
    
    public static final int BT_COMM_PROT_PRESSED_BUTTON_MENU_NUM_BYTES_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_PRESSED_BUTTON_OK_COMMAND = 0x72;
    
    public static final int BT_COMM_PROT_PRESSED_BUTTON_OK_NUM_BYTES_PAYLOAD = 0;
        
    public static final char BT_COMM_PROT_PRESSED_BUTTON_BACK_COMMAND = 0x73;
    
    public static final int BT_COMM_PROT_PRESSED_BUTTON_BACK_NUM_BYTES_PAYLOAD = 0;
        
    public static final char BT_COMM_PROT_PRESSED_BUTTON_UP_COMMAND = 0x74;
    
    public static final int BT_COMM_PROT_PRESSED_BUTTON_UP_NUM_BYTES_PAYLOAD = 0;
        
    public static final char BT_COMM_PROT_PRESSED_BUTTON_DOWN_COMMAND = 0x75;
    
    public static final int BT_COMM_PROT_PRESSED_BUTTON_DOWN_NUM_BYTES_PAYLOAD = 0;
        
    public static final char BT_COMM_PROT_PRESSED_BUTTON_LEFT_COMMAND = 0x76;
    
    public static final int BT_COMM_PROT_PRESSED_BUTTON_LEFT_NUM_BYTES_PAYLOAD = 0;
        
    public static final char BT_COMM_PROT_PRESSED_BUTTON_RIGHT_COMMAND = 0x77;
    
    public static final int BT_COMM_PROT_PRESSED_BUTTON_RIGHT_NUM_BYTES_PAYLOAD = 0;
        
    public static final char BT_COMM_PROT_PRESSED_BUTTON_RESET_COMMAND = 0x78;
    
    public static final int BT_COMM_PROT_PRESSED_BUTTON_RESET_NUM_BYTES_PAYLOAD = 0;
        
    public static final char BT_COMM_PROT_PRESSED_BUTTON_SELECT_COMMAND = 0x79;
    
    public static final int BT_COMM_PROT_PRESSED_BUTTON_SELECT_NUM_BYTES_PAYLOAD = 0;
    
    /**
     * This code is above 0x7f, so a received copy reads -16 as a byte. Compare it by casting this
     * constant to byte or by masking the received byte with 0xff, because casting the byte to char
     * gives 0xFFF0.
     */
    public static final char BT_COMM_PROT_UNKNOWN_COMMAND = 0xF0;
    
    public static final char BT_COMM_PROT_ENTER_TEST_MODE_COMMAND = 0x20;
    
    public static final int BT_COMM_PROT_ENTER_TEST_MODE_NUM_BYTES_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_EXIT_TEST_MODE_COMMAND = 0x21;
    
    public static final int BT_COMM_PROT_EXIT_TEST_MODE_NUM_BYTES_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_SOFTWARE_RESET_COMMAND = 0x26;
    
    public static final int BT_COMM_PROT_SOFTWARE_RESET_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_START_BOOTLOADER_COMMAND = 0x29;
    
    public static final int BT_COMM_PROT_START_BOOTLOADER_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_CUSTOM_4B_COMMAND = 0x4b;
    
    public static final int BT_COMM_PROT_CUSTOM_4B_PAYLOAD = 2;
    
    public static final char BT_COMM_PROT_CUSTOM_4C_COMMAND = 0x4C;
    
    public static final int BT_COMM_PROT_CUSTOM_4C_PAYLOAD = 2;
    
    public static final char BT_COMM_PROT_CUSTOM_4D_COMMAND = 0x4D;
    
    public static final int BT_COMM_PROT_CUSTOM_4D_PAYLOAD = 2;
    
    public static final char BT_COMM_PROT_CUSTOM_4E_COMMAND = 0x4E;
    
    public static final int BT_COMM_PROT_CUSTOM_4E_PAYLOAD = 2;
    
    public static final char BT_COMM_PROT_CUSTOM_4F_COMMAND = 0x4F;
    
    public static final int BT_COMM_PROT_CUSTOM_4F_PAYLOAD = 2;
    
    public static final char BT_COMM_PROT_SET_FIXED_THRESHOLD_PRPD_UPDATE_COMMAND = 0x2e;
    
    public static final int BT_COMM_PROT_SET_FIXED_THRESHOLD_PRPD_UPDATE_PAYLOAD = 1;
    
    public static final char BT_COMM_PROT_UNSET_FIXED_THRESHOLD_PRPD_UPDATE_COMMAND = 0x2f;
    
    public static final int BT_COMM_PROT_UNSET_FIXED_THRESHOLD_PRPD_UPDATE_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_RESTORE_DEFAULT_SETTINGS_COMMAND = 0x25;
    
    public static final int BT_COMM_PROT_RESTORE_DEFAULT_SETTINGS_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_REINIT_SETUP_COMMAND = 0x4a;
    
    public static final int BT_COMM_PROT_REINIT_SETUP_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_ENABLE_EXPERT_MODE_COMMAND = 0x27;
    
    public static final int BT_COMM_PROT_ENABLE_EXPERT_MODE_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_DISABLE_EXPERT_MODE_COMMAND = 0x28;
    
    public static final int BT_COMM_PROT_DISABLE_EXPERT_MODE_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_ENABLE_AUTO_20MS_CYCLE_PERIOD_ADJ_COMMAND = 0x2c;
    
    public static final int BT_COMM_PROT_ENABLE_AUTO_20MS_CYCLE_PERIOD_ADJ_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_DISABLE_AUTO_20MS_CYCLE_PERIOD_ADJ_COMMAND = 0x2d;
    
    public static final int BT_COMM_PROT_DISABLE_AUTO_20MS_CYCLE_PERIOD_ADJ_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_ENABLE_PRPD_SIMULATION_COMMAND = 0x2a;
    
    public static final int BT_COMM_PROT_ENABLE_PRPD_SIMULATION_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_DISABLE_PRPD_SIMULATION_COMMAND = 0x2b;
    
    public static final int BT_COMM_PROT_DISABLE_PRPD_SIMULATION_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_GET_EXPERT_MODE_STATUS_COMMAND = 0x30;
    
    public static final int BT_COMM_PROT_GET_EXPERT_MODE_STATUS_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_GET_AUTO_20MS_CYCLE_PERIOD_ADJ_STATUS_COMMAND = 0x32;
    
    public static final int BT_COMM_PROT_GET_AUTO_20MS_CYCLE_PERIOD_ADJ_STATUS_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_GET_PRPD_SIMULATION_STATUS_COMMAND = 0x31;
    
    public static final int BT_COMM_PROT_GET_PRPD_SIMULATION_STATUS_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_GET_FIXED_THRESHOLD_PRPD_UPDATE_STATUS_COMMAND = 0x33;
    
    public static final int BT_COMM_PROT_GET_FIXED_THRESHOLD_PRPD_UPDATE_STATUS_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_DISABLE_NOISE_DETECTION_ALGORITHM_COMMAND = 0x36;
    
    public static final int BT_COMM_PROT_DISABLE_NOISE_DETECTION_ALGORITHM_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_ENABLE_NOISE_DETECTION_ALGORITHM_COMMAND = 0x35;
    
    public static final int BT_COMM_PROT_ENABLE_NOISE_DETECTION_ALGORITHM_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_GET_NOISE_DETECTION_ALGORITHM_STATUS_COMMAND = 0x37;
    
    public static final int BT_COMM_PROT_GET_NOISE_DETECTION_ALGORITHM_STATUS_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_GET_NOISE_DETECTION_ALGORITHM_IS_NOISE_COMMAND = 0x3c;
    
    public static final int BT_COMM_PROT_GET_NOISE_DETECTION_ALGORITHM_IS_NOISE_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_GET_NOISE_DETECTION_ALGORITHM_IS_PD_COMMAND = 0x3d;
    
    public static final int BT_COMM_PROT_GET_NOISE_DETECTION_ALGORITHM_IS_PD_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_SET_NOISE_DETECTION_ALGORITHM_MINIMUM_THRESHOLD_FOR_SIGNAL_COMMAND = 0x38;
    
    public static final int BT_COMM_PROT_SET_NOISE_DETECTION_ALGORITHM_MINIMUM_THRESHOLD_FOR_SIGNAL_PAYLOAD = 2;
    
    public static final char BT_COMM_PROT_GET_NOISE_DETECTION_ALGORITHM_MINIMUM_THRESHOLD_FOR_SIGNAL_COMMAND = 0x39;
    
    public static final int BT_COMM_PROT_GET_NOISE_DETECTION_ALGORITHM_MINIMUM_THRESHOLD_FOR_SIGNAL_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_SET_NOISE_DETECTION_ALGORITHM_NOISE_PD_THRESHOLD_COMMAND = 0x3a;
    
    public static final int BT_COMM_PROT_SET_NOISE_DETECTION_ALGORITHM_NOISE_PD_THRESHOLD_PAYLOAD = 2;
    
    public static final char BT_COMM_PROT_GET_NOISE_DETECTION_ALGORITHM_NOISE_PD_THRESHOLD_COMMAND = 0x3b;
    
    public static final int BT_COMM_PROT_GET_NOISE_DETECTION_ALGORITHM_NOISE_PD_THRESHOLD_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_DISABLE_NOISE_DETECTION_DFT_ALGORITHM_COMMAND = 0x41;
    
    public static final int BT_COMM_PROT_DISABLE_NOISE_DETECTION_DFT_ALGORITHM_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_ENABLE_NOISE_DETECTION_DFT_ALGORITHM_COMMAND = 0x40;
    
    public static final int BT_COMM_PROT_ENABLE_NOISE_DETECTION_DFT_ALGORITHM_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_GET_NOISE_DETECTION_DFT_ALGORITHM_STATUS_COMMAND = 0x42;
    
    public static final int BT_COMM_PROT_GET_NOISE_DETECTION_DFT_ALGORITHM_STATUS_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_GET_NOISE_DETECTION_DFT_ALGORITHM_TOTAL_AREA_COMMAND = 0x43;
    
    public static final int BT_COMM_PROT_GET_NOISE_DETECTION_DFT_ALGORITHM_TOTAL_AREA_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_GET_NOISE_DETECTION_DFT_ALGORITHM_IS_NOISE_COMMAND = 0x48;
    
    public static final int BT_COMM_PROT_GET_NOISE_DETECTION_DFT_ALGORITHM_IS_NOISE_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_GET_NOISE_DETECTION_DFT_ALGORITHM_IS_PD_COMMAND = 0x49;
    
    public static final int BT_COMM_PROT_GET_NOISE_DETECTION_DFT_ALGORITHM_IS_PD_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_SET_NOISE_DETECTION_ALGORITHM_MINIMUM_AE_THRESHOLD_FOR_SIGNAL_COMMAND = 0x44;
    
    public static final int BT_COMM_PROT_SET_NOISE_DETECTION_ALGORITHM_MINIMUM_AE_THRESHOLD_FOR_SIGNAL_PAYLOAD = 2;
    
    public static final char BT_COMM_PROT_GET_NOISE_DETECTION_ALGORITHM_MINIMUM_AE_THRESHOLD_FOR_SIGNAL_COMMAND = 0x45;
    
    public static final int BT_COMM_PROT_GET_NOISE_DETECTION_ALGORITHM_MINIMUM_AE_THRESHOLD_FOR_SIGNAL_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_SET_NOISE_DETECTION_ALGORITHM_NOISE_PD_AE_THRESHOLD_COMMAND = 0x46;
    
    public static final int BT_COMM_PROT_SET_NOISE_DETECTION_ALGORITHM_NOISE_PD_AE_THRESHOLD_PAYLOAD = 2;
    
    public static final char BT_COMM_PROT_GET_NOISE_DETECTION_ALGORITHM_NOISE_PD_AE_THRESHOLD_COMMAND = 0x47;
    
    public static final int BT_COMM_PROT_GET_NOISE_DETECTION_ALGORITHM_NOISE_PD_AE_THRESHOLD_PAYLOAD = 0;
    
    public static final char BT_COMM_PROT_ENABLE_CHARGE_MODE_DISPLAYING_INHIBITION_COMMAND = 0x3f;
    
    public static final int BT_COMM_PROT_ENABLE_CHARGE_MODE_DISPLAYING_INHIBITION_PAYLOAD = 0;
    
    public static final String BT_COMM_PROT_STANDARD_FAILED_ANSWER = "FAILED";
    
    public static final String BT_COMM_PROT_STANDARD_OK_ANSWER = "OK";
    
    public static final String BT_COMM_PROT_STANDARD_OFF_ANSWER = "OFF";
    
    public static final String BT_COMM_PROT_STANDARD_ON_ANSWER = "ON";
        
   // Constructor
    
	public IPEC_Protocol( int instance_number) {
	
		
		// initialize the array
		for (int i=0; i<512 ; i++){
			byteTransmitted[i] = 0; 
			byteReceived[i]    = 0;
		}
		
		
		timeout                      = 10000;
		total_number_of_bytes_transmitted = 0;
		total_number_of_bytes_received    = 0;
		// Starting idle keeps both receive paths from storing anything until the first send moves
		// the state on.
		protocol_state 				 = PROTOCOL_STATE_IDLE;
	    device_is_connected          = false; // the device is not connected yet
	    simulation_mode              = false; // simulation mode specified outside
	    Simul                        = new IPEC_Simulation(null,256); // simulation, at the full PRPD resolution
	    simulation_block             = false; // avoid successive reads
	    is_low_energy                = false; // classic bluetooth by default
		
	}


	/**
	 * Callers poll this after sendMessage. GOT_RESPONSE means isResponseComplete held when the
	 * last chunk was stored.
	 */
	public int getState() {
		return protocol_state;
	}
	/**
	 * Overwrites the state with no checks. Setting WAITING_FOR_RESPONSE reopens the receive paths
	 * without clearing byteReceived, so new bytes append to the old count.
	 */
	public void setState(int state) {
		protocol_state = state;
	}
	
	/**
	 * Set true when streams are obtained, a simulator thread is built, LE handles are stored or
	 * bytes arrive. A reader loop that ends sets it false.
	 */
	public boolean getDeviceIsConnected() {
		return device_is_connected;
	}

	/**
	 * start reads this flag to pick which thread to create, and sendMessage reads it to pick the
	 * write path. Changing it after start can send sendMessage to a thread field that is still
	 * null.
	 */
	public void setSimulationMode(boolean simulation_mode){
		this.simulation_mode = simulation_mode;
	}
	
	/**
	 * Must already be true when setBluetoothLEObjects runs, because that method ignores its
	 * arguments otherwise.
	 */
	public void setIsLowEnergy(boolean is_low_energy) {
		this.is_low_energy = is_low_energy;
	}
	
	public boolean IsLowEnergy() {
		return is_low_energy;
	}
	
	/**
	 * Forwards to the simulator, which the constructor builds even when simulation mode is off.
	 */
	public void setType(String type){
		Simul.setType(type);
	}
	
	/**
	 * While true, the simulator polling loop skips reading, so a pending simulated reply is held
	 * back until the flag is cleared. start and stop both reset it to false.
	 */
	public void setSimulationBlock(boolean simulation_block){
		this.simulation_block = simulation_block;
	}
	
	/**
	 * Returns how many bytes of the current BLE frame are still waiting. Example: a 30-byte frame
	 * leaves 10 after the first sendMessage and 0 after the second.
	 */
	public int getTotal_number_of_bytes_transmitted_backup
	(){
		return total_number_of_bytes_transmitted_backup;
	}
	
	/**
	 * Stores the GATT handles only in BLE mode, then marks the device connected without checking
	 * either argument for null.
	 */
	public void setBluetoothLEObjects(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		
		if (is_low_energy) {
			mGatt = gatt;
			mCharacteristic = characteristic;
			device_is_connected = true;
		}
	}
	
	
	/**
     * Starts the thread that handles the connection (real or simulated).
     *
     */
	private ConnectedThread mConnectedThread;
	/**
	 * After start, only one of the two thread fields is non-null, chosen by simulation_mode at
	 * that moment.
	 */
	private SimulConnectedThread mSimulConnectedThread;
    /**
     * Replaces any running reader, so a second start closes the previous socket first. device is
     * never read, and socket is unused in simulation mode. The method is synchronized because
     * sendMessage copies the thread field under the same lock and so sees either the old thread or
     * the new one.
     */
    public synchronized void start(BluetoothSocket socket, BluetoothDevice device) {
        
        // Cancel thread that currently runs a connection
        if (mConnectedThread != null) {mConnectedThread.cancel(); mConnectedThread = null;}
        if (mSimulConnectedThread != null) {mSimulConnectedThread.cancel(); mSimulConnectedThread = null;}

        if (simulation_mode == false) { // if it is not on simulation mode
            // Start the thread to manage the connection and perform transmissions
            mConnectedThread = new ConnectedThread(socket);
            mConnectedThread.start();
        }
        else { // if it is in simulation mode          
            // Start the thread to manage the connection and perform transmissions
        	mSimulConnectedThread = new SimulConnectedThread();
            mSimulConnectedThread.start();
        }
        
        // Reset after the new thread starts. The simulator loop reads only in
        // WAITING_FOR_RESPONSE, so it stays idle until the next send.
        protocol_state = PROTOCOL_STATE_IDLE; // initial state
        simulation_block = false;

    }
	
    /**
     * Closing the socket makes the blocked read in ConnectedThread.run throw, and interrupting the
     * simulator thread ends its sleep. Either loop then marks the device disconnected.
     */
    public synchronized void stop() {
        if (mConnectedThread != null) {mConnectedThread.cancel(); mConnectedThread = null;}
        if (mSimulConnectedThread != null) {mSimulConnectedThread.cancel(); mSimulConnectedThread = null;}
        protocol_state = PROTOCOL_STATE_IDLE; // initial state
        simulation_block = false;
    }
    
    /**
     * prepareMessage
     *
     * Prepare the message to be transmitted
     */
    public void prepareMessage(byte command, int number_of_bytes, byte[] bytes){
    	
    	// A frame is 10 header bytes, the command, number_of_bytes payload bytes and one CRC byte,
    	// so its length is 12 plus the payload count. Example: 2 payload bytes give 14 bytes, a
    	// length field of 3, payload at 11 and 12, and the CRC at 13. bytes must hold at least
    	// number_of_bytes entries; it may be null only when that count is 0.
    	int i; // index
    	
    	// Total message lenght
    	int total_message_length = 9+1+1+number_of_bytes+1+0;
    	    	    	
    	// Run-in
    	byteTransmitted[0] = (byte)(BT_COMM_PROT_RUN_IN_BYTE & 0xff); //0xff
    	
    	//Protocol Version
    	byteTransmitted[1] = (byte)(BT_COMM_PROT_PROT_VERSION_BYTE & 0xff);
		
    	// App Version
    	byteTransmitted[2] = (byte)(BT_COMM_PROT_APP_VERSION_BYTE_M & 0xff);
		// The app version goes out high byte first, so byte 2 is 0x00 and byte 3 is 0x01.
		byteTransmitted[3] = (byte)(BT_COMM_PROT_APP_VERSION_BYTE_L & 0xff);
		
		// Connection Key
		byteTransmitted[4] = 0x11;
		byteTransmitted[5] = 0x22;
		byteTransmitted[6] = 0x33;
		byteTransmitted[7] = 0x44;
		
		// Length of Data Field
		int data_length = 1+number_of_bytes;
		// The high length byte is always 0 and the low byte is masked, so a data length above 255
		// keeps only its low 8 bits.
		byteTransmitted[8] = (byte)(0x00 & 0xff);
		byteTransmitted[9] = (byte)((data_length) & 0xff);
		
		// Command
		byteTransmitted[BT_COMM_PROT_COMMAND_OFFSET] = (byte)(command & 0xff);
		
		// Payload
		for (i=0; i<number_of_bytes; i++){
			// Payload bytes start at offset 11, right after the command byte at offset 10.
			byteTransmitted[i+BT_COMM_PROT_PAYLOAD_OFFSET] = bytes[i];
		}
		
		// CRC - calculates the CRC 
		byteTransmitted[total_message_length-1] = (byte)(calculate_crc(byteTransmitted,total_message_length-1) & 0xff);
		
		// Total bytes transmitted
		total_number_of_bytes_transmitted = total_message_length;
    	
		// A new frame discards any piece left from an earlier BLE frame, so the next sendMessage
		// starts from this frame's first byte.
		if (is_low_energy) {
			
			// reset the backup
			for (i=0; i<128 ; i++){
				byteTransmitted_backup[i] = 0; 
			}
			total_number_of_bytes_transmitted_backup = 0;
		
		}
		
    }
    
    /**
     * isResponseOK
     *
     * Check if the response is OK
     */
    public boolean isResponseOK(){
    	boolean result = true;

    	if ( (byteReceived[0] == ((byte)(BT_COMM_PROT_RUN_IN_BYTE & 0xff)) ) && 
			 (byteReceived[1] == ((byte)(BT_COMM_PROT_PROT_VERSION_BYTE & 0xff)) ) && 
			 (byteReceived[2] == ((byte)(0x00 & 0xff)))) {// it checks the header
		int data_length; // data length
		data_length = 0;
		if (byteReceived[8]<0) data_length = byteReceived[9] + byteReceived[8]*256 +256;
		else data_length = byteReceived[9] + byteReceived[8]*256;
    	}
       return result;
    }
    
    /**
     * getPayloadResponse
     *
     * Get the payload response
     */
    public String getPayloadResponse(byte[] bytes){
    	// reply has room for up to 501 payload bytes plus the two zero bytes written after them.
    	// The zeros are not part of the returned string, whose length is payload_length.
    	byte[] reply       = new byte[512];
    	String payload_string = "";
    	int data_length; // data length
    	int i; // indexes
    	
    	data_length = 0;
		// Stored bytes are signed, so a low length byte of 0x80 or more reads negative and 256 is
		// added back. Example: bytes 8 and 9 of 0x00 and 0x83 give -125 + 0 + 256 = 131.
		if (byteReceived[9]<0) data_length = byteReceived[9] + byteReceived[8]*256 +256;
		else data_length = byteReceived[9] + byteReceived[8]*256;
		
		
		// The payload is the data length minus the command byte, capped at the 501 slots after
		// offset 11. The CRC that follows is not copied. Example: a data length of 3 copies bytes
		// 11 and 12.
		int payload_length = Math.min(data_length-1, byteReceived.length - 11);
		for (i=0; i<payload_length; i++){
			reply[i] = byteReceived[i+11];
			// The caller's array, when given, receives the same raw bytes up to its own length.
			if (bytes != null && i < bytes.length) bytes[i] = byteReceived[i+11];
		}
	    reply[i++] = (byte)(0x00);// string termination
	    reply[i]   = (byte)(0x00);// string termination
	    try {
	        // Decoded with the platform default charset. With a data length of 0, payload_length
	        // is -1, the String constructor throws, and the result is the empty string.
	        payload_string = new String(reply, 0, payload_length);
	    }
	    catch (Throwable e) { payload_string = "";}
		// Reading the payload ends the exchange. Both receive paths ignore further bytes until the
		// next send arms them again.
		protocol_state = PROTOCOL_STATE_IDLE;
    	return payload_string;	
    }
    
    /**
     * isResponseComplete
     *
     * Check if the response is complete
     */
    public boolean isResponseComplete(){
    	boolean result = false;
    	int data_length; // data length
    	data_length = 0;
		// Uses the same signed-byte correction as getPayloadResponse.
		if (byteReceived[9]<0) data_length = byteReceived[9] + byteReceived[8]*256 +256;
		else data_length = byteReceived[9] + byteReceived[8]*256;
	   	// A cleared buffer reads a length of 0, so nothing counts as complete until bytes 8 and 9
	   	// bring a non-zero length. After that, the reply needs 11 plus data_length bytes, which
	   	// include the CRC. Example: a data length of 3 needs 14 bytes.
	   	if (data_length == 0) result = false;
    	else if  ((total_number_of_bytes_received >= 12) && ((total_number_of_bytes_received - 11) >= data_length)) result = true;
       	else result = false;
    	return result;
    }
    
    /**
     * getCommandResponse
     *
     * Get the command from the response
     */
    public byte getCommandResponse(){
    	// Returns byte 10 as a signed byte, so command codes above 0x7f come back negative.
    	byte result = byteReceived[10];
    	return result;	
    }
    
    /**
     * getEEPROMAddress
     *
     * Get the EEPROM address from a response
     */
    public int getEEPROMAddress(){
    	// The address comes from the request still held in byteTransmitted, with payload bytes 11
    	// and 12 read big-endian, not from the reply. It is valid only until that frame is
    	// rebuilt. Example: 0x01 and 0x0A give 256 + 10 = 266. Replies to any other command return
    	// 0.
    	int result = 0;
    	byte command = byteReceived[10];
    	// Casting the byte to char sign-extends it. The match still works because 0x23 is below
    	// 0x80.
    	if ((char)(command) == BT_COMM_PROT_READ_BYTE_FROM_EEPROM_COMMAND ){
        	result   = (byteTransmitted[11] & 0xff)*256+(byteTransmitted[12] & 0xff);
   	    	System.out.println("IPEC_Mob_Prog: Protocol getEEPROMAddress " + result);

    	}
    	return result;
    }
    
    /**
     * sendMessage
     *
     * Send a message to the peripheral. 
     */
    public void sendMessage(){

		// simulation_mode is tested first, so the simulator is used whenever it is set, regardless
		// of is_low_energy.
		if ( simulation_mode == false ) { // not on simulation mode
			
			if ( is_low_energy == true )  { // bluetoothLE

				
				 // Indicate that we are sending a message
                protocol_state =  PROTOCOL_STATE_SENDING_MESSAGE;

                // if there is any packet to be send
                if (is_low_energy & (total_number_of_bytes_transmitted_backup > 0)) {

                    // A piece pending from the previous call replaces the start of the buffer,
                    // slots up to index 127 after it are zeroed, and the total becomes the piece
                    // length.
                    for (int i=0; i<total_number_of_bytes_transmitted_backup;i++) {
                        byteTransmitted[i] = byteTransmitted_backup[i];       

                    }
                    
                    for (int i=total_number_of_bytes_transmitted_backup; i<128;i++) {
                        byteTransmitted[i] = 0;    	

                    }
                   
                    total_number_of_bytes_transmitted = total_number_of_bytes_transmitted_backup;
             
                }

                // Prepare the backup (for multiple messages)
                if (is_low_energy){

                    // prepare the backup
                    if (total_number_of_bytes_transmitted > 20) {
                        // Only the first 20 bytes go out per call, and the rest is saved. Example:
                        // a 30-byte frame saves bytes 20 to 29 as a 10-byte piece, and the next
                        // call moves them to the front and saves nothing. A frame over 148 bytes
                        // overruns the 128-byte backup and throws.
                        total_number_of_bytes_transmitted_backup = total_number_of_bytes_transmitted-20;
                        for (int i=0; i<total_number_of_bytes_transmitted_backup;i++) {
                            byteTransmitted_backup[i] = byteTransmitted[i+20];    	
                        }
                    }
                    else total_number_of_bytes_transmitted_backup = 0;
                }
                    
                // Copy to the characteristics
                mCharacteristic.setValue(byteTransmitted); // transfers the data to be writed
				// The characteristic receives the whole byteTransmitted array, with the current
				// piece in its first bytes. The write asks for no response, and this branch does
				// not call AfterSendingDataBLE itself.
				mCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                mGatt.writeCharacteristic(mCharacteristic);
                
            }
			else { // classic bluetooth
				
              // Create temporary object
                ConnectedThread r;
                // Synchronize a copy of the ConnectedThread
                synchronized (this) { r = mConnectedThread; }

                // The thread reference is copied under the lock because start or stop can swap it,
                // and the write runs outside the lock. If start was never called, the copy is null
                // and this call throws.
                protocol_state =  PROTOCOL_STATE_SENDING_MESSAGE;
                r.write(byteTransmitted,total_number_of_bytes_transmitted);
               
			}
            
		}
		else { // on simulation mode
			
			SimulConnectedThread r;       
            // Synchronize a copy of the ConnectedThread
            synchronized (this) {
                r = mSimulConnectedThread;
            }

            // The simulated write clears byteReceived and sets WAITING_FOR_RESPONSE itself. The
            // polling loop then picks up the reply on one of its 50 ms passes.
            protocol_state =  PROTOCOL_STATE_SENDING_MESSAGE;
            r.write(byteTransmitted,total_number_of_bytes_transmitted);
            
		
		}
		
    }
    
    /**
     * Calculates the CRC of a block of bytes
     * 
     */
    public char calculate_crc(byte[] bytes, int num_bytes){
    	// Adds the bytes as 16-bit chars and keeps the low 8 bits, which equals the sum of the
    	// unsigned byte values mod 256, because the high half a negative byte widens into is
    	// masked off. Example: a command-only frame with code 0x10 sums to 444, so its CRC is 444
    	// - 256 = 188, or 0xBC.
    	int i; // index
    	char result;
    	result = 0;
    	for (i=0;i<num_bytes; i++){
    		result += (char)(bytes[i]);
    	}
    	return (char)(result & 0xff);
    }
   
    /**
     * Internal functions for BLE
     * 
     */
    public synchronized void AfterSendingDataBLE(){
    	 // Arms reception for the next reply. Every stored byte and the count are discarded, so
    	 // reply bytes stored before this call are lost.
    	 int i; // index
    	  
         // Initialize the byteReceived data and prepare for receive message
         for (i=0; i<512; i++){
             byteReceived[i] = 0;
         }
         total_number_of_bytes_received = 0;
         // ConnectedThread.write runs this too, after its write. Until it runs, the state stays
         // SENDING_MESSAGE and CopyReceivedBytesBLE drops every byte it is given.
         protocol_state = PROTOCOL_STATE_WAITING_FOR_RESPONSE;
    	
    }
    
    /**
     * Appends a chunk at the current count. Only the first 128 bytes of a chunk and only slots
     * below 512 are stored, yet the count grows by the full bytes_received.
     */
    public synchronized void CopyReceivedBytesBLE(byte[] buffer, int bytes_received) {
        if (protocol_state == PROTOCOL_STATE_WAITING_FOR_RESPONSE) { // If we're waiting for a response
            for (int i=0; i<bytes_received; i++){
                if (((total_number_of_bytes_received+i) < 512) && (i<128) ) {
                    byteReceived[total_number_of_bytes_received+i] = (byte)(buffer[i]);
                }
            }
            total_number_of_bytes_received += bytes_received;
            // Checked after every chunk, so GOT_RESPONSE is set by the chunk that brings the final
            // CRC byte.
            if (isResponseComplete()) {
                protocol_state = PROTOCOL_STATE_GOT_RESPONSE;
            }
        }
        device_is_connected = true;
    	
    }

    /**
     * This thread runs during a connection with a remote device.
     * It handles all incoming and outgoing transmissions.
     */
    private class ConnectedThread extends Thread {
        
    	private final BluetoothSocket mmSocket;
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        /**
         * Runs on the thread that calls start, so device_is_connected is set before this thread
         * runs. If getInputStream throws, mmInStream stays null and run returns at once.
         */
        public ConnectedThread(BluetoothSocket socket) {
        	
	    	System.out.println("IPEC_Mob_Prog: Protocol ConnectedThread create");
	        
	        mmSocket = socket;
        	
        	InputStream tmpIn = null;
            OutputStream tmpOut = null;

            // Get the input and output streams, using temp objects
            // because member streams are final
            try {
            		tmpIn = socket.getInputStream();
            		tmpOut = socket.getOutputStream();
            		device_is_connected = true; // yes there is a device connected
            } catch (IOException e) {
			 	  System.out.println("IPEC_Mob_Prog: Protocol ConnectedThread IOException");
            	device_is_connected = false; // no device
            }

            mmInStream = tmpIn;
            mmOutStream = tmpOut;
            
        }
    	
        /**
         * Blocks in read. The IOException raised when cancel closes the socket is what ends the
         * loop.
         */
        public void run() {
            // 128 bytes matches the most CopyReceivedBytesBLE stores from one chunk.
            byte[] buffer = new byte[128];
            int bytes;
            System.out.println("IPEC_Mob_Prog: Protocol ConnectedThread BEGIN");
            if (mmInStream == null) {
                device_is_connected = false; // no device
                return;
            }
          
            // Keep listening to the InputStream while connected
            while (true) {
                try {
                    // Read from the InputStream
            		bytes = mmInStream.read(buffer);
            		
            		// Stored as a BLE notification is, if we're waiting for a response. A read
            		// returns at most 128 bytes. A successful read, even of unwanted bytes, marks
            		// the device connected.
                    CopyReceivedBytesBLE(buffer, bytes);
                    
                } catch (IOException e) {
				 	  System.out.println("IPEC_Mob_Prog: Protocol ConnectedThread run IOException ");
				 	 device_is_connected = false; // no device
                    break;
                }
            }
        }

        /**
         * Write to the connected OutStream.
         * @param buffer  The bytes to write
         */
        public void write(byte[] buffer, int number_of_bytes) {
            // Runs on the thread that calls sendMessage, not on this reader thread.
            try {	
         		System.out.println("IPEC_Mob_Prog: Protocol ConnectedThread write");
                mmOutStream.write(buffer,0,number_of_bytes);               
            } catch (IOException e) {
			 	  System.out.println("IPEC_Mob_Prog: Protocol ConnectedThread write IOException");
           }
            
            // Initialize the buffer and prepare for receive message. This runs after the write,
            // even a failed one, and under the lock that the reader stores bytes with, so the
            // reader never appends to a buffer that is about to be cleared.
            AfterSendingDataBLE();
        
        }

        /**
         * A failure to close is ignored. A closed socket also ends any read blocked in run.
         */
        public void cancel() {
            try {
                mmSocket.close();
            } catch (IOException e) {
            }
        }
    }
    
    /**
     * This thread runs during a connection with a emulator.
     * It handles all incoming and outgoing transmissions.
     */
    private class SimulConnectedThread extends Thread {
        
	
        /**
         * Marks the device connected as soon as the thread is built, since no socket has to open.
         */
        public SimulConnectedThread() {
        	
	    	System.out.println("IPEC_Mob_Prog: Protocol SimulConnectedThread create");
	        device_is_connected = true; // yes there is a device connected
                    
        }
    	
        /**
         * Polls instead of blocking, and reads from the simulator only while a reply is awaited
         * and simulation_block is false.
         */
        public void run() {
            byte[] buffer  = new byte[512];
            int bytes = 0;
            System.out.println("IPEC_Mob_Prog: Protocol SimulConnectedThread BEGIN");
          
            // Keep listening to the InputStream while connected
            while (true) {
                try {
            		// This sleep is where the interrupt from cancel lands: the
            		// InterruptedException is caught as a Throwable and ends the loop. An
            		// interrupt arriving outside the sleep stays flagged and makes the next sleep
            		// throw.
            		Thread.sleep(50);
                    // If we're waiting for a response     
            		if ((simulation_mode == true) && (protocol_state == PROTOCOL_STATE_WAITING_FOR_RESPONSE) && (simulation_block == false) )
            		{              
                       	// Unlike the BLE path, this stores up to 512 bytes per read and takes no
                       	// lock while appending.
                       	bytes = Simul.read(buffer);
                        for (int i=0; i<bytes; i++){
                            if (((total_number_of_bytes_received+i) < 512) && (i<512) ) {
                                byteReceived[total_number_of_bytes_received+i] = (byte)(buffer[i]); 
                            }
                        }
                        total_number_of_bytes_received += bytes;
                        if (isResponseComplete()){
                        	protocol_state = PROTOCOL_STATE_GOT_RESPONSE;
                        }
                    
                    }
                    device_is_connected = true;
                    
                } catch (Throwable e) {
				 	  // Any failure from the simulator, not only the interrupt, ends polling and
				 	  // marks the device disconnected.
				 	  System.out.println("IPEC_Mob_Prog: Protocol SimulConnectedThread run IOException ");
				 	  device_is_connected = false; // no device
                    break;
                }
        	}
        }
        /**
         * Write to the connected OutStream.
         * @param buffer  The bytes to write
         */
        public void write(byte[] buffer, int number_of_bytes) {
                 			
        	// The simulator gets the frame first. The buffer is cleared and the state set to
        	// WAITING_FOR_RESPONSE only afterwards, so the polling loop, which reads only in that
        	// state, never appends before the clear.
        	Simul.write(buffer,number_of_bytes);
               
             // Initialize the buffer and prepare for receive message
             for (int i=0; i<512; i++){
                 byteReceived[i] = 0;
             }
             total_number_of_bytes_received = 0;
             protocol_state = PROTOCOL_STATE_WAITING_FOR_RESPONSE;      
        }

        /**
         * Only interrupts the thread, because there is no socket to close.
         */
        public void cancel() {
            interrupt(); // ends the polling loop
        }
    }
    
    
  
}
