package com.commonsware.android.IPEC_Device;

import android.content.Context;
import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;
import com.commonsware.android.PDDetector.R;

public class IPEC_Device {
	
	byte[] pd_alarm_eeprom					= new byte[1024];
	byte[] pd_sgs_eeprom					= new byte[42];

	int TRANSMITTER_STATE_SEND_ENTER_TEST_MODE_dont_send = 0;

	int TRANSMITTER_STATE_SEND_START_BOOTLOADER_dont_send = 0;

	int TRANSMITTER_STATE_SEND_EXIT_TEST_MODE_dont_send = 1;

	int TRANSMITTER_STATE_DISCOVERING_BOOTLOADER_dont_send = 0;
	int TRANSMITTER_STATE_DISCOVERING_BOOTLOADER_busy_wait = 0;
	int TRANSMITTER_STATE_DISCOVERING_BOOTLOADER_iterations = 1;
	int TRANSMITTER_STATE_DISCOVERING_BOOTLOADER_print_on_screen = 1;
	int TRANSMITTER_STATE_DISCOVERING_BOOTLOADER_index_on_screen = 0;

	int TRANSMITTER_STATE_SEND_SINGLE_PACKET_dont_send = 0;
	int TRANSMITTER_STATE_SEND_SINGLE_PACKET_iterations = 1;

	int TRANSMITTER_STATE_SEND_START_APPLICATION_dont_send = 0;

	int[] general_command_dont_send = new int[63];
	int[] general_command_print_on_screen = new int[63];
	int[] general_command_index_on_screen = new int[63];
	byte[][] general_command_payload = null;
	int[] general_command_links = null;

	/**
	 * Copies exactly 128 bytes, so payload_param and general_command_payload[index] must each hold
	 * at least 128 bytes. index must be below 63. general_command_payload and
	 * general_command_links start null and must be allocated before this call, or it throws
	 * NullPointerException.
	 */
	public boolean SetupGeneralCommand(int index, int link_index, byte[] payload_param, int print_on_screen_param, int index_on_screen_param) {

	    general_command_dont_send[index] = 0;

	    general_command_links[link_index] = index;
	    
	    for(int i = 0; i < 128; i++) {
			general_command_payload[index][i] = payload_param[i];
		}

	    general_command_print_on_screen[index] = print_on_screen_param;
	    general_command_index_on_screen[index] = index_on_screen_param;

	    return true;
	}
	
