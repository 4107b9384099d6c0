package com.commonsware.android.IPEC_Device;

/**
 * Per-state settings for the transmitter and the method that answers firmware
 * upgrade requests for each state.
 */
public class IPEC_Device
{
	// -----------------------------------------------------------------------------------------------------------
	// -----------------------------------------------------------------------------------------------------------
	// *********************************** TRANSMITTER_STATE_NONE ***********************************
	// -----------------------------------------------------------------------------------------------------------
	int TRANSMITTER_STATE_NONE_dont_send = 1;
	/**
	 * Choices 1 to 4 send dont_send, busy_wait, print_on_screen and index_on_screen as one byte
	 * each through a byte cast, so only the low 8 bits of a value survive. All values set here are
	 * 0 or 1.
	 */
	int TRANSMITTER_STATE_NONE_busy_wait = 0;
	/**
	 * Choice 6 sends iterations as two bytes, so it has to stay within 0 to 65535. For a larger
	 * value the byte cast cuts the high byte: 70000 goes out as 17 and 112.
	 */
	int TRANSMITTER_STATE_NONE_iterations = 1;
	int TRANSMITTER_STATE_NONE_print_on_screen = 0;
	int TRANSMITTER_STATE_NONE_index_on_screen = 0;

	// -----------------------------------------------------------------------------------------------------------
	// *********************************** TRANSMITTER_STATE_STARTING ***********************************
	// -----------------------------------------------------------------------------------------------------------

	int TRANSMITTER_STATE_STARTING_dont_send = 1;
	int TRANSMITTER_STATE_STARTING_busy_wait = 0;
	int TRANSMITTER_STATE_STARTING_iterations = 1;
	int TRANSMITTER_STATE_STARTING_print_on_screen = 0;
	int TRANSMITTER_STATE_STARTING_index_on_screen = 0;

	// -----------------------------------------------------------------------------------------------------------
	// *********************************** TRANSMITTER_STATE_DISCOVERING_APPLICATION ***********************************
	// -----------------------------------------------------------------------------------------------------------

	int TRANSMITTER_STATE_DISCOVERING_APPLICATION_dont_send = 0;
	int TRANSMITTER_STATE_DISCOVERING_APPLICATION_busy_wait = 0;
	int TRANSMITTER_STATE_DISCOVERING_APPLICATION_iterations = 1;
	int TRANSMITTER_STATE_DISCOVERING_APPLICATION_print_on_screen = 1;
	int TRANSMITTER_STATE_DISCOVERING_APPLICATION_index_on_screen = 0;

	// -----------------------------------------------------------------------------------------------------------
	// *********************************** TRANSMITTER_STATE_SEND_ENTER_TEST_MODE ***********************************
	// -----------------------------------------------------------------------------------------------------------

	int TRANSMITTER_STATE_SEND_ENTER_TEST_MODE_dont_send = 0;
	int TRANSMITTER_STATE_SEND_ENTER_TEST_MODE_busy_wait = 0;
	int TRANSMITTER_STATE_SEND_ENTER_TEST_MODE_iterations = 1;
	int TRANSMITTER_STATE_SEND_ENTER_TEST_MODE_print_on_screen = 0;
	int TRANSMITTER_STATE_SEND_ENTER_TEST_MODE_index_on_screen = 0;

	// -----------------------------------------------------------------------------------------------------------
	// *********************************** TRANSMITTER_STATE_SEND_START_BOOTLOADER ***********************************
	// -----------------------------------------------------------------------------------------------------------

	int TRANSMITTER_STATE_SEND_START_BOOTLOADER_dont_send = 0;
	int TRANSMITTER_STATE_SEND_START_BOOTLOADER_busy_wait = 0;
	int TRANSMITTER_STATE_SEND_START_BOOTLOADER_iterations = 1;
	int TRANSMITTER_STATE_SEND_START_BOOTLOADER_print_on_screen = 0;
	int TRANSMITTER_STATE_SEND_START_BOOTLOADER_index_on_screen = 0;

	// -----------------------------------------------------------------------------------------------------------
	// *********************************** TRANSMITTER_STATE_SEND_EXIT_TEST_MODE *************************************
	// -----------------------------------------------------------------------------------------------------------

	int TRANSMITTER_STATE_SEND_EXIT_TEST_MODE_dont_send = 1;
	int TRANSMITTER_STATE_SEND_EXIT_TEST_MODE_busy_wait = 0;
	int TRANSMITTER_STATE_SEND_EXIT_TEST_MODE_iterations = 1;
	int TRANSMITTER_STATE_SEND_EXIT_TEST_MODE_print_on_screen = 0;
	int TRANSMITTER_STATE_SEND_EXIT_TEST_MODE_index_on_screen = 0;
	// -----------------------------------------------------------------------------------------------------------
	// -----------------------------------------------------------------------------------------------------------
	// *********************************** TRANSMITTER_STATE_DISCOVERING_BOOTLOADER
	// ***********************************
	// -----------------------------------------------------------------------------------------------------------

	int TRANSMITTER_STATE_DISCOVERING_BOOTLOADER_dont_send = 0;
	int TRANSMITTER_STATE_DISCOVERING_BOOTLOADER_busy_wait = 0;
	int TRANSMITTER_STATE_DISCOVERING_BOOTLOADER_iterations = 1;
	int TRANSMITTER_STATE_DISCOVERING_BOOTLOADER_print_on_screen = 1;
	int TRANSMITTER_STATE_DISCOVERING_BOOTLOADER_index_on_screen = 0;

	// -----------------------------------------------------------------------------------------------------------
	// *********************************** TRANSMITTER_STATE_PROCESSING_BINARY_FILE
	// ***********************************
	// -----------------------------------------------------------------------------------------------------------

	int TRANSMITTER_STATE_PROCESSING_BINARY_FILE_dont_send = 1;
	int TRANSMITTER_STATE_PROCESSING_BINARY_FILE_busy_wait = 0;
	int TRANSMITTER_STATE_PROCESSING_BINARY_FILE_iterations = 1;
	int TRANSMITTER_STATE_PROCESSING_BINARY_FILE_print_on_screen = 0;
	int TRANSMITTER_STATE_PROCESSING_BINARY_FILE_index_on_screen = 0;

	// -----------------------------------------------------------------------------------------------------------
	// ********************************** TRANSMITTER_STATE_SEND_NUMBER_OF_PACKETS ***********************************
	// -----------------------------------------------------------------------------------------------------------

	int TRANSMITTER_STATE_SEND_NUMBER_OF_PACKETS_dont_send = 0;
	int TRANSMITTER_STATE_SEND_NUMBER_OF_PACKETS_busy_wait = 0;
	int TRANSMITTER_STATE_SEND_NUMBER_OF_PACKETS_iterations = 1;
	int TRANSMITTER_STATE_SEND_NUMBER_OF_PACKETS_print_on_screen = 1;
	/**
	 * SEND_NUMBER_OF_PACKETS is the only state in these blocks with index_on_screen set to 1.
	 */
	int TRANSMITTER_STATE_SEND_NUMBER_OF_PACKETS_index_on_screen = 1;

	// -----------------------------------------------------------------------------------------------------------
	// ********************************* TRANSMITTER_STATE_SEND_NUMBER_OF_BYTES_PER_PACKET *******************************
	// -----------------------------------------------------------------------------------------------------------

	int TRANSMITTER_STATE_SEND_NUMBER_OF_BYTES_PER_PACKET_dont_send = 0;
	int TRANSMITTER_STATE_SEND_NUMBER_OF_BYTES_PER_PACKET_busy_wait = 0;
	int TRANSMITTER_STATE_SEND_NUMBER_OF_BYTES_PER_PACKET_iterations = 1;
	int TRANSMITTER_STATE_SEND_NUMBER_OF_BYTES_PER_PACKET_print_on_screen = 1;

	// -----------------------------------------------------------------------------------------------------------
	// *********************************** TRANSMITTER_STATE_SEND_START_FIRMWARE_UPGRADE **********************************
	// -----------------------------------------------------------------------------------------------------------

	int TRANSMITTER_STATE_SEND_START_FIRMWARE_UPGRADE_dont_send = 0;

	// -----------------------------------------------------------------------------------------------------------
	// --------------------------------------- Firmware Upgrade
	// ---------------------------------------
	// -----------------------------------------------------------------------------------------------------------