	/**
	 * Returns the entry at the link_index-th non-negative slot (counting from 0) of
	 * general_command_links; negative slots are skipped. Returns -1 when there are fewer such
	 * slots. For example, links {-1, 5, -1, 9} with link_index 1 returns 9.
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

	    // i reaches the array length only when no match was found, because a match leaves the loop
	    // through break.
	    if(i == general_command_links.length) {
		return -1;
	    } else {
		return general_command_links[i];
	    }
	}

	int[] prpd_data = null;

	public int prpd_type = 0;
	public int prpd_resolution;
	public boolean PD_CRITICALITY_USE_PD_NOISE_ALGORITHM = false;
	public boolean use_new_ae_algorithm = false;
	public int pd_component = 0;
	public int noise_component = 0;
	public int max_pd = 0;
	public int max_noise = 0;

	byte[] virtual_lcd_screen = null;
	int virtual_lcd_row = 0;

	int type = 0;

	public int mV_to_pC_factor_entered_100;

	int transmitter_firmware_upgrade_num_of_packets = 0;
	int transmitter_firmware_upgrade_bytes_per_packet = 0;
	int transmitter_firmware_upgrade_state;
	int transmitter_firmware_index_packet = 0;
	boolean transmitter_firmware_upgrade_failed = false;

	IPEC_Utilities Utility;

	boolean simulation_mode;

	private Context ctx;

	/**
	 * Turns a response into display text and, depending on the protocol, updates the EEPROM
	 * mirrors, the PRPD buffer, the PD and noise maxima, or the firmware-upgrade state.
	 */
	public String DecodeResponse(char protocol, int address, String data_in, byte[] payload_in) {

	    String temp_data = new String("");

	    int i, j, temp1_int, temp3_int, N;

	    switch(protocol) {
	    case '\u0011':
	    	return new String(data_in);

	    case 'P':
	    	return new String(data_in);

	    case 'T':
	    	return new String(data_in);
	    
	    case 'V':
	    	return new String(data_in);

	    case '0':
	    	//switch based on type
	    	if(type == 2) {
	    		
				// Reads the second payload byte, so the payload must hold at least two bytes.
				if((char)payload_in[1] == 'N') { 
					pd_alarm_eeprom[18] = 1;
			    } else {
					pd_alarm_eeprom[18] = 0;
			    }
				
				return "";
				
		    } else if(type == 1) {
		    	
			if((char)payload_in[1] == 'N') { 
				temp_data = new String(ctx.getResources().getString(R.string.on_lang_string));
		    } else {
				temp_data = new String(ctx.getResources().getString(R.string.off_lang_string));
		    }
			
			return temp_data;
			
		    } else {
		    	return "";
		    }
		// For types 2, 3 and 4 this branch breaks out of the switch, and temp_data is returned at
		// the end of the method. Any other type returns an empty string.
		case '#': 	        	
		    if( (type == 2) || (type == 3)) {
		    	
		    	System.out.println("IPEC_Mob_Prog: address " + address);
		    	System.out.println("IPEC_Mob_Prog: byte READ " + payload_in[0]);

				switch (address) {
				case 0: 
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
					case 9: 
					case 22: 
					    if(payload_in[0] == 1) {
					    	temp_data = new String(ctx.getResources().getString(R.string.on_lang_string));
					    } else {
					    	temp_data = new String(ctx.getResources().getString(R.string.off_lang_string));
					    }
						break;
					case 2: 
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
							if(mV_to_pC_factor_entered_100 >= 100) {
								// The entered factor holds 100 times the value. 1234 gives 12 here
								// and 34 for address 51. Values below 100 fall back to 20 and 50.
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
								temp1_int = mV_to_pC_factor_entered_100 - (int)(mV_to_pC_factor_entered_100/100.0)*100;
		    					System.out.println("IPEC_Mob_Prog: temp_int " + temp1_int);
		    				} else {
		    					temp1_int = 50;
		    				}
						temp_data = String.valueOf(temp1_int);
						}
						break;
					case 39: 
					    // -1 marks an unset value and shows "--". Values 0 to 9 are zero-padded,
					    // so 7 shows as "07".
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
				    		// Shows the stored byte plus 2000, so 15 becomes 2015.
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
				return temp_data;
			}
		case '\u0016': 
			return new String("OK");

		case '\u0017': 
			// substring(0, 6) needs data_in to be at least 6 characters long, or it throws
			// StringIndexOutOfBoundsException. The same applies to the return below.
			if(data_in.substring(0, 6).equals("FAILED")) {
			    System.out.println("IPEC_Mob_Prog: --------------------- BT_COMM_PROT_GET_CYCLE_DATA_COMMAND response FAILED!!!!");
				return new String("FAILED");

			} else {
				// Spread the received bins (capped at 80) over the PRPD array, then track the highest PD and noise so far
				j = 0;
				// Each received bin is repeated 256 / prpd_resolution times, so 32, 64 and 128
				// bins all fill 256 entries; 32 × 8 = 256. Any other resolution is copied one to
				// one. prpd_data must hold at least 256 entries, or prpd_resolution entries for
				// other resolutions. Bytes are signed, so stored values range from -128 to 80.
				for(i = 0; (i < prpd_resolution) && (i < payload_in.length); i++) {
				    temp1_int = payload_in[i];
				    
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
				// The components are reset on every cycle and stay 0 when the detection result is
				// not positive. max_pd and max_noise are never reset here, so they hold running
				// maxima.
				pd_component = 0;
				noise_component = 0;
				
				if(PD_CRITICALITY_USE_PD_NOISE_ALGORITHM) {
				    temp3_int = Utility.pd_alarm_pd_noise_detection_algorithm (prpd_resolution, 16, prpd_type, 2, 6, 2, 20, prpd_data, use_new_ae_algorithm);
				} else {

				    temp3_int = Utility.pd_alarm_detection_highest(prpd_resolution, prpd_data);
				}
					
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
				
				return data_in.substring(0, 6);
			}					
		case 'z':
			// Rows are clamped to 7. Each row starts at row × 128, but up to 256 bytes are copied,
			// so one call can fill two rows. The loop bounds keep writes inside both arrays. Other
			// types leave the screen untouched but still return OK.
			if(virtual_lcd_row >= 8) {
				virtual_lcd_row = 7;
			}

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
			return Integer.toString(transmitter_firmware_upgrade_num_of_packets);
			
		case 'R': 
			return Integer.toString(transmitter_firmware_upgrade_bytes_per_packet);
			
		case 'S': 
			// "AIL" matches any response containing FAIL. The packet index is not advanced on
			// failure, so the failed packet's index is returned and the iteration count is cut to
			// that index + 1.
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
				// On success, returns the index of the packet just acknowledged, then moves on to
				// the next packet.
				transmitter_firmware_index_packet++;
				return Integer.toString(transmitter_firmware_index_packet-1);	
			}
		case 'U':
			// Reports OK only if the first byte is nonzero and no packet has failed. This class
			// never clears the failed flag.
			if((payload_in[0] != 0) && (!transmitter_firmware_upgrade_failed)) {
				return new String(ctx.getResources().getString(R.string.ok_protocol_lang_string));
			} else {
				return new String(ctx.getResources().getString(R.string.failed_protocol_lang_string));	
			}
		case '\u0010':
			// Only acts in upgrade state 2. A response containing b1 or b2 suppresses the
			// test-mode, bootloader-start and discovery steps. Otherwise, entering test mode and
			// starting the bootloader are enabled, and the discovery step is configured for 3000
			// busy-wait iterations without screen output.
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
			
			return new String(data_in); 
			
		default:
			return new String(data_in);
	    }	    

	    return temp_data;
    }
    
}