	public boolean UpgradingDevice(int state,					// State of the upgrade process
								   int choice_UpgradeDevice, 	// Item of the state to fill in
								   byte[] command, 	// Command to be send to the device I am connected to
								   StringBuilder output) 		// Output for the screen
	{
		// Fills in one item of the request for the given upgrade state. Choice 0 records the state
		// in the upgrade fields. Choices 1 to 4 put one per-state setting into command[0]. Choice
		// 5 appends the screen label, choice 6 writes the iteration count as two bytes, choice 7
		// writes the command code and choice 8 the payload length byte. Choice 9, handled only in
		// states 8, 9 and 11, writes the payload. A choice a state does not handle leaves command
		// and output as the caller passed them.
		boolean error = true;
		
		// States 0 to 15 are handled. Any other state writes nothing and makes the method return
		// false.
		switch (state)
		{				
			//-----------------------------------------------------------------------------------------------------------
			//-----------------------------------------------------------------------------------------------------------
			// *********************************** TRANSMITTER_STATE_NONE ***********************************
			//-----------------------------------------------------------------------------------------------------------
		    case 0:
		  	switch (choice_UpgradeDevice)
			{
				// Here choice 0 only resets the state number. Unlike states 1 to 7, it leaves the
				// started and failed flags as they were.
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
						output.append("");
						break;
				case 6:
						// The high byte goes first, then the low byte. For example, iterations 300
						// gives command[0] = 1 and command[1] = 44. For this choice command must
						// hold at least two bytes. A low byte of 128 to 255 becomes a negative
						// Java byte but keeps the same bit pattern.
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

			switch (choice_UpgradeDevice)
			{
				case 0:
						// Choice 0 of states 1 to 7 sets the started flag and clears the failed
						// flag, so a failure recorded earlier does not carry into these states.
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
						// This command code and the "Detected:" label are the same as in
						// DISCOVERING_BOOTLOADER, state 6.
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

			switch (choice_UpgradeDevice)
			{
				case 0:
						transmitter_firmware_upgrade_started = true;
						// The packet count has to be read before it is copied into
						// TRANSMITTER_STATE_SEND_SINGLE_PACKET_iterations below. That copy makes
						// state 11 repeat once per packet: with 100 packets, state 11 choice 6
						// sends 0 and 100.
						transmitter_firmware_upgrade_num_of_packets = get_number_of_packets_binary_file();
						// This 32 must agree with the fixed 32-byte copy in state 11 choice 9.
						// State 11 choice 8 also sends this value as the payload length.
						transmitter_firmware_upgrade_bytes_per_packet = 32;
						transmitter_firmware_upgrade_state = 7;
						// The packet index starts at 0, so the first packet read in state 11 is
						// packet 0.
						transmitter_firmware_index_packet = 0;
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
				// From state 8 onward, choice 0 does not touch the started and failed flags, which
				// stay as states 1 to 7 left them. States 8, 9 and 10 each reset the packet index
				// to 0 on entry.
				case 0:
						transmitter_firmware_upgrade_state = 8;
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
						// A length of 2 matches the two-byte packet count that choice 9 writes.
						command[0] = 0x02; // Total Number of bytes
						break;
				case 9:
						// The packet count is sent high byte first. For example, 1000 packets
						// gives command[0] = 3 and command[1] = 232. Counts above 65535 lose their
						// high bits in the cast.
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
						// A length of 1 matches the single byte that choice 9 writes.
						command[0] = (byte) 0x01; // Total Number of bytes
						break;
				case 9:
						// The 32 set in state 7 fits in one byte. A value of 128 to 255 would
						// become a negative Java byte with the same bits, and a value above 255
						// would be cut to its low byte.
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
						// A length of 0 goes with the fact that this state has no choice 9, so
						// nothing follows the command code. States 12 to 15 follow the same
						// pattern.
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

			switch (choice_UpgradeDevice)
			{
				case 0:
						transmitter_firmware_upgrade_state = 11;
						break;
				case 1:
						command[0] = (byte) TRANSMITTER_STATE_SEND_SINGLE_PACKET_dont_send;
						break;
				case 2:
						command[0] = (byte) TRANSMITTER_STATE_SEND_SINGLE_PACKET_busy_wait;
						break;
				// This choice depends on the current packet index rather than on a per-state print
				// field. Indices 0, 10, 20 and so on give 1, and every other index gives 0.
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
						// The length byte equals bytes per packet, which state 7 set to 32, the
						// same count that choice 9 copies.
						command[0] = (byte) transmitter_firmware_upgrade_bytes_per_packet;
						break;
				case 9:
						// The payload is copied only when get_packet_binary_file returns more than
						// 0. Otherwise command keeps whatever the caller passed in. This method
						// only reads transmitter_firmware_index_packet and never advances it.
						if (get_packet_binary_file(transmitter_firmware_index_packet,
								transmitter_firmware_upgrade_num_of_packets) > 0)
						{
							// Exactly 32 bytes are copied whatever
							// transmitter_firmware_upgrade_bytes_per_packet holds, so command must
							// hold at least 32 bytes. This bound and the packet size set in state
							// 7 have to agree.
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
			
			// For a state outside 0 to 15, command and output stay as passed and the method
			// returns false.
			default:error = false;
					break;
			
		}
		
		// The result is true for every state from 0 to 15, whichever choice was given, including
		// one that state does not handle.
		return error;
	}
}
